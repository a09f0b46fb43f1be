/*
 * Shows one TextView, built in code with no layout, holding the app label and its version name.
 */
package common_activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Gioi thieu: ten va phien ban cua ung dung.
 */
public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String phienban = "";
		// If the lookup fails, the version stays empty and the text ends right after the version
		// label.
		try {
			phienban = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		TextView tv = new TextView(this);
		tv.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\nPhiên bản " + phienban);
		setContentView(tv);
	}
}
