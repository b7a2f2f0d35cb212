package ru.pritazo.fedorov.plainsvg.gui.actions.file;

import java.awt.event.ActionEvent;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;

/**
 * Asks for a file and saves the image to it.
 */
public class SaveAsAction extends AbstractSaveAction {

	private static final long serialVersionUID = 1L;

	public SaveAsAction(GraphicsComponent component) {
		super(component, "Save As...");
	}

	public void actionPerformed(ActionEvent e) {
		saveAs();
	}

}
