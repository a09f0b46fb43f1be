/*
 * Reacts to connectivity broadcasts by syncing the main player with the network state and then
 * refreshing the banner ad.
 */
package telvadex.vovradio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.GlobalVariable;
import app.utils.media.MyMediaPlayerController;

import app.utils.CheckInternet;

public class MyConnectivityManager extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if(CheckInternet.isNetworkAvailable(context))
		{
			 // Online, it shows the stop icon and resumes the saved player, or starts the default
			 // channel when no player state exists. Any exception is swallowed.
			 try {
				 	MainActivity.btnPlayPause.setImageResource(R.drawable.bnt_stop);
				 	if(GlobalVariable.hasPlayerState){
				 		MyMediaPlayerController.startMediaPlayer();
				 	}else{
				 		MainActivity.ins.XulyPlayKenhMacDinh();
				 	}			
			} catch (Exception e) {}
		}else
		{
			 try {
				 MainActivity.btnPlayPause.setImageResource(R.drawable.bnt_play);
				 MyMediaPlayerController.pauseMediaPlayer();
			} catch (Exception e) {}
		}
		// Outside both try blocks, so the banner refresh runs on every broadcast whatever happened
		// above.
		MainActivity.HienThiQCBanner(MainActivity.ins);
	}
	
	
}
