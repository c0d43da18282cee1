/*
 * Shows a dialog where the user types keywords one at a time. Each keyword goes to the
 * PendingJarFile, which stores it and drops matching files only when the jar is written, so a
 * keyword also applies to entries added before this dialog. The call blocks until OK hides the
 * dialog.
 */
package org.braratro.packager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Ask to exclude entries with keywords path containing keywords
 */
public class AskForKeywordsToExclude
{
	private static JFileChooser jfc;

	public static void ask(final PendingJarFile jar)
	{
		final JDialog dialog = new JDialog();
		dialog.setLayout(new BorderLayout());
		final JTextArea list = new JTextArea("Exclude all entries containing keywords : \n");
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
				String keyword = JOptionPane.showInputDialog("Enter a keyword you want to exclude...");
				// Input dialog was cancelled
				if (keyword == null)
				{
					return;
				}
				// The keyword is stored before the list is updated, and nothing checks for
				// duplicates, so the same keyword can be added twice.
				jar.removeAllEntriesContainingKeyword(keyword);
				list.setText(list.getText() + "\n" + keyword);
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

		// Busy-waits on the calling thread until OK hides the dialog, so ask returns only after
		// the user is done.
		while (dialog.isVisible())
		{
			Thread.yield();
		}
	}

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
