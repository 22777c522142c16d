package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Stand-in for AndEngine's ExpireParticleInitializer: each particle's life time; kept only, as
 * particles are drawing only.
 */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {

	private float mLifeTime;

	public ExpireParticleInitializer(float pLifeTime) {
		setLifeTime(pLifeTime);
	}

	public void setLifeTime(float pLifeTime) {
		mLifeTime = pLifeTime;
	}
}
