package org.andengine.entity.particle.emitter;

/**
 * Stand-in for AndEngine's PointParticleEmitter: the point particles come from.
 */
public class PointParticleEmitter {

	private float mCenterX, mCenterY;

	public PointParticleEmitter(float pCenterX, float pCenterY) {
		setCenter(pCenterX, pCenterY);
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
