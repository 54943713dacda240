/*
 * Lets the user narrow an associated-account list by date range, names, account name and number,
 * company, phone, email and address, then passes the choices on as Intent extras. onCreate copies
 * any earlier filter from the incoming extras into fields, and then uiinitialization finds the
 * views and setData puts those values back. Tapping Apply runs isvalidated. On success it either
 * opens CRM_Contact_Associate_AccountActivity or hands the extras back as this screen's result,
 * depending on whether a From tag came in. Date fields are filled only through the picker in
 * setDate, which also updates startdate and enddate.
 */
package com.info.dreampestservices.CRM.Contact;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;

public class CRM_Associate_Account_Filter_Activity extends AppCompatActivity implements View.OnClickListener {
    Context mcontext;
    ImageView BackBtn;
    TextView Titletxt,SaveBtn,ClearBtn;
    Toolbar toolbar;
    String crmContactId = "";
    String crmCompanyId = "";
    /**
     * Empty means the screen was opened without a From tag, which makes Apply launch the account
     * list instead of returning a result.
     */
    String from = "";
    TextInputEditText edtFromDate, edtToDate;
    TextInputEditText edtAccountName, edtAccountNo, edtCompanyName, edtFirstName, edtLastName, edtMiddleName;
    TextInputEditText edtPhoneNumber, edtEmail, edtAddress, edtCity, edtState, edtZip;
    /**
     * startdate and enddate are what Apply sends, not the text in the date boxes. They change only
     * through the bundle or the date picker.
     */
    String startdate = "", enddate = "", accountName = "", accountNo = "", companyName = "",
            firstName = "", lastName = "", middleName = "";
    String employeeId,companyKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the layout, so any uncaught exception on any thread from here on goes
        // to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_Associate_Account_Filter_Activity.this));
        setContentView(R.layout.crm_associate_account_filter_activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Each key is read only when present. A present key whose value is null makes toString
            // throw. The catch swallows it, so the keys after it are skipped and keep their empty
            // defaults.
            try {
                if (bundle.containsKey(ParameterUtill.FromDate)) {
                    startdate = bundle.getString(ParameterUtill.FromDate).toString();
                }
                if (bundle.containsKey(ParameterUtill.ToDate)) {
                    enddate = bundle.getString(ParameterUtill.ToDate).toString();
                }
                if (bundle.containsKey(ParameterUtill.FirstName)) {
                    firstName = bundle.getString(ParameterUtill.FirstName).toString();
                }
                if (bundle.containsKey(ParameterUtill.MiddleName)) {
                    middleName = bundle.getString(ParameterUtill.MiddleName).toString();
                }
                if (bundle.containsKey(ParameterUtill.LastName)) {
                    lastName = bundle.getString(ParameterUtill.LastName).toString();
                }
                if (bundle.containsKey(ParameterUtill.AccountName)) {
                    accountName = bundle.getString(ParameterUtill.AccountName).toString();
                }
                if (bundle.containsKey(ParameterUtill.AccountNo)) {
                    accountNo = bundle.getString(ParameterUtill.AccountNo).toString();
                }
                if (bundle.containsKey(ParameterUtill.CompanyName)) {
                    companyName = bundle.getString(ParameterUtill.CompanyName).toString();
                }
                if (bundle.containsKey(ParameterUtill.CrmContactId)) {
                    crmContactId = bundle.getString(ParameterUtill.CrmContactId).toString();
                }
                if (bundle.containsKey(ParameterUtill.From)) {
                    from = bundle.getString(ParameterUtill.From).toString();
                }

            }catch (Exception ex) {

            }
        }

