/*
 * Shows sales opportunities grouped into one swipeable page per lead status, with a header giving
 * the summed value and count for the page in view. onCreate reads the launch extras, registers a
 * receiver that restarts the screen, clears the saved date range and starts a Volley download. The
 * server's JSON array is kept in the static opportunity_list_json, and a successful non-empty
 * reply rebuilds the pager through setupViewPager. The field values picks the statuses that become
 * pages: "notstatus" uses the multi-select preference set, and "status", set after the filter
 * screen returns OK, uses the comma list saved by that screen. Typing in the search box passes the
 * text to the current page's list filter, and changing page clears the search.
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.compat.content.SharedPreferenceCompat;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskMainActivity;
import com.info.dreampestservices.CRM.adapter.CRM_OpportunityStatusAdapter;
import com.info.dreampestservices.CRM.dto.CRM_LeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick method serves as the click listener for every button and bottom-bar layout
 * registered in initViews, and it switches on the view id.
 */
public class CRM_OpportunityActivity_old extends AppCompatActivity implements View.OnClickListener {
    Activity mcontext;
    ViewPagerAdapter adapter;
    TextView text_count_opportunity;
    Double opportunityvalue = 0.0;
    TextView text;
    private TabLayout leadtabs;
    private ViewPager leadviewpager;
    LinearLayout Task_lout, Appointment_lout, Contact_lout, More_lout;

    ImageView BackBtn, AddBtn, FilterBtn, DashboardBtn, BackBtn_Associate, HomeBtn_Associate, AddBtn_Associate, btn_search, btn_Clear;
    Button LeadBtn, OpportunityBtn, OpportunityBtn_Associate;
    /**
     * Nothing in this class changes this, so each pager rebuild opens on the first page.
     */
    private int CURRENT_TAB = 0;
    /**
     * Holds the status names in the order their pages were added, so index i here is page i of the
     * adapter; onPageScrolled looks up the title by that index.
     */
    ArrayList<String> finallist;
    /**
     * Static, so it outlives this instance. It is set to null while a download is pending and
     * holds the parsed reply afterwards.
     */
    public static JSONArray opportunity_list_json;
    /**
     * From is static as well, so an instance launched without the extra keeps the value set by an
     * earlier one.
     */
    public static String SerachValue = "", From = "";
    public EditText SearchLead_edtxt;
    CRM_DpsFunctionFlow dpsFunctionFlow;
    /**
     * Filled in setupViewPager from the local database's status rows through Gson.
     */
    List<LeadStatusAndIdDto> leadStatusList = new ArrayList<>();
    /**
     * Rebuilt on every onPageScrolled call with only the opportunities whose status matches the
     * page being scrolled.
     */
    List<CRM_LeadAllDetailDTO> listleaddetaillist = new ArrayList<>();
    private SharedPreferences settings;
    private Toolbar toolbar;
    Bundle b = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the default uncaught-exception handler for every thread in the process,
        // not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        setContentView(R.layout.crm_opportunity_activity_old);
        mcontext = this;

