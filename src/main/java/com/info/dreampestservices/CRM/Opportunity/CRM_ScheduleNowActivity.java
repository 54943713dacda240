/*
 * Lets the user schedule a CRM opportunity. It shows the account, primary service and assignee
 * from a shared opportunity object, lets the user pick a service address and a date and time, and
 * posts the schedule to the server. onCreate builds the views and the employee spinner, starts an
 * async fetch of the account's saved addresses, then fills the screen from the opportunity. The
 * address can come from four sources: the opportunity itself, the fetched list, the Places
 * autocomplete screen or the add-address dialog, and SelectedAddressDTO plus two boolean flags
 * record which one is current. Saving reads and validates the form, then builds the request body
 * from the active address source; a "true" response opens a dialog that leads to appointments or
 * closes the screen.
 */
package com.info.dreampestservices.CRM.Opportunity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.adapter.CRM_ServiceAddressAdapter;
import com.info.dreampestservices.CRM.dto.CRM_OpportunityBasicInfoDTO;
import com.info.dreampestservices.CRM.dto.CRM_Service_AddressDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePickerWithoutPreviousDate;
import com.info.dreampestservices.datetime.SimpleDateTimePickerWithoutPreviousDate;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.Date_Function;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every click on the screen is handled by this class's onClick, which compares the clicked view
 * with its own fields.
 */
