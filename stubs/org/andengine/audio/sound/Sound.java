/*
 * Stand-in for AndEngine's Sound: nothing is heard here; each play() is counted.
 */
package org.andengine.audio.sound;

public class Sound {

	private int mPlayCount;

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
