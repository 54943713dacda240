package com.info.dreampestservices.tablet.leadNow.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadNowHistoryFragment;
import com.info.dreampestservices.utills.TopExceptionHandler;

/** Tablet: the leads this employee sent, as the web API keeps them; its menu opens the outbox. */
public class Tab_LeadNowHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_LeadNowHistoryActivity.this));
        setContentView(R.layout.lead_now_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("History");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.historyContainer, Tab_LeadNowHistoryFragment.newInstance("History")).commit();
        }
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
