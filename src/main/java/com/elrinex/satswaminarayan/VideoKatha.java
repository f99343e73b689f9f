/*
 * Lists katha videos in a grid and opens VideoKathaDetail for the tapped one. onCreate loads a
 * banner ad and sets up an interstitial whose listener shows it the moment it finishes loading. It
 * then wires the header and buttons and, when cd reports a connection, runs Loadactivitymainimage.
 * That task shows a blocking progress dialog and turns every row of the JSON reply into parallel
 * lists of image URL, title and Aref. On the UI thread it either binds the first two lists to the
 * grid or reveals the no-data label. The row's Aref and the tile's title travel on to the detail
 * screen.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vk.jalnelix.adapter.Swamiactivitygridadapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoKatha extends Activity {
	TextView tv_header, tv_headertext, tv_nodatafound;
	ImageView btn_back, btn_home;
	ConnectionDetector cd;
	WebserviceCall webservice;
	String jsonresponse;
	ProgressDialog pDialog;
	private GridView gridactivity;
	/**
	 * These are parallel lists filled in doInBackground, so index i of each comes from the same
	 * JSON row. activityref holds the Aref value sent when tile i is tapped.
	 */
	List<String> activityimage, activitytext, activityref;
	Swamiactivitygridadapter adapter;
	AdView mAdView;
	private InterstitialAd interstitial;
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swamiactivity);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.build();
		// A ThreadPolicy.Builder with no detect calls builds a policy that enables no checks.
		// Setting it replaces whatever thread policy the main thread had.
		StrictMode.setThreadPolicy(policy);
		// banner ad
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		gridactivity = (GridView) findViewById(R.id.gridactivity);
		tv_header = (TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);
		tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
		Intent ii = getIntent();
		String headertext = ii.getStringExtra("activityname");
		tv_header.setText(headertext);

		// interstitial ad, shown as soon as it is loaded
		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// This request registers test devices, including the emulator, so those devices receive
		// test ads. It is kept in a field but used only for the interstitial; the banner gets its
		// own plain request.
		adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("").build();

		// The listener is attached before loadAd so the load callback reaches it. The interstitial
		// then appears over whatever is on screen, possibly the progress dialog, as soon as it
		// loads.
		interstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}

		});
		interstitial.loadAd(adRequest);
		btn_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent bhome = new Intent(VideoKatha.this, MainActivity.class);
				startActivity(bhome);
				finish();
			}

		});
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VideoKatha.this.finish();
			}

		});

		cd = new ConnectionDetector(getApplicationContext());
		// Without a connection no task runs. The lists stay null, the grid stays empty and the
		// no-data label stays hidden, while the ads still load.
		if (cd.isConnectingToInternet()) {
			webservice = new WebserviceCall();
			new Loadactivitymainimage().execute();
		}

		else {
			Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_LONG)
					.show();
		}
		gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView title = (TextView) view
						.findViewById(R.id.tv_activitygridtext);
				String tt = title.getText().toString();
				Intent ii = new Intent(VideoKatha.this, VideoKathaDetail.class);
				// position indexes activityref in the same row order the adapter received. For
				// example, tapping the second tile sends the Aref field of the second JSON row,
				// with the tile's visible title as "activityname".
				ii.putExtra("Aref", activityref.get(position));
				ii.putExtra("activityname", tt);
				startActivity(ii);
			}

		});

	}

	class Loadactivitymainimage extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(VideoKatha.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Loads the katha videos from the web service
		 * */
		protected String doInBackground(String... args) {
			String imgpath = "http://media.example/Upload/VideoKatha/Katha/";
			jsonresponse = webservice.getActivitymainimage(
					"GetfromdatabaseTable", "AVideokatha");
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
						// A row missing VImage, Title or Aref makes getString throw JSONException,
						// which ends the loop. Tiles from earlier rows are still shown.
						activityimage.add(imgpath + jo.getString("VImage"));
						activitytext.add(jo.getString("Title"));
						activityref.add(jo.getString("Aref"));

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
			// This runs on the UI thread after doInBackground has returned. An empty list means
			// the reply had no rows, was "[]", or failed on its first row.
			if (activityimage.isEmpty()) {
				tv_nodatafound.setVisibility(View.VISIBLE);
			} else {
				adapter = new Swamiactivitygridadapter(VideoKatha.this,
						activityimage, activitytext);
				gridactivity.setAdapter(adapter);
			}
		}
	}
}
