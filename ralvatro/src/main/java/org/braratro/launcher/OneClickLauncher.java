package org.braratro.launcher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import org.braratro.packager.ProgressListener;
import org.braratro.utils.CopyAndMove;
import org.braratro.utils.Deleter;
import org.braratro.utils.JarDirectory;
import org.braratro.utils.OS;

/**
 * Extracts its own jar into a temp directory and keeps only the natives that match this OS and
 * architecture. It then runs the main class in a separate JVM and finally deletes the temp
 * directory.
 */
public class OneClickLauncher {

	/**
	 * Pairs a native file with the OS guessed from its name or its parent directory.
	 */
	private static class NativeLib {
		OS os;
		File file;

		private NativeLib(OS os, File file) {
			this.os = os;
			this.file = file;
		}
	}

	private static ArrayList<File> toDelete;

	public static void main(String[] argv) {
		final JDialog dialog = new JDialog();
		try {
			// Graphic part (Build the dialog display)
			dialog.setLayout(new BorderLayout(5, 5));
			dialog.setTitle("OneClick Java Application Launcher");
			final JTextArea textArea = new JTextArea("\nPlease wait while the application is launching...\n\n"
			        + "Merci d'attendre que l'application se lance...\n");
			textArea.setEditable(false);
			textArea.setFont(Font.decode("Arial-BOLD-18"));
			dialog.add(textArea, BorderLayout.NORTH);
			dialog.add(new JLabel(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("data/ONECLICK_sablier.gif"))), BorderLayout.CENTER);
			final JProgressBar bar = new JProgressBar(0, 100000);

			dialog.add(bar, BorderLayout.SOUTH);
			dialog.getContentPane().setBackground(Color.white);
			dialog.getContentPane().setForeground(Color.white);
			dialog.pack();
			dialog.setLocationRelativeTo(null);
			dialog.setVisible(true);

			toDelete = new ArrayList<File>();
			// Getting the OneClick Launcher Configuration
			bar.setValue(bar.getValue() + 2);
			PendingLauncherConfiguration config = PendingLauncherConfiguration.read();
			bar.setValue(bar.getValue() + 2);
			// The main directory that will be created
			String path = System.getProperty("java.io.tmpdir") + File.separator + "oneclick_" + config.mainClass + System.currentTimeMillis();

			// The temporary directory that will be deleted at the end of the
			// program
			File tmpDir = new File(path);
			// The directory is registered before extraction, so the finally block deletes it even
			// if a later step fails.
			toDelete.add(tmpDir);

			// Getting the path of the JAR where is located all the relevant
			// informations for the program. ONECLICK_mainClass
			path = JarDirectory.getJarPath("ONECLICK_" + config.mainClass);
			bar.setValue(bar.getValue() + 2);
			// The actual value of the progress bar, in order to update his
			// progress
			final int initValue = bar.getValue();

			// Extracting the JAR to the directories
			JarFileExtractor.extract(path, tmpDir, new ProgressListener() {
				@Override
				public void progressMade(float currentProgress, String entryExtracted) {
					// Progress is rescaled against the remaining range. With initValue 6, a
					// progress of 47 gives 47 * 100000 / 94 = 50000.
					bar.setValue((int) (currentProgress * 100000 / (100 - initValue)));
					Thread.yield();
				}
			});
			/**
			 * NATIVE COMPUTATION START
			 */
			// Now taking the java.library.path
			final String nativeLibsJavaDirPath;
			nativeLibsJavaDirPath = System.getProperty("java.library.path");
			System.out.println("Java library path = " + nativeLibsJavaDirPath);
			int separatorIndex = nativeLibsJavaDirPath.indexOf(File.pathSeparator);
			// Takes the first entry before the path separator, or the whole value when there is
			// only one entry.
			String chosenPath = separatorIndex < 0 ? nativeLibsJavaDirPath : nativeLibsJavaDirPath.substring(0, separatorIndex);
			System.out.println("Chosen library path = " + chosenPath);

			// Getting the OS of the user
			OS os = new OS();
			String name = System.getProperty("os.name").toLowerCase();
			if (name.contains("linux"))
				os.name = OS.Name.LINUX;
			else if (name.contains("mac"))
				os.name = OS.Name.MACOSX;
			else if (name.contains("windows"))
				os.name = OS.Name.WINDOWS;
			else {
				JOptionPane.showMessageDialog(null, "Error ! Unable to launch" + "program.. Operating System named \"" + name + "\" is unsupported.." + "", "Incompatibility with your Operating System",
				        JOptionPane.ERROR_MESSAGE);
				// This Error is caught by the outer catch, and the finally block still cleans up
				// and exits with 0.
				throw new Error("Error ! Unable to launch" + "program.. Operating System named \"" + name + "\" is unsupported..");

			}
			// Getting the Architecture of the user
			String arch = System.getProperty("os.arch").toLowerCase();
			// "64" is tested before "86", so both "x86_64" and "amd64" map to AMD64, as in
			// OS.guessOSOfNative.
			if (arch.contains("64"))
				os.arch = OS.Arch.AMD64;
			else if (arch.contains("86"))
				os.arch = OS.Arch.I386;
			else if (arch.contains("ppc"))
				os.arch = OS.Arch.PPC;
			else if (arch.contains("universal"))
				os.arch = OS.Arch.UNIVERSAL;
			else {
				JOptionPane.showMessageDialog(null, "Error ! Unable to launch" + "program.. Architecture named \"" + arch + "\" is unsupported.." + "", "Incompatibility with your Architecture",
				        JOptionPane.ERROR_MESSAGE);
				throw new Error("Error ! Unable to launch" + "program.. Architecture named \"" + arch + "\" is unsupported..");

			}

			// Print the data we found
			System.out.println("We are running on : " + os.toString());

			ArrayList<NativeLib> libs = new ArrayList<NativeLib>();
			OS nativeOs;

			// Now that we have the OS and architecture, keep only the native
			// libs matching them and delete all the others

			// Retrieving all files available in the jar for certain OS and architecture

			File actualNativeDir = new File(tmpDir, "natives");
			System.out.println("App natives path = " + actualNativeDir.getPath());
			// listFiles returns null when there is no "natives" directory: there is then no native
			// to keep.
			File[] inNatives = actualNativeDir.listFiles();
			System.out.println("Is list of natives null ? " + (inNatives == null ? "yes" : "no"));
			if (inNatives == null)
				inNatives = new File[0];
			for (File f : inNatives) {
				if (f.isDirectory()) {
					// Every file directly inside a subdirectory takes the OS guessed from that
					// subdirectory. Deeper levels are not scanned.
					nativeOs = OS.guessOSOfNative(f);
					addAllNatives(libs, nativeOs, f);
				} else {
					nativeOs = OS.guessOSOfNative(f);
					libs.add(new NativeLib(nativeOs, f));
				}
			}

			File usedNatives = new File(tmpDir, "usedNatives");
			usedNatives.mkdir();
			// We have to search depending on their path their respectively OS and
			// architecture
			for (NativeLib lib : libs) {
				// Only libs whose OS equals the detected one are moved to usedNatives. Every
				// original file is then deleted.
				if (lib.os.equals(os)) {
					File dst = new File(usedNatives, lib.file.getName());
					CopyAndMove.move(lib.file, dst);
				}
				Deleter.delete(lib.file);
			}

			// Build le classpath ainsi que les différents paramètres pour lancer la
			// JVM
			System.out.println("Constructing JVM command..");
			ArrayList<String> command = new ArrayList<String>();
			command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
			// "./" resolves to tmpDir, because the child process is started with tmpDir as its
			// working directory.
			command.add("-classpath");
			StringBuffer classPath = new StringBuffer("./");
			for (String classPathEntry : config.classPaths) {
				classPath.append(File.pathSeparatorChar);
				classPath.append(classPathEntry);
			}
			command.add(classPath.toString());
			// Spécification du lieu des natives
			command.add("-Djava.library.path=" + usedNatives.getPath());
			command.add(config.mainClass);
			// Each argument is handed on as it is, so paths and class names may contain spaces.
			String commandStr = String.join(" ", command);
			System.out.println("Final command : " + commandStr);

			System.out.println("Launching JVM");
			try {
				// The child's standard output is discarded, so it never fills a pipe that nobody
				// reads.
				final Process proc = new ProcessBuilder(command).directory(tmpDir).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
				dialog.setVisible(false);
				// Only the child's stderr is relayed, line by line, until it closes. Then waitFor
				// collects the exit code.
				final InputStream stderr = proc.getErrorStream();
				final InputStreamReader isr = new InputStreamReader(stderr);
				final BufferedReader br = new BufferedReader(isr);
				String line = null;
				System.out.println("<Output of the Separate JVM>");
				while ((line = br.readLine()) != null)
					System.out.println(line);
				System.out.println("</Output of the Separate JVM>");
				int exitVal = proc.waitFor();
				System.out.println("JVM Process exit value: " + exitVal);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("Program exited normally");
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			System.out.println("Deleting all temp files");
			for (File f : toDelete) {
				System.out.println("Deleting file : " + f.getPath());
				Deleter.delete(f);
			}
			dialog.setVisible(false);
			// The launcher always exits with status 0, whatever the child's exit value or any
			// earlier failure.
			System.exit(0);
		}
	}

	private static void addAllNatives(ArrayList<NativeLib> libs, OS nativeOs, File f) {
		for (File nativeFile : f.listFiles()) {
			libs.add(new NativeLib(nativeOs, nativeFile));
		}
	}
}
