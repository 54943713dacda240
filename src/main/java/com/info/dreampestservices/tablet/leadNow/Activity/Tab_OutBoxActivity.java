package com.info.dreampestservices.tablet.leadNow.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_OutBoxAdapter;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

/**
 * Tablet: leads of this user that are saved but not sent yet. Tab_UploadingService sends them when
 * the network is there and tells Tab_OutBoxReciever after each one, so the list shrinks as they leave.
 */
public class Tab_OutBoxActivity extends AppCompatActivity {

    /** The outbox on screen, if any, for Tab_OutBoxReciever to refresh. */
    static Tab_OutBoxActivity shown;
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
        listView.setAdapter(new Tab_OutBoxAdapter(this, new SelctedServiceControllerClass(this).getAllToBeUploded(userName)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sent by Tab_UploadingService once a lead has left the outbox. */
    public static class Tab_OutBoxReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (shown != null) {
                shown.showOutbox();
            }
        }
    }
}
