package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's ScreenOrientation; the manifest fixes the orientation.
 */
public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
