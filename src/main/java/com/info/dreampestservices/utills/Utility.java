/*
 * Builds SpotsDialog progress dialogs that show a message; the second also disables cancelling.
 * Neither shows the dialog, so callers must call show().
 */
package com.info.dreampestservices.utills;

import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

public class Utility {

    public static AlertDialog GetDialog(String message, Context context) {
        AlertDialog waitingDialog = new SpotsDialog(context, message);
        return waitingDialog;
    }

    public static AlertDialog GetDialog_NotCanceable(String message, Context context) {
        AlertDialog waitingDialog = new SpotsDialog(context, message);
        waitingDialog.setCancelable(false);
        return waitingDialog;
    }
}
