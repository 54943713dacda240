/*
 * Shows a lead-count report and a customer entry form on a tablet screen, and hands the typed or
 * searched customer to Tab_CreateLeadActivity. Report rows come from the server through
 * sendRequestService and insertLeadDashboard, which replace the lead_dashboard table in
 * DpsFunctionFlow and then rebuild the list from that table. Without a connection the list is
 * rebuilt straight from whatever that table already holds. Each rebuild keeps only the status
 * names saved under "key_text" in the default preferences. getCustomerSearch fills
 * leadSearchItemDtoArrayList and switches from the report layout to the results list, whose row
 * clicks read back from that same list, and the offline menu action switches back.
 */
package com.info.dreampestservices.tablet.leadNow.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LeadSearchItemDto;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_LeadSearchAdapter;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_LeadnowDashboardItemsAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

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

public class Tab_LeadNowExistingUserFragment extends Fragment {
    EditText phnoEdt;
    RelativeLayout onlineRelativeLayout, offlineRelativeLayout;
    private EditText edtAccNumber, fNameEdt, lNameEdt, emailEdt, editTxtZipCode;
    AppCompatButton btnNext;
    private ListView listView;
    private ListView listViewReport;
    /**
     * Every cached dashboard row as parsed from the lead_dashboard table, before the status
     * filter; it is reassigned on each rebuild.
     */
    private ArrayList<LeadStageStatusListDto> listItemService;
    /**
     * Filtered rows shown in listViewReport; the same list object is cleared and refilled by each
     * rebuild, then wrapped in a new adapter.
     */
    private ArrayList<LeadStageStatusListDto> leadStageStatusListDtos = new ArrayList<>();
    private DpsFunctionFlow dpsFunctionFlow;
    private Tab_LeadSearchAdapter mAdapter;
    /**
     * Progress dialog of the latest customer search; a new one is made on every getCustomerSearch
     * call and either callback dismisses it.
     */
    private AlertDialog progressDialogPost;
    /**
     * Search results from getCustomerSearch; positions clicked in listView index straight into
     * this list because the search adapter is built on it.
     */
    ArrayList<LeadSearchItemDto> leadSearchItemDtoArrayList = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Installs the handler as the default for every thread that has no handler of its own, and
        // does so again each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View view1 = inflater.inflate(R.layout.tab_add_existing_customer_floatbutton, container, false);

        // android.R.id.list holds customer search results, while reportListView holds the lead
        // counts and stays hidden until one of the report paths below shows it.
        listView = (ListView) view1.findViewById(android.R.id.list);
        listViewReport = (ListView) view1.findViewById(R.id.reportListView);
        listViewReport.setVisibility(View.GONE);
        listItemService = new ArrayList<>();
        edtAccNumber = (EditText) view1.findViewById(R.id.editTxtAcc);
        btnNext = (AppCompatButton) view1.findViewById(R.id.btnNext);
        onlineRelativeLayout = (RelativeLayout) view1.findViewById(R.id.onlineRelativeLayout);
        offlineRelativeLayout = (RelativeLayout) view1.findViewById(R.id.offlineRelativeLayout);
        editTxtZipCode = view1.findViewById(R.id.editTxtZipCode);

        fNameEdt = view1.findViewById(R.id.fNameEdt);
        lNameEdt = view1.findViewById(R.id.lNameEdt);
        phnoEdt = view1.findViewById(R.id.phnoEdt);
        // The formatter is added as a text watcher, so it sees every change to the phone field,
        // including the clear after the lead screen opens.
        phnoEdt.addTextChangedListener(new PhoneNumber_Formater(phnoEdt));
        emailEdt = view1.findViewById(R.id.emailEdt);

        // The zip field shows only when the stored flag equals "true" ignoring case; any other
        // value hides it, and a hidden field still sends its text, normally empty, as the zipCode
        // extra.
        String isZipEnabled = SharedPreferencesUtility.getStringPreferences(getActivity(), "IsZipEnabled");
        if (isZipEnabled.equalsIgnoreCase("true")) {
            editTxtZipCode.setVisibility(View.VISIBLE);
        } else {
            editTxtZipCode.setVisibility(View.GONE);
        }

