/*
 * Shows a lead's printable documents fetched from a sales web service and sends a chosen one to
 * the printer. onCreate reads the lead id and number from the intent extras and registers a
 * receiver for the "com.dps.printdocument" action. When the device is online and the lead id is
 * non-empty, it calls Download_Sales_Documents, which adds one row per returned document to
 * DocumentRootLout and keeps the raw array in printDocumentArray. Tapping a row, or the agreement,
 * proposal or inspection button, passes that document's path to DownloadRemoteFileTask. The
 * receiver takes a file path and name, waits two seconds, then prints images through
 * CommonFunction.doPhotoPrint and other files through PrintManager with PDFPrintDocumentAdapter.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.PrintDocumentSalesDTO;
import com.info.dreampestservices.pdfadapter.PDFPrintDocumentAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DownloadRemoteFileTask;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Implements View.OnClickListener so the three fixed print buttons share one onClick, which tells
 * them apart by comparing view references.
 */
public class Tab_PrintDocument extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity; the inner listeners and dialogs use it for toasts and layout inflation.
     */
    private Activity mcontext;

    Button PrintAgreement, PrintProposal, PrintInspection;

    private DpsFunctionFlow dpsFunctionFlow;

    /**
     * Stays null until a web response parses as a JSON array, and getDcoument returns null while
     * it is null. Until then, every fixed button only shows "No Document Available".
     */
    JSONArray printDocumentArray;

    /**
     * Both default to "". LeadId decides whether the web request is made and keys getDtoObj's
     * local lookup; LeadNumber is sent as the leadNumber query parameter.
     */
    private String LeadId = "", LeadNumber = "";

    Toolbar toolbar;

    /**
     * Fetched once in onCreate and used later from the broadcast receiver's delayed runnable.
     */
    private PrintManager printManager;
    /**
     * Container to which Download_Sales_Documents appends one inflated row per document.
     */
    private LinearLayout DocumentRootLout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set a global exception handler as first thing
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_print_document);

        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        DocumentRootLout = (LinearLayout) findViewById(R.id.DocumentRootLout);

        // Extras can be null when the activity is started without them, leaving both ids as "".
        // LeadNumber is read only when its key exists.
        Bundle arg = getIntent().getExtras();

        if (arg != null) {
            LeadId = arg.getString(ParameterUtill.LeadId);
            if (arg.containsKey(ParameterUtill.LeadNumber)) {
                LeadNumber = arg.getString(ParameterUtill.LeadNumber);
            }
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setTitle("Print Option");

        PrintAgreement = (Button) findViewById(R.id.PrintAgreement);
        PrintProposal = (Button) findViewById(R.id.PrintProposal);
        PrintInspection = (Button) findViewById(R.id.PrintInspection);

        PrintAgreement.setOnClickListener(this);
        PrintProposal.setOnClickListener(this);
        PrintInspection.setOnClickListener(this);

        // The intentFilter and mReceiver field initializers have already run by now, because field
        // initializers run at construction. RECEIVER_NOT_EXPORTED limits delivery to broadcasts
        // from this app. This registration happens on every onCreate and is matched by the
        // unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        // Offline, only a toast appears: no rows load and printDocumentArray stays null, so the
        // buttons find nothing.
        if (CommonFunction.haveInternet(mcontext)) {
            if (!CommonFunction.checkString(LeadId, "").equals("")) {
                Download_Sales_Documents(mcontext);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please connect to internet", Toast.LENGTH_LONG).show();
        }
    }


    IntentFilter intentFilter = new IntentFilter("com.dps.printdocument");
    /**
     * Expects "filepath" and "filename" string extras on the broadcast; both are logged and then
     * used after a delay.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {

            final String filepath = intent.getStringExtra("filepath");
            final String filename = intent.getStringExtra("filename");


            Log.e("filepath", filepath);
            Log.e("filename", filename);


            // The handler is created on the thread running onReceive, and printing starts 2000 ms
            // after the broadcast arrives.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    // Takes the extension from the last dot, matched case-insensitively. For
                    // example, "/docs/photo.JPG" goes to doPhotoPrint and "/docs/report.pdf" goes
                    // to PrintManager. The path must contain a dot, since lastIndexOf returns -1
                    // otherwise and substring(-1) throws.
                    String ext = filepath.substring(filepath.lastIndexOf("."));
                    if (ext.equalsIgnoreCase(".JPEG") || ext.equalsIgnoreCase(".JPG") || ext.equalsIgnoreCase(".PNG")) {
                        CommonFunction.doPhotoPrint(context, filepath, filename);
                    } else {

                        // The job name is the app name plus " Document"; the null attributes
                        // argument leaves the print settings to the system defaults.
                        String jobName = getString(R.string.app_name) + " Document";

                        // Start a print job, passing in a PrintDocumentAdapter implementation
                        // to handle the generation of a print document
                        printManager.print(jobName, new PDFPrintDocumentAdapter(
                                context, filename, filepath), null);
                    }

                }
            }, 2000);

        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate before the activity is torn down.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each button maps to an option for getDcoument: 1 for agreement, 2 for proposal, 3 for
        // inspection. The document is chosen by its title in the downloaded array.
        if (v == PrintAgreement) {

            PrintDocumentSalesDTO agreementObj = getDcoument(1, printDocumentArray);
            if (agreementObj == null) {
                Toast.makeText(mcontext, "No Document Available", Toast.LENGTH_SHORT).show();
            } else {
                String url = agreementObj.getDocumentPath();
                DownloadRemoteFileTask task = new DownloadRemoteFileTask(mcontext, url);
            }

        } else if (v == PrintProposal) {

            PrintDocumentSalesDTO proposalObj = getDcoument(2, printDocumentArray);

            if (proposalObj == null) {
                Toast.makeText(mcontext, "No Document Available", Toast.LENGTH_SHORT).show();
            } else {
                String url = proposalObj.getDocumentPath();
                DownloadRemoteFileTask task = new DownloadRemoteFileTask(mcontext, url);
            }

        } else if (v == PrintInspection) {

            PrintDocumentSalesDTO inspectionObj = getDcoument(3, printDocumentArray);
            if (inspectionObj == null) {
                Toast.makeText(mcontext, "No Document Available", Toast.LENGTH_SHORT).show();
            } else {
                String url = inspectionObj.getDocumentPath();

                DownloadRemoteFileTask task = new DownloadRemoteFileTask(mcontext, url);
            }
        }


    }

    /**
     * Looks up the lead's sales documents in the local database rather than the web response. It
     * groups them by DocType, sorts each group ascending by modified date and keeps each group's
     * last element. The option number picks agreement (1), proposal (2) or inspection (3).
     */
    private DocumentsDetailSalesDTO getDtoObj(int option) {

        DocumentsDetailSalesDTO agreementObj = null;
        DocumentsDetailSalesDTO proposalObj = null;
        DocumentsDetailSalesDTO inspectionObj = null;

        JSONArray jsonArray = dpsFunctionFlow.getAllSalesDocument(LeadId);
        Log.e("-", "sales document----->" + jsonArray);
        Type listType = new TypeToken<List<DocumentsDetailSalesDTO>>() {
        }.getType();
        Gson gson = new Gson();
        List<DocumentsDetailSalesDTO> dtoList = gson.fromJson(jsonArray.toString(), listType);
        // For a null or empty list all three results stay null, so any option returns null.
        if (dtoList != null && dtoList.size() > 0) {

            ArrayList<DocumentsDetailSalesDTO> agreenentList = new ArrayList<>();
            ArrayList<DocumentsDetailSalesDTO> proposalList = new ArrayList<>();
            ArrayList<DocumentsDetailSalesDTO> inspectionList = new ArrayList<>();
            for (int i = 0; i < dtoList.size(); i++) {
                DocumentsDetailSalesDTO dto = dtoList.get(i);

                // DocType is compared case-insensitively; records of any other type are dropped.
                if (dto.getDocType().equalsIgnoreCase("Agreement")) {
                    agreenentList.add(dto);
                } else if (dto.getDocType().equalsIgnoreCase("Proposal")) {
                    proposalList.add(dto);
                } else if (dto.getDocType().equalsIgnoreCase("Inspection")) {
                    inspectionList.add(dto);
                }

            }

            // The ascending sort puts the largest modified date last, by whatever ordering
            // getModifiedDate's compareTo defines.
            Collections.sort(agreenentList, new Comparator<DocumentsDetailSalesDTO>() {
                public int compare(DocumentsDetailSalesDTO v1, DocumentsDetailSalesDTO v2) {
                    return v1.getModifiedDate().compareTo(v2.getModifiedDate());
                }
            });

            Collections.sort(proposalList, new Comparator<DocumentsDetailSalesDTO>() {
                public int compare(DocumentsDetailSalesDTO v1, DocumentsDetailSalesDTO v2) {
                    return v1.getModifiedDate().compareTo(v2.getModifiedDate());
                }
            });

            Collections.sort(inspectionList, new Comparator<DocumentsDetailSalesDTO>() {
                public int compare(DocumentsDetailSalesDTO v1, DocumentsDetailSalesDTO v2) {
                    return v1.getModifiedDate().compareTo(v2.getModifiedDate());
                }
            });

            // Example: agreements with modified dates 10 and 20 sort to [10, 20], and get(size -
            // 1) returns the one dated 20.
            if (agreenentList.size() > 0) {
                agreementObj = agreenentList.get(agreenentList.size() - 1);
            }
            if (proposalList.size() > 0) {
                proposalObj = proposalList.get(proposalList.size() - 1);
            }
            if (inspectionList.size() > 0) {
                inspectionObj = inspectionList.get(inspectionList.size() - 1);
            }
        }


        // Any option other than 1 to 3 returns null.
        if (option == 1) {
            return agreementObj;
        } else if (option == 2) {
            return proposalObj;

        } else if (option == 3) {
            return inspectionObj;
        }
        return null;
    }


    /*
     *  on Home button
     *
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up button closes this screen; the call still falls through to the
            // superclass.
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * loads the printable documents of the lead and lists them
     *
     * */
    public void Download_Sales_Documents(Context mContext) {

        // Uses the shared request queue from AppController. The local dpsFunctionFlow hides the
        // field of the same name.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(mContext);

        final android.app.AlertDialog progressDialog;

        // Shown before the request is queued and dismissed in both the success and error
        // listeners.
        progressDialog = new SpotsDialog(mcontext, "Please wait...");
        progressDialog.show();

        // appendQueryParameter URL-encodes each value, giving the base URL plus
        // ?CompanyKey=...&leadNumber=... with the stored company key and LeadNumber.
        String url = Const.salesAutomationPrintDocumentURL(mContext);
        Uri baseUri = Uri.parse(url);
        Uri.Builder uriBuilder = baseUri.buildUpon();

        uriBuilder.appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(mContext, "CompanyKey"));
        uriBuilder.appendQueryParameter("leadNumber", LeadNumber);
        String web_service_API = uriBuilder.build().toString();

        StringRequest sr = new StringRequest(web_service_API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("------", "Download_Service_Address---->" + response);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // A body of "" or the literal text "null" skips parsing entirely: no rows,
                        // no dialog and no toast.
                        if (!response.equals("null") && !response.equals("")) {
                            try {
                                // Stored in the field before Gson mapping, so the fixed buttons
                                // can search it later. If a later step throws, the field still
                                // holds the parsed array.
                                printDocumentArray = new JSONArray(response);
                                Type listType = new TypeToken<List<PrintDocumentSalesDTO>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<PrintDocumentSalesDTO> dtoList = gson.fromJson(printDocumentArray.toString(), listType);
                                // Each DTO yields one row. The title text and print icon both
                                // carry the same DTO as their tag and share printDocument, so
                                // either tap prints that document.
                                for (int i = 0; i < dtoList.size(); i++) {
                                    final LayoutInflater inflater = LayoutInflater.from(mcontext);
                                    View userView = inflater.inflate(R.layout.tab_printdocument_row, null);
                                    userView.setBackgroundResource(R.drawable.product_item_background);
                                    TextView documentNameText = (TextView) userView.findViewById(R.id.documentname_txt);
                                    ImageView printBtn = (ImageView) userView.findViewById(R.id.print_btn);


                                    String docTitle = CommonFunction.checkString(dtoList.get(i).getTitle(), "");
                                    documentNameText.setText(docTitle);
                                    documentNameText.setTag(dtoList.get(i));
                                    documentNameText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            printDocument(v);
                                        }
                                    });
                                    printBtn.setTag(dtoList.get(i));
                                    printBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            printDocument(v);
                                        }
                                    });

                                    DocumentRootLout.addView(userView);
                                }

                                // An empty array adds no rows and instead opens a dialog whose Ok
                                // button closes the activity.
                                if (printDocumentArray.length() == 0) {
                                    dialog_no_record_found();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mcontext, "Unable to load documents, please try again", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Reads the DTO back from the tapped view's tag. A document with an empty
                    // title only produces a toast, otherwise its path goes to
                    // DownloadRemoteFileTask.
                    private void printDocument(View v) {
                        PrintDocumentSalesDTO dtoObj = (PrintDocumentSalesDTO) v.getTag();
                        String docTitle = CommonFunction.checkString(dtoObj.getTitle(), "");
                        if (docTitle.equals("")) {
                            Toast.makeText(mcontext, "No Document Available", Toast.LENGTH_SHORT).show();
                        } else {
                            String download_url = dtoObj.getDocumentPath();
                            DownloadRemoteFileTask task = new DownloadRemoteFileTask(mcontext, download_url);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                        String errorMessage = error.getMessage();

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mcontext, "Unable to load documents, please try again", Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request carries the headers built by Const.getBasicHeader.
                Map<String, String> headers = Const.getBasicHeader(Tab_PrintDocument.this);
                return headers;
            }
        };
        // The request runs asynchronously; Volley delivers both listeners on the main thread,
        // which is why they can touch views directly.
        queue.add(sr);


    }


    /**
     * The dialog cannot be dismissed by back or outside taps, so Ok is the only way out, and it
     * finishes the activity.
     */
    private void dialog_no_record_found() {

        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("No Document Available");
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        arg0.cancel();
                        finish();
                    }
                });


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Checks on a background thread whether Url answers a HEAD request with 200. If it does,
     * onPostExecute starts DownloadRemoteFileTask, otherwise it shows "No Document Available".
     */
    class CheckFileExistanceTask extends AsyncTask<Void, Void, Boolean> {
        Context mctx;
        String Url;
        android.app.AlertDialog progressDialog;

        CheckFileExistanceTask(Context mContext, String url) {
            mctx = mContext;
            Url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is built on the outer activity's mcontext, not on mctx.
            progressDialog = new SpotsDialog(mcontext, "Please wait...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean exists) {
            progressDialog.cancel();

            if (exists) {
                DownloadRemoteFileTask task = new DownloadRemoteFileTask(mcontext, Url);
            } else {
                Toast.makeText(mcontext, "No Document Available", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(exists);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // a HEAD request answered with 200 means the file exists
            boolean result = false;

            try {
                // setFollowRedirects is static and applies to every HttpURLConnection in the
                // process. Here it means a 301 or 302 reply counts as missing, not as found.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =
                        (HttpURLConnection) new URL(Url).openConnection();
                con.setRequestMethod("HEAD");
                int code = con.getResponseCode();

                if (code == HttpURLConnection.HTTP_OK) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Maps the given array to DTOs and groups them by title, compared case-insensitively against
     * "Agreement", "Proposal" and "Inspection". A null array returns null immediately.
     */
    private PrintDocumentSalesDTO getDcoument(int option, JSONArray tempJson) {

        PrintDocumentSalesDTO agreementObj = null;
        PrintDocumentSalesDTO proposalObj = null;
        PrintDocumentSalesDTO inspectionObj = null;

        if (tempJson == null) {
            return null;
        }

        Type listType = new TypeToken<List<PrintDocumentSalesDTO>>() {
        }.getType();
        Gson gson = new Gson();
        List<PrintDocumentSalesDTO> dtoList = gson.fromJson(tempJson.toString(), listType);
        if (dtoList != null && dtoList.size() > 0) {

            ArrayList<PrintDocumentSalesDTO> agreenentList = new ArrayList<>();
            ArrayList<PrintDocumentSalesDTO> proposalList = new ArrayList<>();
            ArrayList<PrintDocumentSalesDTO> inspectionList = new ArrayList<>();
            for (int i = 0; i < dtoList.size(); i++) {
                PrintDocumentSalesDTO dto = dtoList.get(i);

                if ("Agreement".equalsIgnoreCase(dto.getTitle())) {
                    agreenentList.add(dto);
                } else if ("Proposal".equalsIgnoreCase(dto.getTitle())) {
                    proposalList.add(dto);
                } else if ("Inspection".equalsIgnoreCase(dto.getTitle())) {
                    inspectionList.add(dto);
                }

            }


            // Unlike getDtoObj there is no sort, so the last match in array order wins. For
            // example, titles ["Agreement", "agreement"] make option 1 return the second entry.
            if (agreenentList.size() > 0) {
                agreementObj = agreenentList.get(agreenentList.size() - 1);
            }
            if (proposalList.size() > 0) {
                proposalObj = proposalList.get(proposalList.size() - 1);
            }
            if (inspectionList.size() > 0) {
                inspectionObj = inspectionList.get(inspectionList.size() - 1);
            }
        }

        // Same option mapping as getDtoObj: 1 agreement, 2 proposal, 3 inspection, and anything
        // else returns null.
        if (option == 1) {
            return agreementObj;
        } else if (option == 2) {
            return proposalObj;

        } else if (option == 3) {
            return inspectionObj;
        }
        return null;
    }


}
