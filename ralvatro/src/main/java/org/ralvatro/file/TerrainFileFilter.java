/*
 * File filter set up by passing FileFilterBase the TerrainAttributes class tag string.
 */
package org.ralvatro.file;

public class TerrainFileFilter extends FileFilterBase
{
    public TerrainFileFilter()
    {
        super( "<org.ralvatro.terrain.TerrainAttributes>" );
    }
}
