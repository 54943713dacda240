/*
 * Lets a user turn a sales lead's sold services into a one-time work order and send it to the core
 * service. On creation it reads the lead from the launching Intent, requests suggested and other
 * routes from the server, and builds the pickable service list from the local database. Chosen
 * services become editable rows whose prices, tax flags and durations feed the running totals,
 * while routes, targets and attributes are checked in list dialogs that write straight into shared
 * lists. Saving gathers those lists, validates them, posts the work order and then posts the
 * lead's setup flag before opening AppointmentActivity.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Adapter_GenerateWO;
import com.info.dreampestservices.adapter.InitialSetupDialogAdapter;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.Routes_DTO;
import com.info.dreampestservices.dto.Routes_DTO_Check;
import com.info.dreampestservices.dto.ServiceAttributeDTO;
import com.info.dreampestservices.dto.ServiceTargetDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.ViewAppointmentDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own view clicks through onClick. Most state lives in fields shared between the
 * dialogs, the row listeners and the upload code, and three inner adapters keep per-position check
 * maps for the route, target and attribute dialogs.
 */
public class GenerateWOActviy extends AppCompatActivity implements View.OnClickListener {

    /**
     * Lead read from the "LeadDetailDto" extra in onCreate. initComponents dereferences it right
     * away, so the activity must be launched with that extra. Its account, lead, address and tax
     * fields feed the labels, the route request, the totals and the upload.
     */
    AppointmentInfoDtoSales appointmentInfoDto;
    Activity mcontext;
    int Chour, Cminute;
    Calendar calendar;
    private Button btnsaveandgenerate_wo, btnSkip, ViewAppointment;
    private TextView spinnerInitialServices, ServiceTarget_tview, ServiceAttributes_tview;
    /**
     * Appointments of the route currently shown in the appointment dialog, refilled from the full
     * result whenever the arrows move selection_index.
     */
    ArrayList<ViewAppointmentDTO> filteredlist;
    ListView listViewAppointment;
    InitialSetupDialogAdapter mAdapter = null;
    Adapter_GenerateWO generate_woAdapter = null;
    int day = 0;
    TableLayout tbl_services_generateWO;
    /**
     * Created only inside the routes response, from MixedList_Global, so it is null until that
     * request succeeds. toggleChecked keeps its check map and MixedList_Global's flags in step,
     * and validateRequest counts its checked items to allow one route.
     */
    RoutesAdapter myArrayAdapter;
    TextView textViewAccLead, Routes_tview;
    LinearLayout layoutFinalAmount;
    /**
     * Candidates offered in the service picker: the standard one-time services from the local
     * database, followed by the non-standard ones converted to the same DTO with an empty
     * ServiceSysName.
     */
    List<SoldServiceStandardDTO> soldServiceStandardList;
    List<SoldServiceNonStandardDTO> soldServiceNonStandardList;
    int selection_index = -1;
    String First_Selected_Name = "";
    /**
     * All routes from the server response, suggested ones first and checked, then the other ones
     * unchecked. Positions here match RoutesAdapter positions, and the checked flags are what
     * getData, uploadGenerateWO and GetViewAppointmentAsync read.
     */
    ArrayList<Routes_DTO_Check> MixedList_Global = new ArrayList<>();
    /**
     * Both this list and TargetList_Global are replaced by a fresh list from the local database
     * each time their dialog opens. Only the prefill and the toggles made in the latest dialog
     * count when getData builds the id lists.
     */
    ArrayList<ServiceAttributeDTO> AttributeList_Global = new ArrayList<>();
    ArrayList<ServiceTargetDTO> TargetList_Global = new ArrayList<>();
    AttributeDialogAdapter attributeDialogAdapter;
    TargetDialogAdapter targetDialogAdapter;
    TextView txtTotalDuration, txtTotalPrice, txtTotalTax, txtGrandTotal;
    /**
     * Comma-joined strings rebuilt by getData on each save attempt: route numbers, target ids and
     * attribute ids.
     */
    private String selected_routes = "", selectedtragets = "", selectedAttributes = "";
    private EditText edtinitialFromTime, edtinitialToTime, edtinitialServiceDateTime, SpecialInstruction_edtxt,
            InternalInstructions_edtxt, directions_edtxt, ServiceInstruction_edtxt, otherInstructions_edtxt,
            accountDescription_edtxt;
    /**
     * Sent in the upload as LockTechnician and LockTime respectively.
     */
    private CheckBox lock_route_chx, lock_time_chx;
    private String strSelectedServiceName = "", strServiceSysName = "", strPrimaryServiceSysName = "",
            strServiceDuration = "", strServicedate, strService_from_time, strService_to_time;
    Double dPrice = 0.0;
    /**
     * One primary radio button per service row, added in the same order as finalServiceArrayList.
     * uploadGenerateWO and the radio listener address buttons by that shared index, so a delete
     * clears this list and the rebuilt rows refill it.
     */
    ArrayList<RadioButton> radioPrimaryService;
    /**
     * Services added to the work order. Because it is static, every instance of the activity
     * shares it. initComponents assigns a new list on each creation, so rows from an earlier
     * screen never carry over.
     */
    static ArrayList<SoldServiceStandardDTO> finalServiceArrayList;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Duplicate-check keys for finalServiceArrayList, at matching indexes: the ServiceSysName of a
     * standard service or the SoldServiceStandardId of a non-standard one. It is also static and
     * is reset in initComponents.
     */
    static ArrayList<String> stringIdArrayList = new ArrayList<>();
    /**
     * Parallel lists built by showAppointmentAlert: one entry per distinct route number in the
     * appointment result, in first-seen order, with the route name and employee number of its
     * first appointment.
     */
    ArrayList<String> route_name_list = null;
    ArrayList<String> route_no_list = null;
    ArrayList<String> emp_no_list = null;
    /**
     * Becomes "true" when the upload gets a non-null response. The back and up handlers then
     * broadcast the lead refresh and open AppointmentActivity instead of only finishing.
     */
    String woCreated= "false";
    /**
     * The order matters. The lead must be read from the extras before initComponents uses it, and
     * initComponents must create the views and lists before the route request and
     * setupInitialServices write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thread.setDefaultUncaughtExceptionHandler applies to every thread in the process, so any
        // uncaught exception after this point goes to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_generate_wo_actviy);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);//for back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Generate WorkOrder");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            appointmentInfoDto = (AppointmentInfoDtoSales) bundle.getSerializable("LeadDetailDto");
        }
        initComponents();
        GetSuggestedRouteAndOtherRoute1();
        setupInitialServices();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if(woCreated.equalsIgnoreCase("true")){
                Intent intent1 = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                sendBroadcast(intent1);
                Intent intent = new Intent(mcontext, AppointmentActivity.class);
                mcontext.startActivity(intent);
                finish();
            }else {
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow follows the same rule as back: after a work order was created it
        // broadcasts and reopens AppointmentActivity, otherwise it only finishes.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            try {
                if(woCreated.equalsIgnoreCase("true")){
                    Intent intent1 = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                    sendBroadcast(intent1);
                    Intent intent = new Intent(mcontext, AppointmentActivity.class);
                    mcontext.startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }catch (Exception e){
                e.printStackTrace();
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initComponents() {
        // Chour and Cminute record the hour and minute at which the screen was set up.
        calendar = Calendar.getInstance();
        Chour = calendar.get(Calendar.HOUR_OF_DAY);
        Cminute = calendar.get(Calendar.MINUTE);
        finalServiceArrayList = new ArrayList<>();
        radioPrimaryService = new ArrayList<>();
        ServiceTarget_tview = findViewById(R.id.ServiceTarget_tview);
        ServiceTarget_tview.setOnClickListener(this);
        ServiceAttributes_tview = findViewById(R.id.ServiceAttributes_tview);
        ServiceAttributes_tview.setOnClickListener(this);
        tbl_services_generateWO = findViewById(R.id.tbl_services_generateWO);
        layoutFinalAmount = findViewById(R.id.layoutFinalAmount);
        textViewAccLead = findViewById(R.id.Acc_WO_Name_TV_genWO);
        txtTotalDuration = findViewById(R.id.txtTotalDuration);
        txtTotalPrice = findViewById(R.id.txtTotalPrice);
        txtTotalTax = findViewById(R.id.txtTotalTax);
        txtGrandTotal = findViewById(R.id.txtGrandTotal);
        // The label prefers the third-party account number. When checkString of it yields an empty
        // string, the lead's own AccountNo is shown instead, as in "Lead #: 120, Acc #: 3300".
        if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
            textViewAccLead.setText("Lead #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getAccountNo());
        } else {
            textViewAccLead.setText("Lead #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getThirdPartyAccountNo());
        }
        SpecialInstruction_edtxt = findViewById(R.id.SpecialInstruction_edtxt);
        InternalInstructions_edtxt = findViewById(R.id.InternalInstruction_edtxt);
        directions_edtxt = findViewById(R.id.Directions_edtxt);
        ServiceInstruction_edtxt = findViewById(R.id.ServiceInstruction_edtxt);
        otherInstructions_edtxt = findViewById(R.id.otherInstructions_edtxt);
        accountDescription_edtxt = findViewById(R.id.accountDescription_edtxt);
        lock_route_chx = findViewById(R.id.lock_route_chx);
        lock_time_chx = findViewById(R.id.lock_time_chx);
        Routes_tview = findViewById(R.id.Routes_tview);
        Routes_tview.setOnClickListener(this);
        SpecialInstruction_edtxt = findViewById(R.id.SpecialInstruction_edtxt);
        InternalInstructions_edtxt = findViewById(R.id.InternalInstruction_edtxt);
        directions_edtxt = findViewById(R.id.Directions_edtxt);
        ServiceInstruction_edtxt = findViewById(R.id.ServiceInstruction_edtxt);
        otherInstructions_edtxt = findViewById(R.id.otherInstructions_edtxt);
        accountDescription_edtxt = findViewById(R.id.accountDescription_edtxt);
        edtinitialFromTime = findViewById(R.id.txtGenerateWO_FromTime);
        edtinitialFromTime.setOnClickListener(this);
        edtinitialToTime = findViewById(R.id.txtGenerateWO_ToTime);
        edtinitialToTime.setOnClickListener(this);
        edtinitialServiceDateTime = findViewById(R.id.txtGenetrateWO_ServiceDate);
        edtinitialServiceDateTime.setOnClickListener(this);
        spinnerInitialServices = findViewById(R.id.spinnerInitialServices);
        btnsaveandgenerate_wo = findViewById(R.id.btnsaveandgenerate_wo);
        btnsaveandgenerate_wo.setOnClickListener(this);
        btnSkip = findViewById(R.id.btnSkipInitialSetup);
        btnSkip.setOnClickListener(this);
        ViewAppointment = findViewById(R.id.ViewAppointment);
        ViewAppointment.setOnClickListener(this);
        // The static lists are reset here so a new screen starts with no selected services and no
        // duplicate keys.
        stringIdArrayList = new ArrayList<>();
        finalServiceArrayList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        // Routes every registered click: the route, attribute and target dialogs, the appointment
        // lookup, skip, save, and the date and time pickers.
        switch (v.getId()) {
            case R.id.Routes_tview:
                showRoutes_Alert();
                break;

            case R.id.ServiceAttributes_tview:
                showServiceAttributeAlert();
                break;

            case R.id.ServiceTarget_tview:
                showTargetAlert();
                break;

            case R.id.ViewAppointment:
                GetViewAppointmentAsync();
                break;

            case R.id.btnSkipInitialSetup:
                // Skip only finishes. It sends no refresh broadcast and does not open
                // AppointmentActivity.
                finish();
                break;

            case R.id.btnsaveandgenerate_wo:
                SaveAndGenerateWorkorder();
                break;

            case R.id.txtGenerateWO_FromTime:
                // The picker opens at the current time in 12-hour mode, but the field is written
                // with the 24-hour "HH:mm" pattern. A pick of 2:05 PM is stored as "14:05" and
                // sent as ServiceStartStartTime.
                final Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                final TimePickerDialog mTimePicker = new TimePickerDialog(this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                                mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                                SimpleDateFormat checkFormat = new SimpleDateFormat("HH:mm");
                                edtinitialFromTime.setText(checkFormat.format(mcurrentTime.getTime()));
                            }
                        }, hour, minute, false);//No 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

                break;

            case R.id.txtGenerateWO_ToTime:
                // Same as the from-time picker, but it writes the end of the service window, which
                // is sent as ServiceStartEndTime.
                final Calendar mcurrentTime1 = Calendar.getInstance();
                int hour1 = mcurrentTime1.get(Calendar.HOUR_OF_DAY);
                int minute1 = mcurrentTime1.get(Calendar.MINUTE);
                final TimePickerDialog mTimePicker1 = new TimePickerDialog(this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                mcurrentTime1.set(Calendar.HOUR_OF_DAY, selectedHour);
                                mcurrentTime1.set(Calendar.MINUTE, selectedMinute);
                                SimpleDateFormat checkFormat = new SimpleDateFormat("HH:mm");
                                edtinitialToTime.setText(checkFormat.format(mcurrentTime1.getTime()));
                            }
                        }, hour1, minute1, false);//No 24 hour time
                mTimePicker1.setTitle("Select Time");
                mTimePicker1.show();
                break;

            case R.id.txtGenetrateWO_ServiceDate:
                // The fragment is handed the date field and fills it itself. The text it writes is
                // sent unchanged as ServiceDate when saving and as serviceDate in the appointment
                // lookup.
                DatePickerFragment date = new DatePickerFragment();
                date.setDatePickerFragment(edtinitialServiceDateTime);
                date.show(getFragmentManager(), "Date Picker");
                break;
            default:
                break;
        }
    }

    /**
     * getData must run first because validateRequest checks the strings it fills.
     */
    private void SaveAndGenerateWorkorder() {
        getData();
        validateRequest();
    }

