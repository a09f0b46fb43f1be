/*
 * Lays out three number wheels side by side, for hours 0–23, minutes 0–59 and seconds 0–59. The
 * timer dialog sets and reads them directly through these package-visible fields.
 */
package app.timerpicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Ba banh xe: gio, phut, giay.
 */
public class TimePicker extends LinearLayout {
	NumberPicker gio, phut, giay;

	public TimePicker(Context ctx) {
		super(ctx);
		setGravity(Gravity.CENTER);
		gio = themBanhXe(23);
		phut = themBanhXe(59);
		giay = themBanhXe(59);
	}

	/**
	 * Each wheel is appended as it is made, so the constructor's call order sets the left-to-right
	 * order.
	 */
	NumberPicker themBanhXe(int max) {
		NumberPicker banhXe = new NumberPicker(getContext());
		banhXe.setMinValue(0);
		banhXe.setMaxValue(max);
		addView(banhXe);
		return banhXe;
	}
}
