/*
 * Lists a lead's documents (LeadMediaDto) as rows with a name, a type, and View and Download
 * buttons. Both buttons turn the stored path into a full URL. A path that already contains "http"
 * is used as it is; otherwise a base URL read from SharedPreferences for the item's media source,
 * followed by "Documents/", is put in front of it. View starts CheckURLReachable, which shows a
 * wait dialog, checks in the background that the URL answers HTTP 200, and then opens
 * DocumentsViewActivity or shows a toast. Download hands the URL to the system DownloadManager.
 */
package com.info.dreampestservices.leadNow.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.info.dreampestservices.Activity.DocumentsViewActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadMediaDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LeadMediaItemAdapter extends BaseAdapter {
    /**
     * Points to a "dps" folder under the external storage root; a download click creates the
     * folder if it does not exist.
     */
    private File direct;
    private Context context;
    private LayoutInflater layoutInflater;
    private List<LeadMediaDto> objects = new ArrayList<>();
    /**
     * Holds the dialog of the most recently started CheckURLReachable: onPreExecute assigns it and
     * onPostExecute dismisses whatever it refers to at that moment.
     */
    AlertDialog progressDialog;
    /**
     * Every bind overwrites this with the row's raw path, and every View click overwrites it with
     * the resolved URL; the task keeps its own copy in fileUrl.
     */
    String url;

    /**
     * This constructor leaves objects as an empty list, so the adapter shows no rows.
     */
    public LeadMediaItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public LeadMediaItemAdapter(Context context, ArrayList<LeadMediaDto> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public LeadMediaDto getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        final ViewHolder hold;
        if (view == null) {
            hold = new ViewHolder();
            view = layoutInflater.inflate(R.layout.lead_media_item, null);
            hold.downloadBtn = (Button) view.findViewById(R.id.downloadBtn);
            hold.viewBtn = (Button) view.findViewById(R.id.viewBtn);
            hold.docName = (TextView) view.findViewById(R.id.docName);
            hold.docType = (TextView) view.findViewById(R.id.docType);
            view.setTag(hold);
        } else {
            hold = (ViewHolder) view.getTag();
        }
        hold.docName.setText("Document Name: "+objects.get(pos).getTitle().toString());
        hold.docType.setText("Document Type: "+objects.get(pos).getMediaTypeSysName().toString());

        // The View button's tag holds the row position; the click handler itself uses the captured
        // pos.
        hold.viewBtn.setTag(pos);
        String changeStrUrl = objects.get(pos).getPath().toString();
        Log.e("changeStrUrl-","--->"+changeStrUrl);
        url = changeStrUrl;
        Log.e("after changeStrUrl-","--->"+url);

        hold.viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // use this row's document, not the last row bound
                url = viewUrl(objects.get(pos));
                // The reachability check runs off the main thread; the task then either opens the
                // document or reports the failure.
                new CheckURLReachable(url).execute("");
            }
        });

        hold.downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                direct = new File(Environment.getExternalStorageDirectory()
                        + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }

                String urlFromDTO = objects.get(pos).getPath().toString();
                String onClickDownloadUrl = urlFromDTO;
                String MediaSourceSysName = "";
                // The base URL depends on the media source. SalesAuto uses the SalesAutoServiceUrl
                // preference, ServiceAuto uses ServiceAutoServiceUrl, and SalesProcessApp,
                // SalesProcessWeb and LeadNow use Session. Each of these gets "Documents/"
                // appended, and any other source leaves the prefix empty.
                if (objects.get(pos).getMediaSourceSysName().equals("SalesAuto")) {
                    MediaSourceSysName = SharedPreferencesUtility.getStringPreferences(context,"SalesAutoServiceUrl") + "Documents/";
                }
                else if (objects.get(pos).getMediaSourceSysName().equals("ServiceAuto")) {
                    MediaSourceSysName = SharedPreferencesUtility.getStringPreferences(context,"ServiceAutoServiceUrl") + "Documents/";
                }
                else if (objects.get(pos).getMediaSourceSysName().equals("SalesProcessApp") || objects.get(pos).getMediaSourceSysName().equals("SalesProcessWeb") || objects.get(pos).getMediaSourceSysName().equals("LeadNow")) {
                    MediaSourceSysName = SharedPreferencesUtility.getStringPreferences(context,"Session") + "Documents/";
                }


                // With base B and path "x.pdf" the URL becomes B + "Documents/x.pdf". A path
                // containing "http" is used unchanged, and an empty path leaves the URL empty.
                if (!CommonFunction.checkString(urlFromDTO, "").equals("")) {
                    if (urlFromDTO.contains("http") || urlFromDTO.contains("https") || urlFromDTO.contains("HTTP") || urlFromDTO.contains("HTTPS"))
                        onClickDownloadUrl = objects.get(pos).getPath().toString();
                    else
                        onClickDownloadUrl = MediaSourceSysName + objects.get(pos).getPath().toString();
                }

                DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(onClickDownloadUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri);

                // The download may use Wi-Fi or mobile data, and its notification stays visible
                // after it completes.
                request.setAllowedNetworkTypes(
                        DownloadManager.Request.NETWORK_WIFI |
                                DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                downloadmanager.enqueue(request);

            }
        });

        initializeViews(getItem(pos), hold);

        return view;
    }

    /**
     * Builds the View URL with the same source rules as the download handler. An empty path, a
     * path containing "http" or "HTTP", or an unknown source returns the path unchanged.
     */
    private String viewUrl(LeadMediaDto item) {
        String path = item.getPath().toString();
        if (CommonFunction.checkString(path, "").equals("") || path.contains("http") || path.contains("HTTP"))
            return path;
        String source = item.getMediaSourceSysName();
        if (source.equals("SalesAuto"))
            return SharedPreferencesUtility.getStringPreferences(context,"SalesAutoServiceUrl") + "Documents/" + path;
        if (source.equals("ServiceAuto"))
            return SharedPreferencesUtility.getStringPreferences(context,"ServiceAutoServiceUrl") + "Documents/" + path;
        if (source.equals("SalesProcessApp") || source.equals("SalesProcessWeb") || source.equals("LeadNow"))
            return SharedPreferencesUtility.getStringPreferences(context,"Session") + "Documents/" + path;
        return path;
    }

    private void initializeViews(LeadMediaDto object, ViewHolder holder) {

    }

    class CheckURLReachable extends AsyncTask<String, String, Boolean> {
        String fileUrl = "";

        public CheckURLReachable(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean urlConnect = false;

            // With no connected active network, the task returns false without opening any
            // connection.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                HttpURLConnection urlc = null;
                try {
                    urlc = (HttpURLConnection) (new URL(fileUrl).openConnection());
                    // The connect timeout is 20 s (20 * 1000 ms). Only status 200 counts as
                    // reachable; any other code or an IOException gives false, and the connection
                    // is closed in finally in every case.
                    urlc.setConnectTimeout(20 * 1000);
                    urlc.connect();
                    if (urlc.getResponseCode() == 200) {
                        urlConnect = true;
                        Log.wtf("Connection", "Success !");
                    } else {
                        urlConnect = false;
                    }
                } catch (IOException e) {
                    urlConnect = false;
                } finally {
                    if (urlc != null) {
                        urlc.disconnect();
                    }
                }
            } else {
                urlConnect = false;
            }

            return urlConnect;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is dismissed before branching, so it closes on success and on failure
            // alike.
            progressDialog.dismiss();
            if (result) {
                // The context is cast to Activity here, so opening a document needs the adapter to
                // have been built with an Activity.
                Intent intent = new Intent(context, DocumentsViewActivity.class);
                intent.putExtra("url", fileUrl);
                ((Activity) context).startActivity(intent);
            } else {
                Toast.makeText(context, "Unable to view this document...", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is created and shown on the main thread before doInBackground starts.
            progressDialog = new SpotsDialog(context, "Please wait...");
            progressDialog.show();
            super.onPreExecute();
        }
    }

    protected class ViewHolder {
        private TextView docName;
        private TextView docType;
        private Button downloadBtn;
        private Button viewBtn;
    }


}
