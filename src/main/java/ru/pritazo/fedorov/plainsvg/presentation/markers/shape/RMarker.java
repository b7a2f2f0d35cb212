package ru.pritazo.fedorov.plainsvg.presentation.markers.shape;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.presentation.elements.RectangularShapePresentation;

/**
 * Marker, located in middle-right edge of shapes
 * 
 * @param <E> the type of outlining presentation 
 */
public class RMarker<E extends RectangularShapePresentation<?>> extends RectangularMarker<E> {
    /**
     * Creates a marker that is located in middle-right edge of outlined element.
     * 
     * @param pres presentation which outlining marker corresponds
     */
    public RMarker(E pres) {
        super(pres);
    }

    protected Point2D getUntransformedPoint() {
        // The y follows the shape's centre, so the marker stays mid-edge as the height changes.
        return new Point2D.Double(getElement().getX2(), getElement().getCenter().getY());
    }

    @Override
    public void movedUntransformed(Point2D p) {
        double x1 = getElement().getX1();
        double y1 = getElement().getY1();

        // Only x2 follows the pointer; its y is ignored and x1, y1 and y2 are kept, so only the
        // width changes, with the left edge anchored.
        double x2 = p.getX();
        double y2 = getElement().getY2();

        getPresentation().setDiagonal(new Point2D.Double(x1, y1),
                new Point2D.Double(x2, y2));
    }
    
}
