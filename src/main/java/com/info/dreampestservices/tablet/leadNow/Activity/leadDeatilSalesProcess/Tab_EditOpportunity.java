/*
 * Shows a tablet screen that loads one opportunity from the launching Intent, fills a long form
 * with its contact, scheduling, classification and address data, and posts the edited values back
 * to the server. onCreate runs initView first, because every loader after it reads the opportunity
 * object, its decoded service and billing locations, and the views that initView looks up. Each
 * loader then fills a spinner from a local table through DpsFunctionFlow and selects the saved
 * value. A spinner's selected position indexes straight into a parallel list of DTOs or ids, and
 * several of those lists reserve index 0 for a "Select ..." placeholder. The Update button runs
 * isvalidated, builds one JSON object and posts it with AQuery, whose reply arrives in
 * callback_method; a separate Volley request fetches the account's saved addresses for the two
 * address pickers.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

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
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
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

import dmax.dialog.SpotsDialog;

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
 * One onClick handles the Update and Cancel buttons and the date and time fields, and one onTouch
 * handles the three multi-line text fields. Each handler picks its branch by comparing the view it
 * receives with the fields below, so a new clickable view needs both a listener set in initView
 * and a branch in the matching handler.
 */
public class Tab_EditOpportunity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * edtTime shows the schedule time in 12-hour form, while edtTime_serversync holds the same
     * time as HH:mm:ss. setTime writes both fields together, and onClick posts only the
     * edtTime_serversync value as ScheduleTime.
     */
    EditText edtFollowUpDate, edtGrabbedDate, edtExpectedClosingDate, edtSubmittedDate ,edtScheduleDate,
            edtTime,edtTime_serversync,EstimatedDuration,edtxtTechNote,edtxtDescription,edtxtAccountAlert,
            DriveTime;
    /**
     * Each spinner's selected position is used directly as an index into the list that its loader
     * built. The adapter items and the backing DTO or id lists must therefore be added in the same
     * order and kept the same length.
     */
    Spinner SubmittedBySPN, FieldSalesPersonSPN, InsideSalesPersonSPN, UrgencySPN, TaxCodeSPN,
            ServiceCountrySPN, Servicestate_spn, ServiceAddressSPN, AddressSubTypeSPN, BillingCountrySPN,
            Billingstate_spn, BillingAddressSPN,OpportunityTypeSPN,CompanySizeSPN,IndustrySPN,
            PrimaryReasonforCallSPN,ServiceSPN;
    TextView OpportunityName, AccountNo, Company, Branch, Status, Stage,
            TaxCodeLable, TaxCodeLable_withstar;
    EditText FirstName, MiddleName, LastName, CellNo, PrimaryPhone, SecondaryPhone, PrimaryEmail,
            SecondaryEmail, ProjectAmount, ProposedAmount, TaxExemption, ServiceAddress1,
            ServiceAddress2, ServiceCity, ServiceZipCode, ServiceCounty, ServiceSchoolDistrict,
            ServiceMapCode, ServiceGetCode, ServiceNotes,ServiceDirection,
            BillingAddress1, BillingAddress2, BillingCity, BillingZipCode, BillingCounty, BillingSchoolDistrict,
            BillingMapCode;

    LinearLayout LeadRootLout;
    CheckBox IsTaxExempt, SameAsServiceAddress,ScheduleNow;
    Button UpdateOpportunitybtn,Cancelbtn;

    AQuery aq;
    Activity ctx;

    /**
     * Because this field is static, every instance of the activity shares one value. Each onCreate
     * replaces it with a helper built on that instance's context.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    String employeeId,companyKey ;

    LinearLayout BillingAddressRoot;
    /**
     * Holds the opportunity read from the Intent extra "leadAllDetail". Its account, company,
     * contact and location members arrive as JSON strings, and initView decodes them with Gson.
     */
    LeadAllDetailDTOC leadListDetailStatusDto;
    LeadContactDTO leadcontact;
    AccountContactDTO accountcontact;
    BillingLocationDcDTO billingLocationDc;
    ServiceLocationDcDTO serviceLocationDcDTO;
    ArrayList<TaxMasterDTO> taxDtoArrayList;
    /**
     * taxSysNameList and industryidList start with a blank entry at index 0 that matches the
     * "--Select--" and "Select Industry" labels. categoryIDList has no placeholder, so its index 0
     * is a real category.
     */
    ArrayList<String> taxSysNameList, taxNameList,categoryNameList,categoryIDList,
            industryNameList,industryidList;
    private ArrayList<String> serviceNameList;

    /**
     * The submitted-by, field sales and inside sales lists are filled in one pass in
     * loadSubmittedBy_FieldSalesPerson. Each list gets an empty placeholder at index 0 and then
     * the same active employees in the same order.
     */
    ArrayList<EmployeeDto> SubmittedByDtoArrayList = null;
    ArrayList<String> SubmittedByList;
    ArrayList<String> SubmittedByIdList;

    ArrayList<EmployeeDto> FieldSalesPersonDtoArrayList = null;
    ArrayList<String> FieldSalesPersonList;
    ArrayList<String> FieldSalesPersonIdList;

    ArrayList<EmployeeDto> InsideSalesPersonDtoArrayList = null;
    ArrayList<String> InsideSalesPersonList;
    ArrayList<String> InsideSalesPersonIdList;

    /**
     * Stays null until loadService first runs from the primary-reason spinner's selection
     * listener. Once loaded, index 0 holds an empty DTO that matches the "Select Service" row.
     */
    List<LeadMastersDTO.ServiceMasters> serviceDTOList;
    ArrayList <PrimaryReasonForCallDTO> categoryDTOlist;
    ArrayList <LeadMastersDTO.IndustryMasters> industryDtoArrayList;

    /**
     * Stays null until the address download succeeds. After that, index 0 is an empty DTO for the
     * "Select Address" row, and each later entry matches the same row in both the service and
     * billing address spinners.
     */
    List<LeadAddressDTO> AddressDTOList;

    private AlertDialog progressDialogPost;
    Gson gson;

    Toolbar mToolbar;

    private ArrayList<String> sourcesNameList ;
    private ArrayList<String> sourcesIDList ;
    private ArrayList<String> serviceIDList ;
    List<SourceCatagoryDto> sourcesDTOList;
    private ArrayList<String> OpportunityTypeList ;
    private ArrayList<String> AddressTypeList ;

    List<LeadMastersDTO.SizeMasters> SizeDTOList;
    List<String> SizeIDList;


    /**
     * Urgency lists have no placeholder row, so spinner position 0 is the first active urgency in
     * name order.
     */
    List<LeadUrgencyDto > UrgencyDTOList;
    List<String> UrgencyIDDTOList;

    MultiSelectionSpinner SourceSPN;

    /**
     * The call order below matters: initView must run before every loader, because the loaders
     * read leadListDetailStatusDto, serviceLocationDcDTO, billingLocationDc and the spinner fields
     * that only initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_edit_opportunity);
        ctx = this;
        dpsFunctionFlow=new DpsFunctionFlow(ctx);
        aq = new AQuery(ctx);
        gson =new Gson();

        // The company key and employee id read here go into the update payload. The employee id
        // also picks the default Submitted By row.
        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeId");


        // For both lists, index 0 is a placeholder. Positions 1 and 2 are the values that
        // loadOpportunityType_AddressSubType selects, and onClick sends the chosen string as is.
        AddressTypeList=new ArrayList<String>();
        AddressTypeList.add("Select Address SubType");
        AddressTypeList.add("Commercial");
        AddressTypeList.add("Residential");


        OpportunityTypeList=new ArrayList<String>();
        OpportunityTypeList.add("Select Opportunity Type");
        OpportunityTypeList.add("Commercial");
        OpportunityTypeList.add("Residential");

        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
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



    private void initView()
    {
        // The opportunity must be present as a Serializable extra. Almost every following line
        // dereferences it.
        getIntent().getExtras();
        leadListDetailStatusDto = (LeadAllDetailDTOC) getIntent().getSerializableExtra("leadAllDetail");

        // The same TAXCODEREQUIRED preference is read again in isvalidated. Here it only decides
        // whether the tax code label shows with or without the required-field star.
        boolean taxCodeRequired = PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false);
        TaxCodeLable = (TextView) findViewById(R.id.TaxCodeLable);
        TaxCodeLable_withstar = (TextView) findViewById(R.id.TaxCodeLable_withstar);

        if (taxCodeRequired) {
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
        edtxtAccountAlert.setOnTouchListener(this);


        OpportunityName.setText(leadListDetailStatusDto.getName());

        // The account number is shown on screen and also starts DownloadLeadAddress. The address
        // spinners therefore fill only for opportunities that carry an account.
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

        // The branch is stored as a system name, so the readable branch name is looked up through
        // DpsFunctionFlow before display.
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

        // leadcontact is kept as a field because onClick later sends its CrmContactId with the
        // edited contact values. accountcontact is decoded alongside it.
        leadcontact = gson.fromJson(leadListDetailStatusDto.getLeadContact(), LeadContactDTO.class);
        accountcontact = gson.fromJson(leadListDetailStatusDto.getAccountContact(), AccountContactDTO.class);


        // checkString with an empty default keeps the text fields blank when a contact value is
        // missing.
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

        // Stored dates are reformatted for display. A date picked later through setDate is written
        // as month/day/year without zero padding, and onClick posts whichever text is in the
        // field.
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

        ScheduleNow=(CheckBox)findViewById(R.id.ScheduleNow);
        // The Schedule Now box starts checked only when the status is exactly "Open" and the stage
        // is exactly "Scheduled". In every other case it starts cleared.
        if(leadListDetailStatusDto.getStatus().equals("Open") && leadListDetailStatusDto.getStage().equals("Scheduled")) {
            ScheduleNow.setChecked(true);
        }else{
            ScheduleNow.setChecked(false);
        }

        edtScheduleDate=(EditText)findViewById(R.id.edtScheduleDate);
        edtScheduleDate.setOnClickListener(this);
        edtTime = (EditText) findViewById(R.id.edtTime);
        edtTime_serversync = (EditText) findViewById(R.id.edtTime_serversync);
        edtTime.setOnClickListener(this);
        EstimatedDuration=(EditText)findViewById(R.id.EstimatedDuration);
        DriveTime=(EditText)findViewById(R.id.DriveTime);


        edtScheduleDate.setText(CommonFunction.getDateStringFromString(leadListDetailStatusDto.getScheduleDate()));
        // The stored 24-hour time is shown converted to AM/PM, while the raw value is kept in the
        // second field. A user who does not reopen the time picker therefore still posts the
        // original server time.
        edtTime.setText(CommonFunction.get_24toAMPM(leadListDetailStatusDto.getScheduleTime()));
        edtTime_serversync.setText(leadListDetailStatusDto.getScheduleTime());
        EstimatedDuration.setText(leadListDetailStatusDto.getTotalEstimationTime());
        DriveTime.setText(leadListDetailStatusDto.getDriveTime());


        // Keeps the drive time in an "hh:mm" shape while typing
        DriveTime.addTextChangedListener(new TextWatcher() {
            // Each edit re-reads the whole field instead of using the callback arguments. Every
            // setText call re-enters this same watcher, and each nested pass applies all the rules
            // again to the rewritten text. The goal is text of the form h:mm or hh:mm whose first
            // minute digit is at most 5.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("--", "onTextChanged");
                String str = DriveTime.getText().toString();

                // This is a static field, so nested calls caused by setText overwrite it. The
                // outer pass afterwards sees the nested value, while its own str still holds the
                // text from before the rewrite.
                DriveTimetextlength = DriveTime.getText().length();

                // A leading or trailing colon is removed, and the call strips every colon in the
                // text, not only the one at the edge.
                if (str.startsWith(":")) {
                    String stripped = DriveTime.getText().toString().replace(":", "");
                    DriveTime.setText(stripped);
                    DriveTime.setSelection(DriveTime.getText().length());
                }

                if (str.endsWith(":")) {
                    String stripped = DriveTime.getText().toString().replace(":", "");
                    DriveTime.setText(stripped);
                    DriveTime.setSelection(DriveTime.getText().length());
                }
                // Three digits with no colon get a colon before the last digit. For example,
                // typing "123" becomes "12:3"; the nested pass sees length 4 with minute digit 3,
                // which is allowed, so the text stays.
                if (DriveTimetextlength == 3 && !str.contains(":")) {
                    DriveTime.setText(new StringBuilder(str).insert(str.length() - 1, ":").toString());
                    DriveTime.setSelection(DriveTime.getText().length());
                }
                // In text of length 4 that holds a colon, the character after the colon is the
                // tens digit of the minutes. For example, "12:7" has 7 > 5, so it is cut to "12:";
                // the re-entered watcher then strips that trailing colon, leaving "12".
                if (DriveTimetextlength == 4 && str.contains(":")) {
                    Integer i=Integer.valueOf(str.substring(3));
                    if (i > 5) {
                        DriveTime.setText(str.substring(0, 3));
                        DriveTime.setSelection(DriveTime.getText().length());
                    }}
                String dhrs=DriveTime.getText().toString();
                // Four digits with no colon, as when a value is pasted, are split after the second
                // digit. For example, "0130" becomes "01:30".
                if (dhrs.length()==4 && !dhrs.contains(":")) {
                    dhrs= dhrs.substring(0,2) + ":" + dhrs.substring(2);
                    DriveTime.setText(dhrs);
                    DriveTime.setSelection(DriveTime.getText().length());
                }
                Log.e("Hrs:------", "----->" +  DriveTime.getText().toString());
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {

            }
        });


        // Keeps the estimated duration in an "hh:mm" shape while typing
        EstimatedDuration.addTextChangedListener(new TextWatcher() {
            // Applies the same shaping rules as the drive time watcher to the estimated duration.
            // It uses its own static length field, with the same re-entry behaviour on every
            // setText.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("--", "onTextChanged");
                String str = EstimatedDuration.getText().toString();

                EstimatedDurationtextlength = EstimatedDuration.getText().length();

                if (str.startsWith(":")) {
                    String stripped = EstimatedDuration.getText().toString().replace(":", "");
                    EstimatedDuration.setText(stripped);
                    EstimatedDuration.setSelection(EstimatedDuration.getText().length());
                }

                if (str.endsWith(":")) {
                    String stripped = EstimatedDuration.getText().toString().replace(":", "");
                    EstimatedDuration.setText(stripped);
                    EstimatedDuration.setSelection(EstimatedDuration.getText().length());
                }
                if (EstimatedDurationtextlength == 3 && !str.contains(":")) {
                    EstimatedDuration.setText(new StringBuilder(str).insert(str.length() - 1, ":").toString());
                    EstimatedDuration.setSelection(EstimatedDuration.getText().length());
                }
                if (EstimatedDurationtextlength == 4 && str.contains(":")) {
                    Integer i=Integer.valueOf(str.substring(3));
                    if (i > 5) {
                        EstimatedDuration.setText(str.substring(0, 3));
                        EstimatedDuration.setSelection(EstimatedDuration.getText().length());
                    }}
                String ehrs=EstimatedDuration.getText().toString();
                if (ehrs.length()==4 && !ehrs.contains(":")) {
                    ehrs= ehrs.substring(0,2) + ":" + ehrs.substring(2);
                    EstimatedDuration.setText(ehrs);
                    EstimatedDuration.setSelection(EstimatedDuration.getText().length());
                }
                Log.e("Hrs:------", "----->" +  EstimatedDuration.getText().toString());
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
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
        ServiceDirection = (EditText) findViewById(R.id.ServiceDirection);

        BillingAddress1 = (EditText) findViewById(R.id.BillingAddress1);
        BillingAddress2 = (EditText) findViewById(R.id.BillingAddress2);
        BillingCity = (EditText) findViewById(R.id.BillingCity);
        BillingZipCode = (EditText) findViewById(R.id.BillingZipCode);
        BillingCounty = (EditText) findViewById(R.id.BillingCounty);
        BillingSchoolDistrict = (EditText) findViewById(R.id.BillingSchoolDistrict);
        BillingMapCode = (EditText) findViewById(R.id.BillingMapCode);

        // Both locations are decoded from JSON strings on the opportunity. The loaders for the
        // address sub type, tax code and states read these fields later, so they must be assigned
        // before onCreate calls those loaders.
        serviceLocationDcDTO    =  gson.fromJson(leadListDetailStatusDto.getServiceLocationDc(), ServiceLocationDcDTO .class);
        billingLocationDc =  gson.fromJson(leadListDetailStatusDto.getBillingLocationDc(), BillingLocationDcDTO .class);

        // The tax exemption number and the tax-exempt flag are both taken from the service
        // location, not the billing location.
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



        UrgencySPN = (Spinner) findViewById(R.id.UrgencySPN);
        SourceSPN = (MultiSelectionSpinner) findViewById(R.id.SourceSPN);
        PrimaryReasonforCallSPN = (Spinner) findViewById(R.id.PrimaryReasonforCallSPN);
        ServiceSPN=(Spinner)findViewById(R.id.ServiceSPN);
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

        LeadRootLout=(LinearLayout)findViewById(R.id.LeadRootLout);
        // The formatter watchers reshape phone numbers as they are typed. onClick passes each one
        // through getValidPhoneNo before sending.
        CellNo.addTextChangedListener(new PhoneNumber_Formater(CellNo));
        PrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(PrimaryPhone));
        SecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(SecondaryPhone));

        // Hiding uses INVISIBLE rather than GONE, so the exemption field keeps its space in the
        // layout while it is hidden.
        IsTaxExempt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    TaxExemption.setVisibility(View.VISIBLE);
                else
                    TaxExemption.setVisibility(View.INVISIBLE);

            }
        });



        // When Same As Service Address is ticked, the whole billing block collapses with GONE.
        // isvalidated then also skips every billing check.
        SameAsServiceAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    BillingAddressRoot.setVisibility(View.GONE);
                else
                    BillingAddressRoot.setVisibility(View.VISIBLE);

            }
        });
        // These setChecked calls come after both listeners are attached, so loading a checked
        // value immediately hides or shows the matching views.
        IsTaxExempt.setChecked(serviceLocationDcDTO.getIsTaxExempt());
        SameAsServiceAddress.setChecked(leadListDetailStatusDto.isBillingAddressSameAsService());

    }
    /**
     * Shared by every instance and by the nested watcher calls. Each one only records the field
     * length last seen by its watcher.
     */
    private static int DriveTimetextlength ;
    private static int EstimatedDurationtextlength ;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen. Every item then still passes through to the
        // superclass handler.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();

                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        if (v == UpdateOpportunitybtn) {

            // isvalidated returns a two-item list: a Boolean at index 0 and an ArrayList of
            // messages at index 1. Both casts here depend on that layout.
            ArrayList<Object> arrayList = isvalidated();
            boolean isvalid = (Boolean) arrayList.get(0);
            if (isvalid)
            {
                String firstName = FirstName.getText().toString().trim();
                String middleName = MiddleName.getText().toString().trim();
                String lastName = LastName.getText().toString().trim();
                String cellPhone = CommonFunction.getValidPhoneNo(CellNo.getText().toString().trim());
                String primaryPhone = CommonFunction.getValidPhoneNo(PrimaryPhone.getText().toString().trim());
                String secondaryPhone = CommonFunction.getValidPhoneNo(SecondaryPhone.getText().toString().trim());
                String primaryEmail = PrimaryEmail.getText().toString().trim();
                String secondaryEmail =  SecondaryEmail.getText().toString().trim();
                String projectedAmount = ProjectAmount.getText().toString().trim();
                ProposedAmount.getText().toString().trim();
                String followUpDate =edtFollowUpDate.getText().toString().trim();
                edtGrabbedDate.getText().toString().trim();
                String expectedClosingDate = edtExpectedClosingDate.getText().toString().trim();
                edtSubmittedDate.getText().toString().trim();
                edtxtTechNote.getText().toString().trim();
                String description = edtxtDescription.getText().toString().trim();
                String accountAlert = edtxtAccountAlert.getText().toString().trim();
                String scheduleDate = edtScheduleDate.getText().toString().trim();
                // ScheduleTime is taken from the hidden HH:mm:ss field, not from the AM/PM text
                // shown to the user.
                String scheduleTime = edtTime_serversync.getText().toString().trim();
                String estimatedDuration = EstimatedDuration.getText().toString().trim();
                String driveTime = DriveTime.getText().toString().trim();

                String ServiceAddress1_str = ServiceAddress1.getText().toString().trim();
                String ServiceAddress2_str = ServiceAddress2.getText().toString().trim();
                String ServiceCity_str = ServiceCity.getText().toString().trim();
                String ServiceZipCode_str = ServiceZipCode.getText().toString().trim();
                String ServiceCounty_str = ServiceCounty.getText().toString().trim();
                String ServiceSchoolDistrict_str = ServiceSchoolDistrict.getText().toString().trim();
                String ServiceMapCode_str = ServiceMapCode.getText().toString().trim();
                String ServiceGetCode_str = ServiceGetCode.getText().toString().trim();
                String ServiceNotes_str = ServiceNotes.getText().toString().trim();
                String ServiceDirection_str = ServiceDirection.getText().toString().trim();
                String TaxExemption_str = TaxExemption.getText().toString().trim();
                String BillingAddress1_str = BillingAddress1.getText().toString().trim();
                String BillingAddress2_str = BillingAddress2.getText().toString().trim();
                String BillingCity_str = BillingCity.getText().toString().trim();
                String BillingZipCode_str = BillingZipCode.getText().toString().trim();
                String BillingCounty_str = BillingCounty.getText().toString().trim();
                String BillingSchoolDistrict_str = BillingSchoolDistrict.getText().toString().trim();
                String BillingMapCode_str = BillingMapCode.getText().toString().trim();


                // Urgency has no placeholder row, so the selected position maps one-to-one onto
                // UrgencyDTOList. Only an empty list falls back to an empty id.
                String priorityId= "";
                if(UrgencyDTOList.size()>0) {
                    priorityId = CommonFunction.checkString(UrgencyDTOList.get(UrgencySPN.getSelectedItemPosition()).getUrgencyId(),"");
                }

                // Selected source positions are turned into source ids through sourcesDTOList.
                // This works because loadSource gave the multi-select spinner its names in that
                // same sorted order.
                List<String> sourceIDList = new ArrayList<>();
                List<Integer> selectedIndices = SourceSPN.getSelectedIndices();

                if(selectedIndices.size() > 0) {
                    for (int i = 0; i < selectedIndices.size(); i++) {
                        sourceIDList.add(sourcesDTOList.get(selectedIndices.get(i)).getSourceId());
                    }
                }

                JSONArray sourceJSONArray = new JSONArray();
                for(int i = 0; i < sourceIDList.size(); i++){
                    sourceJSONArray.put(sourceIDList.get(i));
                }


                // The category list has no placeholder, so the spinner position indexes
                // categoryDTOlist directly.
                String serviceCategoryId= "";
                if(categoryDTOlist.size()>0) {
                    serviceCategoryId = CommonFunction.checkString(categoryDTOlist.get(PrimaryReasonforCallSPN.getSelectedItemPosition()).getCategoryId(),"");
                }

                // Index 0 of serviceDTOList is an empty DTO, so leaving "Select Service" chosen
                // sends whatever id that empty DTO holds, passed through checkString with an empty
                // default.
                String primaryServiceId= "";
                if(serviceDTOList.size()>0) {
                    primaryServiceId = CommonFunction.checkString(serviceDTOList.get(ServiceSPN.getSelectedItemPosition()).getServiceId(),"");
                }

                // isvalidated rejects position 0, so by this point flowType is either "Commercial"
                // or "Residential".
                String flowType= OpportunityTypeList.get(OpportunityTypeSPN.getSelectedItemPosition());

                // The employee lists hold an empty EmployeeDto at index 0, and validation rejects
                // that position for Submitted By. Field and inside sales can still be at 0 when
                // the schedule box is unchecked.
                String submittedBy= "";
                if(SubmittedByDtoArrayList.size()>0){
                    submittedBy= SubmittedByDtoArrayList.get(SubmittedBySPN.getSelectedItemPosition()).getEmployeeId() ;
                }

                String companySizeId= "";
                if (SizeDTOList.size()>0){
                    companySizeId= CommonFunction.checkString(SizeDTOList.get(CompanySizeSPN.getSelectedItemPosition()).getSizeId(),"");
                }

                String industryId = "";
                // The check is greater than one because index 0 is always the blank placeholder.
                // If only the placeholder exists, no industry is read and an empty id is sent.
                if(industryidList.size()>1){
                    industryId=industryidList.get(IndustrySPN.getSelectedItemPosition());
                }
                String fieldSalesPerson= "";
                if(FieldSalesPersonDtoArrayList.size()>0){
                    fieldSalesPerson = FieldSalesPersonDtoArrayList.get(FieldSalesPersonSPN.getSelectedItemPosition()).getEmployeeId();
                }

                // The label "--Select State--" stands for no choice. It is later mapped to an
                // empty state id instead of being looked up.
                String serviceState = (Servicestate_spn == null) ? "--Select State--" : Servicestate_spn.getSelectedItem().toString();
                String addressSubType  =AddressTypeList.get(AddressSubTypeSPN.getSelectedItemPosition());

                String serviceTaxSysName= "";
                if(taxSysNameList.size()>0) {
                    serviceTaxSysName = taxSysNameList.get(TaxCodeSPN.getSelectedItemPosition());
                }

                String billingState = (Billingstate_spn == null) ? "--Select State--" : Billingstate_spn.getSelectedItem().toString();

                // Both address ids come from the same AddressDTOList, because both spinners were
                // given the same rows. They stay 0 when the address download has not produced a
                // list.
                int serviceLocationId=0;
                if(AddressDTOList!=null && AddressDTOList.size()>0) {
                    serviceLocationId =AddressDTOList.get(ServiceAddressSPN.getSelectedItemPosition()).getCustomerAddressId();
                }
                int billingLocationId=0;
                if(AddressDTOList!=null && AddressDTOList.size()>0) {
                    billingLocationId = AddressDTOList.get(BillingAddressSPN.getSelectedItemPosition()).getCustomerAddressId();
                }

                    String insideSeslesPerson= "";
                    if(InsideSalesPersonDtoArrayList.size()>0){
                        insideSeslesPerson= InsideSalesPersonDtoArrayList.get(InsideSalesPersonSPN.getSelectedItemPosition()).getEmployeeId() ;
                    }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("CompanyKey", companyKey);
                    jsonObject.put("OpportunityId", leadListDetailStatusDto.getLeadId());
                    jsonObject.put("EmployeeId", employeeId);

                    jsonObject.put("CrmContactId",leadcontact.getCrmContactId());
                    jsonObject.put("FirstName",firstName);
                    jsonObject.put("MiddleName",middleName);
                    jsonObject.put("LastName",lastName);
                    jsonObject.put("PrimaryPhone",primaryPhone);
                    jsonObject.put("CellPhone",cellPhone);
                    jsonObject.put("SecondaryPhone",secondaryPhone);
                    jsonObject.put("PrimaryEmail",primaryEmail);
                    jsonObject.put("SecondaryEmail",secondaryEmail);
                    jsonObject.put("ProjectedAmount",projectedAmount);
                    jsonObject.put("PriorityId",priorityId);
                    jsonObject.put("SourceIds",sourceJSONArray);
                    jsonObject.put("ServiceCategoryId",serviceCategoryId);
                    jsonObject.put("PrimaryServiceId",primaryServiceId);
                    jsonObject.put("FlowType",flowType);
                    jsonObject.put("SubmittedBy",submittedBy);
                    jsonObject.put("CompanySizeId", companySizeId);
                    jsonObject.put("IndustryId",industryId);

                    jsonObject.put("FollowUpDate",followUpDate);
                    jsonObject.put("CloseDate",expectedClosingDate);
                    jsonObject.put("InsideSalesPerson",insideSeslesPerson);
                    jsonObject.put("Description",description);
                    jsonObject.put("AccountAlert",accountAlert);
                    // Sent as a boolean, together with the schedule date, time, duration and drive
                    // time. The schedule-related values are only validated when the box is
                    // checked.
                    jsonObject.put("ScheduleOpportunity",ScheduleNow.isChecked());
                    jsonObject.put("FieldSalesPerson",fieldSalesPerson);
                    jsonObject.put("ScheduleDate",scheduleDate);
                    jsonObject.put("ScheduleTime",scheduleTime);

                    // The shaped h:mm text from the two watched fields is normalised by
                    // getformatedhours_New before sending. isvalidated applies the same conversion
                    // when it checks the 24-hour limit.
                    String formatedtotal_estimation_time = CommonFunction.getformatedhours_New(estimatedDuration);
                    String formatedDriveTime = CommonFunction.getformatedhours_New(driveTime);

                    jsonObject.put("TotalEstimationTime",formatedtotal_estimation_time);
                    jsonObject.put("DriveTime",formatedDriveTime);
                    jsonObject.put("AddressSubType",addressSubType);
                    jsonObject.put("ServiceLocationId",serviceLocationId);
                    jsonObject.put("ServiceAddress1",ServiceAddress1_str);
                    jsonObject.put("ServiceAddress2",ServiceAddress2_str);
                    // The country id is always sent as "1" for both the service and billing sides,
                    // whatever the country spinners show.
                    jsonObject.put("ServiceCountryId","1");

                    // A real state name is turned into its id through StateHelper.stateDtoHashMap.
                    // The name must therefore match a key in that map exactly.
                    if(serviceState.equals("--Select State--")){
                        jsonObject.put("ServiceStateId","");
                    }else{
                        jsonObject.put("ServiceStateId",StateHelper.stateDtoHashMap.get(serviceState).getStateId());
                    }
                    jsonObject.put("ServiceCity",ServiceCity_str);
                    jsonObject.put("ServiceZipcode",ServiceZipCode_str);
                    jsonObject.put("ServiceCounty",ServiceCounty_str);
                    jsonObject.put("ServiceSchoolDistrict",ServiceSchoolDistrict_str);
                    jsonObject.put("ServiceMapCode",ServiceMapCode_str);
                    jsonObject.put("ServiceGateCode",ServiceGetCode_str);
                    jsonObject.put("ServiceNotes",ServiceNotes_str);
                    jsonObject.put("ServiceDirection",ServiceDirection_str);

                    jsonObject.put("ServiceTaxSysName",serviceTaxSysName);
                    jsonObject.put("ServiceIsTaxExempt",IsTaxExempt.isChecked());
                    jsonObject.put("ServiceTaxExemptionNo",TaxExemption_str);
                    jsonObject.put("BillingAddressSameAsServiceAddress",SameAsServiceAddress.isChecked());
                    jsonObject.put("BillingLocationId",billingLocationId);
                    jsonObject.put("BillingAddress1",BillingAddress1_str);
                    jsonObject.put("BillingAddress2",BillingAddress2_str);
                    jsonObject.put("BillingCountryId","1");

                    if(billingState.equals("--Select State--")){
                        jsonObject.put("BillingStateId","");
                    }else{
                        jsonObject.put("BillingStateId",StateHelper.stateDtoHashMap.get(billingState).getStateId());
                    }

                    jsonObject.put("BillingCity",BillingCity_str);
                    jsonObject.put("BillingZipcode",BillingZipCode_str);
                    jsonObject.put("BillingCounty",BillingCounty_str);
                    jsonObject.put("BillingSchoolDistrict",BillingSchoolDistrict_str);
                    jsonObject.put("BillingMapCode",BillingMapCode_str);

                    // The update URL is read from Const and sent with the headers that Const
                    // builds for this application context.
                    String url = Uri.parse(Const.getUpdateOpportunity(ctx)).buildUpon().build().toString();
                    Map<String, String> headers = Const.getHeadersMap(getApplicationContext());
                    AjaxCallback<String> cb = new AjaxCallback<>();
                    // 5 * 60000 ms, which is five minutes, is set as the callback's expiry.
                    // weakHandler makes AQuery call the method named "callback_method" on this
                    // activity through a weak reference, so that method's name and its (String,
                    // String, AjaxStatus) signature must stay exactly as they are.
                    cb.expire(5 * 60000);
                    cb.weakHandler(this, "callback_method");
                    cb.headers(headers);

                    // The dialog cannot be cancelled. AQuery shows it while the post runs and
                    // dismisses it when the request finishes.
                    AlertDialog dialog = Utility.GetDialog("Please wait...", ctx);
                    dialog.setCancelable(false);
                    aq.progress(dialog).post(url, jsonObject, String.class, cb);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                // On failure, every collected message is shown together in one list dialog, so the
                // user sees all problems at once rather than only the first.
                ArrayList<String> msgList = (ArrayList<String>) arrayList.get(1);
                CharSequence[] charSequencelist = msgList.toArray(new CharSequence[msgList.size()]);
                CommonFunction.createMessageList(charSequencelist, ctx);
            }
        }

        else if (v == Cancelbtn) {
            finish();
        } else if (v == edtFollowUpDate) {
            // The grabbed and submitted date fields have click listeners but empty branches, so
            // tapping them opens no picker.
            setDate(edtFollowUpDate);
        } else if (v == edtGrabbedDate) {

        } else if (v == edtExpectedClosingDate) {
            setDate(edtExpectedClosingDate);
        } else if (v == edtSubmittedDate) {

        } else if (v == edtScheduleDate) {
            setDate(edtScheduleDate);
        }else if (v == edtTime) {
            setTime(edtTime,edtTime_serversync);
        }
    }
    /**
     * Receives the AQuery reply to the update post. The call is made by name through weakHandler,
     * so it has no direct callers in this class.
     */
    public void callback_method(String url, String json, AjaxStatus status){
        Log.e("--","Edit Opportunity Url--->"+url);
        Log.e("--","Edit Opportunity Res--->"+json);
        try {
            // Only a body equal to "true", in any letter case, counts as success. Any other body
            // shows a generic error message and leaves the form open for another try.
            if (json.equalsIgnoreCase("true")) {

                // The broadcast goes out before this screen finishes, so listeners registered for
                // that action can close or refresh themselves. The tab layout activity is then
                // started fresh.
                Intent intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_EDITOPPORTUNITY);
                sendBroadcast(intent);

                Toast.makeText(ctx,"Opportunity updated successfully.",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(ctx,Tab_LeadNowTabLayoutActivity.class));
                finish();
            }else{
                CommonFunction.showMessage("Something went wrong please try again later.",ctx);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // For the three multi-line fields, the parent is asked not to intercept touches, so the
        // field can scroll inside the scrolling form. The request is released on ACTION_UP.
        // Returning false lets the EditText still handle the event normally.
        if (v.getId() == R.id.edtxtTechNote || v.getId() == R.id.edtxtDescription || v.getId() == R.id.edtxtAccountAlert) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return false;
    }

    private void loadUrgency() {

        // Urgencies are sorted by lower-cased name. Rows whose IsActive is "false" or whose name
        // is null or empty are dropped, and the name, DTO and id lists are filled in step so that
        // their indexes match the spinner rows.
        JSONArray urgencyJsonArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
        Gson gson = new Gson();
        List<LeadUrgencyDto> urgencyDtos = gson.fromJson(urgencyJsonArray.toString(), new TypeToken<List<LeadUrgencyDto>>() {
        }.getType());

        Collections.sort(urgencyDtos, new Comparator<LeadUrgencyDto>() {
            @Override
            public int compare(LeadUrgencyDto leadUrgencyDto1, LeadUrgencyDto leadUrgencyDto2) {
                return leadUrgencyDto1.getName().toLowerCase().compareTo(leadUrgencyDto2.getName().toLowerCase());
            }
        });

        ArrayList<String> UrgencyList = new ArrayList<>();
        UrgencyDTOList = new ArrayList<>();
        UrgencyIDDTOList = new ArrayList<>();

        for (int i=0 ;i<urgencyDtos.size();i++){
            if (urgencyDtos.get(i).getIsActive().equalsIgnoreCase("false")) {
                continue;
            }
            String urgency_name=urgencyDtos.get(i).getName();
            if(urgency_name == null || urgency_name.equals("")){
                continue;
            }

            UrgencyList.add(urgency_name);
            UrgencyDTOList.add(urgencyDtos.get(i));
            UrgencyIDDTOList.add(urgencyDtos.get(i).getUrgencyId());
        }

        ArrayAdapter<String> urgencyAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, UrgencyList);
        UrgencySPN.setAdapter(urgencyAdapter);
        if(UrgencyIDDTOList.size()>0) {
            // Selects the opportunity's saved urgency by id. The spinner receives whatever index
            // indexOf returns for that id.
            int pos = UrgencyIDDTOList.indexOf(leadListDetailStatusDto.getUrgencyId());
            UrgencySPN.setSelection(pos);
        }
    }

    private void loadSource() {

        // Active sources are sorted by name without regard to case. The multi-select spinner gets
        // its items only when at least one source exists.
        JSONArray sourceJsonArray = dpsFunctionFlow.getAllActiveSources();
        Gson gson = new Gson();
        sourcesDTOList = gson.fromJson(sourceJsonArray.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());

        Collections.sort(sourcesDTOList, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto leadSource1, SourceCatagoryDto leadSource2) {
                return leadSource1.getName().compareToIgnoreCase(leadSource2.getName());
            }
        });


        sourcesNameList = new ArrayList<>();
        sourcesIDList = new ArrayList<>();

        for (int i = 0; i < sourcesDTOList.size(); i++) {

            sourcesNameList.add(sourcesDTOList.get(i).getName());
            sourcesIDList.add(sourcesDTOList.get(i).getSourceId());

        }

        if(sourcesNameList.size() > 0) {
            SourceSPN.setItems_new(sourcesNameList);
        }

        try {
            // The opportunity stores its chosen sources as a JSON array string, and each element
            // is compared as text. For example, with sorted ids ["7","3","9"] and a saved array
            // [9,7], the selected indexes are [0,2]. A parse failure is printed and leaves nothing
            // selected.
            String JSONSourceId = leadListDetailStatusDto.getSourceIdsList();
            JSONArray sourceIdsJsonArray = new JSONArray(JSONSourceId);
            List<String> selectedSourceIdList = new ArrayList<>();

            if (sourceIdsJsonArray.length() > 0) {
                for (int i = 0; i < sourceIdsJsonArray.length(); i++) {
                    selectedSourceIdList.add(sourceIdsJsonArray.get(i).toString());
                }
            }
            List<Integer> sourceSelectedIndexList = new ArrayList<>();
            for (int j = 0; j < sourcesIDList.size(); j++) {
                if (selectedSourceIdList.contains(sourcesIDList.get(j))) {
                    sourceSelectedIndexList.add(j);
                }
            }

            int[] ListArray = new int[sourceSelectedIndexList.size()];

            for (int j = 0; j < ListArray.length; j++) {
                ListArray[j] = sourceSelectedIndexList.get(j);
                System.out.println(ListArray[j]);
            }

            SourceSPN.setSelection(ListArray);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadIndustry() {
        try {
            // The "Select Industry" label and its empty id are added before the sorted rows, so
            // spinner position n matches industryidList index n.
            industryDtoArrayList = new ArrayList<>();
            industryNameList = new ArrayList<>();
            industryidList = new ArrayList<>();
            industryNameList.add("Select Industry");
            industryidList.add("");

            JSONArray industryJsonArray = dpsFunctionFlow.getAllTableData("table_lead_detail_industry");
            Gson gson = new Gson();
            industryDtoArrayList = gson.fromJson(industryJsonArray.toString(), new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {
            }.getType());

            Collections.sort(industryDtoArrayList, new Comparator<LeadMastersDTO.IndustryMasters>() {
                @Override
                public int compare(LeadMastersDTO.IndustryMasters o1, LeadMastersDTO.IndustryMasters o2) {
                    // Names are lower-cased and then also compared without regard to case. The
                    // sort is therefore plain case-insensitive name order.
                    return o1.getName().toLowerCase().compareToIgnoreCase(o2.getName().toLowerCase());
                }
            });

            for (int i = 0; i < industryDtoArrayList.size(); i++) {
                industryNameList.add(industryDtoArrayList.get(i).getName());
                industryidList.add(industryDtoArrayList.get(i).getIndustryId());
            }

            ArrayAdapter<String> industryAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_dropdown_item, industryNameList);
            IndustrySPN.setAdapter(industryAdapter);
            if (industryidList.size() > 0) {
                int pos = industryidList.indexOf(leadListDetailStatusDto.getIndustryId());
                IndustrySPN.setSelection(pos);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the service spinner each time the primary-reason selection changes. It requires
     * categoryDTOlist and the primary-reason spinner to be filled already, which holds because it
     * only runs from that spinner's listener.
     */
    private void loadService() {

        JSONArray servicesArray = dpsFunctionFlow.getAllActiveServices();
        Gson gson = new Gson();
        List<LeadMastersDTO.ServiceMasters> serviceMasters = gson.fromJson(servicesArray.toString(), new TypeToken<List<LeadMastersDTO.ServiceMasters>>() {
        }.getType());

        Collections.sort(serviceMasters, new Comparator<LeadMastersDTO.ServiceMasters>() {
            public int compare(LeadMastersDTO.ServiceMasters leadProduct1, LeadMastersDTO.ServiceMasters leadProduct2) {
                return leadProduct1.getName().toLowerCase().compareToIgnoreCase(leadProduct2.getName().toLowerCase());
            }
        });


        serviceDTOList = new ArrayList<>();
        serviceNameList = new ArrayList<>();
        serviceIDList = new ArrayList<>();


        // The placeholder DTO, name and id are added first, so position 0 is "Select Service" and
        // every later position lines up across the three lists.
        serviceDTOList.add(new LeadMastersDTO.ServiceMasters());
        serviceNameList.add("Select Service");
        serviceIDList.add("");

        // Only services of the selected category's department are offered
        for (int i = 0; i < serviceMasters.size(); i++) {

            String departmentSysName=CommonFunction.checkString(serviceMasters.get(i).getDepartmentSysName(),"");

            // A service is offered only when its department system name equals the selected
            // category's. A service with no department is compared as an empty string.
            if(categoryDTOlist.get(PrimaryReasonforCallSPN.getSelectedItemPosition()).getDepartmentSysName().equals(departmentSysName)){
                serviceNameList.add(serviceMasters.get(i).getName());
                serviceIDList.add(serviceMasters.get(i).getServiceId());
                serviceDTOList.add(serviceMasters.get(i));
            }

        }

        ArrayAdapter<String> servicesArrayAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, serviceNameList);
        ServiceSPN.setAdapter(servicesArrayAdapter);
        if(serviceIDList.size()>0){
            leadListDetailStatusDto.getPrimaryServiceId();
            // Tries to reselect the opportunity's saved primary service. If that service belongs
            // to another department, it is absent from the filtered list and indexOf finds no
            // position.
            int productPos = serviceIDList.indexOf(leadListDetailStatusDto.getPrimaryServiceId());
            ServiceSPN.setSelection(productPos);
        }



    }

    private void loadOpportunityType_AddressSubType(){
        ArrayAdapter<String> OpportunityTypeArrayAdapter = new ArrayAdapter<String>(ctx ,  android.R.layout.simple_spinner_dropdown_item, OpportunityTypeList);
        OpportunityTypeSPN.setAdapter(OpportunityTypeArrayAdapter);

        // A flow type of "Commercial" selects row 1, and any other value, including an empty one,
        // selects row 2 ("Residential").
        String priority = CommonFunction.checkString(leadListDetailStatusDto.getFlowType(), "");

        if (priority.equals("Commercial")) {
            OpportunityTypeSPN.setSelection(1);
        } else if (priority.equals("Residential")) {
            OpportunityTypeSPN.setSelection(2);
        } else {
            OpportunityTypeSPN.setSelection(2);
        }

        ArrayAdapter<String> AddressTypeSubArrayAdapter = new ArrayAdapter<String>(ctx ,  android.R.layout.simple_spinner_dropdown_item, AddressTypeList);
        AddressSubTypeSPN.setAdapter(AddressTypeSubArrayAdapter);

        // Unlike the opportunity type, an unmatched address sub type leaves the spinner at its
        // placeholder row 0.
        String priorityAddress = CommonFunction.checkString(serviceLocationDcDTO.getAddressSubType(), "");

        if (priorityAddress.equals("Commercial")) {
            AddressSubTypeSPN.setSelection(1);
        } else if (priorityAddress.equals("Residential")) {
            AddressSubTypeSPN.setSelection(2);
        }

    }

    /**
     * Builds three employee pickers from one sorted list of assigned-to records. Each picker gets
     * its own placeholder at index 0, and only records whose IsActive is "true" are added, in the
     * same order for all three.
     */
    private void loadSubmittedBy_FieldSalesPerson() {
        SubmittedByDtoArrayList = new ArrayList<>();
        SubmittedByList = new ArrayList<>();
        SubmittedByIdList = new ArrayList<>();
        SubmittedByDtoArrayList.add(new EmployeeDto());
        SubmittedByList.add("Select Submitted By");
        SubmittedByIdList.add("");


        FieldSalesPersonDtoArrayList = new ArrayList<>();
        FieldSalesPersonList = new ArrayList<>();
        FieldSalesPersonIdList = new ArrayList<>();
        FieldSalesPersonDtoArrayList.add(new EmployeeDto());
        FieldSalesPersonList.add("Select Field Sales Person");
        FieldSalesPersonIdList.add("");

        InsideSalesPersonDtoArrayList = new ArrayList<>();
        InsideSalesPersonList = new ArrayList<>();
        InsideSalesPersonIdList = new ArrayList<>();
        InsideSalesPersonDtoArrayList.add(new EmployeeDto());
        InsideSalesPersonList.add("Select Inside Sales Person");
        InsideSalesPersonIdList.add("");
        // Starts at the placeholder and moves to the signed-in employee's row when that employee
        // is in the active list. That row is first applied to all three spinners.
        int SubmittedByPos=0;

        JSONArray assignedtoJsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");

        ArrayList <EmployeeDto>  employeeDtoArrayList = new Gson().fromJson(assignedtoJsonArray.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());

        Collections.sort(employeeDtoArrayList, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto employeeDto1, EmployeeDto employeeDto2) {
                // The sort calls getFullName().toLowerCase() on every record, so each employee
                // needs a non-null full name.
                return employeeDto1.getFullName().toLowerCase().compareTo(employeeDto2.getFullName().toLowerCase());
            }
        });

        Log.e("","employee list size...."+employeeDtoArrayList.size());

        for (int i = 0; i < employeeDtoArrayList.size(); i++) {
            if(employeeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                SubmittedByList.add(employeeDtoArrayList.get(i).getFullName());
                SubmittedByIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
                SubmittedByDtoArrayList.add(employeeDtoArrayList.get(i));

                FieldSalesPersonList.add(employeeDtoArrayList.get(i).getFullName());
                FieldSalesPersonIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
                FieldSalesPersonDtoArrayList.add(employeeDtoArrayList.get(i));



                InsideSalesPersonList.add(employeeDtoArrayList.get(i).getFullName());
                InsideSalesPersonIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
                InsideSalesPersonDtoArrayList.add(employeeDtoArrayList.get(i));
            }
        }

        if(SubmittedByIdList.contains(employeeId)){
            SubmittedByPos=SubmittedByIdList.indexOf(employeeId);
        }

        ArrayAdapter<String> SubmittedByAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item , SubmittedByList);
        SubmittedBySPN.setAdapter(SubmittedByAdapter);
        SubmittedBySPN.setSelection(SubmittedByPos);

        ArrayAdapter<String> FieldSalesPersonAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item , FieldSalesPersonList);
        FieldSalesPersonSPN.setAdapter(FieldSalesPersonAdapter);
        FieldSalesPersonSPN.setSelection(SubmittedByPos);

        ArrayAdapter<String> InsideSalesPersonPersonAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item , InsideSalesPersonList );
        InsideSalesPersonSPN.setAdapter(InsideSalesPersonPersonAdapter);
        InsideSalesPersonSPN.setSelection(SubmittedByPos);

        // The placeholder makes SubmittedByIdList non-empty, so the saved submitted-by, field
        // sales and inside sales ids then replace the default rows through indexOf lookups.
        if(SubmittedByIdList.size()>0){
            String submittedBy=leadListDetailStatusDto.getSubmittedBy();
            int SubmittedBypos = SubmittedByIdList.indexOf(submittedBy);
            SubmittedBySPN.setSelection(SubmittedBypos);

            String fieldSalesPerson=leadListDetailStatusDto.getFieldSalesPerson();
            int fieldSalesPersonpos = FieldSalesPersonIdList.indexOf(fieldSalesPerson);
            FieldSalesPersonSPN.setSelection(fieldSalesPersonpos);

            String insideSalesPerson=leadListDetailStatusDto.getInsideSalesPerson();
            int insideSalesPersonpos = InsideSalesPersonIdList.indexOf(insideSalesPerson);
            InsideSalesPersonSPN.setSelection(insideSalesPersonpos);

        }
    }



    private void loadTaxCode() {
        taxDtoArrayList = new ArrayList<>();
        try {

            JSONArray taxJsonArray = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            Gson gson = new Gson();

            // Tax codes keep their stored order. The display name list and the system name list
            // are filled in step after their placeholders.
            taxDtoArrayList = gson.fromJson(taxJsonArray.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());
            taxNameList = new ArrayList<>();
            taxNameList.add("--Select--");
            taxSysNameList = new ArrayList<>();
            // The placeholder system name is an empty string. Position 0 therefore sends an empty
            // ServiceTaxSysName, which isvalidated rejects only when the tax code is required.
            taxSysNameList.add(new String());

            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter<String> taxAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_dropdown_item, taxNameList);
            TaxCodeSPN.setAdapter(taxAdapter);
            if (taxSysNameList.size() > 0) {
                // The saved tax code is matched by system name from the service location, not by
                // display name.
                int taxpos = taxSysNameList.indexOf(serviceLocationDcDTO.getTaxSysName());
                TaxCodeSPN.setSelection(taxpos);

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    private void loadstate() {
        // Each spinner gets its own adapter from StateHelper. The saved state is then selected by
        // display name, using the position found in a new adapter from the same helper.
        Servicestate_spn.setAdapter(StateHelper.getStateAdapter(this));
        Billingstate_spn.setAdapter(StateHelper.getStateAdapter(this));
        Servicestate_spn.setSelection(StateHelper.getStateAdapter(ctx).getPosition(serviceLocationDcDTO.getStateName()));
        Billingstate_spn.setSelection(StateHelper.getStateAdapter(ctx).getPosition(billingLocationDc.getStateName()));

    }

    private void loadPrimaryReasonForSales() {

        categoryNameList = new ArrayList<>();
        categoryIDList = new ArrayList<>();
        categoryDTOlist=new ArrayList<>();

        try{
            // Categories are stored as one table row for the company key. Its "Categories" column
            // holds a JSON list, and only row 0 is read.
            JSONArray categoryArray=dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new",companyKey);
            String categoryDTOJsonStr=categoryArray.getJSONObject(0).getString("Categories");

            Gson gson = new Gson();
            List <PrimaryReasonForCallDTO> categoryDTOArrayList = gson.fromJson(categoryDTOJsonStr.toString(), new TypeToken<List<PrimaryReasonForCallDTO>>() { }.getType());

            Collections.sort(categoryDTOArrayList, new Comparator<PrimaryReasonForCallDTO>() {
                @Override
                public int compare(PrimaryReasonForCallDTO categories1, PrimaryReasonForCallDTO categories2) {
                    return categories1.getName().toLowerCase().compareTo(categories2.getName().toLowerCase());
                }
            });

            for (int i = 0; i < categoryDTOArrayList.size(); i++) {

                // Only categories whose IsActive is "true" are added, with no placeholder, so the
                // first active category sits at spinner position 0.
                if(categoryDTOArrayList.get(i).getIsActive().equalsIgnoreCase("true")){

                    categoryNameList.add(categoryDTOArrayList.get(i).getName());
                    categoryIDList.add(categoryDTOArrayList.get(i).getCategoryId());
                    categoryDTOlist.add(categoryDTOArrayList.get(i));

                }
            }

            ArrayAdapter<String> leadCategoryAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item , categoryNameList);
            PrimaryReasonforCallSPN.setAdapter(leadCategoryAdapter);

            // Every selection, including the one Android reports after the adapter is laid out,
            // runs loadService. This keeps the service list filtered to the current category.
            PrimaryReasonforCallSPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    loadService();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            if(categoryIDList.size()>0){
                String categoryID=leadListDetailStatusDto.getServiceCategoryId();
                // Reselects the saved category by id. The selection change then drives
                // loadService, which in turn reselects the saved primary service.
                int categorypos = categoryIDList.indexOf(categoryID);
                PrimaryReasonforCallSPN.setSelection(categorypos);

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Fetches the account's saved addresses with a Volley GET that carries the account number and
     * company key as query parameters and uses basic headers from Const. It fills both address
     * spinners from the response.
     */
    public void DownloadLeadAddress(final String account_no) {

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        String companykey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        String UsernName = PreferenceConnector.readString(ctx, "COMPANY_USERNAME", "");

        String Url = Uri.parse(Const.getURLLeadAddress(ctx)).buildUpon()
                .appendQueryParameter("accountNo", account_no)
                .appendQueryParameter("companyKey", companykey)
                .build().toString();
        // The progress dialog is stored in a field so that both the success and error listeners
        // can dismiss it.
        progressDialogPost = new SpotsDialog(this, "Please wait...");
        progressDialogPost.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (progressDialogPost != null) {
                            progressDialogPost.dismiss();
                        }

                        // The list is reset before parsing. If parsing fails, AddressDTOList stays
                        // empty and onClick falls back to address id 0.
                        AddressDTOList = new ArrayList<>();
                        Log.e("DownloadLeadAddress", "----->" + response);

                        if (response != null) {


                            try {

                                // Both arrays must be present in the response; if either is
                                // missing, getJSONArray throws and the whole fill is skipped.
                                JSONArray serviceaddress_jsonary = response.getJSONArray("ServiceAddresses");
                                JSONArray billingaddress_jsonary = response.getJSONArray("BillingAddresses");

                                for (int i = 0; i < serviceaddress_jsonary.length(); i++) {
                                    JSONObject jsonObject = serviceaddress_jsonary.getJSONObject(i);
                                    // Each address object gets the account number, company key,
                                    // user name and an empty mobile account number added to it.
                                    // The billing array is tagged the same way, but only the
                                    // service array is converted to DTOs below.
                                    jsonObject.put(ParameterUtill.AccountNo, account_no);
                                    jsonObject.put(ParameterUtill.CompanyKey, companykey);
                                    jsonObject.put(ParameterUtill.UserName, UsernName);
                                    jsonObject.put(ParameterUtill.MobileAccountNo, "");

                                }
                                for (int i = 0; i < billingaddress_jsonary.length(); i++) {
                                    JSONObject jsonObject = billingaddress_jsonary.getJSONObject(i);
                                    jsonObject.put(ParameterUtill.AccountNo, account_no);
                                    jsonObject.put(ParameterUtill.CompanyKey, companykey);
                                    jsonObject.put(ParameterUtill.UserName, UsernName);
                                    jsonObject.put(ParameterUtill.MobileAccountNo, "");

                                }
                                String JSONAddressResponse = "" + serviceaddress_jsonary;
                                TypeToken<List<LeadAddressDTO>> token = new TypeToken<List<LeadAddressDTO>>() {
                                };
                                AddressDTOList = new Gson().fromJson(JSONAddressResponse, token.getType());
                                // An empty DTO is inserted at index 0 so that position k in
                                // AddressDTOList matches position k in AddressStringList, where
                                // "Select Address" sits at 0.
                                AddressDTOList.add(0, new LeadAddressDTO());

                                ArrayList<String> AddressStringList = new ArrayList<String>();
                                AddressStringList.add("Select Address");
                                // Starts at -1 and ends at the last address marked primary. That
                                // value is then applied to both spinners.
                                int Primarypos=-1;
                                for (int k = 0; k < AddressDTOList.size(); k++) {
                                    try {
                                        if (k > 0) {

                                            LeadAddressDTO leadAddressDTO = AddressDTOList.get(k);

                                            if(leadAddressDTO.isPrimary()){
                                                Primarypos=k;
                                            }

                                            String address_str="";

                                            // The label joins the non-empty Address1, Address2,
                                            // city and state, each followed by ", ", and then the
                                            // zip code if present.
                                            if(!CommonFunction.checkString(leadAddressDTO.getAddress1(), "").equals("")){
                                                address_str=address_str+leadAddressDTO.getAddress1()+", ";
                                            }
                                            if(!CommonFunction.checkString(leadAddressDTO.getAddress2(), "").equals("")){
                                                address_str=address_str+leadAddressDTO.getAddress2()+", ";
                                            }
                                            if(!CommonFunction.checkString(leadAddressDTO.getCityName(), "").equals("")){
                                                address_str=address_str+leadAddressDTO.getCityName()+", ";
                                            }
                                            if(!CommonFunction.checkString(leadAddressDTO.getStateName(), "").equals("")){
                                                address_str=address_str+leadAddressDTO.getStateName()+", ";
                                            }
                                            if(!CommonFunction.checkString(leadAddressDTO.getZipcode(), "").equals("")){
                                                address_str=address_str+leadAddressDTO.getZipcode();
                                            }
                                            // Removes a trailing ", " left when the zip code is
                                            // empty. For example, "12 Oak St, Austin, " becomes
                                            // "12 Oak St, Austin".
                                            address_str = address_str.replaceAll(", $","");
                                            AddressStringList.add(address_str);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                ArrayAdapter<String> addressAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, AddressStringList);
                                ServiceAddressSPN.setAdapter(addressAdapter);
                                ServiceAddressSPN.setSelection(Primarypos);
                                ArrayAdapter<String> Billingaddressarrayadapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, AddressStringList);
                                BillingAddressSPN.setAdapter(Billingaddressarrayadapter);
                                BillingAddressSPN.setSelection(Primarypos);


                                // Choosing an address copies its lines, state, city and zip into
                                // the service fields and resets the country spinner to row 0.
                                // Choosing the placeholder clears those fields. School district,
                                // map code and the other service fields are left unchanged either
                                // way.
                                ServiceAddressSPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                                        if (arg2 > 0) {

                                            ServiceAddress1.setText(AddressDTOList.get(arg2).getAddress1());
                                            ServiceAddress2.setText(AddressDTOList.get(arg2).getAddress2());
                                            ServiceCountrySPN.setSelection(0);
                                            Servicestate_spn.setSelection(StateHelper.getStateAdapter(ctx).getPosition(AddressDTOList.get(arg2).getStateName()));
                                            ServiceCity.setText(AddressDTOList.get(arg2).getCityName());
                                            ServiceZipCode.setText(AddressDTOList.get(arg2).getZipcode());
                                        } else {
                                            ServiceAddress1.setText("");
                                            ServiceAddress2.setText("");
                                            Servicestate_spn.setSelection(0);
                                            ServiceCity.setText("");
                                            ServiceZipCode.setText("");
                                        }

                                    }

                                    public void onNothingSelected(AdapterView<?> arg0) {
                                    }

                                });

                                // Works like the service address listener, but writes the billing
                                // fields. The list behind it is the same service address list.
                                BillingAddressSPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                                        if (arg2 > 0) {

                                            BillingAddress1.setText(AddressDTOList.get(arg2).getAddress1());
                                            BillingAddress2.setText(AddressDTOList.get(arg2).getAddress2());
                                            BillingCountrySPN.setSelection(0);
                                            Billingstate_spn.setSelection(StateHelper.getStateAdapter(ctx).getPosition(AddressDTOList.get(arg2).getStateName()));
                                            BillingCity.setText(AddressDTOList.get(arg2).getCityName());
                                            BillingZipCode.setText(AddressDTOList.get(arg2).getZipcode());
                                        } else {
                                            BillingAddress1.setText("");
                                            BillingAddress2.setText("");
                                            Billingstate_spn.setSelection(0);
                                            BillingCity.setText("");
                                            BillingZipCode.setText("");
                                        }

                                    }

                                    public void onNothingSelected(AdapterView<?> arg0) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request only dismisses the dialog. The address spinners are left
                // without adapters and AddressDTOList stays null.
                if (progressDialogPost != null) {
                    progressDialogPost.dismiss();
                }
            }

        }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Each request sends the basic headers that Const builds for this context.
                return Const.getBasicHeader(ctx);
            }


        };
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Runs every check rather than stopping at the first one, adding one message per failure. It
     * returns the overall result at index 0 and the message list at index 1 for onClick.
     */
    private ArrayList<Object> isvalidated() {

        ArrayList<Object> list = new ArrayList<>();
        ArrayList<String> msgs = new ArrayList<>();
        boolean isValid = true;


        String first_name = FirstName.getText().toString().trim();
        if (first_name.equals("")) {
            msgs.add("Please Enter First Name.");
            isValid = false;
        }

        String lastname_str = LastName.getText().toString().trim();
        if (lastname_str.equals("")) {
            msgs.add("Please Enter Last Name.");
            isValid = false;
        }


        String primaryEmail = PrimaryEmail.getText().toString().trim();
        String secondaryEmail = SecondaryEmail.getText().toString().trim();

        if (!PrimaryEmail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(primaryEmail)) {
                msgs.add("Please Enter Valid Primary Email.");
                isValid = false;
            }
        }

        if (!SecondaryEmail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(secondaryEmail)) {
                msgs.add("Please Enter Valid Secondary Email.");
                isValid = false;
            }
        }


        // A null spinner or a null selected item counts as no source. When no sources were loaded
        // at all, the source check always fails.
        String sourceList=(SourceSPN==null || (SourceSPN != null && SourceSPN.getSelectedItem()== null )
                ? "" :SourceSPN.getSelectedItem().toString().trim() );
        sourceList = CommonFunction.checkString(sourceList, "");
        if (sourcesNameList.size() > 0) {

            if (sourceList.equals("")) {
                msgs.add("Please Select Source.");
                isValid = false;
            }
        } else {
            msgs.add("Please Select Source.");
            isValid = false;
        }

        // Position 0 is the placeholder row for both the opportunity type and Submitted By, so
        // leaving either there fails validation.
        if (OpportunityTypeSPN.getSelectedItemPosition()==0)
        {
            msgs.add("Please Select Opportunity Type.");
            isValid = false;
        }


        if (SubmittedBySPN.getSelectedItemPosition()==0)
        {
            msgs.add("Please Select Submitted By.");
            isValid = false;
        }



        // The field sales person, schedule date, schedule time and both durations are checked only
        // when Schedule Now is ticked. The time check reads the displayed AM/PM field.
        if(ScheduleNow.isChecked())
        {
            if(FieldSalesPersonSPN.getSelectedItemPosition()==0)
            {
                msgs.add("Please Select Field Sales Person.");
                isValid = false;
            }

            String ScheduleDate= edtScheduleDate.getText().toString().trim();
            if(ScheduleDate.equals(""))
            {
                msgs.add("Please Set Schedule Date.");
                isValid = false;
            }
            String ScheduleTime= edtTime.getText().toString().trim();
            if(ScheduleTime.equals(""))
            {
                msgs.add("Please Set Schedule Time.");
                isValid = false;
            }


            String hours = EstimatedDuration.getText().toString();
            String d_hours = DriveTime.getText().toString();

            // The duration is normalised and then split on ":". For example, "24:30" gives 24
            // hours and 30 minutes and is rejected, "24:00" passes, and "25:00" fails on the hours
            // alone.
            if (hours.length() >0) {

                String formated_hours=CommonFunction.getformatedhours_New(hours);
                String[] separated = formated_hours.split(":");
                int actual_hours=Integer.parseInt(separated[0]);
                int mint = Integer.parseInt(separated[1]);
                if (actual_hours>24) {
                    msgs.add("Please Enter Estimated Duration Within 24 Hours.");
                    isValid = false;
                }else if(actual_hours==24 && mint>0) {
                    msgs.add("Please Enter Estimated Duration Within 24 Hours.");
                    isValid = false;
                }
            }

            if (d_hours.length() > 0 ) {

                String formatedDriveTimes=CommonFunction.getformatedhours_New(d_hours);
                String[] dseparated = formatedDriveTimes.split(":");

                int actualdhours=Integer.parseInt(dseparated[0]);
                int mint = Integer.parseInt(dseparated[1]);

                if (actualdhours>24){
                    msgs.add("Please Enter Drive Time Within 24 Hours.");
                    isValid = false;
                }else if(actualdhours==24 && mint>0) {
                    msgs.add("Please Enter Drive Time Within 24 Hours.");
                    isValid = false;
                }


            }
        }

        // The service address line, state, city and zip are always required, whatever the schedule
        // and billing choices.
        String ServiceAddress1Str= ServiceAddress1.getText().toString().trim();
        if(ServiceAddress1Str.equals("")) {
            msgs.add("Please Enter Service Address.");

            isValid = false;
        }

        if (Servicestate_spn.getSelectedItemPosition()==0)
        {
            msgs.add("Please Select Service State.");
            isValid = false;
        }

        String ServiceCityStr= ServiceCity.getText().toString().trim();
        if(ServiceCityStr.equals("")){
            msgs.add("Please Enter Service City.");
            isValid = false;
        }
        String ZipCodeStr= ServiceZipCode.getText().toString().trim();
        if(ZipCodeStr.equals("")){
            msgs.add("Please Enter Service Zip Code.");
            isValid = false;
        }

        // The tax code becomes required only when the TAXCODEREQUIRED preference is set. In that
        // case the "--Select--" row at position 0 fails validation.
        boolean bTaxCodeRequired = PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false);

        if (bTaxCodeRequired && TaxCodeSPN.getSelectedItemPosition() == 0) {
            msgs.add("Please Select Tax Code.");
            isValid = false;
        }


        // Billing fields are checked only when the billing address is not the same as the service
        // address, which matches the billing block being visible.
        if (!SameAsServiceAddress.isChecked()) {
            String BillingAddress1Str= BillingAddress1.getText().toString().trim();
            if(BillingAddress1Str.equals("")){
                msgs.add("Please Enter Billing Address.");
                isValid = false;
            }

            if (Billingstate_spn.getSelectedItemPosition()==0)
            {
                msgs.add("Please Select Billing State.");
                isValid = false;
            }

            String BillingCityStr= BillingCity.getText().toString().trim();
            if(BillingCityStr.equals("")){
                msgs.add("Please Enter Billing City.");
                isValid = false;
            }
            String BillingZipCodeStr= BillingZipCode.getText().toString().trim();
            if(BillingZipCodeStr.equals("")){
                msgs.add("Please Enter Billing Zip Code.");
                isValid = false;
            }
        }

        list.add(isValid);
        list.add(msgs);

        return list;
    }



    private void setTime(final EditText displayedtext, final EditText syncedtext) {

        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;

        // The picker opens at the current time in 12-hour mode. Picking 14:05 writes "14:05:00" to
        // the synced field and "02:05 PM" to the displayed field.
        mTimePicker = new TimePickerDialog(ctx, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);

                // The synced field gets 24-hour time with seconds, which is the form onClick
                // posts. The displayed field gets the AM/PM form shown to the user.
                SimpleDateFormat sdf =new SimpleDateFormat("HH:mm:ss");
                String timeqbassync_str = sdf.format(mcurrentTime.getTime());
                syncedtext.setText(timeqbassync_str);

                SimpleDateFormat sdf1 =new SimpleDateFormat("hh:mm a");
                String currentdate_str = sdf1.format(mcurrentTime.getTime());
                displayedtext.setText(currentdate_str);

            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }

    private void setDate(final EditText displayedtext) {
        Calendar mcurrentDate = Calendar.getInstance();
        int year = mcurrentDate.get(Calendar.YEAR);
        int month = mcurrentDate.get(Calendar.MONTH);
        int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        // The picker opens on today's date and writes the chosen date into the given field.
        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {

                // The picker's month is zero-based, and the int addition runs before the string
                // joins. Month index 2 and day 7 therefore give "3/7/" followed by the year, with
                // no zero padding.
                displayedtext.setText(selectedmonth + 1 + "/" + selectedday + "/" + selectedyear);

            }
        }, year, month, day);

        mDatePicker.show();
    }

    private void loadCompanySize() {

        // Company sizes follow the urgency pattern. Rows are sorted by lower-cased name, entries
        // whose IsActive is "false" or whose name is blank are skipped, and there is no
        // placeholder, so position 0 is the first active size.
        JSONArray sizeJsonArray = dpsFunctionFlow.getAllTableData("table_lead_detail_size");
        ArrayList <LeadMastersDTO.SizeMasters> sizeDtos = new Gson().fromJson(sizeJsonArray.toString(), new TypeToken<List<LeadMastersDTO.SizeMasters>>() {
        }.getType());

        Collections.sort(sizeDtos, new Comparator<LeadMastersDTO.SizeMasters>() {
            @Override
            public int compare(LeadMastersDTO.SizeMasters leadSize1, LeadMastersDTO.SizeMasters leadSize2) {
                return leadSize1.getName().toLowerCase().compareTo(leadSize2.getName().toLowerCase());
            }
        });

        ArrayList<String> SizeList = new ArrayList<>();
        SizeDTOList = new ArrayList<>();
        SizeIDList = new ArrayList<>();

        for (int i=0 ;i<sizeDtos.size();i++){
            if (sizeDtos.get(i).getIsActive().equalsIgnoreCase("false")) {
                continue;
            }
            String size_name=sizeDtos.get(i).getName();
            String size_id=sizeDtos.get(i).getSizeId();
            if(size_name == null || size_name.equals("")){
                continue;
            }

            SizeList.add(size_name);
            SizeIDList.add(size_id);
            SizeDTOList.add(sizeDtos.get(i));
        }

        ArrayAdapter<String> sizeAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, SizeList);
        CompanySizeSPN.setAdapter(sizeAdapter);
        if(SizeIDList.size()>0) {
            // Reselects the opportunity's saved size id in the filtered list.
            int pos = SizeIDList.indexOf(leadListDetailStatusDto.getSizeId());
            CompanySizeSPN.setSelection(pos);
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
