/*
 * Schedules one selected service for a lead. initView reads the intent extras and fills the
 * account, service and date fields from them, loads the active employees for the assignee spinner
 * and then calls LoadAddresses to fill the address spinner. Start and end date-times are chosen in
 * a picker dialog. Add-address clicks, and saves made with an incomplete address, open
 * AddAddressActivity for a result, and a RESULT_OK reloads the addresses. A valid save stores the
 * schedule through SelctedServiceControllerClass, broadcasts a refresh and closes the screen. An
 * empty accNo switches every lookup and launch to the MobileAccountNo path.
 */
package com.info.dreampestservices.leadNow.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.SelectedServiceDto;
import com.info.dreampestservices.leadNow.dto.TaskDto1;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Date_Function;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class ScheduleNowActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Display names of active employees, kept in the same order as employeeIdList and
     * employeeDtoArrayList so that one spinner position indexes all three lists.
     */
    private ArrayList<String> employeeList;
    private ArrayList<EmployeeDto> employeeDtoArrayList;
    private Button Savebtn, Cancelbtn;
    private SelectedServiceDto selectedserviceDto;
    private EditText account_edtxt, service_edtxt;
    private Activity mcontext;
    private EditText schedulestartdate_ed_text, scheduleenddate_ed_text;
    /**
     * An empty accNo makes MobileAccountNo the key for the address query and for the address
     * editor; otherwise accNo is used and MobileAccountNo is sent empty.
     */
    private String accNo, fname, lname, companyName, MobileAccountNo;
    /**
     * address_spn is looked up only inside LoadAddresses, after the address query returns a
     * non-null array.
     */
    private Spinner spinnerAssignedTo, address_spn;
    private ArrayList<String> employeeIdList;
    private ArrayList<TaskDto1> listItemService;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Fallback assignee, used on save only when no active employee was loaded; initView sets it
     * from the service's field sales person or the stored EmployeeId preference.
     */
    String employeeId = "";
    private ImageView btnAddAddress;
    /**
     * Request code that onActivityResult matches to recognise results from AddAddressActivity.
     */
    private static final int ADD_ADDRESS_REQUEST = 1025;
    /**
     * Addresses for this account as filled by LoadAddresses; the address spinner entries are built
     * from it in the same order.
     */
    List<LeadAddressDTO> AddressDTOList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is installed before the layout is inflated, so a crash during the rest of
        // setup also reaches TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(ScheduleNowActivity.this));
        setContentView(R.layout.schedulenow_activity);
        mcontext = this;
        listItemService = new ArrayList<>();
        // Local database helper used for the employee table, address queries and the start/end
        // comparison on save.
        dpsFunctionFlow = new DpsFunctionFlow(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Schedule Now");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // initView must run after setContentView and after dpsFunctionFlow exists, because it
        // looks up views and queries tables.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow returns RESULT_CANCELED to the caller, the same as the Cancel
        // button.
        if (item.getItemId() == android.R.id.home) {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, returnIntent);
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Save runs every check, joining most messages with newlines, and then either schedules or
        // shows all the errors together.
        if (v == Savebtn) {
            String schedulestartdate = schedulestartdate_ed_text.getText().toString();
            String scheduleenddate = scheduleenddate_ed_text.getText().toString();
            boolean isValid = true;
            String errorMessage = "";

            // An account with no stored address cannot be scheduled.
            if (AddressDTOList.size() == 0) {
                errorMessage = "Please add address";
                isValid = false;
            }
            if (schedulestartdate.equals("")) {
                if (errorMessage.length() > 0) {
                    errorMessage = errorMessage + "\n" + "Please Set Schedule Start Date & Time";
                } else {
                    errorMessage = "Please Set Schedule Start Date & Time";
                }
                isValid = false;
            }
            // The start text is converted from its AM/PM form before it is compared with the
            // current date-time. Unlike the empty-field checks, this message overwrites
            // errorMessage instead of appending to it.
            if (!schedulestartdate.equals("") && CommonFunction.checkDates_forScheduleLead(CommonFunction.get_dateAMPM_to_MMDDYYYY(schedulestartdate), CommonFunction.getCurrentDateTime())) {
                errorMessage = "Schedule Start Date cannot past date";
                isValid = false;
            }

            if (scheduleenddate.equals("")) {
                if (errorMessage.length() > 0) {
                    errorMessage = errorMessage + "\n" + "Please Set Schedule End Date & Time";
                } else {
                    errorMessage = "Please Set Schedule End Date & Time";
                }
                isValid = false;
            }
            // The end date is compared with CommonFunction.getCurrentDate(), while the start uses
            // getCurrentDateTime(); this message also overwrites errorMessage.
            if (!scheduleenddate.equals("") && CommonFunction.checkDates_forScheduleLead(CommonFunction.get_dateAMPM_to_MMDDYYYY(scheduleenddate), CommonFunction.getCurrentDate())) {
                errorMessage = "Schedule End Date cannot past date";
                isValid = false;
            }
            // The order of the two dates is checked only when both are filled; compareDateTime
            // returning false yields the end-before-start message.
            if (!schedulestartdate.equals("") && !scheduleenddate.equals("")) {
                if (!dpsFunctionFlow.compareDateTime(schedulestartdate, scheduleenddate)) {
                    if (errorMessage.length() > 0) {
                        errorMessage = errorMessage + "\n" + "End date & time cannot be smaller than Start date & time";
                    } else {
                        errorMessage = "End date & time cannot be smaller than Start date & time";
                    }
                    isValid = false;
                }
            }

            if (isValid) {
                if (AddressDTOList.size() > 0) {
                    String CustomerAddressId = "";
                    String MobileAddressId = "";
                    // The selected spinner position is used directly as an index into
                    // AddressDTOList.
                    LeadAddressDTO leadAddressDTO = AddressDTOList.get(address_spn.getSelectedItemPosition());
                    // A CustomerAddressId of 0 is sent as an empty customer id together with the
                    // mobile id. Any other value is sent as text, with a null mobile id turned
                    // into "" by checkString.
                    if (String.valueOf(leadAddressDTO.getCustomerAddressId()).equals("0")) {
                        CustomerAddressId = "";
                        MobileAddressId = leadAddressDTO.getMobileAddressId();
                    } else {
                        CustomerAddressId = "" + leadAddressDTO.getCustomerAddressId();
                        MobileAddressId = CommonFunction.checkString(leadAddressDTO.getMobileAddressId(), "");
                    }

                    if (CommonFunction.checkString(leadAddressDTO.getAddress1(), "").equals("") ||
                            CommonFunction.checkString(leadAddressDTO.getCityName(),"").equals("") ||
                            CommonFunction.checkString(leadAddressDTO.getStateName(),"").equals("") ||
                            CommonFunction.checkString(leadAddressDTO.getAddressSubType(),"").equals("") ||
                            CommonFunction.checkString(leadAddressDTO.getZipcode(),"").equals("")) {
                        Intent i_AddAccount = new Intent(ScheduleNowActivity.this, AddAddressActivity.class);
                        // Same account keying as in LoadAddresses: with no accNo, the mobile
                        // account number identifies the account.
                        if (accNo.equalsIgnoreCase("")) {
                            i_AddAccount.putExtra("MobileAccountNo", MobileAccountNo);
                        } else {
                            i_AddAccount.putExtra("MobileAccountNo", "");
                        }
                        i_AddAccount.putExtra("AccountNo", accNo);
                        i_AddAccount.putExtra("MobileAddressId", MobileAddressId);
                        startActivityForResult(i_AddAccount, ADD_ADDRESS_REQUEST);
                        return;
                    }


                    SelctedServiceControllerClass selctedServiceControllerClass = new SelctedServiceControllerClass(this);
                    // The assignee is the fallback employeeId when no active employee was loaded,
                    // otherwise the spinner's employee. Only a return above 0 counts as success,
                    // but the flag is just logged and the screen closes either way.
                    boolean flag = selctedServiceControllerClass.scheduleLeadNow("" + selectedserviceDto.getAuto_id(),
                            CustomerAddressId,
                            MobileAddressId,
                            employeeDtoArrayList.isEmpty() ? employeeId : employeeDtoArrayList.get(spinnerAssignedTo.getSelectedItemPosition()).getEmployeeId(),
                            schedulestartdate,
                            scheduleenddate,
                            selectedserviceDto.get_id()) > 0;
                    Log.e("Schedule Service: ", "" + flag);
                    // The broadcast uses the action constant from SelectedServicesDisplayClass so
                    // that the list there can reload.
                    Intent i_refresh = new Intent(SelectedServicesDisplayClass.REFRESH_LIST_ACTION);
                    sendBroadcast(i_refresh);
                    finish();
                }
            } else {
                CommonFunction.showMessage(errorMessage, mcontext);
            }

        } else if (v == Cancelbtn) {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, returnIntent);
            this.finish();
        } else if (v == btnAddAddress) {
            // Opens the address editor with an empty MobileAddressId to add a new address rather
            // than edit an existing one.
            Intent i_AddAccount = new Intent(ScheduleNowActivity.this, AddAddressActivity.class);
            if (accNo.equalsIgnoreCase("")) {
                i_AddAccount.putExtra("MobileAccountNo", MobileAccountNo);
            } else {
                i_AddAccount.putExtra("MobileAccountNo", "");
            }
            i_AddAccount.putExtra("AccountNo", accNo);
            i_AddAccount.putExtra("MobileAddressId", "");
            startActivityForResult(i_AddAccount, ADD_ADDRESS_REQUEST);

        } else if (v == schedulestartdate_ed_text) {
            // Start field click: the current text is parsed with the same pattern the picker
            // output uses. Empty or unparsable text throws, which is caught and leaves date null,
            // so the picker opens at the current time.
            Log.e("date--", "--->" + schedulestartdate_ed_text.getText().toString());

            // Read the date
            Date date = null;
            String strDate = schedulestartdate_ed_text.getText().toString();

            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
            try {
                date = formatter.parse(strDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The chosen date is written back to the field in the form returned by
            // Date_Function.getMMDDYYYY.
            SimpleDateTimePicker.make(
                    "Set Date & Time Title", // title
                    date == null ? new Date() : date, // initial date
                    new DateTimePicker.OnDateTimeSetListener() {
                        @Override
                        public void DateTimeSet(Date date) {
                            DateTime dt = new DateTime(date);
                            schedulestartdate_ed_text.setText(Date_Function.getMMDDYYYY(dt.getDateString()));
                        }
                    },
                    getSupportFragmentManager())
                    .show();
            // The end field is cleared as soon as the start picker opens, not when a date is
            // confirmed, so any change to the start forces the end to be picked again.
            scheduleenddate_ed_text.setText("");
        } else if (v == scheduleenddate_ed_text) {
            // The end picker opens only once a start value is present.
            if (schedulestartdate_ed_text.getText().toString().equals("")) {
                CommonFunction.showMessage("Please set schedule start date & time first.", mcontext);
            } else {
                Log.e("date--", "--->" + scheduleenddate_ed_text.getText().toString());

                // Read the date
                Date date = null;
                String strDate = scheduleenddate_ed_text.getText().toString();

                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
                try {
                    date = formatter.parse(strDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SimpleDateTimePicker.make(
                        "Set Date & Time Title", // title
                        date == null ? new Date() : date, // initial date
                        new DateTimePicker.OnDateTimeSetListener() {
                            @Override
                            public void DateTimeSet(Date date) {
                                DateTime dt = new DateTime(date);
                                scheduleenddate_ed_text.setText(Date_Function.getMMDDYYYY(dt.getDateString()));
                            }
                        },
                        getSupportFragmentManager())
                        .show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads the addresses; a cancel leaves the spinner and list as they were.
        if (requestCode == ADD_ADDRESS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                LoadAddresses();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.e("RESULT_CANCELED ", "onActivityResult: ");
            }
        }
    }

    private void initView() {
        account_edtxt = (EditText) findViewById(R.id.account_edtxt);
        service_edtxt = (EditText) findViewById(R.id.service_edtxt);
        schedulestartdate_ed_text = (EditText) findViewById(R.id.schedulestartdate_ed_text);
        scheduleenddate_ed_text = (EditText) findViewById(R.id.scheduleenddate_ed_text);
        schedulestartdate_ed_text.setOnClickListener(this);
        scheduleenddate_ed_text.setOnClickListener(this);
        btnAddAddress = findViewById(R.id.btnAddAddress);
        btnAddAddress.setOnClickListener(this);
        Savebtn = (Button) findViewById(R.id.Savebtn);
        Cancelbtn = (Button) findViewById(R.id.Cancelbtn);
        Savebtn.setOnClickListener(this);
        Cancelbtn.setOnClickListener(this);
        // The extras accNo, companyName and SelectedServiceDto are dereferenced below, so the
        // caller must supply them without null values. fname and lname may be null.
        Bundle b = getIntent().getExtras();
        accNo = b.getString("accNo");
        fname = b.getString("fname");
        lname = b.getString("lname");
        companyName = b.getString("companyName");
        selectedserviceDto = (SelectedServiceDto) b.getSerializable("SelectedServiceDto");
        MobileAccountNo = b.getString("MobileAccountNo");
        service_edtxt.setText(selectedserviceDto.getServiceName());
        schedulestartdate_ed_text.setText(selectedserviceDto.getScheduleStartDate());
        scheduleenddate_ed_text.setText(selectedserviceDto.getScheduleEndDate());

        // The account field shows accNo when there is one; otherwise it shows the company name, or
        // the customer name when the company name is empty.
        if (accNo.equalsIgnoreCase("")) {
            if (companyName.equals("")) {
                account_edtxt.setText(getFullCustomerName());
            } else {
                account_edtxt.setText(companyName);
            }
        } else {
            account_edtxt.setText(accNo);
        }

        spinnerAssignedTo = (Spinner) findViewById(R.id.spinnerAssignedTo_spn);

        //for enable disable change Employee
        boolean allowchangeleadassignee = PreferenceConnector.readBoolean(getApplicationContext(), "ALLOWCHANGELEADASSIGNEE", false);
        if (allowchangeleadassignee) {
            spinnerAssignedTo.setEnabled(true);
        } else {
            spinnerAssignedTo.setEnabled(false);
        }

        employeeDtoArrayList = new ArrayList<>();
        employeeList = new ArrayList<String>();
        employeeIdList = new ArrayList<>();
        // Rows of tbl_assigned_to come back as JSON and Gson maps them to EmployeeDto. Only rows
        // whose IsActive equals "true", ignoring case, reach the spinner.
        JSONArray allEmployeeDTO = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson = new Gson();
        List<EmployeeDto> employeeDtoList = gson.fromJson(allEmployeeDTO.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());
        Log.e("", "employee list size...." + employeeDtoList.size());
        for (int i = 0; i < employeeDtoList.size(); i++) {
            if (employeeDtoList.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeDtoList.get(i).getFullName());
                employeeIdList.add(employeeDtoList.get(i).getEmployeeId());
                employeeDtoArrayList.add(employeeDtoList.get(i));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext,
                R.layout.simple_spinner_item, employeeList);
        spinnerAssignedTo.setAdapter(adapter);
        // Preselection uses the service's field sales person, or the logged-in EmployeeId
        // preference when that is empty; an id not in the active list leaves index 0 selected.
        if (selectedserviceDto.getFieldSalesPerson().equals("")) {
            employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        } else {
            employeeId = selectedserviceDto.getFieldSalesPerson();

        }
        if (employeeIdList.size() > 0) {
            int selectedIndex = 0;

            for (int i = 0; i < employeeIdList.size(); i++) {
                if (employeeIdList.get(i).equals(employeeId)) {
                    selectedIndex = i;
                    break;
                }
            }
            spinnerAssignedTo.setSelection(selectedIndex);
        }
        LoadAddresses();
    }

    /**
     * Each present name is capitalised and followed by a space, then the result is trimmed. For
     * example, fname "alex" and lname "doe" give "Alex Doe ", which becomes "Alex Doe"; a null
     * fname gives just "Doe".
     */
    public String getFullCustomerName() {
        String firstName = fname == null ? "" : capFirst(fname) + " ";
        String lastName = lname != null ? capFirst(lname) + " " : "";
        String fullName = firstName + lastName;
        return fullName.trim();
    }

    /**
     * Only the first character is upper-cased and the rest is kept unchanged; an empty cap makes
     * substring(0, 1) throw StringIndexOutOfBoundsException.
     */
    public String capFirst(String cap) {
        return cap.substring(0, 1).toUpperCase() + cap.substring(1);
    }


    /**
     * Called from initView and again after the address editor returns RESULT_OK; each call
     * replaces AddressDTOList and the spinner adapter.
     */
    private void LoadAddresses() {

        // The company key and company user name scope the address query together with the account
        // key.
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");
        String CompanyUserName = PreferenceConnector.readString(this, "COMPANY_USERNAME", "");
        JSONArray addressarray = null;
        // An empty accNo means the addresses are fetched by MobileAccountNo; otherwise they are
        // fetched by accNo.
        if (accNo.equalsIgnoreCase("")) {
            addressarray = dpsFunctionFlow.getAllLeadAddressByMobileAccountNo(MobileAccountNo, CompanyKey, CompanyUserName);
        } else {
            addressarray = dpsFunctionFlow.getAllLeadAddress(accNo, CompanyKey, CompanyUserName);
        }
        StateHelper.getJSONStateFromAsset(getApplicationContext());
        if (null != addressarray) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<LeadAddressDTO>>() {
            }.getType();
            AddressDTOList = gson.fromJson("" + addressarray, listType);
            ArrayList<String> Addresslist = new ArrayList<String>();
            // Each label joins the non-empty parts with ", " and the regex strips a trailing
            // separator. For example, Address1 "A", City "C", State "S" and an empty zip give "A,
            // C, S, ", which becomes "A, C, S".
            for (int i = 0; i < AddressDTOList.size(); i++) {
                try {
                    LeadAddressDTO locationDetailDTO = AddressDTOList.get(i);
                    String addr = "";
                    if (!CommonFunction.checkString(locationDetailDTO.getAddress1(), "").equals("")) {
                        addr += locationDetailDTO.getAddress1() + ", ";
                    }
                    if (!CommonFunction.checkString(locationDetailDTO.getAddress2(), "").equals("")) {
                        addr += locationDetailDTO.getAddress2() + ", ";
                    }
                    if (!CommonFunction.checkString(locationDetailDTO.getCityName(), "").equals("")) {
                        addr += locationDetailDTO.getCityName() + ", ";
                    }
                    if (!CommonFunction.checkString(locationDetailDTO.getStateName(), "").equals("")) {
                        addr += locationDetailDTO.getStateName() + ", ";
                    }
                    if (!CommonFunction.checkString(locationDetailDTO.getZipcode(), "").equals("")) {
                        addr += locationDetailDTO.getZipcode();
                    }
                    Addresslist.add(addr.replaceAll(", $", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A new adapter is set on every load, so the selection is recomputed below instead of
            // being kept from before.
            address_spn = (Spinner) findViewById(R.id.address_spn);
            ArrayAdapter<String> dataAdapter_add = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, Addresslist);
            address_spn.setAdapter(dataAdapter_add);
            if (AddressDTOList.size() > 0) {
                int selectedIndex = 0;

                // Preselects the first address whose customer id, as text, equals the service's
                // ScheduleServiceAddressId, or whose non-empty mobile id equals
                // ScheduleServiceAddressMobileId; with no match the first address stays selected.
                for (int i = 0; i < AddressDTOList.size(); i++) {
                    if (String.valueOf(AddressDTOList.get(i).getCustomerAddressId()).equals(selectedserviceDto.getScheduleServiceAddressId()) ||
                            (!AddressDTOList.get(i).getMobileAddressId().equals("") && AddressDTOList.get(i).getMobileAddressId().equals(selectedserviceDto.getScheduleServiceAddressMobileId()))) {
                        selectedIndex = i;
                        break;
                    }
                }
                address_spn.setSelection(selectedIndex);
            }
        }

    }
}
