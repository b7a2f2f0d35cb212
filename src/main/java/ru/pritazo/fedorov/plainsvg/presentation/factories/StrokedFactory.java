/*
 * Copies the stroke colour and an optional stroke width from a DOM element onto a stroked model,
 * after the parent factory has set its own parameters.
 */
package ru.pritazo.fedorov.plainsvg.presentation.factories;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGElement;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGStroked;
import ru.pritazo.fedorov.plainsvg.presentation.elements.StrokedPresentation;

public abstract class StrokedFactory<E extends StrokedPresentation<?>> extends ElementFactory<E> {
    
    @Override
    protected void setParameters(SVGElement svgElement, Element element, GraphicsComponent component) {
        super.setParameters(svgElement, element, component);
        SVGStroked stroked = (SVGStroked) svgElement;
        String stroke = element.getAttribute("stroke");
        stroked.setStroke(getColor(stroke));
        String strokeWidth = element.getAttribute("stroke-width");
        // The width is parsed only when present, so otherwise the model keeps its own value; "1.5"
        // sets 1.5, and a non-numeric value makes parseDouble throw.
        if (!strokeWidth.isEmpty()) {
            stroked.setStrokeWidth(Double.parseDouble(strokeWidth));
        }
    }
}
