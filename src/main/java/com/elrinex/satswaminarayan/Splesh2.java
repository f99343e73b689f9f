/*
 * Shows the splash layout, then after a two-second pause on a background thread starts
 * MainActivity. The pause runs off the UI thread so the splash stays drawn meanwhile; the activity
 * never calls finish, so it stays on the back stack.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;

public class Splesh2 extends Activity {

	  ImageView iv_imagesplesh2;

	  SQLiteDatabase db;
	  Cursor mCursor;
	  byte[] blob;
	  DataBaseHandler dbhelper;

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   setContentView(R.layout.splash_screen);
		   dbhelper = new DataBaseHandler(this);

		   iv_imagesplesh2 = (ImageView)findViewById(R.id.iv_imagesplesh2);

		   Thread t = new Thread(new Runnable(){
			    public void run()
			    {
			     try {
			      Thread.sleep(2000);
			      Intent ii=new Intent(Splesh2.this,MainActivity.class);
			      startActivity(ii);

			     } catch (InterruptedException e) {
			      e.printStackTrace();
			     }
			    }
		     });
		   t.start();
	  }
}
