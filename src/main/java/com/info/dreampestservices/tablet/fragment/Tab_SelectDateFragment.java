/*
 * Shows a date picker dialog that opens on today's date and passes the chosen date to
 * populateSetDate.
 */
package com.info.dreampestservices.tablet.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class Tab_SelectDateFragment extends DialogFragment
    implements DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		// Create a new instance of DatePickerDialog and return it
		return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		 // DatePicker months are zero-based, so adding 1 gives a calendar month; March arrives as
		 // 2 and is passed on as 3.
		 populateSetDate(year, month+1, day);
	}

	public void populateSetDate(int year, int month, int day) {
	
	}
}
