package org.xith3d.utility.resources;

import java.io.FileNotFoundException;

import org.xith3d.loaders.models.base.Model;

/**
 * Stand-in for Xith3D's model request: the file must exist but is not parsed; the model holds one
 * shape with a material.
 */
public class ModelResourceRequest extends ResourceRequest {

    public ModelResourceRequest(String file, String name) {
        super(file, name);
    }

    @Override
    public Object load(ResourceLocator locator) throws Exception {
        if (locator.getResource(getFile()) == null) {
            throw new FileNotFoundException(getFile());
        }
        return new Model<Object>();
    }
}
