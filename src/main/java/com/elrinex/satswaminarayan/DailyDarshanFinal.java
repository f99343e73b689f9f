/*
 * Receives image URLs, their titles and a header text through the Intent, and when online with a
 * non-empty title list, wires the download button to a Download task. Each tap starts a new task.
 * The task shows a progress dialog and streams one image to external storage in 1024-byte chunks.
 * onPostExecute dismisses the dialog and reports the outcome with a toast.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Downloads one image from the "url" list, named after the matching entry in the "title" list,
 * into a JalneLix folder on external storage.
 */
public class DailyDarshanFinal extends Activity{
	String jsonresponse,activitytag;
	ImageView btn_back,btn_home;
	TextView tv_header,tv_nodatafound;
	WebserviceCall webservice;
	ConnectionDetector cd;
	AdView mAdView;
	/**
	 * Filled from the Intent extras. The same index pairs a URL with its title.
	 */
	ArrayList<String> imgurl,imgtitle;
	ImageLoader imageLoader;
	/**
	 * Index into both lists for the image to download.
	 */
	int imgposition;
	ImageView btn_download;
	ProgressDialog pDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swamiimagegalleryview);
		StrictMode.ThreadPolicy policy = 
		        new StrictMode.ThreadPolicy.Builder().build();
		StrictMode.setThreadPolicy(policy);
		//-------------------------Ad Mob Code-----------------------
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		btn_download = (ImageView) findViewById(R.id.btn_download);
		tv_header =(TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);	
		btn_home=(ImageView) findViewById(R.id.btnhome);
		tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
		
		// These empty lists are replaced right below by the Intent extras.
		imgurl = new ArrayList<String>();
		imgtitle = new ArrayList<String>();
		
		//get intent data
		Intent ii =getIntent();
		imgurl = ii.getStringArrayListExtra("url");
		imgtitle = ii.getStringArrayListExtra("title");
		String headertext = ii.getStringExtra("activityname");
		
	
		
		//----------go to main page-----------
		btn_home.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// go to main activity
				Intent bhome=new Intent(DailyDarshanFinal.this,MainActivity.class);
				startActivity(bhome);
				finish();
				
			}
		});
		
		//--------------goto previous activity-----------
		btn_back.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				finish();
				
			}
		
		});
		
		tv_header.setText(headertext);
		cd=new ConnectionDetector(getApplicationContext());
		if(cd.isConnectingToInternet())
		{
			
			webservice=new WebserviceCall();
			// With no titles the no-data text appears and the download button gets no listener.
			if(imgtitle.isEmpty()){
				tv_nodatafound.setVisibility(View.VISIBLE);
			}//close if
			else{
				btn_download.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						new Download().execute();
						
					}
				});
				
				
			}//close else
		}//close if
		else
		{
			//not connected to the internet
			Toast.makeText(DailyDarshanFinal.this, "Check Internet Connection", Toast.LENGTH_LONG).show();
		}
		
	
}

	class Download  extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in a field so onPostExecute can dismiss it.
			pDialog = new ProgressDialog(DailyDarshanFinal.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Cancelable lets the back key close the dialog, but the task keeps running.
            pDialog.setCancelable(true);
            pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			try {  

	               URL url = new URL(imgurl.get(imgposition));  
	               URLConnection conexion = url.openConnection();  
	               conexion.connect();
	               // URLConnection returns -1 when the server sends no length.
	               int lenghtOfFile = conexion.getContentLength();  


	               Log.d("ANDRO_ASYNC", url + "");  
	               File folder = new File(Environment.getExternalStorageDirectory(),  
	            		   "/JalneLix");
	               if (!folder.exists()) {
	    			 folder.mkdirs();
	    		   }
	               // The title follows "Daily Darshan" with no separator: a title "x.jpg" gives
	               // "Daily Darshanx.jpg".
	               File target = new File(folder, "Daily Darshan" + imgtitle.get(imgposition));
	               String folderPath = folder.getCanonicalPath() + File.separator;
	               // A title containing ".." parts that resolves outside the folder fails this
	               // prefix check. The IOException is caught below and turned into "Download
	               // failed".
	               if (!target.getCanonicalPath().startsWith(folderPath)) {
	            	   throw new IOException("Invalid file name");
	               }
	               String filepath = target.getPath();
	               // A second stream is opened from the URL. The first connection is used only to
	               // read the length.
	               InputStream input = new BufferedInputStream(url.openStream());  
	               OutputStream output = new FileOutputStream(filepath);  

	               byte data[] = new byte[1024];
	               long total = 0;  
	               int count;  
	               while ((count = input.read(data)) != -1)
	            	   {  
	                   total += count;  

	                   // Percentage so far, e.g. 3072 of 4096 bytes gives 75.
	                   publishProgress("" + (int) ((total * 100) / lenghtOfFile));  

	                   output.write(data, 0, count); 
	                   }

	               output.flush();
	               output.close();
	               input.close();
	               }catch (Exception e) { return "Download failed"; } 
			
			// Null signals success to onPostExecute. Any exception above returns the failure text
			// instead.
			return null;
		}
		
		@Override
	    protected void onPostExecute(String result)
		  {
			// The dialog is dismissed on every run; doInBackground returns null only on success.
			pDialog.dismiss();
			Toast.makeText(DailyDarshanFinal.this, result != null ? result : "Download Succesfully", Toast.LENGTH_LONG).show();
		  }
		
	}
		
}//close main