        // Same rule for the four contact fields: hidden fields still go into the intent as extras,
        // and a hidden email field is empty, so it skips the email check.
        String IsCustomerDetail = SharedPreferencesUtility.getStringPreferences(getActivity(), "IsCustomerDetail");
        if (IsCustomerDetail.equalsIgnoreCase("true")) {
            fNameEdt.setVisibility(View.VISIBLE);
            lNameEdt.setVisibility(View.VISIBLE);
            phnoEdt.setVisibility(View.VISIBLE);
            emailEdt.setVisibility(View.VISIBLE);
        } else {
            fNameEdt.setVisibility(View.GONE);
            lNameEdt.setVisibility(View.GONE);
            phnoEdt.setVisibility(View.GONE);
            emailEdt.setVisibility(View.GONE);
        }


        setHasOptionsMenu(true);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        // Status names the user chose to show; when "key_text" has never been saved, the resource
        // defaults from getDefaultValues apply. This one set is used by both branches below.
        Set<String> readStatuses_java = SharedPreferenceCompat.getStringSet(getPrefs(), "key_text", getDefaultValues());
        // With a connection the report is refreshed from the server and listViewReport is made
        // visible at once, though it has no adapter until insertLeadDashboard sets one.
        if (CommonFunction.haveInternet(getActivity())) {
            CommonFunction.hideSoftKeyboard(getActivity());
            offlineRelativeLayout.setVisibility(View.VISIBLE);
            onlineRelativeLayout.setVisibility(View.GONE);
            if (CommonFunction.haveInternet(getActivity())) {
                sendRequestService();
            } else {
                JSONArray successArray = dpsFunctionFlow.getAllLeadDashboardDetail();
                Gson gson1 = new Gson();
                listItemService = gson1.fromJson(successArray.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
                }.getType());

                leadStageStatusListDtos.clear();
                for (int i = 0; i < listItemService.size(); i++) {
                    if (readStatuses_java.contains(listItemService.get(i).getLeadStageStatusName())) {
                        LeadStageStatusListDto leadStageStatusListDto = new LeadStageStatusListDto();
                        leadStageStatusListDto.setLeadStageStatusName(listItemService.get(i).getLeadStageStatusName());
                        leadStageStatusListDto.setCount(listItemService.get(i).getCount());
                        leadStageStatusListDtos.add(leadStageStatusListDto);
                    }
                }
                Tab_LeadnowDashboardItemsAdapter mAdapter = new Tab_LeadnowDashboardItemsAdapter(getActivity(), leadStageStatusListDtos);
                listViewReport.setAdapter(mAdapter);
                listViewReport.invalidate();
            }
            listViewReport.setVisibility(View.VISIBLE);

        } else {
            // Without a connection the report comes only from rows an earlier refresh left in the
            // lead_dashboard table; if none were stored, the list is empty.
            offlineRelativeLayout.setVisibility(View.VISIBLE);
            onlineRelativeLayout.setVisibility(View.GONE);
            JSONArray successArray = dpsFunctionFlow.getAllLeadDashboardDetail();
            Gson gson1 = new Gson();
            listItemService = gson1.fromJson(successArray.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
            }.getType());

            leadStageStatusListDtos.clear();
            // Keeps a row only when its status name is in the set, copying just the name and
            // count. Example: cached rows New=5, Won=2, Lost=1 with the set {New, Won} give a
            // two-row list, New 5 and Won 2; names must match exactly, case included.
            for (int i = 0; i < listItemService.size(); i++) {
                if (readStatuses_java.contains(listItemService.get(i).getLeadStageStatusName())) {
                    LeadStageStatusListDto leadStageStatusListDto = new LeadStageStatusListDto();
                    leadStageStatusListDto.setLeadStageStatusName(listItemService.get(i).getLeadStageStatusName());
                    leadStageStatusListDto.setCount(listItemService.get(i).getCount());
                    leadStageStatusListDtos.add(leadStageStatusListDto);
                }
            }
            Tab_LeadnowDashboardItemsAdapter mAdapter = new Tab_LeadnowDashboardItemsAdapter(getActivity(), leadStageStatusListDtos);
            listViewReport.setAdapter(mAdapter);
            listViewReport.invalidate();
            listViewReport.setVisibility(View.VISIBLE);
        }
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a non-empty account number lets the lead screen open; the other fields may
                // be blank.
                int size = edtAccNumber.getText().toString().length();
                if (size > 0) {
                    if (size < 1) {
                        CommonFunction.accountAlert(getString(R.string.account_number_min_validation), getActivity(), "Account Number!");

                    } else {
                        /*validation for Email starting */
                        if (!emailEdt.getText().toString().equalsIgnoreCase("")) {
                            // An email is checked only when one was typed; a bad one shows an
                            // alert and returns, so nothing is launched and the fields keep their
                            // text for correction.
                            if (!isValidEmail(emailEdt.getText().toString())) {
                                CommonFunction.accountAlert("You need to enter valid Email", getActivity(), "Account Number!");
                                return;
                            }
                        }
                        /*validation for Email ending*/

                        Intent intent = new Intent(getActivity(), Tab_CreateLeadActivity.class);
                        // These extra keys are what Tab_CreateLeadActivity receives; the row click
                        // below sends the same six keys.
                        intent.putExtra("accNo", edtAccNumber.getText().toString());
                        intent.putExtra("fname", fNameEdt.getText().toString());
                        intent.putExtra("lname", lNameEdt.getText().toString());
                        intent.putExtra("Phno", phnoEdt.getText().toString());
                        intent.putExtra("email", emailEdt.getText().toString());
                        intent.putExtra("zipCode", editTxtZipCode.getText().toString());
                        startActivity(intent);

                        // Fields are cleared only after startActivity, when their values are
                        // already in the intent.
                        edtAccNumber.setText("");
                        fNameEdt.setText("");
                        lNameEdt.setText("");
                        phnoEdt.setText("");
                        emailEdt.setText("");
                        editTxtZipCode.setText("");
                    }
                } else {
                    // An empty account number only marks the field with an error; there is no
                    // alert and no navigation.
                    edtAccNumber.setError("Field Required");
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), Tab_CreateLeadActivity.class);

                // Position i indexes leadSearchItemDtoArrayList directly. The full name goes in
                // fname and lname is sent empty, since a search result carries a single name.
                intent.putExtra("accNo", leadSearchItemDtoArrayList.get(i).getAccountTxt());
                intent.putExtra("fname", leadSearchItemDtoArrayList.get(i).getFullNameTxt());
                intent.putExtra("lname", "");
                intent.putExtra("Phno", leadSearchItemDtoArrayList.get(i).getPhoneTxt());
                intent.putExtra("email", leadSearchItemDtoArrayList.get(i).getEmailTxt());
                intent.putExtra("zipCode", leadSearchItemDtoArrayList.get(i).getZipcodeTxt());
                startActivity(intent);
            }
        });
        int currentapiVersion = Build.VERSION.SDK_INT;
        return view1;
    }


    /**
     * Default preferences of the host activity, where the report status filter is stored under
     * "key_text".
     */
    private SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    private Set<String> getDefaultValues() {
        // A new set on each call, built from the string array resource and used as the fallback
        // when no filter has been saved.
        Set<String> defValues = new HashSet<>();
        defValues.addAll(Arrays.asList(getResources().getStringArray(R.array.multisellistpref_defvalues)));
        return defValues;
    }

    private void sendRequestService() {
        String employeeId = SharedPreferencesUtility.getStringPreferences(getActivity(), "EmployeeId");
        // The URL is the stored "Session" base address plus the report path, with the stored
        // employee id as the query value; this StringRequest constructor sends a GET.
        StringRequest stringRequest = new StringRequest(SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNowAppToSalesProcess/GetLeadCountReportAsync?employeeId=" + employeeId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any exception thrown while storing or showing the counts is dropped
                        // here, so the report stays as it was.
                        try {
                            insertLeadDashboard(response.toString());
                        } catch (Exception ex) {
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are taken from Const.getHeadersMap each time the request is sent.
                return Const.getHeadersMap(getActivity());
            }
        };

        // Queued on the app-wide queue; the call returns at once and the response arrives later
        // through the listener above.
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Expects a JSON object with a "LeadStageStatusList" array. Old rows are deleted once that
     * array is read, so counts never pile up across refreshes and a body without it keeps the last
     * good rows. If the array is empty, the table stays empty and the report list is left unchanged.
     */
    private void insertLeadDashboard(String response) {
        // The filter is read afresh for each response, so a change to the saved statuses applies
        // on the next refresh.
        Set<String> readStatuses_java = SharedPreferenceCompat.getStringSet(getPrefs(), "key_text", getDefaultValues());
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray successArray = obj.getJSONArray("LeadStageStatusList");
            dpsFunctionFlow.deleteSelectedTableData1("lead_dashboard", null, null);

            if (successArray.length() > 0) {

                Gson gson1 = new Gson();
                ArrayList<LeadStageStatusListDto> serviceDatalist = gson1.fromJson(successArray.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
                }.getType());
                Log.e("serviceDatalist.size", "serviceDatalist.size at main>>>>>>" + serviceDatalist.size());
                // The loop bound is the JSON length, which equals the parsed list size. Each DTO
                // is turned back into a JSONObject with Gson because addLeadDashboardDetail takes
                // JSON.
                for (int i = 0; i < successArray.length(); i++) {
                    LeadStageStatusListDto leadStageStatusListDto = serviceDatalist.get(i);
                    dpsFunctionFlow.addLeadDashboardDetail(new JSONObject(new Gson().toJson(leadStageStatusListDto)));
                }
                // The list is rebuilt from the table rather than from serviceDatalist, so online
                // and offline views show rows in the same stored form.
                JSONArray successArray1 = dpsFunctionFlow.getAllLeadDashboardDetail();
                Gson gson = new Gson();
                listItemService = gson.fromJson(successArray1.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
                }.getType());

                leadStageStatusListDtos.clear();
                for (int i = 0; i < listItemService.size(); i++) {
                    if (readStatuses_java.contains(listItemService.get(i).getLeadStageStatusName())) {
                        LeadStageStatusListDto leadStageStatusListDto = new LeadStageStatusListDto();
                        leadStageStatusListDto.setLeadStageStatusName(listItemService.get(i).getLeadStageStatusName());
                        leadStageStatusListDto.setCount(listItemService.get(i).getCount());
                        leadStageStatusListDtos.add(leadStageStatusListDto);
                    }
                }
                Tab_LeadnowDashboardItemsAdapter mAdapter = new Tab_LeadnowDashboardItemsAdapter(getActivity(), leadStageStatusListDtos);
                listViewReport.setAdapter(mAdapter);
                listViewReport.invalidate();
            }

        } catch (JSONException e1) {
            // A JSONException raised after the delete, inside the per-row loop, leaves only the
            // rows added so far in the table, while the list keeps its previous adapter.
            e1.printStackTrace();
        }

    }

    /**
     * Searches customers by the given text and shows the matches in listView. The text is URL
     * encoded with Uri.encode, and the dialog stays up until either callback dismisses it.
     */
    public void getCustomerSearch(String accountNo) {
        progressDialogPost = new SpotsDialog(getActivity(), "Please Wait...");
        progressDialogPost.show();
        JsonArrayRequest jsArrRequest = new JsonArrayRequest(SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNowAppToSalesProcess/SearchCustomer?globalQuery=" + Uri.encode(accountNo),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("", response.toString());
                        progressDialogPost.dismiss();

                        // Any successful response, even an empty array, switches to the results
                        // layout and hides the report; an empty array gives an empty results list.
                        offlineRelativeLayout.setVisibility(View.GONE);
                        onlineRelativeLayout.setVisibility(View.VISIBLE);
                        listViewReport.setVisibility(View.GONE);
                        CommonFunction.hideSoftKeyboard(getActivity());
                        // Old results are dropped before parsing, so positions start at zero for
                        // the new adapter.
                        leadSearchItemDtoArrayList.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject leadSearch = (JSONObject) response.get(i);

                                LeadSearchItemDto leadSearchItemDto = new LeadSearchItemDto();
                                // getString throws when a key is absent, which stops parsing at
                                // that element: earlier rows stay in the list, but the new adapter
                                // and the focus change below are skipped.
                                leadSearchItemDto.setAccountTxt(leadSearch.getString("AccountNo"));
                                leadSearchItemDto.setFullNameTxt(leadSearch.getString("FullName"));
                                leadSearchItemDto.setPhoneTxt(leadSearch.getString("PrimaryPhone"));
                                leadSearchItemDto.setEmailTxt(leadSearch.getString("PrimaryEmail"));
                                leadSearchItemDto.setZipcodeTxt(leadSearch.getString("ZipCode"));
                                leadSearchItemDto.setAddressTxt(leadSearch.getString("Address1"));


                                leadSearchItemDtoArrayList.add(leadSearchItemDto);
                            }

                            mAdapter = new Tab_LeadSearchAdapter(getActivity(), leadSearchItemDtoArrayList);
                            listView.setAdapter(mAdapter);
                            listView.invalidate();


                            View focusingView1 = getActivity().findViewById(R.id.focus_view);
                            focusingView1.requestFocus();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialogPost.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the screen stays in whichever layout it had.
                VolleyLog.d("", "Error: " + error.getMessage());
                progressDialogPost.dismiss();

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(getActivity());
            }
        };

        // Adding request to request queue
        AppController.getInstance().getRequestQueue().add(jsArrRequest);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the keyboard using this fragment's window token; getView is set here because
        // onCreateView has already returned its view.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // Returns true without doing anything, reporting the search item as handled here.
            case R.id.action_search:
                return true;
            // Switches from search results back to the report. Online it starts a refresh whose
            // result arrives later through insertLeadDashboard; offline it rebuilds from the
            // cached table as onCreateView does.
            case R.id.action_offline:
                CommonFunction.hideSoftKeyboard(getActivity());

                offlineRelativeLayout.setVisibility(View.VISIBLE);
                onlineRelativeLayout.setVisibility(View.GONE);

                if (CommonFunction.haveInternet(getActivity())) {
                    sendRequestService();
                } else {
                    listItemService.clear();
                    JSONArray successArray = dpsFunctionFlow.getAllLeadDashboardDetail();
                    Gson gson = new Gson();
                    listItemService = gson.fromJson(successArray.toString(), new TypeToken<List<LeadStageStatusListDto>>() {
                    }.getType());

                    // Like onCreateView and insertLeadDashboard, only the statuses saved under
                    // "key_text" are listed.
                    Set<String> readStatuses_java = SharedPreferenceCompat.getStringSet(getPrefs(), "key_text", getDefaultValues());
                    leadStageStatusListDtos.clear();
                    for (int i = 0; i < listItemService.size(); i++) {
                        if (readStatuses_java.contains(listItemService.get(i).getLeadStageStatusName())) {
                            LeadStageStatusListDto leadStageStatusListDto = new LeadStageStatusListDto();
                            leadStageStatusListDto.setLeadStageStatusName(listItemService.get(i).getLeadStageStatusName());
                            leadStageStatusListDto.setCount(listItemService.get(i).getCount());
                            leadStageStatusListDtos.add(leadStageStatusListDto);
                        }
                    }
                    Tab_LeadnowDashboardItemsAdapter mAdapter = new Tab_LeadnowDashboardItemsAdapter(getActivity(), leadStageStatusListDtos);
                    listViewReport.setAdapter(mAdapter);
                    listViewReport.invalidate();

                }
                // The report list is shown at once in both cases; online it keeps the previous
                // adapter until the refresh completes.
                listViewReport.setVisibility(View.VISIBLE);
                return true;

            default:
                break;
        }

        // Items this fragment does not handle go to the default handling.
        return super.onOptionsItemSelected(item);
    }


    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
}
