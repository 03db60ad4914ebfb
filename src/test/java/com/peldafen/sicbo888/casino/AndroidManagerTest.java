/*
 * Drives AndroidManager's static calls against a game started by Launch.startGame and checks their
 * effects through Robolectric shadows and the lines the stubs log, read with Sicbo888Test.logs.
 * Most tests idle the main looper before asserting, because toasts and ad callbacks are posted to
 * it rather than run at once.
 */
package com.peldafen.sicbo888.casino;

import static com.peldafen.sicbo888.casino.Sicbo888Test.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.app.manager.AndroidManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AndroidManagerTest {
	@Test
	public void vibrationOpenUrlAndRateApp() {
		Sicbo888 game = Launch.startGame().get();
		AndroidManager.vibration();
		// Vibration is expected to last 200 ms.
		assertEquals(200, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		AndroidManager.openUrl("http://example.com/");
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://example.com/"), browser.getData());

		AndroidManager.rateApp();
		// The store intent is started from the application, not the activity, so its shadow is the
		// one checked.
		assertEquals("market://details?id=com.peldafen.sicbo888.casino", shadowOf(game.getApplication()).getNextStartedActivity().getDataString());
		assertNull(ShadowToast.getLatestToast());
		// From here Robolectric refuses intents that no activity resolves, so the second rateApp
		// must fail and show its not-found toast.
		shadowOf(game.getApplication()).checkActivities(true);
		AndroidManager.rateApp();
		assertEquals("Không tìm thấy ứng dụng trên Store", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerAndInterstitials() {
		Sicbo888 game = Launch.startGame().get();
		AndroidManager.showAdmob();
		assertEquals(View.VISIBLE, game.adView.getVisibility());
		AndroidManager.hideAdmob();
		// The test only checks that the banner is no longer shown, not which hidden state it gets.
		assertFalse(game.adView.isShown());

		AndroidManager.showInterstitialAdmob();
		AndroidManager.showInterstitialChartboost();
		// Runs the stub's posted onAdLoaded callbacks. Both calls must then end in one AdMob
		// interstitial show each.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("show interstitial-placeholder", "show interstitial-placeholder"), logs("InterstitialAd"));
	}

	@Test
	public void rewardedVideoHandsItsRewardToTheGame() {
		Launch.startGame();
		AndroidManager.showVideoChartboost();
		// Expects the started game to have cached a rewarded video. The stub then completes it at
		// once with its reward of 50, with no idling needed.
		assertTrue(logs("cocos2dcpp").contains("showDailyRewardAlert(50)"));
	}

	@Test
	public void noRewardedVideoCachedBeforeStart() throws InterruptedException {
		// Only created, not started, so no rewarded video is cached and showVideoChartboost must
		// fall back to its toast.
		Robolectric.buildActivity(Sicbo888.class).create();
		AndroidManager.showVideoChartboost();
		// The toast may be posted from another thread. This waits at most 100 rounds of 10 ms,
		// about one second, idling the main looper each time.
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("No video available!! Try later", ShadowToast.getTextOfLatestToast());
		assertFalse(logs("cocos2dcpp").contains("showDailyRewardAlert(50)"));
	}

	@Test
	public void playGamesCallsWaitForSignIn() {
		Sicbo888 game = Launch.startGame().get();
		AndroidManager.updateTopScoreLeaderboard("top", 1200);
		AndroidManager.submitAchievement("first_win");
		AndroidManager.showLeaderboards();
		Sicbo888.updateAchievement("high_roller", 5);
		Sicbo888.showAchievements();
		// The Games stub throws on an unconnected client, so this passes only if each call is
		// skipped while signed out: nothing logged and no screen started.
		assertTrue(logs("Games").isEmpty());
		assertNull(shadowOf(game).getNextStartedActivity());

		// The stub client connects and signs in at once, so the calls below reach the Games stub.
		AndroidManager.gameServicesSignIn();
		AndroidManager.updateTopScoreLeaderboard("top", 1200);
		AndroidManager.submitAchievement("first_win");
		Sicbo888.updateAchievement("high_roller", 5);
		assertEquals(Arrays.asList("submitScore top 1200", "unlock first_win", "increment high_roller 5"), logs("Games"));
		AndroidManager.showLeaderboards();
		Intent leaderboard = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(game.getString(R.string.leaderboard_all_time_leaderboard), leaderboard.getStringExtra("leaderboardId"));
		// showLeaderboards must start exactly one screen.
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		Sicbo888.showAchievements();
		ShadowActivity.IntentForResult achievements = shadowOf(game).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.intent.getAction());
		// The achievements screen must be started with request code 5001.
		assertEquals(5001, achievements.requestCode);
	}

	@Test
	public void unpaidPurchaseIsCancelledAndAPaidOneCompletes() {
		Sicbo888 game = Launch.startGame().get();
		AndroidManager.buyProduct("chips_1000");
		shadowOf(Looper.getMainLooper()).idle();
		// The billing stub answers every buy request with response code 1, so the purchase must
		// end in a toast with error 101 and a cancel sent to native code.
		assertEquals("onBillingError: 101", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("jniOnCancel()"), logs("cocos2dcpp"));

		// Clears the log so only the completion call is checked next.
		ShadowLog.clear();
		// Calls the purchase callback directly, bypassing the store, with purchase data that names
		// the product.
		game.onProductPurchased("chips_1000", new TransactionDetails(new PurchaseInfo("{\"productId\":\"chips_1000\",\"purchaseToken\":\"token\"}", "signature")));
		assertEquals(Arrays.asList("jniOnComplete(chips_1000)"), logs("cocos2dcpp"));
	}

	@Test
	public void billingResultGoesFirstToTheProcessorWhoseCheckRefusesAnUnsignedPurchase() {
		Sicbo888 game = Launch.startGame().get();
		// The result carries RESPONSE_CODE 0 and a signature string that the purchase check must
		// refuse. The test expects the processor to take it and report error 102.
		Intent result = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"chips_1000\"}")
				.putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
		game.onActivityResult(32459, Activity.RESULT_OK, result);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onBillingError: 102", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("jniOnCancel()"), logs("cocos2dcpp"));
	}
}
