package org.xith3d.scenegraph;

import java.awt.image.BufferedImage;

/**
 * Stand-in for Xith3D's Texture: the picture it was read from.
 */
public class Texture {

    private static int defaultMinFilter;
    private static int defaultMagFilter;

    private final BufferedImage image;

    public Texture(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }

    public static void setDefaultMinFilter(int filter) {
        defaultMinFilter = filter;
    }

    public static void setDefaultMagFilter(int filter) {
        defaultMagFilter = filter;
    }
}
