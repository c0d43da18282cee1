package net.jtank.input;

/**
 * Stand-in for JTank's KeyboardListener (Xith3D's input layer); key codes are AWT's.
 */
public interface KeyboardListener {

    public void onKeyPressed(int key);

    public void onKeyReleased(int key);

    public void onKeyTyped(char character);
}
