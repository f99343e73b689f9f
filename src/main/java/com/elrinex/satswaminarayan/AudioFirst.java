/*
 * Shows a menu screen with two buttons, Katha and Kirtan, and each one opens the Audio screen with
 * its own srno and activityname extras. onCreate inflates the layout, loads a banner ad, sets the
 * header from the incoming activityname extra and wires the home, back and category buttons. Home
 * returns to MainActivity and closes this screen. The hardware back key also starts MainActivity
 * before the default key handling runs.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AudioFirst extends Activity{


	Button btn_katha,btn_kirtan;
	TextView tv_header,tv_nodatafound;
	ImageView btn_back,btn_home;
	
	/** The view to show the ad. */
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audiolayout);
		btn_katha = (Button) findViewById(R.id.btn_katha);
		btn_kirtan = (Button) findViewById(R.id.btn_kirtan);
		
		// A ThreadPolicy built with no detect options replaces the current one, so no main-thread
		// violations are reported on this thread afterwards.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
		StrictMode.setThreadPolicy(policy);
		
		// ad 
		// Look up the AdView as a resource and load a request.
		mAdView = (AdView)findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
				
		tv_header 		= (TextView) 	findViewById(R.id.txtheader);
		btn_back 		= (ImageView) 	findViewById(R.id.btnback);
		btn_home 		= (ImageView) 	findViewById(R.id.btnhome);
		tv_nodatafound  = (TextView)    findViewById(R.id.tv_nodatafound);
		
		// If the launching intent has no activityname extra, getStringExtra yields null and the
		// header shows empty text.
		String headertext = getIntent().getStringExtra("activityname");
		tv_header.setText(headertext);
		
		
		btn_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
            
				Intent bhome = new Intent(AudioFirst.this , MainActivity.class);
				startActivity(bhome);
				// finish() removes this screen so it is not left underneath the new MainActivity.
				finish();
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btn_katha.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent ii = new Intent(AudioFirst.this, Audio.class);
				// Katha sends srno "2" and Kirtan sends "1", both as String extras rather than
				// ints.
				ii.putExtra("srno", "2");
				ii.putExtra("activityname", "Katha");
				startActivity(ii);
			}
		});
		
		btn_kirtan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent ii = new Intent(AudioFirst.this, Audio.class);
				ii.putExtra("srno", "1");
				ii.putExtra("activityname", "Kirtan");
				startActivity(ii);
			}
		});
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){

		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back starts a new MainActivity, then the key still goes on to the default handling.
			Intent ii = new Intent(AudioFirst.this, MainActivity.class);
			startActivity(ii);
		}

		return super.onKeyDown(keyCode, event);
	}

}
