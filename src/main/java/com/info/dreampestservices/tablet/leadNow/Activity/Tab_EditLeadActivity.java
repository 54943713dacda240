/*
 * Shows an edit form for an existing lead and sends the edited lead to the server. onCreate reads
 * the company key and employee id from preferences, then initialise fills the fields from the
 * ContactLeadDTO passed in the intent. It also fills the industry, branch, technician, source and
 * team spinners from local tables and preselects the lead's current values. initialise stores each
 * spinner's ids or system names in lists that follow the spinner's item order. onClick looks
 * values up in those lists by spinner position, so that shared index order must be kept. On a
 * valid form it builds a JSON body, posts it with AQuery and, on a non-empty reply, shows an alert
 * that leaves for the web lead screen.
 */
package com.info.dreampestservices.tablet.leadNow.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadNowTabLayoutActivity_WebLead;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the form views and the parallel lookup lists. The lists are written only in initialise and
 * read in onClick and isvalidated, so any change to one list's order or placeholder must be made
 * to its partner lists too.
 */
public class Tab_EditLeadActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate before any helper, adapter or dialog is created, because they all
     * take it as their context.
     */
    Activity mcontext;

    RadioGroup AssignTypeRadioGroup;
    Spinner technician_spn, TeamSPN;
    private MultiSelectionSpinner BranchSPN, SourceSPN;
    LinearLayout teamlout, assignedtolout;
    Toolbar mToolbar;

    EditText FirstName, LastName, CompanyName, emailEdt, phoneEdt, SecondaryPhoneEdt, CellPhoneEdt, Address1, Address2, zipCodeEdt, commentEdt;
    private EditText CityName;
    private Spinner sppinerState, industry_spn;
    LinearLayout stateSpinnerLout, countrySpinnerLout;
    Button btnAddLead;

    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Read from shared preferences in onCreate and sent in the update body as CompanyKey,
     * EmployeeId and ModifiedBy.
     */
    String companyKey, employeeId;
    AQuery aq;
    /**
     * detaildto is the lead being edited: it prefills the form, and fields the form does not show
     * are copied from it into the update. contactlistDTO is only read from the intent and logged.
     */
    ContactsListDTO contactlistDTO;
    ContactLeadDTO detaildto;

    RadioButton Commercial_radio_btn, Residential_radio_btn, Individual_radio_btn, Team_radio_btn;

    /**
     * Source lists have no placeholder, so SourceSPN position i matches index i of the name, id
     * and sys name lists. Team lists have a "Select Team" entry with an empty id at index 0.
     */
    private ArrayList<String> sourcesNameList,
            teamNameList, teamIdList, sourcesIDList, sourcesSysNameList;
    /**
     * All three employee lists start with a placeholder at index 0, so technician_spn position 0
     * means no technician is chosen.
     */
    ArrayList<EmployeeDto> employeeDtoArrayList = null;
    ArrayList<String> employeeList, employeeIdList;
    List<SourceCatagoryDto> sourcesDTOList;
    List<TeamDTO> teamDTOList;
    /**
     * industryNameList and industryidList start with "Select Industry" and an empty id, but
     * industryDtoArrayList is the parsed list without a placeholder, so its index is one less than
     * the spinner position.
     */
    ArrayList<LeadMastersDTO.IndustryMasters> industryDtoArrayList;
    ArrayList<String> industryNameList, industryidList;
    /**
     * Branch lists have no placeholder, so a BranchSPN index maps straight to branchSysNameList.
     */
    ArrayList<BranchMasterDTO> branchDtoArrayList;
    ArrayList<String> branchNameList, branchSysNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initialise calls findViewById, and mcontext must be set
        // before DpsFunctionFlow and AQuery are built with it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_edit_lead_activity);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        aq = new AQuery(mcontext);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Edit Lead");
        // Both values are read before initialise and before any click, so onClick can put them in
        // the update body.
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        initialise();

    }

    private void initialise() {
        // The starting intent must carry extras with a ContactLeadDTO under "Details", because
        // detaildto is used below with no null check.
        detaildto = (ContactLeadDTO) getIntent().getExtras().getSerializable("Details");
        contactlistDTO = (ContactsListDTO) getIntent().getExtras().getSerializable("ContactListDTO");
        Log.e("ContactLeadDTO", "...." + new Gson().toJson(detaildto, ContactLeadDTO.class));
        Log.e("ContactsListDTO", "...." + new Gson().toJson(contactlistDTO, ContactsListDTO.class));

        teamlout = (LinearLayout) findViewById(R.id.teamlout);
        assignedtolout = (LinearLayout) findViewById(R.id.assignedtolout);

        Individual_radio_btn = (RadioButton) findViewById(R.id.Individual_radio_btn);
        Team_radio_btn = (RadioButton) findViewById(R.id.Team_radio_btn);
        AssignTypeRadioGroup = (RadioGroup) findViewById(R.id.AssignTypeRadioGroup);

        TeamSPN = (Spinner) findViewById(R.id.TeamSPN);
        SourceSPN = (MultiSelectionSpinner) findViewById(R.id.SourceSPN);
        technician_spn = (Spinner) findViewById(R.id.technician_spn);

        FirstName = (EditText) findViewById(R.id.FirstName);
        LastName = (EditText) findViewById(R.id.LastName);
        CompanyName = (EditText) findViewById(R.id.CompanyName);
        emailEdt = (EditText) findViewById(R.id.emailEdt);
        Address1 = (EditText) findViewById(R.id.Address1);
        Address2 = (EditText) findViewById(R.id.Address2);
        CityName = (EditText) findViewById(R.id.CityName);
        Commercial_radio_btn = (RadioButton) findViewById(R.id.Commercial_radio_btn);
        Residential_radio_btn = (RadioButton) findViewById(R.id.Residential_radio_btn);
        BranchSPN = (MultiSelectionSpinner) findViewById(R.id.BranchSPN);
        phoneEdt = (EditText) findViewById(R.id.phoneEdt);
        // Each phone field gets its formatter before setText further down, so the prefilled
        // numbers also pass through the watcher.
        phoneEdt.addTextChangedListener(new PhoneNumber_Formater(phoneEdt));
        CellPhoneEdt = (EditText) findViewById(R.id.CellPhoneEdt);
        CellPhoneEdt.addTextChangedListener(new PhoneNumber_Formater(CellPhoneEdt));
        SecondaryPhoneEdt = (EditText) findViewById(R.id.SecondaryPhoneEdt);
        SecondaryPhoneEdt.addTextChangedListener(new PhoneNumber_Formater(SecondaryPhoneEdt));
        stateSpinnerLout = (LinearLayout) findViewById(R.id.stateSpinnerLout);
        countrySpinnerLout = (LinearLayout) findViewById(R.id.countrySpinnerLout);
        commentEdt = (EditText) findViewById(R.id.commentEdt);
        zipCodeEdt = (EditText) findViewById(R.id.zipCodeEdt);
        btnAddLead = (Button) findViewById(R.id.btnAddLead);
        btnAddLead.setOnClickListener(this);

        FirstName.setText(detaildto.getFirstName());
        LastName.setText(detaildto.getLastName());
        CompanyName.setText(detaildto.getCompanyName());
        emailEdt.setText(detaildto.getPrimaryEmail());
        phoneEdt.setText(detaildto.getPrimaryPhone());
        SecondaryPhoneEdt.setText(detaildto.getSecondaryPhone());
        CellPhoneEdt.setText(detaildto.getCellPhone1());
        Address1.setText(detaildto.getAddress1());
        Address2.setText(detaildto.getAddress2());
        CityName.setText(detaildto.getCityName());
        zipCodeEdt.setText(detaildto.getZipcode());
        commentEdt.setText(detaildto.getComment());

        sppinerState = (Spinner) findViewById(R.id.sppinerState);
        // Any other flow type leaves both radios unchecked. onClick then sends "Residential",
        // because it only tests the Commercial radio.
        String flowtype = CommonFunction.checkString(detaildto.getFlowType(), "");
        if (flowtype.equalsIgnoreCase("Commercial")) {
            Commercial_radio_btn.setChecked(true);
        } else if (flowtype.equalsIgnoreCase("Residential")) {
            Residential_radio_btn.setChecked(true);
        }

        // The listener is added before the assigned-type radio is checked below, so that
        // setChecked call already switches teamlout and assignedtolout. An assigned type that is
        // neither value leaves the layouts as the XML sets them.
        AssignTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.Individual_radio_btn) {
                    teamlout.setVisibility(View.GONE);
                    assignedtolout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.Team_radio_btn) {
                    teamlout.setVisibility(View.VISIBLE);
                    assignedtolout.setVisibility(View.GONE);
                }
            }
        });
        // The lead's assigned type must be non-null here, because equalsIgnoreCase is called on it
        // directly.
        if (detaildto.getAssignedType().equalsIgnoreCase("Individual")) {
            Individual_radio_btn.setChecked(true);
        } else if (detaildto.getAssignedType().equalsIgnoreCase("Team")) {
            Team_radio_btn.setChecked(true);
        }
        sppinerState.setAdapter(StateHelper.getStateAdapter(mcontext));
        // The position is found by the lead's StateId in StateHelper.stateIdList. That list must
        // be in the same order as the adapter's items. A StateId not in the list keeps the first item.
        if (StateHelper.stateIdList.indexOf(detaildto.getStateId()) >= 0)
        sppinerState.setSelection(StateHelper.stateIdList.indexOf(detaildto.getStateId()));

        industry_spn = findViewById(R.id.industry_spn);
        // Any exception in the industry block is printed and skipped, so a table or parse failure
        // leaves the industry spinner unfilled while the rest of initialise still runs.
        try {
            industryDtoArrayList = new ArrayList<>();
            industryNameList = new ArrayList<>();
            industryidList = new ArrayList<>();
            // The placeholder pairs the name "Select Industry" with an empty id, so a lead whose
            // industry id is the empty string resolves to position 0.
            industryNameList.add("Select Industry");
            industryidList.add("");
            JSONArray industryArray = dpsFunctionFlow.getAllTableData("table_lead_detail_industry");
            Type type = new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {
            }.getType();
            industryDtoArrayList = new Gson().fromJson(industryArray.toString(), type);
            // sort industries by name.......
            Collections.sort(industryDtoArrayList, new Comparator<LeadMastersDTO.IndustryMasters>() {
                public int compare(LeadMastersDTO.IndustryMasters a, LeadMastersDTO.IndustryMasters b) {
                    return (a.getName().toLowerCase()).compareToIgnoreCase(b.getName().toLowerCase());
                }
            });

            for (int j = 0; j < industryDtoArrayList.size(); j++) {
                industryNameList.add(industryDtoArrayList.get(j).getName());
                industryidList.add(industryDtoArrayList.get(j).getIndustryId());
            }
            ArrayAdapter stateAdap = new ArrayAdapter(mcontext, android.R.layout.simple_spinner_dropdown_item, industryNameList);
            industry_spn.setAdapter(stateAdap);
            // The lead's IndustryId is looked up in the id list, so the spinner position points at
            // the same industry. An empty id gives 0, the placeholder.
            int spinnerPosition = industryidList.indexOf(detaildto.getIndustryId());
            industry_spn.setSelection(spinnerPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //-----------------Start Branch Array--------------------------------
        JSONArray branchList = dpsFunctionFlow.getAllActiveBranches();
        // Every parsed active branch adds one entry to the sys name, name and DTO lists in the
        // same loop, so all three keep the same index.
        ArrayList<BranchMasterDTO> object = new Gson().fromJson(branchList.toString(), new TypeToken<List<BranchMasterDTO>>() {
        }.getType());

        branchDtoArrayList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        branchSysNameList = new ArrayList<>();
        for (int j = 0; j < object.size(); j++) {
            branchSysNameList.add(object.get(j).getSysName());
            branchNameList.add(object.get(j).getName());
            branchDtoArrayList.add(object.get(j));
        }
        String[] branch = new String[branchNameList.size()];
        branch = branchNameList.toArray(branch);
        // setItems is skipped when there are no active branches.
        if (branch.length > 0) {
            BranchSPN.setItems(branch);
        }
        // Collects the spinner positions of branches whose sys name is in the lead's list. For
        // example, sys names [A, B, C] and a lead with [C, A] give [0, 2], in spinner order. The
        // lead's list must be non-null for contains.
        List<String> lst = detaildto.getBranchesSysNames();
        List<Integer> lst1 = new ArrayList<Integer>();
        for (int i = 0; i < branchSysNameList.size(); i++) {
            if (lst.contains(branchSysNameList.get(i))) {
                lst1.add(i);
            }
        }
        // Copies the Integer positions into the int array that setSelection takes.
        int[] arr = new int[lst1.size()];
        for (int j = 0; j < arr.length; j++) {
            arr[j] = lst1.get(j);
            System.out.println(arr[j]);
        }
        BranchSPN.setSelection(arr);//------------End Branch Array-----------------------------------
        //-----------------Start Technician Array-----------------------------
        employeeDtoArrayList = new ArrayList<>();
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();
        // Index 0 of the name, id and DTO lists is the placeholder, so the three lists stay
        // aligned once active employees are appended.
        employeeDtoArrayList.add(new EmployeeDto());    // add Default Employee name at 0 position...
        employeeList.add("Select Technician");
        employeeIdList.add("");
        JSONArray employeArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        List<EmployeeDto> list = new Gson().fromJson(employeArray.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());
        // sort employees by name.......
        Collections.sort(list, new Comparator<EmployeeDto>() {
            public int compare(EmployeeDto a, EmployeeDto b) {
                return (a.getFullName().toLowerCase()).compareTo(b.getFullName().toLowerCase());
            }
        });
        Log.e("", "employee list size...." + list.size());
        for (int j = 0; j < list.size(); j++) {
            // Only employees whose IsActive text equals "true", ignoring case, are listed. The
            // three lists grow together, so position k is the same employee in each.
            if (list.get(j).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(list.get(j).getFullName());
                employeeIdList.add(list.get(j).getEmployeeId());
                employeeDtoArrayList.add(list.get(j));
            }
        }
        // The lead's AssignedToId is matched as a string. If it is a team id or an inactive
        // employee, the spinner falls back to position 0, the placeholder.
        int employeeSpinnerPosition = employeeIdList.contains(detaildto.getAssignedToId().toString()) ? employeeIdList.indexOf(detaildto.getAssignedToId().toString()) : 0;
        ArrayAdapter techAdap = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, employeeList);
        technician_spn.setAdapter(techAdap);
        technician_spn.setSelection(employeeSpinnerPosition);
        //-----------------End Technician Array-------------------------------

        //-----------------Start Source Array--------------------------------
        JSONArray sourceArray = dpsFunctionFlow.getAllActiveInActiveSources();
        Type type1 = new TypeToken<List<SourceCatagoryDto>>() {
        }.getType();
        List<SourceCatagoryDto> dtos = new Gson().fromJson(sourceArray.toString(), type1);
        List<SourceCatagoryDto> activatedList = new ArrayList<>();
        for (int i = 0; i < dtos.size(); i++) {
            if (dtos.get(i).getIsActive().equalsIgnoreCase("true")) {
                activatedList.add(dtos.get(i));
            } else                // keep inactive sources already selected on this lead
            {
                // A null WebLeadSourceId list makes contains throw. The catch then leaves that
                // inactive source out and moves on to the next one.
                try {
                    if (detaildto.getWebLeadSourceId().contains(dtos.get(i).getSourceId())) {
                        activatedList.add(dtos.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
        // sort sourcesDTOList by sourceName.......
        Collections.sort(activatedList, new Comparator<SourceCatagoryDto>() {
            // Sorting happens after filtering and before the parallel lists are built, so every
            // source list shares this name order.
            public int compare(SourceCatagoryDto a, SourceCatagoryDto b) {

                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        // These lists hold no placeholder, so an index from SourceSPN selects the source id
        // directly in onClick.
        sourcesDTOList = new ArrayList<>();
        sourcesNameList = new ArrayList<>();
        sourcesSysNameList = new ArrayList<>();
        sourcesIDList = new ArrayList<>();
        for (int j = 0; j < activatedList.size(); j++) {
            sourcesNameList.add(activatedList.get(j).getName());
            sourcesDTOList .add(activatedList.get(j));
            sourcesSysNameList.add(activatedList.get(j).getSourceSysName());
            sourcesIDList.add(activatedList.get(j).getSourceId());
        }
        String[] source = new String[sourcesNameList.size()];
        source = sourcesNameList.toArray(source);
        if (source.length > 0) {
            SourceSPN.setItems(source);
        }

        // Like the loop above, a lead with no source id list preselects no source.
        List<String> sourcesIDListSelected = detaildto.getWebLeadSourceId();
        List<Integer> lst2 = new ArrayList<>();
        for (int i = 0; i < sourcesIDList.size(); i++) {
            if (sourcesIDListSelected != null && sourcesIDListSelected.contains(sourcesIDList.get(i))) {
                lst2.add(i);
            }
        }
        // Converts the matched positions, kept in ascending spinner order, into the int array that
        // setSelection needs.
        int[] array1 = new int[lst2.size()];
        for (int j = 0; j < array1.length; j++) {
            array1[j] = lst2.get(j);
            System.out.println(array1[j]);
        }
        SourceSPN.setSelection(array1);

        //-----------------End Source Array--------------------------------
        //-----------------Start Team Array--------------------------------
        JSONArray teamArray = dpsFunctionFlow.getAllActiveTeams();
        Type type3 = new TypeToken<List<TeamDTO>>() {
        }.getType();
        // Active teams are sorted case-insensitively by title. A placeholder is then put at index
        // 0 of the team DTO, name and id lists.
        List<TeamDTO> list1 = new Gson().fromJson(teamArray.toString(), type3);
        // sort teams by title.......
        Collections.sort(list1, new Comparator<TeamDTO>() {
            public int compare(TeamDTO a, TeamDTO b) {

                return a.getTitle().compareToIgnoreCase(b.getTitle());
            }
        });
        teamDTOList = new ArrayList<>();
        teamNameList = new ArrayList<>();
        teamIdList = new ArrayList<>();
        teamDTOList.add(new TeamDTO());    // add Select team at 0 position...
        teamNameList.add("Select Team");
        teamIdList.add("");

        for (int j = 0; j < list1.size(); j++) {
            teamDTOList.add(list1.get(j));
            teamNameList.add(list1.get(j).getTitle());
            teamIdList.add(list1.get(j).getTeamId());
        }
        // Uses the same AssignedToId as the technician lookup. A lead assigned to an employee
        // finds no team here, so TeamSPN shows "Select Team".
        int teamSpinnerPosition = teamIdList.contains(detaildto.getAssignedToId().toString()) ? teamIdList.indexOf(detaildto.getAssignedToId().toString()) : 0;
        ArrayAdapter teamAdap = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, teamNameList);
        TeamSPN.setAdapter(teamAdap);
        TeamSPN.setSelection(teamSpinnerPosition);
        //-----------------End Team Array--------------------------------
    }



    /**
     * Returns true only if the whole string matches Android's Patterns.PHONE.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        check = Patterns.PHONE.matcher(phone).matches();
        return check;
    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen. Other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Only the update button is handled. isvalidated returns a Boolean at index 0 and the
        // message list at index 1, and these casts rely on that order.
        if (v == btnAddLead) {
            ArrayList<Object> result = isvalidated();
            if ((Boolean) result.get(0)) {
                String firstname = FirstName.getText().toString().trim();
                String lastname = LastName.getText().toString().trim();
                String companyname = CompanyName.getText().toString().trim();
                String email = emailEdt.getText().toString().trim();
                // The phone text has already been changed by the formatter watchers, so each
                // number is passed through CommonFunction.getValidPhoneNo before it is sent.
                String phone = CommonFunction.getValidPhoneNo(phoneEdt.getText().toString().trim());
                String secondaryPhone = CommonFunction.getValidPhoneNo(SecondaryPhoneEdt.getText().toString().trim());
                String cellPhone = CommonFunction.getValidPhoneNo(CellPhoneEdt.getText().toString().trim());
                String primaryAddress1 = Address1.getText().toString().trim();
                String primaryAddress2 = Address2.getText().toString().trim();
                String cityName = CityName.getText().toString().trim();
                String zipCode = zipCodeEdt.getText().toString().trim();
                String comment = commentEdt.getText().toString().trim();
                String companyFlowType = "";
                // If neither radio is checked, the lead is sent as "Residential".
                companyFlowType = Commercial_radio_btn.isChecked() ? "Commercial" : "Residential";

                String spinStateName;
                // The "--Select State--" label is compared below to send an empty StateId. Any
                // other selected text is used as a key into StateHelper.stateDtoHashMap, so every
                // state label must be a key there.
                if (sppinerState == null)
                    spinStateName = "--Select State--";
                else
                    spinStateName = sppinerState.getSelectedItem().toString();
                ArrayList<String> selectedbranchlistSource = new ArrayList<>();
                String branchsString = "";
                // selectedSourceIds holds the selected BranchSPN positions, which are mapped to
                // branch sys names. For example, positions [0, 2] with sys names A, B, C collect A
                // and C.
                List<Integer> selectedSourceIds = BranchSPN.getSelectedIndices();
                if (selectedSourceIds.size() > 0) {
                    for (int i = 0; i < selectedSourceIds.size(); i++) {
                        String sysname = branchSysNameList.get(selectedSourceIds.get(i));
                        selectedbranchlistSource.add(sysname);
                        branchsString = branchsString + "," + sysname;
                    }
                    branchsString = branchsString.substring(1);
                }

                ArrayList<String> selectedSourcelist = new ArrayList<>();
                // selectedbranchIds holds the selected SourceSPN positions. Sources have no
                // placeholder, so each position indexes sourcesIDList directly.
                List<Integer> selectedbranchIds = SourceSPN.getSelectedIndices();
                if (selectedbranchIds.size() > 0) {
                    for (int i = 0; i < selectedbranchIds.size(); i++) {
                        selectedSourcelist.add(sourcesIDList.get(selectedbranchIds.get(i)));
                    }
                }
                try {
                    JSONObject jsonUpdate = new JSONObject();
                    jsonUpdate.put("FlowType", companyFlowType);
                    jsonUpdate.put("PrimaryPhone", phone);
                    jsonUpdate.put("SecondaryPhone", secondaryPhone);
                    jsonUpdate.put("CellPhone1", cellPhone);
                    jsonUpdate.put("Comment", comment);
                    jsonUpdate.put("CountryId", 1);
                    if (spinStateName.equals("--Select State--")) {
                        jsonUpdate.put("StateId", "");
                    } else {
                        jsonUpdate.put("StateId", StateHelper.stateDtoHashMap.get(spinStateName).getStateId());
                    }
                    jsonUpdate.put("Address1", primaryAddress1);
                    jsonUpdate.put("Zipcode", zipCode);
                    jsonUpdate.put("FirstName", firstname);
                    jsonUpdate.put("Address2", primaryAddress2);
                    jsonUpdate.put("CityName", cityName);
                    jsonUpdate.put("PrimaryEmail", email);

                    jsonUpdate.put("ModifiedBy", employeeId);
                    // Fields the form does not edit are copied from detaildto, so the update keeps
                    // their stored values. LeadName takes the lead's stored last name, not the
                    // edited one.
                    jsonUpdate.put("CrmContactId", CommonFunction.checkString(detaildto.getCrmContactId(),""));
                    jsonUpdate.put("ModifiedDate", CommonFunction.getCurrentDateTime());
                    jsonUpdate.put("LeadName", CommonFunction.checkString(detaildto.getLastName(),""));
                    jsonUpdate.put("LastName", lastname);
                    jsonUpdate.put("SchoolDistrict", CommonFunction.checkString(detaildto.getSchoolDistrict(),""));
                    jsonUpdate.put("MiddleName", CommonFunction.checkString(detaildto.getMiddleName(),""));
                    jsonUpdate.put("LeadId", CommonFunction.checkString(detaildto.getLeadId(),""));
                    jsonUpdate.put("LeadNumber", CommonFunction.checkString(detaildto.getLeadNumber(),""));
                    jsonUpdate.put("CompanyKey", companyKey);
                    jsonUpdate.put("EmployeeId", employeeId);
                    jsonUpdate.put("SecondaryEmail", CommonFunction.checkString(detaildto.getSecondaryEmail(),""));
                    jsonUpdate.put("CompanyName", companyname);
                    jsonUpdate.put("County", CommonFunction.checkString(detaildto.getCountyName(),""));
                    // Position 0 is the placeholder and sends an empty IndustryId. Any other
                    // position sends the id at the same index of industryidList.
                    jsonUpdate.put("IndustryId", industry_spn.getSelectedItemPosition() > 0 ? industryidList.get(industry_spn.getSelectedItemPosition()) : "");

                    // The Individual radio decides the assignment. When neither radio is checked,
                    // the Team branch runs, matching the team check in isvalidated.
                    if (Individual_radio_btn.isChecked()) {
                        jsonUpdate.put("AssignedType", "Individual");
                        jsonUpdate.put("AssignedToId", employeeIdList.get(technician_spn.getSelectedItemPosition()));
                    } else {
                        jsonUpdate.put("AssignedType", "Team");
                        jsonUpdate.put("AssignedToId", teamIdList.get(TeamSPN.getSelectedItemPosition()));
                    }

                    // The selected sources and branches are sent as JSON arrays of ids and sys
                    // names in spinner order.
                    JSONArray selectedSource = new JSONArray();
                    for (int i = 0; i < selectedSourcelist.size(); i++) {
                        selectedSource.put(selectedSourcelist.get(i));
                    }
                    jsonUpdate.put("WebLeadSourceId", selectedSource);

                    JSONArray selectedBranchsString = new JSONArray();
                    for (int i = 0; i < selectedbranchlistSource.size(); i++) {
                        selectedBranchsString.put(selectedbranchlistSource.get(i));
                    }
                    jsonUpdate.put("BranchesSysNames", selectedBranchsString);

                    Log.e("-----", "-->" + jsonUpdate);
                    String url_name = Const.getUpdateLead(mcontext);
                    // The update URL comes from Const.getUpdateLead and goes through Uri.Builder
                    // with no parameters added.
                    Uri.Builder builder = Uri.parse(url_name).buildUpon();
                    String url = builder.build().toString();
                    Dialog dialog = Utility.GetDialog("Please wait...", mcontext);
                    // AQuery shows the dialog while the request is running and calls back with the
                    // response body as a String.
                    aq.progress(dialog).post(url, jsonUpdate, String.class, new AjaxCallback<String>() {
                        @Override
                        public void callback(String url, String res, AjaxStatus status) {
                            Log.e("--", "UpdateWebLead Url--->" + url);
                            Log.e("--", "UpdateWebLead Res--->" + res);

                            // The reply body is not parsed. Any reply that is not null, "null" or
                            // empty counts as success and shows the alert.
                            if (res == null || res.equals("null") || res.equals("")) {
                                CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                            } else {
                                Log.e("UpdateWebLead", "----->" + res);
                                showAlert();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The messages gathered by isvalidated are all shown together in one list.
                ArrayList<String> message = (ArrayList<String>) result.get(1);
                CommonFunction.createMessageList(message.toArray(new CharSequence[message.size()]), mcontext);
            }
        }
    }

    /**
     * The alert cannot be cancelled. OK opens LeadNowTabLayoutActivity_WebLead and finishes this
     * screen, so Back does not return to the submitted form.
     */
    private void showAlert() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mcontext);
        builder.setTitle("Alert!")
                .setMessage("Lead Updated Successfully.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mcontext,LeadNowTabLayoutActivity_WebLead.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Runs every check instead of stopping at the first failure, so the user sees all the problems
     * at once. The result is a two-item list that onClick reads by position.
     */
    private ArrayList<Object> isvalidated() {
        boolean ischeck = true;
        ArrayList<String> messageslist = new ArrayList<>();
        ArrayList<Object> baseobj = new ArrayList<>();
        String[] email = null;
        String message;

        // First name is the only required text field. Whitespace alone counts as empty.
        if (FirstName.getText().toString().trim().equals("")) {
            ischeck = false;
            messageslist.add("Please Enter First Name.");
        }
        String emailString = emailEdt.getText().toString();
        // A colon or a semicolon is turned into a comma so that several addresses can be split and
        // checked one by one.
        if (emailEdt.getText().toString().contains(":")) {
            emailString = emailString.replaceAll(":", ",");
        } else if (emailEdt.getText().toString().contains(";")) {
            emailString = emailString.replaceAll(";", ",");
        }
        if (emailString.contains(",")) {
            email = emailString.split(",");
        } else {
            if (CommonFunction.checkString(emailString.trim(), "").equals("") || CommonFunction.eMailValidation(emailString.trim())) {
                // An empty field leaves email null, which skips the loop. A single valid address
                // is split into one item and checked again there.
                if (emailString.equalsIgnoreCase("")) {

                } else {
                    email = emailString.split(",");
                }
            } else {
                ischeck = false;
                messageslist.add("Please Enter Valid Email.");
            }
        }
        if (email != null) {
            for (int i = 0; i < email.length; i++) {
                if (CommonFunction.checkString(email[i], "").equals("") || CommonFunction.eMailValidation(email[i].trim())) {

                } else {
                    ischeck = false;
                    messageslist.add("Please Enter Valid Email.");
                }
            }
        }

        // A blank selected-item text from BranchSPN counts as no branch chosen.
        message = BranchSPN.getSelectedItem().toString().trim();

        if (CommonFunction.checkString(message, "").equals("")) {
            ischeck = false;
            messageslist.add("Please Select Branch.");
        }
        // Position 0 of either spinner is the placeholder, so assigning to a technician or a team
        // is required. The team check runs whenever Individual is not checked.
        if (Individual_radio_btn.isChecked()) {
            if (technician_spn.getSelectedItemPosition() == 0) {
                ischeck = false;
                messageslist.add("Please Select Technician.");
            }
        } else if (TeamSPN.getSelectedItemPosition() == 0) {
            ischeck = false;
            messageslist.add("Please Select Team.");
        }

        // Index 0 is the overall result and index 1 the messages, the order onClick casts them in.
        baseobj.add(ischeck);
        baseobj.add(messageslist);
        return baseobj;
    }
}
