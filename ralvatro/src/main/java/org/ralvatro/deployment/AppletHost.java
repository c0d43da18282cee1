/*
 * Builds the window on the main thread, sizes it 820 by 650, centres it and shows it. Only after
 * that does it call init and start, so the applet is already inside a showing window when it sets
 * up. EXIT_ON_CLOSE ends the JVM when the window is closed.
 */
package org.ralvatro.deployment;

import javax.swing.JFrame;

/**
 * Example host of the Applet, as no browser runs applets any more: a window holds the applet and
 * calls init() then start(), as a browser does. start() runs the simulation until Esc or the
 * window is closed.
 */
public class AppletHost
{
    public static void main(String[] argv)
    {
        final Applet applet = new Applet();
        final JFrame frame = new JFrame( "Ralvatro applet" );
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        frame.add( applet );
        frame.setSize( 820, 650 );
        frame.setLocationRelativeTo( null );
        frame.setVisible( true );
        applet.init();
        applet.start();
    }
}
