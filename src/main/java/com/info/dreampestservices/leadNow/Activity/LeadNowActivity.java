/*
 * Hosts the add-opportunity and add-lead screens as ViewPager tabs. The "IsBoth",
 * "IsExistingCustomer" and "IsNewCustomer" preferences decide which tabs exist. Each resume stores
 * a new auto id in the "autoIdPref" preferences. The screen closes itself when the outbox
 * broadcast arrives. Back and home on the Lead tab first switch its form back to the search view.
 * The protected factory methods let a subclass supply other fragments, views and a different
 * settings screen.
 */
package com.info.dreampestservices.leadNow.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.info.dreampestservices.Activity.UserSettingActivity_New;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.fragment.LeadAddNewCustomerFragmentNew;
import com.info.dreampestservices.leadNow.fragment.LeadNowExistingUserFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class LeadNowActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity. It is overwritten only when an intent carries a "From"
     * extra; otherwise the last value stays.
     */
    public static String From = "";
    DpsFunctionFlow dpsFunctionFlow;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    /**
     * Regenerated on every onResume and mirrored into the "auto_id" preference.
     */
    String autoID;
    //  Tab icons
    private int[] tabIcons = {
            R.drawable.ic_action_action_home,
            R.drawable.ic_action_social_person_add,
            R.drawable.ic_action_action_history};

    //  Closes this screen when the outbox broadcast arrives
    private BroadcastReceiver mReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.Selected_Service_OutBox_Activity)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(LeadNowActivity.this));
        setContentView(R.layout.lead_now_addlead);
        dpsFunctionFlow = new DpsFunctionFlow(this);

        //  Toolbar intialization
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Opportunity/Lead");

        //  ViewPager
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        //  Tab Layout
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        if (SharedPreferencesUtility.getStringPreferences(LeadNowActivity.this, "IsBoth").equals("true")) {
            setupTabIcons();
        }

        //  IntentFilter for the outbox receiver
        IntentFilter filter1 = new IntentFilter(ParameterUtill.Selected_Service_OutBox_Activity);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(mReceiver1, filter1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new id replaces the stored one each time the screen comes back to the foreground.
        // commit writes it synchronously.
        autoID = CommonFunction.creatAutoId();
        SharedPreferences.Editor editor = getSharedPreferences("autoIdPref", MODE_APPEND).edit();
        editor.putString("auto_id", autoID);
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_user, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            // The target comes from settingsScreen so that a subclass can open its own settings
            // activity.
            Intent intent = new Intent(LeadNowActivity.this, settingsScreen());
            startActivity(intent);
        }
        if (id == android.R.id.home) {
            int pos = viewPager.getCurrentItem();
            Log.e("-----", "--->" + pos);
            // Position 1 is the Lead tab only in two-tab mode. With a single tab only position 0
            // exists, so home always finishes.
            if (pos == 1) {
                // While the lead form is showing, home returns to the search view instead of
                // closing the screen.
                if (scrollLout().getVisibility() == View.VISIBLE) {
                    searchLout().setVisibility(View.VISIBLE);
                    scrollLout().setVisibility(View.GONE);
                } else
                    finish();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the home arrow: on the Lead tab with its form showing, back restores the
        // search view; otherwise the default back handling runs.
        int pos = viewPager.getCurrentItem();
        Log.e("-----", "--->" + pos);
        if (pos == 1) {
            if (scrollLout().getVisibility() == View.VISIBLE) {
                searchLout().setVisibility(View.VISIBLE);
                scrollLout().setVisibility(View.GONE);
            } else
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Any value other than "false" gives both tabs, Opportunity at 0 and Lead at 1. In
        // single-tab mode each tab is added only if its own flag is "true", so both flags false
        // leave the pager empty.
        if (!SharedPreferencesUtility.getStringPreferences(LeadNowActivity.this, "IsBoth").equals("false")) {
            adapter.addFrag(existingCustomerTab(), "Opportunity");
            adapter.addFrag(newCustomerTab(),"Lead");

        } else {
            if (SharedPreferencesUtility.getStringPreferences(LeadNowActivity.this, "IsExistingCustomer").equals("true")) {
                adapter.addFrag(existingCustomerTab(), "Opportunity");
                viewPager.setCurrentItem(0);
            }
            if (SharedPreferencesUtility.getStringPreferences(LeadNowActivity.this, "IsNewCustomer").equals("true")) {
                adapter.addFrag(newCustomerTab(), "Lead");
                viewPager.setCurrentItem(0);

            }
        }
        viewPager.setAdapter(adapter);

        // In two-tab mode the caller picks the starting tab through "indexNo". An intent without
        // extras, like a bundle without the key, starts at 0.
        if (!SharedPreferencesUtility.getStringPreferences(LeadNowActivity.this, "IsBoth").equals("false")) {
            Bundle bunload = getIntent().getExtras();
            int indext_num = bunload == null ? 0 : bunload.getInt("indexNo");
            viewPager.setCurrentItem(indext_num);
        }

        if(getIntent().hasExtra("From")) {
            From = getIntent().getStringExtra("From");
        }
    }

    /**
     * Keeps fragments and titles in two lists with matching indices. tabLayout.setupWithViewPager
     * takes the tab labels from getPageTitle.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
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

    private void setupTabIcons() {
    }

    /** The Opportunity tab; the tablet's lead now screen has its own. */
    protected Fragment existingCustomerTab() {
        return new LeadNowExistingUserFragment();
    }

    /** The Lead tab, whose form (scrollLout) and search (searchLout) take turns. */
    protected Fragment newCustomerTab() {
        return new LeadAddNewCustomerFragmentNew();
    }

    /**
     * Returns the static layout views exposed by LeadAddNewCustomerFragmentNew. Subclasses
     * override these together with newCustomerTab.
     */
    protected View searchLout() {
        return LeadAddNewCustomerFragmentNew.SearchLout;
    }

    protected View scrollLout() {
        return LeadAddNewCustomerFragmentNew.ScrollLout;
    }

    protected Class<?> settingsScreen() {
        return UserSettingActivity_New.class;
    }
}
