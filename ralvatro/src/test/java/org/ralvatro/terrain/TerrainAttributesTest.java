/*
 * Loads the default terrain file and checks its subdivided size and the noise on its corner
 * heights. It also checks interpolation between grid points, and that loading the same path again
 * returns the same cached object.
 */
package org.ralvatro.terrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TerrainAttributesTest {

    /** The 9x9 grid of data/Terrain.xml, cells of 8 cut in 8, gives 65x65 heights one unit apart, its last corner too. */
    @Test
    public void defaultTerrainIsSubdivided() {
        TerrainAttributes terrain = TerrainAttributes.loadFile( "data/Terrain.xml" );
        // 9 grid points give 8 cells per side; 8 cells × 8 subdivisions = 64 steps, plus the last
        // point = 65.
        assertEquals( 65, terrain.getDimX() );
        assertEquals( 65, terrain.getDimY() );
        assertEquals( 65f, terrain.getSizeX(), 0 );
        assertEquals( 60f, terrain.upperLimitX(), 0 );
        // A grid corner of height 2, plus noise below a tenth of the spread (4) times randomness 0.5.
        float corner = terrain.getZ( 0, 0 );
        assertTrue( corner >= 2 && corner < 2.2f );
        float last = terrain.getZ( 64, 64 );
        assertTrue( last >= 2 && last < 2.2f );
        // On a grid point, the float getZ agrees with the integer one; at 1.5 it gives the mean of
        // its two neighbours, so it interpolates linearly.
        assertEquals( terrain.getZ( 1, 0 ), terrain.getZ( 1f, 0f ), 1e-5 );
        assertEquals( (terrain.getZ( 1, 0 ) + terrain.getZ( 2, 0 )) / 2, terrain.getZ( 1.5f, 0f ), 1e-5 );
        assertSame( terrain, TerrainAttributes.loadFile( "data/Terrain.xml" ) );
    }
}
