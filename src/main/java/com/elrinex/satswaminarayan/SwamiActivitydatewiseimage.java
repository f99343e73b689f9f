/*
 * Lists dated entries for one category and opens the gallery for the one tapped. onCreate takes
 * the "reference" extra and, when a connection is found, runs Loadactivitydatewiseimage. That task
 * fetches all "AActivity" rows, keeps those whose "Type" matches, and fills four index-aligned
 * lists of image URL, name, date and "Aref". The lists are then reversed together, and all but the
 * references go to the grid adapter. A tap uses its position to pick the reference from
 * datewisereference, so the adapter and that list must keep the same order.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vk.jalnelix.adapter.Swamiactivitydatewisegridadapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a grid of dated entries whose "Type" equals the "reference" extra; tapping one opens
 * JalnelixGalleryView for that entry.
 */
public class SwamiActivitydatewiseimage extends Activity {
 
	String activitytag;
	GridView gridactivity;
	/**
	 * Image URLs, index-aligned with activityname, activitydate and datewisereference.
	 */
	List<String> activityimage;
	List<String> activitydate;
	ProgressDialog pDialog;
	WebserviceCall webservice;
	Swamiactivitydatewisegridadapter adapter;
	String jsonresponse ;
	TextView tv_header,tv_headertext,tv_nodatafound;
	ImageView btn_back,btn_home;
	ConnectionDetector cd; 
	List<String> activityname;
	String actreference;
	AdView mAdView;
	/**
	 * "Aref" values of the shown rows; the one at the tapped position is passed on.
	 */
	List<String> datewisereference;
	

	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.swamiactivity);
        // An empty policy, with no checks enabled for the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
        StrictMode.setThreadPolicy(policy);
        
        

		mAdView = (AdView) findViewById(R.id.adView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
        
		
		gridactivity = (GridView) findViewById(R.id.gridactivity);
		tv_header = (TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);
		tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
		
	    Intent ii = getIntent();
		actreference = ii.getStringExtra("reference");
		
		String headertext = ii.getStringExtra("activityname");
	    tv_header.setText(headertext);
		
	    btn_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent bhome = new Intent(SwamiActivitydatewiseimage.this, MainActivity.class);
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

        cd = new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) {

			webservice = new WebserviceCall();
			new Loadactivitydatewiseimage().execute();
		} else {
			Toast.makeText(SwamiActivitydatewiseimage.this,
							"Check Internet Connection", Toast.LENGTH_LONG).show();
		}		
		
		
		// Set before any data arrive; the grid has no items until onPostExecute sets the adapter,
		// so a tap can only happen once datewisereference is filled.
		gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			
				
				// The title for the next screen's header is read from the tapped cell's view, not
				// from activityname.
				TextView title = (TextView) view.findViewById(R.id.tv_activitydatewisegridtext);
				String tie = title.getText().toString();

				Intent ii = new Intent(SwamiActivitydatewiseimage.this,JalnelixGalleryView.class);
				
				ii.putExtra("datewisereference", datewisereference.get(position));
				ii.putExtra("activityname", tie);
				startActivity(ii);
				
			}
		});
		
	}//oncreate ending

    class Loadactivitydatewiseimage extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(SwamiActivitydatewiseimage.this);
				pDialog.setMessage("Please wait...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();

			}

			@Override
			protected String doInBackground(String... args) {
				String imgpath = "http://media.example/Upload/Activity/ActivityImage/";
				// Runs off the UI thread; the request is for the whole "AActivity" table, and the
				// filtering happens here.
				jsonresponse = webservice.getActivitydatewiseimage("GetfromdatabaseTable", "AActivity");

					Log.d("service", jsonresponse);
					// Rebuilt on each run, so a response that fails to parse leaves empty lists
					// and shows the no-data text.
					activityimage = new ArrayList<String>();	
					activityname = new ArrayList<String>();
					activitydate = new ArrayList<String>();
					datewisereference = new ArrayList<String>();


				try {

					if (!jsonresponse.equals("[]")) {
						JSONArray ja = new JSONArray(jsonresponse);
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jo = ja.getJSONObject(i);
							
							String datewisetype = jo.getString("Type");	
							// Only rows whose "Type" equals the "reference" extra are kept. A
							// JSONException stops the loop with the earlier rows kept, and because
							// the reversal below is then skipped, they stay in service order.
							if(datewisetype.equals(actreference)){
								activityimage.add(imgpath + jo.getString("AImage"));
								activityname.add(jo.getString("AName"));	
								activitydate.add(jo.getString("ADate"));	
								datewisereference.add(jo.getString("Aref"));	
								
							}
						
						}
						// All four lists are reversed alike to keep them aligned; matches A, B, C
						// in service order become C, B, A in each list, so the last row returned
						// is shown first.
						Collections.reverse(activityimage);
						Collections.reverse(activityname);
						Collections.reverse(activitydate);
						Collections.reverse(datewisereference);


					}

				}

				catch (JSONException e) {
					e.printStackTrace();
				}
				return null;

			}

			protected void onPostExecute(String file_url) {

				if (pDialog.isShowing()) {
					pDialog.dismiss();

				}
				// With no match the grid gets no adapter and the no-data text is shown.
				if (activityimage.isEmpty()) {
					tv_nodatafound.setVisibility(View.VISIBLE);
				}
				else
				{
					adapter = new Swamiactivitydatewisegridadapter(SwamiActivitydatewiseimage.this,
							activityimage,
							activityname,activitydate);
					gridactivity.setAdapter(adapter);
					
				}

			}

		}
	
}
