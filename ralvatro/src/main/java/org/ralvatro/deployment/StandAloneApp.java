/*
 * Runs the program as a desktop window: main builds a centred 810 by 625 frame that exits on close
 * and starts a RalvaTroApplication in its content pane, passing itself as the render loop
 * listener. When the loop starts it shows the frame, enlarges it, then unregisters so the
 * adjustment happens once.
 */
package org.ralvatro.deployment;

import java.awt.Dimension;

import javax.swing.JFrame;

import org.ralvatro.application.Application;
import org.ralvatro.application.RalvaTroApplication;
import org.xith3d.render.loop.RenderLoop;
import org.xith3d.render.loop.RenderLoopListener;

public class StandAloneApp implements RenderLoopListener
{
    private JFrame frame;
    private Application app;
    
    @Override
    public void onRenderLoopStarted(RenderLoop renderLoop)
    {
        // The loop starts inside the application's constructor, before it returns to app.
        app = (Application) renderLoop;
        frame.setVisible( true );
        // The size gap between frame and canvas is added back: if the canvas reports 800 by 600 in
        // an 810 by 625 frame, dw is 10, dh is 25 and the frame becomes 820 by 650.
        int dw = frame.getWidth() - app.getCanvas().getWidth();
        int dh = frame.getHeight() - app.getCanvas().getHeight();
        frame.setSize( frame.getWidth() + dw, frame.getHeight() + dh );
        renderLoop.removeRenderLoopListener( this );
    }
    
    @Override
    public void onRenderLoopPaused(RenderLoop renderLoop, long gameTime) {}
    @Override
    public void onRenderLoopResumed(RenderLoop renderLoop, long gameTime) {}
    @Override
    public void onRenderLoopStopped(RenderLoop renderLoop, long gameTime) {}
    
    private StandAloneApp() throws Exception
    {
        System.out.println( "StandAloneApp constructor..." );

        frame = new JFrame( "Ralvatro" );
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        final Dimension size = new Dimension( 810, 625 );
        frame.setSize( size );
        frame.setLocationRelativeTo( null );
        
        app = new RalvaTroApplication( frame.getContentPane(), size.width, size.height, this );
    }
    
    public static void main(String[] argv) throws Exception
    {
        new StandAloneApp();
    }
}
