/*
 * Receives write progress as a percentage and the current entry's name.
 */
package org.braratro.packager;

public interface ProgressListener
{
	public void progressMade(float currentProgress, String entryExtracted);
}
