package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for one sub work order. Most actions stay blocked until the job is started, because
 * click_restriction is set only in startJobButtonClickEvent. Completed or CompletePending sub work
 * orders can still open equipment, start repair, invoice and checklist without starting.
 */
public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Static, so the list is shared by every instance of this screen. A helper is added to it only
     * after its local insert succeeds.
     */
    public static ArrayList<SubWOTechHelperDcsDTO> helperdtoList;

    private Activity mcontext;

    private String UsernName, employeeNumber;
    private String WorkOrderID, SubWorkOrderID, companyKey;
    private String COMPANYKEY;
    private String LoginUsernName = "";

    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;

    private DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;
    private Spinner spinnerHelper;
    private Button Start_Jobbtn, Stop_Jobbtn;

    /*Timer*/
    private long startTime = 0L;
    private Handler myHandler = new Handler();
    private TextView StatusTxt;

    ArrayList<EmployeeDto> employeeDtoArrayList;
    RadioGroup LaborTypeRadioGroup;
    private Button btnAddNote, StartRepairbtn, EstTimebtn, Invoicebtn, btnAddHelper;
    private Button btnAddEquipment, btnAddServiceIssue, PurchaseOrderbtn, Quotebtn, CheckListbtn, ClientApprovalbtn;
    long timeSwap = 0L;
    boolean click_restriction = false;

    /*image*/
    private ImageView btnCamera;
    private String beforeImages = "";

    /*Geolocation*/
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    private ImageView Document_Icon, History_Icon, AddImage_Icon, EmpWorkingTime_Icon, HideBottomView;
    private LinearLayout bottomsheet_lout;
    int slot_width = 0, slot_height = 0;
    private Boolean isincludetraveltime;

    /**
     * Builds one header row of cells, one per entry in listBookingSlot. The outer loop runs
     * exactly once, with i = 0. arrayList must hold at least listBookingSlot.size() entries,
     * because every column past the first reads arrayList.get(j).
     */
    private void createHeaderofSlots(ArrayList<String> listBookingSlot, LinearLayout linear, String label, boolean is_emp, boolean to_change_cell_colour, ArrayList<String> arrayList) {

        /*Creating one row of slots*/
        for (int i = 0; i < 1; i++) {
            // The row id is 100000000 + i, which is always 100000000 here.
            LinearLayout LinearRow = CommonFunction.createHorizontalLinearLayout(100000000 + i, 0, mcontext);

            /*Creating one cell for each slot*/
            for (int j = 0; j < listBookingSlot.size(); j++) {
                final EditText edit_text = new EditText(mcontext);
                LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(slot_width, slot_height);
                textViewParam.setMargins(0, 0, 0, 0);
                textViewParam.gravity = Gravity.CENTER;
                edit_text.setLayoutParams(textViewParam);
                CommonFunction.set_textsize(edit_text, mcontext);
                // The cells are display-only: not focusable, not enabled, not clickable.
                edit_text.setFocusable(false);
                edit_text.setEnabled(false);
                edit_text.setClickable(false);

                if (to_change_cell_colour)
                    edit_text.setBackgroundResource(R.drawable.stopjobheaderbg);
                else
                    edit_text.setBackgroundResource(R.drawable.stopjobheaderbg_white);

                edit_text.setTextColor(ContextCompat.getColor(mcontext, R.color.text_color));
                // Column 0 always shows the label. With i fixed at 0, the branch that sets empty
                // text is never reached.
                if (i == 0 && j == 0) {
                    edit_text.setText(label);
                } else if (i > 0 && j == 0) {
                    edit_text.setText("");
                }
                /*the 2nd and the last column show the given values as they are*/ else if (j == 1 || j == listBookingSlot.size() - 1) {
                    edit_text.setText(arrayList.get(j));

                } else {
                    if (is_emp) {
                        edit_text.setText(arrayList.get(j));

                    } else {
                        // A blank middle column is filled from the slot text instead. For "09:00 -
                        // 10:00", start_time is the text before " -" ("09:00") and end_time is the
                        // text after the last space ("10:00"). Both go through get_24toAMPM,
                        // joined by " - " and a line break. A slot without " -" makes indexOf
                        // return -1, and substring then throws.
                        String check_time_third_column = CommonFunction.checkString(arrayList.get(j), "");
                        if (check_time_third_column.equals("")) {
                            String start_time = listBookingSlot.get(j).substring(0, listBookingSlot.get(j).indexOf(" -"));
                            String end_time = listBookingSlot.get(j).substring(listBookingSlot.get(j).lastIndexOf(" ") + 1);
                            String header_slots = CommonFunction.get_24toAMPM(start_time) + " - \n" + CommonFunction.get_24toAMPM(end_time);
                            edit_text.setText(header_slots);
                        } else {
                            edit_text.setText(arrayList.get(j));

                        }
                    }
                }
                LinearRow.addView(edit_text);
            }
            linear.addView(LinearRow);
        }
        linear.invalidate();
    }

    @Override
    public void onClick(View v) {
        // Click dispatcher. Each branch compares the view by identity against the stored widget
        // fields.
        if (v == btnAddNote) {
            if (click_restriction)
                noteAlertDialog("Add Note", "Write note here...");
            else
                CommonFunction.showMessage("Please start job.", mcontext);

        } else if (v == EstTimebtn) {

        } else if (v == btnAddEquipment) {
            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                Intent i_addequipment = new Intent(mcontext, Tab_MechanicalAddEquipment.class);
                i_addequipment.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                i_addequipment.putExtra("SubWorkOrderID", SubWorkOrderID);
                startActivity(i_addequipment);
            } else {
                if (click_restriction) {
                    Intent i_addequipment = new Intent(mcontext, Tab_MechanicalAddEquipment.class);
                    i_addequipment.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    i_addequipment.putExtra("SubWorkOrderID", SubWorkOrderID);
                    startActivity(i_addequipment);
                } else
                    CommonFunction.showMessage("Please start job.", mcontext);
            }

        } else if (v == btnAddServiceIssue) {
            if (click_restriction)
                issueAlertDialog("Add Service Issue", "Enter service issue here...");
            else
                CommonFunction.showMessage("Please start job.", mcontext);

        } else if (v == PurchaseOrderbtn) {
            Intent i_PO = new Intent(mcontext, Tab_Mechanical_WOPOHistory.class);
            i_PO.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            i_PO.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(i_PO);


        } else if (v == Quotebtn) {
            Intent i_ViewQuote = new Intent(mcontext, Tab_Mechanical_WOQuoteHistory.class);
            i_ViewQuote.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            i_ViewQuote.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(i_ViewQuote);


        } else if (v == Stop_Jobbtn) {
            stopJobDialog();

        } else if (v == Start_Jobbtn) {

            startJobButtonClickEvent();

        } else if (v == btnAddHelper) {
            if (click_restriction) {
                // Position 0 of the spinner is the placeholder. employeeDtoArrayList is indexed by
                // spinner position, so its entry 0 must line up with that placeholder.
                int pos = spinnerHelper.getSelectedItemPosition();

                Log.e("----", "---pos" + pos);
                if (pos == 0)
                    CommonFunction.showMessage("Please select helper", mcontext);

                else if (dpsFunctionFlow.checkAlreadyAddedHelper(WorkOrderID, SubWorkOrderID, employeeDtoArrayList.get(spinnerHelper.getSelectedItemPosition()).getEmployeeNo())) {
                    CommonFunction.showMessage("Helper already added. Please select other helper to add.", mcontext);

                } else {

                    // The work order is flagged notSynced before the local helper row is written,
                    // so the pending change is marked even if the insert below fails.
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                    SubWOTechHelperDcsDTO helperdto = new SubWOTechHelperDcsDTO();

                    helperdto.setSubWorkOrderTechnicianId(CommonFunction.getUniqueID());
                    helperdto.setSubWorkOrderId(SubWorkOrderID);
                    helperdto.setWorkorderId(WorkOrderID);
                    helperdto.setEmployeeNo(employeeDtoArrayList.get(spinnerHelper.getSelectedItemPosition()).getEmployeeNo());
                    helperdto.setIsActive(true);
                    helperdto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    helperdto.setCreatedBy(UsernName);
                    helperdto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    helperdto.setModifiedBy(UsernName);
                    helperdto.setCreatedByDevice("Mobile");

                    // If neither radio button is checked, the labor type is left unset.
                    if (LaborTypeRadioGroup.getCheckedRadioButtonId() == R.id.Mechanical_radio_btn) {
                        helperdto.setLaborType("L");/*for mechanical*/
                    } else if (LaborTypeRadioGroup.getCheckedRadioButtonId() == R.id.Helper_radio_btn) {
                        helperdto.setLaborType("H");/*for helper*/
                    }

                    try {

                        String helperdto_json = new Gson().toJson(helperdto, SubWOTechHelperDcsDTO.class);
                        Log.e("----", "---add_sub_wo_helper_obj---->" + dpsFunctionFlow.addMechanical_SubWO_TechHelper(new JSONObject(helperdto_json)));

                        // The list, the view and the spinner reset are reached only if the JSON
                        // conversion and insert above did not throw. addHelperToView gets the
                        // index of the entry just appended.
                        helperdtoList.add(helperdto);
                        addHelperToView(helperdto, helperdtoList.size() - 1);
                        spinnerHelper.setSelection(0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else
                CommonFunction.showMessage("Please start job.", mcontext);


        } else if (v == AddImage_Icon || v == HideBottomView) {
            if (bottomsheet_lout.getVisibility() == View.VISIBLE)
                bottomsheet_lout.setVisibility(View.GONE);
            else
                bottomsheet_lout.setVisibility(View.VISIBLE);


        } else if (v == btnCamera) {
            if (CommonFunction.CheckGpsStatus(mcontext)) {
                // Image selection needs GPS to be on. Otherwise the user is sent to the location
                // settings check and no dialog opens.
                showSelectImageDialog(104, mcontext, beforeImages);
                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
            } else {
                LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                getLocationLatitudeLongitude.checkLocationSettings();
            }

        } else if (v == StartRepairbtn) {
            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                Intent i_start_repair = new Intent(mcontext, Tab_Mechanical_SubWOStartRepair.class);
                i_start_repair.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                i_start_repair.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                i_start_repair.putExtra("From", "SubWorkOrder Detail");
                startActivity(i_start_repair);
            } else {
                if (click_restriction) {
                    if (appointmentInfoDto.getIsClientApprovalReq()) {/*for client approval required*/
                        if (subworkorderInfoDto.getIsClientApproved()) {
                            Intent i_start_repair = new Intent(mcontext, Tab_Mechanical_SubWOStartRepair.class);
                            i_start_repair.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                            i_start_repair.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                            i_start_repair.putExtra("From", "SubWorkOrder Detail");
                            startActivity(i_start_repair);
                        } else {
                            /*for client approval not approved*/
                            CommonFunction.showMessage("Please take client approval.", mcontext);
                        }
                    } else { /*for client approval not required*/
                        Intent i_start_repair = new Intent(mcontext, Tab_Mechanical_SubWOStartRepair.class);
                        i_start_repair.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                        i_start_repair.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                        i_start_repair.putExtra("From", "SubWorkOrder Detail");
                        startActivity(i_start_repair);
                    }

                } else {
                    CommonFunction.showMessage("Please start job.", mcontext);

                }

            }

        } else if (v == Document_Icon) {
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();

            } else {
                // Offline path: service documents and other documents are read from the local
                // store. The dialog opens if either list has entries.
                String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                //get service document
                JSONArray document_array = dpsFunctionFlow.getAllServiceDocument(companykey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + document_array);
                List<Document_Service_DTO> documentslist = new Gson().fromJson(
                        document_array.toString(),
                        new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());

                //get other document
                JSONArray other_document_array = dpsFunctionFlow.getMechanicalOtherDocument(companykey, appointmentInfoDto.getWorkorderId());
                List<MechanicalWOOtherDocument_DTO> other_document_list = new Gson().fromJson(
                        other_document_array.toString(),
                        new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                        }.getType());

                if ((document_array != null && document_array.length() > 0) || (other_document_array != null && other_document_array.length() > 0)) {
                    showDocumentAlert(documentslist, other_document_list);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);
                }

            }


        } else if (v == History_Icon) {

            if (CommonFunction.haveInternet(mcontext)) {
                getHistory();

            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }

        } else if (v == EmpWorkingTime_Icon) {
            Intent intent = new Intent(mcontext, Tab_Mechanical_EmpWorkingTime_SeparateActivity.class);
            intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(intent);

        } else if (v == Invoicebtn) {
            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                Intent intent = new Intent(mcontext, Tab_Mechanical_InvoiceActivity.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                intent.putExtra("IsDirectFromSubWODetail", "true");
                startActivity(intent);
            } else {
                if (click_restriction) {
                    // Starting the invoice from an active job first closes the running clock, so
                    // the time record is ended before the invoice screen opens.
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                    stopClockBG();

                    Intent intent = new Intent(mcontext, Tab_Mechanical_InvoiceActivity.class);
                    intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                    intent.putExtra("IsDirectFromSubWODetail", "true");
                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("Please start job.", mcontext);
                }
            }


        } else if (v == ClientApprovalbtn) {

            if (click_restriction) {
                Intent intent = new Intent(mcontext, Tab_Mechanical_ClientApproval.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                startActivity(intent);
            } else {
                CommonFunction.showMessage("Please start job.", mcontext);
            }

        } else if (v == CheckListbtn) {

            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                setInspectionDetail();
            } else {
                if (click_restriction) {
                    setInspectionDetail();
                } else {
                    CommonFunction.showMessage("Please start job.", mcontext);
                }
            }
        }

    }

    /**
     * Starts the job. One timestamp, strOutTime, is used both to close the OnRoute record and to
     * open the Inspection record, so the two records meet with no gap.
     */
    private void startJobButtonClickEvent() {

        // The work order is marked notSynced first, so every local change made below is picked up
        // as unsynced.
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
        click_restriction = true;
        String Latitude = "" + getLocationLatitudeLongitude.getLatitude();
        String Longitude = "" + getLocationLatitudeLongitude.getLongitude();
        String strOutTime = CommonFunction.getCurrentDateTime();

        // Only an OnRoute sub work order moves to Inspection here. Employee working time for
        // travel is written only when isincludetraveltime is true. The OnRoute actual-hours row is
        // closed either way.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute")) {
            //add in employeeworkingtimetable Onroute
            subworkorderInfoDto.setSubWOStatus("Inspection");
            dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);

            if (isincludetraveltime) {
                CommonFunction.EmployeeWorkingTimeinBackgound(dpsFunctionFlow,
                        gson, appointmentInfoDto, subworkorderInfoDto, companyKey, strOutTime, LoginUsernName, employeeNumber);
            }

            //Update Actual Hours for Onroute
            Log.e("----", "---update route row actual hours---->" + dpsFunctionFlow.updateOnRoute_TimeOut(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), strOutTime, "Completed OnRoute", Latitude, Longitude));

            StatusTxt.setText("In Progress");

            /*when online, update the route time out on the server as well*/
            if (CommonFunction.haveInternet(mcontext))
                update_RouteTimeoutOnServer(strOutTime, Latitude, Longitude);


        }

        // The existing actual-hours rows are read after the OnRoute row has been closed but before
        // the new Inspection row is inserted. The closed travel row can therefore count in the
        // total, and the new open row is not in this array.
        JSONArray actualhrsjsonArray = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS",
                ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);

        //Add Actual Hour with Inspection(Start Job)

        SubWorkOrderActualHoursDcsDTO woactualhrsdto = new SubWorkOrderActualHoursDcsDTO();

        woactualhrsdto.setWorkorderId(subworkorderInfoDto.getWorkorderId());
        woactualhrsdto.setSubWorkOrderId(subworkorderInfoDto.getSubWorkOrderId());
        woactualhrsdto.setSubWOActualHourId(CommonFunction.getUniqueID());
        woactualhrsdto.setSubWOActualHourNo("");
        woactualhrsdto.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
        woactualhrsdto.setReason("");
        woactualhrsdto.setStatus("Inspection");
        woactualhrsdto.setActHrsDescription("");
        woactualhrsdto.setTimeIn(strOutTime);
        // An empty time out marks the record as still running. The summing loop below skips such
        // records.
        woactualhrsdto.setTimeOut("");

        woactualhrsdto.setMobileTimeIn(strOutTime);
        woactualhrsdto.setMobileTimeOut("");

        woactualhrsdto.setIsActive(true);
        woactualhrsdto.setCompanyKey(COMPANYKEY);
        woactualhrsdto.setCreatedDate(CommonFunction.getCurrentDateTime());
        woactualhrsdto.setCreatedBy(UsernName);
        woactualhrsdto.setModifiedDate(CommonFunction.getCurrentDateTime());
        woactualhrsdto.setModifiedBy(UsernName);
        woactualhrsdto.setCreatedByDevice("Mobile");
        woactualhrsdto.setLatitude(Latitude);
        woactualhrsdto.setLongitude(Longitude);

        try {

            String actualhrs_json = new Gson().toJson(woactualhrsdto, SubWorkOrderActualHoursDcsDTO.class);
            Log.e("----", "---addMechanical_SubWO_ActualHours---->" + dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext, new JSONObject(actualhrs_json)));
            Log.e("----", "---actualhrs_json---->" + actualhrs_json);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //send the Actual hours time record to the server
        if (CommonFunction.haveInternet(mcontext))
            update_Time_IN_Out(woactualhrsdto, "IN");


        // Sums the durations of closed records from getTimeDifference. OnRoute rows count only
        // when isincludetraveltime is true. Example: OnRoute 09:00–09:30 and Inspection
        // 10:00–10:45 give 30 + 45 = 75 minutes with travel included, and 45 without.
        List<SubWorkOrderActualHoursDcsDTO> listactualhrs = new Gson().fromJson(actualhrsjsonArray.toString(), new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>() {
        }.getType());

        long total_timestamp = 0;

        /*sum the finished time records; OnRoute ones count only when travel time is included*/
        for (int j = 0; j < listactualhrs.size(); j++) {
            SubWorkOrderActualHoursDcsDTO actualhour_dto = listactualhrs.get(j);

            if (actualhour_dto.getStatus().equals("OnRoute")) {

                if (isincludetraveltime) {
                    String timeIn = CommonFunction.checkString(actualhour_dto.getMobileTimeIn(), "");
                    String timeOut = CommonFunction.checkString(actualhour_dto.getMobileTimeOut(), "");

                    if (!timeOut.equals("")) {
                        long timestamp = CommonFunction.getTimeDifference(timeIn, timeOut);
                        total_timestamp = total_timestamp + timestamp;
                    }

                }
            } else {
                String timeIn = CommonFunction.checkString(actualhour_dto.getMobileTimeIn(), "");
                String timeOut = CommonFunction.checkString(actualhour_dto.getMobileTimeOut(), "");

                if (!timeOut.equals("")) {
                    long timestamp = CommonFunction.getTimeDifference(timeIn, timeOut);
                    total_timestamp = total_timestamp + timestamp;

                }
            }


        }

        // Earlier elapsed time is carried in timeSwap, and startTime marks this start. The timer
        // callback is posted with no delay, so it runs on the next pass of the main thread's
        // message loop.
        timeSwap = total_timestamp;
        startTime = System.currentTimeMillis();
        myHandler.postDelayed(updateTimerMethod, 0);

        // The Start state is persisted, so the running state is kept in the local store as well as
        // in this screen.
        dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Start");

        Start_Jobbtn.setVisibility(View.GONE);
        Stop_Jobbtn.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the running clock only if the local store reports one running, so a repeated call
     * does nothing. The same strOutTime is used for the working-time entry and the stop-clock row.
     */
    private void stopClockBG() {


        String Latitude = "" + getLocationLatitudeLongitude.getLatitude();
        String Longitude = "" + getLocationLatitudeLongitude.getLongitude();

        if (dpsFunctionFlow.isClockRunning(WorkOrderID, SubWorkOrderID)) {
            String strOutTime = CommonFunction.getCurrentDateTime();
            CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair(dpsFunctionFlow,
                    gson, appointmentInfoDto, subworkorderInfoDto, companyKey, strOutTime, LoginUsernName, employeeNumber);

            dpsFunctionFlow.updateStopClock(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), strOutTime, "Completed Running", Latitude, Longitude);
            dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");
        }
    }

}
