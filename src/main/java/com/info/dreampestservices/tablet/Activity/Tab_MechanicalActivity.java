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

public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {
    private static final String TAG = "Tab_MechanicalActivity";

    private static final int REQUEST_UPLOAD_DOCUMENT = 6384;
    /**
     * Static, so it is shared by every instance of this activity. Each onCreate and onResume
     * replaces it with the record for its own work order.
     */
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    private static DpsFunctionFlow dpsFunctionFlow;
    /**
     * Public and static, and replaced with a new list on every load. Code holding the old
     * reference keeps the old rows.
     */
    public static ArrayList<SubWorkOrderDetailDTO> subworkorderList;

    private EditText edtWorkOrderNumber, edtEmployee, edtEmployeeName, edtCategory, edtServices, edtDirection, edtNote, edtScheduleStartDate, edtScheduleEnddate, edtAccountNumber, edtAccountDescription, edtRouteNumber, edtRouteName, edtOtherInstruction, edtTechnicianComment;
    private TextView Acc_WO_Name_TV;
    TextView txt_doc_name;
    private EditText edtCustomerPONumber, edtServiceJobDescription;
    private Button AddSubWorkOrder_btn;
    private Button PurchaseOrderbtn;
    private int Selected_SubWorkOrder = -1;
    private ArrayList<CheckBox> subworkorder_selection_checkList;

    private LinearLayout workorderinfo_layout;
    LinearLayout ServiceJobDescription_root;
    private ImageView imgExpandBillingAddress, imgExpandServiceAddress;
    ImageView imgExpandCustomerInfo, imgEditCustomerinfo, imgExpandworkorderinfo;

    private Spinner spnServiceContact, spnBillingContact, spnServiceJobDescTitle;

    private LinearLayout serviceAddressRoot, billingAddressRoot, rootCustomerInfo, layoutViewOnly_customerInfo, layoutEditable_customerInfo, Subworkorder_lout1, BillingAddressclickablelout, ServiceAddressclickablelout;

    private TextView edtServiceAddress, edtBillingAddress, currentstatus;
    private Button currentstatusbtn;

    private EditText edtFirstName, edtMiddleName, edtLastName, edtPrimaryPhn, edtSecondaryPhn, edtPrimaryEmail, edtSecondaryEmail;
    TextView txtPrimaryPhn, txtSecondaryPhn, txtPrimaryEmail, txtSecondEmail, txtMTags;
    private EditText edtSpecialInstruction, edtCompanyName;

    private EditText edtBillingSchoolDistrict, edtBillingGateCode, edtBillingMapcode, edtBillingCounty, edtBillingCellNumber;
    private TextView edtBillingPrimaryPhone, edtBillingSecondaryPhone, edtBillingPrimaryEmail, edtBillingSecondaryEmail;


    private EditText edtServiceSchoolDistrict, edtServiceInstruction, edtServiceNotes, edtServiceGateCode, edtServiceMapcode, edtServiceCounty, edtServiceCellNumber;
    private TextView edtServicePrimaryEmail, edtServiceSecondaryEmail, edtServicePrimaryPhone, edtServiceSecondaryPhone;

    private Gson gson;
    private AQuery aq;
    Activity mcontext;
    private String workorderId;
    private LinearLayout bottomsheet_lout;


    private Button btnCancel, btnsaveandcontinue, btnServiceAddressImage;
    private AppCompatButton emailBtn, smsBtn;

    private String strServicePOCId;
    private String strBillingPOCId;

    private String strServiceFirstName;
    private String strServiceMiddleName;
    private String strServiceLastName;

    private String strBillingFirstName;
    private String strBillingMiddleName;
    private String strBillingLastName;

    private ImageView btnCamera;
    private ImageView Document_Icon, HideBottomView, History_Icon;

    private String UsernName;

    Toolbar toolbar;
    private TagsEditText mTagsEditText;
    private File direct;
    private ImageView imageViewServiceAddress;

    private ArrayList<String> primaryemail_list;
    private PrimaryEmailAdapter mAdapter;
    private String docFilePath;
    private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;
    private ArrayList<String> servicejobdesc_title;
    private ImageView AddImage_Icon;
    private HorizontalListView listBeforeImages;
    private CheckBox isrequiredclientapproval;
    private Boolean isincludetraveltime;
    CharSequence[] charSequenceItems;
    private String beforeImages = "";
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();

    boolean isfirsttimeloadjobdescription = true;
    Boolean saveCustomerViewVisibilty = true;
    Boolean IsPageLoadFirstTime = true;
    int textlength = 0;

    private ArrayList doc_final_list;
    private String LoginUsernName = "";
    private boolean isWorkOrderModidied = false;
    CameraIntentHelper mCameraIntentHelper1;
    String employeeNumber = "", employeeId = "", coreCompanyID = "";
    EditText focusableedtxt = null;
    Boolean isFirstTimeDataSet = true;
    ArrayList<String> actualnamelist = null;
    List<HourConfigMasterDTO> actualhoursdtoList = null;
    List<AfterHourRateDTO> afterhoursratedtolist = null;
    ArrayList<EmployeeDto> employeeDtoArrayList = null;

    EditText edtearlieststarttime, edtlateststarttime, edtdrivetime;
    private String companyKey;
    private String COMPANYKEY;
    Handler updateUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 0 is handled, and it shows the alert on this handler's thread. Any
            // other code is ignored.
            if (msg.what == 0) {
                CommonFunction.AlertBox("Save custom message in settings before sending notification.", mcontext);
            }
        }
    };
    ArrayList<String> MandatoryList;


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either broadcast closes this screen: invoicing or stopping the job ends work on this
            // order here.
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
    ArrayList<String> MList = new ArrayList<String>();
    private boolean isValidate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the default handler for the whole process, not just this activity, and
        // stays in place after it finishes.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_MechanicalActivity.this));
        // The window shrinks when the keyboard opens, so lower fields can scroll into view instead
        // of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.tab_mechanical_generalinfo);

        mcontext = Tab_MechanicalActivity.this;
        aq = new AQuery(mcontext);
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        LoginUsernName = SharedPreferencesUtility.getStringPreferences(mcontext, "userName");
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // Defaults to false when the preference has never been saved.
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
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            workorderId = extras.getString(ParameterUtill.WorkorderId);
            // The intent must carry ParameterUtill.WorkorderId, because trim() is called on it
            // here and again in onResume.
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial_Tab(workorderId.trim());
        }
        uiinitialization();
        setGeneralInformationData();
        setViewForCompleteWorkOrder();

        setupCameraIntentHelper();
        loadSubWorkOrderList();
        // The service job description section appears only when this setting is on. A missing
        // setting reads as false and hides it.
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
        getLocationLatitudeLongitude.checkLocationSettings();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ParameterUtill.TAB_INVOICE);
        intentFilter.addAction(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
        registerReceiver(mReceiver, intentFilter);
        // Cleared only after all initial data has been set, so the whole of onCreate counts as the
        // first data load.
        isFirstTimeDataSet = false;
    }

    /**
     * to unregister the receiver
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver was never registered, for example when
        // onCreate failed before registering it. The catch keeps onDestroy from crashing.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Reloaded on every resume, so edits saved by other screens show up on return. This needs
        // workorderId, which is only set from the launching intent's extras.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial_Tab(workorderId.trim());
        // isFirstTimeDataSet is true only while the stored technician comment is written into its
        // field, then false again, so that write counts as part of the data load rather than an
        // edit.
        isFirstTimeDataSet = true;
        edtTechnicianComment.setText(appointmentInfoDto.getTechnicianComment());
        isFirstTimeDataSet = false;
        getBeforeImages();
        previewBeforeImages();
        loadSubWorkOrderList();
        getLocationLatitudeLongitude.onResume();
        super.onResume();
    }


    private void loadSubWorkOrderList() {
        // Views are cleared first because this runs from both onCreate and onResume. Without it,
        // every resume would add the rows again.
        Subworkorder_lout1.removeAllViews();
        Subworkorder_lout1.invalidate();
        // The checkbox list is rebuilt with the rows so it never holds boxes from removed views.
        subworkorder_selection_checkList = new ArrayList<CheckBox>();
        subworkorderList = new ArrayList<SubWorkOrderDetailDTO>();
        String TableName = "TABLE_MECHANICAL_SUBWORKORDER_DETAIL";
        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId(TableName, ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));
        Gson gson = new Gson();
        // An empty JSON array gives an empty list, which hides the status controls below and adds
        // no rows.
        subworkorderList = gson.fromJson(jsonArray.toString(), new TypeToken<List<SubWorkOrderDetailDTO>>() {
        }.getType());

        if (subworkorderList.size() > 0) {
            currentstatus.setVisibility(View.VISIBLE);
            currentstatusbtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the status controls keep their space and the layout
            // does not shift when sub work orders appear.
            currentstatus.setVisibility(View.INVISIBLE);
            currentstatusbtn.setVisibility(View.INVISIBLE);
        }
        for (int j = 0; j < subworkorderList.size(); j++) {
            // j is the row's position in subworkorderList, so rows and list entries share the same
            // index.
            addSubWorkOrderToView(subworkorderList.get(j), j);
        }
    }

}
