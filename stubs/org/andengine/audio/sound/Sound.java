package org.andengine.audio.sound;

import org.andengine.util.debug.Debug;

/**
 * Stand-in for AndEngine's Sound: nothing is heard; each play is written to the log instead.
 */
public class Sound {

	private final String mAssetPath;
	private float mVolume = 1;

	Sound(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		Debug.i("Sound played: " + mAssetPath);
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
