/*
 * Runs the terrain editor's own loop on a separate thread and drives it with synthetic key and
 * mouse events sent to its canvas. F1 hides the help, Ctrl+O opens a terrain file chooser, the
 * wheel and a middle drag move the view, and Ctrl+Q ends the loop. The private editor fields env
 * and group are read by reflection to inspect the view and the scene. The Editor subclass
 * publishes its instance in started, and the test waits for it before sending anything.
 */
package org.ralvatro.terrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.vecmath.Point3f;

import org.junit.Test;
import org.ralvatro.Running;
import org.ralvatro.file.TerrainFileFilter;
import org.xith3d.render.Canvas3D;
import org.xith3d.render.base.Xith3DEnvironment;
import org.xith3d.scenegraph.BranchGroup;
import org.xith3d.scenegraph.Shape3D;

public class TerrainEditorTest {

    /** The editor as main starts it, except that ending it leaves the tests' JVM running. */
    static class Editor extends TerrainEditor {
        /**
         * volatile, so the test thread's polling loop sees the instance set on the editor's
         * thread.
         */
        static volatile Editor started;

        /**
         * Forces DESTROY whatever the caller passes, then publishes this instance for the test to
         * find.
         */
        @Override
        public void setStopOperation(StopOperation operation) {
            super.setStopOperation( StopOperation.DESTROY );
            started = this;
        }
    }

    /**
     * Reads a private TerrainEditor field of the started editor by reflection; a wrong name throws
     * NoSuchFieldException.
     */
    private Object field(String name) throws Exception {
        Field f = TerrainEditor.class.getDeclaredField( name );
        f.setAccessible( true );
        return f.get( Editor.started );
    }

    /**
     * Three frames of the editor's loop, so sent events are handled before the checks.
     */
    private void frames() throws Exception {
        Running.frames( Editor.started, 3 );
    }

    /** Key codes in order; a negative one is released, a positive one pressed. */
    private void keys(Component canvas, int... codes) {
        for (int code : codes) {
            // 17 is KeyEvent.VK_CONTROL, so 17, -VK_O holds Ctrl and releases O; a code of 0 would
            // count as pressed.
            Running.key( canvas, code < 0 ? KeyEvent.KEY_RELEASED : KeyEvent.KEY_PRESSED, Math.abs( code ) );
        }
    }

    /**
     * Transforming the origin by the view's transform gives the camera position in world space.
     */
    private Point3f eye() throws Exception {
        Point3f origin = new Point3f();
        ((Xith3DEnvironment) field( "env" )).getView().getTransform().transform( origin );
        return origin;
    }

    /** F1, Ctrl+O three times, the last a file that is no terrain, middle drag, wheel, Ctrl+Q. */
    @Test
    public void editorOpensTerrainsAndQuits() throws Exception {
        // The constructor runs the editor's loop, so it gets its own thread, and the test polls
        // until started is set.
        Thread loop = new Thread( Editor::new );
        loop.start();
        while (Editor.started == null) {
            Thread.sleep( 20 );
        }
        frames();
        // Takes the most recently created frame as the editor's window.
        Frame window = Frame.getFrames()[Frame.getFrames().length - 1];
        assertEquals( "Terrain Editor", window.getTitle() );
        Canvas3D canvas = Running.find( window, Canvas3D.class ).get( 0 );
        JLabel help = Running.find( window, JLabel.class ).stream().filter( l -> l.getText().contains( "Ctrl + O" ) ).findFirst().get();
        keys( canvas, KeyEvent.VK_F1 );
        frames();
        assertFalse( help.getParent().isVisible() );

        File folder = Files.createTempDirectory( "terrains" ).toFile();
        File small = new File( folder, "small.xml" );
        String xml = new String( getClass().getResourceAsStream( "/data/Terrain.xml" ).readAllBytes() );
        // Subdivision 2 instead of 8 gives 8 × 2 = 16 cells per side; with two triangles of three
        // vertices per cell, that is 16 × 16 × 6 vertices.
        Files.writeString( small.toPath(), xml.replace( "<subdivisionLevel>8<", "<subdivisionLevel>2<" ) );
        // The chooser opens on the release of O while Ctrl is down.
        keys( canvas, 17, -KeyEvent.VK_O );
        // Checked on the chooser that Running.choose returns: it starts in the working directory,
        // and its second filter is TerrainFileFilter.
        JFileChooser chooser = Running.choose( new File( "../ralvatro/src/main/resources/data/Terrain.xml" ) );
        assertEquals( new File( "." ).getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile() );
        assertTrue( chooser.getChoosableFileFilters()[1] instanceof TerrainFileFilter );
        frames();
        assertEquals( 65, Editor.started.getTerrain().getDimX() );
        Point3f above = eye();

        // Ctrl is released and pressed again, so each open is a fresh Ctrl+O.
        keys( canvas, -17, 17, -KeyEvent.VK_O );
        Running.choose( small );
        frames();
        BranchGroup group = (BranchGroup) field( "group" );
        TerrainGFX gfx = (TerrainGFX) group.findFirst( TerrainGFX.class );
        // The editor holds the same cached object that loadFile returns for that path.
        assertSame( Editor.started.getTerrain(), TerrainAttributes.loadFile( small.getPath() ) );
        assertEquals( 16 * 16 * 6, ((Shape3D) gfx.findFirst( Shape3D.class )).getGeometry().getVertexCount() );
        assertEquals( 0.5f, ((Shape3D) gfx.findFirst( Shape3D.class )).getAppearance().getTransparencyAttributes().getTransparency(), 0 );
        assertEquals( 2, group.numChildren() );

        File bad = new File( folder, "bad.xml" );
        Files.writeString( bad.toPath(), "<nothing/>" );
        keys( canvas, -17, 17, -KeyEvent.VK_O );
        Running.choose( bad );
        frames();
        // A file that is no terrain leaves the small terrain in place.
        assertSame( TerrainAttributes.loadFile( small.getPath() ), Editor.started.getTerrain() );

        // Wheel listener called directly, one unit step up; the eye must move away from its first
        // place.
        MouseWheelEvent wheel = new MouseWheelEvent( canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1 );
        canvas.getMouseWheelListeners()[0].mouseWheelMoved( wheel );
        frames();
        assertFalse( above.equals( eye() ) );
        Point3f zoomed = eye();
        // A button-2 press goes to every mouse listener, then a drag down by 55 pixels goes to the
        // first motion listener; the eye must move again.
        for (MouseListener l : canvas.getMouseListeners()) {
            l.mousePressed( new MouseEvent( canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, 2 ) );
        }
        canvas.getMouseMotionListeners()[0].mouseDragged( new MouseEvent( canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 5, 60, 1, false, 2 ) );
        frames();
        assertFalse( zoomed.equals( eye() ) );

        // Ctrl+Q ends the loop; the thread must be gone within 10 s.
        keys( canvas, 17, -KeyEvent.VK_Q );
        loop.join( 10000 );
        assertFalse( loop.isAlive() );
        window.dispose();
    }
}
