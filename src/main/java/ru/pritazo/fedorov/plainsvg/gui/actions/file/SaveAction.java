/*
 * Performs the base class's save(), which uses the image's file when it has one.
 */
package ru.pritazo.fedorov.plainsvg.gui.actions.file;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;

/**
 * Saves the image to its file, or asks for one.
 */
public class SaveAction extends AbstractSaveAction {

	private static final long serialVersionUID = 1L;

	public SaveAction(GraphicsComponent component) {
		super(component, "Save");
		putValue(SMALL_ICON, new ImageIcon(ClassLoader.getSystemResource("save.gif")));
		putValue(SHORT_DESCRIPTION, "Save");
	}

	public void actionPerformed(ActionEvent e) {
		// The result is not needed here: a failed write reports itself and leaves the changed flag
		// set.
		save();
	}

}
