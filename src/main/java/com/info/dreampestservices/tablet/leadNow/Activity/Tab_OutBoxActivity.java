package com.info.dreampestservices.tablet.leadNow.Activity;

import android.widget.ListAdapter;

import com.info.dreampestservices.leadNow.Activity.OutBoxActivity;
import com.info.dreampestservices.leadNow.dto.OutboxDto;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_OutBoxAdapter;

import java.util.ArrayList;

/** Tablet: leads of this user that are saved but not sent yet, in the tablet's own rows. */
public class Tab_OutBoxActivity extends OutBoxActivity {

    @Override
    protected ListAdapter adapter(ArrayList<OutboxDto> leads) {
        return new Tab_OutBoxAdapter(this, leads);
    }

    /** Sent by Tab_UploadingService once a lead has left the outbox: refreshes the outbox on screen. */
    public static class Tab_OutBoxReciever extends OutBoxReciever {
    }
}
