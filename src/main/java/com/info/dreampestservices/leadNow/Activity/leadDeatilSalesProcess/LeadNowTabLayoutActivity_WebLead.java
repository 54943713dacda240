/*
 * Shows web leads in a tabbed pager with one tab per active lead status, where the statuses are
 * read as JSON from the local database through DpsFunctionFlow. onCreate reads the requested
 * status from the intent and builds the tabs from stored data. If online, it then starts a lead
 * detail download. The download reports back through onSuccess(boolean, SetupActions), which
 * rebuilds the pager. A bottom sheet opens the related lead screens, and the radio group swaps
 * this screen for the tablet opportunity screen. A broadcast receiver lets other screens close or
 * restart this one.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.WebLeadNowLeadDetailDownload;
import com.info.dreampestservices.leadNow.Activity.LeadNowActivity;
import com.info.dreampestservices.leadNow.Activity.LeadNowHistoryActivity;
import com.info.dreampestservices.leadNow.dto.LeadStatusAndIdDto;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.leadNow.fragment.WebLeadListStatusFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.VolleyCallback;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

//Activity of Lead
public class LeadNowTabLayoutActivity_WebLead extends AppCompatActivity implements VolleyCallback, View.OnClickListener {
    private Toolbar toolbar;
    private TabLayout webleadtabs;
    private ViewPager webleadviewpager;
    private SharedPreferences settings;
    /**
     * On the convert-opportunity action, the receiver finishes this instance and starts a new one,
     * so the tabs are rebuilt from fresh data. On the web lead list action, it only finishes. It
     * is registered at the end of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY)) {
                if (intent.getAction().equals(ParameterUtill.Tab_WebLeadListStatusFragment)) {
                    finish();
                }
                finish();
                context.startActivity(new Intent(context, LeadNowTabLayoutActivity_WebLead.class));
                Log.i("finish ", "Tab_ContactDetail----->");
            } else if (intent.getAction().equals(ParameterUtill.Tab_WebLeadListStatusFragment)) {
                finish();
            }
        }
    };

    DpsFunctionFlow dpsFunctionFlow;
    /**
     * CURRENT_TAB records the pager position when a sync succeeds. WEBLEAD_CURRENT_TAB is the
     * position applied each time setupViewPager_WebLead rebuilds the pager.
     */
    private int CURRENT_TAB = 0;
    private int WEBLEAD_CURRENT_TAB = 0;
    private int[] tabIcons = {
            R.drawable.ic_action_action_home,
            R.drawable.ic_action_action_history,
            R.drawable.ic_action_action_history
    };
    /**
     * The request code for FilterActivity; onActivityResult checks it before acting on a result.
     */
    public static int FILTER_REQUEST_CODE = 121;
    FloatingActionButton filterleadicon, AddLeadbtn;
    ArrayList<LeadStatusAndIdDto> listItemService = new ArrayList<>();
    ArrayList<WebLeadStatusDto> webLeadStatusList = new ArrayList<>();
    BottomSheetDialog dialog_bottomsheet;
    RadioGroup radioGroup1;
    LinearLayout Leadlout_BottomSheet, webleadroot_lout;
    LinearLayout Opportunitylout_BottomSheet;
    ImageView Opportunity_Bottomsheet, Activity_Bottomsheet, Task_Bottomsheet, Hestory_Bottomsheet;
    /**
     * statusValue is filled from the launching intent. It is compared against status names to
     * pick the starting tab.
     */
    public String statusValue = "", statusValueweblead = "";
    View bottomsheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default uncaught exception handler is process-wide, so TopExceptionHandler receives
        // uncaught exceptions from any thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.weblead_now_tabs);
        dpsFunctionFlow = new DpsFunctionFlow(LeadNowTabLayoutActivity_WebLead.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Lead");
        // These two preferences are reset on every creation, so values left by an earlier visit do
        // not carry into this one.
        SharedPreferencesUtility.putStringPreferences(LeadNowTabLayoutActivity_WebLead.this, "Filtered_Fromdate", "");
        SharedPreferencesUtility.putStringPreferences(LeadNowTabLayoutActivity_WebLead.this, "Filtered_todate", "");

        webleadviewpager = (ViewPager) findViewById(R.id.webleadviewpager);
        settings = PreferenceManager.getDefaultSharedPreferences(LeadNowTabLayoutActivity_WebLead.this);
        filterleadicon = (FloatingActionButton) findViewById(R.id.filterleadicon);
        AddLeadbtn = (FloatingActionButton) findViewById(R.id.AddLeadbtn);
        filterleadicon.setOnClickListener(this);
        AddLeadbtn.setOnClickListener(this);
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        LayoutInflater inflate = getLayoutInflater();
        // The bottom sheet is inflated once with no parent. It only joins a window when AddLeadbtn
        // first creates the BottomSheetDialog, and every later showing reuses this same view.
        bottomsheet = inflate.inflate(R.layout.tab_managelead_bottomsheet, null);
        Opportunity_Bottomsheet = (ImageView) bottomsheet.findViewById(R.id.Opportunity_Bottomsheet);
        Activity_Bottomsheet = (ImageView) bottomsheet.findViewById(R.id.Activity_Bottomsheet);
        Task_Bottomsheet = (ImageView) bottomsheet.findViewById(R.id.Task_Bottomsheet);
        Hestory_Bottomsheet = (ImageView) bottomsheet.findViewById(R.id.Hestory_Bottomsheet);
        Opportunitylout_BottomSheet = (LinearLayout) bottomsheet.findViewById(R.id.Opportunitylout);
        Leadlout_BottomSheet = (LinearLayout) bottomsheet.findViewById(R.id.Leadlout);
        webleadroot_lout = (LinearLayout) findViewById(R.id.webleadroot_lout);
        Opportunity_Bottomsheet.setOnClickListener(this);
        Leadlout_BottomSheet.setOnClickListener(this);
        Activity_Bottomsheet.setOnClickListener(this);
        Task_Bottomsheet.setOnClickListener(this);
        Hestory_Bottomsheet.setOnClickListener(this);
        // The Lead section starts visible, and the Opportunity section starts hidden.
        Opportunitylout_BottomSheet.setVisibility(View.GONE);
        Leadlout_BottomSheet.setVisibility(View.VISIBLE);
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking Opportunity changes the visibilities, opens the tablet opportunity tab
                // screen and finishes this one, so the Lead branch only runs while this screen is
                // still open.
                if (checkedId == R.id.Opportunity) {
                    Opportunitylout_BottomSheet.setVisibility(View.VISIBLE);
                    Leadlout_BottomSheet.setVisibility(View.GONE);
                    webleadroot_lout.setVisibility(View.GONE);
                    startActivity(new Intent(LeadNowTabLayoutActivity_WebLead.this, Tab_LeadNowTabLayoutActivity.class));
                    finish();
                } else if (checkedId == R.id.Lead) {
                    Opportunitylout_BottomSheet.setVisibility(View.GONE);
                    Leadlout_BottomSheet.setVisibility(View.VISIBLE);
                    webleadroot_lout.setVisibility(View.VISIBLE);
                }
            }
        });
        webleadtabs = (TabLayout) findViewById(R.id.webleadtabs);
        // This must run before setupViewPager_WebLead, because the tab-building loop compares each
        // status name against statusValue.
        getSelectedTabStatus();
        setupViewPager_WebLead(webleadviewpager);
        // setupWithViewPager creates one tab per adapter page and uses each page title, which is a
        // status name, as the tab label.
        webleadtabs.setupWithViewPager(webleadviewpager);

        // On every tab change, the pager follows the tab and the current search text from
        // WebLeadListStatusFragment is copied into SerachValue (empty until its search menu is made).
        webleadtabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                webleadviewpager.setCurrentItem(tab.getPosition());
                // searchView is a static field of the fragment and is null until a fragment has
                // made its search menu. The null check keeps a tab switch from throwing before
                // then.
                SerachValue = WebLeadListStatusFragment.searchView == null ? "" : String.valueOf(WebLeadListStatusFragment.searchView.getQuery().toString());
                Log.e("SearchValue", "---->" + SerachValue);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Offline, the tabs built above from local data stay as they are. Online, the download
        // callback rebuilds them once data arrives.
        if (CommonFunction.haveInternet(LeadNowTabLayoutActivity_WebLead.this)) {
            checkFirstRun();
        } else {
            Toast.makeText(LeadNowTabLayoutActivity_WebLead.this, "No Connection", Toast.LENGTH_LONG).show();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.TAB_FINISHACTIVITY_CONVERTOPPORTUNITY);
        filter.addAction(ParameterUtill.Tab_WebLeadListStatusFragment);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver is not registered, which happens for example
        // if onCreate failed before registerReceiver ran. The catch keeps onDestroy from crashing
        // in that case.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This is static, so it is shared by every instance of the activity and outlives any single
     * one. The tab selection listener overwrites it on each tab change.
     */
    public static String SerachValue = "";

    /**
     * Starts the download every time it is called, passing this activity for both arguments. As a
     * VolleyCallback, the activity receives the result in onSuccess(boolean, SetupActions).
     */
    public void checkFirstRun() {
        WebLeadNowLeadDetailDownload.downloadAllLeadDetail(LeadNowTabLayoutActivity_WebLead.this, LeadNowTabLayoutActivity_WebLead.this);
    }

    protected void onResume() {
        super.onResume();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_service_wizard, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        Log.e("back", "finish");
        Intent intent = new Intent(ParameterUtill.Tab_WebLeadListStatusFragment);
        sendBroadcast(intent);
        finish();
    }

    public boolean onOptionsItemSelected(MenuItem item) {


        // The home and sync items are handled in two separate switches. An item id matches at most
        // one of them, and every item still reaches super.onOptionsItemSelected below.
        switch (item.getItemId()) {

            case android.R.id.home:
                Log.e("back", "finish");
                Intent intent = new Intent(ParameterUtill.Tab_WebLeadListStatusFragment);

                sendBroadcast(intent);
                finish();
                break;
        }
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_sync:
                // A manual sync only starts when online. Otherwise a message box is shown and
                // nothing is downloaded.
                if (CommonFunction.haveInternet(LeadNowTabLayoutActivity_WebLead.this)) {
                    WebLeadNowLeadDetailDownload.downloadAllLeadDetail(LeadNowTabLayoutActivity_WebLead.this, LeadNowTabLayoutActivity_WebLead.this);
                } else {
                    CommonFunction.messageBox(getString(R.string.no_internet_connection), LeadNowTabLayoutActivity_WebLead.this);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void setupViewPager_WebLead(final ViewPager pager) {
        // The status list is re-read from the database on every call, so each rebuild reflects
        // whatever the last download stored.
        webLeadStatusList = new ArrayList<>();
        JSONArray jsonArrays = dpsFunctionFlow.getWebLeadDetailStatus();
        webLeadStatusList = new Gson().fromJson(jsonArrays.toString(), new TypeToken<List<WebLeadStatusDto>>() {
        }.getType());
        // This method also runs from the download callback, which can arrive after the activity is
        // gone. In that case the fragment manager is destroyed and the rebuild is skipped.
        if (getSupportFragmentManager().isDestroyed()) {
            Log.e("Activity Destroyed", "Destroyed");
        } else {
            final ViewPagerAdapterWebLead adapter = new ViewPagerAdapterWebLead(
                    getSupportFragmentManager());
            // j counts only the active statuses, i.e. the tab index
            for (int i = 0, j = 0; i < webLeadStatusList.size(); i++) {
                // A status whose IsActive or Name is null throws inside the try. That one status
                // is dropped, and the loop continues with the rest.
                try {
                    if (webLeadStatusList.get(i).getIsActive().equalsIgnoreCase("true") ) {
                        if ((webLeadStatusList.get(i).getName().toString().equalsIgnoreCase(statusValue))) {
                            WEBLEAD_CURRENT_TAB = j;
                        }
                        j++;
                        WebLeadListStatusFragment webLeadListStatusFragment = new WebLeadListStatusFragment();
                        Bundle args = new Bundle();
                        // Each fragment receives its status name under the "Status" key. The same
                        // name becomes the page title.
                        args.putString("Status", webLeadStatusList.get(i).getName().toString());
                        webLeadListStatusFragment.setArguments(args);
                        adapter.addFrag(webLeadListStatusFragment, webLeadStatusList.get(i).getName().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A new adapter replaces the old one on every rebuild, so pages from an earlier build
            // are not kept.
            webleadviewpager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            try {
                webleadviewpager.setCurrentItem(WEBLEAD_CURRENT_TAB);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(boolean success, SetupActions actions) {

        switch (actions) {
            // The current pager position is saved as the tab to restore. statusValue is cleared so
            // the status-name match from the intent stops steering the rebuild. The follow-up
            // download then triggers WEBLEAD_DETAIL_DOWNLOAD, which rebuilds the pager.
            case WEBLEAD_DETAIL_SYNC:
                if (success) {
                    CURRENT_TAB = webleadviewpager.getCurrentItem();
                    WEBLEAD_CURRENT_TAB = CURRENT_TAB;
                    statusValue = "";
                    Toast.makeText(getApplicationContext(), "Lead Detail Synced with Server.", Toast.LENGTH_SHORT).show();
                    WebLeadNowLeadDetailDownload.downloadAllLeadDetail(LeadNowTabLayoutActivity_WebLead.this, LeadNowTabLayoutActivity_WebLead.this);
                }

                break;
            case WEBLEAD_DETAIL_DOWNLOAD:
                if (success) {
                    Toast.makeText(getApplicationContext(), "Leads details downloaded Successfully.",
                            Toast.LENGTH_SHORT).show();
                }

                // The pager is rebuilt even when the download fails, using whatever status data is
                // stored locally.
                setupViewPager_WebLead(webleadviewpager);
                break;
        }
    }


    @Override

    public void customOnSuccess(boolean success) {

    }

    @Override
    public void onSuccess(boolean success) {

    }

    @Override
    public void onClick(View view) {
        // These are independent checks against the stored views, and a clicked view equals at most
        // one of them.
        if (view == filterleadicon) {
            startActivityForResult(new Intent(LeadNowTabLayoutActivity_WebLead.this, FilterActivity.class), FILTER_REQUEST_CODE);
        }
        if (view == AddLeadbtn) {
            // An existing dialog is reused: it is dismissed if already showing and then shown
            // again, so bottomsheet is never given a second parent.
            if (dialog_bottomsheet != null) {
                if (dialog_bottomsheet.isShowing()) {
                    dialog_bottomsheet.dismiss();
                }
                dialog_bottomsheet.show();
            } else {
                dialog_bottomsheet = new BottomSheetDialog(LeadNowTabLayoutActivity_WebLead.this);
                dialog_bottomsheet.setContentView(bottomsheet);
                dialog_bottomsheet.show();
            }

        }
        if (view == Opportunity_Bottomsheet) {
            Intent intent = new Intent(LeadNowTabLayoutActivity_WebLead.this, LeadNowActivity.class);
            // The Opportunity option sends indexNo 0 to LeadNowActivity, while the Lead layout
            // sends 1.
            intent.putExtra("indexNo", 0);
            startActivity(intent);
            // The dialog is null if AddLeadbtn was never tapped, so the check is needed before
            // dismissing.
            if (dialog_bottomsheet!= null) {
                dialog_bottomsheet.dismiss();
            }
        }
        if (view == Activity_Bottomsheet) {
            startActivity(new Intent(LeadNowTabLayoutActivity_WebLead.this, LeadActivities.class));
            if (dialog_bottomsheet!= null) {
                dialog_bottomsheet.dismiss();
            }
        }
        if (view == Task_Bottomsheet) {
            startActivity(new Intent(LeadNowTabLayoutActivity_WebLead.this, TaskActivity.class));
            if (dialog_bottomsheet!= null){
                dialog_bottomsheet.dismiss();}
        }
        if (view == Hestory_Bottomsheet) {
            startActivity(new Intent(LeadNowTabLayoutActivity_WebLead.this, LeadNowHistoryActivity.class));
            if (dialog_bottomsheet!= null)
            {
                dialog_bottomsheet.dismiss();}
        }
        if (view == Leadlout_BottomSheet) {
            Intent intent = new Intent(LeadNowTabLayoutActivity_WebLead.this, LeadNowActivity.class);
            intent.putExtra("indexNo", 1);
            startActivity(intent);
            if (dialog_bottomsheet!= null)
            {
                dialog_bottomsheet.dismiss();}
        }
    }

    /**
     * Fragments and titles are kept in two parallel lists that addFrag keeps index-aligned.
     * getItem returns the fragment built in setupViewPager_WebLead instead of creating a new one.
     */
    class ViewPagerAdapterWebLead extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapterWebLead(FragmentManager manager) {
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

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * It has the same parallel fragment and title lists as ViewPagerAdapterWebLead, with pages
     * added through addFrag.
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

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    private void getSelectedTabStatus() {
        Bundle bundle = getIntent().getExtras();
        // The extra is optional. Without it, statusValue keeps its initial value and the saved
        // WEBLEAD_CURRENT_TAB decides the starting page.
        if (bundle != null && bundle.containsKey(ParameterUtill.SelectedTabStatus)) {
            statusValue = bundle.getString(ParameterUtill.SelectedTabStatus);
            Log.e("status ", "status value " + statusValue);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Only an OK result from FilterActivity starts a new download. That download rebuilds the
        // tabs through the WEBLEAD_DETAIL_DOWNLOAD callback, while other results leave the pager
        // unchanged.
        if (requestCode == FILTER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                WebLeadNowLeadDetailDownload.downloadAllLeadDetail(LeadNowTabLayoutActivity_WebLead.this, LeadNowTabLayoutActivity_WebLead.this);

            }
        }
    }
}
