package org.andengine.entity.particle.modifier;

/**
 * Stand-in for AndEngine's ScaleParticleModifier: how each particle's scale runs over its life;
 * kept only, as particles are drawing only.
 */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromScale, mToScale;

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}
}
