package telvadex.benhvathuoc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Khoi dong man hinh chinh cua thu vien duoi Robolectric, roi in thanh cong cu va menu. Khong nam
 * trong lan chay thu.
 */
@RunWith(RobolectricTestRunner.class)
public class KhoiDongLib {

	@Test
	public void chay() {
		LibMainActivity ac = Robolectric.buildActivity(LibMainActivity.class).setup().get();
		in((ViewGroup) ac.findViewById(android.R.id.content), "");
	}

	void in(ViewGroup nhom, String le) {
		for (int i = 0; i < nhom.getChildCount(); i++) {
			View v = nhom.getChildAt(i);
			String ten = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
			System.out.println(le + v.getClass().getSimpleName() + " " + ten
					+ (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
			if (v instanceof ViewGroup)
				in((ViewGroup) v, le + "  ");
		}
	}
}
