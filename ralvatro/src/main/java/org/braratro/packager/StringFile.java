package org.braratro.packager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Random;

/**
 * Creates a temporary file and write specified string into this file, to be
 * added to the Jar
 */
public class StringFile {

	public static File newFile(String text) throws Exception {
		// Unseeded, so each call yields its own name of 25 concatenated numbers.
		Random ran = new Random();
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < 25; i++) {
			buff.append(ran.nextInt(256));
		}
		File f = new File(System.getProperty("java.io.tmpdir") + "/" + buff.toString());
		BufferedWriter writer = new BufferedWriter(new FileWriter(f));
		writer.write(text);
		writer.flush();
		writer.close();
		f.deleteOnExit();
		return f;
	}
}
