/*
 * Shows a leaderboard of employees ranked by one of four metrics: sales value, proposals value,
 * proposals count or closing percentage. Data comes from a server request, or from a locally
 * cached response when there is no connection. onCreate resets the shared filter fields and stored
 * filter preferences, builds the views, then either calls getLeadersDetails or parses the cached
 * string. A parsed response fills four totals, replaces leadersemployeelist, sorts it by
 * CurrentSelectedTab and builds a fresh adapter; tapping a total card changes CurrentSelectedTab
 * and reruns only the sort and rebuild. Filter results come back through onActivityResult, which
 * stores them in the static fields and sends a new request.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.LeadersAdapter;
import com.info.dreampestservices.dto.LeadersEmployees_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeadersActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity mcontext;
    private AQuery aq;
    private Gson gson;
    private DpsFunctionFlow dpsFunctionFlow;
    private String companyKey = "";
    private String employeeBranchSysName;
    ImageView FilterBtn, AddBtn,btn_Clear,btn_search;
    public EditText SearchLead_edtxt;
    private LinearLayout BackBtn_layout,SalesTotalLout,TotalProposedLout,ProposalNumberLout,ClosingLout;
    private TextView SalesTotal_txt, TotalProposed_txt, ProposalNumber_txt, Closing_txt;
    private TabLayout TabLout;
    /**
     * Index 0 to 3 picking the sort metric in sortEmployeeList; it is also handed to
     * LeadersAdapter. Any other value leaves every key at -1, so all comparisons return 0 and the
     * list keeps its order.
     */
    private int CurrentSelectedTab = 0;

    /**
     * Request code that onActivityResult matches to recognise a result from LeadersFilterActivity.
     */
    public static int FILTER_REQUEST_CODE = 1425;
    /**
     * Static, so the values outlive a single instance; onCreate clears them so a new screen starts
     * with the default month range and the employee's own branch. filtered_branches holds JSON
     * array text, because getLeadersDetails parses it with new JSONArray.
     */
    public static String filtered_fromdate = "", filtered_todate = "", filtered_days = "", filtered_branches = "";

    private ArrayList<LeadersEmployees_DTO> leadersemployeelist;
    private LeadersAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(LeadersActivity.this));
        // Keeps the soft keyboard hidden when the screen opens, although the layout contains the
        // search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.leaders_activity);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(LeadersActivity.this));
        mcontext = LeadersActivity.this;
        gson = new Gson();
        aq = new AQuery(mcontext);

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeBranchSysName = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeBranchSysName");



        // Clearing both the static fields and the stored filter preferences makes every fresh
        // screen start unfiltered.
        filtered_fromdate = "";
        filtered_todate = ""; filtered_days = ""; filtered_branches = "";
        PreferenceConnector.writeString(mcontext, "LEADERS_FILTER_START_DATE", "");
        PreferenceConnector.writeString(mcontext, "LEADERS_FILTER_END_DATE", "");
        PreferenceConnector.writeString(mcontext, "LEADERS_FILTER_DAY_TYPE", "");
        PreferenceConnector.writeString(mcontext, "LEADERS_FILTER_BRANCHES", "");


        // initializeUI must run first: it finds the views and creates the empty list. setAdapter_
        // then gives the search watcher a non-null mAdapter before any data arrives.
        initializeUI();
        setAdapter_();

        if (CommonFunction.haveInternet(LeadersActivity.this)){
            getLeadersDetails();
        } else {
            // Offline: show the last cached leaders response
            String response_str = dpsFunctionFlow.getLeadersDetail();
            // A null or empty cache means nothing was ever stored, so only the network alert below
            // is shown.
            if (response_str != null && !response_str.equals("")){
                try {
                    JSONObject responseObj = new JSONObject(response_str);

                    // Gson builds an ArrayList for a List type token, so the cast holds. Only the
                    // "Employees" array is read here; the cached totals are not shown offline.
                    leadersemployeelist = (ArrayList<LeadersEmployees_DTO>) new Gson().fromJson(
                            responseObj.getJSONArray("Employees").toString(),
                            new TypeToken<List<LeadersEmployees_DTO>>() {
                            }.getType());

                    // CurrentSelectedTab is still 0 here, so cached rows are ordered by sales
                    // value.
                    sortEmployeeList();
                    setAdapter_();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CommonFunction.showMessage("Network Alert!", "Please check your internet connectivity.", LeadersActivity.this);
        }

    }



    /**
     * Builds the POST body: CompanyKey, FromDate/ToDate and BranchSysNames. If the JSON building
     * throws, the error is printed and the request still goes out with whatever keys were already
     * put.
     */
    private void getLeadersDetails() {
        JSONObject object = new JSONObject();
        try {

            object.put("CompanyKey", companyKey);
            // A filtered range is used only when both dates are non-empty. If just one is set, the
            // request falls back to the two values from getStartEndDateofMonth.
            if (!filtered_fromdate.equals("") && !filtered_todate.equals("")){
                object.put("FromDate", filtered_fromdate);
                object.put("ToDate", filtered_todate);
            } else {
                object.put("FromDate", CommonFunction.getStartEndDateofMonth().get(0));
                object.put("ToDate", CommonFunction.getStartEndDateofMonth().get(1));
            }

            if (!filtered_branches.equals("")){
                object.put("BranchSysNames", new JSONArray(filtered_branches));
            } else {
                // With no branch filter, the request carries a one-element array holding the
                // employee's own branch, for example ["X"] when EmployeeBranchSysName is "X".
                JSONArray branchesList = new JSONArray(); branchesList.put(0, employeeBranchSysName);
                object.put("BranchSysNames", branchesList );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("Request Json", "------> " + object);
        // Parsing and rebuilding the URI leaves the configured URL string as it was.
        String url = Uri.parse(Const.getLeadersDetails(mcontext)).buildUpon().build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {

                Log.e("LeadersDetails Url", "--->" + url);
                Log.e("LeadersDetails ", "Response--->" + json);



                // A null json reaches here when the request fails or the body cannot be read as a
                // JSON object. In that case the totals and list keep their previous contents.
                if (json != null) {
                    try {

                            // getString throws if a key is absent, and the catch then skips the
                            // list update and the cache write below.
                            SalesTotal_txt.setText("$"+ CommonFunction.checkString(json.getString("SalesValueTotal"), "0"));
                        TotalProposed_txt.setText("$"+ CommonFunction.checkString(json.getString("ProposalsValueTotal"), "0"));
                        ProposalNumber_txt.setText(CommonFunction.checkString(json.getString("ProposalsCountTotal"), "0"));
                        Closing_txt.setText(CommonFunction.checkString(json.getString("ClosingPercentageTotal"), "0"));


                            leadersemployeelist = (ArrayList<LeadersEmployees_DTO>) new Gson().fromJson(
                                    json.getJSONArray("Employees").toString(),
                                    new TypeToken<List<LeadersEmployees_DTO>>() {
                                    }.getType());

                            // An empty list still goes through sort, adapter rebuild and caching,
                            // so the screen clears and the empty response becomes the offline
                            // copy.
                            if (leadersemployeelist.size() == 0)
                                CommonFunction.showMessage("No Data Available.", mcontext);

                            sortEmployeeList();
                            setAdapter_();

                            // The raw response is cached only after it parsed. The offline branch
                            // in onCreate reads this same string back and uses only its "Employees" array.
                            dpsFunctionFlow.insertLeadersDetail(json + "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    CommonFunction.showMessage("No Data Available.", mcontext);
                }
            }

        };

        // Header map from Const added to the request.
        cb.headers(Const.getHeadersMap(mcontext));

        // Cache lifetime in milliseconds: 5 × 60 × 1000 = 300000, five minutes.
        cb.expire(5 * 60 * 1000);
        // Shows a progress dialog while posting the JSON body; AQuery parses the reply as a
        // JSONObject and hands it to cb on completion.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, object, JSONObject.class, cb);
    }


    /**
     * Sorts in place, largest first, because Double.compare gets o2 before o1. Values are strings
     * parsed with Double.parseDouble, and a value checkString turns into "-1" ranks below any
     * non-negative value. Example with sales "1200", "300" and an empty one: the order becomes
     * 1200, 300, -1. A non-numeric string makes parseDouble throw NumberFormatException out of the
     * sort.
     */
    private void sortEmployeeList(){
        Collections.sort(leadersemployeelist, new Comparator<LeadersEmployees_DTO>() {
            @Override
            public int compare(LeadersEmployees_DTO o1, LeadersEmployees_DTO o2) {

                double o1current = -1, o2current = -1;
                if (CurrentSelectedTab == 0){
                    o1current = Double.parseDouble(CommonFunction.checkString(o1.getSalesValue(), "-1"));
                    o2current = Double.parseDouble(CommonFunction.checkString(o2.getSalesValue(), "-1"));
                } else if(CurrentSelectedTab == 1){
                    o1current = Double.parseDouble(CommonFunction.checkString(o1.getProposalsValue(), "-1"));
                    o2current = Double.parseDouble(CommonFunction.checkString(o2.getProposalsValue(), "-1"));
                } else if(CurrentSelectedTab == 2){
                    o1current = Double.parseDouble(CommonFunction.checkString(o1.getProposalsCount(), "-1"));
                    o2current = Double.parseDouble(CommonFunction.checkString(o2.getProposalsCount(), "-1"));
                } else if(CurrentSelectedTab == 3) {
                    o1current = Double.parseDouble(CommonFunction.checkString(o1.getClosingPercentage(), "-1"));
                    o2current = Double.parseDouble(CommonFunction.checkString(o2.getClosingPercentage(), "-1"));
                }
                return Double.compare(o2current, o1current);
            }
        });
    }


    /**
     * Each call replaces the layout manager and creates a new adapter over the current
     * leadersemployeelist, so mAdapter always points at the latest one. The search watcher depends
     * on this.
     */
    private void setAdapter_() {
        RecyclerView mRecyclerView = findViewById(R.id.LeadersRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(mcontext, DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) itemDecoration).setDrawable(ContextCompat.getDrawable(mcontext, R.drawable.recycler_divider));
        // Without this check, every rebuild would stack another divider on the same RecyclerView.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new LeadersAdapter(leadersemployeelist, new LeadersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LeadersEmployees_DTO items, View view) {

            }
        }, mcontext, CurrentSelectedTab);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void initializeUI() {

        // Starts empty so sorting, adapter building and search filtering work before any response
        // arrives.
        leadersemployeelist = new ArrayList();

        FilterBtn = findViewById(R.id.FilterBtn);
        FilterBtn.setOnClickListener(this);
        AddBtn = findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);


        btn_Clear = findViewById(R.id.btn_Clear);
        btn_Clear.setOnClickListener(this);
        SearchLead_edtxt = findViewById(R.id.SearchLead_edtxt);
        SearchLead_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //after the change calling the method and passing the search input

                String text = SearchLead_edtxt.getText().toString().toLowerCase();
                if (text.length() > 0) {
                    btn_Clear.setVisibility(View.VISIBLE);
                } else {
                    btn_Clear.setVisibility(View.GONE);
                }
                // mAdapter must already exist when the user types; onCreate guarantees this by
                // calling setAdapter_ right after initializeUI.
                mAdapter.filter(text);
            }
        });

        BackBtn_layout = findViewById(R.id.BackBtn_layout);
        BackBtn_layout.setOnClickListener(this);

        SalesTotal_txt = findViewById(R.id.SalesTotal_txt);
        TotalProposed_txt = findViewById(R.id.TotalProposed_txt);
        ProposalNumber_txt = findViewById(R.id.ProposalNumber_txt);
        Closing_txt = findViewById(R.id.Closing_txt);

        SalesTotalLout = findViewById(R.id.SalesTotalLout);
        TotalProposedLout = findViewById(R.id.TotalProposedLout);
        ProposalNumberLout = findViewById(R.id.ProposalNumberLout);
        ClosingLout = findViewById(R.id.ClosingLout);
        SalesTotalLout.setOnClickListener(this);
        TotalProposedLout.setOnClickListener(this);
        ProposalNumberLout.setOnClickListener(this);
        ClosingLout.setOnClickListener(this);

        TabLout = findViewById(R.id.TabLout);
        // Two tabs: index 0 leads back to MainActivity and index 1 is this screen.
        TabLout.addTab(TabLout.newTab().setCustomView(addTabtoView(mcontext, "Performance")));
        TabLout.addTab(TabLout.newTab().setCustomView(addTabtoView(mcontext, "Leaders")));
        // The tab is selected before the listener is attached, so this initial selection triggers
        // no navigation.
        TabLout.getTabAt(1).select();

        TabLout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("========", "tab click" + tab.getPosition());

                // Finishes this screen before starting MainActivity, so the leaders screen is not
                // left on the back stack beneath it.
                if (tab.getPosition() == 0) {
                    Intent i = new Intent(mcontext, MainActivity.class);
                    finish();
                    startActivity(i);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Inflates one tab view with no parent and sets its label. It is static, so it uses only the
     * Context it is given.
     */
    public static View addTabtoView(Context activity, String tab_Name) {

        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.leaders_tab_item, null);
        TextView tabOne = view.findViewById(R.id.TabName_txt);
        tabOne.setText(tab_Name);
        return view;
    }


    /**
     * Each of the four total cards sets the metric index, gives the chosen card its bordered
     * background and the other three their plain ones, then re-sorts and rebuilds the list. This
     * uses the loaded data and sends no new request. The filter and add buttons first check for a
     * connection.
     */
    @Override
    public void onClick(View v) {
        if (v == SalesTotalLout){

            CurrentSelectedTab = 0;
            SalesTotalLout.setBackgroundResource(R.drawable.leaders_tab_greenbg_border);
            TotalProposedLout.setBackgroundResource(R.drawable.leaders_tab_yellowbg_without_border);
            ProposalNumberLout.setBackgroundResource(R.drawable.leaders_tab_orangebg_without_border);
            ClosingLout.setBackgroundResource(R.drawable.leaders_tab_bluebg_without_border);

            sortEmployeeList();
            setAdapter_();

        } else if (v == TotalProposedLout){

            CurrentSelectedTab = 1;
            SalesTotalLout.setBackgroundResource(R.drawable.leaders_tab_greenbg_without_border);
            TotalProposedLout.setBackgroundResource(R.drawable.leaders_tab_yellowbg_border);
            ProposalNumberLout.setBackgroundResource(R.drawable.leaders_tab_orangebg_without_border);
            ClosingLout.setBackgroundResource(R.drawable.leaders_tab_bluebg_without_border);
            sortEmployeeList();
            setAdapter_();

        } else if (v == ProposalNumberLout){

            CurrentSelectedTab = 2;
            SalesTotalLout.setBackgroundResource(R.drawable.leaders_tab_greenbg_without_border);
            TotalProposedLout.setBackgroundResource(R.drawable.leaders_tab_yellowbg_without_border);
            ProposalNumberLout.setBackgroundResource(R.drawable.leaders_tab_orangebg_border);
            ClosingLout.setBackgroundResource(R.drawable.leaders_tab_bluebg_without_border);
            sortEmployeeList();
            setAdapter_();

        } else if (v == ClosingLout){

            CurrentSelectedTab = 3;
            SalesTotalLout.setBackgroundResource(R.drawable.leaders_tab_greenbg_without_border);
            TotalProposedLout.setBackgroundResource(R.drawable.leaders_tab_yellowbg_without_border);
            ProposalNumberLout.setBackgroundResource(R.drawable.leaders_tab_orangebg_without_border);
            ClosingLout.setBackgroundResource(R.drawable.leaders_tab_bluebg_border);
            sortEmployeeList();
            setAdapter_();

        } else if (v == BackBtn_layout) {
            Intent i = new Intent(mcontext, MainActivity.class);
            finish();
            startActivity(i);
        } else if (v == btn_Clear) {
            // Setting empty text fires afterTextChanged, which hides the clear button and passes
            // "" to the adapter filter.
            SearchLead_edtxt.setText("");
        } else if (v == FilterBtn) {
            if (CommonFunction.haveInternet(this))
                startActivityForResult(new Intent(mcontext, LeadersFilterActivity.class), FILTER_REQUEST_CODE);
            else
                CommonFunction.showMessage("Network Alert!", "Please check your internet connectivity.", this);
        } else if (v == AddBtn) {
            if (CommonFunction.haveInternet(this))
                CommonFunction_2.appointmentAdd_Dialog(mcontext);
            else
                CommonFunction.showMessage("Network Alert!", "Please check your internet connectivity.", this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an accepted result from the filter screen changes state; a cancelled one keeps the
        // current filters and data.
        if (requestCode == FILTER_REQUEST_CODE && resultCode == RESULT_OK) {

            // All four extras must be present: getStringExtra returns null for a missing key, and
            // the equals calls here and in getLeadersDetails dereference these fields.
            filtered_fromdate = data.getStringExtra(ParameterUtill.FROM_DATE);
            filtered_todate = data.getStringExtra(ParameterUtill.TO_DATE);
            filtered_days = data.getStringExtra(ParameterUtill.DAYS_TYPE);
            filtered_branches = data.getStringExtra(ParameterUtill.BRANCHES);
            Log.e("values", "-- " + filtered_fromdate);
            Log.e("values", "-- " + filtered_todate);
            Log.e("values", "-- " + filtered_days);
            Log.e("values", "-- " + filtered_branches);

            // A non-empty day type replaces the explicit dates with the two computed by
            // setDateFromTodayTomorrowThisWeekLastWeek_etc; index 0 becomes FromDate and index 1
            // ToDate.
            if (!filtered_days.equals("")) {
                ArrayList<String> dates = CommonFunction.setDateFromTodayTomorrowThisWeekLastWeek_etc(filtered_days);
                filtered_fromdate = dates.get(0);
                filtered_todate = dates.get(1);
            }

            // Sends a new request with the updated static filters. Its response replaces the
            // totals, the list and the cached copy.
            getLeadersDetails();

        }
    }

}
