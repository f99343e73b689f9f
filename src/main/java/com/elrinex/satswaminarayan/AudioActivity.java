/*
 * Lists the audio tracks of the category passed as "cata", plays them through the shared
 * GlobalPlayer player, and can save the current track to external storage. Loadaudio refills
 * GlobalPlayer.Audiourl and Audiotitle, and a list tap stores the chosen index, title and URL
 * before calling audioplay. audioplay registers the play, forward, back and seek listeners, and
 * initView installs a fresh player with this activity as its listener. Buttons prepare a source
 * asynchronously, onPrepared starts it, and a Handler updates the seek bar every second while
 * playback runs. A phone call stops and resets the player, and DownloadFile writes the current
 * track to a file while showing progress in a notification.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vk.jalnelix.adapter.AudioAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioActivity extends Activity implements
		MediaPlayer.OnCompletionListener,MediaPlayer.OnBufferingUpdateListener,MediaPlayer.OnPreparedListener  {

	private static final int NORMAL = 0;
	private static NotificationManager mNotificationManager;
	public static TextView tv_audiotitle;
	 /**
	  * Track length in milliseconds, set after preparation; it stays 0 until a track has been
	  * prepared and is the divisor in the seek-bar math.
	  */
	 private int mediaFileLengthInMilliseconds; 
	private ImageButton buttonPlayPause;
	private SeekBar seekBarProgress;
	ImageButton ib_forward,ib_backward;

	String activitytag;
	ConnectionDetector cd;
	String srno, audiourlinpager;

	String jsonresponse;

	TextView tv_header,tv_nodatafound;

	WebserviceCall webservice;

	ProgressDialog pDialog;

	ListView lv_audio;

	AudioAdapter adapter;

	ImageView btn_back, btn_home;

	Notification noti;
	AlertDialog alert;

	/**
	 * audiourl1 and title hold the selected track; the play handler and DownloadFile read them.
	 */
	public static String audiourl1,title,audurl;
	
	TelephonyManager mTelephonyMgr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audiolist);
		lv_audio = (ListView) findViewById(R.id.list);
		
		
		
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
		StrictMode.setThreadPolicy(policy);

		Intent ii = getIntent();

		// This is the SRNO forwarded by the category grid; Loadaudio compares it with each
		// record's TITLE field.
		srno = ii.getStringExtra("cata");

		// This player is used until audioplay runs. initView then replaces it with one that has
		// the completion, buffering and prepared listeners.
		GlobalPlayer.mediaPlayer = new MediaPlayer();
		
		tv_header = (TextView) findViewById(R.id.txtheader);

		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);
		
		tv_nodatafound = (TextView)findViewById(R.id.tv_nodatafound);
		
		 
		tv_audiotitle = (TextView)findViewById(R.id.audio_title);
		
	     mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	     		 
	     buttonPlayPause = (ImageButton) findViewById(R.id.ib_playpause);
		 seekBarProgress = (SeekBar) findViewById(R.id.audio_seek);
		 
		 ib_forward = (ImageButton)findViewById(R.id.ib_forward);
		 ib_backward = (ImageButton)findViewById(R.id.ib_backward);
	     
		String headertext = ii.getStringExtra("activityname");

		tv_header.setText(headertext);

		btn_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent bhome = new Intent(AudioActivity.this,
						MainActivity.class);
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
		
		mTelephonyMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	     // From here on, call-state changes reach mPhoneStateListener.
	     mTelephonyMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	     
		cd = new ConnectionDetector(getApplicationContext());

		if (cd.isConnectingToInternet()) {

			// As on the category screen, the webservice and the task exist only when a connection
			// is present.
			webservice = new WebserviceCall();
			new Loadaudio().execute();

		} else {
			Toast.makeText(AudioActivity.this, "Check Internet Connection",
					Toast.LENGTH_LONG).show();

		}
	}
	
	 /**
	  * Playback stops when a call rings or is answered. Nothing restarts it when the call ends; the
	  * player is reset, so play loads the track again.
	  */
	 private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
	        @Override
	        public void onCallStateChanged(int state, String incomingNumber) {
	            if(state == TelephonyManager.CALL_STATE_RINGING){
	            	GlobalPlayer.mediaPlayer.stop();
	            	GlobalPlayer.mediaPlayer.reset();
	            }else if(state == TelephonyManager.CALL_STATE_OFFHOOK){
	                //A call is established
	            	GlobalPlayer.mediaPlayer.stop();
	            	GlobalPlayer.mediaPlayer.reset();
	            }
	            super.onCallStateChanged(state, incomingNumber);
	        }
	    };
	   /**
	    * The Handler is created with the activity on the UI thread, so posted seek-bar updates run
	    * there and may touch views.
	    */
	   private final Handler handler = new Handler();
	  
	   
	   /**
	    * Runs on every list click and re-registers all button and seek listeners. Each call also
	    * releases the player and swaps in a fresh one through initView.
	    */
	   public void audioplay() {

			// title was set by the list tap just before this call.
			tv_audiotitle.setText(title);
	      
	      
	        
			 buttonPlayPause.setOnClickListener(new View.OnClickListener(){
			    	
			          public void onClick(View v) {

			    		  showNotification(v);
			    		  
			    		  
			    		    
			    			
			    			  // A new source is prepared off the UI thread and onPrepared starts it; the
			    			  // button waits until then (or until a failure ends in onCompletion). A
			    			  // player that already holds the track refuses setDataSource; that failure
			    			  // is only printed, and the duration and play/pause toggle run instead.
			    			  try{
			    		      GlobalPlayer.mediaPlayer.setDataSource(audiourl1);
			    		            
			    		            GlobalPlayer.mediaPlayer.prepareAsync();
			    		            buttonPlayPause.setEnabled(false);
			    		            return;
			    		        }catch(Exception e){
			    		            e.printStackTrace();
			    		        }
			    			  mediaFileLengthInMilliseconds = GlobalPlayer.mediaPlayer.getDuration();
			    		       if(!GlobalPlayer.mediaPlayer.isPlaying()){
			    		    	   GlobalPlayer.mediaPlayer.start();
			    		           buttonPlayPause.setImageResource(R.drawable.button_pause);
			    		       }else {
			    		    	   GlobalPlayer.mediaPlayer.pause();
			    		           buttonPlayPause.setImageResource(R.drawable.button_play);
			    		       }

			    		      
			    		                	   // When the toggle has just paused, this writes one
			    		                	   // final position and does not reschedule itself.
			    		                	   primarySeekBarProgressUpdater();
			    		   
			    		       
			    		        
			    }
			    });
			    
			 
		 	 ib_forward.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					GlobalPlayer.mediaPlayer.stop();
		    		   // reset returns the stopped player to idle, so the next source loads.
		    		   GlobalPlayer.mediaPlayer.reset();
		    		   GlobalPlayer.audioposition++;
		    		   // Stepping past the last item wraps to 0 before the notification reads the
		    		   // title. For example, with 3 items, position 2 becomes 3 and then 0.
		    		   if (GlobalPlayer.Audiourl.size() <= GlobalPlayer.audioposition) {
		    		    GlobalPlayer.audioposition = 0;
		    		   
		    		   } 
		    		   showNotification(v);
		    		   Mynotification mmnoti=new Mynotification(AudioActivity.this);
		    		   mmnoti.modifymytext();
		    		   
		    		   tv_audiotitle.setText(GlobalPlayer.Audiotitle.get(GlobalPlayer.audioposition));
		    		   // audiourl1 now points at the new position, so a later play press or
		    		   // download uses this track.
		    		   audiourl1 = GlobalPlayer.Audiourl.get(GlobalPlayer.audioposition);
		    		   
		    		   
		    		   try {

		    		    
		    		    GlobalPlayer.mediaPlayer.setDataSource(audiourl1);
		    		    
		    		    GlobalPlayer.mediaPlayer.prepareAsync();
		    		    buttonPlayPause.setEnabled(false);
		    		    return;

		    		   }catch (Exception e) {
		    		    e.printStackTrace();
		    		   }
		    		   
		    		  
		    		   // This path is reached only when setDataSource threw; it restarts whatever
		    		   // the player currently holds.
		    		   mediaFileLengthInMilliseconds = GlobalPlayer.mediaPlayer.getDuration();
		    		   GlobalPlayer.mediaPlayer.start();
		    		   buttonPlayPause.setImageResource(R.drawable.button_pause);
		    		   primarySeekBarProgressUpdater();
		    		  }
		    		 
				
			});
			 	
			 	
		ib_backward.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					GlobalPlayer.mediaPlayer.stop();
		    		   GlobalPlayer.mediaPlayer.reset();
		    		   GlobalPlayer.audioposition--;
		    		   if (GlobalPlayer.audioposition < 0) {
		    		   // Stepping back from index 0 wraps to the last item; with 3 items, -1
		    		   // becomes 2. Audiotitle and Audiourl are filled together, so they share one
		    		   // size.
		    		   GlobalPlayer.audioposition = GlobalPlayer.Audiotitle.size()-1;
		    		   
		    		   } 
		    		   showNotification(v);
		    		   Mynotification mmnoti=new Mynotification(AudioActivity.this);
		    		   mmnoti.modifymytext();
		    		   
		    		   tv_audiotitle.setText(GlobalPlayer.Audiotitle.get(GlobalPlayer.audioposition));
		    		  
		    		   audiourl1 = GlobalPlayer.Audiourl.get(GlobalPlayer.audioposition);
		    		   
		    		 
		    		   
		    		   try {
		    		    GlobalPlayer.mediaPlayer.setDataSource(audiourl1);
		    		    GlobalPlayer.mediaPlayer.prepareAsync();
		    		    buttonPlayPause.setEnabled(false);
		    		    return;

		    		   }catch (Exception e) {
		    		    e.printStackTrace();

		    		   }
		    		  
		    
		    		   mediaFileLengthInMilliseconds = GlobalPlayer.mediaPlayer.getDuration();
		    		   
	    		       GlobalPlayer.mediaPlayer.start();
		    		   buttonPlayPause.setImageResource(R.drawable.button_pause);
		    		   primarySeekBarProgressUpdater();	 
				}
			});
		 
			    seekBarProgress.setOnTouchListener(new View.OnTouchListener() {
		             public boolean onTouch(View v, MotionEvent event) {
		                 if (GlobalPlayer.mediaPlayer.isPlaying()) {
		                     SeekBar sb = (SeekBar) v;
		                     // The length is divided by 100 before multiplying, so the remainder
		                     // is lost: for 185000 ms each step is 1850, and progress 40 seeks to
		                     // 74000. Returning false lets the SeekBar still handle the touch and
		                     // move its thumb. No seek happens while paused.
		                     int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
		                     GlobalPlayer.mediaPlayer.seekTo(playPositionInMillisecconds);
		                 }
		                 return false;
		             }
		         });
			    
			    // initView runs last so the button starts enabled, with a fresh player that
			    // already has this activity's listeners.
			    initView();
			   
	}
		private void initView() {
		        
		        // A maximum of 99 matches the percentage that primarySeekBarProgressUpdater
		        // writes.
		        seekBarProgress.setMax(99); // 100% (0~99)
		        // The previous player is released, which ends any playback it had, before the new
		        // one replaces it.
		        GlobalPlayer.mediaPlayer.release();
		        GlobalPlayer.mediaPlayer = new MediaPlayer();
		        GlobalPlayer.mediaPlayer.setOnBufferingUpdateListener(this);
		        GlobalPlayer.mediaPlayer.setOnCompletionListener(this);
		        GlobalPlayer.mediaPlayer.setOnPreparedListener(this);
		        buttonPlayPause.setEnabled(true);

		       
		       
		    }
	
	   
		 private void primarySeekBarProgressUpdater() {
		        // Position divided by length in float, times 100, then truncated: 30000 of 185000
		        // ms gives 16.2, which becomes 16.
		        seekBarProgress.setProgress((int) (((float) GlobalPlayer.mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
		        if (GlobalPlayer.mediaPlayer.isPlaying()) {
		            Runnable seekbarupdate = new Runnable() {
		                public void run() {
		                	primarySeekBarProgressUpdater();
		                }
		            };
		            // The updater posts itself again one second later for as long as the player is
		            // playing; the chain ends on the first run that finds it stopped.
		            handler.postDelayed(seekbarupdate,1000);
		        }
		    }

		@Override
		public void onCompletion(MediaPlayer mp) {
		    // Reverting the icon and enabling the button lets the same track be played again.
		    buttonPlayPause.setImageResource(R.drawable.button_play);
		    buttonPlayPause.setEnabled(true);
		   
		}

		/** A prepared track starts playing, as the play, forward and back buttons ask. */
		@Override
		public void onPrepared(MediaPlayer mp) {
			mediaFileLengthInMilliseconds = mp.getDuration();
			mp.start();
			buttonPlayPause.setImageResource(R.drawable.button_pause);
			buttonPlayPause.setEnabled(true);
			primarySeekBarProgressUpdater();
		}

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			// percent runs from 0 to 100 and fills the secondary bar, whose maximum is 99.
			seekBarProgress.setSecondaryProgress(percent);
		}
		
		 /**
		  * The view argument is not used; each call builds a new Mynotification for this activity.
		  */
		 public void showNotification(View view) {
		    	
		    	new Mynotification(this);
		    	
			
		 }
		 
		 public void modifytextview(){
			 // Reads the title at the shared GlobalPlayer.audioposition, so that index must lie
			 // within Audiotitle.
			 Log.d("title",GlobalPlayer.Audiotitle.get(GlobalPlayer.audioposition));
			 tv_audiotitle.setText(GlobalPlayer.Audiotitle.get(GlobalPlayer.audioposition));
		 }
	  
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	// The dialog is dismissed first so it does not outlive the finishing activity;
	        	// back then opens AudioFirst rather than returning to the previous screen.
	        	if (pDialog != null && pDialog.isShowing())
	    			pDialog.dismiss();
	    		  
	        	Intent ii = new Intent(AudioActivity.this,AudioFirst.class);
	        	startActivity(ii);
	        	finish();
	          
	        }
	        return super.onKeyDown(keyCode, event);

	    }

	    /**
	     * Downloads audiourl1 into JalneLix/AudioKatha on external storage, using title as the
	     * file name. Progress is reported through a notification.
	     */
	    public class DownloadFile extends AsyncTask<String, String, String> {

	    	NotificationManager notificationManager;
		    Notification notification;
		    CharSequence tickerText;
		    CharSequence contentTitle;
		    CharSequence contentText;
		    /**
		     * One id is used for every notify call, so each progress update replaces the same
		     * notification.
		     */
		    int HELLO_ID =1;
		    File file;
		    PendingIntent contentIntent;
		    int icon;
		    long time;
		    Context context;

		
		/**
		 * onProgressUpdate uses notification, notificationManager, context and contentIntent,
		 * which are set only here, so this must run before the first progress update.
		 */
		public void downloadNotification(){
			String ns = Context.NOTIFICATION_SERVICE;
		    notificationManager = (NotificationManager) getSystemService(ns);

		    icon = R.drawable.ic_launcher;
		    tickerText = "Downloading...";
		    time = System.currentTimeMillis();

		    notification = new Notification(icon, tickerText, time);

		        context = getApplicationContext();
		    contentTitle = "Your download is in progress";
		    contentText = "0% complete";
		       Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
		       notificationIntent.setType("audio/*");
		     contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		    notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		    notificationManager.notify(HELLO_ID, notification);
		}
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		    }

		    @Override
		    protected String doInBackground(String... Urls) {
		        try
		        {
		            // The source is the audiourl1 field read when the task runs; the Urls
		            // arguments are not used.
		            URL url = new URL(audiourl1);
		            URLConnection connection = url.openConnection();
		            connection.connect();
		            // getContentLength returns -1 when the server sends no length.
		            int fileLength = connection.getContentLength();

		            File folder = new File(Environment.getExternalStorageDirectory(), "/JalneLix/AudioKatha");
		            if (!folder.exists())
		            {
		                folder.mkdirs();
		            }
		            File outFile = new File(folder, title + ".mp3");
		            String folderPath = folder.getCanonicalPath();
		            // Rejects a title that resolves outside the folder. For example, "../x"
		            // becomes .../JalneLix/x.mp3, which lacks the folder prefix, so an
		            // IOException is thrown.
		            if (!outFile.getCanonicalPath().startsWith(folderPath + File.separator))
		            {
		                throw new IOException("Invalid file name: " + title);
		            }
		            // download the file
		            InputStream input = new BufferedInputStream(url.openStream());
		            OutputStream output = new FileOutputStream(outFile);

		            byte data[] = new byte[1024];
		            long total = 0;
		            int count;

		            // Each read copies up to 1024 bytes, and progress is published once per chunk:
		            // 512000 of 2048000 bytes gives 25.
		            while ((count = input.read(data)) != -1)
		            {
		                total += count;
		                // publishing the progress....
		                publishProgress("" + (int) ((total * 100) / fileLength));
		                output.write(data, 0, count);
		            }

		            output.flush();
		            output.close();
		            input.close();
		        } catch (Exception e)
		        {
		        	// Any failure, including the invalid-name IOException, is only printed, and
		        	// the task returns null either way.
		        	e.printStackTrace();
		        }
		        return null;
		    }

		    @Override
		    public void onProgressUpdate(String... progress) {
		       // The percentage travels as a string from publishProgress and is parsed back here
		       // to build the text.
		       contentText = Integer.parseInt(progress[0]) + "% complete";
		       notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		       notificationManager.notify(HELLO_ID, notification);
		       super.onProgressUpdate(progress);
		    }

		}


	class Loadaudio extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is modal until onPostExecute dismisses it.
			pDialog = new ProgressDialog(AudioActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... args) {

			String audiopath = "http://media.example/Upload/Download/File/";

			jsonresponse = webservice.getaudio("GetfromdatabaseTable",
					"TNS_DOWN");

			Log.d("ser", jsonresponse);
			// Both GlobalPlayer lists are replaced before parsing, so the previous category's
			// tracks are dropped; the adapter and the forward and back buttons all read these same
			// lists.
			GlobalPlayer.Audiourl = new ArrayList<String>();
			GlobalPlayer.Audiotitle = new ArrayList<String>();
			List<String> jsonValues = new ArrayList<String>();

			try {
				if (!jsonresponse.equals("[]")) {
					JSONArray ja = new JSONArray(jsonresponse);

					for (int i = 0; i < ja.length(); i++) {
						jsonValues.add(ja.getString(i));
					}

					// The same text sort as the category grid is used, but without the reverse, so
					// the tracks stay in ascending text order.
					Collections.sort(jsonValues);
					JSONArray sortedJsonArray = new JSONArray(
							jsonValues.toString());

					for (int i = 0; i < sortedJsonArray.length(); i++) {

						JSONObject jo = sortedJsonArray.getJSONObject(i);

						String cata = jo.getString("TITLE");

						// A record is kept when its TITLE equals the SRNO passed in; FNAME
						// supplies the name shown, and IPATH is appended to the base path to form
						// the URL.
						if (cata.equals(srno)) {
							GlobalPlayer.Audiourl.add(audiopath
									+ jo.getString("IPATH"));
							GlobalPlayer.Audiotitle.add(jo.getString("FNAME"));

							
						}
					}
					
					 Log.d("url", GlobalPlayer.Audiourl.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {

			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			
			// The two GlobalPlayer lists are filled together, so checking one is enough.
			if(GlobalPlayer.Audiourl.isEmpty()){
				tv_nodatafound.setVisibility(View.VISIBLE);
			}else{
			
		     adapter = new AudioAdapter(AudioActivity.this, GlobalPlayer.Audiotitle);

			lv_audio.setAdapter(adapter);
			lv_audio.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
                {
                	// The tapped position becomes the shared index that forward, back and
                	// modifytextview step from.
                	GlobalPlayer.audioposition = position;
                	
                	title = GlobalPlayer.Audiotitle.get(position);
                	audiourl1 = GlobalPlayer.Audiourl.get(position);
                	
                	Log.d("audio", audiourl1);
                	
                	// The current track is stopped before audioplay releases and replaces the
                	// player.
                	GlobalPlayer.mediaPlayer.stop();
                	
                	Log.d("aud", audiourl1);
                	
                	showNotification(view);
                	
    		        
      				audioplay();
                
                }
    	});
		}

	}
	
  }
}
