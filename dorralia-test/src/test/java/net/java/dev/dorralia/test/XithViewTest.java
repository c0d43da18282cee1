/*
 * Runs XithView.main on a daemon thread, so the JUnit JVM can still exit though the loop never
 * ends. After 300 ms the thread must still be alive and the number of windows unchanged.
 */
package net.java.dev.dorralia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XithViewTest {

	/** The loop of main renders its scene every 20 ms and opens no window. */
	@Test
	public void mainRendersWithoutWindow() throws Exception {
		int windows = java.awt.Window.getWindows().length;
		Thread main = new Thread(() -> XithView.main(new String[0]));
		main.setDaemon(true);
		main.start();
		Thread.sleep(300);
		assertTrue(main.isAlive());
		assertEquals(windows, java.awt.Window.getWindows().length);
	}
}
