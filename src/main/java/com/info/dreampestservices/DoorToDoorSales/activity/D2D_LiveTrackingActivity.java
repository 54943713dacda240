package com.info.dreampestservices.DoorToDoorSales.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2DLoadEmployeeLiveTracking;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_LiveTrackingDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The drawer's Live Tracking: the team's (the downloaded employees') current positions from
 * D2DLoadEmployeeLiveTracking, as markers on the map and as a list.
 */
public class D2D_LiveTrackingActivity extends AppCompatActivity implements OnMapReadyCallback, DoorToDoor_VolleyCallback {

    GoogleMap map;
    List<D2D_LiveTrackingDTO> locations = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2d_live_tracking_activity);
        findViewById(R.id.BackBtn).setOnClickListener(v -> finish());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        JSONArray team = new DpsFunctionFlow(this).getAllTableData("tbl_assigned_to");
        List<D2D_LiveTrackingDTO> asked = new ArrayList<>();
        for (int i = 0; i < team.length(); i++) {
            D2D_LiveTrackingDTO employee = new D2D_LiveTrackingDTO();
            employee.setEmployeeNo(team.optJSONObject(i).optString("EmployeeNo"));
            employee.setCompanyKey(SharedPreferencesUtility.getStringPreferences(this, "CompanyKey"));
            asked.add(employee);
        }
        try {
            D2DLoadEmployeeLiveTracking.LoadEmpLocation(this, this, new JSONArray(new Gson().toJson(asked)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        showOnMap();
    }

    private void showOnMap() {
        if (map == null) {
            return;
        }
        for (D2D_LiveTrackingDTO location : locations) {
            LatLng at = new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()));
            map.addMarker(new MarkerOptions().position(at).title(location.getEmployeeName()));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(at, 10));
        }
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions, JSONArray ja, String string) {
        if (!result) {
            return;
        }
        locations = new Gson().fromJson(ja.toString(), new TypeToken<List<D2D_LiveTrackingDTO>>() {}.getType());
        adapter.clear();
        for (D2D_LiveTrackingDTO location : locations) {
            adapter.add(location.getEmployeeName() + " (" + location.getEmployeeNo() + ")\n"
                    + location.getLatitude() + ", " + location.getLongitude() + "  " + location.getCreatedDate());
        }
        showOnMap();
    }

    @Override
    public void onSuccess(boolean result) {
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions) {
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions, JSONObject jo) {
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions, boolean reloadd2dData) {
    }

    @Override
    public void customOnSuccess(boolean result) {
    }
}
