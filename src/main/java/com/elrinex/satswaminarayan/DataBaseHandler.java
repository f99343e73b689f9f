/*
 * SQLite helper for the imagedb database: the first open creates the contacts table with an
 * integer id key and an image blob.
 */
package com.elrinex.satswaminarayan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database holding the Contact table (id, image).
 */
public class DataBaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "imagedb";
	private static final String TABLE_CONTACTS = "contacts";

	public DataBaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_CONTACTS + "(id INTEGER PRIMARY KEY, image BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table with all stored images and rebuilds it empty; with the version
		// at 1 this runs only once the version constant is raised.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
		onCreate(db);
	}
}
