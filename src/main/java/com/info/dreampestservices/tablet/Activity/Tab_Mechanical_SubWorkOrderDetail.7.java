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
import java.lang.reflect.Type;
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
 * This screen shows a mechanical sub work order and handles starting and stopping the job,
 * including the stop-job dialog with its labor-hour grid.
 */
public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {



    private Activity mcontext;

    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;



    private Button Start_Jobbtn, Stop_Jobbtn;

    private String SubWorkOrderID;
    private String WorkOrderID;
    private String companyKey;
    private String employeeNumber;
    private String LoginUsernName = "";

    private Gson gson;

    private DpsFunctionFlow dpsFunctionFlow;

    GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    private Handler myHandler = new Handler();


    List<DisplaySubWOCompleteTimeDTO> displaysubwotimeslots_list;

    int slot_width = 0;
    int slot_height = 0;


    JSONObject update_object = null;

    /**
     * This shows the stop-job dialog. The user picks a reset reason and can edit the per-employee
     * time grid, which shows Standard, after-hour and Holiday columns for each check-in period.
     * Saving records the time-out, stops the timer and stores every slot that has an amount.
     */
    private void stopJobDialog()
    {
        // This is reset so that, if the lookup below throws, the previous dialog's record is not
        // reused.
        update_object = null;

        // Location is read once, when the dialog opens, and that reading is what Save stores.
        String latitude = getLocationLatitudeLongitude.getLatitude() + "";
        String longitude =getLocationLatitudeLongitude.getLongitude() + "";



        final ArrayList<String> label_reason_array = new ArrayList<String>();
        final ArrayList<DPServiceMasters.ResetReasonDTO> arrayList_resetReason = new ArrayList<DPServiceMasters.ResetReasonDTO>();
        // The placeholder at index 0 keeps label_reason_array and arrayList_resetReason aligned
        // with the spinner positions. Position 0 means no reason chosen.
        label_reason_array.add("Select Reason");
        arrayList_resetReason.add(new DPServiceMasters.ResetReasonDTO());
        final Dialog dialogStopJob = new Dialog(mcontext);
        dialogStopJob.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialogStopJob.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogStopJob.setCancelable(true);
        // requestWindowFeature has to be called before setContentView, otherwise Android throws.
        dialogStopJob.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogStopJob.setContentView(R.layout.tab_mechanical_stopjob_dialog);

        LinearLayout StopJobDynamicRootLout = (LinearLayout) dialogStopJob.findViewById(R.id.StopJobRootDynamicRootLout);


        final Spinner stop_job_spn = (Spinner) dialogStopJob.findViewById(R.id.stop_job_spn);
        final EditText mEditComment = (EditText) dialogStopJob.findViewById(R.id.description_ed_text);


        ArrayList<DPServiceMasters.ResetReasonDTO> dtoArrayList = dpsFunctionFlow.getResetReasons();
        for (int i = 0; i < dtoArrayList.size(); i++) {
            DPServiceMasters.ResetReasonDTO reasonDTO = dtoArrayList.get(i);
            arrayList_resetReason.add(reasonDTO);
            label_reason_array.add(reasonDTO.getResetReason());

        }

        final ArrayAdapter<String> aa = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, label_reason_array);
        stop_job_spn.setAdapter(aa);



        //############## calculate labor hour by checkin and checkout time ##############################


        try {
            update_object = dpsFunctionFlow.getActualHours_Obj(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId());

            Log.e("------","--get update stop job obj" + update_object);

        }catch (Exception e){ e.printStackTrace();}

        // The checkout time is taken once, when the dialog opens. That value drives the labor
        // calculation shown here and is also saved as time-out on Save, so the stored stop time
        // matches the hours displayed even if the user waits.
        String checkout_time = CommonFunction.getCurrentDateTime();
        // update_object + "" turns the JSONObject into its JSON text for Gson. A null object
        // becomes the text "null".
        SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsDTO = gson.fromJson(update_object + "", SubWorkOrderActualHoursDcsDTO.class);
        List<SubWOEmployeeWorkingTimeDTO> list_root =
                CommonFunction.CalculateLaborHourPriceForTM_SubWOEmployeeWorkingTime(dpsFunctionFlow, companyKey, appointmentInfoDto, subworkorderInfoDto, gson,
                        CommonFunction.checkString(subWorkOrderActualHoursDcsDTO.getMobileTimeIn(),""), checkout_time, LoginUsernName, employeeNumber,
                        subWorkOrderActualHoursDcsDTO.getSubWOActualHourId());



        Type type = new TypeToken<List<SubWOEmployeeWorkingTimeDTO>>(){}.getType();
        String listString = gson.toJson(list_root, type);

        Log.e("root list -----","->" + listString);




        final Dialog finalDialogStopJob = dialogStopJob;
        Button saveBtn = (Button) dialogStopJob.findViewById(R.id.Savebtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position 0 is the "Select Reason" placeholder, so saving is refused until a real
                // reason is picked.
                if (stop_job_spn.getSelectedItemPosition() == 0) {
                    CommonFunction.showMessage( "Please select reason.",mcontext);

                } else {
                    // The work order is flagged "notSynced" so the stop is picked up by a later
                    // sync.
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                    String comment = "";
                    if(mEditComment.getText().toString().length()>0){
                        comment = mEditComment.getText().toString().trim();
                    }

                    Log.e("------","--update stop job time" + dpsFunctionFlow.updateStopJob_TimeOut(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(),
                            checkout_time, comment, stop_job_spn.getSelectedItem().toString(), latitude, longitude));
                    // The running timer callback is removed before the buttons switch back, so it
                    // no longer updates this screen after the stop.
                    myHandler.removeCallbacks(updateTimerMethod);

                    dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID,"Stop");

                    Start_Jobbtn.setVisibility(View.VISIBLE);
                    Stop_Jobbtn.setVisibility(View.GONE);


                    // save every slot that carries an amount
                    for (int i = 0; i < displaysubwotimeslots_list.size(); i++) {

                        List<SubWOEmployeeWorkingTimeDTO> employeeslots = displaysubwotimeslots_list.get(i).getEmployeeslots();
                        for (int j = 0; j < employeeslots.size(); j++) {

                            SubWOEmployeeWorkingTimeDTO employeeslots_timeDTO = employeeslots.get(j);

                            double actualAmount = Double.parseDouble(CommonFunction.checkString(employeeslots_timeDTO.getActualAmt(), "0"));
                            double BillableAmount = Double.parseDouble(CommonFunction.checkString(employeeslots_timeDTO.getBillableAmt(), "0"));

                            if (actualAmount > 0.00 || BillableAmount > 0.00) {
                                Log.e("addEmployeeWorkingTime", "----->" + dpsFunctionFlow.addEmployeeWorkingTime(employeeslots_timeDTO));
                            }
                        }


                    }

                    setClockTimer();



                    // The record is parsed again from update_object, so the setters below change a
                    // fresh copy and not the DTO used to open the dialog.
                    SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsDTO = gson.fromJson(update_object + "", SubWorkOrderActualHoursDcsDTO.class);
                    // When online, the stop is sent straight away with "OUT". When offline, a
                    // finish broadcast is sent and the screen returns to AppointmentActivity. The
                    // local updates above have already been written in both cases.
                    if (CommonFunction.haveInternet(mcontext)) {

                        subWorkOrderActualHoursDcsDTO.setTimeOut(checkout_time);
                        subWorkOrderActualHoursDcsDTO.setMobileTimeOut(checkout_time);
                        subWorkOrderActualHoursDcsDTO.setActHrsDescription(comment);
                        subWorkOrderActualHoursDcsDTO.setLatitude(latitude);
                        subWorkOrderActualHoursDcsDTO.setLongitude(longitude);

                        subWorkOrderActualHoursDcsDTO.setReason(stop_job_spn.getSelectedItem().toString());

                        update_Time_IN_Out(subWorkOrderActualHoursDcsDTO,"OUT");
                    }
                    else
                    {
                       Intent finishApppontmentAcIntent1 = new Intent(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
                        Tab_Mechanical_SubWorkOrderDetail.this.sendBroadcast(finishApppontmentAcIntent1);

                        Intent appointmentACtivity = new Intent(mcontext, AppointmentActivity.class);
                        finish();
                        startActivity(appointmentACtivity);
                    }



                    finalDialogStopJob.dismiss();

                }
            }
        });

