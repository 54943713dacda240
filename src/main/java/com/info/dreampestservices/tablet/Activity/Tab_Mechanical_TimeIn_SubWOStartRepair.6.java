package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.DisplaySubWOCompleteTimeDTO;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for a mechanical sub work order's start/stop repair timer. This part builds the stop
 * job dialog, which shows each employee's working time split into Standard, after-hour and Holiday
 * columns.
 */
public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener {

    private Button Start_Jobbtn, Stop_Jobbtn;
    private String SubWorkOrderID;
    private String WorkOrderID;
    private AppointmentInfoDto appointmentInfoDto;
    private String companyKey;
    //Displays all subworkorder times
    List<DisplaySubWOCompleteTimeDTO> displaysubwotimeslots_list;
    private DpsFunctionFlow dpsFunctionFlow;
    private String employeeNumber;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    private Gson gson;
    private Activity mcontext;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private Handler myHandler = new Handler();

    private String LoginUsernName = "";
    int slot_width = 0;
    int slot_height = 0;

    JSONObject update_object = null;

    /**
     * Shows the stop job dialog with the working time slots of all employees.
     */
    private void stopJobDialog() {

        // Cleared each time the dialog opens, so nothing from an earlier dialog carries over.
        update_object = null;
        // Location is read once when the dialog opens, and the same values are saved on Save
        // however long the dialog stays open.
        String latitude_String = "" + getLocationLatitudeLongitude.getLatitude();
        String longitude_String = "" + getLocationLatitudeLongitude.getLongitude();
        final ArrayList<String> msubWO = new ArrayList<String>();
        final ArrayList<DPServiceMasters.ResetReasonDTO> msubWOpositions = new ArrayList<DPServiceMasters.ResetReasonDTO>();
        // Index 0 is a placeholder so spinner positions line up with msubWOpositions. Position 0
        // means no reason was chosen, which the Save handler checks.
        msubWO.add("Select Reason");
        msubWOpositions.add(new DPServiceMasters.ResetReasonDTO());

        final Dialog dialog = new Dialog(mcontext);
        // Resize lets the keyboard push the slot fields up instead of covering them.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCancelable(true);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.info.dreampestservices.R.layout.tab_mechanical_stopjob_dialog);

        final LinearLayout StopJobRootDynamicRootLout = (LinearLayout) dialog.findViewById(com.info.dreampestservices.R.id.StopJobRootDynamicRootLout);
        final Spinner stop_job_spn = (Spinner) dialog.findViewById(com.info.dreampestservices.R.id.stop_job_spn);
        final EditText description_ed_text = (EditText) dialog.findViewById(com.info.dreampestservices.R.id.description_ed_text);

        //get resetreason master
        List<DPServiceMasters.ResetReasonDTO> reasonDTOList = dpsFunctionFlow.getResetReasons();
        for (int index = 0; index < reasonDTOList.size(); index++) {
            DPServiceMasters.ResetReasonDTO reasonDTO = reasonDTOList.get(index);
            msubWOpositions.add(reasonDTO);
            msubWO.add(reasonDTO.getResetReason());
        }
        stop_job_spn.setAdapter(new ArrayAdapter<String>(mcontext, com.info.dreampestservices.R.layout.simple_spinner_item, msubWO));

        //get update stop job object
        JSONObject actualHoursObject = null;
        try {
            actualHoursObject = dpsFunctionFlow.getActualHours_Obj(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId());

            Log.e("------", "--get update stop job obj" + actualHoursObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is held in a final local so the Save listener can read it. It is parsed again there
        // through its string form.
        final JSONObject finalUpdate_object = actualHoursObject;
        // The stop time is taken once, when the dialog opens. The labor split below and the
        // time-out saved on Save both use this value, not the moment Save is pressed.
        final String dateNoqu = CommonFunction.getCurrentDateTime();
        SubWorkOrderActualHoursDcsDTO actualHoursDcsDTO = gson.fromJson(finalUpdate_object + "", SubWorkOrderActualHoursDcsDTO.class);

        // Working-time rows run from the mobile time-in (an empty string when missing) to
        // dateNoqu. They are only held in memory here. Save writes them to the table later.
        List<SubWOEmployeeWorkingTimeDTO> addEmployeeWorkingTimeDTOList = CommonFunction.CalculateLaborHourPriceForTM_SubWOEmployeeWorkingTime(dpsFunctionFlow, companyKey, appointmentInfoDto, subworkorderInfoDto, gson, CommonFunction.checkString(actualHoursDcsDTO.getMobileTimeIn(), ""), dateNoqu, LoginUsernName, employeeNumber, actualHoursDcsDTO.getSubWOActualHourId());

        Button Savebtn = (Button) dialog.findViewById(com.info.dreampestservices.R.id.Savebtn);
        Savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position 0 is the "Select Reason" placeholder.
                if (stop_job_spn.getSelectedItemPosition() == 0) {
                    CommonFunction.showMessage("Please select reason.", mcontext);
                } else {
                    // The work order is marked notSynced whether or not the device is online.
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                    String description_str = "";
                    if (description_ed_text.getText().toString().length() > 0) {
                        description_str = description_ed_text.getText().toString().trim();
                    }

                    //update stop job time out
                    Log.e("------", "--update stop job time" + dpsFunctionFlow.updateStopJob_TimeOut(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), dateNoqu, description_str, stop_job_spn.getSelectedItem().toString(),
                            latitude_String, longitude_String));

                    //clear values and stop handler
                    myHandler.removeCallbacks(updateTimerMethod);
                    // Only the Start button stays visible after stopping.
                    Start_Jobbtn.setVisibility(View.VISIBLE);
                    Stop_Jobbtn.setVisibility(View.GONE);
                    dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");

                    //set data to addEmployeeWorkingTime table
                    for (int index = 0; index < displaysubwotimeslots_list.size(); index++) {
                        List<SubWOEmployeeWorkingTimeDTO> temp_employeeslots = displaysubwotimeslots_list.get(index).getEmployeeslots();

                        for (int addworkingtime = 0; addworkingtime < temp_employeeslots.size(); addworkingtime++) {
                            SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = temp_employeeslots.get(addworkingtime);
                            // A missing amount counts as 0. The column-0 placeholder of each row
                            // has no amounts, so it is never written.
                            double act_amt = Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualAmt(), "0"));
                            double bill_amt = Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableAmt(), "0"));

                            // Slots where both the actual and the billable amount are zero are not
                            // stored.
                            if (act_amt > 0 || bill_amt > 0) {
                                Log.e("addEmployeeWorkingTime", "----->" + dpsFunctionFlow.addEmployeeWorkingTime(subWOEmployeeWorkingTimeDTO));
                            }
                        }
                    }

                    setClockTimer();
                    //check internet store data
                    boolean is_internet = CommonFunction.haveInternet(mcontext);
                    if (is_internet) {
                        // This shadows the outer actualHoursDcsDTO with a fresh copy parsed from
                        // the same object, so only the copy gets the time-out fields.
                        SubWorkOrderActualHoursDcsDTO actualHoursDcsDTO = gson.fromJson(finalUpdate_object + "", SubWorkOrderActualHoursDcsDTO.class);
                        actualHoursDcsDTO.setTimeOut(dateNoqu);
                        actualHoursDcsDTO.setMobileTimeOut(dateNoqu);
                        actualHoursDcsDTO.setActHrsDescription(description_str);
                        actualHoursDcsDTO.setLatitude(latitude_String);
                        actualHoursDcsDTO.setLongitude(longitude_String);
                        // The reason is stored as the spinner's display text.
                        actualHoursDcsDTO.setReason(stop_job_spn.getSelectedItem().toString());
                        //call sync
                        update_Time_IN_Out(actualHoursDcsDTO, "OUT", false, false);
                    }

                    // When offline, the screen closes and returns to the appointment list right
                    // here. When online, it stays open after the dialog is dismissed.
                    if (!is_internet) {
                        Intent intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
                        sendBroadcast(intent);
                        Intent ik = new Intent(mcontext, AppointmentActivity.class);

                        finish();
                        startActivity(ik);
                    }

                    dialog.dismiss();
                }

            }
        });
        Button Cancelbtn = (Button) dialog.findViewById(com.info.dreampestservices.R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // columName and columnheading are parallel lists. columName holds match keys and
        // columnheading holds display titles. Index 0 is the employee-name column, then Standard,
        // the sorted after-hour slots, and Holiday last. Slot index j in each row always refers to
        // column j.
        ArrayList<String> columName = new ArrayList<String>();
        ArrayList<String> columnheading = new ArrayList<String>();
        columName.add("");
        columName.add("Standard");

        columnheading.add("");
        columnheading.add("Regular");

        JSONArray afterHourRateTypeDtoJSONArray = CommonFunction.getLabelForEmployeeWorkingTime(companyKey, dpsFunctionFlow, appointmentInfoDto);
        if (afterHourRateTypeDtoJSONArray != null && afterHourRateTypeDtoJSONArray.length() > 0) {
            ArrayList<AfterHourRateDTO> afterHourRateDTOList = gson.fromJson(afterHourRateTypeDtoJSONArray.toString(), new TypeToken<List<AfterHourRateDTO>>() {
            }.getType());
            // Sequence numbers are compared as strings, so "10" sorts before "2".
            Collections.sort(afterHourRateDTOList, new Comparator<AfterHourRateDTO>() {
                public int compare(AfterHourRateDTO a, AfterHourRateDTO b) {
                    String st1 = CommonFunction.checkString(a.getSequenceNo(), "");
                    String st2 = CommonFunction.checkString(b.getSequenceNo(), "");
                    return st1.compareTo(st2);
                }
            });
            for (int index_afterHourRate = 0; index_afterHourRate < afterHourRateDTOList.size(); index_afterHourRate++) {
                try {
                    AfterHourRateDTO afterHourRateDTO = afterHourRateDTOList.get(index_afterHourRate);
                    // The key is "from - to". A working-time row lands in this column only when
                    // its time slot equals this text, ignoring case.
                    columName.add(afterHourRateDTO.getFromTime() + " - " + afterHourRateDTO.getToTime());

                    columnheading.add(afterHourRateDTO.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Holiday is always the last column, whether or not there are any after-hour rates.
        columName.add("Holiday");
        columnheading.add("Holiday");

        Log.e("------>", "list of column name" + columName);

        createHeaderofSlots(columName, StopJobRootDynamicRootLout, "", false, true, columnheading);

        // The totals cover the slots already stored for this sub work order plus the ones just
        // calculated.
        List<SubWOEmployeeWorkingTimeDTO> employeeWorkingTimeDTOList = dpsFunctionFlow.getAllSlotsofSubWoEmployeeWork(subworkorderInfoDto.getSubWorkOrderId(), gson);
        employeeWorkingTimeDTOList.addAll(addEmployeeWorkingTimeDTOList);

        ArrayList<String> displayTotalList = new ArrayList<>();

        // Column 0 is the "Actual" label. Each other column sums the actual minutes per column.
        // Working type "1" goes to Standard and "3" to Holiday, and any other type is matched by
        // time slot. A missing duration counts as 0.
        for (int i = 0; i < columName.size(); i++) {
            if (i == 0) {
                displayTotalList.add("Actual");
            } else {
                long minutes = 0;
                for (int j = 0; j < employeeWorkingTimeDTOList.size(); j++) {
                    if (columName.get(i).equalsIgnoreCase("Standard")) {
                        if (employeeWorkingTimeDTOList.get(j).getWorkingType().equals("1"))
                            minutes += Integer.parseInt(CommonFunction.checkString(employeeWorkingTimeDTOList.get(j).getActualDurationInMin(), "0"));
                    } else if (columName.get(i).equalsIgnoreCase("Holiday")) {
                        if (employeeWorkingTimeDTOList.get(j).getWorkingType().equals("3"))
                            minutes += Integer.parseInt(CommonFunction.checkString(employeeWorkingTimeDTOList.get(j).getActualDurationInMin(), "0"));
                    } else if (columName.get(i).equalsIgnoreCase(employeeWorkingTimeDTOList.get(j).getTimeSlot()))
                        if (!employeeWorkingTimeDTOList.get(j).getWorkingType().equals("1") && !employeeWorkingTimeDTOList.get(j).getWorkingType().equals("3")) {
                            minutes += Integer.parseInt(CommonFunction.checkString(employeeWorkingTimeDTOList.get(j).getActualDurationInMin(), "0"));
                        }
                }
                // Zero minutes renders as "00:00".
                displayTotalList.add(MillisecindstoStrings.minutesToString(minutes));
            }
        }

        // This replaces the list the Save handler reads.
        displaysubwotimeslots_list = new ArrayList<>();
        String s = gson.toJson(addEmployeeWorkingTimeDTOList, new TypeToken<List<SubWOEmployeeWorkingTimeDTO>>() {
        }.getType());
        Log.e("root list -----", "->" + s);

        //Employee unique
        TreeSet<String> list_employeeno = new TreeSet<>();
        for (int i = 0; i < addEmployeeWorkingTimeDTOList.size(); i++) {
            list_employeeno.add(addEmployeeWorkingTimeDTOList.get(i).getEmployeeNo());
        }

        List<String> names = new ArrayList<>(list_employeeno);

        //subworkorderactual ids
        Set<SubWOEmployeeWorkingTimeDTO> set = new HashSet<>();
        for (int i = 0; i < addEmployeeWorkingTimeDTOList.size(); i++) {
            SubWOEmployeeWorkingTimeDTO small = new SubWOEmployeeWorkingTimeDTO();
            small.setWorkingDate(addEmployeeWorkingTimeDTOList.get(i).getWorkingDate());
            small.setSubWorkOrderActualHourId(addEmployeeWorkingTimeDTOList.get(i).getSubWorkOrderActualHourId());
            set.add(small);
        }
        // unique entries ordered by working date, then by actual hour id
        Set<SubWOEmployeeWorkingTimeDTO> setofWo = new TreeSet<>(new Comparator<SubWOEmployeeWorkingTimeDTO>() {

            @Override
            public int compare(SubWOEmployeeWorkingTimeDTO o1, SubWOEmployeeWorkingTimeDTO o2) {
                if (o1.getWorkingDate() != null && o2.getWorkingDate() != null) {
                    if (!o1.getWorkingDate().equals("") && !o2.getWorkingDate().equals("")) {
                        // Only the leading yyyy-MM-dd part is parsed, and the time of day after
                        // the date is ignored. Two entries on the same day therefore tie and fall
                        // back to the actual hour id.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date dateA = null;
                        Date dateB = null;
                        try {
                            String st1 = o1.getWorkingDate().replace("T", " ");

                            dateA = format.parse(st1);
                            // format and display the date
                            st1 = format.format(dateA);
                            System.out.println(st1);
                            st1 = o2.getWorkingDate().replace("T", " ");
                            dateB = format.parse(st1);
                            // format and display the date
                            st1 = format.format(dateB);
                            System.out.println(st1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int chk = dateA.compareTo(dateB);

                        if (chk == 0) {
                            chk = o1.getSubWorkOrderActualHourId().compareTo(o2.getSubWorkOrderActualHourId());
                        }

                        return chk;
                    }
                }
                return 0;
            }

        });
        setofWo.addAll(addEmployeeWorkingTimeDTOList);
        System.out.println("\n***** After removing duplicates *******\n");
        List<SubWOEmployeeWorkingTimeDTO> subWorkOrderId = new ArrayList<>(setofWo);

        // One row is built for every employee and every (date, actual hour id) pair, even when the
        // employee has no time on that pair. Such rows are filled with zero slots below.
        for (int i = 0; i < names.size(); i++) {
            for (int j = 0; j < subWorkOrderId.size(); j++) {
                List<SubWOEmployeeWorkingTimeDTO> employeeslot = new ArrayList<>();
                DisplaySubWOCompleteTimeDTO displaySubWOCompleteTimeDTO = new DisplaySubWOCompleteTimeDTO();
                displaySubWOCompleteTimeDTO.setEmployeeNo(names.get(i));
                displaySubWOCompleteTimeDTO.setEmployeeName(dpsFunctionFlow.getEmployeeByNumber(names.get(i)));

                //labortype
                boolean isHelper = false;
                // The sub work order's own employee takes its labor type from the sub work order.
                // "H" marks a helper and "L" a lead. Any other value leaves setHelper uncalled.
                if (names.get(i).equals(subworkorderInfoDto.getEmployeeNo())) {
                    if (subworkorderInfoDto.getLaborType().equalsIgnoreCase("L")) {
                        isHelper = false;
                        displaySubWOCompleteTimeDTO.setHelper(false);
                    } else if (subworkorderInfoDto.getLaborType().equalsIgnoreCase("H")) {
                        isHelper = true;
                        displaySubWOCompleteTimeDTO.setHelper(true);
                    }
                } else {
                    // Other employees are looked up among the tech helpers. Only an "H" labor type
                    // makes a helper, and a missing record means not a helper.
                    SubWOTechHelperDcsDTO subWOTechHelperDcsDTO = dpsFunctionFlow.getLaborType_BY_Employeeno(names.get(i), gson);
                    if (subWOTechHelperDcsDTO != null && !subWOTechHelperDcsDTO.getLaborType().equalsIgnoreCase("L")
                            && subWOTechHelperDcsDTO.getLaborType().equalsIgnoreCase("H")) {
                        isHelper = true;
                        displaySubWOCompleteTimeDTO.setHelper(true);
                    } else {
                        isHelper = false;
                        displaySubWOCompleteTimeDTO.setHelper(false);
                    }

                }
                displaySubWOCompleteTimeDTO.setSubWorkOrderActualHourId(subWorkOrderId.get(j).getSubWorkOrderActualHourId());
                displaySubWOCompleteTimeDTO.setWorkingDate(subWorkOrderId.get(j).getWorkingDate());

                // Each row gets exactly one slot per column, so the grid stays aligned with the
                // header.
                for (int k = 0; k < columName.size(); k++) {
                    if (k == 0) {
                        // An empty slot fills the employee-name column, so slot indexes match
                        // column indexes.
                        SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                        employeeslot.add(subWOEmployeeWorkingTimeDTO);
                    } else {
                        SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = null;
                        for (int m = 0; m < addEmployeeWorkingTimeDTOList.size(); m++) {
                            SubWOEmployeeWorkingTimeDTO empsubwotimedto = addEmployeeWorkingTimeDTOList.get(m);
                            // A working-time row belongs in this cell only if the employee number,
                            // actual hour id and working date all match.
                            if (names.get(i).equals(addEmployeeWorkingTimeDTOList.get(m).getEmployeeNo()) &&
                                    subWorkOrderId.get(j).getSubWorkOrderActualHourId().equals(addEmployeeWorkingTimeDTOList.get(m).getSubWorkOrderActualHourId()) &&
                                    subWorkOrderId.get(j).getWorkingDate().equals(addEmployeeWorkingTimeDTOList.get(m).getWorkingDate())) {

                                if (columName.get(k).equalsIgnoreCase("Standard")) {
                                    if (empsubwotimedto.getWorkingType().equals("1")) {
                                        // The first match reuses the source object itself, since
                                        // the new instance is immediately replaced. setIsHelper
                                        // and later edits in the grid therefore change the entry
                                        // in addEmployeeWorkingTimeDTOList.
                                        if (subWOEmployeeWorkingTimeDTO == null) {
                                            subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                            subWOEmployeeWorkingTimeDTO = empsubwotimedto;
                                            subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                        } else {
                                            // Further matches for the same cell are merged into a
                                            // new object with a fresh id, and minutes and amounts
                                            // are added up. For example, 30 and 45 actual minutes
                                            // give 75, and amounts 12.5 and 20.0 give 32.5. A
                                            // third match folds into that total in turn.
                                            SubWOEmployeeWorkingTimeDTO temp_subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderId());
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderActualHourId());
                                            temp_subWOEmployeeWorkingTimeDTO.setEmployeeNo(subWOEmployeeWorkingTimeDTO.getEmployeeNo());
                                            temp_subWOEmployeeWorkingTimeDTO.setWorkingDate(subWOEmployeeWorkingTimeDTO.getWorkingDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setTimeSlotTitle(subWOEmployeeWorkingTimeDTO.getTimeSlotTitle());
                                            temp_subWOEmployeeWorkingTimeDTO.setIsApprove(subWOEmployeeWorkingTimeDTO.getIsApprove());
                                            temp_subWOEmployeeWorkingTimeDTO.setActive(subWOEmployeeWorkingTimeDTO.isActive());
                                            temp_subWOEmployeeWorkingTimeDTO.setCreatedDate(subWOEmployeeWorkingTimeDTO.getCreatedDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setCreatedBy(subWOEmployeeWorkingTimeDTO.getCreatedBy());
                                            temp_subWOEmployeeWorkingTimeDTO.setModifiedDate(subWOEmployeeWorkingTimeDTO.getModifiedDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setModifiedBy(subWOEmployeeWorkingTimeDTO.getModifiedBy());
                                            temp_subWOEmployeeWorkingTimeDTO.setWorkingType(subWOEmployeeWorkingTimeDTO.getWorkingType());
                                            temp_subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                            // Missing durations count as 0 and missing amounts as
                                            // 0.0.
                                            int sum = 0;
                                            sum = sum + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getActualDurationInMin(), "0"));
                                            sum = sum + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualDurationInMin(), "0"));
                                            int sumb = 0;
                                            sumb = sumb + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getBillableDurationInMin(), "0"));
                                            sumb = sumb + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableDurationInMin(), "0"));
                                            double suma = 0;
                                            suma = suma + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getActualAmt(), "0.0"));
                                            suma = suma + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualAmt(), "0.0"));
                                            double sumba = 0;
                                            sumba = sumba + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getBillableAmt(), "0.0"));
                                            sumba = sumba + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableAmt(), "0.0"));

                                            temp_subWOEmployeeWorkingTimeDTO.setActualDurationInMin(sum + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setActualAmt(suma + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setBillableDurationInMin(sumb + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setBillableAmt(sumba + "");
                                            subWOEmployeeWorkingTimeDTO = temp_subWOEmployeeWorkingTimeDTO;
                                        }
                                    }
                                } else if (columName.get(k).equalsIgnoreCase("Holiday")) {
                                    if (empsubwotimedto.getWorkingType().equals("3")) {
                                        // This is the same first-match and merge rule as Standard,
                                        // for working type "3".
                                        if (subWOEmployeeWorkingTimeDTO == null) {
                                            subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                            subWOEmployeeWorkingTimeDTO = empsubwotimedto;
                                            subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                        } else {

                                            SubWOEmployeeWorkingTimeDTO temp_subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderId());
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderActualHourId());
                                            temp_subWOEmployeeWorkingTimeDTO.setEmployeeNo(subWOEmployeeWorkingTimeDTO.getEmployeeNo());
                                            temp_subWOEmployeeWorkingTimeDTO.setWorkingDate(subWOEmployeeWorkingTimeDTO.getWorkingDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setTimeSlotTitle(subWOEmployeeWorkingTimeDTO.getTimeSlotTitle());
                                            temp_subWOEmployeeWorkingTimeDTO.setIsApprove(subWOEmployeeWorkingTimeDTO.getIsApprove());
                                            temp_subWOEmployeeWorkingTimeDTO.setActive(subWOEmployeeWorkingTimeDTO.isActive());
                                            temp_subWOEmployeeWorkingTimeDTO.setCreatedDate(subWOEmployeeWorkingTimeDTO.getCreatedDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setCreatedBy(subWOEmployeeWorkingTimeDTO.getCreatedBy());
                                            temp_subWOEmployeeWorkingTimeDTO.setModifiedDate(subWOEmployeeWorkingTimeDTO.getModifiedDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setModifiedBy(subWOEmployeeWorkingTimeDTO.getModifiedBy());
                                            temp_subWOEmployeeWorkingTimeDTO.setWorkingType(subWOEmployeeWorkingTimeDTO.getWorkingType());
                                            temp_subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                            int sum = 0;
                                            sum = sum + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getActualDurationInMin(), "0"));
                                            sum = sum + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualDurationInMin(), "0"));
                                            int sumb = 0;
                                            sumb = sumb + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getBillableDurationInMin(), "0"));
                                            sumb = sumb + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableDurationInMin(), "0"));
                                            double suma = 0;
                                            suma = suma + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getActualAmt(), "0.0"));
                                            suma = suma + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualAmt(), "0.0"));
                                            double sumba = 0;
                                            sumba = sumba + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getBillableAmt(), "0.0"));
                                            sumba = sumba + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableAmt(), "0.0"));

                                            temp_subWOEmployeeWorkingTimeDTO.setActualDurationInMin(sum + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setActualAmt(suma + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setBillableDurationInMin(sumb + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setBillableAmt(sumba + "");
                                            subWOEmployeeWorkingTimeDTO = temp_subWOEmployeeWorkingTimeDTO;
                                        }
                                    }
                                } else {
                                    if (columName.get(k).equalsIgnoreCase(empsubwotimedto.getTimeSlot())) {

                                        // After-hour cells take only rows that are neither
                                        // Standard nor Holiday and whose time slot matches this
                                        // column.
                                        if (!empsubwotimedto.getWorkingType().equals("1") && !empsubwotimedto.getWorkingType().equals("3")) {

                                            if (subWOEmployeeWorkingTimeDTO == null) {
                                                subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                                subWOEmployeeWorkingTimeDTO = empsubwotimedto;
                                                subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                            } else {

                                                SubWOEmployeeWorkingTimeDTO temp_subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                                temp_subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                                                temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderId());
                                                temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderActualHourId());
                                                temp_subWOEmployeeWorkingTimeDTO.setEmployeeNo(subWOEmployeeWorkingTimeDTO.getEmployeeNo());
                                                temp_subWOEmployeeWorkingTimeDTO.setWorkingDate(subWOEmployeeWorkingTimeDTO.getWorkingDate());
                                                temp_subWOEmployeeWorkingTimeDTO.setTimeSlotTitle(subWOEmployeeWorkingTimeDTO.getTimeSlotTitle());
                                                temp_subWOEmployeeWorkingTimeDTO.setIsApprove(subWOEmployeeWorkingTimeDTO.getIsApprove());
                                                temp_subWOEmployeeWorkingTimeDTO.setActive(subWOEmployeeWorkingTimeDTO.isActive());
                                                temp_subWOEmployeeWorkingTimeDTO.setCreatedDate(subWOEmployeeWorkingTimeDTO.getCreatedDate());
                                                temp_subWOEmployeeWorkingTimeDTO.setCreatedBy(subWOEmployeeWorkingTimeDTO.getCreatedBy());
                                                temp_subWOEmployeeWorkingTimeDTO.setModifiedDate(subWOEmployeeWorkingTimeDTO.getModifiedDate());
                                                temp_subWOEmployeeWorkingTimeDTO.setModifiedBy(subWOEmployeeWorkingTimeDTO.getModifiedBy());
                                                temp_subWOEmployeeWorkingTimeDTO.setWorkingType(subWOEmployeeWorkingTimeDTO.getWorkingType());
                                                temp_subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                                int sum = 0;
                                                sum = sum + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getActualDurationInMin(), "0"));
                                                sum = sum + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualDurationInMin(), "0"));
                                                int sumb = 0;
                                                sumb = sumb + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getBillableDurationInMin(), "0"));
                                                sumb = sumb + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableDurationInMin(), "0"));
                                                double suma = 0;
                                                suma = suma + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getActualAmt(), "0.0"));
                                                suma = suma + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualAmt(), "0.0"));
                                                double sumba = 0;
                                                sumba = sumba + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getBillableAmt(), "0.0"));
                                                sumba = sumba + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableAmt(), "0.0"));

                                                temp_subWOEmployeeWorkingTimeDTO.setActualDurationInMin(sum + "");
                                                temp_subWOEmployeeWorkingTimeDTO.setActualAmt(suma + "");
                                                temp_subWOEmployeeWorkingTimeDTO.setBillableDurationInMin(sumb + "");
                                                temp_subWOEmployeeWorkingTimeDTO.setBillableAmt(sumba + "");
                                                subWOEmployeeWorkingTimeDTO = temp_subWOEmployeeWorkingTimeDTO;
                                            }
                                        }

                                    }

                                }

                            }
                        }

                        //no data for this slot: add an empty entry
                        if (subWOEmployeeWorkingTimeDTO == null) {
                            subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                            subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                            subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(SubWorkOrderID);
                            subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(displaySubWOCompleteTimeDTO.getSubWorkOrderActualHourId());
                            subWOEmployeeWorkingTimeDTO.setEmployeeNo(displaySubWOCompleteTimeDTO.getEmployeeNo());
                            subWOEmployeeWorkingTimeDTO.setWorkingDate(displaySubWOCompleteTimeDTO.getWorkingDate());
                            subWOEmployeeWorkingTimeDTO.setTimeSlotTitle("");
                            subWOEmployeeWorkingTimeDTO.setActualAmt("0");
                            subWOEmployeeWorkingTimeDTO.setActualDurationInMin("0");
                            subWOEmployeeWorkingTimeDTO.setBillableAmt("0");
                            subWOEmployeeWorkingTimeDTO.setBillableDurationInMin("0");
                            // A filled-in zero entry starts out approved and active.
                            subWOEmployeeWorkingTimeDTO.setIsApprove(true);
                            subWOEmployeeWorkingTimeDTO.setActive(true);
                            subWOEmployeeWorkingTimeDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                            subWOEmployeeWorkingTimeDTO.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));
                            subWOEmployeeWorkingTimeDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                            subWOEmployeeWorkingTimeDTO.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));

                            if (columName.get(k).equals("Standard")) {
                                subWOEmployeeWorkingTimeDTO.setTimeSlot("");
                                subWOEmployeeWorkingTimeDTO.setWorkingType("1");
                            } else {
                                if (columName.get(k).equals("Holiday")) {
                                    subWOEmployeeWorkingTimeDTO.setWorkingType("3");
                                    subWOEmployeeWorkingTimeDTO.setTimeSlot("");
                                } else {
                                    subWOEmployeeWorkingTimeDTO.setWorkingType("2");
                                    subWOEmployeeWorkingTimeDTO.setTimeSlot(columName.get(k).toString());
                                }
                            }
                            subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);

                        }

                        employeeslot.add(subWOEmployeeWorkingTimeDTO);
                    }

                }
                displaySubWOCompleteTimeDTO.setEmployeeslots(employeeslot);

                displaysubwotimeslots_list.add(displaySubWOCompleteTimeDTO);

            }
        }

        String s1 = gson.toJson(displaysubwotimeslots_list, new TypeToken<List<DisplaySubWOCompleteTimeDTO>>() {
        }.getType());
        Log.e("final-----", "->" + s1);

        //time slots
        for (int index = 0; index < displaysubwotimeslots_list.size(); index++) {
            DisplaySubWOCompleteTimeDTO displaySubWOCompleteTimeDTO = displaysubwotimeslots_list.get(index);
            List<SubWOEmployeeWorkingTimeDTO> employeeworkingtimes = displaySubWOCompleteTimeDTO.getEmployeeslots();

            // Each row layout gets a distinct id, offset by its row index.
            LinearLayout templayout = CommonFunction.createHorizontalLinearLayout(124536 + index, 0, mcontext);

            List<SubWOEmployeeWorkingTimeDTO> housesDtoList = employeeworkingtimes;
            for (int j = 0; j < housesDtoList.size(); j++) {
                SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = housesDtoList.get(j);

                //set edit text
                final EditText input_edtext = new EditText(mcontext);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(slot_width, slot_height);
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.gravity = Gravity.CENTER;
                input_edtext.setLayoutParams(layoutParams);
                CommonFunction.set_textsize(input_edtext, mcontext);

                input_edtext.setBackgroundResource(R.drawable.stopjobheaderbg_white);

                int textColor = ContextCompat.getColor(mcontext, R.color.text_color);
                input_edtext.setTextColor(textColor);

                // Column 0 shows the employee name and cannot be edited.
                if (j == 0) {
                    input_edtext.setText(displaySubWOCompleteTimeDTO.getEmployeeName());
                    input_edtext.setFocusable(false);
                    input_edtext.setEnabled(false);
                    input_edtext.setClickable(false);
                } else {
                    input_edtext.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Five characters fit the "00:00" form shown in the hint.
                    input_edtext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    input_edtext.setHint("00:00");
                    // The cell shows billable minutes, not actual minutes. Zero is shown as empty
                    // so the hint shows instead.
                    String timeDiffinMinutes = MillisecindstoStrings.minutesToString(Long.parseLong(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableDurationInMin(), "0")));
                    if (timeDiffinMinutes.equals("00:00")) {
                        input_edtext.setText("");
                    } else {
                        input_edtext.setText(timeDiffinMinutes);
                    }

                }
                // The row index and column index passed here must match the positions in
                // displaysubwotimeslots_list and in that row's employeeslots.
                input_edtext.addTextChangedListener(new OnTextChange_TimeSlots(index, j, input_edtext, displaySubWOCompleteTimeDTO.isHelper()));

                templayout.addView(input_edtext);
            }

            StopJobRootDynamicRootLout.addView(templayout);
            StopJobRootDynamicRootLout.invalidate();
        }

        // The window is widened to full width after the content is set, just before showing the
        // dialog.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

}
