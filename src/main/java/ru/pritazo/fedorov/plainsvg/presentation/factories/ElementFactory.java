package ru.pritazo.fedorov.plainsvg.presentation.factories;

import java.awt.Color;
import java.awt.geom.AffineTransform;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGElement;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;

/**
 * Makes the presentation of one SVG element read from a document.
 */
public abstract class ElementFactory<E extends ElementPresentation<?>> {

    public abstract E createElement(Element element, GraphicsComponent component);

    /**
     * Reads the {@code matrix(a b c d e f)} that ElementPresentation.getElement writes, and joins the
     * element to the component as the creating tools do.
     */
    protected void setParameters(SVGElement svgElement, Element element, GraphicsComponent component) {
        String transform = element.getAttribute("transform");
        if (!transform.isEmpty()) {
            String[] m = transform.replace("matrix(", "").replace(")", "").trim().split("[\\s,]+");
            double[] matrix = new double[6];
            for (int i = 0; i < matrix.length; i++) {
                matrix[i] = Double.parseDouble(m[i]);
            }
            svgElement.setAffineTransform(new AffineTransform(matrix));
        }
        svgElement.addElementChangedListener(component.getSuperListener());
    }

    /**
     * The inverse of Presentation.colorToString: {@code none}, or an absent attribute, gives null.
     */
    protected Color getColor(String value) {
        if (value.isEmpty() || "none".equals(value)) {
            return null;
        }
        return Color.decode(value);
    }
}
