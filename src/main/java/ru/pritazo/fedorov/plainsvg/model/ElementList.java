package ru.pritazo.fedorov.plainsvg.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ru.pritazo.fedorov.plainsvg.model.listeners.ModelChangedListener;

/**
 * Упорядоченный список элементов: последние рисуются поверх остальных.
 * Каждое изменение состава или порядка уведомляет слушателей.
 * @param <T> тип элементов списка.
 */
public class ElementList<T> implements Iterable<T> {

	private final List<T> list = new ArrayList<T>();

	private final List<ModelChangedListener> listeners = new ArrayList<ModelChangedListener>();

	/**
	 * Добавляет элемент в конец списка (поверх остальных).
	 * @param elem добавляемый элемент.
	 */
	public void add(T elem) {
		list.add(elem);
		fireModelChanged();
	}

	/**
	 * Добавляет элемент в конец списка (поверх остальных).
	 * @param elem добавляемый элемент.
	 */
	public void addToEnd(T elem) {
		add(elem);
	}

	public void remove(T elem) {
		list.remove(elem);
		fireModelChanged();
	}

	public void removeAll(Collection<?> elems) {
		list.removeAll(elems);
		fireModelChanged();
	}

	public void clear() {
		list.clear();
		fireModelChanged();
	}

	public T get(int index) {
		return list.get(index);
	}

	public int indexOf(T elem) {
		return list.indexOf(elem);
	}

	public int size() {
		return list.size();
	}

	/**
	 * Перемещает элемент в конец списка (наверх).
	 * @param elem перемещаемый элемент.
	 */
	public void moveTop(T elem) {
		list.remove(elem);
		add(elem);
	}

	/**
	 * Перемещает элемент в начало списка (вниз).
	 * @param elem перемещаемый элемент.
	 */
	public void moveBottom(T elem) {
		list.remove(elem);
		list.add(0, elem);
		fireModelChanged();
	}

	/**
	 * Меняет элемент местами со следующим (на одно место вверх).
	 * @param elem перемещаемый элемент, не последний.
	 */
	public void moveUp(T elem) {
		int i = list.indexOf(elem);
		Collections.swap(list, i, i + 1);
		fireModelChanged();
	}

	/**
	 * Меняет элемент местами с предыдущим (на одно место вниз).
	 * @param elem перемещаемый элемент, не первый.
	 */
	public void moveDown(T elem) {
		int i = list.indexOf(elem);
		Collections.swap(list, i, i - 1);
		fireModelChanged();
	}

	/** {@inheritDoc} */
	public Iterator<T> iterator() {
		return Collections.unmodifiableList(list).iterator();
	}

	public void addModelChangedListener(ModelChangedListener listener) {
		listeners.add(listener);
	}

	private void fireModelChanged() {
		for (ModelChangedListener listener : listeners) {
			listener.modelChanged();
		}
	}

}
