/*
 * Shows the service-detail hub for one work order. It loads the appointment from the local
 * database by the work order id in the launching intent, puts the account and work order numbers
 * in the toolbar, and fills the area, device, condition, product, pest, document and comment
 * counts. For an "Incomplete" work order, onCreate first rebuilds the work order's area and device
 * link rows from the service address, and only then reads the counts. Panels open list screens for
 * the whole work order. Icons open images, documents, history or notes. Save and continue checks
 * inspections before moving to the next wizard step.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ServiceAreasDTO;
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.WOServiceAreasDTO;
import com.info.dreampestservices.dto.WOServiceDevicesDTO;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener, so every panel, icon and button wired in uiinitialization goes
 * through one onClick. That method finds the clicked view by comparing it with the stored fields
 * by reference.
 */
public class ServiceDetailActivity_ServicePestRegular extends AppCompatActivity implements View.OnClickListener {
    Context mcontext;
    FloatingActionButton fbtnAddActivity;
    private AQuery aq;
    Gson gson;
    Button btnsaveandcontinue;
    protected DpsFunctionFlow dpsFunctionFlow;
    /**
     * Appointment row for workOrderID, loaded once in onCreate. The header, the status checks and
     * the account number sent to the server all come from it.
     */
    private AppointmentInfoDto appointmentInfoDto;
    /**
     * Work order id taken from the launching intent's extras. Every screen this activity starts
     * gets it as the WorkorderId extra, and every count query uses it as the key.
     */
    private String workOrderID;
    TextView toolbarcustomtitle;
    Toolbar toolbar;
    private TextView txtareacount, txtconditioncount, txtdevicecount;
    private TextView txtcommentcount, txtdocumentcount, txtmaterialscount;
    private TextView txtpestcount;
    private LinearLayout areaLout, deviceLout, materialsLout, pestsLout, conditionsLout, commentLout, documentLout;
    private ImageView GraphImage_Icon, AddImage_Icon, Document_Icon, History_Icon, Notes_Icon;
    /**
     * Folder under external storage that the download handlers create before they enqueue a
     * download. The DownloadManager requests built here set no destination of their own.
     */
    private File direct;
    /**
     * Backing list of the document dialog's adapter. The spinner filter clears and refills this
     * same list in place, so the adapter, which holds the reference, shows the change after
     * notifyDataSetChanged. List taps index into it, so a position matches the filtered view.
     */
    private ArrayList doc_final_list;
    /**
     * Copy of the notes passed to the last account notes dialog.
     */
    private ArrayList notes_final_list;
    /**
     * Request code that tells the scanner's result apart from others in onActivityResult.
     */
    public static int SCANNER_REQUEST_CODE = 107;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_detail_activity_servicepestregular);
        mcontext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title view is looked up inside the toolbar so that setHeaderInfo can write the
        // account and work order numbers into it.
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because the custom title view carries the header text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workOrderID = bundle.getString(ParameterUtill.WorkorderId);
            // The database helper is created only when extras exist. ShowArea_OtherCount checks it
            // for null before it queries.
            dpsFunctionFlow = new DpsFunctionFlow(ServiceDetailActivity_ServicePestRegular.this);
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
            setHeaderInfo();
        }
        // Views must be bound before ShowArea_OtherCount and setViewForCompleteWorkorder run,
        // because both write to these views.
        uiinitialization();
        String Status = appointmentInfoDto.getWorkorderStatus();
        // Only an "Incomplete" work order has its area and device link rows rebuilt from the
        // service address. Each opening of the screen therefore resyncs them before the counts are
        // read, while work orders with any other status keep their stored rows.
        if (Status.equals("Incomplete")) {
            addServiceAreasForWorkOrder(appointmentInfoDto.getServiceAddressId());
            addServiceDevicesForWorkOrder(appointmentInfoDto.getServiceAddressId());
        }
        ShowArea_OtherCount();
        setViewForCompleteWorkorder();
    }

    /**
     * Replaces the work order's area link rows with one row per area stored for the service
     * address. Rows for this work order are deleted first, so repeated calls never duplicate
     * links. An address with no areas leaves the work order with none. For example, three areas at
     * the address give three WOServiceAreasDTO rows, each keyed by this work order id and carrying
     * both the server and mobile area ids.
     */
    private void addServiceAreasForWorkOrder(String serviceAddressId) {
        JSONArray arrayServiceArea = dpsFunctionFlow.getAllAreaBy_ServiceAddressId(serviceAddressId);
        Gson gson = new Gson();
        Type type = new TypeToken<List<ServiceAreasDTO>>() {
        }.getType();
        // The JSON array from the database is round-tripped through Gson to get typed DTOs whose
        // id getters feed the new rows.
        List<ServiceAreasDTO> servicAreaList = gson.fromJson(arrayServiceArea.toString(), type);
        dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_AREAS", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
        for (int i = 0; i < servicAreaList.size(); i++) {
            WOServiceAreasDTO woServiceAreasDTO = new WOServiceAreasDTO();
            woServiceAreasDTO.setWorkOrderId(appointmentInfoDto.getWorkorderId());
            woServiceAreasDTO.setServiceAreaId(servicAreaList.get(i).getAddressAreaId());
            woServiceAreasDTO.setMobileServiceAreaId(servicAreaList.get(i).getMobileAddressAreaId());
            dpsFunctionFlow.addWOServiceArea(woServiceAreasDTO);
        }
    }

    /**
     * Performs the same delete-then-insert rebuild as addServiceAreasForWorkOrder, for devices.
     * Each device at the address becomes one WOServiceDevicesDTO row for this work order, carrying
     * its server device id and its mobile device id.
     */
    private void addServiceDevicesForWorkOrder(String serviceAddressId) {
        JSONArray arrayServiceDevice = dpsFunctionFlow.getAllDeviceBy_ServiceAddressId(serviceAddressId);
        Gson gson = new Gson();
        Type type = new TypeToken<List<ServiceDevicesDTO>>() {
        }.getType();
        List<ServiceDevicesDTO> servicdevieList = gson.fromJson(arrayServiceDevice.toString(), type);
        dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_DEVICES", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
        for (int i = 0; i < servicdevieList.size(); i++) {
            WOServiceDevicesDTO woServiceDevicesDTO = new WOServiceDevicesDTO();
            woServiceDevicesDTO.setWorkOrderId(appointmentInfoDto.getWorkorderId());
            woServiceDevicesDTO.setServiceDeviceId(servicdevieList.get(i).getDeviceId());
            woServiceDevicesDTO.setMobileServiceDeviceId(servicdevieList.get(i).getMobileDeviceId());
            dpsFunctionFlow.addWOServiceDevice(woServiceDevicesDTO);
        }
    }

    /**
     * Reads every count for the whole work order and writes it into the panel labels. An empty
     * area id is passed to each query. It runs from onCreate and again from onResume, so changes
     * made on child screens show when the user comes back. Without a database helper it does
     * nothing, and the labels keep their layout text.
     */
    private void ShowArea_OtherCount() {
        if (dpsFunctionFlow != null) {
            // These three totals feed only the area panel's summary line. The device and condition
            // panels use the separate counts read below.
            int TotalArea = dpsFunctionFlow.getAreaCountBy_WOId_ParentAddressId(workOrderID, "");
            int TotalDevice = dpsFunctionFlow.getAllDeviceCountBy_WOId_AddressAreaId(workOrderID, "");
            int TotalCondition = dpsFunctionFlow.getAllConditionCountBy_AddressAreaId(workOrderID, "");

            int device_count = dpsFunctionFlow.getDeviceCountBy_WOId_AddressAreaId(workOrderID, "");
            int Condition_count = dpsFunctionFlow.getConditionCount(workOrderID, "");
            // Material, pest and comment counts use the "Area" association type with an empty
            // association id. The click handler opens those lists with the same scope, so the
            // counts match the lists.
            int Meterial_count = dpsFunctionFlow.getMaterialCount(workOrderID, "", "Area");
            int pest_count = dpsFunctionFlow.getPestCount(workOrderID, "", "Area");
            int Document_count = dpsFunctionFlow.getDocumentCount(workOrderID, "");
            int Comment_count = dpsFunctionFlow.getCommentCount(workOrderID, "", "Area");

            // For example, 4 areas, 10 devices and 2 conditions give "4 Area, 10 Device, 2
            // Conditions".
            txtareacount.setText(TotalArea + " Area, " + TotalDevice + " Device, " + TotalCondition + " Conditions");
            txtdevicecount.setText(device_count + " Device");
            txtconditioncount.setText(Condition_count + " Conditions");
            txtmaterialscount.setText(Meterial_count + " Products");
            txtpestcount.setText(pest_count + " Pest");
            txtdocumentcount.setText(Document_count + " Document");
            txtcommentcount.setText(Comment_count + " Comment");
        }
    }

    /**
     * Builds the toolbar title from the appointment, sets it and also returns it. For example,
     * account 1001 with no third-party number and work order 55 give "Acc #: 1001, WO #: 55".
     */
    public String setHeaderInfo() {
        String fullname = "";
        String AccountNumber = "";
        String WorkOrderNumber = "";
        String Server_Date = "";
        String CustomerName = "";
        fullname = ((appointmentInfoDto.getFirstName() + " ") + appointmentInfoDto.getLastName());
        if (fullname != null && !fullname.equals(""))
            CustomerName = ((appointmentInfoDto.getFirstName() + " ") + appointmentInfoDto.getLastName());
        else
            CustomerName = CommonFunction.Check_Null_Value(appointmentInfoDto.getCompanyName());
        if (!CustomerName.equals(""))
            Server_Date += CustomerName + ", ";

        String ThirdPartyAccountNo = CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "");
        // An empty third-party account number falls back to the regular account number. Otherwise
        // the third-party number is shown in its place.
        if (ThirdPartyAccountNo.equals(""))
            AccountNumber = "Acc #: " + appointmentInfoDto.getAccountNo() + ", ";
        else
            AccountNumber = "Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", ";
        WorkOrderNumber = "WO #: "+ appointmentInfoDto.getWorkOrderNo();
        Server_Date = AccountNumber + WorkOrderNumber;
        toolbarcustomtitle.setText(Server_Date);
        return Server_Date;
    }

    /**
     * Creates the shared Gson and AQuery instances and binds every view field. It registers this
     * activity as the click listener on all panels, icons and both buttons. The reference checks
     * in onClick depend on each of these fields being set here.
     */
    private void uiinitialization() {
        gson = new Gson();
        // AQuery runs the network requests for documents, notes and history, and shows a progress
        // dialog while each one runs.
        aq = new AQuery(mcontext);
        areaLout = (LinearLayout) findViewById(R.id.areaLout);
        deviceLout = (LinearLayout) findViewById(R.id.deviceLout);
        materialsLout = (LinearLayout) findViewById(R.id.materialsLout);
        pestsLout = (LinearLayout) findViewById(R.id.pestsLout);
        conditionsLout = (LinearLayout) findViewById(R.id.conditionsLout);
        commentLout = (LinearLayout) findViewById(R.id.commentLout);
        documentLout = (LinearLayout) findViewById(R.id.documentLout);

        fbtnAddActivity = (FloatingActionButton) findViewById(R.id.fbtnAddActivity);
        fbtnAddActivity.setOnClickListener(this);

        btnsaveandcontinue = (Button) findViewById(R.id.btnsaveandcontinue);
        btnsaveandcontinue.setOnClickListener(this);

        materialsLout.setOnClickListener(this);
        areaLout.setOnClickListener(this);
        deviceLout.setOnClickListener(this);
        pestsLout.setOnClickListener(this);
        conditionsLout.setOnClickListener(this);
        commentLout.setOnClickListener(this);
        documentLout.setOnClickListener(this);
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
        txtareacount = (TextView) findViewById(R.id.txtareacount);
        txtdevicecount = (TextView) findViewById(R.id.txtdevicecount);
        txtdocumentcount = (TextView) findViewById(R.id.txtdocumentcount);
        txtcommentcount = (TextView) findViewById(R.id.txtcommentcount);
        txtconditioncount = (TextView) findViewById(R.id.txtconditioncount);
        txtpestcount = (TextView) findViewById(R.id.txtpestcount);
        txtmaterialscount = (TextView) findViewById(R.id.txtmaterialscount);


    }

    @Override
    public void onClick(View view) {
        // Each list screen gets the work order id plus empty association or area ids, and where
        // set the "Area" association type. This is the same scope that ShowArea_OtherCount counts.
        if (view == areaLout) {
            Intent i = new Intent(mcontext, AreaListActivity.class);
            i.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity(i);
        } else if (view == deviceLout) {
            Intent i = new Intent(mcontext, DeviceListActivity.class);
            i.putExtra(ParameterUtill.WorkorderId, workOrderID);
            // An empty area id and name open the device list for the whole work order rather than
            // for one area.
            i.putExtra(ParameterUtill.AddressAreaId, "");
            i.putExtra(ParameterUtill.AddressAreaName, "");
            startActivity(i);
        } else if (view == materialsLout) {
            Intent i = new Intent(mcontext, ShowMaterialActivity.class);
            i.putExtra(ParameterUtill.WorkorderId, workOrderID);
            i.putExtra(ParameterUtill.AssociationId, "");
            i.putExtra(ParameterUtill.AssociationType, "Area");
            i.putExtra(ParameterUtill.DeviceId, "");
            i.putExtra(ParameterUtill.MobileDeviceId, "");
            startActivity(i);
        } else if (view == pestsLout) {
            Log.e("workOrderID", "" + workOrderID);
            Intent i = new Intent(mcontext, ShowPestActivity.class);
            i.putExtra(ParameterUtill.WorkorderId, workOrderID);
            i.putExtra(ParameterUtill.AssociationId, "");
            i.putExtra(ParameterUtill.AssociationType, "Area");
            startActivity(i);

        } else if (view == conditionsLout) {
            Intent i = new Intent(mcontext, ShowConductiveConditions.class);
            i.putExtra(ParameterUtill.WorkorderId, workOrderID);
            i.putExtra(ParameterUtill.AssociationId, "");
            i.putExtra(ParameterUtill.AssociationType, "Area");
            startActivity(i);

        } else if (view == commentLout) {
            Intent i = new Intent(mcontext, ShowCommentActivity.class);
            i.putExtra(ParameterUtill.WorkorderId, workOrderID);
            i.putExtra(ParameterUtill.AssociationId, "");
            i.putExtra(ParameterUtill.AssociationType, "Area");
            startActivity(i);

        } else if (view == documentLout) {
            Log.e("document", "document");
            Intent i = new Intent(mcontext, ShowDocumentActiviy.class);
            i.putExtra(ParameterUtill.WorkorderId, workOrderID);
            i.putExtra(ParameterUtill.AssociationId, "");
            i.putExtra(ParameterUtill.AssociationType, "Area");
            startActivity(i);
        } else if (view == fbtnAddActivity) {
            showAddArea_DeviceDialog();

        } else if (view == btnsaveandcontinue) {
            // A completed work order skips validation and goes straight on. Otherwise
            // validationForArea_DeviceInspection returns an empty string when nothing blocks the
            // step. Any other text becomes the message of a Yes/No alert, and Yes still continues.
            String woStatus = appointmentInfoDto.getWorkorderStatus();
            if (!woStatus.equals("Completed")) {
                String Is_Availabel = CommonFunction.validationForArea_DeviceInspection(this, dpsFunctionFlow, workOrderID);
                if (Is_Availabel.equalsIgnoreCase(""))
                    completeServiceDetail_GoNextStep();
                else
                    AlertforMoveNextWithoutInspectedArea_Detail(Is_Availabel);
            } else
                completeServiceDetail_GoNextStep();
        } else if (view == GraphImage_Icon) {
            // The graph and before-image icons open the same image screen and differ only in the
            // ImageType extra.
            if (appointmentInfoDto != null) {
                Intent intent = new Intent(mcontext, BeforeAfterImages.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(intent);
            }
        } else if (view == AddImage_Icon) {
            if (appointmentInfoDto != null) {
                Intent intent = new Intent(mcontext, BeforeAfterImages.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(intent);
            }
        } else if (view == Document_Icon) {
            // Online, documents come from the server, which also refreshes the local table.
            // Offline, the copy last stored for this company key and account number is shown.
            if (CommonFunction.haveInternet(mcontext))
                getDocument();
            else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray array = dpsFunctionFlow.getAllServiceDocument(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + array);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<Document_Service_DTO>>() {
                }.getType();
                List<Document_Service_DTO> documentsList = gson.fromJson(array.toString(), listType);

                // An empty result shows a message instead of an empty dialog.
                if (array != null && array.length() > 0)
                    showDocumentAlert(documentsList);
                else
                    CommonFunction.showMessage("No Document Available", mcontext);
            }
        } else if (view == History_Icon) {
            // History needs a connection. Online it opens the history screen. Offline it only
            // shows a message, with no local fallback.
            if (CommonFunction.haveInternet(mcontext)) {
                Intent intObj = new Intent(mcontext, ServiceHistory.class);
                intObj.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivity(intObj);
            } else
                CommonFunction.showMessage("No History Available", mcontext);
        } else if (view == Notes_Icon) {
            // Notes follow the same online and offline split as documents. The offline branch
            // reads the stored account notes for this company and account.
            if (CommonFunction.haveInternet(mcontext))
                getAccountNotes();
            else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray array = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + array);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<AccountNotesDTO>>() {
                }.getType();
                List<AccountNotesDTO> accountNotesList = gson.fromJson(array.toString(), listType);

                if (array != null && array.length() > 0)
                    showAccountNotesAlert(accountNotesList);
                else
                    CommonFunction.showMessage("No Notes Available", mcontext);
            }
        }
    }

    /**
     * Requests the customer's documents for the appointment's account; the base URL and company
     * key come from shared preferences. The callback acts only on a non-null JSON body. It clears
     * the local service_documents table, then stores and shows the CustomerDocuments array when it
     * has entries. A failed request leaves the stored table as it was, while an empty array leaves
     * it cleared.
     */
    private void getDocument() {
        String serviceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl");

        // The path is appended directly, so the stored base URL must end with a slash for the URL
        // to be well formed.
        String fullUrl = serviceUrl + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // CompanyKey and AccountNo are added as encoded query parameters.
        Uri uri = Uri.parse(fullUrl).buildUpon().appendQueryParameter("CompanyKey", companyKey).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();

        final String finalUrl = uri.toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray jsonArray = json.getJSONArray("CustomerDocuments");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Document_Service_DTO>>() {
                        }.getType();
                        List<Document_Service_DTO> documentsList = gson.fromJson(jsonArray.toString(), listType);

                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "service_documents");
                            showDocumentAlert(documentsList);
                        } else {
                            CommonFunction.showMessage("No Document Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Each request carries the basic headers from Const.
        cb.headers(Const.getBasicHeader(ServiceDetailActivity_ServicePestRegular.this));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(finalUrl, JSONObject.class, cb);
    }

    /**
     * Shows documents in a dialog with a type-filter spinner and a list. Tapping a signed
     * agreement downloads its file through DownloadManager. Tapping any other document opens its
     * signature link in a viewer, and does nothing if that link is null.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_document_service_dialog);

        // A fresh list is made for each dialog and filled with every document, so the adapter
        // starts unfiltered.
        doc_final_list = new ArrayList();
        doc_final_list.addAll(documentslist);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk_doc);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // On OK, it fetches unsigned documents only if a work order number with unsigned
                // documents was saved in preferences and a connection exists. Otherwise the dialog
                // just closes.
                String WonumberDocument_Unassigned = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");

                if (!WonumberDocument_Unassigned.equals("")) {
                    if (CommonFunction.haveInternet(mcontext))
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, WonumberDocument_Unassigned);
                }
            }
        });
        ImageView iv = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        // The sync icon closes this dialog and fetches again. A successful fetch opens a new
        // dialog with fresh data, while offline the icon only closes the dialog.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(mcontext))
                    getDocument();
            }
        });

        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
        // The spinner shows "All" followed by each distinct document type in first-seen order. For
        // example, the types Agreement, Invoice, Agreement give All, Agreement, Invoice.
        ArrayList list = new ArrayList();
        list.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!list.contains(documentslist.get(i).getDocType()))
                list.add(documentslist.get(i).getDocType());
        }

        final ListView listview = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext, doc_final_list);
        mAdapter.notifyDataSetChanged();
        listview.setAdapter(mAdapter);
        listview.invalidate();

        ArrayAdapter documentAdapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, list);
        document_spinner.setAdapter(documentAdapter);
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "All" and restores every document. Any other position keeps only
                // documents whose type equals the selected text exactly. Both branches change
                // doc_final_list in place, which is the list the adapter holds.
                if (position == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < documentslist.size(); i++) {
                        if (documentslist.get(i).getDocType().equals(document_spinner.getSelectedItem().toString()))
                            doc_final_list.add(documentslist.get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Document_Service_DTO document_dto = (Document_Service_DTO) doc_final_list.get(position);

                // Only a document of type Agreement, in any case, whose IsAgreementSigned text is
                // "true", in any case, is downloaded. Its file name is parsed as the download URL.
                if (document_dto.getDocType().equalsIgnoreCase("Agreement") && document_dto.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");

                    if (!direct.exists())
                        direct.mkdirs();

                    String fileName = document_dto.getFileName();
                    DownloadManager dm = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uriforSignedDoc = Uri.parse(fileName);
                    DownloadManager.Request request = new DownloadManager.Request(uriforSignedDoc);
                    // The download may use Wi-Fi or mobile data, and a notification shows when it
                    // finishes.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    dm.enqueue(request);

                } else {
                    Log.e("-", "----->" + document_dto.getSignatureLinkforAgree());

                    // Without a signature link there is nothing to open, so the tap is ignored.
                    if (document_dto.getSignatureLinkforAgree() == null)
                        return;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(document_dto.getSignatureLinkforAgree()));
                    startActivity(i);
                }
            }
        });
        dialog.show();
        // The size change comes after show, once the dialog's window is set up. It stretches the
        // dialog to the full width and fits the height to its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Fetches service history for the account from the URL that Const.getHistory builds. When a
     * body arrives it clears the local history table, then stores and shows the rows if there are
     * any. A non-null empty array leaves the table cleared and shows a message.
     */
    private void getHistory() {
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri uri = Uri.parse(Const.getHistory(mcontext)).buildUpon().
                appendQueryParameter("Companykey", companyKey).
                appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).
                build();

        final String finalUrl = uri.toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType();
                        List<ServiceHistoryDTO> historyList = gson.fromJson(json.toString(), listType);

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(historyList);
                        } else {
                            CommonFunction.showMessage("No History Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(ServiceDetailActivity_ServicePestRegular.this));
        // 5 * 60 * 1000 = 300000 ms, so a repeat request within five minutes can be answered from
        // AQuery's cache instead of the network.
        cb.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(finalUrl, JSONArray.class, cb);
    }

    /**
     * Shows history rows with an address-filter spinner. Tapping a row downloads that visit's
     * invoice file.
     */
    private void showHistoryAlert(final List<ServiceHistoryDTO> historylist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);

        final Spinner spnAddress = (Spinner) dialog.findViewById(R.id.address_spn);

        final ListView listview = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, historylist);
        mAdapter.notifyDataSetChanged();
        listview.setAdapter(mAdapter);
        listview.invalidate();

        ArrayList list = new ArrayList();
        // addressDtoList keeps the first history row seen for each distinct address, so its index
        // equals the spinner position minus one.
        final ArrayList<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
        list.add("All");
        for (int i = 0; i < historylist.size(); i++) {
            ServiceHistoryDTO serviceHistory = historylist.get(i);
            // Rows that share all five address parts collapse into one spinner entry.
            String address = serviceHistory.getServicesAddress1() + ", " + serviceHistory.getServiceCity() + ", " + serviceHistory.getServiceState() + ", " + serviceHistory.getServiceCountry() + ", " + serviceHistory.getServiceZipcode();

            if (!list.contains(address)) {
                list.add(address);
                addressDtoList.add(serviceHistory);
            }
        }

        ArrayAdapter historyAdapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, list);
        spnAddress.setAdapter(historyAdapter);
        spnAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("All") passes null to list_filter. Other positions pass the first
                // history row at the picked address, position - 1 skipping the "All" entry.
                if (position == 0) {
                    List<ServiceHistoryDTO> historyList = CommonFunction.list_filter(historylist, null);
                    mAdapter.setFilter(historyList);

                } else {
                    ServiceHistoryDTO serviceHistory = addressDtoList.get(position - 1);
                    List<ServiceHistoryDTO> historyList = CommonFunction.list_filter(historylist, serviceHistory);
                    mAdapter.setFilter(historyList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter, which receives the filtered list through
                // setFilter, rather than from the full historylist.
                ServiceHistoryDTO serviceHistory = mAdapter.getItem(position);
                direct = new File(Environment.getExternalStorageDirectory() + "/dps");

                if (!direct.exists())
                    direct.mkdirs();

                // Backslashes in the invoice path become forward slashes, and the result is
                // appended to the service-automation base URL. For example, Files\Invoices\a.pdf
                // becomes Files/Invoices/a.pdf after the base. The regex "\\\\" matches one
                // literal backslash.
                String invoicePath = CommonFunction.checkString(serviceHistory.getInvoicePath(), "");
                String baseUrl = Const.serviceAutomationBaseURL(mcontext);
                String downloadUrl = baseUrl+invoicePath.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + downloadUrl);
                DownloadManager dm = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(downloadUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                dm.enqueue(request);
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
     * Fetches the account's lead notes from the server whose base URL is stored under the Session
     * preference key. A non-empty result replaces the local notes table and is shown. As with
     * documents, a non-null but empty array leaves the table cleared and shows a message.
     */
    private void getAccountNotes() {
        String serviceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "Session");

        // Unlike the documents path, this path begins with a slash.
        String fullUrl = serviceUrl + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri uri = Uri.parse(fullUrl).buildUpon().appendQueryParameter("CompanyKey", companyKey).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();

        final String finalUrl = uri.toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<AccountNotesDTO>>() {
                        }.getType();
                        List<AccountNotesDTO> accountNotesList = gson.fromJson(json.toString(), listType);

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");

                            showAccountNotesAlert(accountNotesList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(ServiceDetailActivity_ServicePestRegular.this));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(finalUrl, JSONArray.class, cb);
    }

    /**
     * Shows account notes in a dialog that has only a cancel button; tapping a note does nothing.
     */
    private void showAccountNotesAlert(final List<AccountNotesDTO> accountNotesList) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList();
        notes_final_list.addAll(accountNotesList);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final ListView listview = (ListView) dialog.findViewById(R.id.listofnotes);
        // The adapter is built from the list passed in.
        final Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(mcontext, accountNotesList);
        mAdapter.notifyDataSetChanged();
        listview.setAdapter(mAdapter);
        listview.invalidate();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
     * Shows a bottom sheet offering Add Area or Add Device. Each choice closes the sheet and opens
     * its add screen for this work order, with empty area and device ids and a From extra naming
     * the action.
     */
    private void showAddArea_DeviceDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(mcontext, R.layout.add_area_device_dialog, null);
        dialog.setContentView(view);

        // This button only closes the sheet.
        Button btnOk = (Button) dialog.findViewById(R.id.btnCancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtAddarea = (TextView) dialog.findViewById(R.id.txtAddArea);
        txtAddarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mcontext, AddAreaActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.From, "Add Area");
                intent.putExtra(ParameterUtill.AddressAreaId, "");
                intent.putExtra(ParameterUtill.MobileAddressAreaId, "");
                startActivity(intent);
            }
        });
        TextView txtAddDevice = (TextView) dialog.findViewById(R.id.txtAddDevice);
        txtAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mcontext, AddDeviceActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.From, "Add Device");
                intent.putExtra(ParameterUtill.AddressAreaId, "");
                intent.putExtra(ParameterUtill.AddressAreaName, "");
                intent.putExtra(ParameterUtill.DeviceId, "");
                intent.putExtra(ParameterUtill.MobileDeviceId, "");
                intent.putExtra(ParameterUtill.Barcode, "");
                startActivity(intent);
            }
        });
        dialog.show();

        // After show, the inflated view has a parent container, and that container's background is
        // then cleared to transparent.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflates the menu that holds the scan-barcode item handled below.
        menuInflater.inflate(R.menu.menu_scan_barcode, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //showQRCode
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The scan item starts the scanner for a result, so the scanned code comes back through
        // onActivityResult. The toolbar's home item closes this screen.
        if (id == R.id.view_scan_barcode) {
            Intent i = new Intent(mcontext, QRCodeScaneerActivity.class);
            i.putExtra("from", "fromQrCode");
            startActivityForResult(i, SCANNER_REQUEST_CODE);
            return true;
        }
        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCANNER_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                String scanResult = data.getStringExtra("scanResult");
                Intent intent = new Intent(mcontext, AddDeviceActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.From, "Add Device");
                intent.putExtra(ParameterUtill.AddressAreaId, "");
                intent.putExtra(ParameterUtill.AddressAreaName, "");
                intent.putExtra(ParameterUtill.DeviceId, "");
                intent.putExtra(ParameterUtill.MobileDeviceId, "");
                intent.putExtra(ParameterUtill.Barcode, scanResult);
                startActivity(intent);
            }
        }
    }

    /**
     * A completed work order disables the add button, so no new area or device can be started from
     * here. Nothing in this screen enables the button again.
     */
    private void setViewForCompleteWorkorder() {
        String workorderStatus = appointmentInfoDto.getWorkorderStatus(); //"Completed"; "Incomplete";
        if (workorderStatus.equals("Completed"))
            fbtnAddActivity.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShowArea_OtherCount();
    }

    /**
     * Shows the validation message with Yes and No buttons. The dialog is not cancelable, so back
     * presses and outside taps don't close it. Yes continues to the next step, and No only closes
     * the dialog.
     */
    private void AlertforMoveNextWithoutInspectedArea_Detail(String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(mcontext);
        builder1.setTitle("Alert!");
        builder1.setMessage(message);
        builder1.setCancelable(false);
        builder1.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        completeServiceDetail_GoNextStep();
                    }
                });
        builder1.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Opens the next wizard step for the same work order. This activity is not finished, so going
     * back returns to it and onResume refreshes the counts.
     */
    private void completeServiceDetail_GoNextStep() {
        Intent intent = new Intent(ServiceDetailActivity_ServicePestRegular.this, Service_Pest_WizardStepFour.class);
        intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
        startActivity(intent);
    }
}
