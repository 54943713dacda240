package com.info.dreampestservices.leadNow.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.fragment.LeadNowHistoryFragment;
import com.info.dreampestservices.utills.TopExceptionHandler;

/** The leads this employee sent, as the web API keeps them; its menu opens the outbox. */
public class LeadNowHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(LeadNowHistoryActivity.this));
        setContentView(R.layout.lead_now_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("History");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.historyContainer, historyFragment()).commit();
        }
    }

    /** The list of sent leads; the tablet's history has its own. */
    protected Fragment historyFragment() {
        return LeadNowHistoryFragment.newInstance("History");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
