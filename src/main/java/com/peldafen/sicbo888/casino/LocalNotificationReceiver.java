/*
 * Sets the stored "timeup" flag in "MyPreferences", then posts a notification whose text and id
 * come from the intent's "message" and "notification_id" extras and whose tap opens Sicbo888. Only
 * then does it tell a live game.
 */
package com.peldafen.sicbo888.casino;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

// The daily reward alarm: makes the reward due, tells the player and hands it to a running game.
public class LocalNotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences.Editor editor = context.getSharedPreferences("MyPreferences", Context.MODE_MULTI_PROCESS).edit();
		editor.putBoolean("timeup", true);
		// commit writes synchronously, so the flag is stored before the running game is told
		// below.
		editor.commit();

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, Sicbo888.class), PendingIntent.FLAG_UPDATE_CURRENT);
		@SuppressWarnings("deprecation")
		Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name)).setContentText(intent.getStringExtra("message"))
				.setContentIntent(contentIntent).setAutoCancel(true).build();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A missing id gives 0, and a second alarm with the same id replaces the earlier
		// notification.
		notificationManager.notify(intent.getIntExtra("notification_id", 0), notification);

		// With no live activity, only the stored flag records that the reward is due.
		if (Sicbo888.mActivity != null)
			Sicbo888.didReceiveLocalNotification();
	}
}
