/*
 * Date picker dialog that writes the chosen day into the activity's date field as dd/mm/yyyy,
 * which the activity's watcher turns into a lookup; getCurrentDate gives the same format for the
 * day the fragment was created.
 */
package com.calmelor.bibleCalendar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public class Kalendarz extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {

	private TextView tekst;
	// get date's
	private final Calendar c = Calendar.getInstance();

	/**
	 * These are set once at construction, and onDateSet's parameters shadow them, so the picker
	 * always opens on the creation date.
	 */
	private int year = c.get(Calendar.YEAR);
	private int month = c.get(Calendar.MONTH);
	private int day = c.get(Calendar.DAY_OF_MONTH);

	// ladowanie kalendarza

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Create a new instance of DatePickerDialog and return it

		return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		tekst = getActivity().findViewById(R.id.poleMenu);
		String dzien = Integer.toString(day);
		// Calendar months are numbered from 0, so 0 becomes "1".
		String miesiac = Integer.toString(month + 1);
		String rok = Integer.toString(year);
		tekst.setText(formatujDate(dzien, miesiac, rok));
	}

	public String getCurrentDate() {

		// current date as text
		String dzien = Integer.toString(day);
		String miesiac = Integer.toString(month + 1);
		String rok = Integer.toString(year);

		return formatujDate(dzien, miesiac, rok);
	}

	private String formatujDate(String dzien, String miesiac, String rok) {

		// Pads single digits so the day-month prefix is always six characters: day 5, month 3
		// gives "05/03/".
		if (dzien.length() == 1) {
			dzien = "0" + dzien;
		}
		if (miesiac.length() == 1) {
			miesiac = "0" + miesiac;
		}

		return dzien + "/" + miesiac + "/" + rok;
	}

}
