/*
 * Prints the title, date and text fields of a freshly started BibliaActivity to standard output;
 * czekajNaBaze is shared with BibliaActivityTest as its wait for loading.
 */
package com.calmelor.bibleCalendar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as Android would, under Robolectric, and prints the opened screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Lets the loading thread finish and the main looper deliver its message. */
	static void czekajNaBaze() throws InterruptedException {
		// Polls every 10 ms while the latest dialog still shows, idling the main looper each time;
		// after 1000 rounds, about 10 seconds, it returns anyway and leaves any check to the
		// caller.
		for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception {
		// setup runs the activity through create, start and resume before the wait begins.
		BibliaActivity activity = Robolectric.buildActivity(BibliaActivity.class).setup().get();
		czekajNaBaze();
		System.out.println(((TextView) activity.findViewById(R.id.poleTytul)).getText());
		System.out.println(((TextView) activity.findViewById(R.id.poleMenu)).getText());
		System.out.println(((TextView) activity.findViewById(R.id.glownePoleTekstowe)).getText());
	}
}
