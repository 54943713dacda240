/*
 * Lets the user pick a start and end date for filtering leads, and keeps the chosen range in
 * shared preferences. onCreate sets up the screen through getToolbar, which fills both fields from
 * the saved dates. When either saved date is empty, it fills them from the DISPLAY_WEBLEAD_FOR
 * mode instead. Save runs isvalidated and, only if the check passes, stores both dates and
 * finishes with RESULT_OK. Clear wipes the fields and the saved dates but keeps the screen open.
 * Save and clear write the same keys that getToolbar reads, so a saved range shows again the next
 * time the screen opens.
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

/**
 * getToolbar looks up fromDate and toDate, so isvalidated and onClick depend on getToolbar having
 * run from onCreate first.
 */
public class Tab_FilterActivity extends AppCompatActivity implements View.OnClickListener {
    EditText fromDate,toDate;
    Button save_btn,clear_btn;
    Activity mcontext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext=this;
        // Replaces the default uncaught exception handler for every thread in the process, not
        // only for this screen, each time the activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        // The layout must be set before getToolbar, because getToolbar calls findViewById on this
        // layout's views.
        setContentView(R.layout.tab_activity_filter);
        getToolbar();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen without calling setResult, so the caller gets
            // RESULT_CANCELED and the saved filter stays as it was.
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void getToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Filter Lead");
        save_btn=(Button)findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        clear_btn=(Button)findViewById(R.id.clear_btn);
        clear_btn.setOnClickListener(this);

        String  fromdate_value=SharedPreferencesUtility.getStringPreferences(Tab_FilterActivity.this,   "Filtered_Fromdate");
        String  todate_value=SharedPreferencesUtility.getStringPreferences(Tab_FilterActivity.this,   "Filtered_todate");
        // The display mode is used only when either saved date is missing. If the mode matches
        // none of the three branches, the values stay as read, so one field can show empty.
        if(CommonFunction.checkStringisNull(fromdate_value,"").equalsIgnoreCase("") || CommonFunction.checkStringisNull(todate_value,"").equalsIgnoreCase(""))
        {
            String display_lead_for=PreferenceConnector.readString(mcontext, "DISPLAY_WEBLEAD_FOR","");
            if (display_lead_for.equals("currentday"))
            {
                fromdate_value=CommonFunction.getCurrentDate_MMDDYYYY();
                todate_value=CommonFunction.getCurrentDate_MMDDYYYY();
            }else if (display_lead_for.equals("currentmonth"))
            {
                ArrayList<String> withstartenddate=CommonFunction.getMonthStartEndDate();
                fromdate_value=withstartenddate.get(0);
                todate_value=withstartenddate.get(1);
            }else if (display_lead_for.equals("pastfuture"))
            {
                // Integer.parseInt throws NumberFormatException if DISPLAY_WEBLEAD_DAYS holds
                // anything but an integer. The same day count feeds both the start and the end
                // helper.
                fromdate_value=CommonFunction.get_fromdate_fromdays(Integer.parseInt(PreferenceConnector.readString(Tab_FilterActivity.this, "DISPLAY_WEBLEAD_DAYS","0")));
                todate_value=CommonFunction.get_todate_fromdays(Integer.parseInt(PreferenceConnector.readString(Tab_FilterActivity.this, "DISPLAY_WEBLEAD_DAYS","0")));
            }
        }


        fromDate=(EditText) findViewById(R.id.fromDate);
        fromDate.setText(fromdate_value);
        toDate=(EditText)findViewById(R.id.toDate);
        toDate.setText(todate_value);
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The start picker is given both fields, while the end picker below is given only
                // its own field.
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate_new(Tab_FilterActivity.this,fromDate,toDate);

            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(Tab_FilterActivity.this,toDate);

            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.save_btn:
            {
                // isvalidated returns its results by position: 0 is the pass flag, 1 is the
                // message list, and 2 and 3 are the start and end text. The casts here must follow
                // that order.
                ArrayList<Object> isvalidated=isvalidated();
                if(!(boolean)isvalidated.get(0)) {
                    ArrayList<String> msgsList=(ArrayList<String>)isvalidated.get(1);
                    CharSequence[] list_msgs=msgsList.toArray(new CharSequence[msgsList.size()]);
                    // All failures are shown together. For example, leaving both fields empty
                    // shows both select-date messages at once.
                    CommonFunction.createMessageList(list_msgs,this);
                }
                else{

                    Log.e("fromdate",(String)isvalidated.get(2));
                    Log.e("todate",(String)isvalidated.get(3));

                    // The dates are written only after validation passes, so a rejected range
                    // never replaces the saved one.
                    SharedPreferencesUtility.putStringPreferences(Tab_FilterActivity.this,"Filtered_Fromdate",(String)isvalidated.get(2));
                    SharedPreferencesUtility.putStringPreferences(Tab_FilterActivity.this,"Filtered_todate",(String)isvalidated.get(3));

                    Intent intent=new Intent();
                    // The empty Intent only signals that something changed; the dates themselves
                    // reach the caller through preferences.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
            break;
            case R.id.clear_btn:
            {

                // Clearing does not finish the screen. Because the saved dates are now empty, the
                // next open falls back to the display mode.
                fromDate.setText("");
                toDate.setText("");

                SharedPreferencesUtility.putStringPreferences(Tab_FilterActivity.this,"Filtered_Fromdate","");
                SharedPreferencesUtility.putStringPreferences(Tab_FilterActivity.this,"Filtered_todate","");

            }
            break;


        }
    }
    /**
     * The checks run one after another and never stop early, so several messages can pile up. The
     * order check also runs when a field is empty, using whatever text is there.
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
        // The order of these adds is what the save branch relies on when it reads the list by
        // index.
        list.add(allvalidated);
        list.add(messages);
        list.add(fromdate_text);
        list.add(todate_text);

        return  list;
    }

}
