/*
 * Hosts the appointment screen by placing a NewAppointmentTabsFragment in the container and
 * framing it with a toolbar and a bottom tab bar whose Schedule tab is shown as selected. onCreate
 * reads an optional From extra, registers one receiver for five actions, creates a location helper
 * and publishes it through a static field, then resets the stored appointment list filters. Back,
 * the toolbar up button and the tab bar each finish this screen, and some of them open
 * MainActivity or a CRM screen first. Any of the five broadcasts also closes it, including the
 * Appointment action its own back press sends.
 */
package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.ServiceAutomationFlow.Fragment.NewAppointmentTabsFragment;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.TopExceptionHandler;

public class AppointmentActivity extends AppCompatActivity implements View.OnClickListener {
    private Button AppointmentListBtn;
    private Button CalendarBtn;
    private CheckBox ScheduleCheckbox;
    private TextView ScheduleTabText;
    private View ScheduleTabLine;
    private Activity mcontext;
    private ImageView Dashboard_Icon;
    private ImageView AddIcon;
    /**
     * Static, so the rows read the helper of the instance that was created or resumed last;
     * onStop/onResume act on this instance's own helper.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    private GetLocationLatitudeLongitude locationHelper;
    private LinearLayout Home_lout, Appointment_lout, Sales_lout, Account_lout;
    private CheckBox HomeCheckbox, SalesCheckbox, AccountCheckbox;

    /**
     * Starts as a single space, which matches no expected From value, so back and up only finish
     * the screen unless onCreate finds a From extra.
     */
    public String from = " ";

    @Override
    public void onBackPressed() {
        // Broadcasts before finishing so other screens registered for this action can react; this
        // screen's own mReceiver is registered for it too.
        sendBroadcast(new Intent(ParameterUtill.Appointment));

        // Only a screen opened from the schedule opportunity flow returns to MainActivity. Any
        // other origin just finishes and goes back to the screen underneath.
        if (from.equals(ParameterUtill.GoToAppointmentFromScheduleOpp)) {
            startActivity(new Intent(AppointmentActivity.this, MainActivity.class));
        }
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate, so an uncaught exception on any thread from here on
        // goes to TopExceptionHandler and not to the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment2);

        mcontext = this;
        FragmentManager fm = getSupportFragmentManager();
        // Views are bound before the fragment transaction so the toolbar and tab bar exist by the
        // time the fragment is attached.
        initViews_();

        NewAppointmentTabsFragment appointmentTabsFragment = new NewAppointmentTabsFragment();
        fm.beginTransaction().replace(R.id.container, appointmentTabsFragment)
                .commit();

        Bundle extras = getIntent().getExtras();
        // from is replaced only when extras exist and contain the From key; otherwise it keeps its
        // initial value.
        if (extras != null) {
            if (Boolean.valueOf(extras.containsKey(ParameterUtill.From))) {
                from = extras.getString(ParameterUtill.From);
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
        filter.addAction(ParameterUtill.TAB_INVOICE);
        filter.addAction(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
        filter.addAction(ParameterUtill.Appointment);
        filter.addAction(ParameterUtill.SwitchBranch);
        // Unregistered in onDestroy, where a failure to unregister is caught and only printed.
        registerReceiver(mReceiver, filter);

        // Created once per instance. onStop and onResume later stop and restart this same helper.
        locationHelper = new GetLocationLatitudeLongitude(mcontext);
        getLocationLatitudeLongitude = locationHelper;

        // Clear the appointment list's local filters
        PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_FIRSTNAME", "");
        PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_LASTNAME", "");
        PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_ACCOUNT", "");
        PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_LEADNO", "");
        PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_WONO", "");
        PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_STATUS", "");
        PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_FROMDATE", "");
        PreferenceConnector.writeString(mcontext, "APPOINTMENT_LOCALFILTER_TODATE", "");

        // Reset on each creation so opportunity reopen data left over from an earlier flow does
        // not carry into this screen.
        ParameterUtill.IsReopenOpportunityData = "";

        }

    /**
     * Binds the views of activity_appointment2. The toolbar is optional, but the other views are
     * dereferenced directly and must exist in the layout. The tab checkboxes are made
     * non-clickable, so taps reach the surrounding layouts, whose listeners do the navigation.
     */
    private void initViews_() {

        Toolbar mToolbar = findViewById(R.id.toolbar);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // setSupportActionBar must run first; without it getSupportActionBar would have no
            // toolbar to return here.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Appointment");
        }


        // AppointmentListBtn is bound but gets no click listener on this screen.
        AppointmentListBtn = (Button) findViewById(R.id.AppointmentListBtn);
        CalendarBtn = (Button) findViewById(R.id.CalendarBtn);
        CalendarBtn.setOnClickListener(this);
        Dashboard_Icon = (ImageView) findViewById(R.id.Dashboard_Icon);
        Dashboard_Icon.setOnClickListener(this);
        AddIcon = (ImageView) findViewById(R.id.AddIcon);
        AddIcon.setOnClickListener(this);


        HomeCheckbox = (CheckBox) findViewById(R.id.HomeCheckbox);
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox) findViewById(R.id.ScheduleCheckbox);
        // Schedule is marked as the current tab by its checked box and the theam_primary_dark
        // colour on its text and underline.
        ScheduleCheckbox.setChecked(true);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = (CheckBox) findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setClickable(false);
        ScheduleTabText = (TextView) findViewById(R.id.ScheduleTabText);
        ScheduleTabLine = findViewById(R.id.ScheduleTabLine);
        ScheduleTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        ScheduleTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));
        AccountCheckbox = (CheckBox) findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setClickable(false);

