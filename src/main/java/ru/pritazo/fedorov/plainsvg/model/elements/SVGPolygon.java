package ru.pritazo.fedorov.plainsvg.model.elements;

import java.awt.geom.Point2D;
import java.util.List;

/**
 * Многоугольник (polygon).
 */
public class SVGPolygon extends SVGShape {

	private final List<Point2D> pointList;

	/**
	 * Создаёт многоугольник с заданными вершинами.
	 * @param points вершины многоугольника.
	 */
	public SVGPolygon(List<Point2D> points) {
		pointList = points;
	}

	public List<Point2D> getPointList() {
		return pointList;
	}

	/**
	 * Перемещает вершину.
	 * @param n номер вершины.
	 * @param p новое положение вершины.
	 */
	public void setCorner(int n, Point2D p) {
		pointList.set(n, new Point2D.Double(p.getX(), p.getY()));
		fireElementChanged();
	}

	/**
	 * Возвращает среднее вершин многоугольника.
	 */
	public Point2D getCenter() {
		double x = 0;
		double y = 0;
		for (Point2D point : pointList) {
			x += point.getX();
			y += point.getY();
		}
		return new Point2D.Double(x / pointList.size(), y / pointList.size());
	}

}
