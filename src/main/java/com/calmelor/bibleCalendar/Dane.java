package com.calmelor.bibleCalendar;

// plik obslugujacy dane z bazy danych
public class Dane {

	/**
	 * One row of the dane table: id, the day's text and the date key it is looked up by.
	 */
	int _id;
	String _tekst;
	String _data;

	// pusty konstruktor
	public Dane() {

	}

	// konstruktor ze wszystkimi danymi
	public Dane(int id, String tekst, String data) {
		this._id = id;
		this._tekst = tekst;
		this._data = data;
	}

	// konstruktor bez id
	public Dane(String tekst, String data) {
		this._tekst = tekst;
		this._data = data;
	}

	// pobranie danych id
	public int getID() {
		return this._id;
	}

	// ustawienie danych id
	public void setID(int id) {
		this._id = id;
	}

	// pobranie danych tekst
	public String getTekst() {
		return this._tekst;
	}

	// ustawienie danych tekst
	public void setTekst(String tekst) {
		this._tekst = tekst;
	}

	// pobranie danych date
	public String getData() {
		return this._data;
	}

	// ustawienie danych date
	public void setData(String data) {
		this._data = data;
	}

}
