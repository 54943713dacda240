/*
 * Runs a tablet screen for entering a sales lead. The user first searches existing CRM contacts
 * through a web service and either taps a result or starts a blank entry, and both paths switch
 * from the search panel to the entry form. The form's pickers are filled at creation from local
 * database tables: sources, industries, branches and active technicians. Submitting validates the
 * form, turns the picks into ids and posts a JSON lead. Entering a five-character zip code can
 * also start an XML city and state lookup that fills the city and state fields. The fields
 * isCreateNewLead and selectedCRMID are set by the search side and read at submit, and initialise
 * must run before any click is handled.
 */
package com.info.dreampestservices.tablet.leadNow.fragment;

import android.app.AlertDialog;
import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.dto.SearchContacts;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadNowTabLayoutActivity_WebLead;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
 * Handles all three buttons itself through onClick. Contact rows and the zip watcher use their own
 * anonymous listeners.
 */
public class Tab_LeadAddNewCustomerFragmentNew extends Fragment implements View.OnClickListener {
    Context mcontext;
    Spinner technician_spn;
    /**
     * Placeholder at index 0, then active technicians in name order. Kept index-aligned with
     * employeeList and employeeIdList, so a spinner position reads the same entry in all three.
     */
    ArrayList<EmployeeDto> employeeDtoArrayList = null;
    ArrayList<String> employeeList, employeeIdList;
    /**
     * Filled in the sorted order of the source DTOs, so an index from
     * SourceSPN.getSelectedIndices() maps directly to a source id.
     */
    private ArrayList<String> sourcesNameList, sourcesIDList;
    private ArrayList<String> sourcesSysNameList;
    EditText FirstName, LastName, FirstName_Search, LastName_Search, MiddleName_Search,
            CompanyName, CellEdt, PrimaryPhone_Search, SecondaryPhone_Search, phoneEdt, SecondaryPhoneEdt,
            emailEdt, commentEdt, PrimaryEmail_Search, SecondaryEmail_Search, CompanyName_Search, CellNo_Search,
            Address1, Address2;
    Button Search_btn, CreateNew_btn, btnAddLead;
    private TextView SourceTitle;
    private Spinner industry_spn, sppinerState;
    private EditText CityName;
    private MultiSelectionSpinner SourceSPN, BranchSPN;
    ArrayList<LeadMastersDTO.IndustryMasters> industryDtoArrayList;
    /**
     * Both string lists start with a placeholder ("Select Industry" / empty id), so a spinner
     * position indexes industryidList directly. industryDtoArrayList has no placeholder and sits
     * one position behind them.
     */
    ArrayList<String> industryNameList, industryidList;

