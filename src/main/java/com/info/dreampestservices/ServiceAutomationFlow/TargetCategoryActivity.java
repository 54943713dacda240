/*
 * Shows the target names that belong to one target group as a multiple-choice list, and returns
 * the names the user checked. onCreate keeps the targets whose group id, passed through
 * CommonFunction.checkString, matches the intent's targetgroupid case-insensitively, and feeds
 * their names to an ArrayAdapter. Each tap recomputes ValueHolder from the checked positions and
 * shows it in a toast. Save hands ValueHolder back under "MESSAGE" with result code 2.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.utills.CommonFunction;

import java.util.ArrayList;

public class TargetCategoryActivity extends AppCompatActivity {

    Toolbar toolbar;

    ListView listview;
    SparseBooleanArray sparseBooleanArray;

    ArrayList<String> targetnamelist;
    ArrayList<DPServiceMasters.TargetMastersDTO> targetMastersDTOArrayList;
    /**
     * Array form of targetnamelist for the adapter, in the same order, so a list position indexes
     * both.
     */
    String[] arr;
    /**
     * Comma-joined checked names; it stays empty until the first tap, so saving without a tap
     * returns "".
     */
    String ValueHolder = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_targetcategory);
        listview = findViewById(R.id.listView);
        targetnamelist = new ArrayList<>();
        toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            //enable back button
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        // The title is set outside the null check above.
        getSupportActionBar().setTitle("Product Name");

        String targetgroupid = getIntent().getStringExtra("targetgroupid");

        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(TargetCategoryActivity.this);
        targetMastersDTOArrayList = dpsFunctionFlow.getTargetMasters();
        // Matching is case-insensitive. Targets of other groups are skipped, so list positions
        // count only the kept names.
        for (int j = 0; j < targetMastersDTOArrayList.size(); j++) {

            if (CommonFunction.checkString(targetMastersDTOArrayList.get(j).getTargetGroupId(), "")
                    .equalsIgnoreCase(targetgroupid)) {
                targetnamelist.add(targetMastersDTOArrayList.get(j).getTargetName());

            }
        }

        arr = new String[targetnamelist.size()];
        arr = targetnamelist.toArray(arr);

        ArrayAdapter arrayAdapter = new ArrayAdapter<>(TargetCategoryActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, arr);
        // A one-element array lets the anonymous listener below reassign the text, since captured
        // locals must be effectively final.
        final String[] x = {""};

        listview.setAdapter(arrayAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sparseBooleanArray = listview.getCheckedItemPositions();
                // Every tap rebuilds the text from the checked names, each followed by a comma.
                // Checking A then B gives "A,B,".
                x[0] = "";
                for (int i = 0; i < targetnamelist.size(); i++) {
                    if (sparseBooleanArray.get(i)) {
                        x[0] = x[0] + targetnamelist.get(i) + ",";
                    }
                }
                // Drops the trailing comma, so "A,B," becomes "A,B". The string is empty
                // when nothing is checked.
                ValueHolder = x[0].isEmpty() ? "" : x[0].substring(0, x[0].length() - 1);
                Toast.makeText(TargetCategoryActivity.this, ValueHolder, Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Save returns the joined names under "MESSAGE" with result code 2 and consumes the menu
        // event.
        if (id == R.id.save) {
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", ValueHolder);
            setResult(2, intent);
            finish();//finishing activity
            return true;
        }
        // Up finishes without calling setResult, so the caller receives the default cancelled
        // result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
