/*
 * Shows and edits the general-information step of one work order. It loads the work order, sales
 * record, crew, reset reasons, contacts and images through DpsFunctionFlow and fills the form. On
 * save it runs isvalidated and then pass_methos, which copies the form into the same
 * AppointmentInfoDto, stores it, and either moves on or, for a Reset, finishes and posts it for
 * sync. appointmentInfoDto is the shared record that the receiver, dialogs, image callbacks and
 * save all read and write. initializeViews must run before the data methods, and
 * setResetReasonsData must run before setGeneralInformationData, which maps a stored Reset through
 * those lists.
 */
package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import com.info.dreampestservices.NPMA.activity.NPMA_InspectionActivity;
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

public class Tab_WDO_GeneralInfoActivity extends AppCompatActivity implements OnClickListener {

    private Toolbar toolbar;
    private TableLayout layoutViewOnly_customerInfo;
    ImageView CustomerInfocollapseexpand_img, WorkOrderInfocollapseexpand_img, BillingContactInfocollapseexpand_img,
            ServiceContactcollapseexpand_img, TechCommentcollapseexpand_img, Othercollapseexpand_img;
    LinearLayout CustomerInfoView, WorkOrderInfoView, BillingContactView, ServiceContactView, TechCommnetView, UploadImageView, OtherView, TimeRangeView, EditCustomerInfoLout,
            CustomerInfoViewOnlyLout, BillingContactSpnLout, ServiceContactSpnLout;
    RelativeLayout CustomerInfoLout, WorkOrderInfoLout, BillingContactAddressLout, ServiceContactAddressLout, OtherLout, TechnicianCommentLout;
    Spinner spnStatus, spnResetReason, spnServiceContact, spnBillingContact;
    ImageView CustomerInfoEditIMG, ServiceAddressEditIMG, BillingAddressEditIMG, AddImage_Icon, GraphImage_Icon,
            HideBottomView_graph, btnGraphCamera_bottonsheet, Document_Icon, History_Icon, Notes_Icon, btnCamera;
    private LinearLayout bottomsheet_lout_graphimage, bottomsheet_lout;
    /**
     * doc_final_list is the list the document dialog's adapter displays. The type filter clears
     * and refills this same list object, so notifyDataSetChanged shows the filtered result without
     * a new adapter. notes_final_list keeps a copy of the notes last shown in the notes dialog.
     */
    private ArrayList doc_final_list, notes_final_list;
    /**
     * Holds the start time in the form produced by getCurrentLocalDateTime or loaded from the work
     * order, while edtTimeIn shows the AM/PM display form. pass_methos compares and saves this
     * value, not the displayed one, so both must be set together whenever the start time changes.
     */
    private TextView txtTimeIn_ServerValue;
    TextView CustomerAddressTxt, CustomerPhoneTxt, CustomerEmailTxt, AccountTxt, WONumberTxt, ServiceUserTxt, BillingUserTxt;
    String leadId;
    LinearLayout resetRow, resetDescriptionRow;
    AQuery aq;
    String workOrderID;
    Gson gson;
    private CheckBox No_Email_chx, checkboxCrew;
    CheckBox Collect_Payment_chx;
    TextView toolbarcustomtitle;
    EditText editdrivetime, editearlieststarttime, editlateststarttime;
    Activity mcontext;
    String createdby;
    LinearLayout mainLayout1;
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDtoSales appointmentInfoDtosales;
    AppointmentInfoDto appointmentInfoDto;
    /**
     * Addresses for the open email dialog, rebuilt from the field text each time
     * showPrimaryEmailDialog runs. The adapter and its delete handler work on this same list, so
     * removing a row by position keeps the rows and the list in step.
     */
    ArrayList<String> primaryemail_list;
    private File direct;
    PrimaryEmailAdapter mAdapter;
    /**
     * Before-image rows for this work order. previewBeforeImages and getBeforeImages replace it
     * with a fresh database read; Loadimage clears it and uses it to hold the single new row it
     * inserts.
     */
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    private CharSequence[] charSequenceItems;
    CommonFunction commanFunction = new CommonFunction();
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Reset-reason spinner position last recorded by OnSpinerItemSelect, both when the status
     * spinner changes and when a reset reason is picked.
     */
    int iCurrentSelection;
    EditText edtBillingCounty, edtBillingSchoolDistrict, edtServiceCounty, edtServiceSchoolDistrict;

    /**
     * Stored image paths, each followed by a comma, rebuilt by previewBeforeImages; two graph
     * images read "g1.png,g2.png,". graphImages is split and counted in onClick to cap graph
     * images at five.
     */
    String beforeImages = "", graphImages = "";

    /**
     * resetReasonsTitle and resetReasonsId are parallel lists filled in one loop, so index i of
     * each describes the same reason. The Reset branch of setGeneralInformationData maps ids to
     * titles through this alignment, and pass_methos maps a title back to its reason by the same
     * index.
     */
    ArrayList<String> resetReasonsTitle;
    ArrayList<Integer> resetReasonsId;
    ArrayList<DPServiceMasters.ResetReasonDTO> resetReasonDTOs = new ArrayList<>();
    String strResetReason;
    /**
     * isvalidated keeps the result of the last isvalidated() run. unsignedAvailable is copied from
     * ServiceWizardActivity once in onCreate, so a later change of that static flag is not seen by
     * validation on this screen.
     */
    private boolean isvalidated = false, unsignedAvailable;
    ArrayList<CrewDTO> listCrew = new ArrayList<>();
    /**
     * checkList holds the crew checkboxes in crew order. tableI counts created checkboxes and
     * gives each its tag and an id of tableI + 10000, so the third checkbox gets tag 3 and id
     * 10003; the counter is not reset, so numbering continues if more crew are added.
     */
    ArrayList<CheckBox> checkList = new ArrayList<>();
    private int tableI = 0;
    private ArrayList<ImagesDetailDTO> graphImagesDetailList = new ArrayList<>();
    /**
     * Set to true by pass_methos when a compared field differs and by a new service address image,
     * and never set back to false in this class. Only when it is true does a save stamp a modified
     * date and set the sync flag to notSynced.
     */
    boolean IsWorkOrderInfoEdited = false;
    /**
     * Spinner positions selected when the contacts were loaded. pass_methos compares the current
     * positions with these to detect a contact change. They are -1 when the stored contact id is
     * not among the loaded contacts.
     */
    int serviceContact_SelectedPos = 0, billingContact_SelectedPos = 0;
    /**
     * Contact saved with the work order. They start as the DTO's stored contact, are overwritten
     * by setBillingPOCDetails and setServicePOCDetails on each selection, and become empty strings
     * when the placeholder entry is chosen.
     */
    String strBillingPOCId, strBillingFirstName, strBillingMiddleName, strBillingLastName, strServicePOCId, strServiceFirstName, strServiceMiddleName, strServiceLastName;

