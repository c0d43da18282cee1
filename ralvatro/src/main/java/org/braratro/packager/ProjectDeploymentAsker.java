/*
 * Lists projects by folder name, blocks until one is selected and confirmed, and returns the File
 * at the same index, which lines up because the names are built in list order.
 */
package org.braratro.packager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;

public class ProjectDeploymentAsker {
	public static File askDeploymentProject(Vector<File> projects) {
		final Vector<String> projectsName = new Vector<String>();
		for (File project : projects) {
			projectsName.add(project.getName());
		}
		final JDialog dialog = new JDialog();
		dialog.setLayout(new BorderLayout(5, 5));
		final JList projectJList = new JList(projectsName);
		dialog.add(projectJList, BorderLayout.CENTER);
		JButton okButton = new JButton("Choose project to deploy");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// OK does nothing until a row is selected.
				if (projectJList.getSelectedIndex() != -1)
					dialog.setVisible(false);
			}
		});
		dialog.add(okButton, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		// Polls every 20 ms. Closing the window without OK also ends the wait; then index -1 makes
		// get throw, and the method returns null.
		while (dialog.isVisible()) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {
			return projects.get(projectJList.getSelectedIndex());
		} catch (Exception e) {
			return null;
		}
	}
}
