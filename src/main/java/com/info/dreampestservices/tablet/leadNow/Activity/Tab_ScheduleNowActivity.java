/*
 * Lets the user schedule one selected lead service by choosing an assignee, an address and a start
 * and end date and time, then saving it through SelctedServiceControllerClass. Setup reads the
 * launching intent's extras and fills the two spinners from the local database through
 * DpsFunctionFlow: active employees for the assignee, and lead addresses found by account number
 * or, when there is none, by mobile account number. On Save, the input is checked and all messages
 * are shown together. If the chosen address lacks a required field, the user is sent to
 * Tab_AddAddressActivity instead, and an OK result from that screen reloads the addresses.
 * Otherwise the schedule is saved, a refresh broadcast is sent and the screen closes.
 */
package com.info.dreampestservices.tablet.leadNow.Activity;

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
import com.info.dreampestservices.leadNow.Activity.SelectedServicesDisplayClass;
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

/**
 * One onClick handles every button and date field by comparing the clicked view with the stored
 * view fields.
 */
public class Tab_ScheduleNowActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText account_edtxt, service_edtxt, schedulestartdate_ed_text, scheduleenddate_ed_text;
    private ImageView btnAddAddress;
    private Spinner spinnerAssignedTo, address_spn;
    private Button Savebtn, Cancelbtn;
    /**
     * This activity itself, kept as the context for message dialogs and the assignee adapter.
     */
    private Activity mcontext;
    /**
     * Replaced on every LoadAddresses call. Save reads it by the address spinner's selected
     * position, so the two must be built together.
     */
    List<LeadAddressDTO> AddressDTOList;
    private SelectedServiceDto selectedserviceDto;
    /**
     * An empty accNo means the lead is known only by MobileAccountNo. That choice decides which
     * address query runs and which extras go to the add-address screen.
     */
    private String accNo, companyName, fname, lname, MobileAccountNo;

    /**
     * Together with employeeList and employeeIdList, filled in one loop with active employees
     * only, so index i in each list refers to the same employee and matches the assignee spinner's
     * positions.
     */
    private ArrayList<EmployeeDto> employeeDtoArrayList;
    private ArrayList<String> employeeList, employeeIdList;
    private ArrayList<TaskDto1> listItemService;

    /**
     * Default assignee: the service's field sales person, or else the logged-in employee's id from
     * preferences. It is sent only when there is no active employee to pick from.
     */
    String employeeId = "";
    /**
     * Request code that onActivityResult matches for results from the add-address screen.
     */
    private static final int ADD_ADDRESS_REQUEST = 1025;

    private DpsFunctionFlow dpsFunctionFlow;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the layout is set, so crashes during setup also reach
        // TopExceptionHandler. Thread.setDefaultUncaughtExceptionHandler applies to every thread
        // in the process.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler((Activity) Tab_ScheduleNowActivity.this));
        setContentView(R.layout.tab_schedulenow_activity);
        mcontext = Tab_ScheduleNowActivity.this;
        listItemService = new ArrayList<>();
        dpsFunctionFlow = new DpsFunctionFlow(Tab_ScheduleNowActivity.this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Schedule Now");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run after setContentView, since it looks up views and then fills them from the
        // intent extras and the database.
        initView();
    }

    //topLeftMenuOption methods----------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow ends the screen with RESULT_CANCELED, the same as the Cancel
        // button.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == Savebtn) {

            // Every failed check sets valid to false and adds its message on a new line, so the
            // user sees the problems in a single dialog.
            boolean valid = true;
            String errormessage = "";
            String schedulestartdate = schedulestartdate_ed_text.getText().toString();
            String scheduleenddate = scheduleenddate_ed_text.getText().toString();

            // Relies on LoadAddresses having set AddressDTOList during initView.
            if (AddressDTOList.size() == 0) {
                errormessage = "Please add address";
                valid = false;
            }

            if (schedulestartdate.equals("")) {
                if (errormessage.length() > 0) {
                    errormessage = errormessage + "\n" + "Please Set Schedule Start Date & Time";
                } else {
                    errormessage = "Please Set Schedule Start Date & Time";
                }
                valid = false;
            } else if (!schedulestartdate.equals("")) {
                // If CommonFunction.checkDates_forScheduleLead flags the converted start date
                // against the current date, the save is refused.
                if (CommonFunction.checkDates_forScheduleLead(CommonFunction.get_dateAMPM_to_MMDDYYYY(schedulestartdate), CommonFunction.getCurrentDate())) {

                    errormessage = "Schedule Start Date cannot past date";
                    valid = false;
                }
            }

            if (scheduleenddate.equals("")) {
                if (errormessage.length() > 0) {
                    errormessage = errormessage + "\n" + "Please Set Schedule End Date & Time";
                } else {
                    errormessage = "Please Set Schedule End Date & Time";
                }
                valid = false;
            } else if (!scheduleenddate.equals("")) {
                if (CommonFunction.checkDates_forScheduleLead(CommonFunction.get_dateAMPM_to_MMDDYYYY(scheduleenddate), CommonFunction.getCurrentDate())) {

                    errormessage = "Schedule End Date cannot past date";
                    valid = false;
                }
            }


            // Order is compared only when both fields have text, so compareDateTime never receives
            // an empty value.
            if (!schedulestartdate.equals("") && !scheduleenddate.equals("")) {
                if (!dpsFunctionFlow.compareDateTime(schedulestartdate, scheduleenddate)) {
                    if (errormessage.length() > 0) {
                        errormessage = errormessage + "\n" + "End date & time should be greater than Start date & time";
                    } else {
                        errormessage = "End date & time should be greater than Start date & time";
                    }

                    valid = false;
                }
            }


            if (valid) {

                if (AddressDTOList.size() > 0) {

                    // The spinner's selected position indexes AddressDTOList directly.
                    LeadAddressDTO open_Addressobj = AddressDTOList.get(address_spn.getSelectedItemPosition());
                    String mAddressId = "";
                    String cAddressId = "";

                    // A customer address id of 0 means the address exists only on the device, so
                    // only its mobile id is sent. Otherwise the customer id is sent, along with
                    // the mobile id, or "" when it is missing.
                    if (String.valueOf(open_Addressobj.getCustomerAddressId()).equals("0")) {
                        mAddressId = open_Addressobj.getMobileAddressId();
                        cAddressId = "";
                    } else {
                        cAddressId = open_Addressobj.getCustomerAddressId() + "";
                        mAddressId = CommonFunction.checkString(open_Addressobj.getMobileAddressId(), "");
                    }

                    String Addr1 = CommonFunction.checkString(open_Addressobj.getAddress1(), "");
                    String Addr_City = CommonFunction.checkString(open_Addressobj.getCityName(), "");
                    String Addr_State = CommonFunction.checkString(open_Addressobj.getStateName(), "");
                    String Addr_Type = CommonFunction.checkString(open_Addressobj.getAddressSubType(), "");
                    String Addr_Zipcode = CommonFunction.checkString(open_Addressobj.getZipcode(), "");


                    // If any of these required parts is empty, nothing is scheduled. The
                    // add-address screen opens with this address's mobile id so it can be
                    // completed, and after an OK result the user must press Save again.
                    if (Addr1.equals("") || Addr_City.equals("") || Addr_State.equals("") || Addr_Type.equals("") || Addr_Zipcode.equals("")) {

                        Intent addressIntent = new Intent(Tab_ScheduleNowActivity.this, Tab_AddAddressActivity.class);
                        // The mobile account number is passed only for leads without an account
                        // number; otherwise it is sent empty.
                        if (accNo.equalsIgnoreCase("")) {
                            addressIntent.putExtra("MobileAccountNo", MobileAccountNo);
                        } else {
                            addressIntent.putExtra("MobileAccountNo", "");
                        }

                        addressIntent.putExtra("AccountNo", accNo);
                        addressIntent.putExtra("MobileAddressId", mAddressId);
                        startActivityForResult(addressIntent, ADD_ADDRESS_REQUEST);

                    } else {

                        // Any active employee list is non-empty here, so the spinner's position
                        // always names an employee in employeeDtoArrayList.
                        SelctedServiceControllerClass controller = new SelctedServiceControllerClass(Tab_ScheduleNowActivity.this);
                        // Positions map into employeeDtoArrayList, which holds only active
                        // employees in the same order as the spinner's name list. With no active
                        // employee the default assignee is sent.
                        String assignedTo = employeeDtoArrayList.isEmpty() ? employeeId : employeeDtoArrayList.get(spinnerAssignedTo.getSelectedItemPosition()).getEmployeeId();

                        // Prefixing "" turns a null response into the text "null" for the log
                        // line.
                        String resp = "" + controller.scheduleLeadNow(selectedserviceDto.getAuto_id() + "", cAddressId, mAddressId, assignedTo, schedulestartdate, scheduleenddate, selectedserviceDto.get_id());
                        Log.e("Schedule Service: ", resp + "");

                        // The broadcast lets the selected-services list reload. finish() runs with
                        // no setResult, so the caller receives Android's default RESULT_CANCELED.
                        sendBroadcast(new Intent(SelectedServicesDisplayClass.REFRESH_LIST_ACTION));
                        finish();

                    }
                }
            } else {

                CommonFunction.showMessage(errormessage, mcontext);
            }

        } else if (v == Cancelbtn) {

            setResult(RESULT_CANCELED, new Intent());
            finish();

        } else if (v == btnAddAddress) {

            // An empty MobileAddressId opens the screen to add a new address rather than edit an
            // existing one.
            Intent addressIntent = new Intent(Tab_ScheduleNowActivity.this, Tab_AddAddressActivity.class);

            if (accNo.equalsIgnoreCase("")) {
                addressIntent.putExtra("MobileAccountNo", MobileAccountNo);
            } else {
                addressIntent.putExtra("MobileAccountNo", "");
            }

            addressIntent.putExtra("AccountNo", accNo);
            addressIntent.putExtra("MobileAddressId", "");
            startActivityForResult(addressIntent, ADD_ADDRESS_REQUEST);

        } else if (v == schedulestartdate_ed_text) {

            Log.e("date--", "--->" + schedulestartdate_ed_text.getText().toString());
            String str = schedulestartdate_ed_text.getText().toString();
            Date d = null;
            // The field's current text is parsed in the same pattern the picker writes. Empty or
            // unparsable text leaves d null, and the picker then opens at the current moment.
            SimpleDateFormat dfs = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
            try {
                d = dfs.parse(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (d == null) {
                d = new Date();
            }

            SimpleDateTimePicker.make(
                    "Set Date & Time Title", d,
                    new DateTimePicker.OnDateTimeSetListener() {
                        @Override
                        public void DateTimeSet(Date date) {

                            DateTime t = new DateTime(date);
                            // The picked value is written back through Date_Function.getMMDDYYYY,
                            // the form the Save checks and the parsers above read.
                            schedulestartdate_ed_text.setText(Date_Function.getMMDDYYYY(t.getDateString()));
                        }
                    },
                    getSupportFragmentManager()
            ).show();

            // Runs right after show(), while the dialog is still open, so opening the start picker
            // always clears the end date. The end date must then be picked again after any change
            // to the start.
            scheduleenddate_ed_text.setText("");

        } else if (v == scheduleenddate_ed_text) {

            // The end picker is refused until a start date exists, which keeps the start-then-end
            // order.
            if (schedulestartdate_ed_text.getText().toString().equals("")) {
                CommonFunction.showMessage("Please set schedule start date & time first.", mcontext);
            } else {
                Log.e("date--", "--->" + scheduleenddate_ed_text.getText().toString());
                String str = scheduleenddate_ed_text.getText().toString();
                Date d = null;
                SimpleDateFormat dfs = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
                try {
                    d = dfs.parse(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (d == null) {
                    d = new Date();
                }

                SimpleDateTimePicker.make(
                        "Set Date & Time Title", d,
                        new DateTimePicker.OnDateTimeSetListener() {
                            @Override
                            public void DateTimeSet(Date date) {

                                DateTime t = new DateTime(date);
                                scheduleenddate_ed_text.setText(Date_Function.getMMDDYYYY(t.getDateString()));
                            }
                        },
                        getSupportFragmentManager()
                ).show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_ADDRESS_REQUEST) {
            // when address add from add address screen.
            if (resultCode == RESULT_OK) {
                // Only an OK result rebuilds the address spinner. Its selection is restored from
                // the service's saved address ids, not moved to the newly added address.
                LoadAddresses();
            } else if (resultCode == RESULT_CANCELED) {
                Log.e("RESULT_CANCELED ", "onActivityResult: ");
            }
        }
    }

    //initialize view----------------
    private void initView() {

        account_edtxt = (EditText) findViewById(R.id.account_edtxt);
        service_edtxt = (EditText) findViewById(R.id.service_edtxt);
       
		schedulestartdate_ed_text = (EditText) findViewById(R.id.schedulestartdate_ed_text);
        scheduleenddate_ed_text = (EditText) findViewById(R.id.scheduleenddate_ed_text);
       
		schedulestartdate_ed_text.setOnClickListener(this);
        scheduleenddate_ed_text.setOnClickListener(this);

        
		btnAddAddress = (ImageView) findViewById(R.id.btnAddAddress);
        btnAddAddress.setOnClickListener(this);

        Savebtn = (Button) findViewById(R.id.Savebtn);
        Cancelbtn = (Button) findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(this);
        Cancelbtn.setOnClickListener(this);

        // Expects the extras accNo, companyName and SelectedServiceDto to be present and non-null,
        // since they are dereferenced below.
        Bundle bundle = getIntent().getExtras();

        accNo = bundle.getString("accNo");

        fname = bundle.getString("fname");
        lname = bundle.getString("lname");
        companyName = bundle.getString("companyName");
        selectedserviceDto = (SelectedServiceDto) bundle.getSerializable("SelectedServiceDto");
        MobileAccountNo = bundle.getString("MobileAccountNo");

        service_edtxt.setText(selectedserviceDto.getServiceName());
        schedulestartdate_ed_text.setText(selectedserviceDto.getScheduleStartDate());
        scheduleenddate_ed_text.setText(selectedserviceDto.getScheduleEndDate());


        // The account field shows the account number when there is one, otherwise the company
        // name, and otherwise the capitalised customer name.
        if (accNo.equalsIgnoreCase("")) {
            if (companyName.equals("")) {
                String account = getFullCustomerName();
                account_edtxt.setText(account);
            } else {
                account_edtxt.setText(companyName);
            }
        } else {
            account_edtxt.setText(accNo);
        }

        spinnerAssignedTo = (Spinner) findViewById(R.id.spinnerAssignedTo_spn);
      
        spinnerAssignedTo.setAdapter(StateHelper.getStateAdapter(Tab_ScheduleNowActivity.this));

        //Allow lead Assignee-------------
        boolean lead_assignee = PreferenceConnector.readBoolean(getApplicationContext(), "ALLOWCHANGELEADASSIGNEE", false);
        if (lead_assignee) {
			spinnerAssignedTo.setEnabled(true);
        } else {
			spinnerAssignedTo.setEnabled(false);
        }

        employeeDtoArrayList = new ArrayList<>();
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();

        // Reads every row of tbl_assigned_to as JSON and maps it to EmployeeDto with Gson. Gson
        // builds an ArrayList for a List type, which the cast relies on.
        JSONArray array_employee = dpsFunctionFlow.getAllTableData("tbl_assigned_to");

        Gson gson1 = new Gson();
        List<EmployeeDto> pestIssueDtos = gson1.fromJson(array_employee.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());
        ArrayList<EmployeeDto> employeeList_data = (ArrayList<EmployeeDto>) pestIssueDtos;

        Log.e("", "employee list size...." + employeeList_data.size());

        for (int i = 0; i < employeeList_data.size(); i++) {
            // Only employees whose isActive text equals "true", in any letter case, enter the
            // parallel lists.
            if (employeeList_data.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeList_data.get(i).getFullName());
                employeeIdList.add(employeeList_data.get(i).getEmployeeId());
                employeeDtoArrayList.add(employeeList_data.get(i));
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, employeeList);
        spinnerAssignedTo.setAdapter(dataAdapter);

        if (selectedserviceDto.getFieldSalesPerson().equals("")) {
            employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        } else {
            employeeId = selectedserviceDto.getFieldSalesPerson();
        }

        // Picks the first position whose id equals employeeId. If none matches, position 0 stays
        // selected, so Save sends the first active employee rather than employeeId.
        if (employeeIdList.size() > 0) {
            int selectedPosition = 0;
            for (int i = 0; i < employeeIdList.size(); i++) {
                if (employeeIdList.get(i).equals(employeeId)) {
                    selectedPosition = i;
                    break;
                }
            }
            spinnerAssignedTo.setSelection(selectedPosition);
        }

        // Addresses load last, once accNo, MobileAccountNo and selectedserviceDto have been set.
        LoadAddresses();
    }

    /**
     * Null parts are skipped, and each present part gets a trailing space that trim removes. For
     * example, fname "ab" and lname "cd" give "Ab Cd", and fname "ab" with a null lname gives
     * "Ab".
     */
    public String getFullCustomerName() {
        return (((fname == null) ? "" : (capFirst(fname) + " ")) + ((lname != null) ? (capFirst(lname) + " ") : "")).trim();
    }

    /**
     * s must be non-empty, since substring(0, 1) throws on an empty string. Only the first
     * character changes: "xY" becomes "XY".
     */
    public String capFirst(String s) {
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    private void LoadAddresses() {
        String CompanyKey;
        String Company_username;
        JSONArray array_address;

        // The company key and username scope the address queries to the current company.
        CompanyKey = SharedPreferencesUtility.getStringPreferences(Tab_ScheduleNowActivity.this, "CompanyKey");
        Company_username = PreferenceConnector.readString(Tab_ScheduleNowActivity.this, "COMPANY_USERNAME", "");

        if (accNo.equalsIgnoreCase("")) {
            array_address = dpsFunctionFlow.getAllLeadAddressByMobileAccountNo(MobileAccountNo, CompanyKey, Company_username);
        } else {
            array_address = dpsFunctionFlow.getAllLeadAddress(accNo, CompanyKey, Company_username);
        }

        StateHelper.getJSONStateFromAsset(getApplicationContext());

        ArrayList<String> addresslist = new ArrayList<>();
        if (array_address != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<LeadAddressDTO>>() {
            }.getType();

            // Gson replaces the whole list, so addresses added since the last load appear after an
            // OK result from the add-address screen.
            AddressDTOList = gson.fromJson("" + array_address, type);

            int defaultPosition = 0;
            // Each non-empty part is appended with ", " and the zipcode comes last. With address1
            // "12 Main", city "X", no state and no zipcode, the text "12 Main, X, " loses its
            // trailing separator and becomes "12 Main, X".
            for (int j = 0; j < AddressDTOList.size(); j++) {
                try {
                    String add = "";
                    LeadAddressDTO open_Addressobj = AddressDTOList.get(j);
                    if (!CommonFunction.checkString(open_Addressobj.getAddress1(), "").equals("")) {
                        add = add + open_Addressobj.getAddress1() + ", ";
                    }
                    if (!CommonFunction.checkString(open_Addressobj.getAddress2(), "").equals("")) {
                        add = add + open_Addressobj.getAddress2() + ", ";
                    }
                    if (!CommonFunction.checkString(open_Addressobj.getCityName(), "").equals("")) {
                        add = add + open_Addressobj.getCityName() + ", ";
                    }
                    if (!CommonFunction.checkString(open_Addressobj.getStateName(), "").equals("")) {
                        add = add + open_Addressobj.getStateName() + ", ";
                    }
                    if (!CommonFunction.checkString(open_Addressobj.getZipcode(), "").equals("")) {
                        add = add + open_Addressobj.getZipcode();
                    }

                    addresslist.add(add.replaceAll(", $", ""));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // address_spn is assigned only here, so it exists only once this branch has run.
            address_spn = (Spinner) findViewById(R.id.address_spn);
            ArrayAdapter<String> dataAdapter_address = new ArrayAdapter<>(this, R.layout.simple_spinner_item, addresslist);
            address_spn.setAdapter(dataAdapter_address);
            if (AddressDTOList.size() > 0) {
                // The first address whose customer id matches the service's saved address id, or
                // whose non-empty mobile id matches the saved mobile id, is selected. With no
                // match, position 0 is used.
                for (int i = 0; i < AddressDTOList.size(); i++) {
                    if (String.valueOf(AddressDTOList.get(i).getCustomerAddressId()).equals(selectedserviceDto.getScheduleServiceAddressId())) {
                        defaultPosition = i;
                        break;
                    } else if (!AddressDTOList.get(i).getMobileAddressId().equals("") && AddressDTOList.get(i).getMobileAddressId().equals(selectedserviceDto.getScheduleServiceAddressMobileId())) {
                        defaultPosition = i;
                        break;
                    }
                }

                address_spn.setSelection(defaultPosition);
            }
        }
    }
}
