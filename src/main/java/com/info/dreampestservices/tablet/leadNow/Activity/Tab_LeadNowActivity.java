package com.info.dreampestservices.tablet.leadNow.Activity;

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
import com.info.dreampestservices.R;
import com.info.dreampestservices.tablet.Activity.Tab_UserSettingActivity_New;
import com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadAddNewCustomerFragmentNew;
import com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadNowExistingUserFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Tablet tab host for adding an opportunity for an existing customer or a new lead. The IsBoth,
 * IsExistingCustomer and IsNewCustomer preferences decide which tabs exist.
 */
public class Tab_LeadNowActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    String autoID;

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
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_LeadNowActivity.this));
        setContentView(R.layout.lead_now_addlead);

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

        //  IntentFilter for the outbox receiver
        IntentFilter filter1 = new IntentFilter(ParameterUtill.Selected_Service_OutBox_Activity);
        registerReceiver(mReceiver1, filter1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new auto id is generated on every resume and stored as "auto_id" in "autoIdPref".
        autoID = CommonFunction.creatAutoId();
        SharedPreferences.Editor editor = getSharedPreferences("autoIdPref", MODE_APPEND).edit();
        editor.putString("auto_id", autoID);
        editor.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_user, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(Tab_LeadNowActivity.this, Tab_UserSettingActivity_New.class);
            startActivity(intent);
        }
        if (id == android.R.id.home) {
            // On the Lead tab (page 1 when both tabs exist), Up first goes from the form back to
            // the search view, as onBackPressed does.
            int pos = viewPager.getCurrentItem();
            Log.e("-----", "--->" + pos);
            if (pos == 1) {
                if (Tab_LeadAddNewCustomerFragmentNew.ScrollLout.getVisibility() == View.VISIBLE) {
                    Tab_LeadAddNewCustomerFragmentNew.SearchLout.setVisibility(View.VISIBLE);
                    Tab_LeadAddNewCustomerFragmentNew.ScrollLout.setVisibility(View.GONE);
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
        int pos = viewPager.getCurrentItem();
        Log.e("-----", "--->" + pos);
        if (pos == 1) {
            if (Tab_LeadAddNewCustomerFragmentNew.ScrollLout.getVisibility() == View.VISIBLE) {
                Tab_LeadAddNewCustomerFragmentNew.SearchLout.setVisibility(View.VISIBLE);
                Tab_LeadAddNewCustomerFragmentNew.ScrollLout.setVisibility(View.GONE);
            } else
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Any IsBoth value other than "false" shows both tabs, Opportunity at 0 and Lead at 1.
        if (!SharedPreferencesUtility.getStringPreferences(Tab_LeadNowActivity.this, "IsBoth").equals("false")) {
            adapter.addFrag(new Tab_LeadNowExistingUserFragment(), "Opportunity");
            adapter.addFrag(new Tab_LeadAddNewCustomerFragmentNew(), "Lead");

        } else {
            // When IsBoth is "false", each tab is added only if its own flag is "true".
            if (SharedPreferencesUtility.getStringPreferences(Tab_LeadNowActivity.this, "IsExistingCustomer").equals("true")) {
                adapter.addFrag(new Tab_LeadNowExistingUserFragment(), "Opportunity");
                viewPager.setCurrentItem(0);
            }
            if (SharedPreferencesUtility.getStringPreferences(Tab_LeadNowActivity.this, "IsNewCustomer").equals("true")) {
                adapter.addFrag(new Tab_LeadAddNewCustomerFragmentNew(), "Lead");
                viewPager.setCurrentItem(0);
            }
        }
        viewPager.setAdapter(adapter);

        // In two-tab mode the caller picks the starting tab through "indexNo".
        if (!SharedPreferencesUtility.getStringPreferences(Tab_LeadNowActivity.this, "IsBoth").equals("false")) {
            Bundle bunload = getIntent().getExtras();
            int indext_num = bunload.getInt("indexNo");
            viewPager.setCurrentItem(indext_num);
        }
    }

    /** Keeps fragments and titles in parallel lists. */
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
}
