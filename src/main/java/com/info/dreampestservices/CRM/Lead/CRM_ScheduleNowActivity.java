/*
 * Collects the scheduling choice for a lead whose body arrives as JSON in the launching intent,
 * posts it to the CRM add-lead endpoint, and then uploads the attached audio and image files
 * against the id the server returns. onCreate reads the lead JSON, services, title and media file
 * names from the extras, and initView sends every clickable view to the single onClick dispatcher
 * and fills the assignee spinner from the local tbl_assigned_to table. Both schedule buttons go
 * through AddLead, which validates the input, patches postjson and calls sheduleLead. The response
 * callback of sheduleLead shows a success sheet or an alert, then starts one uploadDocument
 * request per file. The dialogs set RESULT_OK, broadcast refresh or finish actions to other
 * screens, and close this activity.
 */
package com.info.dreampestservices.CRM.Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.adapter.CRM_LeadAddress_Adapter;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePickerWithPreviousDate;
import com.info.dreampestservices.datetime.SimpleDateTimePickerWithPreviousDate;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.Date_Function;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRM_ScheduleNowActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView AddressClose,BackBtn,AddressDialog;
    private TextView AddBtn,AccountName_txt;
    private TextInputEditText Address_edtxt,ScheduleDate_edtxt,ScheduleTime_edtxt,ScheduleDateTime_edtxt;
    private Spinner AssignedTo_spn,address_spn;;
    private Bundle bundle;
    private Button ScheduleLater_btn,ScheduleNow_btn;
    String employeeId="",companykey="";
    private JSONArray ServicesJsonArray;
    /**
     * isAddressFromLocalAPI becomes true when an address is picked from the dialog list and false
     * when the address is cleared with AddressClose.
     */
    private boolean isAddressFromLocalAPI=false,isAddressFromGoogleAPI=false;
    /**
     * employeeList, employeeIdList and employeeDtoArrayList are parallel lists: the same index
     * refers to the same spinner row in all three, with row 0 reserved for the placeholder.
     */
    private ArrayList<String> ImageFileNameList,employeeList,employeeIdList;
    private ArrayList<EmployeeDto> employeeDtoArrayList;
    private String ServicesJsonArraystr,Title="";
    /**
     * Source for the address picker dialog; the dialog opens only while this list has at least one
     * entry.
     */
    List<LeadAddressDTO> AddressDTOList = new ArrayList<>();
    private LeadAddressDTO SelectedAddressDTO=null;
    private String LeadJson="",RefType="",AudioFileName="",BranchSysName="";
    private Activity mcontext;
    private AQuery aq ;
    /**
     * The lead request body, parsed from the LeadJson extra. AddLead adds RefType and the schedule
     * fields to it, and sheduleLead posts it unchanged.
     */
    private JSONObject postjson=null;
    private DpsFunctionFlow dpsFunctionFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the app's TopExceptionHandler for uncaught exceptions on every thread of the
        // process, before any view work can fail.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_lead_schedulenow_activity);
        mcontext = this;
        aq = new AQuery(mcontext);
        dpsFunctionFlow=new DpsFunctionFlow(CRM_ScheduleNowActivity.this);
        // The logged-in employee id is used twice: it preselects the assignee spinner and it
        // becomes CreatedBy on every uploaded document.
        employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(),"EmployeeId");
        companykey = SharedPreferencesUtility.getStringPreferences(this,"CompanyKey");
        BranchSysName = SharedPreferencesUtility.getStringPreferences(getApplicationContext(),"EmployeeBranchSysName");

        // getExtras() can return null if the activity is launched without extras, and the
        // getString calls below would then throw; callers are expected to always pass the lead
        // extras.
        bundle = getIntent().getExtras();
        LeadJson=bundle.getString("LeadJson");
        RefType=bundle.getString("RefType");
        AudioFileName=bundle.getString("AudioFileName");
        Title=bundle.getString("Title");
        ImageFileNameList=(ArrayList<String>) bundle.getSerializable("ImageFileNameList");
        ServicesJsonArraystr=bundle.getString("ServicesJsonArray");

        // LeadJson is parsed first, so if it is malformed, postjson stays null and the services
        // array is never parsed; the exception is only printed and start-up continues.
        try {
            postjson = new JSONObject(LeadJson);
            ServicesJsonArray=new JSONArray(ServicesJsonArraystr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        setData();
    }

    private void initView() {
        ScheduleLater_btn = findViewById(R.id.ScheduleLater_btn);
        ScheduleNow_btn = findViewById(R.id.ScheduleNow_btn);

        ScheduleLater_btn.setOnClickListener(this);
        ScheduleNow_btn.setOnClickListener(this);



        AddressClose = findViewById(R.id.AddressClose);
        AddressClose.setOnClickListener(this);

        BackBtn = findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);


        AddressDialog = findViewById(R.id.AddressDialog);
        AddressDialog.setOnClickListener(this);

        AddBtn = findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);

        AccountName_txt = findViewById(R.id.AccountName_txt);
        AccountName_txt.setOnClickListener(this);

        Address_edtxt = findViewById(R.id.Address_edtxt);
        ScheduleDate_edtxt = findViewById(R.id.ScheduleDate_edtxt);
        ScheduleTime_edtxt = findViewById(R.id.ScheduleTime_edtxt);
        ScheduleDateTime_edtxt = findViewById(R.id.ScheduleDateTime_edtxt);

        ScheduleDate_edtxt.setOnClickListener(this);
        ScheduleTime_edtxt.setOnClickListener(this);
        ScheduleDateTime_edtxt.setOnClickListener(this);



        AssignedTo_spn = findViewById(R.id.AssignedTo_spn);
        // The spinner is shown in every case but can be changed only when the
        // ALLOWCHANGELEADASSIGNEE preference is true; it defaults to false.
        if(PreferenceConnector.readBoolean(getApplicationContext(), "ALLOWCHANGELEADASSIGNEE", false)) {
            AssignedTo_spn.setEnabled(true);
        } else {
            AssignedTo_spn.setEnabled(false);
        }

        //Spinner
        employeeDtoArrayList = new ArrayList<>();
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();
        // Seeds index 0 of all three lists with a placeholder: an empty EmployeeDto, the "Select
        // Technician" label and an empty id. This keeps the later indexes aligned.
        employeeDtoArrayList.add(new EmployeeDto());
        employeeList.add("Select Technician");
        employeeIdList.add("");
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson=new Gson();
        // Gson maps each row of the local table to an EmployeeDto through an anonymous TypeToken,
        // which keeps the generic list type at runtime.
        ArrayList<EmployeeDto> employeeArrayList = gson.fromJson(jsonArray.toString(),new TypeToken<List<EmployeeDto>>() {}.getType());
        // Sorts by full name without regard to case. For example, "adam" sorts before "Beth"
        // because both are lowercased before compareTo.
        Collections.sort(employeeArrayList, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto s1, EmployeeDto s2) {
                return s1.getFullName().toLowerCase().compareTo(s2.getFullName().toLowerCase());
            }
        });
        Log.e("","employee list size...."+employeeArrayList.size());

        // Only rows whose IsActive text equals "true", ignoring case, become spinner entries.
        // Inactive employees stay out of all three lists, so the lists keep the same indexes.
        for (int i = 0; i < employeeArrayList.size(); i++) {
            if(employeeArrayList.get(i).getIsActive().equalsIgnoreCase("true")){
                employeeList.add(employeeArrayList.get(i).getFullName());
                employeeIdList.add(employeeArrayList.get(i).getEmployeeId());
                employeeDtoArrayList.add(employeeArrayList.get(i));
            }
        }
        ArrayAdapter<String> employeeListAdeepter = new ArrayAdapter<>(mcontext, R.layout.spinner_custom_row, employeeList);
        AssignedTo_spn.setAdapter(employeeListAdeepter);

        // Picks the first row whose id equals the logged-in employee's id. If none matches, for
        // example because that employee is inactive, position stays 0 and the placeholder is
        // shown.
        if(employeeIdList.size()>0){
            int position = 0;
            for (int i = 0; i < employeeIdList.size(); i++) {
                if (employeeIdList.get(i).equals(employeeId)) {
                    position = i;
                    break;
                }
            }
            AssignedTo_spn.setSelection(position);
        }

        // Pre-fills the combined field with the current date, a single space, and the current time
        // converted by get_24toAMPM. AddLead later splits this text at the first space.
        ScheduleDateTime_edtxt.setText(CommonFunction.getCurrentDate_MMDDYYYY()+" "+CommonFunction.get_24toAMPM(CommonFunction.getCurrentTime()));
    }

    private void setData() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow reports RESULT_CANCELED before finishing. The call still falls
        // through to super.
        if (item.getItemId() == android.R.id.home) {
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_CANCELED so the caller sees a cancelled result when the user goes back.
        super.onBackPressed();
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // BackBtn finishes without calling setResult, so the caller gets Android's default result,
        // RESULT_CANCELED.
        if (view == BackBtn) {
            finish();
        } else if(view == AccountName_txt) {

        } else if(view == AddressDialog) {
            if (AddressDTOList.size() > 0) {
                showAddressAlert();
            } else {
                CommonFunction.showMessage("No Data Available.", mcontext);
            }
        } else if(view==AddressClose){
            // Clearing the address resets the chosen DTO, the local-address flag and the visible
            // text together, so all three stay consistent.
            SelectedAddressDTO=null;
            isAddressFromLocalAPI=false;
            Address_edtxt.setText("");
        } else if(view == AddBtn) {

        }
        else if (view == ScheduleDate_edtxt) {
            // Uses the framework fragment manager; the DatePickerFragment is handed the field it
            // writes the chosen date into.
            DatePickerFragment datepicker = new DatePickerFragment();
            datepicker.setDatePickerFragment(ScheduleDate_edtxt);
            datepicker.show(getFragmentManager(), "Date Picker");
        }
        else if (view == ScheduleDateTime_edtxt) {
            // The picker starts at the current moment, and SimpleDateTimePickerWithPreviousDate is
            // the variant that also accepts earlier dates. The text written back comes from
            // Date_Function.getMMDDYYYY applied to the DateTime string.
            SimpleDateTimePickerWithPreviousDate.make(
                    "Set Date & Time",
                    new Date(),
                    new DateTimePickerWithPreviousDate.OnDateTimeSetListener() {
                        @Override
                        public void DateTimeSet(Date date) {
                            DateTime datetime = new DateTime(date);

                            ScheduleDateTime_edtxt.setText(Date_Function.getMMDDYYYY(datetime.getDateString()));
                        }
                    },
                    getSupportFragmentManager()
            ).show();
        }
        else if (view == ScheduleTime_edtxt) {
            // mcurrentTime is captured by the listener below, so the picked hour and minute are
            // written onto today's calendar, while the date part stays as it is.
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            // The last argument false opens the picker in 12-hour mode, and it starts at the
            // current hour and minute.
            TimePickerDialog mTimePicker = new TimePickerDialog(mcontext,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                            mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                            mcurrentTime.set(Calendar.MINUTE, selectedMinute);

                            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
                            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");

                            String _24HourTime = _24HourSDF.format(mcurrentTime.getTime());
                            // Only the 12-hour form is shown. For example, picking hour 14 and
                            // minute 5 gives "02:05 PM".
                            String _12HourTime = _12HourSDF.format(mcurrentTime.getTime());

                            ScheduleTime_edtxt.setText(_12HourTime);

                        }
                    }, hour, minute, false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();

        }else if (view == ScheduleLater_btn) {
            // Both buttons share AddLead; the string passed in decides whether a date and time are
            // required and which success UI follows.
            AddLead("ScheduleLater");
        }else if (view == ScheduleNow_btn) {
            AddLead("ScheduleNow");
        }
    }

    /**
     * Reads the result of isvalidated by position: index 0 holds the Boolean status and index 1
     * the list of error messages.
     */
    private void AddLead(String Fromwhich) {
        ArrayList<Object> tem = isvalidated(Fromwhich);
        boolean status = (boolean) tem.get(0);
        if (status) {
            String dateTxt= ScheduleDateTime_edtxt.getText().toString().trim();
            try {
                // Both the request body and the RefType field become "Lead" before the post, and
                // the response callback in sheduleLead reads RefType later to pick the id key.
                postjson.put("RefType","Lead");
                RefType="Lead";
                if(Fromwhich.equals("ScheduleNow")) {
                    // Splits the combined text at its first space. For example, "date 02:30 PM"
                    // gives ScheduleDate "date" and time "02:30 PM", which get_AMPM_to_24Hours
                    // converts. Text with no space makes substring(0, -1) throw; the catch prints
                    // it, and the request is still sent without these fields.
                    postjson.put("ScheduleDate", dateTxt.substring(0, dateTxt.indexOf(" ")));
                    String time= dateTxt.substring(dateTxt.indexOf(" ")+1);
                    postjson.put("ScheduleTime", CommonFunction.get_AMPM_to_24Hours(time));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the catch, so the post also happens when patching postjson failed.
            sheduleLead(Fromwhich);
        } else {
            // On failure, all collected messages are shown together in one list dialog.
            ArrayList<String> tempArrays = ((ArrayList<String>) tem.get(1));
            CharSequence[] allTitle = tempArrays.toArray(new CharSequence[tempArrays.size()]);
            CommonFunction.createMessageList(allTitle, mcontext);
        }

    }

    // Validation of the schedule request
    private ArrayList<Object> isvalidated(String Fromwhich) {
        // Returns a two-slot list rather than a result type: slot 0 is the Boolean status and slot
        // 1 the messages, in that order, which AddLead relies on.
        ArrayList<Object> temp = new ArrayList<Object>();
        ArrayList<String> errormessList = new ArrayList<String>();
        boolean status = true;

        // Only ScheduleNow needs the combined date and time; ScheduleLater always passes with an
        // empty message list.
        if(Fromwhich.equals("ScheduleNow")) {
            if (ScheduleDateTime_edtxt.getText().toString().trim().equals("")) {
                errormessList.add("Please set schedule date and time.");
                status = false;
            }
        }
        temp.add(status);
        temp.add(errormessList);
        return temp;

    }

    //customer address
    private void showAddressAlert() {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.crm_leadaddress_dialog);
        Spinner address_spn = (Spinner) dialog.findViewById(R.id.address_spn);
        ListView AddressList = (ListView) dialog.findViewById(R.id.AddressList);


        // The adapter is built over the shared AddressDTOList itself, so a tapped position maps
        // straight back into that list.
        CRM_LeadAddress_Adapter adapter = new CRM_LeadAddress_Adapter(mcontext,AddressDTOList);
        adapter.notifyDataSetChanged();

        AddressList.setAdapter(adapter);
        AddressList.invalidate();

        AddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Dismisses the dialog before storing the selection, then shows the address text
                // formatted by CRM_CommonFunction.
                dialog.dismiss();
                isAddressFromLocalAPI=true;
                SelectedAddressDTO = AddressDTOList.get(position);
                String address = CRM_CommonFunction.getFormattedLeadAddress(mcontext,SelectedAddressDTO);

                Address_edtxt.setText(address);
            }
        });

        // The window attributes are changed after show(), when the dialog window exists, so that
        // it spans the full screen width and wraps its height.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    //Add Lead Request
    private void sheduleLead(final String forwhich) {
        // Parsing and rebuilding the URI adds no parameters, so the endpoint from Const is posted
        // to as a plain string.
        String url = Uri.parse(Const.getCRMAddLead(mcontext))
                .buildUpon()
                .build().toString();


        Log.e("--","Add opportunity post json--->"+postjson);

        AjaxCallback<String> cb = new AjaxCallback<String>() {

            @Override
            public void callback(String url, String response, AjaxStatus status) {
                Log.e("--","Add Lead Url--->"+url);
                Log.e("--","Add Lead Res--->"+response);

                // A null response, the literal text "null" and an empty body all count as failure,
                // and in those cases nothing is uploaded.
                if (response == null || response.equals("null")
                        || response.equals("")) {
                    CommonFunction.showMessage("Something went wrong please try again later.",mcontext);
                } else {
                    // The success UI is shown before the response is parsed, so a body that is not
                    // JSON still shows success, but the exception then skips every upload.
                    if(forwhich.equals("ScheduleNow")) {
                        showSuccess_Dialog();
                    }else{
                        showAlertDialog("Opportunity added Successfully");
                    }
                    try {
                        JSONObject respOBJ = new JSONObject(response);
                        String webLeadId="";
                        // AddLead always sets RefType to "Lead" before this post, so on this path
                        // the id is read from the "OpportunityId" key.
                        if(RefType.equalsIgnoreCase("WebLead")){
                            webLeadId=respOBJ.getString("WebLeadId");
                        }else{
                            webLeadId=respOBJ.getString("OpportunityId");
                        }

                        // Audio is uploaded only when a file name was passed. Images follow with
                        // one request per entry, and each request is independent of the others.
                        if(!AudioFileName.equals("")){
                            uploadDocument(webLeadId,RefType,"Audio",AudioFileName);
                        }

                        if(ImageFileNameList!=null){
                            for(int i=0;i<ImageFileNameList.size();i++){
                                uploadDocument(webLeadId,RefType,"Image",ImageFileNameList.get(i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Sends the headers built by Const, including the employee email, with the add-lead post;
        // the progress dialog below cannot be cancelled while the request runs.
        cb.headers(Const.getHeadersMap_with_emp_email(mcontext));

        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(url, postjson, String.class, cb);
    }

    /**
     * A non-cancelable alert: the only way out is OK, which returns RESULT_OK, finishes this
     * activity and broadcasts REFRESH_OPPORTUNITY_ACTIVITY so a listening screen can reload.
     */
    private void showAlertDialog(String Message){
        AlertDialog.Builder alertBox = new AlertDialog.Builder(
                mcontext);

        alertBox.setTitle("Information");
        alertBox.setMessage(Message);
        alertBox.setCancelable(false);
        alertBox.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        
                        Intent returnIntent = new Intent();
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();

                        Intent intent = new Intent(ParameterUtill.REFRESH_OPPORTUNITY_ACTIVITY);
                        sendBroadcast(intent);
                    }
                });

        alertBox.show();
    }

    /**
     * Sends one upload request for a single media file, tagged with the id and type from the
     * add-lead response, and ignores its outcome except for logging.
     */
    private void uploadDocument(String RefId,String RefType,String MediaType,String MediaPath) {
        String url = Uri.parse(CRM_Const.uploadDocument(mcontext))
                .buildUpon()
                .build().toString();

        ArrayList<File> fileList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RefId",RefId);
            jsonObject.put("RefType",RefType);
            jsonObject.put("MediaType",MediaType);
            jsonObject.put("Title",Title);
            jsonObject.put("CompanyKey", companykey);
            // WebLeadDocumentId "0" together with CreatedBy set to the logged-in employee
            // describes a new document record.
            jsonObject.put("WebLeadDocumentId", "0");
            jsonObject.put("CreatedBy", employeeId);

            // The metadata object goes under WebLeadDocDc, and the file, when present, goes under
            // an empty key in the same parameter map.
            Map<String,Object> postObjJson = new HashMap<>();
            postObjJson.put("WebLeadDocDc",jsonObject);

            // If the name does not resolve to an existing file, the request is still sent with the
            // metadata alone.
            File file = CommonFunction.getFileLocation(mcontext, MediaPath);
            if (file != null && file.exists()) {
                fileList.add(file);
                postObjJson.put("",file);
            }
            AQuery aqLocal;
            aqLocal = new AQuery(mcontext);

            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

                @Override
                public void callback(String url, JSONObject response, AjaxStatus status) {
                    // The callback only logs, and only when a JSON response arrived; failed
                    // uploads are not shown to the user.
                    if (response != null) {
                        Log.e("uploadDocument Url", "--->"+url);
                        Log.e("uploadDocument ", "Response--->"+response);
                        Log.e("uploadDocument ", "status--->"+status.getMessage()+"---"+status.getCode());
                    }
                }
            };

            aqLocal.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, postObjJson, JSONObject.class, cb);
        } catch (Exception e) {
            // JSON building or request set-up errors are logged, and that one upload is skipped.
            Log.e("Exception ", "in uploadDocument " + e.toString());
        }
    }

    /**
     * A bottom sheet that cannot be cancelled, shown after a ScheduleNow post succeeds. It offers
     * either returning to the caller or jumping to the appointments screen.
     */
    private void showSuccess_Dialog(){
        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_lead_appointmentredirect_dialog, null);
        dialog.setContentView(view);

        Button CancelBtn = dialog.findViewById(R.id.CancelBtn);
        // Does the same as the OK button in showAlertDialog: returns RESULT_OK, finishes, and
        // broadcasts the opportunity refresh.
        CancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);
                finish();

                Intent intent = new Intent(ParameterUtill.REFRESH_OPPORTUNITY_ACTIVITY);
                sendBroadcast(intent);
            }
        });

        LinearLayout GotoAppointmentsLout = dialog.findViewById(R.id.GotoAppointmentsLout);
        // Broadcasts FINISH_LEAD_ACTIVITY and FINISH_OPPORTUNITY_ACTIVITY so that listening
        // screens can close, then opens AppointmentActivity with the From marker set to
        // GoToAppointmentFromScheduleOpp, and finishes this activity.
        GotoAppointmentsLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);

                Intent finishlead = new Intent(ParameterUtill.FINISH_LEAD_ACTIVITY);
                sendBroadcast(finishlead);

                Intent finishintent = new Intent(ParameterUtill.FINISH_OPPORTUNITY_ACTIVITY);
                sendBroadcast(finishintent);

                Bundle bundle = new Bundle();
                Intent i1 = new Intent(mcontext, AppointmentActivity.class);
                bundle.putString(ParameterUtill.From,ParameterUtill.GoToAppointmentFromScheduleOpp);
                i1.putExtras(bundle);
                startActivity(i1);
                finish();
            }
        });

        // After show(), the sheet container that holds the inflated layout gets a transparent
        // background.
        dialog.show();
        ((View)view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
    }


}