    ArrayList<BranchMasterDTO> branchDtoArrayList;
    /**
     * No placeholder here. Index i of BranchSPN's items is index i of branchSysNameList, and
     * submit relies on that.
     */
    ArrayList<String> branchNameList, branchSysNameList;
    LinearLayout ContactsRootLout, stateSpinnerLout, countrySpinnerLout;
    /**
     * Static together with ScrollLout, so onOptionsItemSelected and the row listeners toggle
     * whichever instances initialise bound most recently. At most one of the two is shown at a
     * time.
     */
    public static LinearLayout SearchLout;
    List<SearchContacts> contactdtoList;
    public static ScrollView ScrollLout;
    AQuery aq;
    DpsFunctionFlow dpsFunctionFlow;
    List<SourceCatagoryDto> sourcesDTOList;
    String companyKey, employeeId, statename, stateid;
    /**
     * False until "Create New" is tapped, and a contact-row tap sets it back to false. At submit,
     * true sends CrmContactId "0" and false sends selectedCRMID.
     */
    boolean isCreateNewLead = false;
    EditText zipCodeEdt;
    /**
     * Holds the CRM contact id of the last tapped search result. "Create New" resets it to empty.
     */
    String selectedCRMID = "";
    RadioButton Commercial_radio_btn, Residential_radio_btn;
    /**
     * Set from the most recent city/state lookup response and read only inside that response
     * handler.
     */
    NodeList nodeList;
    Document doc;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs a process-wide default handler for uncaught exceptions. It is replaced each
        // time this view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View rootView = inflater.inflate(R.layout.tab_add_customer_layout_new, container, false);
        mcontext = getActivity();
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        aq = new AQuery(getActivity());
        // Read once per view creation. Both keys go into every lead posted, and companyKey also
        // goes into searches.
        companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeId");
        initialise(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initialise(View rootView) {
        SourceTitle = (TextView) rootView.findViewById(R.id.SourceTitle);
        // The same preference makes a source mandatory in isvalidated, so the red asterisk and the
        // check stay in step.
        if (PreferenceConnector.readBoolean(getActivity(),"ISWEBLEADSOURCEREQUIRED",false)){
            SourceTitle.setText(Html.fromHtml("<font color=#4D5B68>Source:</font> <font color=#FF0303>*</font>"));
        }else {
            SourceTitle.setText(Html.fromHtml(getResources().getString(R.string.Source)));
        }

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
        // Sources come from the local database as a JSONArray, and Gson maps each element onto
        // SourceCatagoryDto.
        JSONArray sourcesArr = dpsFunctionFlow.getAllActiveSources();
        Gson gson = new Gson();
        List<SourceCatagoryDto> sourceDtoList = gson.fromJson(sourcesArr.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());
        // Sorting has to happen before the parallel lists are built, because their shared index
        // order is what ties a picked name to its id.
        Collections.sort(sourceDtoList, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto entry1, SourceCatagoryDto entry2) {
                return entry1.getName().compareToIgnoreCase(entry2.getName());
            }
        });
        sourcesDTOList = new ArrayList<SourceCatagoryDto>();
        sourcesNameList = new ArrayList<String>();
        sourcesSysNameList = new ArrayList<String>();
        sourcesIDList = new ArrayList<String>();
        for (int i = 0; i < sourceDtoList.size(); i++) {
            sourcesNameList.add(sourceDtoList.get(i).getName());
            sourcesDTOList.add(sourceDtoList.get(i));
            sourcesSysNameList.add(sourceDtoList.get(i).getSourceSysName());
            sourcesIDList.add(sourceDtoList.get(i).getSourceId());
        }

        // With no sources, the multi-selection spinner gets no items at all.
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
        // Each phone field formats itself as the user types. At submit the text is passed through
        // CommonFunction.getValidPhoneNo before it is sent.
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
        sppinerState.setAdapter(StateHelper.getStateAdapter(getActivity()));
        industry_spn = (Spinner) rootView.findViewById(R.id.industry_spn);

        // Watches the zip field on every edit, so each keystroke re-evaluates the lookup.
        zipCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly five characters starts a lookup when the preference allows it. Any other
                // length resets the state spinner to a fresh adapter. For example, typing "1234"
                // resets, "12345" looks up, and adding a sixth digit resets again.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A failure while loading industries is only printed, and initialisation goes on to
        // branches and technicians.
        try {
            industryDtoArrayList = new ArrayList<>();
            industryNameList = new ArrayList<>();
            industryidList = new ArrayList<>();
            // The placeholder is paired with an empty id, so position 0 means "no industry" at
            // submit.
            industryNameList.add("Select Industry");
            industryidList.add("");
            JSONArray industryArray = dpsFunctionFlow.getAllTableData("table_lead_detail_industry");
            Gson gson1 = new Gson();
            industryDtoArrayList = gson1.fromJson(industryArray.toString(), new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {
            }.getType());
            Collections.sort(industryDtoArrayList, new Comparator<LeadMastersDTO.IndustryMasters>() {
                @Override
                public int compare(LeadMastersDTO.IndustryMasters entry1, LeadMastersDTO.IndustryMasters entry2) {
                    return entry1.getName().toLowerCase().compareToIgnoreCase(entry2.getName().toLowerCase());
                }
            });
            for (int j = 0; j < industryDtoArrayList.size(); j++) {
                industryNameList.add(industryDtoArrayList.get(j).getName());
                industryidList.add(industryDtoArrayList.get(j).getIndustryId());
            }

            ArrayAdapter<String> adapterState = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, industryNameList);
            industry_spn.setAdapter(adapterState);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Active branches come from the local database. Unlike the other pickers they get no
        // placeholder entry.
        JSONArray branchArr = dpsFunctionFlow.getAllActiveBranches();
        Gson gson3 = new Gson();
        ArrayList<BranchMasterDTO> bMasterDtoList = gson3.fromJson(branchArr.toString(), new TypeToken<List<BranchMasterDTO>>() {
        }.getType());

        branchDtoArrayList = new ArrayList<>();
        branchNameList = new ArrayList<String>();
        branchSysNameList = new ArrayList<String>();

