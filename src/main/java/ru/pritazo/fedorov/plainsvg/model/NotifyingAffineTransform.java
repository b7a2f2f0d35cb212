package ru.pritazo.fedorov.plainsvg.model;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.model.listeners.ElementChangedListener;

/**
 * Геометрическое преобразование примитива, уведомляющее слушателя
 * о каждом своём изменении.
 */
public class NotifyingAffineTransform extends AffineTransform {

	private static final long serialVersionUID = 1L;

	/**
	 * Слушатель, уведомляемый об изменениях преобразования.
	 */
	private final ElementChangedListener listener;

	/**
	 * Создаёт тождественное преобразование.
	 * @param listener слушатель, уведомляемый об изменениях.
	 */
	public NotifyingAffineTransform(ElementChangedListener listener) {
		this.listener = listener;
	}

	/** {@inheritDoc} */
	@Override
	public void translate(double tx, double ty) {
		super.translate(tx, ty);
		listener.elementChanged();
	}

	/** {@inheritDoc} */
	@Override
	public void setTransform(AffineTransform at) {
		super.setTransform(at);
		listener.elementChanged();
	}

	/**
	 * Обратное преобразование точки; преобразования примитивов обратимы.
	 */
	@Override
	public Point2D inverseTransform(Point2D ptSrc, Point2D ptDst) {
		try {
			return super.inverseTransform(ptSrc, ptDst);
		} catch (NoninvertibleTransformException e) {
			throw new IllegalStateException(e);
		}
	}

}
