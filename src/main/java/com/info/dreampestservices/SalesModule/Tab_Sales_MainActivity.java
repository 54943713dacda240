/*
 * Hosts a five-step sales wizard for one lead, showing the residential step fragments or the
 * commercial ones depending on the lead's flow type. A title strip sits above the fragment
 * container, and the commercial flow also shows a step image there. onItemClick moves to a step by
 * building its fragment and swapping it into the container. onBackStackChanged reads whichever
 * fragment is shown after a push or pop and restores the title, image, menu visibility and the
 * static pos index that the Up button relies on. setHeaderInfo must run before onItemClick because
 * it creates the shared DpsFunctionFlow that both use.
 */
package com.info.dreampestservices.SalesModule;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.info.dreampestservices.Activity.CurrentSetupActivity;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepFiveFragment;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepFourFragment;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepOneFragment;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepThreeFragment;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepTwoFragment;
import com.info.dreampestservices.datasynch.DownloadSalesAppointment;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.fragment.SalesWizardCommercialStepFiveFragment;
import com.info.dreampestservices.fragment.SalesWizardCommercialStepFourFragment;
import com.info.dreampestservices.tablet.fragment.Tab_SalesWizardCommercialStepThreeFragment;
import com.info.dreampestservices.tablet.fragment.Tab_SalesWizardStepOneFragment;
import com.info.dreampestservices.tablet.fragment.Tab_SalesWizardStepSecondFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.VolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Registers itself as the back-stack listener in onCreate, so the header and pos follow every push
 * and pop of the wizard steps.
 */
public class Tab_Sales_MainActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {
    LinearLayout relativeLay;
    ImageView imageViewstepImage;
    /**
     * Static, so it holds the view of the most recently created instance; onCreate rebinds it
     * before setHeaderInfo writes the header text into it.
     */
    public static TextView Acc_WO_Name_TV;
    private Toolbar toolbar;
    /**
     * The lead whose stored data chooses the flow and fills the header; read from the launching
     * intent's extras and left null when there are none.
     */
    String leadId;
    /**
     * Step code read by onActivityResult to pick the fragment that gets a result: "1" and "2"
     * match step one and two of either flow, "3" to "5" the residential steps three to five, "6"
     * commercial step three, "8" commercial step four and "7" commercial step five; any other
     * value forwards to no fragment.
     */
    public static String currentfrag_sales = "";

    /**
     * Zero-based wizard step, 0 to 4, written by onBackStackChanged from the fragment on screen
     * and read by the Up button; being static it outlives a single activity instance.
     */
    static int pos;
    /**
     * Shared database helper created in setHeaderInfo; onItemClick, onBackStackChanged and
     * setClockIcon all call it, so setHeaderInfo has to run before any of them.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * Request code that onActivityResult checks, together with RESULT_OK, before refreshing the
     * clock icon.
     */
    public static final int REQUEST_CLOCK_OUT = 9001;
    ScrollView scrollView;
    Dialog sendEmailDialog;
    TextView toolbarcustomtitle;
    /**
     * Lead details loaded by setHeaderInfo; the bottom sheet buttons read the lead id and lead
     * number from it when they open other screens.
     */
    private static AppointmentInfoDtoSales appointmentInfoDto;
    /**
     * Menu items cached in onPrepareOptionsMenu; setClockIcon and onBackStackChanged use these
     * cached references.
     */
    MenuItem view_audio, action_sync_sales, action_clock;

