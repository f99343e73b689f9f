/*
 * Shows a grid of activity categories, each an image and a caption read from a web service, and
 * opens SwamiActivitydatewiseimage for the one tapped. onCreate loads an ad, sets the header from
 * the intent's "activityname" extra, and starts Loadactivitymainimage only when ConnectionDetector
 * reports a connection. That task fills three parallel lists that share one index. The grid
 * adapter is built from the first two lists, and a tap uses the same position to pick the
 * reference from the third. The home button and the hardware back key both start MainActivity.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vk.jalnelix.adapter.Swamiactivitygridadapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwamiActivity extends Activity {

	 TextView tv_headertext,tv_header,tv_nodatafound;
	 ImageView btn_back,btn_home;
	 private static GridView gridactivity;
	 String jsonresponse;
	 /**
	  * Parallel lists: entry i of each comes from the same JSON row, so reordering one without the
	  * others breaks the match between a grid cell and its reference.
	  */
	 List <String> activityimage,activitytext,activityref;
	 Swamiactivitygridadapter adapter;
	 WebserviceCall webservice;
	 ProgressDialog pDialog;
	 ConnectionDetector cd;
	 AdView mAdView;

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.swamiactivity);
		  // A thread policy built with no detect calls checks nothing on this thread.
		  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
		  StrictMode.setThreadPolicy(policy);

		  mAdView = (AdView) findViewById(R.id.adView);
		  mAdView.loadAd(new AdRequest.Builder()
				    .build());
		  gridactivity = (GridView)findViewById(R.id.gridactivity);

		  tv_header = (TextView)findViewById(R.id.txtheader);
		  btn_back = (ImageView)findViewById(R.id.btnback);
		  btn_home = (ImageView)findViewById(R.id.btnhome);
		  tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);

		  String  headertext = getIntent().getStringExtra("activityname");
		  tv_header.setText(headertext);

		  btn_home.setOnClickListener(new OnClickListener() {
			  public void onClick(View v) {
				   Intent bhome = new Intent(SwamiActivity.this,MainActivity.class);
				   startActivity(bhome);
				   finish();
			  }
		  });
			 
		  btn_back.setOnClickListener(new OnClickListener() {

			  @Override
			  public void onClick(View v) {
				   finish();
			  }
		  });

		  cd = new ConnectionDetector(getApplicationContext());
			 
		  // Without a connection no data is loaded, and the grid is never given an adapter.
		  if (cd.isConnectingToInternet()) {
			  webservice = new WebserviceCall();
			  new  Loadactivitymainimage().execute();
		  }else{
			   Toast.makeText(SwamiActivity.this, "Check Internet Connection", Toast.LENGTH_LONG).show();
		  }
		  gridactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			   public void onItemClick(AdapterView<?> parent, View view,
			     int position, long id) {

				    // The caption shown in the tapped cell becomes the next screen's header text.
				    TextView title = (TextView) view.findViewById(R.id.tv_activitygridtext);
				    String  tt = title.getText().toString();

				    Intent ii = new Intent(SwamiActivity.this,SwamiActivitydatewiseimage.class);
				    // position indexes activityref directly; this holds because the adapter was
				    // built from lists in the same order.
				    ii.putExtra("reference", activityref.get(position));
				    ii.putExtra("activityname", tt);
				    startActivity(ii);
			   }
		  });
	 }

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {

		  // Starts MainActivity, then lets super handle the key, which by default also finishes
		  // this activity.
		  if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			   Intent ii = new Intent(SwamiActivity.this,MainActivity.class);
			   startActivity(ii);
		  }
		  return super.onKeyDown(keyCode, event);
	 }

	 class Loadactivitymainimage extends AsyncTask<String, String, String>{

		  @Override
		  protected void onPreExecute() {
			   super.onPreExecute();
			   pDialog = new ProgressDialog(SwamiActivity.this);
			   pDialog.setMessage("Please wait...");
			   pDialog.setIndeterminate(false);
			   pDialog.setCancelable(false);
			   pDialog.show();
		  }

		  @Override
		  protected String doInBackground(String... args) {

			   String imgpath="http://media.example/Upload/Activity/MstActivity/";
			   jsonresponse = webservice.getActivitymainimage("GetfromdatabaseTable","MST_ACTIVITY");
			   Log.d("service",jsonresponse);
			   activityimage = new ArrayList<String>();
			   activitytext = new ArrayList<String>();
			   activityref = new ArrayList<String>();

			   List<String> jsonValues = new ArrayList<String>();


			   try {
				    // A response of exactly "[]" skips parsing and leaves all three lists empty,
				    // which shows the no-data text.
				    if(!jsonresponse.equals("[]")){
					 JSONArray ja = new JSONArray(jsonresponse);
					 for(int i=0;i<ja.length();i++){
						  jsonValues.add(ja.getString(i));
					 }
					 // Sorts the rows by their whole JSON text as strings, not by any single
					 // field.
					 Collections.sort(jsonValues);
					 // List.toString joins the texts as [a, b], which parses again as a JSON array
					 // because each element is itself object text.
					 JSONArray sortedJsonArray = new JSONArray(jsonValues.toString());
					 Log.d("service",sortedJsonArray.toString());
					 for(int i=0;i<sortedJsonArray.length();i++){
						  Log.d("hh",""+i);
						  JSONObject jo = sortedJsonArray.getJSONObject(i);

						  activityimage.add(imgpath+jo.getString("Image"));
						  activitytext.add(jo.getString("Cata"));
						  activityref.add(jo.getString("Aref"));
					 }
					 // All three lists are reversed together, which keeps their indexes aligned
					 // and turns the sorted order into descending order.
					 Collections.reverse(activityimage);
					 Collections.reverse(activitytext);
					 Collections.reverse(activityref);	
				    } 
			   } catch (JSONException e) {
				    e.printStackTrace();
			   }
			   return null;
		  }

		  protected void onPostExecute(String file_url) {

			   if(pDialog.isShowing())
			   {
				    pDialog.dismiss();
			   }

			   // No rows shows the no-data text and leaves any earlier adapter in place.
			   if(activityimage.isEmpty()){
				    tv_nodatafound.setVisibility(View.VISIBLE);
			   }else{
				    tv_nodatafound.setVisibility(View.GONE);
					adapter = new Swamiactivitygridadapter(SwamiActivity.this,activityimage,activitytext);
					gridactivity.setAdapter(adapter);
			   }
		  }
	 }
}
