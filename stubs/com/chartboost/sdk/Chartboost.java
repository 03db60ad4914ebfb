// Stand-in for the Chartboost SDK: no ad service; caching a location tells the delegate at once,
// and a cached rewarded video plays through to its reward.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static final String TAG = "Chartboost";
	private static final int REWARD = 50;
	private static final Set<String> rewardedVideos = new HashSet<String>();
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i(TAG, "startWithAppId " + appId);
		rewardedVideos.clear();
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public static void cacheInterstitial(String location) {
		delegate.didCacheInterstitial(location);
	}

	public static void cacheRewardedVideo(String location) {
		rewardedVideos.add(location);
		delegate.didCacheRewardedVideo(location);
	}

	public static boolean hasRewardedVideo(String location) {
		return rewardedVideos.contains(location);
	}

	/**
	 * Unlike the real SDK, which plays the video and reports completion later, this completes it
	 * at once with a fixed reward of 50.
	 */
	public static void showRewardedVideo(String location) {
		if (delegate.shouldDisplayRewardedVideo(location) && rewardedVideos.remove(location))
			delegate.didCompleteRewardedVideo(location, REWARD);
	}
}
