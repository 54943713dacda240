/*
 * Runs the screen for adding a new lead in two steps: first an optional search for existing CRM
 * contacts, then an entry form. The search posts the entered names, phones and emails to a web
 * service and shows each returned contact as a tappable row; tapping a row pre-fills the form,
 * while Create New clears it. initialise fills the form's spinners from local tables through
 * DpsFunctionFlow and Gson, and keeps parallel lists so a spinner position can be mapped to an id
 * or sys name. Those lists are read later by onClick, so initialise must run before any button can
 * be handled. A five-character zip can trigger a city/state lookup, and submitting validates the
 * form, posts it as JSON and on a non-empty reply shows a success alert that leaves for the CRM
 * lead screen.
 */
package com.info.dreampestservices.leadNow.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.dto.SearchContacts;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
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

/**
 * Moves between two panels: SearchLout holds the contact search and its results, and ScrollLout
 * holds the lead form, which is shown once a result row or Create New is tapped.
 */
@SuppressWarnings("unchecked")
public class LeadAddNewCustomerFragmentNew extends Fragment implements View.OnClickListener {
    /**
     * Parsed reply of the latest city/state lookup, replaced by each successful response and read
     * only inside that response handler.
     */
    Document doc;
    AQuery aq;
    DpsFunctionFlow dpsFunctionFlow;
    Spinner technician_spn;
    EditText FirstName, LastName, CompanyName, emailEdt, phoneEdt, CellEdt, Address1, Address2, SecondaryPhoneEdt, commentEdt, zipCodeEdt;
    private EditText CityName;
    RadioButton Commercial_radio_btn, Residential_radio_btn;
    LinearLayout countrySpinnerLout, stateSpinnerLout;
    /**
     * Multi-select spinners whose getSelectedIndices positions index straight into
     * branchSysNameList and sourcesIDList, so those lists must keep the order in which the items
     * were handed to the spinners.
     */
    private MultiSelectionSpinner BranchSPN, SourceSPN;
    /**
     * Both filled in the same loop in database order, so index k of each describes the same
     * branch; the form sends the sys names, not the display names.
     */
    ArrayList<String> branchNameList, branchSysNameList;
    ArrayList<String> employeeList;
    ArrayList<String> industryNameList;
    /**
     * employeeDtoArrayList, employeeList and employeeIdList stay aligned with technician_spn:
     * index 0 is a blank placeholder ("Select Technician", id "") and each later index is one
     * active employee.
     */
    ArrayList<EmployeeDto> employeeDtoArrayList = null;
    ArrayList<LeadMastersDTO.IndustryMasters> industryDtoArrayList;
    ArrayList<BranchMasterDTO> branchDtoArrayList;
    ArrayList<String> employeeIdList;
    /**
     * Aligned with industryNameList and industry_spn, with the empty id at index 0 standing for
     * the "Select Industry" placeholder.
     */
    ArrayList<String> industryidList;
    String employeeId;
    String companyKey;
    Activity mcontext;
    public Spinner industry_spn;
    public Spinner sppinerState;
    Button btnAddLead;
    /**
     * Set by the zip lookup when the reply's state short name matches a known state; the submitted
     * StateId is taken from the spinner instead.
     */
    String stateid, statename;

    private TextView SourceTitle;
    List<SourceCatagoryDto> sourcesDTOList;
    /**
     * Filled together from the name-sorted source list, so index i of each list and of
     * sourcesDTOList is the same source and matches position i in SourceSPN.
     */
    private ArrayList<String> sourcesNameList, sourcesSysNameList, sourcesIDList;

    EditText CellNo_Search, PrimaryPhone_Search, SecondaryPhone_Search,
            PrimaryEmail_Search, SecondaryEmail_Search, FirstName_Search,
            MiddleName_Search, LastName_Search, CompanyName_Search;
    /**
     * Static, so every instance shares these two fields and they point at the views of whichever
     * instance last ran initialise.
     */
    public static LinearLayout SearchLout;
    Button Search_btn, CreateNew_btn;
    public static ScrollView ScrollLout;

    NodeList nodeList;
    List<SearchContacts> contactdtoList;
    LinearLayout ContactsRootLout;
    /**
     * Set true by Create New and false when a search result row is tapped; selectedCRMID holds the
     * tapped row's CRM contact id, or empty after Create New.
     */
    boolean isCreateNewLead = false;
    String selectedCRMID = "";

    /**
     * Empty public no-argument constructor, which the fragment framework needs to recreate the
     * fragment.
     */
    public LeadAddNewCustomerFragmentNew() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs the handler process-wide, replacing any default uncaught-exception handler
        // already set for the app.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        final View root = inflater.inflate(R.layout.add_customer_layout_new, container, false);
        mcontext = getActivity();
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        aq = new AQuery(getActivity());
        // CompanyKey and EmployeeId are read before initialise because initialise uses employeeId
        // to preselect the technician.
        companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeId");
        initialise(root);

