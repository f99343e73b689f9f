/*
 * Shows a grid of titles from a web service that belong to the category passed in the "srno"
 * extra, and opens AudioActivity for the title that is tapped. onCreate sets up the ad, header and
 * buttons, then starts Loadactivitymainimage only when a connection is present. That task fills
 * three parallel lists off the UI thread, and onPostExecute shows them in the grid or reveals the
 * no-data text. A grid tap reads the matching SRNO from activityref by position and sends it on as
 * "cata" together with the cell's title.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vk.jalnelix.adapter.Swamiactivitygridadapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Audio extends Activity {

	ConnectionDetector cd;
	
	String jsonresponse;

	/**
	 * These three lists are parallel: one index in each refers to the same record, and a grid
	 * position indexes them directly.
	 */
	List<String> activityimage, activitytext, activityref;

	WebserviceCall webservice;

	GridView gridactivity;

	ProgressDialog pDialog;

	Swamiactivitygridadapter adapter;

	TextView tv_header;

	ImageView btn_back, btn_home;

	String srno;
	
	AdView mAdView;
	
	 TextView tv_nodatafound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.swamiactivity);

		// A policy built with no detect options flags nothing, so this replaces any stricter
		// policy on the UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
		StrictMode.setThreadPolicy(policy);
		
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		Intent ii = getIntent();

		srno = ii.getStringExtra("srno");

		tv_header = (TextView) findViewById(R.id.txtheader);

		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);
		
		tv_nodatafound = (TextView)findViewById(R.id.tv_nodatafound);
		

		String headertext = ii.getStringExtra("activityname");

		tv_header.setText(headertext);

		btn_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent bhome = new Intent(Audio.this, MainActivity.class);
				startActivity(bhome);
				finish();
			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		gridactivity = (GridView) findViewById(R.id.gridactivity);
		
		cd = new ConnectionDetector(getApplicationContext());
		
		// Without a connection neither webservice nor the task is created, so the grid stays empty
		// and only the toast appears.
		if (cd.isConnectingToInternet()) {

			webservice = new WebserviceCall();
			new Loadactivitymainimage().execute();

		} else {
			Toast.makeText(Audio.this, "Check Internet Connection",
					Toast.LENGTH_LONG).show();

		}

		gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

              public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
              {
             	
             	// The title sent on comes from the tapped cell's text view, while the reference
             	// comes from activityref at the same position.
             	TextView  title = (TextView) view.findViewById(R.id.tv_activitygridtext);
             	String tt = title.getText().toString();
            	
            	Intent ii = new Intent(Audio.this, AudioActivity.class);
            	ii.putExtra("cata", activityref.get(position));
            	ii.putExtra("activityname",tt);
            	
            	startActivity(ii);
             	
             
              }
  	});


	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
          
        }
        return super.onKeyDown(keyCode, event);

    }
	
/**
 * The progress dialog is modal and not cancelable, so it blocks the screen from onPreExecute until
 * onPostExecute dismisses it.
 */
class Loadactivitymainimage extends AsyncTask<String, String, String> {
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Audio.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			String imgpath = "http://media.example/Upload/Download/Title/";

			jsonresponse = webservice.getActivitymainimage(
					"GetfromdatabaseTable", "TNS_DTITLE");

			Log.d("service", jsonresponse);
			
			
			activityimage = new ArrayList<String>();
			activitytext = new ArrayList<String>();
			activityref = new ArrayList<String>();
			List<String> jsonValues = new ArrayList<String>();

			try {
				// A literal "[]" reply skips parsing, so the lists stay empty and the no-data text
				// is shown.
				if (!jsonresponse.equals("[]")) {
					JSONArray ja = new JSONArray(jsonresponse);

					for (int i = 0; i < ja.length(); i++) {
						jsonValues.add(ja.getString(i));
					}

					// Each element is sorted as its raw JSON text, so the order follows string
					// comparison of the whole object text rather than any single field; the sorted
					// list's toString is then parsed back into an array.
					Collections.sort(jsonValues);
					JSONArray sortedJsonArray = new JSONArray(
							jsonValues.toString());

					for (int i = 0; i < sortedJsonArray.length(); i++) {

						JSONObject jo = sortedJsonArray.getJSONObject(i);

						String cat = jo.getString("CAT");

						// Only records whose CAT equals srno are kept; if srno is null, equals
						// returns false and nothing is kept.
						if (cat.equals(srno)) {
							activityimage.add(imgpath + jo.getString("IPATH"));
							activitytext.add(jo.getString("TITLE"));
							activityref.add(jo.getString("SRNO"));

						}
					}
					// All three lists are reversed together, which keeps their indices aligned and
					// yields descending text order.
					Collections.reverse(activityimage);
					Collections.reverse(activitytext);
					Collections.reverse(activityref);
				}
			} catch (JSONException e) {
				// A parse error stops the loop; entries added before it remain and are still
				// shown.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {

			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// Checking one list is enough because the three always have the same length.
			if(activityimage.isEmpty()){
				tv_nodatafound.setVisibility(View.VISIBLE);
			}else{
		
			adapter = new Swamiactivitygridadapter(Audio.this, activityimage,
					activitytext);
			gridactivity.setAdapter(adapter);
			
			}

		}
	}

}
