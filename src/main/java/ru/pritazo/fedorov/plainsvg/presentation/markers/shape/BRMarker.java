package ru.pritazo.fedorov.plainsvg.presentation.markers.shape;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.presentation.elements.RectangularShapePresentation;

/**
 * Marker, located in bottom-right corner of shapes
 * 
 * @param <E> the type of outlining presentation 
 */
public class BRMarker<E extends RectangularShapePresentation<?>> extends RectangularMarker<E> {
    /**
     * Creates a marker that is located in bottom-right corner of outlined element.
     * 
     * @param pres presentation which outlining marker corresponds
     */
    public BRMarker(E pres) {
        super(pres);
    }
    
    protected Point2D getUntransformedPoint() {
        return new Point2D.Double(getElement().getX2(), getElement().getY2());
    }

    @Override
    public void movedUntransformed(Point2D p) {
        // The (x1, y1) corner stays fixed and the dragged point becomes the other diagonal end as
        // is, so width and height both follow the pointer.
        double x = getElement().getX1();
        double y = getElement().getY1();
        
        getPresentation().setDiagonal(new Point2D.Double(x, y), p);
    }
}
