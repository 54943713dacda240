/*
 * Lets a user edit an existing CRM opportunity and post the changes to the server. onCreate fills
 * the form from the static CRM_AppConstants.opportunityBasicInfoDTO in initialize, then fills each
 * spinner from local tables through DpsFunctionFlow and preselects the stored value by its index
 * in a parallel id list. The contact, the services and the addresses come back later, through
 * onActivityResult, a Volley request for the account's saved addresses and an AQuery request for
 * the contact's address. For the service and billing addresses, a set of fields and flags records
 * where the current text came from. On save, updateOpportunity runs isvalidated, gathers every
 * field into one JSON body and posts it with AQuery, whose reply reaches callback_method by name.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyAssociatecontact;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.adapter.CRM_LeadAddress_Adapter;
import com.info.dreampestservices.CRM.dto.CRM_AddressDTO;
import com.info.dreampestservices.CRM.dto.CRM_OpportunityBasicInfoDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePickerWithoutPreviousDate;
import com.info.dreampestservices.datetime.SimpleDateTimePickerWithoutPreviousDate;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.dto.PrimaryReasonForCallDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.Date_Function;
import com.info.dreampestservices.utills.ParameterUtill;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for most of its views. onClick compares the clicked view by reference
 * with fields assigned in initialize, so a view must be stored there before its branch can run.
 * Many fields come in parallel groups, such as a name list shown by a spinner and an id or DTO
 * list with the same order. A spinner's selected position is used directly as an index into the
 * matching id or DTO list, so the lists of a group must be built together and never reordered
 * separately.
 */
