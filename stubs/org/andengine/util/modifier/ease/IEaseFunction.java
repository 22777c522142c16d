package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's IEaseFunction: how far a modifier is, 0 at the start and 1 at the end.
 */
public interface IEaseFunction {

	float getPercentage(float pSecondsElapsed, float pDuration);
}
