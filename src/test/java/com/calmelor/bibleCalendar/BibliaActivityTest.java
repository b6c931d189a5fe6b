/*
 * Drives BibliaActivity under Robolectric through what the user sees: the opening screen, picking
 * a date from the field or the menu, switching the info page on and off, leaving with back or the
 * exit item, and holding a wake lock. Each test first calls otworz, which runs the activity
 * through its lifecycle and waits until the loading dialog closes, so the day's text is in place
 * before any assertion. Date picks go through the latest DatePickerDialog, with the main looper
 * idled before and after, so the dialog exists and the text update has run.
 */
package com.calmelor.bibleCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class BibliaActivityTest {

	private BibliaActivity activity;

	/**
	 * Stores the activity in the field that pole and wstecz read, so it must run before them; the
	 * controller is returned for tests that drive the lifecycle further.
	 */
	private ActivityController<BibliaActivity> otworz() throws InterruptedException {
		ActivityController<BibliaActivity> controller = Robolectric.buildActivity(BibliaActivity.class).setup();
		activity = controller.get();
		Start.czekajNaBaze();
		return controller;
	}

	private TextView pole(int id) {
		return activity.findViewById(id);
	}

	private void wybierzDate(int rok, int miesiac, int dzien) {
		// Idling first lets the click that opens the picker post its dialog before getLatestDialog
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based, so (2025, 2, 5) shows as 05/03/2025 in the date field, as the
		// test below checks.
		dialog.updateDate(rok, miesiac, dzien);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void wstecz() {
		// Only a key-down event is sent, and it goes straight to the activity's onKeyDown.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void opensOnTodaysDateAndText() throws Exception {
		otworz();
		Date dzis = new Date();
		assertEquals("Bible Calendar", pole(R.id.poleTytul).getText().toString());
		// The date field uses dd/MM/yyyy while the text names the day as d MMMM in English, so
		// both are formatted from the same current Date.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(dzis), pole(R.id.poleMenu).getText().toString());
		assertEquals("Text for " + new SimpleDateFormat("d MMMM", Locale.ENGLISH).format(dzis) + ".",
				pole(R.id.glownePoleTekstowe).getText().toString());
		// At this point the latest dialog is the loading one, and it must already be closed once
		// otworz returns.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void dateFromFieldAndMenuShowsThatDay() throws Exception {
		otworz();
		pole(R.id.poleMenu).performClick();
		wybierzDate(2025, 2, 5);
		assertEquals("05/03/2025", pole(R.id.poleMenu).getText().toString());
		assertEquals("Text for 5 March.", pole(R.id.glownePoleTekstowe).getText().toString());

		shadowOf(activity).clickMenuItem(R.id.menu_data);
		wybierzDate(2024, 1, 29);
		assertEquals("29/02/2024", pole(R.id.poleMenu).getText().toString());
		assertEquals("Text for 29 February.", pole(R.id.glownePoleTekstowe).getText().toString());

		// Setting the text directly, without the picker, also triggers the lookup; 31 February
		// matches no entry, so the "Wrong date" message is shown.
		pole(R.id.poleMenu).setText("31/02/2025");
		assertEquals("Wrong date", pole(R.id.glownePoleTekstowe).getText().toString());
	}

	@Test
	public void titleAndMenuToggleTheInfoPage() throws Exception {
		otworz();
		// The same CharSequence object is kept to show that closing the info page restores the
		// earlier text instead of rebuilding it.
		CharSequence dzien = pole(R.id.glownePoleTekstowe).getText();
		pole(R.id.poleTytul).performClick();
		assertEquals("< Bible Calendar", pole(R.id.poleTytul).getText().toString());
		assertEquals(Html.fromHtml(activity.getString(R.string.info)).toString(),
				pole(R.id.glownePoleTekstowe).getText().toString());
		// The info page is HTML with links, so the text view gets a LinkMovementMethod to make
		// them clickable.
		assertTrue(pole(R.id.glownePoleTekstowe).getMovementMethod() instanceof LinkMovementMethod);

		pole(R.id.poleTytul).performClick();
		assertEquals("Bible Calendar", pole(R.id.poleTytul).getText().toString());
		assertSame(dzien, pole(R.id.glownePoleTekstowe).getText());

		shadowOf(activity).clickMenuItem(R.id.menu_informacje);
		assertEquals("< Bible Calendar", pole(R.id.poleTytul).getText().toString());
		// Changing the date while the info page is open leaves that page and shows the new day's
		// text; clicking the title afterwards opens the info page again.
		pole(R.id.poleMenu).setText("05/03/2025");
		assertEquals("Bible Calendar", pole(R.id.poleTytul).getText().toString());
		assertEquals("Text for 5 March.", pole(R.id.glownePoleTekstowe).getText().toString());
		pole(R.id.poleTytul).performClick();
		assertEquals("< Bible Calendar", pole(R.id.poleTytul).getText().toString());
	}

	@Test
	public void backAndExitLeave() throws Exception {
		otworz();
		CharSequence dzien = pole(R.id.glownePoleTekstowe).getText();
		pole(R.id.poleTytul).performClick();
		// The first back press only closes the info page, and only the second one finishes the
		// activity.
		wstecz();
		assertFalse(activity.isFinishing());
		assertSame(dzien, pole(R.id.glownePoleTekstowe).getText());
		wstecz();
		assertTrue(activity.isFinishing());

		// A fresh activity replaces the finished one in the field before the exit menu item is
		// tried.
		otworz();
		shadowOf(activity).clickMenuItem(R.id.menu_zakoncz);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wakeLockHeldOnlyWhileShown() throws Exception {
		ActivityController<BibliaActivity> controller = otworz();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// The lock is released by the time the activity is stopped and held again after restart
		// and resume; after destroy it stays released.
		controller.pause().stop();
		assertFalse(lock.isHeld());
		controller.restart().resume();
		assertTrue(lock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(lock.isHeld());
	}
}