        // uiinitialization must come first because setData writes into the edit texts it looks up.
        uiinitialization();
        setData();
    }
    private void uiinitialization(){

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(this);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Filter Account");
        ClearBtn = (TextView) findViewById(R.id.Clearbtn);
        ClearBtn.setOnClickListener(this);
        SaveBtn.setText("Apply");
        SaveBtn.setVisibility(View.VISIBLE);
        // The clear action stays hidden on this screen.
        ClearBtn.setVisibility(View.GONE);
        edtFromDate = (TextInputEditText) findViewById(R.id.edtFromDate);
        edtToDate = (TextInputEditText) findViewById(R.id.edtToDate);
        // The date boxes open a picker on click rather than taking typed text, and onClick routes
        // these taps to setDate.
        edtFromDate.setOnClickListener(this);
        edtToDate.setOnClickListener(this);
        edtFirstName = (TextInputEditText) findViewById(R.id.edtFirstName);
        edtMiddleName = (TextInputEditText) findViewById(R.id.edtMiddleName);
        edtLastName = (TextInputEditText) findViewById(R.id.edtLastName);
        edtAccountName = (TextInputEditText) findViewById(R.id.edtAccountName);
        edtAccountNo = (TextInputEditText) findViewById(R.id.edtAccountNo);
        edtCompanyName = (TextInputEditText) findViewById(R.id.edtCompanyName);
    }
    private void setData(){

        // Both dates are shown only when both are non-empty. A lone start or end date stays in its
        // field variable and is still sent on Apply, but its text box stays blank.
        if (!CommonFunction.checkString(startdate, "").equals("") && !CommonFunction.checkString(enddate, "").equals("")) {
            edtFromDate.setText(startdate);
            edtToDate.setText(enddate);
         }
        edtCompanyName.setText(CommonFunction.checkString(companyName, ""));
        edtAccountNo.setText(CommonFunction.checkString(accountNo, ""));
        edtAccountName.setText(CommonFunction.checkString(accountName, ""));
        edtFirstName.setText(CommonFunction.checkString(firstName, ""));
        edtLastName.setText(CommonFunction.checkString(lastName, ""));
        edtMiddleName.setText(CommonFunction.checkString(middleName, ""));
        // The phone, email and address views are looked up here rather than in uiinitialization,
        // and they are never pre-filled. onClick and isvalidated read them, so this method must
        // run before any tap is handled.
        edtPhoneNumber = (TextInputEditText) findViewById(R.id.edtPhoneNumber);
        // PhoneNumber_Formater watches edits to the phone box. On Apply the text is reduced again
        // through getValidPhoneNo before use.
        edtPhoneNumber.addTextChangedListener(new PhoneNumber_Formater(edtPhoneNumber));
        edtEmail = (TextInputEditText) findViewById(R.id.edtEmail);
        edtAddress = (TextInputEditText) findViewById(R.id.edtAddress);
        edtCity = (TextInputEditText) findViewById(R.id.edtCity);
        edtState = (TextInputEditText) findViewById(R.id.edtState);
        edtZip = (TextInputEditText) findViewById(R.id.edtZip);
    }

    @Override
    public void onClick(View view) {

        if (view == edtFromDate) {
            setDate(edtFromDate);
        }
        else if (view == edtToDate) {
            setDate(edtToDate);
        }
        else if (view == BackBtn) {
            finish();
        }
        else if (view == SaveBtn)
        {
            ArrayList<Object> obj = isvalidated();
            // Index 0 of the list from isvalidated is the Boolean verdict, and index 1 holds the
            // messages used only on failure.
            if ((boolean) obj.get(0)) {


                // Without a caller tag the list screen is opened; otherwise the filter is returned as a result
                Intent intent;
                if (from.equalsIgnoreCase("")) {
                    intent = new Intent(this, CRM_Contact_Associate_AccountActivity.class);
                    // With FLAG_ACTIVITY_FORWARD_RESULT, a result that the account list sets goes
                    // back to whatever started this filter screen, since this screen finishes
                    // right after launching it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                } else {
                    intent = new Intent();
                }
                // Dates come from the fields set by the picker or the bundle. The other extras are
                // read fresh from the views and trimmed, with the phone reduced by
                // getValidPhoneNo.
                intent.putExtra(ParameterUtill.FromDate, startdate);
                intent.putExtra(ParameterUtill.ToDate, enddate);
                intent.putExtra(ParameterUtill.FirstName, edtFirstName.getText().toString().trim());
                intent.putExtra(ParameterUtill.MiddleName, edtMiddleName.getText().toString().trim());
                intent.putExtra(ParameterUtill.LastName, edtLastName.getText().toString().trim());
                intent.putExtra(ParameterUtill.AccountName, edtAccountName.getText().toString().trim());
                intent.putExtra(ParameterUtill.AccountNo, edtAccountNo.getText().toString().trim());
                intent.putExtra(ParameterUtill.CompanyName, edtCompanyName.getText().toString().trim());
                intent.putExtra(ParameterUtill.Phone, CommonFunction.getValidPhoneNo(edtPhoneNumber.getText().toString().trim()));
                intent.putExtra(ParameterUtill.Email, edtEmail.getText().toString().trim());
                intent.putExtra(ParameterUtill.Address, edtAddress.getText().toString().trim());
                intent.putExtra(ParameterUtill.City, edtCity.getText().toString().trim());
                intent.putExtra(ParameterUtill.State, edtState.getText().toString().trim());
                intent.putExtra(ParameterUtill.Zip, edtZip.getText().toString().trim());
                intent.putExtra(ParameterUtill.CrmContactId, crmContactId);
                if (from.equalsIgnoreCase("")) {
                    startActivity(intent);
                } else {
                    setResult(RESULT_OK, intent);
                }
                // Finishing in both branches removes the filter from the back stack, whether it
                // launched the list or returned a result.
                finish();


            } else {
                ArrayList<String> list = (ArrayList<String>) obj.get(1);
                // The message list becomes an array for createMessageList, which shows every
                // failed check together. For example, a bad email plus reversed dates gives two
                // lines.
                CharSequence[] cs = list.toArray(new CharSequence[list.size()]);
                CommonFunction.createMessageList(cs, this);
            }
        }
    }
    /**
     * Returns a two-item list: index 0 is a Boolean for valid, index 1 is an ArrayList<String> of
     * messages. With a phone entered, valid needs a 10-character getValidPhoneNo result, an
     * acceptable email and a start date not after the end date. With no phone, the email and the
     * date order decide valid.
     */
    private ArrayList<Object> isvalidated() {
        ArrayList<Object> list = new ArrayList<>();
        boolean valid = false;
        ArrayList<String> messages = new ArrayList<>();
        String str = edtEmail.getText().toString().trim();
        boolean emailEmpty = edtEmail.getText().toString().trim().equals("");
        // An empty email counts as valid: with str empty the first test fails and the result is
        // true. A non-empty str passes only if eMailValidation accepts it.
        boolean isValidaEmail = (!(emailEmpty) && !CommonFunction.eMailValidation(str)) ? false : true;
        if (!isValidaEmail) {
            messages.add("Please Enter Valid Primary Email.");
        }
        boolean isderrogetes=CommonFunction.isStartDateGreaterThanEndDate(startdate,enddate);
        if (isderrogetes) {
            messages.add("Start date should be less than end date.");
        }
        // valid is set only where the phone check passes. For example, a phone that reduces to 9
        // characters adds a message and leaves valid false, even with a good email and dates.
        if (!edtPhoneNumber.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edtPhoneNumber.getText().toString()).length() != 10) {
                messages.add("Please Enter Valid Cell Phone Number.");
            } else {
                valid = isValidaEmail && !isderrogetes;
            }
        }
        else {
            valid = isValidaEmail && !isderrogetes;
        }
        list.add(valid);
        list.add(messages);
        return list;
    }
    private void setDate(final EditText displayedtext) {
        // The picker always opens on today's date, not on the date already in the box.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog fromdate = new DatePickerDialog(CRM_Associate_Account_Filter_Activity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // The picker's month is zero-based, hence the +1. The text is month/day/year
                // without padding, so month index 2, day 5, year Y gives 3/5/Y.
                displayedtext.setText((i1 + 1) + "/" + i2 + "/" + i);
                // Any box other than edtFromDate is treated as the end date.
                if (displayedtext == edtFromDate) {
                    startdate = displayedtext.getText().toString().trim();
                } else {
                    enddate = displayedtext.getText().toString().trim();
                }
            }
        }, year, month, day);
        fromdate.show();
    }

    /**
     * Returns the string without its last character, or the empty string for null or empty input.
     * For example, abc gives ab, and a single character gives the empty string.
     */
    public static String  removeLastCharacter(String str){
        String result = "";
        if(str != null && str.length() > 0) {
            result = str.substring(0 , str.length()-1);
        }
        return result;
    }
}