        b = getIntent().getExtras();
        if (b != null) {
            try {
                // If the key is missing or reading it fails, the exception is ignored and From
                // keeps whatever it held before.
                if (b.containsKey(ParameterUtill.From)) {
                    From = b.getString(ParameterUtill.From).toString();
                }
            } catch (Exception e) {
            }
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        IntentFilter itnfltr = new IntentFilter();
        itnfltr.addAction(ParameterUtill.TAB_FINISHACTIVITY_WEBLEAD);
        // Registered here for the restart broadcast and unregistered in onDestroy.
        registerReceiver(mReceiver, itnfltr);
        opportunity_list_json = new JSONArray();
        // Set before initViews so that the first pager build uses the default status set rather
        // than the filter screen's saved list.
        values = "notstatus";
        Log.e("values", values);

        dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        settings = PreferenceManager.getDefaultSharedPreferences(this);

        // initViews builds the pages from local statuses before any download, so tabs show even
        // when offline, while the header totals see a list that is still empty.
        initViews();

        // Clearing both saved dates on every open makes downloadAllOpportunityDetail fall back to
        // the DISPLAY_LEAD_FOR setting until the filter screen saves a range.
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_Fromdate_opportunity", "");
        SharedPreferencesUtility.putStringPreferences(mcontext, "Filtered_todate_opportunity", "");

        if (CommonFunction.haveInternet(CRM_OpportunityActivity_old.this)) {
            downloadAllOpportunityDetail();
        } else {
            Toast.makeText(CRM_OpportunityActivity_old.this, "No Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds the views and builds the first set of pages. It wires the tab strip to the pager, sets
     * click listeners on the bottom bar and toolbar icons, and links the search box to the current
     * page's list filter.
     */
    private void initViews() {
        leadviewpager = (ViewPager) findViewById(R.id.leadviewpager);
        leadtabs = (TabLayout) findViewById(R.id.leadtabs);
        text = (TextView) findViewById(R.id.text);
        text_count_opportunity = (TextView) findViewById(R.id.text_count_opportunity);

        setupViewPager();

        leadtabs.setupWithViewPager(leadviewpager);
        // Selecting a tab moves the pager to the same position; the reselect and unselect
        // callbacks do nothing.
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

        Task_lout = (LinearLayout) findViewById(R.id.Task_lout);
        Appointment_lout = (LinearLayout) findViewById(R.id.Appointment_lout);
        Contact_lout = (LinearLayout) findViewById(R.id.Contact_lout);
        More_lout = (LinearLayout) findViewById(R.id.More_lout);

        Task_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Contact_lout.setOnClickListener(this);
        More_lout.setOnClickListener(this);

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        AddBtn = (ImageView) findViewById(R.id.AddBtn);
        FilterBtn = (ImageView) findViewById(R.id.FilterBtn);
        DashboardBtn = (ImageView) findViewById(R.id.DashboardBtn);
        BackBtn_Associate = (ImageView) findViewById(R.id.BackBtn_Associate);

        BackBtn.setOnClickListener(this);
        AddBtn.setOnClickListener(this);
        FilterBtn.setOnClickListener(this);
        DashboardBtn.setOnClickListener(this);
        BackBtn_Associate.setOnClickListener(this);

        SearchLead_edtxt = (EditText) findViewById(R.id.SearchLead_edtxt);
        btn_search = (ImageView) findViewById(R.id.btn_search);
        btn_Clear = (ImageView) findViewById(R.id.btn_Clear);
        btn_Clear.setOnClickListener(this);

        SearchLead_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box shows the search icon and any text shows the clear icon, so the
                // clear button only appears when there is something to clear.
                if (editable.toString().equals("")) {
                    btn_search.setVisibility(View.VISIBLE);
                    btn_Clear.setVisibility(View.GONE);
                } else {
                    btn_search.setVisibility(View.GONE);
                    btn_Clear.setVisibility(View.VISIBLE);
                }
                // With no status pages there is no fragment or list to filter.
                if (adapter.getCount() == 0) {
                    return;
                }
                // instantiateItem on a FragmentStatePagerAdapter hands back the fragment already
                // created for that position, so this reaches the page on screen. Its view must
                // already exist for the lookup below.
                CRM_OpportunityStatusFragment tabFragment = (CRM_OpportunityStatusFragment) adapter.instantiateItem(leadviewpager, leadviewpager.getCurrentItem());
                View view = tabFragment.getView();
                RecyclerView lead_opportunity_recyclerview = (RecyclerView) view.findViewById(R.id.crm_recycler_view_opportunity);
                CRM_OpportunityStatusAdapter customadapter = (CRM_OpportunityStatusAdapter) lead_opportunity_recyclerview.getAdapter();
                // Filtering is delegated to the page adapter's Filter. An empty string is also
                // passed through, for example after the clear button, which is how the full list
                // returns.
                customadapter.getFilter().filter(editable.toString());
            }
        });

    }

