package com.info.dreampestservices.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_LiveTrackingDTO;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetIPAddress;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Runs while the employee is signed in and posts each location fix, at most one every five
 * minutes, to the live-tracking endpoint, for the door-to-door live tracking map.
 */
public class SendLocationDataService extends Service implements LocationListener {

    private static final long UPDATE_INTERVAL = 5 * 60 * 1000;

    private LocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LoggerUtil.e("SendLocationDataService", "no location permission");
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, 0, this);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        D2D_LiveTrackingDTO dto = new D2D_LiveTrackingDTO();
        dto.setEmployeeNo(SharedPreferencesUtility.getStringPreferences(this, "EmployeeNumber"));
        dto.setEmployeeName(SharedPreferencesUtility.getStringPreferences(this, "EmployeeName"));
        dto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(this, "CompanyKey"));
        dto.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        dto.setLatitude(String.valueOf(location.getLatitude()));
        dto.setLongitude(String.valueOf(location.getLongitude()));
        dto.setSpeed(String.valueOf(location.getSpeed()));
        dto.setIP(GetIPAddress.NetwordDetect(this));
        dto.setCreatedDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Const.URL_LOCATION_TRACKING, new JSONObject(new Gson().toJson(dto)),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LoggerUtil.e("Location sent", "" + response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LoggerUtil.e("Location not sent", "" + error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Const.getHeadersMap(SendLocationDataService.this);
                }
            };
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            LoggerUtil.e("SendLocationDataService", e.toString());
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
