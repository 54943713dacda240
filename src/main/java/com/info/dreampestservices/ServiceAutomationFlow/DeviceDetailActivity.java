/*
 * Shows one service device of a work order and sends the technician to the screens that record its
 * inspection, materials, pests and comments. onCreate reads the work order and device ids from the
 * launching intent and loads the appointment and device from the local database through
 * DpsFunctionFlow. It then fills the header, the per-device counts and the inspection status, and
 * onResume repeats the last two so they reflect edits made in the child screens. Toolbar icons
 * open image and history screens, or pop up dialogs listing customer documents and account notes.
 * When the device is online those two lists come from the server and replace the matching local
 * table; offline they are read back from that table.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ServiceDeviceInspectionDTO;
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the click listener for every tappable view it wires up, so onClick dispatches by
 * comparing the clicked view against these fields.
 */
public class DeviceDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout deviceInspectLout, materialsLout, pestsLout, commentLout;
    /**
     * Device ids taken from the intent; counts and inspection lookups below use DeviceId when it
     * is non-empty and fall back to MobileDeviceId.
     */
    String DeviceId = "", MobileDeviceId = "";
    /**
     * Device row loaded in uiinitialization; its ids and mobile address area id are forwarded to
     * the child screens.
     */
    ServiceDevicesDTO dto;
    Button btnsaveandcontinue;
    TextView txtDeviceName;
    Toolbar toolbar;
    Context mcontext;
    TextView toolbarcustomtitle;
    String AddressAreaId = "";
    TextView txtdeviceStatus, txtcommentcount, txtpestcount, txtmaterialscount;
    /**
     * Result of the last inspection lookup; null means no inspection is stored for this device and
     * work order.
     */
    ServiceDeviceInspectionDTO deviceInspectionDTO;
    private ImageView GraphImage_Icon, AddImage_Icon, Document_Icon, History_Icon, Notes_Icon;
    private AppointmentInfoDto appointmentInfoDto;
    protected DpsFunctionFlow dpsFunctionFlow;
    private String workOrderID;
    /**
     * Raw lists behind the document and notes dialogs; doc_final_list is refilled in place by the
     * type filter, so the adapter built on it sees each change.
     */
    private ArrayList doc_final_list, notes_final_list;
    private AQuery aq;
    /**
     * Folder on external storage that is created before a download is queued.
     */
    private File direct;
    /**
     * Shared Gson that turns fetched and cached JSON arrays into DTO lists through TypeToken.
     */
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_detail_activity);

        mcontext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The order matters: uiinitialization loads appointmentInfoDto and dto and binds the
        // views, and every call after it dereferences those.
        uiinitialization();
        setHeaderInfo();
        Showdevice_otherCount(dto.getMobileAddressAreaId());
        setInspectionDetail();
    }

    /**
     * Builds the toolbar title from the account and work order numbers and returns the same text.
     * For example, with no third-party number, account 1045 and work order 88, the title is "Acc
     * #: 1045, WO #: 88".
     */
    public String setHeaderInfo() {

        String scompname = "", scompaccno = "";
        String scompinfo = "";
        scompname = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName(); // customer name

        if (scompname == null || scompname.equals("")) {

            scompname = CommonFunction.Check_Null_Value(appointmentInfoDto.getCompanyName()); // company name
        } else {

            scompname = (appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName());
        }

        if (!scompname.equals("")) {
            scompname = scompname + ", ";
        }

        // A third-party account number is preferred when it is set; when it is empty after
        // checkString, the plain account number is used instead.
        if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
            scompaccno = "Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo();
        } else {
            scompaccno = "Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo();

        }
        scompinfo = scompaccno;
        toolbarcustomtitle.setText(scompinfo);

        return scompinfo;
    }


    /**
     * Creates the helpers, loads the appointment and the device from the local database using the
     * intent extras, then binds the views and registers this activity as their click listener.
     */
    private void uiinitialization() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        aq = new AQuery(mcontext);
        // The launching intent is expected to carry the work order id and both device ids, because
        // dto is dereferenced further down whether or not extras arrived.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            workOrderID = arguments.getString(ParameterUtill.WorkorderId);
            DeviceId = arguments.getString(ParameterUtill.DeviceId);
            MobileDeviceId = arguments.getString(ParameterUtill.MobileDeviceId);

            // The appointment is loaded first because its service address id scopes the device
            // lookup on the next line.
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
            dto = dpsFunctionFlow.getServiceDeviceDetail(appointmentInfoDto.getServiceAddressId(), DeviceId, MobileDeviceId);


        }
        txtDeviceName = (TextView) findViewById(R.id.txtDeviceName); // device name
        deviceInspectLout = (LinearLayout) findViewById(R.id.deviceInspectLout);
        materialsLout = (LinearLayout) findViewById(R.id.materialsLout);
        pestsLout = (LinearLayout) findViewById(R.id.pestsLout);
        commentLout = (LinearLayout) findViewById(R.id.commentLout);

        deviceInspectLout.setOnClickListener(this);
        materialsLout.setOnClickListener(this);
        pestsLout.setOnClickListener(this);
        commentLout.setOnClickListener(this);
        txtDeviceName.setText(dto.getDeviceName());

        btnsaveandcontinue = (Button) findViewById(R.id.btnsaveandcontinue);
        btnsaveandcontinue.setOnClickListener(this);

        GraphImage_Icon = (ImageView) findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);

        AddImage_Icon = (ImageView) findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);

        Document_Icon = (ImageView) findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);

        History_Icon = (ImageView) findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        txtdeviceStatus = (TextView) findViewById(R.id.txtdeviceStatus);
        txtcommentcount = (TextView) findViewById(R.id.txtcommentcount);
        txtpestcount = (TextView) findViewById(R.id.txtpestcount);
        txtmaterialscount = (TextView) findViewById(R.id.txtmaterialscount);

    }


    /**
     * Each branch forwards only the ids its target screen reads; the Document and Notes branches
     * choose between the network and the local cache.
     */
    @Override
    public void onClick(View v) {
        if (v == deviceInspectLout) {
            Intent startActivity = new Intent(mcontext, DeviceInspectionActivity.class);
            startActivity.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity.putExtra(ParameterUtill.DeviceId, dto.getDeviceId());
            startActivity.putExtra(ParameterUtill.MobileDeviceId, dto.getMobileDeviceId());
            startActivity(startActivity);
        } else if (v == materialsLout) {
            Intent startActivity = new Intent(mcontext, ShowMaterialActivity.class);
            startActivity.putExtra(ParameterUtill.WorkorderId, workOrderID);
            // The material, pest and comment screens all get the device's mobile address area id
            // as AssociationId, the type "Device" and both device ids, so they can scope their
            // records to this device.
            startActivity.putExtra(ParameterUtill.AssociationId, dto.getMobileAddressAreaId());
            startActivity.putExtra(ParameterUtill.AssociationType, "Device");
            startActivity.putExtra(ParameterUtill.DeviceId, dto.getDeviceId());
            startActivity.putExtra(ParameterUtill.MobileDeviceId, dto.getMobileDeviceId());
            startActivity(startActivity);
        } else if (v == pestsLout) {
            Intent startActivity = new Intent(mcontext, ShowPestActivity.class);
            startActivity.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity.putExtra(ParameterUtill.AssociationId, dto.getMobileAddressAreaId());
            startActivity.putExtra(ParameterUtill.AssociationType, "Device");
            startActivity.putExtra(ParameterUtill.DeviceId, dto.getDeviceId());
            startActivity.putExtra(ParameterUtill.MobileDeviceId, dto.getMobileDeviceId());
            startActivity(startActivity);
        } else if (v == commentLout) {
            Intent startActivity = new Intent(mcontext, ShowCommentActivity.class);
            startActivity.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity.putExtra(ParameterUtill.AssociationId, dto.getMobileAddressAreaId());
            startActivity.putExtra(ParameterUtill.AssociationType, "Device");
            startActivity.putExtra(ParameterUtill.DeviceId, dto.getDeviceId());
            startActivity.putExtra(ParameterUtill.MobileDeviceId, dto.getMobileDeviceId());
            startActivity(startActivity);
        } else if (v == btnsaveandcontinue) {
            // Moves on to the next wizard step, passing only the work order id.
            Intent startActivity = new Intent(this, Service_Pest_WizardStepFour.class);
            startActivity.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity(startActivity);
        } else if (v == GraphImage_Icon) {
            if (appointmentInfoDto != null) {
                Intent startActivity = new Intent(mcontext, BeforeAfterImages.class);
                startActivity.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                // The graph and before images share one screen; only ImageType differs between
                // this branch and the next.
                startActivity.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                startActivity.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(startActivity);
            }
        } else if (v == AddImage_Icon) {
            if (appointmentInfoDto != null) {
                Intent startActivity = new Intent(mcontext, BeforeAfterImages.class);
                startActivity.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                startActivity.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                startActivity.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(startActivity);
            }
        } else if (v == Document_Icon) {

            // Online, getDocument fetches the documents and refreshes the cache; offline, the last
            // cached copy for this company key and account number is read from the local table.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                        "CompanyKey");
                JSONArray document = dpsFunctionFlow.getAllServiceDocument(CompanyKey,
                        appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + document);
                List<Document_Service_DTO> documentslist = gson.fromJson(document.toString(),
                        new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());

                // An empty cached array shows a message instead of an empty dialog.
                if (document != null && document.length() > 0) {
                    showDocumentAlert(documentslist);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);
                }
            }
        } else if (v == History_Icon) {
            // Online, history opens its own screen; offline it only shows a message, with no
            // cached fallback of the kind documents and notes use.
            if (CommonFunction.haveInternet(mcontext)) {
                Intent startActivity = new Intent(mcontext, ServiceHistory.class);
                startActivity.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivity(startActivity);
            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (v == Notes_Icon) {
            // Notes follow the same online/offline split as documents, with the account notes
            // table as the cache.
            if (CommonFunction.haveInternet(mcontext)) {
                getAccountNotes();
            } else {
                String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                        "CompanyKey");
                JSONArray notes = dpsFunctionFlow.getAllAccountNotes(CompanyKey,
                        appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + notes);
                List<AccountNotesDTO> noteslist = gson.fromJson(notes.toString(),
                        new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());

                if (notes != null && notes.length() > 0) {
                    showAccountNotesAlert(noteslist);
                } else {
                    CommonFunction.showMessage("No Notes Available", mcontext);
                }
            }
        }
    }

    /**
     * Requests the customer's documents for this account. When a response arrives, it replaces the
     * local service_documents table and then shows the document dialog.
     */
    private void getDocument() {

        String url_service = SharedPreferencesUtility.getStringPreferences(mcontext,
                "ServiceAutoServiceUrl");
        // The stored service URL is expected to end with a slash, because this path is appended
        // without one.
        String getdocUrl = url_service + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                "CompanyKey");
        // Uri.Builder percent-encodes the company key and account number into the query string as
        // CompanyKey and AccountNo.
        Uri builtUri = Uri.parse(getdocUrl).buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build();
        String strUrl = builtUri.toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {

                        // The table is cleared before the array is read. An empty
                        // CustomerDocuments array therefore leaves no cached documents, and a
                        // missing key throws after the clear and is only logged.
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray serviceDocuments = json.getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> documentslist = gson.fromJson(serviceDocuments.toString(),
                                new TypeToken<List<Document_Service_DTO>>() {
                                }.getType());

                        if (serviceDocuments != null && serviceDocuments.length() > 0) {
                            // The raw JSON array is stored so the offline branch of onClick can
                            // parse it back with the same Gson type.
                            dpsFunctionFlow.insertMultipleRecords(serviceDocuments,
                                    "service_documents");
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
        cb.headers(Const.getBasicHeader(this));
        // AQuery shows the given progress dialog while the request is in flight.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(strUrl,
                JSONObject.class, cb);
    }

    /**
     * Shows a full-width dialog listing the documents. It has a type filter spinner and a sync
     * icon that refetches; tapping a row either downloads a signed agreement or opens its signing
     * link.
     */
    private void showDocumentAlert(List<Document_Service_DTO> documentslist) {

        final Dialog dialog_document = new Dialog(mcontext);
        dialog_document.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_document.setContentView(R.layout.tab_document_service_dialog);

        // Keeps a separate copy so filtering can clear and refill doc_final_list while
        // documentslist stays the full set.
        doc_final_list = new ArrayList();
        doc_final_list.addAll(documentslist);

        Button btn_ok = (Button) dialog_document.findViewById(R.id.btnOk_doc);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog_document.dismiss();
                // After the dialog closes, the unsigned-document fetch runs only when a work order
                // number is stored under UNSIGNED_DOCUMENT_WO_NUMBER and the device is online.
                String s = PreferenceConnector
                        .readString(
                                mcontext,
                                "UNSIGNED_DOCUMENT_WO_NUMBER",
                                "");
                if (!s.equals("")
                        && CommonFunction.haveInternet(mcontext)) {
                    GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, s);

                }
            }
        });

        ImageView img_sync_doc = (ImageView) dialog_document
                .findViewById(R.id.img_doc_sync);
        img_sync_doc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed first because getDocument opens a new one on success, so
                // dialogs do not stack.
                dialog_document.dismiss();
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });
        final Spinner document_spinner = (Spinner) dialog_document
                .findViewById(R.id.document_spinner);
        // Spinner entries are "All" followed by each distinct doc type in first-seen order; for
        // example, types Agreement, Invoice, Agreement give All, Agreement, Invoice.
        final ArrayList doc_arrayList = new ArrayList();
        doc_arrayList.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!doc_arrayList.contains(documentslist.get(i)
                    .getDocType())) {
                doc_arrayList.add(documentslist.get(i).getDocType());
            }
        }
        final ListView listofDocument = (ListView) dialog_document
                .findViewById(R.id.listofdocument);
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(
                mcontext, doc_final_list);
        mAdapter.notifyDataSetChanged();
        listofDocument.setAdapter(mAdapter);
        listofDocument.invalidate();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(mcontext,
                R.layout.simple_spinner_item, doc_arrayList);
        document_spinner.setAdapter(dataAdapter1);
        document_spinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int pos, long arg3) {

                        // Position 0 restores the full list, and any other position keeps only
                        // documents whose type equals the selected label. Both paths change
                        // doc_final_list in place and then notify the adapter; Android also
                        // delivers the spinner's initial selection, so position 0 runs when the
                        // dialog appears.
                        if (pos == 0) {
                            doc_final_list.clear();
                            doc_final_list.addAll(documentslist);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            doc_final_list.clear();
                            for (int i = 0; i < documentslist.size(); i++) {
                                if (documentslist.get(i)
                                        .getDocType()
                                        .equals(document_spinner
                                                .getSelectedItem()
                                                .toString())) {
                                    doc_final_list.add(documentslist.get(i));
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
        listofDocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> l, View v, int position,
                                    long id) {
                // Reads from doc_final_list, so the position refers to the filtered list on
                // screen.
                final Document_Service_DTO dto = (Document_Service_DTO) doc_final_list
                        .get(position);
                // Only an Agreement whose IsAgreementSigned is "true" is downloaded, and both
                // checks ignore case; every other document opens its signature link instead.
                if (dto.getDocType().equalsIgnoreCase("Agreement")
                        && dto.getIsAgreementSigned()
                        .equalsIgnoreCase("true")) {

                    direct = new File(Environment.getExternalStorageDirectory()
                            + "/dps");

                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    String url_str = dto.getFileName();
                    DownloadManager mgr = (DownloadManager) mcontext
                            .getSystemService(Context.DOWNLOAD_SERVICE);

                    Uri downloadUri = Uri.parse(url_str);
                    DownloadManager.Request request = new DownloadManager.Request(
                            downloadUri);

                    // The request may use Wi-Fi or mobile data and keeps its notification after
                    // completion. It sets no destination, so DownloadManager uses its default
                    // location.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE)
                            .setNotificationVisibility(
                                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    mgr.enqueue(request);
                } else {
                    Log.e("-",
                            "----->" + dto.getSignatureLinkforAgree());
                    // A document without a signature link is ignored silently.
                    if (dto.getSignatureLinkforAgree() == null) {
                        return;
                    }
                    // ACTION_VIEW hands the link to whichever installed app handles that URI.
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(dto
                                    .getSignatureLinkforAgree()));
                    startActivity(i);

                }
            }
        });

        dialog_document.show();

        // The size is set after show() by copying the window's current attributes, so only width
        // and height change: full width, height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog_document.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Fetches the account's service history as a JSON array, replaces
     * TABLE_MECHANICAL_SERVICE_HISTORY with it and shows the history dialog.
     */
    private void getHistory() {
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                "CompanyKey");
        String gethistoryUrl = Const.getHistory(mcontext);
        Uri builtUri = Uri.parse(gethistoryUrl).buildUpon()
                .appendQueryParameter("Companykey", CompanyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build();
        String strUrl = builtUri.toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        // The history table is cleared before the length check, so an empty array
                        // also empties it.
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        List<ServiceHistoryDTO> serviceHistoryDTOs = gson.fromJson(json.toString(),
                                new TypeToken<List<ServiceHistoryDTO>>() {
                                }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json,
                                    "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(serviceHistoryDTOs);
                        } else {
                            CommonFunction.showMessage("No History Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        };
        cb.headers(Const.getBasicHeader(this));
        // Lets AQuery reuse a cached response younger than 300000 ms, which is five minutes,
        // instead of requesting again.
        cb.expire(300000L);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(strUrl,
                JSONArray.class, cb);
    }

    /**
     * Shows the history list with a spinner of distinct service addresses. Selecting an address
     * filters the list through CommonFunction.list_filter and the adapter's setFilter, and tapping
     * a row downloads that record's invoice.
     */
    private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {
        final Dialog dialog_history = new Dialog(mcontext);
        dialog_history.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_history.setContentView(R.layout.tab_history_service_dialog);

        final Spinner spinneraddress = (Spinner) dialog_history.findViewById(R.id.address_spn);
        final ListView listofDocument = (ListView) dialog_history.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, documentslist);

        mAdapter.notifyDataSetChanged();
        listofDocument.setAdapter(mAdapter);
        listofDocument.invalidate();
        final ArrayList addArrayList = new ArrayList();
        // addDtoList holds the first record for each distinct address, in the same order as
        // addArrayList without "All", so spinner position i maps to addDtoList.get(i - 1).
        final ArrayList<ServiceHistoryDTO> addDtoList = new ArrayList<ServiceHistoryDTO>();
        addArrayList.add("All");
        for (int j = 0; j < documentslist.size(); j++) {
            String strAddr = "";
            ServiceHistoryDTO dto = documentslist.get(j);
            // The five address parts are joined with ", ", and records whose parts are all
            // identical collapse into one spinner entry.
            strAddr = dto.getServicesAddress1() + ", "
                    + dto.getServiceCity() + ", "
                    + dto.getServiceState() + ", "
                    + dto.getServiceCountry() + ", "
                    + dto.getServiceZipcode();
            if (!addArrayList.contains(strAddr)) {
                addArrayList.add(strAddr);
                addDtoList.add(dto);
            }
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext,
                R.layout.simple_spinner_item, addArrayList);
        spinneraddress.setAdapter(dataAdapter);
        spinneraddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // Position 0 passes null to list_filter. Any other position i passes the first
                // record with the selected address as the reference to filter by.
                if (i == 0) {
                    List<ServiceHistoryDTO> list_filter = CommonFunction.list_filter(documentslist, null);

                    mAdapter.setFilter(list_filter);

                } else {

                    // Example: with entries All, A, B and addDtoList holding the first A record
                    // and the first B record, picking position 2 uses the first B record.
                    ServiceHistoryDTO dto_cust = addDtoList
                            .get(i - 1);
                    List<ServiceHistoryDTO> list_filter = CommonFunction.list_filter(documentslist, dto_cust);
                    mAdapter.setFilter(list_filter);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        listofDocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // getItem reads from the adapter, so after filtering the position maps into the
                // filtered list, not into documentslist.
                final ServiceHistoryDTO dto = mAdapter.getItem(position);

                direct = new File(Environment.getExternalStorageDirectory()
                        + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }

                String invoicePath = CommonFunction.checkString(dto.getInvoicePath(), "");


                String url_str = "";
                // The Java literal is the regex \\, which matches one backslash, so a path such as
                // Invoices\A1\inv.pdf becomes Invoices/A1/inv.pdf before it is appended to the
                // base URL.
                String regexStr = "\\\\";
                invoicePath = invoicePath.replaceAll(regexStr, "/");
                url_str = Const.serviceAutomationBaseURL(mcontext)
                        + invoicePath;
                Log.e("-----", "-->" + url_str);

                DownloadManager mgr = (DownloadManager) mcontext
                        .getSystemService(Context.DOWNLOAD_SERVICE);

                Uri downloadUri = Uri.parse(url_str);

                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);


                request.setAllowedNetworkTypes(
                        DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setNotificationVisibility(
                                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                mgr.enqueue(request);

            }
        });

        dialog_history.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog_history.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Fetches the account's notes from the base URL stored under "Session", replaces
     * TABLE_ACCOUNT_NOTES with them and shows the notes dialog. Unlike the document path, this
     * path begins with a slash.
     */
    private void getAccountNotes() {
        String notesurl = SharedPreferencesUtility.getStringPreferences(mcontext,
                "Session");
        String getHistory_url = notesurl + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";

        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                "CompanyKey");
        Uri builtUri = Uri.parse(getHistory_url).buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build();
        String strUrl = builtUri.toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {

                        // Cleared before the length check, so an empty response also empties the
                        // offline cache that onClick reads.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

                        List<AccountNotesDTO> surveyModelListHeader = gson.fromJson(json.toString(),
                                new TypeToken<List<AccountNotesDTO>>() {
                                }.getType());

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json,
                                    "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(surveyModelListHeader);
                        } else {
                            CommonFunction.showMessage("No Notes Available", mcontext);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        };
        cb.headers(Const.getBasicHeader(this));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(strUrl,
                JSONArray.class, cb);
    }

    /**
     * Shows the notes read-only: the list has no filter, tapping a row does nothing, and the
     * button only dismisses the dialog.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> documentslist) {

        final Dialog dialog_account_notes = new Dialog(mcontext);
        dialog_account_notes.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_account_notes.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList();
        notes_final_list.addAll(documentslist);

        Button btn_ok = (Button) dialog_account_notes.findViewById(R.id.btnCancel_notes);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog_account_notes.dismiss();

            }
        });

        final ListView listofNotes = (ListView) dialog_account_notes
                .findViewById(R.id.listofnotes);
        final Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(
                mcontext, documentslist);
        mAdapter.notifyDataSetChanged();
        listofNotes.setAdapter(mAdapter);
        listofNotes.invalidate();


        listofNotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> l, View v, int position,
                                    long id) {
            }
        });

        dialog_account_notes.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog_account_notes.getWindow();
        lp.copyFrom(window.getAttributes());


        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * The toolbar's up arrow, enabled in onCreate, closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the three count labels from the local database for this work order, always with
     * association type "Device".
     */
    private void Showdevice_otherCount(String MobileAddressAreaId) {
        int materialCount = 0;
        int pestCount = 0, commentCount = 0;


        // Example: with DeviceId "" and MobileDeviceId "m7", the query uses "m7", and a material
        // count of 3 shows "3 Products".
        if (DeviceId.equalsIgnoreCase("")) {
            materialCount = dpsFunctionFlow.getMaterialCount(workOrderID,
                    MobileDeviceId,
                    "Device");

            txtmaterialscount.setText(materialCount + " Products");

        } else {
            materialCount = dpsFunctionFlow.getMaterialCount(workOrderID,
                    DeviceId,
                    "Device");

            txtmaterialscount.setText(materialCount + " Products");

        }


        // The unit labels are fixed, so two pests read "2 Pest" and two comments read "2 Comment".
        if (DeviceId.equalsIgnoreCase("")) {
            pestCount = dpsFunctionFlow.getPestCount(workOrderID,
                    MobileDeviceId,
                    "Device");

            txtpestcount.setText(pestCount + " Pest");

        } else {
            pestCount = dpsFunctionFlow.getPestCount(workOrderID,
                    DeviceId,
                    "Device");

            txtpestcount.setText(pestCount + " Pest");

        }


        if (DeviceId.equalsIgnoreCase("")) {
            commentCount = dpsFunctionFlow.
                    getCommentCount(workOrderID, MobileDeviceId, "Device");

            txtcommentcount.setText(commentCount + " Comment");
        } else {
            commentCount = dpsFunctionFlow.
                    getCommentCount(workOrderID, DeviceId, "Device");

            txtcommentcount.setText(commentCount + " Comment");
        }

    }


    /**
     * Sets the inspected flag from whether an inspection record exists for this work order and
     * device, using the same DeviceId-else-MobileDeviceId choice as the counts.
     */
    private void setInspectionDetail() {
        // This placeholder is replaced by the lookup result, so "No" is shown only when
        // getDeviceInspectionDetail returns null.
        deviceInspectionDTO = new ServiceDeviceInspectionDTO();
        if (dpsFunctionFlow != null) {
            if (!CommonFunction.checkString(DeviceId, "").equals("")) {
                deviceInspectionDTO = dpsFunctionFlow.
                        getDeviceInspectionDetail(appointmentInfoDto.getWorkorderId(), DeviceId);
            } else {
                deviceInspectionDTO = dpsFunctionFlow.
                        getDeviceInspectionDetail(appointmentInfoDto.getWorkorderId(), MobileDeviceId);
            }
            if (deviceInspectionDTO != null) {
                txtdeviceStatus.setText("Device Inspected: Yes");
            } else {
                txtdeviceStatus.setText("Device Inspected: No");
            }

        }
    }

    /**
     * Re-reads the status and counts each time the screen comes back to the front, so changes made
     * in the inspection, material, pest and comment screens launched from onClick show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setInspectionDetail();
        Showdevice_otherCount(dto.getMobileAddressAreaId());
    }
}
