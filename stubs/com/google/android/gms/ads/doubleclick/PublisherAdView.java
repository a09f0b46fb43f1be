package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the ad service (not served here): a banner view that shows nothing. loadAd calls
 * onAdLoaded on the main thread.
 */
public class PublisherAdView extends View {
	AdListener listener;

	public PublisherAdView(Context ctx) {
		super(ctx);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSizes(AdSize... sizes) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(PublisherAdRequest request) {
		post(new Runnable() {
			public void run() {
				listener.onAdLoaded();
			}
		});
	}
}
