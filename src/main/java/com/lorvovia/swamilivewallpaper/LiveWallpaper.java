/*
 * Static fields shared within one process: the settings screen sets the chosen background and
 * object bitmaps and their indices, and the wallpaper engine draws them.
 */
package com.lorvovia.swamilivewallpaper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class LiveWallpaper extends Application {
	public static String wallpapername = "";
	public static String objectname = "";
	public static Bitmap object;
	public static int currentWallpaper = 0;
	public static int currentobject =0;
	public static Rect destRect = new Rect();
	public static Rect srcRect = new Rect();
	public static Bitmap backgroundImage;

}
