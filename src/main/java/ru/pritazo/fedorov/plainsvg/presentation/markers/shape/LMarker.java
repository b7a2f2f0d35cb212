package ru.pritazo.fedorov.plainsvg.presentation.markers.shape;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.presentation.elements.RectangularShapePresentation;

/**
 * Marker, located in middle-left edge of shapes
 * 
 * @param <E> the type of outlining presentation 
 */
public class LMarker<E extends RectangularShapePresentation<?>> extends RectangularMarker<E> {
    /**
     * Creates a marker that is located in middle-left edge of outlined element.
     * 
     * @param pres presentation which outlining marker corresponds
     */
    public LMarker(E pres) {
        super(pres);
    }

    protected Point2D getUntransformedPoint() {
        // The y follows the shape's centre, so the marker stays mid-edge as the height changes.
        return new Point2D.Double(getElement().getX1(), getElement().getCenter().getY());
    }
    
    @Override
    public void movedUntransformed(Point2D p) {
        // Only x1 follows the pointer; its y is dropped and y1, x2 and y2 are kept, so only the
        // width changes, with the right edge anchored.
        double x1 = p.getX();
        double y1 = getElement().getY1();
        
        Point2D p1 = new Point2D.Double(x1, y1);
        
        double x2 = getElement().getX2();
        double y2 = getElement().getY2();
        
        Point2D p2 = new Point2D.Double(x2, y2);
        
        getPresentation().setDiagonal(p1, p2);
    }
}
