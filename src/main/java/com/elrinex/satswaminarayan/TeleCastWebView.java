package com.elrinex.satswaminarayan;

/**
 * The live katha page: the Facebook page, as the home screen's btnfacebook names it.
 */
public class TeleCastWebView extends WebView1 {

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		getIntent().putExtra("URL", "https://www.facebook.com/example_page");
		super.onCreate(savedInstanceState);
	}
}
