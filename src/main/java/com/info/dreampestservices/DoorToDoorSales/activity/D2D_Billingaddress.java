/*
 * Edits the billing details of the first appointment in the list shared by D2DGetQuoteActivity,
 * writing changes straight into that appointment's lead detail instead of returning them in a
 * result Intent. The checkbox marks billing as the same as the service address. When it is
 * unchecked the user picks an address through Places autocomplete, and reverse geocoding of the
 * picked point supplies city, state and ZIP. Save runs validateData, copies the fields into the
 * lead detail and closes, or lists the failed checks in a dialog; checking the box marks billing
 * as same and closes at once.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PhoneNumber_Formater;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class D2D_Billingaddress extends Activity implements View.OnClickListener {

    EditText edt_serviceaddress, edt_firstname, edt_lastname, edt_emailaddress, edt_contactnumber;
    TextInputEditText edt_enterbillingaddress;
    ArrayList<D2DAppointmentDTO> appointmentDTOArrayList;
    Button btn_save;
    String str_address;
    /**
     * Filled by getPlaceInfo after an autocomplete pick and written into the lead detail on save;
     * they stay null if no place was picked since the activity started.
     */
    String ZIP;
    String city;
    String state;
    String country;
    LinearLayout linear_service_address;
    CheckBox checkbox_sameas_stepone;
    D2DAppointmentDTO appointmentInfoDto;
    /**
     * Request code for the Places autocomplete screen opened from the billing address field.
     */
    int SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 102;
    CharSequence[] charSequenceItems;
    /**
     * Messages from the most recent validateData call, shown by createMessageList when save fails.
     */
    ArrayList<String> validationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_address);

        appointmentDTOArrayList = new ArrayList<>();
        // This is the same list object as D2DGetQuoteActivity.appointment_list, so every setter
        // called on appointmentInfoDto is seen by that activity.
        appointmentDTOArrayList = D2DGetQuoteActivity.appointment_list;
        // Precondition: the shared list holds at least one appointment, because an empty list
        // throws here.
        appointmentInfoDto = appointmentDTOArrayList.get(0);

        linear_service_address = (LinearLayout) findViewById(R.id.linear_service_address);

        edt_enterbillingaddress = (TextInputEditText) findViewById(R.id.edt_enterbillingaddress);
        edt_enterbillingaddress.setOnClickListener(this);
        edt_serviceaddress = (EditText) findViewById(R.id.edt_serviceaddress);
        edt_firstname = (EditText) findViewById(R.id.edt_firstname);
        edt_lastname = (EditText) findViewById(R.id.edt_lastname);
        edt_emailaddress = (EditText) findViewById(R.id.edt_emailaddress);
        edt_contactnumber = (EditText) findViewById(R.id.edt_contactnumber);
        // The watcher is attached before the stored phone is set below, so it also sees the loaded
        // value.
        edt_contactnumber.addTextChangedListener(new PhoneNumber_Formater(edt_contactnumber));
        btn_save = (Button) findViewById(R.id.btn_save);
        checkbox_sameas_stepone = (CheckBox) findViewById(R.id.checkbox_sameas_stepone);

        // Uses the checkbox's layout default, since the stored flag is applied only further down.
        if (checkbox_sameas_stepone.isChecked()) {
            linear_service_address.setVisibility(View.VISIBLE);
        } else {
            linear_service_address.setVisibility(View.GONE);
        }

        edt_serviceaddress.setText(appointmentInfoDto.getLeadDetail().getServicesAddress1());
        try {
            // A null anywhere in the lead detail throws inside this block; the catch logs it and
            // leaves the remaining fields unfilled.
            if (appointmentInfoDto.getLeadDetail().getIsBillingAddressSame().equalsIgnoreCase("true")) {
                checkbox_sameas_stepone.setChecked(true);
            } else {
                checkbox_sameas_stepone.setChecked(false);
                // Splitting with limit 0 drops trailing empty strings, so an empty stored address
                // gives [""] and clears the field. A value such as "12 Oak St" is shown as "12 Oak
                // St,<city>,<state>,<zip>", joined from the separate billing fields.
                String[] splits = appointmentInfoDto.getLeadDetail().getBillingAddress1().split("[,]", 0);
                Log.e("address1", splits[0]);
                if (CommonFunction.checkString(splits[0], "").equalsIgnoreCase("")) {
                    edt_enterbillingaddress.setText("");
                } else {
                    edt_enterbillingaddress.setText(CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getBillingAddress1(), "") + ","
                            + CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getBillingCity(), "") + ","
                            + CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getBillingState(), "") + ","
                            + CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getBillingZipcode(), ""));
                }
                edt_firstname.setText(CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getBillingFirstName(), ""));
                edt_lastname.setText(CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getBillingLastName(), ""));
                edt_emailaddress.setText(CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getBillingPrimaryEmail(), ""));
                edt_contactnumber.setText(CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getBillingPrimaryPhone(), ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateData()) {
                    // When the box is checked only the flag is written, and the other billing
                    // fields in the lead detail keep their old values.
                    if (checkbox_sameas_stepone.isChecked()) {
                        appointmentInfoDto.getLeadDetail().setIsBillingAddressSame("true");
                    } else {
                        appointmentInfoDto.getLeadDetail().setIsBillingAddressSame("false");
                        // The whole field text, including the city, state and ZIP parts built
                        // after an autocomplete pick, is stored as address line one.
                        appointmentInfoDto.getLeadDetail().setBillingAddress1(edt_enterbillingaddress.getText().toString());
                        appointmentInfoDto.getLeadDetail().setBillingFirstName(edt_firstname.getText().toString());
                        appointmentInfoDto.getLeadDetail().setBillingLastName(edt_lastname.getText().toString());
                        appointmentInfoDto.getLeadDetail().setBillingPrimaryEmail(edt_emailaddress.getText().toString());
                        // Stores the phone in the form returned by getValidPhoneNo, which is the
                        // same form whose length validateData checks.
                        appointmentInfoDto.getLeadDetail().setBillingPrimaryPhone(CommonFunction.getValidPhoneNo(edt_contactnumber.getText().toString().trim()));
                        appointmentInfoDto.getLeadDetail().setBillingCity(city);
                        appointmentInfoDto.getLeadDetail().setBillingZipcode(ZIP);
                        appointmentInfoDto.getLeadDetail().setBillingState(state);
                        // Country is fixed to USA rather than taken from the geocoded country
                        // name.
                        appointmentInfoDto.getLeadDetail().setBillingCountry("USA");
                    }
                    finish();
                } else {
                    charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
                    createMessageList(charSequenceItems);
                }
            }
        });

        // Registered after the initial setChecked calls, so loading a stored true flag does not
        // fire this listener, which would otherwise finish the activity during onCreate.
        checkbox_sameas_stepone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linear_service_address.setVisibility(View.VISIBLE);
                    appointmentInfoDto.getLeadDetail().setIsBillingAddressSame("true");
                    finish();
                } else {
                    linear_service_address.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows each message as a list row; tapping a row or OK only closes the dialog. The shown
     * dialog is returned.
     */
    private final Dialog createMessageList(CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(D2D_Billingaddress.this);
        builder.setTitle("Required Information");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        return builder.show();
    }

    /**
     * Clears the messages of the previous attempt, then collects every failing check instead of
     * stopping at the first. No checks run when the box is checked, so the result is then true;
     * last name is never required and an empty email is accepted.
     */
    private boolean validateData() {
        validationList.clear();
        boolean isValidated = true;

        if (!checkbox_sameas_stepone.isChecked()) {
            if (edt_enterbillingaddress.getText().toString().equalsIgnoreCase("")) {
                validationList.add("Please enter billing address");
                isValidated = false;
            }
            if (edt_firstname.getText().toString().equalsIgnoreCase("")) {
                validationList.add("Please enter first name");
                isValidated = false;
            }
            if (!edt_emailaddress.getText().toString().trim().equals("")
                    && !CommonFunction.emailValidator(edt_emailaddress.getText().toString().trim())) {

                // An invalid email raises an AlertBox in addition to adding its entry to the list.
                CommonFunction.AlertBox("Please Enter Valid Email.", D2D_Billingaddress.this);
                validationList.add("Please Enter Valid Email.");
                isValidated = false;
            }

            if (edt_contactnumber.getText().toString().equalsIgnoreCase("")) {
                validationList.add("Please enter contact number");
                isValidated = false;
            }

            // An empty number is reported only by the check above; a non-empty one must be exactly
            // 10 characters after getValidPhoneNo, so a result of 5551234567 passes and 555123456
            // fails.
            if (!(edt_contactnumber.getText().toString().trim().equals("")) && (CommonFunction.getValidPhoneNo(edt_contactnumber.getText().toString().trim()).length() != 10)) {
                validationList.add("Please Enter Valid Phone Number.");
                isValidated = false;
            }
        }
        return isValidated;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edt_enterbillingaddress) {
            // LAT_LNG has to be requested because onActivityResult reads getLatLng from the
            // returned place.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this);
            startActivityForResult(intent, SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            Log.e("===========", "Place: " + place.getName() + ", " + place.getId());
            LatLng latLng = place.getLatLng();
            Log.e("latitude", +latLng.latitude + "");
            Log.e("longitude", +latLng.longitude + "");

            // The address is rebuilt from the first comma segment plus the geocoded parts: "12 Oak
            // St, Springfield, IL 62701, USA" with city Springfield, state Illinois and ZIP 62701
            // becomes "12 Oak St,Springfield,Illinois,62701". If geocoding throws, earlier values
            // or null are concatenated, and null appears as the text "null".
            if (CommonFunction.haveInternet(this)) {
                SpotsDialog dialog = new SpotsDialog(this, "Please wait...");
                str_address = place.getAddress();
                try {
                    getPlaceInfo(latLng.latitude, latLng.longitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String[] splits = str_address.split("[,]", 0);
                String addr1 = splits[0];
                str_address = addr1 + "," + city + "," + state + "," + ZIP;
                edt_enterbillingaddress.setText(str_address);
            } else {
                Toast.makeText(this, "Connect to Internet", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reverse-geocodes one point and keeps the first match's postal code, locality, admin area and
     * country name; a null component leaves the earlier value, so a part of a previous pick can
     * remain. An empty result list makes get(0) throw, which onActivityResult catches.
     */
    private void getPlaceInfo(double lat, double lon) throws IOException {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());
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
}
