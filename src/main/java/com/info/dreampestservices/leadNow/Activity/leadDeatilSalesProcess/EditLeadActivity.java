/*
 * Shows an edit form for an existing lead, prefilled from the ContactLeadDTO passed in the
 * launching intent, and posts the edited lead back to the server as JSON. onCreate reads the
 * company key and employee id from shared preferences, then initialise binds the views, fills the
 * text fields and radio buttons, and builds the industry, branch, technician, source and team
 * pickers from local tables read through DpsFunctionFlow, preselecting each from the lead's
 * current values. Each picker keeps parallel label and id lists whose indexes match its spinner
 * positions, which is how onClick maps selections back to ids. onClick runs isvalidated first and
 * posts only when its flag is true; a non-empty response leads to a dialog that opens the web lead
 * tab screen and closes this one.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener; onClick acts only on btnAddLead, which initialise
 * registers.
 */
public class EditLeadActivity extends AppCompatActivity implements View.OnClickListener {
    EditText                            FirstName, CompanyName,
            Address1,
            Address2, LastName, emailEdt, zipCodeEdt, commentEdt;
    private EditText                                                    CityName;

    EditText                                                            phoneEdt, CellPhoneEdt, SecondaryPhoneEdt;
    Activity                                                            mcontext;
    private Spinner                                                     sppinerState;
    LinearLayout                                                        stateSpinnerLout;
    LinearLayout                                                        countrySpinnerLout;
    Button                                                              btnAddLead;
    DpsFunctionFlow                                                     dpsFunctionFlow;
    /**
     * branchNameList and branchSysNameList are parallel: index i in each, and item i of BranchSPN,
     * refer to the same branch, in the order getAllActiveBranches returns them.
     */
    ArrayList<String>                                                   branchNameList, branchSysNameList;private MultiSelectionSpinner              BranchSPN;
    RadioButton Individual_radio_btn, Team_radio_btn, Commercial_radio_btn, Residential_radio_btn;
    RadioGroup                                                          AssignTypeRadioGroup;
    ArrayList<BranchMasterDTO>                                          branchDtoArrayList;
    private Spinner                                                     industry_spn;ArrayList<LeadMastersDTO.IndustryMasters>               industryDtoArrayList;
    /**
     * Position 0 of both industry lists holds the "Select Industry" placeholder with an empty id,
     * so a list index always equals the industry spinner position.
     */
    ArrayList<String>                                                   industryNameList;   ArrayList<String> industryidList;
    /**
     * sourcesDTOList and the three source lists after it are filled in one loop from the
     * name-sorted sources, so index i in each matches item i of SourceSPN.
     */
    List<SourceCatagoryDto>                                             sourcesDTOList;         private ArrayList<String>             sourcesNameList;
    private ArrayList<String>                                           sourcesSysNameList;
    private ArrayList<String> sourcesIDList;private MultiSelectionSpinner SourceSPN;
    /**
     * The three employee lists start with a placeholder at index 0 and then hold only active
     * employees, keeping each index equal to a technician spinner position.
     */
    ArrayList<EmployeeDto>                                              employeeDtoArrayList = null;
    ArrayList<String>                                                   employeeList, employeeIdList;
    Spinner                                                             technician_spn;
    Toolbar mToolbar;
    AQuery                                                              aq;
    /**
     * companyKey and employeeId are read once in onCreate and sent in every update request as
     * CompanyKey, EmployeeId and ModifiedBy.
     */
    String companyKey;
    String                                                              employeeId;
    LinearLayout teamlout, assignedtolout;
    /**
     * Lead being edited, taken from the "Details" intent extra; it feeds the prefill and also
     * supplies the fields the form does not show, which onClick copies into the request unchanged.
     */
    ContactLeadDTO detaildto;
    Spinner                                                             TeamSPN;
    /**
     * Team lists carry a "Select Team" placeholder with an empty id at index 0, matching TeamSPN
     * positions.
     */
    private ArrayList<String>                                           teamNameList, teamIdList;
    List<TeamDTO>                                                       teamDTOList;
    ContactsListDTO contactlistDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_lead_activity);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        aq = new AQuery(mcontext);
        // The toolbar becomes the action bar with the up arrow shown; a tap on it reaches
        // onOptionsItemSelected, which finishes the activity.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setTitle("Edit Lead");

        // These preference values are not used while building the form; they are kept for the
        // request body built in onClick.
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,

                "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext,
                "EmployeeId");


        // All view binding, prefill and spinner population happen in initialise, after the layout
        // is set.
        initialise();
    }

    private void initialise() {
        // Precondition: the launching intent carries extras with a ContactLeadDTO under "Details";
        // the prefill below reads detaildto directly, so without it the screen cannot start.
        detaildto = (ContactLeadDTO) getIntent().getExtras().getSerializable("Details");
        contactlistDTO = (ContactsListDTO) getIntent().getExtras().getSerializable("ContactListDTO");

        Gson gson1;
        gson1 = new Gson();

        Log.e("ContactLeadDTO", "...." + gson1.toJson(detaildto, ContactLeadDTO.class));
        Log.e("ContactsListDTO", "...." + gson1.toJson(contactlistDTO, ContactsListDTO.class));

        teamlout = (LinearLayout) findViewById(R.id.teamlout);
        assignedtolout = (LinearLayout) findViewById(R.id.assignedtolout);
        Individual_radio_btn = (RadioButton) findViewById(R.id.Individual_radio_btn);
        Team_radio_btn = (RadioButton) findViewById(R.id.Team_radio_btn);
        AssignTypeRadioGroup = (RadioGroup) findViewById(R.id.AssignTypeRadioGroup);
        TeamSPN = (Spinner) findViewById(R.id.TeamSPN);

        SourceSPN = (MultiSelectionSpinner) findViewById(R.id.SourceSPN);

        technician_spn =  findViewById(R.id.technician_spn);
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
        // The formatters are attached before the setText calls below, so the stored phone numbers
        // also pass through them when the form is prefilled.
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
        // The flow type match ignores case; a value that is neither Commercial nor Residential
        // leaves both radios unchecked, and onClick then sends Residential because it only tests
        // the Commercial radio.
        String FlowType = CommonFunction.checkString(detaildto.getFlowType(),"");
        if(FlowType.equalsIgnoreCase("Commercial"))
            Commercial_radio_btn.setChecked(true);
        else if(FlowType.equalsIgnoreCase("Residential"))
            Residential_radio_btn.setChecked(true);
        // The listener is registered before the assigned type is applied at the next step, so
        // checking a radio there fires it and shows the matching layout: team picker for Team,
        // technician picker for Individual.
        AssignTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.Individual_radio_btn) {
                    teamlout.setVisibility(View.GONE);
                    assignedtolout.setVisibility(View.VISIBLE);
                } else if(i == R.id.Team_radio_btn){
                    teamlout.setVisibility(View.VISIBLE);
                    assignedtolout.setVisibility(View.GONE);
                }
            }
        });
        // The assigned type is read without a null check; a value other than Individual or Team
        // leaves both radios unchecked, and both isvalidated and onClick then treat the form as
        // Team mode.
        if(detaildto.getAssignedType().equalsIgnoreCase("Individual")) {
            Individual_radio_btn.setChecked(true);
        }
        else if(detaildto.getAssignedType().equalsIgnoreCase("Team")) {
            Team_radio_btn.setChecked(true);
        }


        sppinerState = (Spinner) findViewById(R.id.sppinerState);
        // The lead's state id is looked up in StateHelper.stateIdList and its index used as the
        // spinner position; when it is not found indexOf gives -1 and the spinner keeps its
        // default row.
        sppinerState.setAdapter(StateHelper.getStateAdapter(mcontext));
          int pos =  StateHelper.stateIdList.indexOf(detaildto.getStateId());
        if (pos >= 0)
        sppinerState.setSelection(pos);

        industry_spn = (Spinner) findViewById(R.id.industry_spn);
        // Any failure while reading, parsing or sorting industries is caught and printed here, so
        // the rest of initialise still runs even if the industry spinner gets no adapter.
        try {
                industryDtoArrayList = new ArrayList<>();
                industryNameList = new ArrayList<>();
                industryidList = new ArrayList<>();
                industryNameList.add("Select Industry");
                industryidList.add("");
            // Gson maps each row of the JSON array onto an IndustryMasters object by field name.
            JSONArray array = dpsFunctionFlow.getAllTableData("table_lead_detail_industry");
            Gson gson;
            gson = new Gson();
            ArrayList<LeadMastersDTO.IndustryMasters> industryDtoArrayList2 = gson.fromJson(array.toString(),
                    new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {
                    }.getType());
            industryDtoArrayList = industryDtoArrayList2;

            // Sorting before the lists are built keeps names and ids paired, because both lists
            // are then filled from the sorted list in a single loop; names must be non-null.
            Collections.sort(industryDtoArrayList, new Comparator<LeadMastersDTO.IndustryMasters>() {
                @Override
                public int compare(LeadMastersDTO.IndustryMasters industryMasters, LeadMastersDTO.IndustryMasters industryMasters1) {
                    return industryMasters.getName().toLowerCase().compareToIgnoreCase(industryMasters1.getName().toLowerCase());
                }
            });

            for (int i = 0; i < industryDtoArrayList.size(); i++) {
                 industryNameList.add(industryDtoArrayList.get(i).getName());
                 industryidList.add(industryDtoArrayList.get(i).getIndustryId());
             }
            ArrayAdapter dataAadpter = new ArrayAdapter(mcontext,
                    android.R.layout.simple_spinner_dropdown_item,
                     industryNameList);

            industry_spn.setAdapter(dataAadpter);

            // Because index 0 carries an empty id, a lead whose industry id is empty lands on the
            // placeholder; a non-empty id not in the list gives -1 from indexOf.
            int industryPos =  industryidList.indexOf(detaildto.getIndustryId());
            industry_spn.setSelection(industryPos);

            } catch (Exception e) {
            e.printStackTrace();
        }

        // No placeholder is added for branches, so the branch lists start at index 0 with the
        // first active branch.
        JSONArray jArray = dpsFunctionFlow.getAllActiveBranches();
        Gson gsonb;
        gsonb = new Gson();
        ArrayList<BranchMasterDTO>
                BranchDTO1 = gsonb.fromJson(jArray.toString(),
                new TypeToken<List<BranchMasterDTO>>() {
                }.getType());
        branchDtoArrayList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        branchSysNameList = new ArrayList<>();
        for (int i = 0; i < BranchDTO1.size(); i++) {
            branchSysNameList.add(BranchDTO1.get(i).getSysName());
            branchNameList.add(BranchDTO1.get(i).getName());
            branchDtoArrayList.add(BranchDTO1.get(i));
        }
        String[] listItems = new String[branchNameList.size()];
        listItems = branchNameList.toArray(listItems);
        // setItems is called only when at least one active branch exists.
        if(listItems.length>0){
        BranchSPN.setItems(listItems);
    }
        // Every branch whose sys name is in the lead's list is preselected by index; for branches
        // [A, B, C] and a lead holding [C, A], positions [0, 2] are selected. The lead's branch
        // list must be non-null here.
        List<String> userBranchSysNameList = detaildto.getBranchesSysNames();
        List<Integer> SelectedPos1 = new ArrayList<Integer>();
        for (int i = 0; i < branchSysNameList.size(); i++) {
            if (userBranchSysNameList.contains(branchSysNameList.get(i))) {
                SelectedPos1.add(i);
            }
        }
        // The positions are copied into an int array because BranchSPN.setSelection is called with
        // an int array.
        int selectedPos1[] = new int[SelectedPos1.size()];
        for (int i = 0; i < selectedPos1.length; i++) {
            selectedPos1[i] = SelectedPos1.get(i);
            System.out.println(selectedPos1[i]);
        }
        BranchSPN.setSelection(selectedPos1);
        employeeDtoArrayList = new ArrayList<EmployeeDto>();
        employeeList = new ArrayList<String>();
        employeeIdList = new ArrayList<String>();
            // The empty EmployeeDto, label and id at index 0 keep all three employee lists aligned
            // with the technician spinner, whose position 0 isvalidated treats as no choice.
            employeeDtoArrayList.add(new EmployeeDto());
             employeeList.add("Select Technician");
             employeeIdList.add("");
        JSONArray array = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson;
        gson = new Gson();
        ArrayList<EmployeeDto> employeeDtoArrayList1 = gson.fromJson(array.toString(),
                new TypeToken<List<EmployeeDto>>() {
                }.getType());
        // Employees are sorted by lower-cased full name before filtering, so the active ones keep
        // that order in the dropdown; full names must be non-null.
        Collections.sort(employeeDtoArrayList1, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto employeeDto, EmployeeDto t1) {
                return employeeDto.getFullName().toLowerCase().compareTo(t1.getFullName().toLowerCase());
            }
        });

        Log.e("", "employee list size...." + employeeDtoArrayList1.size());
        for (int i = 0; i < employeeDtoArrayList1.size(); i++) {

                // Only employees whose IsActive is "true" in any case are listed; if the lead is
                // assigned to an inactive employee, no match is found and the technician spinner
                // stays on the placeholder.
                if (employeeDtoArrayList1.get(i).getIsActive().equalsIgnoreCase("true")) {
                    employeeList.add(employeeDtoArrayList1.get(i).getFullName());
                    employeeIdList.add(employeeDtoArrayList1.get(i).getEmployeeId());
                    employeeDtoArrayList.add(employeeDtoArrayList1.get(i));
                }

            }
            int technicianPos = 0;
            // The assigned id is compared as a string against the employee ids; with no match
            // technicianPos stays 0.
            if (employeeIdList.contains(detaildto.getAssignedToId().toString())) {
                technicianPos = employeeIdList.indexOf(detaildto.getAssignedToId().toString());
            }
            ArrayAdapter<String> dataAadpter_employee = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, employeeList);
            technician_spn.setAdapter(dataAadpter_employee);
        technician_spn.setSelection(technicianPos);

        // Unlike branches, teams and employees, sources are read including inactive ones, and the
        // loop below filters them.
        JSONArray array2 = dpsFunctionFlow.getAllActiveInActiveSources();
        Gson gson2;
        gson2 = new Gson();
        List<SourceCatagoryDto> activeInActiveSourcesDtoArrayList =
                gson2.fromJson(array2.toString(), new TypeToken<List<SourceCatagoryDto>>() {
                }.getType());


        // inactive sources are kept only when this lead already uses them
        List<SourceCatagoryDto> sources = new ArrayList<>();
        for (int i = 0; i < activeInActiveSourcesDtoArrayList.size(); i++) {
            if (activeInActiveSourcesDtoArrayList.get(i).getIsActive()
                    .equalsIgnoreCase("true")) {
                sources.add(activeInActiveSourcesDtoArrayList.get(i));
            }else{
                try {
                    // When the lead's source id list is null, contains throws, the exception is
                    // caught and printed, and that inactive source is left out.
                    if (detaildto.getWebLeadSourceId().contains(activeInActiveSourcesDtoArrayList.get(i).getSourceId())) {
                        sources.add(activeInActiveSourcesDtoArrayList.get(i));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        // Sorting by name ignoring case fixes the order that SourceSPN items and all source lists
        // share.
        Collections.sort(sources, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto sourceDTO1, SourceCatagoryDto sourceDTO2) {
                return sourceDTO1.getName().compareToIgnoreCase(sourceDTO2.getName());
            }
        });
        sourcesDTOList = new ArrayList<>();
        sourcesNameList = new ArrayList<String>();
        sourcesSysNameList = new ArrayList<String>();
        sourcesIDList = new ArrayList<String>();

        for (int i = 0; i < sources.size(); i++) {
            sourcesNameList.add(sources.get(i).getName());
            sourcesDTOList.add(sources.get(i));
            sourcesSysNameList.add(sources.get(i).getSourceSysName());
            sourcesIDList.add(sources.get(i).getSourceId());
        }
        String[] listItems2 = new String[sourcesNameList.size()];
        listItems2 = sourcesNameList.toArray(listItems2);
        if(listItems2.length>0){
            SourceSPN.setItems(listItems2);
        }
        // Each listed source whose id the lead holds is preselected; for sorted ids [s1, s2, s3]
        // and a lead with [s3], position [2] is selected. A null list selects nothing.
        List<String> userSourcesList = detaildto.getWebLeadSourceId();
        List<Integer> SelectedPos = new ArrayList<Integer>();
        for (int i = 0; i < sourcesIDList.size(); i++) {
            if (userSourcesList != null && userSourcesList.contains(sourcesIDList.get(i))) {
                SelectedPos.add(i);
            }
        }
        int selectedPos[] = new int[SelectedPos.size()];
        for (int i = 0; i < selectedPos.length; i++) {
            selectedPos[i] = SelectedPos.get(i);
            System.out.println(selectedPos[i]);
        }
        SourceSPN.setSelection(selectedPos);

        // Active teams are sorted by title ignoring case and placed after a "Select Team"
        // placeholder, so team ids line up with TeamSPN positions.
        JSONArray array1 = dpsFunctionFlow.getAllActiveTeams();
        gson1 = new Gson();
        List<TeamDTO> teamDTOlist1 = gson1.fromJson(array1.toString(), new TypeToken<List<TeamDTO>>() {
        }.getType());
        Collections.sort(teamDTOlist1, new Comparator<TeamDTO>() {
            @Override
            public int compare(TeamDTO teamDTO, TeamDTO t1) {
                return teamDTO.getTitle().compareToIgnoreCase(t1.getTitle());
            }
        });
        teamDTOList = new ArrayList<TeamDTO>();
        teamNameList = new ArrayList<String>();
        teamIdList = new ArrayList<String>();
        teamDTOList.add(new TeamDTO());
        teamNameList.add("Select Team");
        teamIdList.add("");
        for (int i = 0; i < teamDTOlist1.size(); i++) {
            teamDTOList.add(teamDTOlist1.get(i));
            teamNameList.add(teamDTOlist1.get(i).getTitle());
            teamIdList.add(teamDTOlist1.get(i).getTeamId());

        }
        // The lead's single assigned id is matched against both the employee and team lists, so
        // whichever assign type is set, a matching id preselects the row in that spinner;
        // otherwise position 0 stays.
        int teamPos = 0;
        if (teamIdList.contains(detaildto.getAssignedToId().toString())) {
            teamPos = teamIdList.indexOf(detaildto.getAssignedToId().toString());
        }
        ArrayAdapter<String> dataAadpter_team = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, teamNameList);
        TeamSPN.setAdapter(dataAadpter_team);
        TeamSPN.setSelection(teamPos);





    }


    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    private boolean isValidEmail(String email) {
        Pattern emailPattern = Pattern
                .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]"
                        + "{2,})$");
        return emailPattern.matcher(email).matches();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes this screen without saving; every item is still passed on to the
        // superclass.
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

        if (v.getId() == R.id.btnAddLead) {
            // isvalidated returns a two-item list: index 0 is the Boolean flag and index 1 the
            // list of error messages shown when the flag is false.
            ArrayList<Object> objectList = new ArrayList<>();
            ArrayList<CharSequence> messageList = new ArrayList<>();
            objectList = isvalidated();
            if ((boolean) objectList.get(0)) {
                String firstName = FirstName.getText().toString().trim();
                String lastName = LastName.getText().toString().trim();
                String CompanyName1 = CompanyName.getText().toString().trim();
                String email = emailEdt.getText().toString().trim();
                // Every text value is trimmed; the three phone numbers also pass through
                // CommonFunction.getValidPhoneNo before they are sent.
                String phoneNo = CommonFunction.getValidPhoneNo(phoneEdt.getText().toString().trim());
                String phoneNo1 = CommonFunction.getValidPhoneNo(SecondaryPhoneEdt.getText().toString().trim());
                String phoneNo2 = CommonFunction.getValidPhoneNo(CellPhoneEdt.getText().toString().trim());
                String address1 = Address1.getText().toString().trim();
                String address2 =  Address2.getText().toString().trim();
                String cin = CityName.getText().toString().trim();
                String zipCode =  zipCodeEdt.getText().toString().trim();
                String comment = commentEdt.getText().toString().trim();
                // Anything other than a checked Commercial radio, including neither radio checked,
                // is sent as Residential.
                String flowType = Commercial_radio_btn.isChecked() ? "Commercial" : "Residential";

                // The state name is the selected row's text; the "--Select State--" row sends an
                // empty StateId, and any other name is mapped to its id through
                // StateHelper.stateDtoHashMap, which must hold every listed name.
                String stateName  = sppinerState==null ? "--Select State--":sppinerState.getSelectedItem().toString();
                String   assignType = null, assignedToId = "null";
                ArrayList<String> selectedBranchSysNames = new ArrayList<>();
                List<Integer> selectedIndices=null;
                // Selected branch positions map back to sys names through branchSysNameList, which
                // works because BranchSPN items were set from branchNameList in the same order.
                selectedIndices=    BranchSPN.getSelectedIndices();
                if(selectedIndices.size()>0){
                    String join="";
                    for(int i=0;i<selectedIndices.size();i++){
                        String branchSysName = branchSysNameList.get(selectedIndices.get(i));
                        selectedBranchSysNames.add(branchSysName);
                        join+=","+branchSysName;
                    }
                    join.substring(1);
                }

                ArrayList<String> sourceIds = new ArrayList<>();
                // Selected source positions map back to ids through sourcesIDList, valid because
                // SourceSPN items come from sourcesNameList in the same order.
                List<Integer> indicesSelected = SourceSPN.getSelectedIndices();
                if(indicesSelected.size()>0){
                    for(int i=0;i<indicesSelected.size();i++){
                        String id=  sourcesIDList.get(indicesSelected.get(i));
                        sourceIds.add(id);
                    }
                }
                try {
                    // Edited fields come from the form; fields the form does not show, such as
                    // CrmContactId, LeadId, LeadNumber, MiddleName and SecondaryEmail, are copied
                    // from detaildto, with CommonFunction.checkString supplying "" as the
                    // fallback.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FlowType", flowType);
                    jsonObject.put("PrimaryPhone", phoneNo);
                    jsonObject.put("SecondaryPhone", phoneNo1);
                    jsonObject.put("CellPhone1", phoneNo2);
                    jsonObject.put("Comment", comment);
                    jsonObject.put("CountryId",1);
                    if (stateName.equals("--Select State--")) {
                        jsonObject.put("StateId", "");
                    } else {
                        jsonObject.put("StateId", StateHelper.stateDtoHashMap.get(stateName).getStateId());
                    }
                    jsonObject.put("Address1",address1);
                    jsonObject.put("Zipcode", zipCode);
                    jsonObject.put("FirstName", firstName);
                    jsonObject.put("Address2",address2);
                    jsonObject.put("CityName", cin);
                    jsonObject.put("PrimaryEmail", email);
                    jsonObject.put("ModifiedBy", employeeId);
                    jsonObject.put("CrmContactId", CommonFunction.checkString(detaildto.getCrmContactId(),""));
                    jsonObject.put("ModifiedDate", CommonFunction.getCurrentDateTime());
                    // LeadName is filled from the lead's stored last name, not from the edited
                    // LastName field.
                    jsonObject.put("LeadName", CommonFunction.checkString(detaildto.getLastName(),""));
                    jsonObject.put("LastName", lastName);
                    jsonObject.put("SchoolDistrict", CommonFunction.checkString(detaildto.getSchoolDistrict(),""));
                    jsonObject.put("MiddleName", CommonFunction.checkString(detaildto.getMiddleName(),""));
                    jsonObject.put("LeadId", CommonFunction.checkString(detaildto.getLeadId(),""));
                    jsonObject.put("LeadNumber", CommonFunction.checkString(detaildto.getLeadNumber(),""));
                    jsonObject.put("CompanyKey", companyKey);
                    jsonObject.put("EmployeeId",employeeId);
                    jsonObject.put("SecondaryEmail", CommonFunction.checkString(detaildto.getSecondaryEmail(),""));
                    jsonObject.put("CompanyName", CompanyName1);
                    jsonObject.put("County", CommonFunction.checkString(detaildto.getCountyName(),""));

                    // The placeholder position 0 sends an empty IndustryId; any later position
                    // sends the id at that index in industryidList.
                    jsonObject.put("IndustryId",industry_spn.getSelectedItemPosition() > 0 ? industryidList.get(industry_spn.getSelectedItemPosition()) : "");
        // For Individual the technician's employee id is sent; isvalidated has already rejected
        // position 0, so this is a real employee.
        if (Individual_radio_btn.isChecked()) {
                            assignedToId = employeeIdList.get(technician_spn.getSelectedItemPosition());
                            assignType = "Individual";
                            jsonObject.put("AssignedToId", assignedToId);
                            jsonObject.put("AssignedType", assignType);
                        } else {
                            // isvalidated rejects team position 0 when Individual is not checked,
                            // so a team is always chosen here.
                            assignedToId = teamIdList.get(TeamSPN.getSelectedItemPosition());
                            assignType = "Team";
                            jsonObject.put("AssignedToId", assignedToId);
                            jsonObject.put("AssignedType", assignType);
                        }
                    // Sources and branches are sent as JSON arrays of ids and sys names; with
                    // nothing selected each is an empty array.
                    JSONArray webLeadIdJsonArray = new JSONArray();

                        for (int i = 0; i < sourceIds.size(); i++) {

                            webLeadIdJsonArray.put(sourceIds.get(i));
                        }
                        jsonObject.put("WebLeadSourceId", webLeadIdJsonArray);
                        JSONArray BranchesSysNamesjsonArray = new JSONArray();
                        for (int i = 0; i < selectedBranchSysNames.size(); i++) {
                            BranchesSysNamesjsonArray.put(selectedBranchSysNames.get(i));
                        }
                        jsonObject.put("BranchesSysNames", BranchesSysNamesjsonArray);
                    Log.e("-----", "-->" + jsonObject);
                    // The update URL comes from Const.getUpdateLead; parsing and rebuilding it
                    // with Uri produces the string passed to the post.
                    String addlead = Const.getUpdateLead(mcontext);

                    Uri uri = Uri.parse(addlead).buildUpon().build();
                    String url = uri.toString();
                    // AQuery posts the JSON body with a progress dialog from Utility.GetDialog and
                    // delivers the response body as a String to the callback.
                    aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, jsonObject, String.class, new AjaxCallback<String>() {
                        @Override
                        public void callback(String url, String object, AjaxStatus status) {
                            Log.e("--", "AddWebLead Url--->" + url);
                            Log.e("--", "AddWebLead Res--->" + object);
                            // Success is any response other than null, empty or the literal text
                            // "null"; the body is not parsed further, and any other result shows
                            // the generic error message.
                            if (object != null && !object.equals("null") && !object.equals("")) {
                                    Log.e("AddWebLead", "----->" + object);
                                    showAlert();
                            } else {
                                CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On failed validation every collected message is shown together through
                // CommonFunction.createMessageList.
                messageList = (ArrayList<CharSequence>) objectList.get(1);
                CharSequence[] cs = messageList.toArray(new CharSequence[messageList.size()]);
                CommonFunction.createMessageList(cs, mcontext);
            }
        }
    }

    private void showAlert() {
        // The dialog cannot be cancelled, so OK is the only way out; it starts the web lead tab
        // screen and then finishes this activity.
        new AlertDialog.Builder(mcontext)
                .setTitle("Alert!")
                .setMessage(
                        "Lead Updated Successfully.").setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mcontext.startActivity(new Intent(mcontext, LeadNowTabLayoutActivity_WebLead.class ));
                        finish();
                    }
                }).show();
    }
    /**
     * flag is first set by the first-name check, the only check that can make it true; every later
     * failed check forces it false. For an empty first name and a bad email the result is false
     * with two messages. The first-name check must stay first, or a later failure could be
     * overwritten.
     */
    private ArrayList<Object> isvalidated() {
        ArrayList<Object> objectArrayList = new ArrayList<>();
        boolean flag = false;
        ArrayList<CharSequence> stringArrayList = new ArrayList<>();
        if (FirstName.getText().toString().trim().equals("")) {
            stringArrayList.add("Please Enter First Name.");
            flag = false;
        } else
            flag = true;
        // Email is optional: it is checked with CommonFunction.eMailValidation only when the
        // trimmed text is not empty.
        String email = emailEdt.getText().toString();
        if (!emailEdt.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(email)) {
                stringArrayList.add("Please Enter Valid Email.");
                flag = false;
            }
        }
        // A branch counts as chosen only when BranchSPN's selected item text is not blank after
        // trimming.
        if(CommonFunction.checkString(BranchSPN.getSelectedItem().toString().trim(),"").equals("")){
            stringArrayList.add("Please Select Branch.");
                flag = false;
        }
        // Position 0 is the "Select Technician" or "Select Team" placeholder.
        if(Individual_radio_btn.isChecked()){
            if(technician_spn.getSelectedItemPosition()==0){
                stringArrayList.add("Please Select Technician.");
                flag = false;
            }
        } else if(TeamSPN.getSelectedItemPosition()==0){
            stringArrayList.add("Please Select Team.");
            flag = false;
        }
        objectArrayList.add(flag);
        objectArrayList.add(stringArrayList);
        return objectArrayList;
    }


}
