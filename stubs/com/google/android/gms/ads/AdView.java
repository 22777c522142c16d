package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK banner view. No ad server is reached: the view draws
 * nothing, takes no touches, and each load only logs that no ad was served.
 */
public class AdView extends View {

	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "Banner " + mAdSize + " for ad unit " + mAdUnitId + ": no ad served");
	}
}
