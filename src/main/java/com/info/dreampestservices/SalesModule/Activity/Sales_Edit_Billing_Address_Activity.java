/*
 * Edits the billing address of one sales lead and writes it back to the local database. onCreate
 * initializes the Places client, then initialize binds views and reads the lead id, then setData
 * loads the lead's record into the form. The address field can be filled in three ways: from the
 * lead's service address through the checkbox, from a Places autocomplete search, or from a
 * manual-entry dialog. The two source flags record which of the last two produced the text in
 * edtAddress. On save, isValidate and updateValueInDatabase split that text on commas into address
 * parts, and the updated record is stored before the activity finishes with RESULT_OK.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Sales_Edit_Billing_Address_Activity extends AppCompatActivity implements View.OnClickListener {
    private Activity mcontext;
    ImageView AddressClose;
    TextInputEditText edtAddress, edtMapCode, edtCounty;
    TextInputEditText edtSchoolDistrict;
    /**
     * Request code for the autocomplete screen; onActivityResult matches on the same value, so
     * both must stay in step.
     */
    int BILLING_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 102;
    ImageView btnAddAddress;
    /**
     * Validation messages turned into an array by the save branch of onClick and read by
     * createMessageList when it builds the dialog.
     */
    private CharSequence[] charSequenceItems;
    Button btnSave;
    private String createdBy;
    /**
     * Lead record loaded in setData; the checkbox listener, the save path and
     * updateValueInDatabase all read or change it, so they depend on setData having run first.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;
    private DpsFunctionFlow dpsFunctionFlow;

    private String leadID;
    private EditText objectFocus;
    /**
     * Tell which source produced the current edtAddress text. When one of them is true, isValidate
     * and updateValueInDatabase parse the state and zip differently, and updateValueInDatabase
     * reparses the text before saving. Only onActivityResult and the dialog's Add button set them
     * to true; every clear path resets both to false.
     */
    private boolean isAddressFromGoogleAPI = false, isAddressFromAddDialog = false;
    String str_address = "";
    /**
     * Address parts written to the billing fields on save; setData, the checkbox listener and the
     * reparse in updateValueInDatabase each overwrite them.
     */
    private String strAddress1 = "", strAddress2 = "", strCity = "", strStateId = "", strState = "", strZipCode = "",
            strCountry = "";
    private boolean isValidate = false;
    /**
     * Holds the status returned by updateValueInDatabase after each save.
     */
    int is_updated = 0;
    CheckBox checkbox_same_as_service;
    private Gson gson;
    LinearLayout layoutAddBillingAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_edit_billing_address_activity);
        mcontext = this;
        // The Places client must be initialized before the autocomplete intent is built in
        // onClick; the key comes from shared preferences under "GoogleMapKey".
        Places.initialize(this, SharedPreferencesUtility.getStringPreferences(getApplicationContext(),
                "GoogleMapKey"));
        // Order matters: initialize creates dpsFunctionFlow, reads leadID and binds the views, all
        // of which setData uses.
        setToolbar();
        initialize();
        setData();
    }

    private void setToolbar() {
        TextView Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Edit Billing Address");
        final ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sales_Edit_Billing_Address_Activity.this.finish();
            }

        });
    }

    public void initialize() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        // leadID stays null when the extras are missing or lack the key; the database lookup in
        // setData is then made with null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {

                if (bundle.containsKey(ParameterUtill.leadId)) {
                    leadID = bundle.getString(ParameterUtill.leadId).toString();
                }
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
        }
        Log.e("splashBundle", "" + bundle);
        edtCounty = (TextInputEditText) findViewById(R.id.edtCounty);
        edtMapCode = (TextInputEditText) findViewById(R.id.edtMapCode);
        edtSchoolDistrict = findViewById(R.id.edtSchoolDistrict);
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
        edtAddress = findViewById(R.id.edtAddress);
        edtAddress.setOnClickListener(this);
        AddressClose = findViewById(R.id.AddressClose);
        btnAddAddress = findViewById(R.id.btnAddAddress);
        AddressClose.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);
        layoutAddBillingAddress = findViewById(R.id.layoutAddBillingAddress);
        checkbox_same_as_service = findViewById(R.id.checkbox_same_as_service);
        // Checking copies the service address into the billing parts and the fields and hides the
        // manual-add control. Unchecking clears the address, the map code, every part and both
        // source flags. setData calls setChecked, so this listener also runs during loading
        // whenever that call changes the checked state. appointmentInfoDto has been assigned by
        // then.
        checkbox_same_as_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strAddress1 = CommonFunction.checkString(appointmentInfoDto.getServicesAddress1(), "");
                    strAddress2 = CommonFunction.checkString(appointmentInfoDto.getServiceAddress2(), "");
                    strCity = CommonFunction.checkString(appointmentInfoDto.getServiceCity(), "");
                    strState = CommonFunction.checkString(appointmentInfoDto.getServiceState(), "");
                    strZipCode = CommonFunction.checkString(appointmentInfoDto.getServiceZipcode(), "");
                    strCountry = CommonFunction.checkString(appointmentInfoDto.getServiceCountry(), "");
                    // Joins the parts into the single display string that isValidate and
                    // updateValueInDatabase later split on commas.
                    String AddressString = CommonFunction.getFormatedAddress_RemoveComma(strAddress1, strAddress2, strCity,
                            strState, strZipCode);
                    edtAddress.setText(AddressString);
                    edtMapCode.setText(appointmentInfoDto.getServiceMapCode());
                    edtSchoolDistrict.setText(appointmentInfoDto.getServiceSchoolDistrict());
                    layoutAddBillingAddress.setVisibility(View.GONE);
                } else {

                    layoutAddBillingAddress.setVisibility(View.VISIBLE);
                    str_address = "";
                    isAddressFromGoogleAPI = false;
                    isAddressFromAddDialog = false;
                    edtAddress.setText("");
                    edtMapCode.setText("");
                    strAddress1 = "";
                    strAddress2 = "";
                    strCity = "";
                    strState = "";
                    strStateId = "";
                    strZipCode = "";
                    strCountry = "";
                }
            }
        });

    }

    /**
     * Loads the lead's billing address from the database into the form.
     */
    private void setData() {
        // Loads the lead by id. When null is returned the form stays empty, but the save path
        // still reads appointmentInfoDto.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto + "----" + String.valueOf(appointmentInfoDto));


        if (appointmentInfoDto != null) {
            strAddress1 = CommonFunction.checkString(appointmentInfoDto.getBillingAddress1(), "");
            strAddress2 = CommonFunction.checkString(appointmentInfoDto.getBillingAddress2(), "");
            strCity = CommonFunction.checkString(appointmentInfoDto.getBillingCity(), "");
            strState = CommonFunction.checkString(appointmentInfoDto.getBillingState(), "");
            strZipCode = CommonFunction.checkString(appointmentInfoDto.getBillingZipcode(), "");
            strCountry = CommonFunction.checkString(appointmentInfoDto.getBillingCountry(), "");
            // The billing address is shown first; when the record marks billing as the same as
            // service, the block below replaces the address and map code with the service values.
            String AddressString = CommonFunction.getFormatedAddress_RemoveComma(strAddress1, strAddress2, strCity,
                    strState, strZipCode);
            edtAddress.setText(AddressString);
            edtSchoolDistrict.setText(CommonFunction.removenull(appointmentInfoDto.getBillingSchoolDistrict()));
            edtMapCode.setText(appointmentInfoDto.getBillingMapcode());
            edtCounty.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCounty(), ""));

            // The comparison is case-sensitive, so only the exact string "true" selects the
            // service address.
            if (appointmentInfoDto.getIsBillingAddressSame().equals("true")) {
                strAddress1 = CommonFunction.checkString(appointmentInfoDto.getServicesAddress1(), "");
                strAddress2 = CommonFunction.checkString(appointmentInfoDto.getServiceAddress2(), "");
                strCity = CommonFunction.checkString(appointmentInfoDto.getServiceCity(), "");
                strState = CommonFunction.checkString(appointmentInfoDto.getServiceState(), "");
                strZipCode = CommonFunction.checkString(appointmentInfoDto.getServiceZipcode(), "");
                strCountry = CommonFunction.checkString(appointmentInfoDto.getServiceCountry(), "");
                String AddressString1 = CommonFunction.getFormatedAddress_RemoveComma(strAddress1, strAddress2, strCity,
                        strState, strZipCode);
                edtAddress.setText(AddressString1);
                edtMapCode.setText(appointmentInfoDto.getServiceMapCode());
                layoutAddBillingAddress.setVisibility(View.GONE);
                // Marks the box checked so that updateValueInDatabase writes "true" back on save.
                checkbox_same_as_service.setChecked(true);

            } else {
                checkbox_same_as_service.setChecked(false);
                layoutAddBillingAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the address text, both source flags and all parsed parts; map code, county
            // and school district are kept.
            case R.id.AddressClose:
                str_address = "";
                isAddressFromGoogleAPI = false;
                isAddressFromAddDialog = false;
                edtAddress.setText("");
                strAddress1 = "";
                strAddress2 = "";
                strCity = "";
                strState = "";
                strStateId = "";
                strZipCode = "";
                strCountry = "";


                break;
            case R.id.btnAddAddress:
                AddAddress_DialogAlert();
                break;
            case R.id.btnSave:

                // Leads whose status is "Complete" or whose stage is "Won" are saved without
                // running isValidate.
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    is_updated = updateValueInDatabase();
                    gotoNextSecond();

                } else {
                    if (isValidate()) {
                        is_updated = updateValueInDatabase();
                        gotoNextSecond();

                    } else {
                        // MandatoryList was filled by the isValidate call just above, so the
                        // messages match this save attempt.
                        charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems, objectFocus);
                    }
                }
                break;
            // Tapping the address field opens the fullscreen autocomplete screen, asking for the
            // place's id, name, address and coordinates; the chosen place comes back through
            // onActivityResult.
            case R.id.edtAddress:
                // Set the fields to specify which types of place data to return.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                        Place.Field.LAT_LNG);
                // Start the autocomplete intent.
                Intent AutocompleteIntent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(Sales_Edit_Billing_Address_Activity.this);
                startActivityForResult(AutocompleteIntent, BILLING_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
                break;
        }
    }

    /**
     * Returns RESULT_OK with an empty intent so the calling screen knows a save happened, then
     * closes.
     */
    private void gotoNextSecond() {
        Intent ResultIntent = new Intent();
        setResult(Activity.RESULT_OK, ResultIntent);
        finish();

    }

    /**
     * Shows a dialog to enter the billing address manually instead of through the Google API.
     */
    private void AddAddress_DialogAlert() {

        final Dialog dialog = new Dialog(mcontext);

        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled by back or outside touches; only imgClose or a valid Add
        // closes it.
        dialog.setContentView(R.layout.d2d_add_address_dialog);

        final TextInputEditText ZipCode_edtxt = (TextInputEditText) dialog.findViewById(R.id.ZipCode_edtxt);
        final TextInputEditText AddressLine1_edtxt = (TextInputEditText) dialog.findViewById(R.id.AddressLine1_edtxt);
        final TextInputEditText AddressLine2_edtxt = (TextInputEditText) dialog.findViewById(R.id.AddressLine2_edtxt);
        final TextInputEditText City_edtxt = (TextInputEditText) dialog.findViewById(R.id.City_edtxt);
        final Spinner State_spn = (Spinner) dialog.findViewById(R.id.State_spn);
        State_spn.setAdapter(StateHelper.getStateAdapter(this));

        final ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        final Button btn_save = (Button) dialog.findViewById(R.id.Add_btn);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> lst = new ArrayList<Object>();
                ArrayList<String> messagelst = new ArrayList<String>();
                // Each failed check adds its own message and clears valid, so all missing fields
                // are reported together rather than only the first.
                boolean valid = true;

                String AddresLine1 = AddressLine1_edtxt.getText().toString().trim();
// ====================================address1 is Mandatory===============================================================================
                if (AddresLine1.equals("")) {
                    messagelst.add("Please Enter Address Line1.");
                    valid = false;
                }

                String AddresLine2 = AddressLine2_edtxt.getText().toString().trim();
                String City = City_edtxt.getText().toString().trim();
                // ====================================City is Mandatory===============================================================================
                if (City.equals("")) {
                    messagelst.add("Please Enter City.");
                    valid = false;
                }
                // ====================================State is Mandatory===============================================================================
                if (State_spn.getSelectedItemPosition() == 0) {
                    messagelst.add("Please Select State.");
                    valid = false;
                }
                String ZipCode = ZipCode_edtxt.getText().toString().trim();
                // ====================================ZipCode is Mandatory===============================================================================
                if (ZipCode.equals("")) {
                    messagelst.add("Please Enter Zip code.");
                    valid = false;
                }

// sent list to display message
                lst.add(valid);
                lst.add(messagelst);

                if ((Boolean) lst.get(0)) {
                    String AddressString = "";
                    if (!CommonFunction.checkString(AddresLine1, "").equals("")) {
                        AddressString = AddressString + AddresLine1 + ", ";
                    }
                    if (!CommonFunction.checkString(AddresLine2, "").equals("")) {
                        AddressString = AddressString + AddresLine2 + ", ";
                    }
                    if (!CommonFunction.checkString(City, "").equals("")) {
                        AddressString = AddressString + City + ", ";
                    }
                    // The state is appended unconditionally because the check above has already
                    // guaranteed a real selection.
                    AddressString = AddressString + State_spn.getSelectedItem().toString() + ", ";
                    if (!CommonFunction.checkString(ZipCode, "").equals("")) {
                        AddressString = AddressString + ZipCode;
                    }
                    edtAddress.setText(AddressString);
                    // Marks the text as manually entered, so save reads state and zip as separate
                    // comma parts rather than as one "state zip" part.
                    isAddressFromAddDialog = true;
                    isAddressFromGoogleAPI = false;
                    str_address = "";
                    dialog.dismiss();
                } else {
                    ArrayList<String> msg_lst = (ArrayList<String>) lst.get(1);
                    CharSequence[] cs = msg_lst.toArray(new CharSequence[msg_lst.size()]);
                    CommonFunction.createMessageList(cs, Sales_Edit_Billing_Address_Activity.this);
                }
            }
        });

        dialog.show();
        // Window attributes are changed after show() so the dialog spans the full screen width
        // with its content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the autocomplete screen changes the form; any other result leaves
        // the text and both flags as they were.
        if (requestCode == BILLING_ADDRESS_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.e("===========", "Place: " + place.getName() + ", " + place.getId());
                // For an address such as "12 Oak St, Springfield, IL 62701, USA" the text splits
                // into four parts, and isValidate reads state and zip from the third part, "IL
                // 62701".
                edtAddress.setText(place.getAddress());
                isAddressFromAddDialog = false;
                isAddressFromGoogleAPI = true;
            }
        }
    }


    /**
     * Lists the messages from the charSequenceItems field under a "Required Field" title. Tapping
     * an item does nothing, and OK only dismisses the dialog.
     */
    private final Dialog createMessageList(CharSequence[] strCharSequence, final EditText objectFocus) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        final Dialog dialog = builder.show();

        return dialog;
    }

    /**
     * Shared between isValidate and onClick. Each isValidate call clears it first, so messages
     * never pile up across save attempts.
     */
    ArrayList<String> MandatoryList = new ArrayList<String>();

    /**
     * Splits the address text on commas, ignoring the spaces around them, and checks that it has 4
     * or 5 parts with non-empty address 1, city, state and a 5-character zip. An empty address
     * passes with no messages added. Returns false and fills MandatoryList on any failure.
     */
    private boolean isValidate() {
        isValidate = true;
        MandatoryList.clear();

        // ====================================Address1 is Mandatory===============================================================================
        String address = edtAddress.getText().toString().trim();
        if (!address.equals("")) {
            List<String> elephantList = Arrays.asList(address.split("\\s*,\\s*"));
            String address1 = "", address2 = "", city = "", state = "", zipcode = "";
            if (elephantList.size() == 5) {
                address1 = CommonFunction.checkString(elephantList.get(0), "");
                address2 = CommonFunction.checkString(elephantList.get(1), "");
                city = CommonFunction.checkString(elephantList.get(2), "");
                // Text from autocomplete keeps state and zip in one part, as in "IL 62701", so
                // that part is split on whitespace. If no zip follows the state, get(1) throws,
                // the exception is caught and zipcode stays empty.
                if (isAddressFromGoogleAPI) {
                    List<String> stateZipCodeList = Arrays.asList(elephantList.get(3).split("\\s+"));
                    state = CommonFunction.checkString(stateZipCodeList.get(0), "");
                    try {
                        zipcode = CommonFunction.checkString(stateZipCodeList.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Dialog or loaded text keeps state and zip as separate parts; in the
                    // five-part form index 3 is the state and index 4 is the zip.
                    state = CommonFunction.checkString(elephantList.get(3), "");
                    zipcode = CommonFunction.checkString(elephantList.get(4), "");
                }
            } else if (elephantList.size() == 4) {
                address1 = CommonFunction.checkString(elephantList.get(0), "");
                city = CommonFunction.checkString(elephantList.get(1), "");
                if (isAddressFromGoogleAPI) {
                    List<String> stateZipCodeList = Arrays.asList(elephantList.get(2).split("\\s+"));
                    state = CommonFunction.checkString(stateZipCodeList.get(0), "");
                    try {
                        zipcode = CommonFunction.checkString(stateZipCodeList.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    state = CommonFunction.checkString(elephantList.get(2), "");
                    zipcode = CommonFunction.checkString(elephantList.get(3), "");
                }
            }
            // Any other count, such as three parts in "12 Oak St, Springfield, 62701", stops the
            // field checks and only the format message is shown.
            if (elephantList.size() != 4 && elephantList.size() != 5) {
                MandatoryList.add("Please enter valid address.\n\nAddress Format (address 1, city, state, zipcode).");

                isValidate = false;
            } else {
                if (address1.equals("")) {
                    MandatoryList.add("Please enter address 1.");

                    isValidate = false;
                }

                if (city.equals("")) {
                    MandatoryList.add("Please enter valid city.");

                    isValidate = false;
                }
                if (state.equals("")) {
                    MandatoryList.add("Please enter valid state name.");

                    isValidate = false;
                }
                // An empty zip fails this check and the length check below, so two zip messages
                // appear together.
                if (zipcode.equals("")) {
                    MandatoryList.add("Please enter zipCode.");
                    isValidate = false;
                }
                // The zip must be exactly 5 characters; "62701-1234" is rejected, since only the
                // length is checked.
                if (zipcode.length() != 5) {
                    MandatoryList.add("Please enter valid zipCode.");
                    isValidate = false;
                }
            }
        }


        return isValidate;
    }

    /**
     * When the text came from autocomplete or the dialog, rebuilds the address parts from it using
     * the same splitting as isValidate. Otherwise it keeps the parts set by setData or the
     * checkbox. It then copies the form fields, app and device details and modification info into
     * the record, and stores it through dpsFunctionFlow. Returns the store status as an int, or 0
     * if JSON conversion fails.
     */
    private int updateValueInDatabase() {
        long status = 0;

        try {
            if (isAddressFromGoogleAPI || isAddressFromAddDialog) {
                try {
                    // The split is done before the empty check; on empty text it yields a single
                    // empty part and no fields change.
                    List<String> elephantList = Arrays.asList(edtAddress.getText().toString().trim().split("\\s*,\\s*"));
                    if (!edtAddress.getText().toString().trim().equals("")) {
                        if (elephantList.size() == 5) {
                            strAddress1 = CommonFunction.checkString(elephantList.get(0), "");
                            strAddress2 = CommonFunction.checkString(elephantList.get(1), "");
                            strCity = CommonFunction.checkString(elephantList.get(2), "");
                            if (isAddressFromGoogleAPI) {
                                List<String> stateZipCodeList = Arrays.asList(elephantList.get(3).split("\\s+"));
                                strState = CommonFunction.checkString(stateZipCodeList.get(0), "");
                                try {
                                    strZipCode = CommonFunction.checkString(stateZipCodeList.get(1), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                strState = CommonFunction.checkString(elephantList.get(3), "");
                                strZipCode = CommonFunction.checkString(elephantList.get(4), "");
                            }
                        } else if (elephantList.size() == 4) {
                            strAddress1 = CommonFunction.checkString(elephantList.get(0), "");
                            strCity = CommonFunction.checkString(elephantList.get(1), "");
                            if (isAddressFromGoogleAPI) {
                                List<String> stateZipCodeList = Arrays.asList(elephantList.get(2).split("\\s+"));
                                strState = CommonFunction.checkString(stateZipCodeList.get(0), "");
                                try {
                                    strZipCode = CommonFunction.checkString(stateZipCodeList.get(1), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                strState = CommonFunction.checkString(elephantList.get(2), "");
                                strZipCode = CommonFunction.checkString(elephantList.get(3), "");
                            }
                        }
                        // The country part is fixed here whatever the text held; the billing
                        // country written to the record below is the separate constant
                        // "UnitedStates".
                        strCountry = "United States";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            PackageInfo packageInfo = null;
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            String versionDate = getResources().getString(R.string.version_date);
            int sdkVersion = Build.VERSION.SDK_INT;
            // The checkbox state at save time decides the same-as-service flag stored with the
            // record, which setData reads on the next load.
            if (checkbox_same_as_service.isChecked()) {
                appointmentInfoDto.setIsBillingAddressSame("true");
            } else {
                appointmentInfoDto.setIsBillingAddressSame("false");
            }
            appointmentInfoDto.setVersionDate(versionDate);
            appointmentInfoDto.setVersionNumber(versionName);
            appointmentInfoDto.setDeviceName(Build.MODEL);
            appointmentInfoDto.setDeviceVersion("" + sdkVersion);
            appointmentInfoDto.setBillingCounty(edtCounty.getText().toString());
            appointmentInfoDto.setBillingSchoolDistrict(edtSchoolDistrict.getText().toString());
            appointmentInfoDto.setBillingAddress1(strAddress1);
            appointmentInfoDto.setBillingAddress2(strAddress2);
            appointmentInfoDto.setBillingCity(strCity);
            appointmentInfoDto.setBillingZipcode(strZipCode);
            appointmentInfoDto.setBillingMapcode(edtMapCode.getText().toString());

            // Billing country is always stored as this fixed value, independent of strCountry.
            appointmentInfoDto.setBillingCountry("UnitedStates");

            try {
                // A missing or blank state is stored as an empty string.
                if (!CommonFunction.checkString(strState, "").equalsIgnoreCase("")) {
                    appointmentInfoDto.setBillingState(strState);
                } else {
                    appointmentInfoDto.setBillingState("");
                }
            } catch (Exception e) {
                appointmentInfoDto.setBillingState("");
                e.printStackTrace();
            }
            appointmentInfoDto.setModifiedBy(createdBy);
            appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            // Marks the record as not yet sent to the server after this local change.
            appointmentInfoDto.setSyncedToServer("notSynced");

            // The record is serialized with Gson and parsed into a JSONObject for the database
            // call; a JSONException skips the store and leaves status at 0.
            status = dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);
            Log.e("UPDATE..", "Long ...." + status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The long status is cast to int for the caller.
        return (int) status;

    }


}
