package org.xith3d.scenegraph;

/**
 * Stand-in for Xith3D's TransformGroup: its children are placed by its Transform3D.
 */
public class TransformGroup extends GroupNode {

    private final Transform3D transform = new Transform3D();

    public Transform3D getTransform() {
        return transform;
    }

    @Override
    public TransformGroup sharedCopy() {
        TransformGroup copy = copyChildrenInto(new TransformGroup());
        copy.transform.set(transform);
        return copy;
    }
}
