package org.openmali.surface;

/**
 * Stand-in for OpenMaLi's LinearTerrainHeight: heights of a grid of samples, height[x][y], laid
 * out with the given cell size.
 */
public class LinearTerrainHeight {

    public static int getDimX(float[][] height) {
        return height.length;
    }

    public static int getDimY(float[][] height) {
        return height[0].length;
    }

    public static float getZ(float[][] height, int x, int y) {
        return height[x][y];
    }

    /**
     * Bilinear height at (x, y); a point beyond the grid gets the height of the nearest edge.
     */
    public static float evaluateZ(float[][] height, float cellSizeX, float cellSizeY, float x, float y) {
        float gx = Math.max(0, Math.min(getDimX(height) - 1, x / cellSizeX));
        float gy = Math.max(0, Math.min(getDimY(height) - 1, y / cellSizeY));
        int i = Math.min((int) gx, getDimX(height) - 2);
        int j = Math.min((int) gy, getDimY(height) - 2);
        float fx = gx - i;
        float fy = gy - j;
        float low = height[i][j] * (1 - fx) + height[i + 1][j] * fx;
        float high = height[i][j + 1] * (1 - fx) + height[i + 1][j + 1] * fx;
        return low * (1 - fy) + high * fy;
    }
}
