/*
 * Common base for line endpoint markers, using the default orange colour and resize cursor of the
 * marker base.
 */
package ru.pritazo.fedorov.plainsvg.presentation.markers.line;

import ru.pritazo.fedorov.plainsvg.presentation.elements.LinePresentation;
import ru.pritazo.fedorov.plainsvg.presentation.markers.Marker;

public abstract class LineMarker extends Marker<LinePresentation> {

    public LineMarker(LinePresentation pres) {
        super(pres);
    }
}
