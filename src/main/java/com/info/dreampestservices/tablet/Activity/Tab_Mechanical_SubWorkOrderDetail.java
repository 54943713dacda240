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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import com.info.dreampestservices.dto.SubWOIssueRepairDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairLabourDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import java.util.Collections;
import java.util.Comparator;
import android.text.InputFilter;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.RepairMasterDTO;
import com.info.dreampestservices.dto.RepairPartMasterDTO;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.LookupPricingMasterDTO;
import android.text.InputType;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.utills.LoggerUtil;
import java.util.Arrays;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import androidx.core.widget.TextViewCompat;
import com.info.dreampestservices.tablet.fragment.Tab_ImagePagerFragment;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.Const;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import android.app.DownloadManager;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.Utility;
import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.util.DisplayMetrics;
import com.ipaulpro.afilechooser.utils.FileUtils;
import java.util.HashMap;
import java.util.Map;
import android.text.Spanned;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.volley.AppController;
import dmax.dialog.SpotsDialog;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Detail screen for one mechanical sub work order. It receives its own touch and click callbacks,
 * so the widgets wired below report back here.
 *
 * Screen that lists the issues of one sub work order, with their repairs, labour and parts.
 * Building each issue row also recalculates the repair costs and writes them back to the local
 * database.
 *
 * This screen shows a mechanical sub work order and handles starting and stopping the job,
 * including the stop-job dialog with its labor-hour grid.
 *
 * Screen for one sub work order. Most actions stay blocked until the job is started, because
 * click_restriction is set only in startJobButtonClickEvent. Completed or CompletePending sub work
 * orders can still open equipment, start repair, invoice and checklist without starting.
 *
 * Activity for one sub work order. The dialog built in showDynamicformAlert edits the inspection
 * forms held in invoiceMasterList, and the save button stores them by SubWorkOrderID.
 *
 * Tablet screen for a mechanical sub work order. It captures or picks before-images, stores them
 * with caption and location, and edits multi-select form values.
 *
 * Screen for one sub work order. It posts time in/out, shows the document and service history
 * dialogs, and reports the on-route timeout. The location helper must be assigned before onPause
 * or onStop runs.
 */