    /**
     * Closes this screen when the finish action is broadcast; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ParameterUtill.FINISH_SALES_MAIN_ACTIVITY_ACTION)) {
                finish();
                Log.i("Refresh receiver call", "----->");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is installed for uncaught exceptions on every thread of the process, not
        // only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.salesnew_mainactivity);
        imageViewstepImage = findViewById(R.id.imageViewstepImage);
        Acc_WO_Name_TV = findViewById(R.id.Acc_WO_Name_TV);
        relativeLay = findViewById(R.id.relativeLay);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            leadId = extras.getString(ParameterUtill.LeadId);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.FINISH_SALES_MAIN_ACTIVITY_ACTION);
        registerReceiver(mBroadcastReceiver, filter);

        toolbar = findViewById(R.id.toolbar);
        // Looked up before setHeaderInfo runs, because that method writes the header text into
        // this view.
        toolbarcustomtitle = toolbar.findViewById(R.id.toolbar_title);

        scrollView = findViewById(R.id.scrollView);
        setHeaderInfo();

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Clears the action bar's own title so only the custom toolbar_title text is shown.
        getSupportActionBar().setTitle("");
        // pos is static, so it is reset here on a fresh start. Otherwise a value left by an earlier
        // instance would make Up pop the back stack instead of closing the screen.
        if (savedInstanceState == null) {
            pos = 0;
            // Only a fresh start builds step one; on recreation the fragment manager restores the
            // shown fragment and its back stack, so adding step one here would stack a second
            // copy.
            onItemClick(pos);
        }
        // Step one is added without a back-stack entry, so this listener first fires when a later
        // step is pushed.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Created here and then driven by onResume and onStop below.
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // On step zero Up closes the screen; on later steps it pops one back-stack entry, and
        // onBackStackChanged then resets pos and the header from the fragment revealed. With an
        // empty stack nothing happens.
        if (item.getItemId() == android.R.id.home) {
            if (pos == 0) {
                finish();
            } else {
                FragmentManager fm = getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    try {
                        // The immediate pop runs the transaction now; if it throws, the pop is
                        // queued to run later instead.
                        fm.popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        fm.popBackStack();
                    }
                }
            }
        } else if (id == R.id.action_clock) {
            showDialog();
        } else if (item.getItemId() == R.id.action_sync_sales) {
            // The sync only starts with a network connection; otherwise a message box reports that
            // there is none.
            if (CommonFunction.haveInternet(this))
                DownloadAllSalesData();
            else
                CommonFunction.messageBox(this.getString(R.string.no_internet_connection), this);
        }
        // Every item, handled or not, is reported as consumed, so the call never reaches the
        // superclass.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The items are looked up each time the menu is prepared, so the cached fields point at
        // the current menu before setClockIcon changes the icon.
        action_sync_sales = menu.findItem(R.id.action_sync_sales);
        action_clock = menu.findItem(R.id.action_clock);
        view_audio = menu.findItem(R.id.view_audio);
        setClockIcon();
        return true;
    }


    /**
     * Shows wizard step mPosition, 0 to 4, for the current lead. Each position builds the fragment
     * for the lead's flow, replaces the title strip in relativeLay, and in the commercial flow
     * also sets the step image. Step one is added as the base with no back-stack entry. Steps two
     * and three push named entries in both flows, step four pushes one only in the residential
     * flow, and step five pushes none. Any other position changes nothing.
     */
    public void onItemClick(int mPosition) {
        Fragment fragment = null;
        Bundle bundle;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction;
        View layout;
        // Read fresh on every call, so the flow choice follows the lead's currently stored flow
        // type.
        AppointmentInfoDtoSales dto = dpsFunctionFlow.getSalesDTODetail(leadId);

        switch (mPosition) {
            case 0:
                // An empty flow type, or Residential in any letter case, selects the residential
                // fragment; any other value, such as Commercial, selects the commercial one.
                if (CommonFunction.checkString(dto.getFlowType(), "").equals("") || dto.getFlowType().equalsIgnoreCase("Residential")) {
                    fragment = new SalesNewStepOneFragment();

                    bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);

                    fragmentTransaction = fragmentManager.beginTransaction();

                    // Added rather than replaced and with no back-stack entry, so this fragment
                    // stays at the bottom and popping the later steps returns to it.
                    fragmentTransaction.add(R.id.fragmentParentViewGroup, fragment).commit();

                    layout = LayoutInflater.from(this).inflate(R.layout.sales_step1_title_newflow, null);
                    // The previous step's title is removed first, so relativeLay holds only one
                    // title layout at a time.
                    relativeLay.removeAllViews();
                    relativeLay.addView(layout);
                    relativeLay.invalidate();
                } else {
                    fragment = new Tab_SalesWizardStepOneFragment();

                    bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);

                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.add(R.id.fragmentParentViewGroup, fragment).commit();

                    // Only the commercial flow sets the step progress image.
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepone_comm);

