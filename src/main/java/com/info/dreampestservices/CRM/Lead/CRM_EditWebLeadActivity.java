/*
 * Loads one stored web lead from the local database by the LeadId in the intent extras, fills an
 * edit form with its fields, and builds the industry, branch, source, technician and team pickers
 * from local tables with the lead's current values preselected. On save it validates the form and
 * builds a JSON body from the form plus fields copied unchanged from the loaded lead. It posts
 * that body to the update-lead URL with AQuery, and on a non-empty reply shows a dialog that
 * broadcasts a finish signal and opens the lead detail screen. A five-digit zip code can start an
 * optional Volley GET city/state lookup, whose XML reply is parsed with DOM to fill the city and
 * select the state. Each picker is backed by parallel lists whose positions match the spinner
 * items, so a selected position indexes straight into the id or sys-name list.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.dto.CRM_WebLeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CRM_EditWebLeadActivity extends AppCompatActivity implements View.OnClickListener {

    RadioGroup  AssignTypeRadioGroup;
    RadioButton Individual_radio_btn, Team_radio_btn,Commercial_radio_btn,Residential_radio_btn;
    Spinner technician_spn, TeamSPN;
    LinearLayout  teamlout, assignedtolout;
    private EditText CityName;
    AQuery aq;
    Toolbar mToolbar;
    DpsFunctionFlow dpsFunctionFlow;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    Activity mcontext;
    /**
     * stateid and statename are written only by the zip lookup response; the save path reads the
     * state from the spinner instead.
     */
    String companyKey, employeeId, stateid, statename;
    LinearLayout countrySpinnerLout, stateSpinnerLout;

    private Spinner industry_spn, sppinerState;

    /**
     * Name and id lists are parallel: position i in industryNameList is the spinner item whose id
     * is position i in industryidList. Position 0 of the industry, employee and team lists is a
     * placeholder whose id is "".
     */
    ArrayList<LeadMastersDTO.IndustryMasters> industryDtoArrayList;
    ArrayList<String> industryNameList, industryidList;
    ArrayList<EmployeeDto> employeeDtoArrayList=null;
    ArrayList<BranchMasterDTO> branchDtoArrayList;
    /**
     * branchNameList and branchSysNameList carry no placeholder, so a BranchSPN index maps
     * directly to a branch sys name.
     */
    ArrayList<String> employeeList, employeeIdList, branchNameList, branchSysNameList;
    List<SourceCatagoryDto> sourcesDTOList;
    EditText NewLeadNameedt,FirstName,LastName,SecondaryPhoneEdt,commentEdt, CompanyName, emailEdt, phoneEdt,Address1,Address2, zipCodeEdt, CellPhoneEdt;
    private MultiSelectionSpinner BranchSPN,SourceSPN;
    /**
     * Built from the filtered, name-sorted source list; on save, the selected indices of SourceSPN
     * are mapped back to ids through sourcesIDList.
     */
    private ArrayList<String> sourcesNameList,sourcesSysNameList,sourcesIDList;
    String LeadId;

    /**
     * doc and nodeList hold the most recently parsed lookup reply; they are overwritten on every
     * response.
     */
    Document doc;
    NodeList nodeList;
    /**
     * Created lazily on the first zip lookup and stopped in onDestroy, so it stays null if no
     * lookup ever runs.
     */
    private RequestQueue requestQueue;

    CRM_WebLeadAllDetailDTO webLeadDetailDTO;
    /**
     * Company record loaded by the lead's id right after the lead itself; in this class it is only
     * written to the log.
     */
    CRM_WebLeadAllDetailDTO.CrmCompany accountCompanyDTO;

    List<TeamDTO> teamDTOList;
    /**
     * teamNameList and teamIdList are parallel with a "Select Team" placeholder at position 0,
     * matching TeamSPN positions.
     */
    private ArrayList<String> teamNameList,teamIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thread.setDefaultUncaughtExceptionHandler sets the default handler for every thread in
        // the process, not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_EditWebLeadActivity.this));
        setContentView(R.layout.crm_edit_web_lead_activity);
        mcontext = CRM_EditWebLeadActivity.this;

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);
        aq = new AQuery(mcontext);
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title is set on the action bar created from the toolbar above.
        getSupportActionBar().setTitle("Edit Lead");

        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // These two values are sent in the save body as CompanyKey, ModifiedBy and EmployeeId.
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        // Must run after setContentView, because it looks up every view by id and fills it from
        // the loaded lead.
        initialise();
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley dispatchers so no further lookup requests are processed once the screen
        // is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    /**
     * Binds the views, copies the stored lead into them and builds every picker. The rest of the
     * method reads fields of webLeadDetailDTO, so the lead lookup has to come first.
     */
    private void initialise() {
        Bundle getBundle = getIntent().getExtras();
        LeadId  = getBundle.getString(ParameterUtill.LeadId);
        // The lead is read from the local database by the id passed in the intent, not fetched
        // from the server.
        webLeadDetailDTO = crm_dpsFunctionFlow.getWebLeadDetail_CRM_Optimize(LeadId);
        accountCompanyDTO = crm_dpsFunctionFlow.getCompanyDetail(webLeadDetailDTO.getLeadId());
        Gson gson = new Gson();
        Log.e("ContactLeadDTO", "...." + gson.toJson(webLeadDetailDTO, CRM_WebLeadAllDetailDTO.class));
        Log.e("ContactsListDTO", "...." + gson.toJson(accountCompanyDTO, CRM_WebLeadAllDetailDTO.CrmCompany.class));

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

        NewLeadNameedt = (EditText) findViewById(R.id.LeadName);

        NewLeadNameedt.setText(webLeadDetailDTO.getLeadName());

        Commercial_radio_btn = (RadioButton)findViewById(R.id.Commercial_radio_btn);
        Residential_radio_btn = (RadioButton)findViewById(R.id.Residential_radio_btn);
        BranchSPN = (MultiSelectionSpinner) findViewById(R.id.BranchSPN);

        phoneEdt = (EditText) findViewById(R.id.phoneEdt);
        // The formatter watchers are attached before the setText calls below, so the stored phone
        // numbers also pass through them when the form is filled.
        phoneEdt.addTextChangedListener(new PhoneNumber_Formater(phoneEdt));


        CellPhoneEdt = (EditText) findViewById(R.id.CellPhoneEdt);
        CellPhoneEdt.addTextChangedListener(new PhoneNumber_Formater(CellPhoneEdt));

        SecondaryPhoneEdt = (EditText) findViewById(R.id.SecondaryPhoneEdt);
        SecondaryPhoneEdt.addTextChangedListener(new PhoneNumber_Formater( SecondaryPhoneEdt));

        stateSpinnerLout = (LinearLayout) findViewById(R.id.stateSpinnerLout);

        countrySpinnerLout = (LinearLayout) findViewById(R.id.countrySpinnerLout);


        commentEdt = (EditText) findViewById(R.id.commentEdt);
        zipCodeEdt = (EditText) findViewById(R.id.zipCodeEdt);

        btnAddLead = (Button) findViewById(R.id.btnAddLead);
        btnAddLead.setOnClickListener(this);

        FirstName.setText(webLeadDetailDTO.getFirstName());
        LastName.setText(webLeadDetailDTO.getLastName());
        CompanyName.setText(webLeadDetailDTO.getCompanyName());
        emailEdt.setText(webLeadDetailDTO.getPrimaryEmail());
        phoneEdt.setText(webLeadDetailDTO.getPrimaryPhone());
        SecondaryPhoneEdt.setText(webLeadDetailDTO.getSecondaryPhone());
        CellPhoneEdt.setText(webLeadDetailDTO.getCellPhone1());
        Address1.setText(webLeadDetailDTO.getAddress1());
        Address2.setText(webLeadDetailDTO.getAddress2());
        CityName.setText(webLeadDetailDTO.getCityName());
        zipCodeEdt.setText(webLeadDetailDTO.getZipcode());


        // A flow type that is neither Commercial nor Residential leaves both radios unchecked.
        // Saving then sends Residential, because only the Commercial check is tested.
        String LeadType = CommonFunction.checkString(webLeadDetailDTO.getFlowType(), "");
        if(LeadType.equalsIgnoreCase("Commercial")) {
            Commercial_radio_btn.setChecked(true);
        }else if(LeadType.equalsIgnoreCase("Residential")) {
            Residential_radio_btn.setChecked(true);
        }

        // Registered before the assigned-type radio is checked below, so that initial check
        // already shows the team layout or the technician layout to match.
        AssignTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                if(i == R.id.Individual_radio_btn){
                    teamlout.setVisibility(View.GONE);
                    assignedtolout.setVisibility(View.VISIBLE);
                }
                else if(i == R.id.Team_radio_btn){
                    teamlout.setVisibility(View.VISIBLE);
                    assignedtolout.setVisibility(View.GONE);
                }
            }
        });


        // Matching ignores case. Any other value leaves both radios unchecked and the layouts at
        // their layout-file visibility, and saving then takes the Team branch, since it only tests
        // Individual.
        if (webLeadDetailDTO.getAssignedType().equalsIgnoreCase("Individual"))
            Individual_radio_btn.setChecked(true);
        else if (webLeadDetailDTO.getAssignedType().equalsIgnoreCase("Team"))
            Team_radio_btn.setChecked(true);

        sppinerState = (Spinner) findViewById(R.id.sppinerState);
        sppinerState.setAdapter(StateHelper.getStateAdapter(mcontext));
        // The selection is the position of the lead's state id in StateHelper.stateIdList. This
        // relies on getStateAdapter listing states in the same order as that list.
        sppinerState.setSelection(StateHelper.stateIdList.indexOf(webLeadDetailDTO.getStateId()));


        industry_spn = (Spinner) findViewById(R.id.industry_spn);

        // Attached after zipCodeEdt was filled with the stored zip, so loading the lead triggers
        // neither a lookup nor a state reset. Later edits do: "3020" resets the state list, and
        // "30201" starts a lookup when the preference allows it.
        zipCodeEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly five characters triggers the lookup; typing a sixth character resets the
                // state list again.
                if (s.length() == 5) {
                    if (PreferenceConnector.readBoolean(CRM_EditWebLeadActivity.this,"CityStateLookupEnabled",false)) {
                        getCity_State_zipcode();
                    } else {
                        // Setting a fresh adapter drops the current state selection, including the
                        // one preselected from the lead.
                        sppinerState.setAdapter(StateHelper.getStateAdapter(mcontext));
                    }
                } else {
                    sppinerState.setAdapter(StateHelper.getStateAdapter(mcontext));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The placeholder is added before the database rows, so the rows occupy positions 1 and
        // up. An exception anywhere in this block is only logged and can leave the industry
        // spinner without an adapter.
        try {
            industryDtoArrayList = new ArrayList<>();
            industryNameList = new ArrayList<>();
            industryidList = new ArrayList<>();
            industryNameList.add("Select Industry");
            industryidList.add("");
            JSONArray array = dpsFunctionFlow.getAllTableData("table_lead_detail_industry");

            Gson gson1 = new Gson();

            industryDtoArrayList = gson1.fromJson(array.toString(), new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {
            }.getType());
            Collections.sort(industryDtoArrayList, new Comparator<LeadMastersDTO.IndustryMasters>() {
                public int compare(LeadMastersDTO.IndustryMasters o1, LeadMastersDTO.IndustryMasters o2) {
                    // Alphabetical order by name, ignoring case.
                    return o1.getName().toLowerCase().compareToIgnoreCase(o2.getName().toLowerCase());
                }
            });
            for (int i = 0; i < industryDtoArrayList.size(); i++) {
                industryNameList.add(industryDtoArrayList.get(i).getName());
                industryidList.add(industryDtoArrayList.get(i).getIndustryId());

            }

            ArrayAdapter<String> industryAdapter = new ArrayAdapter<>
                    (mcontext, android.R.layout.simple_spinner_dropdown_item, industryNameList);
            industry_spn.setAdapter(industryAdapter);

            // Because the placeholder id is "", a lead whose industry id is "" selects "Select
            // Industry".
            int idx = industryidList.indexOf(webLeadDetailDTO.getIndustryId());

            industry_spn.setSelection(idx);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only active branches are offered, in the order the database returns them.
        JSONArray array2 = dpsFunctionFlow.getAllActiveBranches();
        Gson gson2 = new Gson();
        List<BranchMasterDTO> branchDTOList = gson2.fromJson(array2.toString(), new TypeToken<List<BranchMasterDTO>>() { }.getType());
        branchDtoArrayList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        branchSysNameList = new ArrayList<>();


        for (int i = 0; i < branchDTOList.size(); i++) {
            branchSysNameList.add(branchDTOList.get(i).getSysName());
            branchNameList.add(branchDTOList.get(i).getName());
            branchDtoArrayList.add(branchDTOList.get(i));

        }
        String[] branchNameArray = new String[branchNameList.size()];
        branchNameArray = branchNameList.toArray(branchNameArray);
        // setItems is skipped when no branch exists, so the spinner keeps whatever items it had
        // before.
        if (branchNameArray.length > 0) {
            BranchSPN.setItems(branchNameArray);
        }

        ArrayList<String> BranchesSysNames = new ArrayList<>();
        try {
            // The stored branches are a JSON array of sys names. A parse error is logged and
            // leaves the list empty, so no branch is preselected.
            String branches =  CommonFunction.checkString(webLeadDetailDTO.getBranchesSysNames(), "[]");
            JSONArray arraybranches = new JSONArray(branches);
            for (int i = 0; i < arraybranches.length(); i++) {
                BranchesSysNames.add(arraybranches.get(i).toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }

        // Turns the stored sys names into spinner indices in spinner order. For example, branches
        // [A, B, C] with stored ["C", "A"] give indices [0, 2].
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < branchSysNameList.size(); i++) {
            if (BranchesSysNames.contains(branchSysNameList.get(i))) {
                list.add(i);
            }
        }
        int[] arr = new int[list.size()];
        for (int j = 0; j < arr.length; j++) {
            arr[j] = list.get(j);
            System.out.println(arr[j]);
        }
        BranchSPN.setSelection(arr);


        employeeDtoArrayList = new ArrayList<EmployeeDto>();
        employeeList = new ArrayList<String>();
        employeeIdList = new ArrayList<String>();
        // The empty EmployeeDto keeps employeeDtoArrayList aligned with the "Select Technician"
        // placeholder at position 0.
        employeeDtoArrayList.add(new EmployeeDto());
        employeeList.add("Select Technician");
        employeeIdList.add("");
        JSONArray array = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gsonEmployee = new Gson();
        List<EmployeeDto> list_employee = gsonEmployee.fromJson(array.toString(), new TypeToken<List<EmployeeDto>>() { }.getType());

        Collections.sort(list_employee, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto lhs, EmployeeDto rhs) {
                // Sorted by full name compared in lower case, before inactive employees are
                // filtered out.
                return lhs.getFullName().toLowerCase().compareTo(rhs.getFullName().toLowerCase());
            }
        });

        Log.e("", "employee list size...." + list_employee.size());
        for (int i = 0; i < list_employee.size(); i++) {
            // Only employees whose IsActive reads "true" (ignoring case) are offered, so list
            // positions count active employees only.
            if (list_employee.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(list_employee.get(i).getFullName());
                employeeIdList.add(list_employee.get(i).getEmployeeId());
                employeeDtoArrayList.add(list_employee.get(i));
            }
        }

        // The same AssignedToId is searched in the employee list here and in the team list below.
        // Whichever list contains it gets that entry selected, and the other picker stays on its
        // placeholder at position 0.
        int position =0;
        if(employeeIdList.contains(webLeadDetailDTO.getAssignedToId().toString())){
            position = employeeIdList.indexOf(webLeadDetailDTO.getAssignedToId().toString());
        }

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, employeeList);
        technician_spn.setAdapter(adapter1);
        technician_spn.setSelection(position);

        // Inactive sources are read too, so a source that an existing lead still uses can stay
        // visible and selected.
        JSONArray array2s = dpsFunctionFlow.getAllActiveInActiveSources();
        Gson gson2s = new Gson();
        List<SourceCatagoryDto> sourceCatagoryDtoList = gson2s.fromJson(array2s.toString(), new TypeToken<List<SourceCatagoryDto>>() { }.getType());

        ArrayList<String> SourcesIDLIST = new ArrayList<>();
        try {
            // WebLeadSourceId is stored as a JSON array of source ids. A parse error leaves the
            // list empty, and then only active sources are shown, with none selected.
            String sources =  CommonFunction.checkString(webLeadDetailDTO.getWebLeadSourceId(), "[]");
            JSONArray arraybranches = new JSONArray(sources);
            for (int i = 0; i < arraybranches.length(); i++) {
                SourcesIDLIST.add(arraybranches.get(i).toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Inactive sources are kept only when the lead already uses them
        List<SourceCatagoryDto> filteredList1 = new ArrayList<>();
        for(int j = 0; j < sourceCatagoryDtoList.size(); j++) {
            if (sourceCatagoryDtoList.get(j).getIsActive().equalsIgnoreCase("true")) {
                filteredList1.add(sourceCatagoryDtoList.get(j));
            } else {

                try {
                    // The id comparison uses List.contains, so it relies on getSourceId returning
                    // the same text as the stored array entries.
                    if (SourcesIDLIST.contains(sourceCatagoryDtoList.get(j).getSourceId())) {
                        filteredList1.add(sourceCatagoryDtoList.get(j));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }

            }
        }
        // Sorted by name ignoring case after filtering, so the parallel lists built next follow
        // that order.
        Collections.sort(filteredList1, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto usr1, SourceCatagoryDto usr2)
            {
                String fromEmail = usr1.getName();
                String toEmail = usr2.getName();
                return fromEmail.compareToIgnoreCase(toEmail);
            }
        });


        sourcesDTOList = new ArrayList<>();
        sourcesNameList = new ArrayList<>();
        sourcesSysNameList = new ArrayList<>();
        sourcesIDList = new ArrayList<>();

        for (int i = 0; i < filteredList1.size(); i++) {

            sourcesNameList.add(filteredList1.get(i).getName());
            sourcesDTOList.add(filteredList1.get(i));
            sourcesSysNameList.add(filteredList1.get(i).getSourceSysName());
            sourcesIDList.add(filteredList1.get(i).getSourceId());


        }
        String[] sourceNameArray = new String[sourcesNameList.size()];
        sourceNameArray = sourcesNameList.toArray(sourceNameArray);
        if (sourceNameArray.length > 0) {
            SourceSPN.setItems(sourceNameArray);
        }


        // Same index conversion as for branches: each source whose id is among the lead's stored
        // ids becomes a selected index.
        List<Integer> listSource = new ArrayList<>();
        for (int i = 0; i < sourcesIDList.size(); i++) {
            if(SourcesIDLIST.contains(sourcesIDList.get(i)) ){
                listSource.add(i);

            }
        }
        int[] arrSource = new int[listSource.size()];
        for (int j = 0; j < arrSource.length; j++) {
            arrSource[j] = listSource.get(j);
            System.out.println(arrSource[j]);
        }
        SourceSPN.setSelection(arrSource);


        JSONArray arrayTeam = dpsFunctionFlow.getAllActiveTeams();
        Gson gsonTeam = new Gson();
        List<TeamDTO> teamDTOS = gsonTeam.fromJson(arrayTeam.toString(), new TypeToken<List<TeamDTO>>() {
        }.getType());

        // Teams are sorted by title before the placeholder is put in front, so "Select Team" stays
        // at position 0.
        Collections.sort(teamDTOS, (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));

        teamDTOList = new ArrayList<>();
        teamNameList = new ArrayList<>();
        teamIdList = new ArrayList<>();
        teamDTOList.add(new TeamDTO());
        teamNameList.add("Select Team");
        teamIdList.add("");
        for (int i = 0; i < teamDTOS.size(); i++) {
            teamDTOList.add(teamDTOS.get(i));
            teamNameList.add(teamDTOS.get(i).getTitle());
            teamIdList.add(teamDTOS.get(i).getTeamId());
        }

        int teamposition =0;
        if(teamIdList.contains(webLeadDetailDTO.getAssignedToId().toString())){
            teamposition = teamIdList.indexOf(webLeadDetailDTO.getAssignedToId().toString());
        }

        ArrayAdapter<String> arrayAdapterTeam = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, teamNameList);
        TeamSPN.setAdapter(arrayAdapterTeam);
        TeamSPN.setSelection(teamposition);

    }

    /**
     * Patterns.PHONE must match the whole string, because matches() is used rather than find().
     */
    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }


    private boolean isValidEmail(String target) {
        Pattern pattern = Pattern
                .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                        + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        return pattern.matcher(target).matches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow only closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    Button btnAddLead;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddLead:

                // isvalidated returns a two-item list: position 0 holds a Boolean and position 1
                // holds the list of error messages.
                ArrayList<Object> arrayList = isvalidated();

                if ((Boolean) arrayList.get(0)) {

                    String LeadName = NewLeadNameedt.getText().toString().trim();
                    String strFName = FirstName.getText().toString().trim();
                    String strLName = LastName.getText().toString().trim();
                    String strCompanyName = CompanyName.getText().toString().trim();
                    String strEmailAddress = emailEdt.getText().toString().trim();
                    // The phone numbers are sent after CommonFunction.getValidPhoneNo, not as the
                    // formatted text shown in the fields.
                    String strPhoneNo = CommonFunction.getValidPhoneNo(phoneEdt.getText().toString().trim());
                    String strsecondaryPhone = CommonFunction.getValidPhoneNo(SecondaryPhoneEdt.getText().toString().trim());
                    String strCellPhone = CommonFunction.getValidPhoneNo(CellPhoneEdt.getText().toString().trim());
                    String strAddress1 = Address1.getText().toString().trim();
                    String strAddress2 = Address2.getText().toString().trim();
                    String strCity = CityName.getText().toString().trim();
                    String strZipCode = zipCodeEdt.getText().toString().trim();
                    String strComment = commentEdt.getText().toString().trim();

                    String strLeadType = Commercial_radio_btn.isChecked() ? "Commercial" : "Residential";

                    String strState;
                    // "--Select State--" is the marker text for no state; it becomes an empty
                    // StateId below. Any other selected name is looked up in stateDtoHashMap by
                    // its display name.
                    if (sppinerState == null) {
                        strState = "--Select State--";
                    } else {
                        strState = sppinerState.getSelectedItem().toString();
                    }
                    // Builds a comma-joined copy of the sys names, and substring(1) drops the
                    // leading comma: A and B give ",A,B" and then "A,B". The JSON body uses the
                    // BranchesSysNames list.
                    String sysNamesArr = "";
                    ArrayList<String> BranchesSysNames = new ArrayList<>();
                    List<Integer> indexList = BranchSPN.getSelectedIndices();
                    if (indexList.size() > 0) {
                        for (int i = 0; i < indexList.size(); i++) {
                            String sysName = branchSysNameList.get(indexList.get(i));
                            BranchesSysNames.add(sysName);
                            sysNamesArr = sysNamesArr + "," + sysName;
                        }
                        sysNamesArr = sysNamesArr.substring(1);
                    }

                    ArrayList<String> SourcesIDLIST = new ArrayList<>();
                    // Selected source indices refer to the filtered, sorted source list, so they
                    // map back through sourcesIDList, not through the raw database list.
                    List<Integer> listSource = SourceSPN.getSelectedIndices();
                    if (listSource.size() > 0) {

                        for (int i = 0; i < listSource.size(); i++) {
                            SourcesIDLIST.add(sourcesIDList.get(listSource.get(i)));
                        }
                    }


                    try {
                        // Fields that are not on the form (CrmContactId, SchoolDistrict,
                        // MiddleName, LeadId, LeadNumber, SecondaryEmail, County) are copied from
                        // the loaded lead so that the update carries them through.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("FlowType", strLeadType);
                        jsonObject.put("PrimaryPhone", strPhoneNo);
                        jsonObject.put("SecondaryPhone", strsecondaryPhone);
                        jsonObject.put("CellPhone1", strCellPhone);
                        jsonObject.put("Comment", strComment);
                        jsonObject.put("CountryId", 1);
                        if (strState.equals("--Select State--")) {
                            jsonObject.put("StateId", "");
                        } else {
                            jsonObject.put("StateId", StateHelper.stateDtoHashMap.get(strState).getStateId());

                        }
                        jsonObject.put("Address1", strAddress1);
                        jsonObject.put("Zipcode", strZipCode);
                        jsonObject.put("LeadName", LeadName);
                        jsonObject.put("FirstName", strFName);
                        jsonObject.put("Address2", strAddress2);
                        jsonObject.put("CityName", strCity);
                        jsonObject.put("PrimaryEmail", strEmailAddress);
                        jsonObject.put("ModifiedBy", employeeId);
                        jsonObject.put("CrmContactId",CommonFunction.checkString(webLeadDetailDTO.getCrmContactId(),""));
                        jsonObject.put("ModifiedDate", CommonFunction.getCurrentDateTime());
                        jsonObject.put("LastName", strLName);
                        jsonObject.put("SchoolDistrict", CommonFunction.checkString(webLeadDetailDTO.getSchoolDistrict(),""));
                        jsonObject.put("MiddleName", CommonFunction.checkString(webLeadDetailDTO.getMiddleName(),""));
                        jsonObject.put("LeadId", CommonFunction.checkString(webLeadDetailDTO.getLeadId(),""));
                        jsonObject.put("LeadNumber", CommonFunction.checkString(webLeadDetailDTO.getLeadNumber(),""));
                        jsonObject.put("CompanyKey", companyKey);
                        jsonObject.put("EmployeeId", employeeId);
                        jsonObject.put("SecondaryEmail",CommonFunction.checkString(webLeadDetailDTO.getSecondaryEmail(),""));
                        jsonObject.put("CompanyName", strCompanyName);
                        jsonObject.put("County", CommonFunction.checkString(webLeadDetailDTO.getCountyName(),""));
                        // Position 0 is the "Select Industry" placeholder, so it is sent as an
                        // empty IndustryId.
                        jsonObject.put("IndustryId", (industry_spn.getSelectedItemPosition() > 0 ? industryidList.get(industry_spn.getSelectedItemPosition()) : ""));
                        // In Individual mode, validation has already required a technician
                        // position above 0. In Team mode no team is required, so the placeholder
                        // position sends an empty AssignedToId.
                        if (Individual_radio_btn.isChecked()) {
                            jsonObject.put("AssignedType", "Individual");
                            jsonObject.put("AssignedToId", employeeIdList.get(technician_spn.getSelectedItemPosition()));
                        } else {
                            jsonObject.put("AssignedType", "Team");
                            jsonObject.put("AssignedToId", teamIdList.get(TeamSPN.getSelectedItemPosition()));
                        }
                        JSONArray jsonArraySourceId = new JSONArray();
                        for (int i = 0; i < SourcesIDLIST.size(); i++) {
                            jsonArraySourceId.put(SourcesIDLIST.get(i));
                        }
                        jsonObject.put("WebLeadSourceId", jsonArraySourceId);
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < BranchesSysNames.size(); i++) {
                            jsonArray.put(BranchesSysNames.get(i));
                        }
                        jsonObject.put("BranchesSysNames", jsonArray);

                        Log.e("-----", "-->" + jsonObject);

                        // The URL comes from Const.getUpdateLead and passes through Uri.Builder
                        // without any added parameters.
                        String url = Uri.parse(Const.getUpdateLead(mcontext)).buildUpon().build().toString();
                        // aq.progress shows the "Please wait..." dialog while the POST is running.
                        // The JSON object is sent as the request body and the reply is read as a
                        // String.
                        aq.progress(Utility.GetDialog("Please wait...", CRM_EditWebLeadActivity.this)).post(url, jsonObject, String.class, new AjaxCallback<String>() {
                            @SuppressWarnings({"unchecked", "deprecation"})
                            @Override
                            public void callback(String url, String json, AjaxStatus status) {
                                Log.e("--", "AddWebLead Url--->" + url);
                                Log.e("--", "AddWebLead Res--->" + json);



                                // A null reply, the literal text "null" or an empty body counts as
                                // failure. Any other body counts as success without being parsed.
                                if (json == null || json.equals("null") || json.equals("")) {
                                    CommonFunction.showMessage("Something went wrong please try again later.", mcontext);
                                } else {
                                    Log.e("AddWebLead", "----->" + json);
                                    showAlert();
                                }

                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    // When validation fails, every collected message is shown together in one
                    // list.
                    ArrayList<String> arrayList1 = (ArrayList<String>) arrayList.get(1);
                    CommonFunction.createMessageList(arrayList1.toArray(new CharSequence[arrayList1.size()]), mcontext);
                }
                break;


        }
    }

    /**
     * Not cancelable, so the only way out is OK. OK broadcasts TAB_FINISHACTIVITY_WEBLEAD, opens
     * CRM_WebLeadDetailActivity and closes this screen.
     */
    private void showAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(mcontext).create();
        alertDialog.setTitle("Alert!");
        alertDialog.setMessage("Lead Updated Successfully.");
        alertDialog.setCancelable(false);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_WEBLEAD);
                sendBroadcast(intent);
                startActivity(new Intent(mcontext, CRM_WebLeadDetailActivity.class));
                finish();
            }
        });
        alertDialog.show();
    }


    /**
     * Runs every check instead of stopping at the first failure, so the user sees all problems at
     * once. Lead name and first name are required after trimming.
     */
    private ArrayList<Object> isvalidated() {
        boolean isValid = true;
        ArrayList<Object> arrayList = new ArrayList<Object>();
        ArrayList<String> arrayList1 = new ArrayList<String>();


        if (NewLeadNameedt.getText().toString().trim().equals("")) {
            arrayList1.add("Please Enter Lead Name.");
            isValid = false;

        }
        if (FirstName.getText().toString().trim().equals("")) {
            arrayList1.add("Please Enter First Name.");
            isValid = false;

        }

        String strEmailAddress = emailEdt.getText().toString();
        // The email is optional: an empty field skips the check, and only a non-empty value must
        // pass CommonFunction.eMailValidation.
        if (emailEdt.getText().toString().trim().equals("")) {

        } else {
            if (!CommonFunction.eMailValidation(strEmailAddress)) {
                arrayList1.add("Please Enter Valid Email.");
                isValid = false;
            }
        }

        // Relies on the multi-selection spinner reporting an empty item text when no branch is
        // chosen.
        String primarybranch = CommonFunction.checkString(BranchSPN.getSelectedItem().toString().trim(), "");
        if (primarybranch.equals(""))
        {
            arrayList1.add("Please Select Branch.");
            isValid = false;
        }

        // A technician is required only in Individual mode, where position 0 is the placeholder.
        if (Individual_radio_btn.isChecked() && technician_spn.getSelectedItemPosition() == 0) {
            arrayList1.add("Please Select Technician.");
            isValid = false;
        }

        arrayList.add(isValid);
        arrayList.add(arrayList1);
        return arrayList;
    }

    /**
     * Builds a GET URL whose API and XML query parameters carry the user id stored in preferences
     * and the current zip text. appendQueryParameter encodes the XML for the query string.
     */
    public void getCity_State_zipcode() {
        String appKey = PreferenceConnector.readString(mcontext,"CityStateLookupKey","");
        Uri.Builder builder = Uri.parse("https://production.shippingapis.com/ShippingAPITest.dll").buildUpon();
        builder.appendQueryParameter("API", "CityStateLookup");
        builder.appendQueryParameter("XML", "<CityStateLookupRequest USERID='" + appKey + "'>"
                + "<ZipCode ID='0'>"
                + "<Zip5>" + zipCodeEdt.getText().toString() + "</Zip5>"
                + "</ZipCode>"
                + "</CityStateLookupRequest>");
        String uri = builder.build().toString();
        if (requestQueue == null) {
            // One queue is reused for every lookup and stopped in onDestroy.
            requestQueue = Volley.newRequestQueue(mcontext);
        }
        RequestQueue queue = requestQueue;
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("RESPONSE:", "" + response);
                // A reply that fails to parse gives null, and the city and state are then left as
                // they are.
                doc = XMLfromString(response);
                if (doc == null) {
                    return;
                }
                // Reads Zip5, City and State from the first ZipCode under the first
                // CityStateLookupResponse. A reply without those elements throws inside the try
                // and is only logged.
                nodeList = doc.getElementsByTagName("CityStateLookupResponse");
                Node node = nodeList.item(0);
                try {
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element eElement = (Element) node;
                        Element eElement1 = (Element) eElement.getElementsByTagName("ZipCode").item(0);
                        String Zip5 = getValue(eElement1, "Zip5");
                        String City = getValue(eElement1, "City");
                        String State = getValue(eElement1, "State");
                        Log.e("Zip5:", Zip5 + "," + City + "," + State);
                        CityName.setText(City);
                        // Every state in the map is compared by short name, ignoring case. A match
                        // selects that state's display-name position in a freshly built adapter,
                        // which assumes the spinner's adapter lists states in the same order.
                        for (String key : StateHelper.stateDtoHashMap.keySet()) {
                            StateDto stateDto = StateHelper.stateDtoHashMap.get(key);
                            if (State.equalsIgnoreCase(stateDto.getStateShortName())) {
                                stateid = stateDto.getStateId();
                                statename = stateDto.getName();
                                int statePosition =
                                        StateHelper.getStateAdapter(mcontext).getPosition(statename);
                                sppinerState.setSelection(statePosition);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request clears the city and resets the state list to no selection.
                Log.e("ERROR:", "" + error.toString());
                CityName.setText("");
                sppinerState.setAdapter(StateHelper.getStateAdapter(mcontext));
            }
        });
        queue.add(stringRequest);

    }


    /**
     * Takes the first descendant element with the given tag name; a missing tag yields "" from
     * getTextNodeValue.
     */
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return this.getTextNodeValue(n.item(0));

    }

    /**
     * Returns the value of the first TEXT_NODE child only. For example, <City>X</City> gives "X".
     * A null element, an element without children, or one holding only CDATA or child elements
     * gives "".
     */
    private final String getTextNodeValue(Node elem) {
        Node child;
        if (elem != null) {
            if (elem.hasChildNodes()) {
                for (child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child.getNodeType() == Node.TEXT_NODE) {
                        return child.getNodeValue();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Static and free of side effects: it returns the parsed DOM, or null after printing a message
     * on any configuration, structure or I/O error, so callers must check for null.
     */
    public static final Document XMLfromString(String xml) {
        Document doc = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The XML comes from the network, so entity expansion and DOCTYPE declarations are refused
        factory.setExpandEntityReferences(false);
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
        try {
            DocumentBuilder db = factory.newDocumentBuilder();
            // The text is read through a StringReader, so no byte encoding is involved in parsing.
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);
        } catch (ParserConfigurationException e) {
            System.out.println("XML parse error: " + e.getMessage());
            return null;
        } catch (SAXException e) {
            System.out.println("Wrong XML file structure: " + e.getMessage());
            return null;
        } catch (IOException e) {
            System.out.println("I/O exeption: " + e.getMessage());
            return null;
        }
        return doc;

    }

}
