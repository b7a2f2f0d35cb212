package ru.pritazo.fedorov.plainsvg.model.elements;

import java.awt.geom.Point2D;

/**
 * Элемент, заданный диагональю описанного прямоугольника. Концы диагонали
 * хранятся в том порядке, в котором заданы.
 */
public abstract class SVGRectangularShape extends SVGShape {

	private double x1;

	private double y1;

	private double x2;

	private double y2;

	/**
	 * Создаёт элемент, оба конца диагонали которого лежат в точке (x, y).
	 */
	protected SVGRectangularShape(double x, double y) {
		setCoordinates(x, y, x, y);
	}

	public double getX1() {
		return x1;
	}

	public double getY1() {
		return y1;
	}

	public double getX2() {
		return x2;
	}

	public double getY2() {
		return y2;
	}

	/**
	 * Устанавливает концы диагонали.
	 */
	public void setCoordinates(double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		fireElementChanged();
	}

	/** {@inheritDoc} */
	public Point2D getCenter() {
		return new Point2D.Double((x1 + x2) / 2, (y1 + y2) / 2);
	}

}
