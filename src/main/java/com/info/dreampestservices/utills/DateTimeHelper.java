package com.info.dreampestservices.utills;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeHelper {

    /** The English day name, as the company business hours name their WeekDays: "Monday". */
    public static String getDateOfWeek(Date date) {
        return new SimpleDateFormat("EEEE", Locale.US).format(date);
    }
}
