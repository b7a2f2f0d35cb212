/*
 * Keeps the component's selection as a modifiable list and, after each change, rebuilds the
 * component's marker list from the markers of the selected elements, repaints, and calls the
 * selection listeners in that order. AbstractList routes add(E) through add(int, E), so every
 * insertion notifies.
 */
package ru.pritazo.fedorov.plainsvg.gui;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import ru.pritazo.fedorov.plainsvg.model.ElementList;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;
import ru.pritazo.fedorov.plainsvg.presentation.markers.Marker;

/**
 * The selected elements of a component. Every change refills the component's marker list with the
 * markers of the selected elements, repaints and notifies the listeners.
 */
public class ComponentSelectedList extends AbstractList<ElementPresentation<?>> {

	private final List<ElementPresentation<?>> list = new ArrayList<ElementPresentation<?>>();
	private final List<SelectionChangedListener> listeners = new ArrayList<SelectionChangedListener>();
	private final GraphicsComponent component;

	/**
	 * Package-private: the selection belongs to the component passed in, and it overwrites that
	 * component's marker list.
	 */
	ComponentSelectedList(GraphicsComponent component) {
		this.component = component;
	}

	@Override
	public ElementPresentation<?> get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public void add(int index, ElementPresentation<?> elem) {
		list.add(index, elem);
		fireSelectionChanged();
	}

	@Override
	public ElementPresentation<?> remove(int index) {
		ElementPresentation<?> removed = list.remove(index);
		fireSelectionChanged();
		return removed;
	}

	/**
	 * Overridden so that a clear sends one notification; the inherited clear would remove the
	 * elements one by one through remove(int).
	 */
	@Override
	public void clear() {
		list.clear();
		fireSelectionChanged();
	}

	public void addSelectionChangedListener(SelectionChangedListener listener) {
		listeners.add(listener);
	}

	/**
	 * The marker list is emptied and refilled rather than patched, so markers of deselected
	 * elements go away, and the markers follow the selection order.
	 */
	private void fireSelectionChanged() {
		ElementList<Marker<?>> markers = component.getMarkerList();
		markers.clear();
		for (ElementPresentation<?> elem : list) {
			for (Marker<?> marker : elem.getMarkers()) {
				markers.add(marker);
			}
		}
		component.repaint();
		for (SelectionChangedListener listener : listeners) {
			listener.selectionChanged();
		}
	}

}
