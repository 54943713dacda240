/*
 * Provides the screen for creating a CRM company or updating an existing one, then saving it to
 * the server. onCreate fills the source and property-type spinners from the local database. If the
 * intent carries crm_companyid, the form is filled from a cached DTO or from a fetch of the
 * company's basic info. Saving runs getData, which reads and validates the form, uploads a changed
 * profile image through a Volley multipart request, then posts the company JSON through AQuery.
 * The address parts sent in that JSON come only from the Places autocomplete result or the manual
 * address dialog. When opened with From set to AssociateEntities, the saved company is linked to
 * the referenced record and the result goes back to the caller.
 */
package com.info.dreampestservices.CRM.Company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Company.dto.CRM_CompanyBasicinfoDTO;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Associate_CompanyActivity;
import com.info.dreampestservices.CRM.Lead.CRM_ImageZoomView;
import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.datasync.CRM_Associate_ExistingCompany_With_Entities;
import com.info.dreampestservices.CRM.datasync.CRM_Associate_ExistingContact_With_Entities;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.PhotoMultipartRequest;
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
import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the OnResponse callback to the association helpers, so their server reply
 * arrives in serviceResponse; it is also the click listener for most of its own views.
 */
public class CRM_ADDCompaniesActivity extends AppCompatActivity implements View.OnClickListener, OnResponse<String> {
    TextView SaveBtn;
    ImageView AddServiceAddress;
    private ImageView AddressClose;
    TextView Titletxt;
    ImageView BackBtn;
    private Spinner PropertyType_spn;
    AQuery aq;
    /**
     * Filled from the local active-sources table and sorted by name, so its order matches
     * sourcesNameList and sourcesIDList.
     */
    List<SourceCatagoryDto> sourcesDTOList;
    Context mcontext;
    Toolbar toolbar;

    LinearLayout linear_crm_moreDetail_lout;
    Button btn_crm_MoreDetail, btn_crm_LessDetail, btn_crm_AddCompany;
    TextInputEditText edt_crm_companyName, edt_crm_address, edt_crm_website,
            edt_crm_primaryphone, edt_crm_ext, edt_crm_secondaryphone, edt_secondaryphone_ext, edt_crm_secondaryemail,
            edt_crm_email, edt_crm_annualrevenue, edt_crm_description, edt_crm_noofemployee;
    /**
     * Form values are copied in by getData just before validation and the request. getData does
     * not fill strAddress1, strAddress2, strCityName, strStateId or strZipCode; only the
     * autocomplete result, the manual address dialog and deletePreviousAddressData write them.
     */
    String strsource, strcompanyname, straddress, strwebsite, strprimaryphone,
            strext, strsecondaryphone, strsecondaryemail, stremail,
            stremployeecount, strannualrevenue, strdescription, strSourceId,
            strAddress1, strSecondaryPhoneExt, strAddress2, strCityName, strStateId, strZipCode, strPropertyType;
    ProgressBar progress2;
    CircleImageView imgProfileImage2;
    TextView txtProfileImage;

    /**
     * An empty str_crm_companyid means create mode and a non-empty one means update mode; it is
     * sent as CrmCompanyId in the save request.
     */
    String str_crm_companyid = "", str_AddressPropertyTypeId = "";
    CRM_CompanyBasicinfoDTO companybasicinfodto;
    String companyKey, employeeId;
    /**
     * Holds the image file name only: either a local file name after a capture or pick, or the
     * part of the server path after the Documents folder. The save request prefixes it with a
     * slash.
     */
    String ProfileImageName = "";
    /**
     * Set true after a new image is captured or picked, so getData uploads the file before saving;
     * a successful upload resets it.
     */
    Boolean isChangeImage = false;
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Request code for the gallery flow through Tab_CaptureImage; onActivityResult tells it apart
     * from the autocomplete and camera results.
     */
    private final static int PICK_CAPTURE_IMAGE = 104;
    private DisplayImageOptions options;
    DpsFunctionFlow dpsFunctionFlow;
    Spinner spin_source;
    private ArrayList<String> sourcesNameList, sourcesIDList;
    private ArrayList<String> propertynamelist, propertySysnamelist, propertyIDlist;
    /**
     * Read from intent extras. When from equals ParameterUtill.AssociateEntities, a successful
     * save goes on to associateEntities instead of the normal finish path.
     */
    String refType = "", refId = "", from = "";
    int AUTOCOMPLETE_REQUEST_CODE = 102;
    /**
     * Defaults to "1"; both address flows set it back to "1" and the address close button clears
     * it to empty.
     */
    String strCountryId = "1";

    /**
     * isServiceAddressFromAdd becomes true after the manual address dialog succeeds; the address
     * close button resets it and the Google flag to false.
     */
    private boolean isServiceAddressFromLocalAPI = false, isServiceAddressFromGoogleAPI = false, isServiceAddressFromAdd = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the default handler for uncaught exceptions on every
        // thread in the process, not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CRM_ADDCompaniesActivity.this));
        setContentView(R.layout.crm_addcompany_activity);

