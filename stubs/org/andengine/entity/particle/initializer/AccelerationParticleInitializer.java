package org.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's AccelerationParticleInitializer: the range of each particle's
 * acceleration; kept only, as particles are drawing only.
 */
public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {

	private final float mMinAccelerationX, mMaxAccelerationX, mMinAccelerationY, mMaxAccelerationY;

	public AccelerationParticleInitializer(float pMinAccelerationX, float pMaxAccelerationX, float pMinAccelerationY,
			float pMaxAccelerationY) {
		mMinAccelerationX = pMinAccelerationX;
		mMaxAccelerationX = pMaxAccelerationX;
		mMinAccelerationY = pMinAccelerationY;
		mMaxAccelerationY = pMaxAccelerationY;
	}
}
