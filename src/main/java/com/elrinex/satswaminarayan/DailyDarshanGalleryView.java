/*
 * Shows the image URLs of the imgpath extra in a ViewPager backed by ViewPagerAdapter, with the
 * header taken from the activityname extra and the download button hidden. Home returns to
 * MainActivity and back closes the screen.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vk.jalnelix.adapter.ViewPagerAdapter;

/**
 * Pages through the "imgpath" images, opened on the 1-based "imgposition".
 */
public class DailyDarshanGalleryView extends Activity {
	ViewPager pager;
	TextView tv_header;
	ImageView btn_home, btn_back, btn_download;
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swamiimagegalleryview);
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		btn_download = (ImageView) findViewById(R.id.btn_download);
		// Hidden here, so this gallery offers no saving of its images.
		btn_download.setVisibility(View.GONE);
		tv_header = (TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);

		Intent ii = getIntent();
		tv_header.setText(ii.getStringExtra("activityname"));
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new ViewPagerAdapter(this, ii.getStringArrayListExtra("imgpath")));
		// imgposition is 1-based, so it is lowered by one for the pager: imgposition 3 opens page
		// index 2, and a missing extra falls back to 1, the first page.
		pager.setCurrentItem(ii.getIntExtra("imgposition", 1) - 1);

		btn_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DailyDarshanGalleryView.this, MainActivity.class));
				finish();
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
