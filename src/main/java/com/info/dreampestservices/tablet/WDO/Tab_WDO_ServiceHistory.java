/*
 * Shows the service history of the current work order's account and lets the user copy one past
 * order's WDO data into the current work order. onCreate reads the current appointment from the
 * local database, getHistory fetches the history list, and setServiceList builds one row per
 * entry. Each row has three checkboxes, and their state is mirrored into flags on that entry's
 * ServiceHistory_DTO, so at most one row is selected at a time. The Load Data button turns the
 * selected flags into a request type, and getLoadData fetches that data and writes it into local
 * tables under this activity's own workOrderID, replacing rows already there. A reply from the
 * filter screen calls getHistory again with a filter text, and every result dialog of a load
 * finishes the activity with RESULT_OK.
 */
package com.info.dreampestservices.tablet.WDO;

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
import com.info.dreampestservices.Activity.ServiceHistoryFilterActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.ServiceHistory_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_Master_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNoteMapping_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNotes_DTO;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.dto.WDO_PricingMultiplier_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationImages_DTO;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick handles the filter, back and load buttons;
 * widgets inside the rows use their own anonymous listeners instead.
 */
public class Tab_WDO_ServiceHistory extends AppCompatActivity implements View.OnClickListener {


    /**
     * Runs both network requests and shows the progress dialog passed to progress() until each
     * callback runs.
     */
    private AQuery aq;
    private Gson gson;
    /**
     * Holds the same object as this; it is the Context for dialogs, the database helper,
     * preferences and URL builders.
     */
    private Activity mcontext;

    /**
     * Container that receives one inflated row per shown history entry; setServiceList empties it
     * before refilling.
     */
    private LinearLayout ServicesRootLout;

    /**
     * Rows currently shown, in the same order as the row views; the inspection, graph and
     * other-details flags on each DTO form the selection that the Load Data button reads.
     */
    private ArrayList<ServiceHistory_DTO> Service_History_List;
    /**
     * Three parallel lists holding one checkbox per shown row, indexed like Service_History_List;
     * setServiceList rebuilds them on every call, and the checkbox listeners walk them to resync
     * all rows.
     */
    private ArrayList<CheckBox> InspectionDetail_Checkbox_List, Graph_Checkbox_List, OtherDetail_Checkbox_List;

    private ImageView FilterBtn, BackBtn;
    private TextView LoadDataBtn;
    /**
     * Request code for the filter screen; onActivityResult reacts only to replies carrying this
     * code.
     */
    public static int FILTER_SERVICEHISTORY_REQUEST_CODE = 152;

    String companyKey;
    private String createdBy;
    AppointmentInfoDto appointmentInfoDto;

    /**
     * workOrderID comes from the launching intent and is the order that all loaded data is written
     * to; leadId is found from the appointment's related opportunity number and is tested against
     * the empty string before commercial targets are added.
     */
    String workOrderID = "", leadId = "";
    private String UsernName;
    /**
     * Folder under external storage that a report click creates if it does not exist yet.
     */
    private File direct;
    private ListView listView;

    /**
     * General note mapping masters, read once in onCreate; generalNotesMapping scans them by
     * mapping type and master id.
     */
    private ArrayList<WDO_GeneralNoteMapping_DTO> GeneralNoteMappingMastersList;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Job descriptions, read once in onCreate; a mapped general note id is matched against their
     * ids to build the note that gets stored.
     */
    ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescdtoloist;


    /**
     * Setup order matters: intent data and the appointment first, then masters, then views, then
     * the history request whose callback fills the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Normal Exception Handler
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_wdo_servicehistory_activity);

        // Helpers built here are reused by every later request and database write of this screen.
        mcontext = this;
        gson = new Gson();
        aq = new AQuery(this);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        // The launching intent must carry ParameterUtill.WorkorderId; without extras or that key,
        // the trim on the next line fails.
        Bundle extras = mcontext.getIntent().getExtras();
        workOrderID = extras.getString(ParameterUtill.WorkorderId);
        // Only the lookup key is trimmed; the untrimmed id stays in workOrderID and is the value
        // used for every write. The appointment must exist, since its opportunity number, account
        // number, department type, NPMA flag and branch id are read later.
        this.appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
        leadId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");

        // Masters are loaded before any data can be fetched, because generalNotesMapping uses them
        // inside the load callback.
        GeneralNoteMappingMastersList = dpsFunctionFlow.getGeneralNoteMappingMasters();
        servicejobdescdtoloist = dpsFunctionFlow.getServiceJobDescription();

        // Views are bound before getHistory runs, since its callback adds rows to
        // ServicesRootLout.
        initializationViews();

        // Any filter text other than TermiteWorkOrder keeps every entry, so All lists the full
        // history.
        getHistory("All");
    }

    /**
     * Binds the views, registers this activity as click listener for the three buttons and sets
     * whether loading is offered.
     */
    private void initializationViews() {
        ServicesRootLout = (LinearLayout) findViewById(R.id.ServicesRootLout);
        FilterBtn = (ImageView) findViewById(R.id.FilterBtn);
        FilterBtn.setOnClickListener(this);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        LoadDataBtn = (TextView) findViewById(R.id.LoadDataBtn);
        LoadDataBtn.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listofdocument);

