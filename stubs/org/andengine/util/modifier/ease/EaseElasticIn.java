package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's EaseElasticIn: swings with growing strength before it leaves.
 */
public class EaseElasticIn implements IEaseFunction {

	private static final EaseElasticIn INSTANCE = new EaseElasticIn();

	public static EaseElasticIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		if (t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		t -= 1;
		return (float) (-Math.pow(2, 10 * t) * Math.sin((t - 0.075) * 2 * Math.PI / 0.3));
	}
}
