package com.info.dreampestservices.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.Interfaces.itemclick;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.StatisticsSetting_Adapter;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Picks the date range of the statistics screen. The chosen range is stored as
 * StartDate_Statistics and EndDate_Statistics (MM/dd/yyyy, as StatisticsActivity sends them) and
 * the statistics screen, which closed itself to open this one, is opened again.
 */
public class StatisticsSetting extends AppCompatActivity implements itemclick {

    static final ArrayList<String> RANGES = new ArrayList<>(Arrays.asList(
            "Today", "Yesterday", "This Week", "Last Week", "This Month", "Last Month", "This Year"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Statistics Setting");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ListView) findViewById(R.id.listview)).setAdapter(new StatisticsSetting_Adapter(this, RANGES, this));
    }

    @Override
    public void onClick(String str) {
        String[] range = range(str, Calendar.getInstance());
        SharedPreferencesUtility.putStringPreferences(this, "StartDate_Statistics", range[0]);
        SharedPreferencesUtility.putStringPreferences(this, "EndDate_Statistics", range[1]);
        backToStatistics();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backToStatistics();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        backToStatistics();
    }

    private void backToStatistics() {
        startActivity(new Intent(this, StatisticsActivity.class));
        finish();
    }

    /** First and last day of the named range around today; weeks start on the calendar's first day. */
    static String[] range(String name, Calendar today) {
        Calendar start = (Calendar) today.clone(), end = (Calendar) today.clone();
        switch (RANGES.indexOf(name)) {
            case 1:
                start.add(Calendar.DAY_OF_MONTH, -1);
                end.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case 2:
            case 3:
                start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
                if (name.equals("Last Week")) {
                    start.add(Calendar.DAY_OF_MONTH, -7);
                }
                end = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_MONTH, 6);
                break;
            case 4:
            case 5:
                start.set(Calendar.DAY_OF_MONTH, 1);
                if (name.equals("Last Month")) {
                    start.add(Calendar.MONTH, -1);
                }
                end = (Calendar) start.clone();
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case 6:
                start.set(Calendar.DAY_OF_YEAR, 1);
                end.set(Calendar.MONTH, Calendar.DECEMBER);
                end.set(Calendar.DAY_OF_MONTH, 31);
                break;
            default:
                break;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return new String[]{format.format(start.getTime()), format.format(end.getTime())};
    }
}
