/*
 * Places a polygon's rotation handle just outside its first vertex, along the bisector of the two
 * edges that meet there.
 */
package ru.pritazo.fedorov.plainsvg.presentation.markers.poly;

import java.awt.Cursor;
import java.awt.geom.Point2D;
import java.util.List;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.presentation.elements.PolygonPresentation;
import ru.pritazo.fedorov.plainsvg.presentation.markers.RotateMarker;

public class PolyRotateMarker extends RotateMarker<PolygonPresentation> {

    public PolyRotateMarker(PolygonPresentation pres, GraphicsComponent comp, Cursor cursor, boolean inside) {
        super(pres, comp, cursor, inside);        
    }

    @Override
    protected Point2D getPoint() {
        // Needs at least two points, because the neighbours are the second and the last vertex.
        List<Point2D> list = getPresentation().getModelElement().getPointList();
        Point2D p = list.get(0);
        double x = p.getX();
        double y = p.getY();
        Point2D p1 = list.get(1);
        Point2D p2 = list.get(list.size() - 1);
       
        double a1 = p.distance(p1);
        
        double x1 = p1.getX() - x;
        double y1 = p1.getY() - y;
        x1 = x1 / a1 * DIST;
        y1 = y1 / a1 * DIST;
        
        double a2 = p.distance(p2);
        double x2 = p2.getX() - x;
        double y2 = p2.getY() - y;
        x2 = x2 / a2 * DIST;
        y2 = y2 / a2 * DIST;
        
        // Averaging the two edge vectors of length DIST gives the bisector, which is then rescaled
        // so the handle sits DIST pixels away at any zoom. With vertex (0,0), neighbours (10,0)
        // and (0,10) and scale 1, the average is (10,10) and the handle lands near (-14.1,-14.1).
        x = (x1 + x2) / 2;
        y = (y1 + y2) / 2;
        double b = Math.sqrt(x * x + y * y);
        x = x / b * DIST / getComponent().getScale();
        y = y / b * DIST / getComponent().getScale();
        Point2D res = new Point2D.Double(p.getX() - x, p.getY() - y);
        // keep the marker outside the polygon
        if (getPresentation().contains(res, getComponent().getScale())) {
            res.setLocation(p.getX() + x, p.getY() + y);
        }
        return res;
    }
}