        Home_lout = findViewById(R.id.Home_lout);
        Appointment_lout = findViewById(R.id.Appointment_lout);
        Sales_lout = findViewById(R.id.Sales_lout);
        Account_lout = findViewById(R.id.Account_lout);
        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button follows the same rule as back but sends no Appointment broadcast. The item
        // still goes to super afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (from.equals(ParameterUtill.GoToAppointmentFromScheduleOpp)) {
                    startActivity(new Intent(AppointmentActivity.this, MainActivity.class));
                }
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses location work while the screen is hidden; onResume restarts it.
        locationHelper.onStop();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-published on every resume so the static field points at this instance's helper
        // whenever it is in the foreground.
        getLocationLatitudeLongitude = locationHelper;
        locationHelper.onResume();

    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // All five actions are handled the same way: the screen closes and a log line is
            // written.
            if (intent.getAction().equals(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION) || intent.getAction().equals(ParameterUtill.TAB_INVOICE) ||
                    intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB) || intent.getAction().equals(ParameterUtill.Appointment) ||
                    intent.getAction().equals(ParameterUtill.SwitchBranch)) {
                finish();
                Log.i("Refresh receiver call", "----->");
            }
        }

    };

    @Override
    public void onClick(View v) {
        // Dashboard and Home both finish, then open MainActivity. Sales and Account open the lead
        // or contact screen, then finish. Calendar only shows a toast. Appointment_lout has a
        // listener but no branch, so tapping it does nothing.
        if (v == Dashboard_Icon) {
            finish();
            startActivity(new Intent(AppointmentActivity.this, MainActivity.class));
        } else if (v == AddIcon) {
            CommonFunction_2.appointmentAdd_Dialog(mcontext);
        } else if (v == Home_lout) {
            finish();
            startActivity(new Intent(AppointmentActivity.this, MainActivity.class));
        } else if (v == AddIcon) {
            CommonFunction_2.appointmentAdd_Dialog(mcontext);
        } else if (v == Sales_lout) {
            startActivity(new Intent(mcontext, CRM_LeadActivity.class));
            finish();
        } else if (v == Account_lout) {
            startActivity(new Intent(mcontext, CRM_ContactActivity.class));
            finish();
        } else if (v == CalendarBtn) {
            Toast.makeText(mcontext, "Coming soon...", Toast.LENGTH_SHORT).show();

        }
    }
}
