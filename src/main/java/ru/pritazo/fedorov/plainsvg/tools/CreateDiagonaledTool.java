package ru.pritazo.fedorov.plainsvg.tools;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGElement;
import ru.pritazo.fedorov.plainsvg.presentation.elements.StrokedPresentation;

/**
 * Tool, that creates elements which have a diagonal.
 * Such elements are {@link SVGRectangularShape}, {@link SVGLine}.
 * This abstract tool does following:
 *      1) ...Put the point, where mouse was pressed, into corresponding diagonal point.
 *      2) ...Puts presentation into the list of all elements.
 *      3) ...Manages creation of presentation with 
 *      {@link #createElement(Point2D)} before that point 
 *      was executed.
 *      4) ...Manages creation of an element that's a singular point.
 *      5) ...Manages reaction for Ctrl pressing.
 *      6) ...Puts markers on created presentation after diagonal is created.
 * 
 * @param <E> inner element of presentation
 * @param <P> presentation, created by this tool
 */
public abstract class CreateDiagonaledTool<E extends SVGElement, P extends StrokedPresentation<?>> extends CreateTool<E, P> {
    /**
     * Creates tool that makes SVGElements-points and has some setting influence to secondaries.
     * 
     * @param component represents result of creation on screen
     */
    CreateDiagonaledTool(GraphicsComponent component) {
        super(component);
    }

    @Override    
    public final void mouseDragged(Point2D point, boolean isControlDown) {
        StrokedPresentation<?> stroked = getPresentation();
        // With Ctrl held, both offsets take the larger magnitude and keep their own sign. Pressed
        // at (10,10) and dragged to (40,20): dx=30, dy=10, so the end is (40,40). If one offset is
        // 0, its signum is 0 and that axis stays at the press point.
        if (isControlDown) {
            double dx = point.getX() - getPointWherePressed().getX();
            double dy = point.getY() - getPointWherePressed().getY();
            
            double max = Math.max(Math.abs(dx), Math.abs(dy));
            double px = getPointWherePressed().getX() + max * Math.signum(dx);
            double py = getPointWherePressed().getY() + max * Math.signum(dy);
            
            Point2D p = new Point2D.Double(px, py);
            stroked.setDiagonal(p, getPointWherePressed());
        } else {
            stroked.setDiagonal(point, getPointWherePressed());
        }
    }    

    @Override
    public final void mouseReleased(Point2D point, boolean isControlDown) {
        // A singular element is dropped instead of kept. In both cases the tool then switches back
        // to the default tool, so each press creates one element.
        if (isElementSingular()) {
            getElementList().remove(getPresentation());
        } else {
            getPresentation().addMarkers();
            getSelectedList().add(getPresentation());
        }
        getComponent().setDefaultCurrentTool();
    }

    protected abstract void createElement(Point2D point);

    @Override
    public final void mousePressed(Point2D point, boolean isControlDown) {
        getSelectedList().clear();
        // The press point must be stored before createElement, because subclasses build the
        // element from getPointWherePressed rather than from the argument.
        getPointWherePressed().setLocation(point);
        createElement(point);
        // The listener is attached before the presentation joins the element list, so its first
        // change during the drag is already reported.
        getElement().addElementChangedListener(getComponent().getSuperListener());
        getElementList().addToEnd(getPresentation());
    }
}
