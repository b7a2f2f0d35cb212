package ru.pritazo.fedorov.plainsvg.presentation.markers.shape;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.presentation.elements.RectangularShapePresentation;

/**
 * Marker, located in top-right corner of shapes
 * 
 * @param <E> the type of outlining presentation 
 */
public class TRMarker<E extends RectangularShapePresentation<?>> extends RectangularMarker<E> {
    /**
     * Creates a marker that is located in top-right corner of outlined element.
     * 
     * @param pres presentation which outlining marker corresponds
     */
    public TRMarker(E pres) {
        super(pres);
    }
    
    protected Point2D getUntransformedPoint() {
        return new Point2D.Double(getElement().getX2(), getElement().getY1());
    }

    @Override
    public void movedUntransformed(Point2D p) {
        // The pointer sets x2 and y1 while x1 and y2 stay, so the bottom-left corner is the fixed
        // end of the new diagonal.
        double x1 = getElement().getX1();
        double y1 = p.getY();
        
        double x2 = p.getX();
        double y2 = getElement().getY2();
        
        getPresentation().setDiagonal(new Point2D.Double(x1, y1), 
                new Point2D.Double(x2, y2));
    }
}
