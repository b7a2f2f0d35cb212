/*
 * Holds the open image: its elements, the selection and the markers drawn over it, its size,
 * scale, file and changed flag, and the actions that work on it. Mouse events are divided by the
 * scale and handed to the current tool. paintComponent draws the scaled elements, then the rubber
 * band, then the markers. Element changes reach SuperListener, which sets the changed flag and
 * repaints. newImage resets all of this and must run before mouse events arrive, because it sets
 * the first tool.
 */
package ru.pritazo.fedorov.plainsvg.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;

import javax.swing.Action;
import javax.swing.JComponent;

import ru.pritazo.fedorov.plainsvg.MousePoint;
import ru.pritazo.fedorov.plainsvg.gui.actions.ChangeToolAction;
import ru.pritazo.fedorov.plainsvg.gui.actions.move.MoveAction;
import ru.pritazo.fedorov.plainsvg.gui.actions.zoom.ZoomAction;
import ru.pritazo.fedorov.plainsvg.gui.actions.file.NewAction;
import ru.pritazo.fedorov.plainsvg.gui.actions.file.OpenAction;
import ru.pritazo.fedorov.plainsvg.gui.actions.file.SaveAction;
import ru.pritazo.fedorov.plainsvg.gui.actions.file.SaveAsAction;
import ru.pritazo.fedorov.plainsvg.model.ElementList;
import ru.pritazo.fedorov.plainsvg.model.listeners.ElementChangedListener;
import ru.pritazo.fedorov.plainsvg.model.listeners.ModelChangedListener;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;
import ru.pritazo.fedorov.plainsvg.presentation.markers.Marker;
import ru.pritazo.fedorov.plainsvg.tools.CreateEllipseTool;
import ru.pritazo.fedorov.plainsvg.tools.CreateLineTool;
import ru.pritazo.fedorov.plainsvg.tools.CreatePolygonTool;
import ru.pritazo.fedorov.plainsvg.tools.CreateRectangleTool;
import ru.pritazo.fedorov.plainsvg.tools.SelectionTool;
import ru.pritazo.fedorov.plainsvg.tools.Tool;

/**
 * Draws the image and hands every mouse event to the current tool, in image coordinates. Its size
 * is the image size times the scale.
 */
public class GraphicsComponent extends JComponent {

	private static final long serialVersionUID = 1L;
	/**
	 * Drawing order: the paint loop walks this list from the start, so later elements are painted
	 * over earlier ones.
	 */
	private final ElementList<ElementPresentation<?>> elementList = new ElementList<ElementPresentation<?>>();
	/**
	 * Rebuilt by the selection on each change and painted last, over everything else.
	 */
	private final ElementList<Marker<?>> markerList = new ElementList<Marker<?>>();
	private final ComponentSelectedList selectedList = new ComponentSelectedList(this);
	/**
	 * The rubber band in image coordinates; it is drawn only while it is not empty.
	 */
	private final Rectangle2D tempSelectionRect = new Rectangle2D.Double();
	private final SuperListener superListener = new SuperListener();
	/**
	 * Moved on every move or drag before the tool sees the event, so its listeners learn the new
	 * position first.
	 */
	private final MousePoint mousePoint = new MousePoint();
	/**
	 * Screen pixels per image unit; the zoom actions multiply it by 2 or 0.5.
	 */
	private double scale = 1;
	private double imageWidth;
	private double imageHeight;
	private File file;
	/**
	 * Set by SuperListener and by the properties dialog; cleared by newImage and after a save or
	 * open.
	 */
	private boolean changed;
	/**
	 * Must be set before any mouse event arrives, since the adapter calls it without a null check;
	 * newImage sets it.
	 */
	private Tool currentTool;

