package org.xith3d.utility.resources;

import java.io.FileNotFoundException;

import org.xith3d.loaders.texture.TextureLoader;
import org.xith3d.scenegraph.Texture;

/**
 * Stand-in for Xith3D's texture request: the picture is read from the file.
 */
public class TextureResourceRequest extends ResourceRequest {

    private final boolean alpha;

    public TextureResourceRequest(String file, String name, boolean alpha) {
        super(file, name);
        this.alpha = alpha;
    }

    @Override
    public Object load(ResourceLocator locator) throws Exception {
        Texture texture = TextureLoader.loadOrReturnNull(getFile(), alpha);
        if (texture == null) {
            throw new FileNotFoundException(getFile());
        }
        return texture;
    }
}
