import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.gui.actions.ChangeToolAction;
import ru.pritazo.fedorov.plainsvg.tools.ToolStatusListener;

/**
 * This class defining toolbar buttons in Plain SVG.
 * The default direction of toolbar layout is vertical.
 */
class SVGToolBar extends JToolBar {
	private static final long serialVersionUID = 1L;
	private final ButtonGroup group = new ButtonGroup();
	
	SVGToolBar(GraphicsComponent component) {
		JToggleButton select = new ToolToggleButton(component.getSelectAction());
		JToggleButton addRect = new ToolToggleButton(component.getAddRectAction());
		JToggleButton addEllipse = new ToolToggleButton(component.getAddEllipseAction());
		JToggleButton addLine = new ToolToggleButton(component.getAddLineAction());
		JToggleButton addPolygon = new ToolToggleButton(component.getAddPolygonAction());
		// A single column with any number of rows, so the buttons stack vertically in the order
		// added.
		setLayout(new GridLayout(0, 1));
		addToolButton(select);
		addToolButton(addRect);
		addToolButton(addEllipse);
		addToolButton(addLine);
		addToolButton(addPolygon);
	}
	
	/**
	 * The group keeps at most one button pressed. The text is cleared after the action has set it,
	 * so the action's name is not shown on the button.
	 */
	public void addToolButton(JToggleButton button) {
		group.add(button);
		add(button);
		button.setText("");
	}
	
	private class ToolToggleButton extends JToggleButton implements ToolStatusListener {

		private static final long serialVersionUID = 1L;

		public ToolToggleButton(ChangeToolAction action) {
			super(action);
			action.getTool().addToolStatusListener(this);
		}

		/**
		 * Flips the pressed state on each notification, so it relies on alternating on and off
		 * notifications.
		 */
		public void doOnStatusChanged() {
			setSelected(!isSelected());
		}
	}
	
}
