/*
 * Manages banner and full-screen Ad Manager ads through static shared state: one
 * PublisherInterstitialAd, the flagQC cap, the handler h and the last known network state. Each
 * unit ID is picked by comparing the window width with 728 times screen density, and every request
 * carries the same extras bundle. Showing an interstitial sets flagQC to 0, and rQuangcao on h
 * sets it back to 1 after 300000 ms. A 4-second poll on the same handler reloads the interstitial
 * when the network comes back. releaseQc_Callbacks stops both loops.
 */
package telvadex.vovradio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.utils.RootSupport;
import com.telpoo.frame.utils.ScreenUtils;

import app.utils.CheckInternet;

public class MyAdmobController {
    public static final String appname = "nghe_vov_radio";
    public static final String appcat = "productivity";
    public static final String adposition = "bottom";
    
    /**
     * The tablet or mobile variant of each key is chosen by the width check in the methods below.
     */
    public static String keyAdmobBannerTablet = "ca-app-pub-0000000000000000/0000000000";
    public static String keyAdmobBannerMobile = "ca-app-pub-0000000000000000/0000000000";
    public static String keyAdmobManhinhMobile = "ca-app-pub-0000000000000000/1111111111";
    public static String keyAdmobManhinhTablet = "ca-app-pub-0000000000000000/1111111111";

    public static PublisherInterstitialAd mInterstitialAd;
    static RCheckNetworkLoadQcFull rCheckNetworkLoadQcFull;
    
    public static int flagQC = 1;
    static boolean lastNetworkAvailble = false;
    public static Handler h = new Handler();
    /**
     * Reopens the ad window, then reschedules itself every 300000 ms until the handler is cleared.
     */
    public static Runnable rQuangcao = new Runnable() {

        @Override
        public void run() {
            flagQC = 1;
            h.postDelayed(rQuangcao, 300000L);
        }
    };

    /**
     * Starts the 4-second network poll. The runnable is built once with the application context of
     * the first Activity passed, and a later call restarts that one poll.
     */
    public static void listenNetworkChangeToRequestAdsFull(Activity ac) {
        if (h == null)
            h = new Handler();
        if (rCheckNetworkLoadQcFull == null)
            rCheckNetworkLoadQcFull = new RCheckNetworkLoadQcFull(ac);

        h.removeCallbacks(rCheckNetworkLoadQcFull);
        h.post(rCheckNetworkLoadQcFull);
    }

    /**
     * Creates the interstitial once and reuses it. Setup runs only while no ad is loaded. The unit
     * ID is assigned only while empty, so later calls keep the first choice.
     */
    public static void KhoitaoQuangCaoFull(Activity ac) {
        if (mInterstitialAd == null)
            mInterstitialAd = new PublisherInterstitialAd(ac);

        if (!mInterstitialAd.isLoaded()) {
            String adUnitId = mInterstitialAd.getAdUnitId();
            if (adUnitId == null || adUnitId.equals("")) {
                float widthDp = ScreenUtils.getWindowsWidth(ac);
                float density = ac.getResources().getDisplayMetrics().density;
                // With density 2.0 the threshold is 1456: a width of 1600 gets the tablet unit,
                // 1080 the mobile unit.
                if (widthDp >= 728 * density) {
                    mInterstitialAd.setAdUnitId(keyAdmobManhinhTablet);
                } else {
                    mInterstitialAd.setAdUnitId(keyAdmobManhinhMobile);
                }
            }
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();
        }
    }

