package com.info.dreampestservices.leadNow.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.leadNow.adapter.OutBoxAdapter;
import com.info.dreampestservices.leadNow.dto.OutboxDto;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;

/**
 * Leads of this user that are saved but not sent yet. UploadingService sends them when the network
 * is there and tells OutBoxReciever after each one, so the list shrinks as they leave.
 */
public class OutBoxActivity extends AppCompatActivity {

    /** The outbox on screen, if any, for OutBoxReciever to refresh. */
    static OutBoxActivity shown;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_listview);
        listView = (ListView) findViewById(android.R.id.list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Outbox");
    }

    @Override
    protected void onResume() {
        super.onResume();
        shown = this;
        showOutbox();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shown = null;
    }

    void showOutbox() {
        String userName = SharedPreferencesUtility.getStringPreferences(this, "userName");
        listView.setAdapter(adapter(new SelctedServiceControllerClass(this).getAllToBeUploded(userName)));
    }

    /** The rows of the waiting leads; the tablet's outbox has its own. */
    protected ListAdapter adapter(ArrayList<OutboxDto> leads) {
        return new OutBoxAdapter(this, leads);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sent by UploadingService once a lead has left the outbox. */
    public static class OutBoxReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (shown != null) {
                shown.showOutbox();
            }
        }
    }
}
