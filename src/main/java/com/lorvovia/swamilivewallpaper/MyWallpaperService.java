/*
 * Runs an animated live wallpaper in which each engine redraws its surface on a handler loop. Each
 * frame paints a scaled background, twelve falling flower bitmaps, a bouncing object and five
 * spinning stars. draw() paints one frame and then reposts itself every mSpeed milliseconds while
 * the engine is visible, and the visibility, surface and destroy callbacks start or cancel that
 * loop. The background and object bitmaps live in static fields of LiveWallpaper, so the settings
 * screen can swap them and the next frame shows the change. Settings come from the "myPrefs" file:
 * some are read at every frame, and others through a change listener that writes the service's
 * mSpeed and touchEnabled fields.
 */
package com.lorvovia.swamilivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.elrinex.satswaminarayan.R;

public class MyWallpaperService extends WallpaperService {

/**
 * Name of the preferences file that both the engine and the settings screen open, so a change made
 * in the settings reaches the engine's listener.
 */
public static final String SHARED_PREFS_NAME="myPrefs";

int[] myImageList = new int[]{R.drawable.l1, R.drawable.l2, R.drawable.l3,R.drawable.l0};
int[] myObjectList = new int[]{R.drawable.screen_item1, R.drawable.screen_item2};




    @Override
    public Engine onCreateEngine() {

        return new WallpaperEngine();
    }
    
    
    

	public void onPause() {
		super.onDestroy();
	}





	public boolean runUp = true;
	/**
	 * Read by onTouchEvent and rewritten from the "touch" setting by each engine's listener; as a
	 * field of the service it is shared by every engine of this service.
	 */
	public boolean touchEnabled = true;
	/**
	 * Delay in milliseconds between frames, passed to postDelayed; the engine constructor replaces
	 * the starting 15 at once with the "speed" setting, which is 20 when unset.
	 */
	public int mSpeed = 15;
	public int bgNumber = 0;
	public int obNumber = 0;
	public int bgFrame = 0;
	public int bgFrameMax = 20;

	
	
	
	/**
	 * One wallpaper instance, holding the animation state and the bitmaps it decodes itself, and
	 * listening for settings changes until onDestroy.
	 */
	private class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private boolean mVisible = false;
		/**
		 * Created while the engine is constructed, so frames run on that thread's looper; this one
		 * Handler both posts and cancels every frame.
		 */
		private final Handler mHandler = new Handler();
        private final Runnable mUpdateDisplay = new Runnable() {
            @Override
			public void run() {
                draw();
            }
        };
        
        /**
         * Per-frame step of the bouncing object in pixels (3 across, 2 down) and its direction on
         * each axis, +1 or -1, flipped at the edges in draw().
         */
        int xTrans = 3;
		int xDir = 1;
		int yTrans = 2;
		int yDir = 1;
		
		/**
		 * Top edge of the bouncing object; yy1 to yy12 are the tops of the twelve falling flowers,
		 * each starting above the screen at the negative value it is reset to after passing the
		 * bottom.
		 */
		double yy = 0;
		double yy1 = -200;
		double yy2 = -300;
		double yy3 = -500;
		double yy4 = -500;
		double yy5 = -900;
		double yy6 = -1100;
		double yy7 = -800;
		double yy8 = -500;
		double yy9 = -700;
		double yy10 = -300;
		double yy11 = -400;
		double yy12 = -600;

		/**
		 * Left edge of the bouncing object; angle is the rotation in degrees that all five stars
		 * share, and it grows by 3.7 each frame.
		 */
		double xx = 80.0;
		double angle =0;
        
		/**
		 * Decoded once per engine and recycled in onDestroy; image1 serves only to size the object
		 * when centering it under a touch, and image8 is the star.
		 */
		public Bitmap image1 = BitmapFactory.decodeResource(getResources(),R.drawable.screen_item1);
		public Bitmap image2 = BitmapFactory.decodeResource(getResources(),R.drawable.flower1);
		public Bitmap image3 = BitmapFactory.decodeResource(getResources(),R.drawable.flower2);
		public Bitmap image4 = BitmapFactory.decodeResource(getResources(),R.drawable.flower3);
		public  Bitmap image5 = BitmapFactory.decodeResource(getResources(),R.drawable.flower4);
		public Bitmap image6 = BitmapFactory.decodeResource(getResources(),R.drawable.flower5);
		public  Bitmap image7 = BitmapFactory.decodeResource(getResources(),R.drawable.flower3);
		public  Bitmap image8 = BitmapFactory.decodeResource(getResources(),R.drawable.star);

