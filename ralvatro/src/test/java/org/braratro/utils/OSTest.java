/*
 * Feeds guessOSOfNative paths that test which rule wins when several could apply. It also checks
 * that every name and arch pair survives the trip through toString as a folder name.
 */
package org.braratro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;

import org.junit.Test;

public class OSTest {

	private static OS guess(String path) {
		return OS.guessOSOfNative(new File(path));
	}

	/**
	 * The name comes from the extension, else from the folder; the arch from the file's and its
	 * parent's names only, "64" before "86"; what can't be told stays null.
	 */
	@Test
	public void guessesFromExtensionAndParentFolder() {
		assertEquals("linux-amd64", guess("lib/linux/amd64/libx.so").toString());
		// x86_64 holds both "64" and "86", and 64 is tried first.
		assertEquals("linux-amd64", guess("lib/linux-x86_64/libx.so").toString());
		assertEquals("windows-i386", guess("natives/win32-x86/x.dll").toString());
		// The extension beats the folder word, so the name is windows, with amd64 from the "64" in
		// linux64.
		assertEquals("windows-amd64", guess("linux64/x.dll").toString());
		assertEquals("macosx-ppc", guess("ppc/libx.jnilib").toString());
		assertEquals("macosx-universal", guess("universal/libx.jnilib").toString());
		// The grandparent amd64 is never read, so arch stays null.
		assertEquals("linux-null", guess("amd64/lib/libx.so").toString());
		// There is no extension and no OS word, so the name stays null; i386 holds "86".
		assertEquals("null-i386", guess("i386/readme").toString());
	}

	/**
	 * A natives folder named by toString() guesses back the same OS, wherever it lies, and equals
	 * tells another name or arch apart.
	 */
	@Test
	public void nativesFolderNameGuessesBackItsOS() {
		for (OS.Name name : OS.Name.values()) {
			for (OS.Arch arch : OS.Arch.values()) {
				OS os = new OS();
				os.name = name;
				os.arch = arch;
				// Only natives and the file's name are read, so the digits 86 and 64 in the path
				// above them can't sway the guess.
				assertEquals(os, OS.guessOSOfNative(new File("/tmp/oneclick_a1864/natives", os.toString())));
			}
		}
		// assertNotEquals goes through equals: first the name alone differs, then the arch alone.
		assertNotEquals(guess("linux-amd64"), guess("windows-amd64"));
		assertNotEquals(guess("linux-amd64"), guess("linux-i386"));
	}
}
