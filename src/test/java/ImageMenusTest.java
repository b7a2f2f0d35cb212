/*
 * Each test starts the editor through Gui, sets up state on the event thread and then clicks menu
 * items through perform, checking element order, selection, markers, scale and sizes. The helpers
 * share the frame and c fields, which each test sets first, and close disposes that frame after
 * every test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.gui.PropertiesDialog;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;

/**
 * The Edit, Move, Zoom and Image menus.
 */
class ImageMenusTest {

	private MainFrame frame;
	private GraphicsComponent c;

	@AfterEach
	void close() {
		Gui.edt(() -> frame.dispose());
	}

	/** Starts with a new image and four rectangles, a to d, drawn in that order. */
	private List<ElementPresentation<?>> startWithFourRectangles() {
		// The frame and component are kept in fields so that select, perform, order and close can
		// all reach them.
		frame = Gui.startWithImage();
		c = Gui.component(frame);
		for (int i = 0; i < 4; i++) {
			Gui.edt(() -> c.getAddRectAction().actionPerformed(null));
			// Rectangle i spans x from 10 + 20i to 100 + 20i, so all four cover x = 70 to 100 and
			// overlap there.
			Gui.drag(c, 10 + 20 * i, 10, 100 + 20 * i, 100, false);
		}
		// The element list is in drawing order, so index 0 is a, the first drawn, and index 3 is
		// d, the last.
		return order();
	}

	/**
	 * Sets the selection directly, clearing it first, so the selection keeps the order the
	 * arguments are given in.
	 */
	private void select(ElementPresentation<?>... elems) {
		Gui.edt(() -> {
			c.getSelectedList().clear();
			for (ElementPresentation<?> elem : elems) {
				c.getSelectedList().add(elem);
			}
		});
	}

	private void perform(String menu, String item) {
		Gui.edt(() -> Gui.menuItem(frame, menu, item).doClick());
	}

	private List<ElementPresentation<?>> order() {
		// Copies the list, so a result kept for later comparison does not follow further changes.
		List<ElementPresentation<?>> order = new ArrayList<ElementPresentation<?>>();
		c.getElementList().forEach(order::add);
		return order;
	}

	@Test
	void deleteRemovesTheSelectionAndSelectAllSelectsEverything() {
		List<ElementPresentation<?>> e = startWithFourRectangles();
		select(e.get(1), e.get(2));
		perform("Edit", "Delete");
		assertEquals(List.of(e.get(0), e.get(3)), order());
		assertEquals(0, c.getSelectedList().size());
		assertEquals(0, c.getMarkerList().size());
		perform("Edit", "Select All");
		assertEquals(List.of(e.get(0), e.get(3)), new ArrayList<ElementPresentation<?>>(c.getSelectedList()));
		assertEquals(18, c.getMarkerList().size());
	}

	@Test
	void moveChangesTheDrawingOrderKeepingTheSelectionsOwnOrder() {
		List<ElementPresentation<?>> e = startWithFourRectangles();
		ElementPresentation<?> a = e.get(0), b = e.get(1), cc = e.get(2), d = e.get(3);
		select(a, cc);
		perform("Move", "Top");
		assertEquals(List.of(b, d, a, cc), order());
		perform("Move", "Bottom");
		assertEquals(List.of(a, cc, b, d), order());
		// Up moves the selected pair past the next unselected element: a, cc, b, d becomes b, a,
		// cc, d.
		perform("Move", "Up");
		assertEquals(List.of(b, a, cc, d), order());
		perform("Move", "Up");
		assertEquals(List.of(b, d, a, cc), order());
		// Already at the top: nothing moves past another selected element.
		perform("Move", "Up");
		assertEquals(List.of(b, d, a, cc), order());
		perform("Move", "Down");
		assertEquals(List.of(b, a, cc, d), order());
		perform("Move", "Down");
		assertEquals(List.of(a, cc, b, d), order());

		// What is drawn on top is picked first.
		Gui.click(c, 75, 50, false);
		// Point (75, 50) lies inside all four rectangles, and d is last in the order, so d is
		// picked.
		assertSame(d, c.getSelectedList().get(0));
	}

