package com.google.android.gms.ads;

/**
 * Stand-in for the ad service (not served here): the banner sizes.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize();
	public static final AdSize LEADERBOARD = new AdSize();
}
