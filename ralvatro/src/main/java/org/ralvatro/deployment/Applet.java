package org.ralvatro.deployment;

import javax.swing.JApplet;

import org.ralvatro.application.RalvaTroApplication;

public class Applet extends JApplet
{
    private static final long serialVersionUID = 3812009536812454071L;
    private boolean started = false;

    /**
     * All setup happens in start().
     */
    public void init()
    {
    }

    @Override
    public void start()
    {
        // A browser calls start() again when the page is revisited: the application built the
        // first time stays in the pane.
        if (started)
        {
            return;
        }
        started = true;
        try
        {
            // Builds the application into the applet pane at 800x600. Any failure is printed and
            // ends the JVM.
            new RalvaTroApplication( getContentPane(), 800, 600, null );
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            System.exit( 0 );
        }
    }

}
