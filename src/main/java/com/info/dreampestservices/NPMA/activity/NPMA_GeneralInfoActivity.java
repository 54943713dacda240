/*
 * Shows and edits the general information of one service work order, read from the local store
 * through DpsFunctionFlow using the WorkorderId extra of the launching intent. onCreate loads the
 * appointment record and the related sales record, builds the views, fills them, and registers a
 * receiver that redraws the unsigned-document state when a refresh broadcast arrives. The
 * technician can set a start time with its location, pick service and billing contacts, edit
 * emails and phones, tick crew members and attach images. Save and Continue runs isvalidated and
 * then pass_methos, which copies the fields into appointmentInfoDto, writes it back and either
 * opens the next inspection screen or records a Reset. Documents, account notes and history are
 * fetched over the network with AQuery when online and cached in local tables, or read from those
 * tables when offline.
 */
package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.adapter.PrimaryEmailAdapter;
import com.info.dreampestservices.adapter.PrimaryEmail_DividerItemDecoration;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.datasynch.ServiceModuleDataSynch;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.BillingPOCDetails;
import com.info.dreampestservices.dto.CrewDTO;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.ServicePOCDetails;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_ProblemIdentificationActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_ServiceHistory;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that also acts as the click listener for most of its views; onClick dispatches on the
 * view id. appointmentInfoDto is the one record that every fill, validate and save step reads and
 * writes, so it must be loaded before any view code runs.
 */
public class NPMA_GeneralInfoActivity extends AppCompatActivity implements View.OnClickListener {


    private Toolbar toolbar;
    TextView toolbarcustomtitle;
    String workOrderID;
    DpsFunctionFlow dpsFunctionFlow;
    String leadId;
    Gson gson;
    RelativeLayout CustomerInfoLout, WorkOrderInfoLout, BillingContactAddressLout,
            ServiceContactAddressLout, OtherLout, TechnicianCommentLout;
    LinearLayout CustomerInfoView, WorkOrderInfoView, BillingContactView,
            ServiceContactView, UploadImageView, OtherView, TechCommnetView, TimeRangeView;
    ImageView CustomerInfocollapseexpand_img, WorkOrderInfocollapseexpand_img,
            BillingContactInfocollapseexpand_img, ServiceContactcollapseexpand_img, Othercollapseexpand_img, TechCommentcollapseexpand_img;

    ImageView BillingAddressEditIMG, ServiceAddressEditIMG, CustomerInfoEditIMG;
    LinearLayout ServiceContactSpnLout, BillingContactSpnLout, EditCustomerInfoLout, CustomerInfoViewOnlyLout;

    private ImageView History_Icon, Notes_Icon, AddImage_Icon, Document_Icon, GraphImage_Icon;
    private ImageView btnCamera;
    private ImageView btnGraphCamera_bottonsheet;
    private LinearLayout bottomsheet_lout, bottomsheet_lout_graphimage;
    private Button btnServiceAddressImage;

    private ImageView HideBottomView_graph;

    /**
     * Work order being edited. It is loaded in onCreate, loaded again in setHeaderInfo, reloaded
     * by mReceiver, mutated field by field in pass_methos and written back through
     * updateServiceAppointmentDetail.
     */
    AppointmentInfoDto appointmentInfoDto;
    /**
     * Sales record found through the lead id of the related opportunity; it may be null, which is
     * why pass_methos checks it before copying the primary email into it.
     */
    AppointmentInfoDtoSales appointmentInfoDtosales;

    EditText editdrivetime, editearlieststarttime, editlateststarttime;
    Activity mcontext;

    private ImageView imageViewServiceAddress;
    private TableLayout layoutViewOnly_customerInfo;

    EditText edtServiceCounty, edtServiceSchoolDistrict, edtBillingCounty, edtBillingSchoolDistrict;

    private File direct;
    CheckBox Collect_Payment_chx;
    LinearLayout mainLayout1;

    private CharSequence[] charSequenceItems;
    private TextView txtTimeIn_ServerValue, AccountTxt, WONumberTxt, CustomerAddressTxt, CustomerPhoneTxt, CustomerEmailTxt;
    private String createdby;
    CheckBox checkboxCrew;
    private CheckBox No_Email_chx;
    private Spinner spnStatus, spnResetReason;

    private ArrayList<String> resetReasonsTitle;
    private ArrayList<Integer> resetReasonsId;
    /**
     * Listens for ACTION_REFRESH_UNSIGNED_DOC. On receipt it reloads the work order from the
     * store, recolours the document icon, reapplies the batch-released locks and forces the status
     * spinner to index 1. It is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is called on the intent without a null check, so only intents with an
            // action may reach this receiver; the filter in onCreate admits only the one action.
            if (intent.getAction().equals(ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC)) {
                appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(appointmentInfoDto.getWorkorderId());
                setUnsignedDocument();
                setViewForCompleteWorkOrder();
                spnStatus.setSelection(1);
                spnStatus.invalidate();
            }
        }
    };

    /**
     * Rows of type BEFORE_IMAGE_TYPE for this work order. previewBeforeImages and getBeforeImages
     * replace the list; Loadimage clears it and reuses it as a one-item buffer for the row it
     * inserts.
     */
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<ImagesDetailDTO>();
    private CameraIntentHelper mCameraIntentHelper1;
    CommonFunction commanFunction = new CommonFunction();
    /**
     * Comma-terminated list of before-image paths built by previewBeforeImages, for example
     * "a.png,b.png,".
     */
    String beforeImages = "";
    /**
     * Same format for graph images. The graph camera button counts its entries to enforce the
     * limit of five.
     */
    String graphImages = "";
    ArrayList<DPServiceMasters.ResetReasonDTO> resetReasonDTOs = new ArrayList<DPServiceMasters.ResetReasonDTO>();
    /**
     * Copied from ServiceWizardActivity.unsignedAvailable once in onCreate. While true,
     * isvalidated refuses to save.
     */
    private boolean unsignedAvailable;
    LinearLayout resetDescriptionRow, resetRow;

    /**
     * Result of the last isvalidated run; each run resets it to true before any check can clear
     * it.
     */
    private boolean isvalidated = false;
    /**
     * Crew rows for this work order. Position i pairs with checkbox i in checkList.
     */
    ArrayList<CrewDTO> listCrew = new ArrayList<>();
    ArrayList<CheckBox> checkList = new ArrayList<>();
    /**
     * Running counter that gives each crew checkbox a unique tag and a view id of 10000 plus the
     * counter.
     */
    private int tableI = 0;
    private ArrayList<ImagesDetailDTO> graphImagesDetailList = new ArrayList<ImagesDetailDTO>();
    /**
     * Becomes true when any compared field differs from the stored record or a new service address
     * image is set. Only then does pass_methos stamp a new modified date and mark the record
     * notSynced. Nothing in this class sets it back to false.
     */
    boolean IsWorkOrderInfoEdited = false;
    /**
     * Spinner position of the service contact chosen when the screen was filled; pass_methos
     * compares the current position against it to detect a contact change.
     */
    int serviceContact_SelectedPos = 0;
    int billingContact_SelectedPos = 0;
    /**
     * Messages gathered by isvalidated, one per failed rule, and shown together in
     * createMessageList.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();
    private ArrayList notes_final_list;
    private ArrayList doc_final_list;

    /**
     * Service point-of-contact values that are saved into the record. They are set from the record
     * at fill time and then overwritten whenever setServicePOCDetails runs.
     */
    String strServicePOCId, strServiceFirstName, strServiceLastName, strServiceMiddleName;
    /**
     * Billing counterparts of the service contact values, maintained by setBillingPOCDetails.
     */
    String strBillingPOCId, strBillingFirstName, strBillingLastName, strBillingMiddleName;
    String strResetReason;
    PrimaryEmailAdapter mAdapter;
    ArrayList<String> primaryemail_list;
    //Location
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * Coordinates taken when the start time is set. They stay null until btnStartTime is pressed
     * in this session, and are set to 0.0 when location is off.
     */
    Double timeInLatitude, timeInLongitude;

