/*
 * Zooms the view by multiplying the component's scale by the factor given at construction.
 */
package ru.pritazo.fedorov.plainsvg.gui.actions.zoom;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;

/**
 * Multiplies the component's scale by a factor.
 */
public class ZoomAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private final GraphicsComponent component;
	private final double factor;

	public ZoomAction(GraphicsComponent component, String name, String icon, double factor) {
		super(name, new ImageIcon(ClassLoader.getSystemResource(icon)));
		putValue(SHORT_DESCRIPTION, name);
		this.component = component;
		this.factor = factor;
	}

	public void actionPerformed(ActionEvent e) {
		// Scales compound: Zoom In twice from 1 gives 4, then Zoom Out gives 2, and the component
		// resizes at once.
		component.setScale(component.getScale() * factor);
	}

}
