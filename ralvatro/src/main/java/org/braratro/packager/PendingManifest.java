/*
 * Writes a manifest naming the main class to a temporary file and registers it as
 * META-INF/MANIFEST.MF. The file is deleted only at exit, so it still exists when the jar is
 * written.
 */
package org.braratro.packager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class PendingManifest {

	private String mainClass = null;

	public PendingManifest(String mainClass) {
		this.mainClass = mainClass;
	}

	public void write(PendingJarFile jar) throws Exception {

		File tempFile = new File(System.getProperty("java.io.tmpdir") + "/" + "ONECLICK_MANIFEST.MF");
		BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));
		writer.write("Manifest-Version: 1.0\n");
		writer.write("Created-By: OneClick\n");
		writer.write("Main-Class: " + mainClass + "\n");
		writer.write("\n");
		writer.flush();
		writer.close();

		jar.addEntry("META-INF/MANIFEST.MF", tempFile);
		tempFile.deleteOnExit();
	}

}
