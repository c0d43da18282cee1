/*
 * guessOSOfNative looks only at the file's own name and its parent folder's name, lower-cased. So
 * a folder named by toString(), such as natives/linux-amd64, reads back as the same OS. equals
 * compares the two enum fields, and two nulls count as equal.
 */
package org.braratro.utils;

import java.io.File;

/**
 * An operating system and its architecture. toString() names the folder that holds the natives
 * of this OS, e.g. natives/linux-amd64/, and guessOSOfNative reads such a name back.
 */
public class OS {

	public enum Name {
		LINUX, MACOSX, WINDOWS
	};

	public enum Arch {
		I386, AMD64, PPC, UNIVERSAL
	};

	/**
	 * Stays null when nothing fits, and toString() then prints it as null, e.g. linux-null.
	 */
	public Name name = null;

	public Arch arch = null;

	/**
	 * Reads the name of the file and of its parent folder: the name from the extension (.so,
	 * .jnilib, .dll), else from "linux", "mac" or "win"; the arch from "64", else "86", "ppc" or
	 * "universal". "64" is tested first, so "x86_64" gives AMD64. What can't be told stays null.
	 */
	public static OS guessOSOfNative(File file) {
		OS os = new OS();
		// getAbsoluteFile gives even a bare name such as x.dll a parent, the working folder, so
		// getParentFile is not null here.
		String path = (file.getAbsoluteFile().getParentFile().getName() + "/" + file.getName()).toLowerCase();
		// The extension is tried before any folder word, so linux64/x.dll gives WINDOWS.
		if (path.endsWith(".so"))
			os.name = Name.LINUX;
		else if (path.endsWith(".jnilib"))
			os.name = Name.MACOSX;
		else if (path.endsWith(".dll"))
			os.name = Name.WINDOWS;
		else if (path.contains("linux"))
			os.name = Name.LINUX;
		else if (path.contains("mac"))
			os.name = Name.MACOSX;
		else if (path.contains("win"))
			os.name = Name.WINDOWS;

		// A "64" anywhere in either name wins, so win32-x86 gives I386 only because it holds no
		// 64.
		if (path.contains("64"))
			os.arch = Arch.AMD64;
		else if (path.contains("86"))
			os.arch = Arch.I386;
		else if (path.contains("ppc"))
			os.arch = Arch.PPC;
		else if (path.contains("universal"))
			os.arch = Arch.UNIVERSAL;
		return os;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof OS && ((OS) obj).name == name && ((OS) obj).arch == arch;
	}

	@Override
	public String toString() {
		// A null field prints as "null", so an unset OS shows as null-null.
		return (name + "-" + arch).toLowerCase();
	}
}
