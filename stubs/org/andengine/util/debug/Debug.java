package org.andengine.util.debug;

import android.util.Log;

/**
 * Stand-in for AndEngine's Debug: writes to android.util.Log under the tag "AndEngine".
 */
public class Debug {

	private static final String TAG = "AndEngine";

	public static void i(String pMessage) {
		Log.i(TAG, pMessage);
	}

	public static void e(String pMessage, Throwable pThrowable) {
		Log.e(TAG, pMessage, pThrowable);
	}
}
