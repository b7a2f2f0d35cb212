/*
 * Implements every Tool mouse callback as an empty method, so a concrete tool overrides only the
 * events it needs and the rest do nothing.
 */
package ru.pritazo.fedorov.plainsvg.tools;

import java.awt.geom.Point2D;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;

public class ToolAdapter extends Tool {

    public ToolAdapter(GraphicsComponent component) {
        super(component);
    }

    @Override
    public void mouseDragged(Point2D point, boolean isControlDown) {
    }

    @Override
    public void mouseEntered(Point2D point, boolean isControlDown) {
    }

    @Override
    public void mouseExited(Point2D point, boolean isControlDown) {
    }

    @Override
    public void mouseMoved(Point2D point, boolean isControlDown) {
    }

    @Override
    public void mousePressed(Point2D point, boolean isControlDown) {
    }

    @Override
    public void mouseReleased(Point2D point, boolean isControlDown) {
    }

    @Override
    public void mouseWheelMoved(Point2D point, boolean isControlDown) {
    }

    /**
     * Clicks are ignored by default; SelectionTool acts on press, drag and release instead.
     */
    @Override
    public void mouseClicked(Point2D point, boolean isControlDown) {
    }

}
