package org.xith3d.picking;

/**
 * Stand-in for Xith3D's NearestPickListener.
 */
public interface NearestPickListener {

    public void onObjectPicked(PickResult nearest, Object userObject, long pickTime);

    public void onPickingMissed(Object userObject, long pickTime);
}
