/*
 * Shows the child tasks of an activity, passed as a JSON string in the "ChildTasks" extra, in a
 * ListView. onCreate installs TopExceptionHandler as the default uncaught exception handler and
 * sets the layout. It then calls initialize, which reads the extra and finds the toolbar and list,
 * before getAllTaskofActivityById, which needs both. That method parses the string into
 * ActivityChieldTaskDTO objects, sorts them by created date with newest first, and binds them
 * through Tab_TaskofActivityAdapter.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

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
import com.info.dreampestservices.leadNow.dto.ActivityChieldTaskDTO;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_TaskofActivityAdapter;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;

public class Tab_TasksofActivity extends AppCompatActivity {

    ListView listViewComments;
    String ChildTasks;
    ArrayList<String> employeeList;
    Tab_TaskofActivityAdapter commentAdapter;
    /**
     * Starts empty; the parse in getAllTaskofActivityById replaces it with the task list.
     */
    ArrayList<ActivityChieldTaskDTO> commentActivities=new ArrayList<ActivityChieldTaskDTO>();
    DpsFunctionFlow dpsFunctionFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        employeeList=new ArrayList<String>();
        // Sets the handler for uncaught exceptions on every thread of the app process.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.task_of_activity);

        initialize();
        getAllTaskofActivityById();

    }

    private void getAllTaskofActivityById()
    {
        try {
            final Gson gson = new Gson();

            // A null or malformed extra throws here and is caught below, so no adapter is set and
            // the list stays empty.
            JSONArray jsonArrayData = new JSONArray(ChildTasks);
            java.lang.reflect.Type type = new TypeToken<List<ActivityChieldTaskDTO>>(){}.getType();
            commentActivities  = gson.fromJson(jsonArrayData.toString(), type);

            sortArrayList();
            // The adapter's comment-button callback does nothing on this screen.
            commentAdapter = new Tab_TaskofActivityAdapter(this, commentActivities, new Tab_TaskofActivityAdapter.BtnClickListener() {
                @Override
                public void onCommentBtnClick(String activityID) {
                }
            });

            listViewComments.setAdapter(commentAdapter);
            // Asks the list to redraw after the adapter is set.
            listViewComments.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialize()
    {
        ChildTasks=getIntent().getStringExtra("ChildTasks");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tasks");
        dpsFunctionFlow=new DpsFunctionFlow(this);
        listViewComments=(ListView)findViewById(R.id.listViewComments);
    }

    // newest created tasks first
    public void sortArrayList()
    {
        // Each comparison parses both created dates as UTC in the form yyyy-MM-dd'T'HH:mm:ss and
        // compares their millisecond times.
        Collections.sort(commentActivities, new Comparator<ActivityChieldTaskDTO>() {
            @Override public int compare(ActivityChieldTaskDTO p1, ActivityChieldTaskDTO p2) {
                Date date1 = null;
                Date date2 = null;
                long time1=0,time2=0;
                Calendar mCalendar1,mCalendar2;
                try {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    // Without the UTC zone the same text would be read in the device's zone;
                    // reading both dates in one zone keeps their order the same.
                    df.setTimeZone(TimeZone.getTimeZone("UTC"));
                    date1 = df.parse(p1.getCreatedDate());
                    mCalendar1=Calendar.getInstance();
                    mCalendar1.setTime(date1);
                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    df1.setTimeZone(TimeZone.getTimeZone("UTC"));
                    date2 = df1.parse(p2.getCreatedDate());
                    mCalendar2=Calendar.getInstance();
                    mCalendar2.setTime(date2);
                    time1=mCalendar1.getTimeInMillis();
                    time2=mCalendar2.getTimeInMillis();
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A task whose date fails to parse sorts after all others.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    return Boolean.compare(df.parse(p1.getCreatedDate(), new ParsePosition(0)) == null,
                            df.parse(p2.getCreatedDate(), new ParsePosition(0)) == null);
                }

                // A larger time returns -1 so later tasks come first; for example, a task created
                // an hour after another sorts above it.
                if (time1 > time2)
                    return -1;
                else if (time1 == time2)
                    return 0;
                else return 1;
            }});
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows the menu inflated from menu_main.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the toolbar closes the screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
    private class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The switch has only a default case, so any click handled here does nothing.
            switch (v.getId()) {

                default:
                    break;
            }
        }
    }

}
