/*
 * Reads and writes String and boolean values in the single preferences file named by
 * GO_Get_Quality_FILE, and turns numeric text into ints for simple checks. The two writers call
 * commit, which writes synchronously before returning. The readers fall back to "0" for strings
 * and false for flags when a key is missing. isDownload and isShowProgress both go through
 * parseInt, so unreadable text counts as 0 in each.
 */
package com.info.dreampestservices.GGQ;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    public static final String GO_Get_Quality_FILE = "GoGetQuality";
    public static final String New_Audit = "newAudit";
    public static final String Inprogress_Audit = "InProgressAudit";

    public static void setSharedPrefer(Context context, String key, String value) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(GO_Get_Quality_FILE, Context.MODE_APPEND);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getSharedPrefer(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(GO_Get_Quality_FILE, Context.MODE_APPEND);
        // A missing key yields "0", which parseInt turns into 0.
        return sharedPreferences.getString(key, "0");
    }

    public static boolean isDownload(String response, String totalFiles) {
        int received = parseInt(response);
        int total = parseInt(totalFiles);
        // True only while some files are expected and fewer have arrived. For example, "3" of "10"
        // gives true, "10" of "10" gives false, and a total that parses to 0 gives false.
        return total > 0 && received < total;
    }

    public static boolean isAvailable(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(GO_Get_Quality_FILE, Context.MODE_APPEND);
        return sharedPreferences.getBoolean(key, false);
    }

    public static void setAvailable(Context context, String key, boolean flag) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(GO_Get_Quality_FILE, Context.MODE_APPEND);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, flag);
        editor.commit();
    }

    public static int parseInt(String value) {
        int parsed = 0;
        try {
            // Every space is removed, so " 1 2 " parses as 12. A null value throws
            // NullPointerException, which the catch below does not handle.
            String data = value.trim().replace(" ", "");
            parsed = Integer.parseInt(data);
        } catch (NumberFormatException e) {
            // Non-digit text and values beyond int range, such as "abc" or "3000000000", both
            // become 0.
            parsed = 0;
        }
        return parsed;
    }

    public static boolean isShowProgress(String qAlarmTime) {
        // Progress is shown when the value parses to 0, which includes empty or non-numeric text.
        return parseInt(qAlarmTime) == 0 ? true : false;
    }

}
