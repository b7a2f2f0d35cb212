/*
 * Draws a rectangle by press, drag and release through the base diagonal tool: createElement
 * places the model and presentation at the press point, dragging sets the opposite corner, and
 * release removes the rectangle if it has no extent.
 */
package ru.pritazo.fedorov.plainsvg.tools;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGRectangle;
import ru.pritazo.fedorov.plainsvg.presentation.elements.RectanglePresentation;

/**
 * Represents a tool for creating rectangles.
 */
public class CreateRectangleTool extends CreateDiagonaledTool<SVGRectangle, RectanglePresentation> {
    private RectanglePresentation rectanglePresentation;
    private SVGRectangle svgRectangle;

    public CreateRectangleTool(GraphicsComponent component) {
        super(component);
    }

    @Override
    protected void createElement(Point2D point) {
        // The base tool's mousePressed stores the press point before this call, so it equals the
        // point argument.
        svgRectangle = new SVGRectangle(getPointWherePressed());
        rectanglePresentation = new RectanglePresentation(svgRectangle, getComponent());
    }

    @Override
    protected RectanglePresentation getPresentation() {
        return rectanglePresentation;
    }

    @Override
    protected SVGRectangle getElement() {
        return svgRectangle;
    }

    @Override
    protected boolean isElementSingular() {
        // Singular only when both width and height are within EPS of zero; a zero-width but tall
        // rectangle is kept.
        if (Math.abs(svgRectangle.getHeight()) < EPS && Math.abs(svgRectangle.getWidth()) < EPS) return true;
        return false;
    }
}
