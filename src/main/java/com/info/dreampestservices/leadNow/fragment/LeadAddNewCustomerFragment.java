/*
 * Collects a new customer's contact details and optional address details, checks them, and passes
 * them to Tab_CreateLeadActivity as intent extras before closing its own activity. onCreateView
 * inflates the form and calls initialise. initialise binds the fields, shows or hides the zip and
 * address groups based on stored preferences, and wires the add button. The button's listener runs
 * every check in a fixed order and stops at the first failure with a toast. Only when all checks
 * pass does it build the intent, start the next screen, clear the fields and finish the host
 * activity. isValidEmail backs the optional email check.
 */
package com.info.dreampestservices.leadNow.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.EditTextTouchListener;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.regex.Pattern;

public class LeadAddNewCustomerFragment extends Fragment {

    /**
     * Form inputs bound in initialise; their text is read only inside the add button's listener.
     */
    EditText fNameEdt, lNameEdt, companyNameEdt, phnoEdt, emailEdt, commentEdt, zipCodeEdt, addressEdt, CountyEdt,SchoolDistrictEdt;
    /**
     * Wrappers around the state and country pickers, shown or hidden together with the other
     * address inputs.
     */
    LinearLayout stateSpinnerLout, countrySpinnerLout;
    Button btnAddUser;

    DpsFunctionFlow dpsFunctionFlow;

    private EditText edtCity;

