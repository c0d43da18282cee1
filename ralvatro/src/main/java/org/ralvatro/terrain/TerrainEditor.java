/*
 * A standalone terrain viewer. The constructor wires a canvas, keyboard and mouse handlers, a help
 * overlay and a lit perspective branch, then starts the render loop. openTerrain lets the user
 * pick a file, and loadTerrain swaps in the parsed TerrainAttributes and rebuilds its TerrainGFX
 * mesh. getTerrain exposes the current terrain to MouseHandler, which places the camera only once
 * that terrain is non-null.
 */
package org.ralvatro.terrain;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

import org.ralvatro.file.TerrainFileFilter;
import org.xith3d.render.Canvas3D;
import org.xith3d.render.Canvas3DFactory;
import org.xith3d.render.base.Xith3DEnvironment;
import org.xith3d.render.loop.InputAdapterRenderLoop;
import org.xith3d.render.loop.RenderLoop;
import org.xith3d.scenegraph.BranchGroup;
import org.xith3d.scenegraph.Node;
import org.xith3d.scenegraph.PointLight;
import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.TransparencyAttributes;
import org.xith3d.ui.hud.HUD;
import org.xith3d.ui.hud.widgets.Label;
import org.xith3d.ui.text2d.TextAlignment;
import org.xith3d.utility.input.KeySwitch;

public class TerrainEditor extends InputAdapterRenderLoop
{	
	private Xith3DEnvironment env = new Xith3DEnvironment(this);
	private Canvas3D canvas = Canvas3DFactory.create( 800, 600, 24, false, "Terrain Editor" );
	private HUD hud;
	private BranchGroup group;
	private JFileChooser jfc;
	private TerrainAttributes terrain;
	private TerrainGFX terrainGFX;
	private Label label;
	private PointLight light = new PointLight( 1, 1, 1, 10, 10, 45, 0.001f );

	public TerrainEditor()
	{
		env.addCanvas( canvas );
		canvas.setBackgroundColor( Color3f.WHITE );
		
		getInputManager().registerKeyboardAndMouse( canvas );
		// Both handlers receive this editor before group is assigned. loadTerrain adds children to
		// group, so it must not run before the constructor has passed the branch setup.
		new KeyHandler(getInputManager(), this);
		new MouseHandler(getInputManager(), this, env.getView());
				
		hud = new HUD(canvas, 800, getOperationScheduler());
        env.addHUD(hud, getInputManager());
		
        hud.addWidget(new Label(100, 100, "Terrain Editor", Font.decode("Arial-bold-32"), TextAlignment.TOP_CENTER), canvas.getWidth()/2.0f-50, 0, 1);
				
        label = new Label(200, 600, "Ctrl + O = Open a terrain\n"+
        				"Ctrl + W = Save the terrain\n"+
        				"Ctrl + Q = Quit\n"+
        				"Middle button + Drag = rotate the camera\n"+
        				"Mouse wheel = Zoom\n"+
        				"Numpad 4, Numpad 6 = Rotate view left and right\n"+
        				"Numpad 2, Numpad 8 = Rotate view down and up\n"+
        				"Numpad 7, Numpad 1, Numpad 3 = Upper view, Front view, Side view\n"+
        				"B = Selection rectangle\n"+
        				"Double B = Selection circle + Mouse wheel to change the radius");
        // F1 toggles the help label
        new KeySwitch(KeyEvent.VK_F1, label, "visible", getInputManager());

        hud.addWidget(label, 10, 10);

		// Initial camera, looking at the origin with Z up; MouseHandler replaces it on the first
		// frame after a terrain loads.
		env.getView().lookAt(new Point3f(5,5,5), new Point3f(), new Point3f(0,0,1));
		
		group = env.addPerspectiveBranch().getBranchGroup();
		
		group.addChild( light );
		
		setStopOperation( RenderLoop.StopOperation.DESTROY_AND_EXIT );
		begin();
	}
	
	public static void main( String[] args )
	{
		new TerrainEditor();
	}

	
	public void openTerrain()
	{
		// The chooser is made once and reused, so each later dialog opens in the folder last
		// browsed; the first one starts in the working directory.
		if (jfc == null)
		{
			jfc = new JFileChooser(new File("./"));
			jfc.addChoosableFileFilter(new TerrainFileFilter());
		}
		
		int result = jfc.showOpenDialog(null);

		if (result == JFileChooser.APPROVE_OPTION)
		{
			loadTerrain(jfc.getSelectedFile().getPath());
		}
	}

	private void loadTerrain(String string)
	{
		// loadFile caches by path, so reopening the same path returns the already processed
		// instance without reading the file again.
		TerrainAttributes loaded = TerrainAttributes.loadFile(string);
		// A file that does not load leaves the current terrain shown; loadFile has printed why.
		if (loaded == null)
		{
			return;
		}
		terrain = loaded;
		
		// The first load creates the graphics node and adds it to the group. Later loads clear the
		// group and put the light and the rebuilt node back.
		if (terrainGFX == null)
		{
			terrainGFX = new TerrainGFX(1);
			group.addChild(terrainGFX);
		}
		else
		{
			group.removeAllChildren();
			group.addChild( light );
			group.addChild( terrainGFX );
		}
		
		initTerrain();
		
		label.setText(label.getText());
	}
	
	private void initTerrain()
	{
		// build gives the shape a fresh Appearance, so the half transparency has to be applied
		// again after every build.
		terrainGFX.build(terrain);
		
		ArrayList<Node> all = terrainGFX.findAll(Shape3D.class);
		
		for(Node node : all)
		{
			Shape3D shape3D = (Shape3D)node;
			shape3D.getAppearance(true).setTransparencyAttributes(new TransparencyAttributes(2, 0.5f));			
		}
	}
	
	/**
	 * Null until the first successful load.
	 */
	public TerrainAttributes getTerrain()
	{
		return terrain;
	}
}
