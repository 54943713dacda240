/*
 * Shows the service history of one customer account and lets the user copy inspection and graph
 * data from a past order into the current work order. onCreate finds the account number from the
 * local service or sales record and asks the server for the history. setServiceList turns each
 * record into a row with a report download, a map link and, for qualifying termite records, two
 * checkboxes. The checkbox listeners keep Service_History_List's selection flags in step, with at
 * most one row selected. The Load Data button reads those flags and calls getLoadData, whose
 * callback writes the server's inspection and graph data, general notes and default disclaimers
 * into the local database under workOrderID.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ServiceHistory_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_Master_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNoteMapping_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNotes_DTO;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceHistory extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the filter screen; onActivityResult reloads the history only when a result
     * arrives with this same code.
     */
    public static int FILTER_SERVICEHISTORY_REQUEST_CODE = 152;
    AppointmentInfoDto appointmentInfoDto;
    AppointmentInfoDtoSales appointmentInfoDtoSales;
    /**
     * Job description masters, loaded once in onCreate; getLoadData looks up general note titles
     * and texts here by id when it adds TIP warranty or follow-up notes.
     */
    ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescdtoloist;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Filled by setServiceList in row order, one entry per row that was built; index j pairs with
     * the same index in Graph_Checkbox_List, and the listeners walk both lists together.
     */
    private ArrayList<CheckBox> InspectionDetail_Checkbox_List;
    private ArrayList<CheckBox> Graph_Checkbox_List;
    /**
     * The work order this screen was opened for; every local write in getLoadData and the update
     * methods is stored under this id, not under the id of the history order chosen.
     */
    String workOrderID = "";
    private Activity mcontext;
    private ListView listView;
    private AQuery aq;
    private ImageView BackBtn, FilterBtn;
    private LinearLayout ServicesRootLout;
    private File direct;
    private TextView LoadDataBtn;
    /**
     * Records currently shown, after filtering; the checkbox listeners store each row's inspection
     * and graph flags here, and the Load Data button scans it to find the chosen order.
     */
    private ArrayList<ServiceHistory_DTO> Service_History_List;
    /**
     * Mapping rows that link a TIP or follow-up master id to a general note id; read in
     * getLoadData to decide which notes a loaded inspection brings along.
     */
    private ArrayList<WDO_GeneralNoteMapping_DTO> GeneralNoteMappingMastersList;
    /**
     * Account number sent to the history endpoint; onCreate takes it from the sales record when
     * that lookup succeeds, or from the service record otherwise.
     */
    private String Accountno;
    /**
     * Company user name read from preferences; stamped as creator and modifier on every general
     * note and disclaimer row this screen adds.
     */
    private String UsernName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(ServiceHistory.this));
        setContentView(R.layout.servicehistory_activity);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(ServiceHistory.this));
        mcontext = ServiceHistory.this;
        aq = new AQuery(this);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        // The screen must be started with extras holding the work order id; without any extras
        // this call throws and the activity cannot start.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        try {

            // A failed lookup is caught and logged, so appointmentInfoDto may stay null; later
            // code that reads it either checks for null or is wrapped in a try.
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
            Accountno = appointmentInfoDto.getAccountNo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // Runs after the service lookup, so when both records exist the sales account number
            // replaces the service one; if this lookup throws, Accountno keeps the value from the
            // service record.
            appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(String.valueOf(workOrderID.trim()));
            Accountno = appointmentInfoDtoSales.getAccountNo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
        // The masters must be loaded before any data is loaded, because the getLoadData callback
        // reads both lists without reloading them.
        GeneralNoteMappingMastersList = dpsFunctionFlow.getGeneralNoteMappingMasters();
        servicejobdescdtoloist = dpsFunctionFlow.getServiceJobDescription();
        initializationViews();
        // The first load uses the "All" filter, so every record the server returns is shown; later
        // loads come from the filter screen via onActivityResult.
        getHistory("All", Accountno);
    }

    private void initializationViews() {
        ServicesRootLout = (LinearLayout) findViewById(R.id.ServicesRootLout);
        FilterBtn = (ImageView) findViewById(R.id.FilterBtn);
        FilterBtn.setOnClickListener(this);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        LoadDataBtn = (TextView) findViewById(R.id.LoadDataBtn);
        LoadDataBtn.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listofdocument);

        // The Load Data button is visible only for orders of the WORKORDER_TYPE department; when
        // there is no service record the call throws, the exception is caught and the button keeps
        // the visibility set in the layout.
        try {
            if (appointmentInfoDto.getDepartmentType().equalsIgnoreCase(Const.WORKORDER_TYPE)) {
                LoadDataBtn.setVisibility(View.VISIBLE);
            } else {
                LoadDataBtn.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the company key and account number as query parameters; Uri.Builder encodes them, so
     * spaces or symbols in either value cannot break the URL.
     */
    private void getHistory(String filter_text, String Accountno) {
        String mCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String url = Uri.parse(Const.getHistory(mcontext))
                .buildUpon()
                .appendQueryParameter("Companykey", mCompanyKey)
                .appendQueryParameter("AccountNo", Accountno)
                .build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + jsonArray);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                // AQuery passes null when the request or the JSON parsing fails; in that case the
                // rows already on screen are left as they are and no alert is shown.
                if (jsonArray != null) {
                    // The list is rebuilt before the empty check, so an empty reply clears old
                    // rows and then shows an alert whose OK closes the whole screen. A non-empty
                    // reply that the filter reduces to nothing shows an empty list with no alert.
                    setServiceList(jsonArray, filter_text);
                    if (jsonArray.length() == 0) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
                        alertDialogBuilder
                                .setTitle("Alert!")
                                .setMessage("No History Available.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                })
                        ;
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
            }
        };
        // Every request carries the basic authentication headers from Const; the same headers are
        // sent in getLoadData.
        cb.headers(Const.getBasicHeader(mcontext));
        // 1000 * 60 * 5 = 300,000 ms, so AQuery may answer a repeat of this exact URL from its
        // cache for up to five minutes instead of calling the server again.
        cb.expire(1000 * 60 * 5);
        // The "Please wait..." dialog is attached to the request, and AQuery dismisses it when the
        // callback is delivered.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
    }

    private void setServiceList(JSONArray jsonArray, final String filter_text) {
        // Old rows are removed and both checkbox lists are replaced, so the listeners never reach
        // boxes from an earlier load.
        ServicesRootLout.removeAllViews();
        ServicesRootLout.invalidate();
        LayoutInflater inflater = null;
        InspectionDetail_Checkbox_List = new ArrayList<CheckBox>();
        Graph_Checkbox_List = new ArrayList<CheckBox>();
        // The whole array is mapped to DTOs in one Gson call; a mismatch between the JSON and
        // ServiceHistory_DTO throws here, before any row is built.
        List<ServiceHistory_DTO> serviceHistoryDtoList = new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<ServiceHistory_DTO>>() {
                }.getType());
        Service_History_List = new ArrayList<>();

        // Java gives && priority over ||, so a record is kept when it is Termite in California, or
        // when the current appointment is an NPMA termite order. The second part does not depend
        // on the record, so when it is true every record is kept.
        if (filter_text.equalsIgnoreCase("TermiteWorkOrder")) {

            for (int i = 0; i < serviceHistoryDtoList.size(); i++) {
                ServiceHistory_DTO serviceHistoryDto = serviceHistoryDtoList.get(i);
                if ((serviceHistoryDto.getDepartmentType().equals("Termite")
                        && serviceHistoryDto.getServiceState().equals("California"))
                        || appointmentInfoDto != null && appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite()) {
                    Service_History_List.add(serviceHistoryDto);
                }
            }
        } else {
            // Any other filter text, including "All", keeps every record in server order.
            Service_History_List.addAll(serviceHistoryDtoList);
        }

        for (int i = 0; i < Service_History_List.size(); i++) {
            // a row that fails to build is skipped, the rest are still shown
            try {
                // i is the row's index in Service_History_List; it goes into the tag list as the
                // row position that the checkbox listeners use.
                ServiceHistory_DTO serviceHistoryDto = Service_History_List.get(i);

                inflater = LayoutInflater.from(mcontext);
                View rowView = inflater.inflate(R.layout.servicehistory_row, null);

                rowView.setBackgroundResource(R.drawable.crm_lead_contact_divider);

                final CheckBox InspectionDetail_chx = (CheckBox) rowView.findViewById(R.id.InspectionDetail_chx);
                final CheckBox Graph_chx = (CheckBox) rowView.findViewById(R.id.Graph_chx);

                // The same test as the termite filter decides whether the row can be chosen for
                // Load Data; rows with hidden boxes never get their flags set by a listener.
                if ((serviceHistoryDto.getDepartmentType().equals("Termite")
                        && serviceHistoryDto.getServiceState().equals("California"))
                        || appointmentInfoDto != null && appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite()) {

                    InspectionDetail_chx.setVisibility(View.VISIBLE);
                    Graph_chx.setVisibility(View.VISIBLE);
                } else {
                    InspectionDetail_chx.setVisibility(View.GONE);
                    Graph_chx.setVisibility(View.GONE);
                }

                TextView Name = (TextView) rowView.findViewById(R.id.Name);
                TextView WorkOrderNO = (TextView) rowView.findViewById(R.id.WorkOrderNO);
                TextView Address = (TextView) rowView.findViewById(R.id.Address);
                TextView Service = (TextView) rowView.findViewById(R.id.Service);
                TextView Employee = (TextView) rowView.findViewById(R.id.Employee);
                TextView Route = (TextView) rowView.findViewById(R.id.Route);
                TextView SchStartDateTime = (TextView) rowView.findViewById(R.id.SchStartDateTime);
                TextView PDF_File = (TextView) rowView.findViewById(R.id.PDF_File);
                TextView ProductName = (TextView) rowView.findViewById(R.id.ProductName);
                TextView DeviceName = (TextView) rowView.findViewById(R.id.DeviceName);
                TextView TechComment = (TextView) rowView.findViewById(R.id.TechComment);

                // Missing name parts become empty strings, and trim removes only the outer spaces:
                // first "Ann", no middle name and last "Lee" give "Ann  Lee" with two spaces in
                // the middle.
                String FullName = (CommonFunction.checkString(serviceHistoryDto.getFirstName(), "")
                        + " " + CommonFunction.checkString(serviceHistoryDto.getMiddleName(), "") + " "
                        +
                        CommonFunction.checkString(serviceHistoryDto.getLastName(), "")).trim();
                String toAddress = (serviceHistoryDto.getServicesAddress1() + ", "
                        + serviceHistoryDto.getServiceCity() + ", "
                        + serviceHistoryDto.getServiceState() + ", "
                        + serviceHistoryDto.getServiceCountry() + ", "
                        + serviceHistoryDto.getServiceZipcode());

                Name.setText(CommonFunction.checkString(FullName, ""));
                WorkOrderNO.setText(CommonFunction.checkString(serviceHistoryDto.getWorkOrderNo(), ""));
                Address.setText(CommonFunction.checkString(toAddress, "").trim());
                Employee.setText(serviceHistoryDto.getEmployeeNo());
                Service.setText(CommonFunction.checkString(serviceHistoryDto.getService(), ""));
                Route.setText(serviceHistoryDto.getRouteNo());
                // The scheduled start is formatted by the helper into a month/day/year form with
                // AM/PM.
                SchStartDateTime.setText(CommonFunction.get_dateMMDDYYYYAMPM(serviceHistoryDto.getScheduleOnStartDateTime()));
                ProductName.setText(serviceHistoryDto.getProductName());
                DeviceName.setText(serviceHistoryDto.getDeviceName());
                TechComment.setText(serviceHistoryDto.getTechComments());

                // Every row gets the same "Service Report" label coloured like a link; the row's
                // record is attached to it as a tag for the download handler.
                PDF_File.setTextColor(Color.parseColor("#5F9BD1"));
                PDF_File.setText("Service Report");

                // The same tag list is shared by both checkboxes of this row: index 0 is the row
                // position, 1 the record, 2 the inspection box and 3 the graph box, so either
                // listener can read its partner box.
                ArrayList tagList = new ArrayList();
                tagList.add(i);
                tagList.add(serviceHistoryDto);
                tagList.add(InspectionDetail_chx);
                tagList.add(Graph_chx);

                InspectionDetail_chx.setTag(tagList);
                // Both boxes' current states are copied into the record, so its two flags always
                // match the pair, whichever box changed.
                InspectionDetail_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        ArrayList tagList = (ArrayList) buttonView.getTag();
                        int pos = (int) tagList.get(0);
                        ServiceHistory_DTO ServiceHistory_DTO = (ServiceHistory_DTO) tagList.get(1);
                        CheckBox InspectionDetail_chx = (CheckBox) tagList.get(2);
                        CheckBox Graph_chx = (CheckBox) tagList.get(3);

                        ServiceHistory_DTO.setInspectionDetail(InspectionDetail_chx.isChecked());
                        ServiceHistory_DTO.setGraph(Graph_chx.isChecked());
                        tagList.set(1, ServiceHistory_DTO);
                        InspectionDetail_chx.setTag(tagList);

                        Log.e("pos---", "--" + pos);
                        Log.e("isInspectionDetail---", "--" + ServiceHistory_DTO.isInspectionDetail());
                        Log.e("isGraph---", "--" + ServiceHistory_DTO.isGraph());

                        // The record in the tag is the same object held in the list at pos; the
                        // rest of this listener clears the flags of every other row.
                        Service_History_List.set(pos, ServiceHistory_DTO);
                        // only one order can stay selected
                        for (int i = 0; i < Service_History_List.size(); i++) {
                            if (i == pos) {
                                Service_History_List.set(pos, ServiceHistory_DTO);
                            } else {
                                ServiceHistory_DTO servicedto = Service_History_List.get(i);
                                servicedto.setInspectionDetail(false);
                                servicedto.setGraph(false);
                                Service_History_List.set(i, servicedto);
                            }
                        }

                        // Each listener is removed before setChecked and added again afterwards,
                        // so these programmatic changes do not call back into this method. Adding
                        // back this, the running listener, leaves both boxes of every row with
                        // whichever listener ran last; both listeners follow the same steps.
                        for (int j = 0; j < InspectionDetail_Checkbox_List.size(); j++) {
                            CheckBox InspectionDetail_Checkbox = InspectionDetail_Checkbox_List.get(j);
                            CheckBox Graph_Checkbox = Graph_Checkbox_List.get(j);
                            InspectionDetail_Checkbox.setOnCheckedChangeListener(null);
                            Graph_Checkbox.setOnCheckedChangeListener(null);
                            if (j == pos) {
                                // For the chosen row the boxes keep what the user set; for
                                // example, ticking Graph in row 1 while row 0 had Inspection
                                // ticked leaves row 1 with graph only and unticks both boxes of
                                // row 0.
                                InspectionDetail_chx.setChecked(ServiceHistory_DTO.isInspectionDetail());
                                Graph_chx.setChecked(ServiceHistory_DTO.isGraph());
                            } else {
                                InspectionDetail_Checkbox.setChecked(false);
                                Graph_Checkbox.setChecked(false);
                            }
                            InspectionDetail_Checkbox.setOnCheckedChangeListener(this);
                            Graph_Checkbox.setOnCheckedChangeListener(this);
                        }
                    }
                });

                // Set to the same tag list object as the inspection box, so changes made through
                // either listener are seen by the other.
                Graph_chx.setTag(tagList);
                Graph_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        ArrayList tagList = (ArrayList) buttonView.getTag();
                        int pos = (int) tagList.get(0);
                        ServiceHistory_DTO ServiceHistory_DTO = (ServiceHistory_DTO) tagList.get(1);
                        CheckBox InspectionDetail_chx = (CheckBox) tagList.get(2);
                        CheckBox Graph_chx = (CheckBox) tagList.get(3);

                        // The record's flags are copied from both boxes, as in the inspection
                        // listener, before the other rows are cleared.
                        ServiceHistory_DTO.setInspectionDetail(InspectionDetail_chx.isChecked());
                        ServiceHistory_DTO.setGraph(Graph_chx.isChecked());
                        tagList.set(1, ServiceHistory_DTO);
                        Graph_chx.setTag(tagList);
                        Log.e("pos---", "--" + pos);
                        Log.e("isInspectionDetail---", "--" + ServiceHistory_DTO.isInspectionDetail());
                        Log.e("isGraph---", "--" + ServiceHistory_DTO.isGraph());


                        // Every row other than pos has both flags cleared, which keeps at most one
                        // selected order in the list that Load Data scans.
                        for (int i = 0; i < Service_History_List.size(); i++) {
                            if (i == pos) {
                                Service_History_List.set(pos, ServiceHistory_DTO);
                            } else {
                                ServiceHistory_DTO servicedto = Service_History_List.get(i);
                                servicedto.setInspectionDetail(false);
                                servicedto.setGraph(false);
                                Service_History_List.set(i, servicedto);
                            }

                        }

                        // Same pass as in the inspection listener: listeners off, other rows
                        // unticked, the chosen row set from its record's flags, listeners back on.
                        for (int j = 0; j < Graph_Checkbox_List.size(); j++) {
                            CheckBox InspectionDetail_Checkbox = InspectionDetail_Checkbox_List.get(j);
                            CheckBox Graph_Checkbox = Graph_Checkbox_List.get(j);
                            InspectionDetail_Checkbox.setOnCheckedChangeListener(null);
                            Graph_Checkbox.setOnCheckedChangeListener(null);

                            if (j == pos) {
                                InspectionDetail_Checkbox.setChecked(ServiceHistory_DTO.isInspectionDetail());
                                Graph_Checkbox.setChecked(ServiceHistory_DTO.isGraph());
                            } else {
                                Graph_Checkbox.setChecked(false);
                                InspectionDetail_Checkbox.setChecked(false);
                            }
                            InspectionDetail_Checkbox.setOnCheckedChangeListener(this);
                            Graph_Checkbox.setOnCheckedChangeListener(this);
                        }

                    }
                });

                // The record is read back from the tag when the label is clicked, so the handler
                // does not depend on the loop variable.
                PDF_File.setTag(serviceHistoryDto);
                PDF_File.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServiceHistory_DTO serviceHistoryDto = (ServiceHistory_DTO) v.getTag();
                        // A dps folder is created on external storage if it is missing; the
                        // request below sets no destination, so DownloadManager chooses where the
                        // file is stored.
                        direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                        if (!direct.exists()) {
                            direct.mkdirs();
                        }
                        String invoicePath = CommonFunction.checkString(serviceHistoryDto.getInvoicePath(), "");
                        // In Java source "\\\\" is the regex for one backslash, so a stored path
                        // like Reports\inv\1.pdf becomes Reports/inv/1.pdf before it is added to
                        // the base URL.
                        invoicePath = invoicePath.replaceAll("\\\\", "/");
                        String downloadUrl = Const.serviceAutomationBaseURL(mcontext) + invoicePath;
                        Log.e("-----", "-->" + downloadUrl);

                        DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);

                        Uri downloadUri = Uri.parse(downloadUrl);
                        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                        // The download may use Wi-Fi or mobile data, and its notification stays
                        // visible while it runs and after it finishes.
                        request.setAllowedNetworkTypes(
                                        DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // enqueue only hands the request to the system service and returns at
                        // once; this screen does not follow its progress or result.
                        mgr.enqueue(request);
                    }
                });

                Address.setTag(toAddress);
                Address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String addresstext = (String) v.getTag();
                            if (!addresstext.equals("")) {
                                // A geo:0,0 URI with a q parameter asks the maps app to search for
                                // the encoded address text.
                                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(addresstext));
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                // The intent is limited to the Google Maps package; if that app is
                                // missing, startActivity throws and the catch below logs the error
                                // instead of crashing.
                                mapIntent.setPackage("com.google.android.apps.maps");
                                startActivity(mapIntent);
                            }
                        } catch (Exception e) {
                            Log.e("Activity Not found", e.toString());
                        }
                    }
                });
                // The row is shown before its boxes are recorded, so a row that throws earlier in
                // this try is left out of both checkbox lists.
                ServicesRootLout.addView(rowView);
                ServicesRootLout.invalidate();

                InspectionDetail_Checkbox_List.add(InspectionDetail_chx);
                Graph_Checkbox_List.add(Graph_chx);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * type is "both", "inspection" or "graph", chosen in onClick. The WorkOrderId parameter names
     * the past order that the data is read from; the data is saved under workOrderID, the order
     * this screen was opened for.
     */
    private void getLoadData(final String type, ServiceHistory_DTO serviceHistoryDTO) {

        String url = Uri.parse(Const.getLoadHistoryData(mcontext))
                .buildUpon()
                .appendQueryParameter("Type", type)
                .appendQueryParameter("WorkOrderId", CommonFunction.checkString(serviceHistoryDTO.getWorkorderId(), ""))
                .build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                Log.e("getLoadData Url", "--->" + url);
                Log.e("getLoadData ", "Response--->" + jsonObject);
                Log.e("getLoadData ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (jsonObject != null) {
                    try {
                        // Each part is read in its own try: a missing key makes getJSONObject
                        // throw, the part stays null, and the other part can still be used.
                        JSONObject woWdoInspectionExtSerDcObj = null;
                        JSONObject woImagesDetailExtSerDcObj = null;
                        try {
                            woWdoInspectionExtSerDcObj = jsonObject.getJSONObject("WoWdoInspectionExtSerDc");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            woImagesDetailExtSerDcObj = jsonObject.getJSONObject("WoImagesDetailExtSerDc");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only the parts the user chose are written, and the alert tells which of
                        // them the server had.
                        if (type.equals("both")) {

                            if (woWdoInspectionExtSerDcObj != null) {
                                updateInspectionDetail(woWdoInspectionExtSerDcObj);
                            }

                            if (woImagesDetailExtSerDcObj != null) {
                                updateGraphDetail(woImagesDetailExtSerDcObj);
                            }
                            // For "both", the outcomes are: neither object means nothing was
                            // saved, no graph means only the inspection was saved, and no
                            // inspection means only the graph was saved.
                            if (woWdoInspectionExtSerDcObj == null && woImagesDetailExtSerDcObj == null) {
                                showAlert("No Graph & Inspection available for this work order.");
                            } else if (woImagesDetailExtSerDcObj == null) {
                                showAlert("No Graph available for this work order. Inspection saved successfully.");
                            } else if (woWdoInspectionExtSerDcObj == null) {
                                showAlert("No Inspection available for this work order. Graph saved successfully.");
                            } else {
                                showAlert("Saved successfully.");
                            }
                        } else if (type.equals("inspection")) {
                            if (woWdoInspectionExtSerDcObj != null) {
                                updateInspectionDetail(woWdoInspectionExtSerDcObj);
                                showAlert("Inspection saved successfully.");
                            } else {
                                showAlert("No Inspection available for this work order.");
                            }
                        } else if (type.equals("graph")) {
                            if (woImagesDetailExtSerDcObj != null) {
                                updateGraphDetail(woImagesDetailExtSerDcObj);
                                showAlert("Graph saved successfully.");
                            } else {
                                showAlert("No Graph available for this work order.");
                            }
                        }
                        // showAlert returns at once, so the notes and disclaimers below are
                        // written while the alert is on screen, before the user presses OK.
                        if (woWdoInspectionExtSerDcObj != null) {
                            WDO_Inspection_DTO wdo_inspection_dto = new Gson().fromJson(woWdoInspectionExtSerDcObj.toString(), WDO_Inspection_DTO.class);
                            if (wdo_inspection_dto != null) {
                                // For a TIP warranty, every TIPMaster mapping whose master id
                                // equals the inspection's TIP master id yields a general note id.
                                // The note is added unless this work order already has it, using
                                // the title and text of the first job description with that id.
                                if (wdo_inspection_dto.isTipWarranty()) {
                                    String tipMasterId = wdo_inspection_dto.getTIPMasterId();
                                    for (int i = 0; i < GeneralNoteMappingMastersList.size(); i++) {
                                        WDO_GeneralNoteMapping_DTO generalNoteMappingMastersDTO = GeneralNoteMappingMastersList.get(i);
                                        if (generalNoteMappingMastersDTO.getMappingType().equalsIgnoreCase("TIPMaster") &&
                                                CommonFunction.checkString(generalNoteMappingMastersDTO.getMasterId(), "").equals(tipMasterId)) {
                                            boolean isAlreadyExist = dpsFunctionFlow.isAlreadyExistGeneralNotes(generalNoteMappingMastersDTO.getGeneralNoteId(), workOrderID);
                                            if (!isAlreadyExist) {
                                                for (int j = 0; j < servicejobdescdtoloist.size(); j++) {
                                                    if (servicejobdescdtoloist.get(j).getServiceJobDescriptionId().equals(generalNoteMappingMastersDTO.getGeneralNoteId())) {
                                                        DPServiceMasters.ServiceJobDescriptionDTO servicejobdescdto = servicejobdescdtoloist.get(j);
                                                        WDO_GeneralNotes_DTO addWDOGeneralNotes_DTO = new WDO_GeneralNotes_DTO();
                                                        addWDOGeneralNotes_DTO.setGeneralNoteDescription(servicejobdescdto.getServiceJobDescription());
                                                        addWDOGeneralNotes_DTO.setGeneralNoteMasterId(servicejobdescdto.getServiceJobDescriptionId());
                                                        // Each new note gets a new id from the helper, so
                                                        // loading twice cannot reuse ids; duplicates are
                                                        // prevented only by the isAlreadyExistGeneralNotes
                                                        // check above.
                                                        addWDOGeneralNotes_DTO.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                                        addWDOGeneralNotes_DTO.setIsActive(true);
                                                        addWDOGeneralNotes_DTO.setWorkOrderId(workOrderID);
                                                        addWDOGeneralNotes_DTO.setTitle(servicejobdescdto.getTitle());
                                                        addWDOGeneralNotes_DTO.setCreatedBy(UsernName);
                                                        addWDOGeneralNotes_DTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                                                        addWDOGeneralNotes_DTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                                                        addWDOGeneralNotes_DTO.setModifiedBy(UsernName);
                                                        int updatedCount = dpsFunctionFlow.addWDOGeneralNotes(addWDOGeneralNotes_DTO);
                                                        Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                                        // Only the first matching job description is used
                                                        // for each mapping row.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Runs on its own, after the TIP step; an empty or null follow-up
                                // id skips it. Matching works like the TIP step but with
                                // FollowUpMaster mapping rows.
                                if (!CommonFunction.checkString(wdo_inspection_dto.getFollowUpInspectionId(), "").equals("")) {
                                    String followupInspectionId = wdo_inspection_dto.getFollowUpInspectionId();
                                    for (int i = 0; i < GeneralNoteMappingMastersList.size(); i++) {
                                        WDO_GeneralNoteMapping_DTO generalNoteMappingMastersDTO = GeneralNoteMappingMastersList.get(i);
                                        if (generalNoteMappingMastersDTO.getMappingType().equalsIgnoreCase("FollowUpMaster") &&
                                                CommonFunction.checkString(generalNoteMappingMastersDTO.getMasterId(), "").equals(followupInspectionId)) {
                                            boolean isAlreadyExist = dpsFunctionFlow.isAlreadyExistGeneralNotes(generalNoteMappingMastersDTO.getGeneralNoteId(), workOrderID);
                                            if (!isAlreadyExist) {
                                                for (int j = 0; j < servicejobdescdtoloist.size(); j++) {
                                                    if (servicejobdescdtoloist.get(j).getServiceJobDescriptionId().equals(generalNoteMappingMastersDTO.getGeneralNoteId())) {
                                                        DPServiceMasters.ServiceJobDescriptionDTO servicejobdescdto = servicejobdescdtoloist.get(j);
                                                        WDO_GeneralNotes_DTO addWDOGeneralNotes_DTO = new WDO_GeneralNotes_DTO();
                                                        addWDOGeneralNotes_DTO.setGeneralNoteDescription(servicejobdescdto.getServiceJobDescription());
                                                        addWDOGeneralNotes_DTO.setGeneralNoteMasterId(servicejobdescdto.getServiceJobDescriptionId());
                                                        addWDOGeneralNotes_DTO.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                                        addWDOGeneralNotes_DTO.setIsActive(true);
                                                        addWDOGeneralNotes_DTO.setWorkOrderId(workOrderID);
                                                        addWDOGeneralNotes_DTO.setTitle(servicejobdescdto.getTitle());
                                                        addWDOGeneralNotes_DTO.setCreatedBy(UsernName);
                                                        addWDOGeneralNotes_DTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                                                        addWDOGeneralNotes_DTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                                                        addWDOGeneralNotes_DTO.setModifiedBy(UsernName);
                                                        int updatedCount = dpsFunctionFlow.addWDOGeneralNotes(addWDOGeneralNotes_DTO);
                                                        Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Default disclaimers come from the current appointment's branch. If
                        // appointmentInfoDto is null this line throws, the outer catch logs it,
                        // and the inspection, graph and notes already written stay saved.
                        ArrayList<WDO_Disclaimer_Master_DTO> default_disclaimerlist = dpsFunctionFlow.getDefault_DisclaimerMasters(appointmentInfoDto.getBranchId());
                        for (int i = 0; i < default_disclaimerlist.size(); i++) {
                            WDO_Disclaimer_DTO wdo_disclaimer_dto = new WDO_Disclaimer_DTO();
                            WDO_Disclaimer_Master_DTO wdo_disclaimer_master_dto = default_disclaimerlist.get(i);
                            wdo_disclaimer_dto.setDescription(wdo_disclaimer_master_dto.getDisclaimer());
                            wdo_disclaimer_dto.setDisclaimerMasterId(wdo_disclaimer_master_dto.getDisclaimerMasterId());
                            wdo_disclaimer_dto.setFillIn("");
                            wdo_disclaimer_dto.setIsActive(true);
                            wdo_disclaimer_dto.setWoWdoDisclaimerId(CommonFunction.getUniqueID_WithAndroid());
                            wdo_disclaimer_dto.setWorkorderId(workOrderID);
                            wdo_disclaimer_dto.setDisclaimerName(wdo_disclaimer_master_dto.getTitle());
                            wdo_disclaimer_dto.setChanged(false);
                            wdo_disclaimer_dto.setDefault(true);
                            wdo_disclaimer_dto.setCreatedBy(UsernName);
                            wdo_disclaimer_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                            wdo_disclaimer_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                            wdo_disclaimer_dto.setModifiedBy(UsernName);
                            // The already-added check is given only the disclaimer master id, and
                            // a disclaimer is written only when the check returns false.
                            boolean isAlreadyAdded_defaultDisc = dpsFunctionFlow.isAlreadyAdded_DefaultDisclaimer(CommonFunction.checkString(wdo_disclaimer_master_dto.getDisclaimerMasterId(), ""));

                            if (!isAlreadyAdded_defaultDisc) {
                                int updatedCount = dpsFunctionFlow.addWDODisclaimer(wdo_disclaimer_dto);
                                Log.e("--", "--- disclaimer updatedCount " + updatedCount);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        cb.expire(1000 * 60 * 5);
        // Uses the same headers, five-minute cache window and progress dialog as getHistory.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONObject.class, cb);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; its OK sets RESULT_OK and closes
     * the screen, so the caller can tell that data may have changed.
     */
    private void showAlert(String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
        alertDialogBuilder
                .setTitle("Alert!")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        finish();
                    }
                })
        ;
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void updateInspectionDetail(JSONObject woWdoInspectionExtSerDcObj) {
        // The reply's work order id is replaced with workOrderID before the update, so the row is
        // written under the current order and not the past one.
        WDO_Inspection_DTO wdo_inspection_dto = new Gson().fromJson(woWdoInspectionExtSerDcObj.toString(), WDO_Inspection_DTO.class);
        wdo_inspection_dto.setWorkorderId(workOrderID);
        dpsFunctionFlow.updateWDOInspectionDetail(wdo_inspection_dto, "TABLE_WDO_INSPECTION_DETAIL");
        // The work order status is updated after each inspection write, from the current
        // appointment record.
        CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
    }

    private void updateGraphDetail(JSONObject woImagesDetailExtSerDcObj) {
        // The status is updated before anything else, so it changes even when the reply has no
        // graph XML path and nothing is stored.
        CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
        // The current order's existing graph image record, looked up by image type; it may be null
        // when the order has no graph yet.
        ImagesDetailDTO obj = dpsFunctionFlow.getWorkOrderGraphImageDTO(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
        ImagesDetailDTO graphDTO = new Gson().fromJson(woImagesDetailExtSerDcObj.toString(), ImagesDetailDTO.class);
        // The existing graph for this work order is removed (files and row) only when it has a
        // graph XML path and the response's graph, which replaces it, has one too.
        if (obj != null) {
            if (!CommonFunction.checkString(obj.getGraphXmlPath(), "").equals("") && !CommonFunction.checkString(graphDTO.getGraphXmlPath(), "").equals("")) {
                CommonFunction_2.Delete_GraphXML_GraphImage(mcontext, obj);
                dpsFunctionFlow.deleteProblemGraphImage(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        }
        // The reply's work order id is replaced so the stored image row belongs to the current
        // order.
        graphDTO.setWorkorderId(workOrderID);
        // A graph without an XML path is not stored, and the old graph is kept.
        if (!CommonFunction.checkString(graphDTO.getGraphXmlPath(), "").equals("")) {
            try {

                // the graph XML is downloaded only for problem-identification graphs
                if (graphDTO.isProblemIdentifaction()) {
                    CommonFunction_2.DownloadGraphXML(mcontext, graphDTO);
                }
                // The image is fetched only when the reply names a path; it is appended to the
                // same base URL used for report downloads.
                if (!CommonFunction.checkString(graphDTO.getWoImagePath(), "").equals("")) {
                    downloadAllImages(Const.serviceAutomationBaseURL(mcontext) + graphDTO.getWoImagePath());
                }
                // The DTO is turned back into JSON with Gson so it can be inserted as a row in the
                // Image_Info table.
                JSONObject graphimage_obj = new JSONObject(new Gson().toJson(graphDTO));
                long updatedCount = dpsFunctionFlow.addRecordInTable(graphimage_obj, "Image_Info");
                Log.e("addgraphimage_obj", "----->" + updatedCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the image with no target view, only to fill Universal Image Loader's disk cache;
     * cacheOnDisk(true) keeps it there and RGB_565 uses two bytes per pixel in memory.
     */
    public void downloadAllImages(String imageUrl) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
        // The listener only logs. loadImage returns before the download ends, so updateGraphDetail
        // inserts the image row whether or not the download later succeeds.
        ImageLoadingListener imageListener = new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                Log.e("Started", "onLoadingStarted" + imageUri);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Log.e("Fail", "onLoadingFailed" + imageUri);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Log.e("Download Complete", "" + imageUri);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        };
        ImageLoader.getInstance().loadImage(imageUrl, options, imageListener);
    }

    @Override
    public void onClick(View v) {
        // Load Data needs a connection and a confirmation, because the loaded data replaces what
        // the current order already holds.
        if (v == LoadDataBtn) {
            if (CommonFunction.haveInternet(mcontext)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
                alertDialog.setCancelable(false);
                alertDialog.setMessage("This will replace the existing data if exist. Are you sure to load and replace.");
                alertDialog.setPositiveButton("Load Data", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        boolean InspectionDetail = false;
                        boolean Graph = false;
                        ServiceHistory_DTO serviceHistoryDtoChk = null;
                        String LoadDataType = "";
                        // The first row with either flag set is chosen; the listeners keep at most
                        // one such row, so it is the one the user ticked.
                        for (int i = 0; i < Service_History_List.size(); i++) {
                            ServiceHistory_DTO serviceHistoryDto = Service_History_List.get(i);
                            InspectionDetail = serviceHistoryDto.isInspectionDetail();
                            Graph = serviceHistoryDto.isGraph();
                            if (InspectionDetail == true || Graph == true) {
                                serviceHistoryDtoChk = Service_History_List.get(i);
                                break;
                            }
                        }

                        // After break the two flags hold the chosen row's values; without a chosen
                        // row they hold the last row's values, which are both false, or stay false
                        // when the list is empty.
                        if (InspectionDetail == false && Graph == false) {
                            CommonFunction.showMessage("Please select order to load data.", mcontext);
                            return;
                        }
                        Log.e("WorkOrderNo -----", "->" + serviceHistoryDtoChk.getWorkOrderNo());
                        // Both boxes ticked give "both"; otherwise the one ticked box picks
                        // "inspection" or "graph", for example a row with only Inspection ticked
                        // sends "inspection".
                        if (InspectionDetail == true && Graph == true) {
                            LoadDataType = "both";
                        } else if (InspectionDetail == true) {
                            LoadDataType = "inspection";
                        } else if (Graph == true) {
                            LoadDataType = "graph";
                        }
                        getLoadData(LoadDataType, serviceHistoryDtoChk);
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog1 = alertDialog.create();
                alertDialog1.show();
            } else {
                CommonFunction.showMessage("Please connect to internet", mcontext);
            }
        } else if (v == BackBtn) {
            finish();
        } else if (v == FilterBtn) {
            // The filter screen receives the account number under "Accountno". The sales value is
            // written second and replaces the service value when both exist; a null record throws
            // and is caught, leaving the other value.
            if (CommonFunction.haveInternet(mcontext)) {
                Intent i = new Intent(mcontext, ServiceHistoryFilterActivity.class);
                try {
                    i.putExtra("Accountno", appointmentInfoDto.getAccountNo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    i.putExtra("Accountno", appointmentInfoDtoSales.getAccountNo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(i, FILTER_SERVICEHISTORY_REQUEST_CODE);

            } else {
                CommonFunction.showMessage("Please connect to internet", mcontext);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the filter request reloads; its extras must hold the filter
        // text and the account number, which are passed straight to getHistory.
        if (requestCode == FILTER_SERVICEHISTORY_REQUEST_CODE && resultCode == RESULT_OK) {
            String filter_text = data.getExtras().getString(ParameterUtill.CRM_SERVICEHISTORY_FILTER_TEXT);
            String Accountno = data.getExtras().getString("Accountno");
            getHistory(filter_text, Accountno);
        }
    }
}