    /**
     * When unsigned documents are refreshed, this reloads the work order from the database and
     * recolours the document icon. It locks the screen if the work order is now batch released,
     * and for a Completed or Reset status selects position 1, the same index used when such a
     * status is loaded.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            if (intent.getAction().equals(ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC)) {
                // Replaces the in-memory DTO with a fresh database copy, so the checks below and
                // later saves start from the stored row. Values already typed into the form stay
                // as they are on screen.
                appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(appointmentInfoDto.getWorkorderId());
                setUnsignedDocument();
                if (appointmentInfoDto.isBatchReleased()) {
                    setViewForCompleteWorkOrder();
                }
                if (appointmentInfoDto.getWorkorderStatus().equals("Completed") || appointmentInfoDto.getWorkorderStatus().equals("Reset")) {
                    spnStatus.setSelection(1);
                }
                spnStatus.invalidate();
            }
        }
    };

    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    Double timeInLatitude, timeInLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes uncaught exceptions from threads without their own handler to
        // TopExceptionHandler. It is installed before setContentView, so failures while inflating
        // the layout are covered as well.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_GeneralInfoActivity.this));

        // Keeps the soft keyboard hidden when the screen opens, even though the form contains many
        // EditText fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.tab_wdo_generalinfo_activity);

        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_GeneralInfoActivity.this));
        mcontext = Tab_WDO_GeneralInfoActivity.this;
        gson = new Gson();
        aq = new AQuery(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        toolbar = findViewById(R.id.toolbar);
        toolbarcustomtitle = toolbar.findViewById(R.id.toolbar_title);
        resetReasonsTitle = new ArrayList<>();
        resetReasonsId = new ArrayList<>();

        // The launching intent must carry ParameterUtill.WorkorderId in its extras. Without an
        // extras bundle, getExtras() returns null and this line throws.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        // Loads the work order row for the trimmed id. The lines that follow dereference
        // appointmentInfoDto directly, so the row is expected to exist here.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));

        // The sales record is found through the lead whose opportunity number matches the work
        // order's related opportunity. pass_methos checks appointmentInfoDtosales for null before
        // writing to it.
        leadId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());

        //to get sales info
        appointmentInfoDtosales = dpsFunctionFlow.getSalesDTODetail(leadId);

        //init view
        initializeViews();

        // Needs toolbarcustomtitle, WONumberTxt and AccountTxt from initializeViews. It also
        // creates a new DpsFunctionFlow and reloads appointmentInfoDto for workOrderID, replacing
        // the objects created just above.
        setHeaderInfo();

        //init camera intent
        setupCameraIntentHelper();

        //set toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Empties the action bar title so only the custom title view filled by setHeaderInfo shows
        // text.
        getSupportActionBar().setTitle("");

        // Snapshot of the unsigned-document flag, used by isvalidated for the life of this screen.
        unsignedAvailable = ServiceWizardActivity.unsignedAvailable;

        //set data to view
        setResetReasonsData();
        setGeneralInformationData();

        // Locks fields for a batch-released work order. setViewForCompleteWorkOrder disables them
        // only when the status is also Completed.
        if (appointmentInfoDto.isBatchReleased()) {
            setViewForCompleteWorkOrder();
        }

        // Colours the document icon once at start; the receiver repeats this when unsigned
        // documents are refreshed.
        setUnsignedDocument();

        // Registered here and unregistered in onDestroy, so refresh broadcasts reach this screen
        // for as long as the activity exists, including while it is in the background behind the
        // next step.
        IntentFilter mIntentFilter = new IntentFilter(ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC);
        registerReceiver(mReceiver, mIntentFilter);


        // current location, used for the start time and captured images
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(Tab_WDO_GeneralInfoActivity.this);
        // Prompts for location settings at start, because the start-time button and each stored
        // image row take their coordinates from this helper.
        getLocationLatitudeLongitude.checkLocationSettings();
    }

    /**
     * Colours the document icon red when this work order number appears in the UNSIGNED_DOCUMENT
     * preference, a comma-separated list. The split regex also strips spaces around commas, so "W1
     * , W2" yields W1 and W2, and an exact match on W2 turns the icon red. An empty preference
     * leaves the icon as it is.
     */
    private void setUnsignedDocument() {
        String unsignedDoc = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT", "");
        if (!unsignedDoc.equals("")) {
            if (Arrays.asList(unsignedDoc.split("\\s*,\\s*")).contains(appointmentInfoDto.getWorkOrderNo())) {
                Document_Icon.setImageResource(R.drawable.document_icon_bottom_red);
            } else {
                Document_Icon.setImageResource(R.drawable.document_icon_bottom);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Wrapped in try because unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not registered; the exception is only logged.
        try {
            mcontext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Reloads the before and graph image lists from the database each time the screen returns,
        // for example from the image screens opened by AddImage_Icon and GraphImage_Icon. This
        // keeps the graph image count in graphImages current before the next capture.
        getBeforeImages();
        previewBeforeImages();
        // Reapplies the Completed selection on every resume; unlike the receiver, this does not
        // cover Reset.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            spnStatus.setSelection(1);
        }
        // Forwards the lifecycle to the location helper; onPause and onStop do the same for their
        // events.
        getLocationLatitudeLongitude.onResume();
        super.onResume();
    }

    /**
     * Reads this work order's crew rows and adds one checkbox per row to mainLayout1 through
     * AddCrew. listCrew is replaced by the parsed list, and an empty array adds no checkboxes.
     */
    private void generateCrewMembers() {
        JSONArray array = dpsFunctionFlow.getCrewByWorkorderId(appointmentInfoDto.getWorkorderId());
        listCrew.clear();
        listCrew = new Gson().fromJson(array.toString(), new TypeToken<List<CrewDTO>>() {
        }.getType());
        if (listCrew.size() > 0) {
            for (int i = 0; i < listCrew.size(); i++) {
                AddCrew(i);
            }
        }
    }

    /**
     * Builds checkbox i for listCrew entry i. Any Selected value other than the exact string
     * "false" checks it, so "False" also checks. The change listener is attached after the initial
     * setChecked, so loading does not write to the crew table. Later taps write "true" or "false"
     * for that employee at once, without waiting for save.
     */
    private void AddCrew(final int i) {
        tableI++;
        checkboxCrew = new CheckBox(mcontext);
        // Inserted at index i so that checkList.get(i) below refers to this checkbox;
        // generateCrewMembers calls this with i = 0, 1, 2 and so on, in order.
        checkList.add(i, checkboxCrew);
        checkboxCrew.setTag(tableI);
        checkboxCrew.setText(listCrew.get(i).getEmployeeName());
        checkboxCrew.setId(tableI + 10000);
        checkboxCrew.setGravity(Gravity.CENTER);
        if (listCrew.get(i).getSelected().equals("false")) {
            checkList.get(i).setChecked(false);
        } else {
            checkList.get(i).setChecked(true);
        }
        // A Completed work order shows its crew, but the boxes cannot be changed.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            checkboxCrew.setEnabled(false);
        }

        checkboxCrew.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.e("", "update.." + dpsFunctionFlow.updateCrewTable("true", listCrew.get(i).getWorkorderId(), listCrew.get(i).getEmployeeNo()));
                } else {
                    Log.e("", "update.." + dpsFunctionFlow.updateCrewTable("false", listCrew.get(i).getWorkorderId(), listCrew.get(i).getEmployeeNo()));
                }
            }
        });
        mainLayout1.addView(checkboxCrew);
    }

    /**
     * Loads before and graph image rows into imagesDetailList and graphImagesDetailList without
     * building the path strings. previewBeforeImages performs the same reads and also rebuilds
     * those strings.
     */
    private void getBeforeImages() {
        imagesDetailList = new ArrayList<>();
        JSONArray array = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(array.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());

        JSONArray array1 = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(array1.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());
    }

    // Initialise the views
    public void initializeViews() {

        ServiceUserTxt = findViewById(R.id.ServiceUserTxt);
        BillingUserTxt = findViewById(R.id.BillingUserTxt);
        BillingContactSpnLout = findViewById(R.id.BillingContactSpnLout);
        ServiceContactSpnLout = findViewById(R.id.ServiceContactSpnLout);
        CustomerInfoEditIMG = findViewById(R.id.CustomerInfoEditIMG);
        CustomerInfoEditIMG.setOnClickListener(this);
        ServiceAddressEditIMG = findViewById(R.id.ServiceAddressEditIMG);
        ServiceAddressEditIMG.setOnClickListener(this);
        BillingAddressEditIMG = findViewById(R.id.BillingAddressEditIMG);
        BillingAddressEditIMG.setOnClickListener(this);
        EditCustomerInfoLout = findViewById(R.id.EditCustomerInfoLout);
        CustomerInfoViewOnlyLout = findViewById(R.id.CustomerInfoViewOnlyLout);
        CustomerAddressTxt = findViewById(R.id.CustomerAddressTxt);
        CustomerPhoneTxt = findViewById(R.id.CustomerPhoneTxt);
        CustomerEmailTxt = findViewById(R.id.CustomerEmailTxt);
        WONumberTxt = findViewById(R.id.WONumberTxt);
        AccountTxt = findViewById(R.id.AccountTxt);
        Collect_Payment_chx = findViewById(R.id.Collect_Payment_chx);


        // Accessing the RelativeLayout
        CustomerInfoLout = findViewById(R.id.CustomerInfoLout);
        WorkOrderInfoLout = findViewById(R.id.WorkOrderInfoLout);
        BillingContactAddressLout = findViewById(R.id.BillingContactAddressLout);
        ServiceContactAddressLout = findViewById(R.id.ServiceContactAddressLout);
        OtherLout = findViewById(R.id.OtherLout);
        TechnicianCommentLout = findViewById(R.id.TechnicianCommentLout);

        //  Accessing the ImageView
        CustomerInfocollapseexpand_img = findViewById(R.id.CustomerInfocollapseexpand_img);
        WorkOrderInfocollapseexpand_img = findViewById(R.id.WorkOrderInfocollapseexpand_img);
        BillingContactInfocollapseexpand_img = findViewById(R.id.BillingContactInfocollapseexpand_img);
        ServiceContactcollapseexpand_img = findViewById(R.id.ServiceContactcollapseexpand_img);
        Othercollapseexpand_img = findViewById(R.id.Othercollapseexpand_img);
        TechCommentcollapseexpand_img = findViewById(R.id.TechCommentcollapseexpand_img);


        // Accessing the LinearLayout
        CustomerInfoView = findViewById(R.id.CustomerInfoView);
        WorkOrderInfoView = findViewById(R.id.WorkOrderInfoView);
        BillingContactView = findViewById(R.id.BillingContactView);
        ServiceContactView = findViewById(R.id.ServiceContactView);
        UploadImageView = findViewById(R.id.UploadImageView);
        OtherView = findViewById(R.id.OtherView);
        TechCommnetView = findViewById(R.id.TechCommnetView);
        TimeRangeView = findViewById(R.id.TimeRangeView);

        //add Listner
        CustomerInfoLout.setOnClickListener(this);
        WorkOrderInfoLout.setOnClickListener(this);
        BillingContactAddressLout.setOnClickListener(this);
        ServiceContactAddressLout.setOnClickListener(this);
        OtherLout.setOnClickListener(this);
        TechnicianCommentLout.setOnClickListener(this);

        //add Listner
        CustomerInfocollapseexpand_img.setOnClickListener(this);
        WorkOrderInfocollapseexpand_img.setOnClickListener(this);
        BillingContactInfocollapseexpand_img.setOnClickListener(this);
        ServiceContactcollapseexpand_img.setOnClickListener(this);
        Othercollapseexpand_img.setOnClickListener(this);
        TechCommentcollapseexpand_img.setOnClickListener(this);

        editdrivetime = findViewById(R.id.editdrivetime);
        editearlieststarttime = findViewById(R.id.editearlieststarttime);
        editlateststarttime = findViewById(R.id.editlateststarttime);
        spnServiceContact = findViewById(R.id.spnServiceContact);
        spnBillingContact = findViewById(R.id.spnBillingContact);

        bottomsheet_lout = findViewById(R.id.bottomsheet_lout);
        bottomsheet_lout_graphimage = findViewById(R.id.bottomsheet_lout_graphimage);

        HideBottomView_graph = findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        btnGraphCamera_bottonsheet = findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        GraphImage_Icon = findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);
        AddImage_Icon = findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);
        Document_Icon = findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);
        History_Icon = findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);
        Notes_Icon = findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        txtTimeIn_ServerValue = (TextView) findViewById(R.id.txtTimeIn_ServerValue);

        mainLayout1 = findViewById(R.id.mainLayout1);

        // User id from preferences, written as both CreatedBy and ModifiedBy on save.
        createdby = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");

        No_Email_chx = findViewById(R.id.chx_noemail);

        spnStatus = (Spinner) findViewById(R.id.spnStatus);
        spnResetReason = (Spinner) findViewById(R.id.spnResetReason);
        resetRow = (LinearLayout) findViewById(R.id.resetRow);
        resetDescriptionRow = (LinearLayout) findViewById(R.id.resetDescriptionRow);
        // Status changes show or hide the reset rows; reset reason changes record the chosen
        // title.
        spnStatus.setOnItemSelectedListener(new OnSpinerItemSelect());
        spnResetReason.setOnItemSelectedListener(new OnSpinerItemSelect());

        findViewById(R.id.btnStartTime).setOnClickListener(this);
        btnCamera = (ImageView) findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);
        findViewById(R.id.btnsaveandcontinue).setOnClickListener(this);
        findViewById(R.id.btnStartTime).setOnClickListener(this);

        // btnServiceAddressImage and imageViewServiceAddress are declared further down in the
        // class but are assigned here with the other views.
        btnServiceAddressImage = findViewById(R.id.btnServiceAddressImage);
        btnServiceAddressImage.setOnClickListener(this);
        imageViewServiceAddress = findViewById(R.id.imageViewServiceAddress);

        edtServiceCounty = (EditText) findViewById(R.id.edtServiceCounty);
        edtServiceSchoolDistrict = (EditText) findViewById(R.id.edtServiceSchoolDistrict);
        edtBillingCounty = (EditText) findViewById(R.id.edtBillingCounty);
        edtBillingSchoolDistrict = (EditText) findViewById(R.id.edtBillingSchoolDistrict);

    }

    // For Set General Information Data To View
    public void setGeneralInformationData() {

        imagesDetailList = new ArrayList<>();
        previewBeforeImages();
        generateCrewMembers();
        if (appointmentInfoDto != null) {

            Collect_Payment_chx.setChecked(appointmentInfoDto.isCollectPayment());

            editdrivetime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getDriveTime(),
                    ""));

            editearlieststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getEarliestStartTime(),
                    ""));

            editlateststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getLatestStartTime(),
                    ""));


            getEdtAccountDescription().setText(appointmentInfoDto.getAccountDescription());

            String firstName = appointmentInfoDto.getFirstName();
            String middleName = appointmentInfoDto.getMiddleName();
            String lastName = appointmentInfoDto.getLastName();
            // trim() applies only to the last name, so the parts are joined with single spaces and
            // an empty middle name leaves two: "Ann", "" and "Lee" give "Ann  Lee".
            String fullName = CommonFunction.checkString(firstName, "") + " " +
                    CommonFunction.checkString(middleName, "") + " " +
                    CommonFunction.checkString(lastName, "").trim();
            getEdtFirstName().setText(fullName);

            getEdtLastName().setText(appointmentInfoDto.getLastName());

            getEdtCompanyName().setText(appointmentInfoDto.getCompanyName());

            getEdtMiddleName().setText(appointmentInfoDto.getMiddleName());

            CustomerPhoneTxt.setText(appointmentInfoDto.getPrimaryPhone());
            CustomerEmailTxt.setText(appointmentInfoDto.getPrimaryEmail());

            String employeeName = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName");
            // The employee name comes from this device's preferences and the number from the work
            // order, for example "Sam (# 12)".
            getedtEmployeeName().setText(employeeName + " (# " + appointmentInfoDto.getEmployeeNo() + ")");
            getedtRouteNumber().setText(appointmentInfoDto.getRouteNo());
            getedtRouteName().setText(appointmentInfoDto.getRouteName() + " (# " + appointmentInfoDto.getRouteNo() + ")");
            getedtTargets().setText(appointmentInfoDto.getTargets());

            // An empty or null primary email ticks No Email. The TextWatcher that keeps these two
            // in step is only added at the end of this method, so setting the text here does not
            // toggle the box again.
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
            getEdtPrimaryPhn().addTextChangedListener(new PhoneNumber_Formater(getEdtPrimaryPhn()));
            getEdtSecondaryPhn().addTextChangedListener(new PhoneNumber_Formater(getEdtSecondaryPhn()));
            getEdtWorkOrderNumber().setText(appointmentInfoDto.getWorkOrderNo());
            // Shows the third-party account number when one is set, otherwise the account number;
            // setHeaderInfo makes the same choice for the title.
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                getEdtAccountNumber().setText(appointmentInfoDto.getAccountNo());
            } else {
                getEdtAccountNumber().setText(appointmentInfoDto.getThirdPartyAccountNo());
            }
            getEdtCategory().setText(appointmentInfoDto.getCategoryName());

            // The service description is rendered as HTML. API 24 and later use the flags overload
            // of Html.fromHtml; earlier versions only have the one-argument form.
            String workdescription = CommonFunction.checkString(appointmentInfoDto.getServiceDescription(), "");
            if (Build.VERSION.SDK_INT >= 24) {
                getEdtServiceDescription().setText(Html.fromHtml(workdescription, Html.FROM_HTML_MODE_LEGACY));
            } else {
                getEdtServiceDescription().setText(Html.fromHtml(workdescription));
            }

            getEdtKeyMap().setText(appointmentInfoDto.getKeyMap());
            getEdtSubCategory().setText(appointmentInfoDto.getSubCategory());
            getEdtServices().setText(appointmentInfoDto.getServices());
            getEdtEmployee().setText(appointmentInfoDto.getEmployeeNo());
            // Scheduled start and end go through get_dateMMDDYYYYAMPM, the same formatter used
            // below for a dash-separated time in.
            getEdtServicedate().setText(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleStartDateTime()));

            getEdtEndServicedate().setText(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleEndDateTime()));

