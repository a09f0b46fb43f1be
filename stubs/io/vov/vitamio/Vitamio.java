package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for Vitamio's native library loader: the stand-in player needs nothing loaded.
 */
public class Vitamio {

	public static boolean isInitialized(Context ctx) {
		return true;
	}
}
