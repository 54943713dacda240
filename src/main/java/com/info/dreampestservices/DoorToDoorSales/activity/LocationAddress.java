package com.info.dreampestservices.DoorToDoorSales.activity;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding off the main thread. The parts of the last address found stay in the static
 * fields; the handler gets message 1 with the whole address under "address".
 */
public class LocationAddress {

    public static String str_address = "";
    public static String str_city_name = "";
    public static String str_state_name = "";
    public static String str_zipCode = "";

    public static void getAddressFromLocation(final double latitude, final double longitude,
                                              final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String result = null;
                try {
                    List<Address> addressList = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i)).append("\n");
                        }
                        result = sb.toString();
                        str_address = result;
                        str_city_name = address.getLocality() == null ? "" : address.getLocality();
                        str_state_name = address.getAdminArea() == null ? "" : address.getAdminArea();
                        str_zipCode = address.getPostalCode() == null ? "" : address.getPostalCode();
                    }
                } catch (Exception e) {
                    Log.e("LocationAddress", "Unable to connect to Geocoder", e);
                } finally {
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("address", result == null ? "Latitude: " + latitude + " Longitude: " + longitude : result);
                    message.setData(bundle);
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }
}
