package org.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's IParticleInitializer: sets up each new particle.
 */
public interface IParticleInitializer<T> {
}