                    layout = LayoutInflater.from(this).inflate(R.layout.sales_step1_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(layout);
                    relativeLay.invalidate();
                }

                break;
            case 1:
                if (CommonFunction.checkString(dto.getFlowType(), "").equals("") || dto.getFlowType().equalsIgnoreCase("Residential")) {
                    fragment = new SalesNewStepTwoFragment();

                    bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);

                    fragmentTransaction = fragmentManager.beginTransaction();

                    // The named entry lets Up and Back return to step one, after which
                    // onBackStackChanged restores step one's title and pos.
                    fragmentTransaction.addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT);

                    fragmentTransaction.replace(R.id.fragmentParentViewGroup, fragment).commit();

                    if (CommonFunction.checkString(dto.getFlowType(), "").equals("") || dto.getFlowType().equalsIgnoreCase("Residential"))
                        layout = LayoutInflater.from(this).inflate(R.layout.sales_step2_title_newflow, null);
                    else {
                        layout = LayoutInflater.from(this).inflate(R.layout.sales_step2_title, null);
                    }
                    relativeLay.removeAllViews();
                    relativeLay.addView(layout);
                    relativeLay.invalidate();
                } else {
                    fragment = new Tab_SalesWizardStepSecondFragment();

                    bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);

                    // The commercial step two pushes a named entry and replaces, like the
                    // residential branch.
                    fragmentManager.beginTransaction().addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT).replace(R.id.fragmentParentViewGroup, fragment).commit();

                    imageViewstepImage.setBackgroundResource(R.drawable.salessteptwo_comm);
                    layout = LayoutInflater.from(this).inflate(R.layout.sales_step2_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(layout);
                    relativeLay.invalidate();
                }

                break;

            case 2:

                if (CommonFunction.checkString(dto.getFlowType(), "").equals("") || dto.getFlowType().equalsIgnoreCase("Residential")) {
                    fragment = new SalesNewStepThreeFragment();

                    bundle = new Bundle();

                    bundle.putSerializable(ParameterUtill.leadId, leadId);

                    fragment.setArguments(bundle);

                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);

                    fragmentTransaction.replace(R.id.fragmentParentViewGroup, fragment).commit();

                    layout = LayoutInflater.from(this).inflate(R.layout.sales_step3_title_newflow, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(layout);
                    relativeLay.invalidate();

                } else {

                    fragment = new Tab_SalesWizardCommercialStepThreeFragment();

                    bundle = new Bundle();

                    bundle.putSerializable(ParameterUtill.leadId, leadId);

                    fragment.setArguments(bundle);

                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);

                    fragmentTransaction.replace(R.id.fragmentParentViewGroup, fragment).commit();

                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree_comm);

                    layout = LayoutInflater.from(this).inflate(R.layout.sales_step3_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(layout);
                    relativeLay.invalidate();
                }
                break;


            case 3:

            if (CommonFunction.checkString(dto.getFlowType(), "").equals("") || dto.getFlowType().equalsIgnoreCase("Residential")) {
                fragment = new SalesNewStepFourFragment();

                bundle = new Bundle();

                bundle.putSerializable(ParameterUtill.leadId, leadId);

                fragment.setArguments(bundle);


                fragmentTransaction = fragmentManager.beginTransaction();

                // Residential step four pushes its own entry, unlike the commercial step four
                // below.
                fragmentTransaction.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);

                fragmentTransaction.replace(R.id.fragmentParentViewGroup, fragment).commit();

                layout = LayoutInflater.from(this).inflate(R.layout.sales_step4_title_newflow, null);
                relativeLay.removeAllViews();
                relativeLay.addView(layout);
                relativeLay.invalidate();
            } else {
                // This step gets no leadId argument and pushes no back-stack entry, so the title
                // strip is set here. Its step image is set in onBackStackChanged as well.
                fragment = new SalesWizardCommercialStepFourFragment();


                fragmentManager.beginTransaction().replace(R.id.fragmentParentViewGroup, fragment).commit();

                imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour_commercial);
                layout = LayoutInflater.from(this).inflate(R.layout.sales_step4_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(layout);
                relativeLay.invalidate();
            }


            break;

            case 4:

                if (CommonFunction.checkString(dto.getFlowType(), "").equals("") || dto.getFlowType().equalsIgnoreCase("Residential")) {
                    fragment = new SalesNewStepFiveFragment();
                    // Step five in either flow gets no leadId argument and pushes no back-stack
                    // entry.
                    fragmentManager.beginTransaction().replace(R.id.fragmentParentViewGroup, fragment).commit();
                    layout = LayoutInflater.from(this).inflate(R.layout.sales_step5_title_newflow, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(layout);
                    relativeLay.invalidate();
                } else {
                    fragment = new SalesWizardCommercialStepFiveFragment();
                    fragmentManager.beginTransaction().replace(R.id.fragmentParentViewGroup, fragment).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepfive_comm);
                    layout = LayoutInflater.from(this).inflate(R.layout.sales_step5_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(layout);
                    relativeLay.invalidate();
                }

                break;

            default:
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("sales Activity....", "sales Activity");
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment is checked, but the result goes only to the type that matches
        // the code in currentfrag_sales; with code "3", for example, only a
        // SalesNewStepThreeFragment receives it.
        List<Fragment> fr = getSupportFragmentManager().getFragments();
        for (Fragment fg : fr) {
            try {
                if (currentfrag_sales.equals("1")) {
                    if (fg instanceof SalesNewStepOneFragment) {
                        fg.onActivityResult(requestCode, resultCode, data);
                    } else if (fg instanceof Tab_SalesWizardStepOneFragment) {
                        fg.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("2")) {
                    if (fg instanceof SalesNewStepTwoFragment) {
                        fg.onActivityResult(requestCode, resultCode, data);
                    } else if (fg instanceof Tab_SalesWizardStepSecondFragment) {
                        fg.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("3")) {
                    if (fg instanceof SalesNewStepThreeFragment) {
                        fg.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("4")) {
                    if (fg instanceof SalesNewStepFourFragment) {
                        fg.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("5")) {
                    if (fg instanceof SalesNewStepFiveFragment) {
                        fg.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("6")) {
                    if (fg instanceof Tab_SalesWizardCommercialStepThreeFragment) {
                        fg.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("7")) {
                    if (fg instanceof SalesWizardCommercialStepFiveFragment) {
                        fg.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("8")) {
                    if (fg instanceof SalesWizardCommercialStepFourFragment) {
                        fg.onActivityResult(requestCode, resultCode, data);
                    }
                }
            } catch (Exception e) {
                // An exception from one fragment is logged and the loop continues with the next
                // fragment.
                e.printStackTrace();
            }
        }

        // The clock icon is refreshed only when the clock screen returns RESULT_OK for
        // REQUEST_CLOCK_OUT.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CLOCK_OUT) {
            setClockIcon();
        }
    }

    @Override
    public void onBackStackChanged() {
        Fragment fragment;
        dpsFunctionFlow.getSalesDTODetail(leadId);
        // The fragment now in the container decides everything: each step type restores its title
        // strip and pos, and the commercial types also set their step image. The residential types
        // hide the sync item and show the audio item only on step five. A fragment of any other
        // type leaves the header and pos unchanged.
        fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentParentViewGroup);
        if (fragment instanceof Tab_SalesWizardStepOneFragment) {
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepone_comm);
            View layout = LayoutInflater.from(this).inflate(R.layout.sales_step1_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(layout);
            relativeLay.invalidate();
            pos = 0;
        }
        if (fragment instanceof SalesNewStepOneFragment) {
            View layout = LayoutInflater.from(this).inflate(R.layout.sales_step1_title_newflow, null);
            relativeLay.removeAllViews();
            relativeLay.addView(layout);
            relativeLay.invalidate();
            pos = 0;
            action_sync_sales.setVisible(false);
            view_audio.setVisible(false);
        }
        if (fragment instanceof Tab_SalesWizardStepSecondFragment) {

            imageViewstepImage.setBackgroundResource(R.drawable.salessteptwo_comm);

            View layout = LayoutInflater.from(this).inflate(R.layout.sales_step2_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(layout);
            relativeLay.invalidate();
            pos = 1;
        }
        if (fragment instanceof SalesNewStepTwoFragment) {

            View layout = LayoutInflater.from(this).inflate(R.layout.sales_step2_title_newflow, null);
            relativeLay.removeAllViews();
            relativeLay.addView(layout);
            relativeLay.invalidate();
            pos = 1;
            action_sync_sales.setVisible(false);
            view_audio.setVisible(false);
        }
        if (fragment instanceof SalesNewStepThreeFragment) {

            View layout = LayoutInflater.from(this).inflate(R.layout.sales_step3_title_newflow, null);
            relativeLay.removeAllViews();
            relativeLay.addView(layout);
            relativeLay.invalidate();
            pos = 2;
            action_sync_sales.setVisible(false);
            view_audio.setVisible(false);

        }
        if (fragment instanceof Tab_SalesWizardCommercialStepThreeFragment) {
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree_comm);

            View layout = LayoutInflater.from(this).inflate(R.layout.sales_step3_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(layout);
            relativeLay.invalidate();

            pos = 2;

        }

        if (fragment instanceof SalesNewStepFourFragment) {

            View layout = LayoutInflater.from(this).inflate(R.layout.sales_step4_title_newflow, null);
            relativeLay.removeAllViews();
            relativeLay.addView(layout);
            relativeLay.invalidate();
            pos = 3;
            action_sync_sales.setVisible(false);
            view_audio.setVisible(false);

        }
        if (fragment instanceof SalesWizardCommercialStepFourFragment) {
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour_commercial);

            View layout = LayoutInflater.from(this).inflate(R.layout.sales_step4_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(layout);
            relativeLay.invalidate();

            pos = 3;

        }
        if (fragment instanceof SalesNewStepFiveFragment) {

            View layout = LayoutInflater.from(this).inflate(R.layout.sales_step5_title_newflow, null);
            relativeLay.removeAllViews();
            relativeLay.addView(layout);
            relativeLay.invalidate();
            pos = 4;
            action_sync_sales.setVisible(false);
            view_audio.setVisible(true);

        }
        if (fragment instanceof SalesWizardCommercialStepFiveFragment) {
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepfive_comm);

            View layout = LayoutInflater.from(this).inflate(R.layout.sales_step5_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(layout);
            relativeLay.invalidate();

            pos = 4;

        }
    }

    /**
     * This Method Is Used To Set Header Information
     */
    public void setHeaderInfo() {
        // The shared helper is created here, which is why onCreate calls this method before
        // onItemClick and before the menu is prepared.
        dpsFunctionFlow = new DpsFunctionFlow(this);
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadId);

        // Any exception while building the header is swallowed, leaving both header views with
        // their previous text.
        try {
            String customerName;
            // The company name is used when the customer name is null or empty.
            if (appointmentInfoDto.getCustomerName() == null || appointmentInfoDto.getCustomerName().equals("")) {
                customerName = CommonFunction.Check_Null_Value(appointmentInfoDto.getCompanyName());
            } else {
                customerName = appointmentInfoDto.getCustomerName();
            }

            // A non-empty third-party account number replaces the lead's own account number. For
            // name N, lead number 12 and account 34 with no third-party number, both views show N,
            // a line break, then Opp #: 12, Acc #: 34.
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                Acc_WO_Name_TV.setText(customerName + "\nOpp #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getAccountNo());
                toolbarcustomtitle.setText(customerName + "\nOpp #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getAccountNo());
            } else {
                Acc_WO_Name_TV.setText(customerName + "\nOpp #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getThirdPartyAccountNo());
                toolbarcustomtitle.setText(customerName + "\nOpp #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getThirdPartyAccountNo());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the wizard menu; its items are cached later in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_sales_wizard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Starts the sales appointment download; all three callbacks here are empty, so this screen
     * does nothing with the outcome.
     */
    private void DownloadAllSalesData() {

        new DownloadSalesAppointment(new VolleyCallback() {
            @Override
            public void onSuccess(boolean isSuccess) {
            }

            @Override
            public void customOnSuccess(boolean isSuccess) {

            }

            @Override
            public void onSuccess(boolean isSuccess, SetupActions setupActions) {

            }
        }, this).sendRequestSales();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The location helper created in onCreate is stopped here and resumed in onResume,
        // following this screen's visibility.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }

    /**
     * Colours the clock item from the current working time entry. A record id of zero or less
     * gives white. A working status gives green while TimeOut is empty and red once it is set, and
     * a break status gives orange. A null entry, any other status, or a JSON error leaves the icon
     * unchanged.
     */
    private void setClockIcon() {
        // Relies on action_clock having been cached by onPrepareOptionsMenu before this call.
        JSONObject obj = dpsFunctionFlow.getCurrentWorkingTimeEntry();
        if (obj != null) {
            try {
                if (obj.getInt(ParameterUtill.EmployeeClockInOutId) > 0) {
                    String status = obj.getString("WorkingStatus");
                    if (status.equals(ParameterUtill.WorkingTime)) {
                        if (CommonFunction.checkString(obj.getString(ParameterUtill.TimeOut), "").equals(""))
                            action_clock.setIcon(R.drawable.green_clock);
                        else
                            action_clock.setIcon(R.drawable.red_clock);
                    } else if (status.equals(ParameterUtill.BreakTime)) {
                        action_clock.setIcon(R.drawable.orange_clock);
                    }
                } else {
                    action_clock.setIcon(R.drawable.white_clock);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws, so the call is wrapped and
            // any failure is only logged.
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom sheet of history shortcuts for the loaded lead. It cannot be cancelled with
     * Back, so the close text, the dismiss row and each shortcut dismiss it themselves.
     */
    private void showDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout emailhistoryByLout, dismisslout;

        View view1 = View.inflate(this, R.layout.salesnew_addtoolbardiaolog, null);
        dialog.setContentView(view1);
        emailhistoryByLout = (LinearLayout) dialog.findViewById(R.id.emailhistoryByLout);
        dismisslout = (LinearLayout) dialog.findViewById(R.id.dismisslout);
        TextView txt_dismiss;
        txt_dismiss = (TextView) dialog.findViewById(R.id.txt_close);
        txt_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dismisslout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        emailhistoryByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Tab_Sales_MainActivity.this, SalesNewEmailHistory.class);
                // Email history receives the lead number under the leadid key, while notes history
                // below receives the lead id under the same key.
                intent.putExtra("leadid", appointmentInfoDto.getLeadNumber());
                startActivity(intent);
            }
        });

        LinearLayout setuphistoryByLout = (LinearLayout) dialog.findViewById(R.id.setuphistoryByLout);
        setuphistoryByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Tab_Sales_MainActivity.this, CurrentSetupActivity.class);
                // Current setup and service history both receive the lead id as the work order id.
                intent.putExtra(ParameterUtill.WorkorderId, appointmentInfoDto.getLeadId());
                startActivity(intent);
            }
        });

        LinearLayout servicehistoryLout = (LinearLayout) dialog.findViewById(R.id.servicehistoryLout);
        servicehistoryLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Service history opens only with a network connection; offline it shows a no
                // history message instead.
                if (CommonFunction.haveInternet(Tab_Sales_MainActivity.this)) {
                    Intent intent = new Intent(Tab_Sales_MainActivity.this, ServiceHistory.class);
                    intent.putExtra(ParameterUtill.WorkorderId, appointmentInfoDto.getLeadId());
                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("No History Available", Tab_Sales_MainActivity.this);
                }
            }
        });

        LinearLayout noteshistoryLout = (LinearLayout) dialog.findViewById(R.id.noteshistoryLout);
        noteshistoryLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Tab_Sales_MainActivity.this, Sales_Noteshistory.class);
                intent.putExtra("leadid", appointmentInfoDto.getLeadId());
                startActivity(intent);
            }
        });
        dialog.show();
        // The parent of the inflated layout is the sheet's container; making it transparent leaves
        // only the layout's own background visible.
        View bottomSheet = (View) view1.getParent();
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
}