    /**
     * Works out a date range and fetches every opportunity in it, showing a spinner until the
     * reply or error arrives. On success it normalises each entry's SourceIdsList and rebuilds the
     * pager; on failure it offers a retry dialog.
     */
    public void downloadAllOpportunityDetail() {
        // Nulled first so the header totals skip the old data while this request is pending.
        opportunity_list_json = null;

        final AlertDialog progressDialog = new SpotsDialog(mcontext, "Please wait while loading updates...");
        progressDialog.show();

        String EmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        String lastModifiedDate = CommonFunction.checkString(SharedPreferenceData.getSharedPrefer(mcontext, "leadDetailLastModifiedDate" + EmployeeId), "");

        String FromDate=SharedPreferencesUtility.getStringPreferences(mcontext,"Filtered_Fromdate_opportunity");
        String ToDat=SharedPreferencesUtility.getStringPreferences(mcontext,"Filtered_todate_opportunity");

        // If either saved date is blank, both are replaced according to DISPLAY_LEAD_FOR. Any
        // setting other than the three handled leaves the blank dates in the request.
        if(CommonFunction.checkStringisNull(FromDate,"").equalsIgnoreCase("")||CommonFunction.checkStringisNull(ToDat,"").equalsIgnoreCase("")){

            String displayDataSetting = PreferenceConnector.readString(mcontext,
                    "DISPLAY_LEAD_FOR", "");

            // With "currentday", both ends of the range are today's date in month-day-year form.
            if (displayDataSetting.equals("currentday")) {
                FromDate = CommonFunction.getCurrentDate_MMDDYYYY();
                ToDat = CommonFunction.getCurrentDate_MMDDYYYY();
            } else if (displayDataSetting.equals("currentmonth")) {
                ArrayList<String> monthstartenddate = CommonFunction.getMonthStartEndDate();
                FromDate = monthstartenddate.get(0);
                ToDat = monthstartenddate.get(1);
            } else if (displayDataSetting.equals("pastfuture")) {
                // With "pastfuture", the same DISPLAY_OPPORTUNITY_DAYS count, "0" when unset,
                // feeds both helpers. A stored value that is not an integer throws
                // NumberFormatException from parseInt.
                FromDate = CommonFunction.get_fromdate_fromdays(Integer.parseInt(PreferenceConnector.readString(mcontext,
                        "DISPLAY_OPPORTUNITY_DAYS", "0")));
                ToDat = CommonFunction.get_todate_fromdays(Integer.parseInt(PreferenceConnector.readString(mcontext,
                        "DISPLAY_OPPORTUNITY_DAYS", "0")));
            }

        }



        // The lastModifiedDate parameter is always sent empty here, and the range is passed as
        // startDate and endDate.
        Uri baseurl = Uri.parse(Const.getAllOpportunity_V2(mcontext)).buildUpon()
                .appendQueryParameter("lastModifiedDate", "")
                .appendQueryParameter("startDate", FromDate)
                .appendQueryParameter("endDate", ToDat)
                .build();

        final StringRequest strRequest = new StringRequest(baseurl.toString(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                try {
                    // A reply that is not a JSON array throws here before the assignment, so the
                    // list stays null and the pager is left as it was.
                    opportunity_list_json = new JSONArray(response);
                    if(opportunity_list_json!=null){
                        // SourceIdsList is stored back as its string form
                        for(int i=0;i<opportunity_list_json.length();i++){
                            try {
                                // getJSONArray throws when the key is missing or is not an array.
                                // That entry is then left unchanged by the catch below, and the
                                // loop continues with the next one.
                                JSONArray SourceIdsList = opportunity_list_json.getJSONObject(i).getJSONArray("SourceIdsList");
                                if(SourceIdsList==null){
                                    opportunity_list_json.getJSONObject(i).put("SourceIdsList","[]");
                                }else {
                                    // Concatenating with "" stores the array's JSON text, so later
                                    // Gson parsing of the entry sees a string in this field rather
                                    // than a nested array.
                                    opportunity_list_json.getJSONObject(i).put("SourceIdsList",""+SourceIdsList);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An empty reply keeps the pages already built instead of rebuilding with
                        // nothing to show.
                        if (opportunity_list_json.length() > 0) {
                            setupViewPager();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Try again re-runs the whole download, including a new spinner and a new request.
                // A list closed while its download was pending has no window to show this on.
                if (!isFinishing()) {
                    // The dialog is only built while the screen is not finishing, because showing
                    // it on a closing window would fail. The spinner is dismissed in both cases.
                    AlertDialog alertDialog = new AlertDialog.Builder(mcontext)
                            .setTitle("Something went wrong")
                            .setMessage("Please try again, Are you sure you have working network connection?")
                            .setPositiveButton(R.string.Try_again, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Try again calls the whole method again, which means a fresh
                                    // spinner, a fresh date range and a new request.
                                    downloadAllOpportunityDetail();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the shared header map built by Const for this context.
                return Const.getHeadersMap(mcontext);
            }
        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // 30000 * 10 gives a 300000 ms (300 s) timeout with one retry. Because the backoff
        // multiplier is 1.0, the retry also waits up to 300 s, so a dead connection can hold the
        // spinner for about 600 s.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(30000 * 10, 1, 1.0f));
        requestQueue.add(strRequest);
        // Cancelling the spinner, for example with the back key, cancels the Volley request, and
        // Volley then delivers neither the success nor the error callback.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.e("Dialog cancel", "Dialog cancel");
                strRequest.cancel();
            }
        });
    }


    /**
     * Backs the pager with a list of fragments whose order is the page order. The title list is
     * never filled, and getPageTitle returns "" for every position.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Only the fragment is stored; the title argument is not kept anywhere.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }


    /**
     * Rebuilds the pager from scratch. It loads statuses from the local database and keeps those
     * that are active and in the chosen filter set, adding one status fragment per status with the
     * name as its "Status" argument. It then attaches a new adapter, adds a page-change listener
     * that computes the header totals, and returns to CURRENT_TAB.
     */
    private void setupViewPager() {
        finallist = new ArrayList<String>();
        JSONArray mainarray = dpsFunctionFlow.CRM_getLeadDetailStatus();
        Gson gson = new Gson();
        leadStatusList = gson.fromJson(mainarray.toString(), new TypeToken<List<LeadStatusAndIdDto>>() {
        }.getType());

        // This can run from a network callback after the activity is gone, so a destroyed fragment
        // manager only logs and skips the rebuild.
        if (!getSupportFragmentManager().isDestroyed()) {
            adapter = new ViewPagerAdapter(getSupportFragmentManager());
            List<String> Filtered_checked_status = new ArrayList<>();
            String Filtered_checked_Status = "";
            if (values.equalsIgnoreCase("status")) {
                Filtered_checked_Status = SharedPreferencesUtility.getStringPreferences(this, "Filtered_Status_opportunity");
                Log.e("status", Filtered_checked_Status);
                // The saved filter is a comma list, so "X,Y" becomes the pages X and Y. Names are
                // matched exactly below, so any spaces around the commas stay part of the name.
                Filtered_checked_status = Arrays.asList(Filtered_checked_Status.split(","));
            } else {
                // The default path reads the string set stored under "key_text", falling back to
                // the resource array of default values when nothing is saved.
                Filtered_checked_status.addAll(SharedPreferenceCompat.getStringSet(settings, "key_text", getDefaultValues()));
                Log.e("status", "default");
            }

            for (int i = 0; i < leadStatusList.size(); i++) {
                try {
                    // A status becomes a page only if its name is in the filter list and its
                    // IsActive text equals "true" in any case. A row that throws, for example on a
                    // null field, is skipped and the loop continues.
                    if (Filtered_checked_status.contains(leadStatusList.get(i).getStatusName()) && leadStatusList.get(i).getIsActive().equalsIgnoreCase("true")) {
                        CRM_OpportunityStatusFragment frag1 = new CRM_OpportunityStatusFragment();
                        Bundle bnd = new Bundle();
                        bnd.putString("Status", leadStatusList.get(i).getStatusName().toString());
                        frag1.setArguments(bnd);
                        finallist.add(leadStatusList.get(i).getStatusName().toString());
                        adapter.addFrag(frag1, leadStatusList.get(i).getStatusName().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A new adapter is attached each time, and notifyDataSetChanged makes the tab strip
            // pick up the new page count.
            leadviewpager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            leadviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Runs many times during a swipe and once when the page settles. Here i is the
                    // left-most visible page, so the header may show the outgoing page until the
                    // scroll ends.
                    Log.e("title", finallist.get(i).toString());
                    Double totalValue = 0.0;
                    listleaddetaillist = new ArrayList<CRM_LeadAllDetailDTO>();
                    String title = finallist.get(i).toString();
                    Log.e("title", title.toString());
                    if (opportunity_list_json != null) {
                        for (int y = 0; y < opportunity_list_json.length(); y++) {
                            try {
                                JSONObject json = opportunity_list_json.getJSONObject(y);
                                // Each entry is turned into a DTO again on every scroll callback.
                                // An entry that fails to parse is logged and left out of the
                                // totals.
                                CRM_LeadAllDetailDTO modelobj = new Gson().fromJson("" + json, CRM_LeadAllDetailDTO.class);
                                String ob = CommonFunction.checkString(modelobj.getOpportunityStatus(), "");
                                // A missing status becomes "", which matches no page, and the
                                // match ignores case.
                                if (finallist.get(i).toString().equalsIgnoreCase(ob)) {
                                    listleaddetaillist.add(modelobj);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    text.setText(finallist.get(i).toString());
                    for (int j = 0; j < listleaddetaillist.size(); j++) {
                        if (!CommonFunction.checkStringisNull(listleaddetaillist.get(j).getOpportunityValue(), "").equalsIgnoreCase("")) {
                            // Blank values add nothing but still count as opportunities. For
                            // example, values "100", "" and "50.5" give the header "$150.5  |  3
                            // Opportunity".
                            totalValue = totalValue + Double.parseDouble(listleaddetaillist.get(j).getOpportunityValue());
                        }
                    }
                    text_count_opportunity.setText("$" + totalValue + "  |  " + listleaddetaillist.size() + " Opportunity");
                    Log.e("listleaddetaillist", listleaddetaillist.size() + "--");
                }


                @Override
                public void onPageSelected(int position) {
                    Log.e(" page changed", "== " + position);
                    // Clearing the box fires afterTextChanged with "", which resets the filter on
                    // the newly shown page, so each page starts with its full list.
                    SearchLead_edtxt.setText("");
                    SearchLead_edtxt.clearFocus();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            try {
                // Wrapped in try so that an empty pager cannot stop the rest of the rebuild.
                leadviewpager.setCurrentItem(CURRENT_TAB);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Activity Distroyed", "Distroyed");
        }
    }

    /**
     * Gives the built-in default status names from the resource array, used when "key_text" has
     * never been saved.
     */
    private Set<String> getDefaultValues() {
        Set<String> values = new HashSet<>();
        values.addAll(Arrays.asList(getResources().getStringArray(R.array.multisellistpref_defvalues)));
        return values;
    }

    /**
     * On the restart broadcast the screen finishes and opens a fresh instance, which runs onCreate
     * again and downloads the data anew.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_WEBLEAD)) {
                finish();
                context.startActivity(new Intent(context, CRM_OpportunityActivity_old.class));
                Log.i("finish ", "Tab_ContactDetail----->");
            }
        }
    };


    /**
     * The request code that pairs the filter screen's result with this screen's refresh.
     */
    public static int FILTER_REQUEST_CODE_OPPORTUNITY = 122;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download is only queued here. Volley delivers its reply later on the main thread, so
        // values is already "status" when setupViewPager runs from that reply. A cancelled filter
        // screen changes nothing.
        if (requestCode == FILTER_REQUEST_CODE_OPPORTUNITY && resultCode == Activity.RESULT_OK) {
            downloadAllOpportunityDetail();
            values = "status";
            Log.e("values", values);
        }
    }

    /**
     * Picks where setupViewPager gets its statuses: "status" means the filter screen's saved comma
     * list, and any other value means the preference set or its defaults.
     */
    String values = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackBtn:
                finish();
                break;


            // Adding a lead needs a connection, so offline users get a toast instead of the add
            // screen.
            case R.id.AddBtn:
                if (CommonFunction.haveInternet(mcontext)) {
                    startActivity(new Intent(mcontext, CRM_AddLeadActivity.class));
                } else {
                    Toast.makeText(mcontext, "Please connect to internet", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.FilterBtn:
                Intent intent = new Intent(CRM_OpportunityActivity_old.this, CRM_OpportunityFilterActivity.class);
                startActivityForResult(intent, FILTER_REQUEST_CODE_OPPORTUNITY);
                break;

            case R.id.DashboardBtn:
                // Each bottom-bar destination closes this screen after opening the next one, so
                // back does not return here.
                startActivity(new Intent(mcontext, MainActivity.class));
                finish();
                break;

            case R.id.Task_lout:
                startActivity(new Intent(mcontext, CRM_TaskMainActivity.class));
                finish();
                break;

            case R.id.Appointment_lout:
                startActivity(new Intent(mcontext, AppointmentActivity.class));
                finish();
                break;

            case R.id.Contact_lout:
                startActivity(new Intent(mcontext, CRM_ContactActivity.class));
                finish();
                break;

            case R.id.More_lout:
                showMore_Dialog();
                break;

            case R.id.BackBtn_Associate:
                finish();
                break;

            case R.id.btn_Clear:
                // Clearing the text runs afterTextChanged, which swaps the icons back and resets
                // the current page's filter.
                SearchLead_edtxt.setText("");
                break;
        }
    }


    /**
     * Shows a bottom sheet with shortcuts to the nearby map and to signed agreements, plus a
     * dismiss button.
     */
    private void showMore_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);

        dialog.setContentView(view);
        Button DismissBtn = (Button) dialog.findViewById(R.id.DismissBtn);

        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout NearByLout = (LinearLayout) dialog.findViewById(R.id.NearByLout);
        NearByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nearby screen's filter preferences are reset before it opens: visit,
                // opportunity and web-lead status and address are cleared, the radius is set to
                // 4.0, and the location is blanked. The account switch is set off while the lead
                // and opportunity switches are set on.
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
                startActivity(new Intent(mcontext, D2D_Nearbymeactivity.class));
                dialog.dismiss();
            }
        });

        LinearLayout SignedViewAgreementsLout = (LinearLayout) dialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mcontext, SignedAgreement.class));
                dialog.dismiss();
            }
        });

        // The sheet's parent container is made transparent right after showing, so only the
        // inflated layout's own background is seen.
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Releases the receiver registered in onCreate. The try keeps a failed unregister from
     * stopping the teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
