/*
 * Turns mouse events into selection changes, rubber-band selection, dragging of selected elements
 * and dragging of markers on the graphics component. A press picks the mode. It records the press
 * point and updates the component's selected list. It sets isSelectionState when the point hits no
 * element and no marker. Later drags then either resize the shared temporary selection rectangle,
 * or translate the selected elements, or move the current marker. On release, elements lying
 * wholly inside the rectangle are added. isMarkerListContains has side effects: it resets
 * currentMarker, then sets it to the hit marker and moves that marker to the top of the marker
 * list.
 */
package ru.pritazo.fedorov.plainsvg.tools;

import java.awt.Cursor;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.NotifyingAffineTransform;
import ru.pritazo.fedorov.plainsvg.model.elements.SVGElement;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;
import ru.pritazo.fedorov.plainsvg.presentation.markers.Marker;

public class SelectionTool extends ToolAdapter {

    protected Point2D previousPoint = new Point2D.Double();
    /**
     * This object comes from the component's getTempSelectionRect, so setFrame here changes the
     * rectangle the component holds; release resets it to an empty frame.
     */
    private Rectangle2D selectionRectangle;
    /**
     * Fixed corner of the rubber band; each drag spans from here to the current point.
     */
    private Point2D pointWherePressed = new Point2D.Double();
    /**
     * Captured once per press, so every drag in that gesture keeps moving the marker rather than
     * the elements.
     */
    private boolean pressedInMarkerList;
    /**
     * Set only as a side effect of isMarkerListContains; null when the last point checked hit no
     * marker.
     */
    private Marker<?> currentMarker;
    private boolean isSelectionState = false;

    public SelectionTool(GraphicsComponent component) {
        super(component);
        selectionRectangle = component.getTempSelectionRect();
    }

    @Override
    public void mousePressed(Point2D point, boolean isControlDown) {
        previousPoint.setLocation(point);
        // This call also resets currentMarker; the later calls below set it again for the same
        // point.
        pressedInMarkerList = isMarkerListContains(point);

        pointWherePressed.setLocation(point);
        ElementPresentation<?> removed = null;

        // Control toggles the last element in list order that contains the point; removed
        // remembers an element toggled off so the add loop below does not reselect it.
        if (isControlDown) {
            for (int i = getElementList().size(); i > 0; i--) {
                ElementPresentation<?> elem = getElementList().get(i - 1);
                if (elem.contains(point, getComponent().getScale())) {
                    if (getSelectedList().contains(elem)) {
                        removed = elem;
                        getSelectedList().remove(elem);
                    } else {
                        getSelectedList().add(elem);
                    }
                    break;
                }
            }
        } else {
            // A plain press outside the selection and outside every marker drops the whole
            // selection.
            if (!isSelectedListContains(point) && !isMarkerListContains(point)) {
                getSelectedList().clear();
            }
        }

        // The rubber band starts only on empty canvas, where no element and no marker is hit.
        isSelectionState = !(isElementListContains(point)) && !(isMarkerListContains(point));

        // A press on a marker leaves the selection as it is, so the marker drag acts on the
        // current selection.
        if (currentMarker == null) {
            if (!(isDirectUp(point)) && !(isSelectedListContains(point))) {
                getSelectedList().clear();
            }
            // Without Control, if the last element under the point is unselected the selection is
            // replaced; topContains stays true when no element is hit, so the selection is then
            // kept.
            if (!(isDirectUp(point)) && !(isControlDown)) {
                boolean topContains = true;
                for (int i = getElementList().size(); i > 0; i--) {
                    ElementPresentation<?> e = getElementList().get(i - 1);
                    if (e.contains(point, getScale())) {
                        topContains = getSelectedList().contains(e);
                        break;
                    }
                }
                if (!topContains) {
                    getSelectedList().clear();
                }
            }
            // Adds the last hit element unless it is already selected or was just toggled off, so
            // a plain click on an unselected element leaves it as the sole selection.
            for (int i = getElementList().size(); i > 0; i--) {
                ElementPresentation<?> elem = getElementList().get(i - 1);
                if (elem.contains(point, getScale())) {
                    if (!getSelectedList().contains(elem) && elem != removed) {
                        getSelectedList().add(elem);
                    }
                    break;
                }
            }

        }
    }

    @Override
    public void mouseReleased(Point2D point, boolean isControlDown) {
        previousPoint.setLocation(point);
        if (isSelectionState) {
            isSelectionState = false;
            // Only elements whose minimal rectangle lies entirely inside the band are added,
            // joining whatever is already selected.
            List<ElementPresentation<?>> list = new ArrayList<ElementPresentation<?>>();
            for (ElementPresentation<?> elem : getElementList()) {
                if (selectionRectangle.contains(elem.getMinRect())) {
                    list.add(elem);
                }
            }
            for (ElementPresentation<?> elem : list) {
                getSelectedList().add(elem);
            }
            selectionRectangle.setFrame(0, 0, 0, 0);
            return;
        }
    }

    @Override
    public void mouseDragged(Point2D point, boolean isControlDown) {

        if (isSelectionState) {
            double x = Math.min(point.getX(), pointWherePressed.getX());
            double y = Math.min(point.getY(), pointWherePressed.getY());
            double w = Math.abs(point.getX() - pointWherePressed.getX());
            double h = Math.abs(point.getY() - pointWherePressed.getY());
            selectionRectangle.setFrame(x, y, w, h);
        } else {
            // Delta since the previous event; previousPoint is updated at the end of every drag.
            double x = point.getX() - previousPoint.getX();
            double y = point.getY() - previousPoint.getY();
            Point2D p = new Point2D.Double();

            if (!isPressedInMarkerList()) {
                for (ElementPresentation<? extends SVGElement> elem : getSelectedList()) {
                    NotifyingAffineTransform at = elem.getTransform();
                    // The screen delta plus the current translation, inverse-transformed, gives
                    // the delta in the element's local space; translate applies it there. Example:
                    // scale 2, delta (4,0) gives local (2,0), which shifts the translation by 4.
                    p.setLocation(x + at.getTranslateX(), y + at.getTranslateY());
                    p = at.inverseTransform(p, null);
                    at.translate(p.getX(), p.getY());
                }
            } else {
                // Markers take the absolute pointer position, not the delta.
                getCurrentMarker().moveMarker(point);
            }

        }
        previousPoint.setLocation(point);
    }

    @Override
    public void mouseMoved(Point2D point, boolean isControlDown) {
        // Cursor priority is marker, then element, then default; this hover check also sets
        // currentMarker and reorders the marker list.
        if (isMarkerListContains(point)) {
            getComponent().setCursor(getCurrentMarker().getCursor());
            return;
        } else if (isElementListContains(point)) {
            getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
            return;
        }
        getComponent().setCursor(Cursor.getDefaultCursor());
    }

    public boolean isPressedInMarkerList() {
        return pressedInMarkerList;
    }

    public Marker<?> getCurrentMarker() {
        return currentMarker;
    }

    /**
     * Returns on the first marker in iteration order that contains the point, after moving it to
     * the top of the list.
     */
    protected boolean isMarkerListContains(Point2D point) {
        currentMarker = null;
        for (Marker<?> m : getComponent().getMarkerList()) {
            if (m.contains(point, getScale())) {
                currentMarker = m;
                getComponent().getMarkerList().moveTop(currentMarker);
                return true;
            }
        }
        return false;
    }

}
