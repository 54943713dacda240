/*
 * Lets the user choose the address used to filter assigned door-to-door areas. The address comes
 * either from a place picked on the Places autocomplete screen or from reverse-geocoding the
 * device's current position. Coordinates are stored in shared preferences as soon as they are
 * obtained, but the address text is stored only when Done is tapped, and setdata reads both back.
 * When no address has been saved yet, onCreate starts GetCoordinates, which geocodes at once or
 * polls every five seconds until the location helper reports a non-zero position. Geocoding
 * results arrive on GeocoderHandler, which fills the address field and closes the loading dialog.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class D2D_AssignAreaFilterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Activity reference used for preference reads and writes, the Geocoder and the toasts raised
     * from the handler.
     */
    Context context = this;
    TextView txt_title, txt_cancel, txt_done;
    ImageView btnAddAddress;
    EditText Address_edtxt;
    /**
     * Request code checked in onActivityResult; RESULT_OK for it means the location settings
     * prompt was accepted, and GetCoordinates is retried.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;
    /**
     * Request code for the Places autocomplete screen, which is opened by tapping the address
     * field.
     */
    int DoorToDoor_Google_ADDRESS_REQUEST_CODE = 102;
    /**
     * Request code whose RESULT_OK makes onActivityResult reload the stored filter values through
     * setdata.
     */
    int filter = 103;

    String ZIP;
    String city;
    String state;
    String country;
    /**
     * One loading dialog is shared by GetCoordinates, the polling task and GeocoderHandler, and
     * each of them replaces or dismisses this same instance.
     */
    ProgressDialog progress;
    private TimerTask mTt1;
    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * runnables posted from the Timer's background thread run on the UI thread.
     */
    private Handler mTimerHandler = new Handler();
    /**
     * At most one polling timer is live: GetCoordinates cancels the previous one before creating
     * another, and a successful poll cancels itself.
     */
    private Timer mTimer1;
    String address = "";
    String straddress = "";
    /**
     * Coordinates kept as strings, loaded from preferences by setdata and overwritten after an
     * autocomplete pick.
     */
    String latitude = "";
    String longitude = "";
    /**
     * Static, so it holds the helper created by the most recent onCreate of this activity; the
     * lifecycle overrides below forward onResume and onStop to it.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.d2d_assign_area_filter_activity);
        // Places must be initialised with the key stored under GoogleMapKey before onClick builds
        // the autocomplete intent.
        Places.initialize(D2D_AssignAreaFilterActivity.this, SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "GoogleMapKey"));
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);

        settoolbar();
        initialize();
        // setdata runs before this check, so a saved address is shown and no location lookup
        // starts; only a saved address that checkString reduces to empty triggers GetCoordinates.
        setdata();
        if (CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_Address_assign_area"), "").equalsIgnoreCase("")) {
            GetCoordinates();
        }
    }

    private void initialize() {
        btnAddAddress = (ImageView) findViewById(R.id.btnAddAddress);
        btnAddAddress.setOnClickListener(this);

        Address_edtxt = (EditText) findViewById(R.id.Address_edtxt);
        Address_edtxt.setOnKeyListener(null);
        // Tapping the field opens the autocomplete screen, so its text normally comes from a
        // picked place or from geocoding.
        Address_edtxt.setOnClickListener(this);
    }

    private void settoolbar() {
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(this);

        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_done = (TextView) findViewById(R.id.txt_done);
        txt_done.setOnClickListener(this);
        txt_title.setText("Filter");
    }

    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and removing runnables it already posted keeps anything from touching
        // the dialog or views after destruction; dismissing the dialog avoids leaking its window.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        mTimerHandler.removeCallbacksAndMessages(null);
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddAddress:
                GetCoordinates();
                break;
            case R.id.txt_cancel:
                finish();
                break;
            case R.id.txt_done:
                // Only Done persists the address text, since the coordinates were saved when they
                // were obtained. The caller receives RESULT_OK with an empty Intent and has to
                // read the new filter from preferences.
                SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_Address_assign_area", Address_edtxt.getText().toString());
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.Address_edtxt:
                // LAT_LNG has to be among the requested fields because onActivityResult reads
                // getLatLng from the returned place.
                List<com.google.android.libraries.places.api.model.Place.Field> fields = Arrays.asList(com.google.android.libraries.places.api.model.Place.Field.ID, com.google.android.libraries.places.api.model.Place.Field.NAME, com.google.android.libraries.places.api.model.Place.Field.ADDRESS, com.google.android.libraries.places.api.model.Place.Field.LAT_LNG);
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(D2D_AssignAreaFilterActivity.this);
                startActivityForResult(intent, DoorToDoor_Google_ADDRESS_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == DoorToDoor_Google_ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            com.google.android.libraries.places.api.model.Place autocompleteplace = Autocomplete.getPlaceFromIntent(intent);
            Log.e("===========", "Place: " + autocompleteplace.getName() + ", " + autocompleteplace.getId());
            Address_edtxt.setText(autocompleteplace.getAddress());

            LatLng latLng = autocompleteplace.getLatLng();
            Log.e("latitude----------from_google_api", +latLng.latitude + "");
            Log.e("longitude----------from_google_api", +latLng.longitude + "");
            // Coordinates are stored only when a connection is reported. getPlaceInfo errors are
            // caught and logged, so the pick is still saved when reverse geocoding throws, for
            // example on an empty result list.
            if (CommonFunction.haveInternet(this)) {
                try {
                    getPlaceInfo(latLng.latitude, latLng.longitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                latitude = String.valueOf(latLng.latitude);
                longitude = String.valueOf(latLng.longitude);

                SharedPreferencesUtility.putStringPreferences(context, "Filter_D2D_assign_area_Latitude", latitude);
                SharedPreferencesUtility.putStringPreferences(context, "Filter_D2D_assign_area_Longitude", longitude);
            } else {
                Toast.makeText(this, "Connect to Internet", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == filter && resultCode == RESULT_OK) {
            setdata();
        }
        // Entered after the location settings prompt is accepted, so the position lookup starts
        // again without another tap.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            Log.e("Location Enable ", "User agreed to make required location settings changes.");
            GetCoordinates();
        }
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_CANCELED) {
            Log.i("Location not Enable ", "User chose not to make required location settings changes.");
        }
    }

    /**
     * Reverse-geocodes one point and keeps the first match's postal code, locality, admin area and
     * country name; a null component leaves the field's previous value in place. An empty result
     * list makes get(0) throw, and the caller catches that.
     */
    private void getPlaceInfo(double lat, double lon) throws IOException {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());
        addresses = geocoder.getFromLocation(lat, lon, 1);
        if (addresses.get(0).getPostalCode() != null) {
            ZIP = addresses.get(0).getPostalCode();
            Log.e("ZIP CODE", ZIP);
        }
        if (addresses.get(0).getLocality() != null) {
            city = addresses.get(0).getLocality();
            Log.e("CITY", city);
        }
        if (addresses.get(0).getAdminArea() != null) {
            state = addresses.get(0).getAdminArea();
            Log.e("STATE", state);
        }
        if (addresses.get(0).getCountryName() != null) {
            country = addresses.get(0).getCountryName();
            Log.e("COUNTRY", country);
        }
    }

    /**
     * Restores the stored coordinates and address; a null stored address is shown as empty text
     * through checkStringisNull.
     */
    private void setdata() {
        latitude = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_assign_area_Latitude");
        longitude = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_assign_area_Longitude");
        Log.e("oncreate--latlong", latitude + ", " + longitude);
        String str_address = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_Address_assign_area");
        Address_edtxt.setText("" + CommonFunction.checkStringisNull(str_address, ""));
    }

    /**
     * Works only when CheckGpsStatus reports GPS on; otherwise it just asks the helper to check
     * location settings, and onActivityResult calls this method again when REQUEST_CHECK_SETTINGS
     * returns RESULT_OK.
     */
    public void GetCoordinates() {
        if (CommonFunction.CheckGpsStatus(D2D_AssignAreaFilterActivity.this)) {
            LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
            getLocationLatitudeLongitude.checkLocationSettings();
            // Closing any earlier dialog and timer first means repeated taps on the locate button
            // leave one dialog and one polling timer.
            if (progress != null) {
                progress.dismiss();
            }
            if (mTimer1 != null) {
                mTimer1.cancel();
            }
            progress = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Fetching Current Location.");
            progress.setCancelable(false);

            mTimer1 = new Timer();
            // Both coordinates equal to 0.0 count as no position yet: 0.0 and 0.0 shows the dialog
            // and starts polling, while any other pair is geocoded immediately.
            if ((String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0")) && String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0")) {
                progress.show();
                getLocationLatitudeLongitude.getLatitude();
                getLocationLatitudeLongitude.getLongitude();
                startTimer();
                Log.e("address--------", "" + address);
            } else {
                LocationAddress locationAddress = new LocationAddress();
                // The geocoding result is delivered to a new GeocoderHandler, which fills the
                // address field.
                locationAddress.getAddressFromLocation(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude(), getApplicationContext(), new GeocoderHandler());
                progress.dismiss();
                mTimer1.cancel();
            }
        } else {
            getLocationLatitudeLongitude.checkLocationSettings();
        }
    }

    /**
     * Receives the geocoding result: what code 1 carries the text under the "address" key, and any
     * other code yields null. The helper's current coordinates are saved regardless of
     * connectivity, but the field is filled from LocationAddress.str_address, and the dialog and
     * timer closed, only when online.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            Log.e("Location--------------------------------------jordan here", locationAddress);
            SharedPreferencesUtility.putStringPreferences(context, "Filter_D2D_assign_area_Latitude", String.valueOf(getLocationLatitudeLongitude.getLatitude()));
            SharedPreferencesUtility.putStringPreferences(context, "Filter_D2D_assign_area_Longitude", String.valueOf(getLocationLatitudeLongitude.getLongitude()));

            if (CommonFunction.haveInternet(D2D_AssignAreaFilterActivity.this)) {
                Address_edtxt.setText(LocationAddress.str_address);
                progress.dismiss();
                mTimer1.cancel();
            } else {
                Toast.makeText(D2D_AssignAreaFilterActivity.this, "Connect to Internet", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Polls the helper with a TimerTask that runs on the Timer's own thread, so each check is
     * posted to mTimerHandler to reach the dialog and views on the UI thread. Polling ends as soon
     * as either coordinate differs from 0.0; latitude 0.0 with longitude 12.5 already counts as a
     * position.
     */
    private void startTimer() {
        mTt1 = new TimerTask() {
            public void run() {
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        if (!(String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0")) || !(String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0"))) {
                            LocationAddress locationAddress = new LocationAddress();
                            locationAddress.getAddressFromLocation(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude(), getApplicationContext(), new GeocoderHandler());
                            Log.e("address--------", "" + address);
                            progress.dismiss();
                            mTimer1.cancel();
                        }
                    }
                });
            }
        };
        // First run after 1 ms, then every 5000 ms until the task cancels mTimer1 or onDestroy
        // does.
        mTimer1.schedule(mTt1, 1, 5000);
    }

}
