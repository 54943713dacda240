package com.info.dreampestservices.datetime;

/** The date-time picker where earlier days may be picked too. */
public class DateTimePickerWithPreviousDate extends DateTimePicker {

    public interface OnDateTimeSetListener extends DateTimePicker.OnDateTimeSetListener {
    }
}
