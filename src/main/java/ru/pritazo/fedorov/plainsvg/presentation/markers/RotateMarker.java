/*
 * Marker that rotates the whole current selection when dragged. The drag point, the marker's own
 * point and the dragged element's centre are mapped to canvas coordinates, and GeomUtils.angle
 * gives the angle between them. Each selected element then gets that rotation about its own
 * centre, applied after its existing transform.
 */
package ru.pritazo.fedorov.plainsvg.presentation.markers;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.geom.GeomUtils;
import ru.pritazo.fedorov.plainsvg.gui.ComponentSelectedList;
import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ShapePresentation;

public abstract class RotateMarker<E extends ShapePresentation<?>> extends Marker<E> {

    /**
     * Offset in pixels that subclasses use to place the handle away from the shape.
     */
    protected final int DIST = 20;
    
    private final ComponentSelectedList selectedList;
    /**
     * Kept for subclasses through isInside; this class does not read it.
     */
    private final boolean inside;
    
    private final GraphicsComponent component;

    public RotateMarker(E pres, GraphicsComponent comp, Cursor cursor, boolean inside) {
        super(pres, Color.GREEN, cursor);
        this.component = comp;
        this.selectedList = component.getSelectedList();
        this.inside = inside;
    }

    @Override
    public void movedUntransformed(Point2D pt) {
        Point2D c = getPresentation().getModelElement().getCenter();
        c = getPresentation().getTransform().transform(c, null);
        // The point arrives untransformed, so it is mapped back to canvas space to be compared
        // with the centre and the old handle position.
        pt  = getPresentation().getTransform().transform(pt, null);
        Point2D p = getPresentation().getTransform().transform(getPoint(), null);
        double angle = GeomUtils.angle(p, c, pt);
        
        for (ElementPresentation<?> elem : selectedList) {
                Point2D elemCenter = elem.getModelElement().getCenter();
                elemCenter = elem.getTransform().transform(elemCenter, null);
                AffineTransform at = new AffineTransform();
                at.rotate(angle, elemCenter.getX(), elemCenter.getY()); // each element rotates around its own center
                // Rotating first and then concatenating the old transform makes the rotation act
                // on already transformed coordinates.
                at.concatenate(elem.getTransform());
                elem.setTransform(at);
        }              
    }
    
    public GraphicsComponent getComponent() {
        return component;
    }
    
    protected boolean isInside() {
        return inside;
    }
}
