/*
 * Runs a radio player screen. Channel views start streams through MyMediaPlayerController, a play
 * button pauses or resumes, a seek bar and mute button drive the music stream, and a sleep timer
 * pauses playback when it reaches zero. Setup happens in two steps: onCreate only loads the layout
 * and global data, while XulySaukhicoLinksplay wires the views, starts the first channel and
 * registers lock-screen controls once channel links are in GlobalVariable.vovModels. One static
 * Handler carries the one-second countdown, a four-second network and volume poll, and the delayed
 * check in onPause that posts a custom notification, which onResume removes. The instance is
 * exposed through the static ins and handed to NotifyActivityHandler as its context.
 */
package telvadex.vovradio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.detechkill.OnClearFromRecentService2;
import app.model.GetHttpDataAndSaveLinks;
import app.model.GlobalVariable;
import app.timerpicker.MyTimePickerDialog;
import app.timerpicker.TimePicker;
import app.utils.Common;
import app.utils.MyEffect;
import app.utils.media.MyMediaPlayerController;
import app.utils.media.PlayerUtils;

import app.utils.CheckInternet;

import common_activity.ShareActivity;

import common_widgets.API_AlertDialog;

import java.util.ArrayList;

public class MainActivity extends Activity implements AudioManager.OnAudioFocusChangeListener{
	/**
	 * Channel views in the order mapViews adds them; position i is paired with
	 * GlobalVariable.vovModels.get(i) for both its link and its title, so the two lists must stay
	 * in the same order.
	 */
	ArrayList<View> arrViewKenhs=new ArrayList<View>();
	/**
	 * Set true whenever playKenh starts a channel and false when the back key leaves the screen.
	 */
	public static boolean	disableUI=true;
	public static String KENH_MACDINH="default";
	public static boolean isUpdate=false;
	SharedPreferences pref ;
	static TextView tvCountdown ;
	/**
	 * Index of the channel last started. It begins at 0, so the first entry of vovModels is what
	 * XulyPlayKenhMacDinh plays at startup and what the play button restarts when there is no
	 * player state.
	 */
	int iKenhDangchoi=0;
	public static MainActivity ins;
	/**
	 * Ends the sleep timer. It removes the pending tick before pausing so the countdown cannot
	 * fire again, and resets the remaining time to 0 so the notification and the label logic see
	 * no active timer.
	 */
	Runnable threadDungchoi=new Runnable(){
		@Override
		public void run() {
			h.removeCallbacks(threadGiaodienCountdown);
			MyMediaPlayerController.pauseMediaPlayer();
			btnPlayPause.setImageResource(R.drawable.bnt_play);
			runOnUiThread(new Runnable(){public void run(){tvCountdown.setVisibility(View.GONE);}});
			countdownTimeleft=0;
		}
	};
	/**
	 * Remaining sleep-timer seconds. It is static, so a value set here survives into a new
	 * instance, where XulyTuongTacGiaoDienKhac shows the countdown label again when it is
	 * non-zero.
	 */
	static int countdownTimeleft=0;
	/**
	 * One static handler carries the countdown ticks, the stop action, the network poll and the
	 * delayed notification check, so removeCallbacksAndMessages(null) in releaseQuangCao cancels
	 * all of them together.
	 */
	static Handler h=new Handler();
	// Sleep timer tick: updates the countdown every second and stops playback when it runs out
	Runnable threadGiaodienCountdown=new Runnable(){
		@Override
		public void run() {
			runOnUiThread(new Runnable(){
				public void run(){ tvCountdown.setText(PlayerUtils.milliSecondsToTimer(countdownTimeleft*1000));
				}});
			// At 0 the stop is queued immediately, ahead of the next tick due one second later, so
			// threadDungchoi removes that tick before it runs. Example: a 3-second timer shows 3,
			// 2, 1 and 0, then pauses playback.
			if(countdownTimeleft<=0){
				h.post(threadDungchoi);
			}
			countdownTimeleft--;
			h.postDelayed(threadGiaodienCountdown, 1000);
		}
	};
	TextView title;
	View rate,share,feedback,allapp,update;
	int start=1,Volume=0;
	SeekBar volumeBar;
	int maxVolume;
	ImageView  btnVolumn,btnHengio;
	static ImageView btnPlayPause;
	int hour, minute, second;
	boolean lastNetworkAvailble=false;
	