        // Loading is offered only when the appointment's department type equals
        // Const.WORKORDER_TYPE, ignoring case; INVISIBLE rather than GONE keeps the button's space
        // in the layout.
        if (appointmentInfoDto.getDepartmentType().equalsIgnoreCase(Const.WORKORDER_TYPE)) {
            LoadDataBtn.setVisibility(View.VISIBLE);
        } else {
            LoadDataBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches the account's history as a JSON array and passes it, with the filter text held by
     * the closure, to setServiceList.
     */
    private void getHistory(final String filter_text) {
        // Reads the company key again into a local that shadows the field of the same name.
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // The URL is Const.getHistory plus Companykey and AccountNo query parameters;
        // appendQueryParameter encodes each value.
        String url = Uri.parse(Const.getHistory(mcontext)).buildUpon().appendQueryParameter("Companykey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();

        // Runs on the main thread once AQuery has the response, so it may touch views and show
        // dialogs directly.
        AjaxCallback<JSONArray> CallBack = new AjaxCallback<JSONArray>() {
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null array from a failed request or an unparsable body leaves the current rows
                // untouched. An empty array first clears the rows through setServiceList, then
                // shows a dialog whose OK closes the activity.
                if (json != null) {
                    setServiceList(json, filter_text);
                    if (json.length() == 0) {
                        new AlertDialog.Builder(mcontext)
                                .setTitle("Alert!")
                                .setMessage("No History Available.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        finish();
                                    }
                                }).show();
                    }
                }
            }

        };
        CallBack.headers(Const.getBasicHeader(mcontext));
        // 5 * 60 * 1000 = 300000 ms: a repeat request for the same URL may be answered from
        // AQuery's cache while the cached copy is younger than five minutes.
        CallBack.expire(5 * 60 * 1000L);
        // The dialog from Utility.GetDialog stays on screen while the request runs.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, CallBack);
    }

    /**
     * Rebuilds the list from the JSON array, applying the filter text, then inflates one row per
     * kept entry and wires its checkboxes, report link and address link.
     */
    private void setServiceList(JSONArray jsonArray, String filter_text) {
        // Old rows are removed and fresh checkbox lists are made, so indices from an earlier list
        // never mix with the new rows.
        ServicesRootLout.removeAllViews();
        ServicesRootLout.invalidate();
        InspectionDetail_Checkbox_List = new ArrayList<CheckBox>();
        Graph_Checkbox_List = new ArrayList<CheckBox>();
        OtherDetail_Checkbox_List = new ArrayList<CheckBox>();
        Gson gson = new Gson();
        // TypeToken keeps the generic element type, so Gson builds ServiceHistory_DTO objects
        // rather than maps.
        java.lang.reflect.Type listType = new TypeToken<List<ServiceHistory_DTO>>() {
        }.getType();
        List<ServiceHistory_DTO> posts = gson.fromJson(jsonArray.toString(), listType);
        Service_History_List = new ArrayList<ServiceHistory_DTO>();

        // With TermiteWorkOrder an entry is kept when it is a Termite order in California. The
        // second test looks only at the current appointment, so a Termite appointment flagged NPMA
        // keeps every entry. Example: appointment Termite with NPMA false and entries
        // Termite/California and Termite/Nevada keeps only the first.
        if (filter_text.equalsIgnoreCase("TermiteWorkOrder")) {
            for (int i = 0; i < posts.size(); i++) {
                ServiceHistory_DTO s_dto = posts.get(i);
                if ((s_dto.getDepartmentType().equals("Termite") && s_dto.getServiceState().equals("California")) ||
                        (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite())) {
                    Service_History_List.add(s_dto);
                }
            }
        } else {
            Service_History_List.addAll(posts);
        }

        for (int i = 0; i < Service_History_List.size(); i++) {
            // A failing row is skipped; the remaining rows are still shown
            try {

                // Final locals let the anonymous listeners below capture the row's DTO and view.
                final ServiceHistory_DTO dto = Service_History_List.get(i);

                final View layout = LayoutInflater.from(mcontext).inflate(R.layout.tab_wdo_servicehistory_row, null);
                layout.setBackgroundResource(R.drawable.crm_lead_contact_divider);

                final CheckBox inspectionDetail_chx = (CheckBox) layout.findViewById(R.id.InspectionDetail_chx);
                final CheckBox graph_chx = (CheckBox) layout.findViewById(R.id.Graph_chx);
                final CheckBox otherDetails_chx = (CheckBox) layout.findViewById(R.id.OtherDetails_chx);

                // Same test as the TermiteWorkOrder filter. Rows failing it hide all three
                // checkboxes, so they can never be selected for loading.
                if ((dto.getDepartmentType().equals("Termite") && dto.getServiceState().equals("California")) ||
                        (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite())) {
                    inspectionDetail_chx.setVisibility(View.VISIBLE);
                    graph_chx.setVisibility(View.VISIBLE);
                    otherDetails_chx.setVisibility(View.VISIBLE);
                } else {
                    inspectionDetail_chx.setVisibility(View.GONE);
                    graph_chx.setVisibility(View.GONE);
                    otherDetails_chx.setVisibility(View.GONE);
                }

                TextView Name_tv = (TextView) layout.findViewById(R.id.Name);
                TextView WorkOrderNO_tv = (TextView) layout.findViewById(R.id.WorkOrderNO);
                TextView Address_tv = (TextView) layout.findViewById(R.id.Address);
                TextView Service_tv = (TextView) layout.findViewById(R.id.Service);
                TextView Employee_tv = (TextView) layout.findViewById(R.id.Employee);
                TextView Route_tv = (TextView) layout.findViewById(R.id.Route);
                TextView SchStartDateTime_tv = (TextView) layout.findViewById(R.id.SchStartDateTime);
                TextView PDF_File_tv = (TextView) layout.findViewById(R.id.PDF_File);

                // Parts are joined with single spaces and only the ends are trimmed. First Ann,
                // empty middle and last Lee give Ann  Lee with two spaces inside.
                String Name = CommonFunction.checkString(dto.getFirstName(), "") + " " + CommonFunction.checkString(dto.getMiddleName(), "") + " " + CommonFunction.checkString(dto.getLastName(), "");
                Name = Name.trim();
                // Example: 12 Main St, Fresno, California, US, 93701. The same string becomes the
                // tag that the address click reads.
                String Address = dto.getServicesAddress1() + ", " + dto.getServiceCity() + ", " + dto.getServiceState() + ", " + dto.getServiceCountry() + ", " + dto.getServiceZipcode();

                Name_tv.setText(CommonFunction.checkString(Name, ""));
                WorkOrderNO_tv.setText(CommonFunction.checkString(dto.getWorkOrderNo(), ""));
                Address_tv.setText(CommonFunction.checkString(Address, "").trim());
                Employee_tv.setText(dto.getEmployeeNo());
                Service_tv.setText(CommonFunction.checkString(dto.getService(), ""));
                Route_tv.setText(dto.getRouteNo());
                // CommonFunction.get_dateMMDDYYYYAMPM reformats the schedule start for display.
                SchStartDateTime_tv.setText(CommonFunction.get_dateMMDDYYYYAMPM(dto.getScheduleOnStartDateTime()));
                PDF_File_tv.setTextColor(Color.parseColor("#5F9BD1"));
                PDF_File_tv.setText("Service Report");

                // Tag shared by all three checkboxes of this row: index 0 is the row index i, 1
                // the row's DTO, and 2 to 4 the inspection, graph and other-details boxes. The
                // listeners read everything from this tag, not from loop variables.
                ArrayList<Object> object = new ArrayList<Object>();
                object.add(i);
                object.add(dto);
                object.add(inspectionDetail_chx);
                object.add(graph_chx);
                object.add(otherDetails_chx);

                // Checking a box on one row clears the selection on every other row
                inspectionDetail_chx.setTag(object);
                // Copies the state of all three boxes of the row into its DTO, so the flags
                // describe the whole row, not only the box that changed.
                inspectionDetail_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ArrayList<Object> object = (ArrayList<Object>) buttonView.getTag();
                        int pos = (Integer) object.get(0);
                        ServiceHistory_DTO dto = (ServiceHistory_DTO) object.get(1);
                        CheckBox inspectionDetail_chx = (CheckBox) object.get(2);
                        CheckBox graph_chx = (CheckBox) object.get(3);
                        CheckBox otherDetails_chx = (CheckBox) object.get(4);
                        dto.setInspectionDetail(inspectionDetail_chx.isChecked());
                        dto.setGraph(graph_chx.isChecked());
                        dto.setOtherDetails(otherDetails_chx.isChecked());
                        object.set(1, dto);

                        inspectionDetail_chx.setTag(object);
                        Log.e("pos---", "--" + pos);
                        Log.e("isInspectionDetail---", "--" + dto.isInspectionDetail());
                        Log.e("isGraph---", "--" + dto.isGraph());
                        Log.e("isOtherDetails---", "--" + dto.isOtherDetails());
                        // Stores the row's DTO back at its index before the other rows are
                        // cleared.
                        Service_History_List.set(pos, dto);

                        // Every other DTO loses all three flags, so at most one entry carries a
                        // selection. Example: row 0 graph ticked, then row 2 inspection ticked
                        // leaves row 0 all false and row 2 with inspection true.
                        for (int i = 0; i < Service_History_List.size(); i++) {
                            if (i == pos) {
                                Service_History_List.set(pos, dto);
                            } else {
                                ServiceHistory_DTO dto1 = Service_History_List.get(i);
                                dto1.setInspectionDetail(false);
                                dto1.setGraph(false);
                                dto1.setOtherDetails(false);
                                Service_History_List.set(i, dto1);
                            }
                        }

                        // Listeners are detached before setChecked and reattached after, because
                        // setChecked on a box with a listener fires onCheckedChanged again and
                        // would rerun this sync through every row.
                        for (int i = 0; i < InspectionDetail_Checkbox_List.size(); i++) {
                            InspectionDetail_Checkbox_List.get(i).setOnCheckedChangeListener(null);
                            Graph_Checkbox_List.get(i).setOnCheckedChangeListener(null);
                            OtherDetail_Checkbox_List.get(i).setOnCheckedChangeListener(null);

                            if (i == pos) {
                                InspectionDetail_Checkbox_List.get(i).setChecked(dto.isInspectionDetail());
                                Graph_Checkbox_List.get(i).setChecked(dto.isGraph());
                                OtherDetail_Checkbox_List.get(i).setChecked(dto.isOtherDetails());
                            } else {
                                Graph_Checkbox_List.get(i).setChecked(false);
                                InspectionDetail_Checkbox_List.get(i).setChecked(false);
                                OtherDetail_Checkbox_List.get(i).setChecked(false);
                            }
                            // Here this is the anonymous listener itself, so after the first
                            // change every box on every row carries this instance. Each box still
                            // has its own row's tag, so any of the three listener bodies gives the
                            // same result.
                            InspectionDetail_Checkbox_List.get(i).setOnCheckedChangeListener(this);
                            Graph_Checkbox_List.get(i).setOnCheckedChangeListener(this);
                            OtherDetail_Checkbox_List.get(i).setOnCheckedChangeListener(this);

                        }

                    }
                });

                graph_chx.setTag(object);
                // Same steps as the inspection listener: the row's three boxes are read into its
                // DTO, then every other row is cleared and all boxes are resynced.
                graph_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ArrayList<Object> object = (ArrayList<Object>) buttonView.getTag();
                        int pos = (Integer) object.get(0);
                        ServiceHistory_DTO dto = (ServiceHistory_DTO) object.get(1);
                        CheckBox inspectionDetail_chx = (CheckBox) object.get(2);
                        CheckBox graph_chx = (CheckBox) object.get(3);
                        CheckBox otherDetails_chx = (CheckBox) object.get(4);
                        dto.setInspectionDetail(inspectionDetail_chx.isChecked());
                        dto.setGraph(graph_chx.isChecked());
                        dto.setOtherDetails(otherDetails_chx.isChecked());
                        object.set(1, dto);

                        graph_chx.setTag(object);
                        Log.e("pos---", "--" + pos);
                        Log.e("isInspectionDetail---", "--" + dto.isInspectionDetail());
                        Log.e("isGraph---", "--" + dto.isGraph());
                        Log.e("isOtherDetails---", "--" + dto.isOtherDetails());


                        // Puts the changed DTO at its index and clears the flags on every other
                        // entry.
                        for (int i = 0; i < Service_History_List.size(); i++) {
                            if (i == pos) {
                                Service_History_List.set(pos, dto);
                            } else {
                                ServiceHistory_DTO dto1 = Service_History_List.get(i);
                                dto1.setInspectionDetail(false);
                                dto1.setGraph(false);
                                dto1.setOtherDetails(false);
                                Service_History_List.set(i, dto1);
                            }
                        }

                        // Bound by Graph_Checkbox_List, which always has the same length as the
                        // other two lists, since all three are appended together.
                        for (int i = 0; i < Graph_Checkbox_List.size(); i++) {
                            InspectionDetail_Checkbox_List.get(i).setOnCheckedChangeListener(null);
                            Graph_Checkbox_List.get(i).setOnCheckedChangeListener(null);
                            OtherDetail_Checkbox_List.get(i).setOnCheckedChangeListener(null);

                            if (i == pos) {
                                InspectionDetail_Checkbox_List.get(i).setChecked(dto.isInspectionDetail());
                                Graph_Checkbox_List.get(i).setChecked(dto.isGraph());
                                OtherDetail_Checkbox_List.get(i).setChecked(dto.isOtherDetails());
                            } else {
                                Graph_Checkbox_List.get(i).setChecked(false);
                                InspectionDetail_Checkbox_List.get(i).setChecked(false);
                                OtherDetail_Checkbox_List.get(i).setChecked(false);

                            }
                            InspectionDetail_Checkbox_List.get(i).setOnCheckedChangeListener(this);
                            Graph_Checkbox_List.get(i).setOnCheckedChangeListener(this);
                            OtherDetail_Checkbox_List.get(i).setOnCheckedChangeListener(this);
                        }
                    }
                });

                otherDetails_chx.setTag(object);
                // Same steps again for the other-details box; in onClick this flag overrides the
                // other two when the load type is chosen.
                otherDetails_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ArrayList<Object> object = (ArrayList<Object>) buttonView.getTag();
                        int pos = (Integer) object.get(0);
                        ServiceHistory_DTO dto = (ServiceHistory_DTO) object.get(1);
                        CheckBox inspectionDetail_chx = (CheckBox) object.get(2);
                        CheckBox graph_chx = (CheckBox) object.get(3);
                        CheckBox otherDetails_chx = (CheckBox) object.get(4);
                        dto.setInspectionDetail(inspectionDetail_chx.isChecked());
                        dto.setGraph(graph_chx.isChecked());
                        dto.setOtherDetails(otherDetails_chx.isChecked());
                        object.set(1, dto);

                        otherDetails_chx.setTag(object);
                        Log.e("pos---", "--" + pos);
                        Log.e("isInspectionDetail---", "--" + dto.isInspectionDetail());
                        Log.e("isGraph---", "--" + dto.isGraph());
                        Log.e("IsOtherDetails---", "--" + dto.isOtherDetails());

                        // Clears every other entry, as in the two listeners above.
                        for (int i = 0; i < Service_History_List.size(); i++) {
                            if (i == pos) {
                                Service_History_List.set(pos, dto);
                            } else {
                                ServiceHistory_DTO dto1 = Service_History_List.get(i);
                                dto1.setInspectionDetail(false);
                                dto1.setGraph(false);
                                dto1.setOtherDetails(false);
                                Service_History_List.set(i, dto1);
                            }
                        }


                        // Detach, sync and reattach, exactly as in the inspection listener.
                        for (int i = 0; i < OtherDetail_Checkbox_List.size(); i++) {
                            InspectionDetail_Checkbox_List.get(i).setOnCheckedChangeListener(null);
                            Graph_Checkbox_List.get(i).setOnCheckedChangeListener(null);
                            OtherDetail_Checkbox_List.get(i).setOnCheckedChangeListener(null);

                            if (i == pos) {
                                InspectionDetail_Checkbox_List.get(i).setChecked(dto.isInspectionDetail());
                                Graph_Checkbox_List.get(i).setChecked(dto.isGraph());
                                OtherDetail_Checkbox_List.get(i).setChecked(dto.isOtherDetails());
                            } else {
                                InspectionDetail_Checkbox_List.get(i).setChecked(false);
                                Graph_Checkbox_List.get(i).setChecked(false);
                                OtherDetail_Checkbox_List.get(i).setChecked(false);
                            }
                            InspectionDetail_Checkbox_List.get(i).setOnCheckedChangeListener(this);
                            Graph_Checkbox_List.get(i).setOnCheckedChangeListener(this);
                            OtherDetail_Checkbox_List.get(i).setOnCheckedChangeListener(this);
                        }

                    }
                });


                // The report view carries its row's DTO as tag; a tap downloads that entry's
                // invoice file.
                PDF_File_tv.setTag(dto);
                PDF_File_tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ServiceHistory_DTO dto = (ServiceHistory_DTO) view.getTag();
                        // The dps folder under external storage is created if it does not exist
                        // yet.
                        direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                        if (!direct.exists()) {
                            direct.mkdirs();
                        }

                        String filepath = CommonFunction.checkString(dto.getInvoicePath(), "");


                        // Backslashes in the stored path become slashes before it is appended to
                        // the base URL. replaceAll takes a regex, so the four-backslash literal
                        // matches one backslash. Example: Reports\2\inv.pdf becomes
                        // Reports/2/inv.pdf.
                        String DownloadUrl = Const.serviceAutomationBaseURL(mcontext) + filepath.replaceAll("\\\\", "/");
                        Log.e("-----", "-->" + DownloadUrl);

                        DownloadManager downloadManager = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);

                        Uri uri = Uri.parse(DownloadUrl);
                        DownloadManager.Request request = new DownloadManager.Request(uri);

                        // Allows Wi-Fi or mobile data and keeps a notification after the download
                        // completes; DownloadManager runs the transfer outside this activity.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        downloadManager.enqueue(request);
                    }
                });

                // The formatted address is stored as tag for the click handler below.
                Address_tv.setTag(Address);
                Address_tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens a geo query with coordinates 0,0 and the encoded address as q,
                        // limited by setPackage to the named maps app. If no activity can take it,
                        // startActivity throws and the catch only logs it.
                        try {
                            String address = (String) v.getTag();
                            if (!address.equals("")) {
                                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");
                                startActivity(mapIntent);
                            }
                        } catch (Exception e) {
                            Log.e("Activity Not found", e.toString());
                        }
                    }
                });

                // The row is added before its checkboxes join the lists.
                ServicesRootLout.addView(layout);
                ServicesRootLout.invalidate();


                // The three lists are appended together here, so they always have equal length.
                InspectionDetail_Checkbox_List.add(inspectionDetail_chx);
                Graph_Checkbox_List.add(graph_chx);
                OtherDetail_Checkbox_List.add(otherDetails_chx);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only calls through to the superclass; nothing is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only calls through to the superclass; the list is not refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests one past order's data of the given type (detail, both, inspection or graph) by that
     * order's WorkOrderId and stores the returned parts into the current order's tables. The
     * result dialog then finishes the activity.
     */
    private void getLoadData(final String type, ServiceHistory_DTO dto) {
        // Type and WorkOrderId are the only query parameters; a null work order id on the history
        // DTO becomes empty through checkString.
        String url = Uri.parse(Const.getLoadHistoryData(mcontext)).buildUpon()
                .appendQueryParameter("Type", type)
                .appendQueryParameter("WorkOrderId", CommonFunction.checkString(dto.getWorkorderId(), ""))
                .build().toString();

        AjaxCallback<JSONObject> CallBack = new AjaxCallback<JSONObject>() {
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getLoadData Url", "--->" + url);
                Log.e("getLoadData ", "Response--->" + json);
                Log.e("getLoadData ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null object from a failed request shows nothing and keeps the screen open.
                if (json != null) {
                    try {
                        // detail takes the whole WorkOrderExtSerDc object. getJSONObject throws
                        // when that key is missing, so the outer catch logs it and no dialog
                        // appears.
                        if (type.equalsIgnoreCase("detail")) {
                            JSONObject serviceAppointmentInfoExtSerDc = json.getJSONObject("WorkOrderExtSerDc");
                            if (serviceAppointmentInfoExtSerDc != null) {
                                JSONObject jsonObject = new JSONObject();
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(serviceAppointmentInfoExtSerDc);
                                jsonObject.put("WorkOrderExtSerDcs", jsonArray);
                                // Replaces the current order's images, inspection, problems,
                                // disclaimers, notes and multipliers before the dialog is shown.
                                insertServiceAppintmentDetail(serviceAppointmentInfoExtSerDc);
                                showAlert("Saved successfully.");
                            }
                        } else {
                            // For the other types each part is read in its own try, so a missing
                            // key only leaves that part null instead of ending the callback.
                            JSONObject serviceAppointmentInfoExtSerDc = null;
                            try {
                                serviceAppointmentInfoExtSerDc = json.getJSONObject("WoWdoInspectionExtSerDc");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            JSONObject servceAppoitmentInfoExtSerDc = null;
                            try {
                                servceAppoitmentInfoExtSerDc = json.getJSONObject("WoImagesDetailExtSerDc");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (type.equals("both")) {
                                if (serviceAppointmentInfoExtSerDc != null) {
                                    updateInspectionDetail(serviceAppointmentInfoExtSerDc);
                                }
                                if (servceAppoitmentInfoExtSerDc != null) {
                                    updateGraphDetail(servceAppoitmentInfoExtSerDc);
                                }
                                // Outcomes for "both": if neither part is present, one message; if
                                // only the graph or only the inspection is missing, another; with
                                // both present, success.
                                if (serviceAppointmentInfoExtSerDc == null && servceAppoitmentInfoExtSerDc == null)
                                    showAlert("No Graph & Inspection available for this work order.");
                                else if (servceAppoitmentInfoExtSerDc == null) {
                                    showAlert("No Graph available for this work order. Inspection saved successfully.");
                                } else if (serviceAppointmentInfoExtSerDc == null) {
                                    showAlert("No Inspection available for this work order. Graph saved successfully.");
                                } else {
                                    showAlert("Saved successfully.");
                                }
                            } else if (type.equals("inspection")) {
                                if (serviceAppointmentInfoExtSerDc != null) {
                                    updateInspectionDetail(serviceAppointmentInfoExtSerDc);
                                    showAlert("Inspection saved successfully.");
                                } else {
                                    showAlert("No Inspection available for this work order.");
                                }
                            } else if (type.equals("graph")) {
                                if (servceAppoitmentInfoExtSerDc != null) {
                                    updateGraphDetail(servceAppoitmentInfoExtSerDc);
                                    showAlert("Graph saved successfully.");
                                } else {
                                    showAlert("No Graph available for this work order.");
                                }
                            }
                            // Runs for every non-detail type right after the dialog is shown,
                            // since show does not block. generalNotesMapping does nothing when the
                            // inspection part is null.
                            generalNotesMapping(serviceAppointmentInfoExtSerDc);
                            disclaimerMapping();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // Non-cancelable dialog whose OK sets RESULT_OK with an empty intent and closes the
            // screen, so every message path of a load ends the activity.
            private void showAlert(String msg) {
                new AlertDialog.Builder(mcontext)
                        .setTitle("Alert!")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent mIntent = new Intent();
                                setResult(RESULT_OK, mIntent);
                                finish();
                            }
                        }).show();
            }

            // Converts the inspection JSON with Gson, points it at the current workOrderID instead
            // of the source order, updates the inspection table, then updates the order status
            // through CommonFunction_2.updateWOStatus.
            private void updateInspectionDetail(JSONObject serviceAppointmentInfoExtSerDc) {
                Gson gson = new Gson();
                WDO_Inspection_DTO wdo_Insepction_DTO = gson.fromJson(serviceAppointmentInfoExtSerDc.toString(), WDO_Inspection_DTO.class);

                wdo_Insepction_DTO.setWorkorderId(workOrderID);
                dpsFunctionFlow.updateWDOInspectionDetail(wdo_Insepction_DTO, "TABLE_WDO_INSPECTION_DETAIL");

                CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
            }

            // The previous graph is removed only when it and the new graph both have an XML path,
            // its files first and then its row. The new graph is stored only if it has an XML path
            // itself; else the previous one stays. Its XML is fetched only when it is flagged for
            // problem identification, and its image is only cached.
            private void updateGraphDetail(JSONObject servceAppoitmentInfoExtSerDc) {
                // The status update comes first, so it happens even when the new graph has no XML
                // path and nothing is stored.
                CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);

                // The stored graph of type GRAPH_IMAGE_TYPE for the current order, or null when
                // none is kept.
                ImagesDetailDTO previousgraph_croquis_DTO = dpsFunctionFlow.getWorkOrderGraphImageDTO(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
                Gson gson = new Gson();
                ImagesDetailDTO imagedetaildto = gson.fromJson(servceAppoitmentInfoExtSerDc.toString(), ImagesDetailDTO.class);
                if (previousgraph_croquis_DTO != null) {
                    if (!CommonFunction.checkString(previousgraph_croquis_DTO.getGraphXmlPath(), "").equals("") && !CommonFunction.checkString(imagedetaildto.getGraphXmlPath(), "").equals("")) {
                        CommonFunction_2.Delete_GraphXML_GraphImage(mcontext, previousgraph_croquis_DTO);
                        dpsFunctionFlow.deleteProblemGraphImage(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
                    }
                }
                // Points the new graph at the current order before it is stored.
                imagedetaildto.setWorkorderId(workOrderID);
                if (!CommonFunction.checkString(imagedetaildto.getGraphXmlPath(), "").equals("")) {

                    try {
                        if (imagedetaildto.isProblemIdentifaction()) {
                            CommonFunction_2.DownloadGraphXML(mcontext, imagedetaildto);
                        }

                        if (!CommonFunction.checkString(imagedetaildto.getWoImagePath(), "").equals("")) {
                            // Full image URL is the service base URL followed by the relative
                            // image path from the response.
                            String url = Const.serviceAutomationBaseURL(mcontext) + imagedetaildto.getWoImagePath();
                            downloadAllImages(url);
                        }

                        // The DTO is turned back into JSON so addRecordInTable can insert it into
                        // Image_Info; the returned count is only logged.
                        JSONObject addgraphimage_obj = new JSONObject(gson.toJson(imagedetaildto));
                        String count = "" + dpsFunctionFlow.addRecordInTable(addgraphimage_obj, "Image_Info");
                        Log.e("addgraphimage_obj", "----->" + count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        };
        // Same headers, five-minute cache window of 300000 ms and progress dialog as getHistory.
        CallBack.headers(Const.getBasicHeader(mcontext));
        CallBack.expire(5 * 60 * 1000L);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONObject.class, CallBack);
    }

    /**
     * Replaces the current order's WDO data from the detail JSON, section by section. Each section
     * reads its key, deletes the order's rows in its table, then inserts the response rows with
     * fresh local ids. A missing key throws before the delete, so that section's old rows stay.
     * ImagesDetail is read outside any inner try, so its absence stops the whole method before
     * anything is deleted.
     */
    public void insertServiceAppintmentDetail(JSONObject json) {
        try {
            ArrayList<String> image_string_list = new ArrayList<String>();
            JSONArray jArrayImage = json.getJSONArray("ImagesDetail");
            // Image_Info rows of the order are cleared even when the new array is empty, so an
            // empty ImagesDetail leaves the order with no images.
            dpsFunctionFlow.deleteSelectedTableData("Image_Info", ParameterUtill.WorkorderId, workOrderID);
            if (jArrayImage != null && jArrayImage.length() != 0) {
                JSONArray imagedetail = null;
                // Renames the WoImagePath key in the JSON text to ParameterUtill.WoImagePath
                // before Gson parses it. The replace acts on every occurrence in the text,
                // including values.
                String image = jArrayImage.toString().replace("WoImagePath", ParameterUtill.WoImagePath);
                ArrayList<ImagesDetailDTO> image_string_list_temp = new ArrayList<ImagesDetailDTO>();
                image_string_list_temp = gson.fromJson(image, new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());
                for (int i = 0; i < image_string_list_temp.size(); i++) {
                    image_string_list_temp.get(i).setWorkorderId(workOrderID);
                    image_string_list.add(image_string_list_temp.get(i).getWoImagePath());
                    // Graph XML is downloaded only for images flagged for problem identification.
                    if (image_string_list_temp.get(i).isProblemIdentifaction()) {
                        CommonFunction_2.DownloadGraphXML(mcontext, image_string_list_temp.get(i));
                    }
                }
                imagedetail = new JSONArray(gson.toJson(image_string_list_temp));
                dpsFunctionFlow.insertMultipleRecords(imagedetail, "Image_Info");
            }
            try {
                // The inspection row gets the current order id and a new id from
                // getUniqueID_WithAndroid. An empty object deletes the old row without adding a
                // new one.
                JSONObject jInspectionInfo = json.getJSONObject("WoWdoInspectionExtSerDc");
                dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_INSPECTION_DETAIL", ParameterUtill.WorkorderId, workOrderID);
                if (jInspectionInfo != null && jInspectionInfo.length() != 0) {
                    jInspectionInfo.put(ParameterUtill.WorkorderId, workOrderID);
                    jInspectionInfo.put(ParameterUtill.WoWdoInspectionId, CommonFunction.getUniqueID_WithAndroid());
                    dpsFunctionFlow.addRecordInTable(jInspectionInfo, "TABLE_WDO_INSPECTION_DETAIL");
                }
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }
            // Maps each server ProblemIdentificationId to the new mobile id made for it. The
            // images section below relinks through this map, so problems must be processed first.
            HashMap<String, String> map = new HashMap<>();
            try {
                JSONArray jProblemIdentificationArray = json.getJSONArray("WoWdoProblemIdentificationExtSerDcs");
                dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION", ParameterUtill.WorkorderId, workOrderID);
                if (jProblemIdentificationArray != null && jProblemIdentificationArray.length() != 0) {

                    for (int i = 0; i < jProblemIdentificationArray.length(); i++) {
                        // Two new ids per problem. The first becomes the row's MobileId and the
                        // link id for pricing, images and target; the second is the target's
                        // MobileTargetId.
                        String prolemIdenfication = CommonFunction.getUniqueID_WithAndroid();
                        String targetId = CommonFunction.getUniqueID_WithAndroid();
                        map.put(jProblemIdentificationArray.getJSONObject(i).getString("ProblemIdentificationId"), prolemIdenfication);
                        jProblemIdentificationArray.getJSONObject(i).put(ParameterUtill.WorkorderId, workOrderID);
                        // The server id is blanked on the stored row; children now link to it
                        // through the mobile id.
                        jProblemIdentificationArray.getJSONObject(i).put(ParameterUtill.ProblemIdentificationId, "");
                        jProblemIdentificationArray.getJSONObject(i).put(ParameterUtill.MobileId, prolemIdenfication);
                        JSONObject jsonObject = jProblemIdentificationArray.getJSONObject(i);
                        // Nested pricing is taken out before the insert and stored in its own
                        // table, keyed by the problem's mobile id and a fresh pricing id.
                        JSONObject obj = jsonObject.optJSONObject("WoWdoProblemIdentificationPricingExtSerDc");
                        jsonObject.remove("WoWdoProblemIdentificationPricingExtSerDc");
                        dpsFunctionFlow.addRecordInTable(jsonObject, "TABLE_WDO_PROBLEMIDENTIFICATION");

                        if (obj != null && obj.length() > 0) {
                            obj.put(ParameterUtill.WorkorderId, workOrderID);
                            obj.put(ParameterUtill.ProblemIdentificationId, prolemIdenfication);
                            obj.put(ParameterUtill.ProblemIdentificationPricingId, CommonFunction.getUniqueID_WithAndroid());
                            dpsFunctionFlow.addRecordInTable(obj, "TABLE_WDO_PROBLEMIDENTIFICATION_PRICING");
                        }

                        // A commercial target is added only when a lead was found. Its name is
                        // IssuesCode and its description Finding; getString throws if either key
                        // is missing, which ends the problem loop in the catch below, and problems
                        // already stored stay.
                        if (!leadId.equals("")) {
                            LeadCommercialTargetExtDcDTO targetdto = new LeadCommercialTargetExtDcDTO();
                            targetdto.setLeadCommercialTargetId("");
                            targetdto.setLeadId(leadId);
                            targetdto.setCompanyKey(companyKey);
                            targetdto.setUserName(UsernName);
                            targetdto.setName(jProblemIdentificationArray.getJSONObject(i).getString("IssuesCode"));
                            targetdto.setTargetSysName("");
                            targetdto.setIsChangedTargetDesc("false");
                            targetdto.setMobileTargetId(targetId);
                            targetdto.setWdoProblemIdentificationId(prolemIdenfication);
                            targetdto.setTargetDescription(jProblemIdentificationArray.getJSONObject(i).getString("Finding"));
                            targetdto.setCreatedBy(createdBy);
                            targetdto.setCreatedDate(CommonFunction.getCurrentDateTime());
                            targetdto.setModifiedBy("Mobile");
                            targetdto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                            long updatedCount_target = dpsFunctionFlow.add_WDOTarget(targetdto);
                            Log.e("--", "--- updatedCount_target " + updatedCount_target);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }
            try {
                JSONArray jProblemIdentificationImageArray = json.getJSONArray("WoWdoProblemIdentificationImagesExtSerDcs");
                dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES", ParameterUtill.WorkorderId, workOrderID);
                if (jProblemIdentificationImageArray != null && jProblemIdentificationImageArray.length() != 0) {
                    JSONArray imagedetail = null;
                    ArrayList<WDO_ProblemIdentificationImages_DTO> temp_list = new ArrayList<WDO_ProblemIdentificationImages_DTO>();
                    temp_list = gson.fromJson(jProblemIdentificationImageArray.toString(), new TypeToken<List<WDO_ProblemIdentificationImages_DTO>>() {
                    }.getType());
                    for (int i = 0; i < temp_list.size(); i++) {
                        temp_list.get(i).setWorkorderId(workOrderID);
                        temp_list.get(i).setWoImageId("0");
                        // Images whose problem id is in the map are relinked to the new mobile id;
                        // others keep the server's id. Example: problem P1 stored with mobile id
                        // M1, so an image tagged P1 is saved with M1. Every image gets WoImageId
                        // 0.
                        if(map.containsKey(temp_list.get(i).getProblemIdentificationId()))
                        {
                            temp_list.get(i).setProblemIdentificationId(map.get(temp_list.get(i).getProblemIdentificationId()));
                        }
                    }
                    imagedetail = new JSONArray(gson.toJson(temp_list));
                    String count = "" + dpsFunctionFlow.insertMultipleRecords(imagedetail, "TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES");
                    Log.d("wdo_probidentifiimages", " Count" + count);
                }
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }
            try {
                JSONArray jWDODisclaimerArray = json.getJSONArray("WoWdoDisclaimerExtSerDcs");
                dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_DISCLAIMER", ParameterUtill.WorkorderId, workOrderID);
                if (jWDODisclaimerArray != null && jWDODisclaimerArray.length() != 0) {
                    JSONArray imagedetail = null;
                    ArrayList<WDO_Disclaimer_DTO> temp_list = new ArrayList<WDO_Disclaimer_DTO>();
                    temp_list = gson.fromJson(jWDODisclaimerArray.toString(), new TypeToken<List<WDO_Disclaimer_DTO>>() {
                    }.getType());
                    for (int i = 0; i < temp_list.size(); i++) {
                        temp_list.get(i).setWorkorderId(workOrderID);
                        // Each disclaimer gets the current order id and a new local id; general
                        // notes and pricing multipliers below follow the same pattern.
                        temp_list.get(i).setWoWdoDisclaimerId(CommonFunction.getUniqueID_WithAndroid());
                    }
                    imagedetail = new JSONArray(gson.toJson(temp_list));
                    String count = "" + dpsFunctionFlow.insertMultipleRecords(imagedetail, "TABLE_WDO_DISCLAIMER");
                    Log.d("WDO_Disclaimer", " Count" + count);
                }
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }

            try {
                JSONArray jWDOGeneralNotesArray = json.getJSONArray("WoWdoGeneralNotesExtSerDcs");
                // General notes are deleted by ParameterUtill.WorkOrderId, the key their table
                // uses, unlike the other sections.
                dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_GENERAL_NOTES", ParameterUtill.WorkOrderId, workOrderID);
                if (jWDOGeneralNotesArray != null && jWDOGeneralNotesArray.length() != 0) {
                    JSONArray imagedetail = null;
                    ArrayList<WDO_GeneralNotes_DTO> temp_list = new ArrayList<WDO_GeneralNotes_DTO>();
                    temp_list = gson.fromJson(jWDOGeneralNotesArray.toString(), new TypeToken<List<WDO_GeneralNotes_DTO>>() {
                    }.getType());
                    for (int i = 0; i < temp_list.size(); i++) {
                        temp_list.get(i).setWorkOrderId(workOrderID);
                        temp_list.get(i).setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                    }
                    imagedetail = new JSONArray(gson.toJson(temp_list));
                    String count = "" + dpsFunctionFlow.insertMultipleRecords(imagedetail, "TABLE_WDO_GENERAL_NOTES");
                    Log.d("WDO_GeneralNotes", " Count" + count);
                }
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }

            try {
                JSONArray jPricingMultiplierArray = json.getJSONArray("WoWdoPricingMultiplierExtSerDcs");
                dpsFunctionFlow.deleteSelectedTableData("TABLE_WDO_PRICINGMULTIPLIER", ParameterUtill.WorkorderId, workOrderID);
                if (jPricingMultiplierArray != null && jPricingMultiplierArray.length() != 0) {
                    JSONArray imagedetail = null;
                    ArrayList<WDO_PricingMultiplier_DTO> temp_list = new ArrayList<WDO_PricingMultiplier_DTO>();
                    temp_list = gson.fromJson(jPricingMultiplierArray.toString(), new TypeToken<List<WDO_PricingMultiplier_DTO>>() {
                    }.getType());
                    for (int i = 0; i < temp_list.size(); i++) {
                        temp_list.get(i).setWorkorderId(workOrderID);
                        temp_list.get(i).setWoWdoPricingMultiplierId(CommonFunction.getUniqueID_WithAndroid());
                    }
                    imagedetail = new JSONArray(gson.toJson(temp_list));
                    String count = "" + dpsFunctionFlow.insertMultipleRecords(imagedetail, "TABLE_WDO_PRICINGMULTIPLIER");
                    Log.d("WDO_PricingMultiplier", " Count" + count);
                }
            } catch (Exception e) {
                Log.d("Ex", e.toString());
            }

            // Runs after the sections above, so isAlreadyExistGeneralNotes sees notes just
            // inserted from the response. getJSONObject throws if the inspection key is missing,
            // and the outer catch then skips disclaimers and image downloads.
            generalNotesMapping(json.getJSONObject("WoWdoInspectionExtSerDc"));
            disclaimerMapping();

            // Images are fetched last, one loader request per stored path, after all database
            // writes.
            if (image_string_list.size() > 0) {
                for (int u = 0; u < image_string_list.size(); u++) {
                    String url = Const.serviceAutomationBaseURL(mcontext) + image_string_list.get(u);
                    downloadAllImages(url);
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "  Insert Service " + e.toString());
        }
    }

    /**
     * Adds general notes implied by the inspection: one set for its TIP master when tipWarranty is
     * true, another for its follow-up inspection id when that is non-empty. Each mapping whose
     * type and master id match adds a note built from the job description with the same id, unless
     * that note already exists for the order. A null object does nothing.
     */
    private void generalNotesMapping(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                Gson gson = new Gson();
                WDO_Inspection_DTO wdo_Insepction_DTO = gson.fromJson(jsonObject.toString(), WDO_Inspection_DTO.class);
                if (wdo_Insepction_DTO != null) {
                    boolean is_tipWarranty = wdo_Insepction_DTO.isTipWarranty();
                    if (is_tipWarranty) {
                        String tipMasterId = wdo_Insepction_DTO.getTIPMasterId();
                        // Example: TIPMasterId T7 with mappings (TIPMaster, T7, note N1) and
                        // (TIPMaster, T9, note N2) adds only N1. It does so only if N1 is not yet
                        // stored for the order and a job description with id N1 exists.
                        for (int i = 0; i < GeneralNoteMappingMastersList.size(); i++) {
                            WDO_GeneralNoteMapping_DTO dto = GeneralNoteMappingMastersList.get(i);
                            if (dto.getMappingType().equalsIgnoreCase("TIPMaster") &&
                                    CommonFunction.checkString(dto.getMasterId(), "")
                                            .equals(tipMasterId)) {
                                boolean isAlreadyExistGeneralNotes = dpsFunctionFlow.isAlreadyExistGeneralNotes(dto.getGeneralNoteId(), workOrderID);
                                if (!isAlreadyExistGeneralNotes) {
                                    for (int p = 0; p < servicejobdescdtoloist.size(); p++) {
                                        if (servicejobdescdtoloist.get(p).getServiceJobDescriptionId().equals(dto.getGeneralNoteId())) {
                                            DPServiceMasters.ServiceJobDescriptionDTO servicejobdescription = servicejobdescdtoloist.get(p);
                                            WDO_GeneralNotes_DTO generalnotesdto = new WDO_GeneralNotes_DTO();
                                            generalnotesdto.setGeneralNoteDescription(servicejobdescription.getServiceJobDescription());
                                            generalnotesdto.setGeneralNoteMasterId(servicejobdescription.getServiceJobDescriptionId());
                                            generalnotesdto.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                            generalnotesdto.setIsActive(true);
                                            generalnotesdto.setWorkOrderId(workOrderID);
                                            generalnotesdto.setTitle(servicejobdescription.getTitle());
                                            generalnotesdto.setCreatedBy(UsernName);
                                            generalnotesdto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                            generalnotesdto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                            generalnotesdto.setModifiedBy(UsernName);
                                            long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(generalnotesdto);
                                            Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                            // Stops after the first job description with a
                                            // matching id, so each mapping adds at most one note.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The follow-up check does not depend on the TIP check, so one inspection can
                    // add notes from both.
                    String followUpInspectionId = wdo_Insepction_DTO.getFollowUpInspectionId();
                    if (!CommonFunction.checkString(followUpInspectionId, "").equals("")) {
                        for (int i = 0; i < GeneralNoteMappingMastersList.size(); i++) {
                            WDO_GeneralNoteMapping_DTO dto = GeneralNoteMappingMastersList.get(i);
                            if (dto.getMappingType().equalsIgnoreCase("FollowUpMaster") &&
                                    CommonFunction.checkString(dto.getMasterId(), "")
                                            .equals(followUpInspectionId)) {
                                boolean isAlreadyExistGeneralNotes = dpsFunctionFlow.isAlreadyExistGeneralNotes(dto.getGeneralNoteId(), workOrderID);
                                if (!isAlreadyExistGeneralNotes) {
                                    for (int p = 0; p < servicejobdescdtoloist.size(); p++) {
                                        if (servicejobdescdtoloist.get(p).getServiceJobDescriptionId().equals(dto.getGeneralNoteId())) {
                                            DPServiceMasters.ServiceJobDescriptionDTO servicejobdescription = servicejobdescdtoloist.get(p);
                                            WDO_GeneralNotes_DTO generalnotesdto = new WDO_GeneralNotes_DTO();
                                            generalnotesdto.setGeneralNoteDescription(servicejobdescription.getServiceJobDescription());
                                            generalnotesdto.setGeneralNoteMasterId(servicejobdescription.getServiceJobDescriptionId());
                                            generalnotesdto.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                            generalnotesdto.setIsActive(true);
                                            generalnotesdto.setWorkOrderId(workOrderID);
                                            generalnotesdto.setTitle(servicejobdescription.getTitle());
                                            generalnotesdto.setCreatedBy(UsernName);
                                            generalnotesdto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                            generalnotesdto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                            generalnotesdto.setModifiedBy(UsernName);
                                            long updatedCount = dpsFunctionFlow.addWDOGeneralNotes(generalnotesdto);
                                            Log.e("--", "--- addWDOGeneralNotes updatedCount " + updatedCount);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds each default disclaimer master of the appointment's branch to the current order as an
     * active, unchanged, default disclaimer with empty fill-in text. The skip check is given only
     * the master id.
     */
    private void disclaimerMapping() {
        ArrayList<WDO_Disclaimer_Master_DTO> disclaimermastersidtoloist = dpsFunctionFlow.getDefault_DisclaimerMasters(appointmentInfoDto.getBranchId());
        for (int u = 0; u < disclaimermastersidtoloist.size(); u++) {
            WDO_Disclaimer_DTO disclaimerdto = new WDO_Disclaimer_DTO();
            WDO_Disclaimer_Master_DTO servicejobdescription = disclaimermastersidtoloist.get(u);

            disclaimerdto.setDescription(servicejobdescription.getDisclaimer());
            disclaimerdto.setDisclaimerMasterId(servicejobdescription.getDisclaimerMasterId());
            disclaimerdto.setFillIn("");
            disclaimerdto.setIsActive(true);
            disclaimerdto.setWoWdoDisclaimerId(CommonFunction.getUniqueID_WithAndroid());
            disclaimerdto.setWorkorderId(workOrderID);
            disclaimerdto.setDisclaimerName(servicejobdescription.getTitle());
            disclaimerdto.setChanged(false);
            disclaimerdto.setDefault(true);
            disclaimerdto.setCreatedBy(UsernName);
            disclaimerdto.setCreatedDate(CommonFunction.getCurrentDateTime());
            disclaimerdto.setModifiedDate(CommonFunction.getCurrentDateTime());
            disclaimerdto.setModifiedBy(UsernName);
            // A master that isAlreadyAdded_DefaultDisclaimer reports as present is skipped, so
            // repeated loads do not add it again.
            boolean isAlreadyAdded_DefaultDisclaimer = dpsFunctionFlow.isAlreadyAdded_DefaultDisclaimer(CommonFunction.checkString(servicejobdescription.getDisclaimerMasterId(), ""));
            if (!isAlreadyAdded_DefaultDisclaimer) {
                long updatedCount = dpsFunctionFlow.addWDODisclaimer(disclaimerdto);
                Log.e("--", "--- disclaimer updatedCount " + updatedCount);
            }
        }
    }

    /**
     * Loads the URL into the image loader's disk cache with no target view; the listener only
     * logs, so a failure leaves nothing behind. ImageLoader must have been set up with init before
     * this call.
     */
    public void downloadAllImages(String url) {

        // RGB_565, EXACTLY and the 300 ms fade only affect decoding and display; the bitmap handed
        // to onLoadingComplete is not kept.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        ImageLoader.getInstance().loadImage(url, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String arg0, View arg1) {
                Log.e("Started", "onLoadingStarted" + arg0);
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                Log.e("Fail", "onLoadingFailed" + arg0);
            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                Log.e("Download Complete", "" + arg0);
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {
            }
        });
    }

    /**
     * One handler for the three buttons, matched by view identity.
     */
    @Override
    public void onClick(View v) {
        if (v == LoadDataBtn) {
            // Loading needs connectivity and a confirmation, because it replaces the order's
            // existing data.
            if (CommonFunction.haveInternet(mcontext)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                builder.setCancelable(false);

                builder.setMessage("This will replace the existing data if exist. Are you sure to load and replace.");

                builder.setPositiveButton("Load Data", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ServiceHistory_DTO dto = null;
                        boolean is_InspectionDetail = false;
                        boolean is_WoGraph = false;
                        boolean is_OtherDetail = false;
                        // Takes the first row with any flag set; the checkbox listeners keep at
                        // most one such row.
                        for (int i = 0; i < Service_History_List.size(); i++) {
                            is_InspectionDetail = Service_History_List.get(i).isInspectionDetail();
                            is_WoGraph = Service_History_List.get(i).isGraph();
                            is_OtherDetail = Service_History_List.get(i).isOtherDetails();
                            if (is_InspectionDetail || is_WoGraph || is_OtherDetail) {
                                dto = Service_History_List.get(i);
                                break;
                            }
                        }

                        // With nothing selected, a message is shown and no request is made.
                        if (is_InspectionDetail || is_WoGraph || is_OtherDetail) {
                            Log.e("WorkOrderNo -----", "->" + dto.getWorkOrderNo());
                        } else {
                            CommonFunction.showMessage("Please select order to load data.", mcontext);
                            return;
                        }

                        // Other details wins over the rest; otherwise both ticked flags give both.
                        // Example: inspection and graph gives both; other details with graph gives
                        // detail.
                        String type = "";
                        if (is_OtherDetail) {
                            type = "detail";
                        } else {
                            if (is_InspectionDetail && is_WoGraph) {
                                type = "both";
                            } else if (is_InspectionDetail) {
                                type = "inspection";
                            } else if (is_WoGraph) {
                                type = "graph";
                            }
                        }
                        getLoadData(type, dto);

                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                CommonFunction.showMessage("Please connect to internet", mcontext);
            }

        } else if (v == BackBtn) {
            finish();
        } else if (v == FilterBtn) {
            // The filter screen is opened for a result; its reply runs getHistory again.
            if (CommonFunction.haveInternet(mcontext)) {
                Intent I = new Intent(mcontext, ServiceHistoryFilterActivity.class);
                startActivityForResult(I, Tab_WDO_ServiceHistory.FILTER_SERVICEHISTORY_REQUEST_CODE);
            } else {
                CommonFunction.showMessage("Please connect to internet", mcontext);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK reply from the filter screen reloads, using the text under
        // CRM_SERVICEHISTORY_FILTER_TEXT: TermiteWorkOrder narrows the list and any other text
        // shows all. Any other result leaves the list as it is.
        if (requestCode == Tab_WDO_ServiceHistory.FILTER_SERVICEHISTORY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                getHistory(extras.getString(ParameterUtill.CRM_SERVICEHISTORY_FILTER_TEXT));
            }
        }
    }
}
