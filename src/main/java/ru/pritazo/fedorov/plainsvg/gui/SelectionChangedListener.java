package ru.pritazo.fedorov.plainsvg.gui;

import java.util.EventListener;

/**
 * Notified after every change of the selected elements.
 */
public interface SelectionChangedListener extends EventListener {

	void selectionChanged();

}
