/*
 * Starts a main frame with the Gui helpers and checks what the drawing tools, selection, markers,
 * properties toolbar and About box leave in the GraphicsComponent. The checks read its element,
 * selection and marker lists, and the bounds from getMinRect. Each expected rectangle can be
 * worked out from the numbers of the drags before it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGShape;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGStroked;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;
import ru.pritazo.fedorov.plainsvg.presentation.elements.LinePresentation;
import ru.pritazo.fedorov.plainsvg.presentation.elements.PolygonPresentation;
import ru.pritazo.fedorov.plainsvg.presentation.elements.RectanglePresentation;
import ru.pritazo.fedorov.plainsvg.presentation.markers.Marker;

/**
 * The start, the drawing tools, the selection tool, the properties toolbar and About.
 */
class DrawingTest {

	/**
	 * Every test sets this, through Gui.start or startWithImage, and close disposes it afterwards.
	 */
	private MainFrame frame;

	@AfterEach
	void close() {
		Gui.edt(() -> frame.dispose());
	}

	private GraphicsComponent startWithImage() {
		frame = Gui.startWithImage();
		return Gui.component(frame);
	}

	/**
	 * Compares marker centres within 1e-9, because positions after moves and resizes are computed
	 * in doubles.
	 */
	private boolean hasMarkerAt(GraphicsComponent c, double x, double y) {
		for (Marker<?> marker : c.getMarkerList()) {
			if (Math.abs(marker.getCircle().getCenterX() - x) < 1e-9 && Math.abs(marker.getCircle().getCenterY() - y) < 1e-9) {
				return true;
			}
		}
		return false;
	}

