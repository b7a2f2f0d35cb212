/*
 * Presents an SVG ellipse model. An Ellipse2D framed from the model's two corner points serves as
 * the drawing shape, and setDiagonal in RectangularShapePresentation reframes it in place.
 * getMinRect finds the axis-aligned bounds of the transformed ellipse in closed form. Hit testing
 * works on points already mapped back through the inverse transform, and export writes the centre
 * and radii attributes.
 */
package ru.pritazo.fedorov.plainsvg.presentation.elements;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.NotifyingAffineTransform;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGEllipse;

/**
 * Обособленный класс для представления элемента SVG (ellipse).
 */
public final class EllipsePresentation extends RectangularShapePresentation<SVGEllipse> {

	/**
	 * Содержащий обособленный примитив.
	 */
	private final SVGEllipse svgEllipse;
	
	/**
	 * Drawing shape returned by getShape. It is framed once here and later reframed in place by
	 * setDiagonal, so anyone holding it sees the change.
	 */
	private final Ellipse2D ellipse2D = new Ellipse2D.Double();
	
	private final Rectangle2D minRect = null;
	
	/**
	 * Создаёт представление для обособленного примитива.
	 * @param ellipse обособленный примитив.
	 */
	public EllipsePresentation(SVGEllipse ellipse, GraphicsComponent comp) {
		super(comp);
		svgEllipse = ellipse;
		// Taking the minimum and the absolute difference lets the corners come in either order:
		// corners (2,7) and (6,1) give x=2, y=1, w=4, h=6.
		double x = Math.min(svgEllipse.getX1(), svgEllipse.getX2());
		double y = Math.min(svgEllipse.getY1(), svgEllipse.getY2());
		double w = Math.abs(svgEllipse.getX1() - svgEllipse.getX2());
		double h = Math.abs(svgEllipse.getY1() - svgEllipse.getY2());
		ellipse2D.setFrame(x, y, w, h);
	}
	
	/** {@inheritDoc} */
	public Shape getShape() {
		return ellipse2D;
	}
	
	/** {@inheritDoc} */
	public Rectangle2D getMinRect() {
		// Finds the four points where the transformed ellipse touches its bounding box, relative
		// to its centre. With B the inverse transform and det its determinant, the half-width is
		// hypot(b*B01, a*B11)/det and the half-height is hypot(a*B10, b*B00)/det. s gives the
		// matching offset along the other axis. For a 90-degree rotation with a=3, b=2: xx=yy=0,
		// xy=1, yx=-1, det=1, s=0, so p[0]=(2,0) and p[2]=(0,3), which swaps the axes.
		NotifyingAffineTransform at = getTransform();
		AffineTransform inverted = new AffineTransform(at);
		try {
			inverted.invert();
		} catch (NoninvertibleTransformException e) {
			assert false;
		}

		double xx = inverted.getScaleX();
		double xy = inverted.getShearX();
		double yx = inverted.getShearY();
		double yy = inverted.getScaleY();
		double det = xx * yy - xy * yx; 
		// The formulas below divide by det, so a near-singular inverse stops here.
		if (Math.abs(det) <= Double.MIN_VALUE) {
			return minRect;
		}
		double a = svgEllipse.getRadiusX();
		double b = svgEllipse.getRadiusY();
		double s = b * b * xx * xy + a * a * yx * yy;
		double z1 = Math.hypot(b * xy, a * yy);
		double z2 = Math.hypot(a * yx, b * xx);
		Point2D[] p = new Point2D[4];
		p[0] = new Point2D.Double(z1 / det, -s / (z1 * det));
		p[1] = new Point2D.Double(-p[0].getX(), -p[0].getY());
		p[2] = new Point2D.Double(-s / (z2 * det), z2 / det);
		p[3] = new Point2D.Double(-p[2].getX(), -p[2].getY());

		// The extreme points are offsets from the centre, so they are shifted by the centre after
		// the forward transform maps it.
		Point2D point = at.transform(svgEllipse.getCenter(), null);

		for (int i = 0; i < p.length; i++) {
			p[i].setLocation(p[i].getX() + point.getX(), p[i].getY() + point.getY());
		}

		double minX = p[0].getX();
		double minY = p[0].getY();
		double maxX = p[0].getX();
		double maxY = p[0].getY();
		for (int i = 1; i < p.length; i++) {
			minX = Math.min(minX, p[i].getX());
			minY = Math.min(minY, p[i].getY());
			maxX = Math.max(maxX, p[i].getX());
			maxY = Math.max(maxY, p[i].getY());
		}

		if (minRect == null) {
			return new Rectangle2D.Double(minX, minY, maxX - minX, maxY - minY);
		} else {
			minRect.setFrame(minX, minY, maxX - minX, maxY - minY);
			return minRect;
		}
	}
	
	/** {@inheritDoc} */
	protected boolean containsUntransformed(Point2D p, double scale) {
		double px = p.getX();
		double py = p.getY();
		// The radii are widened by half the stroke width so that clicks on the outer half of the
		// outline count. For example, rx=10, ry=5 and stroke 2 give 11 and 6, and an offset of
		// (0,5.9) yields about 0.967, which is below 1 and so a hit. A point exactly on the
		// widened boundary is outside.
		double a = (svgEllipse.getCenter().getX() - px) / (svgEllipse.getRadiusX() + svgEllipse.getStrokeWidth() / 2);
		double b = (svgEllipse.getCenter().getY() - py) / (svgEllipse.getRadiusY() + svgEllipse.getStrokeWidth() / 2);
		if (a * a + b * b < 1) {
			return true;
		}
		return false;
	}

	/** {@inheritDoc} */
	public SVGEllipse getModelElement() {
		return svgEllipse;
	}

	/** {@inheritDoc} */
	protected void createElement(Element element) {
		// Inherited attributes come first. The centre and radii are written untransformed, because
		// getElement adds the transform attribute afterwards.
		super.createElement(element);
		element.setAttribute("cx", Double.toString(getModelElement().getCenter().getX()));
		element.setAttribute("cy", Double.toString(getModelElement().getCenter().getY()));
		element.setAttribute("rx", Double.toString(getModelElement().getRadiusX()));
		element.setAttribute("ry", Double.toString(getModelElement().getRadiusY()));
	}

	/** {@inheritDoc} */
	protected String getName() {
		return "ellipse";
	}
	
}
