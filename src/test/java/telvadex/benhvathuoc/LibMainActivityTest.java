/*
 * Robolectric tests of the library's main screen and its static full-screen-ad gate. With flagQC
 * at 1 an ad may be shown; showing one sets it to 0 until a five-minute timer on the static
 * handler sets it back. Each test reopens the gate and clears the ad, builds the activity with
 * setup() and moves time with the main looper. The tests check the toolbar and menu targets, the
 * two-press back exit, the return from location settings and the start of a new screen behind an
 * ad.
 */
package telvadex.benhvathuoc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import common_activity.InfoActivity;
import common_activity.ShareActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import telvadex.vovradio.ChuanBi;

@RunWith(RobolectricTestRunner.class)
public class LibMainActivityTest {
	Application app;
	LibMainActivity ac;

	/**
	 * Static state outlives each test, so this reset runs before every test; a gate left closed by
	 * one test would send the next test down the other path.
	 */
	@Before
	public void chuanBi() {
		app = RuntimeEnvironment.getApplication();
		LibMainActivity.flagQC = 1;
		LibMainActivity.mInterstitialAd = null;
	}

	/**
	 * setup() runs create, start and resume, so the work done at creation, such as loading the ad,
	 * has already run when this returns.
	 */
	LibMainActivity mo() {
		return ac = Robolectric.buildActivity(LibMainActivity.class).setup().get();
	}

	/**
	 * Moves the main looper's clock forward and runs every delayed post that falls due, such as
	 * the gate's reopen timer.
	 */
	void cho(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Each call takes the next recorded started activity from the shadow application, or null when
	 * none are left.
	 */
	Intent tiep() {
		return shadowOf(app).getNextStartedActivity();
	}

	String lop(Intent in) {
		return in.getComponent().getClassName();
	}

	@Test
	public void mo_khoiTaoQuangCaoToanManHinh_thanhCongCu() {
		mo();
		// The interstitial is already loaded right after setup, with no extra looper time.
		assertTrue(LibMainActivity.mInterstitialAd.isLoaded());
		assertNotNull(ac.findViewById(R.id.left_img));
		assertNotNull(ac.findViewById(R.id.right_img));
	}

	@Test
	public void leftImg_moGioiThieuTenVaPhienBan() {
		mo().findViewById(R.id.left_img).performClick();
		Intent in = tiep();
		assertEquals(InfoActivity.class.getName(), lop(in));
		Activity info = Robolectric.buildActivity(InfoActivity.class, in).setup().get();
		TextView tv = (TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		// The info screen's first content child is the single TextView: the app label, a newline,
		// then the version label and name.
		assertEquals("Nghe VOV Radio\nPhiên bản 1.0", tv.getText().toString());
	}

	@Test
	public void menu_moDungManHinh() {
		mo().findViewById(R.id.home_timnhathuoc).performClick();
		Intent in = tiep();
		// Both search buttons open the same activity and differ only in this extra; the default 0
		// makes a missing extra fail the check.
		assertEquals(TimNhaThuocActivity.GIAODIEN_timnhathuoc, in.getIntExtra("giaodien", 0));
		assertEquals("Tìm nhà thuốc", Robolectric.buildActivity(TimNhaThuocActivity.class, in).setup().get().getTitle());
		ac.findViewById(R.id.home_timbenhvien).performClick();
		in = tiep();
		assertEquals(TimNhaThuocActivity.GIAODIEN_timbenhvien, in.getIntExtra("giaodien", 0));
		assertEquals("Tìm bệnh viện", Robolectric.buildActivity(TimNhaThuocActivity.class, in).setup().get().getTitle());
		ac.findViewById(R.id.home_tintuc).performClick();
		assertEquals(TintucActivity.class.getName(), lop(tiep()));
		ac.findViewById(R.id.home_chiase).performClick();
		assertEquals(ShareActivity.class.getName(), lop(tiep()));
		ac.findViewById(R.id.home_danhgia).performClick();
		// Rating opens the store page built from the package name, so the expected id is this
		// package.
		assertEquals("market://details?id=telvadex.vovradio", tiep().getDataString());
	}

	@Test
	public void quayLai_haiLanTrongHaiGiayThiRoi_quaHaiGiayThiLaiTuDau() {
		mo();
		LibMainActivity.loadQCFull(ac);
		ac.onBackPressed();
		assertEquals("Pressed again to exit", ShadowToast.getTextOfLatestToast());
		// Waiting the full 2000 ms lets the first press expire, so the next press only warns
		// again.
		cho(2000);
		ac.onBackPressed();
		assertFalse(ac.isFinishing());
		// A second press inside the two-second window finishes the screen.
		ac.onBackPressed();
		assertTrue(ac.isFinishing());
		// Leaving sets the gate, closed by loadQCFull above, back to 1 and removes the pending
		// reopen from the static handler.
		assertEquals(1, LibMainActivity.flagQC);
		assertFalse(LibMainActivity.h.hasCallbacks(LibMainActivity.rQuangcao));
	}

	@Test
	public void quayVeTuCaiDatViTri_layLaiViTri() {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// With GPS disabled, creation finds no enabled source and opens location settings for a
		// result.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		mo();
		ShadowActivity.IntentForResult caiDat = shadowOf(ac).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, caiDat.intent.getAction());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location viTri = new Location(LocationManager.GPS_PROVIDER);
		viTri.setLatitude(21.03);
		viTri.setLongitude(105.85);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, viTri);
		// Returning from settings makes the activity look up the location again; GPS is now on
		// with a last fix, so userLocation takes the latitude set above.
		shadowOf(ac).receiveResult(caiDat.intent, Activity.RESULT_OK, null);
		assertEquals(21.03, LibMainActivity.userLocation.getLatitude(), 0);
	}

