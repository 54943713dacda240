package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.WDO_TermiteIssueCode_DTO;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Tablet screen for WDO problem identification. It shows the document, service history and account
 * notes dialogs and builds the termite issue code checkboxes. The activity is its own spinner
 * listener, so spinners registered with it are handled in onItemSelected below.
 */
public class Tab_WDO_ProblemIdentificationActivity extends AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    Activity mcontext;
    private File direct;
    LinearLayout TermiteIssueCode_DynamicLout;
    public static ArrayList<WDO_TermiteIssueCode_DTO> TermiteIssueCodeDtoList;
    /**
     * Entry i matches TermiteIssueCodeDtoList entry i, because loadTermiteIssueCode adds one
     * checkbox per DTO in list order. Both lists are static, so they outlive this activity and are
     * replaced on every load.
     */
    public static ArrayList<CheckBox> TermiteIssueCode_Chx_List;
    AppointmentInfoDto appointmentInfoDto;
    DpsFunctionFlow dpsFunctionFlow;
    private AQuery aq;
    WebView WebViewWithJavaScript;
    private ArrayList doc_final_list;

    private void showDocumentAlert(final List<Document_Service_DTO> Doclist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_document_service_dialog);
        doc_final_list = new ArrayList<>();
        doc_final_list.addAll(Doclist);

        Button btnCancelDoc = (Button) dialog.findViewById(R.id.btnOk_doc);
        btnCancelDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String wo_unsignedDoc = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (wo_unsignedDoc.equals(wo_unsignedDoc)) {

                } else {
                    if (CommonFunction.haveInternet(mcontext)) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, wo_unsignedDoc);
                    }
                }
            }
        });
        ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);

        img_doc_sync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });

        // The spinner shows "All" first, then each distinct doc type in first-seen order. For
        // example, types Agreement, Invoice, Agreement give All, Agreement, Invoice.
        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
        ArrayList<String> spinnerDataList = new ArrayList<>();
        spinnerDataList.add("All");
        for (int i = 0; i < Doclist.size(); i++) {
            if (!spinnerDataList.contains(Doclist.get(i).getDocType()))
                spinnerDataList.add(Doclist.get(i).getDocType());
        }
        final ListView listView = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext, Doclist);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();
        document_spinner.setAdapter(new ArrayAdapter(mcontext, R.layout.simple_spinner_item, spinnerDataList));
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position,
                                       long id) {
                // Position 0 is the "All" entry, so it restores the full list.
                if (position == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(Doclist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int j = 0; j < Doclist.size(); j++) {
                        // Doc types match only on exact, case-sensitive equality with the spinner
                        // text.
                        if (Doclist.get(j).getDocType()
                                .equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(Doclist.get(j));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                Document_Service_DTO doc_two = Doclist.get(position);
                // Only a signed agreement is downloaded. Every other document opens its signature
                // link through ACTION_VIEW. Both checks ignore case, and the signed flag is
                // compared as the string "true".
                if (doc_two.getDocType().equalsIgnoreCase("Agreement")
                        && doc_two.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    // This makes sure the dps folder exists under external storage before the
                    // download is queued.
                    direct = new File(
                            Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    String path = doc_two.getFileName();
                    DownloadManager downloadManager = (DownloadManager) mcontext.getSystemService(DOWNLOAD_SERVICE);

                    Uri uri = Uri.parse(path.toString());
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    // The download may use Wi-Fi or mobile data, and the notification stays
                    // visible after it completes.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    downloadManager.enqueue(request);
                } else {
                    Log.e("-", "----->" + doc_two.getSignatureLinkforAgree());
                    // A document with no signature link does nothing when tapped.
                    if (doc_two.getSignatureLinkforAgree() != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(doc_two.getSignatureLinkforAgree()));
                        startActivity(intent);
                    }
                }
            }
        });
        dialog.show();
        // This widens the dialog to full screen width and keeps its height to its content.
        // copyFrom keeps the window's other existing attributes.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Fetches service history for the appointment's account and shows it in a dialog. The query
     * parameter is sent as "Companykey" with this exact casing, and it carries the stored
     * CompanyKey preference.
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    private void getHistory() {
        String hisUrl;
        hisUrl = Const.getHistory(mcontext);
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri.Builder builder = Uri.parse(hisUrl).buildUpon();
        builder.appendQueryParameter("Companykey", CompanyKey);
        builder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());

        hisUrl = builder.build().toString();
        AjaxCallback<JSONArray> con = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(
                    String url, JSONArray json,
                    AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null response leaves the local history table untouched and shows nothing.
                if (json != null) {
                    try {
                        // The table is cleared before inserting, so it holds only the latest
                        // response. An empty array still clears it, then shows the message.
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        // The anonymous TypeToken subclass keeps the generic List type so Gson can
                        // build ServiceHistoryDTO items.
                        Type listType = new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType();
                        List<ServiceHistoryDTO> data = new Gson().fromJson(json.toString(), listType);

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(data);
                        } else {
                            CommonFunction.showMessage("No History Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        };

        con.headers(Const.getBasicHeader(mcontext));
        // AQuery may serve a cached response for up to 5 minutes (1000 * 60 * 5 = 300000 ms), so a
        // repeat call within that time can show unchanged history.
        con.expire(1000 * 60 * 5);

        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(hisUrl, JSONArray.class, con);
    }

    /**
     * History dialog with an address filter spinner. Each address is built as "address1, city,
     * state, country, zip", and duplicates appear once.
     */
    private void showHistoryAlert(final List<ServiceHistoryDTO> Doclist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);

        final Spinner spin_address = (Spinner) dialog.findViewById(R.id.address_spn);

        final ListView listView = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, Doclist);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();
        ArrayList<String> spinneraddressDoclist = new ArrayList<>();
        spinneraddressDoclist.add("All");
        for (int i = 0; i < Doclist.size(); i++) {
            ServiceHistoryDTO dto = Doclist.get(i);
            String address = dto.getServicesAddress1() + ", " + dto.getServiceCity()
                    + ", " + dto.getServiceState() + ", "
                    + dto.getServiceCountry() + ", "
                    + dto.getServiceZipcode();

            if (!spinneraddressDoclist.contains(address))
                spinneraddressDoclist.add(address);
        }

        spin_address.setAdapter(new ArrayAdapter(mcontext, R.layout.simple_spinner_item, spinneraddressDoclist));
        spin_address.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (position == 0) {
                    // Position 0 is the "All" entry. It passes null instead of a DTO to
                    // CommonFunction.list_filter.
                    List<ServiceHistoryDTO> filteredModelList = CommonFunction.list_filter(Doclist, null);
                    mAdapter.setFilter(filteredModelList);
                } else {

                    ServiceHistoryDTO dto = Doclist.get(position - 1);
                    List<ServiceHistoryDTO> filteredModelList = CommonFunction.list_filter(Doclist, dto);
                    mAdapter.setFilter(filteredModelList);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                ServiceHistoryDTO doc_two = Doclist.get(position);

                // Each tapped row queues a download of its invoice.
                direct = new File(
                        Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                String path = CommonFunction.checkString(doc_two.getInvoicePath(), "");
                // A regex of four escaped backslashes matches one literal backslash. For example,
                // "Invoices\a.pdf" becomes the base URL followed by "Invoices/a.pdf".
                path = Const.serviceAutomationBaseURL(mcontext) + path.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + path);
                DownloadManager downloadManager = (DownloadManager) mcontext.getSystemService(DOWNLOAD_SERVICE);

                Uri uri = Uri.parse(path.toString());
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadManager.enqueue(request);

            }
        });


        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Fetches lead notes for the account. The base URL comes from the "Session" preference, and
     * the query parameter here is "CompanyKey". No expire is set, unlike getHistory.
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    private void getAccountNotes() {
        String notesUrl = "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        notesUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + notesUrl;
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri.Builder builder = Uri.parse(notesUrl).buildUpon();
        builder.appendQueryParameter("CompanyKey", CompanyKey);
        builder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());


        notesUrl = builder.build().toString();
        AjaxCallback<JSONArray> con = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(
                    String url, JSONArray json,
                    AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

                // Same flow as getHistory: null leaves the notes table as it is, and an empty
                // array clears it and shows the message.
                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Type listType = new TypeToken<List<AccountNotesDTO>>() {
                        }.getType();
                        List<AccountNotesDTO> data = new Gson().fromJson(json.toString(), listType);

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(data);
                        } else {
                            CommonFunction.showMessage("No Notes Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        };

        con.headers(Const.getBasicHeader(mcontext));


        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(notesUrl, JSONArray.class, con);
    }

    private ArrayList notes_final_list;

    /**
     * Read-only notes dialog. Cancel only dismisses it, and row taps are ignored.
     */
    private void showAccountNotesAlert(final List<AccountNotesDTO> NotesList) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(NotesList);

        Button btnCancelDoc = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancelDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        final ListView listView = (ListView) dialog.findViewById(R.id.listofnotes);
        final Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(mcontext, NotesList);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
            }
        });
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Rebuilds the termite issue code checkboxes from the master codes in dpsFunctionFlow.
     * Codelist holds the code sys names that should start checked.
     */
    private void loadTermiteIssueCode(List<String> Codelist) {
        // Removing old views first keeps repeated loads from stacking duplicate checkboxes.
        TermiteIssueCode_DynamicLout.removeAllViews();
        TermiteIssueCode_DynamicLout.invalidate();

        TermiteIssueCodeDtoList = new ArrayList<>();
        TermiteIssueCode_Chx_List = new ArrayList<>();

        TermiteIssueCodeDtoList = dpsFunctionFlow.getTermiteIssueCodeMasters();

        for (int i = 0; i < TermiteIssueCodeDtoList.size(); i++) {
            addTermiteIssueCodeToView(TermiteIssueCodeDtoList.get(i), Codelist, i);
        }
    }

    /**
     * Inflates one checkbox row for dto and appends it to both the layout and
     * TermiteIssueCode_Chx_List. Index is passed but not read here.
     */
    public void addTermiteIssueCodeToView(WDO_TermiteIssueCode_DTO dto, List<String> Codelist, int index) {
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(mcontext);
        final View addView = inflater.inflate(R.layout.tab_wdo_termiteissuecode_item, null);

        CheckBox TERMITES_ISSUE_CODE_chx = addView.findViewById(R.id.TERMITES_ISSUE_CODE_chx);
        TERMITES_ISSUE_CODE_chx.setText(dto.getCodeTitle());

        // The checked state is matched on the code's sys name, while the code title is what is
        // displayed.
        if (!Codelist.contains(CommonFunction.checkString(dto.getCodeSysName(), "")))
            TERMITES_ISSUE_CODE_chx.setChecked(false);
        else
            TERMITES_ISSUE_CODE_chx.setChecked(true);

        // Completed work orders keep the loaded state, because the checkbox cannot be clicked. The
        // status must be non-null and is compared case-sensitively.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            TERMITES_ISSUE_CODE_chx.setClickable(false);
        }

        TermiteIssueCode_DynamicLout.addView(addView);
        TermiteIssueCode_DynamicLout.invalidate();

        // The checkbox is appended in the same order as the DTOs, which keeps the two static lists
        // aligned by index.
        TermiteIssueCode_Chx_List.add(TERMITES_ISSUE_CODE_chx);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Both spinners reload the general notes list. Any other spinner using this listener is
        // ignored.
        if (parent.getId() == R.id.FollowUpInspection_SPN) {
            loadGeneralNotesList();
        } else if (parent.getId() == R.id.TipWarrantyType_SPN) {
            loadGeneralNotesList();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Runs toastr.clear() inside the page loaded in WebViewWithJavaScript. evaluateJavascript
     * returns the script result as a JSON-encoded string, which is only logged.
     */
    private void closeGraphPopup() {
        WebViewWithJavaScript.evaluateJavascript("toastr.clear();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.e("callback--->", " convertToImage " + s);
            }
        });
    }
}
