/*
 * Drives the whole application through its window and render loop with one shared Running, which
 * is started before the class and quit after it. Helpers find the parameters dialog by its title
 * label, set text fields on the Swing event thread and reach the world. World state is always read
 * through running.onLoop, on the loop's thread. Steps that act through the UI are followed by
 * running.frames, so the loop has handled them before anything is checked.
 */
package org.ralvatro.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.ralvatro.Running;
import org.ralvatro.file.ParametersFileFilter;
import org.ralvatro.world.World;
import org.xith3d.ui.hud.base.Widget;
import org.xith3d.ui.hud.widgets.Image;

public class RalvaTroApplicationTest {

    private static Running running;

    @BeforeClass
    public static void start() throws Exception {
        running = new Running();
    }

    @AfterClass
    public static void stop() throws Exception {
        running.quit();
    }

    /**
     * Searches the frame again on each call, so it sees the dialog as it is now. The parent of the
     * "Simulation parameters" label is taken as the dialog, and an AssertionError fails the test
     * when no such label exists.
     */
    private static JComponent dialog() {
        for (JLabel label : Running.find( running.frame, JLabel.class )) {
            if ("Simulation parameters".equals( label.getText() )) {
                return (JComponent) label.getParent();
            }
        }
        throw new AssertionError( "no parameters dialog" );
    }

    /**
     * invokeAndWait returns only once the text is in the field, so the Save, Load or OK click that
     * follows sees it.
     */
    private static void type(JTextField field, String text) throws Exception {
        SwingUtilities.invokeAndWait( () -> field.setText( text ) );
    }

    private static World world() {
        return running.app.getWorld();
    }

    /** Resources loaded, three tabs, every text found in the bundle, world paused under the dialog. */
    @Test
    public void startsPausedUnderTheParametersDialog() throws Exception {
        assertTrue( running.console, running.console.contains( "9 / 9" ) );
        // The second tabbed pane that Running.find returns is the one holding the three tabs.
        JTabbedPane tabs = Running.find( running.frame, JTabbedPane.class ).get( 1 );
        assertEquals( 3, tabs.getTabCount() );
        assertEquals( "3D world", tabs.getTitleAt( 0 ) );
        // The test takes a "!" in a series key or a label text as a text the bundle did not
        // supply.
        for (ChartPanel chart : Running.find( running.frame, ChartPanel.class )) {
            assertFalse( chart.getChart().getXYPlot().getDataset().getSeriesKey( 0 ).toString().contains( "!" ) );
        }
        for (JLabel label : Running.find( running.frame, JLabel.class )) {
            assertFalse( label.getText(), label.getText().contains( "!" ) );
        }
        assertTrue( running.onLoop( () -> world().isPaused() ) );
        assertTrue( dialog().isShowing() );
        // Becomes true once any visible HUD Image of width 166 is met; the |= keeps it true
        // through the later widgets.
        boolean hourglass = false;
        for (Widget widget : running.app.getUI().getHUD().getWidgets()) {
            hourglass |= widget instanceof Image && widget.getWidth() == 166 && widget.isVisible();
        }
        assertTrue( hourglass );
    }