        String api_key = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "GoogleMapKey");
        // The Places SDK must be initialized with the stored map key before the autocomplete
        // intent is built in onClick.
        Places.initialize(CRM_ADDCompaniesActivity.this, api_key);
        mcontext = CRM_ADDCompaniesActivity.this;
        aq = new AQuery(mcontext);
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // Both values are read once here and sent unchanged with every save and association
        // request.
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(CRM_ADDCompaniesActivity.this);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(CRM_ADDCompaniesActivity.this);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Add Company");

        // Order matters: initialize finds the spinners that loadSource and
        // loadPropertyTypeDropdown fill. Both lists must exist before setPreviousData, which looks
        // up selection indexes in sourcesIDList and propertyIDlist.
        initialize();
        setupCameraIntentHelper();
        loadSource();
        loadPropertyTypeDropdown();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // The presence of crm_companyid switches the screen to update mode and changes the
                // title and button text.
                if (bundle.containsKey("crm_companyid")) {
                    str_crm_companyid = bundle.getString("crm_companyid").toString();
                    if (bundle.containsKey("AddressPropertyTypeId")) {
                        str_AddressPropertyTypeId = bundle.getString("AddressPropertyTypeId").toString();
                    }
                    // The cached DTO, if another screen set one, avoids a network call. Without it
                    // the basic info is fetched with isfinish false, so the callback fills the
                    // form instead of closing the screen.
                    companybasicinfodto = CRM_AppConstants.companyBasicinfoDTO;
                    if (companybasicinfodto == null) {
                        get_CrmCompanyBasicInfo(false);
                    } else {
                        setPreviousData();
                    }
                    Log.e("companyid", str_crm_companyid);
                    Titletxt.setText("Update Company");
                    btn_crm_AddCompany.setText("Update");
                }
                if (bundle.containsKey(ParameterUtill.RefId)) {
                    refId = bundle.getString(ParameterUtill.RefId).toString();
                }
                if (bundle.containsKey(ParameterUtill.RefType)) {
                    refType = bundle.getString(ParameterUtill.RefType).toString();
                }
                if (bundle.containsKey(ParameterUtill.From)) {
                    from = bundle.getString(ParameterUtill.From).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fills the form from companybasicinfodto for update mode. It sets only the display text of
     * the address field, so strAddress1 and the other address parts stay as they were until the
     * user picks or enters an address.
     */
    private void setPreviousData() {
        String CompanyName = "", ProfileImage = "";
        if (companybasicinfodto != null) {
            String statename = "";
            try {
                statename = StateHelper.getStateNameByID(mcontext, companybasicinfodto.getStateId() + "");
                // The state list's placeholder text is turned into an empty string so it never
                // appears inside the formatted address.
                if (statename.equals("--Select State--")) {
                    statename = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String addressStr = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(companybasicinfodto.getAddress1(), ""), CommonFunction.checkString(companybasicinfodto.getAddress2(), ""), CommonFunction.checkString(companybasicinfodto.getCityName(), ""), statename, CommonFunction.checkString(companybasicinfodto.getZipCode(), ""));
            edt_crm_address.setText(addressStr);
            edt_crm_companyName.setText(companybasicinfodto.getName());
            edt_crm_email.setText(companybasicinfodto.getPrimaryEmail());
            edt_crm_primaryphone.setText(companybasicinfodto.getPrimaryPhone());
            edt_crm_ext.setText(companybasicinfodto.getPrimaryPhoneExt());
            edt_crm_secondaryphone.setText(companybasicinfodto.getSecondaryPhone());
            edt_secondaryphone_ext.setText(companybasicinfodto.getSecondaryPhoneExt());
            edt_crm_secondaryemail.setText(companybasicinfodto.getSecondaryEmail());
            edt_crm_annualrevenue.setText(companybasicinfodto.getAnnualRevenue());
            edt_crm_description.setText(companybasicinfodto.getDescription());
            edt_crm_noofemployee.setText(companybasicinfodto.getEmployeeCount());
            edt_crm_website.setText(companybasicinfodto.getWebsite());
            // A property type passed in the intent takes precedence over the one stored on the
            // company. Positions line up because index 0 of propertyIDlist is the empty
            // placeholder that matches the "Property Type" spinner row.
            if (!CommonFunction.checkString(str_AddressPropertyTypeId, "").equals("")) {
                int position = propertyIDlist.indexOf(str_AddressPropertyTypeId);
                PropertyType_spn.setSelection(position);
            } else if (!CommonFunction.checkString(companybasicinfodto.getAddressPropertyTypeId(), "").equals("")) {
                int position = propertyIDlist.indexOf(companybasicinfodto.getAddressPropertyTypeId());
                PropertyType_spn.setSelection(position);
            }
            // When the company has no source, the spinner falls back to position 0, which is the
            // alphabetically first active source.
            int sourceposition = 0;
            if (!CommonFunction.checkString(companybasicinfodto.getSourceId(), "").equalsIgnoreCase("")) {
                sourceposition = sourcesIDList.indexOf(companybasicinfodto.getSourceId());
            }
            spin_source.setSelection(sourceposition);
            // With no profile image, the upper-cased first letter of the name is shown instead;
            // for example "acme" shows "A".
            if (CommonFunction.checkString(companybasicinfodto.getProfileImage(), "").equalsIgnoreCase("")) {
                if (!CommonFunction.checkString(companybasicinfodto.getName(), "").equalsIgnoreCase("")) {
                    CompanyName = companybasicinfodto.getName().toUpperCase().charAt(0) + "";
                }
                txtProfileImage.setText(CompanyName);
                txtProfileImage.setVisibility(View.VISIBLE);
                imgProfileImage2.setVisibility(View.GONE);
                progress2.setVisibility(View.GONE);
            } else {
                imgProfileImage2.setImageResource(R.drawable.no_image);
                txtProfileImage.setVisibility(View.GONE);
                imgProfileImage2.setVisibility(View.VISIBLE);
                progress2.setVisibility(View.GONE);
                ProfileImage = companybasicinfodto.getProfileImage().toString();
                // Keeps what follows "Documents" plus one separator character (9 letters + 1 =
                // 10); for example ".../Documents/logo.png" gives "logo.png". setImage later
                // rebuilds the URL by adding "Documents/" back.
                int index = ProfileImage.indexOf("Documents");
                ProfileImageName = ProfileImage.substring(index + 10);
                LoadProfileImages();


            }

        }
    }

    private void initialize() {
        // Universal Image Loader settings for the remote profile image: placeholder drawables for
        // an empty URI or a failure, a disk cache, RGB_565 decoding to halve memory per pixel, and
        // a 300 ms fade-in.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
        mcontext = CRM_ADDCompaniesActivity.this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        PropertyType_spn = findViewById(R.id.PropertyType_spn);
        linear_crm_moreDetail_lout = findViewById(R.id.linear_crm_moreDetail_lout);
        btn_crm_MoreDetail = findViewById(R.id.btn_crm_MoreDetail);
        btn_crm_LessDetail = findViewById(R.id.btn_crm_LessDetail);
        btn_crm_AddCompany = findViewById(R.id.btn_crm_AddCompany);
        spin_source = findViewById(R.id.spin_source);
        // Clicking the add/update button goes straight to getData through this listener.
        btn_crm_AddCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        edt_crm_companyName = findViewById(R.id.edt_crm_companyName);
        edt_crm_address = findViewById(R.id.edt_crm_address);

        edt_crm_website = findViewById(R.id.edt_crm_website);
        edt_crm_primaryphone = findViewById(R.id.edt_crm_primaryphone);
        edt_crm_ext = findViewById(R.id.edt_crm_ext);
        edt_crm_email = findViewById(R.id.edt_crm_email);
        edt_crm_secondaryphone = findViewById(R.id.edt_crm_secondaryphone);
        edt_secondaryphone_ext = findViewById(R.id.edt_secondaryphone_ext);
        edt_crm_secondaryemail = findViewById(R.id.edt_crm_secondaryemail);
        edt_crm_annualrevenue = findViewById(R.id.edt_crm_annualrevenue);
        edt_crm_description = findViewById(R.id.edt_crm_description);
        edt_crm_noofemployee = findViewById(R.id.edt_crm_noofemployee);
        btn_crm_MoreDetail.setOnClickListener(this);
        btn_crm_LessDetail.setOnClickListener(this);
        imgProfileImage2 = findViewById(R.id.imgProfileImage2);
        progress2 = findViewById(R.id.progress2);
        txtProfileImage = findViewById(R.id.txtProfileImage);
        txtProfileImage.setOnClickListener(this);
        imgProfileImage2.setOnClickListener(this);

        // The image view is shown by default; setPreviousData switches to the initial-letter view
        // when the company has no image.
        txtProfileImage.setVisibility(View.GONE);
        imgProfileImage2.setVisibility(View.VISIBLE);
        progress2.setVisibility(View.GONE);
        // These watchers format numbers as they are typed; getData passes the text through
        // getValidPhoneNo before the 10-character check in isvalidated.
        edt_crm_primaryphone.addTextChangedListener(new PhoneNumber_Formater(edt_crm_primaryphone));
        edt_crm_secondaryphone.addTextChangedListener(new PhoneNumber_Formater(edt_crm_secondaryphone));

        AddServiceAddress = findViewById(R.id.AddServiceAddress);
        AddServiceAddress.setOnClickListener(this);
        // The address field clears any key listener and uses clicks to open the Places
        // autocomplete picker; AddServiceAddress opens the manual dialog instead.
        edt_crm_address.setOnKeyListener(null);
        edt_crm_address.setOnClickListener(this);
        AddressClose = findViewById(R.id.AddressClose);
        AddressClose.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The More/Less buttons swap visibility with each other and show or hide the optional
        // detail fields; isvalidated also expands this section when a field in it fails.
        if (v == btn_crm_MoreDetail) {
            linear_crm_moreDetail_lout.setVisibility(View.VISIBLE);
            btn_crm_MoreDetail.setVisibility(View.GONE);
            btn_crm_LessDetail.setVisibility(View.VISIBLE);
        } else if (v == btn_crm_LessDetail) {
            linear_crm_moreDetail_lout.setVisibility(View.GONE);
            btn_crm_MoreDetail.setVisibility(View.VISIBLE);
            btn_crm_LessDetail.setVisibility(View.GONE);
        } else if (v == btn_crm_AddCompany) {
            Log.e("dfd", "dff");
            getData();
        } else if (v == imgProfileImage2 || v == txtProfileImage) {
            showProfileImage_Dialog();
        } else if (v == AddServiceAddress) {
            showAddAddress_Dialog("");
        } else if (v == edt_crm_address) {

            // Set the fields to specify which types of place data to return.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this);
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } else if (v == BackBtn) {
            finish();
        } else if (v == AddressClose) {
            // Clears the stored address parts, including the country id, as well as the visible
            // text, so a later save sends empty address fields unless a new address is chosen.
            deletePreviousAddressData();
            edt_crm_address.setText("");
            isServiceAddressFromAdd = false;
            isServiceAddressFromGoogleAPI = false;
        }
    }


    private void loadSource() {
        // Active sources come from the local database as a JSON array and are mapped to DTOs with
        // Gson.
        JSONArray sourceArray = dpsFunctionFlow.getAllActiveSources();
        sourcesDTOList = new Gson().fromJson(sourceArray.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());

        // Sorting before building the two lists keeps each spinner position pointing at the
        // matching source id.
        Collections.sort(sourcesDTOList, new Comparator<SourceCatagoryDto>() {
            public int compare(SourceCatagoryDto sourceCatagoryDto1, SourceCatagoryDto sourceCatagoryDto2) {
                return sourceCatagoryDto1.getName().compareToIgnoreCase(sourceCatagoryDto2.getName());
            }
        });
        sourcesNameList = new ArrayList<String>();
        sourcesIDList = new ArrayList<String>();
        for (int i = 0; i < sourcesDTOList.size(); i++) {
            sourcesNameList.add(sourcesDTOList.get(i).getName());
            sourcesIDList.add(sourcesDTOList.get(i).getSourceId());
        }
        // With no sources, no adapter is set; the spinner then reports position -1
        // (AdapterView.INVALID_POSITION) and getData leaves strSourceId unchanged.
        if (sourcesNameList.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, sourcesNameList);
            spin_source.setAdapter(adapter);
        }

    }

    private void getData() {
        strcompanyname = edt_crm_companyName.getText().toString().trim();
        straddress = edt_crm_address.getText().toString().trim();
        strwebsite = edt_crm_website.getText().toString().trim();
        strprimaryphone = edt_crm_primaryphone.getText().toString().trim();
        // The normalized number replaces the typed one, and isvalidated checks the length of this
        // normalized value, so getData must run before isvalidated.
        strprimaryphone = CommonFunction.getValidPhoneNo(strprimaryphone);
        strext = edt_crm_ext.getText().toString().trim();
        strsecondaryphone = edt_crm_secondaryphone.getText().toString().trim();
        strsecondaryphone = CommonFunction.getValidPhoneNo(strsecondaryphone);
        strsecondaryemail = edt_crm_secondaryemail.getText().toString().trim();
        stremail = edt_crm_email.getText().toString().trim();
        strdescription = edt_crm_description.getText().toString().trim();
        strwebsite = edt_crm_website.getText().toString().trim();
        strannualrevenue = edt_crm_annualrevenue.getText().toString().trim();
        strSecondaryPhoneExt = edt_secondaryphone_ext.getText().toString();
        stremployeecount = edt_crm_noofemployee.getText().toString();
        if (PropertyType_spn == null) {
            strPropertyType = "";
        } else {
            // Position 0 is the "Property Type" placeholder, which maps to an empty id; any other
            // position indexes propertyIDlist directly.
            if (PropertyType_spn.getSelectedItemPosition() == 0) {
                strPropertyType = "";
            } else if (PropertyType_spn.getSelectedItemPosition() >= 0) {
                strPropertyType = propertyIDlist.get(PropertyType_spn.getSelectedItemPosition());
            }
        }

        // The selected position is turned into an id through the sorted sourcesIDList; -1 (no
        // adapter) skips the lookup.
        if (spin_source.getSelectedItemPosition() >= 0) {
            strSourceId = sourcesIDList.get(spin_source.getSelectedItemPosition());
        }
        if (!CommonFunction.checkString(strcompanyname, "").equalsIgnoreCase("")) {
            // Capitalizes only the first character; for example "acme pest" becomes "Acme pest"
            // and the rest is left as typed.
            strcompanyname = strcompanyname.substring(0, 1).toUpperCase() + strcompanyname.substring(1);
        }
        // isvalidated returns a two-element list: index 0 is the Boolean result and index 1 is the
        // list of messages to show.
        ArrayList<Object> ValidationArray = isvalidated();
        if ((Boolean) ValidationArray.get(0)) {
            // With a new image, the upload runs first and its success callback calls
            // addCompanyRequest, so the company is only saved after the file reaches the server.
            if (isChangeImage) {
                uploadProfileImage();
            } else {
                addCompanyRequest();
            }
        } else {
            ArrayList<String> messageList = (ArrayList<String>) ValidationArray.get(1);
            CommonFunction.createMessageList(messageList.toArray(new CharSequence[messageList.size()]), CRM_ADDCompaniesActivity.this);
        }
    }

    /**
     * Builds the company JSON from the fields that getData and the address flows filled, posts it,
     * and picks a follow-up from the reply and the screen's mode.
     */
    private void addCompanyRequest() {

        try {
            JSONObject mrequest = new JSONObject();
            // An empty CrmCompanyId creates a company; a filled one updates that company.
            mrequest.put("CrmCompanyId", str_crm_companyid);
            mrequest.put("CompanyKey", companyKey);
            mrequest.put("Name", strcompanyname);
            mrequest.put("SourceId", strSourceId);
            mrequest.put("PrimaryPhone", strprimaryphone);
            mrequest.put("PrimaryPhoneExt", strext);
            mrequest.put("SecondaryPhoneExt", strSecondaryPhoneExt);
            mrequest.put("SecondaryPhone", strsecondaryphone);
            mrequest.put("CellPhone1", "");
            mrequest.put("PrimaryEmail", stremail);
            mrequest.put("SecondaryEmail", strsecondaryemail);
            mrequest.put("Address1", strAddress1);
            mrequest.put("Address2", strAddress2);
            mrequest.put("CityName", strCityName);
            mrequest.put("ZipCode", strZipCode);
            mrequest.put("StateId", strStateId);
            mrequest.put("CountryId", strCountryId);
            mrequest.put("EmployeeCount", stremployeecount);
            mrequest.put("AnnualRevenue", strannualrevenue);
            mrequest.put("Description", strdescription);
            mrequest.put("CrmContactId", "");
            mrequest.put("EmployeeId", employeeId);
            mrequest.put("Website", strwebsite);
            mrequest.put("AddressPropertyTypeId", strPropertyType);
            // The server path is stored with a leading slash; with no image the key is sent as an
            // empty string rather than left out.
            if (!CommonFunction.checkString(ProfileImageName, "").equalsIgnoreCase("")) {
                mrequest.put("ProfileImage", "/" + ProfileImageName);
            } else {
                mrequest.put("ProfileImage", "");
            }
            Log.e("Request Json", "------> " + mrequest);
            String URL = Uri.parse(CRM_Const.create_crmcompany_V2(mcontext)).buildUpon().build().toString();

            AjaxCallback<String> cb = new AjaxCallback<String>() {
                @Override
                public void callback(String url, String object, AjaxStatus status) {
                    Log.e("create company Url", "--->" + url);
                    Log.e("create company resp ", "Response--->" + object);
                    Log.e("create company_status", "status--->" + status.getMessage() + "---" + status.getCode());
                    Log.e("--", "GetCompany Url--->" + url);
                    Log.e("--", "Getcompany Res--->" + object);
                    // A null body covers network or server failures; the user gets a toast and the
                    // form stays as it is so the save can be retried.
                    if (object == null) {
                        Toast.makeText(getApplicationContext(), "Company could not be saved. Please try again.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Tells the associate-company screen to reload when it resumes, whichever path
                    // follows.
                    CRM_Contact_Associate_CompanyActivity.isRefreshAssociateCompanyOnResume = true;
                    if ((from.equalsIgnoreCase(ParameterUtill.AssociateEntities))) {
                        associateEntities(object);
                    } else {
                        CRM_CompaniesActivity.isRefreshCompanyOnResume = true;
                        // Create mode shows a toast and closes. Update mode sets RESULT_OK (the
                        // value -1) and relies on get_CrmCompanyBasicInfo(true) below to refresh
                        // the cache and close the screen.
                        if (CommonFunction.checkString(str_crm_companyid, "").equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), "Company Added successfully", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Company Details Updated successfully", Toast.LENGTH_LONG).show();
                            Intent i = new Intent();
                            setResult(-1, i);
                        }
                        // Refetches the company so CRM_AppConstants holds the saved values; with
                        // isfinish true the callback closes the screen.
                        get_CrmCompanyBasicInfo(true);
                    }
                }
            };
            cb.headers(Const.getHeadersMap(mcontext));
            // The expiry is 5 × 60000 = 300000 ms, which is five minutes.
            cb.expire(5 * 60000);
            // A blocking "Please wait..." dialog stays up while the post is in flight.
            aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(URL, mrequest, String.class, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Links the newly saved company to the record named by refId and refType, or hands the new
     * company back to the caller.
     */
    private void associateEntities(String object) {
        if (object != null) {
            try {
                JSONObject resp_crmcontacforLead = new JSONObject(object);
                // Reads the new company's id and name from the save reply; a missing key throws
                // JSONException, which is only logged, so nothing is linked.
                String CompanyKey_str = resp_crmcontacforLead.getString("CrmCompanyId").toString();
                String CompanyName_str = resp_crmcontacforLead.getString("Name").toString();
                String ProfileImage_str = resp_crmcontacforLead.getString("ProfileImage").toString();
                // For a CrmCompany reference, the contact helper gets refId first and the new id
                // second. For a Lead or WebLead reference, the company helper gets the new id
                // first and refId second. Both report back through serviceResponse.
                if (refType.equalsIgnoreCase(ParameterUtill.CrmCompany)) {
                    CRM_Associate_ExistingContact_With_Entities.addRequestForAssociateEntities(CRM_ADDCompaniesActivity.this, refId, CompanyKey_str, refType, employeeId, CRM_ADDCompaniesActivity.this);
                } else if ((refType.equalsIgnoreCase(ParameterUtill.Lead)) || (refType.equalsIgnoreCase(ParameterUtill.WebLead))) {
                    CRM_Associate_ExistingCompany_With_Entities.addRequestForAssociateEntities(CRM_ADDCompaniesActivity.this, CompanyKey_str, refId, refType, employeeId, CRM_ADDCompaniesActivity.this);
                } else {
                    // Any other refType skips the server link: it clears the list filters, closes
                    // the associate screen and returns the new id and name with RESULT_OK.
                    clearFilterData();
                    CRM_Contact_Associate_CompanyActivity.finish_Activity();
                    Intent i2 = new Intent();
                    i2.putExtra(ParameterUtill.CrmCompanyId, CompanyKey_str);
                    i2.putExtra(ParameterUtill.CompanyName, CompanyName_str);
                    setResult(-1, i2);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's Up arrow closes the screen without saving.
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a bottom sheet with camera, gallery, view and cancel actions for the profile image;
     * each action dismisses the sheet.
     */
    private void showProfileImage_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(mcontext, R.layout.crm_profile_image_selection_dialog, null);
        dialog.setContentView(sheetView);

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout CameraLout = dialog.findViewById(R.id.CameraLout);
        CameraLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera starts only when storage is present and the helper exists; its result
                // comes back through onActivityResult to mCameraIntentHelper1.
                if (CommonFunction.isSdPresent()) {
                    if (mCameraIntentHelper1 != null) {
                        mCameraIntentHelper1.startCameraIntent();
                    }
                } else {
                    Toast.makeText(mcontext, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        LinearLayout GalleryLout = dialog.findViewById(R.id.GalleryLout);
        GalleryLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunction.isSdPresent()) {
                    pickImage();

                } else {
                    Toast.makeText(mcontext, "SdCard Not Present", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        LinearLayout ViewImageLout = dialog.findViewById(R.id.ViewImageLout);
        ViewImageLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, CRM_ImageZoomView.class);
                // Without an image name no Path extra is sent, so the zoom screen opens with
                // nothing to show.
                if (!ProfileImageName.equals("")) {
                    intent.putExtra("Path", ProfileImageName);
                }
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.show();
        // Runs after show and makes the sheet's container background transparent.
        View parent = (View) sheetView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Opens Tab_CaptureImage in gallery mode; onActivityResult reads the chosen file name back
     * under PICK_CAPTURE_IMAGE.
     */
    public void pickImage() {
        Intent captureIntent = new Intent(mcontext, Tab_CaptureImage.class);
        captureIntent.putExtra(ParameterUtill.requestCode, PICK_CAPTURE_IMAGE);
        captureIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
        startActivityForResult(captureIntent, PICK_CAPTURE_IMAGE);
    }

    private void setupCameraIntentHelper() {
        // The callbacks handle camera results passed on by onActivityResult; only onPhotoUriFound
        // changes the screen's state.
        mCameraIntentHelper1 = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap bitmap;
                bitmap = BitmapHelper.readBitmap(mcontext, photoUri);
                if (bitmap != null) {
                    // Scales the photo so its larger side fits 1024 and applies the rotation the
                    // helper reported.
                    Bitmap shrinkBitmap = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);

                    String FileName = Constant.createImageName();
                    Log.d("--", "File name in millisec " + FileName);
                    File file = CommonFunction.getFileLocation(mcontext, FileName);
                    try {
                        Bitmap bitmapTemp = shrinkBitmap;
                        // Stamps the current date and time onto the image before saving; PNG is
                        // lossless, so the quality value of 100 has no effect.
                        bitmapTemp = CommonFunction.watermark(bitmapTemp, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream out = new FileOutputStream(file);
                        bitmapTemp.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        // If the file cannot be written, the method returns early, so
                        // ProfileImageName and isChangeImage keep their old values.
                        return;
                    }
                    try {
                        // Deletes the raw camera file so only the processed copy in the app's
                        // image folder remains.
                        File CapturedFile = new File(photoUri.getPath());
                        if (CapturedFile.exists()) {
                            boolean deleted = CapturedFile.delete();
                            Log.e("Captured image deleted", "-->" + deleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Pointing ProfileImageName at the new local file and setting the flag makes
                    // the next save upload it.
                    ProfileImageName = FileName;
                    isChangeImage = true;
                    LoadProfileImages();
                }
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
            public void onPhotoUriNotFound() {

            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sth_went_wrong), Toast.LENGTH_LONG).show();
                Log.e("======error========", getString(R.string.error_sth_went_wrong));
                Log.e(getClass().getName(), e.getMessage());
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date arg0, Uri arg1, int arg2, int arg3) {

            }
        });


    }

    /**
     * Shows the image named by ProfileImageName and only logs errors, so a bad name never breaks
     * the form.
     */
    private void LoadProfileImages() {
        try {
            setImage(imgProfileImage2, ProfileImageName, progress2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setImage(ImageView mimageView, String ProfileImage, ProgressBar progressbar) {
        final ImageView imageView = mimageView;
        String imagename = ProfileImage;
        final ProgressBar progress = progressbar;
        // A local file with this name, such as a just-captured or just-picked image, is shown
        // directly; otherwise the image is loaded from the server.
        File image = CommonFunction.getFileLocation(mcontext, imagename);
        if (image.exists()) {
            Uri uri = Uri.fromFile(image);
            imageView.setImageURI(uri);
            progress.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            txtProfileImage.setVisibility(View.GONE);
        } else {
            ImageLoader imageLoader = ImageLoader.getInstance();
            String Service_Document = SharedPreferencesUtility.getStringPreferences(mcontext, "Session");
            // The remote URL is the stored Session base followed by "Documents/" and the file
            // name, matching how setPreviousData trimmed the server path.
            Service_Document = Service_Document + "Documents/" + imagename;
            imageLoader.displayImage(Service_Document, imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progress.setProgress(0);
                    progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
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
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progress.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Turns bytes into a percentage; for example 512 of 2048 bytes gives
                    // round(25.0) = 25.
                    progress.setProgress(Math.round(100.0f * current / total));
                }
            });
        }
    }

    /**
     * Uploads the local profile image, then saves the company. If the file does not exist, it
     * saves straight away with the current ProfileImageName.
     */
    void uploadProfileImage() {
        final ArrayList<File> files = new ArrayList<File>();
        File imagefile_thumb;
        imagefile_thumb = CommonFunction.getFileLocation(mcontext, ProfileImageName);
        if (imagefile_thumb != null && imagefile_thumb.exists()) {
            files.add(imagefile_thumb);
        }
        if (files.size() > 0) {
            String uploadingUrl = CRM_Const.getUploadCompanyProfileImage(mcontext);
            Log.e("Quote uploadingUrl ", "Quote uploadingUrl-->" + uploadingUrl);
            final AlertDialog uploadimages_progressDialog = new SpotsDialog(mcontext, "Please wait...");
            // The dialog is shown or dismissed only while the activity is not finishing, which
            // avoids window errors after the screen closes.
            if (!((Activity) mcontext).isFinishing()) {
                uploadimages_progressDialog.show();
            }
            PhotoMultipartRequest phRequest = new PhotoMultipartRequest(uploadingUrl, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Image Not Uploaded", "" + error);
                    // On failure the company is not saved; the user sees a toast and isChangeImage
                    // stays true, so the next save tries the upload again.
                    Toast.makeText(mcontext, "Image could not be uploaded. Please try again.", Toast.LENGTH_LONG).show();
                    if (!((Activity) mcontext).isFinishing()) {
                        uploadimages_progressDialog.dismiss();
                    }
                }
            }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!((Activity) mcontext).isFinishing()) {
                        uploadimages_progressDialog.dismiss();
                    }
                    // Clearing the flag and deleting the local copy means a repeat save does not
                    // upload again; from then on setImage loads the image from the server.
                    isChangeImage = false;
                    Log.e("Image  Uploaded", "" + response);
                    try {
                        File CapturedFile = CommonFunction.getFileLocation(mcontext, ProfileImageName);
                        if (CapturedFile.exists()) {
                            boolean deleted = CapturedFile.delete();
                            Log.e("Captured image deleted", "-->" + deleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addCompanyRequest();
                }
            }, files);
            // Allows 5 × 60 × 1000 = 300000 ms per attempt for large files, with Volley's default
            // retry count and backoff.
            phRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().getRequestQueue().add(phRequest);
        } else {
            addCompanyRequest();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        // Any request code other than the gallery and autocomplete codes belongs to the camera
        // helper.
        if (requestCode != PICK_CAPTURE_IMAGE && requestCode != AUTOCOMPLETE_REQUEST_CODE) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, intent);
        }

        if (requestCode == PICK_CAPTURE_IMAGE) {
            try {
                // If the result carries no intent or extras, the exception is caught and the
                // previous image and flag stay unchanged.
                String ImageName = intent.getExtras().getString(ParameterUtill.file_name);
                isChangeImage = true;
                ProfileImageName = ImageName;
                LoadProfileImages();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {


            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(intent);
                Log.i("===========", "Place: " + place.getName() + ", " + place.getId());
                // The full address string is shown first, then split into the parts sent with the
                // save request.
                edt_crm_address.setText(place.getAddress());

                try {
                    String address = edt_crm_address.getText().toString().trim();
                    // Splits on commas and trims the spaces around them.
                    List<String> addressSplit = Arrays.asList(address.split("\\s*,\\s*"));

                    if (!edt_crm_address.getText().toString().trim().equals("")) {
                        if (addressSplit.size() == 5) {
                            strAddress1 = CommonFunction.checkString(addressSplit.get(0), "");
                            strAddress2 = CommonFunction.checkString(addressSplit.get(1), "");
                            strCityName = CommonFunction.checkString(addressSplit.get(2), "");
                            List<String> cityStateZip = Arrays.asList(addressSplit.get(3).split("\\s+"));
                            String StateValue = CommonFunction.checkString(cityStateZip.get(0), "");
                            try {
                                // If the state part has no second token, this index throws and
                                // strZipCode keeps its earlier value.
                                strZipCode = CommonFunction.checkString(cityStateZip.get(1), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            strCountryId = "1";
                            strStateId = getStateIdFromGoogleSearch(StateValue);
                        } else if (addressSplit.size() == 4) {
                            // Address2 is cleared in this branch.
                            strAddress2 = "";
                            strAddress1 = CommonFunction.checkString(addressSplit.get(0), "");
                            strCityName = CommonFunction.checkString(addressSplit.get(1), "");
                            List<String> cityStateZip = Arrays.asList(addressSplit.get(2).split("\\s+"));
                            String StateValue = CommonFunction.checkString(cityStateZip.get(0), "");
                            try {
                                strZipCode = CommonFunction.checkString(cityStateZip.get(1), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            strCountryId = "1";
                            strStateId = getStateIdFromGoogleSearch(StateValue);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // An autocomplete error is only logged; the address field and its parts stay as
                // they were.
                Status status = Autocomplete.getStatusFromIntent(intent);
                Log.i("==========", status.getStatusMessage());
            }


        }

    }


    @Override
    public void serviceResponse(String resp_associateEntity) {
        if (resp_associateEntity != null) {
            try {
                JSONObject response = new JSONObject(resp_associateEntity);
                String OperationResult_str = response.getString("OperationResult").toString();
                String Message_str = response.getString("Message").toString();
                OperationResult_str = OperationResult_str.equalsIgnoreCase("true") ? "Associated Successfully." : Message_str;
                showAlertDialog(OperationResult_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK. OK clears the filters, closes the
     * associate screen and returns RESULT_OK with an empty intent.
     */
    private void showAlertDialog(String Title) {
        new AlertDialog.Builder(mcontext).setTitle("Information").setMessage(Title).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearFilterData();
                CRM_Contact_Associate_CompanyActivity.finish_Activity();
                Intent i1 = new Intent();
                setResult(-1, i1);
                finish();
            }
        }).show();
    }

    /**
     * Resets the stored company list filters to empty strings so the list shows everything when
     * the user returns.
     */
    private void clearFilterData() {
        SharedPreferencesUtility.putStringPreferences(CRM_ADDCompaniesActivity.this, "Crm_Company_Filtered_Fromdate", "");
        SharedPreferencesUtility.putStringPreferences(CRM_ADDCompaniesActivity.this, "Crm_Company_Filtered_todate", "");
        SharedPreferencesUtility.putStringPreferences(CRM_ADDCompaniesActivity.this, "Crm_Company_Filtered_companyname", "");
        SharedPreferencesUtility.putStringPreferences(CRM_ADDCompaniesActivity.this, "Crm_Company_Filtered_cellphone", "");
        SharedPreferencesUtility.putStringPreferences(CRM_ADDCompaniesActivity.this, "Crm_Company_Filtered_primaryphone", "");
        SharedPreferencesUtility.putStringPreferences(CRM_ADDCompaniesActivity.this, "Crm_Company_Filtered_primaryemail", "");
        SharedPreferencesUtility.putStringPreferences(CRM_ADDCompaniesActivity.this, "Crm_Company_Filtered_website", "");
        SharedPreferencesUtility.putStringPreferences(CRM_ADDCompaniesActivity.this, "Crm_Company_Filtered_AddressPropertyTypeId", "");
    }

    /**
     * Checks the required name, email syntax and phone lengths, collecting messages. Any failure
     * in the optional section expands that section so the user can see the field.
     */
    private ArrayList<Object> isvalidated() {
        ArrayList<Object> arrayList = new ArrayList<Object>();
        boolean isvalid = true;
        ArrayList<String> messageList = new ArrayList<String>();


        if (edt_crm_companyName.getText().toString().trim().equals("")) {
            isvalid = false;
            messageList.add("Please Enter Company Name.");
        }

        String primaryemail = edt_crm_email.getText().toString().trim();
        String secondaryemail = edt_crm_secondaryemail.getText().toString().trim();
        if (!edt_crm_email.getText().toString().trim().equals("")) {
            // An invalid primary email is shown right away with showMessage instead of being added
            // to the message list; it still marks the form invalid.
            if (!CommonFunction.eMailValidation(primaryemail)) {
                isvalid = false;
                CommonFunction.showMessage("Please Enter Valid Primary Email.", mcontext);
                if (btn_crm_MoreDetail.getVisibility() == View.VISIBLE) {
                    linear_crm_moreDetail_lout.setVisibility(View.VISIBLE);
                    btn_crm_MoreDetail.setVisibility(View.GONE);
                    btn_crm_LessDetail.setVisibility(View.VISIBLE);
                }

            }
        }

        if (!edt_crm_secondaryemail.getText().toString().trim().equals("")) {
            if (!CommonFunction.eMailValidation(secondaryemail)) {
                isvalid = false;
                messageList.add("Please Enter Valid Secondary Email.");
                if (btn_crm_MoreDetail.getVisibility() == View.VISIBLE) {
                    linear_crm_moreDetail_lout.setVisibility(View.VISIBLE);
                    btn_crm_MoreDetail.setVisibility(View.GONE);
                    btn_crm_LessDetail.setVisibility(View.VISIBLE);
                }
            }
        }


        if (!edt_crm_primaryphone.getText().toString().trim().equals("")) {
            // Compares the length of the value normalized by getData against 10; an empty field
            // skips the check.
            if (strprimaryphone.length() != 10) {
                isvalid = false;
                messageList.add("Please Enter Valid Primary Phone Number.");
                if (btn_crm_MoreDetail.getVisibility() == View.VISIBLE) {
                    linear_crm_moreDetail_lout.setVisibility(View.VISIBLE);
                    btn_crm_MoreDetail.setVisibility(View.GONE);
                    btn_crm_LessDetail.setVisibility(View.VISIBLE);
                }
            }
        }

        if (!edt_crm_secondaryphone.getText().toString().trim().equals("")) {
            if (strsecondaryphone.length() != 10) {
                isvalid = false;
                messageList.add("Please Enter Valid Secondary Phone Number.");
                if (btn_crm_MoreDetail.getVisibility() == View.VISIBLE) {
                    linear_crm_moreDetail_lout.setVisibility(View.VISIBLE);
                    btn_crm_MoreDetail.setVisibility(View.GONE);
                    btn_crm_LessDetail.setVisibility(View.VISIBLE);
                }
            }
        }

        arrayList.add(isvalid);
        arrayList.add(messageList);
        return arrayList;
    }

    /**
     * Fetches the company's basic info by CrmCompanyId and caches it in CRM_AppConstants. With
     * isfinish true the callback closes the screen (after a save); with false it fills the form. A
     * null response does nothing.
     */
    private void get_CrmCompanyBasicInfo(final boolean isfinish) {
        String URL1 = CRM_Const.get_crmcompany_basicionfoid(mcontext);
        String companyKey = SharedPreferencesUtility.getStringPreferences(CRM_ADDCompaniesActivity.this, "CompanyKey");
        String URL = Uri.parse(URL1)
                .buildUpon()
                .appendQueryParameter("CrmCompanyId", str_crm_companyid)
                .build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Log.e("CrmCompany_BasicInfo Url", "--->" + url);
                Log.e("CrmCompany_BasicInfo ", "Response--->" + object);
                Log.e("CrmCompany_BasicInfo", "status--->" + status.getMessage() + "---" + status.getCode());

                if (object != null) {
                    try {
                        // Gson maps the reply onto the DTO; a parsing exception is logged, and
                        // then neither the cache nor the form changes.
                        companybasicinfodto = new Gson().fromJson(object.toString(), CRM_CompanyBasicinfoDTO.class);
                        CRM_AppConstants.companyBasicinfoDTO = companybasicinfodto;
                        if (isfinish) {
                            finish();
                        } else {
                            setPreviousData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(CRM_ADDCompaniesActivity.this));
        aq.progress(Utility.GetDialog("Please wait...", CRM_ADDCompaniesActivity.this)).ajax(URL, JSONObject.class, cb);
    }

    /**
     * Shows a dialog for typing an address by hand that cannot be dismissed by tapping outside.
     * Only a valid submission writes the address parts and the display text.
     */
    private void showAddAddress_Dialog(final String prevAddress) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.crm_add_service_address_dialog);

        final TextInputEditText AddressLine1_edtxt = (TextInputEditText) dialog.findViewById(R.id.AddressLine1_edtxt);
        final TextInputEditText AddressLine2_edtxt = (TextInputEditText) dialog.findViewById(R.id.AddressLine2_edtxt);
        final TextInputEditText ZipCode_edtxt = (TextInputEditText) dialog.findViewById(R.id.ZipCode_edtxt);
        final Spinner State_spn = (Spinner) dialog.findViewById(R.id.State_spn);
        // The state list from StateHelper has a placeholder at position 0, which the validation
        // below rejects.
        State_spn.setAdapter(StateHelper.getStateAdapter(CRM_ADDCompaniesActivity.this));
        final TextInputEditText City_edtxt = (TextInputEditText) dialog.findViewById(R.id.City_edtxt);

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button Add_btn = (Button) dialog.findViewById(R.id.Add_btn);
        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> ValidationArray = new ArrayList<Object>();
                ArrayList<String> messageList = new ArrayList<String>();
                boolean isvalid = true;
                String AddressLine1 = "", CityName = "";
                AddressLine1 = AddressLine1_edtxt.getText().toString().trim();
                if (AddressLine1.equals("")) {
                    isvalid = false;
                    messageList.add("Please Enter Address Line1.");
                }
                if (State_spn.getSelectedItemPosition() == 0) {
                    isvalid = false;
                    messageList.add("Please Select State.");
                }
                String ZipCode = ZipCode_edtxt.getText().toString().trim();
                if (ZipCode.equals("")) {
                    isvalid = false;
                    messageList.add("Please Enter Zip code.");
                }
                CityName = City_edtxt.getText().toString().trim();
                if (CityName.equals("")) {
                    isvalid = false;
                    messageList.add("Please Enter City.");
                }

                ValidationArray.add(isvalid);
                ValidationArray.add(messageList);
                if (((Boolean) (ValidationArray.get(0)))) {
                    // Earlier parts are cleared first, so an address picked before through
                    // autocomplete cannot leak into this one.
                    deletePreviousAddressData();
                    String Address_str = "";
                    Address_str = AddressLine1 + ", ";
                    String AddressLine2_str = "";
                    AddressLine2_str = AddressLine2_edtxt.getText().toString();
                    AddressLine2_str = CommonFunction.checkString(AddressLine2_str, "");
                    if (!AddressLine2_str.equals("")) {
                        Address_str = Address_str + AddressLine2_edtxt.getText() + ", ";
                    }
                    Address_str = Address_str + CityName + ", " + State_spn.getSelectedItem().toString() + ", " + ZipCode;
                    Address_str.replaceAll(", $", "");

                    strAddress1 = AddressLine1_edtxt.getText().toString().trim();
                    strAddress2 = AddressLine2_edtxt.getText().toString().trim();

                    // The state id is found by the selected item's text in
                    // StateHelper.stateDtoHashMap, the same map that StateHelper.getStateAdapter
                    // provides the items for.
                    strStateId = StateHelper.stateDtoHashMap.get(State_spn.getSelectedItem().toString()).getStateId();
                    strCountryId = "1";
                    strCityName = City_edtxt.getText().toString().trim();
                    strZipCode = ZipCode_edtxt.getText().toString().trim();
                    edt_crm_address.setText(Address_str);
                    isServiceAddressFromAdd = true;
                    dialog.dismiss();
                } else {
                    ArrayList<String> messageList1 = (ArrayList<String>) ValidationArray.get(1);
                    CommonFunction.createMessageList(messageList1.toArray(new CharSequence[messageList1.size()]), CRM_ADDCompaniesActivity.this);
                }
            }

        });
        dialog.show();
        // Applied after show so the dialog fills the screen width while its height wraps its
        // content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Turns a state string from a Places address into a state id, or "" for empty input. It first
     * looks the string up as given in stateDtoHashMap after loading the state data. If the lookup
     * throws or gives an empty id, it falls back to getStateIDByShortName.
     */
    public String getStateIdFromGoogleSearch(String state_str) {
        if (CommonFunction.checkString(state_str, "").equalsIgnoreCase("")) {
            return "";
        }
        String strStaeId = "";
        StateHelper.getJSONStateFromAsset(mcontext);
        try {
            strStaeId = StateHelper.stateDtoHashMap.get(state_str).getStateId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CommonFunction.checkString(strStaeId, "").equalsIgnoreCase("")) {
            strStaeId = StateHelper.getStateIDByShortName(mcontext, state_str);
        }
        return strStaeId;
    }

    /**
     * Empties every stored address part, including the country id, before a new address is set or
     * after the user clears the field.
     */
    void deletePreviousAddressData() {
        strAddress1 = "";
        strAddress2 = "";
        strCityName = "";
        strStateId = "";
        strZipCode = "";
        strCountryId = "";
        strStateId = "";

    }

    private void loadPropertyTypeDropdown() {

        try {
            // Reads every property type row from the local table and maps it to DTOs with Gson.
            JSONArray propertyTypeArray = dpsFunctionFlow.getAllTableData("TABLE_Propertytype");
            List<PropertyTypeDTO> propertyTypeDTOList = new Gson().fromJson(propertyTypeArray.toString(), new TypeToken<List<PropertyTypeDTO>>() {
            }.getType());

            propertynamelist = new ArrayList<String>();
            propertySysnamelist = new ArrayList<String>();
            propertyIDlist = new ArrayList<String>();

            // The placeholder goes into all three lists, so index i means the same type in each
            // and matches spinner position i.
            propertynamelist.add("Property Type");
            propertySysnamelist.add(new String());
            propertyIDlist.add(new String());

            for (int i = 0; i < propertyTypeDTOList.size(); i++) {
                // Only rows whose IsActive text equals "true", ignoring case, are offered.
                if (propertyTypeDTOList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    propertynamelist.add(propertyTypeDTOList.get(i).getName());
                    propertySysnamelist.add(propertyTypeDTOList.get(i).getSysName());
                    propertyIDlist.add(propertyTypeDTOList.get(i).getAddressPropertyTypeId());
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, propertynamelist);
            PropertyType_spn.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The selection listener does nothing; the chosen type is read from the spinner position
        // in getData.
        PropertyType_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }

        });
    }
}
