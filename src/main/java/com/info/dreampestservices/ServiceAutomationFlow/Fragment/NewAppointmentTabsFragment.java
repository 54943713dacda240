/*
 * Shows appointments in a two-tab pager, one tab for today's and one for all, and refreshes them
 * by downloading service and sales appointments. The tab list is built once in onCreate, before
 * onViewCreated hands it to a pager adapter and links the TabLayout. A download starts when the
 * view is created, from the sync menu item, and on resume when a stored sync flag reads "true".
 * Each of these paths first checks for internet and shows a message box when offline. The fragment
 * passes itself to the downloaders as their VolleyCallback, and onSuccess rebuilds the pager
 * adapter and relinks the tabs.
 */
package com.info.dreampestservices.ServiceAutomationFlow.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.AdapterAppointment;
import com.info.dreampestservices.adapter.TabPagerItem;
import com.info.dreampestservices.adapter.ViewPagerAdapter;
import com.info.dreampestservices.datasynch.DownloadSalesAppointment;
import com.info.dreampestservices.datasynch.DownloadServiceAppointment;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.fragment.AppointmentFragmentList;
import com.info.dreampestservices.fragment.AppointmentUpcomingFragmentList;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.VolleyCallback;

import java.util.ArrayList;
import java.util.List;

public class NewAppointmentTabsFragment extends Fragment implements VolleyCallback {
    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private View rootView;
    RequestQueue requestQueue;
    DpsFunctionFlow dpsFunctionFlow;
    FragmentManager childFragMang;

    AppointmentInfoDto appointmentInfoDto;

    int REQUEST_COUNT = 2;

    private AdapterAppointment mAdapter;
    /**
     * Holds the tabs in display order; both places that build a pager adapter read this same list,
     * so it must be filled before the view exists.
     */
    private List<TabPagerItem> mTabs = new ArrayList<>();
    ArrayList<AppointmentInfoDto> listItemService = new ArrayList<AppointmentInfoDto>();
    ArrayList<AppointmentInfoDto> listItemSales = new ArrayList<AppointmentInfoDto>();

    private ViewPager mViewPager;
    int pendingrequest = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onViewCreated, which sizes the offscreen limit and builds the adapter
        // from mTabs; setHasOptionsMenu lets the sync item appear.
        createTabPagerItem();
        setHasOptionsMenu(true);
    }

    /**
     * Each tab's fragment receives the same string as its tab title: the upcoming list goes under
     * "todays" and the full list under "all".
     */
    private void createTabPagerItem() {
        mTabs.add(new TabPagerItem(getString(R.string.todays),
                AppointmentUpcomingFragmentList.newInstance(getString(R.string.todays))));
        mTabs.add(new TabPagerItem(getString(R.string.all),
                AppointmentFragmentList.newInstance(getString(R.string.all))));

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Replaces the default handler for uncaught exceptions on every thread of the process, and
        // does so again each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        rootView = inflater.inflate(R.layout.newfragment_viewpager, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A new queue per view; onDestroyView stops it and clears the reference.
        requestQueue = Volley.newRequestQueue(getActivity());
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        childFragMang = getChildFragmentManager();

        // When offline nothing is downloaded, but onViewCreated still sets up the tabs.
        if (CommonFunction.haveInternet(getActivity())) {
            DownloadAllSalesData();
        } else {
            CommonFunction.messageBox(getString(R.string.no_internet_connection), getActivity());
        }
        return rootView;
    }

    /**
     * Each module flag is read separately with a default of false, so zero, one or two requests
     * start; with both active, the callback may be reached twice.
     */
    private void DownloadAllSalesData() {

        if (PreferenceConnector.readBoolean(getActivity(), "IS_SERVICE_MODULE_ACTIVE", false))
            new DownloadServiceAppointment(NewAppointmentTabsFragment.this, getActivity())
                    .sendRequestService();
        if (PreferenceConnector.readBoolean(getActivity(), "IS_SALES_MODULE_ACTIVE", false))
            new DownloadSalesAppointment(NewAppointmentTabsFragment.this, getActivity())
                    .sendRequestSales();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        final ViewPager mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The limit equals the tab count, 2, so both tab fragments stay alive while the other tab
        // is shown.
        mViewPager.setOffscreenPageLimit(mTabs.size());
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mTabs));

        final TabLayout mSlidingTabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        if (Build.VERSION.SDK_INT >= 21) {
            mSlidingTabLayout.setElevation(10.0f);
        }

        // The TabLayout is linked in a runnable posted one millisecond later, after the pager
        // already has its adapter.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSlidingTabLayout.setupWithViewPager(mViewPager);
            }
        }, 1);
    }


    @Override
    public void customOnSuccess(boolean isSuccess) {

    }

    /**
     * Ignores isSuccess and rebuilds on every call: it finds the pager again in rootView and gives
     * it a new adapter over the unchanged mTabs, using the child manager saved in onCreateView.
     */
    @Override
    public void onSuccess(boolean isSuccess) {
        pendingrequest++;

        mViewPager = rootView.findViewById(R.id.viewPager);
        mViewPager.setOffscreenPageLimit(mTabs.size());
        mViewPager.setAdapter(new ViewPagerAdapter(childFragMang, mTabs));

        final TabLayout mSlidingTabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        if (Build.VERSION.SDK_INT >= 21) {
            mSlidingTabLayout.setElevation(1.0f);
        }

        // The tabs are rebound three seconds later, after the new adapter is in place, so their
        // titles come from it.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSlidingTabLayout.setupWithViewPager(mViewPager);
            }
        }, 3000);

    }


    @Override
    public void onSuccess(boolean isSuccess, SetupActions mAction) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_service_wizard, menu);

    }

    MenuItem synchMenuItem;

    /**
     * Sync runs the same internet check and download path as view creation; returning true marks
     * the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sync:
                if (CommonFunction.haveInternet(getActivity())) {
                    DownloadAllSalesData();
                } else {
                    CommonFunction.messageBox(getString(R.string.no_internet_connection), getActivity());
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The null check lets this run even when no queue was created; clearing the field drops
        // the stopped queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // A string flag in shared preferences; "true" in any letter case requests a sync.
        String IS_SYNC_INITIAL_SETUP_WO = "";
        IS_SYNC_INITIAL_SETUP_WO = SharedPreferencesUtility.getStringPreferences(getActivity(), "IS_SYNC_INITIAL_SETUP_WO");

        IS_SYNC_INITIAL_SETUP_WO = (CommonFunction.checkStringisNull(IS_SYNC_INITIAL_SETUP_WO, "").equals("")) ? "" : IS_SYNC_INITIAL_SETUP_WO;

        if (IS_SYNC_INITIAL_SETUP_WO.equalsIgnoreCase("true")) {
            if (CommonFunction.haveInternet(getActivity())) {
                // Cleared before downloading so one request gives one sync; when offline the flag
                // is kept, so the next resume tries again.
                SharedPreferencesUtility.putStringPreferences(getActivity(), "IS_SYNC_INITIAL_SETUP_WO", "");
                DownloadAllSalesData();
            } else {
                CommonFunction.messageBox(getString(R.string.no_internet_connection), getActivity());
            }

        }
        super.onResume();
    }
}
