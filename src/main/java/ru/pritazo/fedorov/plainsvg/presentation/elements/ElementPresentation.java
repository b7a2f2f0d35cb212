package ru.pritazo.fedorov.plainsvg.presentation.elements;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.model.NotifyingAffineTransform;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGElement;
import ru.pritazo.fedorov.plainsvg.presentation.Presentation;
import ru.pritazo.fedorov.plainsvg.presentation.markers.Marker;

/**
 * Обособленный класс для представления элемента SVG.
 * @param <T> тип представляемого примитива (подтип SVGElement).
 */
public abstract class ElementPresentation<T extends SVGElement> extends Presentation {

	/**
	 * Возвращает минимальный прямоугольник, описанный вокруг примитива
	 * (в мировых координатах).
	 * @return минимальный прямоугольник, описанный вокруг примитива.
	 */
	public abstract Rectangle2D getMinRect();
	
	/**
	 * Возвращает параметры геометрических преобразований примитива
	 * (в xml-документе).
	 * @return параметры геометрических преобразований примитива.
	 */
	public NotifyingAffineTransform getTransform() {
		return getModelElement().getTransform();
	}

	/**
	 * Устанавливает параметры геометрических преобразований примитива
	 * (в xml-документе).
	 * @param at параметры геометрических преобразований.
	 */
	public void setTransform(AffineTransform at) {
		getModelElement().setAffineTransform(at);
	}

	/**
	 * Определяет, обладает ли примитив обводкой.
	 * @return {@code true}, если обладает, и {@code false} в противном случае.
	 */
	public abstract boolean hasStroke();

	/**
	 * Определяет, обладает ли примитив заливкой.
	 * @return {@code true}, если обладает, и {@code false} в противном случае.
	 */
	public abstract boolean hasFill();

	/** {@inheritDoc} */
	public String toString() {
		return "Presentation of svg-" + getModelElement().toString();
	}

	/**
	 * Маркеры графического примитива.
	 */
	private final List<Marker<?>> list = new ArrayList<Marker<?>> ();

	/**
	 * Возвращает коллекцию маркеров для элемента. 
	 * @return коллекция маркеров для элемента.
	 */
	public Collection<Marker<?>> getMarkers() {
		return list;
	}

	/**
	 * Проводит инициализацию коллекции маркеров для элемента.
	 */
	public final void addMarkers() {
		addAllMarkers();
		for (Marker<?> m: getMarkers()) {
			m.arrangeLocation();
		}
	}

	/**
	 * Добавляет все маркеры, используемые при описании элемента, в
	 * коллекцию маркеров.
	 */
	protected abstract void addAllMarkers();

	/**
	 * Создаёт xml-эквивалент примитива в документе.
	 * @param document документ, в котором создаётся эквивалент.
	 * @return xml-эквивалент примитива в документе.
	 */
	public final Element getElement(Document document) {
		Element element = document.createElement(getName());
		createElement(element);
		element.setAttribute("transform", getMatrixString());
		return element;
	}

	/**
	 * Создаёт xml-эквивалент примитива, без преобразований.
	 * @param element эквивалент примитива.
	 */
	protected abstract void createElement(Element element);

	/**
	 * Возвращает название примитива (в терминах xml).
	 * @return название примитива.
	 */
	protected abstract String getName();

	/**
	 * Определяет, принадлежит ли точка примитиву (с учётом преобразований).
	 * @param point точка в мировых координатах.
	 * @param scale масштаб отображения.
	 * @return {@code true}, если принадлежит, и {@code false} в противном случае.
	 */
	public final boolean contains(Point2D point, double scale) {
		Point2D untransformed = new Point2D.Double();
		untransformed = getTransform().inverseTransform(point, untransformed);
		return containsUntransformed(untransformed, scale);
	}

	/**
	 * Определяет, принадлежит ли точка примитиву 
	 * (без учёта геометрических преобразований).
	 * @param point точка, предварительно преобразованная (обратно) геометрически.
	 * @param scale масштаб отображения.
	 * @return {@code true}, если принадлежит, и {@code false} в противном случае.
	 */
	protected abstract boolean containsUntransformed(Point2D point, double scale);

	/** 
	 * Возвращает эквивалент примитива в виде выражения {@code matrix(...)} 
	 * для xml-файла.
	 * @return эквивалент примитива в виде выражения {@code matrix(...)}
	 */
	public String getMatrixString() {
		StringBuffer buffer = new StringBuffer();
		AffineTransform at = getTransform();
		buffer.append("matrix(");
		buffer.append(at.getScaleX() + " ");
		buffer.append(at.getShearY() + " ");
		buffer.append(at.getShearX() + " ");
		buffer.append(at.getScaleY() + " ");
		buffer.append(at.getTranslateX() + " ");
		buffer.append(at.getTranslateY() + " ");
		buffer.append(')');
		return buffer.toString();
	}

	/**
	 * Возвращает связанный с представлением примитив
	 * (содержащий данные).
	 * @return связанный с представлением примитив
	 */
	public abstract T getModelElement();

}
