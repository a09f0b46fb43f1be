package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service (not served here): a full-screen ad that shows nothing. loadAd
 * makes it loaded and calls onAdLoaded on the main thread; show makes it not loaded and posts
 * onAdClosed on the main thread, as when the user closes the ad.
 */
public class InterstitialAd {
	Handler h = new Handler(Looper.getMainLooper());
	String adUnitId;
	AdListener listener;
	boolean loaded;

	public InterstitialAd(Context ctx) {
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		h.post(new Runnable() {
			public void run() {
				listener.onAdLoaded();
			}
		});
	}

	public void show() {
		loaded = false;
		h.post(new Runnable() {
			public void run() {
				listener.onAdClosed();
			}
		});
	}
}
