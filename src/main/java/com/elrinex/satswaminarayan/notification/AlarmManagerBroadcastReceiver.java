/*
 * Builds and posts a notification each time the alarm broadcast arrives; tapping it opens
 * MainActivity and removes it.
 */
package com.elrinex.satswaminarayan.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrinex.satswaminarayan.MainActivity;
import com.elrinex.satswaminarayan.R;

/**
 * Fired by MainActivity's repeating alarm: posts one notification that opens MainActivity.
 */
public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

	/**
	 * A fixed id, so a later alarm replaces the shown notification instead of adding another.
	 */
	public static final int NOTIFICATION_ID = 777;

	@Override
	public void onReceive(Context context, Intent intent) {
		// With request code 0 and no flags, every alarm gets the same PendingIntent for
		// MainActivity.
		PendingIntent pi = PendingIntent.getActivity(context, 0,
				new Intent(context, MainActivity.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("Jay Jalnelix")
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, notification);
	}
}
