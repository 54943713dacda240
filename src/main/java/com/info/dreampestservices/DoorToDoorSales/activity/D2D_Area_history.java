/*
 * Fetches and lists the history of one employee geofencing area, whose id comes from the
 * launch-intent extra employeeGeoFencingAreaId. onCreate wires the views, then requests the
 * history through D2D_History with this activity as the callback. The JSONArray success callback
 * parses the rows with Gson and installs a filterable adapter. The search box lowercases its text
 * and passes it to the adapter's filter once the adapter exists, and the cancel icon closes the
 * screen.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_History;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_Employee_Area_History_DTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class D2D_Area_history extends AppCompatActivity implements DoorToDoor_VolleyCallback {
    /**
     * Null if the extra is missing; it is passed unchanged to the history request.
     */
    String AreaId="";
    EditText edtSearch_list;
    ImageView imgcancel;
    D2D_Show_Area_History_Adapter adapter;
    RecyclerView recycler_view_history;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_history);

        AreaId = getIntent().getStringExtra("employeeGeoFencingAreaId");
        init();
   // Runs once per creation; the list fills only when the history callback arrives.
   callapi();
    }

    private void init() {
        edtSearch_list=findViewById(R.id.edtSearch_list);
        imgcancel=findViewById(R.id.imgcancel);
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recycler_view_history=findViewById(R.id.recycler_view_history);
        edtSearch_list.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
               // Lowercases the query before filtering; the matching itself is done by
               // D2D_Show_Area_History_Adapter.filter.
               String filterdata = edtSearch_list.getText().toString().toLowerCase();

                // Text typed before the response arrives is ignored because the adapter is still
                // null, and it is not reapplied once the adapter is set.
                if (adapter != null)
                    adapter.filter(filterdata);
            }
        });
    }

    private void callapi() {
        // Without a connection, only an alert is shown and the list stays empty.
        if (CommonFunction.haveInternet(D2D_Area_history.this)) {

            // This activity serves as both the context and the DoorToDoor_VolleyCallback, so the
            // result comes back through the onSuccess overloads below.
            D2D_History.GetEmployeeGeoFencingAreaHistoryByAreaId(D2D_Area_history.this,D2D_Area_history.this, AreaId);
        } else {

            CommonFunction.AlertBox("No Internet Connection", D2D_Area_history.this);
        }


    }

    @Override
    public void onSuccess(boolean result, SetupActions name, JSONArray jsonArray, String msg) {

        // jsonArray must be non-null, since toString() is called on it before parsing.
        Log.e("jsonArray",""+jsonArray.toString());
        parse_empoyee_area_history_response(jsonArray);

    }
    // Parse the area history list and show it
    private void parse_empoyee_area_history_response(JSONArray results) {
        ArrayList<D2D_Employee_Area_History_DTO> fencingarraylist ;

        fencingarraylist=new ArrayList<>();
        Type listType = null;
        fencingarraylist.clear();
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type so Gson builds
        // D2D_Employee_Area_History_DTO objects; an empty array gives an empty list.
        listType = new TypeToken<List<D2D_Employee_Area_History_DTO>>() {
        }.getType();
        ArrayList<D2D_Employee_Area_History_DTO> fencinglist = gson.fromJson(
                results.toString(), listType);

        setAdapter_fencingdetail_bylist(D2D_Area_history.this, fencinglist);


    }

    private void setAdapter_fencingdetail_bylist(Context mContext, final ArrayList<D2D_Employee_Area_History_DTO> fencinglist) {

        recycler_view_history.setHasFixedSize(true);
        recycler_view_history.setLayoutManager(new LinearLayoutManager(D2D_Area_history.this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycler_divider));
        // Added on each call; this method runs once per response.
        recycler_view_history.addItemDecoration(itemDecoration);
         // The new adapter becomes the one the search box filters; row clicks do nothing.
         adapter = new D2D_Show_Area_History_Adapter(mContext, fencinglist, new D2D_Show_Area_History_Adapter.OnItemClickListener_Recycler() {

            public void onItemClick(View v, int position) {

            }


        });
        recycler_view_history.setAdapter(adapter);
    }

    /**
     * The remaining overloads are required by DoorToDoor_VolleyCallback and ignored; only the
     * JSONArray form fills the list.
     */
    @Override
    public void onSuccess(boolean result) {

    }

    @Override
    public void customOnSuccess(boolean result) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions name, JSONObject object) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions name) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions name, boolean afterSyncComplete) {

    }
}
