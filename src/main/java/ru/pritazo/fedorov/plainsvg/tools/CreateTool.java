package ru.pritazo.fedorov.plainsvg.tools;

import java.awt.Cursor;
import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGElement;
import ru.pritazo.fedorov.plainsvg.presentation.elements.StrokedPresentation;

/**
 * Base class for tools that creates SVGElement like points
 */
public abstract class CreateTool<E extends SVGElement, P extends StrokedPresentation<?>> extends ToolAdapter {
    /**
     * Tolerance used by subclasses to decide whether a created element is singular.
     */
    public static final double EPS = 1e-9;
    
    /**
     * One instance, reused for every press. getPointWherePressed returns it directly, so a holder
     * of it sees the next press's location.
     */
    private final Point2D pointWherePressed = new Point2D.Double(); // where the mouse was pressed

    /**
     * Creates tool that makes SVGElements-points and has some setting influence to secondaries.
     * 
     * @param component represents result of creation on screen
     */
    CreateTool(GraphicsComponent component) {
        super(component);
    }

    protected abstract P getPresentation();

    protected abstract E getElement();

    /**
     * @return true, if element that was created is singular
     */
    protected abstract boolean isElementSingular();

    protected Point2D getPointWherePressed() {
        return pointWherePressed;
    }

    /**
     * Tool don't need to do anything on mouse clicking.
     */
    @Override    
    public void mouseClicked(Point2D point, boolean isControlDown) {
    }

    /**
     * Sets crosshair cursor on mouse moving
     */
    @Override    
    public void mouseMoved(Point2D point, boolean isControlDown) {
        getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }
}
