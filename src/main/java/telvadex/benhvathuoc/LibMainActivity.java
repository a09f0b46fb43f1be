/*
 * Runs the home screen and a set of static helpers around one shared full-screen interstitial ad.
 * On creation it sets up global state, wires the toolbar and asks for the user's location, and
 * home buttons open the pharmacy or hospital finder, news, sharing or app rating. The ad helpers
 * share mInterstitialAd, userLocation, flagQC and the static handler h. Showing an ad sets flagQC
 * to 0, and rQuangcao, posted five minutes later, sets it back to 1, which caps ads at one per
 * five minutes. The ad must be created by KhoitaoQuangCaoFull or XulyQCFull before loadQCFull
 * runs.
 */
package telvadex.benhvathuoc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import common_activity.InfoActivity;
import common_activity.ShareActivity;

import common_global.LibMyGlobal;

import common_logic.getuserlocation.API_GetUserLocationChayQuangCao;

import app.utils.CheckInternet;
import app.utils.Common;
import app.utils.MyEffect;

import telvadex.vovradio.FeedbackController;

public class LibMainActivity extends AppCompatActivity {
    public static InterstitialAd mInterstitialAd;
	/**
	 * Begins with latitude 0, which requestNewInterstitial treats as having no location, so
	 * requests carry a location only after a nonzero latitude is stored here.
	 */
	public static Location userLocation = new Location("");
	
