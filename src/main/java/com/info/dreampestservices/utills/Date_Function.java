package com.info.dreampestservices.utills;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Turns the date-time pickers' server text into the text the screens show and parse back. */
public class Date_Function {

    /**
     * "yyyy-MM-dd HH:mm:ss" (DateTime.getDateString) to "MM/dd/yyyy hh:mm a", e.g.
     * "2024-03-05 14:30:00" gives "03/05/2024 02:30 PM". Text in another form is returned as it is.
     */
    public static String getMMDDYYYY(String serverDateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverDateTime);
            return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(date);
        } catch (ParseException | NullPointerException e) {
            return serverDateTime;
        }
    }
}
