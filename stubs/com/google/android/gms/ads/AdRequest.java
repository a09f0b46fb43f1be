package com.google.android.gms.ads;

import android.location.Location;

/**
 * Stand-in for the ad service (not served here): an ad request, which carries nothing to a server.
 */
public class AdRequest {

	public static class Builder {

		public Builder setLocation(Location location) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
