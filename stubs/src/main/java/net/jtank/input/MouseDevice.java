package net.jtank.input;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for JTank's mouse device: hands mouse events to its listeners. Exclusive mode (a
 * grabbed, hidden pointer) is not made.
 */
public class MouseDevice {

    private final CopyOnWriteArrayList<MouseListener> listeners = new CopyOnWriteArrayList<MouseListener>();

    public void registerListener(MouseListener listener) {
        listeners.add(listener);
    }

    public void setExclusive(boolean exclusive) {
    }

    public void firePressed(int button, int x, int y) {
        for (MouseListener listener : listeners) {
            listener.onMouseButtonPressed(button, x, y);
        }
    }

    public void fireReleased(int button, int x, int y) {
        for (MouseListener listener : listeners) {
            listener.onMouseButtonReleased(button, x, y);
        }
    }

    public void fireMoved(int x, int y, int dx, int dy) {
        for (MouseListener listener : listeners) {
            listener.onMouseMoved(x, y);
            listener.onMouseMovedDelta(dx, dy);
        }
    }

    public void fireWheelMoved(int wheelDirection, int x, int y) {
        for (MouseListener listener : listeners) {
            listener.onMouseWheelMoved(wheelDirection, x, y);
        }
    }
}
