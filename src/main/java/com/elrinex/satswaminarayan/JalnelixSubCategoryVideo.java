/*
 * Shows a grid of video thumbnails that a web service call returns. onCreate checks connectivity
 * and, when online, creates the WebserviceCall and starts Loadsubcategoryvideothumbnail. That
 * task's doInBackground fills two parallel lists from the JSON array, and its onPostExecute hands
 * both lists to the grid adapter. Tapping a cell opens OpenYouTubePlayerActivity with a ytv: URI.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.vk.jalnelix.adapter.Swamisubcategoryvideothumbnailgridadapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JalnelixSubCategoryVideo extends Activity{

	GridView gridactivity;
	ConnectionDetector cd;
	WebserviceCall webservice;
	ProgressDialog pDialog;
	String jsonresponse;
	List<String> activityimage,activitytext;
	Swamisubcategoryvideothumbnailgridadapter adapter;
	String activitytag;
	TextView tv_headertext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swamiactivity);
		
		// An empty builder yields a policy with no detections or penalties, and it replaces the
		// thread policy already in place.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
        StrictMode.setThreadPolicy(policy);
        
        gridactivity =(GridView)findViewById(R.id.gridactivity);
        
        cd=new ConnectionDetector(getApplicationContext());
		// When offline only the toast appears: the task never runs and no adapter is set, so the
		// grid stays empty.
		if (cd.isConnectingToInternet()) {
		webservice=new WebserviceCall();
		// webservice must be assigned before execute, because doInBackground calls it on the
		// worker thread.
		new Loadsubcategoryvideothumbnail().execute();
		}
		else{
			Toast.makeText(JalnelixSubCategoryVideo.this, "Check Internet Connection",Toast.LENGTH_LONG).show();
		}
		
		gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The URI goes as the intent's data, while the explicit component picks
				// OpenYouTubePlayerActivity.
				Intent lVideoIntent = new Intent(null, Uri.parse("ytv://" + ""), 
				JalnelixSubCategoryVideo.this , OpenYouTubePlayerActivity.class);
				startActivity(lVideoIntent);
				
			}
		});
		
	}
	
	class Loadsubcategoryvideothumbnail extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(JalnelixSubCategoryVideo.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();

		}
		@Override
		protected String doInBackground(String... args) {
			
			jsonresponse =webservice.getsubcategoryvideothumbnail("GetOperatorList",activitytag);
			
			// Both lists are recreated on every run before parsing, so onPostExecute sees only
			// this run's rows, or empty lists when the response is "[]".
			activityimage =new ArrayList<String>();
			activitytext= new ArrayList<String>();
			
			// Only the exact string "[]" skips parsing; "[ ]" still parses, to zero rows, with the
			// same result.
			if ( !jsonresponse.equals("[]")) {
				try {
					JSONArray ja=new JSONArray(jsonresponse);
					
											
					for(int i=0;i<ja.length();i++){
						JSONObject jo=ja.getJSONObject(i);
									
	            	// getString throws JSONException for a missing key, which ends the loop; rows
	            	// already added stay in the lists.
	            	activityimage.add(jo.getString("activityimage"));
	            	activitytext.add(jo.getString("activitytext"));
	            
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
			
			// The adapter is built even when both lists are empty.
			adapter = new Swamisubcategoryvideothumbnailgridadapter(JalnelixSubCategoryVideo.this,activityimage,activitytext);
			gridactivity.setAdapter(adapter);
			
		}
	}

}
