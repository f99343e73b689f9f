/*
 * Shows the video thumbnails of one category, chosen by the "ref" extra, under a header taken from
 * the "activityname" extra, with a banner ad. onCreate binds views and button handlers, then
 * starts Loadvideothumbnail if a connection exists. That task fetches TNS_VIDEOG rows and keeps
 * those whose SCATA equals ref. It collects the full image URL and the VYouTubeId into two
 * index-aligned lists. onPostExecute then shows either the no-data text or a grid adapter over
 * those lists, and a tap opens the player for the tapped id.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.vk.jalnelix.adapter.Swamiactivitygridadapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JalnelixVideo extends Activity{

	GridView gridactivity;
	ConnectionDetector cd;
	WebserviceCall webservice;
	ProgressDialog pDialog;
	String jsonresponse;
	List<String> activityimage,activitytext;
	Swamiactivitygridadapter adapter;
	String activitytag;
	TextView tv_headertext,tv_header,tv_nodatafound;
	String ref;
	ImageView btn_back,btn_home;
	AdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swamiactivity);
		
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
        StrictMode.setThreadPolicy(policy);
        
        //banner
        mAdView = (AdView)findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        
        Intent ii=getIntent();
         // If the extra is missing, ref is null, and scat.equals(null) is false for every row, so
         // the no-data text appears.
         ref= ii.getStringExtra("ref");
        
        gridactivity =(GridView)findViewById(R.id.gridactivity);
		tv_header=(TextView)findViewById(R.id.txtheader);
		btn_back=(ImageView)findViewById(R.id.btnback);
		btn_home=(ImageView)findViewById(R.id.btnhome);
		tv_nodatafound=(TextView)findViewById(R.id.tv_nodatafound);

		String headertext =ii.getStringExtra("activityname");
		tv_header.setText(headertext);
        
        cd=new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) {
		webservice=new WebserviceCall();
		// The task reads ref, so ref must be set before this point.
		new Loadvideothumbnail().execute();
		}
		else{
			Toast.makeText(JalnelixVideo.this, "Check Internet Connection",Toast.LENGTH_LONG).show();
		}
		btn_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Finishing after starting MainActivity removes this screen, so Back from home
				// does not return here.
				Intent bhome=new Intent(JalnelixVideo.this,MainActivity.class);
				startActivity(bhome);
				finish();
				
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Back simply closes this screen and returns to whatever launched it.
				finish();
			}
		});
		// position indexes activitytext directly; it is in range because the adapter was built
		// from that same list, and no adapter exists when offline or with no matches.
		gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// activitytext holds the YouTube id of each grid item
				Intent lVideoIntent = new Intent(null, Uri.parse("ytv://" + activitytext.get(position)), 
				JalnelixVideo.this, OpenYouTubePlayerActivity.class);
				startActivity(lVideoIntent);
				
			}
		});
		
	}
	
	class Loadvideothumbnail extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(JalnelixVideo.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}
		@Override
		protected String doInBackground(String... args) {
			
			// Each row's IPATH is appended to this base, e.g. IPATH "v1.jpg" becomes base +
			// "v1.jpg".
			String imgpath ="http://media.example/Upload/VideoGallery/Main/";
			jsonresponse =webservice.getActivitymainimage("GetfromdatabaseTable","TNS_VIDEOG");
			Log.d("service",jsonresponse);
			// Fresh lists on every run mean earlier results never carry over.
			activityimage =new ArrayList<String>();
		
			activitytext= new ArrayList<String>();
			
			// Only the exact string "[]" skips parsing; an array with rows but no matches also
			// ends with empty lists.
			if ( !jsonresponse.equals("[]")) {
				try {
					JSONArray ja=new JSONArray(jsonresponse);
					
											
					for(int i=0;i<ja.length();i++){
						JSONObject jo=ja.getJSONObject(i);
						
						// getString throws for a missing SCATA, IPATH or VYouTubeId, which stops
						// the loop; matches collected before that remain.
						String scat=jo.getString("SCATA");
						if(scat.equals(ref)){
						activityimage.add(imgpath+jo.getString("IPATH"));
						// Both adds happen under the same match, so image i and id i always
						// describe the same video.
						activitytext.add(jo.getString("VYouTubeId"));
						}
	         
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}				
			return null;
}

		protected void onPostExecute(String file_url) {
			if (pDialog.isShowing()) 
				pDialog.dismiss();
		
			// activityimage decides the case because both lists grow together.
			if(activityimage.isEmpty()){
				// With no matches the "no data" text is shown and no adapter is set.
				tv_nodatafound.setVisibility(View.VISIBLE);
			}
			else{
			
			adapter = new Swamiactivitygridadapter(JalnelixVideo.this,activityimage,activitytext);
			gridactivity.setAdapter(adapter);
			}
		}
	}

}
