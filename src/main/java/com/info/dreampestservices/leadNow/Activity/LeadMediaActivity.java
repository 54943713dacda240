/*
 * Shows a list of opportunity media passed by the caller in the "leadMediaDc" extra. The extra's
 * string form is parsed as a JSON array, mapped to LeadMediaDto objects with Gson and handed to
 * LeadMediaItemAdapter. The list is hidden when it has no items.
 */
package com.info.dreampestservices.leadNow.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.adapter.LeadMediaItemAdapter;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadMediaDto;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LeadMediaActivity extends AppCompatActivity {

    JSONArray jsLeadMediaArray = null;
    ListView listView;
    LeadMediaItemAdapter leadMediaItemAdapter;
    LeadMediaDto leadMediaDto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(LeadMediaActivity.this));
        setContentView(R.layout.media_listview);

        listView = (ListView)findViewById(android.R.id.list);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Opportunity Media");

        try {

            // The extra's toString must be JSON array text. A JSONException is printed and leaves
            // the list without an adapter.
            jsLeadMediaArray = new JSONArray(getIntent().getSerializableExtra("leadMediaDc").toString());
            ArrayList<LeadMediaDto> leadMediaore = (ArrayList<LeadMediaDto>) new Gson().fromJson(jsLeadMediaArray.toString(), new TypeToken<List<LeadMediaDto>>() {
            }.getType());

            leadMediaItemAdapter = new LeadMediaItemAdapter(LeadMediaActivity.this,leadMediaore);
            listView.setAdapter(leadMediaItemAdapter);
            listView.invalidate();
            // An empty adapter hides the list view entirely.
            listView.setVisibility(leadMediaItemAdapter.isEmpty() ? View.GONE : View.VISIBLE);


        }catch (JSONException jex){
            jex.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The home arrow only closes the screen; no result is set.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
