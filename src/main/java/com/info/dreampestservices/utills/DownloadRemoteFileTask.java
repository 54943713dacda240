package com.info.dreampestservices.utills;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a document to the app's cache as soon as it is made, then tells the print screens by
 * the "com.dps.printdocument" broadcast, with the file's "filepath" and "filename".
 */
public class DownloadRemoteFileTask extends AsyncTask<String, Void, File> {

    public static final String ACTION_PRINT_DOCUMENT = "com.dps.printdocument";

    private final Context context;

    public DownloadRemoteFileTask(Context context, String url) {
        this.context = context;
        execute(url);
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            String name = Uri.parse(urls[0]).getLastPathSegment();
            File file = new File(context.getCacheDir(), name == null ? "document.pdf" : name);
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    LoggerUtil.e("DownloadRemoteFileTask", "HTTP " + connection.getResponseCode() + " for " + urls[0]);
                    return null;
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
            return file;
        } catch (Exception e) {
            LoggerUtil.e("DownloadRemoteFileTask", e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(context, "Document could not be downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(ACTION_PRINT_DOCUMENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra("filepath", file.getAbsolutePath());
        intent.putExtra("filename", file.getName());
        context.sendBroadcast(intent);
    }
}
