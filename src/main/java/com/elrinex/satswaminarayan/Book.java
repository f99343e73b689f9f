/*
 * Shows a grid of books and opens a tapped book's URL in an external viewer through ACTION_VIEW.
 * onCreate checks connectivity through ConnectionDetector. When connected, it creates the
 * WebserviceCall and runs Loadbook; otherwise it shows a toast. Loadbook shows a non-cancelable
 * progress dialog before its background step and dismisses it afterwards. The click handler reads
 * bookurl by the tapped position.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.vk.jalnelix.adapter.Swamibookgridadapter;

import java.util.List;

public class Book extends Activity{


	GridView gridactivity;
	Swamibookgridadapter adapter;
	ProgressDialog pDialog;
	String jsonresponse,activitytag;
	TextView tv_headertext;
	ConnectionDetector cd;


	List<String> booktitle;
	List<String> bookurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audiolist);


		gridactivity = (GridView) findViewById(R.id.gridactivity);
		
		cd = new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) 
		{
			webservice = new WebserviceCall();
			new Loadbook().execute();
		} 
		else 
		{
			Toast.makeText(Book.this, "Check Internet Connection", Toast.LENGTH_LONG).show();
		}
		
		gridactivity.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes bookurl directly, so bookurl must be non-null and hold an entry
				// for every grid position.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bookurl.get(position)));
				startActivity(browserIntent);
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){

		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent ii = new Intent(Book.this, MainActivity.class);
			startActivity(ii);
		}

		return super.onKeyDown(keyCode, event);
	}

	WebserviceCall webservice;

	

	/**
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground, whose String
	 * result is handed to onPostExecute.
	 */
	class Loadbook extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Book.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// The isShowing check avoids dismissing a dialog that is no longer displayed.
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
		}
	}

}
