/*
 * Builds a polygon presentation from a DOM element by parsing its points attribute into a list of
 * points, then lets the factory chain copy stroke and fill onto the model.
 */
package ru.pritazo.fedorov.plainsvg.presentation.factories;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGPolygon;
import ru.pritazo.fedorov.plainsvg.presentation.elements.PolygonPresentation;

public class PolygonFactory extends ShapeFactory<PolygonPresentation> {

    @Override
    public PolygonPresentation createElement(Element element, GraphicsComponent component) {
        String allPoints = element.getAttribute("points");
        // Spaces, newlines and commas all separate numbers, and adjacent separators yield empty
        // tokens, so "1, 2" splits into "1", "" and "2".
        String[] pointsWithEmpty = allPoints.split(" |\n|,");
        // The first pass counts the empty tokens to size the compacted array, and the second
        // copies the rest in order.
        int k = 0;
        for (int i = 0; i < pointsWithEmpty.length; i++)
            if (pointsWithEmpty[i].isEmpty()) k++;
        String[] points = new String[pointsWithEmpty.length - k];
        k = 0;
        for (int i = 0; i < pointsWithEmpty.length; i++)
            if (!pointsWithEmpty[i].isEmpty()) {
                points[k] = pointsWithEmpty[i];
                k++;
            }
        // Tokens pair up as x then y, so an odd trailing number is dropped and an empty attribute
        // gives zero points; a non-numeric token makes parseDouble throw.
        int n = points.length / 2;
        List<Point2D> list = new ArrayList<Point2D>(n);
        for (int i = 0; i < n; i++) {
            double x = Double.parseDouble(points[2 * i]);
            double y = Double.parseDouble(points[2 * i + 1]);
            list.add(new Point2D.Double(x, y));
        }
        SVGPolygon polygon = new SVGPolygon(list);
        setParameters(polygon, element, component);
        return new PolygonPresentation(polygon, component);
    }
    
}
