/*
 * Loads one mechanical work order from the local store by the id in the launching intent and fills
 * the customer, billing, service, schedule and instruction views from it. It also builds one row
 * per sub work-order, and the checked row becomes the target of the shared status and save
 * actions. Status steps move a row from New or Not Started to Dispatch, OnRoute and then
 * Inspection. Each step opens or closes actual-hours rows locally, reports to the server when
 * online, and can first pause the technician's other running sub work-orders. Save and continue
 * copies the edited fields back into the appointment, stores it and opens the repair or detail
 * screen for the chosen row. The rows are rebuilt on every resume, and the screen also adds and
 * copies sub work-orders through the server, stores before-images, edits email lists, and shows
 * documents, history and customer notifications.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.PrimaryEmailAdapter;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.HourConfigMasterDTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.tagsedittext.TagsEditText;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import androidx.appcompat.widget.AppCompatImageButton;
import com.info.dreampestservices.dto.SubWOIssueRepairDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import org.json.JSONObject;
import android.net.Uri;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.Utility;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import com.info.dreampestservices.dto.BillingPOCDetails;
import com.info.dreampestservices.dto.ServicePOCDetails;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.app.Dialog;
import android.view.Window;
import android.widget.Toast;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.info.dreampestservices.adapter.PrimaryEmail_DividerItemDecoration;
import com.info.dreampestservices.tablet.fragment.Tab_ImagePagerFragment;
import java.lang.reflect.Type;
import java.util.Arrays;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.utills.BitmapHelper;
import com.ipaulpro.afilechooser.utils.FileUtils;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.utills.LoggerUtil;
import android.os.Build;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import android.app.DownloadManager;
import android.os.Environment;
import android.text.Html;
import android.widget.ListView;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePickerWithPreviousDate;
import com.info.dreampestservices.datetime.SimpleDateTimePickerWithPreviousDate;
import com.info.dreampestservices.utills.Date_Function;
import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import com.info.dreampestservices.datasynch.SendNoEmailRequest;
import com.info.tagsedittext.TagsEditText.TagsEditListener;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.utills.GetIPAddress;
import com.info.dreampestservices.volley.AppController;
import dmax.dialog.SpotsDialog;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;

/**
 * Screen that lists the sub work-orders of one mechanical appointment as rows. Exactly one row's
 * checkbox acts as the current selection, and its status drives the shared status label and
 * button.
 *
 * Screen that moves a mechanical sub-work-order through its statuses and records its clock rows,
 * both locally and, when online, on the server.
 *
 * Mechanical work order screen. Fills the customer, billing and service views
 * from the loaded appointment and wires up the billing and service contact
 * pickers and map links.
 *
 * Tablet work order screen that shows customer, contact, address, schedule and instruction fields.
 * It handles its own clicks, tag edits and spinner touches.
 *
 * Tablet screen for a mechanical work order. Primary and secondary emails are kept as comma-joined
 * text in two fields and edited through dialogs. Before-images are stored as Image_Info rows and
 * shown in a horizontal list.
 *
 * Screen for mechanical work orders: takes camera or picked images into the local Image_Info table
 * and uploads work order documents.
 *
 * Tablet screen for a mechanical work order and its sub work-orders. A single onClick handles
 * every tap, branching on which view was tapped.
 *
 * Screen for a mechanical sub work order. It also listens for clicks, touches and tag edits.
 *
 * Screen for a mechanical work order. appointmentInfoDto, dpsFunctionFlow and subworkorderList are
 * static, so every instance of this activity shares them.
 *
 * Screen for a mechanical work order that handles its sub work orders and other documents, keeping
 * the local tables in step with server replies.
 *
 * Screen for a mechanical work order. It also listens for clicks, tag edits and touches, and a
 * touch hides the keyboard of the last focused field.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {
    private static final String TAG = "Tab_MechanicalActivity";

    /**
     * Request code for the document picker. showChooser starts the picker with it, and
     * onActivityResult matches it to read the chosen file. It is one of the codes kept away from
     * the camera helper.
     */
    private static final int REQUEST_UPLOAD_DOCUMENT = 6384;
    /**
     * Static, so it is shared by every instance of this activity. Each onCreate and onResume
     * replaces it with the record for its own work order.
     *
     * Static, so every instance of this screen reads and writes the same appointment.
     *
     * Static and created once, so every instance of this screen reads and writes the same
     * appointment object.
     *
     * Static, so the appointment data outlives a single instance and is shared by all of them.
     *
     * Static, so every instance of this screen and every later save share one appointment object
     * until it is replaced.
     *
     * Static, so the appointment loaded for one instance is what the next instance sees until it
     * is replaced.
     *
     * Static, so every instance of this activity shares the same appointment.
     *
     * Static, so every instance of this screen shares it. Child rows written while copying a sub
     * work order take their WorkorderId from here, not from the workorderId field.
     */
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    /**
     * Static, so it is shared by every instance of this screen and outlives any single one.
     *
     * Static, so this is shared by every instance of the activity and outlives any one of them.
     *
     * Static, so every instance of this activity shares one dpsFunctionFlow.
     *
     * Static, so every instance of this activity shares this field and it outlives any one
     * instance.
     *
     * Static, so this helper and the appointment below are shared by every instance of this
     * screen.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    /**
     * Public and static, and replaced with a new list on every load. Code holding the old
     * reference keeps the old rows.
     *
     * Rows look up their data here by index, so an index passed to addSubWorkOrderToView must be
     * that row's position in this list.
     *
     * This list is static, so every instance of this screen shares it. The onClick branches index
     * into it with Selected_SubWorkOrder.
     */
    public static ArrayList<SubWorkOrderDetailDTO> subworkorderList;

    /**
     * Of this group, only edtTechnicianComment is written back by saveAndContinue. The watcher set
     * up in uiinitialization also saves it on each edit. The other fields are filled once by
     * setGeneralInformationData.
     */
    private EditText edtWorkOrderNumber, edtEmployee, edtEmployeeName, edtCategory, edtServices, edtDirection, edtNote, edtScheduleStartDate, edtScheduleEnddate, edtAccountNumber, edtAccountDescription, edtRouteNumber, edtRouteName, edtOtherInstruction, edtTechnicianComment;
    private TextView Acc_WO_Name_TV;
    /**
     * Points at the file-name label of the most recent upload dialog. uploadDocumentAlert sets it
     * and onActivityResult writes the picked file's name into it, so it stays null until that
     * dialog has opened once.
     */
    TextView txt_doc_name;
    /**
     * The customer PO number is copied back in saveAndContinue and locked for completed work
     * orders. The job description text is filled by setServiceJobDescription.
     */
    private EditText edtCustomerPONumber, edtServiceJobDescription;
    /**
     * Shown only when the ISTECHADDSUBWORKORDER preference is on, and disabled, together with the
     * purchase order button, for completed work orders.
     */
    private Button AddSubWorkOrder_btn;
    private Button PurchaseOrderbtn;
    /**
     * Index of the selected row, or -1 when no row is selected. It is kept while the rows are
     * rebuilt, so a reload can re-check the same position.
     *
     * -1 means no sub work-order is selected. Every branch that calls subworkorderList.get()
     * either checks this first or sits under a branch that did.
     *
     * Index into subworkorderList of the chosen sub work order; -1 means none is selected and the
     * status prompt is skipped.
     */
    private int Selected_SubWorkOrder = -1;
    /**
     * Holds the checkbox of each row in row order, so entry i belongs to the row built with index
     * i. loadSubWorkOrderList replaces the list before rebuilding, and addSubWorkOrderToView
     * appends each box only after its listener and checked state are set.
     */
    private ArrayList<CheckBox> subworkorder_selection_checkList;

    private LinearLayout workorderinfo_layout;
    LinearLayout ServiceJobDescription_root;
    /**
     * Arrow icons toggled by onClick. Each image switches between the down and up arrow to match
     * whether its section is showing.
     */
    private ImageView imgExpandBillingAddress, imgExpandServiceAddress;
    ImageView imgExpandCustomerInfo, imgEditCustomerinfo, imgExpandworkorderinfo;

    /**
     * The two contact spinners keep a placeholder at position 0, so position p shows contact p -
     * 1. spnServiceJobDescTitle likewise keeps a "Select" entry at 0.
     */
    private Spinner spnServiceContact, spnBillingContact, spnServiceJobDescTitle;

    /**
     * Subworkorder_lout1 holds one inflated row per sub work-order and is emptied at the start of
     * every reload.
     */
    private LinearLayout serviceAddressRoot, billingAddressRoot, rootCustomerInfo, layoutViewOnly_customerInfo, layoutEditable_customerInfo, Subworkorder_lout1, BillingAddressclickablelout, ServiceAddressclickablelout;

    /**
     * currentstatus and currentstatusbtn describe the selected row. The label reads "Current
     * Status: ..." and the button text names the next step, such as Receive, On My Way or Arrive.
     */
    private TextView edtServiceAddress, edtBillingAddress, currentstatus;
    private Button currentstatusbtn;

    /**
     * The phone fields are checked by isValidate. The email fields hold comma-joined addresses
     * that change only through the email dialogs.
     */
    private EditText edtFirstName, edtMiddleName, edtLastName, edtPrimaryPhn, edtSecondaryPhn, edtPrimaryEmail, edtSecondaryEmail;
    /**
     * Read-only copies shown when the customer section is not in edit mode. onClick refreshes them
     * from the edit fields when edit mode is left.
     */
    TextView txtPrimaryPhn, txtSecondaryPhn, txtPrimaryEmail, txtSecondEmail, txtMTags;
    private EditText edtSpecialInstruction, edtCompanyName;

    private EditText edtBillingSchoolDistrict, edtBillingGateCode, edtBillingMapcode, edtBillingCounty, edtBillingCellNumber;
    /**
     * Billing contact fields are filled by setBillingPOCDetails from the chosen contact and copied
     * back into the appointment by saveAndContinue.
     */
    private TextView edtBillingPrimaryPhone, edtBillingSecondaryPhone, edtBillingPrimaryEmail, edtBillingSecondaryEmail;


    private EditText edtServiceSchoolDistrict, edtServiceInstruction, edtServiceNotes, edtServiceGateCode, edtServiceMapcode, edtServiceCounty, edtServiceCellNumber;
    /**
     * Service contact fields follow the same path through setServicePOCDetails and
     * saveAndContinue.
     */
    private TextView edtServicePrimaryEmail, edtServiceSecondaryEmail, edtServicePrimaryPhone, edtServiceSecondaryPhone;

    /**
     * Shared Gson used by most of the parsing here. Several methods create their own local Gson,
     * which shadows this one.
     */
    private Gson gson;
    /**
     * Shared AQuery for the status, clock, history and document requests. Each call attaches a
     * fresh progress dialog.
     */
    private AQuery aq;
    Activity mcontext;
    /**
     * Work order id from the launching intent. onResume reloads the appointment with it, and the
     * before-images, contacts and on-my-way update are looked up by it.
     */
    private String workorderId;
    private LinearLayout bottomsheet_lout;


    private Button btnCancel, btnsaveandcontinue, btnServiceAddressImage;
    /**
     * Hidden by uiinitialization unless the appointment has a survey id and the integration
     * preference is not "false".
     */
    private AppCompatButton emailBtn, smsBtn;

    /**
     * Currently chosen contact ids. They are seeded from the appointment, replaced whenever a
     * contact spinner selection is applied, and written back in saveAndContinue.
     */
    private String strServicePOCId;
    private String strBillingPOCId;

    /**
     * The name parts are cleared to empty text when the placeholder contact is chosen, and they
     * are copied back with the id.
     */
    private String strServiceFirstName;
    private String strServiceMiddleName;
    private String strServiceLastName;

    private String strBillingFirstName;
    private String strBillingMiddleName;
    private String strBillingLastName;

    private ImageView btnCamera;
    /**
     * All three icons route to the single onClick handler.
     */
    private ImageView Document_Icon, HideBottomView, History_Icon;

    /**
     * Company user name read in uiinitialization. It fills CreatedBy and ModifiedBy on new clock
     * rows and the userName query parameter of status updates. LoginUsernName, by contrast, goes
     * on new sub work-orders.
     */
    private String UsernName;

    Toolbar toolbar;
    private TagsEditText mTagsEditText;
    /**
     * Download folder under external storage; the history and document taps create it when it is
     * missing.
     */
    private File direct;
    private ImageView imageViewServiceAddress;

    /**
     * Email list behind the open email dialog. It is rebuilt from the field text each time that
     * dialog opens, and the adapter's positions index straight into it.
     */
    private ArrayList<String> primaryemail_list;
    private PrimaryEmailAdapter mAdapter;
    /**
     * Path of the file picked for upload. It is cleared when the upload dialog opens and set by
     * onActivityResult, so empty means nothing has been picked for the current dialog.
     */
    private String docFilePath;
    /**
     * Parallel lists: servicejobdesc_title.get(i) is the label at spinner position i and
     * servicejobdescDTOs.get(i) is its record, with an empty placeholder record at 0. Both stay
     * null when the job description section is turned off.
     */
    private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;
    private ArrayList<String> servicejobdesc_title;
    private ImageView AddImage_Icon;
    private HorizontalListView listBeforeImages;
    /**
     * Mirrors the appointment's client approval flag. Its listener writes changes straight into
     * the appointment.
     */
    private CheckBox isrequiredclientapproval;
    /**
     * Preference read at start. When true, starting a job from OnRoute also records employee
     * working time in the background.
     */
    private Boolean isincludetraveltime;
    CharSequence[] charSequenceItems;
    /**
     * Comma-joined before-image file names with a trailing comma, for example "a.png,b.png,".
     * previewBeforeImages rebuilds it. It serves both as the preview list and as the count checked
     * against the limit of 10 in showSelectImageDialog.
     */
    private String beforeImages = "";
    /**
     * Scratch list for image records. addImage and Loadimage clear it and put only the new image
     * in it before inserting.
     */
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();

    /**
     * True until the job description spinner's first selection callback, which comes from setting
     * the initial adapter and selection. That first callback leaves the saved description text in
     * place.
     */
    boolean isfirsttimeloadjobdescription = true;
    /**
     * Remembers which customer view to show when the section is expanded again: true means the
     * read-only view and false means the edit view.
     */
    Boolean saveCustomerViewVisibilty = true;
    /**
     * While true and no row is selected, the first row is checked automatically as rows are built.
     * changeSubWOStatus clears it, so later rebuilds leave rows unselected unless a selection
     * already exists.
     */
    Boolean IsPageLoadFirstTime = true;
    /**
     * Length of the estimated-hours text at the start of each change, read by the hh:mm watcher in
     * addSubWODialog.
     */
    int textlength = 0;

    /**
     * Customer documents shown in the document dialog after filtering by the chosen type. It holds
     * Document_Service_DTO items.
     */
    private ArrayList doc_final_list;
    /**
     * User name stored at login. It is used as CreatedBy and ModifiedBy on new sub work-orders and
     * issues, and when stopping running sub work-orders.
     */
    private String LoginUsernName = "";
    /**
     * Set by status changes, customer-info edits and sub work-order adds or copies.
     * saveAndContinue uses it to stamp ModifiedDate and mark the appointment notSynced.
     */
    private boolean isWorkOrderModidied = false;
    /**
     * Camera helper built in setupCameraIntentHelper. onActivityResult forwards unmatched request
     * codes to it, and the instance-state methods save and restore it.
     */
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Read from preferences in onCreate. employeeNumber selects the running sub work-orders to
     * pause, and employeeId and coreCompanyID go into the on-my-way update.
     */
    String employeeNumber = "", employeeId = "", coreCompanyID = "";
    EditText focusableedtxt = null;
    /**
     * Guards the technician comment watcher so text set by code is not saved. It starts true so
     * the text set during onCreate is skipped, and onResume sets it again around its own setText.
     */
    Boolean isFirstTimeDataSet = true;
    ArrayList<String> actualnamelist = null;
    List<HourConfigMasterDTO> actualhoursdtoList = null;
    List<AfterHourRateDTO> afterhoursratedtolist = null;
    /**
     * Technician records in spinner order with an empty record at position 0, so the selected
     * position indexes straight into it. actualnamelist holds the after-hours ranges as "from -
     * to" text.
     */
    ArrayList<EmployeeDto> employeeDtoArrayList = null;

    /**
     * Schedule window fields set once in uiinitialization. The two start times are converted from
     * 24-hour text to AM/PM text.
     */
    EditText edtearlieststarttime, edtlateststarttime, edtdrivetime;
    /**
     * companyKey and COMPANYKEY both come from the CompanyKey preference, read in onCreate and in
     * uiinitialization respectively. New clock rows use COMPANYKEY, while most requests and new
     * sub work-orders use companyKey.
     */
    private String companyKey;
    private String COMPANYKEY;
    /**
     * Message 0 shows the reminder to save a custom message. The SMS paths send it when the
     * CUSTOM_MESSAGE preference is empty.
     */
    Handler updateUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                CommonFunction.AlertBox("Save custom message in settings before sending notification.", mcontext);
            }
        }
    };
    /**
     * Error messages collected by the upload dialog's checks and shown together by
     * createMessageList.
     */
    ArrayList<String> MandatoryList;


    /**
     * Finishes this screen when either the invoice broadcast or the stop-job broadcast arrives. It
     * is registered at the end of onCreate and removed in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.TAB_INVOICE) || intent.getAction().equals(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB)) {
                finish();
                Log.i("finish ", "Tab_Mechanical_TimeIn_SubWorkOrderDetail----->");
            }
        }
    };

    /**
     * to take the current location
     */
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * Error messages filled by isValidate. onClick shows them as a list when validation fails.
     */
    ArrayList<String> MList = new ArrayList<String>();
    private boolean isValidate = false;

    /**
     * Order matters here. The helper must exist before the appointment is loaded, uiinitialization
     * reads that appointment while wiring views, the data methods need those views, and the row
     * list queries by the appointment's WorkorderId. isFirstTimeDataSet is cleared only at the
     * very end, so text set during setup is not saved back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the crash handler as the default for every thread of the process, not just for
        // this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_MechanicalActivity.this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.tab_mechanical_generalinfo);

        mcontext = Tab_MechanicalActivity.this;
        aq = new AQuery(mcontext);
        gson = new Gson();
        // Replaces the shared helper, so every open instance now uses this one.
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        LoginUsernName = SharedPreferencesUtility.getStringPreferences(mcontext, "userName");
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        isincludetraveltime = PreferenceConnector.readBoolean(mcontext, "ISINCLUDETRAVELTIME", false);
        employeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        coreCompanyID = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId");
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("General Info");
        // Without extras, workorderId stays null and the appointment keeps whatever an earlier
        // instance loaded. The id is trimmed before the lookup.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            workorderId = extras.getString(ParameterUtill.WorkorderId);
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial_Tab(workorderId.trim());
        }
        uiinitialization();
        setGeneralInformationData();
        setViewForCompleteWorkOrder();

        setupCameraIntentHelper();
        // onResume runs right after onCreate and rebuilds the rows again, so on first show they
        // are built twice.
        loadSubWorkOrderList();
        // With the preference off, setServiceJobDescription never runs and the spinner gets no
        // adapter. Its selected position is then -1, so saveAndContinue leaves the job description
        // id unchanged.
        if (PreferenceConnector.readBoolean(mcontext, "KEY_SERVICEJOBDESC_SERVICEAUTO", false)) {
            ServiceJobDescription_root.setVisibility(View.VISIBLE);
            setServiceJobDescription();
        } else {
            ServiceJobDescription_root.setVisibility(View.GONE);
        }

        /**
         * to get current lat,long
         */
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        // Asks the helper to check location settings. Location is read later for each status step,
        // image and on-my-way update.
        getLocationLatitudeLongitude.checkLocationSettings();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ParameterUtill.TAB_INVOICE);
        intentFilter.addAction(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
        registerReceiver(mReceiver, intentFilter);
        isFirstTimeDataSet = false;
    }

    /**
     * to unregister the receiver
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws, so the failure is caught and
        // only logged.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the appointment from the store each time the screen returns, so edits saved by
     * screens opened from here show up. The comment text is set while isFirstTimeDataSet is true
     * so the watcher does not save it back. Images and rows are then rebuilt, and only then is the
     * location helper resumed.
     */
    @Override
    public void onResume() {
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial_Tab(workorderId.trim());
        isFirstTimeDataSet = true;
        edtTechnicianComment.setText(appointmentInfoDto.getTechnicianComment());
        isFirstTimeDataSet = false;
        // getBeforeImages fills imagesDetailList. previewBeforeImages then reloads the same images
        // to build beforeImages and refresh the strip.
        getBeforeImages();
        previewBeforeImages();
        loadSubWorkOrderList();
        getLocationLatitudeLongitude.onResume();
        super.onResume();
    }


    /**
     * Rebuilds every row from TABLE_MECHANICAL_SUBWORKORDER_DETAIL for the appointment's
     * WorkorderId. The checkbox list is replaced first because each new row appends its box to it.
     */
    private void loadSubWorkOrderList() {
        // removeAllViews drops the old rows before the new ones are added.
        Subworkorder_lout1.removeAllViews();
        Subworkorder_lout1.invalidate();
        subworkorder_selection_checkList = new ArrayList<CheckBox>();
        subworkorderList = new ArrayList<SubWorkOrderDetailDTO>();
        String TableName = "TABLE_MECHANICAL_SUBWORKORDER_DETAIL";
        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId(TableName, ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));
        Gson gson = new Gson();
        // Gson turns an empty array into an empty list, and the check below then hides the status
        // label and button.
        subworkorderList = gson.fromJson(jsonArray.toString(), new TypeToken<List<SubWorkOrderDetailDTO>>() {
        }.getType());

        if (subworkorderList.size() > 0) {
            currentstatus.setVisibility(View.VISIBLE);
            currentstatusbtn.setVisibility(View.VISIBLE);
        } else {
            currentstatus.setVisibility(View.INVISIBLE);
            currentstatusbtn.setVisibility(View.INVISIBLE);
        }
        // Rows are added in list order, so each row's index also equals its position in the
        // checkbox list.
        for (int j = 0; j < subworkorderList.size(); j++) {
            addSubWorkOrderToView(subworkorderList.get(j), j);
        }
    }

    /*--------------- SubWorkOrderlist-------------*/
    public void addSubWorkOrderToView(SubWorkOrderDetailDTO subwo_obj, int index) {
        /*------------------------ Sub Work Order Layout----------------*/

        LayoutInflater inflater = LayoutInflater.from(mcontext);
        // Builds one row. It fills the row's fields, labels its status button from the current
        // status, and wires the working-time, selection, detail, status and copy actions. The row
        // is added to the container last.
        View v = inflater.inflate(R.layout.tab_mechanical_subworkorder_row, null);

        v.setBackgroundResource(R.drawable.product_item_background);
        String sosInasJson = new Gson().toJson(subwo_obj,
                SubWorkOrderDetailDTO.class);
        LinearLayout sot_section6 = (LinearLayout) v
                .findViewById(R.id.layoutChild);
        Button ChangeStatus_btn = (Button) v.findViewById(R.id.ChangeStatus_btn);

        Button Subworkorder_Detail = (Button) v.findViewById(R.id.ViewSubWO_Detail);
        Button CopySubWO = (Button) v.findViewById(R.id.CopySubWO);
        AppCompatImageButton empworkingtime_btn = (AppCompatImageButton) v.findViewById(R.id.empworkingtime_btn);

        EditText edtSubworkorder = (EditText) v.findViewById(R.id.edtSubworkorder);
        EditText edtServiceDate = (EditText) v.findViewById(R.id.edtServiceDate);
        EditText edtJobDescription = (EditText) v
                .findViewById(R.id.edtJobDescription);
        EditText edtAssignedTo = (EditText) v.findViewById(R.id.edtAssignedTo);
        EditText edtEstTime = (EditText) v.findViewById(R.id.edtEstTime);
        EditText edtActualTime = (EditText) v.findViewById(R.id.edtActualTime);
        EditText edtSubWOType = (EditText) v.findViewById(R.id.edtSubWOType);
        EditText edtStatus = (EditText) v.findViewById(R.id.edtStatus);
        CheckBox subworkorder_selection = (CheckBox) v.findViewById(R.id.subworkorder_selection);

        edtSubworkorder.setText(subwo_obj.getSubWorkOrderNo());
        edtServiceDate.setText(CommonFunction.get_dateMMDDYYYYAMPM_Dash(subwo_obj.getServiceDateTime()));
        edtJobDescription.setText(subwo_obj.getJobDesc());
        // Shows the employee name looked up by the row's employee number.
        edtAssignedTo.setText(dpsFunctionFlow.getEmployeeByNumber(subwo_obj.getEmployeeNo()));

        // Time is stored as hh:mm:ss and shown as hh:mm by cutting at the last colon, so
        // "02:30:00" gives "02:30". A missing value becomes "00:00:00" first. A value with no
        // colon makes substring throw, and "00:00" is shown instead.
        String estTime = CommonFunction.checkString(subwo_obj.getTotalEstimationTime(), "00:00:00");
        try {
            String modifiedTime = estTime.substring(0, estTime.lastIndexOf(":"));
            edtEstTime.setText(modifiedTime);
        } catch (Exception e) {
            edtEstTime.setText("00:00");
            e.printStackTrace();
        }

        // Same trimming as the estimate, applied to the actual time.
        String actualTime = CommonFunction.checkString(subwo_obj.getActualTime(), "00:00:00");
        try {
            String modifiedTime = actualTime.substring(0, actualTime.lastIndexOf(":"));
            edtActualTime.setText(modifiedTime);
        } catch (Exception e) {
            edtActualTime.setText("00:00");
            e.printStackTrace();
        }

        edtStatus.setText(subwo_obj.getSubWOStatus());
        // Only "FR", in any case, shows Flat Rate; any other type text shows Time & Material.
        if (subworkorderList.get(index).getSubWOType()
                .equalsIgnoreCase("FR")) {
            edtSubWOType.setText("Flat Rate");
        } else {
            edtSubWOType.setText("Time & Material");
        }
        // The row button names the next step. New or Not Started gives Receive, Dispatch gives On
        // My Way, and OnRoute gives Arrive; any later status hides the button. OnRoute is matched
        // with exact case, while the others ignore case.
        String status = CommonFunction.checkString(
                subwo_obj.getSubWOStatus(), "");
        if (status.equalsIgnoreCase("New")
                || status.equalsIgnoreCase("Not Started")) {
            ChangeStatus_btn.setText("Receive");
        } else if (status.equalsIgnoreCase("Dispatch")) {
            ChangeStatus_btn.setText("On My Way");
        } else if (status.equals("OnRoute")) {
            ChangeStatus_btn.setText("Arrive");
        } else {
            ChangeStatus_btn.setVisibility(View.GONE);
        }
        // The row's record travels in the view tag, so the click acts on this row's data.
        empworkingtime_btn.setTag(subwo_obj);
        empworkingtime_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SubWorkOrderDetailDTO subwo_obj = (SubWorkOrderDetailDTO) view.getTag();
                // Only the technician the row is assigned to may open working time, and only once
                // the status is past OnRoute.
                if (SharedPreferencesUtility.getStringPreferences(Tab_MechanicalActivity.this.mcontext, "EmployeeNumber").equals(subwo_obj.getEmployeeNo())) {
                    if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")
                            || subwo_obj.getSubWOStatus().equals("Dispatch") || subwo_obj.getSubWOStatus().equals("OnRoute")) {

                        CommonFunction.showMessage("Please update sub work-order status.", mcontext);

                    } else {
                        Intent intent = new Intent(Tab_MechanicalActivity.this.mcontext, Tab_Mechanical_EmpWorkingTime_SeparateActivity.class);
                        intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                        intent.putExtra("SubWorkOrderID", subwo_obj.getSubWorkOrderId());
                        Tab_MechanicalActivity.this.startActivity(intent);
                    }
                } else {
                    CommonFunction.showMessage("Sub Work-Order Assigned to other Technician you can not process it.", mcontext);
                }
            }
        });

        /*------------------------ Checkbox Select Record----------------*/

        subworkorder_selection.setTag(index);
        subworkorder_selection
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Guard against clearing the selection: if this box is already the
                        // selection, it is set back to checked and nothing else runs, so tapping
                        // the selected row cannot clear it. While a row is still being built, its
                        // box is not yet in the list and the get can run past the end. The catch
                        // then lets the selection code below run.
                        int subworkorderPos = (Integer) buttonView.getTag();
                        try {
                            if (Selected_SubWorkOrder >= 0
                                    && subworkorder_selection_checkList.size() > 0) {
                                if (Selected_SubWorkOrder == subworkorderPos) {
                                    subworkorder_selection_checkList.get(
                                            subworkorderPos).setChecked(true);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Listeners are removed before the other boxes are unchecked, so those
                        // setChecked(false) calls do not re-enter this handler. This same listener
                        // is then put back on every box.
                        if (isChecked) {
                            Selected_SubWorkOrder = subworkorderPos;
                            for (int i = 0; i < subworkorder_selection_checkList
                                    .size(); i++) {
                                subworkorder_selection_checkList.get(i)
                                        .setOnCheckedChangeListener(null);
                                if (buttonView.equals(subworkorder_selection_checkList
                                        .get(i))) {

                                } else {
                                    subworkorder_selection_checkList.get(i)
                                            .setChecked(false);
                                }
                            }
                            for (int j = 0; j < subworkorder_selection_checkList
                                    .size(); j++) {
                                subworkorder_selection_checkList.get(j)
                                        .setOnCheckedChangeListener(this);
                            }

                            // Status label: New and Not Started read "New", Dispatch reads
                            // "Received", and OnRoute reads as stored. The button offers Receive,
                            // On My Way or Arrive. Any later status hides the shared button, since
                            // no status step remains.
                            String status = subworkorderList.get(
                                    subworkorderPos).getSubWOStatus();
                            status = CommonFunction.checkString(status, "");
                            currentstatus.setText("Current Status: " + status);
                            currentstatusbtn.setVisibility(View.VISIBLE);
                            ChangeStatus_btn.setVisibility(View.VISIBLE);
                            if (status.equalsIgnoreCase("New")
                                    || status.equalsIgnoreCase("Not Started")) {
                                currentstatus.setText("Current Status: New");
                                ChangeStatus_btn.setText("Receive");
                                currentstatusbtn.setText("Receive");
                            } else if (status.equalsIgnoreCase("Dispatch")) {
                                currentstatus.setText("Current Status: Received");
                                ChangeStatus_btn.setText("On My Way");
                                currentstatusbtn.setText("On My Way");
                            } else if (status.equals("OnRoute")) {
                                currentstatus.setText("Current Status: "
                                        + status);
                                ChangeStatus_btn.setText("Arrive");
                                currentstatusbtn.setText("Arrive");
                            } else {
                                currentstatusbtn.setVisibility(View.INVISIBLE);
                                ChangeStatus_btn.setVisibility(View.GONE);
                            }

                        } else {
                            // Unchecked with nothing to keep selected: the selection and the
                            // status texts are cleared.
                            Selected_SubWorkOrder = -1;
                            currentstatus.setText("Current Status: ");
                            currentstatusbtn.setText("");

                        }
                        Log.e("Tab_MechanicalActivity", "Selected_SubWorkOrder:" + Selected_SubWorkOrder);

                    }
                });

        // Initial check state. On the first load with no selection, row 0 is checked and becomes
        // the selection. Otherwise the row whose index matches the stored selection is checked;
        // for example, a stored selection of 2 checks the third row built.
        if (Selected_SubWorkOrder == -1) {
            if (IsPageLoadFirstTime) {
                if (index == 0) {
                    subworkorder_selection.setChecked(true);
                    Selected_SubWorkOrder = 0;
                }
            } else {
                Selected_SubWorkOrder = -1;
            }

        } else {
            if (index == Selected_SubWorkOrder) {

                subworkorder_selection.setChecked(true);
            }
        }

        // Appended only after its listener and checked state are set, which keeps the list index
        // equal to the row index.
        subworkorder_selection_checkList.add(subworkorder_selection);


        /*---------------------- Button Subworkorder Detail--------------------*/

        Subworkorder_Detail.setTag(subwo_obj);
        // Opens the next screen for this row. Completed rows go straight to saveAndContinue, and
        // rows before Inspection are refused. If the same technician has other sub work-orders
        // running, a confirmation offers to pause them first; otherwise saveAndContinue runs.
        Subworkorder_Detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Location is read when the button is tapped and carried into the pause step.
                final String latitude = getLocationLatitudeLongitude.getLatitude() + "";
                final String longitude = getLocationLatitudeLongitude.getLongitude() + "";
                final SubWorkOrderDetailDTO subwo_obj = (SubWorkOrderDetailDTO) v.getTag();

                if (SharedPreferencesUtility.getStringPreferences(Tab_MechanicalActivity.this.mcontext, "EmployeeNumber").equals(subwo_obj.getEmployeeNo())) {
                    if (subwo_obj.getSubWOStatus().equalsIgnoreCase("Completed") || subwo_obj.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                        saveAndContinue(index);

                    } else if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")
                            || subwo_obj.getSubWOStatus().equals("Dispatch") || subwo_obj.getSubWOStatus().equals("OnRoute")) {
                        CommonFunction.showMessage("Please update sub work-order status.", mcontext);

                    } else {
                        if (dpsFunctionFlow.isSubWORunning(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo())) {
                            String str = dpsFunctionFlow.getAllRunningWONumber(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
                            String message = "Can't process this work-order because other work-orders (" + str + ") is in process. Are you sure you want to stop all running work-order?";
                            new AlertDialog.Builder(Tab_MechanicalActivity.this.mcontext)
                                    .setTitle("Alert!")
                                    .setMessage(message)
                                    .setCancelable(false)
                                    .setPositiveButton("Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                    if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")) {
                                                        CommonFunction.showMessage("Please update sub work-order status.", mcontext);

                                                    } else {
                                                        // The requestFor string tells
                                                        // pauseAllRunningSubWOAndStartNew which step to take
                                                        // once the running rows are stopped:
                                                        // setOnRouteStatus, StartNewJob, or DirectPass for
                                                        // saveAndContinue.
                                                        if (subwo_obj.getSubWOStatus().equals("Dispatch")) {
                                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, "setOnRouteStatus", latitude, longitude, index);

                                                        } else if (subwo_obj.getSubWOStatus().equals("OnRoute")) {
                                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, "StartNewJob", latitude, longitude, index);

                                                        } else {
                                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, "DirectPass", latitude, longitude, index);
                                                        }
                                                    }
                                                }
                                            }
                                    ).setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")
                                    || subwo_obj.getSubWOStatus().equals("Dispatch")) {
                                CommonFunction.showMessage("Please update sub work-order status.", mcontext);

                            } else {
                                saveAndContinue(index);
                            }
                        }
                    }
                } else {
                    CommonFunction.showMessage("Sub Work-Order Assigned to other Technician you can not process it.", mcontext);
                }
            }
        });

        // The status button runs the same step as the shared status button, applied to this row's
        // record.
        ChangeStatus_btn.setTag(subwo_obj);
        ChangeStatus_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SubWorkOrderDetailDTO subwo_obj = (SubWorkOrderDetailDTO) v.getTag();
                changeSubWOStatus(subwo_obj, false);

            }

        });

        CopySubWO.setTag(subwo_obj);
        CopySubWO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Copying needs the server, so it is offered only when online.
                if (CommonFunction.haveInternet(mcontext)) {
                    AlertDialog alert = new AlertDialog.Builder(Tab_MechanicalActivity.this.mcontext).setTitle("Copy Sub Work-Order").setMessage("Are you sure you want to copy this sub work-order?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    // Builds the nested body for the copy: the row's fields plus
                                    // its issues, notes and tech helpers. Flat-rate issues carry
                                    // their repairs, each with labour and parts, while other
                                    // issues carry parts directly. Both keys are set on every
                                    // issue, with one of them as an empty array.
                                    JSONObject payment_array = null;
                                    try {
                                        SubWorkOrderDetailDTO subWODetailDTo = (SubWorkOrderDetailDTO) v.getTag();
                                        // Serialises the tagged record, so the copy starts from
                                        // the row's current values.
                                        payment_array = new JSONObject(gson.toJson(subWODetailDTo));

                                        // Notes
                                        JSONArray NotesArray = dpsFunctionFlow.getMechanical_SubWO_Notes(appointmentInfoDto.getWorkorderId(), subWODetailDTo.getSubWorkOrderId());
                                        // Tech Helper
                                        JSONArray SubWorkOrderTechHelperDcs = dpsFunctionFlow.getMechanical_SubWO_TechHelper(appointmentInfoDto.getWorkorderId(), subWODetailDTo.getSubWorkOrderId());

                                        JSONArray subWorkorder_Issues_array = dpsFunctionFlow
                                                .getSubWO_Issues(appointmentInfoDto.getWorkorderId(), subWODetailDTo.getSubWorkOrderId());
                                        JSONArray subWOIssueDcs = new JSONArray();
                                        for (int si = 0; si < subWorkorder_Issues_array.length(); si++) {
                                            // SubWOIssue
                                            JSONObject subWOIssueObj = subWorkorder_Issues_array.getJSONObject(si);
                                            SubWorkOrderIssueDTO subWOIssueDTO = gson.fromJson("" + subWOIssueObj,
                                                    SubWorkOrderIssueDTO.class);
                                            // Flat-rate issues read repairs by work order, sub
                                            // work-order and issue id, and then read labour and
                                            // parts for each repair id.
                                            if (subWODetailDTo.getSubWOType().equalsIgnoreCase("FR")) {
                                                JSONArray subWorkorder_Issues_Repair_array = dpsFunctionFlow.getAllRecordByWoId_SubwoId_SubWoIssueId("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId(), ParameterUtill.SubWorkOrderId, subWOIssueDTO.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, subWOIssueDTO.getSubWorkOrderIssueId());
                                                //  SubWOIssueRepair
                                                JSONArray subWorkorder_Issues_Repair_list = new JSONArray();
                                                for (int sr = 0; sr < subWorkorder_Issues_Repair_array.length(); sr++) {
                                                    JSONObject subWoIssueRepairObj = subWorkorder_Issues_Repair_array.getJSONObject(sr);
                                                    SubWOIssueRepairDTO subWOIssueRepairDTO = gson.fromJson("" + subWoIssueRepairObj,
                                                            SubWOIssueRepairDTO.class);
                                                    JSONArray repairLabour_Array = dpsFunctionFlow.getLabour_Parts("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId(), ParameterUtill.SubWorkOrderId, subWOIssueDTO.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, subWOIssueDTO.getSubWorkOrderIssueId(), ParameterUtill.IssueRepairId, subWOIssueRepairDTO.getIssueRepairId());
                                                    // SubWOIssueRepairPartDcs
                                                    JSONArray repairPart_Array = dpsFunctionFlow.getLabour_Parts_IsAddedAfterApprovalFalse("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId(), ParameterUtill.SubWorkOrderId, subWOIssueDTO.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, subWOIssueDTO.getSubWorkOrderIssueId(), ParameterUtill.IssueRepairId, subWOIssueRepairDTO.getIssueRepairId());

                                                    subWoIssueRepairObj.put("SubWOIssueRepairLaborDcs", repairLabour_Array);
                                                    subWoIssueRepairObj.put("SubWOIssueRepairPartDcs", repairPart_Array);
                                                    subWorkorder_Issues_Repair_list.put(subWoIssueRepairObj);
                                                }
                                                subWOIssueObj.put("SubWOIssueRepairDcs", subWorkorder_Issues_Repair_list);
                                                subWOIssueObj.put("SubWOIssueRepairPartDcs", new JSONArray());
                                            } else {
                                                // SubWOIssueRepairPartDcs
                                                JSONArray repairPart_Array = dpsFunctionFlow.getAllPartsBy_WOId_SubWOId_Issueid("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId(), ParameterUtill.SubWorkOrderId, subWOIssueDTO.getSubWorkOrderId(), ParameterUtill.SubWorkOrderIssueId, subWOIssueDTO.getSubWorkOrderIssueId());
                                                // Non flat-rate issues take every part for the issue
                                                // and get an empty repair list.
                                                subWOIssueObj.put("SubWOIssueRepairDcs", new JSONArray());
                                                subWOIssueObj.put("SubWOIssueRepairPartDcs", repairPart_Array);
                                            }
                                            subWOIssueDcs.put(subWOIssueObj);
                                        }

                                        payment_array.put("SubWorkOrderIssueDcs", subWOIssueDcs);
                                        payment_array.put("SubWorkOrderNoteDcs", NotesArray);
                                        payment_array.put("SubWOTechHelperDcs", SubWorkOrderTechHelperDcs);
                                        Log.e("jsWorkorderDetail", "payment_array  " + payment_array);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Any exception above is only logged, and copySubWorkOrder is
                                    // still called with the object as far as it was built.
                                    copySubWorkOrder(payment_array);
                                }
                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    CommonFunction.accountAlert("Please connect to Internet.", Tab_MechanicalActivity.this.mcontext, "No Connection");
                }
            }
        });

        // For completed work orders the copy listener is removed right after being set, so the
        // Copy button does nothing.
        if (appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
            CopySubWO.setOnClickListener(null);

        }
        Subworkorder_lout1.addView(v);

        Subworkorder_lout1.invalidate();
    }


	/**
	 * Advances one status step for the given row, for its assigned technician only. New or Not
	 * Started goes to Dispatch, Dispatch to OnRoute, and OnRoute to Inspection with the clock
	 * started. Dispatch and OnRoute first check for other running sub work-orders of this
	 * technician and ask before pausing them. Any other status changes nothing. The rows are
	 * rebuilt at the end from the store, before any dialog answer or server reply.
	 */
	private void changeSubWOStatus(SubWorkOrderDetailDTO subwo_obj, boolean isdoingonroute) {
		
		String currentEmployee= SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
		if(currentEmployee.equals(subwo_obj.getEmployeeNo())){
		
		String lat = getLocationLatitudeLongitude.getLatitude() + "";
		String lng = getLocationLatitudeLongitude.getLongitude() + "";
	
		Log.e("ChangeStatus_btn", " Click----->" + subwo_obj.getSubWOStatus());
		// isdoingonroute is passed on so that, when online, the server's reply to Dispatch can go
		// straight on to OnRoute. The SMS and email paths use this.
		if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started")) {
			setDispatchStatus(subwo_obj, lat, lng, isdoingonroute);

		} else if (subwo_obj.getSubWOStatus().equals("Dispatch")) {
			boolean isTechnicianDoingAnotherSubWO = dpsFunctionFlow.isSubWORunning(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
			if (isTechnicianDoingAnotherSubWO) {
				String woNumber = dpsFunctionFlow.getAllRunningWONumber(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
				String messageStr = "Can't process this work-order because other work-orders (" + woNumber + ") is in process. Are you sure you want to stop all running work-order?";
				new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage(messageStr).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int on) {
						dialogInterface.dismiss();
						// -1 is passed as the list index because only the DirectPass step reads
						// it.
						pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, "setOnRouteStatus", lat, lng, -1);

					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int on) {
						dialogInterface.dismiss();

					}
				}).show();

			} else {
				setOnRouteStatus(subwo_obj, lat, lng);
			}

		} else if (subwo_obj.getSubWOStatus().equals("OnRoute")) {

			boolean isTechnicianDoingAnotherSubWO = dpsFunctionFlow.isSubWORunning(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
			if (isTechnicianDoingAnotherSubWO) {
				String woNumber = dpsFunctionFlow.getAllRunningWONumber(subwo_obj.getWorkorderId(), subwo_obj.getSubWorkOrderId(), subwo_obj.getEmployeeNo());
				String messageStr = "Can't process this work-order because other work-orders (" + woNumber + ") is in process. Are you sure you want to stop all running work-order?";

				new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage(messageStr).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int on) {
						dialogInterface.dismiss();
						pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subwo_obj, "StartNewJob", lat, lng, -1);
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int on) {
						dialogInterface.dismiss();
					}
				}).show();
			} else {
				startClockTimer_StartJob(appointmentInfoDto, subwo_obj);
			}
		}

		// Clearing this stops row 0 from being auto-selected on the rebuild below.
		IsPageLoadFirstTime = false;

		loadSubWorkOrderList();
		
		}
		else {
			CommonFunction.showMessage(
					"Work Order Assigned to other Technician you can not process it.",
					mcontext);

		}

	}

	/**
	 * Stops every sub work-order that getAllRunningSubWOJson returns for this employee, then
	 * carries on with the clicked row. For each running row, the work order is marked notSynced,
	 * working time is closed, the clock row gets a time-out and reason, and the job flag is set to
	 * Stop. Online, the time-out is sent and the follow-up runs from the reply; offline it runs at
	 * once. The local appointmentInfoDto shadows the field and holds the running row's own work
	 * order.
	 */
	private void pauseAllRunningSubWOAndStartNew(AppointmentInfoDto appointmentInfoDto_clicked, SubWorkOrderDetailDTO subworkorderInfoDto_clicked, String requestFor, String lat, String lng, int listIndex) {

		JSONArray allRunningSubWOJson = dpsFunctionFlow.getAllRunningSubWOJson(subworkorderInfoDto_clicked.getSubWorkOrderId(), employeeNumber);
		List<SubWorkOrderDetailDTO> listOfAllRunningSubWO = gson.fromJson(allRunningSubWOJson.toString(), new TypeToken<List<SubWorkOrderDetailDTO>>() {
		}.getType());

		for (int i = 0; i < listOfAllRunningSubWO.size(); i++) {
			SubWorkOrderDetailDTO subworkoderInfoDto = listOfAllRunningSubWO.get(i);
			List<AppointmentInfoDto> appointmentlist = dpsFunctionFlow.getRunningWOFromWOID(employeeNumber, subworkoderInfoDto.getWorkorderId(), gson);

			// An empty appointment stands in when the running row's work order is not found.
			AppointmentInfoDto appointmentInfoDto = appointmentlist.size() > 0 ? appointmentlist.get(0) : new AppointmentInfoDto();

			JSONObject actualhrs_JSONObj = dpsFunctionFlow.getActualHours_Obj(subworkoderInfoDto.getWorkorderId(), subworkoderInfoDto.getSubWorkOrderId());
			Log.e("------", "--get update stop job obj" + actualhrs_JSONObj);
			dpsFunctionFlow.updateWorkOrderStatus(subworkoderInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
			// One time-out string is used for the working-time end, the local clock stop and the
			// server update, so all three agree.
			String timeOut = CommonFunction.getCurrentDateTime();
			CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair(dpsFunctionFlow, gson, appointmentInfoDto, subworkoderInfoDto, subworkoderInfoDto.getCompanyKey(), timeOut, LoginUsernName, employeeNumber);
			dpsFunctionFlow.updateStopClock(subworkoderInfoDto.getWorkorderId(), subworkoderInfoDto.getSubWorkOrderId(), timeOut, "Due to start other WorkOrder", lat, lng);

			// The job flag is set to Stop whether or not the device is online.
			dpsFunctionFlow.updateStart_Stop_JobStatus(subworkoderInfoDto.getWorkorderId(), subworkoderInfoDto.getSubWorkOrderId(), "Stop");

			if (CommonFunction.haveInternet(mcontext)) {
				try {
					// Starts from the stored clock row, so it keeps the device-side
					// SubWOActualHourId that the reply handler uses to find and update that row.
					SubWorkOrderActualHoursDcsDTO subwoactualhourdto = gson.fromJson(actualhrs_JSONObj + "", SubWorkOrderActualHoursDcsDTO.class);
					subwoactualhourdto.setTimeOut(timeOut);
					subwoactualhourdto.setMobileTimeOut(timeOut);
					subwoactualhourdto.setActHrsDescription("");
					subwoactualhourdto.setLatitude(lat);
					subwoactualhourdto.setLongitude(lng);
					subwoactualhourdto.setReason("Due to start other WorkOrder");
					// isStartNewJob is true, so the reply triggers the follow-up named by
					// requestFor.
					update_Time_IN_Out(subwoactualhourdto, "OUT", subworkoderInfoDto, false, appointmentInfoDto, true, requestFor, lat, lng, appointmentInfoDto_clicked, subworkorderInfoDto_clicked, listIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// Offline, the follow-up runs right after each row is stopped.
				if (requestFor.equalsIgnoreCase("setOnRouteStatus")){
					setOnRouteStatus(subworkorderInfoDto_clicked, lat, lng);
				}
				else if (requestFor.equalsIgnoreCase("StartNewJob")) {
					startClockTimer_StartJob(appointmentInfoDto_clicked, subworkorderInfoDto_clicked);
				}
				else if (requestFor.equalsIgnoreCase("DirectPass")) {
					saveAndContinue(listIndex);
				}
			}
		}

	}

	/**
	 * Starts the work clock for a sub work-order. From OnRoute, the status becomes Inspection, and
	 * the OnRoute clock row is closed at the start time and sent when online. Travel time is also
	 * recorded when that preference is on. A new Inspection clock row with a fresh id and no
	 * time-out is then stored and sent when online, and the job flag is set to Start.
	 */
	private void startClockTimer_StartJob(AppointmentInfoDto dpsDispatchDTO, SubWorkOrderDetailDTO subworkorderInfoDto) {
		dpsFunctionFlow.updateWorkOrderStatus(dpsDispatchDTO.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

		// Location is read again here rather than taken from the caller.
		String lat = getLocationLatitudeLongitude.getLatitude() + "";
		String lng = getLocationLatitudeLongitude.getLongitude() + "";
		// The same timeIn closes the OnRoute row and opens the Inspection row, so there is no gap
		// between them.
		String timeIn = CommonFunction.getCurrentDateTime();

		if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute")) {
			subworkorderInfoDto.setSubWOStatus("Inspection");
			dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);

			if (isincludetraveltime){
			CommonFunction.EmployeeWorkingTimeinBackgound(dpsFunctionFlow, gson, dpsDispatchDTO, subworkorderInfoDto, COMPANYKEY, timeIn, LoginUsernName, employeeNumber);}
			long row = dpsFunctionFlow.updateOnRoute_TimeOut(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), timeIn, "Completed OnRoute", lat, lng);// close the OnRoute actual hours row
			Log.e("----", "---update route row actual hours---->" + row);

			if (CommonFunction.haveInternet(mcontext)) {
				update_RouteTimeoutOnServer(timeIn, lat, lng, subworkorderInfoDto);// update OnRoute time-out on server
			}
		}

		// New clock row. TimeOut and MobileTimeOut stay empty until the row is stopped, and the
		// unique id is the local key that the server reply later maps to the server's id.
		SubWorkOrderActualHoursDcsDTO subwoactualhourdto = new SubWorkOrderActualHoursDcsDTO();
		subwoactualhourdto.setWorkorderId(subworkorderInfoDto.getWorkorderId());
		subwoactualhourdto.setSubWorkOrderId(subworkorderInfoDto.getSubWorkOrderId());
		subwoactualhourdto.setSubWOActualHourId(CommonFunction.getUniqueID());
		subwoactualhourdto.setSubWOActualHourNo("");
		subwoactualhourdto.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
		subwoactualhourdto.setReason("");
		subwoactualhourdto.setStatus("Inspection");
		subwoactualhourdto.setActHrsDescription("");
		subwoactualhourdto.setTimeIn(timeIn);
		subwoactualhourdto.setTimeOut("");
		subwoactualhourdto.setMobileTimeIn(timeIn);
		subwoactualhourdto.setMobileTimeOut("");
		subwoactualhourdto.setIsActive(true);
		subwoactualhourdto.setCompanyKey(COMPANYKEY);
		subwoactualhourdto.setCreatedDate(CommonFunction.getCurrentDateTime());
		subwoactualhourdto.setCreatedBy(UsernName);
		subwoactualhourdto.setModifiedDate(CommonFunction.getCurrentDateTime());
		subwoactualhourdto.setModifiedBy(UsernName);
		subwoactualhourdto.setCreatedByDevice("Mobile");
		subwoactualhourdto.setLatitude(lat);
		subwoactualhourdto.setLongitude(lng);
		
		// Insert failures are only logged, and the server update below still runs.
		try {
			Gson gson = new Gson();
			String actualhrs_json = gson.toJson(subwoactualhourdto, SubWorkOrderActualHoursDcsDTO.class);
			JSONObject mSubWOActualHrJson = new JSONObject(actualhrs_json);
			long rowAddSubWOAHrs=dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext, mSubWOActualHrJson);
			Log.e("----", "---addMechanical_SubWO_ActualHours---->" + rowAddSubWOAHrs);
			Log.e("----", "---actualhrs_json---->" + actualhrs_json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (CommonFunction.haveInternet(mcontext)) {
			// isStartNewJob is false, so the reply only updates the stored row and starts nothing
			// else.
			update_Time_IN_Out(subwoactualhourdto, "IN", subworkorderInfoDto, true, dpsDispatchDTO, false, "", lat, lng, dpsDispatchDTO, subworkorderInfoDto, -1);
		}

		// Start is recorded even when offline, so the job counts as running locally at once.
		dpsFunctionFlow.updateStart_Stop_JobStatus(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), "Start");
	}

	/**
	 * Posts one clock row as JSON. On a reply, the local row found by the device-side
	 * SubWOActualHourId is updated with the server values, and employee working-time rows move
	 * from the old id to the server's id. When isStartNewJob is set, the step named by requestFor
	 * then runs on the clicked row. With no reply, nothing is updated and no follow-up runs.
	 */
	public void update_Time_IN_Out(SubWorkOrderActualHoursDcsDTO actualhoursdto, final String type, final SubWorkOrderDetailDTO subworkorderInfoDto, final boolean isFireIntent,
								   AppointmentInfoDto appointmentinfoDto, final boolean isStartNewJob, final String requestFor, final String latitude, final String longitude,
								   final AppointmentInfoDto appointmentInfoDto_clicked, final SubWorkOrderDetailDTO subworkorderInfoDto_clicked, final int listIndex) {
		
		String url = Const.getMechanicalUpdateTimeInOutURL(mcontext);
		Uri.Builder baseUrl = Uri.parse(url).buildUpon();
		String strUrl = baseUrl.build().toString();

		// A blank company key is filled from preferences before sending.
		if (CommonFunction.checkString(actualhoursdto.getCompanyKey(),"").equals("")) {// Check Companykey
			actualhoursdto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(mcontext,"CompanyKey"));
		}
		Gson gson = new Gson();
		String actualhrs_json = gson.toJson(actualhoursdto, SubWorkOrderActualHoursDcsDTO.class);
		Log.e("type: " + type, "------" + actualhrs_json);

		JSONObject jsonobj = null;
		try {
			jsonobj = new JSONObject(actualhrs_json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			public void callback(String url, JSONObject response, AjaxStatus status) {

				Log.e("update_Time_IN_Out1 Url" + type, "--->" + url);
				Log.e("update_Time_IN_Out11 " + type, "Response--->" + response);
				Log.e("update_Time_IN_Out11 " + type, "status--->" + status.getMessage() + "---" + status.getCode());
				if (response != null) {
					try {
						// The reply gets the work order id added and its employee working-time
						// list removed before it updates the local row.
						response.put(ParameterUtill.WorkorderId, subworkorderInfoDto.getWorkorderId());
						response.remove("SubWoEmployeeWorkingTimeExtSerDcs");
						// IN and OUT replies are handled in the same way.
						if (type.equalsIgnoreCase("IN")) {

							dpsFunctionFlow.updateActualHours_TimeInOut(response, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
							updateActualHoursIDEmpTimeEntry(response);
						} else {
							dpsFunctionFlow.updateActualHours_TimeInOut(response, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
							updateActualHoursIDEmpTimeEntry(response);
						}
						if (isStartNewJob) {
							if (requestFor.equalsIgnoreCase("setOnRouteStatus")){
								setOnRouteStatus(subworkorderInfoDto_clicked, latitude, longitude);
							}
							else if (requestFor.equalsIgnoreCase("StartNewJob")) {
								startClockTimer_StartJob(appointmentInfoDto_clicked, subworkorderInfoDto_clicked);
							}
							else if (requestFor.equalsIgnoreCase("DirectPass")) {
								saveAndContinue(listIndex);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// Maps the device-side id, still held in actualhoursdto, to the id from the reply in
			// the employee working-time rows.
			private void updateActualHoursIDEmpTimeEntry(JSONObject response) {
				SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsDTO = Tab_MechanicalActivity.this.gson.fromJson(response + "", SubWorkOrderActualHoursDcsDTO.class);
				// update actual hours id in employee time entry
				dpsFunctionFlow.updateEmployeeWorkingTimeActualHoursID(subworkorderInfoDto.getSubWorkOrderId(), subWorkOrderActualHoursDcsDTO.getSubWOActualHourId(), actualhoursdto.getSubWOActualHourId());
			}
		};
		cb.headers(Const.getBasicHeader(mcontext));
		// The progress dialog stays up until the reply arrives.
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(strUrl, jsonobj, JSONObject.class, cb);
		
	}

	/**
	 * Tells the server that the OnRoute period ended at timeOut, passing every value as a query
	 * parameter. The reply is only logged, because the local row was already closed by
	 * startClockTimer_StartJob.
	 */
	public void update_RouteTimeoutOnServer(String timeOut, String lat, String lng, SubWorkOrderDetailDTO subworkorderInfoDto) {
		String strCompanykey=SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		String url_update_timein_out = Const.getMechanicalUpdateOnRouteTimeoutURL(mcontext);
		Uri.Builder baseUrl = Uri.parse(url_update_timein_out).buildUpon().appendQueryParameter("CompanyKey", strCompanykey).appendQueryParameter("subWorkOrderId", subworkorderInfoDto.getSubWorkOrderId())
				.appendQueryParameter("userName", UsernName).appendQueryParameter("status", "OnRoute").appendQueryParameter("mobileTimeOut", timeOut)
				.appendQueryParameter("Latitude", lat).appendQueryParameter("Longitude", lng);
		String url_update_timein_out_new = baseUrl.build().toString();

		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

			public void callback(String url, JSONObject response, AjaxStatus status) {
				Log.e("---", "update_RouteTimeoutOnServer url--->" + url);
				Log.e("--- ", "update_RouteTimeoutOnServer Response--->" + response);
				Log.e("--- ", "update_RouteTimeoutOnServer status--->" + status.getMessage() + "---" + status.getCode());

			}
		};
		cb.headers(Const.getBasicHeader(mcontext));
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url_update_timein_out_new, JSONObject.class, cb);
		
	}

	/**
	 * Marks the row Dispatch locally and, when online, on the server. When isdoingonroute is true,
	 * the server reply then moves the row on to OnRoute. The status texts are set here whether or
	 * not the server was reached.
	 */
	private void setDispatchStatus(SubWorkOrderDetailDTO subworkorderInfoDto, String lat, String lng, boolean isdoingonroute) {
		isWorkOrderModidied = true;
		// The status is changed on the passed record itself before it is stored.
		subworkorderInfoDto.setSubWOStatus("Dispatch");
		dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);
		if (CommonFunction.haveInternet(mcontext)) {
			updateSubWOStatus(subworkorderInfoDto, lat, lng, isdoingonroute);
		}
		currentstatus.setText("Current Status: Received");
		currentstatusbtn.setText("On My Way");


	}

	
	/**
	 * Marks the row OnRoute and opens an OnRoute clock row stamped with the current time and
	 * location. When online, it also reports the status, and the server's reply then replaces the
	 * stored clock rows for this sub work-order with the row it returns. The rows are rebuilt at
	 * the end.
	 */
	private void setOnRouteStatus(SubWorkOrderDetailDTO subworkorderInfoDto, String lat, String lng) {
		isWorkOrderModidied = true;

		subworkorderInfoDto.setSubWOStatus("OnRoute");
		dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);

		SubWorkOrderActualHoursDcsDTO subWOActualHoursDcsDTO = new SubWorkOrderActualHoursDcsDTO();
		// Uses the screen's workorderId, not the row's own WorkorderId.
		subWOActualHoursDcsDTO.setWorkorderId(workorderId);
		subWOActualHoursDcsDTO.setSubWorkOrderId(subworkorderInfoDto.getSubWorkOrderId());
		subWOActualHoursDcsDTO.setSubWOActualHourId(CommonFunction.getUniqueID());
		subWOActualHoursDcsDTO.setSubWOActualHourNo("");
		subWOActualHoursDcsDTO.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
		subWOActualHoursDcsDTO.setReason("");
		subWOActualHoursDcsDTO.setStatus("OnRoute");
		subWOActualHoursDcsDTO.setActHrsDescription("");
		subWOActualHoursDcsDTO.setTimeIn(CommonFunction.getCurrentDateTime());
		subWOActualHoursDcsDTO.setTimeOut("");
		subWOActualHoursDcsDTO.setMobileTimeIn(CommonFunction.getCurrentDateTime());
		subWOActualHoursDcsDTO.setMobileTimeOut("");
		subWOActualHoursDcsDTO.setIsActive(true);
		subWOActualHoursDcsDTO.setCompanyKey(COMPANYKEY);
		subWOActualHoursDcsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
		subWOActualHoursDcsDTO.setCreatedBy(UsernName);
		subWOActualHoursDcsDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
		subWOActualHoursDcsDTO.setModifiedBy(UsernName);
		subWOActualHoursDcsDTO.setCreatedByDevice("Mobile");
		subWOActualHoursDcsDTO.setLatitude(lat);
		subWOActualHoursDcsDTO.setLongitude(lng);

		try {
			Gson gson = new Gson();
			String actualhrs_json = gson.toJson(subWOActualHoursDcsDTO, SubWorkOrderActualHoursDcsDTO.class);
			JSONObject mSubWOActualHrJson = new JSONObject(actualhrs_json);
			long rowAddSubWOAHrs=dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext,mSubWOActualHrJson);
			Log.e("----", "---addMechanical_SubWO_ActualHours---->" + rowAddSubWOAHrs);
			Log.e("----", "---actualhrs_json---->" + actualhrs_json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (CommonFunction.haveInternet(mcontext)) {
			// Passing false ends the Dispatch to OnRoute chain, since updateSubWOStatus calls back
			// into this method only when that flag is true.
			updateSubWOStatus(subworkorderInfoDto, lat, lng,false);
		}

		currentstatus.setText("Current Status: OnRoute");
		currentstatusbtn.setText("Arrive");
		loadSubWorkOrderList();
	}

    /**
     * Locks customer and order editing once the work order is Completed or CompletePending, in any
     * case. The technician comment is locked only when the order is also batch released. It also
     * resets imagesDetailList.
     */
    public void setViewForCompleteWorkOrder() {
        imagesDetailList = new ArrayList<>();
        if (appointmentInfoDto != null) {
            if (appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
                edtFirstName.setEnabled(false);
                edtCompanyName.setEnabled(false);
                edtMiddleName.setEnabled(false);
                edtLastName.setEnabled(false);
                edtSecondaryPhn.setEnabled(false);
                edtPrimaryPhn.setEnabled(false);
                edtAccountDescription.setEnabled(false);
                btnCamera.setEnabled(false);
                edtCustomerPONumber.setEnabled(false);
                // Uses setFocusable(false) rather than setEnabled(false), so the text cannot take
                // focus for typing.
                edtServiceJobDescription.setFocusable(false);
                spnServiceJobDescTitle.setEnabled(false);
                imgEditCustomerinfo.setEnabled(false);
                isrequiredclientapproval.setClickable(false);
                isrequiredclientapproval.setFocusable(false);
                AddSubWorkOrder_btn.setEnabled(false);
                PurchaseOrderbtn.setEnabled(false);
            }
            if (appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {

                if (appointmentInfoDto.isBatchReleased()) {
                    edtTechnicianComment.setEnabled(false);
                }
            }
        }

    }

    /**
     * Copies the loaded appointment into the views and contact spinners. The contact ids and names
     * are seeded from the appointment first and then replaced by whatever the spinners apply.
     */
    private void setGeneralInformationData() {
        if (appointmentInfoDto != null) {
            // The header shows the third-party account number when it is set, and the account
            // number otherwise. edtAccountNumber follows the same rule below.
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo());
            } else {
                Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo());
            }
            strBillingPOCId = appointmentInfoDto.getBillingPOCId();
            strBillingFirstName = appointmentInfoDto.getBillingFirstName();
            strBillingMiddleName = appointmentInfoDto.getBillingMiddleName();
            strBillingLastName = appointmentInfoDto.getBillingLastName();

            strServicePOCId = appointmentInfoDto.getServicePOCId();
            strServiceFirstName = appointmentInfoDto.getServiceFirstName();
            strServiceMiddleName = appointmentInfoDto.getServiceMiddleName();
            strServiceLastName = appointmentInfoDto.getServiceLastName();

            // The full name is first, middle and last joined by single spaces, with nulls turned
            // into empty text. An empty middle name therefore gives two spaces, as in "First
            // Last".
            edtFirstName.setText(CommonFunction.checkString(appointmentInfoDto.getFirstName(), "") + " " + CommonFunction.checkString(appointmentInfoDto.getMiddleName(), "") + " " + CommonFunction.checkString(appointmentInfoDto.getLastName(), ""));
            edtLastName.setText(appointmentInfoDto.getLastName());
            edtMiddleName.setText(appointmentInfoDto.getMiddleName());
            edtCompanyName.setText(appointmentInfoDto.getCompanyName());
            edtPrimaryEmail.setText(appointmentInfoDto.getPrimaryEmail());
            edtSecondaryEmail.setText(appointmentInfoDto.getSecondaryEmail());
            edtPrimaryPhn.setText(appointmentInfoDto.getPrimaryPhone());
            edtSecondaryPhn.setText(appointmentInfoDto.getSecondaryPhone());
            // The formatters are attached after the initial setText, so they act only on later
            // edits.
            edtPrimaryPhn.addTextChangedListener(new PhoneNumber_Formater(edtPrimaryPhn));
            edtSecondaryPhn.addTextChangedListener(new PhoneNumber_Formater(edtSecondaryPhn));
            edtWorkOrderNumber.setText(appointmentInfoDto.getWorkOrderNo());
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                edtAccountNumber.setText(appointmentInfoDto.getAccountNo());
            } else {
                edtAccountNumber.setText(appointmentInfoDto.getThirdPartyAccountNo());
            }
            edtCategory.setText(appointmentInfoDto.getCategoryName());
            edtServices.setText(appointmentInfoDto.getServices());
            edtScheduleStartDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleStartDateTime()));
            edtScheduleEnddate.setText(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleEndDateTime()));
            edtEmployee.setText(appointmentInfoDto.getEmployeeNo());
            String EmployeeName = dpsFunctionFlow.getEmployeeByNumber(appointmentInfoDto.getEmployeeNo());
            edtEmployeeName.setText(EmployeeName);
            edtRouteNumber.setText(appointmentInfoDto.getRouteNo());
            edtRouteName.setText(appointmentInfoDto.getRouteName());
            edtCustomerPONumber.setText(appointmentInfoDto.getCustomerPONumber());
            edtAccountDescription.setText(appointmentInfoDto.getAccountDescription());
            String BillingAddress = appointmentInfoDto.getBillingAddress1() + ", " + appointmentInfoDto.getBillingCity() + ", "
                    + appointmentInfoDto.getBillingState() + ", " + appointmentInfoDto.getBillingCountry() + ", " + appointmentInfoDto.getBillingZipcode();
            edtBillingAddress.setText(BillingAddress);

            String ServiceAddress = appointmentInfoDto.getServicesAddress1() + ", " + appointmentInfoDto.getServiceCity() + ", "
                    + appointmentInfoDto.getServiceState() + ", " + appointmentInfoDto.getServiceCountry() + ", " + appointmentInfoDto.getServiceZipcode();
            edtServiceAddress.setText(ServiceAddress);
            // Billing map code and gate code are filled from the service values, so both sections
            // show the same codes.
            edtBillingMapcode.setText(appointmentInfoDto.getServiceMapCode());
            edtServiceMapcode.setText(appointmentInfoDto.getServiceMapCode());
            edtServiceGateCode.setText(appointmentInfoDto.getServiceGateCode());
            edtBillingGateCode.setText(appointmentInfoDto.getServiceGateCode());
            // The notes first fill five fields, and four of them are overwritten with their own
            // values just below, so only edtServiceNotes keeps the notes.
            edtServiceNotes.setText(appointmentInfoDto.getServiceNotes());
            edtSpecialInstruction.setText(appointmentInfoDto.getServiceNotes());
            edtServiceInstruction.setText(appointmentInfoDto.getServiceNotes());
            edtOtherInstruction.setText(appointmentInfoDto.getServiceNotes());
            edtDirection.setText(appointmentInfoDto.getServiceNotes());
            edtSpecialInstruction.setText(appointmentInfoDto.getSpecialInstruction());
            edtServiceInstruction.setText(appointmentInfoDto.getServiceInstruction());
            edtDirection.setText(appointmentInfoDto.getDirection());
            edtOtherInstruction.setText(appointmentInfoDto.getOtherInstruction());
            edtTechnicianComment.setText(appointmentInfoDto.getTechnicianComment());
            edtServiceCounty.setText(appointmentInfoDto.getServiceCounty());
            edtServiceSchoolDistrict.setText(appointmentInfoDto.getServiceSchoolDistrict());
            edtBillingCounty.setText(appointmentInfoDto.getBillingCounty());
            edtBillingSchoolDistrict.setText(appointmentInfoDto.getBillingSchoolDistrict());
            // The checked state is set before the listener is attached, so loading does not write
            // back. Later taps change the appointment directly.
            isrequiredclientapproval.setChecked(appointmentInfoDto.getIsClientApprovalReq());
            isrequiredclientapproval.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    appointmentInfoDto.setIsClientApprovalReq(isChecked);
                }
            });
            // Tags are stored as one comma-joined string and split into separate tags here.
            if (!CommonFunction.checkString(appointmentInfoDto.getTags(), "").equals("")) {
                String[] TagelementArray = appointmentInfoDto.getTags().split(",");
                mTagsEditText.setTags(TagelementArray);
            }

            // Service contacts are read by the screen's workorderId.
            JSONArray jArrayServicePOCDetails = dpsFunctionFlow.getServicePOCDetails(workorderId);
            final ArrayList<ServicePOCDetails> ListServicePOCDetails = (ArrayList<ServicePOCDetails>) new Gson().fromJson(jArrayServicePOCDetails.toString(), new TypeToken<List<ServicePOCDetails>>() {
            }.getType());
            // Names and ids are built in step, with a placeholder at 0 whose id is empty. For
            // contacts A and B with the appointment holding B's id, the ids are ["", A, B] and
            // indexOf gives 2, so B is shown and its details come from list index 1. An id not in
            // the list gives -1, which clears the details.
            ArrayList<String> ServiceContactName = new ArrayList<String>();
            ServiceContactName.add("--Select Contact--");
            ArrayList<String> ServiceContactIdList = new ArrayList<String>();
            ServiceContactIdList.add("");
            for (int i = 0; i < ListServicePOCDetails.size(); i++) {
                String Fname = CommonFunction.checkString(ListServicePOCDetails.get(i).getFirstName(), "");
                String Mname = CommonFunction.checkString(ListServicePOCDetails.get(i).getMiddleName(), "");
                String Lname = CommonFunction.checkString(ListServicePOCDetails.get(i).getLastName(), "");
                String ContactName = Fname + " " + Mname + " " + Lname;
                ServiceContactName.add(ContactName);
                ServiceContactIdList.add(ListServicePOCDetails.get(i).getContactId());
            }
            ArrayAdapter<String> ServicePOCAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, ServiceContactName);
            spnServiceContact.setAdapter(ServicePOCAdapter);
            int id = ServiceContactIdList.indexOf(appointmentInfoDto.getServicePOCId());
            spnServiceContact.setSelection(id);
            // The listener applies every later selection. The spinner may also call it for the
            // initial selection, which applies the same contact again.
            spnServiceContact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int arg2, long arg3) {
                    int pos = arg2;
                    setServicePOCDetails(ListServicePOCDetails, pos);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            setServicePOCDetails(ListServicePOCDetails, id);

            edtServiceAddress.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {
                        // Opens the address in the maps app by its package and class. If that app
                        // is missing, the start fails and the error is only logged.
                        String uri = "https://maps.google.com/maps?addr=" + edtServiceAddress.getText().toString();
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));

                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });

            // Billing contacts follow the same placeholder and index rules as service contacts.
            JSONArray jArrayBillingPOCDetails = dpsFunctionFlow.getBillingPOCDetails(workorderId);
            final ArrayList<BillingPOCDetails> ListBillingPOCDetails = (ArrayList<BillingPOCDetails>) new Gson().fromJson(jArrayBillingPOCDetails.toString(), new TypeToken<List<BillingPOCDetails>>() {
            }.getType());
            ArrayList<String> BillingContactName = new ArrayList<String>();
            BillingContactName.add("--Select Contact--");
            ArrayList<String> BillingContactIdList = new ArrayList<String>();
            BillingContactIdList.add("");
            for (int i = 0; i < ListBillingPOCDetails.size(); i++) {
                String Fname = CommonFunction.checkString(ListBillingPOCDetails.get(i).getFirstName(), "");
                String Mname = CommonFunction.checkString(ListBillingPOCDetails.get(i).getMiddleName(), "");
                String Lname = CommonFunction.checkString(ListBillingPOCDetails.get(i).getLastName(), "");
                String ContactName = Fname + " " + Mname + " " + Lname;
                BillingContactName.add(ContactName);
                BillingContactIdList.add(ListBillingPOCDetails.get(i).getContactId());
            }
            ArrayAdapter<String> BillingPOCAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, BillingContactName);
            spnBillingContact.setAdapter(BillingPOCAdapter);
            int billingContactIndex = BillingContactIdList.indexOf(appointmentInfoDto.getBillingPOCId());
            spnBillingContact.setSelection(billingContactIndex);
            spnBillingContact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int arg2, long arg3) {
                    int pos = arg2;
                    setBillingPOCDetails(ListBillingPOCDetails, pos);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            setBillingPOCDetails(ListBillingPOCDetails, billingContactIndex);

            edtBillingAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        String uri = "https://maps.google.com/maps?addr=" + edtBillingAddress.getText().toString();
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });
        }
    }

    private void setBillingPOCDetails(ArrayList<BillingPOCDetails> listBillingPOCDetails, int pos) {
        // Position 0 is the "--Select Contact--" placeholder, so contacts are offset by one.
        if (pos <= 0) {
            // -1, from an id not found in the list, is treated like the placeholder and clears the
            // contact.
            strBillingPOCId = "";
            strBillingFirstName = "";
            strBillingMiddleName = "";
            strBillingLastName = "";
            edtBillingPrimaryEmail.setText("");
            edtBillingSecondaryEmail.setText("");
            edtBillingCellNumber.setText("");
            edtBillingPrimaryPhone.setText("");
            edtBillingSecondaryPhone.setText("");

        } else {
            strBillingPOCId = listBillingPOCDetails.get(pos - 1).getContactId();
            strBillingFirstName = listBillingPOCDetails.get(pos - 1).getFirstName();
            strBillingMiddleName = listBillingPOCDetails.get(pos - 1).getMiddleName();
            strBillingLastName = listBillingPOCDetails.get(pos - 1).getLastName();
            edtBillingPrimaryEmail.setText(listBillingPOCDetails.get(pos - 1).getPrimaryEmail());
            edtBillingSecondaryEmail.setText(listBillingPOCDetails.get(pos - 1).getSecondaryEmail());
            edtBillingCellNumber.setText(listBillingPOCDetails.get(pos - 1).getBillingCellNo());
            edtBillingPrimaryPhone.setText(listBillingPOCDetails.get(pos - 1).getPrimaryPhone());
            edtBillingSecondaryPhone.setText(listBillingPOCDetails.get(pos - 1).getSecondaryPhone());
        }
    }

    private void setServicePOCDetails(ArrayList<ServicePOCDetails> arrServicePOCDetails, int position) {

        // Position 0 is the placeholder and -1 means no match; both clear the service contact.
        // Otherwise the contact sits at position - 1.
        if (position <= 0) {
            strServicePOCId = "";
            strServiceFirstName = "";
            strServiceMiddleName = "";
            strServiceLastName = "";

            edtServicePrimaryEmail.setText("");
            edtServiceSecondaryEmail.setText("");
            edtServiceCellNumber.setText("");
            edtServicePrimaryPhone.setText("");
            edtServiceSecondaryPhone.setText("");

        } else {
            strServicePOCId = arrServicePOCDetails.get(position - 1).getContactId();
            strServiceFirstName = arrServicePOCDetails.get(position - 1).getFirstName();
            strServiceMiddleName = arrServicePOCDetails.get(position - 1).getMiddleName();
            strServiceLastName = arrServicePOCDetails.get(position - 1).getLastName();

            edtServicePrimaryEmail.setText(arrServicePOCDetails.get(position - 1).getPrimaryEmail());
            edtServiceSecondaryEmail.setText(arrServicePOCDetails.get(position - 1).getSecondaryEmail());
            edtServiceCellNumber.setText(arrServicePOCDetails.get(position - 1).getServiceCellNo());
            edtServicePrimaryPhone.setText(arrServicePOCDetails.get(position - 1).getPrimaryPhone());
            edtServiceSecondaryPhone.setText(arrServicePOCDetails.get(position - 1).getSecondaryPhone());

        }

    }

    /**
     * Finds and wires the views. It reads the appointment for the survey id, schedule window,
     * emails, phones and tags, so the appointment must be loaded before this runs.
     */
    private void uiinitialization() {
        smsBtn = (AppCompatButton) findViewById(R.id.smsBtn);
        smsBtn.setOnClickListener(this);
        emailBtn = (AppCompatButton) findViewById(R.id.emailBtn);
        emailBtn.setOnClickListener(this);
        // The notification buttons show only when there is a survey id and the is_ggq_integrated
        // preference is not "false".
        String strGGQ_SurveyId = CommonFunction.checkString(CommonFunction.checkString(appointmentInfoDto.getSurveyID(), ""), "");
        if (strGGQ_SurveyId.equals("") ||
                SharedPreferencesUtility.getStringPreferences(mcontext, "is_ggq_integrated").equals("false")) {
            emailBtn.setVisibility(View.GONE);
            smsBtn.setVisibility(View.GONE);
        }
        PurchaseOrderbtn = (Button) findViewById(R.id.PurchaseOrderbtn);
        PurchaseOrderbtn.setOnClickListener(this);
        spnServiceContact = (Spinner) findViewById(R.id.spnServiceContact);
        spnBillingContact = (Spinner) findViewById(R.id.spnBillingContact);
        spnServiceJobDescTitle = (Spinner) findViewById(R.id.spnServiceJobDescTitle);

        edtServiceJobDescription = (EditText) findViewById(R.id.edtServiceJobDescription);
        // Keep the scrolling parent from taking touches while the field is being scrolled
        edtServiceJobDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edtServiceJobDescription) {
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
        currentstatus = (TextView) findViewById(R.id.currentstatus);
        currentstatusbtn = (Button) findViewById(R.id.currentstatusbtn);
        currentstatusbtn.setOnClickListener(this);

        AddSubWorkOrder_btn = (Button) findViewById(R.id.AddSubWorkOrder_btn);
        AddSubWorkOrder_btn.setOnClickListener(this);

        // Technicians may add sub work-orders only when the ISTECHADDSUBWORKORDER preference is
        // on.
        if (PreferenceConnector.readBoolean(mcontext, "ISTECHADDSUBWORKORDER", false)) {
            AddSubWorkOrder_btn.setVisibility(View.VISIBLE);
        } else
            AddSubWorkOrder_btn.setVisibility(View.GONE);

        BillingAddressclickablelout = (LinearLayout) findViewById(R.id.BillingAddressclickablelout);
        ServiceAddressclickablelout = (LinearLayout) findViewById(R.id.ServiceAddressclickablelout);
        BillingAddressclickablelout.setOnClickListener(this);
        ServiceAddressclickablelout.setOnClickListener(this);

        billingAddressRoot = (LinearLayout) findViewById(R.id.billingAddressRoot);
        imgExpandBillingAddress = (ImageView) findViewById(R.id.imgExpandBillingAddress);
        imgExpandBillingAddress.setOnClickListener(this);
        serviceAddressRoot = (LinearLayout) findViewById(R.id.serviceAddressRoot);
        imgExpandServiceAddress = (ImageView) findViewById(R.id.imgExpandServiceAddress);
        imgExpandServiceAddress.setOnClickListener(this);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        Acc_WO_Name_TV = (TextView) findViewById(R.id.Acc_WO_Name_TV);
        edtFirstName = (EditText) findViewById(R.id.edtFirstName);
        edtCompanyName = (EditText) findViewById(R.id.edtCompanyName);
        edtMiddleName = (EditText) findViewById(R.id.edtMiddleName);
        edtLastName = (EditText) findViewById(R.id.edtLastName);
        edtPrimaryEmail = (EditText) findViewById(R.id.edtPrimaryEmail);
        edtSecondaryEmail = (EditText) findViewById(R.id.edtSecondaryEmail);
        edtPrimaryPhn = (EditText) findViewById(R.id.edtPrimaryPhn);
        edtSecondaryPhn = (EditText) findViewById(R.id.edtSecondaryPhn);

        edtWorkOrderNumber = (EditText) findViewById(R.id.edtWorkOrderNumber);
        edtAccountNumber = (EditText) findViewById(R.id.edtAccountNumber);
        edtCategory = (EditText) findViewById(R.id.edtCategory);
        edtServices = (EditText) findViewById(R.id.edtServices);
        edtScheduleStartDate = (EditText) findViewById(R.id.edtScheduleStartDate);
        edtScheduleEnddate = (EditText) findViewById(R.id.edtScheduleEnddate);
        edtEmployee = (EditText) findViewById(R.id.edtEmployee);
        edtEmployeeName = (EditText) findViewById(R.id.edtEmployeeName);
        edtRouteNumber = (EditText) findViewById(R.id.edtRouteNumber);
        edtCustomerPONumber = (EditText) findViewById(R.id.edtCustomerPONumber);
        edtRouteName = (EditText) findViewById(R.id.edtRouteName);
        edtAccountDescription = (EditText) findViewById(R.id.edtAccountDescription);

        isrequiredclientapproval = (CheckBox) findViewById(R.id.isrequiredclientapproval);

        edtBillingAddress = (TextView) findViewById(R.id.edtBillingAddress);
        edtServiceAddress = (TextView) findViewById(R.id.edtServiceAddress);
        edtBillingMapcode = (EditText) findViewById(R.id.edtBillingMapcode);
        edtServiceMapcode = (EditText) findViewById(R.id.edtServiceMapcode);
        edtBillingGateCode = (EditText) findViewById(R.id.edtBillingGateCode);
        edtServiceGateCode = (EditText) findViewById(R.id.edtServiceGateCode);

        edtServiceNotes = (EditText) findViewById(R.id.edtServiceNotes);
        edtSpecialInstruction = (EditText) findViewById(R.id.edtSpecialInstruction);
        edtServiceInstruction = (EditText) findViewById(R.id.edtServiceInstruction);
        edtOtherInstruction = (EditText) findViewById(R.id.edtOtherInstruction);
        edtDirection = (EditText) findViewById(R.id.edtDirection);

        edtTechnicianComment = (EditText) findViewById(R.id.edtTechnicianComment);

        edtServiceCellNumber = (EditText) findViewById(R.id.edtServiceCellNumber);
        edtServicePrimaryEmail = (TextView) findViewById(R.id.edtServicePrimaryEmail);
        edtServiceSecondaryEmail = (TextView) findViewById(R.id.edtServiceSecondaryEmail);
        edtServicePrimaryPhone = (TextView) findViewById(R.id.edtServicePrimaryPhone);
        edtServiceSecondaryPhone = (TextView) findViewById(R.id.edtServiceSecondaryPhone);

        edtBillingPrimaryEmail = (TextView) findViewById(R.id.edtBillingPrimaryEmail);
        edtBillingSecondaryEmail = (TextView) findViewById(R.id.edtBillingSecondaryEmail);
        edtBillingPrimaryPhone = (TextView) findViewById(R.id.edtBillingPrimaryPhone);
        edtBillingSecondaryPhone = (TextView) findViewById(R.id.edtBillingSecondaryPhone);

        edtBillingCellNumber = (EditText) findViewById(R.id.edtBillingCellNumber);
        edtServiceCounty = (EditText) findViewById(R.id.edtServiceCounty);
        edtServiceSchoolDistrict = (EditText) findViewById(R.id.edtServiceSchoolDistrict);
        edtBillingCounty = (EditText) findViewById(R.id.edtBillingCounty);
        edtBillingSchoolDistrict = (EditText) findViewById(R.id.edtBillingSchoolDistrict);

        edtdrivetime = (EditText) findViewById(R.id.edtdrivetime);
        edtearlieststarttime = (EditText) findViewById(R.id.edtearlieststarttime);
        edtlateststarttime = (EditText) findViewById(R.id.edtlateststarttime);

        // Drive time is shown as stored, while both start times go through get_24toAMPM.
        edtdrivetime.setText(appointmentInfoDto.getDriveTime());
        edtearlieststarttime.setText(CommonFunction.get_24toAMPM(appointmentInfoDto.getEarliestStartTime()));
        edtlateststarttime.setText(CommonFunction.get_24toAMPM(appointmentInfoDto.getLatestStartTime()));

        Subworkorder_lout1 = (LinearLayout) findViewById(R.id.Subworkorder_lout1);

        btnsaveandcontinue = (Button) findViewById(R.id.btnsaveandcontinue);
        btnsaveandcontinue.setOnClickListener(this);

        AddImage_Icon = (ImageView) findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);
        HideBottomView = (ImageView) findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        Document_Icon = (ImageView) findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);
        History_Icon = (ImageView) findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);

        ServiceJobDescription_root = (LinearLayout) findViewById(R.id.ServiceJobDescription_root);
        bottomsheet_lout = (LinearLayout) findViewById(R.id.bottomsheet_lout);

        btnCamera = (ImageView) findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);

        listBeforeImages = (HorizontalListView) findViewById(R.id.listBeforeImages_service_one);
        // Tapping an image opens the pager at that position over the current beforeImages list.
        listBeforeImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(beforeImages, position);
            }
        });


        mTagsEditText = (TagsEditText) findViewById(R.id.mTagsEditText);
        mTagsEditText.setHint("");
        mTagsEditText.setTagsListener(this);
        mTagsEditText.setTagsWithSpacesEnabled(true);
        // The email fields open the list dialog on tap instead of being typed into.
        edtPrimaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Primary");
            }
        });
        edtSecondaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Secondary");
            }
        });
        // Read here rather than in onCreate. COMPANYKEY goes on new clock rows, and UsernName goes
        // into CreatedBy, ModifiedBy and the status query.
        COMPANYKEY = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");

        // Keep the scrolling parent from taking touches while the field is being scrolled
        edtTechnicianComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edtTechnicianComment) {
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

        // Saves the comment to the store and marks the work order notSynced on every change. It
        // skips this when isFirstTimeDataSet shows that the change came from code, or when the
        // order is batch released.
        edtTechnicianComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFirstTimeDataSet) {
                    if (!appointmentInfoDto.isBatchReleased()) {
                        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                        Log.e("afterTextChanged", "---->" + s.toString());
                        Log.e("afterTextChanged update", "---->" + dpsFunctionFlow.updateService_TechnicianComment(appointmentInfoDto.getWorkorderId(), s.toString().trim()));
                    }
                }

            }
        });
        imgEditCustomerinfo = (ImageView) findViewById(R.id.imgEditCustomerinfo);
        imgEditCustomerinfo.setOnClickListener(this);
        imgExpandCustomerInfo = (ImageView) findViewById(R.id.imgExpandCustomerInfo);

        imgExpandCustomerInfo.setOnClickListener(this);
        imgExpandworkorderinfo =(ImageView)findViewById(R.id.imgExpandworkorderinfo);
        imgExpandworkorderinfo.setOnClickListener(this);
        layoutEditable_customerInfo = (LinearLayout) findViewById(R.id.layoutEditable_customerInfo);
        layoutViewOnly_customerInfo = (LinearLayout) findViewById(R.id.layoutViewOnly_customerInfo);
        rootCustomerInfo = (LinearLayout) findViewById(R.id.rootCustomerInfo);
        // Customer info starts collapsed, while work order info starts expanded.
        rootCustomerInfo.setVisibility(View.GONE);
        workorderinfo_layout=(LinearLayout)findViewById(R.id.workorderinfo_layout);
        workorderinfo_layout.setVisibility(View.VISIBLE);
        txtPrimaryEmail = (TextView) findViewById(R.id.txtPrimaryEmail);
        txtSecondEmail = (TextView) findViewById(R.id.txtSecondEmail);
        txtPrimaryPhn = (TextView) findViewById(R.id.txtPrimaryPhn);
        txtSecondaryPhn = (TextView) findViewById(R.id.txtSecondaryPhn);
        txtMTags = (TextView) findViewById(R.id.txtMTags);

        txtPrimaryEmail.setText(CommonFunction.checkString(appointmentInfoDto.getPrimaryEmail(), ""));
        txtSecondEmail.setText(appointmentInfoDto.getSecondaryEmail());
        txtPrimaryPhn.setText(appointmentInfoDto.getPrimaryPhone());
        txtSecondaryPhn.setText(appointmentInfoDto.getSecondaryPhone());

        // Tags for display: "a,b," becomes "a, b, " and the trailing ", " is then removed, giving
        // "a, b".
        String strTag = CommonFunction.checkString(appointmentInfoDto.getTags(), "");
        strTag = strTag.replace(",", ", ");
        strTag = strTag.replaceAll(", $", "");
        txtMTags.setText(strTag);

        // These fields report focus so onTouch knows which field's keyboard to hide.
        edtPrimaryPhn.setOnFocusChangeListener(new MyFocusChangeListener());
        edtSecondaryPhn.setOnFocusChangeListener(new MyFocusChangeListener());
        edtTechnicianComment.setOnFocusChangeListener(new MyFocusChangeListener());
        edtServiceJobDescription.setOnFocusChangeListener(new MyFocusChangeListener());

        // Touching a spinner hides the keyboard of the last focused field; see onTouch.
        spnServiceJobDescTitle.setOnTouchListener(this);
        spnBillingContact.setOnTouchListener(this);
        spnServiceContact.setOnTouchListener(this);
    }

    /**
     * Records the EditText that most recently gained focus in focusableedtxt. Losing focus does
     * not clear it, so it keeps pointing at the last field used. The cast requires that every view
     * it is attached to is an EditText.
     *
     * Remembers the last EditText that gained focus so onTouch knows which field's keyboard to
     * hide. Losing focus does not clear it.
     */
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
     * Shows the addresses of one email field as a list. An empty field splits into one empty
     * string and yields an empty list. Add is hidden for completed work orders. The field text
     * changes only through the add, edit and delete actions, not through this list.
     */
    private void showPrimaryEmailDialog(final String type) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.primaryemail_dialog);


        TextView txt = (TextView) dialog.findViewById(R.id.email_dialog_title);
        String emailstr="";
        if (type.equals("Primary")) {
            emailstr=edtPrimaryEmail.getText().toString();
            txt.setText("Primary Email");
        } else {
            emailstr=edtSecondaryEmail.getText().toString();
            txt.setText("Secondary Email");
        }

        // Semicolons or colons are treated as comma separators
        if(emailstr.contains(";")) {
            emailstr=emailstr.replaceAll(";",",");
        } else if(emailstr.contains(":")) {
            emailstr=emailstr.replaceAll(":",",");
        }

        String email_arr[];


        if(emailstr.contains(",")) {
            email_arr = emailstr.split(",");
        } else {
            email_arr = emailstr.split(",");
        }

        primaryemail_list = new ArrayList<>();

        // Two or more pieces are all kept, while a single piece is kept only when it is not empty.
        if(email_arr.length>1){
            List<String> items = Arrays.asList(email_arr);
            primaryemail_list.addAll(items);
        } else if(email_arr.length==1 && !email_arr[0].equals("")) {
            List<String> items = Arrays.asList(email_arr);
            primaryemail_list.addAll(items);
        }


        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);

        // Completed or CompletePending makes the list read-only in the adapter.
        boolean iscompleted=appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed")||appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")?true:false;
        setEmailAdapter(recyclerView,type,iscompleted,dialog);

        Button Donebtn = (Button) dialog.findViewById(R.id.Donebtn);

        Button AddNewbtn = (Button) dialog.findViewById(R.id.AddNewbtn);
        if(appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed")||appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
            AddNewbtn.setVisibility(View.GONE);
        }

        Donebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Add opens its own dialog and closes this one, so the list is built again the next time
        // it opens.
        AddNewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddEmailDialog(primaryemail_list, type);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Binds primaryemail_list to the dialog's RecyclerView. Delete asks first, removes the address
     * from both the field text and the list, then binds a fresh adapter. Tapping a row closes the
     * list and opens the edit dialog for that address.
     */
    private void setEmailAdapter(final RecyclerView recyclerView, final String type,final boolean iscompleted, final Dialog emaildialog) {
        mAdapter = new PrimaryEmailAdapter(primaryemail_list,
                iscompleted,
                new PrimaryEmailAdapter.IMyViewHolderClicks() {
                    public void deleteViewOnClick(View caller, final int position) {
                        final String movie = primaryemail_list.get(position);
                        new android.app.AlertDialog.Builder(mcontext)
                                .setMessage("Are you sure you want to remove this email?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        if (type.equals("Primary")) {
                                            String primary_str = CommonFunction.remove_commafrom_startend(edtPrimaryEmail.getText().toString());
                                            primary_str = primary_str.replace(movie, "");
                                            String[] temp_arr = primary_str.split(",");
                                            ArrayList<String> temp_list = new ArrayList<String>();
                                            for (int ind = 0; ind < temp_arr.length; ind++) {
                                                if(!temp_arr[ind].trim().equals("")){
                                                    temp_list.add(temp_arr[ind].trim());
                                                }
                                            }
                                            primary_str = CommonFunction.ListtoString(temp_list);
                                            primary_str = CommonFunction.remove_commafrom_startend(primary_str);
                                            edtPrimaryEmail.setText(primary_str);
                                        } else {
                                            String secondary_str = CommonFunction.remove_commafrom_startend(edtSecondaryEmail.getText().toString());
                                            secondary_str = secondary_str.replace(movie, "");
                                            String[] temp_arr = secondary_str.split(",");
                                            ArrayList<String> temp_list = new ArrayList<String>();
                                            for (int ind = 0; ind < temp_arr.length; ind++) {
                                                if(!temp_arr[ind].trim().equals("")){
                                                    temp_list.add(temp_arr[ind].trim());
                                                }
                                            }
                                            secondary_str = CommonFunction.ListtoString(temp_list);
                                            secondary_str = CommonFunction.remove_commafrom_startend(secondary_str);
                                            edtSecondaryEmail.setText(secondary_str);
                                        }
                                        // The list entry is removed by position after the text is
                                        // rewritten, so both stay in step for the rebind.
                                        primaryemail_list.remove(position);
                                        setEmailAdapter(recyclerView,type,iscompleted,emaildialog);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }

                    public void wholerowViewOnClick(View caller, int position) {
                        if (!appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed")||appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
                            emaildialog.dismiss();
                            String currentemial = primaryemail_list.get(position);
                            showEditPrimaryEmail(currentemial, type);
                        }

                    }
                });


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerView.addItemDecoration(new PrimaryEmail_DividerItemDecoration(mcontext, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    // Shows the add email dialog, used for both primary and secondary type
    private void showAddEmailDialog(final List<String> primaryemail_list, final String type) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addemail_dialog);
        final EditText edtxt_email = (EditText) dialog.findViewById(R.id.edtxt_email);

        TextView emailids = (TextView) dialog.findViewById(R.id.emailids);
        if (type.equals("Primary")) {
            emailids.setText(edtPrimaryEmail.getText().toString());
        } else {
            emailids.setText(edtSecondaryEmail.getText().toString());
        }
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);


        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = edtxt_email.getText().toString().trim();
                if (email.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(email)) {
                        if (primaryemail_list.contains(email)) {
                            CommonFunction.showMessage("Email already exist.",mcontext);
                        } else {
                            String finalemailstr = "";
                            if (type.equals("Primary")) {
                                finalemailstr = edtPrimaryEmail.getText().toString() + "," + email;
                            } else {
                                finalemailstr = edtSecondaryEmail.getText().toString() + "," + email;
                            }
                            if (finalemailstr.startsWith(",")) {
                                finalemailstr = finalemailstr.substring(1);
                            }
                            if (finalemailstr.endsWith(",")) {
                                finalemailstr = (finalemailstr).substring(0, finalemailstr.length() - 1);
                            }
                            if (type.equals("Primary")) {
                                edtPrimaryEmail.setText(finalemailstr);
                            } else {
                                edtSecondaryEmail.setText(finalemailstr);
                            }
                            dialog.dismiss();
                        }
                    } else {
                        CommonFunction.showMessage("Please enter valid email.",mcontext);
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.",mcontext);
                }

            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    // Shows the edit email dialog, used for both primary and secondary type
    private void showEditPrimaryEmail(final String currentemial, final String type) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.editemail_dialog);
        final EditText edtxt_email = (EditText) dialog.findViewById(R.id.edtxt_email);

        edtxt_email.setText(currentemial);
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);


        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the old address text in the field with the new one. On an empty or
                // invalid entry, a message is shown and the dialog stays open.
                String email = edtxt_email.getText().toString().trim();
                if (email.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(email)) {

                        String finalemailstr = "";
                        if (type.equals("Primary")) {
                            finalemailstr = edtPrimaryEmail.getText().toString();
                        } else {
                            finalemailstr = edtSecondaryEmail.getText().toString();
                        }
                        finalemailstr=finalemailstr.replace(currentemial, email);

                        if (type.equals("Primary")) {
                            edtPrimaryEmail.setText(finalemailstr);
                        } else {
                            edtSecondaryEmail.setText(finalemailstr);
                        }



                        dialog.dismiss();
                    } else {
                        CommonFunction.showMessage("Please enter valid email.",mcontext);
                    }

                } else {
                    CommonFunction.showMessage("Please enter email.",mcontext);
                }
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Offers camera or gallery, and refuses either once imageName already holds 10 or more names.
     * Names are counted by splitting on commas, and the trailing comma adds no entry, so
     * "a.png,b.png," counts 2. An empty imageName skips the count.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {
        CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if (!CommonFunction.checkString(imageName, "").equals("")) {
                        String[] selctTed_images = imageName.split(",");
                        if (selctTed_images.length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            if (mCameraIntentHelper1 != null) {
                                // The camera result comes back through the helper's callbacks
                                // rather than this dialog.
                                mCameraIntentHelper1.startCameraIntent();
                            }
                        }
                    } else {
                        if (mCameraIntentHelper1 != null) {
                            mCameraIntentHelper1.startCameraIntent();
                        }
                    }
                } else if (item == 1) {
                    if (!CommonFunction.checkString(imageName, "").equals("")) {
                        String[] selctTed_images = imageName.split(",");
                        if (selctTed_images.length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            // Gallery picks go through the capture screen with the same request
                            // code, so onActivityResult sees BEFORE_IMAGE.
                            Intent photoPickerIntent = new Intent(context, Tab_CaptureImage.class);
                            photoPickerIntent.putExtra(ParameterUtill.requestCode, requestCode);
                            photoPickerIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            mcontext.startActivityForResult(photoPickerIntent, requestCode);
                        }
                    } else {
                        Intent photoPickerIntent = new Intent(context, Tab_CaptureImage.class);
                        photoPickerIntent.putExtra(ParameterUtill.requestCode, requestCode);
                        photoPickerIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                        mcontext.startActivityForResult(photoPickerIntent, requestCode);
                    }
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Getting Before images
     */
    private void getBeforeImages() {
        // Fills imagesDetailList with the work order's before-images from the store.
        imagesDetailList = new ArrayList<>();

        JSONArray images = dpsFunctionFlow.getWorkOrderImages(workorderId, ParameterUtill.BEFORE_IMAGE_TYPE);
        Type types = new TypeToken<List<ImagesDetailDTO>>() {
        }.getType();
        imagesDetailList = gson.fromJson(images.toString(), types);

    }

    /**
     * Preview Before images
     */
    private void previewBeforeImages() {
        // Rebuilds beforeImages from the stored before-images and refreshes the strip. Each stored
        // path is cut after its last slash, so "dir/x.png" adds "x.png,"; empty names are skipped.
        JSONArray images = dpsFunctionFlow.getWorkOrderImages(workorderId, ParameterUtill.BEFORE_IMAGE_TYPE);
        Type types = new TypeToken<List<ImagesDetailDTO>>() {
        }.getType();
        imagesDetailList = gson.fromJson(images.toString(), types);
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            String path_name = imagesDetailList.get(i).getWoImagePath();
            String result = path_name.substring(path_name.lastIndexOf('/') + 1);
            if (!CommonFunction.checkString(result, "").equals("")) {
                beforeImages += result + ",";
            }
        }
        new CommonFunction().loadImagesForAppointments(mcontext, beforeImages, listBeforeImages, "SERVICE");
    }

    /**
     * @param file_name
     * @param position  For preview images
     */
    public void previewImages(final String file_name, final int position) {
        // Opens the image pager with the comma list, the tapped position and the work order
        // status. With no images, a toast is shown instead.
        if (!CommonFunction.checkString(file_name, "").equals("")) {
            Intent i = new Intent(mcontext, Tab_ImagePagerFragment.class);
            i.putExtra(ParameterUtill.file_name, file_name);
            i.putExtra("title", "Image 2");
            i.putExtra(ParameterUtill.lead_id, workorderId);
            i.putExtra("From", "SERVICE");
            i.putExtra("position", position);
            i.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            i.putExtra("IMAGE_TYPE", ParameterUtill.BEFORE_IMAGE_TYPE);
            i.putExtra("FORWITCH", ParameterUtill.MECHANICAL);
            startActivity(i);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The camera helper saves and restores its own state along with the activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Asks for a caption and description before a camera image is stored. Save passes the trimmed
     * texts to addImage.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(filepath,edtxt_caption.getText().toString().trim(),edtxt_description.getText().toString().trim());
                dialog.dismiss();
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel still stores the image, without caption and description
                addImage(filepath,"","");
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Stores one before-image. It marks the work order notSynced, builds an Image_Info record with
     * the mechanical relative path plus the file name and the current location, inserts it, and
     * refreshes the strip. For example, "/a/b/IMG_1.png" is stored as the relative path followed
     * by "IMG_1.png".
     */
    private void addImage(String filePath,String caption,String description) {
        // Cleared first, so the loop below inserts only the new image.
        imagesDetailList.clear();
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
        String result = filePath.substring(filePath.lastIndexOf('/') + 1);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        // The created date is local time and the modified date is UTC.
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());//UTC
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + result);
        imagesDetailDTO.setWorkorderId(workorderId);
        imagesDetailDTO.setImageCaption(caption);
        imagesDetailDTO.setImageDescription(description);
        imagesDetailDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetailDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO iDetailDTO = imagesDetailList.get(i);
            try {
                // Records with an empty path are skipped. Insert failures are only logged, and the
                // preview still refreshes.
                if (!CommonFunction.checkString(iDetailDTO.getWoImagePath(), "").equals("")) {
                    JSONObject workOrderObject = new JSONObject(gson.toJson(iDetailDTO));
                    String error = "" + dpsFunctionFlow.addRecordInTable(workOrderObject, "Image_Info");
                    Log.e("", "Inserted Images----->" + error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previewBeforeImages();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes BEFORE_IMAGE and REQUEST_UPLOAD_DOCUMENT are handled below and 1 is
        // skipped; every other code goes to the camera helper, which needs mCameraIntentHelper1
        // set up first.
        if (requestCode != ParameterUtill.BEFORE_IMAGE && requestCode != 1 && requestCode != REQUEST_UPLOAD_DOCUMENT) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode == RESULT_OK) {

            if (requestCode == ParameterUtill.BEFORE_IMAGE) {


                // A picked image gets a caption dialog when ServiceAutoImageCaption is on, which
                // is the default. Otherwise it is stored with an empty caption and description.
                if (PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data);
                } else {
                    Loadimage(data, "", "");
                }

            }

            if (requestCode == REQUEST_UPLOAD_DOCUMENT && resultCode == RESULT_OK) {
                if (data != null) {
                    // Get the URI of the selected file
                    final Uri uri = data.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    try {
                        // Get the file path from the URI
                        final String path = FileUtils.getPath(mcontext, uri);
                        // The chosen path is kept for the upload button, and the label shows the
                        // part after the last slash.
                        docFilePath = path;

                        if (txt_doc_name != null) {
                            txt_doc_name.setText(docFilePath.substring(path.lastIndexOf("/") + 1));
                        }

                        Log.e("FileChooser", "docFilePath = " + docFilePath);

                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }

            }


        }


    }

    /**
     * Builds the camera helper. A found photo is read, shrunk and rotated by the helper's angle,
     * stamped with the current date-time, and written as a PNG under a new name. It is then stored
     * through the caption dialog or addImage, and the file the camera wrote is deleted. The other
     * callbacks show toasts or do nothing.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {

            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap photo = BitmapHelper.readBitmap(mcontext, photoUri);
                if (photo != null) {
                    Bitmap rotatedPhoto = BitmapHelper.shrinkBitmap(photo, 1024, rotateXDegrees, photoUri);

                    String imageName = Constant.createImageName();
                    Log.d("--", "File name in millisec " + imageName);
                    File mediaFile = CommonFunction.getFileLocation(mcontext, imageName);
                    // With no file location nothing can be saved, so the photo is dropped after
                    // logging.
                    if (mediaFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }

                    // If writing the watermarked PNG fails, the path is not passed on and no
                    // image is added.
                    try {
                        Bitmap bmppk = CommonFunction.watermark(rotatedPhoto, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(mediaFile);
                        // PNG is lossless, so the quality argument does not change the output.
                        bmppk.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }


                    if (PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(mediaFile.getPath());
                    } else {
                        addImage(mediaFile.getPath(), "", "");
                    }

                    try {

                        // Deletes the camera's own file, since the stored copy is the watermarked
                        // one written above.
                        File captured_file = new File(photoUri.getPath());
                        if (captured_file.exists()) {
                            boolean b = captured_file.delete();
                            Log.e("Captured image deleted", "-->" + b);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onPhotoUriNotFound() {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, Tab_MechanicalActivity.this.mcontext);
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(Tab_MechanicalActivity.this.mcontext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(Tab_MechanicalActivity.this.mcontext.getApplicationContext(), getString(R.string.warning_camera_intent_canceled), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date date, Uri uri, int i, int i1) {

            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(Tab_MechanicalActivity.this.mcontext.getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(Tab_MechanicalActivity.this.mcontext.getApplicationContext(), getString(R.string.error_sth_went_wrong), Toast.LENGTH_LONG).show();
                Log.d(getClass().getName(), e.getMessage());
            }
        });
    }

    /**
     * Uploads a document as a multipart request, with the record as JSON under woOtherDocExtSerDc
     * and the file under document_image. The record goes out with id "0". A reply whose id is not
     * "0" is stored locally and confirmed by a toast. A null reply shows "Please try again.", and
     * an unparsable one is only logged.
     */
    public void uploadWorkOrderDocument(String temp, String WOOtherDocTitle, String WoOtherDocDescription) {

        MechanicalWOOtherDocument_DTO dto = new MechanicalWOOtherDocument_DTO();
        dto.setWOOtherDocId("0");
        dto.setWorkOrderId(appointmentInfoDto.getWorkorderId());
        dto.setWorkOrderNo(appointmentInfoDto.getWorkOrderNo());
        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
        dto.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
        dto.setModifiedDate(CommonFunction.getCurrentDateTime());
        dto.setWOOtherDocTitle(WOOtherDocTitle);
        dto.setWoOtherDocDescription(WoOtherDocDescription);
        dto.setCreatedByDevice("Mobile");
        dto.setCompanyKey(companyKey);


        String json = new Gson().toJson(dto, MechanicalWOOtherDocument_DTO.class);

        String url = Const.getWorkOrderOtherDoc(mcontext);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("woOtherDocExtSerDc", json);
        File destfile = new File(temp);
        params.put("document_image", destfile);

        Log.e("----", "---->" + destfile.exists() + destfile.length());

        AQuery aquery = new AQuery(mcontext);
        AjaxCallback<JSONObject> callback;
        callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                if (json != null) {

                    try {
                        MechanicalWOOtherDocument_DTO woOtherDocument_dto = gson.fromJson(json + "", MechanicalWOOtherDocument_DTO.class);

                        if (!woOtherDocument_dto.getWOOtherDocId().equals("0")) {

                            dpsFunctionFlow.addWorkOrderOtherDocument(woOtherDocument_dto);
                            Toast.makeText(Tab_MechanicalActivity.this.getApplicationContext(), "Document Uploaded Successfully.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(Tab_MechanicalActivity.this.getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        };

        // Uses getBasicHeader1, not the getBasicHeader used by the other requests.
        callback.headers(Const.getBasicHeader1(mcontext));
        aquery = aquery.progress(Utility.GetDialog("Please wait...", mcontext));
        aquery.ajax(url, params, JSONObject.class, callback);


    }

    /**
     * Posts the given JSON to the quote URL with the company key as a query parameter. The reply
     * is only logged, and a null reply shows the generic error.
     */
    public void postWODocumentDetail(JSONObject jsonObject1) {
        String url = Const.getUrlQuote(mcontext);

        String QuoteDetailKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri builtUri = Uri.parse(url).buildUpon()
                .appendQueryParameter("companyKey", QuoteDetailKey)
                .build();
        final String M_Geturl = builtUri.toString();
        Log.e("URL", "----->" + M_Geturl);
        AQuery aQuery = new AQuery(mcontext);
        AjaxCallback<String> ajaxCallback = new AjaxCallback<String>() {

            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("--", "SaveGenerateWO Url--->" + url);
                Log.e("--", "SaveGenerateWO Res--->" + json);
                if (json != null) {

                    String respo = "" + json;
                    Log.e("Quote  Response", respo);

                } else {
                    CommonFunction.showMessage(getResources().getString(R.string.error_sth_went_wrong), mcontext);
                }
            }
        };

        ajaxCallback.headers(Const.getBasicHeader(this));
        aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).post(M_Geturl, jsonObject1, String.class, ajaxCallback);


    }


    /**
     * Caption dialog for gallery images. Both buttons pass the result Intent on to Loadimage;
     * Cancel passes empty texts.
     */
    private void showCaptionAlert(final Intent data) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);


        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loadimage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                dialog.dismiss();
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loadimage(data, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Stores a gallery image the same way addImage stores a camera image, except that the file
     * name comes from the result's file_name extra instead of a path.
     */
    private void Loadimage(Intent data, String imageCaption, String imageDescription) {
        imagesDetailList.clear();

        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

        String imageName = data.getExtras().getString(ParameterUtill.file_name);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + imageName);
        imagesDetailDTO.setWorkorderId(workorderId);
        imagesDetailDTO.setImageCaption(imageCaption);
        imagesDetailDTO.setImageDescription(imageDescription);
        imagesDetailDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetailDTO);



        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailDTO1 = imagesDetailList.get(i);
            JSONObject imagesDetailDTOJsonObject = null;
            try {
                if (!CommonFunction.checkString(imagesDetailDTO1.getWoImagePath(), "").equals("")) {
                    imagesDetailDTOJsonObject = new JSONObject(gson.toJson(imagesDetailDTO1));
                    String result = "" + dpsFunctionFlow.addRecordInTable(imagesDetailDTOJsonObject, "Image_Info");
                    Log.e("", "Inserted Images----->" + result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        previewBeforeImages();

    }

    /**
     * Handles every view that registered this activity as its click listener, comparing the tapped
     * view by identity in each branch.
     */
    @Override
    public void onClick(View view) {
        if (view==btnCamera){
            // Images need location. With GPS off, the location settings prompt is shown instead of
            // the picker.
            if (CommonFunction.CheckGpsStatus(mcontext)) {
                showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, mcontext,
                        beforeImages);
                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
            } else {
                LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                getLocationLatitudeLongitude.checkLocationSettings();
            }
        }else if (view == emailBtn) {
            createEmailAlert(appointmentInfoDto.getSurveyID(), SharedPreferencesUtility.getStringPreferences(mcontext, "ggq_companykey"), mcontext);
        } else if (view == smsBtn) {
            // The name is first and last name joined by a space. The address joins the service
            // parts with ", " and is cleaned by the CommonFunction helpers, with a trailing ", "
            // removed, so "1 Main St, Town, " becomes "1 Main St, Town".
            String customerName = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName();
            String companyName = appointmentInfoDto.getCompanyName();
            String iName;
            if (customerName != null && !customerName.equals("")) {
                iName = customerName;
            } else if (companyName != null && !companyName.equals("")) {
                iName = companyName;
            } else {
                iName = "";
            }
            String iAddress = appointmentInfoDto.getServicesAddress1() + ", "
                    + appointmentInfoDto.getServiceAddress2() + ", "
                    + appointmentInfoDto.getServiceCity() + ", "
                    + appointmentInfoDto.getServiceState() + ", "
                    + appointmentInfoDto.getServiceZipcode() + ", "
                    + appointmentInfoDto.getServiceGateCode();

            iAddress = CommonFunction.checkStringisNull(iAddress, "Address N/A");
            iAddress = CommonFunction.removeUnwantedComma(iAddress);
            iAddress = CommonFunction.removenull(iAddress).replaceAll(", $", "");

            String message = PreferenceConnector.readString(mcontext, "CUSTOM_MESSAGE", "");
            Log.e("message", "--" + message);
            // Without a saved custom message, the reminder alert is shown instead of the send
            // prompt.
            if (message == null || message.toString().equalsIgnoreCase("") || message.toString().trim().length() == 0) {
                updateUIHandler.sendEmptyMessage(0);
            } else {
                // Arguments go in by position: services fill the techName slot, previous balance
                // fills the addressLine slot, and "N/A" fills the time slot.
                createMessageAlert(appointmentInfoDto.getPrimaryPhone(), iName,
                        appointmentInfoDto.getServices(),
                        appointmentInfoDto.getPreviousBalance(),
                        "N/A",
                        CommonFunction.removenull(iAddress),
                        appointmentInfoDto.getWorkorderId());
            }
        }
        else if (view == currentstatusbtn) {
            if (Selected_SubWorkOrder != -1)
                changeSubWOStatus(subworkorderList.get(Selected_SubWorkOrder), false);
            else
                CommonFunction.showMessage("Please select a sub work-order.", mcontext);
        } else if (view == AddSubWorkOrder_btn) {
            addSubWODialog();
        } else if (view == AddImage_Icon || view == HideBottomView) {
            if (bottomsheet_lout.getVisibility() == View.VISIBLE) {
                bottomsheet_lout.setVisibility(View.GONE);
            } else {
                bottomsheet_lout.setVisibility(View.VISIBLE);
            }
        } else if (view == Document_Icon) {
            // Online, documents are fetched fresh. Offline, the stored customer documents for the
            // account and the other documents for the work order are shown, if either has any.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                String key = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllServiceDocument(key, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsonArray);
                List<Document_Service_DTO> documentslist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                }.getType());

                String WOKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray_MechanicalDocument = dpsFunctionFlow.getMechanicalOtherDocument(WOKey, appointmentInfoDto.getWorkorderId());
                List<MechanicalWOOtherDocument_DTO> mechanicalDocumentslist = new Gson().fromJson(jsonArray_MechanicalDocument.toString(), new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                }.getType());
                // The dialog opens when either stored list has rows.
                if ((jsonArray != null && jsonArray.length() > 0) || (jsonArray_MechanicalDocument != null && jsonArray_MechanicalDocument.length() > 0)) {

                    showDocumentAlert(documentslist, mechanicalDocumentslist);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);
                }

            }
        } else if (view == History_Icon) {
            // History is fetched only when online, and nothing stored is shown offline.
            if (CommonFunction.haveInternet(mcontext)) {
                getHistory();
            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (view == btnsaveandcontinue) {
            // Save and continue validates the phones first, then requires the selected row to
            // belong to this technician. Completed rows save at once, and rows before Inspection
            // are refused. If other sub work-orders of this technician are running, the user is
            // asked before they are paused. With no rows at all, nothing happens after validation.
            if (isValidate()) {
                String lat = getLocationLatitudeLongitude.getLatitude() + "";
                String lng = getLocationLatitudeLongitude.getLongitude() + "";
                if (subworkorderList.size() > 0) {
                    if (Selected_SubWorkOrder == -1) {
                        CommonFunction.showMessage("Please select a sub work-order", mcontext);
                    } else if (SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber").equals(subworkorderList.get(Selected_SubWorkOrder).getEmployeeNo())) {
                        if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                            saveAndContinue(Selected_SubWorkOrder);
                            return;
                        }
                        if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("New") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Not Started")
                                || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Dispatch") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("OnRoute")) {
                            CommonFunction.showMessage("Please update sub work-order status.", mcontext);
                            return;
                        }
                        // Other sub work-orders of this employee are running: ask before pausing them
                        if (dpsFunctionFlow.isSubWORunning(subworkorderList.get(Selected_SubWorkOrder).getWorkorderId(), subworkorderList.get(Selected_SubWorkOrder).getSubWorkOrderId(), subworkorderList.get(Selected_SubWorkOrder).getEmployeeNo())) {
                            String mAllWO = dpsFunctionFlow.getAllRunningWONumber(subworkorderList.get(Selected_SubWorkOrder).getWorkorderId(), subworkorderList.get(Selected_SubWorkOrder).getSubWorkOrderId(), subworkorderList.get(Selected_SubWorkOrder).getEmployeeNo());
                            String message = "Can't process this work-order because other work-orders (" + mAllWO + ") is in process. Are you sure you want to stop all running work-order?";
                            AlertDialog.Builder alert = new AlertDialog.Builder(mcontext);

                            alert.setTitle("Alert!");
                            // Location taken when the button was tapped is carried into the pause
                            // step. Selected_SubWorkOrder is read again when Yes is pressed.
                            alert.setMessage(message).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("New") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Not Started")) {
                                        CommonFunction.showMessage("Please update sub work-order status.", mcontext);
                                    } else {
                                        if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Dispatch")) {
                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subworkorderList.get(Selected_SubWorkOrder), "setOnRouteStatus", lat, lng, Selected_SubWorkOrder);
                                        } else if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("OnRoute")) {
                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subworkorderList.get(Selected_SubWorkOrder), "StartNewJob", lat, lng, Selected_SubWorkOrder);
                                        } else {
                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subworkorderList.get(Selected_SubWorkOrder), "DirectPass", lat, lng, Selected_SubWorkOrder);

                                        }
                                    }
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alertDialog = alert.create();
                            alertDialog.show();
                        } else {
                            if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("New") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Not Started") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Dispatch")) {
                                CommonFunction.showMessage("Please update sub work-order status.", mcontext);

                            } else {
                                saveAndContinue(Selected_SubWorkOrder);
                            }
                        }
                    } else {
                        CommonFunction.showMessage("Sub Work-Order Assigned to other Technician you can not process it.", mcontext);
                    }
                }
            } else {
                // Failed validation shows each MList message in one list.
                CharSequence[] values = MList.toArray(new CharSequence[MList.size()]);
                CommonFunction.createMessageList(values, Tab_MechanicalActivity.this);
            }
        } else if (view == btnCancel) {
            this.finish();
        } else if (view == imgEditCustomerinfo) {
            // Toggles edit mode. Leaving edit mode copies the edited emails, phones and tags into
            // the read-only texts, with tags spaced as "a, b", and marks the work order modified.
            // Entering edit mode swaps the icon to done.
            rootCustomerInfo.setVisibility(View.VISIBLE);
            if (layoutEditable_customerInfo.getVisibility() ==View.VISIBLE){
                layoutViewOnly_customerInfo.setVisibility(View.VISIBLE);
                layoutEditable_customerInfo.setVisibility(View.GONE);
                imgEditCustomerinfo.setImageResource(R.drawable.ic_edit);
                txtPrimaryEmail.setText(edtPrimaryEmail.getText().toString());
                txtSecondEmail.setText(edtSecondaryEmail.getText().toString());
                txtPrimaryPhn.setText(edtPrimaryPhn.getText().toString());
                txtSecondaryPhn.setText(edtSecondaryPhn.getText().toString());
                String strMtags=CommonFunction.ListtoString(mTagsEditText.getTags());
                strMtags = CommonFunction.checkString(strMtags, "");
                strMtags = strMtags.replace(",", ", ").replaceAll(", $", "");
                txtMTags.setText(strMtags);
                saveCustomerViewVisibilty=true;
                isWorkOrderModidied =true;
            }else {
                saveCustomerViewVisibilty=false;
                layoutViewOnly_customerInfo.setVisibility(View.GONE);
                layoutEditable_customerInfo.setVisibility(View.VISIBLE);
                imgEditCustomerinfo.setImageResource(R.drawable.ic_done_black_36dp);
            }
        } else if (view == ServiceAddressclickablelout || view == imgExpandServiceAddress) {

            if (serviceAddressRoot.getVisibility() == View.VISIBLE) {
                serviceAddressRoot.setVisibility(View.GONE);
                imgExpandServiceAddress.setImageResource(R.drawable.ic_keyboard_arrow_down);
            } else {
                serviceAddressRoot.setVisibility(View.VISIBLE);
                imgExpandServiceAddress.setImageResource(R.drawable.ic_keyboard_arrow_up);
            }
        } else if (view == BillingAddressclickablelout || view == imgExpandBillingAddress) {
            if (billingAddressRoot.getVisibility() == View.VISIBLE) {
                billingAddressRoot.setVisibility(View.GONE);
                imgExpandBillingAddress.setImageResource(R.drawable.ic_keyboard_arrow_down);
            } else {
                billingAddressRoot.setVisibility(View.VISIBLE);
                imgExpandBillingAddress.setImageResource(R.drawable.ic_keyboard_arrow_up);
            }

        } else if (view == imgExpandCustomerInfo){
            // Collapsing hides whichever customer view is open, and expanding restores the view
            // that saveCustomerViewVisibilty remembers.
            if (layoutViewOnly_customerInfo.getVisibility()==View.VISIBLE){
                imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_down);
                rootCustomerInfo.setVisibility(View.GONE);
                layoutViewOnly_customerInfo.setVisibility(View.GONE);

            } else if (layoutEditable_customerInfo.getVisibility()==View.VISIBLE){
                imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_down);
                rootCustomerInfo.setVisibility(View.GONE);
                layoutEditable_customerInfo.setVisibility(View.GONE);
            } else {
                rootCustomerInfo.setVisibility(View.VISIBLE);
                imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_up);
                if (saveCustomerViewVisibilty){
                    layoutViewOnly_customerInfo.setVisibility(View.VISIBLE);
                }else {
                    layoutEditable_customerInfo.setVisibility(View.VISIBLE);
                }

            }
        }else if (view == imgExpandworkorderinfo) {
            if (workorderinfo_layout.getVisibility() == View.VISIBLE) {
                imgExpandworkorderinfo.setImageResource(R.drawable.ic_keyboard_arrow_down);
                workorderinfo_layout.setVisibility(View.GONE);
            } else {
                workorderinfo_layout.setVisibility(View.VISIBLE);
                imgExpandworkorderinfo.setImageResource(R.drawable.ic_keyboard_arrow_up);
            }
        }else if (view == PurchaseOrderbtn) {
            // Purchase orders need a selected row, whose work order and sub work-order ids are
            // passed to the history screen.
            if (Selected_SubWorkOrder == -1) {
                CommonFunction.showMessage("Please select sub work-order.", mcontext);
            } else {
                SubWorkOrderDetailDTO subworkOrder = subworkorderList.get(Selected_SubWorkOrder);
                Intent intent = new Intent(mcontext, Tab_Mechanical_WOPOHistory.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("SubWorkOrderID", subworkOrder.getSubWorkOrderId());
                startActivity(intent);
            }
        }

    }


    /**
     * Copies the edited fields into the appointment. When the work order is Incomplete, it also
     * stores the appointment, and the next screen opens only if the store update returns a row id
     * above 0 and the row is past Dispatch. Completed or CompletePending work orders skip the
     * store update and go straight to that status check. Any other work order status does nothing
     * after the copy.
     */
    private void saveAndContinue(int selectedSubWOPosition) {
        if (selectedSubWOPosition < 0) {
            CommonFunction.showMessage("Please select sub work-order.", mcontext);
        } else {
            try {

                // Version name, version date and device version come from positions 0, 1 and 2 of
                // getpkgInfo. A failure here is logged and the save carries on.
                ArrayList info = CommonFunction.getpkgInfo(mcontext);
                appointmentInfoDto.setVersionNumber((String) info.get(0));
                appointmentInfoDto.setVersionDate((String) info.get(1));
                appointmentInfoDto.setDeviceVersion("" + (String) info.get(2));
                appointmentInfoDto.setDeviceName(Build.MODEL);

            } catch (Exception e) {    e.printStackTrace();     }


            appointmentInfoDto.setPrimaryEmail(edtPrimaryEmail.getText().toString());
            appointmentInfoDto.setSecondaryEmail(edtSecondaryEmail.getText().toString());
            // Phones are stored through getValidPhoneNo, the same function isValidate uses for its
            // length check.
            appointmentInfoDto.setPrimaryPhone(CommonFunction.getValidPhoneNo(edtPrimaryPhn.getText().toString()));
            appointmentInfoDto.setSecondaryPhone(CommonFunction.getValidPhoneNo(edtSecondaryPhn.getText().toString()));
            appointmentInfoDto.setTechnicianComment(edtTechnicianComment.getText().toString());
            appointmentInfoDto.setCustomerPONumber(edtCustomerPONumber.getText().toString());


            appointmentInfoDto.setServiceCounty(edtServiceCounty.getText().toString());
            appointmentInfoDto.setServiceSchoolDistrict(edtServiceSchoolDistrict.getText().toString());
            appointmentInfoDto.setBillingCounty(edtBillingCounty.getText().toString());
            appointmentInfoDto.setBillingSchoolDistrict(edtBillingSchoolDistrict.getText().toString());
            appointmentInfoDto.setServicePOCId(strServicePOCId);
            appointmentInfoDto.setServiceFirstName(strServiceFirstName);
            appointmentInfoDto.setServiceLastName(strServiceLastName);
            appointmentInfoDto.setServiceMiddleName(strServiceMiddleName);
            appointmentInfoDto.setServiceCellNo(CommonFunction.getValidPhoneNo(edtServiceCellNumber.getText().toString()));
            appointmentInfoDto.setServicePrimaryPhone(CommonFunction.getValidPhoneNo(edtServicePrimaryPhone.getText().toString()));
            appointmentInfoDto.setServiceSecondaryPhone(CommonFunction.getValidPhoneNo(edtServiceSecondaryPhone.getText().toString()));
            appointmentInfoDto.setServicePrimaryEmail(edtServicePrimaryEmail.getText().toString());
            appointmentInfoDto.setServiceSecondaryEmail(edtServiceSecondaryEmail.getText().toString());
            appointmentInfoDto.setBillingPOCId(strBillingPOCId);
            appointmentInfoDto.setBillingFirstName(strBillingFirstName);
            appointmentInfoDto.setBillingLastName(strBillingLastName);
            appointmentInfoDto.setBillingMiddleName(strBillingMiddleName);
            appointmentInfoDto.setBillingCellNo(CommonFunction.getValidPhoneNo(edtBillingCellNumber.getText().toString()));
            appointmentInfoDto.setBillingPrimaryPhone(CommonFunction.getValidPhoneNo(edtBillingPrimaryPhone.getText().toString()));
            appointmentInfoDto.setBillingSecondaryPhone(CommonFunction.getValidPhoneNo( edtBillingSecondaryPhone.getText().toString()));
            appointmentInfoDto.setBillingPrimaryEmail(edtBillingPrimaryEmail.getText().toString());
            appointmentInfoDto.setBillingSecondaryEmail(edtBillingSecondaryEmail.getText().toString());


            // Position 0 is the "Select" placeholder and clears the id, and a positive position
            // reads the matching record from the parallel list. -1, when the spinner has no
            // adapter, leaves the id as it was.
            int jobDescIndex = spnServiceJobDescTitle.getSelectedItemPosition();
            if (jobDescIndex == 0) {
                appointmentInfoDto.setServiceJobDescriptionId("");
            } else if (jobDescIndex > 0) {
                appointmentInfoDto.setServiceJobDescriptionId(servicejobdescDTOs.get(jobDescIndex).getServiceJobDescriptionId());
            }
            appointmentInfoDto.setServiceJobDescription(edtServiceJobDescription.getText().toString());

            List<String> tagList = mTagsEditText.getTags();

            // Tags are read from the tag view at save time.
            appointmentInfoDto.setTags(CommonFunction.ListtoString(tagList));

            // Matched with exact case, unlike the completed statuses below.
            if (appointmentInfoDto.getWorkorderStatus().equals("Incomplete")) {
                if (!appointmentInfoDto.getTechnicianComment().equals(edtTechnicianComment.getText().toString())) {
                    isWorkOrderModidied = true;
                }
                if (!appointmentInfoDto.getServiceJobDescription().equals(edtServiceJobDescription.getText().toString())) {
                    isWorkOrderModidied = true;
                }
                if (!appointmentInfoDto.getServicePOCId().equals(strServicePOCId)) {
                    isWorkOrderModidied = true;
                }
                if (!appointmentInfoDto.getBillingPOCId().equals(strBillingPOCId)) {
                    isWorkOrderModidied = true;
                }

                // ModifiedDate and notSynced are stamped only when something on this screen marked
                // the work order modified.
                if (isWorkOrderModidied) {
                    appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                    appointmentInfoDto.setSyncedToServer("notSynced");
                }
                long lastRowId = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);

                if (lastRowId > 0) {
                    // The status is checked again here because the detail button calls this method
                    // directly.
                    String subWOStatus = subworkorderList.get(selectedSubWOPosition).getSubWOStatus();
                    if (subWOStatus.equals("New") || subWOStatus.equals("Not Started") || subWOStatus.equals("Dispatch")) {
                        CommonFunction.showMessage("Please update sub work-order status.", mcontext);
                    } else {
                        goToNextStep(selectedSubWOPosition);
                    }
                }
            }
            if (appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
                String subWOStatus = subworkorderList.get(selectedSubWOPosition).getSubWOStatus();
                if (subWOStatus.equals("New") || subWOStatus.equals("Not Started") || subWOStatus.equals("Dispatch")) {
                    CommonFunction.showMessage("Please update sub work-order status.", mcontext);
                } else {
                    goToNextStep(selectedSubWOPosition);
                }
            }
        }
    }


    /**
     * Checks the Selected_SubWorkOrder field, not the parameter. Both must be set before any
     * screen opens. Every type shares one start-repair screen and one detail screen. "Running"
     * or "Approved" opens the start-repair screen with From = "General Info", and any other
     * status opens the detail screen.
     */
    private void goToNextStep(int selectedSubWorkOrderPosition) {
        if (Selected_SubWorkOrder != -1) {
            if (subworkorderList.get(selectedSubWorkOrderPosition).getSubWOType().equalsIgnoreCase("FR")) {
                if (subworkorderList.get(selectedSubWorkOrderPosition).getSubWOStatus().equalsIgnoreCase("Running") || subworkorderList.get(selectedSubWorkOrderPosition).getSubWOStatus().equalsIgnoreCase("Approved")) {
                    Intent startrepair_intent = new Intent(mcontext, Tab_Mechanical_TimeIn_SubWOStartRepair.class);
                    startrepair_intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    startrepair_intent.putExtra("SubWorkOrderID", subworkorderList.get(selectedSubWorkOrderPosition).getSubWorkOrderId());
                    startrepair_intent.putExtra("From", "General Info");
                    startActivity(startrepair_intent);
                } else {
                    Intent intent = new Intent(mcontext, Tab_Mechanical_SubWorkOrderDetail.class);
                    intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent.putExtra("SubWorkOrderID", subworkorderList.get(selectedSubWorkOrderPosition).getSubWorkOrderId());
                    startActivity(intent);
                }
            } else {
                if (subworkorderList.get(selectedSubWorkOrderPosition).getSubWOStatus().equalsIgnoreCase("Running") || subworkorderList.get(selectedSubWorkOrderPosition).getSubWOStatus().equalsIgnoreCase("Approved")) {
                    Intent startrepair_intent = new Intent(mcontext, Tab_Mechanical_TimeIn_SubWOStartRepair.class);
                    startrepair_intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    startrepair_intent.putExtra("SubWorkOrderID", subworkorderList.get(selectedSubWorkOrderPosition).getSubWorkOrderId());
                    startrepair_intent.putExtra("From", "General Info");
                    startActivity(startrepair_intent);
                } else {
                    Intent intent = new Intent(mcontext, Tab_Mechanical_SubWorkOrderDetail.class);
                    intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent.putExtra("SubWorkOrderID", subworkorderList.get(selectedSubWorkOrderPosition).getSubWorkOrderId());
                    startActivity(intent);

                }
            }
        } else {
            CommonFunction.showMessage("Please select sub work-order.", mcontext);
        }
    }


    /**
     * API to get service documents
     */
    private void getDocument() {

        // Fetches customer documents by account number. On a reply, the service_documents table is
        // emptied and refilled from CustomerDocuments, and the dialog shows them along with the
        // stored other documents for this work order. A null reply does nothing, and parse errors
        // are only logged.
        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl") + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        final String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String auth_url = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String urls, JSONObject object, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + urls);
                Log.e("getDocument ", "Response--->" + object);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (object != null) {
                    try {
                        // Clearing before inserting keeps only the latest server list stored.
                        dpsFunctionFlow.deleteAllTableData("service_documents");

                        JSONArray customerDocuments = object.getJSONArray("CustomerDocuments");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Document_Service_DTO>>() {
                        }.getType();
                        List<Document_Service_DTO> customerDoclist = gson.fromJson(customerDocuments.toString(), listType);
                        dpsFunctionFlow.insertMultipleRecords(customerDocuments, "service_documents");

                        JSONArray otherDocument = dpsFunctionFlow.getMechanicalOtherDocument(companykey, appointmentInfoDto.getWorkorderId());
                        Gson gsons = new Gson();
                        Type listTypes = new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                        }.getType();
                        List<MechanicalWOOtherDocument_DTO> customerOtherDocuments = gsons.fromJson(otherDocument.toString(), listTypes);

                        if ((customerDocuments != null && customerDocuments.length() > 0) || (otherDocument != null && otherDocument.length() > 0)) {

                            showDocumentAlert(customerDoclist, customerOtherDocuments);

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
        aq.progress(Utility.GetDialog("Please wait...",mcontext)).ajax(auth_url, JSONObject.class, cb);
    }

    /**
     * Shows customer documents and other documents in one dialog, hiding each section whose list
     * is empty. The spinner offers "All" plus each document type once, in first-seen order, so
     * types Agreement, Invoice, Agreement give All, Agreement, Invoice. Picking a type rebuilds
     * doc_final_list with only that type.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> customerDoclist, List<MechanicalWOOtherDocument_DTO> customerOtherDocuments) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_document_service_dialog);
        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);

        final LinearLayout listofdocument = (LinearLayout) dialog.findViewById(R.id.listofdocument);
        final LinearLayout listofotherdocument = (LinearLayout) dialog.findViewById(R.id.listofotherdocument);
        final LinearLayout layout_ofdocument = (LinearLayout) dialog.findViewById(R.id.layout_ofdocument);
        final LinearLayout layout_ofotherdocument = (LinearLayout) dialog.findViewById(R.id.layout_ofotherdocument);

        if(customerDoclist.size()>0){
            layout_ofdocument.setVisibility(View.VISIBLE);
        }else {
            layout_ofdocument.setVisibility(View.GONE);
        }
        if(customerOtherDocuments.size()>0){
            layout_ofotherdocument.setVisibility(View.VISIBLE);
        }else {
            layout_ofotherdocument.setVisibility(View.GONE);
        }

        doc_final_list = new ArrayList();
        doc_final_list.addAll(customerDoclist);

        List<String> list = new ArrayList<String>();
        list.add("All");
        for (int i = 0; i < customerDoclist.size(); i++) {
            if (!list.contains(customerDoclist.get(i).getDocType())) {
                list.add(customerDoclist.get(i).getDocType());
            }
        }
        document_spinner.setAdapter(new ArrayAdapter(mcontext, R.layout.simple_spinner_item,list));

        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                if (arg2 == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(customerDoclist);
                } else {
                    doc_final_list.clear();
                    for (int k = 0; k < customerDoclist.size(); k++) {
                        if (customerDoclist.get(k).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(customerDoclist.get(k));
                        }
                    }
                }
                loadDocumentList(doc_final_list, listofdocument);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // OK closes the dialog. When a work order number for unsigned documents is saved and the
        // device is online, it also fetches those documents.
        Button btn_ok = (Button) dialog.findViewById(R.id.btnOk_doc);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String UNSIGNED_DOCUMENT_WO_NUMBER = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if(!UNSIGNED_DOCUMENT_WO_NUMBER.equals("")){
                    if (CommonFunction.haveInternet(mcontext)) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext,UNSIGNED_DOCUMENT_WO_NUMBER);
                    }
                }
            }
        });

        Button btn_upload = (Button) dialog.findViewById(R.id.btnUpload_doc);
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                uploadDocumentAlert();
            }
        });

        // The sync icon closes the dialog and, when online, fetches again, which reopens the
        // dialog with fresh data.
        ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        img_doc_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });
        loadDocumentList(doc_final_list, listofdocument);
        loadOtherDocumentList(customerOtherDocuments,listofotherdocument, layout_ofotherdocument);
        dialog.show();

        // The width is widened after show(), once the window attributes exist to copy.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }



    /**
     * Fetches service history by account number. On a reply, the stored history is replaced, and
     * the dialog is shown when the reply is not empty; an empty reply shows a message. A null
     * reply does nothing.
     */
    private void getHistory() {

        final String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        String url = Const.getHistory(mcontext);
        String auth_url = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("Companykey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String urls, JSONArray object, AjaxStatus status) {
                Log.e("getHistory Url", "--->" + urls);
                Log.e("getHistory ", "Response--->" + object);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (object != null) {
                    try {
                        // The stored history is emptied before the empty check, so an empty reply
                        // also clears it.
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        Gson gson = new Gson();
                        Type listType1 = new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType();
                        final List<ServiceHistoryDTO> list = gson.fromJson(object.toString(), listType1);

                        if (object != null && object.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(object, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(list);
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
        cb.expire(300000L);
        aq.progress(Utility.GetDialog("Please wait...",mcontext)).ajax(auth_url, JSONArray.class, cb);
    }


	/**
	 * Lists history entries with a spinner of distinct service addresses. Picking "All" or an
	 * address filters through CommonFunction.list_filter, and shownList follows the adapter so a
	 * tapped position finds the right entry. Tapping an entry downloads its invoice through the
	 * download manager.
	 */
	private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);

        final Spinner spinner = (Spinner) dialog.findViewById(R.id.address_spn);
        final ListView listView=(ListView)dialog.findViewById(R.id.listofdocument);
        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext,documentslist);
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidate();

        ArrayList<String> address=new ArrayList<>();
        // one history entry per distinct address, in spinner order after "All"
        final ArrayList<ServiceHistoryDTO> addressDTOs=new ArrayList<>();
        final ArrayList<ServiceHistoryDTO> shownList=new ArrayList<>(documentslist);
        address.add("All");
        for (int i=0;i<documentslist.size();i++){
            ServiceHistoryDTO serviceHistoryDTO = documentslist.get(i);
            // The address key joins address line, city, state, country and zip with ", ", and
            // entries with the same key share one spinner item.
            String addres=serviceHistoryDTO.getServicesAddress1()+", "+serviceHistoryDTO.getServiceCity()+", "+serviceHistoryDTO.getServiceState()+", "+serviceHistoryDTO.getServiceCountry()+", "+serviceHistoryDTO.getServiceZipcode();
            if (!address.contains(addres)){
                address.add(addres);
                addressDTOs.add(serviceHistoryDTO);
            }
        }
        spinner.setAdapter(new ArrayAdapter(mcontext, R.layout.simple_spinner_item, address));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                if (i == 0) {
                    List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist, null);
                    shownList.clear();
                    shownList.addAll(list);
                    mAdapter.setFilter(list);

                } else {
                    // Spinner position i is address i, whose first entry sits at addressDTOs index
                    // i - 1 because of the "All" item.
                    ServiceHistoryDTO serviceHistoryDTO = addressDTOs.get(i - 1);
                    List<ServiceHistoryDTO> list = CommonFunction.list_filter(documentslist, serviceHistoryDTO);
                    shownList.clear();
                    shownList.addAll(list);
                    mAdapter.setFilter(list);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

                ServiceHistoryDTO historyDTO = shownList.get(position);
                direct = new File(Environment.getExternalStorageDirectory()+"/dps");

                if (!direct.exists()){
                    direct.mkdirs();
                }

                String invoiceDocument = CommonFunction.checkString(historyDTO.getInvoicePath(),"");

                // The invoice URL is the service base URL plus the stored path with backslashes
                // turned into slashes, so "Docs\inv\1.pdf" becomes "Docs/inv/1.pdf".
                String invoicePath = Const.serviceAutomationBaseURL(mcontext)+invoiceDocument.replaceAll("\\\\","/");

                Log.e("-----", "-->"+invoicePath);
                DownloadManager mgr = (DownloadManager)mcontext.getSystemService(DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(invoicePath);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                request.setAllowedNetworkTypes( DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                // The system notification stays after the download completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                mgr.enqueue(request);

            }
        });

        dialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Tag changes are only logged; saveAndContinue reads the tags from the view.
     */
    @Override
    public void onTagsChanged(Collection<String> tags) {
        Log.d("Tab_MechanicalActivity", "Tags changed: ");
        Log.d("Tab_MechanicalActivity", Arrays.toString(tags.toArray()));
    }

    @Override
    public void onEditingFinished() {
        Log.d("Tab_MechanicalActivity", "OnEditing finished");
    }

	/**
	 * Reports the row's current status to the server, with the company key, user name, current
	 * time and location as query parameters. When the status is OnRoute, the reply replaces the
	 * stored clock rows of this sub work-order with the server's row. When isdoingonroute is true,
	 * the reply then moves the row to OnRoute, which is how Dispatch goes on to OnRoute in one
	 * action.
	 */
	public void updateSubWOStatus(final SubWorkOrderDetailDTO subwodetaildto, final String lat, final String lng, final boolean isdoingonroute) {

        String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        String subworkorderId = subwodetaildto.getSubWorkOrderId();

        String url = Const.getMechanicalUpdateStatusURL(mcontext);
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("subWorkOrderId", subworkorderId)
                .appendQueryParameter("userName", UsernName)
                .appendQueryParameter("status", subwodetaildto.getSubWOStatus())
                .appendQueryParameter("mobileTimeIn",CommonFunction.getCurrentDateTime())
                .appendQueryParameter("Latitude", ""+lat)
                .appendQueryParameter("Longitude", ""+lng)
                .build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jsonObject,
                    AjaxStatus status) {

                Log.e("updateSubWOStatus Url","--->" + url);
                Log.e("updateSubWOStatus ", "Response--->" + jsonObject);
                Log.e("updateSubWOStatus ", "status--->"+ status.getMessage() + "---" + status.getCode());

                if (jsonObject != null) {

                    try {

                        if (subwodetaildto.getSubWOStatus().equals("OnRoute")){

                            // Removes the stored rows for this work order and sub work-order
                            // first, so the locally written clock rows give way to the server's
                            // copy.
                            dpsFunctionFlow.deleteActualHours(subwodetaildto.getWorkorderId(),subwodetaildto.getSubWorkOrderId());

                            jsonObject.put(ParameterUtill.WorkorderId, subwodetaildto.getWorkorderId());

                            jsonObject.remove("SubWoEmployeeWorkingTimeExtSerDcs");

                            dpsFunctionFlow.addRecordInTable(jsonObject,"TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS");

                        }

                        // setOnRouteStatus reports OnRoute with this flag set to false, so the
                        // chain stops after one step.
                        if (isdoingonroute){
                            setOnRouteStatus(subwodetaildto, lat, lng);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };

        cb.headers(Const.getBasicHeader(mcontext));

        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url,
                JSONObject.class, cb);
    }


    /**
     * Location updates follow the activity's stop and pause.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLocationLatitudeLongitude.onPause();
    }

    /**
     * Fills the job description spinner with active descriptions sorted by title, after a "Select"
     * placeholder, and shows the saved description text decoded from HTML. The saved description
     * id selects its matching position. Choosing another title later replaces the text with that
     * title's template.
     */
    private void setServiceJobDescription() {

        servicejobdesc_title = new ArrayList<>();
        servicejobdescDTOs = new ArrayList<>();

        servicejobdesc_title.add("Select");
        servicejobdescDTOs.add(new DPServiceMasters.ServiceJobDescriptionDTO());

        // The 0 flag is Html.FROM_HTML_MODE_LEGACY, and the cursor is then moved to the end.
        edtServiceJobDescription.setText(Html.fromHtml(CommonFunction.checkString(appointmentInfoDto.getServiceJobDescription(),""), 0));
        edtServiceJobDescription
                .setSelection(edtServiceJobDescription.getText()
                        .length());

        ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> serviceJobDescription = dpsFunctionFlow.getServiceJobDescription();
        if (serviceJobDescription!=null){

            // Sorting happens before filtering, so the active titles keep alphabetical order in
            // the spinner.
            Collections.sort(serviceJobDescription,
                    new Comparator<DPServiceMasters.ServiceJobDescriptionDTO>() {

                        @Override
                        public int compare(DPServiceMasters.ServiceJobDescriptionDTO lhs,
                                       DPServiceMasters.ServiceJobDescriptionDTO rhs) {
                            return lhs.getTitle().compareTo(rhs.getTitle());
                        }
                    });

            for (int i =0;i<serviceJobDescription.size();i++){

                if (serviceJobDescription.get(i).getIsActive()){

                    servicejobdesc_title.add(serviceJobDescription.get(i).getTitle());
                    servicejobdescDTOs.add(serviceJobDescription.get(i));

                }
            }

            ArrayAdapter<String> adapterServiceJobDescription = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, servicejobdesc_title);
            spnServiceJobDescTitle.setAdapter(adapterServiceJobDescription);

            if (!CommonFunction.checkString(appointmentInfoDto.getServiceJobDescriptionId(),"").equals("")){

                // Matching ignores case. For example, when the saved id equals the third active
                // record, position 3 is selected, counting the placeholder.
                int selectPos = -1;
                for (int i=0; i<servicejobdescDTOs.size(); i++){

                    if (appointmentInfoDto.getServiceJobDescriptionId().equalsIgnoreCase(servicejobdescDTOs.get(i).getServiceJobDescriptionId())){

                        selectPos = i;
                        break;

                    }

                }

                if (selectPos!=-1){

                    spnServiceJobDescTitle.setSelection(selectPos);

                }

            }

            spnServiceJobDescTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1,
                                           int position, long arg3) {

                    // Position 0 clears the text. Other positions fill in the template, except on
                    // the first callback, which keeps the saved text.
                    if (position==0){

                        edtServiceJobDescription.setText("");

                    }else{

                        if (!isfirsttimeloadjobdescription){

                            edtServiceJobDescription.setText(Html.fromHtml(servicejobdescDTOs.get(position).getServiceJobDescription(), 0));

                            edtServiceJobDescription
                                    .setSelection(edtServiceJobDescription.getText()
                                            .length());

                        }

                    }

                    isfirsttimeloadjobdescription = false;

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

        }

    }

    /**
     * Builds and shows the add sub work-order dialog. Technicians come from tbl_assigned_to,
     * sorted by full name, and only active ones are kept after a placeholder. After-hours ranges
     * come from the rate config of the first hour config found for the account and address. Save
     * needs a connection and a valid form, then builds the sub work-order and one issue from the
     * typed service issue and hands them to createSubWorkOrder.
     */
    private void addSubWODialog() {

        actualnamelist = new ArrayList<>();
        actualhoursdtoList = new ArrayList<>();
        afterhoursratedtolist = new ArrayList<>();
        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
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

        servicedate_edtxt.setText(CommonFunction.getCurrentLocalDateTimeAMPM());
        servicedate_server_txt.setText(CommonFunction.getCurrentDateTime());

        // Any rate other than flat rate hides the labor charge options and resets them to standard
        // hours.
        SubWORateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

        // Position 0 is the placeholder in all three lists, so a spinner position indexes each
        // list directly.
        employeeDtoArrayList.add(new EmployeeDto());
        technicianName.add("Select Technician");
        technicianValueList.add("");

        JSONArray array = dpsFunctionFlow.getAllTableData("tbl_assigned_to");

        Gson gson = new Gson();
        String json = array.toString();
        ArrayList<EmployeeDto> employeeDtoListInput = gson.fromJson(json,
                new TypeToken<List<EmployeeDto>>() {
                }.getType());
        // Sorted before filtering, so the active names stay in alphabetical order.
        Collections.sort(employeeDtoListInput, new Comparator<EmployeeDto>() {

            public int compare(EmployeeDto c1, EmployeeDto c2) {
                return c1.getFullName().compareTo(c2.getFullName()); // Ascending
            }
        });

        Log.e("", "employee list size...." + employeeDtoListInput.size());
        for (int i = 0; i < employeeDtoListInput.size(); i++) {
            // Only employees whose IsActive is "true", in any case, are offered.
            if (employeeDtoListInput.get(i).getIsActive().equalsIgnoreCase("true")) {
                technicianName.add(employeeDtoListInput.get(i).getFullName());
                technicianValueList.add(employeeDtoListInput.get(i).getEmployeeId());
                employeeDtoArrayList.add(employeeDtoListInput.get(i));
            }
        }

        // Display names and stored values are parallel: New Construction maps to NewConstruction,
        // and Repair/Remodeling Restoration maps to Remodeling.
        final ArrayList<String> jobTypeList = new ArrayList<>();
        final ArrayList<String> jobtypevalueList = new ArrayList<>();
        jobTypeList.add("New Construction");
        jobTypeList.add("Repair/Remodeling Restoration");

        jobtypevalueList.add("NewConstruction");
        jobtypevalueList.add("Remodeling");

        // Hour configs are looked up by department, account, service address and address subtype.
        JSONArray jsonArray = dpsFunctionFlow.getActualHoursNew(companyKey, appointmentInfoDto.getDepartmentSysName(), appointmentInfoDto.getAccountNo(), appointmentInfoDto.getServiceAddressId(), appointmentInfoDto.getAddressSubType());
        if (jsonArray != null && jsonArray.length() > 0) {
            actualhoursdtoList = this.gson.fromJson(jsonArray.toString(), new TypeToken<List<HourConfigMasterDTO>>() {
            }.getType());
            // The loop runs once, so only the first hour config's after-hours rates fill the
            // spinner, each shown as "from - to".
            for (int i = 0; i < 1; i++) {
                try {

                    JSONArray afterhoursrate = dpsFunctionFlow.getAfterHoursRateConfig(actualhoursdtoList.get(0).getHourConfigMasterId());
                    afterhoursratedtolist = this.gson.fromJson(afterhoursrate.toString(), new TypeToken<List<AfterHourRateDTO>>() {
                    }.getType());
                    actualnamelist = new ArrayList<>();
                    for (int k = 0; k < afterhoursratedtolist.size(); k++) {
                        AfterHourRateDTO hourRateDTO = afterhoursratedtolist.get(k);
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

                // Each setText below re-enters this method. Typing 1, 2, 3 gives "123", which
                // becomes "12:3", and typing 0 then gives "12:30". A minute tens digit above 5 is
                // removed: "12:7" becomes "12:", and the trailing colon is then stripped, leaving
                // "12". A leading colon is stripped too, and four digits with no colon, as when
                // pasting "1234", become "12:34".
                if (s.length() > 0) {
                    String dStr = EstimatedHours_edtxt.getText().toString();
                    textlength = EstimatedHours_edtxt.getText().length();

                    if (dStr.startsWith(":")) {
                        String hoursWithoutColon = EstimatedHours_edtxt.getText().toString().replace(":", "");
                        EstimatedHours_edtxt.setText(hoursWithoutColon);
                        EstimatedHours_edtxt.setSelection(EstimatedHours_edtxt.getText().length());
                    }
                    if (dStr.endsWith(":")) {
                        String hoursWithoutColon = EstimatedHours_edtxt.getText().toString().replace(":", "");
                        EstimatedHours_edtxt.setText(hoursWithoutColon);
                        EstimatedHours_edtxt.setSelection(EstimatedHours_edtxt.getText().length());
                    }

                    if (textlength == 3 && !dStr.contains(":")) {
                        StringBuilder stringBuilder = new StringBuilder(dStr);
                        stringBuilder.insert(dStr.length() - 1, ":");
                        EstimatedHours_edtxt.setText(stringBuilder.toString());
                        EstimatedHours_edtxt.setSelection(EstimatedHours_edtxt.getText().length());
                    }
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
        // Defaults the job type to position 1, Repair/Remodeling Restoration.
        JobType_spn.setSelection(1);


        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonFunction.haveInternet(mcontext)) {

                    // isvalidated returns the overall result at index 0 and the error messages at
                    // index 1.
                    ArrayList<Object> mechanicalvalue = isvalidated(true);
                    boolean isAllFieldsChecked1 = (Boolean) mechanicalvalue.get(0);
                    if (!isAllFieldsChecked1) {
                        ArrayList<String> mechanicalerrorList = (ArrayList<String>) mechanicalvalue.get(1);
                        CommonFunction.createMessageList(mechanicalerrorList.toArray(new CharSequence[mechanicalerrorList.size()]), mcontext);
                    } else {
                        String WorkOrderIssue = ServiceIssue_ed_text.getText().toString().trim();
                        String ServiceTime = servicedate_server_txt.getText().toString().trim();
                        String Estimatedtime = EstimatedHours_edtxt.getText().toString().trim();
                        // getformatedhours normalises the typed time, and the minute count sent
                        // below is derived from its result.
                        Estimatedtime = CommonFunction.getformatedhours(Estimatedtime);

                        SubWorkOrderDetailDTO subWorkOrderDetailDTO = new SubWorkOrderDetailDTO();
                        subWorkOrderDetailDTO.setIsClientApprovalReq(appointmentInfoDto.isClientApprovalReq());
                        // The spinner position indexes employeeDtoArrayList, whose placeholder at
                        // 0 is already rejected by validation.
                        subWorkOrderDetailDTO.setEmployeeNo(employeeDtoArrayList.get(technician_spn.getSelectedItemPosition()).getEmployeeNo());
                        subWorkOrderDetailDTO.setServiceDateTime(ServiceTime);

                        // Flat rate gives FR and time and material gives TM. With neither checked,
                        // validation has already failed.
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

                        // After-hours holiday sets an empty duration and the holiday flag. A
                        // specific after-hours range stores the chosen "from - to" text, or empty
                        // text when no ranges were loaded.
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
                        // One issue is sent with the new sub work-order: a generated equipment
                        // number, the typed text as both name and issue, and High priority.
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
                        try {
                            su_issuelist = new JSONArray();
                            su_issuelist.put(new JSONObject(Tab_MechanicalActivity.this.gson.toJson(workOrderIssueDTO)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        subWorkOrderDetailDTO.setIsIncludeDetailOnInvoice(false);

                        createSubWorkOrder(subWorkOrderDetailDTO, su_issuelist);

                        // The dialog closes as soon as the request starts, and createSubWorkOrder
                        // handles the reply.
                        dialog.dismiss();
                    }
                } else {
                    CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
                }

            }

            // Returns the validation result and the list of error messages
            private ArrayList<Object> isvalidated(boolean isAllFieldsChecked) {
                // Collects one message per missing field: service issue, technician, date, rate
                // and estimated time.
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
                // The picker allows past dates. The visible field shows MM/DD/YYYY, while the
                // hidden text keeps the full date string that is sent.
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

                // After hours shows the holiday-or-specific choice and the range spinner, and
                // standard hours hides them.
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.menu_equipmenthistory, menu);
		return true;
	}

	/**
	 * Equipment history opens with this work order's id. Home closes the screen, and that case
	 * still falls through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.view_equipment_history) {
			Intent i = new Intent(mcontext, Tab_MechanicalEquipmentHistory.class);
			i.putExtra(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
			startActivity(i);
			return true;

		} else if (itemId == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Confirms sending a text. The dialog's positive button is labelled No and its negative button
	 * Yes. On Yes, if the selected row is New, Not Started or Dispatch, a second prompt asks
	 * whether to move it to On My Way first. Every Yes path then calls sendSMS.
	 */
	private void createMessageAlert(final String number, final String customerName, final String techName, final String addressLine, final String time, final String address, final String WO_ID)
	{
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
		// Setting Dialog Message
		alertDialog.setMessage("Are you sure you want to Send Text?").setCancelable(false)
				.setPositiveButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {


				if (Selected_SubWorkOrder != -1) {
					final SubWorkOrderDetailDTO subwo_obj = subworkorderList.get(Selected_SubWorkOrder);
					if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started") || subwo_obj.getSubWOStatus().equals("Dispatch")) {

						AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
						// Setting Dialog Message
						alertDialog.setMessage("Do you want to change sub work-order status to On My Way?").setCancelable(false)
								.setPositiveButton("No", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										sendSMS(customerName, techName, time, address, number, WO_ID);
										dialog.cancel();
									}
								});

						alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								// Passing true lets a New row go on from Dispatch to OnRoute once
								// the server replies.
								changeSubWOStatus(subwo_obj, true);

								sendSMS(customerName, techName, time, address, number, WO_ID);
								dialog.cancel();

							}
						});
						// Showing Alert Message
						alertDialog.create().show();

					} else {
						sendSMS(customerName, techName, time, address, number, WO_ID);
					}
				} else {
					sendSMS(customerName, techName, time, address, number, WO_ID);
				}
				dialog.cancel();
			}
		});
		// Showing Alert Message
		alertDialog.create().show();
	}

	/**
	 * Fills the saved template and opens the SMS app addressed to number. The placeholders
	 * ##CustomerName##, ##TechName##, ##Time##, ##EprofileUrl##, ##Address## and
	 * ##ServiceAddress## are replaced, so "Hi ##CustomerName##" becomes "Hi " plus the name. The
	 * on-my-way time is then recorded as a lead when the appointment has no services and as a work
	 * order otherwise. The on-my-way details are posted last. Any failure shows a compatibility
	 * toast.
	 */
	private void  sendSMS(String customerName,String techName,String time,String address,String number, String WO_ID){

		String profileURL = "";
		// profileURL starts empty, so the fixed default is what fills ##EprofileUrl##.
		if(CommonFunction.checkString( profileURL,"").equals("")){profileURL = "https://www.pestream.com/";}

		String message = PreferenceConnector.readString(mcontext, "CUSTOM_MESSAGE", "");
		Log.e("message","--"+message);
		if (message == null || message.toString().equalsIgnoreCase("") || message.toString().trim().length() == 0) {
			updateUIHandler.sendEmptyMessage(0);

		} else {
			try {
				Log.e("customerName","--"+customerName);
				Log.e("techName","--"+techName);
				Log.e("time","--"+time);
				Log.e("cprofileURL","--"+profileURL);
				Log.e("address","--"+address);
				Log.e("address","--"+address);

				message = message.replace("##CustomerName##", CommonFunction.Check_Null_Value(customerName))
						.replace("##TechName##", CommonFunction.Check_Null_Value(techName))
						.replace("##Time##", CommonFunction.Check_Null_Value(time))
						.replace("##EprofileUrl##", CommonFunction.Check_Null_Value(profileURL))
						.replace("##Address##", CommonFunction.Check_Null_Value(address))
						.replace("##ServiceAddress##", CommonFunction.Check_Null_Value(address));

				final Uri smsUri = Uri.parse("smsto:" + number);
				Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
				intent.putExtra("sms_body", message);
				mcontext.startActivity(intent);
				if (appointmentInfoDto.getServices() == null) {
					dpsFunctionFlow.update_Lead_OnMyWaySentSMSTime(WO_ID, CommonFunction.getCurrentLocalDateTime(), String.valueOf(getLocationLatitudeLongitude.getLatitude()), String.valueOf(getLocationLatitudeLongitude.getLongitude()));
				} else {
					dpsFunctionFlow.update_WO_OnMyWaySentSMSTime(WO_ID,CommonFunction.getCurrentLocalDateTime(), String.valueOf(getLocationLatitudeLongitude.getLatitude()), String.valueOf(getLocationLatitudeLongitude.getLongitude()));
				}
				sendOnMyWayDetails();

			} catch (Exception e) {
				Log.e("Exception",e.toString());
				Toast.makeText(mcontext, "Your Device is not compatible", Toast.LENGTH_LONG).show();
			}


		}

	}



	/**
	 * Same flow and swapped button labels as the SMS prompt, but the reminder goes out through
	 * SendNoEmailRequest.
	 */
	public void createEmailAlert(final String auditId,String customerEmail,final Activity activity) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		// Setting Dialog Message
		alertDialog.setMessage("Email To Customer ?").setCancelable(false)
				.setPositiveButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {


				if (Selected_SubWorkOrder != -1) {
					final SubWorkOrderDetailDTO subwo_obj = subworkorderList.get(Selected_SubWorkOrder);
					if (subwo_obj.getSubWOStatus().equals("New") || subwo_obj.getSubWOStatus().equals("Not Started") || subwo_obj.getSubWOStatus().equals("Dispatch")) {

						AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
						// Setting Dialog Message
						alertDialog.setMessage("Do you want to change sub work-order status to On My Way?").setCancelable(false)
								.setPositiveButton("No", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										sendTextMail(activity, auditId);
										dialog.cancel();
									}
								});

						alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								changeSubWOStatus(subwo_obj, true);
								sendTextMail(activity, auditId);
								dialog.cancel();

							}
						});
						// Showing Alert Message
						alertDialog.create().show();

					} else {
						sendTextMail(activity, auditId);
					}
				} else {
					sendTextMail(activity, auditId);
				}


				dialog.cancel();
			}
		});
		// Showing Alert Message
		alertDialog.create().show();
	}

	/**
	 * Sends the reminder request with the survey id and company key, then posts the on-my-way
	 * details.
	 */
	private void sendTextMail(Activity activity, String auditId) {
		SendNoEmailRequest sendNoEmailRequest = new SendNoEmailRequest(activity, "remindersms", false);
		sendNoEmailRequest.sendEmail(auditId,companyKey);
		sendOnMyWayDetails();
	}


	/**
	 * Rebuilds the customer document rows. A signed agreement shows its title and downloads its
	 * file when tapped. Any other document shows a prompt to get the customer's signature and
	 * opens its signature link, or does nothing when that link is null.
	 */
	private void loadDocumentList(ArrayList<Document_Service_DTO> documentDtoList, LinearLayout contentLayout) {
		contentLayout.removeAllViews();
		contentLayout.invalidate();
		for (int i = 0; i < documentDtoList.size(); i++) {
			final Document_Service_DTO document_service_dto = documentDtoList.get(i);
			final View menuView_objMenuItemSelected1 = LayoutInflater.from(mcontext).inflate(R.layout.tab_document_service_dialog_item, null);
			menuView_objMenuItemSelected1.setBackgroundResource(R.drawable.product_item_background);
			Log.e("view added","...."+new Gson().toJson(document_service_dto, Document_Service_DTO.class));
			TextView textDocument = (TextView) menuView_objMenuItemSelected1.findViewById(R.id.textDocument);
			TextView textScheduledStartDate = (TextView) menuView_objMenuItemSelected1.findViewById(R.id.textScheduledStartDate);
			if(document_service_dto.getDocType().equalsIgnoreCase("Agreement") && document_service_dto.getIsAgreementSigned().equalsIgnoreCase("true")) {
				textDocument.setText(document_service_dto.getTitle());
				textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(document_service_dto.getScheduleStartDate()));
			}else {
				textDocument.setText("Get Customer Signature On Agreement");
				textDocument.setTextColor(Color.parseColor("#5F9BD1"));
				textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(document_service_dto.getScheduleStartDate()));
			}
			menuView_objMenuItemSelected1.setTag(document_service_dto);
			menuView_objMenuItemSelected1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Document_Service_DTO dto = (Document_Service_DTO) v.getTag();
						Log.e("view click","...."+new Gson().toJson(dto, Document_Service_DTO.class));
						if(dto.getDocType().equalsIgnoreCase("Agreement") &&
								dto.getIsAgreementSigned().equalsIgnoreCase("true")) {

							direct = new File(
									Environment.getExternalStorageDirectory() + "/dps");

							if (!direct.exists()) {
								direct.mkdirs();
							}
							// Enqueues the file URL with the download manager over Wi-Fi or mobile
							// data, with a visible notification.
							DownloadManager mgr = (DownloadManager) mcontext
									.getSystemService(Context.DOWNLOAD_SERVICE);
							Uri downloadUri = Uri.parse(dto.getFileName());
							DownloadManager.Request request = new DownloadManager.Request(
									downloadUri);
							request.setAllowedNetworkTypes(
									DownloadManager.Request.NETWORK_WIFI
											| DownloadManager.Request.NETWORK_MOBILE);
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
							mgr.enqueue(request);
						}else {
							Log.e("-","----->"+dto.getSignatureLinkforAgree());
							if(dto.getSignatureLinkforAgree()==null)
								return;
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dto.getSignatureLinkforAgree()));
							startActivity(intent);

						}

					} catch (Exception e) {
						e.printStackTrace();

					}
				}
			});
			contentLayout.addView(menuView_objMenuItemSelected1);
			contentLayout.invalidate();
		}
	}

	/**
	 * Rebuilds the other-document rows, each with a delete icon and its created date. Tapping a
	 * row downloads its path. Delete asks first and, when online, calls deleteWODocument, which
	 * refreshes this list.
	 */
	private void loadOtherDocumentList(List<MechanicalWOOtherDocument_DTO> otherDocumentDtoList, final LinearLayout listofotherdocument, final LinearLayout layout_ofotherdocument) {
		listofotherdocument.removeAllViews();
		listofotherdocument.invalidate();
		for (int i = 0; i <otherDocumentDtoList.size(); i++) {
			final MechanicalWOOtherDocument_DTO document_service_dto = otherDocumentDtoList.get(i);
			final View menuView_objMenuItemSelected1 = LayoutInflater.from(mcontext).inflate(R.layout.tab_document_service_dialog_item, null);
			menuView_objMenuItemSelected1.setBackgroundResource(R.drawable.product_item_background);
			Log.e("view added","...."+new Gson().toJson(document_service_dto, MechanicalWOOtherDocument_DTO.class));
			TextView textDocument = (TextView) menuView_objMenuItemSelected1.findViewById(R.id.textDocument);
			TextView textCreatedDate = (TextView) menuView_objMenuItemSelected1.findViewById(R.id.textScheduledStartDate);
			TextView tabDocumentServiceDialogItemCreateDateLable = (TextView) menuView_objMenuItemSelected1.findViewById(R.id.textScheduledStartDateLable);
			RelativeLayout layoutDeleteDocument = (RelativeLayout) menuView_objMenuItemSelected1.findViewById(R.id.layoutDeleteDocument);
			final ImageView imgDeleteDocument = (ImageView) menuView_objMenuItemSelected1.findViewById(R.id.imgDeleteDocument);
			layoutDeleteDocument.setVisibility(View.VISIBLE);
			tabDocumentServiceDialogItemCreateDateLable.setText("Created Date: ");
			textDocument.setText(document_service_dto.getWOOtherDocTitle());
			textDocument.setTextColor(Color.parseColor("#5F9BD1"));
			textCreatedDate.setText(CommonFunction.getDateStringFromString_AmPm(document_service_dto.getCreatedDate()));
			menuView_objMenuItemSelected1.setTag(document_service_dto);
			menuView_objMenuItemSelected1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						MechanicalWOOtherDocument_DTO dto = (MechanicalWOOtherDocument_DTO) v.getTag();
						Log.e("view click","...."+new Gson().toJson(dto, MechanicalWOOtherDocument_DTO.class));

						direct = new File(
								Environment.getExternalStorageDirectory() + "/dps");

						if (!direct.exists()) {
							direct.mkdirs();
						}
						DownloadManager mgr = (DownloadManager) mcontext
								.getSystemService(Context.DOWNLOAD_SERVICE);
						Uri downloadUri = Uri.parse(dto.getWOOtherDocPath());
						DownloadManager.Request request = new DownloadManager.Request(
								downloadUri);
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

			imgDeleteDocument.setTag(document_service_dto);
			imgDeleteDocument.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final MechanicalWOOtherDocument_DTO dto = (MechanicalWOOtherDocument_DTO) imgDeleteDocument.getTag();
					AlertDialog.Builder builder = new AlertDialog.Builder(Tab_MechanicalActivity.this);
					builder.setTitle("Delete Document");
					builder.setMessage("Do you want to delete Document?");
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (CommonFunction.haveInternet(mcontext)) {
								deleteWODocument(dto, listofotherdocument, layout_ofotherdocument);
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


			listofotherdocument.addView(menuView_objMenuItemSelected1);
			listofotherdocument.invalidate();
		}
	}

	/**
	 * Opens a chooser over a GET_CONTENT intent, and the result returns with
	 * REQUEST_UPLOAD_DOCUMENT. When no app can handle it, nothing happens.
	 */
	private void showChooser() {
		// Use the GET_CONTENT intent from the utility class
		Intent target = FileUtils.createGetContentIntent();
		// Create the chooser Intent
		Intent intent = Intent.createChooser(target, "Attach Document");
		try {
			// request code for the document picker result
			startActivityForResult(intent, REQUEST_UPLOAD_DOCUMENT);
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * Shows the upload dialog and resets docFilePath, so a file picked for an earlier dialog is
	 * not reused. Upload needs a picked file, a title, a size of at most 2 MB and a connection;
	 * any problems are listed together.
	 */
	private void uploadDocumentAlert() {
		docFilePath = "";
		final Dialog dialog = new Dialog(mcontext);
		dialog.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_mechanical_upload_document_dialog);

		final EditText title_ed_text = (EditText) dialog.findViewById(R.id.title_ed_text);
		final EditText Description_ed_text =(EditText) dialog.findViewById(R.id.Description_ed_text);
		txt_doc_name = (TextView) dialog.findViewById(R.id.txt_doc_name);
		Button btnCacel_doc = (Button) dialog.findViewById(R.id.btnCacel_doc);
		btnCacel_doc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		Button btnUpload_doc = (Button) dialog.findViewById(R.id.btnUpload_doc);
		btnUpload_doc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty path means no file has been picked for this dialog.
				if (!CommonFunction.checkString(docFilePath, "").equals("")) {
					File file = new File(docFilePath);
					long size = file.length(); // size in bytes
					// Converts bytes to megabytes: 3,145,728 bytes gives 3.0 and is refused, while
					// exactly 2,097,152 gives 2.0 and passes.
					double fileSizeInMB = size / 1024.0 / 1024.0;
					MandatoryList = new ArrayList<String>();
					boolean isNextEnable = true;
					if (fileSizeInMB > 2) {
						MandatoryList.add("Attachment size(Max 2MB) exceeds the allowable limit");
						isNextEnable = false;
					}
					if((title_ed_text.getText().toString()).equals("")){
						MandatoryList.add("Please Enter Title");
						isNextEnable = false;
					}
					if (isNextEnable) {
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
					Log.e("docFilePath"," size in MB--->"+fileSizeInMB);
				}else {
					CommonFunction.messageBox("Please Select Document", mcontext);
				}
			}
		});
		Button btnSelect_doc = (Button) dialog.findViewById(R.id.btnSelect_doc);

		btnSelect_doc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showChooser();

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

    /**
     * Shows the messages as a titled list; tapping an item or OK just closes it.
     */
    private final Dialog createMessageList(CharSequence[] cs) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Set the dialog title
        dialogBuilder.setTitle("Required Information")
                .setItems(cs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });


        return dialogBuilder.show();
    }





    /**
     * Asks the server to delete one other document by id through Volley. A reply of "true" deletes
     * the local row and rebuilds the list from the store, hiding the section when none remain. Any
     * other non-empty reply shows "Please try again.", and empty or "null" replies change nothing.
     * The progress dialog closes on every reply and error.
     */
    private void deleteWODocument(final MechanicalWOOtherDocument_DTO dto, final LinearLayout listofotherdocument, final LinearLayout layout_ofotherdocument) {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        final AlertDialog progressDialog = new SpotsDialog(this, "Please wait...");
        progressDialog.show();
        String url = Const.deleteUrlWorkOrderOtherDoc(mcontext);
        Uri uriUrl = Uri.parse(url);
        Uri.Builder builder = uriUrl.buildUpon();
        builder.appendQueryParameter("woOtherDocId", dto.getWOOtherDocId());
        url = builder.build().toString();

        StringRequest stringRequest = new StringRequest(url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("isQuoteNumberExist", "" + response.toString());
                if (!response.equals("null") && !response.equals("")) {
                    try {

                        if (response.equalsIgnoreCase("true")) {

                            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WOOtherDocId, dto.getWOOtherDocId());
                            Toast.makeText(getApplicationContext(), "Document deleted Successfully.", Toast.LENGTH_LONG).show();
                            JSONArray mechanicalOtherDocument = dpsFunctionFlow.getMechanicalOtherDocument(companyKey, appointmentInfoDto.getWorkorderId());
                            final Gson gson = new Gson();
                            Type type = new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                            }.getType();
                            List<MechanicalWOOtherDocument_DTO> listOfOtherDcDTO = gson.fromJson(mechanicalOtherDocument.toString(), type);
                            if (listOfOtherDcDTO.size() > 0)
                                layout_ofotherdocument.setVisibility(View.VISIBLE);
                            else layout_ofotherdocument.setVisibility(View.GONE);
                            loadOtherDocumentList(listOfOtherDcDTO, listofotherdocument, layout_ofotherdocument);

                        } else
                            Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(Tab_MechanicalActivity.this);
            }
        };


        queue.add(stringRequest);
    }



    /**
     * Posts a new sub work-order with its issues. A reply with status "true" stores the returned
     * sub work-order and each returned issue, stamped with the appointment's WorkorderId, then
     * rebuilds the rows. Other statuses show the generic error, and a null reply does nothing.
     */
    private void createSubWorkOrder(SubWorkOrderDetailDTO subWorkOrderDetailDTO, final JSONArray mechanicArray) {

        AQuery aq = new AQuery(mcontext);

        JSONObject postjsonData = null;
        try {
            postjsonData = new JSONObject(gson.toJson(subWorkOrderDetailDTO));
            postjsonData.put("SubWorkOrderIssueDcs", mechanicArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("post json", "Url--->" + postjsonData);
        String cmpUrl = Const.get_CreateSubWorkOrderURL(mcontext);
        Uri.Builder builder = Uri.parse(cmpUrl).buildUpon();

        cmpUrl = builder.build().toString();

        AjaxCallback<String> callbackSave = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("createSubWorkOrder", "Url--->" + url);
                Log.e("createSubWorkOrder ", "Res--->" + json);


                if (json != null) {
                    try {
                        JSONObject pobj = new JSONObject(json);

                        String result = pobj.getString("status");
                        if (result.equalsIgnoreCase("true")) {
                            JSONObject createdworkorderDetailDTO = pobj.getJSONObject("SubWorkOrderExtSerDc");
                            final SubWorkOrderDetailDTO detailDTO = gson.fromJson("" + createdworkorderDetailDTO, SubWorkOrderDetailDTO.class);
                            // The returned record is stored rather than the one sent, so local
                            // rows get the server's ids.
                            dpsFunctionFlow.addSubWorkOrder(detailDTO);
                            JSONArray mechanicalIssueNewData = createdworkorderDetailDTO.getJSONArray("SubWorkOrderIssueDcs");
                            for (int i = 0; i < mechanicalIssueNewData.length(); i++) {
                                try {
                                    JSONObject mechanicalIssueNewDataobject = mechanicalIssueNewData.getJSONObject(i);
                                    mechanicalIssueNewDataobject.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                    SubWorkOrderIssueDTO dto = gson.fromJson("" + mechanicalIssueNewDataobject, SubWorkOrderIssueDTO.class);
                                    dpsFunctionFlow.addSubWorkOrder_Issue(dto);


                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            isWorkOrderModidied = true;
                            loadSubWorkOrderList();
                            Toast.makeText(mcontext, "SubWorkOrder Added Successfully.", Toast.LENGTH_SHORT).show();
                        } else {
                            CommonFunction.showMessage(getResources().getString(R.string.error_sth_went_wrong), mcontext);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        };
        // These headers are set one by one here, not through the basic header helper used by the
        // other requests.
        callbackSave.header("Content-Type", "application/json; charset=utf-8");
        callbackSave.header("VisitorIP", GetIPAddress.NetwordDetect(this.getApplicationContext()));
        callbackSave.header("Browser", "Android");
        callbackSave.header("BranchId", SharedPreferencesUtility.getStringPreferences(this.getApplicationContext(), "EmployeeBranchId"));
        callbackSave.header("BranchSysName", SharedPreferencesUtility.getStringPreferences(this.getApplicationContext(), "EmployeeBranchSysName"));
        callbackSave.header("IsCorporateUser", "false");

        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(cmpUrl, postjsonData, String.class, callbackSave);
    }

    /**
     * Sends a copied sub work-order as a new one by setting its id and number to "0" before
     * posting. On success, the returned tree is stored section by section, each in its own try so
     * a failing section does not stop the rest. The sections are the sub work-order, clock rows
     * with their working time, complete time, notes, tech helpers, discounts, payment details, and
     * issues with repairs, labour and parts.
     */
    private void copySubWorkOrder(JSONObject copySubWOItem)
    {
        AQuery aq = new AQuery(mcontext);

        try {
            copySubWOItem.put("SubWorkOrderId","0");
            copySubWOItem.put("SubWorkOrderNo","0");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        Uri.Builder builder = Uri.parse(Const.get_CreateSubWorkOrderURL(mcontext)).buildUpon();

        String finalUrl = builder.build().toString();
        AjaxCallback<String> cb = new AjaxCallback<String>() {

            @Override
            public void callback(String url, String json, AjaxStatus status) {

                Log.e("copySubWorkOrder","Url--->"+url);
                Log.e("copySubWorkOrder ","Res--->"+json);

                if (json != null) {
                    JSONObject response = null;
                    try {
                        response = new JSONObject(json);

                        if (response.getString("status").equalsIgnoreCase("true")) {

                            JSONObject subWorkOrderExtSerDc = response.getJSONObject("SubWorkOrderExtSerDc");

                            SubWorkOrderDetailDTO subWoDetailItem = gson.fromJson(""+subWorkOrderExtSerDc,SubWorkOrderDetailDTO.class);

                            // The company key is added before the sub work-order row is stored.
                            subWorkOrderExtSerDc.put(ParameterUtill.CompanyKey, companyKey);

                            Log.e("---->",">>>>"+companyKey);
                            Log.e("---->",">>>>"+subWorkOrderExtSerDc);

                            /*SUBWORK ORDER INSERT*/

                            dpsFunctionFlow.addMechanical_SubWO_Detail(subWorkOrderExtSerDc);

                            /*SUBWO ACTUAL HOURS INSERT*/

                            try {
                                JSONArray arrSubWorkOrderActualHours = subWorkOrderExtSerDc.getJSONArray("SubWorkOrderActualHoursDcs");
                                for (int i = 0; i < arrSubWorkOrderActualHours.length(); i++){
                                    JSONObject add_sub_wo_hour_obj = arrSubWorkOrderActualHours.getJSONObject(i);
                                    add_sub_wo_hour_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                    dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext,add_sub_wo_hour_obj);

                                    // Each clock row may carry working-time entries, which are
                                    // stored through the DTO.
                                    JSONArray SubWoEmployeeWorkingTimeExtSerDcs = add_sub_wo_hour_obj.getJSONArray("SubWoEmployeeWorkingTimeExtSerDcs");
                                    if (SubWoEmployeeWorkingTimeExtSerDcs != null) {
                                        for (int j = 0; j < SubWoEmployeeWorkingTimeExtSerDcs.length(); j++) {
                                            JSONObject subWoEmployeeWorkingTime = SubWoEmployeeWorkingTimeExtSerDcs.getJSONObject(j);
                                            Gson gson = new Gson();
                                            SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = gson.fromJson("" + subWoEmployeeWorkingTime, SubWOEmployeeWorkingTimeDTO.class);
                                            long addEmployeeWorkingTime = dpsFunctionFlow.addEmployeeWorkingTime(subWOEmployeeWorkingTimeDTO);
                                            Log.e("addEmployeeWorkingTime", "----->" + addEmployeeWorkingTime);
                                        }
                                    }
                                }
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }


                            /*SUBWO TIME*/

                            try {
                                JSONArray arrSubWorkOrderCompleteTime = subWorkOrderExtSerDc.getJSONArray("SubWOCompleteTimeExtSerDcs");
                                for (int i = 0; i < arrSubWorkOrderCompleteTime.length(); i++){
                                    JSONObject subWOCompleteTime = arrSubWorkOrderCompleteTime.getJSONObject(i);
                                    long entry = dpsFunctionFlow.addSubWOCompleteTimeEntry(subWOCompleteTime);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            /*SUBWORK ORDER NOTE INSERT*/

                            try {
                                JSONArray add_sub_wo_note_objs = subWorkOrderExtSerDc.getJSONArray("SubWorkOrderNoteDcs");
                                for (int i = 0; i < add_sub_wo_note_objs.length(); i++){
                                    JSONObject add_sub_wo_note_obj = add_sub_wo_note_objs.getJSONObject(i);
                                    add_sub_wo_note_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                    dpsFunctionFlow.addMechanical_SubWO_Notes(add_sub_wo_note_obj);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            /*SUBWORK ORDER TECH HELPER*/

                            try {
                                JSONArray add_sub_wo_tech_helper_objs = subWorkOrderExtSerDc.getJSONArray("SubWOTechHelperDcs");
                                for (int i = 0; i < add_sub_wo_tech_helper_objs.length(); i++){
                                    JSONObject add_sub_wo_tech_helper_obj = add_sub_wo_tech_helper_objs.getJSONObject(i);
                                    add_sub_wo_tech_helper_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                    dpsFunctionFlow.addMechanical_SubWO_TechHelper(add_sub_wo_tech_helper_obj);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }


                            JSONArray subWOAppliedDiscounts=null;
                            try {
                                subWOAppliedDiscounts = subWorkOrderExtSerDc.getJSONArray("WorkOrderAppliedDiscountExtSerDcs");
                                for (int i = 0; i < subWOAppliedDiscounts.length(); i++) {
                                    JSONObject subWOAppliedDiscount = subWOAppliedDiscounts.getJSONObject(i);
                                    JSONArray jsonArray = new JSONArray(gson.toJson(subWOAppliedDiscount));
                                    // Discounts are stored in TABLE_MECHANICAL_ACCOUNT_DISCOUNT.
                                    boolean insertData = dpsFunctionFlow.insertMultipleRecords(jsonArray, "TABLE_MECHANICAL_ACCOUNT_DISCOUNT") > 0;
                                    Log.d("subwo applied", "discount-->" + insertData);
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }

                            /*SUBWO PAYMENT DETAIL*/
                            try {
                                // Payment detail rows get the appointment's work order id before
                                // they are stored.
                                JSONArray add_sub_wo_issue_objs = subWorkOrderExtSerDc.getJSONArray("SubWOPaymentDetailDcs");
                                if (add_sub_wo_issue_objs != null) {
                                    for (int i = 0; i < add_sub_wo_issue_objs.length(); i++) {
                                        JSONObject add_sub_wo_issue_obj = add_sub_wo_issue_objs.getJSONObject(i);
                                        add_sub_wo_issue_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                        long entry = dpsFunctionFlow.addRecordInTable(add_sub_wo_issue_obj,
                                                "TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL");
                                        Log.e("add_sub_wo_payment_obj", "----->" + entry);
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            /*SUBWORK ORDER ISSUE INSERT*/

                            try {
                                JSONArray add_sub_wo_issue_objs = subWorkOrderExtSerDc.getJSONArray("SubWorkOrderIssueDcs");
                                for (int i = 0; i < add_sub_wo_issue_objs.length(); i++){
                                    JSONObject add_sub_wo_issue_obj = add_sub_wo_issue_objs.getJSONObject(i);
                                    add_sub_wo_issue_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

                                    long entry = dpsFunctionFlow.addMechanical_SubWO_Issues(add_sub_wo_issue_obj);
                                    Log.e("add_sub_wo_issue_obj", "----->" + entry);

                                    boolean isRepair=false;
                                    // Repairs are read only for flat-rate copies; other types
                                    // store the issue's parts directly.
                                    String subWOType=subWorkOrderExtSerDc.getString("SubWOType");
                                    if (subWOType.equalsIgnoreCase("FR"))
                                    {
                                        isRepair=true;
                                    }

                                    if(isRepair)
                                    {
                                        JSONArray add_sub_wo_issue_repair_objs = add_sub_wo_issue_obj.getJSONArray("SubWOIssueRepairDcs");
                                        if (add_sub_wo_issue_repair_objs != null) {
                                            for (int j = 0; j < add_sub_wo_issue_repair_objs.length(); j++)
                                            {
                                                JSONObject add_sub_wo_issue_repair_obj = add_sub_wo_issue_repair_objs.getJSONObject(j);
                                                add_sub_wo_issue_repair_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                                add_sub_wo_issue_repair_obj.put(ParameterUtill.SubWorkOrderId, add_sub_wo_issue_obj.getString("SubWorkOrderId"));
                                                long entryRepair = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair(add_sub_wo_issue_repair_obj);
                                                Log.e("-----", "add_sub_wo_issue_repair_obj" + "----->" + entryRepair);

                                                JSONArray repairLabors = add_sub_wo_issue_repair_obj.getJSONArray("SubWOIssueRepairLaborDcs");
                                                if (repairLabors != null) {
                                                    for (int k = 0; k < repairLabors.length(); k++) {
                                                        JSONObject add_sub_wo_issue_repair_labour_obj = repairLabors.getJSONObject(k);

                                                        // Labour rows also get the issue id, while part rows
                                                        // get only the work order and sub work-order ids.
                                                        add_sub_wo_issue_repair_labour_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                                        add_sub_wo_issue_repair_labour_obj.put(ParameterUtill.SubWorkOrderId, add_sub_wo_issue_obj.getString("SubWorkOrderId"));
                                                        add_sub_wo_issue_repair_labour_obj.put(ParameterUtill.SubWorkOrderIssueId, add_sub_wo_issue_obj.getString("SubWorkOrderIssueId"));

                                                        long entryRepairLabor = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Labour(add_sub_wo_issue_repair_labour_obj);
                                                        Log.e("-----", "add_sub_wo_issue_repair_labour_obj" + "----->" + entryRepairLabor);
                                                    }
                                                }

                                                JSONArray repairParts = add_sub_wo_issue_repair_obj.getJSONArray("SubWOIssueRepairPartDcs");
                                                if (repairParts != null) {
                                                    for (int x = 0; x < repairParts.length(); x++) {

                                                        JSONObject add_sub_wo_issue_repair_part_obj = repairParts.getJSONObject(x);
                                                        add_sub_wo_issue_repair_part_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                                        add_sub_wo_issue_repair_part_obj.put(ParameterUtill.SubWorkOrderId, add_sub_wo_issue_obj.getString("SubWorkOrderId"));

                                                        long entryRepairPart = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(add_sub_wo_issue_repair_part_obj);
                                                        Log.e("Add Part From Server", "add_sub_wo_issue_repair_part_obj" + "----->" + entryRepairPart);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else {
                                        JSONArray add_sub_wo_issue_repair_part_objs = add_sub_wo_issue_obj.getJSONArray("SubWOIssueRepairPartDcs");
                                        if (add_sub_wo_issue_repair_part_objs != null) {
                                            for (int y = 0; y < add_sub_wo_issue_repair_part_objs.length(); y++) {
                                                JSONObject add_sub_wo_issue_repair_part_obj = add_sub_wo_issue_repair_part_objs.getJSONObject(y);
                                                add_sub_wo_issue_repair_part_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                                add_sub_wo_issue_repair_part_obj.put(ParameterUtill.SubWorkOrderId, add_sub_wo_issue_obj.getString("SubWorkOrderId"));

                                                long entryRepairPart = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(add_sub_wo_issue_repair_part_obj);
                                                Log.e("-----", "add_sub_wo_issue_repair_part_obj" + "----->" + entryRepairPart);
                                            }
                                        }
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            isWorkOrderModidied=true;

                            loadSubWorkOrderList();

                            Toast.makeText(mcontext,"SubWorkOrder Copied Successfully.",Toast.LENGTH_SHORT).show();
                        } else {
                            CommonFunction.showMessage(getResources().getString(R.string.error_sth_went_wrong),mcontext);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };

        cb.header("Content-Type", "application/json; charset=utf-8");
        cb.header("VisitorIP", GetIPAddress.NetwordDetect(getApplicationContext()));
        cb.header("Browser", "Android");
        cb.header("BranchId",SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchId"));
        cb.header("BranchSysName",SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchSysName"));
        cb.header("IsCorporateUser","false");

        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(finalUrl, copySubWOItem, String.class, cb);
    }

    /**
     * Posts the on-my-way update with the current location, the employee and company ids from
     * preferences, and the work order number from a fresh load of the work order.
     */
    private void sendOnMyWayDetails()
    {
        String latitude=""+getLocationLatitudeLongitude.getLatitude();
        String longitude=""+getLocationLatitudeLongitude.getLongitude();

        AppointmentInfoDto serviceDTODetial = dpsFunctionFlow.getServiceDTODetial(workorderId);

        try {
            JSONObject jobjUpdateOnMyWay = new JSONObject();
            jobjUpdateOnMyWay.put("EmployeeId", employeeId);
            jobjUpdateOnMyWay.put("WorkOrderId", workorderId);
            jobjUpdateOnMyWay.put("WorkOrderNo", serviceDTODetial.getWorkOrderNo());
            jobjUpdateOnMyWay.put("OnMyWayLatitude", latitude);
            jobjUpdateOnMyWay.put("OnMyWayLongitude", longitude);
            jobjUpdateOnMyWay.put("Status", "1");
            jobjUpdateOnMyWay.put("CompanyId", coreCompanyID);
            UpdateOnMyWay(jobjUpdateOnMyWay);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * weakHandler calls the public method named OnMyWayResponse by name and holds this activity
     * weakly. That method's name and signature must therefore stay as they are.
     */
    public void UpdateOnMyWay(JSONObject jObjOnMyWay) {
        AQuery aq = new AQuery(getApplicationContext());

        try {

            Uri.Builder builder = Uri.parse(Const.getUpdateOnMyWayDetail(mcontext)).buildUpon();
            String finalUrl = builder.build().toString();
            Map<String, String> headers = Const.getHeadersMap(getApplicationContext());

            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
            cb.weakHandler(this, "OnMyWayResponse");
            cb.headers(headers);
            Log.e("--","getHandler--->"+cb.getHandler());

            aq.post(finalUrl, jObjOnMyWay, JSONObject.class, cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply handler for UpdateOnMyWay, which only logs the reply.
     */
    public void OnMyWayResponse(String url, JSONObject json, AjaxStatus status) {

        Log.e("--","OnMyWayResponse Url--->"+url);
        Log.e("--","OnMyWayResponse Res--->"+json);

    }

    /**
     * A phone field passes when it is empty or when getValidPhoneNo's result is exactly 10
     * characters long. Each failing field adds its own message to MList.
     */
    private boolean isValidate() {
        isValidate = true;
        MList.clear();

        if (!edtPrimaryPhn.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edtPrimaryPhn.getText().toString()).length() != 10) {
                MList.add("Please Enter Valid Phone Number.");
                isValidate = false;
            }
        }

        if (!edtSecondaryPhn.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edtSecondaryPhn.getText().toString()).length() != 10) {
                MList.add("Please Enter Valid Secondary Phone Number.");
                isValidate = false;
            }
        }

        return isValidate;
    }

    /**
     * Hides the keyboard of the last focused field, and returns false so the touched view still
     * handles the touch.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if(focusableedtxt!=null)
        {
            try
            {
                CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return false;
    }

}
