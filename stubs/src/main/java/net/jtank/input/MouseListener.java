package net.jtank.input;

/**
 * Stand-in for JTank's MouseListener; buttons are 1 left, 2 middle, 3 right.
 */
public interface MouseListener {

    public void onMouseButtonPressed(int button, int x, int y);

    public void onMouseButtonReleased(int button, int x, int y);

    public void onMouseMoved(int x, int y);

    public void onMouseMovedDelta(int dx, int dy);

    public void onMouseStopped(int x, int y);

    public void onMouseWheelMoved(int wheelDirection, int x, int y);
}
