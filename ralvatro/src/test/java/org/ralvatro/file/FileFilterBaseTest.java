/*
 * Checks the terrain and parameters file filters. A filter accepts folders and files whose content
 * holds the XStream root tag of its own class. It rejects a file holding the other class's tag and
 * a path that does not exist.
 */
package org.ralvatro.file;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileFilterBaseTest {

    /** Folders and the files that XStream wrote for the filter's class pass. */
    @Test
    public void acceptsFoldersAndFilesHoldingTheTag() throws Exception {
        File folder = Files.createTempDirectory( "filter" ).toFile();
        File terrain = new File( folder, "t.txt" );
        // The .txt name shows that the content, not the extension, decides.
        Files.writeString( terrain.toPath(), "<org.ralvatro.terrain.TerrainAttributes>\n  <name>T</name>" );
        File other = new File( folder, "p.xml" );
        Files.writeString( other.toPath(), "<org.ralvatro.world.Parameters/>" );
        assertTrue( new TerrainFileFilter().accept( folder ) );
        assertTrue( new TerrainFileFilter().accept( terrain ) );
        assertFalse( new TerrainFileFilter().accept( other ) );
        assertFalse( new ParametersFileFilter().accept( terrain ) );
        // A missing file is rejected rather than raising an error.
        assertFalse( new TerrainFileFilter().accept( new File( folder, "missing" ) ) );
    }
}
