/*
 * Starts a lead for an existing customer. The screen shows a dashboard of lead stage counts and a
 * form (account number plus optional name, phone, email and zip code) that opens
 * Tab_CreateLeadActivity. When online, stage counts are fetched from GetLeadCountReportAsync,
 * written to the local lead_dashboard table through DpsFunctionFlow, and read back from that table
 * for display. Offline, the table is read directly. Every display path keeps only the stages whose
 * names are in the "key_text" string set, and a customer search fills a second list whose rows
 * open the same activity with that customer's details.
 */
package com.info.dreampestservices.leadNow.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.compat.content.SharedPreferenceCompat;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.info.dreampestservices.leadNow.adapter.LeadSearchAdapter;
import com.info.dreampestservices.leadNow.adapter.LeadnowDashboardItemsAdapter;
import com.info.dreampestservices.leadNow.dto.LeadSearchItemDto;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadNowExistingUserFragment extends Fragment {

    /**
     * Account number entered by hand. Starting a lead from the form requires it to be non-empty.
     */
    private EditText edtAccNumber;
    AppCompatButton btnNext;
    /**
     * These are toggled as a pair. The offline layout is shown with the stage dashboard (every
     * dashboard path sets it visible), and the online layout is shown only when customer search
     * results arrive.
     */
    RelativeLayout onlineRelativeLayout, offlineRelativeLayout;
    private ListView listView, listViewReport;

    /**
     * Holds every stage row last read from the lead_dashboard table, before the "key_text" filter.
     * Each read replaces the list rather than appending to it.
     */
    private ArrayList<LeadStageStatusListDto> listItemService;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Holds the filtered rows handed to the dashboard adapter. It is the same instance each time,
     * so it is cleared before every refill to avoid duplicated stages.
     */
    private ArrayList<LeadStageStatusListDto> leadStageStatusListDtos = new ArrayList<>();
    /**
     * Replaced on each search call. Both the success and error callbacks dismiss whichever dialog
     * was shown last.
     */
    private AlertDialog progressDialogPost;
    /**
     * Search results in list order. A click position in listView indexes straight into this list
     * because the adapter is built from it.
     */
    ArrayList<LeadSearchItemDto> leadSearchItemDtoArrayList = new ArrayList<>();
    private LeadSearchAdapter mAdapter;
    private EditText fNameEdt,lNameEdt,emailEdt;
    EditText phnoEdt;
    private EditText editTxtZipCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This sets the default handler for every thread in the process, not just this fragment,
        // and it is set again on each view creation.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View v = inflater.inflate(R.layout.add_existing_customer_floatbutton, container, false);
        // android.R.id.list is the list for customer search results. The dashboard uses
        // reportListView.
        listView = (android.widget.ListView) v.findViewById(android.R.id.list);

        listViewReport = (android.widget.ListView) v.findViewById(R.id.reportListView);
        // The report list stays hidden until one of the dashboard paths below has set it up.
        listViewReport.setVisibility(View.GONE);
        listItemService = new ArrayList<LeadStageStatusListDto>();

        edtAccNumber = (EditText) v.findViewById(R.id.editTxtAcc);
        btnNext = (AppCompatButton) v.findViewById(R.id.btnNext);
        onlineRelativeLayout = (RelativeLayout) v.findViewById(R.id.onlineRelativeLayout);
        offlineRelativeLayout = (RelativeLayout) v.findViewById(R.id.offlineRelativeLayout);
        editTxtZipCode = (EditText) v.findViewById(R.id.editTxtZipCode);
        fNameEdt = (EditText) v.findViewById(R.id.fNameEdt);
        lNameEdt= (EditText) v.findViewById(R.id.lNameEdt);
        phnoEdt= (EditText) v.findViewById(R.id.phnoEdt);
        // The formatter watches and rewrites the phone text as it is typed, so the "Phno" extra
        // carries the formatted value.
        phnoEdt.addTextChangedListener(new PhoneNumber_Formater(phnoEdt));
        emailEdt= (EditText) v.findViewById(R.id.emailEdt);
        // The zip field is shown only when the stored flag equals "true" in any letter case. Any
        // other value hides it, and its text still goes out as the "zipCode" extra.
        if(SharedPreferencesUtility.getStringPreferences(getActivity(), "IsZipEnabled").equalsIgnoreCase("true")){
            editTxtZipCode.setVisibility(View.VISIBLE);
        }else{
            editTxtZipCode.setVisibility(View.GONE);
        }
        // The name, phone and email fields are shown or hidden together by a single flag. Hidden
        // fields still pass their text, normally empty, to the next screen.
        if(SharedPreferencesUtility.getStringPreferences(getActivity(),"IsCustomerDetail").equalsIgnoreCase("true")){
            fNameEdt.setVisibility(View.VISIBLE);
            lNameEdt.setVisibility(View.VISIBLE);
            phnoEdt.setVisibility(View.VISIBLE);
            emailEdt.setVisibility(View.VISIBLE);
        }else{
            fNameEdt.setVisibility(View.GONE);
            lNameEdt.setVisibility(View.GONE);
            phnoEdt.setVisibility(View.GONE);
            emailEdt.setVisibility(View.GONE);
        }
        // This is needed for onOptionsItemSelected below to receive the offline and search menu
        // actions.
        setHasOptionsMenu(true);

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        // The chosen stage names live in default preferences under "key_text". When nothing is
        // stored, the names from the resource array are used, so a stage appears only if it is in
        // this set.
        Set<String> dashboardList = SharedPreferenceCompat.getStringSet(getPrefs(),
                "key_text", getDefaultValues());
        if (CommonFunction.haveInternet(getActivity())) {
            CommonFunction.hideSoftKeyboard(getActivity());
            offlineRelativeLayout.setVisibility(View.VISIBLE);
            onlineRelativeLayout.setVisibility(View.GONE);
            // The fetch is tried first. Its response refreshes the table and the list through
            // insertLeadDashboard, so the list is not filled from the cache here. The else branch
            // fills it from the stored rows in the same way as the offline branch below.
            if (CommonFunction.haveInternet(getActivity())) {
                sendRequestService();
            } else {
                JSONArray StageStatuslist = dpsFunctionFlow.getAllLeadDashboardDetail();

                Gson gson = new Gson();
                listItemService = gson.fromJson(StageStatuslist.toString(),
                        new TypeToken<List<LeadStageStatusListDto>>() {
                        }.getType());

                leadStageStatusListDtos.clear();
                // Copies only name and count into new objects for the stages whose name is in the
                // chosen set. For example, with stored stages A(3), B(5), C(1) and a chosen set of
                // {A, C}, the list shows A(3) and C(1) in the order they are stored.
                for (int i=0; i<listItemService.size(); i++){
                    if (dashboardList.contains(listItemService.get(i).getLeadStageStatusName())) {
                        LeadStageStatusListDto leadStageListDto = new LeadStageStatusListDto();
                        leadStageListDto.setLeadStageStatusName(listItemService.get(i).getLeadStageStatusName());
                        leadStageListDto.setCount(listItemService.get(i).getCount());
                        leadStageStatusListDtos.add(leadStageListDto);
                    }
                }
                LeadnowDashboardItemsAdapter nowDashboardItemsAdapter = new LeadnowDashboardItemsAdapter(getActivity(), leadStageStatusListDtos);
                listViewReport.setAdapter(nowDashboardItemsAdapter);
                listViewReport.invalidate();
            }

            // This becomes visible at once. On first creation it has no adapter until the network
            // response reaches insertLeadDashboard.
            listViewReport.setVisibility(View.VISIBLE);

        } else {
            offlineRelativeLayout.setVisibility(View.VISIBLE);
            onlineRelativeLayout.setVisibility(View.GONE);
            // Offline path. It shows whatever the last successful fetch stored, or nothing if the
            // table is empty.
            JSONArray StageStatuslist = dpsFunctionFlow.getAllLeadDashboardDetail();
            Gson gson = new Gson();
            listItemService = gson.fromJson(StageStatuslist.toString(),
                    new TypeToken<List<LeadStageStatusListDto>>() {
                    }.getType());
            leadStageStatusListDtos.clear();
            for (int i=0;i<listItemService.size();i++){
                if (dashboardList.contains(listItemService.get(i).getLeadStageStatusName())) {
                    LeadStageStatusListDto leadStageListDto = new LeadStageStatusListDto();
                    leadStageListDto.setLeadStageStatusName(listItemService.get(i).getLeadStageStatusName());
                    leadStageListDto.setCount(listItemService.get(i).getCount());
                    leadStageStatusListDtos.add(leadStageListDto);
                }
            }
            LeadnowDashboardItemsAdapter nowDashboardItemsAdapter = new LeadnowDashboardItemsAdapter(getActivity(), leadStageStatusListDtos);
            listViewReport.setAdapter(nowDashboardItemsAdapter);
            listViewReport.invalidate();

            listViewReport.setVisibility(View.VISIBLE);
        }
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text length is checked, so a single space counts as an entered account
                // number.
                int length = edtAccNumber.getText().toString().length();

                if (length > 0) {
                    if (length < 1) {
                        CommonFunction.accountAlert(getString(R.string.account_number_min_validation), getActivity(), "Account Number!");
                    } else {
                        // Email is optional. A non-empty value must pass isValidEmail, otherwise
                        // an alert is shown and the return keeps every field as typed.
                        if (!(emailEdt.getText().toString().equalsIgnoreCase(""))) {
                            if (!isValidEmail(emailEdt.getText().toString())) {
                                String message = "You need to enter valid Email";
                                CommonFunction.accountAlert(message, getActivity(), "Account Number!");
                                return;
                            }
                        }
                        // Extra keys "accNo", "fname", "lname", "Phno", "email" and "zipCode" are
                        // shared with the search row click below. Both paths must keep the same
                        // names.
                        Intent intent = new Intent(getActivity(), Tab_CreateLeadActivity.class);
                        intent.putExtra("accNo", edtAccNumber.getText().toString());
                        intent.putExtra("fname",fNameEdt.getText().toString());
                        intent.putExtra("lname",lNameEdt.getText().toString());
                        intent.putExtra("Phno",phnoEdt.getText().toString());
                        intent.putExtra("email",emailEdt.getText().toString());
                        intent.putExtra("zipCode",editTxtZipCode.getText().toString());
                        startActivity(intent);
                        // The fields are cleared only after the activity has been started, so the
                        // next lead begins from an empty form.
                        edtAccNumber.setText("");
                        fNameEdt.setText("");
                        lNameEdt.setText("");
                        phnoEdt.setText("");
                        emailEdt.setText("");
                        editTxtZipCode.setText("");
                    }

                } else {
                    edtAccNumber.setError("Field Required");
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A search row passes the full name as "fname" and an empty "lname", since a
                // result carries a single name field.
                Intent intent=new Intent(getActivity(), Tab_CreateLeadActivity.class);
                intent.putExtra("accNo",leadSearchItemDtoArrayList.get(position).getAccountTxt());
                intent.putExtra("fname",leadSearchItemDtoArrayList.get(position).getFullNameTxt());
                intent.putExtra("lname","");
                intent.putExtra("Phno",leadSearchItemDtoArrayList.get(position).getPhoneTxt());
                intent.putExtra("email",leadSearchItemDtoArrayList.get(position).getEmailTxt());
                intent.putExtra("zipCode",leadSearchItemDtoArrayList.get(position).getZipcodeTxt());
                startActivity(intent);
            }
        });

        int version = Build.VERSION.SDK_INT;

        return v;
    }

    /**
     * This is the fallback stage set for "key_text". It is rebuilt from the resource array on
     * every call, so a duplicate entry in the array collapses to one name.
     */
    private Set<String> getDefaultValues() {
        Set<String> defValues = new HashSet<String>();
        String[] values = getResources().getStringArray(
                R.array.multisellistpref_defvalues);
        defValues.addAll(Arrays.asList(values));
        return defValues;
    }

    /**
     * This is the preference store that holds "key_text". Every read of the chosen stages goes
     * through it.
     */
    private SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    /**
     * Builds the report URL from the "Session" preference plus the employee id. The request is
     * queued on the shared AppController queue, so the response arrives later on the main thread.
     */
    private void sendRequestService() {
        String employeeId  = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeId");
        StringRequest sr = new StringRequest(SharedPreferencesUtility.getStringPreferences(getActivity(), "Session")+"/api/LeadNowAppToSalesProcess/GetLeadCountReportAsync?employeeId="+employeeId
                ,new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    // Any exception while storing or displaying the response is dropped, leaving
                    // whatever the dashboard showed before.
                    insertLeadDashboard(response.toString());

                } catch (Exception e) {

                }
            }

        }, new Response.ErrorListener() {
            // A failed request is ignored. The table and the list keep their earlier content.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The same header map is used for the search request, so both calls carry the same
                // request headers.
                return Const.getHeadersMap(getActivity());
            }
        };
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(sr);

    }
    /**
     * Stores the server's stage list and then refreshes the dashboard from storage rather than
     * from the response. Filtering and display therefore follow the same path as the offline case.
     */
    private void insertLeadDashboard(String result) {
        Set<String> dashboardList = SharedPreferenceCompat.getStringSet(getPrefs(),
                "key_text", getDefaultValues());
        try {
            JSONObject ob = new JSONObject(result);
            // A body without "LeadStageStatusList" throws here. That is caught below, before
            // anything is deleted.
            JSONArray StageStatuslist = ob.getJSONArray("LeadStageStatusList");
            // The table is emptied only once the stage list array is read, so the cache holds
            // only the latest response and a bad body keeps the last good rows.
            dpsFunctionFlow.deleteSelectedTableData1("lead_dashboard", null, null);
            // An empty array still clears the table, but the adapter is not replaced. The list
            // keeps showing the rows from before until the view is rebuilt.
            if (StageStatuslist.length() > 0) {
                Gson gson = new Gson();

                ArrayList<LeadStageStatusListDto> serviceDatalist = gson.fromJson(StageStatuslist.toString(),
                        new TypeToken<List<LeadStageStatusListDto>>() {
                        }.getType());

                Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>"+serviceDatalist.size());

                // serviceDatalist was parsed from this same array, so the index stays in range.
                // Each row is turned back into JSON from the DTO, so only the fields
                // LeadStageStatusListDto maps reach the table.
                for (int i = 0; i < StageStatuslist.length(); i++) {
                    LeadStageStatusListDto leadStageStatusListDto = serviceDatalist.get(i);
                    Gson gSon1 = new Gson();
                    String addObj1 = gSon1.toJson(leadStageStatusListDto);
                    JSONObject stageStatusJson = new JSONObject(addObj1);

                    dpsFunctionFlow.addLeadDashboardDetail(stageStatusJson);
                }

                // The rows are read back from the table so that the list reflects exactly what was
                // stored.
                JSONArray StageStatusList = dpsFunctionFlow.getAllLeadDashboardDetail();
                Gson gson1 = new Gson();
                listItemService = gson1.fromJson(StageStatusList.toString(),
                        new TypeToken<List<LeadStageStatusListDto>>() {
                        }.getType());
                leadStageStatusListDtos.clear();
                for (int i=0;i<listItemService.size();i++){

                    // The chosen set was read at the start of the method, so a set changed during
                    // the request is applied only on the next refresh.
                    if (dashboardList.contains(listItemService.get(i).getLeadStageStatusName())) {
                        LeadStageStatusListDto leadStageListDto = new LeadStageStatusListDto();
                        leadStageListDto.setLeadStageStatusName(listItemService.get(i).getLeadStageStatusName());
                        leadStageListDto.setCount(listItemService.get(i).getCount());
                        leadStageStatusListDtos.add(leadStageListDto);
                    }
                }

                LeadnowDashboardItemsAdapter nowDashboardItemsAdapter = new LeadnowDashboardItemsAdapter(getActivity(), leadStageStatusListDtos);
                listViewReport.setAdapter(nowDashboardItemsAdapter);
                listViewReport.invalidate();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    //For Customer Search
    public void getCustomerSearch(String accNumber) {
        // A new dialog is created for each search. It is dismissed by the response or the error
        // callback.
        progressDialogPost = new SpotsDialog(getActivity(), "Please wait...");
        progressDialogPost.show();

        // The query text is appended to the URL as given. The response is expected to be a JSON
        // array of customer objects.
        JsonArrayRequest req = new JsonArrayRequest(SharedPreferencesUtility.getStringPreferences(getActivity(), "Session")+"/api/LeadNowAppToSalesProcess/SearchCustomer?globalQuery="+accNumber,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("", response.toString());
                        progressDialogPost.dismiss();
                        // Switches the screen from the dashboard to the results: the online layout
                        // is shown, while the offline layout and the report list are hidden.
                        offlineRelativeLayout.setVisibility(View.GONE);
                        onlineRelativeLayout.setVisibility(View.VISIBLE);
                        listViewReport.setVisibility(View.GONE);
                        CommonFunction.hideSoftKeyboard(getActivity());

                        // Old results are cleared before parsing, so a reply with zero customers
                        // leaves an empty list.
                        leadSearchItemDtoArrayList.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                LeadSearchItemDto searchData=new LeadSearchItemDto();
                                JSONObject appointmentData = (JSONObject) response.get(i);
                                // getString throws if any of these keys is missing. The catch then
                                // stops parsing, and the adapter is not rebuilt for this reply.
                                searchData.setAccountTxt(appointmentData.getString("AccountNo"));
                                searchData.setFullNameTxt(appointmentData.getString("FullName"));
                                searchData.setPhoneTxt(appointmentData.getString("PrimaryPhone"));
                                searchData.setEmailTxt(appointmentData.getString("PrimaryEmail"));
                                searchData.setZipcodeTxt(appointmentData.getString("ZipCode"));
                                searchData.setAddressTxt(appointmentData.getString("Address1"));
                                leadSearchItemDtoArrayList.add(searchData);
                            }
                            mAdapter = new LeadSearchAdapter(getActivity(), leadSearchItemDtoArrayList);
                            listView.setAdapter(mAdapter);
                            listView.invalidate();
                            // Moves focus to the activity's focus_view, away from the text fields.
                            getActivity().findViewById(R.id.focus_view).requestFocus();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialogPost.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("", "Error: " + error.getMessage());
                // On error only the dialog is closed. The layouts and the previous results stay as
                // they were.
                progressDialogPost.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(getActivity());
            }
        };
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(req);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so getView() has a window token for hiding the keyboard
        // when the screen first opens.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // Returns to the dashboard and refetches when online. The offline branch lists the
            // cached stages with the same "key_text" filter used in onCreateView.
            case R.id.action_offline:
                CommonFunction.hideSoftKeyboard(getActivity());
                offlineRelativeLayout.setVisibility(View.VISIBLE);
                onlineRelativeLayout.setVisibility(View.GONE);
                if (CommonFunction.haveInternet(getActivity())) {

                    sendRequestService();

                } else {
                    // The list is cleared and then replaced by the parsed table rows on the next
                    // line.
                    listItemService.clear();

                    JSONArray StageStatusList = dpsFunctionFlow.getAllLeadDashboardDetail();
                    Gson gson = new Gson();
                    listItemService = gson.fromJson(StageStatusList.toString(),
                            new TypeToken<List<LeadStageStatusListDto>>() {
                            }.getType());

                    Set<String> dashboardList = SharedPreferenceCompat.getStringSet(getPrefs(),
                            "key_text", getDefaultValues());
                    leadStageStatusListDtos.clear();
                    for (int i=0;i<listItemService.size();i++){
                        if (dashboardList.contains(listItemService.get(i).getLeadStageStatusName())) {
                            LeadStageStatusListDto leadStageListDto = new LeadStageStatusListDto();
                            leadStageListDto.setLeadStageStatusName(listItemService.get(i).getLeadStageStatusName());
                            leadStageListDto.setCount(listItemService.get(i).getCount());
                            leadStageStatusListDtos.add(leadStageListDto);
                        }
                    }
                    LeadnowDashboardItemsAdapter nowDashboardItemsAdapter = new LeadnowDashboardItemsAdapter(getActivity(), leadStageStatusListDtos);
                    listViewReport.setAdapter(nowDashboardItemsAdapter);
                    listViewReport.invalidate();

                }

                // Both branches show the report list. When online, it keeps its old adapter until
                // insertLeadDashboard replaces it.
                listViewReport.setVisibility(View.VISIBLE);
                return true;
            // The search item is consumed here without any further action in this fragment.
            case R.id.action_search:

                return true;
            default:
                // Other menu items go to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private boolean isValidEmail(String email) {
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

        // The pattern is compiled on every call. matches() then tests the whole string, not a
        // substring.
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

}
