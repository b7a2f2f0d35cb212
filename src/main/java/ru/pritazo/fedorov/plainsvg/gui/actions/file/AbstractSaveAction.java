package ru.pritazo.fedorov.plainsvg.gui.actions.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;

/**
 * An action that can save the image to an SVG file, and offer to save it when it has changed.
 */
public abstract class AbstractSaveAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	protected static final FileNameExtensionFilter SVG_FILTER = new FileNameExtensionFilter("SVG files", "svg");
	private final GraphicsComponent component;

	public AbstractSaveAction(GraphicsComponent component, String name) {
		super(name);
		this.component = component;
	}

	protected GraphicsComponent getComponent() {
		return component;
	}

	/**
	 * Asks to save a changed image: Yes saves, No discards, Cancel keeps it.
	 * @return false when the image is to be kept: Cancel, or a save that did not happen.
	 */
	public boolean proposeSave() {
		if (!component.isChanged()) {
			return true;
		}
		int answer = JOptionPane.showConfirmDialog(null, "The image has changed. Save it?", "Plain SVG",
				JOptionPane.YES_NO_CANCEL_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			return save();
		}
		return answer == JOptionPane.NO_OPTION;
	}

	/**
	 * Saves to the image's file, or asks for one when it has none.
	 */
	protected boolean save() {
		if (component.getFile() == null) {
			return saveAs();
		}
		return write(component.getFile());
	}

	protected boolean saveAs() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(SVG_FILTER);
		if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) {
			return false;
		}
		return write(chooser.getSelectedFile());
	}

	private boolean write(File file) {
		try (OutputStream out = new FileOutputStream(file)) {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element svg = document.createElement("svg");
			svg.setAttribute("xmlns", "http://www.w3.org/2000/svg");
			svg.setAttribute("width", Double.toString(component.getImageWidth()));
			svg.setAttribute("height", Double.toString(component.getImageHeight()));
			document.appendChild(svg);
			for (ElementPresentation<?> elem : component.getElementList()) {
				svg.appendChild(elem.getElement(document));
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(out));
		} catch (IOException | ParserConfigurationException | TransformerException e) {
			JOptionPane.showMessageDialog(null, "Cannot save " + file + ": " + e.getMessage());
			return false;
		}
		component.setFile(file);
		component.setChanged(false);
		return true;
	}

}
