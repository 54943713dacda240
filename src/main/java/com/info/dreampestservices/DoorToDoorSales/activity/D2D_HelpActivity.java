package com.info.dreampestservices.DoorToDoorSales.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.DBhelper.DatabaseHelper;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The drawer's Help: the employee help documents that the lead masters' download stores, listed
 * by title and description; a tap opens the document's path.
 */
public class D2D_HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2d_help_activity);
        findViewById(R.id.BackBtn).setOnClickListener(v -> finish());
        JSONArray documents = new DpsFunctionFlow(this).getAllTableData(DatabaseHelper.TABLE_LEAD_EMPLOYEE_HELP_DOCUMNETS);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < documents.length(); i++) {
            Map<String, String> row = new HashMap<>();
            row.put("Title", documents.optJSONObject(i).optString("Title"));
            row.put("Description", documents.optJSONObject(i).optString("Description"));
            row.put("Path", documents.optJSONObject(i).optString("Path"));
            rows.add(row);
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"Title", "Description"}, new int[]{android.R.id.text1, android.R.id.text2}));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rows.get(position).get("Path")))));
    }
}
