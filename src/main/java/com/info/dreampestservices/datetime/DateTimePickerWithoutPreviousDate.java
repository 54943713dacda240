package com.info.dreampestservices.datetime;

/** The date-time picker that offers no day before today. */
public class DateTimePickerWithoutPreviousDate extends DateTimePicker {

    public interface OnDateTimeSetListener extends DateTimePicker.OnDateTimeSetListener {
    }

    /** A second less keeps today itself selectable. */
    @Override
    protected long getMinDate() {
        return System.currentTimeMillis() - 1000;
    }
}