// Canceling the dialog   -----------------------------
        Button cancelBtn = (Button) dialogStopJob.findViewById(R.id.Cancelbtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finalDialogStopJob.dismiss();

                // for display json object of displaysubwotimeslots_list

                Type type = new TypeToken<List<DisplaySubWOCompleteTimeDTO>>(){}.getType();
                String listString = gson.toJson(displaysubwotimeslots_list, type);

                Log.e("final-----","->" + listString);
            }


        });



        //---------- call to add header view-----------------


        ArrayList<String> header_name = new ArrayList<>();
        // header_name and labels are parallel lists. Index 0 is the employee-name column, then
        // Standard, then one column per after-hour rate, then Holiday. The same index k is later
        // used for each row's slot list, so the three must stay in step.
        header_name.add("");
        header_name.add("Standard");

        ArrayList<String> labels = new ArrayList<>();
        labels.add("");
        labels.add("Regular");

        JSONArray labor_rate = CommonFunction.getLabelForEmployeeWorkingTime(companyKey,dpsFunctionFlow,appointmentInfoDto);
         if(labor_rate!=null && labor_rate.length()>0){

              ArrayList<AfterHourRateDTO> afterHourRateDTOS = new ArrayList<>();
              afterHourRateDTOS = gson.fromJson(labor_rate.toString(),new TypeToken<List<AfterHourRateDTO>>(){}.getType());

             // Rates are ordered by SequenceNo compared as text, not as numbers, so "10" sorts
             // before "2". A null sequence number is treated as an empty string and sorts first.
             Collections.sort(afterHourRateDTOS, new Comparator<AfterHourRateDTO>() {
                 @Override
                 public int compare(AfterHourRateDTO s1, AfterHourRateDTO s2) {
                     return CommonFunction.checkString(s1.getSequenceNo(),"").compareTo(CommonFunction.checkString(s2.getSequenceNo(),""));
                 }
             });






             for (int z=0;z<afterHourRateDTOS.size();z++ )
             {

                 try{
                     AfterHourRateDTO afterHourRateDTO = afterHourRateDTOS.get(z);
                     // The header text is built as "From - To", and later code compares it without
                     // case against each slot's getTimeSlot(). A slot is counted and shown under
                     // an after-hour column only if its time slot holds exactly this text. For
                     // example, "18:00" and "22:00" give "18:00 - 22:00".
                     header_name.add(afterHourRateDTO.getFromTime() + " - " + afterHourRateDTO.getToTime());
                     labels.add(afterHourRateDTO.getTitle());

                 }catch (Exception e){e.printStackTrace();}

             }
         }

        header_name.add("Holiday");
        labels.add("Holiday");


        Log.e("------>","list of column name" + header_name);

        createHeaderofSlots(header_name,StopJobDynamicRootLout,"",false,true,labels);


        //-----------------------------------------------------------------------------------------
        //********************** first add received slots------------------------------------------
        List<SubWOEmployeeWorkingTimeDTO> subWOEmployeeWorkingTimeDTOList =dpsFunctionFlow.getAllSlotsofSubWoEmployeeWork(subworkorderInfoDto.getSubWorkOrderId(),gson);
        subWOEmployeeWorkingTimeDTOList.addAll(list_root);


        ArrayList<String> totalhr_per_emp = new ArrayList<>();






        // The totals row starts with the label "Actual". Every other column sums actual minutes of
        // the matching working type, or, for an after-hour column, of matching time slot text. For
        // example, Standard entries of 45 and 30 give 75 minutes passed to minutesToString.
        for (int i=0;i<header_name.size();i++)
        {
            if(i==0){ totalhr_per_emp.add("Actual");}
            else
            {

                long min  = 0;

                for (int l=0;l<subWOEmployeeWorkingTimeDTOList.size();l++)
                {
                    long cal_minute = 0;

                    if(header_name.get(i).equalsIgnoreCase("Standard"))
                    {
                        if(subWOEmployeeWorkingTimeDTOList.get(l).getWorkingType().equals("1"))
                        {
                            cal_minute = Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTOList.get(l).getActualDurationInMin(),"0"));
                        }
                        else
                        {
                            continue;
                        }
                    }
                    else if(header_name.get(i).equalsIgnoreCase("Holiday"))
                    {
                        if(subWOEmployeeWorkingTimeDTOList.get(l).getWorkingType().equals("3"))
                        {
                            cal_minute = Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTOList.get(l).getActualDurationInMin(),"0"));
                        }
                        else{continue;}
                    }

                    else if (header_name.get(i).equalsIgnoreCase(subWOEmployeeWorkingTimeDTOList.get(l).getTimeSlot())
                            && !subWOEmployeeWorkingTimeDTOList.get(l).getWorkingType().equals("1")
                            && !subWOEmployeeWorkingTimeDTOList.get(l).getWorkingType().equals("3"))
                    {
                         cal_minute = Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTOList.get(l).getActualDurationInMin(),"0"));
                    }

                    min = min + cal_minute;
                }

                totalhr_per_emp.add(MillisecindstoStrings.minutesToString(min));
            }

        }


        // This is rebuilt each time the dialog opens. The Save handler reads the field when
        // clicked, so it saves the rows of the dialog that is currently showing.
        displaysubwotimeslots_list = new ArrayList<DisplaySubWOCompleteTimeDTO>();


        Type type_root = new TypeToken<List<SubWOEmployeeWorkingTimeDTO>>(){}.getType();
        String listString_root = gson.toJson(list_root, type_root);
        Log.e("root list -----","->" + listString_root);


        // TreeSet removes duplicate employee numbers and orders them as text, which fixes the row
        // order of the grid.
        TreeSet<String> emp_set = new TreeSet<>();
        for(int i=0;i< list_root.size();i++)
        {
            emp_set.add(list_root.get(i).getEmployeeNo());
        }

        List<String> newList_emp = new ArrayList<String>(emp_set);


        Set<SubWOEmployeeWorkingTimeDTO> dynamic_shift = new HashSet<>();
        for(int i=0;i< list_root.size();i++)
        {
            SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
            subWOEmployeeWorkingTimeDTO.setWorkingDate(list_root.get(i).getWorkingDate());
            subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(list_root.get(i).getSubWorkOrderActualHourId());
            dynamic_shift.add(subWOEmployeeWorkingTimeDTO);
        }

        // unique working date / actual hour entries, ordered by date and then by actual hour id
        Set<SubWOEmployeeWorkingTimeDTO> treeSet = new TreeSet<SubWOEmployeeWorkingTimeDTO>(new Comparator<SubWOEmployeeWorkingTimeDTO>() {
            @Override
            public int compare(SubWOEmployeeWorkingTimeDTO o1, SubWOEmployeeWorkingTimeDTO o2) {

                if(o1.getWorkingDate()!=null && o2.getWorkingDate()!=null &&
                        !o1.getWorkingDate().equals("") && !o2.getWorkingDate().equals(""))
                {

                    int compareT = 0;

                    SimpleDateFormat simpleDate =  new SimpleDateFormat("yyyy-MM-dd");

                    Date firstDate =null;
                    Date secondDate  = null;

                    try {
                        String old_date0 = o1.getWorkingDate();
                        String old_date1 = o2.getWorkingDate();

                        String dateString_1  = old_date0.replace("T"," ");
                        String dateString_2  = old_date1.replace("T"," ");
                        firstDate = simpleDate.parse(dateString_1);
                        String  old_date = simpleDate.format(firstDate);
                        System.out.println(old_date);

                        secondDate = simpleDate.parse(dateString_2);
                        String  old_date_ = simpleDate.format(secondDate);
                        System.out.println(old_date_);



                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    compareT = firstDate.compareTo(secondDate);


                    if (compareT == 0)
                    {
                        int compareA = o1.getSubWorkOrderActualHourId().compareTo(o2.getSubWorkOrderActualHourId());
                        return compareA;
                    }

                    return compareT;
                }

                return 0;

            }

        });
        treeSet.addAll(list_root);

        System.out.println("\n***** After removing duplicates *******\n");

        ArrayList<SubWOEmployeeWorkingTimeDTO> newList_dateTime = new ArrayList<SubWOEmployeeWorkingTimeDTO>(treeSet);


        // This builds one row for every employee paired with every check-in period, even where
        // that employee has no entries in that period. For example, 2 employees and 3 periods give
        // 6 rows, filled with empty slots where nothing was recorded.
        for (int i=0;i<newList_emp.size();i++)
        {


            for(int j=0;j<newList_dateTime.size();j++)
            {


                List<SubWOEmployeeWorkingTimeDTO> emp_slots = new ArrayList<>();
                DisplaySubWOCompleteTimeDTO displaySubWOCompleteTimeDTO = new DisplaySubWOCompleteTimeDTO();

                displaySubWOCompleteTimeDTO.setEmployeeNo(newList_emp.get(i));
                displaySubWOCompleteTimeDTO.setEmployeeName(dpsFunctionFlow.getEmployeeByNumber(newList_emp.get(i)));


                // The sub work order's own employee takes its labor type from subworkorderInfoDto,
                // and anyone else is looked up by employee number. "H" marks a helper. A missing
                // record or any other type counts as not a helper.
                boolean isHelper = false;
                if (newList_emp.get(i).equals(subworkorderInfoDto.getEmployeeNo())) {
                    if (subworkorderInfoDto.getLaborType().equalsIgnoreCase("L")) {
                        displaySubWOCompleteTimeDTO.setHelper(false);
                    } else if (subworkorderInfoDto.getLaborType().equalsIgnoreCase("H")) {
                        displaySubWOCompleteTimeDTO.setHelper(true);
                        isHelper = true;
                    }
                } else {

                    SubWOTechHelperDcsDTO subWOLaborHelperDcsDTO = dpsFunctionFlow.getLaborType_BY_Employeeno(newList_emp.get(i), gson);
                    if (subWOLaborHelperDcsDTO == null) {
                        displaySubWOCompleteTimeDTO.setHelper(false);
                    } else {

                        if (subWOLaborHelperDcsDTO.getLaborType().equalsIgnoreCase("L")) {
                            displaySubWOCompleteTimeDTO.setHelper(false);
                        } else if (subWOLaborHelperDcsDTO.getLaborType().equalsIgnoreCase("H")) {
                            displaySubWOCompleteTimeDTO.setHelper(true);
                            isHelper = true;
                        } else {
                            displaySubWOCompleteTimeDTO.setHelper(false);
                        }
                    }
                }


                displaySubWOCompleteTimeDTO.setSubWorkOrderActualHourId(newList_dateTime.get(j).getSubWorkOrderActualHourId());
                displaySubWOCompleteTimeDTO.setWorkingDate(newList_dateTime.get(j).getWorkingDate());



                // Each row gets one slot per header column, in the same order. Slot 0 is a blank
                // DTO that stands for the name cell.
                for (int k=0;k<header_name.size();k++)
                {

                    if (k == 0) {
                        SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                        emp_slots.add(subWOEmployeeWorkingTimeDTO);
                        continue;
                    }

                    SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = null;

                    // This gathers every list_root entry for the same employee, actual hour id and
                    // working date that belongs in column k. Standard takes working type "1",
                    // Holiday takes "3", and other columns take entries whose time slot text
                    // equals the header. When a second entry matches, the two are merged into a
                    // new DTO with a fresh id and summed values. For example, 30 and 45 minutes
                    // with amounts 10.0 and 15.0 become 75 minutes and 25.0.
                    for (int h = 0; h < list_root.size(); h++) {
                        if (newList_emp.get(i).equals(list_root.get(h).getEmployeeNo()) &&
                                newList_dateTime.get(j).getSubWorkOrderActualHourId().equals(list_root.get(h).getSubWorkOrderActualHourId()) &&
                                newList_dateTime.get(j).getWorkingDate().equals(list_root.get(h).getWorkingDate())) {

                            if (header_name.get(k).equalsIgnoreCase("Standard")) {
                                if (list_root.get(h).getWorkingType().equals("1")) {
                                    if (subWOEmployeeWorkingTimeDTO == null) {
                                        subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                        // This keeps a reference to the list_root entry itself, so
                                        // the object created on the line above is discarded.
                                        // setIsHelper therefore changes the entry that is also in
                                        // list_root and in the totals list.
                                        subWOEmployeeWorkingTimeDTO = list_root.get(h);
                                        subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                    } else {
                                        SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO_old = subWOEmployeeWorkingTimeDTO;

                                        subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                        subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                                        subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(subWOEmployeeWorkingTimeDTO_old.getSubWorkOrderId());
                                        subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(subWOEmployeeWorkingTimeDTO_old.getSubWorkOrderActualHourId());
                                        subWOEmployeeWorkingTimeDTO.setEmployeeNo(subWOEmployeeWorkingTimeDTO_old.getEmployeeNo());
                                        subWOEmployeeWorkingTimeDTO.setWorkingDate(subWOEmployeeWorkingTimeDTO_old.getWorkingDate());
                                        subWOEmployeeWorkingTimeDTO.setTimeSlotTitle(subWOEmployeeWorkingTimeDTO_old.getTimeSlotTitle());
                                        subWOEmployeeWorkingTimeDTO.setIsApprove(subWOEmployeeWorkingTimeDTO_old.getIsApprove());
                                        subWOEmployeeWorkingTimeDTO.setActive(subWOEmployeeWorkingTimeDTO_old.isActive());
                                        subWOEmployeeWorkingTimeDTO.setCreatedDate(subWOEmployeeWorkingTimeDTO_old.getCreatedDate());
                                        subWOEmployeeWorkingTimeDTO.setCreatedBy(subWOEmployeeWorkingTimeDTO_old.getCreatedBy());
                                        subWOEmployeeWorkingTimeDTO.setModifiedDate(subWOEmployeeWorkingTimeDTO_old.getModifiedDate());
                                        subWOEmployeeWorkingTimeDTO.setModifiedBy(subWOEmployeeWorkingTimeDTO_old.getModifiedBy());


                                        subWOEmployeeWorkingTimeDTO.setWorkingType(subWOEmployeeWorkingTimeDTO_old.getWorkingType());

                                        // A merged Standard slot has its time slot cleared. The
                                        // after-hour branch below keeps the old time slot instead,
                                        // because that text is what ties the slot to its column.
                                        subWOEmployeeWorkingTimeDTO.setTimeSlot("");



                                        subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);



                                        int actual_min = 0;
                                        int billable_min = 0;
                                        double actual_amt = 0;
                                        double billable_amt = 0;


                                        actual_min = Integer.parseInt(CommonFunction.checkString(list_root.get(h).getActualDurationInMin(), "0")) +
                                                Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getActualDurationInMin(), "0"));

                                        billable_min = Integer.parseInt(CommonFunction.checkString(list_root.get(h).getBillableDurationInMin(), "0")) +
                                                Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getBillableDurationInMin(), "0"));


                                        actual_amt = Double.parseDouble(CommonFunction.checkString(list_root.get(h).getActualAmt(), "0.0")) +
                                                Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getActualAmt(), "0.0"));

                                        billable_amt = Double.parseDouble(CommonFunction.checkString(list_root.get(h).getBillableAmt(), "0.0")) +
                                                Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getBillableAmt(), "0.0"));

                                        subWOEmployeeWorkingTimeDTO.setActualDurationInMin(actual_min + "");
                                        subWOEmployeeWorkingTimeDTO.setActualAmt(actual_amt + "");

                                        subWOEmployeeWorkingTimeDTO.setBillableDurationInMin(billable_min + "");
                                        subWOEmployeeWorkingTimeDTO.setBillableAmt(billable_amt + "");


                                    }
                                }
                            } else if (header_name.get(k).equalsIgnoreCase("Holiday")) {
                                if (list_root.get(h).getWorkingType().equals("3")) {
                                    if (subWOEmployeeWorkingTimeDTO == null) {
                                        subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                        subWOEmployeeWorkingTimeDTO = list_root.get(h);
                                        subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                    } else {
                                        SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO_old = subWOEmployeeWorkingTimeDTO;

                                        subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                        subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                                        subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(subWOEmployeeWorkingTimeDTO_old.getSubWorkOrderId());
                                        subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(subWOEmployeeWorkingTimeDTO_old.getSubWorkOrderActualHourId());
                                        subWOEmployeeWorkingTimeDTO.setEmployeeNo(subWOEmployeeWorkingTimeDTO_old.getEmployeeNo());
                                        subWOEmployeeWorkingTimeDTO.setWorkingDate(subWOEmployeeWorkingTimeDTO_old.getWorkingDate());
                                        subWOEmployeeWorkingTimeDTO.setTimeSlotTitle(subWOEmployeeWorkingTimeDTO_old.getTimeSlotTitle());
                                        subWOEmployeeWorkingTimeDTO.setIsApprove(subWOEmployeeWorkingTimeDTO_old.getIsApprove());
                                        subWOEmployeeWorkingTimeDTO.setActive(subWOEmployeeWorkingTimeDTO_old.isActive());
                                        subWOEmployeeWorkingTimeDTO.setCreatedDate(subWOEmployeeWorkingTimeDTO_old.getCreatedDate());
                                        subWOEmployeeWorkingTimeDTO.setCreatedBy(subWOEmployeeWorkingTimeDTO_old.getCreatedBy());
                                        subWOEmployeeWorkingTimeDTO.setModifiedDate(subWOEmployeeWorkingTimeDTO_old.getModifiedDate());
                                        subWOEmployeeWorkingTimeDTO.setModifiedBy(subWOEmployeeWorkingTimeDTO_old.getModifiedBy());


                                        subWOEmployeeWorkingTimeDTO.setWorkingType(subWOEmployeeWorkingTimeDTO_old.getWorkingType());


                                        subWOEmployeeWorkingTimeDTO.setTimeSlot("");




                                        subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);


                                        int actual_min = 0;
                                        int billable_min = 0;
                                        double actual_amt = 0;
                                        double billable_amt = 0;


                                        actual_min = Integer.parseInt(CommonFunction.checkString(list_root.get(h).getActualDurationInMin(), "0")) +
                                                Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getActualDurationInMin(), "0"));

                                        billable_min = Integer.parseInt(CommonFunction.checkString(list_root.get(h).getBillableDurationInMin(), "0")) +
                                                Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getBillableDurationInMin(), "0"));


                                        actual_amt = Double.parseDouble(CommonFunction.checkString(list_root.get(h).getActualAmt(), "0.0")) +
                                                Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getActualAmt(), "0.0"));

                                        billable_amt = Double.parseDouble(CommonFunction.checkString(list_root.get(h).getBillableAmt(), "0.0")) +
                                                Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getBillableAmt(), "0.0"));


                                        subWOEmployeeWorkingTimeDTO.setActualDurationInMin(actual_min + "");
                                        subWOEmployeeWorkingTimeDTO.setActualAmt(actual_amt + "");

                                        subWOEmployeeWorkingTimeDTO.setBillableDurationInMin(billable_min + "");
                                        subWOEmployeeWorkingTimeDTO.setBillableAmt(billable_amt + "");

                                    }
                                }
                            } else if (header_name.get(k).equalsIgnoreCase(list_root.get(h).getTimeSlot()) &&
                                    !list_root.get(h).getWorkingType().equals("1") &&
                                    !list_root.get(h).getWorkingType().equals("3")) {

                                if (subWOEmployeeWorkingTimeDTO == null) {
                                    subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                    subWOEmployeeWorkingTimeDTO = list_root.get(h);
                                    subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                } else {
                                    SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO_old = subWOEmployeeWorkingTimeDTO;

                                    subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                    subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                                    subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(subWOEmployeeWorkingTimeDTO_old.getSubWorkOrderId());
                                    subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(subWOEmployeeWorkingTimeDTO_old.getSubWorkOrderActualHourId());
                                    subWOEmployeeWorkingTimeDTO.setEmployeeNo(subWOEmployeeWorkingTimeDTO_old.getEmployeeNo());
                                    subWOEmployeeWorkingTimeDTO.setWorkingDate(subWOEmployeeWorkingTimeDTO_old.getWorkingDate());
                                    subWOEmployeeWorkingTimeDTO.setTimeSlotTitle(subWOEmployeeWorkingTimeDTO_old.getTimeSlotTitle());
                                    subWOEmployeeWorkingTimeDTO.setIsApprove(subWOEmployeeWorkingTimeDTO_old.getIsApprove());
                                    subWOEmployeeWorkingTimeDTO.setActive(subWOEmployeeWorkingTimeDTO_old.isActive());
                                    subWOEmployeeWorkingTimeDTO.setCreatedDate(subWOEmployeeWorkingTimeDTO_old.getCreatedDate());
                                    subWOEmployeeWorkingTimeDTO.setCreatedBy(subWOEmployeeWorkingTimeDTO_old.getCreatedBy());
                                    subWOEmployeeWorkingTimeDTO.setModifiedDate(subWOEmployeeWorkingTimeDTO_old.getModifiedDate());
                                    subWOEmployeeWorkingTimeDTO.setModifiedBy(subWOEmployeeWorkingTimeDTO_old.getModifiedBy());


                                    subWOEmployeeWorkingTimeDTO.setWorkingType(subWOEmployeeWorkingTimeDTO_old.getWorkingType());

                                    subWOEmployeeWorkingTimeDTO.setTimeSlot(subWOEmployeeWorkingTimeDTO_old.getTimeSlot());



                                    subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);


                                    int actual_min = 0;
                                    int billable_min = 0;
                                    double actual_amt = 0;
                                    double billable_amt = 0;


                                    actual_min = Integer.parseInt(CommonFunction.checkString(list_root.get(h).getActualDurationInMin(), "0")) +
                                            Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getActualDurationInMin(), "0"));

                                    billable_min = Integer.parseInt(CommonFunction.checkString(list_root.get(h).getBillableDurationInMin(), "0")) +
                                            Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getBillableDurationInMin(), "0"));


                                    actual_amt = Double.parseDouble(CommonFunction.checkString(list_root.get(h).getActualAmt(), "0.0")) +
                                            Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getActualAmt(), "0.0"));

                                    billable_amt = Double.parseDouble(CommonFunction.checkString(list_root.get(h).getBillableAmt(), "0.0")) +
                                            Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO_old.getBillableAmt(), "0.0"));


                                    subWOEmployeeWorkingTimeDTO.setActualDurationInMin(actual_min + "");
                                    subWOEmployeeWorkingTimeDTO.setActualAmt(actual_amt + "");

                                    subWOEmployeeWorkingTimeDTO.setBillableDurationInMin(billable_min + "");
                                    subWOEmployeeWorkingTimeDTO.setBillableAmt(billable_amt + "");

                                }
                            }


                        }
                    }

                    // no matching slot: add an empty one for this column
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
                        subWOEmployeeWorkingTimeDTO.setIsApprove(true);
                        subWOEmployeeWorkingTimeDTO.setActive(true);
                        subWOEmployeeWorkingTimeDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        subWOEmployeeWorkingTimeDTO.setCreatedBy(SharedPreferencesUtility
                                .getStringPreferences(mcontext, "userName"));
                        subWOEmployeeWorkingTimeDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        subWOEmployeeWorkingTimeDTO.setModifiedBy(SharedPreferencesUtility
                                .getStringPreferences(mcontext, "userName"));

                        if (header_name.get(k).equals("Standard")) {
                            subWOEmployeeWorkingTimeDTO.setTimeSlot("");
                            subWOEmployeeWorkingTimeDTO.setWorkingType("1");
                        } else if (header_name.get(k).equals("Holiday")) {
                            subWOEmployeeWorkingTimeDTO.setWorkingType("3");
                            subWOEmployeeWorkingTimeDTO.setTimeSlot("");
                        } else {
                            subWOEmployeeWorkingTimeDTO.setWorkingType("2");
                            subWOEmployeeWorkingTimeDTO.setTimeSlot(header_name.get(k));
                        }
                        subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                    }

                    emp_slots.add(subWOEmployeeWorkingTimeDTO);


                }

                displaySubWOCompleteTimeDTO.setEmployeeslots(emp_slots);
                displaysubwotimeslots_list.add(displaySubWOCompleteTimeDTO);


            }

        }



        Type type_ = new TypeToken<List<DisplaySubWOCompleteTimeDTO>>(){}.getType();
        String listString_final = gson.toJson(displaysubwotimeslots_list, type_);

        Log.e("final-----","->" + listString_final);


        for (int k=0;k<displaysubwotimeslots_list.size();k++)
        {

            DisplaySubWOCompleteTimeDTO displaySubWOCompleteTimeDTO = displaysubwotimeslots_list.get(k);
            List<SubWOEmployeeWorkingTimeDTO> subWoTechHelperDcsDTOS = displaySubWOCompleteTimeDTO.getEmployeeslots();
            // Adding k keeps each row's layout id distinct.
            LinearLayout horizontal_linear = CommonFunction.createHorizontalLinearLayout(124536 + k, 0, mcontext);

            for (int l=0;l<subWoTechHelperDcsDTOS.size();l++)
            {


                SubWOEmployeeWorkingTimeDTO subWoTechHelperDcsDTO = subWoTechHelperDcsDTOS.get(l);



                EditText text_name = new EditText(mcontext);


                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(slot_width, slot_height);
                param.setMargins(0, 0, 0, 0);
                param.gravity = Gravity.CENTER;
                text_name.setLayoutParams(param);
                CommonFunction.set_textsize(text_name, mcontext);
                text_name.setBackgroundResource(R.drawable.stopjobheaderbg_white);
                text_name.setTextColor(ContextCompat.getColor(mcontext,R.color.text_color));

                // Column 0 shows the employee name and cannot be edited.
                if (l == 0)
                {
                    text_name.setText(displaySubWOCompleteTimeDTO.getEmployeeName());
                    text_name.setFocusable(false);
                    text_name.setEnabled(false);
                    text_name.setClickable(false);
                } else {

                    text_name.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // The limit of 5 characters matches the length of the "00:00" hint.
                    text_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    text_name.setHint("00:00");


                    // Cells show billable minutes. A result of "00:00" is left empty so the
                    // "00:00" hint shows instead.
                    String calculate = MillisecindstoStrings.minutesToString(Long.parseLong(CommonFunction.checkString(subWoTechHelperDcsDTO.getBillableDurationInMin(),"0")));
                    if(calculate.equals("00:00"))
                    {
                        text_name.setText("");
                    }
                    else {
                        text_name.setText(calculate);
                    }

                }


                // Row index k and column index l match positions in displaysubwotimeslots_list and
                // in that row's employeeslots list.
                text_name.addTextChangedListener(new OnTextChange_TimeSlots(k, l, text_name, displaySubWOCompleteTimeDTO.isHelper()));

                horizontal_linear.addView(text_name);
            }


            StopJobDynamicRootLout.addView(horizontal_linear);


            StopJobDynamicRootLout.invalidate();


        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The attributes are copied from the window and then changed, so that only width and
        // height are overridden before show().
        Window window = dialogStopJob.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        dialogStopJob.show();
    }
}
