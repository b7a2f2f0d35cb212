/*
 * Handle on a line's second endpoint; a drag keeps the current first point and passes the dragged
 * point to setDiagonal as the second.
 */
package ru.pritazo.fedorov.plainsvg.presentation.markers.line;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.presentation.elements.LinePresentation;

public class Point2Marker extends LineMarker {

    public Point2Marker(LinePresentation pres) {
        super(pres);
    }
    
    @Override
    protected Point2D getPoint() {
        return getPresentation().getModelElement().getPoint2();
    }

    @Override
    public void movedUntransformed(Point2D pt) {
        Point2D pt1 = getPresentation().getModelElement().getPoint1();
        getPresentation().setDiagonal(pt1, pt);
    } 
}
