package com.dravatix.TransForm.Mobile.SDK.Express;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class Base {
    
    /* static helper methods for working with dates */
    
    static Date dateFromStrings(String dateString, String timeString) {
        return dateFromStrings(dateString, timeString, null);
    }

    static Date dateFromStrings(String dateString, String timeString,
            String timeZoneString) {
        try {

            // Joins date, time and, when given, the six zone characters at index 3 to 8, then
            // parses them as one yyyyMMddHHmmssz value (yyyyMMddHHmmss in the default time zone
            // when no zone is given). A parse failure returns null.
            String dateTimeZoneString = dateString + timeString
                    + (timeZoneString == null ? "" : timeZoneString.substring(3, 9));

            DateFormat df = new SimpleDateFormat(timeZoneString == null
                    ? "yyyyMMddHHmmss" : "yyyyMMddHHmmssz");
            return df.parse(dateTimeZoneString);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    static String[] dateToStrings(Date dateTimeZone) {
        // Returns three strings split on '~': date, time and a numeric offset such as -0500, in
        // the default time zone.
        DateFormat df = new SimpleDateFormat("yyyyMMdd~HHmmss~Z");
        String dateTimeZoneString = df.format(dateTimeZone);
        String[] dateTime = dateTimeZoneString.split("~");
        return dateTime;
    }
}
