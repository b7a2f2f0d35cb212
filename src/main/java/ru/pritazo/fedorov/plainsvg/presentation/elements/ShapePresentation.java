/*
 * Base for presentations that have an interior. It keeps the GraphicsComponent they are shown in,
 * paints the fill beneath the stroke, and adds a fill attribute on export.
 */
package ru.pritazo.fedorov.plainsvg.presentation.elements;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGShape;

/**
 * Обособленный класс для представления элемента SVG (заполняемые элементы).
 */
public abstract class ShapePresentation<T extends SVGShape> extends StrokedPresentation<T> {

	private final GraphicsComponent component;

	public ShapePresentation(GraphicsComponent comp) {
		component = comp;
	}

	/** {@inheritDoc} */
	public boolean hasFill() {
		return true;
	}

	/** {@inheritDoc} */
	public void paint(Graphics2D graphics, double scale) {
		// A null fill skips filling. The stroke is drawn after the fill so the outline stays on
		// top.
		if (getModelElement().getFill() != null) {
			graphics.setPaint(getModelElement().getFill());
			graphics.fill(getShape());
		}
		float st = (float) getModelElement().getStrokeWidth();
		graphics.setStroke(new BasicStroke(st));
		graphics.setPaint(getModelElement().getStroke());
		graphics.draw(getShape());
	}

	/** {@inheritDoc} */
	protected void createElement(Element elem) {
		super.createElement(elem);
		// Unlike paint, export sets the fill attribute even when the fill is null; its text comes
		// from the inherited colorToString.
		elem.setAttribute("fill", colorToString(getModelElement().getFill()));
	}

	/**
	 * Возвращает компонент, в котором отображается данный элемент.
	 * @return компонент, в котором отображается данный элемент.
	 */
	public GraphicsComponent getComponent() {
		return component;
	}
}
