/*
 * Runs a five-step tablet sales wizard for one lead. The lead id arrives as the LeadId extra and
 * is passed to the step fragments that take arguments. onCreate loads the sales record through
 * setHeaderInfo, then onItemClick puts a step fragment into the shared container and swaps the
 * step image, title layout and action bar title, choosing residential or commercial variants from
 * the record's flow type. Back navigation pops fragment transactions, and onBackStackChanged
 * rebuilds the header and the static step index pos from the fragment left on top. Activity
 * results go to the step fragment picked by currentfrag_sales, and the toolbar clock icon mirrors
 * the current time entry.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.info.dreampestservices.Activity.ClockInOutActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.SaveAndContinue;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.DownloadSalesAppointment;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.fragment.SalesWizardCommercialStepFiveFragment;
import com.info.dreampestservices.fragment.SalesWizardCommercialStepFourFragment;
import com.info.dreampestservices.tablet.fragment.Tab_SalesWizardCommercialStepThreeFragment;
import com.info.dreampestservices.fragment.SalesWizardStepFiveFragment;
import com.info.dreampestservices.tablet.fragment.Tab_SalesWizardStepFourFragment;
import com.info.dreampestservices.tablet.fragment.Tab_SalesWizardStepOneFragment;
import com.info.dreampestservices.tablet.fragment.Tab_SalesWizardStepSecondFragment;
import com.info.dreampestservices.tablet.fragment.Tab_SalesWizardStepThreeFragment;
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
 * Implements SaveAndContinue with an empty saveBtn, and listens to its own fragment back stack so
 * the header follows whichever step is visible.
 */
public class Tab_SalesWizardActivity extends AppCompatActivity implements SaveAndContinue, FragmentManager.OnBackStackChangedListener {
    /**
     * Sales record loaded for the header. It is static, so every instance of this screen shares
     * it, and each setHeaderInfo call replaces it.
     */
    private static AppointmentInfoDtoSales appointmentInfoDto;

