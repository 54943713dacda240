/*
 * Runs the tablet form that adds opportunities for one customer: an existing account when accNo is
 * set, or a new customer described by intent extras and keyed locally by a generated
 * MobileAccountNo. The user picks a Commercial or Residential type, a service and an urgency read
 * from local tables, a service address from a spinner, photos and an optional audio clip.
 * tempStoreImageName holds the attached file names; RefreshImage rebuilds the thumbnails from it
 * and save joins it with commas. Saving writes a master row unless one exists for autoId, adds a
 * selected-service row, then opens SelectedServicesDisplayClass, whose result reloads that row for
 * editing, clears the form or closes it.
 */
package com.info.dreampestservices.tablet.leadNow.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DatabaseHelper;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.LeadAddressDTO;
import com.info.dreampestservices.leadNow.Service.MasterControllerClass;
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.leadNow.Service.ServiceControllerClass;
import com.info.dreampestservices.leadNow.Service.UrgencyControllerClass;
import com.info.dreampestservices.leadNow.Activity.RecorderActivity;
import com.info.dreampestservices.leadNow.Activity.SelectedServicesDisplayClass;
import com.info.dreampestservices.leadNow.dto.ImgDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.MasterDto;
import com.info.dreampestservices.leadNow.dto.SelectedServiceDto;
import com.info.dreampestservices.leadNow.dto.ServiceDto;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_MyListAdapter;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.EditTextTouchListener;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class Tab_CreateLeadActivity extends AppCompatActivity {

    /**
     * Label and value at the top of the form, showing "Customer Name:", "Company Name:" or the
     * account number, as chosen in initialise and again in reloadLeadDetail.
     */
    TextView account_No_Lable_In_Feedback, account_No_In_Feedback;
    /**
     * Request codes matched in onActivityResult. pickImage launches its picker with code 104
     * rather than this gallery code, and 104 has its own branch there.
     */
    public static final int REQUEST_Gallery_ACTIVITY_CODE = 149;
    public static final int REQUEST_AUDIO_RECORD = 150;
    public static final int ADD_SERVICES = 151;
    /**
     * Action of the broadcast sent after every successful save, carrying the extra FINISH =
     * "ACTION.FINISH"; other screens listening for it are not in this class.
     */
    public static String FINSIH_ACTION = "finish.action";
    /**
     * Set only by the service and urgency chooser dialogs. The save path looks the ids up again
     * from the button text, so the button text is what ends up stored.
     */
    public static int SelectedService_Id;
    public static String SelectedService_Name;
    public static String SelectedUrgency_Id;
    public static String SelectedUrgency_Name;
    /**
     * A RESULT_OK from the add-address screen reloads the address spinner from the local table; a
     * cancel only logs.
     */
    private static final int ADD_ADDRESS_REQUEST = 1024;
    EditText commentsEdt;
    /**
     * Parsed from the local address table in LoadAddresses; on save the element at address_spn's
     * selected position decides which address id is stored.
     */
    List<LeadAddressDTO> AddressDTOList;
    private Spinner address_spn;


    /**
     * Item arrays for the two chooser dialogs; each dialog's click handler indexes back into the
     * same array, so the array must not be rebuilt while a dialog is open.
     */
    String[] ServiceArrayForSpinner, UrgencyArrayForSpinner;
    Button btnCamera1, btnGallery, btnRecord, btnService, btnUrgency, saveLeadBtn;
    private String UsernName;
    /**
     * Static, so it outlives this activity. An empty value makes the header show the customer's
     * full name instead of a company name.
     */
    public static String companyName;
    private AlertDialog progressDialogPost;
    public String county;
    public static String customerTypeId, stateName;
    public String schoolDistrict;
    /**
     * Filled from the local tables each time the service or urgency button is pressed, not
     * downloaded here.
     */
    ArrayList<LeadMastersDTO.ServiceMasters> DwnServiceList;
    ArrayList<LeadUrgencyDto> DwnUrgencyList;
    MasterControllerClass masterControllerObject;
    ServiceControllerClass selectedServicescontrollerObj;
    /**
     * Customer details copied from intent extras in initialise. Because they are static they keep
     * their values between activity instances, and they feed both the seeded address row and the
     * master row written on save.
     */
    public static String fname, lname, phno, email, address, accNo, zipCode, cityId, stateId, countryId;
    /**
     * Unique id generated in onCreate when accNo is empty. It ties locally stored addresses, the
     * master row and the address screen to a new customer that has no server account number yet.
     */
    public static String MobileAccountNo;
    private TextView account_name;
    private LinearLayout accountnamelout;
    /**
     * Preference file holding "auto_id"; save reads autoId from it, uses it for the master-row
     * check and the selected-service row, and writes it back afterwards.
     */
    SharedPreferences autoIdPref;
    String autoId;
    private Activity mcontext;
    String ImageName;

    /**
     * Set when the selected-services screen returns with status "addmore"; the next Up press then
     * reopens that screen instead of finishing, and clears the flag.
     */
    boolean isAddMore;

    private ServiceControllerClass objService;

    /**
     * Request code for the capture branch of onActivityResult; camera photos from
     * CameraIntentHelper arrive through its callback instead.
     */
    int REQUEST_ACTIVITY_CAPTURE = 2;
    /**
     * Source list of attached image file names. Camera and gallery buttons refuse new images once
     * it holds three; RefreshImage, onSaveInstanceState, save and the long-press delete all read
     * it, and its positions line up with listImg.
     */
    ArrayList<String> tempStoreImageName = new ArrayList<String>();

    /**
     * Comma-joined image names built during save and stored on the selected-service row; reset to
     * "" in initialise, clearOldData and reloadLeadDetail.
     */
    public String ImageNameString = "";
    Bitmap photo;
    /**
     * Comma-separated list grown by setImages and handed to CommonFunction.loadImages.
     */
    String leadImages;

    private String employeeId;
    private String companykey;

    Tab_MyListAdapter adapter;
    Uri imageUri;

    /**
     * Thumbnails shown in imageListView, cleared and rebuilt by every RefreshImage call in the
     * order of tempStoreImageName.
     */
    ArrayList<ImgDto> listImg = new ArrayList<ImgDto>();

    /**
     * Every name RefreshImage processes is appended here; reloadLeadDetail clears it first and
     * then uses its size to decide whether to hide the image strip, and the long-press handler
     * removes by position.
     */
    ArrayList<String> tempImagList = new ArrayList<String>();

    /**
     * Bundle key under which onSaveInstanceState stores the comma-joined names of attached images.
     */
    static final String STATE_IMAGE_NAME = "imageNames";
    String imageName;

    HorizontalListView imageListView;
    Document doc;
    NodeList nodes;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Row id of the selected-service record last saved or reloaded. When it is non-zero the next
     * save deletes that row before inserting, so an edited entry is replaced rather than
     * duplicated; clearOldData resets it to 0.
     */
    long lastEntry;
    CameraIntentHelper mCameraIntentHelper1;

    static final String STATE_LEVEL = "playerLevel";

    /**
     * Recorded clip name returned by RecorderActivity. It is cleared on a fresh create, filled by
     * reloadLeadDetail from a stored row, and copied onto the selected-service row on save.
     */
    public static String AudioFileName = "";

    RadioGroup LeadTypeRadioGroup;
    RadioButton Commercial_radio_btn, Residential_radio_btn;
    /**
     * Comment that came with the intent; it is saved on the master row, while the text typed in
     * commentsEdt goes on the selected-service row.
     */
    public static String comment;
    String previousAutoId;
    /**
     * Closes this form when the Selected_Service_Refresh_Activity broadcast arrives.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ParameterUtill.Selected_Service_Refresh_Activity)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };

    /**
     * Closes this form when the Selected_Service_OutBox_Activity broadcast arrives.
     */
    private BroadcastReceiver mReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ParameterUtill.Selected_Service_OutBox_Activity)) {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    };
    private ImageView btnAddAddress;


    /**
     * Order matters here: initialise reads the intent and sets accNo, and only then does the
     * branch below either seed and show local addresses for a new customer or download them for an
     * existing account.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any uncaught exception on this thread from now on goes to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_add_lead_layout2);

        mcontext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        dpsFunctionFlow = new DpsFunctionFlow(Tab_CreateLeadActivity.this);
        getSupportActionBar().setTitle("Add Opportunity");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Employee id, company key and company user name are stamped on any address row this
        // screen inserts.
        employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        companykey = SharedPreferencesUtility.getStringPreferences(Tab_CreateLeadActivity.this, "CompanyKey");
        UsernName = PreferenceConnector.readString(this, "COMPANY_USERNAME", "");

        // A form opened afresh starts with no recording; one recreated keeps the clip it had.
        if (savedInstanceState != null) {
            imageName = savedInstanceState.getString(STATE_IMAGE_NAME);
        } else {
            AudioFileName = "";
        }
        // The installed version code is passed as the database version; if the package lookup
        // fails it stays 0.
        int versionCode = 0;
        try {
            versionCode = Tab_CreateLeadActivity.this.getPackageManager()
                    .getPackageInfo(Tab_CreateLeadActivity.this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            Log.e("Exception", e.toString());
        }

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(Tab_CreateLeadActivity.this,
                "DpsDB", null, versionCode);
        // Asks for a writable database once before initialise builds the controller objects that
        // query it.
        dbHelper.getWritableDatabase();

        initialise();

        // The image strip stays hidden until an image is attached or reloaded.
        imageListView.setVisibility(View.GONE);

        // A default urgency id from preferences is turned into its name; because the button then
        // no longer shows the placeholder, save accepts it without the user opening the urgency
        // dialog.
        String defaultUrg = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "DefaultUrgency");
        if (!CommonFunction.checkString(defaultUrg, "").equals(""))
            btnUrgency.setText(dpsFunctionFlow.getUrgencyById(defaultUrg));


        // New customer: generate MobileAccountNo first, since the seeded address and LoadAddresses
        // both key on it.
        if (accNo.equalsIgnoreCase("")) {
            MobileAccountNo = CommonFunction.getUniqueID();

            employeeId = SharedPreferencesUtility.getStringPreferences(Tab_CreateLeadActivity.this, "EmployeeId");
            StateHelper.getJSONStateFromAsset(getApplicationContext());

            // Only an address passed in the intent is seeded; without one the spinner lists
            // whatever local rows already match MobileAccountNo.
            if (!CommonFunction.checkString(Tab_CreateLeadActivity.address, "").equals("")) {
                LeadAddressDTO leadAddressDTO = new LeadAddressDTO();
                // Customer address id 0 marks a locally created address; save then stores its
                // MobileAddressId instead of a server id.
                leadAddressDTO.setCustomerAddressId(0);
                leadAddressDTO.setName("");
                leadAddressDTO.setAddressTypeId(0);
                leadAddressDTO.setAddress1(Tab_CreateLeadActivity.address);
                leadAddressDTO.setAddress2("");
                leadAddressDTO.setCityName(Tab_CreateLeadActivity.cityId);
                leadAddressDTO.setStateName(stateName);
                leadAddressDTO.setCountryId(1);
                leadAddressDTO.setCountryName("");
                leadAddressDTO.setZipcode(Tab_CreateLeadActivity.zipCode);
                leadAddressDTO.setAccountId(0);
                leadAddressDTO.setAddressSubType("");
                leadAddressDTO.setCreatedBy(employeeId);
                leadAddressDTO.setCompanyKey(companykey);
                leadAddressDTO.setUserName(UsernName);
                // Seeded as non-primary, so LoadAddresses selects it only if no other row is
                // marked primary or it is the first row.
                leadAddressDTO.setPrimary(false);

                leadAddressDTO.setStateId(stateId);
                leadAddressDTO.setCounty(county);
                leadAddressDTO.setSchoolDistrict(schoolDistrict);

                leadAddressDTO.setMobileAddressId(CommonFunction.getUniqueID());

                // Inside this branch accNo is empty, so the first case runs and the address is
                // linked through MobileAccountNo.
                if (accNo.equals("")){
                    leadAddressDTO.setAccountNo("");
                    leadAddressDTO.setMobileAccountNo(MobileAccountNo);
                }
                else {
                    leadAddressDTO.setAccountNo(accNo);
                    leadAddressDTO.setMobileAccountNo("");
                }
                dpsFunctionFlow.insertLeadAddress(leadAddressDTO);
            }
            LoadAddresses();
        } else {
            // Existing account: the server list replaces the local addresses and then fills the
            // spinner; on a request error the local rows are shown.
            DownloadLeadAddress(Tab_CreateLeadActivity.this, Tab_CreateLeadActivity.accNo);
        }

        // These receivers close the form on broadcasts from other screens; onDestroy unregisters
        // them.
        IntentFilter filter = new IntentFilter(ParameterUtill.Selected_Service_Refresh_Activity);
        registerReceiver(mReceiver, filter);

        IntentFilter filter1 = new IntentFilter(ParameterUtill.Selected_Service_OutBox_Activity);
        registerReceiver(mReceiver1, filter1);

        // The camera helper must exist before the camera button, onActivityResult,
        // onSaveInstanceState or onRestoreInstanceState use it.
        setupCameraIntentHelper();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mReceiver);

        unregisterReceiver(mReceiver1);
    }

    /**
     * Code 10 comes from the record button's permission request; a grant opens the recorder
     * straight away, and a denial leaves the form as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent i = new Intent(Tab_CreateLeadActivity.this, RecorderActivity.class);
                    startActivityForResult(i, REQUEST_AUDIO_RECORD);

                }

                break;
            }

            default: {

                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        switch (menuitem.getItemId()) {

            case android.R.id.home:

                // After an "addmore" return, Up goes back to the selected-services list with the
                // account number, or with the names for a new customer, plus autoId.
                if (isAddMore) {
                    Intent i = new Intent(this, SelectedServicesDisplayClass.class);

                    if (accNo.equalsIgnoreCase("")) {
                        i.putExtra("accNo", "");
                        i.putExtra("fname", fname);
                        i.putExtra("lname", lname);
                    } else {
                        i.putExtra("accNo", accNo);
                    }

                    i.putExtra("autoId", autoId + "");

                    isAddMore = false;
                    startActivity(i);
                } else {
                    finish();
                }
                break;

            default:
                break;
        }

        // The framework's result is returned for every item, home included.
        return (super.onOptionsItemSelected(menuitem));
    }

    /**
     * Binds the views and reads the customer from the intent. The intent must carry an "accNo"
     * extra: an empty string selects new-customer mode, and any other value is treated as the
     * existing account number.
     */
    private void initialise() {
        LeadTypeRadioGroup = (RadioGroup) findViewById(R.id.LeadTypeRadioGroup);
        Commercial_radio_btn = (RadioButton) findViewById(R.id.Commercial_radio_btn);
        Residential_radio_btn = (RadioButton) findViewById(R.id.Residential_radio_btn);

        accountnamelout = (LinearLayout) findViewById(R.id.accountnamelout);
        account_name = (TextView) findViewById(R.id.account_name);

        btnAddAddress = (ImageView) findViewById(R.id.btnAddAddress);
        // Each button gets its own AllButtonClickListener; the listener keeps no state, so sharing
        // one would behave the same.
        btnAddAddress.setOnClickListener(new AllButtonClickListener());

        account_No_Lable_In_Feedback = (TextView) findViewById(R.id.account_No_Lable_In_Feedback);
        account_No_In_Feedback = (TextView) findViewById(R.id.account_No_In_Feedback);

        btnService = (Button) findViewById(R.id.btnService);
        btnService.setOnClickListener(new AllButtonClickListener());
        btnUrgency = (Button) findViewById(R.id.btnUrgency);
        btnUrgency.setOnClickListener(new AllButtonClickListener());

        btnCamera1 = (Button) findViewById(R.id.btnCamera1);
        btnCamera1.setOnClickListener(new AllButtonClickListener());
        btnGallery = (Button) findViewById(R.id.btnGallery);
        btnGallery.setOnClickListener(new AllButtonClickListener());

        btnRecord = (Button) findViewById(R.id.btnRecord);
        btnRecord.setOnClickListener(new AllButtonClickListener());

        saveLeadBtn = (Button) findViewById(R.id.saveLeadBtn);
        saveLeadBtn.setOnClickListener(new AllButtonClickListener());

        commentsEdt = (EditText) findViewById(R.id.commentsEdt);
        commentsEdt.setOnTouchListener(new EditTextTouchListener());

        imageListView = (HorizontalListView) findViewById(R.id.listImg);

        // A long press on a thumbnail removes that image (see OnGalleryClick).
        imageListView.setOnItemLongClickListener(new OnGalleryClick());
        masterControllerObject = new MasterControllerClass(Tab_CreateLeadActivity.this);
        selectedServicescontrollerObj = new ServiceControllerClass(Tab_CreateLeadActivity.this);

        accNo = getIntent().getExtras().getString("accNo");

        // New-customer mode reads the full set of contact and address extras; companyName must be
        // non-null here, since equals is called on it just below.
        if (accNo.equalsIgnoreCase("")) {
            companyName = getIntent().getExtras().getString("companyName");
            fname = getIntent().getExtras().getString("fname");
            lname = getIntent().getExtras().getString("lname");
            phno = getIntent().getExtras().getString("Phno");
            email = getIntent().getExtras().getString("email");
            zipCode = getIntent().getExtras().getString("zipCode");
            customerTypeId = getIntent().getExtras().getString("customerTypeId");

            comment = getIntent().getExtras().getString("comment");
            address = getIntent().getExtras().getString("address");
            cityId = getIntent().getExtras().getString("cityId");
            stateId = getIntent().getExtras().getString("stateId");
            countryId = getIntent().getExtras().getString("countryId");
            stateName = getIntent().getExtras().getString("stateName");
            county = getIntent().getExtras().getString("county");
            schoolDistrict = getIntent().getExtras().getString("schoolDistrict");


            if (companyName.equals("")) {
                account_No_Lable_In_Feedback.setText("Customer Name:");
                account_No_In_Feedback.setText(getFullCustomerName());
            } else {
                account_No_Lable_In_Feedback.setText("Company Name:");
                account_No_In_Feedback.setText(companyName);
            }

        } else {
            fname = getIntent().getExtras().getString("fname");
            lname = getIntent().getExtras().getString("lname");
            phno = getIntent().getExtras().getString("Phno");
            email = getIntent().getExtras().getString("email");
            address = getIntent().getExtras().getString("address");
            accNo = getIntent().getExtras().getString("accNo");
            zipCode = getIntent().getExtras().getString("zipCode");
            cityId = getIntent().getExtras().getString("cityId");
            stateId = getIntent().getExtras().getString("stateId");
            countryId = getIntent().getExtras().getString("countryId");

            account_No_In_Feedback.setText(accNo);
        }

        Log.e("Create Lead Get ZipCode", "-->"+zipCode+"<-----");
        // The connectivity check only writes a log line.
        if (CommonFunction.haveInternet(Tab_CreateLeadActivity.this)){
            Log.e("Download Service","Going To  download Service");
        }

        autoIdPref = getSharedPreferences("autoIdPref", Context.MODE_APPEND);
        previousAutoId = autoIdPref.getString("auto_id", "");
        Log.e("previousAutoId ", " from shared pref on save lead btn click FEEDBACK Activeity " + previousAutoId);

        // Initial empty adapter; RefreshImage replaces it with a new one on every rebuild.
        adapter = new Tab_MyListAdapter(this, listImg);
        imageListView.setAdapter(adapter);

        ImageNameString = "";
    }

    /**
     * Joins the capitalised parts, each followed by a space, and trims the end; for example fname
     * "john" and lname "smith" give "John Smith", and a null lname gives "John".
     */
    public String getFullCustomerName() {
        String name = (fname == null ? "" : capFirst(fname) + " ") +
                (lname != null ? capFirst(lname) + " " : "");
        return name.trim();
    }

    /**
     * str must be non-null and non-empty: substring(0, 1) throws on "". For "ann" it returns
     * "Ann".
     */
    public String capFirst(String str) {
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    public void btnExitClick(View v) {
        finish();
    }

    /**
     * Each branch below is a separate if keyed on requestCode. Codes other than 104, 1024, 2, 149,
     * 150 and 151 belong to CameraIntentHelper, which finishes the camera flow through its
     * callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Results not handled below are passed on to the camera helper
        if (requestCode != 104 && requestCode != ADD_ADDRESS_REQUEST) {
            if (requestCode != REQUEST_ACTIVITY_CAPTURE && requestCode != REQUEST_Gallery_ACTIVITY_CODE && requestCode != REQUEST_AUDIO_RECORD && requestCode != 104 && requestCode!=ADD_SERVICES) {
                mCameraIntentHelper1.onActivityResult(requestCode, resultCode, imageReturnedIntent);
            }
        }

        if (requestCode == ADD_ADDRESS_REQUEST) {
            if (resultCode == RESULT_OK) {
                LoadAddresses();
            } else if (resultCode == RESULT_CANCELED) {
                Log.e("RESULT_CANCELED ", "onActivityResult: ");
            }
        }

        if (requestCode == REQUEST_ACTIVITY_CAPTURE) {

            if (resultCode == RESULT_OK) {
                Log.e("After Image Taken ", " After Image Taken " + ImageName);
                // Appends the capture result name, then rebuilds the thumbnails and shows the
                // strip.
                tempStoreImageName.add(ImageName);

                Log.e("tempStoreImageName", " size in onActivity result is: tempStoreImageName size in onActivity result is: " + tempStoreImageName.size());
                for (int i = 0; i < tempStoreImageName.size(); i++) {
                    Log.e("images name in onActivity result of position" + i, "images name in onActivity result of position " + i + " is:" + tempStoreImageName.get(i));
                }

                RefreshImage();
                imageListView.setVisibility(View.VISIBLE);

            } else if (resultCode == RESULT_CANCELED) {

            } else {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }

        // Gallery result: the picked content URI is decoded, saved under a new generated name and
        // appended. If the stream cannot be opened the name is not added, but the strip is still
        // refreshed and shown.
        if (requestCode == REQUEST_Gallery_ACTIVITY_CODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(Tab_CreateLeadActivity.this, "Picture is  taken from gallery", Toast.LENGTH_SHORT).show();
                imageUri = imageReturnedIntent.getData();
                Bitmap mBitmap;
                try {
                    mBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                    String FileName = CommonFunction.CreateImageName();
                    CommonFunction.saveBitmap(mBitmap, getApplicationContext(), FileName);
                    tempStoreImageName.add(FileName);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                RefreshImage();
                imageListView.setVisibility(View.VISIBLE);
            } else if (resultCode == RESULT_CANCELED) {
                RefreshImage();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }

        // Only a RESULT_OK from the recorder replaces the clip name; any other result keeps the
        // previous clip.
        if ((requestCode == REQUEST_AUDIO_RECORD) && (resultCode == RESULT_OK)) {

            AudioFileName = imageReturnedIntent.getStringExtra("AudioFileName");
            Toast.makeText(Tab_CreateLeadActivity.this, "Audio recorded successfully", Toast.LENGTH_SHORT).show();
        }

        // Result from Tab_CaptureImage: the chosen file name comes back as an extra. A return with
        // no data intent throws inside the try and is ignored, leaving the list unchanged.
        if (requestCode == 104) {
            try {
                String file_name = imageReturnedIntent.getExtras().getString(ParameterUtill.file_name);
                tempStoreImageName.add(file_name);

                setImages(requestCode, file_name);
                RefreshImage();

            } catch (Exception e) {
            }
        }

        // Result of the selected-services screen. OK with status "update" reloads row _id for
        // editing; any other OK clears the form for a new entry. Non-OK with "addmore" clears the
        // form and arms isAddMore, and a non-OK with no data intent closes the form. For example
        // status "update" with _id "42" sets lastEntry to 42, and the next save deletes row 42
        // before inserting.
        if (requestCode == ADD_SERVICES) {
            if (imageReturnedIntent != null && resultCode == RESULT_OK) {
                if (imageReturnedIntent != null && imageReturnedIntent.hasExtra("status") && imageReturnedIntent.getExtras().getString("status").equals("update")) {
                    // _id must be a decimal string, as Long.parseLong throws NumberFormatException
                    // otherwise.
                    lastEntry = Long.parseLong(imageReturnedIntent.getExtras().getString("_id"));
                    reloadLeadDetail();
                } else {
                    clearOldData();
                }
            } else {

                if (imageReturnedIntent != null && imageReturnedIntent.hasExtra("status") && imageReturnedIntent.getExtras().getString("status").equals("addmore")) {
                    isAddMore = true;
                    clearOldData();
                }

                if (imageReturnedIntent == null) {
                    finish();
                }
            }
        }
    }




    /**
     * Resets the form for another opportunity on the same customer and sets lastEntry to 0, so the
     * next save inserts a fresh row without deleting anything.
     */
    public void clearOldData() {
        tempStoreImageName.clear();
        ImageNameString = "";
        listImg.clear();
        tempImagList.clear();
        commentsEdt.setText("");
        // These placeholder texts must match the strings save compares against, or an untouched
        // form would pass validation.
        btnService.setText("--- Select Service ---");
        btnUrgency.setText("--- Select Urgency ---");
        LeadTypeRadioGroup.clearCheck();

        // The default urgency is reapplied after the reset, so the urgency check on save can pass
        // without a choice.
        String defaultUrg = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "DefaultUrgency");
        if (!CommonFunction.checkString(defaultUrg, "").equals(""))
            btnUrgency.setText(dpsFunctionFlow.getUrgencyById(defaultUrg));

        lastEntry = 0;
        imageListView.setVisibility(View.GONE);
    }

    /**
     * Refills the form from the stored selected-service row with id lastEntry, its recording with
     * it. The images are then restored from its comma-separated ImageName.
     */
    public void reloadLeadDetail() {
        tempStoreImageName.clear();
        tempImagList.clear();
        ImageNameString = "";
        listImg.clear();
        tempImagList.clear();
        commentsEdt.setText("");
        btnService.setText("--- Choose Service ---");
        btnUrgency.setText("--- Select Urgency ---");
        SelctedServiceControllerClass selctedServiceControllerClass = new SelctedServiceControllerClass(getApplicationContext());
        // Loads the stored row by lastEntry; its service, comment, clip, urgency and flow type
        // refill the form.
        SelectedServiceDto selectedServiceDto = selctedServiceControllerClass.getSelectedServiceDetial(lastEntry);
        btnService.setText(selectedServiceDto.getServiceName());
        commentsEdt.setText(selectedServiceDto.getComment());
        // Puts the cursor after the reloaded comment text.
        commentsEdt.setSelection(commentsEdt.getText().length());
        AudioFileName = selectedServiceDto.getAudioName();
        btnUrgency.setText(selectedServiceDto.getUrgency());

        // Only "Commercial" or "Residential", in any case, checks a radio button; any other value
        // checks neither.
        String flowType = CommonFunction.checkString(selectedServiceDto.getFlowType(),"");
        if (flowType.equalsIgnoreCase("Commercial")){
            Commercial_radio_btn.setChecked(true);
        }else if(flowType.equalsIgnoreCase("Residential")){
            Residential_radio_btn.setChecked(true);
        }

        if (accNo.equalsIgnoreCase("")) {
            if (companyName.equals("")) {
                account_No_Lable_In_Feedback.setText("Customer Name:");
                account_No_In_Feedback.setText(getFullCustomerName());
            } else {
                account_No_Lable_In_Feedback.setText("Company Name:");
                account_No_In_Feedback.setText(companyName);
            }

        } else {
            account_No_In_Feedback.setText(accNo);
        }

        // Empty pieces are skipped; for example "a.png,,b.png" restores two images. Each name is
        // passed to setImages and the whole strip is rebuilt after each one.
        String[] arrImg = selectedServiceDto.getImageName().split(",");

        for (int i = 0; i < arrImg.length; i++) {
            if (!CommonFunction.checkString(arrImg[i], "").equals("")) {
                tempStoreImageName.add(arrImg[i]);
                setImages(104, arrImg[i]);
                RefreshImage();
            }
        }

        // tempImagList was cleared at the start, so a size of 0 means RefreshImage processed no
        // names during this reload.
        if (tempImagList.size() == 0)
            imageListView.setVisibility(View.GONE);
    }

    /**
     * One listener for every button on the form, switching on the clicked view's id.
     */
    private class AllButtonClickListener implements View.OnClickListener {

        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btnCamera1:

                    // At most three photos: with two attached the camera still opens, and with
                    // three it shows the limit message.
                    if (tempStoreImageName.size() != 3) {
                        Log.e("tempStoreImageName", " size before clicking camera tempStoreImageName size before clicking camera is: " + tempStoreImageName.size());
                        if (CommonFunction.isSdPresent()) {
                            if (mCameraIntentHelper1 != null) {
                                mCameraIntentHelper1.startCameraIntent();
                            }
                        } else {
                            Toast.makeText(Tab_CreateLeadActivity.this, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Tab_CreateLeadActivity.this, "You have already attached max limit of Photo", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.btnGallery:

                    if (tempStoreImageName.size() != 3) {
                        if (CommonFunction.isSdPresent()) {
                            pickImage();
                        } else {
                            Toast.makeText(Tab_CreateLeadActivity.this, "SdCard Not Present", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(Tab_CreateLeadActivity.this, "You have already attached max limit of Photo", Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.btnRecord:
                    // Recording is gated on READ_EXTERNAL_STORAGE; the request uses code 10, whose
                    // grant is handled in onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(Tab_CreateLeadActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);

                    } else {

                        Intent i = new Intent(Tab_CreateLeadActivity.this, RecorderActivity.class);
                        startActivityForResult(i, REQUEST_AUDIO_RECORD);
                    }
                    break;
                case R.id.btnAddAddress: {
                    // The address screen gets MobileAccountNo only for a new customer, the account
                    // number otherwise, and an empty MobileAddressId.
                    Intent intent = new Intent(Tab_CreateLeadActivity.this, Tab_AddAddressActivity.class);
                    if (accNo.equalsIgnoreCase("")){
                        intent.putExtra("MobileAccountNo",MobileAccountNo);
                    }else {
                        intent.putExtra("MobileAccountNo","");
                    }
                    intent.putExtra("AccountNo",accNo);
                    intent.putExtra("MobileAddressId","");
                    startActivityForResult(intent, ADD_ADDRESS_REQUEST);
                    break;
                }
                case R.id.btnService:

                    // Hides the soft keyboard so it does not cover the chooser dialog.
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }

                    int i=0;

                    // Services come from the local table, sorted by name ignoring case, then
                    // filtered to entries whose IsActive is not "false" and whose name is not
                    // empty; every row needs a non-null name and IsActive, since both are
                    // dereferenced.
                    JSONArray leadServiceArray = dpsFunctionFlow.getAllTableData("table_lead_detail_service");
                    DwnServiceList = new Gson().fromJson(leadServiceArray.toString(), new TypeToken<List<LeadMastersDTO.ServiceMasters>>() {
                    }.getType());

                    Collections.sort(DwnServiceList, new Comparator<LeadMastersDTO.ServiceMasters>() {
                        @Override
                        public int compare(LeadMastersDTO.ServiceMasters serviceMasters, LeadMastersDTO.ServiceMasters t1) {
                            return serviceMasters.getName().compareToIgnoreCase(t1.getName());
                        }
                    });

                    ArrayList<String> serviceNameList = new ArrayList<String>();
                    for (int j = 0; j < DwnServiceList.size(); j++) {
                        if (!DwnServiceList.get(j).getIsActive().equalsIgnoreCase("false") && (!CommonFunction.Check_Null_Value(DwnServiceList.get(j).getName()).equals(""))) {
                            serviceNameList.add(DwnServiceList.get(j).getName());
                        }
                    }
                    ServiceArrayForSpinner = new String[serviceNameList.size()];
                    ServiceArrayForSpinner = serviceNameList.toArray(new String[serviceNameList.size()]);

                    for(i=0;i<ServiceArrayForSpinner.length;i++){
                        Log.e("SORT ARRAY","...SORT "+ServiceArrayForSpinner[i]);
                    }

                    ServiceArrayForSpinner = removeNull(ServiceArrayForSpinner);

                    // The dialog is shown whenever the table has any rows; an empty table shows
                    // the "not loaded" alert instead.
                    if (DwnServiceList.size() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Tab_CreateLeadActivity.this);
                        builder.setTitle("Select Service");
                        builder.setItems(ServiceArrayForSpinner, new DialogInterface.OnClickListener() {

                            // The chosen name goes on the button and its id and name go into the
                            // static fields, both looked up from ServiceArrayForSpinner by the
                            // clicked position.
                            public void onClick(DialogInterface dialog, int item) {
                                btnService.setText(ServiceArrayForSpinner[item]);

                                ServiceControllerClass serviceControllerClass = new ServiceControllerClass(mcontext);
                                ServiceDto serviceDto = new ServiceDto();
                                serviceDto.setLead_Service_Name(ServiceArrayForSpinner[item]);
                                SelectedService_Id = serviceControllerClass.getServiceId(serviceDto);
                                SelectedService_Name = ServiceArrayForSpinner[item];
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        new AlertDialog.Builder(Tab_CreateLeadActivity.this)
                                .setTitle("Alert!")
                                .setMessage("Services are not loaded properly. \n please check your internet connection and try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                    break;

                case R.id.btnUrgency:

                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }


                    // The urgency array is sized to the whole table, inactive slots stay null,
                    // removeNull compacts it and it is then sorted by case-sensitive string order.
                    // For example [High active, Low inactive, Normal active] gives [High, null,
                    // Normal], then [High, Normal].
                    JSONArray urgencyServiceArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
                    DwnUrgencyList = new Gson().fromJson(urgencyServiceArray.toString(), new TypeToken<List<LeadUrgencyDto>>() {
                    }.getType());


                    UrgencyArrayForSpinner = new String[DwnUrgencyList.size()];
                    for (int j = 0; j < DwnUrgencyList.size(); j++) {
                        if (!DwnUrgencyList.get(j).getIsActive().equalsIgnoreCase("false")) {
                            UrgencyArrayForSpinner[j] = DwnUrgencyList.get(j).getName();
                        }
                    }

                    UrgencyArrayForSpinner = removeNull(UrgencyArrayForSpinner);

                    Log.e("", "" + UrgencyArrayForSpinner.length);
                    Arrays.sort(UrgencyArrayForSpinner);

                    if (DwnUrgencyList.size() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Tab_CreateLeadActivity.this);
                        builder.setTitle("Urgency Service");
                        builder.setItems(UrgencyArrayForSpinner, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int item) {
                                btnUrgency.setText(UrgencyArrayForSpinner[item]);

                                UrgencyControllerClass urgencyControllerClass = new UrgencyControllerClass(getApplicationContext());

                                LeadUrgencyDto masterUrgencyServiceOBJ = new LeadUrgencyDto();
                                masterUrgencyServiceOBJ.setName(UrgencyArrayForSpinner[item]);

                                SelectedUrgency_Id = urgencyControllerClass.getUrgencyId(masterUrgencyServiceOBJ);
                                SelectedUrgency_Name = UrgencyArrayForSpinner[item];
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        new AlertDialog.Builder(Tab_CreateLeadActivity.this)
                                .setTitle("Alert!")
                                .setMessage("Urgency are not loaded properly. \n please check your internet connection and try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();

                        return;
                    }

                    break;

                // Validation runs in order: opportunity type, then service, then urgency. The
                // first missing one shows its alert and nothing is saved.
                case R.id.saveLeadBtn:

                    if ((Commercial_radio_btn.isChecked() || Residential_radio_btn.isChecked())) {
                       if (!btnService.getText().equals("--- Select Service ---")) {
                           if (!btnUrgency.getText().toString().equalsIgnoreCase("--- Select Urgency ---")) {
                               // autoId is whatever the last save stored, or "" before any save;
                               // the master row is written only when chechAutoId reports none
                               // exists for it.
                               autoId = autoIdPref.getString("auto_id", "");
                               Log.e("Auto", "   id from shared pref are Auto id from shared pref are " + autoId);
                               String account_user_name = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "userName");
                               Date curDate = new Date();
                               DateFormat DF = DateFormat.getDateTimeInstance();
                               String strDate = DF.format(curDate);
                               if (!masterControllerObject.chechAutoId(autoId)) {
                                   MasterDto masterDtoOBJ = new MasterDto();
                                   masterDtoOBJ.setFname(CommonFunction.checkStringisNull(fname, ""));
                                   masterDtoOBJ.setLname(CommonFunction.checkStringisNull(lname, ""));
                                   masterDtoOBJ.setCompanyName(companyName);
                                   masterDtoOBJ.setPhno(CommonFunction.checkStringisNull(phno, ""));
                                   masterDtoOBJ.setEmail_id(CommonFunction.checkStringisNull(email, ""));
                                   masterDtoOBJ.setAuto_id(autoId + "");

                                   // Both branches store accNo; a new customer also gets
                                   // MobileAccountNo as its mobile account id.
                                   if (accNo.equalsIgnoreCase("")) {
                                       masterDtoOBJ.setMobileAccountId(MobileAccountNo);
                                       masterDtoOBJ.setAccNo(accNo);
                                   } else {
                                       masterDtoOBJ.setMobileAccountId("");
                                       masterDtoOBJ.setAccNo(accNo);
                                   }

                                   masterDtoOBJ.setAcomment(CommonFunction.checkStringisNull(comment, ""));
                                   masterDtoOBJ.setAddress(CommonFunction.checkStringisNull(address, ""));
                                   masterDtoOBJ.setCityName(CommonFunction.checkStringisNull(cityId, ""));
                                   masterDtoOBJ.setStateId(CommonFunction.checkStringisNull(stateId, ""));
                                   masterDtoOBJ.setCountryId(CommonFunction.checkStringisNull(countryId, ""));
                                   masterDtoOBJ.setZipcode(CommonFunction.checkStringisNull(zipCode, ""));
                                   masterDtoOBJ.setCounty(CommonFunction.checkStringisNull(county,""));
                                   masterDtoOBJ.setSchoolDistrict(CommonFunction.checkStringisNull(schoolDistrict,""));



                                   Log.e("Maste rDTO ZipCode", "-->" + CommonFunction.checkStringisNull(zipCode, "") + "<-----");
                                   masterDtoOBJ.setCustomerTypeId(CommonFunction.checkString(customerTypeId, ""));
                                   // Status is "old" when there is no first name and "new"
                                   // otherwise.
                                   if (fname == null || fname.equalsIgnoreCase("")) {
                                       masterDtoOBJ.setStatus("old");
                                   } else {
                                       masterDtoOBJ.setStatus("new");
                                   }
                                   Log.e("date", " while creating master com.info.dreampestservices.dto in feedback activity  date while creating master com.info.dreampestservices.dto in feedback activity  is:" + strDate);
                                   masterDtoOBJ.setSendDate(strDate);
                                   masterDtoOBJ.setUserName(account_user_name);

                                   masterControllerObject.addMaterEntryMethod(masterDtoOBJ, account_user_name);
                               }

                               SelectedServiceDto selectedServiceDtoObj = new SelectedServiceDto();
                               selectedServiceDtoObj.setAuto_id(autoId);

                               // The service id and system name are looked up by the name shown on
                               // the button.
                               String service = btnService.getText().toString();
                               selectedServiceDtoObj.setServiceName(service);

                               ServiceDto serviceDto = new ServiceDto();
                               LeadUrgencyDto leadUrgencyDto = new LeadUrgencyDto();

                               serviceDto.setLead_Service_Name(btnService.getText().toString());

                               selectedServicescontrollerObj = new ServiceControllerClass(Tab_CreateLeadActivity.this);
                               int serviceid = selectedServicescontrollerObj.getServiceId(serviceDto);
                               String ServiceSysname = selectedServicescontrollerObj.getServiceSysName(serviceDto);

                               selectedServiceDtoObj.setService_Id("" + serviceid);
                               selectedServiceDtoObj.setServiceSysName(ServiceSysname);
                               selectedServiceDtoObj.setComment(commentsEdt.getText().toString());
                               selectedServiceDtoObj.setCompany_Id(SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "CoreCompanyId"));
                               selectedServiceDtoObj.setScheduleStartDate("");
                               selectedServiceDtoObj.setScheduleEndDate("");

                               // Validation above ensures one of the two radio buttons is checked.
                               if (Commercial_radio_btn.isChecked()){
                                   selectedServiceDtoObj.setFlowType("Commercial");
                               }else if (Residential_radio_btn.isChecked()){
                                   selectedServiceDtoObj.setFlowType("Residential");
                               }
                               selectedServiceDtoObj.setFieldSalesPerson("");


                               // Address choice: a local address (CustomerAddressId 0,
                               // MobileAddressId "m1") stores "" and "m1"; a server address with
                               // id 57 stores "57" and ""; with no addresses both are "".
                               if (AddressDTOList != null && AddressDTOList.size() > 0) {
                                   LeadAddressDTO addressDTO = AddressDTOList.get(address_spn.getSelectedItemPosition());
                                   if (String.valueOf(addressDTO.getCustomerAddressId()).equals("0")) {
                                       selectedServiceDtoObj.setScheduleServiceAddressId("");
                                       selectedServiceDtoObj.setScheduleServiceAddressMobileId(addressDTO.getMobileAddressId());
                                   } else {
                                       selectedServiceDtoObj.setScheduleServiceAddressId(addressDTO.getCustomerAddressId() + "");
                                       selectedServiceDtoObj.setScheduleServiceAddressMobileId("");
                                   }
                               } else {
                                   selectedServiceDtoObj.setScheduleServiceAddressId("");
                                   selectedServiceDtoObj.setScheduleServiceAddressMobileId("");
                               }

                               selectedServiceDtoObj.setZipcode(zipCode);

                               // The urgency id is looked up from the urgency name shown on the
                               // button.
                               if (!btnUrgency.getText().toString().equalsIgnoreCase("--- Select Urgency ---")) {
                                   selectedServiceDtoObj.setUrgency(btnUrgency.getText().toString());

                                   leadUrgencyDto.setName(btnUrgency.getText().toString());
                                   selectedServiceDtoObj.setUrgencyId(selectedServicescontrollerObj.getUrgencyId(leadUrgencyDto) + "");
                               }

                               // Non-empty names are trimmed and joined, and the trailing comma is
                               // dropped; for example ["a.png ", "b.png"] gives "a.png,b.png".
                               for (i = 0; i < tempStoreImageName.size(); i++) {

                                   if (tempStoreImageName.get(i) != null && !tempStoreImageName.get(i).equals(""))
                                       ImageNameString += tempStoreImageName.get(i).trim() + ",";
                               }

                               ImageNameString = CommonFunction.removeLastChar(ImageNameString, ',');
                               selectedServiceDtoObj.setImageName(ImageNameString);

                               if (!CommonFunction.checkString(AudioFileName, "").equals("")) {
                                   Log.e("AudioFileName ", " not null and the AudioFileName while saving in com.info.dreampestservices.dto is AudioFileName not null and the AudioFileName while saving in com.info.dreampestservices.dto is " + AudioFileName);
                                   selectedServiceDtoObj.setAudioName(AudioFileName);
                               } else {
                                   selectedServiceDtoObj.setAudioName("");
                               }

                               if (accNo.equalsIgnoreCase("")) {
                                   selectedServiceDtoObj.setAcNo("");
                               } else {
                                   selectedServiceDtoObj.setAcNo(accNo);
                               }

                               // Each new selected-service row starts with status "false".
                               selectedServiceDtoObj.setStatus("false");
                               selectedServiceDtoObj.setDate(strDate);
                               selectedServiceDtoObj.setUnm(account_user_name);
                               Log.e("date", "  while creating detailed com.info.dreampestservices.dto in feedback activity is: date while creating detailed com.info.dreampestservices.dto in feedback activity is: " + strDate);

                               SelctedServiceControllerClass selctedServiceControllerClass = new SelctedServiceControllerClass(Tab_CreateLeadActivity.this);

                               // Editing a reloaded entry replaces its row: the old one is deleted
                               // before the insert, and lastEntry takes the new row id.
                               if (lastEntry != 0){
                                   // clear last selected opp
                                   selctedServiceControllerClass.deleteRecordMethod(String.valueOf(lastEntry));
                               }
                               lastEntry = selctedServiceControllerClass.addSlectedServicesMethod(selectedServiceDtoObj, account_user_name);

                               // Writes back the autoId this save used, so later saves find the
                               // same master row.
                               autoIdPref =  getSharedPreferences("autoIdPref", Context.MODE_APPEND);
                               SharedPreferences.Editor editor = autoIdPref.edit();
                               editor.putString("auto_id", autoId + "");
                               editor.commit();

                               String action = FINSIH_ACTION;
                               Intent broadcastIntent1 = new Intent(action);
                               broadcastIntent1.putExtra("FINISH", "ACTION.FINISH");

                               // Sent through the application context so every listener registered
                               // for FINSIH_ACTION receives it.
                               getApplicationContext().sendBroadcast(broadcastIntent1);

                               // Opens the list of selected services for this customer; its result
                               // is handled under ADD_SERVICES in onActivityResult.
                               Intent intent = new Intent(Tab_CreateLeadActivity.this, SelectedServicesDisplayClass.class);
                               if (accNo.equalsIgnoreCase("")) {
                                   intent.putExtra("accNo", "");
                                   intent.putExtra("fname", fname);
                                   intent.putExtra("lname", lname);
                                   intent.putExtra("companyName",companyName);
                               } else {
                                   intent.putExtra("accNo", accNo);
                               }
                               intent.putExtra("autoId", autoId + "");
                               intent.putExtra("MobileAccountNo", MobileAccountNo);


                               startActivityForResult(intent, ADD_SERVICES);

                           } else {
                               CommonFunction.AlertBox("Please select urgency", Tab_CreateLeadActivity.this);
                           }
                       } else {
                           CommonFunction.AlertBox("Please Select Service", Tab_CreateLeadActivity.this);
                       }
                    } else {
                        CommonFunction.AlertBox("Please Select Opportunity Type.", Tab_CreateLeadActivity.this);
                    }
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Opens Tab_CaptureImage in gallery mode and passes 104 both as the request code and as an
     * extra; the chosen file name returns in the 104 branch of onActivityResult.
     */
    public void pickImage() {
        Intent galleryIntent = new Intent(Tab_CreateLeadActivity.this, Tab_CaptureImage.class);
        galleryIntent.putExtra(ParameterUtill.requestCode, 104);
        galleryIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
        startActivityForResult(galleryIntent, 104);
    }

    /**
     * Clears listImg, then for each name in tempStoreImageName loads the stored file, scales it to
     * a 100 by 100 thumbnail and appends it, before binding a new adapter. An exception on any
     * file ends the rebuild, leaving thumbnails only for the names before it.
     */
    private void RefreshImage() {

        try {
            listImg.clear();
            for (int j = 0; j < tempStoreImageName.size(); j++) {

                File f = CommonFunction.getFileLocation(Tab_CreateLeadActivity.this, tempStoreImageName.get(j));
                BitmapFactory.Options imgoption = new BitmapFactory.Options();
                imgoption.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getAbsolutePath(), imgoption);

                int width = imgoption.outWidth;
                int height = imgoption.outHeight;
                int scale = Math.min(width / 100, height / 100);
                imgoption.inJustDecodeBounds = false;
                imgoption.inSampleSize = scale;

                ImgDto imgDto = new ImgDto();
                Uri imageUri = Uri.fromFile(f);
                // The full bitmap is read through MediaStore from the file URI.
                Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                imgDto.setImageBitMap(CommonFunction.scaleBitmap(mBitmap, 100, 100));

                tempImagList.contains(tempStoreImageName.get(j));
                tempImagList.add(tempStoreImageName.get(j));

                listImg.add(imgDto);
            }

            adapter = new Tab_MyListAdapter(getApplicationContext(), listImg);
            imageListView.setAdapter(adapter);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Reads only the image bounds first, then decodes with a power-of-two sample size that keeps
     * both sides at least 800 pixels.
     */
    private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {

        // Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, options);

        // The new size we want to scale to
        final int REQUIRED_SIZE = 800;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = options.outWidth, height_tmp = options.outHeight;
        // For example 4000x3000: halving once gives 2000x1500 and scale 2; halving again would
        // give 750 for the height, below 800, so the loop stops and the image decodes at about
        // 2000x1500.
        int scale = 1;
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
        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
        sampleOptions.inSampleSize = scale;
        return BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, sampleOptions);
    }

    /**
     * Restores the comma-joined image names, rebuilds the strip from them, then restores the
     * camera helper's own state.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageName = savedInstanceState.getString(STATE_IMAGE_NAME);
        reloadPriviousBeforeImage();
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Joins the trimmed names with commas, e.g. ["a.png", "b.png"] gives "a.png,b.png". The key is
     * written only when at least one image is attached, and the camera helper saves its state
     * before the framework call.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (tempStoreImageName.size() > 0) {
            imageName = "";
            for (int i = 0; i < tempStoreImageName.size(); i++) {
                imageName += tempStoreImageName.get(i).trim() + ",";
            }

            if (imageName.length() > 0)
                imageName = imageName.substring(0, imageName.length() - 1);

            savedInstanceState.putString(STATE_IMAGE_NAME, imageName);
        }
        mCameraIntentHelper1.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Appends each non-empty saved name to tempStoreImageName and rebuilds the strip after each
     * one, so an empty or null imageName changes nothing.
     */
    public void reloadPriviousBeforeImage() {
        if (!CommonFunction.checkStringisNull(imageName, "").equals("")) {
            String[] storeimageNameArray = imageName.split(",");

            for (int i = 0; i < storeimageNameArray.length; i++) {
                if (!storeimageNameArray[i].equals("")) {
                    tempStoreImageName.add(storeimageNameArray[i]);
                    RefreshImage();
                }
            }
        }
    }

    /**
     * Only code 104 does anything: the name is added to leadImages and the whole list is passed to
     * CommonFunction.loadImages for the strip. The callers then run RefreshImage, which binds its
     * own adapter to the same view.
     */
    public void setImages(int requestCode, String file_name) {

        if (requestCode == 104) {

            leadImages = CommonFunction.createCommaSeprateFileName(leadImages, file_name);
            CommonFunction common = new CommonFunction();
            common.loadImages(this, leadImages, imageListView);
        }
    }

    /**
     * Long press removes the image at that position from listImg, tempImagList and
     * tempStoreImageName, but only when all three lists are non-empty; returning false leaves the
     * event unconsumed.
     */
    class OnGalleryClick implements AdapterView.OnItemLongClickListener{

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            if(listImg.size() > 0 && tempImagList.size() > 0 && tempStoreImageName.size() > 0) {
                listImg.remove(position);
                tempImagList.remove(position);
                tempStoreImageName.remove(position);
                RefreshImage();
            }
            return false;
        }
    }

    /**
     * Handles photos from the camera intent. A readable photo is shrunk to at most 1024 pixels
     * with its rotation applied, registered under a new name and shown, then saved with a
     * date-time watermark as PNG. The captured file at photoUri is then deleted.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap mBitmap = BitmapHelper.readBitmap(Tab_CreateLeadActivity.this, photoUri);

                if (mBitmap != null) {
                    int maxLength = 1024;
                    mBitmap = BitmapHelper.shrinkBitmap(mBitmap, maxLength, rotateXDegrees, photoUri);

                    String mile = Constant.createImageName();
                    Log.d("--","File name in millisec "+mile);

                    File mImg = CommonFunction.getFileLocation(Tab_CreateLeadActivity.this, mile);

                    try {
                        tempStoreImageName.add(mile);

                        setImages(104, mile);
                        RefreshImage();

                    } catch (Exception e){
                    }

                    // With no file location the method returns before writing and before deleting
                    // the captured file; the name is already in the list.
                    if (mImg == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }

                    try {

                        Bitmap newBitmap = CommonFunction.watermark(mBitmap, CommonFunction.getCurrentDateTimeForWatermark());

                        FileOutputStream fos = new FileOutputStream(mImg);
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                    }

                    PreferenceManager.getDefaultSharedPreferences(Tab_CreateLeadActivity.this);

                    try {
                        File file = new File(photoUri.getPath());
                        if (file.exists()) {
                            boolean flag = file.delete();
                            Log.e("Captured image deleted", "-->" + flag);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // Delete the captured photo, as we don't need it anymore.
                BitmapHelper.deleteImageWithUriIfExists(photoUri, Tab_CreateLeadActivity.this);
            }

            // The failure callbacks only show a toast; logException also logs the message.
            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(getApplicationContext(), getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(getApplicationContext(), getString(R.string.warning_camera_intent_canceled),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(getApplicationContext(), getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_sth_went_wrong),
                        Toast.LENGTH_LONG).show();
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int imageType) {

            }

            @Override
            public void onPhotoUriNotFound() {
            }
        });
    }

    /**
     * Copies non-null entries in order, e.g. ["a", null, "b"] gives ["a", "b"]; an empty array
     * gives an empty array.
     */
    public String[] removeNull(String[] ServiceArrayForSpinner) {
        List<String> aux=new ArrayList<>();

        for (String s:ServiceArrayForSpinner){
            if (s != null){
                aux.add(s);
            }
        }
        return aux.toArray(new String [0]);
    }

    /**
     * Reads local addresses by MobileAccountNo for a new customer or by accNo otherwise, builds
     * one display line per address and binds the spinner, selecting the primary address.
     */
    private void LoadAddresses() {

        String companyKey = SharedPreferencesUtility.getStringPreferences(Tab_CreateLeadActivity.this, "CompanyKey");
        String UsernName = PreferenceConnector.readString(this, "COMPANY_USERNAME", "");

        JSONArray leadAddressArray;
        if (accNo.equalsIgnoreCase("")){
            leadAddressArray = dpsFunctionFlow.getAllLeadAddressByMobileAccountNo(MobileAccountNo, companyKey, UsernName);
        }else {
            leadAddressArray = dpsFunctionFlow.getAllLeadAddress(accNo, companyKey, UsernName);
        }

        StateHelper.getJSONStateFromAsset(getApplicationContext());

        // A null result leaves the spinner and AddressDTOList as they were.
        if (leadAddressArray != null) {
            AddressDTOList = new Gson().fromJson("" + leadAddressArray, new TypeToken<List<LeadAddressDTO>>() {
            }.getType());


            int primaryAddressIndex = 0;
            List<String> address = new ArrayList<String>();

            for (int i = 0; i < AddressDTOList.size(); i++) {
                try {
                    LeadAddressDTO leadAddressDTO = AddressDTOList.get(i);

                    // When several addresses are marked primary, the last one wins. The index
                    // stays 0, the first address, when none is marked.
                    if (leadAddressDTO.isPrimary()) {
                        primaryAddressIndex = i;
                    }

                    // Non-empty parts are joined with ", " and one trailing ", " is removed; for
                    // example address1 "A", city "C", state "S" and an empty zip give "A, C, S".
                    String CompleteAddress = "";
                    if (!CommonFunction.checkString(leadAddressDTO.getAddress1(), "").equals(""))
                        CompleteAddress = leadAddressDTO.getAddress1() + ", ";
                    if (!CommonFunction.checkString(leadAddressDTO.getAddress2(), "").equals(""))
                        CompleteAddress += leadAddressDTO.getAddress2() + ", ";
                    if (!CommonFunction.checkString(leadAddressDTO.getCityName(), "").equals(""))
                        CompleteAddress += leadAddressDTO.getCityName() + ", ";

                    if (!CommonFunction.checkString(leadAddressDTO.getStateName(), "").equals(""))
                        CompleteAddress += leadAddressDTO.getStateName() + ", ";

                    if (!CommonFunction.checkString(leadAddressDTO.getZipcode(), "").equals(""))
                        CompleteAddress += leadAddressDTO.getZipcode();

                    address.add(CompleteAddress.replaceAll(", $", ""));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // address_spn is looked up only here, so it stays null until an address list loads;
            // save reads it only when AddressDTOList is non-empty.
            address_spn = (Spinner) findViewById(R.id.address_spn);
            ArrayAdapter<String> adap = new ArrayAdapter<String>(Tab_CreateLeadActivity.this, R.layout.simple_spinner_item, address);
            address_spn.setAdapter(adap);

            // Shows the primary address, or the first one when none is marked primary.
            address_spn.setSelection(primaryAddressIndex);
        }
    }

    /**
     * Downloads the account's name and service addresses and stores them locally. The name row is
     * shown only when online and hidden again if the returned name is empty; a progress dialog
     * stays up until the request succeeds or fails.
     */
    public void DownloadLeadAddress(final Context context, final String account_no) {
        if (CommonFunction.haveInternet(mcontext)) {
            accountnamelout.setVisibility(View.VISIBLE);
        } else {
            accountnamelout.setVisibility(View.GONE);
        }

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        final DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(context);

        final String companyKey = SharedPreferencesUtility.getStringPreferences(context, "CompanyKey");
        final String UsernName = PreferenceConnector.readString(context, "COMPANY_USERNAME", "");
        String url = Const.getURLLeadAddress(context);

        url = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("accountNo", account_no)
                .appendQueryParameter("companyKey", companyKey)
                .build().toString();
        progressDialogPost = new SpotsDialog(Tab_CreateLeadActivity.this,
                "Please wait...");
        progressDialogPost.show();


        // With a null body, Volley's JsonObjectRequest sends a GET to the URL with accountNo and
        // companyKey as query parameters, plus the headers from getHeaders.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (progressDialogPost != null)
                    progressDialogPost.dismiss();

                Log.e("DownloadLeadAddress", "----->" + response);
                if (response != null) {

                    try {

                        // Local addresses for the account are deleted before the response is read;
                        // if a field such as FirstName is missing, getString throws and the
                        // spinner is not reloaded.
                        dpsFunctionFlow.deleteLeadAddress(account_no, companyKey, UsernName);
                        String Fname = CommonFunction.checkString(response.getString("FirstName"), "");
                        String Lname = CommonFunction.checkString(response.getString("LastName"), "");
                        String MName = CommonFunction.checkString(response.getString("MiddleName"), "");

                        // The three parts are joined with single spaces and only the ends are
                        // trimmed, so FirstName "A", empty MiddleName and LastName "B" give "A
                        // B".
                        String AccountName = Fname+" "+MName+" "+Lname;
                        AccountName = AccountName.trim();

                        account_name.setText(AccountName);

                        if (AccountName.equals("")){
                            accountnamelout.setVisibility(View.GONE);
                        }

                        JSONArray addressArray = response.getJSONArray("ServiceAddresses");
                        for (int i = 0; i < addressArray.length(); i++) {

                            // Each downloaded address is tagged with the account, company key and
                            // user name, and an empty MobileAccountNo, so LoadAddresses finds it
                            // by accNo.
                            JSONObject object = addressArray.getJSONObject(i);
                            object.put(ParameterUtill.AccountNo, account_no);
                            object.put(ParameterUtill.CompanyKey, companyKey);
                            object.put(ParameterUtill.UserName, UsernName);
                            object.put(ParameterUtill.MobileAccountNo, "");
                        }
                        dpsFunctionFlow.insertMultipleRecords(addressArray, "TABLE_LEAD_ADDRESS");

                        LoadAddresses();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (progressDialogPost != null)
                    progressDialogPost.dismiss();

                // On a failed request an existing account still gets whatever addresses are stored
                // locally.
                if (!accNo.equalsIgnoreCase("")) {
                    LoadAddresses();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(Tab_CreateLeadActivity.this);
            }
        };

        requestQueue.add(jsObjRequest);

    }

    /**
     * Registers the close receivers and rebuilds the thumbnails from tempStoreImageName, so the
     * strip shows the current images whenever the form comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();


        IntentFilter filter = new IntentFilter(ParameterUtill.Selected_Service_Refresh_Activity);
        registerReceiver(mReceiver, filter);

        IntentFilter filter1 = new IntentFilter(ParameterUtill.Selected_Service_OutBox_Activity);
        registerReceiver(mReceiver1, filter1);

        RefreshImage();

    }
}
