/*
 * Shows a contact screen with a header taken from the activityname extra, a banner ad, phone,
 * email and website text made tappable by Linkify, and three image buttons. The activity itself is
 * the click listener for the three social buttons and the three text views. onClick maps each
 * button id to a WebView1 intent carrying a URL extra. Home starts MainActivity and finishes this
 * screen, back only finishes it, and the hardware back key starts MainActivity before the default
 * handling runs.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ContactUs extends Activity implements OnClickListener{
	/** The view to show the ad. */
	AdView mAdView;
	
	TextView cell1,email,website;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contact_us);
		
		// An empty ThreadPolicy with no detect options replaces the current one, so main-thread
		// violations go unreported.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
		StrictMode.setThreadPolicy(policy);
		
		// ad 
		// Look up the AdView as a resource and load a request.
		mAdView = (AdView)findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		
		
		TextView view = (TextView)findViewById(R.id.txtheader);
		view.setText(getIntent().getStringExtra("activityname"));
		
		
		
		ImageView btnhome = (ImageView) findViewById(R.id.btnhome);
		btnhome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ContactUs.this, MainActivity.class);
				startActivity(intent);
				finish();

			}
		});
		ImageView btnback = (ImageView) findViewById(R.id.btnback);
		btnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});


		ImageView btnyou = (ImageView) findViewById(R.id.btnyou);
		btnyou.setOnClickListener(this);

		ImageView btnfb = (ImageView) findViewById(R.id.btnfb);
		btnfb.setOnClickListener(this);

		ImageView btntw = (ImageView) findViewById(R.id.btntw);
		btntw.setOnClickListener(this);

		
		
		cell1 = (TextView) findViewById(R.id.TextView04);
	
		cell1.setOnClickListener(this);
		// Linkify scans the current text for phone numbers and turns them into tappable spans,
		// drawn in gray.
		Linkify.addLinks(cell1, Linkify.PHONE_NUMBERS);
		cell1.setLinkTextColor(Color.GRAY);
		
		
		email = (TextView) findViewById(R.id.TextView07);
		email.setOnClickListener(this);
		Linkify.addLinks(email, Linkify.EMAIL_ADDRESSES);
		email.setLinkTextColor(Color.GRAY);
		
		
		website = (TextView) findViewById(R.id.TextView09);
		website.setOnClickListener(this);
		Linkify.addLinks(website, Linkify.WEB_URLS);
		website.setLinkTextColor(Color.GRAY);

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){

		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent ii = new Intent(ContactUs.this, MainActivity.class);
			startActivity(ii);
		}

		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {


		// ii stays null for any id without a case, including the three text views also wired to
		// this listener, so those clicks start nothing here.
		Intent ii = null;

		switch (v.getId()) {
		case R.id.btnyou:
			ii = new Intent(ContactUs.this,WebView1.class);
			ii.putExtra("URL", "https://www.youtube.com/user/example_channel");
			break;
		case R.id.btnfb:
			ii = new Intent(ContactUs.this,WebView1.class);
			ii.putExtra("URL", "https://www.facebook.com/example_page");
			break;
		case R.id.btntw:
			ii = new Intent(ContactUs.this,WebView1.class);
			ii.putExtra("URL", "https://twitter.com/example_account");
			break;

		default:
			break;
		}

		if (ii != null) {

			startActivity(ii);
		
	}
	
	}
}
