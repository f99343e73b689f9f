/*
 * Lists audio titles in rows and saves the matching audio file to external storage when a row's
 * download icon is tapped. getView labels each row from the list passed to the constructor. The
 * click handler reads the URL and title at the same position from GlobalPlayer.Audiourl and
 * GlobalPlayer.Audiotitle, so those lists must line up with the adapter's list. Each DownloadFile
 * copies the URL and title when it is created, posts a notification in onPreExecute, streams the
 * file on a background thread, reports the percentage through onProgressUpdate, and rewrites the
 * notification in onPostExecute only when the download fails.
 */
package com.vk.jalnelix.adapter;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinex.satswaminarayan.GlobalPlayer;
import com.elrinex.satswaminarayan.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends BaseAdapter {

	Activity activity;
	LayoutInflater inflater;
	/**
	 * Row labels. The constructor replaces this empty list with the caller's list and keeps it by
	 * reference, so later changes to that list change the row count.
	 */
	List<String> text =new ArrayList<String>();
	
	public AudioAdapter(Activity a,List<String> t){
		activity=a;
		 text=t;
	}
	@Override
	public int getCount() {
		return text.size();
	}

	@Override
	public Object getItem(int position) {
		return text.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * The row click sets these just before starting a DownloadFile, which keeps its own copies, so
	 * a later click changes no earlier download.
	 */
	String audiourl1,title;
	
	int positi;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		
		// A new row is inflated on every call, and convertView is not reused, so each row gets its
		// own click listener bound to its own position.
		inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View vi=inflater.inflate(R.layout.audioadapter, null);
		
		TextView	tv_activitytext=(TextView)vi.findViewById(R.id.tv_activitygridtext);
		
		ImageView iv_audiodownload = (ImageView)vi.findViewById(R.id.btn_audiodownload);
		
		iv_audiodownload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// position is captured as final from getView, so the click reads this row's
				// entries; a position past the end of either GlobalPlayer list throws here.
				audiourl1 = GlobalPlayer.Audiourl.get(position);
				title= GlobalPlayer.Audiotitle.get(position);
				// Field initializers run when the task is constructed, so the two assignments
				// above must come before new DownloadFile() for the task to copy this row's
				// values.
				new DownloadFile().execute();
				
			}
		});
		
		tv_activitytext.setText(text.get(position));
		return vi;
	}
	
	
	public class DownloadFile extends AsyncTask<String, String, String>{
		/**
		 * doInBackground takes its URL and file name from these copies, not from its arguments, so
		 * a later click that overwrites the adapter's fields does not affect a running download.
		 */
		final String audiourl1 = AudioAdapter.this.audiourl1, title = AudioAdapter.this.title;

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so the notification fields
			// are set before onProgressUpdate or onPostExecute reads them.
			downloadNotification();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... Urls) {
			InputStream input = null;
			OutputStream output = null;
			File outFile = null;
			try {
				URL url = new URL(audiourl1);
				URLConnection conn = url.openConnection();
				conn.connect();
				// getting file length
				int lenghtOfFile = conn.getContentLength();
				// The target folder is <external storage>/JalneLix/AudioKatha. mkdirs also
				// creates JalneLix when it is absent.
				File file = new File(
						Environment.getExternalStorageDirectory(),
						"/JalneLix/AudioKatha");
				if (!file.exists()) {
					file.mkdirs();
				}

				outFile = new File(file, title + ".mp3");
				// Canonical paths resolve ".." and separators, so a title such as "../x" would
				// resolve outside AudioKatha; such a title is rejected before any file is opened.
				if (!outFile.getCanonicalPath().startsWith(
						file.getCanonicalPath() + File.separator)) {
					throw new IOException("Invalid file name: " + title);
				}

				// openStream opens a second connection to the same URL for the bytes; the
				// connection opened above only supplies the content length.
				input = new BufferedInputStream(
						url.openStream());

				// Output stream to write file
				output = new FileOutputStream(outFile);

				byte data[] = new byte[1024];

				long total = 0;

				int count;
				while ((count = input.read(data)) != -1) {
					// With a length of 2048 bytes, the first 1024-byte read makes total 1024, and
					// the progress sent is 1024*100/2048 = 50. Because total is a long, total*100
					// does not overflow for large files.
					total += count;
					// publishing the progress....
					// After this onProgressUpdate will be called
					// A server that gives no length (-1) gets no percentage.
					if (lenghtOfFile > 0)
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					output.write(data, 0, count);
				}

				// flushing output
				output.flush();

				// closing streams
				output.close();
				input.close();
			}
			catch (Exception e) {
				// Any failure, including a rejected file name, is printed and shown in the
				// notification; a partly written file is closed and removed.
				e.printStackTrace();
				try {
					if (input != null)
						input.close();
					// output is non-null only after the FileOutputStream was created, and outFile
					// is set by then, so the file is deleted only when it may hold partial data.
					if (output != null) {
						output.close();
						outFile.delete();
					}
				} catch (IOException ignored) {
				}
				// A non-null result is the text that onPostExecute shows. The null returned after
				// a successful copy leaves the notification as it is.
				return "Download failed";
			}

			return null;
		}

		@Override
		protected void onPostExecute(String failure) {
			// Only a failure rewrites the notification, reusing the title and intent built in
			// downloadNotification; after a success, the notification keeps its last percentage
			// text.
			if (failure != null) {
				notification1.setLatestEventInfo(activity, contentTitle, failure, contentIntent);
				notificationManager1.notify(HELLO_ID, notification1);
			}
		}
		
    	PendingIntent contentIntent;
    	File file;
    	CharSequence contentTitle;
    	CharSequence contentText;
    	int icon;
    	CharSequence tickerText;
    	long time;
    	Notification notification1;
    	NotificationManager notificationManager1;
    	/**
    	 * Every notify call uses this same id, so each update replaces the one notification
    	 * instead of adding a new one.
    	 */
    	int HELLO_ID = 15292;
    	
    	
    	public void downloadNotification(){
    		String ns = Activity.NOTIFICATION_SERVICE;
    		notificationManager1 = (NotificationManager) activity.getSystemService(ns);
    		icon = R.drawable.ic_launcher;
    		tickerText = "Downloading...";
    		time = System.currentTimeMillis();

    		notification1 = new Notification(icon, tickerText, time);
        
    		contentTitle = title+" is Download";
    		contentText = "0% complete";
    	
    		Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
    		notificationIntent.setType("audio/*");
        	contentIntent = PendingIntent.getActivity(activity, 0,
							notificationIntent, 0);

    		notification1.setLatestEventInfo(activity,contentTitle,contentText,contentIntent);
        
    		notificationManager1.notify(HELLO_ID, notification1);
    	}
		
		/**
		 * Updating download notification
		 */
		@Override
		public void onProgressUpdate(String... progress) {
			// setting progress percentage
			contentText = Integer.parseInt(progress[0]) + "% complete";
			// Each published value is parsed back to an int, so "50" becomes "50% complete".
			// Re-posting under the same id updates the existing notification.
			notification1.setLatestEventInfo(activity, contentTitle,
					contentText, contentIntent);
			notificationManager1.notify(HELLO_ID, notification1);
			super.onProgressUpdate(progress);
		}

	}
	
}
