// Stand-in for Google Places' Place (Google Places SDK is not served by any registry): the place
// that the stand-in autocomplete screen returns. There is no place database behind it, so a
// place has no id.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    /**
     * The facts an autocomplete request asks to have filled.
     */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }

    private final String mId;
    private final String mName;
    private final String mAddress;
    private final LatLng mLatLng;

    public Place(String id, String name, String address, LatLng latLng) {
        mId = id;
        mName = name;
        mAddress = address;
        mLatLng = latLng;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }
}
