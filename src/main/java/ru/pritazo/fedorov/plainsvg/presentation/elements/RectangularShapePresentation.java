/*
 * Shared behaviour for presentations whose drawing shape is a java.awt RectangularShape, such as
 * the ellipse and the rectangle. Each gets a rotation handle plus eight resize handles. A diagonal
 * drag writes new corner coordinates to the model and reframes the cached shape to match, so a
 * subclass's getShape must return a RectangularShape or the cast in setDiagonal fails.
 */
package ru.pritazo.fedorov.plainsvg.presentation.elements;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.awt.geom.RectangularShape;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGRectangularShape;
import ru.pritazo.fedorov.plainsvg.presentation.markers.shape.BLMarker;
import ru.pritazo.fedorov.plainsvg.presentation.markers.shape.BMarker;
import ru.pritazo.fedorov.plainsvg.presentation.markers.shape.BRMarker;
import ru.pritazo.fedorov.plainsvg.presentation.markers.shape.LMarker;
import ru.pritazo.fedorov.plainsvg.presentation.markers.shape.RMarker;
import ru.pritazo.fedorov.plainsvg.presentation.markers.shape.RectangularRotateMarker;
import ru.pritazo.fedorov.plainsvg.presentation.markers.shape.TLMarker;
import ru.pritazo.fedorov.plainsvg.presentation.markers.shape.TMarker;
import ru.pritazo.fedorov.plainsvg.presentation.markers.shape.TRMarker;

/**
 * Обособленный класс для представления элемента SVG (rectangular-отображаемые элементы).
*/
public abstract class RectangularShapePresentation<T extends SVGRectangularShape> extends ShapePresentation<T> {

	public RectangularShapePresentation(GraphicsComponent comp) {
		super(comp);
	}

	/** {@inheritDoc} */
	public void addAllMarkers() {
		Toolkit tk = Toolkit.getDefaultToolkit();
		Image img = tk.getImage(ClassLoader.getSystemResource("rotate cursor.gif"));
		Cursor cursor = tk.createCustomCursor(img, new Point(12,12), "rotate");
		// The rotation marker is told whether the stored first corner has the smaller y, that is,
		// how the diagonal is oriented. Four corner markers and four edge markers follow, nine
		// markers in all.
		double y1 = getModelElement().getY1();
		double y2 = getModelElement().getY2();
		getMarkers().add(new RectangularRotateMarker<>(this, getComponent(), cursor, y1 < y2));
		getMarkers().add(new TLMarker<>(this));
		getMarkers().add(new BRMarker<>(this));
		getMarkers().add(new BLMarker<>(this));
		getMarkers().add(new TRMarker<>(this));
		getMarkers().add(new TMarker<>(this));
		getMarkers().add(new BMarker<>(this));
		getMarkers().add(new LMarker<>(this));
		getMarkers().add(new RMarker<>(this));
	}

	/** {@inheritDoc} */
	public void setDiagonal(Point2D p1, Point2D p2) {
		double x1 = p1.getX();
		double y1 = p1.getY();
		double x2 = p2.getX();
		double y2 = p2.getY();
		// The model keeps the corners in the order given. The shape frame is normalised with min
		// and abs so that width and height are never negative: p1=(10,8) and p2=(4,2) set the
		// frame to (4,2,6,6).
		getModelElement().setCoordinates(x1, y1, x2, y2);
		double x = Math.min(x1, x2);
		double y = Math.min(y1, y2);
		double w = Math.abs(x1 - x2);
		double h = Math.abs(y1 - y2);
		((RectangularShape) getShape()).setFrame(x, y, w, h);
	}

}
