/*
 * Builds a rectangle presentation from the x, y, width and height attributes of an SVG rect
 * element.
 */
package ru.pritazo.fedorov.plainsvg.presentation.factories;

import java.awt.geom.Point2D;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGRectangle;
import ru.pritazo.fedorov.plainsvg.presentation.elements.RectanglePresentation;

public class RectangleFactory extends ShapeFactory<RectanglePresentation> {

    @Override
    public RectanglePresentation createElement(Element element, GraphicsComponent component) {
        double x = Double.parseDouble(element.getAttribute("x"));
        double y = Double.parseDouble(element.getAttribute("y"));
        double width = Double.parseDouble(element.getAttribute("width"));
        double height = Double.parseDouble(element.getAttribute("height"));
        SVGRectangle rectangle = new SVGRectangle(new Point2D.Double(x, y));
        // The second corner is the first plus the size: x 20, y 30, width 100, height 60 give (20,
        // 30) to (120, 90). A negative width puts that corner to the left, and getX and getWidth
        // still report the minimum and the absolute value.
        rectangle.setCoordinates(x, y, x + width, y + height);
        setParameters(rectangle, element, component);
        return new RectanglePresentation(rectangle, component);
    }
    
}
