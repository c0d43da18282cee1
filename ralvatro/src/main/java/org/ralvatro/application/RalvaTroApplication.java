/*
 * Builds and runs the program as a Xith3D render loop that is also the Application given to the
 * world, keyboard manager and UI. The constructor fixes the start-up order: register the optional
 * listener, load resources and their singletons, add the Swing tabs, create canvas and
 * environment, hang a new World under the perspective branch, wire keyboard and UI, take
 * parameters from the UI, start the simulation, then begin the loop. The operation scheduler,
 * animator and input manager getters come from RenderLoop.
 */
package org.ralvatro.application;

import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.vecmath.Color3f;

import org.ralvatro.i18n.Messages;
import org.ralvatro.ui.KeyboardManager;
import org.ralvatro.ui.UI;
import org.ralvatro.world.Parameters;
import org.ralvatro.world.World;
import org.xith3d.render.Canvas3D;
import org.xith3d.render.base.Xith3DEnvironment;
import org.xith3d.render.canvas.Canvas3DJPanel;
import org.xith3d.render.config.OpenGLLayer;
import org.xith3d.render.loop.RenderLoop;
import org.xith3d.render.loop.RenderLoopListener;
import org.xith3d.render.loop.scheduler.PickScheduler;
import org.xith3d.scenegraph.BranchGroup;
import org.xith3d.scenegraph.SceneGraph;
import org.xith3d.scenegraph.Texture;
import org.xith3d.utility.resources.ResourceBag;
import org.xith3d.utility.resources.ResourceLocator;

public class RalvaTroApplication extends RenderLoop implements Application
{
    /**
     * Created in init3D with this loop as its driver; the scene graph, canvas and pick getters
     * read through it, so they assume init3D has run.
     */
    private Xith3DEnvironment env;
    private World world;
    private UI ui;

    public RalvaTroApplication(Container owner, int width, int height, RenderLoopListener listener) throws Exception
    {
        // Registered before begin() so a caller such as StandAloneApp receives the loop-started
        // event.
        if (listener != null)
        {
            addRenderLoopListener(listener);
        }
        ResourceLoader.loadResources();
        JTabbedPane tabbedPane = initSwing( owner );
        BranchGroup perspGroup = init3D( tabbedPane, width, height );

        world = new World(this);
        perspGroup.addChild( world );

        new KeyboardManager(getInputManager(),getWorld(),this);
        ui = new UI(this, getCanvas(), tabbedPane);

        // Parameters from the UI prompt reach the world before the render loop begins.
        final Parameters params = ui.showParametersAsker();
        world.startSimulation(params);
        begin();
    }

    /**
     * Adds two tabbed panes to owner and returns the second, which gets the 3D tab and is later
     * given to the UI.
     */
    private JTabbedPane initSwing(Container owner)
    {
        JTabbedPane tabbedPane = new JTabbedPane();
        owner.add( tabbedPane );

        // 3D in tabbedPane
        tabbedPane = new JTabbedPane();
        owner.add( tabbedPane );

        return tabbedPane;
    }

    /**
     * Places the canvas panel, at a fixed 800 by 600, in a new tab, binds keyboard and mouse to
     * that canvas, and returns the perspective branch group that the World is added to.
     */
    private BranchGroup init3D(JTabbedPane tabbedPane, int width, int height) throws Exception
    {
        JPanel panel = new JPanel();
        Canvas3DJPanel canvasPanel = new Canvas3DJPanel( OpenGLLayer.JOGL_AWT );
        panel.add( canvasPanel );
        canvasPanel.setSize( 800, 600 );
        canvasPanel.setBounds( 0, 0, 800, 600 );
        tabbedPane.addTab(Messages.getString("RalvaTroApplication.0"), panel); //$NON-NLS-1$
        canvasPanel.getCanvas().setBackgroundColor( Color3f.WHITE );
        canvasPanel.enableLighting();

        env = new Xith3DEnvironment( this );
        env.addCanvas( canvasPanel );

        Texture.setDefaultMinFilter(7);
        Texture.setDefaultMagFilter(7);

        getInputManager().registerKeyboardAndMouse( canvasPanel.getCanvas() );

        return env.addPerspectiveBranch().getBranchGroup();
    }

    @Override
    public SceneGraph getSceneGraph() { return ( env ); }

    @Override
    public Canvas3D getCanvas() { return ( env.getCanvas() ); }

    @Override
    public PickScheduler getPickScheduler() { return ( env.getPickScheduler() ); }

    @Override
    public World getWorld() { return ( world ); }

    @Override
    public UI getUI() { return (ui); }

    @Override
    public ResourceLocator getResourceLocator()
    {
        return ( ResourceLocator.getInstance() );
    }

    @Override
    public ResourceBag getResourceBag()
    {
        return ( ResourceBag.getInstance() );
    }

    @Override
    public void quit()
    {
        end();
    }
}
