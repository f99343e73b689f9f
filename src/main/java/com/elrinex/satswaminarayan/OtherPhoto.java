/*
 * Lists the Photodata albums from the web service. A background task fills three parallel lists
 * (image URL, name and Aref) while a progress dialog blocks the screen. Then the list gets a
 * Swamiothergridadapter over the images, or the no-data text shows. A tap opens
 * JalnelixGalleryView with that album's Aref as datewisereference and its name as the header; home
 * returns to MainActivity and back closes the screen.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vk.jalnelix.adapter.Swamiothergridadapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Photodata albums as an image list; a tap opens that album in JalnelixGalleryView.
 */
public class OtherPhoto extends Activity {
	ListView listactivity;
	TextView tv_header, tv_nodatafound;
	ImageView btn_back, btn_home;
	/**
	 * Index i in each of the three lists describes the same album row, which the tap handler
	 * relies on to pair a reference with its name.
	 */
	List<String> activityimage, activitytext, activityref;
	WebserviceCall webservice;
	ProgressDialog pDialog;
	ConnectionDetector cd;
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audiolistlayout);
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		listactivity = (ListView) findViewById(R.id.videolist);
		tv_header = (TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);
		tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
		tv_header.setText(getIntent().getStringExtra("activityname"));

		btn_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(OtherPhoto.this, MainActivity.class));
				finish();
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		cd = new ConnectionDetector(getApplicationContext());
		// Loading happens only with a network; without one a toast is shown and the list has no
		// adapter.
		if (cd.isConnectingToInternet()) {
			webservice = new WebserviceCall();
			new Loadalbum().execute();
		} else {
			Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_LONG).show();
		}
		listactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent ii = new Intent(OtherPhoto.this, JalnelixGalleryView.class);
				// Example: Photodata rows Mandir with Aref 31 and Murti with Aref 32; tapping row
				// 1 sends 32 and Murti.
				ii.putExtra("datewisereference", activityref.get(position));
				ii.putExtra("activityname", activitytext.get(position));
				startActivity(ii);
			}
		});
	}

	class Loadalbum extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(OtherPhoto.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Each row's Image value is appended straight to this prefix to form its URL.
			String imgpath = "http://media.example/Upload/Activity/MainImage/";
			String result = webservice.getActivitymainimage("GetfromdatabaseTable", "Photodata");
			activityimage = new ArrayList<String>();
			activitytext = new ArrayList<String>();
			activityref = new ArrayList<String>();
			try {
				JSONArray ja = new JSONArray(result);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					activityimage.add(imgpath + jo.getString("Image"));
					activitytext.add(jo.getString("Name"));
					activityref.add(jo.getString("Aref"));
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
			// The check uses the image list, the one handed to the adapter.
			if (activityimage.isEmpty()) {
				tv_nodatafound.setVisibility(View.VISIBLE);
			} else {
				// The adapter is given only the image URLs; names and references stay here for the
				// tap handler.
				listactivity.setAdapter(new Swamiothergridadapter(OtherPhoto.this, activityimage));
			}
		}
	}
}
