/*
 * Shows a swipeable pager of wallpaper images listed by a web service, and lets the user share,
 * save or apply the image on screen. On start, Loadwallpaperimage fetches JSON on a background
 * thread, fills imgpatharray with full image URLs and hands that list to a ViewPagerAdapter. The
 * share, download and set-wallpaper buttons each start their own AsyncTask. Each of those tasks
 * picks the current image from imgpatharray at index GlobalPlayer.pagerposition minus one. Share
 * and Download stream that URL into a file on external storage, while set-wallpaper decodes it to
 * a Bitmap through DownloadImage and OpenHttpConnection and passes it to WallpaperManager.
 */
package com.elrinex.satswaminarayan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vk.jalnelix.adapter.ViewPagerAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SdCardPath") public class SImpleWallpaper extends Activity {

	 ViewPager wall_pager;
	 ImageView iv_share,iv_download,btn_back,btn_home;
	 Bitmap bitmaptwo;
	 Button btn_setwallpaper;
	 /**
	  * Full image URLs in pager order. Loadwallpaperimage is the only code that fills this list,
	  * and the three button tasks read it by index.
	  */
	 ArrayList<String> imgpatharray = new ArrayList<String>();
	 String jsonresponse,activitytag;
	 ViewPagerAdapter adapter;
	 WebserviceCall webservice;
	 TextView tv_header,tv_nowallpaper,tv_nodatafound;
	 ImageView image;
	 /**
	  * pDialog is shared by Loadwallpaperimage and Download. Each creates a new dialog into it in
	  * onPreExecute, and each dismisses whichever dialog the field holds in onPostExecute.
	  */
	 ProgressDialog pDialog,pDialog1,pDialog2;
	 /**
	  * Holds the save path of the last Download run, kept as a field so that
	  * Download.onPostExecute can show it after doInBackground returns.
	  */
	 String filepath;

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.simple_wallpaper_grid_layout);

		  wall_pager = (ViewPager)findViewById(R.id.wall_viewpager);
		  tv_nowallpaper = (TextView) findViewById(R.id.tv_nowallpaper);
		  iv_share = (ImageView)findViewById(R.id.iv_wallpaper_share);
		  iv_download = (ImageView)findViewById(R.id.iv_wallpaer_download);
		  btn_setwallpaper = (Button)findViewById(R.id.btn_setwallpaer);

		  tv_header = (TextView)findViewById(R.id.txtheader);
		  btn_back = (ImageView)findViewById(R.id.btnback);
		  btn_home = (ImageView)findViewById(R.id.btnhome);
		  String  headertext = getIntent().getStringExtra("activityname");
		  tv_header.setText(headertext);

		  btn_home.setOnClickListener(new OnClickListener() {
			  public void onClick(View v) {
				   Intent bhome = new Intent(SImpleWallpaper.this,MainActivity.class);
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

		  iv_share.setOnClickListener(new OnClickListener() {
			  public void onClick(View v) {
				   new Share().execute();
			  }
		  });

		  iv_download.setOnClickListener(new OnClickListener() {
			  public void onClick(View v) {
				   new Download().execute();
			  }
		  });

		  btn_setwallpaper.setOnClickListener(new OnClickListener() {
			  public void onClick(View v) {
				   // The URL of the page on screen is passed as the task's single argument and is
				   // read back there as url[0].
				   new BackgroundTask().execute(imgpatharray.get(GlobalPlayer.pagerposition-1));
			  }
		  });

		  webservice = new WebserviceCall();
		  // Runs once per onCreate, and it only appends to imgpatharray, which starts empty for
		  // each new activity instance.
		  new Loadwallpaperimage().execute();
	 }

	 class Loadwallpaperimage extends AsyncTask<String, String, String>{

		  @Override
		  protected void onPreExecute() {
			   super.onPreExecute();
			   pDialog = new ProgressDialog(SImpleWallpaper.this);
			   pDialog.setMessage("Please wait...");
			   pDialog.setIndeterminate(false);
			   pDialog.setCancelable(false);
			   pDialog.show();
		  }

		  @Override
		  protected String doInBackground(String... args) {

			 String imgpath="http://media.example/Upload/Download/File/Max";
			 // Network call made from doInBackground, so the UI thread is not blocked while the
			 // JSON list downloads.
			 jsonresponse = webservice.getActivitymainimage("GetfromdatabaseTable","TNS_DOWN");
			 Log.d("service",jsonresponse);
			 try {
				  JSONArray ja = new JSONArray(jsonresponse);

				  for(int i=0;i<ja.length();i++){
					   JSONObject jo = ja.getJSONObject(i);

					   String activitystring = jo.getString("CATA");

					   // Only rows whose CATA value is the string "5" become wallpapers; every
					   // other row is skipped.
					   if(activitystring.equals("5")){
					   // imgpath has no trailing slash, so IPATH is appended as is: an IPATH of
					   // "/a.jpg" gives .../File/Max/a.jpg.
					   imgpatharray.add(imgpath+jo.getString("IPATH"));
					   }
				  }
				  Log.d("imgurl",imgpatharray.toString());
			 } catch (JSONException e) {
				  // A parse error stops the loop, but URLs added before it stay in the list and
				  // are still shown.
				  e.printStackTrace();
			 }
			 return null;
		  }

		  @SuppressLint("SdCardPath") protected void onPostExecute(String file_url) {

			   if(pDialog.isShowing())
			   {
				    pDialog.dismiss();
			   }

			   // An empty list shows the no-wallpaper text and leaves the pager without an
			   // adapter.
			   if(imgpatharray.isEmpty()){
				   tv_nowallpaper.setVisibility(View.VISIBLE);
			   }else{
				   tv_nowallpaper.setVisibility(View.GONE);
					adapter = new ViewPagerAdapter(SImpleWallpaper.this,imgpatharray);
					wall_pager.setAdapter(adapter);
			   }
		  }
	 }

	 class Share extends AsyncTask<String, String, String> {
		  @Override
		  protected void onPreExecute() {
			   super.onPreExecute();
			   pDialog1 = new ProgressDialog(SImpleWallpaper.this);
			   pDialog1.setMessage("Please wait...");
			   pDialog1.setIndeterminate(false);
			   pDialog1.setCancelable(true);
			   pDialog1.show();
		  }

		  @Override
		  protected String doInBackground(String... params) {
			   try {
				    URL url = new URL(imgpatharray.get(GlobalPlayer.pagerposition-1));
				    URLConnection conexion = url.openConnection();
				    conexion.connect();
				    int lenghtOfFile = conexion.getContentLength();
				    Log.d("ANDRO_ASYNC", url + "");

				    // The folder is created on first use so that the FileOutputStream below has a
				    // parent directory to write into.
				    final File folder = new File(Environment.getExternalStorageDirectory(), "/Jalnelix");
				    if (!folder.exists()) {
				     folder.mkdirs();
				    }

				    // Output file.
				    String filepath = Environment.getExternalStorageDirectory() + "/Jalnelix/Jalnelix.png";

				    InputStream input = new BufferedInputStream(url.openStream());
				    OutputStream output = new FileOutputStream(filepath);

				    byte data[] = new byte[1024];
				    long total = 0;
				    int count;

				    while ((count = input.read(data)) != -1) {
				     total += count;
				     // Percent done from the bytes read so far: 512 of 2048 bytes gives
				     // (512*100)/2048 = 25. total is a long, so total*100 is computed in long
				     // arithmetic.
				     publishProgress("" + (int) ((total * 100) / lenghtOfFile));
				     output.write(data, 0, count);
				    }
				    output.flush();
				    output.close();
				    input.close();
			   } catch (Exception e) {
				    // Any exception, from the connection, the folder, the file or the copy loop,
				    // ends the task with this message instead of a null result.
				    return "Image could not be shared";
			   }
			   // A failure above is told by onPostExecute instead of opening the share chooser.
			   return null;
		  }
		  protected void onPostExecute(String result) {
			   pDialog1.dismiss();
			   if (result != null) {
				    Toast.makeText(SImpleWallpaper.this, result, Toast.LENGTH_LONG).show();
				    return;
			   }

			   Intent sharingIntent = new Intent();
			   sharingIntent.setAction(Intent.ACTION_SEND);
			   sharingIntent.setType("image/png");
			   // The chooser is given a fixed file URI, so each share reuses and overwrites the
			   // one Jalnelix.png.
			   sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/Jalnelix/Jalnelix.png"));
			   startActivity(Intent.createChooser(sharingIntent, "Share Image by..."));
		  }
	 }

	 private class BackgroundTask extends AsyncTask<String, Void, Bitmap>{
		  @Override
		  protected void onPreExecute() {
			   super.onPreExecute();
			   pDialog2 = new ProgressDialog(SImpleWallpaper.this);
			   pDialog2.setMessage("Please wait...");
			   pDialog2.setIndeterminate(false);
			   pDialog2.setCancelable(true);
			   pDialog2.show();
		  }

		  @Override
		  protected Bitmap doInBackground(String... url) {
			   // Runs DownloadImage off the UI thread; on any failure it returns null rather than
			   // throwing.
			   return DownloadImage(url[0]);
		  }

		  @Override
		  protected void onPostExecute(Bitmap bitmap) {
			   if(pDialog2.isShowing()){
				pDialog2.dismiss();
			   }
			   // The bitmap is null when the download failed or the response was not 200; the
			   // wallpaper then stays as it was.
			   bitmaptwo = bitmap;
			   if (bitmaptwo == null) {
				    return;
			   }
			   WallpaperManager wManager;
			   try {
				  wManager = WallpaperManager.getInstance(getApplicationContext());
				  // Replaces the system wallpaper with the decoded bitmap; an IOException here is
				  // only logged.
				  wManager.setBitmap(bitmaptwo);
			   }catch (IOException e) {
				    e.printStackTrace();
			   }
		  }
	 }
	 /**
	  * Opens the URL through OpenHttpConnection and decodes the stream to a Bitmap. An IOException
	  * shows its message as a toast and leaves the result null, which BackgroundTask then treats
	  * as no change.
	  */
	 private Bitmap DownloadImage(String  URL)
	 {
		  Bitmap bitmap = null;
		  InputStream in = null;
		  try {
			   in = OpenHttpConnection(URL);
			   bitmap = BitmapFactory.decodeStream(in);
			   if (in != null) {
				    in.close();
			   }
		  } catch (IOException e1) {
			   final String message = e1.getLocalizedMessage();
			   // Called from a background task, so the toast goes through the UI thread
			   runOnUiThread(new Runnable() {
				    public void run() {
					     Toast.makeText(SImpleWallpaper.this, message, Toast.LENGTH_LONG).show();
				    }
			   });
			   e1.printStackTrace();
		  }
		  return bitmap;
	 }
	 /**
	  * Opens a GET connection that follows redirects, and returns its body stream only for HTTP
	  * 200; any other response code returns null. A URL whose connection is not HTTP fails with
	  * "Not an HTTP connection", and any exception while connecting is rethrown as an IOException
	  * reading "Error connecting".
	  */
	 private InputStream OpenHttpConnection(String urlString) throws IOException
	 {
		  InputStream in = null;
		  int response = -1;

		  URL url = new URL(urlString);
		  URLConnection conn = url.openConnection();

		  if (!(conn instanceof HttpURLConnection))
			  throw new IOException("Not an HTTP connection");

		  try{
			   HttpURLConnection httpConn = (HttpURLConnection) conn;
			   httpConn.setAllowUserInteraction(false);
			   httpConn.setInstanceFollowRedirects(true);
			   httpConn.setRequestMethod("GET");
			   httpConn.connect();
			   response = httpConn.getResponseCode();
			   if (response == HttpURLConnection.HTTP_OK) {
				in = httpConn.getInputStream();
			   }
		  }
		  catch (Exception ex)
		  {
			throw new IOException("Error connecting");
		  }
		  return in;
	 }
	 class Download extends AsyncTask<String, String, String> {
		  @Override
		  protected void onPreExecute() {
			   super.onPreExecute();
			   pDialog = new ProgressDialog(SImpleWallpaper.this);
			   pDialog.setMessage("Please wait...");
			   pDialog.setIndeterminate(false);
			   pDialog.setCancelable(true);
			   pDialog.show();
		  }

		  @Override
		  protected String doInBackground(String... params) {
			   try {
				    URL url = new URL(imgpatharray.get(GlobalPlayer.pagerposition-1));
				    URLConnection conexion = url.openConnection();
				    conexion.connect();
				    int lenghtOfFile = conexion.getContentLength();
				    Log.d("ANDRO_ASYNC", url + "");

				    // Saved copies go under JalneLix, a different folder name from the Jalnelix
				    // one used by Share.
				    final File folder = new File(Environment.getExternalStorageDirectory(), "/JalneLix");
				    if (!folder.exists()) {
				     folder.mkdirs();
				    }
				    

				    // Output file, named after the last segment of the image URL.
				   String imageUrl = imgpatharray.get(GlobalPlayer.pagerposition-1);
				   // The file is named after the last path segment of the URL, so a URL ending in
				   // /x.png saves as JalneLix/x.png. The same name on two pages overwrites one
				   // file.
				   filepath = Environment.getExternalStorageDirectory() +"/JalneLix" +"/"+ imageUrl.substring(imageUrl.lastIndexOf('/') + 1);

				    InputStream input = new BufferedInputStream(url.openStream());
				    OutputStream output = new FileOutputStream(filepath);

				    byte data[] = new byte[1024];
				    long total = 0;
				    int count;

				    while ((count = input.read(data)) != -1) {
				     total += count;
				     // Same percentage as in Share: bytes read so far times 100, divided by the
				     // reported content length.
				     publishProgress("" + (int) ((total * 100) / lenghtOfFile));
				     output.write(data, 0, count);
				    }
				    output.flush();
				    output.close();
				    input.close();
			   } catch (Exception e) {
				    // Any exception in the block ends the task with this message, which
				    // onPostExecute shows in place of the path.
				    return "Image could not be downloaded";
			   }
			   return null;
		  }
		  protected void onPostExecute(String result) {
			  // Dismisses whichever dialog pDialog holds at this point, which is the one this task
			  // made unless another task has replaced it since.
			  pDialog.dismiss();
			  // A failed download is told instead of the saved path.
			  Toast.makeText(SImpleWallpaper.this, result != null ? result : filepath,Toast.LENGTH_LONG).show();
		  }
	 }
}
