package org.xith3d.scenegraph;

import java.util.ArrayList;

/**
 * Stand-in for Xith3D's GroupNode: an ordered list of children.
 */
public abstract class GroupNode extends Node {

    private final ArrayList<Node> children = new ArrayList<Node>();

    public void addChild(Node child) {
        children.add(child);
        child.setParent(this);
    }

    public void removeChild(Node child) {
        if (children.remove(child)) {
            child.setParent(null);
        }
    }

    public void removeAllChildren() {
        for (Node child : children) {
            child.setParent(null);
        }
        children.clear();
    }

    public int numChildren() {
        return children.size();
    }

    public Node getChild(int index) {
        return children.get(index);
    }

    /**
     * Depth first, this node's descendants only.
     */
    public Node findFirst(Class<? extends Node> type) {
        ArrayList<Node> all = findAll(type);
        return all.isEmpty() ? null : all.get(0);
    }

    public ArrayList<Node> findAll(Class<? extends Node> type) {
        ArrayList<Node> found = new ArrayList<Node>();
        for (Node child : children) {
            if (type.isInstance(child)) {
                found.add(child);
            }
            if (child instanceof GroupNode) {
                found.addAll(((GroupNode) child).findAll(type));
            }
        }
        return found;
    }

    public void setUserDataRecursive(Object key, Object value) {
        setUserData(key, value);
        for (Node child : children) {
            if (child instanceof GroupNode) {
                ((GroupNode) child).setUserDataRecursive(key, value);
            } else {
                child.setUserData(key, value);
            }
        }
    }

    protected <G extends GroupNode> G copyChildrenInto(G copy) {
        for (Node child : children) {
            copy.addChild(child.sharedCopy());
        }
        return copy;
    }
}
