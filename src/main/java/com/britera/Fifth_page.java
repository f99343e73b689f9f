/*
 * Shows the last question. Either answer button stores "ha" or "na" in StaticDataClass.fif_hana
 * and opens Final_page, which reads all four stored answers when it is created. The home image
 * clears every answer and returns to MainActivity, while the back image only closes this page and
 * keeps the answers.
 */
package com.britera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elrinex.satswaminarayan.MainActivity;
import com.elrinex.satswaminarayan.R;

public class Fifth_page extends Activity {
	ImageButton btnHa, btnNa;
	ImageView btnHome, btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fifth_page);
		btnHa = (ImageButton) findViewById(R.id.btnHa);
		btnNa = (ImageButton) findViewById(R.id.btnNa);
		btnHome = (ImageView) findViewById(R.id.btnhome);
		btnBack = (ImageView) findViewById(R.id.btnback);

		btnHa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent btnha = new Intent(getApplicationContext(),
						Final_page.class);
				// Set before startActivity so the value is in place when Final_page reads it in
				// onCreate.
				StaticDataClass.fif_hana = "ha";
				btnha.putExtra("EXIT", true);
				startActivity(btnha);
			}
		});
		btnNa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent btnna = new Intent(getApplicationContext(),
						Final_page.class);
				StaticDataClass.fif_hana = "na";
				btnna.putExtra("EXIT", true);
				startActivity(btnna);
			}
		});

		btnHome = (ImageView) findViewById(R.id.btnhome);
		btnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears all four answers so the next run starts from empty values rather than
				// this run's choices.
				StaticDataClass.sec_hana = "";
				StaticDataClass.trd_hana = "";
				StaticDataClass.for_hana = "";
				StaticDataClass.fif_hana = "";
				Intent bhome = new Intent(Fifth_page.this, MainActivity.class);
				startActivity(bhome);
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
	public void onBackPressed() {
		// super already finishes the page; clearing here also wipes answers recorded by earlier
		// pages, unlike the back image.
		super.onBackPressed();

		StaticDataClass.sec_hana = "";
		StaticDataClass.trd_hana = "";
		StaticDataClass.for_hana = "";
		StaticDataClass.fif_hana = "";
		finish();
	}

}
