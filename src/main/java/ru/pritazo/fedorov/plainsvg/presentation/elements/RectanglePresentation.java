/*
 * Presents an SVG rect model. A Rectangle2D framed from the model's x, y, width and height is the
 * drawing shape. Bounds come from the four transformed corners, and hit testing uses the
 * untransformed box padded by half the stroke width. Export writes the x, y, width and height
 * attributes.
 */
package ru.pritazo.fedorov.plainsvg.presentation.elements;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGRectangle;

/**
 * Обособленный класс для представления элемента SVG (rectangle).
 */
public final class RectanglePresentation extends RectangularShapePresentation<SVGRectangle> {

	/**
	 * Содержащий обособленный примитив.
	 */
	private final SVGRectangle svgRectangle;
	
	/**
	 * Drawing shape. setDiagonal in the superclass casts it to RectangularShape and reframes it in
	 * place.
	 */
	private final Rectangle2D rectangle2D = new Rectangle2D.Double();

	/**
	 * Overwritten and returned by each getMinRect call, so its contents change on the next call.
	 */
	private final Rectangle2D minRect = new Rectangle2D.Double();
	
	/**
	 * Создаёт представление для обособленного примитива.
	 * @param rect обособленный примитив.
	 */
	public RectanglePresentation(SVGRectangle rect, GraphicsComponent comp) {
		super(comp);
		svgRectangle = rect;
		double x = svgRectangle.getX();
		double y = svgRectangle.getY();
		double w = svgRectangle.getWidth();
		double h = svgRectangle.getHeight();
		rectangle2D.setFrame(x, y, w, h);
	}
	
	/** {@inheritDoc} */
	public Shape getShape() {
		return rectangle2D;
	}

	/** {@inheritDoc} */
	public Rectangle2D getMinRect() {
		
		// All four corners are needed because a rotation or shear can make any of them extreme.
		// Rect (0,0,10,5) turned by (x,y)→(-y,x) maps its corners to (0,0), (-5,0), (0,10) and
		// (-5,10), giving bounds (-5,0,5,10).
		AffineTransform at = getTransform();
		
		double x1 = svgRectangle.getX();
		double y1 = svgRectangle.getY();
		double x2 = x1 + svgRectangle.getWidth();
		double y2 = y1 + svgRectangle.getHeight();
		
		Point2D[] p = new Point2D[4];

		p[0] = new Point2D.Double(x1, y1);
		p[1] = new Point2D.Double(x1, y2);
		p[2] = new Point2D.Double(x2, y1);
		p[3] = new Point2D.Double(x2, y2);

		for (int i = 0; i < p.length; i++) {
			p[i] = at.transform(p[i], null);
		}

		double minX = p[0].getX();
		double maxX = p[0].getX();
		double minY = p[0].getY();
		double maxY = p[0].getY();
		for (int i = 1; i < p.length; i++) {
			minX = Math.min(minX, p[i].getX());
			maxX = Math.max(maxX, p[i].getX());
			minY = Math.min(minY, p[i].getY());
			maxY = Math.max(maxY, p[i].getY());
		}
		
		minRect.setFrame(minX, minY, maxX - minX, maxY - minY);
		return minRect;
	}
	
	/** {@inheritDoc} */
	public boolean containsUntransformed(Point2D p, double scale) {
		double px = p.getX();
		double py = p.getY();
		double s = svgRectangle.getStrokeWidth() / 2.0;
		// Inclusive test against the box grown by s on every side: x=0, width 10 and stroke 4
		// accept px from -2 to 12.
		if (svgRectangle.getX() - s <= px && px <= svgRectangle.getX() + svgRectangle.getWidth() + s &&
				svgRectangle.getY() - s <= py && py <= svgRectangle.getY() + svgRectangle.getHeight() + s) {
			return true;
		}
		return false;
	}

	/** {@inheritDoc} */
	public SVGRectangle getModelElement() {
		return svgRectangle;
	}

	/** {@inheritDoc} */
	protected void createElement(Element element) {
		// Inherited attributes, including fill, come first, then the geometry without the
		// transform.
		super.createElement(element);
		element.setAttribute("x", Double.toString(getModelElement().getX()));
		element.setAttribute("y", Double.toString(getModelElement().getY()));
		element.setAttribute("width", Double.toString(getModelElement().getWidth()));
		element.setAttribute("height", Double.toString(getModelElement().getHeight()));
	}

	/** {@inheritDoc} */
	@Override
	protected String getName() {
		return "rect";
	}
	
}
