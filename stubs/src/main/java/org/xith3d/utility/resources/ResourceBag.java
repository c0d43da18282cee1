package org.xith3d.utility.resources;

import java.util.HashMap;

import org.xith3d.loaders.models.base.Model;
import org.xith3d.scenegraph.Texture;

/**
 * Stand-in for Xith3D's ResourceBag: loaded resources by name.
 */
public class ResourceBag {

    private static ResourceBag instance;

    private final HashMap<String, Object> resources = new HashMap<String, Object>();

    public static ResourceBag getInstance() {
        return instance;
    }

    public static void setSingletonInstance(ResourceBag bag) {
        instance = bag;
    }

    void put(String name, Object resource) {
        resources.put(name, resource);
    }

    public Texture getTexture(String name) {
        return (Texture) resources.get(name);
    }

    public Model<?> getModel(String name) {
        return (Model<?>) resources.get(name);
    }
}
