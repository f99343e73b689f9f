/*
 * Records the second of four stored answers as "ha" or "na" in StaticDataClass.trd_hana and opens
 * Fourth_page. The answer pages all share the StaticDataClass fields. The home view resets all
 * four before returning to MainActivity, and the system back key resets them after closing this
 * page. The on-screen back view closes it without any reset.
 */
package com.jalnelix.game2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elrinex.satswaminarayan.MainActivity;
import com.elrinex.satswaminarayan.R;

public class Third_page extends Activity {
	ImageView btnHome, btnBack;
	ImageButton btnHa, btnNa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third_page_s);

		btnHa = (ImageButton) findViewById(R.id.btnHa);
		btnNa = (ImageButton) findViewById(R.id.btnNa);
		btnHome = (ImageView) findViewById(R.id.btnhome);
		btnBack = (ImageView) findViewById(R.id.btnback);

		// onclick for ha answer
		btnHa.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent btnha = new Intent(getApplicationContext(),
						Fourth_page.class);
				// Written before the next page starts. Final_page counts a "ha" here as 2, so ha
				// here and on Second_Page, with na on the later two, gives 1 + 2 = 3.
				StaticDataClass.trd_hana = "ha";
				btnha.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				btnha.putExtra("EXIT", true);
				startActivity(btnha);

			}
		});

		// onclick for na answer
		btnNa.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent btnna = new Intent(getApplicationContext(),
						Fourth_page.class);
				StaticDataClass.trd_hana = "na";
				btnna.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				btnna.putExtra("EXIT", true);
				startActivity(btnna);

			}
		});

		btnHome = (ImageView) findViewById(R.id.btnhome);

		btnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// clear static data
				StaticDataClass.sec_hana = "";
				StaticDataClass.trd_hana = "";
				StaticDataClass.for_hana = "";
				StaticDataClass.fif_hana = "";

				Intent bhome = new Intent(Third_page.this, MainActivity.class);
				startActivity(bhome);
				finish();

			}
		});

		btnBack = (ImageView) findViewById(R.id.btnback);

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// No reset, so returning to Second_Page keeps its earlier answer unless it is
				// chosen again.
				finish();

			}

		});

	}

	public void onBackPressed() {
		super.onBackPressed();
		// clear static data
		StaticDataClass.sec_hana = "";
		StaticDataClass.trd_hana = "";
		StaticDataClass.for_hana = "";
		StaticDataClass.fif_hana = "";

		finish();
	}

}
