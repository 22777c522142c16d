package com.fensaria.frozen.yogurt.maker.util;

/**
 * The outcome of a billing call: the billing response code (0 is success; negative codes are
 * the helper's own failures) and a message for logs.
 */
public class IabResult {

	private final int mResponse;
	private final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return mMessage + " (response: " + mResponse + ")";
	}
}
