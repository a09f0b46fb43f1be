package com.telpoo.frame.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Written from its callers (the library is not served here): the window's width in pixels.
 */
public class ScreenUtils {

	public static int getWindowsWidth(Activity ac) {
		DisplayMetrics dm = new DisplayMetrics();
		ac.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
