/*
 * Builds a one-time work order for the lead passed in the intent extras, then sends it to the
 * server. On open it fetches suggested and other routes from the server and loads the lead's sold
 * standard and non-standard services from the local database into one pick list. Each service the
 * user picks is appended to finalServiceArrayList and shown as an editable row. Every edit in a
 * row writes back into that list and reruns the invoice totals. The route, target and attribute
 * dialogs toggle ischecked flags on shared global lists, and getData reads those flags on save.
 * Saving validates the form, posts the work order, then calls finishAll, which posts the
 * initial-setup flag and opens AppointmentActivity.
 */
package com.info.dreampestservices.tablet.Activity;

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
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Adapter_GenerateWO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.Routes_DTO;
import com.info.dreampestservices.dto.Routes_DTO_Check;
import com.info.dreampestservices.dto.ServiceAttributeDTO;
import com.info.dreampestservices.dto.ServiceTargetDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.ViewAppointmentDTO;
import com.info.dreampestservices.tablet.adapter.Tab_InitialSetupDialogAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import dmax.dialog.SpotsDialog;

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
 * One onClick handles the route, target, attribute and view-appointment controls, both time
 * fields, the date field, and the skip and save buttons, choosing by view id.
 */
public class Tab_GenerateWOActviy extends AppCompatActivity implements View.OnClickListener {
    Calendar calendar;
    private TextView ServiceTarget_tview, ServiceAttributes_tview;
    private EditText edtinitialFromTime, edtinitialToTime, edtinitialServiceDateTime;
    private TextView spinnerInitialServices;
    private Button btnsaveandgenerate_wo, btnSkip;
    Tab_InitialSetupDialogAdapter mAdapter = null;
    Adapter_GenerateWO generate_woAdapter = null;
    TableLayout tbl_services_generateWO;
    LinearLayout layoutFinalAmount;
    private String strServicedate, strService_from_time, strService_to_time;
    private EditText SpecialInstruction_edtxt, ServiceInstruction_edtxt, directions_edtxt, InternalInstructions_edtxt, otherInstructions_edtxt, accountDescription_edtxt;
    private CheckBox lock_route_chx, lock_time_chx;
    TextView txtTotalDuration, txtTotalPrice, txtTotalTax, txtGrandTotal, textViewAccLead;
    /**
     * Hour and minute of the moment initComponents ran, read from the calendar created there.
     */
    int Chour, Cminute;

    List<SoldServiceNonStandardDTO> soldServiceNonStandardList;
    List<SoldServiceStandardDTO> soldServiceStandardList;
    /**
     * Primary radio buttons of the service rows, in the same index order as finalServiceArrayList.
     * The delete handler clears this list and the rebuild refills it, so index i here is always
     * the radio button of service i.
     */
    ArrayList<RadioButton> radioPrimaryService;
    /**
     * Services added to the work order, in row order. Each row's listeners capture an index into
     * this list, so removing an item means every row has to be rebuilt. The list is static, so
     * initComponents replaces it with a new empty list on each creation.
     */
    static ArrayList<SoldServiceStandardDTO> finalServiceArrayList;

    ArrayList<ViewAppointmentDTO> filteredlist;
    ListView listViewAppointment;
    AppointmentInfoDtoSales appointmentInfoDto;
    DpsFunctionFlow dpsFunctionFlow;
    Activity mcontext;
    /**
     * selection_index is the position in route_no_list and emp_no_list whose appointments the
     * dialog is showing. It stays -1 until showAppointmentAlert receives a non-empty list and sets
     * it to 0.
     */
    int day = 0, selection_index = -1;

    private Button ViewAppointment;

    /*Route*/
    RoutesAdapter myArrayAdapter;
    /**
     * Reset to an empty string each time the route dialog opens.
     */
    String First_Selected_Name = "";
    TargetDialogAdapter targetDialogAdapter;

    AttributeDialogAdapter attributeDialogAdapter;

    /**
     * Suggested routes, added checked, followed by other routes, added unchecked, as built by the
     * route callback. The ischecked flags are the selection read by getData, uploadGenerateWO and
     * GetViewAppointmentAsync, and a RoutesAdapter position indexes straight into this list.
     */
    ArrayList<Routes_DTO_Check> MixedList_Global = new ArrayList<>();
    /**
     * Replaced with a fresh list from the local database each time its dialog opens. Its ischecked
     * flags are the selection that getData joins into an id string.
     */
    ArrayList<ServiceAttributeDTO> AttributeList_Global = new ArrayList<>();
    ArrayList<ServiceTargetDTO> TargetList_Global = new ArrayList<>();
    /**
     * Selection strings rebuilt by getData: route numbers joined with ", ", and target and
     * attribute ids joined with "," with the trailing comma removed.
     */
    private String selected_routes = "", selectedtragets = "", selectedAttributes = "";
    TextView Routes_tview;
    private String strSelectedServiceName = "";
    private String strServiceSysName = "";
    private String strPrimaryServiceSysName = "";
    private String strServiceDuration = "";
    /**
     * Reset to 0.0 each time the service picker opens.
     */
    Double dPrice = 0.0;

    /**
     * Duplicate-check keys of the services that have been added: ServiceSysName for standard
     * services and SoldServiceStandardId for non-standard ones, whose sysname is empty. Keys are
     * appended in the same order as finalServiceArrayList, which lets the delete handler remove a
     * key by row position. The list is static and is cleared in initComponents.
     */
    static ArrayList<String> stringIdArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is installed before the layout and data loading, so any crash during setup
        // is also routed to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_activity_generate_wo_actviy);
        mcontext = this;

