/*
 * Shows a statistics dashboard built from one server request. When a connection is present,
 * `RequestStatistics` reads the user, company and date range from preferences, falling back to
 * today, and sends a GET request. It parses the `OpportunityReturnDeshboards` array into DTOs with
 * Gson. `settargetDetailsOnView` then lays the DTOs out as inflated rows inside `linear`. The
 * progress dialog is kept in a field and the request is tagged with the activity, so `onDestroy`
 * can dismiss the one and cancel the other. The filter menu item opens `StatisticsSetting` and
 * closes this screen.
 */
package com.info.dreampestservices.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.Statistics_OpportunityDeshboards_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsActivity extends AppCompatActivity {

    Context context=this;
    LinearLayout linear;
    GridView gridview_lead,gridview_opportunity;
   /**
    * Overwritten on every `RequestStatistics` call, from the saved preference keys or from today's
    * date, and sent as the `StartDate` and `EndDate` query parameters.
    */
   String startdate="",enddate="";
    /**
     * Holds the dialog from the latest `RequestStatistics` call, so `onDestroy` can dismiss it if
     * the activity ends before a response arrives.
     */
    AlertDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the process-wide default handler, so any thread without its own handler reports
        // uncaught exceptions to `TopExceptionHandler`.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_statistics);
        initialize();
    }

    // this method specifies the method initialize the component that specified in the layout
    private void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Statistics");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        gridview_lead=(GridView)findViewById(R.id.gridview_lead);
        linear=(LinearLayout) findViewById(R.id.linear);
        // The request is sent only when a connection is found. Otherwise an alert is shown, the
        // list stays empty, and nothing retries later.
        if (CommonFunction.haveInternet(StatisticsActivity.this)) {
            RequestStatistics();
        } else {
            CommonFunction.AlertBox("Please connect to internet", StatisticsActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // This is a plain `if`, not `else if`, so after the home check the filter id is still
        // tested. Both branches then fall through to `super`.
        if(id==R.id.action_filter)
        {
            startActivity(new Intent(StatisticsActivity.this, StatisticsSetting.class));
            // Finishing removes this instance from the back stack, so leaving the settings screen
            // does not come back to it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.statistics_menu, menu);
        // Returning `true` is what makes the inflated menu appear.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels every queued request whose tag is this activity, which is the one tagged in
        // `RequestStatistics`. Volley then does not deliver its response or error to listeners
        // that would touch destroyed views.
        AppController.getInstance().getRequestQueue().cancelAll(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void RequestStatistics() {
        RequestQueue rq = AppController.getInstance().getRequestQueue();
        final AlertDialog pdig = new SpotsDialog(context, "Please wait...");
        progressDialog = pdig;
        try {
            // `show` is wrapped because showing a dialog can throw when the window is not usable.
            // The failure is only logged and the request still goes out.
            pdig.show();
        } catch (Exception E) {
            Log.e("ON", "  ERROR IN Statistics DATA if.." + E);
        }
        Log.e("issue.. statistics", "statistics sync");
        String muser_id = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId") ;
        String mcompany_id = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        startdate =SharedPreferencesUtility.getStringPreferences(context,"StartDate_Statistics");
        enddate =SharedPreferencesUtility.getStringPreferences(context,"EndDate_Statistics");
        // Only the start date is checked. When it is empty, both ends are replaced by today, so a
        // saved end date on its own is ignored.
        if(CommonFunction.checkStringisNull1(startdate, "").equalsIgnoreCase(""))
        {
            // no saved range: use today for both ends
            Date date = new Date(System.currentTimeMillis());
            // Month first with a four-digit year, in ASCII digits whatever the device's locale.
            // Both ends get the same value, so the range covers a single day.
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String formattedDate = simpleDateformat.format(date);
            Log.e("Today", formattedDate);
            startdate =formattedDate;
            enddate =formattedDate;
        }
        Log.e("startdate_statisticsActivity", startdate);
        Log.e("enddate_statisticsActivity", enddate);
        // `appendQueryParameter` percent-encodes each value, so the slashes in the dates reach the
        // server as `%2F`.
        Uri.Builder builder = Uri.parse(Const.getstatitics(context)).buildUpon().appendQueryParameter("companyKey", mcompany_id)
                .appendQueryParameter("StartDate", startdate)
                .appendQueryParameter("EndDate", enddate)
                .appendQueryParameter("employeeid", muser_id);
        String myUrl = builder.build().toString();
        // This `StringRequest` constructor sends a GET. Volley delivers both listeners on the main
        // thread, which lets them update views directly.
        StringRequest sr = new StringRequest(myUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("issue.. statistics: ", "statistics response");
                Log.e("ONRESPONSE", "  statistics if..");
                Log.e("response", response);

                // The dialog is dismissed before parsing, so it closes even when the body turns
                // out not to be valid JSON.
                if (pdig != null && pdig.isShowing()) {
                    pdig.dismiss();
                }
                try {
                    JSONObject json = new JSONObject(response);
                    // `getJSONArray` throws `JSONException` if the key is missing or is not an
                    // array. The catch below only logs it, and the rows already shown stay as they
                    // were (none on the first load).
                    JSONArray OpportunityReturnDeshboardsArray = json.getJSONArray("OpportunityReturnDeshboards");
                    // The `TypeToken` carries the element type that erasure would otherwise lose,
                    // so Gson builds `Statistics_OpportunityDeshboards_DTO` objects rather than
                    // maps.
                    ArrayList<Statistics_OpportunityDeshboards_DTO> OpportunityDeshboardsArraylist = new Gson().fromJson(OpportunityReturnDeshboardsArray.toString(), new TypeToken<List<Statistics_OpportunityDeshboards_DTO>>() {
                    }.getType());
                    Log.e("Statistics_OpportunityDeshboards", "" + OpportunityDeshboardsArraylist.size());
                    settargetDetailsOnView(OpportunityDeshboardsArraylist);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog closes with no message, and the screen
                // keeps whatever rows it had.
                Log.e("issue.. sales appointmnet: ", "sales appointmnet error");
                if (pdig != null && pdig.isShowing()) {
                    pdig.dismiss();
                }
            }
        }) {
            // Adds the headers from `Const.getBasicHeader` to each attempt of this request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(StatisticsActivity.this);
            }
        };
        Log.e("VOLLEY", "  SALES APPOINTMENT DATA if..");
        // Sets a 300000 ms timeout with one retry and backoff 1.0. The retry's timeout grows by
        // 300000 × 1.0 to 600000 ms, so the error listener can wait about 15 minutes in total.
        sr.setRetryPolicy(new DefaultRetryPolicy(5 * 60 * 1000, 1, 1.0f));
        // The tag is what `cancelAll(this)` in `onDestroy` matches on.
        sr.setTag(this);
        rq.add(sr);
    }
    // shows the entries three per row
    private void settargetDetailsOnView(final ArrayList<Statistics_OpportunityDeshboards_DTO> opportunitylist) {
        Log.e("comeinview","comeinview "+opportunitylist.size());
        // Clears earlier rows so a repeated call does not append duplicates.
        linear.removeAllViews();
        // Steps by three, and each row shows entries `i`, `i+1` and `i+2`. For 7 entries, rows
        // start at 0, 3 and 6. The last row fills only its first slot: `get(7)` and `get(8)`
        // throw, and those slots are hidden.
        for(int i=0;i<opportunitylist.size();i=i+3){
            // A copy the click listeners can capture, since the loop variable `i` changes.
            int FinalI=i;
            final View targetDetails = LayoutInflater.from(context).inflate(R.layout.adapter_statistics, null);

            LinearLayout linear_adpter =(LinearLayout)targetDetails.findViewById(R.id.linear_adpter);
            LinearLayout linear_text1 =(LinearLayout)targetDetails.findViewById(R.id.linear_text1);
            LinearLayout linear_text2 =(LinearLayout)targetDetails.findViewById(R.id.linear_text2);
            LinearLayout linear_text3 =(LinearLayout)targetDetails.findViewById(R.id.linear_text3);
            final TextView text1=(TextView)targetDetails.findViewById(R.id.text1);
            final TextView text2=(TextView)targetDetails.findViewById(R.id.text2);
            final TextView text3=(TextView)targetDetails.findViewById(R.id.text3);
            TextView text1_value=(TextView)targetDetails.findViewById(R.id.text1_value);
            TextView text2_value=(TextView)targetDetails.findViewById(R.id.text2_value);
            TextView text3_value=(TextView)targetDetails.findViewById(R.id.text3_value);

            // A missing entry makes `get` throw `IndexOutOfBoundsException`. The catch turns that
            // into hiding the slot with `GONE` instead of leaving it blank.
            try {
                text1.setText(opportunitylist.get(i).getTitle());
                text1_value.setText(" : " + opportunitylist.get(i).getValue());
               // Clicking a title only logs it. Nothing else in the shown code reacts to the
               // click.
               text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("title",opportunitylist.get(FinalI).getTitle());
                    }
                });
                linear_text1.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                linear_text1.setVisibility(View.GONE);
                e.printStackTrace();
            }

            try {
                // Same pattern as the first slot, one entry further on.
                text2.setText(opportunitylist.get(i+1).getTitle());
                text2_value.setText(" : "+opportunitylist.get(i+1).getValue());
                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("title",opportunitylist.get(FinalI+1).getTitle());
                    }
                });
                linear_text2.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                linear_text2.setVisibility(View.GONE);
                e.printStackTrace();
            }

            try {
                // The third slot, which is hidden unless entry `i+2` exists.
                text3.setText(opportunitylist.get(i+2).getTitle());
                text3_value.setText(" : " + opportunitylist.get(i+2).getValue());
                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("title",opportunitylist.get(FinalI+2).getTitle());
                    }
                });
                linear_text3.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                linear_text3.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // The row is added only after all three slots are filled or hidden.
            linear.addView(targetDetails);

        }

    }
}
