/*
 * Lets a user edit the schedule of one sales lead: the service date, a specific time or a preset
 * time range. onCreate wires the views, loads the range master table into three parallel lists,
 * then fills the form from the locally stored record for the lead id passed in the intent. On
 * save, the form values are written back into that record, which is stored locally and marked
 * notSynced. For a lead whose status is Complete or whose stage is Won, the screen then closes at
 * once. Otherwise a range must be chosen when range mode is on, and the record's schedule fields
 * are posted to the server, closing with RESULT_OK when a response arrives. The range lists, the
 * appointment record and the form fields are shared state read by most methods.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.RangeOfTimeDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen class that is also its own click listener for the date, time, range and save views,
 * dispatched by view id in onClick.
 */
public class Sales_Edit_Schedule_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate before any other setup; used as the context for dialogs, the
     * database helper and network calls.
     */
    private Activity mcontext;
    /**
     * Lead id from the launching intent; it stays null when the extra is absent and is then passed
     * as-is to the load in setData and the store in updateValueInDatabase.
     */
    private String leadID;
    private EditText  objectFocus;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Result of the last validation; the isValidate() method writes it and onClick assigns it the
     * same value again.
     */
    private boolean isValidate=false;
    /**
     * Copy of MandatoryList built just before the required-field dialog, which reads its items
     * from this field.
     */
    private CharSequence[] charSequenceItems;
    private Gson gson;
    private String createdBy;
    /**
     * Locally stored record for the lead; setData loads it and updateValueInDatabase edits it in
     * place, so the save request reads the values written just before it.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;

    TextInputEditText edt_service_date, edt_select_time_range, edt_service_time;
    RadioGroup radio_group_time;
    RadioButton radio_btn_specific, radio_btn_range;
    Button Save_btn;
    Button btnSave;
    /**
     * The three lists are filled in one loop and stay index-aligned: position i in each describes
     * the same master row, so a position found in one list is used to read the others.
     */
    ArrayList<RangeOfTimeDTO> RangeOfTimeList;
    ArrayList<String> RangeOfTimeIdList;
    ArrayList<String> PreferableTimeList;

    LinearLayout layout_time_range;
    int is_updated = 0;
    /**
     * Messages for required fields still empty; cleared at the start of each validation.
     */
    ArrayList<String> MandatoryList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_edit_schedule_activity);
        mcontext = this;
        // Order matters: initialize creates the database helper that loadRangeofTime reads from,
        // and setData needs the range lists to turn the stored range id back into its label.
        setToolbar();
        initialize();
        loadRangeofTime();
        setData();
    }
    private void loadRangeofTime() {
        RangeOfTimeList = new ArrayList<RangeOfTimeDTO>();
        RangeOfTimeIdList = new ArrayList<String>();
        PreferableTimeList = new ArrayList<String>();
        // Every row of the range master table is read and mapped by Gson onto RangeOfTimeDTO; an
        // empty table gives empty lists, and the range picker then never opens.
        JSONArray jsnarray = dpsFunctionFlow.getAllTableData("TABLE_RANGE_OF_TIME_MASTER");
        Gson gson = new Gson();
        Type type = new TypeToken<List<RangeOfTimeDTO>>() {
        }.getType();
        RangeOfTimeList = gson.fromJson(jsnarray.toString(), type);
        for (int i = 0; i < RangeOfTimeList.size(); i++) {
            // Label is the start and end intervals joined by " - ", for example start 9:00 AM and
            // end 11:00 AM give "9:00 AM - 11:00 AM"; this exact text is matched back later with
            // indexOf.
            PreferableTimeList.add(RangeOfTimeList.get(i).getStartInterval() + " - " + RangeOfTimeList.get(i).getEndInterval());
            RangeOfTimeIdList.add(RangeOfTimeList.get(i).getRangeofTimeId());
        }
    }


    private void setToolbar()
    {
        TextView toolbarTitle = (TextView)findViewById(R.id.Titletxt);
        toolbarTitle.setText("Edit Schedule");
        ImageView BackBtn = (ImageView)findViewById(R.id.BackBtn);
        // Finishing here sets no result, so the caller receives RESULT_CANCELED, unlike a save,
        // which returns RESULT_OK.
        BackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    public void initialize() {
        dpsFunctionFlow=new DpsFunctionFlow(mcontext);
        gson = new Gson();
        // Stored later as ModifiedBy on the edited record.
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        Bundle splashBundle = getIntent().getExtras();
        if (splashBundle != null) {
            try {
                // A missing lead id leaves leadID null; errors while reading it are only logged.
                if (splashBundle.containsKey(ParameterUtill.leadId)) {
                    leadID = splashBundle.getString(ParameterUtill.leadId).toString();
                }
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
        }
        Log.e("splashBundle", "" + splashBundle);
        edt_service_date = (TextInputEditText) findViewById(R.id.edt_service_date);
        edt_select_time_range = (TextInputEditText) findViewById(R.id.edt_select_time_range);
        edt_service_time = (TextInputEditText) findViewById(R.id.edt_service_time);
        radio_group_time = (RadioGroup) findViewById(R.id.radio_group_time);
        radio_btn_specific = (RadioButton) findViewById(R.id.radio_btn_specific);
        radio_btn_range = (RadioButton) findViewById(R.id.radio_btn_range);
        Save_btn = (Button) findViewById(R.id.Save_btn);

        // Clicks on the three input fields open pickers, which are handled in onClick.
        edt_service_date.setOnClickListener(this);
        edt_select_time_range.setOnClickListener(this);
        edt_service_time.setOnClickListener(this);
        Save_btn.setOnClickListener(this);

        layout_time_range = (LinearLayout) findViewById(R.id.layout_time_range);

        radio_group_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to Specific hides the range picker and clears its text, so the next
                // save stores an empty range id and empty earliest and latest times; switching to
                // Range only shows the picker and keeps the current time.
                if (R.id.radio_btn_specific == checkedId) {
                    layout_time_range.setVisibility(View.GONE);
                    edt_select_time_range.setText("");
                } else if (R.id.radio_btn_range == checkedId) {
                    layout_time_range.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void setData()
    {
        // When no record is found for leadID the form stays blank.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(this.leadID);
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto + "----" + String.valueOf(appointmentInfoDto));
        if (appointmentInfoDto != null) {
            // Any schedule type other than Specific, compared ignoring case, selects range mode.
            if (appointmentInfoDto.getScheduleTimeType().equalsIgnoreCase("Specific")) {
                radio_btn_specific.setChecked(true);
                radio_btn_range.setChecked(false);

                layout_time_range.setVisibility(View.GONE);
            } else {
                radio_btn_specific.setChecked(false);
                radio_btn_range.setChecked(true);
                layout_time_range.setVisibility(View.VISIBLE);
            }

            if (!CommonFunction.checkString(appointmentInfoDto.getScheduleStartDate(), "").equals("")) {
                // The form is filled only when the stored start date is non-empty and contains the
                // T separator; otherwise date, time and range all stay blank.
                if (appointmentInfoDto.getScheduleStartDate().contains("T")) {
                    // The T is replaced by a space, the value is reformatted by
                    // get_dateMMDDYYYYAMPM and then split on whitespace; the first token is shown
                    // as the service date.
                    List<String> mySelectedOpt = Arrays.asList(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleStartDate().replace("T", " ")).split("\\s+"));
                    try {
                        String serviceDate = CommonFunction.checkString(mySelectedOpt.get(0), "");
                        edt_service_date.setText(serviceDate);

                        String paymentStartTiming = CommonFunction.checkString(mySelectedOpt.get(1), "") + " " + CommonFunction.checkString(mySelectedOpt.get(2), "");
                        // The time comes from the separate ScheduleTime value converted by
                        // get_24toAMPM, not from the start-date tokens; any failure in this block
                        // is only printed.
                        edt_service_time.setText(CommonFunction.get_24toAMPM(appointmentInfoDto.getScheduleTime()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (CommonFunction.checkString(appointmentInfoDto.getTimeRangeId(), "").equalsIgnoreCase("") && CommonFunction.checkString(appointmentInfoDto.getTimeRangeId(), "").equalsIgnoreCase("0") ) {
                        edt_select_time_range.setText("");
                    }else{
                        try {
                            // The stored range id is looked up in RangeOfTimeIdList and the label
                            // at the same position is shown; an id absent from the master table
                            // gives -1, the get throws, and the field is left empty.
                            edt_select_time_range.setText(PreferableTimeList.get(RangeOfTimeIdList.indexOf(appointmentInfoDto.getTimeRangeId())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            edt_select_time_range.setText("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.edt_service_time:
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                // The picker opens at the current hour and minute in 12-hour mode; the chosen time
                // is shown as hh:mm a, so 14:05 shows as 02:05 PM, and save converts it back with
                // get_AMPM_to_24Hours.
                mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        mcurrentTime.set(Calendar.MINUTE, selectedMinute);

                        String time_24 = new SimpleDateFormat("HH:mm:ss").format(mcurrentTime.getTime());
                        String time_ampm = new SimpleDateFormat("hh:mm a").format(mcurrentTime.getTime());

                        edt_service_time.setText(time_ampm);
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
                break;
            case R.id.edt_select_time_range:
                // The range picker opens only when the master table had rows.
                if (RangeOfTimeList.size() > 0) {
                    showTimeRangeListDialog();
                }
                break;
            case R.id.edt_service_date:
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                // The fragment is handed the date field, and the chosen date is written into it.
                datePickerFragment.setDatePickerFragment(edt_service_date);
                datePickerFragment.show(getFragmentManager(), "Date Picker");
                break;
            case R.id.Save_btn:
               // For a Complete status or a Won stage the edit is saved locally and the screen
               // closes with RESULT_OK, with no validation and no server request.
               if(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                   is_updated = updateValueInDatabase();
                   gotoNextSecond();
               }else{
                   isValidate = isValidate();
                   if (isValidate) {
                       //update value to database
                       is_updated = updateValueInDatabase();
                       // The local update runs first because it writes the chosen range id,
                       // earliest and latest times, schedule type and start date into
                       // appointmentInfoDto, and this body reads them back from it.
                       JSONObject jsonObject = new JSONObject();

                       try {
                           jsonObject.put("LeadId", appointmentInfoDto.getLeadId());
                           jsonObject.put("LeadNumber", appointmentInfoDto.getLeadNumber());
                           jsonObject.put("CompanyId", appointmentInfoDto.getCompanyId());
                           jsonObject.put("CompanyKey", appointmentInfoDto.getCompanyMappingKey());
                           jsonObject.put("AccountNo", appointmentInfoDto.getAccountNo());
                           jsonObject.put("EmployeeId", SharedPreferencesUtility.getStringPreferences(Sales_Edit_Schedule_Activity.this, "EmployeeId"));
                            jsonObject.put("Result", "");
                            jsonObject.put("RangeofTimeId",appointmentInfoDto.getTimeRangeId());
                            jsonObject.put("ServiceDate",edt_service_date.getText().toString());
                            // The service date is sent as shown in the field, while the time is
                            // sent in 24-hour form.
                            jsonObject.put("ServiceTime",CommonFunction.get_AMPM_to_24Hours(edt_service_time.getText().toString()));
                            jsonObject.put("EarliestTimeRange",appointmentInfoDto.getEarliestStartTime());
                            jsonObject.put("LatestTimeRange",appointmentInfoDto.getLatestStartTime());
                            jsonObject.put("ScheduleTimeType",appointmentInfoDto.getScheduleTimeType());
                            jsonObject.put("ScheduleStartDate",appointmentInfoDto.getScheduleStartDate());
                            jsonObject.put("ScheduleEndDate",appointmentInfoDto.getScheduleEndDate());
                            jsonObject.put("TotalEstimationTime","");
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                       Log.e("json>>>", jsonObject.toString());

                       // Without a connection only an alert is shown; the local change stays
                       // stored as notSynced and the screen stays open.
                       if (CommonFunction.haveInternet(mcontext)) {
                           UpdateScheduleTimeInformation(mcontext, jsonObject);
                       } else {
                           CommonFunction.AlertBox("Please check internet connection", mcontext);
                       }
                   } else {
                       // Validation failed: the messages are copied into charSequenceItems and
                       // listed in a dialog, and nothing is stored.
                       charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                       createMessageList(charSequenceItems, objectFocus);
                   }
               }
                break;
        }
    }

    private void showTimeRangeListDialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.sales_show_list_dialog_layout, null);
        dialog.setContentView(view);
        LinearLayout layoutList = (LinearLayout) dialog.findViewById(R.id.layoutList);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        TextView doneButton = (TextView) dialog.findViewById(R.id.txtDone);
        // Done is hidden because tapping a row both picks the range and dismisses the sheet.
        doneButton.setVisibility(View.GONE);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // One row is added per label in PreferableTimeList order, so a row's index is also its
        // index in the other two lists.
        for (int i = 0; i < PreferableTimeList.size(); i++) {
            addTimeRangeListToView(PreferableTimeList.get(i), i, layoutList, PreferableTimeList, dialog);
        }
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    private void addTimeRangeListToView(String item, int i, LinearLayout layoutList, ArrayList<String> TimeList, final Dialog dialog) {

        final View view = LayoutInflater.from(mcontext).inflate(R.layout.sales_list_item_view, null);
        Log.e("view added", "...." + item);
        TextView txtName = (TextView) view.findViewById(R.id.txtName);
        View dividerView = view.findViewById(R.id.dividerView);

        // The last row hides its divider; with three ranges, only index 2 has none.
        if (i == TimeList.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        txtName.setText(item);
        // The index is stored as the view tag and read back on click to pick the label and start
        // interval.
        view.setTag(i);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int pos = (Integer) v.getTag();
                edt_select_time_range.setText(PreferableTimeList.get(pos).toString());
                // Picking a range also sets the service time to that range's start interval.
                edt_service_time.setText(RangeOfTimeList.get(pos).getStartInterval());
            }
        });
        layoutList.addView(view);
    }

    /**
     * Only range mode has a required field, so with Specific selected this returns true. Each
     * failed check adds a message and clears the flag.
     */
    private boolean isValidate() {
        isValidate = true;
        MandatoryList.clear();
        if (radio_btn_range.isChecked()) {
            if (edt_select_time_range.getText().toString().equals("")) {
                MandatoryList.add("Select Range of Time");
                isValidate = false;
            }
        }

        return isValidate;
    }

    private int updateValueInDatabase() {
        // Returns the value from addSalesAutoGeneralInfo, or 0 when building the JSON throws a
        // JSONException.
        int is_updated = 0;
        try {
            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The app version name, the version_date string resource, the device model and the SDK
            // level are recorded on the record; DeviceVersion is just the SDK number as text, so
            // level 30 gives "30".
            String versionName = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            String apkVersion = getResources().getString(R.string.version_date);
            String deviceOSVersion = "";
            int sdkVersion = Build.VERSION.SDK_INT;
            appointmentInfoDto.setVersionDate(apkVersion);
            appointmentInfoDto.setVersionNumber(versionName);
            appointmentInfoDto.setDeviceName(Build.MODEL);
            appointmentInfoDto.setDeviceVersion(deviceOSVersion+ sdkVersion);

            // The schedule type follows the radio buttons, not the stored value.
            if (radio_btn_specific.isChecked()) {
                appointmentInfoDto.setScheduleTimeType("Specific");
            } else {
                appointmentInfoDto.setScheduleTimeType("Range");
            }
            if (!CommonFunction.checkString(edt_select_time_range.getText().toString(), "").equals("")) {
                // The shown label is matched back to its position, which indexes the aligned id
                // and master lists; that range's start and end intervals become EarliestStartTime
                // and LatestStartTime in 24-hour form.
                int pos = PreferableTimeList.indexOf(edt_select_time_range.getText().toString());
                appointmentInfoDto.setTimeRangeId(RangeOfTimeIdList.get(pos).toString());
                appointmentInfoDto.setEarliestStartTime(CommonFunction.get_AMPM_to_24Hours(RangeOfTimeList.get(pos).getStartInterval().toString()));
                appointmentInfoDto.setLatestStartTime(CommonFunction.get_AMPM_to_24Hours(RangeOfTimeList.get(pos).getEndInterval().toString()));
            } else {
                appointmentInfoDto.setTimeRangeId("");
                appointmentInfoDto.setEarliestStartTime("");
                appointmentInfoDto.setLatestStartTime("");
            }
            // The field date and the 12-hour time are joined with a space and converted by
            // getDateTime_toServerFormat into the stored start date.
            String innerString = edt_service_date.getText().toString() + " " + edt_service_time.getText().toString();
            appointmentInfoDto.setScheduleStartDate(CommonFunction.getDateTime_toServerFormat(innerString));
            appointmentInfoDto.setModifiedBy(createdBy);
            appointmentInfoDto.setModifiedDate( CommonFunction.getUTCCurrentDateTime());
            // Marked notSynced on every save; nothing in this screen changes that after a server
            // response.
            appointmentInfoDto.setSyncedToServer("notSynced");
            appointmentInfoDto.setScheduleTime(CommonFunction.get_AMPM_to_24Hours(edt_service_time.getText().toString()));
            JSONObject jsnobject;
            // The whole record is serialized with Gson and stored under leadID by
            // addSalesAutoGeneralInfo.
            jsnobject = new JSONObject(new Gson().toJson(appointmentInfoDto));
            is_updated = dpsFunctionFlow.addSalesAutoGeneralInfo(jsnobject, this.leadID);
            Log.e("UPDATE..","Long ...."+is_updated);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return is_updated;
    }

    private void gotoNextSecond() {
        // Ends the screen with RESULT_OK and an empty intent; used by both the local-only save and
        // a server response.
        Intent intent=new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Builds and shows a titled alert listing the messages from charSequenceItems; tapping an item
     * or OK only closes it. Returns the shown dialog.
     */
    private final Dialog createMessageList(CharSequence[] charSequenceItems, final EditText objectFocus)
    {
        AlertDialog.Builder localAlertDialogBuilder = new AlertDialog.Builder(mcontext);
        localAlertDialogBuilder.setTitle("Required Field");
        localAlertDialogBuilder.setItems(this.charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        localAlertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
            }
        });
        return localAlertDialogBuilder.show();
    }

    //api call methods
    public void UpdateScheduleTimeInformation(final Context context, JSONObject jsonObject)
    {
        // A progress dialog stays up for the request; each callback path dismisses it if it is
        // still showing.
        final AlertDialog pg = CommonFunction.showProgressDialog(context);

        // Posts the JSON body to the URL from Const.getUpdateScheduleTimeInformation for this
        // context.
        JsonRequest req = new JsonObjectRequest(Request.Method.POST, Const.getUpdateScheduleTimeInformation(context), jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.e("editLead", jsonObject.toString());
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }

                try {
                    // Any non-null response body counts as success and closes the screen with
                    // RESULT_OK; the body's content is not checked.
                    if (jsonObject != null) {
                        Log.e("editLead", jsonObject.toString());
                        gotoNextSecond();
                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }
                    } else {
                        CommonFunction.AlertBox("Some Problem occur", Sales_Edit_Schedule_Activity.this);
                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }
                    }

                } catch (Exception e) {
                    CommonFunction.AlertBox("Some Problem occur", Sales_Edit_Schedule_Activity.this);
                    if (pg != null && pg.isShowing()) {
                        pg.dismiss();
                    }
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("editLead", "" + volleyError.getMessage());
                // On a network or server error an alert is shown and the screen stays open, with
                // the local change still stored.
                CommonFunction.AlertBox("Some Problem occur", Sales_Edit_Schedule_Activity.this);
                if (pg != null && pg.isShowing()) {
                    pg.dismiss();
                }
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The context is cast to Activity for the headers call, so a caller must pass an
                // Activity; this screen passes mcontext.
                Map<String, String> headers = Const.getHeadersMap_with_emp_email_sales((Activity)context);
                return headers;


            }

        };
        // A new request queue is created for each call and stopped once its request finishes.
        final RequestQueue rQueue = Volley.newRequestQueue(context);
        // Timeout of 60000 ms, one retry and a backoff multiplier of 1.0, so the retry also waits
        // up to 60 seconds.
        req.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                1,
                1.0f));
        rQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                rQueue.stop();
            }
        });
        rQueue.add(req);

    }

}
