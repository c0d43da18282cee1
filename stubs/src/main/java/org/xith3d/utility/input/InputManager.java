package org.xith3d.utility.input;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import net.jtank.input.KeyboardDevice;
import net.jtank.input.MouseDevice;

import org.xith3d.render.loop.scheduler.OperationScheduler;

/**
 * Stand-in for Xith3D's InputManager: the AWT key and mouse events of a component are queued and
 * handed to the keyboard and mouse listeners on the render loop's thread.
 */
public class InputManager {

    private final OperationScheduler scheduler;
    private final KeyboardDevice keyboard = new KeyboardDevice();
    private final MouseDevice mouse = new MouseDevice();
    private int lastX;
    private int lastY;

    public InputManager(OperationScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public KeyboardDevice getKeyboard() {
        return keyboard;
    }

    public MouseDevice getMouse() {
        return mouse;
    }

    public void registerKeyboardAndMouse(final Component component) {
        component.setFocusable(true);
        component.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(final KeyEvent e) {
                scheduler.invokeLater(() -> keyboard.firePressed(e.getKeyCode()));
            }

            @Override
            public void keyReleased(final KeyEvent e) {
                scheduler.invokeLater(() -> keyboard.fireReleased(e.getKeyCode()));
            }

            @Override
            public void keyTyped(final KeyEvent e) {
                scheduler.invokeLater(() -> keyboard.fireTyped(e.getKeyChar()));
            }
        });
        MouseAdapter mouseAdapter = new MouseAdapter() {
            @Override
            public void mousePressed(final MouseEvent e) {
                component.requestFocusInWindow();
                scheduler.invokeLater(() -> mouse.firePressed(e.getButton(), e.getX(), e.getY()));
            }

            @Override
            public void mouseReleased(final MouseEvent e) {
                scheduler.invokeLater(() -> mouse.fireReleased(e.getButton(), e.getX(), e.getY()));
            }

            @Override
            public void mouseMoved(final MouseEvent e) {
                final int dx = e.getX() - lastX;
                final int dy = e.getY() - lastY;
                lastX = e.getX();
                lastY = e.getY();
                scheduler.invokeLater(() -> mouse.fireMoved(e.getX(), e.getY(), dx, dy));
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                mouseMoved(e);
            }

            @Override
            public void mouseWheelMoved(final MouseWheelEvent e) {
                final int direction = e.getWheelRotation() > 0 ? 1 : -1;
                scheduler.invokeLater(() -> mouse.fireWheelMoved(direction, e.getX(), e.getY()));
            }
        };
        component.addMouseListener(mouseAdapter);
        component.addMouseMotionListener(mouseAdapter);
        component.addMouseWheelListener(mouseAdapter);
    }
}
