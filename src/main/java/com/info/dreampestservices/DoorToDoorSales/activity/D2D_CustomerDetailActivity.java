/*
 * Shows a customer detail screen that works mainly as a navigation hub between a bottom section
 * bar and a Contact/Company/Customer tab strip. onCreate inflates the layout and creates shared
 * helpers, then initialize() binds the views, marks Account as the current section and builds the
 * tabs with Customer preselected. Taps on the section layouts and on the first two tabs each start
 * another activity and then finish this one, so it does not stay on the back stack. The filter and
 * add icons are wired to the listener but trigger nothing.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompaniesActivity;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;

/**
 * The activity is its own click listener, so onClick tells sources apart by comparing the clicked
 * view with the references stored in its fields.
 */
public class D2D_CustomerDetailActivity extends AppCompatActivity implements View.OnClickListener {

    AQuery aq;
    Context mcontext;

    LinearLayout ContactRootLout, OpportunityRootLout;
    DpsFunctionFlow dpsFunctionFlow;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;

    private CheckBox HomeCheckbox;
    private CheckBox ScheduleCheckbox;
    private CheckBox SalesCheckbox;
    private CheckBox AccountCheckbox;
    private TextView AccountTabText;
    private View AccountTabLine;
    private LinearLayout Home_lout;
    private LinearLayout Appointment_lout;
    private LinearLayout Sales_lout;
    private LinearLayout Account_lout;

    String FromDate = "", ToDate = "";
    ImageView img_filter, img_add;
    Gson gson;
    private TextView txt_count_task, txt_count_schedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2d_custom_detail_activity);
        mcontext = this;
        aq = new AQuery(mcontext);
        gson = new Gson();

        // initialize() must run after setContentView, because every findViewById inside it
        // searches the layout inflated above.
        initialize();
    }

    private void initialize() {

        txt_count_task = findViewById(R.id.txt_count_task);
        txt_count_schedule = findViewById(R.id.txt_count_schedule);
        dpsFunctionFlow = new DpsFunctionFlow(this);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        img_filter = findViewById(R.id.img_filter);
        img_add = findViewById(R.id.img_add);

        img_filter.setOnClickListener(this);
        img_add.setOnClickListener(this);

        ContactRootLout = findViewById(R.id.ContactRootLout);
        OpportunityRootLout = findViewById(R.id.OpportunityRootLout);

        HomeCheckbox = findViewById(R.id.HomeCheckbox);
        // The section checkboxes are made non-clickable so they only show which section is
        // current; navigation comes from the click listeners on the section layouts.
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setClickable(false);
        AccountCheckbox = findViewById(R.id.AccountCheckbox);
        // Account is the only box checked, and its tab text and underline get the primary dark
        // colour, marking this screen as part of the Account section.
        AccountCheckbox.setChecked(true);
        AccountCheckbox.setClickable(false);
        AccountTabText = findViewById(R.id.AccountTabText);
        AccountTabLine = findViewById(R.id.AccountTabLine);

        AccountTabText.setTextColor(getResources().getColor(R.color.theam_primary_dark));
        AccountTabLine.setBackgroundColor(getResources().getColor(R.color.theam_primary_dark));

        Home_lout = findViewById(R.id.Home_lout);
        Appointment_lout = findViewById(R.id.Appointment_lout);
        Sales_lout = findViewById(R.id.Sales_lout);
        Account_lout = findViewById(R.id.Account_lout);

        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);


        // Set up the Contact / Company / Customer tabs, with Customer selected
        TabLayout tabs = (TabLayout) findViewById(R.id.salesTabs);
        // Tab order matters: the switch in onTabSelected maps positions 0, 1 and 2 to Contact,
        // Company and Customer.
        tabs.addTab(tabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Contact")));
        tabs.addTab(tabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Company")));
        tabs.addTab(tabs.newTab().setCustomView(CRM_CommonFunction.addTabtoView(mcontext, "Customer")));

        // The listener is not attached yet, so neither the automatic selection of the first added
        // tab nor this select() call reaches onTabSelected, and opening the screen does not
        // navigate away.
        tabs.getTabAt(2).select();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("========", "tab click" + tab.getPosition());

                // Position 2 (Customer) has no case, so selecting it does nothing; reselecting any
                // tab is also ignored because onTabReselected is empty.
                switch (tab.getPosition()) {
                    case 0:
                        //click on contact tab
                    {
                        startActivity(new Intent(mcontext, CRM_ContactActivity.class));
                        // finish() closes this screen after starting the target, so Back from the
                        // contact list does not return here.
                        finish();
                    }

                    break;
                    case 1:
                    {
                        //click on company tab
                        startActivity(new Intent(mcontext, CRM_CompaniesActivity.class));
                        finish();
                    }
                    break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Identity comparison works because each field holds the exact view instance found in
        // initialize(); a view that matches none of the branches is ignored.
        if (v == img_filter || v == img_add) {
            // no action for filter and add
        } else if (v == Appointment_lout) {
            Intent intent = new Intent(mcontext, AppointmentActivity.class);
            startActivity(intent);
            finish();
        } else if (v == Home_lout) {
            Intent intent = new Intent(mcontext, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (v == Account_lout) {
            // The Account section opens the contact list, the same target as the Contact tab.
            Intent intent = new Intent(mcontext, CRM_ContactActivity.class);
            startActivity(intent);
            finish();
        } else if (v == Sales_lout) {
            Intent intent = new Intent(mcontext, CRM_LeadActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
