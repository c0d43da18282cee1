package net.jtank.input;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for JTank's keyboard device: hands key events to its listeners.
 */
public class KeyboardDevice {

    private final CopyOnWriteArrayList<KeyboardListener> listeners = new CopyOnWriteArrayList<KeyboardListener>();

    public void registerListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void firePressed(int key) {
        for (KeyboardListener listener : listeners) {
            listener.onKeyPressed(key);
        }
    }

    public void fireReleased(int key) {
        for (KeyboardListener listener : listeners) {
            listener.onKeyReleased(key);
        }
    }

    public void fireTyped(char character) {
        for (KeyboardListener listener : listeners) {
            listener.onKeyTyped(character);
        }
    }
}
