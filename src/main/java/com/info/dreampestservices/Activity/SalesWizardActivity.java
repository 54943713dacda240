/*
 * Drives a five-step sales appointment wizard for one lead, swapping step fragments in one
 * container and keeping the step banner image, title layout and action-bar title in step with
 * them. onCreate reads the lead id, runs setHeaderInfo (which creates the database helper every
 * later lookup needs) and shows step one. onItemClick moves forward by pushing step fragments on
 * the back stack, while onBackStackChanged rebuilds the header from whichever fragment is now
 * shown. The appointment's flow type chooses commercial or residential fragments and layouts. The
 * static pos and currentfrag_sales values track the visible step and route activity results, and a
 * broadcast receiver lets other screens close the wizard.
 */
package com.info.dreampestservices.Activity;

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

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.SaveAndContinue;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.DownloadSalesAppointment;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.fragment.SalesWizardCommercialStepFiveFragment;
import com.info.dreampestservices.fragment.SalesWizardCommercialStepFourFragment;
import com.info.dreampestservices.fragment.SalesWizardCommercialStepThreeFragment;
import com.info.dreampestservices.fragment.SalesWizardStepFiveFragment;
import com.info.dreampestservices.fragment.SalesWizardStepFourFragment;
import com.info.dreampestservices.fragment.SalesWizardStepOneFragment;
import com.info.dreampestservices.fragment.SalesWizardStepSecondFragment;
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
 * Hosts the wizard steps; as a SaveAndContinue it exposes saveBtn, and as a back stack listener it
 * refreshes the header whenever a step is pushed or popped.
 */
public class SalesWizardActivity extends AppCompatActivity implements SaveAndContinue, FragmentManager.OnBackStackChangedListener {

