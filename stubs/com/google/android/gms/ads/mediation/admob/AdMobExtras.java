package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

/**
 * Stand-in for the ad service (not served here): network extras of an ad request.
 */
public class AdMobExtras {

	public AdMobExtras(Bundle extras) {
	}
}
