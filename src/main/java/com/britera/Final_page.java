/*
 * Shows the result once all four questions are answered: onCreate reads the four StaticDataClass
 * answers and picks one answer image from them. The home image clears the answers and returns to
 * MainActivity, and the exit image opens GameClass. The back key clears the answers and asks for
 * confirmation before closing the page and opening GameClass.
 */
package com.britera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.elrinex.satswaminarayan.GameClass;
import com.elrinex.satswaminarayan.MainActivity;
import com.elrinex.satswaminarayan.R;

public class Final_page extends Activity {
	ImageView btnHome, btn_exit, imgAns;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_page);
		btnHome = (ImageView) findViewById(R.id.btnHomefinal);
		btnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the answers before leaving so a later run starts empty.
				StaticDataClass.sec_hana = "";
				StaticDataClass.trd_hana = "";
				StaticDataClass.for_hana = "";
				StaticDataClass.fif_hana = "";
				Intent bhome = new Intent(Final_page.this, MainActivity.class);
				startActivity(bhome);
				finish();
			}
		});
		// Opens GameClass on top without finishing this page or clearing answers.
		btn_exit = (ImageView) findViewById(R.id.btnExit);
		btn_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent ii = new Intent(Final_page.this, GameClass.class);
				startActivity(ii);

			}
		});

		// Logs the four answers joined together, e.g. "hahanaha"; an unset field appears as
		// "null".
		Log.d("Value", StaticDataClass.sec_hana + StaticDataClass.trd_hana
				+ StaticDataClass.for_hana + StaticDataClass.fif_hana);

		// Each "ha" carries a weight: sec_hana 1, trd_hana 2, for_hana 4, fif_hana 8, and the
		// image shown is ans plus the sum of the weights. For example sec "ha", trd "na", for
		// "ha", fif "na" gives 1+4 = 5 and ans5. Every branch needs all four fields to be "ha" or
		// "na", so the order of the tests does not matter.
		imgAns = (ImageView) findViewById(R.id.imgAns);
		// Pick the answer image from the combination of the four answers
		if (StaticDataClass.sec_hana == "ha"
				&& StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.for_hana == "ha"
				&& StaticDataClass.fif_hana == "na") {
			// sec, trd and for "ha" with fif "na": 1+2+4 = 7.
			imgAns.setImageResource(R.drawable.ans7);
		} else if (StaticDataClass.sec_hana == "ha"
				&& StaticDataClass.for_hana == "ha"
				&& StaticDataClass.trd_hana == "na"
				&& StaticDataClass.fif_hana == "na") {
			imgAns.setImageResource(R.drawable.ans5);
		} else if (StaticDataClass.sec_hana == "ha"
				&& StaticDataClass.for_hana == "ha"
				&& StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.trd_hana == "na") {
			imgAns.setImageResource(R.drawable.ans13);
		} else if (StaticDataClass.sec_hana == "ha"
				&& StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.for_hana == "na"
				&& StaticDataClass.fif_hana == "na") {
			imgAns.setImageResource(R.drawable.ans3);
		} else if (StaticDataClass.sec_hana == "ha"
				&& StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.trd_hana == "na"
				&& StaticDataClass.for_hana == "na") {
			imgAns.setImageResource(R.drawable.ans9);
		} else if (StaticDataClass.sec_hana == "ha"
				&& StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.for_hana == "na") {
			imgAns.setImageResource(R.drawable.ans11);
		} else if (StaticDataClass.sec_hana == "ha"
				&& StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.for_hana == "ha"
				&& StaticDataClass.fif_hana == "ha") {
			// All four "ha": 1+2+4+8 = 15, the largest index.
			imgAns.setImageResource(R.drawable.ans15);
		} else if (StaticDataClass.sec_hana == "ha"
				&& StaticDataClass.trd_hana == "na"
				&& StaticDataClass.for_hana == "na"
				&& StaticDataClass.fif_hana == "na") {
			imgAns.setImageResource(R.drawable.ans1);
		} else if (StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.sec_hana == "na"
				&& StaticDataClass.for_hana == "na"
				&& StaticDataClass.fif_hana == "na") {
			imgAns.setImageResource(R.drawable.ans2);
		} else if (StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.for_hana == "ha"
				&& StaticDataClass.sec_hana == "na"
				&& StaticDataClass.fif_hana == "na") {
			imgAns.setImageResource(R.drawable.ans6);
		} else if (StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.sec_hana == "na"
				&& StaticDataClass.for_hana == "na") {
			imgAns.setImageResource(R.drawable.ans10);
		} else if (StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.for_hana == "ha"
				&& StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.sec_hana == "na") {
			imgAns.setImageResource(R.drawable.ans14);
		} else if (StaticDataClass.for_hana == "ha"
				&& StaticDataClass.sec_hana == "na"
				&& StaticDataClass.trd_hana == "na"
				&& StaticDataClass.fif_hana == "na") {
			imgAns.setImageResource(R.drawable.ans4);
		} else if (StaticDataClass.for_hana == "ha"
				&& StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.sec_hana == "na"
				&& StaticDataClass.trd_hana == "na") {
			imgAns.setImageResource(R.drawable.ans12);
		} else if (StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.sec_hana == "na"
				&& StaticDataClass.trd_hana == "na"
				&& StaticDataClass.for_hana == "na") {
			imgAns.setImageResource(R.drawable.ans8);
		} else {
			// Reached when all four are "na" (sum 0), or when any answer is empty or null, as
			// after the home image or back key cleared them.
			imgAns.setImageResource(R.drawable.ans0);
		}

	}

	/**
	 * Only the back key is intercepted, and setCancelable(false) means the dialog closes only
	 * through Yes or No.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The answers are cleared as soon as back is pressed, before the dialog appears, so
			// they stay cleared even if "No" is chosen.
			StaticDataClass.sec_hana = "";
			StaticDataClass.trd_hana = "";
			StaticDataClass.for_hana = "";
			StaticDataClass.fif_hana = "";
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					Final_page.this);

			// set title
			alertDialogBuilder.setTitle("Exit Charnandvind Game");

			// set dialog message
			alertDialogBuilder
					.setMessage("Are you sure you want to close...!!")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								// finish() only marks the page to close, so startActivity still
								// runs afterwards and opens GameClass.
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									finish();
									Intent ii = new Intent(
											Final_page.this, GameClass.class);

									startActivity(ii);

								}
							})

					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Closes only the dialog; the page stays open.
							dialog.cancel();
						}
					});

			AlertDialog alertDialog = alertDialogBuilder.create();

			// show alert
			alertDialog.show();
			// The back key is handled here, so the page stays open until "Yes" is chosen.
			return true;
		}

		// Other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
