/*
 * A filter for JFileChooser. accept always lets folders through so they can still be browsed, and
 * opens every other file to search its first HEAD_SIZE bytes for the tag. getDescription shows the
 * tag itself.
 */
package org.ralvatro.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.filechooser.FileFilter;

/**
 * File filter that shows folders and the files whose beginning holds a tag, such as the root
 * element that XStream writes first.
 */
public class FileFilterBase extends FileFilter
{
    /** Number of bytes read from the start of a file to look for the tag */
    private static final int HEAD_SIZE = 4096;

    private final String tag;

    public FileFilterBase( String tag )
    {
        this.tag = tag;
    }

    @Override
    public boolean accept( File file )
    {
        if ( file.isDirectory() )
        {
            return ( true );
        }
        try ( InputStream in = new FileInputStream( file ) )
        {
            // ISO-8859-1 maps every byte to one char, so any bytes decode without error and an
            // ASCII tag is found as written; a shorter file is read whole.
            final String head = new String( in.readNBytes( HEAD_SIZE ), StandardCharsets.ISO_8859_1 );
            return ( head.contains( tag ) );
        }
        catch ( IOException e )
        {
            // A file that can't be read is hidden rather than breaking the chooser.
            return ( false );
        }
    }

    @Override
    public String getDescription()
    {
        return ( tag );
    }
}
