/*
 * Builds a polygon click by click. The first release starts a line at that point, each later
 * release away from the start adds another line, and mouse moves or drags stretch the newest
 * line's second end to the pointer. A release within 5 / scale of the first line's start closes
 * the shape: each line's first point becomes a vertex, the polygon takes the lines' place in the
 * element list, and it is taken out again if fewer than three lines were drawn.
 */
package ru.pritazo.fedorov.plainsvg.tools;

import java.awt.Cursor;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGLine;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGPolygon;
import ru.pritazo.fedorov.plainsvg.presentation.elements.LinePresentation;
import ru.pritazo.fedorov.plainsvg.presentation.elements.PolygonPresentation;

/**
 * Tool for creating polygons
 */
public class CreatePolygonTool extends CreateTool<SVGPolygon, PolygonPresentation> {
    private PolygonPresentation polygonPresentation;
    private SVGPolygon svgPolygon;

    private final List<LinePresentation> lines = new ArrayList<>();

    public CreatePolygonTool(GraphicsComponent component) {
        super(component);
    }

    @Override
    protected SVGPolygon getElement() {
        return svgPolygon;
    }

    @Override
    protected PolygonPresentation getPresentation() {
        return polygonPresentation;
    }

    @Override
    protected boolean isElementSingular() {
        if (lines.size() < 3)
            return true;
        return false;
    }

    @Override
    public void mouseMoved(Point2D point, boolean isControlDown) {
        createPolyline(point, isControlDown);
    }

    private void createPolyline(Point2D point, boolean isControlDown) {
        if (!lines.isEmpty()) {
            Point2D firstPoint = lines.get(0).getModelElement().getPoint1();
            // Same threshold as in mouseReleased: at scale 2 it is 2.5 units, and the hand cursor
            // shows that a release here would close the polygon.
            if (firstPoint.distance(point) > 5.0 / getComponent().getScale()) {
                getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            } else {
                getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
            // Only the newest line follows the pointer; its first point stays where the release
            // that created it happened.
            LinePresentation currentLine = lines.get(lines.size() - 1);
            currentLine.setDiagonal(currentLine.getModelElement().getPoint1(), point);
        }
    }

    @Override
    public void mouseDragged(Point2D point, boolean isControlDown) {
        createPolyline(point, isControlDown);
    }

    @Override
    public void mouseReleased(Point2D point, boolean isControlDown) {
        if (!lines.isEmpty()) {
            Point2D firstPoint = lines.get(0).getModelElement().getPoint1();
            if (firstPoint.distance(point) > 5.0 / getComponent().getScale()) {
                addNewLine(point);
            } else {
                // Vertices come from the lines' start points only: with lines started at p0, p1
                // and p2 the polygon is p0, p1, p2, and the newest line's trailing end is dropped.
                List<Point2D> points = new ArrayList<>(lines.size());
                for (int i = 0; i < lines.size(); i++) {
                    points.add(lines.get(i).getModelElement().getPoint1());
                }
                svgPolygon = new SVGPolygon(points);
                final PolygonPresentation pres = new PolygonPresentation(svgPolygon, getComponent());
                getElementList().add(pres);
                svgPolygon.addElementChangedListener(getComponent().getSuperListener());
                getElementList().removeAll(lines);
                pres.addMarkers();
                getSelectedList().add(pres);
                getComponent().setDefaultCurrentTool();
                // Runs after selection and the tool switch; with fewer than three lines the
                // polygon leaves both lists, while the lines stay removed.
                if (isElementSingular()) {
                    getSelectedList().remove(pres);
                    getElementList().remove(pres);
                }
                // Emptying the list makes the next release start a new polygon instead of
                // extending this one.
                lines.clear();
            }
        } else {
            // The first release of a new polygon clears the current selection.
            getSelectedList().clear();
            addNewLine(point);
        }
    }

    private void addNewLine(Point2D point) {
        final SVGLine line = new SVGLine(point);
        // Each line gets the component's listener, just as the finished polygon does.
        line.addElementChangedListener(getComponent().getSuperListener());
        final LinePresentation pres = new LinePresentation(line);
        lines.add(pres);
        getElementList().add(pres);
        pres.addMarkers();
    }
}
