package common_global;

import android.content.Context;

import telvadex.benhvathuoc.LibMainActivity;

public class LibMyGlobal {

	// Khoi tao quang cao toan man hinh ma cac ham quang cao tinh cua LibMainActivity dung
	public static void khoitao(Context ctx) {
		LibMainActivity.KhoitaoQuangCaoFull(ctx);
	}
}
