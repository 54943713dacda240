/*
 * Lists the print documents for one sales lead and sends the chosen one to the Android print
 * framework. onCreate reads the lead identifiers from the launching intent, wires the three fixed
 * buttons, registers the broadcast receiver and, when online, fetches the document list with
 * Volley. The response is kept in printDocumentArray and also inflated into one row per document.
 * Tapping a row or a fixed button passes that document's path to DownloadRemoteFileTask. Printing
 * then starts in mReceiver, when a broadcast arrives carrying a local file path and name; image
 * files go to a photo print and all other files go to a PDF print adapter.
 */
package com.info.dreampestservices.Activity;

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
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class PrintDocument extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    /**
     * Fixed shortcuts that print the latest Agreement, Proposal or Inspection document from the
     * fetched list, chosen by getDcoument with keys 1, 2 and 3.
     */
    Button PrintAgreement, PrintProposal, PrintInspection;

    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;
    private PrintManager printManager;
    /**
     * Raw server response, set only after a successful fetch; until then it is null, and every
     * fixed button shows "No Document Available".
     */
    JSONArray printDocumentArray;

    /**
     * LeadId gates the network fetch in onCreate, while the request itself sends LeadNumber; both
     * stay empty when the intent lacks them.
     */
    private String LeadId = "", LeadNumber = "";
    /**
     * Container that receives one inflated row per document returned by the server.
     */
    private LinearLayout DocumentRootLout;

    /**
     * Action this screen listens for; the extras "filepath" and "filename" in that broadcast drive
     * the print.
     */
    IntentFilter intentFilter = new IntentFilter("com.dps.printdocument");
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String filepath = intent.getStringExtra("filepath");
            final String filename = intent.getStringExtra("filename");

            Log.e("filepath", filepath);
            Log.e("filename", filename);

            // The print job is started only after a 2000 ms delay on the main thread, not at the
            // moment the broadcast arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The extension is everything from the last dot, so "/x/report.pdf" gives
                    // ".pdf" (PDF path) and "/x/photo.JPG" gives ".JPG", which matches
                    // case-insensitively and goes to the photo print.
                    String extension = filepath.substring(filepath.lastIndexOf("."));

                    if (extension.equalsIgnoreCase(".JPEG") || extension.equalsIgnoreCase(".JPG") || extension.equalsIgnoreCase(".PNG")) {

                        CommonFunction.doPhotoPrint(context, filepath, filename);
                    } else {

                        String jobName = getString(R.string.app_name) + " Document";
                        // Non-image files are all treated as PDFs and handed to the system print
                        // dialog under the app name plus " Document".
                        printManager.print(jobName, new PDFPrintDocumentAdapter(context, filename, filepath), null);


                    }


                }
            }, 2000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_document);
        mcontext = this;

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Kept in a field because the receiver uses it later to start print jobs.
        printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);

        DocumentRootLout = (LinearLayout) findViewById(R.id.DocumentRootLout);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            LeadId = bundle.getString(ParameterUtill.LeadId);
            // LeadNumber is optional in the extras and stays "" when absent, which is then sent as
            // an empty query parameter.
            if(bundle.containsKey(ParameterUtill.LeadNumber)){
                LeadNumber= bundle.getString(ParameterUtill.LeadNumber);
            }
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Called outside the toolbar null check, so the layout must supply the toolbar for the
        // action bar to exist.
        getSupportActionBar().setTitle("Print Option");

        PrintAgreement = (Button) findViewById(R.id.PrintAgreement);
        PrintProposal = (Button) findViewById(R.id.PrintProposal);
        PrintInspection = (Button) findViewById(R.id.PrintInspection);

        PrintAgreement.setOnClickListener(this);
        PrintProposal.setOnClickListener(this);
        PrintInspection.setOnClickListener(this);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and registering in
        // onCreate pairs with the unregister in onDestroy.
        registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        if (CommonFunction.haveInternet(mcontext)) {

            // The fetch runs only when a non-empty LeadId came in the intent; otherwise the screen
            // stays empty with no message.
            if (!CommonFunction.checkString(LeadId, "").equals("")) {
                Download_Sales_Documents(mcontext);
            }


        } else {
            Toast.makeText(getApplicationContext(), "Please connect to internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Must match the registration in onCreate; removing it would leak the receiver past the
        // activity's life.
        unregisterReceiver(mReceiver);
        super.onDestroy();


    }

    @Override
    public void onClick(View view) {
        if (view == PrintAgreement) {
            // Key 1 selects the last entry whose title is "Agreement"; null means no fetch yet or
            // no such entry.
            PrintDocumentSalesDTO agreementPath = getDcoument(1,printDocumentArray);

            if (agreementPath==null){
                Toast.makeText(mcontext, "No Document Available", Toast.LENGTH_SHORT).show();
            }else{

                String url = agreementPath.getDocumentPath();

                // Hands the remote path to the download task; printing itself is triggered later
                // through the broadcast.
                new DownloadRemoteFileTask(mcontext, url);
            }



        } else if (view == PrintProposal) {

            // Key 2 selects the last entry titled "Proposal".
            PrintDocumentSalesDTO agreementPath = getDcoument(2,printDocumentArray);

            if (agreementPath==null){
                Toast.makeText(mcontext, "No Document Available", Toast.LENGTH_SHORT).show();

            }else {

                String url = agreementPath.getDocumentPath();

                new DownloadRemoteFileTask(mcontext, url);
            }

        } else if (view == PrintInspection) {

            // Key 3 selects the last entry titled "Inspection".
            PrintDocumentSalesDTO agreementPath = getDcoument(3,printDocumentArray);

            if (agreementPath==null){
                Toast.makeText(mcontext, "No Document Available", Toast.LENGTH_SHORT).show();

            }else {

                String url = agreementPath.getDocumentPath();

                new DownloadRemoteFileTask(mcontext, url);
            }

        }
    }

    /**
     * Reads locally stored sales documents for LeadId, groups them by document type and returns
     * the newest of the type chosen by i, using the same 1/2/3 keys as getDcoument.
     */
    private DocumentsDetailSalesDTO getDtoObj(int i) {
        DocumentsDetailSalesDTO documentDTO2 = null;
        DocumentsDetailSalesDTO documentDTO3 = null;
        DocumentsDetailSalesDTO documentDTO4 = null;
        JSONArray array = dpsFunctionFlow.getAllSalesDocument(LeadId);
        Log.e("-", "sales document----->" + array);

        Gson gson = new Gson();
        java.lang.reflect.Type collectionType = new TypeToken<List<DocumentsDetailSalesDTO>>() {
        }.getType();
        List<DocumentsDetailSalesDTO> documentdetailsListTmp = gson.fromJson(array.toString(), collectionType);
        if (documentdetailsListTmp != null && documentdetailsListTmp.size() > 0) {

            List<DocumentsDetailSalesDTO> agreementlist = new ArrayList<>();
            List<DocumentsDetailSalesDTO> proposallist = new ArrayList<>();
            List<DocumentsDetailSalesDTO> inspectionlist = new ArrayList<>();

            for (int k = 0; k < documentdetailsListTmp.size(); k++) {

                DocumentsDetailSalesDTO documentsdetail = documentdetailsListTmp.get(k);

                if (documentsdetail.getDocType().equalsIgnoreCase("Agreement")) {
                    agreementlist.add(documentsdetail);
                } else if (documentsdetail.getDocType().equalsIgnoreCase("Proposal")) {
                    proposallist.add(documentsdetail);
                } else if (documentsdetail.getDocType().equalsIgnoreCase("Inspection")) {
                    inspectionlist.add(documentsdetail);
                }
            }



            // Sort ascending by modified date so the last entry is the most recent
            Collections.sort(agreementlist, new Comparator<DocumentsDetailSalesDTO>() {
                @Override
                public int compare(DocumentsDetailSalesDTO lhs, DocumentsDetailSalesDTO rhs) {
                    return lhs.getModifiedDate().compareTo(rhs.getModifiedDate());
                }
            });
            Collections.sort(proposallist, new Comparator<DocumentsDetailSalesDTO>() {
                @Override
                public int compare(DocumentsDetailSalesDTO lhs, DocumentsDetailSalesDTO rhs) {
                    return lhs.getModifiedDate().compareTo(rhs.getModifiedDate());
                }
            });
            Collections.sort(inspectionlist, new Comparator<DocumentsDetailSalesDTO>() {
                @Override
                public int compare(DocumentsDetailSalesDTO lhs, DocumentsDetailSalesDTO rhs) {
                    return lhs.getModifiedDate().compareTo(rhs.getModifiedDate());
                }
            });

            if (agreementlist.size() > 0) {
                // After the ascending sort the final element has the latest modified date,
                // compared as values through compareTo.
                documentDTO2 = agreementlist.get(agreementlist.size() - 1);
            }
            if (proposallist.size() > 0) {
                documentDTO3 = proposallist.get(proposallist.size() - 1);
            }
            if (inspectionlist.size() > 0) {
                documentDTO4 = inspectionlist.get(inspectionlist.size() - 1);
            }

        }
        if(i==1){
            return documentDTO2;
        }else  if (i==2){
            return documentDTO3;
        } else if (i==3){
            return documentDTO4;
        }else{
            return null;
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void Download_Sales_Documents(final Context context) {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);
        // Shown before the request is queued and dismissed in both the success and error
        // listeners, so it never outlives the request.
        final AlertDialog progressDialog = new SpotsDialog(mcontext, "Please wait...");


        progressDialog.show();

        // Query carries the stored CompanyKey and the lead number; for example leadNumber "L-12"
        // becomes "...?CompanyKey=<key>&leadNumber=L-12" after URL encoding.
        Uri serviceUri = Uri.parse(Const.salesAutomationPrintDocumentURL(context)).buildUpon()

                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("leadNumber", LeadNumber )
                .build();

        String url = serviceUri.toString();

        StringRequest strRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("------", "Download_Service_Address---->" + response);

                        if (progressDialog != null && progressDialog.isShowing()) {

                            progressDialog.dismiss();
                        }


                        // A literal "null" or empty body is treated as no data: the dialog is
                        // dismissed, no rows are added and no message is shown.
                        if (response.equals("null") || response.equals("")) {

                        } else {

                            try {

                                // Stored before row building, so the fixed buttons can use it even
                                // if a later step in this block fails.
                                printDocumentArray = new JSONArray(response);

                                Gson gson = new Gson();
                                java.lang.reflect.Type collectionType = new TypeToken<List<PrintDocumentSalesDTO>>() {
                                }.getType();
                                List<PrintDocumentSalesDTO> documentdetailsListTmp = gson.fromJson(printDocumentArray.toString(), collectionType);

                                // Each document gets its own row, and the DTO is attached as the
                                // tag of both the title and the print icon so the shared handler
                                // can recover it.
                                for (int i = 0; i < documentdetailsListTmp.size(); i++) {

                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.printdocument_row, null);

                                    view.setBackgroundResource(R.drawable.product_item_background);


                                    TextView mDocumentName = (TextView) view.findViewById(R.id.documentname_txt);
                                    ImageView mPrintBtn = (ImageView) view.findViewById(R.id.print_btn);

                                    mDocumentName.setText(CommonFunction.checkString(documentdetailsListTmp.get(i).getTitle(), ""));
                                    mDocumentName.setTag(documentdetailsListTmp.get(i));

                                    mDocumentName.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            printDocument(v);
                                        }
                                    });
                                    mPrintBtn.setTag(documentdetailsListTmp.get(i));
                                    mPrintBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            printDocument(v);
                                        }
                                    });


                                    DocumentRootLout.addView(view);


                                }

                                // Checked after the loop: an empty array adds no rows and shows a
                                // blocking dialog that closes the screen.
                                if(printDocumentArray.length()==0){
                                    dialog_no_record_found();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mcontext, "Unable to load documents, please try again", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Recovers the DTO from the tapped view's tag; a document with a null or empty
                    // title is refused even if it has a path.
                    private void printDocument(View v) {
                        PrintDocumentSalesDTO documentDTO = (PrintDocumentSalesDTO) v.getTag();
                        if (CommonFunction.checkString(documentDTO.getTitle(), "").equals("")) {

                            Toast.makeText(mcontext, "No Document Available", Toast.LENGTH_SHORT).show();

                        } else {
                            String url = documentDTO.getDocumentPath();



                            new DownloadRemoteFileTask(mcontext, url);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();

                // Network, timeout and HTTP errors all end here, so the user sees only the generic
                // retry toast.
                String message = error.getMessage();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mcontext, "Unable to load documents, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the shared basic headers from Const.
                return Const.getBasicHeader(PrintDocument.this);
            }
        };

        queue.add(strRequest);

    }
    /**
     * Non-cancelable, so back cannot dismiss it; pressing Ok both closes the dialog and finishes
     * the activity, leaving a lead with no documents.
     */
    private void dialog_no_record_found() {


        AlertDialog.Builder builder1 = new AlertDialog.Builder(PrintDocument.this);
        builder1.setMessage("No Document Available");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        PrintDocument.this.finish();

                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * Re-parses the stored JSON on every call and buckets entries by title, compared
     * case-insensitively. Within a bucket it keeps the last entry in response order, with no
     * sorting. For example, titles [Agreement, Proposal, agreement] with i=1 return the third
     * entry, i=3 returns null, and any i outside 1..3 returns null.
     */
    private PrintDocumentSalesDTO getDcoument(int i, JSONArray printDocuments) {
        if (printDocuments == null) {
            return null;
        }
        PrintDocumentSalesDTO documentDTO2 = null;
        PrintDocumentSalesDTO documentDTO3 = null;
        PrintDocumentSalesDTO documentDTO4 = null;
        JSONArray array = printDocuments;

        Gson gson = new Gson();
        java.lang.reflect.Type collectionType = new TypeToken<List<PrintDocumentSalesDTO>>() {
        }.getType();
        List<PrintDocumentSalesDTO> documentdetailsListTmp = gson.fromJson(array.toString(), collectionType);
        if (documentdetailsListTmp != null && documentdetailsListTmp.size() > 0) {

            List<PrintDocumentSalesDTO> agreementlist = new ArrayList<>();
            List<PrintDocumentSalesDTO> proposallist = new ArrayList<>();
            List<PrintDocumentSalesDTO> inspectionlist = new ArrayList<>();

            for (int k = 0; k < documentdetailsListTmp.size(); k++) {

                PrintDocumentSalesDTO documentsdetail = documentdetailsListTmp.get(k);

                if ("Agreement".equalsIgnoreCase(documentsdetail.getTitle())) {
                    agreementlist.add(documentsdetail);
                } else if ("Proposal".equalsIgnoreCase(documentsdetail.getTitle())) {
                    proposallist.add(documentsdetail);
                } else if ("Inspection".equalsIgnoreCase(documentsdetail.getTitle())) {
                    inspectionlist.add(documentsdetail);
                }
            }

            if (agreementlist.size() > 0) {
                documentDTO2 = agreementlist.get(agreementlist.size() - 1);
            }
            if (proposallist.size() > 0) {
                documentDTO3 = proposallist.get(proposallist.size() - 1);
            }
            if (inspectionlist.size() > 0) {
                documentDTO4 = inspectionlist.get(inspectionlist.size() - 1);
            }

        }
        if (i == 1) {
            return documentDTO2;
        } else if (i == 2) {
            return documentDTO3;
        } else if (i == 3) {
            return documentDTO4;
        } else {
            return null;
        }
    }


    class CheckFileExistanceTask extends AsyncTask<Void, Void, Boolean> {

        Context mctx;
        AlertDialog progressDialog;
        String Url;

        CheckFileExistanceTask(Context ctx, String url) {
            mctx=ctx;
            Url=url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SpotsDialog(mcontext, "Please wait...");
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.cancel();
            if (result) {
                new DownloadRemoteFileTask(mcontext, Url);
            } else {
                Toast.makeText(mcontext, "No Document Available", Toast.LENGTH_SHORT).show();

            }
            super.onPostExecute(result);
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {


            boolean exists = false;
            try {

                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =
                        (HttpURLConnection) new URL(Url).openConnection();
                con.setRequestMethod("HEAD");
                int response = con.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    exists = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return exists;

        }
    }
}
