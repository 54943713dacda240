package com.info.dreampestservices.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Single date picker shown through the support fragment manager. It opens on the field's
 * MM/dd/yyyy date (today when empty), allows no earlier day than today, and writes the pick back
 * as MM/dd/yyyy.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    EditText edtDate;
    private int dateFieldId = View.NO_ID;

    public void setDatePickerFragment(EditText edtDate) {
        this.edtDate = edtDate;
    }

    private EditText dateField() {
        if (edtDate == null && dateFieldId != View.NO_ID && getActivity() != null) {
            View v = getActivity().findViewById(dateFieldId);
            if (v instanceof EditText) edtDate = (EditText) v;
        }
        return edtDate;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dateFieldId", edtDate != null ? edtDate.getId() : dateFieldId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        if (savedInstanceState != null) dateFieldId = savedInstanceState.getInt("dateFieldId", View.NO_ID);
        EditText field = dateField();
        try {
            if (field != null) c.setTime(new SimpleDateFormat("MM/dd/yyyy").parse(field.getText().toString()));
        } catch (ParseException e) {
            // An empty or unreadable field opens on today.
        }
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // A second less keeps today itself selectable.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        EditText field = dateField();
        if (field != null) field.setText(new SimpleDateFormat("MM/dd/yyyy").format(cal.getTime()));
    }
}
