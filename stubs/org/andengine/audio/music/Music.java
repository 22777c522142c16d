package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's Music: keeps whether it plays, its volume and looping; nothing is heard.
 */
public class Music {

	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}
}
