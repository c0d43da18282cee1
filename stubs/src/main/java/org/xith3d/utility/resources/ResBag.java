package org.xith3d.utility.resources;

import org.xith3d.loaders.models.base.Model;
import org.xith3d.scenegraph.Texture;

/**
 * Stand-in for Xith3D's ResBag: static access to the singleton ResourceBag.
 */
public class ResBag {

    public static Texture getTexture(String name) {
        return ResourceBag.getInstance().getTexture(name);
    }

    public static Model<?> getModel(String name) {
        return ResourceBag.getInstance().getModel(name);
    }
}
