package org.xith3d.loaders.texture;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.xith3d.scenegraph.Texture;
import org.xith3d.utility.resources.ResourceLocator;

/**
 * Stand-in for Xith3D's TextureLoader: pictures are read with ImageIO from the classpath or the
 * disk, else from the folders of the added locators, and kept by name.
 */
public class TextureLoader {

    private static final TextureLoader INSTANCE = new TextureLoader();

    private final ArrayList<ResourceLocator> locators = new ArrayList<ResourceLocator>();
    private final HashMap<String, Texture> cache = new HashMap<String, Texture>();

    public static TextureLoader getInstance() {
        return INSTANCE;
    }

    public void addLocator(ResourceLocator locator) {
        locators.add(locator);
    }

    public static Texture loadOrReturnNull(String name, boolean alpha) {
        try {
            return getInstance().getTexture(name, alpha ? 2 : 1);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Throws IllegalArgumentException when the picture can't be found or read.
     */
    public Texture getTexture(String name, int format) {
        Texture texture = cache.get(name);
        if (texture == null) {
            URL url = ResourceLocator.create("").getResource(name);
            for (ResourceLocator locator : locators) {
                url = url != null ? url : locator.getResource(name);
            }
            try {
                texture = new Texture(url == null ? null : ImageIO.read(url));
            } catch (IOException e) {
                throw new IllegalArgumentException("texture not readable: " + name, e);
            }
            if (texture.getImage() == null) {
                throw new IllegalArgumentException("texture not found: " + name);
            }
            cache.put(name, texture);
        }
        return texture;
    }
}
