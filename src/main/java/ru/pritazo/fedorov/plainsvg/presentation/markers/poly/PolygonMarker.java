/*
 * Handle on one polygon vertex, chosen by index; a drag moves that corner through setCorner.
 */
package ru.pritazo.fedorov.plainsvg.presentation.markers.poly;

import java.awt.geom.Point2D;
import java.util.List;

import ru.pritazo.fedorov.plainsvg.presentation.elements.PolygonPresentation;
import ru.pritazo.fedorov.plainsvg.presentation.markers.Marker;

public class PolygonMarker extends Marker<PolygonPresentation> {
    /**
     * Index into the polygon's point list; it must stay within the list for getPoint to work.
     */
    private int number;

    public PolygonMarker(PolygonPresentation pres, int number) {
        super(pres);
        this.number = number;
    }
    
    @Override
    protected Point2D getPoint() {
        List<Point2D> list = getPresentation().getModelElement().getPointList();
        Point2D p = list.get(number);
        // Returns a copy, so changes to the returned point never move the vertex.
        return new Point2D.Double(p.getX(), p.getY());
    }
    
    @Override
    public void movedUntransformed(Point2D pt) {
        getPresentation().setCorner(number, pt);
    }
}
