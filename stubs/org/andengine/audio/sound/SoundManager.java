package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's SoundManager: there is no audio device here, so the volume is only kept.
 */
public class SoundManager {

	private float mMasterVolume = 1;

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
