/*
 * Half-dims a view and restores full opacity after 200 ms through a Handler bound to the calling
 * thread's Looper.
 */
package app.utils;

import android.os.Handler;
import android.view.View;

public class MyEffect {

	public static void playClickedEffect(final View v) {
		v.setAlpha(0.5f);
		Handler h = new Handler();
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				v.setAlpha(1);
			}
		}, 200);
	}

}
