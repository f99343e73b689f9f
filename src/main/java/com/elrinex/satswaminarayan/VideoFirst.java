/*
 * Top-level video screen showing a banner ad and a grid of video categories loaded from
 * WebserviceCall. onCreate wires the header and buttons. If cd reports a connection, it runs
 * Loadactivitymainimage, which shows a blocking progress dialog. The task parses every row of the
 * JSON reply into three parallel lists of image URL, category text and SRNO, then hands the first
 * two to the grid adapter on the UI thread. Tapping a tile opens VideoCategory with that row's
 * SRNO as "Aref". The back key also starts MainActivity.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFirst extends Activity {
	AdView mAdView;
	TextView tv_header, tv_headertext,tv_nodatafound;
	ImageView btn_back, btn_home;
	ConnectionDetector cd;
	WebserviceCall webservice;
	String jsonresponse;
	ProgressDialog pDialog;
	private GridView gridactivity;
	/**
	 * These are parallel lists filled in doInBackground, so index i of each comes from the same
	 * JSON row. activityref supplies the SRNO passed on when tile i is tapped.
	 */
	List<String> activityimage, activitytext,activityref;
	Swamiactivitygridadapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swamiactivity);
		// A ThreadPolicy.Builder with no detect calls builds a policy that enables no checks.
		// Setting it replaces whatever thread policy the main thread had.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.build();
		StrictMode.setThreadPolicy(policy);
		// banner ad
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		gridactivity = (GridView) findViewById(R.id.gridactivity);
		tv_header = (TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);
		tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
		Intent ii = getIntent();
		String headertext = ii.getStringExtra("activityname");
		tv_header.setText(headertext);
		btn_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent bhome = new Intent(VideoFirst.this, MainActivity.class);
				startActivity(bhome);
				finish();
			}

		});
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VideoFirst.this.finish();
			}

		});

		cd = new ConnectionDetector(getApplicationContext());
		// Without a connection no task runs. The lists stay null, the grid stays empty and the
		// no-data label stays hidden, so only the toast appears.
		if (cd.isConnectingToInternet()) {
			webservice = new WebserviceCall();
			new Loadactivitymainimage().execute();
		}

		else {
			Toast.makeText(this, "Check Internet Connection",
					Toast.LENGTH_LONG).show();
		}
		gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView title = (TextView) view
						.findViewById(R.id.tv_activitygridtext);
				String tt = title.getText().toString();
				Intent ii = new Intent(VideoFirst.this,
						VideoCategory.class);
				// position maps straight to activityref because the adapter got activityimage and
				// activitytext in the same row order. For example, tapping the third tile sends
				// the SRNO of the third JSON row.
				ii.putExtra("Aref", activityref.get(position));
				ii.putExtra("activityname", tt);
				startActivity(ii);
			}

		});

	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // Back key pressed

		
		 // On back, MainActivity is started first. The event still goes to super afterwards, so
		 // the default back handling also runs for this activity.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
		 Intent ii=new Intent(VideoFirst.this, MainActivity.class);
		 startActivity(ii);
		
		 }
		return super.onKeyDown(keyCode, event);
	}
	
	class Loadactivitymainimage extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(VideoFirst.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Loads the video categories from the web service
		 * */
		protected String doInBackground(String... args) {
			String imgpath = "http://media.example/Upload/VideoGallery/Main/";
			jsonresponse = webservice.getActivitymainimage(
					"GetfromdatabaseTable", "MST_OVIDEO");
			Log.d("service", jsonresponse);
			activityimage = new ArrayList<String>();
			activitytext = new ArrayList<String>();
			activityref = new ArrayList<String>();
			// A reply of exactly "[]" skips parsing. The lists stay empty and onPostExecute shows
			// the no-data label.
			if (!jsonresponse.equals("[]")) {
				try {
					JSONArray ja = new JSONArray(jsonresponse);
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						// Every row becomes a tile here, with no filtering. A row missing IMAGE,
						// CATA or SRNO makes getString throw JSONException, which ends the loop.
						// Rows added before it are kept.
						activityimage.add(imgpath + jo.getString("IMAGE"));
						activitytext.add(jo.getString("CATA"));
						activityref.add(jo.getString("SRNO"));
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog
			if (pDialog.isShowing())
				pDialog.dismiss();
			// This runs on the UI thread after doInBackground has returned. An empty list here
			// means the reply had no rows, was "[]", or failed on its first row.
			if (activityimage.isEmpty()) {
				tv_nodatafound.setVisibility(View.VISIBLE);
			} else {
				adapter = new Swamiactivitygridadapter(VideoFirst.this,
						activityimage, activitytext);
				gridactivity.setAdapter(adapter);
			}
		}
	}
}
