package common_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Chia se duong dan cua ung dung tren cho ung dung, roi dong lai.
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = new Intent(Intent.ACTION_SEND);
		in.setType("text/plain");
		in.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(in, "Chia sẻ"));
		finish();
	}
}
