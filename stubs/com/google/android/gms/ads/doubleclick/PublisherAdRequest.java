package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

/**
 * Stand-in for the ad service (not served here): a publisher ad request.
 */
public class PublisherAdRequest extends AdRequest {

	public static class Builder {

		public Builder addNetworkExtras(AdMobExtras extras) {
			return this;
		}

		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
