package ru.pritazo.fedorov.plainsvg;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The pointer's location in image coordinates; every new location is told to the listeners.
 */
public class MousePoint extends Point2D.Double {

	private static final long serialVersionUID = 1L;
	private final List<PointLocationListener> listeners = new ArrayList<PointLocationListener>();

	public void addMouseLocationListener(PointLocationListener listener) {
		listeners.add(listener);
	}

	@Override
	public void setLocation(double x, double y) {
		super.setLocation(x, y);
		for (PointLocationListener listener : listeners) {
			listener.locationChanged();
		}
	}

}
