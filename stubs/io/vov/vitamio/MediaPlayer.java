package io.vov.vitamio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the native Vitamio player (used below API 23), which no registry serves: it keeps
 * the data source and the playing state and plays no sound; prepareAsync calls onPrepared on the
 * main thread.
 */
public class MediaPlayer {

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	String nguon;
	boolean dangPhat;
	OnPreparedListener onPrepared;

	public MediaPlayer(Context ctx) {
	}

	public void setDataSource(String path) {
		nguon = path;
	}

	public void setOnInfoListener(OnInfoListener listener) {
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		onPrepared = listener;
	}

	public void prepareAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (onPrepared != null)
					onPrepared.onPrepared(MediaPlayer.this);
			}
		});
	}

	public void start() {
		dangPhat = true;
	}

	public void pause() {
		dangPhat = false;
	}

	public boolean isPlaying() {
		return dangPhat;
	}

	public boolean isBuffering() {
		return false;
	}

	public void release() {
		dangPhat = false;
		onPrepared = null;
	}

	public long audioTrackInit() {
		return 0;
	}

	public void audioInitedOk(long bufferSize) {
	}
}