		private SharedPreferences mPrefs=MyWallpaperService.this.getSharedPreferences(SHARED_PREFS_NAME,Context.MODE_PRIVATE);

        /**
         * Registers for changes, then calls the listener directly with a null key, so mSpeed and
         * touchEnabled hold the stored settings before the first frame.
         */
        WallpaperEngine() {
    		mPrefs.registerOnSharedPreferenceChangeListener(this);
    		onSharedPreferenceChanged(mPrefs, null);
        }
        
        
		@Override
		public Bundle onCommand(String action, int x, int y, int z,
				Bundle extras, boolean resultRequested) {

			return super.onCommand(action, x, y, z, extras, resultRequested);
		}
		/**
		 * On a finger lift, moves the object's top-left corner to the touch point when "diya1" is
		 * on (default true). notify() must run inside synchronized on the same object, or it
		 * throws IllegalMonitorStateException.
		 */
		public void handleTouchEvent(MotionEvent event) {
			if (mPrefs.getBoolean("diya1", true) == true) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					xx=(int) event.getX();
					yy=(int) event.getY();
				}
			}
			synchronized (this) {
				notify();
			}
		}
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Touch events are enabled only if "diya1" is on when the surface is created;
			// switching it on later does not enable them for this engine.
			if (mPrefs.getBoolean("diya1", true) == true) {
				setTouchEventsEnabled(true);
			}
		}

        /**
         * Draws one frame, then advances every position, so each frame shows the state computed at
         * the end of the previous one. The drawing order sets the layering: background, then
         * flowers, then object, then stars.
         */
        private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				// lockCanvas can return null; such a frame draws and moves nothing, but the loop
				// still reposts. When it succeeds, destRect is rebuilt from the canvas size so
				// drawBG always stretches the background over the whole surface.
				if (c != null) {
					// draw something
					LiveWallpaper.destRect = new Rect(0, 0, c.getWidth(), c
							.getHeight());
					Paint p = new Paint();
					p.setColor(Color.BLACK);
					c.drawRect(0, 0, c.getWidth(), c.getHeight(), p);

					// 100dp in pixels, e.g. 300 at a density of 3. Flower columns sit at 1/2, 1/3
					// and 1/4 of the width, plus one column this far from the right edge.
					int bitmapOffset = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, MyWallpaperService.this.getResources().getDisplayMetrics());

					int bitmapOffset1 = c.getWidth() / 2;
					int bitmapOffset2 = c.getWidth() - bitmapOffset;

					int bitmapOffset3 = c.getWidth() / 3;
					int bitmapOffset4 = c.getWidth() - bitmapOffset;

					int bitmapOffset5 = c.getWidth() / 4;
					int bitmapOffset6 = c.getWidth() - bitmapOffset;

					drawBG(c);

					// Each column shows one bitmap at two heights, so a second copy is falling
					// while the first is still on screen.
					if (mPrefs.getBoolean("flower", true) == true) {
						c.drawBitmap(image2, bitmapOffset1, (int) yy1, null);
						c.drawBitmap(image3, bitmapOffset2, (int) yy2, null);
						c.drawBitmap(image4, bitmapOffset3, (int) yy3, null);
						c.drawBitmap(image5, bitmapOffset4, (int) yy4, null);
						c.drawBitmap(image6, bitmapOffset5, (int) yy5, null);
						c.drawBitmap(image7, bitmapOffset6, (int) yy6, null);
						c.drawBitmap(image2, bitmapOffset1, (int) yy7, null);
						c.drawBitmap(image3, bitmapOffset2, (int) yy8, null);
						c.drawBitmap(image4, bitmapOffset3, (int) yy9, null);
						c.drawBitmap(image5, bitmapOffset4, (int) yy10, null);
						c.drawBitmap(image6, bitmapOffset5, (int) yy11, null);
						c.drawBitmap(image7, bitmapOffset6, (int) yy12, null);
					}

					if (mPrefs.getBoolean("diya", true) == true) {
						drawBG1(c);
					}

					if (mPrefs.getBoolean("star", true) == true) {

						// Each star is drawn between save() and restore(), so its translate and
						// rotate do not carry into the next star. The stars are moved into place
						// only when LiveWallpaper.object is set; while it is null, all five are
						// drawn at the top-left corner.
						c.save();
						angle = angle + 1;
						if (LiveWallpaper.object != null) {
							// Centers the star at (w/2 - 100dp, h/2): the translate puts its
							// top-left corner half its size before that point, and rotate turns it
							// about its own center.
							c.translate(c.getWidth()
									/ 2
									- image8.getWidth()
									/ 2
									- (int) TypedValue.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP, 100, MyWallpaperService.this.getResources()
													.getDisplayMetrics()), c
									.getHeight()
									/ 2
									- image8.getHeight()
									/ 2);
						}

						c.rotate((float) angle, image8.getWidth() / 2, image8
								.getHeight() / 2);
						c.drawBitmap(image8, 0, 0, null);

						c.restore();
						c.save();


						angle = angle + 0.5;
						if (LiveWallpaper.object != null) {
							// Star centered at (w/2 + 100dp, h/4).
							c.translate(c.getWidth()
									/ 2
									- image8.getWidth()
									/ 2
									+ (int) TypedValue.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP, 100, MyWallpaperService.this.getResources()
													.getDisplayMetrics()), c
									.getHeight()
									/ 4
									- image8.getHeight()
									/ 2);
						}

						c.rotate((float) angle, image8.getWidth() / 2, image8
								.getHeight() / 2);
						c.drawBitmap(image8, 0, 0, null);

						c.restore();
						c.save();

						angle = angle + 0.5;
						if (LiveWallpaper.object != null) {
							// This translate does not subtract half the star's size, so the star's
							// top-left corner, not its center, lands at (w/2 + 100dp, h/2).
							c.translate(c.getWidth()
									/ 2
									+ (int) TypedValue.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP, 100, MyWallpaperService.this.getResources()
													.getDisplayMetrics()), c
									.getHeight() / 2);
						}

						c.rotate((float) angle, image8.getWidth() / 2, image8
								.getHeight() / 2);
						c.drawBitmap(image8, 0, 0, null);

						c.restore();
						c.save();
						angle = angle + 0.7;
						if (LiveWallpaper.object != null) {
							// Star centered at (w/2, h/8).
							c.translate(c.getWidth()
									/ 2
									- image8.getWidth()
									/ 2, c
									.getHeight()
									/ 8
									- image8.getHeight()
									/ 2);
						}

						c.rotate((float) angle, image8.getWidth() / 2, image8
								.getHeight() / 2);
						c.drawBitmap(image8, 0, 0, null);

						c.restore();
						c.save();

						angle = angle + 1;
						if (LiveWallpaper.object != null) {
							// Star centered at (w/2, h - 100dp).
							c.translate(c.getWidth()
									/ 2
									- image8.getWidth()
									/ 2, c
									.getHeight()
									- image8.getHeight()
									/ 2
									- (int) TypedValue.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP, 100, MyWallpaperService.this.getResources()
													.getDisplayMetrics()));
						}

						c.rotate((float) angle, image8.getWidth() / 2, image8
								.getHeight() / 2);
						c.drawBitmap(image8, 0, 0, null);

						c.restore();
					}

					// size of the screen
					int h = c.getHeight();
					int w = c.getWidth();

					// The object's top-left corner is kept within x in [0, w - 85dp] and y in [0,
					// h - 110dp], which leaves room for its body at the right and bottom edges.
					int paddingHeight2 = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 110, MyWallpaperService.this.getResources()
									.getDisplayMetrics());
					int paddingWidth2 = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 85, MyWallpaperService.this.getResources()
									.getDisplayMetrics());

					// falling flowers that leave the bottom start again above the screen
					if (yy1 > h) {
						// Example with h = 1920: yy1 moves 6 per frame from -200 and reaches 1924
						// after 354 frames. It is drawn once below the screen, then reset here and
						// moved to -194.
						yy1 = -200;
					}

					if (yy2 > h) {
						yy2 = -300;
					}
					if (yy3 > h) {
						yy3 = -500;
					}

					if (yy4 > h) {
						yy4 = -500;
					}

					if (yy5 > h) {
						yy5 = -900;
					}
					
					if (yy6 > h) {
						yy6 = -1100;
					}
					
					if (yy7 > h) {
						yy7 = -800;
					}

					if (yy8 > h) {
						yy8 = -500;
					}

					if (yy9 > h) {
						yy9 = -700;
					}
					
					if (yy10 > h) {
						yy10 = -300;
					}

					if (yy11 > h) {
						yy11 = -400;
					}

					if (yy12 > h) {
						yy12 = -600;
					}
					

					// including the padding above to detect bounce of the top
					// and bottom of the screen
					if (yy > h - paddingHeight2 || yy < 0) {
						// The direction flips before the position is clamped. Example with h -
						// 110dp = 1590: yy = 1591 turns yDir to -1, is clamped to 1590 and moves
						// to 1588, so the next frame does not flip it back.
						yDir = -yDir;
					}
					// including the padding above to detect bounce of the side
					// of the screen
					if (xx > w - paddingWidth2 || xx < 0) {
						xDir = -xDir;
					}

					// to ensure the object never gets completely off screen we
					// introduced a padding and checking the same here
					if (yy > h - paddingHeight2) {
						yy = h - paddingHeight2;
					}

					// to ensure the object never gets completely off screen we
					// introduced a padding and checking the same here
					if (xx > w - paddingWidth2) {
						xx = w - paddingWidth2;
					}

					if (yy < 0) {
						yy = 0;
					}

					if (xx < 0) {
						xx = 0;
					}



					// Fall speeds in pixels per frame. With mSpeed = 20, a speed of 6 gives at
					// most about 300 pixels per second, since drawing time adds to each delay.
					yy1+=6;
					yy2+=8;
					yy3+=10;
					yy4+=11;
					yy5+=12;
					yy6+=8;
					yy7+=6;
					yy8+=8;
					yy9+=10;
					yy10+=11;
					yy11+=12;
					yy12+=8;
					
					xx += xTrans * xDir;
					yy += yTrans * yDir;

				}
			} finally {
				// The canvas is handed back even if drawing throws, or the surface would stay
				// locked; it is posted only when the lock succeeded.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}

			// Drops any pending frame before posting the next, so at most one frame is queued even
			// when the visibility or surface callbacks also call draw().
			mHandler.removeCallbacks(mUpdateDisplay);
			if (mVisible) {
				mHandler.postDelayed(mUpdateDisplay, mSpeed);
			}
		}
        
	
        /**
         * Needs both "diya1" and the "touch" setting (read into touchEnabled) to be on. Every
         * touch action, moves included, puts the object's center, measured by image1's size, under
         * the finger in screen coordinates, so the object follows a drag.
         */
        @Override
		public void onTouchEvent(MotionEvent event) {
			//here we write what happen when we touch the screen
			if (mPrefs.getBoolean("diya1", true) == true) {
				if (MyWallpaperService.this.touchEnabled == true) {
					MyWallpaperService.this.bgNumber = 0;
					MyWallpaperService.this.obNumber = 0;
					//for this wallpaper get the position of the touch
					xx = event.getRawX() - image1.getWidth()/2;
					yy = event.getRawY() - image1.getHeight()/2;
				}
			}
		}
        
        /**
         * Decodes the default background l0 and sets srcRect to its full size only when no
         * background is set yet; a bitmap and srcRect already stored by the settings screen are
         * used as they are.
         */
        public void drawBG(Canvas c) {
			if (LiveWallpaper.backgroundImage == null) {
				LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(
						MyWallpaperService.this.getResources(),
						R.drawable.l0);
				LiveWallpaper.srcRect = new Rect(0, 0,
						LiveWallpaper.backgroundImage.getWidth(),
						LiveWallpaper.backgroundImage.getHeight());
			}
			c.drawBitmap(LiveWallpaper.backgroundImage, LiveWallpaper.srcRect,
					LiveWallpaper.destRect, null);
		}

		/**
		 * Decodes screen_item1 only if no object has been chosen yet, then draws it unscaled with
		 * its top-left corner at (xx, yy), truncated to whole pixels.
		 */
		public void drawBG1(Canvas c) {
			if (LiveWallpaper.object == null) {
				LiveWallpaper.object = BitmapFactory.decodeResource(
						MyWallpaperService.this.getResources(),
						R.drawable.screen_item1);
			}
			c.drawBitmap(LiveWallpaper.object, (int) xx, (int) yy, null);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Stored so that draw() knows whether to post the next frame; becoming visible draws
			// at once and restarts the loop.
			mVisible = visible;
			if (visible) {
				draw();
			} else {
				mHandler.removeCallbacks(mUpdateDisplay);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			// Redraws at once at the new size, which also posts the next frame if the engine is
			// visible.
			draw();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Stops the loop so that no frame tries to lock a canvas on a surface that is gone.
			mVisible = false;
			mHandler.removeCallbacks(mUpdateDisplay);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// The loop is cancelled before the bitmaps are recycled, since drawing a recycled
			// bitmap throws.
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
			mVisible = false;
			mHandler.removeCallbacks(mUpdateDisplay);
			image1.recycle();
			image2.recycle();
			image3.recycle();
			image4.recycle();
			image5.recycle();
			image6.recycle();
			image7.recycle();
			image8.recycle();
		}
        
        
        
        
        
		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {
			// when a setting is changed we process the changed settings here
			mSpeed = Integer.valueOf(sharedPreferences.getString("speed", "20"));
			touchEnabled = sharedPreferences.getBoolean("touch", true);

		}
    }
}
