/*
 * Shows a grid of video thumbnails for the one category named by the "ref" extra. onCreate reads
 * the "ref" and "activityname" extras. When cd reports a connection, it starts Loadvideothumbnail.
 * That task shows a blocking progress dialog and fetches a JSON array from WebserviceCall on a
 * background thread. It then fills three parallel lists with the rows whose SCATA matches ref.
 * Back on the UI thread, the lists go to the grid adapter, or the no-data label is shown. Tapping
 * a tile opens JalnelixVideo with the row's ref and the tile's title text.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vk.jalnelix.adapter.Swamiactivitygridadapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoData extends Activity {
	TextView tv_header, tv_headertext,tv_nodatafound;
	ImageView btn_back, btn_home;
	WebserviceCall webservice;
	/**
	 * ref is compared with each row's SCATA. If the launching intent has no "ref" extra, ref is
	 * null, scat.equals(null) is false for every row, and the screen ends on the no-data label.
	 */
	String jsonresponse, activitytag,ref;
	ProgressDialog pDialog;
	GridView gridactivity;
	/**
	 * These are parallel lists, so index i in each comes from the same JSON row. They are created
	 * and filled on the background thread, then read by onPostExecute and the item-click handler.
	 */
	List<String> activityimage, activitytext,activityref;
	Swamiactivitygridadapter adapter;
	ConnectionDetector cd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swamiactivity);
		Intent ii = getIntent();
		ref = ii.getStringExtra("ref");
		gridactivity = (GridView) findViewById(R.id.gridactivity);
		cd = new ConnectionDetector(getApplicationContext());
		// Without a connection no task runs. The lists stay null, the grid stays empty and the
		// no-data label stays hidden, so only the toast appears.
		if (cd.isConnectingToInternet()) {
			webservice = new WebserviceCall();
			new Loadvideothumbnail().execute();
		}

		else {
			Toast.makeText(this, "Check Internet Connection",
					Toast.LENGTH_LONG).show();
		}
		tv_header = (TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);
		tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
		String headertext = ii.getStringExtra("activityname");
		tv_header.setText(headertext);
		btn_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent bhome = new Intent(VideoData.this, MainActivity.class);
				startActivity(bhome);
				finish();
			}

		});
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VideoData.this.finish();
			}

		});
		gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView title = (TextView) view
						.findViewById(R.id.tv_activitygridtext);
				String tt = title.getText().toString();
				Intent ii = new Intent(VideoData.this,
						JalnelixVideo.class);
				// position indexes activityref in the same row order the adapter received. Only
				// rows whose SCATA equals ref were kept, so every entry here equals ref. Tiles
				// differ only by the title text sent as "activityname".
				ii.putExtra("ref", activityref.get(position));
				ii.putExtra("activityname", tt);
				startActivity(ii);
			}
		});
	}
	class Loadvideothumbnail extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(VideoData.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			// The dialog cannot be dismissed by the user, so the screen stays blocked until
			// onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Loads the video thumbnails of the selected category from the web service
		 * */
		protected String doInBackground(String... args) {
			String imgpath = "http://media.example/Upload/Video/MainVideo/";
			jsonresponse = webservice.getActivitymainimage(
					"GetfromdatabaseTable", "AVideoData");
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
						String scat = jo.getString("SCATA");
						// Example: with ref "3", a row with SCATA "3" adds one entry to each list,
						// and a row with SCATA "5" adds nothing.
						if(scat.equals(ref))
						{
							activityimage.add(imgpath + jo.getString("IPATH"));
							activitytext.add(jo.getString("VYouTubeId"));
							activityref.add(scat);
						}
					}
				} catch (JSONException e) {
					// A JSONException ends the loop early, and rows added before it are still
					// shown.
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
			// This runs on the UI thread after doInBackground has returned, so the lists are
			// complete when read here.
			if (activityimage.isEmpty()) {
				tv_nodatafound.setVisibility(View.VISIBLE);
			} else {
				adapter = new Swamiactivitygridadapter(VideoData.this,
						activityimage, activitytext);
				gridactivity.setAdapter(adapter);
			}
		}
	}

}