        return root;
    }

    private void initialise(final View rootView) {
        SourceTitle = (TextView) rootView.findViewById(R.id.SourceTitle);
        // Marks Source with a red asterisk when the ISWEBLEADSOURCEREQUIRED preference is on, the
        // same flag isvalidated checks before demanding a source.
        if (PreferenceConnector.readBoolean(getActivity(), "ISWEBLEADSOURCEREQUIRED", false))
            SourceTitle.setText(Html.fromHtml("<font color=#4D5B68>Source:</font> <font color=#FF0303>*</font>"));
        else
            SourceTitle.setText(Html.fromHtml(getResources().getString(R.string.Source)));


        ContactsRootLout = (LinearLayout) rootView.findViewById(R.id.ContactsRootLout);
        FirstName_Search = (EditText) rootView.findViewById(R.id.FirstName_Search);
        MiddleName_Search = (EditText) rootView.findViewById(R.id.MiddleName_Search);
        LastName_Search = (EditText) rootView.findViewById(R.id.LastName_Search);
        CompanyName_Search = (EditText) rootView.findViewById(R.id.CompanyName_Search);
        CellNo_Search = (EditText) rootView.findViewById(R.id.CellNo_Search);
        PrimaryPhone_Search = (EditText) rootView.findViewById(R.id.PrimaryPhone_Search);
        SecondaryPhone_Search = (EditText) rootView.findViewById(R.id.SecondaryPhone_Search);
        PrimaryEmail_Search = (EditText) rootView.findViewById(R.id.PrimaryEmail_Search);
        SecondaryEmail_Search = (EditText) rootView.findViewById(R.id.SecondaryEmail_Search);
        Search_btn = (Button) rootView.findViewById(R.id.Search_btn);
        Search_btn.setOnClickListener(this);
        CreateNew_btn = (Button) rootView.findViewById(R.id.CreateNew_btn);
        CreateNew_btn.setOnClickListener(this);


        SourceSPN = (MultiSelectionSpinner) rootView.findViewById(R.id.SourceSPN);
        // Active sources come from the local database as a JSON array and are mapped to
        // SourceCatagoryDto objects by Gson.
        @SuppressWarnings("static-access") JSONArray respdata = dpsFunctionFlow.getAllActiveSources();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<SourceCatagoryDto>>() {
        }.getType();
        List<SourceCatagoryDto> SourceData = gson.fromJson(respdata.toString(), listType);
        // Sorts by name ignoring case, so "apple" and "Banner" list as apple, Banner; the parallel
        // lists built next inherit this order.
        Collections.sort(SourceData, new Comparator<SourceCatagoryDto>() {
            public int compare(SourceCatagoryDto obj1, SourceCatagoryDto obj2) {
                // ## Ascending order
                return obj1.getName().compareToIgnoreCase(obj2.getName()); // To compare string values

            }
        });

        sourcesDTOList = new ArrayList<>();
        sourcesNameList = new ArrayList<>();
        sourcesSysNameList = new ArrayList<>();
        sourcesIDList = new ArrayList<>();
        for (int i = 0; i < SourceData.size(); i++) {
            sourcesNameList.add(SourceData.get(i).getName());
            sourcesDTOList.add(SourceData.get(i));
            sourcesSysNameList.add(SourceData.get(i).getSourceSysName());
            sourcesIDList.add(SourceData.get(i).getSourceId());
        }

        // With no sources the spinner is given no items at all, so getSelectedIndices has nothing
        // to return and the source list sent is empty.
        if (sourcesNameList.size() > 0) {
            SourceSPN.setItems_new(sourcesNameList);
        }
        ScrollLout = (ScrollView) rootView.findViewById(R.id.ScrollLout);
        SearchLout = (LinearLayout) rootView.findViewById(R.id.SearchLout);

        technician_spn = (Spinner) rootView.findViewById(R.id.technician_spn);
        FirstName = (EditText) rootView.findViewById(R.id.FirstName);
        LastName = (EditText) rootView.findViewById(R.id.LastName);
        CompanyName = (EditText) rootView.findViewById(R.id.CompanyName);
        emailEdt = (EditText) rootView.findViewById(R.id.emailEdt);
        Address1 = (EditText) rootView.findViewById(R.id.Address1);
        Address2 = (EditText) rootView.findViewById(R.id.Address2);
        CityName = (EditText) rootView.findViewById(R.id.CityName);
        Commercial_radio_btn = (RadioButton) rootView.findViewById(R.id.Commercial_radio_btn);
        Residential_radio_btn = (RadioButton) rootView.findViewById(R.id.Residential_radio_btn);
        BranchSPN = (MultiSelectionSpinner) rootView.findViewById(R.id.BranchSPN);
        phoneEdt = (EditText) rootView.findViewById(R.id.phoneEdt);
        // Each phone field gets its own PhoneNumber_Formater; onClick strips the formatting again
        // with CommonFunction.getValidPhoneNo before sending.
        phoneEdt.addTextChangedListener(new PhoneNumber_Formater(phoneEdt));

        SecondaryPhoneEdt = (EditText) rootView.findViewById(R.id.SecondaryPhoneEdt);
        SecondaryPhoneEdt.addTextChangedListener(new PhoneNumber_Formater(SecondaryPhoneEdt));
        CellEdt = (EditText) rootView.findViewById(R.id.CellEdt);
        CellEdt.addTextChangedListener(new PhoneNumber_Formater(CellEdt));
        stateSpinnerLout = (LinearLayout) rootView.findViewById(R.id.stateSpinnerLout);
        countrySpinnerLout = (LinearLayout) rootView.findViewById(R.id.countrySpinnerLout);
        commentEdt = (EditText) rootView.findViewById(R.id.commentEdt);
        zipCodeEdt = (EditText) rootView.findViewById(R.id.zipCodeEdt);
        btnAddLead = (Button) rootView.findViewById(R.id.btnAddLead);
        btnAddLead.setOnClickListener(this);

        sppinerState = (Spinner) rootView.findViewById(R.id.sppinerState);
        // Each call to StateHelper.getStateAdapter gives a fresh adapter, so setting it again also
        // resets the chosen state to the first item.
        sppinerState.setAdapter(StateHelper.getStateAdapter(mcontext));

        industry_spn = (Spinner) rootView.findViewById(R.id.industry_spn);

        // Watches the zip field: at exactly five characters it either runs the lookup or resets
        // states, and any other length resets the state spinner, so adding a sixth digit clears a
        // state found for the first five.
        zipCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 5) {
                    if (PreferenceConnector.readBoolean(getActivity(), "CityStateLookupEnabled", false)) {
                        getCity_State_zipcode();
                    } else {
                        sppinerState.setAdapter(StateHelper.getStateAdapter(mcontext));
                    }
                } else {
                    sppinerState.setAdapter(StateHelper.getStateAdapter(mcontext));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any failure while loading or parsing industries is only printed, leaving industry_spn
        // with no adapter rather than stopping the screen.
        try {
            industryDtoArrayList = new ArrayList<>();
            industryNameList = new ArrayList<>();
            industryidList = new ArrayList<>();
            // Placeholder entry at position 0 with an empty id; onClick sends an IndustryId only
            // when the selected position is above 0.
            industryNameList.add("Select Industry");
            industryidList.add("");
            @SuppressWarnings("static-access")
            JSONArray responseArray = dpsFunctionFlow.getAllTableData("table_lead_detail_industry");
            Gson gson1 = new Gson();
            Type listType1 = new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {
            }.getType();
            industryDtoArrayList = gson1.fromJson(responseArray.toString(), listType1);
            // Both names are lower-cased and then compared ignoring case, giving a plain
            // case-insensitive ascending order.
            Collections.sort(industryDtoArrayList, new Comparator<LeadMastersDTO.IndustryMasters>() {
                public int compare(LeadMastersDTO.IndustryMasters obj1, LeadMastersDTO.IndustryMasters obj2) {
                    // ## Ascending order
                    return obj1.getName().toLowerCase().compareToIgnoreCase(obj2.getName().toLowerCase()); // To compare string values
                }
            });
            for (int l = 0; l < industryDtoArrayList.size(); l++) {
                industryNameList.add(industryDtoArrayList.get(l).getName());
                industryidList.add(industryDtoArrayList.get(l).getIndustryId());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, industryNameList);
            industry_spn.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Branches are not sorted, so the spinner shows them in the order the local table returns
        // them.
        @SuppressWarnings("static-access") JSONArray branchArray = dpsFunctionFlow.getAllActiveBranches();
        Gson gson2 = new Gson();
        Type listType2 = new TypeToken<List<BranchMasterDTO>>() {
        }.getType();
        List<BranchMasterDTO> branchData = gson2.fromJson(branchArray.toString(), listType2);
        branchDtoArrayList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        branchSysNameList = new ArrayList<>();
        for (int k = 0; k < branchData.size(); k++) {
            branchSysNameList.add(branchData.get(k).getSysName());
            branchNameList.add(branchData.get(k).getName());
            branchDtoArrayList.add(branchData.get(k));
        }

        // countryList is simply the branch display names as an array, in the same order as
        // branchSysNameList.
        String[] branchList;
        branchList = new String[branchNameList.size()];
        String[] countryList = branchNameList.toArray(branchList);

        if (countryList.length > 0)
            BranchSPN.setItems(countryList);

        // Finds the index of the employee's own branch to preselect. The loop skips index 0, but a
        // match there or no match at all both leave branchindex at 0, so the first branch is
        // selected; e.g. a default found at index 3 selects 3.
        int branchindex = 0;
        String defaultBranch = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeBranchSysName");
        for (int i = 0; i < branchDtoArrayList.size(); i++) {
            if (i > 0) {
                if (branchDtoArrayList.get(i).getSysName().equals(defaultBranch)) {
                    branchindex = i;
                    break;
                }
            }
        }
        BranchSPN.setSelection(branchindex);

        // A blank EmployeeDto is added first so employeeDtoArrayList lines up with the "Select
        // Technician" placeholder at index 0 of the other two lists.
        employeeDtoArrayList = new ArrayList<>();
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();
        employeeDtoArrayList.add(new EmployeeDto());
        employeeList.add("Select Technician");
        employeeIdList.add("");
        @SuppressWarnings("static-access") JSONArray respdata2 = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson3 = new Gson();
        Type listType3 = new TypeToken<List<EmployeeDto>>() {
        }.getType();
        List<EmployeeDto> employeeListAll = gson3.fromJson(respdata2.toString(), listType3);

        // Sorts by lower-cased full name, so the spinner shows technicians alphabetically
        // regardless of case.
        Collections.sort(employeeListAll, new Comparator<EmployeeDto>() {
            public int compare(EmployeeDto obj1, EmployeeDto obj2) {
                // ## Ascending order
                return obj1.getFullName().toLowerCase().compareTo(obj2.getFullName().toLowerCase()); // To compare string values
            }
        });

        Log.e("", "employee list size...." + employeeListAll.size());
        // Only rows whose IsActive text equals "true", in any case, are offered; all three lists
        // grow together to keep their indices aligned.
        for (int m = 0; m < employeeListAll.size(); m++) {
            if (employeeListAll.get(m).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeListAll.get(m).getFullName());
                employeeIdList.add(employeeListAll.get(m).getEmployeeId());
                employeeDtoArrayList.add(employeeListAll.get(m));
            }
        }

        ArrayAdapter<String> techAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, employeeList);
        technician_spn.setAdapter(techAdapter);

        // Preselects the signed-in employee; if their id is not in the list indexOf gives -1 and
        // Math.max turns it into 0, the placeholder, which validation then rejects.
        int techindex = employeeIdList.indexOf(employeeId);
        technician_spn.setSelection(Math.max(0, techindex));
    }

    /**
     * Whole-string match against Android's Patterns.PHONE; a partial match inside longer text
     * gives false.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        check = Patterns.PHONE.matcher(phone).matches();
        return check;
    }

    /**
     * Accepts a local part of letters, digits, underscore, hyphen and plus with optional
     * dot-separated segments, then a domain that must end in a dot and at least two letters.
     */
    private boolean isValidEmail(String email) {
        boolean isValid = false;

        String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * The Up (home) button closes the hosting activity; every other item is passed to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the fragment's three buttons: add lead, search contacts and create new; each branch
     * compares the clicked view with the stored button reference.
     */
    @Override
    public void onClick(View view) {
        if (view == btnAddLead) {
            if (CommonFunction.haveInternet(getActivity())) {
                // isvalidated returns a two-element list: index 0 is a Boolean, index 1 the list
                // of error messages; the casts here depend on that layout.
                @SuppressWarnings("unchecked") ArrayList<Object> resultData = isvalidated();
                boolean isvalid = (boolean) (resultData.get(0));
                if (isvalid) {
                    String firstName = FirstName.getText().toString().trim();
                    String lastName = LastName.getText().toString().trim();
                    String companyName = CompanyName.getText().toString().trim();
                    String emailId = emailEdt.getText().toString().trim();
                    String phoneName = CommonFunction.getValidPhoneNo(phoneEdt.getText().toString().trim());
                    String secondaryPhone = CommonFunction.getValidPhoneNo(SecondaryPhoneEdt.getText().toString().trim());
                    String cellPhone = CommonFunction.getValidPhoneNo(CellEdt.getText().toString().trim());
                    String addressE = Address1.getText().toString().trim();
                    String address2 = Address2.getText().toString().trim();
                    String cityName = CityName.getText().toString().trim();
                    String zipcode = zipCodeEdt.getText().toString().trim();
                    String comments = commentEdt.getText().toString().trim();

                    // All spaces are removed from first and last name, not only trimmed, so "Mary
                    // Ann" is sent as "MaryAnn".
                    firstName = firstName.replace(" ", "");
                    lastName = lastName.replace(" ", "");


                    // Any state other than Commercial being checked, including neither radio,
                    // sends "Residential".
                    String FlowType;
                    if (Commercial_radio_btn.isChecked())
                        FlowType = "Commercial";
                    else
                        FlowType = "Residential";


                    // This local statename shadows the field of the same name; the value used here
                    // comes from the spinner's current item.
                    String statename = "--Select State--";
                    if (sppinerState != null)
                        statename = sppinerState.getSelectedItem().toString();


                    // Maps each selected branch position to its sys name; position 2 in BranchSPN
                    // sends branchSysNameList.get(2).
                    ArrayList<String> selectedBranch = new ArrayList<>();
                    List<Integer> selectedIndicies = BranchSPN.getSelectedIndices();
                    if (selectedIndicies.size() > 0) {

                        for (int i = 0; i < selectedIndicies.size(); i++) {
                            selectedBranch.add(branchSysNameList.get(selectedIndicies.get(i)));
                        }
                    }

                    JSONArray brJsonArray = new JSONArray();
                    for (int bi = 0; bi < selectedBranch.size(); bi++) {
                        brJsonArray.put(selectedBranch.get(bi));
                    }

                    // Position 0 is the "Select Industry" placeholder, so IndustryId stays empty
                    // unless a real industry is chosen.
                    String industryId = "";
                    if (industry_spn.getSelectedItemPosition() > 0)
                        industryId = industryidList.get(industry_spn.getSelectedItemPosition());

                    // Selected source positions are mapped to source ids through sourcesIDList,
                    // which shares the sorted order given to SourceSPN.
                    ArrayList<String> selectedSources = new ArrayList<>();
                    List<Integer> selectedSourceIndicies = SourceSPN.getSelectedIndices();
                    if (selectedSourceIndicies.size() > 0) {

                        for (int i = 0; i < selectedSourceIndicies.size(); i++) {
                            selectedSources.add(sourcesIDList.get(selectedSourceIndicies.get(i)));
                        }
                    }

                    try {

                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("FirstName", firstName);
                        jsonObject.put("City", cityName);
                        jsonObject.put("Address1", addressE);
                        jsonObject.put("Comments", comments);
                        jsonObject.put("PrimaryPhone", phoneName);
                        jsonObject.put("SecondaryPhone", secondaryPhone);
                        jsonObject.put("CellPhone1", cellPhone);
                        jsonObject.put("Address2", address2);
                        jsonObject.put("Email", emailId);
                        jsonObject.put("LastName", lastName);
                        jsonObject.put("CompanyName", companyName);
                        jsonObject.put("Zip", zipcode);
                        jsonObject.put("FlowType", FlowType);
                        // Validation has already refused position 0, so this sends the id of a
                        // real technician from the aligned employeeIdList.
                        jsonObject.put("AssignTo", employeeIdList.get(technician_spn.getSelectedItemPosition()));
                        jsonObject.put("companyKey", companyKey);
                        jsonObject.put("EmployeeId", employeeId);
                        jsonObject.put("IndustryId", industryId);
                        // The placeholder sends an empty StateId; any other choice looks up the
                        // spinner's display text in StateHelper.stateDtoHashMap for its id.
                        if (statename.equalsIgnoreCase("--Select State--")) {
                            jsonObject.put("StateId", "");
                        } else {
                            jsonObject.put("StateId", StateHelper.stateDtoHashMap.get(statename).getStateId());
                        }
                        // CountryId is always sent as 1 whatever is entered.
                        jsonObject.put("CountryId", 1);

                        JSONArray stJsonArray = new JSONArray();
                        for (int si = 0; si < selectedSources.size(); si++) {
                            stJsonArray.put(selectedSources.get(si));
                        }
                        jsonObject.put("SourceIdsList", stJsonArray);
                        jsonObject.put("BranchSysNames", brJsonArray);
                        jsonObject.put("MiddleName", "");

                        Log.e("-----", "-->" + jsonObject);

                        // The add-lead endpoint comes from Const with no query parameters; the
                        // lead travels in the JSON body.
                        final Uri uri = Uri.parse(Const.getAddWebLead(getActivity()))
                                .buildUpon()
                                .build();

                        // AQuery calls this after the post finishes; any non-empty reply body
                        // counts as success and shows the alert, while an empty or missing body
                        // shows a retry message.
                        AjaxCallback<String> cb = new AjaxCallback<String>() {
                            @Override
                            public void callback(String url, String object, AjaxStatus status) {

                                String response = object;
                                Log.e("--", "AddWebLead Url--->" + url);
                                Log.e("--", "AddWebLead Res--->" + response);

                                if (!CommonFunction.checkString(response, "").equals("")) {
                                    Log.e("AddWebLead", "----->" + response);
                                    showAlert();
                                } else {
                                    CommonFunction.showMessage("Something went wrong please try again later.", getActivity());
                                }

                            }

                        };
                        // Basic auth headers come from Const, and AQuery shows the "Please
                        // wait..." dialog for the length of the request.
                        cb.headers(Const.getBasicHeader(getActivity()));
                        aq.progress(Utility.GetDialog("Please wait...", getActivity()))
                                .post(uri.toString(), jsonObject, String.class, cb);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                } else {
                    // Turns the error list from index 1 of the validation result into an array so
                    // all messages show together in one list dialog.
                    CharSequence[] errmsg = ((ArrayList<?>) resultData.get(1)).toArray(new CharSequence[((ArrayList<?>) resultData.get(1)).size()]);
                    CommonFunction.createMessageList(errmsg, getActivity());
                }
            } else {
                CommonFunction.showMessage("Please connect to internet.", getActivity());
            }
        } else if (view == Search_btn) {

            // Phone fields are normalised with getValidPhoneNo before the emptiness check, so the
            // check and the request both use the same stripped values.
            String firstname = FirstName_Search.getText().toString().trim();
            String midlename = MiddleName_Search.getText().toString().trim();
            String lastname = LastName_Search.getText().toString().trim();

            String companyname = CompanyName_Search.getText().toString().trim();
            String cellno = CommonFunction.getValidPhoneNo((CellNo_Search.getText().toString().trim()));
            String primaryphone = CommonFunction.getValidPhoneNo((PrimaryPhone_Search.getText().toString().trim()));
            String secondaryphone = CommonFunction.getValidPhoneNo((SecondaryPhone_Search.getText().toString().trim()));
            String primaryemail = (PrimaryEmail_Search.getText().toString().trim());
            String secondaryemail = (SecondaryEmail_Search.getText().toString().trim());

            // A search needs at least one of the nine fields; with all empty no request is sent.
            if (firstname.equals("") && midlename.equals("") && lastname.equals("")
                    && companyname.equals("") && cellno.equals("") && primaryphone.equals("")
                    && secondaryphone.equals("") && primaryemail.equals("")
                    && secondaryemail.equals("")) {
                CommonFunction.showMessage("Please fill in details to search.", getActivity());
            } else {


                // Search validation only checks the two email fields, and only when they are
                // filled in.
                @SuppressWarnings("unchecked") ArrayList<Object> resultData = isvalidated_Search();
                boolean isvalid = (boolean) (resultData.get(0));

                if (isvalid) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("CompanyKey", companyKey);
                        obj.put("FirstName", firstname);
                        obj.put("MiddleName", midlename);
                        obj.put("LastName", lastname);
                        obj.put("CrmCompanyName", companyname);
                        obj.put("PrimaryPhone", primaryphone);
                        obj.put("CellPhone1", cellno);
                        obj.put("SecondaryPhone", secondaryphone);
                        obj.put("PrimaryEmail", primaryemail);
                        obj.put("SecondaryEmail", secondaryemail);

                        final Uri uri = Uri.parse(Const.getSearchContact(getActivity())).buildUpon().build();
                        Map<String, String> headers = Const.getHeadersMap(getActivity());

                        // The callback has no body of its own; weakHandler routes the reply to
                        // callback_method on this fragment by name, so renaming that method would
                        // silently stop results from showing.
                        AjaxCallback<JSONArray> cb = new AjaxCallback<>();
                        // 5 * 60 * 1000 = 300000 ms, an expiry of five minutes handed to AQuery
                        // for this call.
                        cb.expire(5 * 60 * 1000);
                        cb.weakHandler(this, "callback_method");
                        cb.headers(headers);
                        AlertDialog dialog = Utility.GetDialog("Please wait...", getActivity());
                        dialog.setCancelable(false);
                        // The non-cancelable dialog keeps the screen blocked until AQuery finishes
                        // and hides it.
                        aq.progress(dialog).post(uri.toString(), obj, JSONArray.class, cb);


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    CharSequence[] errmsg = ((ArrayList<?>) resultData.get(1)).toArray(new CharSequence[((ArrayList<?>) resultData.get(1)).size()]);
                    CommonFunction.createMessageList(errmsg, getActivity());

                }


            }
        } else if (view == CreateNew_btn) {
            // Starting a fresh lead clears only the name, company, email and phone fields a tapped
            // contact could have filled, then switches from the search panel to the form.
            isCreateNewLead = true;
            selectedCRMID = "";
            FirstName.setText("");
            LastName.setText("");
            CompanyName.setText("");
            emailEdt.setText("");
            phoneEdt.setText("");
            CellEdt.setText("");
            SecondaryPhoneEdt.setText("");
            SearchLout.setVisibility(View.GONE);
            ScrollLout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives the contact search reply via AQuery's weak handler; a null array, as on a failed
     * request, does nothing, not even a message.
     */
    public void callback_method(String url, JSONArray json,
                                AjaxStatus status) {
        Log.e("--", "Search Contact Url--->" + url);
        Log.e("--", "Search Contact Res--->" + json);

        if (json != null) {
            try {

                loadContacts(json);

                // Search fields are cleared only after the results were drawn, so a parse failure
                // in loadContacts leaves the user's input in place.
                CompanyName_Search.setText("");
                FirstName_Search.setText("");
                MiddleName_Search.setText("");
                LastName_Search.setText("");
                CellNo_Search.setText("");
                PrimaryPhone_Search.setText("");
                SecondaryPhone_Search.setText("");
                PrimaryEmail_Search.setText("");
                SecondaryEmail_Search.setText("");

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Replaces the result rows: old rows go first, then one row per returned contact in reply
     * order.
     */
    @SuppressWarnings("unchecked")
    private void loadContacts(JSONArray JA) {
        ContactsRootLout.removeAllViews();
        ContactsRootLout.invalidate();
        contactdtoList = new ArrayList<>();
        Gson gson2 = new Gson();
        Type listType2 = new TypeToken<List<SearchContacts>>() {
        }.getType();
        // Gson turns the array into SearchContacts objects; an empty array gives an empty list and
        // the "No Data Available." message below.
        contactdtoList = gson2.fromJson(JA.toString(), listType2);
        for (int i = 0; i < contactdtoList.size(); i++) {

            addContactsToView(contactdtoList.get(i), i);
        }
        if (contactdtoList.size() == 0) {
            CommonFunction.showMessage("No Data Available.", getActivity());
        }


    }

    /**
     * Builds one result row and appends it to ContactsRootLout; the position argument is not read.
     */
    public void addContactsToView(final SearchContacts dto, @SuppressWarnings("unused") int postion) {

        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.searchcontact_row, null);
        convertView.setBackgroundResource(R.drawable.product_item_background_new);

        TextView companyname = (TextView) convertView.findViewById(R.id.CompanyName);
        TextView textName = (TextView) convertView.findViewById(R.id.Name);
        TextView cellno = (TextView) convertView.findViewById(R.id.CellNo);
        TextView primaryphone = (TextView) convertView.findViewById(R.id.PrimaryPhone);
        TextView secondaryphone = (TextView) convertView.findViewById(R.id.SecondaryPhone);
        TextView primaryemail = (TextView) convertView.findViewById(R.id.PrimaryEmail);
        TextView secondaryemail = (TextView) convertView.findViewById(R.id.SecondaryEmail);

        LinearLayout RowrootView = (LinearLayout) convertView.findViewById(R.id.rowrootview);
        LinearLayout companylout = (LinearLayout) convertView.findViewById(R.id.companylout);

        // checkString substitutes "" for a missing name part so the join below never prints
        // "null".
        String firsrtname = CommonFunction.checkString(dto.getFirstName(), "");
        String lastname = CommonFunction.checkString(dto.getLastName(), "");
        String middlename = CommonFunction.checkString(dto.getMiddleName(), "");

        // Joins first, last and middle in that order, then trims only the ends: "Ann", "Lee", ""
        // gives "Ann Lee", while an empty first name gives "Lee".
        String name = firsrtname + " " + lastname + " " + middlename;
        name = name.trim();


        companyname.setText(dto.getCrmCompanyName());
        textName.setText(name);
        cellno.setText(dto.getCellPhone1());
        primaryphone.setText(dto.getPrimaryPhone());
        secondaryphone.setText(dto.getSecondaryPhone());
        primaryemail.setText(dto.getPrimaryEmail());
        secondaryemail.setText(dto.getSecondaryEmail());

        // The contact travels as the row's tag, so the click listener reads it back from the view
        // rather than from the loop.
        RowrootView.setTag(dto);
        RowrootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchContacts MAC = (SearchContacts) v.getTag();

                // Marks the form as filling an existing contact, copies that contact's names,
                // company, primary email and three phones into it, then shows the form panel.
                isCreateNewLead = false;
                selectedCRMID = MAC.getCrmContactId();

                FirstName.setText(CommonFunction.checkString(MAC.getFirstName(), ""));
                LastName.setText(CommonFunction.checkString(MAC.getLastName(), ""));
                CompanyName.setText(CommonFunction.checkString(MAC.getCrmCompanyName(), ""));
                emailEdt.setText(CommonFunction.checkString(MAC.getPrimaryEmail(), ""));
                phoneEdt.setText(CommonFunction.checkString(MAC.getPrimaryPhone(), ""));
                SecondaryPhoneEdt.setText(CommonFunction.checkString(MAC.getSecondaryPhone(), ""));
                CellEdt.setText(CommonFunction.checkString(MAC.getCellPhone1(), ""));
                SearchLout.setVisibility(View.GONE);
                ScrollLout.setVisibility(View.VISIBLE);


            }
        });

        ContactsRootLout.addView(convertView);
        ContactsRootLout.invalidate();
    }


    //----------------------------------Validate SearchData-------------------
    private ArrayList<Object> isvalidated_Search() {
        ArrayList<Object> Data = new ArrayList<>();
        ArrayList<String> errmsg = new ArrayList<>();
        boolean isVlid = true;

        String pemail = PrimaryEmail_Search.getText().toString().trim();
        String semail = SecondaryEmail_Search.getText().toString().trim();

        // Primary Email
        if (!(PrimaryEmail_Search.getText().toString().trim().equals(""))) {
            boolean result = CommonFunction.eMailValidation(pemail);
            if (!result) {
                isVlid = false;
                errmsg.add("Please Enter Valid Primary Email.");
            }

        }
        // Secondary Email
        if (!(SecondaryEmail_Search.getText().toString().trim().equals(""))) {
            boolean result = CommonFunction.eMailValidation(semail);
            if (!result) {
                isVlid = false;
                errmsg.add("Please Enter Valid Secondary Email.");
            }

        }


        Data.add(isVlid);
        Data.add(errmsg);
        return Data;
    }


    /**
     * Non-cancelable success dialog; only OK leaves, which broadcasts TAB_FINISHACTIVITY_WEBLEAD,
     * opens CRM_LeadActivity and finishes the current activity.
     */
    private void showAlert() {

        new AlertDialog.Builder(getActivity())
                .setTitle("Alert!")
                .setMessage("Lead Created Successfully.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The broadcast goes out before the new screen starts, so receivers
                        // listening for that action can close first.
                        Intent intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_WEBLEAD);
                        getActivity().sendBroadcast(intent);
                        startActivity(new Intent(getActivity(), CRM_LeadActivity.class));
                        getActivity().finish();

                    }
                })
                .show();

    }

    /**
     * Checks the lead form and returns [Boolean valid, ArrayList<String> messages]; every failed
     * rule adds its message, so several can be reported at once.
     */
    private ArrayList<Object> isvalidated() {

        ArrayList<Object> Data = new ArrayList<>();
        ArrayList<String> errmsg = new ArrayList<>();
        boolean isVlid = true;

        //First_Name
        if (FirstName.getText().toString().trim().equals("")) {
            isVlid = false;
            errmsg.add("Please Enter First Name.");
        }

        //Email Address
        String[] emails = null;
        String emailIds = emailEdt.getText().toString();
        String nEmail = "";
        if (emailEdt.getText().toString().contains(":")) {
            nEmail = emailIds.replaceAll(":", ",");
        } else if (emailEdt.getText().toString().contains(";")) {
            nEmail = emailIds.replaceAll(";", ",");
        } else {
            nEmail = emailIds;
        }

        // With a comma the text is split and each part checked below; without one, a lone
        // non-empty address is checked here and, if valid, also becomes a one-item array.
        if (nEmail.contains(",")) {
            emails = nEmail.split(",");

        } else {
            if (!CommonFunction.checkString(nEmail.trim(), "").equals("")
                    && !CommonFunction.eMailValidation(nEmail.trim())) {
                isVlid = false;
                errmsg.add("Please Enter Valid Email.");
            } else if (!nEmail.equalsIgnoreCase(""))
                emails = nEmail.split(",");
        }

        // Empty parts such as the blank after a trailing comma are skipped; each invalid part adds
        // its own "Please Enter Valid Email." message.
        if (emails != null) {
            for (String value : emails) {
                if (!CommonFunction.checkString(value, "").equals("")) {
                    if (!CommonFunction.eMailValidation(value.trim())) {
                        isVlid = false;
                        errmsg.add("Please Enter Valid Email.");
                    }
                }
            }
        }

        //Branch

        String branch = BranchSPN.getSelectedItem().toString().trim();
        // A blank text for the branch spinner's selected item is treated as no branch chosen.
        if (CommonFunction.checkString(branch, "").equals("")) {
            isVlid = false;
            errmsg.add("Please Select Branch.");
        }

        //Technician

        if (technician_spn.getSelectedItemPosition() == 0) {
            // Position 0 is the "Select Technician" placeholder, so a real technician is required.
            isVlid = false;
            errmsg.add("Please Select Technician.");
        }

        // A source is required only when the ISWEBLEADSOURCEREQUIRED preference is on, matching
        // the asterisk set in initialise.
        if (PreferenceConnector.readBoolean(getActivity(), "ISWEBLEADSOURCEREQUIRED", false)
                && SourceSPN.getSelectedIndices().size() <= 0) {
            isVlid = false;
            errmsg.add("Please Select Source.");
        }

        // Index 0 holds the Boolean and index 1 the messages; onClick relies on this order when
        // casting.
        Data.add(isVlid);
        Data.add(errmsg);
        return Data;
    }

    /**
     * Looks up city and state for the zip currently in zipCodeEdt through an external XML service
     * and fills CityName and the state spinner from the reply.
     */
    public void getCity_State_zipcode() {
        String usid = PreferenceConnector.readString(getActivity(), "CityStateLookupKey", "");

        // The request is a GET whose XML query parameter carries the stored CityStateLookupKey as
        // USERID and the zip text inside a Zip5 element.
        Uri uri = Uri.parse("https://production.shippingapis.com/ShippingAPITest.dll")
                .buildUpon()
                .appendQueryParameter("API", "CityStateLookup")
                .appendQueryParameter("XML", "<CityStateLookupRequest USERID=" + "'" + usid + "'" + "><ZipCode ID='0'><Zip5>" + zipCodeEdt.getText().toString() + "</Zip5></ZipCode></CityStateLookupRequest>")
                .build();

        // The query carries the lookup USERID, so only the endpoint is logged
        Log.e("URI:", uri.buildUpon().clearQuery().build() + "");

        // Every lookup goes on the application's shared Volley queue.
        RequestQueue rq = AppController.getInstance().getRequestQueue();
        // The reply arrives on Volley's response listener, so the view updates below run on the
        // main thread.
        StringRequest sq = new StringRequest(uri.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("RESPONSE:", response + "");

                // A reply that cannot be parsed gives null and is ignored, leaving the city and
                // state fields as they were.
                doc = XMLfromString(response);
                if (doc == null) {
                    return;
                }
                // Reads the first response element and its first ZipCode child; if either is
                // absent the resulting exception is caught below and the form stays unchanged.
                nodeList = doc.getElementsByTagName("CityStateLookupResponse");
                Node node = nodeList.item(0);
                Element fstElmnt = null;
                try {
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element eElement = (Element) node;
                        Element element = (Element) eElement.getElementsByTagName("ZipCode").item(0);

                        fstElmnt = element;

                        // getValue returns "" for a missing tag, so an unmatched state name simply
                        // finds no state below.
                        String zipcode = getValue(fstElmnt, "Zip5");
                        String cityname = getValue(fstElmnt, "City");
                        String statename = getValue(fstElmnt, "State");

                        Log.e("Zip5:", zipcode + "," + cityname + "," + statename);
                        CityName.setText(cityname);

                        // Scans every known state for one whose short name equals the reply's
                        // State ignoring case; for each match it stores the id and full name and
                        // selects that name in the spinner.
                        Iterator it = StateHelper.stateDtoHashMap.keySet().iterator();
                        StateDto value;
                        while (it.hasNext()) {
                            Object key = it.next();
                            value = StateHelper.stateDtoHashMap.get(key);
                            if (statename.equalsIgnoreCase(value.getStateShortName())) {
                                stateid = value.getStateId();
                                LeadAddNewCustomerFragmentNew.this.statename = value.getName();

                                // The position comes from a fresh adapter, which is valid only
                                // because getStateAdapter lists states in the same order as the
                                // adapter already on the spinner.
                                ArrayAdapter<String> stateadapter = StateHelper.getStateAdapter(mcontext);
                                int pos = stateadapter.getPosition(LeadAddNewCustomerFragmentNew.this.statename);
                                sppinerState.setSelection(pos);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // On a failed lookup the city is cleared and a fresh state adapter resets the spinner,
            // so no stale lookup result remains.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR:", error.toString() + "");
                CityName.setText("");

                ArrayAdapter<String> stateadapter = StateHelper.getStateAdapter(mcontext);
                sppinerState.setAdapter(stateadapter);
            }
        });

        rq.add(sq);
    }

    /**
     * Gives the text of the first descendant element with the given tag, or "" when there is none.
     */
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return this.getTextNodeValue(n.item(0));
    }

    /**
     * Returns the value of the first text child of the node, skipping any other child kinds, and
     * "" for a null node or one with no text child.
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
     * Parses an XML string into a DOM Document, returning null on any configuration, parse or read
     * error after printing the message to standard output.
     */
    public final static Document XMLfromString(String xml) {

        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Entity references are left unexpanded; together with the DOCTYPE feature below this
        // limits what the reply text can pull into the parse.
        dbf.setExpandEntityReferences(false);

        try {
            // Reject DOCTYPE declarations where the parser supports the feature
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            // When the parser does not support the DOCTYPE feature its exception is ignored and
            // parsing still goes ahead with the default builder.
            DocumentBuilder db = dbf.newDocumentBuilder();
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
