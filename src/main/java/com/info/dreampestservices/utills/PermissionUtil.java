package com.info.dreampestservices.utills;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {
    /**
     * Passing a null array throws NullPointerException at the length check rather than returning
     * false.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
