/*
 * Presents an SVG line model. It strokes the line with the model's width and colour and bounds it
 * by its two transformed endpoints. A point is hit-tested against a rectangle built around the
 * segment and padded on every side. Two endpoint markers edit the line, and setDiagonal writes new
 * endpoints straight into the model.
 */
package ru.pritazo.fedorov.plainsvg.presentation.elements;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.geom.GeomUtils;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGLine;
import ru.pritazo.fedorov.plainsvg.presentation.markers.line.Point1Marker;
import ru.pritazo.fedorov.plainsvg.presentation.markers.line.Point2Marker;

/**
 * Обособленный класс для представления элемента SVG (line).
 */
public final class LinePresentation extends StrokedPresentation<SVGLine> {

	/**
	 * Содержащий обособленный примитив.
	 */
	private final SVGLine line;

	private final Rectangle2D minRect = null;

	public LinePresentation(SVGLine line) {
		this.line = line;
	}

	/** {@inheritDoc} */
	public void addAllMarkers() {
		// One marker for each endpoint. ElementPresentation.addMarkers positions them after this
		// call returns.
		getMarkers().add(new Point1Marker(this));
		getMarkers().add(new Point2Marker(this));
	}

	/** {@inheritDoc} */
	public Shape getShape() {
		return line.getLine();
	}

	/** {@inheritDoc} */
	public Rectangle2D getMinRect() {

		// Only the endpoints are transformed: an affine map keeps a segment straight, so their
		// minimum and maximum bound the whole line.
		AffineTransform at = getModelElement().getTransform();
		Point2D p1 = at.transform(line.getPoint1(), null);
		Point2D p2 = at.transform(line.getPoint2(), null);
		double minX = Math.min(p1.getX(), p2.getX());
		double minY = Math.min(p1.getY(), p2.getY());
		double maxX = Math.max(p1.getX(), p2.getX());
		double maxY = Math.max(p1.getY(), p2.getY());

		if (minRect == null) {
			return new Rectangle2D.Double(minX, minY, maxX - minX, maxY - minY);
		} else {
			minRect.setFrame(minX, minY, maxX - minX, maxY - minY);
			return minRect;
		}
	}
	
	/** {@inheritDoc} */
	protected boolean containsUntransformed(Point2D p, double scale) {
		
		// The hit half-width s is at least 5 screen pixels (10/scale world units, halved), so thin
		// lines stay clickable when zoomed out. (d1,d2) is the segment direction scaled to length
		// s, pointing from point 2 to point 1. pa and pb extend the ends by s, and pa1 to pb2 are
		// the corners offset by s sideways. Example: scale 1, stroke 2 and segment (0,0)-(10,0)
		// give s=5, l=10, t=20, d1=-5, d2=0, and corners (-5,±5) and (15,±5).
		double minDist = 10.0 / scale;
		double eps = 1e-8;
		double x1 = line.getPoint1().getX();
		double y1 = line.getPoint1().getY();
		double x2 = line.getPoint2().getX();
		double y2 = line.getPoint2().getY();
		double s = Math.max(line.getStrokeWidth(), minDist) / 2;
		double l = Point2D.distance(x1, y1, x2, y2);
		double t = 2 * s + l;
		// A line of zero length is hit as the square its stroke paints.
		double d1 = l == 0 ? s : (x1 - x2) * s / l;
		double d2 = l == 0 ? 0 : (y1 - y2) * s / l;
		Point2D pa = new Point2D.Double(x1 + d1, y1 + d2); 
		Point2D pb = new Point2D.Double(x2 - d1, y2 - d2);
		Point2D pa1 = new Point2D.Double(pa.getX() + d2, pa.getY() - d1); 
		Point2D pa2 = new Point2D.Double(pa.getX() - d2, pa.getY() + d1); 
		Point2D pb1 = new Point2D.Double(pb.getX() + d2, pb.getY() - d1); 
		Point2D pb2 = new Point2D.Double(pb.getX() - d2, pb.getY() + d1); 
		// Accepts the point when its distances to the two long sides sum to the width 2s and its
		// distances to the two short sides sum to the length t, within eps. In the example, (3,2)
		// gives 3+7=10 and 8+12=20, so it is a hit.
		d1 = GeomUtils.dist(p, pa1, pb1) + GeomUtils.dist(p, pa2, pb2);
		d2 = GeomUtils.dist(p, pa1, pa2) + GeomUtils.dist(p, pb1, pb2);
		if (Math.abs(d1 - 2 * s) < eps && Math.abs(d2 - t) < eps) {
			return true;
		}
		return false;
	}
	
	/** {@inheritDoc} */
	public void paint(Graphics2D graphics, double scale) {
		float st = (float) line.getStrokeWidth();
		graphics.setStroke(new BasicStroke(st));
		graphics.setPaint(line.getStroke());
		graphics.draw(getShape());
	}

	/** {@inheritDoc} */
	public SVGLine getModelElement() {
		return line;
	}

	/** {@inheritDoc} */
	public boolean hasFill() {
		// Lines are only stroked; paint never fills them.
		return false;
	}
	
	/** {@inheritDoc} */
	public void setDiagonal(Point2D p1, Point2D p2) {
		// The endpoints are stored in the order given, so p1 becomes point 1.
		line.setLine(p1, p2);
	}
	
	/** {@inheritDoc} */
	protected void createElement(Element element) {
		// The untransformed endpoints follow the inherited attributes; getElement adds the
		// transform afterwards.
		super.createElement(element);
		element.setAttribute("x1", Double.toString(getModelElement().getPoint1().getX()));
		element.setAttribute("y1", Double.toString(getModelElement().getPoint1().getY()));
		element.setAttribute("x2", Double.toString(getModelElement().getPoint2().getX()));
		element.setAttribute("y2", Double.toString(getModelElement().getPoint2().getY()));
	}

	/** {@inheritDoc} */
	protected String getName() {
		return "line";
	}
	
}
