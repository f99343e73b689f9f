/*
 * Pages through photos fetched from a web service and saves the selected one to external storage.
 * onCreate takes the "datewisereference" extra into subref and, if a connection is found, runs
 * Loadactivityfinalimage. That task keeps the "SubPhoto" rows whose "SCat" equals subref and fills
 * two index-aligned lists: full URLs in activityimage and bare file names in imagepic. The
 * download button gets its listener only after that task fills the pager, so Download never runs
 * before both lists are built. Download writes the chosen entry under JalneLix/Activity and, on
 * success, registers it through addImageToGallery.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vk.jalnelix.adapter.ViewPagerAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JalnelixGalleryView extends Activity {
    
	DisplayImageOptions options;
	/**
	 * Full image URLs, one per matched row; index i here and in imagepic describe the same row.
	 */
	ArrayList<String> activityimage;
	/**
	 * Bare "Photo" names of the same rows, used as file names for saved images.
	 */
	List<String> imagepic;
	ViewPager pager;
	int posi;
	String subref;
	/**
	 * Holds whichever task's dialog was created last; each onPostExecute dismisses whatever this
	 * field holds.
	 */
	ProgressDialog pDialog;
	TextView tv_header,tv_nodatafound;
	WebserviceCall webservice;
	ViewPagerAdapter pager_adapter;
	String jsonresponse,activitytag ;
	ConnectionDetector cd;
	ImageView btn_home,btn_back,btn_download;
	AdView mAdView;
	String filepath;
	ImageLoader imageLoader;
	
	
	@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.swamiimagegalleryview);
	// Installs a policy with no checks enabled, so the main thread is not flagged for disk or
	// network work.
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.build();
	StrictMode.setThreadPolicy(policy);
	
	
	mAdView = (AdView) findViewById(R.id.adView);
	
	AdRequest adRequest = new AdRequest.Builder().build();
	mAdView.loadAd(adRequest);
	
	btn_download = (ImageView) findViewById(R.id.btn_download);
	tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
	tv_header = (TextView) findViewById(R.id.txtheader);
	btn_back = (ImageView) findViewById(R.id.btnback);
	btn_home = (ImageView) findViewById(R.id.btnhome);
	

    Intent ii = getIntent();
	subref = ii.getStringExtra("datewisereference");	
	Log.d("sub",subref);
	
	 // Without a connection no task runs, so neither the pager nor the download button is set up
	 // and only the toast is shown.
	 cd = new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) {

			webservice = new WebserviceCall();
			new Loadactivityfinalimage().execute();
		} else {
			Toast.makeText(JalnelixGalleryView.this,
							"Check Internet Connection", Toast.LENGTH_LONG).show();
		}
	 	
	
	String headertext = ii.getStringExtra("activityname");
    tv_header.setText(headertext);
	
    btn_home.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent bhome = new Intent(JalnelixGalleryView.this, MainActivity.class);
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
	
		
}//oncreate ending

	/**
	 * Makes a saved file known to the media store by inserting a row whose DATA column is the
	 * path; the type is always recorded as image/jpeg and the taken date as the current time.
	 */
	public static void addImageToGallery(final String filePath, final Context context) {

		ContentValues values = new ContentValues();

		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.MediaColumns.DATA, filePath);

		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				values);
	}
	
	
	/**
	 * Returns null on success and "Download failed" on any exception or rejected path, and
	 * onPostExecute uses that value to choose between the two outcomes.
	 */
	class Download extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(JalnelixGalleryView.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			int count;
			try {
						// The same index, pagerposition - 1, is used for imagepic below, so the
						// URL and the file name come from one row.
						URL url = new URL(activityimage.get(GlobalPlayer.pagerposition - 1));

						// This connection only supplies the content length; the bytes are read
						// through a second connection opened by url.openStream below.
						URLConnection conexion = url.openConnection();
						conexion.connect();
						// this will be useful so that you can show a tipical 0-100%
						// progress bar
						int lenghtOfFile = conexion.getContentLength();

						// download the file
						
						Log.d("ANDRO_ASYNC", "" + url);
	                    File folder = new File(Environment.getExternalStorageDirectory(), "/JalneLix/Activity");
	                    if (!folder.exists()) {
		                    folder.mkdirs();
		                }
	                	filepath = Environment.getExternalStorageDirectory() + "/JalneLix/Activity/" + imagepic.get(GlobalPlayer.pagerposition - 1);
	                	// Names that resolve outside the folder, such as "../x.jpg", fail before
	                	// any stream is opened.
	                	if (!isInsideFolder(new File(filepath), folder)) {
	                		return "Download failed";
	                	}
	            			
	                    InputStream input = new BufferedInputStream(url.openStream());
						OutputStream output = new FileOutputStream(filepath);

						byte data[] = new byte[1024];
						long total = 0;

						while ((count = input.read(data)) != -1) {
							total += count;
							// publishing the progress
							publishProgress("" + (int) ((total * 100) / lenghtOfFile));
							

							// writing data to file
							output.write(data, 0, count);
						}

						// flushing output
						output.flush();

						// closing streams
						output.close();
						input.close();

					} catch (Exception e) {
						return "Download failed";
					}

				

				return null;
			}
			
		

		/**
		 * Compares canonical paths, which resolve ".." and symbolic links; the separator is
		 * appended so that a sibling such as JalneLix/ActivityOld/x.jpg does not pass by sharing
		 * the prefix JalneLix/Activity.
		 */
		private boolean isInsideFolder(File file, File folder) throws java.io.IOException {
			String base = folder.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		
		@Override
		protected void onPostExecute(String result) {
			

				pDialog.dismiss();
				// A failed download is told, and nothing is added to the gallery.
				if (result != null) {
					Toast.makeText(JalnelixGalleryView.this, result, Toast.LENGTH_LONG).show();
					return;
				}
				// On success the full saved path is shown, then the file is registered with the
				// media store.
				Toast.makeText(JalnelixGalleryView.this, filepath, Toast.LENGTH_LONG).show();
				addImageToGallery(filepath, JalnelixGalleryView.this);
			
		

		}

	}
  class Loadactivityfinalimage extends AsyncTask<String, String, String> {

		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(JalnelixGalleryView.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {
		
			String imgpath = "http://media.example/Upload/Activity/SubImage/Max";
			jsonresponse = webservice.getActivityfinalimage("GetfromdatabaseTable", "SubPhoto");

				Log.d("service", jsonresponse);
				// The lists are rebuilt before parsing, so a response that fails to parse still
				// leaves them empty rather than null, and onPostExecute then shows the no-data
				// text.
				activityimage = new ArrayList<String>();	
				imagepic = new ArrayList<String>();	

			try {

				if (!jsonresponse.equals("[]")) {
					JSONArray ja = new JSONArray(jsonresponse);
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);			
						
						String tcat = jo.getString("SCat");	
						Log.d("tcat",tcat);
						// Rows with another category are skipped; a JSONException, such as from a
						// missing key, ends the loop but keeps the rows already added.
						if(tcat.equals(subref))
						{
							// The URL is the fixed prefix joined directly to the "Photo" value,
							// with no separator added.
							activityimage.add(imgpath + jo.getString("Photo"));
							imagepic.add(jo.getString("Photo"));
							
							
							Log.d("imgtag",activityimage.toString());
							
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
			// An empty result shows the no-data text and leaves the download button without a
			// listener.
			if (activityimage.isEmpty()) {
				tv_nodatafound.setVisibility(View.VISIBLE);
			}
			else
			{
				tv_nodatafound.setVisibility(View.GONE);
				ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
				pager_adapter = new ViewPagerAdapter(JalnelixGalleryView.this,activityimage);
				pager.setAdapter(pager_adapter);
				
	     btn_download.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						new Download().execute();
					
						
						
					}
				});

			}

		}

	}
	
}
