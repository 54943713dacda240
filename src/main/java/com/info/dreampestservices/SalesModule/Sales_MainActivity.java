/*
 * Runs a five-step sales wizard for one lead, choosing residential or commercial step fragments by
 * the lead's flow type, which is read through DpsFunctionFlow. onItemClick(position) puts a step
 * fragment into the container and a matching title strip into relativeLay. After each back stack
 * change, onBackStackChanged works out pos, the title strip and the step image again from
 * whichever fragment is then in the container. The public static currentfrag_sales code, read
 * here, picks which fragment receives forwarded activity results. The toolbar's clock item opens a
 * bottom sheet of history screens, the sync item downloads sales appointments, and a broadcast of
 * FINISH_SALES_MAIN_ACTIVITY_ACTION closes the activity.
 */
package com.info.dreampestservices.SalesModule;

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
import com.info.dreampestservices.Activity.SalesWizardActivity;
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
import com.info.dreampestservices.fragment.SalesWizardCommercialStepThreeFragment;
import com.info.dreampestservices.fragment.SalesWizardStepOneFragment;
import com.info.dreampestservices.fragment.SalesWizardStepSecondFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.VolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Sales_MainActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener{
    /**
     * Lead key taken from the intent extras under ParameterUtill.LeadId; it stays null when the
     * intent has no extras. It is passed to getSalesDTODetail and put into the step fragments'
     * argument bundles under ParameterUtill.leadId.
     */
    String leadId;
    /**
     * Zero-based wizard step, 0 to 4. Only onCreate and onBackStackChanged assign it. The home
     * button reads it: at 0 the activity finishes, above 0 one back stack entry is popped.
     */
    static int pos;
    /**
     * Header view that setHeaderInfo fills with the customer name, opportunity number and account
     * number.
     */
    public static TextView Acc_WO_Name_TV;
    /**
     * Lead loaded once by setHeaderInfo. The bottom sheet's click handlers read its lead number
     * and lead id from here.
     */
    private static AppointmentInfoDtoSales appointmentInfoDto;
    private Toolbar toolbar;
    ImageView imageViewstepImage;
    LinearLayout relativeLay;
    Dialog sendEmailDialog;
    TextView toolbarcustomtitle;
    /**
     * Created in setHeaderInfo. onCreate calls setHeaderInfo before onItemClick, and onItemClick,
     * onBackStackChanged and setClockIcon all use this helper, so that order has to be kept.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    ScrollView scrollView;
    /**
     * These three menu items are captured in onPrepareOptionsMenu and stay null until it runs.
     * onBackStackChanged and setClockIcon call methods on them.
     */
    MenuItem action_sync_sales;
    MenuItem action_clock;
    MenuItem view_audio;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thread.setDefaultUncaughtExceptionHandler is process-wide, so TopExceptionHandler
        // receives uncaught exceptions from every thread, not only from this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.salesnew_mainactivity);
        imageViewstepImage = (ImageView) findViewById(R.id.imageViewstepImage);
        Acc_WO_Name_TV = (TextView) findViewById(R.id.Acc_WO_Name_TV);
        relativeLay = (LinearLayout) findViewById(R.id.relativeLay);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            leadId = bundle.getString(ParameterUtill.LeadId);
        }

        // Lets another screen close this wizard by broadcasting this action. onDestroy unregisters
        // the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.FINISH_SALES_MAIN_ACTIVITY_ACTION);
        registerReceiver(mReceiver, filter);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = toolbar.findViewById(R.id.toolbar_title);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Needs toolbarcustomtitle, found just above, and must run before onItemClick because it
        // creates dpsFunctionFlow.
        setHeaderInfo();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The empty title leaves room for the custom two-line title view that setHeaderInfo
        // filled.
        getSupportActionBar().setTitle("");
        // pos is static and outlives earlier instances of this activity, so it is reset before the
        // first step is shown on a fresh start; a recreated screen keeps its restored steps.
        if (savedInstanceState == null) {
            pos = 0;
            // Step 0 is added without a back stack entry, so it is the root that later back
            // presses return to.
            onItemClick(pos);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Created at the end of onCreate, which still precedes onResume, the first call into it.
        // The field is static, so each new instance of this activity replaces the helper held
        // there; its screens read the location under SalesWizardActivity's name.
        getLocationLatitudeLongitude = SalesWizardActivity.getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home acts as the wizard's back button: at step 0 it leaves the screen, otherwise it
        // drops one step and onBackStackChanged then updates pos and the header.
        if (item.getItemId() == android.R.id.home) {
            if (pos==0) {
                finish();
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                // If the immediate pop throws, the exception is printed and an asynchronous
                // popBackStack is requested instead.
                try {
                    getSupportFragmentManager().popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                    getSupportFragmentManager().popBackStack();
                }
            }
        } else if (id == R.id.action_clock) {
            showDialog();
        } else if(item.getItemId()==R.id.action_sync_sales){
            // The download starts only when CommonFunction.haveInternet reports a connection;
            // otherwise a message box is shown.
            if (CommonFunction.haveInternet(this)) {
                DownloadAllSalesData();
            } else {
                CommonFunction.messageBox(getString(R.string.no_internet_connection), this);
            }
        }
        // Every item, recognised or not, is reported as handled, and super is never called.
        return true;
    }

    /**
     * Builds a bottom sheet with four links to history screens. Each link dismisses the sheet
     * first and then starts its screen with an id from the static appointmentInfoDto, so
     * setHeaderInfo must have loaded it.
     */
    private void showDialog() {
        Dialog mBottomSheetDialog = new BottomSheetDialog(this);
        // With cancel turned off, back and outside touches do nothing; only the close text, the
        // dismiss layout or one of the links closes the sheet.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(this, R.layout.salesnew_addtoolbardiaolog, null);
        mBottomSheetDialog.setContentView(sheetView);
        final Dialog dialog = mBottomSheetDialog;
        LinearLayout emailhistoryByLout = dialog.findViewById(R.id.emailhistoryByLout);
        LinearLayout dismisslout = (LinearLayout) dialog.findViewById(R.id.dismisslout);
        TextView txt_close = (TextView) dialog.findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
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
                // The email history screen gets the lead number under "leadid", while the notes
                // history screen below gets the lead id under the same key.
                Intent i = new Intent(Sales_MainActivity.this, SalesNewEmailHistory.class);
                i.putExtra("leadid", appointmentInfoDto.getLeadNumber());
                startActivity(i);
            }
        });
        LinearLayout setuphistoryByLout = dialog.findViewById(R.id.setuphistoryByLout);
        setuphistoryByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Sales_MainActivity.this, CurrentSetupActivity.class);
                // The setup and service history screens receive the lead id under the WorkorderId
                // key.
                intent.putExtra(ParameterUtill.WorkorderId, appointmentInfoDto.getLeadId());
                startActivity(intent);
            }
        });
        LinearLayout servicehistoryLout = dialog.findViewById(R.id.servicehistoryLout);
        servicehistoryLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Service history opens only when online; offline, a message is shown instead.
                if (CommonFunction.haveInternet(Sales_MainActivity.this)) {
                    Intent intent = new Intent(Sales_MainActivity.this, ServiceHistory.class);
                    intent.putExtra(ParameterUtill.WorkorderId, appointmentInfoDto.getLeadId());
                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("No History Available", Sales_MainActivity.this);
                }
            }
        });
        LinearLayout noteshistoryLout = dialog.findViewById(R.id.noteshistoryLout);
        noteshistoryLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Sales_MainActivity.this, Sales_Noteshistory.class);
                intent.putExtra("leadid", appointmentInfoDto.getLeadId());
                startActivity(intent);
            }
        });
        // After show, the sheet's parent container gets a transparent background, so only the
        // inflated layout's own background is visible.
        mBottomSheetDialog.show();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Menu item references are refreshed each time the menu is prepared; returning true keeps
        // the menu displayed.
        action_sync_sales = menu.findItem(R.id.action_sync_sales);
        action_clock = menu.findItem(R.id.action_clock);
        view_audio = menu.findItem(R.id.view_audio);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sales_wizard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Step code that decides which fragment onActivityResult forwards to: "1" and "2" match step
     * one and step two of both flows, "3" to "5" match only the residential steps, "6" commercial
     * step three, "7" commercial step five and "8" commercial step four. The initial empty string
     * matches no branch, so nothing is forwarded.
     */
    public static String currentfrag_sales = "";

    /**
     * Shows wizard step position, 0 to 4. An empty flow type after CommonFunction.checkString, or
     * "Residential" in any case, selects the SalesNew fragments; any other value selects the
     * SalesWizard commercial ones. For example, flow "residential" with position 2 replaces the
     * container with SalesNewStepThreeFragment, pushes SALES_THREE_FRAGMENT, and shows
     * sales_step3_title_newflow.
     */
    public void onItemClick(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The lead is read again on every call instead of reusing the static appointmentInfoDto,
        // so the branch follows the flow type currently stored for leadId.
        AppointmentInfoDtoSales appointmentInfoDto1 = dpsFunctionFlow.getSalesDTODetail(leadId);
        switch (position) {
            case 0:
                if (CommonFunction.checkString(appointmentInfoDto1.getFlowType(), "").equals("") || appointmentInfoDto1.getFlowType().equalsIgnoreCase("Residential")) {
                    Fragment fragment = new SalesNewStepOneFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);
                    // Step one is added with no back stack entry, so popping never removes it; at
                    // pos 0 the home button finishes the activity instead.
                    fragmentManager.beginTransaction().add(R.id.fragmentParentViewGroup, fragment).commit();
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View tabView = inflater.inflate(R.layout.sales_step1_title_newflow, null);
                    // Clearing relativeLay first keeps exactly one title strip in it; both
                    // branches end with the same addView.
                    if (relativeLay.getChildCount() > 0) {
                        relativeLay.removeAllViews();
                        relativeLay.addView(tabView);
                    } else {
                        relativeLay.addView(tabView);
                    }
                    relativeLay.invalidate();
                } else {
                    Fragment fragment = new SalesWizardStepOneFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().add(R.id.fragmentParentViewGroup, fragment).commit();
                    // Only the commercial branches set imageViewstepImage; the residential
                    // branches leave it as it is.
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepone_comm);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View tabView = inflater.inflate(R.layout.sales_step1_title, null);
                    if (relativeLay.getChildCount() > 0) {
                        relativeLay.removeAllViews();
                        relativeLay.addView(tabView);
                    } else {
                        relativeLay.addView(tabView);
                    }
                    relativeLay.invalidate();
                }
                break;
            case 1:
                Fragment fragment;
                if (CommonFunction.checkString(appointmentInfoDto1.getFlowType(), "").equals("") || appointmentInfoDto1.getFlowType().equalsIgnoreCase("Residential")) {
                    fragment = new SalesNewStepTwoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The entry is pushed before the replace commits, so back from residential
                    // step two restores step one, and onBackStackChanged sets pos back to 0.
                    transaction.addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT);
                    transaction.replace(R.id.fragmentParentViewGroup, fragment).commit();
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View tabView = null;
                    if (!CommonFunction.checkString(appointmentInfoDto1.getFlowType(), "").equals("") && !appointmentInfoDto1.getFlowType().equalsIgnoreCase("Residential")) {
                        tabView = inflater.inflate(R.layout.sales_step2_title, null);
                    } else {
                        tabView = inflater.inflate(R.layout.sales_step2_title_newflow, null);
                    }

                    if (relativeLay.getChildCount() > 0) {
                        relativeLay.removeAllViews();
                        relativeLay.addView(tabView);
                    } else {
                        relativeLay.addView(tabView);
                    }
                    relativeLay.invalidate();
                } else {
                    fragment = new SalesWizardStepSecondFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);
                    // Commercial step two is added on top of step one without a back stack entry,
                    // so step one's fragment stays in the container beneath it and no back stack
                    // change is reported.
                    fragmentManager.beginTransaction().add(R.id.fragmentParentViewGroup, fragment).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salessteptwo_comm);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View tabView = inflater.inflate(R.layout.sales_step2_title, null);
                    if (relativeLay.getChildCount() > 0) {
                        relativeLay.removeAllViews();
                        relativeLay.addView(tabView);
                    } else {
                        relativeLay.addView(tabView);
                    }
                    relativeLay.invalidate();
                }
                break;
            case 2:
                if (CommonFunction.checkString(appointmentInfoDto1.getFlowType(), "").equals("") || appointmentInfoDto1.getFlowType().equalsIgnoreCase("Residential")) {
                    fragment = new SalesNewStepThreeFragment();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Both flows push their step three under the same SALES_THREE_FRAGMENT name.
                    transaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                    transaction.replace(R.id.fragmentParentViewGroup, fragment).commit();

                    LayoutInflater inflater = LayoutInflater.from(this);
                    View tabView = inflater.inflate(R.layout.sales_step3_title_newflow, null);
                    if (relativeLay.getChildCount() > 0) {
                        relativeLay.removeAllViews();
                        relativeLay.addView(tabView);
                    } else {
                        relativeLay.addView(tabView);
                    }

                    relativeLay.invalidate();
                } else {
                    fragment = new SalesWizardCommercialStepThreeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                    transaction.replace(R.id.fragmentParentViewGroup, fragment).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree_comm);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View tabView = inflater.inflate(R.layout.sales_step3_title, null);
                    if (relativeLay.getChildCount() > 0) {
                        relativeLay.removeAllViews();
                        relativeLay.addView(tabView);
                    } else {
                        relativeLay.addView(tabView);
                    }
                    relativeLay.invalidate();
                }
                break;
            case 3:
                if (CommonFunction.checkString(appointmentInfoDto1.getFlowType(), "").equals("") || appointmentInfoDto1.getFlowType().equalsIgnoreCase("Residential")) {
                    fragment = new SalesNewStepFourFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ParameterUtill.leadId, leadId);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);
                    transaction.replace(R.id.fragmentParentViewGroup, fragment).commit();
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View tabView = inflater.inflate(R.layout.sales_step4_title_newflow, null);
                    if (relativeLay.getChildCount() > 0) {
                        relativeLay.removeAllViews();
                        relativeLay.addView(tabView);
                    } else {
                        relativeLay.addView(tabView);
                    }
                    relativeLay.invalidate();
                } else {
                    // Commercial step four is swapped in without an argument bundle or back stack
                    // entry; only the step image changes here, and relativeLay keeps its current
                    // title strip.
                    fragment = new SalesWizardCommercialStepFourFragment();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragmentParentViewGroup, fragment).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour_commercial);
                }

                break;
            case 4:
                if (CommonFunction.checkString(appointmentInfoDto1.getFlowType(), "").equals("") || appointmentInfoDto1.getFlowType().equalsIgnoreCase("Residential")) {
                    // In both flows, step five replaces the container without an argument bundle
                    // or back stack entry.
                    fragment = new SalesNewStepFiveFragment();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragmentParentViewGroup, fragment).commit();
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View tabView = inflater.inflate(R.layout.sales_step5_title_newflow, null);
                    if (relativeLay.getChildCount() > 0) {
                        relativeLay.removeAllViews();
                        relativeLay.addView(tabView);
                    } else {
                        relativeLay.addView(tabView);
                    }

                    relativeLay.invalidate();
                } else {
                    fragment = new SalesWizardCommercialStepFiveFragment();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragmentParentViewGroup, fragment).commit();
                    imageViewstepImage.setBackgroundResource(R.drawable.salesstepfive_comm);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View tabView = inflater.inflate(R.layout.sales_step5_title, null);
                    if (relativeLay.getChildCount() > 0) {
                        relativeLay.removeAllViews();
                        relativeLay.addView(tabView);
                    } else {
                        relativeLay.addView(tabView);
                    }
                    relativeLay.invalidate();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("sales Activity....", "sales Activity");
        // super.onActivityResult runs first; the loop then gives the same result to the step
        // fragment selected by currentfrag_sales.
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result only to the fragment of the current wizard step
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Each fragment call has its own try, so an exception from one fragment is printed and
            // the loop goes on to the others.
            try {
                if (currentfrag_sales.equals("1")) {
                    if (fragment instanceof SalesNewStepOneFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    } else if (fragment instanceof SalesWizardStepOneFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("2")) {
                    if (fragment instanceof SalesNewStepTwoFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    } else if (fragment instanceof SalesWizardStepSecondFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("3")) {
                    if (fragment instanceof SalesNewStepThreeFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("4")) {
                    if (fragment instanceof SalesNewStepFourFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("5")) {
                    if (fragment instanceof SalesNewStepFiveFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("6")) {
                    // Code "6" delivers only to commercial step three; a residential step three
                    // fragment in the list is skipped.
                    if (fragment instanceof SalesWizardCommercialStepThreeFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("7")) {
                    if (fragment instanceof SalesWizardCommercialStepFiveFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (currentfrag_sales.equals("8")) {
                    if (fragment instanceof SalesWizardCommercialStepFourFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a successful REQUEST_CLOCK_OUT result refreshes the clock icon; other request codes
        // are handled only by the fragments above.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CLOCK_OUT:
                    setClockIcon();
                    break;
            }
        }
    }

    /**
     * Request code matched in onActivityResult; the clock screen has to be started with this same
     * value for its result to refresh the icon.
     */
    public static final int REQUEST_CLOCK_OUT = 9001;

    /**
     * Runs after each push or pop and rebuilds the header from the fragment now on top of the
     * container. Example: popping from SalesNewStepThreeFragment leaves SalesNewStepTwoFragment,
     * so pos becomes 1, sales_step2_title_newflow is shown, and sync and audio are hidden. One
     * more home press pops to step one, and the next one finishes the activity.
     */
    @Override
    public void onBackStackChanged() {
        dpsFunctionFlow.getSalesDTODetail(leadId);
        // findFragmentById returns the fragment most recently added to this container, so it is
        // the visible step even when fragments are stacked there.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentParentViewGroup);
        if (fragment instanceof SalesWizardStepOneFragment) {
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepone_comm);
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.sales_step1_title, null);
            if (relativeLay.getChildCount() > 0) {
                relativeLay.removeAllViews();
                relativeLay.addView(tabView);
            } else {
                relativeLay.addView(tabView);
            }
            relativeLay.invalidate();
            pos = 0;
        }
        if (fragment instanceof SalesNewStepOneFragment) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.sales_step1_title_newflow, null);
            if (relativeLay.getChildCount() > 0) {
                relativeLay.removeAllViews();
                relativeLay.addView(tabView);
            } else {
                relativeLay.addView(tabView);
            }
            relativeLay.invalidate();
            pos = 0;
            // The residential branches also change menu items, so onPrepareOptionsMenu must
            // already have captured action_sync_sales and view_audio.
            action_sync_sales.setVisible(false);
            view_audio.setVisible(false);
        }
        if (fragment instanceof SalesWizardStepSecondFragment) {
            pos = 1;
            imageViewstepImage.setBackgroundResource(R.drawable.salessteptwo_comm);
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.sales_step2_title, null);
            if (relativeLay.getChildCount() > 0) {
                relativeLay.removeAllViews();
                relativeLay.addView(tabView);
            } else {
                relativeLay.addView(tabView);
            }
            relativeLay.invalidate();
        }
        if (fragment instanceof SalesNewStepTwoFragment) {
            pos = 1;
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.sales_step2_title_newflow, null);
            if (relativeLay.getChildCount() > 0) {
                relativeLay.removeAllViews();
                relativeLay.addView(tabView);
            } else {
                relativeLay.addView(tabView);
            }
            relativeLay.invalidate();
            action_sync_sales.setVisible(false);
            view_audio.setVisible(false);
        }
        if (fragment instanceof SalesNewStepThreeFragment) {
            pos = 2;
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.sales_step3_title_newflow, null);
            if (relativeLay.getChildCount() > 0) {
                relativeLay.removeAllViews();
                relativeLay.addView(tabView);
            } else {
                relativeLay.addView(tabView);
            }
            relativeLay.invalidate();
            action_sync_sales.setVisible(false);
            view_audio.setVisible(false);
        }

        if (fragment instanceof SalesWizardCommercialStepThreeFragment) {
            pos = 2;
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepthree_comm);
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.sales_step3_title, null);
            if (relativeLay.getChildCount() > 0) {
                relativeLay.removeAllViews();
                relativeLay.addView(tabView);
            } else {
                relativeLay.addView(tabView);
            }
            relativeLay.invalidate();

        }
        if (fragment instanceof SalesNewStepFourFragment) {
            pos = 3;
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.sales_step4_title_newflow, null);
            if (relativeLay.getChildCount() > 0) {
                relativeLay.removeAllViews();
                relativeLay.addView(tabView);
            } else {
                relativeLay.addView(tabView);
            }
            relativeLay.invalidate();
            action_sync_sales.setVisible(false);
            view_audio.setVisible(false);
        }
        if (fragment instanceof SalesWizardCommercialStepFourFragment) {
            pos = 3;
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepfour_commercial);
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.sales_step4_title, null);
            if (relativeLay.getChildCount() > 0) {
                relativeLay.removeAllViews();
                relativeLay.addView(tabView);
            } else {
                relativeLay.addView(tabView);
            }
            relativeLay.invalidate();

        }
        if (fragment instanceof SalesNewStepFiveFragment) {
            pos = 4;
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.sales_step5_title_newflow, null);
            if (relativeLay.getChildCount() > 0) {
                relativeLay.removeAllViews();
                relativeLay.addView(tabView);
            } else {
                relativeLay.addView(tabView);
            }
            relativeLay.invalidate();
            action_sync_sales.setVisible(false);
            // Residential step five is the only step that makes view_audio visible; every
            // residential step hides the sync item.
            view_audio.setVisible(true);
        }
        // The commercial branches leave menu item visibility as it was.
        if (fragment instanceof SalesWizardCommercialStepFiveFragment) {
            pos = 4;
            imageViewstepImage.setBackgroundResource(R.drawable.salesstepfive_comm);
            LayoutInflater inflater = LayoutInflater.from(this);
            View tabView = inflater.inflate(R.layout.sales_step5_title, null);
            if (relativeLay.getChildCount() > 0) {
                relativeLay.removeAllViews();
                relativeLay.addView(tabView);
            } else {
                relativeLay.addView(tabView);
            }
            relativeLay.invalidate();

        }
    }


    /**
     * Creates the shared DpsFunctionFlow, loads the lead and writes the same two-line text to
     * Acc_WO_Name_TV and the toolbar title. When the customer name is null or empty, the company
     * name is used instead. Example: lead number 105, account 77 and an empty third-party number
     * give "name\nOpp #: 105, Acc #: 77"; a third-party number 9-A would replace 77 with 9-A.
     */
    public void setHeaderInfo() {
        dpsFunctionFlow = new DpsFunctionFlow(this);
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadId);
        // Any exception, including one from a null lead record, is swallowed, and the header text
        // stays as it was.
        try {
            String customername = appointmentInfoDto.getCustomerName();
            if (customername == null || customername.equals("")) {
                customername = CommonFunction.Check_Null_Value(appointmentInfoDto.getCompanyName());

            } else {
                customername = appointmentInfoDto.getCustomerName();

            }
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                Acc_WO_Name_TV.setText(customername + "\nOpp #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getAccountNo());
                toolbarcustomtitle.setText(customername + "\nOpp #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getAccountNo());
            } else {
                Acc_WO_Name_TV.setText(customername + "\nOpp #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getThirdPartyAccountNo());
                toolbarcustomtitle.setText(customername + "\nOpp #: " + appointmentInfoDto.getLeadNumber() + ", Acc #: " + appointmentInfoDto.getThirdPartyAccountNo());
            }
        } catch (Exception e) {
        }

    }

    /**
     * Starts the sales appointment download. All three callback methods are empty, so this screen
     * does not react when it completes.
     */
    private void DownloadAllSalesData() {
        new DownloadSalesAppointment(new VolleyCallback() {
            @Override
            public void onSuccess(boolean result) {

            }

            @Override
            public void customOnSuccess(boolean result) {
            }

            @Override
            public void onSuccess(boolean result, SetupActions setupAction) {

            }
        }, this).sendRequestSales();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops and resumes the location helper with the activity; it relies on onCreate having
        // created it.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }

    /**
     * onCreate stores the same object here and in SalesWizardActivity's static field, so both
     * names refer to one helper.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again inside the receiver, and the activity finishes only when
            // it matches.
            if (intent.getAction().equals(ParameterUtill.FINISH_SALES_MAIN_ACTIVITY_ACTION)) {
                Sales_MainActivity.this.finish();
                Log.i("Refresh receiver call", "----->");
            }
        }
    };

    /**
     * Updates the clock icon from the current time entry. Example: with an id above 0, status
     * WorkingTime and an empty TimeOut the icon is green; with TimeOut filled it is red; BreakTime
     * gives orange; an id of 0 or less gives white. Any other status, a null entry or a missing
     * key (the JSONException is printed) leaves the icon unchanged.
     */
    private void setClockIcon() {
        JSONObject jObjEntry = dpsFunctionFlow.getCurrentWorkingTimeEntry();
        if (jObjEntry != null) {
            try {
                int id = jObjEntry.getInt(ParameterUtill.EmployeeClockInOutId);
                if (id > 0) {
                    String status = jObjEntry.getString("WorkingStatus");
                    if (status.equals(ParameterUtill.WorkingTime)) {
                        String clockoutTime = jObjEntry.getString(ParameterUtill.TimeOut);
                        clockoutTime = CommonFunction.checkString(clockoutTime, "");
                        if (clockoutTime.equals("")) {
                            action_clock.setIcon(R.drawable.green_clock);
                        } else {
                            action_clock.setIcon(R.drawable.red_clock);
                        }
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
        // unregisterReceiver throws when the receiver is not registered; that exception is caught
        // and printed so onDestroy still completes.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
