/*
 * Collects and submits one door-to-door visit record: contact name, email and phone, a service
 * address, room and size counts, a visit result, objections, a visit count and an optional address
 * photo. onCreate prefills the form according to the intent's "from" extra, either from the
 * serialized lead DTO or from values kept in shared preferences, and then overlays preference
 * values through prefstorage. On save the form is validated and copied into preferences, any
 * chosen photo is uploaded, and then either EditDetailApi (lead mode) or submitDetailApi sends the
 * record. The lead id in the response is matched against a fresh web lead download before the
 * screen finishes. Side paths fill fields from a property lookup web service, from Google Places
 * autocomplete plus the platform geocoder, or from a manual address dialog, and a dialog can post
 * a follow-up task.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.dto.CRM_AddTaskDto;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_EditLead_Sync;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_FollowUp_AddTask_Sync;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_WebLeadList_Sync;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAddLeadResp;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DWebLeadAllDetailDto;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_lead_account_opportunity_DTO;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.DoorToDoorSales.utils.D2D_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.MellisiaResponseDTO;
import com.info.dreampestservices.dto.MellissiaRequestDTO;
import com.info.dreampestservices.dto.ObjectionMastersDTO;
import com.info.dreampestservices.dto.VisitStatusDTO;
import com.info.dreampestservices.leadNow.dto.ImgDto;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.info.dreampestservices.volley.PhotoMultipartRequest;
import com.info.tagsedittext.TagsEditText;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Acts as its own click listener for every view wired in initialize and settoolbar, as the tag
 * listener of edt_objections, and as the callback target of the sync helpers. Their results arrive
 * in the onSuccess overload that takes a JSONObject. Most state lives in instance fields that
 * click handlers and dialogs write and that getdata and the two payload builders read later, so
 * the order of the user's actions decides what is sent.
 */
public class VisitLogActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, DoorToDoor_VolleyCallback {

    Button btn_update_info,edt_visitresult,btn_choose_image,btn_load_property_data,btn_load_address,btn_create_task;
    ImageView btnAddAddress,AddressClose,img_objections;
    TextView txt_title,txt_done,txt_cancel,txtImage,txt_status,txt_list,txt_map;
    /**
     * Visit result chosen so far. Both values start from preferences in onCreate and are replaced
     * when a row is picked in the visit status sheet; str_visit_id is what both payloads send as
     * VisitStatusId.
     */
    String str_visit_name = "",str_visit_id = "";
    /**
     * Points at this activity, so the (Activity) casts in uploadImages and submitDetailApi hold,
     * and dialogs and helpers use it as their context.
     */
    Context context = this;
    LinearLayout linear_chooseimage,linear_show_residential,linear_show_Commercial,ll_top;
    Button btn_minus, btn_plus,btn_total_visit_count;
    /**
     * Starting visit count shown on btn_total_visit_count: the lead's VisitCount, 1 when that text
     * is not an integer, and 1 for new leads. The plus and minus buttons change only the button
     * text, and the save handlers read that text into str_visit_count.
     */
    int str_total_visit_count = 0;
    /**
     * Text copies of the form fields. The save handlers refresh most of them from the views right
     * before validation, and getdata, submitDetailApi and EditDetailApi read these copies rather
     * than the views. str_floor is filled from the lead and from the lookup service, while the
     * payloads send str_no_of_floor, which the save handlers read from edt_no_of_floor.
     */
    String str_no_of_floor = "",str_name = "",str_address = "",str_email = "",str_description = "",str_locationArea = "",str_phone = "",
            str_bedroom = "",str_bathroom = "",str_last_name = "",str_squ_feet = "",str_floor = "",str_objection_id = "", str_objection_name = "", str_visit_count = "",str_current_provider= "",
            strDescription_task = "",strDate_task = "";
    /**
     * Objection master rows parsed from the local table. showobjection fills the list in onCreate,
     * and the objection button opens the sheet only when it holds at least one row.
     */
    ArrayList<ObjectionMastersDTO> listItem_objectionmaster;
    /**
     * Names and ids of active objections, rebuilt together by loadObjectionList, so index i of one
     * list belongs with index i of the other.
     */
    ArrayList<String> listItem_objection;
    ArrayList<String> listItem_objectionId;
    /**
     * Visit status rows, plus the active names and ids in parallel lists rebuilt by
     * loadVisitStatusList each time the sheet opens; a row's list index picks its id.
     */
    ArrayList<VisitStatusDTO> listItem_visitDto;
    ArrayList<String> visitList;
    ArrayList<String> listItem_visitIdList;
    LinearLayout objections_Layout;
    /**
     * Read in onCreate from login preferences; BranchSysName goes into the edit payload.
     */
    private String UsernName, BranchSysName = "";
    TagsEditText edt_objections;
    EditText edt_bedroom,edt_bathroom,edtdescription,edt_no_of_floor, edt_phone, edt_name, edt_last_name, edt_email,edtLocationArea,edt_note,edt_date
            ,edtServiceProvider,edt_size_sq_feet;
    /**
     * One task object reused by every submit in the task dialog. getData sets each field it sends
     * before the object is serialized, so values from an earlier submit do not leak into a later
     * one.
     */
    CRM_AddTaskDto addTaskDto;
    /**
     * Request code that routes the Places autocomplete result in onActivityResult.
     */
    int SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 102;
    /**
     * Lead, opportunity or account bundle from the intent. After a successful save,
     * parse_weblead_response replaces it with a bundle built from the downloaded lead and returns
     * that to the caller.
     */
    D2D_lead_account_opportunity_DTO d2D_lead_account_opportunity_dto;
    /**
     * Read once in onCreate from preferences; companykey is sent with every new lead.
     */
    private String companykey,employeeId;
    /**
     * Caller mode from the intent extra "from". It must be present, since settoolbar and onCreate
     * call equalsIgnoreCase on it. "lead" edits an existing web lead, "newlead" and
     * "SettingDisable" create one, and "opportunity" and "account" only change how a follow-up
     * task is linked.
     */
    String str_from = "";
    String[] str_objections;
    String objections_selecteddata;
    DpsFunctionFlow dpsFunctionFlow;
    Document doc;
    NodeList nodeList;
    /**
     * Objection names copied from the tags of edt_objections. The payloads turn them into ids
     * through getAlld2d_objectionsid.
     */
    List<String> tagStrings;
    AlertDialog alertDialog ;
    AlertDialog.Builder dialogBuilder;
    D2D_DpsFunctionFlow d2D_dpsFunctionFlow;
    AQuery aq;
    /**
     * leadid stays empty until an add or edit response arrives, and parse_weblead_response
     * finishes the screen only when it is set. str_where is the intent extra that chooses between
     * finishing with stored match values and returning a result.
     */
    String leadid = "",str_where ="";
    /**
     * Coordinates kept as text. They come from preferences in prefstorage and from a Places pick,
     * are written back to preferences in getdata and calladdeditapi, and are parsed to doubles
     * only when an address is loaded.
     */
    String str_lat = "", str_lng="";
    String str_key = "";
    /**
     * filename is the last backslash-separated part of the lead's stored image path, and url holds
     * that path. imagenamestr is the name of the image picked or taken here. str_date and time
     * build the due date text in the task pickers.
     */
    String filename = "",url = "", imagenamestr = "", str_date = "", time = "",imagepath = "";
    /**
     * isAddressFromGoogleAPI changes how the state part of the address is split in getdata,
     * isvalidated and both payload builders. A Places pick sets it; the manual dialog and the
     * clear button reset it.
     */
    private boolean isAddressFromGoogleAPI = false, isAddressFromAddDialog = false, isProfileImage = true;
    /**
     * Names of images chosen in this session, null until the camera or gallery returns one. Each
     * new image replaces the list with a single entry.
     */
    ArrayList<String> tempStoreImageName;
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Request code of the gallery picker; onActivityResult passes every other code to the camera
     * helper.
     */
    private static final int PICK_CAPTURE_IMAGE = 104;
    /**
     * Web leads from the latest download. The field is static, so every instance of this screen
     * shares it, and each parse replaces it.
     */
    public static ArrayList<D2DWebLeadAllDetailDto> doortodoor_webleadlist;
    public static String stateName;
    /**
     * Place parts used by the property lookup request. getPlaceInfo sets them after a Places pick
     * and GeocoderHandler after loading an address; otherwise they keep whatever an earlier run
     * left.
     */
    String state,city,country,ZIP;

