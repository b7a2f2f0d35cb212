package ru.pritazo.fedorov.plainsvg.presentation.markers.shape;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.model.elements.SVGRectangularShape;
import ru.pritazo.fedorov.plainsvg.presentation.elements.RectangularShapePresentation;
import ru.pritazo.fedorov.plainsvg.presentation.markers.Marker;

/**
 * Basic marker for shapes, all other markers are 
 * direct or indirect children of this.
 * 
 * @param <E> the type of outlining presentation 
 */
public abstract class RectangularMarker<E extends RectangularShapePresentation<?>> extends Marker<E> {
    // cached value
    private final SVGRectangularShape shape;
    /**
     * Both fields are set once from the same presentation, so getSvgShape returns the element seen
     * at construction while getElement asks the presentation again on each call.
     */
    private final E presentation;
    
    /**
     * Creates a marker that outlining a presentation
     * 
     * @param pres presentation which outlining marker corresponds
     */
    public RectangularMarker(E pres) {
        super(pres);
        this.presentation = pres;
        this.shape = pres.getModelElement();
    }
    
    /**
     * Creates a marker that outlining a presentation with specified color and cursor.
     * 
     * @param pres presentation which outlining marker corresponds
     * @param color color of corresponding marker
     * @param cursor cursor for corresponding marker
     */
    public RectangularMarker(E pres, Color color, Cursor cursor) {
        super(pres, color, cursor);
        this.presentation = pres;
        this.shape = pres.getModelElement();
    }

    /**
     * Returns outlined element.
     * 
     * @return the shape that outlined by this marker
     */
    public SVGRectangularShape getSvgShape() {
        return shape;
    }
    
    /**
     * Final, so every subclass gives its position only through getUntransformedPoint, which is
     * returned unchanged.
     */
    @Override
    protected final Point2D getPoint() {
        return getUntransformedPoint();
    }
    
    protected abstract Point2D getUntransformedPoint();
    
    public SVGRectangularShape getElement() {
        return presentation.getModelElement();
    }
}
