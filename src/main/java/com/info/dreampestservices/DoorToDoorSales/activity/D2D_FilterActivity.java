/*
 * Lets the user edit the door-to-door map filter and saves every choice to shared preferences. On
 * create it fills the switches, status tags, radius and address from stored values. A radio group
 * picks the search centre: current location, an address found through Places autocomplete, or an
 * assigned area. Current location comes from GetLocationLatitudeLongitude; until it reports a fix,
 * a timer polls every five seconds, then LocationAddress reverse-geocodes the point and
 * GeocoderHandler writes the text into the address field. Done writes everything back and returns
 * RESULT_OK, and a status-list screen that returns OK makes the screen reload the stored values.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.tagsedittext.TagsEditText;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class D2D_FilterActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener {
    TextView txt_cancel, txt_title, txt_done, txt_hintvisit, txt_hintleads, txt_hintopportunity;
    Switch switch_account;
    Switch switch_opportunity, switch_lead;
    /**
     * Hold the stored "true"/"false" switch states, read only by setdata to decide which switches
     * start checked.
     */
    String flag_lead = "", flag_opportunity = "", flag_account = "";
    ImageView img_visitfilter, img_opportunity_filter, img_weblead_filter;
    LinearLayout ll_address;
    TagsEditText visit_edtxt;
    TagsEditText leads_edtxt;
    TagsEditText opportunity_edtxt;
    /**
     * Request code for the Places autocomplete screen; onActivityResult matches it to take the
     * chosen place.
     */
    int DoorToDoor_Google_ADDRESS_REQUEST_CODE = 102;
    EditText Address_edtxt;
    /**
     * One request code is shared by all three status-list screens, so a RESULT_OK from any of them
     * triggers the same reload through setdata.
     */
    int filter = 103;
    Context context = this;
    /**
     * mTimer1 is recreated on each GetCoordinates call and cancelled once an address lookup starts
     * or the activity is destroyed.
     */
    private Timer mTimer1;
    private TimerTask mTt1;
    /**
     * Built during construction on the main thread, so runnables posted from the timer's
     * background thread run on the main looper, where views may be touched.
     */
    private Handler mTimerHandler = new Handler();
    /**
     * Created in GetCoordinates and dismissed by the immediate branch, the polling step,
     * GeocoderHandler or onDestroy.
     */
    ProgressDialog progress;
    String address = "";
    /**
     * Static, so each new instance of this screen replaces it in onCreate.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    ImageView btnAddAddress;
    RadioGroup radio_group;
    RadioButton radio_current, radio_custom, radio_assign_area;
    String straddress = "";

    /**
     * When this stored flag is "true", initialize shows the assigned-area radio option; otherwise
     * the option is hidden.
     */
    String assign_area = "";
    EditText radius_edtxt;
    /**
     * onActivityResult treats RESULT_OK under this code as location settings now enabled and
     * retries GetCoordinates.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
     /**
      * Mirror the Filter_D2D_Latitude and Filter_D2D_Longitude preferences; they are updated
      * whenever new coordinates are stored.
      */
     String latitude = "", longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a process-wide default handler for uncaught exceptions on every thread, set
        // again each time this screen is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(D2D_FilterActivity.this));
        setContentView(R.layout.d2d_activity_filter);
        // Places has to be initialised with the stored key before onClick builds the autocomplete
        // intent.
        Places.initialize(this, SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "GoogleMapKey"));

        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);

        String Address=SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_Address");
        assign_area = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_GetEmployeeGeoFencingAreaByEmployeeId);

        // settoolbar and initialize look up the views that setdata then writes into, so this order
        // must be kept.
        settoolbar();
        initialize();
        setdata();
        Log.e("addressOncreate--------------------in_D2D_FilterActivity",Address);
        // Current location is fetched automatically only when no filter address has been saved
        // yet; a saved address is left as it is.
        if (Address.equalsIgnoreCase("")){
            GetCoordinates();
        }


    }

    /**
     * Copies stored filter values into the views and attaches tag listeners. It runs from onCreate
     * and again whenever a status-list screen returns OK, so it must give the same result when run
     * more than once. Switches are only ever set checked here, never cleared.
     */
    private void setdata() {


        String opportunity_status= SharedPreferencesUtility.getStringPreferences(context,"KEY_D2D_Filter_BY_OPPORTUNITY_STATUS");
        String lead_status= SharedPreferencesUtility.getStringPreferences(context,"KEY_D2D_Filter_BY_WEB_LEAD_STATUS");
        String visit_status= SharedPreferencesUtility.getStringPreferences(context,"KEY_D2D_Filter_BY_VISIT_STATUS");
        // The radius is kept as the raw text typed in the field, with no parsing.
        radius_edtxt.setText("" + SharedPreferencesUtility.getStringPreferences(D2D_FilterActivity.this, "KEY_D2D_Filter_By_Miles"));


        flag_lead = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Switch_lead");
        flag_opportunity = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Switch_Opportunity");
        flag_account = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Switch_Account");

        // Compared with "true" ignoring case; any other stored value leaves the switch as
        // initialize and the layout set it, for example account stays off.
        if (CommonFunction.checkString(flag_lead, "").equalsIgnoreCase("true")) {
            switch_lead.setChecked(true);
        }
        if (CommonFunction.checkString(flag_opportunity, "").equalsIgnoreCase("true")) {
            switch_opportunity.setChecked(true);
        }
        if (CommonFunction.checkString(flag_account, "").equalsIgnoreCase("true")) {
            switch_account.setChecked(true);
        }


        if (!CommonFunction.checkString(lead_status, "").equals("")) {
            // Tags are stored as one string joined by a comma and a space; splitting on a comma
            // followed by optional whitespace turns "Open, Closed" back into ["Open", "Closed"]. A
            // tag that itself contains a comma would come back as two tags.
            String [] lead_tags= lead_status.split(",\\s*");
            leads_edtxt.setTags(lead_tags);
            // The placeholder hint is hidden only here, when stored tags exist; the listeners
            // below can show it again but never hide it.
            txt_hintleads.setVisibility(View.GONE);
        }
        if (!CommonFunction.checkString(opportunity_status, "").equals("")) {
            String [] opportunity_tags= opportunity_status.split(",\\s*");
            opportunity_edtxt.setTags(opportunity_tags);
            txt_hintopportunity.setVisibility(View.GONE);
        }
        if (!CommonFunction.checkString(visit_status, "").equals("")) {
            String [] visit_tags= visit_status.split(",\\s*");

            visit_edtxt.setTags(visit_tags);
            txt_hintvisit.setVisibility(View.GONE);
        }

        //******************************Event Listeners***********************************

        visit_edtxt.setTagsListener(new TagsEditText.TagsEditListener() {
            @Override
            public void onTagsChanged(final Collection<String> tags) {
                // The hint reappears only when the last visit tag is removed.
                if (tags.size() == 0) {
                    txt_hintvisit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEditingFinished() {

            }
        });
        leads_edtxt.setTagsListener(new TagsEditText.TagsEditListener() {
            @Override
            public void onTagsChanged(final Collection<String> tags) {
                // Same rule for lead tags: an empty collection shows the hint again.
                if (tags.size() == 0) {
                    txt_hintleads.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEditingFinished() {

            }
        });
        opportunity_edtxt.setTagsListener(new TagsEditText.TagsEditListener() {
            @Override
            public void onTagsChanged(final Collection<String> tags) {
                // Same rule for opportunity tags.
                if (tags.size() == 0) {
                    txt_hintopportunity.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEditingFinished() {

            }
        });

             // Restores the stored centre coordinates, which were written when a place was picked
             // or the current location was resolved.
             latitude = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Latitude");
             longitude = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Longitude");

             String savedAddress=SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_Address");
            Address_edtxt.setText(""+savedAddress);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes lifecycle events on to the location helper so its work follows this screen's
        // visibility.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();

    }

    /**
     * Cancelling the timer stops further polls, removeCallbacksAndMessages(null) drops any polling
     * step already posted, and dismissing the dialog keeps it from outliving the window.
     */
    @Override
    protected void onDestroy() {
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        mTimerHandler.removeCallbacksAndMessages(null);
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }

    /**
     * If GPS is on, asks the helper to check settings, builds a non-cancellable dialog and a fresh
     * timer, then either polls or resolves the address at once, depending on whether a fix exists.
     * If GPS is off, it only calls checkLocationSettings; onActivityResult reruns this method when
     * REQUEST_CHECK_SETTINGS comes back with RESULT_OK.
     */
    public void GetCoordinates() {

        boolean LocationSettingStatus = CommonFunction.CheckGpsStatus(this);
        if (LocationSettingStatus) {

            LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");

            getLocationLatitudeLongitude.checkLocationSettings();

            progress = new ProgressDialog(this);

            progress.setTitle("Loading");
            progress.setMessage("Fetching Current Location.");
            progress.setCancelable(false);

            mTimer1 = new Timer();

            // No fix is assumed only when both coordinates print as "0.0". For example, latitude
            // 0.0 and longitude 0.0 start polling, while latitude 12.5 and longitude 0.0 take the
            // immediate branch.
            if (String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0") &&
                    String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0")) {
                progress.show();

                double latitude = getLocationLatitudeLongitude.getLatitude();
                double longitude = getLocationLatitudeLongitude.getLongitude();
                startTimer();
                Log.e("address--------", address);

            } else {
                // The lookup's result comes back through GeocoderHandler, which fills the address
                // field.
                LocationAddress locationAddress = new LocationAddress();

                locationAddress.getAddressFromLocation(getLocationLatitudeLongitude.getLatitude(),
                        getLocationLatitudeLongitude.getLongitude(), getApplicationContext(), new GeocoderHandler());

                 // Only this immediate branch stores coordinates in preferences; the polling path
                 // in startTimer resolves the address but writes no Filter_D2D_ values.
                 latitude = String.valueOf(getLocationLatitudeLongitude.getLatitude());
                 longitude = String.valueOf(getLocationLatitudeLongitude.getLongitude());
                SharedPreferencesUtility.putStringPreferences(context,"Filter_D2D_Latitude",latitude);
                SharedPreferencesUtility.putStringPreferences(context,"Filter_D2D_Longitude",longitude);

                progress.dismiss();
                // The timer built above was never scheduled on this branch, so cancelling it only
                // discards it.
                mTimer1.cancel();

            }

        } else {

            getLocationLatitudeLongitude.checkLocationSettings();

        }

    }

    private void startTimer() {
        // Polls every 5 seconds until a location is available, then resolves its address
        mTt1 = new TimerTask() {
            public void run() {
                // TimerTask.run executes on the Timer's own thread; posting to mTimerHandler moves
                // the check and all view work onto the main thread.
                mTimerHandler.post(new Runnable() {
                    @Override
                    public void run() {


                        // Either coordinate being non-zero ends the polling, which matches the
                        // test in GetCoordinates that polls only while both are zero. For example,
                        // latitude 0.0 and longitude 3.2 is taken as a fix.
                        if (!String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0") ||
                                !String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0")) {


                            LocationAddress locationAddress = new LocationAddress();
                            locationAddress.getAddressFromLocation(
                                    getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude(),
                                    getApplicationContext(), new GeocoderHandler());

                            Log.e("address--------", address);
                            progress.dismiss();
                            // Cancelling the timer stops later polls, so the lookup starts once
                            // per fix.
                            mTimer1.cancel();

                        }

                    }
                });
            }
        };

        // The first check runs after 1 ms, then one runs every 5000 ms until a fix arrives or the
        // timer is cancelled.
        mTimer1.schedule(mTt1, 1, 5000);
    }

    /**
     * Reverse-geocodes a coordinate pair given as strings on the calling thread. It returns the
     * address lines, each followed by a newline: for example, lines "12 Main St" and "Springfield"
     * give "12 Main St\nSpringfield\n". Any exception from parsing or lookup leaves the result
     * empty.
     */
    private String GetAddress(String strlatitude, String strlongitude) {


        String myaddress = "";

        double latitude = 0.0;
        double longitude = 0.0;

        Geocoder geocoder;
        List<Address> addresses;

        try {
            latitude = Double.parseDouble(strlatitude);
            longitude = Double.parseDouble(strlongitude);
            geocoder = new Geocoder(this, Locale.getDefault());

            try {

                // At most one result is asked for, so only the best match is used.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);

                if (addresses != null) {


                    Address returnedAddress = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder("");

                    // getMaxAddressLineIndex is -1 when the address has no lines, so the loop does
                    // not run and the result stays empty.
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                    }
                    myaddress = strReturnedAddress.toString();
                    Log.e("My Current  address", strReturnedAddress.toString());
                } else {
                    Log.e("My Current  address", "No Address returned!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("My Current  address", "Canont get Address!");
            }

        } catch (Exception e) {

        }
        return myaddress;
    }

    private void initialize() {
        switch_account = (Switch) findViewById(R.id.switch_account);
        // The account switch starts off, and setdata turns it on only if "true" was stored.
        switch_account.setChecked(false);
        txt_hintvisit = (TextView) findViewById(R.id.txt_hintvisit);
        txt_hintleads = (TextView) findViewById(R.id.txt_hintleads);
        txt_hintopportunity = (TextView) findViewById(R.id.txt_hintopportunity);


        switch_opportunity = (Switch) findViewById(R.id.switch_opportunity);
        switch_lead = (Switch) findViewById(R.id.switch_lead);

        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        radius_edtxt = (EditText) findViewById(R.id.radius_edtxt);

        btnAddAddress = (ImageView) findViewById(R.id.btnAddAddress);
        btnAddAddress.setOnClickListener(this);
        Address_edtxt = (EditText) findViewById(R.id.Address_edtxt);
        Address_edtxt.setOnKeyListener(null);
        // Tapping the address field opens Places autocomplete through onClick, not the keyboard.
        Address_edtxt.setOnClickListener(this);


        leads_edtxt = (TagsEditText) findViewById(R.id.leads_edtxt);
        leads_edtxt.setOnClickListener(this);
        leads_edtxt.setHint("");
        leads_edtxt.setTagsListener(this);
        leads_edtxt.setTagsWithSpacesEnabled(true);
        visit_edtxt = (TagsEditText) findViewById(R.id.visit_edtxt);
        visit_edtxt.setOnClickListener(this);
        visit_edtxt.setHint("");
        visit_edtxt.setTagsListener(this);
        visit_edtxt.setTagsWithSpacesEnabled(true);
        opportunity_edtxt = (TagsEditText) findViewById(R.id.opportunity_edtxt);
        opportunity_edtxt.setOnClickListener(this);
        opportunity_edtxt.setHint("");
        opportunity_edtxt.setTagsListener(this);
        opportunity_edtxt.setTagsWithSpacesEnabled(true);
        img_visitfilter = (ImageView) findViewById(R.id.img_visitfilter);
        img_visitfilter.setOnClickListener(this);
        img_opportunity_filter = (ImageView) findViewById(R.id.img_opportunity_filter);
        img_opportunity_filter.setOnClickListener(this);
        img_weblead_filter = (ImageView) findViewById(R.id.img_weblead_filter);
        img_weblead_filter.setOnClickListener(this);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        radio_current = (RadioButton) findViewById(R.id.radio_current);
        radio_custom = (RadioButton) findViewById(R.id.radio_custom);
        radio_assign_area = (RadioButton) findViewById(R.id.radio_assign_area);


        // The assigned-area option is offered only when the stored geofencing flag is "true".
        if (CommonFunction.checkString(assign_area, "").equalsIgnoreCase("true"))
            radio_assign_area.setVisibility(View.VISIBLE);
        else
            radio_assign_area.setVisibility(View.GONE);

        // Each radio choice changes how the address row behaves and records the chosen mode as
        // "current", "custom" or "assign" under D2D_Filter_current_custom_assign.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_current) {
                    // The helper is stopped before GetCoordinates asks it to check settings again,
                    // and the address row is hidden because the centre will come from the device.
                    getLocationLatitudeLongitude.onStop();
                    GetCoordinates();
                    ll_address.setVisibility(View.GONE);
                    SharedPreferencesUtility.putStringPreferences(context, "D2D_Filter_current_custom_assign","current");
                }
                if (checkedId == R.id.radio_custom) {
                    btnAddAddress.setVisibility(View.VISIBLE);
                    ll_address.setVisibility(View.VISIBLE);

                    // In custom mode the field is editable and shows the last saved address; a new
                    // one comes from the autocomplete result.
                    Address_edtxt.setEnabled(true);
                    String saved_address = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_Filter_BY_Address");

                    // Clearing the text first means the field always shows the saved value, even
                    // when that value equals what is already there.
                    Address_edtxt.setText("");
                    Address_edtxt.setText(saved_address);
                    SharedPreferencesUtility.putStringPreferences(context, "D2D_Filter_current_custom_assign","custom");
                }
                if (checkedId == R.id.radio_assign_area) {

                    // In assigned-area mode the pin button is hidden and the field is disabled, so
                    // the centre cannot be changed. The stored area coordinates are
                    // reverse-geocoded on the main thread through GetAddress, and the text is
                    // saved under Assign_Area_Adress.
                    btnAddAddress.setVisibility(View.GONE);
                    ll_address.setVisibility(View.VISIBLE);
                    Address_edtxt.setEnabled(false);
                    String lat = SharedPreferencesUtility.getStringPreferences(D2D_FilterActivity.this, "AssignAreaLat");
                    String log = SharedPreferencesUtility.getStringPreferences(D2D_FilterActivity.this, "AssignAreaLon");
                    Address_edtxt.setText("");
                    String address=GetAddress(lat, log);
                    Address_edtxt.setText(address);

                    SharedPreferencesUtility.putStringPreferences(context, "Assign_Area_Adress",address);
                    SharedPreferencesUtility.putStringPreferences(context, "D2D_Filter_current_custom_assign","assign");

                }
            }
        });

    }

    /**
     * Wires the cancel and done labels in the top bar to onClick and sets the title.
     */
    private void settoolbar() {

        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(this);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_done = (TextView) findViewById(R.id.txt_done);
        txt_done.setOnClickListener(this);

        txt_title.setText("Filter");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddAddress:
                // The pin button fetches the current location again and writes its address into
                // the field.
                GetCoordinates();

                break;
            case R.id.Address_edtxt:
                // LAT_LNG must be among the requested fields, because onActivityResult reads
                // getLatLng from the returned place.
                List<Place.Field> fields = Arrays
                        .asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

// Start the autocomplete intent.

                Intent intent1 = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields).build(this);
                startActivityForResult(intent1, DoorToDoor_Google_ADDRESS_REQUEST_CODE);
                break;
            case R.id.txt_cancel:
                finish();
                break;
            case R.id.txt_done:
                String value;
                String tags1, tags2;
                // Turns the joined tag list into the stored comma-space form and strips one
                // trailing separator. For a joined string such as "A,B," this gives "A, B, " and
                // then "A, B". These values are only logged; the stored strings are recomputed
                // below.
                tags1 = CommonFunction.checkString(CommonFunction.ListtoString(visit_edtxt.getTags()), "").replace(",", ", ").replaceAll(", $", "");
                value = tags1;
                Log.e("tag", value);
                tags1 = CommonFunction.checkString(CommonFunction.ListtoString(leads_edtxt.getTags()), "").replace(",", ", ").replaceAll(", $", "");
                value = tags1;
                Log.e("tag", value);

                tags2 = CommonFunction.checkString(CommonFunction.ListtoString(opportunity_edtxt.getTags()), "").replace(",", ", ").replaceAll(", $", "");
                value = tags2;
                Log.e("tag", value);

                // Switch states are stored as the text "true" or "false", the same form setdata
                // compares against.
                if (switch_account.isChecked()) {
                    SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Switch_Account", "true");


                } else {
                    SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Switch_Account", "false");

                }
                if (switch_lead.isChecked()) {
                    SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Switch_lead", "true");

                } else {
                    SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Switch_lead", "false");

                }

                if (switch_opportunity.isChecked()) {
                    SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Switch_Opportunity", "true");

                } else {
                    SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Switch_Opportunity", "false");

                }

                // Uses the same comma-space format that setdata splits on when reloading.
                SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_VISIT_STATUS", CommonFunction.checkString(CommonFunction.ListtoString(visit_edtxt.getTags()), "").replace(",", ", ").replaceAll(", $", ""));
                SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", CommonFunction.checkString(CommonFunction.ListtoString(opportunity_edtxt.getTags()), "").replace(",", ", ").replaceAll(", $", ""));
                SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", CommonFunction.checkString(CommonFunction.ListtoString(leads_edtxt.getTags()), "").replace(",", ", ").replaceAll(", $", ""));

                // Address and radius are saved as typed. Coordinates are not written here; they
                // were stored when a place was picked or the location was resolved.
                SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_BY_Address", Address_edtxt.getText().toString());
                SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_Filter_By_Miles", radius_edtxt.getText().toString());
                // The result carries no extras, so the caller has to read the saved filter from
                // preferences.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            // All three list screens share the filter request code; the "key" extra tells the list
            // screen which statuses to show.
            case R.id.img_visitfilter:
                Intent intent3 = new Intent(this, D2D_Filter_ShowList.class);
                intent3.putExtra("key", "VisitStatus");
                startActivityForResult(intent3, filter);
                break;
            case R.id.img_weblead_filter:
                Intent intent = new Intent(this, D2D_Filter_ShowList.class);
                intent.putExtra("key", "Lead");
                startActivityForResult(intent, filter);
                break;
            case R.id.img_opportunity_filter:
                Intent intent2 = new Intent(this, D2D_Filter_ShowList.class);
                intent2.putExtra("key", "Opportunity");
                startActivityForResult(intent2, filter);
                break;
        }
    }

    /**
     * Handles three cases: a place picked in autocomplete, a status list closed with OK, and the
     * answer to the location-settings request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == DoorToDoor_Google_ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);

            Log.e("===========", "Place: " + place.getName() + ", " + place.getId());
            // The address text is updated even when offline. Coordinates are stored only when
            // internet is available, so offline the saved coordinates stay those of the previous
            // centre.
            Address_edtxt.setText(place.getAddress());

            LatLng latLng = place.getLatLng();
            Log.e("latitude", "" + latLng.latitude);
            Log.e("longitude", "" + latLng.longitude);
            if (CommonFunction.haveInternet(this)) {
                try {
                    // Reads postal code, city, state and country for the place; any failure is
                    // printed and does not block storing the coordinates.
                    getPlaceInfo(latLng.latitude, latLng.longitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                 latitude = String.valueOf(latLng.latitude);
                 longitude = String.valueOf(latLng.longitude);
                SharedPreferencesUtility.putStringPreferences(context,"Filter_D2D_Latitude",latitude);
                SharedPreferencesUtility.putStringPreferences(context,"Filter_D2D_Longitude",longitude);

            } else {
                Toast.makeText(this, "Connect to Internet", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == filter && resultCode == RESULT_OK) {
            // Reloads every stored value, including the tags the list screen may have changed.
            setdata();


        }

        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {

            Log.e("Location Enable ", "User agreed to make required location settings changes.");
            GetCoordinates();

        }
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_CANCELED) {
            Log.i("Location not Enable ", "User chose not to make required location settings changes.");
        }
    }

    @Override
    public void onTagsChanged(Collection<String> tags) {
        Log.e("TAG", "Tags changed: ");
        Log.d("TAG", Arrays.toString(tags.toArray()));
    }

    @Override
    public void onEditingFinished() {
        Log.e("TAG", "OnEditing finished");
    }

    /**
     * Receives the LocationAddress result on the main looper. Code 1 carries the text under the
     * key "address", and any other code yields null. The text shown in the field is taken from
     * LocationAddress.str_address, not from the message. With internet it also dismisses the
     * dialog and stops polling; offline it only shows a toast.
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
            Log.e("Location--------------------------------------", locationAddress);

            if (CommonFunction.haveInternet(D2D_FilterActivity.this)) {

                Address_edtxt.setText(LocationAddress.str_address);
                progress.dismiss();
                mTimer1.cancel();
            } else {
                Toast.makeText(D2D_FilterActivity.this, "Connect to Internet", Toast.LENGTH_LONG).show();
            }
        }
    }


   /**
    * Filled by getPlaceInfo and otherwise only logged. Each field keeps its previous value when a
    * new address lacks that part.
    */
   String  ZIP ;
    String city;
    String state;
    String country;

    /**
     * Reverse-geocodes the chosen point on the calling thread, asking for at most one address, and
     * copies only the parts that are non-null. IOException from the geocoder passes to the caller,
     * which catches it.
     */
    private void getPlaceInfo(double lat, double lng) throws IOException {

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses_new = geocoder.getFromLocation(lat, lng, 1);

        if (addresses_new.get(0).getPostalCode() != null) {
            ZIP = addresses_new.get(0).getPostalCode();
            Log.e("ZIP CODE", ZIP);

        }
        if (addresses_new.get(0).getLocality() != null) {
            city = addresses_new.get(0).getLocality();
            Log.e("CITY", city);

        }
        if (addresses_new.get(0).getAdminArea() != null) {
            state = addresses_new.get(0).getAdminArea();
            Log.e("STATE", state);

        }
        if (addresses_new.get(0).getCountryName() != null) {
            country = addresses_new.get(0).getCountryName();
            Log.e("COUNTRY", country);
        }

    }
}