	/**
	 * 1 means an interstitial may be shown now; 0 means one was shown and the five-minute wait is
	 * still running.
	 */
	public static int flagQC = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Retries the location lookup after the user comes back from the location-provider
        // settings screen.
        if(requestCode == API_GetUserLocationChayQuangCao.REQUEST_enable_locationprovider){
            API_GetUserLocationChayQuangCao.GetUserLocation(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LibMyGlobal.khoitao(this.getApplicationContext());
        setContentView(R.layout.activity_main);

        XulyToolbar();
        API_GetUserLocationChayQuangCao.GetUserLocation(this);

    }

    /**
     * The left icon opens InfoActivity; the right icon only plays the click effect.
     */
    void XulyToolbar() {
        ImageView leftImg = findViewById(R.id.left_img);
        ImageView rightImg = findViewById(R.id.right_img);

        leftImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyEffect.playClickedEffect(v);
                Intent in = new Intent(getApplicationContext(),InfoActivity.class);
                startActivity(in);
            }
        });

        rightImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyEffect.playClickedEffect(v);


            }
        });


    }

    /**
     * The first back press arms this flag and shows a toast; a second press within 2000 ms exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        if ( doubleBackToExitPressedOnce) {
              // Stops the ad timer on the static handler and resets the cap before the activity
              // finishes.
              this.releaseQuangCao_Callbacks();

              super.onBackPressed();
            return;
        }
          this.doubleBackToExitPressedOnce = true;

          String toast = "Pressed again to exit";
          Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();

          // This local handler hides the static h, so releaseQuangCao_Callbacks does not cancel
          // this 2-second reset.
          Handler h = new Handler();
        h.postDelayed(new Runnable() {

              @Override
              public void run() {
                  doubleBackToExitPressedOnce=false;

              }
          }, 2000);
      }

     /**
      * Clears every pending callback on the static h, including the rQuangcao loop, and sets
      * flagQC to 1 so the next ad is not held back.
      */
     void releaseQuangCao_Callbacks() {

      h.removeCallbacksAndMessages(null);
      flagQC  = 1 ;



      }

    static Handler h = new Handler ();
    /**
     * Resets the cap, then reposts itself every 300000 ms (1000*60*5). Once started, it keeps
     * reopening the window every five minutes until the handler is cleared.
     */
    static Runnable rQuangcao =new Runnable() {

        @Override
        public void run() {
            flagQC = 1;
            h.postDelayed(rQuangcao, 1000*60*5);
        }
    } ;
	
    /**
     * Builds a new interstitial on each call, dropping any earlier instance and its loaded ad,
     * attaches a listener that reloads after close, and starts the first load.
     */
    public static void KhoitaoQuangCaoFull(Context ctx) {
		mInterstitialAd = new InterstitialAd(ctx);
		String ad_id  = Common.AD_MANHINH_PHONE ;
        mInterstitialAd.setAdUnitId(ad_id);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            	requestNewInterstitial();      
            }
         });
        requestNewInterstitial();
		
	}
    /**
     * Does the same setup as KhoitaoQuangCaoFull and also posts rQuangcao at once, which sets
     * flagQC to 1 and starts the five-minute loop.
     */
    public void XulyQCFull(Context ctx) {
		 mInterstitialAd = new InterstitialAd(ctx);
		 String ad_id  = Common.AD_MANHINH_PHONE ;
		 mInterstitialAd.setAdUnitId(ad_id);
		 mInterstitialAd.setAdListener(new AdListener() {
		                @Override
		                public void onAdClosed() {
		                	requestNewInterstitial();      
		                }
		            });
		 requestNewInterstitial();
		 h.post(rQuangcao);
	}
    public static void HienThiQCBanner(Activity ctx) {
    }

    private static void requestNewInterstitial() {
    	
    	AdRequest adRequest = null;
        // A stored location exactly on the equator also has latitude 0 and is sent without
        // location.
        if (userLocation.getLatitude() != 0) {
             adRequest =  new AdRequest.Builder()
            .setLocation(userLocation)
            .build();
        } else {
             adRequest =  new AdRequest.Builder().build();
        }
        Long tsLong = System.currentTimeMillis() / 1000;
        // ads are only requested after this unix timestamp (seconds)
        if (tsLong >= 1546592647L)
            mInterstitialAd.loadAd(adRequest);
  }
    /**
     * Opens the given intent, with an interstitial first when allowed. Offline, or with flagQC at
     * 0, it opens at once. With flagQC at 1 and an ad loaded, it shows the ad and opens the intent
     * when the ad closes. With flagQC at 1 and no ad loaded, it rebuilds the ad for later and
     * opens at once.
     */
    public static void loadQCFullSaudoMoActivitymoi(final Context ac,final Intent in) {
    	if (!CheckInternet.isNetworkAvailable(ac)) {
    		ac.startActivity(in);
    	} else if(flagQC ==1)
    	{
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // Replaces the default listener so the target activity starts only after the ad is
                // dismissed; the reload still happens.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    	requestNewInterstitial();   
                    	ac.startActivity(in);
                    }
                });
                flagQC = 0;
                // Removing a pending rQuangcao first keeps only one timer, so the five minutes
                // count from this showing.
                h.removeCallbacks(rQuangcao);
                h.postDelayed(rQuangcao, 1000*60*5);
                
            } else {  	
            	 KhoitaoQuangCaoFull(ac);
            	 ac.startActivity(in);
            }
    	}else
    	{
    		ac.startActivity(in);  
             
    	}

	}
    /**
     * Shows the interstitial with no follow-up action when the cap allows. mInterstitialAd must
     * already exist, because the listener is set before any check; if no ad is loaded, it rebuilds
     * one for next time.
     */
    public static void loadQCFull(final Context ac) {
    	if(flagQC ==1)
    	{
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                	requestNewInterstitial();        
                }
            });
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
               
                flagQC = 0;
                h.removeCallbacks(rQuangcao);
                h.postDelayed(rQuangcao, 1000*60*5);
            } else {
            	KhoitaoQuangCaoFull(ac);
            }
    	}
    	
   
	}

    /**
     * Both finder buttons open TimNhaThuocActivity; the "giaodien" extra picks pharmacy or
     * hospital mode. Ids not listed are ignored.
     */
    public void HomeMenuOnClick(View v) {
        MyEffect.playClickedEffect(v);

        int id = v.getId();
        if (id == R.id.home_timnhathuoc) {
            Intent in = new Intent(getApplicationContext(), TimNhaThuocActivity.class);
            in.putExtra("giaodien", TimNhaThuocActivity.GIAODIEN_timnhathuoc);
            startActivity(in);
        } else if (id == R.id.home_timbenhvien) {
            Intent in = new Intent(getApplicationContext(), TimNhaThuocActivity.class);
            in.putExtra("giaodien", TimNhaThuocActivity.GIAODIEN_timbenhvien);
            startActivity(in);
        } else if (id == R.id.home_tintuc) {
            Intent in = new Intent(getApplicationContext(), TintucActivity.class);
            startActivity(in);
        } else if (id == R.id.home_chiase) {
            Intent in = new Intent(getApplicationContext(), ShareActivity.class);
            startActivity(in);
        } else if (id == R.id.home_danhgia) {
            FeedbackController.rateapp(this);
        }
    }
}
