package telvadex.vovradio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class FeedbackController {

	// Mo trang cua ung dung tren cho ung dung
	public static void rateapp(Activity ac) {
		ac.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + ac.getPackageName())));
	}

	// Mo trinh soan email phan hoi
	public static void sendFeedbackEmail(Activity ac) {
		Intent in = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		in.putExtra(Intent.EXTRA_SUBJECT, "Phản hồi ứng dụng " + ac.getString(R.string.app_name));
		ac.startActivity(in);
	}
}
