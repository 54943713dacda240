/*
 * Lets the user set a company filter and hands it back to the caller. The filter covers a
 * created-date range, company name, cell and primary phone, primary email, website and a
 * multi-select of active property types. The From extra picks one of two modes. In the
 * associate-entities mode, current values arrive as intent extras and the applied filter goes back
 * as result extras. In any other mode, values are read from and written to shared preferences
 * under fixed Crm_Company_Filtered_* keys. Apply validates first and only then saves and finishes
 * with RESULT_OK, while Clear, after confirmation, blanks the values and also finishes with
 * RESULT_OK.
 */
package com.info.dreampestservices.CRM.Company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class CRM_FilterCompany extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    ImageView BackBtn;
    Context mcontext;
    TextView Titletxt;
    TextInputEditText edt_crm_createdfromdate, edt_crm_createdtodate, edt_crm_cellphone, edt_crm_primaryemail, edt_crm_primaryphone,
            edt_crm_companyname, edt_crm_website;
    /**
     * The two date strings change only through the date picker in setDate, and Apply reads the
     * dates from these fields rather than from the text boxes. The other strings only hold the
     * restored values that setData copies into the boxes.
     */
    String startdate = "", enddate = "", primaryEmail = "", primaryPhone = "", cellNumber = "", companyName = "", websiteName = "";
    TextView ClearBtn, SaveBtn;
    /**
     * Selects the mode: equal, ignoring case, to ParameterUtill.AssociateEntities means extras in
     * and out, and anything else means shared preferences.
     */
    public String From = "";
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Three index-aligned lists built together in loadPropertyTypeDropdown, so spinner position i
     * names the property type whose ID is propertyIDlist.get(i). Only propertyIDlist has an
     * initial value, which gives setData and Apply an empty list to work on if loading fails
     * before it is replaced.
     */
    private ArrayList<String> propertynamelist, propertySysnamelist, propertyIDlist = new ArrayList<String>();
    private MultiSelectionSpinner PropertyType_spn;
    /**
     * Comma-separated property type IDs such as "3,7", as restored from extras or preferences.
     */
    String addressPropertyTypeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the process-wide default handler for uncaught
        // exceptions, not just for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_FilterCompany.this));
        setContentView(R.layout.activity_crm_filtercompany);
        // Pans the window instead of resizing it so the focused field stays visible above the soft
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mcontext = CRM_FilterCompany.this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        BackBtn = findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);

        SaveBtn = findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(this);
        Titletxt = findViewById(R.id.Titletxt);
        Titletxt.setText("Filter Company");

        ClearBtn = findViewById(R.id.Clearbtn);
        ClearBtn.setOnClickListener(this);

        SaveBtn.setText("Apply");
        SaveBtn.setVisibility(View.VISIBLE);
        ClearBtn.setVisibility(View.VISIBLE);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                if (extras.containsKey(ParameterUtill.From)) {
                    // An exception here, such as a missing value, is swallowed and leaves From
                    // empty, which selects the preferences mode.
                    From = extras.getString(ParameterUtill.From).toString();
                }
            } catch (Exception e) {

            }
        } else {
            From = "";
        }

        PropertyType_spn = findViewById(R.id.PropertyType_spn);

        edt_crm_createdfromdate = findViewById(R.id.edt_crm_createdfromdate);
        edt_crm_createdfromdate.setOnClickListener(this);

        edt_crm_createdtodate = findViewById(R.id.edt_crm_createdtodate);
        edt_crm_createdtodate.setOnClickListener(this);

        edt_crm_companyname = findViewById(R.id.edt_crm_companyname);
        edt_crm_cellphone = findViewById(R.id.edt_crm_cellphone);
        edt_crm_primaryphone = findViewById(R.id.edt_crm_primaryphone);
        edt_crm_primaryemail = findViewById(R.id.edt_crm_primaryemail);
        edt_crm_website = findViewById(R.id.edt_crm_website);

        edt_crm_cellphone.addTextChangedListener(new PhoneNumber_Formater(edt_crm_cellphone));
        edt_crm_primaryphone.addTextChangedListener(new PhoneNumber_Formater(edt_crm_primaryphone));

        // In this mode every listed extra must be present as a string, since toString() is called
        // on each result, and a missing one throws before the screen is filled.
        if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
            startdate = extras.getString(ParameterUtill.FromDate).toString();
            enddate = extras.getString(ParameterUtill.ToDate).toString();
            companyName = extras.getString(ParameterUtill.CompanyName).toString();
            cellNumber = extras.getString(ParameterUtill.CellNo).toString();
            primaryPhone = extras.getString(ParameterUtill.PrimaryPhone).toString();
            primaryEmail = extras.getString(ParameterUtill.PrimaryEmail).toString();
            websiteName = extras.getString(ParameterUtill.Website).toString();
            addressPropertyTypeId = extras.getString(ParameterUtill.AddressPropertyTypeId).toString();
        } else {
            // These keys must match the ones written on Apply and blanked on Clear.
            startdate = SharedPreferencesUtility.getStringPreferences(CRM_FilterCompany.this, "Crm_Company_Filtered_Fromdate");
            enddate = SharedPreferencesUtility.getStringPreferences(CRM_FilterCompany.this, "Crm_Company_Filtered_todate");
            companyName = SharedPreferencesUtility.getStringPreferences(CRM_FilterCompany.this, "Crm_Company_Filtered_companyname");
            cellNumber = SharedPreferencesUtility.getStringPreferences(CRM_FilterCompany.this, "Crm_Company_Filtered_cellphone");
            primaryPhone = SharedPreferencesUtility.getStringPreferences(CRM_FilterCompany.this, "Crm_Company_Filtered_primaryphone");
            primaryEmail = SharedPreferencesUtility.getStringPreferences(CRM_FilterCompany.this, "Crm_Company_Filtered_primaryemail");
            websiteName = SharedPreferencesUtility.getStringPreferences(CRM_FilterCompany.this, "Crm_Company_Filtered_website");
            addressPropertyTypeId = SharedPreferencesUtility.getStringPreferences(CRM_FilterCompany.this, "Crm_Company_Filtered_AddressPropertyTypeId");

        }

        // Order matters: setData turns stored IDs into spinner positions through propertyIDlist,
        // which only loadPropertyTypeDropdown fills.
        loadPropertyTypeDropdown();
        setData();

    }

    /**
     * Copies the restored strings into the views. The date range is shown only when both ends are
     * non-empty, so a lone start or end date is not displayed.
     */
    private void setData() {
        if (!CommonFunction.checkString(startdate, "").equals("") && !CommonFunction.checkString(enddate, "").equals("")) {
            edt_crm_createdfromdate.setText(startdate);
            edt_crm_createdtodate.setText(enddate);
        }
        edt_crm_cellphone.setText(CommonFunction.checkString(cellNumber, ""));
        edt_crm_primaryemail.setText(CommonFunction.checkString(primaryEmail, ""));
        edt_crm_primaryphone.setText(CommonFunction.checkString(primaryPhone, ""));
        edt_crm_companyname.setText(CommonFunction.checkString(companyName, ""));
        edt_crm_website.setText(CommonFunction.checkString(websiteName, ""));

        if (!addressPropertyTypeId.equals("")) {
            // Example: stored "3,7" with propertyIDlist [5, 3, 9, 7] gives positions 1 and 3,
            // which are then selected. Stored IDs that match no active property type are dropped
            // without notice.
            List<String> list = Arrays.asList(addressPropertyTypeId.split(","));
            if (list.size() > 0) {
                if (list == null)
                    list = new ArrayList<>();
                // Map the stored property type IDs to their spinner positions
                List<Integer> stringList = new ArrayList<>();
                for (int i = 0; i < propertyIDlist.size(); i++) {
                    if (list.contains(propertyIDlist.get(i)))
                        stringList.add(i);
                }
                int[] selectedIndices = new int[stringList.size()];
                for (int i = 0; i < selectedIndices.length; i++) {
                    selectedIndices[i] = stringList.get(i);
                    System.out.println(selectedIndices[i]);
                }
                PropertyType_spn.setSelection(selectedIndices);
            }
        }
    }


    /**
     * Reads all rows of TABLE_Propertytype as a JSON array and converts it with Gson into
     * PropertyTypeDTO objects. Only rows whose isActive is the string "true", ignoring case, are
     * kept, so inactive types can be neither chosen nor restored. Any exception is printed and
     * swallowed, leaving the spinner without items.
     */
    private void loadPropertyTypeDropdown() {
        try {
            JSONArray propertyTypearray = dpsFunctionFlow.getAllTableData("TABLE_Propertytype");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<PropertyTypeDTO>>() {
            }.getType();
            List<PropertyTypeDTO> itemlist = gson.fromJson(propertyTypearray.toString(), listType);

            propertynamelist = new ArrayList<String>();
            propertySysnamelist = new ArrayList<String>();
            propertyIDlist = new ArrayList<String>();
            for (int i = 0; i < itemlist.size(); i++) {
                if (itemlist.get(i).getIsActive().equalsIgnoreCase("true")) {
                    propertynamelist.add(itemlist.get(i).getName());
                    propertySysnamelist.add(itemlist.get(i).getSysName());
                    propertyIDlist.add(itemlist.get(i).getAddressPropertyTypeId());
                }
            }
            // The spinner gets items only when at least one active type exists.
            if (propertynamelist.size() > 0)
                PropertyType_spn.setItems_new(propertynamelist);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the clicked view by comparing references with the fields set in onCreate.
     */
    @Override
    public void onClick(View v) {
        if (v == edt_crm_createdfromdate) {
            setDate(edt_crm_createdfromdate);
        } else if (v == edt_crm_createdtodate) {
            setDate(edt_crm_createdtodate);
        } else if (v == BackBtn) {
            finish();
        } else if (v == SaveBtn) {
            Log.e("startdate", startdate + "");
            Log.e("enddate", enddate + "");
            // isvalidated returns a two-element list: a Boolean at index 0 and the list of error
            // messages at index 1.
            ArrayList<Object> isvalidate = isvalidated();
            boolean isvalid = (boolean) isvalidate.get(0);
            if (isvalid) {
                final Intent intent = new Intent();
                // The normalised form from getValidPhoneNo, not the formatted text in the box, is
                // what gets returned or stored.
                String phoneno = CommonFunction.getValidPhoneNo(edt_crm_cellphone.getText().toString().trim());
                String Primaryphone = CommonFunction.getValidPhoneNo(edt_crm_primaryphone.getText().toString().trim());

                if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                    intent.putExtra(ParameterUtill.FromDate, startdate);
                    intent.putExtra(ParameterUtill.ToDate, enddate);
                    intent.putExtra(ParameterUtill.CompanyName, edt_crm_companyname.getText().toString().trim());
                    intent.putExtra(ParameterUtill.CellNo, phoneno);
                    intent.putExtra(ParameterUtill.PrimaryPhone, Primaryphone);
                    intent.putExtra(ParameterUtill.PrimaryEmail, edt_crm_primaryemail.getText().toString().trim());
                    intent.putExtra(ParameterUtill.Website, edt_crm_website.getText().toString().trim());
                    String item = PropertyType_spn.getSelectedItemsAsString();
                    List<Integer> pointNumber = PropertyType_spn.getSelectedIndices();
                    StringBuilder strvalue = new StringBuilder();
                    // Converts selected spinner positions back to property type IDs through the
                    // index-aligned propertyIDlist. For example, positions [1, 3] with list [5, 3,
                    // 9, 7] build "3,7,", and the trailing comma is then cut to give "3,7". No
                    // selection gives an empty string.
                    for (int i : pointNumber) {
                        strvalue.append(propertyIDlist.get(i)).append(",");

                    }
                    String Id = strvalue.toString();
                    if (Id.trim().endsWith(",")) {
                        Id = Id.substring(0, Id.length() - 1);
                    }
                    Log.e("selected_item_str", "-->" + item);
                    Log.e("selected_item_Indices", "-->" + Id);
                    intent.putExtra(ParameterUtill.AddressPropertyTypeId, Id);
                } else {
                    // Preferences mode: the filter is persisted here, and the result intent
                    // carries no extras.
                    SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_Fromdate", startdate);
                    SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_todate", enddate);
                    SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_companyname", edt_crm_companyname.getText().toString().trim());
                    SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_cellphone", phoneno);
                    SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_primaryphone", Primaryphone);
                    SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_primaryemail", edt_crm_primaryemail.getText().toString().trim());
                    SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_website", edt_crm_website.getText().toString().trim());

                    String item = PropertyType_spn.getSelectedItemsAsString();
                    List<Integer> pointNumber = PropertyType_spn.getSelectedIndices();
                    StringBuilder strvalue = new StringBuilder();
                    // Same position-to-ID join as in the extras branch, with the result stored
                    // instead of returned.
                    for (int i : pointNumber) {
                        strvalue.append(propertyIDlist.get(i)).append(",");

                    }
                    String Id = strvalue.toString();
                    if (Id.trim().endsWith(",")) {
                        Id = Id.substring(0, Id.length() - 1);
                    }
                    Log.e("selected_item_str", "-->" + item);
                    Log.e("selected_item_Indices", "-->" + Id);
                    SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_AddressPropertyTypeId", Id);
                }
                // RESULT_OK is set only after validation passes; on failure the screen stays open
                // for corrections.
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // All collected messages are shown together in one list dialog.
                ArrayList<String> messages = (ArrayList) isvalidate.get(1);
                CharSequence[] messageArray;
                messageArray = messages.toArray(new CharSequence[messages.size()]);
                CommonFunction.createMessageList(messageArray, CRM_FilterCompany.this);
            }
        } else if (v == ClearBtn) {
            // Asks for confirmation in a dialog that cannot be cancelled with Back or an outside
            // tap, so only Ok or Cancel closes it.
            new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage("Clearing filter will set filter to default values. " +
                    "Are you sure to continue.?").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    final Intent intent = new Intent();

                    // In extras mode the dates and text filters go back as empty strings. In
                    // preferences mode all eight stored keys, including the property type IDs, are
                    // blanked.
                    if (From.equalsIgnoreCase(ParameterUtill.AssociateEntities)) {
                        intent.putExtra(ParameterUtill.FromDate, "");
                        intent.putExtra(ParameterUtill.ToDate, "");
                        intent.putExtra(ParameterUtill.CompanyName, "");
                        intent.putExtra(ParameterUtill.CellNo, "");
                        intent.putExtra(ParameterUtill.PrimaryPhone, "");
                        intent.putExtra(ParameterUtill.PrimaryEmail, "");
                        intent.putExtra(ParameterUtill.Website, "");
                    } else {
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_Fromdate", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_todate", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_companyname", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_cellphone", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_primaryphone", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_primaryemail", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_website", "");
                        SharedPreferencesUtility.putStringPreferences(mcontext, "Crm_Company_Filtered_AddressPropertyTypeId", "");
                    }

                    edt_crm_createdfromdate.setText("");
                    edt_crm_createdtodate.setText("");
                    edt_crm_cellphone.setText("");
                    edt_crm_primaryemail.setText("");
                    edt_crm_primaryphone.setText("");
                    edt_crm_companyname.setText("");
                    edt_crm_website.setText("");

                    // Clearing ends with RESULT_OK, just as Apply does.
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                // Cancel only closes the dialog and leaves the filter as it was.
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).show();

        }
    }

    /**
     * Opens a date picker set to today's date and writes the chosen date into the given box as
     * month/day/year without zero padding.
     */
    private void setDate(final EditText displayedtext) {
        final Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, hence the +1: monthOfYear 2 and
                        // dayOfMonth 5 give "3/5/" followed by the year.
                        displayedtext.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);

                        // Any box other than the from-date box updates enddate, so this method
                        // must only be passed one of the two date boxes.
                        if (displayedtext == edt_crm_createdfromdate) {
                            startdate = displayedtext.getText().toString().trim();
                        } else {
                            enddate = displayedtext.getText().toString().trim();
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Runs every check without stopping at the first failure, so all problems are reported
     * together. Empty email and phone boxes are skipped, which keeps each of those filters
     * optional.
     */
    private ArrayList<Object> isvalidated() {
        String phoneno;
        ArrayList<Object> arrayList = new ArrayList();
        boolean valid = true;
        ArrayList<String> messages = new ArrayList();
        String emailid = edt_crm_primaryemail.getText().toString().trim();
        if (!edt_crm_primaryemail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(emailid)) {
                messages.add("Please Enter Valid Primary Email.");
                valid = false;
            }
        }

        if (!edt_crm_primaryphone.getText().toString().trim().equals("")) {
            phoneno = edt_crm_primaryphone.getText().toString();
            phoneno = CommonFunction.getValidPhoneNo(phoneno);
            // A phone counts as valid only when its normalised form is exactly 10 characters long.
            if (phoneno.length() != 10) {
                messages.add("Please Enter Valid Phone Number.");
                valid = false;
            }
        }

        if (!edt_crm_cellphone.getText().toString().trim().equals("")) {
            phoneno = edt_crm_cellphone.getText().toString();
            phoneno = CommonFunction.getValidPhoneNo(phoneno);
            if (phoneno.length() != 10) {
                messages.add("Please Enter Valid Cell Phone Number.");
                valid = false;
            }
        }
        // The date-order check runs whatever the cell phone field holds.
        if (CommonFunction.isStartDateGreaterThanEndDate(startdate, enddate)) {
            messages.add("Start date should be less than end date.");
            valid = false;
        }
        // The date-order check runs even when one or both dates are empty; how that case is judged
        // is left to isStartDateGreaterThanEndDate. The result is packed with the Boolean first
        // and the messages second, the layout onClick expects.
        arrayList.add(valid);
        arrayList.add(messages);
        return arrayList;
    }
}