	/**
	 * Each tool action owns one tool instance, so switching back to a tool reuses the same object.
	 */
	private final ChangeToolAction selectAction = new ChangeToolAction(this, new SelectionTool(this), "Select", "select.gif");
	private final ChangeToolAction addRectAction = new ChangeToolAction(this, new CreateRectangleTool(this), "Rectangle", "rectangle.gif");
	private final ChangeToolAction addEllipseAction = new ChangeToolAction(this, new CreateEllipseTool(this), "Ellipse", "ellipse.gif");
	private final ChangeToolAction addLineAction = new ChangeToolAction(this, new CreateLineTool(this), "Line", "line.gif");
	private final ChangeToolAction addPolygonAction = new ChangeToolAction(this, new CreatePolygonTool(this), "Polygon", "polygon.gif");
	private final Action newAction = new NewAction(this);
	private final Action openAction = new OpenAction(this);
	private final Action saveAction = new SaveAction(this);
	private final Action saveAsAction = new SaveAsAction(this);
	private final Action moveTop = new MoveAction(this, MoveAction.TOP);
	private final Action moveUp = new MoveAction(this, MoveAction.UP);
	private final Action moveDown = new MoveAction(this, MoveAction.DOWN);
	private final Action moveBottom = new MoveAction(this, MoveAction.BOTTOM);
	private final Action zoomIn = new ZoomAction(this, "Zoom In", "zoom in.gif", 2);
	private final Action zoomOut = new ZoomAction(this, "Zoom Out", "zoom out.gif", 0.5);
	/**
	 * Enabled only while an image is open, like the menus that show them.
	 */
	private final Action[] imageActions = {saveAction, saveAsAction, moveTop, moveUp, moveDown, moveBottom, zoomIn, zoomOut};
	/**
	 * Built once and reused; it reads the image size each time it is shown.
	 */
	private final PropertiesDialog propertiesDialog = new PropertiesDialog(this);

	/**
	 * Repaints and marks the image as changed on every change of the elements.
	 */
	public class SuperListener implements ModelChangedListener, ElementChangedListener {

		/**
		 * A change in a list's membership or order is handled like a change of one element.
		 */
		public void modelChanged() {
			elementChanged();
		}

		public void elementChanged() {
			changed = true;
			repaint();
		}

	}

	/**
	 * Hands mouse events to the current tool, in image coordinates.
	 */
	private class ToolMouseAdapter extends MouseAdapter {

		/**
		 * Screen to image: at scale 2, a click at pixel (100, 50) becomes (50, 25).
		 */
		private Point2D toImage(MouseEvent e) {
			return new Point2D.Double(e.getX() / scale, e.getY() / scale);
		}

		public void mouseClicked(MouseEvent e) {
			currentTool.mouseClicked(toImage(e), e.isControlDown());
		}

		public void mousePressed(MouseEvent e) {
			currentTool.mousePressed(toImage(e), e.isControlDown());
		}

		/**
		 * Repaints after the tool, since the rubber band changes without notice.
		 */
		public void mouseReleased(MouseEvent e) {
			currentTool.mouseReleased(toImage(e), e.isControlDown());
			repaint();
		}

		public void mouseEntered(MouseEvent e) {
			currentTool.mouseEntered(toImage(e), e.isControlDown());
		}

		public void mouseExited(MouseEvent e) {
			currentTool.mouseExited(toImage(e), e.isControlDown());
		}

		public void mouseWheelMoved(MouseWheelEvent e) {
			currentTool.mouseWheelMoved(toImage(e), e.isControlDown());
		}

		public void mouseDragged(MouseEvent e) {
			Point2D point = toImage(e);
			// The shared pointer moves before the tool runs. Drags also repaint, because the tool
			// may change the rubber band or the shapes.
			mousePoint.setLocation(point);
			currentTool.mouseDragged(point, e.isControlDown());
			repaint();
		}

		public void mouseMoved(MouseEvent e) {
			Point2D point = toImage(e);
			mousePoint.setLocation(point);
			currentTool.mouseMoved(point, e.isControlDown());
		}

	}

	/**
	 * One adapter serves clicks, motion and the wheel, so every event goes through the same
	 * scaling.
	 */
	public GraphicsComponent() {
		ToolMouseAdapter adapter = new ToolMouseAdapter();
		addMouseListener(adapter);
		addMouseMotionListener(adapter);
		addMouseWheelListener(adapter);
	}

