/*
 * Collects the details of one new work order for an account on a tablet form and posts them to the
 * server. onCreate binds the views and the listeners that show or hide sections. It then fills
 * account fields from the AccountDetailDTO extra and loads services, sources and tax codes from
 * local tables. When online it also fetches service addresses, time ranges and the past-due
 * amount. Picking a service address fills the address and contact fields and starts fetches for
 * routes, after-hour slots and tax exemption. On save, validation() gathers every problem into
 * MandatoryList; only when it passes does onClick build a GenerateWorkOrderDTO with one issue
 * entry and hand it to generateWorkOrder.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountDetailDTO;
import com.info.dreampestservices.dto.AddressContactDTO;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.GenerateSubWorkOrderIssueDTO;
import com.info.dreampestservices.dto.GenerateWorkOrderDTO;
import com.info.dreampestservices.dto.RangeOfTimeDTO;
import com.info.dreampestservices.dto.Routes_DTO_Generate_WO;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.ServiceAddressDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner_Old;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for the save and cancel buttons and the item listener for
 * seven spinners. onItemSelected tells spinners apart by identity and reacts only to the service
 * address and service spinners.
 */
public class Tab_WorkOrderDeatilActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Rebuilt from scratch by every validation() call, so it only ever holds the messages from the
     * latest save attempt; onClick turns it into the item list of the Required Information dialog.
     */
    ArrayList<String> MandatoryList;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Filled from intent extras in initialize(). departmentSysName picks which local services are
     * listed and which after-hour configuration applies, branchMasterId is sent to the route
     * query, and the two display names only fill read-only fields.
     */
    String departmentSysName = "", departmentMasterId = "", branchSysName = "", branchMasterId = "", DepartmentName = "", BranchName = "";
    EditText edtJobDescription_WO, edtAccountAlert_WO, edtAccountNumber_WO, edtContact_WO, edtCompanyName_WO, edtPrimaryPhn_WO, edtSecondaryPhn_WO, edtPrimaryEmail_WO, edtBranch_WO, edtDepartment_WO,
            edtServiceAddress1_WO, edtServiceAddress2_WO, edtServiceCity_WO, edtServiceZipcode_WO, edtServiceLatitude_WO, edtServiceLongitude_WO, edtServiceMapcode_WO, edtServiceGatecode_WO,
            edtServiceSchoolDistrict_WO, edtServiceCounty_WO, edtCustomerPO_WO, edtServiceContact_WO, edtCellNumber_WO;
    Spinner spinnerService_WO, spinnerServiceAddress_WO, spinnerServiceState_WO, spinnerServiceCountry_WO, spinnerPrimaryRoute_WO, spinnerJobType_WO;
    MultiSelectionSpinner_Old spinnerSource_WO;
    CheckBox checkBoxSplitPrice_WO, checkBoxClientApproval_WO, checkBoxIsTaxExempt_WO;
    Button btnsave_WO, btnCancel_WO, btnAdd_SubWorkOrder;
    /**
     * Array copy of MandatoryList, because AlertDialog.Builder.setItems takes an array and not a
     * list.
     */
    CharSequence[] charSequenceItems;
    /**
     * Parallel to serviceNameList: index 0 is an empty DTO matching the "Select Service" label, so
     * a spinner position can index this list directly.
     */
    private ArrayList<SalesServicesDTO> serviceDtoArrayList;
    private ArrayList<String> serviceNameList;
    /**
     * Parallel route lists whose index 0 is a "Select" label paired with an empty DTO; spinner
     * position i reads allRouteDtoArrayList at i when the order is built.
     */
    private ArrayList<String> allRouteNameList;
    private ArrayList<Routes_DTO_Generate_WO> allRouteDtoArrayList;
    /**
     * Parallel address lists with no placeholder entry, so the address spinner's position is used
     * directly as an index into serviceAddressDtoArrayList.
     */
    private ArrayList<ServiceAddressDTO> serviceAddressDtoArrayList;
    private ArrayList<String> serviceAddressList;
    private String UsernName;
    private String strCompanyID;
    private String strEmployeeNumber;
    private String companyKey;
    AccountDetailDTO accountDetailDTO;
    ArrayList<SourceCatagoryDto> sourceCatagoryDtos = new ArrayList<>();
    /**
     * Parallel to sourceMasterIdList: each active source's display name sits at the same index as
     * its SourceSysName, which onClick relies on to translate selected names.
     */
    private ArrayList<String> sourceNameList;
    private ArrayList<String> sourceMasterIdList;
    /**
     * Holds the last picked time in 24-hour HH:mm:ss form, while the time field itself shows the
     * 12-hour hh:mm a text.
     */
    private String service_time = "";
    EditText edtServiceTime_WO, edtServiceDate_WO, edtSpecialInstruction_WO, edtInternalInstruction_WO, edtOtherInstruction_WO,
            editServiceNote_WO, editDirection_WO, edtServiceInstruction_WO, edtEsimateTime_WO, edtLaborPercentage_WO, edtPartPercentage_WO,
            edtPriceNotToExceed_WO, edtTaxExemption_WO;
    /**
     * Tax code lists built by loadTaxCode; taxSysNameList starts with a blank entry paired with
     * the "--Select--" label, so tax spinner positions index it directly.
     */
    ArrayList<TaxMasterDTO> taxDtoArrayList;
    ArrayList<String> taxNameList;
    ArrayList<String> taxSysNameList;
    /**
     * Reset to 0.0 by getTaxValue when the tax response marks the account as exempt.
     */
    private Double tax_value = 0.0;
    TextView txtPastDue_WO;
    /**
     * Order matters: onClick maps positions 1 and 2 to "Residential" and "Commercial", and
     * onItemSelected looks positions up with indexOf on this list.
     */
    private ArrayList<String> AddressTypeList;
    RadioButton radioFlateRate_WO, radioTimeMaterialRate_WO, radioStanderdHour_WO, radioAfterHour_WO, radioServiceOrder_WO, radioEstimate_WO, radioSpecificTime_WO, radioRangeTime_WO,
            radioSpecificHour_WO, radioHolidayHour_WO;
    RadioGroup radioGroupTime_WO, radioGroupSchedule_WO, radioGroupRate_WO, radioGroupRepairRate_WO, radioGroupAfterHours_WO, LaborTypeRadioGroup;
    LinearLayout rangeTime_lout_WO, specificTime_lout_WO, timeMaterial_lout_WO, laborPrice_lout_WO, afterHour_lout_WO, layoutTaxExemption_WO;
    Spinner spinnerRangeTime_WO, spinnerSpecificHour_WO, spinnerAddressSubType_WO, TaxCodeSPN;
    RelativeLayout SpecificHour_lout_WO;
    private Spinner spinnerContactPOCs;
    /**
     * PreferableTimeList holds "start - end" labels and RangeoftimeList the DTOs at the same
     * indexes, so the range spinner's position picks the DTO whose start interval begins the
     * schedule.
     */
    ArrayList<String> PreferableTimeList;
    ArrayList<RangeOfTimeDTO> RangeoftimeList;
    Toolbar toolbar;
    Context mcontext;
    /**
     * Last tax response from downloadMechanicalTax; kept so that choosing a different service can
     * run getTaxValue again without a new request.
     */
    JSONObject taxJsonObject;
    TextView txtCharactersTypedDirections, txtCharactersTypeServiceNote;
    /**
     * Length of the estimate field read at the start of each onTextChanged pass of its watcher.
     */
    int textlength = 0;
    /**
     * Contacts of the currently selected service address; the contact spinner's positions follow
     * this list.
     */
    ArrayList<AddressContactDTO> pocContactList = null;
    Gson gson;

    /**
     * Order of the three calls matters: initialize reads the extras and binds every view that
     * setData fills. loadTaxCode then creates taxSysNameList, which the address selection handler
     * and onClick read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the default handler for uncaught exceptions on any
        // thread that has none of its own, not only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_activity_work_order_deatil);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title is fixed and does not depend on the account or department passed in.
        String title = "Work Order";
        getSupportActionBar().setTitle(title);

        initialize();
        setData();
        loadTaxCode();
    }

    /**
     * Binds views, reads intent extras and preferences, and registers every listener that shows or
     * hides parts of the form; it must run before setData or any request because they read these
     * fields.
     */
    private void initialize() {
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        // The serialized account arrives as an intent extra; setData, every request URL and the
        // built DTO read its account number and id.
        accountDetailDTO = (AccountDetailDTO) getIntent().getSerializableExtra(ParameterUtill.AccountDetail);

        departmentSysName = bundle.getString(ParameterUtill.DepartmentSysName);
        departmentMasterId = bundle.getString(ParameterUtill.DepartmentMasterId);
        branchSysName = bundle.getString(ParameterUtill.BranchSysName);
        branchMasterId = bundle.getString(ParameterUtill.BranchMasterId);
        DepartmentName = bundle.getString("DepartmentName");
        BranchName = bundle.getString(ParameterUtill.BranchName);

        LaborTypeRadioGroup = (RadioGroup) findViewById(R.id.LaborTypeRadioGroup);

        // UsernName becomes CreatedBy and ModifiedBy of the issue entry, strCompanyID the DTO's
        // CompanyId, and companyKey the issue's CompanyKey.
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
        strCompanyID = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId");
        strEmployeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        TaxCodeSPN = (Spinner) findViewById(R.id.TaxCodeSPN);
        edtCustomerPO_WO = (EditText) findViewById(R.id.edtCustomerPO_WO);
        edtAccountNumber_WO = (EditText) findViewById(R.id.edtAccountNumber_WO);
        edtContact_WO = (EditText) findViewById(R.id.edtContact_WO);

        edtCompanyName_WO = (EditText) findViewById(R.id.edtCompanyName_WO);
        edtPrimaryPhn_WO = (EditText) findViewById(R.id.edtPrimaryPhn_WO);
        edtPrimaryEmail_WO = (EditText) findViewById(R.id.edtPrimaryEmail_WO);
        edtSecondaryPhn_WO = (EditText) findViewById(R.id.edtSecondaryPhn_WO);
        edtCellNumber_WO = (EditText) findViewById(R.id.edtCellNumber_WO);
        // Each phone field gets its own formatter watcher; validation later normalises the text
        // with getValidPhoneNo and requires exactly 10 digits when a field is not blank.
        edtPrimaryPhn_WO.addTextChangedListener(new PhoneNumber_Formater(edtPrimaryPhn_WO));
        edtSecondaryPhn_WO.addTextChangedListener(new PhoneNumber_Formater(edtSecondaryPhn_WO));
        edtCellNumber_WO.addTextChangedListener(new PhoneNumber_Formater(edtCellNumber_WO));
        edtBranch_WO = (EditText) findViewById(R.id.edtBranch_WO);
        edtDepartment_WO = (EditText) findViewById(R.id.edtDepartment_WO);
        edtJobDescription_WO = (EditText) findViewById(R.id.edtJobDescription_WO);
        edtAccountAlert_WO = (EditText) findViewById(R.id.edtAccountAlert_WO);
        spinnerService_WO = (Spinner) findViewById(R.id.spinnerService_WO);
        spinnerSource_WO = (MultiSelectionSpinner_Old) findViewById(R.id.spinnerSource_WO);
        spinnerJobType_WO = (Spinner) findViewById(R.id.spinnerJobType_WO);
        // Preselects the third job type entry; validation rejects position 0, so a user who moves
        // back to the first entry must pick again.
        spinnerJobType_WO.setSelection(2);

        radioGroupRate_WO = (RadioGroup) findViewById(R.id.radioGroupRate_WO);
        radioGroupRepairRate_WO = (RadioGroup) findViewById(R.id.radioGroupRepairRate_WO);
        radioGroupSchedule_WO = (RadioGroup) findViewById(R.id.radioGroupSchedule_WO);
        radioGroupTime_WO = (RadioGroup) findViewById(R.id.radioGroupTime_WO);
        radioFlateRate_WO = (RadioButton) findViewById(R.id.radioFlateRate_WO);
        radioTimeMaterialRate_WO = (RadioButton) findViewById(R.id.radioTimeMaterialRate_WO);
        radioStanderdHour_WO = (RadioButton) findViewById(R.id.radioStanderdHour_WO);
        radioAfterHour_WO = (RadioButton) findViewById(R.id.radioAfterHour_WO);
        radioServiceOrder_WO = (RadioButton) findViewById(R.id.radioServiceOrder_WO);
        radioEstimate_WO = (RadioButton) findViewById(R.id.radioEstimate_WO);

        radioSpecificTime_WO = (RadioButton) findViewById(R.id.radioSpecificTime_WO);
        radioRangeTime_WO = (RadioButton) findViewById(R.id.radioRangeTime_WO);

        checkBoxClientApproval_WO = (CheckBox) findViewById(R.id.checkBoxClientApproval_WO);
        checkBoxIsTaxExempt_WO = (CheckBox) findViewById(R.id.checkBoxIsTaxExempt_WO);

        spinnerServiceAddress_WO = (Spinner) findViewById(R.id.spinnerServiceAddress_WO);
        spinnerServiceCountry_WO = (Spinner) findViewById(R.id.spinnerServiceCountry_WO);
        spinnerServiceState_WO = (Spinner) findViewById(R.id.spinnerServiceState_WO);
        spinnerAddressSubType_WO = (Spinner) findViewById(R.id.spinnerAddressSubType_WO);
        spinnerPrimaryRoute_WO = (Spinner) findViewById(R.id.spinnerPrimaryRoute_WO);

        spinnerContactPOCs = (Spinner) findViewById(R.id.spinnerContactPOCs);
        edtServiceContact_WO = (EditText) findViewById(R.id.edtServiceContact_WO);
        edtServiceAddress1_WO = (EditText) findViewById(R.id.edtServiceAddress1_WO);
        edtServiceAddress2_WO = (EditText) findViewById(R.id.edtServiceAddress2_WO);
        edtServiceCity_WO = (EditText) findViewById(R.id.edtServiceCity_WO);
        edtServiceZipcode_WO = (EditText) findViewById(R.id.edtServiceZipcode_WO);

        edtServiceLatitude_WO = (EditText) findViewById(R.id.edtServiceLatitude_WO);
        edtServiceLongitude_WO = (EditText) findViewById(R.id.edtServiceLongitude_WO);
        edtServiceMapcode_WO = (EditText) findViewById(R.id.edtServiceMapcode_WO);
        edtServiceCounty_WO = (EditText) findViewById(R.id.edtServiceCounty_WO);
        edtServiceSchoolDistrict_WO = (EditText) findViewById(R.id.edtServiceSchoolDistrict_WO);
        edtServiceGatecode_WO = (EditText) findViewById(R.id.edtServiceGatecode_WO);

        editServiceNote_WO = (EditText) findViewById(R.id.editServiceNote_WO);
        editDirection_WO = (EditText) findViewById(R.id.editDirection_WO);

        edtServiceTime_WO = (EditText) findViewById(R.id.edtServiceTime_WO);
        edtServiceDate_WO = (EditText) findViewById(R.id.edtServiceDate_WO);

        spinnerRangeTime_WO = (Spinner) findViewById(R.id.spinnerRangeTime_WO);
        edtServiceInstruction_WO = (EditText) findViewById(R.id.edtServiceInstruction_WO);
        edtSpecialInstruction_WO = (EditText) findViewById(R.id.edtSpecialInstruction_WO);
        edtInternalInstruction_WO = (EditText) findViewById(R.id.edtInternalInstruction_WO);
        edtOtherInstruction_WO = (EditText) findViewById(R.id.edtOtherInstruction_WO);

        txtPastDue_WO = (TextView) findViewById(R.id.txtPastDue_WO);
        txtCharactersTypedDirections = (TextView) findViewById(R.id.txtCharactersTypedDirections);
        txtCharactersTypeServiceNote = (TextView) findViewById(R.id.txtCharactersTypeServiceNote);
        btnsave_WO = (Button) findViewById(R.id.btnsave_WO);
        btnsave_WO.setOnClickListener(this);
        btnCancel_WO = (Button) findViewById(R.id.btnCancel_WO);
        btnCancel_WO.setOnClickListener(this);

        spinnerService_WO.setOnItemSelectedListener(this);
        spinnerJobType_WO.setOnItemSelectedListener(this);
        spinnerServiceAddress_WO.setOnItemSelectedListener(this);
        spinnerServiceCountry_WO.setOnItemSelectedListener(this);
        spinnerServiceState_WO.setOnItemSelectedListener(this);
        spinnerAddressSubType_WO.setOnItemSelectedListener(this);
        spinnerPrimaryRoute_WO.setOnItemSelectedListener(this);

        rangeTime_lout_WO = (LinearLayout) findViewById(R.id.rangeTime_lout_WO);
        specificTime_lout_WO = (LinearLayout) findViewById(R.id.specificTime_lout_WO);
        timeMaterial_lout_WO = (LinearLayout) findViewById(R.id.timeMaterial_lout_WO);
        laborPrice_lout_WO = (LinearLayout) findViewById(R.id.laborPrice_lout_WO);
        afterHour_lout_WO = (LinearLayout) findViewById(R.id.afterHour_lout_WO);

        edtEsimateTime_WO = (EditText) findViewById(R.id.edtEsimateTime_WO);
        edtPriceNotToExceed_WO = (EditText) findViewById(R.id.edtPriceNotToExceed_WO);
        edtLaborPercentage_WO = (EditText) findViewById(R.id.edtLaborPercentage_WO);
        edtPartPercentage_WO = (EditText) findViewById(R.id.edtPartPercentage_WO);
        // Price-not-to-exceed input is limited by InputFilterClass.InputFilterDecimal built with 6
        // and 2.
        edtPriceNotToExceed_WO.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

        checkBoxSplitPrice_WO = (CheckBox) findViewById(R.id.checkBoxSplitPrice_WO);

        radioGroupAfterHours_WO = (RadioGroup) findViewById(R.id.radioGroupAfterHours_WO);
        radioHolidayHour_WO = (RadioButton) findViewById(R.id.radioHolidayHour_WO);
        radioSpecificHour_WO = (RadioButton) findViewById(R.id.radioSpecificHour_WO);
        SpecificHour_lout_WO = (RelativeLayout) findViewById(R.id.SpecificHour_lout_WO);
        spinnerSpecificHour_WO = (Spinner) findViewById(R.id.spinnerSpecificHour_WO);

        layoutTaxExemption_WO = (LinearLayout) findViewById(R.id.layoutTaxExemption_WO);
        edtTaxExemption_WO = (EditText) findViewById(R.id.edtTaxExemption_WO);

        // Specific time starts checked, and the range layout is hidden by making it invisible and
        // forcing its height to 0, so it takes no space while keeping its views.
        radioSpecificTime_WO.setChecked(true);
        rangeTime_lout_WO.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams lparams = rangeTime_lout_WO.getLayoutParams();
        lparams.height = 0;
        rangeTime_lout_WO.setLayoutParams(lparams);

        // Switching between specific time and time range flips which layout shows. The range
        // layout's height returns to WRAP_CONTENT when shown and goes back to 0 when hidden, while
        // the specific-time layout uses GONE.
        radioGroupTime_WO.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioSpecificTime_WO:
                        rangeTime_lout_WO.setVisibility(View.INVISIBLE);
                        ViewGroup.LayoutParams lparams = rangeTime_lout_WO.getLayoutParams();
                        lparams.height = 0;
                        rangeTime_lout_WO.setLayoutParams(lparams);
                        specificTime_lout_WO.setVisibility(View.VISIBLE);

                        break;
                    default:
                        rangeTime_lout_WO.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams lparam = rangeTime_lout_WO.getLayoutParams();
                        lparam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        rangeTime_lout_WO.setLayoutParams(lparam);
                        specificTime_lout_WO.setVisibility(View.GONE);

                        break;
                }
            }
        });

        // Any rate other than flat rate shows the time-and-material section and resets it to
        // defaults: standard hours, split off, estimate "02:00" and price "0.00". So switching
        // away and back discards what was typed there.
        radioGroupRate_WO.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioFlateRate_WO:
                        timeMaterial_lout_WO.setVisibility(View.GONE);
                        break;
                    default:
                        timeMaterial_lout_WO.setVisibility(View.VISIBLE);
                        radioStanderdHour_WO.setChecked(true);
                        checkBoxSplitPrice_WO.setChecked(false);
                        edtEsimateTime_WO.setText("02:00");
                        edtPriceNotToExceed_WO.setText("0.00");
                        break;
                }
            }
        });

        // Turning the split on fills a 50/50 split and shows the percentage fields; turning it off
        // writes "0" into both and hides them. validation() requires the two to total 100 only
        // while the box is checked.
        checkBoxSplitPrice_WO.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtLaborPercentage_WO.setText("50");
                    edtPartPercentage_WO.setText("50");
                    laborPrice_lout_WO.setVisibility(View.VISIBLE);
                } else {
                    edtLaborPercentage_WO.setText("0");
                    edtPartPercentage_WO.setText("0");
                    laborPrice_lout_WO.setVisibility(View.GONE);
                }
            }
        });
        //Handle After Hours RadioButton Click
        radioStanderdHour_WO.setChecked(true);
        // Standard hours hide the after-hours section; any other choice shows it and resets the
        // after-hours choice to holiday hours.
        radioGroupRepairRate_WO.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioStanderdHour_WO:
                        afterHour_lout_WO.setVisibility(View.GONE);
                        break;
                    default:
                        afterHour_lout_WO.setVisibility(View.VISIBLE);
                        radioHolidayHour_WO.setChecked(true);
                        break;
                }
            }
        });
        // RadioGroup keeps a single change listener, so this registration is the one in effect for
        // the repair rate group; its behaviour matches the one just above.
        radioStanderdHour_WO.setChecked(true);
        radioGroupRepairRate_WO.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioStanderdHour_WO:
                        afterHour_lout_WO.setVisibility(View.GONE);
                        break;
                    default:
                        afterHour_lout_WO.setVisibility(View.VISIBLE);
                        radioHolidayHour_WO.setChecked(true);
                        break;
                }
            }
        });
        //Handle After Hours Holiday Hours  and Specific Hours RadioButton Click
        radioHolidayHour_WO.setChecked(true);
        // Holiday hours hide the specific-hour slot spinner; the specific-hour choice shows it,
        // filled by GetHourConfiguration.
        radioGroupAfterHours_WO.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioHolidayHour_WO:
                        SpecificHour_lout_WO.setVisibility(View.GONE);
                        break;
                    default:
                        SpecificHour_lout_WO.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Shapes the estimate into an hours:minutes form while typing. Each setText inside
        // onTextChanged runs this watcher again before the outer pass continues, so one keystroke
        // can pass through several nested rounds.
        edtEsimateTime_WO.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("--", "onTextChanged");
                String cs = edtEsimateTime_WO.getText().toString();
                textlength = edtEsimateTime_WO.getText().length();
                // A colon at the start or end is stripped; for example typing "12:" by hand turns
                // back into "12".
                if (cs.startsWith(":")) {
                    String strHours = edtEsimateTime_WO.getText().toString().replace(":", "");
                    edtEsimateTime_WO.setText(strHours);
                    edtEsimateTime_WO.setSelection(edtEsimateTime_WO.getText().length());
                }
                if (cs.endsWith(":")) {
                    String strHours = edtEsimateTime_WO.getText().toString().replace(":", "");
                    edtEsimateTime_WO.setText(strHours);
                    edtEsimateTime_WO.setSelection(edtEsimateTime_WO.getText().length());
                }
                // Three characters with no colon get one before the last digit: "123" becomes
                // "12:3".
                if (textlength == 3) {
                    if (!cs.contains(":")) {
                        edtEsimateTime_WO.setText(new StringBuilder(cs).insert(cs.length() - 1, ":").toString());
                        edtEsimateTime_WO.setSelection(edtEsimateTime_WO.getText().length());
                    }

                }
                // With four characters and a colon, the digit after index 2 is the first minute
                // digit, and a value above 5 is removed. For example "12:7" becomes "12:", which
                // the nested pass then strips to "12".
                if (textlength == 4) {
                    if (cs.contains(":")) {
                        int example = Integer.valueOf(cs.substring(3)).intValue();
                        if (example > 5) {
                            edtEsimateTime_WO.setText(cs.substring(0, 3));
                            edtEsimateTime_WO.setSelection(edtEsimateTime_WO.getText().length());
                        }
                    }
                }
                // Four digits without a colon, such as "1234" after the colon was deleted, are
                // rebuilt as "12:34".
                String finalString = edtEsimateTime_WO.getText().toString();
                if (finalString.length() == 4) {
                    if (!finalString.contains(":")) {
                        finalString = finalString.substring(0, 2) + ":" + finalString.substring(2);
                        edtEsimateTime_WO.setText(finalString);
                        edtEsimateTime_WO.setSelection(edtEsimateTime_WO.getText().length());
                    }
                }
                Log.e("Hrs:------", "----->" + edtEsimateTime_WO.getText().toString());
                String strHrs = CommonFunction.getformatedhours(edtEsimateTime_WO.getText().toString());
                Log.e("Hrs:------", "----->" + strHrs);
                CommonFunction.getformatedhours(edtEsimateTime_WO.getText().toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Date and time fields start at the current moment, so saving without touching them
        // schedules the order for now.
        edtServiceTime_WO.setText(CommonFunction.getCurrentTimeAMPM());
        edtServiceDate_WO.setText(CommonFunction.getCurrentDate_MMDDYYYY());

        // The picker opens at the current time in 12-hour mode; the third-to-last argument false
        // selects the AM/PM clock.
        edtServiceTime_WO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                final TimePickerDialog mTimePicker = new TimePickerDialog(Tab_WorkOrderDeatilActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker,
                                          int selectedHour, int selectedMinute) {

                        mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                        // Formats the picked time twice from the same Calendar: the 24-hour form
                        // goes into service_time and the 12-hour form into the field.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        String time = sdf.format(mcurrentTime.getTime());

                        service_time = time;

                        SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
                        String timess = sdfs.format(mcurrentTime.getTime());
                        edtServiceTime_WO.setText(timess);

                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        edtServiceDate_WO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to a CommonFunction helper that opens a date picker and writes the
                // result into the date field.
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(Tab_WorkOrderDeatilActivity.this, edtServiceDate_WO);
            }
        });

        // Also fires when getTaxValue checks or clears the box, so a server-reported exemption
        // shows the exemption number layout without user action.
        checkBoxIsTaxExempt_WO.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    layoutTaxExemption_WO.setVisibility(View.VISIBLE);
                } else {
                    layoutTaxExemption_WO.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Copies account fields into the form, builds the fixed address sub-type list, then fills the
     * service, source and state spinners from local data. The remote lookups start here, and only
     * when a connection is present.
     */
    private void setData() {
        edtAccountNumber_WO.setText(accountDetailDTO.getAccountName());
        edtContact_WO.setText(accountDetailDTO.getPrimaryContactName());
        edtCompanyName_WO.setText(accountDetailDTO.getCompanyName());
        edtPrimaryPhn_WO.setText(accountDetailDTO.getPrimaryPhone());
        edtPrimaryEmail_WO.setText(accountDetailDTO.getEmail());
        edtSecondaryPhn_WO.setText(accountDetailDTO.getSecondaryPhone());
        edtCellNumber_WO.setText(accountDetailDTO.getCellNo());
        edtBranch_WO.setText(BranchName);
        edtDepartment_WO.setText(DepartmentName);
        edtAccountAlert_WO.setText(accountDetailDTO.getAccountAlert());

        AddressTypeList = new ArrayList<>();
        AddressTypeList.add("Select Address SubType");
        AddressTypeList.add("Residential");
        AddressTypeList.add("Commercial");
        ArrayAdapter<String> sAddressSubType = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, AddressTypeList);
        spinnerAddressSubType_WO.setAdapter(sAddressSubType);

        // The state adapter comes from StateHelper, and onItemSelected selects states by their
        // index in StateHelper.stateIdList, so both must list states in the same order.
        spinnerServiceState_WO = (Spinner) findViewById(R.id.spinnerServiceState_WO);
        ArrayAdapter<String> stateAdapter = StateHelper.getStateAdapter(mcontext);
        spinnerServiceState_WO.setAdapter(stateAdapter);

        serviceAddressDtoArrayList = new ArrayList<ServiceAddressDTO>();
        serviceAddressList = new ArrayList<>();
        // Offline, none of the three requests start; the address list stays empty and validation
        // then reports "Select Service Address".
        if (CommonFunction.haveInternet(this)) {
            Download_Service_Address(mcontext);
            GetAllRangeofTimeAsync();
            GetPastDue();
        }

        // Services are read from the local table for this department only.
        JSONArray arrService = dpsFunctionFlow.getServicebyDepartmentSysName(departmentSysName);

        serviceDtoArrayList = new ArrayList<SalesServicesDTO>();
        serviceNameList = new ArrayList<String>();
        serviceNameList.add("Select Service");
        serviceDtoArrayList.add(new SalesServicesDTO());
        try {

            for (int i = 0; i < arrService.length(); i++) {

                SalesServicesDTO salesServicesDTO = new SalesServicesDTO();

                JSONObject jsonObject = arrService.getJSONObject(i);

                // Skips only a record whose IsActive text equals "false" ignoring case; any other
                // value, including "0", keeps the service.
                if (!jsonObject.getString("IsActive").equalsIgnoreCase("false")) {

                    salesServicesDTO.setCategorySysName(jsonObject.getString("CategorySysName"));
                    salesServicesDTO.setCompanyId(jsonObject.getString("CompanyId"));
                    salesServicesDTO.setCompanyMasterDc(jsonObject.getString("CompanyMasterDc"));
                    salesServicesDTO.setName(jsonObject.getString("Name"));
                    salesServicesDTO.setServiceMasterId(jsonObject.getString("ServiceMasterId"));
                    salesServicesDTO.setServiceTypeId(jsonObject.getString("ServiceTypeId"));
                    salesServicesDTO.setSubCategorySysName(jsonObject.getString("SubCategorySysName"));
                    salesServicesDTO.setSysName(jsonObject.getString("SysName"));
                    salesServicesDTO.setDepartmentSysName(jsonObject.getString("DepartmentSysName"));
                    salesServicesDTO.setDepartmentId(jsonObject.getString("DepartmentId"));
                    salesServicesDTO.setInitialEstimatedDuration(jsonObject.getString("InitialEstimatedDuration"));
                    // Boolean.valueOf gives true only for the text "true" in any case, so "1" or
                    // "yes" become false.
                    salesServicesDTO.setResidentialTaxable(Boolean.valueOf(jsonObject.getString("IsResidentialTaxable")));
                    salesServicesDTO.setCommercialTaxable(Boolean.valueOf(jsonObject.getString("IsCommercialTaxable")));

                    serviceDtoArrayList.add(salesServicesDTO);
                    serviceNameList.add(salesServicesDTO.getName());
                }

            }

            // The adapter is set only after the whole loop succeeds; a JSONException on any record
            // leaves the service spinner without an adapter.
            ArrayAdapter<String> sService = new ArrayAdapter<String>(Tab_WorkOrderDeatilActivity.this, android.R.layout.simple_spinner_dropdown_item, serviceNameList);
            spinnerService_WO.setAdapter(sService);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sources come from the local "tbl_source" table and are parsed with Gson into
        // SourceCatagoryDto objects.
        JSONArray arrSource = dpsFunctionFlow.getAllTableData("tbl_source");
        Gson gson = new Gson();
        sourceCatagoryDtos = gson.fromJson(arrSource.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());

        sourceNameList = new ArrayList<>();
        sourceMasterIdList = new ArrayList<>();

        for (int i = 0; i < sourceCatagoryDtos.size(); i++) {
            // Only sources whose IsActive text is "true", ignoring case, are offered; their names
            // and sys names go to the parallel lists at the same index.
            if (sourceCatagoryDtos.get(i).getIsActive().equalsIgnoreCase("true")) {
                sourceNameList.add(sourceCatagoryDtos.get(i).getName());
                sourceMasterIdList.add(sourceCatagoryDtos.get(i).getSourceSysName());

            }
        }

        String[] items = new String[sourceNameList.size()];
        items = sourceNameList.toArray(items);
        // With no active sources the multi-selection spinner gets no items at all.
        if (items.length > 0) {
            spinnerSource_WO.setItems(items);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the toolbar's home button closes the screen; the method returns true for every
        // item, marking each as handled.
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    /**
     * Save runs validation, checks the connection, builds the request JSON and hands it to
     * generateWorkOrder; cancel just closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v == btnsave_WO) {
            if (validation()) {
                if (CommonFunction.haveInternet(mcontext)) {
                    try {
                        // One issue entry built from the job description with a fixed "High"
                        // priority; it is later put alone into the SubWorkOrderIssueDcs array.
                        GenerateSubWorkOrderIssueDTO generateSubWorkOrderIssueDTO = new GenerateSubWorkOrderIssueDTO();
                        generateSubWorkOrderIssueDTO.setServiceIssue(edtJobDescription_WO.getText().toString().trim());
                        generateSubWorkOrderIssueDTO.setPriority("High");
                        generateSubWorkOrderIssueDTO.setIsActive(true);
                        generateSubWorkOrderIssueDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        generateSubWorkOrderIssueDTO.setCreatedBy(UsernName);
                        generateSubWorkOrderIssueDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        generateSubWorkOrderIssueDTO.setModifiedBy(UsernName);
                        generateSubWorkOrderIssueDTO.setCompanyKey(companyKey);

                        String json = new Gson().toJson(generateSubWorkOrderIssueDTO, GenerateSubWorkOrderIssueDTO.class);
                        JSONObject jsonObject = new JSONObject(json);

                        GenerateWorkOrderDTO generateWorkOrderDTO = new GenerateWorkOrderDTO();
                        generateWorkOrderDTO.setAccountId(accountDetailDTO.getAccountId());
                        generateWorkOrderDTO.setCustomerPONumber(edtCustomerPO_WO.getText().toString().trim());
                        generateWorkOrderDTO.setAccountNo(accountDetailDTO.getAccountNo());
                        generateWorkOrderDTO.setCompanyId(strCompanyID);
                        // Billing address is set to the same id as the service address, matching
                        // IsSameAsServiceAddress true.
                        generateWorkOrderDTO.setServiceAddressId(serviceAddressDtoArrayList.get(spinnerServiceAddress_WO.getSelectedItemPosition()).getCustomerAddressId());
                        generateWorkOrderDTO.setPrimaryServiceSysName(serviceDtoArrayList.get(spinnerService_WO.getSelectedItemPosition()).getSysName());
                        generateWorkOrderDTO.setIsSameAsServiceAddress(true);
                        generateWorkOrderDTO.setBillingAddressId(serviceAddressDtoArrayList.get(spinnerServiceAddress_WO.getSelectedItemPosition()).getCustomerAddressId());
                        // Position 1 maps to "Residential", 2 to "Commercial", and anything else
                        // to an empty string; validation already blocks position 0.
                        generateWorkOrderDTO.setAddressSubType(spinnerAddressSubType_WO.getSelectedItemPosition() == 1 ? "Residential" : spinnerAddressSubType_WO.getSelectedItemPosition() == 2 ? "Commercial" : "");


                        String strScheduleDate = "";

                        // Specific time joins the date and the displayed 12-hour time. Time range
                        // joins the date and the StartInterval of the chosen range, so for a range
                        // "08:00 - 10:00" only the "08:00" part is sent.
                        if (radioGroupTime_WO.getCheckedRadioButtonId() == R.id.radioSpecificTime_WO) {
                            strScheduleDate = edtServiceDate_WO.getText().toString() + " " + edtServiceTime_WO.getText().toString();

                        } else {
                            strScheduleDate = edtServiceDate_WO.getText().toString() + " " +
                                    RangeoftimeList.get(spinnerRangeTime_WO.getSelectedItemPosition()).getStartInterval();

                        }

                        generateWorkOrderDTO.setScheduleStartDate(strScheduleDate);

                        // End time is the start text plus the chosen service's
                        // InitialEstimatedDuration, computed by CommonFunction.addTime.
                        generateWorkOrderDTO.setScheduleEndDate(CommonFunction.addTime(strScheduleDate, serviceDtoArrayList
                                .get(spinnerService_WO.getSelectedItemPosition()).getInitialEstimatedDuration()));
                        // Selected source names come back as one comma-joined text. Each name is
                        // mapped to its sys name through the parallel lists, and the leading comma
                        // is dropped. For example names A and B with sys names a1 and b1 give
                        // ",a1,b1" and then "a1,b1".
                        String strSource = "";
                        if (!CommonFunction.checkString(spinnerSource_WO.getSelectedItem().toString(), "").equals("")) {
                            String[] saSourceEmail = spinnerSource_WO.getSelectedItem().toString().split("\\s*,\\s*");
                            List<String> tempSource = Arrays.asList(saSourceEmail);
                            for (int i = 0; i < tempSource.size(); i++) {
                                int position = sourceNameList.indexOf(tempSource.get(i));
                                strSource = strSource + "," + sourceMasterIdList.get(position);
                            }
                            strSource = strSource.substring(1);
                        }
                        generateWorkOrderDTO.setSourceId(strSource);

                        // The schedule radio group picks the work order type code: service order
                        // sends "SO", anything else "SE".
                        if (radioGroupSchedule_WO.getCheckedRadioButtonId() == R.id.radioServiceOrder_WO) {
                            generateWorkOrderDTO.setWorkOrderType("SO");
                        } else {
                            generateWorkOrderDTO.setWorkOrderType("SE");
                        }
                        generateWorkOrderDTO.setLoggedInEmployeeId(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
                        generateWorkOrderDTO.setLoggedInuserName(SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));
                        generateWorkOrderDTO.setSpecialInstructions(edtSpecialInstruction_WO.getText().toString().trim());
                        generateWorkOrderDTO.setServiceInstruction(edtServiceInstruction_WO.getText().toString().trim());
                        generateWorkOrderDTO.setDirections(editDirection_WO.getText().toString());
                        generateWorkOrderDTO.setOtherInstruction(edtOtherInstruction_WO.getText().toString().trim());
                        generateWorkOrderDTO.setInternalInstruction(edtInternalInstruction_WO.getText().toString().trim());
                        // Route id and lead employee number come from the chosen route; validation
                        // has already rejected the placeholder at position 0.
                        generateWorkOrderDTO.setRouteMasterId(allRouteDtoArrayList.get(spinnerPrimaryRoute_WO.getSelectedItemPosition()).getRouteId());
                        generateWorkOrderDTO.setEmployeeNo(allRouteDtoArrayList.get(spinnerPrimaryRoute_WO.getSelectedItemPosition()).getLeadEmployeeNo());

                        // The POC is the contact at the contact spinner's position within the
                        // selected address's contact list. An address without contacts gives an
                        // empty POC, and the save stops with a message even though validation
                        // passed.
                        ArrayList<AddressContactDTO> addressContactExtSerDcs = serviceAddressDtoArrayList.get(spinnerServiceAddress_WO.getSelectedItemPosition()).getAddressContactExtSerDcs();
                        String poc = "";
                        if (addressContactExtSerDcs != null) {
                            if (addressContactExtSerDcs.size() > 0 && spinnerContactPOCs.getSelectedItemPosition() >= 0) {
                                poc = addressContactExtSerDcs.get(spinnerContactPOCs.getSelectedItemPosition()).getCrmContactId();
                            }
                        }
                        if (poc.equals("")) {
                            CommonFunction.messageBox("Service POC is Required.", mcontext);
                            return;
                        }
                        // The same contact id is used for both the service and billing POC.
                        generateWorkOrderDTO.setServicePOCId(poc);
                        generateWorkOrderDTO.setBillingPOCId(poc);

                        // Labor type is set only for the two known radio buttons; with neither
                        // checked the DTO keeps whatever default it has.
                        if (LaborTypeRadioGroup.getCheckedRadioButtonId() == R.id.Mechanical_radio_btn) {
                            generateWorkOrderDTO.setLaborType("L");
                        } else if (LaborTypeRadioGroup.getCheckedRadioButtonId() == R.id.Helper_radio_btn) {
                            generateWorkOrderDTO.setLaborType("H");
                        }
                        // Job type is matched by label text; labels other than these two leave the
                        // DTO's job type untouched.
                        if (spinnerJobType_WO.getSelectedItem().toString().equals("New Construction")) {
                            generateWorkOrderDTO.setJobType("NewConstruction");
                        } else if (spinnerJobType_WO.getSelectedItem().toString().equals("Repair/Remodeling Restoration")) {
                            generateWorkOrderDTO.setJobType("Remodeling");
                        }

                        // Flat rate sends "FR" and blanks the estimate time and price cap;
                        // otherwise "TM" sends the typed estimate and price.
                        if (radioGroupRate_WO.getCheckedRadioButtonId() == R.id.radioFlateRate_WO) {
                            generateWorkOrderDTO.setSubWOType("FR");
                            generateWorkOrderDTO.setPlumbingEstimationTime("");
                            generateWorkOrderDTO.setPriceNotToExceed("");
                        } else {
                            generateWorkOrderDTO.setSubWOType("TM");
                            generateWorkOrderDTO.setPlumbingEstimationTime(edtEsimateTime_WO.getText().toString());
                            generateWorkOrderDTO.setPriceNotToExceed(edtPriceNotToExceed_WO.getText().toString());
                        }

                        // Percentages are sent in every case; with the split off the checkbox
                        // listener has left both at "0".
                        generateWorkOrderDTO.setLaborPercent(edtLaborPercentage_WO.getText().toString());
                        generateWorkOrderDTO.setPartPercent(edtPartPercentage_WO.getText().toString());

                        // Standard hours clear the holiday flag. After hours sends either the
                        // holiday flag or the chosen specific slot label. afterhoursNamelist is
                        // created by GetHourConfiguration, which runs when a service address is
                        // selected.
                        if (radioGroupRepairRate_WO.getCheckedRadioButtonId() == R.id.radioStanderdHour_WO) {
                            generateWorkOrderDTO.setIsStandard(true);
                            generateWorkOrderDTO.setIsHolidayHrs(false);

                        } else {
                            generateWorkOrderDTO.setIsStandard(false);

                            if (radioGroupAfterHours_WO.getCheckedRadioButtonId() == R.id.radioHolidayHour_WO) {
                                generateWorkOrderDTO.setIsHolidayHrs(true);
                                generateWorkOrderDTO.setAfterHrsDuration("");
                            } else {
                                generateWorkOrderDTO.setIsHolidayHrs(false);
                                if (afterhoursNamelist.size() > 0) {
                                    generateWorkOrderDTO.setAfterHrsDuration(spinnerSpecificHour_WO.getSelectedItem().toString());
                                } else {
                                    generateWorkOrderDTO.setAfterHrsDuration("");
                                }
                            }
                        }

                        generateWorkOrderDTO.setIsTaxExempt(checkBoxIsTaxExempt_WO.isChecked());
                        generateWorkOrderDTO.setTaxExemptionNo(CommonFunction.checkString(edtTaxExemption_WO.getText().toString(), "").trim());

                        generateWorkOrderDTO.setIsClientApprovalReq(checkBoxClientApproval_WO.isChecked());
                        // Tax sys name follows the tax spinner's position; position 0 maps to the
                        // blank entry added by loadTaxCode.
                        generateWorkOrderDTO.setTaxSysName(taxSysNameList.size() > 0 ?
                                taxSysNameList.get(TaxCodeSPN.getSelectedItemPosition()) : "");

                        // Gson turns the DTO into JSON, which is reparsed as a JSONObject so the
                        // issue array can be added under SubWorkOrderIssueDcs before posting.
                        String strGenerateWorkOrderDTO = new Gson().toJson(generateWorkOrderDTO, GenerateWorkOrderDTO.class);

                        JSONObject jsonObjectGenerateWorkOrderDTO = new JSONObject(strGenerateWorkOrderDTO);

                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(jsonObject);
                        jsonObjectGenerateWorkOrderDTO.put("SubWorkOrderIssueDcs", jsonArray);

                        Log.e("work Order dto", "==" + jsonObjectGenerateWorkOrderDTO);

                        generateWorkOrder(jsonObjectGenerateWorkOrderDTO);

                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonFunction.showMessage(getResources().getString(R.string.error_sth_went_wrong), mcontext);
                    }

                } else {
                    CommonFunction.messageBox("Please connect to Internet", mcontext);

                }

            } else {
                // Validation failed: every collected message is shown at once in one list dialog.
                charSequenceItems = new CharSequence[MandatoryList.size()];
                charSequenceItems = MandatoryList.toArray(charSequenceItems);

                createMessageList(charSequenceItems);
            }

        } else if (v == btnCancel_WO) {
            finish();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Adapter views are compared by reference against the fields to find which spinner
        // changed.
        Spinner spinnerID = (Spinner) adapterView;
        if (spinnerID == spinnerServiceAddress_WO) {
            // Each address choice starts three requests when online: routes, after-hour slots and
            // tax exemption for that address.
            if (CommonFunction.haveInternet(this)) {
                GetSuggestedRouteAndOtherRoute1();
                GetHourConfiguration(mcontext);
                downloadMechanicalTax();
            }
            ServiceAddressDTO serviceAddressDTO = serviceAddressDtoArrayList.get(spinnerServiceAddress_WO.getSelectedItemPosition());
            // Selects the address's tax code in the tax spinner; a code not found in the list
            // falls back to position 0, "--Select--".
            if (taxSysNameList.size() > 0) {
                int p = taxSysNameList.indexOf(serviceAddressDTO.getTaxSysName());
                TaxCodeSPN.setSelection(p < 0 ? 0 : p);
            }

            // Sub type is matched ignoring case here. The indexOf check below only overrides it
            // when the address text matches a list entry exactly.
            String serviceAddressType = CommonFunction.checkString(serviceAddressDTO.getAddressSubType(), "");
            if (serviceAddressType.equalsIgnoreCase("Residential")) {
                spinnerAddressSubType_WO.setSelection(1);
            } else if (serviceAddressType.equalsIgnoreCase("Commercial")) {
                spinnerAddressSubType_WO.setSelection(2);
            } else {
                spinnerAddressSubType_WO.setSelection(0);
            }

            pocContactList = serviceAddressDTO.getAddressContactExtSerDcs();

            // The contact spinner is rebuilt when the address carries a POCId and emptied otherwise. Its positions
            // follow pocContactList, which onClick reads through the same selected address. The
            // last contact whose IsPrimary is exactly "true" is preselected.
            if (!CommonFunction.checkString(serviceAddressDTO.getPOCId(), "").equals("")) {
                ArrayList<String> pocNames = new ArrayList<>();
                int selectingPosition = -1;
                for (int i = 0; i < pocContactList.size(); i++) {
                    pocNames.add(pocContactList.get(i).getContactName());
                    if (pocContactList.get(i).getIsPrimary().equals("true")) {
                        selectingPosition = i;
                    }
                }
                ArrayAdapter<String> sAdaptercontact = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, pocNames);
                spinnerContactPOCs.setAdapter(sAdaptercontact);
                if (selectingPosition > -1) {
                    spinnerContactPOCs.setSelection(selectingPosition);
                }
            } else {
                spinnerContactPOCs.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<String>()));
            }

            //Set Address Details
            edtServiceAddress1_WO.setText(serviceAddressDTO.getAddress1());
            edtServiceCity_WO.setText(serviceAddressDTO.getCityName());
            edtServiceAddress2_WO.setText(serviceAddressDTO.getAddress2());
            edtServiceZipcode_WO.setText(serviceAddressDTO.getZipcode());
            edtServiceLatitude_WO.setText(serviceAddressDTO.getLatitude());
            edtServiceLongitude_WO.setText(serviceAddressDTO.getLongitude());
            edtServiceMapcode_WO.setText(serviceAddressDTO.getMapCode());
            edtServiceGatecode_WO.setText(serviceAddressDTO.getGetCode());
            editServiceNote_WO.setText(serviceAddressDTO.getNotes());
            editDirection_WO.setText(serviceAddressDTO.getDirections());
            edtServiceSchoolDistrict_WO.setText(serviceAddressDTO.getSchoolDistrict());
            edtServiceCounty_WO.setText(serviceAddressDTO.getCounty());
            // indexOf returns -1 when the address's state id is not in StateHelper.stateIdList.
            int stateposi = StateHelper.stateIdList.indexOf(serviceAddressDTO.getStateId());
            spinnerServiceState_WO.setSelection(StateHelper.stateIdList.indexOf(serviceAddressDTO.getStateId()));
            if (AddressTypeList.indexOf(serviceAddressDTO.getAddressSubType()) >= 0) {
                spinnerAddressSubType_WO.setSelection(AddressTypeList.indexOf(serviceAddressDTO.getAddressSubType()));
            }

        } else if (spinnerID == spinnerService_WO) {
            // A new service choice re-applies the last tax response, but only when a real service
            // is picked and the tax request has already answered.
            if (spinnerService_WO.getSelectedItemPosition() > 0) {
                if (taxJsonObject != null) {
                    getTaxValue(taxJsonObject);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Fetches all service addresses of the account and fills the address spinner. Its first
     * selection then drives the route, hour and tax lookups through onItemSelected.
     */
    public void Download_Service_Address(final Context context) {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);

        // Showing progress dialog before making http request
        final AlertDialog pDialog;
        // A SpotsDialog blocks the screen until either the success or the error listener dismisses
        // it.
        pDialog = new SpotsDialog(mcontext, "Please wait...");
        pDialog.show();
        Uri builtUri = Uri.parse(Const.getServiceAddress(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("accountNumber", accountDetailDTO.getAccountNo())
                .build();
        final String downloadUrl = builtUri.toString();
        StringRequest postReq = new StringRequest(downloadUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("------", "Download_Service_Address---->" + response);

                        // Dismiss the progress dialog
                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                        if (!response.equals("null") || !response.equals("")) {

                            try {
                                // Gson replaces serviceAddressDtoArrayList with the parsed list,
                                // and each combined address is appended to serviceAddressList in
                                // the same order, so the two stay index-aligned.
                                JSONArray a = new JSONArray(response);
                                serviceAddressDtoArrayList = (ArrayList<ServiceAddressDTO>) gson.fromJson(a.toString(), new TypeToken<List<ServiceAddressDTO>>() {
                                }.getType());

                                for (int i = 0; i < serviceAddressDtoArrayList.size(); i++) {
                                    serviceAddressList.add(serviceAddressDtoArrayList.get(i).getCombinedAddress());

                                }

                                ArrayAdapter<String> sAddress = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, serviceAddressList);
                                // Setting a non-empty adapter makes the spinner report its first
                                // selection, which runs onItemSelected for the first address.
                                spinnerServiceAddress_WO.setAdapter(sAddress);

                                Log.e("------", "a---->" + a);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }

                }, new Response.ErrorListener() {
            // On a network error only the progress dialog is closed; no message is shown and the
            // address list stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String message = error.getMessage();

                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(Tab_WorkOrderDeatilActivity.this);
            }
        };
        // Volley's DefaultRetryPolicy takes the timeout in milliseconds, so each attempt may wait
        // 300000 ms before the default retry count and backoff apply.
        postReq.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postReq);
    }

    /**
     * Rebuilds the route lists for the selected address. The query carries the address
     * coordinates, its id, the branch and the schedule date as typed, so changing the date later
     * does not refresh the routes by itself.
     */
    public void GetSuggestedRouteAndOtherRoute1() {
        ServiceAddressDTO serviceAddressDTO = serviceAddressDtoArrayList.get(spinnerServiceAddress_WO.getSelectedItemPosition());
        allRouteNameList = new ArrayList<>();
        allRouteDtoArrayList = new ArrayList<>();
        allRouteNameList.add("Select");
        allRouteDtoArrayList.add(new Routes_DTO_Generate_WO());

        String url = Uri.parse(SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl") +
                "api/MobileAppToCore/GetRoutesByCustomerServiceAddressAndDateNew").buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"))
                .appendQueryParameter("accountNumber", accountDetailDTO.getAccountNo())
                .appendQueryParameter("addressLatitude", serviceAddressDTO.getLatitude())
                .appendQueryParameter("addressLongitude", serviceAddressDTO.getLongitude())
                .appendQueryParameter("scheduleDate", edtServiceDate_WO.getText().toString())
                .appendQueryParameter("customerAddressId", serviceAddressDTO.getCustomerAddressId())
                .appendQueryParameter("branchid", branchMasterId)
                .build().toString();

        AQuery aq = new AQuery(mcontext);
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jo, AjaxStatus status) {
                Log.e("--", "SaveGenerateWO Url--->" + url);
                Log.e("--", "SaveGenerateWO Res--->" + jo);
                if (jo != null) {
                    Log.e("Quote  Response", "" + jo);
                    try {
                        // Each element of the response carries its own CustomerServiceDcs array;
                        // all are flattened in order after the placeholder, keeping names and DTOs
                        // at the same index.
                        for (int i = 0; i < jo.length(); i++) {
                            JSONArray jsonArray = jo.getJSONObject(i).getJSONArray("CustomerServiceDcs");

                            ArrayList<Routes_DTO_Generate_WO> tempAllRouteDtoArrayList = (ArrayList<Routes_DTO_Generate_WO>) gson.fromJson(jsonArray.toString(), new TypeToken<List<Routes_DTO_Generate_WO>>() {
                            }.getType());

                            for (int j = 0; j < tempAllRouteDtoArrayList.size(); j++) {
                                allRouteNameList.add(tempAllRouteDtoArrayList.get(j).getRouteName());
                                allRouteDtoArrayList.add(tempAllRouteDtoArrayList.get(j));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The route spinner is replaced only when a response arrived; a null response
                    // leaves the previous routes in place.
                    ArrayAdapter<String> sRoute_pf = new ArrayAdapter<String>(Tab_WorkOrderDeatilActivity.this, android.R.layout.simple_spinner_dropdown_item, allRouteNameList);
                    spinnerPrimaryRoute_WO.setAdapter(sRoute_pf);

                }
            }
        };
        cb.headers(Const.getBasicHeader(this));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
    }

    /**
     * Loads the preferred time ranges into the range spinner as "start - end" labels; this request
     * uses the lower-case companyKey query name.
     */
    public void GetAllRangeofTimeAsync() {
        PreferableTimeList = new ArrayList<String>();
        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl") +
                "api/MobileAppToCore/GetAllRangeofTimeAsync";

        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        final String downloadUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("companyKey", companyKey).build().toString();
        if (CommonFunction.haveInternet(mcontext)) {
            AQuery aq = new AQuery(mcontext);
            AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray jo, AjaxStatus status) {
                    Log.e("--", "GetAllRangeofTimeAsync Url--->" + url);
                    Log.e("--", "GetAllRangeofTimeAsync Res--->" + jo);
                    if (jo != null) {
                        RangeoftimeList = (ArrayList<RangeOfTimeDTO>) gson.fromJson(jo.toString(), new TypeToken<List<RangeOfTimeDTO>>() {
                        }.getType());
                        // The spinner gets an adapter only when at least one range is returned.
                        if (RangeoftimeList.size() > 0) {
                            for (int i = 0; i < RangeoftimeList.size(); i++) {
                                RangeOfTimeDTO rangeOfTimeDTO = RangeoftimeList.get(i);
                                PreferableTimeList.add(rangeOfTimeDTO.getStartInterval() + " - " + rangeOfTimeDTO.getEndInterval());
                            }
                            ArrayAdapter<String> sPrefferedTimeAdapter = new ArrayAdapter<String>(Tab_WorkOrderDeatilActivity.this,
                                    android.R.layout.simple_spinner_item, PreferableTimeList);
                            spinnerRangeTime_WO.setAdapter(sPrefferedTimeAdapter);
                        }

                    }
                }
            };
            cb.headers(Const.getBasicHeader(this));
            aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(downloadUrl, JSONArray.class, cb);
        }
    }

    //get Hour configuration
    List<AfterHourRateDTO> afterhoursratedtolist;
    List<String> afterhoursNamelist;

    /**
     * Fetches after-hour rate settings for the account and selected address and turns them into
     * "from - to" slot labels for the specific-hour spinner.
     */
    public void GetHourConfiguration(final Context context) {
        afterhoursratedtolist = new ArrayList<AfterHourRateDTO>();
        afterhoursNamelist = new ArrayList<String>();

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        // Showing progress dialog before making http request
        final AlertDialog pDialog;
        pDialog = new SpotsDialog(mcontext, "Please wait...");
        pDialog.show();
        // The address is read when the request is built, and the response listener matches entries
        // against this captured address, not the one selected when the answer arrives.
        ServiceAddressDTO serviceAddressDTO = serviceAddressDtoArrayList.get(spinnerServiceAddress_WO.getSelectedItemPosition());
        Uri builtUri = Uri.parse(Const.getHoursConfigurationByAccount(context)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("accountNo", accountDetailDTO.getAccountNo())
                .appendQueryParameter("ServiceAddressId", serviceAddressDTO.getCustomerAddressId()).build();
        final String downloadUrl = builtUri.toString();
        StringRequest postReq = new StringRequest(downloadUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("------", "GetHourConfiguration---->" + response);

                        // Dismiss the progress dialog
                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();


                        if (!response.equals("null") || !response.equals("")) {

                            try {
                                JSONArray a = new JSONArray(response);
                                if (a.length() > 0) {
                                    int i;

                                    // Only entries whose ServiceAddressId equals the selected
                                    // address id and whose department matches this screen
                                    // contribute slots; labels from every matching entry
                                    // accumulate in afterhoursNamelist.
                                    for (i = 0; i < a.length(); i++) {
                                        String ServiceAddressId = a.getJSONObject(i).getString("ServiceAddressId");
                                        String DepartmentSysName = a.getJSONObject(i).getString("DepartmentSysName");

                                        if (CommonFunction.checkString(ServiceAddressId, "").equals(serviceAddressDTO.getCustomerAddressId())) {
                                            if (DepartmentSysName.equals(departmentSysName)) {
                                                JSONArray jsonArray = a.getJSONObject(i).getJSONArray("AfterHourRateConfigDcs");
                                                if (jsonArray.length() > 0) {
                                                    afterhoursratedtolist = gson.fromJson(jsonArray.toString(), new TypeToken<List<AfterHourRateDTO>>() {
                                                    }.getType());
                                                    for (int j = 0; j < afterhoursratedtolist.size(); j++) {
                                                        // Times are converted by CommonFunction.getTimeAMPM
                                                        // before joining, giving labels such as "from - to"
                                                        // in the helper's AM/PM form.
                                                        String fromtime = CommonFunction.getTimeAMPM(afterhoursratedtolist.get(j).getFromTime());
                                                        String timeTo = CommonFunction.getTimeAMPM(afterhoursratedtolist.get(j).getToTime());
                                                        afterhoursNamelist.add(fromtime + " - " + timeTo);
                                                    }

                                                }
                                            }
                                        }
                                    }
                                    // Fallback when no matching entry produced slots: the first
                                    // entry is used if its department matches, whatever its
                                    // address id.
                                    if (afterhoursratedtolist.size() == 0) {
                                        if (a.getJSONObject(0).getString("DepartmentSysName").equals(departmentSysName)) {

                                            JSONArray jsonArray = a.getJSONObject(0).getJSONArray("AfterHourRateConfigDcs");

                                            if (jsonArray.length() > 0) {
                                                afterhoursratedtolist = gson.fromJson(jsonArray.toString(), new TypeToken<List<AfterHourRateDTO>>() {
                                                }.getType());
                                                for (i = 0; i < afterhoursratedtolist.size(); i++) {
                                                    String fromtime = CommonFunction.getTimeAMPM(afterhoursratedtolist.get(i).getFromTime());
                                                    String timeTo = CommonFunction.getTimeAMPM(afterhoursratedtolist.get(i).getToTime());
                                                    afterhoursNamelist.add(fromtime + " - " + timeTo);
                                                }

                                            }
                                        }
                                    }
                                }
                                // The adapter is set even when no slots were found, clearing slots
                                // left over from an earlier address.
                                ArrayAdapter<String> sTimeAdapter = new ArrayAdapter<String>(mcontext,
                                        android.R.layout.simple_spinner_dropdown_item, afterhoursNamelist);
                                spinnerSpecificHour_WO.setAdapter(sTimeAdapter);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String message = error.getMessage();

                // An error only closes the dialog; afterhoursNamelist stays empty, so a
                // specific-hour order sends an empty duration.
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(Tab_WorkOrderDeatilActivity.this);
            }
        };
        queue.add(postReq);

    }

    ////Validation////////////////

    public boolean validation() {
        // Checks every rule instead of stopping at the first failure, so the dialog lists all
        // problems together.
        boolean val = true;
        MandatoryList = new ArrayList<>();
        // Position 0 is the "Select Service" placeholder.
        if (spinnerService_WO.getSelectedItemPosition() == 0) {
            MandatoryList.add("Select Service");
            val = false;
        }
        // Phone numbers are optional; a non-blank one must normalise to exactly 10 digits, so a
        // 7-digit local number fails.
        if (!edtPrimaryPhn_WO.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edtPrimaryPhn_WO.getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Primary Phone Number.");
                val = false;
            }
        }
        if (!edtSecondaryPhn_WO.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edtSecondaryPhn_WO.getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Secondary Phone Number.");
                val = false;
            }
        }
        if (!edtCellNumber_WO.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edtCellNumber_WO.getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Cell Phone Number.");
                val = false;
            }
        }
        if (spinnerJobType_WO.getSelectedItemPosition() == 0) {
            MandatoryList.add("Select Job Type");
            val = false;
        }
        radioGroupRate_WO.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when no rate is checked.
        if (radioGroupRate_WO.getCheckedRadioButtonId() == -1) {
            MandatoryList.add("Please select sub work order rate.");
            val = false;
        }

        if (edtJobDescription_WO.getText().toString().trim().equals("")) {
            MandatoryList.add("Job Description Required");
            val = false;

        }
        // Both percentage fields are parsed whether or not the split is on; an empty or
        // non-numeric value counts as 0. The split checkbox listener keeps them at "50" or "0".
        double labor = parsePercent(edtLaborPercentage_WO);
        double part = parsePercent(edtPartPercentage_WO);
        double total = labor + part;
        if (checkBoxSplitPrice_WO.isChecked()) {
            // With the split on, the total must be exactly 100: 60 and 30 give 90 and fail, 60 and
            // 40 pass.
            if (total > 100 || total < 100) {
                MandatoryList.add("Total labour & part % should be 100");
                val = false;
            }
        }
        // Address fields are only checked when addresses exist; otherwise one "Select Service
        // Address" message stands for them.
        if (serviceAddressDtoArrayList.size() == 0) {
            MandatoryList.add("Select Service Address");
            val = false;
        } else {

            if (spinnerServiceState_WO.getSelectedItemPosition() == 0) {
                MandatoryList.add("Select Sate");
                val = false;
            }
            if (edtServiceCity_WO.getText().toString().trim().equals("")) {
                MandatoryList.add("City Required");
                val = false;
            }
            if (edtServiceZipcode_WO.getText().toString().trim().equals("")) {
                MandatoryList.add("Zipcode Required");
                val = false;
            }

        }
        // The sub type is required even though selecting an address presets it from the address
        // data.
        if (spinnerAddressSubType_WO.getSelectedItemPosition() == 0) {
            MandatoryList.add("Please Select Address Sub Type");
            val = false;
        }
        // Position 0 is the "Select" route placeholder, which is also all the spinner holds before
        // the route request answers.
        if (spinnerPrimaryRoute_WO.getSelectedItemPosition() == 0) {
            MandatoryList.add("Select Primary Route");
            val = false;
        }

        return val;
    }

    ///Message Alert
    private final Dialog createMessageList(CharSequence[] items) {
        // Shows the messages as a plain list; tapping an item or OK just closes the dialog, and
        // the caller ignores the returned Dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");

        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.show();
    }

    //Download tax data
    private void downloadMechanicalTax() {
        // Requests the tax exemption data for the account and selected address; the answer is both
        // stored in taxJsonObject and applied at once.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        final AlertDialog pDialog;
        pDialog = new SpotsDialog(mcontext, "Please wait...");
        pDialog.show();

        Uri builtUri = Uri.parse(Const.getQuoteTax(mcontext)).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"))
                .appendQueryParameter("accountNo", accountDetailDTO.getAccountNo())
                .appendQueryParameter("serviceAddressId",
                        serviceAddressDtoArrayList.get(spinnerServiceAddress_WO.getSelectedItemPosition()).getCustomerAddressId()).build();

        final String downloadUrl = builtUri.toString();

        StringRequest postReq = new StringRequest(downloadUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("tax response ", "tax response " + response);

                        if (!response.equals("null") || !response.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Stored so that onItemSelected can run getTaxValue again when the
                                // service changes.
                                taxJsonObject = new JSONObject(response);

                                getTaxValue(taxJsonObject);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Dismiss the progress dialog
                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Dismiss the progress dialog
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();

            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(Tab_WorkOrderDeatilActivity.this);
            }
        };
        queue.add(postReq);
    }

    // Genereate WO

    public void generateWorkOrder(JSONObject jsonObject) {

        // Posts the built JSON to the create-work-order endpoint with companyKey as a query
        // parameter.
        String generateWoUrl = Const.getUrlCreateWorkOrder(mcontext);
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        String downloadUrl = Uri.parse(generateWoUrl).buildUpon()
                .appendQueryParameter("companyKey", companyKey).build().toString();

        Log.e("URL", "----->" + downloadUrl);

        AQuery aq = new AQuery(mcontext);
        AjaxCallback<String> cb = new AjaxCallback<String>() {
            public void callback(String url, String jo, AjaxStatus status) {
                Log.e("--", "GenerateWO Url--->" + url);
                Log.e("--", "GenerateWO Res--->" + jo);
                if (jo != null) {
                    Log.e("workOrder  Response", "" + jo);

                    try {
                        // The response is read as an array whose element 1 holds the success flag
                        // in Value and element 0 the message in Value.
                        JSONArray jsonArray = new JSONArray(jo);

                        if (jsonArray.length() > 0) {

                            String Result = jsonArray.getJSONObject(1).getString("Value");
                            String message = jsonArray.getJSONObject(0).getString("Value");
                            // Success shows the message, broadcasts TAB_MACHANICAL_CREATE_WO so
                            // listening screens can react, and closes this screen; otherwise the
                            // server's message is shown and the form stays open.
                            if (Result.equalsIgnoreCase("true")) {
                                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                                toast.show();

                                Intent intent = new Intent(ParameterUtill.TAB_MACHANICAL_CREATE_WO);
                                sendBroadcast(intent);
                                finish();
                            } else {
                                CommonFunction.showMessage(message, mcontext);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A null body, for example after a network failure, shows the generic error
                    // text.
                    CommonFunction.showMessage(getResources().getString(R.string.error_sth_went_wrong), mcontext);
                }
            }
        };
        cb.headers(Const.getBasicHeader(this));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(downloadUrl, jsonObject, String.class, cb);
    }

    //--------Get Dues------------------------------/////
    public void GetPastDue() {
        // Also resets the shared route lists to just the placeholder, as
        // GetSuggestedRouteAndOtherRoute1 does, without touching the route spinner's adapter.
        allRouteNameList = new ArrayList<>();
        allRouteDtoArrayList = new ArrayList<>();
        allRouteNameList.add("Select");
        allRouteDtoArrayList.add(new Routes_DTO_Generate_WO());
        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreServiceUrlServiceUrl") +
                "api/MobileAppToCore/GetAccountPastDueByAccountNo";

        final String downloadUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"))
                .appendQueryParameter("accountNo", accountDetailDTO.getAccountNo())
                .build().toString();

        AQuery aq = new AQuery(mcontext);
        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String jo, AjaxStatus status) {
                Log.e("--", "past due Url--->" + url);
                Log.e("--", "past due Res--->" + jo);
                if (jo != null) {
                    Log.e("Quote  Response", "" + jo);
                    // The body is parsed as a number, rounded to two places by
                    // CommonFunction.round_string and shown with a leading "$"; a non-numeric body
                    // throws NumberFormatException inside the callback.
                    txtPastDue_WO.setText("$" + CommonFunction.round_string(Double.valueOf(jo), 2));
                }
            }
        };
        cb.headers(Const.getBasicHeader(this));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(downloadUrl, String.class, cb);
    }

    /**
     * Applies a tax response to the form: an exempt account zeroes tax_value and checks the exempt
     * box, otherwise the box is cleared. Both cases copy TaxExemptionNo, and a JSONException is
     * swallowed, leaving the form as it was.
     */
    private void getTaxValue(JSONObject tempJsonObject) {
        try {
            if (tempJsonObject.getBoolean("IsTaxExempt")) {

                tax_value = 0.0;
                // Checking the box here fires its listener, which shows the exemption number
                // layout.
                checkBoxIsTaxExempt_WO.setChecked(true);
                edtTaxExemption_WO.setText(CommonFunction.checkString(tempJsonObject.getString("TaxExemptionNo"), ""));

            } else {
                checkBoxIsTaxExempt_WO.setChecked(false);
                edtTaxExemption_WO.setText(CommonFunction.checkString(tempJsonObject.getString("TaxExemptionNo"), ""));
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Builds the tax spinner from the local tax master table, with "--Select--" and a blank sys
     * name at index 0 so both lists stay aligned. Any failure is only logged.
     */
    private void loadTaxCode() {
        taxDtoArrayList = new ArrayList<TaxMasterDTO>();

        try {
            JSONArray arrTaxcode = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            taxDtoArrayList = (ArrayList<TaxMasterDTO>) gson.fromJson(arrTaxcode.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());

            taxNameList = new ArrayList<String>();
            taxNameList.add("--Select--");

            taxSysNameList = new ArrayList<String>();
            taxSysNameList.add(new String());

            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter<String> stype_adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item,
                    taxNameList);
            TaxCodeSPN.setAdapter(stype_adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty or non-numeric text counts as 0: "" and "abc" give 0, while " 40 " is trimmed and
     * gives 40.0.
     */
    private double parsePercent(EditText editText) {
        try {
            return Double.valueOf(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Input filter that accepts or rejects an edit by matching the field's current text against a
     * pattern of whole and fractional digit counts.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // The pattern allows up to digitsBeforeZero-1 digits, optionally a dot with up to
            // digitsAfterZero-1 digits, an empty text, or a lone dot. With (3, 2), "12.5" matches
            // but "123" does not.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The text tested is dest, the content before this edit, not the result, so an edit is
            // refused only once the existing text already fails the pattern.
            Matcher matcher = mPattern.matcher(dest);
            // Returning an empty string drops the incoming characters, and null keeps them as
            // typed.
            if (!matcher.matches())
                return "";
            return null;
        }
    }
}