    /**
     * Reads the date and time fields and rebuilds the three selection strings from the checked
     * flags. Routes keep a ", " separator whose trailing copy is cut in validateRequest, while
     * targets and attributes use "," and are cut here. Checked target ids 4 and 9, for example,
     * give "4,9".
     */
    private void getData() {
        strServicedate = edtinitialServiceDateTime.getText().toString();
        strService_from_time = edtinitialFromTime.getText().toString();
        strService_to_time = edtinitialToTime.getText().toString();
        selected_routes = "";
        selectedtragets = "";
        selectedAttributes = "";
        for (int j = 0; j < MixedList_Global.size(); j++) {
            if (MixedList_Global.get(j).ischecked()) {
                selected_routes = selected_routes + MixedList_Global.get(j).getRouteNo() + ", ";
            }
        }
        for (int j = 0; j < TargetList_Global.size(); j++) {
            if (TargetList_Global.get(j).ischecked()) {
                selectedtragets = selectedtragets + TargetList_Global.get(j).getTargetId() + ",";
            }
        }
        if (selectedtragets.endsWith(",")) {
            selectedtragets = selectedtragets.substring(0, selectedtragets.length() - 1);
        }
        for (int j = 0; j < AttributeList_Global.size(); j++) {
            if (AttributeList_Global.get(j).ischecked()) {
                selectedAttributes = selectedAttributes + AttributeList_Global.get(j).getAttributeId() + ",";
            }
        }
        if(selectedAttributes.endsWith(",")){
            selectedAttributes = selectedAttributes.substring(0,selectedAttributes.length()-1);
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: services, date, from time,
     * to time, then route. The upload starts only when every check passes.
     */
    private void validateRequest() {
        // Service
        if (finalServiceArrayList.size() <= 0) {
            CommonFunction.showMessage("Please select Service", mcontext);
        }
        // Service Date
        else if (strServicedate.length() == 0) {
            CommonFunction.showMessage("Please select Service Date.", mcontext);
        }
        // From Time
        else if (strService_from_time.length() == 0) {
            CommonFunction.showMessage("Please select Service from Time.", mcontext);
        }
        // To time
        else if (strService_to_time.length() == 0) {
            CommonFunction.showMessage("Please select Service to Time.", mcontext);
        }
        // Route
        else {
            // Cuts the trailing ", " left by getData, so route numbers 7 and 12 become "7, 12".
            if (selected_routes.endsWith(", ")) {
                selected_routes = selected_routes.substring(0, selected_routes.length() - 2);
            }
            if (selected_routes.length() == 0) {
                CommonFunction.showMessage("Please select Route.", mcontext);
            } else {
                // This count and selected_routes both follow MixedList_Global's flags, so a
                // non-empty selection with more than one checked route is refused here.
                if (myArrayAdapter.getCheckedItems().size() > 1) {
                    CommonFunction.showMessage("You can select a single route at a time.", mcontext);
                } else {
                    uploadGenerateWO();
                }
            }
        }
    }

    /**
     * Builds the work-order JSON from the form, the lead and the chosen services, then posts it
     * through AQuery with a progress dialog. A non-null response marks the lead's initial setup as
     * created locally and calls finishAll with "true". A null one shows an alert whose button
     * calls finishAll with "false".
     */
    private void uploadGenerateWO() {
        try {
            JSONObject jsonObjectUploadDetails = new JSONObject();
            jsonObjectUploadDetails.put("AccountNumber", appointmentInfoDto.getAccountNo());
            jsonObjectUploadDetails.put("ServiceDate", strServicedate);
            jsonObjectUploadDetails.put("SpecialInstructions", "" + SpecialInstruction_edtxt.getText().toString());
            jsonObjectUploadDetails.put("ServiceInstructions", "" + ServiceInstruction_edtxt.getText().toString());
            jsonObjectUploadDetails.put("IsAutoGenerated", false);
            jsonObjectUploadDetails.put("Directions", "" + directions_edtxt.getText().toString());
            jsonObjectUploadDetails.put("OtherInstruction", "" + otherInstructions_edtxt.getText().toString());
            jsonObjectUploadDetails.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(GenerateWOActviy.this, "CompanyKey"));
            jsonObjectUploadDetails.put("FrequencySysName", "OneTime");
            jsonObjectUploadDetails.put("IsActive", true);
            jsonObjectUploadDetails.put("ServiceStartStartTime", strService_from_time);
            jsonObjectUploadDetails.put("ServiceStartEndTime", strService_to_time);
            jsonObjectUploadDetails.put("IsInitial", false);
            // InvoiceAmount and TaxAmount are the texts shown in the totals, so they match the
            // last setFinalInvoice run and are not recomputed here.
            jsonObjectUploadDetails.put("InvoiceAmount", txtGrandTotal.getText().toString());
            jsonObjectUploadDetails.put("LockTime", lock_time_chx.isChecked());
            jsonObjectUploadDetails.put("LockTechnician", lock_route_chx.isChecked());
            jsonObjectUploadDetails.put("ServicesAttribute", selectedAttributes);
            jsonObjectUploadDetails.put("ServicesTarget", selectedtragets);
            // The lead's tax string is sent as is. setFinalInvoice divides the same value by 100
            // for the displayed tax.
            jsonObjectUploadDetails.put("TaxPercent", appointmentInfoDto.getTax());
            jsonObjectUploadDetails.put("TaxAmount", txtTotalTax.getText().toString());
            jsonObjectUploadDetails.put("AccountDescription", accountDescription_edtxt.getText().toString());
            String routeCode = "";
            // The loop keeps the id of the last checked route. validateRequest has already limited
            // the selection to one route, so this is that route's id.
            for (int j = 0; j < MixedList_Global.size(); j++) {
                if (MixedList_Global.get(j).ischecked()) {
                    routeCode = MixedList_Global.get(j).getRouteId();
                }
            }
            jsonObjectUploadDetails.put("RouteMasterId", routeCode);
            jsonObjectUploadDetails.put("InternalInstruction", InternalInstructions_edtxt.getText().toString());
            jsonObjectUploadDetails.put("CreatedDate", CommonFunction.getCurrentDateTime());
            jsonObjectUploadDetails.put("ModifiedDate", CommonFunction.getCurrentDateTime());
            jsonObjectUploadDetails.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(GenerateWOActviy.this, "EmployeeId"));
            jsonObjectUploadDetails.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(GenerateWOActviy.this, "EmployeeName"));
            jsonObjectUploadDetails.put("LeadNumber", appointmentInfoDto.getLeadNumber());
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < finalServiceArrayList.size(); i++) {
                JSONObject jsonObjectDuration = new JSONObject();
                jsonObjectDuration.put("ServiceSysName", finalServiceArrayList.get(i).getServiceSysName());
                jsonObjectDuration.put("ServiceName", finalServiceArrayList.get(i).getServiceName());
                // IsPrimary is sent as the string "true" or "false", read from the service's
                // primary radio button, which is index-aligned with finalServiceArrayList.
                jsonObjectDuration.put("IsPrimary", String.valueOf(radioPrimaryService.get(i).isChecked()));
                // setupInitialServices gives non-standard services an empty ServiceSysName, and
                // that is how IsStandard is told apart here.
                if (finalServiceArrayList.get(i).getServiceSysName().equals("")) {
                    jsonObjectDuration.put("IsStandard", false);
                } else {
                    jsonObjectDuration.put("IsStandard", true);
                }
                jsonObjectDuration.put("IsTaxable", finalServiceArrayList.get(i).getTaxable());
                // Quantity comes from InitialServiceMasterId, which setupInitialServices sets to
                // "1" and the row's quantity field overwrites with its text.
                jsonObjectDuration.put("Quantity", finalServiceArrayList.get(i).getInitialServiceMasterId());
                // EstimatedTimeReq is the row's duration string, such as "01:00" by default or
                // "1:5" after the picker sets one hour five minutes.
                jsonObjectDuration.put("EstimatedTimeReq", finalServiceArrayList.get(i).getInitialEstimatedDuration());
                jsonArray.put(jsonObjectDuration);
            }
            jsonObjectUploadDetails.put("WorkOrderServices", jsonArray);

