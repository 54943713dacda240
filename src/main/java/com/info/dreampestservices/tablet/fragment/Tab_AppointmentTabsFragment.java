/*
 * Hosts two appointment list tabs, today's and all, in a ViewPager joined to a TabLayout, and
 * starts the appointment downloads that fill them. onCreate builds mTabs before any view exists,
 * and the later view callbacks rely on that list. Downloads start from onCreateView, from the sync
 * menu item, and from onResume when the initial-setup flag reads "true". Service and mechanical
 * downloads run only when the service module flag is set, and the sales download only when the
 * sales flag is set. Each success reported back through onSuccess installs a new ViewPagerAdapter
 * over the same tab list and attaches the tabs again after a delay.
 */
package com.info.dreampestservices.tablet.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.AdapterAppointment;
import com.info.dreampestservices.adapter.TabPagerItem;
import com.info.dreampestservices.adapter.ViewPagerAdapter;
import com.info.dreampestservices.datasynch.DownloadMechanicalAppointment;
import com.info.dreampestservices.datasynch.DownloadSalesAppointment;
import com.info.dreampestservices.datasynch.DownloadServiceAppointment;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.VolleyCallback;

import java.util.ArrayList;
import java.util.List;

public class Tab_AppointmentTabsFragment extends Fragment implements VolleyCallback {
    public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private ViewPager mViewPager;
    TabLayout mSlidingTabLayout;
    private View rootView;
    private AdapterAppointment mAdapter;

    /**
     * Filled once in onCreate with two entries; its size also sets the pager's offscreen limit.
     */
    private List<TabPagerItem> mTabs = new ArrayList<>();

    RequestQueue requestQueue;
    DpsFunctionFlow dpsFunctionFlow;

    /**
     * Holds 2; the shown methods never compare pendingrequest against it.
     */
    int REQUEST_COUNT = 2;

    AppointmentInfoDto appointmentInfoDto;

    ArrayList<AppointmentInfoDto> listItemService = new ArrayList<>();
    ArrayList<AppointmentInfoDto> listItemSales = new ArrayList<>();
    /**
     * Counts success callbacks received by onSuccess; nothing in the shown code reads or resets
     * it.
     */
    int pendingrequest = 0;

    MenuItem synchMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tabs must exist before onViewCreated builds the pager adapter from mTabs.
        createTabPagerItem();
        setHasOptionsMenu(true);
    }

    /**
     * Tab order matters: index 0 is today's list, which onResume selects through
     * setCurrentItem(0).
     */
    private void createTabPagerItem() {
        mTabs.add(new TabPagerItem(getString(R.string.todays), Tab_AppointmentUpcomingFragmentList.newInstance(getString(R.string.todays))));
        mTabs.add(new TabPagerItem(getString(R.string.all), Tab_AppointmentFragmentList.newInstance(getString(R.string.all))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the process-wide default handler for every thread each time the view is
        // created, not only for this fragment.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));

        rootView = inflater.inflate(R.layout.tab_fragment_viewpager, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // A new queue is made on each view creation and stopped in onDestroyView.
        requestQueue = Volley.newRequestQueue(getActivity());
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());


        // Downloads start here, before onViewCreated has run, so a download result may arrive soon
        // after the pager is set up.
        if (CommonFunction.haveInternet(getActivity())) {
            DownloadAllSalesData();
        } else {
            CommonFunction.messageBox(getString(R.string.no_internet_connection), getActivity());
        }


        return rootView;
    }

    /**
     * Sends up to three independent requests, each reporting back through this fragment's
     * VolleyCallback methods. With both flags false, nothing is requested and the pager keeps its
     * first adapter.
     */
    private void DownloadAllSalesData() {
        if (PreferenceConnector.readBoolean(getActivity(), "IS_SERVICE_MODULE_ACTIVE", false)) {
            new DownloadServiceAppointment(this, getActivity()).sendRequestService();
            new DownloadMechanicalAppointment(this, getActivity()).sendRequestService();
        }

        if (PreferenceConnector.readBoolean(getActivity(), "IS_SALES_MODULE_ACTIVE", false)) {
            new DownloadSalesAppointment(this, getActivity()).sendRequestSales();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigns the field so it is available before the first onSuccess.
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // With two tabs, a limit of 2 keeps both pages attached, so switching tabs does not tear
        // down the other list.
        mViewPager.setOffscreenPageLimit(mTabs.size());
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mTabs));
        mSlidingTabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // setElevation is only available from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSlidingTabLayout.setElevation(10f);
        }

        // Attaching the tabs is posted rather than done now, so it runs after the current message
        // has finished and the new adapter is in place.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSlidingTabLayout.setupWithViewPager(mViewPager);
            }
        }, 1);

    }

    /**
     * Runs once for each download that reports success. It sets a fresh adapter over the same
     * mTabs and, after three seconds, attaches the TabLayout to the pager again, so with all
     * modules active this can happen three times in a row.
     */
    @Override
    public void onSuccess(boolean isFound) {
        pendingrequest++;
        // The pager is looked up from rootView again instead of relying on the field set in
        // onViewCreated.
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        mViewPager.setOffscreenPageLimit(mTabs.size());
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mTabs));
        // Local TabLayout so the delayed Runnable captures this lookup; the mSlidingTabLayout
        // field is left unchanged.
        final TabLayout mSlidingTabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSlidingTabLayout.setElevation(1f);
        }

        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSlidingTabLayout.setupWithViewPager(mViewPager);
            }
        }, 3000);
    }

    @Override
    public void onSuccess(boolean isFound, SetupActions setupAction) {

    }

    @Override
    public void customOnSuccess(boolean isFound) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_service_wizard, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the sync item is handled here; every other item goes to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_sync) {

            if (CommonFunction.haveInternet(getActivity())) {
                // Manual sync sends the same set of requests as the first load and is refused with
                // a message box when there is no connection.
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
        // Stops queued work when the view goes away and clears the field, so a new queue is needed
        // on the next onCreateView.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {

        // If the pager is not yet available this throws. The catch lets resume
        // continue.
        try {
            mViewPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The one-time setup flag is only acted on when it reads "true" in any letter case; an
        // absent or empty value leads to no download.
        String InitialInfo = SharedPreferencesUtility.getStringPreferences(getActivity(), "IS_SYNC_INITIAL_SETUP_WO");
        if (CommonFunction.checkStringisNull(InitialInfo, "").equals("")) {
            InitialInfo = "";
        }
        if (InitialInfo.equalsIgnoreCase("true")) {
            if (CommonFunction.haveInternet(getActivity())) {
                // The flag is cleared before downloading so it triggers only once. When offline it
                // is left set, so a later resume tries again.
                SharedPreferencesUtility.putStringPreferences(getActivity(), "IS_SYNC_INITIAL_SETUP_WO", "");
                DownloadAllSalesData();
            } else {
                CommonFunction.messageBox(getString(R.string.no_internet_connection), getActivity());
            }

        }

        super.onResume();
    }
}
