package ru.pritazo.fedorov.plainsvg.presentation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Обособленный класс для всего, что отображается в компоненте:
 * элементов SVG и их маркеров.
 */
public abstract class Presentation {

	/**
	 * Возвращает отображаемую фигуру.
	 * @return отображаемая фигура.
	 */
	public abstract Shape getShape();

	/**
	 * Отображает представление.
	 * @param g графический контекст.
	 * @param scale масштаб отображения.
	 */
	public abstract void paint(Graphics2D g, double scale);

	/**
	 * Возвращает цвет в виде значения атрибута SVG.
	 * @param color цвет или {@code null}.
	 * @return {@code #rrggbb}, или {@code none} для {@code null}.
	 */
	protected String colorToString(Color color) {
		if (color == null) {
			return "none";
		}
		return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}

}
