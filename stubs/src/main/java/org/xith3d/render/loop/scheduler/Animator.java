package org.xith3d.render.loop.scheduler;

/**
 * Stand-in for Xith3D's Animator; the operation scheduler plays that part.
 */
public interface Animator {
}
