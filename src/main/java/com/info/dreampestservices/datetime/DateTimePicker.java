package com.info.dreampestservices.datetime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with a date and a time picker that hands the picked moment, to the minute, to its
 * listener when the user presses OK. Any day may be picked.
 */
public class DateTimePicker extends DialogFragment {

    public interface OnDateTimeSetListener {
        void DateTimeSet(Date date);
    }

    private String title;
    private Date initDate;
    private OnDateTimeSetListener listener;

    private static final String KEY_TITLE = "title";
    private static final String KEY_INIT_DATE = "initDate";

    void setUp(String title, Date initDate, OnDateTimeSetListener listener) {
        this.title = title;
        this.initDate = initDate;
        this.listener = listener;
    }

    /** The earliest moment the date picker offers, or 0 for none. */
    protected long getMinDate() {
        return 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        if (initDate != null) {
            outState.putLong(KEY_INIT_DATE, initDate.getTime());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (initDate == null && savedInstanceState != null && savedInstanceState.containsKey(KEY_INIT_DATE)) {
            title = savedInstanceState.getString(KEY_TITLE);
            initDate = new Date(savedInstanceState.getLong(KEY_INIT_DATE));
        }
        Context context = requireContext();
        Calendar c = Calendar.getInstance();
        c.setTime(initDate);

        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        if (getMinDate() > 0) {
            datePicker.setMinDate(getMinDate());
        }
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute());
                        if (listener != null) {
                            listener.DateTimeSet(picked.getTime());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
