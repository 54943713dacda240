package com.info.dreampestservices.datetime;

import androidx.fragment.app.FragmentManager;

import java.util.Date;

public class SimpleDateTimePickerWithoutPreviousDate {

    public static SimpleDateTimePicker make(String title, Date initDate, DateTimePickerWithoutPreviousDate.OnDateTimeSetListener listener, FragmentManager fragmentManager) {
        return new SimpleDateTimePicker(new DateTimePickerWithoutPreviousDate(), title, initDate, listener, fragmentManager);
    }
}
