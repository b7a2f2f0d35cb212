/*
 * Checks the File actions of a GraphicsComponent: New, Open, Save and the exit prompt. Each file
 * chooser and message dialog is answered by a handler set up before the action that opens it.
 * Tests that need a second frame keep both in frames, and close disposes them all. Files are
 * written to a fresh temporary directory for each test. Drawings made by draw are compared through
 * attributes, which builds the DOM element of each element.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.gui.actions.file.AbstractSaveAction;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGShape;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;

/**
 * The File menu: New, Open, Save, Save As and Exit.
 */
class FileTest {

	@TempDir
	Path dir;

	private final List<MainFrame> frames = new ArrayList<MainFrame>();

	@AfterEach
	void close() {
		Gui.edt(() -> frames.forEach(MainFrame::dispose));
	}

	private GraphicsComponent start() {
		MainFrame frame = Gui.start();
		frames.add(frame);
		return Gui.component(frame);
	}

	private GraphicsComponent startWithImage() {
		GraphicsComponent c = start();
		// New gives an empty image, which the tests need before they draw.
		Gui.edt(() -> c.getNewAction().actionPerformed(null));
		return c;
	}

	/**
	 * Selects the file in the chooser inside the dialog and approves it.
	 */
	private static void choose(JDialog dialog, File file) {
		JFileChooser chooser = Gui.find(dialog, JFileChooser.class, ch -> true);
		chooser.setSelectedFile(file);
		chooser.approveSelection();
	}

	private static void chooseFile(File file) {
		// Only registers the choice, so it must be called before the action that shows the
		// chooser.
		Gui.whenDialogShows(dialog -> choose(dialog, file));
	}

	/** Opens the file through File > Open; returns the message that refuses it, or null. */
	private static String open(GraphicsComponent c, File file) {
		String[] message = new String[1];
		// refusal is set inside the chooser handler, after the file is chosen. It is interrupted
		// once Open returns, whether or not a message appeared.
		Thread[] refusal = new Thread[1];
		Gui.whenDialogShows(dialog -> {
			choose(dialog, file);
			refusal[0] = Gui.answer("OK", message);
		});
		Gui.edt(() -> c.getOpenAction().actionPerformed(null));
		refusal[0].interrupt();
		return message[0];
	}

	/** Draws one element of each kind, with transforms and colours. */
	private void draw(GraphicsComponent c) {
		Gui.edt(() -> c.getAddRectAction().actionPerformed(null));
		Gui.drag(c, 10, 10, 60, 40, false);
		Gui.edt(() -> c.getAddEllipseAction().actionPerformed(null));
		Gui.drag(c, 100, 100, 160, 130, false);
		Gui.edt(() -> c.getAddLineAction().actionPerformed(null));
		Gui.drag(c, 200, 10, 260, 90, false);
		Gui.edt(() -> c.getAddPolygonAction().actionPerformed(null));
		// The fourth click repeats the first vertex and closes the triangle.
		for (double[] p : new double[][] {{300, 300}, {380, 300}, {340, 360}, {300, 300}}) {
			Gui.click(c, p[0], p[1], false);
		}
		Gui.edt(() -> {
			int i = 0;
			for (ElementPresentation<?> elem : c.getElementList()) {
				// The i-th element, counting from 1, turns by 0.1 × i radians about (50, 50). The
				// shapes get red 10 × i. The line, being only SVGStroked, gets no fill, so the
				// fills are (10, 20, 30), (20, 20, 30) and (40, 20, 30).
				elem.setTransform(AffineTransform.getRotateInstance(0.1 * ++i, 50, 50));
				if (elem.getModelElement() instanceof SVGShape) {
					((SVGShape) elem.getModelElement()).setFill(new Color(10 * i, 20, 30));
				}
			}
		});
	}

