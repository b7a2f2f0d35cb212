/*
 * Draws an ellipse by press, drag and release through the base diagonal tool: on press,
 * createElement builds the model and its presentation at the press point, dragging reshapes it
 * with setDiagonal, and on release it is removed again if isElementSingular reports it as empty.
 */
package ru.pritazo.fedorov.plainsvg.tools;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGEllipse;
import ru.pritazo.fedorov.plainsvg.presentation.elements.EllipsePresentation;

/**
 * Tool for creating ellipses
 */
public class CreateEllipseTool extends CreateDiagonaledTool<SVGEllipse, EllipsePresentation> {
    private EllipsePresentation ellipsePresentation;
    private SVGEllipse svgEllipse;

    public CreateEllipseTool(GraphicsComponent component) {
        super(component);
    }

    /**
     * The base tool stores the press point before calling this, so getPointWherePressed and point
     * hold the same location here.
     */
    protected void createElement(Point2D point) {
        svgEllipse = new SVGEllipse(getPointWherePressed().getX(), getPointWherePressed().getY());
        ellipsePresentation = new EllipsePresentation(svgEllipse, getComponent());
    }

    protected EllipsePresentation getPresentation() {
        return ellipsePresentation;
    }

    @Override
    protected SVGEllipse getElement() {
        return svgEllipse;
    }

    @Override
    protected boolean isElementSingular() {
        // Singular only when both radii are within EPS of zero, so an ellipse flattened on one
        // axis alone is kept.
        if (Math.abs(svgEllipse.getRadiusX()) < EPS && Math.abs(svgEllipse.getRadiusY()) < EPS) return true;
        return false;
    }
}
