package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for the ad service (not served here): a publisher full-screen ad, loaded at once.
 */
public class PublisherInterstitialAd extends InterstitialAd {

	public PublisherInterstitialAd(Context ctx) {
		super(ctx);
	}

	public boolean isLoading() {
		return false;
	}
}
