// Stand-in for Google Places' AutocompleteActivity (Google Places SDK is not served by any
// registry): a plain screen where the user types the place, e.g. "100 Main St, Springfield, IL
// 62701, USA", and picks it. The typed text is the place's address, its first part the name.
// When the caller asks for LAT_LNG, the platform Geocoder finds the coordinates and its address
// line; a text it cannot find comes back as RESULT_ERROR with a Status.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = RESULT_FIRST_USER;

    private EditText mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] fields = getIntent().getStringArrayExtra(Autocomplete.EXTRA_FIELDS);
        final boolean wantsLatLng = fields != null && Arrays.asList(fields).contains(Place.Field.LAT_LNG.name());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mSearch = new EditText(this);
        mSearch.setHint("Address");
        mSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        layout.addView(mSearch, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(v -> {
            final String text = mSearch.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            if (!wantsLatLng) {
                finishWithPlace(text, null);
                return;
            }
            new Thread(() -> {
                Address found = geocode(text);
                runOnUiThread(() -> {
                    if (found == null) {
                        finishWithError("No place found for " + text);
                    } else {
                        finishWithPlace(found.getAddressLine(0) != null ? found.getAddressLine(0) : text, found);
                    }
                });
            }).start();
        });
        layout.addView(select, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(layout);
    }

    private Address geocode(String text) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(this).getFromLocationName(text, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    private void finishWithPlace(String address, Address location) {
        Intent data = new Intent();
        data.putExtra(Autocomplete.EXTRA_NAME, address.split(",")[0].trim());
        data.putExtra(Autocomplete.EXTRA_ADDRESS, address);
        if (location != null) {
            data.putExtra(Autocomplete.EXTRA_LATITUDE, location.getLatitude());
            data.putExtra(Autocomplete.EXTRA_LONGITUDE, location.getLongitude());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private void finishWithError(String message) {
        Intent data = new Intent();
        data.putExtra(Autocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.ERROR, message));
        setResult(RESULT_ERROR, data);
        finish();
    }
}
