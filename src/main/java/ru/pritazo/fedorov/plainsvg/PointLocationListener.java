package ru.pritazo.fedorov.plainsvg;

import java.util.EventListener;

/**
 * Notified when the pointer moves over the drawing.
 */
public interface PointLocationListener extends EventListener {

	void locationChanged();

}