        dpsFunctionFlow = new DpsFunctionFlow(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Generate WorkOrder");

        // initComponents dereferences appointmentInfoDto right away, so this screen has to be
        // started with a LeadDetailDto extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            appointmentInfoDto = (AppointmentInfoDtoSales) bundle.getSerializable("LeadDetailDto");
        }
        // Views are looked up first because the route callback writes into Routes_tview, and
        // setupInitialServices uses spinnerInitialServices and btnsaveandgenerate_wo.
        initComponents();
        // The route request is asynchronous and this method first replaces MixedList_Global with
        // an empty list, so the route dialog has nothing to show until the response arrives.
        GetSuggestedRouteAndOtherRoute1();
        setupInitialServices();
    }

    private void initComponents() {
        // Chour and Cminute come from this calendar, taken when the screen is created.
        calendar = Calendar.getInstance();
        Chour = calendar.get(Calendar.HOUR_OF_DAY);
        Cminute = calendar.get(Calendar.MINUTE);

        // Both static collections are reset here so services picked in an earlier instance of this
        // screen do not carry into the new one.
        finalServiceArrayList = new ArrayList<>();
        stringIdArrayList.clear();
        radioPrimaryService = new ArrayList<>();
        ServiceTarget_tview = (TextView) findViewById(R.id.ServiceTarget_tview);
        ServiceTarget_tview.setOnClickListener(this);
        ServiceAttributes_tview = (TextView) findViewById(R.id.ServiceAttributes_tview);
        ServiceAttributes_tview.setOnClickListener(this);
        tbl_services_generateWO = findViewById(R.id.tbl_services_generateWO);
        layoutFinalAmount = findViewById(R.id.layoutFinalAmount);
        textViewAccLead = findViewById(R.id.Acc_WO_Name_TV_genWO);
        txtTotalDuration = findViewById(R.id.txtTotalDuration);
        txtTotalPrice = findViewById(R.id.txtTotalPrice);
        txtTotalTax = findViewById(R.id.txtTotalTax);
        txtGrandTotal = findViewById(R.id.txtGrandTotal);

        // The label shows the third-party account number when checkString yields a non-empty value
        // for it, and falls back to the plain account number otherwise.
        String strThirdPartyAccountNo = CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "");
        if (strThirdPartyAccountNo.equals("")) {
            textViewAccLead.setText("Lead #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getAccountNo());
        } else {
            textViewAccLead.setText("Lead #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getThirdPartyAccountNo());
        }

        //edit text
        SpecialInstruction_edtxt = findViewById(R.id.SpecialInstruction_edtxt);
        InternalInstructions_edtxt = findViewById(R.id.InternalInstruction_edtxt);
        directions_edtxt = findViewById(R.id.Directions_edtxt);
        ServiceInstruction_edtxt = findViewById(R.id.ServiceInstruction_edtxt);
        otherInstructions_edtxt = findViewById(R.id.otherInstructions_edtxt);
        accountDescription_edtxt = findViewById(R.id.accountDescription_edtxt);
        //checkbox
        lock_route_chx = findViewById(R.id.lock_route_chx);
        lock_time_chx = findViewById(R.id.lock_time_chx);
        //textview
        Routes_tview = findViewById(R.id.Routes_tview);
        Routes_tview.setOnClickListener(this);

        SpecialInstruction_edtxt = (EditText) findViewById(R.id.SpecialInstruction_edtxt);
        InternalInstructions_edtxt = (EditText) findViewById(R.id.InternalInstruction_edtxt);
        directions_edtxt = (EditText) findViewById(R.id.Directions_edtxt);
        ServiceInstruction_edtxt = (EditText) findViewById(R.id.ServiceInstruction_edtxt);
        otherInstructions_edtxt = (EditText) findViewById(R.id.otherInstructions_edtxt);
        accountDescription_edtxt = (EditText) findViewById(R.id.accountDescription_edtxt);

        // The time and date fields open pickers on click and are read back as text by getData.
        edtinitialFromTime = (EditText) findViewById(R.id.txtGenerateWO_FromTime);
        edtinitialFromTime.setOnClickListener(this);
        edtinitialToTime = (EditText) findViewById(R.id.txtGenerateWO_ToTime);
        edtinitialToTime.setOnClickListener(this);
        edtinitialServiceDateTime = (EditText) findViewById(R.id.txtGenetrateWO_ServiceDate);
        edtinitialServiceDateTime.setOnClickListener(this);
        // Behaves as a spinner but is a TextView; setupInitialServices gives it its text and its
        // click handler.
        spinnerInitialServices = (TextView) findViewById(R.id.spinnerInitialServices);


        // Whether this button is visible depends on setupInitialServices finding at least one sold
        // service.
        btnsaveandgenerate_wo = (Button) findViewById(R.id.btnsaveandgenerate_wo);
        btnsaveandgenerate_wo.setOnClickListener(this);
        btnSkip = (Button) findViewById(R.id.btnSkipInitialSetup);
        btnSkip.setOnClickListener(this);

        ViewAppointment = (Button) findViewById(R.id.ViewAppointment);
        ViewAppointment.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.Routes_tview:
                showRoutes_Alert();
                break;
            case R.id.ServiceTarget_tview:
                showTargetAlert();
                break;
            case R.id.ServiceAttributes_tview:
                showServiceAttributeAlert();
                break;
            case R.id.ViewAppointment:
                GetViewAppointmentAsync();
                break;
            // Opens a 12-hour dialog at the current time but stores the choice in 24-hour "HH:mm"
            // form, so 2:05 PM is saved as "14:05". The from and to times are not compared with
            // each other anywhere.
            case R.id.txtGenerateWO_FromTime:
                final Calendar currentTime = Calendar.getInstance();
                int hour = currentTime.get(Calendar.HOUR_OF_DAY);
                int minute = currentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                // The anonymous listener captures currentTime and formats from it, so only the
                // hour and minute the user picked affect the text.
                mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        currentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        currentTime.set(Calendar.MINUTE, selectedMinute);

                        // SimpleDateFormat with "HH" pads to two digits: 9:05 gives "09:05".
                        String currentDateTimeString = new SimpleDateFormat("HH:mm").format(currentTime.getTime());
                        edtinitialFromTime.setText(currentDateTimeString);
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
                break;

            // Same as the from-time handler, but writes the to-time field. validateRequest only
            // checks that this field is not empty.
            case R.id.txtGenerateWO_ToTime:
                final Calendar currentTime1 = Calendar.getInstance();
                int hour1 = currentTime1.get(Calendar.HOUR_OF_DAY);
                int minute1 = currentTime1.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker1;
                mTimePicker1 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        currentTime1.set(Calendar.HOUR_OF_DAY, selectedHour);
                        currentTime1.set(Calendar.MINUTE, selectedMinute);

                        String currentDateTimeString = new SimpleDateFormat("HH:mm").format(currentTime1.getTime());
                        edtinitialToTime.setText(currentDateTimeString);
                    }
                }, hour1, minute1, false);
                mTimePicker1.setTitle("Select Time");
                mTimePicker1.show();
                break;

            // The fragment is handed the service date field, which validateRequest and
            // GetViewAppointmentAsync later read as plain text.
            case R.id.txtGenetrateWO_ServiceDate:
                DatePickerFragment fragment = new DatePickerFragment();
                fragment.setDatePickerFragment(edtinitialServiceDateTime);
                fragment.show(getFragmentManager(), "Date Picker");
                break;

            // Leaves without saving anything and without calling finishAll.
            case R.id.btnSkipInitialSetup:
                finish();
                break;

            // Runs the gather-and-validate path. The request is posted only if every check passes.
            case R.id.btnsaveandgenerate_wo:
                SaveAndGenerateWorkorder();
                break;
        }
    }

    /**
     * getData has to run first, because validateRequest reads the date, time and route strings
     * that getData fills.
     */
    private void SaveAndGenerateWorkorder() {
        getData();
        validateRequest();
    }

    /**
     * Copies the form fields and checked flags into the selection strings. With routes R1 and R3
     * checked, selected_routes becomes "R1, R3, " and validateRequest trims the tail later. With
     * targets 4 and 7 checked, selectedtragets becomes "4,7".
     */
    private void getData() {
        strServicedate = edtinitialServiceDateTime.getText().toString();
        strService_from_time = edtinitialFromTime.getText().toString();
        strService_to_time = edtinitialToTime.getText().toString();

        // start from empty selections so repeated save attempts don't append twice
        selected_routes = "";
        selectedtragets = "";
        selectedAttributes = "";

        // Uses route numbers, not the route names shown in Routes_tview. The trailing ", " is left
        // for validateRequest to trim.
        for (int i = 0; i < MixedList_Global.size(); i++) {
            if (MixedList_Global.get(i).ischecked()) {
                String rname = MixedList_Global.get(i).getRouteNo();
                selected_routes += rname + ", ";
            }
        }

        // The ids are comma-joined without spaces, unlike the route list.
        for (int i = 0; i < TargetList_Global.size(); i++) {
            if (TargetList_Global.get(i).ischecked()) {
                selectedtragets = selectedtragets + TargetList_Global.get(i).getTargetId() + ",";
            }
        }

        // Trims only a single trailing comma. With nothing checked the string stays empty and is
        // sent that way.
        if (selectedtragets.endsWith(",")) {
            selectedtragets = selectedtragets.substring(0, selectedtragets.length() - 1);
        }
        // Builds the attribute id list the same way as the targets, from AttributeList_Global
        // flags.
        for (int i = 0; i < AttributeList_Global.size(); i++) {
            if (AttributeList_Global.get(i).ischecked()) {
                selectedAttributes = selectedAttributes + AttributeList_Global.get(i).getAttributeId() + ",";
            }
        }

        if (selectedAttributes.endsWith(",")) {
            selectedAttributes = selectedAttributes.substring(0, selectedAttributes.length() - 1);
        }
    }

    private void validateRequest() {
        // Checks run in order and only the first failure is shown: services, date, from time, to
        // time, then routes. An empty service list blocks saving even when every other field is
        // filled in.
        if (finalServiceArrayList.size() <= 0) {
            CommonFunction.showMessage("Please select Service", mcontext);
        } else if (strServicedate.length() == 0) {
            CommonFunction.showMessage("Please select Service Date.", mcontext);
        } else if (strService_from_time.length() == 0) {
            CommonFunction.showMessage("Please select Service from Time.", mcontext);
        } else if (strService_to_time.length() == 0) {
            CommonFunction.showMessage("Please select Service to Time.", mcontext);
        } else {
            // Removes the ", " that getData left after the last route, so "R1, " becomes "R1".
            if (selected_routes.endsWith(", ")) {
                selected_routes = selected_routes.substring(0, selected_routes.length() - 2);
            }
            // No checked route means nothing is posted, even though date and times are set.
            if (selected_routes.length() == 0) {
                CommonFunction.showMessage("Please select Route.", mcontext);
            } else if (myArrayAdapter.getCheckedItems().size() > 1) {
                CommonFunction.showMessage("You can select a single route at a time.", mcontext);
            } else {
                uploadGenerateWO();
            }
        }
    }

    /**
     * Builds the work-order JSON from the form and posts it. FrequencySysName is fixed to OneTime,
     * IsAutoGenerated and IsInitial to false, and IsActive to true. CreatedBy and ModifiedBy both
     * take the stored EmployeeId, and both dates take the current date-time.
     */
    private void uploadGenerateWO() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AccountNumber", appointmentInfoDto.getAccountNo());
            jsonObject.put("ServiceDate", strServicedate);
            jsonObject.put("SpecialInstructions", "" + SpecialInstruction_edtxt.getText().toString());
            jsonObject.put("ServiceInstructions", "" + ServiceInstruction_edtxt.getText().toString());
            // Fixed flags describe a manually created one-time order. Only the fields below come
            // from user input.
            jsonObject.put("IsAutoGenerated", false);
            jsonObject.put("Directions", "" + directions_edtxt.getText().toString());
            jsonObject.put("OtherInstruction", "" + otherInstructions_edtxt.getText().toString());
            jsonObject.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(this, "CompanyKey"));
            jsonObject.put("FrequencySysName", "OneTime");
            jsonObject.put("IsActive", true);
            jsonObject.put("ServiceStartStartTime", strService_from_time);
            jsonObject.put("ServiceStartEndTime", strService_to_time);
            jsonObject.put("IsInitial", false);
            // The amounts are read from the text that setFinalInvoice last displayed, not
            // recomputed here. The tax percent itself comes from the lead DTO.
            jsonObject.put("InvoiceAmount", txtGrandTotal.getText().toString());
            jsonObject.put("LockTime", lock_time_chx.isChecked());
            jsonObject.put("LockTechnician", lock_route_chx.isChecked());
            jsonObject.put("ServicesAttribute", selectedAttributes);
            jsonObject.put("ServicesTarget", selectedtragets);
            jsonObject.put("TaxPercent", appointmentInfoDto.getTax());
            jsonObject.put("TaxAmount", txtTotalTax.getText().toString());
            jsonObject.put("AccountDescription", accountDescription_edtxt.getText().toString());
            // Keeps the id of the last checked route in list order. validateRequest has already
            // ensured exactly one is checked, so that one id is sent.
            String routeMasterId = "";
            for (int i = 0; i < MixedList_Global.size(); i++) {
                if (MixedList_Global.get(i).ischecked()) {
                    routeMasterId = MixedList_Global.get(i).getRouteId();
                }
            }
            jsonObject.put("RouteMasterId", routeMasterId);
            jsonObject.put("InternalInstruction", InternalInstructions_edtxt.getText().toString());
            jsonObject.put("CreatedDate", CommonFunction.getCurrentDateTime());
            jsonObject.put("ModifiedDate", CommonFunction.getCurrentDateTime());
            jsonObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(this, "EmployeeId"));
            jsonObject.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(this, "EmployeeId"));
            jsonObject.put("LeadNumber", appointmentInfoDto.getLeadNumber());

            // One JSON object per selected service, in row order.
            JSONArray jsonArrayFreq = new JSONArray();
            for (int i = 0; i < finalServiceArrayList.size(); i++) {
                JSONObject jsonObjectFreq = new JSONObject();
                jsonObjectFreq.put("ServiceSysName", finalServiceArrayList.get(i).getServiceSysName());
                jsonObjectFreq.put("ServiceName", finalServiceArrayList.get(i).getServiceName());
                // IsPrimary is read from isSold, which the row's primary radio button sets for
                // exactly one row and clears on the others.
                jsonObjectFreq.put("IsPrimary", finalServiceArrayList.get(i).isSold());
                // An empty ServiceSysName marks the entries that setupInitialServices built from
                // non-standard sold services, so those are sent with IsStandard false.
                if (finalServiceArrayList.get(i).getServiceSysName().equals("")) {
                    jsonObjectFreq.put("IsStandard", false);
                } else {
                    jsonObjectFreq.put("IsStandard", true);
                }
                // IsTaxable reflects the row checkbox, whose listener writes it back into the
                // item.
                jsonObjectFreq.put("IsTaxable", finalServiceArrayList.get(i).getTaxable());
                // Quantity is read from InitialServiceMasterId, which the quantity field's watcher
                // overwrites with its text. It starts as "1" and becomes an empty string if the
                // field is cleared.
                jsonObjectFreq.put("Quantity", finalServiceArrayList.get(i).getInitialServiceMasterId());
                // Carries the row's "h:m" duration, set by default or by the duration picker.
                jsonObjectFreq.put("EstimatedTimeReq", finalServiceArrayList.get(i).getInitialEstimatedDuration());
                jsonArrayFreq.put(jsonObjectFreq);
            }

            jsonObject.put("WorkOrderServices", jsonArrayFreq);

            // Base URL comes from preferences. With no connection the request is skipped and no
            // message is shown.
            String url = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl") + "api/WorkOrder/AddOneTimeWorkOrderForMobile";
            if (CommonFunction.haveInternet(mcontext)) {
                // AQuery shows the progress dialog from Utility while the POST is in flight, and
                // the callback runs when it completes.
                AQuery aq = new AQuery(mcontext);
                AjaxCallback cb = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String responseString, AjaxStatus status) {
                        Log.e("--", "SaveGenerateWO Url--->" + url);
                        Log.e("--", "SaveGenerateWO Res--->" + responseString);
                        // Any non-null body counts as success, whatever it contains. The lead is
                        // marked as set up in the local database and a sync flag is stored before
                        // finishAll reports "true".
                        if (responseString != null) {
                            appointmentInfoDto.setIsInitialSetupCreated("true");
                            dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);

                            SharedPreferencesUtility.putStringPreferences(mcontext, "IS_SYNC_INITIAL_SETUP_WO", "true");
                            AlertDialog alertDialog = new SpotsDialog(Tab_GenerateWOActviy.this, "Please wait...");
                            alertDialog.show();
                            finishAll(alertDialog, "true");

                        } else {
                            new AlertDialog.Builder(Tab_GenerateWOActviy.this)
                                    .setMessage("There is some issue during Generate WO process, Please contact your administrator.")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            AlertDialog alertDialog = new SpotsDialog(Tab_GenerateWOActviy.this, "Please wait...");
                                            alertDialog.show();
                                            finishAll(alertDialog, "false");
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                    }
                };
                // Adds the basic auth header from Const to the AQuery request.
                cb.headers(Const.getBasicHeader(mcontext));
                aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url,
                        jsonObject, String.class, cb);
            }

        } catch (JSONException exception) {
            // Only JSONObject.put can throw here. The error is printed and nothing is sent.
            exception.printStackTrace();
        }
    }

    /**
     * Groups the appointments by route number in first-seen order. route_name_list, route_no_list
     * and emp_no_list are parallel, so one index names a route and its employee. For routes A, B,
     * A the lists hold A then B, and index 0 shows both A appointments. The arrows move
     * selection_index and refilter.
     */
    private void showAppointmentAlert(ArrayList<ViewAppointmentDTO> AppointmentList) {
        Log.e("--", "AppointmentList size-->" + AppointmentList.size());
        final Dialog dialog = new Dialog(Tab_GenerateWOActviy.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_activity_initial_setup_dialog);
        listViewAppointment = (ListView) dialog.findViewById(R.id.listViewAppointment);
        // A fresh filtered list each time the dialog opens. The arrow handlers clear and refill
        // this same list.
        filteredlist = new ArrayList<>();
        final TextView TechnicianName_txt = (TextView) dialog.findViewById(R.id.TechnicianName_txt);
        // Callers only pass non-empty lists, so this branch sets up the index lists and the
        // initial filter.
        if (AppointmentList.size() > 0) {
            route_name_list = new ArrayList<>();
            route_no_list = new ArrayList<>();
            emp_no_list = new ArrayList<>();
            // Deduplicates by route number. The name and employee number recorded are those of the
            // first appointment seen on each route.
            for (int i = 0; i < AppointmentList.size(); i++) {
                String routeno = AppointmentList.get(i).getRouteNo();
                String routename = AppointmentList.get(i).getRouteName();
                String empno = AppointmentList.get(i).getEmployeeNo();
                if (!route_no_list.contains(routeno)) {
                    route_name_list.add(routename);
                    route_no_list.add(routeno);
                    emp_no_list.add(empno);
                    Log.e("routename", "----" + routename);
                    Log.e("routeno", "----" + routeno);
                }
            }
            // Starts on the first route: its employee name comes from the local database and the
            // index is set to 0.
            TechnicianName_txt.setText(dpsFunctionFlow.getEmployeeByNumber(emp_no_list.get(0)));
            // Both arrow handlers read and write this index.
            selection_index = 0;
            // Shows only the appointments of the first route at first.
            for (int i = 0; i < AppointmentList.size(); i++) {
                String routeno = AppointmentList.get(i).getRouteNo();
                if (route_no_list.get(0).equals(routeno)) {
                    filteredlist.add(AppointmentList.get(i));
                }
            }
        }
        // Reset to 0 each time the dialog is shown.
        day = 0;
        ImageView leftarrow = (ImageView) dialog.findViewById(R.id.leftarrow_technician);
        ImageView rightarrow = (ImageView) dialog.findViewById(R.id.rightarrow_technician);
        // The arrows are wired only for a non-empty list, since their handlers index into the
        // route lists.
        if (AppointmentList.size() > 0) {
            leftarrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops at index 0. At the first route a left tap re-renders the same route
                    // instead of wrapping round.
                    if (selection_index > 0) {
                        int tempindex = --selection_index;
                        selection_index = tempindex;
                    }
                    // The employee and route at the new index drive both the header name and the
                    // refiltered list.
                    String empno = emp_no_list.get(selection_index);
                    TechnicianName_txt.setText(dpsFunctionFlow.getEmployeeByNumber(empno));
                    filteredlist.clear();
                    for (int i = 0; i < AppointmentList.size(); i++) {
                        String routeno11 = AppointmentList.get(i).getRouteNo();
                        if (route_no_list.get(selection_index).equals(routeno11)) {
                            filteredlist.add(AppointmentList.get(i));
                        }
                    }
                    setview_appointment_adapter(listViewAppointment, mAdapter, filteredlist);
                }
            });
            rightarrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops at the last route. A right tap there re-renders the same route.
                    if (selection_index < emp_no_list.size() - 1) {
                        int tempindex = ++selection_index;
                        selection_index = tempindex;
                    }
                    String empno = emp_no_list.get(selection_index);
                    TechnicianName_txt.setText(dpsFunctionFlow.getEmployeeByNumber(empno));
                    filteredlist.clear();
                    for (int i = 0; i < AppointmentList.size(); i++) {
                        String routeno11 = AppointmentList.get(i).getRouteNo();
                        if (route_no_list.get(selection_index).equals(routeno11)) {
                            filteredlist.add(AppointmentList.get(i));
                        }
                    }
                    setview_appointment_adapter(listViewAppointment, mAdapter, filteredlist);
                }
            });
        }
        // The dialog is shown first and then given its adapter, built over the current filtered
        // list.
        dialog.show();
        // The field mAdapter is passed in, but the helper assigns only its own parameter.
        setview_appointment_adapter(listViewAppointment, mAdapter, filteredlist);

    }

    /**
     * Builds a new adapter on each call, with a delete listener that does nothing, and attaches it
     * to the list. Assigning to the parameter named mAdapter leaves the field of the same name
     * unchanged.
     */
    public void setview_appointment_adapter(ListView mylistviewtimeline, Tab_InitialSetupDialogAdapter mAdapter, List<ViewAppointmentDTO> mydocumantlist) {
        Tab_InitialSetupDialogAdapter.BtnClickListener btnClickListener = new Tab_InitialSetupDialogAdapter.BtnClickListener() {
            public void onDeleteBtnClick(String mDocumentNumber) {

            }
        };

        // A new adapter per call means each arrow tap fully re-renders the list from
        // mydocumantlist.
        mAdapter = new Tab_InitialSetupDialogAdapter(Tab_GenerateWOActviy.this, mydocumantlist, btnClickListener);
        mylistviewtimeline.setAdapter(mAdapter);
        mylistviewtimeline.invalidate();
    }

    /**
     * Opens the service-target checklist. It rebuilds TargetList_Global from the local database,
     * checks the targets linked to the selected standard services, and lets the user toggle more.
     * Toggles write straight into the list flags, so closing with Cancel keeps them.
     */
    private void showTargetAlert() {
        final Dialog dialog = new Dialog(Tab_GenerateWOActviy.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_view_appointment_dialog);
        ListView routelist = (ListView) dialog.findViewById(R.id.list);

        // Parsed with Gson into a new list that replaces the global one each time the dialog
        // opens.
        JSONArray targetArray = dpsFunctionFlow.getTarget();
        Log.e("-", "document----->" + targetArray);
        TargetList_Global = new Gson().fromJson(targetArray.toString(), new TypeToken<List<ServiceTargetDTO>>() {
        }.getType());
        // Collects the target ids linked to each selected standard service, each lookup result
        // followed by ",". Services with an empty sysname, the non-standard ones, are skipped.
        String service_target = "";
        // Two standard services whose lookups return "3" and "5" build "3,5,".
        for (int i = 0; i < finalServiceArrayList.size(); i++) {

            if (!finalServiceArrayList.get(i).getServiceSysName().equals("")) {
                String target_by_sys = dpsFunctionFlow.getServiceTargetBySysname(finalServiceArrayList.get(i).getServiceSysName());
                if (!target_by_sys.equals("")) {
                    service_target += dpsFunctionFlow.getServiceTargetBySysname(finalServiceArrayList.get(i).getServiceSysName()) + ",";
                }
            }
        }
        List<String> targetList = null;

        if (service_target.endsWith(", ")) {
            service_target = service_target.substring(0, service_target.length() - 1);
        }

        // Splits on commas and trims the surrounding whitespace. String.split drops trailing empty
        // strings, so "3,5," becomes ["3","5"]. An empty string still yields one element, so the
        // size check below passes.
        targetList = Arrays.asList(service_target.split("\\s*,\\s*"));
        // Marks each target whose id is among the linked ids. Flags already set on the new list
        // are not cleared here.
        if (targetList.size() > 0) {
            for (int i = 0; i < TargetList_Global.size(); i++) {
                if (targetList.contains(TargetList_Global.get(i).getTargetId())) {
                    TargetList_Global.get(i).setIschecked(true);
                }
            }
        }
        // The adapter's position map is seeded from the flags just set, so linked targets appear
        // checked.
        targetDialogAdapter = new TargetDialogAdapter(mcontext, R.layout.tab_viewappointment_row, android.R.id.text1, TargetList_Global);

        routelist.setAdapter(targetDialogAdapter);
        // Row taps toggle through the shared listener field, which acts on whichever
        // targetDialogAdapter was created last.
        routelist.setOnItemClickListener(myOnItemClickListenerTarget);

        Button button = (Button) dialog.findViewById(R.id.getresult_route);
        // Shows the names of the checked targets, joined with ", ", in the label. The selection
        // itself already lives in the TargetList_Global flags that getData reads.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                List checkedList = targetDialogAdapter.getCheckedItems();
                String checkedLines = "";
                String route_list = "";
                // checkedLines is built alongside route_list; only route_list is shown.
                for (int i = 0; i < checkedList.size(); i++) {
                    checkedLines = checkedLines + checkedList.get(i) + "\n";
                    route_list = route_list + checkedList.get(i) + ", ";
                }

                if (route_list.endsWith(", ")) {
                    route_list = route_list.substring(0, route_list.length() - 2);
                }
                // The label lists target names, while getData sends target ids.
                ServiceTarget_tview.setText(route_list);
                targetDialogAdapter.getCheckedItemPositions().toString();
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog. Toggles already made stay in TargetList_Global.
        Button cancel_button = (Button) dialog.findViewById(R.id.cancel_route);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same flow as the target dialog, but for service attributes and AttributeList_Global.
     * Attributes linked to the selected standard services are pre-checked.
     */
    private void showServiceAttributeAlert() {
        final Dialog dialog = new Dialog(Tab_GenerateWOActviy.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_view_appointment_dialog);
        ListView routelist = (ListView) dialog.findViewById(R.id.list);

        // Replaces AttributeList_Global with a fresh list from the local database each time the
        // dialog opens.
        JSONArray targetArray = dpsFunctionFlow.getAttribute();
        Log.e("-", "document----->" + targetArray);
        AttributeList_Global = new Gson().fromJson(targetArray.toString(), new TypeToken<List<ServiceAttributeDTO>>() {
        }.getType());

        // Collects the attribute ids linked to each selected standard service, each lookup result
        // followed by ",".
        String service_attribute = "";
        for (int i = 0; i < finalServiceArrayList.size(); i++) {
            if (!finalServiceArrayList.get(i).getServiceSysName().equals("")) {
                String attr_id = dpsFunctionFlow.getServiceAttributeBySysname(finalServiceArrayList.get(i).getServiceSysName());
                if (!attr_id.equals("")) {
                    service_attribute += dpsFunctionFlow.getServiceAttributeBySysname(finalServiceArrayList.get(i).getServiceSysName()) + ",";
                }
            }
        }
        List<String> attributeList = null;

        if (service_attribute.endsWith(", ")) {
            service_attribute = service_attribute.substring(0, service_attribute.length() - 1);
        }

        // Splits and trims as in the target dialog: "2,9," becomes ["2","9"].
        attributeList = Arrays.asList(service_attribute.split("\\s*,\\s*"));
        if (attributeList.size() > 0) {
            for (int i = 0; i < AttributeList_Global.size(); i++) {
                if (attributeList.contains(AttributeList_Global.get(i).getAttributeId())) {
                    AttributeList_Global.get(i).setIschecked(true);
                }
            }
        }
        // The adapter's position map is seeded from the pre-checked flags.
        attributeDialogAdapter = new AttributeDialogAdapter(mcontext, R.layout.tab_viewappointment_row, android.R.id.text1, AttributeList_Global);

        routelist.setAdapter(attributeDialogAdapter);
        routelist.setOnItemClickListener(myOnItemClickListenerAttr);

        // Writes the checked attribute names into the label. The flags in AttributeList_Global are
        // what getData sends as ids.
        Button button = (Button) dialog.findViewById(R.id.getresult_route);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                List checkedList = attributeDialogAdapter.getCheckedItems();
                String checkedLines = "";
                String route_list = "";
                for (int i = 0; i < checkedList.size(); i++) {
                    checkedLines = checkedLines + checkedList.get(i) + "\n";
                    route_list = route_list + checkedList.get(i) + ", ";
                }

                if (route_list.endsWith(", ")) {
                    route_list = route_list.substring(0, route_list.length() - 2);
                }
                ServiceAttributes_tview.setText(route_list);
                attributeDialogAdapter.getCheckedItemPositions().toString();
                dialog.dismiss();
            }
        });
        // Cancel keeps any toggles already applied to the flags.
        Button cancel_button = (Button) dialog.findViewById(R.id.cancel_route);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Looks up targetDialogAdapter when a row is clicked, so it always acts on the adapter of the
     * dialog opened last.
     */
    AdapterView.OnItemClickListener myOnItemClickListenerTarget = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            targetDialogAdapter.toggleChecked(position);
        }
    };

    /**
     * Looks up attributeDialogAdapter when a row is clicked, like the target listener.
     */
    AdapterView.OnItemClickListener myOnItemClickListenerAttr = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            attributeDialogAdapter.toggleChecked(position);
        }
    };

    /**
     * Keeps checked state twice: in myChecked by position, and in each TargetList_Global item's
     * ischecked flag. toggleChecked updates both, which keeps them equal. Positions index
     * TargetList_Global, the same list showTargetAlert passes in as objects.
     */
    class TargetDialogAdapter extends ArrayAdapter<ServiceTargetDTO> {
        List<ServiceTargetDTO> objectsnew;

        public TargetDialogAdapter(Context context, int resource, int textViewResourceId, List<ServiceTargetDTO> objects) {
            super(context, resource, textViewResourceId, objects);

            // Seeds every position from 0 to size-1 with a non-null Boolean, so the unboxing in
            // toggleChecked and the getters works for every valid position.
            this.objectsnew = objects;
            for (int i = 0; i < objectsnew.size(); ++i) {
                if (objectsnew.get(i).ischecked())
                    myChecked.put(i, true);
                else
                    myChecked.put(i, false);
            }
        }

        /**
         * Field initializers run after super() and before the constructor body, so this map
         * already exists when the loop above fills it, even though it is declared below.
         */
        private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();

        /**
         * Flips both the position map and the item flag, then redraws so the CheckedTextView
         * matches.
         */
        public void toggleChecked(int position) {
            // Unboxes the stored Boolean, which the constructor put for every position in the
            // list.
            if (myChecked.get(position)) {
                myChecked.put(position, false);
                TargetList_Global.get(position).setIschecked(false);
            } else {
                myChecked.put(position, true);
                TargetList_Global.get(position).setIschecked(true);

            }
            notifyDataSetChanged();
        }

        // Retrieve the numbers of the positions checked
        public List<Integer> getCheckedItemPositions() {
            // Walks keys 0 to size-1, the same positions the constructor seeded, so each get
            // returns a value.
            List<Integer> checkedItemPositions = new ArrayList<Integer>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItemPositions.add(i);
                }
            }

            return checkedItemPositions;
        }

        // Return the list of selected ListView items
        public List<String> getCheckedItems() {
            // Returns display names in list order. getData reads ids from the flags instead.
            List<String> checkedItems = new ArrayList<String>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItems.add(TargetList_Global.get(i).getName());
                }
            }
            return checkedItems;
        }

        /**
         * Reuses recycled rows but sets the text and check state on every call from position data,
         * so a recycled row never keeps the state of another item.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                LayoutInflater inflater = getLayoutInflater();
                row = inflater.inflate(R.layout.tab_viewappointment_row, parent, false);
            }
            CheckedTextView tv = (CheckedTextView) row.findViewById(R.id.text1);
            tv.setText(TargetList_Global.get(position).getName());
            // The null check covers a position missing from the map.
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                tv.setChecked(checked);
            }
            return row;
        }
    }

    /**
     * Same two-place checked state as TargetDialogAdapter, kept over AttributeList_Global.
     */
    class AttributeDialogAdapter extends ArrayAdapter<ServiceAttributeDTO> {

        List<ServiceAttributeDTO> objectsnew;

        public AttributeDialogAdapter(Context context, int resource, int textViewResourceId, List<ServiceAttributeDTO> objects) {
            super(context, resource, textViewResourceId, objects);

            this.objectsnew = objects;
            for (int i = 0; i < objectsnew.size(); ++i) {
                if (objectsnew.get(i).ischecked())
                    myChecked.put(i, true);
                else
                    myChecked.put(i, false);
            }
        }

        /**
         * Initialized before the constructor body runs, as in TargetDialogAdapter.
         */
        private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();

        /**
         * Keeps the position map and the AttributeList_Global flag equal, then redraws.
         */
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

        // Retrieve the numbers of the positions checked
        public List<Integer> getCheckedItemPositions() {
            List<Integer> checkedItemPositions = new ArrayList<Integer>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItemPositions.add(i);
                }
            }

            return checkedItemPositions;
        }

        // Return the list of selected ListView items
        public List<String> getCheckedItems() {
            // Returns the names of checked attributes in list order, for the label only.
            List<String> checkedItems = new ArrayList<String>();
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItems.add(AttributeList_Global.get(i).getName());
                }
            }
            return checkedItems;
        }

        /**
         * Draws each row's text and check state from the position data, so recycled rows show the
         * right item.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                LayoutInflater inflater = getLayoutInflater();
                row = inflater.inflate(R.layout.tab_viewappointment_row, parent, false);
            }
            CheckedTextView tv = (CheckedTextView) row.findViewById(R.id.text1);
            tv.setText(AttributeList_Global.get(position).getName());
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                tv.setChecked(checked);
            }
            return row;
        }
    }

    /**
     * Turns a price string into a number for the totals. null, empty or malformed text counts as
     * 0.0: "12.5" gives 12.5, while "" and "abc" give 0.0 because parseDouble throws
     * NumberFormatException.
     */
    private double parsePrice(String price) {
        if (price == null) {
            return 0.0;
        }
        // An empty string also ends up here, since parseDouble rejects it.
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Opens the route checklist over MixedList_Global. A new adapter is seeded from the current
     * flags each time, so earlier toggles still show. Toggles apply to the flags straight away,
     * and OK only updates the label.
     */
    private void showRoutes_Alert() {
        // Cleared each time the dialog opens.
        First_Selected_Name = "";
        final Dialog dialog = new Dialog(Tab_GenerateWOActviy.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_view_appointment_dialog);
        ListView routelist = (ListView) dialog.findViewById(R.id.list);

        // Reassigning myArrayAdapter here means validateRequest's single-route count reads the map
        // of this adapter, seeded from the same flags.
        myArrayAdapter = new RoutesAdapter(mcontext, R.layout.tab_viewappointment_row, android.R.id.text1, MixedList_Global);

        routelist.setAdapter(myArrayAdapter);
        routelist.setOnItemClickListener(myOnItemClickListener);

        Button button = (Button) dialog.findViewById(R.id.getresult_route);
        // OK writes the checked route names into Routes_tview. getData and uploadGenerateWO read
        // route numbers and ids from the flags instead.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                List checkedList = myArrayAdapter.getCheckedItems();
                String checkedLines = "";
                String route_list = "";
                for (int i = 0; i < checkedList.size(); i++) {
                    checkedLines = checkedLines + checkedList.get(i) + "\n";
                    route_list = route_list + checkedList.get(i) + ", ";
                }

                if (route_list.endsWith(", ")) {
                    route_list = route_list.substring(0, route_list.length() - 2);
                }
                // Shows names such as "North, East", while the request sends route numbers.
                Routes_tview.setText(route_list);
                myArrayAdapter.getCheckedItemPositions().toString();
                dialog.dismiss();
            }
        });
        // Cancel keeps toggles already written to MixedList_Global.
        Button cancel_button = (Button) dialog.findViewById(R.id.cancel_route);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Acts on whichever myArrayAdapter is current when the row is clicked.
     */
    AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            myArrayAdapter.toggleChecked(position);
        }
    };

    /**
     * Position-keyed checked map kept equal to the MixedList_Global ischecked flags. getView
     * always inflates the tab row layout, so the layout id passed to the constructor does not
     * change how rows are drawn.
     */
    class RoutesAdapter extends ArrayAdapter<Routes_DTO_Check> {

        List<Routes_DTO_Check> objectsnew;

        public RoutesAdapter(Context context, int resource, int textViewResourceId, List<Routes_DTO_Check> objects) {
            super(context, resource, textViewResourceId, objects);

            this.objectsnew = objects;
            for (int i = 0; i < objectsnew.size(); ++i) {
                if (objectsnew.get(i).ischecked())
                    myChecked.put(i, true);
                else
                    myChecked.put(i, false);
            }
        }

        /**
         * Filled before the constructor body runs, as in the other two adapters.
         */
        private HashMap<Integer, Boolean> myChecked = new HashMap<Integer, Boolean>();

        /**
         * Updates both the map and the shared route flag. That flag is what getData,
         * uploadGenerateWO and GetViewAppointmentAsync read.
         */
        public void toggleChecked(int position) {
            if (myChecked.get(position)) {
                myChecked.put(position, false);
                MixedList_Global.get(position).setIschecked(false);
            } else {
                myChecked.put(position, true);
                MixedList_Global.get(position).setIschecked(true);
            }
            notifyDataSetChanged();
        }

        // Retrieve the numbers of the positions checked
        public List<Integer> getCheckedItemPositions() {
            List<Integer> checkedItemPositions = new ArrayList<Integer>();

            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItemPositions.add(i);
                }
            }

            return checkedItemPositions;
        }

        // Return the list of selected ListView items
        public List<String> getCheckedItems() {
            List<String> checkedItems = new ArrayList<String>();
            // validateRequest uses the size of this list to refuse more than one checked route.
            for (int i = 0; i < myChecked.size(); i++) {
                if (myChecked.get(i)) {
                    checkedItems.add(MixedList_Global.get(i).getRouteName());
                }
            }
            return checkedItems;
        }

        /**
         * Text and check state come from MixedList_Global and the map on every call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                LayoutInflater inflater = getLayoutInflater();
                row = inflater.inflate(R.layout.tab_viewappointment_row, parent, false);
            }
            CheckedTextView tv = (CheckedTextView) row.findViewById(R.id.text1);
            tv.setText(MixedList_Global.get(position).getRouteName());
            Boolean checked = myChecked.get(position);
            if (checked != null) {
                tv.setChecked(checked);
            }
            return row;
        }
    }

    /**
     * Formats the current date as two-digit day, short month name and four-digit year, separated
     * by slashes. The month name depends on the default locale.
     */
    private String getcurrentdate() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // "MMM" gives the month's short name in the default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Date db days from today, in the same slash format. A negative db goes back, and Calendar.add
     * carries across month and year ends.
     */
    private String getdate(int db) {
        Calendar c = Calendar.getInstance();
        // Calendar.add handles the rollover, so adding 1 on the last day of a month gives the
        // first of the next.
        c.add(Calendar.DATE, db);  // number of days to add
        SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
        String formattedDate = df.format(c.getTime());
        Log.e("DATE : ", formattedDate);
        return formattedDate;
    }

    /**
     * Lists appointments on the checked routes for the chosen service date. Unlike saving, it
     * accepts several routes at once. Routes R1 and R2 checked are sent as routeNumbers "R1, R2".
     */
    public void GetViewAppointmentAsync() {
        String routes = "";
        // Collects route numbers from the checked flags, using the same joining as getData.
        for (int i = 0; i < MixedList_Global.size(); i++) {
            if (MixedList_Global.get(i).ischecked()) {
                String rname = MixedList_Global.get(i).getRouteNo();
                routes += rname + ", ";
            }
        }
        if (routes.endsWith(", ")) {
            routes = routes.substring(0, routes.length() - 2);
        }
        // Reads the date field as typed. The date is checked before routes, so only that message
        // shows when both are missing.
        String serviceDate = edtinitialServiceDateTime.getText().toString();
        if (serviceDate.length() == 0) {
            CommonFunction.showMessage("Please select service date.", mcontext);
        } else if (routes.length() == 0) {
            CommonFunction.showMessage("Please select at least one route.", mcontext);
        } else {
            // The Uri builder round-trip adds no parameters; the query travels in the JSON body.
            String url = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl") + "api/MobileAppToCore/GetViewAppointmentAsync";
            String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
            Uri.Builder builder = Uri.parse(url).buildUpon();
            final String myUrl = builder.build().toString();
            try {
                // The body carries the joined route numbers, the company key from preferences and
                // the service date.
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("routeNumbers", routes);
                jsonParam.put("companyKey", CompanyKey);
                jsonParam.put("serviceDate", serviceDate);

                Log.e("FINAL ", "Route--->" + jsonParam);
                // Without a connection nothing is sent and no message is shown.
                if (CommonFunction.haveInternet(mcontext)) {
                    AQuery aq = new AQuery(mcontext);

                    // The response is expected as a JSON array of appointments.
                    AjaxCallback cb = new AjaxCallback<JSONArray>() {
                        @Override
                        public void callback(String url, JSONArray response,
                                             AjaxStatus status) {
                            Log.e("--", "GetViewAppointmentAsync Route Url--->" + url);
                            Log.e("--", "GetViewAppointmentAsync Route Res--->" + response);
                            // A null response ends silently, with no dialog and no message.
                            if (response != null) {
                                ArrayList<ViewAppointmentDTO> AppointmentList = new Gson().fromJson(response.toString(), new TypeToken<List<ViewAppointmentDTO>>() {
                                }.getType());
                                // An empty array only shows a message. showAppointmentAlert runs
                                // only when there is at least one appointment.
                                if (AppointmentList.size() > 0) {
                                    showAppointmentAlert(AppointmentList);
                                } else {
                                    CommonFunction.showMessage("Appointment not found.", mcontext);
                                }
                            }
                        }
                    };
                    // Basic auth header from Const, the same as the other requests.
                    cb.headers(Const.getBasicHeader(mcontext));
                    aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(myUrl,
                            jsonParam, JSONArray.class, cb);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts leadId and IsInitialSetup as query parameters. The success and error paths do the same
     * thing: dismiss the wait dialog, toast when the setup was created, broadcast the refresh action, open
     * AppointmentActivity and finish. The outcome of this call never changes where the user lands.
     */
    private void finishAll(AlertDialog alertDialog, final String isInitialSetup) {
        // Callers have already shown this dialog, so it stays up until a listener dismisses it.
        alertDialog.show();
        // The URL comes from Const, with leadId and IsInitialSetup added as query parameters. The
        // POST itself has no body.
        String url = Const.updateIsInitialSetupByLeadId(Tab_GenerateWOActviy.this);
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("leadId", appointmentInfoDto.getLeadId())
                .appendQueryParameter("IsInitialSetup", isInitialSetup);
        String myUrl = builder.build().toString();
        // A new queue is created for this one request, and each listener stops it once it has run.
        RequestQueue queue = Volley.newRequestQueue(Tab_GenerateWOActviy.this);
        Log.e("URI", "" + myUrl);
        // The POST goes through Volley with the same basic header as the AQuery calls, supplied by
        // the getHeaders override.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, myUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                // Stopping the queue after the single response keeps its threads from lingering.
                queue.stop();

                if ("true".equals(isInitialSetup)) {
                    Toast.makeText(Tab_GenerateWOActviy.this, "Setup created sucessfully",
                            Toast.LENGTH_LONG).show();
                }
                // The refresh broadcast goes out before AppointmentActivity starts, and only then
                // does this screen finish.
                Intent intent1 = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                sendBroadcast(intent1);

                // The same navigation is repeated in the error listener, so the user always ends
                // up on AppointmentActivity.
                Intent intent = new Intent(mcontext,
                        AppointmentActivity.class);
                mcontext.startActivity(intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                queue.stop();

                if ("true".equals(isInitialSetup)) {
                    Toast.makeText(Tab_GenerateWOActviy.this, "Setup created sucessfully",
                            Toast.LENGTH_LONG).show();
                }
                Intent intent1 = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                sendBroadcast(intent1);

                Intent intent = new Intent(mcontext,
                        AppointmentActivity.class);
                mcontext.startActivity(intent);
                finish();
            }
        }) {
            // Volley reads request headers from this override, so the basic auth header is added
            // here.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(mcontext);
            }
        };
        // Adding to the queue starts the request; the outcome is handled asynchronously in the
        // listeners above.
        queue.add(jsonObjReq);
    }

    /**
     * Parallel lists filled by showAppointmentAlert; the same index refers to one route in each.
     * They stay null until the first appointment list arrives.
     */
    ArrayList<String> route_name_list = null, route_no_list = null, emp_no_list = null;

    /**
     * Posts the lead's service address and account number, then builds MixedList_Global from the
     * response. Suggested routes come first and checked, followed by the other routes unchecked.
     * It also builds myArrayAdapter, so the single-route check in validateRequest works even if
     * the route dialog is never opened.
     */
    public void GetSuggestedRouteAndOtherRoute1() {
        // Replaced before the request goes out, so the route list is empty until the callback
        // fills it.
        MixedList_Global = new ArrayList<>();
        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl") + "api/MobileAppToCore/GetSuggestedRouteAndOtherRoutesAsync";
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri.Builder builder = Uri.parse(url).buildUpon();
        final String myUrl = builder.build().toString();
        try {
            // Ids that are not known are sent as empty strings, and the address fields come from
            // the lead DTO.
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("CustomerAddressId", "");
            jsonParam.put("accountNumber", appointmentInfoDto.getAccountNo());
            jsonParam.put("companyKey", CompanyKey);
            jsonParam.put("Address1", appointmentInfoDto.getServicesAddress1());
            jsonParam.put("Address2", appointmentInfoDto.getServiceAddress2());
            jsonParam.put("Zipcode", appointmentInfoDto.getServiceZipcode());
            jsonParam.put("CountryId", "");
            jsonParam.put("CountrySysName", appointmentInfoDto.getServiceCountry());
            jsonParam.put("StateId", "");
            jsonParam.put("StateSysName", appointmentInfoDto.getServiceState());
            jsonParam.put("CityName", appointmentInfoDto.getServiceCity());
            jsonParam.put("CitySysName", "");

            Log.e("FINAL ", "Route--->" + jsonParam);
            // Without a connection no routes are loaded and the route list stays empty.
            if (CommonFunction.haveInternet(mcontext)) {
                AQuery aq = new AQuery(mcontext);

                AjaxCallback cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject response,
                                         AjaxStatus status) {
                        Log.e("--", "Update Route Url--->" + url);
                        Log.e("--", "Update Route Res--->" + response);

                        // A null response leaves the route list empty. Validation then asks the
                        // user to select a route, and the route dialog has nothing to offer.
                        if (response != null) {
                            try {
                                // getJSONArray throws if either key is missing. The catch below
                                // prints the error and skips the rest of the parse.
                                JSONArray suggestedRoute = response.getJSONArray("SuggestedRoute");
                                JSONArray otherRoute = response.getJSONArray("OtherRoute");
                                ArrayList<Routes_DTO> SuggestedRoutelist = new Gson().fromJson(suggestedRoute.toString(), new TypeToken<List<Routes_DTO>>() {
                                }.getType());
                                ArrayList<Routes_DTO> otherRoutelist = new Gson().fromJson(otherRoute.toString(), new TypeToken<List<Routes_DTO>>() {
                                }.getType());

                                String[] Route = new String[SuggestedRoutelist.size()];
                                for (int i = 0; i < SuggestedRoutelist.size(); i++) {
                                    Route[i] = SuggestedRoutelist.get(i).getRouteName();
                                }
                                String selected_route = "";
                                // Each suggested route is copied into a checked Routes_DTO_Check,
                                // and its name is added to the label text.
                                for (int i = 0; i < SuggestedRoutelist.size(); i++) {
                                    Routes_DTO_Check routes_DTO = new Routes_DTO_Check();
                                    routes_DTO.setBoundStatus(SuggestedRoutelist.get(i).getBoundStatus());
                                    routes_DTO.setFlag(SuggestedRoutelist.get(i).getFlag());
                                    // Suggested routes start checked, so a lead with exactly one
                                    // suggested route can be saved without opening the route
                                    // dialog.
                                    routes_DTO.setIschecked(true);
                                    routes_DTO.setLeadEmployeeNo(SuggestedRoutelist.get(i).getLeadEmployeeNo());
                                    routes_DTO.setRouteId(SuggestedRoutelist.get(i).getRouteId());
                                    routes_DTO.setRouteName(SuggestedRoutelist.get(i).getRouteName());
                                    routes_DTO.setRouteNo(SuggestedRoutelist.get(i).getRouteNo());
                                    // Joins names with ", "; the trailing separator is trimmed
                                    // below.
                                    selected_route += SuggestedRoutelist.get(i).getRouteName() + ", ";
                                    MixedList_Global.add(routes_DTO);
                                }
                                // "North, East, " becomes "North, East" before it is shown in
                                // Routes_tview.
                                if (selected_route.endsWith(", ")) {
                                    selected_route = selected_route.substring(0, selected_route.length() - 2);
                                }
                                Routes_tview.setText(selected_route);

                                // Other routes are added after the suggested ones and start
                                // unchecked. Adapter positions follow this combined order.
                                for (int i = 0; i < otherRoutelist.size(); i++) {
                                    Routes_DTO_Check routes_DTO1 = new Routes_DTO_Check();
                                    routes_DTO1.setBoundStatus(otherRoutelist.get(i).getBoundStatus());
                                    routes_DTO1.setFlag(otherRoutelist.get(i).getFlag());
                                    routes_DTO1.setIschecked(false);
                                    routes_DTO1.setLeadEmployeeNo(otherRoutelist.get(i).getLeadEmployeeNo());
                                    routes_DTO1.setRouteId(otherRoutelist.get(i).getRouteId());
                                    routes_DTO1.setRouteName(otherRoutelist.get(i).getRouteName());
                                    routes_DTO1.setRouteNo(otherRoutelist.get(i).getRouteNo());
                                    MixedList_Global.add(routes_DTO1);
                                }

                                // Built after the list is complete, so its position map matches
                                // every entry and its checked flag.
                                myArrayAdapter = new RoutesAdapter(mcontext, R.layout.viewappointment_row, android.R.id.text1, MixedList_Global);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                cb.headers(Const.getBasicHeader(mcontext));
                aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(myUrl,
                        jsonParam, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Initial Setup Services*/
    private void setupInitialServices() {
        // Loads the lead's one-time sold standard services from the local database. For each, it
        // fills the name, initial duration and taxable flag from the service master by sysname.
        JSONArray SoldServiceArray = dpsFunctionFlow.getAllSalesSoldStandardDetail_OneTime("LeadId", appointmentInfoDto.getLeadId());
        soldServiceStandardList = new Gson().fromJson(SoldServiceArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        // Each entry starts with quantity "1", stored in InitialServiceMasterId, and as
        // non-primary, since isSold is false.
        for (int i = 0; i < soldServiceStandardList.size(); i++) {
            soldServiceStandardList.get(i).setInitialEstimatedDuration(dpsFunctionFlow.getInitialEstimatedDuration(soldServiceStandardList.get(i).getServiceSysName()));
            soldServiceStandardList.get(i).setServiceName(dpsFunctionFlow.getServiceName(soldServiceStandardList.get(i).getServiceSysName()));
            soldServiceStandardList.get(i).setTaxable(Boolean.valueOf(dpsFunctionFlow.getIsTaxable_byServiceSysName(soldServiceStandardList.get(i).getServiceSysName())));
            // InitialServiceMasterId holds the quantity that is later sent as Quantity. The row's
            // quantity field starts at "1" to match.
            soldServiceStandardList.get(i).setInitialServiceMasterId("1");
            soldServiceStandardList.get(i).setSold(false);
        }

        // Non-standard sold services for the same lead are converted below and appended to the
        // same pick list.
        JSONArray jsonArrayNonStandardSold = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDto.getLeadId());
        soldServiceNonStandardList = new Gson().fromJson(jsonArrayNonStandardSold.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());

        // Each non-standard service is copied into a SoldServiceStandardDTO so one adapter and one
        // row builder handle both kinds.
        for (int i = 0; i < soldServiceNonStandardList.size(); i++) {
            SoldServiceStandardDTO obj = new SoldServiceStandardDTO();
            // The empty sysname marks the entry as non-standard. uploadGenerateWO sends it with
            // IsStandard false, the duplicate check keys it by SoldServiceStandardId, and the
            // target and attribute lookups skip it.
            obj.setServiceSysName("");
            obj.setServiceId("");
            obj.setPackageId("");
            obj.setServiceTermsConditions("");
            // Non-standard services get a default duration of "01:00", which setFinalInvoice can
            // split on ":".
            obj.setInitialEstimatedDuration("01:00");
            obj.setInitialServiceMasterId("1");
            obj.setIsTBD("false");
            obj.setSold(false);
            obj.setLeadId(soldServiceNonStandardList.get(i).getLeadId());
            // The non-standard id is stored in the standard-id field, so it acts as this entry's
            // duplicate-check key.
            obj.setSoldServiceStandardId(soldServiceNonStandardList.get(i).getSoldServiceNonStandardId());
            obj.setModifiedInitialPrice(soldServiceNonStandardList.get(i).getModifiedInitialPrice());
            obj.setDiscount(soldServiceNonStandardList.get(i).getDiscount());
            obj.setMaintenancePrice(soldServiceNonStandardList.get(i).getMaintenancePrice());
            obj.setModifiedMaintenancePrice(soldServiceNonStandardList.get(i).getModifiedMaintenancePrice());
            obj.setServiceFrequency(soldServiceNonStandardList.get(i).getServiceFrequency());
            obj.setCreatedDate(soldServiceNonStandardList.get(i).getCreatedDate());
            obj.setInitialPrice(soldServiceNonStandardList.get(i).getInitialPrice());
            obj.setCreatedBy(soldServiceNonStandardList.get(i).getCreatedBy());
            obj.setModifiedDate(soldServiceNonStandardList.get(i).getModifiedDate());
            obj.setModifiedBy(soldServiceNonStandardList.get(i).getModifiedBy());
            obj.setFinalPrice(soldServiceNonStandardList.get(i).getFinalPrice());

            obj.setDescription(soldServiceNonStandardList.get(i).getServiceDescription());
            obj.setInitialServiceSysName("");
            obj.setIsInitialService("");
            obj.setPrice("");
            obj.setDepartmentSysName(soldServiceNonStandardList.get(i).getDepartmentSysname());
            obj.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(soldServiceNonStandardList.get(i).getDepartmentSysname()));
            obj.setServiceName(soldServiceNonStandardList.get(i).getServiceName());
            // Non-standard services start as not taxable; the row checkbox can change that.
            obj.setTaxable(false);
            soldServiceStandardList.add(obj);
        }

        // With no sold services of either kind the save button is hidden.
        if (soldServiceStandardList.size() > 0) {
            btnsaveandgenerate_wo.setVisibility(View.VISIBLE);
        } else {
            btnsaveandgenerate_wo.setVisibility(View.GONE);
        }

        // Placeholder text; the picked services appear as table rows, not in this view.
        spinnerInitialServices.setText("--Select Service--");

        // Tapping the placeholder opens a dialog listing every sold service. Picking one that is
        // not yet added appends it and builds its row.
        spinnerInitialServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the per-pick fields before the dialog opens.
                if (soldServiceStandardList.size() > 0) {
                    strSelectedServiceName = "";
                    strServiceDuration = "";
                    dPrice = 0.0;
                    final Dialog dialog = new Dialog(Tab_GenerateWOActviy.this);
                    dialog.setContentView(R.layout.dialog_generate_wo);
                    dialog.setTitle("Select Services");
                    ListView listView = (ListView) dialog.findViewById(R.id.list);

                    // The adapter lists the full sold-service list, including services already
                    // added; duplicates are caught on click.
                    generate_woAdapter = new Adapter_GenerateWO(Tab_GenerateWOActviy.this, soldServiceStandardList);
                    listView.setAdapter(generate_woAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Tests both keys, because standard services are keyed by sysname and
                            // non-standard ones by their sold id.
                            if (!stringIdArrayList.contains(soldServiceStandardList.get(i).getServiceSysName())
                                    && !stringIdArrayList.contains(soldServiceStandardList.get(i).getSoldServiceStandardId())) {
                                // The empty sysname of a non-standard service selects the id as
                                // its key.
                                if (soldServiceStandardList.get(i).getServiceSysName().equalsIgnoreCase("")) {
                                    stringIdArrayList.add(soldServiceStandardList.get(i).getSoldServiceStandardId());
                                } else {
                                    stringIdArrayList.add(soldServiceStandardList.get(i).getServiceSysName());
                                }
                                // The key and the service are appended together, keeping
                                // stringIdArrayList in the same order as finalServiceArrayList.
                                finalServiceArrayList.add(soldServiceStandardList.get(i));

                                Log.e("list final size", "..." + finalServiceArrayList.size());
                                dialog.dismiss();
                                // Builds the row for the item just appended, at the last index.
                                setServiceView(finalServiceArrayList, finalServiceArrayList.size() - 1);

                            } else {
                                // A duplicate pick closes the list and shows an alert whose OK
                                // button only dismisses it.
                                dialog.dismiss();
                                AlertDialog ad = new AlertDialog.Builder(Tab_GenerateWOActviy.this).create();
                                ad.setTitle("Confirmation");
                                ad.setMessage("Same service already added, please select another service.");
                                ad.setButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                ad.show();
                            }
                        }

                        // Inflates one editable row bound to finalServiceArrayList at index
                        // finalI. Every listener writes back into the item at that index and
                        // usually reruns setFinalInvoice. Because finalI is captured, the rows
                        // have to be rebuilt whenever a deletion shifts the indices.
                        private void setServiceView(List<SoldServiceStandardDTO> finalServiceArrayList, final int finalI) {
                            layoutFinalAmount.setVisibility(View.VISIBLE);

                            final View row;
                            LayoutInflater inflater = LayoutInflater.from(Tab_GenerateWOActviy.this);
                            // Inflated without a parent, then added to the table at the end of
                            // this method.
                            row = inflater.inflate(R.layout.tab_service_generatewo_row, null);

                            TextView txtServicename = (TextView) row.findViewById(R.id.txtServicename_wo);
                            ImageView imageViewDelete = (ImageView) row.findViewById(R.id.imageViewDelete_wo);
                            RadioButton radioButtonPrimary = (RadioButton) row.findViewById(R.id.radioButtonPrimary_wo);
                            CheckBox checkBoxTaxable = (CheckBox) row.findViewById(R.id.checkBoxTaxable_wo);
                            EditText edtQty = (EditText) row.findViewById(R.id.edtQty_wo);
                            final EditText edtPrice = (EditText) row.findViewById(R.id.edtPrice_wo);
                            final EditText edtProdValue = (EditText) row.findViewById(R.id.edtProdValue_wo);
                            final EditText edtDuration = (EditText) row.findViewById(R.id.edtDuration_wo);
                            // Index order matches the rows, which the primary-radio listener
                            // relies on.
                            radioPrimaryService.add(radioButtonPrimary);
                            // Quantity starts at "1" to match the InitialServiceMasterId set in
                            // setupInitialServices.
                            txtServicename.setText(finalServiceArrayList.get(finalI).getServiceName());
                            edtQty.setText("1");
                            // A price that checkString reports as empty becomes "00.00", which
                            // parses to 0.0.
                            String InitialPrice = CommonFunction.checkString(finalServiceArrayList.get(finalI).getInitialPrice(), "00.00");

                            // Both fields are set before their watchers are attached, so this
                            // initial text does not fire them.
                            edtPrice.setText(CommonFunction.round_string(Double.valueOf(InitialPrice), 2));
                            edtProdValue.setText(CommonFunction.round_string(Double.valueOf(InitialPrice), 2));
                            checkBoxTaxable.setChecked(finalServiceArrayList.get(finalI).getTaxable());

                            // Deletes by position from both the service list and the key list,
                            // then clears the table and the radio list and rebuilds every
                            // remaining row.
                            imageViewDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // All rows are cleared first because each row's listeners hold
                                    // a fixed index.
                                    tbl_services_generateWO.removeAllViews();
                                    radioPrimaryService.clear();
                                    // Removing from stringIdArrayList by the same position works
                                    // because keys were appended in the same order as services.
                                    finalServiceArrayList.remove(finalI);
                                    stringIdArrayList.remove(finalI);
                                    // Recomputes the totals from the shortened list. The rebuild
                                    // below runs setFinalInvoice again for each row it adds.
                                    setFinalInvoice();
                                    if (finalServiceArrayList.size() == 0) {
                                        {
                                            layoutFinalAmount.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // rebuild every remaining row so the row indices match the list again
                                        for (int j = 0; j < finalServiceArrayList.size(); j++) {
                                            setServiceView(finalServiceArrayList, j);
                                        }
                                    }
                                }
                            });

                            // Stores the typed value as MaintenancePrice. setFinalInvoice sums
                            // InitialPrice, so this field alone does not change the totals.
                            edtProdValue.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                // An empty field stores "0", so the item never keeps a stale value
                                // after the text is cleared.
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    if (s.length() > 0) {
                                        try {
                                            finalServiceArrayList.get(finalI).setMaintenancePrice(s.toString());

                                        } catch (NumberFormatException e) {
                                            finalServiceArrayList.get(finalI).setMaintenancePrice("0");
                                        }
                                    } else {
                                        finalServiceArrayList.get(finalI).setMaintenancePrice("0");
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Recomputes only for non-empty text.
                                    if (s.length() > 0) {
                                        setFinalInvoice();
                                    }
                                }
                            });

                            // Copies the typed price into both InitialPrice and MaintenancePrice
                            // and mirrors it into the product-value field, which then fires that
                            // field's watcher too.
                            edtPrice.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Typing "45" stores "45" in both prices and sets the product
                                    // field to "45".
                                    if (s.length() > 0) {
                                        try {
                                            finalServiceArrayList.get(finalI).setInitialPrice(s.toString());
                                            finalServiceArrayList.get(finalI).setMaintenancePrice(s.toString());
                                            edtProdValue.setText(s.toString());
                                        } catch (NumberFormatException e) {
                                            finalServiceArrayList.get(finalI).setInitialPrice("0");
                                            finalServiceArrayList.get(finalI).setMaintenancePrice("0");
                                            edtProdValue.setText("0");
                                        }
                                    } else {
                                        // Clearing the price stores "0" and writes "0" into the
                                        // product field. That field's watcher sees non-empty text
                                        // and recomputes, so the totals drop the price even though
                                        // this watcher skips the recompute for empty text.
                                        finalServiceArrayList.get(finalI).setInitialPrice("0");
                                        finalServiceArrayList.get(finalI).setMaintenancePrice("0");
                                        edtProdValue.setText("0");
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Recomputes only when text remains; the empty case is covered
                                    // through the product field, as traced above.
                                    if (s.length() > 0) {
                                        setFinalInvoice();
                                    }
                                }
                            });

                            // Writes the raw text into InitialServiceMasterId, which is sent as
                            // Quantity. Quantity does not enter setFinalInvoice, so the totals
                            // ignore it.
                            edtQty.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                                    // Stored without parsing, so a cleared field is sent as an
                                    // empty quantity.
                                    finalServiceArrayList.get(finalI).setInitialServiceMasterId(s.toString());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            // The row radios are not in a RadioGroup, so exclusivity is enforced
                            // here by hand.
                            radioButtonPrimary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    // The setChecked(false) calls below fire the other rows'
                                    // listeners with false, and those calls do nothing.
                                    if (isChecked) {
                                        // Only this row's item gets isSold true, which is sent as
                                        // IsPrimary. Every other row is unchecked and cleared.
                                        for (int i = 0; i < radioPrimaryService.size(); i++) {
                                            if (i == finalI) {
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

                            // The tax base in setFinalInvoice includes only taxable items, so
                            // toggling this box changes the tax and the grand total at once.
                            checkBoxTaxable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    finalServiceArrayList.get(finalI).setTaxable(isChecked);
                                    setFinalInvoice();
                                }
                            });

                            // A service with an empty duration shows "01:00" and stores it too.
                            if (!finalServiceArrayList.get(finalI).getInitialEstimatedDuration().equals("")) {
                                edtDuration.setText(finalServiceArrayList.get(finalI).getInitialEstimatedDuration());
                            } else {
                                edtDuration.setText("01:00");
                                finalServiceArrayList.get(finalI).setInitialEstimatedDuration("01:00");
                            }

                            // Picks the duration in a 24-hour dialog that opens at the current
                            // time. The value is stored unpadded: 1 hour 5 minutes becomes "1:5".
                            edtDuration.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final Calendar currentTime = Calendar.getInstance();
                                    int hour = currentTime.get(Calendar.HOUR_OF_DAY);
                                    int minute = currentTime.get(Calendar.MINUTE);
                                    TimePickerDialog mTimePicker;
                                    // Writes the duration to both the field and the item, then
                                    // recomputes the total duration.
                                    mTimePicker = new TimePickerDialog(Tab_GenerateWOActviy.this, new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                            // Unpadded "h:m" still splits cleanly on ":" in
                                            // setFinalInvoice.
                                            edtDuration.setText(selectedHour + ":" + selectedMinute);
                                            finalServiceArrayList.get(finalI).setInitialEstimatedDuration(selectedHour + ":" + selectedMinute);
                                            setFinalInvoice();
                                        }
                                    }, hour, minute, true);
                                    mTimePicker.setTitle("Select Time");
                                    mTimePicker.show();
                                }
                            });

                            // Appends the row to the table and refreshes the totals so they
                            // include the new service.
                            tbl_services_generateWO.addView(row);
                            // Also runs once per row during a rebuild after a delete.
                            setFinalInvoice();
                        }
                    });
                    dialog.show();
                } else {
                    // Shown when the lead has no sold services of either kind.
                    Toast.makeText(Tab_GenerateWOActviy.this, "Service not present", Toast.LENGTH_LONG).show();
                }
            }

            // Recomputes the totals from finalServiceArrayList on every edit, add or delete.
            // Prices are summed from InitialPrice only; one that does not parse counts as zero.
            // Durations are summed as hours and minutes and then carried.
            private void setFinalInvoice() {
                // Totals start at zero, so an empty service list shows 0 for duration, price and
                // tax.
                Double totalPrice = 0.0, totalTax = 0.0;
                int final_minute = 0, final_hour = 0;
                // Each item contributes its price and duration. Taxable items also add their price
                // to the tax base.
                for (int i = 0; i < finalServiceArrayList.size(); i++) {
                    totalPrice += parsePrice(finalServiceArrayList.get(i).getInitialPrice());
                    // With 100 taxable and 50 not taxable, totalPrice is 150 and the tax base is
                    // 100.
                    if (finalServiceArrayList.get(i).getTaxable()) {
                        totalTax += parsePrice(finalServiceArrayList.get(i).getInitialPrice());
                    }

                    // The duration has to contain ":" with a number on each side; setup and the
                    // pickers always store it that way.
                    String final_dur = finalServiceArrayList.get(i).getInitialEstimatedDuration();
                    // "1:45" splits into hour 1 and minute 45.
                    String[] separated = final_dur.split(":");
                    final_hour += Integer.valueOf(separated[0]);
                    final_minute += Integer.valueOf(separated[1]);
                }

                // Durations "1:45" and "0:30" add up to 1 hour and 75 minutes. The carry makes
                // that 2 hours and 15 minutes, shown as "2:15". Minutes are not padded, so 2 hours
                // 5 minutes shows as "2:5".
                int hr = final_minute / 60;
                final_hour += hr;
                final_minute = final_minute % 60;

                // The display uses the same unpadded "h:m" form as the stored durations.
                txtTotalDuration.setText(final_hour + ":" + final_minute);
                txtTotalPrice.setText(CommonFunction.round_string(totalPrice, 2));

                // The tax rate stays zero when the lead has no tax value.
                Double actualTax = 0.0;
                String strTax = CommonFunction.checkString(appointmentInfoDto.getTax(), "");
                // A value equal to the string "0.00" also counts as zero. Any other value is
                // parsed as a percent and divided by 100, so "8" becomes 0.08.
                if (!strTax.equals("") && !appointmentInfoDto.getTax().equals("0.00")) {
                    actualTax = Double.parseDouble(appointmentInfoDto.getTax()) / 100.0;
                }

                // A tax base of 100 at a rate of 0.08 gives 8.00, rounded to two places before it
                // is added.
                totalTax = CommonFunction.round(totalTax * actualTax, 2);
                txtTotalTax.setText(CommonFunction.round_string(totalTax, 2));

                // 150 plus 8 shows as 158.00. This displayed text is what uploadGenerateWO sends
                // as InvoiceAmount.
                Double GrandTotal = totalPrice + totalTax;
                txtGrandTotal.setText(CommonFunction.round_string(GrandTotal, 2));
            }
        });

        // Logs the selected list when setup finishes; at this point it is still the empty list
        // from initComponents.
        Log.e("finalServiceArrayList", "" + finalServiceArrayList);
    }
}
