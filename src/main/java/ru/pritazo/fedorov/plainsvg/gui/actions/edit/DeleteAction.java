/*
 * Deletes the selected elements from the image in a single list change.
 */
package ru.pritazo.fedorov.plainsvg.gui.actions.edit;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;

/**
 * Removes the selected elements from the image.
 */
public class DeleteAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private final GraphicsComponent component;

	public DeleteAction(GraphicsComponent component) {
		super("Delete");
		this.component = component;
	}

	public void actionPerformed(ActionEvent e) {
		// Copied first, because clearing the selection empties the list that names the elements to
		// remove; clearing before removal also drops their markers.
		List<ElementPresentation<?>> selected = new ArrayList<ElementPresentation<?>>(component.getSelectedList());
		component.getSelectedList().clear();
		// removeAll drops every occurrence and sends one notification.
		component.getElementList().removeAll(selected);
	}

}
