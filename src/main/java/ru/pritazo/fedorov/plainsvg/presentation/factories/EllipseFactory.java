/*
 * Builds an ellipse presentation from the centre and radii of an SVG ellipse element, then lets
 * setParameters apply its transform and listener.
 */
package ru.pritazo.fedorov.plainsvg.presentation.factories;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGEllipse;
import ru.pritazo.fedorov.plainsvg.presentation.elements.EllipsePresentation;

public class EllipseFactory extends ShapeFactory<EllipsePresentation> {

    @Override
    public EllipsePresentation createElement(Element element, GraphicsComponent component) {
        double cx = Double.parseDouble(element.getAttribute("cx"));
        double cy = Double.parseDouble(element.getAttribute("cy"));
        double rx = Double.parseDouble(element.getAttribute("rx"));
        double ry = Double.parseDouble(element.getAttribute("ry"));
        SVGEllipse ellipse = new SVGEllipse(cx, cy);
        // The diagonal spans the centre plus and minus each radius: cx 50, cy 40, rx 10, ry 5 give
        // (40, 35) to (60, 45), from which getRadiusX returns 10 again.
        ellipse.setCoordinates(cx - rx, cy - ry, cx + rx, cy + ry);
        setParameters(ellipse, element, component);
        return new EllipsePresentation(ellipse, component);
    }
    
}
