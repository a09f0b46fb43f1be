/*
 * Static controller for one live audio stream with two player back ends, held in the separate
 * fields mediaPlayer and mp. playChannel builds a new player and prepares it asynchronously, and
 * the prepared callback starts playback and sets GlobalVariable.hasPlayerState. Pause, start and
 * onDestroy act on the back end that matches the SDK level. On the Vitamio path only, they also
 * report running state to the MyMediaPlayerListener. Exceptions in these calls are swallowed.
 */
package app.utils.media;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import app.model.GlobalVariable;

import telvadex.vovradio.MainActivity;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.utils.Log;

import java.io.IOException;

import wseemann.media.FFmpegMediaPlayer;

public class MyMediaPlayerController {

	private static MediaPlayer mediaPlayer;

	private static Long id;
	private static String channelID;
	private static String categoryID;
	private static String mTitle;

	private static MyMediaPlayerListener mediaPlayerListener;

	private static boolean isFavorite;
	/**
	 * Of these callbacks, this class calls only onBufferStart, onBufferComplete and
	 * onDownloadRateChanged, all from the Vitamio info listener.
	 */
	public static interface VPlayerListener {

		void onBufferStart();

		void onBufferComplete();

		void onDownloadRateChanged(int kbPerSec);

		void onPlaybackComplete();

		void onSubChanged(String text);

		void onSubChanged(byte[] data, int width, int height);

		void onVideoSizeChanged(int width, int height);

		void onOpenStart();

		void onOpenFailed();

		void onOpenSuccess();

		void onCloseStart();

		void onCloseComplete();

		void onHWRenderFailed();
	}

	private static VPlayerListener mListener;
	private static FFmpegMediaPlayer mp;

	/**
	 * Set when buffering interrupts playback, so that playback restarts once buffering ends.
	 */
	static boolean needResume;

	// Vitamio below API 23, FFmpegMediaPlayer from API 23 on
	public static void playChannel(final Activity context, final String pathPlay){
		// Each call replaces the static player reference, so a later onDestroy releases only the
		// newest instance.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
			Vitamio.isInitialized(context);
			try {
				mediaPlayer = new MediaPlayer(context);
				mediaPlayer.setDataSource(pathPlay);
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
					@Override
					public boolean onInfo(MediaPlayer mp, int what, int extra) {
						switch (what) {
						case 701: // buffering start
							// needResume is set only if audio was playing when buffering began;
							// without mListener, the controller pauses and resumes the player
							// itself.
							if (isPlaying()) {
								if (mListener != null) {
									mListener.onBufferStart();
								} else {
									mediaPlayer.pause();
								}

								needResume = true;
							}
							break;
						case 702: // buffering end
							if (needResume) {
								if (mListener != null) {
									mListener.onBufferComplete();
								} else {
									mediaPlayer.start();
								}
							}
							break;
						case 901: // download rate changed
							if (mListener != null) {
								mListener.onDownloadRateChanged(extra);
							}
							break;
						case 1001:
							Log.e(" VITAMIO--TYPE_CHECK  stype  not include  onInfo mediaplayer unknow type ");

							break;
						case 704: // audio rendering start
							// Vitamio's audio output is set up when audio rendering starts, using
							// the buffer size its init call returns.
							long buffersize = mediaPlayer.audioTrackInit();
							mediaPlayer.audioInitedOk(buffersize);

							break;
						}
						// Returning true marks every info code as handled.
						return true;
					}
				});