public class CRM_EditOpportunityActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the contact picker; onActivityResult matches it, together with RESULT_OK,
     * and then reads the chosen contact's id and name.
     */
    private static final int ASSOCIATE_CONTACT = 120;
    private static final int ASSOCIATE_COMPANY = 121;
    /**
     * Request code for the service picker; its result replaces ServicesJsonArray and the text of
     * Services_edtxt.
     */
    private static final int SELECT_SERVICE = 122;
    private static final int SELECT_ACCOUNT = 123;
    private static final int PICK_CAPTURE_IMAGE = 125;
    private static final int SCHEDULENOWLEAD = 126;
    /**
     * Active urgency rows and their ids, built by loadUrgency in the same order as the urgency
     * spinner. updateOpportunity reads UrgencyDTOList at the spinner's selected position.
     */
    List<LeadUrgencyDto> UrgencyDTOList;
    List<String> UrgencyIDDTOList;
    TextInputEditText Services_edtxt, Conatct_edtxt, FallowUpDate_edtxt, GrabbedDate_edtxt, ExpectedClosingDate_edtxt, ScheduleDate_edtxt, ScheduleTime_edtxt;
    List<SourceCatagoryDto> sourcesDTOList;
    MultiSelectionSpinner SourceSPN;
    /**
     * Employee lists for the three person spinners. loadSubmittedBy_FieldSalesPerson starts each
     * with an empty EmployeeDto at index 0, next to the "Select ..." prompt, so spinner positions
     * and list indices stay aligned.
     */
    ArrayList<EmployeeDto> SubmittedByDtoArrayList = null;
    ArrayList<EmployeeDto> FieldSalesPersonDtoArrayList = null;
    ArrayList<EmployeeDto> InsideSalesPersonDtoArrayList = null;

    ArrayList<PrimaryReasonForCallDTO> categoryDTOlist;
    ArrayList<LeadMastersDTO.IndustryMasters> industryDtoArrayList;

    TextInputEditText DriveTime_edtxt, EstimateDuration_edtxt, ScheduleTime_serversync_edtxt, edtScheduleDateTime_Server;
    String OpportunityId;
    TextInputEditText edtScheduleDateTime;
    LinearLayout MoreDetailclickablelout, ScheduleDetaillout;
    String strScheduleDateTime;
    Spinner Urgency_spn;
    ArrayList<String> FieldSalesPersonList, InsideSalesPersonIdList,
            categoryIDList, industryNameList, industryidList,
            SubmittedByList, SubmittedByIdList, FieldSalesPersonIdList, InsideSalesPersonList, categoryNameList;
    private ArrayList<String> sourcesNameList, sourcesIDList, AddressTypeList;
    Spinner PrimaryReasonforCall_spn, SubmittedBy_spn, CompanySize_spn, Industry_spn, AddressSubtype_spn, TaxCode_spn, FieldSalesPerson_spn, InsideSalesPerson_spn;
    CRM_OpportunityBasicInfoDTO.OpportunityContactAddressDTO opportunityContactAddressDTO;
    CRM_OpportunityBasicInfoDTO.ServiceAddressDTO serviceAddressDTO;
    CRM_OpportunityBasicInfoDTO.BillingAddressDTO billingAddressDTO;
    CRM_OpportunityBasicInfoDTO opportunitydetaildto;
    CRM_OpportunityBasicInfoDTO.AccountCompanyDTO accountCompanyDTO;
    TextInputEditText TaxExemption_edtxt;
    private LinearLayout SelectService;
    LinearLayout BillingAddresslayout, LeadRootLout;
    CheckBox SameAsServiceAddress_chx, IsTaxExempt_chx, ScheduleNow_chx;
    TextInputEditText ProjectedAmount_edtxt, ProposedAmount_edtxt, ServiceCountry_edtxt, ServiceSchoolDistrict_edtxt, ServiceMapCode_edtxt, ServiceGateCode_edtxt,
            BillingCountry_edtxt, BillingSchoolDistrict_edtxt, BillingMapCode_edtxt, ServiceNote_edtxt, ServiceDirections_edtxt,
            ServiceAddress_edtxt, BillingAddress_edtxt, OpportunityName_edtxt;
    RadioButton CommercialType_radio_btn, ResidentialType_radio_btn;
    RadioGroup OpportunityTypeRadioGroup;
    TextView TaxCodeLable, TaxCodeLable_withstar, SaveBtn;
    private ArrayList<String> serviceNameList;
    List<LeadMastersDTO.ServiceMasters> serviceDTOList;
    /**
     * Chosen services as JSON objects with ServiceId and IsPrimary keys. updateOpportunity splits
     * them into the primary id and a list of additional ids. The array starts empty, so if the
     * service picker is never opened and returns nothing, empty service ids are sent.
     */
    private JSONArray ServicesJsonArray = new JSONArray();
    /**
     * CrmContactId starts from the opportunity in initialize and is replaced when a contact is
     * picked. ContactClose clears it, and it is sent unchanged on save.
     */
    private String CrmContactId = "", CrmContactName = "", CrmCompanyId = "", CrmCompanyName = "";
    private String AccountId = "", AccountName = "";
    private String PrimaryServiceId = "";
    ImageView ServiceAddressDialog, BillingAddressDialog, ServiceAddressClose, BillingAddressClose;
    private ImageView ContactClose;
    /**
     * Service address source tracking. Each path that writes ServiceAddress_edtxt (list pick,
     * contact address, Google autocomplete, add dialog, close icon) resets the other three
     * sources. As a result, at most one of SelectedServiceAddressDTO,
     * SelectedContact_CompanyAddressDTO and these two flags is active. updateOpportunity checks
     * them in that order to decide which service address fields it sends.
     */
    private boolean isServiceAddressFromGoogleAPI = false;
    private LeadAddressDTO SelectedServiceAddressDTO = null;
    List<LeadAddressDTO> ServiceAddressDTOList;
    private boolean isServiceAddressFromAddDialog = false;
    /**
     * Billing counterparts of the service address sources. They follow the same rule, except that
     * no contact address option exists.
     */
    private boolean isBillingAddressFromGoogleAPI = false;
    private LeadAddressDTO SelectedBillingAddressDTO = null;
    List<LeadAddressDTO> BillingAddressDTOList;
    private boolean isBillingAddressFromAddDialog = false;
    /**
     * Service address taken from the chosen contact. Only replaceAddress sets it, and it only
     * feeds the service address.
     */
    private CRM_AddressDTO SelectedContact_CompanyAddressDTO = null;
    /**
     * Tax names for the spinner and their system names at the same indices, each led by a
     * placeholder entry. The system name at the selected position is sent as ServiceTaxSysName.
     */
    ArrayList<String> taxNameList, taxSysNameList;
    ArrayList<TaxMasterDTO> taxDtoArrayList;
    private AlertDialog progressDialogPost;
    private ImageView AddServiceAddress, AddBillingAddress;
    Toolbar mToolbar;
    Gson gson;
    ImageView BackBtn;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    private ImageView imgExpandBillingAddress;
    AQuery aq;
    Activity ctx;
    String companyKey, employeeId;
    List<LeadMastersDTO.SizeMasters> SizeDTOList;
    List<String> SizeIDList;
    /**
     * Static fields that every onCreate reassigns. The static getFormattedAddress and the state
     * lookups read mcontext, so they depend on an instance of this activity having been created.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    private static Activity mcontext;
    /**
     * Request codes for the Places autocomplete screens that fill the service and billing address.
     */
    int SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 102;
    int BILLING_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 103;
    /**
     * The text watchers store the current text length here. setText inside a watcher runs
     * onTextChanged again, so a nested call can overwrite the value before the outer call checks
     * it again.
     */
    private static int EstimatedDurationtextlength;
    private static int DriveTimetextlength;
    private ArrayList<String> OpportunityTypeList;

    /**
     * Builds the screen in a fixed order. First come the crash handler and the layout. Next,
     * Places is initialized with the key stored in preferences, which has to happen before an
     * autocomplete intent is built. Then the shared helpers and the logged-in company key and
     * employee id are set up. initialize runs after that to find views and fill text fields, and
     * only then do the load methods run, because they need both the spinners found in initialize
     * and opportunitydetaildto.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        setContentView(R.layout.crm_edit_opportunity_activity);
        Places.initialize(this, SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "GoogleMapKey"));
        ctx = this;
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(ctx);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(ctx);
        aq = new AQuery(ctx);
        gson = new Gson();
        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeId");

        // Address subtype choices with a prompt at index 0. loadOpportunityType_AddressSubType
        // selects position 1 for Commercial and 2 for Residential, so this order must match those
        // numbers. updateOpportunity sends the entry at the selected position as is, which is the
        // prompt text when position 0 is selected.
        AddressTypeList = new ArrayList<>();
        AddressTypeList.add("Select Address SubType");
        AddressTypeList.add("Commercial");
        AddressTypeList.add("Residential");
        // The opportunity is read from a static holder, not from the intent. initialize and every
        // load method dereference it, so it has to be set before this activity starts.
        opportunitydetaildto = CRM_AppConstants.opportunityBasicInfoDTO;
        initialize();

        // Each loader reads a local table, builds the spinner's lists and then selects the
        // opportunity's stored value by its index.
        loadUrgency();
        loadSource();
        loadIndustry();
        loadOpportunityType_AddressSubType();
        loadSubmittedBy_FieldSalesPerson();
        loadTaxCode();
        loadCompanySize();
        loadPrimaryReasonForSales();

    }

    /**
     * Finds views, fills them from opportunitydetaildto and attaches listeners. Everything up to
     * the address download runs in one try block, so an exception skips the rest of that setup and
     * is only printed.
     */
    private void initialize() {
        try {
            // The TAXCODEREQUIRED preference switches between the plain and the starred tax code
            // label. isvalidated reads the same preference to decide whether a tax code is
            // required.
            boolean isTaxCodeRequired = PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false);
            TaxCodeLable = findViewById(R.id.TaxCodeLable);
            TaxCodeLable_withstar = findViewById(R.id.TaxCodeLable_withstar);
            if (isTaxCodeRequired) {
                TaxCodeLable.setVisibility(View.GONE);
                TaxCodeLable_withstar.setVisibility(View.VISIBLE);
            } else {
                TaxCodeLable.setVisibility(View.VISIBLE);
                TaxCodeLable_withstar.setVisibility(View.GONE);
            }

            OpportunityName_edtxt = findViewById(R.id.OpportunityName_edtxt);
            opportunityContactAddressDTO = opportunitydetaildto.getOpportunityContactAddress();
            serviceAddressDTO = opportunitydetaildto.getServiceAddress();
            billingAddressDTO = opportunitydetaildto.getBillingAddress();
            OpportunityName_edtxt.setText(opportunitydetaildto.getOpportunityName());
            TaxExemption_edtxt = findViewById(R.id.TaxExemption_edtxt);
            ProjectedAmount_edtxt = findViewById(R.id.ProjectedAmount_edtxt);
            ProposedAmount_edtxt = findViewById(R.id.ProposedAmount_edtxt);
            ProjectedAmount_edtxt.setText(opportunitydetaildto.getOpportunityValue());
            ProposedAmount_edtxt.setText(opportunitydetaildto.getProposedAmount()
            );
            SameAsServiceAddress_chx = findViewById(R.id.SameAsServiceAddress_chx);
            IsTaxExempt_chx = findViewById(R.id.IsTaxExempt_chx);

            FallowUpDate_edtxt = findViewById(R.id.FallowUpDate_edtxt);
            FallowUpDate_edtxt.setOnClickListener(this);
            GrabbedDate_edtxt = findViewById(R.id.GrabbedDate_edtxt);
            GrabbedDate_edtxt.setOnClickListener(this);
            ExpectedClosingDate_edtxt = findViewById(R.id.ExpectedClosingDate_edtxt);
            ExpectedClosingDate_edtxt.setOnClickListener(this);

            // Stored dates are converted for display by CommonFunction.getDateStringFromString.
            // updateOpportunity later sends this displayed text back unchanged, and setDate writes
            // month/day/year text into the same fields.
            FallowUpDate_edtxt.setText(CommonFunction.getDateStringFromString(opportunitydetaildto.getFollowUpDate()));
            GrabbedDate_edtxt.setText(CommonFunction.getDateStringFromString(opportunitydetaildto.getGrabbedDate()));
            ExpectedClosingDate_edtxt.setText(CommonFunction.getDateStringFromString(opportunitydetaildto.getExpectedClosingDate()));

            ScheduleNow_chx = findViewById(R.id.ScheduleNow_chx);
            // The box is checked only when the status is Open and the stage is Scheduled. The
            // listener that toggles ScheduleDetaillout is registered further down, so this call
            // does not change that layout's visibility.
            if (opportunitydetaildto.getOpportunityStatus().equals("Open") && opportunitydetaildto.getOpportunityStage().equals("Scheduled")) {
                ScheduleNow_chx.setChecked(true);
            } else {
                ScheduleNow_chx.setChecked(false);
            }
            BackBtn = (ImageView) findViewById(R.id.BackBtn);
            BackBtn.setOnClickListener(this);
            SaveBtn = findViewById(R.id.SaveBtn);
            SaveBtn.setOnClickListener(this);

            edtScheduleDateTime = findViewById(R.id.edtScheduleDateTime);
            edtScheduleDateTime_Server = findViewById(R.id.edtScheduleDateTime_Server);
            edtScheduleDateTime.setOnClickListener(this);


            EstimateDuration_edtxt = findViewById(R.id.EstimateDuration_edtxt);
            DriveTime_edtxt = findViewById(R.id.DriveTime_edtxt);

            // The schedule fields are filled only when both the date and the time are non-empty.
            // ScheduleDate is expected to hold date, 'T', time, and only the part before the 'T'
            // is kept. The visible field gets that date through getDate_MMDDYYYY plus the time
            // through get_24toAMPM. edtScheduleDateTime_Server gets the raw date, one space and
            // the raw time, which updateOpportunity later splits on that space.
            String ScheduleDate = CommonFunction.checkString(opportunitydetaildto.getScheduleDate(), "");
            String ScheduleTime = CommonFunction.checkString(opportunitydetaildto.getScheduleTime(), "");
            if (!CommonFunction.checkString(ScheduleDate, "").equalsIgnoreCase("") && !CommonFunction.checkString(ScheduleTime, "").equalsIgnoreCase("")) {
                ScheduleDate = opportunitydetaildto.getScheduleDate();
                ScheduleTime = opportunitydetaildto.getScheduleTime();
                String scheduleDateOnly = ScheduleDate.substring(0, ScheduleDate.indexOf("T"));
                edtScheduleDateTime.setText(CommonFunction.getDate_MMDDYYYY(scheduleDateOnly) + " " + CommonFunction.get_24toAMPM(ScheduleTime));
                edtScheduleDateTime_Server.setText(scheduleDateOnly + " " + ScheduleTime);
            }

            EstimateDuration_edtxt.setText(opportunitydetaildto.getTotalEstimationTime());
            DriveTime_edtxt.setText(opportunitydetaildto.getDriveTime());

            // Shapes the drive time into hours:minutes while the user types. Each setText here
            // runs this method again, so every rewrite passes through these rules once more.
            // Typing 1, 2, 3 gives "123", which has length 3 and no colon, so a colon goes before
            // the last digit: "12:3". Typing 1, 2, 7 gives "12:7", and since the first minute
            // digit is above 5 the text is cut to "12:". The trailing-colon rule then strips that
            // to "12". Four digits without a colon, as from a paste, become "12:34".
            DriveTime_edtxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Log.e("--", "onTextChanged");
                    String str = DriveTime_edtxt.getText().toString();
                    DriveTimetextlength = DriveTime_edtxt.getText().length();
                    // A colon at the start or end removes every colon, so the user can only get a
                    // colon through the automatic insertion below.
                    if (str.startsWith(":")) {
                        String withoutColons = DriveTime_edtxt.getText().toString().replace(":", "");
                        DriveTime_edtxt.setText(withoutColons);
                        DriveTime_edtxt.setSelection(DriveTime_edtxt.getText().length());
                    }
                    if (str.endsWith(":")) {
                        String withoutColons = DriveTime_edtxt.getText().toString().replace(":", "");
                        DriveTime_edtxt.setText(withoutColons);
                        DriveTime_edtxt.setSelection(DriveTime_edtxt.getText().length());
                    }
                    if (DriveTimetextlength == 3) {
                        if (!str.contains(":")) {
                            StringBuilder stringBuilder = new StringBuilder(str);
                            stringBuilder.insert(str.length() - 1, ":");
                            DriveTime_edtxt.setText(stringBuilder.toString());
                            DriveTime_edtxt.setSelection(DriveTime_edtxt.getText().length());
                        }
                    }
                    // With a length of 4 and a colon, as in "12:7", substring(3) is the first
                    // minute digit. A digit above 5 could only start minutes of 60 or more, so the
                    // text is cut back to "12:".
                    if (DriveTimetextlength == 4) {
                        if (str.contains(":")) {
                            String mm = str.substring(3);
                            int imm = Integer.valueOf(mm);
                            if (imm > 5) {
                                str = str.substring(0, 3);
                                DriveTime_edtxt.setText(str);
                                DriveTime_edtxt.setSelection(DriveTime_edtxt.getText().length());
                            }
                        }
                    }
                    // Re-reads the text because the steps above may have rewritten it, then splits
                    // four digits without a colon two and two: "1234" becomes "12:34".
                    str = DriveTime_edtxt.getText().toString();
                    if (str.length() == 4) {
                        if (!str.contains(":")) {
                            str = str.substring(0, 2) + ":" + str.substring(2);
                            DriveTime_edtxt.setText(str);
                            DriveTime_edtxt.setSelection(DriveTime_edtxt.getText().length());
                        }
                    }

                    Log.e("Hrs:------", "----->" + DriveTime_edtxt.getText().toString());


                }
            });


            // Applies the same typing rules as the drive time watcher to the estimated duration,
            // using its own static length field.
            EstimateDuration_edtxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Log.e("--", "onTextChanged");
                    String str = EstimateDuration_edtxt.getText().toString();
                    EstimatedDurationtextlength = EstimateDuration_edtxt.getText().length();
                    if (str.startsWith(":")) {
                        String withoutColons = EstimateDuration_edtxt.getText().toString().replace(":", "");
                        EstimateDuration_edtxt.setText(withoutColons);
                        EstimateDuration_edtxt.setSelection(EstimateDuration_edtxt.getText().length());
                    }
                    if (str.endsWith(":")) {
                        String withoutColons = EstimateDuration_edtxt.getText().toString().replace(":", "");
                        EstimateDuration_edtxt.setText(withoutColons);
                        EstimateDuration_edtxt.setSelection(EstimateDuration_edtxt.getText().length());
                    }
                    if (EstimatedDurationtextlength == 3) {
                        if (!str.contains(":")) {
                            StringBuilder stringBuilder = new StringBuilder(str);
                            stringBuilder.insert(str.length() - 1, ":");
                            EstimateDuration_edtxt.setText(stringBuilder.toString());
                            EstimateDuration_edtxt.setSelection(EstimateDuration_edtxt.getText().length());
                        }
                    }

                    if (EstimatedDurationtextlength == 4) {

                        if (str.contains(":")) {

                            String mm = str.substring(3);
                            int imm = Integer.valueOf(mm);
                            if (imm > 5) {
                                str = str.substring(0, 3);
                                EstimateDuration_edtxt.setText(str);
                                EstimateDuration_edtxt.setSelection(EstimateDuration_edtxt.getText().length());
                            }
                        }
                    }
                    str = EstimateDuration_edtxt.getText().toString();
                    if (str.length() == 4) {
                        if (!str.contains(":")) {
                            str = str.substring(0, 2) + ":" + str.substring(2);
                            EstimateDuration_edtxt.setText(str);
                            EstimateDuration_edtxt.setSelection(EstimateDuration_edtxt.getText().length());
                        }
                    }


                    Log.e("Hrs:------", "----->" + EstimateDuration_edtxt.getText().toString());
                }
            });
            ServiceCountry_edtxt = findViewById(R.id.ServiceCountry_edtxt);
            ServiceSchoolDistrict_edtxt = findViewById(R.id.ServiceSchoolDistrict_edtxt);
            ServiceMapCode_edtxt = findViewById(R.id.ServiceMapCode_edtxt);
            ServiceGateCode_edtxt = findViewById(R.id.ServiceGateCode_edtxt);
            ServiceNote_edtxt = findViewById(R.id.ServiceNote_edtxt);
            ServiceDirections_edtxt = findViewById(R.id.ServiceDirections_edtxt);
            BillingCountry_edtxt = findViewById(R.id.BillingCountry_edtxt);
            BillingSchoolDistrict_edtxt = findViewById(R.id.BillingSchoolDistrict_edtxt);
            BillingMapCode_edtxt = findViewById(R.id.BillingMapCode_edtxt);

            // County, school district, map code and gate code come from the service address DTO
            // when it exists. Notes and directions come from the opportunity itself.
            if (serviceAddressDTO != null) {
                ServiceCountry_edtxt.setText(serviceAddressDTO.getCounty());
                ServiceSchoolDistrict_edtxt.setText(serviceAddressDTO.getSchoolDistrict());
                ServiceMapCode_edtxt.setText(serviceAddressDTO.getMapCode());
                ServiceGateCode_edtxt.setText(serviceAddressDTO.getGateCode());
            }
            ServiceNote_edtxt.setText(opportunitydetaildto.getNotes());
            ServiceDirections_edtxt.setText(opportunitydetaildto.getDirection());
            // The billing county, school district and map code fields are also filled from
            // serviceAddressDTO, not from billingAddressDTO.
            if (serviceAddressDTO != null) {
                BillingCountry_edtxt.setText(serviceAddressDTO.getCounty());
                BillingSchoolDistrict_edtxt.setText(serviceAddressDTO.getSchoolDistrict());
                BillingMapCode_edtxt.setText(serviceAddressDTO.getMapCode());
            }
            Urgency_spn = findViewById(R.id.Urgency_spn_edit);
            SourceSPN = findViewById(R.id.SourceSPN);
            PrimaryReasonforCall_spn = findViewById(R.id.PrimaryReasonforCall_spn);
            Services_edtxt = findViewById(R.id.Services_edtxt);
            Conatct_edtxt = findViewById(R.id.Conatct_edtxt);
            ServiceAddress_edtxt = findViewById(R.id.ServiceAddress_edtxt);
            BillingAddress_edtxt = findViewById(R.id.BillingAddress_edtxt);
            ServiceAddressClose = findViewById(R.id.ServiceAddressClose);
            BillingAddressClose = findViewById(R.id.BillingAddressClose);
            ServiceAddressDialog = findViewById(R.id.ServiceAddressDialog);
            BillingAddressDialog = findViewById(R.id.BillingAddressDialog);
            ServiceAddressDialog.setOnClickListener(this);
            BillingAddressDialog.setOnClickListener(this);
            ServiceAddressClose.setOnClickListener(this);
            BillingAddressClose.setOnClickListener(this);
            Services_edtxt.setOnClickListener(this);
            Conatct_edtxt.setOnClickListener(this);
            ServiceAddress_edtxt.setOnClickListener(this);
            BillingAddress_edtxt.setOnClickListener(this);
            // Removes any key listener from both address fields. Their text is filled through
            // clicks that open the Places autocomplete.
            ServiceAddress_edtxt.setOnKeyListener(null);
            BillingAddress_edtxt.setOnKeyListener(null);
            ContactClose = findViewById(R.id.ContactClose);
            ContactClose.setOnClickListener(this);

            OpportunityTypeRadioGroup = findViewById(R.id.OpportunityTypeRadioGroup);
            CommercialType_radio_btn = findViewById(R.id.CommercialType_radio_btn);
            ResidentialType_radio_btn = findViewById(R.id.ResidentialType_radio_btn);
            SubmittedBy_spn = findViewById(R.id.SubmittedBy_spn);
            CompanySize_spn = findViewById(R.id.CompanySize_spn);
            Industry_spn = findViewById(R.id.Industry_spn);
            FieldSalesPerson_spn = findViewById(R.id.FieldSalesPerson_spn);
            // The ALLOWCHANGELEADASSIGNEE preference decides whether the field sales person
            // spinner can be changed. When it is disabled, the value preselected by
            // loadSubmittedBy_FieldSalesPerson is still sent on save.
            boolean isAssigneeChangeable = PreferenceConnector.readBoolean(getApplicationContext(), "ALLOWCHANGELEADASSIGNEE", false);
            if (isAssigneeChangeable) {
                FieldSalesPerson_spn.setEnabled(true);
            } else {
                FieldSalesPerson_spn.setEnabled(false);
            }
            AddressSubtype_spn = findViewById(R.id.AddressSubtype_spn);
            TaxCode_spn = findViewById(R.id.TaxCode_spn);
            InsideSalesPerson_spn = findViewById(R.id.InsideSalesPerson_spn);
            SelectService = findViewById(R.id.SelectService);
            ScheduleDetaillout = findViewById(R.id.ScheduleDetaillout);
            BillingAddresslayout = (LinearLayout) findViewById(R.id.BillingAddresslayout);
            MoreDetailclickablelout = (LinearLayout) findViewById(R.id.MoreDetailclickablelout);
            MoreDetailclickablelout.setOnClickListener(this);
            SelectService.setOnClickListener(this);
            ScheduleNow_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        ScheduleDetaillout.setVisibility(View.VISIBLE);
                    } else {
                        ScheduleDetaillout.setVisibility(View.GONE);
                    }
                }
            });

            // Shows the exemption number field only when the box is checked. Unchecking also
            // empties the field, and this matters because updateOpportunity reads it whether or
            // not it is visible.
            IsTaxExempt_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        TaxExemption_edtxt.setVisibility(View.VISIBLE);
                    } else {
                        TaxExemption_edtxt.setVisibility(View.GONE);
                        TaxExemption_edtxt.setText("");
                    }
                }
            });


            // Hides the billing address block when billing equals service. isvalidated then skips
            // the billing address check, and the checkbox state is sent as
            // BillingAddressSameAsServiceAddress.
            SameAsServiceAddress_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        BillingAddresslayout.setVisibility(View.GONE);
                    } else {
                        BillingAddresslayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // These run after the listeners above exist, so they can show the exemption field or
            // hide the billing block. A listener fires only when the new value differs from the
            // box's current state.
            IsTaxExempt_chx.setChecked(opportunitydetaildto.isTaxExempt());
            SameAsServiceAddress_chx.setChecked(opportunitydetaildto.isBillingAddressSameAsService());

            // CrmContactName joins first, middle and last name with single spaces and then trims.
            // With an empty middle name the inner double space stays, so "A", "", "B" gives "A
            // B".
            CrmContactId = CommonFunction.checkString(opportunitydetaildto.getCrmContactId(), "");
            CrmContactName = (CommonFunction.checkString(opportunitydetaildto.getFirstName(), "") + " "
                    + CommonFunction.checkString(opportunitydetaildto.getMiddleName(), "")
                    + " " + CommonFunction.checkString(opportunitydetaildto.getLastName(), "")).trim();

            // The service address text is built by CRM_CommonFunction from the service address
            // DTO. The billing text is built by the static getFormattedAddress below from the
            // billing DTO's parts, with the state id turned into a string first.
            String ServiceAddress = CRM_CommonFunction.getFormattedAddress_Opportunity(ctx, opportunitydetaildto.getServiceAddress());


            CRM_OpportunityBasicInfoDTO.BillingAddressDTO billingAddress = opportunitydetaildto.getBillingAddress();
            String ADDRESS2 = "";
            if (billingAddress != null) {
                ADDRESS2 = getFormattedAddress(billingAddress.getAddress1(),
                        billingAddress.getAddress2(),
                        billingAddress.getCityName(),
                        String.valueOf(billingAddress.getStateId()),
                        billingAddress.getZipcode());
                BillingAddress_edtxt.setText(ADDRESS2);
            }

            String ServiceName = "";
            // Looks up the service name in the local tables only when the opportunity has a
            // service id; otherwise the service field stays empty.
            if (!CommonFunction.checkString(opportunitydetaildto.getServiceId(), "").equalsIgnoreCase("")) {
                ServiceName = dpsFunctionFlow.getServiceNameByID(opportunitydetaildto.getServiceId());
            }

            Conatct_edtxt.setText(CrmContactName);
            ContactClose.setVisibility(View.VISIBLE);
            ServiceAddress_edtxt.setText(ServiceAddress);
            Services_edtxt.setText(ServiceName);

            // Downloads the account's saved service and billing addresses for the two address
            // pickers, but only when the opportunity has an account number.
            if (opportunitydetaildto.getAccountNo() != null) {
                DownloadLeadAddress(opportunitydetaildto.getAccountNo());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These listeners sit outside the try block, so the add address buttons are wired even if
        // the setup above threw partway through.
        AddBillingAddress = findViewById(R.id.AddBillingAddress);
        AddBillingAddress.setOnClickListener(this);
        AddServiceAddress = findViewById(R.id.AddServiceAddress);
        AddServiceAddress.setOnClickListener(this);

    }

    /**
     * Fetches the account's saved addresses with a Volley GET. The query carries accountNo and
     * companyKey, and the basic headers come from Const. The progress dialog is dismissed on both
     * success and error. On success, both lists are reset to empty before parsing, so a missing
     * key or a parse failure leaves empty lists, and the pickers then show "No Data Available.".
     * On error, the lists keep whatever they held before.
     */
    public void DownloadLeadAddress(String account_no) {
        RequestQueue queue = AppController.getInstance().getRequestQueue();

        String companykey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        String UsernName = PreferenceConnector.readString(ctx, "COMPANY_USERNAME", "");

        String url = Uri.parse(Const.getURLLeadAddress(ctx))
                .buildUpon()
                .appendQueryParameter("accountNo", account_no)
                .appendQueryParameter("companyKey", companykey)
                .build().toString();
        progressDialogPost = new SpotsDialog(this, "Please wait...");
        progressDialogPost.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(url,
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (progressDialogPost != null) {
                    progressDialogPost.dismiss();
                }


                ServiceAddressDTOList = new ArrayList<>();
                BillingAddressDTOList = new ArrayList<>();

                Log.e("DownloadLeadAddress", "----->" + response);
                if (response != null) {
                    try {
                        // getJSONArray throws when either key is missing. The catch below then
                        // leaves both lists empty.
                        JSONArray serviceaddr = response.getJSONArray("ServiceAddresses");
                        JSONArray billingaddr = response.getJSONArray("BillingAddresses");

                        // Adds the account number, company key, user name and an empty mobile
                        // account number to each address object in place. This happens before Gson
                        // reads the arrays, so the parsed text includes those keys.
                        for (int i = 0; i < serviceaddr.length(); i++) {
                            JSONObject serviceobj = serviceaddr.getJSONObject(i);
                            serviceobj.put(ParameterUtill.AccountNo, account_no);
                            serviceobj.put(ParameterUtill.CompanyKey, companykey);
                            serviceobj.put(ParameterUtill.UserName, UsernName);
                            serviceobj.put(ParameterUtill.MobileAccountNo, "");
                        }
                        for (int i = 0; i < billingaddr.length(); i++) {
                            JSONObject billingaddrobj = billingaddr.getJSONObject(i);
                            billingaddrobj.put(ParameterUtill.AccountNo, account_no);
                            billingaddrobj.put(ParameterUtill.CompanyKey, companykey);
                            billingaddrobj.put(ParameterUtill.UserName, UsernName);
                            billingaddrobj.put(ParameterUtill.MobileAccountNo, "");
                        }

                        TypeToken<List<LeadAddressDTO>> token = new TypeToken<List<LeadAddressDTO>>() {
                        };

                        Gson gson = new Gson();
                        ServiceAddressDTOList = gson.fromJson("" + serviceaddr, token.getType());
                        BillingAddressDTOList = gson.fromJson("" + billingaddr, token.getType());

                        // Replaces a null Gson result with an empty list, so the size checks in
                        // onClick keep working.
                        if (ServiceAddressDTOList == null) ServiceAddressDTOList = new ArrayList<>();
                        if (BillingAddressDTOList == null) BillingAddressDTOList = new ArrayList<>();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialogPost != null) {
                    progressDialogPost.dismiss();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(ctx);
            }
        };
        queue.add(jsonObjReq);
    }

    /**
     * Loads service addresses for AccountId through AQuery with the employee email headers. The
     * list is reset at the start, so it stays empty unless a non-null array comes back. Only
     * ServiceAddressDTOList is touched.
     */
    private void getLeadAddress() {
        ServiceAddressDTOList = new ArrayList<>();
        String url = Uri.parse(Const.getCRMLEADADDRESS(ctx)).buildUpon()
                .appendQueryParameter("AccountId", AccountId)
                .build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {
                Log.e("getLeadAddress Url", "--->" + url);
                Log.e("getLeadAddress ", "Response--->" + object);
                Log.e("getLeadAddress ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (object != null) {
                    TypeToken<List<LeadAddressDTO>> token = new TypeToken<List<LeadAddressDTO>>() {
                    };
                    ServiceAddressDTOList = new Gson().fromJson("" + object, token.getType());
                    if (ServiceAddressDTOList == null) ServiceAddressDTOList = new ArrayList<>();
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(ctx));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", ctx)).ajax(url, JSONArray.class, cb);
    }

    /**
     * Lists ServiceAddressDTOList in a dialog through CRM_LeadAddress_Adapter. onClick opens it
     * only when the list has entries. Picking a row clears the other service address sources and
     * stores the row, so updateOpportunity sends that row's parts and its CustomerAddressId as
     * ServiceLocationId.
     */
    private void showServiceAddressAlert() {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.crm_leadaddress_dialog);
        Spinner address_spn = dialog.findViewById(R.id.address_spn);
        ListView AddressList = dialog.findViewById(R.id.AddressList);

        CRM_LeadAddress_Adapter addressAdapter = new CRM_LeadAddress_Adapter(ctx, ServiceAddressDTOList);
        addressAdapter.notifyDataSetChanged();

        AddressList.setAdapter(addressAdapter);
        AddressList.invalidate();

        AddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                isServiceAddressFromAddDialog = false;
                isServiceAddressFromGoogleAPI = false;
                SelectedContact_CompanyAddressDTO = null;
                SelectedServiceAddressDTO = ServiceAddressDTOList.get(position);
                String Address = CRM_CommonFunction.getFormattedLeadAddress(ctx, SelectedServiceAddressDTO);
                ServiceAddress_edtxt.setText(Address);
            }
        });


        dialog.show();
        // Once the dialog is shown, its window is set to full width and wrapped height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Billing version of the address picker. It does not touch SelectedContact_CompanyAddressDTO,
     * which only feeds the service address.
     */
    private void showBillingAddressAlert() {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.crm_leadaddress_dialog);
        Spinner address_spn = dialog.findViewById(R.id.address_spn);
        ListView AddressList = dialog.findViewById(R.id.AddressList);

        CRM_LeadAddress_Adapter addressAdapter = new CRM_LeadAddress_Adapter(ctx, BillingAddressDTOList);
        addressAdapter.notifyDataSetChanged();

        AddressList.setAdapter(addressAdapter);
        AddressList.invalidate();

        AddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();

                isBillingAddressFromAddDialog = false;
                isBillingAddressFromGoogleAPI = false;
                SelectedBillingAddressDTO = BillingAddressDTOList.get(position);
                String Address = CRM_CommonFunction.getFormattedLeadAddress(ctx, SelectedBillingAddressDTO);
                BillingAddress_edtxt.setText(Address);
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
     * Reads the urgency table and sorts it by lower-cased name. Rows whose IsActive is "false" in
     * any case, or whose name is null or empty, are skipped, so an IsActive of null-free text
     * other than "false" counts as active. Names, DTOs and ids are added together, keeping them
     * aligned with the spinner. The stored urgency id is then selected by its index in
     * UrgencyIDDTOList.
     */
    private void loadUrgency() {
        JSONArray urgencyArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
        Gson gson = new Gson();
        ArrayList<LeadUrgencyDto> leadUrgencyList = gson.fromJson(urgencyArray.toString(), new TypeToken<List<LeadUrgencyDto>>() {
        }.getType());
        Collections.sort(leadUrgencyList, new Comparator<LeadUrgencyDto>() {
            @Override
            public int compare(LeadUrgencyDto o1, LeadUrgencyDto o2) {
                return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
            }
        });
        List<String> UrgencyNameList = new ArrayList<>();
        UrgencyDTOList = new ArrayList<>();
        UrgencyIDDTOList = new ArrayList<>();
        for (int i = 0; i < leadUrgencyList.size(); i++) {
            if (!leadUrgencyList.get(i).getIsActive().equalsIgnoreCase("false")) {
                String name = leadUrgencyList.get(i).getName();
                if (name != null && !name.equals("")) {
                    UrgencyNameList.add(name);
                    UrgencyDTOList.add(leadUrgencyList.get(i));
                    UrgencyIDDTOList.add(leadUrgencyList.get(i).getUrgencyId());
                }
            }
        }

        ArrayAdapter<String> UrgencySpinnerArrayAdapter = new ArrayAdapter<String>(ctx,
                R.layout.spinner_custom_row, UrgencyNameList);
        if (Urgency_spn != null)
            Urgency_spn.setAdapter(UrgencySpinnerArrayAdapter);

        if (UrgencyIDDTOList.size() > 0) {
            int urgency_position = UrgencyIDDTOList.indexOf(opportunitydetaildto.getUrgencyId());
            if (Urgency_spn != null)
                Urgency_spn.setSelection(urgency_position);
        }
    }

    /**
     * Loads the active sources into the multi-selection spinner, sorted by name ignoring case,
     * with names and ids in the same order. Then it marks the opportunity's stored source ids. For
     * example, with sorted sources A (id 3), B (id 1) and C (id 2) and stored ids "1" and "2", the
     * positions passed to setSelection are 1 and 2. An exception while marking is only printed,
     * and the spinner keeps its items.
     */
    private void loadSource() {
        JSONArray sourceArray = dpsFunctionFlow.getAllActiveSources();
        Gson gson = new Gson();
        sourcesDTOList = gson.fromJson(sourceArray.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());

        Collections.sort(sourcesDTOList, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto o1, SourceCatagoryDto o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });


        sourcesNameList = new ArrayList<>();
        sourcesIDList = new ArrayList<>();

        for (int i = 0; i < sourcesDTOList.size(); i++) {
            sourcesNameList.add(sourcesDTOList.get(i).getName());
            sourcesIDList.add(sourcesDTOList.get(i).getSourceId());
        }


        if (sourcesNameList.size() > 0) {
            // The items are given to the spinner only when at least one source exists. isvalidated
            // also checks for a selected source only in that case.
            SourceSPN.setItems_new(sourcesNameList);
        }

        try {
            ArrayList<String> sourcelist = opportunitydetaildto.getSourceIdsList();
            List<String> salesSourceSelected = new ArrayList<>();
            if (sourcelist.size() > 0) {
                for (int indx = 0; indx < sourcelist.size(); indx++) {
                    salesSourceSelected.add(sourcelist.get(indx).toString());
                }
            }
            List<Integer> salesSource_position = new ArrayList<>();
            for (int indx = 0; indx < sourcesIDList.size(); indx++) {
                if (salesSourceSelected.contains(sourcesIDList.get(indx))) {
                    salesSource_position.add(indx);
                }
            }

            int[] salesSourceListPositions = new int[salesSource_position.size()];
            for (int indx = 0; indx < salesSource_position.size(); indx++) {
                salesSourceListPositions[indx] = salesSource_position.get(indx);
                System.out.println(salesSourceListPositions[indx]);
            }
            SourceSPN.setSelection(salesSourceListPositions);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads industries behind a "Select Industry" prompt that has an empty id at index 0, so the
     * spinner position indexes industryidList directly. The list is sorted by name ignoring case,
     * and the stored IndustryId is selected by its index.
     */
    private void loadIndustry() {
        try {
            industryDtoArrayList = new ArrayList<>();
            industryNameList = new ArrayList<>();
            industryidList = new ArrayList<>();
            industryNameList.add("Select Industry");
            industryidList.add("");
            JSONArray industryArray = dpsFunctionFlow.getAllTableData("table_lead_detail_industry");
            Gson gson = new Gson();
            industryDtoArrayList = gson.fromJson(industryArray.toString(), new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {
            }.getType());

            Collections.sort(industryDtoArrayList, new Comparator<LeadMastersDTO.IndustryMasters>() {
                @Override
                public int compare(LeadMastersDTO.IndustryMasters o1, LeadMastersDTO.IndustryMasters o2) {
                    return o1.getName().toLowerCase().compareToIgnoreCase(o2.getName().toLowerCase());
                }
            });

            for (int i = 0; i < industryDtoArrayList.size(); i++) {
                industryNameList.add(industryDtoArrayList.get(i).getName());
                industryidList.add(industryDtoArrayList.get(i).getIndustryId());

            }
            ArrayAdapter<String> IndustrySpinnerArrayAdapter = new ArrayAdapter<String>(ctx,
                    R.layout.spinner_custom_row, industryNameList);
            Industry_spn.setAdapter(IndustrySpinnerArrayAdapter);

            if (industryidList.size() > 0) {
                int industry_position = industryidList.indexOf(opportunitydetaildto.getIndustryId());
                Industry_spn.setSelection(industry_position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the Commercial radio button only for "Commercial"; any other value, including an
     * empty or missing one, checks Residential. The address subtype spinner leaves the prompt
     * selected unless the service address DTO names one of the two subtypes.
     */
    private void loadOpportunityType_AddressSubType() {
        String OpportunityType = CommonFunction.checkString(opportunitydetaildto.getOpportunityType(), "");
        if (OpportunityType.equals("Commercial")) {
            CommercialType_radio_btn.setChecked(true);
        } else if (OpportunityType.equals("Residential")) {
            ResidentialType_radio_btn.setChecked(true);
        } else {
            ResidentialType_radio_btn.setChecked(true);
        }


        ArrayAdapter<String> AddressSubtypeSpinnerArrayAdapter = new ArrayAdapter<String>(ctx,
                R.layout.spinner_custom_row, AddressTypeList);
        AddressSubtype_spn.setAdapter(AddressSubtypeSpinnerArrayAdapter);
        if (serviceAddressDTO != null) {
            String AddressSubType = CommonFunction.checkString(serviceAddressDTO.getAddressSubType(), "");
            if (AddressSubType.equals("Commercial")) {
                AddressSubtype_spn.setSelection(1);
            } else if (AddressSubType.equals("Residential")) {
                AddressSubtype_spn.setSelection(2);
            }
        }
    }

    /**
     * Builds the submitted by, field sales and inside sales spinners from one employee table. Each
     * list starts with a prompt, an empty id and a placeholder EmployeeDto at index 0.
     */
    private void loadSubmittedBy_FieldSalesPerson() {
        //Submitted
        SubmittedByDtoArrayList = new ArrayList<>();
        SubmittedByList = new ArrayList<>();
        SubmittedByIdList = new ArrayList<>();
        SubmittedByDtoArrayList.add(new EmployeeDto());
        SubmittedByList.add("Select Submitted By");
        SubmittedByIdList.add("");

        //Field Sales
        FieldSalesPersonDtoArrayList = new ArrayList<>();
        FieldSalesPersonList = new ArrayList<>();
        FieldSalesPersonIdList = new ArrayList<>();
        FieldSalesPersonDtoArrayList.add(new EmployeeDto());
        FieldSalesPersonList.add("Select Field Sales Person");
        FieldSalesPersonIdList.add("");

        //Inside Sales
        InsideSalesPersonDtoArrayList = new ArrayList<>();
        InsideSalesPersonList = new ArrayList<>();
        InsideSalesPersonIdList = new ArrayList<>();
        InsideSalesPersonDtoArrayList.add(new EmployeeDto());
        InsideSalesPersonList.add("Select Inside Sales Person");
        InsideSalesPersonIdList.add("");

        int FieldSalesPersonPosition = 0;
        // Employees are sorted by lower-cased full name, and only rows whose IsActive is "true" in
        // any case are kept. The same employees go into all three groups, so the three id lists
        // end up with identical contents.
        JSONArray submittedByArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson = new Gson();
        ArrayList<EmployeeDto> employees = gson.fromJson(submittedByArray.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());
        Collections.sort(employees, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto o1, EmployeeDto o2) {
                return o1.getFullName().toLowerCase().compareTo(o2.getFullName().toLowerCase());
            }
        });
        Log.e("", "employee list size...." + employees.size());
        for (int x = 0; x < employees.size(); x++) {
            if (employees.get(x).getIsActive().equalsIgnoreCase("true")) {
                SubmittedByList.add(employees.get(x).getFullName());
                SubmittedByIdList.add(employees.get(x).getEmployeeId());
                SubmittedByDtoArrayList.add(employees.get(x));

                FieldSalesPersonList.add(employees.get(x).getFullName());
                FieldSalesPersonIdList.add(employees.get(x).getEmployeeId());
                FieldSalesPersonDtoArrayList.add(employees.get(x));

                InsideSalesPersonList.add(employees.get(x).getFullName());
                InsideSalesPersonIdList.add(employees.get(x).getEmployeeId());
                InsideSalesPersonDtoArrayList.add(employees.get(x));

            }
        }

        // The default position is the logged-in employee's index in SubmittedByIdList, and it is
        // applied to all three spinners because their id lists match. For example, the third
        // active employee by name sits at index 3, after the prompt at 0. If the employee is not
        // listed, the default stays 0.
        if (SubmittedByIdList.contains(employeeId)) {
            FieldSalesPersonPosition = SubmittedByIdList.indexOf(employeeId);
        }

        ArrayAdapter<String> SubmittedBySpinnerArrayAdapter = new ArrayAdapter<String>(ctx,
                R.layout.spinner_custom_row, SubmittedByList);
        SubmittedBy_spn.setAdapter(SubmittedBySpinnerArrayAdapter);
        SubmittedBy_spn.setSelection(FieldSalesPersonPosition);


        ArrayAdapter<String> FieldSalesPersonSpinnerArrayAdapter = new ArrayAdapter<String>(ctx,
                R.layout.spinner_custom_row, FieldSalesPersonList);
        FieldSalesPerson_spn.setAdapter(FieldSalesPersonSpinnerArrayAdapter);
        FieldSalesPerson_spn.setSelection(FieldSalesPersonPosition);

        ArrayAdapter<String> InsideSalesPersonSpinnerArrayAdapter = new ArrayAdapter<String>(ctx,
                R.layout.spinner_custom_row, FieldSalesPersonList);
        InsideSalesPerson_spn.setAdapter(InsideSalesPersonSpinnerArrayAdapter);
        InsideSalesPerson_spn.setSelection(FieldSalesPersonPosition);


        // This condition always holds because of the placeholder entry. The stored submitted by,
        // field sales and inside sales ids then replace the default selection by their index in
        // each id list.
        if (SubmittedByIdList.size() > 0) {
            int SubmittedById_position = SubmittedByIdList.indexOf(opportunitydetaildto.getSubmittedById());
            SubmittedBy_spn.setSelection(SubmittedById_position);

            int FieldSalesPersonId_position = FieldSalesPersonIdList.indexOf(opportunitydetaildto.getFieldSalesPersonId());
            FieldSalesPerson_spn.setSelection(FieldSalesPersonId_position);

            int InsideSalesPersonId_position = InsideSalesPersonIdList.indexOf(opportunitydetaildto.getInsideSalesPersonId());
            InsideSalesPerson_spn.setSelection(InsideSalesPersonId_position);
        }
    }

    /**
     * Loads tax codes in table order, with a "--Select--" prompt whose system name is an empty
     * placeholder. The name and system name lists share indices, and the stored TaxSysName is
     * selected by its index. isvalidated treats position 0 as no tax code when a tax code is
     * required.
     */
    private void loadTaxCode() {
        taxDtoArrayList = new ArrayList<>();
        try {
            JSONArray TaxCodeArray = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            Gson gson = new Gson();
            taxDtoArrayList = gson.fromJson(TaxCodeArray.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());

            taxNameList = new ArrayList<>();
            taxNameList.add("--Select--");
            taxSysNameList = new ArrayList<>();
            taxSysNameList.add(new String());
            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter<String> TaxCodeSpinnerArrayAdapter = new ArrayAdapter<String>(ctx,
                    R.layout.spinner_custom_row, taxNameList);

            TaxCode_spn.setAdapter(TaxCodeSpinnerArrayAdapter);
            if (taxSysNameList.size() > 0) {
                int tax_position = taxSysNameList.indexOf(opportunitydetaildto.getTaxSysName());
                TaxCode_spn.setSelection(tax_position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first row of the categories table for this company key. Its Categories column
     * holds a JSON array as text, which Gson parses into the reason list. Active rows, meaning
     * IsActive "true", are kept in name order. If the table is empty or the column is missing, the
     * exception is caught before anything is added, and updateOpportunity then sends an empty
     * ServiceCategoryId.
     */
    private void loadPrimaryReasonForSales() {
        categoryNameList = new ArrayList<>();
        categoryIDList = new ArrayList<>();
        categoryDTOlist = new ArrayList<>();
        try {

            JSONArray categoryArray0 = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", companyKey);
            String Categories = categoryArray0.getJSONObject(0).getString("Categories");
            Gson gson = new Gson();

            ArrayList<PrimaryReasonForCallDTO> categoryList = gson.fromJson(Categories.toString(), new TypeToken<List<PrimaryReasonForCallDTO>>() {
            }.getType());

            Collections.sort(categoryList, new Comparator<PrimaryReasonForCallDTO>() {
                @Override
                public int compare(PrimaryReasonForCallDTO o1, PrimaryReasonForCallDTO o2) {
                    return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
                }
            });


            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    categoryNameList.add(categoryList.get(i).getName());
                    categoryIDList.add(categoryList.get(i).getCategoryId());
                    categoryDTOlist.add(categoryList.get(i));
                }
            }

            ArrayAdapter<String> PrimaryReasonForCallSpinnerArrayAdapter = new ArrayAdapter<String>(ctx,
                    R.layout.spinner_custom_row, categoryNameList);
            PrimaryReasonforCall_spn.setAdapter(PrimaryReasonForCallSpinnerArrayAdapter);

            // The selection listener takes no action. The chosen category is read by position only
            // when saving.
            PrimaryReasonforCall_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Selects the stored ServiceCategoryId by its index in categoryIDList, which shares
            // positions with the spinner.
            if (categoryIDList.size() > 0) {
                int cat_position = categoryIDList.indexOf(opportunitydetaildto.getServiceCategoryId());
                PrimaryReasonforCall_spn.setSelection(cat_position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches every registered click by comparing the view with stored fields. Pickers that
     * return a result go through startActivityForResult and are finished in onActivityResult.
     */
    @Override
    public void onClick(View viewid) {

        if (viewid == FallowUpDate_edtxt) {
            setDate(FallowUpDate_edtxt);
        } else if (viewid == GrabbedDate_edtxt) {
            // the grabbed date is not editable
        } else if (viewid == ExpectedClosingDate_edtxt) {
            setDate(ExpectedClosingDate_edtxt);
        } else if (viewid == edtScheduleDateTime) {
            // Opens the date and time picker starting at the current moment. The visible field
            // gets the result through Date_Function.getMMDDYYYY, and the hidden server field gets
            // DateTime's date string, which updateOpportunity splits on its space into date and
            // time.
            SimpleDateTimePickerWithoutPreviousDate.make(
                    "Set Date & Time Title",
                    new Date(),
                    new DateTimePickerWithoutPreviousDate.OnDateTimeSetListener() {

                        @Override
                        public void DateTimeSet(Date date) {
                            DateTime pickedDateTime = new DateTime(date);
                            edtScheduleDateTime.setText(Date_Function.getMMDDYYYY(pickedDateTime.getDateString()));
                            edtScheduleDateTime_Server.setText(pickedDateTime.getDateString());
                        }
                    },
                    getSupportFragmentManager()
            ).show();
        } else if (viewid == Services_edtxt || viewid == SelectService) {
            // Before opening the picker, the opportunity's stored service is appended to
            // ServicesJsonArray as the primary service. This happens on each tap, and the whole
            // array is passed to CRM_ServiceActivity as text together with the branch sys name.
            try {
                if (!CommonFunction.checkString(opportunitydetaildto.getServiceId(), "").equalsIgnoreCase("")) {
                    JSONObject serviceobj = new JSONObject();
                    serviceobj.put("ServiceId", opportunitydetaildto.getServiceId());
                    serviceobj.put("IsPrimary", true);
                    ServicesJsonArray.put(serviceobj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(ctx, CRM_ServiceActivity.class);
            intent.putExtra(ParameterUtill.ServiceJson, "" + ServicesJsonArray);
            intent.putExtra(ParameterUtill.LeadBranch, opportunitydetaildto.getBranchSysName());
            startActivityForResult(intent, SELECT_SERVICE);
        } else if (viewid == Conatct_edtxt) {
            // Starts the contact picker with empty reference id and type. On a result,
            // onActivityResult also fetches that contact's address.
            Intent i = new Intent(ctx, CRM_CompanyAssociatecontact.class);
            i.putExtra(ParameterUtill.RefId, "");
            i.putExtra(ParameterUtill.RefType, "");
            startActivityForResult(i, ASSOCIATE_CONTACT);
        } else if (viewid == ServiceAddress_edtxt) {
            // The autocomplete requests only the id, name and address fields. onActivityResult
            // writes the returned address text and marks the address as coming from Google.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);
            Intent intent = new Autocomplete
                    .IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(this);
            startActivityForResult(intent, SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
        } else if (viewid == BillingAddress_edtxt) {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);
            Intent intent = new Autocomplete
                    .IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(this);
            startActivityForResult(intent, BILLING_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
        } else if (viewid == ServiceAddressDialog) {
            // The list picker opens only when DownloadLeadAddress produced entries; otherwise the
            // user sees a message.
            if (ServiceAddressDTOList.size() > 0) {
                showServiceAddressAlert();
            } else {
                CommonFunction.showMessage("No Data Available.", ctx);
            }
        } else if (viewid == BillingAddressDialog) {
            if (BillingAddressDTOList.size() > 0) {
                showBillingAddressAlert();
            } else {
                CommonFunction.showMessage("No Data Available.", ctx);
            }
        } else if (viewid == BillingAddressClose) {
            // Clearing the billing address resets every billing source. The empty text then fails
            // the billing check in isvalidated unless "same as service" is checked.
            SelectedBillingAddressDTO = null;
            isBillingAddressFromGoogleAPI = false;
            isBillingAddressFromAddDialog = false;
            BillingAddress_edtxt.setText("");
        } else if (viewid == ServiceAddressClose) {
            // Clearing the service address resets every service source, including the contact
            // address. The empty text then fails the service address check in isvalidated.
            SelectedServiceAddressDTO = null;
            isServiceAddressFromGoogleAPI = false;
            isServiceAddressFromAddDialog = false;
            SelectedContact_CompanyAddressDTO = null;
            ServiceAddress_edtxt.setText("");
        } else if (viewid == BackBtn) {
            finish();
        } else if (viewid == SaveBtn) {
            updateOpportunity();
        } else if (viewid == ContactClose) {
            // Clears the contact. isvalidated requires the contact text, so saving is blocked
            // until another contact is picked.
            Conatct_edtxt.setText("");
            CrmContactId = "";
            ContactClose.setVisibility(View.GONE);
        } else if (viewid == AddBillingAddress) {
            // The string tells showAddAddress_Dialog which address field and flags to set.
            showAddAddress_Dialog("billing_address");
        } else if (viewid == AddServiceAddress) {
            showAddAddress_Dialog("service_address");
        }
    }

    /**
     * Opens a date picker at today's date and writes month/day/year into the given field without
     * zero padding. Calendar months start at 0, hence the + 1. For example, month index 2 and day
     * 5 give "3/5/" followed by the year.
     */
    private void setDate(final EditText display) {
        Calendar mcurrentDate = Calendar.getInstance();
        int year = mcurrentDate.get(Calendar.YEAR);
        int month = mcurrentDate.get(Calendar.MONTH);
        int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {
                display.setText((selectedmonth + 1) + "/" + selectedday + "/" + selectedyear);
            }
        }, year, month, day);

        mDatePicker.show();
    }

    /**
     * Opens a 12-hour time picker at the current time. The sync field gets 24-hour "HH:mm:ss" and
     * the display field gets "hh:mm a", so 14:05 gives "14:05:00" and "02:05 PM".
     */
    private void setTime(final EditText displaytext, final EditText syncetext) {
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(ctx, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);

                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss"); // 24 hour format
                String datetime = timeFormat.format(mcurrentTime.getTime());
                syncetext.setText(datetime);

                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                String datetime2 = sdf.format(mcurrentTime.getTime());
                displaytext.setText(datetime2);
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Loads company sizes sorted by lower-cased name. Rows whose IsActive is "false", or whose
     * name is null or empty, are skipped. There is no prompt row, so SizeDTOList and SizeIDList
     * match spinner positions directly, and the stored SizeId is selected by its index.
     */
    private void loadCompanySize() {
        JSONArray sizeArray = dpsFunctionFlow.getAllTableData("table_lead_detail_size");
        Gson gson = new Gson();
        ArrayList<LeadMastersDTO.SizeMasters> leadsizeList = gson.fromJson(sizeArray.toString(), new TypeToken<List<LeadMastersDTO.SizeMasters>>() {
        }.getType());
        Collections.sort(leadsizeList, new Comparator<LeadMastersDTO.SizeMasters>() {
            @Override
            public int compare(LeadMastersDTO.SizeMasters o1, LeadMastersDTO.SizeMasters o2) {
                return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
            }
        });

        List<String> SizeNameList = new ArrayList<>();
        SizeDTOList = new ArrayList<>();
        SizeIDList = new ArrayList<>();

        for (int i = 0; i < leadsizeList.size(); i++) {
            if (!leadsizeList.get(i).getIsActive().equalsIgnoreCase("false")) {
                String name = leadsizeList.get(i).getName();
                String id = leadsizeList.get(i).getSizeId();
                if (name != null && !name.equals("")) {
                    SizeNameList.add(name);
                    SizeIDList.add(id);
                    SizeDTOList.add(leadsizeList.get(i));
                }
            }
        }

        ArrayAdapter<String> CompanySizeSpinnerArrayAdapter = new ArrayAdapter<String>(ctx,
                R.layout.spinner_custom_row, SizeNameList);
        CompanySize_spn.setAdapter(CompanySizeSpinnerArrayAdapter);

        if (SizeIDList.size() > 0) {
            int company_size_position = SizeIDList.indexOf(opportunitydetaildto.getSizeId());
            CompanySize_spn.setSelection(company_size_position);
        }
    }

    /**
     * Validates the form. On success it reads every field, maps each spinner position to its id
     * list, builds one JSON body and posts it with AQuery, and the reply is handled by
     * callback_method. On failure it shows all validation messages together. Any exception while
     * building or posting is only printed, and no request is sent.
     */
    void updateOpportunity() {
        ArrayList<Object> validationInfo = isvalidated();

        boolean isValidated = (boolean) validationInfo.get(0);

        if (isValidated) {
            String ProjectedAmount = ProjectedAmount_edtxt.getText().toString().trim();
            String ProposedAmount = ProposedAmount_edtxt.getText().toString().trim();
            String OpportunityName = OpportunityName_edtxt.getText().toString();
            // FlowType is Residential whenever that radio button is checked, and Commercial
            // otherwise.
            String OpportunityType = ResidentialType_radio_btn.isChecked() ? "Residential" : "Commercial";
            String FollowupDate = FallowUpDate_edtxt.getText().toString().trim();
            String grabbeddate = GrabbedDate_edtxt.getText().toString().trim();
            String expectedclosedate = ExpectedClosingDate_edtxt.getText().toString().trim();
            String ScheduleDate = "", Scheduletime = "";
            // The hidden server field holds date, one space and time. An empty field splits into a
            // single empty part, so ScheduleDate becomes empty, parts[1] throws, and Scheduletime
            // stays empty.
            strScheduleDateTime = edtScheduleDateTime_Server.getText().toString().trim();
            try {
                // Splitting the separated date & time to assign to its parameter
                String parts[] = strScheduleDateTime.split(" ");
                ScheduleDate = parts[0]; // date;
                Scheduletime = parts[1]; // time
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String estimateduration = EstimateDuration_edtxt.getText().toString().trim();

            String drivetime = DriveTime_edtxt.getText().toString().trim();

            String ServiceCounty = ServiceCountry_edtxt.getText().toString().trim();
            String ServiceSchoolDistrict = ServiceSchoolDistrict_edtxt.getText().toString().trim();
            String ServiceMapCode = ServiceMapCode_edtxt.getText().toString().trim();
            String ServiceGateCode = ServiceGateCode_edtxt.getText().toString().trim();
            String ServiceNote = ServiceNote_edtxt.getText().toString().trim();
            String ServiceDirections = ServiceDirections_edtxt.getText().toString().trim();
            String ServiceTaxExemptionNo = TaxExemption_edtxt.getText().toString().trim();

            String BillingCounty = BillingCountry_edtxt.getText().toString().trim();
            String BillingSchoolDistrict = BillingSchoolDistrict_edtxt.getText().toString().trim();
            String BillingMapCode = BillingMapCode_edtxt.getText().toString().trim();

            String UrgencyId;
            // Maps the urgency spinner position to its DTO. Both come from loadUrgency, where the
            // names and DTOs were added together.
            if (UrgencyDTOList.size() > 0) {
                UrgencyId = CommonFunction.checkString(UrgencyDTOList.get(Urgency_spn.getSelectedItemPosition()).getUrgencyId(), "");
            } else {
                UrgencyId = "";
            }

            ArrayList<String> SourceIdList = new ArrayList<>();
            // Selected spinner indices map to sourcesDTOList because the names shown were built
            // from that list in the same sorted order. For example, indices 1 and 2 send the ids
            // of the second and third sources.
            List<Integer> selectedSourcesPosition = SourceSPN.getSelectedIndices();
            if (selectedSourcesPosition.size() > 0) {
                for (int i = 0; i < selectedSourcesPosition.size(); i++) {
                    SourceIdList.add(sourcesDTOList.get(selectedSourcesPosition.get(i)).getSourceId());
                }
            }

            JSONArray sourcejson = new JSONArray();
            for (int i = 0; i < SourceIdList.size(); i++) {
                sourcejson.put(SourceIdList.get(i));
            }

            String CategoryId = categoryDTOlist.size() > 0 ? CommonFunction.checkString(categoryDTOlist.get(PrimaryReasonforCall_spn.getSelectedItemPosition()).getCategoryId(), "") : "";

            // Splits ServicesJsonArray by IsPrimary. The last object with IsPrimary true becomes
            // PrimaryServiceId, and every other object adds its ServiceId to the additional list.
            // An object missing either key is skipped with a printed trace.
            String PrimaryServiceId = "";
            List<String> AdditionalServiceId = new ArrayList<>();
            if (ServicesJsonArray != null) {
                for (int indx = 0; indx < ServicesJsonArray.length(); indx++) {
                    try {
                        JSONObject serviceobj = ServicesJsonArray.getJSONObject(indx);
                        boolean isPrimaryService = serviceobj.getBoolean("IsPrimary");
                        if (isPrimaryService) {
                            PrimaryServiceId = serviceobj.getString("ServiceId");
                        } else {
                            AdditionalServiceId.add(serviceobj.getString("ServiceId"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Position 0 maps to the placeholder EmployeeDto. isvalidated already rejects that
            // position for submitted by.
            String SubmittedById = SubmittedByDtoArrayList.size() > 0 ? SubmittedByDtoArrayList.get(SubmittedBy_spn.getSelectedItemPosition()).getEmployeeId() : "";

            int size_position = CompanySize_spn.getSelectedItemPosition();
            String CompanySize_Id = "";
            if (SizeDTOList.size() > 0) {
                CompanySize_Id = CommonFunction.checkString(SizeDTOList.get(size_position).getSizeId(), "");
            }
            int industryId_position = Industry_spn.getSelectedItemPosition();
            String Industry_Id = "";
            // A size above 1 means at least one real industry exists beyond the prompt. Selecting
            // the prompt sends its empty id.
            if (industryidList.size() > 1) {
                Industry_Id = industryidList.get(industryId_position);
            }

            String FieldSalesPersonId = "";
            if (FieldSalesPersonDtoArrayList.size() > 0) {
                FieldSalesPersonId = FieldSalesPersonDtoArrayList.get(FieldSalesPerson_spn.getSelectedItemPosition()).getEmployeeId();
            }

            // Sends the text at the selected position, which is the prompt text at position 0.
            String AddressSubtype = AddressTypeList.get(AddressSubtype_spn.getSelectedItemPosition());

            String TaxSysName = "";
            if (taxSysNameList.size() > 0) {
                TaxSysName = taxSysNameList.get(TaxCode_spn.getSelectedItemPosition());
            }

            String InsideSalesPersonId = "";
            if (InsideSalesPersonDtoArrayList.size() > 0) {
                InsideSalesPersonId = InsideSalesPersonDtoArrayList.get(InsideSalesPerson_spn.getSelectedItemPosition()).getEmployeeId();
            }

            try {
                JSONObject paramObject = new JSONObject();
                paramObject.put("CompanyKey", companyKey);
                paramObject.put("OpportunityId", opportunitydetaildto.getOpportunityId());
                paramObject.put("EmployeeId", employeeId);
                paramObject.put("CrmContactId", CrmContactId);
                paramObject.put("ProjectedAmount", ProjectedAmount);
                paramObject.put("PriorityId", UrgencyId);
                paramObject.put("SourceIds", sourcejson);
                paramObject.put("ServiceCategoryId", CategoryId);
                paramObject.put("PrimaryServiceId", PrimaryServiceId);
                paramObject.put("AdditionalServiceIds", AdditionalServiceId);

                paramObject.put("FlowType", OpportunityType);
                paramObject.put("SubmittedBy", SubmittedById);
                paramObject.put("CompanySizeId", CompanySize_Id);
                paramObject.put("IndustryId", Industry_Id);
                paramObject.put("FollowUpDate", FollowupDate);
                paramObject.put("CloseDate", expectedclosedate);
                paramObject.put("InsideSalesPerson", InsideSalesPersonId);
                paramObject.put("Description", "");

                paramObject.put("ScheduleOpportunity", ScheduleNow_chx.isChecked());
                paramObject.put("FieldSalesPerson", FieldSalesPersonId);

                paramObject.put("ScheduleDate", ScheduleDate);
                paramObject.put("ScheduleTime", Scheduletime);

                // Both durations go through getformatedhours_New before sending. isvalidated uses
                // the same conversion to check the 24-hour limit.
                estimateduration = CommonFunction.getformatedhours_New(estimateduration);
                drivetime = CommonFunction.getformatedhours_New(drivetime);

                paramObject.put("TotalEstimationTime", estimateduration);
                paramObject.put("DriveTime", drivetime);
                paramObject.put("AddressSubType", AddressSubtype);

                // The service address source decides which keys are sent. A picked saved address
                // also sends its CustomerAddressId. A contact address sends an empty location id.
                // Typed or Google text is parsed from the field. When none of these is set, for
                // example when the address loaded at start was never changed, no service address
                // keys are sent.
                if (SelectedServiceAddressDTO != null) {
                    paramObject.put("ServiceLocationId", SelectedServiceAddressDTO.getCustomerAddressId());

                    paramObject.put("ServiceAddress1", CommonFunction.checkString(SelectedServiceAddressDTO.getAddress1(), ""));
                    paramObject.put("ServiceAddress2", CommonFunction.checkString(SelectedServiceAddressDTO.getAddress2(), ""));
                    paramObject.put("ServiceCity", CommonFunction.checkString(SelectedServiceAddressDTO.getCityName(), ""));
                    paramObject.put("ServiceZipcode", CommonFunction.checkString(SelectedServiceAddressDTO.getZipcode(), ""));
                    paramObject.put("ServiceStateId", CommonFunction.checkString(SelectedServiceAddressDTO.getStateId(), ""));
                    paramObject.put("ServiceCountryId", SelectedServiceAddressDTO.getCountryId() + "");
                } else if (SelectedContact_CompanyAddressDTO != null) {
                    paramObject.put("ServiceLocationId", "");
                    paramObject.put("ServiceAddress1", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getAddress1(), ""));
                    paramObject.put("ServiceAddress2", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getAddress2(), ""));
                    paramObject.put("ServiceCity", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getCityName(), ""));
                    paramObject.put("ServiceZipcode", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getZipCode(), ""));
                    paramObject.put("ServiceStateId", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getStateId(), ""));
                    paramObject.put("ServiceCountryId", SelectedContact_CompanyAddressDTO.getCountryId() + "");
                } else if (isServiceAddressFromGoogleAPI || isServiceAddressFromAddDialog) {
                    try {
                        paramObject.put("ServiceLocationId", "");

                        String serviceaddress = ServiceAddress_edtxt.getText().toString().trim();
                        List<String> address1 = Arrays.asList(serviceaddress.split("\\s*,\\s*"));

                        String address_1 = "";
                        String address_2 = "";
                        String state = "";
                        String cityname = "";
                        String zipcode = "";
                        String stateId = "";

                        if (!ServiceAddress_edtxt.getText().toString().trim().equals("")) {
                            if (address1.size() == 5) {
                                address_1 = CommonFunction.checkString(address1.get(0), "");
                                address_2 = CommonFunction.checkString(address1.get(1), "");
                                cityname = CommonFunction.checkString(address1.get(2), "");

                                if (isServiceAddressFromGoogleAPI) {
                                    List<String> stateList = Arrays.asList(address1.get(3).split("\\s+"));
                                    state = CommonFunction.checkString(stateList.get(0), "");
                                    // A Google state part without a space-separated zip has no
                                    // second element, and the caught exception leaves the zip
                                    // empty.
                                    try {
                                        zipcode = CommonFunction.checkString(stateList.get(1), "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    state = CommonFunction.checkString(address1.get(3), "");
                                    zipcode = CommonFunction.checkString(address1.get(4), "");
                                }
                            } else if (address1.size() == 4) {
                                address_1 = CommonFunction.checkString(address1.get(0), "");
                                cityname = CommonFunction.checkString(address1.get(1), "");
                                if (isServiceAddressFromGoogleAPI) {
                                    List<String> stateList = Arrays.asList(address1.get(2).split("\\s+"));
                                    state = CommonFunction.checkString(stateList.get(0), "");
                                    try {
                                        zipcode = CommonFunction.checkString(stateList.get(1), "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    state = CommonFunction.checkString(address1.get(2), "");
                                    zipcode = CommonFunction.checkString(address1.get(3), "");
                                }
                            }
                            // Turns the parsed state text into a state id. Empty text gives an
                            // empty id.
                            stateId = getStateIdFromGoogleSearch(state);
                        }

                        paramObject.put("ServiceAddress1", address_1);
                        paramObject.put("ServiceAddress2", address_2);
                        paramObject.put("ServiceCity", cityname);
                        paramObject.put("ServiceStateId", stateId);
                        // Parsed service addresses always send the fixed country id "1".
                        paramObject.put("ServiceCountryId", "1");
                        paramObject.put("ServiceZipcode", zipcode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                paramObject.put("ServiceCounty", ServiceCounty);
                paramObject.put("ServiceSchoolDistrict", ServiceSchoolDistrict);
                paramObject.put("ServiceMapCode", ServiceMapCode);
                paramObject.put("ServiceGateCode", ServiceGateCode);
                paramObject.put("ServiceNotes", ServiceNote);
                paramObject.put("ServiceDirection", ServiceDirections);

                paramObject.put("ServiceTaxSysName", TaxSysName);
                paramObject.put("ServiceIsTaxExempt", IsTaxExempt_chx.isChecked());
                paramObject.put("ServiceTaxExemptionNo", ServiceTaxExemptionNo);

                paramObject.put("BillingAddressSameAsServiceAddress", SameAsServiceAddress_chx.isChecked());

                // Billing follows the same precedence and parsing as the service address, without
                // a contact option. When no billing source is set, only the keys that follow are
                // sent for billing.
                if (SelectedBillingAddressDTO != null) {
                    paramObject.put("BillingLocationId", SelectedBillingAddressDTO.getCustomerAddressId());
                    paramObject.put("BillingAddress1", CommonFunction.checkString(SelectedBillingAddressDTO.getAddress1(), ""));
                    paramObject.put("BillingAddress2", CommonFunction.checkString(SelectedBillingAddressDTO.getAddress2(), ""));
                    paramObject.put("BillingCity", CommonFunction.checkString(SelectedBillingAddressDTO.getCityName(), ""));
                    paramObject.put("BillingZipcode", CommonFunction.checkString(SelectedBillingAddressDTO.getZipcode(), ""));
                    paramObject.put("BillingStateId", CommonFunction.checkString(SelectedBillingAddressDTO.getStateId(), ""));
                } else if (isBillingAddressFromGoogleAPI || isBillingAddressFromAddDialog) {
                    try {
                        paramObject.put("BillingLocationId", "");
                        String billingaddress = BillingAddress_edtxt.getText().toString().trim();
                        List<String> address2 = Arrays.asList(billingaddress.split("\\s*,\\s*"));
                        String address_1 = "", address_2 = "", state = "", cityname = "", zipcode = "";
                        String stateId = "";
                        if (!BillingAddress_edtxt.getText().toString().trim().equals("")) {
                            if (address2.size() == 5) {
                                address_1 = CommonFunction.checkString(address2.get(0), "");
                                address_2 = CommonFunction.checkString(address2.get(1), "");
                                cityname = CommonFunction.checkString(address2.get(2), "");
                                if (isBillingAddressFromGoogleAPI) {
                                    List<String> stateList = Arrays.asList(address2.get(3).split("\\s+"));
                                    state = CommonFunction.checkString(stateList.get(0), "");
                                    try {
                                        zipcode = CommonFunction.checkString(stateList.get(1), "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    state = CommonFunction.checkString(address2.get(3), "");
                                    zipcode = CommonFunction.checkString(address2.get(4), "");
                                }
                            } else if (address2.size() == 4) {
                                address_1 = CommonFunction.checkString(address2.get(0), "");
                                cityname = CommonFunction.checkString(address2.get(1), "");
                                if (isBillingAddressFromGoogleAPI) {
                                    List<String> stateList = Arrays.asList(address2.get(2).split("\\s+"));
                                    state = CommonFunction.checkString(stateList.get(0), "");
                                    try {
                                        zipcode = CommonFunction.checkString(stateList.get(1), "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    state = CommonFunction.checkString(address2.get(2), "");
                                    zipcode = CommonFunction.checkString(address2.get(3), "");
                                }
                            }
                            stateId = getStateIdFromGoogleSearch(state);
                        }
                        paramObject.put("BillingAddress1", address_1);
                        paramObject.put("BillingAddress2", address_2);
                        paramObject.put("BillingCity", cityname);
                        paramObject.put("BillingStateId", stateId);
                        paramObject.put("BillingZipcode", zipcode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The billing country id is fixed at "1", whatever the billing address source.
                paramObject.put("BillingCountryId", "1");

                paramObject.put("BillingCounty", BillingCounty);
                paramObject.put("BillingSchoolDistrict", BillingSchoolDistrict);
                paramObject.put("BillingMapCode", BillingMapCode);

                paramObject.put("OpportunityName", OpportunityName);

                String url = Uri.parse(Const.getUpdateOpportunity_V2(ctx))
                        .buildUpon()
                        .build().toString();
                // Posts the body with AQuery using the employee email headers. weakHandler finds
                // callback_method by its name on this activity, so renaming that method stops
                // replies from reaching it.
                Map<String, String> headers = Const.getHeadersMap_with_emp_email(ctx);
                AjaxCallback cb = new AjaxCallback();
                // expire takes milliseconds: 5 * 60 * 1000 = 300000, which is five minutes.
                cb.expire(5 * 60 * 1000);
                cb.weakHandler(this, "callback_method");
                cb.headers(headers);
                AlertDialog alertDialog = Utility.GetDialog("Please wait...", ctx);
                alertDialog.setCancelable(false);
                aq.progress(alertDialog).post(url, paramObject, String.class, cb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Index 1 of the validation list holds the message strings, which are shown together
            // in one list.
            ArrayList<String> msgs = (ArrayList<String>) validationInfo.get(1);
            CommonFunction.createMessageList(msgs.toArray(new CharSequence[msgs.size()]), ctx);
        }
    }

    /**
     * Handles the update reply as text. Null, "null" or an empty reply shows an error message.
     * Only "true", in any case, shows the success dialog, whose OK button sets RESULT_OK and
     * closes the screen. Any other reply is only logged.
     */
    public void callback_method(String url, String response, AjaxStatus status) {
        Log.e("--", "Edit Opportunity Url--->" + url);
        Log.e("--", "Edit Opportunity Res--->" + response);

        try {
            if (response == null || response.equals("null") || response.equals("")) {
                CommonFunction.showMessage("Something went wrong please try again later.", ctx);
            } else {
                Log.e("Update Lead", "----->" + response);
                if (response.equalsIgnoreCase("true")) {
                    new AlertDialog.Builder(ctx)
                            .setTitle("Alert!")
                            .setMessage("Opportunity Updated Successfully.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent returnIntent = new Intent();
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                }

                            })
                            .show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a two-element list: index 0 is a Boolean that is true when every check passed, and
     * index 1 is the ArrayList of messages. The checks run without stopping at the first failure,
     * so the user sees every problem at once.
     */
    private ArrayList<Object> isvalidated() {
        boolean check = true;
        ArrayList<String> msg = new ArrayList<>();
        ArrayList<Object> ValidationObj = new ArrayList<>();
        // The source check applies only when sources exist. The selection is read through the
        // spinner's getSelectedItem, and empty text counts as no source.
        if (sourcesNameList.size() > 0) {
            String SourceSPN_string = "";
            if (SourceSPN != null && SourceSPN.getSelectedItem() != null) {
                SourceSPN_string = SourceSPN.getSelectedItem().toString().trim();
            }
            SourceSPN_string = CommonFunction.checkString(SourceSPN_string, "");
            if (SourceSPN_string.equals("")) {
                msg.add("Please Select Source.");
                check = false;
            }
        }

        String Conatct_string = Conatct_edtxt.getText().toString().trim();
        if (Conatct_string.equals("")) {
            msg.add("Please select contact.");
            check = false;
        }

        // Position 0 is the prompt row that loadSubmittedBy_FieldSalesPerson inserts.
        if (SubmittedBy_spn.getSelectedItemPosition() == 0) {
            msg.add("Please Select Submitted By.");
            check = false;
        }
        // Field sales person, schedule date and time, and the duration limits are checked only
        // when scheduling is requested.
        if (ScheduleNow_chx.isChecked()) {
            if (FieldSalesPerson_spn.getSelectedItemPosition() == 0) {
                msg.add("Please Select Field Sales Person.");
                check = false;
            }

            String ScheduleDate = edtScheduleDateTime.getText().toString().trim();
            ScheduleDate = CommonFunction.checkString(ScheduleDate, "");
            if (ScheduleDate.equals("")) {
                msg.add("Please Select Schedule Date & Time");
                check = false;
            }
            String estDuration = EstimateDuration_edtxt.getText().toString();
            String driveTime = DriveTime_edtxt.getText().toString();
            // Splits the converted text on ':' into hours and minutes and allows at most 24:00.
            // For example, "23:59" and "24:00" pass, while "24:30" and "25:00" are rejected. An
            // empty field skips the check.
            if (estDuration.length() > 0) {
                estDuration = CommonFunction.getformatedhours_New(estDuration);
                String[] Hrs_Min = estDuration.split(":");
                int totalHrs = Integer.parseInt(Hrs_Min[0]);
                int totalMin = Integer.parseInt(Hrs_Min[1]);
                if (totalHrs > 24) {
                    msg.add("Please Enter Estimated Duration Within 24 Hours.");
                    check = false;
                } else if (totalHrs == 24 && totalMin > 0) {
                    msg.add("Please Enter Estimated Duration Within 24 Hours.");
                    check = false;
                }
            }
            if (driveTime.length() > 0) {
                driveTime = CommonFunction.getformatedhours_New(driveTime);
                String[] Hrs_Min = driveTime.split(":");
                int totalHrs = Integer.parseInt(Hrs_Min[0]);
                int totalMin = Integer.parseInt(Hrs_Min[1]);
                if (totalHrs > 24) {
                    msg.add("Please Enter Drive Time Within 24 Hours.");
                    check = false;
                } else if (totalHrs == 24 && totalMin > 0) {
                    msg.add("Please Enter Drive Time Within 24 Hours.");
                    check = false;
                }
            }

        }

        String ServiceAddress = ServiceAddress_edtxt.getText().toString().trim();
        if (ServiceAddress.equals("")) {
            msg.add("Please Enter Service Address.");
            check = false;
        }
        // The tax code is required only when the TAXCODEREQUIRED preference is set, the same
        // preference that shows the starred label in initialize.
        if (PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false)) {
            if (TaxCode_spn.getSelectedItemPosition() == 0) {
                msg.add("Please Select Tax Code.");
                check = false;
            }
        }
        String BillingAddress = BillingAddress_edtxt.getText().toString().trim();
        // A billing address is required only when billing is not the same as the service address.
        if (!SameAsServiceAddress_chx.isChecked()) {
            if (BillingAddress.equals("")) {
                msg.add("Please Enter Billing Address.");
                check = false;
            }
        }

        ValidationObj.add(check);
        ValidationObj.add(msg);
        return ValidationObj;
    }

    /**
     * Routes each result by request code and RESULT_OK. A contact result also starts
     * getContactAddress. A service result replaces ServicesJsonArray, and unparsable text resets
     * it to empty. Autocomplete results set the address text and switch that address's source to
     * Google. An autocomplete error has a different result code, so it skips the RESULT_OK
     * branches and its status is logged at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ASSOCIATE_CONTACT && resultCode == Activity.RESULT_OK) {
            CrmContactId = data.getStringExtra(ParameterUtill.CrmContactId);
            CrmContactName = data.getStringExtra(ParameterUtill.Name);

            Conatct_edtxt.setText(CrmContactName);
            ContactClose.setVisibility(View.VISIBLE);
            Log.e("CrmContactId--", "-->" + CrmContactId);
            Log.e("CrmContactName--", "-->" + CrmContactName);
            getContactAddress();
        } else if (requestCode == SELECT_SERVICE && resultCode == Activity.RESULT_OK) {
            try {
                // The returned array replaces the earlier one, including the entry that onClick
                // appended before opening the picker.
                ServicesJsonArray = new JSONArray(data.getStringExtra("ServicesJsonArray"));
            } catch (Exception e) {
                ServicesJsonArray = new JSONArray();
                e.printStackTrace();
            }
            Services_edtxt.setText(data.getStringExtra("ServicesName"));
            Log.e("ServicesJsonArray --", " ---> " + ServicesJsonArray);
        } else if (requestCode == SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE && resultCode == RESULT_OK) {
            // The Google address text goes into the field, and the later comma parsing in
            // updateOpportunity depends on how many comma parts it has.
            Place place = Autocomplete.getPlaceFromIntent(data);
            Log.i("===========", "Place: " + place.getName() + ", " + place.getId());
            ServiceAddress_edtxt.setText(place.getAddress());
            isServiceAddressFromAddDialog = false;
            isServiceAddressFromGoogleAPI = true;
            SelectedContact_CompanyAddressDTO = null;
            SelectedServiceAddressDTO = null;
        } else if (requestCode == BILLING_ADDRESS_AUTOCOMPLETE_REQUEST_CODE && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            Log.i("===========", "Place: " + place.getName() + ", " + place.getId());
            BillingAddress_edtxt.setText(place.getAddress());
            isBillingAddressFromAddDialog = false;
            isBillingAddressFromGoogleAPI = true;
            SelectedBillingAddressDTO = null;
        } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
            Status status = Autocomplete.getStatusFromIntent(data);
            Log.i("==========", status.getStatusMessage());
        }
    }

    /**
     * Shows a form for a new address that cannot be dismissed by tapping outside; its close icon
     * dismisses it. from is "service_address" or "billing_address" and decides which field and
     * flags are set. The state spinner comes from StateHelper, and its position 0 counts as no
     * state.
     */
    private void showAddAddress_Dialog(final String from) {
        final ArrayList<Object> validationInfo = new ArrayList<Object>();
        final Dialog dialog = new Dialog(ctx);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.crm_add_service_address_dialog);

        final TextInputEditText ZipCode_edtxt = (TextInputEditText) dialog.findViewById(R.id.ZipCode_edtxt);
        final TextInputEditText AddressLine1_edtxt = (TextInputEditText) dialog.findViewById(R.id.AddressLine1_edtxt);
        final TextInputEditText AddressLine2_edtxt = (TextInputEditText) dialog.findViewById(R.id.AddressLine2_edtxt);
        final TextInputEditText City_edtxt = (TextInputEditText) dialog.findViewById(R.id.City_edtxt);
        final Spinner State_spn = (Spinner) dialog.findViewById(R.id.State_spn);
        State_spn.setAdapter(StateHelper.getStateAdapter(this));

        ImageView ClosePopup = (ImageView) dialog.findViewById(R.id.imgClose);
        ClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button Add_btn = (Button) dialog.findViewById(R.id.Add_btn);
        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validationInfo is reused across taps, so it is cleared first and indices 0 and 1
                // always hold this tap's result.
                validationInfo.clear();
                boolean isValidate = true;

                ArrayList<String> message = new ArrayList<>();

                String Address1 = AddressLine1_edtxt.getText().toString().trim();
                if (Address1.equals("")) {
                    message.add("Please Enter Address Line1.");
                    isValidate = false;
                }
                String Address2 = AddressLine2_edtxt.getText().toString().trim();
                if (Address1.equals("")) {
                    message.add("Please Enter Address Line1.");
                    isValidate = false;
                }
                if (State_spn.getSelectedItemPosition() == 0) {
                    message.add("Please Select State.");
                    isValidate = false;
                }
                String Zip_Code = ZipCode_edtxt.getText().toString().trim();
                if (Zip_Code.equals("")) {
                    message.add("Please Enter Zip code.");
                    isValidate = false;
                }
                String City = City_edtxt.getText().toString().trim();
                if (City.equals("")) {
                    message.add("Please Enter City.");
                    isValidate = false;
                }

                validationInfo.add(isValidate);
                validationInfo.add(message);

                boolean isValidated = (boolean) validationInfo.get(0);

                if (isValidated) {
                    String address = Address1 + ", ";
                    address += (!CommonFunction.checkString(AddressLine2_edtxt.getText().toString(), "").equals("")) ? AddressLine2_edtxt.getText() + ", " : "";
                    address += City + ", ";
                    address += State_spn.getSelectedItem().toString() + ", " + Zip_Code;
                    address.replaceAll(", $", "");

                    // Marks the text as typed in the dialog and clears the other sources, so
                    // updateOpportunity parses it with the state and zip as separate parts.
                    if (from.equalsIgnoreCase("service_address")) {
                        ServiceAddress_edtxt.setText(address);
                        isServiceAddressFromAddDialog = true;
                        isServiceAddressFromGoogleAPI = false;
                        SelectedContact_CompanyAddressDTO = null;
                        SelectedServiceAddressDTO = null;
                    } else if (from.equalsIgnoreCase("billing_address")) {
                        BillingAddress_edtxt.setText(address);
                        isBillingAddressFromAddDialog = true;
                        isBillingAddressFromGoogleAPI = false;
                        SelectedBillingAddressDTO = null;
                    }

                    dialog.dismiss();
                } else {
                    ArrayList<String> msgs = (ArrayList<String>) validationInfo.get(1);
                    CommonFunction.createMessageList(msgs.toArray(new CharSequence[msgs.size()]), ctx);
                }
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
     * Joins the non-empty parts with ", ", turns the state id into a name through StateHelper, and
     * strips one trailing ", ". For example, "L1", "", "C", a state resolving to "S" and an empty
     * zip give "L1, C, S, ", which becomes "L1, C, S". It reads the static mcontext, so an
     * activity instance must have run onCreate first.
     */
    public static String getFormattedAddress(String address1,
                                             String address2, String cityname, String stateid, String zipcode) {
        String address = "";
        if (!CommonFunction.checkString(address1, "").equals("")) {
            address += address1 + ", ";
        }

        if (!CommonFunction.checkString(address2, "").equals("")) {
            address += address2 + ", ";
        }

        if (!CommonFunction.checkString(cityname, "").equals("")) {
            address += cityname + ", ";
        }

        String state = StateHelper.getStateNameByID(mcontext, CommonFunction.checkString(stateid, ""));

        if (!CommonFunction.checkString(state, "").equals("")) {
            address += state + ", ";
        }

        if (!CommonFunction.checkString(zipcode, "").equals("")) {
            address += zipcode;
        }
        address = address.replaceAll(", $", "");
        return address;
    }

    /**
     * Fetches the chosen contact's address through AQuery with the employee email headers. A
     * non-null reply is parsed into a CRM_AddressDTO, formatted, and passed to replaceAddress. A
     * null reply changes nothing.
     */
    private void getContactAddress() {
        String url = Uri.parse(Const.getCrmContactAddress(mcontext)).buildUpon()
                .appendQueryParameter("CrmContactId", CrmContactId)
                .build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Log.e("getContactAddress Url", "--->" + url);
                Log.e("getContactAddress ", "Response--->" + object);
                Log.e("getContactAddress ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (object != null) {
                    CRM_AddressDTO crmDto = gson.fromJson("" + object, CRM_AddressDTO.class);
                    String address = CRM_CommonFunction.getFormattedAddress_Company_Contact(mcontext, crmDto);
                    replaceAddress(address, "", crmDto);
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, JSONObject.class, cb);
    }

    /**
     * An empty address is ignored. If the service field already has text, the user must confirm
     * before it is replaced; otherwise the address is written directly. Either way it becomes the
     * contact source and clears the other service address sources.
     */
    private void replaceAddress(final String address, final String id, final CRM_AddressDTO crmAddressDTO) {
        if (!address.equals("")) {
            if (!ServiceAddress_edtxt.getText().toString().equals("")) {
                new AlertDialog.Builder(mcontext)
                        .setTitle("Alert!")
                        .setMessage("Address already exist. Do you want to replace it?")
                        .setCancelable(false)
                        .setPositiveButton("Yes-Replace", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ServiceAddress_edtxt.setText(address);
                                SelectedContact_CompanyAddressDTO = crmAddressDTO;
                                isServiceAddressFromAddDialog = false;
                                isServiceAddressFromGoogleAPI = false;
                                SelectedServiceAddressDTO = null;
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
            } else {
                ServiceAddress_edtxt.setText(address);
                SelectedContact_CompanyAddressDTO = crmAddressDTO;
                isServiceAddressFromAddDialog = false;
                isServiceAddressFromGoogleAPI = false;
                SelectedServiceAddressDTO = null;
            }
        }
    }

    /**
     * Turns a state name or code into an id. Empty input returns an empty string. Otherwise it
     * loads the states from assets into StateHelper.stateDtoHashMap and looks the name up there. A
     * missing entry throws, the exception is caught, and the lookup falls back to
     * getStateIDByShortName.
     */
    public String getStateIdFromGoogleSearch(String shortStateName) {
        String currentState = CommonFunction.checkString(shortStateName, "");
        if (currentState.equalsIgnoreCase("")) {
            return "";
        } else {
            StateHelper.getJSONStateFromAsset(mcontext);
            String stateId = "";
            try {
                stateId = StateHelper.stateDtoHashMap.get(shortStateName).getStateId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            stateId = CommonFunction.checkString(stateId, "");
            if (stateId.equalsIgnoreCase("")) {
                stateId = StateHelper.getStateIDByShortName(mcontext, shortStateName);
            }
            return stateId;
        }
    }


}
