/*
 * Handle on a line's first endpoint; a drag sets the new first point and reads the current second
 * point, so the far end stays put.
 */
package ru.pritazo.fedorov.plainsvg.presentation.markers.line;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.presentation.elements.LinePresentation;

public class Point1Marker extends LineMarker {

    public Point1Marker(LinePresentation pres) {
        super(pres);
    }
    
    @Override
    protected Point2D getPoint() {
        return getPresentation().getModelElement().getPoint1();
    }

    @Override
    public void movedUntransformed(Point2D pt) {
        Point2D pt2 = getPresentation().getModelElement().getPoint2();
        getPresentation().setDiagonal(pt, pt2);
    }
}
