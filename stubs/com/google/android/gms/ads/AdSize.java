package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK banner size. No ad server is reached.
 */
public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");

	private final String mName;

	private AdSize(String name) {
		mName = name;
	}

	@Override
	public String toString() {
		return mName;
	}
}
