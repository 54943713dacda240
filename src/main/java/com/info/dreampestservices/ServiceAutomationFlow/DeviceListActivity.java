/*
 * Shows the service devices recorded for one work order and area as a list of inflated rows, and
 * acts as the hub for the device step of the service flow. onCreate reads the work order id and
 * area from the intent, loads the appointment through DpsFunctionFlow, sets the toolbar title and
 * fills deviceLout_root; onResume and a successful edit result rebuild that list. A single onClick
 * routes the toolbar icons to the image, document, history and notes features. The same onClick
 * sends the save button on to Service_Pest_WizardStepFour, after an area/device inspection check
 * for open work orders. Documents and notes are fetched from the server when a connection exists,
 * with each response cached into a local table, and are read back from the local store when
 * offline.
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
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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
import com.info.dreampestservices.dto.ServiceDevicesDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so each view registered with setOnClickListener(this) in
 * uiinitialization is told apart in onClick by comparing the clicked view against the stored
 * fields.
 */
public class DeviceListActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnsaveandcontinue;
    Toolbar toolbar;
    TextView toolbarcustomtitle;
    LinearLayout deviceLout_root;

    /**
     * DEVICE_REQUEST_CODE tags the edit-device launch in addDeviceToView so onActivityResult can
     * recognise that result.
     */
    public static int DEVICE_REQUEST_CODE = 10081, SCANNER_REQUEST_CODE = 107;
    FloatingActionButton fbtnAddActivity;
    /**
     * Local database access, created in uiinitialization; every read and cache write in this class
     * goes through it, so it must exist before setHeaderInfo or loadDeviceList runs.
     */
    protected DpsFunctionFlow dpsFunctionFlow;
    ArrayList<ServiceDevicesDTO> deviceList;
    Gson gson;
    /**
     * Work order id from the launching intent; it keys the device query and the inspection check,
     * and is passed on to the history, add/edit device, device detail and next-step screens.
     */
    private String workOrderID;
    /**
     * Appointment details loaded from the database for workOrderID; it is set only when the intent
     * carries extras, and onCreate reads it right away, so callers must pass the work order id.
     */
    private AppointmentInfoDto appointmentInfoDto;
    private ImageView GraphImage_Icon, AddImage_Icon, Document_Icon, History_Icon, Notes_Icon;
    /**
     * AQuery instance bound to this activity; the document, history and notes requests run through
     * it with a progress dialog.
     */
    private AQuery aq;
    /**
     * Folder under external storage, created if missing before each download started from the
     * document or history dialog.
     */
    private File direct;
    /**
     * List handed to the document adapter in the open documents dialog; the spinner filter
     * rewrites it in place and the item click reads from it, so both work on the same filtered
     * positions.
     */
    private ArrayList doc_final_list;
    private ArrayList notes_final_list;
    ImageView imgDeleteDevice;
    /**
     * Area this screen lists devices for, taken from intent extras; Bundle.getString returns null
     * for a missing key, which replaces these empty defaults.
     */
    String AddressAreaId = "", AddressAreaName = "";
    /**
     * The activity itself, kept so listeners and callbacks can reach a Context where this refers
     * to the anonymous class.
     */
    Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list_activity);
        mcontext = this;
        aq = new AQuery(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // uiinitialization must run first: it loads appointmentInfoDto and binds the views that
        // setHeaderInfo and setViewForCompleteWorkorder use.
        uiinitialization();
        setHeaderInfo();
        setViewForCompleteWorkorder();
        // onResume runs right after onCreate and calls loadDeviceList again, so on first start the
        // list is built twice; loadDeviceList empties the container first, so no rows repeat.
        loadDeviceList(appointmentInfoDto.getServiceAddressId(), AddressAreaId);
    }

    /**
     * Rebuilds the work-order device links: reads every device stored for the service address,
     * deletes all rows for this work order in TABLE_WORKORDER_SERVICE_DEVICES, then inserts one
     * WOServiceDevicesDTO per device holding its server and mobile device ids. Deleting first
     * keeps a second run from leaving duplicate links.
     */
    private void addServiceDevicesForWorkOrder(String serviceAddressId) {
        JSONArray jsonArray = dpsFunctionFlow.getAllDeviceBy_ServiceAddressId(serviceAddressId);
        Gson gson = new Gson();
        ArrayList<ServiceDevicesDTO> data = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<ServiceDevicesDTO>>() {
                }.getType());
        dpsFunctionFlow.deleteSelectedTableData("TABLE_WORKORDER_SERVICE_DEVICES", ParameterUtill.WorkOrderId, appointmentInfoDto.getWorkorderId());
        // If the address has no devices, the table is left with no rows for this work order.
        for (int i = 0; i < data.size(); i++) {
            WOServiceDevicesDTO wd = new WOServiceDevicesDTO();
            wd.setWorkOrderId(appointmentInfoDto.getWorkorderId());
            wd.setServiceDeviceId(data.get(i).getDeviceId());
            wd.setMobileServiceDeviceId(data.get(i).getMobileDeviceId());
            dpsFunctionFlow.addWOServiceDevice(wd);
        }
    }

    /**
     * Builds the toolbar title, shows it and returns it. A name or company part is put together
     * first, but both final branches assign a fresh string, so the result carries only the account
     * and work order numbers. With third-party account 'T-9' and work order '55' it is 'Acc #:
     * T-9, WO #: 55'; with no third-party number the plain account number takes its place.
     */
    public String setHeaderInfo() {
        String title = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName();
        if (title != null && !title.equals("")) {
            title = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto
                    .getLastName();
        } else {
            title = CommonFunction
                    .Check_Null_Value(appointmentInfoDto.getCompanyName());
        }
        if (!title.equals("")) {
            title = title + ", ";
        }
        // An empty result from checkString picks the plain account number; any other value shows
        // the third-party number instead.
        if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
            title = "Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: " + appointmentInfoDto
                    .getWorkOrderNo();
        } else {
            title = "Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: " + appointmentInfoDto
                    .getWorkOrderNo();
        }
        toolbarcustomtitle.setText(title);
        return title;
    }

    /**
     * Creates the database helper and Gson, reads the work order and area from the intent, and
     * loads the appointment. It then binds each clickable view to this activity's onClick.
     * dpsFunctionFlow has to be created before getServiceDTODetial is called on it, which is why
     * it comes first.
     */
    private void uiinitialization() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            workOrderID = b.getString(ParameterUtill.WorkorderId);
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
            AddressAreaId = b.getString(ParameterUtill.AddressAreaId);
            AddressAreaName = b.getString(ParameterUtill.AddressAreaName);
        }
        deviceLout_root = (LinearLayout) findViewById(R.id.deviceLout_root);
        deviceLout_root.setOnClickListener(this);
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
        fbtnAddActivity = (FloatingActionButton) findViewById(R.id.fbtnAddActivity);
        fbtnAddActivity.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The view_filter item in this menu opens the add-area/add-device bottom sheet.
        getMenuInflater().inflate(R.menu.menu_filter_device, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The filter item is consumed here; home closes this screen and still falls through to the
        // superclass, whose result is returned.
        if (id == R.id.view_filter) {
            showFilterDeviceDialog();
            return true;
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bottom sheet offering Add Area and Add Device. Add Area closes the sheet and opens
     * AddAreaActivity, while Add Device and Cancel only close the sheet.
     */
    private void showFilterDeviceDialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.add_area_device_dialog, null);
        dialog.setContentView(view);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtAddArea = (TextView) dialog.findViewById(R.id.txtAddArea);
        txtAddArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mcontext, AddAreaActivity.class);
                startActivity(intent);
            }
        });
        TextView txtAddDevice = (TextView) dialog.findViewById(R.id.txtAddDevice);
        txtAddDevice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        if (v == btnsaveandcontinue) {
            // Open work orders must pass the area/device inspection check, and a non-empty message
            // asks the user whether to continue anyway. A completed work order skips the check and
            // moves on directly.
            if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                String validationMessage = CommonFunction.validationForArea_DeviceInspection(this, dpsFunctionFlow, workOrderID);
                if (validationMessage.equalsIgnoreCase("")) {
                    completeServiceDetail_GoNextStep();
                } else {
                    AlertforMoveNextWithoutInspectedArea_Detail(validationMessage);
                }
            } else {
                completeServiceDetail_GoNextStep();
            }
        } else if (v == GraphImage_Icon) {
            if (appointmentInfoDto != null) {
                Intent imageIntent = new Intent(mcontext, BeforeAfterImages.class);
                imageIntent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                imageIntent.putExtra("ImageType",
                        ParameterUtill.GRAPH_IMAGE_TYPE);
                imageIntent.putExtra("ModuleType",
                        ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(imageIntent);
            }
        } else if (v == AddImage_Icon) {
            if (appointmentInfoDto != null) {
                Intent imageIntent = new Intent(mcontext, BeforeAfterImages.class);
                imageIntent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                imageIntent.putExtra("ImageType",
                        ParameterUtill.BEFORE_IMAGE_TYPE);
                imageIntent.putExtra("ModuleType",
                        ParameterUtill.MODULE_TYPE_SERVICE);
                startActivity(imageIntent);
            }
        } else if (v == Document_Icon) {
            // Online, getDocument fetches and caches the documents before showing them; offline,
            // the locally stored documents for the company key in preferences and the
            // appointment's account number are read back.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                        "CompanyKey");
                JSONArray data = dpsFunctionFlow.getAllServiceDocument(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + data);
                Gson gson = new Gson();
                List<Document_Service_DTO> documentslist = gson.fromJson(data.toString(),
                        new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());
                // The dialog opens only for a non-empty array; otherwise a message says no
                // document is available.
                if (data != null && data.length() > 0) {
                    showDocumentAlert(documentslist);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);
                }
            }
        } else if (v == History_Icon) {
            // History needs a connection: ServiceHistory opens only online, and no offline copy is
            // read here.
            if (CommonFunction.haveInternet(mcontext)) {
                Intent imageIntent = new Intent(mcontext, ServiceHistory.class);
                imageIntent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                startActivity(imageIntent);
            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (v == Notes_Icon) {
            // Notes follow the same online fetch and offline local read as documents, keyed by
            // company key and account number.
            if (CommonFunction.haveInternet(mcontext)) {
                getAccountNotes();
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                        "CompanyKey");
                JSONArray data = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + data);
                Gson gson = new Gson();
                List<AccountNotesDTO> documentslist = gson.fromJson(data.toString(),
                        new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                if (data != null && data.length() > 0) {
                    showAccountNotesAlert(documentslist);
                } else {
                    CommonFunction.showMessage("No Notes Available", mcontext);
                }
            }
        } else if (v == fbtnAddActivity) {
            // Empty device id, mobile device id and barcode, with From set to 'Add Device', open
            // AddDeviceActivity for a new device in this screen's area. It is started without a
            // request code, so the new device shows up through onResume.
            Intent intent = new Intent(mcontext, AddDeviceActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.From, "Add Device");
            intent.putExtra(ParameterUtill.AddressAreaId, AddressAreaId);
            intent.putExtra(ParameterUtill.AddressAreaName, AddressAreaName);
            intent.putExtra(ParameterUtill.DeviceId, "");
            intent.putExtra(ParameterUtill.MobileDeviceId, "");
            intent.putExtra(ParameterUtill.Barcode, "");
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the device rows from the database for workOrderID and addressAreaId; the
     * serviceAddressId argument isn't read. The container is emptied first, so calls from
     * onCreate, onResume and onActivityResult replace the rows rather than add to them.
     */
    private void loadDeviceList(String serviceAddressId, String addressAreaId) {
        deviceList = new ArrayList<ServiceDevicesDTO>();
        deviceLout_root.removeAllViews();
        deviceLout_root.invalidate();
        JSONArray deviceDetails;
        deviceDetails = dpsFunctionFlow.getAllDeviceBy_WOId_AddressAreaId(workOrderID, addressAreaId);

        Gson gson = new Gson();
        deviceList = gson.fromJson(deviceDetails.toString(),
                new TypeToken<List<ServiceDevicesDTO>>() {
                }.getType());
        // Each device's index is passed so addDeviceToView can hide the divider under the last
        // row.
        for (int i = 0; i < deviceList.size(); i++) {
            addDeviceToView(deviceList.get(i), i, deviceLout_root, deviceList);
        }
    }

    /**
     * Inflates one device_list_row, fills the name and description, and wires two taps. The edit
     * icon opens AddDeviceActivity for a result, and the row body opens DeviceDetailActivity.
     */
    private void addDeviceToView(final ServiceDevicesDTO deviceList_, int i,
                                 final LinearLayout wholelayout, ArrayList<ServiceDevicesDTO> deviceList) {

        View deviceView = LayoutInflater.from(mcontext).inflate(R.layout.device_list_row, null);
        Log.e("view added", "...." + deviceList_.getDeviceName());
        TextView txtDeviceName = (TextView) deviceView.findViewById(R.id.txtDeviceName);
        ImageView imgEditArea = (ImageView) deviceView.findViewById(R.id.imgEditArea);
        View viewDivider = deviceView.findViewById(R.id.viewDivider);
        TextView txtDescription = (TextView) deviceView.findViewById(R.id.txtDescription);
        txtDeviceName.setText(deviceList_.getDeviceName());
        txtDescription.setText(deviceList_.getDeviceDescription());

        // With 3 devices, index 2 equals size - 1, so only the third row hides its divider.
        if (i == deviceList.size() - 1) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }
        // The tag list order is fixed as device DTO, row view, container. Both click handlers cast
        // by these positions, so the adds must stay in this order.
        final ArrayList<Object> innerList = new ArrayList<>();
        innerList.add(deviceList_);
        innerList.add(deviceView);
        innerList.add(wholelayout);
        imgEditArea.setTag(innerList);
        imgEditArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> arrayOfView = (ArrayList<Object>) v.getTag();
                Log.e("posjson", "--" + arrayOfView.get(0));
                Log.e("repairview", "--" + arrayOfView.get(1));
                Log.e("IssueHidden_lout", "--" + arrayOfView.get(2));
                // Any exception while reading the tag or building the intent is printed and the
                // tap does nothing.
                try {
                    ServiceDevicesDTO json = (ServiceDevicesDTO) arrayOfView.get(0);
                    View repairview = (View) arrayOfView.get(1);
                    LinearLayout issue_hidden_lout = (LinearLayout) arrayOfView.get(2);
                    Intent intent = new Intent(mcontext, AddDeviceActivity.class);
                    intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    intent.putExtra(ParameterUtill.From, "Edit Device");
                    // Edit passes the device's own area id and parent area name rather than this
                    // screen's AddressAreaId, so the editor gets the area stored with the device.
                    intent.putExtra(ParameterUtill.AddressAreaId, json.getMobileAddressAreaId());
                    intent.putExtra(ParameterUtill.AddressAreaName, json.getParentAreaName());
                    intent.putExtra(ParameterUtill.DeviceId, json.getDeviceId());
                    intent.putExtra(ParameterUtill.MobileDeviceId, json.getMobileDeviceId());
                    intent.putExtra(ParameterUtill.Barcode, json.getBarocode());
                    // Started for a result with DEVICE_REQUEST_CODE; a RESULT_OK return reloads
                    // the list in onActivityResult.
                    startActivityForResult(intent, DEVICE_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LinearLayout deviceLout = (LinearLayout) deviceView.findViewById(R.id.deviceLout);
        deviceLout.setTag(innerList);
        deviceLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<Object> arrayOfView = (ArrayList<Object>) v.getTag();
                ServiceDevicesDTO json = (ServiceDevicesDTO) arrayOfView.get(0);
                View repairview = (View) arrayOfView.get(1);
                LinearLayout issue_hidden_lout = (LinearLayout) arrayOfView.get(2);
                // The detail screen gets the work order and both device ids, but no area.
                Intent intent = new Intent(mcontext, DeviceDetailActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.DeviceId, json.getDeviceId());
                intent.putExtra(ParameterUtill.MobileDeviceId, json.getMobileDeviceId());
                startActivity(intent);
            }
        });
        // Rows are appended in list order to the shared container.
        wholelayout.addView(deviceView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit reloads here. onActivityResult runs before onResume, so after a
        // successful edit the list is rebuilt here and then again in onResume.
        if (requestCode == DEVICE_REQUEST_CODE && resultCode == RESULT_OK) {
            loadDeviceList(appointmentInfoDto.getServiceAddressId(), AddressAreaId);
        }
    }

    /**
     * Requests the account's customer documents from the base URL stored under
     * ServiceAutoServiceUrl plus the endpoint path, with CompanyKey and AccountNo as query
     * parameters. AQuery shows a progress dialog while the call runs. The callback replaces the
     * service_documents cache and opens the documents dialog.
     */
    private void getDocument() {
        String device_url = SharedPreferencesUtility.getStringPreferences(mcontext,
                "ServiceAutoServiceUrl") + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                "CompanyKey");
        Uri.Builder builder = Uri.parse(device_url).buildUpon();
        builder.appendQueryParameter("CompanyKey", companyKey);
        builder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());

        String url = builder.build().toString();

        AjaxCallback<JSONObject> callBack = new AjaxCallback<JSONObject>() {
            public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null json produces no message at all; only the empty case and the exception
                // path tell the user there is nothing to show.
                if (json != null) {
                    try {
                        // The cache is cleared only after a response that holds the documents. A
                        // failed request keeps the previous documents for offline use. A successful
                        // but empty response leaves the cache empty.
                        JSONArray data = json.getJSONArray("CustomerDocuments");
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        List<Document_Service_DTO> documentslist = gson.fromJson(data.toString(),
                                new TypeToken<List<Document_Service_DTO>>() {
                                }.getType());
                        if (data != null && data.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(data,
                                    "service_documents");
                            // The list shown now matches what was just written to the cache.
                            showDocumentAlert(documentslist);
                        } else {
                            CommonFunction.showMessage("No Document Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonFunction.showMessage("No Document Available", mcontext);
                    }
                }
            }
        };
        // Headers from Const.getBasicHeader are attached before the request is sent.
        callBack.headers(Const.getBasicHeader(this));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url,
                JSONObject.class, callBack);
    }

    /**
     * Opens a dialog listing the documents with a doc-type filter. doc_final_list is replaced with
     * a fresh copy of documentslist and given to the adapter, so filtering edits that copy while
     * documentslist stays the full source.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {
        final Dialog adialog = new Dialog(mcontext);
        adialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adialog.setContentView(R.layout.tab_document_service_dialog);

        // add list or element, if list than add all
        doc_final_list = new ArrayList();
        doc_final_list.addAll(documentslist);

        Button bt = (Button) adialog.findViewById(R.id.btnOk_doc);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adialog.dismiss();
                // OK also starts GetAllUnSignedDocument for the work order number saved under
                // UNSIGNED_DOCUMENT_WO_NUMBER, but only when that preference is non-empty and a
                // connection exists.
                String unsignedDoc = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (!unsignedDoc.equals("")) {
                    if (CommonFunction.haveInternet(mcontext)) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, unsignedDoc);
                    }
                }
            }
        });
        ImageView imgRefresh = (ImageView) adialog.findViewById(R.id.img_doc_sync);
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh closes this dialog and refetches; a successful response opens a new
                // dialog with the new list.
                adialog.dismiss();
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });
        final Spinner document_spinner = (Spinner) adialog.findViewById(R.id.document_spinner);
        // Filter choices are 'All', then each distinct doc type in first-seen order. For example,
        // types Invoice, Agreement, Invoice give All, Invoice, Agreement.
        ArrayList docTypeArrayList = new ArrayList();
        docTypeArrayList.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!docTypeArrayList.contains(documentslist.get(i).getDocType())) {
                docTypeArrayList.add(documentslist.get(i).getDocType());
            }
        }

        ListView listofdocument = (ListView) adialog.findViewById(R.id.listofdocument);
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext,
                doc_final_list);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();

        ArrayAdapter adapterspinner = new ArrayAdapter(mcontext,
                R.layout.simple_spinner_item, docTypeArrayList);
        document_spinner.setAdapter(adapterspinner);
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position 0 is 'All' and restores every document, while other positions keep only
                // documents whose type equals the selected text. The adapter is notified after
                // each rewrite because the list handed to it is changed in place.
                if (position == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int j = 0; j < documentslist.size(); j++) {
                        if (documentslist.get(j).getDocType()
                                .equals(document_spinner.getSelectedItem().toString())) {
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
        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads from doc_final_list, so the position refers to the filtered list on
                // screen.
                Document_Service_DTO dto = (Document_Service_DTO) doc_final_list.get(position);
                // Signed agreements, matched without regard to case on both 'Agreement' and
                // 'true', are downloaded from the URL in FileName. Every other document opens its
                // signing link in a viewer, and a null link does nothing.
                if (dto.getDocType().equalsIgnoreCase("Agreement")
                        && dto.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    String urlString = dto.getFileName();
                    DownloadManager downloadManager = (DownloadManager) mcontext
                            .getSystemService(mcontext.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(urlString);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    // The download may run over mobile data or Wi-Fi, and a notification stays
                    // visible after it completes.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                            | DownloadManager.Request.NETWORK_WIFI);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    downloadManager.enqueue(request);

                } else {
                    Log.e("-", "----->" + dto.getSignatureLinkforAgree());
                    if (dto.getSignatureLinkforAgree() == null) {
                        return;
                    }
                    Intent telIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dto
                            .getSignatureLinkforAgree()));
                    startActivity(telIntent);
                }

            }
        });
        adialog.show();
        // Window size is set after show, copying the current attributes first so only width and
        // height change: full width, and height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = adialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Fetches the account's service history as a JSON array from Const.getHistory, replaces
     * TABLE_MECHANICAL_SERVICE_HISTORY with it and opens the history dialog. An empty array shows
     * a message and a null response does nothing.
     */
    private void getHistory() {
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                "CompanyKey");
        Uri.Builder builder = Uri.parse(Const.getHistory(mcontext)).buildUpon();
        builder.appendQueryParameter("Companykey", companyKey);
        builder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());

        String url = builder.build().toString();

        AjaxCallback<JSONArray> callBack = new AjaxCallback<JSONArray>() {
            public void callback(String url, JSONArray json, com.androidquery.callback.AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        // The table is cleared before parsing, so any non-null response, even an
                        // empty array, removes the earlier history.
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        List<ServiceHistoryDTO> serviceHistoryDTOList = gson.fromJson(json.toString(),
                                new TypeToken<List<ServiceHistoryDTO>>() {
                                }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json,
                                    "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(serviceHistoryDTOList);
                        } else {
                            CommonFunction.showMessage("No History Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        callBack.headers(Const.getBasicHeader(this));
        // 5 * 60 * 1000 = 300000 ms, so AQuery may answer from a cached response up to five
        // minutes old instead of calling the server.
        callBack.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url,
                JSONArray.class, callBack);
    }

    /**
     * Lists history entries with a spinner of distinct service addresses; picking one filters the
     * adapter, and tapping an entry downloads its invoice.
     */
    private void showHistoryAlert(List<ServiceHistoryDTO> historylist) {
        final Dialog adialog = new Dialog(mcontext);
        adialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adialog.setContentView(R.layout.tab_history_service_dialog);

        Spinner address_spinner = (Spinner) adialog.findViewById(R.id.address_spn);

        ListView listofdocument = (ListView) adialog.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, historylist);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();
        ArrayList addresslist = new ArrayList<String>();
        addresslist.add("All");
        for (int i = 0; i < historylist.size(); i++) {
            ServiceHistoryDTO dto = historylist.get(i);
            // The address key is address line, city, state, country and zip joined by ', '. The
            // filter below rebuilds the same join, so both strings must be built the same way to
            // compare equal.
            String address = dto.getServicesAddress1() + ", " + dto.getServiceCity() + ", "
                    + dto.getServiceState() + ", " + dto.getServiceCountry() + ", " + dto.getServiceZipcode();
            if (!addresslist.contains(address)) {
                addresslist.add(address);
            }
        }
        ArrayAdapter adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, addresslist);
        address_spinner.setAdapter(adapter);
        address_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // 'All' passes a null entry to CommonFunction.list_filter. Other positions find
                // the first entry whose joined address equals the selected text and pass that
                // entry instead. Either way the filtered result goes to the adapter's setFilter.
                if (position == 0) {
                    List<ServiceHistoryDTO> filtered = CommonFunction.list_filter(historylist, null);
                    mAdapter.setFilter(filtered);
                } else {
                    String selected = addresslist.get(position).toString();
                    ServiceHistoryDTO dto = null;
                    for (ServiceHistoryDTO item : historylist) {
                        String address = item.getServicesAddress1() + ", " + item.getServiceCity() + ", "
                                + item.getServiceState() + ", " + item.getServiceCountry() + ", " + item.getServiceZipcode();
                        if (address.equals(selected)) {
                            dto = item;
                            break;
                        }
                    }
                    List<ServiceHistoryDTO> filtered = CommonFunction.list_filter(historylist, dto);
                    mAdapter.setFilter(filtered);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The entry comes from the adapter, so the position matches what the adapter
                // currently lists after filtering.
                ServiceHistoryDTO dto = mAdapter.getItem(position);
                direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                String urlString = CommonFunction.checkString(dto.getInvoicePath(), "");
                // Backslashes in the stored invoice path become forward slashes before it is
                // appended to the base URL, so 'inv\2\a.pdf' gives the base URL followed by
                // 'inv/2/a.pdf'.
                String urlpath = Const.serviceAutomationBaseURL(mcontext) + urlString.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + urlpath);

                DownloadManager downloadManager = (DownloadManager) mcontext
                        .getSystemService(mcontext.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(urlpath);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                        | DownloadManager.Request.NETWORK_WIFI);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadManager.enqueue(request);

            }
        });
        adialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = adialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Fetches the account's notes from the base URL stored under Session plus the endpoint path,
     * with CompanyKey and AccountNo as query parameters. It replaces TABLE_ACCOUNT_NOTES with the
     * returned array and opens the notes dialog.
     */
    private void getAccountNotes() {
        String device_url = SharedPreferencesUtility.getStringPreferences(mcontext,
                "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                "CompanyKey");
        Uri.Builder builder = Uri.parse(device_url).buildUpon();
        builder.appendQueryParameter("CompanyKey", companyKey);
        builder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());

        String url = builder.build().toString();

        AjaxCallback<JSONArray> callBack = new AjaxCallback<JSONArray>() {
            public void callback(String url, JSONArray json, com.androidquery.callback.AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        // Cleared before parsing, so a non-null empty array also empties the
                        // cached notes, and the user sees 'No Notes Available'.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> dataList = gson.fromJson(json.toString(),
                                new TypeToken<List<AccountNotesDTO>>() {
                                }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json,
                                    "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(dataList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", mcontext);
                        }
                    } catch (Exception e) {
                        // Errors are only printed; the user gets no message.
                        e.printStackTrace();
                    }
                }
            }
        };
        callBack.headers(Const.getBasicHeader(this));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url,
                JSONArray.class, callBack);
    }

    /**
     * Shows the notes in a dialog with a cancel button; the adapter receives notesList itself, and
     * tapping a note does nothing.
     */
    private void showAccountNotesAlert(final List<AccountNotesDTO> notesList) {
        final Dialog adialog = new Dialog(mcontext);
        adialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adialog.setContentView(R.layout.account_notes_dialog);

        // add list or element, if list than add all
        notes_final_list = new ArrayList();
        notes_final_list.addAll(notesList);

        Button bt = (Button) adialog.findViewById(R.id.btnCancel_notes);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adialog.dismiss();
            }
        });

        ListView listofnotes = (ListView) adialog.findViewById(R.id.listofnotes);
        final Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(mcontext,
                notesList);
        mAdapter.notifyDataSetChanged();
        listofnotes.setAdapter(mAdapter);
        listofnotes.invalidate();
        listofnotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }
        });
        adialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = adialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    private void setViewForCompleteWorkorder() {
        // A completed work order gets a disabled add-device button, while each row's edit icon
        // stays wired.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            fbtnAddActivity.setEnabled(false);
        }
    }

    /**
     * Confirm dialog for leaving with uninspected areas or devices. It can't be dismissed by back
     * or outside taps; Yes moves on anyway and No stays here.
     */
    private void AlertforMoveNextWithoutInspectedArea_Detail(String msgString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Alert!");
        builder.setMessage(msgString)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                                dialog.cancel();
                                completeServiceDetail_GoNextStep();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens step four for the same work order and finishes this activity, so going back from step
     * four doesn't return to this list.
     */
    private void completeServiceDetail_GoNextStep() {
        Intent nextIntent = new Intent(this, Service_Pest_WizardStepFour.class);
        nextIntent.putExtra(ParameterUtill.WorkorderId, workOrderID);
        startActivity(nextIntent);
        finish();
    }

    /**
     * Reloads on every return to the front, so devices added in AddDeviceActivity, which is
     * started without a result, appear here; the check skips the reload if the container was never
     * bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (deviceLout_root != null) {
            loadDeviceList(appointmentInfoDto.getServiceAddressId(), AddressAreaId);
        }
    }
}
