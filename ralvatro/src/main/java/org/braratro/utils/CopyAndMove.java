/*
 * One static helper that hands the move to Files.move with no options, so it throws
 * FileAlreadyExistsException when the target already exists.
 */
package org.braratro.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CopyAndMove {

	/**
	 * Moves the file to its new path. Across file systems the file is copied, then deleted.
	 */
	public static void move(File from, File to) throws IOException {
		Files.move(from.toPath(), to.toPath());
	}
}
