/*
 * Reads the TNS_DARSHAN table through WebserviceCall in a background task and shows one grid cell
 * per distinct CATA value. The task fills two parallel lists, names and image URLs, while a
 * non-cancelable progress dialog covers the screen. When it ends, the grid gets a
 * Swamiactivitygridadapter over both lists, or the no-data text shows if nothing was kept. A tap
 * passes that cell's CATA to DailyDarshan; home returns to MainActivity and back only closes the
 * screen.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

/**
 * Grid of the mandirs found in TNS_DARSHAN, one cell per distinct CATA with its first row's IMG1;
 * a tap opens DailyDarshan for that mandir.
 */
public class DailyDarshanFirst extends Activity {
	GridView gridactivity;
	TextView tv_header, tv_nodatafound;
	ImageView btn_back, btn_home;
	/**
	 * Parallel lists: index i of activityimage is the picture for the name at index i of
	 * activitytext; Loadmandir replaces both on its background thread.
	 */
	List<String> activityimage, activitytext;
	WebserviceCall webservice;
	ProgressDialog pDialog;
	ConnectionDetector cd;
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swamiactivity);
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		gridactivity = (GridView) findViewById(R.id.gridactivity);
		tv_header = (TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);
		tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
		tv_header.setText(getIntent().getStringExtra("activityname"));

		btn_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(DailyDarshanFirst.this, MainActivity.class));
				finish();
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		cd = new ConnectionDetector(getApplicationContext());
		// The lists load only with a network; without one just a toast appears and the grid keeps
		// no adapter.
		if (cd.isConnectingToInternet()) {
			webservice = new WebserviceCall();
			new Loadmandir().execute();
		} else {
			Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_LONG).show();
		}
		gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent ii = new Intent(DailyDarshanFirst.this, DailyDarshan.class);
				// The same CATA value goes into both extras; it is the only key the next screen
				// receives.
				ii.putExtra("srno", activitytext.get(position));
				ii.putExtra("Activityname", activitytext.get(position));
				startActivity(ii);
			}
		});
	}

	class Loadmandir extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(DailyDarshanFirst.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// IMG1 is appended directly to this prefix, so the server's value must carry any
			// separator the URL needs.
			String imgpath = "http://darshan.example/Upload/DDUpload/Max";
			String result = webservice.getActivitymainimage("GetfromdatabaseTable", "TNS_DARSHAN");
			activityimage = new ArrayList<String>();
			activitytext = new ArrayList<String>();
			try {
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					String cata = jo.getString("CATA");
					// Keeps the first row of each CATA. Rows with CATA A, A, B give two cells: A
					// with the first A row's IMG1, and B with its own.
					if (!activitytext.contains(cata)) {
						activitytext.add(cata);
						activityimage.add(imgpath + jo.getString("IMG1"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// Emptiness is judged on the image list, which is filled alongside the name list with
			// one entry each per kept CATA.
			if (activityimage.isEmpty()) {
				tv_nodatafound.setVisibility(View.VISIBLE);
			} else {
				gridactivity.setAdapter(new Swamiactivitygridadapter(DailyDarshanFirst.this,
						activityimage, activitytext));
			}
		}
	}
}
