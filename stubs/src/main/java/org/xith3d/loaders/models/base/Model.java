package org.xith3d.loaders.models.base;

import org.xith3d.scenegraph.Appearance;
import org.xith3d.scenegraph.Group;
import org.xith3d.scenegraph.Material;
import org.xith3d.scenegraph.Shape3D;

/**
 * Stand-in for Xith3D's loaded Model (T: the type of its user objects). Model files are not
 * parsed: a model holds one shape whose appearance has a material.
 */
public class Model<T> extends Group {

    public Model() {
        Appearance appearance = new Appearance();
        appearance.setMaterial(new Material());
        addChild(new Shape3D(null, appearance));
    }
}
