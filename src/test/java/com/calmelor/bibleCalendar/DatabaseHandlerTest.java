/*
 * Checks DatabaseHandler against the bundled database: lookups use a "dd/MM/" key without a year,
 * and an older file already at the database path is replaced by createDataBase.
 */
package com.calmelor.bibleCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void keyWithNoRowGivesNull() throws Exception {
		DatabaseHandler db = new DatabaseHandler(context);
		db.createDataBase();
		// 29/02/ has an entry, while 31/02/ has none and getDaneFromDate returns null for it.
		assertEquals("Text for 29 February.", db.getDaneFromDate("29/02/").getTekst());
		assertNull(db.getDaneFromDate("31/02/"));
	}

	@Test
	public void olderVersionIsReplacedByBundledDatabase() throws Exception {
		File plik = context.getDatabasePath("baza");
		plik.getParentFile().mkdirs();
		// Builds a version 4 database named baza with a different text for 01/01/, so the
		// assertion below shows that the bundled copy replaced it.
		SQLiteDatabase stara = SQLiteDatabase.openOrCreateDatabase(plik, null);
		stara.execSQL("CREATE TABLE dane (_id INTEGER PRIMARY KEY, tekst TEXT, data TEXT)");
		stara.execSQL("INSERT INTO dane VALUES (1, 'old', '01/01/')");
		stara.setVersion(4);
		stara.close();

		DatabaseHandler db = new DatabaseHandler(context);
		db.createDataBase();
		assertEquals("Text for 1 January.", db.getDaneFromDate("01/01/").getTekst());
	}
}
