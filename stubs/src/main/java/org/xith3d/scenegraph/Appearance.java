package org.xith3d.scenegraph;

/**
 * Stand-in for Xith3D's Appearance.
 */
public class Appearance {

    private Material material;
    private TransparencyAttributes transparencyAttributes;

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public TransparencyAttributes getTransparencyAttributes() {
        return transparencyAttributes;
    }

    public void setTransparencyAttributes(TransparencyAttributes transparencyAttributes) {
        this.transparencyAttributes = transparencyAttributes;
    }

    /**
     * With forceDuplicate the material is copied too, otherwise it is shared.
     */
    public Appearance cloneNodeComponent(boolean forceDuplicate) {
        Appearance copy = new Appearance();
        copy.transparencyAttributes = transparencyAttributes;
        copy.material = material;
        if (forceDuplicate && material != null) {
            copy.material = new Material();
            copy.material.setAmbientColor(material.getAmbientColor());
            copy.material.setDiffuseColor(material.getDiffuseColor());
        }
        return copy;
    }
}