    /**
     * Always requests a new ad, unlike KhoitaoQuangCaoFull, and posts rQuangcao at once, which
     * sets flagQC to 1 and starts the five-minute loop.
     */
    public static void XulyQCFull(final Activity ac) {
        if (mInterstitialAd == null)
            mInterstitialAd = new PublisherInterstitialAd(ac);

        String adUnitId = mInterstitialAd.getAdUnitId();
        if (adUnitId == null || adUnitId.equals("")) {
            float widthDp = ScreenUtils.getWindowsWidth(ac);
            float density = ac.getResources().getDisplayMetrics().density;
            if (widthDp >= 728 * density) {
                mInterstitialAd.setAdUnitId(keyAdmobManhinhTablet);
            } else {
                mInterstitialAd.setAdUnitId(keyAdmobManhinhMobile);
            }
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        h.post(rQuangcao);
    }

    public static void requestNewInterstitial() {
        PublisherAdRequest adRequest = getAdRequest();
        Long tsLong = System.currentTimeMillis() / 1000;
        // ads are only requested after this unix timestamp (seconds)
        if (tsLong >= 1546592647L && mInterstitialAd != null) {
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Builds a fresh request whose network extras carry app name, category, ad position and a "jb"
     * flag. The flag is the string "true" or "false" from RootSupport.isDeviceRooted.
     */
    public static PublisherAdRequest getAdRequest() {
        Bundle bundle = new Bundle();
        if (appname != null)
            bundle.putString("appname", appname);
        if (appcat != null)
            bundle.putString("appcat", appcat);
        if (adposition != null)
            bundle.putString("adposition", adposition);

        //check jailbreak
        bundle.putString("jb", "" + RootSupport.isDeviceRooted());
        
        AdMobExtras extras = new AdMobExtras(bundle);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addNetworkExtras(extras).build();
        return adRequest;
    }

    /**
     * Shows a banner inside rootAdBanner and quietly skips layouts without that container. Each
     * call builds a new view and clears the container first, so repeated calls replace the banner
     * rather than stacking views. Wide screens get a LEADERBOARD size, others BANNER.
     */
    public static void HienThiQCBanner(final Activity ac) {
        if (ac.findViewById(R.id.rootAdBanner) == null)
            return;
        if (CheckInternet.isNetworkAvailable(ac)) {
            ac.findViewById(R.id.rootAdBanner).setVisibility(View.VISIBLE);
        } else {
            ac.findViewById(R.id.rootAdBanner).setVisibility(View.GONE);
        }
        final PublisherAdView adView = new PublisherAdView(ac);

        float widthDp = ScreenUtils.getWindowsWidth(ac);
        float density = ac.getResources().getDisplayMetrics().density;
        if (widthDp >= 728 * density) {
            adView.setAdUnitId(keyAdmobBannerTablet);
            adView.setAdSizes(AdSize.LEADERBOARD);
        } else {
            adView.setAdUnitId(keyAdmobBannerMobile);
            adView.setAdSizes(AdSize.BANNER);
        }

        // The view stays hidden until onAdLoaded, so an online device shows only the padded empty
        // container while loading or after a failure.
        adView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout rootAdBanner = ac.findViewById(R.id.rootAdBanner);
        rootAdBanner.removeAllViews();
        rootAdBanner.setPadding(0, 5, 0, 5);
        rootAdBanner.addView(adView, params);

        AdListener adlistener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

        };
        PublisherAdRequest adRequestAdview = getAdRequest();
        adView.setAdListener(adlistener);
        Long tsLong = System.currentTimeMillis() / 1000;
        if (tsLong >= 1546592647L)
            adView.loadAd(adRequestAdview);
    }

    /**
     * Starts loading only when no ad is loaded or in progress and the device is online, so
     * repeated calls do not pile up requests.
     */
    public static void checkAndKhoitaoQuangcaoFull(Activity ac) {

        if (mInterstitialAd == null) {
            KhoitaoQuangCaoFull(ac);
        } else if (!mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading()) {
            if (CheckInternet.isNetworkAvailable(ac))
                requestNewInterstitial();
        }
    }

    /**
     * Runs callback either at once or, when an ad is shown, after it closes. The setup call above
     * starts a load for later, but loading is asynchronous, so this call still skips the ad when
     * none was ready.
     */
    public static void showAdsFullBeforeDoAction(final Activity ac, final Idelegate callback) {
        checkAndKhoitaoQuangcaoFull(ac);
        if (!CheckInternet.isNetworkAvailable(ac) 
        	|| (mInterstitialAd==null ||(mInterstitialAd!=null && !mInterstitialAd.isLoaded()))) {
            callback.callBack(0, 0);
        } else if (flagQC == 1) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // Replaces the reload-only listener so the action continues only after the ad is
                // dismissed.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        callback.callBack(0, 0);
                    }
                });
                flagQC = 0;
                h.removeCallbacks(rQuangcao);
                h.postDelayed(rQuangcao, 300000L);

            } else {
                callback.callBack(0, 0);

            }
        } else {
            callback.callBack(0, 0);
        }
    }

    /**
     * Needs mInterstitialAd to exist already, because the listener is set before any check. If
     * nothing is loaded it starts a load, and no ad shows this time.
     */
    public static void loadQCFull(final Activity ac) {
        if (flagQC == 1) {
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
                h.postDelayed(rQuangcao, 300000L);
            } else {
                KhoitaoQuangCaoFull(ac);
            }
        }
    }

    public static void releaseQc_Callbacks() {
        // Also removes the network poll, since it shares this handler;
        // listenNetworkChangeToRequestAdsFull must run again to restart it.
        if (h != null) h.removeCallbacksAndMessages(null);
        flagQC = 1;
    }

    /**
     * Keeps the application context rather than the Activity, so this long-lived static runnable
     * does not hold a screen.
     */
    static class RCheckNetworkLoadQcFull implements Runnable {
        Context ac;

        public RCheckNetworkLoadQcFull(Activity ac) {
            super();
            this.ac = ac.getApplicationContext();
        }

        @Override
        public void run() {
            // Reloads only on a change from offline to online. Because the flag starts false, the
            // first run while online also requests once.
            if (!lastNetworkAvailble && CheckInternet.isNetworkAvailable(ac))
                requestNewInterstitial();
            if (CheckInternet.isNetworkAvailable(ac))
                lastNetworkAvailble = true;
            else
                lastNetworkAvailble = false;
            // Reposts itself every 4000 ms until the handler's callbacks are removed.
            h.postDelayed(this, 4000);
        }
    }

}
