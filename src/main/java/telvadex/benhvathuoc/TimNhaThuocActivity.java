/*
 * One screen serves two searches: the int extra "giaodien" picks the title. Only the hospital code
 * gives the hospital title; any other value, or no extra, gives the pharmacy title.
 */
package telvadex.benhvathuoc;

import android.app.Activity;
import android.os.Bundle;

/**
 * Tim nha thuoc hoac benh vien, theo extra "giaodien".
 */
public class TimNhaThuocActivity extends Activity {
	public static final int GIAODIEN_timnhathuoc = 1;
	public static final int GIAODIEN_timbenhvien = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getIntExtra("giaodien", GIAODIEN_timnhathuoc) == GIAODIEN_timbenhvien)
			setTitle("Tìm bệnh viện");
		else
			setTitle("Tìm nhà thuốc");
	}
}
