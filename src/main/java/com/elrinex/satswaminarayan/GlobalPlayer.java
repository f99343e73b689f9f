/*
 * Static fields shared by every screen in the process for audio playback; Mynotification reads the
 * title at audioposition and posts under NOTIFICATION_ID, which MainActivity cancels when it is
 * destroyed.
 */
package com.elrinex.satswaminarayan;

import android.app.Application;
import android.app.NotificationManager;
import android.media.MediaPlayer;

import java.util.List;

public class GlobalPlayer extends Application{
	public static List<String> Audiotitle;
	public static List<String> Audiourl;
	public static	MediaPlayer mediaPlayer;
	public static	NotificationManager mNotificationManager;
	public static int audioposition;
	public static int pagerposition;
	public static    int NOTIFICATION_ID = 555;
}
