/*
 * Menu screen whose header comes from the activityname extra. One button opens SImpleWallpaper
 * titled Wallpaper, another hands the app's live wallpaper to the system, and home and back leave
 * the screen.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvovia.swamilivewallpaper.MyWallpaperService;

/**
 * Mobile menu: the simple wallpapers, or the live wallpaper through the system chooser.
 */
public class Mobile extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile);
		((TextView) findViewById(R.id.txtheader)).setText(getIntent().getStringExtra("activityname"));
		findViewById(R.id.btn_wallpaper).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ii = new Intent(Mobile.this, SImpleWallpaper.class);
				ii.putExtra("activityname", "Wallpaper");
				startActivity(ii);
			}
		});
		findViewById(R.id.btn_livewallpaper).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The component extra names MyWallpaperService, so the system chooser opens on
				// this app's live wallpaper preview instead of the full list.
				Intent ii = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				ii.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(Mobile.this, MyWallpaperService.class));
				startActivity(ii);
			}
		});
		findViewById(R.id.btnhome).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Home starts MainActivity and finishes this screen, while back only finishes it.
				startActivity(new Intent(Mobile.this, MainActivity.class));
				finish();
			}
		});
		findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
