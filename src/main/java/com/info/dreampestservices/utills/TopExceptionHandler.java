/*
 * Handles uncaught exceptions for an activity. It builds a text report of the exception and its
 * direct cause with their stack frames, appends it to a private file, then reads the whole file
 * back. The file contents are wrapped in HTML with the app version and stored user details and
 * mailed through Mailer on an AsyncTask, which the crashing thread waits for. Finally it finishes
 * the activity and passes the exception to the handler that was the default when this one was
 * constructed. The fields subject and body carry the message from sendErrorReport to the
 * background task.
 */
package com.info.dreampestservices.utills;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.info.dreampestservices.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TopExceptionHandler implements
        java.lang.Thread.UncaughtExceptionHandler {

    /**
     * Captured in the constructor, so construct this object before installing it as the default;
     * the crash then still reaches the previous handler.
     */
    private Thread.UncaughtExceptionHandler defaultUEH;
    private Activity app = null;
    /**
     * Accumulates across calls: each sendErrorReport appends the file's lines to whatever is
     * already here.
     */
    String trace = "";
    String filename = "stack.trace";
    String body;
    String subject;
    String line;

    public TopExceptionHandler(Activity app) {
        this.app = app;
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void uncaughtException(Thread t, Throwable e) {
        StackTraceElement[] arr = e.getStackTrace();
        String report = e.toString() + "\n\n";
        report += "--------- Stack trace ---------\n\n";
        for (int i = 0; i < arr.length; i++) {
            report += "    " + arr[i].toString() + "\n";
        }
        report += "-------------------------------\n\n";

        // Append the cause and its stack trace, if any
        report += "--------- Cause ---------\n\n";
        Throwable cause = e.getCause();
        // Only the direct cause is reported; causes nested deeper are not walked.
        if (cause != null) {
            report += cause.toString() + "\n\n";
            arr = cause.getStackTrace();
            for (int i = 0; i < arr.length; i++) {
                report += "    " + arr[i].toString() + "\n";
            }
        }
        report += "-------------------------------\n\n";

        try {

            // MODE_APPEND keeps reports from earlier crashes, so the mail carries all of them. A
            // write failure is ignored and sending is still attempted. The local name trace hides
            // the field of the same name.
            FileOutputStream trace = app.openFileOutput(filename,
                    Context.MODE_APPEND);

            trace.write(report.getBytes());
            trace.close();
        } catch (IOException ioe) {
        }

        // Sending runs on an AsyncTask. It is started here and waited for before the activity
        // finishes.
        sendErrorReport();
        app.finish();
        // Handing over to the earlier handler lets the platform's normal crash handling run after
        // the report.
        defaultUEH.uncaughtException(t, e);
    }

    public void sendErrorReport() {

        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    app.openFileInput(filename)));
            // Each line break becomes "<br>" so the lines stay separate in the HTML body.
            while ((line = reader.readLine()) != null)
                trace += line + "<br>";
            reader.close();

        } catch (FileNotFoundException e) {
            Log.e("EXCEPTION file notfound", e.toString());
        } catch (IOException e) {
            Log.e("EXCEPTION file notfound", e.toString());
        }

        try {

            PackageInfo pInfo = app.getPackageManager().getPackageInfo(
                    app.getPackageName(), 0);
            String versionName = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            String versiondate = app.getResources().getString(R.string.version_date);

            subject = app.getResources().getString(R.string.app_name);

            body = "<b>Version Name</b> "
                    + versionName
                    + "<br><b>Version Code</b> "
                    + versionCode
                    + "<br><b>Version Date</b> "
                    + versiondate
                    + "<br><b>UN</b> "
                    + SharedPreferencesUtility.getStringPreferences(app, "userName") + "__" + SharedPreferencesUtility.getStringPreferences(app, "CompanyKey")
                    + "<br>" + trace + "<br>";


            subject = subject + " " + versionName + " Error report ";

            SendingMailinBack mes = new SendingMailinBack();
            // get() blocks the crashing thread until mailing finishes. Any exception from building
            // or sending the message is swallowed.
            mes.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "").get();
        } catch (Exception e) {
        }

    }

    /**
     * Returns true only when an active network exists and reports itself connected. This class
     * does not call it.
     */
    public static boolean haveInternet(Context con) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Reads subject and body from the enclosing handler, so sendErrorReport must set them before
     * execution. The string argument passed in is not read.
     */
    class SendingMailinBack extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... aurl) {

            try {

                boolean isSend = Mailer.sendMail(
                        app.getResources().getString(R.string.username_email),
                        app.getResources().getString(R.string.password_email),
                        new String[]{"crash-reports@mail.example"},
                        new String[]{},
                        new String[]{},
                        subject, body, "",
                        "",
                        "Alex");

                Log.e("issend", "" + isSend);
            } catch (Exception e) {
                Log.e("Exception in sending", e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
        }
    }
}
