package org.xith3d.scenegraph;

/**
 * Stand-in for Xith3D's Group.
 */
public class Group extends GroupNode {

    @Override
    public Group sharedCopy() {
        return copyChildrenInto(new Group());
    }
}
