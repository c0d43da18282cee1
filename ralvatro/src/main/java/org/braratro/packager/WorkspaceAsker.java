/*
 * Asks for an Eclipse workspace folder, repeating the chooser until the user picks a folder that
 * contains a .metadata entry, and returns that folder.
 */
package org.braratro.packager;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class WorkspaceAsker
{
	public static File askWorkspacePath()
	{
		File path = null;
		boolean isRunning = true;
		while (isRunning)
		{
			JFileChooser jfc = new JFileChooser();
			jfc.setDialogTitle("Choose the path of your Eclipse workspace..");
			jfc.setFileHidingEnabled(true);
			jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// Cancelling just reopens the chooser, so the method returns only a folder that passed
			// the .metadata check.
			int returnValue = jfc.showOpenDialog(null);
			if (returnValue == JFileChooser.APPROVE_OPTION)
			{
				if (jfc.getSelectedFile().isDirectory())
				{
					boolean isWorkspace = false;
					for (String string : jfc.getSelectedFile().list())
					{
						if (string.equals(".metadata"))
						{
							isWorkspace = true;
							break;
						}
					}
					if (isWorkspace)
					{
						path = jfc.getSelectedFile();
						isRunning = false;
					}
					else
					{
						JOptionPane.showMessageDialog(null,
								"It's NOT a workspace.. Please choose the location of your Eclipse workspace");
					}
				}
			}
		}
		return path;
	}

}
