package org.braratro.launcher;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.braratro.Jars;
import org.braratro.packager.ProgressListener;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarFileExtractorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Every entry lands under a new folder, parents made even without folder entries, and the
	 * progress climbs to 100.
	 */
	@Test
	public void extractsEveryEntryWithProgressTo100() throws Exception {
		File jar = Jars.make(tmp.newFile("a.jar"), "top.txt", "d/", "d/e/f.txt", "x/y/z.txt");
		File dir = new File(tmp.getRoot(), "new/dir");
		final List<Float> progress = new ArrayList<Float>();

		JarFileExtractor.extract(jar.getPath(), dir, new ProgressListener() {
			@Override
			public void progressMade(float currentProgress, String entryExtracted) {
				progress.add(currentProgress);
			}
		});

		assertEquals("top.txt", Jars.text(new File(dir, "top.txt")));
		assertEquals("d/e/f.txt", Jars.text(new File(dir, "d/e/f.txt")));
		assertEquals("x/y/z.txt", Jars.text(new File(dir, "x/y/z.txt")));
		assertEquals(Arrays.asList(25f, 50f, 75f, 100f), progress);
	}
}
