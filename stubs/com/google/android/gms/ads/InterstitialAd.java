package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK interstitial. No ad server is reached: nothing is
 * ever loaded, so isLoaded() stays false and show() shows nothing.
 */
public class InterstitialAd {

	private String mAdUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "Interstitial for ad unit " + mAdUnitId + ": no ad served");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		Log.i("Ads", "Interstitial for ad unit " + mAdUnitId + " is not loaded; nothing shown");
	}
}