public class CRM_ScheduleNowActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the context for AQuery, the database helpers and every dialog.
     */
    private Activity mcontext;
    ImageView BackBtn;
        TextView SaveBtn,Titletxt;
    private AQuery aq;
    private CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Public and static, and pointed at CRM_AppConstants.opportunityBasicInfoDTO in onCreate, so
     * reads here go to the object held by that constant.
     */
    public static CRM_OpportunityBasicInfoDTO opportunity_basic_info_dto;
    /**
     * Assignee fallback: the opportunity's field sales person, or the logged-in employee from
     * preferences when that is empty; sent on save when the spinner has no selection.
     */
    private String employeeId = "";
    private String OpportunityId = "";

    TextView  txtAccountName, txtPrimaryService ;
    Spinner spinnerAssignTo;
    /**
     * employeeList and employeeIdList are filled together from active employees only, so a spinner
     * position indexes both.
     */
    ArrayList<EmployeeDto> employeeDtoArrayList;
    ArrayList<String> employeeList;
    ArrayList<String> employeeIdList;

    /**
     * edtScheduleDateTime shows the date and time to the user, while edtScheduleDateTime_Server
     * holds the same moment as "date time" text that getData splits on the space.
     */
    TextInputEditText edtAddress, edtScheduleDateTime,edtScheduleDateTime_Server,edtScheduleDate,edtScheduleTime;
    ImageView AddServiceAddress;
    ImageView imgSelectAddress,imgRemoveAddress;
    String strAddress,strScheduleDateTime,strScheduleDate,strScheduleTime;
    Toolbar toolbar;

    /**
     * AddressDTOList and addresslist run in parallel: index 0 of each is a placeholder (a blank
     * DTO and the "Select Address" label), so a list position maps to the same address in both.
     */
    List<CRM_Service_AddressDTO> AddressDTOList;
    ArrayList<String> addresslist = new ArrayList<>();
    /**
     * Address parts copied from the opportunity or from a picked list entry; sent as the request
     * body when no other address source is active.
     */
    String CustomerAddressId = "";
    String Address1 ="";
    String Address2 ="";
    String CityName ="";
    String Zipcode = "";
    String StateId = "";
    String CountryId = "";

    /**
     * Result of checkValidation; the messages that explain a failure are collected in
     * validationList.
     */
    Boolean isValidated=true;
    ArrayList<String> validationList = new ArrayList<>();
    /**
     * createMessageList lists this array, so it has to be set before that call.
     */
    CharSequence[] charSequenceItems;
    /**
     * At most one of these two flags is true at a time: each address source sets its own flag and
     * clears the other, and a non-null SelectedAddressDTO means the address came from the saved
     * list.
     */
    private boolean isAddressFromGoogleAPI = false;
    private boolean isAddressFromAddDialog = false;
    private CRM_Service_AddressDTO SelectedAddressDTO = null;
    /**
     * Matched in onActivityResult to recognise the autocomplete result.
     */
    int SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 102;

    //onCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes uncaught exceptions from any thread to TopExceptionHandler for the rest of the
        // process.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_ScheduleNowActivity.this));
        setContentView(R.layout.crm_schedule_now_activity);
        // Places has to be initialised before onClick builds the autocomplete intent; the key is
        // read from shared preferences.
        Places.initialize(this, SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "GoogleMapKey"));

        mcontext = CRM_ScheduleNowActivity.this;
        aq = new AQuery(mcontext);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        BackBtn=findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        SaveBtn=findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(this);
        SaveBtn.setVisibility(View.VISIBLE);

        Titletxt = findViewById(R.id.Titletxt);
        Titletxt.setText("Schedule Now");


        opportunity_basic_info_dto = new CRM_OpportunityBasicInfoDTO();
        // Every later read of the opportunity goes through this reference, so whatever opened this
        // screen must have set CRM_AppConstants.opportunityBasicInfoDTO first.
        opportunity_basic_info_dto = CRM_AppConstants.opportunityBasicInfoDTO;

        // initialize must run before setOpportunityDetail, which reads the views and
        // employeeIdList that initialize creates. getServiceAddress only starts a request, so the
        // address list arrives later.
        initialize();
        getServiceAddress();
        setOpportunityDetail();
    }

    //set OpportunityDetails
    private void setOpportunityDetail() {

        txtAccountName.setText(CommonFunction.checkString(opportunity_basic_info_dto.getAccountContactName(), ""));

        String serviceName = "";
        // The service name is looked up in the local database only when the opportunity carries a
        // service id; otherwise the label stays blank.
        if (!CommonFunction.checkString(opportunity_basic_info_dto.getServiceId(), "").equalsIgnoreCase("")) {
            serviceName = dpsFunctionFlow.getServiceNameByID(opportunity_basic_info_dto.getServiceId());
        }
        txtPrimaryService.setText(serviceName);

        if (CommonFunction.checkString(opportunity_basic_info_dto.getFieldSalesPersonId(), "").equals("")) {
            employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        } else {
            employeeId = opportunity_basic_info_dto.getFieldSalesPersonId();
        }
        // Example: with ids [A, B, C] and employeeId B, the loop stops at i = 1 and the spinner
        // selects the second name.
        if (employeeIdList.size() > 0) {
            // falls back to the first employee when the assignee is not in the list
            int selectedIndex = 0;
            for (int i = 0; i < employeeIdList.size(); i++) {
                if (employeeIdList.get(i).equals(employeeId)) {
                    selectedIndex = i;
                    break;
                }
            }
            spinnerAssignTo.setSelection(selectedIndex);
        }

        // A non-empty formatted address means the opportunity already has one, so its parts are
        // copied into the fields that save sends when no other source is chosen; CountryId is
        // fixed to "1" here.
        String serviceAddress = CRM_CommonFunction.getFormattedAddress_Opportunity(mcontext, opportunity_basic_info_dto.getServiceAddress());
        if (!CommonFunction.checkString(serviceAddress, "").equalsIgnoreCase("")) {
            CustomerAddressId = opportunity_basic_info_dto.getServiceAddress().getCustomerAddressId()+"";
            Address1 = opportunity_basic_info_dto.getServiceAddress().getAddress1()+"";
            Address2 = opportunity_basic_info_dto.getServiceAddress().getAddress2()+"";
            CityName = opportunity_basic_info_dto.getServiceAddress().getCityName()+"";
            Zipcode = opportunity_basic_info_dto.getServiceAddress().getZipcode()+"";
            StateId = opportunity_basic_info_dto.getServiceAddress().getStateId()+"";
            CountryId = "1";

            edtAddress.setText(serviceAddress);
        }
        if (!CommonFunction.checkString(opportunity_basic_info_dto.getOpportunityStage(), "").equalsIgnoreCase("")) {
            // Only an already scheduled opportunity pre-fills the date and time. The schedule date
            // must contain a "T" (yyyy-MM-ddT...) and only the part before it is kept. The display
            // field gets MM/DD/YYYY with a 12-hour time, and the hidden server field gets "date
            // time" so getData can split it.
            if (opportunity_basic_info_dto.getOpportunityStage().equalsIgnoreCase("Scheduled")) {
                String strDate = opportunity_basic_info_dto.getScheduleDate();
                String strTime = opportunity_basic_info_dto.getScheduleTime();
                String dateOnly = strDate.substring(0, strDate.indexOf("T"));
                edtScheduleDateTime.setText(CommonFunction.getDate_MMDDYYYY(dateOnly)+" "+CommonFunction.get_24toAMPM(strTime));
                edtScheduleDateTime_Server.setText(dateOnly+" "+strTime);
            }
        }
    }

    //  data initialize method
    private void initialize() {
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        dpsFunctionFlow = new DpsFunctionFlow(this);

        txtAccountName = findViewById(R.id.txtAccountName);
        txtPrimaryService = findViewById(R.id.txtPrimaryService);

        spinnerAssignTo = findViewById(R.id.spinnerAssignTo);
        // The ALLOWCHANGELEADASSIGNEE preference decides whether the user may change the assignee;
        // when it is off, the spinner keeps the selection made in setOpportunityDetail.
        if (PreferenceConnector.readBoolean(getApplicationContext(), "ALLOWCHANGELEADASSIGNEE", false)) {
            spinnerAssignTo.setEnabled(true);
        } else {
            spinnerAssignTo.setEnabled(false);
        }

        //serviceAddress
        edtAddress = findViewById(R.id.edtAddress);
        imgRemoveAddress = findViewById(R.id.imgRemoveAddress);
        imgSelectAddress = findViewById(R.id.imgSelectAddress);
        // Tapping the address field opens the Places autocomplete screen through onClick.
        edtAddress.setOnClickListener(this);

        edtScheduleDateTime = findViewById(R.id.edtScheduleDateTime);
        edtScheduleDateTime_Server = findViewById(R.id.edtScheduleDateTime_Server);

        edtScheduleDateTime.setOnClickListener(this);
        imgRemoveAddress.setOnClickListener(this);
        imgSelectAddress.setOnClickListener(this);

        // Employees come from the local tbl_assigned_to table as a JSON array, and Gson maps them
        // to EmployeeDto.
        JSONArray emp_dto_arr=dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson =new Gson();
        employeeDtoArrayList = gson.fromJson(emp_dto_arr.toString(), new TypeToken<List<EmployeeDto>>(){}.getType());

        Log.e("","employee list size...."+ employeeDtoArrayList.size());

        employeeList = new ArrayList<String>();
        employeeIdList = new ArrayList<String>();
        for (int i = 0; i < employeeDtoArrayList.size(); i++) {
            // Only employees whose IsActive text equals "true" (any case) go into the spinner, and
            // both lists get one entry per employee so their indexes match.
            if (employeeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeDtoArrayList.get(i).getFullName());
                employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
            }
        }
        ArrayAdapter<String> assignTolist = new ArrayAdapter<String>(this, R.layout.spinner_custom_row, employeeList);
        spinnerAssignTo.setAdapter(assignTolist);
        AddServiceAddress = findViewById(R.id.AddServiceAddress);
        AddServiceAddress.setOnClickListener(this);

    }

    // for get service address
    private void getServiceAddress() {
        // Fetches the saved service addresses for the opportunity's account, passing AccountId as
        // a query parameter.
        String url = Uri.parse(Const.getCRMServiceAddress(mcontext))
                .buildUpon()
                .appendQueryParameter("AccountId", opportunity_basic_info_dto.getAccountId())
                .build().toString();
        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String result, AjaxStatus status) {
                Log.e("getBasicInfo Url", "--->" + url);
                Log.e("getBasicInfo ", "Response--->" + result);
                Log.e("getBasicInfo ", "status--->" + status.getMessage() + "---" + status.getCode());

                // On a null body setServiceAddress is skipped, AddressDTOList stays null and the
                // select-address button reports that there is no data.
                if (result != null) {
                    setServiceAddress(result);
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        // The progress dialog cannot be cancelled while the request runs.
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, String.class, cb);
    }

    // parses the service addresses and builds the display list
    private void setServiceAddress(String result) {
        // Reset to an empty list first, so a response that fails to parse leaves zero entries and
        // the select-address button reports no data.
        AddressDTOList = new ArrayList<>();
        if (result != null) {
            try {
                // throws if the response is not a JSON array
                new JSONArray(result);

                AddressDTOList = new Gson().fromJson("" + result, new TypeToken<List<CRM_Service_AddressDTO>>() {}.getType());

                CRM_Service_AddressDTO dto = new CRM_Service_AddressDTO();
                // Blank placeholder at index 0, matching the "Select Address" label added below,
                // so a position from the dialog indexes both lists.
                AddressDTOList.add(0, dto);

                addresslist = new ArrayList<>();
                addresslist.add("Select Address");

                for (int i = 0; i < AddressDTOList.size(); i++) {
                    // Index 0 is the placeholder and gets no display string of its own.
                    if(i>0)
                    {
                        try
                        {
                            CRM_Service_AddressDTO dto2 = AddressDTOList.get(i);
                            dto2.isPrimary();

                            // Joins the non-empty parts as "address1, address2, city, state, zip"
                            // with ", " between them. When the last parts are empty, the trailing
                            // ", " is stripped, so parts A1, C and S with no zip give "A1, C, S".
                            String address="";
                            if(!CommonFunction.checkString(dto2.getAddress1(), "").equals(""))
                                address +=  dto2.getAddress1() + ", ";
                            if(!CommonFunction.checkString(dto2.getAddress2(), "").equals(""))
                                address +=  dto2.getAddress2() + ", ";
                            if(!CommonFunction.checkString(dto2.getCityName(), "").equals(""))
                                address += dto2.getCityName() + ", ";
                            if(!CommonFunction.checkString(dto2.getStateName(), "").equals(""))
                                address += dto2.getStateName() + ", ";
                            if(!CommonFunction.checkString(dto2.getZipcode(), "").equals(""))
                                address += dto2.getZipcode();

                            addresslist.add(address.replaceAll(", $", ""));
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // for add schedule req
    private void addScheduleReqMethod(JSONObject jsonObject) {
        // Posts the request body to the schedule endpoint.
        String url = Uri.parse(Const.scheduleOpportunity(mcontext)).buildUpon().build().toString();
        AjaxCallback<String> cb = new AjaxCallback<String>() {

            @Override
            public void callback(String url, String result, AjaxStatus status) {
                Log.e("CrmCompanyTask Url", "--->" + url);
                Log.e("CrmCompanyTaskActivity ", "Response--->" + result);
                Log.e("CrmCompanyTaskActivity", "status--->" + status.getMessage() + "---" + status.getCode());

                // Success is a body of exactly "true" (any case). Any other body, including null
                // on failure, shows a retry toast and leaves the form as it is.
                if ("true".equalsIgnoreCase(result)) {
                    showAlert_Dialog();
                }
                else {
                    Toast.makeText(mcontext, "Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));
        cb.expire(300000);
        // This progress dialog comes from GetDialog, not GetDialog_NotCanceable as in the address
        // fetch.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, jsonObject, String.class, cb);
    }
    /**
     * Reads the form into the str fields, then calls checkValidation, which sets isValidated for
     * onClick. The hidden server field holds "D T", which splits into strScheduleDate D and
     * strScheduleTime T. An empty field has no second part, so the exception is caught and
     * validation then rejects the empty strScheduleDateTime.
     */
    private void getData() {
        strScheduleDateTime =  edtScheduleDateTime_Server.getText().toString().trim();
        try {
            String[] separated = strScheduleDateTime.split(" ");
            strScheduleDate =  separated[0];
            strScheduleTime =  separated[1];
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        strAddress = edtAddress.getText().toString();
        checkValidation();
    }
    //Validation check
    private void checkValidation() {
        // Result and messages are reset on each save, so messages from an earlier attempt never
        // carry over.
        isValidated=true;
        validationList=new ArrayList<>();

        // An empty address adds this message and also the format message below, so the user sees
        // both.
        if(CommonFunction.checkString(strAddress, "").equals(""))
        {
            isValidated=false;
            validationList.add("Enter Address");
        }

        if(CommonFunction.checkString(strScheduleDateTime, "").equals("")){
            isValidated=false;
            validationList.add("Select Schedule Date & Time");
        }

        //  Check Address validation
        String str_address = edtAddress.getText().toString().trim();
        String str_address1= "";
        String str_cityName= "";
        String str_stateName="";
        String str_zipcode= "";

        if (str_address.equals("")) {
            isValidated = false;
            validationList.add("Please enter valid address.\n\nAddress Format (address 1, city, state, zipcode).");
        } else {
            // The text is split on commas with any whitespace around them and must give 4 or 5
            // parts. Five parts are read as address 1, address 2, city, state, zip; four parts as
            // address 1, city, state, zip.
            String[] arrayAddress = str_address.split("\\s*,\\s*");
            List<String> addressList = Arrays.asList(arrayAddress);
            if (addressList.size() == 5) {

                str_address1 = CommonFunction.checkString(addressList.get(0), "");
                str_cityName = CommonFunction.checkString(addressList.get(2), "");
                // An autocomplete address carries state and zip in one part, such as "ST 12345",
                // split on whitespace; the part after it is not read. A part with no zip throws on
                // get(1), which is caught and leaves the zip empty, so the checks below reject it.
                if (isAddressFromGoogleAPI) {
                    String stZipAddress = addressList.get(3);
                    String[] arrStZip = stZipAddress.split("\\s+");
                    List<String> arrStZipList = Arrays.asList(arrStZip);
                    str_stateName = CommonFunction.checkString(arrStZipList.get(0), "");
                    try {
                        str_zipcode = CommonFunction.checkString(arrStZipList.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    str_stateName = CommonFunction.checkString(addressList.get(3), "");
                    str_zipcode = CommonFunction.checkString(addressList.get(4), "");
                }
            } else if (addressList.size() == 4) {
                // Same rules shifted by one part: from autocomplete, "A1, C, ST 12345, X" gives
                // address 1 A1, city C, state ST and zip 12345.
                str_address1 = CommonFunction.checkString(addressList.get(0), "");
                str_cityName = CommonFunction.checkString(addressList.get(1), "");
                if (isAddressFromGoogleAPI) {
                    String stZipAddress = addressList.get(2);
                    String[] arrStZip = stZipAddress.split("\\s+");
                    List<String> arrStZipList = Arrays.asList(arrStZip);
                    str_stateName = CommonFunction.checkString(arrStZipList.get(0), "");
                    try {
                        str_zipcode = CommonFunction.checkString(arrStZipList.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    str_stateName = CommonFunction.checkString(addressList.get(2), "");
                    str_zipcode = CommonFunction.checkString(addressList.get(3), "");
                }
            }

            if (addressList.size() == 4 || addressList.size() == 5) {
                if (str_address1.equals("")) {
                    isValidated = false;
                    validationList.add("Please enter address 1.");
                }
                if (str_cityName.equals("")) {
                    isValidated = false;
                    validationList.add("Please enter valid city.");
                }
                if (str_stateName.equals("")) {
                    isValidated = false;
                    validationList.add("Please enter valid state name.");
                }
                // An empty zip adds this message and also the length message below.
                if (str_zipcode.equals("")) {
                    isValidated = false;
                    validationList.add("Please enter zipCode.");
                }

                // The zip must be exactly five characters, so the 12345-6789 form is rejected.
                if (str_zipcode.length() != 5) {
                    isValidated = false;
                    validationList.add("Please enter valid zipCode.");
                }

            } else {
                // Any other part count, such as a three-part "A1, C, S", fails with the format
                // message.
                isValidated = false;
                validationList.add("Please enter valid address.\n\nAddress Format (address 1, city, state, zipcode).");
            }
        }
    }
    /**
     * Shows the validation messages as a titled list. The items come from the charSequenceItems
     * field, so it must be set before the call. Tapping an item does nothing; OK moves focus to
     * myEditText when one is given, and the save path passes null.
     */
    private final Dialog createMessageList(CharSequence[] items, final EditText myEditText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (myEditText != null) {
                    myEditText.requestFocus();
                }
            }
        });
        return builder.show();
    }

    //Click method
    @Override
    public void onClick(View view) {
        if (view == edtAddress) {
            // specify the fields to return
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);
            // Opens full-screen autocomplete; the chosen place comes back in onActivityResult
            // under SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(CRM_ScheduleNowActivity.this);
            startActivityForResult(intent, SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
        } else if (view == edtScheduleDateTime) {
            Date date_time = new Date();
            // The picker opens at the current time. The chosen value is stored twice: as
            // MM/DD/YYYY in the display field and as the DateTime string in the server field.
            SimpleDateTimePickerWithoutPreviousDate.make("Set Date & Time Title", date_time, new DateTimePickerWithoutPreviousDate.OnDateTimeSetListener() {
                @Override
                public void DateTimeSet(Date date) {


                    DateTime dt = new DateTime(date);
                    edtScheduleDateTime.setText(Date_Function.getMMDDYYYY(dt.getDateString()));
                    edtScheduleDateTime_Server.setText(dt.getDateString());

                }
            }, getSupportFragmentManager()).show();

        } else if (view == imgSelectAddress) {
            // After a successful parse the list holds at least the placeholder, so an account with
            // no saved addresses still opens a dialog that shows only "Select Address".
            if (AddressDTOList != null && AddressDTOList.size() > 0)
                showServiceAddress_Dialog();
            else
                CommonFunction.showMessage("No Data Available.", mcontext);

        } else if (view == AddServiceAddress) {
            showAddAddress_Dialog("");
        } else if (view == imgRemoveAddress) {
            // Clearing resets SelectedAddressDTO and both flags, so a save with the field empty
            // fails validation. The Address1…CountryId fields keep their last values.
            SelectedAddressDTO = null;
            isAddressFromGoogleAPI = false;
            isAddressFromAddDialog = false;
            edtAddress.setText("");
        }

        else if(view == BackBtn)
        {
            finish();
        }
        else if(view == SaveBtn)
        {
            // getData has to run first, because it sets isValidated and validationList.
            getData();
            if (isValidated == true) {
                // Without internet the save does nothing and shows no message.
                if (CommonFunction.haveInternet(getApplicationContext())) {

                    try {
                        JSONObject bodyObj = new JSONObject();

                        // LeadId carries the opportunity id.
                        bodyObj.put("LeadId", opportunity_basic_info_dto.getOpportunityId());
                        bodyObj.put("ScheduleDate", strScheduleDate);
                        bodyObj.put("ScheduleTime", strScheduleTime);
                        // The spinner position indexes employeeIdList. Position -1 means nothing
                        // is selected, for example when the list is empty, and the fallback
                        // employeeId is sent instead.
                        int assignPos = spinnerAssignTo.getSelectedItemPosition();
                        bodyObj.put("FieldSalesPerson", assignPos >= 0 ? employeeIdList.get(assignPos) : employeeId);

                        // Address order: a saved address picked from the list first; then text
                        // from autocomplete or the add dialog, parsed out of the field; otherwise
                        // the parts copied from the opportunity.
                        if (SelectedAddressDTO != null) {
                            // CustomerAddressId was stored when the entry was picked, so it
                            // belongs to SelectedAddressDTO.
                            bodyObj.put("CustomerAddressId", CustomerAddressId);
                            bodyObj.put("Address1", CommonFunction.checkString(SelectedAddressDTO.getAddress1(), ""));
                            bodyObj.put("Address2", CommonFunction.checkString(SelectedAddressDTO.getAddress2(), ""));
                            bodyObj.put("CityName", CommonFunction.checkString(SelectedAddressDTO.getCityName(), ""));
                            bodyObj.put("Zipcode", CommonFunction.checkString(SelectedAddressDTO.getZipcode(), ""));
                            bodyObj.put("StateId", CommonFunction.checkString(SelectedAddressDTO.getStateId(), ""));
                            bodyObj.put("CountryId", SelectedAddressDTO.getCountryId() + "");
                        } else {
                            if (isAddressFromGoogleAPI || isAddressFromAddDialog) {
                                try {
                                    // An address from autocomplete or the add dialog has no stored
                                    // record, so an empty CustomerAddressId is sent.
                                    bodyObj.put("CustomerAddressId", "");
                                    String address = edtAddress.getText().toString().trim();
                                    String str_address1 = "";
                                    String str_address2 = "";
                                    String str_cityName = "";
                                    String str_stateName = "";
                                    String str_stateId = "";
                                    String str_zipcode = "";
                                    // Same 4/5-part parsing as checkValidation, which has already
                                    // accepted this text, except that the five-part form here also
                                    // keeps address 2.
                                    String[] arrayAddress = address.split("\\s*,\\s*");

                                    List<String> addressList = Arrays.asList(arrayAddress);

                                    if (!edtAddress.getText().toString().trim().equals("")) {
                                        if (addressList.size() == 5) {

                                            str_address1 = CommonFunction.checkString(addressList.get(0), "");
                                            str_address2 = CommonFunction.checkString(addressList.get(1), "");
                                            str_cityName = CommonFunction.checkString(addressList.get(2), "");
                                            if (isAddressFromGoogleAPI) {
                                                String stZipAddress = addressList.get(3);
                                                String[] arrStZip = stZipAddress.split("\\s+");
                                                List<String> arrStZipList = Arrays.asList(arrStZip);

                                                str_stateName = CommonFunction.checkString(arrStZipList.get(0), "");
                                                try {
                                                    str_zipcode = CommonFunction.checkString(arrStZipList.get(1), "");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                str_stateName = CommonFunction.checkString(addressList.get(3), "");
                                                str_zipcode = CommonFunction.checkString(addressList.get(4), "");
                                            }

                                        } else if (addressList.size() == 4) {
                                            str_address1 = CommonFunction.checkString(addressList.get(0), "");
                                            str_cityName = CommonFunction.checkString(addressList.get(1), "");
                                            if (isAddressFromGoogleAPI) {
                                                String stZipAddress = addressList.get(2);
                                                String[] arrStZip = stZipAddress.split("\\s+");
                                                List<String> arrStZipList = Arrays.asList(arrStZip);

                                                str_stateName = CommonFunction.checkString(arrStZipList.get(0), "");
                                                try {
                                                    str_zipcode = CommonFunction.checkString(arrStZipList.get(1), "");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                str_stateName = CommonFunction.checkString(addressList.get(2), "");
                                                str_zipcode = CommonFunction.checkString(addressList.get(3), "");
                                            }
                                        }

                                        // The state text becomes an id through
                                        // getStateIdFromGoogleSearch; the country id is fixed to
                                        // "1".
                                        str_stateId = getStateIdFromGoogleSearch(str_stateName);
                                    }

                                    bodyObj.put("Address1", str_address1);
                                    bodyObj.put("Address2", str_address2);
                                    bodyObj.put("CityName", str_cityName);
                                    bodyObj.put("Zipcode", str_zipcode);
                                    bodyObj.put("StateId", str_stateId);
                                    bodyObj.put("CountryId", "1");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // Fallback to the address fields as last copied, normally from the
                                // opportunity in setOpportunityDetail; with no address there they
                                // are empty strings.
                                bodyObj.put("CustomerAddressId", CustomerAddressId);
                                bodyObj.put("Address1", Address1);
                                bodyObj.put("Address2", Address2);
                                bodyObj.put("CityName", CityName);
                                bodyObj.put("Zipcode", Zipcode);
                                bodyObj.put("StateId", StateId);
                                bodyObj.put("CountryId", CountryId);
                            }
                        }

                        addScheduleReqMethod(bodyObj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // Validation failed: the messages go into charSequenceItems, the field that
                // createMessageList reads.
                charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
                createMessageList(charSequenceItems,null);
            }

        }
    }

    // for show service address dialog
    private void showServiceAddress_Dialog() {
        // Shows addresslist in a bottom sheet that cannot be cancelled, so only the Dismiss button
        // or picking an address closes it.
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_service_address_dialog, null);
        dialog.setContentView(view);

        Button DismissBtn = dialog.findViewById(R.id.DismissBtn);
        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);

        CRM_ServiceAddressAdapter mAdapter = new CRM_ServiceAddressAdapter(mcontext, addresslist, new CRM_ServiceAddressAdapter.BtnClickListener() {
            @Override
            public void onViewBtnClick(int position) {
                // Position 0 is the "Select Address" placeholder and is ignored; every other
                // position indexes both addresslist and AddressDTOList.
                if(position>0)
                {
                    edtAddress.setText(addresslist.get(position));
                    imgRemoveAddress.setVisibility(View.VISIBLE);

                    // Copies the picked entry into the address fields and keeps it as
                    // SelectedAddressDTO, clearing both flags so the save path sends this address.
                    CustomerAddressId = AddressDTOList.get(position).getCustomerAddressId()+"";
                    Address1 = AddressDTOList.get(position).getAddress1()+"";
                    Address2 = AddressDTOList.get(position).getAddress2()+"";
                    CityName = AddressDTOList.get(position).getCityName()+"";
                    Zipcode = AddressDTOList.get(position).getZipcode()+"";
                    StateId = AddressDTOList.get(position).getStateId()+"";
                    CountryId = AddressDTOList.get(position).getCountryId()+"";
                    dialog.dismiss();
                    SelectedAddressDTO = AddressDTOList.get(position);
                    isAddressFromAddDialog = false;
                    isAddressFromGoogleAPI = false;
                }
            }

            @Override
            public void onDeleteBtnClick(int position) {

            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        dialog.show();
        ((View) view.getParent()).setBackgroundColor(mcontext.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Opens a 12-hour time picker at the current time and writes the choice to displayedtext as
     * "hh:mm a"; for example, hour 14 and minute 5 become "02:05 PM".
     */
    private void setDue_ReminderTime(final EditText displayedtext) {
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                String selectedTime = sdf.format(mcurrentTime.getTime());
                displayedtext.setText(selectedTime);
            }
        }, hour, minute, false);

        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    // for show alert dialog
    private void showAlert_Dialog() {
        // Shown after a successful save. It cannot be cancelled, so the user must choose one of
        // its two actions.
        final Dialog dialog = new Dialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.crm_scheduled_alert_dialog);

        LinearLayout AppointmentLout = dialog.findViewById(R.id.AppointmentLout);
        AppointmentLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Broadcasts FINISH_OPPORTUNITY_ACTIVITY so any receiver registered for it can
                // react, then opens AppointmentActivity with a From extra naming this flow before
                // closing this screen.
                Intent finishBroadcast = new Intent(ParameterUtill.FINISH_OPPORTUNITY_ACTIVITY);
                sendBroadcast(finishBroadcast);

                Bundle bundle = new Bundle();
                Intent intent2 = new Intent(mcontext, AppointmentActivity.class);
                bundle.putString(ParameterUtill.From, ParameterUtill.GoToAppointmentFromScheduleOpp);
                intent2.putExtras(bundle);
                startActivity(intent2);

                finish();
                dialog.dismiss();
            }
        });

        LinearLayout CancelLout = dialog.findViewById(R.id.CancelLout);
        CancelLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK with an empty intent to the caller, then closes.
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    //for show add address
    private void showAddAddress_Dialog(final String pType) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.crm_add_service_address_dialog);

        TextInputEditText ZipCode_edtxt = dialog.findViewById(R.id.ZipCode_edtxt);
        TextInputEditText AddressLine1_edtxt = dialog.findViewById(R.id.AddressLine1_edtxt);
        TextInputEditText AddressLine2_edtxt = dialog.findViewById(R.id.AddressLine2_edtxt);
        TextInputEditText City_edtxt = dialog.findViewById(R.id.City_edtxt);
        final Spinner State_spn = dialog.findViewById(R.id.State_spn);

        ArrayAdapter adapter = StateHelper.getStateAdapter(this);
        State_spn.setAdapter(adapter);

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        Button Add_btn = dialog.findViewById(R.id.Add_btn);
        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> arrayList = new ArrayList<>();
                ArrayList<String> stringArrayList = new ArrayList<>();
                boolean isValid = true;

                String stAddressLine1 = AddressLine1_edtxt.getText().toString().trim();
                if (stAddressLine1.equals("")) {
                    isValid = false;
                    stringArrayList.add("Please Enter Address Line1.");
                }

                // State spinner position 0 counts as no state chosen.
                if (State_spn.getSelectedItemPosition() == 0) {
                    isValid = false;
                    stringArrayList.add("Please Select State.");
                }

                String zipcode = ZipCode_edtxt.getText().toString().trim();
                if (zipcode.equals("")) {
                    isValid = false;
                    stringArrayList.add("Please Enter Zip code.");
                }

                String City = City_edtxt.getText().toString().trim();
                if (City.equals("")) {
                    isValid = false;
                    stringArrayList.add("Please Enter City.");
                }

                // The result and messages are packed into arrayList as [isValid, messages] and
                // unpacked below.
                arrayList.add(isValid);
                arrayList.add(stringArrayList);

                if ((boolean) arrayList.get(0)) {
                    // Builds "line1, [line2, ]city, state, zip", the 4- or 5-part layout that
                    // checkValidation parses, with the state spinner's display text as the state.
                    String address = stAddressLine1 + ", ";

                    if (!CommonFunction.checkString(AddressLine2_edtxt.getText().toString(), "").equals("")) {
                        address += AddressLine2_edtxt.getText() + ", ";
                    }
                    address += City + ", " + State_spn.getSelectedItem().toString() + ", " + zipcode;
                    address.replaceAll(", $", "");
                    edtAddress.setText(address);
                    // Marks the add dialog as the source and clears the others, so save parses
                    // this text and looks up the state by name.
                    isAddressFromAddDialog = true;
                    isAddressFromGoogleAPI = false;
                    SelectedAddressDTO = null;
                    dialog.dismiss();
                } else {
                    ArrayList<String> showMessage = (ArrayList<String>) arrayList.get(1);
                    CharSequence[] cs = showMessage.toArray(new CharSequence[showMessage.size()]);
                    // Lists every missing field at once and keeps this dialog open.
                    CommonFunction.createMessageList(cs, mcontext);
                }
            }
        });

        dialog.show();

        // The width is applied after show so the dialog spans the screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the autocomplete request changes anything; a cancelled search keeps
        // the previous address and flags.
        if (requestCode == SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("===========", "Place: " + place.getName() + ", " + place.getId());

                // Stores the place's address text and marks autocomplete as the source, which
                // tells validation and save to read state and zip from one part.
                edtAddress.setText(place.getAddress());
                isAddressFromAddDialog = false;
                isAddressFromGoogleAPI = true;
                SelectedAddressDTO = null;

            }
        }
    }

    /**
     * Turns a state name into a state id; empty input gives "". The exact name is looked up in the
     * map loaded from assets. A missing key gives null, whose getStateId throws and is caught,
     * leaving the id empty, so StateHelper.getStateIDByShortName then tries the text as a short
     * name. For example, if "ST" is not a key in the map, the short-name lookup supplies the id.
     */
    public String getStateIdFromGoogleSearch(String stateName) {
        if(CommonFunction.checkString(stateName, "").equalsIgnoreCase("")) {
            return "";
        }

        String stateId = "";
        HashMap<String, StateDto> hashMap = StateHelper.getJSONStateFromAsset(mcontext);
        StateDto stateDto;
        try {
            stateDto = hashMap.get(stateName);
            stateId = stateDto.getStateId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(CommonFunction.checkString(stateId, "").equalsIgnoreCase("")) {
            stateId = StateHelper.getStateIDByShortName(mcontext, stateName);
        }

        return stateId;
    }

}
