/*
 * Turns a web lead into an opportunity. It fetches the lead's basic info from the server and fills
 * the branch, department, field sales person, urgency, property type, tax code and source pickers
 * from local tables. The user can then pick an account, company, contact, services and a service
 * address. The address can come from the lead itself, the account's stored addresses, a contact or
 * company address, Google Places autocomplete or a manual entry dialog. Two DTO fields and two
 * boolean flags record which source is current, and every place that sets one of them resets the
 * other three. On Add, isvalidated checks the form, onClick builds one JSON body and posts it, and
 * a success response broadcasts two intents and closes the screen.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyAssociatecontact;
import com.info.dreampestservices.CRM.Contact.CRM_Associate_Account_Filter_Activity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Associate_CompanyActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.adapter.CRM_LeadAddress_Adapter;
import com.info.dreampestservices.CRM.dto.CRM_AddressDTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadBasicInfoDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.dto.MatchingAccountDTO;
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick method handles every tappable view registered in initView, telling them apart by
 * comparing references. Spinner and checkbox changes go through separate anonymous listeners
 * attached in setData and loadPropertyTypeDropdown.
 */
public class CRM_ConvertToOpportunity extends AppCompatActivity implements View.OnClickListener {
    private ImageView btnAddAddress;
    private Spinner Urgency_spn;
    private ImageView AccountClose, ContactClose, CompanyClose;
    private TextInputEditText County_edtxt, SchoolDistrict_edtxt;

    private TextView AddBtn;
    private TextInputEditText ScheduleDate_edtxt, ScheduleTime_edtxt;
    private ImageView BackBtn, AddressDialog, AddressClose, MoreInfoArrow;
    private LinearLayout MoreInfo_Lout, MoreInfo_Click;
    private Spinner BranchSPN;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;

    private TextInputEditText Services_edtxt;
    private LinearLayout SelectService;
    Spinner TaxCodeSPN, CountrySPN;

    // Arrays for Technician
    ArrayList<EmployeeDto> employeeDtoArrayList = null;
    /**
     * employeeList, employeeIdList and employeeDtoArrayList are filled in step by setData, with a
     * placeholder at index 0 and an empty id. A Technician_spn position therefore indexes straight
     * into employeeIdList when FieldSalesPerson is built.
     */
    ArrayList<String> employeeList;
    ArrayList<String> employeeIdList;
    MultiSelectionSpinner SourceSPN;
    private Spinner address_spn;

    LinearLayout LeadRootLout;
    Spinner Technician_spn;
    CheckBox ScheduleNow_chx;
    /**
     * Static, so every instance shares it, and each onCreate replaces it with a new object built
     * on that activity's context.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    LinearLayout ScheduleNow_Lout;
    AQuery aq;
    String employeeId;
    String companyKey;
    ArrayList<TaxMasterDTO> taxDtoArrayList;
    /**
     * Filled in step by loadTaxCode, with "--Select--" and an empty sys name at index 0. The
     * TaxCodeSPN position is used directly as the index into taxSysNameList on submit, so position
     * 0 posts an empty TaxSysName.
     */
    ArrayList<String> taxNameList, taxSysNameList;
    /**
     * The three source lists have no placeholder row; they hold only active sources in sorted
     * order. An index returned by SourceSPN.getSelectedIndices therefore maps directly to an entry
     * in sourcesIDList.
     */
    private ArrayList<String> sourcesNameList, sourcesSysNameList, sourcesIDList;

    /**
     * Fixed three entries. Position 1 is Residential and position 2 is Commercial; setData,
     * replaceAddress and the submit code all rely on these exact positions.
     */
    private ArrayList<String> AddressTypeList;
    ArrayAdapter<String> spinnerAddressTypeAdapter;

    Spinner Department_spn;
    private Spinner addresssubtype_spn;
    /**
     * Built in setData with "Select Branch" and an empty sys name at index 0, parallel to
     * branchDtoArrayList. The BranchSPN position selects from all three lists.
     */
    private ArrayList<String> branchNameList, branchSysNameList;
    List<SourceCatagoryDto> sourcesDTOList;
    private ArrayList<BranchMasterDTO> branchDtoArrayList;
    private ArrayList<DepartmentMasterDTO> departmentDtoArrayList;
    private ArrayList<String> departmentNameList;
    private AlertDialog progressDialogPost;
    private TextInputEditText Account_edtxt, Company_edtxt, Conatct_edtxt, Address_edtxt;
    MatchingAccountDTO detaildto;
    /**
     * Aligned with the PropertyType_spn rows, with a display placeholder and empty sys name and id
     * at index 0. setData looks up the lead's property type id here, and submit reads the id at
     * the selected position.
     */
    private ArrayList<String> propertynamelist, propertySysnamelist, propertyIDlist;
    private Spinner PropertyType_spn;
    private String CreateNewOpportunity = "";
    TextView TaxCodeLable_withstar, TaxCodeLable;
    Bundle bundle;
    Gson gson;
    Activity ctx;
    /**
     * UrgencyNameList and UrgencyIdList start with "Select Urgency" and an empty id, then get one
     * entry per urgency row, so a spinner position is also an index into UrgencyIdList.
     */
    ArrayList<String> UrgencyNameList, UrgencyIdList;
    ArrayList<LeadUrgencyDto> UrgencyDTOList;
    List<ContactLeadDTO> contactdtoList;
    String LeadId = "";
    private String CrmContactId = "", CrmContactName = "";
    private String CrmCompanyId = "", CrmCompanyName = "";
    /**
     * AccountId goes as a query parameter to the address lookup and as a field in the submit body;
     * an empty string means no account is chosen.
     */
    private String AccountId = "", AccountName = "";
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them, each
     * together with RESULT_OK.
     */
    private static final int ASSOCIATE_CONTACT = 120, ASSOCIATE_COMPANY = 121, SELECT_SERVICE = 122, SELECT_ACCOUNT = 123;
    /**
     * Starts as an empty array. It is replaced only by a SELECT_SERVICE result, handed back to
     * CRM_ServiceActivity on each visit, and posted unchanged as WebLeadServices.
     */
    private JSONArray ServicesJsonArray = new JSONArray();
    private CRM_LeadBasicInfoDTO lead_basic_info_dto = null;
    /**
     * Address parts copied from the lead's basic info in setData. They are posted only when no DTO
     * is selected and neither flag is set, meaning the address still comes from the lead itself.
     */
    private String Address1 = "", Address2 = "", CityName = "", StateId = "", CountryId = "", Zipcode = "";
    /**
     * isAddressFromGoogleAPI marks text filled by Places autocomplete and isAddressFromAddDialog
     * marks text filled by the manual dialog. In both cases submit must re-parse Address_edtxt
     * instead of reading a stored DTO.
     */
    private boolean isAddressFromGoogleAPI = false, isAddressFromAddDialog = false;
    /**
     * Set when the address came from the account's stored address list, either picked in
     * showAddressAlert or offered by replaceAddress. It takes priority over every other source on
     * submit and is the only source that posts a CustomerAddressId.
     */
    private LeadAddressDTO SelectedAddressDTO = null;
    /**
     * Set when a contact or company address was accepted in replaceAddress. On submit it is used
     * only if SelectedAddressDTO is null.
     */
    private CRM_AddressDTO SelectedContact_CompanyAddressDTO = null;
    List<LeadAddressDTO> AddressDTOList;
    /**
     * Request code for the full-screen Places autocomplete launched from Address_edtxt.
     */
    int SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 102;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the process-wide default handler, so an uncaught
        // exception on any thread goes to it.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
setContentView(R.layout.crm_convertopportunity_activity);

