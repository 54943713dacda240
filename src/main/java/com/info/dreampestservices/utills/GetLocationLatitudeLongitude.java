package com.info.dreampestservices.utills;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Follows the device location for a screen, which calls onResume, onPause and onStop from its
 * own. It starts from the last known position (0.0 when there is none), as the screens read it
 * right after creating this.
 */
public class GetLocationLatitudeLongitude implements LocationListener {

    /** The request code the screens' onActivityResult expect for the location settings answer. */
    public static final int REQUEST_CHECK_SETTINGS = 0x1;
    private static final long UPDATE_INTERVAL = 10000;

    private final Context context;
    private final LocationManager locationManager;
    private double latitude, longitude;

    public GetLocationLatitudeLongitude(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        startFromLastKnown();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * With location on, starts following it. With it off, asks the user to turn it on in the
     * system settings; the screen hears back under REQUEST_CHECK_SETTINGS.
     */
    public void checkLocationSettings() {
        if (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            startLocationUpdates();
        } else if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setTitle("Location")
                    .setMessage("Location is off. Turn it on to continue.")
                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_SETTINGS);
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    public void onResume() {
        startLocationUpdates();
    }

    public void onPause() {
        stopLocationUpdates();
    }

    public void onStop() {
        stopLocationUpdates();
    }

    private boolean allowed() {
        return locationManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void startFromLastKnown() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = allowed() && locationManager.isProviderEnabled(provider) ? locationManager.getLastKnownLocation(provider) : null;
            if (last != null && latitude == 0 && longitude == 0) {
                onLocationChanged(last);
            }
        }
    }

    private void startLocationUpdates() {
        if (!allowed()) {
            return;
        }
        startFromLastKnown();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, 0, this);
            }
        }
    }

    private void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        LoggerUtil.e("Latitude ", "Latitude-->" + latitude + " Longitude-->" + longitude);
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
