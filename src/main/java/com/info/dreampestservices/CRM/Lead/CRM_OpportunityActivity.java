/*
 * Shows the user's opportunities grouped by status, with one pager page for each active status,
 * and lets the user search, filter by date or status, and move to the other sales screens.
 * onCreate builds the views through initViews, which creates the pages from the locally stored
 * status list and labels the tabs; downloadAllOpportunityDetail then fetches opportunities for a
 * date range taken from the saved filter, an overdue preset or the display-period preference. The
 * parsed response is kept in the static opportunity_list_json. Every load, whether it succeeds or
 * fails, rebuilds the pages with setupViewPager and then relabels them with setUpTabData, in that
 * order, because the second reads finallist and the tabs the first creates. The filter screen
 * reports back through onActivityResult, and broadcasts can trigger a reload or close the screen.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityMain_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskMainActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.adapter.CRM_OpportunityStatusAdapter;
import com.info.dreampestservices.CRM.dto.CRM_LeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_View_Schedule_Activity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LeadStatusAndIdDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferenceData;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens for clicks on the footer layouts, the add, filter and back buttons, and the search clear
 * button; onClick routes each one by view id.
 */
public class CRM_OpportunityActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Mode passed in by the caller under ParameterUtill.From. When it equals AssociateEntities,
     * the footer is hidden, the sales strip shows only Opportunity, and the filter values live in
     * fields rather than preferences. It is static, so if a later launch has extras but lacks this
     * key, it keeps the previous screen's value; it is reset to empty only when there are no
     * extras at all.
     */
    public static String From = "";
    public static String SerachValue = "";
    /**
     * Request code used to start the filter screen and to recognise its result in
     * onActivityResult.
     */
    public static int FILTER_REQUEST_CODE_OPPORTUNITY = 122;
    /**
     * Holds the last downloaded opportunities. It is null while a request is pending, the parsed
     * array after a good response, and an empty array after a parse failure.
     */
    public static JSONArray opportunity_list_json;
    ImageView BackBtn_Associate, AddBtn_Associate;
    LinearLayout Opportunity_headerlayout, AssociateOpportunity_headerlayout, bottom_lout;
    Button LeadBtn, OpportunityBtn, OpportunityBtn_Associate;
    ImageView DashboardBtn, FilterBtn, HomeBtn_Associate, BackBtn, AddBtn;
    public EditText SearchLead_edtxt;
    ImageView btn_search, btn_Clear;
    /**
     * Status names in page order: entry i names pager page i and tab i, and setUpTabData relies on
     * that match to label each tab.
     */
    ArrayList<String> finallist;
    ViewPagerAdapter adapter;
    private TabLayout leadtabs;
    private ViewPager leadviewpager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    TextView text, text_count_opportunity, txt_count_task, txt_count_schedule;
    private LinearLayout Home_lout, Appointment_lout, Sales_lout, Account_lout, BackBtn_layout;
    private CheckBox HomeCheckbox, ScheduleCheckbox, AccountCheckbox;
    private CheckBox SalesCheckbox;
    private TextView SalesTabText;
    private View SalesTabLine;
    Activity mcontext;
    private SharedPreferences settings;
    CRM_DpsFunctionFlow dpsFunctionFlow;
    /**
     * Stays 0 in this class, so every pager rebuild returns to the first status page.
     */
    private int CURRENT_TAB = 0;
    List<LeadStatusAndIdDto> leadStatusList = new ArrayList<>();
    List<CRM_LeadAllDetailDTO> listleaddetaillist = new ArrayList<>();
    Bundle b=null;

    /**
     * The from and to dates are MM/dd/yyyy strings sent as the startDate and endDate query
     * parameters; filtered_status is a comma-separated list of status names.
     */
    String filtered_fromdate = "";
    String filtered_todate = "";
    String filtered_overdueStr = "";
    String filtered_status = "";
    String filtered_employee_id = "";

    /**
     * Registered in onCreate and unregistered in onDestroy. A refresh broadcast re-runs the
     * download with the current filter, and either finish broadcast closes this screen.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.REFRESH_OPPORTUNITY_ACTIVITY)) {
                downloadAllOpportunityDetail();

                Log.i("finish ", "Tab_ContactDetail----->");
            } else if (intent.getAction().equals(ParameterUtill.FINISH_OPPORTUNITY_ACTIVITY) || intent.getAction().equals(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP)) {
                finish();
            }
        }
    };


    private Toolbar toolbar;

    Double opportunityvalue = 0.0;
    /**
     * Either "status" or "notstatus". setupViewPager reads it to choose between building pages
     * only for the filtered statuses or for every active status. It is recomputed from
     * filtered_status before each download.
     */
    String values = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler, so any uncaught exception from this point on
        // goes to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_opportunity_activity);
        mcontext = this;

        // Reads the launch extras. The try block means a present but null From value leaves the
        // static field as it was instead of crashing.
        b =getIntent().getExtras();
        if (b!=null) {
            try {


                if (b.containsKey(ParameterUtill.From))
                    From = b.getString(ParameterUtill.From).toString();
            } catch (Exception e) {

            }

        } else {
            From = "";
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // One receiver covers all four actions; the receiver itself only acts on the refresh
        // action and the two finish actions.
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.TAB_FINISHACTIVITY_WEBLEAD);
        intentFilter.addAction(ParameterUtill.FINISH_OPPORTUNITY_ACTIVITY);
        intentFilter.addAction(ParameterUtill.REFRESH_OPPORTUNITY_ACTIVITY);
        intentFilter.addAction(ParameterUtill.FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP);
        registerReceiver(mReceiver, intentFilter);

        // Starts from an empty array, so the setUpTabData call inside initViews labels every tab
        // with a zero count and a zero total before any download.
        opportunity_list_json = new JSONArray();
        // The first build shows every active status; a saved status filter only takes effect once
        // the download recomputes this value.
        values = "notstatus";
        Log.e("values", values);
        dpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);
        settings = PreferenceManager.getDefaultSharedPreferences(mcontext);
        // Must run before the download, because the response callbacks rebuild the pager and the
        // tabs created here.
        initViews();
        CRM_CommonFunction.setTaskScheduleCountInFooter(mcontext, null, txt_count_schedule);

        // Without a connection nothing is requested, and the pages stay empty with zero counts
        // until a refresh broadcast or a filter result triggers a download.
        if (CommonFunction.haveInternet(this)) {
            downloadAllOpportunityDetail();
        } else {
            Toast.makeText(this, "No Connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Wires up the footer, the status pager and tabs, the search box and the sales-section tab
     * strip. The layout depends on From being set before this runs.
     */
    private void initViews() {
        HomeCheckbox = findViewById(R.id.HomeCheckbox);
        // The footer checkboxes only show which section is current. Making them unclickable lets
        // taps reach the surrounding layouts, which carry the click listeners.
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);

        SalesCheckbox = findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setChecked(true);
        SalesCheckbox.setClickable(false);
        SalesTabText = findViewById(R.id.SalesTabText);
        SalesTabLine = findViewById(R.id.SalesTabLine);
        SalesTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        SalesTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));
        AccountCheckbox = findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setClickable(false);


        Home_lout = (LinearLayout) findViewById(R.id.Home_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        Sales_lout = (LinearLayout) findViewById(R.id.Sales_lout);
        Account_lout = (LinearLayout) findViewById(R.id.Account_lout);
        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);

        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

        leadviewpager = (ViewPager) findViewById(R.id.leadviewpager);
        leadtabs = (TabLayout) findViewById(R.id.leadtabs);
        text = (TextView) findViewById(R.id.text);
        text_count_opportunity = (TextView) findViewById(R.id.text_count_opportunity);
        // The pager adapter must exist before setupWithViewPager so that one tab is created per
        // page. setUpTabData then replaces each tab's view with its status, count and total.
        setupViewPager();
        leadtabs.setupWithViewPager(leadviewpager);
        setUpTabData();

        // Keeps the pager in step when a status tab is tapped directly.
        leadtabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                leadviewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        AddBtn = (ImageView) findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);


        FilterBtn = (ImageView) findViewById(R.id.FilterBtn);
        FilterBtn.setOnClickListener(this);
        BackBtn_Associate = (ImageView) findViewById(R.id.BackBtn_Associate);
        BackBtn_Associate.setOnClickListener(this);
        Opportunity_headerlayout = (LinearLayout) findViewById(R.id.Opportunity_headerlayout);

        bottom_lout = (LinearLayout) findViewById(R.id.bottom_lout);
        BackBtn_layout = (LinearLayout) findViewById(R.id.BackBtn_layout);

        // Associate mode is opened from another record's screen, so it swaps the main footer for a
        // back button that returns there.
        if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {

            bottom_lout.setVisibility(View.GONE);
            BackBtn_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_lout.setVisibility(View.VISIBLE);
            BackBtn_layout.setVisibility(View.GONE);
        }

        SearchLead_edtxt = (EditText) findViewById(R.id.SearchLead_edtxt);
        btn_search = (ImageView) findViewById(R.id.btn_search);
        btn_Clear = (ImageView) findViewById(R.id.btn_Clear);
        btn_Clear.setOnClickListener(this);

        SearchLead_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filter the list shown in the currently selected status page
                if (adapter.getCount() == 0) {
                    return;
                }
                // instantiateItem returns the fragment already held for the current position, so
                // the filter below acts on the page the user is looking at.
                CRM_OpportunityStatusFragment viewPagerFragment = (CRM_OpportunityStatusFragment) adapter.instantiateItem(leadviewpager, leadviewpager.getCurrentItem());
                View view = viewPagerFragment.getView();

                // Filters the opportunity adapter of that page's recycler by the typed text.
                // Clearing the text filters with an empty string.
                RecyclerView.Adapter adapter = ((RecyclerView) view.findViewById(R.id.crm_recycler_view_opportunity)).getAdapter();
                if (adapter != null) {
                    ((CRM_OpportunityStatusAdapter) adapter).getFilter().filter(s.toString());
                }
            }

        });

        txt_count_schedule = (TextView) findViewById(R.id.txt_count_schedule);


        // In normal mode the strip holds Lead, Opportunity, Map, Task, Activity, View Schedule and
        // Signed Agreement at positions 0 to 6. In associate mode it holds only Opportunity, at
        // position 0.
        TabLayout salesTabs = findViewById(R.id.salesTabs);

        if (!From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
            salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Lead")));

        }
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Opportunity")));
        if (!From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Map")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Task")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Activity")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "View Schedule")));
        salesTabs.addTab(salesTabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Signed Agreement")));

        // Selecting Opportunity happens before the listener below is attached, so this
        // preselection does not trigger any navigation.
        TabLayout.Tab tab = salesTabs.getTabAt(1);
        tab.select();

        }
        // Each position opens its screen. Positions 0, 2, 3 and 4 replace this screen, while 5 and
        // 6 open on top and move the selection back to Opportunity.
        salesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                Log.e("========", "tab click" + tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        Intent intent = new Intent(mcontext, CRM_LeadActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    // Position 1 is this screen, so there is nothing to do; reselecting it after
                    // positions 5 and 6 lands here.
                    case 1:
                        break;
                    case 2:

                        // Resets the nearby-map filters before opening it: all status and address
                        // filters are cleared, the radius is set to 4.0, accounts are switched
                        // off, and leads and opportunities are switched on.
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude", "");

                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account", "false");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead", "true");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity", "true");
                        Intent intent3 = new Intent(mcontext, D2D_Nearbymeactivity.class);
                        startActivity(intent3);
                        finish();

                        break;
                    case 3:
                        Intent intent2 = new Intent(mcontext, CRM_TaskMainActivity.class);
                        startActivity(intent2);
                        finish();
                        break;

                    case 4:
                        Intent intent4 = new Intent(mcontext, CRM_LeadActivityMain_Activity.class);
                        startActivity(intent4);
                        finish();
                        break;
                    case 5:
                        Intent intent5 = new Intent(mcontext, D2D_View_Schedule_Activity.class);
                        startActivity(intent5);
                        // This screen stays open under View Schedule, so the strip is put back on
                        // Opportunity for when the user returns.
                        salesTabs.getTabAt(1).select();

                        break;
                    case 6:
                        startActivity(new Intent(mcontext, SignedAgreement.class));
                        salesTabs.getTabAt(1).select();

                        break;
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
     * Fetches opportunities for the current date range and rebuilds the pages and tab labels from
     * the response. It can run again on retry, on a refresh broadcast and after a filter result;
     * each run shows its own progress dialog.
     */
    public void downloadAllOpportunityDetail() {
        // Cleared so any tab relabel during the request shows zero, rather than counts from the
        // previous range.
        opportunity_list_json=null;
        final android.app.AlertDialog progressDialog = new SpotsDialog(mcontext, "Please wait while loading updates...");
        progressDialog.show();
        String uniqueId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        String lastModifiedDate = SharedPreferenceData.getSharedPrefer(mcontext, "leadDetailLastModifiedDate" + uniqueId);
        lastModifiedDate = CommonFunction.checkString(lastModifiedDate, "");

        // Only normal mode reloads the saved filter from preferences. Associate mode keeps the
        // values that onActivityResult stored in the fields.
        if (!From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {

            filtered_fromdate = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_Fromdate_opportunity");
            filtered_todate = SharedPreferencesUtility.getStringPreferences(mcontext, "Filtered_todate_opportunity");
            filtered_status = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Status_opportunity");
            filtered_employee_id = SharedPreferencesUtility.getStringPreferences(this, "Filtered_EmployeeId_opportunity");
            filtered_overdueStr = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Overdue_opportunity");

        }

        if (CommonFunction.checkString(filtered_status, "").equalsIgnoreCase("")) {
            values = "notstatus";
        } else {
            values = "status";
        }

        // A known overdue preset such as Today or LastWeek overwrites both dates; an empty or
        // unknown preset leaves them unchanged.
        setDate_For_FilterTask(filtered_overdueStr);


        // If either date is still empty, the display-period preference decides the range:
        // currentday, currentmonth, or pastfuture with the DISPLAY_OPPORTUNITY_DAYS count (default
        // "0"). Any other value leaves the dates as they are, and they are sent that way.
        if (CommonFunction.checkStringisNull(filtered_fromdate, "").equalsIgnoreCase("") || CommonFunction.checkStringisNull(filtered_todate, "").equalsIgnoreCase("")) {

            String DISPLAY_TASK_FOR = PreferenceConnector.readString(mcontext, "DISPLAY_LEAD_FOR", "");

            if (DISPLAY_TASK_FOR.equals("currentday")) {

                filtered_fromdate = CommonFunction.getCurrentDate_MMDDYYYY();
                filtered_todate = CommonFunction.getCurrentDate_MMDDYYYY();

            } else if (DISPLAY_TASK_FOR.equals("currentmonth")) {

                ArrayList<String> list = CommonFunction.getMonthStartEndDate();
                filtered_fromdate = list.get(0);
                filtered_todate = list.get(1);

            } else if (DISPLAY_TASK_FOR.equals("pastfuture")) {

                filtered_fromdate = CommonFunction.get_fromdate_fromdays(Integer.parseInt(PreferenceConnector.readString(mcontext, "DISPLAY_OPPORTUNITY_DAYS", "0")));
                filtered_todate = CommonFunction.get_todate_fromdays(Integer.parseInt(PreferenceConnector.readString(mcontext, "DISPLAY_OPPORTUNITY_DAYS", "0")));

            }

        }
        // The lastModifiedDate parameter is always sent empty; only the date range varies between
        // requests.
        String url = Uri.parse(Const.getAllOpportunity_V2(mcontext)).buildUpon()
                .appendQueryParameter("lastModifiedDate", "")
                .appendQueryParameter("startDate", filtered_fromdate)
                .appendQueryParameter("endDate", filtered_todate).build().toString();

        final StringRequest stringRequest = new StringRequest(url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    // A response that is not a JSON array throws here and is handled by the catch
                    // below, which shows an empty list.
                    opportunity_list_json = new JSONArray(response);
                    if (opportunity_list_json != null) {
                        // SourceIdsList is stored as its JSON text
                        for (int i = 0; i < opportunity_list_json.length(); i++) {
                            try {
                                // Turns each item's SourceIdsList array into its text, so [1,2]
                                // becomes the string "[1,2]". An item whose field is missing or
                                // not an array throws, is logged, and keeps its original value.
                                JSONArray jArray_sources = opportunity_list_json.getJSONObject(i).getJSONArray("SourceIdsList");
                                if (jArray_sources == null) {
                                    opportunity_list_json.getJSONObject(i).put("SourceIdsList", "[]");
                                } else {
                                    opportunity_list_json.getJSONObject(i).put("SourceIdsList", "" + jArray_sources);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // The pager and tab labels are rebuilt here after a successful parse. If
                        // parsing fails, the catch below rebuilds them empty and shows a message.
                        setupViewPager();
                        setUpTabData();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    opportunity_list_json = new JSONArray();
                    setupViewPager();
                    setUpTabData();
                    Toast.makeText(mcontext, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A list closed while its download was pending has no window to show this on.
                if (!isFinishing()) {
                    new AlertDialog.Builder(mcontext)
                            .setTitle("Something went wrong")
                            .setMessage("Please try again, Are you sure you have working network connection?")

                            .setPositiveButton(R.string.Try_again, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downloadAllOpportunityDetail();
                                }
                            })

                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
                // The progress dialog is dismissed whether or not the alert could be shown.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {

            // Every request carries the headers built by Const for the current context.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getHeadersMap(mcontext);
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Uses a 300,000 ms timeout (5 × 60 × 1000) and one retry. With a backoff multiplier of
        // 1.0, Volley doubles the timeout to 600,000 ms for the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 60 * 1000,
                1,
                1.0f));
        // The tag lets onDestroy cancel this request through cancelAll(this).
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
        // Cancelling the progress dialog with back cancels the request, so neither of its
        // callbacks runs afterwards.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("Dialog cancel", "Dialog cancel");
                stringRequest.cancel();
            }
        });

    }




    /**
     * Rebuilds the status pages from the status list stored in the local database. Depending on
     * values, it keeps only the filtered statuses or every active one, and it fills finallist in
     * the same order as the pages.
     */
    private void setupViewPager() {

        finallist = new ArrayList<>();
        // Gson maps the database's JSON status rows onto LeadStatusAndIdDto, which supplies each
        // status name and its IsActive flag.
        JSONArray dropStatus = dpsFunctionFlow.CRM_getLeadDetailStatus();
        leadStatusList = new Gson().fromJson(dropStatus.toString(), new TypeToken<List<LeadStatusAndIdDto>>() {
        }.getType());

        // A response can arrive after the activity is destroyed. Its fragment manager then refuses
        // new fragments, so the rebuild is skipped.
        if (!getSupportFragmentManager().isDestroyed()) {
            adapter = new ViewPagerAdapter(getSupportFragmentManager());
            List<String> StatusList = new ArrayList<>();


            for (int i = 0; i < leadStatusList.size(); i++) {

                // A status becomes a page only if its exact name appears in the comma-split filter
                // and it is active. For "Open,Won", pages are built for Open and Won in database
                // order. The split does not trim, so "Open, Won" would not match Won.
                if (values.equalsIgnoreCase("status")) {
                    Log.e("status", filtered_status);
                    List<String> string = Arrays.asList(filtered_status.split(","));
                    try {
                        if (string.contains(leadStatusList.get(i).getStatusName()) && leadStatusList.get(i).getIsActive().equalsIgnoreCase("true")) {
                            // Each page receives its status name under the "Status" argument.
                            CRM_OpportunityStatusFragment fragmentOpen = new CRM_OpportunityStatusFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("Status", leadStatusList.get(i).getStatusName().toString());
                            fragmentOpen.setArguments(bundle);
                            finallist.add(leadStatusList.get(i).getStatusName().toString());
                            adapter.addFrag(fragmentOpen, leadStatusList.get(i).getStatusName().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (leadStatusList.get(i).getIsActive().equalsIgnoreCase("true")) {
                        CRM_OpportunityStatusFragment fragmentOpen = new CRM_OpportunityStatusFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("Status", leadStatusList.get(i).getStatusName().toString());
                        fragmentOpen.setArguments(bundle1);
                        finallist.add(leadStatusList.get(i).getStatusName().toString());
                        adapter.addFrag(fragmentOpen, leadStatusList.get(i).getStatusName().toString());
                    }
                }

            }


            // A fresh adapter replaces every previous page, so stale statuses disappear after a
            // filter change.
            leadviewpager.setAdapter(adapter);

            adapter.notifyDataSetChanged();


            // The previous listener is removed first, so repeated rebuilds do not stack listeners.
            leadviewpager.removeOnPageChangeListener(pageChangeListener);
            leadviewpager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Log.e("title", finallist.get(position).toString());

                }

                @Override
                public void onPageSelected(int position) {
                    // Changing the page empties the search box; its watcher then resets the new
                    // page's filter to the empty string.
                    Log.e(" page changed", "== " + position);
                    SearchLead_edtxt.setText("");
                    SearchLead_edtxt.clearFocus();
                }


                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            try {
                leadviewpager.setCurrentItem(CURRENT_TAB);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            Log.e("Activity Distroyed", "Distroyed");
        }
    }

    /**
     * Builds a set from the multisellistpref_defvalues string array resource.
     */
    private Set<String> getDefaultValues() {
        Set<String> defValues = new HashSet<>();
        defValues.addAll(Arrays.asList(getResources().getStringArray(R.array.multisellistpref_defvalues)));
        return defValues;
    }


    /**
     * Handles the filter screen's result. Associate mode takes all five filter values from the
     * result extras; normal mode rereads only the status here, because the download reloads the
     * rest from preferences. A cancelled filter triggers no reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_REQUEST_CODE_OPPORTUNITY) {
            if (resultCode == Activity.RESULT_OK) {

                if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                    filtered_fromdate = data.getStringExtra(ParameterUtill.FromDate);
                    filtered_todate = data.getStringExtra(ParameterUtill.ToDate);
                    filtered_status = data.getStringExtra(ParameterUtill.Status);
                    filtered_employee_id = data.getStringExtra(ParameterUtill.EmployeeId);
                    filtered_overdueStr = data.getStringExtra(ParameterUtill.Overdue);

                } else {

                    filtered_status = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Status_opportunity");
                }


                if (CommonFunction.checkString(filtered_status, "").equalsIgnoreCase("")) {
                    values = "notstatus";
                } else {
                    values = "status";
                }

                // Reloads with the new filter, which rebuilds the pages for the chosen statuses
                // and date range.
                downloadAllOpportunityDetail();

                Log.e("values", values);


            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Moving to another footer section closes this screen. Appointments is the only footer
            // entry that opens on top of it.
            case R.id.Account_lout:
                startActivity(new Intent(mcontext, CRM_ContactActivity.class));
                finish();
                break;

            // Adding an opportunity goes through the add-lead screen and only opens when a
            // connection is available.
            case R.id.AddBtn:
                if (CommonFunction.haveInternet(mcontext)) {
                    Intent intent=new Intent(mcontext, CRM_AddLeadActivity.class);
                    startActivity(intent);



                } else {
                    Toast.makeText(mcontext, "Please connect to internet", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.Appointment_lout:
                startActivity(new Intent(mcontext, AppointmentActivity.class));
                break;

            case R.id.Home_lout:
                Intent intenthome = new Intent(mcontext, MainActivity.class);
                startActivity(intenthome);
                finish();
                break;


            case R.id.BackBtn_Associate:
                finish();
                break;
            case R.id.BackBtn:
                finish();
                break;

            // Opens the filter screen for a result. In associate mode the current values travel as
            // extras, because they are never saved to preferences.
            case R.id.FilterBtn:
                Intent intent = new Intent(this, CRM_OpportunityFilterActivity.class);
                intent.putExtra(ParameterUtill.From, From);
                if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                    intent.putExtra(ParameterUtill.FromDate, filtered_fromdate);
                    intent.putExtra(ParameterUtill.ToDate, filtered_todate);
                    intent.putExtra(ParameterUtill.Status, filtered_status);
                    intent.putExtra(ParameterUtill.EmployeeId, filtered_employee_id);
                    intent.putExtra(ParameterUtill.Overdue, filtered_overdueStr);
                }
                startActivityForResult(intent, FILTER_REQUEST_CODE_OPPORTUNITY);
                break;

            // Emptying the text fires the search watcher, which resets the current page's filter.
            case R.id.btn_Clear:
                SearchLead_edtxt.setText("");
                break;

        }
    }

    /**
     * Bottom sheet offering Dismiss, the nearby map and signed agreements. The nearby entry resets
     * the same map filters as the Map tab, but keeps this screen open.
     */
    private void showMore_Dialog()
    {
        final Dialog mTopDialog = new BottomSheetDialog(mcontext);
        mTopDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View bottomsheetview = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        mTopDialog.setContentView(bottomsheetview);

        Button DismissBtn = (Button) mTopDialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTopDialog.dismiss();
            }
        });

        LinearLayout NearByLout = (LinearLayout) mTopDialog.findViewById(R.id.NearByLout);
        NearByLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude", "");

                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account", "false");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead", "true");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity", "true");

                Intent intent = new Intent(mcontext, D2D_Nearbymeactivity.class);
                startActivity(intent);
                mTopDialog.dismiss();
            }
        });

        LinearLayout SignedViewAgreementsLout = (LinearLayout) mTopDialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mcontext, SignedAgreement.class));
                mTopDialog.dismiss();
            }
        });


        mTopDialog.show();
        ((View) bottomsheetview.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }


