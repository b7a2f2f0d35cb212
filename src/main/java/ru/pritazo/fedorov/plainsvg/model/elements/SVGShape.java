package ru.pritazo.fedorov.plainsvg.model.elements;

import java.awt.Color;

/**
 * Элемент, обладающий обводкой и заливкой.
 */
public abstract class SVGShape extends SVGStroked {

	/**
	 * Цвет заливки; {@code null} означает отсутствие заливки.
	 */
	private Color fill;

	public Color getFill() {
		return fill;
	}

	public void setFill(Color fill) {
		this.fill = fill;
		fireElementChanged();
	}

}
