/*
 * Covers the Mobile menu, the SImpleWallpaper pager fed from TNS_DOWN rows, and the drawing done
 * by the live wallpaper engine. Setting a wallpaper goes through a WallpaperManager shadow
 * declared here, which compresses the bitmap and keeps it in a static field so a test can read
 * back what was set. The live wallpaper test calls the engine's drawing methods by reflection on a
 * 200 x 300 canvas. It reads the centre pixel after changing preferences and after a touch.
 */
package com.elrinex.satswaminarayan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.lorvovia.swamilivewallpaper.LiveWallpaper;
import com.lorvovia.swamilivewallpaper.MyWallpaperService;
import com.lorvovia.swamilivewallpaper.Prefs;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MobileJobTest.WallpaperManagerOfTheHost.class)
public class MobileJobTest extends JobTestSupport {

	/**
	 * Robolectric 4.18.1's own wallpaper shadow needs a class of SDK 36; this one writes the bitmap
	 * out as a device does, and keeps it.
	 */
	@Implements(WallpaperManager.class)
	public static class WallpaperManagerOfTheHost {
		/**
		 * Static, so it holds the last image set until another call replaces it; nothing clears it
		 * between tests.
		 */
		static Bitmap bitmap;

		@Implementation
		protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
			fullImage.compress(Bitmap.CompressFormat.PNG, 100, new java.io.ByteArrayOutputStream());
			bitmap = fullImage;
			return 1;
		}
	}

	@Test
	public void mobileMenuOpensBothWallpapers() {
		Mobile mobile = launch(Mobile.class, "activityname", "Mobile");
		assertEquals("Mobile", text(mobile.findViewById(R.id.txtheader)));
		mobile.findViewById(R.id.btn_wallpaper).performClick();
		assertEquals(SImpleWallpaper.class.getName(),
				shadowOf(mobile).getNextStartedActivity().getComponent().getClassName());
		mobile.findViewById(R.id.btn_livewallpaper).performClick();
		// The live wallpaper button starts the system's live wallpaper change action, naming
		// MyWallpaperService as the component.
		Intent chooser = shadowOf(mobile).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName(mobile, MyWallpaperService.class),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void simpleWallpaperSharesDownloadsAndSetsTheShownImage() throws Exception {
		upload("Download/File/Maxw2.png", PNG);
		// Only the two rows with '5' in the first column become pages, so three rows give a pager
		// of two. Only Maxw2.png exists in the upload folder.
		serve("INSERT INTO TNS_DOWN VALUES ('5', '0', 'w1.png', 'One'), ('2', '41', 'k.mp3', 'Katha'),"
				+ " ('5', '0', 'w2.png', 'Two');");
		SImpleWallpaper wallpaper = launch(SImpleWallpaper.class, "activityname", "Wallpaper");
		ViewPager pager = wallpaper.findViewById(R.id.wall_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// Page 1 is w2.png, whose file was uploaded, so share, download and set all act on a real
		// image.
		pager.setCurrentItem(1);
		idle();

		// Sharing first writes the shown image to Jalnelix/Jalnelix.png on external storage, then
		// offers it through a chooser as a file URI.
		wallpaper.iv_share.performClick();
		idle();
		assertArrayEquals(PNG, Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), "Jalnelix/Jalnelix.png").toPath()));
		Intent share = shadowOf(wallpaper).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("file:///sdcard/Jalnelix/Jalnelix.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));

		// Download keeps the server's file name, Maxw2.png, and writes it under JalneLix on
		// external storage.
		wallpaper.iv_download.performClick();
		idle();
		assertArrayEquals(PNG, Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), "JalneLix/Maxw2.png").toPath()));

		wallpaper.btn_setwallpaper.performClick();
		idle();
		assertEquals(2, WallpaperManagerOfTheHost.bitmap.getWidth());

		// Page 0 is w1.png, which has no file. Setting it leaves the earlier bitmap in place, and
		// sharing toasts instead of opening a chooser.
		pager.setCurrentItem(0);
		idle();
		wallpaper.btn_setwallpaper.performClick();
		idle();
		assertEquals("w1.png is not on the server: the wallpaper stays", 2, WallpaperManagerOfTheHost.bitmap.getWidth());
		wallpaper.iv_share.performClick();
		idle();
		assertEquals("Image could not be shared", ShadowToast.getTextOfLatestToast());
		assertNull("no chooser", shadowOf(wallpaper).getNextStartedActivity());

		// A new service with no TNS_DOWN rows makes a fresh screen show its no-wallpaper text.
		serve("");
		SImpleWallpaper empty = launch(SImpleWallpaper.class);
		assertEquals(View.VISIBLE, empty.tv_nowallpaper.getVisibility());
	}

	@Test
	public void liveWallpaperDrawsTheChosenBackgroundAndObject() throws Exception {
		// These statics are reset so that values left by earlier tests do not carry into this one.
		LiveWallpaper.backgroundImage = null;
		LiveWallpaper.object = null;
		WallpaperService.Engine engine = Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
		Bitmap frame = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		// destRect is static and gives where the background is drawn. Here it covers the whole 200
		// x 300 frame, so the centre pixel (100, 150) shows the background.
		LiveWallpaper.destRect = new Rect(0, 0, 200, 300);
		draw(engine, "drawBG", canvas);
		assertEquals("background l0", Color.rgb(0x1A, 0x23, 0x7E), frame.getPixel(100, 150));

		// Calling the preference listeners directly selects background 2 and object 1, which the
		// next draws pick up.
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		prefs.lp.getOnPreferenceChangeListener().onPreferenceChange(prefs.lp, "2");
		prefs.ob.getOnPreferenceChangeListener().onPreferenceChange(prefs.ob, "1");
		draw(engine, "drawBG", canvas);
		assertEquals("background l2", Color.rgb(0x4A, 0x14, 0x8C), frame.getPixel(100, 150));

		// A touch released at (100, 150) moves object 1 there, so drawBG1 paints the object over
		// the centre pixel.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 150, 0));
		draw(engine, "drawBG1", canvas);
		assertEquals("object 1 moved to the touch", Color.rgb(0xFF, 0xF1, 0x76), frame.getPixel(100, 150));
	}

	/**
	 * The method is found by name on the engine's own class and given the canvas. setAccessible
	 * lets the call through even when the engine class itself is not public.
	 */
	private static void draw(WallpaperService.Engine engine, String part, Canvas canvas) throws Exception {
		Method method = engine.getClass().getMethod(part, Canvas.class);
		method.setAccessible(true);
		method.invoke(engine, canvas);
	}
}
