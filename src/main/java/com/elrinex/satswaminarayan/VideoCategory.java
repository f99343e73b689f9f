/*
 * Shows a grid of video categories with a header from the "activityname" extra, a banner ad, and
 * back and home buttons. onCreate wires the views, then starts Loadactivitymainimage if a
 * connection exists. That task fetches TNS_VIDEO rows, keeps those whose CATA equals aref, and
 * fills three index-aligned lists: the image URL, the SRNO shown by the adapter, and the SRNO
 * passed on tap. onPostExecute either shows the no-data text or sets the adapter. A tap reads the
 * cell's displayed text and starts JalnelixVideo.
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
import com.vk.jalnelix.adapter.Swamiactivitygridadapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the video categories whose CATA equals the "Aref" extra. A tap opens JalnelixVideo
 * filtered by that category, titled with the cell's text.
 */
public class VideoCategory extends Activity{

	private GridView gridactivity;
	ConnectionDetector cd;
	WebserviceCall webservice;
	ProgressDialog pDialog;
	String jsonresponse,aref;
	/**
	 * The three lists are filled together, so index i in each one refers to the same category.
	 */
	List<String> activityimage,activitytext,activityref;
	Swamiactivitygridadapter adapter;
	TextView tv_headertext,tv_header,tv_nodatafound;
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
        
        gridactivity =(GridView)findViewById(R.id.gridactivity);
        
        Intent ii=getIntent();
        // A missing extra leaves aref null; type.equals(null) is false, so no row matches and the
        // no-data text appears.
        aref= ii.getStringExtra("Aref");
        
        tv_header=(TextView)findViewById(R.id.txtheader);
        btn_back=(ImageView)findViewById(R.id.btnback);
        btn_home=(ImageView)findViewById(R.id.btnhome);
        
		tv_nodatafound=(TextView)findViewById(R.id.tv_nodatafound);
		
		String headertext =ii.getStringExtra("activityname");
		tv_header.setText(headertext);
		
        btn_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent bhome=new Intent(VideoCategory.this,MainActivity.class);
				startActivity(bhome);
				// Finishing after starting MainActivity keeps Back from home from returning here.
				finish();
				
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
        
        
        cd=new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) {
		// webservice must exist before execute, because doInBackground calls it.
		webservice=new WebserviceCall();
		new Loadactivitymainimage().execute();
		}
		else{
			// When offline the task never runs, activityref stays null and no adapter is set, so
			// no cell can be tapped.
			Toast.makeText(VideoCategory.this, "Check Internet Connection",Toast.LENGTH_LONG).show();
		}
		
		gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				// The title comes from the tapped cell's view, so it is whatever the adapter put
				// into that text view rather than a list value.
				TextView title =(TextView)view.findViewById(R.id.tv_activitygridtext);
				String tt = title.getText().toString();
				
				Intent ii=new Intent(VideoCategory.this,JalnelixVideo.class);
				// Each cell passes its own SRNO, which JalnelixVideo matches against each row's
				// SCATA.
				ii.putExtra("ref",activityref.get(position));
				// JalnelixVideo shows this text as its header.
				ii.putExtra("activityname",tt);
				startActivity(ii);
			}
		});
		
		
		
	}
	
	class Loadactivitymainimage extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(VideoCategory.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}
		@Override
		protected String doInBackground(String... args) {
			
			// Each IPATH is appended to this category base, e.g. IPATH "c2.png" becomes base +
			// "c2.png".
			String imgpath ="http://media.example/Upload/VideoGallery/Category/";
			// Category rows come from TNS_VIDEO, while JalnelixVideo reads the video rows from
			// TNS_VIDEOG.
			jsonresponse =webservice.getActivitymainimage("GetfromdatabaseTable","TNS_VIDEO");
			
			activityimage =new ArrayList<String>();
			activitytext= new ArrayList<String>();
			activityref= new ArrayList<String>();
			
			// Only the exact string "[]" skips parsing; any other response goes to JSONArray.
			if ( !jsonresponse.equals("[]")) {
				try {
					JSONArray ja=new JSONArray(jsonresponse);
					
											
					for(int i=0;i<ja.length();i++){
						JSONObject jo=ja.getJSONObject(i);
						
						// getString throws JSONException for a missing CATA, IPATH or SRNO, which
						// stops the loop; categories added before that remain.
						String type =jo.getString("CATA");
						if(type.equals(aref)){
						
							activityimage.add(imgpath+jo.getString("IPATH"));
							// The same SRNO goes into both lists: activitytext feeds the adapter,
							// and activityref is read on tap.
							activitytext.add(jo.getString("SRNO"));
							activityref.add(jo.getString("SRNO"));
						
							// The whole accumulated list is logged on each match, so with three
							// matches the last entry shows all three SRNO values.
							Log.d("type", activityref.toString());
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
			if(activityimage.isEmpty()){
				// With no matching categories the "no data" text is shown and no adapter is set.
				tv_nodatafound.setVisibility(View.VISIBLE);
			}
			else{
			
			
			// activitytext is what the adapter receives as cell text, alongside the image URLs.
			adapter = new Swamiactivitygridadapter(VideoCategory.this,activityimage,activitytext);
			gridactivity.setAdapter(adapter);
			}
		}
	}

}
