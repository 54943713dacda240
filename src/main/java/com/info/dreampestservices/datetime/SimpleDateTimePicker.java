package com.info.dreampestservices.datetime;

import androidx.fragment.app.FragmentManager;

import java.util.Date;

/** Builds a date-time picker dialog and shows it on the given fragment manager. */
public class SimpleDateTimePicker {

    private final DateTimePicker picker;
    private final FragmentManager fragmentManager;

    SimpleDateTimePicker(DateTimePicker picker, String title, Date initDate, DateTimePicker.OnDateTimeSetListener listener, FragmentManager fragmentManager) {
        picker.setUp(title, initDate, listener);
        this.picker = picker;
        this.fragmentManager = fragmentManager;
    }

    public static SimpleDateTimePicker make(String title, Date initDate, DateTimePicker.OnDateTimeSetListener listener, FragmentManager fragmentManager) {
        return new SimpleDateTimePicker(new DateTimePicker(), title, initDate, listener, fragmentManager);
    }

    public void show() {
        picker.show(fragmentManager, "DateTimePicker");
    }
}
