package org.braratro.packager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.braratro.launcher.PendingLauncherConfiguration;

/**
 * Displays a list of entries (initially empty) and an Add button that allows to
 * Add files/folders.
 * 
 * Adding an entry causes this entry to be accessible in the project ClassPath.
 * 
 * This list is only Visible and displays the currently added entries. (NO
 * REMOVE BUTTON)
 */
public class AskForAnyAdditionalEntries
{
	/**
	 * Shared by every call, so the chooser reopens in the folder last browsed.
	 */
	private static JFileChooser jfc;

	/**
	 * Blocks the caller until OK hides the dialog. Each approved pick is listed, queued into the
	 * jar and named on the launcher classpath.
	 */
	public static void ask(final PendingJarFile jar, final File project, final PendingLauncherConfiguration config)
	{
		final JDialog dialog = new JDialog();
		dialog.setLayout(new BorderLayout());
		final JTextArea list = new JTextArea("Added entries : \n");
		list.setEditable(false);
		dialog.add(new JScrollPane(list), BorderLayout.CENTER);

		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout());
		dialog.add(buttonPanel, BorderLayout.SOUTH);

		JButton buttonAdd = new JButton("Add");
		buttonAdd.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				int result = getJFC(project).showOpenDialog(null);
				if (result == JFileChooser.APPROVE_OPTION)
				{
					File file = getJFC(project).getSelectedFile();
					list.setText(list.getText() + "\n" + file.getPath());
					// A single file goes to the jar root under its own name
					jar.addEntry(file.isDirectory() ? null : file.getName(), file);
					// Only the bare name goes on the classpath. This matches the jar layout: a
					// file is stored at the root under that name, and a folder with a null path is
					// written under its own name.
					config.addClassPathEntry(file.getName());
				}
			}
		});
		buttonPanel.add(buttonAdd);

		JButton buttonOK = new JButton("OK");
		buttonOK.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				dialog.setVisible(false);
			}
		});
		buttonPanel.add(buttonOK);

		dialog.setSize(300, 600);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);

		// The dialog is not modal, so setVisible(true) returns at once. This loop holds the caller
		// until OK hides it.
		while (dialog.isVisible())
		{
			Thread.yield();
		}
	}

	/**
	 * Created on first use. Later calls ignore project and keep the first starting folder.
	 */
	protected static JFileChooser getJFC(File project)
	{
		if (jfc == null)
		{
			jfc = new JFileChooser(project);
			jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		}
		return jfc;
	}
}
