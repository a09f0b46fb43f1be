/*
 * Handles broadcasts from the playback notification and drives the sleep-timer display. The
 * play/pause action toggles the media player and then redraws the notification's button, and CLOSE
 * stops the countdown and posts the stop runnable. The static runnables use ctx from the most
 * recent broadcast and the shared _notification, posted to notification id 0.
 * threadGiaodienCountdown refreshes the remaining time every second and hands off to
 * threadDungchoi once MainActivity.countdownTimeleft reaches 0.
 */
package telvadex.vovradio;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import app.utils.media.MyMediaPlayerController;
import app.utils.media.PlayerUtils;

import java.util.ArrayList;

public class NotifyActivityHandler extends BroadcastReceiver {
	final static String PLAY_PAUSE_ACTION ="PLAYANDSTOP";
	final static String NEXT_ACTION ="NEXT";
	final static String PREVIOS_ACTION ="PREVIOS";
	final static String CHANGE_MOD ="CHANGE_MOD";
	final static String CLOSE="CLOSE";
	final static String HENGIO="HENGIO";
	
	public static NotificationManager  mNotificationManager ;
	static ArrayList<String> dataModels;
    public static Notification _notification;
	static Context ctx;
	public static Handler h = new Handler();
	int hour;
	int minute;
	int second;
	
	@Override
	public void onReceive(Context context, final Intent intent) {
		// Saved statically because the runnables below run later with no context of their own.
		ctx=context;
		String action=intent.getAction();
		if(PLAY_PAUSE_ACTION.equals(action)){
			// The toggle must come first so the icon drawn next reflects the new playing state.
			onClickBtnPlayPause();	
			changeNotificationBarBtnPlayPause();
        }else if(CLOSE.equals(action)){
        	h.removeCallbacks(threadGiaodienCountdown);
        	h.post(threadDungchoi);
        }else if(HENGIO.equals(action)){        	
        	
        }
	}

	
	void onClickBtnPlayPause(){		
    	if(MyMediaPlayerController.isPlaying()){	    		
    		MyMediaPlayerController.pauseMediaPlayer();
      
    	}else
    	{	     		
    		MyMediaPlayerController.startMediaPlayer();
    	}	    	
	}
	
	/**
     * Cancels the status bar notification
     * */
    public static void cancelNotification(Context ctx) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        // Id 0 matches the id every notify call in this class uses.
        nMgr.cancel(0);
    }
	
	static int start = 1;
	public static boolean callFromMainPage=false;
	
	static Runnable threadDungchoi = new Runnable() {
		
		@Override
		public void run() {
			// Removing both runnables first stops a pending countdown tick from posting another
			// stop.
			h.removeCallbacks(threadGiaodienCountdown);
			h.removeCallbacks(threadDungchoi);
			if (MyMediaPlayerController.isPlaying()) {
				MyMediaPlayerController.pauseMediaPlayer();
			}
			MainActivity.countdownTimeleft=0;            
			MainActivity.cancelNotification(ctx);
		}
	};
	
	/**
	 * countdownTimeleft is in seconds and multiplied by 1000 for the formatter. At 0 this posts
	 * threadDungchoi at once and itself after 1000 ms; the stop runs first and removes that
	 * pending tick, which ends the loop.
	 */
	static Runnable threadGiaodienCountdown = new Runnable() {

		@Override
		public void run() {			
			String timeLeft = PlayerUtils.milliSecondsToTimer(MainActivity.countdownTimeleft*1000);				
			_notification.contentView.setTextViewText(R.id.bg_hengio, timeLeft);
			NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(0, _notification);
			if(MainActivity.countdownTimeleft<=0){
				MainActivity.countdownTimeleft=0;
				h.post(threadDungchoi);
			}			
			h.postDelayed(threadGiaodienCountdown, 1000);
			
		}
	};
	static TextView tvCountdown;
	/**
	 * Shows the stop icon while playing and the play icon otherwise, then reposts the notification
	 * so the change appears. Exceptions are swallowed.
	 */
	void changeNotificationBarBtnPlayPause(){
		try {
			NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			if(MyMediaPlayerController.isPlaying())
				_notification.contentView.setImageViewResource(R.id.gdien_nhac_play_audio, R.drawable.bnt_stop);
			else
				_notification.contentView.setImageViewResource(R.id.gdien_nhac_play_audio, R.drawable.bnt_play);
			mNotificationManager.notify(0, _notification);
		} catch (Exception e) {
		}
	}

}
