package ru.pritazo.fedorov.plainsvg.model.elements;

import java.awt.geom.Point2D;

/**
 * Прямоугольник (rect).
 */
public class SVGRectangle extends SVGRectangularShape {

	/**
	 * Создаёт прямоугольник нулевого размера в точке.
	 * @param point точка, в которой лежат оба конца диагонали.
	 */
	public SVGRectangle(Point2D point) {
		super(point.getX(), point.getY());
	}

	public double getX() {
		return Math.min(getX1(), getX2());
	}

	public double getY() {
		return Math.min(getY1(), getY2());
	}

	public double getWidth() {
		return Math.abs(getX2() - getX1());
	}

	public double getHeight() {
		return Math.abs(getY2() - getY1());
	}

}
