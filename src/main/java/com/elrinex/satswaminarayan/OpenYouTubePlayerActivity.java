package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the YouTube video named by the intent's data, ytv://ID, on its watch page.
 */
public class OpenYouTubePlayerActivity extends Activity {
	WebView webView;
	VideoId videoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoId = new VideoId(getIntent().getDataString().substring("ytv://".length()));
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl("https://www.youtube.com/watch?v=" + videoId.getId());
	}
}
