/*
 * Turns a web lead into a sales opportunity. The form is filled from the lead and from master data
 * read through DpsFunctionFlow, and the result is posted to the server. The intent must carry a
 * ContactLeadDTO plus either a "CreateNewOpportunity" extra or a MatchingAccountDTO under
 * "Details". For a matched account, DownloadLeadAddress fetches its service addresses so the user
 * can pick one. Choosing a branch refills the departments, and choosing a department refills the
 * services. onClick runs isvalidated, builds the JSON payload from the parallel name and DTO
 * lists, and posts it. On success it flags the contacts list for refresh, broadcasts, and closes.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.dto.MatchingAccountDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.Date_Function;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each spinner here is backed by a list of names and a DTO or id list kept in the same order, with
 * a placeholder at index 0. A spinner position can therefore index the matching list directly when
 * the payload is built.
 */
public class Tab_ConvertToOpportunity extends AppCompatActivity implements View.OnClickListener{
    Activity ctx;
    AQuery aq;
    Toolbar mToolbar;
    MatchingAccountDTO detaildto;
    /**
     * Static, so every instance of this screen shares it, and each onCreate replaces it with a
     * helper bound to the new activity.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    private Spinner address_spn;
    /**
     * Filled only by DownloadLeadAddress, with an empty LeadAddressDTO at index 0 so it lines up
     * with the "Select Address" entry of address_spn.
     */
    List<LeadAddressDTO> AddressDTOList;
    LinearLayout LeadRootLout;
    /**
     * Read from shared preferences in onCreate and sent as CompanyKey and EmployeeId in the
     * conversion payload; employeeId also preselects the technician.
     */
    String companyKey="",employeeId="";
    Gson gson;
    private Spinner spinnerState;
    private AlertDialog progressDialogPost;
    EditText Account, Company, FirstName, MiddleName, LastName, CellNo, PrimaryPhone, SecondaryPhone, PrimaryEmail, SecondaryEmail, Address1, Address2, City, ZipCode, County,SchoolDistrict,servicestartdate_edtxt,serviceenddate_edtxt;
    /**
     * Keep the raw date string from the picker, while the edit texts above show the formatted
     * local date.
     */
    TextView servicestartdate_server_txt,serviceenddate_server_txt;
    Spinner CountrySPN,TaxCodeSPN;
    Spinner spinnerService, spinnerDepartment, spinnerBranch,technician_spn;
    MultiSelectionSpinner spinnerSource;
    /**
     * Parallel lists: position n of the technician spinner is employeeList[n] for display and
     * employeeIdList[n] for the FieldSalesPerson value; index 0 is "Select Technician" with an
     * empty id.
     */
    ArrayList<String> employeeList, employeeIdList;
    ArrayList<EmployeeDto> employeeDtoArrayList = null;
    Button Savebtn,Cancelbtn;
    /**
     * Index 0 is an empty SourceCatagoryDto matching "Select Source", so indices returned by the
     * multi-selection spinner map straight onto this list.
     */
    List<SourceCatagoryDto> sourcesDTOList;
    List<LeadMastersDTO.ServiceMasters> serviceDTOList;
    private ArrayList<String> sourcesNameList;
    /**
     * taxSysNameList mirrors taxNameList: index 0 is an empty string for "--Select--", then the
     * sys names in database order.
     */
    ArrayList<String> taxNameList,taxSysNameList;
    ArrayList<TaxMasterDTO> taxDtoArrayList;
    private ArrayList<String> serviceNameList;
    private ArrayList<DepartmentMasterDTO> departmentDtoArrayList;
    private ArrayList<String> departmentNameList;
    private ArrayList<BranchMasterDTO> branchDtoArrayList;
    private ArrayList<String> branchNameList;
    private ContactsListDTO contactlistDTO;
    private ContactLeadDTO contactleadDTO;

    CheckBox ScheduleNow;
    LinearLayout ScheduleNow_Lout;
    List<ContactLeadDTO> contactdtoList;
    private Spinner addresssubtype_spn;
    private ArrayList<String> AddressTypeList;
    ArrayAdapter<String> spinnerAddressTypeAdapter;
    TextView TaxCodeLable_withstar,TaxCodeLable;
    /**
     * Holds the "CreateNewOpportunity" extra when present; the save path checks the intent extra
     * itself rather than this field.
     */
    private String CreateNewOpportunity="";
    /**
     * onCreate reads the company key and employee id, sets up the toolbar, then runs initView
     * followed by loadTaxCode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_convert_to_opportunity);
        ctx = Tab_ConvertToOpportunity.this;
        // Must be created before initView, which queries branches, employees, departments,
        // services and sources through it.
        dpsFunctionFlow = new DpsFunctionFlow(ctx);
        aq=new AQuery(ctx);
        gson = new Gson();
        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeId");

        // The order of this list matters: initView picks index 1 or 2 from the lead's FlowType,
        // isvalidated rejects index 0, and onClick sends the text at the chosen index as
        // AddressSubType.
        AddressTypeList=new ArrayList<>();
        AddressTypeList.add("Select Address SubType");
        AddressTypeList.add("Residential");
        AddressTypeList.add("Commercial");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Convert To Opportunity");
        ///**************** initializing views***************************
        initView();
        // Runs after initView because it fills TaxCodeSPN, which initView looks up; called
        // earlier, the null spinner would throw inside its try and the tax list would stay empty.
        loadTaxCode();

    }
    /**
     * initView binds the views and fills them from the intent extras. It builds the branch,
     * technician and source spinners from local data and picks starting selections from the lead,
     * the account or the logged-in employee. It also wires the date pickers, the schedule toggle
     * and the branch-to-department-to-service cascade.
     */
    private void initView() {
        // When the TAXCODEREQUIRED preference is true, the starred label is shown; isvalidated
        // reads the same preference again to decide whether an unselected tax code is an error.
        boolean taxRequiredfalg = PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false);
        TaxCodeLable = (TextView) findViewById(R.id.TaxCodeLable);
        TaxCodeLable_withstar = (TextView) findViewById(R.id.TaxCodeLable_withstar);
        if (taxRequiredfalg) {
            TaxCodeLable.setVisibility(View.GONE);
            TaxCodeLable_withstar.setVisibility(View.VISIBLE);
        } else {
            TaxCodeLable.setVisibility(View.VISIBLE);
            TaxCodeLable_withstar.setVisibility(View.GONE);
        }
        TaxCodeSPN = (Spinner) findViewById(R.id.TaxCodeSPN);
        CountrySPN = (Spinner) findViewById(R.id.spinnerServiceCountry_sales_one);
        address_spn = (Spinner) findViewById(R.id.address_spn);
        spinnerSource = (MultiSelectionSpinner) findViewById(R.id.spinnerSource);
        spinnerService = (Spinner) findViewById(R.id.spinnerService);
        spinnerDepartment = (Spinner) findViewById(R.id.spinnerDepartment);
        spinnerBranch = (Spinner) findViewById(R.id.spinnerBranch);
        addresssubtype_spn=(Spinner)findViewById(R.id.addresssubtype_spn);
        spinnerAddressTypeAdapter=new ArrayAdapter<String>(ctx,android.R.layout.simple_spinner_dropdown_item,AddressTypeList);
        addresssubtype_spn.setAdapter(spinnerAddressTypeAdapter);

