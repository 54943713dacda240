package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePickerWithPreviousDate;
import com.info.dreampestservices.datetime.SimpleDateTimePickerWithPreviousDate;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.HourConfigMasterDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Date_Function;
import com.info.tagsedittext.TagsEditText;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {
    /**
     * Static, so every instance of this activity shares the same appointment.
     */
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();

    private String companyKey;
    Activity mcontext;
    private String LoginUsernName;
    private static DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;


    List<HourConfigMasterDTO> actualhoursdtoList;
    List<AfterHourRateDTO> afterhoursratedtolist;
    ArrayList<EmployeeDto> employeeDtoArrayList;
    ArrayList<String> actualnamelist;
    int textlength;

    // Remembers the last edit text that received focus
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusableedtxt = (EditText) v;
            }
        }
    }

    /**
     * Builds and shows the dialog for adding a sub work order to the current appointment. The
     * lists of names and rates are rebuilt on each call, so values from an earlier dialog are not
     * kept.
     */
    private void addSubWODialog() {

        actualnamelist = new ArrayList<>();
        actualhoursdtoList = new ArrayList<>();
        afterhoursratedtolist = new ArrayList<>();
        final Dialog dialog = new Dialog(mcontext);
        // Resize so the keyboard pushes the dialog up instead of covering the fields.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Android requires window features to be requested before the content view is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addsubwo_dialog);

        final Spinner technician_spn = dialog.findViewById(R.id.technician_spn);
        final Spinner JobType_spn = dialog.findViewById(R.id.JobType_spn);
        final Spinner SpecificHrs_spn = dialog.findViewById(R.id.SpecificHrs_spn);
        final RelativeLayout specifichrslout = dialog.findViewById(R.id.specifichrslout);
        final LinearLayout afterhours_lout = dialog.findViewById(R.id.afterhours_lout);
        RadioGroup SubWorkOrderTypeRadioGroup = dialog.findViewById(R.id.SubWorkOrderTypeRadioGroup);
        final RadioGroup SubWORateRadioGroup = dialog.findViewById(R.id.SubWORateRadioGroup);
        final RadioGroup holiday_afterhrs_RadioGroup = dialog.findViewById(R.id.holiday_afterhrs_RadioGroup);
        final RadioGroup LaborTypeRadioGroup = dialog.findViewById(R.id.LaborTypeRadioGroup);
        final EditText EstimatedHours_edtxt = dialog.findViewById(R.id.EstimatedHours_edtxt);

        Button Savebtn = dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = dialog.findViewById(R.id.Cancelbtn);
        final EditText ServiceIssue_ed_text = dialog.findViewById(R.id.ServiceIssue_ed_text);
        final EditText servicedate_edtxt = dialog.findViewById(R.id.servicedate_edtxt);
        final TextView servicedate_server_txt = dialog.findViewById(R.id.servicedate_server_txt);
        final LinearLayout laborchargelout = dialog.findViewById(R.id.laborchargelout);
        final RadioButton standardhrs_radio_btn = dialog.findViewById(R.id.standardhrs_radio_btn);
        RadioButton Mechanical_radio_btn = dialog.findViewById(R.id.Mechanical_radio_btn);
        RadioButton Helper_radio_btn = dialog.findViewById(R.id.Helper_radio_btn);


        ServiceIssue_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        EstimatedHours_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());

        technician_spn.setOnTouchListener(this);
        JobType_spn.setOnTouchListener(this);

        // Lets the multi-line issue field scroll inside the dialog
        ServiceIssue_ed_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.ServiceIssue_ed_text) {
                    // Stops the dialog's scrolling parent from taking the gesture while the finger
                    // is down, and hands control back on ACTION_UP.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the EditText still handle the touch, for cursor moves and
                // scrolling.
                return false;
            }
        });

        // The visible field holds local AM/PM time, while the hidden text holds the server-format
        // value that the save reads. The picker below updates both together.
        servicedate_edtxt.setText(CommonFunction.getCurrentLocalDateTimeAMPM());
        servicedate_server_txt.setText(CommonFunction.getCurrentDateTime());

        SubWORateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any rate other than FT hides the labor charge and forces standard hours. That
                // change fires the SubWorkOrderTypeRadioGroup listener, which hides the
                // after-hours layouts too.
                if (checkedId == R.id.FT_radio_btn) {
                    laborchargelout.setVisibility(View.VISIBLE);
                } else {
                    laborchargelout.setVisibility(View.GONE);
                    standardhrs_radio_btn.setChecked(true);
                }
            }
        });


        employeeDtoArrayList = new ArrayList<>();
        final ArrayList<String> technicianName = new ArrayList<>();
        final ArrayList<String> technicianValueList = new ArrayList<>();

        // Index 0 is a placeholder in all three lists, so a spinner position maps straight to the
        // same index here. Validation rejects position 0, and the save uses
        // employeeDtoArrayList.get(position), which depends on this alignment.
        employeeDtoArrayList.add(new EmployeeDto());
        technicianName.add("Select Technician");
        technicianValueList.add("");

        JSONArray array = dpsFunctionFlow.getAllTableData("tbl_assigned_to");

        Gson gson = new Gson();
        String json = array.toString();
        ArrayList<EmployeeDto> employeeDtoListInput = gson.fromJson(json,
                new TypeToken<List<EmployeeDto>>() {
                }.getType());
        // Sorted before filtering, so the spinner lists active employees in name order.
        // String.compareTo is case-sensitive, so uppercase names sort before lowercase ones.
        Collections.sort(employeeDtoListInput, new Comparator<EmployeeDto>() {

            public int compare(EmployeeDto c1, EmployeeDto c2) {
                return c1.getFullName().compareTo(c2.getFullName()); // Ascending
            }
        });

        Log.e("", "employee list size...." + employeeDtoListInput.size());
        for (int i = 0; i < employeeDtoListInput.size(); i++) {
            // Only rows whose isActive is "true" in any case are offered. The other two lists get
            // entries only here, so they stay the same length.
            if (employeeDtoListInput.get(i).getIsActive().equalsIgnoreCase("true")) {
                technicianName.add(employeeDtoListInput.get(i).getFullName());
                technicianValueList.add(employeeDtoListInput.get(i).getEmployeeId());
                employeeDtoArrayList.add(employeeDtoListInput.get(i));
            }
        }

        // Display labels and stored values are parallel lists; the same spinner position indexes
        // both.
        final ArrayList<String> jobTypeList = new ArrayList<>();
        final ArrayList<String> jobtypevalueList = new ArrayList<>();
        jobTypeList.add("New Construction");
        jobTypeList.add("Repair/Remodeling Restoration");

        jobtypevalueList.add("NewConstruction");
        jobtypevalueList.add("Remodeling");

        JSONArray jsonArray = dpsFunctionFlow.getActualHoursNew(companyKey, appointmentInfoDto.getDepartmentSysName(), appointmentInfoDto.getAccountNo(), appointmentInfoDto.getServiceAddressId(), appointmentInfoDto.getAddressSubType());
        if (jsonArray != null && jsonArray.length() > 0) {
            actualhoursdtoList = this.gson.fromJson(jsonArray.toString(), new TypeToken<List<HourConfigMasterDTO>>() {
            }.getType());
            // Runs once. Only the first hour config's after-hours rates fill the specific-hours
            // spinner. If anything here throws, the spinner keeps no adapter, and actualnamelist
            // may be empty, so the save then sends an empty duration.
            for (int i = 0; i < 1; i++) {
                try {

                    JSONArray afterhoursrate = dpsFunctionFlow.getAfterHoursRateConfig(actualhoursdtoList.get(0).getHourConfigMasterId());
                    afterhoursratedtolist = this.gson.fromJson(afterhoursrate.toString(), new TypeToken<List<AfterHourRateDTO>>() {
                    }.getType());
                    actualnamelist = new ArrayList<>();
                    for (int k = 0; k < afterhoursratedtolist.size(); k++) {
                        AfterHourRateDTO hourRateDTO = afterhoursratedtolist.get(k);
                        // Each entry is shown as "from - to", and the same text is saved as
                        // AfterHrsDuration.
                        actualnamelist.add(hourRateDTO.getFromTime() + " - " + hourRateDTO.getToTime());
                    }
                    ArrayAdapter<String> SpecifichoursDataAdapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, actualnamelist);
                    SpecificHrs_spn.setAdapter(SpecifichoursDataAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Keeps the estimated time in an hh:mm shape while typing
        EstimatedHours_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    String dStr = EstimatedHours_edtxt.getText().toString();
                    textlength = EstimatedHours_edtxt.getText().length();

                    // replace removes every colon, not only the leading one, so a deleted hour
                    // digit also clears the separator.
                    if (dStr.startsWith(":")) {
                        String abc = EstimatedHours_edtxt.getText().toString().replace(":", "");
                        EstimatedHours_edtxt.setText(abc);
                        EstimatedHours_edtxt.setSelection(EstimatedHours_edtxt.getText().length());
                    }
                    // Backspacing "12:3" leaves "12:", which is trimmed back to "12", so the field
                    // never ends with a bare colon.
                    if (dStr.endsWith(":")) {
                        String abc = EstimatedHours_edtxt.getText().toString().replace(":", "");
                        EstimatedHours_edtxt.setText(abc);
                        EstimatedHours_edtxt.setSelection(EstimatedHours_edtxt.getText().length());
                    }

                    // Each setText below re-enters this watcher, so the checks chain. Typing a
                    // third digit with no colon puts one before the last digit: "123" becomes
                    // "12:3".
                    if (textlength == 3 && !dStr.contains(":")) {
                        StringBuilder stringBuilder = new StringBuilder(dStr);
                        stringBuilder.insert(dStr.length() - 1, ":");
                        EstimatedHours_edtxt.setText(stringBuilder.toString());
                        EstimatedHours_edtxt.setSelection(EstimatedHours_edtxt.getText().length());
                    }
                    // This assumes the colon sits at index 2, so character 3 is the first minute
                    // digit. A digit above 5 is dropped: "12:7" is cut to "12:", and the nested
                    // call then strips the trailing colon, leaving "12".
                    if (textlength == 4 && dStr.contains(":")) {
                        String sec = dStr.substring(3);
                        int n = Integer.valueOf(sec);
                        if (n > 5) {
                            String tstr = dStr.substring(0, 3);
                            EstimatedHours_edtxt.setText(tstr);
                            EstimatedHours_edtxt.setSelection(EstimatedHours_edtxt.getText().length());
                        }
                    }
                    String dStr1 = EstimatedHours_edtxt.getText().toString();

                    // Reads the text again because the nested calls above may have changed it.
                    // Four digits with no colon, as from a paste, are split as hh:mm: "1234"
                    // becomes "12:34".
                    if (dStr1.length() == 4 && !dStr1.contains(":")) {
                        dStr1 = dStr1.substring(0, 2) + ":" + dStr1.substring(2);
                        EstimatedHours_edtxt.setText(dStr1);
                        EstimatedHours_edtxt.setSelection(EstimatedHours_edtxt.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ArrayAdapter<String> technician_Adapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, technicianName);
        technician_spn.setAdapter(technician_Adapter);

        ArrayAdapter<String> JobType_Adapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, jobTypeList);
        JobType_spn.setAdapter(JobType_Adapter);
        // Index 1 preselects "Repair/Remodeling Restoration", which stores "Remodeling".
        JobType_spn.setSelection(1);


        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked before validation, so with no connection the user sees only the
                // connection alert and no field errors.
                if (CommonFunction.haveInternet(mcontext)) {

                    // The result holds Boolean validity at index 0 and the error messages at index
                    // 1; the casts below rely on that order.
                    ArrayList<Object> mechanicalvalue = isvalidated(true);
                    boolean isAllFieldsChecked1 = (Boolean) mechanicalvalue.get(0);
                    if (!isAllFieldsChecked1) {
                        ArrayList<String> mechanicalerrorList = (ArrayList<String>) mechanicalvalue.get(1);
                        CommonFunction.createMessageList((CharSequence[]) mechanicalerrorList.toArray(new CharSequence[mechanicalerrorList.size()]), mcontext);
                    } else {
                        String WorkOrderIssue = ServiceIssue_ed_text.getText().toString().trim();
                        String ServiceTime = servicedate_server_txt.getText().toString().trim();
                        String Estimatedtime = EstimatedHours_edtxt.getText().toString().trim();
                        // The minute count below is derived from this formatted value, so it and
                        // TotalEstimationTime come from the same string.
                        Estimatedtime = CommonFunction.getformatedhours(Estimatedtime);

                        SubWorkOrderDetailDTO subWorkOrderDetailDTO = new SubWorkOrderDetailDTO();
                        subWorkOrderDetailDTO.setIsClientApprovalReq(appointmentInfoDto.isClientApprovalReq());
                        subWorkOrderDetailDTO.setEmployeeNo(employeeDtoArrayList.get(technician_spn.getSelectedItemPosition()).getEmployeeNo());
                        subWorkOrderDetailDTO.setServiceDateTime(ServiceTime);

                        // SubWOType and LaborType stay unset if no button in their group is
                        // checked. Validation requires a rate but not a labor type.
                        if (SubWORateRadioGroup.getCheckedRadioButtonId() == R.id.FT_radio_btn) {
                            subWorkOrderDetailDTO.setSubWOType("FR");
                        } else if (SubWORateRadioGroup.getCheckedRadioButtonId() == R.id.TM_radio_btn) {
                            subWorkOrderDetailDTO.setSubWOType("TM");
                        }


                        if (LaborTypeRadioGroup.getCheckedRadioButtonId() == R.id.Mechanical_radio_btn) {
                            subWorkOrderDetailDTO.setLaborType("L");
                        } else if (LaborTypeRadioGroup.getCheckedRadioButtonId() == R.id.Helper_radio_btn) {
                            subWorkOrderDetailDTO.setLaborType("H");
                        }

                        subWorkOrderDetailDTO.setJobDesc(WorkOrderIssue);
                        if (SubWorkOrderTypeRadioGroup.getCheckedRadioButtonId() == R.id.standardhrs_radio_btn) {
                            subWorkOrderDetailDTO.setStdPrice(true);
                        } else if (SubWorkOrderTypeRadioGroup.getCheckedRadioButtonId() == R.id.afterhrs_radio_btn) {
                            subWorkOrderDetailDTO.setStdPrice(false);
                        }
                        subWorkOrderDetailDTO.setTotalEstimationTime(Estimatedtime);
                        subWorkOrderDetailDTO.setTotalEstimationTimeInt(String.valueOf(CommonFunction.getTotalTimeInMinute(Estimatedtime)));
                        subWorkOrderDetailDTO.setWorkorderId(appointmentInfoDto.getWorkorderId());
                        subWorkOrderDetailDTO.setIsActive("true");
                        subWorkOrderDetailDTO.setCreatedBy(LoginUsernName);
                        subWorkOrderDetailDTO.setModifiedBy(LoginUsernName);
                        subWorkOrderDetailDTO.setPropertyType(jobtypevalueList.get(JobType_spn.getSelectedItemPosition()));
                        subWorkOrderDetailDTO.setSubWOStatus("New");
                        subWorkOrderDetailDTO.setCompanyKey(companyKey);
                        subWorkOrderDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        subWorkOrderDetailDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        subWorkOrderDetailDTO.setCreatedByDevice("Mobile");

                        // Holiday hours send an empty duration. Specific hours send the selected
                        // range, or empty when no ranges were loaded. Standard hours set neither
                        // field.
                        if (SubWorkOrderTypeRadioGroup.getCheckedRadioButtonId() == R.id.afterhrs_radio_btn && holiday_afterhrs_RadioGroup.getCheckedRadioButtonId() == R.id.holidayhour_radio_btn) {
                            subWorkOrderDetailDTO.setAfterHrsDuration("");
                            subWorkOrderDetailDTO.setIsHolidayHrs(true);
                        }

                        if (SubWorkOrderTypeRadioGroup.getCheckedRadioButtonId() == R.id.afterhrs_radio_btn && holiday_afterhrs_RadioGroup.getCheckedRadioButtonId() == R.id.specific_radio_btn) {
                            if (actualnamelist.size() > 0) {
                                subWorkOrderDetailDTO.setAfterHrsDuration(SpecificHrs_spn.getSelectedItem().toString());
                            } else {
                                subWorkOrderDetailDTO.setAfterHrsDuration("");
                            }
                            subWorkOrderDetailDTO.setIsHolidayHrs(false);
                        }

                        subWorkOrderDetailDTO.setPropertyType(jobtypevalueList.get(JobType_spn.getSelectedItemPosition()));

                        SubWorkOrderIssueDTO workOrderIssueDTO = new SubWorkOrderIssueDTO();
                        // Each issue gets a fresh id, so every save creates a separate equipment
                        // row.
                        workOrderIssueDTO.setEquipmentNo(CommonFunction.getUniqueID_WithAndroid());
                        workOrderIssueDTO.setEquipmentCustomName(WorkOrderIssue);
                        workOrderIssueDTO.setServiceIssue(WorkOrderIssue);
                        workOrderIssueDTO.setPriority("High");
                        workOrderIssueDTO.setIsActive(true);
                        workOrderIssueDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        workOrderIssueDTO.setCreatedBy(LoginUsernName);
                        workOrderIssueDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        workOrderIssueDTO.setModifiedBy(LoginUsernName);
                        workOrderIssueDTO.setCreatedByDevice("Mobile");

                        JSONArray su_issuelist = null;
                        // The array is created before the put, so a serialization failure passes
                        // an empty array rather than null.
                        try {
                            su_issuelist = new JSONArray();
                            su_issuelist.put(new JSONObject(Tab_MechanicalActivity.this.gson.toJson(workOrderIssueDTO)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        subWorkOrderDetailDTO.setIsIncludeDetailOnInvoice(false);

                        createSubWorkOrder(subWorkOrderDetailDTO, su_issuelist);

                        // Dismissed only after a valid save; failed validation or no connection
                        // keeps the dialog open with the entered values.
                        dialog.dismiss();
                    }
                } else {
                    CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
                }

            }

            // Returns the validation result and the list of error messages
            private ArrayList<Object> isvalidated(boolean isAllFieldsChecked) {
                ArrayList<Object> objectList = new ArrayList<>();
                ArrayList<String> errorList = new ArrayList<>();

                if (ServiceIssue_ed_text.getText().toString().trim().equals("")) {
                    isAllFieldsChecked = false;
                    errorList.add("Please enter service issue.");
                }
                if (technician_spn.getSelectedItemPosition() == 0) {
                    isAllFieldsChecked = false;
                    errorList.add("Please select technician.");
                }
                // Not trimmed, unlike the issue text; the picker and the initial value always fill
                // it.
                if (servicedate_edtxt.getText().toString().equals("")) {
                    isAllFieldsChecked = false;
                    errorList.add("Please set service date & time.");
                }

                if (SubWORateRadioGroup.getCheckedRadioButtonId() == -1) {
                    isAllFieldsChecked = false;
                    errorList.add("Please select sub work order rate.");
                }

                if (EstimatedHours_edtxt.getText().toString().equals("")) {
                    isAllFieldsChecked = false;
                    errorList.add("Please enter estimated time to complete service.");
                }

                objectList.add(isAllFieldsChecked);
                objectList.add(errorList);

                return objectList;
            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText dateField = servicedate_edtxt;
        dateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateTimePickerWithPreviousDate.make("Set Date & Time Title", new Date(), new DateTimePickerWithPreviousDate.OnDateTimeSetListener() {
                    @Override
                    public void DateTimeSet(Date date) {
                        DateTime defaultDateTime;
                        defaultDateTime = new DateTime(date);
                        dateField.setText(Date_Function.getMMDDYYYY(defaultDateTime.getDateString()));
                        servicedate_server_txt.setText(defaultDateTime.getDateString());
                    }
                }, getSupportFragmentManager()).show();
            }
        });

        SubWorkOrderTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Both after-hours layouts are shown or hidden together; their values are read
                // only when after-hours is checked.
                if (checkedId == R.id.standardhrs_radio_btn) {
                    afterhours_lout.setVisibility(View.GONE);
                    specifichrslout.setVisibility(View.GONE);
                } else if (checkedId == R.id.afterhrs_radio_btn) {
                    afterhours_lout.setVisibility(View.VISIBLE);
                    specifichrslout.setVisibility(View.VISIBLE);
                }
            }
        });

        dialog.show();
    }

}
