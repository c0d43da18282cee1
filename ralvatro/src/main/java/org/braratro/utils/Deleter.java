/*
 * Deletes depth first: listFiles gives null for a plain or missing file, so only folders recurse,
 * and each folder is emptied before its own delete.
 */
package org.braratro.utils;

import java.io.File;

public class Deleter {

	/**
	 * Deletes the file, or the folder with everything in it. A missing file is left alone.
	 */
	public static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
