package com.google.android.gms.ads;

/**
 * Stand-in for the ad service (not served here): the listener that the ad stand-ins call.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
