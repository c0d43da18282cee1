/*
 * The constructor starts RalvaTroApplication on a thread of its own with this as listener, then
 * waits up to 60 s for onRenderLoopStarted. That callback stores the app, sets its stop operation
 * and shows the frame. Standard output printed during start-up is kept in console. onLoop and
 * frames hand work to the loop's operation scheduler and wait for it, so tests keep step with
 * frames. key, press, click and choose feed input, and find walks Swing trees.
 */
package org.ralvatro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.ralvatro.application.RalvaTroApplication;
import org.xith3d.render.loop.RenderLoop;
import org.xith3d.render.loop.RenderLoopListener;

/**
 * A RalvaTroApplication running in a window of its own, its loop in a thread, as StandAloneApp
 * runs it; ending the loop does not end the tests' JVM. Also finds Swing parts and feeds input.
 */
public class Running implements RenderLoopListener {

    public final JFrame frame = new JFrame( "Ralvatro" );
    public final String console;
    /**
     * Written on the loop thread, read on the test's thread, hence volatile; null until the loop
     * starts.
     */
    public volatile RalvaTroApplication app;
    /**
     * Released once, by onRenderLoopStarted.
     */
    private final CountDownLatch started = new CountDownLatch( 1 );
    private final Thread loop;

    public Running() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for the whole start-up, so anything any thread prints meanwhile
        // goes into printed.
        System.setOut( new PrintStream( printed, true ) );
        frame.setSize( 810, 625 );
        loop = new Thread( () -> {
            try {
                // The thread lives as long as this call runs, which ended() relies on to tell when
                // the loop is over.
                new RalvaTroApplication( frame.getContentPane(), 810, 625, this );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } );
        loop.start();
        // await's result is ignored: after 60 s the constructor goes on, with app possibly still
        // null.
        started.await( 60, TimeUnit.SECONDS );
        System.setOut( out );
        console = printed.toString();
    }

    @Override
    public void onRenderLoopStarted(RenderLoop renderLoop) {
        app = (RalvaTroApplication) renderLoop;
        app.setStopOperation( RenderLoop.StopOperation.DESTROY );
        // The frame is shown only once the loop runs, from the thread that reports the start.
        frame.setVisible( true );
        started.countDown();
    }

    @Override
    public void onRenderLoopPaused(RenderLoop renderLoop, long gameTime) {}
    @Override
    public void onRenderLoopResumed(RenderLoop renderLoop, long gameTime) {}
    @Override
    public void onRenderLoopStopped(RenderLoop renderLoop, long gameTime) {}

    /** Runs the task on the loop's thread at its next frame. */
    public <T> T onLoop(Callable<T> task) throws Exception {
        return onLoop( app, task );
    }

    public static <T> T onLoop(RenderLoop loop, Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<T>( task );
        // invokeLater runs the FutureTask on the loop's thread; get blocks the caller for up to 30
        // s, rethrowing a task's exception wrapped in ExecutionException or throwing
        // TimeoutException.
        loop.getOperationScheduler().invokeLater( future );
        return future.get( 30, TimeUnit.SECONDS );
    }

    /** Lets the given number of frames pass. */
    public void frames(int count) throws Exception {
        frames( app, count );
    }

    public static void frames(RenderLoop loop, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each empty task waits for one more scheduler pass, so count passes have run before
            // this returns.
            onLoop( loop, () -> null );
        }
    }

    public boolean ended(long millis) throws InterruptedException {
        // join with 0 waits with no limit.
        loop.join( millis );
        return !loop.isAlive();
    }

    public void quit() throws Exception {
        app.quit();
        // Waits up to 10 s for the loop thread; the frame is disposed whether or not it has ended.
        ended( 10000 );
        frame.dispose();
    }

    /** Hands a key event to the canvas's key listeners, as AWT does. */
    public static void key(Component canvas, int id, int code) {
        // Modifiers 0 and no key char; any id but KEY_PRESSED is delivered as keyReleased.
        KeyEvent e = new KeyEvent( canvas, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED );
        for (KeyListener l : canvas.getKeyListeners()) {
            // Listeners are called directly on the caller's thread, not through the AWT event
            // queue.
            if (id == KeyEvent.KEY_PRESSED) l.keyPressed( e ); else l.keyReleased( e );
        }
    }

    public void press(int button, int x, int y) throws Exception {
        Component canvas = app.getCanvas();
        // One click, not a popup trigger, at canvas coordinates x, y.
        MouseEvent e = new MouseEvent( canvas, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false, button );
        for (MouseListener l : canvas.getMouseListeners()) {
            l.mousePressed( e );
        }
        // Three frames pass so the loop has handled the press before this returns.
        frames( 3 );
    }

    /** The Swing button with this text. */
    public static javax.swing.AbstractButton button(Container in, String text) {
        // The first match in find's depth-first order wins.
        for (javax.swing.AbstractButton b : find( in, javax.swing.AbstractButton.class )) {
            if (text.equals( b.getText() )) {
                return b;
            }
        }
        throw new AssertionError( "no button " + text );
    }

    /** Clicks a Swing button, as a person does, by its text. */
    public static void click(Container in, String text) throws Exception {
        // doClick runs on the event dispatch thread, and invokeAndWait returns after it, so the
        // button's listeners have run.
        SwingUtilities.invokeAndWait( button( in, text )::doClick );
    }

    /** Approves the file in the file chooser that is or soon will be showing. */
    public static JFileChooser choose(File file) throws Exception {
        // Polls every 50 ms, 200 times or about 10 s, for a showing JDialog that holds a
        // JFileChooser.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !find( (JDialog) w, JFileChooser.class ).isEmpty()) {
                    JFileChooser chooser = find( (JDialog) w, JFileChooser.class ).get( 0 );
                    SwingUtilities.invokeAndWait( () -> {
                        // approveSelection on the event thread ends the dialog as the approve
                        // button does, so the waiting show call returns APPROVE_OPTION.
                        chooser.setSelectedFile( file );
                        chooser.approveSelection();
                    } );
                    return chooser;
                }
            }
            Thread.sleep( 50 );
        }
        throw new AssertionError( "no file chooser" );
    }

    /**
     * Depth first: each match comes before the matches inside it; windows owned by a container are
     * not its components, so dialogs must be searched on their own.
     */
    public static <C> List<C> find(Container in, Class<C> type) {
        List<C> found = new ArrayList<C>();
        for (Component c : in.getComponents()) {
            if (type.isInstance( c )) {
                found.add( type.cast( c ) );
            }
            if (c instanceof Container) {
                found.addAll( find( (Container) c, type ) );
            }
        }
        return found;
    }
}
