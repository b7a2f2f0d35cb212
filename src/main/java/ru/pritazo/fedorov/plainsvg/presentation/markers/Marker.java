/*
 * Draggable handle drawn as a small circle at one point of an element presentation. Subclasses
 * give that point in untransformed element coordinates and handle drags. The marker maps the point
 * through the presentation's transform, listens to the model so the circle follows edits, and maps
 * drag positions back with the inverse transform.
 */
package ru.pritazo.fedorov.plainsvg.presentation.markers;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.model.listeners.ElementChangedListener;
import ru.pritazo.fedorov.plainsvg.presentation.Presentation;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;

public abstract class Marker<E extends ElementPresentation<?>> extends Presentation implements ElementChangedListener {
    /**
     * Radius in screen pixels when painted; in document units the hit radius shrinks as zoom
     * grows.
     */
    private static final double RADIUS = 3;

    /**
     * Holds the circle in transformed but unscaled coordinates; paint rescales it briefly and then
     * restores it.
     */
    private final Ellipse2D circle = new Ellipse2D.Double();
    
    private final E presentation;
    private final Color color;
    private final Cursor cursor;

    public Marker(E pres, Color color, Cursor cursor) {
        this.presentation = pres;
        // Registering here keeps the circle in step with later model changes through
        // elementChanged.
        this.presentation.getModelElement().addElementChangedListener(this);
        this.color = color;
        this.cursor = cursor;
    }
    
    public Marker(E pres) {
        this(pres, new Color(255, 150, 0), Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
    }
    
    protected Color getMarkerColor() {
        return color;
    }
    
    public Cursor getCursor() {
        return cursor;
    }
    
    @Override
    public Shape getShape() {
        return circle;
    }

    @Override
    public void paint(Graphics2D g, double scale) {
        g.setStroke(new BasicStroke(1));
        g.setColor(getMarkerColor());
        arrangeLocation();
        
        double x = (circle.getMinX() + circle.getMaxX()) / 2;
        double y = (circle.getMinY() + circle.getMaxY()) / 2;
        
        // zoom
        double cx = x * scale;
        double cy = y * scale;
        
        // Only the centre is scaled, so the radius stays 3 pixels on screen: at scale 2 a centre
        // at (10,10) is drawn at (20,20).
        circle.setFrame(cx - RADIUS, cy - RADIUS, 2 * RADIUS, 2 * RADIUS);
        
        g.fill(circle);

        g.setColor(Color.BLACK);
        g.draw(circle);
        
        // restore
        circle.setFrame(x - RADIUS, y - RADIUS, 2 * RADIUS, 2 * RADIUS);
    }
    
    public void arrangeLocation() {
        Point2D p = getTransformedPoint();
        circle.setFrame(p.getX() - RADIUS, p.getY() - RADIUS, 2 * RADIUS, 2 * RADIUS);
    }
    
    protected abstract Point2D getPoint();
    
    private Point2D getTransformedPoint() {
        AffineTransform at = presentation.getTransform();
        return at.transform(getPoint(), null);
    }

    public Ellipse2D getCircle() {
        // A clone, so callers cannot move the marker's own circle.
        return (Ellipse2D) circle.clone();
    }
    
    public E getPresentation() {
        return presentation;
    }
    
    public void elementChanged() {
        arrangeLocation();
    }
    
    public abstract void movedUntransformed(Point2D pt);
    
    @Override
    public String toString() {
        Point2D p = getTransformedPoint();
        return "Marker[" + p.getX() + ", " + p.getY() + "]";
    }
    
    public final void moveMarker(Point2D pt) {
        // The inverse transform turns a canvas point back into element coordinates before the
        // subclass handles it.
        movedUntransformed(getPresentation().getTransform().inverseTransform(pt, null));
    }
    
    protected double getMarkerRadius() {
        return RADIUS;
    }
    
    public boolean contains(Point2D pt, double scale) {
        // Dividing the radius by the scale gives the hit area in document units: at scale 2 a
        // point counts if it is within 1.5 units.
        if (getTransformedPoint().distance(pt) < RADIUS / scale) {
            return true;
        } else {
            return false;
        }
    }
}