	@Test
	void startShowsMenusDisabledUntilAnImageIsOpen() {
		frame = Gui.start();
		JMenuBar bar = frame.getJMenuBar();
		// Adds + after each enabled menu and - after each disabled one, so a single assertion
		// checks both the order and the state of all menus.
		String names = "";
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu menu = bar.getMenu(i);
			names += menu.getText() + (menu.isEnabled() ? "+ " : "- ");
		}
		assertEquals("File+ Edit- Move- Image- Zoom- Tools- Help+ ", names);
		assertFalse(Gui.component(frame).isVisible());
	}

	@Test
	void toolsDrawSelectAndHandBackToSelection() {
		GraphicsComponent c = startWithImage();
		Gui.edt(() -> Gui.button(frame, "Rectangle").doClick());
		assertTrue(Gui.button(frame, "Rectangle").isSelected());
		assertTrue(Gui.menuItem(frame, "Tools", "Rectangle").isSelected());
		// With the flag set, a drag of 30 across and only 10 down is expected to give a 30 by 30
		// square.
		Gui.drag(c, 10, 10, 40, 20, true);
		ElementPresentation<?> rect = c.getElementList().get(0);
		assertEquals(new Rectangle2D.Double(10, 10, 30, 30), rect.getMinRect());
		// A finished shape becomes the only selection, with its markers shown. The tool returns to
		// Select in both the toolbar and the menu.
		assertSame(rect, c.getSelectedList().get(0));
		assertEquals(rect.getMarkers().size(), c.getMarkerList().size());
		assertTrue(Gui.button(frame, "Select").isSelected());
		assertTrue(Gui.menuItem(frame, "Tools", "Select").isSelected());
		assertFalse(Gui.button(frame, "Rectangle").isSelected());
		assertFalse(Gui.menuItem(frame, "Tools", "Rectangle").isSelected());

		Gui.edt(() -> c.getAddEllipseAction().actionPerformed(null));
		Gui.drag(c, 100, 100, 160, 120, false);
		// Without the flag, the bounds follow the drag: 160 - 100 by 120 - 100 gives 60 by 20.
		assertEquals(new Rectangle2D.Double(100, 100, 60, 20), c.getElementList().get(1).getMinRect());
		Gui.edt(() -> c.getAddLineAction().actionPerformed(null));
		Gui.drag(c, 200, 200, 250, 260, false);
		assertEquals(new Rectangle2D.Double(200, 200, 50, 60), c.getElementList().get(2).getMinRect());
		// Each new shape replaces the selection instead of adding to it.
		assertEquals(1, c.getSelectedList().size());

		// A press and release with no drag draws nothing.
		Gui.edt(() -> c.getAddRectAction().actionPerformed(null));
		Gui.click(c, 300, 300, false);
		assertEquals(3, c.getElementList().size());
		assertTrue(Gui.button(frame, "Select").isSelected());
	}

	@Test
	void polygonClosesNearItsFirstVertexAndNeedsThree() {
		GraphicsComponent c = startWithImage();
		Gui.edt(() -> c.getAddPolygonAction().actionPerformed(null));
		// After three clicks on an open polygon, the element list already holds three entries.
		Gui.click(c, 100, 100, false);
		Gui.click(c, 200, 100, false);
		Gui.click(c, 150, 200, false);
		assertEquals(3, c.getElementList().size());
		// (103, 102) lies about 3.6 from the first vertex, close enough to close the polygon. The
		// open entries give way to one selected polygon of three vertices.
		Gui.click(c, 103, 102, false);
		assertEquals(1, c.getElementList().size());
		PolygonPresentation polygon = (PolygonPresentation) c.getElementList().get(0);
		assertEquals(3, polygon.getModelElement().getPointList().size());
		assertSame(polygon, c.getSelectedList().get(0));
		assertTrue(Gui.button(frame, "Select").isSelected());

		Gui.edt(() -> c.getAddPolygonAction().actionPerformed(null));
		Gui.click(c, 300, 300, false);
		Gui.click(c, 400, 300, false);
		// (300, 301) closes the second polygon after only two vertices, so nothing is added and
		// nothing stays selected.
		Gui.click(c, 300, 301, false);
		assertEquals(1, c.getElementList().size());
		assertEquals(0, c.getSelectedList().size());
	}

	@Test
	void clickAndControlClickSelect() {
		GraphicsComponent c = startWithImage();
		Gui.edt(() -> c.getAddRectAction().actionPerformed(null));
		Gui.drag(c, 10, 10, 100, 100, false);
		Gui.edt(() -> c.getAddRectAction().actionPerformed(null));
		// The squares overlap from 50 to 100 on both axes. The later one in the list counts as the
		// top one.
		Gui.drag(c, 50, 50, 150, 150, false);
		ElementPresentation<?> bottom = c.getElementList().get(0);
		ElementPresentation<?> top = c.getElementList().get(1);
		Gui.click(c, 20, 20, false);
		assertEquals(1, c.getSelectedList().size());
		assertSame(bottom, c.getSelectedList().get(0));
		Gui.click(c, 70, 70, false);
		assertSame(top, c.getSelectedList().get(0));
		assertEquals(1, c.getSelectedList().size());
		// With the flag, a click adds to the selection. At (140, 140), which is inside only the
		// top square, it removes that square again.
		Gui.click(c, 20, 20, true);
		assertEquals(2, c.getSelectedList().size());
		Gui.click(c, 140, 140, true);
		assertEquals(1, c.getSelectedList().size());
		assertSame(bottom, c.getSelectedList().get(0));
		// A plain click on empty space clears the selection and its markers.
		Gui.click(c, 400, 400, false);
		assertEquals(0, c.getSelectedList().size());
		assertEquals(0, c.getMarkerList().size());
	}

	@Test
	void rubberBandSelectsWhatLiesWhollyInsideEvenAfterAMove() {
		GraphicsComponent c = startWithImage();
		Gui.edt(() -> c.getAddLineAction().actionPerformed(null));
		Gui.drag(c, 10, 10, 50, 50, false);
		Gui.edt(() -> c.getAddPolygonAction().actionPerformed(null));
		Gui.click(c, 100, 100, false);
		Gui.click(c, 140, 100, false);
		Gui.click(c, 120, 140, false);
		Gui.click(c, 100, 100, false);
		// Dragging from inside the just-closed triangle moves it by (200, 200), so its 40 by 40
		// bounds go from (100, 100) to (300, 300).
		Gui.drag(c, 120, 110, 320, 310, false);
		assertEquals(new Rectangle2D.Double(300, 300, 40, 40), c.getElementList().get(1).getMinRect());

		// A drag that starts on empty space draws a band. The band selects the line, which lies
		// wholly inside it, and is cleared on release.
		Gui.drag(c, 5, 5, 60, 60, false);
		assertEquals(1, c.getSelectedList().size());
		assertTrue(c.getSelectedList().get(0) instanceof LinePresentation);
		assertTrue(c.getTempSelectionRect().isEmpty());
		// The band has to contain the moved bounds, not the triangle's first place.
		Gui.drag(c, 290, 290, 350, 350, false);
		assertEquals(1, c.getSelectedList().size());
		assertTrue(c.getSelectedList().get(0) instanceof PolygonPresentation);
		// (0, 0) to (30, 30) holds only part of the line, which does not select it.
		Gui.drag(c, 0, 0, 30, 30, false);
		assertEquals(0, c.getSelectedList().size());
	}

	@Test
	void dragMovesTheSelectionAndMarkersResizeAndRotate() {
		GraphicsComponent c = startWithImage();
		Gui.edt(() -> c.getAddRectAction().actionPerformed(null));
		Gui.drag(c, 100, 100, 200, 150, false);
		RectanglePresentation rect = (RectanglePresentation) c.getElementList().get(0);
		// A drag inside the selected rectangle moves it by (20, 10).
		Gui.drag(c, 150, 120, 170, 130, false);
		assertEquals(new Rectangle2D.Double(120, 110, 100, 50), rect.getMinRect());
		// The bottom-right corner of the moved rectangle, dragged further out.
		Gui.drag(c, 220, 160, 240, 180, false);
		// The corner moves by (20, 20), giving 120 by 70, and a marker follows it to its new
		// place.
		assertEquals(new Rectangle2D.Double(120, 110, 120, 70), rect.getMinRect());
		assertTrue(hasMarkerAt(c, 240, 180));

		// The green marker stands 20 above the top edge; a quarter turn about the centre.
		Gui.edt(() -> Gui.mouse(c, MouseEvent.MOUSE_MOVED, 180, 90, false));
		assertFalse(Cursor.getDefaultCursor().equals(c.getCursor()));
		// The centre is (180, 145). The marker starts straight above it at (180, 90) and ends
		// straight to its right at (250, 145). That is a quarter turn, so the 120 by 70 bounds
		// become 70 by 120 about the same centre.
		Gui.drag(c, 180, 90, 250, 145, false);
		Rectangle2D turned = rect.getMinRect();
		assertEquals(70, turned.getWidth(), 1e-6);
		assertEquals(120, turned.getHeight(), 1e-6);
		assertEquals(180, turned.getCenterX(), 1e-6);
		assertEquals(145, turned.getCenterY(), 1e-6);
		// The turn is kept in the transform, so the model rectangle keeps its width of 120.
		assertEquals(120, rect.getModelElement().getWidth(), 1e-9);
	}

	@Test
	void propertiesToolbarShowsAndAppliesTheSelectedElementsProperties() {
		GraphicsComponent c = startWithImage();
		Gui.edt(() -> c.getAddRectAction().actionPerformed(null));
		Gui.drag(c, 10, 10, 100, 100, false);
		// The stroke width field is the text field two levels below the PropertiesToolbar, and it
		// shows the SVGStroked default of 1.0.
		JTextField width = Gui.find(frame, JTextField.class, f -> f.getParent().getParent() instanceof PropertiesToolbar);
		assertEquals("1.0", width.getText());
		SVGStroked stroked = (SVGStroked) c.getSelectedList().get(0).getModelElement();

		Gui.edt(() -> width.setText("4.5"));
		Gui.edt(() -> Gui.button(frame, "OK").doClick());
		assertEquals(4.5, stroked.getStrokeWidth());

		String[] message = new String[1];
		Gui.edt(() -> width.setText("wide"));
		// Answers the error message with OK and keeps its text. The bad number leaves the width at
		// 4.5.
		Gui.answer("OK", message);
		Gui.edt(() -> Gui.button(frame, "OK").doClick());
		assertEquals("Invalid number: wide", message[0]);
		assertEquals(4.5, stroked.getStrokeWidth());

		// Set up before the fill button opens the colour chooser: it picks red and confirms.
		Gui.whenDialogShows(dialog -> {
			Gui.find(dialog, JColorChooser.class, ch -> true).setColor(Color.RED);
			Gui.button(dialog, "OK").doClick();
		});
		Gui.edt(() -> Gui.button(frame, PropertiesToolbar.COLOR_OF_FILL).doClick());
		assertEquals(Color.RED, ((SVGShape) stroked).getFill());

		// Cancel in either chooser changes nothing, with a blue line selected before the rectangle.
		Gui.edt(() -> c.getAddLineAction().actionPerformed(null));
		Gui.drag(c, 150, 10, 250, 100, false);
		Gui.edt(() -> {
			((SVGStroked) c.getSelectedList().get(0).getModelElement()).setStroke(Color.BLUE);
			c.getSelectAction().actionPerformed(null);
		});
		Gui.click(c, 50, 50, true);
		assertEquals(2, c.getSelectedList().size());
		// Clears the changed flag, so isChanged below shows whether cancelling touched the image.
		Gui.edt(() -> c.setChanged(false));
		for (String chooser : new String[] {PropertiesToolbar.COLOR_OF_STROKE, PropertiesToolbar.COLOR_OF_FILL}) {
			Gui.answer("Cancel", null);
			Gui.edt(() -> Gui.button(frame, chooser).doClick());
		}
		assertEquals(Color.BLACK, stroked.getStroke());
		assertEquals(Color.RED, ((SVGShape) stroked).getFill());
		assertFalse(c.isChanged());

		Gui.edt(() -> Gui.mouse(c, MouseEvent.MOUSE_MOVED, 12, 57, false));
		// Moving the mouse puts its position into the X and Y labels.
		assertNotNull(Gui.find(frame, JLabel.class, l -> "X: 12.0".equals(l.getText())));
		assertNotNull(Gui.find(frame, JLabel.class, l -> "Y: 57.0".equals(l.getText())));
	}

	@Test
	void aboutShowsTheMessageWithTheIcon() {
		frame = Gui.start();
		Object[] shown = new Object[2];
		Gui.whenDialogShows(dialog -> {
			JOptionPane pane = Gui.find(dialog, JOptionPane.class, p -> true);
			shown[0] = pane.getMessage();
			shown[1] = pane.getIcon();
			Gui.button(dialog, "OK").doClick();
		});
		Gui.edt(() -> Gui.menuItem(frame, "Help", "About...").doClick());
		assertTrue(String.valueOf(shown[0]).contains("Plain SVG - simple SVG-editor"));
		assertNotNull(shown[1]);
	}

}
