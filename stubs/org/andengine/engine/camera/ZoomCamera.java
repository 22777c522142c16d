package org.andengine.engine.camera;

/**
 * Stand-in for AndEngine's ZoomCamera. The game never zooms or scrolls, so bounds are only kept.
 */
public class ZoomCamera extends Camera {

	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
	}
}
