package org.ralvatro.ui;

import javax.swing.JTabbedPane;

import org.ralvatro.application.Application;
import org.ralvatro.application.ResourceNames;
import org.ralvatro.graph.Stats;
import org.ralvatro.world.Parameters;
import org.xith3d.datatypes.Sized2iRO;
import org.xith3d.ui.hud.HUD;
import org.xith3d.ui.hud.base.Widget;
import org.xith3d.ui.hud.widgets.Image;
import org.xith3d.utility.resources.ResBag;

/**
 * Class that handles XIth3D HUD in order to display User Interface to the user.
 * 
 *
 */
public class UI {

    private HUD hud;
    private ParametersAsker parametersAsker;
    private Stats stats;
    private Image hourglass;

    /**
     * Creates a HUD and adds it to the application
     * 
     * @param app the Application
     * @param resolution the Application's Resolution
     * @param tabbedPane The JTabbedPane used by the statistics
     */
    public UI(Application app, Sized2iRO resolution, JTabbedPane tabbedPane) {
        this.hud = new HUD( resolution, 800, app.getOperationScheduler() );
        app.getSceneGraph().addHUD( hud, app.getInputManager() );
        // init runs before the dialogs are created, so the foreground and images are added to the
        // HUD first.
        init();
        new DigibotInfo( app, hud );
        this.parametersAsker = new ParametersAsker( app, hud );
        stats = new Stats( app.getOperationScheduler(), app.getWorld(), tabbedPane );
    }
    
    /**
     * Method in charge of adding all particular widgets (image,clocks ...) to the HUD
     */
    public void init() {
        hud.setForeground(ResBag.getTexture(ResourceNames.FOREGROUND));
        
        // The hourglass stays hidden until setPaused(true) is called.
        this.hourglass =  new Image(166,80.5f ,ResBag.getTexture(ResourceNames.HOURGLASS));
        this.hourglass.setLocation(41, 446);
        this.hourglass.setVisible(false);
        this.hud.addWidget( this.hourglass );
        Widget xithLogo = new Image(100,100 ,ResBag.getTexture(ResourceNames.XITH3DLOGO));
        this.hud.addWidget( xithLogo );
        // Location and size are set after adding and replace the 100 by 100 size given to the
        // constructor.
        xithLogo.setLocation(680.29926f, 26.688633f);
        xithLogo.setSize(101.99501f, 72.32291f);
    }
    
    public void setPaused(boolean paused) {
        this.hourglass.setVisible( paused) ;
    }

    public HUD getHUD() {
        return hud;
    }
    
    public Stats getStats() {
        return stats;
    }
    
    /**
     * Can be used to retrieve user defined parameters for a future simulation.
     * 
     * @return the parameters set by the user using a Dialog
     */
    public Parameters showParametersAsker() {
        // ask() only pauses the world and shows the dialog. The value returned is the dialog's
        // Parameters object at the time of the call.
        parametersAsker.ask();
        return parametersAsker.getParams();
    }
}
