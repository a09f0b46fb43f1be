/*
 * Builds the sleep-timer dialog around a TimePicker whose wheels start at the given hour, minute
 * and second. The dialog is its own listener for both buttons: the positive button passes the
 * current wheel values to the callback, and any other button cancels the running timer through the
 * main activity's static instance.
 */
package app.timerpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import telvadex.vovradio.MainActivity;

/**
 * Hop thoai hen gio: nut "Đặt" tra ve gio, phut, giay cua cac banh xe; nut "Hủy hẹn giờ" huy
 * hen gio dang chay.
 */
public class MyTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	/**
	 * Gets the picker and its three wheel values as read at the moment the positive button is
	 * pressed.
	 */
	public interface OnTimeSetListener {
		void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds);
	}

	TimePicker mTimePicker;
	OnTimeSetListener mCallback;

	public MyTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay,
			int minute, int seconds, boolean is24HourView) {
		super(context);
		mCallback = callBack;
		setTitle("Hẹn giờ tắt");
		mTimePicker = new TimePicker(context);
		mTimePicker.gio.setValue(hourOfDay);
		mTimePicker.phut.setValue(minute);
		mTimePicker.giay.setValue(seconds);
		setView(mTimePicker);
		setButton(BUTTON_POSITIVE, "Đặt", this);
		setButton(BUTTON_NEGATIVE, "Hủy hẹn giờ", this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both buttons share this listener, so every button other than the positive one takes the
		// cancel branch.
		if (which == BUTTON_POSITIVE) {
			mCallback.onTimeSet(mTimePicker, mTimePicker.gio.getValue(),
					mTimePicker.phut.getValue(), mTimePicker.giay.getValue());
		} else {
			// Relies on the static MainActivity.ins already being set by the main screen.
			MainActivity.ins.HuyHengio();
		}
	}
}
