/*
 * File filter set up by passing FileFilterBase the Parameters class tag string.
 */
package org.ralvatro.file;

public class ParametersFileFilter extends FileFilterBase
{
    public ParametersFileFilter()
    {
        super( "<org.ralvatro.world.Parameters>" );
    }
}
