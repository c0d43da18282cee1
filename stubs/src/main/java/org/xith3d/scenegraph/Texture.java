package org.xith3d.scenegraph;

import java.awt.image.BufferedImage;

/**
 * Stand-in for Xith3D's Texture: the picture it was read from.
 */
public class Texture {

    private final BufferedImage image;

    public Texture(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }

    public static void setDefaultMinFilter(int filter) {
    }

    public static void setDefaultMagFilter(int filter) {
    }
}
