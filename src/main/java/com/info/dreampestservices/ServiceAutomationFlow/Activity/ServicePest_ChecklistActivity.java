/*
 * Shows a service checklist for one work order. onCreate reads the work order id from the
 * launching intent, loads the appointment from the local DpsFunctionFlow store, and builds a
 * dynamic inspection form into InspectionDetailLout. The form JSON is a copy saved earlier for
 * this work order when one exists. Otherwise it is one master form, matched against the
 * appointment's primary service, category, department mappings and department id, in that order.
 * setInvoiceSection turns the JSON into invoiceMasterList and builds one widget per control, and
 * each widget's listener writes its value back into that shared list by form, section and control
 * index. Save and continue checks email fields and required before images, then stores the list as
 * JSON; a toolbar menu opens a bottom sheet linking to setups, notes, history and customer
 * documents.
 */
package com.info.dreampestservices.ServiceAutomationFlow.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.CurrentSetupActivity;
import com.info.dreampestservices.Activity.NotesHistoryActivity;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.dto.InvoiceFormDTO.Section.Control.Options;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the save button and the add and graph image icons share the
 * one onClick dispatcher at the end of the class, which tells them apart by comparing view
 * references.
 */
public class ServicePest_ChecklistActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used only by getDocument, where it also shows a progress dialog while the request runs.
     */
    AQuery aq;
    AppointmentInfoDto appointmentInfoDto;
    private Button btnCheckList, btnPauseTime, btnsaveandcontinue;
    DpsFunctionFlow dpsFunctionFlow;
    Gson gson;
    /**
     * Set to this activity in onCreate. Every dialog, view and intent here is built from it, so it
     * must be assigned before initializeViews or setInspectionDetails run.
     */
    Activity mcontext;
    private ImageView AddImage_Icon, GraphImage_Icon, ResetImage_Icon;
    /**
     * Folder under external storage, created when absent, just before a signed agreement is queued
     * for download.
     */
    private File direct;

    private LinearLayout InspectionDetailLout;

    /**
     * Filled from MandatoryList right before createMessageList is called; the dialog builder reads
     * its items from this field.
     */
    private CharSequence[] charSequenceItems;
    private Toolbar toolbar;
    /**
     * Rebuilt on every ShowMultiSelect call, so it only ever holds the builder of the most recent
     * multi-select dialog.
     */
    AlertDialog.Builder alertdialogbuilder;
    /**
     * Next view id for a radio button whose option matches its saved value. It is incremented
     * after each use, so each preselected radio button built in this activity gets a distinct id
     * counting up from this start.
     */
    int dynamic_id = 20202;
    private TextView toolbarcustomtitle;
    /**
     * Copied from the appointment in onCreate before the form is built. When it reads Completed,
     * setInvoiceSection disables each generated input. Some widgets compare it ignoring case and
     * others compare exactly.
     */
    String WORK_ORDER_STATUS = "";
    /**
     * Backing list of the document ListView adapter. The spinner listener clears and refills it in
     * place, so the same adapter instance shows the filtered rows after notifyDataSetChanged.
     */
    private ArrayList doc_final_list;

    /**
     * Key for every local lookup and save on this screen, and passed on to the setup, notes and
     * history screens.
     */
    private String workOrderID = "";
    /**
     * Live model of the form. setInvoiceSection and checkIncpectionEmailValidation each replace it
     * with a freshly parsed list, widget listeners change control values inside it, and onClick
     * serializes it for saving.
     */
    ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<>();


    /**
     * Order matters here. The work order id and appointment must be loaded before the views,
     * because the form selection uses the appointment's service, category and department, and the
     * widgets read WORK_ORDER_STATUS.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs an app-wide handler for uncaught exceptions before any view work, so a crash
        // while building the dynamic form is passed to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.servicepest_checklist_activity);
        mcontext=this;

        aq=new AQuery(mcontext);
        gson=new Gson();
        dpsFunctionFlow=new DpsFunctionFlow(mcontext);

        // getExtras() is used directly, so the launching intent must carry extras that include the
        // work order id under ParameterUtill.WorkorderId.
        workOrderID=getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        appointmentInfoDto=dpsFunctionFlow.getServiceDTODetial(workOrderID);
        // Cached once; the form builder checks this copy rather than asking the appointment again
        // for each widget.
        WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title TextView is looked up inside the toolbar, so the toolbar layout must contain
        // toolbar_title.
        toolbarcustomtitle=(TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbarcustomtitle.setText("Checklist");

        // Clears the action bar's own title so only the custom title TextView shows.
        getSupportActionBar().setTitle("");

        // initializeViews must come first: setInspectionDetails ends in setInvoiceSection, which
        // adds the built form to InspectionDetailLout, found only in initializeViews.
        initializeViews();
        setInspectionDetails();
        setViewForCompleteWorkOrder();


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the checklist menu; its action_menu_alert item opens the other-options bottom
        // sheet.
        getMenuInflater().inflate(R.menu.menu_checklist_serviceauto, menu);
        return true;
    }

    /**
     * Home closes the screen and the alert item opens the bottom sheet. Both cases still reach the
     * superclass call, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.action_menu_alert:
                showOtherDocument_Dialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a bottom sheet with four entries. Each entry dismisses the sheet first, then starts
     * another screen or loads the customer's documents.
     */
    private void showOtherDocument_Dialog() {

        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View sheetView = View.inflate(mcontext, R.layout.service_pest_other_option_header_dialog, null);

        dialog.setContentView(sheetView);


        LinearLayout CurrentSetupsLout = (LinearLayout) dialog.findViewById(R.id.CurrentSetupsLout);

        // Current setups opens CurrentSetupActivity for this work order with no connectivity
        // check.
        CurrentSetupsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mcontext, CurrentSetupActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivity(intent);

            }
        });

        LinearLayout CustomerSalesDocumentLout = (LinearLayout) dialog.findViewById(R.id.CustomerSalesDocumentLout);
        // Online, this fetches fresh documents from the server, which also refreshes the local
        // cache. Offline, it reads the documents already cached for this company key and account
        // number.
        CustomerSalesDocumentLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                } else {
                    String CompanKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                    JSONArray document = dpsFunctionFlow.getAllServiceDocument(CompanKey, appointmentInfoDto.getAccountNo());
                    Log.e("-","document----->" + document);
                    // Gson parses the cached rows into the same DTO list that the online path
                    // builds from the server response.
                    List<Document_Service_DTO> documentslist = new Gson().fromJson(document.toString(), new TypeToken<List<Document_Service_DTO>>() {
                    }.getType());
                    // The document picker opens only for a non-empty result; otherwise a short
                    // message says no document is available.
                    if (document != null && document.length() > 0) {
                        showDocumentAlert(documentslist);
                    } else {
                        CommonFunction.showMessage("No Document Available", mcontext);
                    }
                }

            }
        });

        // Notes history opens without a connectivity check, passing the same work order id.
        LinearLayout NotesHistoryLout = (LinearLayout) dialog.findViewById(R.id.NotesHistoryLout);
        NotesHistoryLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mcontext, NotesHistoryActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivity(intent);

            }
        });

        // Service history is offered only online; offline, a message is shown instead of opening
        // the screen.
        LinearLayout ServiceHistoryLout = (LinearLayout) dialog.findViewById(R.id.ServiceHistoryLout);
        ServiceHistoryLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (CommonFunction.haveInternet(mcontext)) {
                    Intent intent = new Intent(mcontext, ServiceHistory.class);
                    intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    startActivity(intent);

                } else {
                    CommonFunction.showMessage("No History Available", mcontext);
                }
            }
        });

        // After showing, the container around the inflated sheet is made transparent so the
        // layout's own background and shape show through.
        dialog.show();

        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }

    /**
     * Requests the customer's documents by company key and account number. Uri.buildUpon appends
     * both as encoded query parameters to the service base URL stored in preferences. On a
     * non-null response the callback refreshes the local cache and opens the picker.
     */
    private void getDocument() {
        String CompanKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // The stored base URL is joined directly to the API path, so it must end with a slash.
        String WEB_URL = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl") + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        WEB_URL = Uri.parse(WEB_URL).buildUpon()
                .appendQueryParameter("CompanyKey", CompanKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();
        // Runs on completion of the request with the parsed JSONObject, which is null when the
        // call or parsing failed; a null response does nothing beyond logging.
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject object,
                                 AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + object);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (object != null) {
                    try {
                        // The table is cleared before parsing. If the CustomerDocuments key is
                        // absent, getJSONArray throws, the catch logs it, and the local table
                        // stays empty.
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray CustomerDocuments = object.getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> documentslist = new Gson().fromJson(CustomerDocuments.toString(), new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());
                        if (CustomerDocuments != null && CustomerDocuments.length() > 0) {
                            // Only a non-empty array is written to the cache and shown. An empty
                            // array leaves the table cleared and shows the no-document message.
                            dpsFunctionFlow.insertMultipleRecords(CustomerDocuments, "service_documents");
                            showDocumentAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No Document Available", mcontext);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Adds the shared basic header from Const to the request.
        cb.headers(Const.getBasicHeader(mcontext));
        // The progress dialog stays up while the request runs and is closed by AQuery when it
        // finishes.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(WEB_URL,
                JSONObject.class,
                cb);

    }

    /**
     * Shows a full-width dialog listing documents, with a spinner that filters by type.
     * documentslist stays the unfiltered source. doc_final_list is a copy that the adapter shows
     * and that the spinner rebuilds on each selection.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {
        // custom dialog
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_document_service_dialog);

        Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
        Button btnOk_doc = (Button) dialog.findViewById(R.id.btnOk_doc);
        ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        ListView lisofdocument = (ListView) dialog.findViewById(R.id.listofdocument);

        doc_final_list = new ArrayList();
        doc_final_list.addAll(documentslist);

        // Besides closing the dialog, OK starts a sync of unsigned documents for the work order
        // number saved in preferences, but only when that number is non-empty and the device is
        // online.
        btnOk_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String UNSIGNED_DOCUMENT_WO_NUMBER = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (!UNSIGNED_DOCUMENT_WO_NUMBER.equals("")) {
                    if (CommonFunction.haveInternet(mcontext)) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, UNSIGNED_DOCUMENT_WO_NUMBER);
                    }
                }
            }
        });

        // The sync icon closes this dialog and, when online, requests the documents again;
        // getDocument then opens a new dialog with the fresh list.
        img_doc_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });

        // Spinner entries are All followed by each distinct document type in first-seen order. For
        // example, types Agreement, Invoice, Agreement give All, Agreement, Invoice.
        List<String> doctype = new ArrayList();
        doctype.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!doctype.contains(documentslist.get(i).getDocType())) {
                doctype.add(documentslist.get(i).getDocType());
            }
        }

        // The adapter holds doc_final_list itself, so later clear and addAll calls on that list
        // change what the ListView shows.
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext, doc_final_list);
        mAdapter.notifyDataSetChanged();
        lisofdocument.setAdapter(mAdapter);
        lisofdocument.invalidate();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, doctype);
        // Position 0 of this adapter is always All, which the selection listener below relies on.
        document_spinner.setAdapter(dataAdapter);

        // Position 0 restores every document. Any other position keeps only documents whose type
        // equals the selected label exactly; with the entries above, picking Agreement keeps both
        // Agreement rows.
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int j = 0; j < documentslist.size(); j++) {
                        if (documentslist.get(j).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documentslist.get(j));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Clicked rows are read from doc_final_list, so positions follow the current filter. A
        // signed agreement is queued for download using its file name as the URL. Any other
        // document opens its signature link in the browser, and a null link does nothing.
        lisofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Document_Service_DTO doc = (Document_Service_DTO) doc_final_list.get(position);
                if (doc.getDocType().equalsIgnoreCase("Agreement") && doc.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    // Makes sure the dps folder exists under external storage before the download
                    // is queued.
                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }

                    String fileName = doc.getFileName();
                    DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri downloadUri = Uri.parse(fileName);
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                    // Downloads may use Wi-Fi or mobile data, and the system notification stays
                    // visible after the download completes.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    mgr.enqueue(request);
                } else {
                    Log.e("-","----->" + doc.getSignatureLinkforAgree());
                    if (doc.getSignatureLinkforAgree() == null) {
                        return;
                    }
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(doc.getSignatureLinkforAgree()));
                    startActivity(browserIntent);

                }
            }
        });
        dialog.show();
        // The window attributes are copied after show() and then changed to full screen width with
        // height wrapping the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Looks up the screen views and wires only the save button and the add and graph image icons
     * to onClick. The checklist button and reset icon are hidden, and the pause button stays
     * visible.
     */
    public void initializeViews() {
        InspectionDetailLout= (LinearLayout) findViewById(R.id.InspectionDetailLout);
        btnsaveandcontinue = (Button) findViewById(R.id.btnsaveandcontinue);
        btnsaveandcontinue.setOnClickListener(this);
        btnCheckList = (Button) findViewById(R.id.btnCheckList);
        btnPauseTime = (Button) findViewById(R.id.btnPauseTime);
        ResetImage_Icon = (ImageView) findViewById(R.id.ResetImage_Icon);
        AddImage_Icon = (ImageView) findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);
        GraphImage_Icon = (ImageView) findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);
        btnCheckList.setVisibility(View.GONE);
        btnPauseTime.setVisibility(View.VISIBLE);
        ResetImage_Icon.setVisibility(View.GONE);


    }

    /**
     * A form already saved for this work order is used first. Otherwise one master form is picked
     * by up to four passes, each run only if the earlier ones found nothing: primary service in
     * ServiceSysNameMapping, category in CategorySysNameMapping, department id in
     * DepartmentIdsMapping, then DepartmentId equal to the appointment's department. Each pass
     * takes the first matching form and stops.
     */
    private void setInspectionDetails() {

        // Holds the step-two JSON saved earlier for this work order, if any; the same record is
        // written back by the save button.
        String response_inspection_json=dpsFunctionFlow.getServiceStepSecondDetail(workOrderID);
        if (!CommonFunction.checkString(response_inspection_json, "").equals("")) {
            setInvoiceSection(response_inspection_json);

        } else {
            // The master response is a JSON array of every available inspection form; at most one
            // of them is copied into inspection_form_arrar.
            response_inspection_json=dpsFunctionFlow.get_service_inspection_master_response();
            if (!CommonFunction.checkString(response_inspection_json, "").equals("")) {
                try {
                    JSONArray inspection_master=new JSONArray(response_inspection_json);
                    JSONArray inspection_form_arrar=new JSONArray();
                    // Stays true until some pass finds a form. Each later pass, and the final
                    // warning, run only while it is still true.
                    boolean is_controll_main=true;
                    for(int i=0;i<inspection_master.length();i++)
                    {
                        JSONObject form_object=inspection_master.getJSONObject(i);
                        // Mappings are comma-separated lists. For example, PEST,TERMITE becomes
                        // [PEST, TERMITE], and the appointment's value must equal one element
                        // exactly, so a space after a comma keeps that entry from matching.
                        String primaryServiceSysNameMapping=CommonFunction.Check_Null_Value(form_object.getString("ServiceSysNameMapping"));
                        List<String> myList;
                        // An empty mapping becomes an empty list, which can match nothing, so such
                        // a form is skipped in this pass.
                        if (primaryServiceSysNameMapping==null||primaryServiceSysNameMapping.equals("")) {
                            myList=new ArrayList<String>();
                        }
                        else {
                            myList = Arrays.asList(primaryServiceSysNameMapping.split(","));
                        }
                        if (myList.contains(CommonFunction.Check_Null_Value(appointmentInfoDto.getPrimaryServiceSysName()))) {


                            // The chosen form is tagged with this work order id before it is kept.
                            form_object.put("WorkorderId",workOrderID);
                            inspection_form_arrar.put(form_object);
                            is_controll_main=false;
                            break;
                        }

                    }
                    //check category sysnmae
                    if(is_controll_main)
                    {
                        for(int i=0;i<inspection_master.length();i++)
                        {
                            JSONObject form_object=inspection_master.getJSONObject(i);
                            // Second pass: the same comma-split matching, this time against the
                            // appointment's category system name.
                            String categoryMapping=CommonFunction.Check_Null_Value(form_object.getString("CategorySysNameMapping"));
                            List<String> myList;
                            if (categoryMapping==null||categoryMapping.equals("")) {
                                myList=new ArrayList<String>();
                            }
                            else {
                                myList = Arrays.asList(categoryMapping.split(","));
                            }
                            if(myList.contains(CommonFunction.Check_Null_Value(appointmentInfoDto.getCategorySysName()))){
                                is_controll_main=false;
                                form_object.put("WorkorderId",workOrderID);
                                inspection_form_arrar.put(form_object);
                                break;
                            }

                        }

                    }

                    if(is_controll_main) {
                        //this is for departmeantId
                        for (int i = 0; i < inspection_master.length(); i++) {
                            JSONObject form_object=inspection_master.getJSONObject(i);
                            // Third pass: the same matching against the department id list of each
                            // form.
                            String departmentIdMapping=CommonFunction.Check_Null_Value(form_object.getString("DepartmentIdsMapping"));
                            List<String> myList;
                            if (departmentIdMapping==null||departmentIdMapping.equals("")) {
                                myList=new ArrayList<String>();
                            }
                            else {
                                myList = Arrays.asList(departmentIdMapping.split(","));
                            }
                            // The numeric department id is turned into text by appending an empty
                            // string, so it can be compared with the text entries of the mapping.
                            if(myList.contains(CommonFunction.Check_Null_Value(appointmentInfoDto.getDepartmentId()+""))){
                                is_controll_main=false;
                                form_object.put("WorkorderId",workOrderID);
                                inspection_form_arrar.put(form_object);
                                break;
                            }
                        }

                    }
                    if(is_controll_main)
                    {
                        for (int i = 0; i < inspection_master.length(); i++) {
                            JSONObject form_object=inspection_master.getJSONObject(i);
                            // Last pass. org.json's getString returns the text form of the stored
                            // value, so a numeric DepartmentId of 12 equals the appointment's id
                            // 12 turned into text.
                            String department_form=form_object.getString("DepartmentId");
                            if ((appointmentInfoDto.getDepartmentId()+"").equals(department_form)) {
                                is_controll_main=false;
                                form_object.put("WorkorderId",workOrderID);
                                inspection_form_arrar.put(form_object);
                                break;
                            }

                        }
                    }

                    // Runs even when nothing matched. The empty array then builds an empty form
                    // container, and the message below tells the user there is no form.
                    setInvoiceSection(inspection_form_arrar.toString());
                    if(is_controll_main)
                    {
                        CommonFunction.showMessage("There is no inspection form to process lead.",mcontext);
                    }

                } catch (Exception e) {
                    // A JSON error in the master list, for example a form missing one of the
                    // mapping keys that getString reads, lands here and builds no form.
                    e.printStackTrace();
                }
            }
            else {
                CommonFunction.showMessage("There is no inspection form to process lead.",mcontext);
            }
        }

    }


    public void setViewForCompleteWorkOrder() {

        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {

        }

    }

    /**
     * Parses the form list into invoiceMasterList and renders it: a header per named form, a
     * bordered block per section, and a one-column grid per control holding a label and an input
     * chosen by the control's element name. Listeners look the control up again on every change by
     * its form, section and control indexes, so they write into whatever list the field holds at
     * that moment.
     */
    public void setInvoiceSection(String str) {
        invoiceMasterList = (ArrayList<InvoiceFormDTO>) new Gson().fromJson(str.toString(),
                new TypeToken<List<InvoiceFormDTO>>() {
                }.getType());
        LayoutInflater factory = LayoutInflater.from(mcontext);
        // The inflated template supplies the invoice_section container; only that container is
        // added to the screen at the end.
        View invoice_form_view = factory.inflate(R.layout.inspection_detail_section_item, null);
        LinearLayout ll =(LinearLayout)invoice_form_view.findViewById(R.id.invoice_section);
        for (int j = 0; j < invoiceMasterList.size(); j++) {

            final InvoiceFormDTO invoice_master_object = invoiceMasterList.get(j);

            TextView form_header = new TextView(mcontext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Form headers take ids equal to their index, so the first form header gets id 0.
            form_header.setId(j);
            form_header.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._10sdp));
            form_header.setGravity(Gravity.CENTER);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            form_header.setLayoutParams(layoutParams);
            form_header.setText(invoice_master_object.getFormName());
            form_header.setTextColor(ContextCompat.getColor(mcontext, R.color.normal_text_color));
            // The header is added only when the form name is non-empty, though the TextView is
            // created either way.
            if(!CommonFunction.checkString(invoiceMasterList.get(j).getFormName(),"").equals(""))
                ll.addView(form_header);

            ArrayList<InvoiceFormDTO.Section> sections = invoice_master_object.getSections();

            // Id offsets keep container kinds apart: forms 1000+j, sections 2000+i, section titles
            // 4000+i, control grids 3000+k. Ids can repeat between different forms or sections.
            LinearLayout linearLayout = createVerticalLinearLayout(j + 1000, 0);
            for (int i = 0; i < sections.size(); i++) {

                // Copied into final locals so the anonymous listeners below can capture the
                // indexes of this control.
                final int formIndex = j;
                final int sectionIndex = i;
                InvoiceFormDTO.Section ss = sections.get(i);

                TextView secID = new TextView(mcontext);
                secID.setId(i + 4000);
                secID.setText(ss.getName());
                secID.setBackgroundResource(R.drawable.textlines_serviceautonew);
                secID.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._10sdp));
                secID.setTextColor(ContextCompat.getColor(mcontext, R.color.normal_text_color));
                LinearLayout linearLayout1 = createVerticalLinearLayout(i + 2000, 0);

                linearLayout1.addView(secID);
                linearLayout1.setBackgroundResource(R.drawable.borderstyle);

                // Controles inside the section
                final ArrayList<InvoiceFormDTO.Section.Control> controles = ss.getControls();
                for (int k = 0; k < controles.size(); k++) {
                    final int controlIndex = k;
                    InvoiceFormDTO.Section.Control controls = controles.get(k);
                    final ArrayList<Options> options = controls.getOptions();
                    GridLayout gridLayout = createGridLayoutLayout(k + 3000);
                    gridLayout.setPadding((int)getResources().getDimension(R.dimen._3sdp),(int)getResources().getDimension(R.dimen._3sdp),
                            (int)getResources().getDimension(R.dimen._3sdp),(int)getResources().getDimension(R.dimen._3sdp));
                    gridLayout.setColumnCount(1);

                    // Control Label
                    TextView tv = new TextView(mcontext);
                    tv.setPadding((int)getResources().getDimension(R.dimen._2sdp),(int)getResources().getDimension(R.dimen._2sdp),(int)getResources().getDimension(R.dimen._2sdp),(int)getResources().getDimension(R.dimen._2sdp));
                    tv.setText(controls.getLabel());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._10sdp));
                    tv.setTextColor(ContextCompat.getColor(mcontext, R.color.normal_text_color));
                    gridLayout.addView(tv); // add label textview to the gridlayout

                    // Control element
                    final String controlName = controls
                            .getElement();
                    // The saved value seeds each widget type; every branch below reads it again in
                    // its own way.
                    String str_value = CommonFunction.Check_Null_Value(controls
                            .getValue());

                    // Text-like elements share this EditText path. Their input type and
                    // focusability come from DynamicFormFunctions tables keyed by element name.
                    if (DynamicFormFunctions.isInEditTextFamily(controlName)) {

                        final EditText editText = new EditText(mcontext);
                        // The watcher is attached before setText, so loading the saved value also
                        // writes it back into the model once.
                        editText.addTextChangedListener(new OnTextChange(formIndex, sectionIndex, controlIndex));
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        editText.setLayoutParams(layoutParams1);
                        editText.setInputType((int) DynamicFormFunctions.editTextFamily.get(controlName));
                        editText.setFocusable(DynamicFormFunctions.isFocusable(controlName));
                        // A read-only control is disabled from the start, whatever the work order
                        // status.
                        editText.setEnabled(!controls.getReadOnly());
                        editText.setText(str_value);
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._10sdp));
                        editText.setTextColor(ContextCompat.getColor(mcontext, R.color.normal_text_color));

                        // Multiline Edit text settings
                        if (controlName.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {
                            editText.setSingleLine(false);
                            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editText.setLines(5);
                            editText.setGravity(Gravity.TOP | Gravity.LEFT);
                            editText.setVerticalScrollBarEnabled(true);
                            editText.setMovementMethod(ScrollingMovementMethod.getInstance());
                            editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        }
                        Log.e("value","----->"+str_value);
                        editText.setClickable(true);

                        // Clicks matter for the date elements: el-date opens a date picker bound
                        // to this field, and el-date-time opens a date-time picker whose result is
                        // written as the DateTime date string. The text watcher then stores that
                        // text in the model.
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (controlName.equalsIgnoreCase("el-date")) {
                                    DatePickerFragment date = new DatePickerFragment();

                                    date.setDatePickerFragment(editText);
                                    date.show(getFragmentManager(), "Date Picker");
                                }
                                if (controlName.equalsIgnoreCase("el-date-time")) {
                                    Date now = new Date();
                                    SimpleDateTimePicker.make("Set Date & Time Title",
                                            now,
                                            new DateTimePicker.OnDateTimeSetListener() {
                                                @Override
                                                public void DateTimeSet(Date date) {
                                                    DateTime dateTime = new DateTime(date);
                                                    editText.setText(dateTime.getDateString());
                                                }
                                            },
                                            getSupportFragmentManager()
                                    ).show();
                                }
                            }
                        });
                        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                            }
                        });
                        // Completed work orders lock the field even when the control itself is not
                        // read-only.
                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            editText.setEnabled(false);
                        }
                        gridLayout.addView(editText); // add edittext to gridview
                    }


                    // If element is multi select
                    if (controlName.equals("el-multi-select")) {
                        List<String> checkedItemValueArray = null;
                        String savedValue = CommonFunction.Check_Null_Value(controls.getValue());
                        if (savedValue == null || savedValue.equals("")) {
                            checkedItemValueArray = new ArrayList<String>();
                        } else {
                            checkedItemValueArray = Arrays.asList(savedValue.split(","));
                        }
                        ArrayList<String> optionValues = new ArrayList<String>();
                        ArrayList<String> optionNames = new ArrayList<String>();
                        ArrayList<String> al_selected_values = new ArrayList<String>();

                        for (int x = 0; x < options.size(); x++) {
                            Options options2 = options.get(x);
                            // Names and values are kept in parallel lists, so the index of a name
                            // in the dialog is also the index of its value.
                            optionValues.add(options2.getValue().toString());
                            optionNames.add(options2.getName().toString());
                            if (checkedItemValueArray.contains(options2.getValue().toString()))
                                al_selected_values.add(options2.getName().toString());
                        }

                        // defining item array
                        final String[] itemname_array = new String[optionNames
                                .size()];
                        for (int y = 0; y < optionNames.size(); y++) {
                            itemname_array[y] = optionNames.get(y).toString();
                        }
                        final String[] itemValueArray = new String[optionNames
                                .size()];
                        for (int z = 0; z < optionValues.size(); z++) {
                            itemValueArray[z] = optionValues.get(z).toString();
                        }
                        // The same list object as optionValues, captured by the click listener to
                        // rebuild the checked flags.
                        final ArrayList<String> itemValues = optionValues; //ArrayList<String> of item values
                        final boolean[] m_selectedItems = new boolean[optionValues
                                .size()];
                        for (int x = 0; x < optionValues.size(); x++) {
                            if (checkedItemValueArray
                                    .contains(optionValues.get(x)))
                                m_selectedItems[x] = true;
                            else
                                m_selectedItems[x] = false;
                        }

                        // Multi Selection widget with textview
                        final TextView tvMultiSelect = new TextView(mcontext);
                        // A TextView acts as the multi-select field; it shows the selected names
                        // or a hint when none are selected.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        tvMultiSelect.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        params.gravity = Gravity.CENTER_VERTICAL;
                        tvMultiSelect.setPadding(5, 5, 5, 5);
                        tvMultiSelect.setBackgroundResource(R.drawable.multiselection_bg);
                        tvMultiSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray_24dp, 0);
                        tvMultiSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._10sdp));
                        tvMultiSelect.setTextColor(ContextCompat.getColor(mcontext, R.color.normal_text_color));
                        tvMultiSelect.setLayoutParams(params);
                        if (al_selected_values.size() > 0) {
                            tvMultiSelect.setText(CommonFunction
                                    .convertToString(al_selected_values));
                        } else {
                            tvMultiSelect.setHint("Tap here...");
                        }
                        tvMultiSelect.setClickable(true);
                        // Each tap rebuilds the checked flags from the model's current value
                        // rather than the ones computed at build time, so the dialog opens with
                        // the latest saved selection.
                        tvMultiSelect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView tv = (TextView) v;
                                // A control with no options opens no dialog.
                                if (itemname_array.length > 0) {
                                    String savedValue = invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).getValue();
                                    Log.e("get valueee", "--->" + savedValue);
                                    List<String> checkedItemValueArray = null;
                                    if (savedValue == null || savedValue.equals("")) {
                                        checkedItemValueArray = new ArrayList<String>();
                                    } else {
                                        checkedItemValueArray = Arrays.asList(savedValue.split(","));
                                    }
                                    final boolean[] m_selectedItems = new boolean[itemValues.size()];
                                    for (int x = 0; x < itemValues.size(); x++) {
                                        if (checkedItemValueArray.contains(itemValues.get(x)))
                                            m_selectedItems[x] = true;
                                        else
                                            m_selectedItems[x] = false;
                                    }

                                    ShowMultiSelect(itemname_array, m_selectedItems, tv, formIndex, sectionIndex, controlIndex, itemValueArray);
                                }

                            }
                        });
                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            tvMultiSelect.setEnabled(false);
                        }
                        gridLayout.addView(tvMultiSelect);
                    }
                    // If element is checkbox
                    if (controlName.equalsIgnoreCase("el-checkbox")) {
                        CheckBox cb = new CheckBox(mcontext);
                        cb.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._10sdp));
                        cb.setTextColor(ContextCompat.getColor(mcontext, R.color.normal_text_color));
                        cb.setButtonDrawable(getResources().getDrawable(R.drawable.servicenew_checkbox_selector));
                        cb.setPadding((int)getResources().getDimension(R.dimen._5sdp),0,0,0);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        cb.setLayoutParams(params);
                        cb.setText(controls.getLabel());
                        try {
                            String value = CommonFunction.Check_Null_Value(controls.getValue());
                            if (value.equals("true")) {
                                cb.setChecked(true);
                            } else {
                                cb.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Writes the new state straight into the model on every toggle.
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(String.valueOf(isChecked));
                            }
                        });
                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            cb.setEnabled(false);
                        }
                        gridLayout.addView(cb);
                    }

                    // If element is check box combo
                    if (controlName
                            .equals("el-checkbox-combo")) {
                        // A checkbox combo stores the checked option values as one comma-separated
                        // string. Each box keeps its option value in its content description so
                        // the shared listener can read it back.
                        String str_checkvalue = CommonFunction.Check_Null_Value(controls.getValue());
                        List<String> checkedCheckboValueList;
                        if (str_checkvalue == null || str_checkvalue.equals("")) {
                            checkedCheckboValueList = new ArrayList<String>();
                        } else {
                            checkedCheckboValueList = Arrays.asList(str_checkvalue.split(","));
                        }
                        for (int x = 0; x < options.size(); x++) {
                            Options options3 = options.get(x);
                            CheckBox cb = new CheckBox(mcontext);
                            cb.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._10sdp));
                            cb.setTextColor(ContextCompat.getColor(mcontext, R.color.normal_text_color));
                            cb.setText(options3.getLabel());
                            cb.setContentDescription((options3.getValue()));
                            cb.setButtonDrawable(getResources().getDrawable(R.drawable.servicenew_checkbox_selector));
                            cb.setPadding((int)getResources().getDimension(R.dimen._5sdp),0,0,0);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, (int)getResources().getDimension(R.dimen._2sdp), 0,(int)getResources().getDimension(R.dimen._2sdp));

                            cb.setLayoutParams(params);
                            if (checkedCheckboValueList.contains(options3
                                    .getValue())) {
                                cb.setChecked(true);
                            } else {
                                cb.setChecked(false);
                            }
                            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Reads the current stored list, adds or removes this box's
                                    // value without duplicates, and writes the joined list back.
                                    // For example, with x,y stored, unchecking y leaves [x] and
                                    // then checking z gives [x, z].
                                    String savedValue = invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).getValue();
                                    List<String> checkedCboxValueList;
                                    if (savedValue == null || savedValue.equals("")) {
                                        checkedCboxValueList = new ArrayList<String>();
                                    } else {
                                        checkedCboxValueList = Arrays.asList(savedValue.split(","));
                                    }
                                    ArrayList<String> optionValueArray = new ArrayList<String>();
                                    // Copied into an ArrayList because the list from Arrays.asList
                                    // has a fixed size and cannot add or remove.
                                    optionValueArray.addAll(checkedCboxValueList);
                                    String checkboxValue = ((CheckBox) buttonView).getContentDescription().toString();

                                    String finalString = "";

                                    if (isChecked) {
                                        if (!optionValueArray.contains(checkboxValue))
                                            optionValueArray.add(checkboxValue);
                                    } else {
                                        if (optionValueArray.contains(checkboxValue))
                                            optionValueArray.remove(checkboxValue);

                                    }

                                    finalString = CommonFunction.ListtoString(optionValueArray);

                                    invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(finalString);
                                }

                            });
                            if (WORK_ORDER_STATUS.equals("Completed")) {
                                cb.setEnabled(false);
                            }
                            gridLayout.addView(cb);
                        }
                    }

                    // If element is radio button
                    if (controlName
                            .equals("el-radio-combo")
                            || controlName
                            .equals("el-radio")) {

                        // Radio and radio-combo elements share one RadioGroup. Only the option
                        // matching the saved value gets a generated id, and that id is the one the
                        // group checks.
                        String str_radiovalue = CommonFunction.Check_Null_Value(controls.getValue());
                        RadioGroup rg = new RadioGroup(mcontext);
                        int checkedButtonID = -1;
                        for (int x = 0; x < options.size(); x++) {

                            final Options options4 = options.get(x);
                            RadioButton radioButton = new RadioButton(mcontext);
                            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._10sdp));
                            radioButton.setTextColor(ContextCompat.getColor(mcontext, R.color.normal_text_color));
                            radioButton.setButtonDrawable(getResources().getDrawable(R.drawable.servicenew_radio_selector));
                            radioButton.setPadding((int)getResources().getDimension(R.dimen._5sdp),0,0,0);
                            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            radioButton.setLayoutParams(layoutParams5);
                            radioButton.setText(options4.getLabel());
                            Log.e("--","----->"+options4.getValue());
                            if (str_radiovalue.equals(CommonFunction
                                    .Check_Null_Value(options4.getValue()))) {

                                radioButton.setId(dynamic_id);
                                checkedButtonID = radioButton.getId();
                                dynamic_id++;
                            }
                            rg.addView(radioButton);
                            // Only the button that becomes checked writes its option value; the
                            // unchecked button's callback does nothing.
                            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(options4.getValue());
                                    }
                                }
                            });
                            rg.check(checkedButtonID);
                        }
                        // Disabling a RadioGroup does not disable its children, so each
                        // RadioButton is disabled one by one.
                        if (WORK_ORDER_STATUS.equals("Completed")) {
                            for (int p = 0; p < rg.getChildCount(); p++) {
                                RadioButton radiobutton = (RadioButton) rg.getChildAt(p);
                                radiobutton.setEnabled(false);
                            }
                        }
                        gridLayout.addView(rg);
                    }
                    // If element is drop down
                    if (controlName.equalsIgnoreCase("el-dropdown")) {
                        // The spinner shows option names, while the parallel array holds the value
                        // at the same index.
                        String[] labelArray = new String[options.size()];
                        final String[] dropDownoptionvalue = new String[options.size()];

                        for (int c = 0; c < options.size(); c++) {
                            labelArray[c] = options.get(c).getName();
                            dropDownoptionvalue[c] = options.get(c).getValue();
                        }

                        Spinner spinner = new Spinner(mcontext);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                mcontext,
                                R.layout.spinner_custom_row, labelArray);
                        spinner.setAdapter(adapter);

                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        spinner.setLayoutParams(layoutParams5);
                        gridLayout.addView(spinner);
                        // A saved value found among the options selects its index; otherwise the
                        // spinner shows the first option.
                        String str_val = CommonFunction.Check_Null_Value(controls.getValue());
                        List<String> dropvaluelist = Arrays.asList(dropDownoptionvalue);
                        if (dropvaluelist.contains(str_val)) {
                            spinner.setSelection(dropvaluelist.indexOf(str_val));
                        }
                        // The selected position maps straight into the value array, so the model
                        // stores the option value, not its name.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(dropDownoptionvalue[position]);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(dropDownoptionvalue[0]);
                            }
                        });
                        if (WORK_ORDER_STATUS.equals("Completed")) {
                            spinner.setEnabled(false);
                        }
                    }
                    // GridLayout.setEnabled does not reach its children, which is why each widget
                    // above is disabled on its own as well.
                    if (WORK_ORDER_STATUS.equals("Completed")) {
                        gridLayout.setEnabled(false);
                    }
                    linearLayout1.addView(gridLayout);
                }
                linearLayout.addView(linearLayout1);
            }
            ll.addView(linearLayout);
        }
        // The whole rendered form is added once per call, below whatever InspectionDetailLout
        // already holds.
        InspectionDetailLout.addView(ll);
    }


    /////check email valdation
    public ArrayList<String> checkIncpectionEmailValidation(String str) {
        // Parses the given JSON again into invoiceMasterList, replacing the field with a fresh
        // copy, and collects the label of every el-email control whose value fails
        // CommonFunction.isValidEmail. Empty email values are skipped, so they pass.
        ArrayList<String> str_array = new ArrayList<String>();
        invoiceMasterList = (ArrayList<InvoiceFormDTO>) new Gson().fromJson(str.toString(),
                new TypeToken<List<InvoiceFormDTO>>() {
                }.getType());
        for (int j = 0; j < invoiceMasterList.size(); j++) {
            final InvoiceFormDTO invoice_master_object = invoiceMasterList.get(j);
            ArrayList<InvoiceFormDTO.Section> sections = invoice_master_object.getSections();
            LinearLayout linearLayout = createVerticalLinearLayout(j + 1000, 0);
            for (int i = 0; i < sections.size(); i++) {
                InvoiceFormDTO.Section ss = sections.get(i);
                // Controles inside the section
                final ArrayList<InvoiceFormDTO.Section.Control> controles = ss.getControls();
                for (int k = 0; k < controles.size(); k++) {
                    InvoiceFormDTO.Section.Control controls = controles.get(k);
                    final ArrayList<Options> options = controls.getOptions();
                    GridLayout gridLayout = createGridLayoutLayout(k + 3000);
                    gridLayout.setPadding(15, 15, 15, 15);
                    gridLayout.setColumnCount(1);

                    // Control element
                    final String controlName = controls.getElement();
                    String str_value = CommonFunction.Check_Null_Value(controls.getValue());
                    String labelStr =controls.getLabel();
                    // The element name is compared ignoring case, but the value must be non-empty
                    // to be checked at all.
                    if (controlName.equalsIgnoreCase("el-email") && !str_value.equals("")) {
                        if (!CommonFunction.isValidEmail(str_value)) {
                            str_array.add(labelStr);
                        }
                    }
                }
            }
        }
        return str_array;
    }

    // Vertical linear layout
    public LinearLayout createVerticalLinearLayout(int id, int width) {
        // Builds a vertical, white, match-parent container with the given id. The width argument
        // is used as the margin on all four sides; every caller here passes 0.
        LinearLayout linearLayout = new LinearLayout(mcontext);
        linearLayout.setId(id);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParamsLinear.setMargins(width, width, width, width);
        linearLayout.setLayoutParams(layoutParamsLinear);
        return linearLayout;
    }

    // Grid layout
    public GridLayout createGridLayoutLayout(int id) {
        // Builds a white grid with the given id; callers set its single column and padding.
        GridLayout gridLayout = new GridLayout(mcontext);
        gridLayout.setId(id);
        gridLayout.setOrientation(LinearLayout.HORIZONTAL);
        gridLayout.setBackgroundColor(Color.WHITE);

        return gridLayout;
    }

    // On Change of value in edittext
    class OnTextChange implements TextWatcher {

        /**
         * Where the watched EditText's control sits in invoiceMasterList, fixed when the form is
         * built.
         */
        int formIndex, sectionIndex, controlIndex;

        public OnTextChange(int formIndex, int sectionIndex, int controlIndex) {
            this.formIndex = formIndex;
            this.sectionIndex = sectionIndex;
            this.controlIndex = controlIndex;
        }

        /**
         * Stores the full current text on every edit, so the model always matches the field;
         * String.valueOf turns the Editable into plain text.
         */
        @Override
        public void afterTextChanged(Editable s) {
            invoiceMasterList.get(formIndex).getSections()
                    .get(sectionIndex).getControls().get(controlIndex)
                    .setValue(String.valueOf(s));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    }

    // View materila multi select
    protected void ShowMultiSelect(
            final String[] itemname_array,
            final boolean[] m_selectedItems, final TextView textview,
            final int formIndex,
            final int sectionIndex,
            final int controlIndex, final String[] itemValueArray) {
        // Shows the options as a multi-choice dialog that cannot be cancelled by outside taps,
        // preselected from m_selectedItems. The dialog updates that same array as the user taps,
        // so the empty click listener is enough. On OK, the chosen values are saved to the model
        // and the chosen names are shown in the text view.
        alertdialogbuilder = new AlertDialog.Builder(mcontext);
        final List<String> ItemsnameIntoList = Arrays.asList(itemname_array);
        final List<String> ItemsvalueIntoList = Arrays.asList(itemValueArray);
        alertdialogbuilder.setMultiChoiceItems(itemname_array, m_selectedItems,
                new DialogInterface.OnMultiChoiceClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                    }
                });
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");
        alertdialogbuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ArrayList<String> listofselectedvalue = new ArrayList<String>();
                        ArrayList<String> listofselectedname = new ArrayList<String>();

                        // Walks the flags in option order and keeps each selected option once by
                        // value, so duplicate option values collapse to the first name.
                        for (int i = 0; i < m_selectedItems.length; i++) {
                            if (m_selectedItems[i]) {
                                if (!listofselectedvalue
                                        .contains(ItemsvalueIntoList.get(i))) {
                                    listofselectedvalue.add(ItemsvalueIntoList
                                            .get(i));
                                    listofselectedname
                                            .add(ItemsnameIntoList.get(i));
                                }
                            }
                        }

                        // Values go into the model and names go into the text view; both lists
                        // come from the same indexes.
                        String finalStringvalue = CommonFunction.ListtoString(listofselectedvalue);
                        String finalStringname = CommonFunction.ListtoString(listofselectedname);
                        Log.e("true name--->", ">>" + finalStringname);
                        Log.e("true value--->", ">>" + finalStringvalue);

                        textview.setText(finalStringname);
                        invoiceMasterList.get(formIndex).getSections()
                                .get(sectionIndex).getControls().get(controlIndex)
                                .setValue(finalStringvalue);

                        if (!Arrays.asList(m_selectedItems).contains(true)) {
                            textview.setText("");
                            textview.invalidate();
                        }
                        // A trailing comma is cut off before display. If no names remain, the hint
                        // comes back.
                        if (finalStringname.endsWith(",")) {
                            finalStringname = finalStringname.substring(0, finalStringname.length() - 1);
                        }
                        textview.setText(finalStringname.trim());
                        if (finalStringname.length()==0)
                        {
                            textview.setHint("Tap here...");
                        }
                        dialog.cancel();
                    }


                });

        // Cancel closes without touching the model or the text view. The checked flags were
        // rebuilt for this dialog alone, so the next tap starts from the saved value again.
        alertdialogbuilder.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertdialogbuilder.create();
        alertDialog.show();

    }

    // ////////MANDATORY VALIDATION CHECK/////////////////////
    ArrayList<String> MandatoryList;

    /**
     * Rebuilds MandatoryList on every call. Only for work orders not yet Completed, and only when
     * the ISBEFORE_IMAGE_SERVICE preference is on, it requires at least one stored before image
     * for this work order. A missing image adds a message and makes the result false.
     */
    public boolean validation() {
        MandatoryList = new ArrayList<String>();
        boolean msg = true;

        if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            if (PreferenceConnector.readBoolean(mcontext, "ISBEFORE_IMAGE_SERVICE", false)) {
                JSONArray beforeImage = null;
                beforeImage = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
                if (beforeImage.length() == 0) {
                    msg = false;
                    MandatoryList.add("Please attache before images");
                }
            }
        }
        return msg;
    }

    /**
     * Shows the required-field messages from charSequenceItems as a titled list with an OK button.
     * Tapping an item or OK only closes the dialog.
     */
    private final Dialog createMessageList(CharSequence[] list) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                    }
                });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.show();
    }



    /**
     * Save and continue runs in a fixed order: email check, mandatory check, then saving. The
     * first failure shows a message and returns before anything is stored.
     */
    @Override
    public void onClick(View v) {
        if (v == btnsaveandcontinue) {

            Log.d("invoiceMasterList", new Gson().toJson(invoiceMasterList));
            // The model is turned into JSON and parsed again, so the email check runs over a fresh
            // copy that then becomes invoiceMasterList.
            ArrayList<String> invalidmailname = checkIncpectionEmailValidation(new Gson().toJson(invoiceMasterList));
            if (invalidmailname.size() > 0) {
                // A list's toString gives [a, b]; dropping its first and last character leaves a,
                // b. For example, labels Email and Alt Email produce Please enter valid mail for
                // Email, Alt Email.
                CommonFunction.showMessage("Please enter valid mail for " + invalidmailname.toString().substring(1, invalidmailname.toString().length() - 1), mcontext);
                return;
            } else {
                    if (!validation()) {
                        // Copies the messages into the field that createMessageList reads.
                        charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems);
                        return;
                    }
                    if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                        Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                        String inspection_json = new Gson().toJson(invoiceMasterList);
                        try {
                            // Updates the saved step-two record when one already exists for this
                            // work order, otherwise inserts it, in both cases with the flag true.
                            // The result is only logged, and a failure is logged without stopping
                            // the flow.
                            Log.e("Update ", "Service dynamic response------>" + (dpsFunctionFlow.isServiceInspectionFormAlreadyAdded(workOrderID) ? dpsFunctionFlow.updateServiceStepSecondDetail(workOrderID, String.valueOf(inspection_json), "true") : dpsFunctionFlow.insertServiceStepSecondDetail(workOrderID, String.valueOf(inspection_json), "true")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Work orders that are neither Completed nor ParameterUtill.Complete call
                    // isRegularPestFlowOnBranch; the rest call isRegularPestFlow. Neither return
                    // value is used here.
                    if (!appointmentInfoDto.getWorkorderStatus().equals("Completed") && !appointmentInfoDto.getWorkorderStatus().equals(ParameterUtill.Complete)) {
                        appointmentInfoDto.isRegularPestFlowOnBranch();
                    } else {
                        appointmentInfoDto.isRegularPestFlow();
                    }

            }
        }else if (v == AddImage_Icon) {
            // Opens the image screen for this work order's before images in the service module.
            // These are the images that validation counts.
            if (appointmentInfoDto != null) {
                Intent intent = new Intent(mcontext, BeforeAfterImages.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);

                startActivity(intent);
            }
        } else if (v == GraphImage_Icon) {
            // Same screen as above, but for graph images.
            if (appointmentInfoDto != null) {
                Intent intent = new Intent(mcontext, BeforeAfterImages.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);

                startActivity(intent);
            }
        }

    }
}