    /**
     * Lead id from the launching intent; every appointment lookup uses it as the key, and several
     * step fragments receive it as an argument.
     */
    String salesDetailData;
    LinearLayout relativeLay;
    ScrollView scrollView;
    /**
     * Header text view showing opportunity and account numbers; static so other classes can reach
     * it, and cleared in onDestroy only by the instance that owns it.
     */
    public static TextView Acc_WO_Name_TV;
    Dialog sendEmailDialog;
    /**
     * Clock menu item captured in onPrepareOptionsMenu; setClockIcon writes to it, so it has to be
     * set before the icon is refreshed.
     */
    MenuItem action_clock;
    ImageView imageViewstepImage;
    /**
     * Request code for the clock screen; a RESULT_OK reply under this code triggers a clock icon
     * refresh in onActivityResult.
     */
    public static final int REQUEST_CLOCK_OUT = 9001;
    /**
     * Zero-based index of the visible step, 0 to 4; reset to 0 on a fresh start and rewritten by
     * onBackStackChanged, and the up button uses it to choose between finishing and popping a
     * step.
     */
    static int pos;
    /**
     * Code of the step that should receive activity results, "1" to "8"; it is not assigned in
     * this class, and with the empty default no fragment gets the result.
     */
    public static String currentfrag_sales="";
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Appointment loaded by setHeaderInfo for the header; onItemClick and onBackStackChanged fetch
     * their own local copy instead of reading this one.
     */
    private static AppointmentInfoDtoSales appointmentInfoDto;
    /**
     * Location helper created in onCreate and driven by onResume and onStop.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default handler is process-wide, so uncaught exceptions on any thread go to
        // TopExceptionHandler from here on.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(SalesWizardActivity.this));
        setContentView(R.layout.activity_sales_wizard);
        imageViewstepImage=(ImageView)findViewById(R.id.imageViewstepImage);
        Acc_WO_Name_TV = (TextView) findViewById(R.id.Acc_WO_Name_TV);
        relativeLay = (LinearLayout) findViewById(R.id.relativeLay);

        // Listens for the finish-wizard broadcast; the matching unregister is in onDestroy.
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.FINISH_SALES_APPOINTMENT_ACTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);

        // The lead id must be read before setHeaderInfo, which uses it to load the appointment and
        // creates dpsFunctionFlow; onItemClick and onBackStackChanged below depend on both.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            salesDetailData = extras.getString(ParameterUtill.LeadId);
        }

        /** Header details set **/
        setHeaderInfo();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        /** Toolbar title set code below **/
        getSupportActionBar().setTitle("Sales Wizard - Step 1 of 5");
        // A fresh launch starts at step one; after recreation the fragment manager restores the
        // shown step, so only the header and pos are rebuilt from it.
        if (savedInstanceState == null) {
            pos = 0;
            onItemClick(pos);
        } else {
            onBackStackChanged();
        }
        // Registered after the first step is shown, so later pushes and pops keep the header and
        // pos in step with the container.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sales_wizard, menu);

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Handles up navigation, the clock screen and a manual sales sync; it returns true for every
     * item, so no item reaches the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        if (item.getItemId() == android.R.id.home) {

            // At step one there is nothing to pop, so up leaves the wizard; otherwise it goes back
            // one step and onBackStackChanged redraws the header.
            if (pos == 0) {
                finish();
            } else {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    try {
                        getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the immediate pop throws, the queued pop performs the same step back
                        // later.
                        getSupportFragmentManager().popBackStack();
                    }
                }
            }

        } else if (i == R.id.action_clock) {
            //Clock in
            Intent clockInActivityIntent = new Intent(SalesWizardActivity.this, ClockInOutActivity.class);
            startActivityForResult(clockInActivityIntent, REQUEST_CLOCK_OUT);

        } else if (item.getItemId()==R.id.action_sync_sales) {
            // The download only starts with a connection; without one a message box reports it.
            if (CommonFunction.haveInternet(SalesWizardActivity.this)) {

                DownloadAllSalesData();
            } else {
                CommonFunction.messageBox(getString(R.string.no_internet_connection), SalesWizardActivity.this);
            }

        }
        return true;
    }
    /**
     * Runs before the menu is shown, so action_clock is in place before setClockIcon uses it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        action_clock = menu.findItem(R.id.action_clock);
        setClockIcon();
        return true;
    }
    /**
     * Shows the step at mPosition (0 to 4) and redraws the banner, title layout and action-bar
     * title for it. A non-empty flow type other than Residential, in any letter case, selects
     * commercial fragments and layouts; an empty or Residential flow selects residential ones.
     * Example: flow type "Commercial" with mPosition 2 shows
     * SalesWizardCommercialStepThreeFragment under sales_step3_title. Positions outside 0 to 4 do
     * nothing.
     */
    public void onItemClick(int mPosition) {
        FragmentManager fm = getSupportFragmentManager();

        // Fetched anew on each call through dpsFunctionFlow, which exists only after setHeaderInfo
        // has run.
        AppointmentInfoDtoSales appointmentInfoDto=dpsFunctionFlow.getSalesDTODetail(salesDetailData);

        switch (mPosition) {
            case 0:

                if(!CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equals("")&&!appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential")){

                    SalesWizardStepOneFragment salesWizardStepOneFragment=new SalesWizardStepOneFragment();
                    Bundle bundleParam=new Bundle();
                    bundleParam.putSerializable(ParameterUtill.leadId,salesDetailData);
                    salesWizardStepOneFragment.setArguments(bundleParam);

                // Step one is added without a back stack entry, so it stays as the base that
                // popping later steps returns to, and up at pos 0 finishes instead of popping.
                fm.beginTransaction()
                        .add(R.id.fragmentParentViewGroup,salesWizardStepOneFragment)
                        .commit();
                imageViewstepImage.setBackgroundResource(R.drawable.salesstepone_comm);

                // The per-step title layout replaces whatever the header container held, so only
                // one title row shows at a time.
                View tabLayoutInflater = LayoutInflater.from(this).inflate(R.layout.sales_step1_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(tabLayoutInflater);
                relativeLay.invalidate();

                }else{
                    SalesWizardStepOneFragment salesWizardStepOneFragment=new SalesWizardStepOneFragment();
                    Bundle bundleParam=new Bundle();
                    bundleParam.putSerializable(ParameterUtill.leadId,salesDetailData);
                    salesWizardStepOneFragment.setArguments(bundleParam);

                    FragmentManager fm1 = getSupportFragmentManager();
                    fm1.beginTransaction()
                            .add(R.id.fragmentParentViewGroup,salesWizardStepOneFragment)
                            .commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepone);

                    View tabLayoutInflater = LayoutInflater.from(this).inflate(R.layout.sales_residential_step1_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(tabLayoutInflater);
                    relativeLay.invalidate();
                }

                getSupportActionBar().setTitle("Step 1 of 5");
                break;

            case 1:
                SalesWizardStepSecondFragment salesWizardStepSecondFragment = new SalesWizardStepSecondFragment();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // Steps two to four are named back stack entries, so back or up from a later step
                // returns here and onBackStackChanged restores the matching header.
                fragmentTransaction.addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT);
                fragmentTransaction.replace(R.id.fragmentParentViewGroup, salesWizardStepSecondFragment).commit();
                imageViewstepImage.setBackgroundResource(R.drawable.salessteptwo);
                View tabLayoutInflaterTwo;
                if(!CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equals("")&&!appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential"))
                    tabLayoutInflaterTwo =LayoutInflater.from(this).inflate(R.layout.sales_step2_title, null);
                else
                    tabLayoutInflaterTwo =LayoutInflater.from(this).inflate(R.layout.sales_residential_step2_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(tabLayoutInflaterTwo);
                relativeLay.invalidate();
                getSupportActionBar().setTitle("Step 2 of 5");
                break;

            case 2:

                if(!CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equals("")&&!appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential")) {

                    SalesWizardCommercialStepThreeFragment salesWizardCommercialStepThreeFragment = new SalesWizardCommercialStepThreeFragment();
                    Bundle bundleParam=new Bundle();
                    // The step-three fragments and residential step four take the lead id under
                    // the key "salesDetailData", while step one takes it under
                    // ParameterUtill.leadId.
                    bundleParam.putSerializable("salesDetailData",salesDetailData);
                    salesWizardCommercialStepThreeFragment.setArguments(bundleParam);

                    FragmentTransaction fragmentTransaction1 = fm.beginTransaction();
                    fragmentTransaction1.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                    fragmentTransaction1.replace(R.id.fragmentParentViewGroup, salesWizardCommercialStepThreeFragment).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree_comm);
                    View tabLayoutInflaterThree1 =LayoutInflater.from(this).inflate(R.layout.sales_step3_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(tabLayoutInflaterThree1);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 3 of 5");

                }else {

                    Tab_SalesWizardStepThreeFragment salesWizardStepThreeFragment = new Tab_SalesWizardStepThreeFragment();

                    Bundle bundleParam=new Bundle();
                    bundleParam.putSerializable("salesDetailData",salesDetailData);
                    salesWizardStepThreeFragment.setArguments(bundleParam);
                    FragmentTransaction fragmentTransaction1 = fm.beginTransaction();
                    fragmentTransaction1.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                    fragmentTransaction1.replace(R.id.fragmentParentViewGroup, salesWizardStepThreeFragment).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree);

                    View tabLayoutInflaterThree =LayoutInflater.from(this).inflate(R.layout.sales_residential_step3_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(tabLayoutInflaterThree);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 3 of 5");
                }
                break;

            case 3:
                if(!CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equals("")&&!appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential")) {
                    SalesWizardCommercialStepFourFragment salesWizardCommercialStepFourFragment = new SalesWizardCommercialStepFourFragment();
                    fm.beginTransaction().addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT).replace(R.id.fragmentParentViewGroup, salesWizardCommercialStepFourFragment).commit();

                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour_commercial);
                    View tabLayoutInflaterFour1 =LayoutInflater.from(this).inflate(R.layout.sales_step4_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(tabLayoutInflaterFour1);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 4 of 5");
                }
                else{
                    SalesWizardStepFourFragment salesWizardStepFourFragment = new SalesWizardStepFourFragment();
                    Bundle bundleParam=new Bundle();
                    bundleParam.putSerializable("salesDetailData",salesDetailData);
                    salesWizardStepFourFragment.setArguments(bundleParam);

                    FragmentTransaction fragmentTransaction2 = fm.beginTransaction();
                    fragmentTransaction2.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);
                    fragmentTransaction2.replace(R.id.fragmentParentViewGroup, salesWizardStepFourFragment).commit();

                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour);
                    getSupportActionBar().setTitle("Step 4 of 5");

                    View tabLayoutInflaterFour =LayoutInflater.from(this).inflate(R.layout.sales_residential_step4_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(tabLayoutInflaterFour);
                    relativeLay.invalidate();
                }

                break;

            case 4:

                if(!CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equals("")&&!appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential")) {
                    SalesWizardCommercialStepFiveFragment salesWizardCommercialStepFiveFragment = new SalesWizardCommercialStepFiveFragment();
                    // Recorded on the back stack, so popping it restores step four.
                    fm.beginTransaction().addToBackStack(null).replace(R.id.fragmentParentViewGroup, salesWizardCommercialStepFiveFragment ).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepfive_comm);
                    View tabLayoutInflaterFive1 =LayoutInflater.from(this).inflate(R.layout.sales_step5_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(tabLayoutInflaterFive1);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 5 of 5");
                }else{
                    SalesWizardStepFiveFragment salesWizardStepFiveFragment = new SalesWizardStepFiveFragment();
                    // Recorded on the back stack, so popping it restores step four.
                    fm.beginTransaction().addToBackStack(null).replace(R.id.fragmentParentViewGroup, salesWizardStepFiveFragment).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepfive);
                    View tabLayoutInflaterFive =LayoutInflater.from(this).inflate(R.layout.sales_residential_step5_title, null);
                    relativeLay.removeAllViews();
                    relativeLay.addView(tabLayoutInflaterFive);
                    relativeLay.invalidate();
                    getSupportActionBar().setTitle("Step 5 of 5");
                }

                break;
            default:
                break;
        }
    }
    /**
     * Results are forwarded by hand, only to fragments whose type matches currentfrag_sales: 1 and
     * 2 are steps one and two, 3 to 5 residential steps three to five, 6 commercial step three, 8
     * commercial step four and 7 commercial step five. Example: with "6" while both step-three
     * fragments are attached, only the commercial one sees the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("sales Activity....","sales Activity");
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // forward the result only to the fragment of the current step
            for (Fragment frag : fragments) {

                // Each fragment call is guarded on its own, so an exception in one fragment
                // neither stops the loop nor skips the clock refresh below.
                try {
                  if(currentfrag_sales.equals("1"))
                  {
                      if (frag instanceof SalesWizardStepOneFragment) {
                          frag.onActivityResult(requestCode, resultCode, data);
                      }
                    }
                    else  if(currentfrag_sales.equals("2"))
                  {
                      if (frag instanceof SalesWizardStepSecondFragment) {
                          frag.onActivityResult(requestCode, resultCode, data);
                      }
                  }
                  else  if(currentfrag_sales.equals("3"))
                  {
                      if (frag instanceof Tab_SalesWizardStepThreeFragment) {
                          frag.onActivityResult(requestCode, resultCode, data);
                      }
                  }
                  else  if(currentfrag_sales.equals("4"))
                  {
                      if (frag instanceof SalesWizardStepFourFragment) {
                          frag.onActivityResult(requestCode, resultCode, data);
                      }
                  }
                  else  if(currentfrag_sales.equals("5"))
                  {
                      if (frag instanceof SalesWizardStepFiveFragment) {
                          frag.onActivityResult(requestCode, resultCode, data);
                      }
                  }

                  else  if(currentfrag_sales.equals("6"))
                  {
                      if (frag instanceof SalesWizardCommercialStepThreeFragment) {
                          frag.onActivityResult(requestCode, resultCode, data);
                      }
                  }
                  else  if(currentfrag_sales.equals("7"))
                  {
                      if (frag instanceof SalesWizardCommercialStepFiveFragment) {
                          frag.onActivityResult(requestCode, resultCode, data);
                      }
                  }

                  else  if(currentfrag_sales.equals("8"))
                  {
                      if (frag instanceof SalesWizardCommercialStepFourFragment) {
                          frag.onActivityResult(requestCode, resultCode, data);
                      }
                  }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        // Only a successful reply from the clock screen refreshes the icon; other request codes
        // are left to the fragment loop above.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CLOCK_OUT:
                    //set the if clock is in or clock is out
                    setClockIcon();
                    break;
            }
        }
    }

    /**
     * Rebuilds the header from the fragment now in the container and sets pos to its step index,
     * after every push or pop and after recreation. Steps one and two check the flow type, while
     * later steps tell commercial from residential by fragment class alone. Example: popping from
     * commercial step four shows SalesWizardCommercialStepThreeFragment, so the title becomes Step
     * 3 of 5 and pos becomes 2. A fragment of any other type leaves header and pos unchanged.
     */
    @Override
    public void onBackStackChanged() {

        // Needs dpsFunctionFlow from setHeaderInfo, which onCreate runs before the recreation path
        // calls this method.
        AppointmentInfoDtoSales appointmentInfoDto=dpsFunctionFlow.getSalesDTODetail(salesDetailData);
        // Looked up by container id, so it is the step fragment the user now sees after the
        // transaction or pop.
        Fragment currentFragmant = getSupportFragmentManager().findFragmentById(R.id.fragmentParentViewGroup);
        if (currentFragmant instanceof SalesWizardStepOneFragment) {

            if(!CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equals("")&&!appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential")) {
                getSupportActionBar().setTitle("Step 1 of 5");
                imageViewstepImage.setBackgroundResource(R.drawable.salesstepone_comm);
                View tabLayoutInflater =LayoutInflater.from(this).inflate(R.layout.sales_step1_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(tabLayoutInflater);
                relativeLay.invalidate();
                pos=0;
            }
            else {
                getSupportActionBar().setTitle("Step 1 of 5");
                imageViewstepImage.setBackgroundResource(R.drawable.salesstepone);
                View tabLayoutInflater =LayoutInflater.from(this).inflate(R.layout.sales_residential_step1_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(tabLayoutInflater);
                relativeLay.invalidate();
                pos=0;
            }
        }

        if (currentFragmant instanceof SalesWizardStepSecondFragment) {

            if (!CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equals("") && !appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential")) {

            getSupportActionBar().setTitle("Step 2 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.salessteptwo_comm);
            View tabLayoutInflaterTwo =LayoutInflater.from(this).inflate(R.layout.sales_step2_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(tabLayoutInflaterTwo);
            relativeLay.invalidate();
            pos=1;
            }
            else {
                getSupportActionBar().setTitle("Step 2 of 5");
                imageViewstepImage.setBackgroundResource(R.drawable.salessteptwo);
                View tabLayoutInflaterTwo =LayoutInflater.from(this).inflate(R.layout.sales_residential_step2_title, null);
                relativeLay.removeAllViews();
                relativeLay.addView(tabLayoutInflaterTwo);
                relativeLay.invalidate();
                pos=1;
            }
        }

        if (currentFragmant instanceof Tab_SalesWizardStepThreeFragment) {
            getSupportActionBar().setTitle("Step 3 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree);
            View tabLayoutInflaterThree =LayoutInflater.from(this).inflate(R.layout.sales_residential_step3_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(tabLayoutInflaterThree);
            relativeLay.invalidate();
            pos=2;
        }

        if (currentFragmant instanceof SalesWizardCommercialStepThreeFragment) {
            getSupportActionBar().setTitle("Step 3 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree_comm);
            View tabLayoutInflaterThree =LayoutInflater.from(this).inflate(R.layout.sales_step3_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(tabLayoutInflaterThree);
            relativeLay.invalidate();
            pos=2;
        }
        if (currentFragmant instanceof SalesWizardStepFourFragment) {
            getSupportActionBar().setTitle("Step 4 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour);
            View tabLayoutInflaterFour =LayoutInflater.from(this).inflate(R.layout.sales_residential_step4_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(tabLayoutInflaterFour);
            relativeLay.invalidate();
            pos=3;
        }
        if (currentFragmant instanceof SalesWizardCommercialStepFourFragment) {
            getSupportActionBar().setTitle("Step 4 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour_commercial);
            View tabLayoutInflaterFour =LayoutInflater.from(this).inflate(R.layout.sales_step4_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(tabLayoutInflaterFour);
            relativeLay.invalidate();
            pos=3;
        }
        if (currentFragmant instanceof SalesWizardStepFiveFragment) {

            View tabLayoutInflaterFive =LayoutInflater.from(this).inflate(R.layout.sales_residential_step5_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(tabLayoutInflaterFive);
            relativeLay.invalidate();
            getSupportActionBar().setTitle("Step 5 of 5");
            pos=4;
        }
        if (currentFragmant instanceof SalesWizardCommercialStepFiveFragment) {
            getSupportActionBar().setTitle("Step 5 of 5");
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepfive_comm);
            View tabLayoutInflaterFive =LayoutInflater.from(this).inflate(R.layout.sales_step5_title, null);
            relativeLay.removeAllViews();
            relativeLay.addView(tabLayoutInflaterFive);
            relativeLay.invalidate();
            pos=4;
        }
    }
    @Override
    public void saveBtn() {

    }
    /**
     * Creates the database helper shared by later lookups, loads the appointment and writes the
     * header as opportunity and account numbers with a name on the second line. A non-empty
     * third-party account number is shown instead of the regular one, and a non-empty customer
     * name instead of the company name. Example: lead 105, third-party number 77 and an empty
     * customer name give "Opportunity #: 105, Acc #: 77" followed by the company name. Any
     * exception leaves the header as it was.
     */
    public void setHeaderInfo() {

        // Must run first: onItemClick, onBackStackChanged and setClockIcon all read through this
        // helper.
        dpsFunctionFlow = new DpsFunctionFlow(this);
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(salesDetailData);

        String CompanyName;

        try {
            if (appointmentInfoDto.getCustomerName() != null && !appointmentInfoDto.getCustomerName().equals("")) {
                CompanyName = appointmentInfoDto.getCustomerName();
            } else {
                CompanyName = CommonFunction.Check_Null_Value(appointmentInfoDto.getCompanyName());
            }

            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                Acc_WO_Name_TV.setText("Opportunity #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getAccountNo() + "\n" + CompanyName);
            } else {
                Acc_WO_Name_TV.setText("Opportunity #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + "\n" + CompanyName);
            }
        } catch (Exception e) {

        }
    }
    public void setScrollView() {
    }

    /**
     * Closes the wizard when another screen sends the finish-sales-appointment broadcast; the
     * action is compared again before finishing, so any other action is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ParameterUtill.FINISH_SALES_APPOINTMENT_ACTIVITY_ACTION)) {
                finish();
                Log.i("Refresh receiver call", "----->");
            }

        }
    };
    /**
     * Starts the online sales download; all three callbacks are empty, so nothing on this screen
     * changes when they are called.
     */
    private void DownloadAllSalesData() {

        new DownloadSalesAppointment(new VolleyCallback() {
            @Override
            public void onSuccess(boolean status, SetupActions setupActions) {

            }

            @Override
            public void customOnSuccess(boolean status) {

            }

            @Override
            public void onSuccess(boolean result) {

            }
        }, SalesWizardActivity.this).sendRequestSales();//online
    }
    /**
     * Forwards the stop to the location helper, pairing with the resume call below.
     */
    @Override
    protected void onStop() {

        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }
    @Override
    protected void onResume() {

        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }
    /**
     * Colors the clock icon from the current time entry: no positive clock id gives white,
     * WorkingTime with no TimeOut gives green and with a TimeOut red, and BreakTime gives orange.
     * Example: id 12, status WorkingTime and an empty TimeOut give green. A null entry, any other
     * status or a JSON error leaves the icon as it was.
     */
    private void setClockIcon() {
        JSONObject curretnJsonObject = dpsFunctionFlow.getCurrentWorkingTimeEntry();

        if (curretnJsonObject != null) {
            try {
                if (curretnJsonObject.getInt(ParameterUtill.EmployeeClockInOutId) > 0) {
                    String workingTimeStatus = curretnJsonObject.getString("WorkingStatus");
                    if (workingTimeStatus.equals(ParameterUtill.WorkingTime)) {
                        //Get clock out time
                        String clockOutTime = CommonFunction.checkString(curretnJsonObject.getString(ParameterUtill.TimeOut), "");
                        if (clockOutTime.equals("")) {
                            //Green clock
                            action_clock.setIcon(R.drawable.green_clock);
                        } else {
                            //Red clock
                            action_clock.setIcon(R.drawable.red_clock);
                        }

                    } else if (workingTimeStatus.equals(ParameterUtill.BreakTime)) {
                        //Orange
                        action_clock.setIcon(R.drawable.orange_clock);
                    }

                } else {
                    //White Clock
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
            // Guarded because unregistering a receiver that is not registered throws, which would
            // otherwise break the destroy path.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static references are cleared only when the header view belongs to this instance, so
        // an older instance destroyed after a newer one starts does not wipe the newer one's
        // references.
        if (Acc_WO_Name_TV != null && Acc_WO_Name_TV.getContext() == this) {
            Acc_WO_Name_TV = null;
            getLocationLatitudeLongitude = null;
        }
    }

}
