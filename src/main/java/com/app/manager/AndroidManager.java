/*
 * Static bridge that native game code calls to reach Android features. Ad, sign-in, leaderboard,
 * achievement, purchase and reminder requests go to the casino activity's static methods or its
 * running instance, while URLs, the store page and the vibrator are handled here directly. The
 * activity stores itself in mainActivity and the vibrator in its onCreate, so every method here
 * needs that activity to be created first. Results travel back through the native methods: billing
 * callbacks in the activity call onComplete or onCancel, and reward events call
 * showDailyRewardAlert.
 */
package com.app.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.peldafen.sicbo888.casino.Sicbo888;

public class AndroidManager {
	static public Activity mainActivity;
	public static Vibrator vibrator;
	public static AdView mAdView = null;
	
	private static int admobCount = 0;
	
	/**
	 * Vibrates for 200 ms; vibrator stays null until the activity's onCreate assigns it.
	 */
	public static void vibration(){
		vibrator.vibrate(200);
		
	}
	public static void openUrl(String url){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mainActivity.startActivity(browserIntent);
	}
	
	// Interstitial Ads
	public static void showInterstitialAdmob()
	{
            Sicbo888.showInterstitialAdmob();
	}
        public static void showInterstitialChartboost()
        {
            Sicbo888.showInterstitialAdmob();
        }
        public static void showVideoChartboost()
        {
            Sicbo888.showCBRewardedVideo();
        }

	// Banner
	public static void showAdmob()
	{
        Sicbo888.showAd();
	}
	public static void hideAdmob()
	{
        Sicbo888.hideAd();
	}

        // Rate APP
	public static void rateApp() {
		String url = "market://details?id="
				+ mainActivity.getApplicationContext().getPackageName();
		
		final Uri marketUri = Uri.parse(url);
		final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		// NEW_TASK is needed because the intent is started from the application context rather
		// than an activity; if no app handles the market scheme, a short toast is shown instead.
		marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mainActivity.getApplicationContext().startActivity(marketIntent);
			return;
		} catch (final ActivityNotFoundException aex) {
			Toast.makeText(mainActivity.getApplicationContext(), "Không tìm thấy ứng dụng trên Store", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// Game Services
    public static void gameServicesSignIn() {
            Sicbo888.gameServicesSignIn();
    }
	// Updating the Leaderboard	
	public static void updateTopScoreLeaderboard(String leaderboardId, int score)
	{
            // The activity method takes the score first, so the arguments are passed in the
            // opposite order to this method's.
            Sicbo888.updateTopScoreLeaderboard(score, leaderboardId);
	}
    public static void showLeaderboards() {
        Sicbo888.showLeaderboards();
    }
    // Achievements and In App Billing
	public static void submitAchievement(String itemID) {
            Log.v("hackyhack", "Submit Achievement" + itemID);
            Sicbo888.achievementUnlocked(itemID);
	}
        
        public static void buyProduct(String featureAId) {
            Log.v("hackyhack", "Buy Product" + featureAId);
            Sicbo888.purchase(featureAId);
        }
    /**
     * Implemented in the game's native library; onComplete and onCancel let the billing handlers
     * in Sicbo888 reach it through plain static calls.
     */
    public static native void jniOnComplete(String featureId);
    public static void onComplete(String featureId) {
        jniOnComplete(featureId);
    }
    public static native void jniOnCancel();
    public static void onCancel() {
        jniOnCancel();
    }
    //LocalNotification
    public static native void showDailyRewardAlert(String chips);
    
    
    /**
     * Native code calls this when the game board is ready, so the activity can check the stored
     * timeup flag.
     */
    public static void gameboardInitCall(){
        Log.v("hackyhack","gameboardInitCall");
         Sicbo888.mActivity.gameboardInit();
    }

    /**
     * Re-arms the reward reminder alarm and stores timeup as false.
     */
    public static void collectChipsCallback()
    {
        Log.v("JNIReciver", "collectChipsCallback");
        Sicbo888.mActivity.scheduleLocalNotif();
    }
}
