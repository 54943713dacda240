package com.info.dreampestservices.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A picked date and time, in the text the server takes. */
public class DateTime {

    private final Date date;

    public DateTime(Date date) {
        this.date = date;
    }

    /** "yyyy-MM-dd HH:mm:ss", e.g. "2024-03-05 14:30:00": the date, a space, the 24-hour time. */
    public String getDateString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
