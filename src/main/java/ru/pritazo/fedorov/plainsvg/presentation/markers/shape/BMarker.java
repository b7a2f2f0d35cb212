package ru.pritazo.fedorov.plainsvg.presentation.markers.shape;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.presentation.elements.RectangularShapePresentation;

/**
 * Marker, located in bottom-center of shapes
 * 
 * @param <E> the type of outlining presentation 
 */
public class BMarker<E extends RectangularShapePresentation<?>> extends RectangularMarker<E> {
    /**
     * Creates a marker that is located in bottom-center of outlined element.
     * 
     * @param pres presentation which outlining marker corresponds
     */
    public BMarker(E pres) {
        super(pres);
    }
    
    protected Point2D getUntransformedPoint() {
        // The x follows the shape's centre, so the marker stays mid-edge as the width changes.
        return new Point2D.Double(getElement().getCenter().getX(), getElement().getY2());
    }

    @Override
    public void movedUntransformed(Point2D p) {
        // Only y2 follows the pointer; the pointer's x is ignored, so this marker changes height
        // only and keeps the top edge.
        double x1 = getElement().getX1();
        double y1 = getElement().getY1();

        double x2 = getElement().getX2();
        double y2 = p.getY();

        getPresentation().setDiagonal(new Point2D.Double(x1, y1), 
                new Point2D.Double(x2, y2));
    }
}