        String apiKey = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "GoogleMapKey");
        // Places must be initialized before the Autocomplete intent is built in onClick. The key
        // comes from shared preferences rather than from resources.
        Places.initialize(this, apiKey); // Initialize the SDK

        ctx = this;
        dpsFunctionFlow = new DpsFunctionFlow(ctx);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(ctx);
        aq = new AQuery(ctx);
        gson = new Gson();
        // Both values are read once. companyKey is posted as CompanyKey; employeeId is posted as
        // EmployeeId and is also used in setData to preselect the current user as field sales
        // person.
        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeId");

        bundle = getIntent().getExtras();

        // AddressTypeList must exist before initView, because initView binds addresssubtype_spn's
        // adapter to this list.
        AddressTypeList = new ArrayList<String>();
        AddressTypeList.add("Select Address SubType");
        AddressTypeList.add("Residential");
        AddressTypeList.add("Commercial");

        // LeadId is used twice: as the WebLeadId query for getBasicInfo and as WebLeadId in the
        // submit body.
        LeadId = getIntent().getExtras().getString(ParameterUtill.LeadId);

        // initView runs first because every later step writes into views. setData runs only from
        // getBasicInfo's callback, and it reads propertyIDlist, which loadPropertyTypeDropdown
        // fills further down. This relies on the AQuery callback arriving after onCreate returns.
        initView();
        getBasicInfo();
        loadTaxCode();
        loadPropertyTypeDropdown();
    }

    /**
     * Reads the local property type table into the spinner and keeps only active rows. The name,
     * sys name and id lists stay index-aligned so that setData and submit can move between an id
     * and a spinner position. If parsing throws, the lists are left as far as they were built and
     * the spinner keeps whatever adapter it had.
     */
    private void loadPropertyTypeDropdown() {
        try {
            JSONArray arr = dpsFunctionFlow.getAllTableData("TABLE_Propertytype");
            Gson gson = new Gson();
            List<PropertyTypeDTO> propertyTypeDTOList = gson.fromJson(arr.toString(), new TypeToken<List<PropertyTypeDTO>>() {
            }.getType());

            propertynamelist = new ArrayList<>();
            propertynamelist.add("Property Type");
            propertySysnamelist = new ArrayList<>();
            propertySysnamelist.add(new String());
            propertyIDlist = new ArrayList<>();
            propertyIDlist.add(new String());
            for (int i = 0; i < propertyTypeDTOList.size(); i++) {
                // IsActive is stored as text, so a row counts as active only when that text equals
                // "true" ignoring case; any other value drops the row.
                if (propertyTypeDTOList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    propertynamelist.add(propertyTypeDTOList.get(i).getName());
                    propertySysnamelist.add(propertyTypeDTOList.get(i).getSysName());
                    propertyIDlist.add(propertyTypeDTOList.get(i).getAddressPropertyTypeId());
                }
            }

            ArrayAdapter<String> Ttrp_adapter = new ArrayAdapter<String>(ctx, R.layout.spinner_custom_row, propertynamelist);
            PropertyType_spn.setAdapter(Ttrp_adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener does nothing; the selection is only read on submit.
        PropertyType_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Fetches the lead by WebLeadId and stores the parsed result in lead_basic_info_dto, which it
     * first clears. setData then fills the form from it. A non-cancelable progress dialog blocks
     * the screen until the response arrives.
     */
    private void getBasicInfo() {
        lead_basic_info_dto = null;
        String Url = Uri.parse(Const.getLeadBasicInfo(ctx))
                .buildUpon()
                .appendQueryParameter("WebLeadId", LeadId)
                .build().toString();

        AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject resultJson, AjaxStatus status) {

                Log.e("getBasicInfo Url", "--->" + url);
                Log.e("getBasicInfo ", "Response--->" + resultJson);
                Log.e("getBasicInfo ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null result, such as a failed request or an unparsable body, leaves
                // lead_basic_info_dto null. The same happens if Gson throws, because the exception
                // is caught here.
                if (resultJson != null) {
                    try {
                        Gson gson = new Gson();
                        lead_basic_info_dto = gson.fromJson("" + resultJson, CRM_LeadBasicInfoDTO.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // setData is called whether or not the fetch worked. The branch, employee and
                // source pickers are therefore populated in every case, and only the lead-derived
                // fields fall back to empty.
                setData();
            }
        };
        callback.headers(Const.getHeadersMap_with_emp_email(ctx));
        AQuery aq2 = aq.progress(Utility.GetDialog_NotCanceable("Please wait...", ctx));
        aq2.ajax(Url, JSONObject.class, callback);
    }

    /**
     * Fills the form once basic info has returned. The intent decides whether an account is
     * preselected, the lead DTO supplies urgency, property, company, contact and address, and the
     * local tables supply branch, employee and source pickers. It also attaches the branch,
     * department and schedule listeners, so the pickers are not interactive until this runs.
     */
    private void setData() {
        // A "CreateNewOpportunity" extra means no account is attached, so the address list starts
        // empty. Otherwise the "Details" extra must hold a MatchingAccountDTO; its account is
        // shown and its addresses are loaded with getLeadAddress(false), which fills the list
        // without offering a primary address.
        if (getIntent().hasExtra("CreateNewOpportunity"))
        {
             CreateNewOpportunity = bundle.getString("CreateNewOpportunity");
             Account_edtxt.setText("");
             AccountId = "";
             AccountName = "";
            AccountClose.setVisibility(View.GONE);
            AddressDTOList = new ArrayList<LeadAddressDTO>();
        }
        else
        {
            detaildto = (MatchingAccountDTO) bundle.getSerializable("Details");
            Account_edtxt.setText(detaildto.getAccountNumber());
            AccountId = detaildto.getAccountId();
            AccountName = detaildto.getAccountNumber();
            getLeadAddress(false);
            AccountClose.setVisibility(View.VISIBLE);

        }
        //set web data
        if (lead_basic_info_dto != null) {
            //Urgency
            setUrgencyDropdown(lead_basic_info_dto.getUrgencyId());
            //Property
            if (!CommonFunction.checkString(lead_basic_info_dto.getAddressPropertyTypeId(), "").equals("")) {
                // Converts the lead's property type id to a spinner row using the id list built by
                // loadPropertyTypeDropdown. The lists include a placeholder, so a match is at
                // position 1 or later.
                int index_property = propertyIDlist.indexOf(lead_basic_info_dto.getAddressPropertyTypeId());
                PropertyType_spn.setSelection(index_property);
            }
            //Company and contact
            if (lead_basic_info_dto.getCrmCompany() != null) {
                // Company and contact names and ids are copied into the fields that submit reads.
                // The close icon is shown only when the name is non-empty, so the user can clear a
                // prefilled value.
                String vCompanyName = CommonFunction.checkString(lead_basic_info_dto.getCrmCompany().getName(), "");
                String vCompanyId = CommonFunction.checkString(lead_basic_info_dto.getCrmCompany().getCrmCompanyId(), "");
                Company_edtxt.setText(vCompanyName);
                CrmCompanyName = vCompanyName;
                CrmCompanyId = vCompanyId;
                if (vCompanyName.equals("")) {
                    CompanyClose.setVisibility(View.GONE);
                } else {
                    CompanyClose.setVisibility(View.VISIBLE);
                }
            } else {
                Company_edtxt.setText("");
            }

            // Joins first, middle and last name with single spaces and trims only the ends. For
            // example, first "A", no middle name and last "B" gives "A  B", with two inner spaces.
            // An empty result hides ContactClose.
            String vContactName = (CommonFunction.checkString(lead_basic_info_dto.getFirstName(), "") + " " + CommonFunction.checkString(lead_basic_info_dto.getMiddleName(), "") + " " + CommonFunction.checkString(lead_basic_info_dto.getLastName(), "")).trim();
            String vContactId = CommonFunction.checkString(lead_basic_info_dto.getCrmContactId(), "");
            Conatct_edtxt.setText(vContactName);

            if(vContactName.equals("")) {
                ContactClose.setVisibility(View.GONE);
            } else {
                ContactClose.setVisibility(View.VISIBLE);
            }

            CrmContactName = vContactName;
            CrmContactId = vContactId;

            //Address---------------------
            String vAddress = CRM_CommonFunction.getFormattedAddress(ctx, lead_basic_info_dto);
            // The shown text comes from CRM_CommonFunction.getFormattedAddress. The separate parts
            // below are what actually get posted while the address still comes from the lead.
            Address_edtxt.setText(vAddress);

            Address1 = CommonFunction.checkString(lead_basic_info_dto.getAddress1(), "");
            Address2 = CommonFunction.checkString(lead_basic_info_dto.getAddress2(), "");
            CityName = CommonFunction.checkString(lead_basic_info_dto.getCityName(), "");
            StateId = CommonFunction.checkString(lead_basic_info_dto.getStateId(), "");
            CountryId = CommonFunction.checkString(lead_basic_info_dto.getCountryId(), "");
            Zipcode = CommonFunction.checkString(lead_basic_info_dto.getZipcode(), "");

            // FlowType carries the address subtype. "Commercial" selects position 2 and
            // "Residential" selects position 1, in any case; any other value leaves the spinner on
            // its placeholder.
            String vAddressSubtype = CommonFunction.checkString(lead_basic_info_dto.getFlowType(), "");

            if (vAddressSubtype.equalsIgnoreCase("Commercial")) {
                addresssubtype_spn.setSelection(2);
            } else if (vAddressSubtype.equalsIgnoreCase("Residential")) {
                addresssubtype_spn.setSelection(1);
            }
        } else {
            // Without basic info, contact and company start empty. Address and urgency are left
            // untouched, so the urgency spinner is never populated on this path.
            Company_edtxt.setText("");
            Conatct_edtxt.setText("");

            CrmContactName = "";
            CrmContactId = "";
            CrmCompanyName = "";
            CrmCompanyId = "";
        }

        //isTaxRequired
        boolean isTaxRequired = PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false);
        // The starred label appears only when the TAXCODEREQUIRED preference is on. isvalidated
        // reads the same preference to require a non-placeholder tax code.
        TaxCodeLable = (TextView) findViewById(R.id.TaxCodeLable);
        TaxCodeLable_withstar = (TextView) findViewById(R.id.TaxCodeLable_withstar);

        if (isTaxRequired) {
            TaxCodeLable.setVisibility(View.GONE);
            TaxCodeLable_withstar.setVisibility(View.VISIBLE);
        } else {
            TaxCodeLable.setVisibility(View.VISIBLE);
            TaxCodeLable_withstar.setVisibility(View.GONE);
        }

        // Branches are sorted by name ignoring case, then put behind a "Select Branch"
        // placeholder. The index of BranchSPN, branchNameList, branchSysNameList and
        // branchDtoArrayList is therefore the same for each row.
        JSONArray branchJsonArray = dpsFunctionFlow.getAllActiveBranches();

        ArrayList<BranchMasterDTO> branchMasterDTOS = new Gson().fromJson(branchJsonArray.toString(), new TypeToken<List<BranchMasterDTO>>() {
        }.getType());

        // Lower-casing before compareToIgnoreCase does not change the order. A branch with a null
        // name would make this comparator throw.
        Collections.sort(branchMasterDTOS, new Comparator<BranchMasterDTO>() {
            @Override
            public int compare(BranchMasterDTO lhs, BranchMasterDTO rhs) {
                return lhs.getName().toLowerCase().compareToIgnoreCase(rhs.getName().toLowerCase());
            }
        });
        branchDtoArrayList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        branchSysNameList = new ArrayList<>();
        // An empty DTO at index 0 keeps branchDtoArrayList aligned with the placeholder name, so
        // the branch listener can use the spinner position directly.
        branchDtoArrayList.add(new BranchMasterDTO());
        branchNameList.add("Select Branch");
        branchSysNameList.add("");

        for (int i = 0; i < branchMasterDTOS.size(); i++) {
            branchSysNameList.add(branchMasterDTOS.get(i).getSysName());
            branchNameList.add(branchMasterDTOS.get(i).getName());
            branchDtoArrayList.add(branchMasterDTOS.get(i));
        }
        ArrayAdapter<String> branchAdapter = new ArrayAdapter<String>(ctx, R.layout.spinner_custom_row, branchNameList);
        BranchSPN.setAdapter(branchAdapter);
        //Load  employee details in arraylist

        employeeDtoArrayList = new ArrayList<>();
        // Index 0 is the "Select Field Sales Person" placeholder with an empty id. isvalidated
        // rejects it only when Schedule Now is checked.
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();
        employeeDtoArrayList.add(new EmployeeDto());
        employeeList.add("Select Field Sales Person");
        employeeIdList.add("");

        // The full assignee table is sorted by full name in lower case. Only active rows are
        // added, so inactive employees never appear and cannot be preselected.
        JSONArray arr_employee = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson = new Gson();
        ArrayList<EmployeeDto> employeeDtolist = gson.fromJson(arr_employee.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());

        Collections.sort(employeeDtolist, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto lhs, EmployeeDto rhs) {
                return lhs.getFullName().toLowerCase().compareTo(rhs.getFullName().toLowerCase());
            }
        });

        Log.e("", "employee list size...." + employeeDtolist.size());
        for (int i = 0; i < employeeDtolist.size(); i++) {
            if (employeeDtolist.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeDtolist.get(i).getFullName());
                employeeIdList.add(employeeDtolist.get(i).getEmployeeId());
                employeeDtoArrayList.add(employeeDtolist.get(i));
            }
        }

        // Preselects the current user if that employee id is among the active entries; otherwise
        // the placeholder at 0 stays selected. The spinner may still be disabled by initView, in
        // which case this preselection is the only possible choice.
        int selectedEmployeePos = 0;
        if (employeeIdList.contains(employeeId)) {
            selectedEmployeePos = employeeIdList.indexOf(employeeId);
        }

        ArrayAdapter<String> Ttrp_adapter = new ArrayAdapter<String>(ctx, R.layout.spinner_custom_row, employeeList);
        Technician_spn.setAdapter(Ttrp_adapter);
        Technician_spn.setSelection(selectedEmployeePos);

        // The schedule date, time and field sales person block is shown only while the box is
        // checked. Submit also sends FieldSalesPerson, ScheduleDate and ScheduleTime only when it
        // is checked.
        ScheduleNow_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ScheduleNow_Lout.setVisibility(View.VISIBLE);
                } else {
                    ScheduleNow_Lout.setVisibility(View.GONE);
                }
            }
        });

        // Each branch selection rebuilds the department lists from scratch and resets
        // Department_spn with a new adapter, so a department chosen under one branch never carries
        // over to another.
        BranchSPN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With no branch chosen, the department picker holds only its placeholder. This
                // keeps the "Please Select Department." check failing until a branch is picked.
                if (position == 0) {
                    departmentDtoArrayList = new ArrayList<>();
                    departmentNameList = new ArrayList<>();
                    departmentDtoArrayList.add(new DepartmentMasterDTO());
                    departmentNameList.add("Select Department");

                    ArrayAdapter<String> personAdapter = new ArrayAdapter<>(ctx, R.layout.spinner_custom_row, departmentNameList);
                    Department_spn.setAdapter(personAdapter);

                } else {
                    departmentDtoArrayList = new ArrayList<>();
                    departmentNameList = new ArrayList<>();
                    departmentDtoArrayList.add(new DepartmentMasterDTO());
                    departmentNameList.add("Select Department");

                    //Load department by branchsysname
                    JSONArray deptJsonArray = dpsFunctionFlow.getAllActiveDepartmentsByBranchSysname(branchDtoArrayList.get(position).getSysName());
                    // Departments are loaded by the selected branch's sys name, sorted by name and
                    // appended after the placeholder. departmentDtoArrayList stays parallel to the
                    // spinner rows, and submit reads the DepartmentSysName from it.
                    ArrayList<DepartmentMasterDTO> departmentMasterDTOS = new Gson().fromJson(deptJsonArray.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
                    }.getType());

                    Collections.sort(departmentMasterDTOS, new Comparator<DepartmentMasterDTO>() {
                        @Override
                        public int compare(DepartmentMasterDTO lhs, DepartmentMasterDTO rhs) {
                            return lhs.getName().toLowerCase().compareToIgnoreCase(rhs.getName().toLowerCase());
                        }
                    });
                    for (int i = 0; i < departmentMasterDTOS.size(); i++) {
                        departmentNameList.add(departmentMasterDTOS.get(i).getName());
                        departmentDtoArrayList.add(departmentMasterDTOS.get(i));
                    }

                    ArrayAdapter<String> personAdapter = new ArrayAdapter<>(ctx, R.layout.spinner_custom_row, departmentNameList);
                    Department_spn.setAdapter(personAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // No reaction is needed on department change; submit reads the position directly.
        Department_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Active and inactive sources are loaded, then only those whose IsActive text is "true"
        // are kept. They are sorted by name ignoring case, and the four source lists are filled in
        // that order.
        JSONArray arr1_Source = dpsFunctionFlow.getAllActiveInActiveSources();
        Gson gson1 = new Gson();
        List<SourceCatagoryDto> dtoListSource = gson1.fromJson(arr1_Source.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());

        List<SourceCatagoryDto> activeSources = new ArrayList<>();
        for (int i = 0; i < dtoListSource.size(); i++) {
            if (dtoListSource.get(i).getIsActive().equalsIgnoreCase("true")) {
                activeSources.add(dtoListSource.get(i));
            }
        }

        Collections.sort(activeSources, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto lhs, SourceCatagoryDto rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });

        sourcesDTOList = new ArrayList<>();
        sourcesNameList = new ArrayList<>();
        sourcesSysNameList = new ArrayList<>();
        sourcesIDList = new ArrayList<>();

        for (int i = 0; i < activeSources.size(); i++) {
            sourcesNameList.add(activeSources.get(i).getName());
            sourcesDTOList.add(activeSources.get(i));
            sourcesSysNameList.add(activeSources.get(i).getSourceSysName());
            sourcesIDList.add(activeSources.get(i).getSourceId());
        }

        String[] sourcesArray = new String[sourcesNameList.size()];
        sourcesArray = sourcesNameList.toArray(sourcesArray);
        // The multi-selection spinner gets items only when at least one active source exists. With
        // none, isvalidated always reports "Please Select Source.", so the form cannot be
        // submitted.
        if (sourcesArray.length > 0) {
            SourceSPN.setItems(sourcesArray);
        }
        //Load Lead Date and Time
        ScheduleDate_edtxt.setText(CommonFunction.getCurrentDate_MMDDYYYY());

        // The schedule fields start at the current date and time, so checking Schedule Now without
        // touching them still passes the date and time checks.
        ScheduleTime_edtxt.setText(CommonFunction.get_24toAMPM(CommonFunction.getCurrentTime()));
    }

    /**
     * Rebuilds the urgency spinner from the local urgency table and selects the row whose id
     * equals vUrgencyId. Null names and ids from the table become empty strings so the lists stay
     * the same length. An empty vUrgencyId matches the placeholder's empty id and selects "Select
     * Urgency".
     */
    private void setUrgencyDropdown(String vUrgencyId) {
        UrgencyDTOList = new ArrayList<>();
        UrgencyNameList = new ArrayList<>();
        UrgencyIdList = new ArrayList<>();

        UrgencyDTOList.add(new LeadUrgencyDto());
        UrgencyNameList.add("Select Urgency");
        UrgencyIdList.add("");

        JSONArray j_urgency = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
        Gson gson = new Gson();
        // This replaces the DTO list, including its placeholder row. The name and id lists keep
        // their own placeholder, so they each end up one entry longer than UrgencyDTOList, and
        // only those two lists are read afterwards.
        UrgencyDTOList = gson.fromJson(j_urgency.toString(), new TypeToken<List<LeadUrgencyDto>>() {
        }.getType());

        for (int i = 0; i < UrgencyDTOList.size(); i++) {
            String vName = CommonFunction.checkString(UrgencyDTOList.get(i).getName(), "");
            String vID = CommonFunction.checkString(UrgencyDTOList.get(i).getUrgencyId(), "");
            UrgencyNameList.add(vName);
            UrgencyIdList.add(vID);
        }

        ArrayAdapter<String> urgencyadapter = new ArrayAdapter<String>(ctx, R.layout.spinner_custom_row, UrgencyNameList);
        Urgency_spn.setAdapter(urgencyadapter);

        int urgency_index = UrgencyIdList.indexOf(vUrgencyId);
        Urgency_spn.setSelection(urgency_index);
    }

    /**
     * Binds every view and registers the activity as click listener for the fields that open
     * pickers, dialogs or other screens. The assignee spinner is enabled only when the
     * ALLOWCHANGELEADASSIGNEE preference is true.
     */
    private void initView() {
        Urgency_spn = (Spinner) findViewById(R.id.Urgency_spn);
        PropertyType_spn = (Spinner) findViewById(R.id.PropertyType_spn);

        AccountClose = (ImageView) findViewById(R.id.AccountClose);
        AccountClose.setOnClickListener(this);
        ContactClose = (ImageView) findViewById(R.id.ContactClose);
        ContactClose.setOnClickListener(this);
        CompanyClose = (ImageView) findViewById(R.id.CompanyClose);
        CompanyClose.setOnClickListener(this);

        County_edtxt = (TextInputEditText) findViewById(R.id.County_edtxt);
        SchoolDistrict_edtxt = (TextInputEditText) findViewById(R.id.SchoolDistrict_edtxt);

        AddBtn = (TextView) findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);

        ScheduleDate_edtxt = (TextInputEditText) findViewById(R.id.ScheduleDate_edtxt);
        ScheduleTime_edtxt = (TextInputEditText) findViewById(R.id.ScheduleTime_edtxt);

        ScheduleDate_edtxt.setOnClickListener(this);
        ScheduleTime_edtxt.setOnClickListener(this);


        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        AddressDialog = (ImageView) findViewById(R.id.AddressDialog);
        AddressDialog.setOnClickListener(this);
        AddressClose = (ImageView) findViewById(R.id.AddressClose);
        AddressClose.setOnClickListener(this);
        MoreInfoArrow = (ImageView) findViewById(R.id.MoreInfoArrow);
        MoreInfo_Lout = (LinearLayout) findViewById(R.id.MoreInfo_Lout);
        MoreInfo_Click = (LinearLayout) findViewById(R.id.MoreInfo_Click);
        MoreInfo_Click.setOnClickListener(this);

        BranchSPN = (Spinner) findViewById(R.id.BranchSPN);

        Services_edtxt = (TextInputEditText) findViewById(R.id.Services_edtxt);
        Services_edtxt.setOnClickListener(this);

        SelectService = (LinearLayout) findViewById(R.id.SelectService);
        SelectService.setOnClickListener(this);

        TaxCodeSPN = (Spinner) findViewById(R.id.TaxCodeSPN);
        CountrySPN = (Spinner) findViewById(R.id.spinnerServiceCountry_sales_one);
        address_spn = (Spinner) findViewById(R.id.address_spn);
        SourceSPN = (MultiSelectionSpinner) findViewById(R.id.SourceSPN);

        Department_spn = (Spinner) findViewById(R.id.Department_spn);

        addresssubtype_spn = (Spinner) findViewById(R.id.addresssubtype_spn);
        // The subtype adapter is bound here, which is why onCreate must build AddressTypeList
        // before calling initView.
        spinnerAddressTypeAdapter = new ArrayAdapter<String>(ctx, R.layout.spinner_custom_row, AddressTypeList);
        addresssubtype_spn.setAdapter(spinnerAddressTypeAdapter);

        LeadRootLout = (LinearLayout) findViewById(R.id.LeadRootLout);
        Account_edtxt = (TextInputEditText) findViewById(R.id.Account_edtxt);

        Company_edtxt = (TextInputEditText) findViewById(R.id.Company_edtxt);

        Conatct_edtxt = (TextInputEditText) findViewById(R.id.Conatct_edtxt);
        Address_edtxt = (TextInputEditText) findViewById(R.id.Address_edtxt);
        Address_edtxt.setOnKeyListener(null);
        // Tapping the address field opens Places autocomplete; the result comes back in
        // onActivityResult under SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE.
        Address_edtxt.setOnClickListener(this);

        Company_edtxt.setOnClickListener(this);
        Account_edtxt.setOnClickListener(this);
        Conatct_edtxt.setOnClickListener(this);

        SchoolDistrict_edtxt = (TextInputEditText) findViewById(R.id.SchoolDistrict_edtxt);

        Technician_spn = (Spinner) findViewById(R.id.Technician_spn);
        // When the preference is off, the spinner is disabled and the preselection made in setData
        // decides the field sales person.
        boolean allowchangeleadassignee = PreferenceConnector.readBoolean(getApplicationContext(), "ALLOWCHANGELEADASSIGNEE", false);
        if (allowchangeleadassignee) {
            Technician_spn.setEnabled(true);
        } else {
            Technician_spn.setEnabled(false);
        }

        ScheduleNow_chx = (CheckBox) findViewById(R.id.ScheduleNow_chx);
        ScheduleNow_Lout = (LinearLayout) findViewById(R.id.ScheduleNow_Lout);
        BranchSPN = (Spinner) findViewById(R.id.BranchSPN);

        btnAddAddress = findViewById(R.id.btnAddAddress);
        btnAddAddress.setOnClickListener(this);

    }

    /**
     * The home/up action closes the screen. The single case needs no break because nothing follows
     * it in the switch, and super still runs for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                CRM_ConvertToOpportunity.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads all stored addresses for the current AccountId into AddressDTOList, which feeds the
     * address picker dialog. With isDisplayAlert true, it also offers the first address flagged
     * primary through replaceAddress.
     */
    private void getLeadAddress(boolean isDisplayAlert) {
        // The list is cleared before the request, so tapping the address picker while the request
        // is running shows "No Data Available." instead of the previous account's addresses.
        AddressDTOList = new ArrayList<LeadAddressDTO>();
        String Url = Uri.parse(Const.getCRMLEADADDRESS(ctx))
                .buildUpon()
                .appendQueryParameter("AccountId", AccountId)
                .build().toString();

        AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray resultJson, AjaxStatus status) {
                Log.e("getLeadAddress Url", "--->" + url);
                Log.e("getLeadAddress ", "Response--->" + resultJson);
                Log.e("getLeadAddress ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (resultJson != null) {

                    Type typeToken = new TypeToken<List<LeadAddressDTO>>() {
                    }.getType();
                    AddressDTOList = new Gson().fromJson("" + resultJson, typeToken);
                    // Guards against Gson returning null so that later size() calls in onClick do
                    // not fail.
                    if (AddressDTOList == null) {
                        AddressDTOList = new ArrayList<LeadAddressDTO>();
                    }

                    // Only a fresh account choice passes true. The initial load from setData
                    // passes false so the lead's own address is not overwritten on open.
                    if (isDisplayAlert) {
                        if (resultJson.length() > 0) {
                            // Offer the first primary address
                            for (int i = 0; i < resultJson.length(); i++) {
                                try {
                                    JSONObject jsonObject = resultJson.getJSONObject(i);
                                    LeadAddressDTO leadAddressDTO = gson.fromJson("" + jsonObject, LeadAddressDTO.class);

                                    // The loop stops at the first primary address. If none is
                                    // flagged primary, nothing is offered and the current address
                                    // stays. A row that fails to parse is skipped by the catch.
                                    if (leadAddressDTO.isPrimary()) {
                                        String vAddress = CRM_CommonFunction.getFormattedLeadAddress(ctx, leadAddressDTO);
                                        replaceAddress(vAddress, leadAddressDTO.getAddressSubType(), null, leadAddressDTO);
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        };
        callback.headers(Const.getHeadersMap_with_emp_email(ctx));
        AQuery aq2 = aq.progress(Utility.GetDialog_NotCanceable("Please wait...", ctx));
        aq2.ajax(Url, JSONArray.class, callback);
    }

    /**
     * Dispatches clicks by comparing the view reference against each field. The account, company
     * and contact fields launch picker activities whose results arrive in onActivityResult under
     * their request codes. The empty RefId and RefType extras mean the pickers open without a
     * reference entity.
     */
    @Override
    public void onClick(View v) {
        if (v == Account_edtxt) {
            Intent intent = new Intent(ctx, CRM_Associate_Account_Filter_Activity.class);
            intent.putExtra(ParameterUtill.RefId, "");
            intent.putExtra(ParameterUtill.RefType, "");
            startActivityForResult(intent, SELECT_ACCOUNT);
        } else if (v == Company_edtxt) {
            Intent intent = new Intent(ctx, CRM_Contact_Associate_CompanyActivity.class);
            intent.putExtra(ParameterUtill.RefId, "");
            intent.putExtra(ParameterUtill.RefType, "");
            startActivityForResult(intent, ASSOCIATE_COMPANY);
        } else if (v == Conatct_edtxt) {
            Intent intent = new Intent(ctx, CRM_CompanyAssociatecontact.class);
            intent.putExtra(ParameterUtill.RefId, "");
            intent.putExtra(ParameterUtill.RefType, "");
            startActivityForResult(intent, ASSOCIATE_CONTACT);
        } else if (v == AddressClose) {
            // Clearing the address resets all address sources: both DTOs, both flags and the
            // lead-derived parts. After this, submit takes the lead-address branch with all-empty
            // parts, and isvalidated skips the address checks because the field is empty.
            SelectedAddressDTO = null;
            SelectedContact_CompanyAddressDTO = null;
            isAddressFromGoogleAPI = false;
            isAddressFromAddDialog = false;
            Address1 = ""; Address2 = ""; CityName = ""; StateId = ""; CountryId = ""; Zipcode = "";
            Address_edtxt.setText("");
        } else if (v == AddressDialog) {
            // The picker opens only when the selected account has stored addresses; otherwise a
            // message is shown.
            if (AddressDTOList.size() > 0) {
                showAddressAlert();
            } else {
                CommonFunction.showMessage("No Data Available.", ctx);
                return;
            }
        } else if (v == btnAddAddress) {
            AddAddress_DialogAlert();
        } else if (v == BackBtn) {
            CRM_ConvertToOpportunity.this.finish();
        } else if (v == SelectService || v == Services_edtxt) {
            // Services depend on the branch, so the service screen needs the selected branch's sys
            // name. It is blocked until a branch other than the placeholder is chosen.
            if (BranchSPN.getSelectedItemPosition() == 0) {
                CommonFunction.showMessage("Please Select Branch.", ctx);
                return;
            }
            Intent intent = new Intent(ctx, CRM_ServiceActivity.class);
            // The current services are passed back in, so the service screen can show what was
            // already selected.
            intent.putExtra(ParameterUtill.ServiceJson, "" + ServicesJsonArray);
            intent.putExtra(ParameterUtill.LeadBranch, branchSysNameList.get(BranchSPN.getSelectedItemPosition()));
            startActivityForResult(intent, SELECT_SERVICE);
        } else if (v == MoreInfo_Click) {
            // Toggles the extra-info section and swaps the arrow to match: up while it is open,
            // down while it is closed.
            if (MoreInfo_Lout.getVisibility() == View.VISIBLE) {
                MoreInfo_Lout.setVisibility(View.GONE);
                MoreInfoArrow.setImageResource(R.drawable.crm_down_arrow);
            } else {
                MoreInfo_Lout.setVisibility(View.VISIBLE);
                MoreInfoArrow.setImageResource(R.drawable.crm_up_arrow);
            }
        } else if (v == ScheduleDate_edtxt) {
            //Show Date Picker dialog
            CommonFunction.getDatePickerIn_MMddyyyy_WithoutPreviousDate(ctx, ScheduleDate_edtxt);
        } else if (v == ScheduleTime_edtxt) {

            // The picker opens at the current hour and minute in 12-hour mode (the final false
            // argument). The choice is written as "hh:mm a"; for example 14:05 shows as "02:05 PM"
            // in an English locale. Submit converts this display string back to 24-hour form.
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Launch Time Picker Dialog
            TimePickerDialog timePickerDialog = new TimePickerDialog(ctx,
                    new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {
                            // set selected time into textview
                            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            c.set(Calendar.MINUTE, minute);
                            SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm");
                            String date = sdfs.format(c.getTime());

                            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
                            String dateString = formatter.format(c.getTime());

                            ScheduleTime_edtxt.setText((dateString));

                        }
                    }, hour, minute, false);
            timePickerDialog.setTitle("Select Time");
            timePickerDialog.show();
        } else if (v == Address_edtxt) {
            // Kicking the Autocomplete API START

            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(this);
            // The autocomplete returns only ID, NAME and ADDRESS. onActivityResult shows the
            // address string and sets isAddressFromGoogleAPI, so submit parses that text rather
            // than reading a DTO.
            startActivityForResult(intent, SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
            // Kicking the Autocomplete API END

        } else if (v == AddBtn) {
            // isvalidated returns a two-item list: a Boolean at index 0 and an ArrayList<String>
            // of messages at index 1. On failure all messages are shown together, and nothing is
            // posted.
            final ArrayList<Object> postlist = isvalidated();
            if ((boolean) postlist.get(0)) {

                String AddressSubType = "", OwnerId = "", vScheduleDate = "", vScheduleTime = "", vTaxSysName = "";
                try {
                    //AddressSubType
                    int AddressSubtypeindex = addresssubtype_spn.getSelectedItemPosition();
                    // The subtype spinner position becomes text. Position 0 cannot get here
                    // because isvalidated rejects it.
                    if (AddressSubtypeindex == 1) {
                        AddressSubType = "Residential";
                    } else if (AddressSubtypeindex == 2) {
                        AddressSubType = "Commercial";
                    }
                    //OwnerId
                    if (ScheduleNow_chx.isChecked()) {
                        // Field sales person, date and time are sent only when Schedule Now is
                        // checked; otherwise the three stay empty strings.
                        int ownerIndex = Technician_spn.getSelectedItemPosition();
                        OwnerId = employeeIdList.get(ownerIndex);
                        //Get Date
                        String vDate = ScheduleDate_edtxt.getText().toString().trim();

                        // The date field holds MM/DD/YYYY, and spaces around the slashes are
                        // allowed. It splits into [MM, DD, YYYY] and is rebuilt as YYYY/MM/DD. A
                        // date with fewer than three parts would throw here and be caught by the
                        // outer catch, so nothing would be posted.
                        List<String> vDate_list = Arrays.asList(vDate.trim().split("\\s*/\\s*"));
                        vScheduleDate = vDate_list.get(2) + "/" + vDate_list.get(0) + "/" + vDate_list.get(1);

                        //Get Time
                        String vTime_Get = ScheduleTime_edtxt.getText().toString().trim();
                        vScheduleTime = CommonFunction.get_AMPM_to_24Hours_WithoutSecond(vTime_Get);
                    }

                    //TaxCode Name
                    if (taxSysNameList.size() > 0) {
                        // When tax is optional and left on "--Select--", position 0 yields the
                        // empty sys name.
                        vTaxSysName = taxSysNameList.get(TaxCodeSPN.getSelectedItemPosition());
                    }

                    JSONObject parameter_json = new JSONObject();
                    parameter_json.put("CompanyKey", companyKey);
                    //Add lead values
                    parameter_json.put("WebLeadId", LeadId);
                    parameter_json.put("AccountId", AccountId);
                    parameter_json.put("CrmContactId", CrmContactId);
                    parameter_json.put("CrmCompanyId", CrmCompanyId);
                    parameter_json.put("EmployeeId", employeeId);
                    // The branch and department positions index the lists built in setData and the
                    // branch listener. Validation has already ensured neither is the placeholder.
                    parameter_json.put("BranchSysName", branchSysNameList.get(BranchSPN.getSelectedItemPosition()));
                    parameter_json.put("DepartmentSysName", departmentDtoArrayList.get(Department_spn.getSelectedItemPosition()).getSysName());

                    // The placeholder urgency is sent as an empty UrgencyId rather than the
                    // placeholder's list entry.
                    if (Urgency_spn.getSelectedItemPosition() == 0) {
                        parameter_json.put("UrgencyId", "");
                    } else {
                        String vUrgencyId = UrgencyIdList.get(Urgency_spn.getSelectedItemPosition());
                        parameter_json.put("UrgencyId", vUrgencyId);
                    }
                    //adding property Id
                    String vPropertyId = "";
                    // The >= 0 test also covers AdapterView.INVALID_POSITION (-1), which is
                    // returned when the spinner has no rows; both that and the placeholder send an
                    // empty id.
                    if (PropertyType_spn != null && PropertyType_spn.getSelectedItemPosition() != 0 && PropertyType_spn.getSelectedItemPosition() >= 0) {
                        vPropertyId = propertyIDlist.get(PropertyType_spn.getSelectedItemPosition());
                    }
                    parameter_json.put("AddressPropertyTypeId", vPropertyId);
                    //Add Source
                    ArrayList<String> selectedSourceIds = new ArrayList<>();
                    // Selected spinner indices map directly into sourcesIDList, because that list
                    // has no placeholder row. The ids are posted as a JSON array in selection
                    // order.
                    List<Integer> mList = SourceSPN.getSelectedIndices();
                    if (mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            selectedSourceIds.add(sourcesIDList.get(mList.get(i)));
                        }
                    }

                    JSONArray sources_jsonarray = new JSONArray();
                    for (int i = 0; i < selectedSourceIds.size(); i++) {
                        sources_jsonarray.put(selectedSourceIds.get(i));
                    }
                    parameter_json.put("SourceIdsList", sources_jsonarray);

                    // The address source is chosen in fixed priority: a stored account address
                    // first, then a contact or company address, then the lead's own parts, and
                    // finally re-parsing the typed text when it came from Google or the manual
                    // dialog. Only the stored account address sends a real CustomerAddressId.
                    if (SelectedAddressDTO != null)
                    {
                        parameter_json.put("CustomerAddressId", SelectedAddressDTO.getCustomerAddressId());
                        parameter_json.put("Address1", CommonFunction.checkString(SelectedAddressDTO.getAddress1(), ""));
                        parameter_json.put("Address2", CommonFunction.checkString(SelectedAddressDTO.getAddress2(), ""));
                        parameter_json.put("CityName", CommonFunction.checkString(SelectedAddressDTO.getCityName(), ""));
                        parameter_json.put("Zipcode", CommonFunction.checkString(SelectedAddressDTO.getZipcode(), ""));
                        parameter_json.put("StateId", CommonFunction.checkString(SelectedAddressDTO.getStateId(), ""));
                        parameter_json.put("CountryId", SelectedAddressDTO.getCountryId());
                    } else if (SelectedContact_CompanyAddressDTO != null) {
                        parameter_json.put("CustomerAddressId", "");
                        parameter_json.put("Address1", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getAddress1(), ""));
                        parameter_json.put("Address2", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getAddress2(), ""));
                        parameter_json.put("CityName", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getCityName(), ""));
                        parameter_json.put("Zipcode", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getZipCode(), ""));
                        parameter_json.put("StateId", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getStateId(), ""));
                        parameter_json.put("CountryId", SelectedContact_CompanyAddressDTO.getCountryId());
                    } else if (!isAddressFromGoogleAPI && !isAddressFromAddDialog) {
                        // No other source was used, so the parts copied from the lead in setData
                        // are sent as they are.
                        parameter_json.put("CustomerAddressId", "");
                        parameter_json.put("Address1", Address1);
                        parameter_json.put("Address2", Address2);
                        parameter_json.put("CityName", CityName);
                        parameter_json.put("StateId", StateId);
                        parameter_json.put("Zipcode", Zipcode);
                        parameter_json.put("CountryId", CountryId);
                    } else {
                        try
                        {
                            parameter_json.put("CustomerAddressId", "");
                            // The Google or dialog text is split on commas with surrounding spaces
                            // dropped, and the number of pieces decides which piece is which,
                            // following the same rules as isvalidated.
                            String vAddress_get = Address_edtxt.getText().toString().trim();

                            String vAddress1 = "", vAddress2 = "", vCity = "", vStateId = "", vZipcode = "";
                            //Split the typed address into its parts
                            List<String> vAddress_Single_list = Arrays.asList(vAddress_get.trim().split("\\s*,\\s*"));
                            // An empty field sends all-empty parts; validation allows an empty
                            // address.
                            if (Address_edtxt.getText().toString().trim().equals("")) {
                                //Do nothing..
                                vCity = "";
                                vStateId = "";
                                vZipcode = "";
                                vAddress1 = "";
                                vAddress2 = "";
                            } else if (vAddress_Single_list.size() == 5) {
                                // With five pieces, the first two are address lines and the third
                                // is the city. Dialog text such as "L1, L2, City, StateName,
                                // 12345" puts state and zip in pieces 3 and 4.
                                vAddress1 = CommonFunction.checkString(vAddress_Single_list.get(0), "");
                                vAddress2 = CommonFunction.checkString(vAddress_Single_list.get(1), "");
                                vCity = CommonFunction.checkString(vAddress_Single_list.get(2), "");
                                // Google text puts state and zip together, with the country last.
                                // For "L1, L2, City, ST 12345, Country", piece 3 splits on
                                // whitespace into "ST" and "12345". If that piece has no zip,
                                // get(1) throws and the zip becomes empty.
                                if (isAddressFromGoogleAPI) {
                                    List<String> vAddress_list = Arrays.asList(vAddress_Single_list.get(3).split("\\s+"));
                                    vStateId = CommonFunction.checkString(vAddress_list.get(0), "");
                                    try {
                                        vZipcode = CommonFunction.checkString(vAddress_list.get(1), "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        vZipcode = "";
                                    }
                                } else {
                                    vStateId = CommonFunction.checkString(vAddress_Single_list.get(3), "");
                                    vZipcode = CommonFunction.checkString(vAddress_Single_list.get(4), "");
                                }
                            } else if (vAddress_Single_list.size() == 4) {
                                // Four pieces mean no second address line. For Google text such as
                                // "L1, City, ST 12345, Country", piece 2 holds state and zip; for
                                // dialog text "L1, City, StateName, 12345", pieces 2 and 3 hold
                                // them.
                                vAddress1 = CommonFunction.checkString(vAddress_Single_list.get(0), "");
                                vCity = CommonFunction.checkString(vAddress_Single_list.get(1), "");
                                if (isAddressFromGoogleAPI) {
                                    List<String> vAddress_list = Arrays.asList(vAddress_Single_list.get(2).split("\\s+"));
                                    vStateId = CommonFunction.checkString(vAddress_list.get(0), "");
                                    try {
                                        vZipcode = CommonFunction.checkString(vAddress_list.get(1), "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        vZipcode = "";
                                    }
                                } else {
                                    vStateId = CommonFunction.checkString(vAddress_Single_list.get(2), "");
                                    vZipcode = CommonFunction.checkString(vAddress_Single_list.get(3), "");
                                }
                            } else {
                                //Do nothing.
                                vCity = "";
                                vStateId = "";
                                vZipcode = "";
                                vAddress1 = "";
                                vAddress2 = "";
                            }

                            //Get stateid
                            vStateId = getStateIdFromGoogleSearch(vStateId);
                            // vStateId now holds the id found by getStateIdFromGoogleSearch, or an
                            // empty string if no match was found. On this branch CountryId is
                            // always the literal "1", and Address2 is empty when the text had four
                            // pieces.
                            parameter_json.put("Address1", vAddress1);
                            parameter_json.put("Address2", vAddress2);
                            parameter_json.put("CityName", vCity);
                            parameter_json.put("StateId", vStateId);
                            parameter_json.put("Zipcode", vZipcode);
                            parameter_json.put("CountryId", "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // County and school district come from the extra-info section and are sent
                    // trimmed, even while that section is collapsed.
                    parameter_json.put("County", CommonFunction.checkString(County_edtxt.getText().toString().trim(), ""));
                    parameter_json.put("SchoolDistrict", CommonFunction.checkString(SchoolDistrict_edtxt.getText().toString().trim(), ""));
                    parameter_json.put("AddressSubType", AddressSubType);
                    parameter_json.put("FieldSalesPerson", OwnerId);
                    parameter_json.put("ScheduleDate", vScheduleDate);
                    parameter_json.put("ScheduleTime", vScheduleTime);

                    // detaildto is set only when the screen opened with a matching account. In the
                    // CreateNewOpportunity case it stays null and an empty number is sent.
                    if (detaildto != null) {
                        parameter_json.put("ThirdPartyAccountNumber", CommonFunction.checkString(detaildto.getThirdPartyAccountNumber(), ""));
                    } else {
                        parameter_json.put("ThirdPartyAccountNumber", "");
                    }
                    parameter_json.put("TaxSysName", CommonFunction.checkString(vTaxSysName, ""));
                    //Services API
                    parameter_json.put("WebLeadServices", ServicesJsonArray);

                    Log.e("--", "Update Lead RequestJson--->" + parameter_json);

                    // The convert URL takes no query parameters; everything travels in the JSON
                    // body.
                    String Url = Uri.parse(Const.getCRMConvertToOpportunity(ctx)).buildUpon()
                            .build().toString();

                    AjaxCallback<String> callback = new AjaxCallback<String>() {
                        @Override
                        public void callback(String url, String response_json, AjaxStatus status) {
                            Log.e("--", "ConvertToOpportunity Url--->" + url);
                            Log.e("--", "ConvertToOpportunity Res--->" + response_json);
                            // Success is judged only by a non-null body that is neither empty nor
                            // the text "null". The body itself is only logged, never parsed.
                            if (response_json != null) {
                                if (response_json.equals("null") || response_json.equals("")) {
                                    CommonFunction.showMessage("Something went wrong please try again later.", ctx);
                                } else {
                                    Log.e("ConvertToOpportunity", "----->" + response_json);
                                    String Title = "Alert!";
                                    String Message = "Converted Successfully.";
                                    new AlertDialog.Builder(ctx).setTitle(Title).setMessage(Message)
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The OK button broadcasts
                                                    // TAB_FINISHACTIVITY_MATCHINGACCOUNT and
                                                    // REFRESH_LEAD_ACTIVITY for any registered
                                                    // receivers, then closes this screen. The dialog
                                                    // cannot be dismissed any other way.
                                                    Intent tb_intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_MATCHINGACCOUNT);
                                                    sendBroadcast(tb_intent);

                                                    Intent leadintent = new Intent(ParameterUtill.REFRESH_LEAD_ACTIVITY);
                                                    sendBroadcast(leadintent);

                                                    CRM_ConvertToOpportunity.this.finish();
                                                }
                                            }).show();
                                }
                            } else {
                                CommonFunction.showMessage("Something went wrong please try again later.", ctx);
                            }
                        }
                    };
                    callback.headers(Const.getHeadersMap_with_emp_email(ctx));
                    AQuery aq2 = aq.progress(Utility.GetDialog_NotCanceable("Please wait...", ctx));
                    // AQuery posts the JSONObject as the request body, with the same header map as
                    // the GET calls, and blocks the UI with a non-cancelable progress dialog.
                    aq2.post(Url, parameter_json, String.class, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The message list from isvalidated is turned into an array and shown as one list
                // dialog.
                ArrayList<String> messages = (ArrayList<String>) postlist.get(1);
                CharSequence[] item = messages.toArray(new CharSequence[messages.size()]);
                CommonFunction.createMessageList(item, ctx);
            }
        } else if (v == AccountClose) {
            // Removing the account also empties AddressDTOList, so the address picker shows "No
            // Data Available." until another account is chosen. An address already filled from
            // that account stays in the field.
            Account_edtxt.setText("");
            AccountId = "";

            AccountClose.setVisibility(View.GONE);
            AddressDTOList = new ArrayList<LeadAddressDTO>();
        } else if (v == ContactClose) {
            // Only the id and text are cleared; CrmContactName keeps its old value, and only the
            // id is posted.
            Conatct_edtxt.setText("");
            CrmContactId = "";
            ContactClose.setVisibility(View.GONE);
        } else if (v == CompanyClose) {
            Company_edtxt.setText("");
            CrmCompanyId = "";
            CompanyClose.setVisibility(View.GONE);
        }
    }

    /**
     * Collects every failing rule instead of stopping at the first one. It returns a list whose
     * index 0 is a Boolean (true when nothing failed) and whose index 1 is the ArrayList<String>
     * of messages. The address is checked only when the field is non-empty, and the same
     * comma-split rules as on submit are applied to whatever text is there, whichever source
     * produced it.
     */
    private ArrayList<Object> isvalidated() {
        ArrayList<Object> list = new ArrayList<>();
        boolean validate = true;
        ArrayList<String> message = new ArrayList<>();

        //address check
        String vAddress_get = Address_edtxt.getText().toString().trim();
        if (!vAddress_get.equals("")) {
            //Split the typed address into its parts
            List<String> vAddress_Single_list = Arrays.asList(vAddress_get.trim().split("\\s*,\\s*"));
            String vAddress1 = "", vCity = "", vStateId = "", vZipcode = "";
            // With five pieces, the state and zip come from pieces 3 and 4. When
            // isAddressFromGoogleAPI is set, they come from splitting piece 3 on whitespace
            // instead.
            if (vAddress_Single_list.size() == 5) {
                vAddress1 = CommonFunction.checkString(vAddress_Single_list.get(0), "");
                String vAddress2 = CommonFunction.checkString(vAddress_Single_list.get(1), "");
                vCity = CommonFunction.checkString(vAddress_Single_list.get(2), "");
                if (isAddressFromGoogleAPI) {
                    List<String> vAddress_list = Arrays.asList(vAddress_Single_list.get(3).split("\\s+"));
                    vStateId = CommonFunction.checkString(vAddress_list.get(0), "");
                    try {
                        vZipcode = CommonFunction.checkString(vAddress_list.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        vZipcode = "";
                    }
                } else {
                    vStateId = CommonFunction.checkString(vAddress_Single_list.get(3), "");
                    vZipcode = CommonFunction.checkString(vAddress_Single_list.get(4), "");
                }
            } else if (vAddress_Single_list.size() == 4) {
                // With four pieces there is no second address line, and the state and zip come
                // from pieces 2 and 3, or from splitting piece 2 when the text came from Google.
                vAddress1 = CommonFunction.checkString(vAddress_Single_list.get(0), "");
                vCity = CommonFunction.checkString(vAddress_Single_list.get(1), "");
                if (isAddressFromGoogleAPI) {
                    List<String> vAddress_list = Arrays.asList(vAddress_Single_list.get(2).split("\\s+"));
                    vStateId = CommonFunction.checkString(vAddress_list.get(0), "");
                    try {
                        vZipcode = CommonFunction.checkString(vAddress_list.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        vZipcode = "";
                    }
                } else {
                    vStateId = CommonFunction.checkString(vAddress_Single_list.get(2), "");
                    vZipcode = CommonFunction.checkString(vAddress_Single_list.get(3), "");
                }
            } else {
                //Do nothing.
                vCity = "";
                vStateId = "";
                vZipcode = "";
                vAddress1 = "";
            }

            // Any other piece count fails with a single format message; the field checks below are
            // skipped in that case.
            if (vAddress_Single_list.size() != 4 && vAddress_Single_list.size() != 5) {
                message.add("Please enter valid address.\n\nAddress Format (address 1, city, state, zipcode).");
                validate = false;
            } else {
                if (vAddress1.equals("")) {
                    message.add("Please enter address 1.");
                    validate = false;
                }
                if (vCity.equals("")) {
                    message.add("Please enter valid city.");
                    validate = false;
                }
                if (vStateId.equals("")) {
                    message.add("Please enter valid state name.");
                    validate = false;
                }
                // An empty zip fails both this check and the length check, so two zip messages
                // appear. Any zip that is not exactly five characters, such as "1234" or
                // "12345-6789", fails the length check.
                if (vZipcode.equals("")) {
                    message.add("Please enter zipCode.");
                    validate = false;
                }
                if (vZipcode.length() != 5) {
                    message.add("Please enter valid zipCode.");
                    validate = false;
                }
            }
        }

        // Position 0 is the placeholder in both spinners, so an unchosen branch also leaves
        // departments on their placeholder, and both messages appear.
        if (BranchSPN.getSelectedItemPosition() == 0) {
            message.add("Please Select Branch.");
            validate = false;
        }
        if (Department_spn.getSelectedItemPosition() == 0) {
            message.add("Please Select Department.");
            validate = false;
        }

        // The multi-selection spinner's selected item is treated as text, and a null or blank
        // value counts as no source. An empty source list always fails.
        if (sourcesNameList.size() > 0) {
            String selectedSource = "";
            if (SourceSPN != null && SourceSPN.getSelectedItem() != null) {
                selectedSource = SourceSPN.getSelectedItem().toString().trim();
            }
            selectedSource = CommonFunction.checkString(selectedSource, "");
            if (selectedSource.equals("")) {
                message.add("Please Select Source.");
                validate = false;
            }
        } else {
            message.add("Please Select Source.");
            validate = false;
        }

        // The schedule fields, and a contact, are required only when Schedule Now is checked.
        if (ScheduleNow_chx.isChecked()) {
            if (Technician_spn.getSelectedItemPosition() == 0) {
                message.add("Please Select Field Sales Person.");
                validate = false;
            }
            if (ScheduleDate_edtxt.getText().toString().trim().equals("")) {
                message.add("Please set schedule date.");
                validate = false;
            }
            if (ScheduleTime_edtxt.getText().toString().trim().equals("")) {
                message.add("Please set schedule time.");
                validate = false;
            }
            if (Conatct_edtxt.getText().toString().trim().equals("")) {
                message.add("Please select contact.");
                validate = false;
            }
        }
        // The subtype is required whatever the address source. It may already be set from the
        // lead's FlowType or from an accepted stored address.
        if (addresssubtype_spn.getSelectedItemPosition() == 0) {
            message.add("Please Select Address SubType.");
            validate = false;
        }
        //Add Tax code
        boolean isTaxRequired = PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false);
        // The tax code is required only under the TAXCODEREQUIRED preference, the same one that
        // decides which label setData shows.
        if (isTaxRequired && TaxCodeSPN.getSelectedItemPosition() == 0) {
            message.add("Please Select Tax Code.");
            validate = false;
        }

        list.add(validate);
        list.add(message);
        return list;
    }

    /**
     * Loads every row of the local tax table, with no active filter, behind a "--Select--"
     * placeholder and an empty sys name. The name and sys-name lists stay index-aligned with
     * TaxCodeSPN.
     */
    private void loadTaxCode() {
        taxDtoArrayList = new ArrayList<>();
        try {
            JSONArray j_Tax = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            Gson gson = new Gson();
            taxDtoArrayList = gson.fromJson(j_Tax.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());

            taxNameList = new ArrayList<>();
            taxNameList.add("--Select--");

            taxSysNameList = new ArrayList<>();
            taxSysNameList.add(new String());

            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, R.layout.spinner_custom_row, taxNameList);
            TaxCodeSPN.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the account's stored addresses in a list dialog. A tap makes that address the current
     * source and closes the dialog.
     */
    private void showAddressAlert() {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.crm_leadaddress_dialog);

        Spinner address_spn = (Spinner) dialog.findViewById(R.id.address_spn);
        //Load Addresses in list View
        ListView AddressList = (ListView) dialog.findViewById(R.id.AddressList);
        CRM_LeadAddress_Adapter adapter = new CRM_LeadAddress_Adapter(ctx, AddressDTOList);
        adapter.notifyDataSetChanged();
        AddressList.setAdapter(adapter);
        AddressList.invalidate();

        //Click
        AddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                // Picking an entry makes SelectedAddressDTO the only address source; the other DTO
                // and both flags are reset, so submit takes the first branch and sends this
                // entry's CustomerAddressId.
                SelectedAddressDTO = AddressDTOList.get(i);
                SelectedContact_CompanyAddressDTO = null;
                isAddressFromAddDialog = false;
                isAddressFromGoogleAPI = false;
                String vAddress = CRM_CommonFunction.getFormattedLeadAddress(ctx, SelectedAddressDTO);
                Address_edtxt.setText(vAddress);
            }
        });

        dialog.show();
        // The window attributes are changed after show(), widening the dialog to full width while
        // keeping its height fitted to content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    /**
     * Handles results from the pickers and from Places autocomplete. A result without RESULT_OK is
     * ignored, and the form is left unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new account reloads its stored addresses and offers the first primary one. It also
        // asks the server for linked contact and company, which may fill those fields.
        if (requestCode == SELECT_ACCOUNT && resultCode == Activity.RESULT_OK) {
            AccountClose.setVisibility(View.VISIBLE);
            AccountId = data.getStringExtra(ParameterUtill.AccountId);
            AccountName = data.getStringExtra(ParameterUtill.AccountName);
            Account_edtxt.setText(AccountName);
            Log.e("AccountId--", "-->" + AccountId);
            Log.e("AccountName--", "-->" + AccountName);
            getLeadAddress(true);
            getGetAssociatedEntities("Account", AccountId);
        } else if (requestCode == ASSOCIATE_COMPANY && resultCode == Activity.RESULT_OK) {
            // A chosen company asks for its linked account and contact, and fetches the company's
            // own address, which replaceAddress may offer as the service address.
            CompanyClose.setVisibility(View.VISIBLE);
            CrmCompanyId = data.getStringExtra(ParameterUtill.CrmCompanyId);
            CrmCompanyName = data.getStringExtra(ParameterUtill.CompanyName);
            Company_edtxt.setText(CrmCompanyName);
            Log.e("CrmCompanyId--", "-->" + CrmCompanyId);
            Log.e("CrmCompanyName--", "-->" + CrmCompanyName);
            getGetAssociatedEntities("CrmCompany", CrmCompanyId);
            getCompanyAddress();
        } else if (requestCode == ASSOCIATE_CONTACT && resultCode == Activity.RESULT_OK) {
            // A chosen contact asks for its linked entities and fetches the contact's address,
            // which replaceAddress may offer as the service address.
            ContactClose.setVisibility(View.VISIBLE);
            CrmContactId = data.getStringExtra(ParameterUtill.CrmContactId);
            CrmContactName = data.getStringExtra(ParameterUtill.Name);
            Conatct_edtxt.setText(CrmContactName);
            Log.e("CrmContactId--", "-->" + CrmContactId);
            Log.e("CrmContactName--", "-->" + CrmContactName);
            getGetAssociatedEntities("CrmContact", CrmContactId);
            getContactAddress();
        } else if (requestCode == SELECT_SERVICE && resultCode == Activity.RESULT_OK) {
            // The returned JSON text replaces the services. Unparsable text leaves an empty array,
            // while the display name is still set from the extra.
            try {
                ServicesJsonArray = new JSONArray(data.getStringExtra("ServicesJsonArray"));
            } catch (Exception e) {
                ServicesJsonArray = new JSONArray();
                e.printStackTrace();
            }
            String ServiceName = data.getStringExtra("ServicesName");
            Services_edtxt.setText(ServiceName);
            Log.e("ServicesJsonArray --", " ---> " + ServicesJsonArray);
        } else if (requestCode == SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A Places result makes the Google text the only address source; the DTOs are cleared
            // so submit re-parses the text.
            Place place = Autocomplete.getPlaceFromIntent(data);
            Log.i("===========", "Place: " + place.getName() + ", " + place.getId());
            Address_edtxt.setText(place.getAddress());
            isAddressFromAddDialog = false;
            isAddressFromGoogleAPI = true;
            SelectedContact_CompanyAddressDTO = null;
            SelectedAddressDTO = null;
        }
    }

    /**
     * Asks the server which account, contact and company are linked to the given entity and fills
     * the matching fields. Only fields with a non-empty id in the response are changed, so fields
     * the response leaves empty keep their current values.
     */
    private void getGetAssociatedEntities(String EntityType, String EntityId) {
        String Url = Uri.parse(Const.getGetAssociatedEntities(ctx))
                .buildUpon()
                .appendQueryParameter("EntityType", EntityType)
                .appendQueryParameter("EntityId", EntityId)
                .build().toString();

        AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject resultJson, AjaxStatus status) {

                Log.e("getGetAssociatedEntities Url", "--->" + url);
                Log.e("getGetAssociatedEntities ", "Response--->" + resultJson);
                Log.e("getGetAssociatedEntities ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (resultJson != null) {
                    try {
                        // getString throws when a key is missing. Any missing key therefore skips
                        // all the updates below through the catch. The locals shadow the fields,
                        // which is why the assignments name the fields through
                        // CRM_ConvertToOpportunity.this.
                        String AccountId = resultJson.getString("AccountId");
                        String LeadId = resultJson.getString("LeadId");
                        String AccountName = resultJson.getString("AccountDisplayName");
                        String WebLeadId = resultJson.getString("WebLeadId");
                        String CrmContactId = resultJson.getString("CrmContactId");
                        String CrmContactName = resultJson.getString("ContactName");
                        String CrmCompanyId = resultJson.getString("CrmCompanyId");
                        String CrmCompanyName = resultJson.getString("CrmCompanyName");

                        // Setting the account here changes AccountId but does not reload
                        // AddressDTOList; only a pick from the account picker reloads it.
                        if (!CommonFunction.checkString(AccountId, "").equals("")) {
                            CRM_ConvertToOpportunity.this.AccountId = AccountId;
                            CRM_ConvertToOpportunity.this.AccountName = AccountName;
                            Account_edtxt.setText(CRM_ConvertToOpportunity.this.AccountName);
                            AccountClose.setVisibility(View.VISIBLE);
                        }

                        if (!CommonFunction.checkString(CrmContactId, "").equals("")) {
                            CRM_ConvertToOpportunity.this.CrmContactId = CrmContactId;
                            CRM_ConvertToOpportunity.this.CrmContactName = CrmContactName;
                            Conatct_edtxt.setText(CRM_ConvertToOpportunity.this.CrmContactName);
                            ContactClose.setVisibility(View.VISIBLE);

                        }

                        if (!CommonFunction.checkString(CrmCompanyId, "").equals("")) {
                            CRM_ConvertToOpportunity.this.CrmCompanyId = CrmCompanyId;
                            CRM_ConvertToOpportunity.this.CrmCompanyName = CrmCompanyName;
                            Company_edtxt.setText(CRM_ConvertToOpportunity.this.CrmCompanyName);
                            CompanyClose.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        callback.headers(Const.getHeadersMap_with_emp_email(ctx));
        AQuery aq2 = aq.progress(Utility.GetDialog_NotCanceable("Please wait...", ctx));
        aq2.ajax(Url, JSONObject.class, callback);
    }

    /**
     * Fetches the current contact's address and passes its formatted text to replaceAddress with
     * an empty subtype. This address therefore never changes the subtype spinner.
     */
    private void getContactAddress() {
        String Url = Uri.parse(Const.getCrmContactAddress(ctx))
                .buildUpon()
                .appendQueryParameter("CrmContactId", CrmContactId)
                .build().toString();

        AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject resultJson, AjaxStatus status) {

                Log.e("getContactAddress Url", "--->" + url);
                Log.e("getContactAddress ", "Response--->" + resultJson);
                Log.e("getContactAddress ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A failed request gives a null result and no offer. CrmContactId is read at
                // request time, so a later change does not affect this response.
                if (resultJson != null)
                {
                    Gson gson = new Gson();
                    CRM_AddressDTO crm_addressDTO = gson.fromJson("" + resultJson, CRM_AddressDTO.class);
                    String vAddress = CRM_CommonFunction.getFormattedAddress_Company_Contact(ctx, crm_addressDTO);
                    replaceAddress(vAddress, "", crm_addressDTO, null);
                }
            }
        };
        callback.headers(Const.getHeadersMap_with_emp_email(ctx));
        AQuery aq2 = aq.progress(Utility.GetDialog_NotCanceable("Please wait...", ctx));
        aq2.ajax(Url, JSONObject.class, callback);
    }

    /**
     * Same flow as getContactAddress, but keyed by CrmCompanyId. When both responses arrive, each
     * one raises its own replace prompt.
     */
    private void getCompanyAddress() {
        String Url = Uri.parse(Const.getCrmCompanyAddress(ctx))
                .buildUpon()
                .appendQueryParameter("CrmCompanyId", CrmCompanyId)
                .build().toString();

        AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject resultJson, AjaxStatus status) {

                Log.e("getCompanyAddress Url", "--->" + url);
                Log.e("getCompanyAddress ", "Response--->" + resultJson);
                Log.e("getCompanyAddress ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (resultJson != null) {
                    Gson gson = new Gson();
                    CRM_AddressDTO crm_addressDTO = gson.fromJson("" + resultJson, CRM_AddressDTO.class);
                    String vAddress = CRM_CommonFunction.getFormattedAddress_Company_Contact(ctx, crm_addressDTO);
                    replaceAddress(vAddress, "", crm_addressDTO, null);
                }
            }
        };
        callback.headers(Const.getHeadersMap_with_emp_email(ctx));
        AQuery aq2 = aq.progress(Utility.GetDialog_NotCanceable("Please wait...", ctx));
        aq2.ajax(Url, JSONObject.class, callback);
    }

    /**
     * Offers a formatted address as the service address. Exactly one of crm_addressDTO or
     * leadAddressDTO becomes the current source, chosen by whether crm_addressDTO is null, and
     * both flags are cleared. If the field already has text, the user must confirm first. An empty
     * formatted address does nothing.
     */
    private void replaceAddress(String vAddress, String AddressType, CRM_AddressDTO crm_addressDTO, LeadAddressDTO leadAddressDTO) {
        if (!vAddress.equals("")) {
            // Cancel leaves the old text and the old address source as they were.
            if (!Address_edtxt.getText().toString().equals("")) {
                String Title = "Alert!";
                String Message = "Address already exist. Do you want to replace it?";
                new AlertDialog.Builder(ctx).setTitle(Title).setMessage(Message)
                        .setCancelable(false)
                        .setPositiveButton("Yes-Replace", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Address_edtxt.setText(vAddress);
                                isAddressFromAddDialog = false;
                                isAddressFromGoogleAPI = false;
                                if (crm_addressDTO == null) {
                                    SelectedContact_CompanyAddressDTO = null;
                                    SelectedAddressDTO = leadAddressDTO;
                                } else {
                                    SelectedContact_CompanyAddressDTO = crm_addressDTO;
                                    SelectedAddressDTO = null;
                                }
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                Address_edtxt.setText(vAddress);
                isAddressFromAddDialog = false;
                isAddressFromGoogleAPI = false;
                if (crm_addressDTO == null) {
                    SelectedContact_CompanyAddressDTO = null;
                    SelectedAddressDTO = leadAddressDTO;
                } else {
                    SelectedContact_CompanyAddressDTO = crm_addressDTO;
                    SelectedAddressDTO = null;
                }
            }


            // The subtype is filled only while the spinner is still on its placeholder, so it
            // never overrides a user's choice. This runs immediately, before any replace prompt is
            // answered.
            if (addresssubtype_spn.getSelectedItemPosition() == 0) {
                String vSubType = CommonFunction.checkString(AddressType, "");
                if (vSubType.equalsIgnoreCase("Commercial")) {
                    addresssubtype_spn.setSelection(2);
                } else if (vSubType.equalsIgnoreCase("Residential")) {
                    addresssubtype_spn.setSelection(1);
                }
            }
        }
    }

    /**
     * Converts a state name or abbreviation to a state id. It first looks the name up in
     * StateHelper.stateDtoHashMap after getJSONStateFromAsset, then falls back to
     * getStateIDByShortName. A blank name returns an empty string without any lookup.
     */
    public String getStateIdFromGoogleSearch(String vStateName) {
        if (CommonFunction.checkString(vStateName, "").equalsIgnoreCase("")) {
            return "";
        } else {
            StateHelper.getJSONStateFromAsset(ctx);
            String vStateId = "";
            // A name absent from the map makes get return null, and calling getStateId on it
            // throws. The catch leaves vStateId empty so the short-name lookup below runs. This
            // covers Google text, which carries an abbreviation, while the dialog passes the full
            // state name from its spinner.
            try {
                //Get StateId from map
                vStateId = StateHelper.stateDtoHashMap.get(vStateName).getStateId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (CommonFunction.checkString(vStateId, "").equalsIgnoreCase("")) {
                vStateId = StateHelper.getStateIDByShortName(ctx, vStateName);
            }

            return vStateId;
        }
    }

    /**
     * Manual address entry. The dialog fields are validated and joined into the same
     * comma-separated text that submit and isvalidated parse later. The dialog cannot be cancelled
     * by back or an outside tap, only by its close icon or a valid Add.
     */
    private void AddAddress_DialogAlert() {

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
        // The state spinner comes from StateHelper; position 0 is treated as "not chosen" by the
        // check below.
        State_spn.setAdapter(StateHelper.getStateAdapter(CRM_ConvertToOpportunity.this));

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button Add_btn = (Button) dialog.findViewById(R.id.Add_btn);
        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All missing fields are reported at once. Zip length is not checked here, so a
                // non-five-character zip is accepted now and rejected later by isvalidated.
                ArrayList<Object> postlist = new ArrayList<>();
                boolean validate = true;
                ArrayList<String> message = new ArrayList<>();

                String vAddressLine1 = AddressLine1_edtxt.getText().toString().trim();
                if (vAddressLine1.equals("")) {
                    message.add("Please Enter Address Line1.");
                    validate = false;
                }
                String vAddressLine2 = AddressLine2_edtxt.getText().toString().trim();

                String vCity = City_edtxt.getText().toString().trim();
                if (vCity.equals("")) {
                    message.add("Please Enter City.");
                    validate = false;
                }
                int StatePos = State_spn.getSelectedItemPosition();
                if (StatePos == 0) {
                    message.add("Please Select State.");
                    validate = false;
                }
                String vZipCode = ZipCode_edtxt.getText().toString().trim();
                if (vZipCode.equals("")) {
                    message.add("Please Enter Zip code.");
                    validate = false;
                }

                postlist.add(validate);
                postlist.add(message);

                // Pieces are joined with ", ", and an empty second line is skipped. For example,
                // L1, no second line, City, StateName and 12345 give "L1, City, StateName, 12345"
                // (four pieces), while adding a second line gives five. A city or line containing
                // a comma changes the count and fails validation.
                if ((boolean) postlist.get(0)) {
                    String vAddress = "";
                    if (!CommonFunction.checkString(vAddressLine1, "").equals("")) {
                        vAddress = vAddress + vAddressLine1 + ", ";
                    }
                    if (!CommonFunction.checkString(vAddressLine2, "").equals("")) {
                        vAddress = vAddress + vAddressLine2 + ", ";
                    }
                    if (!CommonFunction.checkString(vCity, "").equals("")) {
                        vAddress = vAddress + vCity + ", ";
                    }
                    // The state is added by its display name, which getStateIdFromGoogleSearch
                    // turns back into an id on submit.
                    vAddress = vAddress + State_spn.getSelectedItem().toString() + ", ";
                    if (!CommonFunction.checkString(vZipCode, "").equals("")) {
                        vAddress = vAddress + vZipCode;
                    }

                    Address_edtxt.setText(vAddress);
                    // Marks the text as dialog-sourced, so submit parses pieces 2 and 3 (or 3 and
                    // 4) as separate state and zip instead of splitting one Google piece.
                    isAddressFromAddDialog = true;
                    isAddressFromGoogleAPI = false;
                    SelectedContact_CompanyAddressDTO = null;
                    SelectedAddressDTO = null;

                    dialog.dismiss();
                } else {
                    ArrayList<String> messages = (ArrayList<String>) postlist.get(1);
                    CharSequence[] item = messages.toArray(new CharSequence[messages.size()]);
                    CommonFunction.createMessageList(item, ctx);
                }
            }
        });

        dialog.show();

        // Same full-width, content-height adjustment as the stored-address dialog, applied after
        // show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
