package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity behind the convert-to-opportunity form; as its own click listener it receives Save and
 * Cancel in onClick, which tells them apart by comparing the view reference.
 */
public class ConvertToOpportunity extends AppCompatActivity implements View.OnClickListener {

    Toolbar mToolbar;
    /**
     * Both are read from shared preferences in onCreate and sent in the save body; employeeId also
     * decides which technician is preselected.
     */
    String companyKey, employeeId;
    EditText Account, Company, FirstName, MiddleName, LastName, CellNo, PrimaryPhone, SecondaryPhone, PrimaryEmail, SecondaryEmail,County,SchoolDistrict;
     EditText Address1, Address2, City, ZipCode;
    TextView servicestartdate_server_txt, serviceenddate_server_txt;
    EditText servicestartdate_edtxt, serviceenddate_edtxt;
    CheckBox ScheduleNow;
     LinearLayout LeadRootLout, ScheduleNow_Lout;
    Spinner CountrySPN, technician_spn;
    private Spinner address_spn;
    private Spinner spinnerState;
    Button Savebtn, Cancelbtn;
    Spinner spinnerService, spinnerDepartment;
    MultiSelectionSpinner spinnerSource;
    /**
     * employeeDtoArrayList, employeeList and employeeIdList are parallel: index i in each is the
     * same employee, and index 0 is the "Select Technician" placeholder with an empty id.
     */
    ArrayList<EmployeeDto> employeeDtoArrayList = null;
    ArrayList<String> employeeList, employeeIdList;
    private ArrayList<String> sourcesNameList;
    private Spinner addresssubtype_spn;
    /**
     * Fixed three entries whose order matters: the lead's flow type selects 1 or 2, validation
     * rejects 0, and the selected text itself is sent as AddressSubType.
     */
    private ArrayList<String> AddressTypeList;
    ArrayAdapter<String> spinnerAddressTypeAdapter;
    /**
     * Rebuilt on every branch selection, with a blank DTO at index 0 so spinnerDepartment
     * positions index it directly.
     */
    private ArrayList<DepartmentMasterDTO> departmentDtoArrayList;
    private ArrayList<String> departmentNameList;

    private ArrayList<String> serviceNameList;

    /**
     * Rebuilt on every department selection; its index 0 is a blank DTO matching the "Select
     * Service" entry.
     */
    List<LeadMastersDTO.ServiceMasters> serviceDTOList;
    /**
     * Index-aligned with sourcesNameList, so the positions returned by the multi-select source
     * spinner map straight into this list on save.
     */
    List<SourceCatagoryDto> sourcesDTOList;
    List<ContactLeadDTO> contactdtoList;
    /**
     * Set only after the address download succeeds; a blank DTO is inserted at index 0 so
     * positions in address_spn match entries here.
     */
    List<LeadAddressDTO> AddressDTOList;
    /**
     * Static, but reassigned with the current activity context on each onCreate.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    private ContactLeadDTO contactleadDTO;
    private ContactsListDTO contactlistDTO;
    /**
     * Set only when the intent has no CreateNewOpportunity extra; onClick reads it under the same
     * condition.
     */
    MatchingAccountDTO detaildto;
    AQuery aq;
    Activity ctx;
    /**
     * Shown while the address download runs and dismissed in both the success and error callbacks.
     */
    private AlertDialog progressDialogPost;

    Gson gson;
    Spinner spinnerBranch;
    private ArrayList<String> branchNameList;
    private ArrayList<BranchMasterDTO> branchDtoArrayList;

    /**
     * Filled from the extra when present; the save path checks the intent for the extra again
     * rather than reading this field.
     */
    private String CreateNewOpportunity = "";

    TextView TaxCodeLable;
    TextView TaxCodeLable_withstar;
    Spinner TaxCodeSPN;