        for (int i = 0; i < bMasterDtoList.size(); i++) {
            branchSysNameList.add(bMasterDtoList.get(i).getSysName());
            branchNameList.add(bMasterDtoList.get(i).getName());
            branchDtoArrayList.add(bMasterDtoList.get(i));
        }
        // The list is copied into an array because BranchSPN.setItems takes an array here, whereas
        // the sources use setItems_new with a list.
        String[] mStringArray = new String[branchNameList.size()];
        mStringArray = branchNameList.toArray(mStringArray);
        if (mStringArray.length > 0) {
            BranchSPN.setItems(mStringArray);
        }

        // The logged-in employee's branch sys name decides which branch starts selected.
        String myBranch = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeBranchSysName");
        int pos = 0;
        // The first branch is never matched; it stays the default selection
        for (int i = 0; i < branchDtoArrayList.size(); i++) {
            if (i > 0) {
                if (branchDtoArrayList.get(i).getSysName().equals(myBranch)) {
                    pos = i;
                    break;
                }
            }
        }
        // pos stays 0 when no later branch matches. For example, with branches [A, B, C] and
        // myBranch equal to C's sys name, index 2 is selected.
        BranchSPN.setSelection(pos);
        employeeDtoArrayList = new ArrayList<EmployeeDto>();
        employeeList = new ArrayList<String>();
        employeeIdList = new ArrayList<String>();
        // An empty EmployeeDto keeps employeeDtoArrayList aligned with the two placeholder strings
        // added next.
        employeeDtoArrayList.add(new EmployeeDto());
        employeeList.add("Select Technician");
        employeeIdList.add("");
        JSONArray empArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson2 = new Gson();
        ArrayList<EmployeeDto> employeeDtoArrayList2 = gson2.fromJson(empArray.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());
        // Sorts by lower-cased full name, so "adams" and "Baker" come out in alphabetical order
        // regardless of case.
        Collections.sort(employeeDtoArrayList2, new Comparator<EmployeeDto>() {
            public int compare(EmployeeDto s1, EmployeeDto s2) {
                return s1.getFullName().toLowerCase().compareTo(s2.getFullName().toLowerCase());
            }
        });
        Log.e("", "employee list size...." + employeeDtoArrayList2.size());
        for (int i = 0; i < employeeDtoArrayList2.size(); i++) {
            // Only employees whose IsActive text equals "true", ignoring case, are added. Spinner
            // positions therefore refer to this filtered list, not to the table rows.
            if (employeeDtoArrayList2.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeDtoArrayList2.get(i).getFullName());
                employeeIdList.add(employeeDtoArrayList2.get(i).getEmployeeId());
                employeeDtoArrayList.add(employeeDtoArrayList2.get(i));
            }
        }

        ArrayAdapter<String> adapterEmp = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, employeeList);
        technician_spn.setAdapter(adapterEmp);
        // This preselects the logged-in employee as technician. When that id is missing or belongs
        // to an inactive employee, the placeholder stays selected.
        technician_spn.setSelection(Math.max(0, employeeIdList.indexOf(employeeId)));
    }


    /**
     * Delegates to the platform's Patterns.PHONE matcher, which must match the whole string.
     */
    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    private boolean isValidEmail(String email) {
        final Pattern EMAIL_ADDRESS_REGEX = Pattern
                .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = EMAIL_ADDRESS_REGEX.matcher(email);
        return matcher.matches();

    }

    /**
     * Home from the entry form returns to the search panel without clearing anything. Home from
     * the search panel finishes the host activity. Either way the superclass result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (ScrollLout.getVisibility() == View.VISIBLE) {
                    SearchLout.setVisibility(View.VISIBLE);
                    ScrollLout.setVisibility(View.GONE);
                } else {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // Submit path: internet check, then validation, then building and posting the lead JSON.
        if (view == btnAddLead) {
            if (CommonFunction.haveInternet(getActivity())) {
                ArrayList<Object> validatedata = isvalidated();
                // isvalidated returns a two-item list: a Boolean at index 0 and the error messages
                // at index 1.
                if ((Boolean) validatedata.get(0)) {
                    String fname = FirstName.getText().toString().trim();
                    String lname = LastName.getText().toString().trim();

                    String companyName = CompanyName.getText().toString().trim();
                    String email = emailEdt.getText().toString().trim();
                    String phone = CommonFunction.getValidPhoneNo(phoneEdt.getText().toString().trim());
                    String secPhno = CommonFunction.getValidPhoneNo(SecondaryPhoneEdt.getText().toString().trim());
                    String cellPhono = CommonFunction.getValidPhoneNo(CellEdt.getText().toString().trim());
                    String add1 = Address1.getText().toString().trim();
                    String add2 = Address2.getText().toString().trim();
                    String cityname = CityName.getText().toString().trim();
                    String zipcode = zipCodeEdt.getText().toString().trim();
                    String comment = commentEdt.getText().toString().trim();
                    // Names are sent with every space removed, so "Mary Ann" becomes "MaryAnn".
                    // The search side sends names trimmed only.
                    String fNameWithoutSpace = fname.replace(" ", "");
                    String lNameWithoutSpace = lname.replace(" ", "");

                    // Residential unless the Commercial radio button is checked.
                    String flowType = "Residential";
                    if (Commercial_radio_btn.isChecked()) {
                        flowType = "Commercial";
                    }

                    // "--Select State--" is a sentinel that the state check below compares
                    // against, and it is sent as an empty StateId.
                    String stateName = (sppinerState == null) ? ("--Select State--") : sppinerState.getSelectedItem().toString();
                    try {
                        ArrayList<String> BranchSysNames = new ArrayList<>();
                        // Each selected index is turned into a branch sys name. For example,
                        // indices [0, 2] give the sys names of the first and third branches.
                        List<Integer> branchIntList = BranchSPN.getSelectedIndices();
                        if (branchIntList.size() > 0) {
                            for (int i = 0; i < branchIntList.size(); i++) {
                                BranchSysNames.add(branchSysNameList.get(branchIntList.get(i)));
                            }
                        }
                        JSONArray branchNamesArr = new JSONArray();
                        for (int i = 0; i < BranchSysNames.size(); i++) {
                            branchNamesArr.put(BranchSysNames.get(i));
                        }

                        // Position 0 is the placeholder and gives "". Position n reads
                        // industryidList at n, which already accounts for the placeholder offset.
                        String indId = (industry_spn.getSelectedItemPosition() > 0) ? industryidList.get(industry_spn.getSelectedItemPosition()) : "";

                        ArrayList<String> sourceIDs = new ArrayList<>();
                        // Selected source indices map through sourcesIDList, which follows the
                        // sorted order used for the spinner items.
                        List<Integer> sourcesIntList = SourceSPN.getSelectedIndices();
                        if (sourcesIntList.size() > 0) {
                            for (int i = 0; i < sourcesIntList.size(); i++) {
                                sourceIDs.add(sourcesIDList.get(sourcesIntList.get(i)));
                            }
                        }

                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("FirstName", fNameWithoutSpace);
                        jsonObject.put("City", cityname);
                        jsonObject.put("Address1", add1);
                        jsonObject.put("Comments", comment);
                        jsonObject.put("PrimaryPhone", phone);
                        jsonObject.put("SecondaryPhone", secPhno);
                        jsonObject.put("CellPhone1", cellPhono);
                        jsonObject.put("Address2", add2);
                        jsonObject.put("Email", email);
                        jsonObject.put("LastName", lNameWithoutSpace);
                        jsonObject.put("CompanyName", companyName);
                        jsonObject.put("Zip", zipcode);
                        jsonObject.put("FlowType", flowType);
                        // Validation has already rejected position 0, so this reads a real
                        // employee id from the filtered, sorted list.
                        jsonObject.put("AssignTo", employeeIdList.get(technician_spn.getSelectedItemPosition()));
                        jsonObject.put("companyKey", companyKey);
                        jsonObject.put("EmployeeId", employeeId);
                        jsonObject.put("IndustryId", indId);

                        if (stateName.equalsIgnoreCase("--Select State--")) {
                            jsonObject.put("StateId", "");
                        } else {
                            // The shown state name is the key into StateHelper.stateDtoHashMap,
                            // and the DTO from that map supplies the id sent to the server.
                            StateDto stateDto = StateHelper.stateDtoHashMap.get(stateName);
                            jsonObject.put("StateId", stateDto.getStateId());
                        }
                        jsonObject.put("CountryId", 1);

                        jsonObject.put("BranchSysNames", branchNamesArr);
                        jsonObject.put("MiddleName", "");
                        // The choice between a brand-new contact ("0") and linking to an existing
                        // CRM contact comes from the last search-side action.
                        if (isCreateNewLead)
                            jsonObject.put("CrmContactId", "0");
                        else {
                            jsonObject.put("CrmContactId", selectedCRMID);
                        }
                        JSONArray sourcesArr = new JSONArray();
                        for (int i = 0; i < sourceIDs.size(); i++) {
                            sourcesArr.put(sourceIDs.get(i));
                        }
                        jsonObject.put("SourceIdsList", sourcesArr);
                        Log.e("-----", "-->" + jsonObject);
                        String uri = Uri.parse(Const.getAddWebLead(getActivity())).buildUpon().build().toString();
                        // Any non-empty response body counts as success and opens the confirmation
                        // dialog. A null or empty body shows a generic failure message.
                        AjaxCallback<String> cb = new AjaxCallback<String>() {
                            @Override
                            public void callback(String url, String str, AjaxStatus status) {
                                Log.e("--", "AddWebLead Url--->" + url);
                                Log.e("--", "AddWebLead Res--->" + str);
                                if (!CommonFunction.checkString(str, "").equals("")) {
                                    Log.e("AddWebLead", "----->" + str);
                                    showAlert();
                                } else {
                                    CommonFunction.showMessage("Something went wrong please try again later.",
                                            getActivity());
                                }
                            }
                        };
                        cb.headers(Const.getBasicHeader(getActivity()));
                        // The progress dialog covers the request, and the JSONObject is posted as
                        // the request body with the basic headers set just above.
                        aq.progress(Utility.GetDialog("Please wait...", getActivity())).post(uri, jsonObject, String.class, cb);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Every collected validation message is shown together in one list dialog.
                    ArrayList<CharSequence> arrerrors = (ArrayList<CharSequence>) validatedata.get(1);
                    CharSequence[] mStringArray = new CharSequence[arrerrors.size()];
                    mStringArray = arrerrors.toArray(mStringArray);
                    CommonFunction.createMessageList(mStringArray, getActivity());
                }

            } else {
                CommonFunction.showMessage("Please connect to internet.", getActivity());
            }


        } else if (view == Search_btn) {
            String fName = FirstName_Search.getText().toString().trim();
            String middleName = MiddleName_Search.getText().toString().trim();
            String lName = LastName_Search.getText().toString().trim();
            String companyName = CompanyName_Search.getText().toString().trim();
            String cellPhone = CommonFunction.getValidPhoneNo(CellNo_Search.getText().toString().trim());
            String primaryPhone = CommonFunction.getValidPhoneNo(PrimaryPhone_Search.getText().toString().trim());
            String secondaryPhone = CommonFunction.getValidPhoneNo(SecondaryPhone_Search.getText().toString().trim());
            String primaryEmail = PrimaryEmail_Search.getText().toString().trim();
            String secondaryEmail = SecondaryEmail_Search.getText().toString().trim();

            // With every criterion empty, the user is told to fill something in and no request or
            // validation happens.
            if (fName.equals("") && middleName.equals("") && lName.equals("") && companyName.equals("") && cellPhone.equals("") && primaryPhone.equals("") && secondaryPhone.equals("")
                    && primaryEmail.equals("") && secondaryEmail.equals("")) {
                CommonFunction.showMessage("Please fill in details to search.", getActivity());
                return;
            }
            // Only the two email fields are format-checked, and empty ones are allowed.
            ArrayList<Object> validatedata = isvalidated_Search();
            if ((Boolean) validatedata.get(0)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("CompanyKey", companyKey);
                    jsonObject.put("FirstName", fName);
                    jsonObject.put("MiddleName", middleName);
                    jsonObject.put("LastName", lName);
                    jsonObject.put("CrmCompanyName", companyName);
                    jsonObject.put("PrimaryPhone", primaryPhone);
                    jsonObject.put("CellPhone1", cellPhone);
                    jsonObject.put("SecondaryPhone", secondaryPhone);
                    jsonObject.put("PrimaryEmail", primaryEmail);
                    jsonObject.put("SecondaryEmail", secondaryEmail);

                    String uri = Uri.parse(Const.getSearchContact(getActivity())).buildUpon().build().toString();
                    Map<String, String> headers = Const.getHeadersMap(getActivity());
                    // The response is delivered through a weak handler by method name, so
                    // callback_method must keep that exact name and public signature or results
                    // are silently lost.
                    AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>();
                    // The expire value is 5 * 60 * 1000 = 300000 ms, that is five minutes.
                    cb.expire(5 * 60 * 1000).weakHandler(this, "callback_method");
                    cb.headers(headers);
                    AlertDialog pd = Utility.GetDialog("Please wait...", getActivity());
                    // Not cancelable, so the user cannot dismiss the wait while the search is in
                    // flight.
                    pd.setCancelable(false);
                    aq.progress(pd).post(uri, jsonObject, JSONArray.class, cb);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ArrayList<CharSequence> arrerrors = (ArrayList<CharSequence>) validatedata.get(1);
                CharSequence[] mStringArray = new CharSequence[arrerrors.size()];
                mStringArray = arrerrors.toArray(mStringArray);
                CommonFunction.createMessageList(mStringArray, getActivity());

            }
        } else if (view == CreateNew_btn) {
            // Starting fresh clears only the names, company, email and phones. Address, city, zip,
            // comment and the pickers keep their earlier values.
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
     * Invoked by name through the weak handler set in onClick. A null array on failure leaves the
     * results and search fields as they were. On success the results are rebuilt and the search
     * fields are cleared.
     */
    public void callback_method(String url, JSONArray json, AjaxStatus status) {
        Log.e("--", "Search Contact Url--->" + url);
        Log.e("--", "Search Contact Res--->" + json);
        if (json != null) {
            try {
                loadContacts(json);
                CompanyName_Search.setText("");
                FirstName_Search.setText("");
                MiddleName_Search.setText("");
                LastName_Search.setText("");
                CellNo_Search.setText("");
                PrimaryPhone_Search.setText("");
                SecondaryPhone_Search.setText("");
                PrimaryEmail_Search.setText("");
                SecondaryEmail_Search.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces any earlier results with one row per returned contact. An empty array clears the
     * list and shows "No Data Available."
     */
    private void loadContacts(JSONArray jsonArray) {
        ContactsRootLout.removeAllViews();
        ContactsRootLout.invalidate();
        contactdtoList = new ArrayList<>();
        contactdtoList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SearchContacts>>() {
        }.getType());
        for (int i = 0; i < contactdtoList.size(); i++) {
            addContactsToView(contactdtoList.get(i), i);
        }
        if (contactdtoList.size() == 0) {
            CommonFunction.showMessage("No Data Available.", getActivity());
        }
    }

    /**
     * Inflates one result row, fills it from the contact and adds it to ContactsRootLout. Tapping
     * the row copies that contact into the entry form.
     */
    public void addContactsToView(SearchContacts ctnt, int i) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_searchcontact_row, null);
        view.setBackgroundResource(R.drawable.product_item_background_new);
        TextView CompanyName = ((TextView) view.findViewById(R.id.CompanyName));
        TextView Name = ((TextView) view.findViewById(R.id.Name));
        TextView CellNo = ((TextView) view.findViewById(R.id.CellNo));
        TextView PrimaryPhone = ((TextView) view.findViewById(R.id.PrimaryPhone));
        TextView SecondaryPhone = ((TextView) view.findViewById(R.id.SecondaryPhone));
        TextView PrimaryEmail = ((TextView) view.findViewById(R.id.PrimaryEmail));
        TextView SecondaryEmail = ((TextView) view.findViewById(R.id.SecondaryEmail));
        LinearLayout rowrootview = ((LinearLayout) view.findViewById(R.id.rowrootview));
        LinearLayout companylout = ((LinearLayout) view.findViewById(R.id.companylout));

        // Parts are joined in first, last, middle order. For example, "Ann", "Lee" and a null
        // middle name give "Ann Lee " before trimming and "Ann Lee" after.
        String name = CommonFunction.checkString(ctnt.getFirstName(), "") + " ";
        name += CommonFunction.checkString(ctnt.getLastName(), "") + " ";
        name += CommonFunction.checkString(ctnt.getMiddleName(), "");

        name = name.trim();
        CompanyName.setText(ctnt.getCrmCompanyName());
        Name.setText(name);
        CellNo.setText(ctnt.getCellPhone1());
        PrimaryPhone.setText(ctnt.getPrimaryPhone());
        SecondaryPhone.setText(ctnt.getSecondaryPhone());
        PrimaryEmail.setText(ctnt.getPrimaryEmail());
        SecondaryEmail.setText(ctnt.getSecondaryEmail());
        // The contact object travels on the row's tag, so the shared listener can read the tapped
        // contact without keeping an index.
        rowrootview.setTag(ctnt);
        rowrootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchContacts contact = (SearchContacts) view.getTag();
                // Tapping a row marks the lead as linked to this contact. Submit then sends its
                // CrmContactId instead of "0".
                isCreateNewLead = false;
                selectedCRMID = contact.getCrmContactId();
                FirstName.setText(CommonFunction.checkString(contact.getFirstName(), ""));
                LastName.setText(CommonFunction.checkString(contact.getLastName(), ""));
                // The outer class name is needed because the local TextView CompanyName shadows
                // the fragment's EditText field.
                Tab_LeadAddNewCustomerFragmentNew.this.CompanyName.setText(CommonFunction.checkString(contact.getCrmCompanyName(), ""));


                emailEdt.setText(CommonFunction.checkString(contact.getPrimaryEmail(), ""));
                phoneEdt.setText(CommonFunction.checkString(contact.getPrimaryPhone(), ""));
                SecondaryPhoneEdt.setText(CommonFunction.checkString(contact.getSecondaryPhone(), ""));
                CellEdt.setText(CommonFunction.checkString(contact.getCellPhone1(), ""));

                SearchLout.setVisibility(View.GONE);
                ScrollLout.setVisibility(View.VISIBLE);
            }
        });
        ContactsRootLout.addView(view);
        ContactsRootLout.invalidate();
    }

    /**
     * Returns the same two-item shape as isvalidated. Each non-empty email that fails
     * CommonFunction.eMailValidation adds its own message.
     */
    private ArrayList<Object> isvalidated_Search() {

        ArrayList<Object> list = new ArrayList<Object>();
        ArrayList<CharSequence> error_msg = new ArrayList<CharSequence>();
        boolean valid = true;
        String primaryEmail = PrimaryEmail_Search.getText().toString().trim();
        String secondaryEmail = SecondaryEmail_Search.getText().toString().trim();

        if (!PrimaryEmail_Search.getText().toString().trim().equals("") && !CommonFunction.eMailValidation(primaryEmail)) {
            valid = false;
            error_msg.add("Please Enter Valid Primary Email.");
        }
        if (!SecondaryEmail_Search.getText().toString().trim().equals("") && !CommonFunction.eMailValidation(secondaryEmail)) {
            valid = false;
            error_msg.add("Please Enter Valid Secondary Email.");
        }

        list.add(valid);
        list.add(error_msg);
        return list;
    }

    /**
     * The dialog cannot be dismissed without OK. OK opens the web lead activity and finishes the
     * current one.
     */
    private void showAlert() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Alert!")
                .setMessage("Lead Created Successfully.")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                startActivity(new Intent(getActivity(), LeadNowTabLayoutActivity_WebLead.class));
                                getActivity().finish();
                            }
                        }).show();
    }

    /**
     * Collects every failure rather than stopping at the first one. Required: first name, a valid
     * email list or no email, a branch, a technician, and a source when the preference demands it.
     */
    private ArrayList<Object> isvalidated() {

        ArrayList<Object> list = new ArrayList<Object>();
        ArrayList<CharSequence> error_msg = new ArrayList<CharSequence>();
        String[] multi_emails_arr = null;
        boolean valid = true;
        if (FirstName.getText().toString().trim().equals("")) {
            valid = false;
            error_msg.add("Please Enter First Name.");
        }

        //validate multiple email start
        String str = emailEdt.getText().toString();
        if (emailEdt.getText().toString().contains(":")) {
            str = str.replaceAll(":", ",");
        } else if (emailEdt.getText().toString().contains(";")) {
            str = str.replaceAll(";", ",");
        }

        // A comma list is split and each piece is checked below. Empty pieces, such as after a
        // trailing comma, are skipped.
        if (str.contains(",")) {
            String email = str;
            multi_emails_arr = email.split(",");
        } else if (CommonFunction.checkString(str.trim(), "").equals("") || CommonFunction.eMailValidation(str.trim())) {
            if (!str.equalsIgnoreCase("")) {
                multi_emails_arr = str.split(",");
            }
        } else {
            valid = false;
            error_msg.add("Please Enter Valid Email.");
        }

        if (multi_emails_arr != null) {
            for (int i = 0; i < multi_emails_arr.length; i++) {
                // Each bad piece adds its own message, so two invalid addresses show "Please Enter
                // Valid Email." twice.
                if (!CommonFunction.checkString(multi_emails_arr[i], "").equals("") && !CommonFunction.eMailValidation(multi_emails_arr[i].trim())) {
                    valid = false;
                    error_msg.add("Please Enter Valid Email.");
                }
            }
        }

        //validate multiple email end
        String branchST = BranchSPN.getSelectedItem().toString().trim();
        if (CommonFunction.checkString(branchST, "").equals("")) {
            valid = false;
            error_msg.add("Please Select Branch.");
        }

        // Position 0 is the "Select Technician" placeholder.
        if (technician_spn.getSelectedItemPosition() == 0) {
            valid = false;
            error_msg.add("Please Select Technician.");
        }
        boolean sourceRequired = PreferenceConnector.readBoolean(getActivity(), "ISWEBLEADSOURCEREQUIRED",false);
        if (sourceRequired) {
            if (SourceSPN.getSelectedIndices().size()<=0) {
                valid = false;
                error_msg.add("Please Select Source.");
            }
        }

        list.add(valid);
        list.add(error_msg);
        return list;
    }

    /**
     * Sends the 5-digit zip and the lookup key from preferences as an XML query through the app's
     * shared Volley queue. The response fills CityName and selects the matching state.
     */
    public void getCity_State_zipcode() {

        String username = PreferenceConnector.readString(getActivity(), "CityStateLookupKey", "");
        String uri = Uri.parse("https://production.shippingapis.com/ShippingAPITest.dll")
                .buildUpon()
                .appendQueryParameter("API", "CityStateLookup")
                .appendQueryParameter("XML", "<CityStateLookupRequest USERID='" + username + "'><ZipCode ID='0'><Zip5>" + zipCodeEdt.getText().toString()
                        + "</Zip5></ZipCode></CityStateLookupRequest>")
                .build().toString();
        // The query carries the lookup user id, so only the endpoint is logged
        Log.e("URI:", "" + Uri.parse(uri).buildUpon().clearQuery().build().toString());
        // The application's shared RequestQueue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Initialize a new StringRequest
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                uri,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("RESPONSE:", "" + response);
                        // Unparseable XML gives null, and the handler returns with the city and
                        // state left as they were.
                        doc = XMLfromString(response);
                        if (doc == null) {
                            return;
                        }
                        nodeList = doc.getElementsByTagName("CityStateLookupResponse");
                        // Reads the first CityStateLookupResponse element and its first ZipCode
                        // child. getValue returns "" for any tag that is missing.
                        Node locationNode = nodeList.item(0);
                        try {
                            if (locationNode.getNodeType() == Node.ELEMENT_NODE) {
                                Element elem = (Element) locationNode;
                                NodeList childNode = elem.getElementsByTagName("ZipCode");
                                Element locElement = (Element) childNode.item(0);
                                String Zip5 = getValue(locElement, "Zip5");
                                String City = getValue(locElement, "City");
                                String State = getValue(locElement, "State");
                                Log.e("Zip5:", Zip5 + "," + City + "," + State);
                                CityName.setText(City);

                                // Matches the returned short code to a state, ignoring case, and
                                // records its id and name in the fields. The spinner is set to
                                // that name's position in a freshly built adapter of the same
                                // ordering.
                                for (String key : StateHelper.stateDtoHashMap.keySet()) {
                                    StateDto stateDto = StateHelper.stateDtoHashMap.get(key);
                                    if (State.equalsIgnoreCase(stateDto.getStateShortName())) {
                                        stateid = stateDto.getStateId();
                                        statename = stateDto.getName();
                                        ArrayAdapter<String> stateAdapter = StateHelper.getStateAdapter(mcontext);
                                        int spinnerPosition = stateAdapter.getPosition(statename);
                                        sppinerState.setSelection(spinnerPosition);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("ERROR:", "" + error.toString());
                        CityName.setText("");
                        ArrayAdapter<String> stateAdapter = StateHelper.getStateAdapter(mcontext);
                        sppinerState.setAdapter(stateAdapter);
                    }
                }
        );
        // Add StringRequest to the RequestQueue
        requestQueue.add(stringRequest);
    }

    /**
     * Looks only at the first descendant element with the given tag and returns its text, or ""
     * when the tag is absent.
     */
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return this.getTextNodeValue(n.item(0));
    }

    /**
     * Returns the first direct text child of the node. For example, <City>X</City> gives "X",
     * while a null node or one with no text child gives "".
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
     * Builds a DOM from a string with DOCTYPE declarations disallowed and entity expansion turned
     * off. Any configuration, structure or I/O error prints a message and returns null.
     */
    public static final Document XMLfromString(String xml) {

        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // The platform parser may not support this feature
        }
        dbf.setExpandEntityReferences(false);
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            // The string is wrapped in a StringReader so the parser reads characters directly,
            // with no byte decoding step.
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
