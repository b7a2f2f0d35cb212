package ru.pritazo.fedorov.plainsvg.presentation.markers.shape;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.presentation.elements.RectangularShapePresentation;

/**
 * Marker, located in top-left corner of shapes
 * 
 * @param <E> the type of outlining presentation 
 */
public class TLMarker<E extends RectangularShapePresentation<?>> extends RectangularMarker<E> {
    /**
     * Creates a marker that is located in top-left corner of outlined element.
     * 
     * @param pres presentation which outlining marker corresponds
     */
    public TLMarker(E pres) {
        super(pres);
    }
    
    protected Point2D getUntransformedPoint() {
        return new Point2D.Double(getElement().getX1(), getElement().getY1());
    }

    @Override
    public void movedUntransformed(Point2D p) {
        // The (x2, y2) corner is fixed; the dragged point becomes the first diagonal end directly,
        // so both x1 and y1 follow the pointer.
        double x = getElement().getX2();
        double y = getElement().getY2();
        
        getPresentation().setDiagonal(p, 
                new Point2D.Double(x, y));
    }
}