    /**
     * taxNameList and taxSysNameList are parallel; index 0 holds "--Select--" and an empty sys
     * name, so the tax spinner position indexes taxSysNameList.
     */
    ArrayList<TaxMasterDTO> taxDtoArrayList;
    ArrayList<String> taxNameList;
    ArrayList<String> taxSysNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.convert_to_opportunity);
        // ctx is set before DpsFunctionFlow and AQuery are built, since both take it as their
        // context.
        ctx = this;
        dpsFunctionFlow = new DpsFunctionFlow(ctx);
        aq = new AQuery(ctx);
        gson = new Gson();

        companyKey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(ctx, "EmployeeId");
        // Positions 1 and 2 are what initView selects for the lead's "Residential" and
        // "Commercial" flow types.
        AddressTypeList=new ArrayList<>();
        AddressTypeList.add("Select Address SubType");
        AddressTypeList.add("Residential");
        AddressTypeList.add("Commercial");


        mToolbar = findViewById(R.id.toolbar);
        // With the toolbar installed, the home button reaches onOptionsItemSelected, which closes
        // the screen.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Convert To Opportunity");

        // initView binds TaxCodeSPN, so loadTaxCode has to run after it to have a spinner to give
        // its adapter to.
        initView();

        loadTaxCode();
    }

    private void initView() {
        ctx = this;

        // Read from preferences to show the starred label when a tax code is required; isvalidated
        // reads the same flag to enforce it.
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

        TaxCodeSPN = findViewById(R.id.TaxCodeSPN);

        CountrySPN = findViewById(R.id.spinnerServiceCountry_sales_one);
        address_spn = findViewById(R.id.address_spn);
        spinnerSource = findViewById(R.id.spinnerSource);
        spinnerService = findViewById(R.id.spinnerService);
        spinnerDepartment = findViewById(R.id.spinnerDepartment);
        spinnerBranch = findViewById(R.id.spinnerBranch);
        addresssubtype_spn = findViewById(R.id.addresssubtype_spn);

        // Backed by AddressTypeList, whose first entry is the placeholder that validation treats
        // as no choice.
        spinnerAddressTypeAdapter=new ArrayAdapter(ctx, android.R.layout.simple_spinner_dropdown_item, AddressTypeList);
        addresssubtype_spn.setAdapter(spinnerAddressTypeAdapter);

        spinnerState = (Spinner) findViewById(R.id.state_spn);
        spinnerState.setAdapter(StateHelper.getStateAdapter(this));

        LeadRootLout = findViewById(R.id.LeadRootLout);
        Account = findViewById(R.id.Account);
        Company = findViewById(R.id.Company);
        FirstName = findViewById(R.id.FirstName);
        MiddleName = findViewById(R.id.MiddleName);
        LastName = findViewById(R.id.LastName);
        CellNo = findViewById(R.id.CellNo);
        PrimaryPhone = findViewById(R.id.PrimaryPhone);
        SecondaryPhone = findViewById(R.id.SecondaryPhone);
        PrimaryEmail = findViewById(R.id.PrimaryEmail);
        SecondaryEmail = findViewById(R.id.SecondaryEmail);
        Address1 = findViewById(R.id.Address1);
        Address2 = findViewById(R.id.Address2);
        City = findViewById(R.id.City);
        ZipCode = findViewById(R.id.ZipCode);
        County = findViewById(R.id.County);
        SchoolDistrict = findViewById(R.id.SchoolDistrict);
        technician_spn = findViewById(R.id.technician_spn);
        servicestartdate_edtxt = findViewById(R.id.servicestartdate_edtxt);
        serviceenddate_edtxt = findViewById(R.id.serviceenddate_edtxt);
        servicestartdate_server_txt = findViewById(R.id.servicestartdate_server_txt);
        serviceenddate_server_txt = findViewById(R.id.serviceenddate_server_txt);
        ScheduleNow = findViewById(R.id.ScheduleNow);
        ScheduleNow_Lout = findViewById(R.id.ScheduleNow_Lout);

        CellNo.addTextChangedListener(new PhoneNumber_Formater(CellNo));
        PrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(PrimaryPhone));
        SecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(SecondaryPhone));

        // Branches come from the local database, are sorted by name without regard to case, and
        // are copied after a placeholder so a spinner position p maps to
        // branchDtoArrayList.get(p).
        JSONArray branchJsonArray = dpsFunctionFlow.getAllActiveBranches();

        Gson gson = new Gson();
        ArrayList<BranchMasterDTO> branchDtoArrayListTempList = gson.fromJson(branchJsonArray.toString(), new TypeToken<List<BranchMasterDTO>>() {
        }.getType());

        Collections.sort(branchDtoArrayListTempList, new Comparator<BranchMasterDTO>() {
            @Override
            public int compare(BranchMasterDTO s1, BranchMasterDTO s2) {
                return s1.getName().toLowerCase().compareToIgnoreCase(s2.getName().toLowerCase());
            }
        });


        branchDtoArrayList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        branchDtoArrayList.add(new BranchMasterDTO());
        branchNameList.add("Select Branch");
        for (int i = 0; i < branchDtoArrayListTempList.size(); i++) {
            branchNameList.add(branchDtoArrayListTempList.get(i).getName());
            branchDtoArrayList.add(branchDtoArrayListTempList.get(i));
        }

        ArrayAdapter<String> spinnerBranchAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, branchNameList);
        spinnerBranch.setAdapter(spinnerBranchAdapter);

        // The lead DTO is used unconditionally below, so the launching intent must carry extras
        // with a ContactLeadDTO.
        contactlistDTO = (ContactsListDTO) getIntent().getExtras().getSerializable("ContactListDTO");
        contactleadDTO = (ContactLeadDTO) getIntent().getExtras().getSerializable("ContactLeadDTO");

        Bundle extras = getIntent().getExtras();
        // A new account shows the label "New Account" and the lead's company and downloads
        // nothing; a matched account supplies its number and company and starts the download of
        // its service addresses.
        if (getIntent().hasExtra("CreateNewOpportunity")) {
            CreateNewOpportunity = extras.getString("CreateNewOpportunity");
            Account.setText("New Account");
            Company.setText(contactleadDTO.getCompanyName());
        } else {
            detaildto = (MatchingAccountDTO) extras.getSerializable("Details");
            Account.setText(detaildto.getAccountNumber());
            Company.setText(detaildto.getCompanyName());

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
        // Selects the state whose id in StateHelper.stateIdList matches the lead's state id,
        // relying on that list sharing the state adapter's order.
        spinnerState.setSelection(StateHelper.stateIdList.indexOf(contactleadDTO.getStateId()));

        City.setText(contactleadDTO.getCityName());
        ZipCode.setText(contactleadDTO.getZipcode());

        // Maps the lead's flow type to a subtype position; any other value leaves the placeholder,
        // so the user must pick one before saving.
        if(contactleadDTO.getFlowType().equals("Residential")){
            addresssubtype_spn.setSelection(1);
        }else if(contactleadDTO.getFlowType().equals("Commercial")){
            addresssubtype_spn.setSelection(2);
        }else{
            addresssubtype_spn.setSelection(0);
        }

        // Preselects the branch from the first sys name the lead carries; the i > 0 test keeps the
        // blank placeholder out of the comparison. Example: with [placeholder, Alpha(sys A),
        // Beta(sys B)] and lead sys names [B], intTemp becomes 2.
        List<String> preSelectedBranchSysnames = contactleadDTO.getBranchesSysNames();

        int intTemp = 0;
        for (int i = 0; i < branchDtoArrayList.size(); i++) {
            if (preSelectedBranchSysnames.size() > 0 && i > 0 && branchDtoArrayList.get(i).getSysName().equals(preSelectedBranchSysnames.get(0))) {
                intTemp = i;
                break;
            }
        }

        // Index 0 here means the lead named no branch or none matched, so the employee's own
        // branch from preferences is tried next; if that fails too the placeholder stays selected.
        if (intTemp == 0) {
            String employeeBranchSysName = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchSysName");

            for (int i = 0; i < branchDtoArrayList.size(); i++) {
                if (i > 0 && branchDtoArrayList.get(i).getSysName().equals(employeeBranchSysName)) {
                    intTemp = i;
                    break;
                }
            }
        }

        // Spinner selection callbacks are delivered when the spinner lays out, so the branch
        // listener attached further down still receives this position and loads its departments.
        spinnerBranch.setSelection(intTemp);

        // Both visible date fields start at the current local time and both hidden server views at
        // the current UTC time; save sends the text of the visible fields.
        serviceenddate_edtxt.setText(CommonFunction.getCurrentLocalDateTimeAMPM());
        servicestartdate_edtxt.setText(CommonFunction.getCurrentLocalDateTimeAMPM());

        servicestartdate_server_txt.setText(CommonFunction.getUTCCurrentDateTime());
        serviceenddate_server_txt.setText(CommonFunction.getUTCCurrentDateTime());

        Savebtn = findViewById(R.id.Savebtn);
        Cancelbtn = findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(this);
        Cancelbtn.setOnClickListener(this);

        // The placeholder technician has an empty id; validation refuses it when scheduling is on,
        // and with scheduling off FieldSalesPerson is sent empty anyway.
        employeeDtoArrayList = new ArrayList<>();
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();

        employeeDtoArrayList.add(new EmployeeDto());
        employeeList.add("Select Technician");
        employeeIdList.add("");

        // Employees come from the local assigned-to table and are sorted by full name, lowercased
        // on both sides.
        JSONArray empJsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");

        Gson empgson = new Gson();
        ArrayList<EmployeeDto> employeeDtoArrayListTempList = empgson.fromJson(empJsonArray.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());
        Collections.sort(employeeDtoArrayListTempList, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto s1, EmployeeDto s2) {
                return s1.getFullName().toLowerCase().compareTo(s2.getFullName().toLowerCase());
            }
        });

        Log.e("", "employee list size...." + employeeDtoArrayListTempList.size());

        for (int i = 0; i < employeeDtoArrayListTempList.size(); i++) {
            // Only employees whose IsActive text equals "true", ignoring case, enter the three
            // parallel lists.
            if (employeeDtoArrayListTempList.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeDtoArrayListTempList.get(i).getFullName());
                employeeIdList.add(employeeDtoArrayListTempList.get(i).getEmployeeId());
                employeeDtoArrayList.add(employeeDtoArrayListTempList.get(i));
            }
        }

        // Preselects the signed-in employee when they are among the active technicians. Example:
        // employeeIdList ["", "E7", "E9"] with employeeId "E9" gives index 2; an id not in the
        // list keeps 0.
        int techSelectedIndex = 0;
        if (employeeIdList.contains(employeeId)) {
            techSelectedIndex = employeeIdList.indexOf(employeeId);
        }

        ArrayAdapter<String> spinnerEmployeeAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, employeeList);
        technician_spn.setAdapter(spinnerEmployeeAdapter);
        technician_spn.setSelection(techSelectedIndex);

        servicestartdate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View controlView) {


                // The picker opens at the current time whatever the field shows; on a choice, the
                // field shows the date through Date_Function.getMMDDYYYY and the hidden server
                // view keeps the unformatted date string.
                SimpleDateTimePicker.make(
                        "Set Date & Time Title",
                        new Date(),
                        new DateTimePicker.OnDateTimeSetListener() {
                            public void DateTimeSet(Date date) {
                                DateTime dateTime = new DateTime(date);
                                ((EditText) controlView).setText(Date_Function.getMMDDYYYY(dateTime.getDateString()));
                                servicestartdate_server_txt.setText(dateTime.getDateString());
                            }
                        },
                        getSupportFragmentManager()
                ).show();


            }
        });

        serviceenddate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View controlView) {

                // Same as the start-date picker, but it writes to the end-date field and its
                // hidden server view.
                SimpleDateTimePicker.make(
                        "Set Date & Time Title",
                        new Date(),
                        new DateTimePicker.OnDateTimeSetListener() {
                            public void DateTimeSet(Date date) {
                                DateTime dateTime = new DateTime(date);
                                ((EditText) controlView).setText(Date_Function.getMMDDYYYY(dateTime.getDateString()));
                                serviceenddate_server_txt.setText(dateTime.getDateString());
                            }
                        },
                        getSupportFragmentManager()
                ).show();

            }
        });

        // Shows the scheduling section only while checked; the same check decides whether dates
        // and technician are validated and sent.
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

        spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the branch placeholder leaves departments with only their own
                // placeholder, and the new adapter in turn resets services through the department
                // listener.
                if (position == 0) {
                    departmentDtoArrayList = new ArrayList<>();
                    departmentNameList = new ArrayList<>();
                    departmentDtoArrayList.add(new DepartmentMasterDTO());
                    departmentNameList.add("Select Department");

                    ArrayAdapter<String> spinnerDepartmentAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, departmentNameList);
                    spinnerDepartment.setAdapter(spinnerDepartmentAdapter);
                    return;
                }

                // For a real branch, its active departments are read from the local database by
                // branch sys name, sorted by name, and placed after a placeholder; a new adapter
                // sets the department back to position 0.
                departmentDtoArrayList = new ArrayList<>();
                departmentNameList = new ArrayList<>();
                departmentDtoArrayList.add(new DepartmentMasterDTO());
                departmentNameList.add("Select Department");

                JSONArray deptJsonArray = dpsFunctionFlow.getAllActiveDepartmentsByBranchSysname(branchDtoArrayList.get(position).getSysName());

                Gson deptgson = new Gson();
                ArrayList<DepartmentMasterDTO> departmentDtoArrayListTempList = deptgson.fromJson(deptJsonArray.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
                }.getType());
                Collections.sort(departmentDtoArrayListTempList, new Comparator<DepartmentMasterDTO>() {
                    @Override
                    public int compare(DepartmentMasterDTO s1, DepartmentMasterDTO s2) {
                        return s1.getName().toLowerCase().compareToIgnoreCase(s2.getName().toLowerCase());
                    }
                });

                for (int i = 0; i < departmentDtoArrayListTempList.size(); i++) {
                    departmentNameList.add(departmentDtoArrayListTempList.get(i).getName());
                    departmentDtoArrayList.add(departmentDtoArrayListTempList.get(i));
                }

                ArrayAdapter<String> spinnerDepartmentAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, departmentNameList);
                spinnerDepartment.setAdapter(spinnerDepartmentAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


      


        spinnerDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The department placeholder clears services down to "Select Service", so no
                // service from an earlier department remains selectable.
                if (position == 0) {
                    serviceDTOList = new ArrayList<>();
                    serviceNameList = new ArrayList<>();
                    serviceDTOList.add(new LeadMastersDTO.ServiceMasters());
                    serviceNameList.add("Select Service");

                    ArrayAdapter<String> spinnerServiceAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, serviceNameList);
                    spinnerService.setAdapter(spinnerServiceAdapter);
                    return;
                }

                // checkString turns a null sys name into "", so a null on either side compares as
                // an empty string and not as a null reference.
                String selectedDepartmentSysName = CommonFunction.checkString(departmentDtoArrayList.get(spinnerDepartment.getSelectedItemPosition()).getSysName(), "");

                // All active services are loaded and sorted, and only those whose department sys
                // name equals the selected one are kept. Example: department sys name D2 with
                // services X(D1), Y(D2), Z(D2) gives [Select Service, Y, Z].
                JSONArray serviceJsonArray = dpsFunctionFlow.getAllActiveServices();

                Gson gson = new Gson();
                List<LeadMastersDTO.ServiceMasters> servicleDtoArrayListTempList = gson.fromJson(serviceJsonArray.toString(), new TypeToken<List<LeadMastersDTO.ServiceMasters>>() {
                }.getType());
                Collections.sort(servicleDtoArrayListTempList, new Comparator<LeadMastersDTO.ServiceMasters>() {
                    @Override
                    public int compare(LeadMastersDTO.ServiceMasters s1, LeadMastersDTO.ServiceMasters s2) {
                        return s1.getName().toLowerCase().compareToIgnoreCase(s2.getName().toLowerCase());
                    }
                });


                serviceDTOList = new ArrayList<>();
                serviceNameList = new ArrayList<>();
                serviceDTOList.add(new LeadMastersDTO.ServiceMasters());
                serviceNameList.add("Select Service");

                for (int i = 0; i < servicleDtoArrayListTempList.size(); i++) {
                    if (selectedDepartmentSysName.equals(CommonFunction.checkString(servicleDtoArrayListTempList.get(i).getDepartmentSysName(), ""))) {
                        serviceNameList.add(servicleDtoArrayListTempList.get(i).getName());
                        serviceDTOList.add(servicleDtoArrayListTempList.get(i));
                    }
                }

                ArrayAdapter<String> spinnerServiceAdapter = new ArrayAdapter<String>(ctx, R.layout.simple_spinner_item, serviceNameList);
                spinnerService.setAdapter(spinnerServiceAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Sources are sorted by name and placed after "Select Source", keeping sourcesNameList and
        // sourcesDTOList aligned with the multi-select spinner's item positions.
        JSONArray sourceJsonArray = dpsFunctionFlow.getAllActiveSources();
        Gson sourcegson = new Gson();
        List<SourceCatagoryDto> sourceCatagoryDtoArrayListTempList = sourcegson.fromJson(sourceJsonArray.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());
        Collections.sort(sourceCatagoryDtoArrayListTempList, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto s1, SourceCatagoryDto s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        sourcesDTOList = new ArrayList<>();
        sourcesNameList = new ArrayList<>();
        sourcesDTOList.add(new SourceCatagoryDto());
        sourcesNameList.add("Select Source");

        for (int i = 0; i < sourceCatagoryDtoArrayListTempList.size(); i++) {
            sourcesNameList.add(sourceCatagoryDtoArrayListTempList.get(i).getName());
            sourcesDTOList.add(sourceCatagoryDtoArrayListTempList.get(i));
        }

        if (sourcesNameList.size() > 0) {
            spinnerSource.setItems_new(sourcesNameList);
        }



        // Preselects every source whose id appears in the lead's web lead source ids. Example:
        // lead ids ["12","30"] against [placeholder, 12, 20, 30] gives indices [1, 3].
        List<String> preSelectedSourceIds = contactleadDTO.getWebLeadSourceId();
        List<Integer> preSelectedSourceIndicison = new ArrayList<>();


        for (int i = 0; i < sourcesDTOList.size(); i++) {
            if (preSelectedSourceIds.contains(sourcesDTOList.get(i).getSourceId())) {
                preSelectedSourceIndicison.add(i);
            }
        }

        // The multi-select spinner's setSelection takes an int array, so the collected indices are
        // unboxed into one.
        int[] arrPreSelectedSourceIndices = new int[preSelectedSourceIndicison.size()];
        for (int i = 0; i < arrPreSelectedSourceIndices.length; i++) {
            arrPreSelectedSourceIndices[i] = preSelectedSourceIndicison.get(i);
            System.out.println(arrPreSelectedSourceIndices[i]);
        }

        // Called only when at least one source matched, so an unmatched lead leaves the spinner's
        // default selection.
        if (arrPreSelectedSourceIndices.length > 0) {
            spinnerSource.setSelection(arrPreSelectedSourceIndices);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow finishes the activity; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Validation runs before any field is read; the values below go into the body only if its
        // first element is true.
        if (v == Savebtn) {
            ArrayList<Object> validationArryList = isvalidated();
            Account.getText().toString();
            String firstName = FirstName.getText().toString();
            String middleName = MiddleName.getText().toString();
            String lastName = LastName.getText().toString();

            // Phone numbers go through CommonFunction.getValidPhoneNo instead of being sent as the
            // formatted text the watchers put into the fields.
            String cellphone = CommonFunction.getValidPhoneNo(CellNo.getText().toString());
            String primaryphone = CommonFunction.getValidPhoneNo(PrimaryPhone.getText().toString());
            String secondaryphone = CommonFunction.getValidPhoneNo(SecondaryPhone.getText().toString());

            String Primaryemail = PrimaryEmail.getText().toString();
            String secondaryEmail = SecondaryEmail.getText().toString();

            String address1 = Address1.getText().toString();
            String address2 = Address2.getText().toString();
            String city = City.getText().toString();
            String zipcode = ZipCode.getText().toString();

            String county = County.getText().toString();
            String schoolDistrict = SchoolDistrict.getText().toString();

            String servicestartdate = servicestartdate_edtxt.getText().toString();
            String serviceenddate = serviceenddate_edtxt.getText().toString();
            String company=Company.getText().toString().trim();


            // Positions are read once and used as indexes into the lists that the spinner
            // listeners last built, which keeps them in step with what the user sees.
            int posBranch = spinnerBranch.getSelectedItemPosition();
            int posDepartment = spinnerDepartment.getSelectedItemPosition();
            int posService = spinnerService.getSelectedItemPosition();
            int posAddressSubtype=addresssubtype_spn.getSelectedItemPosition();

            // The validation result is a two-element list: a Boolean at index 0 and the list of
            // messages at index 1.
            if ((boolean) validationArryList.get(0)) {
                try {

                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("PrimaryPhone", primaryphone);
                    jsonObject1.put("BranchSysName", branchDtoArrayList.get(posBranch).getSysName());
                    // The country id is fixed at 1, whatever the country spinner shows.
                    jsonObject1.put("CountryId", 1);
                    jsonObject1.put("Address1", address1);
                    jsonObject1.put("Zipcode", zipcode);
                    jsonObject1.put("FirstName", firstName);
                    jsonObject1.put("SecondaryEmail", secondaryEmail);
                    jsonObject1.put("Address2", address2);
                    jsonObject1.put("CompanyName",company);

                    // An empty sys name is sent when the tax list is empty or its placeholder is
                    // selected, since index 0 holds an empty string.
                    String taxSysName = "";
                    if (taxSysNameList.size() > 0) {
                        taxSysName = taxSysNameList.get(TaxCodeSPN.getSelectedItemPosition());
                    }
                    jsonObject1.put("TaxSysName", taxSysName);

                    // A new account sends empty account numbers; otherwise both numbers come from
                    // the matched account.
                    if (getIntent().hasExtra("CreateNewOpportunity")) {
                        jsonObject1.put("AccountNumber", "");
                        jsonObject1.put("ThirdPartyAccountNumber", "");
                    } else {
                        jsonObject1.put("AccountNumber", detaildto.getAccountNumber());
                        jsonObject1.put("ThirdPartyAccountNumber", detaildto.getThirdPartyAccountNumber());
                    }

                    // With scheduling on, the visible date texts and the technician id at the
                    // selected position are sent; with it off, all three are empty strings.
                    if (ScheduleNow.isChecked()) {
                        jsonObject1.put("ScheduleEndDate", serviceenddate);
                        jsonObject1.put("ScheduleStartDate", servicestartdate);
                        jsonObject1.put("FieldSalesPerson", employeeIdList.get(technician_spn.getSelectedItemPosition()));
                    } else {
                        jsonObject1.put("ScheduleEndDate", "");
                        jsonObject1.put("ScheduleStartDate", "");
                        jsonObject1.put("FieldSalesPerson", "");
                    }

                    // The state id is looked up in StateHelper.stateDtoHashMap by the displayed
                    // state name.
                    String key = spinnerState.getSelectedItem().toString();
                    jsonObject1.put("StateId", StateHelper.stateDtoHashMap.get(key).getStateId());
                    jsonObject1.put("WebLeadNumber", contactleadDTO.getLeadNumber());
                    jsonObject1.put("CrmContactId", contactleadDTO.getCrmContactId());

                    // Position 0 is the service placeholder, so no service sends an empty id.
                    String serviceId = "";
                    if (posService != 0) {
                        serviceId = serviceDTOList.get(posService).getServiceId();
                    }
                    jsonObject1.put("ServiceId", serviceId);

                    // Each selected source position is turned into its source id through
                    // sourcesDTOList, and the ids are sent as a JSON array.
                    ArrayList<String> selectedSourceIds = new ArrayList<>();
                    List<Integer> sourcesPositionList = spinnerSource.getSelectedIndices();
                    if (sourcesPositionList.size() > 0) {
                        for (int i = 0; i < sourcesPositionList.size(); i++) {
                            selectedSourceIds.add(sourcesDTOList.get(sourcesPositionList.get(i)).getSourceId());
                        }
                    }
                    JSONArray arrSources = new JSONArray();
                    for (int i = 0; i < selectedSourceIds.size(); i++) {
                        arrSources.put(selectedSourceIds.get(i));
                    }
                    jsonObject1.put("SourceIdsList", arrSources);

                    // Sends the display text of the selected subtype, for example "Commercial" for
                    // position 2.
                    jsonObject1.put("AddressSubType",AddressTypeList.get(posAddressSubtype));

                    jsonObject1.put("LastName", lastName);
                    jsonObject1.put("SecondaryPhone", secondaryphone);
                    jsonObject1.put("PrimaryEmail", Primaryemail);
                    jsonObject1.put("SchoolDistrict", schoolDistrict);
                    jsonObject1.put("MiddleName", middleName);
                    jsonObject1.put("DepartmentSysName", departmentDtoArrayList.get(posDepartment).getSysName());
                    jsonObject1.put("CellPhone", cellphone);
                    jsonObject1.put("CompanyKey", companyKey);
                    jsonObject1.put("EmployeeId", employeeId);
                    jsonObject1.put("County", county);
                    jsonObject1.put("CityName", city);

                    Log.e("-----", "convert opportunity json->" + jsonObject1);

                    // The endpoint comes from Const for this context; buildUpon adds no query
                    // parameters.
                    String url = Uri.parse(Const.getConvertWebLeadToOpportunity(ctx))
                            .buildUpon()
                            .build().toString();

                    // AQuery posts the JSON body behind a "Please wait..." dialog and gives the
                    // response body as a String to the callback.
                    aq.progress(Utility.GetDialog("Please wait...", ctx)).post(url, jsonObject1, String.class, new AjaxCallback<String>() {
                        @Override
                        public void callback(String url, String html, AjaxStatus status) {
                            Log.e("--", "converttoopportunity Url--->" + url);
                            Log.e("--", "converttoopportunity Res--->" + html);

                            // A null body, the text "null" or an empty body are all shown as the
                            // same generic error, and the screen stays open.
                            if (html == null) {
                                CommonFunction.showMessage("Something went wrong please try again later.", ctx);
                            } else if (html.equals("null") || html.equals("")) {
                                CommonFunction.showMessage("Something went wrong please try again later.", ctx);
                            } else {
                               
                                // Raises the static ContactsList flag so that screen reloads its
                                // contacts when it resumes, then broadcasts the finish action so
                                // receivers of it can close, and closes this screen.
                                ContactsList.isRefreshContactsOnResume = true;
                                Intent intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY);
                                sendBroadcast(intent);
                                finish();
                              }
                        }
                    });

                } catch (Exception e) {
                    // Any exception while building the body is only printed; nothing is posted and
                    // no message is shown.
                    e.printStackTrace();
                }
            } else {

                // All failed rules are shown together in one message dialog built from the
                // collected list.
                ArrayList<CharSequence> messageArrList = (ArrayList<CharSequence>) validationArryList.get(1);
                CommonFunction.createMessageList(messageArrList.toArray(new CharSequence[messageArrList.size()]), ctx);
            }

        } else if (v == Cancelbtn) {
            finish();
        }
    }

    /**
     * Checks every rule without stopping at the first failure, so the user sees all problems at
     * once; returns [Boolean isValid, ArrayList of messages].
     */
    private ArrayList<Object> isvalidated() {
        ArrayList<Object> result = new ArrayList<>();
        ArrayList<CharSequence> messagesArrList = new ArrayList<>();


        String str_PrimaryEmail = PrimaryEmail.getText().toString();
        String str_Secondaryemail=SecondaryEmail.getText().toString();

        boolean isValidate = true;


        // Email fields are optional: format is checked only when the trimmed text is non-empty.
        if (!PrimaryEmail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(str_PrimaryEmail)) {
                messagesArrList.add("Please Enter Valid Primary Email.");
                isValidate = false;
            }
        }

        if (!SecondaryEmail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(str_Secondaryemail)) {
                messagesArrList.add("Please Enter Valid Secondary Email.");
                isValidate = false;
            }
        }

        // Position 0 is the placeholder in both spinners, so branch and department are required.
        if (spinnerBranch.getSelectedItemPosition() == 0) {
            messagesArrList.add("Please Select Branch.");
            isValidate = false;
        }

        if (spinnerDepartment.getSelectedItemPosition() == 0) {
            messagesArrList.add("Please Select Department.");
            isValidate = false;
        }

       

        // The source counts as chosen only if the spinner's selected item text is non-blank after
        // trimming and checkString; with no selected item, sourceName stays empty and the rule
        // fails.
        if (sourcesNameList.size() > 0) {
            String sourceName = "";
            if (spinnerSource != null && spinnerSource.getSelectedItem() != null) {
                sourceName = spinnerSource.getSelectedItem().toString().trim();
            }
            sourceName = CommonFunction.checkString(sourceName, "");
            if (sourceName.equals("")) {
                messagesArrList.add("Please Select Source.");
                isValidate = false;
            }
        } else {
            messagesArrList.add("Please Select Source.");
            isValidate = false;
        }
        if(Address1.getText().toString().trim().equals("")){
            messagesArrList.add("Please Enter Address 1.");
            isValidate = false;
        }
        // Position 0 of the state spinner is treated as no state chosen.
        if (spinnerState.getSelectedItemPosition() == 0) {
            messagesArrList.add("Please Select State.");
            isValidate = false;
        }
        if(City.getText().toString().trim().equals("")){
            messagesArrList.add("Please Enter City.");
            isValidate = false;
        }
        if(ZipCode.getText().toString().trim().equals("")){
            messagesArrList.add("Please Enter Zipcode.");
            isValidate = false;
        }
        if(addresssubtype_spn.getSelectedItemPosition()==0){
            messagesArrList.add("Please Select Address SubType.");
            isValidate = false;
        }
      

        // The tax code is required only when the TAXCODEREQUIRED preference is true, the same flag
        // that chose the starred label in initView.
        boolean isTaxCodeRequired = PreferenceConnector.readBoolean(ctx, "TAXCODEREQUIRED", false);
        if (isTaxCodeRequired && TaxCodeSPN.getSelectedItemPosition() == 0){
            messagesArrList.add("Please Select Tax Code.");
            isValidate = false;
        }

        // A technician is required only while scheduling is checked.
        if (ScheduleNow.isChecked() && technician_spn.getSelectedItemPosition() == 0) {
            messagesArrList.add("Please Select Technician.");
            isValidate = false;
        }

        result.add(isValidate);
        result.add(messagesArrList);

        return result;
    }

    /**
     * Downloads the matched account's service addresses with a Volley GET and fills address_spn
     * with them; choosing one copies it into the address fields.
     */
    public void DownloadLeadAddress(String account_no) {

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        String companykey = SharedPreferencesUtility.getStringPreferences(ctx, "CompanyKey");
        // The company user name is read from preferences so it can be stored on each downloaded
        // address.
        String UsernName = PreferenceConnector.readString(ctx,"COMPANY_USERNAME","");

        // Account number and company key go in as query parameters, and the headers come from
        // Const.getBasicHeader in getHeaders below.
        String url_Address = Uri.parse(Const.getURLLeadAddress(ctx))
                .buildUpon().appendQueryParameter("accountNo", account_no)
                .appendQueryParameter("companyKey", companykey)
                .build().toString();

        progressDialogPost = new SpotsDialog(this, "Please wait...");
        progressDialogPost.show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url_Address, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (progressDialogPost != null) {
                    progressDialogPost.dismiss();
                }
                Log.e("DownloadLeadAddress", "----->" + response);
                if (response != null) {
                    try {
                        // A response without a ServiceAddresses array throws, the outer catch
                        // prints it, and the address spinner is left without an adapter.
                        JSONArray jsonArray = response.getJSONArray("ServiceAddresses");

                        // Each address object is given the account number, company key, user name
                        // and an empty mobile account number before being turned into
                        // LeadAddressDTO objects.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            c.put(ParameterUtill.AccountNo,account_no);
                            c.put(ParameterUtill.CompanyKey,companykey);
                            c.put(ParameterUtill.UserName,UsernName);
                            c.put(ParameterUtill.MobileAccountNo,"");
                        }

                        AddressDTOList = new Gson().fromJson("" + jsonArray, new TypeToken<List<LeadAddressDTO>>() {
                        }.getType());

                        // The blank DTO at index 0 lines up with "Select Address" at index 0 of
                        // addressStringList.
                        AddressDTOList.add(0,new LeadAddressDTO());

                        // Stays -1 when no address is primary; with several primaries, the last
                        // one wins.
                        int selectedItemPosition = -1;
                        ArrayList<String> addressStringList = new ArrayList<>();
                        addressStringList.add("Select Address");
                        for (int i = 0; i < AddressDTOList.size(); i++) {
                            try {
                                // Index 0 is the placeholder DTO, so it gets no display text.
                                if(i > 0){
                                    LeadAddressDTO leadAddress = AddressDTOList.get(i);
                                    if(leadAddress.isPrimary()){
                                        selectedItemPosition = i;
                                    }

                                    // Non-blank parts are joined with ", " and a trailing
                                    // separator is removed. Example: Address1 "12 Oak St", city
                                    // "Austin", blank zip gives "12 Oak St, Austin, ", trimmed to
                                    // "12 Oak St, Austin".
                                    String address = "";
                                    if(!CommonFunction.checkString(leadAddress.getAddress1(), "").equals("")){
                                        address += leadAddress.getAddress1() + ", ";
                                    }
                                    if(!CommonFunction.checkString(leadAddress.getAddress2(), "").equals("")){
                                        address += leadAddress.getAddress2() + ", ";
                                    }
                                    if(!CommonFunction.checkString(leadAddress.getCityName(), "").equals("")){
                                        address += leadAddress.getCityName() + ", ";
                                    }
                                    if(!CommonFunction.checkString(leadAddress.getStateName(), "").equals("")){
                                        address += leadAddress.getStateName() + ", ";
                                    }
                                    if(!CommonFunction.checkString(leadAddress.getZipcode(), "").equals("")){
                                        address += leadAddress.getZipcode();
                                    }
                                    address = address.replaceAll(", $", "");
                                    addressStringList.add(address);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        ArrayAdapter<String> spinnerDepartmentAdapter = new ArrayAdapter<String>(ConvertToOpportunity.this, R.layout.simple_spinner_item, addressStringList);
                        address_spn.setAdapter(spinnerDepartmentAdapter);
                        // Preselects the primary address, which on the first callback fills the
                        // form from it.
                        address_spn.setSelection(selectedItemPosition);
                        address_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            // Per-listener flag that marks the first callback, the one caused by
                            // layout and not by the user.
                            private boolean isInitialSelection = true;

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The first callback comes from layout, not the user. On the
                                // placeholder it keeps the address prefilled from the lead.
                                if (isInitialSelection) {
                                    isInitialSelection = false;
                                    if (position == 0) {
                                        return;
                                    }
                                }
                                // A real address replaces the address fields, picks the state by
                                // name in a fresh adapter from StateHelper, and gives the country
                                // spinner a single "United States" entry.
                                if(position > 0){
                                    Address1.setText(AddressDTOList.get(position).getAddress1());
                                    Address2.setText(AddressDTOList.get(position).getAddress2());
                                    CountrySPN.setSelection(0);
                                    spinnerState.setSelection(StateHelper.getStateAdapter(ConvertToOpportunity.this.ctx).getPosition(AddressDTOList.get(position).getStateName()));
                                    City.setText(AddressDTOList.get(position).getCityName());
                                    ZipCode.setText(AddressDTOList.get(position).getZipcode());

                                    ArrayList<String> countryList = new ArrayList<String>();
                                    countryList.add("United States");
                                    ArrayAdapter<String> spinnerCountryAdapterone = new ArrayAdapter<String>(ConvertToOpportunity.this, R.layout.simple_spinner_item, countryList);
                                    CountrySPN.setAdapter(spinnerCountryAdapterone);
                                }else{
                                    Address1.setText("");
                                    Address2.setText("");
                                    spinnerState.setSelection(0);
                                    City.setText("");
                                    ZipCode.setText("");
                                    ArrayList<String> countryList = new ArrayList<String>();
                                    ArrayAdapter<String> spinnerCountryAdapterone = new ArrayAdapter<String>(ConvertToOpportunity.this, R.layout.simple_spinner_item, countryList);
                                    CountrySPN.setAdapter(spinnerCountryAdapterone);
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
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog is dismissed; the form keeps the lead's
                // address and the address spinner stays unfilled.
                if (progressDialogPost != null) {
                    progressDialogPost.dismiss();
                }
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the headers built by Const.getBasicHeader for this
                // activity.
                return Const.getBasicHeader(ConvertToOpportunity.this);
            }
        };
        queue.add(jsonObjectRequest);
    }


    /**
     * Fills the tax spinner from the local tax master table, with "--Select--" and an empty sys
     * name at index 0 so a spinner position indexes taxSysNameList in onClick.
     */
    private void loadTaxCode() {
        Gson gson;
        taxDtoArrayList = new ArrayList<>();
        try {
            JSONArray taxjsonArraylist = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            gson = new Gson();
            taxDtoArrayList = gson.fromJson(taxjsonArraylist.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());
            taxNameList = new ArrayList<>();
            taxSysNameList = new ArrayList<>();
            taxNameList.add("--Select--");
            taxSysNameList.add(new String());
            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter<String> adapterTax = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_dropdown_item, taxNameList);
            TaxCodeSPN.setAdapter(adapterTax);

        } catch (Exception ex) {
            // A failure is only printed; the spinner is left without a new adapter and the name
            // lists may not be built.
            ex.printStackTrace();
        }

    }

}
