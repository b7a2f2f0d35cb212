import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.gui.actions.ChangeToolAction;
import ru.pritazo.fedorov.plainsvg.gui.actions.edit.DeleteAction;
import ru.pritazo.fedorov.plainsvg.gui.actions.edit.SelectAllAction;
import ru.pritazo.fedorov.plainsvg.gui.actions.file.AbstractSaveAction;
import ru.pritazo.fedorov.plainsvg.tools.ToolStatusListener;

/**
 * Menu bar built from the component's shared actions. Every menu except File is enabled only while
 * the component is shown.
 */
class SVGMenuBar extends JMenuBar {

	private class ToolMenuItem extends JCheckBoxMenuItem implements ToolStatusListener {
		
		private static final long serialVersionUID = 1L;

		public ToolMenuItem(ChangeToolAction action) {
			super(action);
			action.getTool().addToolStatusListener(this);
		}

		/**
		 * Flips the check mark on every status notification. It stays in step with the tool only
		 * if notifications alternate between activation and deactivation, starting from
		 * unselected.
		 */
		public void doOnStatusChanged() {
			setSelected(!isSelected());
		}
		
	}
	
	/**
	 * A menu that enables itself when the watched component is shown and disables itself when it
	 * is hidden.
	 */
	private class JListeningMenu extends JMenu implements ComponentListener {

		private static final long serialVersionUID = 1L;
		
		public JListeningMenu(String string) {
			super(string);
		}

		public void componentHidden(ComponentEvent e) {
			setEnabled(false);
		}


		public void componentMoved(ComponentEvent e) {
		}


		public void componentResized(ComponentEvent e) {
		}


		public void componentShown(ComponentEvent e) {
			setEnabled(true);
		}
		
	}
	
	private static final long serialVersionUID = 1L;
	private static final String VERSION = "0.3.2";
	private static final String DATE = "2007, May 7";
	private static final String ABOUT_MESSAGE = "\nPlain SVG - simple SVG-editor\n\nAUTHOR: John Smith\n\nCOMPANY: Example Software Institute\n\nCOMPANY SITE: http://www.company.example\n\nVERSION: " + VERSION + "   (" + DATE + ")\n\n";

	private final JMenu fileMenu = new JMenu("File");
	private final JListeningMenu editMenu = new JListeningMenu("Edit");
	private final JListeningMenu moveMenu = new JListeningMenu("Move");
	private final JListeningMenu imageMenu = new JListeningMenu("Image");
	private final JListeningMenu zoomMenu = new JListeningMenu("Zoom");
	private final JListeningMenu toolsMenu = new JListeningMenu("Tools");
	private final JListeningMenu helpMenu = new JListeningMenu("Help");
	private final GraphicsComponent graphicsComponent;
	private final ButtonGroup group = new ButtonGroup();
	private final Action closeAction;
	
	SVGMenuBar(GraphicsComponent component, JFrame frame) {
		graphicsComponent = component;
		fileMenu.add(graphicsComponent.getNewAction());
		fileMenu.add(graphicsComponent.getOpenAction());
		fileMenu.addSeparator();
		fileMenu.add(graphicsComponent.getSaveAction());
		fileMenu.add(graphicsComponent.getSaveAsAction());
		fileMenu.addSeparator();
		// Exit asks proposeSave first and ends the VM only when it returns true. MainFrame's
		// window-closing handler calls this same action.
		closeAction = new AbstractSaveAction(graphicsComponent, "Exit") {
			
			private static final long serialVersionUID = 1L;
			
			{
			    putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
			}
		
			public void actionPerformed(ActionEvent e) {
				if (proposeSave()) {
					System.exit(0);
				}
			}
		};
		fileMenu.add(closeAction);
		editMenu.add(new DeleteAction(graphicsComponent));
		editMenu.addSeparator();
		editMenu.add(new SelectAllAction(graphicsComponent));
		// These items wrap the same ChangeToolAction objects as the SVGToolBar buttons, so picking
		// a tool in either place runs the same action.
		JCheckBoxMenuItem selectItem = new ToolMenuItem(graphicsComponent.getSelectAction());
		JCheckBoxMenuItem addRectItem = new ToolMenuItem(graphicsComponent.getAddRectAction());
		JCheckBoxMenuItem addEllipseItem = new ToolMenuItem(graphicsComponent.getAddEllipseAction());
		JCheckBoxMenuItem addLineItem = new ToolMenuItem(graphicsComponent.getAddLineAction());
		JCheckBoxMenuItem addPolygonItem = new ToolMenuItem(graphicsComponent.getAddPolygonAction());
		toolsMenu.addSeparator();
		addToolItem(selectItem);
		toolsMenu.addSeparator();
		addToolItem(addRectItem);
		addToolItem(addEllipseItem);
		addToolItem(addLineItem);
		addToolItem(addPolygonItem);
		JMenuItem aboutItem = new JMenuItem("About...");
		aboutItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, ABOUT_MESSAGE, "About Plain SVG", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(ClassLoader.getSystemResource("svg.gif")));
			}
			
		});
		helpMenu.add(aboutItem);
		moveMenu.add(graphicsComponent.getMoveTop());
		moveMenu.add(graphicsComponent.getMoveUp());
		moveMenu.add(graphicsComponent.getMoveDown());
		moveMenu.add(graphicsComponent.getMoveBottom());
		// File and Help are not registered here, so they stay usable while the component is
		// hidden.
		graphicsComponent.addComponentListener(editMenu);
		graphicsComponent.addComponentListener(moveMenu);
		graphicsComponent.addComponentListener(imageMenu);
		graphicsComponent.addComponentListener(zoomMenu);
		graphicsComponent.addComponentListener(toolsMenu);
		imageMenu.add(new AbstractAction("Properties...") {
			
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				graphicsComponent.getPropertiesDialog().setVisible(true);
			}
		
		});
		zoomMenu.add(graphicsComponent.getZoomIn());
		zoomMenu.add(graphicsComponent.getZoomOut());
		add(fileMenu);
		add(editMenu);
		add(moveMenu);
		add(imageMenu);
		add(zoomMenu);
		add(toolsMenu);
		add(helpMenu);
	}

	/**
	 * The ButtonGroup lets at most one tool item be checked at a time.
	 */
	private void addToolItem(JCheckBoxMenuItem item) {
		group.add(item);
		toolsMenu.add(item);
	}
	
	public Action getCloseAction() {
		return closeAction;
	}
}
