package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DisplaySubWOCompleteTimeDTO;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.InvoiceForm_MechanicalDTO;
import com.info.dreampestservices.dto.RepairLaborMasterDTO;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.dto.SubWorkOrderNoteDcsDTO;
import com.info.dreampestservices.dto.Tab_MechanicalEquipmentDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private String WorkOrderID, SubWorkOrderID;
    private String companyKey, COMPANYKEY, EmployeeName, LoginUsernName = "", UsernName, employeeNumber;
    private DpsFunctionFlow dpsFunctionFlow;
    private Activity mcontext;
    private LinearLayout NoteRootLout, IssueRootLout, HelperRootLout, bottomsheet_lout;
    private Toolbar toolbar;
    private Button Start_Jobbtn, Timerbtn, CheckListbtn, Stop_Jobbtn, Invoicebtn, PurchaseOrderbtn, Quotebtn,
            StartRepairbtn, ClientApprovalbtn, EstTimebtn;
    private TextView StatusTxt, Acc_WO_Name_TV;
    private ImageView EmpWorkingTime_Icon, History_Icon, Document_Icon, AddImage_Icon, HideBottomView;
    private EditText additional_info_ed_text;
    private TextView tv_charsadditionalinfo;
    private Boolean isincludetraveltime;
    private long startTime = 0L;
    private Handler myHandler = new Handler();
    long timeInMillies = 0L;
    long timeSwap = 0L;
    long finalTime = 0L;
    private String docFilePath;
    private File direct;
    private Button btnAddEquipment, btnAddHelper, btnAddNote, btnAddServiceIssue;
    CharSequence[] charSequenceItems;
    private ScrollView detail_scrollview;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private EditText txtTecnicianComment;
    private String issuerepairId_fromAddPart_Labor;
    private String SUB_WORK_ORDER_STATUS = "";
    private Spinner spinnerHelper, addissuedialog_equipment_spn;
    int dynamic_id = 142546;
    private Boolean isExpand = false;
    List<DisplaySubWOCompleteTimeDTO> displaysubwotimeslots_list;
    // dynamic helper screen
    public static ArrayList<SubWOTechHelperDcsDTO> helperdtoList;
    public static ArrayList<View> helper_view_list;
    // dynamic note screen
    public static ArrayList<SubWorkOrderNoteDcsDTO> notedtoList;
    public static ArrayList<View> note_view_list;
    // dynamic issue screen
    public static ArrayList<SubWorkOrderIssueDTO> issuedtoList;
    public static ArrayList<View> issue_view_list;
    public static ArrayList<RelativeLayout> issue_Headerlout_List;
    public static ArrayList<LinearLayout> issue_Hiddenlout_List;
    public static ArrayList<ImageView> issue_Headerimage_List;
    List<Tab_MechanicalEquipmentDTO> mechanicalEquipmentList;
    EditText focusableedtxt = null;
    private AQuery aq;
    private ArrayList<String> employeeList, employeeIdList;
    TextView txt_doc_name;
    RadioGroup LaborTypeRadioGroup;
    JSONObject update_object = null;
    ArrayList<InvoiceForm_MechanicalDTO> invoiceMasterList;
    private Gson gson;
    private ArrayList<Document_Service_DTO> doc_final_list;

    private HorizontalListView listBeforeImages;
    private String beforeImages = "";
    ArrayList<EmployeeDto> employeeDtoArrayList;
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    boolean click_restriction = false;
    private String WORK_ORDER_STATUS = "";
    private static final int REQUEST_UPLOAD_DOCUMENT = 6384;
    public static int SCANNER_REQUEST_CODE = 107;
    private ImageView btnCamera;
    ArrayList<String> MandatoryList;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    int slot_width = 0, slot_height = 0;
    String additionalnotes = "";
    int textlength = 0;
    private AlertDialog.Builder alertdialogbuilder;
    CameraIntentHelper mCameraIntentHelper1;
    ArrayList<RepairLaborMasterDTO> option_dto_list;


    // =================================================
    // Receiver : closes this screen after client approval, invoice or stop job
    // =================================================

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ParameterUtill.TAB_CLIENTAPPROVAL)
                    || intent.getAction().equals(ParameterUtill.TAB_INVOICE)
                    || intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB)) {

                Tab_Mechanical_SubWorkOrderDetail.this.finish();
                Log.i("finish ", "Tab_Mechanical_SubWorkOrderDetail----->");
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default uncaught exception handler for the whole process, not only this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_mechanical_subworkorderdetail);
        mcontext = this;
        aq = new AQuery(mcontext);
        gson = new Gson();

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        toolbar = findViewById(R.id.toolbar);

        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        EmployeeName = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName");
        isincludetraveltime = PreferenceConnector.readBoolean(mcontext, "ISINCLUDETRAVELTIME", false);
        LoginUsernName = SharedPreferencesUtility.getStringPreferences(mcontext, "userName");
        employeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setTitle("Sub WorkOrder Detail");

        initializeView();
        getScreenDimension();
        LoadEmployeeDetails();
        loadHelperList();
        loadNoteList();// for already added notes
        loadIssueList();// for already added issues
        setupCameraIntentHelper();// for open camera

        appointmentInfoDto.getModifiedDate();


        // if client approval is required show client approval button
        if (subworkorderInfoDto.getIsClientApprovalReq()) {
            ClientApprovalbtn.setVisibility(View.VISIBLE);
            StartRepairbtn.setVisibility(View.GONE);
            Invoicebtn.setVisibility(View.GONE);
        } else {
            ClientApprovalbtn.setVisibility(View.GONE);
            StartRepairbtn.setVisibility(View.VISIBLE);
            Invoicebtn.setVisibility(View.VISIBLE);
        }

        // Reads subworkorderInfoDto and appointmentInfoDto, so both must be set by this point.
        setViewForCompleteWorkOrder();

        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);

        // ===============================

        IntentFilter filter = new IntentFilter();

        filter.addAction(ParameterUtill.TAB_CLIENTAPPROVAL);
        filter.addAction(ParameterUtill.TAB_INVOICE);
        filter.addAction(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);

        registerReceiver(mReceiver, filter);

        // scroll back to the top
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                detail_scrollview.smoothScrollTo(0, 0);
            }
        }, 200);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each cleanup step has its own try block, so a failed unregister still lets the timer be
        // removed. Removing it stops updates to Timerbtn after the screen is gone.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            myHandler.removeCallbacks(updateTimerMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads both records from the database each time the screen returns, so changes made on
     * other screens appear here.
     */
    @Override
    public void onResume() {

        appointmentInfoDto = dpsFunctionFlow
                .getServiceDTODetial_Tab(WorkOrderID);
        txtTecnicianComment.setText(appointmentInfoDto.getTechnicianComment());

        getBeforeImages();
        previewBeforeImages();
        loadIssueList(); //bind Issue field views;
        loadNoteList();// for already added notes

        // getting sub WO details
        subworkorderInfoDto = dpsFunctionFlow
                .getSubWorkOrderDetial(WorkOrderID, SubWorkOrderID);

        additional_info_ed_text
                .setText(subworkorderInfoDto.getInspectionresults());
        // Puts the cursor at the end of the restored text.
        additional_info_ed_text.setSelection(additional_info_ed_text.getText().length());

        // set interval timer
        setClockTimer();
        // set Estimated time
        setEstimatedTime();


        // get current location
        getLocationLatitudeLongitude.onResume();


        // Only a sub work order that is not yet completed and still OnRoute triggers the start-job
        // flow.
        if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                && !subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {

            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute")) {

                startJobButtonClickEvent();
            }
        }

        super.onResume();
    }

    private void setClockTimer() {
        // Remove all pending callbacks from clock timer
        myHandler.removeCallbacks(updateTimerMethod);

        // No timer is started while the status is OnRoute; onResume handles that status
        // separately.
        if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute")) {
            startjobtimer();

        }
    }

    // Start Job Timer
    private void startjobtimer() {

        // time Calculation
        JSONArray mJsonArray = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS",
                ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);

        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>() {
        }.getType();
        List<SubWorkOrderActualHoursDcsDTO> myactualhours = gson.fromJson(mJsonArray.toString(), type);
        // Adds up every closed slot (one that has a time out) into timeSwap. A slot with no time
        // out counts as still open only while the sub work order is not Completed or
        // CompletePending. Its start becomes startTime for the live timer. If several slots are
        // open, the last one in list order sets startTime.
        long minuteCount = 0;
        long triptimemills;
        long labortimemillis;
        boolean istimerrunning = false;

        for (int j = 0; j < myactualhours.size(); j++) {

            SubWorkOrderActualHoursDcsDTO timeslot = myactualhours.get(j);

            if (timeslot.getStatus().equals("OnRoute")) {

                // Travel slots count toward the total only when the ISINCLUDETRAVELTIME preference
                // is on.
                if (!isincludetraveltime) {
                    continue;
                }
                String triptimestart = CommonFunction.checkString(timeslot.getMobileTimeIn(), "");
                String triptimeend = CommonFunction.checkString(timeslot.getMobileTimeOut(), "");

                if (!triptimeend.equals("")) {

                    // For example, a trip from 10:00 to 10:20 adds 1,200,000 ms, assuming
                    // getTimeDifference returns milliseconds as msToString expects.
                    triptimemills = CommonFunction.getTimeDifference(triptimestart, triptimeend);
                    minuteCount = minuteCount + triptimemills;

                } else if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                        && !subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {

                    istimerrunning = true;
                    startTime = CommonFunction.getTimeinmillisfromstring(triptimestart);
                }

            } else {

                String laborstart = CommonFunction.checkString(timeslot.getMobileTimeIn(), "");
                String laborend = CommonFunction.checkString(timeslot.getMobileTimeOut(), "");

                if (!laborend.equals("")) {

                    labortimemillis = CommonFunction.getTimeDifference(laborstart, laborend);
                    minuteCount = minuteCount + labortimemillis;
                } else if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                        && !subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {

                    istimerrunning = true;
                    startTime = CommonFunction.getTimeinmillisfromstring(laborstart);
                }
            }
        }

        // Holds only the closed-slot total; updateTimerMethod adds the running part on each tick.
        timeSwap = minuteCount;

        // With an open slot, only Stop is offered. Otherwise only Start is offered, and the button
        // shows the fixed total.
        if (istimerrunning) {
            myHandler.postDelayed(updateTimerMethod, 0);
            Start_Jobbtn.setVisibility(View.GONE);
            Stop_Jobbtn.setVisibility(View.VISIBLE);
        } else {
            Start_Jobbtn.setVisibility(View.VISIBLE);
            Stop_Jobbtn.setVisibility(View.GONE);
            Timerbtn.setText(MillisecindstoStrings.msToString(timeSwap));
        }
    }


    /**
     * Redraws the elapsed time as closed-slot total plus time since the open slot began. For
     * example, timeSwap of 1,800,000 ms (30 min) and a startTime 300,000 ms (5 min) ago shows 35
     * min. It reposts itself, so it keeps running until setClockTimer or onDestroy removes it.
     */
    private Runnable updateTimerMethod = new Runnable() {

        public void run() {

            long timeTempRunning = System.currentTimeMillis();
            timeInMillies = timeTempRunning - startTime;
            finalTime = timeSwap + timeInMillies;
            Timerbtn.setText(MillisecindstoStrings.msToString(finalTime));
            myHandler.postDelayed(this, 1);

        }
    };

    /**
     * Locks the editing controls once the sub work order or the work order is completed.
     */
    public void setViewForCompleteWorkOrder() {
        // The image list is reset on every call, whatever the status.
        imagesDetailList = new ArrayList<ImagesDetailDTO>();
        // if subwo is completed
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
            btnCamera.setEnabled(false);
            PurchaseOrderbtn.setEnabled(false);
            // Removing listeners leaves these buttons visible but makes a tap do nothing.
            btnAddHelper.setOnClickListener(null);
            btnAddNote.setOnClickListener(null);
            btnAddServiceIssue.setOnClickListener(null);

            spinnerHelper.setEnabled(false);
            Start_Jobbtn.setOnClickListener(null);
            Stop_Jobbtn.setOnClickListener(null);
            ClientApprovalbtn.setOnClickListener(null);


            additional_info_ed_text.setEnabled(false);
            additional_info_ed_text.setFocusable(false);
            additional_info_ed_text.setFocusableInTouchMode(false);
            additional_info_ed_text.setClickable(false);
            PurchaseOrderbtn.setVisibility(View.GONE);
            Quotebtn.setVisibility(View.GONE);
            ClientApprovalbtn.setVisibility(View.GONE);
            // A completed sub work order always shows Start Repair and Invoice, and hides Client
            // Approval, whatever the approval setting.
            StartRepairbtn.setVisibility(View.VISIBLE);
            Invoicebtn.setVisibility(View.VISIBLE);
            // Radio buttons are made non-clickable one by one, so the labor type cannot be changed
            // through any of them.
            for (int i = 0; i < LaborTypeRadioGroup.getChildCount(); i++) {
                RadioButton radioButton = ((RadioButton) LaborTypeRadioGroup.getChildAt(i));
                radioButton.setClickable(false);
                radioButton.setFocusable(false);
            }
        }

        // When work order is completed and its batch is released
        if ((appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending"))
                && appointmentInfoDto.isBatchReleased()) {
            txtTecnicianComment.setEnabled(false);
            txtTecnicianComment.setFocusable(false);
            txtTecnicianComment.setFocusableInTouchMode(false);
            txtTecnicianComment.setClickable(false);
        }
    }


}
