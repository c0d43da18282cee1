package org.xith3d.utility.resources;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.xith3d.loaders.texture.TextureLoader;

/**
 * Stand-in for Xith3D's ResourceLocator: names are resolved in one folder, on the classpath or
 * else on disk.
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
     * Null when the name is found neither on the classpath nor on disk.
     */
    public URL getResource(String name) {
        URL url = Thread.currentThread().getContextClassLoader().getResource(folder + name);
        File file = new File(folder + name);
        if (url == null && file.exists()) {
            try {
                url = file.toURI().toURL();
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return url;
    }
}
