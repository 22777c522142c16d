/*
 * Wraps the Play Store billing service: startSetup binds to it and reports whether in-app items
 * are supported, launchPurchaseFlow asks for a buy intent and routes the answer through
 * handleActivityResult, and queryInventoryAsync and consumeAsync call the service on a new thread
 * and post their listener to the main looper. The bound service sits in a volatile field written
 * by the connection callbacks and read by the worker threads; a call made while it is unset
 * reports a helper error instead of crashing. One purchase is pending at a time, held in the
 * request code and listener fields until finishPurchase clears it.
 */
package com.fensaria.frozen.yogurt.maker.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Client of the Play Store's in-app billing service (API version 3) for one-time ("inapp")
 * items. Listeners are called on the main thread.
 */
public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * The non-negative codes mirror the billing service's response codes; the helper's own codes
	 * below are negative so they never clash with them.
	 */
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";
	private static final int RESPONSE_OK = 0;
	private static final int RESPONSE_USER_CANCELED = 1;
	private static final int RESPONSE_BILLING_UNAVAILABLE = 3;
	private static final int RESPONSE_ITEM_NOT_OWNED = 8;
	// The helper's own failures.
	private static final int HELPER_REMOTE_EXCEPTION = -1001;
	private static final int HELPER_BAD_RESPONSE = -1002;

	private final Context mContext;
	// Kept for the caller; purchases are not verified against it.
	private final String mPublicKey;
	/**
	 * Volatile because the connection callbacks set it on the main thread while the query and
	 * consume threads read it.
	 */
	private volatile IInAppBillingService mService;
	// The pending purchase, until its result is reported.
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
		mPublicKey = base64PublicKey;
	}

	/** Binds to the billing service and reports whether it supports in-app items. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// The service is stored before the support check, so later calls can reach it
				// whatever the check answers.
				mService = IInAppBillingService.Stub.asInterface(binder);
				IabResult result;
				try {
					int response = mService.isBillingSupported(API_VERSION,
							mContext.getPackageName(), ITEM_TYPE_INAPP);
					result = new IabResult(response, "Billing setup");
				} catch (RemoteException e) {
					result = remoteFailure(e);
				}
				// A non-zero response, such as 3 when in-app billing is unavailable, still ends
				// setup through the listener; the caller decides from the result.
				listener.onIabSetupFinished(result);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// After a disconnect, service() throws and later calls report
				// HELPER_REMOTE_EXCEPTION.
				mService = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND")
				.setPackage("com.android.vending");
		// If no billing service can be bound, the listener hears at once, on the calling thread,
		// that billing is unavailable.
		if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			listener.onIabSetupFinished(new IabResult(RESPONSE_BILLING_UNAVAILABLE,
					"Billing service not found"));
		}
	}

	/**
	 * Asks the store to buy a sku. The store's answer goes through handleActivityResult with
	 * the given request code, as a purchase screen's result would.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		// Starting a purchase replaces any still pending one, whose listener is then never called.
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		Bundle answer;
		try {
			answer = service().getBuyIntent(API_VERSION, mContext.getPackageName(), sku,
					ITEM_TYPE_INAPP, extraData);
		} catch (RemoteException e) {
			finishPurchase(remoteFailure(e), null);
			return;
		}
		// The bundle's extras are handed over as a RESULT_OK intent, so its RESPONSE_CODE and any
		// INAPP_PURCHASE_DATA decide the outcome in handleActivityResult.
		handleActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtras(answer));
	}

	/** Returns false when the result is not for the pending purchase. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for another request code, or arriving after this purchase was already finished,
		// are left to the caller.
		if (mPurchaseListener == null || requestCode != mRequestCode) {
			return false;
		}
		// Any result code other than RESULT_OK counts as a user cancel.
		int response = RESPONSE_USER_CANCELED;
		String purchaseData = null;
		if (resultCode == Activity.RESULT_OK) {
			// A RESULT_OK intent without RESPONSE_CODE is read as success; a null intent becomes
			// HELPER_BAD_RESPONSE.
			response = data == null ? HELPER_BAD_RESPONSE
					: data.getIntExtra("RESPONSE_CODE", RESPONSE_OK);
			purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		}
		if (response != RESPONSE_OK || purchaseData == null) {
			// A store error keeps its own code, so 7 stays 7; a success without purchase data
			// becomes HELPER_BAD_RESPONSE, so the listener never sees success with a null
			// purchase.
			finishPurchase(new IabResult(response == RESPONSE_OK ? HELPER_BAD_RESPONSE : response,
					"Purchase failed"), null);
			return true;
		}
		try {
			finishPurchase(new IabResult(RESPONSE_OK, "Purchase succeeded"),
					new Purchase(purchaseData));
		} catch (JSONException e) {
			finishPurchase(badData(e), null);
		}
		return true;
	}

	/** Lists the owned in-app items on a background thread. */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Inventory inventory = new Inventory();
				final IabResult result = queryPurchases(inventory);
				onMainThread(new Runnable() {
					@Override
					public void run() {
						// The inventory is passed only on success; otherwise the listener gets
						// null.
						listener.onQueryInventoryFinished(result, result.isSuccess() ? inventory : null);
					}
				});
			}
		}).start();
	}

	/** Consumes a purchase on a background thread, so that its sku can be bought again. */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final IabResult result = consume(purchase);
				onMainThread(new Runnable() {
					@Override
					public void run() {
						listener.onConsumeFinished(purchase, result);
					}
				});
			}
		}).start();
	}

	private IabResult queryPurchases(Inventory inventory) {
		try {
			Bundle answer = service().getPurchases(API_VERSION, mContext.getPackageName(),
					ITEM_TYPE_INAPP, null);
			int response = answer.getInt("RESPONSE_CODE");
			ArrayList<String> list = answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			// Purchases are added only when the store answers OK with a list; one unparsable entry
			// turns the whole query into HELPER_BAD_RESPONSE.
			if (response == RESPONSE_OK && list != null) {
				for (String data : list) {
					inventory.addPurchase(new Purchase(data));
				}
			}
			return new IabResult(response, "Inventory query");
		} catch (RemoteException e) {
			return remoteFailure(e);
		} catch (JSONException e) {
			return badData(e);
		}
	}

	private IabResult consume(Purchase purchase) {
		if (purchase == null) {
			// A null purchase fails with item not owned without calling the service.
			return new IabResult(RESPONSE_ITEM_NOT_OWNED, "Nothing to consume");
		}
		try {
			int response = service().consumePurchase(API_VERSION, mContext.getPackageName(),
					purchase.getToken());
			return new IabResult(response, "Consume");
		} catch (RemoteException e) {
			return remoteFailure(e);
		}
	}

	private static void onMainThread(Runnable report) {
		// Posting to the main looper makes every report run on the main thread, whichever thread
		// finished the work.
		new Handler(Looper.getMainLooper()).post(report);
	}

	private IInAppBillingService service() throws RemoteException {
		// Read once into a local so a disconnect between the check and the return cannot hand back
		// null.
		IInAppBillingService service = mService;
		if (service == null) {
			throw new RemoteException("billing service not connected");
		}
		return service;
	}

	private void finishPurchase(IabResult result, Purchase purchase) {
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// The field is cleared before the listener runs, so the listener may start another
		// purchase and a repeated result for this one is ignored.
		mPurchaseListener = null;
		listener.onIabPurchaseFinished(result, purchase);
	}

	private static IabResult remoteFailure(RemoteException e) {
		return new IabResult(HELPER_REMOTE_EXCEPTION, "Billing service unreachable: "
				+ e.getMessage());
	}

	private static IabResult badData(JSONException e) {
		return new IabResult(HELPER_BAD_RESPONSE, "Bad purchase data: " + e.getMessage());
	}
}
