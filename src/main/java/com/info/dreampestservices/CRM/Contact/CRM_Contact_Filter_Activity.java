/*
 * Lets the user edit a set of contact filters (a date range, name parts, two phone numbers, an
 * email and a company name) and hands them back to the screen that launched it. onCreate loads the
 * current values from one of two sources. When the From extra equals
 * ParameterUtill.AssociateEntities, they come from the launching intent. Otherwise they come from
 * the Filtered_*_Contact shared preferences. uiinitialization then binds the views and setData
 * copies the values into them. Apply runs isvalidated and, if it passes, sends the values back
 * through the same channel they came in by, while Clear, after a confirmation dialog, sends back
 * empty strings instead. The date range is taken from the startdate and enddate fields, which the
 * date picker keeps in step with the date boxes.
 */
package com.info.dreampestservices.CRM.Contact;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serves as its own click listener; onClick tells the sources apart by comparing the clicked
 * view's reference against each bound field.
 */
public class CRM_Contact_Filter_Activity extends AppCompatActivity implements View.OnClickListener {
    Context mcontext;
    ImageView BackBtn;
    TextInputEditText edtFromDate, edtToDate, edtFirstName, edtMiddleName, edtLastName, edtCellPhone,
            edtPrimaryPhone, edtPrimaryEmail, edtCompanyName;
    TextView Titletxt, ClearBtn;
    Toolbar toolbar;
    TextView SaveBtn;
    /**
     * Working copies of the filter values. startdate and enddate are what Apply and validation
     * read for the range, and they change only when loaded in onCreate or when a date is picked.
     * companyKey and employeeId are read from preferences in onCreate.
     */
    String startdate = "", enddate = "", companyKey, employeeId, primaryEmail = "", primaryPhone = "",
            cellNumber = "", firstName = "", lastName = "", middleName = "", companyName = "";
    /**
     * Mode flag copied from the launching intent. A case-insensitive match with
     * ParameterUtill.AssociateEntities selects intent extras for loading and returning filters;
     * anything else, including no extras, selects shared preferences.
     */
    public String From = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler, with this activity as its context, as the default handler
        // for uncaught exceptions on every thread.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_Contact_Filter_Activity.this));
        setContentView(R.layout.crm_contact_filter_activity);
        mcontext = CRM_Contact_Filter_Activity.this;
        companyKey = SharedPreferencesUtility.getStringPreferences(CRM_Contact_Filter_Activity.this, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // Only a present key overwrites From; an exception while reading it is swallowed,
                // leaving From at its initial empty value.
                if (extras.containsKey(ParameterUtill.From))
                    From = extras.getString(ParameterUtill.From).toString();
            } catch (Exception e) {
            }

        } else {
            // With no extras at all, From is empty, which selects the preference-backed mode
            // below.
            From = "";

        }
        // In this mode every filter value is read from the extras under the same ParameterUtill
        // keys that onClick writes back, so the caller round-trips its own state without touching
        // preferences.
        if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
            startdate = extras.getString(ParameterUtill.FromDate).toString();
            enddate = extras.getString(ParameterUtill.ToDate).toString();
            firstName = extras.getString(ParameterUtill.FirstName).toString();
            middleName = extras.getString(ParameterUtill.MiddleName).toString();
            lastName = extras.getString(ParameterUtill.LastName).toString();
            cellNumber = extras.getString(ParameterUtill.CellNo).toString();
            primaryPhone = extras.getString(ParameterUtill.PrimaryPhone).toString();
            primaryEmail = extras.getString(ParameterUtill.PrimaryEmail).toString();
            companyName = extras.getString(ParameterUtill.CompanyName).toString();
        } else {
            // Otherwise the last applied filter is reloaded from the preference keys that Apply
            // and Clear write, so it persists across launches of this screen.
            startdate = SharedPreferencesUtility.getStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_Startdate_Contact");
            enddate = SharedPreferencesUtility.getStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_Enddate_Contact");
            firstName = SharedPreferencesUtility.getStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_FirstName_Contact");
            middleName = SharedPreferencesUtility.getStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_MiddleName_Contact");
            lastName = SharedPreferencesUtility.getStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_LastName_Contact");
            cellNumber = SharedPreferencesUtility.getStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_CellNo_Contact");
            primaryPhone = SharedPreferencesUtility.getStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_PrimaryPhone_Contact");
            primaryEmail = SharedPreferencesUtility.getStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_PrimaryEmail_Contact");
            companyName = SharedPreferencesUtility.getStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_CompanyName_Contact");
        }

        // Views must be bound before setData writes into them, which fixes this order.
        uiinitialization();
        setData();
    }

    /**
     * Binds the header controls and filter fields, sets the title and button labels, and registers
     * this activity as the click listener for Back, Apply, Clear and the two date boxes.
     */
    private void uiinitialization() {
        BackBtn = findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        SaveBtn = findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(this);
        Titletxt = findViewById(R.id.Titletxt);
        Titletxt.setText("Filter Contact");
        ClearBtn = findViewById(R.id.Clearbtn);
        ClearBtn.setOnClickListener(this);
        SaveBtn.setText("Apply");
        SaveBtn.setVisibility(View.VISIBLE);
        ClearBtn.setVisibility(View.VISIBLE);

        // The date boxes react to clicks by opening a picker; their text is set from the picker's
        // result.
        edtFromDate=findViewById(R.id.edtFromDate);
        edtToDate=findViewById(R.id.edtToDate);
        edtFromDate.setOnClickListener(this);
        edtToDate.setOnClickListener(this);

        edtFirstName=findViewById(R.id.edtFirstName);
        edtMiddleName=findViewById(R.id.edtMiddleName);
        edtLastName=findViewById(R.id.edtLastName);
        edtCellPhone=findViewById(R.id.edtCellPhone);
        edtPrimaryPhone=findViewById(R.id.edtPrimaryPhone);
        edtPrimaryEmail=findViewById(R.id.edtPrimaryEmail);
        edtCompanyName=findViewById(R.id.edtCompanyName);
        // The phone boxes get PhoneNumber_Formater watchers, so their text may carry formatting;
        // Apply and validation therefore pass it through getValidPhoneNo instead of using it as
        // typed.
        edtCellPhone.addTextChangedListener(new PhoneNumber_Formater(edtCellPhone));
        edtPrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtPrimaryPhone));

    }

    /**
     * Copies the loaded values into the views. The date range is shown only when both ends are
     * non-empty. A single stored end stays in its field and is saved back on Apply, but its box is
     * left blank.
     */
    private void setData() {
        if(!CommonFunction.checkString(startdate,"").equals("")&&!CommonFunction.checkString(enddate,"").equals("")) {
            edtFromDate.setText(startdate);
            edtToDate.setText(enddate);
        }
        // Each text value goes through checkString with an empty default before it is shown.
        edtCellPhone.setText(CommonFunction.checkString(cellNumber,""));
        edtPrimaryEmail.setText(CommonFunction.checkString(primaryEmail,""));
        edtPrimaryPhone.setText(CommonFunction.checkString(primaryPhone,""));
        edtFirstName.setText(CommonFunction.checkString(firstName,""));
        edtLastName.setText(CommonFunction.checkString(lastName,""));
        edtMiddleName.setText(CommonFunction.checkString(middleName,""));
        edtCompanyName.setText(CommonFunction.checkString(companyName,""));
    }

    @Override
    public void onClick(View view) {
        if (view == edtFromDate) {
            setDate(edtFromDate);
        } else if (view == edtToDate) {
            setDate(edtToDate);
        } else if (view == BackBtn) {
            finish();
        } else if (view == SaveBtn) {
            // isvalidated returns a two-element list: index 0 is a Boolean pass flag and index 1
            // is the list of error messages, which is why both casts here are positional.
            ArrayList<Object> validationResult = isvalidated();
            if ((Boolean) validationResult.get(0)) {
                // Phone numbers are normalised once here, and this normalised form is what gets
                // returned or stored, not the formatted box text.
                String cellphoneNum = CommonFunction.getValidPhoneNo(edtCellPhone.getText().toString().trim());
                String primaryPhoneNum = CommonFunction.getValidPhoneNo(edtPrimaryPhone.getText().toString().trim());
                Intent intent = new Intent();
                // Results go back through the channel they were loaded from: extras on the result
                // intent in AssociateEntities mode, preference keys otherwise. In the preference
                // mode the intent stays empty, so the caller must read the preferences.
                if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                    intent.putExtra(ParameterUtill.FromDate, startdate);
                    intent.putExtra(ParameterUtill.ToDate, enddate);
                    intent.putExtra(ParameterUtill.FirstName, edtFirstName.getText().toString().trim());
                    intent.putExtra(ParameterUtill.MiddleName, edtMiddleName.getText().toString().trim());
                    intent.putExtra(ParameterUtill.LastName, edtLastName.getText().toString().trim());
                    intent.putExtra(ParameterUtill.CellNo, cellphoneNum);
                    intent.putExtra(ParameterUtill.PrimaryPhone, primaryPhoneNum);
                    intent.putExtra(ParameterUtill.PrimaryEmail, edtPrimaryEmail.getText().toString().trim());
                    intent.putExtra(ParameterUtill.CompanyName, edtCompanyName.getText().toString().trim());
                } else {

                    // The dates written here are the startdate and enddate fields, not the box
                    // text.
                    SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_Startdate_Contact", startdate);
                    SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_Enddate_Contact", enddate);
                    SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_FirstName_Contact", edtFirstName.getText().toString().trim());
                    SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_MiddleName_Contact", edtMiddleName.getText().toString().trim());
                    SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_LastName_Contact", edtLastName.getText().toString().trim());
                    SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_CellNo_Contact", cellphoneNum);
                    SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_PrimaryEmail_Contact", edtPrimaryEmail.getText().toString().trim());
                    SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_PrimaryPhone_Contact", primaryPhoneNum);
                    SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_CompanyName_Contact", edtCompanyName.getText().toString().trim());

                }
                // RESULT_OK is returned in both modes.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Every failing check is shown together in one message list rather than stopping
                // at the first.
                ArrayList<CharSequence> errors = (ArrayList<CharSequence>) validationResult.get(1);
                CommonFunction.createMessageList(errors.toArray(new CharSequence[errors.size()]), CRM_Contact_Filter_Activity.this);
            }
        } else if (view == ClearBtn) {
            // Clearing needs confirmation. setCancelable(false) stops the dialog from being
            // dismissed by the back key, and Cancel only closes it, leaving the screen and stored
            // values as they were.
            new AlertDialog.Builder(mcontext)
                    .setTitle("Alert!")
                    .setMessage("Clearing filter will set filter to default values. Are you sure to continue.?")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    // Mirrors the Apply channels, but every value is an empty
                                    // string, so the caller or the stored filter ends up with no
                                    // criteria.
                                    if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                                        intent.putExtra(ParameterUtill.FromDate, "");
                                        intent.putExtra(ParameterUtill.ToDate, "");
                                        intent.putExtra(ParameterUtill.FirstName, "");
                                        intent.putExtra(ParameterUtill.MiddleName, "");
                                        intent.putExtra(ParameterUtill.LastName, "");
                                        intent.putExtra(ParameterUtill.CellNo, "");
                                        intent.putExtra(ParameterUtill.PrimaryPhone, "");
                                        intent.putExtra(ParameterUtill.PrimaryEmail, "");
                                        intent.putExtra(ParameterUtill.CompanyName, "");
                                    } else {
                                        SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_Startdate_Contact", "");
                                        SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_Enddate_Contact", "");
                                        SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_FirstName_Contact", "");
                                        SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_MiddleName_Contact", "");
                                        SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_LastName_Contact", "");
                                        SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_CellNo_Contact", "");
                                        SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_PrimaryEmail_Contact", "");
                                        SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_PrimaryPhone_Contact", "");
                                        SharedPreferencesUtility.putStringPreferences(CRM_Contact_Filter_Activity.this, "Filtered_CompanyName_Contact", "");
                                    }

                                    // The boxes are emptied as well, though the activity closes
                                    // immediately after.
                                    edtFromDate.setText("");
                                    edtToDate.setText("");
                                    edtFirstName.setText("");
                                    edtMiddleName.setText("");
                                    edtLastName.setText("");
                                    edtCellPhone.setText("");
                                    edtPrimaryPhone.setText("");
                                    edtPrimaryEmail.setText("");
                                    edtCompanyName.setText("");
                                    // Finishes with RESULT_OK just as Apply does.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }).setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).show();


        }
    }

    /**
     * Opens a date picker preset to today's date. It writes the chosen date into the given box as
     * month/day/year without zero padding, then copies the same text into startdate or enddate
     * depending on the box.
     */
    private void setDate(final TextInputEditText displayedtext) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(CRM_Contact_Filter_Activity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based. Picking the ninth day of the third month
                        // gives 2 + 1 = 3, so the text is 3/9/ followed by the four-digit year.
                        displayedtext.setText((monthOfYear + 1) + "/" + dayOfMonth
                                + "/" + year);
                        // Any box other than edtFromDate is treated as the end date.
                        if (displayedtext == edtFromDate) {
                            startdate = displayedtext.getText().toString().trim();
                        } else {
                            enddate = displayedtext.getText().toString().trim();
                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Drops the final character, so "abc" becomes "ab"; null or empty input gives an empty string
     * rather than an exception.
     */
    public static String removeLastCharacter(String str) {
        String result = "";
        if ((str != null) && (str.length() > 0)) {
            result = str.substring(0, str.length() - 1);
        }
        return result;
    }

    /**
     * Checks the fields and collects every failure. Blank email and phone fields are skipped, so a
     * filter with those fields empty fails only if the date check fails.
     */
    private ArrayList<Object> isvalidated() {
        boolean isvalidated = false;
        ArrayList<Object> result = new ArrayList<>();
        ArrayList<CharSequence> errors = new ArrayList<>();
        String primaryEmailId = edtPrimaryEmail.getText().toString().trim();
        // Starts as passing; each failed rule below sets it false and adds its message, so several
        // errors can be reported at once.
        isvalidated = true;
        // The email rule applies only when the trimmed box text is non-blank.
        if (!edtPrimaryEmail.getText().toString().trim().equals("") && !CommonFunction.eMailValidation(primaryEmailId)) {
            errors.add("Please Enter Valid Primary Email.");
            isvalidated = false;
        }
        if (!edtCellPhone.getText().toString().trim().equals("")) {
            // A non-blank phone passes only if its getValidPhoneNo result is exactly ten
            // characters long; a result of nine characters, for example, adds this error.
            if (CommonFunction.getValidPhoneNo(edtCellPhone.getText().toString()).length() != 10) {
                errors.add("Please Enter Valid Cell Phone Number.");
                isvalidated = false;
            }
        }

        if (!edtPrimaryPhone.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edtPrimaryPhone.getText().toString()).length() != 10) {
                errors.add("Please Enter Valid Primary Phone Number.");
                isvalidated = false;
            }
        }

        // The range check uses the startdate and enddate fields rather than the box text. How
        // empty ends are treated is decided inside isStartDateGreaterThanEndDate.
        if (CommonFunction.isStartDateGreaterThanEndDate(startdate, enddate)) {
            errors.add("Start date should be less than end date.");
            isvalidated = false;
        }

        // The order is fixed because onClick reads the flag at index 0 and the errors at index 1.
        result.add(isvalidated);
        result.add(errors);
        return result;
    }

}