public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Both ids come from the launching intent's extras in initializeView and key almost every
     * local query and server call made here, so they must be set before any list is loaded or any
     * dialog is opened.
     */
    private String WorkOrderID, SubWorkOrderID;
    /**
     * companyKey and COMPANYKEY are read from the same "CompanyKey" preference, one in onCreate
     * and one in initializeView. UsernName comes from the COMPANY_USERNAME preference and is
     * stamped as CreatedBy and ModifiedBy on issues, repairs, labour rows, parts and helpers;
     * EmployeeName is used on notes; LoginUsernName and employeeNumber feed the working-time
     * calculations of start, stop and invoice.
     */
    private String companyKey, COMPANYKEY, EmployeeName, LoginUsernName = "", UsernName, employeeNumber;
    /**
     * Gateway to the local database. Every list on this screen is read through it as a JSONArray
     * and parsed with Gson, and every insert, update and delete goes back through it.
     */
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * The activity itself, typed as Activity so it can be passed to helpers, dialogs and adapters,
     * and used for startActivityForResult in the gallery path of showSelectImageDialog.
     */
    private Activity mcontext;
    /**
     * NoteRootLout, IssueRootLout and HelperRootLout are the containers that loadNoteList,
     * loadIssueList and loadHelperList fill with one inflated row per record; bottomsheet_lout is
     * the image panel that AddImage_Icon and HideBottomView toggle.
     */
    private LinearLayout NoteRootLout, IssueRootLout, HelperRootLout, bottomsheet_lout;
    private Toolbar toolbar;
    /**
     * Start_Jobbtn and Stop_Jobbtn are shown one at a time; startjobtimer,
     * startJobButtonClickEvent and the stop-job save swap them. Timerbtn only displays the elapsed
     * time written by startjobtimer or updateTimerMethod.
     */
    private Button Start_Jobbtn, Timerbtn, CheckListbtn, Stop_Jobbtn, Invoicebtn, PurchaseOrderbtn, Quotebtn,
            StartRepairbtn, ClientApprovalbtn, EstTimebtn;
    private TextView StatusTxt, Acc_WO_Name_TV;
    private ImageView EmpWorkingTime_Icon, History_Icon, Document_Icon, AddImage_Icon, HideBottomView;
    private EditText additional_info_ed_text;
    private TextView tv_charsadditionalinfo;
    /**
     * Read once from the ISINCLUDETRAVELTIME preference in onCreate. When false, OnRoute time
     * records are left out of the elapsed time in startjobtimer and startJobButtonClickEvent, and
     * no background working time is written when a job is started from OnRoute.
     */
    private Boolean isincludetraveltime;
    /*Timer*/
    private long startTime = 0L;
    /**
     * Main-thread handler that runs updateTimerMethod. setClockTimer, the stop-job save and
     * onDestroy remove its pending callbacks, which keeps a second tick loop from running beside
     * the first.
     */
    private Handler myHandler = new Handler();
    /**
     * Milliseconds since startTime, recomputed on each tick of updateTimerMethod.
     */
    long timeInMillies = 0L;
    /**
     * Sum of the closed time records, in the units getTimeDifference returns, which are shown with
     * msToString; the running timer adds the open record's elapsed time to it.
     */
    long timeSwap = 0L;
    /**
     * timeSwap plus timeInMillies; the value written to Timerbtn on each tick.
     */
    long finalTime = 0L;
    /**
     * Path of the file chosen in the document chooser; reset to "" each time uploadDocumentAlert
     * opens and filled in onActivityResult for REQUEST_UPLOAD_DOCUMENT, so the upload button sees
     * only a file chosen in the current dialog.
     */
    private String docFilePath;
    /**
     * The dps folder under external storage, created if absent before a document or invoice
     * download is queued.
     */
    private File direct;
    private Button btnAddEquipment, btnAddHelper, btnAddNote, btnAddServiceIssue;
    /**
     * Validation messages of the upload dialog as an array, the form createMessageList needs for
     * its item list.
     */
    CharSequence[] charSequenceItems;
    private ScrollView detail_scrollview;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private EditText txtTecnicianComment;
    private String issuerepairId_fromAddPart_Labor;
    /**
     * Sub work order status captured once in initializeView; the inspection dialog compares
     * against it to disable its controls, so a status change made later on this screen is not seen
     * by that check.
     */
    private String SUB_WORK_ORDER_STATUS = "";
    // services Equipment and replaced
    private Spinner spinnerHelper, addissuedialog_equipment_spn;
    /**
     * Next view id for a radio button whose option matches a saved inspection value; it is
     * incremented after each use so checked buttons in different radio groups of the same dialog
     * get distinct ids.
     */
    int dynamic_id = 142546;
    /**
     * Set when an issue accordion is opened, cleared when one is closed.
     */
    private Boolean isExpand = false;
    /**
     * Rows of the stop-job grid: one entry per employee and working-date/actual-hour pair, each
     * holding one slot per header column. stopJobDialog builds it, OnTextChange_TimeSlots writes
     * billable values into it by row and column index, and the save button reads it.
     */
    List<DisplaySubWOCompleteTimeDTO> displaysubwotimeslots_list;
    // dynamic helper screen
    public static ArrayList<SubWOTechHelperDcsDTO> helperdtoList;
    /**
     * Row views of the helper list, appended in the same order as helperdtoList.
     */
    public static ArrayList<View> helper_view_list;
    // dynamic note screen
    public static ArrayList<SubWorkOrderNoteDcsDTO> notedtoList;
    /**
     * Row views of the note list, appended in the same order as notedtoList.
     */
    public static ArrayList<View> note_view_list;
    // dynamic issue screen
    /**
     * These static lists are shared by every instance of this screen. loadIssueList replaces all
     * of them on each call.
     *
     * The issue DTOs. The add repair button reads this list by the row's listIndex, so its order
     * must match the order in which rows are added.
     */
    public static ArrayList<SubWorkOrderIssueDTO> issuedtoList;
    /**
     * Inflated issue rows, appended at the end of addIssueToView in the same order as
     * issuedtoList.
     */
    public static ArrayList<View> issue_view_list;
    /**
     * issue_Headerlout_List, issue_Hiddenlout_List and issue_Headerimage_List are parallel: the
     * header click handler finds the tapped header's index in the first list and uses it to reach
     * the body layout and the plus/minus icon that were added with it.
     */
    public static ArrayList<RelativeLayout> issue_Headerlout_List;
    public static ArrayList<LinearLayout> issue_Hiddenlout_List;
    public static ArrayList<ImageView> issue_Headerimage_List;
    /**
     * Equipment of the work order for the open add-issue dialog, with an empty placeholder DTO at
     * index 0 so a spinner position is also the list index.
     */
    List<Tab_MechanicalEquipmentDTO> mechanicalEquipmentList;
    /**
     * Last EditText that gained focus, set by MyFocusChangeListener; onTouch hides the soft
     * keyboard for it when a spinner is touched.
     */
    EditText focusableedtxt = null;
    /**
     * AQuery instance used for the time in/out, document, history and on-route calls; its progress
     * dialog shows while each request runs.
     */
    private AQuery aq;
    /**
     * Spinner labels and employee ids, kept in the same order as employeeDtoArrayList, each with a
     * placeholder at index 0.
     */
    private ArrayList<String> employeeList, employeeIdList;
    /**
     * Name label of the open upload dialog; onActivityResult writes the chosen file's name into it
     * when it is not null.
     */
    TextView txt_doc_name;
    RadioGroup LaborTypeRadioGroup;
    /**
     * The open actual-hours record read when the stop-job dialog opens. Its time-in starts the
     * labour calculation, and on save a copy of it is sent to the server with the time-out,
     * comment, reason and location filled in.
     */
    JSONObject update_object = null;
    /**
     * Forms edited by the inspection dialog. Every control's listener writes into it by form,
     * section and control index, and the save button serialises it to JSON for the local table.
     */
    ArrayList<InvoiceForm_MechanicalDTO> invoiceMasterList;
    private Gson gson;
    /**
     * Documents currently listed in the document dialog, refilled from the full list whenever the
     * type filter changes.
     */
    private ArrayList<Document_Service_DTO> doc_final_list;

    private HorizontalListView listBeforeImages;
    /**
     * File names of the before-images, comma-separated with a trailing comma, rebuilt by
     * previewBeforeImages; showSelectImageDialog counts it to cap new images at 10, and a
     * thumbnail tap passes it to the pager.
     */
    private String beforeImages = "";
    /**
     * Employee DTOs in spinner order with an empty DTO at index 0, so the helper spinner's
     * selected position indexes it directly.
     */
    ArrayList<EmployeeDto> employeeDtoArrayList;
    /**
     * Scratch list for images: reloaded from the database by getBeforeImages and
     * previewBeforeImages, and cleared to hold only the new image in Loadimage and addImage so
     * just that one is inserted.
     */
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    /**
     * Whether editing actions are allowed. initializeView sets it true for any status other than
     * OnRoute, Completed and CompletePending, and startJobButtonClickEvent sets it true; every
     * "Please start job." check reads it.
     */
    boolean click_restriction = false;
    /**
     * Work order status captured in initializeView.
     */
    private String WORK_ORDER_STATUS = "";
    /**
     * Request code for the file chooser started by showChooser; onActivityResult keeps it away
     * from the camera helper.
     */
    private static final int REQUEST_UPLOAD_DOCUMENT = 6384;
    /**
     * Request code for the QR scanner started from the add-issue dialog; its result selects
     * equipment in that dialog.
     */
    public static int SCANNER_REQUEST_CODE = 107;
    /*image*/
    private ImageView btnCamera;
    /**
     * Validation messages collected by the upload button before they are shown as a list.
     */
    ArrayList<String> MandatoryList;
    /*Geolocation*/
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * Cell width and height of the stop-job grid and its header, set from the screen size by
     * getScreenDimension in onCreate before any dialog uses them.
     */
    int slot_width = 0, slot_height = 0;
    /**
     * Inspection results as loaded in initializeView; the text watcher marks the work order
     * notSynced only when the trimmed text differs from this value.
     */
    String additionalnotes = "";
    /**
     * Length of the time-slot cell being edited; one field shared by every OnTextChange_TimeSlots
     * watcher.
     */
    int textlength = 0;
    /**
     * Builder for the multi-select dialog, created anew by each ShowMultiSelect call.
     */
    private AlertDialog.Builder alertdialogbuilder;
    /**
     * Camera helper created by setupCameraIntentHelper. It receives the activity results this
     * screen does not claim, and its state is saved and restored with the activity.
     */
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Labour options of the repair chosen in the add-repair dialog, sorted by title and filled by
     * calculate_amount; the option spinner's position indexes it, and addrepair reads the chosen
     * RepairLaborMasterId from it.
     */
    ArrayList<RepairLaborMasterDTO> option_dto_list;


    // =================================================
    // Receiver : closes this screen after client approval, invoice or stop job
    // =================================================

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only these three actions close the screen; they are the same actions added to the
            // filter in onCreate, and the receiver is unregistered in onDestroy.
            if (intent.getAction().equals(ParameterUtill.TAB_CLIENTAPPROVAL)
                    || intent.getAction().equals(ParameterUtill.TAB_INVOICE)
                    || intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB)) {

                // Finishes through the outer instance, since this is an anonymous receiver.
                Tab_Mechanical_SubWorkOrderDetail.this.finish();
                Log.i("finish ", "Tab_Mechanical_SubWorkOrderDetail----->");
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the default handler for uncaught exceptions on every
        // thread of the process, replacing whatever default handler was set before.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_mechanical_subworkorderdetail);
        mcontext = this;
        aq = new AQuery(mcontext);
        gson = new Gson();

        // Created before initializeView, which reads the work order and sub work order through it.
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        toolbar = findViewById(R.id.toolbar);

        // Preferences read here are used later by the rate, helper and working-time calculations
        // rather than by the view setup.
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

        // getSupportActionBar is used outside the toolbar check as well, so the layout has to
        // provide the toolbar or the theme an action bar.
        getSupportActionBar().setTitle("Sub WorkOrder Detail");

        // initializeView has to run first: it reads the ids from the intent, loads
        // appointmentInfoDto and subworkorderInfoDto, sets click_restriction and binds the views
        // that every later call here uses.
        initializeView();
        // Sets slot_width and slot_height for the stop-job grid from the screen size.
        getScreenDimension();
        // Builds the helper spinner and employeeDtoArrayList, which the add-helper button indexes
        // by spinner position.
        LoadEmployeeDetails();
        // loadHelperList does not clear HelperRootLout itself, so it is called once here and later
        // only after the delete handler has emptied the layout.
        loadHelperList();
        // Notes and issues are built here and rebuilt again in onResume.
        loadNoteList();// for already added notes
        loadIssueList();// for already added issues
        // The camera helper has to exist before showSelectImageDialog can start the camera and
        // before onSaveInstanceState forwards to it.
        setupCameraIntentHelper();// for open camera

        appointmentInfoDto.getModifiedDate();


        // if client approval is required show client approval button
        if (subworkorderInfoDto.getIsClientApprovalReq()) {
            // When client approval is required the approval button replaces start repair and
            // invoice; setViewForCompleteWorkOrder, called right after, shows start repair and
            // invoice again for a completed sub work order and hides client approval.
            ClientApprovalbtn.setVisibility(View.VISIBLE);
            StartRepairbtn.setVisibility(View.GONE);
            Invoicebtn.setVisibility(View.GONE);
        } else {
            ClientApprovalbtn.setVisibility(View.GONE);
            StartRepairbtn.setVisibility(View.VISIBLE);
            Invoicebtn.setVisibility(View.VISIBLE);
        }

        setViewForCompleteWorkOrder();

        // Created here, after the first loads and before onResume calls its onResume and
        // startJobButtonClickEvent reads its position.
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);

        // ===============================

        IntentFilter filter = new IntentFilter();

        filter.addAction(ParameterUtill.TAB_CLIENTAPPROVAL);
        filter.addAction(ParameterUtill.TAB_INVOICE);
        filter.addAction(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);

        // Registered on the activity; onDestroy unregisters it inside a try block.
        registerReceiver(mReceiver, filter);

        // scroll back to the top
        Handler handler = new Handler();
        // Posted 200 ms later so it runs after the rows added here and in onResume are in place,
        // leaving the page at its top.
        handler.postDelayed(new Runnable() {
            public void run() {
                detail_scrollview.smoothScrollTo(0, 0);
            }
        }, 200);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws when the receiver is not registered, so the call is wrapped
        // and the error only printed.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Stops the tick loop so updateTimerMethod does not keep rescheduling itself and
            // writing to Timerbtn after the activity is gone.
            myHandler.removeCallbacks(updateTimerMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {

        // Reloaded on every resume so changes made in the screens opened from here show up; this
        // reads through getServiceDTODetial_Tab, while initializeView used getServiceDTODetial.
        appointmentInfoDto = dpsFunctionFlow
                .getServiceDTODetial_Tab(WorkOrderID);
        txtTecnicianComment.setText(appointmentInfoDto.getTechnicianComment());

        // getBeforeImages and previewBeforeImages both read the before-images; previewBeforeImages
        // also rebuilds beforeImages and the thumbnail strip.
        getBeforeImages();
        previewBeforeImages();
        // The issue and note lists are rebuilt before subworkorderInfoDto is re-read a few lines
        // below, so addIssueToView sees the copy loaded earlier; the status checks and the clock
        // that follow use the fresh copy.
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


        // A sub work order still OnRoute when the screen comes up is started automatically: the
        // OnRoute record is closed and an Inspection record opened, exactly as if Start Job had
        // been pressed. Completed and CompletePending ones are never started here.
        if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                && !subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {

            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute")) {

                startJobButtonClickEvent();
            }
        }

        super.onResume();
    }

    /**
     * Restarts the elapsed-time display from the stored records. Removing the pending callbacks
     * first keeps a second tick loop from starting when this runs again from onResume or the
     * stop-job save.
     */
    private void setClockTimer() {
        // Remove all pending callbacks from clock timer
        myHandler.removeCallbacks(updateTimerMethod);

        // While the status is OnRoute nothing is computed here; startJobButtonClickEvent starts
        // the clock after it has closed the OnRoute record.
        if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute")) {
            startjobtimer();

        }
    }

    // Start Job Timer
    private void startjobtimer() {

        // time Calculation
        JSONArray mJsonArray = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS",
                ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);

        // Time records of this work order and sub work order from
        // TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS, parsed into DTOs.
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>() {
        }.getType();
        List<SubWorkOrderActualHoursDcsDTO> myactualhours = gson.fromJson(mJsonArray.toString(), type);
        // Holds the sum of getTimeDifference results; it becomes timeSwap and is shown with
        // msToString, so it is read as milliseconds.
        long minuteCount = 0;
        long triptimemills;
        long labortimemillis;
        boolean istimerrunning = false;

        // Each record with a time-out adds its length. A record without a time-out marks the clock
        // as running from its time-in, unless the sub work order is Completed or CompletePending,
        // in which case it adds nothing. When several records are open, the last one in the list
        // sets startTime.
        for (int j = 0; j < myactualhours.size(); j++) {

            SubWorkOrderActualHoursDcsDTO timeslot = myactualhours.get(j);

            if (timeslot.getStatus().equals("OnRoute")) {

                // With travel time excluded, OnRoute records are skipped whether open or closed.
                if (!isincludetraveltime) {
                    continue;
                }
                String triptimestart = CommonFunction.checkString(timeslot.getMobileTimeIn(), "");
                String triptimeend = CommonFunction.checkString(timeslot.getMobileTimeOut(), "");

                // Closed trip: time-out present, so its length counts.
                if (!triptimeend.equals("")) {

                    triptimemills = CommonFunction.getTimeDifference(triptimestart, triptimeend);
                    minuteCount = minuteCount + triptimemills;

                } else if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                        && !subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {

                    istimerrunning = true;
                    // Open trip: the clock keeps running from the trip's start.
                    startTime = CommonFunction.getTimeinmillisfromstring(triptimestart);
                }

            } else {

                String laborstart = CommonFunction.checkString(timeslot.getMobileTimeIn(), "");
                String laborend = CommonFunction.checkString(timeslot.getMobileTimeOut(), "");

                // Any non-OnRoute status follows the same rule as a trip, but is always counted.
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

        // Example: closed records of 30 and 15 minutes give timeSwap = 2,700,000 ms; with an
        // Inspection record opened 10 minutes ago, the first tick shows 55 minutes.
        timeSwap = minuteCount;

        // Running: start the tick loop now and offer Stop Job. Not running: show the fixed total
        // once and offer Start Job.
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
     * Tick loop: shows timeSwap plus the time since startTime and reposts itself with a 1 ms delay
     * until removeCallbacks is called by setClockTimer, the stop-job save or onDestroy.
     */
    private Runnable updateTimerMethod = new Runnable() {

        public void run() {

            long timeTempRunning = System.currentTimeMillis();
            // Elapsed time of the open record, measured against the current wall-clock time.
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
        // Starts empty; getBeforeImages and previewBeforeImages fill it again on resume.
        imagesDetailList = new ArrayList<ImagesDetailDTO>();
        // if subwo is completed
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
            // For Completed or CompletePending the listeners are cleared rather than the views
            // hidden, so helper, note, issue, start, stop and approval buttons stay visible but do
            // nothing.
            btnCamera.setEnabled(false);
            PurchaseOrderbtn.setEnabled(false);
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
            // Start repair and invoice stay available for a completed sub work order; the onClick
            // branches for them skip the job check in that state.
            StartRepairbtn.setVisibility(View.VISIBLE);
            Invoicebtn.setVisibility(View.VISIBLE);
            // The labour-type choice for new helpers is frozen button by button.
            for (int i = 0; i < LaborTypeRadioGroup.getChildCount(); i++) {
                RadioButton radioButton = ((RadioButton) LaborTypeRadioGroup.getChildAt(i));
                radioButton.setClickable(false);
                radioButton.setFocusable(false);
            }
        }

        // When work order is completed and its batch is released
        if ((appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending"))
                && appointmentInfoDto.isBatchReleased()) {
            // The technician comment is locked only when the whole work order is Completed or
            // CompletePending and its batch is released; the comment's watcher also stops saving
            // once the batch is released.
            txtTecnicianComment.setEnabled(false);
            txtTecnicianComment.setFocusable(false);
            txtTecnicianComment.setFocusableInTouchMode(false);
            txtTecnicianComment.setClickable(false);
        }
    }


    /**
     * Records the last EditText that gained focus. The cast assumes this listener is attached only
     * to EditText views.
     *
     * Records the most recently focused EditText in focusableedtxt.
     *
     * Remembers the EditText that most recently gained focus. Losing focus does not clear it.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusableedtxt = (EditText) v;
            }
        }
    }

    private void initializeView() {
        // The extras have to carry WorkOrderID and SubWorkOrderID; the bundle is used without a
        // null check.
        Bundle b = getIntent().getExtras();

        WorkOrderID = b.getString("WorkOrderID");
        SubWorkOrderID = b.getString("SubWorkOrderID");

        // Both DTOs are loaded before any view is bound, because the header, status text and click
        // rules below depend on them.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(WorkOrderID);

        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(WorkOrderID, SubWorkOrderID);

        Log.e("subworkorderInfoDto", "...." + subworkorderInfoDto.getIsIncludeDetailOnInvoice());

        WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();
        SUB_WORK_ORDER_STATUS = subworkorderInfoDto.getSubWOStatus();

        Acc_WO_Name_TV = findViewById(R.id.Acc_WO_Name_TV);

        // The header uses the third-party account number in place of the account number when one
        // is present.
        if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo() + ", Sub WO #: " + subworkorderInfoDto.getSubWorkOrderNo());
        } else {
            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo() + ", Sub WO #: " + subworkorderInfoDto.getSubWorkOrderNo());
        }

        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
        COMPANYKEY = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        Log.e("----->", subworkorderInfoDto.getSubWOStatus());
        // OnRoute, Completed and CompletePending start with editing blocked; completed ones still
        // open some screens through their own status checks in onClick. Every other status starts
        // with editing allowed.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
            click_restriction = false;
        } else {
            click_restriction = true;
        }

        StatusTxt = findViewById(R.id.StatusTxt);

        // Inspection is shown as "In Progress"; startJobButtonClickEvent writes the same text when
        // it moves a sub work order from OnRoute to Inspection.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Inspection")) {
            StatusTxt.setText("In Progress");
        } else {
            StatusTxt.setText(subworkorderInfoDto.getSubWOStatus());
        }

        detail_scrollview = findViewById(R.id.detail_scrollview);

        LaborTypeRadioGroup = findViewById(R.id.LaborTypeRadioGroup);


        btnAddEquipment = findViewById(R.id.btnAddEquipment);
        btnAddEquipment.setOnClickListener(this);
        tv_charsadditionalinfo = findViewById(R.id.tv_additionalinfo);
        additional_info_ed_text = findViewById(R.id.additional_info_ed_text);
        additional_info_ed_text.setText(subworkorderInfoDto.getInspectionresults());
        additional_info_ed_text.setSelection(additional_info_ed_text.getText().length());
        // Kept for the change check in the text watcher below; a null value becomes "".
        additionalnotes = CommonFunction.checkString(subworkorderInfoDto.getInspectionresults(), "");
        // Keep the parent scroll view from stealing touches while the text field is being scrolled
        additional_info_ed_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP hands touch handling back to the parent; returning false lets the
                // EditText still handle the touch itself.
                if (v.getId() == R.id.additional_info_ed_text) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        additional_info_ed_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter shows the untrimmed length, so "abc " gives "4 Characters typed of
                // 5000", but it goes blank when the text is only spaces.
                String chars = s.toString().trim();
                if (chars.length() > 0) {
                    tv_charsadditionalinfo.setText(additional_info_ed_text.getText().toString().length() + " Characters typed of 5000");
                } else {
                    tv_charsadditionalinfo.setText("");
                }
                // Every keystroke is written to the local database right away; this field has no
                // separate save button.
                subworkorderInfoDto.setInspectionresults(s.toString());
                dpsFunctionFlow.updateSubWOAdditionalInfo(subworkorderInfoDto);
                subworkorderInfoDto.getInspectionresults();
                // Only a real change from the loaded text marks the work order notSynced; typing
                // and then deleting back to the original trimmed text does not.
                if (!additionalnotes.equals(chars)) {
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                            CommonFunction.getESTCurrentDateTime());
                }

            }
        });


        txtTecnicianComment = findViewById(R.id.txtTecnicianComment);
        txtTecnicianComment.setText(appointmentInfoDto.getTechnicianComment());
        txtTecnicianComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same scroll handling as the inspection results field above.
                if (v.getId() == R.id.txtTecnicianComment) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        txtTecnicianComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

                // Once the batch is released, edits to the comment are neither saved nor flagged;
                // the field is also locked by setViewForCompleteWorkOrder for completed work
                // orders.
                if (!appointmentInfoDto.isBatchReleased()) {
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                            CommonFunction.getESTCurrentDateTime());
                    Log.e("afterTextChanged", "---->" + editable.toString());
                    Log.e("afterTextChanged update", "---->"
                            + dpsFunctionFlow.updateService_TechnicianComment(appointmentInfoDto.getWorkorderId(), editable.toString().trim()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        btnAddNote = findViewById(R.id.btnAddNote);
        btnAddServiceIssue = findViewById(R.id.btnAddServiceIssue);
        ClientApprovalbtn = findViewById(R.id.ClientApprovalbtn);
        Invoicebtn = findViewById(R.id.Invoicebtn);
        Stop_Jobbtn = findViewById(R.id.Stop_Jobbtn);
        Start_Jobbtn = findViewById(R.id.Start_Jobbtn);
        Timerbtn = findViewById(R.id.Timerbtn);
        EstTimebtn = findViewById(R.id.EstTimebtn);
        EstTimebtn.setOnClickListener(this);
        StartRepairbtn = findViewById(R.id.StartRepairbtn);
        CheckListbtn = findViewById(R.id.CheckListbtn);
        spinnerHelper = findViewById(R.id.spinnerHelper);
        btnAddHelper = findViewById(R.id.btnAddHelper);
        PurchaseOrderbtn = findViewById(R.id.PurchaseOrderbtn);
        PurchaseOrderbtn.setOnClickListener(this);
        Quotebtn = findViewById(R.id.Quotebtn);
        Quotebtn.setOnClickListener(this);
        HelperRootLout = findViewById(R.id.HelperRootLout);
        NoteRootLout = findViewById(R.id.NoteRootLout);
        IssueRootLout = (LinearLayout) findViewById(R.id.IssueRootLout);

        bottomsheet_lout = findViewById(R.id.bottomsheet_lout);

        // Runs here during initialization and again on each resume.
        setEstimatedTime();

        AddImage_Icon = findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);
        HideBottomView = findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        btnCamera = findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);

        listBeforeImages = (HorizontalListView) findViewById(R.id.listBeforeImages_service_one);
        // A thumbnail tap opens the pager at that position of the comma-separated beforeImages
        // list.
        listBeforeImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(beforeImages, position);
            }
        });

        Document_Icon = findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);
        History_Icon = findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);
        EmpWorkingTime_Icon = findViewById(R.id.EmpWorkingTime_Icon);
        EmpWorkingTime_Icon.setOnClickListener(this);

        CheckListbtn.setOnClickListener(this);
        StartRepairbtn.setOnClickListener(this);
        Timerbtn.setOnClickListener(this);
        Start_Jobbtn.setOnClickListener(this);
        Stop_Jobbtn.setOnClickListener(this);
        btnAddNote.setOnClickListener(this);
        btnAddServiceIssue.setOnClickListener(this);
        ClientApprovalbtn.setOnClickListener(this);
        btnAddHelper.setOnClickListener(this);
        Invoicebtn.setOnClickListener(this);

        // The comment field reports focus so onTouch can hide its keyboard when a spinner is
        // touched.
        txtTecnicianComment.setOnFocusChangeListener(new MyFocusChangeListener());

        // Touching the helper spinner hides the keyboard through onTouch.
        spinnerHelper.setOnTouchListener(this);


    }

    private void setEstimatedTime() {
        // Defaults to "00:00:00" when the sub work order has no estimate.
        String EST_TimeNew =
                CommonFunction.checkString(subworkorderInfoDto.getTotalEstimationTime(), "00:00:00");

        // A value without any colon makes substring throw, and the catch shows "Est. Time: 00:00";
        // for example "01:30:45" shows as "01:30".
        try {
            // Drop the seconds part of "HH:mm:ss"
            String EST_Time = EST_TimeNew.substring(0, EST_TimeNew.lastIndexOf(":"));
            EstTimebtn.setText("Est. Time: " + EST_Time);
        } catch (Exception e) {
            EstTimebtn.setText("Est. Time: 00:00");
            e.printStackTrace();
        }
    }

    private void getBeforeImages() {
        imagesDetailList = new ArrayList<>();
        // Before-images belong to the work order, not the sub work order, so every sub work order
        // of the same work order shows the same strip.
        JSONArray beforeImages_Array = dpsFunctionFlow.getWorkOrderImages(appointmentInfoDto.getWorkorderId(), ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(beforeImages_Array.toString(),
                new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());

    }

    private void loadIssueList() {
        // Clears the container and creates new static lists, so the parallel header, body and icon
        // lists start empty and are refilled in the same order as issuedtoList.
        IssueRootLout.removeAllViews();
        IssueRootLout.invalidate();
        issuedtoList = new ArrayList<>();
        issue_view_list = new ArrayList<>();
        issue_Headerlout_List = new ArrayList<>();
        issue_Headerimage_List = new ArrayList<>();
        issue_Hiddenlout_List = new ArrayList<>();

        JSONArray Array = dpsFunctionFlow.
                getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_ISSUES",
                        ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
        // Issues of this work order and sub work order; the index i passed below is each issue's
        // position in issuedtoList and becomes the row's listIndex.
        issuedtoList = new Gson().fromJson(Array.toString(),
                new TypeToken<List<SubWorkOrderIssueDTO>>() {
                }.getType());
        for (int i = 0; i < issuedtoList.size(); i++) {
            addIssueToView(issuedtoList.get(i), i);
        }
    }

    

    
    public void addIssueToView(final SubWorkOrderIssueDTO subworkorderissue_dto, final int listIndex) {
        // Builds one issue row: header text, one repair row per repair with its costs recalculated
        // and written back, and the handlers for expand, add repair, edit labour, edit part and
        // delete repair.
        final LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.tab_mechanical_issue_row, null);
        view.setBackgroundResource(R.drawable.product_item_background);
        
        Log.e("view added", "...." + new Gson().toJson(subworkorderissue_dto, SubWorkOrderIssueDTO.class));
        
        
        final TextView IssueNameTxt = (TextView) view.findViewById(R.id.IssueNameTxt);

        final RelativeLayout IssueAccordian_Header = (RelativeLayout) view.findViewById(R.id.IssueAccordian_Header);

        final LinearLayout IssueHidden_lout = (LinearLayout) view.findViewById(R.id.IssueHidden_lout);

        final ImageView IssueAccordian_Img = (ImageView) view.findViewById(R.id.IssueAccordian_Img);

        final Button btnAddRepair = (Button) view.findViewById(R.id.btnAddRepair);

        
        // "Issue : Equipment" when the issue has an equipment name, otherwise only the issue text.
        String equipmentDetails = CommonFunction.checkString(subworkorderissue_dto.getEquipmentName(), "");
        if (!equipmentDetails.equals("")) {
            equipmentDetails = " : " + CommonFunction.checkString(subworkorderissue_dto.getEquipmentName(), "");
        }

        IssueNameTxt.setText(subworkorderissue_dto.getServiceIssue() + equipmentDetails);

        // Repairs of this issue; each becomes one repair row inside IssueHidden_lout.
        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWoId_SubwoId_SubWoIssueId("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID, ParameterUtill.SubWorkOrderIssueId, subworkorderissue_dto.getSubWorkOrderIssueId());
        // Four rates are fetched once per issue: H (helper) rows use those fetched with last
        // argument 2 and all other rows those with 1; warranty rows use the rates fetched with
        // true and the others those with false.
        String hourly_rate = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, true, 2);
        String nonsthourly_rate = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, false, 2);
        String thourly_rate = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, true, 1);
        String nonssthourly_rate = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, false, 1);
        
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                final JSONObject posjson = jsonArray.getJSONObject(i);

                final Gson gson = new Gson();
                final SubWOIssueRepairDTO repair_dto = gson.fromJson(posjson + "", SubWOIssueRepairDTO.class);

                // Labour rows of the repair, and its part rows returned by the
                // IsAddedAfterApprovalFalse query; only these feed the amounts shown on the row.
                JSONArray labour_arr = dpsFunctionFlow.getLabour_Parts("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID, ParameterUtill.SubWorkOrderIssueId, subworkorderissue_dto.getSubWorkOrderIssueId(), ParameterUtill.IssueRepairId, repair_dto.getIssueRepairId());
                JSONArray part_arr = dpsFunctionFlow.getLabour_Parts_IsAddedAfterApprovalFalse("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID, ParameterUtill.SubWorkOrderIssueId, subworkorderissue_dto.getSubWorkOrderIssueId(), ParameterUtill.IssueRepairId, repair_dto.getIssueRepairId());
                
                List<SubWOIssueRepairLabourDTO> list_labour_parts = new Gson().fromJson(labour_arr.toString(), new TypeToken<List<SubWOIssueRepairLabourDTO>>() {
                }.getType());
                final List<SubWOIssueRepairPartDTO> list_part = new Gson().fromJson(part_arr.toString(), new TypeToken<List<SubWOIssueRepairPartDTO>>() {
                }.getType());

                /* for only repair info*/
                View repairview = inflater.inflate(R.layout.tab_mechanical_repair_row, null);
                repairview.setBackgroundResource(R.drawable.product_item_background);

                final TextView RepairTxt = (TextView) repairview.findViewById(R.id.RepairTxt);
                final TextView LRTxt = (TextView) repairview.findViewById(R.id.LRTxt);
                final TextView HLRTxt = (TextView) repairview.findViewById(R.id.HLRTxt);
                final TextView PartTxt = (TextView) repairview.findViewById(R.id.PartTxt);
                final TextView AmountTxt = (TextView) repairview.findViewById(R.id.AmountTxt);
                final TextView DescriptionTxt = (TextView) repairview.findViewById(R.id.DescriptionTxt);

                final Button EditPart_btn = (Button) repairview.findViewById(R.id.EditPart_btn);
                final Button EditLabour_btn = (Button) repairview.findViewById(R.id.EditLabour_btn);
                final Button DeleteRepair_btn = (Button) repairview.findViewById(R.id.DeleteRepair_btn);

                final EditText QtyTxt = (EditText) repairview.findViewById(R.id.QtyTxt);

                final TextView TotalAmountTxt = (TextView) repairview.findViewById(R.id.TotalAmountTxt);

                // Name and description come straight from the repair record.
                RepairTxt.setText(repair_dto.getRepairName());
                DescriptionTxt.setText(repair_dto.getRepairDesc());

                // The quantity is set before the watcher is attached, so loading it does not write
                // back to the database.
                QtyTxt.setText(repair_dto.getQty());
                // Tag holds [AmountTxt, TotalAmountTxt, repair_dto]; the watcher reads the three
                // back by position.
                ArrayList<Object> list = new ArrayList<>();
                list.add(AmountTxt);
                list.add(TotalAmountTxt);
                list.add(repair_dto);
                QtyTxt.setTag(list);
                QtyTxt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        ArrayList<Object> list = (ArrayList<Object>) QtyTxt.getTag();
                        // Uses the unit amount currently shown in AmountTxt. Example: amount 82.50
                        // and quantity 3 show 247.50, and the quantity 3 is stored with
                        // updateRepairQty.
                        double amount = Double.parseDouble(CommonFunction.checkString(((TextView) list.get(0)).getText().toString(), "0"));
                        TextView TotalAmountTxt = (TextView) list.get(1);

                        int qty = Integer.parseInt(CommonFunction.checkString(s.toString(), "0"));
                        // A quantity of 0, or an empty field, shows the single-unit total and
                        // stores nothing.
                        if (qty == 0) {
                            CommonFunction.showMessage("Quantity should be greater than 0.", mcontext);
                            TotalAmountTxt.setText(CommonFunction.round_string(amount * 1, 2) + "");
                        } else {
                            TotalAmountTxt.setText(CommonFunction.round_string(qty * amount, 2) + "");
                            SubWOIssueRepairDTO repair_dto = (SubWOIssueRepairDTO) list.get(2);
                            dpsFunctionFlow.updateRepairQty(WorkOrderID, SubWorkOrderID, repair_dto.getSubWorkOrderIssueId(), repair_dto.getIssueRepairId(), qty + "");
                        }
                    }
                });
                // Sum of non-warranty labour and helper costs of this repair; warranty costs are
                // computed and stored per row but not added here.
                double labor_cost = 0;
                for (int l = 0; l < list_labour_parts.size(); l++) {
                    SubWOIssueRepairLabourDTO labourDTO = list_labour_parts.get(l);
                    // Helper rows: the hours shown come from the last H row of the repair; each
                    // row's cost is recomputed from its hours and rate and saved back with
                    // updateLabour.
                    if (labourDTO.getLaborType().equalsIgnoreCase("H")) {
                        HLRTxt.setText(CommonFunction.getHours_WithOutSeconds(labourDTO.getLaborHours()));
                        double cost = 0;
                        if (labourDTO.getIsWarranty()) {
                            cost = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(labourDTO.getLaborHours().toString(), hourly_rate), 2);
                        } else {
                            cost = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(labourDTO.getLaborHours().toString(), nonsthourly_rate), 2);
                        }
                        if (!labourDTO.getIsWarranty()) {
                            labor_cost = labor_cost + cost;
                        }

                        // Cost is stored on every row, warranty or not, so the stored value always
                        // follows the current rates.
                        labourDTO.setLaborCost(String.valueOf(cost));
                        JSONObject labourOBJ = new JSONObject(new Gson().toJson(labourDTO, SubWOIssueRepairLabourDTO.class));
                        int updatelabour = dpsFunctionFlow.updateLabour(labourOBJ, labourDTO.getWorkorderId(), labourDTO.getSubWorkOrderId(), labourDTO.getSubWorkOrderIssueId(), labourDTO.getIssueRepairId(), labourDTO.getIssueRepairLaborId());
                        Log.e("Update Helper", "---->" + updatelabour);
                    } else {
                        // Any labour type other than H is shown as mechanic hours and priced with
                        // the rates fetched with last argument 1.
                        LRTxt.setText(CommonFunction.getHours_WithOutSeconds(labourDTO.getLaborHours()));
                        double cost = 0;
                        if (labourDTO.getIsWarranty()) {
                            cost = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(labourDTO.getLaborHours().toString(), thourly_rate), 2);
                        } else {
                            cost = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(labourDTO.getLaborHours().toString(), nonssthourly_rate), 2);
                        }
                        if (!labourDTO.getIsWarranty()) {
                            labor_cost = labor_cost + cost;
                        }

                        labourDTO.setLaborCost(String.valueOf(cost));
                        JSONObject labourOBJ = new JSONObject(new Gson().toJson(labourDTO, SubWOIssueRepairLabourDTO.class));
                        int updateLabour = dpsFunctionFlow.updateLabour(labourOBJ, labourDTO.getWorkorderId(), labourDTO.getSubWorkOrderId(), labourDTO.getSubWorkOrderIssueId(), labourDTO.getIssueRepairId(), labourDTO.getIssueRepairLaborId());
                        Log.e("Update Labor", "---->" + updateLabour);
                    }
                }

                String part_data = "";
                double part_cost = 0.0;
                // Each part is priced again: standard parts by part code, others from their unit
                // price. pricelist holds the line total at index 0, the unit price at 1 and the
                // multiplier at 2, and the last two are stored on the part.
                for (int p = 0; p < list_part.size(); p++) {
                    SubWOIssueRepairPartDTO partDTO = list_part.get(p);
                    if (!partDTO.getIsAddedAfterApproval()) {
                        // Appends "Name(Qty-2), " per part; the trailing ", " is cut after the
                        // loop.
                        part_data = part_data + partDTO.getPartName() + "(Qty-" + partDTO.getQty() + "), ";
                        List<Double> pricelist = new ArrayList<Double>();
                        if (partDTO.getPartType().equals("Standard")) {
                            pricelist = CommonFunction.calculate_standard_parts_price(partDTO.getPartCode(), appointmentInfoDto.getDepartmentSysName(), partDTO.getQty() + "", "true", this.gson, dpsFunctionFlow, appointmentInfoDto, partDTO.getUnitPrice() + "",partDTO.getIsChangeStdPartPrice(), partDTO.getPartCategorySysName());
                        } else {
                            pricelist = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(), partDTO.getQty() + "", "false", partDTO.getUnitPrice() + "", this.gson, dpsFunctionFlow, appointmentInfoDto, partDTO.getPartCategorySysName());
                        }
                        part_cost = part_cost + pricelist.get(0);
                        partDTO.setUnitPrice(pricelist.get(1));
                        partDTO.setMultiplier(pricelist.get(2));
                        JSONObject partOBJ = new JSONObject(new Gson().toJson(partDTO, SubWOIssueRepairPartDTO.class));
                        int updatePart = dpsFunctionFlow.updatePart(partOBJ, partDTO.getWorkorderId(), partDTO.getSubWorkOrderId(), partDTO.getSubWorkOrderIssueId(), partDTO.getIssueRepairId(), partDTO.getIssueRepairPartId());
                        Log.e("Update Part", "------->" + updatePart);
                    }

                }

                // Example: "Filter(Qty-2), Belt(Qty-1), " becomes "Filter(Qty-2), Belt(Qty-1)".
                if (part_data.endsWith(", ")) {
                    int index = part_data.length() - 2;
                    part_data = part_data.substring(0, index);
                }

                String costAdjustment = repair_dto.getCostAdjustment();
                String partCostAdjustment = repair_dto.getPartCostAdjustment();
                // An empty adjustment counts as 0.
                double repair_CostAdjustment = Double.parseDouble(CommonFunction.checkString(costAdjustment, "00.00"));
                double part_CostAdjustment = Double.parseDouble(CommonFunction.checkString(partCostAdjustment, "00.00"));

                PartTxt.setText(part_data);
                String total_amount = "";
                // With no billable labour the repair cost adjustment is left out and only the part
                // adjustment is added. Example: labour 100, parts 50, repair adjustment 10 and
                // part adjustment 5 give 165.00; with labour 0 the same repair gives 55.00.
                if (labor_cost == 0) {
                    total_amount = CommonFunction.round_string(labor_cost + part_cost + part_CostAdjustment, 2);
                } else {
                    total_amount = CommonFunction.round_string(labor_cost + part_cost + repair_CostAdjustment + part_CostAdjustment, 2);
                }

                AmountTxt.setText(total_amount);

                // The row total is the unit amount times the repair quantity; an empty quantity
                // counts as 0, giving 0.00.
                String qtystr = repair_dto.getQty();
                int quantity = Integer.parseInt(CommonFunction.checkString(qtystr, "0"));
                double total_amount_int = Double.parseDouble(CommonFunction.checkString(total_amount, "0"));
                TotalAmountTxt.setText(CommonFunction.round_string(total_amount_int * quantity, 2) + "");

                // Non-standard repair without labour and parts: use the amounts stored on the repair itself
                if (CommonFunction.checkString(repair_dto.getRepairMasterId(), "").equals("") && (labor_cost == 0 & part_cost == 0)) {
                    // A repair with no repair master and no labour or part cost is priced from the
                    // amounts typed when it was added: labour plus part when either is non-zero,
                    // otherwise the single repair amount. Example: 40 labour and 25 part show
                    // 65.00, and 130.00 for quantity 2; both hour labels show 00:00.
                    String nonStdLaborAmt = CommonFunction.checkString(repair_dto.getNonStdLaborAmt(), "00.00");
                    String nonStdPartAmt = CommonFunction.checkString(repair_dto.getNonStdPartAmt(), "00.00");
                    String non_std_repair_amt = CommonFunction.checkString(repair_dto.getNonStdRepairAmt(), "");
                    if (Double.parseDouble(nonStdLaborAmt) != 0 || Double.parseDouble(nonStdPartAmt) != 0) {
                        total_amount = Double.parseDouble(nonStdLaborAmt) + Double.parseDouble(nonStdPartAmt) + "";
                        AmountTxt.setText(CommonFunction.round_string(Double.valueOf(total_amount), 2) + "");
                        TotalAmountTxt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(total_amount, "0")) * quantity, 2) + "");
                    } else {
                        total_amount = Double.parseDouble(non_std_repair_amt) + "";
                        AmountTxt.setText(CommonFunction.round_string(Double.parseDouble(total_amount), 2) + "");
                        TotalAmountTxt.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(total_amount, "0")) * quantity, 2) + "");
                    }
                    HLRTxt.setText("00:00");
                    LRTxt.setText("00:00");
                }

                // The unit amount, not the quantity total, is written back to the repair each time
                // the list is built.
                int repair_amount_updated = dpsFunctionFlow.update_Repair_Amount(WorkOrderID, SubWorkOrderID, subworkorderissue_dto.getSubWorkOrderIssueId(), repair_dto.getIssueRepairId(), total_amount + "");
                Log.e("-----", "-->" + repair_amount_updated);
                
                
                // Delete tag holds [repair JSON, repair row view, issue body layout] so the
                // handler can delete the records and then remove just this row.
                ArrayList<Object> listTag = new ArrayList<>();
                listTag.add(posjson);
                listTag.add(repairview);
                listTag.add(IssueHidden_lout);
                DeleteRepair_btn.setTag(listTag);
                EditPart_btn.setTag(posjson);
                EditLabour_btn.setTag(posjson);
                EditLabour_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The repair is rebuilt from the row's JSON tag and handed to the
                            // labour screen; the screen's result sets
                            // issuerepairId_fromAddPart_Labor so this issue opens again when
                            // onResume rebuilds the list.
                            JSONObject posjson = (JSONObject) v.getTag();
                            SubWOIssueRepairDTO dto = new Gson().fromJson(posjson + "", SubWOIssueRepairDTO.class);

                            Intent intent = new Intent(mcontext, Tab_Mechanical_LabourActivity.class);
                            intent.putExtra("WorkOrderID", WorkOrderID);
                            intent.putExtra("SubWorkOrderID", SubWorkOrderID);
                            intent.putExtra("IssueRepairOBJ", dto);
                            // Request code EDIT_LABOR marks the result as coming from the labour screen.
                            startActivityForResult(intent, ParameterUtill.EDIT_LABOR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                
                
                EditPart_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            JSONObject posjson = (JSONObject) v.getTag();

                            // Same as edit labour, but for the parts screen and the EDIT_PART
                            // request code.
                            SubWOIssueRepairDTO dto = new Gson().fromJson(posjson + "", SubWOIssueRepairDTO.class);
                            Intent intent = new Intent(mcontext, Tab_Mechanical_PartsActivity.class);
                            intent.putExtra("WorkOrderID", WorkOrderID);
                            intent.putExtra("SubWorkOrderID", SubWorkOrderID);
                            intent.putExtra("IssueRepairOBJ", dto);
                            // Request code EDIT_PART marks the result as coming from the parts screen.
                            startActivityForResult(intent, ParameterUtill.EDIT_PART);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                
                

                DeleteRepair_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Ask before deleting the repair.
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
                        dialog.setTitle("Delete Repair");
                        dialog.setMessage("Are you sure you want to remove this repair?");
                        dialog.setIcon(android.R.drawable.ic_dialog_alert);
                        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Marked notSynced before the delete, so the change is picked up
                                // even if the delete throws.
                                dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                                ArrayList<Object> list = (ArrayList<Object>) v.getTag();
                                Log.e("posjson", "--" + list.get(0));
                                Log.e("repairview", "--" + list.get(1));
                                Log.e("IssueHidden_lout", "--" + list.get(2));
                                try {
                                    JSONObject posjson = (JSONObject) list.get(0);
                                    SubWOIssueRepairDTO dto = new Gson().fromJson(posjson + "", SubWOIssueRepairDTO.class);
                                    // Deletes the repair, then calls delete_FR_Part for the same
                                    // ids; the row is removed from its issue without reloading the
                                    // list.
                                    dpsFunctionFlow.deleteRepairByWOid_SubWOid_SubWOIssueID(WorkOrderID, SubWorkOrderID, dto.getSubWorkOrderIssueId(), dto.getIssueRepairId());
                                    dpsFunctionFlow.delete_FR_Part(WorkOrderID, SubWorkOrderID, dto.getSubWorkOrderIssueId(), dto.getIssueRepairId());

                                    View repairview = (View) list.get(1);
                                    LinearLayout IssueHidden_lout = (LinearLayout) list.get(2);
                                    IssueHidden_lout.removeView(repairview);
                                    IssueHidden_lout.invalidate();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });

                        // Do nothing.
                        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        final AlertDialog alert = dialog.create();
                        alert.show();

                    }
                });



                // Added even for a completed sub work order; only the delete handler is cleared
                // for those below.
                IssueHidden_lout.addView(repairview);
                Log.e("repair id_3", issuerepairId_fromAddPart_Labor+repair_dto.getIssueRepairId());
                // The issue holding the repair just edited in the labour or parts screen opens
                // again; the id is set in onActivityResult, which runs before onResume rebuilds
                // this list.
                if (repair_dto.getIssueRepairId().equals(issuerepairId_fromAddPart_Labor)) {
                    isExpand = true;
                    IssueAccordian_Img.setBackgroundResource(R.drawable.minus_green_icon);
                    IssueHidden_lout.setVisibility(View.VISIBLE);
                }

                // Repairs of a completed sub work order cannot be deleted.
                if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")||subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")){
                    DeleteRepair_btn.setOnClickListener(null);
                }

            } catch (Exception e) {
                // An exception while building a repair skips the rest of that repair, including
                // adding its row to the issue; the next repair is still built.
                e.printStackTrace();
            }
        }

        IssueHidden_lout.invalidate();
        IssueAccordian_Header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completed sub work orders can always be expanded; others need editing allowed.
                if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")||subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")){
                    issuevisible(v);
                }else if(!click_restriction){
                    CommonFunction.showMessage("Please start job.",mcontext);
                }else{
                    issuevisible(v);
                }
            }

            private void issuevisible(View v) {
                RelativeLayout IssueAccordian_Header = (RelativeLayout) v;
                // The header is found by identity in the static list; its index gives the body
                // layout and icon that were added with it.
                if (issue_Headerlout_List.contains(IssueAccordian_Header)) {
                    int index = issue_Headerlout_List.indexOf(IssueAccordian_Header);
                    LinearLayout IssueHidden_lout = issue_Hiddenlout_List.get(index);
                    ImageView IssueAccordian_Img = issue_Headerimage_List.get(index);

                    if (IssueHidden_lout.getVisibility() == View.VISIBLE) {
                        isExpand = false;
                        // Closing clears the remembered repair id, so the issue stays closed on
                        // the next rebuild.
                        issuerepairId_fromAddPart_Labor="";
                        IssueAccordian_Img.setBackgroundResource(R.drawable.plus_green_icon);
                        IssueHidden_lout.setVisibility(View.GONE);
                        IssueHidden_lout.invalidate();
                    } else {
                        isExpand = true;
                        IssueAccordian_Img.setBackgroundResource(R.drawable.minus_green_icon);
                        IssueHidden_lout.setVisibility(View.VISIBLE);
                        IssueHidden_lout.invalidate();
                    }
                }
            }
        });
        
        btnAddRepair.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!click_restriction){
                    CommonFunction.showMessage("Please start job.",mcontext);
                }else{
                    // listIndex is this row's position in issuedtoList, so the dialog gets the
                    // issue the row was built from.
                    addRepairDialog(issuedtoList.get(listIndex));
                }


            }
        });

        // For a completed sub work order, adding repairs is disabled by clearing the listener.
        if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")||subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")){
            btnAddRepair.setOnClickListener(null);
        }

        
        IssueRootLout.addView(view);
        IssueRootLout.invalidate();
        
        
        // Appended last, so these four lists stay in the same order as issuedtoList and as each
        // other.
        issue_view_list.add(view);
        issue_Headerlout_List.add(IssueAccordian_Header);
        issue_Headerimage_List.add(IssueAccordian_Img);
        issue_Hiddenlout_List.add(IssueHidden_lout);
        
    }

    private void loadNoteList() {
        // Unlike loadHelperList, this clears its own container first, so it can be called any
        // number of times.
        NoteRootLout.removeAllViews();
        NoteRootLout.invalidate();

        notedtoList=new ArrayList<>();
        note_view_list= new ArrayList<>();
        JSONArray allTableData=dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId,WorkOrderID, ParameterUtill.SubWorkOrderId,SubWorkOrderID);
        Gson gson=new Gson();
        notedtoList= gson.fromJson(allTableData.toString(),new TypeToken<List<SubWorkOrderNoteDcsDTO>>(){}.getType());
        for (int i=0;i<notedtoList.size();i++) {
            addNoteToView(notedtoList.get(i),i);
        }


    }

    public void addNoteToView(SubWorkOrderNoteDcsDTO itemObj, int listPosition) {

        View ItemView=LayoutInflater.from(mcontext).inflate(R.layout.tab_mechanical_note_row,null);
        ItemView.setBackgroundResource(R.drawable.product_item_background_new);
        Log.e("view added","...."+new Gson().toJson(itemObj,SubWorkOrderNoteDcsDTO.class));

        LinearLayout LayoutChild= ItemView.findViewById(R.id.layoutChild);
        TextView Addedon=ItemView.findViewById(R.id.Addedon);
        TextView Note=ItemView.findViewById(R.id.Note);
        TextView AddedBy=ItemView.findViewById(R.id.AddedBy);




        // Created date formatted by get_dateMMDDYYYYAMPM; the author is the CreatedBy text as
        // stored.
        Addedon.setText(CommonFunction.get_dateMMDDYYYYAMPM(itemObj.getCreatedDate()));
        Note.setText(itemObj.getNote());
        AddedBy.setText(itemObj.getCreatedBy());


        NoteRootLout.addView(ItemView);
        NoteRootLout.invalidate();
        note_view_list.add(ItemView);

    }

    private void loadHelperList() {
        // Replaces the static lists; the caller has to clear HelperRootLout before calling again.
        helperdtoList=new ArrayList<>();
        helper_view_list= new ArrayList<>();
        JSONArray allTableData=dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId,WorkOrderID, ParameterUtill.SubWorkOrderId,SubWorkOrderID);
        Gson gson=new Gson();
        helperdtoList= gson.fromJson(allTableData.toString(),new TypeToken<List<SubWOTechHelperDcsDTO>>(){}.getType());
        for (int i=0;i<helperdtoList.size();i++) {
            addHelperToView(helperdtoList.get(i),i);
        }


    }

    public void addHelperToView(SubWOTechHelperDcsDTO itemObj, int listPosition) {

        View ItemView = LayoutInflater.from(mcontext).inflate(R.layout.tab_mechanical_helper_row, null);
        ItemView.setBackgroundResource(R.drawable.product_item_background_new);
        Log.e("view added", "...." + new Gson().toJson(itemObj, SubWOTechHelperDcsDTO.class));

        LinearLayout LayoutChild = ItemView.findViewById(R.id.layoutChild);
        ImageView deletehelper = ItemView.findViewById(R.id.deletehelper);
        TextView Helpername = ItemView.findViewById(R.id.helpername);
        TextView Labortype = ItemView.findViewById(R.id.labortype);

        // The helper's name is looked up by employee number; labour type H shows "Helper", L shows
        // "Mechanical", any other value leaves the layout's default text.
        String name = dpsFunctionFlow.getEmployeeByNumber(itemObj.getEmployeeNo());
        Helpername.setText(name);

        if (itemObj.getLaborType().equals("H")) {
            Labortype.setText("Helper");
        } else if (itemObj.getLaborType().equals("L")) {
            Labortype.setText("Mechanical");

        }


        deletehelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                builder.setTitle("Delete Helper");
                builder.setMessage("Are you sure you want to remove this helper?");
                builder.setIcon(android.R.drawable.ic_dialog_alert);

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // Deleting needs editing allowed. The helper is deleted by the employee
                        // number at this row's position in helperdtoList, then the layout is
                        // emptied and reloaded so positions match the list again.
                        if(click_restriction){
                            dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(),"notSynced", CommonFunction.getESTCurrentDateTime());
                            dpsFunctionFlow.deleteHelperByWOid_SubWOid(WorkOrderID, SubWorkOrderID,helperdtoList.get(listPosition).getEmployeeNo());
                            HelperRootLout.removeAllViews();
                            HelperRootLout.invalidate();
                            loadHelperList();
                        }
                        else {
                            CommonFunction.showMessage("Please start job.", mcontext);
                        }

                        dialog.dismiss();
                    }
                });


                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // Deleting helpers is not allowed once the sub work order is completed
        if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")|| subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")){
            deletehelper.setOnClickListener(null);
        }


        HelperRootLout.addView(ItemView);
        HelperRootLout.invalidate();
        helper_view_list.add(ItemView);
    }

    private void LoadEmployeeDetails() {
        try{

            // Three lists kept in step; index 0 is "Select Technician" with an empty DTO and an
            // empty id.
            employeeDtoArrayList=new ArrayList<>();
            employeeList=new ArrayList<>();
            employeeIdList=new ArrayList<>();

            employeeDtoArrayList.add(new EmployeeDto());
            employeeList.add("Select Technician");
            employeeIdList.add("");

            // All employees except the one with this device user's employee number.
            JSONArray jsonArray=dpsFunctionFlow.getAllEmployeeExcludeEmpNo(employeeNumber);
            Gson gson = new Gson();
            ArrayList<EmployeeDto> productList= gson.fromJson(jsonArray.toString(),new TypeToken<List<EmployeeDto>>(){}.getType());
            // Sorted by full name, ignoring case, before the lists are filled.
            Collections.sort(productList, new Comparator<EmployeeDto>() {
                public int compare(EmployeeDto lhs, EmployeeDto rhs) {
                    return
                            lhs.getFullName().compareToIgnoreCase(rhs.getFullName());
                }
            });
            Log.e("","employee list size...."+productList.size());
            for (int i = 0; i < productList.size(); i++) {
                // Active employees are listed. An inactive one is listed only when the record
                // looked up for the sub work order's own employee number has IsActive "false"; a
                // failed lookup skips that employee.
                if(productList.get(i).getIsActive().equalsIgnoreCase("true")){

                    employeeList.add(productList.get(i).getFullName());
                    employeeIdList.add(productList.get(i).getEmployeeId());
                    employeeDtoArrayList.add(productList.get(i));

                }else {
                    try {
                        String s = subworkorderInfoDto.getEmployeeNo();
                        JSONObject object = dpsFunctionFlow.getEmployeeObjById(s);

                        if(object.getString("IsActive").equalsIgnoreCase("false")){
                            employeeList.add(productList.get(i).getFullName());
                            employeeIdList.add(productList.get(i).getEmployeeId());
                            employeeDtoArrayList.add(productList.get(i));

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
            // Spinner positions line up with employeeDtoArrayList because both were filled in the
            // same loop.
            ArrayAdapter<String> SpinnerTextAdapter=new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item,employeeList);
            spinnerHelper.setAdapter(SpinnerTextAdapter);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }



    private void issueAlertDialog(String Title,String Hint) {



        final Dialog dialog = new Dialog(mcontext);
        // Resizes the dialog when the keyboard opens, so the save button stays reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addissue_dialog);

        final EditText issue_ed_text = dialog.findViewById(R.id.issue_ed_text);
        issue_ed_text.setHint(Hint);
        final Spinner Priority_spn = dialog.findViewById(R.id.Priority_spn);


        addissuedialog_equipment_spn = dialog.findViewById(R.id.equipment_spn);
        Button ScanBarCodebtn = dialog.findViewById(R.id.ScanBarCodebtn);

        issue_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());

        // Touching the equipment spinner hides the keyboard through onTouch.
        addissuedialog_equipment_spn.setOnTouchListener(this);


        ScanBarCodebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan result returns to onActivityResult with SCANNER_REQUEST_CODE, which
                // selects the matching equipment in this dialog's spinner.
                Intent intent = new Intent(mcontext, QRCodeScaneerActivity.class);
                intent.putExtra("from", "fromQrCode");
                startActivityForResult(intent, SCANNER_REQUEST_CODE);
            }
        });


        //-- Get Equipment list
        JSONArray equipmentJsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));
        // Equipment of the whole work order; an empty result becomes an empty list.
        mechanicalEquipmentList=new Gson().fromJson(equipmentJsonArray.toString(), new TypeToken<List<Tab_MechanicalEquipmentDTO>>(){}.getType());


        if(mechanicalEquipmentList ==null){
            mechanicalEquipmentList =new ArrayList<>();
        }

        // Placeholder at index 0 lines up with "Select Equipment", so the selected spinner
        // position indexes this list directly.
        mechanicalEquipmentList.add(0,new Tab_MechanicalEquipmentDTO());

        final ArrayList<String> equipmentStrlist=new ArrayList<>();

        equipmentStrlist.add("Select Equipment");

        for(int i=0; i<mechanicalEquipmentList.size(); i++) {
            if(i>0){
                Tab_MechanicalEquipmentDTO mechanicalDto= mechanicalEquipmentList.get(i);
                // Label is "Custom - Item" when a custom name exists, otherwise the item name
                // alone.
                String temp=CommonFunction.checkString(mechanicalDto.getItemCustomName(),"");
                if(temp.equals("")){
                    equipmentStrlist.add(mechanicalDto.getItemName());
                }else {
                    equipmentStrlist.add(mechanicalDto.getItemCustomName()+" - "+mechanicalDto.getItemName());
                }

            }
        }

        ArrayAdapter<String> SpinnerTextAdapter=new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, equipmentStrlist);
        addissuedialog_equipment_spn.setAdapter(SpinnerTextAdapter);


        //-- Get Priority list
        ArrayList<String> priority_list=new ArrayList<>();
        // Priorities from tbl_Lead_Urgency: every entry not marked inactive, sorted by name; the
        // spinner preselects the first after sorting.
        JSONArray PriorityJsonArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
        List<LeadUrgencyDto> priorityDtoList=new Gson().fromJson(PriorityJsonArray.toString(), new TypeToken<List<LeadUrgencyDto>>(){}.getType());

        for(int i=0; i<priorityDtoList.size(); i++) {
            if(!priorityDtoList.get(i).getIsActive().equalsIgnoreCase("false"))
                priority_list.add(priorityDtoList.get(i).getName());
        }
        Collections.sort(priority_list);

        ArrayAdapter<String> priorAdapter=new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, priority_list);
        Priority_spn.setAdapter(priorAdapter);

        TextView description_title = dialog.findViewById(R.id.description_title);
        description_title.setVisibility(View.GONE);

        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_title.setText(Title);

        Button Savebtn = dialog.findViewById(R.id.Savebtn);
        // The same list the spinner was built from, captured for the save handler.
        final List<Tab_MechanicalEquipmentDTO> finalEquipmentList = mechanicalEquipmentList;
        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title=issue_ed_text.getText().toString().trim();

                // The trimmed text has to be non-empty.
                if(title.equals("")){
                    CommonFunction.showMessage("Please enter service issue...", mcontext);
                }else {

                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(),"notSynced", CommonFunction.getESTCurrentDateTime());


                    SubWorkOrderIssueDTO issuedto=new SubWorkOrderIssueDTO();
                    issuedto.setWorkorderId(WorkOrderID);
                    issuedto.setSubWorkOrderId(SubWorkOrderID);
                    // A new unique id per issue; the issue belongs to this work order and sub work
                    // order and is stamped with UsernName and device "Mobile".
                    issuedto.setSubWorkOrderIssueId(CommonFunction.getUniqueID());
                    issuedto.setServiceIssue(title);
                    issuedto.setPriority(Priority_spn.getSelectedItem().toString());
                    issuedto.setIsActive(true);
                    issuedto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    issuedto.setCreatedBy(UsernName);
                    issuedto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    issuedto.setModifiedBy(UsernName);
                    issuedto.setCreatedByDevice("Mobile");

                    // Position 0 is the placeholder, so all equipment fields are blank; otherwise
                    // they are copied from the matching list entry, and the issue's equipment name
                    // is the item's custom name.
                    int equipmentPosition = addissuedialog_equipment_spn.getSelectedItemPosition();
                    if(equipmentPosition==0){
                        issuedto.setEquipmentCode("");
                        issuedto.setEquipmentName("");
                        issuedto.setSerialNumber("");
                        issuedto.setModelNumber("");
                        issuedto.setManufacturer("");
                        issuedto.setEquipmentNo("");

                    }else {

                        issuedto.setEquipmentCode(finalEquipmentList.get(equipmentPosition).getItemcode());
                        issuedto.setEquipmentName(finalEquipmentList.get(equipmentPosition).getItemCustomName());
                        issuedto.setSerialNumber(finalEquipmentList.get(equipmentPosition).getSerialNumber());
                        issuedto.setModelNumber(finalEquipmentList.get(equipmentPosition).getModelNumber());
                        issuedto.setManufacturer(finalEquipmentList.get(equipmentPosition).getManufacturer());
                        issuedto.setEquipmentNo(finalEquipmentList.get(equipmentPosition).getItemNo());
                    }

                    Log.e("----","---CreatedDate---->"+CommonFunction.getCurrentDateTime());
                    try {
                        String jsonStr = new Gson().toJson(issuedto, SubWorkOrderIssueDTO.class);
                        JSONObject jo = new JSONObject(jsonStr);
                        boolean add_sub_wo_issue_obj = dpsFunctionFlow.addMechanical_SubWO_Issue(jo);
                        Log.e("----","---add_sub_wo_issue_obj---->"+add_sub_wo_issue_obj);

                        // Appended to issuedtoList before the row is built, so the row's listIndex
                        // of size-1 points at this issue.
                        issuedtoList.add(issuedto);
                        addIssueToView(issuedto,issuedtoList.size()-1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    Toast.makeText(mcontext, "Issue added successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }


            }
        });



        Button Cancelbtn = dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    private void noteAlertDialog(String Title,String Hint) {
        final Dialog dialog = new Dialog(mcontext);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addnote_dialog);

        final EditText note_ed_text = dialog.findViewById(R.id.note_ed_text);
        note_ed_text.setHint(Hint);

        TextView description_title = dialog.findViewById(R.id.description_title);
        description_title.setVisibility(View.GONE);

        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_title.setText(Title);

        Button Savebtn = dialog.findViewById(R.id.Savebtn);
        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title=note_ed_text.getText().toString().trim();

                if(title.equals("")){
                    CommonFunction.showMessage("Please write note...", mcontext);
                }else {

                    // Notes are stamped with EmployeeName, while issues, repairs and helpers use
                    // UsernName.
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(),"notSynced", CommonFunction.getESTCurrentDateTime());

                    SubWorkOrderNoteDcsDTO notedto=new SubWorkOrderNoteDcsDTO();
                    notedto.setWorkorderId(WorkOrderID);
                    notedto.setSubWorkOrderId(SubWorkOrderID);
                    notedto.setSubWorkOrderNoteId(CommonFunction.getUniqueID());
                    notedto.setNote(title);
                    notedto.setIsActive(true);
                    notedto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    notedto.setCreatedBy(EmployeeName);
                    notedto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    notedto.setModifiedBy(EmployeeName);
                    notedto.setCreatedByDevice("Mobile");
                    Log.e("----","---CreatedDate---->"+CommonFunction.getCurrentDateTime());
                    try {
                        String jsonStr = new Gson().toJson(notedto, SubWorkOrderNoteDcsDTO.class);
                        JSONObject jo = new JSONObject(jsonStr);
                        boolean add_sub_wo_note_obj = dpsFunctionFlow.addMechanical_SubWO_Note(jo);
                        Log.e("----","---add_sub_wo_note_obj---->"+add_sub_wo_note_obj);

                        // Appended to the list before the row is built, matching the order
                        // loadNoteList uses.
                        notedtoList.add(notedto);
                        addNoteToView(notedto,notedtoList.size()-1);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(mcontext, "Note added successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                }


            }
        });



        Button Cancelbtn = dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addRepairDialog(final SubWorkOrderIssueDTO subworkorderissue_dto) {

        // Names and DTOs are parallel with a placeholder at index 0, so repair_spn's position
        // indexes repairmaster_dto_list.
        ArrayList<String> repair_name_list = new ArrayList<>();
        final ArrayList<RepairMasterDTO> repairmaster_dto_list = new ArrayList<>();
        repair_name_list.add("Select Repair");
        repairmaster_dto_list.add(new RepairMasterDTO());

        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addrepair_dialog);

        LinearLayout option_lout = dialog.findViewById(R.id.option_lout);
        Spinner option_spn = dialog.findViewById(R.id.option_spn);
        final EditText repairamount_edtxt = dialog.findViewById(R.id.repairamount_edtxt);
        final EditText Description_ed_text = dialog.findViewById(R.id.Description_ed_text);
        final EditText repairname_ed_text = dialog.findViewById(R.id.repairname_ed_text);
        final RadioButton standard_radio_btn = (RadioButton) dialog.findViewById(R.id.standard_radio_btn);
        final LinearLayout Repair_lout = dialog.findViewById(R.id.Repair_lout);
        final LinearLayout RepairName_lout = dialog.findViewById(R.id.RepairName_lout);
        final RadioGroup TimeRadioGroup = (RadioGroup) dialog.findViewById(R.id.TimeRadioGroup);
        final Spinner repair_spn = dialog.findViewById(R.id.repair_spn);
        final Button Savebtn = dialog.findViewById(R.id.Savebtn);
        final RadioGroup RepairAmountRadioGroup = (RadioGroup) dialog.findViewById(R.id.RepairAmountRadioGroup);
        final RadioButton TotalRepairCost_radio_btn = (RadioButton) dialog.findViewById(R.id.TotalRepairCost_radio_btn);
        final RadioButton SpecifyPartLaborCost_radio_btn = (RadioButton) dialog.findViewById(R.id.SpecifyPartLaborCost_radio_btn);
        final LinearLayout specifylaborpartcost_lout = dialog.findViewById(R.id.specifylaborpartcost_lout);
        final LinearLayout totalrepaircost_lout = dialog.findViewById(R.id.totalrepaircost_lout);

        final LinearLayout nonstandard_amount_lout = dialog.findViewById(R.id.nonstandard_amount_lout);
        final LinearLayout standard_amount_lout = dialog.findViewById(R.id.standard_amount_lout);
        final EditText nonstandard_totalcost_edtxt = dialog.findViewById(R.id.nonstandard_totalcost_edtxt);
        final EditText LaborCost_edtxt = dialog.findViewById(R.id.LaborCost_edtxt);
        final EditText PartCost_edtxt = dialog.findViewById(R.id.PartCost_edtxt);
        final EditText repairQty_edtxt = dialog.findViewById(R.id.repairQty_edtxt);
        final EditText totalrepairamount_edtxt = dialog.findViewById(R.id.totalrepairamount_edtxt);

        // The three amount fields accept decimals through InputFilterDecimal with arguments 6 and
        // 2.
        nonstandard_totalcost_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        LaborCost_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        PartCost_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        repairQty_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        Description_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        repairname_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        nonstandard_totalcost_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());


        // Touching either spinner hides the keyboard through onTouch.
        repair_spn.setOnTouchListener(this);
        option_spn.setOnTouchListener(this);

        // Switching between a total repair cost and separate labour and part costs clears the
        // fields being hidden, so the total reflects only the fields on screen.
        RadioGroup.OnCheckedChangeListener RepairAmountRadioGroupe = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected

                RadioButton rb = group.findViewById(checkedId);

                if (rb == TotalRepairCost_radio_btn) {

                    totalrepaircost_lout.setVisibility(View.VISIBLE);
                    specifylaborpartcost_lout.setVisibility(View.GONE);
                    LaborCost_edtxt.setText("");
                    PartCost_edtxt.setText("");

                } else if (rb == SpecifyPartLaborCost_radio_btn) {

                    totalrepaircost_lout.setVisibility(View.GONE);
                    specifylaborpartcost_lout.setVisibility(View.VISIBLE);
                    nonstandard_totalcost_edtxt.setText("");

                }

            }
        };
        RepairAmountRadioGroup.setOnCheckedChangeListener(RepairAmountRadioGroupe);
        //Qty Edittext
        repairQty_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes the total for a new quantity: standard repairs use the computed
                // repair amount, non-standard ones the total cost or labour plus part. Example:
                // labour 40, part 10 and quantity 3 give 150.00.
                int qty = Integer.parseInt(CommonFunction.checkString(charSequence.toString(), "0"));

                if (TimeRadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {

                    double repaircost = Double.parseDouble(CommonFunction.checkString(repairamount_edtxt.getText().toString(), "0"));

                    totalrepairamount_edtxt.setText("" + CommonFunction.round_string(repaircost * qty, 2));

                } else {

                    if (RepairAmountRadioGroup.getCheckedRadioButtonId() == R.id.TotalRepairCost_radio_btn) {

                        double repaircost = Double.parseDouble(CommonFunction.checkString(nonstandard_totalcost_edtxt.getText().toString(), "0"));

                        totalrepairamount_edtxt.setText("" + CommonFunction.round_string(repaircost * qty, 2));

                    } else {

                        double labourcost = Double.parseDouble(CommonFunction.checkString(LaborCost_edtxt.getText().toString(), "0"));
                        double partcost = Double.parseDouble(CommonFunction.checkString(PartCost_edtxt.getText().toString(), "0"));

                        totalrepairamount_edtxt.setText("" + CommonFunction.round_string((labourcost + partcost) * qty, 2));

                    }

                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        nonstandard_totalcost_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs2, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs2, int i, int i1, int i2) {
                // Total-cost mode: cost times quantity, e.g. 75 and 2 give 150.00; an empty
                // quantity gives 0.00.
                double repaircost = Double.parseDouble(CommonFunction.checkString(cs2.toString(), "0"));
                double qty = Integer.parseInt(CommonFunction.checkString(repairQty_edtxt.getText().toString(), "0"));

                totalrepairamount_edtxt.setText("" + CommonFunction.round_string(repaircost * qty, 2));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //SpecifyPartLaborCost Labour
        LaborCost_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs2, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs2, int i, int i1, int i2) {

                // Labour change: (labour + part) × quantity, with empty fields taken as 0.
                double labourcost = Double.parseDouble(CommonFunction.checkString(cs2.toString(), "0"));
                double partcost = Double.parseDouble(CommonFunction.checkString(PartCost_edtxt.getText().toString(), "0"));
                double qty = Integer.parseInt(CommonFunction.checkString(repairQty_edtxt.getText().toString(), "0"));

                totalrepairamount_edtxt.setText("" + CommonFunction.round_string((labourcost + partcost) * qty, 2));


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //SpecifyPartLaborCost Part
        PartCost_edtxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs2, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs2, int i, int i1, int i2) {

                // Part change: the same formula as the labour watcher.
                double partcost = Double.parseDouble(CommonFunction.checkString(cs2.toString(), "0"));
                double labourcost = Double.parseDouble(CommonFunction.checkString(LaborCost_edtxt.getText().toString(), "0"));
                double qty = Integer.parseInt(CommonFunction.checkString(repairQty_edtxt.getText().toString(), "0"));

                totalrepairamount_edtxt.setText("" + CommonFunction.round_string((partcost + labourcost) * qty, 2));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String repairamount_str = repairamount_edtxt.getText().toString().trim();
                String Description_str = Description_ed_text.getText().toString().trim();
                String repairname_str = repairname_ed_text.getText().toString().trim();
                String repairQty_str = repairQty_edtxt.getText().toString().trim();

                // The quantity has to be present and not the literal "0".
                if (repairQty_str.equals("")) {

                    CommonFunction.showMessage("Please enter repair quantity.", mcontext);

                } else if (repairQty_str.equals("0")) {
                    CommonFunction.showMessage("Quantity should be greater than 0.", mcontext);

                } else {
                    if (TimeRadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {

                        // A standard repair needs a repair chosen; position 0 is the placeholder.
                        if (repair_spn.getSelectedItemPosition() == 0) {
                            CommonFunction.showMessage("Please select repair.", mcontext);
                        } else {
                            dialog.dismiss();
                            // The dialog is dismissed before the records are written; addrepair
                            // rebuilds the issue list at the end.
                            addrepair(true, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()), repairamount_str, Description_str, "", -1, null, null, null, repairQty_str);
                        }

                    } else {

                        if (repairname_str.equals("")) {

                            CommonFunction.showMessage("Please enter repair name.", mcontext);

                        } else {

                            dialog.dismiss();
                            // Non-standard: the checked amount radio id tells addrepair which
                            // amounts to store.
                            addrepair(false, null, repairamount_str, Description_str, repairname_str, RepairAmountRadioGroup.getCheckedRadioButtonId(), nonstandard_totalcost_edtxt.getText().toString(), LaborCost_edtxt.getText().toString(), PartCost_edtxt.getText().toString(), repairQty_str);

                        }

                    }

                }
            }

            // Writes one repair, then one L labour row and one H helper row, and for a standard
            // repair one part row per inventory item matching the repair's part list; all rows
            // share IssueRepairId.
            private void addrepair(boolean isstandard, RepairMasterDTO repairmaster, String repairamount_str, String Description_str, String repairname_str, int selectedRepairType, String totalrepairamnt_str, String laborcost, String partcost, String repairQty_str) {
                dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                final String IssueRepairId = CommonFunction.getUniqueID();
                //Main repair obj
                SubWOIssueRepairDTO repairinfo_dto = new SubWOIssueRepairDTO();
                repairinfo_dto.setWorkorderId(WorkOrderID);
                repairinfo_dto.setSubWorkOrderId(SubWorkOrderID);
                repairinfo_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                repairinfo_dto.setIssueRepairId(IssueRepairId);
                repairinfo_dto.setQty(repairQty_str);

                if (isstandard) {

                    // Standard repair: name and both cost adjustments come from the repair master.
                    repairinfo_dto.setRepairMasterId(repairmaster.getRepairMasterId());
                    repairinfo_dto.setRepairName(repairmaster.getRepairName());
                    repairinfo_dto.setCostAdjustment(repairmaster.getCostAdjustment());
                    repairinfo_dto.setPartCostAdjustment(repairmaster.getPartCostAdjustment());
                    try {
                        JSONArray repairlabourmasters = dpsFunctionFlow.getLabour_Helper_Hours_RepairMaster("TABLE_MECHANICAL_REPAIR_LABOUR_MASTER", ParameterUtill.RepairMasterId, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId(), ParameterUtill.IsDefault, "true");
                        RepairLaborMasterDTO selected_labour_dto = gson.fromJson("" + repairlabourmasters.get(0), RepairLaborMasterDTO.class);
                        // option_dto_list is the sorted option list from calculate_amount, so the
                        // option spinner's position picks the chosen labour option's id.
                        if (option_dto_list != null && option_dto_list.size() > 0) {
                            repairinfo_dto.setRepairLaborId("" + option_dto_list.get(option_spn.getSelectedItemPosition()).getRepairLaborMasterId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Standard repairs store the computed amount and zero non-standard amounts.
                    repairinfo_dto.setRepairAmt(repairamount_str);
                    repairinfo_dto.setNonStdRepairAmt("0.0");
                    repairinfo_dto.setNonStdLaborAmt("0.0");
                    repairinfo_dto.setNonStdPartAmt("0.0");

                } else {

                    // Non-standard repairs have no master, no labour option and no cost
                    // adjustment; addIssueToView later prices them from the amounts stored below.
                    repairinfo_dto.setRepairMasterId("");
                    repairinfo_dto.setRepairName(repairname_str);
                    repairinfo_dto.setCostAdjustment("0");
                    repairinfo_dto.setRepairLaborId("");

                    // Total mode stores the typed total as both NonStdRepairAmt and RepairAmt;
                    // specify mode stores labour and part separately and their sum as RepairAmt.
                    // Example: labour 40 and part 25 store RepairAmt "65.0".
                    if (selectedRepairType == R.id.TotalRepairCost_radio_btn) {

                        repairinfo_dto.setNonStdRepairAmt(CommonFunction.checkString(totalrepairamnt_str, "0.0"));
                        repairinfo_dto.setNonStdLaborAmt("0.0");
                        repairinfo_dto.setNonStdPartAmt("0.0");
                        repairinfo_dto.setRepairAmt(totalrepairamnt_str);
                        Log.e("total_repaircost---", "---" + totalrepairamnt_str);

                    } else if (selectedRepairType == R.id.SpecifyPartLaborCost_radio_btn) {

                        repairinfo_dto.setNonStdRepairAmt("0.0");
                        repairinfo_dto.setNonStdLaborAmt(CommonFunction.checkString(laborcost, "0.0"));
                        repairinfo_dto.setNonStdPartAmt(CommonFunction.checkString(partcost, "0.0"));

                        double repaircost = Double.parseDouble(CommonFunction.checkString(laborcost, "0.0")) + Double.parseDouble(CommonFunction.checkString(partcost, "0.0"));
                        repairinfo_dto.setRepairAmt(String.valueOf(repaircost));
                        Log.e("repairamnt---", "---" + repaircost);

                    }

                }

                // Every new repair starts active, not warranty, not completed, with customer
                // feedback true.
                repairinfo_dto.setRepairDesc(Description_str);
                repairinfo_dto.setIsWarranty(false);
                repairinfo_dto.setIsCompleted(false);
                repairinfo_dto.setCustomerFeedback(true);
                repairinfo_dto.setIsActive(true);
                repairinfo_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                repairinfo_dto.setCreatedBy(UsernName);
                repairinfo_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                repairinfo_dto.setModifiedBy(UsernName);
                repairinfo_dto.setCreatedByDevice("Mobile");
                Log.e("----", "---CreatedDate---->" + CommonFunction.getCurrentDateTime());
                try {

                    Gson gson_repairobj = new Gson();
                    String repair_jsonObj = gson_repairobj.toJson(repairinfo_dto, SubWOIssueRepairDTO.class);
                    Log.e("----", "---add_sub_wo_repair_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Repair(new JSONObject(repair_jsonObj)));

                    //Labour obj
                    SubWOIssueRepairLabourDTO repairlabouinfo_dto = new SubWOIssueRepairLabourDTO();
                    repairlabouinfo_dto.setWorkorderId(WorkOrderID);
                    repairlabouinfo_dto.setSubWorkOrderId(SubWorkOrderID);
                    repairlabouinfo_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                    repairlabouinfo_dto.setIssueRepairLaborId(CommonFunction.getUniqueID());

                    if (isstandard) {

                        // Labour row of a standard repair: the rate is fetched with 1 for the
                        // repair's department; the options are re-read and sorted by title the
                        // same way calculate_amount sorted them, so the spinner position selects
                        // the same option.
                        String hourly_rate_string = CommonFunction.getHourlyRate_Labour1_Helper2(dpsFunctionFlow, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getDepartmentSysName(), 1, subworkorderInfoDto.getIsStdPrice());
                        JSONArray repairlabourmasters = dpsFunctionFlow.getAllRepairlabourMasters(repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId());
                        ArrayList<RepairLaborMasterDTO> option_dto_list = new Gson().fromJson(repairlabourmasters.toString(), new TypeToken<List<RepairLaborMasterDTO>>() {
                        }.getType());

                        Collections.sort(option_dto_list, new Comparator<RepairLaborMasterDTO>() {
                            public int compare(RepairLaborMasterDTO o1, RepairLaborMasterDTO o2) {
                                return o1.getRepairLaborTitle().compareToIgnoreCase(o2.getRepairLaborTitle());
                            }
                        });

                        RepairLaborMasterDTO selected_labour_dto = option_dto_list.get(option_spn.getSelectedItemPosition());
                        repairlabouinfo_dto.setLaborHours(selected_labour_dto.getLaborHours());
                        repairlabouinfo_dto.setLaborCost(CommonFunction.round_string(CommonFunction.getTotalPriceByHours_WithOutSeconds(selected_labour_dto.getLaborHours(), hourly_rate_string), 2));
                    } else {

                        // Non-standard repairs get a labour row with 00:00 hours and 0.00 cost.
                        repairlabouinfo_dto.setLaborHours("00:00");
                        repairlabouinfo_dto.setLaborCost("0.00");

                    }

                    // LaborCostType is SC when the sub work order uses the standard price, AHC
                    // otherwise; the helper row below follows the same rule.
                    if (subworkorderInfoDto.getIsStdPrice()) {
                        repairlabouinfo_dto.setLaborCostType("SC");
                    } else {
                        repairlabouinfo_dto.setLaborCostType("AHC");
                    }
                    repairlabouinfo_dto.setIssueRepairId(IssueRepairId);
                    repairlabouinfo_dto.setLaborType("L");
                    repairlabouinfo_dto.setLaborDescription("");
                    repairlabouinfo_dto.setIsActive(true);
                    repairlabouinfo_dto.setIsDefault(true);
                    repairlabouinfo_dto.setIsWarranty(false);
                    repairlabouinfo_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    repairlabouinfo_dto.setCreatedBy(UsernName);
                    repairlabouinfo_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    repairlabouinfo_dto.setModifiedBy(UsernName);
                    repairlabouinfo_dto.setCreatedByDevice("Mobile");

                    Gson gson_repairlabouobj = new Gson();
                    String labour_jsonObj = gson_repairlabouobj.toJson(repairlabouinfo_dto, SubWOIssueRepairLabourDTO.class);
                    Log.e("----", "---add_sub_wo_repair_labour_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Repair_Labour(new JSONObject(labour_jsonObj)));


                    //Helper obj
                    SubWOIssueRepairLabourDTO repairhelperinfo_dto = new SubWOIssueRepairLabourDTO();
                    repairhelperinfo_dto.setWorkorderId(WorkOrderID);
                    repairhelperinfo_dto.setSubWorkOrderId(SubWorkOrderID);
                    repairhelperinfo_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                    repairhelperinfo_dto.setIssueRepairLaborId(CommonFunction.getUniqueID());

                    if (isstandard) {

                        // Helper row: the same option as the labour row, its helper hours, and the
                        // rate fetched with 2.
                        String hourly_rate_string = CommonFunction.getHourlyRate_Labour1_Helper2(dpsFunctionFlow, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getDepartmentSysName(), 2, subworkorderInfoDto.getIsStdPrice());
                        JSONArray repairlabourmasters = dpsFunctionFlow.getAllRepairlabourMasters(repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId());
                        ArrayList<RepairLaborMasterDTO> option_dto_list = new Gson().fromJson(repairlabourmasters.toString(), new TypeToken<List<RepairLaborMasterDTO>>() {
                        }.getType());

                        Collections.sort(option_dto_list, new Comparator<RepairLaborMasterDTO>() {
                            public int compare(RepairLaborMasterDTO o1, RepairLaborMasterDTO o2) {
                                return o1.getRepairLaborTitle().compareToIgnoreCase(o2.getRepairLaborTitle());
                            }
                        });

                        RepairLaborMasterDTO selected_labour_dto = option_dto_list.get(option_spn.getSelectedItemPosition());
                        repairhelperinfo_dto.setLaborHours(selected_labour_dto.getHelperHours());
                        repairhelperinfo_dto.setLaborCost(CommonFunction.round_string(CommonFunction.getTotalPriceByHours_WithOutSeconds(selected_labour_dto.getHelperHours(), hourly_rate_string), 2));
                    } else {

                        repairhelperinfo_dto.setLaborHours("00:00");
                        repairhelperinfo_dto.setLaborCost("0.00");

                    }

                    if (subworkorderInfoDto.getIsStdPrice()) {
                        repairhelperinfo_dto.setLaborCostType("SC");
                    } else {
                        repairhelperinfo_dto.setLaborCostType("AHC");
                    }
                    repairhelperinfo_dto.setIssueRepairId(IssueRepairId);
                    repairhelperinfo_dto.setLaborType("H");
                    repairhelperinfo_dto.setLaborDescription("");
                    repairhelperinfo_dto.setIsActive(true);
                    repairhelperinfo_dto.setIsDefault(true);
                    repairhelperinfo_dto.setIsWarranty(false);
                    repairhelperinfo_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    repairhelperinfo_dto.setCreatedBy(UsernName);
                    repairhelperinfo_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    repairhelperinfo_dto.setModifiedBy(UsernName);
                    repairhelperinfo_dto.setCreatedByDevice("Mobile");

                    Gson gson_repairhelperobj = new Gson();
                    String helper_jsonObj = gson_repairhelperobj.toJson(repairhelperinfo_dto, SubWOIssueRepairLabourDTO.class);
                    Log.e("----", "---add_sub_wo_repair_helper_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Repair_Labour(new JSONObject(helper_jsonObj)));

                    if (isstandard) {

                        JSONArray repairlabourmasters = dpsFunctionFlow.getAllRepairlabourMasters(repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId());
                        ArrayList<RepairLaborMasterDTO> option_dto_list = new Gson().fromJson(repairlabourmasters.toString(), new TypeToken<List<RepairLaborMasterDTO>>() {
                        }.getType());

                        Collections.sort(option_dto_list, new Comparator<RepairLaborMasterDTO>() {
                            public int compare(RepairLaborMasterDTO o1, RepairLaborMasterDTO o2) {
                                return o1.getRepairLaborTitle().compareToIgnoreCase(o2.getRepairLaborTitle());
                            }
                        });

                        RepairLaborMasterDTO selected_labour_dto = option_dto_list.get(option_spn.getSelectedItemPosition());
                        // Parts of the chosen repair and labour option from the part master.
                        JSONArray parts_of_repair = dpsFunctionFlow.getAllPartsofRepair("TABLE_MECHANICAL_REPAIR_PART_MASTER", ParameterUtill.RepairMasterId, "" + selected_labour_dto.getRepairMasterId(), ParameterUtill.RepairLaborMasterId, "" + selected_labour_dto.getRepairLaborMasterId());

                        // Inventory items, searched once per master part below.
                        ArrayList<DPServiceMasters.InventoryItemsDTO> inv_part_dto_list = DpsFunctionFlow.getInventoryItemsMaster();

                        for (int i = 0; i < parts_of_repair.length(); i++) {
                            try {
                                JSONObject jsonObject = parts_of_repair.getJSONObject(i);
                                RepairPartMasterDTO repairpart = new Gson().fromJson("" + jsonObject, RepairPartMasterDTO.class);
                                String partcode = repairpart.getPartCode();

                                // Each master part is matched to inventory by SysName ignoring
                                // case; every match adds a standard part with the master quantity
                                // as both Qty and ActualQty, the inventory lookup price and
                                // multiplier 1.0. A master part with no inventory match adds
                                // nothing.
                                for (int x = 0; x < inv_part_dto_list.size(); x++) {

                                    if (inv_part_dto_list.get(x).getSysName().equalsIgnoreCase(partcode)) {

                                        DPServiceMasters.InventoryItemsDTO inv_part_dto = inv_part_dto_list.get(x);

                                        SubWOIssueRepairPartDTO repairpartsinfo_dto = new SubWOIssueRepairPartDTO();
                                        repairpartsinfo_dto.setWorkorderId(WorkOrderID);
                                        repairpartsinfo_dto.setSubWorkOrderId(SubWorkOrderID);
                                        repairpartsinfo_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                                        repairpartsinfo_dto.setIssueRepairPartId(CommonFunction.getUniqueID());
                                        repairpartsinfo_dto.setIssueRepairId(IssueRepairId);
                                        repairpartsinfo_dto.setPartType("Standard");
                                        repairpartsinfo_dto.setPartCode(inv_part_dto_list.get(x).getSysName());
                                        repairpartsinfo_dto.setPartName(inv_part_dto.getName());
                                        repairpartsinfo_dto.setPartDesc(inv_part_dto.getDescription());
                                        repairpartsinfo_dto.setQty(repairpart.getQty());
                                        repairpartsinfo_dto.setActualQty(repairpart.getQty());
                                        repairpartsinfo_dto.setUnitPrice(inv_part_dto_list.get(x).getLookupPrice());
                                        repairpartsinfo_dto.setIsActive(true);
                                        repairpartsinfo_dto.setIsDefault(true);
                                        repairpartsinfo_dto.setIsWarranty(false);
                                        repairpartsinfo_dto.setSerialNumber("");
                                        repairpartsinfo_dto.setModelNumber("");
                                        repairpartsinfo_dto.setManufacturer("");
                                        repairpartsinfo_dto.setInstallationDate("");
                                        repairpartsinfo_dto.setMultiplier(1.0);
                                        repairpartsinfo_dto.setIsCompleted(false);
                                        repairpartsinfo_dto.setCustomerFeedback(true);
                                        // New parts are never marked as added after approval, so
                                        // addIssueToView counts them in the row's amount.
                                        repairpartsinfo_dto.setIsAddedAfterApproval(false);
                                        repairpartsinfo_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                        repairpartsinfo_dto.setCreatedBy(UsernName);
                                        repairpartsinfo_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                        repairpartsinfo_dto.setModifiedBy(UsernName);
                                        repairpartsinfo_dto.setCreatedByDevice("Mobile");

                                        Gson gson_repairpartobj = new Gson();
                                        String part_jsonObj = gson_repairpartobj.toJson(repairpartsinfo_dto, SubWOIssueRepairPartDTO.class);
                                        Log.e("----", "---add_sub_wo_repair_part_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(new JSONObject(part_jsonObj)));

                                    }

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Rebuilds the whole issue list so the new repair shows with freshly recalculated
                // costs.
                IssueRootLout.removeAllViews();
                IssueRootLout.invalidate();
                loadIssueList();

                Toast.makeText(mcontext, "Repair added successfully", Toast.LENGTH_SHORT).show();

            }
        });
        dialog.findViewById(R.id.Cancelbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Repairs of the work order's department, sorted by name ignoring case.
        JSONArray repairmaster_json_array = dpsFunctionFlow.getAllRepairsByDepartmentSysname("TABLE_MECHANICAL_REPAIR_MASTER", appointmentInfoDto.getDepartmentSysName());

        List<RepairMasterDTO> repairmaster__list = (List) new Gson().fromJson(repairmaster_json_array.toString(), new TypeToken<List<RepairMasterDTO>>() {
        }.getType());
        Collections.sort(repairmaster__list, new Comparator<RepairMasterDTO>() {
            @Override
            public int compare(RepairMasterDTO lhs, RepairMasterDTO rhs) {
                return lhs.getRepairName().compareToIgnoreCase(rhs.getRepairName());
            }
        });
        for (int i = 0; i < repairmaster__list.size(); i++) {
            repair_name_list.add(repairmaster__list.get(i).getRepairName());
        }
        repairmaster_dto_list.addAll(repairmaster__list);

        ArrayAdapter<String> repairmaster_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, repair_name_list);
        repair_spn.setAdapter(repairmaster_adapter);
        repair_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Placeholder: resets description, amount and quantity and empties the option
                // spinner.
                if (position == 0) {
                    Description_ed_text.setText("");
                    repairamount_edtxt.setText("0.00");
                    repairQty_edtxt.setText("1");
                    ArrayAdapter<String> option_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, new ArrayList<String>());
                    option_spn.setAdapter(option_adapter);
                } else {

                    Description_ed_text.setText(repairmaster_dto_list.get(position).getRepairDesc());
                    Description_ed_text.setSelection(Description_ed_text.getText().length());
                    // Fills the labour options and the amount for the chosen repair, passing the
                    // current quantity text.
                    calculate_amount(position, repairmaster_dto_list, repair_spn, repairamount_edtxt, option_spn, totalrepairamount_edtxt, repairQty_edtxt.getText().toString());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Radio Group repair Time
        RadioGroup.OnCheckedChangeListener radioGroupe = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected

                RadioButton rb = group.findViewById(checkedId);

                // Standard: choose a repair from the list with the amount read-only. Non-standard:
                // type a name and amounts, with the fields reset to blank and quantity 1.
                if (rb == standard_radio_btn) {

                    repair_spn.setSelection(0);
                    Description_ed_text.setText("");
                    repairamount_edtxt.setEnabled(false);
                    repairamount_edtxt.setFocusable(false);
                    repairamount_edtxt.setFocusableInTouchMode(false);
                    repairamount_edtxt.setClickable(false);
                    Repair_lout.setVisibility(View.VISIBLE);
                    option_lout.setVisibility(View.VISIBLE);
                    RepairName_lout.setVisibility(View.GONE);
                    standard_amount_lout.setVisibility(View.VISIBLE);
                    nonstandard_amount_lout.setVisibility(View.GONE);
                    repairname_ed_text.requestFocus();

                } else {
                    repairname_ed_text.setText("");
                    Description_ed_text.setText("");
                    repairamount_edtxt.setText("0.00");
                    totalrepairamount_edtxt.setText("0.00");
                    repairQty_edtxt.setText("1");
                    repairamount_edtxt.setFocusable(false);
                    repairamount_edtxt.setEnabled(false);
                    repairamount_edtxt.setFocusableInTouchMode(false);
                    repairamount_edtxt.setClickable(false);
                    Repair_lout.setVisibility(View.GONE);
                    option_lout.setVisibility(View.GONE);
                    RepairName_lout.setVisibility(View.VISIBLE);
                    standard_amount_lout.setVisibility(View.GONE);
                    nonstandard_amount_lout.setVisibility(View.VISIBLE);

                }

            }
        };

        TimeRadioGroup.setOnCheckedChangeListener(radioGroupe);

        // Both amount fields are read-only from the start; only code fills them.
        repairamount_edtxt.setEnabled(false);
        repairamount_edtxt.setFocusable(false);
        repairamount_edtxt.setFocusableInTouchMode(false);
        repairamount_edtxt.setClickable(false);
        totalrepairamount_edtxt.setEnabled(false);
        totalrepairamount_edtxt.setFocusable(false);
        totalrepairamount_edtxt.setFocusableInTouchMode(false);
        totalrepairamount_edtxt.setClickable(false);
        dialog.show();
    }

    private void calculate_amount(final int position, final ArrayList<RepairMasterDTO> repairmaster_dto_list, Spinner repair_spn, final TextView repairamount_edtxt, Spinner spn_option, EditText totalrepairamount_edtxt, String qty) {
        //Labour And helper Price By hour
        JSONArray all_configMasters_data = dpsFunctionFlow.getActualHoursNew(repairmaster_dto_list.get(position).getCompanyKey(), repairmaster_dto_list.get(position).getDepartmentSysName(), appointmentInfoDto.getAccountNo(), appointmentInfoDto.getServiceAddressId(), appointmentInfoDto.getAddressSubType());
        // Both hourly rates stay "0.0" when there is no hour configuration or the lookups below
        // fail.
        String labourHours_1HrsRate = "0.0";
        String helperHours_1HrsRate = "0.0";
        repairmaster_dto_list.get(position).getCostAdjustment();
        // Only the first configuration row is used. Standard price uses StdPrice and
        // HelperStdPrice, holiday hours use the holiday prices, and otherwise the after-hours rate
        // for the sub work order's after-hours window is looked up.
        if (all_configMasters_data.length() > 0) {
            // Only the first hour configuration is used
            for (int i = 0; i < 1; i++) {
                try {
                    if (subworkorderInfoDto.getIsStdPrice()) {
                        labourHours_1HrsRate = all_configMasters_data.getJSONObject(i).getString("StdPrice");
                        helperHours_1HrsRate = all_configMasters_data.getJSONObject(i).getString("HelperStdPrice");
                    } else {
                        if (subworkorderInfoDto.getIsHolidayHrs()) {
                            labourHours_1HrsRate = all_configMasters_data.getJSONObject(i).getString("HolidayLaborPrice");
                            helperHours_1HrsRate = all_configMasters_data.getJSONObject(i).getString("HolidayHelperPrice");
                        } else {

                            try {
                                String afterHrsDuration = subworkorderInfoDto.getAfterHrsDuration();
                                // The window text is split at the first " - ": the part before is
                                // the start time, the part after is the end time, both converted
                                // to 24-hour form for the lookup; the first matching rate is used.
                                String startTime = afterHrsDuration.substring(0, afterHrsDuration.indexOf(" - "));
                                String endTime = afterHrsDuration.substring((afterHrsDuration.indexOf(" - ") + 3));
                                JSONArray afterHourRateMasters = dpsFunctionFlow.getAfterHourRate(all_configMasters_data.getJSONObject(i).getString("HourConfigMasterId"), CommonFunction.getTimeIn24Hours(startTime), CommonFunction.getTimeIn24Hours(endTime));
                                AfterHourRateDTO afterhourrateDTO = new Gson().fromJson("" + afterHourRateMasters.get(0), AfterHourRateDTO.class);
                                labourHours_1HrsRate = "" + afterhourrateDTO.getLaborPrice();
                                helperHours_1HrsRate = "" + afterhourrateDTO.getHelperPrice();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        final String finalLabourHours_1HrsRate = labourHours_1HrsRate;
        final String finalHelperHours_1HrsRate = helperHours_1HrsRate;

        ArrayList<String> repair_spr = new ArrayList<String>();

        // Reset and refilled for this repair; addrepair later reads the chosen option from it by
        // spinner position.
        option_dto_list = new ArrayList<RepairLaborMasterDTO>();
        JSONArray repair_options = dpsFunctionFlow.getAllRepairlabourMasters(repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId());
        Gson gson = new Gson();
        ArrayList<RepairLaborMasterDTO> repair_options_dto_list = gson.fromJson(repair_options.toString(), new TypeToken<List<RepairLaborMasterDTO>>() {
        }.getType());
        Collections.sort(repair_options_dto_list, new Comparator<RepairLaborMasterDTO>() {
            @Override
            public int compare(RepairLaborMasterDTO lhs, RepairLaborMasterDTO rhs) {
                return lhs.getRepairLaborTitle().compareToIgnoreCase(rhs.getRepairLaborTitle());
            }
        });
        // The option whose IsDefault is "true" is preselected; with several, the last one wins,
        // and with none the first.
        int selected = 0;
        for (int i = 0; i < repair_options_dto_list.size(); i++) {
            try {
                RepairLaborMasterDTO repairLaborMasterDTO = repair_options_dto_list.get(i);
                repair_spr.add(repairLaborMasterDTO.getRepairLaborTitle());
                option_dto_list.add(repairLaborMasterDTO);
                if (repairLaborMasterDTO.getIsDefault().equals("true")) {
                    selected = i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        spn_option.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, repair_spr));
        spn_option.setSelection(selected);
        spn_option.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                // Example: labour 120, helper 40, parts 60, cost adjustment 10 and part adjustment
                // 5 give 235.00, and 470.00 for quantity 2.
                RepairMasterDTO repairMasterDTO = repairmaster_dto_list.get(repair_spn.getSelectedItemPosition());
                double labour_price = CommonFunction.getTotalPriceByHours_WithSeconds(option_dto_list.get(position1).getLaborHours(), finalLabourHours_1HrsRate);
                double helper_price = CommonFunction.getTotalPriceByHours_WithSeconds(option_dto_list.get(position1).getHelperHours(), finalHelperHours_1HrsRate);
                double parts_price = calculate_parts_price(option_dto_list.get(position1).getRepairMasterId() + "", option_dto_list.get(position1).getRepairLaborMasterId() + "", repairMasterDTO);
                double total = labour_price + helper_price + parts_price + Double.parseDouble(CommonFunction.checkString(repairMasterDTO.getCostAdjustment(), "0.0")) + Double.parseDouble(CommonFunction.checkString(repairMasterDTO.getPartCostAdjustment(), "0.0"));

                repairamount_edtxt.setText(CommonFunction.round_string(total, 2));

                // qty is the quantity text captured when the repair was chosen, not the field's
                // current value; the quantity watcher recomputes the total from the field.
                int qty1 = Integer.parseInt(CommonFunction.checkString(qty, "0"));
                double total_price = (qty1) * total;
                totalrepairamount_edtxt.setText(CommonFunction.round_string(total_price, 2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Sums price × Qty over the master parts of one repair and labour option.
     */
    private double calculate_parts_price(String repairMasterId, String repairLaborMasterId, RepairMasterDTO repairMasterDTO) {
        //Parts Price
        double dpsParts_total = 0.0;

        JSONArray repairPartsMasters_1 = dpsFunctionFlow.getAllParts(repairMasterId, repairLaborMasterId);
        double parts_price = 0.0;
        for (int j = 0; j < repairPartsMasters_1.length(); j++) {
            try {
                JSONObject dpsrepair_object = repairPartsMasters_1.getJSONObject(j);
                parts_price = 0.0;
                String PartCode = dpsrepair_object.getString("PartCode");
                JSONArray InventoryItemsMaster = new JSONArray();
                String BestPrice = "0";
                // The inventory list is fetched again for each part.
                ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsMaster_dto = DpsFunctionFlow.getInventoryItemsMaster();
                for (int i = 0; i < InventoryItemsMaster_dto.size(); i++) {
                    InventoryItemsMaster = new JSONArray();
                    Log.e("---" + InventoryItemsMaster_dto.get(i).getSysName(), "---" + PartCode);
                    // Uses the first inventory item whose SysName matches the part code, ignoring
                    // case; the loop breaks after it. A part with no match adds 0.
                    if (InventoryItemsMaster_dto.get(i).getSysName().equalsIgnoreCase(PartCode)) {
                        BestPrice = InventoryItemsMaster_dto.get(i).getBestPrice();

                        // A missing best price counts as 0.
                        if (BestPrice == null) {
                            BestPrice = "0";
                        }
                        double itemPrice = Double.parseDouble(BestPrice);
                        JSONArray lookup_price = dpsFunctionFlow.getLookUpPrice(repairMasterDTO.getDepartmentSysName(), appointmentInfoDto.getAccountNo(), appointmentInfoDto.getServiceAddressId(), "true");
                        parts_price = itemPrice * 1;
                        boolean isTrue = false;
                        // Prefer a price range that also matches the item's category
                        for (int k = 0; k < lookup_price.length(); k++) {

                            // A range matches when from ≤ price ≤ to; a multiplier of 0 is taken
                            // as 1. Example: best price 20 in a 10–50 range with multiplier 1.5
                            // gives 30.
                            LookupPricingMasterDTO lookupPricingMasterDTO = gson.fromJson(lookup_price.get(k) + "", LookupPricingMasterDTO.class);

                            double from = lookupPricingMasterDTO.getRangeFrom();
                            double to = lookupPricingMasterDTO.getRangeTo();
                            if (itemPrice >= from && itemPrice <= to && InventoryItemsMaster_dto.get(i).getCategorySysName().equals(lookupPricingMasterDTO.getCategorySysName())) {
                                double multiplier = lookupPricingMasterDTO.getMultiplier();

                                if (multiplier == 0) {
                                    multiplier = 1;
                                }
                                parts_price = itemPrice * multiplier;
                                isTrue = true;
                                break;
                            }
                        }

                        // Otherwise fall back to any matching price range
                        if (!isTrue) {
                            // Fallback: the first range holding the price, whatever its category;
                            // with no range the price stays best price × 1.
                            for (int k = 0; k < lookup_price.length(); k++) {
                                LookupPricingMasterDTO lookupPricingMasterDTO = gson.fromJson("" + lookup_price.get(k), LookupPricingMasterDTO.class);
                                double from = lookupPricingMasterDTO.getRangeFrom();
                                double to = lookupPricingMasterDTO.getRangeTo();
                                if (itemPrice >= from && itemPrice <= to) {
                                    double multiplier = lookupPricingMasterDTO.getMultiplier();

                                    if (multiplier == 0) {
                                        multiplier = 1;
                                    }
                                    parts_price = itemPrice * multiplier;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }

                double qtyNumber = 1;
                // Qty from the part master; a missing or non-numeric Qty throws and the catch
                // skips that part. Example: 30 × 2 adds 60.
                qtyNumber = Double.parseDouble((dpsrepair_object.getString("Qty")));
                dpsParts_total = dpsParts_total + (parts_price * qtyNumber);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dpsParts_total;
    }

    private void stopJobDialog()
    {
        // Cleared so a failed lookup leaves it null rather than holding the record from an earlier
        // dialog.
        update_object = null;

        // Location captured when the dialog opens and reused on save, even if the device moves
        // meanwhile.
        String latitude = getLocationLatitudeLongitude.getLatitude() + "";
        String longitude =getLocationLatitudeLongitude.getLongitude() + "";



        final ArrayList<String> label_reason_array = new ArrayList<String>();
        final ArrayList<DPServiceMasters.ResetReasonDTO> arrayList_resetReason = new ArrayList<DPServiceMasters.ResetReasonDTO>();
        // Reason labels and DTOs run in parallel with "Select Reason" at 0; save requires another
        // position.
        label_reason_array.add("Select Reason");
        arrayList_resetReason.add(new DPServiceMasters.ResetReasonDTO());
        final Dialog dialogStopJob = new Dialog(mcontext);
        dialogStopJob.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialogStopJob.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogStopJob.setCancelable(true);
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
            // The open actual-hours record of this sub work order.
            update_object = dpsFunctionFlow.getActualHours_Obj(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId());

            Log.e("------","--get update stop job obj" + update_object);

        }catch (Exception e){ e.printStackTrace();}

        // One "now" is the checkout time for both the labour calculation here and the time-out
        // stored on save, even if save is pressed later.
        String checkout_time = CommonFunction.getCurrentDateTime();
        SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsDTO = gson.fromJson(update_object + "", SubWorkOrderActualHoursDcsDTO.class);
        // Working-time slots for the open record, from its time-in to now; they define the grid
        // rows below.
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
                // A reason is required before anything is written.
                if (stop_job_spn.getSelectedItemPosition() == 0) {
                    CommonFunction.showMessage( "Please select reason.",mcontext);

                } else {
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                    String comment = "";
                    if(mEditComment.getText().toString().length()>0){
                        comment = mEditComment.getText().toString().trim();
                    }

                    // Writes the time-out, comment, reason and location to the open record
                    // locally.
                    Log.e("------","--update stop job time" + dpsFunctionFlow.updateStopJob_TimeOut(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(),
                            checkout_time, comment, stop_job_spn.getSelectedItem().toString(), latitude, longitude));
                    // Stops the tick loop before the status flips to Stop.
                    myHandler.removeCallbacks(updateTimerMethod);

                    dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID,"Stop");

                    Start_Jobbtn.setVisibility(View.VISIBLE);
                    Stop_Jobbtn.setVisibility(View.GONE);


                    // save every slot that carries an amount
                    for (int i = 0; i < displaysubwotimeslots_list.size(); i++) {

                        // Each row's slots, including the empty placeholder of column 0.
                        List<SubWOEmployeeWorkingTimeDTO> employeeslots = displaysubwotimeslots_list.get(i).getEmployeeslots();
                        for (int j = 0; j < employeeslots.size(); j++) {

                            SubWOEmployeeWorkingTimeDTO employeeslots_timeDTO = employeeslots.get(j);

                            double actualAmount = Double.parseDouble(CommonFunction.checkString(employeeslots_timeDTO.getActualAmt(), "0"));
                            double BillableAmount = Double.parseDouble(CommonFunction.checkString(employeeslots_timeDTO.getBillableAmt(), "0"));

                            // Only slots with an amount are saved: a slot edited to 25.50 billable
                            // is written, while an untouched empty slot with both amounts 0 is
                            // not.
                            if (actualAmount > 0.00 || BillableAmount > 0.00) {
                                Log.e("addEmployeeWorkingTime", "----->" + dpsFunctionFlow.addEmployeeWorkingTime(employeeslots_timeDTO));
                            }
                        }


                    }

                    // Recomputes the display: the record is now closed, so the total is fixed and
                    // Start Job shows.
                    setClockTimer();



                    // Rebuilt from update_object, the record as read when the dialog opened, then
                    // given the time-out fields before sending.
                    SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsDTO = gson.fromJson(update_object + "", SubWorkOrderActualHoursDcsDTO.class);
                    if (CommonFunction.haveInternet(mcontext)) {

                        subWorkOrderActualHoursDcsDTO.setTimeOut(checkout_time);
                        subWorkOrderActualHoursDcsDTO.setMobileTimeOut(checkout_time);
                        subWorkOrderActualHoursDcsDTO.setActHrsDescription(comment);
                        subWorkOrderActualHoursDcsDTO.setLatitude(latitude);
                        subWorkOrderActualHoursDcsDTO.setLongitude(longitude);

                        subWorkOrderActualHoursDcsDTO.setReason(stop_job_spn.getSelectedItem().toString());

                        // Online: the OUT reply updates the local record, re-keys working-time
                        // rows and closes the screen.
                        update_Time_IN_Out(subWorkOrderActualHoursDcsDTO,"OUT");
                    }
                    else
                    {
                       // Offline: the local save is all that happens; this screen and any listener
                       // close and the appointments screen opens.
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
                // Cancel only closes the dialog; nothing computed here is saved.
                finalDialogStopJob.dismiss();

                // for display json object of displaysubwotimeslots_list

                Type type = new TypeToken<List<DisplaySubWOCompleteTimeDTO>>(){}.getType();
                String listString = gson.toJson(displaysubwotimeslots_list, type);

                Log.e("final-----","->" + listString);
            }


        });



        //---------- call to add header view-----------------


        ArrayList<String> header_name = new ArrayList<>();
        // Column 0 holds the employee name; "Standard" and "Holiday" frame the after-hours columns
        // between them. labels runs in parallel, with "Regular" under Standard.
        header_name.add("");
        header_name.add("Standard");

        ArrayList<String> labels = new ArrayList<>();
        labels.add("");
        labels.add("Regular");

        // After-hours rates of the work order; each becomes a "from - to" header column with its
        // title as label.
        JSONArray labor_rate = CommonFunction.getLabelForEmployeeWorkingTime(companyKey,dpsFunctionFlow,appointmentInfoDto);
         if(labor_rate!=null && labor_rate.length()>0){

              ArrayList<AfterHourRateDTO> afterHourRateDTOS = new ArrayList<>();
              afterHourRateDTOS = gson.fromJson(labor_rate.toString(),new TypeToken<List<AfterHourRateDTO>>(){}.getType());

             // Sorted by SequenceNo compared as text, with a null value taken as "".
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
                     header_name.add(afterHourRateDTO.getFromTime() + " - " + afterHourRateDTO.getToTime());
                     labels.add(afterHourRateDTO.getTitle());

                 }catch (Exception e){e.printStackTrace();}

             }
         }

        header_name.add("Holiday");
        labels.add("Holiday");


        Log.e("------>","list of column name" + header_name);

        // Draws the header row using the colored header background.
        createHeaderofSlots(header_name,StopJobDynamicRootLout,"",false,true,labels);


        //-----------------------------------------------------------------------------------------
        //********************** first add received slots------------------------------------------
        List<SubWOEmployeeWorkingTimeDTO> subWOEmployeeWorkingTimeDTOList =dpsFunctionFlow.getAllSlotsofSubWoEmployeeWork(subworkorderInfoDto.getSubWorkOrderId(),gson);
        subWOEmployeeWorkingTimeDTOList.addAll(list_root);


        ArrayList<String> totalhr_per_emp = new ArrayList<>();






        // Per-column totals of actual minutes: Standard sums WorkingType "1", Holiday sums "3",
        // and an after-hours column sums the other slots whose TimeSlot equals its header; column
        // 0 holds the label "Actual".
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


        // Rows of the grid, rebuilt on every opening of the dialog.
        displaysubwotimeslots_list = new ArrayList<DisplaySubWOCompleteTimeDTO>();


        Type type_root = new TypeToken<List<SubWOEmployeeWorkingTimeDTO>>(){}.getType();
        String listString_root = gson.toJson(list_root, type_root);
        Log.e("root list -----","->" + listString_root);


        // Sorted, distinct employee numbers of the new slots; each gets one row per
        // working-date/actual-hour pair.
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

                // Dates are compared by their yyyy-MM-dd part, since "T" becomes a space and parse
                // reads only the leading date, then by actual hour id. compare returns 0 when
                // either date is null or empty, and the TreeSet drops any element comparing 0 to
                // one it already holds.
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
        // Only the new slots define the rows; stored slots are not shown in the grid.
        treeSet.addAll(list_root);

        System.out.println("\n***** After removing duplicates *******\n");

        ArrayList<SubWOEmployeeWorkingTimeDTO> newList_dateTime = new ArrayList<SubWOEmployeeWorkingTimeDTO>(treeSet);


        for (int i=0;i<newList_emp.size();i++)
        {


            for(int j=0;j<newList_dateTime.size();j++)
            {


                List<SubWOEmployeeWorkingTimeDTO> emp_slots = new ArrayList<>();
                DisplaySubWOCompleteTimeDTO displaySubWOCompleteTimeDTO = new DisplaySubWOCompleteTimeDTO();

                displaySubWOCompleteTimeDTO.setEmployeeNo(newList_emp.get(i));
                displaySubWOCompleteTimeDTO.setEmployeeName(dpsFunctionFlow.getEmployeeByNumber(newList_emp.get(i)));


                // Helper or not: the sub work order's own employee takes its LaborType; others
                // take it from their helper record, and no record means not a helper.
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


                // Each row is one employee on one working date of one actual-hour record.
                displaySubWOCompleteTimeDTO.setSubWorkOrderActualHourId(newList_dateTime.get(j).getSubWorkOrderActualHourId());
                displaySubWOCompleteTimeDTO.setWorkingDate(newList_dateTime.get(j).getWorkingDate());



                for (int k=0;k<header_name.size();k++)
                {

                    // Column 0 gets an empty slot so slot indexes line up with header columns.
                    if (k == 0) {
                        SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                        emp_slots.add(subWOEmployeeWorkingTimeDTO);
                        continue;
                    }

                    SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = null;

                    // All new slots of this employee, record and date that belong in column k are
                    // merged. The first match is used as is (the list_root object itself); each
                    // later one is folded into a fresh DTO with summed minutes and amounts.
                    for (int h = 0; h < list_root.size(); h++) {
                        if (newList_emp.get(i).equals(list_root.get(h).getEmployeeNo()) &&
                                newList_dateTime.get(j).getSubWorkOrderActualHourId().equals(list_root.get(h).getSubWorkOrderActualHourId()) &&
                                newList_dateTime.get(j).getWorkingDate().equals(list_root.get(h).getWorkingDate())) {

                            if (header_name.get(k).equalsIgnoreCase("Standard")) {
                                if (list_root.get(h).getWorkingType().equals("1")) {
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

                                        // Merged Standard slots carry no time slot text; Holiday
                                        // does the same, while after-hours slots keep theirs.
                                        subWOEmployeeWorkingTimeDTO.setTimeSlot("");



                                        subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);



                                        int actual_min = 0;
                                        int billable_min = 0;
                                        double actual_amt = 0;
                                        double billable_amt = 0;


                                        // Example: 30 min / 40.0 plus 15 min / 20.0 gives 45 min /
                                        // 60.0, for both actual and billable values.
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
                        // Empty slot: zero minutes and amounts, approved and active. Its
                        // WorkingType follows the column: "1" for Standard, "3" for Holiday, and
                        // "2" with the header text as TimeSlot otherwise.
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

                    // One slot per header column, so a cell's column index is also its slot index.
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
            // One horizontal row of cells per grid entry.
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

                    // Other cells take digits only, at most 5 characters, and show the slot's
                    // billable minutes as hh:mm; zero shows blank with an "00:00" hint.
                    text_name.setInputType(InputType.TYPE_CLASS_NUMBER);
                    text_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    text_name.setHint("00:00");


                    String calculate = MillisecindstoStrings.minutesToString(Long.parseLong(CommonFunction.checkString(subWoTechHelperDcsDTO.getBillableDurationInMin(),"0")));
                    if(calculate.equals("00:00"))
                    {
                        text_name.setText("");
                    }
                    else {
                        text_name.setText(calculate);
                    }

                }


                // The watcher knows row k and column l, so it writes into the same slot of
                // displaysubwotimeslots_list. The cell's text is set before attaching, so loading
                // does not fire it.
                text_name.addTextChangedListener(new OnTextChange_TimeSlots(k, l, text_name, displaySubWOCompleteTimeDTO.isHelper()));

                horizontal_linear.addView(text_name);
            }


            StopJobDynamicRootLout.addView(horizontal_linear);


            StopJobDynamicRootLout.invalidate();


        }

        // Widens the dialog to the full screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogStopJob.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        dialogStopJob.show();
    }

    private void createHeaderofSlots(ArrayList<String> listBookingSlot, LinearLayout linear, String label, boolean is_emp, boolean to_change_cell_colour, ArrayList<String> arrayList) {

        /*Creating one row of slots*/
        for (int i = 0; i < 1; i++) {
            // Builds exactly one header row.
            LinearLayout LinearRow = CommonFunction.createHorizontalLinearLayout(100000000 + i, 0, mcontext);

            /*Creating one cell for each slot*/
            for (int j = 0; j < listBookingSlot.size(); j++) {
                final EditText edit_text = new EditText(mcontext);
                LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(slot_width, slot_height);
                textViewParam.setMargins(0, 0, 0, 0);
                textViewParam.gravity = Gravity.CENTER;
                edit_text.setLayoutParams(textViewParam);
                CommonFunction.set_textsize(edit_text, mcontext);
                // Header cells are read-only.
                edit_text.setFocusable(false);
                edit_text.setEnabled(false);
                edit_text.setClickable(false);

                if (to_change_cell_colour)
                    edit_text.setBackgroundResource(R.drawable.stopjobheaderbg);
                else
                    edit_text.setBackgroundResource(R.drawable.stopjobheaderbg_white);

                edit_text.setTextColor(ContextCompat.getColor(mcontext, R.color.text_color));
                // Cell text: column 0 shows the label; columns 1 and last show their arrayList
                // entry; middle columns show the entry, or, when it is empty and is_emp is false,
                // the header's times in AM/PM on two lines.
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
                        String check_time_third_column = CommonFunction.checkString(arrayList.get(j), "");
                        if (check_time_third_column.equals("")) {
                            // Example: "18:00 - 22:00" gives start "18:00" and end "22:00" (the
                            // text after the last space), each passed through get_24toAMPM.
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
        // One listener for all screen buttons; most branches check click_restriction and show
        // "Please start job." when it is false.
        if (v == btnAddNote) {
            if (click_restriction)
                noteAlertDialog("Add Note", "Write note here...");
            else
                CommonFunction.showMessage("Please start job.", mcontext);

        } else if (v == EstTimebtn) {

        } else if (v == btnAddEquipment) {
            // Completed sub work orders open the equipment screen without the job check.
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
            Intent i_ViewQuote = new Intent(mcontext, Tab_Mechanical_QuoteHistory.class);
            i_ViewQuote.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            i_ViewQuote.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(i_ViewQuote);


        } else if (v == Stop_Jobbtn) {
            // Stop Job opens the dialog directly; its listener is cleared for completed sub work
            // orders.
            stopJobDialog();

        } else if (v == Start_Jobbtn) {

            startJobButtonClickEvent();

        } else if (v == btnAddHelper) {
            if (click_restriction) {
                int pos = spinnerHelper.getSelectedItemPosition();

                Log.e("----", "---pos" + pos);
                // Position 0 is the placeholder; the same employee cannot be added twice to this
                // sub work order.
                if (pos == 0)
                    CommonFunction.showMessage("Please select helper", mcontext);

                else if (dpsFunctionFlow.checkAlreadyAddedHelper(WorkOrderID, SubWorkOrderID, employeeDtoArrayList.get(spinnerHelper.getSelectedItemPosition()).getEmployeeNo())) {
                    CommonFunction.showMessage("Helper already added. Please select other helper to add.", mcontext);

                } else {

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

                    // Labour type comes from the radio group: L for mechanic, H for helper.
                    if (LaborTypeRadioGroup.getCheckedRadioButtonId() == R.id.Mechanical_radio_btn) {
                        helperdto.setLaborType("L");/*for mechanical*/
                    } else if (LaborTypeRadioGroup.getCheckedRadioButtonId() == R.id.Helper_radio_btn) {
                        helperdto.setLaborType("H");/*for helper*/
                    }

                    try {

                        String helperdto_json = new Gson().toJson(helperdto, SubWOTechHelperDcsDTO.class);
                        Log.e("----", "---add_sub_wo_helper_obj---->" + dpsFunctionFlow.addMechanical_SubWO_TechHelper(new JSONObject(helperdto_json)));

                        // Appended to the list before the row is built, so the row's delete
                        // handler reads the right position.
                        helperdtoList.add(helperdto);
                        addHelperToView(helperdto, helperdtoList.size() - 1);
                        // Resets the spinner to the placeholder for the next helper.
                        spinnerHelper.setSelection(0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else
                CommonFunction.showMessage("Please start job.", mcontext);


        } else if (v == AddImage_Icon || v == HideBottomView) {
            // Toggles the image panel; the icon and the hide button share this branch.
            if (bottomsheet_lout.getVisibility() == View.VISIBLE)
                bottomsheet_lout.setVisibility(View.GONE);
            else
                bottomsheet_lout.setVisibility(View.VISIBLE);


        } else if (v == btnCamera) {
            // Images require location to be on; otherwise the location settings prompt is shown
            // instead.
            if (CommonFunction.CheckGpsStatus(mcontext)) {
                showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, mcontext, beforeImages);
                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
            } else {
                LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                getLocationLatitudeLongitude.checkLocationSettings();
            }

        } else if (v == StartRepairbtn) {
            // Completed: start repair opens directly. Otherwise editing must be allowed and, when
            // the work order requires client approval, the sub work order must be approved.
            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                Intent i_start_repair = new Intent(mcontext, Tab_Mechanical_TimeIn_SubWOStartRepair.class);
                i_start_repair.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                i_start_repair.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                i_start_repair.putExtra("From", "SubWorkOrder Detail");
                startActivity(i_start_repair);
            } else {
                if (click_restriction) {
                    if (appointmentInfoDto.getIsClientApprovalReq()) {/*for client approval required*/
                        if (subworkorderInfoDto.getIsClientApproved()) {
                            Intent i_start_repair = new Intent(mcontext, Tab_Mechanical_TimeIn_SubWOStartRepair.class);
                            i_start_repair.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                            i_start_repair.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                            i_start_repair.putExtra("From", "SubWorkOrder Detail");
                            startActivity(i_start_repair);
                        } else {
                            /*for client approval not approved*/
                            CommonFunction.showMessage("Please take client approval.", mcontext);
                        }
                    } else { /*for client approval not required*/
                        Intent i_start_repair = new Intent(mcontext, Tab_Mechanical_TimeIn_SubWOStartRepair.class);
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
            // Online: documents are fetched from the server. Offline: the stored service documents
            // and other documents are shown, if either list has any.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();

            } else {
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

            // History needs internet; offline just shows "No History Available".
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
            // Invoice: completed opens directly; otherwise editing must be allowed, the work order
            // is marked notSynced and a running clock is stopped before the invoice opens.
            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                Intent intent = new Intent(mcontext, Tab_Mechanical_InvoiceActivity.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                intent.putExtra("IsDirectFromSubWODetail", "true");
                startActivity(intent);
            } else {
                if (click_restriction) {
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

            // Checklist follows the same rule as equipment: completed opens directly, otherwise
            // editing must be allowed.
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

    private void startJobButtonClickEvent() {

        // Unlocks editing and marks the work order notSynced.
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
        click_restriction = true;
        String Latitude = "" + getLocationLatitudeLongitude.getLatitude();
        String Longitude = "" + getLocationLatitudeLongitude.getLongitude();
        // One timestamp serves as both the OnRoute time-out and the new Inspection time-in, so the
        // two records meet without a gap.
        String strOutTime = CommonFunction.getCurrentDateTime();

        // From OnRoute: status becomes Inspection, travel working time is written when included,
        // the OnRoute record is closed and, when online, the server is told.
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

        // Read after the OnRoute record was closed and before the Inspection record is added, so
        // the OnRoute record counts as closed and the new one is left out of the sum.
        JSONArray actualhrsjsonArray = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS",
                ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);

        //Add Actual Hour with Inspection(Start Job)

        SubWorkOrderActualHoursDcsDTO woactualhrsdto = new SubWorkOrderActualHoursDcsDTO();

        // New open Inspection record: time-in now and time-out empty, with the current location;
        // the IN reply later replaces it with the server's copy.
        woactualhrsdto.setWorkorderId(subworkorderInfoDto.getWorkorderId());
        woactualhrsdto.setSubWorkOrderId(subworkorderInfoDto.getSubWorkOrderId());
        woactualhrsdto.setSubWOActualHourId(CommonFunction.getUniqueID());
        woactualhrsdto.setSubWOActualHourNo("");
        woactualhrsdto.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
        woactualhrsdto.setReason("");
        woactualhrsdto.setStatus("Inspection");
        woactualhrsdto.setActHrsDescription("");
        woactualhrsdto.setTimeIn(strOutTime);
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


        // Same rule as startjobtimer: closed records only, OnRoute ones only with travel time
        // included. Example: a closed 20-minute trip with travel time gives timeSwap 1,200,000 ms,
        // and the clock starts from now.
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

        timeSwap = total_timestamp;
        // startTime is now because the only open record is the one just created.
        startTime = System.currentTimeMillis();
        myHandler.postDelayed(updateTimerMethod, 0);

        // Stored start state, read by isClockRunning elsewhere.
        dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Start");

        Start_Jobbtn.setVisibility(View.GONE);
        Stop_Jobbtn.setVisibility(View.VISIBLE);
    }

    private void stopClockBG() {


        String Latitude = "" + getLocationLatitudeLongitude.getLatitude();
        String Longitude = "" + getLocationLatitudeLongitude.getLongitude();

        // Only when a clock is running: background working time up to now, the running record
        // closed with "Completed Running", and status Stop.
        if (dpsFunctionFlow.isClockRunning(WorkOrderID, SubWorkOrderID)) {
            String strOutTime = CommonFunction.getCurrentDateTime();
            CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair(dpsFunctionFlow,
                    gson, appointmentInfoDto, subworkorderInfoDto, companyKey, strOutTime, LoginUsernName, employeeNumber);

            dpsFunctionFlow.updateStopClock(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), strOutTime, "Completed Running", Latitude, Longitude);
            dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");
        }
    }

    private void setInspectionDetail() {

        // A form already saved for this sub work order wins over the master forms.
        String inspdata = dpsFunctionFlow.getMechanicalInspectionDetail(SubWorkOrderID);
        if (!CommonFunction.checkString(inspdata, "").equals("")) {

            showDynamicformAlert(inspdata);

        } else {
            inspdata = dpsFunctionFlow.get_service_inspection_master_response();

            if (!CommonFunction.checkString(inspdata, "").equals("")) {

                try {
                    // Pick the first form matching by service, then category, then department mappings, then department id
                    JSONArray inspdataObj = new JSONArray(inspdata);
                    JSONArray requriedInspJson = new JSONArray();
                    String ServiceSysNameMapping;
                    // Stays true until a form is found; each later level runs only while it is
                    // true.
                    boolean isInspFormFound = true;
                    for (int i = 0; i < inspdataObj.length(); i++) {

                        JSONObject jobj = inspdataObj.getJSONObject(i);
                        // Mappings are comma lists, e.g. "A,B" gives ["A","B"]; items are not
                        // trimmed, so "A, B" yields " B".
                        ServiceSysNameMapping = CommonFunction.Check_Null_Value(jobj.getString("ServiceSysNameMapping"));

                        List<String> serviceSysNameList = new ArrayList<>();
                        if (ServiceSysNameMapping != null && !ServiceSysNameMapping.equals("")) {
                            serviceSysNameList = Arrays.asList(ServiceSysNameMapping.split(","));
                        }

                        String serviceSysName = CommonFunction.Check_Null_Value(appointmentInfoDto.getPrimaryServiceSysName());

                        if (serviceSysNameList.contains(serviceSysName)) {
                            // The chosen form is tagged with the work order and sub work order ids
                            // before it is shown.
                            jobj.put("WorkorderId", WorkOrderID);
                            jobj.put("SubWorkorderId", SubWorkOrderID);
                            requriedInspJson.put(jobj);
                            isInspFormFound = false;
                            break;
                        }
                    }

                    if (isInspFormFound) {
                        for (int i = 0; i < inspdataObj.length(); i++) {

                            JSONObject jobj = inspdataObj.getJSONObject(i);
                            String CategorySysNameMapping = CommonFunction.Check_Null_Value(jobj.getString("CategorySysNameMapping"));

                            List<String> categorySysNameList = new ArrayList<>();
                            if (CategorySysNameMapping != null && !CategorySysNameMapping.equals("")) {
                                categorySysNameList = Arrays.asList(CategorySysNameMapping.split(","));
                            }

                            String categorySysName = CommonFunction.Check_Null_Value(appointmentInfoDto.getCategorySysName());

                            if (categorySysNameList.contains(categorySysName)) {
                                jobj.put("WorkorderId", WorkOrderID);
                                jobj.put("SubWorkorderId", SubWorkOrderID);
                                requriedInspJson.put(jobj);
                                isInspFormFound = false;
                                break;
                            }
                        }
                    }

                    if (isInspFormFound) {
                        for (int i = 0; i < inspdataObj.length(); i++) {

                            JSONObject jobj = inspdataObj.getJSONObject(i);
                            String DepartmentIdsMapping = CommonFunction.Check_Null_Value(jobj.getString("DepartmentIdsMapping"));

                            List<String> departmentIdList = new ArrayList<>();
                            if (DepartmentIdsMapping != null && !DepartmentIdsMapping.equals("")) {
                                departmentIdList = Arrays.asList(DepartmentIdsMapping.split(","));
                            }

                            String departmentId = CommonFunction.Check_Null_Value(appointmentInfoDto.getDepartmentId() + "");

                            if (departmentIdList.contains(departmentId)) {
                                jobj.put("WorkorderId", WorkOrderID);
                                jobj.put("SubWorkorderId", SubWorkOrderID);
                                requriedInspJson.put(jobj);
                                isInspFormFound = false;
                                break;
                            }
                        }
                    }

                    if (isInspFormFound) {
                        for (int i = 0; i < inspdataObj.length(); i++) {

                            JSONObject jobj = inspdataObj.getJSONObject(i);
                            String DepartmentId = jobj.getString("DepartmentId");

                            if ((appointmentInfoDto.getDepartmentId() + "").equals(DepartmentId)) {
                                jobj.put("WorkorderId", WorkOrderID);
                                jobj.put("SubWorkorderId", SubWorkOrderID);
                                requriedInspJson.put(jobj);
                                isInspFormFound = false;
                                break;
                            }
                        }
                    }
                    // No match at any level: a message and no dialog.
                    if (isInspFormFound) {
                        CommonFunction.showMessage("There is no inspection form to process work-order.", mcontext);
                        return;
                    }
                    // Shown as a one-form array.
                    inspdata = requriedInspJson + "";
                    showDynamicformAlert(inspdata);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                CommonFunction.showMessage("There is no inspection form to process work-order.", mcontext);
            }
        }

    }

    /**
     * Writes an edit text's whole value back into the form at the indexes it was created with.
     */
    class OnTextChange implements TextWatcher {
        //Indexes of the control this watcher writes back to
        int formIndex, sectionIndex, controlIndex;

        //Constructor with int args
        public OnTextChange(int formIndex, int sectionIndex, int controlIndex) {
            this.formIndex = formIndex;
            this.sectionIndex = sectionIndex;
            this.controlIndex = controlIndex;
        }

        //It called for before text changing
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //It called for while text is changing
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        //It called for after text changed
        @Override
        public void afterTextChanged(Editable s) {
            invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(String.valueOf(s));


        }
    }


    private void showDynamicformAlert(String formJson) {
        // invoiceMasterList is replaced with the parsed forms; every listener below writes into it
        // by index.
        invoiceMasterList = new ArrayList<InvoiceForm_MechanicalDTO>();
        final Dialog mchinspectionDialog;
        mchinspectionDialog = new Dialog(mcontext);
        mchinspectionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mchinspectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only save or cancel closes it.
        mchinspectionDialog.setCancelable(false);
        mchinspectionDialog.setContentView(R.layout.mechanical_inspection_dialog);
        LinearLayout llInspectionDetail = (LinearLayout) mchinspectionDialog.findViewById(R.id.llInspectionDetail);


        InvoiceForm_MechanicalDTO formdto;
        invoiceMasterList = new Gson().fromJson(formJson.toString(), new TypeToken<List<InvoiceForm_MechanicalDTO>>() {
        }.getType());

        View invoiceLinearLayout = null;
        invoiceLinearLayout = LayoutInflater.from(mcontext).inflate(R.layout.inspection_detail_section_item, null);
        LinearLayout llParent = (LinearLayout) invoiceLinearLayout.findViewById(R.id.invoice_section);
        for (int j = 0; j < invoiceMasterList.size(); j++) {
            formdto = invoiceMasterList.get(j);

            TextView section_titles = new TextView(mcontext);
            LinearLayout.LayoutParams layoutParams_sections = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            section_titles.setId(j);
            section_titles.setGravity(Gravity.CENTER);
            layoutParams_sections.gravity = Gravity.CENTER_HORIZONTAL;
            section_titles.setLayoutParams(layoutParams_sections);
            set_textsize(section_titles);
            section_titles.setTypeface(section_titles.getTypeface(), Typeface.BOLD);
            section_titles.setText(formdto.getFormName());
            llParent.addView(section_titles);


            ArrayList<InvoiceForm_MechanicalDTO.Section> sections = formdto.getSections();
            LinearLayout sectionlayout = CommonFunction.createVerticalLinearLayout((j + 1000), 0, mcontext);
            for (int i = 0; i < sections.size(); i++) {
                InvoiceForm_MechanicalDTO.Section section = sections.get(i);
                TextView sectiontextview = new TextView(mcontext);
                sectiontextview.setId(i + 4000);
                sectiontextview.setText(section.getName());
                sectiontextview.setBackgroundResource(R.drawable.textlines);
                set_textsize(sectiontextview);
                sectiontextview.setTypeface(sectiontextview.getTypeface(), Typeface.BOLD);

                LinearLayout childsectionlayout = CommonFunction.createVerticalLinearLayout((i + 2000), 8, mcontext);
                childsectionlayout.addView(sectiontextview);
                childsectionlayout.setBackgroundResource(R.drawable.borderstyle);


                ArrayList<InvoiceForm_MechanicalDTO.Section.Control> controls = section.getControls();
                for (int k = 0; k < controls.size(); k++) {
                    final InvoiceForm_MechanicalDTO.Section.Control control = controls.get(k);
                    final ArrayList<InvoiceForm_MechanicalDTO.Section.Control.Options> options = control.getOptions();

                    GridLayout controlslayout = CommonFunction.createGridLayoutLayout((k + 3000), mcontext);
                    controlslayout.setPadding(5, 5, 5, 5);
                    controlslayout.setColumnCount(1);

                    TextView controlTitle = new TextView(mcontext);
                    set_textsize(controlTitle);
                    controlTitle.setPadding(8, 8, 8, 8);
                    controlTitle.setText(control.getLabel());
                    controlTitle.setTypeface(controlTitle.getTypeface(), Typeface.BOLD);
                    controlslayout.addView(controlTitle);


                    final String controlName = control.getElement();

                    final String value = CommonFunction.Check_Null_Value(control.getValue());

                    // Text-like controls: input type, focusability and read-only come from
                    // DynamicFormFunctions and the control; multi-line controls get 5 lines and
                    // scrolling.
                    if (DynamicFormFunctions.isInEditTextFamily(controlName)) {
                        final EditText editText = new EditText(mcontext);
                        // Attached before setText, so the loaded value is written back to the form
                        // once right away.
                        editText.addTextChangedListener(new OnTextChange(j, i, k));
                        editText.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                        set_textsize(editText);
                        editText.setInputType(DynamicFormFunctions.editTextFamily.get(controlName));
                        editText.setFocusable(DynamicFormFunctions.isFocusable(controlName));
                        editText.setEnabled(!control.getReadOnly());
                        editText.setText(value);
                        //To make Multiline Edit text
                        if (controlName.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {
                            editText.setSingleLine(false);
                            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editText.setLines(5);
                            editText.setGravity(Gravity.TOP | Gravity.LEFT);
                            editText.setVerticalScrollBarEnabled(true);
                            editText.setMovementMethod(ScrollingMovementMethod.getInstance());
                            editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        }
                        Log.e("value", "----->" + value);
                        editText.setClickable(true);

                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Date controls open a date picker and date-time controls the
                                // date-time picker; either writes its text into the field and,
                                // through the watcher, into the form.
                                if (controlName.equalsIgnoreCase("el-date")) {
                                    DatePickerFragment date_picker;
                                    date_picker = new DatePickerFragment();
                                    date_picker.setDatePickerFragment(editText);
                                    date_picker.show(mcontext.getFragmentManager(), "Date Picker");
                                }

                                if (controlName.equalsIgnoreCase("el-date-time")) {

                                    SimpleDateTimePicker simpleDateTimePicker = SimpleDateTimePicker
                                            .make(
                                                    "Set Date & Time Title",
                                                    new Date(),
                                                    new DateTimePicker.OnDateTimeSetListener() {
                                                        @Override
                                                        public void DateTimeSet(Date date) {
                                                            DateTime dateTime = new DateTime(date);
                                                            editText.setText(dateTime.getDateString());
                                                        }
                                                    },
                                                    getSupportFragmentManager());
                                    simpleDateTimePicker.show();
                                }
                            }
                        });
                        // Completed: the field is disabled.
                        if (SUB_WORK_ORDER_STATUS.equalsIgnoreCase("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending") ) {
                            editText.setEnabled(false);
                        }
                        controlslayout.addView(editText);

                    }

                    //Multi Select

                    if (controlName.equals("el-multi-select")) {
                        // Multi-select: the saved value is a comma list of option values; the
                        // names of selected options are shown.
                        List<String> items = new ArrayList<>();
                        String value_selected = CommonFunction.Check_Null_Value(control.getValue());

                        if (value_selected != null && !value_selected.equals("")) {
                            items = Arrays.asList(value_selected.split(","));
                        } else {
                            items = new ArrayList<>();
                        }
                        ArrayList<String> itemvarlue = new ArrayList<String>();
                        ArrayList<String> itemname = new ArrayList<String>();
                        ArrayList<String> itemname_selected = new ArrayList<String>();
                        //Options
                        for (int o = 0; o < options.size(); o++) {
                            InvoiceForm_MechanicalDTO.Section.Control.Options opt = options.get(o);
                            itemvarlue.add(opt.getValue().toString());
                            itemname.add(opt.getName().toString());
                            if (items.contains(opt.getValue().toString())) {
                                itemname_selected.add(opt.getName().toString());
                            }
                        }

                        final String[] itemname_array = new String[itemname.size()];
                        for (int i1 = 0; i1 < itemname.size(); i1++)
                            itemname_array[i1] = itemname.get(i1).toString();
                        final String[] itemvalue_array = new String[itemvarlue.size()];
                        for (int i2 = 0; i2 < itemvarlue.size(); i2++) {
                            itemvalue_array[i2] = itemvarlue.get(i2).toString();
                        }

                        final boolean[] checkBoxes = new boolean[itemvarlue.size()];
                        for (int i2 = 0; i2 < itemvarlue.size(); i2++)
                            if (items.contains(itemvarlue.get(i2)))
                                checkBoxes[i2] = true;
                            else
                                checkBoxes[i2] = false;

                        final TextView dairyLayoutEditText = new TextView(mcontext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        set_textsize(dairyLayoutEditText);
                        dairyLayoutEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        dairyLayoutEditText.setPadding(5, 5, 5, 5);
                        dairyLayoutEditText.setBackgroundResource(R.drawable.multiselection_bg);
                        dairyLayoutEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray_24dp, 0);
                        dairyLayoutEditText.setLayoutParams(layoutParams);

                        if (itemname_selected.size() > 0) {
                            String selectedItemsString = CommonFunction.convertToString(itemname_selected);
                            if (selectedItemsString.endsWith(",")) {
                                selectedItemsString = selectedItemsString.substring(0, selectedItemsString.length() - 1);
                            }
                            dairyLayoutEditText.setText(selectedItemsString);
                        } else {
                            dairyLayoutEditText.setHint("Tap here...");
                        }

                        dairyLayoutEditText.setClickable(true);


                        // k, j and i copied to finals for the click handler.
                        final int index2 = k, indexj = j, indexi = i;
                        dairyLayoutEditText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView mv = (TextView) v;

                                if (itemname_array.length > 0) {

                                    // Reads the current value from the form, not the one from when
                                    // the view was built, so reopening shows the last choice made.
                                    final String value = invoiceMasterList.get(indexj).getSections().get(indexi).getControls().get(index2).getValue();
                                    Log.e("get valueee", "--->" + value );
                                    List<String> selectedvalueArray = new ArrayList<>();

                                    if (value != null && !value.equals("")) {
                                        selectedvalueArray = Arrays.asList(value.split(","));
                                    } else {
                                        selectedvalueArray = new ArrayList<>();
                                    }

                                    final boolean[] checkvhekbox = new boolean[itemvarlue.size()];
                                    for (int i2 = 0; i2 < itemvarlue.size(); i2++)
                                        if (selectedvalueArray.contains(itemvarlue.get(i2)))
                                            checkvhekbox[i2] = true;
                                        else
                                            checkvhekbox[i2] = false;
                                    ShowMultiSelect(itemname_array, checkvhekbox, mv, indexj, indexi, index2, itemvalue_array);
                                }
                            }
                        });
                       if (SUB_WORK_ORDER_STATUS.equalsIgnoreCase("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                            dairyLayoutEditText.setEnabled(false);
                        }

                        controlslayout.addView(dairyLayoutEditText);
                    }

                    if (controlName.equalsIgnoreCase("el-checkbox")) {
                        // A single checkbox stores "true" or "false" as text.
                        final CheckBox checkBox = new CheckBox(mcontext);
                        set_textsize(checkBox);
                        checkBox.setText(control.getLabel());
                        try {
                            if (CommonFunction.Check_Null_Value(control.getValue()).equals("true")) {
                                checkBox.setChecked(true);
                            } else {
                                checkBox.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final int index21 = k, indexj1 = j, indexi1 = i;
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                invoiceMasterList.get(indexj1).getSections().get(indexi1).getControls().get(index21).setValue(String.valueOf(isChecked));

                            }
                        });
                        if (SUB_WORK_ORDER_STATUS.equalsIgnoreCase("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                            checkBox.setEnabled(false);
                        }

                        controlslayout.addView(checkBox);
                    }


                    //Multi Check Box


                    if (controlName.equals("el-checkbox-combo")) {
                        // Checkbox combo: one box per option, its value kept in the content
                        // description; each change rebuilds the comma list from the stored value.
                        // Example: stored "a,b", unchecking b stores "a".
                        List<String> chboxitems = new ArrayList<>();
                        String value_selected = CommonFunction.Check_Null_Value(control.getValue());
                        if (value_selected != null && !value_selected.equals("")) {
                            chboxitems = Arrays.asList(value_selected.split(","));
                        } else {
                            chboxitems = new ArrayList<>();
                        }

                        for (int index = 0; index < options.size(); index++) {
                            InvoiceForm_MechanicalDTO.Section.Control.Options opt = options.get(index);

                            CheckBox checkBoxes = new CheckBox(mcontext);
                            set_textsize(checkBoxes);
                            checkBoxes.setText(opt.getLabel());
                            checkBoxes.setContentDescription(opt.getValue());

                            if (chboxitems.contains(opt.getValue())) {
                                checkBoxes.setChecked(true);
                            } else {
                                checkBoxes.setChecked(false);
                            }

                            final int indexk = k, indexj2 = j, indexi2 = i;

                            checkBoxes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                    String value = invoiceMasterList.get(indexj2).getSections().get(indexi2).getControls().get(indexk).getValue();

                                    List<String> multicheckvaluearray = new ArrayList<>();

                                    if (value != null && !value.equals("")) {
                                        multicheckvaluearray = Arrays.asList(value.split(","));
                                    } else {
                                        multicheckvaluearray = new ArrayList<>();
                                    }

                                    ArrayList<String> multilists = new ArrayList<>();

                                    multilists.addAll(multicheckvaluearray);
                                    String optionvalue = buttonView.getContentDescription().toString();

                                    if (isChecked) {
                                        if (!multilists.contains(optionvalue))
                                            multilists.add(optionvalue);
                                    } else {
                                        if (multilists.contains(optionvalue))
                                            multilists.remove(optionvalue);
                                    }
                                    String multicheckedvalues = CommonFunction.ListtoString(multilists);

                                    if (multicheckedvalues.length() > 0) {
                                        multicheckedvalues = multicheckedvalues.trim();
                                        if (multicheckedvalues.endsWith(",")) {
                                            multicheckedvalues = multicheckedvalues.substring(0, multicheckedvalues.length() - 1);
                                        }
                                    }

                                    invoiceMasterList.get(indexj2).getSections().get(indexi2).getControls().get(indexk).setValue(multicheckedvalues);

                                }
                            });
                            if (SUB_WORK_ORDER_STATUS.equals("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                                checkBoxes.setEnabled(false);
                            }

                            controlslayout.addView(checkBoxes);

                        }

                    }

                    // Radio: only the option matching the saved value gets an explicit id; check
                    // runs after each button is added, with -1 until the match appears, which
                    // leaves nothing checked.
                    if (controlName.equals("el-radio-combo") || controlName.equals("el-radio")) {
                        String valueRadio = CommonFunction.Check_Null_Value(control.getValue());

                        final RadioGroup radioGroup = new RadioGroup(mcontext);
                        int checkedRadiobutton = -1;
                        for (int index = 0; index < options.size(); index++) {
                            final InvoiceForm_MechanicalDTO.Section.Control.Options opt = options.get(index);

                            RadioButton radioButton = new RadioButton(mcontext);
                            set_textsize(radioButton);
                            radioButton.setText(opt.getLabel());

                            Log.e("--", "----->" + opt.getValue());
                            if (valueRadio.equals(CommonFunction.Check_Null_Value(opt.getValue()))) {
                                radioButton.setId(dynamic_id);
                                checkedRadiobutton = radioButton.getId();
                                dynamic_id++;
                            }
                            radioGroup.addView(radioButton);

                            final int indexk = k, indexj2 = j, indexi2 = i;
                            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        // Stores the option's value when a button becomes checked.
                                        invoiceMasterList.get(indexj2).getSections().get(indexi2).getControls().get(indexk).setValue(opt.getValue());
                                    }
                                }
                            });
                            radioGroup.check(checkedRadiobutton);
                        }
                        if (SUB_WORK_ORDER_STATUS.equals("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                            for (int c = 0; c < radioGroup.getChildCount(); c++){
                                ((RadioButton)radioGroup.getChildAt(c)).setEnabled(false);
                            }
                        }

                        controlslayout.addView(radioGroup);
                    }

                    //Spinner
                    if (controlName.equalsIgnoreCase("el-dropdown")) {
                        // Dropdown: labels and values are parallel; the saved value selects its
                        // position, and onNothingSelected stores the first value.
                        String labels[] = new String[options.size()];
                        String valuefordropdown[] = new String[options.size()];
                        for (int index = 0; index < options.size(); index++) {
                            labels[index] = options.get(index).getName();
                            valuefordropdown[index] = options.get(index).getValue();
                        }

                        Spinner spinner = new Spinner(mcontext);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_item, labels);
                        spinner.setAdapter(adapter);
                        spinner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        controlslayout.addView(spinner);
                        String valuefromcontrol = CommonFunction.Check_Null_Value(control.getValue());

                        List<String> list = Arrays.asList(valuefordropdown);
                        if (list.contains(valuefromcontrol)) {
                            int Spinnerpostition = list.indexOf(valuefromcontrol);
                            spinner.setSelection(Spinnerpostition);

                        }

                        final int indexj3 = j, indexi3 = i, indexk = k;

                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                invoiceMasterList.get(indexj3).getSections().get(indexi3).getControls().get(indexk).setValue(valuefordropdown[position]);

                            }

                            public void onNothingSelected(AdapterView<?> parent) {
                                invoiceMasterList.get(indexj3).getSections().get(indexi3).getControls().get(indexk).setValue(valuefordropdown[0]);

                            }
                        });
                        if (SUB_WORK_ORDER_STATUS.equals("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                           spinner.setEnabled(false);
                       }
                    }

                    if (SUB_WORK_ORDER_STATUS.equals("Completed") || SUB_WORK_ORDER_STATUS.equalsIgnoreCase("CompletePending")) {
                       controlslayout.setEnabled(false);

                    }
                    childsectionlayout.addView(controlslayout);

                }
                sectionlayout.addView(childsectionlayout);

            }
            llParent.addView(sectionlayout);

        }
        llInspectionDetail.addView(llParent);


        Button insepctionbtn = (Button) mchinspectionDialog.findViewById(R.id.saveinspection);
        insepctionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completed sub work orders cannot save. E-mail controls are checked first, and
                // the dialog stays open with a message naming invalid labels.
                if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") && !subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                    String dyanamicInsepctionList = new Gson().toJson(invoiceMasterList);
                    ArrayList<String> errorEmails = checkIncpectionEmailValidation(dyanamicInsepctionList);
                    if (errorEmails.size() > 0) {
                        // The list's brackets are cut: "[A, B]" becomes "A, B".
                        CommonFunction.showMessage("Please enter valid mail for " + errorEmails.toString().substring(1, errorEmails.toString().length() - 1), mcontext);
                    } else {
                        mchinspectionDialog.dismiss();
                        if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") && !subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                            dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                            Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                            String jsonData = new Gson().toJson(invoiceMasterList);

                            boolean updateJson = false;
                            try {
                                // Updates the existing row for this sub work order, or inserts
                                // one.
                                if (dpsFunctionFlow.isMechanicalInspectionFormAlreadyAdded(SubWorkOrderID))
                                    updateJson = dpsFunctionFlow.updateMechanicalInspection(SubWorkOrderID, String.valueOf(jsonData), "true");
                                else
                                    updateJson = dpsFunctionFlow.insertMechanicalInspection(SubWorkOrderID, String.valueOf(jsonData), "true");

                                Log.e("Update ", "Mechanical dynamic response------>" + updateJson);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        });

        Button btnCancel = (Button) mchinspectionDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mchinspectionDialog.dismiss();
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mchinspectionDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //end layout size setting to custom dialog

        mchinspectionDialog.show();
    }

    /**
     * Medium text appearance for dynamic form views.
     */
    private void set_textsize(TextView tv) {
        TextViewCompat.setTextAppearance(tv, android.R.style.TextAppearance_Medium);
    }


    /**
     * Re-parses the JSON into invoiceMasterList, replacing the list with an equal copy; the views'
     * listeners index into the field, so later edits go into the new copy. Returns labels of
     * el-email controls whose non-empty value fails isValidEmail; empty values pass.
     */
    public ArrayList<String> checkIncpectionEmailValidation(String InspectionForm) {

        ArrayList<String> list_invalid = new ArrayList<>();

        Gson gson = new Gson();
        invoiceMasterList = gson.fromJson(InspectionForm.toString(), new TypeToken<List<InvoiceForm_MechanicalDTO>>() {
        }.getType());


        for (int i = 0; i < invoiceMasterList.size(); i++) {

            ArrayList<InvoiceForm_MechanicalDTO.Section> sections = invoiceMasterList.get(i).getSections();


            CommonFunction.createVerticalLinearLayout(1000 + i, 0, mcontext);


            for (int j = 0; j < sections.size(); j++) {

                ArrayList<InvoiceForm_MechanicalDTO.Section.Control> controls = sections.get(j).getControls();

                InvoiceForm_MechanicalDTO.Section.Control control;

                for (int k = 0; k < controls.size(); k++) {

                    control = controls.get(k);


                    control.getOptions();


                    GridLayout gridLayout = CommonFunction.createGridLayoutLayout(3000 + k, mcontext);
                    gridLayout.setPadding(15, 15, 15, 15);
                    gridLayout.setColumnCount(1);


                    String element = control.getElement();
                    String value = CommonFunction.Check_Null_Value(control.getValue());


                    String Model_label = control.getLabel();

                    if (element.equalsIgnoreCase("el-email")) {
                        if (!value.equals("")) {
                            if (!CommonFunction.isValidEmail(value)) {
                                list_invalid.add(Model_label);
                            }

                        }
                    }


                }
            }

        }


        return list_invalid;
    }


    /**
     * i, j and k are form, section and control indexes; OptionValues runs parallel to items.
     */
    protected void ShowMultiSelect(final String[] items, final boolean[] Selectedtruefalse, final TextView textview, final int i, final int j, final int k, final String[] OptionValues) {

        alertdialogbuilder = new AlertDialog.Builder(mcontext);


        List<String> ItemsnameIntoList = Arrays.asList(items);

        final List<String> ItemsvalueIntoList = Arrays.asList(OptionValues);


        // setMultiChoiceItems keeps Selectedtruefalse in step with the ticks, so the OK handler
        // reads the choices from it.
        alertdialogbuilder.setMultiChoiceItems(items, Selectedtruefalse, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton, boolean Checked) {

            }
        });


        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");


        alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                ArrayList<String> SelectedItemsValue = new ArrayList<>();

                ArrayList<String> SelectedItemsName = new ArrayList<>();

                // Values and names of ticked options, in option order and without repeats.
                for (int i = 0; i < Selectedtruefalse.length; i++) {

                    if (Selectedtruefalse[i]) {

                        if (!SelectedItemsValue.contains(ItemsvalueIntoList.get(i))) {

                            SelectedItemsValue.add(ItemsvalueIntoList.get(i));
                            SelectedItemsName.add(ItemsnameIntoList.get(i));
                        }
                    }
                }

                String values = CommonFunction.ListtoString(SelectedItemsValue);
                String names = CommonFunction.ListtoString(SelectedItemsName);


                Log.e("true name--->", ">>" + names);
                Log.e("true value--->", ">>" + values);


                textview.setText(names);

                invoiceMasterList.get(i).getSections().get(j).getControls().get(k).setValue(values);

                if (!Arrays.asList(Selectedtruefalse).contains(true)) {

                    textview.setText("");
                    textview.invalidate();

                }
                // A trailing comma is cut from the shown names; with nothing ticked the hint
                // returns.
                if (names.endsWith(",")) {
                    names = names.substring(0, names.length() - 1);
                }
                textview.setText(names.trim());
                if (names.length() == 0) {
                    textview.setHint("Tap here...");

                }
                dialog.cancel();
            }
        });

        alertdialogbuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertdialogbuilder.create();
        alertDialog.show();


    }

    public void showSelectImageDialog(final int requestCode, final Activity context,
                                      final String image_count) {
        // Capture or gallery; image_count is the comma list of current images, and 10 or more
        // blocks both. Example: "a.png,b.png," splits into 2, since split drops the trailing empty
        // part.
        final CharSequence[] items = {"Capture New", "Gallery"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        //---- capture new image
                        if (!CommonFunction.checkString(image_count, "").equals("")) {
                            int cnt = image_count.split(",").length;
                            if (cnt >= 10) {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                // The camera result comes back through
                                // mCameraIntentHelper1.onActivityResult to onPhotoUriFound.
                                if (mCameraIntentHelper1 != null)
                                    mCameraIntentHelper1.startCameraIntent();

                            }

                        } else {
                            if (mCameraIntentHelper1 != null)
                                mCameraIntentHelper1.startCameraIntent();
                        }

                        break;
                    case 1:
                        //---- from gallery
                        if (!CommonFunction.checkString(image_count, "").equals("")) {
                            int cnt = image_count.split(",").length;
                            if (cnt >= 10) {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                // Gallery: Tab_CaptureImage returns with requestCode BEFORE_IMAGE,
                                // handled in onActivityResult.
                                final Intent galleryIntent = new Intent(context, Tab_CaptureImage.class);
                                galleryIntent.putExtra(ParameterUtill.requestCode, requestCode);
                                galleryIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                mcontext.startActivityForResult(galleryIntent, requestCode);
                            }
                        } else {
                            final Intent galleryIntent = new Intent(context, Tab_CaptureImage.class);
                            galleryIntent.putExtra(ParameterUtill.requestCode, requestCode);
                            galleryIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            mcontext.startActivityForResult(galleryIntent, requestCode);
                        }
                        break;
                }
            }
        });
        builder.create().show();
    }

    public void previewImages(final String image_name, int position) {
        // Needs a non-empty image list; the pager gets the whole list and the tapped position.
        if (!CommonFunction.checkString(image_name, "").equals("")) {
            final Intent previewImage = new Intent(mcontext, Tab_ImagePagerFragment.class);
            previewImage.putExtra(ParameterUtill.file_name, image_name);
            previewImage.putExtra("title", "Image 2");
            previewImage.putExtra(ParameterUtill.lead_id, appointmentInfoDto.getWorkorderId());
            previewImage.putExtra("From", "SERVICE");
            previewImage.putExtra("position", position);
            previewImage.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            previewImage.putExtra("IMAGE_TYPE", ParameterUtill.BEFORE_IMAGE_TYPE);
            previewImage.putExtra("FORWITCH", ParameterUtill.MECHANICAL);
            startActivity(previewImage);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();
        }
    }


    private void Loadimage(Intent data, String strcaption, String description) {
        // Cleared so only the new image is inserted below.
        imagesDetailList.clear();
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                CommonFunction.getESTCurrentDateTime());

        // The picker returns a file name; the stored path is MECHANICAL_IMAGE_RELATIVEPATH plus
        // that name.
        String image_url = data.getExtras().getString(ParameterUtill.file_name);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        // Created date uses getCurrentDateTime, modified date the UTC variant.
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + image_url);
        imagesDetailDTO.setWorkorderId(appointmentInfoDto.getWorkorderId());
        imagesDetailDTO.setImageCaption(strcaption);
        imagesDetailDTO.setImageDescription(description);
        imagesDetailDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));


        imagesDetailList.add(imagesDetailDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailDTO1 = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imagesDetailDTO1.getWoImagePath(), "").equals("")) {
                    JSONObject jsonObjectImages = new JSONObject(gson.toJson(imagesDetailDTO1));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObjectImages,
                            "Image_Info"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Reloads from the database so the strip and beforeImages include the new image.
        previewBeforeImages();

    }


    private void previewBeforeImages() {
        JSONArray beforeImagesArray = dpsFunctionFlow
                .getWorkOrderImages(appointmentInfoDto.getWorkorderId(), ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(beforeImagesArray.toString(),
                new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());


        // Rebuilt from file names: "x/y/a.png" gives "a.png", producing e.g. "a.png,b.png,".
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {

            String WoImagePath = imagesDetailList.get(i).getWoImagePath();
            WoImagePath = WoImagePath.substring(WoImagePath.lastIndexOf('/') + 1);

            if (!CommonFunction.checkString(WoImagePath, "").equals("")) {
                beforeImages = beforeImages + WoImagePath + ",";
            }
        }

        new CommonFunction().loadImagesForAppointments(mcontext, beforeImages, listBeforeImages,
                "SERVICE");


    }

    private void showCaptionAlert(final Intent data) {
        // Both buttons store the image; cancel stores it without caption or description.
        final Dialog dialog = new Dialog(mcontext);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);

        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);

        Button save = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim());
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Loadimage(data, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {
            @Override

            public void onPhotoUriNotFound() {
            }

            @Override

            public void onSdCardNotMounted() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.warning_camera_intent_canceled),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {

                // Reads the photo, shrinks it, stamps the current time on it, saves it as PNG to a
                // new file, then offers a caption when ServiceAutoImageCaption is on (default
                // true) and deletes the original capture.
                Bitmap photo = BitmapHelper.readBitmap(mcontext, photoUri);

                if (photo != null) {

                    Bitmap minifiedPhoto = BitmapHelper.shrinkBitmap(photo, 1024, rotateXDegrees, photoUri);

                    String imageName = Constant.createImageName();

                    File photoFile = CommonFunction.getFileLocation(mcontext, imageName);

                    // No file location: gives up, and the original capture is left in place.
                    if (photoFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");

                        return;
                    }

                    FileOutputStream fos;

                    try {

                        // image stamp text bind on caputred image
                        minifiedPhoto = CommonFunction.watermark(minifiedPhoto,
                                CommonFunction.getCurrentDateTimeForWatermark());
                        fos = new FileOutputStream(photoFile);
                        // A write error also returns before the image is stored or the original
                        // deleted.
                        minifiedPhoto.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();

                    } catch (FileNotFoundException e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        return;

                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        return;

                    }

                    SharedPreferences storedValues = PreferenceManager.getDefaultSharedPreferences(mcontext);
                    boolean captionOption = storedValues.getBoolean("ServiceAutoImageCaption", true);

                    if (captionOption) {
                        showCaptionAlert_camera(photoFile.getPath());

                    } else {
                        addImage(photoFile.getPath(), "", "");
                    }

                    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< delete caputred image starts    <<<<<<<<<<<<<<<<<<<

                    try {
                        // The original capture is deleted only after the processed copy is
                        // written.
                        File file = new File(photoUri.getPath());
                        if (file.exists()) {
                            boolean deleted = file.delete();
                            Log.e("Captured image deleted", "-->" + deleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< delete caputred image end  <<<<<<<<<<<<<<<<<<<<

                }

            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees,
                                                  int previevwWidth) {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the camera helper's state along with the activity's so a capture can finish after
        // recreation.
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Same as showCaptionAlert but for a camera file path.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(mcontext);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);

        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);

        Button save = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filepath, text.getText().toString().trim(),
                        edtxt_description.getText().toString().trim());
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Same as Loadimage but takes a full path, keeping only the name after the last slash.
     */
    private void addImage(String imagepath, String imagecaption, String description) {
        imagesDetailList.clear();
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                CommonFunction.getESTCurrentDateTime());
        String image_url = imagepath.substring(imagepath.lastIndexOf('/') + 1);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + image_url);
        imagesDetailDTO.setWorkorderId(appointmentInfoDto.getWorkorderId());
        imagesDetailDTO.setImageCaption(imagecaption);
        imagesDetailDTO.setImageDescription(description);
        imagesDetailDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));


        imagesDetailList.add(imagesDetailDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailDTO1 = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imagesDetailDTO1.getWoImagePath(), "").equals("")) {
                    JSONObject jsonObjectImages = new JSONObject(gson.toJson(imagesDetailDTO1));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObjectImages,
                            "Image_Info"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        previewBeforeImages();
    }

    public void update_Time_IN_Out(final SubWorkOrderActualHoursDcsDTO actualhoursdto,
                                   final String type) {
        // Posts the record as JSON with basic headers; type "IN" or "OUT" chooses what happens
        // after the reply.
        String urlString = Const.getMechanicalUpdateTimeInOutURL(mcontext);
        Uri builtUri = Uri.parse(urlString).buildUpon().build();
        String url = builtUri.toString();
        // An empty company key is filled from preferences before sending.
        if (CommonFunction.checkString(actualhoursdto.getCompanyKey(), "").equals("")) {
            actualhoursdto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"));
        }
        Gson gson = new Gson();
        String data = gson.toJson(actualhoursdto, SubWorkOrderActualHoursDcsDTO.class);
        Log.e("type: " + type, "------" + data);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                Log.e("update_Time_IN_Out Url " + type, "--->" + url);
                Log.e("update_Time_IN_Out " + type, "Response--->" + jsonObject);
                Log.e("update_Time_IN_Out " + type, "status--->" + status.getMessage() + "---" + status.getCode());
                // A null reply changes nothing locally; for OUT the screen then stays open.
                if (jsonObject != null) {
                    try {
                        // The reply is stored over the local record keyed by the ids sent, after
                        // the working-time extension array is removed.
                        jsonObject.put(ParameterUtill.WorkorderId, WorkOrderID);
                        jsonObject.remove("SubWoEmployeeWorkingTimeExtSerDcs");
                        // IN stops here; OUT also closes the screen.
                        if (type.equalsIgnoreCase("IN")) {
                            dpsFunctionFlow.updateActualHours_TimeInOut(jsonObject, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
                            updateActualHoursIDEmpTimeEntry(jsonObject);
                            return;
                        }
                        dpsFunctionFlow.updateActualHours_TimeInOut(jsonObject, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
                        updateActualHoursIDEmpTimeEntry(jsonObject);
                        goToNextActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Re-keys this sub work order's working-time rows using the actual-hour id in the
            // reply and the id that was sent.
            private void updateActualHoursIDEmpTimeEntry(final JSONObject jsonObject) {
                SubWorkOrderActualHoursDcsDTO actualHoursDto = Tab_Mechanical_SubWorkOrderDetail.this.gson.fromJson(jsonObject + "", SubWorkOrderActualHoursDcsDTO.class);
                dpsFunctionFlow.updateEmployeeWorkingTimeActualHoursID(SubWorkOrderID, actualHoursDto.getSubWOActualHourId(), actualhoursdto.getSubWOActualHourId());
            }

            // Closes this and any listening screen by broadcast, then opens the appointments
            // screen.
            private void goToNextActivity() {
                Intent i = new Intent(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
                sendBroadcast(i);
                Intent suborderdetail = new Intent(mcontext, AppointmentActivity.class);
                finish();
                startActivity(suborderdetail);
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, jsonObject, JSONObject.class, cb);
    }

    private void getDocument() {
        // URL built from the ServiceAutoServiceUrl preference with CompanyKey and AccountNo query
        // parameters.
        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl");
        String document_url = url + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String pest = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String acctnumber = appointmentInfoDto.getAccountNo();
        String urlString = Uri.parse(document_url).buildUpon().appendQueryParameter("CompanyKey", pest).appendQueryParameter("AccountNo", acctnumber).build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + jsonObject);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jsonObject != null) {
                    try {
                        // Stored service documents are replaced by the server's list before the
                        // dialog opens; a null reply leaves them as they were.
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray reslutArray = jsonObject.getJSONArray("CustomerDocuments");
                        Gson gson = new Gson();
                        List<Document_Service_DTO> doc_list = gson.fromJson(reslutArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());
                        dpsFunctionFlow.insertMultipleRecords(reslutArray, "service_documents");
                        JSONArray reslutArray1 = dpsFunctionFlow.getMechanicalOtherDocument(pest, appointmentInfoDto.getWorkorderId());
                        List<MechanicalWOOtherDocument_DTO> otherdoc_list = gson.fromJson(reslutArray1.toString(), new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                        }.getType());
                        // Shows the dialog when either the server documents or the stored other
                        // documents exist.
                        if ((reslutArray != null && reslutArray.length() > 0) || (reslutArray1 != null && reslutArray1.length() > 0)) {
                            showDocumentAlert(doc_list, otherdoc_list);
                        } else {
                            CommonFunction.showMessage("No Document Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(urlString, JSONObject.class, cb);
    }

    private void showDocumentAlert(final List<Document_Service_DTO> documentslist, final List<MechanicalWOOtherDocument_DTO> otherdoc_list) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_document_service_dialog);
        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
        final LinearLayout listofdocument = (LinearLayout) dialog.findViewById(R.id.listofdocument);
        final LinearLayout listofotherdocument = (LinearLayout) dialog.findViewById(R.id.listofotherdocument);
        final LinearLayout layout_ofdocument = (LinearLayout) dialog.findViewById(R.id.layout_ofdocument);
        final LinearLayout layout_ofotherdocument = (LinearLayout) dialog.findViewById(R.id.layout_ofotherdocument);
        // Each section is hidden when its list is empty.
        if (documentslist.size() > 0) {
            layout_ofdocument.setVisibility(View.VISIBLE);
        } else {
            layout_ofdocument.setVisibility(View.GONE);
        }
        if (otherdoc_list.size() > 0) {
            layout_ofotherdocument.setVisibility(View.VISIBLE);
        } else {
            layout_ofotherdocument.setVisibility(View.GONE);
        }
        doc_final_list = new ArrayList<>();
        doc_final_list.addAll(documentslist);
        // "All" plus each distinct DocType, in first-seen order.
        ArrayList<String> DocTypelist = new ArrayList<String>();
        DocTypelist.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!DocTypelist.contains(documentslist.get(i).getDocType())) {
                DocTypelist.add(documentslist.get(i).getDocType());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, DocTypelist);
        document_spinner.setAdapter(adapter);
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                // "All" shows every document; another type shows only the matching ones.
                if (arg2 == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < documentslist.size(); i++) {
                        if (documentslist.get(i).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documentslist.get(i));
                        }
                    }
                }
                loadDocumentList(doc_final_list, listofdocument);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        Button btnOk_doc = (Button) dialog.findViewById(R.id.btnOk_doc);
        btnOk_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // OK also fetches unsigned documents for the stored work order number when one is
                // stored and the device is online.
                String getunsigned_wonumber = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (!getunsigned_wonumber.equals("") && CommonFunction.haveInternet(mcontext)) {
                    GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, getunsigned_wonumber);
                }
            }
        });
        Button btnUpload_doc = (Button) dialog.findViewById(R.id.btnUpload_doc);
        btnUpload_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                uploadDocumentAlert();
            }
        });
        ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        img_doc_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });
        // Lists are filled before showing; the width is applied after show.
        loadDocumentList(doc_final_list, listofdocument);
        loadOtherDocumentList(otherdoc_list, listofotherdocument, layout_ofotherdocument);
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void getHistory() {
        String pest = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String document_url = Const.getHistory(mcontext);
        // Query parameters Companykey and AccountNo.
        String url = Uri.parse(document_url).buildUpon().appendQueryParameter("Companykey", pest).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + jsonArray);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jsonArray != null) {
                    try {
                        // Stored history is replaced only when the reply is not null; an empty
                        // reply shows a message.
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        Gson gson = new Gson();
                        List<ServiceHistoryDTO> doc_list = gson.fromJson(jsonArray.toString(), new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType());
                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(doc_list);
                        } else {
                            CommonFunction.showMessage("No History Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        cb.expire(300000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
    }

    private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);
        final Spinner address_spinner = (Spinner) dialog.findViewById(R.id.address_spn);
        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, documentslist);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();
        ArrayList<String> addresslist = new ArrayList<String>();
        final ArrayList<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
        // shownList mirrors what the adapter shows, so a click position maps to the right entry
        // after filtering.
        final ArrayList<ServiceHistoryDTO> shownList = new ArrayList<ServiceHistoryDTO>(documentslist);
        addresslist.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            ServiceHistoryDTO history_dto = documentslist.get(i);
            // The joined address is the key; each distinct one adds a spinner entry and its first
            // DTO, so spinner position n maps to addressDtoList[n-1].
            String address = history_dto.getServicesAddress1() + ", " + history_dto.getServiceCity() + ", " + history_dto.getServiceState() + ", " + history_dto.getServiceCountry() + ", " + history_dto.getServiceZipcode();
            if (!addresslist.contains(address)) {
                addresslist.add(address);
                addressDtoList.add(history_dto);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, addresslist);
        address_spinner.setAdapter(adapter);
        address_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                if (arg2 == 0) {
                    List<ServiceHistoryDTO> filteredModelList = CommonFunction.list_filter(documentslist, null);
                    shownList.clear();
                    shownList.addAll(filteredModelList);
                    mAdapter.setFilter(filteredModelList);
                } else {
                    ServiceHistoryDTO historyDTO = addressDtoList.get(arg2 - 1);
                    List<ServiceHistoryDTO> filteredModelList = CommonFunction.list_filter(documentslist, historyDTO);
                    shownList.clear();
                    shownList.addAll(filteredModelList);
                    mAdapter.setFilter(filteredModelList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ServiceHistoryDTO history_dto = shownList.get(arg2);
                direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                String path = CommonFunction.checkString(history_dto.getInvoicePath(), "");
                String baseurl = Const.serviceAutomationBaseURL(mcontext);
                // Backslashes become slashes and the path is appended to the base URL:
                // "Docs\Inv\1.pdf" becomes "Docs/Inv/1.pdf".
                String downloadurl = baseurl + path.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + downloadurl);
                DownloadManager dm = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloaduri = Uri.parse(downloadurl);
                DownloadManager.Request request = new DownloadManager.Request(downloaduri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE
                ).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                dm.enqueue(request);
            }
        });
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards to the location helper created in onCreate.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLocationLatitudeLongitude.onPause();
    }

    public void update_RouteTimeoutOnServer(final String mobileTimeOut, final String LatValue, final String LongValue) {
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String url = Const.getMechanicalUpdateOnRouteTimeoutURL(mcontext);
        // OnRoute time-out and location go as query parameters; the reply is only logged.
        Uri builtUri = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("subWorkOrderId", subworkorderInfoDto.getSubWorkOrderId())
                .appendQueryParameter("userName", UsernName)
                .appendQueryParameter("status", "OnRoute")
                .appendQueryParameter("mobileTimeOut", mobileTimeOut)
                .appendQueryParameter("Latitude", LatValue)
                .appendQueryParameter("Longitude", LongValue)
                .build();
        String url1 = builtUri.toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                Log.e("---", "update_RouteTimeoutOnServer url--->" + url);
                Log.e("--- ", "update_RouteTimeoutOnServer Response--->" + jsonObject);
                Log.e("--- ", "update_RouteTimeoutOnServer status--->" + status.getMessage() + "---" + status.getCode());
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url1, JSONObject.class, cb);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_equipmenthistory, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Equipment history of the work order; the home button finishes this screen.
        if (id == R.id.view_equipment_history) {
            Intent i_DocumentView = new Intent(mcontext, Tab_MechanicalEquipmentHistory.class);
            i_DocumentView.putExtra(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
            startActivity(i_DocumentView);
            return true;
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code not listed here goes to the camera helper.
        if (requestCode != ParameterUtill.EDIT_PART && requestCode != ParameterUtill.BEFORE_IMAGE && requestCode != ParameterUtill.EDIT_LABOR && requestCode != SCANNER_REQUEST_CODE && requestCode != REQUEST_UPLOAD_DOCUMENT && requestCode != 1) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            // Gallery image: caption dialog when the preference is on (default true).
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {// take photo
                if (PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data);
                } else {
                    Loadimage(data, "", "");
                }
            } else if (requestCode == ParameterUtill.EDIT_PART) {
                // Remembers the edited repair so its issue opens when onResume rebuilds the list.
                issuerepairId_fromAddPart_Labor = data.getStringExtra("issuerepairId_fromAddpart");
                Log.e("repair id_2", issuerepairId_fromAddPart_Labor);
            } else if (requestCode == ParameterUtill.EDIT_LABOR) {
                issuerepairId_fromAddPart_Labor = data.getStringExtra("issuerepairId_fromAddlabor");
                Log.e("repair id_2", issuerepairId_fromAddPart_Labor);
            } else if (requestCode == SCANNER_REQUEST_CODE) {
                // Scanner: selects the matching equipment in the open add-issue dialog.
                if (resultCode == RESULT_OK && data != null) {
                    String scannedPartCode = data.getStringExtra("scanResult");
                    setScanedequipmentDetail(scannedPartCode);
                    Log.e("scanned_part_code", "." + scannedPartCode);
                }
            } else if (requestCode == REQUEST_UPLOAD_DOCUMENT) {
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    try {
                        // Get the file path from the URI
                        final String path = FileUtils.getPath(mcontext, uri);
                        // Chosen file path; only its name is shown in the open upload dialog.
                        docFilePath = path;
                        if (txt_doc_name != null) {
                            txt_doc_name.setText(path.substring(path.lastIndexOf("/") + 1));
                        }
                        Log.e("FileChooser", "docFilePath = " + docFilePath);
                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }
            }
        }
    }

    private void setScanedequipmentDetail(String scannedPartCode) {
        // Index 0, the placeholder, is skipped; no match selects the placeholder.
        int position = 0;
        if (mechanicalEquipmentList != null) {
            for (int i = 0; i < mechanicalEquipmentList.size(); i++) {
                if (i > 0 && mechanicalEquipmentList.get(i).getItemNo().equals(scannedPartCode)) {
                    position = i;
                    break;
                }
            }
        }
        addissuedialog_equipment_spn.setSelection(position);
    }


    void getScreenDimension() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // Example: width 1200 and height 1920 give 230 × 95 cells; width 800 gives 170 × 85.
        if (width < 900) {
            slot_width = 170;
            slot_height = 85;
        } else if (width < 1300) {
            slot_width = 230;
            if (height < 1900)
                slot_height = 120;
            else
                slot_height = 95;
        } else {
            slot_width = 240;
            slot_height = 100;
        }
    }

    /*
     * loadDocumentList(...)
	 *
	 * to show all service documents in a list
	 *
	 * "listofotherdocument" is a linearlayout
	 */
    private void loadDocumentList(ArrayList otherdocumentList, LinearLayout listofotherdocument) {

        // Rebuilt from scratch on every filter change.
        listofotherdocument.removeAllViews();
        listofotherdocument.invalidate();

        for (int i = 0; i < otherdocumentList.size(); i++) {

            Document_Service_DTO document_DTO = (Document_Service_DTO) otherdocumentList.get(i);
            LayoutInflater inflater = LayoutInflater.from(mcontext);
            View view = inflater.inflate(R.layout.tab_document_service_dialog_item, null);
            view.setBackgroundResource(R.drawable.product_item_background);

            Log.e("view added", "...." + new Gson().toJson(document_DTO, Document_Service_DTO.class));

            TextView textDocument = (TextView) view.findViewById(R.id.textDocument);
            TextView textScheduledStartDate = (TextView) view.findViewById(R.id.textScheduledStartDate);

            // Signed agreements show their title and download on tap; every other document invites
            // a signature.
            if (document_DTO.getDocType().equalsIgnoreCase("Agreement") && document_DTO.getIsAgreementSigned().equalsIgnoreCase("true")) {
                textDocument.setText(document_DTO.getTitle());
                textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(document_DTO.getScheduleStartDate()));
            } else {
                textDocument.setText("Get Customer Signature On Agreement");
                textDocument.setTextColor(Color.parseColor("#5F9BD1"));
                textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(document_DTO.getScheduleStartDate()));

            }

            view.setTag(document_DTO);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        Document_Service_DTO tag = (Document_Service_DTO) v.getTag();
                        Log.e("view click", "...." + new Gson().toJson(tag, Document_Service_DTO.class));
                        // Signed agreement: download through DownloadManager; otherwise open the
                        // signature link in a browser when one exists.
                        if (tag.getDocType().equalsIgnoreCase("Agreement") && tag.getIsAgreementSigned().equalsIgnoreCase("true")) {
                            direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                            if (!direct.exists()) {
                                direct.mkdirs();
                            }

                            String url = tag.getFileName();
                            DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);

                            Uri downloadUri = Uri.parse(url);
                            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                            request.setAllowedNetworkTypes(
                                    DownloadManager.Request.NETWORK_WIFI
                                            | DownloadManager.Request.NETWORK_MOBILE);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            mgr.enqueue(request);

                        } else {

                            Log.e("-", "----->" + tag.getSignatureLinkforAgree());
                            if (tag.getSignatureLinkforAgree() == null) {
                                return;
                            }

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tag.getSignatureLinkforAgree()));
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            listofotherdocument.addView(view);
            listofotherdocument.invalidate();
        }

    }

    private void loadOtherDocumentList(List<MechanicalWOOtherDocument_DTO> otherdocumentList, final LinearLayout listofotherdocument, final LinearLayout layout_ofotherdocument) {

        // Other documents of the work order, each with download on tap and a delete icon.
        listofotherdocument.removeAllViews();
        listofotherdocument.invalidate();

        for (int i = 0; i < otherdocumentList.size(); i++) {

            final MechanicalWOOtherDocument_DTO document_DTO = otherdocumentList.get(i);
            LayoutInflater inflater = LayoutInflater.from(mcontext);
            View view = inflater.inflate(R.layout.tab_document_service_dialog_item, null);
            view.setBackgroundResource(R.drawable.product_item_background);

            Log.e("view added", "...." + new Gson().toJson(document_DTO, MechanicalWOOtherDocument_DTO.class));

            TextView textDocument = (TextView) view.findViewById(R.id.textDocument);
            TextView textScheduledStartDate = (TextView) view.findViewById(R.id.textScheduledStartDate);
            TextView textScheduledStartDate_label = (TextView) view.findViewById(R.id.textScheduledStartDateLable);

            RelativeLayout layoutDeleteDocument = (RelativeLayout) view.findViewById(R.id.layoutDeleteDocument);
            final ImageView imgDeleteDocument = (ImageView) view.findViewById(R.id.imgDeleteDocument);

            layoutDeleteDocument.setVisibility(View.VISIBLE);


            textScheduledStartDate_label.setText("Created Date: ");
            textDocument.setTextColor(Color.parseColor("#5F9BD1"));
            textDocument.setText(document_DTO.getWOOtherDocTitle());
            textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(document_DTO.getCreatedDate()));

            view.setTag(document_DTO);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        MechanicalWOOtherDocument_DTO tag = (MechanicalWOOtherDocument_DTO) v.getTag();
                        Log.e("view click", "...." + new Gson().toJson(tag, MechanicalWOOtherDocument_DTO.class));
                        direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                        if (!direct.exists()) {
                            direct.mkdirs();
                        }

                        String url = tag.getWOOtherDocPath();
                        DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);

                        Uri downloadUri = Uri.parse(url);
                        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                        request.setAllowedNetworkTypes(
                                DownloadManager.Request.NETWORK_WIFI
                                        | DownloadManager.Request.NETWORK_MOBILE);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                        mgr.enqueue(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            imgDeleteDocument.setTag(document_DTO);
            imgDeleteDocument.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MechanicalWOOtherDocument_DTO tag = (MechanicalWOOtherDocument_DTO) imgDeleteDocument.getTag();

                    AlertDialog.Builder builder = new AlertDialog.Builder(Tab_Mechanical_SubWorkOrderDetail.this);
                    builder.setTitle("Delete Document");
                    builder.setMessage("Do you want to delete Document?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Delete needs internet; offline the dialog stays open with a message.
                            if (CommonFunction.haveInternet(mcontext)) {
                                deleteWODocument(tag, listofotherdocument, layout_ofotherdocument);
                                dialog.cancel();
                            } else {
                                CommonFunction.messageBox("Please connect to Internet", mcontext);
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                }
            });


            listofotherdocument.addView(view);
            listofotherdocument.invalidate();
        }

    }

    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, "Attach Document");
        // When no app can pick a file, nothing happens.
        try {
            startActivityForResult(intent, REQUEST_UPLOAD_DOCUMENT);
        } catch (ActivityNotFoundException e) {
        }
    }


    private void uploadDocumentAlert() {

        // Reset so an earlier choice is not reused.
        docFilePath = "";

        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_upload_document_dialog);
        EditText title_ed_text = (EditText) dialog.findViewById(R.id.title_ed_text);
        EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);

        // Points at this dialog's label so onActivityResult can show the chosen name.
        txt_doc_name = (TextView) dialog.findViewById(R.id.txt_doc_name);
        Button btnCacel = (Button) dialog.findViewById(R.id.btnCacel_doc);
        btnCacel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        Button btn = (Button) dialog.findViewById(R.id.btnUpload_doc);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (!CommonFunction.checkString(docFilePath, "").equals("")) {

                    File docFile = new File(docFilePath);
                    // Both checks run before anything is sent: a 2.5 MB file with an empty title
                    // gets both messages.
                    double lengthInMb = docFile.length() / 1024.0 / 1024.0;
                    boolean isFileuploadable = true;
                    MandatoryList = new ArrayList<>();
                    if (lengthInMb > 2) {
                        MandatoryList.add("Attachment size(Max 2MB) exceeds the allowable limit");
                        isFileuploadable = false;
                    }
                    if (title_ed_text.getText().toString().equals("")) {
                        MandatoryList.add("Please Enter Title");
                        isFileuploadable = false;
                    }

                    // Uploads only when checks pass and online; the dialog closes once the request
                    // is queued.
                    if (isFileuploadable) {
                        if (CommonFunction.haveInternet(mcontext)) {
                            uploadWorkOrderDocument(docFilePath, title_ed_text.getText().toString(), Description_ed_text.getText().toString());
                            dialog.dismiss();
                        } else {
                            CommonFunction.messageBox("Please connect to Internet", mcontext);

                        }
                    } else {
                        charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems);

                    }

                    // file size in MB if greater than 2 MB (dont allow upload)
                    Log.e("docFilePath", " size in MB--->" + lengthInMb);


                } else {
                    CommonFunction.messageBox("Please Select Document", mcontext);

                }
            }


        });

        Button btnSelect = (Button) dialog.findViewById(R.id.btnSelect_doc);
        btnSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showChooser();
            }
        });


        dialog.show();
		
		/*
         * SET CUSTOM WIDTH AND HEIGHT TO DIALOG
		 */
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    private final Dialog createMessageList(CharSequence[] items) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });
        AlertDialog alert = builder.show();
        return alert;
    }


    /**
     * Multipart post: the DTO as JSON under woOtherDocExtSerDc and the file under document_image;
     * id "0" marks a new document.
     */
    public void uploadWorkOrderDocument(String filePath, String title, String description) {

        MechanicalWOOtherDocument_DTO woOtherDocument_DTO = new MechanicalWOOtherDocument_DTO();
        woOtherDocument_DTO.setWOOtherDocId("0");
        woOtherDocument_DTO.setWorkOrderId(appointmentInfoDto.getWorkorderId());
        woOtherDocument_DTO.setWorkOrderNo(appointmentInfoDto.getWorkOrderNo());
        woOtherDocument_DTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        woOtherDocument_DTO.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
        woOtherDocument_DTO.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
        woOtherDocument_DTO.setModifiedDate(CommonFunction.getCurrentDateTime());
        woOtherDocument_DTO.setWOOtherDocTitle(title);
        woOtherDocument_DTO.setWoOtherDocDescription(description);
        woOtherDocument_DTO.setCreatedByDevice("Mobile");
        woOtherDocument_DTO.setCompanyKey(companyKey);

        String docString = new Gson().toJson(woOtherDocument_DTO, MechanicalWOOtherDocument_DTO.class);

        String url = Const.getWorkOrderOtherDoc(mcontext);
        Map<String, Object> params = new HashMap<>();
        params.put("woOtherDocExtSerDc", docString);
        File docFile = new File(filePath);
        params.put("document_image", docFile);
        Log.e("----", "---->" + docFile.exists() + docFile.length());

        AQuery androidQuery = new AQuery(mcontext);
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {
                    try {
                        MechanicalWOOtherDocument_DTO woOtherDocument_DTO2 = gson.fromJson(json + "", MechanicalWOOtherDocument_DTO.class);
                        // A returned id other than "0" means the server stored it; only then is it
                        // saved locally.
                        if (!woOtherDocument_DTO2.getWOOtherDocId().equals("0")) {
                            dpsFunctionFlow.addWorkOrderOtherDocument(woOtherDocument_DTO2);
                            Toast.makeText(getApplicationContext(), "Document Uploaded Successfully.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();
                }

            }

        };
        // Uses getBasicHeader1 for this upload.
        cb.headers(Const.getBasicHeader1(mcontext));
        androidQuery.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, params, JSONObject.class, cb);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the keyboard of the last focused field; returns false so the touched view still
        // handles the touch.
        if (this.focusableedtxt != null) {
            try {
                CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Matches dest, the field's text before this edit, against the pattern; when it does not
     * match, the incoming text is replaced by "" and the edit is dropped.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // With (6, 2) the pattern allows up to 5 digits, optionally a dot and up to 1 digit,
            // or an empty string or a lone dot.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }

    /**
     * Formats one grid cell as hh:mm and prices it for its slot.
     */
    class OnTextChange_TimeSlots implements TextWatcher {
        private int mainlistindex, columnindex;
        private boolean ishelper;
        private EditText editText;

        public OnTextChange_TimeSlots(int mainlistindex, int columnindex, EditText editText, boolean ishelper) {
            this.mainlistindex = mainlistindex;
            this.columnindex = columnindex;
            this.editText = editText;
            this.ishelper = ishelper;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Keep the entered duration in an hh:mm shape and recompute the billable values
            String startVal = editText.getText().toString();

            // textlength is a shared field, and each setText below runs this watcher again, so
            // nested calls overwrite it before the outer call reads it again.
            textlength = editText.getText().length();
            // A colon at the start or end is removed.
            if (startVal.startsWith(":")) {
                String replaced = editText.getText().toString().replace(":", "");
                editText.setText(replaced);
                editText.setSelection(editText.getText().length());
            }
            if (startVal.endsWith(":")) {
                String replaced = editText.getText().toString().replace(":", "");
                editText.setText(replaced);
                editText.setSelection(editText.getText().length());
            }

            // Three digits get a colon before the last one: "123" becomes "12:3".
            if (textlength == 3) {
                if (!startVal.contains(":")) {
                    startVal = new StringBuilder(startVal).insert(startVal.length() - 1, ":").toString();
                    editText.setText(startVal);
                    editText.setSelection(editText.getText().length());
                }
            }

            // The first minute digit must be 0–5: "12:7" is cut to "12:", and the nested call
            // drops the colon, leaving "12".
            if (textlength == 4) {
                if (startVal.contains(":")) {
                    int minutevalue = Integer.valueOf(startVal.substring(3));
                    if (minutevalue > 5) {
                        editText.setText(startVal.substring(0, 3));
                        editText.setSelection(editText.getText().length());
                    }
                }
            }

            String entertext = editText.getText().toString();
            // Four digits without a colon become "12:34" from "1234".
            if (entertext.length() == 4) {
                if (!entertext.contains(":")) {
                    entertext = entertext.substring(0, 2) + ":" + entertext.substring(2);
                    editText.setText(entertext);
                    editText.setSelection(editText.getText().length());
                }
            }

            // Minutes of the cell, priced at the rate for its column and role, then stored as
            // billable minutes and amount.
            int total_time_in_minute = CommonFunction.getTotalTimeInMinute_withoutsecond(CommonFunction.getformatedhours(editText.getText().toString()));

            ArrayList<Object> hourly_tmhm_value = CommonFunction.getHourlyRate_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, false, 2);
            String rate;
            // Standard (WorkingType "1") uses entry 3 for helpers or 2; Holiday ("3") uses 1 or 0;
            // after-hours columns look up the slot's window rate with 2 for helpers and 1
            // otherwise.
            if (displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).getWorkingType().equals("1")) {
                if (ishelper)
                    rate = (String) hourly_tmhm_value.get(3);
                else
                    rate = (String) hourly_tmhm_value.get(2);
            } else if (displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).getWorkingType().equals("3")) {
                if (ishelper)
                    rate = (String) hourly_tmhm_value.get(1);
                else
                    rate = (String) hourly_tmhm_value.get(0);
            } else {
                String time_string = displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).getTimeSlot();
                if (ishelper)
                    rate = CommonFunction.getAfterHoursPriceByFromandTotime(time_string, dpsFunctionFlow, appointmentInfoDto, companyKey, 2);
                else
                    rate = CommonFunction.getAfterHoursPriceByFromandTotime(time_string, dpsFunctionFlow, appointmentInfoDto, companyKey, 1);
            }
            double billableamt = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(MillisecindstoStrings.minutesToString(total_time_in_minute), rate), 2);
            // These are the values the stop-job save writes when either amount is above 0.
            displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).setBillableDurationInMin(String.valueOf(total_time_in_minute));
            displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).setBillableAmt(String.valueOf(billableamt));
        }
    }

    private void deleteWODocument(final MechanicalWOOtherDocument_DTO mwooDocument, final LinearLayout listofotherdocument, final LinearLayout layout_ofotherdocument) {

        // Volley GET with a spinner dialog, dismissed on both success and error.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final AlertDialog alert = new SpotsDialog(this, "Please wait...");
        alert.show();

        String deleteurl = Const.deleteUrlWorkOrderOtherDoc(mcontext);

        Uri.Builder builder = Uri.parse(deleteurl).buildUpon();

        builder.appendQueryParameter("woOtherDocId", mwooDocument.getWOOtherDocId());

        String url = builder.build().toString();

        StringRequest postRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("isQuoteNumberExist", "" + response.toString());
                        if (!response.equals("null") && !response.equals("")) {
                            JSONArray jsonArray = null;
                            try {
                                // Only a "true" reply deletes locally and rebuilds the list; other
                                // non-empty replies show "Please try again.", and "null" or empty
                                // replies show nothing.
                                if (response.equalsIgnoreCase("true")) {
                                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WOOtherDocId, mwooDocument.getWOOtherDocId());
                                    Toast.makeText(getApplicationContext(), "Document deleted Successfully.", Toast.LENGTH_LONG).show();
                                    jsonArray = dpsFunctionFlow.getMechanicalOtherDocument(companyKey, appointmentInfoDto.getWorkorderId());
                                    List<MechanicalWOOtherDocument_DTO> MechanicalWOOtherDocument_DTO_list = new Gson().
                                            fromJson(jsonArray.toString(), new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                                            }.getType());
                                    if (MechanicalWOOtherDocument_DTO_list.size() > 0)
                                        layout_ofotherdocument.setVisibility(View.VISIBLE);
                                    else
                                        layout_ofotherdocument.setVisibility(View.GONE);

                                    loadOtherDocumentList(MechanicalWOOtherDocument_DTO_list, listofotherdocument,layout_ofotherdocument);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (alert != null && alert.isShowing())
                            alert.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        if (alert != null && alert.isShowing())
                            alert.dismiss();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Same basic headers as the AQuery calls.
                return Const.getBasicHeader(Tab_Mechanical_SubWorkOrderDetail.this);
            }
        };
        requestQueue.add(postRequest);
    }


}
