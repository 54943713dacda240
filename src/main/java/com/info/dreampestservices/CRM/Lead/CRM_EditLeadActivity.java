/*
 * Loads one existing web lead from the server, shows it in an edit form, and posts the edited lead
 * back. onCreate builds the property type list and requests the lead. The response fills the form
 * and builds the urgency, industry, branch, source, team and technician dropdowns from local
 * tables, each with a placeholder or an index-based preselection. Contact, company, services and
 * address come from child screens and the Places autocomplete through onActivityResult, or from an
 * in-screen address dialog. Three flags and one DTO field record where the current address came
 * from, and that choice controls how the address fields are built when the Add button validates
 * the form and sends the update.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Associate_CompanyActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.dto.CRM_AddressDTO;
import com.info.dreampestservices.CRM.dto.CRM_LeadBasicInfoDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edit screen for a web lead identified by the LeadId extra. Spinner positions are mapped back to
 * IDs through parallel lists built next to each adapter, so every list's index 0 lines up with its
 * placeholder row.
 */
public class CRM_EditLeadActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell the contact picker, company picker and
     * service picker results apart; they must differ from each other and from
     * SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE.
     */
    private static final int ASSOCIATE_CONTACT = 120;
    private static final int ASSOCIATE_COMPANY = 121;
    private static final int SELECT_SERVICE = 122;
    Activity mcontext;
    private ImageView BackBtn;
    private TextView AddBtn;
    private TextInputEditText LeadName_edtxt, Conatct_edtxt, Company_edtxt, Services_edtxt, Address_edtxt;
    private Spinner Industry_spn, Technician_spn, BranchSPN, TeamSPN, Urgency_spn, PropertyType_spn;
    private MultiSelectionSpinner SourceSPN;
    AQuery aq;
    private DpsFunctionFlow dpsFunctionFlow;
    private LinearLayout SelectService;
    RadioGroup AssignTypeRadioGroup;
    RadioButton Individual_radio_btn, Team_radio_btn, Commercial_radio_btn, Residential_radio_btn;
    LinearLayout Teamlout, AssignedTolout;
    List<TeamDTO> teamDTOList;
    List<SourceCatagoryDto> sourcesDTOList;
    List<LeadAddressDTO> AddressDTOList;
    ArrayList<LeadUrgencyDto> UrgencyDTOList;
    ArrayList<String> branchNameList, branchSysNameList;
    ArrayList<BranchMasterDTO> branchDtoArrayList;
    ArrayList<String> sourcesNameList, sourcesIDList, sourcesSysNameList, teamNameList, teamIdList, employeeList,
            employeeIdList, UrgencyNameList, UrgencyIdList;
    String companyKey, employeeId;
    EditText commentEdt;
    ArrayList<EmployeeDto> employeeDtoArrayList = null;
    private CRM_LeadBasicInfoDTO lead_basic_info_dto = null;
    /**
     * Web lead ID read from the launching intent; it is sent as WebLeadId both when loading and
     * when saving.
     */
    private String LeadID = "";
    /**
     * Current contact selection. Both values are empty when the contact is cleared, and
     * sendUpdateLeadValue sends an empty CrmContactId only when both are empty.
     */
    private String CrmContactId = "", CrmContactName = "";
    private String CrmCompanyId = "", CrmCompanyName = "";
    /**
     * Services sent as WebLeadServices on save. It starts empty, is filled from the loaded lead,
     * and is replaced by the service picker's result.
     */
    private JSONArray ServicesJsonArray = new JSONArray();
    /**
     * Address source markers: at most one of these two is true at a time, and both are false when
     * the address came from the loaded lead or from a contact or company address.
     */
    private boolean isAddressFromGoogleAPI = false, isAddressFromAddDialog = false;
    /**
     * Address picked from the associated contact or company. When it is set, sendUpdateLeadValue
     * sends its fields instead of parsing the address text.
     */
    private CRM_AddressDTO SelectedContact_CompanyAddressDTO = null;
    /**
     * Request code for the full-screen Places autocomplete started by tapping the address field.
     */
    int SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 102;
    /**
     * Address fields of the lead as loaded. They are sent unchanged when the address was not
     * replaced by any other source.
     */
    private String strAddress1 = "", strAddress2 = "", strCity = "", strStateId = "", strZipCode = "",
            strCountryId = "";
    private Gson gson;
    private ImageView AddressClose, btnAddAddress, ContactClose, CompanyClose;
    ArrayList<String> industryNameList, industryidList;
    ArrayList<LeadMastersDTO.IndustryMasters> industryDtoArrayList;
    /**
     * Parallel property type lists; index 0 holds the "Property Type" placeholder with an empty ID
     * so positions match PropertyType_spn.
     */
    private ArrayList<String> propertynamelist, propertySysnamelist, propertyIDlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes uncaught exceptions from any thread to TopExceptionHandler for the rest of the
        // process.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_edit_lead_activity);

        // Places must be initialized with the stored map key before the autocomplete intent in
        // onClick can be built.
        Places.initialize(CRM_EditLeadActivity.this,
                SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "GoogleMapKey"));
        mcontext = CRM_EditLeadActivity.this;
        gson = new Gson();
        aq = new AQuery(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        // The launching intent must carry extras; getExtras() returning null would throw here
        // before the views are set up.
        LeadID = getIntent().getExtras().getString(ParameterUtill.LeadId);
        initViews();
        // The property type lists are built before the lead request so setBasicInfo can look up
        // the lead's property type ID in propertyIDlist.
        loadPropertyTypeDropdown();
        getBasicInfo();

    }

    /**
     * Builds the urgency spinner from the local tbl_Lead_Urgency table and preselects the lead's
     * urgency. The name and ID lists keep the "Select Urgency" placeholder at index 0 with an
     * empty ID, so an empty urgency ID selects the placeholder.
     */
    private void setUrgencyDropdown(String urgencyId) {
        UrgencyDTOList = new ArrayList<>();
        UrgencyNameList = new ArrayList<>();
        UrgencyIdList = new ArrayList<>();
        UrgencyDTOList.add(new LeadUrgencyDto());
        UrgencyNameList.add("Select Urgency");
        UrgencyIdList.add("");
        // The DTO list created above is replaced by the Gson result; only the name and ID lists
        // keep the placeholder row.
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
        UrgencyDTOList = (ArrayList<LeadUrgencyDto>) new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<LeadUrgencyDto>>() {
                }.getType());
        for (int i = 0; i < UrgencyDTOList.size(); i++) {
            String Name = CommonFunction.checkString(UrgencyDTOList.get(i).getName(), "");
            String Id = CommonFunction.checkString(UrgencyDTOList.get(i).getUrgencyId(), "");
            UrgencyNameList.add(Name);
            UrgencyIdList.add(Id);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row,
                UrgencyNameList);
        Urgency_spn.setAdapter(dataAdapter);
        // Selection is by position in the ID list. For example, with IDs ["", "4", "9"] and
        // urgency "9", position 2 is selected.
        Urgency_spn.setSelection(UrgencyIdList.indexOf(urgencyId));
    }

    /**
     * Binds the form views and registers this activity as the click listener for the pickers,
     * close icons and buttons; onClick tells them apart by identity.
     */
    private void initViews() {
        Urgency_spn = findViewById(R.id.Urgency_spn);
        PropertyType_spn = findViewById(R.id.PropertyType_spn);
        commentEdt = findViewById(R.id.commentEdt);
        Services_edtxt = findViewById(R.id.Services_edtxt);
        Services_edtxt.setOnClickListener(this);
        SelectService = findViewById(R.id.SelectService);
        SelectService.setOnClickListener(this);
        BackBtn = findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        AddBtn = findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);
        LeadName_edtxt = findViewById(R.id.LeadName_edtxt);
        Conatct_edtxt = findViewById(R.id.Conatct_edtxt);
        Company_edtxt = findViewById(R.id.Company_edtxt);
        Address_edtxt = findViewById(R.id.Address_edtxt);
        Address_edtxt.setOnKeyListener(null);
        Address_edtxt.setOnClickListener(this);
        Conatct_edtxt.setOnClickListener(this);
        Company_edtxt.setOnClickListener(this);
        Teamlout = findViewById(R.id.Teamlout);
        AssignedTolout = findViewById(R.id.AssignedTolout);
        AddressClose = findViewById(R.id.AddressClose);
        AddressClose.setOnClickListener(this);
        btnAddAddress = findViewById(R.id.btnAddAddress);
        btnAddAddress.setOnClickListener(this);
        BranchSPN = findViewById(R.id.BranchSPN);
        SourceSPN = findViewById(R.id.SourceSPN);
        Industry_spn = findViewById(R.id.Industry_spn);
        TeamSPN = findViewById(R.id.TeamSPN);
        Technician_spn = findViewById(R.id.Technician_spn);
        AssignedTolout = findViewById(R.id.AssignedTolout);
        Individual_radio_btn = findViewById(R.id.Individual_radio_btn);
        Team_radio_btn = findViewById(R.id.Team_radio_btn);
        Commercial_radio_btn = findViewById(R.id.Commercial_radio_btn);
        Residential_radio_btn = findViewById(R.id.Residential_radio_btn);
        AssignTypeRadioGroup = findViewById(R.id.AssignTypeRadioGroup);
        // Shows the team picker for Team and the technician picker for Individual, so only the
        // relevant assignee spinner is visible.
        AssignTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.Individual_radio_btn) {
                    Teamlout.setVisibility(View.GONE);
                    AssignedTolout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.Team_radio_btn) {
                    Teamlout.setVisibility(View.VISIBLE);
                    AssignedTolout.setVisibility(View.GONE);
                }
            }
        });
        ContactClose = findViewById(R.id.ContactClose);
        ContactClose.setOnClickListener(this);
        CompanyClose = findViewById(R.id.CompanyClose);
        CompanyClose.setOnClickListener(this);
    }

    /**
     * Requests the lead's basic info by WebLeadId and hands a non-null JSON response to
     * setBasicInfo. The DTO is cleared first so that, until the response arrives, the service
     * picker path in onClick cannot use stale lead data.
     */
    private void getBasicInfo() {
        lead_basic_info_dto = null;
        String url = Uri.parse(Const.getLeadBasicInfo(mcontext)).buildUpon()
                .appendQueryParameter("WebLeadId", LeadID).build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject response, AjaxStatus status) {
                Log.e("getBasicInfo Url", "--->" + url);
                Log.e("getBasicInfo ", "Response--->" + response);
                Log.e("getBasicInfo ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null response, for example on a network or HTTP error, leaves the form empty
                // and shows no message.
                if (response != null) {
                    setBasicInfo(response);
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        // The progress dialog cannot be cancelled, so the user waits for the response before
        // editing.
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, JSONObject.class, cb);
    }

    /**
     * Maps the lead JSON into the DTO and fills every form field and dropdown. One outer try block
     * catches all failures, so an exception partway through leaves the later dropdowns unbuilt.
     */
    private void setBasicInfo(JSONObject jsonObject) {
        try {
            lead_basic_info_dto = new Gson().fromJson("" + jsonObject, CRM_LeadBasicInfoDTO.class);
            // The urgency spinner is built before the other fields, from the lead's urgency ID.
            setUrgencyDropdown(lead_basic_info_dto.getUrgencyId());
            if (lead_basic_info_dto != null) {
                //Set Service
                ArrayList<CRM_LeadBasicInfoDTO.WebLeadServices> webLeadServicesList = lead_basic_info_dto
                        .getWebLeadServices();
                // The service names are resolved from local data by service ID and joined with ",
                // ". The same service list is kept as JSON for the save request and the service
                // picker.
                if (webLeadServicesList == null) {
                    Services_edtxt.setText("");
                } else {
                    String services_name = "";
                    // For example, service IDs [3, 8] become "name3, name8", with no leading
                    // separator because the first name is assigned rather than appended.
                    for (int i = 0; i < webLeadServicesList.size(); i++) {
                        if (services_name.equals("")) {
                            services_name = dpsFunctionFlow
                                    .getServiceNameByID(webLeadServicesList.get(i).getServiceId());
                        } else {
                            services_name = services_name + ", " + dpsFunctionFlow
                                    .getServiceNameByID(webLeadServicesList.get(i).getServiceId());
                        }
                    }
                    Services_edtxt.setText(services_name);
                    ServicesJsonArray = new JSONArray(gson.toJson(webLeadServicesList));
                }
                //Assign Type
                String flowType = CommonFunction.checkString(lead_basic_info_dto.getFlowType(), "");
                // Any other or missing FlowType leaves both flow type radios unchecked. Saving
                // then sends Residential, because only the Commercial radio is tested.
                if (flowType.equalsIgnoreCase("Commercial")) {
                    Commercial_radio_btn.setChecked(true);
                } else if (flowType.equalsIgnoreCase("Residential")) {
                    Residential_radio_btn.setChecked(true);
                }
                // A missing AssignedType checks neither radio. Checking a radio here also fires the
                // group listener, which shows either the team or the technician picker.
                String assignedType = CommonFunction.checkString(lead_basic_info_dto.getAssignedType(), "");
                if (assignedType.equalsIgnoreCase("Individual")) {
                    Individual_radio_btn.setChecked(true);
                } else if (assignedType.equalsIgnoreCase("Team")) {
                    Team_radio_btn.setChecked(true);
                }
                //Lead Info
                LeadName_edtxt.setText(CommonFunction.checkString(lead_basic_info_dto.getLeadName(), ""));
                //Get Company
                if (lead_basic_info_dto.getCrmCompany() != null) {
                    // The company ID and name are shown only when the lead has a company object.
                    String CompName = CommonFunction.checkString(lead_basic_info_dto.getCrmCompany().getName(), "");
                    Company_edtxt.setText(CompName);
                    CompanyClose.setVisibility(View.VISIBLE);
                    CrmCompanyId = CommonFunction
                            .checkString(lead_basic_info_dto.getCrmCompany().getCrmCompanyId(), "");
                }
                //Get Contact
                String Name = CommonFunction.checkString(lead_basic_info_dto.getFirstName(), "") + " "
                        + CommonFunction.checkString(lead_basic_info_dto.getMiddleName(), "") + " "
                        + CommonFunction.checkString(lead_basic_info_dto.getLastName(), "");
                // Blank name parts leave extra spaces that trim removes only at the ends. The
                // contact close icon is shown even when the name is empty.
                Conatct_edtxt.setText(Name.trim());
                ContactClose.setVisibility(View.VISIBLE);
                CrmContactId = CommonFunction.checkString(lead_basic_info_dto.getCrmContactId(), "");

                //Get Property type ID
                if (!CommonFunction.checkString(lead_basic_info_dto.getAddressPropertyTypeId(), "").equals("")) {
                    // Property type position is found by ID in the list built by
                    // loadPropertyTypeDropdown.
                    int propertyPostion = propertyIDlist.indexOf(lead_basic_info_dto.getAddressPropertyTypeId());
                    PropertyType_spn.setSelection(propertyPostion);
                }

                //Get Address
                String strAddress = CRM_CommonFunction.getFormattedAddress(mcontext, lead_basic_info_dto);
                // The field shows the formatted lead address. The parts are kept separately below
                // and are sent as they are when no other address source is chosen.
                Address_edtxt.setText(strAddress);
                strAddress1 = CommonFunction.checkString(lead_basic_info_dto.getAddress1(), "");
                strAddress2 = CommonFunction.checkString(lead_basic_info_dto.getAddress2(), "");
                strCity = CommonFunction.checkString(lead_basic_info_dto.getCityName(), "");
                strStateId = CommonFunction.checkString(lead_basic_info_dto.getStateId(), "");
                strZipCode = CommonFunction.checkString(lead_basic_info_dto.getZipcode(), "");
                strCountryId = CommonFunction.checkString(lead_basic_info_dto.getCountryId(), "");
                //Get Industry
                try {
                    // The industry spinner is built from the local industry table, sorted
                    // case-insensitively by name, with the "Select Industry" placeholder and an
                    // empty ID at index 0.
                    industryDtoArrayList = new ArrayList<>();
                    industryNameList = new ArrayList<>();
                    industryidList = new ArrayList<>();
                    industryNameList.add("Select Industry");
                    industryidList.add("");

                    // An exception while building the industry list is caught here, so the branch,
                    // source, team and technician dropdowns below are still built.
                    JSONArray jsonArray = dpsFunctionFlow
                            .getAllTableData("table_lead_detail_industry");
                    industryDtoArrayList = (ArrayList<LeadMastersDTO.IndustryMasters>) new Gson().fromJson(
                            jsonArray.toString(),
                            new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {
                            }.getType());
                    Collections.sort(industryDtoArrayList,
                            new Comparator<LeadMastersDTO.IndustryMasters>() {
                                public int compare(LeadMastersDTO.IndustryMasters v1,
                                        LeadMastersDTO.IndustryMasters v2) {
                                    return v1.getName().toLowerCase().compareToIgnoreCase(v2.getName().toLowerCase());
                                }
                            });
                    for (int i = 0; i < industryDtoArrayList.size(); i++) {
                        industryNameList.add(industryDtoArrayList.get(i).getName());
                        industryidList.add(industryDtoArrayList.get(i).getIndustryId());
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext,
                            R.layout.spinner_custom_row, industryNameList);
                    Industry_spn.setAdapter(dataAdapter);
                    // A null industry ID is looked up as "0".
                    int IndustryId = industryidList
                            .indexOf(CommonFunction.checkString(lead_basic_info_dto.getIndustryId(), "0"));
                    Industry_spn.setSelection(IndustryId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //Set branch
            JSONArray Branchjsonarray = dpsFunctionFlow.getAllActiveBranches();
            ArrayList<BranchMasterDTO> branchDTOS = (ArrayList<BranchMasterDTO>) new Gson().fromJson(
                    Branchjsonarray.toString(), new TypeToken<List<BranchMasterDTO>>() {
                    }.getType());
            Collections.sort(branchDTOS, new Comparator<BranchMasterDTO>() {
                public int compare(BranchMasterDTO v1, BranchMasterDTO v2) {
                    return v1.getName().toLowerCase().compareToIgnoreCase(v2.getName().toLowerCase());
                }
            });
            branchDtoArrayList = new ArrayList<>();
            branchNameList = new ArrayList<>();
            branchSysNameList = new ArrayList<>();
            // Index 0 of all three branch lists is the placeholder, so a spinner position maps
            // directly to branchSysNameList. The Add and service paths both rely on this.
            branchDtoArrayList.add(new BranchMasterDTO());
            branchNameList.add("Select Branch");
            branchSysNameList.add("");
            for (int i = 0; i < branchDTOS.size(); i++) {
                branchSysNameList.add(branchDTOS.get(i).getSysName());
                branchNameList.add(branchDTOS.get(i).getName());
                branchDtoArrayList.add(branchDTOS.get(i));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row,
                    branchNameList);
            BranchSPN.setAdapter(dataAdapter);
            //Set Branch
            ArrayList<String> branchesSysNames = lead_basic_info_dto.getBranchesSysNames();
            // Only the first branch sys name of the lead is preselected.
            if (branchesSysNames != null && !branchesSysNames.isEmpty()) {
                int branchPostion = branchSysNameList
                        .indexOf(CommonFunction.checkString(branchesSysNames.get(0), "0"));
                BranchSPN.setSelection(branchPostion);
            }

            //Set Source
            JSONArray jsonarray = dpsFunctionFlow.getAllActiveInActiveSources();
            // The source list holds all active sources plus any inactive source the lead already
            // uses, so a current source stays visible and selected after it has been deactivated.
            List<SourceCatagoryDto> sourcesdto = new Gson().fromJson(jsonarray.toString(),
                    new TypeToken<List<SourceCatagoryDto>>() {
                    }.getType());
            // A missing source list is treated as empty, so no source is preselected.
            ArrayList<String> sourceIDS = lead_basic_info_dto.getWebLeadSourceId();
            if (sourceIDS == null) {
                sourceIDS = new ArrayList<>();
            }
            List<SourceCatagoryDto> seledata = new ArrayList<>();
            // For example, sources A (id 3, active), B (id 7, inactive) and C (id 9, active) with
            // lead sources [7] keep all three. Without 7 in the lead's list, B would be dropped.
            for (int i = 0; i < sourcesdto.size(); i++) {
                if (sourcesdto.get(i).getIsActive().equalsIgnoreCase("true")) {
                    seledata.add(sourcesdto.get(i));
                } else {
                    try {
                        if (sourceIDS.contains(sourcesdto.get(i).getSourceId())) {
                            seledata.add(sourcesdto.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The source list has no placeholder, so SourceSPN index i maps straight to
            // sourcesIDList index i.
            Collections.sort(seledata, new Comparator<SourceCatagoryDto>() {
                public int compare(SourceCatagoryDto v1, SourceCatagoryDto v2) {
                    return (v1.getName().compareToIgnoreCase(v2.getName()));
                }
            });
            sourcesDTOList = new ArrayList<>();
            sourcesNameList = new ArrayList<>();
            sourcesSysNameList = new ArrayList<>();
            sourcesIDList = new ArrayList<>();
            for (int i = 0; i < seledata.size(); i++) {
                sourcesNameList.add(seledata.get(i).getName());
                sourcesDTOList.add(seledata.get(i));
                sourcesSysNameList.add(seledata.get(i).getSourceSysName());
                sourcesIDList.add(seledata.get(i).getSourceId());
            }

            String[] SourceArray = new String[sourcesNameList.size()];
            String[] sourcesNameArray = sourcesNameList.toArray(SourceArray);
            // Items are set only when at least one source exists.
            if (sourcesNameArray.length > 0) {
                SourceSPN.setItems(sourcesNameArray);
            }

            // The lead's source IDs are turned into positions in the sorted list. In the A, B, C
            // example, lead sources [7, 9] give indices [1, 2].
            List<Integer> sourcesIndexList = new ArrayList<>();
            for (int i = 0; i < sourcesIDList.size(); i++) {
                if (sourceIDS.contains(sourcesIDList.get(i))) {
                    sourcesIndexList.add(i);
                }
            }
            int[] sourceIndexArray1 = new int[sourcesIndexList.size()];
            for (int i = 0; i < sourceIndexArray1.length; i++) {
                sourceIndexArray1[i] = sourcesIndexList.get(i);
                System.out.println(sourceIndexArray1[i]);
            }
            SourceSPN.setSelection(sourceIndexArray1);

            // The team spinner lists active teams sorted by title behind a "Select Team"
            // placeholder with an empty ID.
            JSONArray teamsjsonarray = dpsFunctionFlow.getAllActiveTeams();
            List<TeamDTO> teamsdto = new Gson().fromJson(teamsjsonarray.toString(),
                    new TypeToken<List<TeamDTO>>() {
                    }.getType());
            Collections.sort(teamsdto, new Comparator<TeamDTO>() {
                public int compare(TeamDTO v1, TeamDTO v2) {
                    return (v1.getTitle().compareToIgnoreCase(v2.getTitle()));
                }
            });
            teamDTOList = new ArrayList<>();
            teamNameList = new ArrayList<>();
            teamIdList = new ArrayList<>();
            teamDTOList.add(new TeamDTO());
            teamNameList.add("Select Team");
            teamIdList.add("");
            for (int i = 0; i < teamsdto.size(); i++) {
                teamDTOList.add(teamsdto.get(i));
                teamNameList.add(teamsdto.get(i).getTitle());
                teamIdList.add(teamsdto.get(i).getTeamId());
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row,
                    teamNameList);
            // Both the team and the technician spinners default to the placeholder at position 0.
            int teamIndex = 0;
            // The same AssignedToId is looked up in both the team IDs and the technician IDs;
            // whichever list contains it gets that row selected.
            String assignedToId = lead_basic_info_dto.getAssignedToId().toString();
            if (teamIdList.contains(assignedToId)) {
                teamIndex = teamIdList.indexOf(assignedToId);
            }
            TeamSPN.setAdapter(dataAdapter1);
            TeamSPN.setSelection(teamIndex);
            // Technician_spn
            employeeDtoArrayList = new ArrayList<>();
            // The technician spinner lists active employees from tbl_assigned_to, sorted by
            // lowercase full name, behind a "Select Technician" placeholder.
            employeeList = new ArrayList<>();
            employeeIdList = new ArrayList<>();
            employeeDtoArrayList.add(new EmployeeDto());
            employeeList.add("Select Technician");
            employeeIdList.add("");
            int technicianIndex = 0;
            JSONArray CompanyKeyJsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
            ArrayList<EmployeeDto> employeeDtos = (ArrayList<EmployeeDto>) new Gson().fromJson(
                    CompanyKeyJsonArray.toString(), new TypeToken<List<EmployeeDto>>() {
                    }.getType());
            Collections.sort(employeeDtos, new Comparator<EmployeeDto>() {
                public int compare(EmployeeDto v1, EmployeeDto v2) {
                    return v1.getFullName().toLowerCase().compareTo(v2.getFullName().toLowerCase());
                }
            });
            Log.e("", "employee list size...." + employeeDtos.size());
            // Inactive employees are skipped, so a lead assigned to an inactive employee falls
            // back to the placeholder row.
            for (int i = 0; i < employeeDtos.size(); i++) {
                if (employeeDtos.get(i).getIsActive().equalsIgnoreCase("true")) {
                    employeeList.add(employeeDtos.get(i).getFullName());
                    employeeIdList.add(employeeDtos.get(i).getEmployeeId());
                    employeeDtoArrayList.add(employeeDtos.get(i));
                }
            }
            if (employeeIdList.contains(assignedToId)) {
                technicianIndex = employeeIdList.indexOf(assignedToId);
            }
            ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row,
                    employeeList);
            Technician_spn.setAdapter(dataAdapter2);
            Technician_spn.setSelection(technicianIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Matches the whole input against the Android PHONE pattern.
     */
    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Matches the whole input: a local part of letters, digits, "_", "-" or "+" with optional
     * dot-separated segments, then "@", domain labels, and a final label of at least two letters.
     */
    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * The toolbar home action closes the screen without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies results from the pickers. Only RESULT_OK changes state for the contact, company and
     * service pickers, and a cancelled autocomplete leaves the address unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked contact replaces the contact. It then starts two independent requests: the
        // associated entities request may also fill the company, and the address request may offer
        // to replace the address.
        if (requestCode == ASSOCIATE_CONTACT && resultCode == RESULT_OK) {
            CrmContactId = data.getStringExtra(ParameterUtill.CrmContactId);
            CrmContactName = data.getStringExtra(ParameterUtill.Name);
            Conatct_edtxt.setText(CrmContactName);
            Log.e("CrmContactId--", "-->" + CrmContactId);
            Log.e("CrmContactName--", "-->" + CrmContactName);
            ContactClose.setVisibility(View.VISIBLE);
            // Both requests run asynchronously, so their callbacks can update the form in either
            // order.
            getGetAssociatedEntities("CrmContact", CrmContactId);
            getContactAddress();
        } else if (requestCode == ASSOCIATE_COMPANY && resultCode == RESULT_OK) {
            CrmCompanyId = data.getStringExtra(ParameterUtill.CrmCompanyId);
            CrmCompanyName = data.getStringExtra(ParameterUtill.CompanyName);
            Company_edtxt.setText(CrmCompanyName);
            Log.e("CrmCompanyId--", "-->" + CrmCompanyId);
            Log.e("CrmCompanyName--", "-->" + CrmCompanyName);
            CompanyClose.setVisibility(View.VISIBLE);
            getGetAssociatedEntities("CrmCompany", CrmCompanyId);
            getCompanyAddress();
        } else if (requestCode == SELECT_SERVICE && resultCode == RESULT_OK) {
            // A missing or malformed services extra resets the selection to an empty array instead
            // of keeping the old one.
            try {
                String ServicesJsonArrayString = data.getStringExtra("ServicesJsonArray");
                ServicesJsonArray = new JSONArray(ServicesJsonArrayString);
            } catch (Exception e) {
                ServicesJsonArray = new JSONArray();
                e.printStackTrace();
            }
            Services_edtxt.setText(data.getStringExtra("ServicesName"));
            Log.e("ServicesJsonArray --", " ---> " + ServicesJsonArray);

        } else if (requestCode == SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE) {
            // An autocomplete address marks the text as Google-formatted so parsing later reads
            // state and zip from one segment, and it drops any contact or company address DTO.
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("===========", "Place: " + place.getName() + ", " + place.getId());
                // Only the formatted address text is kept; the place ID and name are only logged.
                Address_edtxt.setText(place.getAddress());
                isAddressFromAddDialog = false;
                isAddressFromGoogleAPI = true;
                SelectedContact_CompanyAddressDTO = null;
            }
        }
    }

    /**
     * Single click handler for every view registered in initViews, matched by view identity.
     */
    @Override
    public void onClick(View v) {
        // The contact and company pickers are started with empty RefId and RefType extras.
        if (v == Conatct_edtxt) {
            Intent intent = new Intent(mcontext, CRM_CompanyAssociatecontact.class);
            intent.putExtra(ParameterUtill.RefId, "");
            intent.putExtra(ParameterUtill.RefType, "");
            startActivityForResult(intent, ASSOCIATE_CONTACT);
        } else if (v == Company_edtxt) {
            Intent intent = new Intent(mcontext, CRM_Contact_Associate_CompanyActivity.class);
            intent.putExtra(ParameterUtill.RefId, "");
            intent.putExtra(ParameterUtill.RefType, "");
            startActivityForResult(intent, ASSOCIATE_COMPANY);
        } else if (v == SelectService || v == Services_edtxt) {
            // The service picker needs the branch sys name, so it opens only after a real branch
            // (position above the placeholder) is chosen.
            if (BranchSPN.getSelectedItemPosition() <= 0) {
                CommonFunction.showMessage("Please Select Branch.", mcontext);
            } else {
                String ServicesIDS = "";
                // Services already picked or loaded take priority. Otherwise the lead's original
                // service list is serialized, and if the lead has none an empty string is passed.
                if (ServicesJsonArray.length() > 0) {
                    ServicesIDS = ServicesJsonArray.toString();
                } else {
                    if(lead_basic_info_dto != null && lead_basic_info_dto.getWebLeadServices()!=null){
                        String ServicesList = lead_basic_info_dto.getWebLeadServices().toString();
                        ServicesIDS = gson.toJson(lead_basic_info_dto.getWebLeadServices());
                    }
                }
                Intent intent = new Intent(mcontext, CRM_ServiceActivity.class);
                intent.putExtra(ParameterUtill.ServiceJson, ServicesIDS);
                // The selected spinner position indexes branchSysNameList directly because both
                // share the placeholder at index 0.
                intent.putExtra(ParameterUtill.LeadBranch,
                        branchSysNameList.get(BranchSPN.getSelectedItemPosition()));
                startActivityForResult(intent, SELECT_SERVICE);
            }

        } else if (v == BackBtn) {
            finish();
        } else if (v == AddressClose) {
            Address_edtxt.setText("");
            isAddressFromAddDialog = false;
            isAddressFromGoogleAPI = false;
            SelectedContact_CompanyAddressDTO = null;
            strAddress1 = "";
            strAddress2 = "";
            strCity = "";
            strStateId = "";
            strZipCode = "";
        } else if (v == btnAddAddress) {
            // Opens the manual address dialog, which writes a comma-separated address into the
            // field.
            AddAddress_DialogAlert();
        } else if (v == Address_edtxt) {
            //Initialize place field list
            List<Place.Field> fieldsList = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                    Place.Field.ADDRESS);
            //Create Intent
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fieldsList)
                    .build(CRM_EditLeadActivity.this);
            //Start activity result
            startActivityForResult(intent, SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
        } else if (v == AddBtn) {
            // isvalidated returns [Boolean ok, ArrayList<String> messages]; on failure all
            // messages are shown together in one list.
            ArrayList<Object> validate = isvalidated();
            if ((boolean) validate.get(0)) {
                String Name = LeadName_edtxt.getText().toString().trim();
                String FlowType = "";
                // Any state other than Commercial checked is sent as Residential.
                if (Commercial_radio_btn.isChecked()) {
                    FlowType = "Commercial";
                } else {
                    FlowType = "Residential";
                }
                String IndusteyId = "";
                if (Industry_spn.getSelectedItemPosition() > 0) {
                    IndusteyId = industryidList.get(Industry_spn.getSelectedItemPosition());
                } else {
                    IndusteyId = "";
                }
                String AssignedToType, AssignedToId;
                // Individual takes the assignee from the technician list; any other state,
                // including neither radio checked, takes it from the team list.
                if (Individual_radio_btn.isChecked()) {
                    AssignedToId = employeeIdList.get(Technician_spn.getSelectedItemPosition());
                    AssignedToType = "Individual";
                } else {
                    AssignedToId = teamIdList.get(TeamSPN.getSelectedItemPosition());
                    AssignedToType = "Team";
                }
                String Comment = commentEdt.getText().toString().trim();
                // The name and comment are trimmed before sending.
                sendUpdateLeadValue(Name, FlowType, IndusteyId, AssignedToType, AssignedToId, Comment);
            } else {
                CharSequence[] addList = ((ArrayList<String>) validate.get(1))
                        .toArray(new CharSequence[((ArrayList<String>) validate.get(1)).size()]);
                CommonFunction.createMessageList(addList, mcontext);
            }
        } else if (v == ContactClose) {
            // Clearing the contact empties both ID and name so the save request sends an empty
            // CrmContactId.
            Conatct_edtxt.setText("");
            CrmContactId = "";
            CrmContactName = "";
            ContactClose.setVisibility(View.GONE);
        } else if (v == CompanyClose) {
            // Clearing the company empties both ID and name so the save request sends an empty
            // CrmCompanyId.
            Company_edtxt.setText("");
            CrmCompanyId = "";
            CrmCompanyName = "";
            CompanyClose.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the update JSON from the form and posts it. The address part comes from exactly one
     * of three sources, in priority order: the contact or company address DTO, then text from the
     * autocomplete or the dialog, then the lead's loaded address parts.
     */
    private void sendUpdateLeadValue(String name, String flowType, String industeyId, String assignedToType,
            String assignedToId, String comment) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("WebLeadId", LeadID);
            jsonObject.put("FlowType", flowType);
            jsonObject.put("Name", name);
            // Position 0 is the placeholder, so it is sent as an empty UrgencyId.
            if (Urgency_spn.getSelectedItemPosition() == 0) {
                jsonObject.put("UrgencyId", "");
            } else {
                jsonObject.put("UrgencyId", UrgencyIdList.get(Urgency_spn.getSelectedItemPosition()));
            }
            // The ID is sent whenever either the ID or the name is set, so a name without an ID
            // still sends an empty ID string.
            if (CrmContactId.equals("") && CrmContactName.equals("")) {
                jsonObject.put("CrmContactId", "");
            } else {
                jsonObject.put("CrmContactId", CrmContactId);
            }
            if (CrmCompanyId.equals("") && CrmCompanyName.equals("")) {
                jsonObject.put("CrmCompanyId", "");
            } else {
                jsonObject.put("CrmCompanyId", CrmCompanyId);
            }
            jsonObject.put("IndustryId", industeyId);
            jsonObject.put("AssignedToType", assignedToType);
            jsonObject.put("AssignedToId", assignedToId);
            jsonObject.put("Comment", comment);
            // A contact or company address wins over the text in the field, because the text may
            // be a formatted version of these same fields.
            if (SelectedContact_CompanyAddressDTO != null) {
                jsonObject.put("CustomerAddressId", "");
                String addressLine1 = CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getAddress1(), "");
                String addressLine2 = CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getAddress2(), "");
                String city = CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getCityName(), "");
                String zipcode = CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getZipCode(), "");
                String StateId = CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getStateId(), "");
                // Concatenating with "" turns a non-String country id into its string form. A
                // missing country id is sent as an empty string.
                String CountryId = SelectedContact_CompanyAddressDTO.getCountryId() == null ? ""
                        : SelectedContact_CompanyAddressDTO.getCountryId() + "";

                // Every address branch sends an empty CustomerAddressId.
                jsonObject.put("Address1", addressLine1);
                jsonObject.put("Address2", addressLine2);
                jsonObject.put("CityName", city);
                jsonObject.put("Zipcode", zipcode);
                jsonObject.put("StateId", StateId);
                jsonObject.put("CountryId", CountryId);
            } else if (isAddressFromGoogleAPI || isAddressFromAddDialog) {
                // The field text is split on commas with surrounding whitespace trimmed, and parts
                // are assigned by count. Text that is not 4 or 5 parts leaves every address field
                // empty.
                try {
                    jsonObject.put("CustomerAddressId", "");
                    String addressLine1 = "", addressLine2 = "", City = "", Country = "", stateID = "",
                            zipcode = "";
                    List<String> strings = Arrays
                            .asList(Address_edtxt.getText().toString().trim().split("\\s*,\\s*"));
                    // An empty field skips parsing and the state lookup, so all address fields go
                    // out empty.
                    if (!Address_edtxt.getText().toString().trim().equals("")) {
                        if (strings.size() == 5) {
                            addressLine1 = CommonFunction.checkString(strings.get(0), "");
                            addressLine2 = CommonFunction.checkString(strings.get(1), "");
                            City = CommonFunction.checkString(strings.get(2), "");
                            // A Google segment without a space, such as "S", has no second token;
                            // the lookup throws, is caught, and the zip stays empty.
                            if (isAddressFromGoogleAPI) {
                                List<String> statelist = Arrays.asList(strings.get(3).split("\\s+"));
                                Country = CommonFunction.checkString(statelist.get(0), "");
                                try {
                                    zipcode = CommonFunction.checkString(statelist.get(1), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Country = CommonFunction.checkString(strings.get(3), "");
                                zipcode = CommonFunction.checkString(strings.get(4), "");
                            }
                        }
                        if (strings.size() == 4) {
                            addressLine1 = CommonFunction.checkString(strings.get(0), "");
                            addressLine2 = "";
                            City = CommonFunction.checkString(strings.get(1), "");
                            if (isAddressFromGoogleAPI) {
                                List<String> statelist = Arrays.asList(strings.get(2).split("\\s+"));
                                Country = CommonFunction.checkString(statelist.get(0), "");
                                try {
                                    zipcode = CommonFunction.checkString(statelist.get(1), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Country = CommonFunction.checkString(strings.get(2), "");
                                zipcode = CommonFunction.checkString(strings.get(3), "");
                            }
                        }
                        // The variable named Country holds the parsed state name here, and it is
                        // converted to a state ID by full name or short name.
                        stateID = getStateIdFromGoogleSearch(Country);
                    }
                    jsonObject.put("Address1", addressLine1);
                    jsonObject.put("Address2", addressLine2);
                    jsonObject.put("CityName", City);
                    jsonObject.put("StateId", stateID);
                    jsonObject.put("Zipcode", zipcode);
                    // This branch always sends the same fixed CountryId, whatever text was parsed.
                    jsonObject.put("CountryId", "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no new address source, the parts loaded with the lead are sent, or the
                // empty strings left after the address was cleared.
                jsonObject.put("CustomerAddressId", "");
                jsonObject.put("Address1", strAddress1);
                jsonObject.put("Address2", strAddress2);
                jsonObject.put("CityName", strCity);
                jsonObject.put("StateId", strStateId);
                jsonObject.put("Zipcode", strZipCode);
                jsonObject.put("CountryId", strCountryId);
            }
            // Selected source positions are mapped to IDs through sourcesIDList. This works
            // because the source list has no placeholder row.
            ArrayList<String> SourceIds = new ArrayList<>();
            List<Integer> SourceIndex = SourceSPN.getSelectedIndices();
            if (SourceIndex.size() > 0) {
                for (int i = 0; i < SourceIndex.size(); i++) {
                    SourceIds.add(sourcesIDList.get(SourceIndex.get(i)));
                }
            }
            JSONArray SourceId = new JSONArray();
            for (int i = 0; i < SourceIds.size(); i++) {
                SourceId.put(SourceIds.get(i));
            }
            jsonObject.put("SourceIds", SourceId);
            // The branch sys name comes from the same list index as the spinner position.
            // Validation has already rejected position 0.
            jsonObject.put("BranchSysName", branchSysNameList.get(BranchSPN.getSelectedItemPosition()));
            // This holds the lead's loaded services until the service picker returns a new
            // selection in this screen.
            jsonObject.put("WebLeadServices", ServicesJsonArray);
            // Position 0 is the placeholder and a negative position means nothing is selected;
            // both send an empty property type ID.
            jsonObject.put("AddressPropertyTypeId",
                    (PropertyType_spn != null && PropertyType_spn.getSelectedItemPosition() != 0 && PropertyType_spn.getSelectedItemPosition() >= 0) ? propertyIDlist
                            .get(PropertyType_spn.getSelectedItemPosition()) : "");
            Log.e("--", "Update Lead RequestJson--->" + jsonObject);

            // The update goes to a fixed endpoint; the lead is identified only by WebLeadId in the
            // body.
            String url = Uri.parse(Const.getCRMUpdateLead(mcontext)).buildUpon().build().toString();
            AjaxCallback<String> cb = new AjaxCallback<String>() {
                @Override
                public void callback(String url, String response, AjaxStatus status) {
                    Log.e("--", "Update Lead Url--->" + url);
                    Log.e("--", "Update Lead Res--->" + response);
                    // Any non-empty body other than the text "null" counts as success; the body
                    // content itself is not checked.
                    if (response != null && !response.equals("null") && !response.equals("")) {
                        Log.e("Update Lead", "----->" + response);
                        new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage("Lead Updated Successfully.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Confirming the success dialog returns RESULT_OK to the
                                        // caller and closes this screen.
                                        Intent returnIntent = new Intent();
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        finish();
                                    }
                                }).show();

                    } else {
                        CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                    }
                }
            };
            // The same employee and email headers are sent on every request from this screen.
            cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
            aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext))
                    .post(url, jsonObject, String.class, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the form and collects every failure instead of stopping at the first. Returns
     * [Boolean ok, ArrayList<String> messages].
     */
    private ArrayList<Object> isvalidated() {
        ArrayList<Object> list = new ArrayList<Object>();
        ArrayList<String> alList = new ArrayList<>();
        boolean isvalidated = true;

        String Name = LeadName_edtxt.getText().toString().trim();
        if (Name.equals("")) {
            isvalidated = false;
            alList.add("Please Enter Lead Name.");
        }
        if (BranchSPN.getSelectedItemPosition() == 0) {
            isvalidated = false;
            alList.add("Please Select Branch.");
        }
        // Source is required only when the stored ISWEBLEADSOURCEREQUIRED preference is true; it
        // defaults to false.
        boolean isSourceRequired = PreferenceConnector.readBoolean(mcontext, "ISWEBLEADSOURCEREQUIRED", false);
        if (isSourceRequired && SourceSPN.getSelectedIndices().size() <= 0) {
            isvalidated = false;
            alList.add("Please Select Source.");
        }
        // With neither assign-type radio checked, no assignee is required here.
        int radioButtonID = AssignTypeRadioGroup.getCheckedRadioButtonId();
        if (radioButtonID == Individual_radio_btn.getId()) {
            if (Technician_spn.getSelectedItemPosition() <= 0) {
                isvalidated = false;
                alList.add("Please Select Technician.");
            }
        } else if (radioButtonID == Team_radio_btn.getId()) {
            if (TeamSPN.getSelectedItemPosition() <= 0) {
                isvalidated = false;
                alList.add("Please Select Team.");
            }
        }
        String contact = Conatct_edtxt.getText().toString().trim();
        String company = Company_edtxt.getText().toString().trim();
        // At least one of contact or company must be present, judged by the visible text rather
        // than the stored IDs.
        if (company.equals("") && contact.equals("")) {
            isvalidated = false;
            alList.add("Please select contact or company.");
        }
        // The address is checked by parsing the field text, whatever its source, so a loaded or
        // contact address must also split into 4 or 5 comma parts to pass.
        String strAddress = Address_edtxt.getText().toString().trim();
        if (strAddress.equals("")) {
            isvalidated = false;
            alList.add("Please enter valid address.\n\nAddress Format (address 1, city, state, zipcode).");
        } else {
            String addressLine1 = "", City = "", Country = "", zipcode = "";
            String addressLine2 = "";
            List<String> strings = Arrays.asList(strAddress.split("\\s*,\\s*"));
            // Here the Google format is used only when isAddressFromGoogleAPI is set; loaded,
            // contact and dialog text all take state and zip as separate parts.
            if (strings.size() == 5) {
                addressLine1 = CommonFunction.checkString(strings.get(0), "");
                addressLine2 = CommonFunction.checkString(strings.get(1), "");
                City = CommonFunction.checkString(strings.get(2), "");
                if (isAddressFromGoogleAPI) {
                    List<String> statelist = Arrays.asList(strings.get(3).split("\\s+"));
                    Country = CommonFunction.checkString(statelist.get(0), "");
                    try {
                        zipcode = CommonFunction.checkString(statelist.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Country = CommonFunction.checkString(strings.get(3), "");
                    zipcode = CommonFunction.checkString(strings.get(4), "");
                }
            }
            else if (strings.size() == 4) {
                addressLine1 = CommonFunction.checkString(strings.get(0), "");
                addressLine2 = "";
                City = CommonFunction.checkString(strings.get(1), "");
                if (isAddressFromGoogleAPI) {
                    List<String> statelist = Arrays.asList(strings.get(2).split("\\s+"));
                    Country = CommonFunction.checkString(statelist.get(0), "");
                    try {
                        zipcode = CommonFunction.checkString(statelist.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Country = CommonFunction.checkString(strings.get(2), "");
                    zipcode = CommonFunction.checkString(strings.get(3), "");
                }
            }

            // Any other part count gives only the format message; the per-field checks below run
            // only for 4 or 5 parts.
            if (strings.size() != 4 && strings.size() != 5) {
                isvalidated = false;
                alList.add("Please enter valid address.\n\nAddress Format (address 1, city, state, zipcode).");
            } else {
                if (addressLine1.equals("")) {
                    isvalidated = false;
                    alList.add("Please enter address 1.");
                }
                if (City.equals("")) {
                    isvalidated = false;
                    alList.add("Please enter valid city.");
                }
                if (Country.equals("")) {
                    isvalidated = false;
                    alList.add("Please enter valid state name.");
                }
                // An empty zip fails both checks and adds two messages. A zip of "1234" adds only
                // "Please enter valid zipCode." because exactly 5 characters are required.
                if (zipcode.equals("")) {
                    isvalidated = false;
                    alList.add("Please enter zipCode.");
                }
                if (zipcode.length() != 5) {
                    isvalidated = false;
                    alList.add("Please enter valid zipCode.");
                }

            }
        }
        // Index 0 is the overall result and index 1 the message list; callers cast by position.
        list.add(isvalidated);
        list.add(alList);
        return list;
    }

    /**
     * Looks up the contact or company linked to the entity just picked and fills in the other
     * side. It requests the association for the given entity type and ID.
     */
    private void getGetAssociatedEntities(String EntityType, String EntityId) {
        String url = Uri.parse(Const.getGetAssociatedEntities(mcontext)).buildUpon()
                .appendQueryParameter("EntityType", EntityType)
                .appendQueryParameter("EntityId", EntityId).build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject response, AjaxStatus status) {
                Log.e("getGetAssociatedEntities Url", "--->" + url);
                Log.e("getGetAssociatedEntities ", "Response--->" + response);
                Log.e("getGetAssociatedEntities ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (response != null) {
                    // All keys are read before any field is changed, so a missing key throws, is
                    // caught, and leaves the form untouched.
                    try {
                        String AccountId = response.getString("AccountId");
                        String AccountDisplayName = response.getString("AccountDisplayName");
                        String LeadId = response.getString("LeadId");
                        String WebLeadId = response.getString("WebLeadId");
                        String CrmContactId = response.getString("CrmContactId");
                        String ContactName = response.getString("ContactName");
                        String CrmCompanyId = response.getString("CrmCompanyId");
                        String CrmCompanyName = response.getString("CrmCompanyName");
                        // Locals shadow the fields, so the fields are set through the outer
                        // instance. An empty ID leaves that side unchanged instead of clearing it.
                        if (!CommonFunction.checkString(CrmContactId, "").equals("")) {
                            CRM_EditLeadActivity.this.CrmContactId = CrmContactId;
                            CRM_EditLeadActivity.this.CrmContactName = ContactName;
                            Conatct_edtxt.setText(CRM_EditLeadActivity.this.CrmContactName);
                            ContactClose.setVisibility(View.VISIBLE);
                        }
                        if (!CommonFunction.checkString(CrmCompanyId, "").equals("")) {
                            CRM_EditLeadActivity.this.CrmCompanyId = CrmCompanyId;
                            CRM_EditLeadActivity.this.CrmCompanyName = CrmCompanyName;
                            Company_edtxt.setText(CRM_EditLeadActivity.this.CrmCompanyName);
                            CompanyClose.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, JSONObject.class, cb);
    }

    /**
     * Fetches the picked contact's address, formats it, and passes it to replaceAddress, which may
     * ask before overwriting the field.
     */
    private void getContactAddress() {
        String url = Uri.parse(Const.getCrmContactAddress(mcontext)).buildUpon()
                .appendQueryParameter("CrmContactId", CrmContactId).build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject response, AjaxStatus status) {
                Log.e("getContactAddress Url", "--->" + url);
                Log.e("getContactAddress ", "Response--->" + response);
                Log.e("getContactAddress ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (response != null) {
                    // The DTO is kept together with the formatted text, so saving sends these
                    // fields rather than parsing the text.
                    CRM_AddressDTO crmAddressDTO = gson.fromJson("" + response, CRM_AddressDTO.class);
                    String address = CRM_CommonFunction
                            .getFormattedAddress_Company_Contact(mcontext, crmAddressDTO);
                    replaceAddress(address, "", crmAddressDTO);
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, JSONObject.class, cb);
    }

    /**
     * Same flow as getContactAddress, using the picked company's ID and address endpoint.
     */
    private void getCompanyAddress() {
        String url = Uri.parse(Const.getCrmCompanyAddress(mcontext)).buildUpon()
                .appendQueryParameter("CrmCompanyId", CrmCompanyId).build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject response, AjaxStatus status) {
                Log.e("getCompanyAddress Url", "--->" + url);
                Log.e("getCompanyAddress ", "Response--->" + response);
                Log.e("getCompanyAddress ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (response != null) {
                    CRM_AddressDTO crmAddressDTO = gson.fromJson("" + response, CRM_AddressDTO.class);
                    String address = CRM_CommonFunction
                            .getFormattedAddress_Company_Contact(mcontext, crmAddressDTO);
                    replaceAddress(address, "", crmAddressDTO);
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, JSONObject.class, cb);
    }

    /**
     * Puts a contact or company address into the field and records its DTO as the address source.
     * An empty formatted address is ignored.
     */
    private void replaceAddress(String address, String CustomerId, CRM_AddressDTO crmAddressDTO) {
        if (!address.equals("")) {
            // A non-empty field is replaced only after the user confirms; Cancel keeps the current
            // text, flags and DTO.
            if (!Address_edtxt.getText().toString().equals("")) {
                new AlertDialog.Builder(mcontext).setTitle("Alert!")
                        .setMessage("Address already exist. Do you want to replace it?")
                        .setCancelable(false).setPositiveButton("Yes-Replace",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Address_edtxt.setText(address);
                                        isAddressFromAddDialog = false;
                                        isAddressFromGoogleAPI = false;
                                        // Clearing both flags and setting the DTO makes
                                        // sendUpdateLeadValue take the DTO branch.
                                        SelectedContact_CompanyAddressDTO = crmAddressDTO;
                                    }
                                }).setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            } else {
                // An empty field is filled without asking.
                Address_edtxt.setText(address);
                Address_edtxt.setText(address);
                isAddressFromAddDialog = false;
                isAddressFromGoogleAPI = false;
                SelectedContact_CompanyAddressDTO = crmAddressDTO;
            }
        }
    }

    /**
     * Shows a dialog for typing an address. On success it writes "line1, line2, city, state, zip"
     * into the address field and marks it as dialog-sourced.
     */
    private void AddAddress_DialogAlert() {
        Dialog dialog = new Dialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets the layout's own shape show; the window is sized to full
        // width after show().
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.crm_add_service_address_dialog);
        TextInputEditText ZipCode_edtxt, AddressLine1_edtxt, AddressLine2_edtxt, City_edtxt;
        Spinner State_spn;
        ZipCode_edtxt = dialog.findViewById(R.id.ZipCode_edtxt);
        AddressLine1_edtxt = dialog.findViewById(R.id.AddressLine1_edtxt);
        AddressLine2_edtxt = dialog.findViewById(R.id.AddressLine2_edtxt);
        City_edtxt = dialog.findViewById(R.id.City_edtxt);
        State_spn = dialog.findViewById(R.id.State_spn);
        // The state spinner's position 0 is treated as no state by the check below.
        State_spn.setAdapter(StateHelper.getStateAdapter(this));

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button Add_btn = dialog.findViewById(R.id.Add_btn);
        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> validate = new ArrayList<Object>();
                ArrayList<String> alList = new ArrayList<>();
                boolean isvalidated = true;
                String AddressLine1 = AddressLine1_edtxt.getText().toString().trim();
                if (AddressLine1.equals("")) {
                    isvalidated = false;
                    alList.add("Please Enter Address Line1.");
                }
                String AddressLine2 = AddressLine2_edtxt.getText().toString().trim();
                String City = City_edtxt.getText().toString().trim();
                if (City.equals("")) {
                    isvalidated = false;
                    alList.add("Please Enter City.");
                }
                if (State_spn.getSelectedItemPosition() == 0) {
                    isvalidated = false;
                    alList.add("Please Select State.");
                }
                String Zipcode = ZipCode_edtxt.getText().toString().trim();
                if (Zipcode.equals("")) {
                    isvalidated = false;
                    alList.add("Please Enter Zip code.");
                }
                validate.add(isvalidated);
                validate.add(alList);
                if ((boolean) validate.get(0)) {
                    String cityStateZip = "";

                    if (!CommonFunction.checkString(AddressLine1, "").equals("")) {
                        cityStateZip += AddressLine1 + ", ";
                    }
                    if (!CommonFunction.checkString(AddressLine2, "").equals("")) {
                        cityStateZip += AddressLine2 + ", ";
                    }
                    if (!CommonFunction.checkString(City, "").equals("")) {
                        cityStateZip += City + ", ";
                    }
                    // The state is stored by its displayed name; getStateIdFromGoogleSearch
                    // converts it to an ID when saving.
                    String StateName = State_spn.getSelectedItem().toString();
                    cityStateZip += StateName + ", ";
                    if (!CommonFunction.checkString(Zipcode, "").equals("")) {
                        cityStateZip += Zipcode;
                    }

                    // Setting the dialog flag and clearing the DTO makes saving parse this text.
                    Address_edtxt.setText(cityStateZip);
                    isAddressFromAddDialog = true;
                    isAddressFromGoogleAPI = false;
                    SelectedContact_CompanyAddressDTO = null;
                    dialog.dismiss();
                } else {
                    CharSequence[] addList = ((ArrayList<String>) validate.get(1))
                            .toArray(new CharSequence[((ArrayList<String>) validate.get(1)).size()]);
                    CommonFunction.createMessageList(addList, mcontext);
                }
            }
        });
        dialog.show();
        // Window attributes are applied after show() so the full-width size takes effect.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    /**
     * Converts a state name to a state ID, first by full name in the asset-backed map, then by
     * short name. A blank name returns an empty ID.
     */
    public String getStateIdFromGoogleSearch(String stateName) {
        String stateId = "";
        if (CommonFunction.checkString(stateName, "").equalsIgnoreCase("")) {
            return stateId;
        }
        // Loads the state data from assets so stateDtoHashMap is populated before the lookup.
        StateHelper.getJSONStateFromAsset(mcontext);
        try {
            // An unknown name makes get() return null and the call throws; it is caught and the
            // short name lookup is tried next.
            stateId = StateHelper.stateDtoHashMap.get(stateName).getStateId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, a full name found in the map returns its ID directly, while an abbreviation
        // falls through to getStateIDByShortName.
        if (CommonFunction.checkString(stateId, "").equalsIgnoreCase("")) {
            return StateHelper.getStateIDByShortName(mcontext, stateName);
        }
        return stateId;
    }

    /**
     * Builds the property type spinner from active rows of the local property type table, with a
     * placeholder at index 0. It must run before setBasicInfo so the lead's property type can be
     * preselected.
     */
    private void loadPropertyTypeDropdown() {
        try {
            JSONArray jsonArray = dpsFunctionFlow.getAllTableData("TABLE_Propertytype");
            List<PropertyTypeDTO> propertyListDTO = new Gson().fromJson(jsonArray.toString(),
                    new TypeToken<List<PropertyTypeDTO>>() {
                    }.getType());
            propertynamelist = new ArrayList<>();
            propertynamelist.add("Property Type");
            propertySysnamelist = new ArrayList<>();
            // Index 0 of the sys name and ID lists is an empty string to line up with the
            // placeholder.
            propertySysnamelist.add(new String());
            propertyIDlist = new ArrayList<>();
            propertyIDlist.add(new String());
            for (int i = 0; i < propertyListDTO.size(); i++) {
                // Inactive property types are left out, so a lead whose type is inactive gets no
                // preselection.
                if (propertyListDTO.get(i).getIsActive().equalsIgnoreCase("true")) {
                    propertynamelist.add(propertyListDTO.get(i).getName());
                    propertySysnamelist.add(propertyListDTO.get(i).getSysName());
                    propertyIDlist.add(propertyListDTO.get(i).getAddressPropertyTypeId());
                }
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row,
                    propertynamelist);
            PropertyType_spn.setAdapter(dataAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The selection listener does nothing; the selected position is read only when saving.
        PropertyType_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
