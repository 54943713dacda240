/*
 * Lets the user pick a start and end date for filtering opportunities, and saves the range under
 * its own opportunity preference keys, separate from the lead filter. getToolbar fills both fields
 * from the saved range. When either saved date is empty, it fills them from the DISPLAY_LEAD_FOR
 * mode and the DISPLAY_OPPORTUNITY_DAYS count instead. Only the save button is wired up here. Save
 * checks the fields with isvalidated, stores them, and returns RESULT_OK.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;

public class Tab_Filter_opportunityActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These views are assigned in getToolbar. isvalidated reads them, so it needs getToolbar to
     * have run from onCreate.
     */
    EditText fromDate,toDate;
    Button save_btn;
    String fromDate_Sales,toDate_Sales;
    Activity mcontext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext=this;
        // Sets the process-wide default handler for uncaught exceptions, which affects all threads
        // and not just this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        // This uses the same layout as the lead filter; only the title and the preference keys
        // tell the two screens apart.
        setContentView(R.layout.tab_activity_filter);
        getToolbar();
    }

    private void getToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Filter Opportunity");
        save_btn=(Button)findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        String fromDate_text_app_pref=SharedPreferencesUtility.getStringPreferences(Tab_Filter_opportunityActivity.this, "Filtered_Fromdate_opportunity");
        String toDate_text_app_pref=SharedPreferencesUtility.getStringPreferences(Tab_Filter_opportunityActivity.this, "Filtered_todate_opportunity");

        // The mode fallback runs only if either saved date is missing. If the mode is none of the
        // three listed, the values stay as read.
        if(CommonFunction.checkStringisNull(fromDate_text_app_pref,"").equalsIgnoreCase("") || CommonFunction.checkStringisNull(toDate_text_app_pref,"").equalsIgnoreCase(""))
        {
            // The mode is read from DISPLAY_LEAD_FOR here, not from the web-lead key.
            String display_lead_for= PreferenceConnector.readString(mcontext, "DISPLAY_LEAD_FOR","");
            if (display_lead_for.equals("currentday"))
            {
                fromDate_text_app_pref=CommonFunction.getCurrentDate_MMDDYYYY();
                toDate_text_app_pref=CommonFunction.getCurrentDate_MMDDYYYY();
            }else if (display_lead_for.equals("currentmonth"))
            {
                ArrayList<String> withstartenddate=CommonFunction.getMonthStartEndDate();
                fromDate_text_app_pref=withstartenddate.get(0);
                toDate_text_app_pref=withstartenddate.get(1);
            }else if (display_lead_for.equals("pastfuture"))
            {
                // Integer.parseInt throws NumberFormatException if the stored day count is not an
                // integer. A missing key uses the default "0".
                fromDate_text_app_pref=CommonFunction.get_fromdate_fromdays(Integer.parseInt(PreferenceConnector.readString(mcontext, "DISPLAY_OPPORTUNITY_DAYS","0")));
                toDate_text_app_pref=CommonFunction.get_todate_fromdays(Integer.parseInt(PreferenceConnector.readString(mcontext, "DISPLAY_OPPORTUNITY_DAYS","0")));
            }
        }

        fromDate=(EditText) findViewById(R.id.fromDate);
        fromDate.setText(fromDate_text_app_pref);
        toDate=(EditText)findViewById(R.id.toDate);
        toDate.setText(toDate_text_app_pref);

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the start picker is given both fields; the end picker below is given only
                // toDate.
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate_new(Tab_Filter_opportunityActivity.this,fromDate,toDate);

            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(Tab_Filter_opportunityActivity.this,toDate);

            }
        });

    }
    /**
     * Returns a four-slot list: the pass flag, the message list, the start text and the end text.
     * The messages collect from every failed check, so an empty start date together with a
     * backward range gives two messages.
     */
    private ArrayList<Object> isvalidated()
    {
        ArrayList<Object> list=new ArrayList<Object>();
        boolean allvalidated=true;
        ArrayList<String> messages=new ArrayList<String>();
        String fromdate_text=fromDate.getText().toString();
        String todate_text=toDate.getText().toString();
        if(fromdate_text.equals(""))
        {
            allvalidated=false;
            messages.add("Please select start date.");
        }
        if(todate_text.equals(""))
        {
            allvalidated=false;
            messages.add("Please select end date.");
        }
        if(CommonFunction.isStartDateGreaterThanEndDate(fromdate_text,todate_text))
        {
            allvalidated=false;
            messages.add("Start date should be less than end date.");
        }

        // onClick reads these four slots by index, so their order must not change.
        list.add(allvalidated);
        list.add(messages);
        list.add(fromdate_text);
        list.add(todate_text);
        return  list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn: {
                ArrayList<Object> isvalidated = isvalidated();
                // On failure the saved range stays untouched and the user sees every message at
                // once.
                if (!(boolean) isvalidated.get(0)) {
                    ArrayList<String> msgsList = (ArrayList<String>) isvalidated.get(1);
                    CharSequence[] list_msgs = msgsList.toArray(new CharSequence[msgsList.size()]);
                    CommonFunction.createMessageList(list_msgs, this);
                } else {
                    Log.e("fromdate",(String) isvalidated.get(2));
                    Log.e("todate",(String) isvalidated.get(3));
                    // These opportunity keys are the ones getToolbar reads, so the saved range
                    // comes back the next time the screen opens.
                    SharedPreferencesUtility.putStringPreferences(Tab_Filter_opportunityActivity.this, "Filtered_Fromdate_opportunity", (String) isvalidated.get(2));
                    SharedPreferencesUtility.putStringPreferences(Tab_Filter_opportunityActivity.this, "Filtered_todate_opportunity", (String) isvalidated.get(3));
                    Intent intent=new Intent();
                    // The caller learns only that the filter changed; it has to read the dates
                    // back from preferences.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
            break;


        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Backing out through the up arrow skips setResult, so the caller receives
                // RESULT_CANCELED.
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
