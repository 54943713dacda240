/*
 * Shows the active corrective actions as a multiple-choice list and checks those whose ids arrive
 * in the comma-separated "correctiveactionid" extra. The Save menu item returns the selection to
 * the caller. Row names and ids are kept in parallel lists so that one row position indexes both.
 * Each tap rebuilds the selected names, positions and ids, and Save sends them back with result
 * code 2.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DPServiceMasters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CorrectiveActionActivity extends AppCompatActivity {
    ListView listview;
    Toolbar toolbar;
    /**
     * Comma-separated results sent back on Save. correctiveactionid starts as the incoming extra
     * and is replaced on the first tap.
     */
    String ValueHolder = "", value_position = "",correctiveactionid="";
    String[] arr;
    SparseBooleanArray sparseBooleanArray;
    ArrayList<String> targetnamelist;
    /**
     * Names of active actions only, in master order; index i matches row i of the list view and
     * entry i of correctiveaction_id_strlist.
     */
    ArrayList<String> correctiveaction_strlist;
    ArrayList<DPServiceMasters.CorrectiveActionMastersDTO> correctiveActionMastersDTOSlist;

    ArrayList<String>correctiveaction_id_strlist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_targetcategory);

        listview = (ListView) findViewById(R.id.listView);
        correctiveaction_strlist = new ArrayList<>();
        correctiveaction_id_strlist=new ArrayList<>();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        getSupportActionBar().setTitle("Corrective Action");

        // Holds the comma-separated ids of corrective actions already chosen, or an empty string
        // for none.
        correctiveactionid=getIntent().getStringExtra("correctiveactionid");

        Log.e("correctiveactionid",correctiveactionid);
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(this);
        correctiveActionMastersDTOSlist = dpsFunctionFlow.getCorrectiveActionMasters();

        for (int j = 0; j < correctiveActionMastersDTOSlist.size(); j++) {
            // Only entries whose IsActive text equals "true", in any case, become rows, so list
            // positions do not line up with the master list.
            if (correctiveActionMastersDTOSlist.get(j).getIsActive().equalsIgnoreCase("true")) {
                correctiveaction_strlist.add(correctiveActionMastersDTOSlist.get(j).getCorrectiveActionName());
                correctiveaction_id_strlist.add(correctiveActionMastersDTOSlist.get(j).getCorrectiveActionId());
            }
        }

        // The adapter takes an array, so the active names are copied into one sized to match.
        arr = new String[correctiveaction_strlist.size()];
        arr = correctiveaction_strlist.toArray(arr);


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(CorrectiveActionActivity.this,
                android.R.layout.simple_list_item_multiple_choice,
                android.R.id.text1, arr);
        // One-element arrays let the anonymous click listener below update these strings, since it
        // can only capture effectively final locals.
        final String[] checkedNames = {""};
        final String[] checkedPositions = {""};
        final String[] checkedids = {""};
        listview.setAdapter(adapter);

        // For example, "5,9" splits into "5" and "9", and every row whose id equals one of them,
        // ignoring case, is checked.
        List<String> correctiveactionarraylist=Arrays.asList(correctiveactionid.split(","));
        // An empty extra is skipped, because splitting it yields a single empty string.
        if(!correctiveactionid.equalsIgnoreCase("")){
            for (int k = 0; k <correctiveaction_id_strlist.size() ; k++) {


                for (int l = 0; l <correctiveactionarraylist.size() ; l++) {

                    if(correctiveactionarraylist.get(l).toString().equalsIgnoreCase(correctiveaction_id_strlist.get(k))){
                       // Rows checked here count as selected on the next tap. ValueHolder and
                       // value_position stay empty until a row is tapped, while correctiveactionid
                       // keeps the incoming ids.
                       listview.setItemChecked(k,true);
                    }

                }


            }
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {


                // Each tap rebuilds the names, positions and ids from the rows left checked,
                // preselected ones included, each followed by a comma, then drops the last comma.
                // With rows 0 and 2 checked, value_position is "0,2"; with none, it is empty.
                sparseBooleanArray = listview.getCheckedItemPositions();
                // The strings are cleared first so they reflect only the current checks, not those
                // from earlier taps.
                checkedNames[0] = checkedPositions[0] = checkedids[0] = "";
                for (int i = 0; i < correctiveaction_strlist.size(); i++) {
                    // getCheckedItemPositions reports false for rows that were never checked, so
                    // get(i) can be asked for every index.
                    if (sparseBooleanArray.get(i)) {
                        checkedNames[0] += correctiveaction_strlist.get(i) + ",";
                        checkedPositions[0] += i + ",";
                        checkedids[0] += correctiveaction_id_strlist.get(i) + ",";
                    }
                }
                ValueHolder = checkedNames[0];

                ValueHolder = ValueHolder.isEmpty() ? "" : ValueHolder.substring(0, ValueHolder.length() - 1);
                value_position = checkedPositions[0];
                value_position = value_position.isEmpty() ? "" : value_position.substring(0, value_position.length() - 1);

                correctiveactionid = checkedids[0];
                correctiveactionid = correctiveactionid.isEmpty() ? "" : correctiveactionid.substring(0, correctiveactionid.length() - 1);


            }
        });


    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the save item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.save) {
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", ValueHolder);
            intent.putExtra("value_position", value_position);
            intent.putExtra("correctiveaction_id", correctiveactionid);
            // The caller reads result code 2 and the extras MESSAGE, value_position and
            // correctiveaction_id. Leaving by Up or back finishes with no result set.
            setResult(2, intent);
            finish();//finishing activity
            return true;
        }

        if (id == android.R.id.home) {

            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
