/*
 * Collects a new lead's name, company, phone, email, comment and optional address on a tablet
 * form. It checks them when the add button is pressed and passes every value as a string extra to
 * Tab_CreateLeadActivity, then finishes the host activity. initialise binds all views and installs
 * the one click listener that does this work. Two stored preferences decide which address and zip
 * fields show, and whether the zip field is visible then decides whether the zip rules apply.
 * Checks run in a fixed order (first name, last name, phone, email format when given, then address
 * rules), and the first failing check shows a toast and stops.
 */
package com.info.dreampestservices.tablet.leadNow.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.EditTextTouchListener;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tab_LeadAddNewCustomerFragment extends Fragment {
    LinearLayout countrySpinnerLout;
    LinearLayout stateSpinnerLout;
    EditText fNameEdt;
    EditText lNameEdt;
    EditText companyNameEdt;
    EditText phnoEdt, commentEdt;
    EditText emailEdt;
    EditText zipCodeEdt;
    private EditText edtCity;
    Button btnAddUser;
    EditText addressEdt;
    DpsFunctionFlow dpsFunctionFlow;
    EditText CountyEdt;
    EditText SchoolDistrictEdt;
    /**
     * The selected item's text is compared with "--Select State--" in the city check, sent as the
     * stateName extra, and used as the key for the state id lookup.
     */
    private Spinner sppinerState;

    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The handler is process-wide rather than per fragment, so each fragment that runs this
        // line replaces the one set before it.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.tab_add_customer_layout, container, false);
        initialise(v);
        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initialise(View v) {
        fNameEdt = (EditText) v.findViewById(R.id.fNameEdt);
        lNameEdt = (EditText) v.findViewById(R.id.lNameEdt);
        phnoEdt = (EditText) v.findViewById(R.id.phnoEdt);
        // The watcher is attached before any input, so it sees every edit of the phone field.
        phnoEdt.addTextChangedListener(new PhoneNumber_Formater(phnoEdt));
        stateSpinnerLout = (LinearLayout) v.findViewById(R.id.stateSpinnerLout);
        countrySpinnerLout = (LinearLayout) v.findViewById(R.id.countrySpinnerLout);
        emailEdt = (EditText) v.findViewById(R.id.emailEdt);
        commentEdt = (EditText) v.findViewById(R.id.commentEdt);
        commentEdt.setOnTouchListener(new EditTextTouchListener());
        zipCodeEdt = (EditText) v.findViewById(R.id.zipCodeEdt);
        addressEdt = (EditText) v.findViewById(R.id.addressEdt);
        btnAddUser = (Button) v.findViewById(R.id.btnAddUser);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        edtCity = (EditText) v.findViewById(R.id.edtCity);
        companyNameEdt = (EditText) v.findViewById(R.id.companyNameEdt);
        sppinerState = (Spinner) v.findViewById(R.id.sppinerState);
        CountyEdt = (EditText) v.findViewById(R.id.CountyEdt);
        SchoolDistrictEdt = (EditText) v.findViewById(R.id.SchoolDistrictEdt);
        // Position 1, the adapter's second entry, is preselected instead of position 0. Whether
        // that entry's text is "--Select State--" decides whether a city can pass without the user
        // touching the spinner.
        sppinerState.setAdapter(StateHelper.getStateAdapter(getActivity()));
        sppinerState.setSelection(1);

        // Only the exact string "true" shows the zip field. A hidden zip field turns off both
        // zipcode-required checks in the click handler, but its text is still read and sent.
        if (SharedPreferencesUtility.getStringPreferences(getActivity(), "IsZipEnabled").equals("true")) {
            zipCodeEdt.setVisibility(View.VISIBLE);
        } else {
            zipCodeEdt.setVisibility(View.GONE);
        }
        // The same "true" test toggles the whole address group together. Hidden fields are still
        // read on submit, so any text left in them is still checked and sent.
        if (SharedPreferencesUtility.getStringPreferences(getActivity(), "IsAddress").equals("true")) {
            addressEdt.setVisibility(View.VISIBLE);
            edtCity.setVisibility(View.VISIBLE);
            stateSpinnerLout.setVisibility(View.VISIBLE);
            countrySpinnerLout.setVisibility(View.VISIBLE);
            CountyEdt.setVisibility(View.VISIBLE);
            SchoolDistrictEdt.setVisibility(View.VISIBLE);
        } else {
            addressEdt.setVisibility(View.GONE);
            edtCity.setVisibility(View.GONE);
            stateSpinnerLout.setVisibility(View.GONE);
            countrySpinnerLout.setVisibility(View.GONE);
            CountyEdt.setVisibility(View.GONE);
            SchoolDistrictEdt.setVisibility(View.GONE);
        }
        commentEdt.setVisibility(View.VISIBLE);
        btnAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String fName = fNameEdt.getText().toString().trim();
                String lName = lNameEdt.getText().toString().trim();
                String cName = companyNameEdt.getText().toString().trim();

                // Spaces are removed only for the emptiness tests, so a name made only of blanks
                // counts as missing. The extras later use the trimmed text with its inner spaces
                // kept.
                String firstName = fName.replace(" ", "");
                String lastName = lName.replace(" ", "");

                String address = addressEdt.getText().toString().trim();
                String zipCode = zipCodeEdt.getText().toString().trim();
                String city = edtCity.getText().toString().trim();
                String countyName = CountyEdt.getText().toString().trim();
                String SchoolDistrict = SchoolDistrictEdt.getText().toString().trim();


                // As with the names, a city of "  " counts as no city, while "New York" still
                // counts as filled.
                String stAddress = address.replace(" ", "");
                String Zipcode = zipCode.replace(" ", "");
                String cityName = city.replace(" ", "");
                String county = countyName.replace(" ", "");
                String SchooldDist = SchoolDistrict.replace(" ", "");

                if (firstName.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "First Name required", Toast.LENGTH_LONG).show();
                } else if (lastName.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Last Name required", Toast.LENGTH_LONG).show();

                }  else if (phnoEdt.getText().toString().equalsIgnoreCase("") || phnoEdt.getText().toString() == null) {
                    Toast.makeText(getActivity(), "Phone Number required", Toast.LENGTH_LONG).show();
                } else if (!emailEdt.getText().toString().equalsIgnoreCase("")) {
                    if (!isValidEmail(emailEdt.getText().toString())) {
                        Toast.makeText(getActivity(), "You need to enter valid Email", Toast.LENGTH_LONG).show();

                    } else {
                        // Address rules: a city needs a state whose text differs from "--Select
                        // State--". Address, city and zip (when the zip field is shown) must be
                        // all filled or all empty. The
                        // order decides the message: zip alone gives "Please enter Address", and
                        // address plus zip without a city gives "Please enter City".
                        if(!CommonFunction.checkString(cityName, "").equals("")&&sppinerState.getSelectedItem().toString().equals("--Select State--")){
                            Toast.makeText(getActivity(), "Please select State", Toast.LENGTH_LONG).show();
                        }
                            else if (!CommonFunction.checkString(stAddress, "").equals("") && CommonFunction.checkString(cityName, "").equals("")) {
                            Toast.makeText(getActivity(), "Please enter City", Toast.LENGTH_LONG).show();
                        } else if (zipCodeEdt.getVisibility() == View.VISIBLE && !CommonFunction.checkString(stAddress, "").equals("") && CommonFunction.checkString(Zipcode, "").equals("")) {
                            Toast.makeText(getActivity(), "Please enter Zipcode", Toast.LENGTH_LONG).show();
                        } else if (!CommonFunction.checkString(cityName, "").equals("") && CommonFunction.checkString(stAddress, "").equals("")) {
                            Toast.makeText(getActivity(), "Please enter Address", Toast.LENGTH_LONG).show();
                        }else if (!CommonFunction.checkString(Zipcode, "").equals("") && CommonFunction.checkString(stAddress, "").equals("")) {
                            Toast.makeText(getActivity(), "Please enter Address", Toast.LENGTH_LONG).show();

                        } else if (!CommonFunction.checkString(Zipcode, "").equals("") && CommonFunction.checkString(cityName, "").equals("")) {
                            Toast.makeText(getActivity(), "Please enter City", Toast.LENGTH_LONG).show();

                        }
                         else if (zipCodeEdt.getVisibility() == View.VISIBLE && !CommonFunction.checkString(cityName, "").equals("") && CommonFunction.checkString(Zipcode, "").equals("")) {
                            Toast.makeText(getActivity(), "Please enter Zipcode", Toast.LENGTH_LONG).show();

                        } else {
                            // This point is reached only after every rule has passed. A filled
                            // address needs a city, and a city needs a state other than "--Select
                            // State--", so stName is a real entry whenever an address is given.
                            String ctName = edtCity.getText().toString().trim();
                            String stName = sppinerState.getSelectedItem().toString();
                            Intent i = new Intent(getActivity(), Tab_CreateLeadActivity.class);
                            // Hiding the last-name field and changing the hint do not clear the
                            // text, so the lname extra still carries what was typed.
                            lNameEdt.setVisibility(View.GONE);
                            fNameEdt.setHint("Company Name");
                            i.putExtra("companyName", "" + companyNameEdt.getText().toString().trim());
                            i.putExtra("fname", "" + fNameEdt.getText().toString().trim());
                            i.putExtra("lname", "" + lNameEdt.getText().toString().trim());
                            i.putExtra("Phno", "" + phnoEdt.getText().toString().trim());
                            i.putExtra("email", "" + emailEdt.getText().toString().trim());
                            i.putExtra("accNo", "");
                            i.putExtra("zipCode", "" + zipCodeEdt.getText().toString().trim());
                            Log.e("Add New LeadZipCode", "-->" + zipCodeEdt.getText().toString() + "<-----");
                            i.putExtra("comment", "" + commentEdt.getText().toString().trim());
                            i.putExtra("address", "" + addressEdt.getText().toString().trim());
                            // The "cityId" extra holds the trimmed city text itself.
                            i.putExtra("cityId", "" + ctName);
                            i.putExtra("county", "" + CountyEdt.getText().toString().trim());
                            i.putExtra("schoolDistrict", "" + SchoolDistrictEdt.getText().toString().trim());
                            // State and country are sent only with a street address. Without one,
                            // stateId, stateName and countryId all go out as empty strings, even
                            // if a state is selected.
                            if (!addressEdt.getText().toString().trim().equals("")) {
                                String stateId = "0";
                                // If the lookup by state name throws, stateId stays "0" and the
                                // lead is still passed on. countryId is fixed at 1 whenever an
                                // address exists.
                                try {
                                    StateDto stateObject = StateHelper.getJSONStateFromAsset(getActivity()).get(stName);
                                    stateId = stateObject.getStateId();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                i.putExtra("stateId", stateId);
                                i.putExtra("stateName", "" + stName);
                                i.putExtra("countryId", "" + 1);
                            } else {
                                i.putExtra("stateId", "");
                                i.putExtra("stateName", "");
                                i.putExtra("countryId", "");
                            }
                            i.putExtra("customerTypeId", "0");
                            startActivity(i);
                            // The extras already hold the strings read above, so clearing fields
                            // after startActivity does not change what the next screen receives.
                            // finish then closes the host activity.
                            lNameEdt.setText("");
                            phnoEdt.setText("");
                            emailEdt.setText("");
                            zipCodeEdt.setText("");
                            commentEdt.setText("");
                            addressEdt.setText("");
                            getActivity().finish();
                        }
                    }
                } else {
                    // With no email, the same rules run in the same order, so the same input gives
                    // the same message. For example, city "Austin" with "--Select State--" still
                    // gives "Please select State".
                    if(!CommonFunction.checkString(cityName, "").equals("")&&sppinerState.getSelectedItem().toString().equals("--Select State--")){
                        Toast.makeText(getActivity(), "Please select State", Toast.LENGTH_LONG).show();
                    }
else if (!CommonFunction.checkString(stAddress, "").equals("") && CommonFunction.checkString(cityName, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter City", Toast.LENGTH_LONG).show();
                    } else if (zipCodeEdt.getVisibility() == View.VISIBLE && !CommonFunction.checkString(stAddress, "").equals("") && CommonFunction.checkString(Zipcode, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter Zipcode", Toast.LENGTH_LONG).show();
                    }
                    else if (!CommonFunction.checkString(cityName, "").equals("") && CommonFunction.checkString(stAddress, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter Address", Toast.LENGTH_LONG).show();
                    }
                    else if (!CommonFunction.checkString(Zipcode, "").equals("") && CommonFunction.checkString(stAddress, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter Address", Toast.LENGTH_LONG).show();
                    }
                    else if (!CommonFunction.checkString(Zipcode, "").equals("") && CommonFunction.checkString(cityName, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter City", Toast.LENGTH_LONG).show();
                    } else if (zipCodeEdt.getVisibility() == View.VISIBLE && !CommonFunction.checkString(cityName, "").equals("") && CommonFunction.checkString(Zipcode, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter Zipcode", Toast.LENGTH_LONG).show();
                    }
                    else {

                        String ctName = edtCity.getText().toString().trim();
                        final String stName = sppinerState.getSelectedItem().toString();
                        Intent i = new Intent(getActivity(), Tab_CreateLeadActivity.class);
                        lNameEdt.setVisibility(View.GONE);
                        fNameEdt.setHint("Company Name");

                        i.putExtra("companyName", "" + companyNameEdt.getText().toString().trim());
                        i.putExtra("fname", "" + fNameEdt.getText().toString().trim());
                        i.putExtra("lname", "" + lNameEdt.getText().toString().trim());
                        i.putExtra("Phno", "" + phnoEdt.getText().toString().trim());
                        i.putExtra("email", "" + emailEdt.getText().toString().trim());
                        i.putExtra("accNo", "");
                        i.putExtra("zipCode", "" + zipCodeEdt.getText().toString().trim());
                        Log.e("Add New LeadZipCode", "-->" + zipCodeEdt.getText().toString() + "<-----");
                        i.putExtra("comment", "" + commentEdt.getText().toString().trim());
                        i.putExtra("address", "" + addressEdt.getText().toString().trim());
                        i.putExtra("cityId", "" + ctName);
                        i.putExtra("county", "" + CountyEdt.getText().toString().trim());
                        i.putExtra("schoolDistrict", "" + SchoolDistrictEdt.getText().toString().trim());
                        if (!addressEdt.getText().toString().trim().equals("")) {
                            String stateId = "0";
                            try {
                                StateDto stateObject = StateHelper.getJSONStateFromAsset(getActivity()).get(stName);
                                stateId = stateObject.getStateId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            i.putExtra("stateId", stateId);
                            i.putExtra("stateName", "" + stName);
                            i.putExtra("countryId", "" + 1);
                        } else {
                            i.putExtra("stateId", "");
                            i.putExtra("stateName", "");
                            i.putExtra("countryId", "");
                        }

                        i.putExtra("customerTypeId", "0");
                        startActivity(i);
                        lNameEdt.setText("");
                        phnoEdt.setText("");
                        emailEdt.setText("");
                        zipCodeEdt.setText("");
                        commentEdt.setText("");
                        addressEdt.setText("");
                        getActivity().finish();


                    }

                }
            }
        });


    }

    private boolean isValidMobile(String phone) {
        return android.util.Patterns.PHONE.matcher(phone).matches();
    }

    private boolean isValidEmail(String targer) {
        CharSequence inputStr = targer;

        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(inputStr);

        return matcher.matches();
    }

    /**
     * Only the home item is handled. It finishes the host activity, then control falls through to
     * the superclass, whose result is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
