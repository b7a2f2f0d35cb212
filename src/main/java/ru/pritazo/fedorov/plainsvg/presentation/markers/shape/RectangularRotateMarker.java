package ru.pritazo.fedorov.plainsvg.presentation.markers.shape;

import java.awt.Cursor;
import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGRectangularShape;
import ru.pritazo.fedorov.plainsvg.presentation.elements.RectangularShapePresentation;
import ru.pritazo.fedorov.plainsvg.presentation.markers.RotateMarker;

/**
 * Rotation marker for {@link RectangularShapePresentation}
 * 
 * @param <E> type of outlining presentation
 */
public class RectangularRotateMarker<E extends RectangularShapePresentation<?>> extends RotateMarker<E> {
    /**
     * Creates a RectangularRotate marker (control point),
     * which corresponding to {@code pres} presentation.
     * 
     * @param pres rotated presentation
     * @param comp painting component that control point's cursor belongs
     * @param cursor cursor of this control point
     * @param side if {@code true}, then control point is located on inside side of circle,
     * if false, it is located on extern side.
     */
    public RectangularRotateMarker(E pres, GraphicsComponent comp,
            Cursor cursor, boolean side) {
        super(pres, comp, cursor, side);
    }

    @Override
    protected final Point2D getPoint() {
        // The marker sits 20 screen units beyond one horizontal edge. Dividing by the scale keeps
        // that gap fixed on screen, so at scale 2 it is 10 model units.
        double x = getElement().getCenter().getX();
        double y;
        if (isInside()) {
            y = getElement().getY1();
            // The sign of y1 - y2 pushes the point away from the opposite edge. If y1 equals y2,
            // signum is 0 and the marker lies on the edge.
            y += DIST / getComponent().getScale() * Math.signum(y - getElement().getY2());
        } else {
            y = getElement().getY2();
            y += DIST / getComponent().getScale() * Math.signum(y - getElement().getY1());
        }
        return new Point2D.Double(x, y);
    }
    
    public SVGRectangularShape getElement() {
        return getPresentation().getModelElement();
    }

}