	@Test
	void zoomScalesTheImageAndTheToolsStayOnThePointer() {
		startWithFourRectangles();
		perform("Zoom", "Zoom In");
		// Zoom In doubles the scale, and the component grows from the 800 by 600 image to 1600 by
		// 1200.
		assertEquals(2, c.getScale());
		assertEquals(1600, c.getWidth());
		assertEquals(1200, c.getHeight());
		assertTrue(c.getParent().getPreferredSize().width >= 1600);
		Gui.edt(() -> c.getAddRectAction().actionPerformed(null));
		// Gui.mouse multiplies image points by the scale, so this drag sends pixels 600 to 700;
		// the rectangle still comes out at image point 300, 300, which shows the tool divides by
		// the scale.
		Gui.drag(c, 300, 300, 350, 320, false);
		ElementPresentation<?> drawn = c.getElementList().get(4);
		assertEquals(new Rectangle2D.Double(300, 300, 50, 20), drawn.getMinRect());
		// The click on an empty point clears the selection, so the next click must pick the new
		// rectangle by itself.
		Gui.click(c, 500, 500, false);
		Gui.click(c, 340, 310, false);
		assertSame(drawn, c.getSelectedList().get(0));
		perform("Zoom", "Zoom Out");
		perform("Zoom", "Zoom Out");
		assertEquals(0.5, c.getScale());
		assertEquals(400, c.getWidth());
		Gui.drag(c, 340, 310, 360, 330, false);
		// At scale 0.5, dragging the selected rectangle by (20, 20) image units moves its corner
		// from 300, 300 to 320, 320.
		assertEquals(new Rectangle2D.Double(320, 320, 50, 20), drawn.getMinRect());
	}

	@Test
	void propertiesDialogSetsAPositiveImageSize() {
		frame = Gui.startWithImage();
		c = Gui.component(frame);
		PropertiesDialog dialog = c.getPropertiesDialog();
		JTextField width = Gui.find(dialog.getContentPane(), JTextField.class, f -> true);
		// The height field is the first text field found that is not the width field.
		JTextField height = Gui.find(dialog.getContentPane(), JTextField.class, f -> f != width);

		String[] message = new String[1];
		Object[] seen = new Object[2];
		Gui.whenDialogShows(shown -> {
			seen[0] = width.getText();
			width.setText("-5");
			// The error dialog that OK opens is registered before clicking, so the watcher answers
			// it while this handler still waits.
			Gui.answer("OK", message);
			Gui.button(shown, "OK").doClick();
			seen[1] = shown.isVisible();
			Gui.button(shown, "Cancel").doClick();
		});
		// The checks below read what the watcher wrote, so they rely on perform returning only
		// after the dialog has closed.
		perform("Image", "Properties...");
		assertEquals("800.0", seen[0]);
		assertEquals("Width and height must be positive numbers", message[0]);
		assertEquals(true, seen[1]);
		assertEquals(800, c.getWidth());
		assertFalse(c.isChanged());

		Gui.whenDialogShows(shown -> {
			width.setText("1000");
			height.setText("250.5");
			Gui.button(shown, "OK").doClick();
		});
		perform("Image", "Properties...");
		assertFalse(dialog.isVisible());
		assertEquals(1000, c.getWidth());
		// A height of 250.5 gives a component height of 251.
		assertEquals(251, c.getHeight());
		assertTrue(c.isChanged());
		// The preferred width of the surrounding panel is the image width plus MainFrame.FIELD
		// twice.
		assertEquals(1000 + 2 * MainFrame.FIELD, ((JPanel) c.getParent()).getPreferredSize().width);
	}

}
