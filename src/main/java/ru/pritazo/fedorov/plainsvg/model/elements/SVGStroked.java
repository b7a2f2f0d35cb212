/*
 * Holds an element's stroke colour and width, black and 1 unless set; each setter stores the new
 * value and then notifies the element's listeners through fireElementChanged.
 */
package ru.pritazo.fedorov.plainsvg.model.elements;

import java.awt.Color;

/**
 * Элемент, обладающий обводкой.
 */
public abstract class SVGStroked extends SVGElement {

	private Color stroke = Color.BLACK;

	private double strokeWidth = 1;

	public Color getStroke() {
		return stroke;
	}

	public void setStroke(Color stroke) {
		this.stroke = stroke;
		fireElementChanged();
	}

	public double getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(double strokeWidth) {
		this.strokeWidth = strokeWidth;
		fireElementChanged();
	}

}
