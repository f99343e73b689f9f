/*
 * Lists the "Photodata" rows that belong to one date-wise entry and opens the gallery for the one
 * tapped. onCreate takes the "datewisereference" extra and, when a connection is found, runs
 * Loadactivityfinalimage. That task keeps the rows whose "SCat" equals the extra and fills three
 * index-aligned lists: image URL, name and "Aref". The first two go to the grid adapter. A tap
 * takes the "Aref" at the same position from subref and sends it as the "subref" extra along with
 * the cell's text, and rows keep the order the service returns them in.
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

import com.vk.jalnelix.adapter.Swamiactivitygridadapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a grid of entries whose "SCat" equals the "datewisereference" extra; tapping one opens
 * JalnelixGalleryView with that entry's "subref".
 */
public class SwamiActivtyfinalgrid extends Activity {
 
	String activitytag;
	GridView gridactivity;
	List<String> activityimage;

	ProgressDialog pDialog;
	WebserviceCall webservice;
	Swamiactivitygridadapter adapter;
	String jsonresponse ;
	TextView tv_header,tv_headertext,tv_nodatafound;
	ImageView btn_back,btn_home;
	ConnectionDetector cd; 
	String datereference;
    List<String> activitytext;
	/**
	 * "Aref" values in grid order; index i belongs to the cell at position i.
	 */
	List<String> subref;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.swamiactivity);
        // An empty policy, so no thread-policy checks run on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
        StrictMode.setThreadPolicy(policy);
        
		gridactivity = (GridView) findViewById(R.id.gridactivity);
		tv_header = (TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);
		tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
		
	    Intent ii = getIntent();
		datereference = ii.getStringExtra("datewisereference");
		
		String headertext = ii.getStringExtra("activityname");
	    tv_header.setText(headertext);
		
	    btn_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent bhome = new Intent(SwamiActivtyfinalgrid.this, MainActivity.class);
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
			new Loadactivityfinalimage().execute();
		} else {
			Toast.makeText(SwamiActivtyfinalgrid.this,
							"Check Internet Connection", Toast.LENGTH_LONG).show();
		}		
		
		
		// Registered before the data load; the grid is empty until an adapter is set, so subref is
		// filled by the time any cell can be tapped.
		gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			
				
				TextView title = (TextView) view.findViewById(R.id.tv_activitygridtext);
				String tt = title.getText().toString();

				Intent ii = new Intent(SwamiActivtyfinalgrid.this,JalnelixGalleryView.class);
				
				ii.putExtra("subref", subref.get(position));
				ii.putExtra("activityname", tt);
				startActivity(ii);
				
			}
		});
		
	}//oncreate ending

    class Loadactivityfinalimage extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(SwamiActivtyfinalgrid.this);
				pDialog.setMessage("Please wait...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();

			}

			@Override
			protected String doInBackground(String... args) {
				String imgpath = "http://media.example/Upload/Activity/MainImage/";
				// Fetches the whole "Photodata" table; matching on "SCat" happens in the loop
				// below.
				jsonresponse = webservice.getActivityfinalimage("GetfromdatabaseTable", "Photodata");

					Log.d("service", jsonresponse);
					// Rebuilt on every run, so a parse failure leaves empty lists rather than null
					// ones and onPostExecute shows the no-data text.
					activityimage = new ArrayList<String>();	
					activitytext = new ArrayList<String>();	
					subref = new ArrayList<String>();
	


				try {

					if (!jsonresponse.equals("[]")) {
						JSONArray ja = new JSONArray(jsonresponse);
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jo = ja.getJSONObject(i);			
							
							String finalref = jo.getString("SCat");
							// A JSONException, such as from a row without one of the keys, ends
							// the loop; rows already added stay.
							if(finalref.equals(datereference))
							{
								// The file name from "Image" is joined directly to the fixed URL
								// prefix.
								activityimage.add(imgpath + jo.getString("Image"));
								activitytext.add(jo.getString("Name"));
								subref.add(jo.getString("Aref"));	
								
							}
						
						}
					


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
				// No match leaves the grid without an adapter and shows the no-data text.
				if (activityimage.isEmpty()) {
					tv_nodatafound.setVisibility(View.VISIBLE);
				}
				else
				{
					adapter = new Swamiactivitygridadapter(SwamiActivtyfinalgrid.this,activityimage,activitytext);
					gridactivity.setAdapter(adapter);
					
				}

			}

		}
	
}
