/*
 * Loads the program's models and textures from the data/ folder and publishes them through the
 * library singletons. It creates a locator rooted at data/, installs it as the shared
 * ResourceLocator, queues requests keyed by the ResourceNames constants, loads them while
 * DummyProgress prints progress to the console, then installs and returns the resulting bag.
 */
package org.ralvatro.application;

import org.xith3d.utility.resources.ModelResourceRequest;
import org.xith3d.utility.resources.ResourceBag;
import org.xith3d.utility.resources.ResourceLocator;
import org.xith3d.utility.resources.TextureResourceRequest;

public class ResourceLoader
{
    public static ResourceBag loadResources() throws Exception
    {
        ResourceLocator resLoc = ResourceLocator.create( "data/" );
        // RalvaTroApplication's getters return these singletons, so this must run before they are
        // called.
        ResourceLocator.setSingletonInstance( resLoc );
        resLoc.createAndAddTSL();

        // Fully qualified because this class shares the simple name ResourceLoader with the
        // library loader.
        final org.xith3d.utility.resources.ResourceLoader loader = new org.xith3d.utility.resources.ResourceLoader( resLoc );

        loader.addRequest( new ModelResourceRequest("Digibot-Roues.obj", ResourceNames.WHEELS ) );
        loader.addRequest( new ModelResourceRequest("Digibot-Pattes.obj", ResourceNames.LEGS ) );
        loader.addRequest( new TextureResourceRequest("Apple.png", ResourceNames.APPLE, true) );
        loader.addRequest( new TextureResourceRequest("TangoOrange.png", ResourceNames.TANGO_ORANGE, true) );

        loader.addRequest( new TextureResourceRequest("Nuages.jpg", ResourceNames.NUAGES, false) );
        loader.addRequest( new TextureResourceRequest("Soleil.png", ResourceNames.SOLEIL, true) );
        loader.addRequest( new TextureResourceRequest("Foreground.png", ResourceNames.FOREGROUND, true) );
        loader.addRequest( new TextureResourceRequest("Hourglass.png", ResourceNames.HOURGLASS, true) );
        loader.addRequest( new TextureResourceRequest("Xith3D.png", ResourceNames.XITH3DLOGO, true) );

        // The bag becomes the singleton only after loading, so getResourceBag() yields it only
        // once this method returns.
        final ResourceBag resBag = loader.loadResources( new DummyProgress() );
        ResourceBag.setSingletonInstance( resBag );

        return ( resBag );
    }
}
