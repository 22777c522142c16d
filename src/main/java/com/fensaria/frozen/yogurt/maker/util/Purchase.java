package com.fensaria.frozen.yogurt.maker.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service describes it in its purchase data JSON.
 */
public class Purchase {

	private final String mSku;
	private final String mToken;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		mSku = json.getString("productId");
		mToken = json.getString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	// The token the service needs to consume this purchase.
	String getToken() {
		return mToken;
	}
}
