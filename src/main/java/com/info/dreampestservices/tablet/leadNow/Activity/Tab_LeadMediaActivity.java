/*
 * Lists the media attached to an opportunity. The media arrive in the launching Intent under
 * "leadMediaDc" as a value whose text form is a JSON array. Gson parses it into LeadMediaDto
 * objects, which are shown through Tab_LeadMediaItemAdapter, and the list view is hidden when
 * there are none.
 */
package com.info.dreampestservices.tablet.leadNow.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadMediaDto;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_LeadMediaItemAdapter;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Tab_LeadMediaActivity extends AppCompatActivity
{
    LeadMediaDto leadMediaDto;

    ListView listView;

    Tab_LeadMediaItemAdapter leadMediaItemAdapter;
    JSONArray jsLeadMediaArray = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_LeadMediaActivity.this));
        setContentView(R.layout.media_listview);

        // The layout must contain a ListView with the platform id android.R.id.list and a Toolbar
        // with R.id.toolbar.
        listView = (ListView)findViewById(android.R.id.list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Opportunity Media");

        try
        {
            // The extra is converted back to text with toString and parsed again, so its string
            // form must be a valid JSON array. Malformed text raises JSONException, which is
            // caught below and leaves the list without an adapter.
            jsLeadMediaArray = new JSONArray(getIntent().getSerializableExtra("leadMediaDc").toString());

            List<LeadMediaDto> leadMediaDtoList;

            leadMediaDtoList = new Gson().fromJson(jsLeadMediaArray.toString(), new TypeToken<List<LeadMediaDto>>() {}.getType());

            // The cast relies on Gson building an ArrayList when the target type is List.
            leadMediaItemAdapter = new Tab_LeadMediaItemAdapter(Tab_LeadMediaActivity.this, (ArrayList<LeadMediaDto>) leadMediaDtoList);
            listView.setAdapter(leadMediaItemAdapter);
            listView.invalidate();

            // An empty array hides the list entirely instead of showing an empty list.
            int visibility = leadMediaItemAdapter.isEmpty() ? View.GONE : View.VISIBLE;
            listView.setVisibility(visibility);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The Up arrow closes the screen.
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


}
