/*
 * Builds a line presentation from the x1, y1, x2 and y2 attributes of an SVG line element.
 */
package ru.pritazo.fedorov.plainsvg.presentation.factories;

import java.awt.geom.Point2D;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGLine;
import ru.pritazo.fedorov.plainsvg.presentation.elements.LinePresentation;

public class LineFactory extends StrokedFactory<LinePresentation> {

    @Override
    public LinePresentation createElement(Element element, GraphicsComponent component) {
        Point2D p1 = new Point2D.Double(Double.parseDouble(element.getAttribute("x1")),
                Double.parseDouble(element.getAttribute("y1")));
        Point2D p2 = new Point2D.Double(Double.parseDouble(element.getAttribute("x2")),
                Double.parseDouble(element.getAttribute("y2")));
        SVGLine line = new SVGLine(p1);
        // setLine copies both points, so p1 and p2 are not shared with the model. setParameters
        // runs after it, so the listener it adds hears none of these reading steps.
        line.setLine(p1, p2);
        setParameters(line, element, component);
        return new LinePresentation(line);
    }
    
}
