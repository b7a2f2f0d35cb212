/*
 * Base presentation for stroked model elements: it reports that it has a stroke and writes the
 * model's stroke colour and width onto the DOM element it is given.
 */
package ru.pritazo.fedorov.plainsvg.presentation.elements;

import java.awt.geom.Point2D;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.model.elements.SVGStroked;

public abstract class StrokedPresentation<T extends SVGStroked> extends ElementPresentation<T> {
    
    @Override
    public boolean hasStroke() {
        return true;
    }
    
    public abstract void setDiagonal(Point2D pt1, Point2D pt2);

    @Override
    protected void createElement(Element element) {
        element.setAttribute("stroke", colorToString(getModelElement().getStroke()));
        // The double is appended to an empty string, so a width of 2 is written as "2.0".
        element.setAttribute("stroke-width", getModelElement().getStrokeWidth() + "");        
    }
}
