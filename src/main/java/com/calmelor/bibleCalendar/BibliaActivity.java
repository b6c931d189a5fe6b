/*
 * Shows the passage stored for a chosen day and month. onCreate fills the date field from
 * Kalendarz and keys the lookup on its first six characters. ladujDane prepares the database on a
 * background thread, which then messages a main-thread Handler to load the text. A date picked in
 * Kalendarz is written into the date field, and its TextWatcher repeats the lookup. The title tap,
 * the menu and the back key switch between the passage and an HTML info page, judging the mode by
 * whether the text view still holds bibliaText.
 */
package com.calmelor.bibleCalendar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;

public class BibliaActivity extends FragmentActivity {

	protected PowerManager.WakeLock mWakeLock;
	Context context;

	private static final String NAZWA = "Bible Calendar";
	private static final String NAZWA_LT = "< Bible Calendar";
	private Handler mLoadDBHandler;
	private Kalendarz kalendarz;
	private TextView textPole;
	/**
	 * The passage text last loaded, or "Wrong date" when the lookup failed; the two display modes
	 * are told apart by comparing the view's text against this string.
	 */
	private String bibliaText;
	private String infoText;
	private TextView dataPole;
	private TextView tytulPole;
	private String data;
	private Dane dane;
	private DatabaseHandler db;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.biblia_activity);

		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Held only while the screen is shown: onPause releases it and onResume takes it again; not
		// counted, so onDestroy's release after onPause does nothing.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Tag");
		mWakeLock.setReferenceCounted(false);
		mWakeLock.acquire();

		kalendarz = new Kalendarz();

		dataPole = findViewById(R.id.poleMenu);
		tytulPole = findViewById(R.id.poleTytul);
		textPole = findViewById(R.id.glownePoleTekstowe);

		tytulPole.setText(NAZWA);
		dataPole.setText(kalendarz.getCurrentDate());

		data = dataPole.getText().toString();
		// Kalendarz formats dates as dd/mm/yyyy, so the first six characters form the day-month
		// key with both slashes: day 5 of month 3 gives "05/03/", the same key for every year.
		data = data.substring(0, 6);

		db = new DatabaseHandler(this);
		ladujDane();

		tytulPole.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This compares references, so it is true only while the view holds the very
				// string last assigned, which means passage mode; a tap then opens the info page,
				// and otherwise it returns to the passage.
				if (textPole.getText() == bibliaText) {
					showInfoText();
				} else {
					showBibliaText();
				}
			}
		});

		dataPole.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePickerDialog();
			}
		});

		dataPole.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Any date change leaves info mode: the title is reset and links are switched off,
				// so the text view keeps bibliaText itself for the == checks.
				tytulPole.setText(NAZWA);
				textPole.setMovementMethod(null);
				try {
					data = dataPole.getText().toString();
					data = data.substring(0, 6);
					dane = db.getDaneFromDate(data);
					db.close();
					bibliaText = dane.getTekst();
				} catch (Exception e) {
					// Reached when getDaneFromDate found no row and returned null, so getTekst
					// throws, or when the field text is shorter than six characters.
					bibliaText = "Wrong date";
				}
				textPole.setText(bibliaText);

				// znajdz polozenie tekstu
				int y = textPole.getLayout().getLineTop(0);
				ScrollView suwak = findViewById(R.id.suwak);
				suwak.scrollTo(0, y);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// przypisanie do zmiennej ID wybranego elementu
		int id = item.getItemId();
		switch (id) {
		case R.id.menu_data:
			showDatePickerDialog();
			break;
		case R.id.menu_informacje:
			showInfoText();
			break;
		case R.id.menu_zakoncz:
			finish();
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			textPole.setMovementMethod(null);
			// Back leaves the app only from passage mode; from the info page it first returns to
			// the passage.
			if (textPole.getText() == bibliaText) {
				finish();
			} else {
				showBibliaText();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void ladujDane() {
		// The Handler is created here on the UI thread, so handleMessage runs there and may touch
		// views; it must be assigned before the loader thread starts, since that thread sends to
		// it.
		mLoadDBHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				progressDialog.dismiss();

				dane = db.getDaneFromDate(data);
				db.close();
				// getDaneFromDate returns null when no row matches, so a missing day surfaces here
				// as an exception on dane and shows "Wrong date".
				try {
					bibliaText = dane.getTekst();
					textPole.setText(bibliaText);
				} catch (Exception e) {
					System.out.println("@@@ " + e);
					bibliaText = "Wrong date";
					textPole.setText(bibliaText);
				}

			}
		};

		// baza jest przygotowywana w osobnym watku
		progressDialog = ProgressDialog.show(this, "", "loading...");

		// createDataBase copies the bundled database on the first run, which can be slow, so it
		// runs off the UI thread while the progress dialog is shown.
		Thread t = new Thread(new LoadDBThread());
		t.start();

	}

	public void showBibliaText() {
		textPole.setMovementMethod(null); // uniemozliwia kliknac w link
		tytulPole.setText(NAZWA);
		textPole.setText(bibliaText);
	}

	public void showInfoText() {
		infoText = getResources().getString(R.string.info);
		textPole.setText(Html.fromHtml(infoText));
		textPole.setMovementMethod(LinkMovementMethod.getInstance());
		tytulPole.setText(NAZWA_LT);
	}

	public void showDatePickerDialog() {
		kalendarz.show(getSupportFragmentManager(), "datePicker");
	}

	private class LoadDBThread implements Runnable {
		public void run() {
			try {
				db.createDataBase();
			} catch (IOException ioe) {
				throw new Error("can't create database");
			}
			// The message is sent only once createDataBase has returned, so the handler's first
			// lookup runs after the copy is complete.
			mLoadDBHandler.sendEmptyMessage(0);
		}
	}

	protected Context getActivity() {
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		mWakeLock.acquire();
	}

	@Override
	public void onPause() {
		mWakeLock.release();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		this.mWakeLock.release();
		super.onDestroy();
	}

}
