import javax.swing.JToolBar;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;

/**
 * Top toolbar reusing the component's action objects, so each button's enabled state follows the
 * same action used in the menus.
 */
public class MainToolBar extends JToolBar {
	
	private static final long serialVersionUID = 1L;
	
	MainToolBar(GraphicsComponent component) {
		addSeparator();
		add(component.getNewAction());
		add(component.getOpenAction());
		add(component.getSaveAction());
		addSeparator();
		add(component.getMoveTop());
		add(component.getMoveUp());
		add(component.getMoveDown());
		add(component.getMoveBottom());
		addSeparator();
		add(component.getZoomIn());
		add(component.getZoomOut());
	}
}
