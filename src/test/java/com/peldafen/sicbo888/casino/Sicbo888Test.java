/*
 * Checks the game activity's own behaviour against the stubs: the first-launch alarm and screen
 * layout, the forwarding of lifecycle calls to Chartboost, the banner and billing, and the daily
 * reward cycle from alarm to collection. The static helpers read what Robolectric recorded; logs
 * is also used by AndroidManagerTest.
 */
package com.peldafen.sicbo888.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.app.manager.AndroidManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Sicbo888Test {
	/**
	 * Keeps only the message texts for one tag, in logged order, so tests can compare them with
	 * plain lists.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	static ShadowAlarmManager alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	static Notification notification(Context context, int id) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	@Test
	public void firstLaunchSchedulesTheDailyRewardAndALaterLaunchDoesNot() {
		long now = System.currentTimeMillis();
		Sicbo888 game = Launch.startGame().get();
		// The default of false makes a missing key fail the check.
		assertTrue(game.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getBoolean("isFirstLaunch", false));
		// Expects the alarm 86,400,000 ms (24 hours) after launch, within 1000 ms.
		assertEquals(now + 24 * 3600 * 1000L, alarms(game).peekNextScheduledAlarm().triggerAtTime, 1000);
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The content's first child is the game's frame. It must hold the GL view first, and the
		// banner's container must be its child, hence getParent twice.
		ViewGroup gameView = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(gameView.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(gameView, game.adView.getParent().getParent());
		assertEquals(View.GONE, game.adView.getVisibility());

		game.cancelLocalNotification(1);
		assertNull(alarms(game).peekNextScheduledAlarm());
		// isFirstLaunch is already stored, so a second launch must not schedule the alarm again.
		Launch.startGame();
		assertNull(alarms(game).peekNextScheduledAlarm());
	}

	@Test
	public void pauseResumeAndDestroyReachChartboostTheBannerAndBilling() {
		ActivityController<Sicbo888> controller = Launch.startGame();
		// The setup in startGame already logged onStart and onResume. These calls add onPause and
		// onDestroy, and destroy must unbind exactly one service, the billing one.
		controller.pause().stop().destroy();
		assertTrue(logs("Chartboost").containsAll(Arrays.asList("onStart", "onPause", "onResume", "onDestroy")));
		assertTrue(logs("AdView").containsAll(Arrays.asList("pause banner-placeholder", "resume banner-placeholder", "destroy banner-placeholder")));
		assertEquals(1, shadowOf(controller.get().getApplication()).getUnboundServiceConnections().size());
	}

	@Test
	public void dailyRewardCycle() {
		Sicbo888 game = Launch.startGame().get();
		AndroidManager.gameboardInitCall();
		// Before the alarm fires, no reward is due, so no 000 alert may appear.
		assertFalse(logs("cocos2dcpp").contains("showDailyRewardAlert(000)"));

		// Fires the scheduled alarm. Notification 1 must then carry the reward text, and the
		// running game must show the 250 alert.
		alarms(game).fireAlarm(alarms(game).peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(game.getString(R.string.REWARD_NOTIF_TEXT), notification(game, 1).extras.getString(Notification.EXTRA_TEXT));
		assertTrue(logs("cocos2dcpp").contains("showDailyRewardAlert(250)"));
		AndroidManager.gameboardInitCall();
		// Now that the reward is due, a board init must show the 000 alert.
		assertTrue(logs("cocos2dcpp").contains("showDailyRewardAlert(000)"));

		AndroidManager.collectChipsCallback();
		// Collecting must schedule the next alarm and clear the due reward, so a later board init
		// logs nothing.
		assertNotNull(alarms(game).peekNextScheduledAlarm());
		ShadowLog.clear();
		AndroidManager.gameboardInitCall();
		assertTrue(logs("cocos2dcpp").isEmpty());

		game.notifyUser();
		// notifyUser posts its notification with id 10, with the reward text as title.
		assertEquals(game.getString(R.string.REWARD_NOTIF_TEXT), notification(game, 10).extras.getString(Notification.EXTRA_TITLE));
	}
}
