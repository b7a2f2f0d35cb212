/*
 * Replaces the image with an empty 800 by 600 one, after the user has had the chance to save
 * changes.
 */
package ru.pritazo.fedorov.plainsvg.gui.actions.file;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;

/**
 * Offers to save a changed image, then shows an empty one.
 */
public class NewAction extends AbstractSaveAction {

	private static final long serialVersionUID = 1L;
	private static final double DEFAULT_WIDTH = 800;
	private static final double DEFAULT_HEIGHT = 600;

	public NewAction(GraphicsComponent component) {
		super(component, "New");
		putValue(SMALL_ICON, new ImageIcon(ClassLoader.getSystemResource("new.gif")));
		putValue(SHORT_DESCRIPTION, "New");
	}

	public void actionPerformed(ActionEvent e) {
		// proposeSave is false on Cancel or on a save that failed or was dropped, and then the old
		// image stays.
		if (proposeSave()) {
			getComponent().newImage(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		}
	}

}