	@Test
	public void loadQCFullSaudoMoActivitymoi_moManHinhDungMotLanMoiNhanh() {
		mo();
		Intent dich = new Intent(app, TintucActivity.class);
		// Co quang cao, cong mo: mo sau khi dong quang cao
		LibMainActivity.loadQCFullSaudoMoActivitymoi(ac, dich);
		// Nothing starts yet: the target opens only after the ad is dismissed, which happens when
		// the looper runs.
		assertNull(tiep());
		cho(0);
		assertEquals(TintucActivity.class.getName(), lop(tiep()));
		// Showing the ad closed the gate.
		assertEquals(0, LibMainActivity.flagQC);
		// Cong dong
		LibMainActivity.loadQCFullSaudoMoActivitymoi(ac, dich);
		// With the gate closed, the target opens without an ad.
		cho(0);
		assertNotNull(tiep());
		// Chua co quang cao
		LibMainActivity.flagQC = 1;
		// A fresh, unloaded ad with the gate open: the target still opens, and the ad is loaded
		// for next time.
		LibMainActivity.mInterstitialAd = new InterstitialAd(ac);
		LibMainActivity.loadQCFullSaudoMoActivitymoi(ac, dich);
		cho(0);
		assertNotNull(tiep());
		assertTrue(LibMainActivity.mInterstitialAd.isLoaded());
		// Mat mang
		ChuanBi.mang(false);
		LibMainActivity.loadQCFullSaudoMoActivitymoi(ac, dich);
		cho(0);
		// The second poll returns null, so the offline path opens the target exactly once.
		assertNotNull(tiep());
		assertNull(tiep());
	}

	@Test
	public void loadQCFull_congNamPhut_XulyQCFullMoCong() {
		mo();
		LibMainActivity.loadQCFull(ac);
		// The gate closes at once, before the ad finishes loading on the next looper pass.
		assertEquals(0, LibMainActivity.flagQC);
		cho(0);
		assertTrue(LibMainActivity.mInterstitialAd.isLoaded());
		// Five minutes of looper time fire the reopen timer.
		cho(1000 * 60 * 5);
		assertEquals(1, LibMainActivity.flagQC);
		// With the gate forced closed, XulyQCFull sets it back to 1 and leaves a loaded ad.
		LibMainActivity.flagQC = 0;
		ac.XulyQCFull(ac);
		cho(0);
		assertEquals(1, LibMainActivity.flagQC);
		assertTrue(LibMainActivity.mInterstitialAd.isLoaded());
	}
}
