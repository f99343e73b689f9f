/*
 * Game menu screen. onCreate loads a banner ad and wires each control: two buttons each start a
 * game's start screen, the home icon starts MainActivity and closes this screen, and the back icon
 * only closes it. The hardware back key also starts MainActivity, then passes the key on to the
 * default handling.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.britera.Front_Page;

public class GameClass extends Activity {

	AdView mAdView;
	Button Livewallpaper,simplegame,Charnarvind,selection,hd;
	ImageView btnBack,btnHome;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		// An empty builder gives a thread policy with no checks enabled, so disk or network work
		// on the main thread is not flagged.
		StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().build();
    	StrictMode.setThreadPolicy(policy);
		// findViewById returns null when the id is absent, so the game layout must hold adView
		// before loadAd is called.
		mAdView = (AdView) findViewById(R.id.adView);
         mAdView.loadAd(new AdRequest.Builder().build());
		
         Charnarvind = (Button) findViewById(R.id.btn_Charnarvind);
         Charnarvind.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				// Two classes are named Front_Page. This one is com.britera's; the
 				// selection button opens the game2 package's.
 				Intent charanrvind=new Intent(GameClass.this,Front_Page.class);
 				startActivity(charanrvind);
 				
 			}
 		});
         
         selection=(Button)findViewById(R.id.btn_selection);
         selection.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				Intent charanrvind=new Intent(GameClass.this,com.jalnelix.game2.Front_Page.class);
 				startActivity(charanrvind);
 				
 			}
 		});
         btnHome = (ImageView) findViewById(R.id.btnhome);
 		btnHome.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				Intent bhome = new Intent(GameClass.this, MainActivity.class);
 				startActivity(bhome);
 				// Calling finish after startActivity drops this screen from the back stack, so it
 				// is not returned to from MainActivity.
 				finish();
 				
 			}
 		});
		btnBack = (ImageView) findViewById(R.id.btnback);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back starts a new MainActivity and still returns the superclass result, so the
            // default back handling also runs.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
               Intent ii = new Intent(GameClass.this, MainActivity.class);
        	   startActivity(ii);
            }
            return super.onKeyDown(keyCode, event);
    }
}
