/*
 * Application class holding process-wide wallpaper settings, set from Prefs.
 */
package com.jalnelix.wallpaper;

import android.app.Application;

public class LiveWallpaper extends Application {

	public static int currentWallpaper = 0;
	public static String wallpapername = "";
}
