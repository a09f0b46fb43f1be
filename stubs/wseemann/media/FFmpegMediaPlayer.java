package wseemann.media;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

/**
 * Stand-in for the native FFmpeg player, which no registry serves: it keeps the data source and
 * the player's state and plays no sound. prepareAsync calls onPrepared on the main thread; start
 * logs the link that plays under the tag "FFmpegMediaPlayer".
 */
public class FFmpegMediaPlayer {

	public interface OnPreparedListener {
		void onPrepared(FFmpegMediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(FFmpegMediaPlayer mp, int what, int extra);
	}

	String nguon;
	boolean daChuanBi, dangPhat, daGiaiPhong;
	OnPreparedListener onPrepared;

	public void setOnPreparedListener(OnPreparedListener listener) {
		onPrepared = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
	}

	public void setDataSource(String path) throws IOException {
		nguon = path;
	}

	public void prepareAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!daGiaiPhong) {
					daChuanBi = true;
					onPrepared.onPrepared(FFmpegMediaPlayer.this);
				}
			}
		});
	}

	public void start() {
		kiemTra();
		dangPhat = true;
		Log.i("FFmpegMediaPlayer", "play " + nguon);
	}

	public void pause() {
		kiemTra();
		dangPhat = false;
	}

	public void stop() {
		kiemTra();
		dangPhat = false;
		daChuanBi = false;
	}

	public boolean isPlaying() {
		return dangPhat;
	}

	public void release() {
		dangPhat = false;
		daGiaiPhong = true;
	}

	// Nhu mot trinh phat that: chua chuan bi xong hoac da giai phong thi khong dieu khien duoc
	void kiemTra() {
		if (daGiaiPhong || !daChuanBi)
			throw new IllegalStateException();
	}
}
