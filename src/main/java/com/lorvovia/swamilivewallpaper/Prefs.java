/*
 * Settings screen for the wallpaper, stored in the same "myPrefs" file that the engine reads.
 * Choosing a background or an object also decodes the matching bitmap straight into
 * LiveWallpaper's static fields. When the screen and the engine run in the same process, the
 * engine draws the new bitmap on its next frame.
 */
package com.lorvovia.swamilivewallpaper;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.elrinex.satswaminarayan.R;

public class Prefs extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	public ListPreference lp;
	public ListPreference ob;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Must come before addPreferencesFromResource, so the preferences bind to "myPrefs" rather
		// than to the default file, which the engine never reads.
		getPreferenceManager().setSharedPreferencesName(MyWallpaperService.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.prefs);
		
		//below line theme the background.
		findViewById(android.R.id.list).setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1));
		
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		// findPreference returns null when the resource has no preference with that key, and the
		// listener setup below would then throw.
		lp = (ListPreference) findPreference("bakground_images");
		ob = (ListPreference) findPreference("object");
		
		
		lp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Runs before the new value is saved, and returning true lets it be stored. The
				// value must be an index string: 0 to 3 select l0 to l3, any other number falls
				// back to l0, and a non-number throws from parseInt.
				Log.e("APp", "new value is:" + newValue.toString());
				LiveWallpaper.wallpapername = newValue.toString();

				LiveWallpaper.currentWallpaper = Integer.parseInt(newValue.toString());
				switch (LiveWallpaper.currentWallpaper) {
				
					case 0: LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.l0); break;
					case 1: LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.l1); break;
					case 2: LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.l2); break;
					case 3: LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.l3); break;
					default: LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.l0); break;
			}
				// srcRect must follow the new bitmap's size, because drawBG sets it only when no
				// background exists.
				LiveWallpaper.srcRect = new Rect(0, 0, LiveWallpaper.backgroundImage.getWidth(), LiveWallpaper.backgroundImage.getHeight());
				return true;
			}
		});
		
		// Index 1 selects screen_item2 and any other number selects screen_item1; the engine draws
		// whatever bitmap is in LiveWallpaper.object.
		ob.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				Log.e("APp", "new value is:" + newValue.toString());
				LiveWallpaper.objectname = newValue.toString();

				LiveWallpaper.currentobject = Integer.parseInt(newValue.toString());
				switch (LiveWallpaper.currentobject) {
					
					case 0: LiveWallpaper.object = BitmapFactory.decodeResource(getResources(), R.drawable.screen_item1); break;
					case 1: LiveWallpaper.object = BitmapFactory.decodeResource(getResources(), R.drawable.screen_item2); break;
					default: LiveWallpaper.object = BitmapFactory.decodeResource(getResources(), R.drawable.screen_item1); break;
			}	
				return true;
			}
		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy(), matching the registration in onCreate.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		
	}
	
}
