/*
 * Screen for picking a From and To date used to filter non-billable hours. Both date fields open
 * date pickers and are pre-filled either from the dates last stored in Tab_NonBillableTimeList or
 * from a default pair from CommonFunction. Search runs isvalidated and, when it passes, returns
 * the two dates to the calling activity as FromDate and ToDate extras with RESULT_OK. On failure,
 * every validation message is shown together in one list.
 */
package com.info.dreampestservices.tablet.Activity;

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
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;

public class Tab_NonBillableTimeFilter extends AppCompatActivity
        implements View.OnClickListener {
    private Activity mcontext;
    private Toolbar toolbar;
    private EditText FromDate_Search, ToDate_Search;
    private Button Search_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
                Tab_NonBillableTimeFilter.this));

        setContentView(R.layout.tab_nonbillabletime_filter);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mcontext = this;
        FromDate_Search = (EditText) findViewById(R.id.FromDate_Search);
        ToDate_Search = (EditText) findViewById(R.id.ToDate_Search);
        Search_btn = (Button) findViewById(R.id.Search_btn);
        Search_btn.setOnClickListener(this);
        FromDate_Search.setOnClickListener(this);
        ToDate_Search.setOnClickListener(this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title is set unconditionally, so the layout is expected to supply the toolbar and
        // action bar.
        getSupportActionBar().setTitle("Filter Non Billable Hours");
        ArrayList<String> list = CommonFunction.getCurrentDate_OneDayBeforeDate();
        // An empty fromdate on the list screen means no filter has been applied yet, so the
        // default pair is shown; otherwise both stored dates are restored.
        if (Tab_NonBillableTimeList.fromdate.equals("")) {
            FromDate_Search.setText(list.get(0));
            ToDate_Search.setText(list.get(1));

        } else {
            FromDate_Search.setText(Tab_NonBillableTimeList.fromdate);
            ToDate_Search.setText(Tab_NonBillableTimeList.todate);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == Search_btn) {
            // The extras carry trimmed text, while isvalidated checks the untrimmed field values.
            String fromdate = FromDate_Search.getText().toString().trim();
            String todate = ToDate_Search.getText().toString().trim();

            ArrayList<Object> arlvalidation = isvalidated();
            // Index 0 of the validation result is the overall Boolean; indexes 2 and 3 repeat the
            // checked dates.
            if ((Boolean) arlvalidation.get(0)) {
                Log.e("fromdate", (String) arlvalidation.get(2));
                Log.e("todate", (String) arlvalidation.get(3));
                Intent intent = new Intent();
                intent.putExtra("FromDate", fromdate);
                intent.putExtra("ToDate", todate);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // show message list
                ArrayList<String> getMessage = (ArrayList<String>) arlvalidation.get(1);
                // Index 1 holds the message list, converted to a CharSequence array for
                // CommonFunction.createMessageList.
                CharSequence[] message = getMessage.toArray(new CharSequence[getMessage.size()]);
                CommonFunction.createMessageList(message, mcontext);
            }

        } else if (v == FromDate_Search) {
            // Both fields use the same picker helper, which writes the chosen date back into the
            // field passed in.
            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, FromDate_Search);
        } else if (v == ToDate_Search) {
            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, ToDate_Search);
        }

    }

    /**
     * Returns a list of four items: the valid flag, the list of messages, the From text and the To
     * text. All checks run, so several messages can build up, e.g. an empty From date plus a From
     * date later than To.
     */
    private ArrayList<Object> isvalidated() {
        ArrayList<Object> arlvalidation = new ArrayList<Object>();
        boolean valid = true;


        ArrayList<String> getMessage = new ArrayList<String>();
        String fromdate = FromDate_Search.getText().toString();
        String todate = ToDate_Search.getText().toString();

        if (fromdate.equals("")) {
            valid = false;
            getMessage.add("Please set From Date.");
        }
        if (todate.equals("")) {

            valid = false;
            getMessage.add("Please set To Date.");
        }
        // This order check runs even when a date is empty, so its outcome for blank input depends
        // on CommonFunction.isStartDateGreaterThanEndDate.
        boolean isInvalidDate_ = CommonFunction.isStartDateGreaterThanEndDate(fromdate, todate);
        if (isInvalidDate_) {
            getMessage.add("From Date should be less than To Date.");
            valid = false;
        }

        arlvalidation.add(valid);
        arlvalidation.add(getMessage);
        arlvalidation.add(fromdate);
        arlvalidation.add(todate);

        return arlvalidation;
    }
}
