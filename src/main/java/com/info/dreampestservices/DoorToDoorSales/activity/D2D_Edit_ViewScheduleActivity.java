/*
 * Lets a door-to-door sales user edit the customer details of a scheduled work order and post them
 * to the server. The order arrives as a serialized DTO in the launching intent, and its values
 * fill the form. The service address can be replaced through the Places autocomplete screen or
 * through a manual address dialog. Two flags record which route filled the address text, because
 * EditDetailApi later splits that single text field back into line, city, state and zip, and the
 * state part is laid out differently per route. A valid update goes out through AQuery, and
 * callback_method returns RESULT_OK to the caller when the server answers true.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ViewScheduleDTO;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves the four views registered in initialize; the Volley callback interface is
 * implemented with empty bodies, since this screen's request reports back through callback_method.
 */
public class D2D_Edit_ViewScheduleActivity extends AppCompatActivity implements View.OnClickListener, DoorToDoor_VolleyCallback {

    Context context = this;
    EditText edt_last_name, edt_name, edt_email, edt_phone, edt_customer_notes, edtLocationArea;
    /**
     * Filled by getPlaceInfo from a reverse geocode of the chosen place; a component the geocoder
     * leaves null keeps its earlier value.
     */
    String ZIP, city, state, country;
    AQuery aq;

    D2D_ViewScheduleDTO d2D_viewScheduleDTO;
    Button btn_update_info;

    ImageView btnAddAddress, AddressClose;


    /**
     * Both flags start false, which is the state for text written by setdata; EditDetailApi then
     * reads state and zip as separate comma parts.
     */
    private boolean isAddressFromGoogleAPI = false;
    /**
     * Set by the manual dialog; it also means separate state and zip parts, and it is cleared
     * whenever autocomplete or the close icon replaces the address.
     */
    private boolean isAddressFromAddDialog = false;


    /**
     * Snapshot of the form taken on the update click; EditDetailApi reads these fields rather than
     * the views, so they must be set before it runs.
     */
    String str_address = "", str_phone = "", str_name = "", str_email = "", str_last_name = "", str_customer_notes = "";
    /**
     * Matched in onActivityResult to tell the autocomplete result apart from other results.
     */
    int SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 102;

