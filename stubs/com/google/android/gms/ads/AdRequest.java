package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK ad request. No ad server is reached; a request
 * carries nothing.
 */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