	private static List<String> attributes(GraphicsComponent c) throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		List<String> result = new ArrayList<String>();
		for (ElementPresentation<?> elem : c.getElementList()) {
			// Builds each element into one shared new document and records its tag and attributes,
			// so two components compare as lists of strings.
			Element element = elem.getElement(document);
			NamedNodeMap map = element.getAttributes();
			String text = element.getTagName();
			for (int i = 0; i < map.getLength(); i++) {
				text += " " + map.item(i);
			}
			result.add(text);
		}
		return result;
	}

	@Test
	void newShowsAnEmptyDefaultImageWithTheSelectionTool() {
		GraphicsComponent c = start();
		MainFrame frame = frames.get(0);
		// New from the menu shows an 800 by 600 image with every menu enabled.
		Gui.edt(() -> Gui.menuItem(frame, "File", "New").doClick());
		assertTrue(c.isVisible());
		assertEquals(800, c.getWidth());
		assertEquals(600, c.getHeight());
		assertTrue(Gui.button(frame, "Select").isSelected());
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			JMenu menu = frame.getJMenuBar().getMenu(i);
			assertTrue(menu.isEnabled(), menu.getText());
		}
		draw(c);
		String[] message = new String[1];
		// With four unsaved elements, Cancel keeps them. No discards them and clears the markers
		// and the changed flag.
		Gui.answer("Cancel", message);
		Gui.edt(() -> c.getNewAction().actionPerformed(null));
		assertEquals(4, c.getElementList().size());
		Gui.answer("No", message);
		Gui.edt(() -> c.getNewAction().actionPerformed(null));
		assertEquals(0, c.getElementList().size());
		assertEquals(0, c.getMarkerList().size());
		assertFalse(c.isChanged());
	}

	@Test
	void whatSaveWritesOpenReadsBackAndItBehavesAsDrawn() throws Exception {
		GraphicsComponent c = startWithImage();
		draw(c);
		File file = dir.resolve("drawing.svg").toFile();
		// The image has no file yet, so Save asks for one.
		chooseFile(file);
		Gui.edt(() -> c.getSaveAction().actionPerformed(null));
		assertSame(file, c.getFile());
		assertFalse(c.isChanged());
		Element svg = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		assertEquals("svg", svg.getTagName());
		assertEquals("http://www.w3.org/2000/svg", svg.getAttribute("xmlns"));
		assertEquals("800.0", svg.getAttribute("width"));

		GraphicsComponent opened = start();
		chooseFile(file);
		Gui.edt(() -> opened.getOpenAction().actionPerformed(null));
		assertTrue(opened.isVisible());
		// A second frame opens the file, and every element reads back with the same attributes.
		assertEquals(attributes(c), attributes(opened));
		assertEquals(800, opened.getWidth());
		assertFalse(opened.isChanged());

		// The rectangle, rotated by 0.1 about (50, 50), is selected, moved and saved again.
		ElementPresentation<?> rect = opened.getElementList().get(0);
		// (35, 25) lies inside the rectangle as it is rotated.
		Gui.click(opened, 35, 25, false);
		assertSame(rect, opened.getSelectedList().get(0));
		assertEquals(rect.getMarkers().size(), opened.getMarkerList().size());
		Gui.drag(opened, 35, 25, 45, 35, false);
		assertTrue(opened.isChanged());
		// Now the image has a file, so Save writes to it without a chooser.
		Gui.edt(() -> opened.getSaveAction().actionPerformed(null));
		assertFalse(opened.isChanged());
		// The matrix starts with m00, the order ElementFactory passes to
		// AffineTransform(double[]), so the moved element's transform is what the file holds.
		assertTrue(Files.readString(file.toPath()).contains("matrix(" + rect.getTransform().getScaleX()));
	}

	@Test
	void openRefusesAFileThatIsNotXmlAndReadsAbsentColoursAndFractionalPoints() throws Exception {
		GraphicsComponent c = startWithImage();
		draw(c);
		// Clears the changed flag, so the drawing counts as saved before Open runs.
		Gui.edt(() -> c.setChanged(false));
		File file = dir.resolve("broken.svg").toFile();
		Files.writeString(file.toPath(), "<svg width='10' height='10'><rect");
		// The cut-off markup is refused, and both the drawing and the absent file stay as they
		// were.
		assertTrue(open(c, file).startsWith("Cannot open"));
		assertEquals(4, c.getElementList().size());
		assertNull(c.getFile());

		Files.writeString(file.toPath(), "<svg xmlns='http://www.w3.org/2000/svg' width='400' height='300'>"
				+ "<rect x='20' y='30' width='100' height='60' fill='#ff0000'/>"
				+ "<polygon points='5,1 6.5,1 6.5,2.5 5,2.5' transform='matrix(40 0 0 40 0 0)'/></svg>");
		// null means nothing was refused. The rect has fill #ff0000 and no stroke attribute, which
		// getColor reads as null.
		assertNull(open(c, file));
		SVGShape rect = (SVGShape) c.getElementList().get(0).getModelElement();
		assertEquals(2, c.getElementList().size());
		assertEquals(Color.RED, rect.getFill());
		assertNull(rect.getStroke());
		// The polygon's points, scaled 40 times, span 200 to 260 across and 40 to 100 down, so
		// (250, 90) selects it.
		Gui.click(c, 250, 90, false);
		assertSame(c.getElementList().get(1), c.getSelectedList().get(0));
		Gui.edt(() -> c.getSaveAction().actionPerformed(null));
		// Saving in place writes the null stroke as none.
		assertTrue(Files.readString(file.toPath()).contains("stroke=\"none\""));
	}

	@Test
	void exitAsksToSaveOnlyAChangedImage() {
		GraphicsComponent c = startWithImage();
		AbstractSaveAction exit = (AbstractSaveAction) ((SVGMenuBar) frames.get(0).getJMenuBar()).getCloseAction();
		boolean[] exits = new boolean[1];
		// An unchanged image exits without asking.
		Gui.edt(() -> exits[0] = exit.proposeSave());
		assertTrue(exits[0]);
		draw(c);
		Gui.answer("Cancel", null);
		Gui.edt(() -> exits[0] = exit.proposeSave());
		assertFalse(exits[0]);
		// No exits without saving and leaves the image changed.
		Gui.answer("No", null);
		Gui.edt(() -> exits[0] = exit.proposeSave());
		assertTrue(exits[0]);
		assertTrue(c.isChanged());
		// Yes saves; a new image asks for its file first.
		File file = dir.resolve("exit.svg").toFile();
		// Yes starts saving. The new image has no file, so the chooser handler is registered from
		// inside the first dialog, before the chooser shows.
		Gui.whenDialogShows(dialog -> {
			Gui.button(dialog, "Yes").doClick();
			chooseFile(file);
		});
		Gui.edt(() -> exits[0] = exit.proposeSave());
		assertTrue(exits[0]);
		assertTrue(file.exists());
		assertFalse(c.isChanged());
	}

	@Test
	void imageActionsAreDisabledUntilAnImageIsOpen() {
		GraphicsComponent c = start();
		// Before New, each action that needs an image is disabled, while New and Open are enabled.
		for (Action action : new Action[] {c.getSaveAction(), c.getSaveAsAction(), c.getMoveTop(), c.getMoveUp(),
				c.getMoveDown(), c.getMoveBottom(), c.getZoomIn(), c.getZoomOut()}) {
			assertFalse(action.isEnabled());
		}
		assertTrue(c.getNewAction().isEnabled());
		assertTrue(c.getOpenAction().isEnabled());
		Gui.edt(() -> c.getNewAction().actionPerformed(null));
		assertTrue(c.getSaveAction().isEnabled());
		assertTrue(c.getZoomOut().isEnabled());
	}

}