    //State Helper
    private Spinner sppinerState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Installs TopExceptionHandler as the process-wide default handler for uncaught exceptions
        // each time the view is built, replacing whatever handler was set before.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View view = inflater.inflate(R.layout.add_customer_layout, container, false);
        // initialise must run on the freshly inflated view, since every field lookup and listener
        // is attached to it.
        initialise(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initialise(View view) {

        fNameEdt = view.findViewById(R.id.fNameEdt);
        lNameEdt = view.findViewById(R.id.lNameEdt);
        phnoEdt = view.findViewById(R.id.phnoEdt);
        phnoEdt.addTextChangedListener(new PhoneNumber_Formater(phnoEdt));

        stateSpinnerLout = view.findViewById(R.id.stateSpinnerLout);
        countrySpinnerLout = view.findViewById(R.id.countrySpinnerLout);
        emailEdt = view.findViewById(R.id.emailEdt);
        commentEdt = view.findViewById(R.id.commentEdt);
        commentEdt.setOnTouchListener(new EditTextTouchListener());
        zipCodeEdt = view.findViewById(R.id.zipCodeEdt);
        addressEdt = view.findViewById(R.id.addressEdt);
        btnAddUser = view.findViewById(R.id.btnAddUser);

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());

        edtCity = view.findViewById(R.id.edtCity);
        companyNameEdt = view.findViewById(R.id.companyNameEdt);

        sppinerState = view.findViewById(R.id.sppinerState);
        CountyEdt = view.findViewById(R.id.CountyEdt);
        SchoolDistrictEdt = view.findViewById(R.id.SchoolDistrictEdt);


        // Fills the state picker from StateHelper; the selected item's text is later compared with
        // "--Select State--" and used as the key for the state id lookup.
        sppinerState.setAdapter(StateHelper.getStateAdapter(getActivity()));
        // Preselects the adapter's entry at index 1.
        sppinerState.setSelection(1);

        // Only the exact stored string "true" shows the zip field; any other stored value hides
        // it.
        if (SharedPreferencesUtility.getStringPreferences(getActivity(), "IsZipEnabled").equals("true")) {
            zipCodeEdt.setVisibility(View.VISIBLE);
        } else {
            zipCodeEdt.setVisibility(View.GONE);

        }

        // The "IsAddress" flag toggles address, city, state, country, county and school district
        // as one group. Hidden fields keep whatever text they hold, and the validation below still
        // reads them.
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
                String fname = fNameEdt.getText().toString().trim();
                String lname = lNameEdt.getText().toString().trim();
                String comapnyName = companyNameEdt.getText().toString().trim();

                // Spaces are removed from these copies only for the emptiness checks, so a name
                // made only of spaces counts as missing; the intent later sends the trimmed text
                // with inner spaces intact.
                String fName = fname.replace(" ", "");
                String lName = lname.replace(" ", "");

                String address = addressEdt.getText().toString().trim();
                String zipCode = zipCodeEdt.getText().toString().trim();
                String city = edtCity.getText().toString().trim();
                String county = CountyEdt.getText().toString().trim();
                String schoolDistrict = SchoolDistrictEdt.getText().toString().trim();

                // These space-free copies decide which address checks fire; for example, a city of
                // "   " counts as not entered.
                String addresss = address.replace(" ", "");
                String zipcode = zipCode.replace(" ", "");
                String citys = city.replace(" ", "");
                String countys = county.replace(" ", "");
                String schoolDistricts = schoolDistrict.replace(" ", "");

                // Checks run in order, and the first failing one shows its toast and ends the
                // click: first name, last name, phone, then email, then the address rules.
                if (fName.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "First Name required", Toast.LENGTH_LONG).show();
                } else if (lName.equalsIgnoreCase("")) {

                    Toast.makeText(getActivity(), "Last Name required", Toast.LENGTH_LONG).show();
                } else if (phnoEdt.getText().toString().equalsIgnoreCase("") || phnoEdt.getText().toString() == null) {

                    Toast.makeText(getActivity(), "Phone Number required", Toast.LENGTH_LONG).show();
                } else {
                    // Email is optional. An empty field skips the format check; a non-empty one
                    // must match isValidEmail, or the click returns without going further.
                    if (!emailEdt.getText().toString().equalsIgnoreCase("")) {
                        if (!isValidEmail(emailEdt.getText().toString())) {
                            Toast.makeText(getActivity(), "You need to enter valid Email", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    // Address rules: entering a city requires a chosen state, and any one of
                    // address, city or zip requires the other two. Example: address "12 Main St",
                    // city empty, zip "75001" passes the state check (no city) and stops at the
                    // next branch with "Please enter City".
                    if (!CommonFunction.checkString(citys, "").equals("") && sppinerState.getSelectedItem().toString().equals(("--Select State--"))) {
                        Toast.makeText(getActivity(), "Please select State", Toast.LENGTH_LONG).show();
                    } else if (!CommonFunction.checkString(addresss, "").equals("") && CommonFunction.checkString(citys, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter City", Toast.LENGTH_LONG).show();
                    } else if (!CommonFunction.checkString(addresss, "").equals("") && CommonFunction.checkString(zipcode, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter Zipcode", Toast.LENGTH_LONG).show();
                    } else if (!CommonFunction.checkString(citys, "").equals("") && CommonFunction.checkString(addresss, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter Address", Toast.LENGTH_LONG).show();
                    } else if (!CommonFunction.checkString(zipcode, "").equals("") && CommonFunction.checkString(addresss, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter Address", Toast.LENGTH_LONG).show();
                    } else if (!CommonFunction.checkString(zipcode, "").equals("") && CommonFunction.checkString(citys, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter City", Toast.LENGTH_LONG).show();
                    } else if (!CommonFunction.checkString(citys, "").equals("") && CommonFunction.checkString(zipcode, "").equals("")) {
                        Toast.makeText(getActivity(), "Please enter Zipcode", Toast.LENGTH_LONG).show();
                    } else {

                        // Every check passed; from here on, the trimmed field texts, not the
                        // space-stripped copies, go into the intent.
                        String City = edtCity.getText().toString().trim();
                        String stateName = sppinerState.getSelectedItem().toString();
                        Intent intent = new Intent(getActivity(), Tab_CreateLeadActivity.class);
                        lNameEdt.setVisibility(View.GONE);
                        fNameEdt.setHint("Company Name");
                        intent.putExtra("companyName", companyNameEdt.getText().toString().trim());
                        intent.putExtra("fname", fNameEdt.getText().toString().trim());
                        intent.putExtra("lname", lNameEdt.getText().toString().trim());
                        intent.putExtra("Phno", phnoEdt.getText().toString().trim());
                        intent.putExtra("email", emailEdt.getText().toString().trim());
                        // accNo and customerTypeId are always sent from this form as "" and "0".
                        intent.putExtra("accNo", "");
                        intent.putExtra("zipCode", zipCodeEdt.getText().toString().trim());
                        Log.e("Add New LeadZipCode", "-->" + zipCodeEdt.getText().toString() + "<-----");
                        intent.putExtra("comment", commentEdt.getText().toString().trim());
                        intent.putExtra("address", addressEdt.getText().toString().trim());

                        // cityId carries the city text itself, not a numeric id.
                        intent.putExtra("cityId", "" + City);
                        intent.putExtra("county", CountyEdt.getText().toString().trim());
                        intent.putExtra("schoolDistrict", SchoolDistrictEdt.getText().toString().trim());

                        // The state and country extras depend only on the address field. With an
                        // address, the state id comes from the asset-based state data keyed by the
                        // picker's text; without one, all three extras are sent empty.
                        if (!addressEdt.getText().toString().trim().equals("")) {
                            String stateId = "0";
                            // Any exception in the lookup or while reading the id is printed and
                            // leaves stateId at "0".
                            try {
                                StateDto stateDto = StateHelper.getJSONStateFromAsset(getActivity()).get(stateName);
                                stateId = stateDto.getStateId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            intent.putExtra("stateId", stateId);
                            intent.putExtra("stateName", stateName);
                            // countryId is fixed to "1" whenever an address is given.
                            intent.putExtra("countryId", "1");
                        } else {
                            intent.putExtra("stateId", "");
                            intent.putExtra("stateName", "");
                            intent.putExtra("countryId", "");
                        }
                        intent.putExtra("customerTypeId", "0");

                        // After the next screen starts, the form is cleared and the host activity
                        // is finished, which removes it from the back stack.
                        startActivity(intent);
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
        return Patterns.PHONE.matcher(phone).matches();
    }

    private boolean isValidEmail(String email) {
        String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(EMAIL_REGEX).matcher(email).matches();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar home (up) button finishes the host activity, and the call still falls
        // through to super afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();

        }
        return super.onOptionsItemSelected(item);
    }

}
