/*
 * Stores and reads boolean flags in one private SharedPreferences file named by
 * LEAD_NOW_STATUS_FILE, keyed by names such as the status constants below. The setter writes a
 * flag, and the getters read it back either as the raw boolean or as a view visibility code. The
 * getters differ only in the default used for a missing key: the plain variants assume true, the
 * "First" variants assume false.
 */
package com.info.dreampestservices.leadNow.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferenceLeadNow {

    public static String USER_ID="userId";
    public static String LEAD_NOW_STATUS_FILE="lead_status_file";
    public static String NEWLEAD = "NewLead";
    public static String PENDING = "Pending";
    public static String FIRST_ATTEMPT = "First_Attempt";
    public static String SECOND_ATTEMPT = "Second_Attempt";
    public static String SCHEDULED = "Scheduled";
    public static String NOTINTERESTED = "NotInterested";
    public static String INVALID = "Invalid";
    public static String NOT_REACHED = "Not_Reached";
    public static String TOTALOPEN = "TotalOpen";
    public static String TOTALCOMPLETE = "TotalComplete";
    public static String TOTALLEAD = "TotalLead";

    /*
     *
     * Set Preference
     * */

    public static void setPreferences(boolean value, String name, Context context) {
        // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, and its success result is
        // ignored.
        SharedPreferences.Editor editor = context.getSharedPreferences(LEAD_NOW_STATUS_FILE,0).edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    /*
     *
     * Get Preference
     * */

    // Returns a view visibility: 0 (VISIBLE) when the flag is set, otherwise 8 (GONE)
    public static int getPreferencesValue(String name, Context context) {
        // A key never set defaults to true, so it reads as 0 (shown).
        boolean value = context.getSharedPreferences(LEAD_NOW_STATUS_FILE,0).getBoolean(name, true);
        Log.e("value",String.valueOf(value));
        if(value)
        {
            return 0;
        }
        else
        {
            return 8;
        }

    }
    public static int getPreferencesValueFirst(String name, Context context) {
        // Unlike getPreferencesValue, a missing key defaults to false, so it returns 8 (hidden).
        boolean value = context.getSharedPreferences(LEAD_NOW_STATUS_FILE,0).getBoolean(name, false);
        Log.e("value",String.valueOf(value));
        if(value)
        {
            return 0;
        }
        else
        {
            return 8;
        }

    } public static boolean getIsPreferencesValue(String name, Context context) {
        // Uses the same true default as getPreferencesValue, so the two agree for any key.
        boolean value = context.getSharedPreferences(LEAD_NOW_STATUS_FILE,0).getBoolean(name, true);
        Log.e("value",String.valueOf(value));
        return value;
    }
    public static boolean getIsPreferencesValueFirst(String name, Context context) {
        // Uses the same false default as getPreferencesValueFirst, so the two agree for any key.
        boolean value = context.getSharedPreferences(LEAD_NOW_STATUS_FILE,0).getBoolean(name, false);
        Log.e("value",String.valueOf(value));
        return value;
    }
}
