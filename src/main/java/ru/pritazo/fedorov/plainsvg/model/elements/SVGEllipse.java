package ru.pritazo.fedorov.plainsvg.model.elements;

/**
 * Эллипс (ellipse), вписанный в прямоугольник с заданной диагональю.
 */
public class SVGEllipse extends SVGRectangularShape {

	/**
	 * Создаёт эллипс нулевого размера в точке (x, y).
	 */
	public SVGEllipse(double x, double y) {
		super(x, y);
	}

	public double getRadiusX() {
		return Math.abs(getX2() - getX1()) / 2;
	}

	public double getRadiusY() {
		return Math.abs(getY2() - getY1()) / 2;
	}

}
