package javax.vecmath;

/**
 * Stand-in for the Color3f of the vecmath build that Xith3D ships, which has colour constants;
 * it shadows the Color3f of vecmath 1.5.2, so this module comes first on each classpath.
 */
public class Color3f extends Tuple3f {

    private static final long serialVersionUID = 1L;

    public static final Color3f WHITE = new Color3f(1, 1, 1);
    public static final Color3f RED = new Color3f(1, 0, 0);
    public static final Color3f BLACK = new Color3f(0, 0, 0);

    public Color3f(float r, float g, float b) {
        super(r, g, b);
    }
}