	@Override
	public void onBackPressed() {
		// The activity finishes first; releaseQuangCao then clears every callback on the shared
		// handler, which also stops a running sleep timer and the network poll.
		super.onBackPressed();
		this.releaseQuangCao();
		disableUI=false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MainActivity.ins=this;
		btnPlayPause=findViewById(R.id.btn_playstop);
		Intent clearFromRecentIntent = new Intent(getBaseContext(), OnClearFromRecentService2.class);
		startService(clearFromRecentIntent);
		// Stored globally because the volume bar, the mute button, the key handler and the
		// lock-screen registration all go through GlobalVariable.am.
		GlobalVariable.am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		GlobalVariable.initdata(getApplicationContext());
		
		// Without a network only a notice is shown and the play icon is set. No channel is started
		// here; playback begins in XulySaukhicoLinksplay.
		if(!CheckInternet.isNetworkAvailable(getApplicationContext())){
			btnPlayPause.setImageResource(R.drawable.bnt_play);
			API_AlertDialog.showAlertDialog(MainActivity.ins, "Không có kết nối mạng", "Ứng dụng cần kết nối mạng để nghe được các kênh radio. Xin vui lòng kiểm tra lại.");
		}
	}
	/**
	 * Must run only after the channel links are in GlobalVariable.vovModels. Views are mapped
	 * before listeners are attached and before XulyPlayKenhMacDinh writes to title and
	 * arrViewKenhs. The notification task is also created here, before onPause can try to execute
	 * it.
	 */
	public void XulySaukhicoLinksplay(){
		mapViews();
		listenOnChannelClicked();
		XulyTuongtacGiaodienVolumn(this);
		XulyTuongTacGiaoDienKhac();
		pref = getSharedPreferences(KENH_MACDINH,Context.MODE_PRIVATE);
		XulyPlayKenhMacDinh();
		createNotification = new CreateNotification();
		// Clears any leftover notification with id 0, the id setNormalNotification posts under.
		cancelNotification(getApplicationContext());
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		isAppGoBackground=false;
		// This flag gates only updateLockScreen; RegisterRemoteClient runs either way.
		currentVersionSupportLockScreenControls = GetAndroidVersion.currentVersionSupportLockScreenControls(); 
		RegisterRemoteClient();
	    updateLockScreen();
		MyAdmobController.HienThiQCBanner(this);
		MyAdmobController.XulyQCFull(this);
		MyAdmobController.listenNetworkChangeToRequestAdsFull(this);
		// Seeds the previous network state so the first run of rNetwork does not count an already
		// connected network as a change.
		if(CheckInternet.isNetworkAvailable(getApplicationContext()))
			lastNetworkAvailble=true;
		listenNetworkChanged();
	}
	void XulyPlayKenhMacDinh(){
		// The current player is destroyed before the new stream starts, so the old stream is
		// released first.
		String path=GlobalVariable.vovModels.get(iKenhDangchoi).linkRtmp;
		MyMediaPlayerController.onDestroy();
		MyMediaPlayerController.playChannel(MainActivity.this, path);
		XulyHienthiGiaodienDangPlay();
		btnPlayPause.setImageResource(R.drawable.bnt_stop);
	}
	/**
	 * Shows only the playing channel at full opacity and dims the rest to 0.4. It copies that
	 * channel's title into the header, which the notification and lock-screen metadata later read.
	 */
	void XulyHienthiGiaodienDangPlay(){
		for(int i=0;i<arrViewKenhs.size();i++){
			if(i==iKenhDangchoi){
				arrViewKenhs.get(i).setAlpha(1f);
				title.setText(GlobalVariable.vovModels.get(i).title);
			}
			else{
				arrViewKenhs.get(i).setAlpha(0.4f);
			}
		}
	}
	/**
	 * The six channel views are added in a fixed order that must match vovModels. The remaining
	 * header views get their click handlers below.
	 */
	void mapViews(){
		arrViewKenhs.add(findViewById(R.id.vov1));
		arrViewKenhs.add(findViewById(R.id.vov2));
		arrViewKenhs.add(findViewById(R.id.vov3));
		arrViewKenhs.add(findViewById(R.id.vov5));
		arrViewKenhs.add(findViewById(R.id.vov_gthn));
		arrViewKenhs.add(findViewById(R.id.vov_gthcm));
		btnVolumn=findViewById(R.id.btn_volumn);
		btnHengio = findViewById(R.id.btn_hengio);
	    volumeBar = findViewById(R.id.seekbar_volumn);
		title=findViewById(R.id.title);
		rate = findViewById(R.id.btn_rate);
		share=findViewById(R.id.btn_share);
		feedback=findViewById(R.id.btn_feedback);
		allapp=findViewById(R.id.btn_app_telvadex);
			rate.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
						MyEffect.playClickedEffect(arg0);
						// Rate, share, feedback and update each check connectivity first and show
						// the same notice instead of acting when offline.
						if(!CheckInternet.isNetworkAvailable(getApplicationContext())){
							API_AlertDialog.showAlertDialog(MainActivity.ins, "Không có kết nối mạng", "Xin vui lòng kiểm tra kết nối mạng và thử lại.");
						}
						else{
					 FeedbackController.rateapp(MainActivity.this);
							AppController.sendAnalytics( "MainActivity", "Đánh giá ứng dụng");				
						}
			}});
			share.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
							MyEffect.playClickedEffect(arg0);
						    if(!CheckInternet.isNetworkAvailable(getApplicationContext())){
								API_AlertDialog.showAlertDialog(MainActivity.ins, "Không có kết nối mạng", "Xin vui lòng kiểm tra kết nối mạng và thử lại.");
							}
							else{
						     Intent in = new Intent(getApplicationContext(),ShareActivity.class);
							MainActivity.this.startActivity(in);
							} 
				}});
			feedback.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
							MyEffect.playClickedEffect(arg0);
							if(!CheckInternet.isNetworkAvailable(getApplicationContext())){
								API_AlertDialog.showAlertDialog(MainActivity.ins, "Không có kết nối mạng", "Xin vui lòng kiểm tra kết nối mạng và thử lại.");
							}
							else{
							FeedbackController.sendFeedbackEmail(MainActivity.this);
							AppController.sendAnalytics( "MainActivity", "Gửi email phản hồi ứng dụng");
							}
				}});
			allapp.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
							MyEffect.playClickedEffect(arg0);
							Toast.makeText(MainActivity.this, "Chức năng này đang được cập nhật.", Toast.LENGTH_SHORT).show();
				}});
				
				update=findViewById(R.id.btn_update);
				update.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View arg0) {
								MyEffect.playClickedEffect(arg0);
								if(!CheckInternet.isNetworkAvailable(getApplicationContext())){
									API_AlertDialog.showAlertDialog(MainActivity.ins, "Không có kết nối mạng", "Xin vui lòng kiểm tra kết nối mạng và thử lại.");
								}
								else{
								new GetHttpDataAndSaveLinks(Common.urlGetData, getApplicationContext(), false, true).execute();
								}
					}});
		}
	/**
	 * Runs setNormalNotification on a background thread. An AsyncTask can execute only once, so
	 * setNormalNotification stores a fresh instance in the static createNotification each time it
	 * runs.
	 */
	public class CreateNotification extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			setNormalNotification();
			return null;
		}
	}
	void listenOnChannelClicked(){
		
		// Each listener captures its own final copy of i, so a click plays the channel at that
		// view's position.
		for(int i=0;i<arrViewKenhs.size();i++){
			View kenhi=arrViewKenhs.get(i);
			final int kenhmd=i;
			kenhi.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					 
					if(!CheckInternet.isNetworkAvailable(getApplicationContext())){
						API_AlertDialog.showAlertDialog(MainActivity.ins, "Không có kết nối mạng", "Xin vui lòng kiểm tra kết nối mạng và thử lại.");
					}
					else{
						playKenh(kenhmd);
					}
					
				}});
		}
	}
	void playKenh(int index){
        
		for(View view:arrViewKenhs)view.setAlpha(0.4f);
		arrViewKenhs.get(index).setAlpha(1f);
		// The previous player is released before the chosen link starts.
		MyMediaPlayerController.onDestroy();
		MyMediaPlayerController.playChannel(this, GlobalVariable.vovModels.get(index).linkRtmp);
		title.setText(GlobalVariable.vovModels.get(index).title);
		// Recorded so that a later play-button press without player state restarts this channel,
		// not the first one.
		iKenhDangchoi=index;
		loadQCFull(this);
		AppController.sendAnalytics( "MainActivity", "Chọn nghe kênh "+GlobalVariable.vovModels.get(index).title);			
		btnPlayPause.setImageResource(R.drawable.bnt_stop);
		disableUI=true;
	}
	void XulyTuongTacGiaoDienKhac(){
		btnPlayPause.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
						if(!CheckInternet.isNetworkAvailable(getApplicationContext())){
							API_AlertDialog.showAlertDialog(MainActivity.ins, "Không có kết nối mạng", "Xin vui lòng kiểm tra kết nối mạng và thử lại.");
						}
						else{
					// With player state, the button toggles pause and resume on the existing
					// player. Without it, the stored channel is started from scratch through
					// XulyPlayKenhMacDinh.
					if(GlobalVariable.hasPlayerState)
					{	
						if(MyMediaPlayerController.isPlaying()){
							MyMediaPlayerController.pauseMediaPlayer();
						    btnPlayPause.setImageResource(R.drawable.bnt_play);
					    }
					    else{
						MyMediaPlayerController.startMediaPlayer();
						btnPlayPause.setImageResource(R.drawable.bnt_stop);
					    }
				    }
					else
					{
						XulyPlayKenhMacDinh();
					}
						}
			
					
			        }});
		tvCountdown=findViewById(R.id.bg_hengio);
		// A timer still running from an earlier instance keeps its label visible, because the
		// static countdown keeps ticking on the shared handler.
		if(countdownTimeleft!=0){
			tvCountdown.setVisibility(View.VISIBLE);
		}
		
		btnHengio.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				MyEffect.playClickedEffect(v);
				HienthiGiaodienDatgio();
			}});
	
	}
	
	void HienthiGiaodienDatgio(){
		
		
		MyTimePickerDialog mTimePicker;
		mTimePicker = new MyTimePickerDialog(this, new MyTimePickerDialog.OnTimeSetListener() {
		    @Override
		    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute,int selectedSecond) {
		    	hour=selectedHour;
				minute=selectedMinute;
				second=selectedSecond;
				// The choice is converted to seconds for the countdown: 1 h 30 min 0 s gives 3600
				// + 1800 = 5400. A zero choice leaves any running timer untouched.
				int totaltime=hour*3600+minute*60+second;
				if(totaltime!=0){
				countdownTimeleft=totaltime;
				tvCountdown.setVisibility(View.VISIBLE);
				// The old tick is removed before posting so only one chain runs; otherwise a new
				// time set during a countdown would decrement twice per second.
				h.removeCallbacks(threadGiaodienCountdown);
				h.post(threadGiaodienCountdown);
		    	}
				// Clearing isAppGoBackground stops a pending delayed check from onPause from
				// posting a notification.
				cancelNotification(getApplicationContext());
				isAppGoBackground=false;
		    }
		}, hour, minute,second, true);
		
		mTimePicker.show();
		
	}
	/**
	 * Removes both the tick and any queued stop, so cancelling the timer does not pause playback.
	 */
	public void HuyHengio(){
		countdownTimeleft=0;
		h.removeCallbacks(threadGiaodienCountdown);
		h.removeCallbacks(threadDungchoi);
		tvCountdown.setVisibility(View.GONE);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The notification's own countdown tick is stopped and the notification is removed while
		// the screen is in front.
		NotifyActivityHandler.h.removeCallbacks(NotifyActivityHandler.threadGiaodienCountdown);
		cancelNotification(getApplicationContext());
		isAppGoBackground=false;
		// Set only after onPause actually posted a notification. Playback may have been toggled
		// from the notification's buttons in the meantime, so the icon is re-read from the player.
		if(resumeFromBackground){
			resumeFromBackground=false;
			if(MyMediaPlayerController.isPlaying()){
				btnPlayPause.setImageResource(R.drawable.bnt_stop);
			}
			else
				btnPlayPause.setImageResource(R.drawable.bnt_play);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The poll holds this screen; a new instance starts its own in XulySaukhicoLinksplay.
		h.removeCallbacks(rNetwork);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		isAppGoBackground=true;
		// The 200 ms delay lets a quick return skip the notification, since onResume clears
		// isAppGoBackground first. createNotification stays null until XulySaukhicoLinksplay has
		// run, so nothing is posted before the links load.
		h.postDelayed(new Runnable(){
			public void run(){
		if(isAppGoBackground&&createNotification!=null){
				createNotification();
				    resumeFromBackground=true;
				}}},200);
	}
	static boolean	isAppGoBackground=false;
	static boolean resumeFromBackground=false;
	static RemoteControlClient remoteControlClient;
	/**
	 * Marks the call as coming from the main page, then runs the stored task.
	 */
	public static void createNotification(){
		NotifyActivityHandler.ctx=ins;
		NotifyActivityHandler.callFromMainPage=true;
		createNotification.execute();
	}
	
    private static boolean currentVersionSupportLockScreenControls = false;
    public static MainActivity.CreateNotification createNotification;
	private NotificationManager mNotificationManager;
	private Notification setNormalNotification() {
		createNotification = new MainActivity.CreateNotification();
		@SuppressWarnings("deprecation")
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this.getApplicationContext())
				.setSmallIcon(R.drawable.ic_launcher)
				.setOngoing(true)
				.setLargeIcon(null);
		// The three intents share request code 12345 but have different actions, so PendingIntent
		// keeps them as separate intents and FLAG_UPDATE_CURRENT does not merge them.
		Intent playandpause = new Intent(this.getApplicationContext(), NotifyActivityHandler.class);
		playandpause.setAction("PLAYANDSTOP");
		PendingIntent pendingIntentYes = PendingIntent.getBroadcast(
				this.getApplicationContext(), 12345, playandpause,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		
		Intent hengio = new Intent(this.getApplicationContext(), NotifyActivityHandler.class);
		hengio.setAction("HENGIO");
		PendingIntent pendingIntentHengio = PendingIntent.getBroadcast(
				this.getApplicationContext(), 12345, hengio,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		Intent close = new Intent(this.getApplicationContext(), NotifyActivityHandler.class);
		close.setAction("CLOSE");
		PendingIntent pendingIntentClose = PendingIntent.getBroadcast(
				this.getApplicationContext(), 12345, close,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		//Notification
		RemoteViews remoteViews = new RemoteViews(getApplicationContext()
				.getPackageName(), R.layout.remoteview);
		// Set thong tin cho Layout Notification
		remoteViews.setTextViewText(R.id.gdien_nhac_txt_baihat, cutText(title.getText().toString()));
		remoteViews.setOnClickPendingIntent(R.id.gdien_nhac_play_audio, pendingIntentYes);
		 remoteViews.setOnClickPendingIntent(R.id.gdien_nhac_hengio, pendingIntentHengio);
		 remoteViews.setOnClickPendingIntent(R.id.gdien_nhac_close, pendingIntentClose);
		builder.setContent(remoteViews);
		// The built notification is stored in NotifyActivityHandler._notification, and its
		// contentView is set directly to the same RemoteViews.
		NotifyActivityHandler._notification = builder.build();
		NotifyActivityHandler._notification.contentView = remoteViews;
		// A running sleep timer shows its label and restarts NotifyActivityHandler's countdown.
		// Any earlier chain is removed first, so only one ticks.
		if(countdownTimeleft!=0){
			remoteViews.setViewVisibility(R.id.bg_hengio, View.VISIBLE);
			NotifyActivityHandler.h.removeCallbacks(NotifyActivityHandler.threadGiaodienCountdown);
			NotifyActivityHandler.h.post(NotifyActivityHandler.threadGiaodienCountdown);
		}
		if(MyMediaPlayerController.isPlaying()){
		remoteViews.setImageViewResource(
				R.id.gdien_nhac_play_audio, R.drawable.bnt_stop);
		}
		else remoteViews.setImageViewResource(
				R.id.gdien_nhac_play_audio, R.drawable.bnt_play);
		// Posted under id 0, the same id cancelNotification removes.
		mNotificationManager.notify(0, NotifyActivityHandler._notification);
		return null;
	}
	/**
	 * Keeps at most the first 35 characters for the notification title. A 40-character title
	 * becomes its first 35; shorter titles come back unchanged.
	 */
	String cutText(String goc){
		char[] arrGoc=goc.toCharArray();
		if(arrGoc.length>=35){
			String ret=new String();
			for(int i=0;i<35;i++)
				ret+=arrGoc[i];
			goc=ret;
		}
		return goc;
	}
	public static void cancelNotification(Context ctx) {
		if (Context.NOTIFICATION_SERVICE != null) {
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager nMgr = (NotificationManager) ctx
					.getSystemService(ns);
			nMgr.cancel(0);
		}
	}
	/*------------------------------------------------------Volumn  ----------------------------------*/
	 
	void  XulyTuongtacGiaodienVolumn(Activity activity){
		 // The bar uses the system's music-stream range, so progress values map one to one onto
		 // stream volume levels.
		 maxVolume = GlobalVariable.am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		 GlobalVariable.curVolume= GlobalVariable.am.getStreamVolume(AudioManager.STREAM_MUSIC);
		
		 volumeBar.setMax(maxVolume); 
		 volumeBar.setProgress(GlobalVariable.curVolume);
		 volumeBar.setOnSeekBarChangeListener(
	                new SeekBar.OnSeekBarChangeListener() {
						@Override
						public void onStopTrackingTouch(SeekBar arg0) {
						}
						@Override
						public void onStartTrackingTouch(SeekBar arg0) {
						}
						@Override
						public void onProgressChanged(SeekBar arg0, int progress,boolean arg2) {
							 // Every progress change, whether from the user or from setProgress
							 // elsewhere, writes the stream volume and swaps the icon. Volume
							 // holds the last value.
							 GlobalVariable.am.setStreamVolume(AudioManager.STREAM_MUSIC, progress,0);
							 Volume=progress;
							 if(Volume==0)
								 btnVolumn.setImageResource(R.drawable.btn_mute);
							 else
								 btnVolumn.setImageResource(R.drawable.volume);
						}
	                });
		 if(GlobalVariable.mute==false){ 
				btnVolumn.setImageResource(R.drawable.volume);
			}
			else
				btnVolumn.setImageResource(R.drawable.btn_mute);
		btnVolumn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(GlobalVariable.mute==false){ 
					GlobalVariable.mute=true;
					// The level is saved before setProgress(0), because that call runs
					// onProgressChanged and sets Volume to 0. Example: at level 7, muting saves 7,
					// and unmuting moves the bar back to 7, which restores the stream through
					// onProgressChanged.
					if(Volume!=0)
					 GlobalVariable.save_curVolume=Volume;
					else
						GlobalVariable.save_curVolume=GlobalVariable.curVolume;
					 GlobalVariable.am.setStreamMute(AudioManager.STREAM_MUSIC, true);
					 volumeBar.setProgress(0); 
					 btnVolumn.setImageResource(R.drawable.btn_mute);
				}
				else{
					GlobalVariable.mute=false;
					GlobalVariable.am.setStreamMute(AudioManager.STREAM_MUSIC, false);
				    volumeBar.setProgress(GlobalVariable.save_curVolume); 
					btnVolumn.setImageResource(R.drawable.volume);
				}
			}});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handled volume keys return true, so the system does not adjust the stream a second time.
		// The seek bar, once the links have loaded and it is mapped, is then set to the new level.
		boolean result=true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				GlobalVariable.am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				if(volumeBar!=null)
					volumeBar.setProgress(
							GlobalVariable.am.getStreamVolume(AudioManager.STREAM_MUSIC));
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				GlobalVariable.am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				if(volumeBar!=null)
					volumeBar.setProgress(
							GlobalVariable.am.getStreamVolume(AudioManager.STREAM_MUSIC));
				break;
			default:
				result=super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}
	
	@SuppressLint("NewApi")
	private void updateLockScreen() {
        // Publishes the current title and reports the playing state, but only on versions flagged
        // as supporting lock-screen controls.
        if (currentVersionSupportLockScreenControls) {
        	UpdateMetadata(null);
        	remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        }

    }
	private ComponentName remoteComponentName;
    @SuppressLint("NewApi")
    private void RegisterRemoteClient() {
		remoteComponentName = new ComponentName(getApplicationContext(), new LockScreenNotification().ComponentName());
        try {
            // The client is static, so the media button receiver and RemoteControlClient are
            // registered only once, while the transport flags are set on every call. An exception
            // here leaves remoteControlClient as it was, possibly null.
            if (remoteControlClient == null) {
            	GlobalVariable.am.registerMediaButtonEventReceiver(remoteComponentName);
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(remoteComponentName);
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
                remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                GlobalVariable.am.registerRemoteControlClient(remoteControlClient);
            }
            remoteControlClient.setTransportControlFlags(
            		 	RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE
                      | RemoteControlClient.FLAG_KEY_MEDIA_PLAY
                      | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE);
        } catch (Exception ex) {
        }
    }
    @SuppressLint("NewApi")
    private void UpdateMetadata(MediaBrowserCompat.MediaItem item) {
        // Returns early when registration produced no client.
        if (remoteControlClient == null)
            return;
        RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
        metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, title.getText().toString());
        metadataEditor.apply();
        // Music-stream audio focus is requested with this activity as listener each time metadata
        // is updated.
        GlobalVariable.am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
	@Override
	public void onAudioFocusChange(int focusChange) {
	}
	 
	void listenNetworkChanged(){
		h.post(rNetwork);
	}
	Runnable rNetwork=new Runnable(){
		@Override
		public void run() {
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
						// A connectivity change in either direction re-runs HienThiQCBanner; an
						// unchanged state does not.
						if(!lastNetworkAvailble&&CheckInternet.isNetworkAvailable(getApplicationContext())){
							HienThiQCBanner(MainActivity.this);
						}
						
						else if(lastNetworkAvailble&&!CheckInternet.isNetworkAvailable(getApplicationContext())){
							HienThiQCBanner(MainActivity.this);
						}
						
						
						if(CheckInternet.isNetworkAvailable(getApplicationContext())){
							lastNetworkAvailble=true;
						}
						else{
							lastNetworkAvailble=false;
						}

							// The bar and mute icon are resynced with the system volume on every
							// poll, which catches changes made outside this screen.
							int volumn = GlobalVariable.am.getStreamVolume(AudioManager.STREAM_MUSIC);
								 volumeBar.setProgress(volumn); 
								 if(volumn == 0){
									 btnVolumn.setImageResource(R.drawable.btn_mute);
								 }else{
									 btnVolumn.setImageResource(R.drawable.volume);
								 }
			
				}});
			// Reschedules itself every 4 seconds until its callbacks are removed.
			h.postDelayed(rNetwork, 4000);
		}
	};
	
    /** Quang cao  **/
	public static void HienThiQCBanner(Activity ctx){
		MyAdmobController.HienThiQCBanner(ctx);
	}
    public static void loadQCFull(Activity ac){
    	MyAdmobController.loadQCFull(ac);
    }
    
    
    void releaseQuangCao(){
    	// Clears everything queued on the static handler, not only the MyAdmobController
    	// callbacks, so the timer and the poll stop as well.
    	h.removeCallbacksAndMessages(null);
    	MyAdmobController.releaseQc_Callbacks();
    }
	 
}
