/*
 * Entry screen of the quiz, with three buttons. Start opens Second_Page on top of it. Home empties
 * the four StaticDataClass strings sec_hana to fif_hana and then replaces this screen with
 * MainActivity. Back only finishes.
 */
package com.britera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrinex.satswaminarayan.MainActivity;
import com.elrinex.satswaminarayan.R;

/**
 * The quiz's first screen: start opens Second_Page.
 */
public class Front_Page extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.front_page);
		findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Front_Page.this, Second_Page.class));
			}
		});
		findViewById(R.id.btnhome).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// These strings are cleared only on the home path; start and back leave whatever
				// the quiz last stored in them.
				StaticDataClass.sec_hana = "";
				StaticDataClass.trd_hana = "";
				StaticDataClass.for_hana = "";
				StaticDataClass.fif_hana = "";
				startActivity(new Intent(Front_Page.this, MainActivity.class));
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