    /**
     * Zero-based index of the visible step, 0 to 4, shown to the user as "Step pos+1 of 5". It
     * decides whether the toolbar home button finishes the activity (0) or pops one step. Being
     * static, it can outlive a single instance.
     */
    static int pos;
    /**
     * Database helper created in setHeaderInfo. onItemClick, onBackStackChanged and setClockIcon
     * all dereference it, so setHeaderInfo has to run before any of them.
     */
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Location helper created at the end of onCreate and driven by onResume and onStop. It is
     * public static, and onDestroy clears it only in the instance that owns the header view.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * Header text holding the opportunity number, account number and a customer or company name,
     * written by setHeaderInfo. onDestroy has the rule for when it is cleared.
     */
    public static TextView Acc_WO_Name_TV;
    ImageView imageViewstepImage;
    /**
     * Container for the per-step title row. Every step change removes its children and adds a
     * freshly inflated title layout.
     */
    LinearLayout relativeLay;
    ScrollView scrollView;
    Dialog sendEmailDialog;
    /**
     * Lead id from the LeadId extra. It is the key for every getSalesDTODetail lookup and goes to
     * step fragments under "salesDetailData". It stays null when the intent carries no extras.
     */
    String salesDetailData;
    /**
     * Request code for ClockInOutActivity. A RESULT_OK coming back with this code refreshes the
     * clock icon.
     */
    public static final int REQUEST_CLOCK_OUT = 9001;
    /**
     * Code of the step fragment that should receive activity results: "1" to "5" for the
     * residential steps, "6" for commercial step three and "7" for commercial step five. With the
     * default empty string, onActivityResult forwards to no fragment.
     */
    public static String currentfrag_sales = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the handler for the whole process, not just this screen, and does so again on
        // every creation.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_activity_sales_wizard);
        imageViewstepImage = findViewById(R.id.imageViewstepImage);
        Acc_WO_Name_TV = findViewById(R.id.Acc_WO_Name_TV);
        relativeLay = findViewById(R.id.relativeLay);
        // Other screens can close the wizard by broadcasting this action. The matching unregister
        // is in onDestroy.
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.FINISH_SALES_APPOINTMENT_ACTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);



        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            salesDetailData = extras.getString(ParameterUtill.LeadId);

        }


        // Must come before onItemClick and onBackStackChanged below, because it creates
        // dpsFunctionFlow and both of them dereference it.
        setHeaderInfo();
        Toolbar toolbar = findViewById(R.id.toolbar);
        scrollView = findViewById(R.id.scrollView);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The action bar is dereferenced here even when no toolbar was found, so the layout has to
        // supply one. This title is only a placeholder: the step-one branches overwrite it with
        // "Step 1 of 5".
        getSupportActionBar().setTitle("Sales Wizard - Step 1 of 5");


        // pos is static and may still hold the step of an earlier wizard instance, so it is reset
        // before the first step is shown. A screen recreated from saved state keeps its restored
        // steps.
        if (savedInstanceState == null) {
            pos = 0;
            onItemClick(pos);
        } else {
            // After recreation the fragment manager restores the step fragments itself. Only the
            // header and pos have to be rebuilt, from the restored top fragment.
            onBackStackChanged();
        }
        // From here on, every push or pop of a step triggers onBackStackChanged, which keeps the
        // header and pos in line with the container.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);

    }

    /**
     * Finishes this activity when the finish action arrives. getAction is dereferenced directly,
     * which relies on the filter admitting only that action.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ParameterUtill.FINISH_SALES_APPOINTMENT_ACTIVITY_ACTION)) {
                finish();
                Log.i("Refresh receiver call", "----->");

            }
        }
    };

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the clock item so setClockIcon can change its icon. The setClockIcon call in
        // onActivityResult depends on this method having run first.
        action_clock = menu.findItem(R.id.action_clock);
        setClockIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (item.getItemId() == android.R.id.home) {
            // On the first step the whole wizard closes. On a later step one transaction is
            // popped, and onBackStackChanged then sets pos to the step underneath.
            if (pos == 0) {

                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else if (id == R.id.action_clock) {
            Intent clockIntent = new Intent(this, ClockInOutActivity.class);
            startActivityForResult(clockIntent, REQUEST_CLOCK_OUT);
        } else if (item.getItemId() == R.id.action_sync_sales) {
            // The sync starts only when a connection is present. Its callbacks in
            // DownloadAllSalesData are empty, so nothing on this screen reacts to the outcome.
            if (CommonFunction.haveInternet(this)) {

                DownloadAllSalesData();

            } else {
                CommonFunction.messageBox(getString(R.string.no_internet_connection), this);
            }
        }
        // Every item, including ones not matched above, is reported as handled.
        return true;
    }

    /**
     * Shows the step at position 0 to 4; any other value changes nothing. The sales record is
     * reloaded on each call. Step 0 is added with no back stack entry, so it stays as the base.
     * Later steps replace the container, and positions 1 and 2 plus residential position 3 record
     * a named entry, so back returns to the step before.
     */
    public void onItemClick(int position) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fails if setHeaderInfo has not yet created dpsFunctionFlow.
        AppointmentInfoDtoSales salesDTO = dpsFunctionFlow.getSalesDTODetail(salesDetailData);
        switch (position) {
            case 0:
                // The comparison ignores case, so a flow type of "RESIDENTIAL" takes this branch,
                // as does an empty one. "Commercial" falls through to the else branch.
                if (CommonFunction.checkString(salesDTO.getFlowType(), "").equals("") || salesDTO.getFlowType().equalsIgnoreCase("Residential")) {
                    Fragment fragment1 = new Tab_SalesWizardStepOneFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("salesDetailData", salesDetailData);
                    fragment1.setArguments(bundle);
                    // Uses add rather than replace because this is the first fragment in the
                    // container. With no back stack entry, popping never removes it.
                    fragmentManager.beginTransaction().add(R.id.fragmentParentViewGroup, fragment1).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepone);
                    LayoutInflater mInflater1 = LayoutInflater.from(this);
                    View mCustomView = mInflater1.inflate(R.layout.tab_sales_residential_step1_title, null);

                    relativeLay.removeAllViews();
                    relativeLay.addView(mCustomView);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 1 of 5");
                } else {
                    // The commercial first step uses the same fragment class. Only the step image
                    // and the title layout differ.
                    Fragment fragment1 = new Tab_SalesWizardStepOneFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("salesDetailData", salesDetailData);
                    fragment1.setArguments(bundle);
                    fragmentManager.beginTransaction().add(R.id.fragmentParentViewGroup, fragment1).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.step_image_01);
                    LayoutInflater mInflater1 = LayoutInflater.from(this);
                    View mCustomView = mInflater1.inflate(R.layout.tab_sales_step1_title, null);

                    relativeLay.removeAllViews();
                    relativeLay.addView(mCustomView);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 1 of 5");
                }

                break;
            case 1:


                // One fragment class serves both flows at step two, and only the title layout
                // depends on the flow type. This fragment gets no salesDetailData argument.
                Fragment fragment2 = new Tab_SalesWizardStepSecondFragment();
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                // Order within the transaction does not matter here: nothing takes effect until
                // commit, and the named entry lets a later pop undo exactly this replace.
                transaction2.addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT);
                transaction2.replace(R.id.fragmentParentViewGroup, fragment2).commit();
                imageViewstepImage.setBackgroundResource(R.drawable.salessteptwo);
                LayoutInflater mInflater2 = LayoutInflater.from(this);
                View mCustomView2 = null;
                if (CommonFunction.checkString(salesDTO.getFlowType(), "").equals("") || salesDTO.getFlowType().equalsIgnoreCase("Residential")) {
                    mCustomView2 = mInflater2.inflate(R.layout.tab_sales_residential_step2_title, null);
                } else {
                    mCustomView2 = mInflater2.inflate(R.layout.tab_sales_step2_title, null);
                }
                relativeLay.removeAllViews();
                relativeLay.addView(mCustomView2);
                relativeLay.invalidate();
                getSupportActionBar().setTitle("Step 2 of 5");

                break;
            case 2:
                if (CommonFunction.checkString(salesDTO.getFlowType(), "").equals("") || salesDTO.getFlowType().equalsIgnoreCase("Residential")) {
                    Fragment fragment3 = new Tab_SalesWizardStepThreeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("salesDetailData", salesDetailData);
                    fragment3.setArguments(bundle);
                    FragmentTransaction transaction3 = fragmentManager.beginTransaction();
                    transaction3.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                    transaction3.replace(R.id.fragmentParentViewGroup, fragment3).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree);
                    LayoutInflater mInflater3 = LayoutInflater.from(this);
                    View mCustomView3 = mInflater3.inflate(R.layout.tab_sales_residential_step3_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(mCustomView3);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 3 of 5");
                } else {
                    // Commercial step three has its own fragment class, and onActivityResult
                    // addresses it with code "6".
                    Fragment fragment3 = new Tab_SalesWizardCommercialStepThreeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("salesDetailData", salesDetailData);
                    fragment3.setArguments(bundle);
                    FragmentTransaction transaction3 = fragmentManager.beginTransaction();
                    transaction3.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                    transaction3.replace(R.id.fragmentParentViewGroup, fragment3).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree_comm);
                    LayoutInflater mInflater3 = LayoutInflater.from(this);
                    View mCustomView3 = mInflater3.inflate(R.layout.tab_sales_step3_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(mCustomView3);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 3 of 5");
                }
                Fragment fragment3 = new Tab_SalesWizardStepThreeFragment();

                getSupportActionBar().setTitle("Step 3 of 5");
                break;
            case 3:
                if (CommonFunction.checkString(salesDTO.getFlowType(), "").equals("") || salesDTO.getFlowType().equalsIgnoreCase("Residential")) {
                    Fragment fragment4 = new Tab_SalesWizardStepFourFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("salesDetailData", salesDetailData);
                    fragment4.setArguments(bundle);
                    FragmentTransaction transaction4 = fragmentManager.beginTransaction();
                    transaction4.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);
                    transaction4.replace(R.id.fragmentParentViewGroup, fragment4).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour);
                    LayoutInflater mInflater3 = LayoutInflater.from(this);
                    View mCustomView3 = mInflater3.inflate(R.layout.tab_sales_residential_step4_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(mCustomView3);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 4 of 5");
                } else {
                    // Unlike the residential branch, this replace is not recorded on the back
                    // stack, and the fragment receives no arguments.
                    Fragment fragment4 = new SalesWizardCommercialStepFourFragment();

                    FragmentTransaction transaction4 = fragmentManager.beginTransaction();

                    transaction4.replace(R.id.fragmentParentViewGroup, fragment4).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour_commercial);
                    LayoutInflater mInflater3 = LayoutInflater.from(this);
                    View mCustomView3 = mInflater3.inflate(R.layout.tab_sales_step4_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(mCustomView3);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 4 of 5");
                }
                break;

            case 4:
                if (CommonFunction.checkString(salesDTO.getFlowType(), "").equals("") || salesDTO.getFlowType().equalsIgnoreCase("Residential")) {
                    // In both flows the fifth step replaces the container without a back stack
                    // entry, and the fragment receives no arguments.
                    Fragment fragment5 = new SalesWizardStepFiveFragment();

                    FragmentTransaction transaction5 = fragmentManager.beginTransaction();

                    transaction5.replace(R.id.fragmentParentViewGroup, fragment5).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepfive);
                    LayoutInflater mInflater4 = LayoutInflater.from(this);
                    View mCustomView4 = mInflater4.inflate(R.layout.tab_sales_residential_step5_title, null);

                    relativeLay.removeAllViews();
                    relativeLay.addView(mCustomView4);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 5 of 5");
                } else {
                    Fragment fragment5 = new SalesWizardCommercialStepFiveFragment();

                    FragmentTransaction transaction5 = fragmentManager.beginTransaction();

                    transaction5.replace(R.id.fragmentParentViewGroup, fragment5).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.step_image_04);
                    LayoutInflater mInflater4 = LayoutInflater.from(this);
                    View mCustomView4 = mInflater4.inflate(R.layout.tab_sales_step4_title, null);

                    relativeLay.removeAllViews();
                    relativeLay.addView(mCustomView4);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 5 of 5");
                }
                break;


        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("sales Activity....", "sales Activity");
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            try {
                // For example, with currentfrag_sales set to "6", only a
                // Tab_SalesWizardCommercialStepThreeFragment receives the result, and a
                // residential step-three fragment is skipped.
                if (currentfrag_sales.equals("1")) {
                    if (f instanceof Tab_SalesWizardStepOneFragment) {
                        f.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("2")) {
                    if (f instanceof Tab_SalesWizardStepSecondFragment) {
                        f.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("3")) {
                    if (f instanceof Tab_SalesWizardStepThreeFragment) {
                        f.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("4")) {
                    if (f instanceof Tab_SalesWizardStepFourFragment) {
                        f.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("5")) {
                    if (f instanceof SalesWizardStepFiveFragment) {
                        f.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("6")) {
                    if (f instanceof Tab_SalesWizardCommercialStepThreeFragment) {
                        f.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("7")) {
                    if (f instanceof SalesWizardCommercialStepFiveFragment) {
                        f.onActivityResult(requestCode, resultCode, data);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after the fragments have been offered the result, and only for a successful return
        // from ClockInOutActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CLOCK_OUT) {
            setClockIcon();
        }
    }


    @Override
    public void onBackStackChanged() {
        // Relies on dpsFunctionFlow existing, which is why onCreate calls setHeaderInfo before the
        // recreated-state call to this method.
        AppointmentInfoDtoSales salesDTO = dpsFunctionFlow.getSalesDTODetail(salesDetailData);
        Fragment currentFragment = this
                .getSupportFragmentManager()
                .findFragmentById(R.id.fragmentParentViewGroup);
        if (currentFragment instanceof Tab_SalesWizardStepOneFragment) {
            if (CommonFunction.checkString(salesDTO.getFlowType(), "").equals("") || salesDTO.getFlowType().equalsIgnoreCase("Residential")) {
                getSupportActionBar().setTitle("Step 1 of 5");
                imageViewstepImage.setBackgroundResource(R.drawable.salesstepone);
                LayoutInflater mInflater1 = LayoutInflater.from(this);
                View mCustomView1 = mInflater1.inflate(R.layout.tab_sales_residential_step1_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(mCustomView1);
                relativeLay.invalidate();
                // Popping from step two back to step one sets pos to 0, so the next home press
                // finishes the activity instead of popping.
                pos = 0;
            } else {
                getSupportActionBar().setTitle("Step 1 of 5");
                imageViewstepImage.setBackgroundResource(R.drawable.step_image_01);
                LayoutInflater mInflater1 = LayoutInflater.from(this);
                View mCustomView1 = mInflater1.inflate(R.layout.tab_sales_step1_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(mCustomView1);
                relativeLay.invalidate();
                pos = 0;
            }
        }
        if (currentFragment instanceof Tab_SalesWizardStepSecondFragment) {
            if (CommonFunction.checkString(salesDTO.getFlowType(), "").equals("") || salesDTO.getFlowType().equalsIgnoreCase("Residential")) {
                getSupportActionBar().setTitle("Step 2 of 5");
                imageViewstepImage.setBackgroundResource(R.drawable.salessteptwo);
                LayoutInflater mInflater2 = LayoutInflater.from(this);
                View mCustomView2 = mInflater2.inflate(R.layout.tab_sales_residential_step2_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(mCustomView2);
                relativeLay.invalidate();
                pos = 1;
            } else {
                getSupportActionBar().setTitle("Step 2 of 5");
                imageViewstepImage.setBackgroundResource(R.drawable.step_image_02);
                LayoutInflater mInflater1 = LayoutInflater.from(this);
                View mCustomView1 = mInflater1.inflate(R.layout.tab_sales_step2_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(mCustomView1);
                relativeLay.invalidate();
                pos = 1;
            }
        }
        if (currentFragment instanceof Tab_SalesWizardStepThreeFragment) {
            getSupportActionBar().setTitle("Step 3 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree);
            LayoutInflater mInflater3 = LayoutInflater.from(this);
            View mCustomView3 = mInflater3.inflate(R.layout.tab_sales_residential_step3_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(mCustomView3);
            relativeLay.invalidate();
            // The residential and commercial step-three fragments are different classes, so each
            // check alone fixes the flow and pos becomes 2 either way.
            pos = 2;
        }
        if (currentFragment instanceof Tab_SalesWizardCommercialStepThreeFragment) {
            getSupportActionBar().setTitle("Step 3 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.step_image_03);
            LayoutInflater mInflater3 = LayoutInflater.from(this);
            View mCustomView3 = mInflater3.inflate(R.layout.tab_sales_step3_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(mCustomView3);
            relativeLay.invalidate();
            pos = 2;
        }
        if (currentFragment instanceof Tab_SalesWizardStepFourFragment) {
            getSupportActionBar().setTitle("Step 4 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour);
            LayoutInflater mInflater4 = LayoutInflater.from(this);
            View mCustomView4 = mInflater4.inflate(R.layout.tab_sales_residential_step4_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(mCustomView4);
            relativeLay.invalidate();
            pos = 3;
        }
        if (currentFragment instanceof SalesWizardCommercialStepFourFragment) {
            getSupportActionBar().setTitle("Step 4 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour_commercial);
            LayoutInflater mInflater4 = LayoutInflater.from(this);
            View mCustomView4 = mInflater4.inflate(R.layout.tab_sales_step4_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(mCustomView4);
            relativeLay.invalidate();
            pos = 3;
        }
        if (currentFragment instanceof SalesWizardStepFiveFragment) {
            LayoutInflater mInflater5 = LayoutInflater.from(this);
            View mCustomView5 = mInflater5.inflate(R.layout.tab_sales_residential_step5_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(mCustomView5);
            relativeLay.invalidate();

            getSupportActionBar().setTitle("Step 5 of 5");
            pos = 4;
        }
        if (currentFragment instanceof SalesWizardCommercialStepFiveFragment) {
            getSupportActionBar().setTitle("Step 5 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.step_image_04);
            LayoutInflater mInflater4 = LayoutInflater.from(this);
            View mCustomView4 = mInflater4.inflate(R.layout.tab_sales_step5_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(mCustomView4);
            relativeLay.invalidate();
            pos = 4;
        }


    }

    /**
     * Creates the database helper and loads the sales record, then writes the header. The customer
     * name wins when it is non-empty, otherwise the company name is used. A non-empty third-party
     * account number replaces the regular account number. Any exception, such as a missing record,
     * is swallowed and leaves the header text as it was.
     */
    public void setHeaderInfo() {
        dpsFunctionFlow = new DpsFunctionFlow(this);
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(salesDetailData);

        try {
            String companyName = "";
            if (appointmentInfoDto.getCustomerName() != null && !appointmentInfoDto.getCustomerName().equals("")) {
                companyName = appointmentInfoDto.getCustomerName();
            } else {
                companyName = CommonFunction.Check_Null_Value(appointmentInfoDto.getCompanyName());
            }
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                // With lead number 120, account number 45 and no third-party number, the first
                // line reads "Opportunity #: 120, Acc #: 45" and the name follows on the second
                // line.
                Acc_WO_Name_TV.setText("Opportunity #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getAccountNo() + "\n" + companyName);
            } else {
                Acc_WO_Name_TV.setText("Opportunity #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + "\n" + companyName);
            }
        } catch (Exception e) {
        }
    }


    public void setScrollView() {
    }

    @Override
    public void saveBtn() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sales_wizard, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Starts the sales appointment download through sendRequestSales. All three callbacks are
     * empty, so neither completion nor failure updates the open step.
     */
    private void DownloadAllSalesData() {
        new DownloadSalesAppointment(new VolleyCallback() {
            @Override
            public void onSuccess(boolean status) {

            }

            @Override
            public void onSuccess(boolean isSuccess, SetupActions setupAction) {

            }

            @Override
            public void customOnSuccess(boolean status) {

            }
        }, this).sendRequestSales();
    }


    /**
     * Clock menu item. It is null until onPrepareOptionsMenu assigns it.
     */
    MenuItem action_clock;

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location work while the screen is hidden. It relies on onCreate having created the
        // helper.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts location work each time the screen returns to the foreground.
        getLocationLatitudeLongitude.onResume();
    }

    /**
     * Chooses the clock icon from the current time entry. When the entry id is above 0, working
     * status shows green while no time-out is recorded and red once one is, and break status shows
     * orange; an id of 0 or below shows white. A null entry, any other status or a JSON error
     * leaves the icon unchanged. For example, id 12, working status and an empty TimeOut give
     * green.
     */
    private void setClockIcon() {
        JSONObject clockObject = dpsFunctionFlow.getCurrentWorkingTimeEntry();
        if (clockObject != null) {
            try {
                if (clockObject.getInt(ParameterUtill.EmployeeClockInOutId) > 0) {
                    // getString throws JSONException when the key is absent, and the catch below
                    // handles it, leaving the icon as it was.
                    String workingStatus = clockObject.getString("WorkingStatus");

                    if (workingStatus.equals(ParameterUtill.WorkingTime)) {
                        if (CommonFunction.checkString(clockObject.getString(ParameterUtill.TimeOut), "").equals(""))
                            action_clock.setIcon(R.drawable.green_clock);
                        else
                            action_clock.setIcon(R.drawable.red_clock);
                    } else if (workingStatus.equals(ParameterUtill.BreakTime))
                        action_clock.setIcon(R.drawable.orange_clock);
                } else

                    action_clock.setIcon(R.drawable.white_clock);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered. The catch lets
            // destruction continue.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the statics only when the header view belongs to this instance. If a newer wizard
        // has already replaced them, its references stay intact.
        if (Acc_WO_Name_TV != null && Acc_WO_Name_TV.getContext() == this) {
            Acc_WO_Name_TV = null;
            getLocationLatitudeLongitude = null;
        }
    }
}