//----------------------------------
            String billingAddress = appointmentInfoDto.getBillingAddress1() +
                    ", " + appointmentInfoDto.getBillingCity() +
                    ", " + appointmentInfoDto.getBillingState() +
                    ", " + appointmentInfoDto.getBillingZipcode() +
                    ", " + CommonFunction.checkString(appointmentInfoDto.getBillingMapCode(), "");
            if (Build.VERSION.SDK_INT >= 24) {
                getEdtBILLINGADRESS().setText(Html.fromHtml(
                        "<u>" + CommonFunction.removenull(billingAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                getEdtBILLINGADRESS().setText(Html.fromHtml(
                        "<u>" + CommonFunction.removenull(billingAddress) + "</u>"));
            }
            // Theme colour plus underline mark the address as tappable.
            getEdtBILLINGADRESS().setTextColor(ContextCompat.getColor(mcontext, R.color.theam_color));
            // Opens the address in the maps app, passing the displayed text, which no longer
            // contains the HTML tags, as the addr parameter. If that app is missing, startActivity
            // throws, the exception is logged and nothing opens.
            getEdtBILLINGADRESS().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String uri = "http://maps.google.com/maps?addr=" + getEdtBILLINGADRESS().getText().toString();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }

                }
            });
//--------------

            String serviceAddress = appointmentInfoDto.getServicesAddress1() +
                    ", " + appointmentInfoDto.getServiceCity() +
                    ", " + appointmentInfoDto.getServiceState() +
                    ", " + appointmentInfoDto.getServiceZipcode() +
                    ", " + CommonFunction.checkString(appointmentInfoDto.getServiceMapCode(), "");
            // The service address is rendered twice, in the contact section and as the summary
            // address on the read-only customer card, and both copies open the maps app when
            // tapped.
            if (Build.VERSION.SDK_INT >= 24) {
                getEdtSERVICEADDRESS().setText(Html.fromHtml(
                        "<u>" + CommonFunction.removenull(serviceAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
                CustomerAddressTxt.setText(Html.fromHtml(
                        "<u>" + CommonFunction.removenull(serviceAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                getEdtSERVICEADDRESS().setText(Html.fromHtml(
                        "<u>" + CommonFunction.removenull(serviceAddress) + "</u>"));
                CustomerAddressTxt.setText(Html.fromHtml(
                        "<u>" + CommonFunction.removenull(serviceAddress) + "</u>"));
            }

            getEdtSERVICEADDRESS().setTextColor(ContextCompat.getColor(mcontext, R.color.theam_color));
            CustomerAddressTxt.setTextColor(ContextCompat.getColor(mcontext, R.color.theam_color));

            // Seeds the contact fields from the stored work order so that save has values even
            // before any spinner selection. setServicePOCDetails and setBillingPOCDetails below
            // then overwrite them from the matching contact, or clear them when no contact
            // matches.
            strBillingPOCId = appointmentInfoDto.getBillingPOCId();
            strBillingFirstName = appointmentInfoDto.getBillingFirstName();
            strBillingMiddleName = appointmentInfoDto.getBillingMiddleName();
            strBillingLastName = appointmentInfoDto.getBillingLastName();

            strServicePOCId = appointmentInfoDto.getServicePOCId();
            strServiceFirstName = appointmentInfoDto.getServiceFirstName();
            strServiceMiddleName = appointmentInfoDto.getServiceMiddleName();
            strServiceLastName = appointmentInfoDto.getServiceLastName();

            getEdtSERVICEADDRESS().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String uri = "http://maps.google.com/maps?addr=" + getEdtSERVICEADDRESS().getText().toString();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }

                }
            });
            CustomerAddressTxt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String uri = "http://maps.google.com/maps?addr=" + CustomerAddressTxt.getText().toString();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }

                }
            });

            // Instruction and comment fields are loaded here and made read-only or scrollable
            // further down in this method.
            getEdtSpecialinstructions().setText(appointmentInfoDto.getSpecialInstruction());
            getEdtServiceInstruction().setText(appointmentInfoDto.getServiceInstruction());
            getEdtDirections().setText(appointmentInfoDto.getDirection());
            getEdtAttributes().setText(appointmentInfoDto.getAttributes());
            getEdtOtherInstruction().setText(appointmentInfoDto.getOtherInstruction());
            getEdtTechnicianComment().setText(appointmentInfoDto.getTechnicianComment());

            String timeIn = appointmentInfoDto.getTimeIn();
            Log.e("--","getTimeIn----"+timeIn);

            // Only a non-empty time in is shown. A value containing "-" is parsed by
            // get_dateMMDDYYYYAMPM and any other by the slash variant. The raw stored value goes
            // unchanged into txtTimeIn_ServerValue, so pass_methos sees no change unless the start
            // time is reset.
            if (!CommonFunction.checkString(appointmentInfoDto.getTimeIn(), "").equals("")) {
                if (timeIn.contains("-")) {
                    getEdtTimeIn().setText(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getTimeIn()));
                    txtTimeIn_ServerValue.setText(appointmentInfoDto.getTimeIn());
                } else {
                    getEdtTimeIn().setText(CommonFunction.get_dateMMDDYYYYAMPM_Slash(timeIn));
                    txtTimeIn_ServerValue.setText(timeIn);
                }
            }

            String status = appointmentInfoDto.getWorkorderStatus();

            // For Completed, the status spinner is given the status_array entries and position 1
            // is selected, the same position used for Reset here and in the receiver. No Email is
            // locked only when the completed work order is also batch released.
            if (status.equals("Completed")) {
                List<String> allStatusList = Arrays.asList(mcontext.getResources().getStringArray(R.array.status_array));
                ArrayAdapter statusAdapter = new ArrayAdapter(mcontext, android.R.layout.simple_spinner_item, allStatusList);
                spnStatus.setAdapter(statusAdapter);
                spnStatus.setSelection(1);
                if (appointmentInfoDto.isBatchReleased()) {
                    No_Email_chx.setEnabled(false);
                }
            }
            if (status.equals("Incomplete")) {
                spnStatus.setSelection(0);
            }

            // Maps the stored reset id to its title through the parallel lists, then the title to
            // its spinner position. With ids [4, 7] and titles [A, B], id 7 gives index 1, title B
            // and position 1. The stored id must be among the loaded reasons, since indexOf
            // returns -1 otherwise and get(-1) throws. A Reset work order is then shown read-only.
            if (status.equals("Reset")) {
                spnStatus.setSelection(1);
                String reset = resetReasonsTitle.get(resetReasonsId.indexOf(appointmentInfoDto.getResetId()));
                spnResetReason.setSelection(resetReasonsTitle.indexOf(reset));

                getEdtResetDiscription().setText(appointmentInfoDto.getResetDescription());

                spnStatus.setEnabled(false);
                spnResetReason.setEnabled(false);
                findViewById(R.id.btnStartTime).setEnabled(false);
                getEdtResetDiscription().setEnabled(false);
            }

            // Contact text fields are filled from the work order. The contact detail fields are
            // filled again by setServicePOCDetails and setBillingPOCDetails below, and those later
            // values are the ones shown.
            getEdtCellNumber().setText(CommonFunction.checkString(appointmentInfoDto.getCellNo(), ""));

            getEdtServiceContact().setText(CommonFunction.checkString(appointmentInfoDto.getServiceFirstName(), "") + " " +
                    CommonFunction.checkString(appointmentInfoDto.getServiceMiddleName(), "") + " " +
                    CommonFunction.checkString(appointmentInfoDto.getServiceLastName(), ""));

            getEdtServiceCellNumber().setText(CommonFunction.checkString(appointmentInfoDto.getServiceCellNo(), ""));

            getEdtServiceMapcode().setText(CommonFunction.checkString(appointmentInfoDto.getServiceMapCode(), ""));

            getEdtServiceGateCode().setText(CommonFunction.checkString(appointmentInfoDto.getServiceGateCode(), ""));

            getEdtServicePrimaryEmail().setText(CommonFunction.checkString(appointmentInfoDto.getServicePrimaryEmail(), ""));

            getEdtServiceSecondaryEmail().setText(CommonFunction.checkString(appointmentInfoDto.getServiceSecondaryEmail(), ""));

            getEdtServicePrimaryPhone().setText(CommonFunction.checkString(appointmentInfoDto.getServicePrimaryPhone(), ""));

            getEdtServiceSecondaryPhone().setText(CommonFunction.checkString(appointmentInfoDto.getServiceSecondaryPhone(), ""));

            getEdtServiceNotes().setText(CommonFunction.checkString(appointmentInfoDto.getServiceNotes(), ""));

            getEdtBillingContact().setText(CommonFunction.checkString(appointmentInfoDto.getBillingFirstName(), "") + " " +
                    CommonFunction.checkString(appointmentInfoDto.getBillingMiddleName(), "") + " " +
                    CommonFunction.checkString(appointmentInfoDto.getBillingLastName(), ""));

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


            // Added after the cell number is set, so only later edits pass through the phone
            // formatter.
            getEdtCellNumber().addTextChangedListener(new PhoneNumber_Formater(getEdtCellNumber()));

            setServiceAddressImage();
            //service contact
            JSONArray servicePOCDetailsArray = dpsFunctionFlow.getServicePOCDetails(appointmentInfoDto.getWorkorderId());
            final ArrayList<ServicePOCDetails> listServicePOCDetails = new Gson().fromJson(servicePOCDetailsArray.toString(), new TypeToken<List<ServicePOCDetails>>() {
            }.getType());

            final ArrayList<String> servicePOCNames = new ArrayList<>();
            servicePOCNames.add("--Select Contact--");
            final ArrayList<String> servicePOCIds = new ArrayList<>();
            // An empty-string placeholder keeps the id list aligned with the names. A stored empty
            // contact id equals it and selects the placeholder, while an unknown id gives -1.
            servicePOCIds.add(new String());
            for (int i = 0; i < listServicePOCDetails.size(); i++) {
                servicePOCNames.add(CommonFunction.checkString(listServicePOCDetails.get(i).getFirstName(), "") + " " +
                        CommonFunction.checkString(listServicePOCDetails.get(i).getMiddleName(), "") + " " +
                        CommonFunction.checkString(listServicePOCDetails.get(i).getLastName(), ""));
                servicePOCIds.add(listServicePOCDetails.get(i).getContactId());
            }

            // The names list is shown through the app's own simple_spinner_item layout.
            ArrayAdapter adapterServicePOCNames = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, servicePOCNames);
            spnServiceContact.setAdapter(adapterServicePOCNames);

            int servicePOC = servicePOCIds.indexOf(appointmentInfoDto.getServicePOCId());
            spnServiceContact.setSelection(servicePOC);
            serviceContact_SelectedPos = servicePOC;

            // Any selection copies that contact into the str* fields and detail views and hides
            // the spinner container again. Spinner may also deliver the initial selection here
            // once after layout, which repeats the same copy.
            spnServiceContact.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    setServicePOCDetails(listServicePOCDetails, position);
                    ServiceContactSpnLout.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Applies the stored selection now, so the detail fields are filled without waiting
            // for the listener; a position of 0 or -1 clears them.
            setServicePOCDetails(listServicePOCDetails, servicePOC);


            //billing contact
            JSONArray billingPOCDetailsArray = dpsFunctionFlow.getBillingPOCDetails(appointmentInfoDto.getWorkorderId());
            final ArrayList<BillingPOCDetails> listBillingPOCDetails = new Gson().fromJson(billingPOCDetailsArray.toString(),
                    new TypeToken<List<BillingPOCDetails>>() {
                    }.getType());

            final ArrayList<String> billingPOCNames = new ArrayList<>();
            billingPOCNames.add("--Select Contact--");
            final ArrayList<String> billingPOCIds = new ArrayList<>();
            billingPOCIds.add(new String());
            for (int i = 0; i < listBillingPOCDetails.size(); i++) {
                billingPOCNames.add(CommonFunction.checkString(listBillingPOCDetails.get(i).getFirstName(), "") + " " +
                        CommonFunction.checkString(listBillingPOCDetails.get(i).getMiddleName(), "") + " " +
                        CommonFunction.checkString(listBillingPOCDetails.get(i).getLastName(), ""));
                billingPOCIds.add(listBillingPOCDetails.get(i).getContactId());
            }

            ArrayAdapter adapterBillingPOCNames = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, billingPOCNames);
            spnBillingContact.setAdapter(adapterBillingPOCNames);

            int billingPOC = billingPOCIds.indexOf(appointmentInfoDto.getBillingPOCId());
            spnBillingContact.setSelection(billingPOC);
            billingContact_SelectedPos = billingPOC;

            spnBillingContact.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    setBillingPOCDetails(listBillingPOCDetails, position);
                    BillingContactSpnLout.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            setBillingPOCDetails(listBillingPOCDetails, billingPOC);

            // Overwrites the name just set by setBillingPOCDetails with the stored billing name,
            // which keeps the header filled even when the stored id matched no contact and the
            // details were cleared. As above, trim() covers only the last name.
            String billingName = CommonFunction.checkString(appointmentInfoDto.getBillingFirstName(), "") + " " +
                    CommonFunction.checkString(appointmentInfoDto.getBillingMiddleName(), "") + " " +
                    CommonFunction.checkString(appointmentInfoDto.getBillingLastName(), "").trim();
            BillingUserTxt.setText(billingName);

            String serviceName = CommonFunction.checkString(appointmentInfoDto.getServiceFirstName(), "") + " " +
                    CommonFunction.checkString(appointmentInfoDto.getServiceMiddleName(), "") + " " +
                    CommonFunction.checkString(appointmentInfoDto.getServiceLastName(), "").trim();
            ServiceUserTxt.setText(serviceName);

            //............. Scrollable Edittext..........
            getEdtSpecialinstructions().setKeyListener(null);
            getEdtSpecialinstructions().setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.edtSpecialinstructions) {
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

            getEdtServiceDescription().setKeyListener(null);
            getEdtServiceDescription().setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.edtServiceDescription) {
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

            getEdtServiceInstruction().setKeyListener(null);
            getEdtServiceInstruction().setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.edtServiceInstruction) {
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

            getEdtDirections().setKeyListener(null);
            getEdtDirections().setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.edtDirections) {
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

            getEdtAttributes().setKeyListener(null);
            getEdtAttributes().setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.edtAttributes) {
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

            getEdtOtherInstruction().setKeyListener(null);
            getEdtOtherInstruction().setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.edtOtherInstruction) {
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

            // The technician comment keeps its key listener, so, unlike the fields above, it stays
            // editable; only the scroll handling is added.
            getEdtTechnicianComment().setOnTouchListener(new View.OnTouchListener() {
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

            //-----------------------------------------

        } else {
            // No Value Get
            Toast.makeText(mcontext, "Please Refresh Work Order List" + workOrderID, Toast.LENGTH_LONG).show();
            mcontext.finish();
        }

        // Tapping either email field opens the list dialog for that field's comma-separated
        // addresses.
        getEdtPrimaryEmail().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Primary");
            }
        });
        getEdtSecondaryEmail().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Secondary");
            }
        });

        // Keeps No Email consistent with the field: any text unchecks it, and an empty field
        // checks it.
        getEdtPrimaryEmail().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    No_Email_chx.setChecked(false);
                } else {
                    No_Email_chx.setChecked(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Checking No Email clears the field. The watcher then calls setChecked(true) on an
        // already checked box, which does not fire this listener again, so there is no loop.
        // Unchecking leaves the field alone.
        No_Email_chx.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getEdtPrimaryEmail().setText("");
                }
            }
        });
    }

    /**
     * Fills the billing contact from spinner position selectedPos. Position 0 (placeholder) and -1
     * (stored id not found) clear the contact and its details. Other positions index
     * listBillingPOCDetails one lower, so position 2 reads entry 1. The billing map code field is
     * not touched in either case.
     */
    private void setBillingPOCDetails(ArrayList<BillingPOCDetails> listBillingPOCDetails, int selectedPos) {
        if (selectedPos <= 0) {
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
            //-1, because first dummy entry at 0
            selectedPos = selectedPos - 1;
            strBillingPOCId = listBillingPOCDetails.get(selectedPos).getContactId();
            strBillingFirstName = listBillingPOCDetails.get(selectedPos).getFirstName();
            strBillingMiddleName = listBillingPOCDetails.get(selectedPos).getMiddleName();
            strBillingLastName = listBillingPOCDetails.get(selectedPos).getLastName();

            getEdtBillingPrimaryEmail().setText(listBillingPOCDetails.get(selectedPos).getPrimaryEmail());
            getEdtBillingSecondaryEmail().setText(listBillingPOCDetails.get(selectedPos).getSecondaryEmail());
            getEdtBillingCellNumber().setText(listBillingPOCDetails.get(selectedPos).getBillingCellNo());
            getEdtBillingPrimaryPhone().setText(listBillingPOCDetails.get(selectedPos).getPrimaryPhone());
            getEdtBillingSecondaryPhone().setText(listBillingPOCDetails.get(selectedPos).getSecondaryPhone());

            String billingName = CommonFunction.checkString(strBillingFirstName, "") + " " +
                    CommonFunction.checkString(strBillingMiddleName, "") + " " +
                    CommonFunction.checkString(strBillingLastName, "").trim();
            BillingUserTxt.setText(billingName);

        }
    }

    /**
     * Service counterpart of setBillingPOCDetails, with the same position rules: 0 or below
     * clears, and position p reads listServicePOCDetails entry p - 1.
     */
    private void setServicePOCDetails(ArrayList<ServicePOCDetails> listServicePOCDetails, int selectedPos) {
        if (selectedPos <= 0) {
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
            //-1, because first dummy entry at 0
            selectedPos = selectedPos - 1;
            strServicePOCId = listServicePOCDetails.get(selectedPos).getContactId();
            strServiceFirstName = listServicePOCDetails.get(selectedPos).getFirstName();
            strServiceMiddleName = listServicePOCDetails.get(selectedPos).getMiddleName();
            strServiceLastName = listServicePOCDetails.get(selectedPos).getLastName();

            getEdtServicePrimaryEmail().setText(listServicePOCDetails.get(selectedPos).getPrimaryEmail());
            getEdtServiceSecondaryEmail().setText(listServicePOCDetails.get(selectedPos).getSecondaryEmail());
            getEdtServiceCellNumber().setText(listServicePOCDetails.get(selectedPos).getServiceCellNo());
            getEdtServicePrimaryPhone().setText(listServicePOCDetails.get(selectedPos).getPrimaryPhone());
            getEdtServiceSecondaryPhone().setText(listServicePOCDetails.get(selectedPos).getSecondaryPhone());

            String serviceName = CommonFunction.checkString(strServiceFirstName, "") + " " +
                    CommonFunction.checkString(strServiceMiddleName, "") + " " +
                    CommonFunction.checkString(strServiceLastName, "").trim();
            ServiceUserTxt.setText(serviceName);
        }
    }

    /**
     * Rereads before and graph image rows and rebuilds beforeImages and graphImages, skipping rows
     * with an empty or null path; paths "a.png", "" and "b.png" give "a.png,b.png,". Loadimage
     * calls this after an insert, so the graph image cap sees the new image.
     */
    private void previewBeforeImages() {

        JSONArray array = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(array.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());

        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailDTO = imagesDetailList.get(i);
            if (!CommonFunction.checkString(imagesDetailDTO.getWoImagePath(),"").equals("")) {
                beforeImages += imagesDetailDTO.getWoImagePath() + ",";
            }
        }

        JSONArray array1 = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(array1.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());

        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailDTO = graphImagesDetailList.get(i);
            if (!CommonFunction.checkString(imagesDetailDTO.getWoImagePath(),"").equals("")) {
                graphImages += imagesDetailDTO.getWoImagePath() + ",";
            }
        }
    }

    /**
     * Fills the parallel title and id lists from the stored reset reasons and gives spnResetReason
     * an adapter over the titles. A null result leaves both lists empty and the spinner without an
     * adapter. The lists are appended to, not cleared, and this is called once from onCreate.
     */
    private void setResetReasonsData() {
        resetReasonDTOs = dpsFunctionFlow.getResetReasons();

        if (resetReasonDTOs != null) {
            for (int i = 0; i < resetReasonDTOs.size(); i++) {
                resetReasonsTitle.add(resetReasonDTOs.get(i).getResetReason());
                resetReasonsId.add(resetReasonDTOs.get(i).getResetId());
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(mcontext, android.R.layout.simple_spinner_item, resetReasonsTitle);
            spnResetReason.setAdapter(arrayAdapter);
        }
    }

    /**
     * Disables editing controls only when the status is Completed. Callers invoke it for
     * batch-released work orders, so a batch-released work order with any other status stays
     * editable here.
     */
    public void setViewForCompleteWorkOrder() {
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            btnGraphCamera_bottonsheet.setEnabled(false);
            spnStatus.setEnabled(false);
            findViewById(R.id.btnStartTime).setEnabled(false);
            getEdtTechnicianComment().setEnabled(false);
            getEdtMiddleName().setEnabled(false);
            getEdtSecondaryPhn().setEnabled(false);
            getEdtPrimaryPhn().setEnabled(false);
            getEdtCellNumber().setEnabled(false);
            btnCamera.setEnabled(false);
            btnServiceAddressImage.setEnabled(false);
            CustomerInfoEditIMG.setEnabled(false);
            ServiceAddressEditIMG.setEnabled(false);
            BillingAddressEditIMG.setEnabled(false);

        }
    }


    /**
     * Each accessor calls findViewById on every use rather than caching the view. The address,
     * contact email, phone and cell accessors return TextView; the others return EditText.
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


    //---------------------------------------------------------------------------------------
    private Button btnServiceAddressImage;
    private ImageView imageViewServiceAddress;


    //---------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Clikable
            case R.id.CustomerInfoLout: {

                if (CustomerInfoView.getVisibility() == View.VISIBLE) {
                    CustomerInfoView.setVisibility(View.GONE);
                    CustomerInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    CustomerInfoView.setVisibility(View.VISIBLE);
                    CustomerInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
            }
            break;

            case R.id.CustomerInfocollapseexpand_img: {

                if (CustomerInfoView.getVisibility() == View.VISIBLE) {
                    CustomerInfoView.setVisibility(View.GONE);
                    CustomerInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    CustomerInfoView.setVisibility(View.VISIBLE);
                    CustomerInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
            }
            break;


            // Clikable
            case R.id.WorkOrderInfoLout: {

                if (WorkOrderInfoView.getVisibility() == View.VISIBLE) {
                    WorkOrderInfoView.setVisibility(View.GONE);
                    WorkOrderInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    WorkOrderInfoView.setVisibility(View.VISIBLE);
                    WorkOrderInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
            }

            break;

            case R.id.WorkOrderInfocollapseexpand_img: {

                if (WorkOrderInfoView.getVisibility() == View.VISIBLE) {
                    WorkOrderInfoView.setVisibility(View.GONE);
                    WorkOrderInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    WorkOrderInfoView.setVisibility(View.VISIBLE);
                    WorkOrderInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
            }

            break;
            // Clikable
            case R.id.CustomerInfoEditIMG: {

                // Switches the customer card between its read-only summary and the edit layout;
                // the service address image button is visible only while editing.
                if (CustomerInfoViewOnlyLout.getVisibility() == View.VISIBLE) {
                    CustomerInfoViewOnlyLout.setVisibility(View.GONE);
                    btnServiceAddressImage.setVisibility(View.VISIBLE);
                    EditCustomerInfoLout.setVisibility(View.VISIBLE);
                } else {
                    CustomerInfoViewOnlyLout.setVisibility(View.VISIBLE);
                    btnServiceAddressImage.setVisibility(View.GONE);
                    EditCustomerInfoLout.setVisibility(View.GONE);
                }


            }
            break;
            // Clikable
            case R.id.BillingContactAddressLout:
            // Header and arrow fall through to the same toggle.
            case R.id.BillingContactInfocollapseexpand_img: {

                if (BillingContactView.getVisibility() == View.VISIBLE) {
                    BillingContactView.setVisibility(View.GONE);
                    BillingContactInfocollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    BillingContactView.setVisibility(View.VISIBLE);
                    BillingContactInfocollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
            }
            break;

            // Shows or hides the billing contact spinner; choosing a contact hides it again from
            // the spinner listener.
            case R.id.BillingAddressEditIMG: {

                if (BillingContactSpnLout.getVisibility() == View.VISIBLE) {
                    BillingContactSpnLout.setVisibility(View.GONE);
                } else {
                    BillingContactSpnLout.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Same toggle for the service contact spinner, which its listener also hides after a
            // choice.
            case R.id.ServiceAddressEditIMG: {

                if (ServiceContactSpnLout.getVisibility() == View.VISIBLE) {
                    ServiceContactSpnLout.setVisibility(View.GONE);
                } else {
                    ServiceContactSpnLout.setVisibility(View.VISIBLE);
                }
            }
            break;

            case R.id.ServiceContactAddressLout:
            case R.id.ServiceContactcollapseexpand_img: {

                if (ServiceContactView.getVisibility() == View.VISIBLE) {
                    ServiceContactView.setVisibility(View.GONE);
                    ServiceContactcollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    ServiceContactView.setVisibility(View.VISIBLE);
                    ServiceContactcollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
            }
            break;

            case R.id.Othercollapseexpand_img: {
                if (OtherView.getVisibility() == View.VISIBLE) {
                    OtherView.setVisibility(View.GONE);
                    Othercollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    OtherView.setVisibility(View.VISIBLE);
                    Othercollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
            }
            break;

            case R.id.OtherLout:
                if (OtherView.getVisibility() == View.VISIBLE) {
                    OtherView.setVisibility(View.GONE);
                    Othercollapseexpand_img.setBackgroundResource(R.drawable.show_icon);
                } else {
                    OtherView.setVisibility(View.VISIBLE);
                    Othercollapseexpand_img.setBackgroundResource(R.drawable.hide);
                }
                break;

            case R.id.btnGraphCamera_bottonsheet: {
                // Counts stored graph images from graphImages: "g1,g2,g3,g4," splits into four
                // entries, because split drops the trailing empty entry, so a fifth is allowed,
                // while five stored images block the capture. The empty case is tested first
                // because "".split(",") returns one empty entry.
                String existingImg = CommonFunction.checkString(graphImages, "");

                // at most 5 graph images
                if (existingImg.equals("") || existingImg.split(",").length < 5) {

                    // Graph images need location services on. When they are off, the location
                    // settings prompt is shown again instead of opening the editor.
                    if (CommonFunction.CheckGpsStatus(mcontext)) {
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");

                        // The result returns under ParameterUtill.GRAPH_IMAGE to onActivityResult,
                        // which stores it with the graph image type. The work order id travels
                        // under the lead_id key.
                        String random = Constant.createImageName();
                        final String imageName = "graph_" + random;
                        Intent imageGraphEditIntent = new Intent(mcontext, GraphImageEditActivity.class);
                        imageGraphEditIntent.putExtra("ImageName", imageName);
                        imageGraphEditIntent.putExtra("From", "");
                        imageGraphEditIntent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        imageGraphEditIntent.putExtra(ParameterUtill.lead_id, workOrderID);
                        startActivityForResult(imageGraphEditIntent, ParameterUtill.GRAPH_IMAGE);
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        getLocationLatitudeLongitude.checkLocationSettings();
                    }
                } else {
                    Toast.makeText(mcontext, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                }
            }
            break;

            case R.id.btnGallery: {

                // Gallery before image; its result comes back under BEFORE_IMAGE and is stored
                // through the caption flow in onActivityResult.
                Intent iCapture = new Intent(mcontext, CaptureImage.class);
                iCapture.putExtra(ParameterUtill.requestCode, ParameterUtill.BEFORE_IMAGE);
                iCapture.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);//GALLERY
                startActivityForResult(iCapture, ParameterUtill.BEFORE_IMAGE);
            }
            break;

            case R.id.AddImage_Icon: {

                // Opens the image screen for this work order's before images; onResume reloads the
                // image lists when it returns.
                if (appointmentInfoDto != null) {
                    Intent imageIntent = new Intent(mcontext, Tab_BeforeAfterImages.class);
                    imageIntent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    imageIntent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    imageIntent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                    startActivity(imageIntent);
                }
            }
            break;

            // Same image screen, filtered to graph images.
            case R.id.GraphImage_Icon: {
                if (appointmentInfoDto != null) {
                    Intent imageIntent = new Intent(mcontext, Tab_BeforeAfterImages.class);
                    imageIntent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                    imageIntent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    imageIntent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
                    startActivity(imageIntent);
                }
            }
            break;

            case R.id.Document_Icon: {
                // Online, getDocument fetches and caches the customer's documents. Offline, the
                // cached service_documents rows for this company key and account number are shown,
                // or a message appears when there are none.
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                } else {
                    String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                    JSONArray documentArray = dpsFunctionFlow.getAllServiceDocument(companyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + documentArray);
                    List<Document_Service_DTO> documentslist = new Gson().fromJson(documentArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                    }.getType());

                    if (documentArray != null && documentArray.length() > 0) {
                        showDocumentAlert(documentslist);
                    } else {

                        CommonFunction.showMessage("No Document Available", mcontext);
                    }
                }
            }

            break;


            case R.id.History_Icon:
                // Service history needs a connection; there is no offline fallback as there is for
                // documents and notes.
                if (CommonFunction.haveInternet(mcontext)) {
                    Intent intent = new Intent(mcontext, Tab_WDO_ServiceHistory.class);
                    intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("Please connect to internet", mcontext);
                }
                break;

            case R.id.HideBottomView:
                if (bottomsheet_lout.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout.setVisibility(View.GONE);
                } else bottomsheet_lout.setVisibility(View.VISIBLE);

                break;
            case R.id.HideBottomView_graph:
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                } else bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);

                break;

            case R.id.Notes_Icon:
                // Same online and offline split as documents, using the cached account notes for
                // this company key and account number.
                if (CommonFunction.haveInternet(mcontext)) {
                    getAccountNotes();
                } else {
                    String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                    JSONArray documentArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + documentArray);
                    List<AccountNotesDTO> documentslist = new Gson().fromJson(documentArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());

                    if (documentArray != null && documentArray.length() > 0) {
                        showAccountNotesAlert(documentslist);
                    } else {
                        CommonFunction.showMessage("No Notes Available", mcontext);
                    }
                }
                break;

            case R.id.btnStartTime:
                // With location on, an existing start time is replaced only after confirmation,
                // and the helper's current coordinates are captured with it. With location off,
                // the time is set without confirmation and the coordinates become 0.0, which
                // pass_methos then saves as "0.0". Both text forms are set each time: the AM/PM
                // display and the server value.
                if (CommonFunction.CheckGpsStatus(mcontext)) {
                    if (!getEdtTimeIn().getText().toString().equals("")) {
                        new AlertDialog.Builder(mcontext)
                                .setMessage("Are you sure you want to reset start time?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        getEdtTimeIn().setText(CommonFunction.getCurrentLocalDateTimeAMPM());
                                        txtTimeIn_ServerValue.setText(CommonFunction.getCurrentLocalDateTime());
                                        timeInLatitude = getLocationLatitudeLongitude.getLatitude();
                                        timeInLongitude = getLocationLatitudeLongitude.getLongitude();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        // No start time yet, so it is set directly, without a prompt.
                        getEdtTimeIn().setText(CommonFunction.getCurrentLocalDateTimeAMPM());
                        txtTimeIn_ServerValue.setText(CommonFunction.getCurrentLocalDateTime());
                        timeInLatitude = getLocationLatitudeLongitude.getLatitude();
                        timeInLongitude = getLocationLatitudeLongitude.getLongitude();
                    }
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                } else {
                    getEdtTimeIn().setText(CommonFunction.getCurrentLocalDateTimeAMPM());
                    txtTimeIn_ServerValue.setText(CommonFunction.getCurrentLocalDateTime());
                    timeInLatitude = 0.0;
                    timeInLongitude = 0.0;
                }

                break;

            // Clikable
            case R.id.btnsaveandcontinue: {
                // Saves only when every check passes; otherwise all collected messages are shown
                // together in one dialog.
                if (isvalidated()) {
                    pass_methos();
                } else {
                    // Copies the messages into a correctly sized array so they can be handed to
                    // the dialog as list items.
                    String[] MandatoryArray = new String[MandatoryList.size()];
                    MandatoryArray = MandatoryList.toArray(MandatoryArray);

                    // Creating Object Of CharSequence Array
                    charSequenceItems = MandatoryArray;

                    createMessageList(charSequenceItems);
                }
            }
            break;

            // Offers camera or gallery. A camera result arrives in the camera helper callback, and
            // a gallery result arrives in onActivityResult under SERVICE_ADDRESS_IMAGE.
            case R.id.btnServiceAddressImage:
                showSelectImageDialog(ParameterUtill.SERVICE_ADDRESS_IMAGE, mcontext);
                break;
        }
    }


    // Use For Required Field Validation
    ArrayList<String> MandatoryList = new ArrayList<>();

    //----------------------------------------validation----------------------------------------------
    private boolean isvalidated() {

        isvalidated = true;
        MandatoryList.clear();

        String btn_start_time = getEdtTimeIn().getText().toString();

        if (unsignedAvailable) {
            MandatoryList.add("Please Sign the Document before proceeding");
            isvalidated = false;
        }

        if (btn_start_time.equals("")) {
            MandatoryList.add("Please enter the start time");
            isvalidated = false;
        }

        // An empty primary email is accepted only while No Email is ticked.
        if (!No_Email_chx.isChecked() && getEdtPrimaryEmail().getText().toString().equals("")) {
            MandatoryList.add("Primary Email Required");
            isvalidated = false;
        }

        // Format is checked whenever the field has text, regardless of No Email.
        if (!getEdtPrimaryEmail().getText().toString().equals("") && !eMailValidation(getEdtPrimaryEmail().getText().toString())) {
            MandatoryList.add("Primary Email Id in Wrong Format");
            isvalidated = false;
        }

        if (!getEdtSecondaryEmail().getText().toString().equals("") && !eMailValidation(getEdtSecondaryEmail().getText().toString())) {
            MandatoryList.add("Secondary Email Id in Wrong Format");
            isvalidated = false;
        }

        if (!getEdtPrimaryPhn().getText().toString().trim().equals("")) {
            // Only non-empty numbers are checked; the value returned by
            // CommonFunction.getValidPhoneNo must be exactly 10 characters long.
            String primPhone = CommonFunction.getValidPhoneNo(getEdtPrimaryPhn().getText().toString());
            if (primPhone.length() != 10) {
                MandatoryList.add("Please Enter Valid Primary Phone Number.");
                isvalidated = false;
            }
        }

        if (!getEdtSecondaryPhn().getText().toString().trim().equals("")) {
            String secPhone = CommonFunction.getValidPhoneNo(getEdtSecondaryPhn().getText().toString());
            if (secPhone.length() != 10) {
                MandatoryList.add("Please Enter Valid Secondary Phone Number.");
                isvalidated = false;
            }
        }

        if (!getEdtCellNumber().getText().toString().trim().equals("")) {
            String secPhone = CommonFunction.getValidPhoneNo(getEdtCellNumber().getText().toString());
            if (secPhone.length() != 10) {
                MandatoryList.add("Please Enter Valid Cell Phone Number.");
                isvalidated = false;
            }
        }

        // before images are required when the setting is on, unless the workorder is completed or reset
        if (!appointmentInfoDto.getWorkorderStatus().equals("Completed") &&
                !spnStatus.getSelectedItem().toString().equals("Reset")) {
            // ISBEFORE_IMAGE_SERVICE defaults to false, so the requirement is off unless the
            // preference was written. Any stored before-image row satisfies it, even one with an
            // empty path.
            boolean isEnabled = PreferenceConnector.readBoolean(mcontext, "ISBEFORE_IMAGE_SERVICE", false);
            if (isEnabled) {
                JSONArray array = dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE);
                if (array.length() == 0) {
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
     * Finishes a validated save. The comparisons come first and must stay before the setters,
     * since they compare the form with the values still held in appointmentInfoDto. It then
     * records app and device details, copies the form and chosen contacts into the DTO, and
     * branches: a batch-released work order moves on without saving, Incomplete or Completed is
     * saved and moves on, and a new Reset is saved, closes the screen and is posted for sync.
     */
    private void pass_methos() {
        String spn_status = spnStatus.getSelectedItem().toString();

        //to edit sync date
        if (!CommonFunction.checkString(appointmentInfoDto.getPrimaryEmail(), "").equals(CommonFunction.checkString(getEdtPrimaryEmail().getText().toString(), "")))
            IsWorkOrderInfoEdited = true;
        if (!CommonFunction.checkString(appointmentInfoDto.getSecondaryEmail(), "").equals(CommonFunction.checkString(getEdtSecondaryEmail().getText().toString(), "")))
            IsWorkOrderInfoEdited = true;
        if (!CommonFunction.checkString(appointmentInfoDto.getPrimaryPhone(), "").equals(CommonFunction.checkString(getEdtPrimaryPhn().getText().toString(), "")))
            IsWorkOrderInfoEdited = true;
        if (!CommonFunction.checkString(appointmentInfoDto.getSecondaryPhone(), "").equals(CommonFunction.checkString(getEdtSecondaryPhn().getText().toString(), "")))
            IsWorkOrderInfoEdited = true;
        if (!CommonFunction.checkString(appointmentInfoDto.getCellNo(), "").equals(CommonFunction.checkString(getEdtCellNumber().getText().toString(), "")))
            IsWorkOrderInfoEdited = true;
        if (!CommonFunction.checkString(appointmentInfoDto.getCellNo(), "").equals(CommonFunction.checkString(getEdtCellNumber().getText().toString(), "")))
            IsWorkOrderInfoEdited = true;

        // A position of -1 means no selection and is not treated as a change; any other position
        // that differs from the load-time one is.
        int servicePOCPos = spnServiceContact.getSelectedItemPosition();
        if (servicePOCPos >= 0) {
            if (servicePOCPos != serviceContact_SelectedPos)
                IsWorkOrderInfoEdited = true;
        }
        int billingPOCPos = spnBillingContact.getSelectedItemPosition();
        if (billingPOCPos >= 0) {
            if (billingPOCPos != billingContact_SelectedPos)
                IsWorkOrderInfoEdited = true;
        }

        if (!CommonFunction.checkString(appointmentInfoDto.getTechnicianComment(), "").equals(CommonFunction.checkString(getEdtTechnicianComment().getText().toString(), "")))
            IsWorkOrderInfoEdited = true;
        if (!CommonFunction.checkString(appointmentInfoDto.getWorkorderStatus(), "").equals(spn_status))
            IsWorkOrderInfoEdited = true;
        // Compares against the server-format time, so pressing the start time button marks the
        // work order as edited.
        if (!CommonFunction.checkString(appointmentInfoDto.getTimeIn(), "").equals(txtTimeIn_ServerValue.getText().toString()))
            IsWorkOrderInfoEdited = true;

        // Version name and code come from the installed package; the version date comes from a
        // string resource.
        PackageInfo pInfo = null;
        try {
            pInfo = mcontext.getPackageManager().getPackageInfo(mcontext.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String version = pInfo.versionName;
        int verCode = pInfo.versionCode;
        String version_date = mcontext.getResources().getString(R.string.version_date);
        int sdk_version = Build.VERSION.SDK_INT;

        appointmentInfoDto.setVersionDate(version_date);
        appointmentInfoDto.setVersionNumber(version);
        appointmentInfoDto.setDeviceName(Build.MODEL);
        appointmentInfoDto.setDeviceVersion(sdk_version + "");

        // Every save from this screen sets the invoice pay type to CurrentInvoice.
        appointmentInfoDto.setInvoicePayType("CurrentInvoice");
        appointmentInfoDto.setTimeIn(txtTimeIn_ServerValue.getText().toString());

        // The coordinates stay null until the start time button is pressed in this session;
        // otherwise the DTO keeps its existing coordinates.
        if (timeInLatitude != null && timeInLongitude != null) {
            appointmentInfoDto.setTimeInLatitude(String.valueOf(timeInLatitude));
            appointmentInfoDto.setTimeInLongitude(String.valueOf(timeInLongitude));
        }

        // The "" + ... + "" wrapping turns each Editable into a String before checkString. The
        // linked sales record, when one exists, receives the same primary email in memory.
        appointmentInfoDto.setPrimaryEmail("" + CommonFunction.checkString(getEdtPrimaryEmail().getText() + "", ""));
        if (appointmentInfoDtosales != null) {
            appointmentInfoDtosales.setPrimaryEmail("" + CommonFunction.checkString(getEdtPrimaryEmail().getText() + "", ""));
        }
        appointmentInfoDto.setSecondaryEmail("" + CommonFunction.checkString(getEdtSecondaryEmail().getText() + "", ""));
        appointmentInfoDto.setSecondaryPhone("" + CommonFunction.checkString(getEdtSecondaryPhn().getText() + "", ""));
        appointmentInfoDto.setPrimaryPhone("" + CommonFunction.checkString(getEdtPrimaryPhn().getText() + "", ""));
        appointmentInfoDto.setCellNo("" + CommonFunction.checkString(getEdtCellNumber().getText() + "", ""));
        appointmentInfoDto.setDirection("" + CommonFunction.checkString(getEdtDirections().getText() + "", ""));
        appointmentInfoDto.setCreatedBy(createdby);
        appointmentInfoDto.setModifiedBy(createdby);


        // Contact ids and names come from the str* fields kept by the spinner handlers, and the
        // phone and email values come from the detail views those handlers filled.
        appointmentInfoDto.setServicePOCId(strServicePOCId);
        appointmentInfoDto.setServiceFirstName(strServiceFirstName);
        appointmentInfoDto.setServiceLastName(strServiceLastName);
        appointmentInfoDto.setServiceMiddleName(strServiceMiddleName);
        appointmentInfoDto.setServiceCellNo("" + CommonFunction.checkString(getEdtServiceCellNumber().getText() + "", ""));
        appointmentInfoDto.setServicePrimaryPhone("" + CommonFunction.checkString(getEdtServicePrimaryPhone().getText() + "", ""));
        appointmentInfoDto.setServiceSecondaryPhone("" + CommonFunction.checkString(getEdtServiceSecondaryPhone().getText() + "", ""));
        appointmentInfoDto.setServicePrimaryEmail("" + CommonFunction.checkString(getEdtServicePrimaryEmail().getText() + "", ""));
        appointmentInfoDto.setServiceSecondaryEmail("" + CommonFunction.checkString(getEdtServiceSecondaryEmail().getText() + "", ""));

        appointmentInfoDto.setBillingPOCId(strBillingPOCId);
        appointmentInfoDto.setBillingFirstName(strBillingFirstName);
        appointmentInfoDto.setBillingLastName(strBillingLastName);
        appointmentInfoDto.setBillingMiddleName(strBillingMiddleName);
        appointmentInfoDto.setBillingCellNo("" + CommonFunction.checkString(getEdtBillingCellNumber().getText() + "", ""));
        appointmentInfoDto.setBillingPrimaryPhone("" + CommonFunction.checkString(getEdtBillingPrimaryPhone().getText() + "", ""));
        appointmentInfoDto.setBillingSecondaryPhone("" + CommonFunction.checkString(getEdtBillingSecondaryPhone().getText() + "", ""));
        appointmentInfoDto.setBillingPrimaryEmail("" + CommonFunction.checkString(getEdtBillingPrimaryEmail().getText() + "", ""));
        appointmentInfoDto.setBillingSecondaryEmail("" + CommonFunction.checkString(getEdtBillingSecondaryEmail().getText() + "", ""));

        // A batch-released work order is not written again here; the screen only moves on to the
        // next step.
        if (appointmentInfoDto.isBatchReleased()) {
            goToSecondStep();
        } else {

            // Saves only when both the selected and the stored status are Incomplete or Completed.
            if ((spn_status.equals("Incomplete") || spn_status.equals("Completed")) && (appointmentInfoDto.getWorkorderStatus().equals("Incomplete") ||
                    appointmentInfoDto.getWorkorderStatus().equals("Completed"))) {

                // Crew choices were written to the crew table as each box changed; here they are
                // gathered into the comma-separated ids saved with the work order.
                String assignedCrew = dpsFunctionFlow.getSelectedCrewCommaSeperated(appointmentInfoDto.getWorkorderId());
                appointmentInfoDto.setAssignCrewIds(assignedCrew);
                appointmentInfoDto.setTechnicianComment(CommonFunction.checkString(getEdtTechnicianComment().getText() + "", ""));
                appointmentInfoDto.setWorkorderStatus(spn_status);
                appointmentInfoDto.setOperateMedium("MobileApp");

                // Only an edited work order gets a new modified date and is marked notSynced; an
                // unchanged save keeps its previous sync state.
                if (IsWorkOrderInfoEdited) {
                    appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                    appointmentInfoDto.setSyncedToServer("notSynced");
                }

                // A result above zero means the update succeeded and the flow moves on; otherwise
                // the screen stays where it is.
                int flag = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);
                if (flag > 0) {
                    goToSecondStep();
                }

            }

            if (spn_status.equals("Reset")) {

                // A work order already in Reset is only closed. A new Reset stores the description
                // and the reset id looked up by title. resetReasonDTOs is in the same order as
                // resetReasonsTitle, so title B at index 1 yields
                // resetReasonDTOs.get(1).getResetId().
                if (!appointmentInfoDto.getWorkorderStatus().equals("Reset")) {
                    String desc = getEdtResetDiscription().getText().toString();

                    appointmentInfoDto.setWorkorderStatus(spnStatus.getSelectedItem().toString());
                    appointmentInfoDto.setResetDescription(desc);

                    int i = resetReasonsTitle.indexOf(spnResetReason.getSelectedItem().toString());
                    int id = resetReasonDTOs.get(i).getResetId();

                    appointmentInfoDto.setResetId(id);

                    appointmentInfoDto.setOperateMedium("MobileApp");

                    if (IsWorkOrderInfoEdited) {
                        appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                        appointmentInfoDto.setSyncedToServer("notSynced");
                    }
                    int Flag = dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);

                    // Exactly one updated row counts as success here. finish() only schedules
                    // closing, so the sync post on the following lines still runs.
                    if (Flag == 1) {
                        Toast.makeText(mcontext, "WorkOrder Reset", Toast.LENGTH_LONG).show();
                        mcontext.finish();
                        ServiceModuleDataSynch serviceModuleDataSynch = new ServiceModuleDataSynch(mcontext, "serviceStepThree");
                        serviceModuleDataSynch.postWorkOrderDataDetail(workOrderID);
                    }
                } else {
                    mcontext.finish();
                }

            }

        }
    }

    // For Show Required Field Error View
    private final Dialog createMessageList(CharSequence[] charSequenceItems) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");

        builder.setItems(charSequenceItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                    }
                });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = builder.show();
        return alertDialog;
    }

    /**
     * Chooses the next step by exact string matches. A Termite work order flagged NPMA termite
     * goes to NPMA_InspectionActivity; otherwise, a Termite work order whose service state is
     * "California" goes to Tab_WDO_ProblemIdentificationActivity. Any other work order opens
     * nothing, and the screen stays open.
     */
    public void goToSecondStep() {
        if (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite()) {
            Intent intent = new Intent(mcontext, NPMA_InspectionActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity(intent);
        } else if (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.getServiceState().equals("California")) {
            Intent intent = new Intent(mcontext, Tab_WDO_ProblemIdentificationActivity.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            startActivity(intent);
        }
    }

    /**
     * Lets the camera helper save its state with the activity, so a capture started before
     * recreation can still be completed; onRestoreInstanceState restores it.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mCameraIntentHelper1.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * Creates the camera helper whose callback handles service address photos taken from
     * showSelectImageDialog. A found photo is read, shrunk to 1024 with its rotation applied,
     * watermarked with the current date and time, and written as PNG under a new name in the app's
     * file location. It is then set as the DTO's service address image and previewed, and the
     * original capture file is deleted.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {

            @Override
            public void onPhotoUriFound(final Date dateCameraIntentStarted, final Uri photoUri, int rotateXDegrees) {
                Bitmap scaledPhoto1 = null;
                scaledPhoto1 = BitmapHelper.readBitmap(mcontext, photoUri);

                // An unreadable photo is dropped without any message.
                if (scaledPhoto1 == null) {
                    return;
                }
                final Bitmap scaledPhoto = BitmapHelper.shrinkBitmap(scaledPhoto1, 1024, rotateXDegrees, photoUri);

                //...Create Image name on basis of datetime...................
                String random = Constant.createImageName();
                String imageName = random;
                final String IMAGE_NAME = imageName;
                Log.d("--", "File name in millisec " + IMAGE_NAME);
                //................................
                final File pictureFile = CommonFunction.getFileLocation(mcontext, IMAGE_NAME);

                // Without a file location no image is saved, and the DTO is left unchanged.
                if (pictureFile == null) {
                    Log.d("--", "Error creating media file, check storage permissions: ");

                    return;
                }

                try {
                    //Save image to selected location with watermark
                    Bitmap waterMarkImage = CommonFunction.watermark(scaledPhoto, CommonFunction.getCurrentDateTimeForWatermark());
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    waterMarkImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (Exception ex) {
                    // A write failure stops here, before the DTO or the preview is changed.
                    Log.d("--", "File not found: " + ex.getMessage());
                    Log.d("--", "File not found: " + ex.getMessage());
                    return;
                }

                appointmentInfoDto.setServiceAddressImagePath(IMAGE_NAME);
                Bitmap beforeimagephoto = getBimapByName(IMAGE_NAME);
                imageViewServiceAddress.setImageBitmap(beforeimagephoto);
                // Marks the work order as edited, so the next save stamps a modified date and
                // resets the sync flag.
                IsWorkOrderInfoEdited = true;

                //delete captured image
                try {
                    // Removes the camera's original file now that the watermarked copy exists; a
                    // failure to delete is only logged.
                    File file = new File(photoUri.getPath());
                    if (file.exists()) {
                        boolean flag = file.delete();
                        Log.e("Captured image deleted", "-->" + flag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int rotation) {

            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }
        });
    }


    /**
     * The camera helper receives every result except SERVICE_ADDRESS_IMAGE. The
     * SERVICE_ADDRESS_IMAGE results come from the gallery picker started by showSelectImageDialog
     * and are handled only below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SERVICE_ADDRESS_IMAGE: service address image, BEFORE_IMAGE: gallery before image,
        // GRAPH_IMAGE: graph image
        if (requestCode != ParameterUtill.SERVICE_ADDRESS_IMAGE) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }

        // Before and graph results follow the same path. When the ServiceAutoImageCaption
        // preference is true, which is its default, a caption dialog comes first; otherwise the
        // image is stored with an empty caption and description.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {
                Boolean isCaption = PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true);
                if (isCaption) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }

            if (requestCode == ParameterUtill.GRAPH_IMAGE) {
                Boolean isCaption = PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true);
                if (isCaption) {
                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }

            // Gallery result for the service address image: the returned file name is set on the
            // DTO and previewed, as in the camera path in the helper callback.
            if (requestCode == ParameterUtill.SERVICE_ADDRESS_IMAGE) {
                Bundle extras = data.getExtras();
                String imageName = extras.getString(ParameterUtill.file_name);
                appointmentInfoDto.setServiceAddressImagePath(imageName);
                Bitmap beforeimagephoto = getBimapByName(imageName);
                imageViewServiceAddress.setImageBitmap(beforeimagephoto);
                IsWorkOrderInfoEdited = true;
            }
        }
    }

    /**
     * Non-cancelable dialog. Save needs a caption or a description and then stores the image with
     * both trimmed; Cancel stores it with empty values. Either way, the image is stored once when
     * the dialog closes.
     */
    @SuppressWarnings("deprecation")
    private void showCaptionAlert(final Intent data, final String imageType) {
        // custom dialog
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption = dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = dialog.findViewById(R.id.edtxt_description);
        Button saveButton = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        // if button is clicked, close the custom dialog
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(mcontext);
                    alert.setMessage("Please enter something to add");
                    alert.setCancelable(false);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alert.show();
                } else {
                    Loadimage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim(), imageType);
                    dialog.dismiss();
                }
            }
        });

        Cancelbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", imageType);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Stores one image row. The file name from the result extras becomes the path, together with
     * the image type, work order id, caption, description, current coordinates, id 0 and creator
     * 0. The row is converted to JSON through Gson and inserted into Image_Info, and a row with an
     * empty path is skipped. The lists and path strings are then rebuilt.
     */
    private void Loadimage(Intent data, String caption, String description, String imageType) {
        // Reused as a one-item buffer for the new row; previewBeforeImages refills it afterwards.
        imagesDetailList.clear();

        LoggerUtil.e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude());

        Bundle extras = data.getExtras();
        String imageName = extras.getString(ParameterUtill.file_name);


        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setWoImageType(imageType);
        imagesDetailDTO.setWoImagePath(imageName);

        imagesDetailDTO.setWorkorderId(workOrderID);
        imagesDetailDTO.setImageCaption(caption);
        imagesDetailDTO.setImageDescription(description);
        imagesDetailDTO.setLatitude("" + getLocationLatitudeLongitude.getLatitude());
        imagesDetailDTO.setLongitude("" + getLocationLatitudeLongitude.getLongitude());

        imagesDetailList.add(imagesDetailDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO img_dto = imagesDetailList.get(i);

            try {
                if (!CommonFunction.checkString(img_dto.getWoImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(img_dto));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        previewBeforeImages();

    }

    /**
     * Item 0 starts the camera through the helper, whose callback stores the photo. Item 1 opens
     * Tab_CaptureImage for the gallery with requestCode, and its result arrives in
     * onActivityResult.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context) {

        final CharSequence[] items = {"Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (mCameraIntentHelper1 != null) {
                            mCameraIntentHelper1.startCameraIntent();
                        }

                        break;

                    case 1:
                        Intent iCapture = new Intent(context, Tab_CaptureImage.class);
                        iCapture.putExtra(ParameterUtill.requestCode, requestCode);
                        iCapture.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);//GALLERY
                        startActivityForResult(iCapture, requestCode);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Returns null for a null or empty name, a missing file, or a file that cannot be opened;
     * otherwise returns a bitmap downsampled by decodeUri.
     */
    public Bitmap getBimapByName(String photoPath) {
        Bitmap bitmap = null;
        if (photoPath != null && !photoPath.equals("")) {
            try {
                Log.e("Image Name in refresh", photoPath);
                File photo = CommonFunction.getFileLocation(mcontext, photoPath);
                if (!photo.exists()) {
                    return null;
                }

                bitmap = decodeUri(Uri.fromFile(photo));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * Decodes in two passes: the first reads only the size, and the second decodes with the
     * largest power-of-two sample size that keeps both sides at least 800. A 4000 x 3000 image
     * halves once to 2000 x 1500, and the next halving would give 750, so scale is 2. Anything
     * under 1600 on a side keeps scale 1. Each pass opens a new stream because the first is
     * consumed.
     */
    private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        InputStream boundsStream = mcontext.getContentResolver().openInputStream(selectedImage);
        try {
            BitmapFactory.decodeStream(boundsStream, null, o);
        } finally {
            closeStream(boundsStream);
        }

        // The new size we want to scale to
        final int REQUIRED_WIDTH = 800;
        final int REQUIRED_HIGHT = 800;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < REQUIRED_WIDTH || height_tmp / 2 < REQUIRED_HIGHT) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        InputStream imageStream = mcontext.getContentResolver().openInputStream(selectedImage);
        try {
            return BitmapFactory.decodeStream(imageStream, null, o2);
        } finally {
            closeStream(imageStream);
        }
    }

    /**
     * Closes a stream that may be null, logging a close failure instead of passing it on.
     */
    private void closeStream(InputStream stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String removeEmailEntry(String emails, String email) {
        List<String> entries = new ArrayList<>(Arrays.asList(emails.split("[,;:]")));
        entries.remove(email);
        return TextUtils.join(",", entries);
    }


    /**
     * Loads the stored service address image from the server using the Session preference, then
     * "Documents/", then the image path. Nothing is loaded when the path is empty.
     */
    private void setServiceAddressImage() {
        if (!CommonFunction.checkString(appointmentInfoDto.getServiceAddressImagePath(), "").equals("")) {
            String url = SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + "Documents/" + appointmentInfoDto.getServiceAddressImagePath();
            CommonFunction.loadImages_fullurl(url, imageViewServiceAddress, mcontext);
        }
    }

    //------------------------------------------------------
//Get Account Notes using API
    private void getAccountNotes() {

        String ServiceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "Session");

        String url = ServiceUrl + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        String endURL = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();

        AjaxCallback cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray array, AjaxStatus status) {

                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + array);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (array != null) {
                    try {

                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

                        List<AccountNotesDTO> documentslist = new Gson().fromJson(array.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (array != null && array.length() > 0) {

                            dpsFunctionFlow.insertMultipleRecords(array, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(documentslist);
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
        // The progress dialog shows while AQuery runs the request; the callback runs when it
        // completes.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(endURL, JSONArray.class, cb);
    }

    //account notes alert dialog
    private void showAccountNotesAlert(List<AccountNotesDTO> notesList) {
        final Dialog notes_dialog = new Dialog(mcontext);
        notes_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notes_dialog.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(notesList);

        Button btnCancel_notes = notes_dialog.findViewById(R.id.btnCancel_notes);
        btnCancel_notes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notes_dialog.dismiss();
            }
        });
        final ListView listofdocument = notes_dialog.findViewById(R.id.listofnotes);
        final Account_Notes_Adapter mAdapter_account_notes = new Account_Notes_Adapter(mcontext, notesList);
        mAdapter_account_notes.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter_account_notes);
        listofdocument.invalidate();

        listofdocument.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        notes_dialog.show();
        Window notes_dialog_window = notes_dialog.getWindow();
        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        lp1.copyFrom(notes_dialog_window.getAttributes());
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        notes_dialog_window.setAttributes(lp1);
    }

    /**
     * Opens the list dialog for the primary or secondary email field, with one row per address.
     * Semicolons, or else colons, are turned into commas first, so "a;b:c" becomes "a,b:c" and
     * splits into "a" and "b:c". An empty field gives an empty list. Add is hidden for a
     * batch-released Completed work order.
     */
    private void showPrimaryEmailDialog(String emailStringType) {

        final Dialog primaryemail_dialog = new Dialog(mcontext);
        primaryemail_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        primaryemail_dialog.setCancelable(false);
        primaryemail_dialog.setContentView(R.layout.primaryemail_dialog);
        TextView formTitle = primaryemail_dialog.findViewById(R.id.email_dialog_title);

        String emailString = "";
        if (emailStringType.equals("Primary")) {
            emailString = getEdtPrimaryEmail().getText().toString();
            formTitle.setText("Primary Email");
        } else {
            emailString = getEdtSecondaryEmail().getText().toString();
            formTitle.setText("Secondary Email");
        }

        //--------------------------------

        if (emailString.contains(";")) {
            emailString = emailString.replaceAll(";", ",");
        } else if (emailString.contains(":")) {
            emailString = emailString.replaceAll(":", ",");
        }

        String[] splitString = new String[0];
        if (emailString.contains(",")) {
            splitString = emailString.split(",");
        } else {
            splitString = emailString.split(",");
        }

        //add list value
        primaryemail_list = new ArrayList<>();
        if (splitString.length > 1) {
            List<String> stringList = Arrays.asList(splitString);
            primaryemail_list.addAll(stringList);
        } else if (splitString.length == 1 && !splitString[0].equals("")) {
            List<String> stringList = Arrays.asList(splitString);
            primaryemail_list.addAll(stringList);
        }

        // True for a Completed work order; passed to the adapter as isWorkorderCompleted.
        boolean isEditable = appointmentInfoDto.getWorkorderStatus().equals("Completed");

        RecyclerView recyclerView = primaryemail_dialog.findViewById(R.id.recycler_view);
        setEmailAdapter(recyclerView, emailStringType, isEditable, primaryemail_dialog);

        Button Donebtn = primaryemail_dialog.findViewById(R.id.Donebtn);
        Button AddNewbtn = primaryemail_dialog.findViewById(R.id.AddNewbtn);

        //hide add button for batch released completed workorder
        if (appointmentInfoDto.isBatchReleased() && appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            AddNewbtn.setVisibility(View.GONE);
        }
        Donebtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                primaryemail_dialog.dismiss();
            }
        });

        // The list dialog closes when Add opens, and showAddEmailDialog updates the field.
        AddNewbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddEmailDialog(primaryemail_list, emailStringType);
                primaryemail_dialog.dismiss();
            }
        });

        primaryemail_dialog.show();
    }

    /**
     * Builds the email adapter over primaryemail_list. Tapping a row opens the edit dialog unless
     * the work order is batch released. Delete asks for confirmation, removes the address from the
     * field string with leading and trailing commas trimmed around removeEmailEntry, removes the
     * row by position, and rebuilds the adapter by calling this method again.
     */
    private void setEmailAdapter(RecyclerView recyclerView, String emailType, boolean isWorkorderCompleted, Dialog emailDialog) {
        //set Adapter to Listview
        mAdapter = new PrimaryEmailAdapter(primaryemail_list, isWorkorderCompleted, new PrimaryEmailAdapter.IMyViewHolderClicks() {
            @Override
            public void wholerowViewOnClick(View caller, int position) {
                if (!appointmentInfoDto.isBatchReleased()) {
                    emailDialog.dismiss();
                    String emailStr = primaryemail_list.get(position);
                    showEditPrimaryEmail(emailStr, emailType);
                }
            }

            @Override
            public void deleteViewOnClick(View caller, final int position) {
                final String emailStr = primaryemail_list.get(position);
                new AlertDialog.Builder(mcontext)
                        .setMessage("Are you sure you want to remove this email?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                if (emailType.equals("Primary")) {
                                    String strEmail = getEdtPrimaryEmail().getText().toString();
                                    strEmail = CommonFunction.remove_commafrom_startend(strEmail);
                                    strEmail = removeEmailEntry(strEmail, emailStr);
                                    strEmail = CommonFunction.remove_commafrom_startend(strEmail);
                                    getEdtPrimaryEmail().setText(strEmail);
                                } else {
                                    String strEmail = getEdtSecondaryEmail().getText().toString();
                                    strEmail = CommonFunction.remove_commafrom_startend(strEmail);
                                    strEmail = removeEmailEntry(strEmail, emailStr);
                                    strEmail = CommonFunction.remove_commafrom_startend(strEmail);
                                    getEdtSecondaryEmail().setText(strEmail);
                                }

                                primaryemail_list.remove(position);
                                setEmailAdapter(recyclerView, emailType, isWorkorderCompleted, emailDialog);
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
        });

        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new PrimaryEmail_DividerItemDecoration(mcontext, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    private void showAddEmailDialog(final List<String> primaryemail_list, final String emailType) {

        final Dialog addemail_dialog = new Dialog(mcontext);
        addemail_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addemail_dialog.setCancelable(false);
        addemail_dialog.setContentView(R.layout.addemail_dialog);
        final EditText edtxt_email = addemail_dialog.findViewById(R.id.edtxt_email);
        final TextView emailids = addemail_dialog.findViewById(R.id.emailids);

        if (emailType.equals("Primary")) {
            emailids.setText(getEdtPrimaryEmail().getText().toString());
        } else {
            emailids.setText(getEdtSecondaryEmail().getText().toString());
        }

        Button saveButton = (Button) addemail_dialog.findViewById(R.id.Savebtn);
        Button CancelButton = (Button) addemail_dialog.findViewById(R.id.Cancelbtn);
        // if button is clicked, close the custom dialog
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String email = edtxt_email.getText().toString();

                if (email.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(email)) {
                        if (primaryemail_list.contains(email)) {
                            CommonFunction.showMessage("Email already exist.", mcontext);
                        } else {

                            String addEmailString = "";
                            if (emailType.equals("Primary")) {
                                addEmailString = getEdtPrimaryEmail().getText().toString() + "," + email;
                            } else {
                                addEmailString = getEdtSecondaryEmail().getText().toString() + "," + email;
                            }

                            if (addEmailString.startsWith(",")) {
                                addEmailString = addEmailString.substring(1);
                            }
                            if (addEmailString.endsWith(",")) {
                                addEmailString = addEmailString.substring(0, addEmailString.length() - 1);
                            }

                            if (emailType.equals("Primary")) {
                                getEdtPrimaryEmail().setText(addEmailString);
                            } else {
                                getEdtSecondaryEmail().setText(addEmailString);
                            }

                            addemail_dialog.dismiss();
                        }
                    } else {
                        CommonFunction.showMessage("Please enter valid email.", mcontext);
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", mcontext);
                }
            }
        });

        CancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addemail_dialog.dismiss();
            }
        });

        addemail_dialog.show();

    }

    /**
     * Edits one address in place. After validation, every occurrence of the old text in the field
     * string is replaced with the new text through String.replace. Cancel closes without any
     * change.
     */
    private void showEditPrimaryEmail(final String email, final String emailType) {

        final Dialog addemail_dialog = new Dialog(mcontext);
        addemail_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addemail_dialog.setCancelable(false);
        addemail_dialog.setContentView(R.layout.editemail_dialog);
        final EditText edtxt_email = addemail_dialog.findViewById(R.id.edtxt_email);
        edtxt_email.setText(email);

        Button saveButton = (Button) addemail_dialog.findViewById(R.id.Savebtn);
        Button CancelButton = (Button) addemail_dialog.findViewById(R.id.Cancelbtn);
        // if button is clicked, close the custom dialog
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String updateEmail = edtxt_email.getText().toString();

                if (updateEmail.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(updateEmail)) {

                        String addEmailString = "";
                        if (emailType.equals("Primary")) {
                            addEmailString = getEdtPrimaryEmail().getText().toString();
                        } else {
                            addEmailString = getEdtSecondaryEmail().getText().toString();
                        }

                        addEmailString = addEmailString.replace(email, updateEmail);

                        if (emailType.equals("Primary")) {
                            getEdtPrimaryEmail().setText(addEmailString);
                        } else {
                            getEdtSecondaryEmail().setText(addEmailString);
                        }

                        addemail_dialog.dismiss();
                    } else {
                        CommonFunction.showMessage("Please enter valid email.", mcontext);
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", mcontext);
                }
            }
        });

        CancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addemail_dialog.dismiss();
            }
        });

        addemail_dialog.show();

    }


    //Get Documents using API
    private void getDocument() {

        String ServiceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl");

        String url = ServiceUrl + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        String endURL = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();

        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {

                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + object);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (object != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray jsonArray = object.getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> documentslist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());
                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "service_documents");
                            showDocumentAlert(documentslist);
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
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(endURL, JSONObject.class, cb);
    }

    //
    private void showDocumentAlert(final List<Document_Service_DTO> documentlist) {
        final Tab_Ducument_Service_Adapter mAdapter;
        final Dialog doc_dialog = new Dialog(mcontext);
        doc_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        doc_dialog.setContentView(R.layout.tab_document_service_dialog);

        doc_final_list = new ArrayList<>();
        doc_final_list.addAll(documentlist);

        Button btnOk_doc = (Button) doc_dialog.findViewById(R.id.btnOk_doc);
        btnOk_doc.setOnClickListener(new OnClickListener() {
            // OK refreshes unsigned documents for the work order number stored in
            // UNSIGNED_DOCUMENT_WO_NUMBER, when that preference is set and a connection exists.
            @Override
            public void onClick(View view) {
                doc_dialog.dismiss();

                String docWONumber = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (!docWONumber.equals("")) {
                    if (CommonFunction.haveInternet(mcontext))
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, docWONumber);
                }
            }
        });

        ImageView img_sync = (ImageView) doc_dialog.findViewById(R.id.img_doc_sync);
        // The sync icon closes the dialog and fetches again, which opens a new dialog with the
        // result.
        img_sync.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doc_dialog.dismiss();
                if (CommonFunction.haveInternet(mcontext))
                    getDocument();
            }
        });

        Spinner selectDocType = (Spinner) doc_dialog.findViewById(R.id.document_spinner);
        List<String> category = new ArrayList<String>();
        category.add("All");
        for (int i = 0; i < documentlist.size(); i++) {
            String serviceType = documentlist.get(i).getDocType();
            if (!category.contains(serviceType)) {
                category.add(serviceType);
            }
        }

        final ListView listofdocument = doc_dialog.findViewById(R.id.listofdocument);
        mAdapter = new Tab_Ducument_Service_Adapter(mcontext, doc_final_list);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();

        ArrayAdapter arrayAdapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, category);
        selectDocType.setAdapter(arrayAdapter);
        selectDocType.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {

                // Position 0 is "All" and restores the full list; any other position keeps only
                // documents whose type equals the selected text.
                if (position == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentlist);
                    mAdapter.notifyDataSetChanged();


                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < documentlist.size(); i++) {
                        String serviceType = documentlist.get(i).getDocType();
                        if (serviceType.equals(selectDocType.getSelectedItem().toString())) {
                            doc_final_list.add(documentlist.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        listofdocument.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Document_Service_DTO dto = (Document_Service_DTO) doc_final_list.get(position);

                if (dto.getDocType().equalsIgnoreCase("Agreement") && dto.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    // Creates the dps folder on external storage if it is missing, before queuing
                    // the download.
                    direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }

                    String fileUrl = dto.getFileName();
                    DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);

                    Uri downloadUri = Uri.parse(fileUrl);
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                    // Downloads over Wi-Fi or mobile data and shows a notification when the
                    // download completes.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    mgr.enqueue(request);
                } else {
                    Log.e("-", "----->" + dto.getSignatureLinkforAgree());
                    if (dto.getSignatureLinkforAgree() == null)
                        return;

                    Intent download2 = new Intent(Intent.ACTION_VIEW, Uri.parse(dto.getSignatureLinkforAgree()));
                    startActivity(download2);
                }
            }
        });

        doc_dialog.show();

        Window accountNotes_dialog_window = doc_dialog.getWindow();
        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        lp1.copyFrom(accountNotes_dialog_window.getAttributes());
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        accountNotes_dialog_window.setAttributes(lp1);

    }


    //Get History using API
    private void getHistory() {

        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        String url = Const.getHistory(mcontext);

        String endURL = Uri.parse(url).buildUpon()
                .appendQueryParameter("Companykey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();

        AjaxCallback cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {

                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + object);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (object != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        JSONArray jsonArray = object;
                        List<ServiceHistoryDTO> documentslist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType());
                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(documentslist);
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
        // Allows AQuery to reuse a cached response up to 300000 ms, or five minutes, old.
        cb.expire(300000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(endURL, JSONArray.class, cb);
    }

    //
    private void showHistoryAlert(final List<ServiceHistoryDTO> documentlist) {
        final Tab_History_Service_Adapter mAdapter;
        final Dialog doc_dialog = new Dialog(mcontext);
        doc_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        doc_dialog.setContentView(R.layout.tab_history_service_dialog);

        Spinner selectDocType = (Spinner) doc_dialog.findViewById(R.id.address_spn);

        final ListView listofdocument = (ListView) doc_dialog.findViewById(R.id.listofdocument);
        mAdapter = new Tab_History_Service_Adapter(mcontext, documentlist);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();

        List<String> category = new ArrayList<String>();
        final ArrayList<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
        final ArrayList<ServiceHistoryDTO> shownList = new ArrayList<ServiceHistoryDTO>(documentlist);
        category.add("All");
        for (int i = 0; i < documentlist.size(); i++) {
            ServiceHistoryDTO dto = documentlist.get(i);
            String serviceType = dto.getServicesAddress1() + ", " + dto.getServiceCity() + ", " + dto.getServiceState() + ", " + dto.getServiceCountry() + ", " + dto.getServiceZipcode();
            if (!category.contains(serviceType)) {
                category.add(serviceType);
                addressDtoList.add(dto);
            }
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, category);
        selectDocType.setAdapter(arrayAdapter);
        selectDocType.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {

                if (position == 0) {

                    // A null filter value stands for all records; otherwise records are filtered
                    // against the chosen address's record.
                    List<ServiceHistoryDTO> detailList = CommonFunction.list_filter(documentlist, null);
                    shownList.clear();
                    shownList.addAll(detailList);
                    mAdapter.setFilter(detailList);
                } else {
                    ServiceHistoryDTO givenDTO = addressDtoList.get(position - 1);
                    List<ServiceHistoryDTO> detailList = CommonFunction.list_filter(documentlist, givenDTO);
                    shownList.clear();
                    shownList.addAll(detailList);
                    mAdapter.setFilter(detailList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        listofdocument.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ServiceHistoryDTO dto = shownList.get(position);

                direct = new File(Environment.getExternalStorageDirectory() + "/dps");
                if (!direct.exists()) {
                    direct.mkdirs();
                }

                String path = CommonFunction.checkString(dto.getInvoicePath(), "");
                // Turns backslashes in the stored path into slashes for the URL. The regex matches
                // a single backslash, so a path of Docs\inv.pdf becomes Docs/inv.pdf before the
                // base URL is prepended.
                path = path.replaceAll("\\\\", "/");
                String baseUrl = Const.serviceAutomationBaseURL(mcontext);
                String fileUrl = baseUrl + path;
                Log.e("-----", "-->" + fileUrl);

                DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);

                Uri downloadUri = Uri.parse(fileUrl);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                mgr.enqueue(request);

            }
        });

        doc_dialog.show();

        Window history_dialog = doc_dialog.getWindow();
        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        lp1.copyFrom(history_dialog.getAttributes());
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        history_dialog.setAttributes(lp1);

    }

    /**
     * The home arrow closes the screen, and every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }


        return true;
    }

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
     * Shared listener for the status and reset-reason spinners, told apart by the parent view id.
     */
    class OnSpinerItemSelect implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            int getID = parent.getId();
            switch (getID) {
                case R.id.spnStatus:
                    String strSpnValue = parent.getSelectedItem().toString();
                    // Remembers the reset spinner position before the reset rows are shown or
                    // hidden.
                    iCurrentSelection = spnResetReason.getSelectedItemPosition();

                    // Choosing Reset shows the reason and description rows; any other status hides
                    // them and clears strResetReason.
                    if (strSpnValue.equals("Reset")) {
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

                case R.id.spnResetReason:
                    int iLastSelection = iCurrentSelection;
                    iCurrentSelection = pos;

                    // Records the chosen reason's title; when saving a Reset, pass_methos itself
                    // reads the spinner's selected item.
                    strResetReason = spnResetReason.getSelectedItem().toString();
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    /**
     * Reloads the work order with a new DpsFunctionFlow and writes the toolbar title, work order
     * number and account number. The title prefers the third-party account number: "TP9" and work
     * order "W1" give "Acc #: TP9, WO #: W1". Returns the title.
     */
    public String setHeaderInfo() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);

        String name = "";


        String title1 = "", accountNo = "";

        String firstName = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName();

        if (firstName == null || firstName.equals("")) {
            firstName = CommonFunction.Check_Null_Value(appointmentInfoDto.getCompanyName());
        } else {
            firstName = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName();
        }

        if (!firstName.equals("")) {
            name += firstName + ", ";
        }

        //Print Account no if 3rd party acc no is blank
        if (!CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
            title1 = "Acc #: " + appointmentInfoDto.getThirdPartyAccountNo()
                    + ", WO #: " + appointmentInfoDto.getWorkOrderNo();
            accountNo = appointmentInfoDto.getThirdPartyAccountNo();
        } else {
            title1 = "Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: "
                    + appointmentInfoDto.getWorkOrderNo();
            accountNo = appointmentInfoDto.getAccountNo();
        }

        toolbarcustomtitle.setText(title1);
        WONumberTxt.setText(appointmentInfoDto.getWorkOrderNo());
        AccountTxt.setText(accountNo);

        return title1;
    }

}
