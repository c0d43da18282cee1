package org.xith3d.utility.resources;

import java.net.URL;

import org.xith3d.loaders.texture.TextureLoader;

/**
 * Stand-in for Xith3D's ResourceLocator: names are resolved in one folder on the classpath.
 */
public class ResourceLocator {

    private static ResourceLocator instance;

    private final String folder;

    private ResourceLocator(String folder) {
        this.folder = folder;
    }

    public static ResourceLocator create(String folder) {
        return new ResourceLocator(folder);
    }

    public static ResourceLocator getInstance() {
        return instance;
    }

    public static void setSingletonInstance(ResourceLocator locator) {
        instance = locator;
    }

    /**
     * Lets the TextureLoader find textures by name in this folder.
     */
    public void createAndAddTSL() {
        TextureLoader.getInstance().addLocator(this);
    }

    /**
     * Null when the name is not found.
     */
    public URL getResource(String name) {
        return Thread.currentThread().getContextClassLoader().getResource(folder + name);
    }
}