    /**
     * Startup order matters. settoolbar runs before initialize because initialize's edit branch
     * uses txt_title and txt_done, and both run before the prefill branches write into the views.
     * The prefill then depends on str_from. prefstorage runs last, so name, email, phone, address,
     * room and floor fields end up showing the values saved in preferences, over what the branches
     * wrote.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the app's handler for uncaught exceptions before anything else can throw.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_visit_log);
        dpsFunctionFlow = new DpsFunctionFlow(this);
        d2D_dpsFunctionFlow = new D2D_DpsFunctionFlow(this);
        aq = new AQuery(context);
        employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        companykey = SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");
        UsernName = PreferenceConnector.readString(this, "COMPANY_USERNAME", "");
        BranchSysName = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchSysName");
        str_from = getIntent().getStringExtra("from");
        str_address = getIntent().getStringExtra("address");
        str_where = getIntent().getStringExtra("where");
        settoolbar();
        // A visit result picked earlier in the flow and saved in preferences takes priority over
        // the one stored on a lead.
        str_visit_name = SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_VisitStatusName);
        str_visit_id = SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_VisitStatusId);
        initialize();
        setupCameraIntentHelper();
        showobjection();
        // An opportunity's or account's visit also carries its DTO, which the follow-up task reads.
        d2D_lead_account_opportunity_dto = (D2D_lead_account_opportunity_DTO) getIntent().getSerializableExtra("D2D_lead_account_opportunity_DTO");
        // Lead mode. Each field comes from the lead's contact, and CommonFunction.checkString
        // turns an empty or missing value into empty text. Any exception in this block, such as a
        // missing DTO, is logged, and the views below are still filled from whichever fields were
        // set before it.
        if(str_from.equalsIgnoreCase("lead")){
            try {
                d2D_lead_account_opportunity_dto = (D2D_lead_account_opportunity_DTO) getIntent().getExtras().getSerializable("D2D_lead_account_opportunity_DTO");
                if (d2D_lead_account_opportunity_dto.getContactdto() != null) {
                    str_name = d2D_lead_account_opportunity_dto.getContactdto().getFirstName();
                    // When preferences already hold a visit result name, its id is kept; otherwise
                    // the id stored on the lead is used, and getVisitStatusNameByID looks up its
                    // name later.
                    if(!CommonFunction.checkString(str_visit_name,"").equals("")){
                        str_visit_name = SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_VisitStatusName);
                        str_visit_id = SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_VisitStatusId);
                    }else {
                        str_visit_id = d2D_lead_account_opportunity_dto.getContactdto().getVisitStatusId();
                    }
                    // Builds a comma-joined street, city, state name and ZIP string from the
                    // lead's parts; StateHelper maps the numeric state id to a name.
                    str_address = d2D_lead_account_opportunity_dto.getContactdto().getAddress1() + "," + d2D_lead_account_opportunity_dto.getContactdto().getCityName() + "," +
                            StateHelper.getStateNameByID(context, d2D_lead_account_opportunity_dto.getContactdto().getStateId()+"") + "," + d2D_lead_account_opportunity_dto.getContactdto().getZipcode();
                    str_bedroom = d2D_lead_account_opportunity_dto.getContactdto().getNoofBedroom();
                    str_bathroom = d2D_lead_account_opportunity_dto.getContactdto().getNoofBathroom();
                    str_squ_feet = d2D_lead_account_opportunity_dto.getContactdto().getArea();
                    str_floor = d2D_lead_account_opportunity_dto.getContactdto().getNoofStory();
                    str_description = d2D_lead_account_opportunity_dto.getContactdto().getVisitDescription();
                    try {
                        // A visit count that is empty or not a number falls back to 1, so the plus
                        // and minus buttons start from text that parses.
                        str_total_visit_count = Integer.parseInt(d2D_lead_account_opportunity_dto.getContactdto().getVisitCount());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        str_total_visit_count = 1;
                    }
                    if (CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getCurrentServicesProvider(),"").equals("")) {
                        str_current_provider = "";
                    }else {
                        str_current_provider = d2D_lead_account_opportunity_dto.getContactdto().getCurrentServicesProvider();
                    }if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getVisitDescription(),"").equals("")) {
                        str_description = "";
                    }else {
                        str_description = d2D_lead_account_opportunity_dto.getContactdto().getVisitDescription();
                    }
                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getFirstName(),"").equals("")) {
                        str_name = "";
                    }else {
                        str_name = d2D_lead_account_opportunity_dto.getContactdto().getFirstName();
                    }
                    // Email takes the primary address, then the secondary one, then empty text.
                    if (CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getPrimaryEmail(),"").equals("")) {
                        if (CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getSecondaryEmail(),"").equals("")) {
                            str_email = "";
                        }else {
                            str_email = d2D_lead_account_opportunity_dto.getContactdto().getSecondaryEmail();
                        }
                    }else {
                        str_email = d2D_lead_account_opportunity_dto.getContactdto().getPrimaryEmail();
                    }
                    // Phone takes the first non-empty value in this order: cell phone, primary
                    // phone, secondary phone, primary extension, secondary extension. A lead with
                    // only a secondary phone shows that number.
                    if (CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getCellPhone1(),"").equals("")) {
                        if (CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getPrimaryPhone(),"").equals("")) {
                            if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getSecondaryPhone(),"").equals("")) {
                                if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getPrimaryPhoneExt(),"").equals("")) {
                                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getSecondaryPhoneExt(),"").equals("")) {
                                        str_phone = "";
                                    }else {
                                        str_phone = d2D_lead_account_opportunity_dto.getContactdto().getSecondaryPhoneExt();
                                    }
                                }else {
                                    str_phone = d2D_lead_account_opportunity_dto.getContactdto().getPrimaryPhoneExt();
                                }
                            }else {
                                str_phone = d2D_lead_account_opportunity_dto.getContactdto().getSecondaryPhone();
                            }
                        }else {
                            str_phone = d2D_lead_account_opportunity_dto.getContactdto().getPrimaryPhone();
                        }
                    }else {
                        str_phone = d2D_lead_account_opportunity_dto.getContactdto().getCellPhone1();
                    }
                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getNoofBedroom(),"").equals("")) {
                        str_bedroom = "";
                    }else {
                        str_bedroom = d2D_lead_account_opportunity_dto.getContactdto().getNoofBedroom();
                    }
                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getNoofBathroom(),"").equals("")) {
                        str_bathroom = "";
                    }else {
                        str_bathroom = d2D_lead_account_opportunity_dto.getContactdto().getNoofBathroom();
                    }
                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getArea(),"").equals("")) {
                        str_squ_feet = "";
                    }else {
                        str_squ_feet = d2D_lead_account_opportunity_dto.getContactdto().getArea();
                    }
                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getNoofStory(),"").equals("")) {
                        str_floor = "";
                    }else {
                        str_floor = d2D_lead_account_opportunity_dto.getContactdto().getNoofStory();
                    }
                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getLastName(),"").equals("")) {
                        str_last_name = "";
                    }else {
                        str_last_name = d2D_lead_account_opportunity_dto.getContactdto().getLastName();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These views are filled after the try block, so a failure part way through still
            // shows the fields read before it.
            edtdescription.setText(str_description);
            edtServiceProvider.setText(str_current_provider);
            btn_total_visit_count.setText(String.valueOf(str_total_visit_count));
            edt_bedroom.setText(str_bedroom);
            edt_bathroom.setText(str_bathroom);
            edt_no_of_floor.setText(str_floor);
            edt_size_sq_feet.setText(str_squ_feet);
            edt_name.setText(str_name);
            if(!CommonFunction.checkString(str_last_name,"").equals("")){
                edt_last_name.setText(str_last_name);
            }else {
                edt_last_name.setText("");
            }
            edt_email.setText(str_email);
            edt_phone.setText(str_phone);
            // The visit result button shows the name from preferences, or else the name of the
            // lead's stored visit status id, or else empty text. The address field is set from the
            // saved address line either way.
            if(!CommonFunction.checkString(str_visit_name,"").equals("")){
                edt_visitresult.setText(str_visit_name);
                edtLocationArea.setText(SharedPreferencesUtility.getStringPreferences(this,ParameterUtill.D2d_AddressLine1));
            }else {
                edt_visitresult.setText(getVisitStatusNameByID(""));
                edtLocationArea.setText(SharedPreferencesUtility.getStringPreferences(this,ParameterUtill.D2d_AddressLine1));
            }
            // ObjectionIds holds JSON array text. Each id is mapped to its name through the local
            // objection table, and the names become tags. Text that is not a JSON array is logged
            // and leaves the tags as they were.
            if (!CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getObjectionIds().toString(),"").equals("")) {
                try {
                    JSONArray jsonArray2 = new JSONArray(d2D_lead_account_opportunity_dto.getContactdto().getObjectionIds().toString());
                    List<String> list = new ArrayList<String>();
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        list.add(jsonArray2.getString(j));
                    }
                    List<String> name_of_objection = d2D_dpsFunctionFlow.getAlld2d_objectionsNameByID(list);
                    String objects_array[] = name_of_objection.toArray(new String[0]);
                    edt_objections.setTags(objects_array);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // getObjectionssNameByID gets an empty default here, so when no master row
                // matches, the field is set to empty text.
                edt_objections.setText(getObjectionssNameByID(""));
            }
        }
        // New lead modes start with a visit count of 1. They take the address, room counts and
        // names from preferences written by an earlier screen or an earlier save, and show a
        // prompt on the result button when no visit result is saved.
        if(str_from.equalsIgnoreCase("newlead")||str_from.equalsIgnoreCase("SettingDisable")){
            edtLocationArea.setText(SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_AddressLine1));
            str_total_visit_count = 1;
            btn_total_visit_count.setText(String.valueOf(1));
            if(!CommonFunction.checkString(str_visit_name,"").equals("")){
                edt_visitresult.setText(str_visit_name);
            }else {
                edt_visitresult.setText("How was the result");
            }
            edtdescription.setText(str_description);
            edtServiceProvider.setText(str_current_provider);
            btn_total_visit_count.setText(String.valueOf(str_total_visit_count));
            edt_bedroom.setText(SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_No_of_bedroom));
            edt_bathroom.setText(SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_No_of_batroom));
            edt_no_of_floor.setText(SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_story));
            edt_size_sq_feet.setText(SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_sq_ft));
            edt_name.setText(SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_First_name));
            if (!CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_Last_name),"").equals("")) {
                edt_last_name.setText(SharedPreferencesUtility.getStringPreferences(this, ParameterUtill.D2d_Last_name));
            }else {
                edt_last_name.setText("");
            }
            edt_email.setText(str_email);
            edt_phone.setText(str_phone);
        }
        // Shows the file name of the lead's stored address image: the text after the last
        // backslash, or the whole path when it has none, so a\b\c.jpg shows c.jpg. EditDetailApi
        // sends this name when no new image is chosen. With no DTO or no path the exception is
        // logged and the label keeps its layout text.
        try {
            url = d2D_lead_account_opportunity_dto.getContactdto().getAddressImagePath();
            filename = url.substring((url.lastIndexOf('\\')+1),url.length());
            txtImage.setText(filename);
            Log.e("filename",filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefstorage();
    }

    /**
     * Parses the visit status table into listItem_visitDto and returns the name whose id matches
     * the lead's VisitStatusId, ignoring case. With duplicate ids the last match wins. The
     * argument comes back unchanged when the lead's id is empty or matches no row. It reads the
     * lead DTO, so it is only reached in lead mode.
     */
    public String getVisitStatusNameByID(String status_name) {
        JSONArray visitArray = dpsFunctionFlow.getAllTableData("TABLE_LEAD_DETAIL_VISITSTATUS_MASTER");
        Gson gson = new Gson();
        Type type = new TypeToken<List<VisitStatusDTO>>() {
        }.getType();
        listItem_visitDto = gson.fromJson(visitArray.toString(), type);
        Log.e("", "listItem_visit list size...." + listItem_visitDto.size());
        if(!CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getVisitStatusId(),"").equals("")){
            for (int i = 0; i < listItem_visitDto.size(); i++) {
                if (listItem_visitDto.get(i).getVisitStatusId().equalsIgnoreCase(d2D_lead_account_opportunity_dto.getContactdto().getVisitStatusId())) {
                    status_name = listItem_visitDto.get(i).getVisitStatusName();
                }
            }
        }
        return status_name;
    }

    /**
     * Returns the objection name whose master id equals the lead's ObjectionIds text, ignoring
     * case, or the argument when no row matches. It also replaces listItem_objectionmaster with a
     * fresh parse of the same table.
     */
    public String getObjectionssNameByID(String objection_name) {
        JSONArray objectionArray = dpsFunctionFlow.getAllTableData("TABLE_LEAD_DETAIL_OBJECTION_MASTER");
        Gson gson1 = new Gson();
        Type type1 = new TypeToken<List<ObjectionMastersDTO>>() {
        }.getType();
        listItem_objectionmaster = gson1.fromJson(objectionArray.toString(), type1);
        for (int i = 0; i < listItem_objectionmaster.size(); i++) {
            if (listItem_objectionmaster.get(i).getObjectionMasterId().equalsIgnoreCase(d2D_lead_account_opportunity_dto.getContactdto().getObjectionIds())) {
                objection_name = listItem_objectionmaster.get(i).getObjection();
            }
        }
        return objection_name;
    }
    /**
     * Loads every objection master row, active or not, into listItem_objectionmaster.
     * loadObjectionList later keeps only active rows, and the objection button opens the sheet
     * only when this list holds at least one row.
     */
    private void showobjection() {
        listItem_objectionmaster = new ArrayList<>();
        JSONArray objectionArray = dpsFunctionFlow.getAllTableData("TABLE_LEAD_DETAIL_OBJECTION_MASTER");
        Gson gson1 = new Gson();
        Type type1 = new TypeToken<List<ObjectionMastersDTO>>() {
        }.getType();
        listItem_objectionmaster = gson1.fromJson(objectionArray.toString(), type1);
        Log.e("Objection_Master_size>>>>>>>>>>>>>>>>>>>>>", "" + listItem_objectionmaster.size());
        Log.e("Objection_Master_json>>>>>>>>>>>>>>>>>>>>>", "" + objectionArray.toString());
    }

    /**
     * Binds the toolbar, makes this activity the listener for cancel and done, and titles the
     * screen for editing in lead mode. initialize can retitle it "Update" afterwards when the key
     * extra is "edit".
     */
    private void settoolbar() {
        txt_cancel = (TextView)findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(this);
        txt_title = (TextView)findViewById(R.id.txt_title);
        txt_done = (TextView)findViewById(R.id.txt_done);
        txt_done.setOnClickListener(this);
        if(str_from.equalsIgnoreCase("lead")){
            txt_title.setText("Edit Leads Details");
        }else {
            txt_title.setText("Visit Log");
        }
    }

    /**
     * Binds every form view and registers this activity as the click listener. edt_phone gets
     * PhoneNumber_Formater as a text watcher, and edt_objections accepts tags with spaces and
     * reports tag changes to this activity.
     */
    private void initialize() {
        addTaskDto = new CRM_AddTaskDto();
        linear_chooseimage = findViewById(R.id.linear_chooseimage);
        linear_show_residential = (LinearLayout)findViewById(R.id.linear_show_residential);
        linear_show_Commercial = (LinearLayout)findViewById(R.id.linear_show_Commercial);
        ll_top = (LinearLayout)findViewById(R.id.ll_top);

        edt_visitresult=(Button)findViewById(R.id.edt_visitresult);
        edtServiceProvider=(EditText) findViewById(R.id.edtServiceProvider);
        edt_size_sq_feet=(EditText) findViewById(R.id.edt_size_sq_feet);
        txt_status=(TextView) findViewById(R.id.txt_status);
        txtImage=(TextView) findViewById(R.id.txtImage);
        edtdescription=(EditText)findViewById(R.id.edtdescription);
        edtLocationArea=(EditText) findViewById(R.id.edtLocationArea);
        edtLocationArea.setOnClickListener(this);
        edt_no_of_floor= (EditText) findViewById(R.id.edt_no_of_floor);
        edt_objections = (TagsEditText) findViewById(R.id.edt_objections);
        edt_objections.setTagsListener(this);
        edt_objections.setTagsWithSpacesEnabled(true);
        edt_objections.setOnClickListener(this);

        edt_last_name = (EditText) findViewById(R.id.edt_last_name);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_email = (EditText) findViewById(R.id.edt_email);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_phone.addTextChangedListener(new PhoneNumber_Formater(edt_phone));
        edt_bedroom = (EditText)findViewById(R.id.edt_bedroom);
        edt_bathroom = (EditText)findViewById(R.id.edt_bathroom);
        btn_create_task = (Button)findViewById(R.id.btn_create_task);
        btnAddAddress=(ImageView) findViewById(R.id.btnAddAddress);
        AddressClose=(ImageView) findViewById(R.id.AddressClose);
        btn_update_info = (Button)findViewById(R.id.btn_update_info);
        btn_choose_image=(Button)findViewById(R.id.btn_choose_image);
        edt_visitresult.setOnClickListener(this);
        btn_create_task.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);
        AddressClose.setOnClickListener(this);
        btn_choose_image.setOnClickListener(this);
        btn_update_info.setOnClickListener(this);
        btn_minus = (Button)findViewById(R.id.btn_minus);
        btn_total_visit_count = (Button)findViewById(R.id.btn_total_visit_count);
        btn_plus = (Button)findViewById(R.id.btn_plus);
        btn_plus.setOnClickListener(this);
        btn_minus.setOnClickListener(this);
        btn_load_property_data = (Button)findViewById(R.id.btn_load_property_data);
        btn_load_address = (Button)findViewById(R.id.btn_load_address);
        btn_load_property_data.setOnClickListener(this);
        btn_load_address.setOnClickListener(this);
        txt_list = (TextView)findViewById(R.id.txt_list);
        txt_list.setOnClickListener(this);
        txt_map = (TextView)findViewById(R.id.txt_map);
        txt_map.setOnClickListener(this);
        img_objections = findViewById(R.id.img_objections);
        img_objections.setOnClickListener(this);
        // The optional "key" extra picks the layout mode: "edit" hides the top section and the
        // task button and retitles the screen, while any other value hides btn_update_info. With
        // no extra, str_key is null, the exception is logged, and both buttons keep their layout
        // visibility.
        try {
            str_key = getIntent().getStringExtra("key");
            if (str_key.equalsIgnoreCase("edit")) {
                ll_top.setVisibility(View.GONE);
                btn_create_task.setVisibility(View.GONE);
                txt_title.setText("Update");
                txt_done.setVisibility(View.VISIBLE);
            } else {
                txt_done.setVisibility(View.VISIBLE);
                btn_update_info.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//stores the form values in preferences and starts the upload...
    private void getdata() {
        // Clears the checkbox selection saved by the objection sheet, so the next time the sheet
        // opens it finds no saved selection.
        SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_VISIT_LOG_OBJECTIONS_STATUS","");
        String  strcity="",strstate="",strzipCode="";
        // Copies the current tags into tagStrings, which submitDetailApi and EditDetailApi later
        // turn into ObjectionIds.
        List<String> objections_selected_data = edt_objections.getTags();
        tagStrings = new ArrayList<String>();
        for (int i = 0; i < objections_selected_data.size(); i++) {
            tagStrings.add(objections_selected_data.get(i));
        }
        d2D_dpsFunctionFlow.getAlld2d_objectionsid(tagStrings);
        List<String> addressStrg =  Arrays.asList(edtLocationArea.getText().toString().trim().split("\\s*,\\s*"));
        if (!edtLocationArea.getText().toString().trim().equals("")) {
            if (addressStrg.size()==5) {
                strcity =CommonFunction.checkString(addressStrg.get(2),"");
                if(!isAddressFromGoogleAPI){
                    strstate =CommonFunction.checkString(addressStrg.get(3),"");
                    strzipCode =CommonFunction.checkString(addressStrg.get(4),"");
                }else {
                    List<String> stateZipCode =  Arrays.asList(addressStrg.get(3).split("\\s+"));
                    strstate =CommonFunction.checkString(stateZipCode.get(0),"");
                    try {
                        strzipCode =CommonFunction.checkString(stateZipCode.get(1),"");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else if (addressStrg.size()==4){
                strcity =CommonFunction.checkString(addressStrg.get(1),"");
                if(!isAddressFromGoogleAPI){
                    strstate =CommonFunction.checkString(addressStrg.get(2),"");
                    strzipCode =CommonFunction.checkString(addressStrg.get(3),"");
                }else {
                    List<String> stateZipCode =  Arrays.asList(addressStrg.get(2).split("\\s+"));
                    strstate =CommonFunction.checkString(stateZipCode.get(0), "");
                    try {
                        strzipCode =CommonFunction.checkString(stateZipCode.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            getStateIdFromGoogleSearch(strstate);
        }else {
            strcity = "";
            strstate = "";
            strzipCode = "";
        }
        // Saves the form under the D2d preference keys that the new-lead prefill and prefstorage
        // read back, so an unfinished visit survives leaving and reopening the screen. Uploading
        // writes the room counts again from the views right after this.
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_Email, str_email);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_Contact, str_phone);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_First_name, str_name);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_Last_name, str_last_name);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_AddressLine1, edtLocationArea.getText().toString());
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_No_of_bedroom, str_bedroom);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_No_of_batroom, str_bathroom);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_sq_ft, str_squ_feet);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_story, str_no_of_floor);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_state, strstate);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_zip,strzipCode);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_CityName,strcity);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_Latitude, str_lat);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_Longitude, str_lng);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_Longitude, str_lng);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_visit_description, str_description);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_VisitCount, str_visit_count);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_NoofStory, str_no_of_floor);
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_CurrentServicesProvider, str_current_provider);
        // ObjectionIds is stored as the text of whatever getAlld2d_objectionsid returns for the
        // current tags.
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_ObjectionIds, d2D_dpsFunctionFlow.getAlld2d_objectionsid(tagStrings).toString());
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_visit_image, imagenamestr);
            SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_VisitStatusId, this.str_visit_id);
        Log.e("str_objection_id---------------------->",str_objection_id);
        // Hands off to the photo upload, which then starts the add or edit request.
        Uploading();
    }

    /**
     * Dispatches clicks by view id. Both save buttons follow one path: copy the views into the
     * str_ fields, normalize the phone with CommonFunction.getValidPhoneNo, validate with
     * CheckValidation, then run getdata. Cancel finishes without saving anything.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_minus:
                minusRsMethod();
                break;

            case R.id.btn_plus:
                plusRsMethod();
                break;

            case R.id.img_objections:
                // listItem_objectionmaster is filled by showobjection in onCreate; an empty table
                // shows an alert instead of an empty sheet.
                if(listItem_objectionmaster.size() > 0) {
                    showObjectionListDialog();
                }else{
                    CommonFunction.AlertBox("No record found !!",VisitLogActivity.this);
                }
                break;

            case R.id.btn_choose_image:
                showCameraGallery_Dialog();

                break;
            case R.id.btn_update_info:
                // CheckValidation checks the length of str_phone, so these assignments must come
                // before it.
                str_description = edtdescription.getText().toString();
                str_name = edt_name.getText().toString();
                str_last_name = edt_last_name.getText().toString();
                str_email = edt_email.getText().toString();
                str_phone = edt_phone.getText().toString().trim();
                str_phone = CommonFunction.getValidPhoneNo(str_phone);
                str_bedroom = edt_bedroom.getText().toString();
                str_bathroom = edt_bathroom.getText().toString();
                str_address = edtLocationArea.getText().toString();
                str_no_of_floor = edt_no_of_floor.getText().toString();
                str_squ_feet = edt_size_sq_feet.getText().toString();
                // The visit count is read from the button text that the plus and minus buttons
                // change.
                str_visit_count = btn_total_visit_count.getText().toString();
                str_current_provider = edtServiceProvider.getText().toString();
                if(CheckValidation()) {
                    getdata();
                }
                break;

            case R.id.btn_create_task:
                createTaskAlertDialog(R.layout.d2d_create_task_dialog, d2D_lead_account_opportunity_dto);
                break;


            case R.id.txt_cancel:
                finish();
                break;
            case R.id.txt_done:
                str_description = edtdescription.getText().toString();
                str_name = edt_name.getText().toString();
                str_last_name = edt_last_name.getText().toString();
                str_email = edt_email.getText().toString();
                str_phone = edt_phone.getText().toString().trim();
                str_phone = CommonFunction.getValidPhoneNo(str_phone);
                str_bedroom = edt_bedroom.getText().toString();
                str_bathroom = edt_bathroom.getText().toString();
                str_address = edtLocationArea.getText().toString();
                str_no_of_floor = edt_no_of_floor.getText().toString();
                str_squ_feet = edt_size_sq_feet.getText().toString();
                str_visit_count = btn_total_visit_count.getText().toString();
                str_current_provider = edtServiceProvider.getText().toString();
                if (CheckValidation()) {
                    getdata();
                }

                break;

            case R.id.txt_map:
                linear_show_residential.setVisibility(View.VISIBLE);
                linear_show_Commercial.setVisibility(View.GONE);
                break;

            case R.id.edt_visitresult:
                showVisitListDialog();
                break;

            case R.id.btnAddAddress:
                AddAddress_DialogAlert();
                break;
            case R.id.AddressClose:
                str_address ="";
                isAddressFromGoogleAPI = false;
                isAddressFromAddDialog = false;
                edtLocationArea.setText("");
                break;
            case R.id.edtLocationArea:
                // Opens the full-screen Places autocomplete, asking for id, name, address and
                // coordinates. The chosen place comes back to onActivityResult under
                // SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                Intent intent_search = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this);
                startActivityForResult(intent_search, SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
                break;

            case R.id.btn_load_address:
                // Both preferences must hold numeric text. An empty or null value means no lookup
                // runs and an alert is shown.
                str_lat = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Latitude);
                str_lng = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Longitude);
                try {
                    double load_lat = Double.parseDouble(str_lat);
                    double load_lng = Double.parseDouble(str_lng);
                    new LocationAddress();
                    // The reverse geocoding result arrives in GeocoderHandler, which fills the
                    // address field and the city, state and ZIP fields.
                    LocationAddress.getAddressFromLocation(load_lat,
                            load_lng, getApplicationContext(), new VisitLogActivity.GeocoderHandler());
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                    CommonFunction.AlertBox("Location not available.", this);
                }
                break;

            case R.id.btn_load_property_data:
                // The property lookup needs an address whose comma-separated parts are all
                // non-empty. "Street,,ST" is refused because its middle part is empty, while
                // "Street, Town, ST, 12345" goes ahead.
                if(edtLocationArea.getText().toString().equalsIgnoreCase("")){
                    CommonFunction.AlertBox("Please load address first.", this);
                }else {
                    String[] str_address = edtLocationArea.getText().toString().split("[,]", 0);
                    boolean isFound = false;
                    for (int j = 0; j < str_address.length; j++) {
                        String str_valid_address = CommonFunction.checkString(str_address[j], "");
                        if (str_valid_address.equalsIgnoreCase("")) {
                            isFound = true;
                            break;
                        }
                    }
                    // getZillowInfo shows the progress dialog itself and dismisses it when the
                    // lookup ends.
                    if (!isFound) {
                        SpotsDialog locationArea_progressDialog = new SpotsDialog(this, "Please wait...");
                        getZillowInfo(locationArea_progressDialog);
                    } else {
                        CommonFunction.AlertBox("Address is not valid , Please load address", this);
                    }
                }
                break;

            default:
                break;

        }

    }
//when click plus button to get total visit count..

    private void plusRsMethod() {
        // Reads the count from the button text, so the button must show an integer; a count of 3
        // becomes 4.
        String total_value = btn_total_visit_count.getText().toString().trim();
        int total = Integer.parseInt(total_value);
        Log.e("total VALUE", "" + total);
        if (total >= 0) {
            total = total + 1;
            Log.e("total quantity", "" + total);
            btn_total_visit_count.setText("" + total);
            int btn_total = 0;
            Log.e("btn_total after check box", "" + btn_total);
            btn_total = str_total_visit_count + btn_total;
            Log.e("btn_total final before multiply", "" + btn_total);
            Log.e("btn_total final ", "" + btn_total* total);
        }
    }
//when click minus button to get total visit count..
    private void minusRsMethod() {
        // Decreases the count only while it is above zero, so 1 becomes 0 and 0 stays 0; the shown
        // count never goes below zero.
        String total_value = btn_total_visit_count.getText().toString().trim();
        int total = Integer.parseInt(total_value);
        Log.e("total VALUE", "" + total);
        if (total > 0) {
            total = total - 1;
            Log.e("total quantity", "" + total);
            btn_total_visit_count.setText("" + total);
            int btn_total = 0;
            Log.e("btn_total after check box", "" + btn_total);
            btn_total = str_total_visit_count + btn_total;
            Log.e("btn_total final before multiply", "" + btn_total);
            Log.e("btn_total final ", "" + btn_total* total);
        }
    }

    /**
     * Writes the room counts from the views into preferences again, builds the image upload URL
     * from D2DConst, and starts uploadImages, whose completion path calls calladdeditapi.
     */
    private void Uploading() {
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_No_of_bedroom, edt_bedroom.getText().toString());
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_No_of_batroom, edt_bathroom.getText().toString());
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_sq_ft, edt_size_sq_feet.getText().toString());
        SharedPreferencesUtility.putStringPreferences(this, ParameterUtill.D2d_story, edt_no_of_floor.getText().toString());
        String Url = D2DConst.UploadWebLeadAddressImagesAsync(context);
        uploadImages(Url);
    }

    /**
     * Checks every checkbox in the sheet whose tag, the objection name, is among the current tags
     * of edt_objections, so the sheet opens showing what is already selected. It only checks boxes
     * and never unchecks them; any exception is logged.
     */
    private void setdata(LinearLayout objections_Layout) {
        try {

            List<String> objections_selected_data = edt_objections.getTags();
            tagStrings = new ArrayList<String>();
            for (int i = 0; i < objections_selected_data.size(); i++) {
                tagStrings.add(objections_selected_data.get(i));
            }
            if (tagStrings.size() > 0) {
                List<String> after_new = (tagStrings);
                Log.e("after new", "--->" + after_new);
                for (int i = 0; i < objections_Layout.getChildCount(); i++) {
                    View childView = objections_Layout.getChildAt(i);
                    CheckBox cb = childView.findViewById(R.id.Checkbox);
                    String getcheckdata1 = (String) cb.getTag();
                    if (after_new.contains(getcheckdata1)) {
                        cb.setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the objection bottom sheet. Done saves the checked names with putdata_Objections,
     * reads them back from preferences and replaces the tags with them; when nothing is checked
     * the saved text is empty and the tags stay as they were. Cancel closes the sheet and leaves
     * the tags as they were.
     */
    private void showObjectionListDialog() {
        final Dialog objection_dialog = new BottomSheetDialog(context);
        objection_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View objection_mview = View.inflate(context, R.layout.d2d_show_objections_list_dialog, null);
        objection_dialog.setContentView(objection_mview);
        objections_Layout = (LinearLayout) objection_dialog.findViewById(R.id.objections_Layout);
        TextView btnCancel = (TextView) objection_dialog.findViewById(R.id.btnCancel);
        TextView txt_done = (TextView) objection_dialog.findViewById(R.id.txt_done);

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putdata_Objections(objections_Layout);
                String objections_status = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_VISIT_LOG_OBJECTIONS_STATUS");
                if(!CommonFunction.checkString(objections_status,"").equals("")){
                    String[] fruits = objections_status.split(",");
                    edt_objections.setTags(fruits);
                }

                objection_dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objection_dialog.dismiss();
            }
        });
        // The rows must exist before setdata runs, since setdata checks boxes found among the
        // layout's children, so loadObjectionList has to come first.
        setlocaldata_visitstatus(objections_Layout);
        loadObjectionList(objections_Layout, objection_dialog);
        setdata(objections_Layout);
        objection_dialog.show();

        // Clears the background of the sheet's container. This runs after show, once the content
        // view has a parent.
        View parent = (View) objection_mview.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));


    }
    /**
     * Opens the visit status bottom sheet. It has no done button: picking a row sets the result
     * and closes the sheet inside addVisitTypeToView.
     */
    private void showVisitListDialog() {
        final Dialog visit_dialog = new BottomSheetDialog(context);
        visit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View visit_mview = View.inflate(context, R.layout.d2d_show_visit_type_list_dialog, null);
        visit_dialog.setContentView(visit_mview);
        LinearLayout taskTypeList_Lout = (LinearLayout) visit_dialog.findViewById(R.id.taskTypeList_Lout);
        TextView btnCancel = (TextView) visit_dialog.findViewById(R.id.btnCancel);
        TextView txt_done = (TextView) visit_dialog.findViewById(R.id.txt_done);
        txt_done.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visit_dialog.dismiss();
            }
        });

        loadVisitStatusList(taskTypeList_Lout, visit_dialog);
        visit_dialog.show();

        View parent = (View) visit_mview.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

