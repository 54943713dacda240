/*
 * Shows the child tasks of an activity, passed in as a JSON string, in a list sorted newest first.
 * onCreate installs a process-wide uncaught exception handler, then calls initialize. initialize
 * reads the "ChildTasks" extra and finds the list view, and getAllTaskofActivityById needs both.
 * It parses the JSON into DTOs, sorts them by created date and binds them to a
 * TaskofActivityAdapter.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.adapter.TaskofActivityAdapter;
import com.info.dreampestservices.leadNow.dto.ActivityChieldTaskDTO;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;

public class TasksofActivity extends AppCompatActivity {

    /**
     * Replaced by the parsed list and then sorted in place; the adapter is built over it after
     * sorting.
     */
    ArrayList<ActivityChieldTaskDTO> commentActivities = new ArrayList<>();
    TaskofActivityAdapter commentAdapter;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Raw JSON array text from the "ChildTasks" intent extra.
     */
    String ChildTasks;

    ArrayList<String> employeeList;
    ListView listViewComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        employeeList = new ArrayList<String>();

        // Set before the layout is inflated, so an uncaught exception on any thread from here on
        // goes to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.task_of_activity);
        initialize();


        // Must follow initialize, which sets ChildTasks and listViewComments.
        getAllTaskofActivityById();
    }

    private void getAllTaskofActivityById() {
        try {
            JSONArray childTasks = new JSONArray(ChildTasks);
            Gson gson = new Gson();
            // Parsing through JSONArray first means text that is not a JSON array fails here, and
            // the catch below leaves the list with no adapter.
            commentActivities = gson.fromJson(childTasks.toString(), new TypeToken<List<ActivityChieldTaskDTO>>() {
            }.getType());
            sortArrayList();
            // The button callback does nothing, so comment clicks from the adapter have no effect
            // here.
            commentAdapter = new TaskofActivityAdapter(this, commentActivities, new TaskofActivityAdapter.BtnClickListener() {
                @Override
                public void onCommentBtnClick(String leadID) {

                }
            });
            listViewComments.setAdapter(commentAdapter);
            listViewComments.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initialize() {
        Intent intent = getIntent();
        ChildTasks = intent.getStringExtra("ChildTasks");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tasks");
        dpsFunctionFlow = new DpsFunctionFlow(TasksofActivity.this);
        listViewComments = (ListView) findViewById(R.id.listViewComments);

    }

    //--------------------------------------sortWithCreatedDate-----------------------
    public void sortArrayList() {
        // Descending by createdDate, so later tasks come first. Dates are parsed as UTC with the
        // pattern yyyy-MM-dd'T'HH:mm:ss. A date that fails to parse sorts after all others.
        Collections.sort(commentActivities, new Comparator<ActivityChieldTaskDTO>() {

            @Override
            public int compare(ActivityChieldTaskDTO o1, ActivityChieldTaskDTO o2) {
                // Long.MIN_VALUE is the fallback kept when parsing fails; it is smaller than any
                // real time, which puts that task last in the reversed order.
                long time1 = Long.MIN_VALUE;
                long time2 = Long.MIN_VALUE;
                try {

                    // A new formatter is built on every comparison, once for each side.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date mDate = sdf.parse(o1.getCreatedDate());
                    Calendar calender1 = Calendar.getInstance();
                    calender1.setTime(mDate);
                    time1 = calender1.getTimeInMillis();
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                try {

                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date mDate2 = sdf2.parse(o2.getCreatedDate());
                    Calendar calender2 = Calendar.getInstance();
                    calender2.setTime(mDate2);
                    time2 = calender2.getTimeInMillis();

                } catch (ParseException e2) {
                    e2.printStackTrace();
                }

                // Arguments are swapped to sort in descending order; with time1 = 1000 and time2 =
                // 2000 the result is positive, so o1, the older task, is placed after o2.
                return Long.compare(time2, time1);
            }

        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == android.R.id.home) {
            // The home arrow only closes this screen; the call still goes on to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Its switch has no cases, so it does nothing with any click.
     */
    private class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    }


}
