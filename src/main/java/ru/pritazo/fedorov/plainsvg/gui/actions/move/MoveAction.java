/*
 * Moves the selected elements, as a block, to the top or bottom of the drawing order or one step
 * up or down. It collects the selected ones in drawing order, reverses them for UP and BOTTOM,
 * then moves them one at a time.
 */
package ru.pritazo.fedorov.plainsvg.gui.actions.move;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import ru.pritazo.fedorov.plainsvg.gui.ComponentSelectedList;
import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.ElementList;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;

/**
 * Changes the drawing order of the selected elements, which keep their order among themselves.
 */
public class MoveAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	public static final int TOP = 0;
	public static final int UP = 1;
	public static final int DOWN = 2;
	public static final int BOTTOM = 3;
	/**
	 * Indexed by the direction constants, and also gives the icon and tooltip; UP gives "up.gif"
	 * and "Move up".
	 */
	private static final String[] NAMES = {"Top", "Up", "Down", "Bottom"};
	private final GraphicsComponent component;
	private final int direction;

	public MoveAction(GraphicsComponent component, int direction) {
		super(NAMES[direction], new ImageIcon(ClassLoader.getSystemResource(NAMES[direction].toLowerCase() + ".gif")));
		putValue(SHORT_DESCRIPTION, "Move " + NAMES[direction].toLowerCase());
		this.component = component;
		this.direction = direction;
	}

	public void actionPerformed(ActionEvent e) {
		ElementList<ElementPresentation<?>> elements = component.getElementList();
		ComponentSelectedList selected = component.getSelectedList();
		List<ElementPresentation<?>> moved = new ArrayList<ElementPresentation<?>>();
		for (ElementPresentation<?> elem : elements) {
			if (selected.contains(elem)) {
				moved.add(elem);
			}
		}
		// The element nearest the end it moves to goes first, so it makes room for the others.
		if (direction == UP || direction == BOTTOM) {
			Collections.reverse(moved);
		}
		// With [A, B, C, D] and B, C selected: UP handles C then B, giving [A, B, D, C] and then
		// [A, D, B, C]; TOP handles B then C, giving [A, C, D, B] and then [A, D, B, C].
		for (ElementPresentation<?> elem : moved) {
			int i = elements.indexOf(elem);
			if (direction == TOP) {
				elements.moveTop(elem);
			} else if (direction == BOTTOM) {
				elements.moveBottom(elem);
			} else if (direction == UP && i < elements.size() - 1 && !selected.contains(elements.get(i + 1))) {
				elements.moveUp(elem);
			} else if (direction == DOWN && i > 0 && !selected.contains(elements.get(i - 1))) {
				elements.moveDown(elem);
			}
		}
	}

}