    /**
     * The order of steps matters: views are bound before setHeaderInfo writes to WONumberTxt and
     * AccountTxt, and setResetReasonsData fills the parallel reset lists before
     * setGeneralInformationData looks a stored reset id up in them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the default handler for uncaught exceptions on every
        // thread.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(NPMA_GeneralInfoActivity.this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.npma_generalinfo_activity);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(NPMA_GeneralInfoActivity.this));
        mcontext = NPMA_GeneralInfoActivity.this;
        gson = new Gson();
        aq = new AQuery(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        resetReasonsTitle = new ArrayList<>();
        resetReasonsId = new ArrayList<>();
        // The launching intent must carry the WorkorderId extra. If it has no extras at all,
        // getExtras() returns null and this line throws.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        // The id is trimmed for the first lookup; setHeaderInfo later looks it up again untrimmed
        // and replaces this object.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial("" + workOrderID.trim());
        // The lead id comes from the work order's related opportunity number. The sales record
        // fetched with it may be absent.
        leadId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());
        appointmentInfoDtosales = dpsFunctionFlow.getSalesDTODetail(leadId);
        initializeViews();
        setHeaderInfo();
        setupCameraIntentHelper();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");
        // A static value read once, so a change made after this screen opens is not seen until the
        // activity is recreated, apart from the receiver's own refresh.
        unsignedAvailable = ServiceWizardActivity.unsignedAvailable;

        // Must run before setGeneralInformationData, because the Reset branch there maps the
        // stored reset id to a title through resetReasonsId and resetReasonsTitle.
        setResetReasonsData();
        setGeneralInformationData();
        setUnsignedDocument();
        setViewForCompleteWorkOrder();
        // The receiver is registered for the whole life of the activity, not only while it is
        // visible, so a broadcast sent while another screen is on top still refreshes this one.
        IntentFilter mIntentFilter = new IntentFilter(ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC);
        registerReceiver(mReceiver, mIntentFilter);
        // The location helper is created after the views. onResume, onPause and onStop forward to
        // it, and the start-time and image code read its latitude and longitude.
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        getLocationLatitudeLongitude.checkLocationSettings();
    }

    /**
     * Colours the document icon red when this work order's number appears in the UNSIGNED_DOCUMENT
     * preference. The preference is a comma list; the regex also strips spaces around commas, so
     * "WO1 , WO2" splits into WO1 and WO2. When the preference is empty the icon is left as it is.
     */
    private void setUnsignedDocument() {
        String unsignedAvailable = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT", "");
        if (!unsignedAvailable.equals("")) {
            List<String> items = Arrays.asList(unsignedAvailable.split("\\s*,\\s*"));
            // Match is exact and case-sensitive against getWorkOrderNo(); a partial number does
            // not count.
            if (items.contains(appointmentInfoDto.getWorkOrderNo())) {
                Document_Icon.setImageResource(R.drawable.document_icon_bottom_red);
            } else {
                Document_Icon.setImageResource(R.drawable.document_icon_bottom);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so the call is wrapped and the failure only logged.
        try {
            mcontext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Images are reloaded on every resume because the image screens opened from AddImage_Icon
        // and GraphImage_Icon can add or remove rows. The refreshed graphImages string drives the
        // five-image limit.
        getBeforeImages();
        previewBeforeImages();
        // A completed work order always shows status index 1 after resume, even if the spinner was
        // moved before leaving the screen.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            spnStatus.setSelection(1);
        }
        getLocationLatitudeLongitude.onResume();
        super.onResume();
    }

    /**
     * Builds one checkbox per crew row in mainLayout1. It runs once from
     * setGeneralInformationData; calling it again would add a second set of checkboxes next to the
     * first.
     */
    private void generateCrewMembers() {
        JSONArray crewDtos = dpsFunctionFlow.getCrewByWorkorderId(appointmentInfoDto.getWorkorderId());
        listCrew.clear();
        // Gson returns a new list object, so the clear() above only empties the previous list and
        // listCrew now points at the parsed result.
        listCrew = (ArrayList<CrewDTO>) new Gson().fromJson(crewDtos.toString(), new TypeToken<List<CrewDTO>>() {
        }.getType());
        if (listCrew.size() > 0) {
            for (int i = 0; i < listCrew.size(); i++) {
                AddCrew(i);
            }
        }
    }

    /**
     * Creates the checkbox for listCrew entry listIndex and wires it to the crew table.
     * checkList.add(index, …) inserts at that position, which needs listIndex to be no larger than
     * the current size; calls made in order 0, 1, 2 … meet that.
     */
    private void AddCrew(final int listIndex) {
        tableI++;
        checkboxCrew = new CheckBox(mcontext);
        checkList.add(listIndex, checkboxCrew);

        checkboxCrew.setTag(tableI);
        checkboxCrew.setText(listCrew.get(listIndex).getEmployeeName());
        // Each id is 10000 plus the counter, for example 10001 for the first box, which keeps the
        // ids distinct from one another.
        checkboxCrew.setId(10000 + tableI);
        checkboxCrew.setGravity(Gravity.CENTER);
        // The selected flag is a string. Only the exact text "false" leaves the box unticked; any
        // other value, including "False", ticks it.
        if (listCrew.get(listIndex).getSelected().equals("false")) {
            checkList.get(listIndex).setChecked(false);
        } else {
            checkList.get(listIndex).setChecked(true);
        }

        // Crew membership is frozen for completed work orders by disabling the box.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            checkboxCrew.setEnabled(false);
        }

        // The listener is attached after the initial setChecked, so filling the box from stored
        // data does not write back to the crew table.
        checkboxCrew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Stores "true" or "false" for the row keyed by work order id and employee
                    // number, and logs the value returned by the update.
                    Log.e("", "update.." + dpsFunctionFlow.updateCrewTable("true", listCrew.get(listIndex).getWorkorderId(), listCrew.get(listIndex).getEmployeeNo()));
                } else {
                    Log.e("", "update.." + dpsFunctionFlow.updateCrewTable("false", listCrew.get(listIndex).getWorkorderId(), listCrew.get(listIndex).getEmployeeNo()));
                }
            }
        });

        mainLayout1.addView(checkboxCrew);
    }

    /**
     * Loads before and graph image rows without rebuilding the comma strings; previewBeforeImages
     * repeats these queries and also rebuilds the strings.
     */
    private void getBeforeImages() {
        imagesDetailList = new ArrayList<>();
        JSONArray imagesDetails = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = (ArrayList<ImagesDetailDTO>) gson.fromJson(imagesDetails.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());


        imagesDetails = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = (ArrayList<ImagesDetailDTO>) gson.fromJson(imagesDetails.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());


    }

    /**
     * Binds every view field and registers click handlers. It has to run before any fill or click
     * code, since the fields it sets, including spnServiceContact and ServiceUserTxt declared
     * further down, are null until then.
     */
    public void initializeViews() {
        ServiceUserTxt = (TextView) findViewById(R.id.ServiceUserTxt);
        BillingUserTxt = (TextView) findViewById(R.id.BillingUserTxt);
        BillingContactSpnLout = (LinearLayout) findViewById(R.id.BillingContactSpnLout);
        ServiceContactSpnLout = (LinearLayout) findViewById(R.id.ServiceContactSpnLout);
        CustomerInfoEditIMG = (ImageView) findViewById(R.id.CustomerInfoEditIMG);
        CustomerInfoEditIMG.setOnClickListener(this);
        ServiceAddressEditIMG = (ImageView) findViewById(R.id.ServiceAddressEditIMG);
        ServiceAddressEditIMG.setOnClickListener(this);
        BillingAddressEditIMG = (ImageView) findViewById(R.id.BillingAddressEditIMG);
        BillingAddressEditIMG.setOnClickListener(this);
        EditCustomerInfoLout = (LinearLayout) findViewById(R.id.EditCustomerInfoLout);
        CustomerInfoViewOnlyLout = (LinearLayout) findViewById(R.id.CustomerInfoViewOnlyLout);
        CustomerAddressTxt = (TextView) findViewById(R.id.CustomerAddressTxt);
        CustomerPhoneTxt = (TextView) findViewById(R.id.CustomerPhoneTxt);
        CustomerEmailTxt = (TextView) findViewById(R.id.CustomerEmailTxt);
        WONumberTxt = (TextView) findViewById(R.id.WONumberTxt);
        AccountTxt = (TextView) findViewById(R.id.AccountTxt);
        Collect_Payment_chx = (CheckBox) findViewById(R.id.Collect_Payment_chx);
        CustomerInfoLout = (RelativeLayout) findViewById(R.id.CustomerInfoLout);
        WorkOrderInfoLout = (RelativeLayout) findViewById(R.id.WorkOrderInfoLout);
        BillingContactAddressLout = (RelativeLayout) findViewById(R.id.BillingContactAddressLout);
        ServiceContactAddressLout = (RelativeLayout) findViewById(R.id.ServiceContactAddressLout);
        OtherLout = (RelativeLayout) findViewById(R.id.OtherLout);
        TechnicianCommentLout = (RelativeLayout) findViewById(R.id.TechnicianCommentLout);


        CustomerInfocollapseexpand_img = (ImageView) findViewById(R.id.CustomerInfocollapseexpand_img);
        WorkOrderInfocollapseexpand_img = (ImageView) findViewById(R.id.WorkOrderInfocollapseexpand_img);
        BillingContactInfocollapseexpand_img = (ImageView) findViewById(R.id.BillingContactInfocollapseexpand_img);
        ServiceContactcollapseexpand_img = (ImageView) findViewById(R.id.ServiceContactcollapseexpand_img);
        Othercollapseexpand_img = (ImageView) findViewById(R.id.Othercollapseexpand_img);
        TechCommentcollapseexpand_img = (ImageView) findViewById(R.id.TechCommentcollapseexpand_img);


        CustomerInfoView = (LinearLayout) findViewById(R.id.CustomerInfoView);
        WorkOrderInfoView = (LinearLayout) findViewById(R.id.WorkOrderInfoView);
        BillingContactView = (LinearLayout) findViewById(R.id.BillingContactView);
        ServiceContactView = (LinearLayout) findViewById(R.id.ServiceContactView);
        UploadImageView = (LinearLayout) findViewById(R.id.UploadImageView);
        OtherView = (LinearLayout) findViewById(R.id.OtherView);
        TechCommnetView = (LinearLayout) findViewById(R.id.TechCommnetView);
        TimeRangeView = (LinearLayout) findViewById(R.id.TimeRangeView);


        CustomerInfoLout.setOnClickListener(this);
        WorkOrderInfoLout.setOnClickListener(this);
        BillingContactAddressLout.setOnClickListener(this);
        ServiceContactAddressLout.setOnClickListener(this);
        OtherLout.setOnClickListener(this);
        TechnicianCommentLout.setOnClickListener(this);
        CustomerInfocollapseexpand_img.setOnClickListener(this);
        WorkOrderInfocollapseexpand_img.setOnClickListener(this);
        BillingContactInfocollapseexpand_img.setOnClickListener(this);
        ServiceContactcollapseexpand_img.setOnClickListener(this);
        Othercollapseexpand_img.setOnClickListener(this);
        TechCommentcollapseexpand_img.setOnClickListener(this);

        editdrivetime = (EditText) findViewById(R.id.editdrivetime);
        editearlieststarttime = (EditText) findViewById(R.id.editearlieststarttime);
        editlateststarttime = (EditText) findViewById(R.id.editlateststarttime);
        spnServiceContact = (Spinner) findViewById(R.id.spnServiceContact);
        spnBillingContact = (Spinner) findViewById(R.id.spnBillingContact);
        bottomsheet_lout = (LinearLayout) findViewById(R.id.bottomsheet_lout);
        bottomsheet_lout_graphimage = (LinearLayout) findViewById(R.id.bottomsheet_lout_graphimage);
        HideBottomView_graph = (ImageView) findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);
        btnGraphCamera_bottonsheet = (ImageView) findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        GraphImage_Icon = (ImageView) findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);
        AddImage_Icon = (ImageView) findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);
        Document_Icon = (ImageView) findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);
        History_Icon = (ImageView) findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView) findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);
        txtTimeIn_ServerValue = (TextView) findViewById(R.id.txtTimeIn_ServerValue);
        mainLayout1 = (LinearLayout) findViewById(R.id.mainLayout1);
        // Creator id is read once here and later stamped as both created-by and modified-by in
        // pass_methos.
        createdby = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        No_Email_chx = (CheckBox) findViewById(R.id.chx_noemail);
        spnStatus = (Spinner) findViewById(R.id.spnStatus);
        spnResetReason = (Spinner) findViewById(R.id.spnResetReason);
        resetRow = (LinearLayout) findViewById(R.id.resetRow);
        resetDescriptionRow = (LinearLayout) findViewById(R.id.resetDescriptionRow);
        // One OnSpinerItemSelect instance type serves both spinners; it tells them apart by
        // parent.getId().
        spnStatus.setOnItemSelectedListener(new OnSpinerItemSelect());
        spnResetReason.setOnItemSelectedListener(new OnSpinerItemSelect());
        findViewById(R.id.btnStartTime).setOnClickListener(this);
        btnCamera = (ImageView) findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);

        findViewById(R.id.btnsaveandcontinue).setOnClickListener(this);
        findViewById(R.id.btnStartTime).setOnClickListener(this);
        btnServiceAddressImage = (Button) findViewById(R.id.btnServiceAddressImage);
        btnServiceAddressImage.setOnClickListener(this);

        imageViewServiceAddress = (ImageView) findViewById(R.id.imageViewServiceAddress);


        edtServiceCounty = (EditText) findViewById(R.id.edtServiceCounty);
        edtServiceSchoolDistrict = (EditText) findViewById(R.id.edtServiceSchoolDistrict);
        edtBillingCounty = (EditText) findViewById(R.id.edtBillingCounty);
        edtBillingSchoolDistrict = (EditText) findViewById(R.id.edtBillingSchoolDistrict);

    }

    /**
     * Copies every field of appointmentInfoDto into the form, builds the contact spinners, and
     * attaches the listeners for emails, addresses and read-only text areas. If the record is null
     * it shows a toast and finishes the activity.
     */
    public void setGeneralInformationData() {
        imagesDetailList = new ArrayList<>();
        previewBeforeImages();
        // Crew checkboxes are built before the null check, so they use appointmentInfoDto
        // directly.
        generateCrewMembers();
        if (appointmentInfoDto != null) {
            Collect_Payment_chx.setChecked(appointmentInfoDto.isCollectPayment());
            editdrivetime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getDriveTime(), ""));
            editearlieststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getEarliestStartTime(), ""));
            editlateststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getLatestStartTime(), ""));
            getEdtAccountDescription().setText(appointmentInfoDto.getAccountDescription());
            String txtu01 = CommonFunction.checkString(appointmentInfoDto.getFirstName(), "") + " " + CommonFunction.checkString(appointmentInfoDto.getMiddleName(), "") + " " + CommonFunction.checkString(appointmentInfoDto.getLastName(), "").trim();
            getEdtFirstName().setText(txtu01);
            getEdtLastName().setText(appointmentInfoDto.getLastName());
            getEdtCompanyName().setText(appointmentInfoDto.getCompanyName());
            getEdtMiddleName().setText(appointmentInfoDto.getMiddleName());
            CustomerPhoneTxt.setText(appointmentInfoDto.getPrimaryPhone());
            CustomerEmailTxt.setText(appointmentInfoDto.getPrimaryEmail());

            String en = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName");
            getedtEmployeeName().setText(en + " (# " + appointmentInfoDto.getEmployeeNo() + ")");
            getedtRouteNumber().setText(appointmentInfoDto.getRouteNo());
            getedtRouteName().setText(appointmentInfoDto.getRouteName() + " (# " + appointmentInfoDto.getRouteNo() + ")");
            getedtTargets().setText(appointmentInfoDto.getTargets());
            // An empty stored primary email ticks No Email. This runs before the TextWatcher and
            // the checkbox listener further down are attached, so these initial sets do not
            // trigger them.
            if (CommonFunction.checkString(appointmentInfoDto.getPrimaryEmail(), "").equals("")) {
                No_Email_chx.setChecked(true);
                getEdtPrimaryEmail().setText("");
            } else {
                No_Email_chx.setChecked(false);
                getEdtPrimaryEmail().setText(appointmentInfoDto.getPrimaryEmail());
            }
            getEdtSecondaryEmail().setText(appointmentInfoDto.getSecondaryEmail());

            getEdtPrimaryPhn().setText(appointmentInfoDto.getPrimaryPhone());
            getEdtSecondaryPhn().setText(appointmentInfoDto.getSecondaryPhone());


            // Formatters are attached after setText, so they act only on later edits and the
            // stored value is shown unformatted.
            getEdtPrimaryPhn().addTextChangedListener(new PhoneNumber_Formater(getEdtPrimaryPhn()));
            getEdtSecondaryPhn().addTextChangedListener(new PhoneNumber_Formater(getEdtSecondaryPhn()));


            getEdtWorkOrderNumber().setText(appointmentInfoDto.getWorkOrderNo());
            // A non-empty third-party account number takes the place of the regular account
            // number; setHeaderInfo applies the same rule to the toolbar.
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                getEdtAccountNumber().setText(appointmentInfoDto.getAccountNo());
            } else {
                getEdtAccountNumber().setText(appointmentInfoDto.getThirdPartyAccountNo());
            }

            getEdtCategory().setText(appointmentInfoDto.getCategoryName());
            String txtu1 = CommonFunction.checkString(appointmentInfoDto.getServiceDescription(), "");
            // The service description can hold HTML. API 24 and later use the flag form of
            // Html.fromHtml; older releases only have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getEdtServiceDescription().setText(Html.fromHtml(txtu1, Html.FROM_HTML_MODE_LEGACY));
            } else {
                getEdtServiceDescription().setText(Html.fromHtml(txtu1));
            }
            getEdtKeyMap().setText(appointmentInfoDto.getKeyMap());
            getEdtSubCategory().setText(appointmentInfoDto.getSubCategory());
            getEdtServices().setText(appointmentInfoDto.getServices());

            getEdtEmployee().setText(appointmentInfoDto.getEmployeeNo());
            getEdtServicedate().setText(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleStartDateTime()));
            getEdtEndServicedate().setText(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleEndDateTime()));
            // The billing line joins address, city, state, zip and map code with ", ", is passed
            // through CommonFunction.removenull, and is wrapped in <u> so it reads as an
            // underlined link.
            String txt = appointmentInfoDto.getBillingAddress1() + ", " + appointmentInfoDto.getBillingCity() + ", " + appointmentInfoDto.getBillingState() + ", "
                    + appointmentInfoDto.getBillingZipcode() + ", " + CommonFunction.checkString(appointmentInfoDto.getBillingMapCode(), "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getEdtBILLINGADRESS().setText(Html.fromHtml("<u>" + CommonFunction.removenull(txt) + "</u>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                getEdtBILLINGADRESS().setText(Html.fromHtml("<u>" + CommonFunction.removenull(txt) + "</u>"));
            }
            getEdtBILLINGADRESS().setTextColor(ContextCompat.getColor(mcontext, R.color.theam_color));
            // Tapping the address opens a maps URL with the displayed text as the addr parameter.
            // setClassName pins a single maps activity; if that app is not installed,
            // startActivity throws ActivityNotFoundException, which is caught and logged.
            getEdtBILLINGADRESS().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String myaddress = "http://maps.google.com/maps?addr=" + getEdtBILLINGADRESS().getText().toString();
                        Intent navigation = new Intent(
                                Intent.ACTION_VIEW, Uri.parse(myaddress));
                        navigation.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");

                        startActivity(navigation);

                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });

            String txt1 = appointmentInfoDto.getServicesAddress1() + ", " + appointmentInfoDto.getServiceCity() + ", " + appointmentInfoDto.getServiceState() + ", "
                    + appointmentInfoDto.getServiceZipcode() + ", " + CommonFunction.checkString(appointmentInfoDto.getBillingMapCode(), "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getEdtSERVICEADDRESS().setText(Html.fromHtml("<u>" + CommonFunction.removenull(txt1) + "</u>", Html.FROM_HTML_MODE_LEGACY));
                CustomerAddressTxt.setText(Html.fromHtml("<u>" + CommonFunction.removenull(txt1) + "</u>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                getEdtSERVICEADDRESS().setText(Html.fromHtml("<u>" + CommonFunction.removenull(txt1) + "</u>"));
                CustomerAddressTxt.setText(Html.fromHtml("<u>" + CommonFunction.removenull(txt1) + "</u>"));
            }
            getEdtSERVICEADDRESS().setTextColor(ContextCompat.getColor(mcontext, R.color.theam_color));
            CustomerAddressTxt.setTextColor(ContextCompat.getColor(mcontext, R.color.theam_color));

            // Contact values are seeded from the record here, but the setServicePOCDetails and
            // setBillingPOCDetails calls further down overwrite them from the spinner choice.
            strBillingPOCId = appointmentInfoDto.getBillingPOCId();
            strBillingFirstName = appointmentInfoDto.getBillingFirstName();
            strBillingMiddleName = appointmentInfoDto.getBillingMiddleName();
            strBillingLastName = appointmentInfoDto.getBillingLastName();

            strServicePOCId = appointmentInfoDto.getServicePOCId();
            strServiceFirstName = appointmentInfoDto.getServiceFirstName();
            strServiceMiddleName = appointmentInfoDto.getServiceMiddleName();
            strServiceLastName = appointmentInfoDto.getServiceLastName();

            getEdtSERVICEADDRESS().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String myaddress = "http://maps.google.com/maps?addr=" + getEdtSERVICEADDRESS().getText().toString();
                        Intent navigation = new Intent(
                                Intent.ACTION_VIEW, Uri.parse(myaddress));
                        navigation.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");

                        startActivity(navigation);

                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });

            // The customer summary address opens maps the same way as the service address field.
            CustomerAddressTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String myaddress = "http://maps.google.com/maps?addr=" + CustomerAddressTxt.getText().toString();
                        Intent navigation = new Intent(
                                Intent.ACTION_VIEW, Uri.parse(myaddress));
                        navigation.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");

                        startActivity(navigation);

                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });

            getEdtSpecialinstructions().setText(appointmentInfoDto.getSpecialInstruction());
            getEdtServiceInstruction().setText(appointmentInfoDto.getServiceInstruction());
            getEdtDirections().setText(appointmentInfoDto.getDirection());
            getEdtAttributes().setText(appointmentInfoDto.getAttributes());
            getEdtOtherInstruction().setText(appointmentInfoDto.getOtherInstruction());
            getEdtTechnicianComment().setText(appointmentInfoDto.getTechnicianComment());

            // The stored time-in comes in two text formats. A value containing "-" goes through
            // get_dateMMDDYYYYAMPM and any other through the slash variant. txtTimeIn_ServerValue
            // keeps the raw text, which pass_methos compares and saves.
            String timeInMills = appointmentInfoDto.getTimeIn();
            Log.e("--", "getTimeIn----" + timeInMills);
            if (!CommonFunction.checkString(appointmentInfoDto.getTimeIn(), "").equals("")) {
                if (timeInMills.contains("-")) {
                    getEdtTimeIn().setText(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getTimeIn()));
                    txtTimeIn_ServerValue.setText(appointmentInfoDto.getTimeIn());
                } else {
                    getEdtTimeIn().setText(CommonFunction.get_dateMMDDYYYYAMPM_Slash(timeInMills));
                    txtTimeIn_ServerValue.setText(timeInMills);
                }

            }

            String workorderStatus = appointmentInfoDto.getWorkorderStatus();
            // For a completed order the status adapter is set from R.array.status_array and index
            // 1 is selected. When the batch is also released, the No Email box is locked.
            if (workorderStatus.equals("Completed")) {
                String[] status = mcontext.getResources().getStringArray(R.array.status_array);
                List<String> itemsList = Arrays.asList(status);
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, itemsList);
                spnStatus.setAdapter(spinnerArrayAdapter);
                spnStatus.setSelection(1);
                if (appointmentInfoDto.isBatchReleased()) {
                    No_Email_chx.setEnabled(false);
                }
            }

            if (workorderStatus.equals("Incomplete")) {
                spnStatus.setSelection(0);
            }
            // A reset order maps its stored reset id to a title by index: resetReasonsId and
            // resetReasonsTitle were filled in the same loop, so position k in one matches
            // position k in the other. The status, reason, start-time and description controls are
            // then disabled, so a reset order can only be viewed here.
            if (workorderStatus.equals("Reset")) {
                spnStatus.setSelection(1);
                int resetReasonID = appointmentInfoDto.getResetId();
                int indexOf = resetReasonsId.indexOf(resetReasonID);
                String resetText = resetReasonsTitle.get(indexOf);
                spnResetReason.setSelection(resetReasonsTitle.indexOf(resetText));
                getEdtResetDiscription().setText(appointmentInfoDto.getResetDescription());
                spnStatus.setEnabled(false);
                spnResetReason.setEnabled(false);
                findViewById(R.id.btnStartTime).setEnabled(false);
                getEdtResetDiscription().setEnabled(false);
            }

            getEdtCellNumber().setText(CommonFunction.checkString(appointmentInfoDto.getCellNo(), ""));
            String cs = CommonFunction.checkString(appointmentInfoDto.getServiceFirstName(), "") + " "
                    + CommonFunction.checkString(appointmentInfoDto.getServiceMiddleName(), "") + " "
                    + CommonFunction.checkString(appointmentInfoDto.getServiceLastName(), "");
            getEdtServiceContact().setText(cs);
            getEdtServiceCellNumber().setText(CommonFunction.checkString(appointmentInfoDto.getServiceCellNo(), ""));
            getEdtServiceMapcode().setText(CommonFunction.checkString(appointmentInfoDto.getServiceMapCode(), ""));
            getEdtServiceGateCode().setText(CommonFunction.checkString(appointmentInfoDto.getServiceGateCode(), ""));
            getEdtServicePrimaryEmail().setText(CommonFunction.checkString(appointmentInfoDto.getServicePrimaryEmail(), ""));
            getEdtServiceSecondaryEmail().setText(CommonFunction.checkString(appointmentInfoDto.getServiceSecondaryEmail(), ""));
            getEdtServicePrimaryPhone().setText(CommonFunction.checkString(appointmentInfoDto.getServicePrimaryPhone(), ""));
            getEdtServiceSecondaryPhone().setText(CommonFunction.checkString(appointmentInfoDto.getServiceSecondaryPhone(), ""));
            getEdtServiceNotes().setText(CommonFunction.checkString(appointmentInfoDto.getServiceNotes(), ""));

            String bc = CommonFunction.checkString(appointmentInfoDto.getBillingFirstName(), "") + " "
                    + CommonFunction.checkString(appointmentInfoDto.getBillingMiddleName(), "") + " "
                    + CommonFunction.checkString(appointmentInfoDto.getBillingLastName(), "");
            getEdtBillingContact().setText(bc);
            getEdtBillingCellNumber().setText(CommonFunction.checkString(appointmentInfoDto.getBillingCellNo(), ""));
            getEdtBillingMapcode().setText(CommonFunction.checkString(appointmentInfoDto.getBillingMapCode(), ""));
            getEdtBillingPrimaryEmail().setText(CommonFunction.checkString(appointmentInfoDto.getBillingPrimaryEmail(), ""));
            getEdtBillingSecondaryEmail().setText(CommonFunction.checkString(appointmentInfoDto.getBillingSecondaryEmail(), ""));
            getEdtBillingPrimaryPhone().setText(CommonFunction.checkString(appointmentInfoDto.getBillingPrimaryPhone(), ""));
            getEdtBillingSecondaryPhone().setText(CommonFunction.checkString(appointmentInfoDto.getBillingSecondaryPhone(), ""));

            edtServiceCounty.setText(CommonFunction.checkString(appointmentInfoDto.getServiceCounty(), ""));
            edtServiceSchoolDistrict.setText(CommonFunction.checkString(appointmentInfoDto.getServiceSchoolDistrict(), ""));
            edtBillingCounty.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCounty(), ""));
            edtBillingSchoolDistrict.setText(CommonFunction.checkString(appointmentInfoDto.getBillingSchoolDistrict(), ""));

            getEdtCellNumber().addTextChangedListener(new PhoneNumber_Formater(getEdtCellNumber()));
            setServiceAddressImage();

            // Service contacts come from the store as JSON. The spinner list starts with a
            // placeholder and list_POCId starts with an empty id, so spinner position p maps to
            // listServicePOCDetails entry p minus 1.
            final JSONArray servicePOCList = dpsFunctionFlow.getServicePOCDetails(appointmentInfoDto.getWorkorderId());
            final ArrayList<ServicePOCDetails> listServicePOCDetails = new Gson().fromJson(servicePOCList.toString(), new TypeToken<List<ServicePOCDetails>>() {
            }.getType());

            List<String> list = new ArrayList<String>();
            list.add("--Select Contact--");
            List<String> list_POCId = new ArrayList<String>();
            list_POCId.add(new String());
            for (int i = 0; i < listServicePOCDetails.size(); i++) {
                list.add(CommonFunction.checkString(listServicePOCDetails.get(i).getFirstName(), "") + " " + CommonFunction.checkString(listServicePOCDetails.get(i).getMiddleName(), "") + " " + CommonFunction.checkString(listServicePOCDetails.get(i).getLastName(), ""));
                list_POCId.add(listServicePOCDetails.get(i).getContactId());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, list);
            spnServiceContact.setAdapter(dataAdapter);
            // Finds the stored contact id among the ids. Example: ids ["", "12", "15"] and stored
            // id "15" give position 2, which is detail index 1. An id not in the list gives -1,
            // which setServicePOCDetails treats like the placeholder.
            int serviceContactIndex = list_POCId.indexOf(appointmentInfoDto.getServicePOCId());
            spnServiceContact.setSelection(serviceContactIndex);
            serviceContact_SelectedPos = serviceContactIndex;
            // Choosing a contact refills the service fields and hides the picker row that
            // ServiceAddressEditIMG opened.
            spnServiceContact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    setServicePOCDetails(listServicePOCDetails, position);
                    ServiceContactSpnLout.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Fills the service fields right away from the stored choice rather than waiting for
            // the spinner callback.
            setServicePOCDetails(listServicePOCDetails, serviceContactIndex);

            // Billing contacts follow the same placeholder-plus-one layout as the service contacts
            // above.
            final JSONArray billingPOCList = dpsFunctionFlow.getBillingPOCDetails(appointmentInfoDto.getWorkorderId());
            final ArrayList<BillingPOCDetails> listBillingPOCDetails = new Gson().fromJson(billingPOCList.toString(), new TypeToken<List<BillingPOCDetails>>() {
            }.getType());
            List<String> blist = new ArrayList<String>();
            blist.add("--Select Contact--");
            List<String> blist_POCId = new ArrayList<String>();
            blist_POCId.add(new String());
            for (int i = 0; i < listBillingPOCDetails.size(); i++) {
                blist.add(CommonFunction.checkString(listBillingPOCDetails.get(i).getFirstName(), "") + " " + CommonFunction.checkString(listBillingPOCDetails.get(i).getMiddleName(), "") + " " + CommonFunction.checkString(listBillingPOCDetails.get(i).getLastName(), ""));
                blist_POCId.add(listBillingPOCDetails.get(i).getContactId());
            }
            ArrayAdapter<String> billingContactsAdapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, blist);
            spnBillingContact.setAdapter(billingContactsAdapter);
            int billingContactIndex = blist_POCId.indexOf(appointmentInfoDto.getBillingPOCId());
            spnBillingContact.setSelection(billingContactIndex);
            // Remembered so pass_methos can tell whether the billing contact changed.
            billingContact_SelectedPos = billingContactIndex;
            spnBillingContact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    setBillingPOCDetails(listBillingPOCDetails, position);
                    BillingContactSpnLout.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            setBillingPOCDetails(listBillingPOCDetails, billingContactIndex);

            String bu = CommonFunction.checkString(appointmentInfoDto.getBillingFirstName(), "") + " "
                    + CommonFunction.checkString(appointmentInfoDto.getBillingMiddleName(), "") + " "
                    + CommonFunction.checkString(appointmentInfoDto.getBillingLastName(), "").trim();
            BillingUserTxt.setText(bu);


            String su = CommonFunction.checkString(appointmentInfoDto.getServiceFirstName(), "") + " "
                    + CommonFunction.checkString(appointmentInfoDto.getServiceMiddleName(), "") + " "
                    + CommonFunction.checkString(appointmentInfoDto.getServiceLastName(), "").trim();
            ServiceUserTxt.setText(su);


            // Removing the key listener makes the text read-only while it can still scroll and be
            // selected.
            getEdtSpecialinstructions().setKeyListener(null);
            getEdtSpecialinstructions().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Override required to allow scrolling within the edit text
                    // view
                    if (v.getId() == R.id.edtSpecialinstructions) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // Parent interception is blocked while the finger is down and released on
                        // ACTION_UP. Returning false lets the EditText handle the touch itself, so
                        // its own scrolling still works.
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                        }
                    }
                    return false;
                }
            });

            // Same read-only, scroll-inside-parent handling for the service description.
            getEdtServiceDescription().setKeyListener(null);
            getEdtServiceDescription().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Override required to allow scrolling within the edit text
                    // view
                    if (v.getId() == R.id.edtServiceDescription) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                        }
                    }
                    return false;
                }
            });


            // Same handling for the service instruction text.
            getEdtServiceInstruction().setKeyListener(null);
            getEdtServiceInstruction().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Override required to allow scrolling within the edit text
                    // view
                    if (v.getId() == R.id.edtServiceInstruction) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                        }
                    }
                    return false;
                }
            });


            // Same handling for the directions text.
            getEdtDirections().setKeyListener(null);
            getEdtDirections().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Override required to allow scrolling within the edit text
                    // view
                    if (v.getId() == R.id.edtDirections) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                        }
                    }
                    return false;
                }
            });


            // Same handling for the attributes text.
            getEdtAttributes().setKeyListener(null);
            getEdtAttributes().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Override required to allow scrolling within the edit text
                    // view
                    if (v.getId() == R.id.edtAttributes) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                        }
                    }
                    return false;
                }
            });


            // Same handling for the other-instruction text.
            getEdtOtherInstruction().setKeyListener(null);
            getEdtOtherInstruction().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Override required to allow scrolling within the edit text
                    // view
                    if (v.getId() == R.id.edtOtherInstruction) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                        }
                    }
                    return false;
                }
            });

            // The technician comment keeps its key listener, so it stays editable; only the scroll
            // handling is added.
            getEdtTechnicianComment().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Override required to allow scrolling within the edit text
                    // view
                    if (v.getId() == R.id.edtTechnicianComment) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                        }
                    }
                    return false;
                }
            });


        } else {
            // The work order id is appended to the toast, and the activity closes because the form
            // has no record to show.
            Toast.makeText(mcontext, "Please Refresh Work Order List" + workOrderID, Toast.LENGTH_LONG).show();
            mcontext.finish();
        }


        // Tapping either email field opens the list dialog for that field instead of plain typing,
        // so addresses are added, edited and removed one at a time.
        getEdtPrimaryEmail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Primary");

            }
        });
        getEdtSecondaryEmail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Secondary");

            }
        });

        // Keeps No Email in step with the primary email text: any text unticks it and empty text
        // ticks it.
        getEdtPrimaryEmail().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    No_Email_chx.setChecked(false);
                } else {
                    No_Email_chx.setChecked(true);
                }
            }
        });

        // Ticking No Email clears the primary email. The watcher then sees empty text and calls
        // setChecked(true), which does not fire this listener again because the state does not
        // change, so there is no loop.
        No_Email_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    getEdtPrimaryEmail().setText("");
                }
            }
        });


    }

    /**
     * Position is the billing spinner position. Zero or less, meaning the placeholder or an id
     * that was not found, clears the saved billing contact values and the billing fields.
     * Otherwise one is subtracted to skip the placeholder, so position 2 reads list entry 1.
     */
    private void setBillingPOCDetails(ArrayList<BillingPOCDetails> listBillingPOCDetails, int position) {
        if (position <= 0) {
            BillingUserTxt.setText("");
            strBillingPOCId = "";
            strBillingFirstName = "";
            strBillingMiddleName = "";
            strBillingLastName = "";

            getEdtBillingPrimaryEmail().setText("");
            getEdtBillingSecondaryEmail().setText("");
            getEdtBillingCellNumber().setText("");
            getEdtBillingPrimaryPhone().setText("");
            getEdtBillingSecondaryPhone().setText("");
        } else {
            position = position - 1;
            strBillingPOCId = listBillingPOCDetails.get(position).getContactId();
            strBillingFirstName = listBillingPOCDetails.get(position).getFirstName();
            strBillingMiddleName = listBillingPOCDetails.get(position).getMiddleName();
            strBillingLastName = listBillingPOCDetails.get(position).getLastName();

            getEdtBillingPrimaryEmail().setText(listBillingPOCDetails.get(position).getPrimaryEmail());
            getEdtBillingSecondaryEmail().setText(listBillingPOCDetails.get(position).getSecondaryEmail());
            getEdtBillingCellNumber().setText(listBillingPOCDetails.get(position).getBillingCellNo());
            getEdtBillingPrimaryPhone().setText(listBillingPOCDetails.get(position).getPrimaryPhone());
            getEdtBillingSecondaryPhone().setText(listBillingPOCDetails.get(position).getSecondaryPhone());

            // trim() applies only to the last-name piece, not to the joined string.
            String bu = CommonFunction.checkString(strBillingFirstName, "") + " "
                    + CommonFunction.checkString(strBillingMiddleName, "") + " "
                    + CommonFunction.checkString(strBillingLastName, "").trim();
            BillingUserTxt.setText(bu);

        }
    }

    /**
     * Service version of setBillingPOCDetails with the same position rule; the cell number comes
     * from getServiceCellNo instead of the billing getter.
     */
    private void setServicePOCDetails(ArrayList<ServicePOCDetails> listServicePOCDetails, int position) {
        if (position <= 0) {
            ServiceUserTxt.setText("");
            strServicePOCId = "";
            strServiceFirstName = "";
            strServiceMiddleName = "";
            strServiceLastName = "";

            getEdtServicePrimaryEmail().setText("");
            getEdtServiceSecondaryEmail().setText("");
            getEdtServiceCellNumber().setText("");
            getEdtServicePrimaryPhone().setText("");
            getEdtServiceSecondaryPhone().setText("");
        } else {
            position = position - 1;
            strServicePOCId = listServicePOCDetails.get(position).getContactId();
            strServiceFirstName = listServicePOCDetails.get(position).getFirstName();
            strServiceMiddleName = listServicePOCDetails.get(position).getMiddleName();
            strServiceLastName = listServicePOCDetails.get(position).getLastName();

            getEdtServicePrimaryEmail().setText(listServicePOCDetails.get(position).getPrimaryEmail());
            getEdtServiceSecondaryEmail().setText(listServicePOCDetails.get(position).getSecondaryEmail());
            getEdtServiceCellNumber().setText(listServicePOCDetails.get(position).getServiceCellNo());
            getEdtServicePrimaryPhone().setText(listServicePOCDetails.get(position).getPrimaryPhone());
            getEdtServiceSecondaryPhone().setText(listServicePOCDetails.get(position).getSecondaryPhone());

            String su = CommonFunction.checkString(strServiceFirstName, "") + " "
                    + CommonFunction.checkString(strServiceMiddleName, "") + " "
                    + CommonFunction.checkString(strServiceLastName, "").trim();
            ServiceUserTxt.setText(su);

        }
    }

    /**
     * Reloads before and graph image rows and rebuilds beforeImages and graphImages. Rows with an
     * empty path are skipped. Each kept path is followed by a comma, so two images give
     * "a.png,b.png,".
     */
    private void previewBeforeImages() {

        JSONArray imagesDetails = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = (ArrayList<ImagesDetailDTO>) gson.fromJson(imagesDetails.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getWoImagePath(), "").equals("")) {
                beforeImages = beforeImages + imagesDetailList.get(i).getWoImagePath() + ",";
            }

        }

        // The graph count matters downstream: "a,b,c,d,e,".split(",") has 5 entries because split
        // drops the trailing empty piece, so five graph images block the camera button.
        JSONArray GraphimagesDetails = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = (ArrayList<ImagesDetailDTO>) gson.fromJson(GraphimagesDetails.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getWoImagePath(), "").equals("")) {
                graphImages = graphImages + graphImagesDetailList.get(i).getWoImagePath() + ",";
            }
        }
    }


    /**
     * Fills resetReasonsTitle and resetReasonsId in one loop, so index k refers to the same reason
     * in both lists and in resetReasonDTOs. The spinner shows the titles, so its position is that
     * same index. A null result leaves the reason spinner without an adapter.
     */
    private void setResetReasonsData() {
        resetReasonDTOs = dpsFunctionFlow.getResetReasons();
        if (resetReasonDTOs != null) {
            for (int idx = 0; idx < resetReasonDTOs.size(); idx++) {
                resetReasonsTitle.add(resetReasonDTOs.get(idx).getResetReason());
                resetReasonsId.add(resetReasonDTOs.get(idx).getResetId());
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, resetReasonsTitle);
            spnResetReason.setAdapter(spinnerArrayAdapter);

        }
    }

    /**
     * For a batch-released order it disables the controls that would change the record: camera
     * buttons, status, start time, comment, phones and the edit icons. Nothing in this class
     * enables them again. It runs in onCreate and from the refresh receiver.
     */
    public void setViewForCompleteWorkOrder() {
        if (appointmentInfoDto.isBatchReleased()) {
            btnGraphCamera_bottonsheet.setEnabled(false);
            spnStatus.setEnabled(false);
            findViewById(R.id.btnStartTime).setEnabled(false);
            getEdtTechnicianComment().setEnabled(false);
            getEdtMiddleName().setEnabled(false);
            getEdtPrimaryPhn().setEnabled(false);
            getEdtSecondaryPhn().setEnabled(false);
            getEdtCellNumber().setEnabled(false);
            btnCamera.setEnabled(false);
            btnServiceAddressImage.setEnabled(false);
            CustomerInfoEditIMG.setEnabled(false);
            ServiceAddressEditIMG.setEnabled(false);
            BillingAddressEditIMG.setEnabled(false);
        }
    }

    /**
     * Each getter looks its view up again with findViewById on every call instead of caching it.
     */
    private EditText getEdtAccountDescription() {
        return (EditText) findViewById(R.id.edtAccountDescription);
    }

    private EditText getEdtFirstName() {
        return (EditText) findViewById(R.id.edtFirstName);
    }

    private EditText getEdtLastName() {
        return (EditText) findViewById(R.id.edtLastName);
    }

    private EditText getedtRouteName() {
        return (EditText) findViewById(R.id.edtRouteName);
    }

    private EditText getedtEmployeeName() {
        return (EditText) findViewById(R.id.edtEmployeeName);
    }

    private EditText getedtRouteNumber() {
        return (EditText) findViewById(R.id.edtRouteNumber);
    }

    private EditText getedtTargets() {
        return (EditText) findViewById(R.id.edtTargets);
    }

    private EditText getEdtCompanyName() {
        return (EditText) findViewById(R.id.edtCompanyName);
    }

    private EditText getEdtMiddleName() {
        return (EditText) findViewById(R.id.edtMiddleName);
    }

    private EditText getEdtPrimaryEmail() {
        return (EditText) findViewById(R.id.edtPrimaryEmail);
    }

    private EditText getEdtSecondaryEmail() {
        return (EditText) findViewById(R.id.edtSecondaryEmail);
    }

    private EditText getEdtPrimaryPhn() {
        return (EditText) findViewById(R.id.edtPrimaryPhn);
    }

    private EditText getEdtSecondaryPhn() {
        return (EditText) findViewById(R.id.edtSecondaryPhn);
    }

    private EditText getEdtWorkOrderNumber() {
        return (EditText) findViewById(R.id.edtWorkOrderNumber);
    }

    private EditText getEdtAccountNumber() {
        return (EditText) findViewById(R.id.edtAccountNumber);
    }

    private EditText getEdtCategory() {
        return (EditText) findViewById(R.id.edtCategory);
    }

    private EditText getEdtKeyMap() {
        return (EditText) findViewById(R.id.edtKeyMap);
    }

    private EditText getEdtServiceDescription() {
        return (EditText) findViewById(R.id.edtServiceDescription);
    }

    private EditText getEdtSubCategory() {
        return (EditText) findViewById(R.id.edtSubCategory);
    }

    private EditText getEdtServices() {
        return (EditText) findViewById(R.id.edtServices);
    }

    private EditText getEdtAttributes() {
        return (EditText) findViewById(R.id.edtAttributes);
    }

    private EditText getEdtEmployee() {
        return (EditText) findViewById(R.id.edtEmployee);
    }

    private EditText getEdtServicedate() {
        return (EditText) findViewById(R.id.edtServicedate);
    }

    private EditText getEdtEndServicedate() {
        return (EditText) findViewById(R.id.edtEndServicedate);
    }

    /**
     * The address getters return TextView, not EditText, because the address views are shown as
     * underlined links.
     */
    private TextView getEdtBILLINGADRESS() {
        return (TextView) findViewById(R.id.edtBILLING_ADRESS);
    }

    private TextView getEdtSERVICEADDRESS() {
        return (TextView) findViewById(R.id.edtSERVICE_ADDRESS);
    }

    private EditText getEdtSpecialinstructions() {
        return (EditText) findViewById(R.id.edtSpecialinstructions);
    }

    private EditText getEdtServiceInstruction() {
        return (EditText) findViewById(R.id.edtServiceInstruction);
    }

    private EditText getEdtDirections() {
        return (EditText) findViewById(R.id.edtDirections);
    }

    private EditText getEdtOtherInstruction() {
        return (EditText) findViewById(R.id.edtOtherInstruction);
    }

    private EditText getEdtTechnicianComment() {
        return (EditText) findViewById(R.id.edtTechnicianComment);
    }

    private EditText getEdtTimeIn() {
        return (EditText) findViewById(R.id.edtTimeIn);
    }

    private EditText getEdtResetDiscription() {
        return (EditText) findViewById(R.id.edtResetDescription);
    }

    private EditText getEdtCellNumber() {
        return (EditText) findViewById(R.id.edtCellNumber);
    }

    private EditText getEdtServiceContact() {
        return (EditText) findViewById(R.id.edtServiceContact);
    }

    private TextView getEdtServiceCellNumber() {
        return (TextView) findViewById(R.id.edtServiceCellNumber);
    }

    private EditText getEdtServiceMapcode() {
        return (EditText) findViewById(R.id.edtServiceMapcode);
    }

    private EditText getEdtServiceGateCode() {
        return (EditText) findViewById(R.id.edtServiceGateCode);
    }

    private TextView getEdtServicePrimaryEmail() {
        return (TextView) findViewById(R.id.edtServicePrimaryEmail);
    }

    private TextView getEdtServiceSecondaryEmail() {
        return (TextView) findViewById(R.id.edtServiceSecondaryEmail);
    }

    private TextView getEdtServicePrimaryPhone() {
        return (TextView) findViewById(R.id.edtServicePrimaryPhone);
    }

    private TextView getEdtServiceSecondaryPhone() {
        return (TextView) findViewById(R.id.edtServiceSecondaryPhone);
    }

    private EditText getEdtServiceNotes() {
        return (EditText) findViewById(R.id.edtServiceNotes);
    }

    private EditText getEdtBillingContact() {
        return (EditText) findViewById(R.id.edtBillingContact);
    }

    private EditText getEdtBillingMapcode() {
        return (EditText) findViewById(R.id.edtBillingMapcode);
    }

    private TextView getEdtBillingPrimaryEmail() {
        return (TextView) findViewById(R.id.edtBillingPrimaryEmail);
    }

    private TextView getEdtBillingSecondaryEmail() {
        return (TextView) findViewById(R.id.edtBillingSecondaryEmail);
    }

    private TextView getEdtBillingPrimaryPhone() {
        return (TextView) findViewById(R.id.edtBillingPrimaryPhone);
    }

    private TextView getEdtBillingSecondaryPhone() {
        return (TextView) findViewById(R.id.edtBillingSecondaryPhone);
    }

    private TextView getEdtBillingCellNumber() {
        return (TextView) findViewById(R.id.edtBillingCellNumber);
    }

    /**
     * Single dispatcher for the section headers, icons and buttons registered in initializeViews,
     * switched on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Switches between the view-only customer summary and the edit layout. The service
            // address image button is shown only in edit mode.
            case R.id.CustomerInfoEditIMG:
                if (CustomerInfoViewOnlyLout.getVisibility() == View.VISIBLE) {
                    CustomerInfoViewOnlyLout.setVisibility(View.GONE);
                    btnServiceAddressImage.setVisibility(View.VISIBLE);
                    EditCustomerInfoLout.setVisibility(View.VISIBLE);
                } else {
                    CustomerInfoViewOnlyLout.setVisibility(View.VISIBLE);

                    btnServiceAddressImage.setVisibility(View.GONE);
                    EditCustomerInfoLout.setVisibility(View.GONE);
                }
                break;
            // Tapping a header or its arrow collapses or expands the section. The arrow shows
            // show_icon when collapsed and hide when expanded; the sections below use the same
            // rule.
            case R.id.CustomerInfoLout:
            case R.id.CustomerInfocollapseexpand_img:
                if (CustomerInfoView.getVisibility() == View.VISIBLE) {
                    CustomerInfoView.setVisibility(View.GONE);
                    CustomerInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    CustomerInfoView.setVisibility(View.VISIBLE);
                    CustomerInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }

                break;

            case R.id.WorkOrderInfoLout:
            case R.id.WorkOrderInfocollapseexpand_img:
                if (WorkOrderInfoView.getVisibility() == View.VISIBLE) {
                    WorkOrderInfoView.setVisibility(View.GONE);
                    WorkOrderInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    WorkOrderInfoView.setVisibility(View.VISIBLE);
                    WorkOrderInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }

                break;

            // Opens or closes the billing contact picker row. Choosing a contact closes it again
            // from the spinner listener.
            case R.id.BillingAddressEditIMG:
                if (BillingContactSpnLout.getVisibility() == View.VISIBLE) {
                    BillingContactSpnLout.setVisibility(View.GONE);
                } else {
                    BillingContactSpnLout.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ServiceAddressEditIMG:
                if (ServiceContactSpnLout.getVisibility() == View.VISIBLE) {
                    ServiceContactSpnLout.setVisibility(View.GONE);
                } else {
                    ServiceContactSpnLout.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.BillingContactAddressLout:
            case R.id.BillingContactInfocollapseexpand_img:
                if (BillingContactView.getVisibility() == View.VISIBLE) {
                    BillingContactView.setVisibility(View.GONE);
                    BillingContactInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    BillingContactView.setVisibility(View.VISIBLE);
                    BillingContactInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
                break;

            case R.id.ServiceContactAddressLout:
            case R.id.ServiceContactcollapseexpand_img:

                if (ServiceContactView.getVisibility() == View.VISIBLE) {
                    ServiceContactView.setVisibility(View.GONE);
                    ServiceContactcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    ServiceContactView.setVisibility(View.VISIBLE);
                    ServiceContactcollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
                break;

            case R.id.OtherLout:
            case R.id.Othercollapseexpand_img:
                if (OtherView.getVisibility() == View.VISIBLE) {
                    OtherView.setVisibility(View.GONE);
                    Othercollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    OtherView.setVisibility(View.VISIBLE);
                    Othercollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
                break;
            case R.id.HideBottomView:
                if (bottomsheet_lout.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.HideBottomView_graph:
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btnGraphCamera_bottonsheet:
                // Allows a new graph image while fewer than five exist, counted from graphImages.
                // Example: "g1,g2,g3,g4," splits into 4, so capture is allowed, while a fifth
                // image reaches 5 and shows the limit toast.
                if (CommonFunction.checkString(this.graphImages, "").equals("") || this.graphImages.split(",").length < 5) {

                    // Capture starts only with location on, because the saved image row records
                    // the current coordinates. Otherwise the location-settings prompt is shown and
                    // no capture starts.
                    if (CommonFunction.CheckGpsStatus(mcontext)) {
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");


                        // The graph_ prefix marks the file name. The result comes back under
                        // request code GRAPH_IMAGE in onActivityResult.
                        String imgName = "graph_" + Constant.createImageName();
                        Intent intent1 = new Intent(mcontext, GraphImageEditActivity.class);
                        intent1.putExtra("ImageName", imgName);
                        intent1.putExtra("From", "");
                        intent1.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        intent1.putExtra(ParameterUtill.lead_id, workOrderID);
                        startActivityForResult(intent1, ParameterUtill.GRAPH_IMAGE);
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        getLocationLatitudeLongitude.checkLocationSettings();
                    }

                } else {
                    Toast.makeText(mcontext, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.btnServiceAddressImage:

                // Request code SERVICE_ADDRESS_IMAGE is the service address image. onActivityResult
                // keeps it away from the camera helper.
                showSelectImageDialog(ParameterUtill.SERVICE_ADDRESS_IMAGE, mcontext);
                break;
            case R.id.Document_Icon:

                // Online, documents are fetched fresh and cached. Offline, the cached
                // service_documents rows are read by company key and account number.
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                } else {
                    String compKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                    JSONArray all_document = dpsFunctionFlow.getAllServiceDocument(compKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + all_document);
                    List<Document_Service_DTO> allDocuments = (List<Document_Service_DTO>) new Gson().fromJson(all_document.toString(), new TypeToken<List<Document_Service_DTO>>() {
                    }.getType());
                    if (all_document != null && all_document.length() > 0) {
                        showDocumentAlert(allDocuments);
                    } else {
                        CommonFunction.showMessage("No Document Available", mcontext);
                    }
                }
                break;
            // History opens its own screen and needs a connection; offline it only shows a
            // message.
            case R.id.History_Icon:

                if (CommonFunction.haveInternet(mcontext)) {
                    Intent intent = new Intent(mcontext, Tab_WDO_ServiceHistory.class);
                    intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("Please connect to internet", mcontext);
                }
                break;
            case R.id.Notes_Icon:

                // Notes follow the same rule as documents: fetch online, read the
                // TABLE_ACCOUNT_NOTES cache offline.
                if (CommonFunction.haveInternet(mcontext)) {
                    getAccountNotes();
                } else {
                    String compKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                    JSONArray all_notes = dpsFunctionFlow.getAllAccountNotes(compKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + all_notes);
                    List<AccountNotesDTO> allNotes = (List<AccountNotesDTO>) new Gson().fromJson(all_notes.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());
                    if (all_notes != null && all_notes.length() > 0) {
                        showAccountNotesAlert(allNotes);
                    } else {
                        CommonFunction.showMessage("No Notes Available", mcontext);
                    }
                }
                break;

            // Opens the image screen filtered to graph images for this work order; onResume
            // reloads the images when the user returns.
            case R.id.GraphImage_Icon:

                if (appointmentInfoDto != null) {
                    Intent intent = new Intent(mcontext, Tab_BeforeAfterImages.class);
                    intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                    startActivity(intent);
                }

                break;
            // Same screen filtered to before images.
            case R.id.AddImage_Icon:

                if (appointmentInfoDto != null) {
                    Intent intent = new Intent(mcontext, Tab_BeforeAfterImages.class);
                    intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                    startActivity(intent);

                }
                break;


            // Starts CaptureImage in gallery mode. Its OK result arrives under BEFORE_IMAGE in
            // onActivityResult, which then asks for a caption or saves directly.
            case R.id.btnGallery:
                Intent intentGallery = new Intent(mcontext, CaptureImage.class);
                intentGallery.putExtra(ParameterUtill.requestCode, ParameterUtill.BEFORE_IMAGE);
                intentGallery.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                startActivityForResult(intentGallery, ParameterUtill.BEFORE_IMAGE);

                break;
            // With location on, an existing start time is overwritten only after confirmation; the
            // display text and the raw server text are set together with the current coordinates.
            // With location off, the time is still set but both coordinates become 0.0.
            case R.id.btnStartTime:
                if (CommonFunction.CheckGpsStatus(mcontext)) {
                    if (!getEdtTimeIn().getText().toString().equals("")) {
                        new AlertDialog.Builder(mcontext)
                                .setMessage("Are you sure you want to reset start time?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        getEdtTimeIn()
                                                .setText(CommonFunction.getCurrentLocalDateTimeAMPM());
                                        // txtTimeIn_ServerValue holds the value that pass_methos
                                        // saves, while the edit field only shows the AM/PM form.
                                        txtTimeIn_ServerValue.setText(CommonFunction.getCurrentLocalDateTime());

                                        timeInLatitude = getLocationLatitudeLongitude.getLatitude();
                                        timeInLongitude = getLocationLatitudeLongitude.getLongitude();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                    } else {
                        getEdtTimeIn()
                                .setText(CommonFunction.getCurrentLocalDateTimeAMPM());
                        txtTimeIn_ServerValue.setText(CommonFunction.getCurrentLocalDateTime());

                        timeInLatitude = getLocationLatitudeLongitude.getLatitude();
                        timeInLongitude = getLocationLatitudeLongitude.getLongitude();

                    }
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                } else {
                    getEdtTimeIn()
                            .setText(CommonFunction.getCurrentLocalDateTimeAMPM());
                    txtTimeIn_ServerValue.setText(CommonFunction.getCurrentLocalDateTime());
                    timeInLatitude = 0.0;
                    timeInLongitude = 0.0;
                }
                break;

            case R.id.btnsaveandcontinue:
                // Saving proceeds only when every rule passes; otherwise all failures are listed
                // at once.
                if (isvalidated()) {
                    pass_methos();

                } else {
                    // createMessageList builds its list from the charSequenceItems field rather
                    // than from its argument, so the field has to be set first.
                    charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(this.charSequenceItems);
                }
                break;
        }
    }

    /**
     * Runs every rule instead of stopping at the first failure and records each failure in
     * MandatoryList, so the user sees all problems at once. Returns true only when none failed.
     */
    private boolean isvalidated() {
        isvalidated = true;
        MandatoryList.clear();
        String timeIn = getEdtTimeIn().getText().toString();

        // A pending unsigned document blocks saving whatever else is filled in.
        if (unsignedAvailable) {
            MandatoryList.add("Please Sign the Document before proceeding");
            isvalidated = false;
        }

        if (timeIn.equals("")) {
            MandatoryList.add("Please enter the start time");
            isvalidated = false;
        }
        // Primary email is required unless No Email is ticked. Any text present, single or
        // comma-joined, must pass eMailValidation.
        if (!No_Email_chx.isChecked()) {
            if (getEdtPrimaryEmail().getText().toString().equals("")) {
                MandatoryList.add("Primary Email Required");
                isvalidated = false;
            }
        }
        if (!getEdtPrimaryEmail().getText().toString().equals("")) {
            if (!eMailValidation(getEdtPrimaryEmail().getText().toString())) {
                MandatoryList.add("Primary Email Id in Wrong Format");
                isvalidated = false;
            }
        }
        if (!getEdtSecondaryEmail().getText().toString().equals("")) {
            if (!eMailValidation(getEdtSecondaryEmail().getText().toString())) {
                MandatoryList.add("Secondary Email Id in Wrong Format");
                isvalidated = false;
            }
        }

        // A non-blank phone must give exactly 10 characters from CommonFunction.getValidPhoneNo;
        // blank phones are allowed.
        if (!getEdtPrimaryPhn().getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(getEdtPrimaryPhn().getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Primary Phone Number.");
                isvalidated = false;
            }
        }
        if (!getEdtSecondaryPhn().getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(getEdtSecondaryPhn().getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Secondary Phone Number.");
                isvalidated = false;
            }
        }
        if (!getEdtCellNumber().getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(getEdtCellNumber().getText().toString()).length() != 10) {
                MandatoryList.add("Please Enter Valid Cell Phone Number.");
                isvalidated = false;
            }
        }

        // Before images are required only when the stored status is not Completed, the spinner is
        // not on Reset, and the ISBEFORE_IMAGE_SERVICE preference is on. The count comes from the
        // store, not from the in-memory list.
        if (!appointmentInfoDto.getWorkorderStatus().equals("Completed") && !spnStatus.getSelectedItem().toString().equals("Reset")) {
            if (PreferenceConnector.readBoolean(mcontext, "ISBEFORE_IMAGE_SERVICE", false)) {
                JSONArray getList = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
                if (getList.length() == 0) {
                    MandatoryList.add("Please attach before images");
                    isvalidated = false;
                }

            }
        }

        return isvalidated;
    }

    public static boolean eMailValidation(String emailstring) {
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }

    /**
     * Runs after validation succeeds. First it compares the form with the stored record to decide
     * whether anything was edited, then copies device, time-in, email, phone and contact values
     * into appointmentInfoDto. After that it either moves to the next step, saves an Incomplete or
     * Completed order, or records a Reset and finishes.
     */
    private void pass_methos() {

        String strSpnStatus = spnStatus.getSelectedItem().toString();

        // Each comparison below can only set IsWorkOrderInfoEdited to true; a matching field
        // leaves the earlier value as it was.
        if (!CommonFunction.checkString(appointmentInfoDto.getPrimaryEmail(), "").equals(CommonFunction.checkString(getEdtPrimaryEmail().getText().toString(), ""))) {
            IsWorkOrderInfoEdited = true;
        }
        if (!CommonFunction.checkString(appointmentInfoDto.getSecondaryEmail(), "").equals(CommonFunction.checkString(getEdtSecondaryEmail().getText().toString(), ""))) {
            IsWorkOrderInfoEdited = true;
        }
        if (!CommonFunction.checkString(appointmentInfoDto.getPrimaryPhone(), "").equals(CommonFunction.checkString(getEdtPrimaryPhn().getText().toString(), ""))) {
            IsWorkOrderInfoEdited = true;
        }
        if (!CommonFunction.checkString(appointmentInfoDto.getSecondaryPhone(), "").equals(CommonFunction.checkString(getEdtSecondaryPhn().getText().toString(), ""))) {
            IsWorkOrderInfoEdited = true;
        }
        if (!CommonFunction.checkString(appointmentInfoDto.getCellNo(), "").equals(CommonFunction.checkString(getEdtCellNumber().getText().toString(), ""))) {
            IsWorkOrderInfoEdited = true;
        }
        if (!CommonFunction.checkString(appointmentInfoDto.getCellNo(), "").equals(CommonFunction.checkString(getEdtCellNumber().getText().toString(), ""))) {
            IsWorkOrderInfoEdited = true;
        }
        // A contact counts as changed when the spinner position differs from the one chosen at
        // fill time.
        if (spnServiceContact.getSelectedItemPosition() >= 0) {
            if (spnServiceContact.getSelectedItemPosition() != serviceContact_SelectedPos) {
                IsWorkOrderInfoEdited = true;
            }
        }
        if (spnBillingContact.getSelectedItemPosition() >= 0) {
            if (spnBillingContact.getSelectedItemPosition() != billingContact_SelectedPos) {
                IsWorkOrderInfoEdited = true;
            }
        }

        if (!CommonFunction.checkString(appointmentInfoDto.getTechnicianComment(), "").equals(CommonFunction.checkString(getEdtTechnicianComment().getText().toString(), ""))) {
            IsWorkOrderInfoEdited = true;
        }
        // The stored status is compared with the spinner text, so the spinner strings must match
        // the stored status names exactly.
        if (!CommonFunction.checkString(appointmentInfoDto.getWorkorderStatus(), "").equals(strSpnStatus)) {
            IsWorkOrderInfoEdited = true;
        }
        // Compares the raw server-format time, not the AM/PM text shown in the field.
        if (!CommonFunction.checkString(appointmentInfoDto.getTimeIn(), "").equals(txtTimeIn_ServerValue.getText().toString())) {
            IsWorkOrderInfoEdited = true;
        }

        PackageInfo pInfo;
        String version = null;
        int verCode = 0;
        // If package lookup fails, version stays null and is saved as such.
        try {
            pInfo = mcontext.getPackageManager().getPackageInfo(mcontext.getPackageName(), 0);
            version = pInfo.versionName;
            verCode = pInfo.versionCode;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String CurrentString_date = mcontext.getResources().getString(R.string.version_date);
        int apiVersion = android.os.Build.VERSION.SDK_INT;

        appointmentInfoDto.setVersionDate(CurrentString_date);
        appointmentInfoDto.setVersionNumber(version);
        appointmentInfoDto.setDeviceName(Build.MODEL);
        appointmentInfoDto.setDeviceVersion(apiVersion + "");
        appointmentInfoDto.setInvoicePayType("CurrentInvoice");
        appointmentInfoDto.setTimeIn(txtTimeIn_ServerValue.getText().toString());
        // String.valueOf on a null Double gives the text "null", which is what is stored when the
        // start time was not set in this session.
        appointmentInfoDto.setTimeInLatitude(String.valueOf(timeInLatitude));
        appointmentInfoDto.setTimeInLongitude(String.valueOf(timeInLongitude));
        appointmentInfoDto.setPrimaryEmail(CommonFunction.checkString("" + getEdtPrimaryEmail().getText(), ""));
        // The sales record gets the new primary email only when one was found for the lead.
        if (appointmentInfoDtosales != null) {
            appointmentInfoDtosales.setPrimaryEmail(CommonFunction.checkString("" + getEdtPrimaryEmail().getText(), ""));
        }
        appointmentInfoDto.setSecondaryEmail(CommonFunction.checkString("" + getEdtSecondaryEmail().getText(), ""));
        appointmentInfoDto.setSecondaryPhone(CommonFunction.checkString("" + getEdtSecondaryPhn().getText(), ""));
        appointmentInfoDto.setPrimaryPhone(CommonFunction.checkString("" + getEdtPrimaryPhn().getText(), ""));
        appointmentInfoDto.setCellNo(CommonFunction.checkString("" + getEdtCellNumber().getText(), ""));
        appointmentInfoDto.setDirection(CommonFunction.checkString("" + getEdtDirections().getText(), ""));
        appointmentInfoDto.setCreatedBy(createdby);
        appointmentInfoDto.setModifiedBy(createdby);
        appointmentInfoDto.setServicePOCId(strServicePOCId);
        appointmentInfoDto.setServiceFirstName(strServiceFirstName);
        appointmentInfoDto.setServiceLastName(strServiceLastName);
        appointmentInfoDto.setServiceMiddleName(strServiceMiddleName);

        appointmentInfoDto.setServiceCellNo(CommonFunction.checkString("" + getEdtServiceCellNumber().getText(), ""));

        appointmentInfoDto.setServicePrimaryPhone(CommonFunction.checkString("" + getEdtServicePrimaryPhone().getText(), ""));
        appointmentInfoDto.setServiceSecondaryPhone(CommonFunction.checkString("" + getEdtServiceSecondaryPhone().getText(), ""));
        appointmentInfoDto.setServicePrimaryEmail(CommonFunction.checkString("" + getEdtServicePrimaryEmail().getText(), ""));
        appointmentInfoDto.setServiceSecondaryEmail(CommonFunction.checkString("" + getEdtServiceSecondaryEmail().getText(), ""));

        appointmentInfoDto.setBillingPOCId(strBillingPOCId);
        appointmentInfoDto.setBillingFirstName(strBillingFirstName);
        appointmentInfoDto.setBillingLastName(strBillingLastName);
        appointmentInfoDto.setBillingMiddleName(strBillingMiddleName);

        appointmentInfoDto.setBillingCellNo("" + CommonFunction.checkString("" + getEdtBillingCellNumber().getText(), ""));
        appointmentInfoDto.setBillingPrimaryPhone("" + CommonFunction.checkString("" + getEdtBillingPrimaryPhone().getText(), ""));
        appointmentInfoDto.setBillingSecondaryPhone("" + CommonFunction.checkString("" + getEdtBillingSecondaryPhone().getText(), ""));
        appointmentInfoDto.setBillingPrimaryEmail("" + CommonFunction.checkString("" + getEdtBillingPrimaryEmail().getText(), ""));
        appointmentInfoDto.setBillingSecondaryEmail("" + CommonFunction.checkString("" + getEdtBillingSecondaryEmail().getText(), ""));


        // A batch-released order is not written here at all; the screen only moves on to the next
        // step.
        if (appointmentInfoDto.isBatchReleased()) {
            goToSecondStep();
        } else {
            // Saving happens only when both the chosen status and the stored status are Incomplete
            // or Completed. The crew ids are read back from the crew table that the checkboxes
            // update, and only an edited order gets a new modified date and the notSynced marker.
            if ((strSpnStatus.equals("Incomplete") || strSpnStatus.equals("Completed")) && (appointmentInfoDto.getWorkorderStatus().equals("Incomplete") || appointmentInfoDto.getWorkorderStatus().equals("Completed"))) {
                String crewids = dpsFunctionFlow.getSelectedCrewCommaSeperated(appointmentInfoDto.getWorkorderId());
                appointmentInfoDto.setAssignCrewIds(crewids);
                appointmentInfoDto.setTechnicianComment(CommonFunction.checkString("" + getEdtTechnicianComment().getText(), ""));
                appointmentInfoDto.setWorkorderStatus(strSpnStatus);
                appointmentInfoDto.setOperateMedium("MobileApp");
                if (IsWorkOrderInfoEdited) {
                    appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                    appointmentInfoDto.setSyncedToServer("notSynced");
                }
                // The update returns a count; any value above zero counts as success and opens the
                // next step.
                int updateStep1 = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                if (updateStep1 > 0) {
                    goToSecondStep();
                }
            }
            // Choosing Reset on an order that was not already reset stores the description and
            // reason. When exactly one row is updated, the activity finishes and the work order is
            // posted with ServiceModuleDataSynch in serviceStepThree mode. An order already reset
            // just closes.
            if (strSpnStatus.equals("Reset")) {
                if (!appointmentInfoDto.getWorkorderStatus().equals("Reset")) {
                    String resetDescription = getEdtResetDiscription().getText().toString();
                    appointmentInfoDto.setWorkorderStatus(spnStatus.getSelectedItem().toString());
                    appointmentInfoDto.setResetDescription(resetDescription);
                    // The spinner text is mapped back to an index in resetReasonsTitle, and the
                    // same index in resetReasonDTOs supplies the id, relying on both lists being
                    // built in one loop.
                    int getSelectedIndex = resetReasonsTitle.indexOf(spnResetReason.getSelectedItem().toString());
                    int resetID = resetReasonDTOs.get(getSelectedIndex).getResetId();
                    appointmentInfoDto.setResetId(resetID);
                    appointmentInfoDto.setOperateMedium("MobileApp");
                    if (IsWorkOrderInfoEdited) {
                        appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                        appointmentInfoDto.setSyncedToServer("notSynced");
                    }
                    int updateStep = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                    if (updateStep == 1) {
                        Toast.makeText(mcontext, "WorkOrder Reset", Toast.LENGTH_LONG).show();
                        mcontext.finish();

                        ServiceModuleDataSynch synchServiceInfo = new ServiceModuleDataSynch(mcontext, "serviceStepThree");
                        synchServiceInfo.postWorkOrderDataDetail(workOrderID);
                    }
                } else {
                    mcontext.finish();
                }
            }

        }


    }

    /**
     * Picks the next screen. A Termite order flagged NPMA goes to NPMA_InspectionActivity;
     * otherwise a Termite order in California goes to the WDO problem screen. The NPMA test comes
     * first, so it wins when both hold. Any other order stays on this screen.
     */
    public void goToSecondStep() {

        if (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite()) {
            Intent intent = new Intent(mcontext, NPMA_InspectionActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity(intent);
        } else if (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.getServiceState().equals("California")) {
            Intent i = new Intent(mcontext, Tab_WDO_ProblemIdentificationActivity.class);
            i.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity(i);
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera helper keeps its pending-photo state in the bundle, so a result that arrives
        // after the activity is recreated can still be matched.
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Sets up the camera path used for the service address photo. onPhotoUriFound reads the shot,
     * shrinks it with the 1024 limit and rotation, watermarks it with the current date and time,
     * and saves it as PNG under a new name. It then points the record's service address image at
     * that file and deletes the original capture.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap bitmap = BitmapHelper.readBitmap(mcontext, photoUri);
                if (bitmap != null) {
                    Bitmap shrinkedBitmap = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);

                    String imgName = Constant.createImageName();
                    Log.d("--", "File name in millisec " + imgName);
                    // A null file location ends the callback, so nothing is saved and the record
                    // keeps its old image path.
                    File mediaFile = CommonFunction.getFileLocation(mcontext, imgName);
                    if (mediaFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }

                    try {
                        Bitmap waterMarkBitmap = CommonFunction.watermark(shrinkedBitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(mediaFile);
                        // The PNG format ignores the quality argument; 100 has no effect here.
                        waterMarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;

                    }


                    // The path is set only after the file was written, so a failed write leaves
                    // the record unchanged.
                    appointmentInfoDto.setServiceAddressImagePath(imgName);
                    Bitmap bt = getBimapByName(imgName);
                    imageViewServiceAddress.setImageBitmap(bt);
                    // A new address image counts as an edit, so the record is marked notSynced on
                    // the next save.
                    IsWorkOrderInfoEdited = true;

                    try {
                        // The original capture is removed once the watermarked copy exists; a
                        // failed delete is only logged.
                        File fdelete = new File(photoUri.getPath());
                        if (fdelete.exists()) {
                            Log.e("Captured image deleted", "-->" + fdelete.delete());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int size) {

            }

            @Override
            public void onPhotoUriNotFound() {

            }


            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

            @Override
            public void onSdCardNotMounted() {

            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onCouldNotTakePhoto() {

            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }
        });
    }

    /**
     * Requests the customer's documents by company key and account number from the URL held in the
     * ServiceAutoServiceUrl preference. On a non-null response, the service_documents cache is
     * cleared before the array is read, so an empty result also empties the cache.
     */
    private void getDocument() {
        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl") + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        final String compKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", compKey).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();


        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null response, for example after a network failure, leaves the cache untouched
                // and shows nothing.
                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray documentArray = json.getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> allDocuments = (List<Document_Service_DTO>) new Gson().fromJson(documentArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());

                        if (documentArray != null && documentArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(documentArray, "service_documents");
                            showDocumentAlert(allDocuments);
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
        // AQuery shows the progress dialog while the request runs and calls cb on the main thread
        // when it completes.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(uri.toString(), JSONObject.class, cb);
    }

    /**
     * AQuery instance created in onCreate and shared by the network calls.
     */
    private AQuery aq;
    /**
     * Shows the documents in a list with a type filter. doc_final_list backs the adapter and is
     * refilled in place whenever the filter changes. OK may trigger an unsigned-document refresh,
     * and the sync icon fetches again.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_document_service_dialog);
        doc_final_list = new ArrayList();
        doc_final_list.addAll(documentslist);

        Button btnOK = (Button) dialog.findViewById(R.id.btnOk_doc);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The refresh runs only when the UNSIGNED_DOCUMENT_WO_NUMBER preference is not
                // empty and the device is online.
                String documentHours = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (!documentHours.equals("")) {
                    if (CommonFunction.haveInternet(mcontext)) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, documentHours);
                    }
                }
            }
        });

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

        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
        List<String> list = new ArrayList<>();
        list.add("All");

        // Builds "All" plus each document type once, in first-seen order. Types Agreement,
        // Invoice, Agreement give All, Agreement, Invoice.
        for (int i = 0; i < documentslist.size(); i++) {
            if (!list.contains(documentslist.get(i).getDocType())) {
                list.add(documentslist.get(i).getDocType());
            }
        }

        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(mcontext, doc_final_list);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext,
                R.layout.spinner_custom_row, list);
        document_spinner.setAdapter(dataAdapter);
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 restores the full list; any other position keeps only documents whose
                // type equals the chosen text.
                if (position == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < documentslist.size(); i++) {
                        if (documentslist.get(i).getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documentslist.get(i));
                        }

                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A signed agreement is downloaded from its file URL through DownloadManager over
                // mobile or Wi-Fi with a visible notification. Any other document opens its
                // signature link in a viewer; a null link does nothing.
                final Document_Service_DTO dtoo = (Document_Service_DTO) doc_final_list.get(position);
                if (dtoo.getDocType().equalsIgnoreCase("Agreement") && dtoo.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    // Creates the dps folder on external storage when it is missing.
                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }

                    final String urlPath_au_AgreementNo = dtoo.getFileName();
                    DownloadManager downloadManager_prenote_agree = (DownloadManager) mcontext.getSystemService(DOWNLOAD_SERVICE);
                    Uri uri_prenote_agree = Uri.parse(urlPath_au_AgreementNo);
                    DownloadManager.Request request2_agree = new DownloadManager.Request(uri_prenote_agree);
                    request2_agree.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                    request2_agree.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    downloadManager_prenote_agree.enqueue(request2_agree);
                } else {
                    Log.e("-", "----->" + dtoo.getSignatureLinkforAgree());
                    if (dtoo.getSignatureLinkforAgree() == null) {
                        return;
                    }
                    Uri uri = Uri.parse(dtoo.getSignatureLinkforAgree());
                    Intent in_agree = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(in_agree);
                }
            }
        });

        dialog.show();

        // Width and height are set after show(), once the dialog window has its attributes, so the
        // dialog spans the screen width.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    /**
     * Fetches service history for the account and replaces the TABLE_MECHANICAL_SERVICE_HISTORY
     * cache, then shows it. Nothing in this class calls it; the history icon opens
     * Tab_WDO_ServiceHistory instead.
     */
    private void getHistory() {

        final String compKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri uri = Uri.parse(Const.getHistory(mcontext)).buildUpon().appendQueryParameter("Companykey", compKey).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();


        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {

                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        List<ServiceHistoryDTO> allHistoryRecord = (List<ServiceHistoryDTO>) new Gson().fromJson(json.toString(), new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(allHistoryRecord);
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
        // AQuery may serve a cached response up to 1000 * 60 * 5 ms old, that is five minutes.
        cb.expire(1000 * 60 * 5);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(uri.toString(), JSONArray.class, cb);
    }

    /**
     * Lists history records with an address filter. Spinner entry 0 is All; entry p maps to
     * addressDtoList entry p minus 1, which holds the first record seen with that address.
     */
    private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);
        Spinner address_spn = (Spinner) dialog.findViewById(R.id.address_spn);
        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);


        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, documentslist);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();

        List<String> list = new ArrayList();
        final ArrayList<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
        list.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            ServiceHistoryDTO dto = documentslist.get(i);
            // Address key joins street, city, state, country and zip with ", "; two records with
            // the same key share one filter entry.
            String address = dto.getServicesAddress1() + ", " + dto.getServiceCity() + ", " + dto.getServiceState() + ", " + dto.getServiceCountry() + ", " + dto.getServiceZipcode();

            if (!list.contains(address)) {
                list.add(address);
                addressDtoList.add(dto);
            }
        }

        address_spn.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, list));
        address_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // CommonFunction.list_filter is given null for All and the chosen record
                    // otherwise, and the adapter is switched to its result.
                    List<ServiceHistoryDTO> newlist = CommonFunction.list_filter(documentslist, null);
                    mAdapter.setFilter(newlist);

                } else {
                    ServiceHistoryDTO dto = addressDtoList.get(position - 1);
                    List<ServiceHistoryDTO> newlist = CommonFunction.list_filter(documentslist, dto);
                    mAdapter.setFilter(newlist);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final ServiceHistoryDTO dtoo = mAdapter.getItem(position);
                direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }


                // Tapping a record downloads its invoice. The regex "\\\\" matches one backslash,
                // so a stored path like Docs\inv\1.pdf becomes Docs/inv/1.pdf before the service
                // base URL is prefixed.
                String file = CommonFunction.checkString(dtoo.getInvoicePath(), "");
                String fix = Const.serviceAutomationBaseURL(mcontext) + file.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + fix);


                DownloadManager downloadManager_prenote_agree = (DownloadManager) mcontext.getSystemService(DOWNLOAD_SERVICE);
                Uri uri_prenote_agree = Uri.parse(fix);
                DownloadManager.Request request2_agree = new DownloadManager.Request(uri_prenote_agree);
                request2_agree.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request2_agree.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                downloadManager_prenote_agree.enqueue(request2_agree);
            }
        });

        dialog.show();

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Offers camera or gallery. The camera path goes through mCameraIntentHelper1, whose callback
     * stores the image; the gallery path starts Tab_CaptureImage with requestCode, and its file
     * name comes back in onActivityResult.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context) {
        final CharSequence[] items = {"Capture New", "Gallery"
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if (mCameraIntentHelper1 != null) {
                        mCameraIntentHelper1.startCameraIntent();
                    }
                } else if (item == 1) {
                    Intent intentGallery = new Intent(context, Tab_CaptureImage.class);
                    intentGallery.putExtra(ParameterUtill.requestCode, requestCode);
                    intentGallery.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                    startActivityForResult(intentGallery, requestCode);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code SERVICE_ADDRESS_IMAGE returns from Tab_CaptureImage with a file name extra, so it is
        // kept away from the camera helper. Every other code is passed to the helper.
        if (requestCode != ParameterUtill.SERVICE_ADDRESS_IMAGE) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }
        // Local alias of the activity used for reading preferences.
        Activity context = mcontext;
        SharedPreferences sharedPreferences;
        if (resultCode == Activity.RESULT_OK) {
            // Code BEFORE_IMAGE stores a before image and GRAPH_IMAGE a graph image. While the
            // ServiceAutoImageCaption preference is on (the default is true), the user is asked
            // for a caption first.
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (sharedPreferences.getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }

            if (requestCode == ParameterUtill.GRAPH_IMAGE) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
                if (sharedPreferences.getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }

            // An OK result for SERVICE_ADDRESS_IMAGE is expected to carry the
            // ParameterUtill.file_name extra.
            if (requestCode == ParameterUtill.SERVICE_ADDRESS_IMAGE) {
                String name = data.getExtras().getString(ParameterUtill.file_name);
                appointmentInfoDto.setServiceAddressImagePath(name);
                // getBimapByName returns null when the file is missing, which clears the preview.
                Bitmap bt = getBimapByName(name);
                imageViewServiceAddress.setImageBitmap(bt);
                IsWorkOrderInfoEdited = true;
            }

        }
    }

    /**
     * Asks for a caption and description before storing an image. The dialog cannot be cancelled.
     * Save needs at least one of the two fields filled, while the cancel button still stores the
     * image with both left blank.
     */
    private void showCaptionAlert(final Intent data, final String From) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnDrawing = (Button) dialog.findViewById(R.id.Savebtn);
        Button btnTakePicture = (Button) dialog.findViewById(R.id.Cancelbtn);


        btnDrawing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            mcontext);
                    alertDialogBuilder
                            .setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false).setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener(
                            ) {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    //do nothing
                                }
                            });
                    alertDialogBuilder.show();
                } else {
                    Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim(), From);
                    dialog.dismiss();
                }
            }
        });

        btnTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", From);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores one image row for the returned file in Image_Info with the current time, coordinates,
     * caption, description and type, then reloads the image lists. data must carry the file_name
     * extra.
     */
    private void Loadimage(Intent data, String caption, String edtxt_description, String from) {
        // The shared list is cleared and used as a one-item buffer, so the loop below inserts only
        // the new row.
        imagesDetailList.clear();
        LoggerUtil.e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude());

        String name = data.getExtras().getString(ParameterUtill.file_name);

        ImagesDetailDTO dto = new ImagesDetailDTO();
        // New rows use id 0 and creator 0, with modified-by set to "Mobile".
        dto.setCreatedBy(0);
        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setModifiedBy("Mobile");
        dto.setWoImageId(0);
        dto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        dto.setWoImageType(from);
        dto.setWoImagePath(name);
        dto.setWorkorderId(workOrderID);
        dto.setImageCaption(caption);
        dto.setImageDescription(edtxt_description);

        dto.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        dto.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));

        imagesDetailList.add(dto);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO biDto = imagesDetailList.get(i);
            try {
                // A row with an empty path is not inserted; a JSON or insert failure is logged and
                // skipped.
                if (!CommonFunction.checkString(biDto.getWoImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(biDto));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rebuilds imagesDetailList and the path strings from the store, replacing the one-item
        // buffer.
        previewBeforeImages();

    }

    /**
     * Shows the failed rules as an item list under "Required Field". Tapping an item or OK only
     * closes the dialog.
     */
    private final Dialog createMessageList(CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");

        builder.setItems(this.charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            }
        });

        return builder.show();
    }

    /**
     * Handles both spinners. The reset reason spinner records its choice and position. The status
     * spinner shows the reset rows only for "Reset"; any other status hides them and clears
     * strResetReason.
     */
    class OnSpinerItemSelect implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int id_1 = parent.getId();

            switch (id_1) {
                case R.id.spnResetReason:
                    // The previous position is read before iCurrentSelection is overwritten.
                    int temporaryPosition = iCurrentSelection;
                    iCurrentSelection = position;
                    strResetReason = spnResetReason.getSelectedItem().toString();
                    break;
                case R.id.spnStatus:
                    String selectSpnWrkOrdWrkPrice = parent.getSelectedItem().toString();

                    // On a status change, iCurrentSelection is set to the reset spinner's current
                    // position.
                    iCurrentSelection = spnResetReason.getSelectedItemPosition();
                    if (selectSpnWrkOrdWrkPrice.equals("Reset")) {
                        spnResetReason.setVisibility(View.VISIBLE);
                        resetRow.setVisibility(View.VISIBLE);
                        resetDescriptionRow.setVisibility(View.VISIBLE);
                    } else {
                        strResetReason = "";
                        spnResetReason.setVisibility(View.INVISIBLE);
                        resetRow.setVisibility(View.GONE);
                        resetDescriptionRow.setVisibility(View.GONE);
                    }
                    break;
            }

        }

        public void onNothingSelected(AdapterView<?> parent) {


        }


    }

    /**
     * Returns the bitmap for a stored image file name, or null when the name is null or empty, the
     * file does not exist, or decoding throws IOException.
     */
    public Bitmap getBimapByName(String name) {
        Bitmap bmp = null;
        if (name == null || name.equals("")) {
            return bmp;
        }
        try {
            Log.e("Image Name in refresh", name);
            File file = CommonFunction.getFileLocation(mcontext, name);
            if (!file.exists()) {
                return null;
            }
            Uri uri = Uri.fromFile(file);
            bmp = decodeUri(uri);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }

    /**
     * Two-pass decode: the first pass reads only the dimensions, the second decodes with a
     * power-of-two sample size. The stream is opened twice because the first decode consumes it,
     * and try-with-resources closes each one.
     */
    private Bitmap decodeUri(Uri selectedImage) throws IOException {

        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = mcontext.getContentResolver().openInputStream(selectedImage)) {
            BitmapFactory.decodeStream(in, null, o);
        }

        // The new size we want to scale to
        final int REQUIRED_SIZE = 800;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth;
        int height_tmp = o.outHeight;
        int scale = 1;
        // Halves while both halves stay at least 800. Example: 4000x3000 halves to 2000x1500, then
        // 1000x750 fails, so scale is 2. A 1200x900 image stops at once with scale 1.
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE
                    || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        try (InputStream in = mcontext.getContentResolver().openInputStream(selectedImage)) {
            return BitmapFactory.decodeStream(in, null, o2);
        }

    }

    /**
     * At fill time the address image is loaded from the server: the Session preference, then
     * "Documents/", then the stored path. A new capture is shown from the local file through
     * getBimapByName instead.
     */
    private void setServiceAddressImage() {

        if (!CommonFunction.checkString(appointmentInfoDto.getServiceAddressImagePath(), "").equals("")) {
            String imageUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "Session")
                    + "Documents/" + appointmentInfoDto.getServiceAddressImagePath();
            CommonFunction.loadImages_fullurl(imageUrl, imageViewServiceAddress, mcontext);
        }

    }


    /**
     * Fetches account notes from the Session base URL by company key and account number. On a
     * non-null response it replaces the TABLE_ACCOUNT_NOTES cache and shows the notes, or a
     * message when the array is empty.
     */
    private void getAccountNotes() {

        String url = SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        final String compKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", compKey).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build();


        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> allnotes = (List<AccountNotesDTO>) new Gson().fromJson(json.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(allnotes);
                        } else {
                            CommonFunction.showMessage("No Notes Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(uri.toString(), JSONArray.class, cb);
    }

    /**
     * Shows the notes in a list dialog with a cancel button; tapping a row does nothing.
     */
    private void showAccountNotesAlert(final List<AccountNotesDTO> allnotes) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(allnotes);

        Button btnCancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(mcontext, allnotes);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();


        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        dialog.show();

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);


    }

    /**
     * Declared here but bound in initializeViews before any use.
     */
    private Spinner spnServiceContact, spnBillingContact;
    private TextView ServiceUserTxt, BillingUserTxt;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the location helper with the activity; onPause and onResume forward the same way.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLocationLatitudeLongitude.onPause();
    }


    /**
     * Reloads the record from the store, replacing the one from onCreate, and sets the toolbar
     * title to "Acc #: X, WO #: Y". X is the third-party account number when set, else the regular
     * one. The same values fill the summary labels, and the title text is returned.
     */
    public String setHeaderInfo() {
        // A new DpsFunctionFlow replaces the one from onCreate, and the rest of the activity uses
        // this one.
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        String firstName = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName();
        String firstNamelastName;
        if (firstName != null && !firstName.equals("")) {
            firstNamelastName = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName();
        } else {
            firstNamelastName = CommonFunction.Check_Null_Value(appointmentInfoDto.getCompanyName());
        }
        if (!firstNamelastName.equals("")) {
            firstNamelastName = firstNamelastName + ", ";
        }
        String Generalinfo;
        String AccNo;
        if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
            AccNo = appointmentInfoDto.getAccountNo();
            Generalinfo = "Acc #: " + AccNo + ", WO #: " + appointmentInfoDto.getWorkOrderNo();
        } else {
            AccNo = appointmentInfoDto.getThirdPartyAccountNo();
            Generalinfo = "Acc #: " + AccNo + ", WO #: " + appointmentInfoDto.getWorkOrderNo();
        }

        toolbarcustomtitle.setText(Generalinfo);

        WONumberTxt.setText(appointmentInfoDto.getWorkOrderNo());
        AccountTxt.setText(AccNo);

        return Generalinfo;
    }

    /**
     * Last known reset reason spinner position, kept by OnSpinerItemSelect.
     */
    private int iCurrentSelection;

    private void showPrimaryEmailDialog(final String mode) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.primaryemail_dialog);


        String currentemial;
        TextView emailtitle = (TextView) dialog.findViewById(R.id.email_dialog_title);
        if (mode.equals("Primary")) {
            currentemial = getEdtPrimaryEmail().getText().toString();
            emailtitle.setText("Primary Email");
        } else {
            currentemial = getEdtSecondaryEmail().getText().toString();
            emailtitle.setText("Secondary Email");
        }
        if (currentemial.contains(";")) {
            currentemial = currentemial.replaceAll(";", ",");
        } else if (currentemial.contains(":")) {
            currentemial = currentemial.replaceAll(":", ",");
        }
        String[] listofemail;
        if (currentemial.contains(",")) {
            listofemail = currentemial.split(",");
        } else {
            listofemail = currentemial.split(",");
        }

        primaryemail_list = new ArrayList<>();
        if (listofemail.length > 1) {
            List<String> list = Arrays.asList(listofemail);
            primaryemail_list.addAll(list);
        } else if (listofemail.length == 1) {
            if (!listofemail[0].equals("")) {
                List<String> list = Arrays.asList(listofemail);
                primaryemail_list.addAll(list);
            }
        }

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);

        // The adapter's isEnable flag is whether the work order is Completed.
        setEmailAdapter(recyclerView, mode, appointmentInfoDto.getWorkorderStatus().equals("Completed"), dialog);

        Button btnSave = (Button) dialog.findViewById(R.id.Donebtn);
        Button btnAddNew = (Button) dialog.findViewById(R.id.AddNewbtn);

        // Adding is hidden only when the order is both batch-released and Completed.
        if (appointmentInfoDto.isBatchReleased()) {
            if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                btnAddNew.setVisibility(View.GONE);
            }
        }


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The add dialog gets the current list to reject duplicates, and the list dialog closes.
        btnAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddEmailDialog(primaryemail_list, mode);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the email list adapter. Delete asks first, removes the address text from the field
     * and the list, then rebuilds the adapter. A row tap opens the edit dialog unless the batch is
     * released.
     */
    private void setEmailAdapter(final RecyclerView recyclerView, final String mode, final boolean isEnable, final Dialog emaildialog) {
        mAdapter = new PrimaryEmailAdapter(primaryemail_list, isEnable, new PrimaryEmailAdapter.IMyViewHolderClicks() {
            @Override
            public void deleteViewOnClick(View caller, final int position) {
                final String selectedEmail = primaryemail_list.get(position);
                new AlertDialog.Builder(mcontext)
                        .setMessage("Are you sure you want to remove this email?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (mode.equals("Primary")) {
                                    String oldemial = getEdtPrimaryEmail().getText().toString();
                                    oldemial = CommonFunction.remove_commafrom_startend(oldemial);
                                    oldemial = oldemial.replace(selectedEmail, "");
                                    oldemial = CommonFunction.remove_commafrom_startend(oldemial);
                                    getEdtPrimaryEmail().setText(oldemial);
                                } else {
                                    String oldemial = getEdtSecondaryEmail().getText().toString();
                                    oldemial = CommonFunction.remove_commafrom_startend(oldemial);
                                    oldemial = oldemial.replace(selectedEmail, "");
                                    oldemial = CommonFunction.remove_commafrom_startend(oldemial);
                                    getEdtSecondaryEmail().setText(oldemial);

                                }
                                primaryemail_list.remove(position);
                                // Rebuilds the adapter from the shortened list, since position is
                                // the only link between a row and its address.
                                setEmailAdapter(recyclerView, mode, isEnable, emaildialog);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

            @Override
            public void wholerowViewOnClick(View caller, final int position) {

                // Editing is blocked for batch-released orders; otherwise the list dialog closes
                // and the edit dialog opens.
                if (!appointmentInfoDto.isBatchReleased()) {
                    emaildialog.dismiss();
                    String currentemial = primaryemail_list.get(position);
                    showEditPrimaryEmail(currentemial, mode);
                }

            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerView.addItemDecoration(new PrimaryEmail_DividerItemDecoration(mcontext, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Adds one address to the chosen field after three checks: not empty, valid according to
     * CommonFunction.isValidEmailAddress, and not exactly equal to an address already in the list.
     * The new text is appended after a comma.
     */
    private void showAddEmailDialog(final List<String> primaryemail_list, final String mode) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addemail_dialog);

        final EditText edtxt_email = (EditText) dialog.findViewById(R.id.edtxt_email);
        final TextView emailids = (TextView) dialog.findViewById(R.id.emailids);
        if (mode.equals("Primary")) {
            emailids.setText(getEdtPrimaryEmail().getText().toString());
        } else {
            emailids.setText(getEdtSecondaryEmail().getText().toString());
        }

        Button btnSave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btnCancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String newEmail = edtxt_email.getText().toString();
                if (newEmail.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(newEmail)) {
                        if (primaryemail_list.contains(newEmail)) {
                            CommonFunction.showMessage("Email already exist.", mcontext);
                        } else {
                            String finalemial;
                            if (mode.equals("Primary")) {
                                final String oldemial = getEdtPrimaryEmail().getText().toString();
                                finalemial = oldemial + "," + newEmail;

                            } else {
                                final String oldemial = getEdtSecondaryEmail().getText().toString();
                                finalemial = oldemial + "," + newEmail;
                            }
                            if (finalemial.startsWith(",")) {
                                finalemial = finalemial.substring(1);
                            }
                            if (finalemial.endsWith(",")) {
                                finalemial = finalemial.substring(0, finalemial.length() - 1);
                            }
                            if (mode.equals("Primary")) {
                                // Setting the primary field fires its TextWatcher, which unticks
                                // No Email.
                                getEdtPrimaryEmail().setText(finalemial);

                            } else {
                                getEdtSecondaryEmail().setText(finalemial);
                            }
                            dialog.dismiss();
                        }
                    } else {
                        CommonFunction.showMessage("Please enter valid email.", mcontext);
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", mcontext);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Replaces one address in the chosen field with the edited text, after checking it is not
     * empty and valid.
     */
    private void showEditPrimaryEmail(final String currentemial, final String mode) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.editemail_dialog);

        final EditText edtxt_email = (EditText) dialog.findViewById(R.id.edtxt_email);
        edtxt_email.setText(currentemial);
        Button btnSave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btnCancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String newEmail = edtxt_email.getText().toString();
                if (newEmail.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(newEmail)) {
                        final String oldemial;
                        if (mode.equals("Primary")) {
                            oldemial = getEdtPrimaryEmail().getText().toString();
                        } else {
                            oldemial = getEdtSecondaryEmail().getText().toString();
                        }
                        final String finalemial = oldemial.replace(currentemial, newEmail);
                        if (mode.equals("Primary")) {
                            getEdtPrimaryEmail().setText(finalemial);

                        } else {
                            getEdtSecondaryEmail().setText(finalemial);
                        }

                        dialog.dismiss();
                    } else {
                        CommonFunction.showMessage("Please enter valid email.", mcontext);
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", mcontext);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
