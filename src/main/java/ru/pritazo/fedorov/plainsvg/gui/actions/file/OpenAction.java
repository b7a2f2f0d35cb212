/*
 * Opens an SVG file in place of the current image once unsaved changes are dealt with. The root's
 * width and height become the image size, and each direct child whose tag name is a key of the
 * factory map becomes an element. Everything is built before newImage clears the component; then
 * the elements are added in file order, each is given its markers, and the file and a clean state
 * are recorded.
 */
package ru.pritazo.fedorov.plainsvg.gui.actions.file;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;
import ru.pritazo.fedorov.plainsvg.presentation.factories.ElementFactory;
import ru.pritazo.fedorov.plainsvg.presentation.factories.EllipseFactory;
import ru.pritazo.fedorov.plainsvg.presentation.factories.LineFactory;
import ru.pritazo.fedorov.plainsvg.presentation.factories.PolygonFactory;
import ru.pritazo.fedorov.plainsvg.presentation.factories.RectangleFactory;

/**
 * Offers to save a changed image, then reads an SVG file: each child of the root with a factory
 * becomes an element; the others are left out.
 */
public class OpenAction extends AbstractSaveAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Maps a tag name to its factory; a child tag not listed here, such as a group, is skipped.
	 */
	private final Map<String, ElementFactory<?>> factories = new HashMap<String, ElementFactory<?>>();

	public OpenAction(GraphicsComponent component) {
		super(component, "Open...");
		putValue(SMALL_ICON, new ImageIcon(ClassLoader.getSystemResource("open.gif")));
		putValue(SHORT_DESCRIPTION, "Open");
		factories.put("rect", new RectangleFactory());
		factories.put("ellipse", new EllipseFactory());
		factories.put("line", new LineFactory());
		factories.put("polygon", new PolygonFactory());
	}

	public void actionPerformed(ActionEvent e) {
		if (!proposeSave()) {
			return;
		}
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(SVG_FILTER);
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			open(chooser.getSelectedFile());
		}
	}

	/**
	 * The whole file is read before the current image is replaced, so a file that cannot be read
	 * leaves it as it was.
	 */
	private void open(File file) {
		GraphicsComponent component = getComponent();
		try {
			Element svg = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			double width = Double.parseDouble(svg.getAttribute("width"));
			double height = Double.parseDouble(svg.getAttribute("height"));
			List<ElementPresentation<?>> elements = new ArrayList<ElementPresentation<?>>();
			NodeList nodes = svg.getChildNodes();
			// Child nodes include the text between tags, whose names such as "#text" match no key,
			// so they are skipped.
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				ElementFactory<?> factory = factories.get(node.getNodeName());
				if (factory != null) {
					elements.add(factory.createElement((Element) node, component));
				}
			}
			// newImage clears the old elements and the selection and sets the file to null, so the
			// file is recorded only after this call.
			component.newImage(width, height);
			for (ElementPresentation<?> elem : elements) {
				component.getElementList().add(elem);
				// Each element is already in the list when addMarkers is called on it.
				elem.addMarkers();
			}
			component.setFile(file);
			// Reset last, since adding the elements sends change notifications after newImage had
			// cleared the flag.
			component.setChanged(false);
		} catch (ParserConfigurationException | SAXException | IOException | NumberFormatException e) {
			// A width such as "10px" fails Double.parseDouble and lands here, just like an XML or
			// I/O error.
			JOptionPane.showMessageDialog(null, "Cannot open " + file + ": " + e.getMessage());
		}
	}

}
