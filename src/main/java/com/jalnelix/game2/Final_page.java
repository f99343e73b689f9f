/*
 * Shows an outcome image chosen from the four answers that the question pages store in
 * StaticDataClass, and offers ways to leave. onCreate wires the home view (clear the answers, go
 * to MainActivity) and the exit view (open GameClass). It then matches the four fields against
 * fifteen "ha"/"na" patterns to pick a drawable. The back key is intercepted: it clears the
 * answers and asks for confirmation before going to GameClass.
 */
package com.jalnelix.game2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.elrinex.satswaminarayan.GameClass;
import com.elrinex.satswaminarayan.MainActivity;
import com.elrinex.satswaminarayan.R;

public class Final_page extends Activity {
	ImageView btnHome;
	ImageView imgAns, btn_exit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_page_s);

		btnHome = (ImageView) findViewById(R.id.btnHomefinal_s);

		btnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// clear static data
				StaticDataClass.sec_hana = "";
				StaticDataClass.trd_hana = "";
				StaticDataClass.for_hana = "";
				StaticDataClass.fif_hana = "";

				Intent bhome = new Intent(Final_page.this, MainActivity.class);
				startActivity(bhome);
				finish();

			}
		});

		// exit button opens the game list
		btn_exit = (ImageView) findViewById(R.id.btnExit);
		btn_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens GameClass without finishing this screen or clearing the stored answers.
				Intent ii = new Intent(Final_page.this,GameClass.class);
				startActivity(ii);

			}
		});

		// Each branch tests all four fields, so at most one can match and their order does not
		// matter. The drawable suffix equals the sum of 1, 2, 4 and 8 for second, third, fourth
		// and fifth answers that are "ha". For example ha, na, ha, na gives 1 + 4 = 5, so newans5.
		imgAns = (ImageView) findViewById(R.id.imgAns);
		// condition for check final answer

		if (StaticDataClass.sec_hana == "ha" && StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.for_hana == "ha"
				&& StaticDataClass.fif_hana == "na") {

			// == compares references; it matches because the answer pages store the literals "ha"
			// and "na", and equal string literals share one interned instance.
			imgAns.setImageResource(R.drawable.newans7);

		} else if (StaticDataClass.sec_hana == "ha" && StaticDataClass.for_hana == "ha"
				&& StaticDataClass.trd_hana == "na"
				&& StaticDataClass.fif_hana == "na") {

			imgAns.setImageResource(R.drawable.newans5);

		} else if (StaticDataClass.sec_hana == "ha" && StaticDataClass.for_hana == "ha"
				&& StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.trd_hana == "na") {

			imgAns.setImageResource(R.drawable.newans13);

		} else if (StaticDataClass.sec_hana == "ha" && StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.for_hana == "na"
				&& StaticDataClass.fif_hana == "na") {

			imgAns.setImageResource(R.drawable.newans3);

		} else if (StaticDataClass.sec_hana == "ha" && StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.trd_hana == "na"
				&& StaticDataClass.for_hana == "na") {

			imgAns.setImageResource(R.drawable.newans9);

		} else if (StaticDataClass.sec_hana == "ha" && StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.for_hana == "na") {

			imgAns.setImageResource(R.drawable.newans11);

		} else if (StaticDataClass.sec_hana == "ha" && StaticDataClass.trd_hana == "ha"
				&& StaticDataClass.for_hana == "ha"
				&& StaticDataClass.fif_hana == "ha") {

			imgAns.setImageResource(R.drawable.newans15);

		} else if (StaticDataClass.sec_hana == "ha" && StaticDataClass.trd_hana == "na"
				&& StaticDataClass.for_hana == "na"
				&& StaticDataClass.fif_hana == "na") {

			// Only the second answer is "ha", so the sum is 1.
			imgAns.setImageResource(R.drawable.newans1);

		} else if (StaticDataClass.trd_hana == "ha" && StaticDataClass.sec_hana == "na"
				&& StaticDataClass.for_hana == "na"
				&& StaticDataClass.fif_hana == "na") {

			imgAns.setImageResource(R.drawable.newans2);

		} else if (StaticDataClass.trd_hana == "ha" && StaticDataClass.for_hana == "ha"
				&& StaticDataClass.sec_hana == "na"
				&& StaticDataClass.fif_hana == "na") {

			imgAns.setImageResource(R.drawable.newans6);

		} else if (StaticDataClass.trd_hana == "ha" && StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.sec_hana == "na"
				&& StaticDataClass.for_hana == "na") {

			imgAns.setImageResource(R.drawable.newans10);

		} else if (StaticDataClass.trd_hana == "ha" && StaticDataClass.for_hana == "ha"
				&& StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.sec_hana == "na") {

			imgAns.setImageResource(R.drawable.newans14);

		} else if (StaticDataClass.for_hana == "ha" && StaticDataClass.sec_hana == "na"
				&& StaticDataClass.trd_hana == "na"
				&& StaticDataClass.fif_hana == "na") {

			imgAns.setImageResource(R.drawable.newans4);

		} else if (StaticDataClass.for_hana == "ha" && StaticDataClass.fif_hana == "ha"
				&& StaticDataClass.sec_hana == "na"
				&& StaticDataClass.trd_hana == "na") {

			imgAns.setImageResource(R.drawable.newans12);

		} else if (StaticDataClass.fif_hana == "ha" && StaticDataClass.sec_hana == "na"
				&& StaticDataClass.trd_hana == "na"
				&& StaticDataClass.for_hana == "na") {

			// Only the fifth answer is "ha", so the sum is 8.
			imgAns.setImageResource(R.drawable.newans8);

		} else {
			// Reached when all four are "na" (sum 0), and also when any field is still null or was
			// cleared to "", since every branch above requires each field to be "ha" or "na".
			imgAns.setImageResource(R.drawable.newans0);
		}

	}
	
	/**
	 * Intercepts only the back key. The answers are cleared as soon as it is pressed, so choosing
	 * No keeps this screen open but the shared fields are already empty.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// clear static data
			StaticDataClass.sec_hana = "";
			StaticDataClass.trd_hana = "";
			StaticDataClass.for_hana = "";
			StaticDataClass.fif_hana = "";
			
			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle("Exit Charnandvind Game");
			// setCancelable(false) means the dialog can be left only through Yes or No, not by
			// back or an outside tap.
			alertDialogBuilder.setMessage("Are you sure you want to close...!!")
					.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id){
							
							// Yes moves to GameClass and finishes this screen.
							Intent ii = new Intent(getApplicationContext(),
									GameClass.class);
							startActivity(ii);
							finish();
							
							
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id){
							dialog.cancel();
							
						}
					});
			final AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			// The back key is handled here, so the screen stays open until Yes is chosen.
			return true;
			}
		// Other keys are passed to the superclass.
		return super.onKeyDown(keyCode, event);
		
	}

}
