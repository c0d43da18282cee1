package org.ralvatro.ui;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;

import org.ralvatro.application.Application;
import org.ralvatro.file.ParametersFileFilter;
import org.ralvatro.file.TerrainFileFilter;
import org.ralvatro.i18n.Messages;
import org.ralvatro.world.Parameters;
import org.xith3d.ui.hud.HUD;
import org.xith3d.ui.hud.listeners.ButtonListener;
import org.xith3d.ui.hud.widgets.Button;
import org.xith3d.ui.hud.widgets.Dialog;
import org.xith3d.ui.hud.widgets.Label;
import org.xith3d.ui.hud.widgets.Panel;
import org.xith3d.ui.hud.widgets.TextField;

/**
 * This dialog is used to display simulation parameters in order to be able to run a
 * special type of simulation. The dialog has buttons allowing to load and save parameters
 * in order to recreate extreme case scenarios.
 * 
 *
 */
public class ParametersAsker extends Dialog implements ButtonListener {
    private Application app;
    private Parameters params;
    private TextField initialRalvatroCount;
    private TextField foodFrequency;
    private TextField terrainFile;
    private Button loadButton;
    private Button saveButton;
    private Button loadTerrainButton;
    private Button okButton;
    private Button cancelButton;
    private JFileChooser parametersJFC;
    private JFileChooser terrainJFC;

    public ParametersAsker( Application app, HUD hud ) {
        super( 750, 335, Messages.getString("ParametersAsker.0") ); //$NON-NLS-1$
        this.app = app;
        
        hud.addWidgetCentered( this, 4 );
        this.setDefaultCloseOperation(null);
        this.setCloseButtonVisible(false);
        
        Panel panel = (Panel)this.getContentPane();
        // Default Parameters are shown until a file is loaded.
        params = new Parameters();
        
        loadButton = new Button( 600, 40, Messages.getString("ParametersAsker.1")); //$NON-NLS-1$
        panel.addWidget( loadButton, 10, 20 );
        loadButton.addButtonListener( this );
        
        saveButton = new Button( 600, 40, Messages.getString("ParametersAsker.2")); //$NON-NLS-1$
        panel.addWidget( saveButton, 10, 70 );
        saveButton.addButtonListener( this );
        
        panel.addWidget( new Label( 280, 40, Messages.getString("ParametersAsker.3")), 10, 120 ); //$NON-NLS-1$
        initialRalvatroCount = new TextField( 300, 40 );
        panel.addWidget( initialRalvatroCount, 290, 120 );
        
        panel.addWidget( new Label( 280, 40, Messages.getString("ParametersAsker.4")), 10, 170 ); //$NON-NLS-1$
        foodFrequency = new TextField( 300, 40 );
        panel.addWidget( foodFrequency, 290, 170 );
        
        panel.addWidget( new Label( 280, 40, Messages.getString("ParametersAsker.5")), 10, 220 ); //$NON-NLS-1$
        terrainFile = new TextField( 300, 40 );
        panel.addWidget( terrainFile, 290, 220 );
        loadTerrainButton = new Button( 120, 40, Messages.getString("ParametersAsker.6")); //$NON-NLS-1$
        panel.addWidget( loadTerrainButton, 610, 220 );
        loadTerrainButton.addButtonListener( this );
        
        okButton  = new Button( 120, 40, Messages.getString("ParametersAsker.7")); //$NON-NLS-1$
        panel.addWidget( okButton, 20, 270 );
        okButton.addButtonListener( this );
        
        cancelButton = new Button( 120, 40, Messages.getString("ParametersAsker.8")); //$NON-NLS-1$
        panel.addWidget( cancelButton, 160, 270 );
        cancelButton.addButtonListener( this );
        
        updateDataToUI();
    }

