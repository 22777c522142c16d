package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's MusicManager: there is no audio device here, so the volume is only kept.
 */
public class MusicManager {

	private float mMasterVolume = 1;

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
