/*
 * Adds fill handling on top of stroke parsing: the parent factory sets the stroke data first, then
 * the fill attribute is turned into a colour on the shape model.
 */
package ru.pritazo.fedorov.plainsvg.presentation.factories;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGElement;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGShape;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ShapePresentation;

public abstract class ShapeFactory<E extends ShapePresentation<?>> extends StrokedFactory<E> {
    
    @Override
    protected void setParameters(SVGElement svgElement, Element element, GraphicsComponent component) {
        super.setParameters(svgElement, element, component);
        // The cast needs a shape model, and a missing fill attribute arrives as an empty string
        // from DOM getAttribute.
        SVGShape shape = (SVGShape) svgElement;
        String fill = element.getAttribute("fill");
        shape.setFill(getColor(fill));
    }
}
