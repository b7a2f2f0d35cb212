package ru.pritazo.fedorov.plainsvg.geom;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Plane geometry used by the presentations and markers.
 */
public final class GeomUtils {

	private GeomUtils() {
	}

	/**
	 * Distance from p to the straight line through a and b.
	 */
	public static double dist(Point2D p, Point2D a, Point2D b) {
		return Line2D.ptLineDist(a.getX(), a.getY(), b.getX(), b.getY(), p.getX(), p.getY());
	}

	/**
	 * The signed angle at c that turns p onto q, as {@link java.awt.geom.AffineTransform#rotate(double)} takes it.
	 */
	public static double angle(Point2D p, Point2D c, Point2D q) {
		return Math.atan2(q.getY() - c.getY(), q.getX() - c.getX())
				- Math.atan2(p.getY() - c.getY(), p.getX() - c.getX());
	}

}
