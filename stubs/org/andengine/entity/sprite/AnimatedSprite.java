package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnimatedSprite: shows one tile at a time and plays tile animations in
 * game time. Each frame shows its tile for its milliseconds; the loop count is the number of
 * repeats after the first play, or LOOP_CONTINUOUS. A new animate replaces the running one and
 * shows its first tile at once.
 */
public class AnimatedSprite extends Sprite {

	private static final int LOOP_CONTINUOUS = -1;

	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mFrame, mInitialLoopCount, mRemainingLoopCount;
	private float mFrameMilliseconds;
	private boolean mAnimationRunning, mAnimationStartedFired;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, LOOP_CONTINUOUS, null);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount) {
		animate(pFrameDurations, pFrames, pLoopCount, null);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop, IAnimationListener pAnimationListener) {
		animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mInitialLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mFrame = 0;
		mFrameMilliseconds = 0;
		mAnimationStartedFired = false;
		mAnimationRunning = true;
		setCurrentTileIndex(pFrames[0]);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		IAnimationListener listener = mAnimationListener;
		if (!mAnimationStartedFired) {
			mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, mInitialLoopCount);
			}
		}
		mFrameMilliseconds += pSecondsElapsed * 1000;
		// A listener may start a new animation on this sprite; the loop then stops at once, since
		// the new one has no time yet.
		while (mAnimationRunning && listener == mAnimationListener && mFrameMilliseconds >= mFrameDurations[mFrame]) {
			mFrameMilliseconds -= mFrameDurations[mFrame];
			if (mFrame + 1 < mFrames.length) {
				changeFrame(mFrame + 1);
			} else if (mInitialLoopCount == LOOP_CONTINUOUS || mRemainingLoopCount > 0) {
				if (mRemainingLoopCount > 0) {
					mRemainingLoopCount--;
				}
				if (listener != null) {
					listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
				}
				changeFrame(0);
			} else {
				mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, 0, mInitialLoopCount);
					listener.onAnimationFinished(this);
				}
			}
		}
	}

	private void changeFrame(int pFrame) {
		int oldFrame = mFrame;
		mFrame = pFrame;
		setCurrentTileIndex(mFrames[pFrame]);
		if (mAnimationListener != null) {
			mAnimationListener.onAnimationFrameChanged(this, oldFrame, pFrame);
		}
	}

	public interface IAnimationListener {

		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
