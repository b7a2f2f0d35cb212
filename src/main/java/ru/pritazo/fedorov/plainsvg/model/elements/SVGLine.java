package ru.pritazo.fedorov.plainsvg.model.elements;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Отрезок (line).
 */
public class SVGLine extends SVGStroked {

	private final Point2D point1 = new Point2D.Double();

	private final Point2D point2 = new Point2D.Double();

	private final Line2D line = new Line2D.Double();

	/**
	 * Создаёт отрезок нулевой длины в точке.
	 * @param point точка, в которой лежат оба конца.
	 */
	public SVGLine(Point2D point) {
		setLine(point, point);
	}

	public Point2D getPoint1() {
		return point1;
	}

	public Point2D getPoint2() {
		return point2;
	}

	/**
	 * Устанавливает концы отрезка, копируя координаты точек.
	 */
	public void setLine(Point2D p1, Point2D p2) {
		point1.setLocation(p1);
		point2.setLocation(p2);
		line.setLine(point1, point2);
		fireElementChanged();
	}

	/**
	 * Возвращает фигуру отрезка.
	 * @return фигура отрезка.
	 */
	public Line2D getLine() {
		return line;
	}

	/** {@inheritDoc} */
	public Point2D getCenter() {
		return new Point2D.Double((point1.getX() + point2.getX()) / 2, (point1.getY() + point2.getY()) / 2);
	}

}
