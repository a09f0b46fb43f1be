package telvadex.vovradio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import app.utils.media.MyMediaPlayerController;

/**
 * Nhan cac phim media (man hinh khoa, tai nghe): phat, dung, hoac dao trang thai nhu nut tren
 * thong bao.
 */
public class LockScreenNotification extends BroadcastReceiver {

	public String ComponentName() {
		return LockScreenNotification.class.getName();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		if (key.getAction() != KeyEvent.ACTION_DOWN)
			return;
		switch (key.getKeyCode()) {
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			new NotifyActivityHandler().onClickBtnPlayPause();
			break;
		case KeyEvent.KEYCODE_MEDIA_PLAY:
			MyMediaPlayerController.startMediaPlayer();
			break;
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			MyMediaPlayerController.pauseMediaPlayer();
			break;
		}
	}
}
