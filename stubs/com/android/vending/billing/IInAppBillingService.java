package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Play Store and its in-app billing service can't be had here, so this stands in for them
 * in-process, with the calls of billing API version 3 that the game makes. Every purchase is
 * answered unpaid and every inventory holds nothing, unless a test's own call marks a sku paid
 * with {@link Stub#setPaid(String, boolean)}.
 */
public interface IInAppBillingService {

	int isBillingSupported(int apiVersion, String packageName, String type)
			throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken)
			throws RemoteException;

	/** The single in-process store. */
	class Stub implements IInAppBillingService {

		private static final Stub STORE = new Stub();
		// Paid skus not yet consumed, each with its purchase token.
		private static final Map<String, String> PAID = new ConcurrentHashMap<String, String>();
		private static final AtomicInteger TOKENS = new AtomicInteger();

		private Stub() {
		}

		/** The real binder can't be had (under Robolectric it is null), so this hands out the store. */
		public static IInAppBillingService asInterface(IBinder binder) {
			return STORE;
		}

		/** For tests only: marks a sku paid (with a new token) or not paid. */
		public static void setPaid(String sku, boolean paid) {
			if (paid) {
				PAID.put(sku, "token-" + sku + "-" + TOKENS.incrementAndGet());
			} else {
				PAID.remove(sku);
			}
		}

		@Override
		public int isBillingSupported(int apiVersion, String packageName, String type) {
			return "inapp".equals(type) ? 0 : 3;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
				String developerPayload) {
			Bundle answer = new Bundle();
			String token = PAID.get(sku);
			if (token == null) {
				// Nobody pays here: the purchase screen is left as if the user cancelled.
				answer.putInt("RESPONSE_CODE", 1);
				return answer;
			}
			answer.putInt("RESPONSE_CODE", 0);
			answer.putString("INAPP_PURCHASE_DATA", purchaseData(sku, token, developerPayload));
			answer.putString("INAPP_DATA_SIGNATURE", "");
			return answer;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type,
				String continuationToken) {
			ArrayList<String> skus = new ArrayList<String>();
			ArrayList<String> data = new ArrayList<String>();
			ArrayList<String> signatures = new ArrayList<String>();
			if ("inapp".equals(type)) {
				for (Map.Entry<String, String> e : PAID.entrySet()) {
					skus.add(e.getKey());
					data.add(purchaseData(e.getKey(), e.getValue(), ""));
					signatures.add("");
				}
			}
			Bundle answer = new Bundle();
			answer.putInt("RESPONSE_CODE", 0);
			answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
			answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
			answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
			return answer;
		}

		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			for (Map.Entry<String, String> e : PAID.entrySet()) {
				if (e.getValue().equals(purchaseToken) && PAID.remove(e.getKey(), purchaseToken)) {
					return 0;
				}
			}
			// Item not owned.
			return 8;
		}

		private static String purchaseData(String sku, String token, String payload) {
			try {
				return new JSONObject().put("productId", sku).put("purchaseToken", token)
						.put("developerPayload", payload == null ? "" : payload).toString();
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
