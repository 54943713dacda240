package com.info.dreampestservices.datetime;

import androidx.fragment.app.FragmentManager;

import java.util.Date;

public class SimpleDateTimePickerWithPreviousDate {

    public static SimpleDateTimePicker make(String title, Date initDate, DateTimePickerWithPreviousDate.OnDateTimeSetListener listener, FragmentManager fragmentManager) {
        return new SimpleDateTimePicker(new DateTimePickerWithPreviousDate(), title, initDate, listener, fragmentManager);
    }
}
