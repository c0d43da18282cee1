package org.xith3d.loaders.texture;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.xith3d.scenegraph.Texture;
import org.xith3d.utility.resources.ResourceLocator;

/**
 * Stand-in for Xith3D's TextureLoader: pictures are read with ImageIO from the folders of the
 * added locators.
 */
public class TextureLoader {

    private static final TextureLoader INSTANCE = new TextureLoader();

    private final ArrayList<ResourceLocator> locators = new ArrayList<ResourceLocator>();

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
        URL url = null;
        for (ResourceLocator locator : locators) {
            url = url != null ? url : locator.getResource(name);
        }
        Texture texture;
        try {
            texture = new Texture(url == null ? null : ImageIO.read(url));
        } catch (IOException e) {
            throw new IllegalArgumentException("texture not readable: " + name, e);
        }
        if (texture.getImage() == null) {
            throw new IllegalArgumentException("texture not found: " + name);
        }
        return texture;
    }
}
