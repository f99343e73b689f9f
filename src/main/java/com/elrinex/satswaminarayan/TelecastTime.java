/*
 * Shows the live telecast time, a button that opens TeleCastWebView, a banner ad and a recurring
 * interstitial ad. onCreate binds the header and buttons, starts the interstitial cycle and
 * launches Loadlivedatetime. That task fetches OPT_LIVE rows into Dateandtime, which onPostExecute
 * renders as HTML into tv_telecasttime. The interstitial listener, displayInterstitial, the timer
 * and onDestroy share interstitial and mCountDownTimer.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelecastTime extends Activity {
	AdView mAdView;
	private ImageView btn_back, btn_home;
	TextView tv_header, tv_telecasttime;
	Button btn_go_telecast;
	/**
	 * Created at field initialisation; unlike the video screens, there is no connectivity check
	 * here, so the fetch always runs.
	 */
	WebserviceCall webservice = new WebserviceCall();
	ProgressDialog pDialog;
	/**
	 * Dateandtime starts as "", so an "[]" response or a parse failure before the first row
	 * renders empty text.
	 */
	String jsonresponse, Dateandtime = "";
	AdRequest adRequest;
	private InterstitialAd interstitial;
	private CountDownTimer mCountDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telecasttime);

		btn_go_telecast = (Button) findViewById(R.id.btn_go_livekatha);
		tv_telecasttime = (TextView) findViewById(R.id.tv_telecasttime);

		// Adbanner initialize
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());

		tv_header = (TextView) findViewById(R.id.txtheader);
		btn_back = (ImageView) findViewById(R.id.btnback);
		btn_home = (ImageView) findViewById(R.id.btnhome);

		Intent ii = getIntent();

		String headertext = ii.getStringExtra("activityname");
		tv_header.setText(headertext);

		// ADmob
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("").build();
		// Each completed load shows the ad at once. Each show starts the timer, whose finish loads
		// again, so from the first load in onCreate the cycle repeats every five minutes.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
		// reloads the interstitial five minutes after it was shown
		mCountDownTimer = new CountDownTimer(300000, 50) {
			@Override
			public void onTick(long millisUnitFinished) {
			}
			@Override
			public void onFinish() {
				interstitial.loadAd(adRequest);
			}
		};
		// This first load starts the whole cycle; without it onAdLoaded never fires.
		interstitial.loadAd(adRequest);

		btn_go_telecast.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button's own label is ignored; the next screen always gets "Live Katha" as
				// its title extra.
				Intent intent = new Intent(TelecastTime.this, TeleCastWebView.class);
						intent.putExtra("activityname", "Live Katha");
						startActivity(intent);

			}
		});

		btn_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent bhome = new Intent(TelecastTime.this, MainActivity.class);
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
		// Started last, after every view is bound; there is no progress dialog for this task.
		new Loadlivedatetime().execute();
	}

	/** The interstitial cycle ends with this screen. */
	@Override
	protected void onDestroy() {
		mCountDownTimer.cancel();
		super.onDestroy();
	}

	public void displayInterstitial() {
		// The timer starts only after a successful show. A load that never completes fires no
		// onAdLoaded, so nothing starts the timer again.
		if (interstitial.isLoaded()) {
			interstitial.show();
			mCountDownTimer.start();
		}
	}

	class Loadlivedatetime extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... args) {

			jsonresponse = webservice.getActivitymainimage("GetfromdatabaseTable","OPT_LIVE");
			Log.d("service", jsonresponse);

			// Only the exact string "[]" skips parsing.
			if (!jsonresponse.equals("[]")) {
				try {
					JSONArray ja = new JSONArray(jsonresponse);

					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);

						// Each row overwrites the previous value, so with rows whose DETAIL is "A"
						// then "B", Dateandtime ends as "B".
						Dateandtime = jo.getString("DETAIL");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			
			// Html.fromHtml interprets any markup inside DETAIL, so the server text can carry
			// formatting such as line breaks.
			tv_telecasttime.setText(Html.fromHtml(Dateandtime));

		}
	}
}
