/*
 * Main game activity that hosts the cocos2d-x GL view and wires in billing, AdMob banners and
 * interstitials, Chartboost rewarded video, Play Games leaderboards and achievements, and a daily
 * reward reminder. onCreate publishes the instance through the static mContext and mActivity
 * fields and AndroidManager, and the static methods here reach the activity through them, moving
 * to the UI or GL thread where views or SDK calls need it. The reward reminder uses the
 * MyPreferences file: the first launch schedules an alarm and leaves timeup false, gameboardInit
 * asks native code for the reward alert while timeup is true, and scheduleLocalNotif re-arms the
 * alarm and clears timeup. Billing and Chartboost results reach native code through
 * AndroidManager's native methods.
 */
package com.peldafen.sicbo888.casino;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.app.manager.AndroidManager;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Sicbo888 extends BaseGameActivity implements BillingProcessor.IBillingHandler {

	private static final String TAG = "SicBo King of Gambler";
	public static Context mContext;
	public static Sicbo888 mActivity;
	public AdView adView;
	private static String IAB_LICENSE_KEY = null;
	private static BillingProcessor bp= null;
	static InterstitialAd interstitial;

	private ChartboostDelegate delegate = new ChartboostDelegate() {
		
		// This is used to control when a rewarded video should or should not be displayed
		// If you should not display a rewarded video, return false
		public boolean shouldDisplayRewardedVideo(String location) {
			Log.i("hackyhack", String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location != null ? location : "null"));
			return true;
		}
		
		// This is called when an interstitial ad has just been cached to our local cache.
		public void didCacheInterstitial(String location) {
			Log.i("hackyhack", "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
		}
		
		// This is called when an interstitial ad has just attempted to load but failed.
		// The impressionError will have the reason why the ad failed to cache.
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			Log.i("hackyhack", String.format("DID FAIL TO LOAD INTERSTITIAL: '%s', Error:  %s",
					(location != null ? location : "null"), error.name()));
		}
		
		// This is called when an interstitial is closed
		public void didCloseInterstitial(String location) {
			Log.i("hackyhack", "DID CLOSE INTERSTITIAL: "+(location != null ? location : "null"));
		}
		
		// This is called when a rewarded video ad has just been cached to our local cache.
		public void didCacheRewardedVideo(String location) {
			Log.i("hackyhack", String.format("DID CACHE REWARDED VIDEO: '%s'", location != null ? location : "null"));
		}
		
		// This is called when a rewarded video has just attempted to load but failed.
		// The impressionError will have the reason why the ad failed to cache.
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
			Log.i("hackyhack", String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
					(location != null ? location : "null"), error.name()));
		}
		
		// This is called when a rewarded video is completed.
		public void didCompleteRewardedVideo(String location, int reward) {
			Log.i("hackyhack", String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
					(location != null ? location : "null"), reward));
			// The integer reward is passed to native code as a decimal string, e.g. 50 becomes
			// "50".
			AndroidManager.showDailyRewardAlert(reward+"");
		}
	 };

	 /**
	  * Uses Display.getSize from API 11 on and a reflective getWidth/getHeight call before that;
	  * onCreate uses the returned width to size the banner container.
	  */
	 private Point getDisplaySize(Display d) 
	 {
	     if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	    {
	        return(getDisplaySizeGE11(d));
	    }
	    else
	    {
	        return(getDisplaySizeLT11(d));
	    }
	}

	 @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	 private Point getDisplaySizeGE11(Display d)
	 {
	    Point p = new Point(0, 0);
	    d.getSize(p);
	    return(p);
	     } 

	 /**
	  * Each failure type maps to its own negative point, from (-1,-1) for a missing method to
	  * (-4,-4) for an invocation failure, so a negative x tells a failure apart from a real size.
	  */
	 private Point getDisplaySizeLT11(Display d)
	 {
	    try
	    {
	        Method    getWidth = Display.class.getMethod("getWidth"); 
	        Method    getHeight = Display.class.getMethod("getHeight");  
	        return(new Point( ((Integer)getWidth .invoke(d)).intValue(), 
	                          ((Integer)getHeight.invoke(d)).intValue())); 
	    }
	    catch(NoSuchMethodException  e)  
	    {
	        return(new Point(-1,-1));
	    }
	    catch(IllegalArgumentException e)  
	    {
	        return(new Point(-2,-2));
	    }
	    catch(IllegalAccessException  e)  
	    {
	        return(new Point(-3,-3));
	    }
	    catch(InvocationTargetException  e)  
	    {
	        return(new Point(-4,-4));
	    }
	    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The static references are assigned before super.onCreate, so they are already set while
		// the base activity creates itself.
		IAB_LICENSE_KEY = getString(R.string.base64);
		 mContext = this;
		 mActivity = this;
		 AndroidManager.mainActivity = mActivity;
        super.onCreate(savedInstanceState);

        // This activity is the billing handler, so purchase results arrive in onProductPurchased
        // and onBillingError.
        bp = new BillingProcessor(this, IAB_LICENSE_KEY, this);
		AndroidManager.vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        		
        // Banner
        int width =  getDisplaySize(getWindowManager().getDefaultDisplay()).x;
        
        RelativeLayout relativeLayout = new RelativeLayout(this);
        // The banner container is as wide as the display and pinned to the top of its parent.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner));
        
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        adView.setBackgroundColor(Color.BLACK);
        adView.setBackgroundColor(Color.TRANSPARENT);
        if (relativeLayout != null) {
           relativeLayout.addView(adView, relativeParams);
        }
        
        // The banner starts GONE while its ad loads; showAd later makes it VISIBLE. mFrameLayout
        // is inherited and is only used after super.onCreate has run.
        adView.setVisibility(View.GONE);
        mFrameLayout.addView(relativeLayout);
        SharedPreferences preferences = getSharedPreferences("MyPreferences",Context.MODE_MULTI_PROCESS);
        // The default false means the key is absent, i.e. the first run; writing true below keeps
        // this branch from running again.
        Boolean launchedBefore = preferences.getBoolean("isFirstLaunch", false);
        Log.i("hackyhack", "isFirstLaunch: "+ launchedBefore);
        if (launchedBefore == false){
            Log.i("hackyhack", "First Launch");
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("timeup", true);
            editor.putBoolean("isFirstLaunch", true);
            // commit writes synchronously before scheduleLocalNotif edits the same file; because
            // that call sets timeup back to false, a first launch ends with timeup false and a
            // reminder alarm pending.
            editor.commit();                                                
            scheduleLocalNotif();

        }
        // Configure Chartboost
        Chartboost.startWithAppId(this, getString(R.string.CHART_BOOST_ID), getString(R.string.CHART_BOOST_SIGN));
        // Chartboost is started and given the delegate here, before its lifecycle hooks and the
        // caching in onStart run.
        Chartboost.setDelegate(delegate);
        Chartboost.onCreate(this);
  	

    }
	@Override
	protected void onStart() {
		super.onStart();

		Chartboost.onStart(this);
	    
	    // Cache the interstitial and rewarded video for loading at a later time.
	    Chartboost.cacheInterstitial("Default");
	    // Caching on every start lets showCBRewardedVideo find a ready video under the Default
	    // location.
	    Chartboost.cacheRewardedVideo("Default");
	}
	 
	protected void onStop() {
		super.onStop();
	}
	 
	/**
	 * Shows the reward alert, with "000" as the chip string, only while timeup is true; the Name
	 * value is read only for logging.
	 */
	public void gameboardInit(){
         SharedPreferences preferences = getSharedPreferences("MyPreferences",Context.MODE_MULTI_PROCESS);
         Boolean timeUp = preferences.getBoolean("timeup", false);
         Log.v("hackyhack", "Time up value " + timeUp);
         String name = preferences.getString("Name", "abc");
         Log.v("hackyhack", "Preferences name"+ name);
         if (timeUp == true){
        	 Log.i("hackyhack","showDailyRewardAlert called from gameboardInit()");
         		AndroidManager.showDailyRewardAlert("000");
         }
        
}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees the result first; only results it does not claim reach the
        // base activity.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            Log.e(TAG, "activityResult - called");
        super.onActivityResult(requestCode, resultCode, data);
        }
    }

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 8 bits per RGBA channel, a 16-bit depth buffer and no stencil buffer.
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        return glSurfaceView;
	}

	/**
	 * Runs on the UI thread because it touches the view. INVISIBLE, unlike the GONE set in
	 * onCreate, keeps the banner's space in the layout, and each change is made only when the
	 * state differs.
	 */
	public static void hideAd() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (mActivity.adView.isEnabled())
					mActivity.adView.setEnabled(false);
				if (mActivity.adView.getVisibility() != View.INVISIBLE)
					mActivity.adView.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Each call builds a new interstitial and request, and the listener shows it as soon as it
	 * loads, so a load that fails shows nothing.
	 */
	public static void showInterstitialAdmob() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				interstitial = new InterstitialAd(mActivity);
				interstitial.setAdUnitId(mActivity.getResources().getString(R.string.admob_interstitial));
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {
					public void onAdLoaded() {
						super.onAdLoaded();
						interstitial.show();
					}
				});
			}
		});
	}
	
	/**
	 * With a cached video, it shows the video on the GL thread and at once caches the next one;
	 * otherwise a short-lived thread posts an empty message to CBrewardedVideohandler, whose
	 * callback shows the no-video toast.
	 */
	public static void showCBRewardedVideo() 
	 {
			if (Chartboost.hasRewardedVideo("Default"))
			{
				mActivity.runOnGLThread(new Runnable() {
					public void run() {
						 		Chartboost.showRewardedVideo("Default");
						 		Chartboost.cacheRewardedVideo("Default");
					}
				});
				
			}
			else
			{
				final Message msg=new Message();
				new Thread()
				{
					public void run()
					{
						CBrewardedVideohandler.sendMessage(msg);
					}
				}.start();
			}
	 }

	public static void showAd() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (!mActivity.adView.isEnabled())
					mActivity.adView.setEnabled(true);
				if (mActivity.adView.getVisibility() != View.VISIBLE)
					mActivity.adView.setVisibility(View.VISIBLE);
			}
		});
	}
	public static void purchase(String featureAId){
            // Uses the static billing processor from onCreate, with the activity hosting the
            // purchase flow.
            bp.purchase(mActivity, featureAId);
	}
    	@Override
	protected void onPause() {
		Log.i(TAG, "onPause())");
		super.onPause();
		// Chartboost and the banner are paused and resumed together with the activity.
		Chartboost.onPause(this);
	    if (adView != null) {
	        adView.pause();
	    }
	}
    	
    	@Override
    	protected void onResume() {
    		super.onResume();
			Chartboost.onResume(this);
    		
    		if (adView != null) {
    	        adView.resume();
    	    }
      	}
    	
    	@Override
    	protected void onDestroy() {
            // The billing processor is released before the activity's own teardown and the
            // banner's destruction.
            bp.release();

    		super.onDestroy();
    	    if (adView != null) {
    	        adView.destroy();
    	    }

    	    // notify chartboost of the destroy
			Chartboost.onDestroy(this);
    	}
	
	/**
	 * Built during class initialisation with no looper argument, so it is bound to the looper of
	 * the thread that loads the class.
	 */
	static Handler CBrewardedVideohandler = new Handler(new Handler.Callback()
	{
		public boolean handleMessage(Message msg)
		{
			Log.v("CB Video Reward Handler", "check1");
			Toast.makeText(mActivity, "No video available!! Try later", Toast.LENGTH_LONG).show();
			return false;
		}
	});
	/**
	 * mContext is the activity assigned in onCreate, so the cast holds; sign-in starts on the UI
	 * thread.
	 */
	public static void gameServicesSignIn()
	{
		((Sicbo888) mContext).runOnUiThread(new Runnable() {
            public void run() {     		
                ((Sicbo888) mContext).beginUserInitiatedSignIn();
            }
        }); 
	}
	
	public static void updateTopScoreLeaderboard(int score, String leaderboardId) {
                Log.i("hackyhack", "score: " + score + "| leaderboard: "+ leaderboardId);
		// The score is submitted only while the Games API client is connected; otherwise the call
		// is dropped with no retry.
		if (((Sicbo888) mContext).getApiClient().isConnected()) {
			Log.i("hackyhack", "score is submitted");
			Games.Leaderboards.submitScore(((Sicbo888) mContext).getApiClient(),leaderboardId, score);
		}
	}
	
	public static void achievementUnlocked(String acID) {

		if (((Sicbo888) mContext).getApiClient().isConnected()	) {
			Log.i("hackyhack","Achievement Unlocked: " + acID);
			Games.Achievements.unlock(((Sicbo888)mContext).getApiClient(),acID);
		}
	}
		public static void updateAchievement(String id ,int percentage){
			if (!((Sicbo888) mContext).getApiClient().isConnected()) return;
			// percentage is handed to the Games API as the number of steps to add.
			Games.Achievements.increment(((Sicbo888)mContext).getApiClient(),id ,percentage);	 
	}
	
	public static void showLeaderboards() {
		if (((Sicbo888) mContext).getApiClient().isConnected()			) {
			((Sicbo888) mContext).runOnUiThread(new Runnable() {
				// This field initialiser runs when the Runnable is built, on the caller's thread,
				// so the leaderboard id is read before the UI thread runs.
				String leaderboardId = ((Sicbo888) mContext).getString(R.string.leaderboard_all_time_leaderboard);
				public void run() {

					((Sicbo888) mContext).startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									((Sicbo888) mContext).getApiClient(),
									leaderboardId), 5001);
				}
			});
		}
	
	}
	


	
	public static void showAchievements() {
		if (!((Sicbo888) mContext).getApiClient().isConnected()) return;
		((Sicbo888) mContext).runOnUiThread(new Runnable() {
			public void run() {
				((Sicbo888) mContext).startActivityForResult(Games.Achievements.getAchievementsIntent(((Sicbo888)mContext).getApiClient()), 5001);
			}
		});
	}

        @Override
        public void onProductPurchased(String productId, TransactionDetails details) {
            Log.e(TAG, "onProductPurchased - productId = " + productId);
            // Consuming the product right away lets the same item be bought again; native code
            // then gets the product id through AndroidManager.onComplete.
            bp.consumePurchase(productId);
            AndroidManager.onComplete(productId);
        }
        @Override
        public void onBillingError(int errorCode, Throwable error) {
            // Copied into a final local so the runnable can read it; the toast appears on the UI
            // thread, while native code hears of the cancel at once on the calling thread.
            final int code = errorCode;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "onBillingError: " + Integer.toString(code), Toast.LENGTH_SHORT).show();
                }
            });
            AndroidManager.onCancel();
        }

        @Override
        public void onBillingInitialized() {
        }

        @Override
        public void onPurchaseHistoryRestored() {
        }

        @Override
        public void onSignInFailed() {
        }

        @Override
        public void onSignInSucceeded() {
        }
    public void scheduleLocalNotif()
	{
            SharedPreferences preferences = getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
	    // The interval is the DAILY_BONUS_TIME_HOURS resource in seconds, e.g. 24 hours gives
	    // 86400, and timeup is stored false so gameboardInit skips the alert until timeup is set
	    // true again.
	    showLocalNotification(getContext().getString(R.string.REWARD_NOTIF_TEXT),getContext().getResources().getInteger(R.integer.DAILY_BONUS_TIME_HOURS)*60*60 ,1);
	    Log.i("hackyhack", "scheduleLocalNotif() Function");
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("timeup", false);
            editor.putString("Name","abc");
            editor.commit();
	}
	
	public void showLocalNotification(String message, int interval, int tag)
	{
	    Log.i("hackyhack", "showLocalNotification");
	    PendingIntent sender = getPendingIntent(message, tag);
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(System.currentTimeMillis());

	    // The interval is added in seconds to the current wall-clock time; RTC_WAKEUP wakes the
	    // device to deliver the broadcast at that moment.
	    calendar.add(Calendar.SECOND, interval);
	    
	    AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
	    am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}

	public void cancelLocalNotification(int tag)
	{
	    Log.v(TAG, "cancelLocalNotification");
	    PendingIntent sender = getPendingIntent(null, tag);
	    AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
	    // Extras such as tag and message play no part in PendingIntent matching, so this finds the
	    // alarm built by getPendingIntent whatever values were passed.
	    am.cancel(sender);
	}
	
	private PendingIntent getPendingIntent(String message, int tag) 
	{
	    Intent i = new Intent(getApplicationContext(), LocalNotificationReceiver.class);
	    i.putExtra("notification_id", tag);
	    i.putExtra("message", message);
	    
	    // Request code 0 and no flags mean every call resolves to the same PendingIntent for this
	    // receiver.
	    return PendingIntent.getBroadcast(this, 0, i, 0);
	}
	
	public void notifyUser()
	{

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, Sicbo888.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification brings the existing activity to the front through CLEAR_TOP and
        // SINGLE_TOP.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        @SuppressWarnings("deprecation")
		Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.icon).setTicker("Some Text").setWhen(System.currentTimeMillis())
				.setContentTitle(getContext().getText(R.string.REWARD_NOTIF_TEXT)).setContentText("Notification Text").setContentIntent(contentIntent).build();
         // Assigning flags replaces the builder's flags: the notification clears when tapped,
         // repeats its sound and shows lights.
         notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT | Notification.FLAG_SHOW_LIGHTS;

        
        // The fixed id 10 means a repeat call replaces the notification already shown.
        notificationManager.notify(10, notification); // Display the notification
	}
	public static void didReceiveLocalNotification()
  	{
          Log.v("hackyhack","Notification Recieved...");
  		// Hands the reward alert to native code with "250" as the chip string.
  		AndroidManager.showDailyRewardAlert("250");
  	}
}
