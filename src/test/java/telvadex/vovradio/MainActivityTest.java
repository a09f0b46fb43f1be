/*
 * Robolectric tests of the radio main screen against a local HTTP radio API started for each test.
 * Before each test the static player, timer, notification and ad state are reset and the server is
 * given a channel file. Most tests then launch the app as from its launcher icon and wait for the
 * channel list and player state. Helpers read shadow state (latest dialog, toast, started intent,
 * notification, drawable resource id, last analytics log line) and move the main looper's clock
 * for timers. The activity, player and ad controller keep static state, so every test depends on
 * the reset in chuanBi, and dong stops the server after each test.
 */
package telvadex.vovradio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.detechkill.OnClearFromRecentService2;
import app.model.ChannelModel;
import app.model.GlobalVariable;
import app.model.ListChannelModel;
import app.model.SQLiteSaveModel;
import app.utils.Common;
import app.utils.media.MyMediaPlayerController;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.telpoo.frame.delegate.Idelegate;

import common_activity.ShareActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Application app;
	MainActivity ac;

	/**
	 * The reset runs before the server starts, and moMayChu points Common.urlGetData at the new
	 * port, so each test fetches from its own server.
	 */
	@Before
	public void chuanBi() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ChuanBi.datLai();
		ChuanBi.moMayChu(ChuanBi.sauKenh());
	}

	@After
	public void dong() {
		ChuanBi.mayChu.stop(0);
	}

	/**
	 * Runs only the tasks already due on the main looper, without moving its clock.
	 */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Moves the looper clock forward and runs delayed posts such as the one-second countdown ticks
	 * and the volume sync.
	 */
	void cho(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Icons are compared by the drawable resource id the ImageView was set from, not by bitmap.
	 */
	int hinh(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	boolean dangPhat() {
		return MyMediaPlayerController.isPlaying();
	}

	/**
	 * The latest analytics event, logged as "screen: action"; this fails with an index error if
	 * nothing was logged.
	 */
	String nhatKy() {
		List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("AppController");
		return l.get(l.size() - 1).msg;
	}

	/**
	 * No-network warnings are recognised by the title of the latest alert dialog.
	 */
	String canhBao() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	Intent tiep() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Sets the stored hour, minute and second that the timer dialog opens with, presses the given
	 * button, then runs the looper so the result takes effect.
	 */
	AlertDialog henGio(int gio, int phut, int giay, int nut) {
		ac.hour = gio;
		ac.minute = phut;
		ac.second = giay;
		ac.btnHengio.performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getButton(nut).performClick();
		idle();
		return d;
	}

	/**
	 * Notification id 0 from the shadow manager; null when none is posted or it has been
	 * cancelled.
	 */
	Notification thongBao() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	/**
	 * Pausing the activity is what posts the ongoing notification; the clock advance and the poll
	 * give it time to appear. Returns the notification's custom layout, inflated so its views can
	 * be read.
	 */
	View roiManHinh() throws Exception {
		ChuanBi.dk.pause();
		cho(200);
		ChuanBi.choDen(new Callable<Boolean>() {
			public Boolean call() {
				return thongBao() != null;
			}
		});
		return thongBao().contentView.apply(app, null);
	}

	/**
	 * Broadcasts reach receivers only when the main looper runs, hence the idle.
	 */
	void gui(Intent in) {
		app.sendBroadcast(in);
		idle();
	}

	@Test
	public void moLanDau_taiSauKenhTheoThuTu_luuJson_phatKenhDau() throws Exception {
		ac = ChuanBi.moUngDung();
		ListChannelModel luu = new Gson().fromJson(SQLiteSaveModel.getSaveModels(app), ListChannelModel.class);
		// The server file lists the channels in reverse order plus one extra; the app keeps these
		// six in its own fixed order and drops the extra.
		String[] ids = { "vov1", "vov2", "vov3", "vov5", "gthn", "gthcm" };
		assertEquals(6, luu.arrChannels.size());
		for (int i = 0; i < 6; i++) {
			assertEquals("rtmp://localhost/radio/" + ids[i] + ".stream", luu.arrChannels.get(i).linkRtmp);
			assertEquals("Kênh " + ids[i], GlobalVariable.vovModels.get(i).title);
		}
		assertEquals("Kênh vov1", ac.title.getText().toString());
		assertEquals("rtmp://localhost/radio/vov1.stream", ChuanBi.linkDangPhat());
		// The stop icon shows that the first channel is playing.
		assertEquals(R.drawable.bnt_stop, hinh(MainActivity.btnPlayPause));
	}

	/**
	 * Stores six channels with old links and titles, the state a previous launch would leave.
	 */
	void luuLinkCu() {
		ListChannelModel cu = new ListChannelModel();
		for (int i = 0; i < 6; i++)
			cu.arrChannels.add(new ChannelModel("rtmp://cu/" + i, "Cũ " + i));
		SQLiteSaveModel.save(app, new Gson().toJson(cu));
	}

	@Test
	public void moLanSau_dungDanhSachDaLuu_roiCapNhatNgam() throws Exception {
		luuLinkCu();
		ac = ChuanBi.moUngDung();
		// A stored list is shown and played at once, before the server's reply arrives.
		assertEquals("Cũ 0", ac.title.getText().toString());
		assertEquals("rtmp://cu/0", ChuanBi.linkDangPhat());
		// The refresh then overwrites the stored JSON in the background, so the test polls until
		// it does.
		ChuanBi.choDen(new Callable<Boolean>() {
			public Boolean call() {
				return SQLiteSaveModel.getSaveModels(app).contains("vov1.stream");
			}
		});
		assertEquals("Kênh vov1", GlobalVariable.vovModels.get(0).title);
	}

	@Test
	public void moLanSau_xmlBiCat_giuLinkDaLuu() throws Exception {
		luuLinkCu();
		ChuanBi.mayChu.stop(0);
		ChuanBi.mayChu = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		ChuanBi.mayChu.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// The reply stops partway through an element, so parsing fails and the stored old
				// list must be left as it was.
				byte[] xml = "<items><item id=\"vov1\" link2=\"rtmp://moi\" playpath=\"a\" name=\"Mới\"/><item id=".getBytes("UTF-8");
				ex.sendResponseHeaders(200, xml.length);
				ex.getResponseBody().write(xml);
				ex.close();
			}
		});
		ChuanBi.mayChu.start();
		Common.urlGetData = "http://127.0.0.1:" + ChuanBi.mayChu.getAddress().getPort() + "/";
		ac = ChuanBi.moUngDung();
		// Waits until every earlier AsyncTask has finished and its result has been posted to the
		// main thread.
		ChuanBi.choTaskXong();
		assertTrue(SQLiteSaveModel.getSaveModels(app).contains("rtmp://cu/5"));
		assertEquals("Cũ 1", GlobalVariable.vovModels.get(1).title);
	}

	@Test
	public void matMang_moLanDau_baoKhongCoMang_roiManHinhKhongLoi() throws Exception {
		// No server and no network: this first launch has nothing stored and nothing to fetch.
		ChuanBi.mayChu.stop(0);
		ChuanBi.mang(false);
		ChuanBi.dk = Robolectric.buildActivity(MainActivity.class).setup();
		ChuanBi.choTaskXong();
		assertEquals("Không có kết nối mạng", canhBao());
		assertFalse(dangPhat());
		AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		// Volume keys still work with no channel list: the key is consumed and the music stream
		// goes from 4 to 5.
		assertTrue(ChuanBi.dk.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(5, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		ChuanBi.dk.pause();
		cho(200);
		// With nothing playing, leaving the screen posts no notification.
		assertNull(thongBao());
	}

	@Test
	public void matMang_moiNut_baoKhongCoMang() throws Exception {
		ac = ChuanBi.moUngDung();
		ChuanBi.mang(false);
		// Every button that needs the network must only warn while offline; the dialog reset
		// before each click makes canhBao read that click's dialog.
		for (int id : new int[] { R.id.vov2, R.id.btn_playstop, R.id.btn_rate, R.id.btn_share, R.id.btn_feedback, R.id.btn_update }) {
			ShadowAlertDialog.reset();
			ac.findViewById(id).performClick();
			idle();
			assertEquals("Không có kết nối mạng", canhBao());
		}
		// None of the clicks started an activity, and the stream that was already playing keeps
		// playing.
		assertNull(tiep());
		assertTrue(dangPhat());
		assertEquals("rtmp://localhost/radio/vov1.stream", ChuanBi.linkDangPhat());
	}

	@Test
	public void chonKenh_phatVaToSang_doiTieuDe_quangCao_thongKe() throws Exception {
		ac = ChuanBi.moUngDung();
		ac.findViewById(R.id.vov3).performClick();
		idle();
		assertEquals("rtmp://localhost/radio/vov3.stream", ChuanBi.linkDangPhat());
		assertEquals("Kênh vov3", ac.title.getText().toString());
		// The chosen channel is drawn fully opaque and the others at 0.4 alpha.
		assertEquals(1f, ac.findViewById(R.id.vov3).getAlpha(), 0);
		assertEquals(0.4f, ac.findViewById(R.id.vov1).getAlpha(), 0);
		// Choosing a channel shows a full-screen ad, which closes the gate.
		assertEquals(0, MyAdmobController.flagQC);
		assertEquals("MainActivity: Chọn nghe kênh Kênh vov3", nhatKy());
	}

	@Test
	public void nutPhat_dungRoiPhatTiep_chuaCoTrinhPhatThiPhatKenhMacDinh() throws Exception {
		ac = ChuanBi.moUngDung();
		MainActivity.btnPlayPause.performClick();
		assertFalse(dangPhat());
		assertEquals(R.drawable.bnt_play, hinh(MainActivity.btnPlayPause));
		MainActivity.btnPlayPause.performClick();
		assertTrue(dangPhat());
		assertEquals(R.drawable.bnt_stop, hinh(MainActivity.btnPlayPause));
		// With the player destroyed and the state flag cleared, the play button has nothing to
		// resume, so it starts the default channel; that needs a looper pass.
		MyMediaPlayerController.onDestroy();
		GlobalVariable.hasPlayerState = false;
		MainActivity.btnPlayPause.performClick();
		idle();
		assertTrue(dangPhat());
	}

	@Test
	public void amLuong_thanhKeo_tatBatTieng_phimAmLuong_dongBo4Giay() throws Exception {
		AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		ac = ChuanBi.moUngDung();
		// Thanh keo chua dong: tat tieng giu muc doc luc mo
		ac.btnVolumn.performClick();
		assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.btn_mute, hinh(ac.btnVolumn));
		// Unmuting puts the level saved at mute, 4, back on the bar.
		ac.btnVolumn.performClick();
		assertEquals(4, ac.volumeBar.getProgress());
		// Moving the bar writes the stream volume directly.
		ac.volumeBar.setProgress(6);
		assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Muting now saves 6 and sets the bar to 0; unmuting restores 6 and the speaker icon.
		ac.btnVolumn.performClick();
		assertEquals(0, ac.volumeBar.getProgress());
		ac.btnVolumn.performClick();
		assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.volume, hinh(ac.btnVolumn));
		// The activity consumes volume keys and moves the stream and the bar one step: 6 up to 7,
		// then back down to 6.
		assertTrue(ac.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(7, ac.volumeBar.getProgress());
		ac.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		// A change made outside the app reaches the bar only after the periodic sync; at 0 the
		// icon also switches to mute.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		cho(4000);
		assertEquals(0, ac.volumeBar.getProgress());
		assertEquals(R.drawable.btn_mute, hinh(ac.btnVolumn));
	}

	@Test
	public void henGio_demNguocTungGiay_het0ThiDungPhatVaAnNhan() throws Exception {
		ac = ChuanBi.moUngDung();
		// Three seconds show as "00:03"; each second of looper time takes one off, and at 0
		// playback stops and the label hides.
		henGio(0, 0, 3, AlertDialog.BUTTON_POSITIVE);
		TextView nhan = (TextView) ac.findViewById(R.id.bg_hengio);
		assertEquals(View.VISIBLE, nhan.getVisibility());
		assertEquals("00:03", nhan.getText().toString());
		cho(1000);
		assertEquals("00:02", nhan.getText().toString());
		assertTrue(dangPhat());
		cho(2000);
		assertFalse(dangPhat());
		assertEquals(View.GONE, nhan.getVisibility());
		assertEquals(R.drawable.bnt_play, hinh(MainActivity.btnPlayPause));
	}

	@Test
	public void henGio0_giuHenGioDangChay_nutHuyHuyHenGio() throws Exception {
		ac = ChuanBi.moUngDung();
		henGio(1, 30, 0, AlertDialog.BUTTON_POSITIVE);
		// 1 h 30 min is 5400 s; with a non-zero hour the label uses the hour field, giving
		// "1:30:00".
		assertEquals("1:30:00", ((TextView) ac.findViewById(R.id.bg_hengio)).getText().toString());
		cho(2000);
		// Setting zero leaves the running countdown in place, so its remaining count stays below
		// the 5400 it started from.
		henGio(0, 0, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(5397, MainActivity.countdownTimeleft);
		// The negative button cancels no matter what the wheels show: the count goes to 0, the
		// label hides and playback is left alone.
		henGio(0, 0, 0, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, MainActivity.countdownTimeleft);
		assertEquals(View.GONE, ac.findViewById(R.id.bg_hengio).getVisibility());
		cho(10000);
		assertTrue(dangPhat());
	}

	@Test
	public void capNhat_taiLaiVaLuu_baoDaCapNhat() throws Exception {
		ac = ChuanBi.moUngDung();
		// The server file changes while the app runs; the update button fetches again and stores
		// the new titles.
		ChuanBi.ghiKenh(ChuanBi.sauKenh().replace("Kênh", "Mới"));
		ac.update.performClick();
		ChuanBi.choDen(new Callable<Boolean>() {
			public Boolean call() {
				return "Đã cập nhật dữ liệu mới nhất".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertTrue(SQLiteSaveModel.getSaveModels(app).contains("Mới vov5"));
		assertEquals("Mới vov1", GlobalVariable.vovModels.get(0).title);
	}

	@Test
	public void danhGia_moTrangUngDung() throws Exception {
		ac = ChuanBi.moUngDung();
		ac.rate.performClick();
		Intent in = tiep();
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals("market://details?id=telvadex.vovradio", in.getDataString());
		// Each such action logs one analytics event, checked as the last log line.
		assertEquals("MainActivity: Đánh giá ứng dụng", nhatKy());
	}

	@Test
	public void chiaSe_moShareActivity_chiaSeLinkUngDung() throws Exception {
		ac = ChuanBi.moUngDung();
		ac.share.performClick();
		Intent in = tiep();
		assertEquals(ShareActivity.class.getName(), in.getComponent().getClassName());
		ShareActivity sa = Robolectric.buildActivity(ShareActivity.class, in).setup().get();
		// ShareActivity starts a chooser whose wrapped intent carries the store link as text, then
		// finishes itself.
		Intent gui = (Intent) tiep().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=telvadex.vovradio", gui.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(sa.isFinishing());
	}

	@Test
	public void phanHoi_moSoanEmail() throws Exception {
		ac = ChuanBi.moUngDung();
		ac.feedback.performClick();
		Intent in = tiep();
		assertEquals(Intent.ACTION_SENDTO, in.getAction());
		assertEquals("mailto:", in.getDataString());
		// The subject includes the app name read from resources.
		assertTrue(in.getStringExtra(Intent.EXTRA_SUBJECT).contains("Nghe VOV Radio"));
		assertEquals("MainActivity: Gửi email phản hồi ứng dụng", nhatKy());
	}

	@Test
	public void ungDungKhac_baoDangCapNhat() throws Exception {
		ac = ChuanBi.moUngDung();
		ac.allapp.performClick();
		assertEquals("Chức năng này đang được cập nhật.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roiManHinh_thongBaoCoTenCat35KyTuVaHenGio_quayLaiThiHuy() throws Exception {
		// A title longer than 35 characters must appear in the notification cut to its first 35.
		String ten = "Kênh vov1 - một cái tên dài hơn ba mươi lăm ký tự";
		ChuanBi.ghiKenh(ChuanBi.sauKenh().replace("Kênh vov1", ten));
		ac = ChuanBi.moUngDung();
		henGio(0, 1, 0, AlertDialog.BUTTON_POSITIVE);
		View v = roiManHinh();
		// The ongoing flag keeps the notification from being swiped away while the app is in the
		// background.
		assertTrue((thongBao().flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(ten.substring(0, 35), ((TextView) v.findViewById(R.id.gdien_nhac_txt_baihat)).getText().toString());
		assertEquals(R.drawable.bnt_stop, hinh(v.findViewById(R.id.gdien_nhac_play_audio)));
		TextView gio = (TextView) v.findViewById(R.id.bg_hengio);
		assertEquals(View.VISIBLE, gio.getVisibility());
		// The notification has its own copy of the countdown label, kept visible while the timer
		// runs.
		assertEquals("00:59", gio.getText().toString());
		MyMediaPlayerController.pauseMediaPlayer();
		// Returning to the screen cancels the notification, and the main button shows the pause
		// made while away.
		ChuanBi.dk.resume();
		assertNull(thongBao());
		assertEquals(R.drawable.bnt_play, hinh(MainActivity.btnPlayPause));
	}

	@Test
	public void nutThongBao_phatDungVaVeLaiBieuTuong_dongThiHuyHenGioVaThongBao() throws Exception {
		ac = ChuanBi.moUngDung();
		henGio(0, 1, 0, AlertDialog.BUTTON_POSITIVE);
		roiManHinh();
		// Notification buttons arrive as broadcasts to NotifyActivityHandler; PLAYANDSTOP toggles
		// playback and redraws the notification's icon.
		gui(new Intent(app, NotifyActivityHandler.class).setAction("PLAYANDSTOP"));
		assertFalse(dangPhat());
		assertEquals(R.drawable.bnt_play, hinh(thongBao().contentView.apply(app, null).findViewById(R.id.gdien_nhac_play_audio)));
		gui(new Intent(app, NotifyActivityHandler.class).setAction("PLAYANDSTOP"));
		assertTrue(dangPhat());
		// CLOSE stops playback, cancels the timer and removes the notification.
		gui(new Intent(app, NotifyActivityHandler.class).setAction("CLOSE"));
		assertFalse(dangPhat());
		assertEquals(0, MainActivity.countdownTimeleft);
		assertNull(thongBao());
	}

	@Test
	public void manHinhKhoa_hienTieuDe_phimMediaPhatDung() throws Exception {
		ac = ChuanBi.moUngDung();
		// The lock-screen client keeps its metadata in a private bundle, read here by reflection
		// to get the current title.
		Bundle thongTin = ReflectionHelpers.getField(MainActivity.remoteControlClient, "mMetadata");
		assertEquals("Kênh vov1", thongTin.getString("7"));
		// Play/pause toggles, while play and pause set the state, so starting from playing the
		// four keys give off, on, off, on.
		int[] phims = { KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE };
		boolean[] sau = { false, true, false, true };
		for (int i = 0; i < 4; i++) {
			gui(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, phims[i])));
			assertEquals(sau[i], dangPhat());
		}
	}

	@Test
	public void doiMang_matThiDung_coLaiThiPhatTiepHoacPhatMacDinh_lamMoiBanner() throws Exception {
		ac = ChuanBi.moUngDung();
		ChuanBi.mang(false);
		// Connectivity broadcasts drive the player: losing the network stops playback and hides
		// the banner, and getting it back resumes playback and shows the banner.
		gui(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertFalse(dangPhat());
		assertEquals(R.drawable.bnt_play, hinh(MainActivity.btnPlayPause));
		assertEquals(View.GONE, ac.findViewById(R.id.rootAdBanner).getVisibility());
		ChuanBi.mang(true);
		gui(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(dangPhat());
		assertEquals(R.drawable.bnt_stop, hinh(MainActivity.btnPlayPause));
		assertEquals(View.VISIBLE, ac.findViewById(R.id.rootAdBanner).getVisibility());
		// With no player to resume, getting the network back starts the default channel.
		MyMediaPlayerController.onDestroy();
		GlobalVariable.hasPlayerState = false;
		gui(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(dangPhat());
	}

	@Test
	public void xoaKhoiGanDay_dungPhatVaXoaThongBao() throws Exception {
		ac = ChuanBi.moUngDung();
		// Launching the app starts the service that watches for the task being removed.
		assertEquals(OnClearFromRecentService2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		roiManHinh();
		// onTaskRemoved is called directly, as the system does when the task is swiped away; it
		// must release the player, drop the notification and stop the service.
		OnClearFromRecentService2 dv = Robolectric.buildService(OnClearFromRecentService2.class).create().get();
		dv.onTaskRemoved(null);
		assertFalse(dangPhat());
		assertFalse(MyMediaPlayerController.isAlive());
		assertNull(thongBao());
		assertTrue(shadowOf(dv).isStoppedBySelf());
	}

	@Test
	public void quangCao_bannerKhiCoMang_congNamPhut() throws Exception {
		ac = ChuanBi.moUngDung();
		View banner = ((android.view.ViewGroup) ac.findViewById(R.id.rootAdBanner)).getChildAt(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The first call closes the gate and loads the ad; a second call while the gate is closed
		// keeps the ad loaded, and 300000 ms, five minutes, reopens the gate.
		MainActivity.loadQCFull(ac);
		assertEquals(0, MyAdmobController.flagQC);
		idle();
		assertTrue(MyAdmobController.mInterstitialAd.isLoaded());
		MainActivity.loadQCFull(ac);
		assertTrue(MyAdmobController.mInterstitialAd.isLoaded());
		cho(300000);
		assertEquals(1, MyAdmobController.flagQC);
	}

	@Test
	public void showAdsFullBeforeDoAction_goiDungMotLanMoiNhanh() throws Exception {
		ac = ChuanBi.moUngDung();
		// A one-element array lets the anonymous callback count its calls.
		final int[] dem = { 0 };
		Idelegate goiLai = new Idelegate() {
			public void callBack(Object value, int where) {
				dem[0]++;
			}
		};
		// Co quang cao, cong mo: goi khi dong quang cao
		MyAdmobController.showAdsFullBeforeDoAction(ac, goiLai);
		assertEquals(0, dem[0]);
		idle();
		assertEquals(1, dem[0]);
		// Cong dong
		MyAdmobController.showAdsFullBeforeDoAction(ac, goiLai);
		// With the gate closed the action runs at once, with no looper pass.
		assertEquals(2, dem[0]);
		// Mat mang
		MyAdmobController.flagQC = 1;
		ChuanBi.mang(false);
		// Offline with the gate open, the action still runs exactly once, after the looper pass.
		MyAdmobController.showAdsFullBeforeDoAction(ac, goiLai);
		idle();
		assertEquals(3, dem[0]);
	}

	@Test
	public void quayLai_roiManHinh_xoaViecChoVaHenGioQuangCao() throws Exception {
		ac = ChuanBi.moUngDung();
		MainActivity.loadQCFull(ac);
		ac.onBackPressed();
		assertTrue(ac.isFinishing());
		// Leaving by back must remove the network poll and the ad timer from the static handlers
		// and set the gate back to 1, so nothing still posted refers to a finished activity.
		assertFalse(MainActivity.h.hasCallbacks(ac.rNetwork));
		assertFalse(MyAdmobController.h.hasCallbacks(MyAdmobController.rQuangcao));
		assertEquals(1, MyAdmobController.flagQC);
	}

	@Test
	public void huyManHinhKhongQuaQuayLai_dungPollMang_khongGiuManHinh() throws Exception {
		ac = ChuanBi.moUngDung();
		ChuanBi.dk.pause().stop().destroy();
		assertFalse(MainActivity.h.hasCallbacks(ac.rNetwork));
		// Destroying the screen without pressing back also stops the poll, and the ad controller's
		// network check no longer holds an Activity.
		assertFalse(MyAdmobController.rCheckNetworkLoadQcFull.ac instanceof android.app.Activity);
	}
}