            // The API path is appended directly to the stored base URL, so that base must end with
            // a slash for the path to join correctly.
            String url = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl")
                    + "api/WorkOrder/AddOneTimeWorkOrderForMobile";
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aQuery = new AQuery(mcontext);
                AjaxCallback<String> callback = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String response, AjaxStatus status) {
                        Log.e("--", "SaveGenerateWO Url--->" + url);
                        Log.e("--", "SaveGenerateWO Res--->" + response);
                        // Any non-null body counts as success, and its content is not inspected.
                        if (response != null) {
                            appointmentInfoDto.setIsInitialSetupCreated("true");
                            // The local appointment is updated and IS_SYNC_INITIAL_SETUP_WO is
                            // stored before finishAll posts the lead flag, so both are in place
                            // whatever that later request returns.
                            dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);
                            SharedPreferencesUtility.putStringPreferences(mcontext, "IS_SYNC_INITIAL_SETUP_WO", "true");
                            // A spinner dialog is shown here. finishAll calls show on it again and
                            // dismisses it when the flag request answers.
                            AlertDialog pDialog = new SpotsDialog(GenerateWOActviy.this, "Please wait...");
                            pDialog.show();
                            finishAll(pDialog, "true");
                            woCreated = "true";
                        } else {
                            // Even on failure, the alert's button runs finishAll with "false".
                            // That still broadcasts and opens AppointmentActivity, while woCreated
                            // stays "false".
                            AlertDialog alertDialog = new AlertDialog.Builder(GenerateWOActviy.this)
                                    .setMessage("There is some issue during Generate WO process, Please contact your administrator.")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            AlertDialog pDialog = new SpotsDialog(GenerateWOActviy.this, "Please wait...");
                                            pDialog.show();
                                            finishAll(pDialog, "false");
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    }
                };
                callback.headers(Const.getBasicHeader(mcontext));
                aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).
                        post(url, jsonObjectUploadDetails, String.class, callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups the appointment result by route number so the dialog shows one technician's route at
     * a time. The first distinct route is shown at the start, and the arrows move selection_index
     * across the distinct routes, refiltering the full list each time.
     */
    private void showAppointmentAlert(ArrayList<ViewAppointmentDTO> AppointmentList) {
        Log.e("--", "AppointmentList size-->" + AppointmentList.size());
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_initial_setup_dialog);
        listViewAppointment = (ListView) dialog.findViewById(R.id.listViewAppointment);
        filteredlist = new ArrayList<>();
        final TextView TechnicianName_txt = (TextView) dialog.findViewById(R.id.TechnicianName_txt);
        if (AppointmentList.size() > 0) {
            route_name_list = new ArrayList<>();
            route_no_list = new ArrayList<>();
            emp_no_list = new ArrayList<>();
            for (int j = 0; j < AppointmentList.size(); j++) {
                String strroutno = AppointmentList.get(j).getRouteNo();
                String strrname = AppointmentList.get(j).getRouteName();
                String stremp = AppointmentList.get(j).getEmployeeNo();
                // Keeps only the first appointment for each route number. For routes 5, 8, 5 the
                // lists hold 5 and 8, with the name and employee of each first occurrence.
                if (!route_no_list.contains(strroutno)) {
                    route_name_list.add(strrname);
                    route_no_list.add(strroutno);
                    emp_no_list.add(stremp);
                    Log.e("routename", "----" + strrname);
                    Log.e("routeno", "----" + strroutno);
                }
            }
            // The technician name is looked up from the local database by employee number.
            TechnicianName_txt.setText(dpsFunctionFlow.getEmployeeByNumber(emp_no_list.get(0)));
            selection_index = 0;
            for (int j = 0; j < AppointmentList.size(); j++) {
                String strroutno = AppointmentList.get(j).getRouteNo();
                if (route_no_list.get(0).equals(strroutno)) {
                    filteredlist.add(AppointmentList.get(j));
                }
            }
        }
        day = 0;
        ImageView leftarrow_txt = (ImageView) dialog.findViewById(R.id.leftarrow_technician);
        ImageView rightarrow_txt = (ImageView) dialog.findViewById(R.id.rightarrow_technician);

        if (AppointmentList.size() > 0) {
            leftarrow_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At the first route the index stays at 0, but the name and list are still
                    // refreshed.
                    if (selection_index > 0) {
                        selection_index--;
                    }
                    String stemp = emp_no_list.get(selection_index);
                    TechnicianName_txt.setText(dpsFunctionFlow.getEmployeeByNumber(stemp));
                    filteredlist.clear();
                    for (int j = 0; j < AppointmentList.size(); j++) {
                        String strroutno = AppointmentList.get(j).getRouteNo();
                        if (route_no_list.get(selection_index).equals(strroutno)) {
                            filteredlist.add(AppointmentList.get(j));
                        }
                    }
                    setview_appointment_adapter(listViewAppointment, mAdapter, filteredlist);
                }
            });

            rightarrow_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At the last distinct route the index stays where it is, but the name and
                    // list are still refreshed.
                    if (selection_index < emp_no_list.size() - 1) {
                        selection_index++;
                    }
                    String stemp = emp_no_list.get(selection_index);
                    TechnicianName_txt.setText(dpsFunctionFlow.getEmployeeByNumber(stemp));
                    filteredlist.clear();
                    for (int j = 0; j < AppointmentList.size(); j++) {
                        String strroutno = AppointmentList.get(j).getRouteNo();
                        if (route_no_list.get(selection_index).equals(strroutno)) {
                            filteredlist.add(AppointmentList.get(j));
                        }
                    }
                    setview_appointment_adapter(listViewAppointment, mAdapter, filteredlist);
                }
            });
        }
        dialog.show();
        // The list is filled after show with the first route's appointments. It stays empty when
        // the result had none.
        setview_appointment_adapter(listViewAppointment, mAdapter, filteredlist);
    }

    /**
     * Sets a new InitialSetupDialogAdapter over the given list on each call, so the list view
     * always shows the list passed in. The delete callback does nothing.
     */
    public void setview_appointment_adapter(ListView listViewCopayment, InitialSetupDialogAdapter adapter, List<ViewAppointmentDTO> listcopayment) {
        listViewCopayment.setAdapter(new InitialSetupDialogAdapter(this, listcopayment, new InitialSetupDialogAdapter.BtnClickListener() {
            @Override
            public void onDeleteBtnClick(String Id) {
            }
        }));
        listViewCopayment.invalidate();
    }

    /**
     * Toggles the tapped target by list position in both the adapter's map and TargetList_Global.
     */
    AdapterView.OnItemClickListener myOnItemClickListenerTarget = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            targetDialogAdapter.toggleChecked(position);
        }
    };

    /**
     * Loads every target from the local database, pre-checks those linked to the chosen standard
     * services, and shows them in a non-cancelable checklist. OK writes the checked names to
     * ServiceTarget_tview. Toggles have already changed TargetList_Global, so Cancel only closes
     * the dialog and the toggles remain until the dialog is opened again.
     */
    private void showTargetAlert() {
        Dialog dialog = new Dialog(GenerateWOActviy.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_appointment_dialog);
        ListView lstVwAlertDeleteItem = dialog.findViewById(R.id.list);
        JSONArray jsonArray = dpsFunctionFlow.getTarget();
        Log.e("-", "document----->" + jsonArray);
        Gson gson = new Gson();
        Type targetType = new TypeToken<List<ServiceTargetDTO>>() {
        }.getType();
        TargetList_Global = gson.fromJson(jsonArray.toString(), targetType);
        String targetIdsCsv = "";
        // Only standard services, those with a non-empty ServiceSysName, have linked targets. Each
        // lookup result is appended with a comma, and the split below on commas with optional
        // spaces turns the joined text into ids. Lookups "3" and "5, 7" give "3,5, 7,", which
        // splits to 3, 5 and 7 because split drops the trailing empty piece.
        for (int i = 0; i < finalServiceArrayList.size(); i++) {
            if (!(finalServiceArrayList.get(i).getServiceSysName().equals(""))) {
                if (!dpsFunctionFlow.getServiceTargetBySysname(finalServiceArrayList.get(i).getServiceSysName()).equals("")) {
                    targetIdsCsv = targetIdsCsv + dpsFunctionFlow.getServiceTargetBySysname(finalServiceArrayList.get(i).getServiceSysName()) + ",";
                }
            }
        }
        if (targetIdsCsv.endsWith(", ")) {
            targetIdsCsv = targetIdsCsv.substring(0, targetIdsCsv.length() - 1);
        }
        List<String> list = Arrays.asList(targetIdsCsv.split("\\s*,\\s*"));
        if (list.size() > 0) {
            for (int i = 0; i < TargetList_Global.size(); i++) {
                if (list.contains(TargetList_Global.get(i).getTargetId())) {
                    TargetList_Global.get(i).setIschecked(true);
                }
            }
        }
        // The adapter copies the ischecked flags into its own map once, at construction, so the
        // prefill must happen before this line.
        targetDialogAdapter = new TargetDialogAdapter(mcontext, R.layout.viewappointment_row, android.R.id.text1, TargetList_Global);
        lstVwAlertDeleteItem.setAdapter(targetDialogAdapter);
        lstVwAlertDeleteItem.setOnItemClickListener(myOnItemClickListenerTarget);
        Button Send_btn = dialog.findViewById(R.id.getresult_route);
        Send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the checked target names joined with ", ". getData later takes the ids for
                // the upload from TargetList_Global.
                List<String> selected = targetDialogAdapter.getCheckedItems();
                String res = "";
                String strCsv = "";
                for (int i = 0; i < selected.size(); i++) {
                    res = res + selected.get(i) + "\n";
                    strCsv = strCsv + selected.get(i) + ", ";
                }
                if (strCsv.endsWith(", ")) {
                    strCsv = strCsv.substring(0, strCsv.length() - 2);
                }
                ServiceTarget_tview.setText(strCsv);
                String str = targetDialogAdapter.getCheckedItemPositions().toString();
                dialog.dismiss();
            }
        });
        Button Cancel_btn = dialog.findViewById(R.id.cancel_route);
        Cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    AdapterView.OnItemClickListener myOnItemClickListenerAttr = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            attributeDialogAdapter.toggleChecked(position);
        }
    };

    /**
     * Same flow as showTargetAlert, but over the attributes from the local database. It pre-checks
     * those linked to the chosen standard services and writes the checked names to
     * ServiceAttributes_tview.
     */
    private void showServiceAttributeAlert() {
        Dialog dialog = new Dialog(GenerateWOActviy.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_appointment_dialog);
        ListView lstVwAlertDeleteItem = dialog.findViewById(R.id.list);
        JSONArray jsonArray = dpsFunctionFlow.getAttribute();
        Log.e("-", "document----->" + jsonArray);
        Gson gson = new Gson();
        Type attributeType = new TypeToken<List<ServiceAttributeDTO>>() {
        }.getType();
        AttributeList_Global = gson.fromJson(jsonArray.toString(), attributeType);
        String attributeIdsCsv = "";
        // Same lookup, comma join and split as for targets, using each standard service's
        // attribute ids.
        for (int i = 0; i < finalServiceArrayList.size(); i++) {
            if (!(finalServiceArrayList.get(i).getServiceSysName().equals(""))) {
                if (!dpsFunctionFlow.getServiceAttributeBySysname(finalServiceArrayList.get(i).getServiceSysName()).equals("")) {
                    attributeIdsCsv = attributeIdsCsv + dpsFunctionFlow.getServiceAttributeBySysname(finalServiceArrayList.get(i).getServiceSysName()) + ",";
                }
            }
        }
        if (attributeIdsCsv.endsWith(", ")) {
            attributeIdsCsv = attributeIdsCsv.substring(0, attributeIdsCsv.length() - 1);
        }
        List<String> list = Arrays.asList(attributeIdsCsv.split("\\s*,\\s*"));
        if (list.size() > 0) {
            for (int i = 0; i < AttributeList_Global.size(); i++) {
                if (list.contains(AttributeList_Global.get(i).getAttributeId())) {
                    AttributeList_Global.get(i).setIschecked(true);
                }
            }
        }
        // The flags are copied into the adapter's map here, after the prefill.
        attributeDialogAdapter = new AttributeDialogAdapter(mcontext, R.layout.viewappointment_row, android.R.id.text1, AttributeList_Global);
        lstVwAlertDeleteItem.setAdapter(attributeDialogAdapter);
        lstVwAlertDeleteItem.setOnItemClickListener(myOnItemClickListenerAttr);
        Button Send_btn = dialog.findViewById(R.id.getresult_route);
        Send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> checkedItems = attributeDialogAdapter.getCheckedItems();
                String res = "";
                String strCsv = "";
                for (int i = 0; i < checkedItems.size(); i++) {
                    res = res + checkedItems.get(i) + "\n";
                    strCsv = strCsv + checkedItems.get(i) + ", ";
                }
                if (strCsv.endsWith(", ")) {
                    strCsv = strCsv.substring(0, strCsv.length() - 2);
                }
                ServiceAttributes_tview.setText(strCsv);
                String str = attributeDialogAdapter.getCheckedItemPositions().toString();
                dialog.dismiss();
            }
        });
        Button Cancel_btn = dialog.findViewById(R.id.cancel_route);
        Cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            myArrayAdapter.toggleChecked(position);
        }
    };

    /**
     * Unlike the target and attribute dialogs, this one reuses the single myArrayAdapter, so
     * checks persist between openings. Before the route response arrives the adapter is null, so
     * the list is empty and OK only closes the dialog.
     */
    private void showRoutes_Alert() {
        First_Selected_Name = "";
        Dialog dialog = new Dialog(GenerateWOActviy.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_appointment_dialog);
        ListView lstVwAlertDeleteItem = dialog.findViewById(R.id.list);
        lstVwAlertDeleteItem.setAdapter(myArrayAdapter);
        lstVwAlertDeleteItem.setOnItemClickListener(myOnItemClickListener);
        Button Send_btn = dialog.findViewById(R.id.getresult_route);
        Send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myArrayAdapter == null) {
                    dialog.dismiss();
                    return;
                }
                // Builds the label from the route names of the checked items, in list order.
                // getData later reads the route numbers from MixedList_Global.
                List<String> selected = myArrayAdapter.getCheckedItems();
                String res = "";
                String strCsv = "";
                for (int i = 0; i < selected.size(); i++) {
                    res = res + selected.get(i) + "\n";
                    strCsv = strCsv + selected.get(i) + ", ";
                }

                if (strCsv.endsWith(", ")) {
                    strCsv = strCsv.substring(0, strCsv.length() - 2);
                }
                Routes_tview.setText(strCsv);
                String str = myArrayAdapter.getCheckedItemPositions().toString();
                dialog.dismiss();
            }
        });
        Button Cancel_btn = dialog.findViewById(R.id.cancel_route);
        Cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Turns a stored price into a number for the totals. Null and text that does not parse, such
     * as "" or "abc", count as 0.0, while "12.5" gives 12.5.
     */
    private double parsePrice(String price) {
        if (price == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Formats today as the day, the abbreviated month and the four-digit year separated by
     * slashes, using the default locale for the month name.
     */
    private String getcurrentdate() {
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
        String formattedDate = df.format(cal.getTime());
        return formattedDate;
    }

    /**
     * Adds the given number of days to today, carrying over month and year ends, and formats the
     * result the same way. A negative value goes back in time.
     */
    private String getdate(int date) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, date);
        SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
        String formattedDate = df.format(cal.getTime());
        Log.e("DATE : ", formattedDate);
        return formattedDate;
    }

    /**
     * Asks the server for the appointments of the checked routes on the chosen date and opens the
     * technician dialog. Unlike saving, several routes may be checked here: route numbers 7 and 12
     * are sent as "7, 12".
     */
    public void GetViewAppointmentAsync() {
        String strroutes = "";
        for (int j = 0; j < MixedList_Global.size(); j++) {
            if (MixedList_Global.get(j).ischecked()) {
                strroutes = strroutes + MixedList_Global.get(j).getRouteNo() + ", ";
            }
        }
        if (strroutes.endsWith(", ")) {
            strroutes = strroutes.substring(0, strroutes.length() - 2);
        }

        String strServicedate = edtinitialServiceDateTime.getText().toString();
        // Service Date
        if (strServicedate.length() == 0) {
            CommonFunction.showMessage("Please select service date.", mcontext);
        } else if (strroutes.length() == 0) {
            CommonFunction.showMessage("Please select at least one route.", mcontext);
        } else {
            String url = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl") + "api/MobileAppToCore/GetViewAppointmentAsync";
            String strCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
            // Parsing and rebuilding the URL adds no parameters, because the payload goes in the
            // JSON body.
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            String myUrl1 = builder.build().toString();
            try {
                JSONObject jsonObjectUploadDetails = new JSONObject();
                jsonObjectUploadDetails.put("routeNumbers", strroutes);
                jsonObjectUploadDetails.put("companyKey", strCompanyKey);
                jsonObjectUploadDetails.put("serviceDate", strServicedate);

                Log.e("FINAL ", "Route--->" + jsonObjectUploadDetails);
                if (CommonFunction.haveInternet(mcontext)) {
                    AQuery aQuery = new AQuery(mcontext);
                    AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {

                        @Override
                        public void callback(String url, JSONArray response,
                                             AjaxStatus status) {

                            Log.e("--", "GetViewAppointmentAsync Route Url--->" + url);
                            Log.e("--", "GetViewAppointmentAsync Route Res--->" + response);
                            if (response != null) {
                                Gson gson = new Gson();
                                Type poolType = new TypeToken<List<ViewAppointmentDTO>>() {
                                }.getType();
                                // The JSON array is re-serialized and parsed with Gson into the
                                // appointment list. A null response leaves the screen unchanged.
                                ArrayList<ViewAppointmentDTO> AppointmentList =
                                        gson.fromJson(String.valueOf(response), poolType);

                                if (AppointmentList.size() > 0) {
                                    showAppointmentAlert(AppointmentList);
                                } else {
                                    CommonFunction.showMessage("Appointment not found.", mcontext);
                                }
                            }
                        }
                    };
                    callback.headers(Const.getBasicHeader(mcontext));
                    aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).
                            post(myUrl1, jsonObjectUploadDetails, JSONArray.class, callback);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the lead's service address and account number and expects an object with
     * SuggestedRoute and OtherRoute arrays. MixedList_Global is filled suggested-first, the label
     * shows the suggested names, and myArrayAdapter is built over the list so list positions and
     * adapter positions coincide.
     */
    public void GetSuggestedRouteAndOtherRoute1() {
        // Replaced before the request so that the response fills a new list.
        MixedList_Global = new ArrayList<>();
        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl") + "api/MobileAppToCore/GetSuggestedRouteAndOtherRoutesAsync";
        String strCompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        String myUrl1 = builder.build().toString();
        try {
            JSONObject jsonObjectUploadDetails = new JSONObject();
            jsonObjectUploadDetails.put("CustomerAddressId", "");
            jsonObjectUploadDetails.put("accountNumber", appointmentInfoDto.getAccountNo());
            jsonObjectUploadDetails.put("companyKey", strCompanyKey);
            jsonObjectUploadDetails.put("Address1", appointmentInfoDto.getServicesAddress1());
            jsonObjectUploadDetails.put("Address2", appointmentInfoDto.getServiceAddress2());
            jsonObjectUploadDetails.put("Zipcode", appointmentInfoDto.getServiceZipcode());
            jsonObjectUploadDetails.put("CountryId", "");
            jsonObjectUploadDetails.put("CountrySysName", appointmentInfoDto.getServiceCountry());
            jsonObjectUploadDetails.put("StateId", "");
            jsonObjectUploadDetails.put("StateSysName", appointmentInfoDto.getServiceState());
            jsonObjectUploadDetails.put("CityName", appointmentInfoDto.getServiceCity());
            jsonObjectUploadDetails.put("CitySysName", "");

            Log.e("FINAL ", "Route--->" + jsonObjectUploadDetails);
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aQuery = new AQuery(mcontext);
                AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {

                    @Override
                    public void callback(String url, JSONObject response,
                                         AjaxStatus status) {

                        Log.e("--", "Update Route Url--->" + url);
                        Log.e("--", "Update Route Res--->" + response);
                        if (response != null) {
                            try {
                                // getJSONArray throws when either key is absent. The catch below
                                // then logs the error, and no adapter is built.
                                JSONArray jsonArray1 = response.getJSONArray("SuggestedRoute");
                                JSONArray jsonArray2 = response.getJSONArray("OtherRoute");
                                Gson gson1 = new Gson();
                                Type poolType1 = new TypeToken<List<Routes_DTO>>() {
                                }.getType();
                                ArrayList<Routes_DTO> FilterCopayID_arraylt = gson1.fromJson(String.valueOf(jsonArray1), poolType1);
                                ArrayList<Routes_DTO> AppointmentListOther = gson1.fromJson(String.valueOf(jsonArray2), poolType1);
                                String[] placeNames = new String[FilterCopayID_arraylt.size()];
                                for (int n = 0; n < FilterCopayID_arraylt.size(); n++) {
                                    String name = FilterCopayID_arraylt.get(n).getRouteName();
                                    placeNames[n] = name;
                                }
                                String strroutes = "";
                                for (int j = 0; j < FilterCopayID_arraylt.size(); j++) {
                                    Routes_DTO_Check routes_dto_check = new Routes_DTO_Check();
                                    routes_dto_check.setBoundStatus(FilterCopayID_arraylt.get(j).getBoundStatus());
                                    routes_dto_check.setFlag(FilterCopayID_arraylt.get(j).getFlag());
                                    // Suggested routes start checked. With two or more suggested
                                    // routes, saving is refused until the user unchecks all but
                                    // one, while the appointment lookup accepts them all.
                                    routes_dto_check.setIschecked(true);
                                    routes_dto_check.setLeadEmployeeNo(FilterCopayID_arraylt.get(j).getLeadEmployeeNo());
                                    routes_dto_check.setRouteId(FilterCopayID_arraylt.get(j).getRouteId());
                                    routes_dto_check.setRouteName(FilterCopayID_arraylt.get(j).getRouteName());
                                    routes_dto_check.setRouteNo(FilterCopayID_arraylt.get(j).getRouteNo());
                                    strroutes = strroutes + FilterCopayID_arraylt.get(j).getRouteName() + ", ";
                                    MixedList_Global.add(routes_dto_check);
                                }

                                if (strroutes.endsWith(", ")) {
                                    strroutes = strroutes.substring(0, strroutes.length() - 2);
                                }
                                Routes_tview.setText(strroutes);
                                for (int j = 0; j < AppointmentListOther.size(); j++) {
                                    Routes_DTO_Check routes_dto_check = new Routes_DTO_Check();
                                    routes_dto_check.setBoundStatus(AppointmentListOther.get(j).getBoundStatus());
                                    routes_dto_check.setFlag(AppointmentListOther.get(j).getFlag());
                                    // Other routes start unchecked and are listed after the
                                    // suggested ones.
                                    routes_dto_check.setIschecked(false);
                                    routes_dto_check.setLeadEmployeeNo(AppointmentListOther.get(j).getLeadEmployeeNo());
                                    routes_dto_check.setRouteId(AppointmentListOther.get(j).getRouteId());
                                    routes_dto_check.setRouteName(AppointmentListOther.get(j).getRouteName());
                                    routes_dto_check.setRouteNo(AppointmentListOther.get(j).getRouteNo());
                                    MixedList_Global.add(routes_dto_check);
                                }
                                myArrayAdapter = new RoutesAdapter(mcontext, R.layout.viewappointment_row, android.R.id.text1, MixedList_Global);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                callback.headers(Const.getBasicHeader(mcontext));
                aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).
                        post(myUrl1, jsonObjectUploadDetails, JSONObject.class, callback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pickable services and wires the service picker. Standard one-time services for
     * the lead are enriched from local master data. Non-standard ones are converted into the same
     * DTO with an empty ServiceSysName, so the rest of the screen treats both alike.
     */
    private void setupInitialServices() {
        JSONArray soldServiceStandardListArray = dpsFunctionFlow.getAllSalesSoldStandardDetail_OneTime("LeadId", appointmentInfoDto.getLeadId());
        Gson gson1 = new Gson();
        Type poolType1 = new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType();
        soldServiceStandardList = gson1.fromJson(soldServiceStandardListArray.toString(), poolType1);
        for (int ij = 0; ij < soldServiceStandardList.size(); ij++) {
            // The duration, name and taxable flag are looked up by ServiceSysName. Every service
            // starts with quantity "1" and is marked not sold.
            soldServiceStandardList.get(ij).setInitialEstimatedDuration(dpsFunctionFlow.getInitialEstimatedDuration(soldServiceStandardList.get(ij).getServiceSysName()));
            soldServiceStandardList.get(ij).setServiceName(dpsFunctionFlow.getServiceName(soldServiceStandardList.get(ij).getServiceSysName()));
            // Boolean.valueOf(String) yields true only for "true" in any letter case, so any other
            // lookup result makes the service non-taxable.
            soldServiceStandardList.get(ij).setTaxable(Boolean.valueOf(dpsFunctionFlow.getIsTaxable_byServiceSysName(soldServiceStandardList.get(ij).getServiceSysName())));
            soldServiceStandardList.get(ij).setInitialServiceMasterId("1");
            soldServiceStandardList.get(ij).setSold(false);
        }
        JSONArray soldServiceNonStandardListArray = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDto.getLeadId());
        Gson gson2 = new Gson();
        Type poolType2 = new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType();
        soldServiceNonStandardList = gson2.fromJson(soldServiceNonStandardListArray.toString(), poolType2);
        // Each non-standard service gets a default duration of "01:00", quantity "1" and no tax.
        // Its own id becomes SoldServiceStandardId, which serves as its duplicate-check key.
        for (int k = 0; k < soldServiceNonStandardList.size(); k++) {
            SoldServiceStandardDTO soldServiceStandard = new SoldServiceStandardDTO();
            soldServiceStandard.setServiceSysName("");
            soldServiceStandard.setServiceId("");
            soldServiceStandard.setPackageId("");
            soldServiceStandard.setServiceTermsConditions("");
            soldServiceStandard.setInitialEstimatedDuration("01:00");
            soldServiceStandard.setInitialServiceMasterId("1");
            soldServiceStandard.setIsTBD("false");
            soldServiceStandard.setSold(false);
            soldServiceStandard.setLeadId(soldServiceNonStandardList.get(k).getLeadId());
            soldServiceStandard.setSoldServiceStandardId(soldServiceNonStandardList.get(k).getSoldServiceNonStandardId());
            soldServiceStandard.setModifiedInitialPrice(soldServiceNonStandardList.get(k).getModifiedInitialPrice());
            soldServiceStandard.setDiscount(soldServiceNonStandardList.get(k).getDiscount());
            soldServiceStandard.setMaintenancePrice(soldServiceNonStandardList.get(k).getMaintenancePrice());
            soldServiceStandard.setModifiedMaintenancePrice(soldServiceNonStandardList.get(k).getModifiedMaintenancePrice());
            soldServiceStandard.setServiceFrequency(soldServiceNonStandardList.get(k).getServiceFrequency());
            soldServiceStandard.setCreatedDate(soldServiceNonStandardList.get(k).getCreatedDate());
            soldServiceStandard.setInitialPrice(soldServiceNonStandardList.get(k).getInitialPrice());
            soldServiceStandard.setCreatedBy(soldServiceNonStandardList.get(k).getCreatedBy());
            soldServiceStandard.setModifiedDate(soldServiceNonStandardList.get(k).getModifiedDate());
            soldServiceStandard.setModifiedBy(soldServiceNonStandardList.get(k).getModifiedBy());
            soldServiceStandard.setFinalPrice(soldServiceNonStandardList.get(k).getFinalPrice());
            soldServiceStandard.setDescription(soldServiceNonStandardList.get(k).getServiceDescription());
            soldServiceStandard.setInitialServiceSysName("");
            soldServiceStandard.setIsInitialService("");
            soldServiceStandard.setPrice("");
            soldServiceStandard.setDepartmentSysName(soldServiceNonStandardList.get(k).getDepartmentSysname());
            soldServiceStandard.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(soldServiceNonStandardList.get(k).getDepartmentSysname()));
            soldServiceStandard.setServiceName(soldServiceNonStandardList.get(k).getServiceName());
            soldServiceStandard.setTaxable(false);
            soldServiceStandardList.add(soldServiceStandard);
        }
        // The save button is shown only when there is at least one service to choose.
        if (soldServiceStandardList.size() > 0) {
            btnsaveandgenerate_wo.setVisibility(View.VISIBLE);
        } else {
            btnsaveandgenerate_wo.setVisibility(View.GONE);
        }
        // The picker is a plain text view acting as a button. Its label never changes after a
        // pick, because picks show up as rows in the table instead.
        spinnerInitialServices.setText("--Select Service--");
        spinnerInitialServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker list. Choosing an item either adds a new row or, for a service
                // already added, shows a warning and adds nothing.
                if (soldServiceStandardList.size() > 0) {
                    strSelectedServiceName = "";
                    strServiceDuration = "";
                    dPrice = 0.0;
                    final Dialog dialog = new Dialog(GenerateWOActviy.this);
                    dialog.setContentView(R.layout.dialog_generate_wo);
                    dialog.setTitle("Select Services");
                    ListView lstVwAlertDeleteItem = dialog.findViewById(R.id.list);
                    generate_woAdapter = new Adapter_GenerateWO(GenerateWOActviy.this, soldServiceStandardList);
                    lstVwAlertDeleteItem.setAdapter(generate_woAdapter);
                    lstVwAlertDeleteItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The key is the ServiceSysName for standard services and the
                            // SoldServiceStandardId for non-standard ones. With standard service
                            // "S1" already added, picking it again takes the warning branch.
                            if (!stringIdArrayList.contains(soldServiceStandardList.get(position).getServiceSysName()) && !stringIdArrayList.contains(soldServiceStandardList.get(position).getSoldServiceStandardId())) {
                                if (soldServiceStandardList.get(position).getServiceSysName().equalsIgnoreCase("")) { //NonStandard
                                    stringIdArrayList.add(soldServiceStandardList.get(position).getSoldServiceStandardId());
                                } else {
                                    stringIdArrayList.add(soldServiceStandardList.get(position).getServiceSysName());
                                }
                                // The key and the service are appended together so both lists keep
                                // the same indexes, which the delete handler relies on.
                                finalServiceArrayList.add(soldServiceStandardList.get(position));
                                Log.e("list final size", "..." + finalServiceArrayList.size());
                                dialog.dismiss();
                                setServiceView(finalServiceArrayList, finalServiceArrayList.size() - 1);
                            } else {
                                dialog.dismiss();
                                AlertDialog alertDialog = new AlertDialog.Builder(GenerateWOActviy.this).create();
                                alertDialog.setTitle("Confirmation");
                                alertDialog.setMessage("Same service already added, please select another service.");
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                alertDialog.show();
                            }
                        }

                        // Inflates one service row and binds its fields to the entry at index.
                        // Every listener captures that index, so after a delete all rows are
                        // rebuilt to give each remaining service its new position.
                        private void setServiceView(final List<SoldServiceStandardDTO> finalServiceArrayList, final int index) {
                            layoutFinalAmount.setVisibility(View.VISIBLE);
                            final View rowView = LayoutInflater.from(GenerateWOActviy.this).inflate(R.layout.service_generatewo_row, null);
                            final TextView txtServicename_wo_ = (TextView) rowView.findViewById(R.id.txtServicename_wo);
                            final ImageView imgDeleteServices_wo_ = (ImageView) rowView.findViewById(R.id.imageViewDelete_wo);
                            final RadioButton radioButtonPrimary_wo_ = (RadioButton) rowView.findViewById(R.id.radioButtonPrimary_wo);
                            final CheckBox checkBoxTaxable_wo_ = (CheckBox) rowView.findViewById(R.id.checkBoxTaxable_wo);
                            final EditText edtQty_wo_ = (EditText) rowView.findViewById(R.id.edtQty_wo);
                            final EditText edtPrice_wo_ = (EditText) rowView.findViewById(R.id.edtPrice_wo);
                            final EditText edtProdValue_wo_ = (EditText) rowView.findViewById(R.id.edtProdValue_wo);
                            final EditText edtDuration_wo_ = (EditText) rowView.findViewById(R.id.edtDuration_wo);
                            radioPrimaryService.add(radioButtonPrimary_wo_);
                            txtServicename_wo_.setText(finalServiceArrayList.get(index).getServiceName());
                            // New rows show quantity 1, matching the "1" stored in
                            // InitialServiceMasterId.
                            edtQty_wo_.setText("1");
                            // The stored InitialPrice, or "00.00" given to checkString as the
                            // fallback, is parsed and rounded to 2 decimals. The same text fills
                            // both the price field and the product value field.
                            String amount = CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(finalServiceArrayList.get(index).getInitialPrice(), "00.00")), 2);
                            edtPrice_wo_.setText(amount);
                            edtProdValue_wo_.setText(amount);
                            // The taxable box is set before its listener is attached, so setting
                            // it here does not trigger a totals update.
                            checkBoxTaxable_wo_.setChecked(finalServiceArrayList.get(index).getTaxable());
                            imgDeleteServices_wo_.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deleting clears every row and every radio button. It then
                                    // removes the entry from both index-aligned lists at the same
                                    // index, refreshes totals, and rebuilds a row for every
                                    // remaining service with its new index.
                                    tbl_services_generateWO.removeAllViews();
                                    radioPrimaryService.clear();
                                    finalServiceArrayList.remove(index);
                                    stringIdArrayList.remove(index);
                                    setFinalInvoice();
                                    if (finalServiceArrayList.size() == 0) {
                                        layoutFinalAmount.setVisibility(View.GONE);
                                    } else {
                                        for (int i = 0; i < finalServiceArrayList.size(); i++) {
                                            setServiceView(finalServiceArrayList, i);
                                        }
                                    }
                                }
                            });

                            // Edits to the product value store MaintenancePrice, and an empty
                            // field is stored as "0". setFinalInvoice does not read
                            // MaintenancePrice, so the refresh it triggers leaves the totals
                            // driven by InitialPrice.
                            edtProdValue_wo_.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    if (s.length() > 0) {
                                        finalServiceArrayList.get(index).setMaintenancePrice((s.toString()));
                                    } else {
                                        finalServiceArrayList.get(index).setMaintenancePrice(("0"));
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (s.length() > 0) {
                                        setFinalInvoice();
                                    }
                                }
                            });
                            // A price edit updates InitialPrice and MaintenancePrice and copies
                            // the text into the product value field, whose own watcher then runs
                            // too.
                            edtPrice_wo_.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    if (s.length() > 0) {
                                        finalServiceArrayList.get(index).setInitialPrice((s.toString()));
                                        finalServiceArrayList.get(index).setMaintenancePrice((s.toString()));
                                        edtProdValue_wo_.setText(s.toString());
                                    } else {
                                        // Clearing the price stores "0" and sets the product value
                                        // to "0". This watcher skips its own refresh for the empty
                                        // text, but the product value watcher sees "0" and
                                        // recomputes the totals.
                                        finalServiceArrayList.get(index).setInitialPrice(("0"));
                                        finalServiceArrayList.get(index).setMaintenancePrice(("0"));
                                        edtProdValue_wo_.setText("0");
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (s.length() > 0) {
                                        setFinalInvoice();
                                    }
                                }
                            });
                            // The quantity text goes straight into InitialServiceMasterId, which
                            // is sent as Quantity. An empty field stores "", and the totals are
                            // not touched because they ignore quantity.
                            edtQty_wo_.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    finalServiceArrayList.get(index).setInitialServiceMasterId((s.toString()));
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                            // Checking one primary button unchecks every other row's button and
                            // marks only that service as sold. The setChecked(false) calls
                            // re-enter the other listeners with isChecked false, which do nothing.
                            radioButtonPrimary_wo_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        for (int i = 0; i < radioPrimaryService.size(); i++) {
                                            if (i == index) {
                                                radioPrimaryService.get(i).setChecked(true);
                                                finalServiceArrayList.get(i).setSold(true);
                                            } else {
                                                radioPrimaryService.get(i).setChecked(false);
                                                finalServiceArrayList.get(i).setSold(false);
                                            }
                                        }
                                    }
                                }
                            });
                            // The taxable flag decides whether the service's price joins the tax
                            // base in setFinalInvoice.
                            checkBoxTaxable_wo_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    finalServiceArrayList.get(index).setTaxable(isChecked);
                                    setFinalInvoice();
                                }
                            });
                            // An empty estimated duration is shown as "01:00" in the field and
                            // stored as "01:00" as well.
                            if (!finalServiceArrayList.get(index).getInitialEstimatedDuration().equals("")) {
                                edtDuration_wo_.setText(finalServiceArrayList.get(index).getInitialEstimatedDuration());
                            } else {
                                edtDuration_wo_.setText("01:00");
                                finalServiceArrayList.get(index).setInitialEstimatedDuration("01:00");
                            }

                            // The picker opens at the current time in 24-hour mode, not at the
                            // stored duration. Hours and minutes are joined without padding, so
                            // one hour five minutes becomes "1:5", which setFinalInvoice still
                            // splits on the colon.
                            edtDuration_wo_.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Calendar mcurrentTime = Calendar.getInstance();
                                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                                    int minute = mcurrentTime.get(Calendar.MINUTE);
                                    TimePickerDialog mTimePicker;
                                    mTimePicker = new TimePickerDialog(GenerateWOActviy.this, new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                            edtDuration_wo_.setText(selectedHour + ":" + selectedMinute);
                                            finalServiceArrayList.get(index).setInitialEstimatedDuration(selectedHour + ":" + selectedMinute);
                                            setFinalInvoice();
                                        }
                                    }, hour, minute, true);//Yes 24 hour time
                                    mTimePicker.setTitle("Select Time");
                                    mTimePicker.show();
                                }
                            });
                            // The row is added and the totals are recomputed so the new service's
                            // price and duration show at once.
                            tbl_services_generateWO.addView(rowView);
                            setFinalInvoice();
                        }
                    });

                    dialog.show();
                } else {
                    // Shown when the lead has no services to pick.
                    Toast.makeText(GenerateWOActviy.this, "Service not present", Toast.LENGTH_LONG).show();
                }
            }

            // Recomputes the totals from finalServiceArrayList on every call, so it must run after
            // any edit to price, taxable flag or duration. Subtotal sums every InitialPrice, and
            // only taxable prices count toward the tax base. A price that does not parse counts as
            // zero, and every duration must contain a colon. For example, durations "1:45" and "2:30"
            // give hours 3 and minutes 75, and 75 minutes carry over to show "4:15".
            private void setFinalInvoice() {
                Double subTotal = 0.0, totalTax = 0.0, finalAmount;
                int totalduration = 0, totalduration1 = 0;
                for (int i = 0; i < finalServiceArrayList.size(); i++) {
                    subTotal = subTotal + parsePrice(finalServiceArrayList.get(i).getInitialPrice());
                    if (finalServiceArrayList.get(i).getTaxable()) {
                        totalTax = totalTax + parsePrice(finalServiceArrayList.get(i).getInitialPrice());
                    }
                    String strduration = finalServiceArrayList.get(i).getInitialEstimatedDuration();
                    int hours = Integer.valueOf(strduration.split(":")[0]);
                    int minutes = Integer.valueOf(strduration.split(":")[1]);
                    totalduration += hours;
                    totalduration1 += minutes;
                }
                int mint = totalduration1 % 60;
                totalduration = totalduration + (totalduration1 / 60);
                txtTotalDuration.setText(totalduration + ":" + mint);
                txtTotalPrice.setText(CommonFunction.round_string(subTotal, 2));
                // The tax rate is the lead's tax string divided by 100, applied only to the
                // taxable base. With "8.25" and a taxable base of 200.00 the tax is 16.50, and the
                // grand total is the subtotal plus 16.50. An empty value or exactly "0.00" leaves
                // the rate at zero.
                Double taxpercentage = 0.0;
                if (!CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("")) {
                    if (!appointmentInfoDto.getTax().equals("0.00")) {
                        taxpercentage = Double.parseDouble(appointmentInfoDto.getTax()) / 100;
                    }
                }
                Double tax = CommonFunction.round(totalTax * taxpercentage, 2);
                txtTotalTax.setText(CommonFunction.round_string(tax, 2));
                finalAmount = subTotal + tax;
                txtGrandTotal.setText(CommonFunction.round_string(finalAmount, 2));
            }
        });
        Log.e("finalServiceArrayList", "" + finalServiceArrayList);
    }

    /**
     * Checklist adapter for the route dialog. It snapshots the flags of the given list into
     * myChecked by position. toggleChecked updates both that map and MixedList_Global, which
     * getView and getCheckedItems read by position.
     */
    class RoutesAdapter extends ArrayAdapter<Routes_DTO_Check> {
        private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
        List<Routes_DTO_Check> objectsnew;

        public RoutesAdapter(Context context, int resource, int textViewResourceId, List<Routes_DTO_Check> objects) {
            super(context, resource, textViewResourceId, objects);
            this.objectsnew = objects;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).ischecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        /**
         * Flips the check for one position in the map and in MixedList_Global together, then
         * redraws the list so the row's check mark follows.
         */
        public void toggleChecked(int position) {
            // The constructor put a value for every position, so unboxing here never meets a
            // missing key for positions inside the list.
            if (myChecked.get(position)) {
                myChecked.put(position, false);
                MixedList_Global.get(position).setIschecked(false);
            } else {
                myChecked.put(position, true);
                MixedList_Global.get(position).setIschecked(true);
            }
            notifyDataSetChanged();
        }


        public List<Integer> getCheckedItemPositions() {
            List<Integer> checkedItemPositions = new ArrayList<Integer>();
            // Iterates positions 0 up to size minus 1, so the results come back in list order.
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItemPositions.add(i);
                }
            }
            return checkedItemPositions;
        }

        /**
         * Returns route names, not numbers, in list order. They are used for the label and for the
         * one-route check in validateRequest.
         */
        public List<String> getCheckedItems() {
            List<String> checkedItems = new ArrayList<String>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItems.add(MixedList_Global.get(i).getRouteName());
                }
            }
            return checkedItems;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflate layout xml for list items
            if (convertView == null) {
                // A recycled row is reused, and only its text and check state are reset.
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.viewappointment_row, parent, false);
            }
            CheckedTextView ct = (CheckedTextView) convertView.findViewById(R.id.text1);
            ct.setText(MixedList_Global.get(position).getRouteName());
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                ct.setChecked(checked);
            }
            return convertView;
        }
    }

    /**
     * Same check-map pattern as RoutesAdapter, but over TargetList_Global. A new instance is
     * created each time the target dialog opens, so its map starts from the prefilled flags.
     */
    class TargetDialogAdapter extends ArrayAdapter<ServiceTargetDTO> {
        private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
        List<ServiceTargetDTO> objectsnew;

        public TargetDialogAdapter(Context context, int resource, int textViewResourceId, List<ServiceTargetDTO> objects) {
            super(context, resource, textViewResourceId, objects);
            objectsnew = objects;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).ischecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        public void toggleChecked(int position) {
            if (myChecked.get(position)) {
                myChecked.put(position, false);
                TargetList_Global.get(position).setIschecked(false);
            } else {
                myChecked.put(position, true);
                TargetList_Global.get(position).setIschecked(true);
            }
            notifyDataSetChanged();
        }


        public List<Integer> getCheckedItemPositions() {
            List<Integer> checkedItemPositions = new ArrayList<Integer>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItemPositions.add(i);
                }
            }
            return checkedItemPositions;
        }

        /**
         * Returns target names for the label. The ids for the upload are read from
         * TargetList_Global in getData.
         */
        public List<String> getCheckedItems() {
            List<String> checkedItems = new ArrayList<String>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItems.add(TargetList_Global.get(i).getName());
                }
            }
            return checkedItems;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflate layout xml for list items
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.viewappointment_row, parent, false);
            }
            CheckedTextView ct = (CheckedTextView) convertView.findViewById(R.id.text1);
            ct.setText(TargetList_Global.get(position).getName());
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                ct.setChecked(checked);
            }
            return convertView;
        }
    }

    /**
     * Same pattern for AttributeList_Global, which is also rebuilt each time the attribute dialog
     * opens.
     */
    class AttributeDialogAdapter extends ArrayAdapter<ServiceAttributeDTO> {
        private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();
        List<ServiceAttributeDTO> objectsnew;

        public AttributeDialogAdapter(Context context, int resource, int textViewResourceId, List<ServiceAttributeDTO> objects) {
            super(context, resource, textViewResourceId, objects);
            objectsnew = objects;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).ischecked()) {
                    myChecked.put(i, true);
                } else {
                    myChecked.put(i, false);
                }
            }
        }

        public void toggleChecked(int position) {
            if (myChecked.get(position)) {
                myChecked.put(position, false);
                AttributeList_Global.get(position).setIschecked(false);
            } else {
                myChecked.put(position, true);
                AttributeList_Global.get(position).setIschecked(true);
            }
            notifyDataSetChanged();
        }


        public List<Integer> getCheckedItemPositions() {
            List<Integer> checkedItemPositions = new ArrayList<Integer>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItemPositions.add(i);
                }
            }
            return checkedItemPositions;
        }

        public List<String> getCheckedItems() {
            List<String> checkedItems = new ArrayList<String>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItems.add(AttributeList_Global.get(i).getName());
                }
            }
            return checkedItems;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflate layout xml for list items
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.viewappointment_row, parent, false);
            }
            CheckedTextView ct = (CheckedTextView) convertView.findViewById(R.id.text1);
            ct.setText(AttributeList_Global.get(position).getName());
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                ct.setChecked(checked);
            }
            return convertView;
        }
    }

    /**
     * Both the success and the error listener toast when the setup was created, broadcast the
     * refresh and open AppointmentActivity. The result of this flag update never changes where the user ends up.
     */
    private void finishAll(final AlertDialog progressDialog, final String isInitialSetup) {
        // Shows the progress dialog passed by the caller, which whichever listener answers will
        // dismiss.
        progressDialog.show();

        String url = Const.updateIsInitialSetupByLeadId(GenerateWOActviy.this);

        Uri myUri = Uri.parse(url);

        // appendQueryParameter encodes each value, giving a URL of the form
        // base?leadId=<id>&IsInitialSetup=true.
        String url1 = myUri.buildUpon()
                .appendQueryParameter("leadId", appointmentInfoDto.getLeadId())
                .appendQueryParameter("IsInitialSetup", isInitialSetup)
                .build().toString();


        // A new request queue is created on every call and stopped once the request is answered.
        final RequestQueue requestQueue = Volley.newRequestQueue(GenerateWOActviy.this);
        StringRequest myReq;
        Log.e("URI", "" + url1);

        // A POST with no body: the lead id and the flag travel only in the query string.
        myReq = new StringRequest(Request.Method.POST,
                url1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Stopping the queue after its single request ends the queue's dispatcher
                        // threads.
                        requestQueue.stop();
                        if ("true".equals(isInitialSetup)) {
                            Toast.makeText(GenerateWOActviy.this, "Setup created sucessfully", Toast.LENGTH_LONG).show();
                        }
                        // The refresh broadcast is sent before AppointmentActivity is started and
                        // this activity finishes.
                        Intent intent1 = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                        sendBroadcast(intent1);
                        Intent intent = new Intent(mcontext, AppointmentActivity.class);
                        mcontext.startActivity(intent);
                        finish();


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // The error path repeats the success path step by step.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        requestQueue.stop();
                        if ("true".equals(isInitialSetup)) {
                            Toast.makeText(GenerateWOActviy.this, "Setup created sucessfully", Toast.LENGTH_LONG).show();
                        }
                        Intent intent1 = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                        sendBroadcast(intent1);
                        Intent intent = new Intent(mcontext, AppointmentActivity.class);
                        mcontext.startActivity(intent);
                        finish();

                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Uses the same basic header map as the AQuery requests.
                return Const.getBasicHeader(mcontext);
            }
        };
        requestQueue.add(myReq);
    }

}
