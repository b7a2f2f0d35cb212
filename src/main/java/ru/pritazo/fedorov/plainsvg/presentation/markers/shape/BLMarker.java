package ru.pritazo.fedorov.plainsvg.presentation.markers.shape;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.presentation.elements.RectangularShapePresentation;

/**
 * Marker, located in bottom-left corner of shapes
 * 
 * @param <E> the type of outlining presentation 
 */
public class BLMarker<E extends RectangularShapePresentation<?>> extends RectangularMarker<E> {
    /**
     * Creates a marker that is located in bottom-left corner of outlined element.
     * 
     * @param pres presentation which outlining marker corresponds
     */
    public BLMarker(E pres) {
        super(pres);
    }
    
    /**
     * Bottom-left is read as (x1, y2), so y2 is taken as the bottom edge here and in the other
     * bottom markers.
     */
    protected Point2D getUntransformedPoint() {
        return new Point2D.Double(getElement().getX1(), getElement().getY2());
    }
    
    @Override
    public void movedUntransformed(Point2D p) {
        // The pointer sets x1 and y2 while x2 and y1 stay, so the top-right corner is the fixed
        // end of the new diagonal.
        double x1 = p.getX();
        double y1 = getElement().getY1();
        
        double x2 = getElement().getX2();
        double y2 = p.getY();
        
        getPresentation().setDiagonal(new Point2D.Double(x1, y1), 
                new Point2D.Double(x2, y2));
    }
}
