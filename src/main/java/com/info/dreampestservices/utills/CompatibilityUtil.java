package com.info.dreampestservices.utills;

import android.content.Context;
import android.content.res.Configuration;

/** Tells tablet from phone by the screen size class: large and xlarge screens are tablets. */
public class CompatibilityUtil {

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
