/*
 * Lets the user choose a from/to date range for filtering leads and keeps it in shared
 * preferences. onCreate installs a crash handler, inflates the layout and calls getToolbar.
 * getToolbar wires the toolbar, the save button and both date fields, then fills the fields with
 * the last saved range, or with a range derived from the DISPLAY_WEBLEAD_FOR setting if either
 * saved date is empty. Tapping save runs isvalidated. If it fails, its messages are shown;
 * otherwise both dates are written back under the same keys and the screen finishes with
 * RESULT_OK, so the caller must read the range from preferences.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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

public class FilterActivity extends AppCompatActivity implements View.OnClickListener {
    Button save_btn;
    EditText fromDate,toDate;
    /**
     * Set to this activity in onCreate before getToolbar runs, because the mode lookup in
     * getToolbar reads preferences through it.
     */
    Activity mcontext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        // Replaces the process-wide default handler for uncaught exceptions on every thread, not
        // only this screen; each creation of this activity installs a new one.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_filter);
        // Must follow setContentView, because getToolbar looks up the toolbar, button and date
        // views in that layout.
        getToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in getToolbar arrives as android.R.id.home; finish closes the
        // screen without saving, and the call still falls through to super for the return value.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void getToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Filter Lead");

        //Save Btn
        save_btn=(Button)findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);

        String from_date= SharedPreferencesUtility.getStringPreferences(this,"Filtered_Fromdate");
        String to_date= SharedPreferencesUtility.getStringPreferences(this,"Filtered_todate");
        // The saved range is kept only when both dates are non-empty; if either is missing, both
        // are recomputed, so a half-saved range is dropped.
        if(CommonFunction.checkStringisNull(from_date,"").equalsIgnoreCase("")||CommonFunction.checkStringisNull(to_date,"").equalsIgnoreCase("")){
            String week=PreferenceConnector.readString(mcontext,"DISPLAY_WEBLEAD_FOR","");
            // Any other mode value, including the empty default, leaves the stored values as they
            // are, possibly empty or null.
            if(week.equals("currentday"))
            {
                from_date=CommonFunction.getCurrentDate_MMDDYYYY();
                to_date=CommonFunction.getCurrentDate_MMDDYYYY();

            }else if(week.equals("currentmonth"))
            {
                // Needs at least two entries: index 0 is used as the start and index 1 as the end.
                ArrayList<String> list=CommonFunction.getMonthStartEndDate();
                from_date=list.get(0);
                to_date=list.get(1);
            }else if(week.equals("pastfuture")){
                // The day count is stored as text and parsed here; a non-numeric value throws
                // NumberFormatException, and a missing key gives "0". The same count feeds both
                // helpers.
                from_date=CommonFunction.get_fromdate_fromdays(Integer.parseInt(PreferenceConnector.readString(this,"DISPLAY_WEBLEAD_DAYS","0")));
                to_date=CommonFunction.get_todate_fromdays(Integer.parseInt(PreferenceConnector.readString(this,"DISPLAY_WEBLEAD_DAYS","0")));
            }

        }
        //Date from
        fromDate=(EditText) findViewById(R.id.fromDate);
        fromDate.setText(from_date);
        toDate=(EditText) findViewById(R.id.toDate);
        toDate.setText(to_date);
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The from-date picker is given both fields, while the to-date picker below gets
                // only its own.
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate_new(FilterActivity.this,fromDate,toDate);
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(FilterActivity.this,toDate);
            }
        });

    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.save_btn){
            // The result is positional: 0 is the Boolean flag, 1 the message list, 2 the from text
            // and 3 the to text; the casts below rely on that order.
            ArrayList<Object> objectArrayList = isvalidated();
            if(!(boolean)objectArrayList.get(0)){
                ArrayList<String> list=(ArrayList<String>)objectArrayList.get(1);
                // All collected messages are shown together and the screen stays open for
                // correction.
                CommonFunction.createMessageList(list.toArray(new CharSequence[list.size()]),FilterActivity.this);
                return;
            }
            Log.e("fromdate",(String)objectArrayList.get(2));
            Log.e("todate",(String)objectArrayList.get(3));
            // Saving under the keys read in getToolbar makes this range the prefilled one the next
            // time the screen opens.
            SharedPreferencesUtility.putStringPreferences(this,"Filtered_Fromdate",(String)objectArrayList.get(2));
            SharedPreferencesUtility.putStringPreferences(this,"Filtered_todate",(String)objectArrayList.get(3));
            // The intent carries no extras; the caller gets only RESULT_OK.
            Intent i=new Intent();
            setResult(Activity.RESULT_OK,i);
            finish();

        }
    }

    /**
     * <h1>isvalidated</h1>
     * <p>this method is used to validate the filter dates</p>
     * @return list of validity flag, error messages, from date and to date
     */
    private ArrayList<Object> isvalidated() {

        ArrayList<Object> objectArrayList=new ArrayList<>();
        ArrayList<String> messages=new ArrayList<>();
        boolean isvalid=true;
        String from_date=fromDate.getText().toString();
        String to_date=toDate.getText().toString();
        // Every check runs, so several messages can pile up; for example, both fields empty adds
        // two messages before the comparison is reached.
        if(from_date.equals("")){
            messages.add("Please select start date.");
            isvalid=false;
        }
        if(to_date.equals("")){
            messages.add("Please select end date.");
            isvalid=false;
        }
        // Called even when one or both texts are empty, so the outcome then depends entirely on
        // the helper.
        if(CommonFunction.isStartDateGreaterThanEndDate(from_date,to_date)){
            messages.add("Start date should be less than end date.");
            isvalid=false;
        }
        // Add order must match the indices onClick reads.
        objectArrayList.add(isvalid);
        objectArrayList.add(messages);
        objectArrayList.add(from_date);
        objectArrayList.add(to_date);
        return objectArrayList;

    }
}
