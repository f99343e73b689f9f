/*
 * Shows the wallpaper settings screen backed by the "myPrefs" shared preferences file. Picking a
 * value for the "speed" list stores it in LiveWallpaper's static fields, as text and as an int,
 * while the activity registers itself as a shared-preference listener in onCreate and unregisters
 * in onDestroy.
 */
package com.jalnelix.wallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.elrinex.satswaminarayan.R;

public class Prefs extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	public ListPreference lp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede addPreferencesFromResource so the inflated preferences read and write
		// "myPrefs" rather than the default file.
		getPreferenceManager().setSharedPreferencesName("myPrefs");
		addPreferencesFromResource(R.xml.prefswlp);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

		lp = (ListPreference) findPreference("speed");
		lp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				LiveWallpaper.wallpapername = newValue.toString();
				LiveWallpaper.currentWallpaper = Integer
						.parseInt(newValue.toString());
				// Returning true lets the list save the new value.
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
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}

}
