/*
 * Base class for tools that receive canvas mouse events as a point plus the Control-key state. It
 * gives them the shared component's element list, selected list and scale. Hit tests pass the
 * component scale to each element's contains. It also keeps a current flag and calls every
 * registered ToolStatusListener whenever setCurrent runs.
 */
package ru.pritazo.fedorov.plainsvg.tools;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import ru.pritazo.fedorov.plainsvg.gui.ComponentSelectedList;
import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;
import ru.pritazo.fedorov.plainsvg.model.ElementList;
import ru.pritazo.fedorov.plainsvg.presentation.elements.ElementPresentation;

public abstract class Tool {

    /**
     * Listeners are called in the order they were added; adding the same one twice makes it run
     * twice.
     */
    private ArrayList<ToolStatusListener> listeners = new ArrayList<ToolStatusListener>(2);
    private boolean current;
    private final GraphicsComponent component;

    public Tool(GraphicsComponent component) {
        this.component = component;
    }

    public abstract void mouseClicked(Point2D point, boolean isControlDown);

    public abstract void mouseDragged(Point2D point, boolean isControlDown);

    public abstract void mouseEntered(Point2D point, boolean isControlDown);

    public abstract void mouseExited(Point2D point, boolean isControlDown);

    public abstract void mouseMoved(Point2D point, boolean isControlDown);

    public abstract void mousePressed(Point2D point, boolean isControlDown);

    public abstract void mouseReleased(Point2D point, boolean isControlDown);

    public abstract void mouseWheelMoved(Point2D point, boolean isControlDown);

    protected GraphicsComponent getComponent() {
        return component;
    }

    protected ComponentSelectedList getSelectedList() {
        return component.getSelectedList();
    }

    /**
     * True if any selected element contains the point at the current scale.
     */
    protected boolean isSelectedListContains(Point2D point) {
        for (ElementPresentation<?> elem : getSelectedList()) {
            if (elem.contains(point, getScale())) {
                return true;
            }
        }
        return false;
    }

    protected boolean isElementListContains(Point2D point) {
        for (ElementPresentation<?> elem : getElementList()) {
            if (elem.contains(point, getScale())) {
                return true;
            }
        }
        return false;
    }

    protected ElementList<ElementPresentation<?>> getElementList() {
        return component.getElementList();
    }

    public boolean isCurrent() {
        return current;
    }

    /**
     * Notifies listeners even when the value does not change.
     */
    public void setCurrent(boolean current) {
        this.current = current;
        fireStatusChanged();
    }

    public void addToolStatusListener(ToolStatusListener listener) {
        listeners.add(listener);
    }

    public void removeToolStatusListener(ToolStatusListener listener) {
        listeners.remove(listener);
    }

    protected void fireStatusChanged() {
        for (ToolStatusListener listener : listeners) {
            listener.doOnStatusChanged();
        }
    }

    public double getScale() {
        return getComponent().getScale();
    }

    /**
     * True only when the point hits at least one element and none of the hit elements is selected.
     * The first check makes empty space give false, since the loop alone would return true there.
     */
    protected boolean isDirectUp(Point2D point) {
        if (!isElementListContains(point)) {
            return false;
        }

        for (ElementPresentation<?> elem : getElementList()) {
            if (elem.contains(point, getScale())) {
                if (getSelectedList().contains(elem)) {
                    return false;
                }
            }
        }
        return true;
    }
}
