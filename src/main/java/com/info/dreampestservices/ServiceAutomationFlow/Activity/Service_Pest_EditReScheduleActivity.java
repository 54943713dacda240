/*
 * Edits the schedule of one work order whose id arrives in the intent extras. The user keeps
 * either a specific time or one of the ranges from the range-of-time master table. onCreate runs
 * its steps in order: initialize creates the database helper and reads workOrderID,
 * loadRangeofTime fills three index-aligned range lists, and setData uses both to load the
 * appointment and fill the form. Save validates the form, then writes the chosen range, date and
 * time into the same appointment DTO. It stamps app and device details, marks the record not
 * synced and updates the stored row.
 */
package com.info.dreampestservices.ServiceAutomationFlow.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.RangeOfTimeDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

/**
 * Screen for changing one work order's schedule, either as a specific time or as a picked range of
 * time. It writes the result to the local database and closes with RESULT_OK once it is stored.
 */
public class Service_Pest_EditReScheduleActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity mcontext;
    TextInputEditText edt_service_date, edt_select_time_range, edt_service_time;
    RadioGroup radio_group_time;
    RadioButton radio_btn_specific, radio_btn_range;
    LinearLayout layout_time_range;
    Button Save_btn, btnSave;
    /**
     * Reset to true at the start of every isValidate call and cleared by each failed rule, so it
     * reflects only the latest check.
     */
    private boolean isValidate = false;
    private DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;
    private String workOrderID, createdBy;
    private EditText objectFocus;
    int is_updated = 0;
    /**
     * Messages collected by isValidate; on failure onClick turns them into the item list of the
     * Required Field dialog.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();
    private CharSequence[] charSequenceItems;
    /**
     * Loaded once in setData and changed in place by updateValueInDatabase, which then passes the
     * whole object to the update.
     */
    private AppointmentInfoDto appointmentInfoDto;
    /**
     * RangeOfTimeList, TimeList and RangeOfTimeIdList are parallel: index i in each refers to the
     * same master row, and the save and picker code rely on that.
     */
    ArrayList<RangeOfTimeDTO> RangeOfTimeList;
    ArrayList<String> TimeList, RangeOfTimeIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_pest_edit_reschedule_activity);

        mcontext = this;

        setToolbar();

        initialize();

        // Must come after initialize, because it reads through dpsFunctionFlow.
        loadRangeofTime();

        // Needs workOrderID from initialize; the intent must carry a work order id, since setData
        // calls trim() on it.
        setData();
    }

    /**
     * Reads every row of the range-of-time master table and maps it to DTOs with Gson. For each
     * row it builds a display label "start - end" plus its id. For example, a row with start S and
     * end E appears as "S - E" at the same index as the row.
     */
    private void loadRangeofTime() {
        RangeOfTimeList = new ArrayList<>();
        RangeOfTimeIdList = new ArrayList<>();
        TimeList = new ArrayList<>();
        JSONArray StateJsonArray = dpsFunctionFlow.getAllTableData("TABLE_RANGE_OF_TIME_MASTER");
        Gson gson = new Gson();
        // Replaces the empty list created above with the parsed one.
        RangeOfTimeList = gson.fromJson(StateJsonArray.toString(), new TypeToken<List<RangeOfTimeDTO>>() {
        }.getType());
        for (int i = 0;i < RangeOfTimeList.size();i++){
            TimeList.add(RangeOfTimeList.get(i).getStartInterval()+" - "+RangeOfTimeList.get(i).getEndInterval());
            RangeOfTimeIdList.add(RangeOfTimeList.get(i).getRangeofTimeId());
        }
    }

    private void setToolbar() {
        TextView txt_title = (TextView) findViewById(R.id.Titletxt);
        txt_title.setText("Edit Schedule");
        ImageView backBtn = (ImageView) findViewById(R.id.BackBtn);
        // Back closes the screen without calling setResult, so the caller gets RESULT_CANCELED.
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Creates the database helper and Gson, and reads CreatedBy from preferences and the work
     * order id from the extras. Any exception while reading the extras is only logged and leaves
     * workOrderID null.
     */
    public void initialize() {

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        Bundle splashBundle = getIntent().getExtras();
        if (null != splashBundle) {
            try {
                if (splashBundle.containsKey(ParameterUtill.WorkorderId)) {
                    workOrderID = splashBundle.getString(ParameterUtill.WorkorderId).toString();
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

        edt_service_date.setOnClickListener(this);
        edt_select_time_range.setOnClickListener(this);
        edt_service_time.setOnClickListener(this);
        Save_btn.setOnClickListener(this);


        layout_time_range = (LinearLayout) findViewById(R.id.layout_time_range);


        radio_group_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup checkedGroup, int checkedId) {
                if (R.id.radio_btn_specific == checkedId) {
                    layout_time_range.setVisibility(View.GONE);
                    edt_select_time_range.setText("");

                } else if (R.id.radio_btn_range == checkedId) {
                    layout_time_range.setVisibility(View.VISIBLE);

                }


            }
        });

    }


    /**
     * Picks the time mode from the stored appointment: range mode if either range string is
     * non-empty, otherwise specific mode. It then splits the stored schedule start into the date
     * and time fields.
     */
    private void setData() {
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto + "----" + appointmentInfoDto);
        if (null != appointmentInfoDto) {
            String RangeofTime = "";

            if (!CommonFunction.checkString(appointmentInfoDto.getEarliestStartTimeStr(), "").equals("")
                    || !CommonFunction.checkString(appointmentInfoDto.getLatestStartTimeStr(), "").equals("")) {
                // Range label is rebuilt from the 24-hour times converted to AM/PM. If both
                // conversions are empty, the trimmed text is just "-" and is reset to empty below.
                RangeofTime = CommonFunction.get_24toAMPM(appointmentInfoDto.getEarliestStartTime()) + " - "
                        + CommonFunction.get_24toAMPM(appointmentInfoDto.getLatestStartTime());
                RangeofTime = RangeofTime.trim();
                if (RangeofTime.equals("-")){
                    RangeofTime = "";
                }
                radio_btn_specific.setChecked(false);
                radio_btn_range.setChecked(true);
                layout_time_range.setVisibility(View.VISIBLE);
            } else {
                radio_btn_specific.setChecked(true);
                radio_btn_range.setChecked(false);
                layout_time_range.setVisibility(View.GONE);
            }

            if (!CommonFunction.checkString(appointmentInfoDto.getScheduleStartDateTime(), "").equals("")) {

                String ServiceTime = appointmentInfoDto.getScheduleStartDateTime();
                // A 'T' between the date and time parts is swapped for a space before formatting
                // to the date, time and AM/PM form.
                ServiceTime = CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleStartDateTime().contains("T") ? ServiceTime.replace("T", " ") : ServiceTime);

                // The formatted text is expected to split into three tokens: date, time and
                // marker. With fewer tokens, get() throws, the exception is printed, and the
                // fields not yet set stay blank.
                List<String> strings = Arrays.asList(ServiceTime.split("\\s+"));
                try {
                    String date = strings.get(0);
                    date = CommonFunction.checkString(date, "");
                    edt_service_date.setText(date);
                    String time = CommonFunction.checkString(strings.get(1), "") + " " + CommonFunction.checkString(strings.get(2), "");
                    edt_service_time.setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The range label is only written when a schedule start exists, since this step
                // sits inside that check.
                if (!CommonFunction.checkString(RangeofTime, "").equals("")) {
                    edt_select_time_range.setText(RangeofTime);
                } else {
                    edt_select_time_range.setText("");
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_service_date:
                DatePickerFragment dateFragment = new DatePickerFragment();
                dateFragment.setDatePickerFragment(edt_service_date);
                dateFragment.show(getFragmentManager(), "Date Picker");

                break;

            case R.id.edt_select_time_range:

                // With no master rows there is nothing to pick, so the tap is ignored.
                if (RangeOfTimeList.size() > 0) {
                    showTimeRangeListDialog();
                }
                break;
            case R.id.edt_service_time:

                // The picker opens at the current hour and minute in 12-hour mode (last argument
                // false).
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker = new TimePickerDialog(mcontext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        String cdt = sdf.format(mcurrentTime.getTime());
                        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
                        String meridi = sdf2.format(mcurrentTime.getTime());

                        // Shown as "hh:mm a". For example, picking 14:30 gives "02:30 PM" with the
                        // locale's AM/PM marker. This is the form the save step joins with the
                        // date.
                        edt_service_time.setText(meridi);

                    }
                }, hour, minute, false);

                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

                break;

            case R.id.Save_btn:

                // The screen closes with RESULT_OK only when the update stored the appointment;
                // otherwise it stays open and says so.
                if (isValidate()) {
                    is_updated = updateValueInDatabase();
                    if (is_updated > 0) {
                        gotoNextSecond();
                    } else {
                        Toast.makeText(mcontext, "Schedule not saved", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Copies the failure messages into the field that createMessageList reads its
                    // items from.
                    charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItems, objectFocus);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Opens a bottom sheet with one row per TimeList label. The Done button is hidden, so a choice
     * is made by tapping a row, and Cancel only dismisses.
     */
    private void showTimeRangeListDialog() {

        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(mcontext, R.layout.sales_show_list_dialog_layout, null);
        dialog.setContentView(sheetView);

        final LinearLayout listContainer = (LinearLayout) dialog.findViewById(R.id.layoutList);
        final TextView cancelTv = (TextView) dialog.findViewById(R.id.txtCancel);
        final TextView doneTv = (TextView) dialog.findViewById(R.id.txtDone);

        doneTv.setVisibility(View.GONE);

        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        for (int i = 0; i < TimeList.size(); i++) {
            String timeRange = TimeList.get(i);

            int index = i;
            addTimeRangeListToView(timeRange, index, listContainer, TimeList, dialog);

        }

        dialog.show();
        ((View) (sheetView).getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Inflates one row for a range label and tags it with its index into the parallel lists. The
     * divider is hidden on the last row only.
     */
    private void addTimeRangeListToView(String timeRange, int index, LinearLayout listContainer, ArrayList<String> TimeList, final Dialog dialog) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.sales_list_item_view, null);
        Log.e("view added", "...." + timeRange);
        TextView text = (TextView) view.findViewById(R.id.txtName);
        final View separateView = view.findViewById(R.id.dividerView);

        if (index == TimeList.size() - 1) {
            separateView.setVisibility(View.GONE);
        } else {
            separateView.setVisibility(View.VISIBLE);
        }
        text.setText(timeRange);
        view.setTag(index);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The tag holds the row index, so the same position picks the label from TimeList
                // and the start time from RangeOfTimeList.
                int position = (int) v.getTag();

                edt_select_time_range.setText(TimeList.get(position).toString());
                // The service time is set to the range's start interval, so the date and time
                // saved together begin at the chosen range.
                edt_service_time.setText(RangeOfTimeList.get(position).getStartInterval());

            }

        });
        listContainer.addView(view);
    }

    /**
     * The only rule is that range mode needs a chosen label. Specific mode passes even when date
     * or time is blank.
     */
    private boolean isValidate() {
        isValidate = true;
        MandatoryList.clear();

        if (radio_btn_range.isChecked() &&
                edt_select_time_range.getText().toString().equals("")) {
            MandatoryList.add("Select Range of Time");
            isValidate = false;
        }

        return isValidate;
    }

    /**
     * Returns the count reported by updateServiceAppointmentDetail. Any exception in the block,
     * including a null packageInfo after NameNotFoundException, is printed and leaves the result
     * at 0, which onClick reports as not saved.
     */
    private int updateValueInDatabase() {
        int result = 0;
        try {
            PackageInfo packageInfo = null;
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            String versionDate = getResources().getString(R.string.version_date);
            int sdkVersion = Build.VERSION.SDK_INT;
            appointmentInfoDto.setVersionDate(versionDate);
            appointmentInfoDto.setVersionNumber(versionName);
            appointmentInfoDto.setDeviceName(Build.MODEL);
            appointmentInfoDto.setDeviceVersion(sdkVersion + "");


            if (!CommonFunction.checkString(edt_select_time_range.getText().toString(), "").equals("")) {
                // Finds the master row by looking up the label's text in TimeList. If labels
                // repeat, the first matching row is used.
                int position = TimeList.indexOf(edt_select_time_range.getText().toString());

                // Stores each bound twice: converted to 24-hour form, and as the master table's
                // own string, which setData later tests for range mode.
                appointmentInfoDto.setEarliestStartTime(CommonFunction.get_AMPM_to_24Hours(RangeOfTimeList.get(position).getStartInterval().toString()));
                appointmentInfoDto.setLatestStartTime(CommonFunction.get_AMPM_to_24Hours(RangeOfTimeList.get(position).getEndInterval().toString()));
                appointmentInfoDto.setEarliestStartTimeStr((RangeOfTimeList.get(position).getStartInterval().toString()));
                appointmentInfoDto.setLatestStartTimeStr((RangeOfTimeList.get(position).getEndInterval().toString()));

            } else {
                // An empty label means specific mode, so all four range fields are cleared rather
                // than left with an old range.
                appointmentInfoDto.setEarliestStartTime("");
                appointmentInfoDto.setLatestStartTime("");
                appointmentInfoDto.setEarliestStartTimeStr("");
                appointmentInfoDto.setLatestStartTimeStr("");
            }

            // Date and time text are joined with a space before conversion to the server format.
            // For example, date D and time "02:30 PM" become "D 02:30 PM".
            String dateTimeofService = CommonFunction.getDateTime_toServerFormat(edt_service_date.getText().toString() + " " + edt_service_time.getText().toString());
            appointmentInfoDto.setScheduleStartDateTime(dateTimeofService);

            // Without a stored CreatedBy, the appointment keeps its existing creator and modifier.
            if (createdBy != null) {
                appointmentInfoDto.setCreatedBy(createdBy);
                appointmentInfoDto.setModifiedBy(createdBy);
            }
            appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
            appointmentInfoDto.setOperateMedium("MobileApp");
            // Flags the changed row as not yet sent, for whatever sync step reads this value.
            appointmentInfoDto.setSyncedToServer("notSynced");

            result = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
            if (result > 0) {
                Log.e("UPDATE..", "Long ...." + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns RESULT_OK with an empty intent; the caller gets no data back and must read the
     * update from the database.
     */
    private void gotoNextSecond() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Shows the required-field messages as a list with an OK button. The items come from the
     * charSequenceItems field, which onClick sets to the same array it passes as content. The item
     * and OK handlers do nothing, so a tap just closes the dialog.
     */
    private final Dialog createMessageList(CharSequence[] content, final EditText objectFocus) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        AlertDialog dialog = builder.show();
        return dialog;
    }
}
