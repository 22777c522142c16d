package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's EaseBackOut: overshoots the end a little and comes back.
 */
public class EaseBackOut implements IEaseFunction {

	private static final EaseBackOut INSTANCE = new EaseBackOut();

	public static EaseBackOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration - 1;
		return t * t * (2.70158f * t + 1.70158f) + 1;
	}
}