        spinnerState = (Spinner) findViewById(R.id.state_spn);
        // The state adapter comes from StateHelper; later code relies on its positions matching
        // StateHelper.stateIdList and on position 0 meaning no state chosen.
        spinnerState.setAdapter(StateHelper.getStateAdapter(this));

        LeadRootLout = (LinearLayout) findViewById(R.id.LeadRootLout);
        Account = (EditText) findViewById(R.id.Account);
        Company = (EditText) findViewById(R.id.Company);
        FirstName = (EditText) findViewById(R.id.FirstName);
        MiddleName = (EditText) findViewById(R.id.MiddleName);
        LastName = (EditText) findViewById(R.id.LastName);
        CellNo = (EditText) findViewById(R.id.CellNo);
        PrimaryPhone = (EditText) findViewById(R.id.PrimaryPhone);
        SecondaryPhone = (EditText) findViewById(R.id.SecondaryPhone);
        PrimaryEmail = (EditText) findViewById(R.id.PrimaryEmail);
        SecondaryEmail = (EditText) findViewById(R.id.SecondaryEmail);
        Address1 = (EditText) findViewById(R.id.Address1);
        Address2 = (EditText) findViewById(R.id.Address2);
        City = (EditText) findViewById(R.id.City);
        ZipCode = (EditText) findViewById(R.id.ZipCode);
        County = (EditText) findViewById(R.id.County);
        SchoolDistrict = (EditText) findViewById(R.id.SchoolDistrict);
        technician_spn = (Spinner) findViewById(R.id.technician_spn);
        servicestartdate_edtxt=(EditText)findViewById(R.id.servicestartdate_edtxt);
        serviceenddate_edtxt=(EditText)findViewById(R.id.serviceenddate_edtxt);
        servicestartdate_server_txt=(TextView)findViewById(R.id.servicestartdate_server_txt);
        serviceenddate_server_txt=(TextView)findViewById(R.id.serviceenddate_server_txt);
        ScheduleNow=(CheckBox)findViewById(R.id.ScheduleNow);
        ScheduleNow_Lout=(LinearLayout)findViewById(R.id.ScheduleNow_Lout);

/////////***************format for phone number**********************************
        CellNo.addTextChangedListener(new PhoneNumber_Formater(CellNo));
        // Each phone field gets its own formatter as the user types; onClick strips the formatting
        // again with CommonFunction.getValidPhoneNo before sending.
        PrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(PrimaryPhone));
        SecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(SecondaryPhone));
        // Active branches are read from the local database, mapped to DTOs with Gson and sorted by
        // name ignoring case.
        JSONArray jsonArrayBranch = dpsFunctionFlow.getAllActiveBranches();
        ArrayList<BranchMasterDTO> branchDtoOriginal = new Gson().fromJson(jsonArrayBranch.toString(), new TypeToken<List<BranchMasterDTO>>() {
        }.getType());
        Collections.sort(branchDtoOriginal, new Comparator<BranchMasterDTO>() {
            @Override
            public int compare(BranchMasterDTO lhs, BranchMasterDTO rhs) {
                return  lhs.getName().toLowerCase().compareToIgnoreCase(rhs.getName().toLowerCase());
            }
        });
        branchDtoArrayList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        // The empty DTO at index 0 pairs with "Select Branch", so spinner position i indexes
        // branchDtoArrayList directly both here and in onClick.
        branchDtoArrayList.add(new BranchMasterDTO());
        branchNameList.add("Select Branch");
        for (int i = 0; i < branchDtoOriginal.size(); i++) {
            branchNameList.add(branchDtoOriginal.get(i).getName());
            branchDtoArrayList.add(branchDtoOriginal.get(i));
        }
        ArrayAdapter<String> Branchadapter = new ArrayAdapter<String>(this.ctx, R.layout.simple_spinner_item, branchNameList);
        spinnerBranch.setAdapter(Branchadapter);
        Bundle extras = getIntent().getExtras();
        // Both extras are read with getExtras() without a null check, so the screen expects to be
        // started with extras. ContactLeadDTO supplies the contact and address defaults below.
        contactlistDTO = (ContactsListDTO) getIntent().getExtras().getSerializable("ContactListDTO");
        contactleadDTO = (ContactLeadDTO) getIntent().getExtras().getSerializable("ContactLeadDTO");
        // Two modes: a new opportunity labels the account "New Account" and takes the company from
        // the lead; otherwise the matched account supplies the number and company, and its service
        // addresses are downloaded.
        if(getIntent().hasExtra("CreateNewOpportunity")){
            CreateNewOpportunity=extras.getString("CreateNewOpportunity");
            Account.setText("New Account");
            Company.setText(contactleadDTO.getCompanyName());
        }else {
            detaildto = (MatchingAccountDTO) extras.getSerializable("Details");
            // checkString turns a null account number into "", so an account with no AccountNumber
            // shows its ThirdPartyAccountNumber instead; for example, AccountNumber null shows the
            // third-party number.
            String accNo=CommonFunction.checkString(detaildto.getAccountNumber(),"");
            if(!accNo.equals("")){
                Account.setText(detaildto.getAccountNumber());
            }else {
                Account.setText(detaildto.getThirdPartyAccountNumber());
            }
            Company.setText(detaildto.getCompanyName());
            // The download is asynchronous; when it returns, a primary address, if one exists, is
            // selected and overwrites the address fields filled from the lead just below.
            DownloadLeadAddress(detaildto.getAccountNumber());
        }

        FirstName.setText(contactleadDTO.getFirstName());
        MiddleName.setText(contactleadDTO.getMiddleName());
        LastName.setText(contactleadDTO.getLastName());
        CellNo.setText(contactleadDTO.getCellPhone1());
        PrimaryEmail.setText(contactleadDTO.getPrimaryEmail());
        PrimaryPhone.setText(contactleadDTO.getPrimaryPhone());
        Address1.setText(contactleadDTO.getAddress1());
        Address2.setText(contactleadDTO.getAddress2());
        // The lead's state id is turned into a spinner position by its index in
        // StateHelper.stateIdList, which assumes that list follows the state adapter's order.
        spinnerState.setSelection(StateHelper.stateIdList.indexOf(contactleadDTO.getStateId()));
        City.setText(contactleadDTO.getCityName());
        ZipCode.setText(contactleadDTO.getZipcode());
        // Maps the lead's FlowType onto AddressTypeList: "Residential" selects 1, "Commercial"
        // selects 2, anything else leaves the placeholder so validation asks for a sub type.
        if(contactleadDTO.getFlowType().equals("Residential")){
            addresssubtype_spn.setSelection(1);
        }else if(contactleadDTO.getFlowType().equals("Commercial")){
            addresssubtype_spn.setSelection(2);
        }else {
            addresssubtype_spn.setSelection(0);
        }
        // Preselects the branch from the first sys name in the lead's branch list; the i>0 test
        // skips the placeholder DTO, and the loop stops at the first match.
        List<String> WebLeadBranches=contactleadDTO.getBranchesSysNames();
        int branchposition=0;
        for (int i = 0; i < branchDtoArrayList.size(); i++)
        {
            if(WebLeadBranches.size()>0){
                if (i>0&&branchDtoArrayList.get(i).getSysName().equals(WebLeadBranches.get(0))){
                    branchposition=i;
                    break;
                }
            }

        }
        // If the lead named no matching branch, the employee's branch sys name from preferences is
        // tried. For example, with no lead branches and an employee branch at sorted position 3,
        // the spinner opens on 3; with neither matching, it stays on "Select Branch".
        if(branchposition==0){
            String EmployeeofBranch=SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchSysName");
            for (int i = 0; i < branchDtoArrayList.size(); i++)
            {
                if (i>0&&branchDtoArrayList.get(i).getSysName().equals(EmployeeofBranch)){
                    branchposition=i;
                    break;
                }
            }
        }
        // The branch listener registered further down builds the department list for whatever
        // branch is selected here.
        spinnerBranch.setSelection(branchposition);
        // Both dates default to now: the edit texts get the local AM/PM form and the server text
        // views get the UTC form.
        serviceenddate_edtxt.setText(CommonFunction.getCurrentLocalDateTimeAMPM());
        servicestartdate_edtxt.setText(CommonFunction.getCurrentLocalDateTimeAMPM());
        servicestartdate_server_txt.setText(CommonFunction.getUTCCurrentDateTime());
        serviceenddate_server_txt.setText(CommonFunction.getUTCCurrentDateTime());

        Savebtn = (Button) findViewById(R.id.Savebtn);
        Cancelbtn = (Button) findViewById(R.id.Cancelbtn);
        Savebtn.setOnClickListener(this);
        Cancelbtn.setOnClickListener(this);