	/**
	 * Empties the image and gives it the size; the selection tool becomes current.
	 */
	public void newImage(double width, double height) {
		// The selection is cleared first; that empties the marker list, so no markers of the
		// removed elements remain.
		selectedList.clear();
		elementList.clear();
		setImageSize(width, height);
		// The file and the changed flag are reset after the list changes above, whose
		// notifications set the flag when SuperListener listens to the lists.
		file = null;
		changed = false;
		setDefaultCurrentTool();
		// Showing the component enables the image actions through the setVisible override.
		setVisible(true);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Ties the image actions to visibility: hiding the component disables save, move and zoom.
		for (Action action : imageActions) {
			action.setEnabled(visible);
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Works on a copy, so the hints, colour and stroke set here do not leak into the caller's
		// Graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, getWidth(), getHeight());
		// Elements are painted in image coordinates, markers scale only their centres.
		for (ElementPresentation<?> elem : elementList) {
			// A fresh copy per element, so one element's scale and transform never carry over to
			// the next.
			Graphics2D elementGraphics = (Graphics2D) g2.create();
			elementGraphics.scale(scale, scale);
			elementGraphics.transform(elem.getTransform());
			elem.paint(elementGraphics, scale);
			elementGraphics.dispose();
		}
		if (!tempSelectionRect.isEmpty()) {
			g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(1));
			// The shape is scaled instead of the Graphics, so the outline stays one pixel wide at
			// any zoom; at scale 2, a stroke of 1 on scaled Graphics would be two pixels wide.
			g2.draw(AffineTransform.getScaleInstance(scale, scale).createTransformedShape(tempSelectionRect));
		}
		for (Marker<?> marker : markerList) {
			// Markers get the unscaled Graphics plus the scale, and they are drawn after the
			// elements so they stay on top.
			marker.paint(g2, scale);
		}
		g2.dispose();
	}

	/**
	 * Makes the tool current: the old one is told setCurrent(false), the new one setCurrent(true).
	 */
	public void setCurrentTool(Tool tool) {
		if (currentTool != null) {
			currentTool.setCurrent(false);
		}
		currentTool = tool;
		// tool must not be null, since it is told setCurrent(true) at once.
		tool.setCurrent(true);
	}

	public void setDefaultCurrentTool() {
		setCurrentTool(selectAction.getTool());
	}

	public ElementList<ElementPresentation<?>> getElementList() {
		return elementList;
	}

	public ComponentSelectedList getSelectedList() {
		return selectedList;
	}

	public ElementList<Marker<?>> getMarkerList() {
		return markerList;
	}

	public Rectangle2D getTempSelectionRect() {
		return tempSelectionRect;
	}

	public SuperListener getSuperListener() {
		return superListener;
	}

	public MousePoint getMousePoint() {
		return mousePoint;
	}

	public double getScale() {
		return scale;
	}

	/**
	 * The component's pixel size is recomputed from the image size right away.
	 */
	public void setScale(double scale) {
		this.scale = scale;
		updateSize();
	}

	public double getImageWidth() {
		return imageWidth;
	}

	public double getImageHeight() {
		return imageHeight;
	}

	/**
	 * Only the size changes; the elements keep their coordinates.
	 */
	public void setImageSize(double width, double height) {
		imageWidth = width;
		imageHeight = height;
		updateSize();
	}

	private void updateSize() {
		// Rounded up so the last partial pixel is kept: a 333-unit width at scale 0.5 gives 166.5,
		// which becomes 167 pixels.
		setSize((int) Math.ceil(imageWidth * scale), (int) Math.ceil(imageHeight * scale));
		repaint();
	}

	/**
	 * The file the image was opened from or saved to; null for a new image.
	 */
	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * True when the image has changed since it was made, opened or saved.
	 */
	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public ChangeToolAction getSelectAction() {
		return selectAction;
	}

	public ChangeToolAction getAddRectAction() {
		return addRectAction;
	}

	public ChangeToolAction getAddEllipseAction() {
		return addEllipseAction;
	}

	public ChangeToolAction getAddLineAction() {
		return addLineAction;
	}

	public ChangeToolAction getAddPolygonAction() {
		return addPolygonAction;
	}

	public Action getNewAction() {
		return newAction;
	}

	public Action getOpenAction() {
		return openAction;
	}

	public Action getSaveAction() {
		return saveAction;
	}

	public Action getSaveAsAction() {
		return saveAsAction;
	}

	public Action getMoveTop() {
		return moveTop;
	}

	public Action getMoveUp() {
		return moveUp;
	}

	public Action getMoveDown() {
		return moveDown;
	}

	public Action getMoveBottom() {
		return moveBottom;
	}

	public Action getZoomIn() {
		return zoomIn;
	}

	public Action getZoomOut() {
		return zoomOut;
	}

	public PropertiesDialog getPropertiesDialog() {
		return propertiesDialog;
	}

}
