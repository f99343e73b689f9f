/*
 * Loads the page named by the URL extra in the layout's WebView with JavaScript on; back finishes,
 * and home starts MainActivity and finishes. TeleCastWebView reuses it by writing URL into the
 * intent before this onCreate reads it.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows the page of the "URL" extra under the header, whose text is the "activityname" extra;
 * links open inside it.
 */
public class WebView1 extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview1);

		TextView tv_header = (TextView) findViewById(R.id.txtheader);
		tv_header.setText(getIntent().getStringExtra("activityname"));

		findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.btnhome).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent bhome = new Intent(WebView1.this, MainActivity.class);
				startActivity(bhome);
				finish();
			}
		});

		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		// Without a WebViewClient, following a link would hand the URL to an outside browser app.
		webView.setWebViewClient(new WebViewClient());
		// The extra is read once, during onCreate.
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}
}
