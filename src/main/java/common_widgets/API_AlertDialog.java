package common_widgets;

import android.app.Activity;
import android.app.AlertDialog;

public class API_AlertDialog {

	// Hop thoai thong bao voi mot nut dong
	public static void showAlertDialog(Activity ac, String title, String message) {
		new AlertDialog.Builder(ac).setTitle(title).setMessage(message)
				.setPositiveButton("Đóng", null).show();
	}
}
