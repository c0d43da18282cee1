package org.braratro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.braratro.Jars;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CopyAndMoveTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * As the launcher does: a native moves to usedNatives, deleting its old path does nothing,
	 * and deleting the temp folder removes the whole tree.
	 */
	@Test
	public void movesThenDeletesTheTree() throws Exception {
		File root = tmp.newFolder("oneclick");
		File lib = Jars.file(new File(root, "natives/linux-amd64/libx.so"), "x");
		File used = new File(root, "usedNatives/libx.so");
		used.getParentFile().mkdir();

		CopyAndMove.move(lib, used);
		Deleter.delete(lib);
		assertEquals("x", Jars.text(used));
		assertFalse(lib.exists());

		Deleter.delete(root);
		assertFalse(root.exists());
	}
}
