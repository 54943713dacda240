/*
 * Lists a task's child activities, passed in as a JSON array string in the "ChildActivities"
 * extra, with the newest first. initialize has to run before getAllTaskofActivityById, because it
 * reads that extra and finds the list view. The loader parses the JSON with Gson into
 * TaskChieldActivityDTO objects, orders them by created date with sortArrayList and binds them to
 * an ActivityofTaskAdapter. If parsing fails, the error is printed and the list view gets no
 * adapter.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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
import com.info.dreampestservices.leadNow.adapter.ActivityofTaskAdapter;
import com.info.dreampestservices.leadNow.dto.TaskChieldActivityDTO;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.lang.reflect.Type;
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

public class ActivityofTasks extends AppCompatActivity
{
    DpsFunctionFlow dpsFunctionFlow;
    ListView listViewComments;
    /**
     * Starts empty; getAllTaskofActivityById swaps it for the list Gson builds.
     */
    ArrayList<TaskChieldActivityDTO> commentActivities=new ArrayList<TaskChieldActivityDTO>();
    ActivityofTaskAdapter commentAdapter;
    ArrayList<String> employeeList;
    String ChildActivities;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        employeeList=new ArrayList<String>();
        // Thread.setDefaultUncaughtExceptionHandler applies to every thread in the process, not
        // only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.task_of_activity);
        initialize();
        getAllTaskofActivityById();
    }

    private void getAllTaskofActivityById()
    {
        try
        {
            // Parsing through JSONArray first means a null extra or a string that is not an array
            // throws here, and the catch below handles it.
            JSONArray jsonArrayofActivities=new JSONArray(ChildActivities);

            Type listType = new TypeToken<List<TaskChieldActivityDTO>>() {}.getType();
            // Gson builds an ArrayList for a List type, which is why the cast holds.
            commentActivities = (ArrayList<TaskChieldActivityDTO>) new Gson().fromJson( jsonArrayofActivities.toString() , listType);
            sortArrayList();
            // The comment-button callback is empty, so taps on it do nothing here.
            commentAdapter=new ActivityofTaskAdapter(ActivityofTasks.this, commentActivities, new ActivityofTaskAdapter.BtnClickListener() {
                @Override
                public void onCommentBtnClick(String empId) {

                }
            });
            listViewComments.setAdapter(commentAdapter);
            listViewComments.invalidate();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    private void initialize()
    {
        ChildActivities=getIntent().getStringExtra("ChildActivities");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Activity");
        dpsFunctionFlow=new DpsFunctionFlow(ActivityofTasks.this);
        listViewComments=(ListView)findViewById(R.id.listViewComments);
    }

    private class OnButtonClick implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            switch(v.getId())
            {

            }
        }
    }
    /**
     * Sorts in place by createdDate, newest first: when o1 was created later than o2, compare
     * returns -1 and o1 goes first.
     */
    public void sortArrayList()
    {
        Collections.sort(commentActivities, new Comparator<TaskChieldActivityDTO>()
        {
            @Override
            public int compare(TaskChieldActivityDTO o1, TaskChieldActivityDTO o2)
            {
                SimpleDateFormat dateFormat1 = null;

                try
                {
                    // The pattern has no zone field, so the text is read as UTC; parse(String)
                    // reads from the start and ignores trailing text such as fractional seconds.
                    dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    dateFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date1=dateFormat1.parse(o1.getCreatedDate());
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(date1);

                    dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    dateFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date2=dateFormat1.parse(o2.getCreatedDate());

                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(date2);

                    long d1 = cal1.getTimeInMillis();
                    long d2 = cal2.getTimeInMillis();
                    if (d1 > d2)
                    {
                        return -1;
                    }
                    else if (d1 < d2)
                    {
                        return 1;
                    }
                    else
                    {
                        return 0;
                    }
                }
                catch (ParseException e)
                {
                    // Items whose date fails to parse sort after all parsed items and compare as
                    // equal among themselves.
                    e.printStackTrace();
                    // The ParsePosition overload returns null instead of throwing, which lets the
                    // catch test each date on its own with the format built last.
                    if (dateFormat1.parse(o1.getCreatedDate(), new ParsePosition(0)) != null)
                    {
                        return -1;
                    }
                    if (dateFormat1.parse(o2.getCreatedDate(), new ParsePosition(0)) != null)
                    {
                        return 1;
                    }
                }

                return 0;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Unlike the selected-services screen, Up closes this screen at once with no confirmation.
        if (id == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