/**
 * Serves the status fragments in the order they were added. The title given to addFrag is not
 * kept, and getPageTitle returns an empty string, so tab text comes only from the custom views set
 * in setUpTabData.
 */
class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();


    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
    }

    /**
     * Returns the instance stored by addFrag at that index; positions follow the order of
     * finallist.
     */
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }


}

    /**
     * Cancels any pending download tagged with this activity so its callbacks do not run after
     * destruction. The unregister call is wrapped in case the receiver is no longer registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppController.getInstance().getRequestQueue().cancelAll(this);
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels each tab with its status, the number of matching opportunities and their summed
     * value. For each page it scans the whole array, maps every item with Gson and compares
     * OpportunityStatus case-insensitively. For example, three Open items worth "100", "" and
     * "50.5" give "Open", then 3, then the rounded 150.5 after a dollar sign.
     */
    void setUpTabData() {
        for (int i = 0; i < finallist.size(); i++) {
            Double value = 0.0;
            listleaddetaillist = new ArrayList<>();
            Log.e("title", finallist.get(i).toString());

            // The array is null while a download is in flight. In that
            // case every tab shows zero items.
            if (opportunity_list_json != null) {
                for (int j = 0; j < opportunity_list_json.length(); j++) {
                    try {
                        JSONObject jobj = opportunity_list_json.getJSONObject(j);
                        CRM_LeadAllDetailDTO lead_item = new Gson().fromJson(jobj + "", CRM_LeadAllDetailDTO.class);
                        String opportunityStatus = CommonFunction.checkString(lead_item.getOpportunityStatus(), "");
                        if (finallist.get(i).toString().equalsIgnoreCase(opportunityStatus)) {
                            listleaddetaillist.add(lead_item);
                            // An empty value adds nothing. A non-numeric value throws after the
                            // item was already added, so the item is counted but its value is not
                            // summed.
                            if (!CommonFunction.checkStringisNull(lead_item.getOpportunityValue(), "").equalsIgnoreCase("")) {
                                value = value + Double.parseDouble(lead_item.getOpportunityValue());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            LinearLayout tabLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.crm_custom_tab_layout, null);
            TextView tabTextView = (TextView) tabLayout.findViewById(R.id.text2);
            tabTextView.setText(finallist.get(i).toString() + "\n" + listleaddetaillist.size() + "\n$" + CommonFunction.round_string(value, 2));
            // Tab i exists because setupWithViewPager created one tab per page, in the same order
            // as finallist.
            leadtabs.getTabAt(i).setCustomView(tabLayout);


        }
    }

    /**
     * Turns an overdue preset name, matched case-insensitively, into MM/dd/yyyy from and to dates.
     * Today and Tomorrow give a single day, Yesterday runs from yesterday to today, and the week
     * presets give Monday through the following Sunday. An empty or unknown name changes nothing.
     */
    private void setDate_For_FilterTask(String overdueStr) {
        overdueStr = CommonFunction.checkString(overdueStr, "");
        if (!overdueStr.equalsIgnoreCase("")) {
            if (overdueStr.equalsIgnoreCase("Today")) {
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                String dateString = sdf.format(date);
                Log.e("Today", dateString);
                filtered_fromdate = dateString;
                filtered_todate = dateString;

            } else if (overdueStr.equalsIgnoreCase("Tomorrow")) {

                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, 1);  // number of days to add
                String dateString = formatter.format(c.getTime());
                Log.e("tomorrow", dateString);

                // Today's date is computed here only for the log; both filter dates use tomorrow's
                // date.
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                String dateString1 = sdf.format(date);
                Log.e("Today", dateString1);
                filtered_fromdate = dateString;
                filtered_todate = dateString;

            } else if (overdueStr.equalsIgnoreCase("ThisWeek")) {
                // Takes the week of the month with Monday as the first day, then clears the
                // calendar and rebuilds it from week, month and year. Calendar resolves this to
                // that week's first day, and the end is 6 days of milliseconds later.
                Calendar calendar = Calendar.getInstance();
                Date currentDate = calendar.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/yyyy");
                String date = dateFormat.format(currentDate);
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                int weekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                calendar.clear();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.WEEK_OF_MONTH, weekOfMonth);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                Date starttime = calendar.getTime();
                Long endtime = calendar.getTimeInMillis() + (1 * 6 * 24 * 60 * 60 * 1000);
                Date dt = new Date(endtime);
                String startDate = dateformat.format(starttime);
                String endDate = dateformat.format(dt);
                String goalstart = dateFormat.format(starttime);
                String goalend = dateFormat.format(dt);
                Log.e("endDate", endDate);
                Log.e("startDate", startDate);


                filtered_fromdate = startDate;
                filtered_todate = endDate;

            } else if (overdueStr.equalsIgnoreCase("NextWeek")) {

                // Moves one week ahead and back to that week's Monday. On a Wednesday this gives
                // the Monday five days ahead, and the end, 518,400,000 ms (6 days) later, is the
                // Sunday after it.
                Calendar cal = Calendar.getInstance();
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                cal.add(Calendar.WEEK_OF_YEAR, 1);
                cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                Date starttime = cal.getTime();
                Long endtime = cal.getTimeInMillis() + (6 * 24 * 60 * 60 * 1000);
                Date dt = new Date(endtime);
                String endDate = dateformat.format(dt);
                String startDate = dateformat.format(starttime);

                Log.e("endDate", endDate);
                Log.e("startDate", startDate);


                filtered_fromdate = startDate;
                filtered_todate = endDate;

            } else if (overdueStr.equalsIgnoreCase("Yesterday")) {

                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -1);
                String dateString = formatter.format(c.getTime());
                Log.e("yesterday", dateString);

                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                String dateString1 = sdf.format(date);
                Log.e("Today", dateString1);

                filtered_fromdate = dateString;
                filtered_todate = dateString1;

            } else if (overdueStr.equalsIgnoreCase("LastWeek")) {

                // Moves one week back and then to that week's Monday. On a Wednesday the range
                // runs from the Monday nine days earlier to the Sunday three days earlier.
                Calendar cal = Calendar.getInstance();
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                cal.add(Calendar.WEEK_OF_YEAR, -1);
                cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
                Date starttime = cal.getTime();
                Long endtime = cal.getTimeInMillis() + (6 * 24 * 60 * 60 * 1000);
                Date dt = new Date(endtime);
                String endDate = dateformat.format(dt);
                String startDate = dateformat.format(starttime);

                Log.e("endDate", endDate);
                Log.e("startDate", startDate);


                filtered_fromdate = startDate;
                filtered_todate = endDate;
            }

        }
    }

    /**
     * In normal mode, back leads to the main screen. In associate mode it only closes this screen,
     * returning to the record that opened it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(!From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
            Intent intent = new Intent(mcontext, MainActivity.class);
            startActivity(intent);
        }
        finish();

    }

}
