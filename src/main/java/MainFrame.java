import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import ru.pritazo.fedorov.plainsvg.gui.ComponentSelectedList;
import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;

public class MainFrame extends JFrame {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Margin in pixels kept on each side of the drawing component.
	 */
	public static final int FIELD = 20;
	private static final int DEFAULT_WIDTH = 1020;
	private static final int DEFAULT_HEIGHT = 730;
	
	private final LookingPanel backgroundPanel;
	private final GraphicsComponent component = new GraphicsComponent();
	private final SVGMenuBar menubar = new SVGMenuBar(component, this);
	private final ComponentSelectedList selectedList = component.getSelectedList();
	private final SVGToolBar toolbar = new SVGToolBar(component);
	private final PropertiesToolbar propertiesToolbar = new PropertiesToolbar(component);
	private final JPanel leftPanel = new JPanel();
	private final JToolBar mainToolBar = new MainToolBar(component);
						
	/**
	 * Keeps its own size equal to the watched component plus a FIELD margin on every side, so the
	 * scroll pane can scroll over the whole canvas with a border. For example, an 800x600
	 * component gives an 840x640 panel.
	 */
	private class LookingPanel extends JPanel implements ComponentListener {
		private static final long serialVersionUID = 1L;
		private JComponent comp;
		
		public LookingPanel(JComponent comp) {
			this.comp = comp;
			int w = comp.getWidth();
			int h = comp.getHeight();
			Dimension boundedDim = new Dimension(w + FIELD * 2, h + FIELD * 2);
			setSize(boundedDim);
			this.setPreferredSize(boundedDim);
		}


		public void componentHidden(ComponentEvent e) {		
		}


		public void componentMoved(ComponentEvent e) {
		}


		/**
		 * Recomputed on every resize of the component. The enclosing JScrollPane reads the
		 * preferred size, so its scrollbars follow the new extent.
		 */
		public void componentResized(ComponentEvent e) {
			int w = comp.getWidth();
			int h = comp.getHeight();
			Dimension boundedDim = new Dimension(w + FIELD * 2, h + FIELD * 2);
			setSize(boundedDim);
			this.setPreferredSize(boundedDim);
		}


		public void componentShown(ComponentEvent e) {
		}

	}

	private MainFrame() {
		super("Plain SVG");
		setIconImage(new ImageIcon(ClassLoader.getSystemResource("svg.gif")).getImage());
		backgroundPanel = new LookingPanel(component);
		setPositionAndSize();
		addMainElements();
		component.getElementList().addModelChangedListener(component.getSuperListener());
		selectedList.addSelectionChangedListener(propertiesToolbar);
		setMinimumSize(new Dimension(700, 400));

		// Hiding the component fires componentHidden to the menus registered in SVGMenuBar, so
		// they start disabled.
		component.setVisible(false);
		// Closing is routed through the Exit action, which may offer to save. The window stays
		// open unless that action exits.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				menubar.getCloseAction().actionPerformed(new ActionEvent(e.getSource(), e.getID(), ""));
			}
		});
	}

	private void setPositionAndSize() {
		setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		setLocation(0, 0);
	}

	private void addMainElements() {
		setJMenuBar(menubar);
		leftPanel.add(toolbar);
		this.getContentPane().add(leftPanel, BorderLayout.WEST);
		// A null layout keeps the component at its own size and at the FIELD offset set below,
		// instead of being stretched by a layout manager.
		backgroundPanel.setLayout(null);
		backgroundPanel.add(component);
		component.addComponentListener(backgroundPanel);
		component.setLocation(FIELD, FIELD);
		this.getContentPane().add(propertiesToolbar, BorderLayout.SOUTH);
		this.getContentPane().add(mainToolBar, BorderLayout.NORTH);
		this.getContentPane().add(new JScrollPane(backgroundPanel), BorderLayout.CENTER);
	}
	
	public static void main(String[] args) {
		new MainFrame().setVisible(true);
	}

}
