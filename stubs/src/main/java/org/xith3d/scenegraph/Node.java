package org.xith3d.scenegraph;

import java.util.HashMap;

/**
 * Stand-in for Xith3D's scene graph Node (Xith3D is not served by any registry): a node knows its
 * parent, whether it may be picked, and holds user data by key. Nothing is rendered.
 */
public abstract class Node {

    private GroupNode parent;
    private boolean pickable = true;
    private final HashMap<Object, Object> userData = new HashMap<Object, Object>();

    public GroupNode getParent() {
        return parent;
    }

    void setParent(GroupNode parent) {
        this.parent = parent;
    }

    public void removeFromParentGroup() {
        parent.removeChild(this);
    }

    public boolean isPickable() {
        return pickable;
    }

    public void setPickable(boolean pickable) {
        this.pickable = pickable;
    }

    public Object getUserData(Object key) {
        return userData.get(key);
    }

    public void setUserData(Object key, Object value) {
        userData.put(key, value);
    }

    /**
     * A new node that shares geometry and appearance with this one; user data is not copied.
     */
    public abstract Node sharedCopy();
}
