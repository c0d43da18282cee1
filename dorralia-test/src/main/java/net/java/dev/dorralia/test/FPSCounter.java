/*
 * runs() reads a volatile flag, so a loop on another thread sees exit() clear it before
 * System.exit halts the JVM.
 */
package net.java.dev.dorralia.test;

/**
 * Tells a test program's step loop whether to go on; exit ends the process.
 */
public class FPSCounter {

	private volatile boolean running = true;

	public boolean runs() {
		return running;
	}

	public void exit(int status) {
		running = false;
		System.exit(status);
	}
}