/*************  employee list spining filling  ***********************************************/
        employeeDtoArrayList = new ArrayList<>();
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();

        // Placeholder entries keep the three employee lists aligned, and the empty id at index 0
        // is what the unselected technician sends.
        employeeDtoArrayList.add(new EmployeeDto());
        employeeList.add("Select Technician");
        employeeIdList.add("");
        // Technicians come from the local tbl_assigned_to table, sorted by lower-cased full name.
        JSONArray jsonEmployeeList = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        ArrayList<EmployeeDto> employeeDTOOrginal = new Gson().fromJson(jsonEmployeeList.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());
        Collections.sort(employeeDTOOrginal, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto lhs, EmployeeDto rhs) {
                return lhs.getFullName().toLowerCase().compareTo(rhs.getFullName().toLowerCase());
            }
        });
        Log.e("", "employee list size...." + employeeDTOOrginal.size());
        for (int i = 0; i < employeeDTOOrginal.size(); i++) {

            // Only employees whose IsActive text equals "true", ignoring case, are added, and all
            // three lists grow together to stay parallel.
            if (employeeDTOOrginal.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeDTOOrginal.get(i).getFullName());
                employeeIdList.add(employeeDTOOrginal.get(i).getEmployeeId());
                employeeDtoArrayList.add(employeeDTOOrginal.get(i));
            }
        }
        // Opens on the logged-in employee when that id is among the active technicians, otherwise
        // on "Select Technician".
        int searchSpinnerPosition = employeeIdList.contains(employeeId)? employeeIdList.indexOf(employeeId):0;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, employeeList);
        technician_spn.setAdapter(adapter);
        technician_spn.setSelection(searchSpinnerPosition);
        // Tapping the start date opens a picker seeded with now; the chosen date is shown through
        // Date_Function.getMMDDYYYY, and its raw string is kept in the server text view.
        servicestartdate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateTimePicker.make(
                        "Set Date & Time Title",
                        new Date(),
                        new DateTimePicker.OnDateTimeSetListener() {
                            @Override
                            public void DateTimeSet(Date date) {
                                DateTime dateTime = new DateTime(date);
                                servicestartdate_edtxt.setText(Date_Function.getMMDDYYYY(dateTime.getDateString()));
                                servicestartdate_server_txt.setText(dateTime.getDateString());
                            }
                        },
                        getSupportFragmentManager()
                ).show();
            }
        });
        // Same picker flow as the start date, writing into the end date views.
        serviceenddate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateTimePicker.make(
                        "Set Date & Time Title",
                        new Date(),
                        new DateTimePicker.OnDateTimeSetListener() {
                            @Override
                            public void DateTimeSet(Date date) {
                                DateTime dateTime = new DateTime(date);
                                serviceenddate_edtxt.setText(Date_Function.getMMDDYYYY(dateTime.getDateString()));
                                serviceenddate_server_txt.setText(dateTime.getDateString());
                            }
                        },
                        getSupportFragmentManager()
                ).show();
            }
        });
        // The schedule section is shown only while checked; onClick sends the dates and technician
        // only when checked, and isvalidated requires a technician only then.
        ScheduleNow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ScheduleNow_Lout.setVisibility(View.VISIBLE);

                } else {
                    ScheduleNow_Lout.setVisibility(View.GONE);

                }
            }
        });
        // Each branch selection rebuilds the department lists from scratch, so stale departments
        // never remain. Position 0 leaves only "Select Department"; any other position loads the
        // active departments of that branch's sys name, sorted by name.
        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if( i == 0){
                    departmentDtoArrayList = new ArrayList<>();
                    departmentNameList = new ArrayList<>();
                    departmentDtoArrayList.add(new DepartmentMasterDTO());
                    departmentNameList.add("Select Department");
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, departmentNameList);
                    spinnerDepartment.setAdapter(adapter);
                }else {
                    // The new adapter replaces the old one, so the department spinner returns to
                    // its placeholder and the user must pick a department again after changing
                    // branch.
                    departmentDtoArrayList = new ArrayList<>();
                    departmentNameList = new ArrayList<>();
                    departmentDtoArrayList.add(new DepartmentMasterDTO());
                    departmentNameList.add("Select Department");
                    JSONArray jsonArrayDepartment = dpsFunctionFlow.getAllActiveDepartmentsByBranchSysname(branchDtoArrayList.get(i).getSysName());
                    ArrayList<DepartmentMasterDTO> departmentDtoOriginal = new Gson().fromJson(jsonArrayDepartment.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
                    }.getType());
                    Collections.sort(departmentDtoOriginal, new Comparator<DepartmentMasterDTO>() {
                        @Override
                        public int compare(DepartmentMasterDTO lhs, DepartmentMasterDTO rhs) {
                            return  lhs.getName().toLowerCase().compareToIgnoreCase(rhs.getName().toLowerCase());
                        }
                    });
                    for (int j = 0; j < departmentDtoOriginal.size(); j++) {
                        departmentNameList.add(departmentDtoOriginal.get(j).getName());
                        departmentDtoArrayList.add(departmentDtoOriginal.get(j));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, departmentNameList);
                    spinnerDepartment.setAdapter(adapter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each department selection rebuilds the service list. Position 0 leaves only "Select
        // Service"; otherwise all active services are loaded and filtered to those whose
        // DepartmentSysName equals the chosen department's sys name.
        spinnerDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if( i == 0){
                    serviceDTOList = new ArrayList<>();
                    serviceNameList = new ArrayList<>();
                    serviceDTOList.add(new LeadMastersDTO.ServiceMasters());
                    serviceNameList.add("Select Service");
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, serviceNameList);
                    spinnerService.setAdapter(adapter);
                }else {
                    // A null department sys name becomes "", and so does a null service department
                    // below, so services without a department match only a department whose sys
                    // name is also empty.
                    String departmentSystemName=CommonFunction.checkString(departmentDtoArrayList.get(spinnerDepartment.getSelectedItemPosition()).getSysName(),"");
                    JSONArray jsonArrayService = dpsFunctionFlow.getAllActiveServices();
                    List<LeadMastersDTO.ServiceMasters> serviceDtoOriginal = new Gson().fromJson(jsonArrayService.toString(), new TypeToken<List<LeadMastersDTO.ServiceMasters>>() {
                    }.getType());
                    Collections.sort(serviceDtoOriginal, new Comparator<LeadMastersDTO.ServiceMasters>() {
                        @Override
                        public int compare(LeadMastersDTO.ServiceMasters lhs, LeadMastersDTO.ServiceMasters rhs) {
                            return  lhs.getName().toLowerCase().compareToIgnoreCase(rhs.getName().toLowerCase());
                        }
                    });
                    serviceDTOList = new ArrayList<>();
                    serviceNameList = new ArrayList<>();
                    serviceDTOList.add(new LeadMastersDTO.ServiceMasters());
                    serviceNameList.add("Select Service");
                    // For example, with five active services of which two carry the chosen
                    // department's sys name, the spinner shows "Select Service" plus those two, in
                    // name order.
                    for (int j = 0; j < serviceDtoOriginal.size(); j++) {
                        String departmennt = CommonFunction.checkString(serviceDtoOriginal.get(j).getDepartmentSysName(), "");
                        if (departmentSystemName.equals(departmennt)) {
                            serviceNameList.add(serviceDtoOriginal.get(j).getName());
                            serviceDTOList.add(serviceDtoOriginal.get(j));
                        }
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, serviceNameList);
                    spinnerService.setAdapter(adapter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Sources are read from the local database and sorted by name ignoring case; the names,
        // including the "Select Source" placeholder, become the multi-selection spinner's items.
        JSONArray jsonArraySource =  dpsFunctionFlow.getAllActiveSources();
        List<SourceCatagoryDto> sourcesDTOOriginal =new Gson().fromJson(jsonArraySource.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());
        Collections.sort(sourcesDTOOriginal, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto lhs, SourceCatagoryDto rhs) {
                return  lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        sourcesDTOList = new ArrayList<>();
        sourcesNameList = new ArrayList<>();
        sourcesDTOList.add(new SourceCatagoryDto());
        sourcesNameList.add("Select Source");
        for (int j = 0; j < sourcesDTOOriginal.size(); j++) {
            sourcesNameList.add(sourcesDTOOriginal.get(j).getName());
            sourcesDTOList.add(sourcesDTOOriginal.get(j));
        }

        if (sourcesNameList.size() > 0) {
            spinnerSource.setItems_new(sourcesNameList);
        }
        // Preselects every source whose SourceId appears in the lead's source id list, collecting
        // spinner positions in list order.
        List<String> webLeadSelectedsources=contactleadDTO.getWebLeadSourceId();
        List<Integer> positionsSources= new ArrayList<>();
        for (int j = 0; j < sourcesDTOList.size(); j++) {
            if(webLeadSelectedsources.contains(sourcesDTOList.get(j).getSourceId())){
                positionsSources.add(j);
            }
        }
        // setSelection takes an int array, so the collected positions are copied into one; for
        // example, matches at positions 2 and 5 give {2, 5}.
        int intArray[] = new int[positionsSources.size()];
        int b =0;
        for(int a : positionsSources) //this loop converts arraylist to array and pass it in newly created array...
            intArray[b++] = a;
        for (int a : intArray) { //this loop is just to print all the array contents...
            System.out.println(a);
        }
        // Skipped when nothing matched, leaving the spinner with no preselected source.
        if(intArray.length>0){
            spinnerSource.setSelection(intArray);
        }

    }
    ////*************on top right side items handling *****************************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without saving, the same as Cancel.
        if (item.getItemId() == android.R.id.home) {

            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * onClick handles Save and Cancel. Save validates, builds the conversion JSON from the form
     * and the parallel lists, and posts it with AQuery. Cancel just finishes.
     */
    @Override
    public void onClick(View v) {
        if(v==Savebtn){
            // Validation runs first, but the field values are read either way; they are used only
            // when the first element of the result is true.
            ArrayList<Object> list = isvalidated();
            String salesAccount=Account.getText().toString();
            String salesFirstName=FirstName.getText().toString();
            String salesMiddleName=MiddleName.getText().toString();
            String salesLastName=LastName.getText().toString();
            // Phone values are passed through getValidPhoneNo to undo the formatting added by
            // PhoneNumber_Formater.
            String salesCell=CommonFunction.getValidPhoneNo(CellNo.getText().toString());
            String salesPrimaryPhone=CommonFunction.getValidPhoneNo(PrimaryPhone.getText().toString());
            String salesSecondaryPhone=CommonFunction.getValidPhoneNo(SecondaryPhone.getText().toString());
            String salesPrimaryEmail=PrimaryEmail.getText().toString();
            String salesSecondaryEmail=SecondaryEmail.getText().toString();
            String salesAddress1=Address1.getText().toString();
            String salesAddress2=Address2.getText().toString();
            String salesCity=City.getText().toString();
            String salesZipCode=ZipCode.getText().toString();
            String salesCounty=County.getText().toString();
            String salesSchooldistrict=SchoolDistrict.getText().toString();
            String salesscheduleStartDate=servicestartdate_edtxt.getText().toString();//this is in local date format
            String salesScheduleEndDate=serviceenddate_edtxt.getText().toString();//this is in local date format

            String companyname=Company.getText().toString().trim();
            int salesbranchspn=spinnerBranch.getSelectedItemPosition();
            int salesdepartmentspn=spinnerDepartment.getSelectedItemPosition();
            int salesservicespn=spinnerService.getSelectedItemPosition();
            int salesaddresssubtype_spn=addresssubtype_spn.getSelectedItemPosition();

            if ((boolean) list.get(0)) {

                JSONObject poststatusjson = new JSONObject();
                try {

                    poststatusjson.put("PrimaryPhone", salesPrimaryPhone);
                    // Safe to index because isvalidated refused branch position 0, and the list
                    // shares the spinner's order.
                    poststatusjson.put("BranchSysName",branchDtoArrayList.get(salesbranchspn).getSysName());
                    // Country is always sent as id 1, matching the country spinner that holds only
                    // "United States".
                    poststatusjson.put("CountryId", 1);
                    poststatusjson.put("Address1",salesAddress1);
                    poststatusjson.put("Zipcode", salesZipCode);
                    poststatusjson.put("FirstName", salesFirstName);
                    poststatusjson.put("SecondaryEmail", salesSecondaryEmail);
                    poststatusjson.put("Address2", salesAddress2);
                    poststatusjson.put("CompanyName", companyname);
                    // Position 0 yields the empty placeholder, so an unselected tax code is sent
                    // as "" when the tax code is optional.
                    String selectedTaxCodeSysName=taxSysNameList.size()>0?taxSysNameList.get(TaxCodeSPN.getSelectedItemPosition()):"";
                    poststatusjson.put("TaxSysName",selectedTaxCodeSysName);

                    // A new opportunity sends blank account numbers; otherwise both numbers come
                    // from the matched account, whichever one was shown in the Account field.
                    if(getIntent().hasExtra("CreateNewOpportunity")){
                        poststatusjson.put("AccountNumber", "");
                        poststatusjson.put("ThirdPartyAccountNumber", "");
                    }else {
                        poststatusjson.put("AccountNumber", detaildto.getAccountNumber());
                        poststatusjson.put("ThirdPartyAccountNumber", detaildto.getThirdPartyAccountNumber());
                    }
                    if (ScheduleNow.isChecked()) {
                        poststatusjson.put("ScheduleEndDate", salesScheduleEndDate);
                        poststatusjson.put("ScheduleStartDate", salesscheduleStartDate);
                        // The technician id is taken from employeeIdList at the spinner position;
                        // validation has already required a non-placeholder technician when
                        // scheduling.
                        poststatusjson.put("FieldSalesPerson", employeeIdList.get(technician_spn.getSelectedItemPosition()));
                    }else {
                        poststatusjson.put("ScheduleEndDate", "");
                        poststatusjson.put("ScheduleStartDate", "");
                        poststatusjson.put("FieldSalesPerson", "");
                    }

                    String salesState = spinnerState.getSelectedItem().toString();
                    // The state's display name is looked up in StateHelper.stateDtoHashMap to get
                    // the id the server expects; validation has already ruled out position 0.
                    poststatusjson.put("StateId", StateHelper.stateDtoHashMap.get(salesState).getStateId());
                    poststatusjson.put("WebLeadNumber", contactleadDTO.getLeadNumber());
                    poststatusjson.put("CrmContactId", contactleadDTO.getCrmContactId());
                    // Position 0 sends an empty ServiceId, because a service is not required.
                    poststatusjson.put("ServiceId", salesservicespn == 0 ? "" : serviceDTOList.get(salesservicespn).getServiceId());
                    ArrayList<String> sourceids=new  ArrayList<>();
                    // Selected indices point into sourcesDTOList because it shares the spinner's
                    // item order; for example, indices [1, 4] send the SourceIds of entries 1 and
                    // 4.
                    List<Integer> positionsSources= spinnerSource.getSelectedIndices();
                    if(positionsSources.size()>0){
                        for (int i = 0; i < positionsSources.size(); i++) {
                           sourceids.add(sourcesDTOList.get(positionsSources.get(i)).getSourceId());
                        }
                    }

                    JSONArray jsonArraySource = new JSONArray();
                    for (int i = 0; i < sourceids.size(); i++) {
                        jsonArraySource.put(sourceids.get(i));

                    }
                    poststatusjson.put("SourceIdsList", jsonArraySource);

                    // Sends the sub type's text, "Residential" or "Commercial", since validation
                    // rejects the placeholder.
                    poststatusjson.put("AddressSubType", AddressTypeList.get(salesaddresssubtype_spn));
                    poststatusjson.put("LastName", salesLastName);
                    poststatusjson.put("SecondaryPhone", salesSecondaryPhone);
                    poststatusjson.put("PrimaryEmail", salesPrimaryEmail);
                    poststatusjson.put("SchoolDistrict", salesSchooldistrict);
                    poststatusjson.put("MiddleName", salesMiddleName);
                    // Validation guarantees a real department, so this is the chosen department's
                    // sys name.
                    poststatusjson.put("DepartmentSysName", departmentDtoArrayList.get(salesdepartmentspn).getSysName());
                    poststatusjson.put("CellPhone", salesCell);
                    poststatusjson.put("CompanyKey", companyKey);
                    poststatusjson.put("EmployeeId", employeeId);
                    poststatusjson.put("County", salesCounty);
                    poststatusjson.put("CityName", salesCity);
                    Log.e("-----", "request convert opportunity json->" + poststatusjson);

                    String url = Const.getConvertWebLeadToOpportunity(ctx);
                    Uri builtUri = Uri.parse(url)
                            .buildUpon()
                            .build();
                    url = builtUri.toString();

                    // Posts the JSON as the body and shows a "Please wait..." dialog from
                    // Utility.GetDialog while the request runs.
                    aq.progress(Utility.GetDialog("Please wait...",ctx)).post(url,poststatusjson,String.class, new AjaxCallback<String>() {
                        @Override
                        public void callback(String url, String json, AjaxStatus status) {
                            Log.e("--", "converttoopportunity Url--->" + url);
                            Log.e("--", "converttoopportunity Res--->" + json);
                            // A null body, the text "null" or an empty body counts as failure and
                            // keeps the screen open for a retry; any other body counts as success.
                            if (json == null) {
                                CommonFunction.showMessage("Something went wrong please try again later.",ctx);
                            } else {
                                if (json.equals("null") || json.equals("")) {
                                    CommonFunction.showMessage("Something went wrong please try again later.",ctx);
                                } else {

                                    // The static flag makes the contacts list reload when it
                                    // resumes, and the broadcast with
                                    // TAB_FINISHACTIVITY_CONVERTOPPORTUNITY lets listening screens
                                    // react before this one closes.
                                    Tab_ContactsList.isRefreshContactsOnResume=true;
                                    Intent intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY);
                                    sendBroadcast(intent);
                                    finish();
                                }
                            }
                        }
                    });

                } catch (Exception ex) {
                    // Any exception while building the payload is only printed, so the user sees
                    // no message and nothing is posted.
                    ex.printStackTrace();
                }


            } else {

                // Element 1 of the validation result holds every failed rule, shown together in
                // one message list.
                ArrayList<CharSequence> errorList = (ArrayList<CharSequence>) list.get(1);
                CommonFunction.createMessageList(errorList.toArray(new CharSequence[errorList.size()]),ctx);

            }




        }else if(v==Cancelbtn){
          finish();
        }
    }
    /**
     * isvalidated checks every rule rather than stopping at the first failure. It returns a
     * two-element list: a Boolean that is true only if all checks passed, then the list of error
     * messages in check order.
     */
    private ArrayList<Object> isvalidated() {

        ArrayList<Object> list = new ArrayList<>();
        ArrayList<CharSequence> errorList = new ArrayList<>();

        String email = PrimaryEmail.getText().toString();
        String emailbilling = SecondaryEmail.getText().toString();
        boolean validate = true;
        // Emails are optional: a blank field passes, and only non-blank text is checked with
        // eMailValidation.
        if (!PrimaryEmail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(email)) {
                errorList.add("Please Enter Valid Primary Email.");
                validate = false;
            }
        }
        if (!SecondaryEmail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(emailbilling)) {
                errorList.add("Please Enter Valid Secondary Email.");
                validate = false;
            }
        }

        if (spinnerBranch.getSelectedItemPosition() == 0) {
            errorList.add("Please Select Branch.");
            validate = false;
        }
        if (spinnerDepartment.getSelectedItemPosition() == 0) {
            errorList.add("Please Select Department.");
            validate = false;
        }
        // A source counts as chosen when the multi-selection spinner's selected item text is not
        // blank; null items and blank text both become "" and fail.
        if (sourcesNameList.size() > 0) {
            String source = "";
            if(spinnerSource!=null&&spinnerSource.getSelectedItem()!=null){
                source=CommonFunction.checkString(spinnerSource.getSelectedItem().toString().trim(),"");
            }
            if(source.equals("")){
                errorList.add("Please Select Source.");
                validate = false;
            }

        }else {
            errorList.add("Please Select Source.");
            validate = false;
        }
        if (Address1.getText().toString().trim().equals("")) {
            errorList.add("Please Enter Address 1.");
            validate = false;
        }
        if (spinnerState.getSelectedItemPosition() == 0) {
            errorList.add("Please Select State.");
            validate = false;
        }
        if (City.getText().toString().trim().equals("")) {
            errorList.add("Please Enter City.");
            validate = false;
        }
        if (ZipCode.getText().toString().trim().equals("")) {
            errorList.add("Please Enter Zipcode.");
            validate = false;
        }
        if (addresssubtype_spn.getSelectedItemPosition() == 0) {
            errorList.add("Please Select Address SubType.");
            validate = false;
        }
        // Reads the preference again, so the rule follows its current value rather than the value
        // used for the labels in initView.
        boolean taxRequiredfalg = PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false);
        if (taxRequiredfalg && TaxCodeSPN.getSelectedItemPosition() == 0) {
            errorList.add("Please Select Tax Code.");
            validate = false;
        }
        // A technician is needed only when scheduling now, because only then is FieldSalesPerson
        // sent.
        if(ScheduleNow.isChecked()&&technician_spn.getSelectedItemPosition()==0){
            errorList.add("Please Select Technician.");
            validate = false;
        }

        list.add(validate);
        list.add(errorList);

        return list;
    }

    /**
     * DownloadLeadAddress sends a Volley GET for the account's service addresses, with the account
     * number and company key as query parameters and the basic headers from Const. It shows a
     * spinner dialog until a response or error arrives. On success it fills address_spn and
     * installs the listener that copies a chosen address into the form.
     */
    public void DownloadLeadAddress(final String account_no) {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        final String companykey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        final String UsernName = PreferenceConnector.readString(ctx, "COMPANY_USERNAME", "");

        String url = Const.getURLLeadAddress(ctx);
        Uri builtUri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("accountNo", account_no)
                .appendQueryParameter("companyKey", companykey)
                .build();
        url = builtUri.toString();

        progressDialogPost = new SpotsDialog(Tab_ConvertToOpportunity.this, "Please wait...");
        progressDialogPost.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (progressDialogPost != null) {
                            progressDialogPost.dismiss();
                        }

                        Log.e("DownloadLeadAddress", "----->" + response);

                        if (response != null) {
                            try {
                                // Each address object gets the account number, company key, user
                                // name and an empty mobile account number before Gson mapping, so
                                // every LeadAddressDTO carries them.
                                JSONArray jArrayAccountStatus = response.getJSONArray("ServiceAddresses");
                                for (int index = 0; index < jArrayAccountStatus.length(); index++) {
                                    JSONObject object = jArrayAccountStatus.getJSONObject(index);
                                    object.put(ParameterUtill.AccountNo, account_no);
                                    object.put(ParameterUtill.CompanyKey, companykey);
                                    object.put(ParameterUtill.UserName, UsernName);
                                    object.put(ParameterUtill.MobileAccountNo, "");
                                }
                                Type type1 = new TypeToken<List<LeadAddressDTO>>() {
                                }.getType();
                                AddressDTOList = new Gson().fromJson("" + jArrayAccountStatus, type1);

                                // The empty DTO at index 0 keeps AddressDTOList aligned with
                                // "Select Address", so spinner position pos indexes the matching
                                // DTO.
                                AddressDTOList.add(0, new LeadAddressDTO());
                                // Stays -1 when no address is primary; if several are primary, the
                                // last one in the list wins.
                                int addressPrimarySelectionPos = -1;
                                ArrayList<String> serviceadd = new ArrayList<>();
                                serviceadd.add("Select Address");
                                for (int index = 0; index < AddressDTOList.size(); index++) {
                                    try {

                                        if (index > 0) {
                                            LeadAddressDTO leadAddressDTO = AddressDTOList.get(index);
                                            if (leadAddressDTO.isPrimary()) {
                                                addressPrimarySelectionPos = index;
                                            }
                                            // Joins the non-empty parts as "address1, address2,
                                            // city, state, zip". The regex then removes a trailing
                                            // ", " left when later parts are empty; for example,
                                            // "10 Oak Rd" and city "Lakeside" with no state or zip
                                            // becomes "10 Oak Rd, Lakeside".
                                            String homeStreet = "";
                                            String StreetAddress1 = CommonFunction.checkString(leadAddressDTO.getAddress1(), "");
                                            if (!StreetAddress1.equals("")) {
                                                homeStreet = StreetAddress1 + ", ";
                                            }
                                            String StreetAddress2 = CommonFunction.checkString(leadAddressDTO.getAddress2(), "");
                                            if (!StreetAddress2.equals("")) {
                                                homeStreet += StreetAddress2 + ", ";
                                            }
                                            String City = CommonFunction.checkString(leadAddressDTO.getCityName(), "");
                                            if (!City.equals("")) {
                                                homeStreet += City + ", ";;
                                            }
                                            String StateName = CommonFunction.checkString(leadAddressDTO.getStateName(), "");
                                            if (!StateName.equals("")) {
                                                homeStreet += StateName + ", ";
                                            }
                                            String Zipcode = CommonFunction.checkString(leadAddressDTO.getZipcode(), "");
                                            if (!Zipcode.equals("")) {
                                                homeStreet += Zipcode;
                                            }
                                            homeStreet = homeStreet.replaceAll(", $", "");
                                            serviceadd.add(homeStreet);

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                ArrayAdapter<String> userTypeAdapters = new ArrayAdapter<String>(Tab_ConvertToOpportunity.this, R.layout.simple_spinner_item, serviceadd);
                                address_spn.setAdapter(userTypeAdapters);
                                address_spn.setSelection(addressPrimarySelectionPos);
                                address_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    private boolean isInitialSelection = true;

                                    @Override
                                    public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                                        // Choosing a real address, including the primary one
                                        // preselected above, replaces the address fields filled
                                        // from the lead in initView. The country spinner is then
                                        // reduced to the single "United States" entry. Position 0
                                        // clears the fields and empties the country spinner, but
                                        // not on the first callback, which comes from layout.
                                        if (isInitialSelection) {
                                            isInitialSelection = false;
                                            if (pos == 0) {
                                                return;
                                            }
                                        }
                                        if (pos > 0) {

                                            Address1.setText(AddressDTOList.get(pos).getAddress1());
                                            Address2.setText(AddressDTOList.get(pos).getAddress2());
                                            CountrySPN.setSelection(0);//*************do not change the inital index of country tab (index =0 ,only USA)****************
                                            // The state is matched by name against a fresh
                                            // StateHelper adapter, while initView matched the
                                            // lead's state by id.
                                            spinnerState.setSelection(StateHelper.getStateAdapter(ctx).getPosition(AddressDTOList.get(pos).getStateName()));

                                            City.setText(AddressDTOList.get(pos).getCityName());
                                            ZipCode.setText(AddressDTOList.get(pos).getZipcode());

                                            List<String> country = new ArrayList<String>();
                                            country.add("United States");
                                            ArrayAdapter<String> countryTypeAdapters3 = new ArrayAdapter<String>(Tab_ConvertToOpportunity.this, R.layout.simple_spinner_item, country);
                                            CountrySPN.setAdapter(countryTypeAdapters3);
                                        } else {
                                            Address1.setText("");
                                            Address2.setText("");
                                            spinnerState.setSelection(0);
                                            City.setText("");
                                            ZipCode.setText("");

                                            List<String> country = new ArrayList<String>();
                                            // An empty adapter leaves the country spinner with
                                            // nothing to show until a real address is chosen
                                            // again.
                                            ArrayAdapter<String> countryTypeAdapters3 = new ArrayAdapter<String>(Tab_ConvertToOpportunity.this, R.layout.simple_spinner_item, country);
                                            CountrySPN.setAdapter(countryTypeAdapters3);
                                        }

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {

                                    }
                                });


                            } catch (Exception ex) {
                                ex.printStackTrace();

                            }


                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // hide the progress dialog
                if (progressDialogPost != null) {
                    // Errors only close the dialog; the address spinner stays unfilled and the
                    // lead's address fields remain.
                    progressDialogPost.dismiss();
                }

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Every request carries the basic header map from Const for this activity.
                return Const.getBasicHeader(Tab_ConvertToOpportunity.this);
            }

        };

        // Adding request to request queue

        queue.add(jsonObjReq);
    }
    /**
     * loadTaxCode reads TABLE_TAXMASTER from the local database and builds taxNameList and
     * taxSysNameList in the same order, each with a placeholder first. It then binds the names to
     * TaxCodeSPN. Any exception is printed and leaves the lists as far as they got.
     */
    private void loadTaxCode() {
        taxDtoArrayList = new ArrayList<>();
        try {

 /******************** Plugging data from database to TaxMasterDTO Array List    **************************/
            JSONArray jsonArrayTaxCode = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            Gson gsonTax = new Gson();
            taxDtoArrayList = gsonTax.fromJson(jsonArrayTaxCode.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());
            taxNameList = new ArrayList<>();
            taxNameList.add("--Select--");
            taxSysNameList = new ArrayList<>();
            // An empty string pairs with "--Select--" so that taxSysNameList stays aligned with
            // the spinner positions used in onClick.
            taxSysNameList.add(new String());

            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }
            // Uses the platform dropdown layout, matching the address sub type spinner, while the
            // other spinners use the app's simple_spinner_item.
            ArrayAdapter<String> adapterTaxCode = new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_dropdown_item, taxNameList);
            TaxCodeSPN.setAdapter(adapterTaxCode);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