    /**
     * Save, Load, terrain Browse, OK and Cancel; after a real click on OK, Space pauses
     * and resumes. OK with a count that is no number and a terrain that does not load keeps the
     * last count and terrain; a food frequency of 0 adds food every frame.
     */
    @Test
    public void parametersDialogStartsTheSimulation() throws Exception {
        // Fields by order: 0 is the digibot count, 1 the food frequency and 2 the terrain path,
        // each checked here at its default.
        List<JTextField> fields = Running.find( dialog(), JTextField.class );
        assertEquals( "50", fields.get( 0 ).getText() );
        assertEquals( "150", fields.get( 1 ).getText() );
        assertEquals( "data/Terrain.xml", fields.get( 2 ).getText() );

        File folder = Files.createTempDirectory( "ralvatro" ).toFile();
        File saved = new File( folder, "params.xml" );
        // Saving 7 and then typing 9 before loading proves that Load reads the file back: the
        // field shows 7 only if the saved value returned.
        type( fields.get( 0 ), "7" );
        Running.click( dialog(), "Save parameters..." );
        Running.choose( saved );
        running.frames( 2 );
        assertTrue( new ParametersFileFilter().accept( saved ) );
        type( fields.get( 0 ), "9" );
        Running.click( dialog(), "Load parameters..." );
        Running.choose( saved );
        running.frames( 2 );
        assertEquals( "7", fields.get( 0 ).getText() );

        // A copy of the default terrain with one <x> value halved; a later size of 32.5 instead of
        // the default's 65 shows that the browsed file was used.
        File terrain = new File( folder, "Small.xml" );
        String xml = new String( getClass().getResourceAsStream( "/data/Terrain.xml" ).readAllBytes() );
        Files.writeString( terrain.toPath(), xml.replace( "<x>8.0</x>", "<x>4.0</x>" ) );
        Running.click( dialog(), "Browse..." );
        Running.choose( terrain );
        running.frames( 2 );
        assertEquals( terrain.getPath(), fields.get( 2 ).getText() );

        // A real Robot click, with 50 ms between events, presses OK; the Space presses below come
        // from the same Robot.
        Robot robot = new Robot();
        robot.setAutoDelay( 50 );
        JComponent ok = Running.button( dialog(), "OK" );
        Point on = ok.getLocationOnScreen();
        robot.mouseMove( on.x + ok.getWidth() / 2, on.y + ok.getHeight() / 2 );
        robot.mousePress( InputEvent.BUTTON1_DOWN_MASK );
        robot.mouseRelease( InputEvent.BUTTON1_DOWN_MASK );
        robot.waitForIdle();
        running.frames( 2 );
        assertFalse( dialog().isVisible() );
        // The lambda gives -1 while the world is paused, so a world still under the dialog fails
        // here instead of passing on a count; 7 is the count loaded from the saved file.
        assertEquals( 7, (int) running.onLoop( () -> world().isPaused() ? -1 : world().getRalvatro().size() ) );
        assertEquals( 32.5f, running.onLoop( () -> world().getTerrAttr().getSizeX() ), 0 );
        for (boolean paused : new boolean[] { true, false }) {
            robot.keyPress( KeyEvent.VK_SPACE );
            robot.keyRelease( KeyEvent.VK_SPACE );
            robot.waitForIdle();
            running.frames( 2 );
            assertEquals( paused, running.onLoop( () -> world().isPaused() ) );
        }

        running.onLoop( () -> running.app.getUI().showParametersAsker() );
        assertTrue( dialog().isVisible() );
        // After Cancel with 3 typed, the world stays unpaused with at least 5 digibots instead of
        // restarting with 3.
        type( fields.get( 0 ), "3" );
        Running.click( dialog(), "Cancel" );
        running.frames( 2 );
        assertFalse( dialog().isVisible() );
        assertTrue( running.onLoop( () -> !world().isPaused() && world().getRalvatro().size() >= 5 ) );

        running.onLoop( () -> running.app.getUI().showParametersAsker() );
        // A count that is no number and a missing terrain: after OK the field shows 3 again, the
        // world restarts with 3 digibots, and the terrain keeps the 32.5 size of the browsed file.
        type( fields.get( 0 ), "many" );
        type( fields.get( 2 ), new File( folder, "missing.xml" ).getPath() );
        Running.click( dialog(), "OK" );
        running.frames( 2 );
        assertFalse( dialog().isVisible() );
        assertEquals( "3", fields.get( 0 ).getText() );
        assertEquals( 3, (int) running.onLoop( () -> world().isPaused() ? -1 : world().getRalvatro().size() ) );
        assertEquals( 32.5f, running.onLoop( () -> world().getTerrAttr().getSizeX() ), 0 );

        running.onLoop( () -> running.app.getUI().showParametersAsker() );
        type( fields.get( 1 ), "0" );
        Running.click( dialog(), "OK" );
        // the interval drawn under the last frequency, at most 449 ms, runs out first
        running.frames( 20 );
        // Food count once the earlier interval has run out; with frequency 0 each of the next five
        // frames adds food, so the count must grow.
        int foods = running.onLoop( () -> world().getFoods().size() );
        running.frames( 5 );
        assertTrue( running.onLoop( () -> world().getFoods().size() ) > foods );
    }

    /** Esc ends the application's loop. */
    @Test
    public void escapeQuits() throws Exception {
        // A second Running, so that Escape ends its loop and not the one the other tests share.
        Running other = new Running();
        Running.key( other.app.getCanvas(), KeyEvent.KEY_RELEASED, KeyEvent.VK_ESCAPE );
        assertTrue( other.ended( 10000 ) );
        other.frame.dispose();
    }
}
