/*
 * Shows up to three darshan images for one mandir on a chosen date. onCreate reads the mandir
 * number and header text from the Intent, sets up the image loader, labels the date button with
 * today's date, and starts Loaddailydarshanmainimage when a connection is present. Picking a date
 * relabels the button and starts a fresh task. The task fetches the darshan table as JSON off the
 * UI thread, finds the row whose CATA equals the mandir number and whose date matches the button
 * label, and stores three image URLs in shared fields. onPostExecute then shows either the no-data
 * text, or the three images with progress bars, each opening DailyDarshanGalleryView at its own
 * position.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyDarshan extends Activity{
	/**
	 * imgpath2, imgpath3, title and jsonresponse are written by the background task and read
	 * afterwards in onPostExecute on the UI thread.
	 */
	String mandir_no,activitytag,imgpath2,imgpath3,title,jsonresponse;
	ImageView btn_back,btn_home,iv_img1,iv_img2,iv_img3;
	Button btn_selectdate;
	TextView tv_header,tv_nodatafound;
	GridView gridactivity;
	WebserviceCall webservice;
	AdView mAdView;
	ConnectionDetector cd;
	int year;
	int month;
	int day;
	static final int DATE_PICKER_ID = 1111; 
	/**
	 * Starts non-empty. The task sets it to "" before scanning rows, so an empty value in
	 * onPostExecute means no row matched.
	 */
	String imgpath1="1";
	ProgressBar progbar1,progbar2,progbar3;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	ProgressDialog pDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailydarshanlayout);
		// A builder with no detect calls yields a policy that flags nothing, and it replaces the
		// current policy of the UI thread.
		StrictMode.ThreadPolicy policy = 
		        new StrictMode.ThreadPolicy.Builder().build();
		StrictMode.setThreadPolicy(policy);
		//-------------------------Ad Mob Code-----------------------
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		tv_header =(TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);	
		btn_home=(ImageView) findViewById(R.id.btnhome);
		tv_nodatafound = (TextView) findViewById(R.id.tv_nodatafound);
		btn_selectdate = (Button) findViewById(R.id.btn_selectdate);
		iv_img1 = (ImageView) findViewById(R.id.iv_img1);
		iv_img2 = (ImageView) findViewById(R.id.iv_img2);
		iv_img3 = (ImageView) findViewById(R.id.iv_img3);
		
		progbar1 =(ProgressBar) findViewById(R.id.progbar1);
		progbar2 =(ProgressBar) findViewById(R.id.progbar2);
		progbar3 =(ProgressBar) findViewById(R.id.progbar3);
		
		//get intent data
		Intent ii =getIntent();
		mandir_no=ii.getStringExtra("srno");
		String headertext = ii.getStringExtra("Activityname");
		tv_header.setText(headertext);
		
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// The launcher icon serves as placeholder while loading, for an empty URI and on failure.
		// Images are cached in memory and on disk, and RGB_565 stores two bytes per pixel.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();

		  // Get current date by calender 
		   final Calendar c = Calendar.getInstance();
		   year  = c.get(Calendar.YEAR);
		   // Calendar months are zero-based, so month index 2 is shown as 3 in the label.
		   month = c.get(Calendar.MONTH);
		   day   = c.get(Calendar.DAY_OF_MONTH);

		  // Show current date
		  
		btn_selectdate.setText(day +"/" +(month+1)+"/"+ year);
		btn_selectdate.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
		    // On button click show datepicker dialog 
			Calendar c = Calendar.getInstance();
			// These fields are reset from a fresh Calendar on every click, so the picker always
			// opens on today rather than on the last picked date.
			year  = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day  = c.get(Calendar.DAY_OF_MONTH); 
		    DatePickerDialog dpd = new DatePickerDialog(DailyDarshan.this,
		      new DatePickerDialog.OnDateSetListener() {

		       @Override
		       public void onDateSet(DatePicker view, int year,
		         int monthOfYear, int dayOfMonth) {
		        // Display Selected date in button
		 
		        btn_selectdate.setText(new StringBuilder().append(dayOfMonth)
		          .append("/").append(monthOfYear+1).append("/").append(year)); 
		        // An AsyncTask instance can execute only once, so each pick creates a new one.
		        new Loaddailydarshanmainimage().execute();
		       }
		      }, year, month, day);
		      dpd.show();
		     
		   }
		  });
       
		
		//----------go to main page-----------
				btn_home.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						// go to main activity
						Intent bhome=new Intent(DailyDarshan.this,MainActivity.class);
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
				
		// webservice is created whatever the connection at start, so a date picked later can load.
		cd=new ConnectionDetector(getApplicationContext());
		webservice=new WebserviceCall();	
		// Without a connection only a toast is shown and no task runs now. A date picked later
		// still starts one.
		if(cd.isConnectingToInternet())
		{
			
			new Loaddailydarshanmainimage().execute();
			
		}//close if
		else
		{
			//not connected to the internet
			Toast.makeText(DailyDarshan.this, "Check Internet Connection", Toast.LENGTH_LONG).show();
		}
	}

	
	//--------------------------load daily darshan images----------------
		class Loaddailydarshanmainimage extends AsyncTask<String, String, String> 
		{
			/**
			 * Filled in onPostExecute and captured by the three image click listeners.
			 */
			ArrayList<String> imgpath;
			String activityname;
			Bitmap image1bitmap,image2bitmap,image3bitmap;
			 @Override
			 protected void onPreExecute() 
			 {
			    	super.onPreExecute();
			    	
			 }
				@Override
				protected String doInBackground(String... args) 
				{
					// Base URL prefix. The IMG1 to IMG3 file names are appended to it with no
					// separator added.
					String imgpath = "http://darshan.example/Upload/DDUpload/Max";
					jsonresponse=webservice.getActivitymainimage("GetfromdatabaseTable","TNS_DARSHAN");
					Log.d("service", jsonresponse);
					// A "[]" response clears imgpath1 and returns at once.
					if(!jsonresponse.equals("[]")){
						
						try {
							// Invalid JSON throws here, before imgpath1 is reset, so imgpath1 then
							// keeps the value it had before this run.
							JSONArray ja = new JSONArray(jsonresponse);
							imgpath1="";
							JSONObject jo;
							// The loop keeps scanning after a match, so if several rows match, the
							// last one supplies the URLs.
							for(int i=0;i<ja.length();i++){
								jo = ja.getJSONObject(i);
								String cata = jo.getString("CATA");
								if(cata.equals(mandir_no)){
									// The field has the form "/Date(<millis>)/". Stripping the
									// wrapper leaves the millisecond count since the epoch for
									// parseLong.
									String date = jo.getString("Date").replace("/Date(", "").replace(")/", "");
									Log.d("c_date", date);
									long time = Long.parseLong(date);
									Date d2 = new Date(time);
									// Formatted in the device's default time zone, so the same row
									// can map to a different day on devices in different zones.
									date = new SimpleDateFormat("d/M/yyyy").format(d2);
									Log.d("date2", date);
									String selecteddate = btn_selectdate.getText().toString();
									Log.d("selec", selecteddate);
									// Only rows for this mandir whose formatted date equals the
									// button label set the three URLs.
									if(selecteddate.equals(date)){
										Log.d("img", imgpath+jo.getString("IMG2"));
										imgpath1 = imgpath+jo.getString("IMG1");
										imgpath2 = imgpath+jo.getString("IMG2");
										imgpath3 = imgpath+jo.getString("IMG3");
										// The title is the CATA value, which at this point equals
										// mandir_no.
										title = jo.getString("CATA");
										Log.d("img", imgpath1+" "+imgpath2+" "+imgpath3);
									}
								}
								
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
							
				  }//close if
				  else
				  {
					imgpath1="";
					return null;
				  }
				 return null;	 
				}		
			
				@Override
				protected void onPostExecute(String file_url)
				{
					Log.d("imgpath1",imgpath1);
					// An empty value here means either a "[]" response or no matching row.
					if(imgpath1.equals("")){
						tv_nodatafound.setVisibility(View.VISIBLE);
						tv_nodatafound.setText("No Image Found");
						iv_img1.setVisibility(View.GONE);
						iv_img2.setVisibility(View.GONE);
						iv_img3.setVisibility(View.GONE);
						progbar1.setVisibility(View.GONE);
						progbar2.setVisibility(View.GONE);
						progbar3.setVisibility(View.GONE);
					}
					else{
						tv_nodatafound.setVisibility(View.GONE);
						iv_img1.setVisibility(View.VISIBLE);
						iv_img2.setVisibility(View.VISIBLE);
						iv_img3.setVisibility(View.VISIBLE);
						progbar1.setVisibility(View.VISIBLE);
						progbar2.setVisibility(View.VISIBLE);
						progbar3.setVisibility(View.VISIBLE);
						
						// Each of the three loads shows its own progress bar when it starts and
						// hides it on failure or completion.
						ImageLoader.getInstance().displayImage(imgpath1,
								iv_img1, options,
								new SimpleImageLoadingListener() {
									
									@Override
									public void onLoadingFailed(String imageUri, View view,
											FailReason failReason) {
										progbar1.setVisibility(View.GONE);
									}
									
									@Override
									public void onLoadingComplete(String imageUri, View view,
											Bitmap loadedImage) {
										progbar1.setVisibility(View.GONE);
									}

									@Override
									public void onLoadingStarted(String imageUri, View view) {
										progbar1.setProgress(0); 
								        progbar1.setVisibility(View.VISIBLE); 
										
									}
								}, new ImageLoadingProgressListener() {
									
									@Override
									public void onProgressUpdate(String imageUri, View view,
											int current, int total) {
										// Converts bytes to a percentage: 512 of 2048 bytes gives
										// 25.
										progbar1.setProgress(Math.round(100.0f * current / total));
										
									}
								});
						
						ImageLoader.getInstance().displayImage(imgpath2,
								iv_img2, options,
								new SimpleImageLoadingListener() {
									
									@Override
									public void onLoadingFailed(String imageUri, View view,
											FailReason failReason) {
										progbar2.setVisibility(View.GONE);
									}
									
									@Override
									public void onLoadingComplete(String imageUri, View view,
											Bitmap loadedImage) {
										progbar2.setVisibility(View.GONE);
									}

									@Override
									public void onLoadingStarted(String imageUri, View view) {
										progbar2.setProgress(0); 
								        progbar2.setVisibility(View.VISIBLE); 
										
									}
								}, new ImageLoadingProgressListener() {
									
									@Override
									public void onProgressUpdate(String imageUri, View view,
											int current, int total) {
										progbar2.setProgress(Math.round(100.0f * current / total));
										
									}
								});
						
						ImageLoader.getInstance().displayImage(imgpath3,
								iv_img3, options,
								new SimpleImageLoadingListener() {
									
									@Override
									public void onLoadingFailed(String imageUri, View view,
											FailReason failReason) {
										progbar3.setVisibility(View.GONE);
									}
									
									@Override
									public void onLoadingComplete(String imageUri, View view,
											Bitmap loadedImage) {
										progbar3.setVisibility(View.GONE);
									}

									@Override
									public void onLoadingStarted(String imageUri, View view) {
										progbar3.setProgress(0); 
								        progbar3.setVisibility(View.VISIBLE); 
										
									}
								}, new ImageLoadingProgressListener() {
									
									@Override
									public void onProgressUpdate(String imageUri, View view,
											int current, int total) {
										progbar3.setProgress(Math.round(100.0f * current / total));
										
									}
								});
						
						
				  	tv_nodatafound.setText(title);
				  	
				  	// A new list per run. Setting new click listeners below replaces those from
				  	// any earlier run, together with the list they captured.
				  	imgpath = new ArrayList<String>();
					imgpath.add(imgpath1);
					imgpath.add(imgpath2);
					imgpath.add(imgpath3);
					activityname = tv_header.getText().toString();
					
					iv_img1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent ii = new Intent(DailyDarshan.this, DailyDarshanGalleryView.class);
							ii.putStringArrayListExtra("imgpath", imgpath);
							// Positions passed are 1, 2 and 3 for the three images, while the list
							// indices are 0 to 2.
							ii.putExtra("imgposition", 1);
							ii.putExtra("activityname", activityname);
							startActivity(ii);
						}
					});
					
					iv_img2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent ii = new Intent(DailyDarshan.this, DailyDarshanGalleryView.class);
							ii.putStringArrayListExtra("imgpath", imgpath);
							ii.putExtra("imgposition", 2);
							ii.putExtra("activityname", activityname);
							startActivity(ii);
						}
					});
					
					iv_img3.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent ii = new Intent(DailyDarshan.this, DailyDarshanGalleryView.class);
							ii.putStringArrayListExtra("imgpath", imgpath);
							ii.putExtra("imgposition", 3);
							ii.putExtra("activityname", activityname);
							startActivity(ii);
						}
					});
						
					}//close else
					
				}//close onPost

				
		}//close Loaddailydarshanmainimage class
}//close main
