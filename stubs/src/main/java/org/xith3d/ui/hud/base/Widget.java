package org.xith3d.ui.hud.base;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.vecmath.Vector2f;

/**
 * Stand-in for Xith3D's HUD Widget: a Swing component placed over the canvas. Location and size
 * are in HUD units, which HUDLayout maps onto the canvas width.
 */
public abstract class Widget {

    private final JComponent component;
    private float x;
    private float y;
    private float width;
    private float height;
    private boolean centered;
    private int zIndex;

    protected Widget(JComponent component, float width, float height) {
        this.component = component;
        this.width = width;
        this.height = height;
        component.putClientProperty(Widget.class, this);
    }

    public JComponent getComponent() {
        return component;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setLocation(float x, float y) {
        this.x = x;
        this.y = y;
        this.centered = false;
        component.revalidate();
    }

    public void setLocation(Vector2f location) {
        setLocation(location.x, location.y);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        component.revalidate();
    }

    /**
     * Keeps the widget in the middle of its container.
     */
    public void setCentered() {
        centered = true;
    }

    public boolean isCentered() {
        return centered;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * The bounds in pixels that the widget takes when given these.
     */
    public Rectangle place(int x, int y, int width, int height) {
        return new Rectangle(x, y, width, height);
    }

    public boolean isVisible() {
        return component.isVisible();
    }

    public void setVisible(boolean visible) {
        component.setVisible(visible);
    }
}
