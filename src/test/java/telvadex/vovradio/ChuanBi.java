package telvadex.vovradio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.AsyncTask;
import android.os.Looper;

import app.model.GlobalVariable;
import app.utils.Common;
import app.utils.media.MyMediaPlayerController;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import radioapi.MayChuRadioApi;

/**
 * Chuan bi cho cac bai thu va cac lenh khoi dong: may chu radio API tren mot cong cuc bo, trang
 * thai tinh dat lai, mo MainActivity nhu bieu tuong ung dung, cho du lieu ve.
 */
public class ChuanBi {
	public static HttpServer mayChu;
	public static File tepKenh;
	public static ActivityController<MainActivity> dk;

	// Sau kenh ma ung dung giu, va mot kenh thua
	public static String sauKenh() {
		StringBuilder s = new StringBuilder("khac\trtmp://localhost/radio\tkhac\tKhác\n");
		for (String id : new String[] { "gthcm", "gthn", "vov5", "vov3", "vov2", "vov1" })
			s.append(id + "\trtmp://localhost/radio\t" + id + ".stream\tKênh " + id + "\n");
		return s.toString();
	}

	public static void moMayChu(String kenh) throws Exception {
		tepKenh = File.createTempFile("kenh", ".txt");
		ghiKenh(kenh);
		mayChu = MayChuRadioApi.chay(tepKenh.getPath(), 0);
		Common.urlGetData = "http://127.0.0.1:" + mayChu.getAddress().getPort() + "/api/radiovov";
	}

	public static void ghiKenh(String kenh) throws Exception {
		Files.write(tepKenh.toPath(), kenh.getBytes(StandardCharsets.UTF_8));
	}

	public static void datLai() {
		GlobalVariable.hasPlayerState = false;
		GlobalVariable.mute = false;
		MyMediaPlayerController.onDestroy();
		MainActivity.countdownTimeleft = 0;
		MainActivity.createNotification = null;
		MyAdmobController.mInterstitialAd = null;
		MyAdmobController.flagQC = 1;
	}

	public static MainActivity moUngDung() throws Exception {
		Intent in = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		dk = Robolectric.buildActivity(MainActivity.class, in).setup();
		final MainActivity ac = dk.get();
		choDen(new Callable<Boolean>() {
			public Boolean call() {
				return ac.title != null && GlobalVariable.hasPlayerState;
			}
		});
		return ac;
	}

	// AsyncTask chay tren luong that: cho ket qua, roi chay cac viec cua luong chinh
	public static void choDen(Callable<Boolean> dk) throws Exception {
		for (int i = 0; i < 500 && !dk.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	// AsyncTask chay noi tiep: khi moc chay thi cac task truoc da xong; roi chay onPostExecute
	public static void choTaskXong() throws Exception {
		FutureTask<Void> moc = new FutureTask<Void>(new Runnable() {
			public void run() {
			}
		}, null);
		AsyncTask.SERIAL_EXECUTOR.execute(moc);
		moc.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void mang(boolean co) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(co ? ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	// Link ma trinh phat dang phat
	public static String linkDangPhat() {
		String kq = null;
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("FFmpegMediaPlayer"))
			kq = l.msg.substring(5);
		return kq;
	}
}
