/*
 * Builds a new CRM lead from a form and either posts it to the server as a web lead or passes it
 * to a scheduling screen. The form takes an address type, a contact, company or account, services,
 * sources, a technician, an urgency, a property type, a free-form address, up to ten photos and
 * one audio clip. onCreate reads employee and company settings from preferences and takes an
 * optional contact from the launching intent. It then wires the views, fills the spinners from
 * local tables and requests the account's saved addresses. Picker screens return through
 * onActivityResult, which stores the chosen ids in fields and may pull linked entities and a
 * default address from the server. The address text comes from one of four sources, tracked by
 * SelectedAddressDTO, SelectedContact_CompanyAddressDTO, isAddressFromGoogleAPI and
 * isAddressFromAddDialog, and every place that sets the text resets the other three so
 * submitLeadDetail knows how to fill the address keys.
 */
package com.info.dreampestservices.CRM.Lead;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyAssociatecontact;
import com.info.dreampestservices.CRM.Contact.CRM_Associate_Account_Filter_Activity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Associate_CompanyActivity;
import com.info.dreampestservices.CRM.Utils.CRM_CommonFunction;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.adapter.CRM_LeadAddress_Adapter;
import com.info.dreampestservices.CRM.dto.CRM_AddressDTO;
import com.info.dreampestservices.CRM.dto.CRM_OpportunityDefaultSourceDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationImages_DTO;
import com.info.dreampestservices.CRM.Lead.CRM_ImageZoomView;
import com.info.dreampestservices.leadNow.Activity.RecorderActivity;
import com.info.dreampestservices.leadNow.Activity.SelectedServicesDisplayClass;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.Service.MasterControllerClass;
import com.info.dreampestservices.leadNow.Service.ServiceControllerClass;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.ImgDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.leadNow.dto.TeamDTO;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class CRM_AddLeadActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code for the recorder screen, started from the audio icon or after the storage
     * permission is granted; its result stores AudioFileName.
     */
    public static final int REQUEST_AUDIO_RECORD = 150;
    /**
     * Request code kept out of the camera-helper routing in onActivityResult; no branch there acts
     * on it.
     */
    public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
    static final String STATE_LEVEL = "playerLevel";
    static final String STATE_IMAGE_NAME = "imageNames";
    /**
     * These values are static, so they outlive this screen and every instance shares them; of this
     * group only accNo starts as an empty string, the rest start as null.
     */
    public static String email, phno, address, stateName, stateId, cityId, zipCode, accNo = "";
    /**
     * fname and lname feed getFullCustomerName and the home-item navigation; of this group only
     * MobileAccountNo starts as an empty string.
     */
    public static String fname, lname, comment, MobileAccountNo = "", countryId;
    /**
     * Request codes for the picker screens; each must differ from the others because
     * onActivityResult routes results purely on this number.
     */
    private static final int SELECT_ACCOUNT = 123;
    private static final int SELECT_SERVICE = 122;
    private static final int ASSOCIATE_COMPANY = 121;
    private static final int ASSOCIATE_CONTACT = 120;
    /**
     * Result code from the scheduling screen; a RESULT_OK return finishes this screen as well.
     */
    private static final int SCHEDULENOWLEAD = 126;
    /**
     * Shared by the gallery picker launch and its result branch, which appends the returned file
     * name to ImageFileNameList.
     */
    private static final int PICK_CAPTURE_IMAGE = 125;
    public String county, schoolDistrict;
    public static String customerTypeId, companyName;
    /**
     * Static, so a recorded clip name survives recreation; onCreate clears it only on a fresh
     * start, when there is no saved state.
     */
    static String AudioFileName = "";
    public static String FINSIH_ACTION = "finish.action";
    /**
     * Listed among the codes that onActivityResult keeps away from the camera helper.
     */
    int REQUEST_ACTIVITY_CAPTURE = 2;
    public String ImageNameString = "";
    String imageName;
    String ImageName;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Request code for the Places autocomplete screen opened by tapping the address field.
     */
    int SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 102;
    Bitmap photo;
    /**
     * The urgency name and id lists are filled in the same order, so a spinner position indexes
     * both; the employee name and id lists work the same way.
     */
    ArrayList<String> UrgencyNameList, UrgencyIdList, employeeList, employeeIdList;
    ArrayList<EmployeeDto> employeeDtoArrayList = null;
    long lastEntry;
    String autoId, previousAutoId;
    boolean isAddMore;
    private String CrmContactId = "";
    private String CrmContactName = "";
    private String CrmCompanyId = "";
    private String CrmCompanyName = "";
    private String AccountId = "";
    private String AccountName = "";
    private TextView account_name;
    String From = "";
    /**
     * File names of attached photos, in the order they were added. The camera and gallery buttons
     * refuse to add more once it holds ten. The list is rendered by
     * LoadProblemIdentificationImages, uploaded after a web-lead post and handed to the scheduling
     * screen.
     */
    private ArrayList<String> ImageFileNameList;
    Uri imageUri;
    ArrayList<ImgDto> listImg = new ArrayList<>();
    ArrayList<String> tempImagList = new ArrayList<>();
    /**
     * Sources are kept in four lists filled in one pass, so index i in any of them refers to the
     * same active source.
     */
    private List<SourceCatagoryDto> sourcesDTOList;
    private ArrayList<String> sourcesNameList, sourcesSysNameList, sourcesIDList;
    private AQuery aq;
    private DisplayImageOptions options;
    private Spinner SelectType_spn, TeamSPN, Technician_spn, PropertyType_spn, Urgency_spn;
    private CheckBox Self_chx;
    private EditText commentEdt;
    private Button Submit_btn, ScheduleNow_btn;
    private TextInputEditText Title_edtxt, Conatct_edtxt, Account_edtxt, Company_edtxt,
            Services_edtxt, Address_edtxt;
    private MultiSelectionSpinner SourceSPN;
    /**
     * Property names, sys names and ids are parallel, each with a placeholder at index 0 so the
     * spinner position indexes them directly.
     */
    private ArrayList<String> AddressTypeList, teamIdList, teamNameList, propertynamelist;
    private ArrayList<String> propertyIDlist;
    private ArrayList<String> propertySysnamelist;
    private ArrayList<WDO_ProblemIdentificationImages_DTO> ProblemIdentificationImageList;
    private ImageView BackBtn, HomeBtn, AddressDialog, CameraIcon, AudioIcon, GallaryIcon, AddressClose;
    private ImageView ContactClose, AccountClose, CompanyClose, btnAddAddress;

    private LinearLayout LeadImagesLout, Company_Lout, SelectService, Account_Lout;
    private MediaPlayer myPlayer;
    private PhoneStateListener phoneStateListener;
    private ImageView btnPlayAudio, btnPauseAudio;
    RadioGroup CustomerTypeRadioGroup, LeadTypeRadioGroup;

    private RadioButton ExistingCustomer_radio_btn, NewCustomer_radio_btn;
    RadioButton Commercial_radio_btn, Residential_radio_btn;

    /**
     * Array of service objects, each carrying IsPrimary and ServiceId. The service picker replaces
     * it, and it falls back to an empty array when the returned text cannot be parsed.
     */
    private JSONArray ServicesJsonArray = new JSONArray();
    Document doc;
    NodeList nodes;
    private String UsernName, companykey, employeeId;
    private String BranchSysName = "";
    /**
     * Saved addresses of the selected account. getLeadAddress and the account clear button reset
     * it to an empty list, and the address button refuses to open the chooser while it is empty.
     */
    List<LeadAddressDTO> AddressDTOList;
    List<TeamDTO> teamDTOList;
    private Activity mcontext;
    TextView account_No_Lable_In_Feedback, account_No_In_Feedback;
    private ServiceControllerClass objService;
    private AlertDialog progressDialogPost;
    String leadImages;
    /**
     * Holds a list of service masters; no method here reads or writes it.
     */
    ArrayList<LeadMastersDTO.ServiceMasters> DwnServiceList;
    MasterControllerClass masterControllerObject;
    ServiceControllerClass selectedServicescontrollerObj;
    ArrayList<LeadUrgencyDto> UrgencyDTOList;
    private String problemidentificationImages_str = "";
    private String SCHEDULE_ASSIGNEDTO = "";
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * When true, the address text came from Places, where state and zip share one comma part
     * separated by whitespace; the other text sources keep them in separate parts.
     */
    private boolean isAddressFromGoogleAPI = false;
    /**
     * When true, the address text was built by the add-address dialog as comma-joined parts.
     */
    private boolean isAddressFromAddDialog = false;
    /**
     * A saved account address picked from the chooser or offered by getLeadAddress; when set,
     * submit copies its fields, including the address id for an existing customer.
     */
    private LeadAddressDTO SelectedAddressDTO = null;
    /**
     * A contact or company address from getContactAddress or getCompanyAddress; submit copies its
     * fields but never sends an address id for it.
     */
    private CRM_AddressDTO SelectedContact_CompanyAddressDTO = null;

    private Gson gson;
    /**
     * Set to "Lead" or "WebLead" on each submit and read again inside the asynchronous post
     * callback to pick the response id key.
     */
    String reftype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the app's handler for uncaught exceptions on every thread for the rest of the
        // process.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        //Content View
        setContentView(R.layout.crm_add_lead_activity);

        // Places must be initialised with the key stored in preferences before the autocomplete
        // intent is built in onClick.
        Places.initialize(CRM_AddLeadActivity.this, SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "GoogleMapKey"));

        mcontext = CRM_AddLeadActivity.this;
        gson = new Gson();
        //AQuery
        aq = new AQuery(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(this);

        ImageFileNameList = new ArrayList<>();
        // A fresh launch drops any clip name left in the static field by an earlier instance; a
        // recreated activity keeps it.
        if (savedInstanceState == null) {
            AudioFileName = "";
        }

        /**
         * To get Company key & Company User name
         */

        //EmployeeId StoredIn SharedPreferance
        employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        //CompanyKey StoredIn SharedPreferance
        companykey = SharedPreferencesUtility.getStringPreferences(CRM_AddLeadActivity.this, "CompanyKey");
        // CompanyName UserName
        UsernName = PreferenceConnector.readString(CRM_AddLeadActivity.this, "COMPANY_USERNAME", "");

        //Get EmployeeBranchSysName
        BranchSysName = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchSysName");
        // Optional extras from the launching screen; a contact id here marks the lead as started
        // from a contact detail.
        Bundle bundle = getIntent().getExtras();
        Log.e("splashBundle", "" + bundle);
        if (bundle != null) {

            try {

                if (bundle.containsKey(ParameterUtill.CrmContactId)) {
                    CrmContactId = bundle.getString(ParameterUtill.CrmContactId).toString();
                    // From decides which broadcast is sent after a successful save or schedule.
                    From = "ContactDetail";
                }
                if (bundle.containsKey(ParameterUtill.CrmContactName)) {
                    CrmContactName = bundle.getString(ParameterUtill.CrmContactName).toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Order matters: initialise finds the views that setData, the camera helper setup and the
        // address fetch all use.
        initialise();
        setData();
        setupCameraIntentHelper();
        // At this point AccountId is still empty, because getGetAssociatedEntities answers later
        // on the main thread, so this first fetch runs with an empty account and never offers a
        // default address.
        getLeadAddress(false);

        loadPropertyTypeDropdown();

        // Playback is stopped when the phone rings or goes off-hook, so the recorded clip does not
        // play over a call; the idle state needs no action.
        phoneStateListener = new PhoneStateListener() {
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Incoming call:
                    stopPlay();

                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    //Call ended:

                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    //Outgoing call:
                    stopPlay();

                }
                super.onCallStateChanged(state, incomingNumber);
            }

        };
        // The listener stays registered until onDestroy sets LISTEN_NONE.
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    /**
     * Fills the address type, source, technician and urgency spinners from in-memory and
     * local-table data, and starts the server lookups for a contact passed in the intent. It
     * relies on initialise having found the views and built AddressTypeList.
     */
    private void setData() {


        // A contact from the intent is shown at once, and the server is asked for the entities
        // linked to it and for its address.
        if (!CommonFunction.checkString(CrmContactId, "").equalsIgnoreCase("")) {
            Conatct_edtxt.setText(CrmContactName);
            Log.e("CrmContactId--", "-->" + CrmContactId);
            Log.e("CrmContactName--", "-->" + CrmContactName);
            ContactClose.setVisibility(View.VISIBLE);
            getGetAssociatedEntities("CrmContact", CrmContactId);
            getContactAddress();
        }

        // The types come from initialise: index 0 is the "Select Type" placeholder, 1 is
        // Residential and 2 is Commercial.
        ArrayAdapter<String> AddressTypeAdapter = new ArrayAdapter<>(mcontext,
                R.layout.spinner_custom_row, AddressTypeList);
        SelectType_spn.setAdapter(AddressTypeAdapter);

        SelectType_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Residential, at position 1, hides the company field and empties it; the
                // placeholder and Commercial both show it.
                if (position == 1) {
                    Company_Lout.setVisibility(View.GONE);
                    Company_edtxt.setText("");
                } else {
                    Company_Lout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only sources whose isActive text equals "true", ignoring case, are kept, and they are
        // sorted by name without regard to case.
        JSONArray sourceJson = dpsFunctionFlow.getAllActiveInActiveSources();
        Gson gson = new Gson();
        List<SourceCatagoryDto> sourceList = gson.fromJson(sourceJson.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());
        List<SourceCatagoryDto> activeSourceList = new ArrayList<>();

        for (int i = 0; i < sourceList.size(); i++) {
            if (sourceList.get(i).getIsActive().equalsIgnoreCase("true")) {
                activeSourceList.add(sourceList.get(i));
            }
        }

        Collections.sort(activeSourceList, new Comparator<SourceCatagoryDto>() {
            @Override
            public int compare(SourceCatagoryDto sourceCatagoryDto, SourceCatagoryDto t1) {
                return sourceCatagoryDto.getName().compareToIgnoreCase(t1.getName());
            }
        });
        sourcesDTOList = new ArrayList<>();
        sourcesNameList = new ArrayList<>();
        sourcesSysNameList = new ArrayList<>();
        sourcesIDList = new ArrayList<>();

        // Each of the four lists gets its entry in the same iteration, which keeps their indexes
        // aligned for submit and validation.
        for (int i = 0; i < activeSourceList.size(); i++) {
            sourcesNameList.add(activeSourceList.get(i).getName());
            sourcesDTOList.add(activeSourceList.get(i));
            sourcesSysNameList.add(activeSourceList.get(i).getSourceSysName());
            sourcesIDList.add(activeSourceList.get(i).getSourceId());
        }


        // The multi-selection spinner takes a string array, and items are set only when at least
        // one active source exists.
        String[] items = new String[sourcesNameList.size()];

        //Need to add string array used for multi selected spinner

        String[] sourceItemsArray = sourcesNameList.toArray(items);

        if (sourceItemsArray.length > 0) {
            SourceSPN.setItems(sourceItemsArray);

        }
        // Default sources are matched by id against the active list. For example, a default id 7
        // with sourcesIDList ["3", "7"] gives index 1, and the name at index 1 is preselected; a
        // default id not in the active list yields -1 and is skipped.
        JSONArray sourceDefaultJson = dpsFunctionFlow.getAllDefaultSources();
        Gson gson1 = new Gson();
        List<CRM_OpportunityDefaultSourceDTO> defaultsourceList = gson1.fromJson(sourceDefaultJson.toString(), new TypeToken<List<CRM_OpportunityDefaultSourceDTO>>() {
        }.getType());

        List<String> sourceString = new ArrayList<>();
        if (defaultsourceList != null) {
            for (int i = 0; i < defaultsourceList.size(); i++) {

                int selection = sourcesIDList.indexOf(defaultsourceList.get(i).getSourceId() + "");
                if (selection >= 0) {
                    sourceString.add(sourcesNameList.get(selection));
                }
            }
            // Applies the preselection even when no default matched, in which case the list passed
            // in is empty.
            SourceSPN.setSelection(sourceString);
        }


        // Each of the three technician lists starts with a placeholder at index 0, so position 0
        // means no technician and its id is an empty string.
        employeeDtoArrayList = new ArrayList<>();
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();

        employeeDtoArrayList.add(new EmployeeDto());
        employeeList.add("Select Technician");
        employeeIdList.add("");


        // Technicians come from the local tbl_assigned_to table and are sorted by lower-cased full
        // name; only those with isActive "true" are added.
        JSONArray technicianArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");

        Gson gson2 = new Gson();
        ArrayList<EmployeeDto> employeeDtoArrayList1 = gson2.fromJson(technicianArray.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());


        Collections.sort(employeeDtoArrayList1, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto employeeDto, EmployeeDto t1) {
                return employeeDto.getFullName().toLowerCase().compareTo(t1.getFullName().toLowerCase());
            }
        });

        Log.e("", "employee list size...." + employeeDtoArrayList1.size());

        for (int i = 0; i < employeeDtoArrayList1.size(); i++) {
            if (employeeDtoArrayList1.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(employeeDtoArrayList1.get(i).getFullName());
                employeeIdList.add(employeeDtoArrayList1.get(i).getEmployeeId());
                employeeDtoArrayList.add(employeeDtoArrayList1.get(i));
            }
        }
        ArrayAdapter<String> FollowupUrgencyAdapter = new ArrayAdapter<>(mcontext,
                R.layout.spinner_custom_row, employeeList);
        Technician_spn.setAdapter(FollowupUrgencyAdapter);
        // Preselects the signed-in employee by looking up the stored EmployeeId in the id list.
        int selectedTechnician = employeeIdList.indexOf(employeeId);
        Technician_spn.setSelection(selectedTechnician);


        UrgencyDTOList = new ArrayList<>();
        UrgencyNameList = new ArrayList<>();
        UrgencyIdList = new ArrayList<>();

        // The placeholder added here is dropped when UrgencyDTOList is replaced by the parsed
        // table below, while the name and id lists keep theirs. Spinner position p therefore maps
        // to UrgencyIdList entry p, which matches parsed entry p - 1.
        UrgencyDTOList.add(new LeadUrgencyDto());
        UrgencyNameList.add("Select Urgency");
        UrgencyIdList.add("");

        JSONArray urgencyArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");

        Gson gson3 = new Gson();
        UrgencyDTOList = gson3.fromJson(urgencyArray.toString(), new TypeToken<List<LeadUrgencyDto>>() {
        }.getType());

        for (int i = 0; i < UrgencyDTOList.size(); i++) {
            // Null names or ids become empty strings, so both lists keep the same length.
            String UrgencyName = CommonFunction.checkString(UrgencyDTOList.get(i).getName(), "");
            String UrgencyId = CommonFunction.checkString(UrgencyDTOList.get(i).getUrgencyId(), "");
            UrgencyNameList.add(UrgencyName);
            UrgencyIdList.add(UrgencyId);
        }
        ArrayAdapter<String> UrgencyNameAdapter = new ArrayAdapter<>(mcontext,
                R.layout.spinner_custom_row, UrgencyNameList);
        Urgency_spn.setAdapter(UrgencyNameAdapter);
    }

    /**
     * Dispatches by comparing the clicked view with the stored view fields; every view that
     * registers this activity as its listener is handled here.
     */
    @Override
    public void onClick(View v) {

        if (v == btnPlayAudio) {
            play();
        } else if (v == btnPauseAudio) {
            stopPlay();
        } else if (v == Submit_btn) {


            submitLeadDetail(false);

        } else if (v == AddressDialog) {
            // The saved-address chooser opens only when the account's list has entries.
            if (AddressDTOList.size() > 0) {
                showAddressAlert();
            } else {
                CommonFunction.showMessage("No Data Available.", mcontext);
            }
        } else if (v == ScheduleNow_btn) {

            submitLeadDetail(true);

        } else if (v == Account_edtxt) {

            // The account, contact and company pickers are opened with an empty RefId and RefType,
            // and their choices come back through onActivityResult.
            Intent nxt1 = new Intent(mcontext, CRM_Associate_Account_Filter_Activity.class);
            nxt1.putExtra(ParameterUtill.RefId, "");
            nxt1.putExtra(ParameterUtill.RefType, "");

            startActivityForResult(nxt1, SELECT_ACCOUNT);

        } else if (v == Conatct_edtxt) {

            Intent nxt1 = new Intent(mcontext, CRM_CompanyAssociatecontact.class);
            nxt1.putExtra(ParameterUtill.RefId, "");
            nxt1.putExtra(ParameterUtill.RefType, "");

            startActivityForResult(nxt1, ASSOCIATE_CONTACT);

        } else if (v == Company_edtxt) {

            Intent nxt1 = new Intent(mcontext, CRM_Contact_Associate_CompanyActivity.class);
            nxt1.putExtra(ParameterUtill.RefId, "");
            nxt1.putExtra(ParameterUtill.RefType, "");

            startActivityForResult(nxt1, ASSOCIATE_COMPANY);

        } else if (v == SelectService || v == Services_edtxt) {
            // The current service selection and branch are passed along, and the picker's result
            // replaces ServicesJsonArray.
            Intent nxt = new Intent(mcontext, CRM_ServiceActivity.class);
            nxt.putExtra(ParameterUtill.ServiceJson, ServicesJsonArray + "");
            nxt.putExtra(ParameterUtill.LeadBranch, BranchSysName);

            //StartActivity & Set Result
            startActivityForResult(nxt, SELECT_SERVICE);

        } else if (v == AddressClose) {
            // Clearing the address resets all four address sources, so submit sends no address
            // keys unless a new address is chosen.
            SelectedAddressDTO = null;
            SelectedContact_CompanyAddressDTO = null;
            isAddressFromGoogleAPI = false;
            isAddressFromAddDialog = false;
            Address_edtxt.setText("");

        } else if (v == BackBtn) {
            finish();
        } else if (v == CameraIcon) {
            // A new photo is refused once exactly ten are attached, and the camera also needs
            // external storage to be present.
            if (ImageFileNameList.size() != 10) {
                Log.e("ImageFileNameList", " size before clicking camera " + "ImageFileNameList size before clicking camera is: " + ImageFileNameList.size());
                if (CommonFunction.isSdPresent()) {
                    if (mCameraIntentHelper1 != null) {
                        mCameraIntentHelper1.startCameraIntent();
                    }
                } else {
                    Toast.makeText(mcontext, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mcontext, "You have already attached max limit of Photo", Toast.LENGTH_SHORT).show();

            }
        } else if (v == GallaryIcon) {
            if (ImageFileNameList.size() != 10) {
                if (CommonFunction.isSdPresent()) {
                    pickImage();
                } else {
                    Toast.makeText(mcontext, "SdCard Not Present", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mcontext, "You have already attached max limit of Photo", Toast.LENGTH_LONG).show();

            }
        } else if (v == AudioIcon) {

            // The recorder opens only after READ_EXTERNAL_STORAGE is granted; request code 10 is
            // answered in onRequestPermissionsResult, which then opens the recorder.
            if (ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
            } else {
                Intent intent = new Intent(mcontext, RecorderActivity.class);
                startActivityForResult(intent, REQUEST_AUDIO_RECORD);
            }
        } else if (v == AccountClose) {
            // Clearing the account also empties the saved-address list, so the chooser reports no
            // data, but text already in the address field stays.
            Account_edtxt.setText("");
            AccountId = "";
            AccountClose.setVisibility(View.GONE);
            AddressDTOList = new ArrayList<>();
        } else if (v == ContactClose) {
            Conatct_edtxt.setText("");
            CrmContactId = "";
            ContactClose.setVisibility(View.GONE);
        } else if (v == CompanyClose) {
            Company_edtxt.setText("");
            CrmCompanyId = "";
            CompanyClose.setVisibility(View.GONE);

        } else if (v == btnAddAddress) {
            AddAddress_DialogAlert();
        } else if (v == HomeBtn) {
            // Broadcasts FINISH_LEAD_ACTIVITY, which listening lead screens can use to close,
            // before returning to the main screen.
            sendBroadcast(new Intent(ParameterUtill.FINISH_LEAD_ACTIVITY));
            startActivity(new Intent(mcontext, MainActivity.class));

            finish();
        } else if (v == Address_edtxt) {
            // Set the fields to specify which types of place data to return.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(this);
            startActivityForResult(intent, SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
        }
    }

    /**
     * Validates the form and then builds one JSON request. With isSchedule true the JSON goes to
     * the scheduling screen as a "Lead"; otherwise it is posted as a "WebLead", and the recorded
     * audio and photos are uploaded against the returned id.
     */
    private void submitLeadDetail(boolean isSchedule) {
        // Any playing clip is stopped before the form is submitted.
        stopPlay();
        reftype = "";
        // Element 0 is a Boolean pass flag and element 1 is the list of messages to show when it
        // fails.
        ArrayList<Object> isValidatedList = isvalidated(isSchedule);
        boolean isValidated = (boolean) isValidatedList.get(0);
        if (isValidated) {
            // Validation rejects position 0, so FlowType is always "Residential" or "Commercial"
            // here.
            String AddressType = AddressTypeList.get(SelectType_spn.getSelectedItemPosition());

            String Title = Title_edtxt.getText().toString().trim();
            String commentStr = commentEdt.getText().toString().trim();


            // Selected spinner indices are turned into source ids through the aligned
            // sourcesIDList and sent as a JSON array.
            ArrayList<String> SelectedSourcesIDList = new ArrayList<>();
            List<Integer> sourceIndexList = SourceSPN.getSelectedIndices();
            if (sourceIndexList != null && sourceIndexList.size() > 0) {
                for (int i = 0; i < sourceIndexList.size(); i++) {
                    String sourceId = sourcesIDList.get(sourceIndexList.get(i));
                    SelectedSourcesIDList.add(sourceId);
                }

            }

            JSONArray sourceId_json = new JSONArray();
            for(int i=0;i<SelectedSourcesIDList.size();i++){
                sourceId_json.put(SelectedSourcesIDList.get(i));
            }

            // If more than one service is marked primary, the last one wins; the rest are joined
            // with ", ". For example, [{IsPrimary:true, ServiceId:"5"}, {false,"8"}, {false,"9"}]
            // gives PrimaryServiceId "5" and AdditionalServiceIds "8, 9". An entry missing either
            // key is skipped through the catch.
            String PrimaryServiceid = "";
            String AdditionalServiceIds = "";
            if (ServicesJsonArray != null) {
                for (int i = 0; i < ServicesJsonArray.length(); i++) {
                    try {
                        JSONObject obj = ServicesJsonArray.getJSONObject(i);

                        boolean isPrimary = obj.getBoolean("IsPrimary");
                        String serviceId = obj.getString("ServiceId");

                        if (isPrimary) {
                            PrimaryServiceid = serviceId;
                        } else {
                            if (AdditionalServiceIds.equals("")) {
                                AdditionalServiceIds = serviceId;
                            } else {
                                AdditionalServiceIds += ", " + serviceId;
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            JSONObject requestJson = new JSONObject();

            try {


                // The new-customer choice decides both CreateNewAccount and whether a saved
                // address id is sent.
                boolean isNewAccount = false;
                /**
                 *  Create New Account
                 */

                if (ExistingCustomer_radio_btn.isChecked()) {
                    isNewAccount = false;
                } else {
                    isNewAccount = true;
                }

                // The four address sources are checked in this order, and when none is set no
                // address keys are added at all.
                if (SelectedAddressDTO != null) {
                    if (isNewAccount) {
                        // A new account sends an empty address id even when a saved address was
                        // picked, so only its field values are used.
                        requestJson.put("CustomerAddressId", "");
                    } else {
                        requestJson.put("CustomerAddressId", SelectedAddressDTO.getCustomerAddressId());
                    }


                    requestJson.put("Address1", CommonFunction.checkString(SelectedAddressDTO.getAddress1(), ""));
                    requestJson.put("Address2", CommonFunction.checkString(SelectedAddressDTO.getAddress2(), ""));
                    requestJson.put("CityName", CommonFunction.checkString(SelectedAddressDTO.getCityName(), ""));
                    requestJson.put("Zipcode", CommonFunction.checkString(SelectedAddressDTO.getZipcode(), ""));
                    requestJson.put("StateId", CommonFunction.checkString(SelectedAddressDTO.getStateId(), ""));
                    requestJson.put("CountryId", SelectedAddressDTO.getCountryId() + "");
                } else if (SelectedContact_CompanyAddressDTO != null) {
                    requestJson.put("CustomerAddressId", "");

                    requestJson.put("Address1", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getAddress1(), ""));
                    requestJson.put("Address2", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getAddress2(), ""));
                    requestJson.put("CityName", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getCityName(), ""));
                    requestJson.put("Zipcode", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getZipCode(), ""));
                    requestJson.put("StateId", CommonFunction.checkString(SelectedContact_CompanyAddressDTO.getStateId(), ""));
                    requestJson.put("CountryId", SelectedContact_CompanyAddressDTO.getCountryId() + "");
                } else if (isAddressFromGoogleAPI || isAddressFromAddDialog) {
                    requestJson.put("CustomerAddressId", "");

                    String address1 = "";
                    String address2 = "";
                    String cityName = "";
                    String stateName = "";
                    String zipCode = "";


                    try {
                        // The split also trims the spaces around each comma. For example, "10 Elm
                        // St, Town, ST 12345, Country" yields four parts.
                        List<String> addressList = Arrays.asList(Address_edtxt.getText().toString().trim().split("\\s*,\\s*"));

                        if (!Address_edtxt.getText().toString().trim().equals("")) {
                            if (addressList.size() == 5) {
                                address1 = CommonFunction.checkString(addressList.get(0), "");
                                address2 = CommonFunction.checkString(addressList.get(1), "");
                                cityName = CommonFunction.checkString(addressList.get(2), "");

                                if (isAddressFromGoogleAPI) {
                                    List<String> stateNameZipCode = Arrays.asList(addressList.get(3).split("\\s+"));
                                    stateName = CommonFunction.checkString(stateNameZipCode.get(0), "");
                                    // A Places part without a space-separated zip throws here, and
                                    // the zip stays empty.
                                    try {
                                        zipCode = CommonFunction.checkString(stateNameZipCode.get(1), "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {

                                    stateName = CommonFunction.checkString(addressList.get(3), "");
                                    zipCode = CommonFunction.checkString(addressList.get(4), "");
                                }


                            } else if (addressList.size() == 4) {
                                address1 = CommonFunction.checkString(addressList.get(0), "");
                                address2 = "";
                                cityName = CommonFunction.checkString(addressList.get(1), "");

                                if (isAddressFromGoogleAPI) {
                                    List<String> stateNameZipCode = Arrays.asList(addressList.get(2).split("\\s+"));
                                    stateName = CommonFunction.checkString(stateNameZipCode.get(0), "");
                                    try {
                                        zipCode = CommonFunction.checkString(stateNameZipCode.get(1), "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    stateName = CommonFunction.checkString(addressList.get(2), "");
                                    zipCode = CommonFunction.checkString(addressList.get(3), "");


                                }


                            }

                        }

                        // The state text is converted to an id, and typed addresses always send
                        // CountryId "1". Any other part count leaves every field empty but still
                        // sends the keys.
                        String state_Id = getStateIdFromGoogleSearch(stateName);


                        requestJson.put("Address1", address1);
                        requestJson.put("Address2", address2);
                        requestJson.put("CityName", cityName);
                        requestJson.put("StateId", state_Id);
                        requestJson.put("Zipcode", zipCode);
                        requestJson.put("CountryId", "1");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                requestJson.put("CompanyKey", companykey);
                // The branch starts empty and is filled below only for a web lead that has at
                // least one service.
                requestJson.put("BranchSysName", "");

                if (PropertyType_spn != null) {
                    // Position 0 is the "Property Type" placeholder and a negative position means
                    // nothing is selected; both send an empty id.
                    if (PropertyType_spn.getSelectedItemPosition() == 0 || PropertyType_spn.getSelectedItemPosition() < 0) {
                        requestJson.put("AddressPropertyTypeId", "");
                    } else {
                        requestJson.put("AddressPropertyTypeId", propertyIDlist.get(PropertyType_spn.getSelectedItemPosition()));
                    }
                } else {
                    requestJson.put("AddressPropertyTypeId", "");
                }


                // reftype is kept in a field as well as the JSON because the post callback reads
                // it later to choose the response key.
                if (isSchedule) {
                    reftype = "Lead";

                    requestJson.put("RefType", "Lead");
                } else {
                    reftype = "WebLead";
                    requestJson.put("RefType", "WebLead");
                    if (ServicesJsonArray.length() > 0) {
                        requestJson.put("BranchSysName", BranchSysName);
                    }
                }

                requestJson.put("CreateNewAccount", isNewAccount);
                requestJson.put("FlowType", AddressType);
                requestJson.put("PrimaryServiceId", PrimaryServiceid);
                requestJson.put("AdditionalServiceIds", AdditionalServiceIds);
                requestJson.put("SourceIds", sourceId_json);
                requestJson.put("AccountId", AccountId);
                requestJson.put("CrmContactId", CrmContactId);
                requestJson.put("CrmCompanyId", CrmCompanyId);

                requestJson.put("Title", Title);
                requestJson.put("Comment", commentStr);
                // AssignedToId and FieldSalesPerson both come from the technician spinner;
                // position 0 is the placeholder and sends an empty id, which a web lead accepts
                // since only scheduling requires a technician.
                requestJson.put("AssignedToId", employeeIdList.get(Technician_spn.getSelectedItemPosition()));
                requestJson.put("ScheduleDate", "");
                requestJson.put("ScheduleTime", "");
                // Position 0 is the urgency placeholder and sends an empty id; any other position
                // indexes UrgencyIdList directly.
                if (Urgency_spn.getSelectedItemPosition() == 0) {
                    requestJson.put("UrgencyId", "");
                } else {
                    requestJson.put("UrgencyId", UrgencyIdList.get(Urgency_spn.getSelectedItemPosition()));
                }
                requestJson.put("FieldSalesPerson", employeeIdList.get(Technician_spn.getSelectedItemPosition()));
                Log.e("--", "requestJson--->" + requestJson);


                // Scheduling does not post here: the JSON, media names, title and services go to
                // the scheduling screen, and a RESULT_OK return finishes this screen.
                if (isSchedule) {

                    Intent nxt = new Intent(mcontext, CRM_ScheduleNowActivity.class);
                    nxt.putExtra("LeadJson", requestJson + "");
                    nxt.putExtra("RefType", reftype);
                    nxt.putExtra("AudioFileName", AudioFileName);
                    nxt.putExtra("ImageFileNameList", ImageFileNameList);
                    nxt.putExtra("Title", Title);
                    nxt.putExtra("ServicesJsonArray", ServicesJsonArray + "");
                    nxt.putExtra("From", From);
                    startActivityForResult(nxt, SCHEDULENOWLEAD);

                } else {
                    // The add-lead endpoint URL is used as is, with no query parameters.
                    String url = Uri.parse(Const.getCRMAddLead(mcontext))
                            .buildUpon()

                            .build().toString();


                    AjaxCallback<String> callback = new AjaxCallback<String>() {
                        @Override
                        public void callback(String url, String json, AjaxStatus status) {

                            Log.e("--", "Add Lead Url--->" + url);
                            Log.e("--", "Add Lead Res--->" + json);

                            // A null response, the text "null" or an empty body counts as a
                            // failure and only shows a message; the lead is not retried.
                            if (json == null || json.equals("null") || json.equals("")) {
                                CommonFunction.showMessage("Something went wrong please try again later.", mcontext);

                            } else {

                                // The success dialog cannot be cancelled, so the user must press
                                // OK, which broadcasts a refresh and finishes the screen; the
                                // media uploads below start while the dialog is still showing.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage("Lead Added Successfully.");

                                builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        // A lead started from a contact detail refreshes that
                                        // contact's list; otherwise the lead list is refreshed and
                                        // told whether Self was checked.
                                        if (From.equalsIgnoreCase("ContactDetail")) {
                                            Intent Updatenxt = new Intent(ParameterUtill.UPDATE_LEAD_OPP_lIST_IN_CONTACT_DETAIL);
                                            sendBroadcast(Updatenxt);
                                        } else {
                                            Intent Updatenxt = new Intent(ParameterUtill.REFRESH_LEAD_ACTIVITY);
                                            Updatenxt.putExtra(ParameterUtill.SelectedTabStatus, Self_chx.isChecked());
                                            sendBroadcast(Updatenxt);
                                        }
                                        finish();
                                    }
                                }).show();


                                try {

                                    JSONObject jsonObject = new JSONObject(json);

                                    String id = "";
                                    // In this posting branch reftype is "WebLead", so the id is
                                    // read from WebLeadId.
                                    if (reftype.equalsIgnoreCase("WebLead")) {
                                        id = jsonObject.getString("WebLeadId");
                                    } else {
                                        id = jsonObject.getString("OpportunityId");
                                    }

                                    // The audio clip goes first if one was recorded, then each
                                    // photo in list order, each as its own upload request against
                                    // the new id.
                                    if (!AudioFileName.equals("")) {
                                        uploadDocument(id, reftype, "Audio", AudioFileName);
                                    }
                                    if (ImageFileNameList != null) {
                                        for (int i = 0; i < ImageFileNameList.size(); i++) {
                                            uploadDocument(id, reftype, "Image", ImageFileNameList.get(i));
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    };


                    // Requests carry headers that include the employee email.
                    callback.headers(Const.getHeadersMap_with_emp_email(mcontext));

                    // The non-cancelable progress dialog blocks the form until the post returns.
                    aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(url, requestJson, String.class, callback);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }


        } else {
            // Every collected validation message is shown together in one list.
            ArrayList<String> messagelist = (ArrayList<String>) isValidatedList.get(1);
            String[] strings = new String[messagelist.size()];
            CharSequence[] alertItems = messagelist.toArray(strings);
            CommonFunction.createMessageList(alertItems, mcontext);
        }
    }

    /**
     * Splits the address text the same way submit does, but copies the state text straight into
     * StateId. It sets CountryId "1" only when there are four or five parts; otherwise all six
     * keys are sent as empty strings.
     */
    private void setAddress(JSONObject requestJson) {
        try {
            requestJson.put("CustomerAddressId", "");

            List<String> addressList = Arrays.asList(Address_edtxt.getText().toString().trim().split("\\s*,\\s*"));

            String Address1 = "", Address2 = "", CityName = "", StateId = "", CountryId = "", Zipcode = "";

            if (!Address_edtxt.getText().toString().trim().equals("")) {
                if (addressList.size() == 5) {
                    Address1 = CommonFunction.checkString(addressList.get(0), "");
                    Address2 = CommonFunction.checkString(addressList.get(1), "");
                    CityName = CommonFunction.checkString(addressList.get(2), "");
                    StateId = CommonFunction.checkString(addressList.get(3), "");
                    Zipcode = CommonFunction.checkString(addressList.get(4), "");
                    CountryId = "1";
                } else if (addressList.size() == 4) {
                    Address1 = CommonFunction.checkString(addressList.get(0), "");
                    Address2 = "";
                    CityName = CommonFunction.checkString(addressList.get(1), "");
                    StateId = CommonFunction.checkString(addressList.get(2), "");
                    Zipcode = CommonFunction.checkString(addressList.get(3), "");
                    CountryId = "1";
                }
            }


            requestJson.put("Address1", Address1);
            requestJson.put("Address2", Address2);
            requestJson.put("CityName", CityName);
            requestJson.put("StateId", StateId);
            requestJson.put("CountryId", CountryId);
            requestJson.put("Zipcode", Zipcode);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Uploads one stored file as a multipart request. The metadata JSON goes under "WebLeadDocDc"
     * and the file under an empty key, and the file is attached only when it exists on disk. The
     * title is read from the form at call time, and the callback only logs the response.
     */
    private void uploadDocument(String id, String reftype, String mediaType, String fileName) {

        String title = Title_edtxt.getText().toString().trim();
        String url = Uri.parse(CRM_Const.uploadDocument(mcontext))
                .buildUpon().build().toString();

        ArrayList<File> files = new ArrayList<>();
        try {
            JSONObject JsonData = new JSONObject();
            JsonData.put("RefId", id);
            JsonData.put("RefType", reftype);
            JsonData.put("MediaType", mediaType);
            JsonData.put("Title", title);
            JsonData.put("CompanyKey", companykey);
            // A document id of "0" is sent with every upload made here.
            JsonData.put("WebLeadDocumentId", "0");
            JsonData.put("CreatedBy", employeeId);

            Map<String, Object> params = new HashMap<>();
            params.put("WebLeadDocDc", JsonData);

            File imgSelectedToUpload = CommonFunction.getFileLocation(mcontext, fileName);

            if (imgSelectedToUpload != null && imgSelectedToUpload.exists()) {
                files.add(imgSelectedToUpload);
                params.put("", imgSelectedToUpload);
            }

            // Each upload gets its own AQuery and progress dialog, so several uploads from one
            // submit show several dialogs.
            AQuery aj = new AQuery(mcontext);

            AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {

                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        //successful ajax call, show status code and json content
                        Log.e("uploadDocument Url", "--->" + url);
                        Log.e("uploadDocument ", "Response--->" + json);
                        Log.e("uploadDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                    }
                }
            };

            AQuery androidQuery = aj.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext));

            androidQuery.ajax(url, params, JSONObject.class, callback);
        } catch (Exception e) {
            Log.e("Exception ", "in uploadDocument " + e.toString());

        }
    }


    /**
     * Checks every rule and collects all failures instead of stopping at the first one. It returns
     * [Boolean, ArrayList<String>]. Scheduling needs type, contact, address, services, a source
     * when any exist and a technician, plus an account for an existing customer; a web lead needs
     * type and a contact or a company.
     */
    private ArrayList<Object> isvalidated(boolean isSchedule) {

        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Object> finalList = new ArrayList<>();
        boolean isValidated = true;

        // Position 0 is the "Select Type" placeholder; a negative position fails the check too.
        if (SelectType_spn.getSelectedItemPosition() < 1) {
            isValidated = false;
            arrayList.add("Please select type.");
        }
        if (isSchedule) {

            // Only an existing customer must pick an account, because choosing a new customer
            // clears and hides the account field.
            if (ExistingCustomer_radio_btn.isChecked()) {
                if ((Account_edtxt.getText().toString().trim().equals(""))) {
                    isValidated = false;
                    arrayList.add("Please select account.");
                }
            }

            if ((Conatct_edtxt.getText().toString().trim().equals(""))) {
                isValidated = false;
                arrayList.add("Please select contact.");
            }

            String Address = Address_edtxt.getText().toString().trim();
            if (Address.equals("")) {
                isValidated = false;
                arrayList.add("Please enter address.");
            } else {
                // A non-empty address is also parsed, and part-level messages are added to the
                // same list.
                isValidated = addressValidationMessage(Address, arrayList, isValidated);
            }
            if (ServicesJsonArray == null) {
                isValidated = false;
                arrayList.add("Please select service.");
            } else if (ServicesJsonArray.length() == 0) {
                isValidated = false;
                arrayList.add("Please select service.");
            }


            if (sourcesNameList.size() > 0) {

                // With a multi-selection spinner, an empty selected-item text means no source is
                // chosen.
                String source = CommonFunction.checkString(SourceSPN == null || SourceSPN.getSelectedItem() == null ? "" : SourceSPN.getSelectedItem().toString().trim(), "");
                if (source.equals("")) {
                    isValidated = false;
                    arrayList.add("Please Select Source.");
                }

            }


            if (Technician_spn.getSelectedItemPosition() == 0) {
                isValidated = false;
                arrayList.add("Please Select Technician.");
            }


        } else {
            // A web lead needs at least one of contact or company, and the address is optional but
            // must parse correctly when entered.
            if (Company_edtxt.getText().toString().trim().equals("") && Conatct_edtxt.getText().toString().trim().equals("")) {
                isValidated = false;
                arrayList.add("Please select contact or company.");
            }
            String Address = Address_edtxt.getText().toString().trim();

            if (!Address.equals("")) {
                isValidated = addressValidationMessage(Address, arrayList, isValidated);
            }
        }

        finalList.add(isValidated);
        finalList.add(arrayList);
        return finalList;
    }

    /**
     * Parses the address text with the same comma and Places rules as submit and appends a message
     * for each missing part. The incoming flag is returned unchanged when all checks pass and set
     * to false otherwise, so it can only move from pass to fail.
     */
    private boolean addressValidationMessage(String address, ArrayList<String> arrayList, boolean isValidated) {
        List<String> addressList = Arrays.asList(address.split("\\s*,\\s*"));
        String address1 = "", address2 = "", city = "", state = "", zipCode = "";

        if (addressList.size() == 5) {
            address1 = CommonFunction.checkString(addressList.get(0), "");
            address2 = CommonFunction.checkString(addressList.get(1), "");
            city = CommonFunction.checkString(addressList.get(2), "");

            if (isAddressFromGoogleAPI) {
                List<String> stateNameZipCode = Arrays.asList(addressList.get(3).split("\\s+"));
                state = CommonFunction.checkString(stateNameZipCode.get(0), "");
                try {
                    zipCode = CommonFunction.checkString(stateNameZipCode.get(1), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                state = CommonFunction.checkString(addressList.get(3), "");
                zipCode = CommonFunction.checkString(addressList.get(4), "");
            }


        } else if (addressList.size() == 4) {
            address1 = CommonFunction.checkString(addressList.get(0), "");
            city = CommonFunction.checkString(addressList.get(1), "");

            if (isAddressFromGoogleAPI) {
                List<String> stateNameZipCode = Arrays.asList(addressList.get(2).split("\\s+"));
                state = CommonFunction.checkString(stateNameZipCode.get(0), "");
                try {
                    zipCode = CommonFunction.checkString(stateNameZipCode.get(1), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                state = CommonFunction.checkString(addressList.get(2), "");
                zipCode = CommonFunction.checkString(addressList.get(3), "");
            }
        }


        if (addressList.size() == 4 || addressList.size() == 5) {
            if (address1.equals("")) {
                isValidated = false;
                arrayList.add("Please enter address 1.");
            }
            if (city.equals("")) {
                isValidated = false;
                arrayList.add("Please enter city.");
            }
            if (state.equals("")) {
                isValidated = false;
                arrayList.add("Please enter state name.");
            }
            if (zipCode.equals("")) {
                isValidated = false;
                arrayList.add("Please enter zipCode.");
            } else {
                if (zipCode.length() != 5) {
                    isValidated = false;
                    arrayList.add("Please enter valid zipCode.");
                }
            }
        } else {
            isValidated = false;
            arrayList.add("Please enter valid address.\n\nAddress Format (address 1, city, state, zipcode).");
        }
        return isValidated;
    }


    /**
     * Handles the Self checkbox and the customer-type radio buttons, whose listeners are set in
     * initialise.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView == Self_chx) {
            // Checking Self selects the signed-in employee and unchecking moves the spinner back
            // to the placeholder.
            if (isChecked) {
                int selectedTechnician = employeeIdList.indexOf(employeeId);
                Technician_spn.setSelection(selectedTechnician);
            } else {
                Technician_spn.setSelection(0);
            }
        } else if (buttonView == ExistingCustomer_radio_btn) {

        } else if (buttonView == NewCustomer_radio_btn) {


            // Choosing a new customer hides and clears the account, so no account id is submitted;
            // leaving that choice shows the account field again.
            if (isChecked) {
                Account_Lout.setVisibility(View.GONE);
                Account_edtxt.setText("");
                AccountId = "";

            } else {
                Account_Lout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Rebuilds the photo area from scratch on each change, in rows of three with empty names
     * padding the last row. For example, five photos give rows [0, 1, 2] and [3, 4, ""]. Counts of
     * 1 to 10 are laid out.
     */
    private void LoadProblemIdentificationImages() {
        LeadImagesLout.removeAllViews();
        LeadImagesLout.invalidate();

        // Rebuilt as a comma-terminated join of the non-empty names: ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg,".
        problemidentificationImages_str = "";

        for (int i = 0; i < ImageFileNameList.size(); i++) {
            if (!CommonFunction.checkString(ImageFileNameList.get(i), "").equals("")) {
                problemidentificationImages_str += ImageFileNameList.get(i) + ",";
            }
        }

        int ImageListSize = ImageFileNameList.size();

        // Rows of up to three images each
        if (ImageListSize > 0 && ImageListSize <= 3) {
            if (ImageListSize == 1) {
                addProblemImagesToView(ImageFileNameList.get(0), "", "");

            } else if (ImageListSize == 2) {
                addProblemImagesToView(ImageFileNameList.get(0), ImageFileNameList.get(1), "");

            } else if (ImageListSize == 3) {
                addProblemImagesToView(ImageFileNameList.get(0), ImageFileNameList.get(1), ImageFileNameList.get(2));

            }
        }
        if (ImageListSize > 3 && ImageListSize <= 6) {
            if (ImageListSize == 4) {
                addProblemImagesToView(ImageFileNameList.get(0), ImageFileNameList.get(1), ImageFileNameList.get(2));
                addProblemImagesToView(ImageFileNameList.get(3), "", "");

            } else if (ImageListSize == 5) {
                addProblemImagesToView(ImageFileNameList.get(0), ImageFileNameList.get(1), ImageFileNameList.get(2));
                addProblemImagesToView(ImageFileNameList.get(3), ImageFileNameList.get(4), "");

            } else if (ImageListSize == 6) {
                addProblemImagesToView(ImageFileNameList.get(0), ImageFileNameList.get(1), ImageFileNameList.get(2));
                addProblemImagesToView(ImageFileNameList.get(3), ImageFileNameList.get(4), ImageFileNameList.get(5));

            }
        }
        if (ImageListSize > 6 && ImageListSize <= 9) {
            if (ImageListSize == 7) {
                addProblemImagesToView(ImageFileNameList.get(0), ImageFileNameList.get(1), ImageFileNameList.get(2));
                addProblemImagesToView(ImageFileNameList.get(3), ImageFileNameList.get(4), ImageFileNameList.get(5));
                addProblemImagesToView(ImageFileNameList.get(6), "", "");

            } else if (ImageListSize == 8) {
                addProblemImagesToView(ImageFileNameList.get(0), ImageFileNameList.get(1), ImageFileNameList.get(2));
                addProblemImagesToView(ImageFileNameList.get(3), ImageFileNameList.get(4), ImageFileNameList.get(5));
                addProblemImagesToView(ImageFileNameList.get(6), ImageFileNameList.get(7), "");

            } else if (ImageListSize == 9) {
                addProblemImagesToView(ImageFileNameList.get(0), ImageFileNameList.get(1), ImageFileNameList.get(2));
                addProblemImagesToView(ImageFileNameList.get(3), ImageFileNameList.get(4), ImageFileNameList.get(5));
                addProblemImagesToView(ImageFileNameList.get(6), ImageFileNameList.get(7), ImageFileNameList.get(8));

            }
        }
        if (ImageListSize > 9 && ImageListSize <= 12) {
            if (ImageListSize == 10) {
                addProblemImagesToView(ImageFileNameList.get(0), ImageFileNameList.get(1), ImageFileNameList.get(2));
                addProblemImagesToView(ImageFileNameList.get(3), ImageFileNameList.get(4), ImageFileNameList.get(5));
                addProblemImagesToView(ImageFileNameList.get(6), ImageFileNameList.get(7), ImageFileNameList.get(8));
                addProblemImagesToView(ImageFileNameList.get(9), "", "");
            }
        }

    }

    /**
     * Inflates one row with three image slots and their progress bars, loads each slot through
     * setImage, and appends the row to the photo area.
     */
    public void addProblemImagesToView(String image1, String image2, String image3) {

        LayoutInflater inflater1 = LayoutInflater.from(mcontext);

        View ConvertView1 = inflater1.inflate(R.layout.crm_addlead_images_row, null);
        ConvertView1.setBackgroundResource(R.drawable.product_item_background);

        ImageView imgimage1 = (ImageView) ConvertView1.findViewById(R.id.Img1);
        ImageView imgimage2 = (ImageView) ConvertView1.findViewById(R.id.Img2);
        ImageView imgimage3 = (ImageView) ConvertView1.findViewById(R.id.Img3);

        final ProgressBar progressbar1 = ConvertView1.findViewById(R.id.progress1);
        final ProgressBar progressbar2 = ConvertView1.findViewById(R.id.progress2);
        final ProgressBar progressbar3 = ConvertView1.findViewById(R.id.progress3);

        LinearLayout root_lout = ConvertView1.findViewById(R.id.rootlout);

        // An error while loading any slot is caught so the row is still added.
        try {
            setImage(imgimage1, image1, progressbar1);
            setImage(imgimage2, image2, progressbar2);
            setImage(imgimage3, image3, progressbar3);

        } catch (Exception e) {
            e.printStackTrace();
        }

        LeadImagesLout.addView(ConvertView1);
        LeadImagesLout.invalidate();

    }

    /**
     * The tag carries the file name so the click handler can tell an empty padding slot, which
     * ignores clicks, from a real photo. Clicking a real photo opens the zoom screen with the name
     * in the "Path" extra.
     */
    private void setImage(final ImageView imgimage1, final String image, final ProgressBar progressbar) {
        imgimage1.setTag(image);

        imgimage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filepath = (String) v.getTag();
                if (filepath.equals("")) {
                    return;
                }
                Intent imageIntent = new Intent(mcontext, CRM_ImageZoomView.class);
                imageIntent.putExtra("Path", filepath);
                startActivity(imageIntent);
            }
        });
        final File sd = CommonFunction.getFileLocation(mcontext, image);

        // A photo saved on the device is shown directly; otherwise it is loaded from the CRM base
        // URL followed by the file name.
        if ((sd.exists())) {
            imgimage1.setImageURI((Uri.fromFile(sd)));
            progressbar.setVisibility(View.GONE);
        } else {

            String url = Const.getCRMBaseURL(mcontext) + image;

            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(url, imgimage1, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressbar.setProgress(0);
                    progressbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // Each failure type maps to a toast text, and an IO error shows an empty
                    // toast.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "";
                            break;
                        case DECODING_ERROR:
                            message = "Image can't be decoded";
                            break;
                        case NETWORK_DENIED:
                            message = "Downloads are denied";
                            break;
                        case OUT_OF_MEMORY:
                            message = "Out Of Memory error";
                            break;
                        case UNKNOWN:
                            message = "Unknown error";
                            break;
                    }
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

                    progressbar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progressbar.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Progress is a rounded percentage: 512 of 2048 bytes gives 25.
                    progressbar.setProgress(Math.round(100.0f * current / total));
                }
            });
        }
    }

    /**
     * Finds the views, registers this activity as click or check listener, and prepares the image
     * options and address types. It must run before setData, loadPropertyTypeDropdown and any
     * click handling, all of which use these fields.
     */
    private void initialise() {
        // Display options for the image loader
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        // Position matters: 1 hides the company field in setData and is chosen for Residential in
        // replaceAddress, and 2 is chosen for Commercial.
        AddressTypeList = new ArrayList<>();
        AddressTypeList.add("Select Type");
        AddressTypeList.add("Residential");
        AddressTypeList.add("Commercial");

        Company_Lout = (LinearLayout) findViewById(R.id.Company_Lout);
        Account_Lout = (LinearLayout) findViewById(R.id.Account_Lout);

        PropertyType_spn = findViewById(R.id.PropertyType_spn);

        btnPlayAudio = (ImageView) findViewById(R.id.btnPlayAudio);
        btnPauseAudio = (ImageView) findViewById(R.id.btnPauseAudio);
        btnPauseAudio.setOnClickListener(this);
        btnPlayAudio.setOnClickListener(this);
        AddressDialog = (ImageView) findViewById(R.id.AddressDialog);
        AddressDialog.setOnClickListener(this);

        LeadImagesLout = (LinearLayout) findViewById(R.id.LeadImagesLout);

        SelectService = (LinearLayout) findViewById(R.id.SelectService);
        SelectService.setOnClickListener(this);
        SelectType_spn = (Spinner) findViewById(R.id.SelectType_spn);

        Submit_btn = (Button) findViewById(R.id.Submit_btn);
        Submit_btn.setOnClickListener(this);
        ScheduleNow_btn = (Button) findViewById(R.id.ScheduleNow_btn);
        ScheduleNow_btn.setOnClickListener(this);
        CameraIcon = (ImageView) findViewById(R.id.CameraIcon);
        CameraIcon.setOnClickListener(this);
        GallaryIcon = (ImageView) findViewById(R.id.GallaryIcon);
        GallaryIcon.setOnClickListener(this);
        AudioIcon = (ImageView) findViewById(R.id.AudioIcon);
        AudioIcon.setOnClickListener(this);
        Title_edtxt = (TextInputEditText) findViewById(R.id.Title_edtxt);

        Conatct_edtxt = (TextInputEditText) findViewById(R.id.Conatct_edtxt);
        Account_edtxt = (TextInputEditText) findViewById(R.id.Account_edtxt);
        Company_edtxt = (TextInputEditText) findViewById(R.id.Company_edtxt);
        Address_edtxt = (TextInputEditText) findViewById(R.id.Address_edtxt);

        Account_edtxt.setOnClickListener(this);
        Conatct_edtxt.setOnClickListener(this);
        Company_edtxt.setOnClickListener(this);
        Services_edtxt = (TextInputEditText) findViewById(R.id.Services_edtxt);
        Services_edtxt.setOnClickListener(this);

        // The address field is driven by click, which opens Places autocomplete, rather than by
        // typing.
        Address_edtxt.setOnKeyListener(null);
        Address_edtxt.setOnClickListener(this);
        AddressClose = (ImageView) findViewById(R.id.AddressClose);
        AddressClose.setOnClickListener(this);
        commentEdt = (EditText) findViewById(R.id.commentEdt);
        TeamSPN = (Spinner) findViewById(R.id.TeamSPN);

        Technician_spn = (Spinner) findViewById(R.id.Technician_spn);
        Urgency_spn = (Spinner) findViewById(R.id.Urgency_spn);

        LeadTypeRadioGroup = (RadioGroup) findViewById(R.id.LeadTypeRadioGroup);
        CustomerTypeRadioGroup = (RadioGroup) findViewById(R.id.CustomerTypeRadioGroup);
        Commercial_radio_btn = (RadioButton) findViewById(R.id.Commercial_radio_btn);
        Residential_radio_btn = (RadioButton) findViewById(R.id.Residential_radio_btn);
        ExistingCustomer_radio_btn = (RadioButton) findViewById(R.id.ExistingCustomer_radio_btn);
        ExistingCustomer_radio_btn.setOnCheckedChangeListener(this);
        NewCustomer_radio_btn = (RadioButton) findViewById(R.id.NewCustomer_radio_btn);
        NewCustomer_radio_btn.setOnCheckedChangeListener(this);
        account_name = (TextView) findViewById(R.id.account_name);

        SourceSPN = (MultiSelectionSpinner) findViewById(R.id.SourceSPN);
        Self_chx = (CheckBox) findViewById(R.id.Self_chx);
        Self_chx.setOnCheckedChangeListener(this);
        account_No_Lable_In_Feedback = (TextView) findViewById(R.id.account_No_Lable_In_Feedback);
        account_No_In_Feedback = (TextView) findViewById(R.id.account_No_In_Feedback);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        masterControllerObject = new MasterControllerClass(mcontext);
        selectedServicescontrollerObj = new ServiceControllerClass(mcontext);

        ImageNameString = "";

        AccountClose = (ImageView) findViewById(R.id.AccountClose);
        AccountClose.setOnClickListener(this);
        HomeBtn = (ImageView) findViewById(R.id.HomeBtn);
        HomeBtn.setOnClickListener(this);

        ContactClose = (ImageView) findViewById(R.id.ContactClose);
        ContactClose.setOnClickListener(this);
        CompanyClose = (ImageView) findViewById(R.id.CompanyClose);
        CompanyClose.setOnClickListener(this);

        btnAddAddress = (ImageView) findViewById(R.id.btnAddAddress);
        btnAddAddress.setOnClickListener(this);
    }

    /**
     * Code 10 comes from the audio icon; once the storage permission is granted the recorder
     * opens, and a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(mcontext, RecorderActivity.class), REQUEST_AUDIO_RECORD);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * The toolbar home item stops playback, then either opens the selected-services screen when
     * isAddMore is set or finishes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            case android.R.id.home:
                stopPlay();
                if (isAddMore) {
                    Intent nxt = new Intent(mcontext, SelectedServicesDisplayClass.class);

                    // Without an account number the customer's first and last names are sent
                    // instead.
                    if (accNo.equalsIgnoreCase("")) {
                        nxt.putExtra("accNo", "");
                        nxt.putExtra("fname", fname);
                        nxt.putExtra("lname", lname);
                    } else
                        nxt.putExtra("accNo", accNo);
                    nxt.putExtra("autoId", autoId + "");
                    // The flag is reset before navigating, so the next home press finishes this
                    // screen.
                    isAddMore = false;
                    startActivity(nxt);
                } else {
                    finish();
                }
                break;


        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Joins capitalised first and last names, skipping a null part; fname "john" with a null lname
     * gives "John".
     */
    public String getFullCustomerName() {
        String fullName = "";
        fullName += fname == null ? "" : capFirst(fname) + " ";
        fullName += lname == null ? "" : capFirst(lname) + " ";
        fullName = fullName.trim();
        return fullName;
    }

    /**
     * Text must have at least one character, since substring(0, 1) throws on an empty string.
     */
    public String capFirst(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code this screen does not use is handed to the camera helper, which
        // recognises its own camera request; every screen code is listed here so their results are
        // not passed to it.
        if (
                requestCode != PICK_CAPTURE_IMAGE &&
                        requestCode != SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE &&
                        requestCode != REQUEST_ACTIVITY_CAPTURE &&
                        requestCode != REQUEST_Gallery_ACTIVITY_CODE &&
                        requestCode != REQUEST_AUDIO_RECORD
                        && requestCode != ASSOCIATE_CONTACT
                        && requestCode != ASSOCIATE_COMPANY
                        && requestCode != SELECT_SERVICE
                        && requestCode != SELECT_ACCOUNT &&
                        requestCode != PICK_CAPTURE_IMAGE &&
                        requestCode != SCHEDULENOWLEAD) {


            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);

        }

        // A scheduled lead that comes back with RESULT_OK finishes this screen, refreshing the
        // contact detail first when started from there.
        if (requestCode == SCHEDULENOWLEAD && resultCode == RESULT_OK) {
            if (From.equalsIgnoreCase("ContactDetail")) {
                Intent Updatenxt = new Intent(ParameterUtill.UPDATE_LEAD_OPP_lIST_IN_CONTACT_DETAIL);
                sendBroadcast(Updatenxt);
            }
            finish();
        } else if (requestCode == SELECT_ACCOUNT && resultCode == RESULT_OK) {

            AccountId = data.getStringExtra(ParameterUtill.AccountId);
            AccountName = data.getStringExtra(ParameterUtill.AccountName);
            Account_edtxt.setText(AccountName);
            Log.e("AccountId--", "-->" + AccountId);
            Log.e("AccountName--", "-->" + AccountName);
            AccountClose.setVisibility(View.VISIBLE);
            // Picking an account reloads its saved addresses and offers its primary one, then
            // pulls the contact and company linked to it.
            getLeadAddress(true);
            getGetAssociatedEntities("Account", AccountId);

        } else if (requestCode == ASSOCIATE_CONTACT && resultCode == RESULT_OK) {

            CrmContactId = data.getStringExtra(ParameterUtill.CrmContactId);
            CrmContactName = data.getStringExtra(ParameterUtill.Name);
            Conatct_edtxt.setText(CrmContactName);
            Log.e("CrmContactId--", "-->" + CrmContactId);
            Log.e("CrmContactName--", "-->" + CrmContactName);
            ContactClose.setVisibility(View.VISIBLE);
            // Picking a contact pulls its linked account and company and offers the contact's own
            // address.
            getGetAssociatedEntities("CrmContact", CrmContactId);
            getContactAddress();

        } else if (requestCode == ASSOCIATE_COMPANY && resultCode == RESULT_OK) {

            CrmCompanyId = data.getStringExtra(ParameterUtill.CrmCompanyId);
            CrmCompanyName = data.getStringExtra(ParameterUtill.CompanyName);
            Company_edtxt.setText(CrmCompanyName);
            Log.e("CrmCompanyId--", "-->" + CrmCompanyId);
            Log.e("CrmCompanyName--", "-->" + CrmCompanyName);
            CompanyClose.setVisibility(View.VISIBLE);
            // Picking a company pulls its linked account and contact and offers the company's
            // address.
            getGetAssociatedEntities("CrmCompany", CrmCompanyId);
            getCompanyAddress();
        } else if (requestCode == SELECT_SERVICE && resultCode == RESULT_OK) {
            try {
                // An unreadable or missing services extra leaves an empty array, which fails
                // scheduling validation.
                ServicesJsonArray = new JSONArray(data.getStringExtra("ServicesJsonArray"));
            } catch (Exception e) {
                ServicesJsonArray = new JSONArray();
                e.printStackTrace();
            }
            Services_edtxt.setText(data.getStringExtra("ServicesName"));
            Log.e("ServicesJsonArray --", " ---> " + ServicesJsonArray);
        }


        // Image Picker

        else if (requestCode == PICK_CAPTURE_IMAGE) {
            try {
                String fileName = data.getExtras().getString(ParameterUtill.file_name);
                ImageFileNameList.add(fileName);
                LoadProblemIdentificationImages();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (requestCode == SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE && resultCode == RESULT_OK) {
            // Retrieve the selected place from the autocomplete result
            Place place = Autocomplete.getPlaceFromIntent(data);
            Log.i("===========", "Place: " + place.getName() + ", " + place.getId());
            // A Places address replaces the field without confirmation and marks the text as
            // Places-formatted.
            Address_edtxt.setText(place.getAddress());
            isAddressFromAddDialog = false;
            isAddressFromGoogleAPI = true;
            SelectedContact_CompanyAddressDTO = null;
            SelectedAddressDTO = null;
        }

        // Checked separately from the chain above so a recording result is always handled; the
        // play button appears once a clip exists.
        if (requestCode == REQUEST_AUDIO_RECORD && resultCode == RESULT_OK) {
            AudioFileName = data.getStringExtra("AudioFileName");
            Toast.makeText(this, "Audio recorded successfully", Toast.LENGTH_SHORT).show();
            btnPlayAudio.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Opens the shared capture screen in gallery mode; the request code is also passed as an
     * extra, and the picked file name returns under PICK_CAPTURE_IMAGE.
     */
    public void pickImage() {
        Intent nxy = new Intent(
                mcontext, Tab_CaptureImage.class);
        // Pass this number in this activity to decide which activity it is coming from. Just for differentiation
        nxy.putExtra(ParameterUtill.requestCode, PICK_CAPTURE_IMAGE);
        // Pass this string either you are accessing camera or gallery
        nxy.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
        startActivityForResult(nxy, PICK_CAPTURE_IMAGE);
    }

    /**
     * Keeps the non-null entries in order: ["a", null, "b"] becomes ["a", "b"].
     */
    public String[] removeNull(String[] args) {
        ArrayList<String> list = new ArrayList<>();
        for (String item : args) {
            if (item != null) {
                list.add(item);
            }

        }
        return list.toArray(new String[0]);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Playback is stopped and the call listener removed before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        stopPlay();
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null && phoneStateListener != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    /**
     * Creates the camera helper whose callbacks handle the captured photo. onActivityResult
     * forwards unknown request codes to it, and the camera icon starts it.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {

            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {

                // The captured image is shrunk to at most 1024 pixels and rotated, saved under a
                // new name with a date-time watermark, and then the camera's original file is
                // removed.
                Bitmap capturedBitmap = BitmapHelper.readBitmap(mcontext, photoUri);

                // Shrink the bitmap to max. 1024 pixel and rotate it
                if (capturedBitmap != null) {

                    Bitmap photo = BitmapHelper.shrinkBitmap(capturedBitmap, 1024, rotateXDegrees, photoUri);
                    String imageName = Constant.createImageName();
                    Log.d("--", "File name in millisec " + imageName);
                    File destination = CommonFunction.getFileLocation(mcontext, imageName);

                    FileOutputStream fo;
                    try {
                        Bitmap bitmap = CommonFunction.watermark(photo, CommonFunction.getCurrentDateTimeForWatermark());
                        fo = new FileOutputStream(destination);
                        // PNG is lossless, so the quality value of 100 has no effect on the saved
                        // file.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
                        fo.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        // If writing fails, the original capture is kept and no name is added to
                        // the list.
                        return;
                    }

                    try {
                        File file1 = new File(photoUri.getPath());
                        if (file1.exists()) {
                            boolean deleted = file1.delete();
                            Log.e("Captured image deleted", "-->" + deleted);
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }

                    // The name is added only after the watermarked copy is written, then the photo
                    // rows are redrawn.
                    ImageFileNameList.add(imageName);
                    LoadProblemIdentificationImages();

                }
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentN, Uri photoUri, int rotateXDegree, int
                    checkNo) {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.warning_camera_intent_canceled), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void logException(Exception
                                             e) {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sth_went_wrong), Toast.LENGTH_LONG).show();
                Log.d(getClass().getName(), e.getMessage());
            }


        });
    }


    /**
     * Fetches the saved addresses for the current AccountId. When isDisplayAlert is true, the
     * first address marked primary is offered through replaceAddress, which asks before replacing
     * text already in the field.
     */
    private void getLeadAddress(boolean isDisplayAlert) {
        // The list is emptied before the request, so the chooser never shows addresses from a
        // previous account while the fetch is pending; a null response leaves it empty.
        AddressDTOList = new ArrayList<>();

        String url = Uri.parse(Const.getCRMLEADADDRESS(mcontext))
                .buildUpon()
                .appendQueryParameter("AccountId", AccountId)
                .build().toString();

        AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {


                Log.e("getLeadAddress Url", "--->" + url);
                Log.e("getLeadAddress ", "Response--->" + json);
                Log.e("getLeadAddress ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {

                    TypeToken<List<LeadAddressDTO>> listTaskType = new TypeToken<List<LeadAddressDTO>>() {
                    };

                    AddressDTOList = new Gson().fromJson(json + "", listTaskType.getType());
                    // An unparseable response still leaves a non-null list, so the address
                    // button's size check cannot fail on null.
                    if (AddressDTOList == null) {
                        AddressDTOList = new ArrayList<>();
                    }


                    if (isDisplayAlert) {
                        if (json.length() > 0) {
                            for (int i = 0; i < json.length(); i++) {
                                try {
                                    JSONObject j = json.getJSONObject(i);

                                    LeadAddressDTO leadAddressDTO = gson.fromJson(j + "", LeadAddressDTO.class);
                                    // Only the first primary address is used; the loop stops
                                    // there, and entries that fail to parse are skipped.
                                    if (leadAddressDTO.isPrimary()) {
                                        String addres = CRM_CommonFunction.getFormattedLeadAddress(mcontext, leadAddressDTO);
                                        replaceAddress(addres, leadAddressDTO.getAddressSubType(), null, leadAddressDTO);
                                        break;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }


                }


            }
        };

        callback.headers(Const.getHeadersMap_with_emp_email(mcontext));

        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, JSONArray.class, callback);
    }


    /**
     * Shows the account's saved addresses in a list dialog. Choosing one fills the field with its
     * formatted text, keeps the DTO for submit and clears the other address sources.
     */
    private void showAddressAlert() {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.crm_leadaddress_dialog);

        Spinner AddressType_spn = (Spinner) dialog.findViewById(R.id.address_spn);

        ListView AddressList = dialog.findViewById(R.id.AddressList);

        CRM_LeadAddress_Adapter addressAdapter = new CRM_LeadAddress_Adapter(mcontext, AddressDTOList);
        addressAdapter.notifyDataSetChanged();
        AddressList.setAdapter(addressAdapter);
        AddressList.invalidate();

        AddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                SelectedAddressDTO = AddressDTOList.get(position);
                String addres = CRM_CommonFunction.getFormattedLeadAddress(mcontext, SelectedAddressDTO);
                Address_edtxt.setText(addres);
                SelectedContact_CompanyAddressDTO = null;
                isAddressFromAddDialog = false;
                isAddressFromGoogleAPI = false;
            }
        });

        dialog.show();

        // The window attributes are copied and widened after show, when the dialog window exists,
        // so the dialog spans the screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * Builds a non-cancelable bottom sheet with links to the nearby-visits screen and the signed
     * agreements screen.
     */
    private void showMore_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.crm_lead_more_dialog, null);
        dialog.setContentView(view);
        Button Cancel = dialog.findViewById(R.id.DismissBtn);
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout NearbyLout = dialog.findViewById(R.id.NearByLout);
        NearbyLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Before opening the nearby screen its filters are reset in preferences: no status
                // or address filter, a 4.0 mile radius, no coordinates, accounts off, and leads
                // and opportunities on.
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account", "false");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead", "true");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity", "true");


                //Start Activity
                startActivity(new Intent(mcontext, D2D_Nearbymeactivity.class));
                dialog.dismiss();
            }
        });

        LinearLayout SignedViewAgreementsLout = dialog.findViewById(R.id.SignedViewAgreementsLout);
        SignedViewAgreementsLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(mcontext, SignedAgreement.class));

                dialog.dismiss();
            }
        });
        dialog.show();

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Any previous player is released before a new one plays the recorded clip from device
     * storage. The play and pause buttons swap while it plays, and the completion listener swaps
     * them back. Any failure to prepare or start is ignored silently.
     */
    private void play() {


        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
            }

            myPlayer = new MediaPlayer();
            myPlayer.setDataSource(CommonFunction.getFileLocation(mcontext, AudioFileName).getPath());
            // prepare is synchronous and blocks until the local file is ready, so start can follow
            // immediately.
            myPlayer.prepare();
            myPlayer.start();


            btnPlayAudio.setEnabled(false);
            btnPauseAudio.setEnabled(true);
            btnPauseAudio.setVisibility(View.VISIBLE);
            btnPlayAudio.setVisibility(View.GONE);
        } catch (Exception e) {
        }

        myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);
                btnPlayAudio.setEnabled(true);
            }
        });

    }

    /**
     * Does nothing when no player exists. It is called before submit, on phone calls, when
     * leaving through the home item, and when the screen is destroyed.
     */
    public void stopPlay() {
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
                btnPlayAudio.setEnabled(true);
                btnPauseAudio.setEnabled(false);
                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server which account, contact and company are linked to the given entity and fills
     * each one the response names. Returned ids that are empty leave the current choice untouched.
     */
    private void getGetAssociatedEntities(String entityType, String entityId) {
        String url = Uri.parse(Const.getGetAssociatedEntities(mcontext))
                .buildUpon()
                .appendQueryParameter("EntityType", entityType)
                .appendQueryParameter("EntityId", entityId)
                .build().toString();

        AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {

                Log.e("getGetAssociatedEntities Url", "--->" + url);
                Log.e("getGetAssociatedEntities ", "Response--->" + json);
                Log.e("getGetAssociatedEntities ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    try {
                        // These locals shadow the fields of the same name, which is why the
                        // assignments below go through CRM_AddLeadActivity.this. Every key is read
                        // before anything is assigned, so a missing key throws and none of the
                        // three choices changes.
                        String AccountId = json.getString("AccountId");
                        String AccountName = json.getString("AccountDisplayName");
                        String LeadId = json.getString("LeadId");
                        String WebLeadId = json.getString("WebLeadId");

                        String CrmContactId = json.getString("CrmContactId");
                        String ContactName = json.getString("ContactName");
                        String CrmCompanyId = json.getString("CrmCompanyId");
                        String CrmCompanyName = json.getString("CrmCompanyName");

                        // Filling the account here does not reload the saved addresses; only the
                        // account picker result does that.
                        if (!CommonFunction.checkString(AccountId, "").equals("")) {
                            CRM_AddLeadActivity.this.AccountId = AccountId;
                            CRM_AddLeadActivity.this.AccountName = AccountName;
                            Account_edtxt.setText(AccountName);
                            AccountClose.setVisibility(View.VISIBLE);

                        }

                        if (!CommonFunction.checkString(CrmContactId, "").equals("")) {
                            CRM_AddLeadActivity.this.CrmContactId = CrmContactId;
                            CrmContactName = ContactName;
                            Conatct_edtxt.setText(CrmContactName);
                            ContactClose.setVisibility(View.VISIBLE);
                        }
                        if (!CommonFunction.checkString(CrmCompanyId, "").equals("")) {
                            CRM_AddLeadActivity.this.CrmCompanyId = CrmCompanyId;
                            CRM_AddLeadActivity.this.CrmCompanyName = CrmCompanyName;
                            Company_edtxt.setText(CrmCompanyName);
                            CompanyClose.setVisibility(View.VISIBLE);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


            }
        };


        callback.headers(Const.getHeadersMap_with_emp_email(mcontext));

        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, JSONObject.class, callback);
    }

    /**
     * Fetches the selected contact's address and offers it through replaceAddress as a contact or
     * company address; no address type is passed, so the type spinner is not changed.
     */
    private void getContactAddress() {

        String url = Uri.parse(Const.getCrmContactAddress(mcontext))
                .buildUpon()
                .appendQueryParameter("CrmContactId", CrmContactId)
                .build().toString();

        AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {


                Log.e("getContactAddress Url", "--->" + url);
                Log.e("getContactAddress ", "Response--->" + json);
                Log.e("getContactAddress ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    CRM_AddressDTO crmAddress = gson.fromJson(json + "", CRM_AddressDTO.class);
                    String addres = CRM_CommonFunction.getFormattedAddress_Company_Contact(mcontext, crmAddress);
                    replaceAddress(addres, "", crmAddress, null);
                }


            }
        };

        callback.headers(Const.getHeadersMap_with_emp_email(mcontext));

        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, JSONObject.class, callback);
    }

    /**
     * Fetches the selected company's address and offers it the same way as the contact address.
     */
    private void getCompanyAddress() {

        String url = Uri.parse(Const.getCrmCompanyAddress(mcontext))
                .buildUpon()
                .appendQueryParameter("CrmCompanyId", CrmCompanyId)
                .build().toString();

        AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {


                Log.e("getCompanyAddress Url", "--->" + url);
                Log.e("getCompanyAddress ", "Response--->" + json);
                Log.e("getCompanyAddress ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    CRM_AddressDTO crmAddress = gson.fromJson(json + "", CRM_AddressDTO.class);
                    String addres = CRM_CommonFunction.getFormattedAddress_Company_Contact(mcontext, crmAddress);
                    replaceAddress(addres, "", crmAddress, null);
                }


            }
        };

        callback.headers(Const.getHeadersMap_with_emp_email(mcontext));

        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).ajax(url, JSONObject.class, callback);
    }

    /**
     * Puts a formatted address into the field and records its DTO as the only address source,
     * asking for confirmation when the field already has text; an empty formatted address does
     * nothing. A lead address DTO and a contact or company DTO are never both kept.
     */
    private void replaceAddress(final String address, String addressType, final CRM_AddressDTO contactCompanyAddressDTO, final LeadAddressDTO leadAddressDTO) {
        if (!address.equals("")) {

            if (!Address_edtxt.getText().toString().equals("")) {

                // Cancel keeps the current text and the current address source unchanged.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mcontext).setTitle("Alert!").setMessage("Address already exist. Do you want to replace it?");

                alertBuilder.setCancelable(false).setPositiveButton("Yes-Replace", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        Address_edtxt.setText(address);

                        isAddressFromAddDialog = false;
                        isAddressFromGoogleAPI = false;
                        if (contactCompanyAddressDTO == null) {
                            SelectedContact_CompanyAddressDTO = null;
                            SelectedAddressDTO = leadAddressDTO;
                        } else {
                            SelectedContact_CompanyAddressDTO = contactCompanyAddressDTO;
                            SelectedAddressDTO = null;
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            } else {
                Address_edtxt.setText(address);

                isAddressFromAddDialog = false;
                isAddressFromGoogleAPI = false;
                if (contactCompanyAddressDTO == null) {
                    SelectedContact_CompanyAddressDTO = null;
                    SelectedAddressDTO = leadAddressDTO;
                } else {
                    SelectedContact_CompanyAddressDTO = contactCompanyAddressDTO;
                    SelectedAddressDTO = null;
                }
            }

            // The type is guessed only while the spinner is still on the placeholder, and this
            // runs at once, even before the replace dialog is answered: "Commercial" selects 2 and
            // "Residential" selects 1.
            if(SelectType_spn.getSelectedItemPosition() == 0){
                addressType=CommonFunction.checkString(addressType,"");

                if(addressType.equalsIgnoreCase("Commercial")){
                    SelectType_spn.setSelection(2);
                }else if(addressType.equalsIgnoreCase("Residential")){
                    SelectType_spn.setSelection(1);
                }
            }

        }


    }

    /**
     * Collects a manual address in a dialog and writes it into the field as comma-joined text that
     * the submit parser understands. The dialog can be closed only by its close icon or by a valid
     * Add.
     */
    private void AddAddress_DialogAlert() {

        final Dialog dialog = new Dialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.crm_add_service_address_dialog);
        TextInputEditText ZipCode_edtxt = dialog.findViewById(R.id.ZipCode_edtxt);
        TextInputEditText AddressLine1_edtxt = dialog.findViewById(R.id.AddressLine1_edtxt);
        TextInputEditText AddressLine2_edtxt = dialog.findViewById(R.id.AddressLine2_edtxt);
        TextInputEditText City_edtxt = dialog.findViewById(R.id.City_edtxt);
        Spinner State_spn = dialog.findViewById(R.id.State_spn);
        // Position 0 of the state adapter counts as no state chosen.
        State_spn.setAdapter(StateHelper.getStateAdapter(this));
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button Add_btn = dialog.findViewById(R.id.Add_btn);
        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //bValid, Msg[]

                ArrayList<Object> arrayList = new ArrayList<>();
                ArrayList<String> msgList = new ArrayList<>();
                boolean bValid = true;


                String AddressLine1 = AddressLine1_edtxt.getText().toString().trim();
                if (AddressLine1.equals("")) {

                    bValid = false;
                    msgList.add("Please Enter Address Line1.");

                }
                String AddressLine2 = AddressLine2_edtxt.getText().toString().trim();

                String City = City_edtxt.getText().toString().trim();
                if (City.equals("")) {

                    bValid = false;
                    msgList.add("Please Enter City.");

                }


                if (State_spn.getSelectedItemPosition() == 0) {
                    bValid = false;
                    msgList.add("Please Select State.");

                }

                String ZipCode = ZipCode_edtxt.getText().toString().trim();
                if (ZipCode.equals("")) {
                    bValid = false;
                    msgList.add("Please Enter Zip code.");
                }

                arrayList.add(bValid);
                arrayList.add(msgList);

                //Valid
                if ((boolean) arrayList.get(0)) {

                    String address = "";

                    if (!CommonFunction.checkString(AddressLine1, "").equals("")) {
                        address += AddressLine1 + ", ";
                    }
                    if (!CommonFunction.checkString(AddressLine2, "").equals("")) {
                        address += AddressLine2 + ", ";
                    }
                    if (!CommonFunction.checkString(City, "").equals("")) {
                        address += City + ", ";
                    }
                    address += State_spn.getSelectedItem().toString() + ", ";

                    if (!CommonFunction.checkString(ZipCode, "").equals("")) {
                        address += ZipCode;
                    }


                    Address_edtxt.setText(address);


                    // Marks the text as dialog-built so submit reads state and zip as separate
                    // parts.
                    isAddressFromAddDialog = true;
                    isAddressFromGoogleAPI = false;
                    SelectedContact_CompanyAddressDTO = null;
                    SelectedAddressDTO = null;

                    dialog.dismiss();


                } else {
                    String[] items = new String[((ArrayList<String>) arrayList.get(1)).size()];

                    String[] messages = ((ArrayList<String>) arrayList.get(1)).toArray(items);

                    CommonFunction.createMessageList(messages, mcontext);
                }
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
     * Turns a state name or short code into a state id, returning an empty string for empty input.
     * A full-name lookup is tried first; when the name is missing the lookup throws and is caught,
     * and the short-name lookup is tried instead.
     */
    public String getStateIdFromGoogleSearch(String stateNameStr) {
        if (CommonFunction.checkString(stateNameStr, "").equalsIgnoreCase("")) {
            return "";
        }
        Map<String, StateDto> hmStates = StateHelper.getJSONStateFromAsset(mcontext);
        String selStateId = "";
        try {
            selStateId = (hmStates.get(stateNameStr).getStateId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (CommonFunction.checkString(selStateId, "").equalsIgnoreCase("")) {

            selStateId = StateHelper.getStateIDByShortName(mcontext, stateNameStr);
        }

        return selStateId;
    }

    /**
     * Fills the property type spinner from the local table with only active types, behind a
     * "Property Type" placeholder. The three parallel lists let submit map the spinner position
     * straight to an id, and a read failure leaves the spinner without an adapter.
     */
    private void loadPropertyTypeDropdown() {
        try {
            JSONArray propertyType_arr = dpsFunctionFlow.getAllTableData("TABLE_Propertytype");
            Gson gson2 = new Gson();
            ArrayList<PropertyTypeDTO> PropertyNameArrayList = gson2.fromJson(propertyType_arr.toString(), new TypeToken<List<PropertyTypeDTO>>() {
            }.getType());
            propertynamelist = new ArrayList<>();
            propertynamelist.add("Property Type");
            propertySysnamelist = new ArrayList<>();
            propertySysnamelist.add(new String());
            propertyIDlist = new ArrayList<>();
            propertyIDlist.add(new String());
            for (int i = 0; i < PropertyNameArrayList.size(); i++) {
                if (PropertyNameArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    propertynamelist.add(PropertyNameArrayList.get(i).getName());
                    propertySysnamelist.add(PropertyNameArrayList.get(i).getSysName());
                    propertyIDlist.add(PropertyNameArrayList.get(i).getAddressPropertyTypeId());
                }
            }
            ArrayAdapter<String> PropertySysNameAdapter = new ArrayAdapter<>(mcontext, R.layout.spinner_custom_row, propertynamelist);
            PropertyType_spn.setAdapter(PropertySysNameAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The selection listener takes no action; the chosen position is read only at submit.
        PropertyType_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

}
