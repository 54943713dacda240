package com.info.dreampestservices.utills;

import android.util.Log;

/** The app's error-level log line. A null message is logged as "null". */
public class LoggerUtil {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