    /**
     * Coordinates of the last autocomplete place, stored only when the device was online at that
     * moment.
     */
    String str_lat = "", str_lng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d2d_edit_view_schedule);

        // The caller must supply the DTO under this key; setdata and EditDetailApi both
        // dereference it.
        d2D_viewScheduleDTO = (D2D_ViewScheduleDTO) getIntent().getSerializableExtra("viewScheduleDTO");


        // Places must be initialized with the key from preferences before the autocomplete intent
        // in onClick can be built.
        Places.initialize(this, SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "GoogleMapKey"));

        aq = new AQuery(context);

        setToolbar();

        initialize();

        // Runs after initialize because it writes into the views that initialize looks up.
        setdata(d2D_viewScheduleDTO);
    }


    private void setToolbar() {
        TextView Titletxt = (TextView) findViewById(R.id.Titletxt);
        ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);
        Titletxt.setText("Edit");

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }


    public void initialize() {
        edt_last_name = findViewById(R.id.edt_last_name);
        edt_name = findViewById(R.id.edt_name);
        edt_email = findViewById(R.id.edt_email);
        edt_phone = findViewById(R.id.edt_phone);

        edt_customer_notes = findViewById(R.id.edt_customer_notes);
        edtLocationArea = findViewById(R.id.edtLocationArea);

        btnAddAddress = findViewById(R.id.btnAddAddress);
        AddressClose = findViewById(R.id.AddressClose);

        btn_update_info = findViewById(R.id.btn_update_info);

        edtLocationArea.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);
        AddressClose.setOnClickListener(this);
        btn_update_info.setOnClickListener(this);

        edt_phone.addTextChangedListener(new PhoneNumber_Formater(edt_phone));


    }


    /**
     * Copies the DTO into the form, writing an empty string wherever checkString reports no value,
     * so no field keeps stale text.
     */
    public void setdata(D2D_ViewScheduleDTO d2D_viewScheduleDTO) {
        if (!CommonFunction.checkString(d2D_viewScheduleDTO.getFirstName(), "").equals("")) {
            edt_name.setText(d2D_viewScheduleDTO.getFirstName());
        } else {
            edt_name.setText("");
        }

        if (!CommonFunction.checkString(d2D_viewScheduleDTO.getLastName(), "").equals("")) {
            edt_last_name.setText(d2D_viewScheduleDTO.getLastName());
        } else {
            edt_last_name.setText("");
        }

        if (!CommonFunction.checkString(d2D_viewScheduleDTO.getPrimaryEmail(), "").equals("")) {
            edt_email.setText(d2D_viewScheduleDTO.getPrimaryEmail());
        } else {
            edt_email.setText("");
        }

        if (!CommonFunction.checkString(d2D_viewScheduleDTO.getPrimaryPhone(), "").equals("")) {
            edt_phone.setText(d2D_viewScheduleDTO.getPrimaryPhone());
        } else {
            edt_phone.setText("");
        }


        if (!CommonFunction.checkString(d2D_viewScheduleDTO.getServiceAddressLine1(), "").equals("")) {
            edtLocationArea.setText(d2D_viewScheduleDTO.getServiceAddressLine1() + ", " + d2D_viewScheduleDTO.getServiceCityName() + ", " + StateHelper.getStateNameByID(context, d2D_viewScheduleDTO.getServiceStateId() + "") + ", " + d2D_viewScheduleDTO.getServiceZipCode());
        } else {
            edtLocationArea.setText("");
        }


        if (!CommonFunction.checkString(d2D_viewScheduleDTO.getSpecialInstructions(), "").equals("")) {
            edt_customer_notes.setText(d2D_viewScheduleDTO.getSpecialInstructions());
        } else {
            edt_customer_notes.setText("");
        }


    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id: opening autocomplete, opening the manual dialog, clearing the
        // address, or validating and sending the update.
        switch (view.getId()) {
            case R.id.edtLocationArea:
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(this);
                startActivityForResult(intent, SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
                break;

            case R.id.btnAddAddress:

                AddAddress_DialogAlert();
                break;

            // Clearing the text makes EditDetailApi skip parsing, so Address1, CityName, StateId
            // and Zipcode are all sent as empty strings.
            case R.id.AddressClose:
                str_address = "";
                isAddressFromGoogleAPI = false;
                isAddressFromAddDialog = false;
                edtLocationArea.setText("");

                break;


            case R.id.btn_update_info:
                str_name = edt_name.getText().toString();
                str_last_name = edt_last_name.getText().toString();
                str_email = edt_email.getText().toString();
                str_customer_notes = edt_customer_notes.getText().toString();
                // str_phone must be set before CheckValidation, which checks its length rather
                // than the raw text.
                str_phone = CommonFunction.getValidPhoneNo(edt_phone.getText().toString().trim());

                if (CheckValidation()) {
                    if (CommonFunction.haveInternet(this)) {


                        try {
                            // Exceptions from building or posting the request are only printed, so
                            // a failure there leaves the screen open with no message.
                            EditDetailApi(d2D_viewScheduleDTO);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this, "Connect to Internet", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }


    private void AddAddress_DialogAlert() {
        final Dialog add_NotesDialog = new Dialog(context);
        add_NotesDialog.setCancelable(false);
        add_NotesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_NotesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        add_NotesDialog.setContentView(R.layout.d2d_add_address_dialog);

        final TextInputEditText ZipCode_edtxt = (TextInputEditText) add_NotesDialog
                .findViewById(R.id.ZipCode_edtxt);
        final TextInputEditText AddressLine1_edtxt = (TextInputEditText) add_NotesDialog
                .findViewById(R.id.AddressLine1_edtxt);
        final TextInputEditText AddressLine2_edtxt = (TextInputEditText) add_NotesDialog
                .findViewById(R.id.AddressLine2_edtxt);
        final TextInputEditText City_edtxt = (TextInputEditText) add_NotesDialog
                .findViewById(R.id.City_edtxt);

        final Spinner State_spn = (Spinner) add_NotesDialog
                .findViewById(R.id.State_spn);


        State_spn.setAdapter(StateHelper.getStateAdapter(this));

        ImageView imgClose = (ImageView) add_NotesDialog.findViewById(R.id.imgClose);

        Button Add_btn = (Button) add_NotesDialog.findViewById(R.id.Add_btn);


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_NotesDialog.dismiss();
            }
        });


        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 0 holds the pass flag and slot 1 the message list; every empty required
                // field adds its own message, so the user sees all problems at once rather than
                // one per tap.
                List<Object> checkValidation = new ArrayList<Object>();
                ArrayList<CharSequence> errorMessage = new ArrayList<CharSequence>();
                boolean isFlag = true;


                String final_address1_str = AddressLine1_edtxt.getText().toString().trim();
                if (final_address1_str.equals("")) {
                    isFlag = false;
                    errorMessage.add("Please Enter Address Line1.");
                }

                String final_address2 = AddressLine2_edtxt.getText().toString().trim();


                String final_city = City_edtxt.getText().toString().trim();
                if (final_city.equals("")) {
                    isFlag = false;
                    errorMessage.add("Please Enter City.");
                }


                // Position 0 of the state adapter counts as no selection.
                if (State_spn.getSelectedItemPosition() == 0) {
                    isFlag = false;
                    errorMessage.add("Please Select State.");
                }


                String final_ZipCode_str = ZipCode_edtxt.getText().toString().trim();
                if (final_ZipCode_str.equals("")) {
                    isFlag = false;
                    errorMessage.add("Please Enter Zip code.");
                }


                checkValidation.add(isFlag);
                checkValidation.add(errorMessage);


                if ((boolean) checkValidation.get(0)) {
                    String final_address = "";

                    if (!CommonFunction.checkString(final_address1_str, "").equals("")) {
                        final_address = final_address + final_address1_str + ", ";
                    }

                    if (!CommonFunction.checkString(final_address2, "").equals("")) {
                        final_address = final_address + final_address2 + ", ";
                    }

                    if (!CommonFunction.checkString(final_city, "").equals("")) {
                        final_address = final_address + final_city + ", ";
                    }

                    final_address = final_address + State_spn.getSelectedItem().toString() + ", ";


                    if (!CommonFunction.checkString(final_ZipCode_str, "").equals("")) {
                        final_address = final_address + final_ZipCode_str;
                    }


                    edtLocationArea.setText(final_address);

                    // Marks the text as dialog-built so EditDetailApi takes state and zip as
                    // separate parts; str_address is reset because no autocomplete place now
                    // applies.
                    isAddressFromAddDialog = true;
                    isAddressFromGoogleAPI = false;
                    str_address = "";

                    add_NotesDialog.dismiss();

                } else {
                    CommonFunction.createMessageList(
                            ((ArrayList<CharSequence>) checkValidation
                                    .get(1)).toArray(new CharSequence[((ArrayList<CharSequence>) checkValidation
                                    .get(1)).size()]), D2D_Edit_ViewScheduleActivity.this);

                }


            }
        });

        add_NotesDialog.show();

        // The window attributes are copied, widened to MATCH_PARENT and written back once the
        // dialog is showing.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = add_NotesDialog.getWindow();
        lp.copyFrom(window.getAttributes());

        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    /**
     * Reverse-geocodes the point and keeps only the first result, copying each non-null component
     * into ZIP, city, state and country.
     */
    private void getPlaceInfo(double latitude, double longitude) throws IOException {

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled or failed autocomplete is ignored, so the previous address text and flags
        // stay as they were.
        if ((requestCode == SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE) && (resultCode == RESULT_OK)) {

            Place place = Autocomplete.getPlaceFromIntent(data);
            Log.e("===========", "Place: " + place.getName() + ", " + place.getId());
            // The text shown is the place's formatted address, so EditDetailApi must later parse
            // that format, hence the Google flag.
            edtLocationArea.setText(place.getAddress());
            isAddressFromAddDialog = false;
            isAddressFromGoogleAPI = true;


            final LatLng latLng = place.getLatLng();
            Log.e("latitude", String.valueOf(latLng.latitude));
            Log.e("longitude", String.valueOf(latLng.longitude));


            // The geocoder lookup needs a connection, so without one only the visible text and
            // flags change and the coordinates are not stored.
            if (CommonFunction.haveInternet(this)) {
                str_lat = String.valueOf(latLng.latitude);
                str_lng = String.valueOf(latLng.longitude);

                str_address = place.getAddress();

                try {
                    getPlaceInfo(latLng.latitude, latLng.longitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(this, "Connect to Internet", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Name is required, email is optional but must pass emailValidator when present, and phone is
     * required. The first failure shows an alert, focuses its field and stops.
     */
    private boolean CheckValidation() {
        if (edt_name.getText().toString().trim().equals("")) {
            CommonFunction.AlertBox("Please Enter Name.", this);
            edt_name.requestFocus();
            return false;

        } else if (!edt_email.getText().toString().trim().equals("")) {
            if (!CommonFunction.emailValidator(edt_email.getText().toString().trim())) {
                CommonFunction.AlertBox("Please Enter Valid Email.", this);
                edt_email.requestFocus();
                return false;
            }
        }
        if (!edt_phone.getText().toString().trim().equals("")) {
            Log.e("phone", edt_phone.getText().toString());
            Log.e("phone", str_phone);
            // The check uses the value returned by getValidPhoneNo; only a length of exactly 10
            // passes.
            if (!(str_phone.length() == 10)) {
                CommonFunction.AlertBox("Please Enter Valid Phone Number.", this);
                edt_phone.requestFocus();
                return false;
            }
        } else {
            CommonFunction.AlertBox("Please Enter Phone Number.", this);
            edt_phone.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Rebuilds the address parts by splitting the location text on commas and the whitespace
     * around them, then posts the JSON with a blocking progress dialog. Any exception inside is
     * caught here, so nothing propagates to the caller.
     */
    private void EditDetailApi(D2D_ViewScheduleDTO d2d_viewScheduleDTO) throws JSONException {
        try {
            final JSONObject edit_detail_obj = new JSONObject();

            String str_zip_code = "", str_state = "", str_city = "", str_edt_address_line_1 = "";

            String stateId = "";

            List<String> items = Arrays.asList(edtLocationArea.getText().toString().trim().split("\\s*,\\s*"));

            if (!edtLocationArea.getText().toString().trim().equals("")) {

                if (items.size() == 5) {

                    str_edt_address_line_1 = CommonFunction.checkString(items.get(0), "");

                    str_city = CommonFunction.checkString(items.get(2), "");


                    // Autocomplete text holds state and zip in one part, split here on whitespace.
                    // For example, a part "TX 75001" gives state "TX" and zip "75001". A part
                    // without a zip leaves the zip empty, because the exception from get(1) is
                    // caught.
                    if (isAddressFromGoogleAPI) {

                        //For From Auto Complete

                        List<String> stateFromGoogleApi = Arrays.asList((items.get(3).split("\\s+")));
                        str_state = CommonFunction.checkString(stateFromGoogleApi.get(0), "");
                        try {
                            str_zip_code = CommonFunction.checkString(stateFromGoogleApi.get(1), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        str_state = CommonFunction.checkString(items.get(3), "");

                        str_zip_code = CommonFunction.checkString(items.get(4), "");
                    }

                    stateId = getStateIdFromGoogleSearch(str_state);

                } else if (items.size() == 4) {

                    str_edt_address_line_1 = CommonFunction.checkString(items.get(0), "");

                    str_city = CommonFunction.checkString(items.get(1), "");


                    if (isAddressFromGoogleAPI) {

                        //For From Auto Complete

                        List<String> stateFromGoogleApi = Arrays.asList((items.get(2).split("\\s+")));
                        str_state = CommonFunction.checkString(stateFromGoogleApi.get(0), "");

                        try {
                            str_zip_code = CommonFunction.checkString(stateFromGoogleApi.get(1), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        str_state = CommonFunction.checkString(items.get(2), "");

                        str_zip_code = CommonFunction.checkString(items.get(3), "");
                    }

                    stateId = getStateIdFromGoogleSearch(str_state);

                } else {
                    str_edt_address_line_1 = "";

                    str_city = "";

                    str_state = "";

                    str_zip_code = "";
                }

            }


            // The ids come from the DTO that opened the screen; the contact values come from the
            // snapshot taken on the update click.
            edit_detail_obj.put("WorkOrderId", d2d_viewScheduleDTO.getWorkOrderId());
            edit_detail_obj.put("CustomerAddressId", d2d_viewScheduleDTO.getServiceAddressId());
            edit_detail_obj.put("CrmContactId", d2d_viewScheduleDTO.getCrmContactId());
            edit_detail_obj.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
            edit_detail_obj.put("FirstName", str_name);

            edit_detail_obj.put("LastName", str_last_name);
            edit_detail_obj.put("PrimaryEmail", str_email);
            edit_detail_obj.put("CellPhone1", str_phone);


            edit_detail_obj.put("CustomerNotes", str_customer_notes);
            edit_detail_obj.put("Address1", str_edt_address_line_1);
            edit_detail_obj.put("CityName", str_city);
            edit_detail_obj.put("StateId", stateId);
            edit_detail_obj.put("Zipcode", str_zip_code);


            edit_detail_obj.put("CountryId", "1");
            edit_detail_obj.put("LeadNo", d2d_viewScheduleDTO.getLeadNumber());


            Log.e("--", "Update Lead view schedule RequestJson--->" + edit_detail_obj);


            String URL = Uri.parse(D2DConst.EditCustomerAddressNotes_DoorToDoor(context)).buildUpon().build().toString();

            Map<String, String> headers = Const.getHeadersMap(getApplicationContext());

            AjaxCallback<String> cb = new AjaxCallback<String>();
            cb.expire(300000);
            // AQuery calls callback_method by name through reflection, so renaming that method
            // breaks delivery of the response. The weak handler also keeps the request from
            // holding this activity alive.
            cb.weakHandler(this, "callback_method");
            cb.headers(headers);

            AlertDialog alertDialog = Utility.GetDialog("Please wait...", context);
            alertDialog.setCancelable(false);
            // The progress dialog stays up for the duration of the request, and because it is not
            // cancelable the user cannot dismiss it in the meantime.
            aq.progress(alertDialog).post(URL, edit_detail_obj, String.class, cb);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only a body equal to "true", ignoring case, counts as success; a null body fails that
     * comparison and gets the generic message. On success the caller receives RESULT_OK with Key
     * set to "Edited".
     */
    public void callback_method(String url, String response, AjaxStatus status) {

        Log.e("--", "Edit view schedule Url--->" + url);
        Log.e("--", "Edit view schedule Res--->" + response);
        try {
            if ("true".equalsIgnoreCase(response)) {
                Toast.makeText(this, "Info updated successfully.", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("Key", "Edited");
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                CommonFunction.showMessage("Something went wrong please try again later.", context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks the text up as a state name in the asset map first. When the map has no entry, get
     * returns null and the resulting exception is caught, so the text then goes to the short-name
     * lookup; an abbreviation such as "TX" from autocomplete takes that path. Blank input returns
     * an empty id without any lookup.
     */
    public String getStateIdFromGoogleSearch(String currentState) {

        if (CommonFunction.checkString(currentState, "").equalsIgnoreCase("")) {
            return "";
        }
        HashMap<String, StateDto> jsonStateFromAsset = StateHelper.getJSONStateFromAsset(context);
        String stateId;
        try {
            stateId = jsonStateFromAsset.get(currentState).getStateId();

        } catch (Exception e) {
            e.printStackTrace();
            stateId = "";
        }

        if (CommonFunction.checkString(stateId, "").equalsIgnoreCase("")) {
            stateId = StateHelper.getStateIDByShortName(context, currentState);
        }

        return stateId;

    }

    /**
     * These interface methods are intentionally empty; the edit request does not use the Volley
     * callback path.
     */
    @Override
    public void customOnSuccess(boolean flag) {

    }

    @Override
    public void onSuccess(boolean isSuccess) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions action) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions action, JSONObject object) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions action, JSONArray arry, String arrayName) {

    }

    @Override
    public void onSuccess(boolean success, SetupActions action, boolean isValidKey) {

    }
}
