/*
 * Lets a user edit an existing sales opportunity: it reads the lead record passed in the launching
 * Intent under "leadAllDetail", fills text fields, check boxes and spinners from that record and
 * from master tables read through DpsFunctionFlow, and then posts the edited values as one JSON
 * object. onCreate calls initView first, because every load method reads leadListDetailStatusDto,
 * serviceLocationDcDTO or the spinner views that initView sets up. Each spinner has a DTO or id
 * list built in the same order as its adapter, so onClick turns a selected position into an id by
 * indexing that list. The account's address list arrives later through a Volley request and feeds
 * the service and billing address spinners. onClick checks the form with isvalidated, posts
 * through AQuery, and the reply reaches callback_method, which AQuery finds by its name.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountCompanyDTO;
import com.info.dreampestservices.dto.AccountContactDTO;
import com.info.dreampestservices.dto.AccountDTO;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.dto.LeadContactDTO;
import com.info.dreampestservices.dto.PrimaryReasonForCallDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.BillingLocationDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.ServiceLocationDcDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for editing one opportunity. It also acts as the click listener for the buttons and date
 * and time fields, and as the touch listener for the multi-line text fields, so onClick and
 * onTouch tell views apart by identity or id.
 */
public class EditOpportunity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    Activity ctx;

    Gson gson;
    Toolbar mToolbar;
    String companyKey, employeeId;
    AQuery aq;
    /**
     * Static, so the value is shared by every instance of this screen. The DriveTime watcher
     * rewrites it from the field's current length on each text change, and only that watcher reads
     * it.
     */
    private static int DriveTimetextlength;
    /**
     * Same role as DriveTimetextlength, but for the EstimatedDuration watcher.
     */
    private static int EstimatedDurationtextlength;

    Button UpdateOpportunitybtn, Cancelbtn;

    TextView Status, Stage, Company, Branch, OpportunityName, AccountNo;
    EditText ProjectAmount, ProposedAmount, CellNo, PrimaryPhone, SecondaryPhone, PrimaryEmail, SecondaryEmail, LastName, MiddleName, FirstName, TaxExemption;
    EditText edtFollowUpDate, edtGrabbedDate, edtExpectedClosingDate, edtSubmittedDate;
    EditText edtxtAccountAlert, edtTime_serversync, edtTime;
    MultiSelectionSpinner SourceSPN;
    /**
     * Each single-choice spinner is filled by one load method or by DownloadLeadAddress. onClick
     * reads getSelectedItemPosition() from it and uses that as an index into the matching list
     * field.
     */
    Spinner ServiceSPN, UrgencySPN, OpportunityTypeSPN, PrimaryReasonforCallSPN, ServiceAddressSPN, SubmittedBySPN, CompanySizeSPN, IndustrySPN, FieldSalesPersonSPN, InsideSalesPersonSPN, ServiceCountrySPN, Servicestate_spn, AddressSubTypeSPN, TaxCodeSPN, BillingCountrySPN, Billingstate_spn, BillingAddressSPN;
    EditText edtScheduleDate, edtxtTechNote, edtxtDescription, EstimatedDuration, DriveTime;
    CheckBox ScheduleNow, SameAsServiceAddress, IsTaxExempt;
    TextView TaxCodeLable, TaxCodeLable_withstar;
    EditText ServiceAddress1, ServiceAddress2, ServiceCity, ServiceZipCode, ServiceCounty, ServiceSchoolDistrict, ServiceMapCode, ServiceGetCode, ServiceNotes, ServiceDirection;
    EditText BillingAddress1, BillingAddress2, BillingCity, BillingZipCode, BillingCounty, BillingSchoolDistrict, BillingMapCode;
    /**
     * Static, and replaced by a new instance bound to the current context on every onCreate. Every
     * master-table read on this screen goes through it.
     */
    private static DpsFunctionFlow dpsFunctionFlow;

    /**
     * sourcesNameList and sourcesIDList are built in the same sorted order as sourcesDTOList, so
     * index i in any of them refers to the same source.
     */
    private ArrayList<String> sourcesNameList;
    private ArrayList<String> sourcesIDList;
    List<SourceCatagoryDto> sourcesDTOList;
    private ArrayList<String> serviceNameList;
    /**
     * categoryDTOlist, categoryNameList and categoryIDList hold only active categories, in
     * matching order. loadService reads the department sys name of the selected entry.
     */
    ArrayList<PrimaryReasonForCallDTO> categoryDTOlist;
    ArrayList<String> categoryNameList;
    ArrayList<String> categoryIDList;
    /**
     * Index 0 is an empty ServiceMasters placeholder that sits under the "Select Service" prompt,
     * so spinner positions match list indices.
     */
    List<LeadMastersDTO.ServiceMasters> serviceDTOList;
    LinearLayout LeadRootLout, BillingAddressRoot;
    /**
     * UrgencyDTOList and UrgencyIDDTOList have no placeholder entry, so spinner position 0 is a
     * real urgency.
     */
    List<LeadUrgencyDto> UrgencyDTOList;
    List<String> UrgencyIDDTOList;
    /**
     * Starts as null and is filled by loadSubmittedBy_FieldSalesPerson. Index 0 is an empty
     * EmployeeDto under the "Select Submitted By" prompt.
     */
    ArrayList<EmployeeDto> SubmittedByDtoArrayList = null;
    ArrayList<String> SubmittedByList;
    ArrayList<String> SubmittedByIdList;

    /**
     * Same layout as the SubmittedBy lists: a placeholder at index 0, then the active employees
     * sorted by full name.
     */
    ArrayList<EmployeeDto> FieldSalesPersonDtoArrayList = null;
    ArrayList<String> FieldSalesPersonList;
    ArrayList<String> FieldSalesPersonIdList;

    /**
     * Holds the same employees in the same order as the FieldSalesPerson lists, so a position
     * means the same person in either set.
     */
    ArrayList<EmployeeDto> InsideSalesPersonDtoArrayList = null;
    ArrayList<String> InsideSalesPersonList;
    ArrayList<String> InsideSalesPersonIdList;

    /**
     * Like the urgency lists, these have no placeholder, so spinner positions map directly onto
     * SizeDTOList.
     */
    List<LeadMastersDTO.SizeMasters> SizeDTOList;
    List<String> SizeIDList;

    /**
     * industryNameList and industryidList get a placeholder at index 0 and industryDtoArrayList
     * does not. Spinner positions therefore match the name and id lists, not the DTO list.
     */
    ArrayList<LeadMastersDTO.IndustryMasters> industryDtoArrayList;
    ArrayList<String> industryNameList;
    ArrayList<String> industryidList;
    /**
     * Tax master rows in stored order. taxNameList and taxSysNameList add a placeholder at index 0
     * in front of them.
     */
    ArrayList<TaxMasterDTO> taxDtoArrayList;

    /**
     * Fixed choices whose index 0 is a prompt. loadOpportunityType_AddressSubType maps
     * "Commercial" to position 1 and "Residential" to position 2.
     */
    private ArrayList<String> AddressTypeList;
    private ArrayList<String> OpportunityTypeList;

    ArrayList<String> taxSysNameList;
    ArrayList<String> taxNameList;
    /**
     * Stays null until DownloadLeadAddress gets a response. After that, index 0 is an empty
     * LeadAddressDTO under the "Select Address" prompt, and both address spinners index into this
     * one list.
     */
    List<LeadAddressDTO> AddressDTOList;
    /**
     * Parsed by initView from JSON strings in the lead record. They hold the location values shown
     * when the screen opens.
     */
    ServiceLocationDcDTO serviceLocationDcDTO;
    BillingLocationDcDTO billingLocationDc;
    /**
     * The progress dialog shown while the address download is running. Both the success and the
     * error listener dismiss it.
     */
    private AlertDialog progressDialogPost;
    /**
     * The lead record received from the Intent. Most fields and spinner selections start from its
     * values, and its lead id becomes OpportunityId in the update payload.
     */
    LeadAllDetailDTOC leadListDetailStatusDto;
    AccountContactDTO accountcontact;
    /**
     * Parsed from the lead's LeadContact JSON. Its CrmContactId is sent back on update so the
     * server can identify the contact.
     */
    LeadContactDTO leadcontact;
    /**
     * Sets up the screen. The order matters: initView must run before the load methods because
     * they read the lead record and the views it finds. loadPrimaryReasonForSales runs last,
     * because selecting a category calls loadService, and loadService reads the category list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_opportunitybackup);
        ctx = this;
        dpsFunctionFlow = new DpsFunctionFlow(ctx);
        aq = new AQuery(ctx);

        gson = new Gson();

        // Company key and employee id are read once here. They go into the update payload, and
        // employeeId also picks the default person in the employee spinners.
        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeId");
        // Index 0 of each list is a prompt. isvalidated rejects position 0 for the opportunity
        // type; the address subtype is read by position without that check.
        AddressTypeList = new ArrayList<String>();
        AddressTypeList.add("Select Address SubType");
        AddressTypeList.add("Commercial");
        AddressTypeList.add("Residential");
        OpportunityTypeList = new ArrayList<String>();
        OpportunityTypeList.add("Select Opportunity Type");
        OpportunityTypeList.add("Commercial");
        OpportunityTypeList.add("Residential");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Enabling home-as-up makes the toolbar arrow deliver android.R.id.home, which
        // onOptionsItemSelected handles by finishing the screen.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true); //for back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Edit Opportunity");
        initView();
        loadUrgency();
        loadSource();
        loadIndustry();
        loadOpportunityType_AddressSubType();
        loadSubmittedBy_FieldSalesPerson();
        loadTaxCode();
        loadstate();
        loadCompanySize();
        loadPrimaryReasonForSales();
    }

    /**
     * Finds the views, copies the lead record's values into them, and installs the input watchers
     * and check-box listeners. The load methods read these views and DTOs afterwards, so this must
     * run first.
     */
    private void initView() {
        getIntent().getExtras();

        // The whole opportunity arrives as one Serializable extra. Several of its members are JSON
        // strings that Gson parses below into separate DTOs.
        leadListDetailStatusDto = (LeadAllDetailDTOC) getIntent().getSerializableExtra("leadAllDetail");
        // The TAXCODEREQUIRED preference decides which of the two tax code labels is visible; one
        // of them carries a star. isvalidated reads the same preference to make the tax code
        // mandatory.
        boolean bTAXCODEREQUIRED = PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false);
        TaxCodeLable = (TextView) findViewById(R.id.TaxCodeLable);
        TaxCodeLable_withstar = (TextView) findViewById(R.id.TaxCodeLable_withstar);
        if (bTAXCODEREQUIRED) {
            TaxCodeLable.setVisibility(View.GONE);
            TaxCodeLable_withstar.setVisibility(View.VISIBLE);
        } else {
            TaxCodeLable.setVisibility(View.VISIBLE);
            TaxCodeLable_withstar.setVisibility(View.GONE);
        }
        OpportunityName = (TextView) findViewById(R.id.OpportunityName);
        AccountNo = (TextView) findViewById(R.id.AccountNo);
        Company = (TextView) findViewById(R.id.Company);
        Branch = (TextView) findViewById(R.id.Branch);
        Status = (TextView) findViewById(R.id.Status);
        Stage = (TextView) findViewById(R.id.Stage);
        edtxtAccountAlert = (EditText) findViewById(R.id.edtxtAccountAlert);
        // The account alert, notes, direction, tech note and description fields register this
        // class as their touch listener; onTouch lets them scroll inside the outer scroll
        // container.
        edtxtAccountAlert.setOnTouchListener(this);

        OpportunityName.setText(leadListDetailStatusDto.getName());

        // The account is stored as a JSON string. When it is present, its number is shown and also
        // used to download the account's addresses for the address spinners. When it is absent, no
        // download starts and AddressDTOList stays null.
        if (leadListDetailStatusDto.getAccount() != null) {
            AccountDTO accountDTO = gson.fromJson(leadListDetailStatusDto.getAccount(), AccountDTO.class);
            AccountNo.setText(accountDTO.getAccountNo());
            edtxtAccountAlert.setText(accountDTO.getDescription());
            DownloadLeadAddress(accountDTO.getAccountNo());
        }
        if (leadListDetailStatusDto.getAccountCompany() != null) {
            AccountCompanyDTO accountCompanyDTO = gson.fromJson(leadListDetailStatusDto.getAccountCompany(), AccountCompanyDTO.class);
            Company.setText(accountCompanyDTO.getName());
        }
        // Only the branch sys name is stored on the lead; the display name is looked up in local
        // data.
        Branch.setText(dpsFunctionFlow.getBranchNameBySysName(leadListDetailStatusDto.getBranchSysName()));
        Status.setText(leadListDetailStatusDto.getStatus());
        Stage.setText(leadListDetailStatusDto.getStage());

        BillingAddressRoot = (LinearLayout) findViewById(R.id.BillingAddressRoot);
        TaxExemption = (EditText) findViewById(R.id.TaxExemption);

        FirstName = (EditText) findViewById(R.id.FirstName);
        MiddleName = (EditText) findViewById(R.id.MiddleName);
        LastName = (EditText) findViewById(R.id.LastName);
        CellNo = (EditText) findViewById(R.id.CellNo);
        PrimaryPhone = (EditText) findViewById(R.id.PrimaryPhone);
        SecondaryPhone = (EditText) findViewById(R.id.SecondaryPhone);
        PrimaryEmail = (EditText) findViewById(R.id.PrimaryEmail);
        SecondaryEmail = (EditText) findViewById(R.id.SecondaryEmail);

        // Both contact JSON strings are parsed here. The name, phone and email fields are filled
        // from the lead contact, each passed through checkString with an empty default.
        leadcontact = gson.fromJson(leadListDetailStatusDto.getLeadContact(), LeadContactDTO.class);
        accountcontact = gson.fromJson(leadListDetailStatusDto.getAccountContact(), AccountContactDTO.class);
        FirstName.setText(CommonFunction.checkString(leadcontact.getFirstName(), ""));
        MiddleName.setText(CommonFunction.checkString(leadcontact.getMiddleName(), ""));
        LastName.setText(CommonFunction.checkString(leadcontact.getLastName(), ""));

        CellNo.setText(CommonFunction.checkString(leadcontact.getCellPhone1(), ""));
        PrimaryPhone.setText(CommonFunction.checkString(leadcontact.getPrimaryPhone(), ""));
        SecondaryPhone.setText(CommonFunction.checkString(leadcontact.getSecondaryPhone(), ""));

        PrimaryEmail.setText(CommonFunction.checkString(leadcontact.getPrimaryEmail(), ""));
        SecondaryEmail.setText(CommonFunction.checkString(leadcontact.getSecondaryEmail(), ""));

        ProjectAmount = (EditText) findViewById(R.id.ProjectAmount);
        ProposedAmount = (EditText) findViewById(R.id.ProposedAmount);
        // The lead's LeadValue fills the projected amount field, and onClick sends that field's
        // text back as ProjectedAmount.
        ProjectAmount.setText(leadListDetailStatusDto.getLeadValue());
        ProposedAmount.setText(leadListDetailStatusDto.getProposedAmount());
        SameAsServiceAddress = (CheckBox) findViewById(R.id.SameAsServiceAddress);
        IsTaxExempt = (CheckBox) findViewById(R.id.IsTaxExempt);

        edtFollowUpDate = (EditText) findViewById(R.id.edtFollowUpDate);
        edtFollowUpDate.setOnClickListener(this);
        edtGrabbedDate = (EditText) findViewById(R.id.edtGrabbedDate);
        edtGrabbedDate.setOnClickListener(this);
        edtExpectedClosingDate = (EditText) findViewById(R.id.edtExpectedClosingDate);
        edtExpectedClosingDate.setOnClickListener(this);
        edtSubmittedDate = (EditText) findViewById(R.id.edtSubmittedDate);
        edtSubmittedDate.setOnClickListener(this);
        // The four dates come through CommonFunction.getDateStringFromString, which converts the
        // stored date strings into the text format shown in the fields.
        edtFollowUpDate.setText(CommonFunction.getDateStringFromString(leadListDetailStatusDto.getFollowUpDate()));

        edtGrabbedDate.setText(CommonFunction.getDateStringFromString(leadListDetailStatusDto.getDateGrabbed()));
        edtExpectedClosingDate.setText(CommonFunction.getDateStringFromString(leadListDetailStatusDto.getCloseDate()));
        edtSubmittedDate.setText(CommonFunction.getDateStringFromString(leadListDetailStatusDto.getSubmittedDate()));

        edtxtTechNote = (EditText) findViewById(R.id.edtxtTechNote);
        edtxtTechNote.setOnTouchListener(this);
        edtxtDescription = (EditText) findViewById(R.id.edtxtDescription);
        edtxtDescription.setOnTouchListener(this);
        edtxtTechNote.setText(leadListDetailStatusDto.getTechNote());
        edtxtDescription.setText(leadListDetailStatusDto.getDescription());
        ScheduleNow = (CheckBox) findViewById(R.id.ScheduleNow);

        // The schedule box starts checked only when the status is "Open" and the stage is
        // "Scheduled". isvalidated then demands a field sales person, a schedule date and a
        // schedule time.
        if (leadListDetailStatusDto.getStatus().equals("Open") && leadListDetailStatusDto.getStage().equals("Scheduled")) {
            ScheduleNow.setChecked(true);
        } else {
            ScheduleNow.setChecked(false);
        }

        edtScheduleDate = (EditText) findViewById(R.id.edtScheduleDate);
        edtScheduleDate.setOnClickListener(this);
        edtTime = (EditText) findViewById(R.id.edtTime);
        // edtTime shows the time in 12-hour form while edtTime_serversync keeps the 24-hour value
        // that is sent to the server. setTime writes both, and initView fills both from the stored
        // ScheduleTime.
        edtTime_serversync = (EditText) findViewById(R.id.edtTime_serversync);
        edtTime.setOnClickListener(this);

        EstimatedDuration = (EditText) findViewById(R.id.EstimatedDuration);
        DriveTime = (EditText) findViewById(R.id.DriveTime);

        edtScheduleDate.setText(CommonFunction.getDateStringFromString(leadListDetailStatusDto.getScheduleDate()));
        edtTime.setText(CommonFunction.get_24toAMPM(leadListDetailStatusDto.getScheduleTime()));
        edtTime_serversync.setText(leadListDetailStatusDto.getScheduleTime());

        EstimatedDuration.setText(leadListDetailStatusDto.getTotalEstimationTime());
        DriveTime.setText(leadListDetailStatusDto.getDriveTime());
        // Turns typed digits into an hours:minutes shape. Typing 1, 2, 3 gives "123", a length-3
        // text with no colon, so a colon goes before the last digit to make "12:3". Each setText
        // fires this watcher again from inside itself, which is why each rewrite re-reads the
        // text, and setSelection puts the cursor back at the end after every rewrite.
        DriveTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                Log.e("--", "onTextChanged");
                String converted = DriveTime.getText().toString();
                DriveTimetextlength = DriveTime.getText().length();
                // A colon at either end is removed by deleting every colon in the text. For
                // example ":5" becomes "5", and "12:" becomes "12".
                if (converted.startsWith(":")) {
                    String stripped = DriveTime.getText().toString().replace(":", "");
                    DriveTime.setText(stripped);
                    DriveTime.setSelection(DriveTime.getText().length());
                }
                if (converted.endsWith(":")) {
                    String stripped = DriveTime.getText().toString().replace(":", "");
                    DriveTime.setText(stripped);
                    DriveTime.setSelection(DriveTime.getText().length());
                }
                if (DriveTimetextlength == 3 && !converted.contains(":")) {
                    DriveTime.setText(new StringBuilder(converted).insert(converted.length() - 1, ":").toString());
                    DriveTime.setSelection(DriveTime.getText().length());
                }
                // With four characters and a colon, substring(3) is the first minute digit. In
                // "12:7" it is 7, which is above 5, so the text is cut back to "12:". The watcher
                // then runs again, strips the trailing colon and leaves "12", so the tens of
                // minutes can only be 0 to 5.
                if (DriveTimetextlength == 4 && converted.contains(":")) {
                    int CheckVal = Integer.valueOf(converted.substring(3)).intValue();
                    if (CheckVal > 5) {
                        DriveTime.setText(converted.substring(0, 3));
                        DriveTime.setSelection(DriveTime.getText().length());
                    }
                }
                // The text is read again because the steps above may have changed it. Four digits
                // with no colon, such as "1230" pasted in, are split after the second digit to
                // give "12:30".
                converted = DriveTime.getText().toString();
                if (converted.length() == 4 && !converted.contains(":")) {
                    converted = converted.substring(0, 2) + ":" + converted.substring(2);
                    DriveTime.setText(converted);
                    DriveTime.setSelection(DriveTime.getText().length());
                }
                Log.e("Hrs:------", "----->" + DriveTime.getText().toString());
            }

            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            public void afterTextChanged(Editable editableText) {
            }
        });

        // Same formatting as the DriveTime watcher, applied to EstimatedDuration, with its own
        // static length field.
        EstimatedDuration.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                Log.e("--", "onTextChanged");
                String converted = EstimatedDuration.getText().toString();
                EstimatedDurationtextlength = EstimatedDuration.getText().length();
                if (converted.startsWith(":")) {
                    String stripped = EstimatedDuration.getText().toString().replace(":", "");
                    EstimatedDuration.setText(stripped);
                    EstimatedDuration.setSelection(EstimatedDuration.getText().length());
                }
                if (converted.endsWith(":")) {
                    String stripped = EstimatedDuration.getText().toString().replace(":", "");
                    EstimatedDuration.setText(stripped);
                    EstimatedDuration.setSelection(EstimatedDuration.getText().length());
                }
                // For example, "045" becomes "04:5" here, and the re-entered watcher keeps it
                // because 5 is not above 5.
                if (EstimatedDurationtextlength == 3 && !converted.contains(":")) {
                    EstimatedDuration.setText(new StringBuilder(converted).insert(converted.length() - 1, ":").toString());
                    EstimatedDuration.setSelection(EstimatedDuration.getText().length());
                }
                if (EstimatedDurationtextlength == 4 && converted.contains(":")) {
                    int CheckVal = Integer.valueOf(converted.substring(3)).intValue();
                    if (CheckVal > 5) {
                        EstimatedDuration.setText(converted.substring(0, 3));
                        EstimatedDuration.setSelection(EstimatedDuration.getText().length());
                    }
                }
                converted = EstimatedDuration.getText().toString();
                if (converted.length() == 4 && !converted.contains(":")) {
                    converted = converted.substring(0, 2) + ":" + converted.substring(2);
                    EstimatedDuration.setText(converted);
                    EstimatedDuration.setSelection(EstimatedDuration.getText().length());
                }
                Log.e("Hrs:------", "----->" + EstimatedDuration.getText().toString());
            }

            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            public void afterTextChanged(Editable editableText) {
            }

        });

        ServiceAddress1 = (EditText) findViewById(R.id.ServiceAddress1);
        ServiceAddress2 = (EditText) findViewById(R.id.ServiceAddress2);
        ServiceCity = (EditText) findViewById(R.id.ServiceCity);
        ServiceZipCode = (EditText) findViewById(R.id.ServiceZipCode);
        ServiceCounty = (EditText) findViewById(R.id.ServiceCounty);
        ServiceSchoolDistrict = (EditText) findViewById(R.id.ServiceSchoolDistrict);
        ServiceMapCode = (EditText) findViewById(R.id.ServiceMapCode);
        ServiceGetCode = (EditText) findViewById(R.id.ServiceGetCode);
        ServiceNotes = (EditText) findViewById(R.id.ServiceNotes);
        ServiceNotes.setOnTouchListener(this);
        ServiceDirection = (EditText) findViewById(R.id.ServiceDirection);
        ServiceDirection.setOnTouchListener(this);

        BillingAddress1 = (EditText) findViewById(R.id.BillingAddress1);
        BillingAddress2 = (EditText) findViewById(R.id.BillingAddress2);
        BillingCity = (EditText) findViewById(R.id.BillingCity);
        BillingZipCode = (EditText) findViewById(R.id.BillingZipCode);
        BillingCounty = (EditText) findViewById(R.id.BillingCounty);
        BillingSchoolDistrict = (EditText) findViewById(R.id.BillingSchoolDistrict);
        BillingMapCode = (EditText) findViewById(R.id.BillingMapCode);
        // The service and billing locations are JSON strings on the lead. The fields below are
        // filled from the parsed DTOs, and onClick reads the same fields back when it builds the
        // payload.
        serviceLocationDcDTO = gson.fromJson(leadListDetailStatusDto.getServiceLocationDc(), ServiceLocationDcDTO.class);
        billingLocationDc = gson.fromJson(leadListDetailStatusDto.getBillingLocationDc(), BillingLocationDcDTO.class);

        TaxExemption.setText(serviceLocationDcDTO.getTaxExemptionNo());
        ServiceAddress1.setText(serviceLocationDcDTO.getAddress1());
        ServiceAddress2.setText(serviceLocationDcDTO.getAddress2());
        ServiceCity.setText(serviceLocationDcDTO.getCityName());
        ServiceZipCode.setText(serviceLocationDcDTO.getZipcode());
        ServiceCounty.setText(serviceLocationDcDTO.getCounty());
        ServiceSchoolDistrict.setText(serviceLocationDcDTO.getSchoolDistrict());
        ServiceMapCode.setText(serviceLocationDcDTO.getMapCode());
        ServiceGetCode.setText(serviceLocationDcDTO.getGateCode());
        ServiceNotes.setText(serviceLocationDcDTO.getNotes());
        ServiceDirection.setText(serviceLocationDcDTO.getDirection());

        BillingAddress1.setText(billingLocationDc.getAddress1());
        BillingAddress2.setText(billingLocationDc.getAddress2());
        BillingCity.setText(billingLocationDc.getCityName());
        BillingZipCode.setText(billingLocationDc.getZipcode());
        BillingCounty.setText(billingLocationDc.getCounty());
        BillingSchoolDistrict.setText(billingLocationDc.getSchoolDistrict());
        BillingMapCode.setText(billingLocationDc.getMapCode());
        //--------------------------Spinner types---------------------
        UrgencySPN = (Spinner) findViewById(R.id.UrgencySPN);
        SourceSPN = (MultiSelectionSpinner) findViewById(R.id.SourceSPN);
        PrimaryReasonforCallSPN = (Spinner) findViewById(R.id.PrimaryReasonforCallSPN);
        ServiceSPN = (Spinner) findViewById(R.id.ServiceSPN);
        OpportunityTypeSPN = (Spinner) findViewById(R.id.OpportunityTypeSPN);
        SubmittedBySPN = (Spinner) findViewById(R.id.SubmittedBySPN);
        CompanySizeSPN = (Spinner) findViewById(R.id.CompanySizeSPN);
        IndustrySPN = (Spinner) findViewById(R.id.IndustrySPN);
        FieldSalesPersonSPN = (Spinner) findViewById(R.id.FieldSalesPersonSPN);
        ServiceAddressSPN = (Spinner) findViewById(R.id.ServiceAddressSPN);
        ServiceCountrySPN = (Spinner) findViewById(R.id.ServiceCountrySPN);
        Servicestate_spn = (Spinner) findViewById(R.id.Servicestate_spn);
        AddressSubTypeSPN = (Spinner) findViewById(R.id.AddressSubTypeSPN);
        TaxCodeSPN = (Spinner) findViewById(R.id.TaxCodeSPN);
        BillingCountrySPN = (Spinner) findViewById(R.id.BillingCountrySPN);
        Billingstate_spn = (Spinner) findViewById(R.id.Billingstate_spn);
        BillingAddressSPN = (Spinner) findViewById(R.id.BillingAddressSPN);
        InsideSalesPersonSPN = (Spinner) findViewById(R.id.InsideSalesPersonSPN);

        UpdateOpportunitybtn = (Button) findViewById(R.id.UpdateOpportunitybtn);
        Cancelbtn = (Button) findViewById(R.id.Cancelbtn);
        UpdateOpportunitybtn.setOnClickListener(this);
        Cancelbtn.setOnClickListener(this);
        LeadRootLout = (LinearLayout) findViewById(R.id.LeadRootLout);


        // Each phone field gets its own PhoneNumber_Formater watcher. onClick passes the typed
        // text through getValidPhoneNo before sending it.
        CellNo.addTextChangedListener(new PhoneNumber_Formater(CellNo));
        PrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(PrimaryPhone));
        SecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(SecondaryPhone));


        // The exemption number field is hidden with INVISIBLE rather than GONE, so it keeps its
        // space in the layout when the box is unchecked.
        IsTaxExempt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TaxExemption.setVisibility(View.VISIBLE);
                } else {
                    TaxExemption.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Checking "same as service" hides the whole billing block, and isvalidated then skips
        // every billing check.
        SameAsServiceAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    BillingAddressRoot.setVisibility(View.GONE);
                } else {
                    BillingAddressRoot.setVisibility(View.VISIBLE);
                }
            }
        });


        // The listeners are attached before these setChecked calls so that a stored true value
        // also updates visibility. A change listener fires only when the checked state actually
        // changes, so a stored false on an unchecked box leaves the layout's default visibility in
        // place.
        IsTaxExempt.setChecked(serviceLocationDcDTO.getIsTaxExempt());
        SameAsServiceAddress.setChecked(leadListDetailStatusDto.isBillingAddressSameAsService());


    }


    /**
     * The toolbar's up arrow closes this screen without saving. Other menu items fall through to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles every registered click. The update button validates and posts; cancel finishes; the
     * follow-up, expected closing and schedule date fields open a date picker; the time field
     * opens a time picker. The grabbed and submitted date fields are registered but their branches
     * are empty.
     */
    @Override
    public void onClick(View v) {
        if (v == UpdateOpportunitybtn) {
            // isvalidated returns a two-element list: index 0 is a Boolean verdict and index 1 is
            // the list of messages shown when that verdict is false.
            ArrayList<Object> arrayList = isvalidated();
            if ((boolean) arrayList.get(0)) {
                String FirstName = this.FirstName.getText().toString().trim();
                String MiddleName = this.MiddleName.getText().toString().trim();
                String LastName = this.LastName.getText().toString().trim();
                String CellNo = CommonFunction.getValidPhoneNo(this.CellNo.getText().toString().trim());
                String PrimaryPhone = CommonFunction.getValidPhoneNo(this.PrimaryPhone.getText().toString().trim());
                String SecondaryPhone = CommonFunction.getValidPhoneNo(this.SecondaryPhone.getText().toString().trim());
                String PrimaryEmail = this.PrimaryEmail.getText().toString().trim();
                String SecondaryEmail = this.SecondaryEmail.getText().toString().trim();

                String ProjectAmount = this.ProjectAmount.getText().toString().trim();

                String ProposedAmount = this.ProposedAmount.getText().toString().trim();

                String FollowUpdDate = edtFollowUpDate.getText().toString().trim();
                String GrabbedDate = edtGrabbedDate.getText().toString().trim();
                String ExpectedClosingDate = edtExpectedClosingDate.getText().toString().trim();
                String SubmittedDate = edtSubmittedDate.getText().toString().trim();
                String TechNote = edtxtTechNote.getText().toString().trim();
                String Description = edtxtDescription.getText().toString().trim();
                String AccntDescription = edtxtAccountAlert.getText().toString().trim();
                String ScheduleDt = edtScheduleDate.getText().toString().trim();
                // The hidden 24-hour field is read here, not the displayed AM/PM text, so the
                // server receives a value in the HH:mm:ss form that setTime writes.
                String Time_24hrs = edtTime_serversync.getText().toString().trim();
                String EstimatedDu = EstimatedDuration.getText().toString().trim();
                String DriveT = DriveTime.getText().toString().trim();

                //------------------Servce Location--------------
                String ServiceAddress1 = this.ServiceAddress1.getText().toString().trim();
                String ServiceAddress2 = this.ServiceAddress2.getText().toString().trim();
                String ServiceCity = this.ServiceCity.getText().toString().trim();
                String ServiceZipCode = this.ServiceZipCode.getText().toString().trim();
                String ServiceCounty = this.ServiceCounty.getText().toString().trim();
                String ServiceSchoolDistrict = this.ServiceSchoolDistrict.getText().toString().trim();
                String ServiceMapCode = this.ServiceMapCode.getText().toString().trim();
                String ServiceGetCode = this.ServiceGetCode.getText().toString().trim();
                String ServiceNotes = this.ServiceNotes.getText().toString().trim();
                String ServiceDirection = this.ServiceDirection.getText().toString().trim();
                String TaxExempt = this.TaxExemption.getText().toString().trim();
                //---------------------end Service Location

                // -----Billing Location--------------
                String BillingAddress1 = this.BillingAddress1.getText().toString().trim();
                String BillingAddress2 = this.BillingAddress2.getText().toString().trim();
                String BillingCity = this.BillingCity.getText().toString().trim();
                String BillingZipCode = this.BillingZipCode.getText().toString().trim();
                String BillingCounty = this.BillingCounty.getText().toString().trim();
                String BillingSchoolDistrict = this.BillingSchoolDistrict.getText().toString().trim();
                String BillingMapCode = this.BillingMapCode.getText().toString().trim();

                //-------------------end Billing Location--------

                //-------------UrgencyType----------------
                String PriorityID = "";
                // The urgency adapter was built in the same order as UrgencyDTOList, so the
                // selected position indexes it directly. If the list is empty, PriorityId is sent
                // as an empty string.
                if (UrgencyDTOList.size() > 0) {
                    PriorityID = UrgencyDTOList.get(UrgencySPN.getSelectedItemPosition()).getUrgencyId();
                    PriorityID = CommonFunction.checkString(PriorityID, "");
                }
                //----------------------Source----------------
                ArrayList<String> ArrSourceId = new ArrayList<String>();
                // getSelectedIndices gives positions in the sorted source list. Each position is
                // mapped to its SourceId and the ids are sent as a JSON array; for instance,
                // indices [0, 2] over sorted ids ["3", "5", "7"] send ["3", "7"].
                List<Integer> selectedSource = SourceSPN.getSelectedIndices();
                if (selectedSource.size() > 0) {
                    for (int i = 0; i < selectedSource.size(); i++) {
                        String sourceId = sourcesDTOList.get(selectedSource.get(i)).getSourceId();
                        ArrSourceId.add(sourceId);
                    }
                }

                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < ArrSourceId.size(); i++) {
                    jsonArray.put(ArrSourceId.get(i));
                }
                //--------------primary Reason For Call ----------
                String CategoryId = "";
                // The category position maps straight into categoryDTOlist, which holds only
                // active categories in adapter order.
                if (categoryDTOlist.size() > 0) {
                    CategoryId = categoryDTOlist.get(PrimaryReasonforCallSPN.getSelectedItemPosition()).getCategoryId();
                    CategoryId = CommonFunction.checkString(CategoryId, "");
                }
                //------service
                String PrimaryServiceId = "";
                // Position 0 is the empty ServiceMasters placeholder, so "Select Service" sends
                // whatever getServiceId gives for an empty object, passed through checkString with
                // an empty default.
                if (serviceDTOList.size() > 0) {
                    PrimaryServiceId = serviceDTOList.get(ServiceSPN.getSelectedItemPosition()).getServiceId();
                    PrimaryServiceId = CommonFunction.checkString(PrimaryServiceId, "");
                }

                // The opportunity type is sent as the displayed text ("Commercial" or
                // "Residential"). isvalidated has already rejected position 0.
                String FolowType = OpportunityTypeList.get(OpportunityTypeSPN.getSelectedItemPosition());
                String SubmittedBy = "";
                // Position 0 is the empty EmployeeDto placeholder, and isvalidated has already
                // rejected it for SubmittedBy.
                if (SubmittedByDtoArrayList.size() > 0) {
                    SubmittedBy = SubmittedByDtoArrayList.get(SubmittedBySPN.getSelectedItemPosition()).getEmployeeId();
                }

                String CompanySiezeId = "";
                if (SizeDTOList.size() > 0) {
                    CompanySiezeId = SizeDTOList.get(CompanySizeSPN.getSelectedItemPosition()).getSizeId();
                    CompanySiezeId = CommonFunction.checkString(CompanySiezeId, "");
                }

                String IndustryId = "";
                // industryidList holds the "" placeholder at index 0, so the test is for more than
                // one entry, meaning at least one real industry. Position 0 still yields an empty
                // id.
                if (industryidList.size() > 1) {
                    IndustryId = industryidList.get(IndustrySPN.getSelectedItemPosition());
                }

                String FieldSalesPerson = "";
                // Field and inside sales persons are optional unless scheduling, and position 0
                // gives the placeholder's employee id.
                if (FieldSalesPersonDtoArrayList.size() > 0) {
                    FieldSalesPerson = FieldSalesPersonDtoArrayList.get(FieldSalesPersonSPN.getSelectedItemPosition()).getEmployeeId();
                }

                String InsideSalesPerson = "";
                // InsideSalesPersonDtoArrayList holds the same employees in the same order as the
                // field sales lists, so the inside-sales spinner's position lines up with it.
                if (InsideSalesPersonDtoArrayList.size() > 0) {
                    InsideSalesPerson = InsideSalesPersonDtoArrayList.get(InsideSalesPersonSPN.getSelectedItemPosition()).getEmployeeId();
                }

                // The selected state name is kept, and later turned into an id through
                // StateHelper.stateDtoHashMap. The "--Select State--" text is sent as an empty id
                // instead.
                String ServiceStateId = Servicestate_spn == null ? "--Select State--" : Servicestate_spn.getSelectedItem().toString();
                String AddressSubType = AddressTypeList.get(AddressSubTypeSPN.getSelectedItemPosition());

                String ServiceTaxSysName = "";
                // taxSysNameList starts with an empty string, so the "--Select--" position sends
                // an empty tax sys name.
                if (taxSysNameList.size() > 0) {
                    ServiceTaxSysName = taxSysNameList.get(TaxCodeSPN.getSelectedItemPosition());
                }

                String BillingStateId = Billingstate_spn == null ? "--Select State--" : Billingstate_spn.getSelectedItem().toString();

                // Both location ids stay 0 when the address download has not filled
                // AddressDTOList. Otherwise they come from the entry under the chosen spinner
                // position, with position 0 being the empty placeholder address.
                int ServiceLocationChangeId = 0;
                if (AddressDTOList != null && AddressDTOList.size() > 0) {
                    LeadAddressDTO leadAddressDTO = AddressDTOList.get(ServiceAddressSPN.getSelectedItemPosition());
                    ServiceLocationChangeId = leadAddressDTO.getCustomerAddressId();
                }
                int BillingLocationChangeId = 0;
                if (AddressDTOList != null && AddressDTOList.size() > 0) {
                    LeadAddressDTO leadAddressDTO = AddressDTOList.get(BillingAddressSPN.getSelectedItemPosition());
                    BillingLocationChangeId = leadAddressDTO.getCustomerAddressId();
                }

                // Builds the update payload with keys named as the server expects. Each text field
                // is sent trimmed, and the two duration fields are normalised through
                // getformatedhours_New.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("CompanyKey", companyKey);
                    jsonObject.put("OpportunityId", leadListDetailStatusDto.getLeadId());
                    jsonObject.put("EmployeeId", employeeId);
                    jsonObject.put("CrmContactId", leadcontact.getCrmContactId());
                    jsonObject.put("FirstName", FirstName);
                    jsonObject.put("MiddleName", MiddleName);
                    jsonObject.put("LastName", LastName);
                    jsonObject.put("PrimaryPhone", PrimaryPhone);
                    jsonObject.put("CellPhone", CellNo);
                    jsonObject.put("SecondaryPhone", SecondaryPhone);
                    jsonObject.put("PrimaryEmail", PrimaryEmail);
                    jsonObject.put("SecondaryEmail", SecondaryEmail);
                    jsonObject.put("ProjectedAmount", ProjectAmount);
                    jsonObject.put("PriorityId", PriorityID);
                    jsonObject.put("SourceIds", jsonArray);
                    jsonObject.put("ServiceCategoryId", CategoryId);
                    jsonObject.put("PrimaryServiceId", PrimaryServiceId);
                    jsonObject.put("FlowType", FolowType);
                    jsonObject.put("SubmittedBy", SubmittedBy);
                    jsonObject.put("CompanySizeId", CompanySiezeId);
                    jsonObject.put("IndustryId", IndustryId);
                    jsonObject.put("FollowUpDate", FollowUpdDate);
                    jsonObject.put("CloseDate", ExpectedClosingDate);
                    jsonObject.put("InsideSalesPerson", InsideSalesPerson);
                    jsonObject.put("Description", Description);
                    jsonObject.put("AccountAlert", AccntDescription);
                    jsonObject.put("ScheduleOpportunity", ScheduleNow.isChecked());
                    jsonObject.put("FieldSalesPerson", FieldSalesPerson);
                    jsonObject.put("ScheduleDate", ScheduleDt);
                    jsonObject.put("ScheduleTime", Time_24hrs);
                    jsonObject.put("TotalEstimationTime", CommonFunction.getformatedhours_New(EstimatedDu));
                    jsonObject.put("DriveTime", CommonFunction.getformatedhours_New(DriveT));
                    jsonObject.put("AddressSubType", AddressSubType);
                    jsonObject.put("ServiceLocationId", ServiceLocationChangeId);
                    jsonObject.put("ServiceAddress1", ServiceAddress1);
                    jsonObject.put("ServiceAddress2", ServiceAddress2);
                    // Service and billing country ids are fixed at "1" in the payload. The country
                    // spinners are not read here.
                    jsonObject.put("ServiceCountryId", "1");
                    if (ServiceStateId.equals("--Select State--")) {
                        jsonObject.put("ServiceStateId", "");
                    } else {
                        // The state name from the spinner must exist as a key in
                        // StateHelper.stateDtoHashMap; the state id sent to the server comes from
                        // that map.
                        jsonObject.put("ServiceStateId", StateHelper.stateDtoHashMap.get(ServiceStateId).getStateId());
                    }
                    jsonObject.put("ServiceCity", ServiceCity);
                    jsonObject.put("ServiceZipcode", ServiceZipCode);
                    jsonObject.put("ServiceCounty", ServiceCounty);
                    jsonObject.put("ServiceSchoolDistrict", ServiceSchoolDistrict);
                    jsonObject.put("ServiceMapCode", ServiceMapCode);
                    jsonObject.put("ServiceGateCode", ServiceGetCode);
                    jsonObject.put("ServiceNotes", ServiceNotes);
                    jsonObject.put("ServiceDirection", ServiceDirection);
                    jsonObject.put("ServiceTaxSysName", ServiceTaxSysName);
                    jsonObject.put("ServiceIsTaxExempt", IsTaxExempt.isChecked());
                    jsonObject.put("ServiceTaxExemptionNo", TaxExempt);
                    jsonObject.put("BillingAddressSameAsServiceAddress", SameAsServiceAddress.isChecked());
                    jsonObject.put("BillingLocationId", BillingLocationChangeId);
                    jsonObject.put("BillingAddress1", BillingAddress1);
                    jsonObject.put("BillingAddress2", BillingAddress2);
                    jsonObject.put("BillingCountryId", "1");
                    if (BillingStateId.equals("--Select State--")) {
                        jsonObject.put("BillingStateId", "");
                    } else {
                        jsonObject.put("BillingStateId", StateHelper.stateDtoHashMap.get(BillingStateId).getStateId());
                    }

                    jsonObject.put("BillingCity", BillingCity);
                    jsonObject.put("BillingZipcode", BillingZipCode);
                    jsonObject.put("BillingCounty", BillingCounty);
                    jsonObject.put("BillingSchoolDistrict", BillingSchoolDistrict);
                    jsonObject.put("BillingMapCode", BillingMapCode);

                    // The URL is built through Uri only to get a normalised string from the
                    // configured update endpoint.
                    String URL = Uri.parse(Const.getUpdateOpportunity(ctx)).buildUpon().build().toString();
                    Map<String, String> headers = Const.getHeadersMap(getApplicationContext());
                    AjaxCallback<String> cb = new AjaxCallback<String>();
                    // AQuery's expire takes milliseconds, so 300 * 1000 sets a 300000 ms (five
                    // minute) cache lifetime on this request.
                    cb.expire(300 * 1000);
                    // weakHandler makes AQuery call the method named "callback_method" on this
                    // activity through reflection, holding the activity by a weak reference.
                    // Renaming that method breaks the reply handling without any compile error.
                    cb.weakHandler(this, "callback_method");
                    cb.headers(headers);
                    AlertDialog al = Utility.GetDialog("Please wait...", ctx);
                    al.setCancelable(false);
                    // aq.progress shows the "Please wait..." dialog while the post runs and
                    // dismisses it when the reply arrives. The dialog cannot be cancelled, so the
                    // user cannot resubmit mid-request.
                    aq.progress(al).post(URL, jsonObject, String.class, cb);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // The collected validation messages are turned into an array and shown together by
                // createMessageList, so the user sees every problem at once.
                ArrayList<CharSequence> fieldRequired = (ArrayList<CharSequence>) arrayList.get(1);
                CharSequence[] cs = new CharSequence[fieldRequired.size()];
                cs = fieldRequired.toArray(cs);
                CommonFunction.createMessageList(cs, ctx);
            }
        } else if (v == Cancelbtn) {
            finish();
        } else if (v == edtFollowUpDate) {
            setDate(edtFollowUpDate);
        } else if (v == edtGrabbedDate) {

        } else if (v == edtExpectedClosingDate) {
            setDate(edtExpectedClosingDate);
        } else if (v == edtSubmittedDate) {

        } else if (v == edtScheduleDate) {
            setDate(edtScheduleDate);
        } else if (v == edtTime) {
            setTime(edtTime, edtTime_serversync);
        }
    }

    /**
     * Receives the AQuery reply. Only a body equal to "true", in any letter case, counts as
     * success: it broadcasts the finish action so the listening tab screen closes, shows a toast,
     * opens Tab_LeadNowTabLayoutActivity and finishes this screen. Any other body shows an error
     * message. If json is null, the call throws and the catch only prints the trace.
     */
    public void callback_method(String url, String json, AjaxStatus status) {
        Log.e("--", "Edit Opportunity Url--->" + url);
        Log.e("--", "Edit Opportunity Res--->" + json);
        try {
            if (json.equalsIgnoreCase("true")) {
                Intent finishTabActivity = new Intent(ParameterUtill.TAB_FINISHACTIVITY_EDITOPPORTUNITY);
                sendBroadcast(finishTabActivity);
                Toast.makeText(ctx, "Opportunity updated successfully.", Toast.LENGTH_SHORT).show();
                this.startActivity(new Intent(ctx, Tab_LeadNowTabLayoutActivity.class));
                this.finish();
            } else {
                CommonFunction.showMessage("Something went wrong please try again later.", ctx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the multi-line fields, the parent is told not to intercept touches while the finger is
     * down, so the field can scroll its own text inside the outer scroll view. On ACTION_UP
     * interception is allowed again. Returning false lets the EditText handle the touch normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edtxtTechNote || v.getId() == R.id.edtxtDescription || v.getId() == R.id.edtxtAccountAlert || v.getId() == R.id.ServiceNotes || v.getId() == R.id.ServiceDirection) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with ACTION_MASK removes the pointer index bits, so the test matches
            // ACTION_UP regardless of which pointer lifted.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return false;
    }

    /**
     * Fills the urgency spinner from the local tbl_Lead_Urgency table. Rows are sorted by
     * lower-cased name. A row is kept unless its IsActive text is "false", in any case, and it
     * also needs a non-empty name; the name, DTO and id lists are then filled in step so positions
     * line up.
     */
    private void loadUrgency() {
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
        Gson gson1 = new Gson();
        List<LeadUrgencyDto> urgencyDtos = gson1.fromJson(jsonArray.toString(), new TypeToken<List<LeadUrgencyDto>>() {
        }.getType());
        Collections.sort(urgencyDtos, new Comparator<LeadUrgencyDto>() {
            @Override
            public int compare(LeadUrgencyDto p1, LeadUrgencyDto p2) {
                return p1.getName().toLowerCase().compareTo(p2.getName().toLowerCase());
            }
        });
        List<String> UrgencyDTOList_NEW;
        UrgencyDTOList_NEW = new ArrayList<>();
        UrgencyDTOList = new ArrayList<LeadUrgencyDto>();
        UrgencyIDDTOList = new ArrayList<String>();
        for (int i = 0; i < urgencyDtos.size(); i++) {
            if (!urgencyDtos.get(i).getIsActive().equalsIgnoreCase("false")) {
                String name = urgencyDtos.get(i).getName();
                if (name != null && !name.equals("")) {
                    UrgencyDTOList_NEW.add(name);
                    UrgencyDTOList.add(urgencyDtos.get(i));
                    UrgencyIDDTOList.add(urgencyDtos.get(i).getUrgencyId());
                }
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, UrgencyDTOList_NEW);
        UrgencySPN.setAdapter(dataAdapter);
        // The lead's stored urgency id is looked up in the id list. Its index equals the spinner
        // position because both come from the same filtered order.
        if (UrgencyIDDTOList.size() > 0) {
            int j = UrgencyIDDTOList.indexOf(leadListDetailStatusDto.getUrgencyId());
            UrgencySPN.setSelection(j);
        }
    }

    /**
     * Fills the multi-select source spinner from the active sources, sorted by name ignoring case,
     * and then re-selects the sources already on the lead.
     */
    private void loadSource() {
        JSONArray jsonArray = dpsFunctionFlow.getAllActiveSources();
        Gson gson1 = new Gson();
        sourcesDTOList = gson1.fromJson(jsonArray.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());
        Collections.sort(sourcesDTOList, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto p1, SourceCatagoryDto p2) {
                return p1.getName().compareToIgnoreCase(p2.getName());
            }
        });
        sourcesNameList = new ArrayList<String>();
        sourcesIDList = new ArrayList<String>();
        for (int i = 0; i < sourcesDTOList.size(); i++) {
            sourcesNameList.add(sourcesDTOList.get(i).getName());
            sourcesIDList.add(sourcesDTOList.get(i).getSourceId());
        }
        if (sourcesNameList.size() > 0)
            SourceSPN.setItems_new(sourcesNameList);
        try {
            // The lead keeps its sources as a JSON array string. Each element is turned into text
            // and compared with the sorted SourceIds. For example, stored ["7","3"] against sorted
            // ids ["3","5","7"] selects indices 0 and 2.
            String SourceIds = leadListDetailStatusDto.getSourceIdsList();
            JSONArray jsonArray1 = new JSONArray(SourceIds);
            List<String> list2 = new ArrayList<String>();
            if (jsonArray1.length() > 0) {
                for (int i = 0; i < jsonArray1.length(); i++) {
                    list2.add(jsonArray1.get(i).toString());
                }
            }
            final List<Integer> selectedLeadsList = new ArrayList<Integer>();
            for (int j = 0; j < sourcesIDList.size(); j++) {
                if (list2.contains(sourcesIDList.get(j))) {
                    selectedLeadsList.add(j);
                }
            }

            int[] selectedLeadsList2 = new int[selectedLeadsList.size()];
            for (int k = 0; k < selectedLeadsList2.length; k++) {
                selectedLeadsList2[k] = selectedLeadsList.get(k);
                System.out.println(selectedLeadsList2[k]);
            }
            SourceSPN.setSelection(selectedLeadsList2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
//------------loadIndustry--------------------------

    private void loadIndustry() {
        try {
            industryDtoArrayList = new ArrayList<LeadMastersDTO.IndustryMasters>();
            industryNameList = new ArrayList<String>();
            industryidList = new ArrayList<String>();
            industryNameList.add("Select Industry");
            industryidList.add("");
            JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_lead_detail_industry");
            industryDtoArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {
            }.getType());
            Collections.sort(industryDtoArrayList, new Comparator<LeadMastersDTO.IndustryMasters>() {
                @Override
                public int compare(LeadMastersDTO.IndustryMasters p1, LeadMastersDTO.IndustryMasters p2) {
                    return p1.getName().toLowerCase().compareToIgnoreCase(p2.getName().toLowerCase());
                }
            });
            for (int i = 0; i < industryDtoArrayList.size(); i++) {
                industryNameList.add(industryDtoArrayList.get(i).getName());
                industryidList.add(industryDtoArrayList.get(i).getIndustryId());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_dropdown_item, industryNameList);
            IndustrySPN.setAdapter(dataAdapter);
            // The lead's industry id is searched among the ids. An empty stored id matches the ""
            // placeholder at index 0, so the prompt is shown.
            if (industryidList.size() > 0) {
                int j = industryidList.indexOf(leadListDetailStatusDto.getIndustryId());
                IndustrySPN.setSelection(j);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the service spinner for the currently selected category. It keeps only services
     * whose department sys name (null treated as "") equals the selected category's department sys
     * name, and puts an empty placeholder with "Select Service" at index 0. It is called from the
     * category listener, so it runs again each time the category changes.
     */
    private void loadService() {
        JSONArray jsonArray = dpsFunctionFlow.getAllActiveServices();
        Gson gson1 = new Gson();
        List<LeadMastersDTO.ServiceMasters> serviceDTOList_new = gson1.fromJson(jsonArray.toString(), new TypeToken<List<LeadMastersDTO.ServiceMasters>>() {
        }.getType());
        Collections.sort(serviceDTOList_new, new Comparator<LeadMastersDTO.ServiceMasters>() {
            @Override
            public int compare(LeadMastersDTO.ServiceMasters p1, LeadMastersDTO.ServiceMasters p2) {
                return p1.getName().toLowerCase().compareToIgnoreCase(p2.getName().toLowerCase());
            }
        });

        serviceDTOList = new ArrayList<>();
        serviceNameList = new ArrayList<String>();
        serviceDTOList.add(new LeadMastersDTO.ServiceMasters());
        serviceNameList.add("Select Service");
        for (int i = 0; i < serviceDTOList_new.size(); i++) {
            String departmentSysName = CommonFunction.checkString(serviceDTOList_new.get(i).getDepartmentSysName(), "");
            // This reads categoryDTOlist at the category spinner's current position, so it depends
            // on loadPrimaryReasonForSales having filled both the list and the adapter first.
            if(categoryDTOlist.get(PrimaryReasonforCallSPN.getSelectedItemPosition()).getDepartmentSysName().equals(departmentSysName)) {
                serviceNameList.add(serviceDTOList_new.get(i).getName());
                serviceDTOList.add(serviceDTOList_new.get(i));
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, serviceNameList);
        ServiceSPN.setAdapter(dataAdapter);
    }

    /**
     * Sets both fixed-choice spinners from the lead. A FlowType other than "Commercial" or
     * "Residential", including empty, selects position 2. An unknown address subtype leaves the
     * spinner at its prompt.
     */
    private void loadOpportunityType_AddressSubType() {
        //Opportunity
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_dropdown_item, OpportunityTypeList);
        OpportunityTypeSPN.setAdapter(dataAdapter);
        String FlowType = CommonFunction.checkString(leadListDetailStatusDto.getFlowType(), "");
        if (FlowType.equals("Commercial")) {
            OpportunityTypeSPN.setSelection(1);
        } else if (FlowType.equals("Residential")) {
            OpportunityTypeSPN.setSelection(2);
        } else {
            OpportunityTypeSPN.setSelection(2);
        }

        //SubType
        ArrayAdapter<String> dataAdapterA = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_dropdown_item, AddressTypeList);
        AddressSubTypeSPN.setAdapter(dataAdapterA);

        String AddressSubType = CommonFunction.checkString(serviceLocationDcDTO.getAddressSubType(), "");
        if (AddressSubType.equals("Commercial")) {
            AddressSubTypeSPN.setSelection(1);
        } else if (AddressSubType.equals("Residential")) {
            AddressSubTypeSPN.setSelection(2);
        }
    }

    /**
     * Builds three employee lists from tbl_assigned_to, each with its own placeholder at index 0.
     * Only employees whose IsActive text is "true", ignoring case, are added, sorted by
     * lower-cased full name. The same employees go into all three lists in the same order.
     */
    private void loadSubmittedBy_FieldSalesPerson() {
        SubmittedByDtoArrayList = new ArrayList<EmployeeDto>();
        SubmittedByList = new ArrayList<String>();
        SubmittedByIdList = new ArrayList<String>();
        SubmittedByDtoArrayList.add(new EmployeeDto());
        SubmittedByList.add("Select Submitted By");
        SubmittedByIdList.add("");

        FieldSalesPersonDtoArrayList = new ArrayList<EmployeeDto>();
        FieldSalesPersonList = new ArrayList<String>();
        FieldSalesPersonIdList = new ArrayList<String>();
        FieldSalesPersonDtoArrayList.add(new EmployeeDto());
        FieldSalesPersonList.add("Select Field Sales Person");
        FieldSalesPersonIdList.add("");

        InsideSalesPersonDtoArrayList = new ArrayList<EmployeeDto>();
        InsideSalesPersonList = new ArrayList<String>();
        InsideSalesPersonIdList = new ArrayList<String>();
        InsideSalesPersonDtoArrayList.add(new EmployeeDto());
        InsideSalesPersonList.add("Select Inside Sales Person");
        InsideSalesPersonIdList.add("");

        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson1 = new Gson();
        Type gsonBuildertype = new TypeToken<List<EmployeeDto>>() {
        }.getType();
        List<EmployeeDto> employeeDtos = gson1.fromJson(jsonArray.toString(), gsonBuildertype);
        Collections.sort(employeeDtos, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto p1, EmployeeDto p2) {
                return p1.getFullName().toLowerCase().compareTo(p2.getFullName().toLowerCase());
            }
        });

        Log.e("", "employee list size...." + employeeDtos.size());
        for (int i = 0; i < employeeDtos.size(); i++) {
            if (employeeDtos.get(i).getIsActive().equalsIgnoreCase("true")) {
                SubmittedByList.add(employeeDtos.get(i).getFullName());
                SubmittedByIdList.add(employeeDtos.get(i).getEmployeeId());
                SubmittedByDtoArrayList.add(employeeDtos.get(i));

                FieldSalesPersonList.add(employeeDtos.get(i).getFullName());
                FieldSalesPersonIdList.add(employeeDtos.get(i).getEmployeeId());
                FieldSalesPersonDtoArrayList.add(employeeDtos.get(i));

                InsideSalesPersonList.add(employeeDtos.get(i).getFullName());
                InsideSalesPersonIdList.add(employeeDtos.get(i).getEmployeeId());
                InsideSalesPersonDtoArrayList.add(employeeDtos.get(i));

            }
        }

        // The logged-in employee's position is the starting selection for all three spinners, or 0
        // when that employee is not in the active list.
        int current_user_position = 0;
        if (SubmittedByIdList.contains(employeeId))
            current_user_position = SubmittedByIdList.indexOf(employeeId);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, SubmittedByList);
        SubmittedBySPN.setAdapter(dataAdapter);
        SubmittedBySPN.setSelection(current_user_position);

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, FieldSalesPersonList);
        FieldSalesPersonSPN.setAdapter(dataAdapter1);
        FieldSalesPersonSPN.setSelection(current_user_position);

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, FieldSalesPersonList);
        InsideSalesPersonSPN.setAdapter(dataAdapter2);
        InsideSalesPersonSPN.setSelection(current_user_position);

        // The selections are then set from the lead's stored submitter, field sales person and
        // inside sales person, each looked up among the employee ids.
        if (SubmittedByIdList.size() > 0) {
            int j = SubmittedByIdList.indexOf(leadListDetailStatusDto.getSubmittedBy());
            SubmittedBySPN.setSelection(j);

            int k = FieldSalesPersonIdList.indexOf(leadListDetailStatusDto.getFieldSalesPerson());
            FieldSalesPersonSPN.setSelection(k);

            int l = InsideSalesPersonIdList.indexOf(leadListDetailStatusDto.getInsideSalesPerson());
            InsideSalesPersonSPN.setSelection(l);
        }
    }

    /**
     * Fills the tax code spinner from TABLE_TAXMASTER in stored order, with a "--Select--" prompt
     * paired with an empty sys name at index 0. It then selects the service location's tax sys
     * name. Failures are caught and printed.
     */
    private void loadTaxCode() {
        taxDtoArrayList = new ArrayList<TaxMasterDTO>();
        JSONArray jsonArray;
        try {
            jsonArray = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            taxDtoArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());
            taxNameList = new ArrayList<>();
            taxNameList.add("--Select--");
            taxSysNameList = new ArrayList<>();
            taxSysNameList.add(new String());
            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_dropdown_item, taxNameList);
            TaxCodeSPN.setAdapter(dataAdapter);
            if (taxSysNameList.size() > 0) {
                int j = taxSysNameList.indexOf(serviceLocationDcDTO.getTaxSysName());
                TaxCodeSPN.setSelection(j);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gives each state spinner an adapter from StateHelper and selects the stored state names. The
     * positions are looked up on fresh adapters, which works because each adapter lists the states
     * in the same order.
     */
    private void loadstate() {
        Servicestate_spn.setAdapter(StateHelper.getStateAdapter(this));
        Billingstate_spn.setAdapter(StateHelper.getStateAdapter(this));
        Servicestate_spn.setSelection(StateHelper.getStateAdapter(ctx).getPosition(serviceLocationDcDTO.getStateName()));
        Billingstate_spn.setSelection(StateHelper.getStateAdapter(ctx).getPosition(billingLocationDc.getStateName()));
    }

    /**
     * Fills the primary reason spinner with the active categories from the "Categories" JSON
     * string in the first row of the company's package table, sorted by lower-cased name. If the
     * table has no rows or the string does not parse, the catch leaves the lists empty, and
     * onClick then sends an empty category id.
     */
    private void loadPrimaryReasonForSales() {
        categoryNameList = new ArrayList<String>();
        categoryIDList = new ArrayList<String>();
        categoryDTOlist = new ArrayList<>();
        try {
            JSONArray jsonArray = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", companyKey);
            String jArray = jsonArray.getJSONObject(0).getString("Categories");
            Gson gson1 = new Gson();
            Type gsonBuildertype = new TypeToken<List<PrimaryReasonForCallDTO>>() {
            }.getType();
            List<PrimaryReasonForCallDTO> employeeDtos = gson1.fromJson(jArray.toString(), gsonBuildertype);
            Collections.sort(employeeDtos, new Comparator<PrimaryReasonForCallDTO>() {
                @Override
                public int compare(PrimaryReasonForCallDTO p1, PrimaryReasonForCallDTO p2) {
                    return p1.getName().toLowerCase().compareTo(p2.getName().toLowerCase());
                }
            });

            for (int i = 0; i < employeeDtos.size(); i++) {
                if (employeeDtos.get(i).getIsActive().equalsIgnoreCase("true")) {
                    categoryNameList.add(employeeDtos.get(i).getName());
                    categoryIDList.add(employeeDtos.get(i).getCategoryId());
                    categoryDTOlist.add(employeeDtos.get(i));
                }
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, categoryNameList);
            PrimaryReasonforCallSPN.setAdapter(dataAdapter);
            // The selection listener reloads the service spinner whenever the category changes,
            // which ties the service choices to the category's department.
            PrimaryReasonforCallSPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    loadService();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            if (categoryIDList.size() > 0) {
                // The category to preselect is found by looking up the lead's
                // getPrimaryServiceId() value among the category ids.
                int j = categoryIDList.indexOf(leadListDetailStatusDto.getPrimaryServiceId());
                PrimaryReasonforCallSPN.setSelection(j);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Downloads the account's addresses with a Volley request whose URL carries accountNo and
     * companyKey as query parameters, with a progress dialog shown. The reply fills AddressDTOList
     * and both address spinners, and attaches listeners that copy a chosen address into the
     * matching form fields.
     */
    public void DownloadLeadAddress(String accountNo) {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        final String companykey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        final String CompanyUsername = PreferenceConnector.readString(ctx, "COMPANY_USERNAME", "");
        String Url = Const.getURLLeadAddress(ctx);
        String profileURL = Uri.parse(Url).buildUpon().appendQueryParameter("accountNo", accountNo).appendQueryParameter("companyKey", companykey).build().toString();

        progressDialogPost = new SpotsDialog(this, "Please wait...");
        progressDialogPost.show();

        JsonObjectRequest postReq = new JsonObjectRequest(profileURL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        if (progressDialogPost != null) {
                            progressDialogPost.dismiss();
                        }

                        // AddressDTOList is replaced with an empty list before parsing, so a reply
                        // without the expected arrays leaves it empty and onClick then sends
                        // location id 0.
                        AddressDTOList = new ArrayList<LeadAddressDTO>();
                        Log.e("DownloadLeadAddress", "----->" + jsonObject);
                        if (jsonObject != null) {
                            try {
                                int ServiceAddressPrimaryPos = -1;
                                JSONArray ServiceAddresses = jsonObject.getJSONArray("ServiceAddresses");
                                JSONArray BillingAddresses = jsonObject.getJSONArray("BillingAddresses");

                                // Each entry in both arrays is given the account number, company
                                // key, company user name and an empty mobile account number. Only
                                // ServiceAddresses is then parsed into AddressDTOList.
                                for (int i = 0; i < ServiceAddresses.length(); i++) {
                                    JSONObject iObjectServiceAddresses = ServiceAddresses.getJSONObject(i);
                                    iObjectServiceAddresses.put(ParameterUtill.AccountNo, accountNo);
                                    iObjectServiceAddresses.put(ParameterUtill.CompanyKey, companykey);
                                    iObjectServiceAddresses.put(ParameterUtill.UserName, CompanyUsername);
                                    iObjectServiceAddresses.put(ParameterUtill.MobileAccountNo, "");
                                }
                                for (int i = 0; i < BillingAddresses.length(); i++) {
                                    JSONObject iObjectBillingAddresses = BillingAddresses.getJSONObject(i);
                                    iObjectBillingAddresses.put(ParameterUtill.AccountNo, accountNo);
                                    iObjectBillingAddresses.put(ParameterUtill.CompanyKey, companykey);
                                    iObjectBillingAddresses.put(ParameterUtill.UserName, CompanyUsername);
                                    iObjectBillingAddresses.put(ParameterUtill.MobileAccountNo, "");
                                }

                                Type listType = new TypeToken<List<LeadAddressDTO>>() {
                                }.getType();
                                String AddressNew = "" + ServiceAddresses;
                                AddressDTOList = new Gson().fromJson(AddressNew, listType);
                                // The empty placeholder at index 0 matches the "Select Address"
                                // label, so spinner positions index AddressDTOList directly in
                                // both address spinners.
                                AddressDTOList.add(0, new LeadAddressDTO());

                                ArrayList<String> AddressList = new ArrayList<>();
                                AddressList.add("Select Address");
                                for (int i = 0; i < AddressDTOList.size(); i++) {
                                    if (i > 0) {
                                        try {
                                            LeadAddressDTO obj = AddressDTOList.get(i);

                                            // When several addresses are marked primary, the last
                                            // one wins. With none, the position stays -1.
                                            if (obj.isPrimary()) {
                                                ServiceAddressPrimaryPos = i;
                                            }
                                            // Builds a label from the parts that are not blank,
                                            // each followed by ", ". For example, Address1 "12 Oak
                                            // St", empty Address2, City "Austin", State "Texas"
                                            // and an empty zip give "12 Oak St, Austin, Texas, ",
                                            // and the replaceAll call removes the trailing ", ".
                                            String Address = CommonFunction.checkString(obj.getAddress1(), "");
                                            String temp = "";
                                            if (!Address.equals(""))
                                                temp = obj.getAddress1() + ", ";
                                            Address = CommonFunction.checkString(obj.getAddress2(), "");
                                            if (!Address.equals(""))
                                                temp += obj.getAddress2() + ", ";
                                            Address = CommonFunction.checkString(obj.getCityName(), "");
                                            if (!Address.equals(""))
                                                temp += obj.getCityName() + ", ";
                                            Address = CommonFunction.checkString(obj.getStateName(), "");
                                            if (!Address.equals(""))
                                                temp += obj.getStateName() + ", ";
                                            Address = CommonFunction.checkString(obj.getZipcode(), "");
                                            if (!Address.equals(""))
                                                temp += obj.getZipcode();

                                            AddressList.add(temp.replaceAll(", $", ""));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, AddressList);
                                ServiceAddressSPN.setAdapter(dataAdapter);
                                ServiceAddressSPN.setSelection(ServiceAddressPrimaryPos);

                                // The billing spinner shows the same labels from the same
                                // AddressDTOList, so a billing position also indexes the
                                // service-address list.
                                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, AddressList);
                                BillingAddressSPN.setAdapter(dataAdapter1);
                                BillingAddressSPN.setSelection(ServiceAddressPrimaryPos);

                                // Choosing a real address copies its lines, state, city and zip
                                // into the service fields. Choosing the prompt at position 0
                                // clears them and resets the state to its first entry.
                                ServiceAddressSPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        if (position > 0) {
                                            ServiceAddress1.setText(AddressDTOList.get(position).getAddress1());
                                            ServiceAddress2.setText(AddressDTOList.get(position).getAddress2());
                                            ServiceCountrySPN.setSelection(0);
                                            Servicestate_spn.setSelection(StateHelper.getStateAdapter(ctx).getPosition(AddressDTOList.get(position).getStateName()));
                                            ServiceCity.setText(AddressDTOList.get(position).getCityName());
                                            ServiceZipCode.setText(AddressDTOList.get(position).getZipcode());
                                        } else {
                                            ServiceAddress1.setText("");
                                            ServiceAddress2.setText("");
                                            Servicestate_spn.setSelection(0);
                                            ServiceCity.setText("");
                                            ServiceZipCode.setText("");
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                // Same as the service listener, but it writes into the billing
                                // fields.
                                BillingAddressSPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        if (position > 0) {
                                            BillingAddress1.setText(AddressDTOList.get(position).getAddress1());
                                            BillingAddress2.setText(AddressDTOList.get(position).getAddress2());
                                            BillingCountrySPN.setSelection(0);
                                            Billingstate_spn.setSelection(StateHelper.getStateAdapter(ctx).getPosition(AddressDTOList.get(position).getStateName()));
                                            BillingCity.setText(AddressDTOList.get(position).getCityName());
                                            BillingZipCode.setText(AddressDTOList.get(position).getZipcode());
                                        } else {
                                            BillingAddress1.setText("");
                                            BillingAddress2.setText("");
                                            Billingstate_spn.setSelection(0);
                                            BillingCity.setText("");
                                            BillingZipCode.setText("");
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network or server error only the dialog is dismissed. AddressDTOList stays null
            // and the address spinners stay empty.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (progressDialogPost != null) {
                    progressDialogPost.dismiss();
                }
            }
        }) {
            // Volley asks for headers when it sends the request; they come from
            // Const.getBasicHeader.
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                return Const.getBasicHeader(ctx);

            }

        };
        queue.add(postReq);
    }

    /**
     * Checks the form and collects every failure message instead of stopping at the first one. It
     * returns a list whose first element is the Boolean result and whose second is the message
     * list. Name, submitter, opportunity type and service location are always checked; schedule
     * fields only when ScheduleNow is checked; billing fields only when billing is not the same as
     * service; tax code only when the TAXCODEREQUIRED preference is set.
     */
    private ArrayList<Object> isvalidated() {
        ArrayList<Object> arrayList = new ArrayList<>();
        ArrayList<CharSequence> CharsequenceList = new ArrayList<CharSequence>();
        boolean isvalide = true;
        if (FirstName.getText().toString().trim().equals("")) {
            CharsequenceList.add("Please Enter First Name.");
            isvalide = false;
        }
        if (LastName.getText().toString().trim().equals("")) {
            CharsequenceList.add("Please Enter Last Name.");
            isvalide = false;
        }

        String PrimaryEmail = this.PrimaryEmail.getText().toString().trim();
        String SecondaryEmail = this.SecondaryEmail.getText().toString().trim();
        // Emails are optional, so the format check runs only on non-empty text.
        if (!this.PrimaryEmail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(PrimaryEmail)) {
                CharsequenceList.add("Please Enter Valid Primary Email.");
                isvalide = false;
            }
        }
        if (!this.SecondaryEmail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(SecondaryEmail)) {
                CharsequenceList.add("Please Enter Valid Secondary Email.");
                isvalide = false;
            }
        }


        // The source check runs only when sources exist. An empty selected-item text, or none at
        // all, adds the message.
        if (sourcesNameList.size() > 0) {
            String source = SourceSPN == null || SourceSPN.getSelectedItem() == null ? "" : SourceSPN.getSelectedItem().toString().trim();
            String Source = CommonFunction.checkString(source, "");
            if (Source.equals("")) {
                CharsequenceList.add("Please Select Source.");
                isvalide = false;
            }
        }

        if (OpportunityTypeSPN.getSelectedItemPosition() == 0) {
            CharsequenceList.add("Please Select Opportunity Type.");
            isvalide = false;
        }
        if (SubmittedBySPN.getSelectedItemPosition() == 0) {
            CharsequenceList.add("Please Select Submitted By.");
            isvalide = false;
        }
        if (ScheduleNow.isChecked()) {
            if (FieldSalesPersonSPN.getSelectedItemPosition() == 0) {
                CharsequenceList.add("Please Select Field Sales Person.");
                isvalide = false;
            }
            if (edtScheduleDate.getText().toString().trim().equals("")) {
                CharsequenceList.add("Please Set Schedule Date.");
                isvalide = false;
            }
            if (edtTime.getText().toString().trim().equals("")) {
                CharsequenceList.add("Please Set Schedule Time.");
                isvalide = false;
            }
            String EstimatedDurationString = "", DriveTimeString = "";
            EstimatedDurationString = EstimatedDuration.getText().toString();
            DriveTimeString = DriveTime.getText().toString();

            // The duration is normalised through getformatedhours_New and split on ":" into hours
            // and minutes. For example "24:30" gives 24 and 30 and is rejected, "24:00" passes,
            // and any hour count above 24 is rejected.
            if (EstimatedDurationString.length() > 0) {
                String Time = CommonFunction.getformatedhours_New(EstimatedDurationString);
                String[] tempvalues = Time.split(":");
                int hours = Integer.parseInt(tempvalues[0]);
                int hours1 = Integer.parseInt(tempvalues[1]);
                if (hours > 24) {
                    CharsequenceList.add("Please Enter Estimated Duration Within 24 Hours.");
                    isvalide = false;
                } else if (hours == 24 && hours1 > 0) {
                    CharsequenceList.add("Please Enter Estimated Duration Within 24 Hours.");
                    isvalide = false;
                }

            }

            if (DriveTimeString.length() > 0) {
                String Time = CommonFunction.getformatedhours_New(DriveTimeString);
                String[] tempvalues = Time.split(":");
                int hours = Integer.parseInt(tempvalues[0]);
                int hours1 = Integer.parseInt(tempvalues[1]);
                if (hours > 24) {
                    CharsequenceList.add("Please Enter Drive Time Within 24 Hours.");
                    isvalide = false;
                } else if (hours == 24 && hours1 > 0) {
                    CharsequenceList.add("Please Enter Drive Time Within 24 Hours.");
                    isvalide = false;
                }
            }
        }

        //Service Location
        if (ServiceAddress1.getText().toString().trim().equals("")) {
            CharsequenceList.add("Please Enter Service Address.");
            isvalide = false;
        }
        // Position 0 of the state adapters counts as "no state chosen".
        if (Servicestate_spn.getSelectedItemPosition() == 0) {
            CharsequenceList.add("Please Select Service State.");
            isvalide = false;
        }
        if (ServiceCity.getText().toString().trim().equals("")) {
            CharsequenceList.add("Please Enter Service City.");
            isvalide = false;
        }
        if (ServiceZipCode.getText().toString().trim().equals("")) {
            CharsequenceList.add("Please Enter Service Zip Code.");
            isvalide = false;
        }

        boolean bTAXCODEREQUIRED = PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false);
        if (bTAXCODEREQUIRED) {
            if (TaxCodeSPN.getSelectedItemPosition() == 0) {
                CharsequenceList.add("Please Select Tax Code.");
                isvalide = false;
            }
        }
        if (!SameAsServiceAddress.isChecked()) {
            if (this.BillingAddress1.getText().toString().trim().equals("")) {
                CharsequenceList.add("Please Enter Billing Address.");
                isvalide = false;
            }
            if (Billingstate_spn.getSelectedItemPosition() == 0) {
                CharsequenceList.add("Please Select Billing State.");
                isvalide = false;
            }
            if (BillingCity.getText().toString().trim().equals("")) {
                CharsequenceList.add("Please Enter Billing City.");
                isvalide = false;
            }
            if (BillingZipCode.getText().toString().trim().equals("")) {
                CharsequenceList.add("Please Enter Billing Zip Code.");
                isvalide = false;
            }

        }
        arrayList.add(isvalide);
        arrayList.add(CharsequenceList);
        return arrayList;
    }

    /**
     * Opens a time picker at the current time in 12-hour mode. The chosen time is written twice:
     * for example 14:05 is stored as "14:05:00" in the synced field that is sent to the server,
     * and shown as "02:05 PM" (marker in the default locale) in the visible field.
     */
    private void setTime(final EditText displayedtext, final EditText syncedtext) {
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(ctx, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm:ss");
                String datetime = timeformat.format(mcurrentTime.getTime());
                syncedtext.setText(datetime);
                SimpleDateFormat Timeformat = new SimpleDateFormat("hh:mm a");
                String Timetime = Timeformat.format(mcurrentTime.getTime());
                displayedtext.setText(Timetime);
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Opens a date picker at today's date and writes the choice as month/day/year without zero
     * padding. The picker's month is zero-based, hence the +1: the third month's fifth day becomes
     * "3/5/" followed by the year.
     */
    private void setDate(final EditText displayedtext) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                displayedtext.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Fills the company size spinner from table_lead_detail_size the same way loadUrgency fills
     * urgency. Rows are sorted by lower-cased name and kept unless IsActive is "false", and only
     * if the name is not empty; then the lead's size id is selected.
     */
    private void loadCompanySize() {
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_lead_detail_size");
        Gson gson1 = new Gson();
        List<LeadMastersDTO.SizeMasters> sizeDTOList_new = gson1.fromJson(jsonArray.toString(), new TypeToken<List<LeadMastersDTO.SizeMasters>>() {
        }.getType());
        Collections.sort(sizeDTOList_new, new Comparator<LeadMastersDTO.SizeMasters>() {
            @Override
            public int compare(LeadMastersDTO.SizeMasters p1, LeadMastersDTO.SizeMasters p2) {
                return p1.getName().toLowerCase().compareTo(p2.getName().toLowerCase());
            }
        });

        List<String> SizeDTOList_NEW;
        SizeDTOList_NEW = new ArrayList<>();
        SizeDTOList = new ArrayList<LeadMastersDTO.SizeMasters>();
        SizeIDList = new ArrayList<String>();
        for (int i = 0; i < sizeDTOList_new.size(); i++) {
            if (!sizeDTOList_new.get(i).getIsActive().equalsIgnoreCase("false")) {
                String name = sizeDTOList_new.get(i).getName();
                String ID = sizeDTOList_new.get(i).getSizeId();
                if (name != null && !name.equals("")) {
                    SizeDTOList_NEW.add(name);
                    SizeIDList.add(ID);
                    SizeDTOList.add(sizeDTOList_new.get(i));
                }
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, SizeDTOList_NEW);
        CompanySizeSPN.setAdapter(dataAdapter);

        if (SizeIDList.size() > 0) {
            int j = SizeIDList.indexOf(leadListDetailStatusDto.getSizeId());
            CompanySizeSPN.setSelection(j);
        }
    }

    /**
     * Required by the Activity callback for pointer capture changes; pointer capture needs no
     * handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
