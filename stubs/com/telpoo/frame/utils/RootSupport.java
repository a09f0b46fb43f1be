package com.telpoo.frame.utils;

import android.os.Build;

import java.io.File;

/**
 * Written from its callers (the library is not served here): tells whether the device is rooted.
 */
public class RootSupport {

	public static boolean isDeviceRooted() {
		if (Build.TAGS != null && Build.TAGS.contains("test-keys"))
			return true;
		for (String su : new String[] { "/system/bin/su", "/system/xbin/su", "/sbin/su",
				"/system/app/Superuser.apk" }) {
			if (new File(su).exists())
				return true;
		}
		return false;
	}
}
