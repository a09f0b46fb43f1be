package telvadex.vovradio;

import android.util.Log;

/**
 * Stand-in for the analytics service that Common.KEY_GA keys, which is not served here: each
 * event (screen and action) is written to the log.
 */
public class AppController {

	public static void sendAnalytics(String screen, String action) {
		Log.i("AppController", screen + ": " + action);
	}
}
