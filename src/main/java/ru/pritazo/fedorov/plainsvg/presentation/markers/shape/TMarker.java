package ru.pritazo.fedorov.plainsvg.presentation.markers.shape;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.presentation.elements.RectangularShapePresentation;

/**
 * Marker, located in middle-top edge of shapes
 * 
 * @param <E> the type of outlining presentation 
 */
public class TMarker<E extends RectangularShapePresentation<?>> extends RectangularMarker<E> {
    /**
     * Creates a marker that is located in middle-top edge of outlined element.
     * 
     * @param pres presentation which outlining marker corresponds
     */
    public TMarker(E pres) {
        super(pres);
    }
    protected Point2D getUntransformedPoint() {
        return new Point2D.Double(getElement().getCenter().getX(), 
                getElement().getY1());
    }

    @Override
    public void movedUntransformed(Point2D p) {
        // Only y1 follows the pointer; its x is ignored, so this marker changes height only and
        // keeps the bottom edge.
        double x2 = getElement().getX2();
        double y2 = getElement().getY2();

        double x1 = getElement().getX1();
        double y1 = p.getY();

        getPresentation().setDiagonal(new Point2D.Double(x1, y1),
                new Point2D.Double(x2, y2));
    }
}