//fills the layout with a checkbox for each active objection...
    private void loadObjectionList(LinearLayout taskTypeList_Lout, Dialog dialog) {
        // Removes rows from an earlier opening, then keeps only rows whose IsActive text is
        // "true", ignoring case. Names and ids are collected at the same index, so each checkbox
        // lines up with its id.
        taskTypeList_Lout.removeAllViews();
        taskTypeList_Lout.invalidate();
        listItem_objection = new ArrayList<>();
        listItem_objectionId = new ArrayList<>();
        for(int i=0;i<listItem_objectionmaster.size();i++)
        {
            if(listItem_objectionmaster.get(i).getIsActive().equalsIgnoreCase("true")) {
                listItem_objection.add(listItem_objectionmaster.get(i).getObjection());
                listItem_objectionId.add(listItem_objectionmaster.get(i).getObjectionMasterId());
            }
        }
        for (int i = 0; i < listItem_objection.size(); i++) {
            addObjectionTypeToViewNEW(listItem_objection.get(i), i, taskTypeList_Lout, listItem_objectionId, dialog);
        }
    }

//fills the layout with the active visit statuses from the database...

    private void loadVisitStatusList(LinearLayout taskTypeList_Lout, Dialog dialog) {
        // Reads the visit status table again on every opening and shows only rows whose IsActive
        // text is "true". A failure while reading or parsing is logged and leaves the sheet empty.
        taskTypeList_Lout.removeAllViews();
        taskTypeList_Lout.invalidate();
        try {
            JSONArray visitArray = dpsFunctionFlow.getAllTableData("TABLE_LEAD_DETAIL_VISITSTATUS_MASTER");
            Gson gson = new Gson();
            Type type = new TypeToken<List<VisitStatusDTO>>() {
            }.getType();
            listItem_visitDto = gson.fromJson(visitArray.toString(), type);
            Log.e("", "listItem_visit list size...." + listItem_visitDto.size());
            visitList = new ArrayList<String>();
            listItem_visitIdList = new ArrayList<String>();
            for (int i = 0; i < listItem_visitDto.size(); i++) {
                if (listItem_visitDto.get(i).getIsActive().equalsIgnoreCase("true")) {
                    visitList.add(listItem_visitDto.get(i).getVisitStatusName());
                    listItem_visitIdList.add(listItem_visitDto.get(i).getVisitStatusId());
                }
            }
            for (int i = 0; i < visitList.size(); i++) {
                addVisitTypeToView(visitList.get(i), i, taskTypeList_Lout, listItem_visitIdList, dialog);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Adds one tappable row. The divider is hidden on the last row, found by comparing the index
     * with the size of the id list, so three statuses show dividers under the first two only.
     */
    private void addVisitTypeToView(final String taskTypeStr, final int listIndex, LinearLayout childActivityLout, final ArrayList<String> logTypeIdList, final Dialog dialog) {

        View childActivityView = LayoutInflater.from(context).inflate(R.layout.crm_task_type_dynamic_view, null);
        Log.e("view added", "...." + taskTypeStr);
        TextView txtTaskTypeName = childActivityView.findViewById(R.id.txtTaskTypeName);
        View dividerView = childActivityView.findViewById(R.id.dividerView);
        if (listIndex == logTypeIdList.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        txtTaskTypeName.setText(taskTypeStr);
        childActivityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Log.e("Visit status name when select---------------", taskTypeStr);
                Log.e("Visit status ID when select---------------", logTypeIdList.get(listIndex));
                // The row's index picks the id from the parallel list, so tapping the third active
                // status takes both its name and its id from index 2.
                str_visit_id = logTypeIdList.get(listIndex);
                str_visit_name = taskTypeStr;
                edt_visitresult.setText(str_visit_name);
            }
        });
        childActivityLout.addView(childActivityView);
    }


    /**
     * Adds one checkbox row. The divider is hidden on the last row, and the checked listener only
     * logs the labels of checked boxes.
     */
    private void addObjectionTypeToViewNEW(final String taskTypeStr, final int listIndex, LinearLayout childActivityLout, final List<String> logTypeIdList, final Dialog dialog) {
        View childActivityView = LayoutInflater.from(context).inflate(R.layout.crm_filter_checkbox_dynamic_view, null);
        Log.e("view added", "...." + taskTypeStr);
        CheckBox checkBox = childActivityView.findViewById(R.id.Checkbox);
        View dividerView = childActivityView.findViewById(R.id.dividerView);
        if (listIndex == logTypeIdList.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        // The tag is the objection name at the same index, which is the value setdata matches
        // against the current tags.
        checkBox.setTag(listItem_objection.get(listIndex));
        checkBox.setText(taskTypeStr);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < childActivityLout.getChildCount(); i++) {
                        View childView = childActivityLout.getChildAt(i);
                        CheckBox cb = childView.findViewById(R.id.Checkbox);
                        String getcheckdata = (String)cb.getTag();
                        if (cb.isChecked()) {
                            try {
                                Log.e("Objection name when select---------------", cb.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        childActivityLout.addView(childActivityView);
    }

    /**
     * Checks boxes whose label appears in the comma-separated selection saved under
     * KEY_D2D_VISIT_LOG_OBJECTIONS_STATUS. Nothing is checked when no selection is saved, which is
     * the state getdata leaves after each save.
     */
    private void setlocaldata_visitstatus(LinearLayout objections_Layout) {
        objections_selecteddata = SharedPreferencesUtility.getStringPreferences(context, "KEY_D2D_VISIT_LOG_OBJECTIONS_STATUS");
        if (!CommonFunction.checkString(objections_selecteddata,"").equals("")) {
            List<String> objections_selected_data = Arrays.asList(objections_selecteddata.split("\\s*,\\s*"));
            Log.e("after new", "--->" + objections_selected_data);
            for (int i = 0; i < objections_Layout.getChildCount(); i++) {
                View childView = objections_Layout.getChildAt(i);
                CheckBox cb = childView.findViewById(R.id.Checkbox);
                String getcheckdata1 = cb.getText().toString();
                String getcheckdata = getcheckdata1;
                // A label "My Leads" is matched as "Grabbed", the same mapping putdata_Objections
                // uses when saving.
                if(getcheckdata.equalsIgnoreCase("My Leads")){
                    getcheckdata = "Grabbed";
                }
                if (objections_selected_data.contains(getcheckdata)) {
                    cb.setChecked(true);
                }
            }
        }
    }

//when click done button to set objection's data at the same time adding comma to that...
    private void putdata_Objections(LinearLayout objections_Layout) {
        // Builds the comma-joined labels of checked boxes, saving a "My Leads" label as "Grabbed".
        // Checking "Price" and "Timing" builds "Price,Timing," before the trailing comma is
        // removed.
        objections_selecteddata = "";
        for (int i = 0; i < objections_Layout.getChildCount(); i++) {
            View childView = objections_Layout.getChildAt(i);
            CheckBox cb = childView.findViewById(R.id.Checkbox);
            if(cb.isChecked()){
                String getcheckdata1 = cb.getText().toString();
                if(getcheckdata1.equalsIgnoreCase("My Leads")){
                    getcheckdata1 = "Grabbed";
                }
                String getcheckdata = getcheckdata1+",";
                objections_selecteddata = objections_selecteddata+getcheckdata;
            }

        }
        // The trailing comma is removed only when there is more than one character; with nothing
        // checked, empty text is saved.
        if(objections_selecteddata.length() > 1) {
            objections_selecteddata = com.info.dreampestservices.DoorToDoorSales.utils.CommonFunction.removeLastCharacter(objections_selecteddata);
        }
            SharedPreferencesUtility.putStringPreferences(context, "KEY_D2D_VISIT_LOG_OBJECTIONS_STATUS", objections_selecteddata);
    }

    private void addObjectionTypeToView(final String taskTypeStr, final int listIndex, LinearLayout childActivityLout, final ArrayList<String> logTypeIdList, final Dialog dialog) {
        View childActivityView = LayoutInflater.from(context).inflate(R.layout.crm_task_type_dynamic_view, null);
        Log.e("view added", "...." + taskTypeStr);
        TextView txtTaskTypeName = childActivityView.findViewById(R.id.txtTaskTypeName);
        View dividerView = childActivityView.findViewById(R.id.dividerView);
        if (listIndex == logTypeIdList.size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        txtTaskTypeName.setText(taskTypeStr);
        childActivityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Log.e("Objection name when select---------------", taskTypeStr);
                Log.e("Objection ID when select---------------", logTypeIdList.get(listIndex));
                str_objection_id = logTypeIdList.get(listIndex);
                str_objection_name = taskTypeStr;
                edt_objections.setText(str_objection_name);
            }
        });
        childActivityLout.addView(childActivityView);
    }

    //    when click task button to create a task with follow up...
    private void createTaskAlertDialog(int layout, D2D_lead_account_opportunity_DTO dto) {
        // The dialog cannot be dismissed by a back press or outside touch; only Cancel or a sent
        // request closes it. edt_note and edt_date are pointed at this dialog's views, which
        // getData and CreateTaskValidation read.
        dialogBuilder = new AlertDialog.Builder(this);
        View createTaskView = getLayoutInflater().inflate(layout, null);
        Button btnSubmit = (Button) createTaskView.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) createTaskView.findViewById(R.id.btnCancel);
        edt_note = (EditText) createTaskView.findViewById(R.id.edt_note);
        edt_date = (EditText) createTaskView.findViewById(R.id.edt_date);
        dialogBuilder.setView(createTaskView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.setCancelable(false);
        alertDialog.show();

        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calander(edt_date);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four modes do the same steps: validate, fill addTaskDto with getData (which
                // links the task according to the mode), serialize it with Gson and post it
                // through D2D_FollowUp_AddTask_Sync. The reply reaches onSuccess as
                // D2D_Follow_up_Task. The dialog closes only after the request is handed off, and
                // a JSONException leaves it open. A str_from value outside these modes makes
                // Submit do nothing.
                if (CommonFunction.haveInternet(VisitLogActivity.this)) {
                    if (str_from.equalsIgnoreCase("newlead")||str_from.equalsIgnoreCase("SettingDisable")) {
                        if (CommonFunction.haveInternet(context)) {
                            if (CreateTaskValidation()) {
                                getData(dto);
                                JSONObject createTaskObject = null;
                                try {
                                    createTaskObject = new JSONObject(new Gson().toJson(addTaskDto));
                                    Log.e("json for create task-------------->", createTaskObject.toString());
                                    D2D_FollowUp_AddTask_Sync.addTaskReqMethod(context, createTaskObject, VisitLogActivity.this);
                                    alertDialog.dismiss();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            CommonFunction.messageBox("Please connect to Internet.", context);
                        }
                    } else if (str_from.equalsIgnoreCase("lead")) {
                        if (CommonFunction.haveInternet(context)) {
                            if (CreateTaskValidation()) {
                                getData(dto);
                                JSONObject createTaskObject = null;
                                try {
                                    createTaskObject = new JSONObject(new Gson().toJson(addTaskDto));
                                    Log.e("json for create task-------------->", createTaskObject.toString());
                                    D2D_FollowUp_AddTask_Sync.addTaskReqMethod(context, createTaskObject, VisitLogActivity.this);
                                    alertDialog.dismiss();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            CommonFunction.messageBox("Please connect to Internet.", context);
                        }
                    } else if (str_from.equalsIgnoreCase("opportunity")) {
                        if (CommonFunction.haveInternet(context)) {
                            if (CreateTaskValidation()) {
                                getData(dto);
                                JSONObject createTaskObject = null;
                                try {
                                    createTaskObject = new JSONObject(new Gson().toJson(addTaskDto));
                                    Log.e("json for create task-------------->", createTaskObject.toString());
                                    D2D_FollowUp_AddTask_Sync.addTaskReqMethod(context, createTaskObject, VisitLogActivity.this);
                                    alertDialog.dismiss();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            CommonFunction.messageBox("Please connect to Internet.", context);
                        }
                    } else if (str_from.equalsIgnoreCase("account")) {
                        if (CommonFunction.haveInternet(context)) {
                            if (CreateTaskValidation()) {
                                getData(dto);
                                JSONObject createTaskObject = null;
                                try {
                                    createTaskObject = new JSONObject(new Gson().toJson(addTaskDto));
                                    Log.e("json for create task-------------->", createTaskObject.toString());
                                    D2D_FollowUp_AddTask_Sync.addTaskReqMethod(context, createTaskObject, VisitLogActivity.this);
                                    alertDialog.dismiss();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            CommonFunction.messageBox("Please connect to Internet.", context);
                        }
                    }
                } else
                {
                    CommonFunction.AlertBox("Please check internet connection",VisitLogActivity.this);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    //Date and time pickers for the due date of the task...
    private void calander(EditText edt_date) {
        // Opens the date picker on today's date. The picked date is written as month/day/year
        // without leading zeros, and the time picker then appends a time.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months count from 0, so adding 1 turns index 0 into month 1.
                monthOfYear = monthOfYear + 1;
                String month_val = "";
                String day_val = "";
                if ((monthOfYear) <= 9) {
                    month_val = "0" + (monthOfYear);
                } else {
                    month_val = "" + (monthOfYear);
                }
                if (dayOfMonth <= 9) {
                    day_val = "0" + dayOfMonth;
                } else {
                    day_val = "" + dayOfMonth;
                }
                // Keeps the date in the str_date field, which the time picker extends. Picking a
                // new date starts it over.
                str_date = monthOfYear + "/" + dayOfMonth + "/" + year;
                String date = dayOfMonth + "/" + monthOfYear + "/" + year;
                edt_date.setText(monthOfYear + "/" + dayOfMonth + "/" + year);
                time(edt_date.getText().toString(), date,edt_date);
            }
        }, year, month, day1);
        dpd.show();
    }

    /**
     * Opens a 12-hour time picker on the current time. A pick appends the formatted time to the
     * str_date field, not to the parameter of the same name, and writes the result into the due
     * date field. Closing the picker without a pick leaves the field with the date only.
     */
    private void time(String str_date, String date, EditText edt_date) {

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog dpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                try {
                    // The picked hour and minute are joined as "14:5", parsed with HH:mm and
                    // printed with hh:mm a, which gives "02:05 PM" in an English locale.
                    String selectedTime = hour + ":" + minute;
                    SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm a");
                    Date date1 = fmt.parse(selectedTime);
                    time = fmtOut.format(date1);
                    // Appends to the field through VisitLogActivity.this, because the parameter
                    // str_date hides it in this scope.
                    VisitLogActivity.this.str_date = VisitLogActivity.this.str_date + " " + time;
                    edt_date.setText(VisitLogActivity.this.str_date);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, hour, minute, false);
        dpd.show();

    }

    private void AddAddress_DialogAlert() {
        final Dialog add_address_dialog = new Dialog(context);
        add_address_dialog.setCancelable(false);
        add_address_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_address_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        add_address_dialog.setContentView(R.layout.d2d_add_address_dialog);
        TextInputEditText ZipCode_edtxt = add_address_dialog.findViewById(R.id.ZipCode_edtxt);
        TextInputEditText AddressLine1_edtxt = add_address_dialog.findViewById(R.id.AddressLine1_edtxt);
        TextInputEditText AddressLine2_edtxt = add_address_dialog.findViewById(R.id.AddressLine2_edtxt);
        TextInputEditText City_edtxt = add_address_dialog.findViewById(R.id.City_edtxt);
        Spinner State_spn = add_address_dialog.findViewById(R.id.State_spn);
        State_spn.setAdapter(StateHelper.getStateAdapter(this));
        ImageView imgClose = add_address_dialog.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_address_dialog.dismiss();
            }
        });
        Button Add_btn = add_address_dialog.findViewById(R.id.Add_btn);

        Add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAddressValid = false;
                String strAddressLine1 = "", strAddressLine2 = "", strCity = "", strAddFullAddress = "", strZipCode = "";
                ArrayList<Object> validationList = new ArrayList<>();
                ArrayList<String> validationMessageList = new ArrayList<>();
                isAddressValid = true;
                edt_name.setText(AddressLine1_edtxt.getText().toString());

                strAddressLine1 = AddressLine1_edtxt.getText().toString();
                strAddressLine1 = strAddressLine1.trim();
                //Address Line 1 validation
                if (strAddressLine1.equals("")) {
                    isAddressValid = false;
                    validationMessageList.add("Please Enter Address Line1.");
                }
                strAddressLine2 = AddressLine2_edtxt.getText().toString().trim();
                strCity = City_edtxt.getText().toString().trim();
                //City validation
                if (strCity.equals("")) {
                    isAddressValid = false;
                    validationMessageList.add("Please Enter City.");
                }
                // Position 0 of the state adapter counts as no state chosen.
                if (State_spn.getSelectedItemPosition() == 0) {
                    isAddressValid = false;
                    validationMessageList.add("Please Select State.");
                }
                strZipCode = ZipCode_edtxt.getText().toString().trim();
                if (strZipCode.equals("")) {
                    isAddressValid = false;
                    validationMessageList.add("Please Enter Zip code.");
                }
                validationList.add(isAddressValid);
                validationList.add(validationMessageList);
                if ((Boolean) validationList.get(0)) {
                    if (!CommonFunction.checkString(strAddressLine1, "").equals("")) {
                        strAddFullAddress = strAddressLine1 + ", ";
                    }
                    if (!CommonFunction.checkString(strAddressLine2, "").equals("")) {
                        strAddFullAddress = strAddFullAddress + strAddressLine2 + ", ";
                    }
                    if (!CommonFunction.checkString(strCity, "").equals("")) {
                        strAddFullAddress = strAddFullAddress + strCity + ", ";
                    }
                    strAddFullAddress = strAddFullAddress + State_spn.getSelectedItem().toString() + ", ";
                    if (!CommonFunction.checkString(strZipCode, "").equals("")) {
                        strAddFullAddress = strAddFullAddress + strZipCode;
                    }
                    // Marks the address as typed rather than picked, so later parsing reads state
                    // and ZIP from their own parts. Clearing str_address makes getZillowInfo read
                    // the field text.
                    edtLocationArea.setText(strAddFullAddress);
                    isAddressFromAddDialog = true;
                    isAddressFromGoogleAPI = false;
                    str_address = "";
                    add_address_dialog.dismiss();
                } else {
                    ArrayList<String> invalidList = (ArrayList<String>) validationList.get(1);
                    CommonFunction.createMessageList(invalidList.toArray(new CharSequence[invalidList.size()]), VisitLogActivity.this);
                }
            }
        });
        add_address_dialog.show();
        // Widens the dialog window to the screen width after show.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = add_address_dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Offers camera or gallery in a bottom sheet. The sheet closes after either choice, and the
     * image comes back through onActivityResult.
     */
    private void showCameraGallery_Dialog() {
        final Dialog photo_dialog = new BottomSheetDialog(context);
        photo_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View photo_view = View.inflate(context, R.layout.d2d_visitlog_image_selection_dialog, null);
        photo_dialog.setContentView(photo_view);

        Button btnCancel = (Button) photo_dialog.findViewById(R.id.btnCancel);
        LinearLayout camera_lout = (LinearLayout) photo_dialog.findViewById(R.id.CameraLout);
        LinearLayout gallery_lout = (LinearLayout) photo_dialog.findViewById(R.id.GalleryLout);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo_dialog.dismiss();
            }
        });

        camera_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both choices need CommonFunction.isSdPresent to be true; the camera path also
                // needs the helper created in setupCameraIntentHelper.
                if (CommonFunction.isSdPresent()) {
                    if (mCameraIntentHelper1 != null) {
                        isProfileImage = false;
                        mCameraIntentHelper1.startCameraIntent();
                    }

                } else {
                    Toast.makeText(context, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                }

                photo_dialog.dismiss();
            }
        });

        gallery_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunction.isSdPresent()) {
                    isProfileImage = false;
                    pickImage();
                } else {
                    Toast.makeText(context, "SdCard Not Present", Toast.LENGTH_LONG).show();
                }

                photo_dialog.dismiss();
            }
        });

        photo_dialog.show();

        View parent = (View) photo_view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
    /**
     * Starts Tab_CaptureImage in gallery mode with PICK_CAPTURE_IMAGE; onActivityResult reads the
     * saved file name from the result extras.
     */
    public void pickImage() {
        Intent imageintent = new Intent(context, Tab_CaptureImage.class);
        imageintent.putExtra(ParameterUtill.requestCode, PICK_CAPTURE_IMAGE);
        imageintent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
        startActivityForResult(imageintent, PICK_CAPTURE_IMAGE);
    }

    /**
     * Reverse geocodes one result with the platform Geocoder and copies its postal code, locality,
     * admin area and country name into ZIP, city, state and country, skipping null ones so earlier
     * values stay. An empty result list throws at get(0); the caller logs it and the old values
     * remain.
     */
    private void getPlaceInfo(double latitude, double longitude) throws IOException {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
        if (addresses.get(0).getPostalCode() != null) {
            ZIP = addresses.get(0).getPostalCode();
            Log.e("ZIP CODE", ZIP);
        }
        if (addresses.get(0).getLocality() != null) {
            city = addresses.get(0).getLocality();
            Log.e("CITY", city);
        }
        if (addresses.get(0).getAdminArea() != null) {
            state = addresses.get(0).getAdminArea();
            Log.e("STATE", state);
        }
        if (addresses.get(0).getCountryName() != null) {
            country = addresses.get(0).getCountryName();
            Log.e("COUNTRY", country);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every code except the gallery one goes to the camera helper first, including the Places
        // code; onCreate creates the helper before any result can arrive.
        if (requestCode != PICK_CAPTURE_IMAGE) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }
        // A Places pick marks the address as from Google, so later parsing splits the state part
        // on spaces.
        if (requestCode == SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            Log.e("===========", "Place: " + place.getName() + ", " + place.getId());
            edtLocationArea.setText(place.getAddress());
            isAddressFromAddDialog = false;
            isAddressFromGoogleAPI = true;
            LatLng value = place.getLatLng();

            Log.e("latitude", "" + value.latitude);
            Log.e("longitude", "" + value.longitude);

            // With a connection, the coordinates are kept and the place is reverse geocoded to
            // fill city, state and ZIP. Without one, the field keeps the place's own address and
            // the coordinates are not updated.
            if (CommonFunction.haveInternet(this)) {

                str_lat = String.valueOf(value.latitude);
                str_lng = String.valueOf(value.longitude);
                str_address = place.getAddress();
                try {
                    getPlaceInfo(value.latitude, value.longitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The street is the place address up to its first comma. A place "Street, Town, ST
                // 12345, Country" geocoded to locality Town, admin area Region and postal code
                // 12345 becomes "Street,Town,Region,12345", and the property lookup starts at
                // once.
                String[] strsize = str_address.split("[,]", 0);
                String str_street = strsize[0];
                str_address = ""+ str_street + "," + city + "," + state + "," + ZIP;
                edtLocationArea.setText(str_address);
                getZillowInfo(new SpotsDialog(this, "Please wait..."));

            } else {
                Toast.makeText(this, "Connect to Internet", Toast.LENGTH_LONG).show();
            }
        }

        // A gallery result carries the saved file name in its extras. A cancelled pick with no
        // data throws, the exception is ignored, and any earlier image stays.
        if (requestCode == PICK_CAPTURE_IMAGE) {
            try {
                tempStoreImageName = new ArrayList<>();
                final String filename = data.getExtras().getString(ParameterUtill.file_name);
                tempStoreImageName.add(filename);
                RefreshImage();
            } catch (Exception e) {
            }

        }

    }

    /**
     * Creates the camera helper. Only onPhotoUriFound and deletePhotoWithUri do work; logException
     * logs, and the remaining callbacks are empty.
     */
    private void setupCameraIntentHelper() {

        mCameraIntentHelper1 = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int imageSH) {

            }

            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                final Bitmap b = BitmapHelper.readBitmap(context, photoUri);
                if (b != null) {

                    // The photo is shrunk by BitmapHelper with a size of 1024 and the reported
                    // rotation, saved under a new name, and that name becomes the only recorded
                    // image.
                    final Bitmap d = BitmapHelper.shrinkBitmap(b, 1024, rotateXDegrees, photoUri);

                    final String newName = Constant.createImageName();
                    CommonFunction.saveBitmap(d, getApplicationContext(), newName);
                    Log.e("--", "Camera captured File name in----->" + newName);
                    File mediaFile = CommonFunction.getFileLocation(context, newName);

                    tempStoreImageName = new ArrayList<>();
                    tempStoreImageName.add(newName);
                    try {
                        RefreshImage();
                    } catch (Exception e) {
                    }
                    // Without a file location the watermark step and the deletion of the camera's
                    // photo are skipped, but the new name is already recorded.
                    if (mediaFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        Bitmap mWatermarkBitmap = CommonFunction.watermark(d, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(mediaFile);
                        // The saved file is rewritten with a watermark of
                        // CommonFunction.getCurrentDateTimeForWatermark. PNG is lossless, so
                        // compress ignores the quality value 100.
                        mWatermarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.e("--", "File not found: " + e.getMessage());
                        return;
                    }
                    PreferenceManager.getDefaultSharedPreferences(context);
                    imagepath = mediaFile.getPath();
                    try {
                        // Deletes the camera's own file once the processed copy is written; a
                        // failure is only logged.
                        File photo = new File(photoUri.getPath());
                        if (photo.exists()) {
                            boolean success = photo.delete();
                            Log.e("Captured image deleted", "-->" + success);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void onSdCardNotMounted() {

            }

            @Override
            public void onCouldNotTakePhoto() {

            }

            @Override
            public void onPhotoUriNotFound() {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, context);
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void onCanceled() {

            }
        });
    }


    /**
     * Shows the name of each recorded image and leaves imagenamestr set to the last one, which
     * getdata stores and both payloads send as AddressImagePath. Any failure, such as a missing
     * file, is logged.
     */
    private void RefreshImage() {

        try {
            for (int i = 0; i < tempStoreImageName.size(); i++) {

                ImgDto imgDto = new ImgDto();
                imagenamestr = tempStoreImageName.get(i);
                txtImage.setText(imagenamestr);
                File mediaFile = CommonFunction.getFileLocation(this, tempStoreImageName.get(i));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mediaFile.getAbsolutePath(), options);
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                // The bounds pass reads only the size; a 1024 by 768 image gives min(1024/100,
                // 768/100) = min(10, 7) = 7.
                int scaleFactor = Math.min(imageWidth / 100, imageHeight / 100);
                options.inJustDecodeBounds = false;
                options.inSampleSize = scaleFactor;
                Uri uri = Uri.fromFile(mediaFile);
                Bitmap b = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                imgDto.setImageBitMap(CommonFunction.scaleBitmap(b, 100, 100));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the recorded images that exist on disk. If none exist, or no image was ever chosen
     * so the null list throws inside the try, it goes straight to calladdeditapi. Otherwise it
     * posts them in one multipart request behind a progress dialog: success calls calladdeditapi,
     * while an error shows an alert and stops there, so the lead is not sent.
     */
    private void uploadImages(String url) {

        final ArrayList<File> filesList = new ArrayList<>();
        try {
            File mediaFile;
            for (int i = 0; i < tempStoreImageName.size(); i++) {
                mediaFile = CommonFunction.getFileLocation(context, tempStoreImageName.get(i));
                if (mediaFile != null) {
                    if (mediaFile.exists()) {
                        filesList.add(mediaFile);

                        Log.e("image name", "" + mediaFile);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception ", "in Sales Image Upload " + e.toString());
        }

        if (filesList.size() > 0) {
            SpotsDialog uploadimages_progressDialog = new SpotsDialog(context, "uploading data...");
            // The progress dialog is shown and dismissed only while the activity is not finishing,
            // since its window may already be going away.
            if (!((Activity) context).isFinishing()) {
                uploadimages_progressDialog.show();
            }
            PhotoMultipartRequest mediaFileRequest = new PhotoMultipartRequest(url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Image Not Uploaded", "" + error);
                    CommonFunction.AlertBox("Error in uploading image", context);
                    if (!((Activity) context).isFinishing()) {
                        uploadimages_progressDialog.dismiss();
                    }
                }
            }, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!((Activity) context).isFinishing()) {
                        uploadimages_progressDialog.dismiss();
                    }
                    Log.e("Sales Image  Uploaded", response.toString());

                    // Each returned entry holds Name, RelativePath, Extension and Length; here
                    // they are only read and logged.
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject jsonObject = response.getJSONObject(i);
                            String name = jsonObject.getString("Name");
                            String relativeImagePath = jsonObject.getString("RelativePath");
                            String imagePath = relativeImagePath + name;
                            String Extension = jsonObject.getString("Extension");
                            String Length = jsonObject.getString("Length");
                            Log.e("name", name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The lead request starts only after the upload succeeds.
                    calladdeditapi();
                }
            }, filesList);
            if (filesList.size() > 0){
                AppController.getInstance().addToRequestQueue(mediaFileRequest, "salesimage");
                // The upload allows 180 seconds per attempt, with one retry and backoff multiplier
                // 1.
                mediaFileRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1));
            }else {
                calladdeditapi();
            }
        }else {
            calladdeditapi();
        }
    }

    private ArrayList<Object> isvalidated() {

        ArrayList<Object> list = new ArrayList<>();
        ArrayList<String> validMessageList = new ArrayList<>();
        boolean isValidAddress = false;

        String address1="",address2="",city="",zipCode="",state="";


        String address = edtLocationArea.getText().toString().trim();
        if (address.equals("")) {
            validMessageList.add("Please enter valid address." + "\n\n" + "Address Format (address 1, city, state, zipcode).");
        } else {
            isValidAddress = true;
            List<String> addressStr = Arrays.asList(address.split("\\s*,\\s*"));
            if (addressStr.size() == 5) {
                address1 = CommonFunction.checkString(addressStr.get(0), "");
                address2 = CommonFunction.checkString(addressStr.get(1), "");
                city = CommonFunction.checkString(addressStr.get(2), "");

                // For a Places address the state part is split on spaces. When it has no second
                // word, state and ZIP fall back to their own parts, so five parts "A, B, Town, ST,
                // 12345" still pass.
                if(isAddressFromGoogleAPI){
                    List<String> stateZipCode =  Arrays.asList(addressStr.get(3).split("\\s+"));
                    state = CommonFunction.checkString(stateZipCode.get(0), "");
                    try {
                        zipCode = CommonFunction.checkString(stateZipCode.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        state = CommonFunction.checkString(addressStr.get(3), "");
                        zipCode = CommonFunction.checkString(addressStr.get(4), "");
                    }
                }else {
                    state = CommonFunction.checkString(addressStr.get(3), "");
                    zipCode = CommonFunction.checkString(addressStr.get(4), "");
                }
            }else if (addressStr.size() == 4) {
                address1 = CommonFunction.checkString(addressStr.get(0), "");
                city = CommonFunction.checkString(addressStr.get(1), "");

                if(isAddressFromGoogleAPI){
                    List<String> stateZipCode =  Arrays.asList(addressStr.get(2).split("\\s+"));
                    state = CommonFunction.checkString(stateZipCode.get(0), "");
                    try {
                        zipCode = CommonFunction.checkString(stateZipCode.get(1), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        state = CommonFunction.checkString(addressStr.get(2), "");
                        zipCode = CommonFunction.checkString(addressStr.get(3), "");
                    }
                }else {
                    state = CommonFunction.checkString(addressStr.get(2), "");
                    zipCode = CommonFunction.checkString(addressStr.get(3), "");
                }
            }
            //Template validation
            if (addressStr.size() == 4 || addressStr.size() == 5) {
                if (address1.equals("")) {
                    validMessageList.add("Please enter address 1.");
                    isValidAddress = false;
                }
                if (city.equals("")) {
                    validMessageList.add("Please enter valid city.");
                    isValidAddress = false;
                }
                if (state.equals("")) {
                    validMessageList.add("Please enter valid state name.");
                    isValidAddress = false;
                }
                if (zipCode.equals("")) {
                    validMessageList.add("Please enter zipCode.");
                    isValidAddress = false;
                }
                // The ZIP must be exactly five characters, so "Street, Town, ST, 1234" fails. An
                // empty ZIP adds both ZIP messages.
                if (zipCode.length() != 5) {
                    validMessageList.add("Please enter valid zipCode.");
                    isValidAddress = false;
                }

            } else {
                validMessageList.add("Please enter valid address." + "\n\n" + "Address Format (address 1, city, state, zipcode).");
                isValidAddress = false;
            }
        }

        list.add(isValidAddress);
        list.add(validMessageList);

        return list;
    }


    /**
     * Sends a new lead. isvalidated runs first, and a failure lists its messages without sending
     * anything. The address is split again in the same way as getdata, the state name is mapped to
     * an id, and the form copies plus ids from preferences and the local tables make up the JSON
     * body. It is posted through AQuery with employee headers and a progress dialog that cannot be
     * cancelled.
     */
    private void submitDetailApi() {
        ArrayList<Object> isAddressValidList = isvalidated();
        if ((boolean) isAddressValidList.get(0)) {
            try {
                JSONObject postData = new JSONObject();
                try {
                    postData.put("CustomerAddressId", "");
                    String address1 = "", address2 = "", city = "", zipCode = "", state = "", stateId = "";
                    String address = edtLocationArea.getText().toString().trim();
                    List<String> addressStr = Arrays.asList(address.split("\\s*,\\s*"));
                    if (!edtLocationArea.getText().toString().trim().equals("")) {
                        if (addressStr.size() == 5) {
                            address1 = CommonFunction.checkString(addressStr.get(0), "");
                            address2 = CommonFunction.checkString(addressStr.get(1), "");
                            city = CommonFunction.checkString(addressStr.get(2), "");

                            if(isAddressFromGoogleAPI){
                                List<String> stateZipCode =  Arrays.asList(addressStr.get(3).split("\\s+"));
                                state = CommonFunction.checkString(stateZipCode.get(0), "");
                                try {
                                    zipCode = CommonFunction.checkString(stateZipCode.get(1), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else {
                                state = CommonFunction.checkString(addressStr.get(3), "");
                                zipCode = CommonFunction.checkString(addressStr.get(4), "");
                            }
                        } else if (addressStr.size() == 4) {
                            address1 = CommonFunction.checkString(addressStr.get(0), "");
                            city = CommonFunction.checkString(addressStr.get(1), "");

                            if(isAddressFromGoogleAPI){
                                List<String> stateZipCode =  Arrays.asList(addressStr.get(2).split("\\s+"));
                                state = CommonFunction.checkString(stateZipCode.get(0), "");
                                try {
                                    zipCode = CommonFunction.checkString(stateZipCode.get(1), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else {
                                state = CommonFunction.checkString(addressStr.get(2), "");
                                zipCode = CommonFunction.checkString(addressStr.get(3), "");
                            }
                        }
                        // getStateIdFromGoogleSearch maps the state part to an id; an unknown name
                        // gives an empty id.
                        stateId = getStateIdFromGoogleSearch(state);
                    }
                    postData.put("Address1", address1);
                    postData.put("Address2", address2);
                    postData.put("CityName", city);
                    postData.put("StateId", stateId);
                    postData.put("Zipcode", zipCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fixed values for this flow: WebLead reference type, Residential flow, country id
                // 1 and CreateNewAccount false.
                postData.put("RefType", "WebLead");
                postData.put("FlowType", "Residential");
                postData.put("VisitCount", str_visit_count);
                postData.put("CurrentServicesProvider", str_current_provider);
                postData.put("NoofBathroom", str_bathroom);
                postData.put("CountryId", "1");
                postData.put("FieldSalesPerson", SharedPreferencesUtility.getStringPreferences(this, "EmployeeId"));
                postData.put("PrimaryEmail", str_email);
                postData.put("SourceIds", d2D_dpsFunctionFlow.getAlld2d_sourceid());
                postData.put("CompanyKey", companykey);
                postData.put("CellPhone1", str_phone);
                postData.put("CreateNewAccount", "false");
                postData.put("FirstName", str_name);
                postData.put("LastName", str_last_name);
                postData.put("BranchSysName", SharedPreferencesUtility.getStringPreferences(context, "EmployeeBranchSysName"));
                postData.put("Name", "");
                // Objection ids are derived from tagStrings, the tag copy getdata made just before
                // this save.
                postData.put("ObjectionIds", d2D_dpsFunctionFlow.getAlld2d_objectionsid(tagStrings));
                postData.put("Area", str_squ_feet);
                postData.put("VisitStatusId", str_visit_id);
                postData.put("VisitDescription", str_description);
                postData.put("AssignedToId", SharedPreferencesUtility.getStringPreferences(this, "EmployeeId"));
                postData.put("PrimaryServiceId", "");
                postData.put("AdditionalServiceIds", "");
                postData.put("NoofBedroom", str_bedroom);
                postData.put("AccountId", "");
                postData.put("CrmContactId", "");
                postData.put("CrmCompanyId", "");
                postData.put("Title", "");
                postData.put("UrgencyId", "");
                postData.put("Comment", "");
                postData.put("ScheduleDate", "");
                postData.put("ScheduleTime", "");
                postData.put("AddressImagePath", imagenamestr);
                postData.put("NoofStory", str_no_of_floor);
                postData.put("CurrentServicesProvider", str_current_provider);
                Log.e("--", "requestJson--->" + postData);
                Uri buildUri = Uri.parse(D2DConst.AddLeadOpportunity_DoorToDoor_DetailResult(context)).buildUpon().build();
                String url = buildUri.toString();
                AjaxCallback cb = new AjaxCallback<String>() {
                    @Override
                    public void callback(String url, String json, AjaxStatus status) {
                        Log.e("--", "Add Lead Url--->" + url);
                        Log.e("--", "Add Lead Res--->" + json);
                        // An empty or "null" body shows a retry message. Otherwise the lead id
                        // goes into leadid, the image path into preferences, and a full web lead
                        // download starts; its result arrives in onSuccess as D2DWebleadDownload,
                        // which finishes the screen once this lead is found.
                        if (json == null || json.equals("null") || json.equals("")) {
                            CommonFunction.showMessage("Something went wrong please try again later.", context);
                        } else {
                            try {
                                JSONObject resultObject = new JSONObject(json);
                                try {
                                    Gson gson = new Gson();
                                    D2DAddLeadResp d2DAddLeadResp = gson.fromJson(resultObject.toString(), D2DAddLeadResp.class);
                                    leadid = d2DAddLeadResp.getLeadId();
                                    d2DAddLeadResp.getLatitude();
                                    d2DAddLeadResp.getLongitude();
                                    String addressImagePath = d2DAddLeadResp.getAddressImagePath();
                                    SharedPreferencesUtility.putStringPreferences(context, "AddressImagePath", addressImagePath);
                                    D2D_WebLeadList_Sync.downloadAllWebLead(context, "", VisitLogActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CommonFunction.AlertBox("Error in getting location", context);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                CommonFunction.AlertBox("Error in getting location", context);
                            }
                        }
                    }
                };

                cb.headers(Const.getHeadersMap_with_emp_email((Activity) context));
                aq.progress(Utility.GetDialog_NotCanceable("Please wait...", context)).post(url, postData, String.class, cb);
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
            ArrayList<String> invalidList = (ArrayList<String>) isAddressValidList.get(1);
            CommonFunction.createMessageList(invalidList.toArray(new CharSequence[invalidList.size()]), VisitLogActivity.this);
        }
    }

    /**
     * Maps a state to its id. Empty input gives empty text. Otherwise the name is looked up in the
     * state map read from assets; a missing entry throws inside the try and is only logged.
     */
    public String getStateIdFromGoogleSearch(String state) {
        if (CommonFunction.checkString(state,"").equalsIgnoreCase("")){
            return  "";
        }else {
            String state_id = "";
            HashMap<String,StateDto> stateList = StateHelper.getJSONStateFromAsset(context);
            try {
                state_id = stateList.get(state).getStateId();
            }catch (Exception e){
                e.printStackTrace();
            }
            // When the map gives no id, StateHelper's short-name lookup is tried with the same
            // text.
            if (CommonFunction.checkString(state_id,"").equalsIgnoreCase("")){
                state_id = StateHelper.getStateIDByShortName(context, state);
            }
            return state_id;
        }
    }

    /**
     * Fills addTaskDto from the dialog: due date and description from its fields, assignee from
     * the EmployeeId preference, and every other text field blank. The mode picks the link: lead
     * sets WebLeadId to the contact's lead id, opportunity sets LeadId to the opportunity id,
     * account sets AccountId, and the new-lead modes leave all three empty. Each linked mode needs
     * the matching part of the DTO.
     */
    private void getData(D2D_lead_account_opportunity_DTO d2D_dto) {
        String emp_id = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        strDescription_task = edt_note.getText().toString().trim();
        strDate_task = edt_date.getText().toString().trim();
        addTaskDto.setRefId("");
        addTaskDto.setRefType("");
        addTaskDto.setTaskName("");
        addTaskDto.setReminderDate("");
        addTaskDto.setEndDate("");
        addTaskDto.setDueDate(strDate_task);
        addTaskDto.setDescription(strDescription_task);
        addTaskDto.setTags("");
        addTaskDto.setCreatedBy("");
        addTaskDto.setAssignedTo(emp_id);
        addTaskDto.setPriority("");
        addTaskDto.setTaskTypeId("");
        addTaskDto.setChildActivities("");
        addTaskDto.setFollowUpFromTaskId("");
        if (str_from.equalsIgnoreCase("lead")) {
            addTaskDto.setAccountId("");
            addTaskDto.setLeadId("");
            addTaskDto.setWebLeadId(d2D_dto.getContactdto().getLeadId());
        }
        if (str_from.equalsIgnoreCase("opportunity")) {
            addTaskDto.setAccountId("");
            addTaskDto.setLeadId(d2D_dto.getOpportunitydto().getOpportunityId());
            addTaskDto.setWebLeadId("");
        }
        if (str_from.equalsIgnoreCase("account")) {
            addTaskDto.setAccountId(d2D_dto.getAccountdto().getAccountId());
            addTaskDto.setLeadId("");
            addTaskDto.setWebLeadId("");
        }
        if (str_from.equalsIgnoreCase("newlead")||str_from.equalsIgnoreCase("SettingDisable")) {
            addTaskDto.setAccountId("");
            addTaskDto.setLeadId("");
            addTaskDto.setWebLeadId("");
        }
        addTaskDto.setCrmCompanyId("");
        addTaskDto.setCrmContactId("");
        addTaskDto.setStatus("");
    }

    //checks the name, email and phone fields before saving...
    private boolean CheckValidation() {

        // Checks in order and stops at the first failure, focusing that field. A name is required;
        // an email is optional, but a typed one must pass CommonFunction.emailValidator; a phone
        // is required.
        if (edt_name.getText().toString().trim().equals("")) {
            CommonFunction.AlertBox("Please Enter Name.", this);
            edt_name.requestFocus();
            return false;

        }
        if (!edt_email.getText().toString().trim().equals("") && !CommonFunction.emailValidator(edt_email.getText().toString().trim())) {
            CommonFunction.AlertBox("Please Enter Valid Email.", this);
            edt_email.requestFocus();
            return false;

        }
        if (edt_phone.getText().toString().trim().equals("")) {
            CommonFunction.AlertBox("Please Enter Phone Number.", this);
            edt_phone.requestFocus();
            return false;

        }
        Log.e("phone", edt_phone.getText().toString());
        Log.e("phone", str_phone);
        // str_phone is the normalized value set by the click handler, and it must be exactly 10
        // characters; input that normalizes to 9 characters fails.
        if (str_phone.length() != 10) {
            CommonFunction.AlertBox("Please Enter Valid Phone Number.", this);
            edt_phone.requestFocus();
            return false;

        }
        return true;
    }

    //when Create Task button click by the executive...
    private boolean CreateTaskValidation() {

        // The due date must be set, then the description. The date field is filled through the
        // pickers.
        if (edt_date.getText().toString().equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Select date & time.", this);
            edt_date.requestFocus();
            return false;

        }
        if (edt_note.getText().toString().equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Description is Required.", this);
            edt_note.requestFocus();
            return false;

        }
        return true;
    }


    //when the result come from the service...
    @Override
    public void onSuccess(boolean isSuccess) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions setUpActions) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions setUpActions, JSONArray jsonArray, String str) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions setUpActions, boolean type) {

    }


    /**
     * The only callback overload here that acts. A task result shows a success or failure alert, a
     * successful web lead download is parsed and finishes the screen, and a successful lead edit
     * is parsed and starts that download. Failed downloads and edits do nothing, so the screen
     * stays open.
     */
    @Override
    public void onSuccess(boolean isSuccess, SetupActions setupActions, JSONObject jobject) {
        switch (setupActions) {
            case D2D_Follow_up_Task:
                if (isSuccess) {
                    CommonFunction.AlertBox("Task Added Successfully .", this);

                } else {
                    CommonFunction.AlertBox("Some problem occur.", this);
                }
                break;

            case D2DWebleadDownload:
                if (isSuccess) {
                    Log.e("DoortoDoor_Download_weblead----------------------------------robin here", jobject.toString());
                    parse_weblead_response(jobject);
                }

                break;

            case D2DEditLead:
                if (isSuccess) {
                    Log.e("DoortoDoor_Download_Edit_weblead----------------------------------robin here", jobject.toString());
                    parse_Edit_weblead_response(jobject);
                }

                break;

            default:
                break;

        }
    }

    /**
     * Reads the edit response as D2DAddLeadResp and keeps its lead id for the later match and its
     * image path in url and preferences, then requests the full web lead list. A parse failure
     * shows an alert and nothing more is requested.
     */
    private void parse_Edit_weblead_response(JSONObject jobject) {
        Log.e("--", "Add Lead Res--->" + jobject.toString());
        if (jobject.toString() == null && jobject.toString().equals("null") && jobject.toString().equals("")) {
            CommonFunction.showMessage("Something went wrong please try again later.", context);
        } else {
            try {
                Gson gson = new Gson();
                D2DAddLeadResp d2DAddLeadResp = gson.fromJson(jobject.toString(), D2DAddLeadResp.class);
                try {
                    leadid = d2DAddLeadResp.getLeadId();
                    d2DAddLeadResp.getLatitude();
                    d2DAddLeadResp.getLongitude();
                    String addressImagePath = d2DAddLeadResp.getAddressImagePath();
                    // url now holds the saved image path, replacing the path read from the intent
                    // in onCreate.
                    url = addressImagePath;
                    SharedPreferencesUtility.putStringPreferences(context, "AddressImagePath", addressImagePath);
                    D2D_WebLeadList_Sync.downloadAllWebLead(context, "", VisitLogActivity.this);

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonFunction.AlertBox("Error in getting location", context);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonFunction.AlertBox("Error in getting location", context);

            }
        }
    }

    /**
     * Property lookup for the current address. When str_address is empty the text of
     * edtLocationArea is used instead. The address used must contain at least one comma, or
     * strsize1[1] throws before the dialog is shown. City, state and ZIP come from the fields set
     * by the geocoder or place lookup.
     */
    private void getZillowInfo(android.app.AlertDialog ldialog) {
        Log.e("locationarea", "" + edtLocationArea.getText().toString());

        // str_address is preferred over the field text; the manual dialog and the clear button
        // empty it, so after those the field text is used.
        String[] strsize1 = (str_address.equals("") ? edtLocationArea.getText().toString() : str_address).split(",");
        String address1 = strsize1[0];
        String address2 = strsize1[1];

        ldialog.show();

        // One record is sent with the address line and the city, state and ZIP fields, asking for
        // the GrpAll columns; the CustomerId comes from a stored preference.
        MellissiaRequestDTO requestJson = new MellissiaRequestDTO();

        requestJson.setCustomerId(SharedPreferencesUtility.getStringPreferences(this,"MELISSA_KEY"));
        requestJson.setTransmissionReference("Property V4 - LookupProperty");
        requestJson.setTotalRecords("1");
        requestJson.setColumns("GrpAll");

        ArrayList<MellissiaRequestDTO.RecordsList> records = new ArrayList<>();
        MellissiaRequestDTO.RecordsList recordsList = new MellissiaRequestDTO.RecordsList();
        recordsList.setAddressLine1(address1);
        recordsList.setCity(city);
        recordsList.setState(state);
        recordsList.setPostalCode(ZIP);

        records.add(recordsList);

        requestJson.setRecords(records);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(requestJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonObject", jsonObject.toString());

        ldialog.show();
        // Posts the request to the property lookup web service. A SpotsDialog is passed in as the
        // AlertDialog, and it is closed on every path below.
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, "https://property.melissadata.net/v4/WEB/LookupProperty/", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (ldialog != null && ldialog.isShowing()) {
                            ldialog.dismiss();
                        }

                        try {
                            if (response != null) {

                                Log.e("RESPONSE: ", "" + response);

                                Gson gson = new Gson();
                                MellisiaResponseDTO responseDTO = gson.fromJson(response.toString(), MellisiaResponseDTO.class);

                                // Takes the bath, bedroom and story counts, the building area and
                                // the primary owner's first and last names from the first returned
                                // record, then writes them into the form.
                                str_bathroom = responseDTO.getRecords().get(0).getIntRoomInfo().getBathCount();
                                str_bedroom = responseDTO.getRecords().get(0).getIntRoomInfo().getBedroomsCount();
                                str_squ_feet = responseDTO.getRecords().get(0).getPropertySize().getAreaBuilding();
                                str_floor = responseDTO.getRecords().get(0).getIntRoomInfo().getStoriesCount();
                                str_last_name = responseDTO.getRecords().get(0).getPrimaryOwner().getName1Last();
                                str_name = responseDTO.getRecords().get(0).getPrimaryOwner().getName1First();
                                edt_name.setText(str_name);
                                edt_bedroom.setText(str_bedroom);
                                edt_bathroom.setText(str_bathroom);
                                edt_size_sq_feet.setText(str_squ_feet);
                                edt_no_of_floor.setText(str_floor);
                                if(!CommonFunction.checkString(str_last_name,"").equals("")) {
                                    edt_last_name.setText(str_last_name);
                                }else{
                                    edt_last_name.setText("");
                                }
                                if (ldialog != null && ldialog.isShowing()) {
                                    ldialog.dismiss();
                                }
                            } else {
                                // A null response clears the room fields and both names.
                                edt_bedroom.setText("");
                                edt_bathroom.setText("");
                                edt_size_sq_feet.setText("");
                                edt_no_of_floor.setText("");
                                edt_name.setText("");
                                edt_last_name.setText("");
                                str_bathroom = "";
                                str_bedroom = "";
                                str_squ_feet = "";
                                str_floor = "";
                                str_last_name = "";
                                str_name ="";
                                if (ldialog != null && ldialog.isShowing()) {
                                    ldialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response, such as an empty record
                            // list or a missing section, lands here. Lead mode restores the form
                            // from the intent's DTO the same way onCreate does; the new-lead modes
                            // restore it from preferences.
                            if(str_from.equalsIgnoreCase("lead")){
                            try {
                                d2D_lead_account_opportunity_dto = (D2D_lead_account_opportunity_DTO) getIntent().getExtras().getSerializable("D2D_lead_account_opportunity_DTO");
                                if (d2D_lead_account_opportunity_dto.getContactdto() != null) {
                                    str_name = d2D_lead_account_opportunity_dto.getContactdto().getFirstName();
                                    if(!CommonFunction.checkString(str_visit_name,"").equals("")){
                                        str_visit_name = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_VisitStatusName);
                                        str_visit_id = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_VisitStatusId);
                                    }else {
                                        str_visit_id = d2D_lead_account_opportunity_dto.getContactdto().getVisitStatusId();
                                    }
                                    str_address = d2D_lead_account_opportunity_dto.getContactdto().getAddress1() + "," + d2D_lead_account_opportunity_dto.getContactdto().getCityName() + "," +
                                            StateHelper.getStateNameByID(context, d2D_lead_account_opportunity_dto.getContactdto().getStateId()+"") + "," + d2D_lead_account_opportunity_dto.getContactdto().getZipcode();
                                    str_bedroom = d2D_lead_account_opportunity_dto.getContactdto().getNoofBedroom();
                                    str_bathroom = d2D_lead_account_opportunity_dto.getContactdto().getNoofBathroom();
                                    str_squ_feet = d2D_lead_account_opportunity_dto.getContactdto().getArea();
                                    str_floor = d2D_lead_account_opportunity_dto.getContactdto().getNoofStory();
                                    str_description = d2D_lead_account_opportunity_dto.getContactdto().getVisitDescription();
                                    try {
                                        str_total_visit_count = Integer.parseInt(d2D_lead_account_opportunity_dto.getContactdto().getVisitCount());
                                    } catch (NumberFormatException e1) {
                                        e.printStackTrace();
                                        str_total_visit_count = 1;
                                    }
                                    if (CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getCurrentServicesProvider(),"").equals("")) {
                                        str_current_provider = "";
                                    }else {
                                        str_current_provider = d2D_lead_account_opportunity_dto.getContactdto().getCurrentServicesProvider();
                                    }if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getVisitDescription(),"").equals("")) {
                                        str_description = "";
                                    }else {
                                        str_description = d2D_lead_account_opportunity_dto.getContactdto().getVisitDescription();
                                    }
                                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getFirstName(),"").equals("")) {
                                        str_name = "";
                                    }else {
                                        str_name = d2D_lead_account_opportunity_dto.getContactdto().getFirstName();
                                    }
                                    if (CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getPrimaryEmail(),"").equals("")) {
                                        if (CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getSecondaryEmail(),"").equals("")){
                                            str_email = "";
                                        }else {
                                            str_email = d2D_lead_account_opportunity_dto.getContactdto().getSecondaryEmail();
                                        }
                                    }else {
                                        str_email = d2D_lead_account_opportunity_dto.getContactdto().getPrimaryEmail();
                                    }
                                    if (CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getCellPhone1(),"").equals("")) {
                                        if (CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getPrimaryPhone(),"").equals("")) {
                                            if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getSecondaryPhone(),"").equals("")) {
                                                if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getPrimaryPhoneExt(),"").equals("")) {
                                                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getSecondaryPhoneExt(),"").equals("")) {
                                                        str_phone = "";
                                                    }else {
                                                        str_phone = d2D_lead_account_opportunity_dto.getContactdto().getSecondaryPhoneExt();
                                                    }
                                                }else {
                                                    str_phone = d2D_lead_account_opportunity_dto.getContactdto().getPrimaryPhoneExt();
                                                }
                                            }else {
                                                str_phone = d2D_lead_account_opportunity_dto.getContactdto().getSecondaryPhone();
                                            }
                                        }else {
                                            str_phone = d2D_lead_account_opportunity_dto.getContactdto().getPrimaryPhone();
                                        }
                                    }else {
                                        str_phone = d2D_lead_account_opportunity_dto.getContactdto().getCellPhone1();
                                    }
                                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getNoofBedroom(),"").equals("")) {
                                        str_bedroom = "";
                                    }else {
                                        str_bedroom = d2D_lead_account_opportunity_dto.getContactdto().getNoofBedroom();
                                    }
                                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getNoofBathroom(),"").equals("")) {
                                        str_bathroom = "";
                                    }else {
                                        str_bathroom = d2D_lead_account_opportunity_dto.getContactdto().getNoofBathroom();
                                    }
                                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getArea(),"").equals("")) {
                                        str_squ_feet = "";
                                    }else {
                                        str_squ_feet = d2D_lead_account_opportunity_dto.getContactdto().getArea();
                                    }
                                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getNoofStory(),"").equals("")) {
                                        str_floor = "";
                                    }else {
                                        str_floor = d2D_lead_account_opportunity_dto.getContactdto().getNoofStory();
                                    }
                                    if(CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getLastName(),"").equals("")) {
                                        str_last_name = "";
                                    }else {
                                        str_last_name = d2D_lead_account_opportunity_dto.getContactdto().getLastName();
                                    }
                                }
                            } catch (Exception e1) {
                                e.printStackTrace();
                            }
                                edtdescription.setText(str_description);
                                edtServiceProvider.setText(str_current_provider);
                                btn_total_visit_count.setText(String.valueOf(str_total_visit_count));
                                edt_bedroom.setText(str_bedroom);
                                edt_bathroom.setText(str_bathroom);
                                edt_no_of_floor.setText(str_floor);
                                edt_size_sq_feet.setText(str_squ_feet);
                                edt_name.setText(str_name);
                                if(!CommonFunction.checkString(str_last_name,"").equals("")){
                                    edt_last_name.setText(str_last_name);
                                }else {
                                    edt_last_name.setText("");
                                }
                                edt_email.setText(str_email);
                                edt_phone.setText(str_phone);
                                if(!CommonFunction.checkString(str_visit_name,"").equals("")){
                                    edt_visitresult.setText(str_visit_name);
                                    edtLocationArea.setText(SharedPreferencesUtility.getStringPreferences(context,ParameterUtill.D2d_AddressLine1));
                                }else {
                                    edt_visitresult.setText(getVisitStatusNameByID(""));
                                    edtLocationArea.setText(SharedPreferencesUtility.getStringPreferences(context,ParameterUtill.D2d_AddressLine1));
                                }
                                if (!CommonFunction.checkString(d2D_lead_account_opportunity_dto.getContactdto().getObjectionIds().toString(),"").equals("")) {
                                    try {
                                        JSONArray jsonArray2 = new JSONArray(d2D_lead_account_opportunity_dto.getContactdto().getObjectionIds().toString());
                                        List<String> list = new ArrayList<String>();
                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            list.add(jsonArray2.getString(j));
                                        }
                                        List<String> name_of_objection = d2D_dpsFunctionFlow.getAlld2d_objectionsNameByID(list);
                                        String objects_array[] = name_of_objection.toArray(new String[0]);
                                        edt_objections.setTags(objects_array);
                                    } catch (Exception e1) {
                                        e.printStackTrace();
                                    }
                                }else {
                                    edt_objections.setText(getObjectionssNameByID(""));
                                }
                            }
                            // New-lead restore: visit count 1, address, room counts and names from
                            // preferences, and the prompt on the result button when no visit
                            // result is saved.
                            if(str_from.equalsIgnoreCase("newlead")||str_from.equalsIgnoreCase("SettingDisable")){
                                edtLocationArea.setText(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_AddressLine1));
                                str_total_visit_count = 1;
                                btn_total_visit_count.setText(String.valueOf(str_total_visit_count));
                                if(!CommonFunction.checkString(str_visit_name,"").equals("")){
                                    edt_visitresult.setText(str_visit_name);
                                }else {
                                    edt_visitresult.setText("How was the result");
                                }
                                edtdescription.setText(str_description);
                                edtServiceProvider.setText(str_current_provider);
                                btn_total_visit_count.setText(String.valueOf(str_total_visit_count));
                                edt_bedroom.setText(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_No_of_bedroom));
                                edt_bathroom.setText(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_No_of_batroom));
                                edt_no_of_floor.setText(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_story));
                                edt_size_sq_feet.setText(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_sq_ft));
                                edt_name.setText(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_First_name));
                                if (!CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Last_name),"").equals("")) {
                                    edt_last_name.setText(SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Last_name));
                                }else {
                                    edt_last_name.setText("");
                                }
                                edt_email.setText(str_email);
                                edt_phone.setText(str_phone);
                            }
                            // Both restore paths end by clearing the four room fields and their
                            // copies, while names, contact and visit fields keep the restored
                            // values.
                            edt_bedroom.setText("");
                            edt_bathroom.setText("");
                            edt_size_sq_feet.setText("");
                            edt_no_of_floor.setText("");
                            str_bathroom = "";
                            str_bedroom = "";
                            str_squ_feet = "";
                            str_floor = "";
                            if (ldialog != null && ldialog.isShowing()) {
                                ldialog.dismiss();
                            }
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error clears the room fields and both names, as a null
                // response does.
                edt_bedroom.setText("");
                edt_bathroom.setText("");
                edt_size_sq_feet.setText("");
                edt_no_of_floor.setText("");
                edt_name.setText("");
                edt_last_name.setText("");
                str_bathroom = "";
                str_bedroom = "";
                str_squ_feet = "";
                str_floor = "";
                str_last_name = "";
                str_name ="";
                if (ldialog != null && ldialog.isShowing()) {
                    ldialog.dismiss();
                }

            }
        })
        {
        };
        // The lookup goes to the shared app request queue, with a 60 s timeout, one retry and
        // backoff multiplier 1.
        int socketTimeout = 60000;//60 seconds
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        postRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postRequest, "propertylookup");

    }
    @Override
    public void customOnSuccess(boolean isSuccess) {

    }

    /**
     * Parses XML text into a DOM Document and returns null on any parse, configuration or I/O
     * error after printing the reason. If the factory does not support the feature below, the
     * exception is logged and parsing goes on without it.
     */
    public static final Document XMLfromString(String xml) {

        Document doc = null;

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // reject DOCTYPE declarations so external entities are never resolved
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        try {

            DocumentBuilder db = dbf.newDocumentBuilder();

            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);

        } catch (ParserConfigurationException e) {
            System.out.println("XML parse error: " + e.getMessage());
            return null;
        } catch (SAXException e) {
            System.out.println("Wrong XML file structure: " + e.getMessage());
            return null;
        } catch (IOException e) {
            System.out.println("I/O exeption: " + e.getMessage());
            return null;
        }

        return doc;

    }

    /**
     * Returns the text of the first descendant element named str, or empty text when there is
     * none, through getTextNodeValue.
     */
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return this.getTextNodeValue(n.item(0));
    }

    /**
     * Returns the value of the first direct text child. For <a>hi<b/></a> it returns "hi", while
     * for <a><b>x</b></a> it returns empty text, since text inside nested elements is not read.
     * Null input also gives empty text.
     */
    private final String getTextNodeValue(Node item) {
        String textVal = "";
        if (item != null) {
            if (item.hasChildNodes()) {
                Node node = item.getFirstChild();
                while (node != null) {
                    if (node.getNodeType() == Node.TEXT_NODE ) {
                        textVal = node.getNodeValue();
                        break;
                    }
                    node = node.getNextSibling();
                }
            }
        }
        return textVal;
    }

    /**
     * Sends the changed lead through D2D_EditLead_Sync once isvalidated passes, with the result
     * coming back to onSuccess as D2DEditLead. Any exception while building the body is logged and
     * nothing is sent.
     */
    private void EditDetailApi(D2DWebLeadAllDetailDto d2DWebLeadAllDetailDto) throws JSONException {
        ArrayList<Object> isAddressValidList = isvalidated();
        if ((boolean) isAddressValidList.get(0)) {
            try {
                JSONObject postData = new JSONObject();
                try {
                    postData.put("CustomerAddressId", "");
                    String address1 = "", address2 = "", city = "", zipCode = "", state = "", stateId = "";
                    String address = edtLocationArea.getText().toString().trim();
                    List<String> addressStr = Arrays.asList(address.split("\\s*,\\s*"));
                    if (!edtLocationArea.getText().toString().trim().equals("")) {
                        if (addressStr.size() == 5) {
                            address1 = CommonFunction.checkString(addressStr.get(0), "");
                            address2 = CommonFunction.checkString(addressStr.get(1), "");
                            city = CommonFunction.checkString(addressStr.get(2), "");

                            if(isAddressFromGoogleAPI){
                                List<String> stateZipCode =  Arrays.asList(addressStr.get(3).split("\\s+"));
                                state = CommonFunction.checkString(stateZipCode.get(0), "");
                                try {
                                    zipCode = CommonFunction.checkString(stateZipCode.get(1), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else {
                                state = CommonFunction.checkString(addressStr.get(3), "");
                                zipCode = CommonFunction.checkString(addressStr.get(4), "");
                            }
                        } else if(addressStr.size() == 4) {
                            address1 = CommonFunction.checkString(addressStr.get(0), "");
                            city = CommonFunction.checkString(addressStr.get(1), "");

                            if(isAddressFromGoogleAPI){
                                List<String> stateZipCode =  Arrays.asList(addressStr.get(2).split("\\s+"));
                                state = CommonFunction.checkString(stateZipCode.get(0), "");
                                try {
                                    zipCode = CommonFunction.checkString(stateZipCode.get(1), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else {
                                state = CommonFunction.checkString(addressStr.get(2), "");
                                zipCode = CommonFunction.checkString(addressStr.get(3), "");
                            }
                        }
                        stateId = getStateIdFromGoogleSearch(state);
                    }
                    postData.put("CustomerAddressId", "");
                    postData.put("Address1", address1);
                    postData.put("Address2", address2);
                    postData.put("CityName", city);
                    postData.put("Zipcode", zipCode);
                    postData.put("StateId", stateId);
                    postData.put("CountryId","1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Lead id, flow type, industry and assignment come from the lead being edited; the
                // rest come from the form copies.
                postData.put("WebLeadId", d2DWebLeadAllDetailDto.getLeadId());
                postData.put("FlowType", d2DWebLeadAllDetailDto.getFlowType());
                postData.put("Name", str_name);
                postData.put("CrmCompanyId", "");
                postData.put("IndustryId", d2DWebLeadAllDetailDto.getIndustryId());
                postData.put("AssignedToType", d2DWebLeadAllDetailDto.getAssignedType());
                postData.put("AssignedToId", d2DWebLeadAllDetailDto.getAssignedToId());
                postData.put("Comment", "");
                postData.put("SourceIds", d2D_dpsFunctionFlow.getAlld2d_sourceid());
                postData.put("BranchSysName", BranchSysName);
                postData.put("WebLeadServices", "");
                postData.put("FirstName", str_name);
                postData.put("LastName", str_last_name);
                postData.put("PrimaryEmail", str_email);
                postData.put("CellPhone1", str_phone);
                postData.put("VisitStatusId", str_visit_id);
                postData.put("VisitDescription", str_description);
                postData.put("VisitCount", str_visit_count);
                // A newly chosen image name is sent first. Otherwise the file name found in
                // onCreate is sent when the lead had a path, and empty text when its path is
                // empty.
                if (imagenamestr.equalsIgnoreCase("")) {
                    if (d2DWebLeadAllDetailDto.getAddressImagePath().equalsIgnoreCase("")) {
                        postData.put("AddressImagePath", "");
                    } else {
                        postData.put("AddressImagePath", filename);
                    }
                } else {
                    postData.put("AddressImagePath", imagenamestr);
                }
                postData.put("Area", str_squ_feet);
                postData.put("NoofBedroom", str_bedroom);
                postData.put("NoofBathroom", str_bathroom);
                postData.put("NoofStory", str_no_of_floor);
                postData.put("CurrentServicesProvider", str_current_provider);
                // Objections here come from the tags in edt_objections, collected by getdata.
                postData.put("ObjectionIds", d2D_dpsFunctionFlow.getAlld2d_objectionsid(tagStrings));
                Log.e("--", "Update Lead RequestJson--->" + postData);
                D2D_EditLead_Sync.EditLead(context, postData, this);
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
            ArrayList<String> invalidList = (ArrayList<String>) isAddressValidList.get(1);
            CommonFunction.createMessageList(invalidList.toArray(new CharSequence[invalidList.size()]), VisitLogActivity.this);
        }
    }

    /**
     * Saves the coordinates under the Filter_D2D keys, then edits the lead in lead mode and adds a
     * new one in every other mode.
     */
    private void calladdeditapi() {
        SharedPreferencesUtility.putStringPreferences(context, "Filter_D2D_Latitude", str_lat);
        SharedPreferencesUtility.putStringPreferences(context, "Filter_D2D_Longitude", str_lng);
        if(str_from.equalsIgnoreCase("lead")){
            try {
                EditDetailApi(d2D_lead_account_opportunity_dto.getContactdto());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            submitDetailApi();
        }
    }

    /**
     * Turns the downloaded lead list into D2DWebLeadAllDetailDto objects, finds the one whose id
     * equals leadid, and finishes the screen. Any exception in this method is logged, and the
     * screen stays open.
     */
    private void parse_weblead_response(JSONObject jobject) {
        try {
            JSONArray body = jobject.getJSONArray("Leads");
            // Rewrites BranchesSysNames, WebLeadSourceId and ObjectionIds in each lead from JSON
            // arrays into their text, or "[]" when a key is missing or not an array, so each one
            // becomes a string value; the DTO keeps ObjectionIds as a String.
            for (int k = 0; k < body.length(); k++) {

                try {
                    JSONArray jArrayBranchesSysNames = body.getJSONObject(k).getJSONArray("BranchesSysNames");
                    body.getJSONObject(k).put("BranchesSysNames", "" + jArrayBranchesSysNames);
                } catch (Exception e) {
                    e.printStackTrace();

                    JSONArray jArrayLeadData = new JSONArray();
                    body.getJSONObject(k).put("BranchesSysNames", "" + jArrayLeadData);
                }
                try {
                    JSONArray jArrayWebLeadSourceId = body.getJSONObject(k).getJSONArray("WebLeadSourceId");
                    body.getJSONObject(k).put("WebLeadSourceId", "" + jArrayWebLeadSourceId);
                } catch (Exception e) {
                    e.printStackTrace();

                    JSONArray jArrayLeadData = new JSONArray();
                    body.getJSONObject(k).put("WebLeadSourceId", "" + jArrayLeadData);
                }
                try {
                    JSONArray jArrayObjectionIds = body.getJSONObject(k).getJSONArray("ObjectionIds");
                    body.getJSONObject(k).put("ObjectionIds", "" + jArrayObjectionIds);
                } catch (Exception e) {
                    e.printStackTrace();

                    JSONArray jArrayLeadData = new JSONArray();
                    body.getJSONObject(k).put("ObjectionIds", "" + jArrayLeadData);
                }
            }

            doortodoor_webleadlist = new ArrayList<>();
            Gson gson = new Gson();
            Type type = new TypeToken<List<D2DWebLeadAllDetailDto>>() {
            }.getType();
            // The static list is replaced with the parsed leads.
            doortodoor_webleadlist = gson.fromJson(body.toString(), type);
            for (int i=0;i<doortodoor_webleadlist.size();i++)
            {
                    if (doortodoor_webleadlist.get(i).getLeadId().equalsIgnoreCase(leadid))
                    {
                        // Joins first, last and middle names with spaces and trims the ends, so
                        // first "A", last "B" and no middle name give "A B".
                        String full_name = CommonFunction.checkString(doortodoor_webleadlist.get(i).getFirstName(), "") + " " + CommonFunction.checkString(doortodoor_webleadlist.get(i).getLastName(), "") + " " + CommonFunction.checkString(doortodoor_webleadlist.get(i).getMiddleName(), "");
                        full_name = full_name.trim();
                        // Coordinates are parsed as doubles; a missing or non-numeric value
                        // throws, the outer catch logs it, and the screen stays open.
                        d2D_lead_account_opportunity_dto = new D2D_lead_account_opportunity_DTO(Double.parseDouble(doortodoor_webleadlist.get(i).getLatitude()), Double.parseDouble(doortodoor_webleadlist.get(i).getLongitude()), full_name, doortodoor_webleadlist.get(i), null, null);
                    }
            }
            // Once the id is known, "Selectservice" stores the room counts under the match keys
            // and finishes, while any other caller gets RESULT_OK (-1) with the address, mode
            // "lead" and the rebuilt DTO. A null str_where throws here and is logged, leaving the
            // screen open.
            if(leadid.equalsIgnoreCase("")){
                CommonFunction.showMessage("Something went wrong please try again later.", context);
            }else {
                if(str_where.equalsIgnoreCase("Selectservice")) {
                    SharedPreferencesUtility.putStringPreferences(context, "matchbathroom",str_bathroom);
                    SharedPreferencesUtility.putStringPreferences(context, "matchbedroom", str_bedroom);
                    SharedPreferencesUtility.putStringPreferences(context, "matcharea", str_squ_feet);
                    SharedPreferencesUtility.putStringPreferences(context, "matchstory",str_no_of_floor);
                    finish();
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("straddress", str_address);
                    intent.putExtra("strfrom","lead");
                    intent.putExtra("D2D_lead_account_opportunity_DTO", d2D_lead_account_opportunity_dto);
                    setResult(-1, intent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in the load-address click on the main thread, so its messages are handled there. The
     * address in the message is only logged.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            Log.e("Location--------------------------------------", locationAddress);
            // The field is rebuilt from the static parts in LocationAddress: the first comma part
            // of its str_address, then its city, state and ZIP. The same city, state and ZIP are
            // copied for the property lookup.
            String[] str_address = LocationAddress.str_address.split("[,]", 0);
            String str_street = str_address[0];
            String full_address = str_street + "," + LocationAddress.str_city_name + "," + LocationAddress.str_state_name + "," + LocationAddress.str_zipCode;
            VisitLogActivity.this.str_address = full_address;
            VisitLogActivity.this.city = LocationAddress.str_city_name;
            VisitLogActivity.this.state = LocationAddress.str_state_name;
            VisitLogActivity.this.ZIP = LocationAddress.str_zipCode;
            edtLocationArea.setText(VisitLogActivity.this.str_address);
        }
    }

    @Override
    public void onEditingFinished() {

    }

    @Override
    public void onTagsChanged(Collection<String> collection) {

    }


    /**
     * Reads the D2d preference keys saved by getdata and shows them in the form. The saved size
     * goes into str_locationArea and from there into edt_size_sq_feet.
     */
    private void prefstorage() {
        str_name = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_First_name);
        str_last_name = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Last_name);
        str_email = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Email);
        str_phone = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Contact);
        str_address = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_AddressLine1);
        // Also writes the saved city, state and ZIP into the static fields of LocationAddress,
        // which GeocoderHandler reads.
        LocationAddress.str_city_name = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_CityName);
        LocationAddress.str_state_name = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_state);
        LocationAddress.str_zipCode = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_zip);
        str_bathroom = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_No_of_batroom);
        str_bedroom = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_No_of_bedroom);
        str_locationArea = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_sq_ft);
        str_no_of_floor = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_story);
        str_lat = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Latitude);
        str_lng = SharedPreferencesUtility.getStringPreferences(context, ParameterUtill.D2d_Longitude);
        edt_name.setText(""+str_name);
        if(!CommonFunction.checkString(str_last_name,"").equals("")){
            edt_last_name.setText(str_last_name);
        }else {
            edt_last_name.setText("");
        }
        edt_email.setText(""+str_email);
        edt_phone.setText(""+str_phone);
        edtLocationArea.setText(""+str_address);
        edt_bathroom.setText(""+str_bathroom);
        edt_bedroom.setText(""+str_bedroom);
        edt_size_sq_feet.setText(""+str_locationArea);
        edt_no_of_floor.setText(""+str_no_of_floor);
    }
}
