/*
 * Starts StandAloneApp and then AppletHost, each in a child JVM that uses the test's own Java and
 * class path, with output and errors merged into a temp log. After six seconds each process must
 * still be alive; it is then destroyed, and its log must show "9 / 9" and no "Exception".
 */
package org.ralvatro.deployment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class StartTest {

    /** Both mains load the resources, open their window and keep running the world. */
    @Test
    public void standAloneAppAndAppletStart() throws Exception {
        for (Class<?> main : new Class<?>[] { StandAloneApp.class, AppletHost.class }) {
            File out = File.createTempFile( "start", ".log" );
            Process process = new ProcessBuilder( new File( System.getProperty( "java.home" ), "bin/java" ).getPath(), "-cp",
                    System.getProperty( "java.class.path" ), main.getName() ).redirectErrorStream( true ).redirectOutput( out ).start();
            // A fixed wait: a start slower than six seconds fails the checks below.
            Thread.sleep( 6000 );
            String printed = Files.readString( out.toPath() );
            // Checked before destroy, so a main that exits early is caught.
            assertTrue( main + printed, process.isAlive() );
            process.destroy();
            assertTrue( printed, printed.contains( "9 / 9" ) );
            assertFalse( printed, printed.contains( "Exception" ) );
        }
    }
}
