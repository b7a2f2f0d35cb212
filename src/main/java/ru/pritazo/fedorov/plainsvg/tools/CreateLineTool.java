/*
 * Draws a straight line by press, drag and release through the base diagonal tool: the press point
 * seeds the model, dragging sets its diagonal, and release drops the line if both ends still
 * coincide.
 */
package ru.pritazo.fedorov.plainsvg.tools;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGLine;
import ru.pritazo.fedorov.plainsvg.presentation.elements.LinePresentation;

/***
 * Represents a tool, that creates {@link LinePresentation}.
 */
public class CreateLineTool extends CreateDiagonaledTool<SVGLine, LinePresentation> {
    private LinePresentation linePresentation;
    private SVGLine svgLine;

    public CreateLineTool(GraphicsComponent component) {
        super(component);
    }

    protected void createElement(Point2D point) {
        // The press point is already stored by the base tool's mousePressed, so it matches the
        // point argument.
        svgLine = new SVGLine(getPointWherePressed());
        linePresentation = new LinePresentation(svgLine);
    }

    protected LinePresentation getPresentation() {
        return linePresentation;
    }

    @Override
    protected SVGLine getElement() {
        return svgLine;
    }

    @Override
    protected boolean isElementSingular() {
        // Both axes must match within EPS: ends (3,4) and (3,4) count as singular and are removed,
        // while (3,4) and (3,9) are kept.
        if (Math.abs(svgLine.getPoint1().getX() - svgLine.getPoint2().getX()) < EPS && Math.abs(svgLine.getPoint1().getY() - svgLine.getPoint2().getY()) < EPS) return true;
        return false;
    }
}
