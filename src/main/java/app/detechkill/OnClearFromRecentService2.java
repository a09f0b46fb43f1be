package app.detechkill;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.utils.media.MyMediaPlayerController;

import telvadex.vovradio.MainActivity;

/**
 * Chay cho den khi ung dung bi xoa khoi danh sach gan day: luc do dung nhac va xoa thong bao.
 */
public class OnClearFromRecentService2 extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		MyMediaPlayerController.onDestroy();
		MainActivity.cancelNotification(getApplicationContext());
		stopSelf();
	}
}
