package com.calmelor.bibleCalendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt SQLite file assembled from raw resources instead of building tables in code.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// podstawowe informacje o bazie
	private static final int DATABASE_VERSION = 5;
	private static final String DATABASE_NAME = "baza";
	private static final String TABLE_DANE = "dane";
	private static final String ID = "_id";
	private static final String TEKST = "tekst";
	private static final String DATA = "data";

	/**
	 * checkDataBase, copyDataBase and deleteDatabase all work on this folder, so it must be the one
	 * SQLiteOpenHelper opens its file in, which the Context tells.
	 */
	private final String DATABASE_PATH;

	private final Context myContext;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		myContext = context;
		DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
	}

	// Pobieranie wiersza z kursora
	Dane getDaneFromDate(String data) {
		// Returns null when no row matches or anything else fails: on an empty cursor getString
		// throws and the catch closes the cursor.
		SQLiteDatabase db = this.getReadableDatabase();
		Dane dane;
		Cursor cursor = null;
		try {

			cursor = db.query(TABLE_DANE, new String[] { ID, TEKST,
					DATA }, DATA + "=?",
					new String[] { data }, null, null, null,
					null);
			if (cursor != null)
				cursor.moveToFirst();

			// Column indexes follow the projection above: 0 id, 1 text, 2 date.
			dane = new Dane(Integer.parseInt(cursor.getString(0)),
							cursor.getString(1),
							cursor.getString(2));

			cursor.close();

		} catch (Exception e) {
			if (cursor != null)
				cursor.close();
			dane = null;
		}

		return dane;

	}

	// usuwanie bazy danych
	public void deleteDatabase() {
		File file = new File(DATABASE_PATH, DATABASE_NAME);
		file.delete();
	}

	// wstawienie bazy danych
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		// The copy runs only when the file cannot be opened read-only.
		if (!dbExist) {
			// Creates the databases directory and an empty file first, then closes it, so
			// FileOutputStream can overwrite the path.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("database problem !!!");
			}
		} else {
			// onUpgrade replaces an older file under the connection it was opened with, so open and
			// close it here, before the first lookup, which then reads the new copy. From onCreate
			// the helper is still opening, so this throws and onCreate drops it.
			this.getReadableDatabase();
			this.close();
		}
	}

	// sprawdzanie bazy danych
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DATABASE_PATH + DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {

		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	// kopiowanie bazy danych
	private void copyDataBase() throws IOException {
		// baza1 to baza6 are appended in that order into one file; the order must not change.
		String outFileName = DATABASE_PATH + DATABASE_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		InputStream myInput = myContext.getResources().openRawResource(
				R.raw.baza1);
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myInput.close();
		myInput = myContext.getResources().openRawResource(R.raw.baza2);
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myInput.close();
		myInput = myContext.getResources().openRawResource(R.raw.baza3);
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myInput.close();
		myInput = myContext.getResources().openRawResource(R.raw.baza4);
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myInput.close();
		myInput = myContext.getResources().openRawResource(R.raw.baza5);
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myInput.close();
		myInput = myContext.getResources().openRawResource(R.raw.baza6);
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myInput.close();

		myOutput.flush();
		myOutput.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// Exceptions here are swallowed.
			this.createDataBase();
		} catch (Exception e) {

		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change deletes the file and copies the bundled one again; raising
		// DATABASE_VERSION ships new data.
		this.deleteDatabase();
		try {
			this.copyDataBase();
		} catch (IOException ioe) {
			throw new Error("database problem !!!");
		}
	}

}
