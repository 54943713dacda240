/*
 * Lead list screen with one tab per active lead status. Each tab is a WebLeadListStatusFragment
 * given that status name. The tabs are built from statuses stored through DpsFunctionFlow, once at
 * creation and again each time WebLeadNowLeadDetailDownload reports WEBLEAD_DETAIL_DOWNLOAD
 * through onSuccess. That download starts at creation when online and from the sync menu item.
 * Leaving by back or the home arrow sends a Tab_WebLeadListStatusFragment broadcast before
 * finishing. The static SerachValue holds the search text captured when a tab is selected.
 */
package com.info.dreampestservices.CRM.Lead;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.WebLeadNowLeadDetailDownload;
import com.info.dreampestservices.leadNow.dto.LeadStatusAndIdDto;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.leadNow.fragment.WebLeadListStatusFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.VolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CRM_LeadOpportunityMainActivity extends AppCompatActivity implements VolleyCallback, View.OnClickListener {

    private Toolbar toolbar;
    private ViewPager webleadviewpager;
    private TabLayout webleadtabs;

    private int[] tabIcons = {
            R.drawable.ic_action_action_home,
            R.drawable.ic_action_action_history,
            R.drawable.ic_action_action_history

    };

    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<LeadStatusAndIdDto> listItemService = new ArrayList<LeadStatusAndIdDto>();
    ArrayList<WebLeadStatusDto> webLeadStatusList = new ArrayList<WebLeadStatusDto>();
    /**
     * Static, so other classes can read it without a reference to this activity and it keeps its
     * value after the screen closes. Only onTabSelected writes it here.
     */
    public static String SerachValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_LeadOpportunityMainActivity.this));
        setContentView(R.layout.weblead_now_tabs);
        dpsFunctionFlow = new DpsFunctionFlow(this);
        // Initializing toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Setting ab Title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Lead");
        // The stored date filter is cleared each time this screen is created.
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_Fromdate", "");
        SharedPreferencesUtility.putStringPreferences(this, "Filtered_todate", "");
        webleadviewpager = (ViewPager) findViewById(R.id.webleadviewpager);
        webleadtabs = (TabLayout) findViewById(R.id.webleadtabs);
        // The adapter is attached before setupWithViewPager so the tabs take their labels from
        // getPageTitle.
        setupViewPager_WebLead(webleadviewpager);
        webleadtabs.setupWithViewPager(webleadviewpager);
        // Selecting a tab moves the pager directly to the same position.
        webleadtabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                webleadviewpager.setCurrentItem(tab.getPosition());
                // The search text is read from the fragment class's static searchView at the
                // moment a tab is selected; until the menu makes it, the text is empty.
                SerachValue = WebLeadListStatusFragment.searchView == null ? "" : String.valueOf(WebLeadListStatusFragment.searchView.getQuery().toString());
                Log.e("SearchValue", "---->" + SerachValue);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });
        // When offline no download starts, but the tabs are still built from the stored statuses.
        if (CommonFunction.haveInternet(this)) {
            checkFirstRun();
        } else {
            Toast.makeText(this, "No Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the full lead detail download with this activity as callback. Its result arrives in
     * onSuccess with WEBLEAD_DETAIL_DOWNLOAD.
     */
    public void checkFirstRun() {
        WebLeadNowLeadDetailDownload.downloadAllLeadDetail(CRM_LeadOpportunityMainActivity.this, this);
    }

    /**
     * Fragments and titles are kept in two parallel lists in the order added, so index i in one
     * matches index i in the other.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu_service_wizard) {
        // Inflate the menu_service_wizard; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_service_wizard, menu_service_wizard);
        return true;
    }

    @Override
    public void onBackPressed() {
        Log.e("back", "finish");
        // Back press and the home arrow both send this broadcast just before the screen closes.
        Intent intent = new Intent(ParameterUtill.Tab_WebLeadListStatusFragment);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            Log.e("back", "finish");
            Intent intent = new Intent(ParameterUtill.Tab_WebLeadListStatusFragment);
            sendBroadcast(intent);
            finish();
        }
        // Sync reruns the same download as creation. When it finishes, the tabs are rebuilt.
        if (id == R.id.action_sync) {
            if (CommonFunction.haveInternet(this)) {
                WebLeadNowLeadDetailDownload.downloadAllLeadDetail(CRM_LeadOpportunityMainActivity.this, this);
            } else {
                CommonFunction.messageBox(getString(R.string.no_internet_connection), CRM_LeadOpportunityMainActivity.this);

            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupViewPager_WebLead(final ViewPager viewPager) {
        webLeadStatusList = new ArrayList<>();
        // Statuses are read from local storage and mapped by Gson to WebLeadStatusDto.
        JSONArray jsonArray = dpsFunctionFlow.getWebLeadDetailStatus();
        Gson gson = new Gson();
        webLeadStatusList = gson.fromJson(jsonArray.toString(), new TypeToken<List<WebLeadStatusDto>>() {
        }.getType());

        // Skipped once the fragment manager is destroyed, for example when the download callback
        // arrives after the activity has gone.
        if (!getSupportFragmentManager().isDestroyed()) {
            ViewPagerAdapterWebLead adapterWebLead = new ViewPagerAdapterWebLead(getSupportFragmentManager());

            // Only the first four statuses are checked, each in its own try. Example: [Open true,
            // Closed false, Won true] gives tabs Open and Won, and the fourth index throws, is
            // logged and is skipped.
            for (int i = 0; i < 4; i++) {
                try {

                    if (webLeadStatusList.get(i).getIsActive().equalsIgnoreCase("true")) {
                        WebLeadListStatusFragment webLeadListStatusFragment = new WebLeadListStatusFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("Status", webLeadStatusList.get(i).getName().toString());
                        webLeadListStatusFragment.setArguments(bundle);
                        adapterWebLead.addFrag(webLeadListStatusFragment, webLeadStatusList.get(i).getName().toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each rebuild installs a new adapter, so the tabs match the latest stored statuses
            // and the pager returns to the first page.
            viewPager.setAdapter(adapterWebLead);
            adapterWebLead.notifyDataSetChanged();

            try {
                viewPager.setCurrentItem(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Activity Destroyed", "Destroyed");
        }
    }

    @Override
    public void onSuccess(final boolean flag, final SetupActions actions) {
        // Only WEBLEAD_DETAIL_DOWNLOAD is handled. The tabs are rebuilt even when flag is false,
        // using whatever statuses are stored; only the success toast depends on flag.
        switch (actions) {
            case WEBLEAD_DETAIL_DOWNLOAD:
                if (flag) {
                    Toast.makeText(getApplicationContext(), "Leads details downloaded Successfully.", Toast.LENGTH_SHORT).show();
                }
                setupViewPager_WebLead(webleadviewpager);
                break;
        }

    }

    /**
     * The other VolleyCallback methods and onClick do nothing; only the action-tagged onSuccess
     * reacts.
     */
    @Override
    public void onSuccess(final boolean flag) {

    }

    @Override
    public void customOnSuccess(final boolean flag) {

    }

    @Override
    public void onClick(final View v) {

    }

    /**
     * Same parallel-list layout as ViewPagerAdapterWebLead: getItem and getPageTitle index the two
     * lists by the same position.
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
}
