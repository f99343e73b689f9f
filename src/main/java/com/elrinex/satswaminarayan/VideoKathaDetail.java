/*
 * Shows the list of video kathas for one category and opens the chosen one for playback. onCreate
 * reads the category key from the "Aref" extra and sets up a banner and an interstitial ad. When a
 * connection is reported, it runs Loadvideo. Loadvideo fetches the video table over SOAP on a
 * background thread, keeps the rows whose Title matches that key, and fills two parallel lists
 * that back the adapter. Tapping a row stores its name and Id in static fields and starts
 * VideoViewActivity with the Id, while a five-minute timer reloads the interstitial after each one
 * is shown.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vk.jalnelix.adapter.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoKathaDetail extends Activity {
	List<String> activityref,activitytext,activityimage;
	/**
	 * Parallel lists filled by Loadvideo: index i of videourl holds a matching row's Id and the
	 * same index of videotitle holds its Name.
	 */
	ArrayList<String> videourl,videotitle;
	/**
	 * Static copy of the last tapped row's Id, set together with title on each tap.
	 */
	public static String videourl1;
	public static String title;
	String aref,activitytag,jsonresponse;
	AlertDialog alert;
	ProgressDialog pDialog;
	WebserviceCall webservice;
	VideoAdapter adapter;
	private ListView listactivity;
	AdRequest adRequest;
	// Internet Connection detector class
		ConnectionDetector cd;
	TextView tv_header,tv_nodatafound,tv_headertext;
	ImageView btn_home, btn_back; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audiolistlayout);
		listactivity= (ListView) findViewById(R.id.videolist);
		
		// A builder given no detect or penalty options builds a policy that detects nothing, so
		// this replaces any stricter thread policy set before.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
        StrictMode.setThreadPolicy(policy);
        // Look up the AdView as a resource and load a request.
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
		//get reference to saved Intent
		Intent ii= getIntent();
		// Category key; Loadvideo keeps only rows whose Title equals it, so a missing extra (null)
		// matches no row and the no-data text appears.
		aref=ii.getStringExtra("Aref");
		
		tv_header= (TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);
		tv_nodatafound=(TextView)findViewById(R.id.tv_nodatafound);
		
				String headertext=ii.getStringExtra("activityname");
				tv_header.setText(headertext);
		
		interstitial = new InterstitialAd(this);
		 interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		  // Create ad request.
		    adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("")
		        .build();
		   
		    interstitial.setAdListener(new AdListener(){
		            @Override
		            public void onAdLoaded() {
		                // Showing the ad also starts the timer, so each displayed interstitial
		                // schedules the next load.
		                if (interstitial.isLoaded()) {
		                	interstitial.show();
		                	 mCountDownTimer.start();
		                	 }
		            }
		        
		            });
		   
		    		// 300000 ms is five minutes and the 50 ms tick does nothing, so only onFinish
		    		// matters; the timer exists before any load can finish because the first load
		    		// happens only on a row tap.
		    		mCountDownTimer = new CountDownTimer(300000, 50) { //delay before the next interstitial is loaded
		   	    
		   			@Override
		   			public void onTick(long millisUnitFinished) {
		    		}
		    		@Override
		    		public void onFinish() {
		           
						 interstitial.loadAd(adRequest);
					}
		   	};
		
		    	
		// Getting The Home Activity
		btn_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent bhome = new Intent(VideoKathaDetail.this, MainActivity.class);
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
		
		// Check for Internet Connection
		cd = new ConnectionDetector(getApplicationContext());
		// Without a connection no request is made, the list stays empty and webservice remains
		// null.
		if (cd.isConnectingToInternet()) {
			
			webservice = new WebserviceCall();
			new Loadvideo().execute();
			
		} else {
			
			Toast.makeText(VideoKathaDetail.this, "Check Internet Connection",Toast.LENGTH_LONG).show();
		}
	}
	
	class Loadvideo extends AsyncTask<String,String,String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(VideoKathaDetail.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
			
		}

		@Override
		protected String doInBackground(String... arg0) {
			
			// On a SOAP failure getaudio returns the exception text, which the JSONArray
			// constructor rejects; the JSONException is caught and both lists stay empty.
			jsonresponse =webservice.getaudio("GetfromdatabaseTable", "AVideokathaDetail");
			Log.d("ser", jsonresponse);
			
			// Created before the "[]" check so onPostExecute can call isEmpty even when the loop
			// is skipped.
			videourl =new ArrayList<String>();
			videotitle =new ArrayList<String>();
			
			if (!jsonresponse.equals("[]")) {
				try {
					JSONArray ja=new JSONArray(jsonresponse);
					
					for (int i = 0; i< ja.length(); i++) {
						//getting object inside array
						JSONObject jo=ja.getJSONObject(i);
						
						String cata=jo.getString("Title");
						
						// Example: with aref "5", a row whose Title is "5" adds its Id and Name at
						// the same index in both lists; other rows are skipped.
						if (cata.equals(aref)) {
							videourl.add(jo.getString("Id"));
							videotitle.add(jo.getString("Name"));

						}
									
					}
					Log.d("url", videotitle.toString());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String file_url) {
			
			if (pDialog.isShowing())
			{
				pDialog.dismiss();
			}
			
			// An empty list covers no matching rows, an empty array and a failed request alike.
			if (videotitle.isEmpty()) {
				tv_nodatafound.setVisibility(View.VISIBLE);
			}
			else {
				adapter = new VideoAdapter(VideoKathaDetail.this,videotitle,videourl);
						listactivity
						.setAdapter(adapter);
						listactivity
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								 // Each tap requests a new interstitial; when it loads, the
								 // listener shows it and starts the timer.
								 interstitial.loadAd(adRequest);
								 
								
								title = videotitle.get(position);
								videourl1 = videourl.get(position);
								Intent lVideoIntent = new Intent(
								VideoKathaDetail.this,
								VideoViewActivity.class);
								// Only the Id is passed, under the "videokatha" key; the name is
								// kept just in the static title field.
								lVideoIntent.putExtra("videokatha",videourl1);
								startActivity(lVideoIntent);
								
							}
						});
			}
		}
	}
	
	/** The interstitial cycle ends with this screen. */
	@Override
	protected void onDestroy() {
		// Stops a pending onFinish from loading an ad after the screen is gone.
		mCountDownTimer.cancel();
		super.onDestroy();
	}

	  private CountDownTimer mCountDownTimer;
	    private InterstitialAd interstitial; 
	    AdView mAdView;
	    
}
