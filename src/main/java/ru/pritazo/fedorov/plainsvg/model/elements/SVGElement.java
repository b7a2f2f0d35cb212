package ru.pritazo.fedorov.plainsvg.model.elements;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import ru.pritazo.fedorov.plainsvg.model.NotifyingAffineTransform;
import ru.pritazo.fedorov.plainsvg.model.listeners.ElementChangedListener;

/**
 * Данные одного элемента SVG. Каждое изменение уведомляет слушателей элемента.
 */
public abstract class SVGElement {

	private final List<ElementChangedListener> listeners = new ArrayList<ElementChangedListener>();

	/**
	 * Геометрические преобразования элемента; их изменения также уведомляют слушателей.
	 */
	private final NotifyingAffineTransform transform = new NotifyingAffineTransform(new ElementChangedListener() {

		public void elementChanged() {
			fireElementChanged();
		}

	});

	/**
	 * Возвращает геометрические преобразования элемента.
	 * @return геометрические преобразования элемента.
	 */
	public NotifyingAffineTransform getTransform() {
		return transform;
	}

	/**
	 * Устанавливает геометрические преобразования элемента.
	 * @param at новые преобразования.
	 */
	public void setAffineTransform(AffineTransform at) {
		transform.setTransform(at);
	}

	public void addElementChangedListener(ElementChangedListener listener) {
		listeners.add(listener);
	}

	/**
	 * Уведомляет слушателей об изменении элемента.
	 */
	protected void fireElementChanged() {
		for (ElementChangedListener listener : listeners) {
			listener.elementChanged();
		}
	}

	/**
	 * Возвращает центр элемента (без учёта преобразований).
	 * @return центр элемента.
	 */
	public abstract Point2D getCenter();

}
