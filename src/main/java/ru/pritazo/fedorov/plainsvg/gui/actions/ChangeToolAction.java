/*
 * An action that, when performed, makes the one tool it was built with the component's current
 * tool.
 */
package ru.pritazo.fedorov.plainsvg.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.tools.Tool;

/**
 * Makes its tool the component's current one.
 */
public class ChangeToolAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private final GraphicsComponent component;
	private final Tool tool;

	public ChangeToolAction(GraphicsComponent component, Tool tool, String name, String icon) {
		// The icon is looked up by name as a resource of the system class loader, and the name
		// doubles as the tooltip.
		super(name, new ImageIcon(ClassLoader.getSystemResource(icon)));
		putValue(SHORT_DESCRIPTION, name);
		this.component = component;
		this.tool = tool;
	}

	public Tool getTool() {
		return tool;
	}

	public void actionPerformed(ActionEvent e) {
		component.setCurrentTool(tool);
	}

}
