/*
 * Presents an SVG polygon model held as an ordered point list. getShape rebuilds the drawing path
 * from that list on every call, so edits made through setCorner or the vertex markers show up
 * directly. Hit testing, bounds and the points attribute all read the same list. Resizing by a
 * diagonal is not supported.
 */
package ru.pritazo.fedorov.plainsvg.presentation.elements;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGPolygon;
import ru.pritazo.fedorov.plainsvg.presentation.markers.poly.PolyRotateMarker;
import ru.pritazo.fedorov.plainsvg.presentation.markers.poly.PolygonMarker;

/**
 * Обособленный класс для представления элемента SVG (polygon).
 */
public class PolygonPresentation extends ShapePresentation<SVGPolygon> {

	/**
	 * Содержащий обособленный примитив.
	 */
	private final SVGPolygon svgPolygon;
	
	/**
	 * Overwritten and returned by every getMinRect call, so a caller must copy it to keep a value.
	 */
	private final Rectangle2D minRect = new Rectangle2D.Double();
	
	/**
	 * Создаёт представление для обособленного примитива.
	 * @param polygon обособленный примитив.
	 */
	public PolygonPresentation(SVGPolygon polygon, GraphicsComponent comp) {
		super(comp);
		svgPolygon = polygon;
	}

	/** {@inheritDoc} */
	public void setDiagonal(Point2D p1, Point2D p2) {
		// Polygons are edited vertex by vertex through setCorner, so any call here throws.
		throw new UnsupportedOperationException();
	}
	
	/** {@inheritDoc} */
	protected boolean containsUntransformed(Point2D p, double scale) {
		// Tests the interior of the closed path using Path2D's default non-zero winding rule, so
		// overlapped regions of a self-crossing outline count as inside.
		return getShape().contains(p);
	}

	/** {@inheritDoc} */
	@Override
	public SVGPolygon getModelElement() {
		return svgPolygon;
	}

	/** {@inheritDoc} */
	@Override
	protected String getName() {
		return "polygon";
	}
	
	@Override
	public Shape getShape() {
		Path2D javaPolygon = new Path2D.Double();
		for (Point2D point : svgPolygon.getPointList()) {
			// getCurrentPoint is null only before the first moveTo, so the first vertex starts the
			// path and each later one joins it. closePath then adds the edge back to the first
			// vertex.
			if (javaPolygon.getCurrentPoint() == null) {
				javaPolygon.moveTo(point.getX(), point.getY());
			} else {
				javaPolygon.lineTo(point.getX(), point.getY());
			}
		}
		javaPolygon.closePath();
		return javaPolygon;
	}
	
	/** {@inheritDoc} */
	@Override
	public void addAllMarkers() {
		// The rotation marker gets a custom cursor loaded from the system class path, with its
		// hotspot at (12,12). One PolygonMarker per vertex index follows, so n points give n + 1
		// markers.
		Toolkit tk = Toolkit.getDefaultToolkit();
		Image img = tk.getImage(ClassLoader.getSystemResource("rotate cursor.gif"));
		Cursor cursor = tk.createCustomCursor(img, new Point(12,12), "rotate");
		getMarkers().add(new PolyRotateMarker(this, getComponent(), cursor, true));
		for (int i = 0; i < getModelElement().getPointList().size(); i++) {
			getMarkers().add(new PolygonMarker(this, i));
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public Rectangle2D getMinRect() {
		// The list must hold at least one point, since get(0) seeds the extremes. The loop visits
		// that point again, which cannot change the result.
		List<Point2D> list = getModelElement().getPointList();
		Point2D first = getTransform().transform(list.get(0), null);
		double minX = first.getX();
		double maxX = first.getX();
		double minY = first.getY();
		double maxY = first.getY();
		for (Point2D point: list) {
			point = getTransform().transform(point, null);
			minX = Math.min(minX, point.getX());
			maxX = Math.max(maxX, point.getX());
			minY = Math.min(minY, point.getY());
			maxY = Math.max(maxY, point.getY());
		}
		minRect.setFrame(minX, minY, maxX - minX, maxY - minY);
		return minRect;
	}

	/** {@inheritDoc} */
	@Override
	protected void createElement(Element element) {
		super.createElement(element);
		// Each vertex becomes an "x,y " pair: (0,0) and (10,5) give "0.0,0.0 10.0,5.0 " with a
		// trailing space.
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < getModelElement().getPointList().size(); i++) {
			Point2D point = getModelElement().getPointList().get(i);
			buffer.append(point.getX() + "," + point.getY() + " ");
		}
		element.setAttribute("points", buffer.toString());
	}
	
	/**
	 * Moves vertex n in the model; getShape picks up the change on its next call.
	 */
	public void setCorner(int n, Point2D p) {
		getModelElement().setCorner(n, p);
	}
	
}