    /**
     * Opens a {@link JFileChooser} allowing user to choose a file between Terrain or Parameters.
     * 
     * That file is used to select parameters for the next simulation.
     * If OK button clicked, a new simulation is started with the parameters set in the Dialog.
     * If Cancel button clicked, the current simulation is resumed.
     * 
     */
    @Override
    public void onButtonClicked( Button button, Object userObject ) {
        if (button == loadButton) {
            // Open file to read parameters object
            int result = getParametersJFC().showOpenDialog(null);
            if (result == JFileChooser.APPROVE_OPTION) {
               try {
                   // The loaded object replaces params as a whole. The text fields are then
                   // refreshed from it.
                   FileReader reader = new FileReader( getParametersJFC().getSelectedFile() );
                   try {
                       params = (Parameters) createParametersReader().fromXML( reader );
                   } finally {
                       reader.close();
                   }
                   updateDataToUI();
               } catch (IOException | XStreamException e1) {
                   e1.printStackTrace();
               }
            }
        } else if (button == saveButton) {
            // Open file to save parameters object
            int result = getParametersJFC().showSaveDialog(null);
            if (result == JFileChooser.APPROVE_OPTION) {
                try {
                    // The fields are copied into params before writing, so the file matches what
                    // is on screen.
                    updateUIToData();
                    FileWriter writer = new FileWriter( getParametersJFC().getSelectedFile() );
                    new XStream(new XppDriver()).toXML( params, writer );
                    writer.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } else if (button == loadTerrainButton) {
            // Open file to read terrain object
            int result = getTerrainJFC().showOpenDialog(null);
            if (result == JFileChooser.APPROVE_OPTION) {
                // Only the terrain path changes in params. updateDataToUI rewrites all three
                // fields from params, so count and frequency text that was typed but not yet
                // applied is replaced.
                params.terrainFile = getTerrainJFC().getSelectedFile().getPath();
                updateDataToUI();
            } 
        } else if (button == okButton) {
            // The fields are read first, then the dialog is hidden. The simulation is started with
            // the new params before the world is unpaused.
            updateUIToData();
            setVisible( false );
            app.getWorld().startSimulation( params );
            app.getWorld().setPaused( false );
        } else if (button == cancelButton) {
            // Cancel still copies the fields into params, so they reappear on the next ask, but no
            // new simulation starts.
            updateUIToData();
            setVisible( false );
            app.getWorld().setPaused( false );
        }
    }

    /**
     * Creates the XStream used to read parameters files, limited to the types of a parameters object.
     * @return An XStream for reading {@link Parameters}
     */
    private static XStream createParametersReader() {
        XStream xstream = new XStream(new XppDriver());
        // The default security set up here admits none of the application's own classes.
        // allowTypes adds Parameters, and the reader rejects other custom types found in the file.
        XStream.setupDefaultSecurity(xstream);
        xstream.allowTypes(new Class[] { Parameters.class });
        return xstream;
    }

    /**
     * Updates UI to parameters data
     */
    private void updateDataToUI() {
        initialRalvatroCount.setText( Integer.toString(params.initialRalvatroCount) );
        foodFrequency.setText( Integer.toString(params.foodFrequency) );
        terrainFile.setText( params.terrainFile );
    }

    /**
     * Updates parameters data to UI
     */
    private void updateUIToData() {
        params.terrainFile = terrainFile.getText();
        try {
            params.initialRalvatroCount = Integer.parseInt( initialRalvatroCount.getText() );
            params.foodFrequency = Integer.parseInt( foodFrequency.getText());
        } catch (NumberFormatException e) {
            // A count or frequency that is not a whole number is not taken: the fields show
            // again the values that params keeps.
            updateDataToUI();
        }
    }

    /**
     * Creates the JFileChooser on demand
     * @return A JFileChooser
     */
    private JFileChooser getTerrainJFC() {
        if (terrainJFC == null) {
            // The chooser is created on first use and reused afterwards, so it keeps the last
            // directory browsed. It starts in the working directory.
            terrainJFC  = new JFileChooser("./");
            terrainJFC.addChoosableFileFilter(new TerrainFileFilter());
        }
        return terrainJFC;
    }

    /**
     * Creates the JFileChooser on demand
     * @return A JFileChooser
     */
    private JFileChooser getParametersJFC() {
        if (parametersJFC == null) {
            parametersJFC  = new JFileChooser("./"); //$NON-NLS-1$
            parametersJFC.addChoosableFileFilter(new ParametersFileFilter());
        }
        return parametersJFC;
    }

    public Parameters getParams() {
        return params;
    }
    
    /**
     * Pauses the world and shows this dialog.
     */
    public void ask() {
        // Both OK and Cancel unpause the world again.
        app.getWorld().setPaused( true );
        setVisible( true );
    }
}
