package telvadex.vovradio;

import android.view.View;
import android.widget.ImageView;

import app.model.GlobalVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Khoi dong ung dung radio duoi Robolectric, voi may chu radio API phuc vu tep kenh -Dkenh, roi
 * in ra man hinh. Khong nam trong lan chay thu.
 */
@RunWith(RobolectricTestRunner.class)
public class KhoiDongRadio {

	@Test
	public void chay() throws Exception {
		String tep = System.getProperty("kenh", "stubs/radioapi/kenh.txt");
		ChuanBi.moMayChu(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(tep)), "UTF-8"));
		MainActivity ac = ChuanBi.moUngDung();
		System.out.println("Tiêu đề: " + ac.title.getText());
		for (int i = 0; i < ac.arrViewKenhs.size(); i++) {
			View v = ac.arrViewKenhs.get(i);
			System.out.println((v.getAlpha() == 1f ? " > " : "   ") + ac.getResources().getResourceEntryName(v.getId())
					+ ": " + GlobalVariable.vovModels.get(i).title);
		}
		ImageView nut = (ImageView) ac.findViewById(R.id.btn_playstop);
		System.out.println("Nút phát: " + ac.getResources().getResourceEntryName(shadowOf(nut.getDrawable()).getCreatedFromResId()));
		System.out.println("Đang phát: " + ChuanBi.linkDangPhat());
	}
}
