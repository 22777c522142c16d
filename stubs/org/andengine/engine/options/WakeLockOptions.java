package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's WakeLockOptions; kept only.
 */
public enum WakeLockOptions {
	SCREEN_ON
}
