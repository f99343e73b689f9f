/*
 * Home menu of the app. onCreate connects twelve buttons to one onClick switch that starts each
 * section's screen, sets up an interstitial ad, schedules a repeating broadcast alarm, prepares
 * the image loader and, when a connection is present, runs Loadactivityheaderimage to fetch the
 * header. That task shares jsonresponse, type and path between its background and UI steps, then
 * shows either a header image or header text. Touches are counted to trigger ad loads, the back
 * key sends the user to the launcher, and onDestroy removes the audio notification.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elrinex.satswaminarayan.notification.AlarmManagerBroadcastReceiver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements
		View.OnClickListener {

	
	ConnectionDetector cd;
	/**
	 * jsonresponse, type and path are written by doInBackground and read by onPostExecute;
	 * AsyncTask runs onPostExecute after doInBackground returns, so the reads see the final
	 * values.
	 */
	String jsonresponse,type,path,spleshimg,spleshimg1path,spleshimg2path;
	String spleval = "first";
	SharedPreferences.Editor editor;
	JSONObject json;
	private JSONArray headertextarray;
	JSONParser jParser;
	ProgressDialog pDialog;
	WebserviceCall webservice;
	Boolean isInternetPresent = false;
	ImageView iv_header,iv_setting;
	DataBaseHandler dbhandler;
	TextView txtheader;
	String Url = "";
	ImageLoader imageloader;
	SharedPreferences sharedpreferences;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	SQLiteDatabase db;
	private CountDownTimer mCountDownTimer;
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * Static, so the touch count is shared by all instances and survives the activity being
	 * recreated.
	 */
	static int ad_open=0;
	private InterstitialAd interstitial;
	AdRequest adRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		// A thread policy built with no checks enabled replaces the current one, so disk or
		// network calls on the main thread go unflagged.
		StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().build();
    	StrictMode.setThreadPolicy(policy);
    	
		txtheader = (TextView) findViewById(R.id.txtheader);
		Button btndailydarshan = (Button)findViewById(R.id.Button10);
		btndailydarshan.setOnClickListener(this);
		Button btnactivity = (Button)findViewById(R.id.Button11);
		btnactivity.setOnClickListener(this);
		Button btnphoto = (Button)findViewById(R.id.Button08);
		btnphoto.setOnClickListener(this);
		Button btnyoutube = (Button)findViewById(R.id.Button03);
		btnyoutube.setOnClickListener(this);
		Button btnfacebook = (Button)findViewById(R.id.Button01);
		btnfacebook.setOnClickListener(this);
		Button btncontact = (Button)findViewById(R.id.button1);
		btncontact.setOnClickListener(this);
		Button btnvideo = (Button)findViewById(R.id.Button06);
		btnvideo.setOnClickListener(this);
		Button btnmp3 = (Button)findViewById(R.id.Button07);
		btnmp3.setOnClickListener(this);
		Button btnmobile = (Button)findViewById(R.id.Button05);
		btnmobile.setOnClickListener(this);
		Button btnbook = (Button)findViewById(R.id.Button04);
		btnbook.setOnClickListener(this);
		Button btndonation = (Button)findViewById(R.id.Button02);
		btndonation.setOnClickListener(this);
		Button btngame = (Button)findViewById(R.id.Button09);
		btngame.setOnClickListener(this);
	
			// Create the interstitial.
			interstitial=new InterstitialAd(MainActivity.this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			// Built once and reused by every loadAd call from onTouchEvent.
			adRequest = new AdRequest.Builder().
          	      addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
          	  	  addTestDevice("").
          	      build();

			// Show the interstitial as soon as it has loaded
			interstitial.setAdListener(new AdListener(){
	        	@Override
	        	public void onAdLoaded() {
	        		// The listener shows every ad that finishes loading, so each load started in
	        		// onTouchEvent ends in a full-screen ad when it succeeds.
	        		if (interstitial.isLoaded()) {
	        			interstitial.show();
	        		}
	        	}
	        });
	    
		
		
		iv_setting = (ImageView)findViewById(R.id.iv_setting);
		iv_setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopup(MainActivity.this);
				
			}
		});
		// Trigger the notification receiver every minute
		AlarmManager am;
        // setRepeating starts at the current time with a 60000 ms interval (1000*60*1), so the
        // receiver fires at once and then about once a minute.
        am=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent intent=new Intent(this, AlarmManagerBroadcastReceiver.class);
        // Request code 0 and no flags give a matching PendingIntent on each onCreate, and setting
        // an alarm with a matching PendingIntent replaces the earlier alarm instead of adding a
        // second.
        PendingIntent pi=PendingIntent.getBroadcast(this, 0, intent, 0);
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000*60*1, pi);
		iv_header = (ImageView) findViewById(R.id.iv_header);
		sharedpreferences = getSharedPreferences("splesh_pref",Context.MODE_PRIVATE);
		dbhandler = new DataBaseHandler(MainActivity.this);
		cd = new ConnectionDetector(getApplicationContext());
		
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// Every load shows the launcher icon while loading, for an empty URI and on failure;
		// results are kept in memory and on disk, and RGB_565 stores two bytes per pixel.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		// webservice is only created here, and the header task calls it, so the task must only run
		// from this branch.
		if (cd.isConnectingToInternet()) {
			webservice = new WebserviceCall();
			new Loadactivityheaderimage().execute();
		} else {
			Toast.makeText(MainActivity.this, "Check Internet Connection",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shows a non-cancelable progress dialog, fetches the header rows off the main thread, then on
	 * the main thread dismisses the dialog and updates the header views.
	 */
	class Loadactivityheaderimage extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			jsonresponse = webservice.getActivitymainimage(
					"GetfromdatabaseTable", "And_Header");
			Log.d("service", jsonresponse);
			// "[]" is the empty reply. It skips parsing here; it, and a reply that gives no
			// HType, skip every header change in onPostExecute.
			if(!jsonresponse.equals("[]")){
			try {
				JSONArray ja = new JSONArray(jsonresponse);

				// Each row overwrites type and path, so only the last row is used; for rows Image
				// then Text, the header shows the Text row's Detail as text.
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					type = jo.getString("HType");
					path = jo.getString("Detail");
					Log.d("type", type+" "+path);
				}
			} catch (JSONException e1) {

				e1.printStackTrace();
			}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// The dialog is dismissed before the branch, so it also closes for an empty reply.
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}if(!jsonresponse.equals("[]") && type != null){
				
				
				// progbar is shown during an image load and hidden when the header is text.
				final ProgressBar progbar = (ProgressBar) findViewById(R.id.progbar);
			// Any HType other than Image, in any letter case, falls to the text branch, which
			// shows Detail itself.
			if(type.equalsIgnoreCase("Image")){		
			// Detail is appended to the header upload folder URL as a file name.
			String imgpath = "http://sitehost.example/Upload/Header/" + path;
			iv_header.setVisibility(View.VISIBLE);
			
			progbar.setVisibility(View.VISIBLE);
			txtheader.setVisibility(View.GONE);
	
   		 // The listener resets progbar to 0 when loading starts and hides it on completion or
   		 // failure.
   		 imageLoader.displayImage(imgpath, iv_header, options, new SimpleImageLoadingListener() {
   	          @Override
   	           public void onLoadingStarted(String imageUri, View view) {
   	          progbar.setProgress(0);
   	          progbar.setVisibility(View.VISIBLE);
   	           }

   	         @Override
   	              public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
   	          progbar.setVisibility(View.GONE);
   	  		
   	                            	
   	           }

   	        @Override
   	           public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
   	        progbar.setVisibility(View.GONE);
   	                 }
   	            }, new ImageLoadingProgressListener() {
   	           @Override
   	             public void onProgressUpdate(String imageUri, View view, int current, int total) {
   	        // Converts bytes read to a percentage: 512 of 2048 gives 25.
   	        progbar.setProgress(Math.round(100.0f * current / total));
   	                  }

   	             });
			}
			else{
				txtheader.setVisibility(View.VISIBLE);
				progbar.setVisibility(View.GONE);
				iv_header.setVisibility(View.GONE);
				txtheader.setText(path);
			}
			}

		}

	}

	

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens the launcher as a new task, leaving this activity in place behind it; the key
		// still goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent startMain = new Intent(Intent.ACTION_MAIN);
  			startMain.addCategory(Intent.CATEGORY_HOME);
  			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  			startActivity(startMain);
			
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// intent stays null for Button04, which only shows a toast, and for any id not in the
		// switch; the check after the switch then starts nothing.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.Button11:
			intent = new Intent(this, SwamiActivity.class);
			// Each target screen receives an activityname extra holding a display label.
			intent.putExtra("activityname", "Activity");
			break;
		case R.id.Button10:
			intent = new Intent(MainActivity.this, DailyDarshanFirst.class);
			intent.putExtra("activityname", "Daily Darshan");
			break;
		case R.id.Button03:
			intent = new Intent(MainActivity.this, VideoKatha.class);
			intent.putExtra("activityname", "Video Katha");
			break;
		case R.id.Button08:
			intent = new Intent(MainActivity.this,OtherPhoto.class);
			intent.putExtra("activityname", "Photo");
			break;
		case R.id.Button07:
			intent = new Intent(MainActivity.this, AudioFirst.class);
			intent.putExtra("activityname", "Audio");
			break;
		case R.id.Button05:
			intent = new Intent(MainActivity.this,Mobile.class);
			intent.putExtra("activityname", "Mobile");
			break;
		case R.id.Button04:
			Toast.makeText(MainActivity.this,
 				               "Comming Soon",
 				               Toast.LENGTH_LONG).show();
			break;
		case R.id.Button09:
			intent = new Intent(MainActivity.this, GameClass.class);
			intent.putExtra("activityname", "Games");
			break;
		case R.id.Button02:
			intent = new Intent(MainActivity.this, WebView1.class);
			// WebView1 also receives the page to open in the URL extra.
			intent.putExtra("URL", "http://www.sitehost.example/mpay/MDonation.aspx");
			intent.putExtra("activityname", "Donation");
			break;
		case R.id.button1:
			intent = new Intent(MainActivity.this, ContactUs.class);
			intent.putExtra("activityname", "Contact Us");
			break;
		case R.id.Button01:
			intent = new Intent(MainActivity.this, TelecastTime.class);
			intent.putExtra("activityname", "Live Katha");
			break;
		case R.id.Button06:
			intent = new Intent(MainActivity.this, VideoFirst.class);
			intent.putExtra("activityname", "Other Video");
			break;

		}
		if (intent != null) {
			startActivity(intent);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Load an interstitial after every 30 touches
		 ad_open++;
	      	System.out.println(""+ad_open);
	      	if(ad_open==30)
	      	{
	      		ad_open=0;
	      		
	      		 // Request for ad to be loaded
				interstitial.loadAd(adRequest);
				
	      	}
				return super.onTouchEvent(event);
	}
	
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	    
    	 // Stores the manager in the shared static and cancels the notification posted under
    	 // NOTIFICATION_ID, so the audio notification is removed when this screen is destroyed.
    	 GlobalPlayer.mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		 GlobalPlayer.mNotificationManager.cancel(GlobalPlayer.NOTIFICATION_ID);
    	    }
	
	
	/**
	 * Builds a new dialog on every call; each of its two options starts an activity and then
	 * dismisses the dialog.
	 */
	private void showPopup(Activity context) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.pop_up_layout);
		dialog.setTitle("Jay Jalnelix");
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.header_line_01);
		
		TextView tv_app_share = (TextView) dialog.findViewById(R.id.tv_share);
		TextView tv_more_app = (TextView) dialog.findViewById(R.id.tv_moreapp);
		WebView wv = (WebView) dialog.findViewById(R.id.wv_moreapps);
		tv_app_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The shared text is a Play Store link built from this app's package name.
				String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Jay Jalnelix");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, ""));
				dialog.dismiss();
			}
		});
		
		tv_more_app.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Opens the Play Store search URL through ACTION_VIEW.
				 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=SATJalnelix")));
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}


}