				mediaPlayer.start();
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
						GlobalVariable.hasPlayerState = true;
						MainActivity.disableUI = false;
						// isUpdate makes the centered update toast show once and is then cleared.
						if (MainActivity.isUpdate) {
							MainActivity.isUpdate = false;
							Toast t = Toast.makeText(context,
									"Đã cập nhật dữ liệu mới nhất",
									Toast.LENGTH_SHORT);
							t.setGravity(Gravity.CENTER, 0, 0);
							t.show();
						}
						if (mediaPlayerListener != null) {
							mediaPlayerListener.runningCallback(true);
						}
					}
				});
			} catch (Exception e) {
			}
		}else{
			mp = new FFmpegMediaPlayer();
			mp.setOnPreparedListener(new FFmpegMediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(FFmpegMediaPlayer mp) {
					mp.start();
					GlobalVariable.hasPlayerState = true;
				}
			});

			mp.setOnErrorListener(new FFmpegMediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(FFmpegMediaPlayer mp, int what,
						int extra) {
					// The failed player is released inside its own error callback.
					mp.release();

					return false;
				}
			});
			try {
				mp.setDataSource(pathPlay);
				mp.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		
		}
	}

	public static boolean isAlive() {
		// Only tests for a reference, so a paused or still-preparing player counts as alive.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
			return mediaPlayer != null;
		}else{
			return mp!= null;
		}
	}

	public static boolean isPlaying() {
		// A player in an invalid state can throw from isPlaying, and that case reports false.
		try {
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
				return mediaPlayer != null && mediaPlayer.isPlaying();
			}else{
				return mp!= null && mp.isPlaying();
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isBuffering() {
		// Checks only the Vitamio player, which playChannel never creates on API 23 and above, so
		// this returns false there.
		return mediaPlayer != null && mediaPlayer.isBuffering();
	}

	public static void pauseMediaPlayer() {
		try {
			
			// The isPlaying guard makes a repeated pause a no-op and keeps the listener from
			// hearing false twice.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					if (mediaPlayerListener != null) {
						mediaPlayerListener.runningCallback(false);
					}
				}
			
			}else{
				if (mp != null && mp.isPlaying()) {
					mp.pause();
				}
			
			}
		} catch (Exception e) {
		}
	}

	public static void startMediaPlayer() {
		try {
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
				// Mirrors pause: a player that is already playing is left alone, and only the
				// Vitamio path notifies the listener.
				if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					if (mediaPlayerListener != null) {
						mediaPlayerListener.runningCallback(true);
					}
				}
			} else {
				if (mp !=null && !mp.isPlaying()){
					mp.start();
				}
			}
			
		} catch (Exception e) {
		}
	}

	/**
	 * Nulling the reference after release makes isAlive false and turns later pause or start calls
	 * into no-ops.
	 */
	public static void onDestroy() {
		try {
			
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
					if (mediaPlayerListener != null) {
						mediaPlayerListener.runningCallback(false);
					}
				}
			} else {
				if (mp !=null) {
					// stop is skipped when the player is not playing, and the player is released
					// either way.
					if (mp.isPlaying()){
						mp.stop();
					}
					mp.release();
					mp = null;
				}
			}
			


		} catch (Exception e) {
		}
	}


	public static String getTitle() {
		return mTitle;
	}

	public static void setTitle(String mTitle) {
		MyMediaPlayerController.mTitle = mTitle;
	}

	public static Long getId() {
		return id;
	}

	public static void setId(Long id) {
		MyMediaPlayerController.id = id;
	}

	public static String getChannelID() {
		return channelID;
	}

	public static void setChannelID(String channelID) {
		MyMediaPlayerController.channelID = channelID;
	}

	public static String getCategoryID() {
		return categoryID;
	}

	public static void setCategoryID(String categoryID) {
		MyMediaPlayerController.categoryID = categoryID;
	}

	public static boolean isFavorite() {
		return isFavorite;
	}

	public static void setFavorite(boolean isFavorite) {
		MyMediaPlayerController.isFavorite = isFavorite;
	}

	public static void setMediaPlayerListener(
			MyMediaPlayerListener mediaPlayerListener) {
		MyMediaPlayerController.mediaPlayerListener = mediaPlayerListener;
	}

	/**
	 * Receives true when the Vitamio player is prepared or started, and false when it is paused or
	 * destroyed.
	 */
	public interface MyMediaPlayerListener {

		void runningCallback(boolean isRunning);
	}
}
