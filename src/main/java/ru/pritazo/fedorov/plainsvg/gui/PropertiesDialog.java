/*
 * Lets the user change the image size in a modal dialog. Opening it fills the fields from the
 * component, and OK parses both fields and applies them only when both are positive numbers.
 */
package ru.pritazo.fedorov.plainsvg.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The dialog of Image > Properties...: the width and the height of the image.
 */
public class PropertiesDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private final GraphicsComponent component;
	private final JTextField widthField = new JTextField(8);
	private final JTextField heightField = new JTextField(8);

	PropertiesDialog(GraphicsComponent component) {
		// Has no owner frame; it is modal, so showing it blocks until it is hidden.
		super((Frame) null, "Image properties", true);
		this.component = component;
		JPanel fields = new JPanel(new GridLayout(2, 2));
		fields.add(new JLabel("Width"));
		fields.add(widthField);
		fields.add(new JLabel("Height"));
		fields.add(heightField);
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				apply();
			}

		});
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}

		});
		JPanel buttons = new JPanel();
		buttons.add(okButton);
		buttons.add(cancelButton);
		add(fields, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		pack();
	}

	/**
	 * Shows the current size of the image each time the dialog opens.
	 */
	@Override
	public void setVisible(boolean visible) {
		// The fields are filled before super.setVisible, because for a modal dialog that call does
		// not return until the dialog closes.
		if (visible) {
			widthField.setText(Double.toString(component.getImageWidth()));
			heightField.setText(Double.toString(component.getImageHeight()));
			setLocationRelativeTo(SwingUtilities.getWindowAncestor(component));
		}
		super.setVisible(visible);
	}

	/**
	 * Applies the size and closes; text that is not a positive number shows a message and changes
	 * nothing.
	 */
	private void apply() {
		try {
			double width = Double.parseDouble(widthField.getText());
			double height = Double.parseDouble(heightField.getText());
			// NaN fails both tests: "NaN" parses, but NaN > 0 is false, so it gets the message
			// just like "0" or "-5".
			if (width > 0 && height > 0) {
				component.setImageSize(width, height);
				// A new size counts as a change to save, since the save action writes the size
				// into the file.
				component.setChanged(true);
				setVisible(false);
				return;
			}
		} catch (NumberFormatException e) {
			// the message below
		}
		// Reached after a parse failure or a non-positive value; the dialog stays open with the
		// text as typed.
		JOptionPane.showMessageDialog(this, "Width and height must be positive numbers");
	}

}
