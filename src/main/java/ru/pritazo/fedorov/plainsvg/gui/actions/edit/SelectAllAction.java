/*
 * Adds every element that is not yet selected to the selection, in drawing order.
 */
package ru.pritazo.fedorov.plainsvg.gui.actions.edit;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;

/**
 * Selects every element of the image.
 */
public class SelectAllAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private final GraphicsComponent component;

	public SelectAllAction(GraphicsComponent component) {
		super("Select All");
		this.component = component;
	}

	public void actionPerformed(ActionEvent e) {
		for (ElementPresentation<?> elem : component.getElementList()) {
			// The selection list itself allows duplicates, so this check keeps each element once;
			// every add still rebuilds the markers.
			if (!component.getSelectedList().contains(elem)) {
				component.getSelectedList().add(elem);
			}
		}
	}

}
