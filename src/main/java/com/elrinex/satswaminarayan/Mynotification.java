/*
 * Builds and posts the audio player notification as soon as it is constructed. The constructor
 * stores the NotificationManager in GlobalPlayer, fills a custom RemoteViews layout through
 * setListeners and posts the result under GlobalPlayer.NOTIFICATION_ID, replacing any earlier one
 * with that id. setListeners reads the title at GlobalPlayer.audioposition, so Audiotitle must be
 * set and the position in range before construction. Its four buttons each open HelperActivity
 * with a DO extra naming the action.
 */
package com.elrinex.satswaminarayan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

public class Mynotification extends Notification {

	 public Context ctx;

	 public Mynotification(Context c) {
	  
	  ctx = c;
	  String ns = Context.NOTIFICATION_SERVICE;
	 
	  GlobalPlayer.mNotificationManager = (NotificationManager) ctx
	    .getSystemService(ns);

	  CharSequence tickerText = "Jay Jalnelix";

	  long when = System.currentTimeMillis();

	  Notification.Builder builder=new Notification.Builder(ctx);
		Notification notification = builder.getNotification();
		notification.when = when;
	   	notification.tickerText = tickerText;
	  notification.icon = R.drawable.ic_launcher;
	  builder.setAutoCancel(true);
	  
	  RemoteViews contentView = new RemoteViews(ctx.getPackageName(),
	    R.layout.notification);
	  
	  setListeners(contentView);

	  notification.contentView = contentView;

	  // Auto-cancel removes the notification when the user taps it.
	  notification.flags |= Notification.FLAG_AUTO_CANCEL;
	  // Posting with a fixed id replaces the previous notification; MainActivity cancels it by the
	  // same id.
	  GlobalPlayer.mNotificationManager.notify(GlobalPlayer.NOTIFICATION_ID, notification);
	 }

	 public void setListeners(RemoteViews view) {
		 view.setTextViewText(R.id.tv_notification, GlobalPlayer.Audiotitle.get(GlobalPlayer.audioposition));
		 
	  Intent backward = new Intent(ctx, HelperActivity.class);
	  backward.putExtra("DO", "backward");
	  // PendingIntent matching ignores extras, so these HelperActivity intents stay distinct only
	  // through their request codes 5, 3, 4 and 6.
	  PendingIntent pBackword = PendingIntent.getActivity(ctx,5, backward, 0);
	  view.setOnClickPendingIntent(R.id.ib_backward, pBackword);

	  Intent forward = new Intent(ctx, HelperActivity.class);
	  forward.putExtra("DO", "forward");
	  PendingIntent pForward = PendingIntent.getActivity(ctx,3, forward, 0);
	  view.setOnClickPendingIntent(R.id.ib_forward, pForward);

	  Intent play = new Intent(ctx, HelperActivity.class);
	  play.putExtra("DO", "play");
	  PendingIntent pplay = PendingIntent.getActivity(ctx,4, play, 0);
	  view.setOnClickPendingIntent(R.id.ib_play, pplay);
	  
	  // Own request code so this PendingIntent is not merged with the play one
	  Intent pause = new Intent(ctx, HelperActivity.class);
	  pause.putExtra("DO", "pause");
	  PendingIntent ppause = PendingIntent.getActivity(ctx,6, pause, 0);
	  view.setOnClickPendingIntent(R.id.ib_pause, ppause);
	 }
	 
	 public void modifymytext(){
		// Only logs the current title; it changes no view.
		Log.d("moditext", GlobalPlayer.Audiotitle.get(GlobalPlayer.audioposition));
	 }

	}
