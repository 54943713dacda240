package com.info.dreampestservices.tablet.leadNow.Activity;

import androidx.fragment.app.Fragment;

import com.info.dreampestservices.leadNow.Activity.LeadNowHistoryActivity;
import com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadNowHistoryFragment;

/** Tablet: the leads this employee sent, as the web API keeps them, in the tablet's own list; its menu opens the outbox. */
public class Tab_LeadNowHistoryActivity extends LeadNowHistoryActivity {

    @Override
    protected Fragment historyFragment() {
        return Tab_LeadNowHistoryFragment.newInstance("History");
    }
}
