package com.info.dreampestservices.utills;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the file at the URL, as soon as it is made, into the app's file folder under its own
 * name (CommonFunction.getFileLocation), where the screens look for it.
 */
public class DownloadAnyFileByURL_Task extends AsyncTask<String, Void, Boolean> {

    private final Activity activity;

    public DownloadAnyFileByURL_Task(Activity activity, String url) {
        this.activity = activity;
        execute(url);
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        try {
            File file = CommonFunction.getFileLocation(activity, urls[0].substring(urls[0].lastIndexOf('/') + 1));
            InputStream in = new URL(urls[0]).openStream();
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                if (out != null) {
                    out.close();
                }
                in.close();
            }
            return true;
        } catch (Exception e) {
            LoggerUtil.e("DownloadAnyFileByURL_Task", e.toString());
            return false;
        }
    }
}
