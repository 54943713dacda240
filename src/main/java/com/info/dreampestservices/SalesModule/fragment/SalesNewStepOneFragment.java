/*
 * Shows and edits the first step of a sales lead wizard. The lead id passed in the fragment
 * arguments loads a lead record and its payment record from the local database through
 * DpsFunctionFlow, and these fill the service, billing, schedule, note and tag views. Note
 * editors, the schedule and general-info editors, and the camera and gallery screens return
 * results to onActivityResult, which writes the changes back and refreshes the views. Before and
 * graph images are kept as comma-joined file-name strings rebuilt from the database. Save and
 * Continue writes the record, then replaces this fragment with a second-step fragment chosen by
 * the lead's flow type.
 */
package com.info.dreampestservices.SalesModule.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.Activity.SalesNew_EditNoteDescriptionActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_Edit_GeneralInfoActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_Edit_Schedule_Activity;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CurrentServicesDTO;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadTagExtDc;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.dto.TagMasterDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.fragment.SalesWizardStepSecondFragment;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.leadNow.dto.VisibilityDto;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.tablet.fragment.Tab_SalesWizardStepSecondFragment;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.ipaulpro.afilechooser.utils.FileUtils;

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
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every registered click reaches onClick, which branches on the view id. This covers the layout
 * buttons and icons as well as the two address text views, which open a map.
 */
public class SalesNewStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    AQuery aq;
    private View rootview;
    LinearLayout btn_layout_billing_address;
    LinearLayout btn_layout_service_address;
    Button btn_view_service_info, btn_view_billing_info;
    CheckBox checkbox_same_as_service;
    LinearLayout markAsLost_lout;
    private Button btnCancel, btnSaveContinue;
    private Gson gson;
    private CharSequence[] charSequenceItems;
    private ImageView HideBottomView;
    private ImageView HideBottomView_graph;

    private Button btnBeforeImages;
    private HorizontalListView horizontalListViewBeforeImage;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;
    /**
     * Scratch list of image rows. Loadimage and addImage clear it and add one new row before
     * inserting it. Refresh_Images replaces it with the before-image rows read from the database.
     */
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    private ArrayList<CurrentServicesDTO> CurrentServicesList = new ArrayList<>();
    /**
     * Comma-joined before-image file names, each followed by a comma, for example "a.png,b.png,".
     * Refresh_Images rebuilds it from the database. The image-limit check in showSelectImageDialog
     * splits it on commas; Java drops the trailing empty piece, so that example counts as 2
     * images.
     */
    private String beforeImages;
    /**
     * Comma-joined graph-image file names, built in the same way as beforeImages. The graph camera
     * button refuses a new graph once splitting it gives 5 or more names.
     */
    private String graphImages;
    private HorizontalListView listAddImages_bottomsheet;
    private HorizontalListView listGraphImages_bottomsheet;

    /**
     * Request code for the document chooser started by showChooser; onActivityResult matches it to
     * store the picked file as a document row.
     */
    private static final int REQUEST_CODE = 6384;
    /**
     * Holds the one document row built in onActivityResult. It is cleared before each pick, so
     * only that row is inserted.
     */
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();

    private ImageView graph_Icon;
    private ImageView ChemicalSensitiveIcon;
    private ImageView Notes_Icon;
    private ArrayList<LeadUrgencyDto> urgencyDtoArrayList = new ArrayList<>();
    private ArrayList<LeadMastersDTO.LeadStageMasters> stageDtoArrayList = new ArrayList<>();
    private ArrayList<LeadMastersDTO.LeadStatusMasters> statusDtoArrayList = new ArrayList<>();
    /**
     * Login user name read from the "CreatedBy" shared preference in onCreateView. It is stamped
     * as creator and modifier on the lead, payment, image and document rows written here.
     */
    private String createdBy;
    ArrayList<VisibilityDto> visibilityDtoArrayList = new ArrayList<>();
    ArrayList<TaxMasterDTO> taxDtoArrayList = new ArrayList<>();
    ArrayList<EmployeeDto> employeeDtoArrayList = new ArrayList<>();
    ArrayList<PropertyTypeDTO> propertytypeDtoArrayList = new ArrayList<>();
    ArrayList<SourceCatagoryDto> sourceCatagoryDtos = new ArrayList<>();
    ArrayList<TagMasterDTO> tagMasterDTOS = new ArrayList<>();
    private ArrayList<String> urgencyNameList, urgencySysNameList;
    private ArrayList<String> stageNameList, stageSysNameList;
    private ArrayList<String> statusNameList, statusidList;
    private ArrayList<String> employeeList,employeeIdList, visiblityNameList, visiblityIdList;
    private ArrayList<String> taxNameList, taxSysNameList;
    private ArrayList<String> propertynamelist, propertySysnamelist;
    private ArrayList<String> sourceNameList, sourceSysNameList;
    private ArrayList<String> tagslist, tagmasterid;
    private boolean isValidate = false;
    /**
     * Receives the int returned by updateValueInDatabase when Save and Continue writes the record.
     */
    int is_updated = 0;
    private int positionStatus;
    /**
     * Lead id taken from the fragment arguments. It is the key for every database read and write
     * and for the lead id passed to other screens.
     */
    private String leadID;
    TextView textlead, textbranch, textdrive, textsource, texturgency, textbilling_address,text_service_poc,text_county,text_school_district,textemail1,textemail2,textcontact1,textcontact2,text_service_get_code,text_service_map_code;
    TextView txt_opportunity_type, txt_residentials, txt_name, txt_company, txt_mailid, txt_number, txt_address;
    TextView text_account_balance, text_tag, text_account_alert;
    LinearLayout linear_name, linear_company, linear_email, linear_contact,layout_service_get_code;

    TextView text_date_time, text_range, text_problem_description, text_description, text_internal_note, text_customer_note;
    /**
     * Request codes for the general-info editor and the schedule editor. A RESULT_OK for either
     * makes onActivityResult reload the whole step from the database.
     */
    private static final int EDIT_DETAILS = 120, EDIT_SCHEDULE_DETAILS = 121;
    ImageView IV_residential, IV_edit_date_time, IV_edit_problem_description, IV_edit_description, IV_edit_internal_note, IV_edit_customer_note, img_workorder;
    private ImageView AfterImage_Icon;
    ScrollView rootScroll;
    private ImageView btnGraphCamera_bottonsheet;
    private Button btnGraphImage;
    private ImageView btnCamera_bottonsheet;
    CameraIntentHelper mCameraIntentHelper;

    /**
     * Request codes for the four note editors. Each is matched in onActivityResult to decide which
     * text view and which stored column receive the edited text.
     */
    public static int EDIT_PROBLEMDESCRIPTIONNOTES_REQUEST_CODE = 19545;
    public static int EDIT_DESCRIPTIONNOTES_REQUEST_CODE = 19546;
    public static int EDIT_INTERNALNOTES_REQUEST_CODE = 12325;
    public static int EDIT_CUSTOMERNOTES_REQUEST_CODE = 12545;
    private Button btnUploadDocument;
    /**
     * Payment record of the lead, which carries the customer note as its special instructions.
     * setPaymentInfo creates an empty one with the lead id when none is stored, so the later
     * writes in updateValueInDatabase and onActivityResult have an object to fill.
     */
    private PaymentInfoSalesDTO paymentInfoDTO;
    private String docFilePath;
    private EditText objectFocus;
    private ArrayList notes_final_list;

    LinearLayout bottomsheet_lout_graphimage, bottomsheet_lout_addimage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs a new process-wide default handler for uncaught exceptions each time this view
        // is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));

        rootview = inflater.inflate(R.layout.sales_new_stepone_fragment, null);
        // Records on a static field of Sales_MainActivity that step one is the current sales
        // fragment.
        Sales_MainActivity.currentfrag_sales = "1";

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        aq = new AQuery(getActivity());

        // getArguments() must be non-null and hold the lead id under ParameterUtill.leadId,
        // because every later load depends on leadID.
        leadID = getArguments().getString(ParameterUtill.leadId);
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
        gson = new Gson();
        // The camera helper is built before any view exists. Its callback touches img_workorder
        // only when a photo comes back, by which time initializeView has run.
        setupCameraIntentHelper();

        // The order matters. initializeView binds the views that setStepOneData and Refresh_Images
        // fill. setViewForCompleteLead reads appointmentInfoDto, which setStepOneData loads.
        initializeView(rootview);
        setStepOneData();
        Refresh_Images();
        setViewForCompleteLead();
        return rootview;
    }

    /**
     * Binds every view used later and registers this fragment as click listener for the buttons,
     * edit icons, address texts and image controls. It also wires the two horizontal image lists
     * to previewImages. It reads no lead data, so it can run before setStepOneData.
     */
    public void initializeView(View rootview) {
        linear_name = (LinearLayout) rootview.findViewById(R.id.linear_name);
        linear_company = (LinearLayout) rootview.findViewById(R.id.linear_company);
        linear_email = (LinearLayout) rootview.findViewById(R.id.linear_email);
        linear_contact = (LinearLayout) rootview.findViewById(R.id.linear_contact);
        rootScroll = (ScrollView) rootview.findViewById(R.id.rootScroll);

        btn_layout_billing_address = (LinearLayout) rootview.findViewById(R.id.btn_layout_billing_address);
        btn_layout_service_address = (LinearLayout) rootview.findViewById(R.id.btn_layout_service_address);
        btn_view_service_info = (Button) rootview.findViewById(R.id.btn_view_service_info);
        btn_view_billing_info = (Button) rootview.findViewById(R.id.btn_view_billing_info);
        btn_view_service_info.setOnClickListener(this);
        btn_view_billing_info.setOnClickListener(this);

        // The panel starts on the service address, matching what btn_view_service_info shows; the
        // billing panel stays hidden until its button is pressed.
        btn_layout_service_address.setVisibility(View.VISIBLE);
        btn_layout_billing_address.setVisibility(View.GONE);
        checkbox_same_as_service = (CheckBox) rootview.findViewById(R.id.checkbox_same_as_service);
        txt_opportunity_type = (TextView) rootview.findViewById(R.id.txt_opportunity_type);
        txt_residentials = (TextView) rootview.findViewById(R.id.txt_residentials);
        txt_name = (TextView) rootview.findViewById(R.id.txt_name);
        txt_company = (TextView) rootview.findViewById(R.id.txt_company);
        txt_mailid = (TextView) rootview.findViewById(R.id.txt_mailid);
        txt_number = (TextView) rootview.findViewById(R.id.txt_number);
        txt_address = (TextView) rootview.findViewById(R.id.txt_address);
		txt_address.setOnClickListener(this);
        textlead = (TextView) rootview.findViewById(R.id.textlead);
        textbranch = (TextView) rootview.findViewById(R.id.textbranch);
        textdrive = (TextView) rootview.findViewById(R.id.textdrive);
        textsource = (TextView) rootview.findViewById(R.id.textsource);
        texturgency = (TextView) rootview.findViewById(R.id.texturgency);
        textbilling_address = (TextView) rootview.findViewById(R.id.textbilling_address);
		textbilling_address.setOnClickListener(this);

        text_service_poc = (TextView) rootview.findViewById(R.id.text_service_poc);
        text_county = (TextView) rootview.findViewById(R.id.text_county);
        text_school_district = (TextView) rootview.findViewById(R.id.text_school_district);
        text_service_get_code = (TextView) rootview.findViewById(R.id.text_service_get_code);
        text_service_map_code = (TextView) rootview.findViewById(R.id.text_service_map_code);
        textemail1 = (TextView) rootview.findViewById(R.id.textemail1);
        textemail2 = (TextView) rootview.findViewById(R.id.textemail2);
        textcontact1 = (TextView) rootview.findViewById(R.id.textcontact1);
        textcontact2 = (TextView) rootview.findViewById(R.id.textcontact2);
        text_account_alert = (TextView) rootview.findViewById(R.id.text_account_alert);
        text_tag = (TextView) rootview.findViewById(R.id.text_tag);
        text_date_time = (TextView) rootview.findViewById(R.id.text_date_time);
        text_range = (TextView) rootview.findViewById(R.id.text_range);
        text_problem_description = (TextView) rootview.findViewById(R.id.text_problem_description);
        text_description = (TextView) rootview.findViewById(R.id.text_description);
        text_internal_note = (TextView) rootview.findViewById(R.id.text_internal_note);
        text_customer_note = (TextView) rootview.findViewById(R.id.text_customer_note);
        layout_service_get_code = (LinearLayout) rootview.findViewById(R.id.layout_service_get_code);

        IV_residential = (ImageView) rootview.findViewById(R.id.IV_residential);
        img_workorder= (ImageView) rootview.findViewById(R.id.img_workorder);
        IV_edit_date_time = (ImageView) rootview.findViewById(R.id.IV_edit_date_time);
        IV_edit_problem_description = (ImageView) rootview.findViewById(R.id.IV_edit_problem_description);
        IV_edit_description = (ImageView) rootview.findViewById(R.id.IV_edit_description);
        IV_edit_internal_note = (ImageView) rootview.findViewById(R.id.IV_edit_internal_note);
        IV_edit_customer_note = (ImageView) rootview.findViewById(R.id.IV_edit_customer_note);

        IV_residential.setOnClickListener(this);
        IV_edit_date_time.setOnClickListener(this);
        IV_edit_problem_description.setOnClickListener(this);
        IV_edit_description.setOnClickListener(this);
        IV_edit_internal_note.setOnClickListener(this);
        IV_edit_customer_note.setOnClickListener(this);
        img_workorder.setOnClickListener(this);

        markAsLost_lout = (LinearLayout) rootview.findViewById(R.id.markAsLost_lout);
        markAsLost_lout.setVisibility(View.GONE);

        btnSaveContinue = (Button) rootview.findViewById(R.id.btnSaveAndContinue);
        btnSaveContinue.setOnClickListener(this);
        btnCancel = (Button) rootview.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        horizontalListViewBeforeImage = (HorizontalListView) rootview.findViewById(R.id.listBeforeImages_sales_one);
        // A tap on a before-image thumbnail opens the pager at that position. The position indexes
        // the names in beforeImages, which holds the same names in the same order that
        // Refresh_Images gave the list.
        horizontalListViewBeforeImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);

            }
        });

        listGraphImages_bottomsheet = (HorizontalListView) rootview.findViewById(R.id.listGraphImages_bottomsheet);
        // A tap on a graph thumbnail opens the pager over graphImages at the tapped position, with
        // the graph image type.
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);

            }
        });
        HideBottomView = (ImageView) rootview.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);

        HideBottomView_graph = (ImageView) rootview.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        btnGraphCamera_bottonsheet = (ImageView) rootview.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        btnCamera_bottonsheet = (ImageView) rootview.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);

        bottomsheet_lout_addimage = (LinearLayout) rootview.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout) rootview.findViewById(R.id.bottomsheet_lout_graphimage);

        AfterImage_Icon = (ImageView) rootview.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);

        graph_Icon = (ImageView) rootview.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) rootview.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        ChemicalSensitiveIcon = (ImageView) rootview.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);

        // The date/time edit icon appears only when the "IS_RESCHEDULE_SALES_APPOINTMENT"
        // preference is true (default false). setViewForCompleteLead can hide it again for a
        // completed and won lead.
        if(PreferenceConnector.readBoolean(getActivity(), "IS_RESCHEDULE_SALES_APPOINTMENT", false) ){
			IV_edit_date_time.setVisibility(View.VISIBLE);
		}else{
			IV_edit_date_time.setVisibility(View.GONE);	
		}
    }

    /**
     * Loads the lead record for leadID and pushes every field into the views. It resolves display
     * names through lookup tables (branch, urgency, source, tags) and then loads the payment
     * record. onActivityResult runs it again after the general-info or schedule editors return OK,
     * so every view it sets is overwritten from the database each time.
     */
    private void setStepOneData() {

        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        Log.e("","survey id..."+appointmentInfoDto.getSurveyID());
        Log.e("APPOINTMENT DTO","appointmentInfoDto"+appointmentInfoDto+"----"+appointmentInfoDto.toString());
        if (appointmentInfoDto != null) {
            // Loads the work order picture from the server path before the text fields are filled;
            // it does nothing when no image path is stored.
            setServiceAddressImage();
            textdrive.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getDriveTime(), ""));

            // The range is shown only when both start times are non-empty. If both converted times
            // come back empty, the joined string " - " trims to "-" and the field is cleared
            // rather than showing a lone dash.
            if (!CommonFunction.checkString(appointmentInfoDto.getEarliestStartTime(), "").equals("") && !CommonFunction.checkString(appointmentInfoDto.getLatestStartTime(), "").equals("")) {
                String startTime = CommonFunction.get_24toAMPM(appointmentInfoDto.getEarliestStartTime());
                String endTime = CommonFunction.get_24toAMPM(appointmentInfoDto.getLatestStartTime());
                String dashTime = (startTime + " - " + endTime).trim();
                if (dashTime.equals("-")) {
                    text_range.setText("");
                } else {
                    text_range.setText(dashTime);
                }
            } else {
                text_range.setText("");
            }
            text_account_alert.setText(CommonFunction.checkString(appointmentInfoDto.getAccountDescription(), ""));
            
             // A non-empty account description both fills the alert text and pops a blocking
             // dialog. Because setStepOneData runs again after the edit screens return, the dialog
             // appears again then as well.
             if (!CommonFunction.checkString(appointmentInfoDto.getAccountDescription(), "").equalsIgnoreCase("")) {
            	showAccountAlert_Dialog(appointmentInfoDto.getAccountDescription().toString());
            }

            // An empty sales type is shown as "Inside" and also written into the record, so the
            // next updateValueInDatabase stores "Inside".
            if (CommonFunction.checkString(appointmentInfoDto.getSalesType(), "").equalsIgnoreCase("")) {
                textlead.setText("Inside");
                appointmentInfoDto.setSalesType("Inside");
            } else {
                textlead.setText(CommonFunction.checkString(appointmentInfoDto.getSalesType(), ""));
            }
            txt_residentials.setText(CommonFunction.checkString(appointmentInfoDto.getFlowType(), ""));
            txt_opportunity_type.setText(CommonFunction.checkString(appointmentInfoDto.getFlowType(), ""));

            // The emptiness test joins the three name parts with no separator, while the displayed
            // name below joins them with spaces. Only the first decides whether the name row is
            // hidden.
            if ((CommonFunction.removenull(appointmentInfoDto.getFirstName() + appointmentInfoDto.getMiddleName() + appointmentInfoDto.getLastName())).equalsIgnoreCase("")) {
                linear_name.setVisibility(View.GONE);
            } else {
                linear_name.setVisibility(View.VISIBLE);
            }

            if ((CommonFunction.removenull(appointmentInfoDto.getPrimaryEmail())).equalsIgnoreCase("")) {
                linear_email.setVisibility(View.GONE);
            } else {
                linear_email.setVisibility(View.VISIBLE);
            }

            if ((CommonFunction.removenull(appointmentInfoDto.getPrimaryPhone())).equalsIgnoreCase("")) {
                linear_contact.setVisibility(View.GONE);
            } else {
                linear_contact.setVisibility(View.VISIBLE);
            }
            txt_name.setText(CommonFunction.removenull(appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getMiddleName() + " " + appointmentInfoDto.getLastName()));
            txt_mailid.setText(appointmentInfoDto.getPrimaryEmail());
            txt_number.setText(appointmentInfoDto.getPrimaryPhone());

            String billingAddress1 = CommonFunction.checkString(appointmentInfoDto.getBillingAddress1(), "");
            String billingAddress2 = CommonFunction.checkString(appointmentInfoDto.getBillingAddress2(), "");
            String billingCity = CommonFunction.checkString(appointmentInfoDto.getBillingCity(), "");
            String billingState = CommonFunction.checkString(appointmentInfoDto.getBillingState(), "");
            String billingZipcode = CommonFunction.checkString(appointmentInfoDto.getBillingZipcode(), "");
            String billingCountry = CommonFunction.checkString(appointmentInfoDto.getBillingCountry(), "");

            // Billing address lines, city, state and zip are merged by
            // getFormatedAddress_RemoveComma into one line. That line is shown underlined in the
            // theme colour because tapping it opens a map.
            String billingmailingAddress = CommonFunction.getFormatedAddress_RemoveComma(
                    billingAddress1,
                    billingAddress2,
                    billingCity,
                    billingState,
                    billingZipcode);

            // Html.fromHtml(String, int) exists only from API 24 (N); older devices use the
            // one-argument form, and both render the <u> tag as underline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textbilling_address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(billingmailingAddress) + "</u>", 0));
            } else {
                textbilling_address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(billingmailingAddress) + "</u>"));
            }
            textbilling_address.setTextColor(ContextCompat.getColor(getActivity(), R.color.theam_color));

            String serviceAddress1 = CommonFunction.checkString(appointmentInfoDto.getServicesAddress1(), "");
            String serviceAddress2 = CommonFunction.checkString(appointmentInfoDto.getServiceAddress2(), "");
            String serviceCity = CommonFunction.checkString(appointmentInfoDto.getServiceCity(), "");
            String serviceState = CommonFunction.checkString(appointmentInfoDto.getServiceState(), "");
            String serviceZipcode = CommonFunction.checkString(appointmentInfoDto.getServiceZipcode(), "");
            String serviceCountry = CommonFunction.checkString(appointmentInfoDto.getServiceCountry(), "");

            String serviceAddress = CommonFunction.getFormatedAddress_RemoveComma(serviceAddress1, serviceAddress2, serviceCity, serviceState, serviceZipcode);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txt_address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(serviceAddress) + "</u>", 0));
            } else {
                txt_address.setText(Html.fromHtml("<u>" + CommonFunction.removenull(serviceAddress) + "</u>"));
            }
            txt_address.setTextColor(ContextCompat.getColor(getActivity(), R.color.theam_color));

            String serviceCounty = CommonFunction.checkString(appointmentInfoDto.getServiceCounty(), "");
            text_county.setText(serviceCounty);

            text_service_get_code.setText(CommonFunction.removenull(appointmentInfoDto.getServiceGateCode()));
            text_school_district.setText(CommonFunction.removenull(appointmentInfoDto.getServiceSchoolDistrict()));

            // The record stores only the branch system name; the shown name is looked up in the
            // branch table.
            textbranch.setText(dpsFunctionFlow.getBranchName(appointmentInfoDto.getBranchSysName()));

            if ((CommonFunction.removenull(appointmentInfoDto.getCompanyName())).equalsIgnoreCase("")) {
                linear_company.setVisibility(View.GONE);
            } else {
                linear_company.setVisibility(View.VISIBLE);
            }
            txt_company.setText(appointmentInfoDto.getCompanyName());

            // The start date is used only when it contains a "T" separator. The formatted value
            // has T replaced by a space and is split on whitespace; the first piece is the date,
            // followed by the schedule time converted to AM/PM. A format without tokens is caught
            // and leaves the field as it was.
            if (!CommonFunction.checkString(appointmentInfoDto.getScheduleStartDate(), "").equals("") && appointmentInfoDto.getScheduleStartDate().contains("T")) {
                String datetime = CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleStartDate());
                String[] datetimeArray = datetime.replace("T", " ").split("\\s+");
                try {
                    String date = CommonFunction.checkString(datetimeArray[0], "");

                    text_date_time.setText(date + " " + CommonFunction.get_24toAMPM(appointmentInfoDto.getScheduleTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            // The billing-same flag is a string and must equal exactly "true" to tick the
            // checkbox. The service contact fields are filled again just after this block whatever
            // the flag, so the checkbox state is what carries on, to the billing button handler.
            if(appointmentInfoDto.getIsBillingAddressSame().equals("true")){
                text_service_poc.setText(CommonFunction.removenull(appointmentInfoDto.getServiceFirstName() + " " + appointmentInfoDto.getServiceMiddleName() + " " + appointmentInfoDto.getServiceLastName()));
                textemail1.setText(appointmentInfoDto.getServicePrimaryEmail());
                textemail2.setText(appointmentInfoDto.getServiceSecondaryEmail());
                textcontact1.setText(appointmentInfoDto.getServicePrimaryPhone());
                textcontact2.setText(appointmentInfoDto.getServiceSecondaryPhone());
                text_service_map_code.setText(appointmentInfoDto.getServiceMapCode());
                text_county.setText(CommonFunction.checkString(appointmentInfoDto.getServiceCounty(), ""));
                
                checkbox_same_as_service.setChecked(true);
            }else {
            	checkbox_same_as_service.setChecked(false);
            }
            
            text_service_poc.setText(CommonFunction.removenull(appointmentInfoDto.getServiceFirstName() + " " + appointmentInfoDto.getServiceMiddleName() + " " + appointmentInfoDto.getServiceLastName()));
            textemail1.setText(appointmentInfoDto.getServicePrimaryEmail());
            textemail2.setText(appointmentInfoDto.getServiceSecondaryEmail());
            textcontact1.setText(appointmentInfoDto.getServicePrimaryPhone());
            textcontact2.setText(appointmentInfoDto.getServiceSecondaryPhone());
            text_service_map_code.setText(appointmentInfoDto.getServiceMapCode());

            // Only urgency rows whose IsActive is not "false" go into the two parallel lists, so a
            // name and its system name share an index. If the lead's priority system name is not
            // among them, indexOf returns -1, get throws, and the catch leaves the urgency text
            // unset.
            try {
                //For urgency name
                urgencyNameList = new ArrayList<String>();
                urgencySysNameList = new ArrayList<String>();
                JSONArray urgencyArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");

                Gson gson = new Gson();
                urgencyDtoArrayList = gson.fromJson(urgencyArray.toString(), new TypeToken<List<LeadUrgencyDto>>() {
                }.getType());
                for (int i = 0; i < urgencyDtoArrayList.size(); i++) {
                    if (!urgencyDtoArrayList.get(i).getIsActive().equalsIgnoreCase("false")) {
                        urgencyNameList.add(urgencyDtoArrayList.get(i).getName());
                        urgencySysNameList.add(urgencyDtoArrayList.get(i).getSysName());
                    }
                }

                int urgencypos = urgencySysNameList.indexOf(appointmentInfoDto.getPrioritySysName());
                texturgency.setText(urgencyNameList.get(urgencypos));
            } catch (Exception e) {

            }

            try {
                if (!CommonFunction.checkString(appointmentInfoDto.getSourceSysName(), "").equalsIgnoreCase("")) {
                    // The source field may hold several system names separated by commas with any
                    // spaces around them. For example "S1 , S2" becomes ["S1","S2"]. Each is
                    // looked up, names not found are skipped, and the found names are joined with
                    // ", ". The text is reset inside the loop, so it always shows the names
                    // gathered so far.
                    List<String> list = Arrays.asList(appointmentInfoDto.getSourceSysName().split("\\s*,\\s*"));
                    String sourcename = "";
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject object = dpsFunctionFlow.getSourceBySysname(list.get(i));
                        if (object != null) {
                            if (sourcename.equals("")) {
                                sourcename = object.getString("Name");
                            } else {
                                sourcename = sourcename + ", " + object.getString("Name");
                            }
                        }
                        textsource.setText(sourcename);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            


            // Each of the three note texts is hidden when empty, so the edit icons keep their
            // place while no blank box is shown.
            String problemDescription = CommonFunction.checkString(appointmentInfoDto.getProblemDescription(), "");
            String description = CommonFunction.checkString(appointmentInfoDto.getDescription(), "");
            String internalNote = CommonFunction.checkString(appointmentInfoDto.getNotes(), "");
            text_problem_description.setText(problemDescription);
            text_description.setText(description);
            text_internal_note.setText(internalNote);

            if (problemDescription.equalsIgnoreCase("")) {
                text_problem_description.setVisibility(View.GONE);
            } else {
                text_problem_description.setVisibility(View.VISIBLE);
            }

            if (description.equalsIgnoreCase("")) {
                text_description.setVisibility(View.GONE);
            } else {
                text_description.setVisibility(View.VISIBLE);
            }

            if (internalNote.equalsIgnoreCase("")) {
                text_internal_note.setVisibility(View.GONE);
            } else {
                text_internal_note.setVisibility(View.VISIBLE);
            }

            // Tags and the payment record come last because both need the lead record loaded
            // above.
            setTags();

            setPaymentInfo();
        }
    }
    
    /**
     * Builds the tag line from the lead's tag link rows. Each row's TagMasterId is looked up in
     * the tag table and the found "Tag" names are joined with ", ". Ids with no tag row are
     * skipped. Any failure is swallowed and the previous tag text stays.
     */
    private void setTags() {
		JSONArray tagarr = null;
		try {
			tagarr = dpsFunctionFlow.getleadtagextdc(leadID);
			Log.e("leadtag", "" + tagarr.toString());
			Gson gson = new Gson();
			List<LeadTagExtDc> LeadTagExtDc = gson.fromJson(tagarr.toString(), new TypeToken<List<LeadTagExtDc>>() {
			}.getType());
			String taghidden = "";
			for (int i = 0; i < LeadTagExtDc.size(); i++) {
				JSONObject object = dpsFunctionFlow.getTagNameById(LeadTagExtDc.get(i).getTagMasterId());
				if (object != null) {
					if (taghidden.equals("")) {
						taghidden = object.getString("Tag");
					} else {
						taghidden = taghidden + ", " + object.getString("Tag");
					}
				}
			}
			text_tag.setText(taghidden);
		} catch (Exception e) {
		}
	}

    /**
     * Loads the payment record by the lead id of the loaded lead record. It shows the special
     * instructions as the customer note, hidden when empty. If none is stored, it creates an empty
     * record carrying only the lead id, so later saves have something to write.
     */
    public void setPaymentInfo() {
        paymentInfoDTO = dpsFunctionFlow.getPaymentInfoSalesDetail(appointmentInfoDto.getLeadId());


        if (paymentInfoDTO != null) {
            text_customer_note.setText(CommonFunction.checkString(paymentInfoDTO.getSpecialInstructions(), ""));

            if (!CommonFunction.checkString(paymentInfoDTO.getSpecialInstructions(), "").equals("")) {
                text_customer_note.setVisibility(View.VISIBLE);

            } else {
                text_customer_note.setVisibility(View.GONE);

            }

        } else {
            paymentInfoDTO = new PaymentInfoSalesDTO();
            paymentInfoDTO.setLeadId(appointmentInfoDto.getLeadId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnBeforeimages_sales_one:
                showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                break;

            case R.id.btnCamera_bottonsheet:
                // Taking a before image needs location services on, because the new image row
                // stores the current latitude and longitude. When they are off, the activity's
                // location helper is asked to check settings and no picker is shown.
                if (CommonFunction.CheckGpsStatus(getActivity())) { // GPS Enable
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                    LoggerUtil.e("Location Setting is enabled","Location setting is enabled");
                } else { // GPS Disable
                    LoggerUtil.e("Location Setting is disabled","Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;

            case R.id.btnGraphCamera_bottonsheet:
                // Graph images are capped at 5. For example, graphImages "g1,g2,g3,g4,g5," splits
                // into 5 names, so a sixth is refused with a toast before any screen opens.
                if (!CommonFunction.checkString(graphImages, "").equals("") && graphImages.split(",").length >= 5) {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                if (CommonFunction.CheckGpsStatus(getActivity())) { // GPS Enable
                    LoggerUtil.e("Location Setting is enabled","Location setting is enabled");
                    // The "graph_" prefix on the generated name keeps graph files apart from other
                    // captured images. The editor receives that name and returns the saved file
                    // name under ParameterUtill.file_name.
                    String newImageName = "graph_" + Constant.createImageName();
                    Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                    intent.putExtra("ImageName", newImageName);
                    intent.putExtra("From", "");
                    intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra(ParameterUtill.lead_id, leadID);
                    // Request GRAPH_IMAGE returns from the graph editor. onActivityResult then offers a
                    // caption and stores the result as a graph image.
                    startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                } else { // GPS Disable
                	LoggerUtil.e("Location Setting is disabled","Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();                   
                }               
                break;

            // Opens the graph editor the same way as the bottom-sheet graph button, but without
            // the 5-image cap and without the location check.
            case R.id.btnGraphImage: {
                String newImageName = "graph_" + Constant.createImageName();
                Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                intent.putExtra("ImageName", newImageName);
                intent.putExtra("From", "");
                intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                intent.putExtra(ParameterUtill.lead_id, leadID);
                startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                break;
            }

            // Toggles the before-image panel between shown and hidden; the graph panel below works
            // the same way with its own layout.
            case R.id.HideBottomView:
                if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_addimage.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout_addimage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.HideBottomView_graph:
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btnSaveAndContinue:
                // A lead that is complete or won goes to step two without writing anything.
                // Otherwise the current texts are saved first, so step two reads the updated
                // record from the database.
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                   gotoStepSecond();
                } else {
                    is_updated = 0;
                    is_updated = updateValueInDatabase();

                    gotoStepSecond();
                }

                break;

            case R.id.btnCancel:
                // Cancel ends the whole hosting activity, not just this step, and saves nothing.
                getActivity().finish();
                break;

            case R.id.btn_view_service_info:
                // Switching back to the service view shows the gate-code row again and refills the
                // contact fields from the service contact, undoing what the billing view put
                // there.
                btn_layout_service_address.setVisibility(View.VISIBLE);
                btn_layout_billing_address.setVisibility(View.GONE);
                                
                layout_service_get_code.setVisibility(View.VISIBLE);
                text_service_poc.setText(CommonFunction.removenull(appointmentInfoDto.getServiceFirstName() + " " + appointmentInfoDto.getServiceMiddleName() + " " + appointmentInfoDto.getServiceLastName()));
        		textemail1.setText(appointmentInfoDto.getServicePrimaryEmail());
        		textemail2.setText(appointmentInfoDto.getServiceSecondaryEmail());
        		textcontact1.setText(appointmentInfoDto.getServicePrimaryPhone());
        		textcontact2.setText(appointmentInfoDto.getServiceSecondaryPhone());
        		text_service_map_code.setText(appointmentInfoDto.getServiceMapCode());
                break;

            case R.id.btn_view_billing_info:
            	btn_layout_service_address.setVisibility(View.GONE);
                btn_layout_billing_address.setVisibility(View.VISIBLE);
                
                layout_service_get_code.setVisibility(View.GONE);
                // The billing view reuses the same contact text views. When the same-as-service
                // box is ticked they show the service contact and county; otherwise they show the
                // billing contact, map code and county.
                if(checkbox_same_as_service.isChecked()){
	                text_service_poc.setText(CommonFunction.removenull(appointmentInfoDto.getServiceFirstName() + " " + appointmentInfoDto.getServiceMiddleName() + " " + appointmentInfoDto.getServiceLastName()));
	                textemail1.setText(appointmentInfoDto.getServicePrimaryEmail());
	                textemail2.setText(appointmentInfoDto.getServiceSecondaryEmail());
	                textcontact1.setText(appointmentInfoDto.getServicePrimaryPhone());
	                textcontact2.setText(appointmentInfoDto.getServiceSecondaryPhone());
	                text_service_map_code.setText(appointmentInfoDto.getServiceMapCode());
	                
	                text_county.setText(CommonFunction.checkString(appointmentInfoDto.getServiceCounty(), ""));
                }else {
                	text_service_map_code.setText(appointmentInfoDto.getBillingMapcode());
                	textemail1.setText(appointmentInfoDto.getBillingPrimaryEmail());
                	textemail2.setText(appointmentInfoDto.getBillingSecondaryEmail());
                	textcontact2.setText(appointmentInfoDto.getBillingSecondaryPhone());
                	textcontact1.setText(appointmentInfoDto.getBillingPrimaryPhone());
                	text_service_poc.setText(CommonFunction.removenull(appointmentInfoDto.getBillingFirstName() + " " + appointmentInfoDto.getBillingMiddleName() + " " + appointmentInfoDto.getBillingLastName()));
                	text_county.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCounty(), ""));
                }
                break;

            case R.id.AfterImage_Icon:

                try {
                    // The current texts are saved before the document and image menu opens. A
                    // failed save is only logged, so the menu still appears.
                    updateValueInDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showdocumentDetail_Dialog();
                break;

            case R.id.graph_Icon:
            	 // Both the tablet and the phone branch open the same image screen, for the graph
            	 // image type of this lead in the sales module, and only when a lead record is
            	 // loaded.
            	 if(CompatibilityUtil.isTablet(getActivity())){
            		 if (appointmentInfoDto != null) {
            			 Intent pi = new Intent(getActivity(), BeforeAfterImages_Sales.class);
            			 
            			 pi.putExtra("LeadId", appointmentInfoDto.getLeadId());
            		     pi.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
            		     pi.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
            		     
            		 startActivity(pi);
            		 }
            	 }else {
	                 if (appointmentInfoDto != null) {
	                     Intent pi = new Intent(getActivity(), BeforeAfterImages_Sales.class);
	                     
	                     pi.putExtra("LeadId", appointmentInfoDto.getLeadId());
	                     pi.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
	                     pi.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
	                     
	                     startActivity(pi);
	                 }
            	 }
                break;
            case R.id.Notes_Icon:

                // Online, notes come from the server, which also refreshes the local notes table.
                // Offline, the notes cached in that table for the company key and account number
                // are shown, or "No Notes Available" when there are none.
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                	String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");


                	JSONArray document = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                	Log.e("-","document----->" + document);
                	List<AccountNotesDTO> accountNotesDTOList = new Gson().fromJson(document.toString(),
                			new TypeToken<List<AccountNotesDTO>>() {
                			}.getType());
                	if (document != null && document.length() > 0) {
                		showAccountNotesAlert(accountNotesDTOList);
                	}else {
                		CommonFunction.showMessage("No Notes Available", getActivity());
                	}
                }
                break;

            case R.id.ChemicalSensitivity_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    HashMap<String, StateDto> stateMap = StateHelper.getJSONStateFromAsset(getActivity());

                    // "0" is sent as the state id when the lead has no service state, or one that
                    // is not a key of the asset state map. Otherwise the state id is looked up in
                    // that map by the stored service state.
                    String stateCode = "0";
                    if (!CommonFunction.checkString(appointmentInfoDto.getServiceState(), "").equalsIgnoreCase("")) {
                        StateDto stateDto = stateMap.get(appointmentInfoDto.getServiceState());
                        if (stateDto != null) stateCode = stateDto.getStateId();
                    }

                    // Passes the trimmed service address parts and the state id to the chemical
                    // sensitivity contacts screen. That screen is opened only online, since
                    // otherwise a "No internet connection" message is shown.
                    Intent intent1 = new Intent(getActivity(), ChemicalSensitiveContactsActivity.class);
                    intent1.putExtra(ParameterUtill.AddressLine1, CommonFunction.checkString(appointmentInfoDto.getServicesAddress1(), "").trim());
                    intent1.putExtra(ParameterUtill.AddressLine2, CommonFunction.checkString(appointmentInfoDto.getServiceAddress2(), "").trim());

                    intent1.putExtra(ParameterUtill.City, CommonFunction.checkString(appointmentInfoDto.getServiceCity(), "").trim());
                    intent1.putExtra(ParameterUtill.StateId, stateCode);
                    intent1.putExtra(ParameterUtill.ZipCode, CommonFunction.checkString(appointmentInfoDto.getServiceZipcode(), "").trim());
                    startActivity(intent1);
                } else {
                    CommonFunction.showMessage("No internet connection", getActivity());
                }
                break;
            case R.id.IV_residential:
                editGeneralInfo();
                break;
            case R.id.IV_edit_date_time:
                editScheduleDetails();
                break;
            case R.id.IV_edit_problem_description:
                // Each note editor gets a title and the text now on screen, and returns under its
                // own request code. onActivityResult then writes that note straight to the
                // database and updates the view.
                Intent intent1 = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
                intent1.putExtra(ParameterUtill.TITLE, "Problem Description");
                intent1.putExtra(ParameterUtill.Text, text_problem_description.getText().toString());
                startActivityForResult(intent1, EDIT_PROBLEMDESCRIPTIONNOTES_REQUEST_CODE);
                break;
            case R.id.IV_edit_description:
                Intent intent2 = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
                intent2.putExtra(ParameterUtill.TITLE, "Description");
                intent2.putExtra(ParameterUtill.Text, text_description.getText().toString());
                startActivityForResult(intent2, EDIT_DESCRIPTIONNOTES_REQUEST_CODE);
                break;
            case R.id.IV_edit_internal_note:
                Intent intent3 = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
                intent3.putExtra(ParameterUtill.TITLE, "Internal Notes");
                intent3.putExtra(ParameterUtill.Text, text_internal_note.getText().toString());
                startActivityForResult(intent3, EDIT_INTERNALNOTES_REQUEST_CODE);
                break;
            case R.id.IV_edit_customer_note:
                Intent intent4 = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
                intent4.putExtra(ParameterUtill.TITLE, "Customer Notes");
                intent4.putExtra(ParameterUtill.Text, text_customer_note.getText().toString());
                startActivityForResult(intent4, EDIT_CUSTOMERNOTES_REQUEST_CODE);
                break;

            case R.id.img_workorder:
                // The work order picture is replaced through the camera-or-gallery sheet. Its
                // result comes back under request code 207 and becomes the lead's service address
                // image.
                showCameraGallery_Dialog();
                break;

            case R.id.txt_address:
            	 try{
            		 // The shown address text (plain text; the underline is only styling) is put
            		 // into a maps URL. setClassName sends the intent to the maps app's activity
            		 // alone. When that app is absent, startActivity throws, and the catch only
            		 // logs it.
            		 String uri = "http://maps.google.com/maps?addr="+txt_address.getText().toString();
            		 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            		 intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            		 startActivity(intent);
            	 } catch(Exception e) {
            		 Log.e("Activity Not found", e.toString());
            	 }
				break;
				
            case R.id.textbilling_address:
           	 try{
           		 String uri1 = "http://maps.google.com/maps?addr="+textbilling_address.getText().toString();
           		 Intent intent5 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri1));
           		 intent5.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
           		 startActivity(intent5);
           	 } catch(Exception e) {
           		 Log.e("Activity Not found", e.toString());
           	 }
               break;
        }
    }

    /**
     * Picks step two by flow type. A non-empty flow type other than "Residential" gets the tablet
     * or phone wizard step-two fragment. An empty or "Residential" flow type gets
     * SalesNewStepTwoFragment. Each replaces this fragment in fragmentParentViewGroup and is
     * pushed on the back stack under the step-one name, so Back returns here.
     */
    private void gotoStepSecond() {
        if(!CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equals("") && !CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equalsIgnoreCase("Residential")){
            if(CompatibilityUtil.isTablet(getActivity())){
                 Bundle bundle = new Bundle();
                 // The lead id is the only argument handed on; the next step reloads everything
                 // else from the database by that id.
                 bundle.putSerializable(ParameterUtill.leadId, leadID);
                 Fragment myFragment = new Tab_SalesWizardStepSecondFragment();
                 myFragment.setArguments(bundle);
                
                 FragmentManager fragmentManager = getFragmentManager();
                 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                 fragmentTransaction.replace(R.id.fragmentParentViewGroup, myFragment);
                 fragmentTransaction.addToBackStack(ParameterUtill.SALES_ONE_FRAGMENT);
                 // commitAllowingStateLoss lets the replace go through even after the activity has
                 // saved its state, where a plain commit would throw.
                 fragmentTransaction.commitAllowingStateLoss();
            }else {
                Bundle bundle = new Bundle();
                bundle.putSerializable(ParameterUtill.leadId, leadID);
                Fragment myFragment = new SalesWizardStepSecondFragment();
                myFragment.setArguments(bundle);
               
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentParentViewGroup, myFragment);
                fragmentTransaction.addToBackStack(ParameterUtill.SALES_ONE_FRAGMENT);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }else {
             Bundle bundle1 = new Bundle();
             bundle1.putSerializable(ParameterUtill.leadId, leadID);
        	
            Fragment myFragment1 = new SalesNewStepTwoFragment();
            myFragment1.setArguments(bundle1);
           
            FragmentManager fragmentManager1 = getFragmentManager();
            FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
            fragmentTransaction1.replace(R.id.fragmentParentViewGroup, myFragment1);
            fragmentTransaction1.addToBackStack(ParameterUtill.SALES_ONE_FRAGMENT);
            fragmentTransaction1.commitAllowingStateLoss();
        }


    }

    /**
     * Offers camera or gallery for the work order picture. Both choices open the CaptureImage
     * screen with request code 207 and differ only in the camera-or-gallery extra. Each dismisses
     * the sheet right after launching.
     */
    private void showCameraGallery_Dialog() {
        final Dialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.sales_select_image_layout, null);
        dialog.setContentView(view);

        Button button = (Button) dialog.findViewById(R.id.btnCancel);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout CameraLout = (LinearLayout) dialog.findViewById(R.id.CameraLout);
        CameraLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureImage.class);
                intent.putExtra(ParameterUtill.requestCode, 207);
                intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.CAMERA);
                startActivityForResult(intent, 207);
                dialog.dismiss();

            }
        });

        LinearLayout GalleryLout = (LinearLayout) dialog.findViewById(R.id.GalleryLout);
        GalleryLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureImage.class);
                intent.putExtra(ParameterUtill.requestCode, 207);
                intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                startActivityForResult(intent, 207);
                dialog.dismiss();
            }
        });
        dialog.show();
        // The inflated layout's parent is the bottom sheet's own container; making it transparent
        // lets only the layout's own background show.
        View bottomSheetView = (View) view.getParent();
        bottomSheetView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Decodes an image with a power-of-two sample size so that neither side drops far below 800
     * pixels. For 3200x2400 the loop halves once to 1600x1200 (scale 2), then stops because 1200/2
     * = 600 < 800. The decoded bitmap is therefore about 1600x1200. A first pass reads only the
     * bounds and consumes its stream, so a second stream is opened for the real decode.
     */
    private Bitmap decodeUri(Uri imageUri) throws FileNotFoundException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        InputStream boundsStream = getActivity().getContentResolver().openInputStream(imageUri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, o);
        } finally {
            closeStream(boundsStream);
        }

        final int REQUIRED_SIZE = 800;

        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;

        while (true) {
            // The loop stops as soon as either half would fall under 800. If the bounds pass could
            // not read the image, outWidth and outHeight are -1 and the loop stops at once with
            // scale 1.
            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        InputStream decodeStream = getActivity().getContentResolver().openInputStream(imageUri);
        try {
            return BitmapFactory.decodeStream(decodeStream, null, o2);
        } finally {
            closeStream(decodeStream);
        }

    }

    /**
     * Closes a stream, ignoring null and only logging a close failure, so the finally blocks in
     * decodeUri never throw from cleanup.
     */
    private void closeStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a stored image file name into a bitmap through the app's file location and decodeUri.
     * It returns null for a null or empty name, a file that does not exist, or a file that cannot
     * be opened.
     */
    public Bitmap getBimapByName(String imgName) {
        Bitmap b = null;
        if (imgName != null && !imgName.equals("")) {
            try {
                Log.e("Image Name in refresh", imgName);
                File file = CommonFunction.getFileLocation(getActivity(), imgName);
                if (file.exists()) {
                    b = decodeUri(Uri.fromFile(file));
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    /**
     * The stored service address image path is relative; prefixing it with the "Session"
     * preference gives the full URL handed to the image loader for the work order view.
     */
    private void setServiceAddressImage() {

        if(!CommonFunction.checkString(appointmentInfoDto.getServiceAddressImagePath(),"").equals("")){
            String leadImagepath = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + appointmentInfoDto.getServiceAddressImagePath();
            CommonFunction.loadImages_fullurl(leadImagepath,img_workorder,getActivity());
        }

    }

    /**
     * Sets up the camera helper whose callback handles a captured photo. The photo is read, shrunk
     * to 1024 with its rotation applied, watermarked with the current date and time, and written
     * as PNG under a new image name. Its name is then stored on the lead record and in the
     * database and shown in the work order view, and the original capture file is deleted.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (bitmap != null) {
                    bitmap = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);

                    String filename = Constant.createImageName();
                    File file = CommonFunction.getFileLocation(getActivity(), filename);
                    // With no file location, the photo is dropped after logging, and nothing is
                    // stored or shown.
                    if (file == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");

                        return;
                    }
                    try {
                        bitmap = CommonFunction.watermark(bitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(file);
                        // PNG ignores the quality argument, so 100 only keeps the call valid; the
                        // file is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (FileNotFoundException e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }

                    String path = filename;
                    // Only the part after the last '/' is kept; with no '/', lastIndexOf gives -1
                    // and the whole name stays.
                    path = path.substring(path.lastIndexOf('/') + 1);


                    // The name is set on the in-memory record and written with update_imagesales,
                    // so both a later full save and a reload keep the new picture.
                    appointmentInfoDto.setServiceAddressImagePath(path);

                    dpsFunctionFlow.update_imagesales(path,leadID);
                    Bitmap bmp = getBimapByName(filename);
                    img_workorder.setImageBitmap(bmp);
                    
                    try {
                    	// Deletes the file at the original photo URI path once the watermarked
                    	// copy exists. A failure here is only logged, so the new picture stays in
                    	// place.
                    	File file1 = new File(photoUri.getPath());
                        if (file1.exists()) {
                            boolean deleted = file1.delete();
                            Log.e("Captured image deleted", "-->" + deleted);
                        }
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }

                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int from) {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The helper keeps state about a capture in progress in the saved bundle, so a photo taken
        // while the activity is recreated can still be matched to its file.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the helper's capture state; on first creation the bundle is null.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Sets the flag to true, empties MandatoryList and returns true, with no field checks.
     */
    private boolean isValidate() {
        isValidate = true;
        MandatoryList.clear();


        return isValidate;
    }

    public static boolean eMailValidation(String emailstring) {
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }

    ArrayList<String> MandatoryList = new ArrayList<String>();

    /**
     * Builds and shows a "Required Field" dialog listing items with an OK button. The listed items
     * come from the charSequenceItems field, and the returned dialog is already showing.
     */
    private final Dialog createMessageList(CharSequence[] charSequenceItems2, final EditText editText) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.show();
    }

    /**
     * Writes the lead record and its payment record back to the database. It stamps app version,
     * version date, device model and SDK level, copies the three lead note texts from the views,
     * and sets company key, creator, modifier and a UTC modified time. The record goes through
     * Gson into a JSONObject for addSalesAutoGeneralInfo, whose int is returned. It returns 0 when
     * the JSON step fails.
     */
    private int updateValueInDatabase() {
        int result = 0;


        try {

            
        	 PackageInfo pInfo = null;
             try {
                 pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
             } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
             }
             String version = pInfo.versionName;
             int verCode = pInfo.versionCode;
             String versiondate = getActivity().getResources().getString(R.string.version_date);
             
            String deviceName = Build.MODEL;
            int deviceVersion = Build.VERSION.SDK_INT;  
            
            appointmentInfoDto.setVersionDate(versiondate);
            appointmentInfoDto.setVersionNumber(version);
            appointmentInfoDto.setDeviceName(deviceName);
            appointmentInfoDto.setDeviceVersion(deviceVersion+"");
            
            appointmentInfoDto.setDescription(text_description.getText().toString());
            appointmentInfoDto.setProblemDescription(text_problem_description.getText().toString());
            appointmentInfoDto.setNotes(text_internal_note.getText().toString());
            
            appointmentInfoDto.setCompanyMappingKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
            appointmentInfoDto.setCreatedBy(createdBy);
            appointmentInfoDto.setModifiedBy(createdBy);
            appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            // Marking the record "notSynced" flags it for the next upload to the server.
            appointmentInfoDto.setSyncedToServer("notSynced");

            result = dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);
            Log.e("UPDATE..", "Long ...." + result);
            // The customer note lives on the payment record, not the lead, so it is copied from
            // its view here and saved by updateSalesPaymentDetail.
            if (paymentInfoDTO != null) {
                paymentInfoDTO.setSpecialInstructions(text_customer_note.getText().toString());
                paymentInfoDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                paymentInfoDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                paymentInfoDTO.setCreatedBy(createdBy);

                paymentInfoDTO.setModifiedBy(createdBy);
            }

            dpsFunctionFlow.updateSalesPaymentDetail(paymentInfoDTO);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Locks editing only when the lead is both complete and won. The camera buttons and the work
     * order picture are disabled and the edit icons are hidden. INVISIBLE keeps their space in the
     * layout, while the date/time icon is removed entirely with GONE.
     */
    private void setViewForCompleteLead() {
        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
            
            IV_residential.setVisibility(View.INVISIBLE);
            IV_edit_date_time.setVisibility(View.GONE);
            IV_edit_problem_description.setVisibility(View.INVISIBLE);
            IV_edit_description.setVisibility(View.INVISIBLE);
            IV_edit_internal_note.setVisibility(View.INVISIBLE);
            IV_edit_customer_note.setVisibility(View.INVISIBLE);
            img_workorder.setEnabled(false);
        }
    }

    /**
     * Opens the image pager over a comma-joined list of names, starting at the tapped position. It
     * passes the lead status and image type along with the names. An empty list only shows a
     * toast.
     */
    public void previewImages(String imageNames, int index, String from) {
        Log.e("imageName....", imageNames + "..." + beforeImages);
        if (!CommonFunction.checkString(imageNames, "").equals("")) {
            Intent intent = new Intent(
                    getActivity(),
                    ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageNames);
            intent.putExtra(ParameterUtill.lead_id, leadID);
            intent.putExtra("title", "Image 2");
            intent.putExtra("From", "SALES");
            intent.putExtra("position", index);
            intent.putExtra("Status", appointmentInfoDto.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", from);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the camera helper first, so a photo started by startCameraIntent
        // reaches its callback whatever request code it used.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ParameterUtill.BEFORE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // When the "ServiceAutoImageCaption" preference is true, which is the default, a
                // caption dialog comes before storing the image. Otherwise it is stored with an
                // empty caption and description.
                boolean isPreference = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true);
                if (isPreference) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }

        }

        if (requestCode == ParameterUtill.GRAPH_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isPreference = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true);
                if (isPreference) {
                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }

        }

        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    // FileUtils turns the chooser's URI into a file path. The size check and
                    // insert are posted to the main thread. A failure to resolve the path is only
                    // logged.
                    try {
                        docFilePath = FileUtils.getPath(getActivity(), uri);
                        Log.e("FileChooser", "docFilePath = " + docFilePath);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                File file = new File(docFilePath);
                                double fileSize = file.length();
                                double sizeInKb = fileSize / 1024;
                                double sizeInMB = sizeInKb / 1024;

                                // Size is computed in MB from bytes and anything over 3 MB is
                                // refused. For example, 3,670,016 bytes is 3584 KB, which is 3.5
                                // MB, so it is rejected. A file of exactly 3 MB passes.
                                if (sizeInMB > 3) {
                                    CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit", getActivity());
                                } else {
                                    documentDetailList.clear();
                                    DocumentsDetailSalesDTO d = new DocumentsDetailSalesDTO();
                                    // A document id of "0" and type "Other" mark a new document
                                    // made on the device; the file name is the part of the path
                                    // after the last '/'.
                                    d.setLeadDocumentId("0");
                                    d.setAccountNo(appointmentInfoDto.getAccountNo());
                                    d.setCreatedDate(CommonFunction.getCurrentDateTime());
                                    d.setCreatedBy(createdBy);
                                    d.setModifiedBy("Mobile");
                                    d.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                    d.setDescription("");
                                    d.setDocType("Other");
                                    d.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/") + 1));
                                    d.setFilePath(docFilePath);
                                    d.setLeadId(leadID);
                                    d.setScheduleStartDate("");
                                    d.setTitle("");
                                    documentDetailList.add(d);
                                    for (int i = 0; i < documentDetailList.size(); i++) {
                                        DocumentsDetailSalesDTO imagesDetailLeadDTO = documentDetailList.get(i);
                                        JSONObject obj;
                                        try {
                                            if (!CommonFunction.checkString(imagesDetailLeadDTO.getFileName(), "").equals("")) {
                                                obj = new JSONObject(gson.toJson(imagesDetailLeadDTO));
                                                long o = dpsFunctionFlow.addRecordInTable(obj, "appointment_listInfoSales_document");
                                                Log.e("","Inserted Document----->" + o);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                }
                                Log.e("docFilePath", " size in MB--->" + sizeInMB);
                            }
                        });

                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }

        } else {
                // A cancelled or failed document pick ends result handling here; this return
                // applies only to the chooser's request code.
                return;
            }
        }

        // Both editors write their changes to the database themselves, so this screen just reloads
        // the lead and its payment record.
        if (requestCode == EDIT_DETAILS && resultCode == Activity.RESULT_OK) {
            Log.e("sales Activity....","sales Activity 1");
            setStepOneData();
            setPaymentInfo();
        }else if (requestCode == EDIT_SCHEDULE_DETAILS && resultCode == Activity.RESULT_OK) {
        	Log.e("sales Activity....","sales Activity 1");
            setStepOneData();
            setPaymentInfo();
            
        }else if (requestCode == 207 && resultCode == Activity.RESULT_OK) {
            // The capture screen returns the saved file name under ParameterUtill.file_name. It
            // becomes the lead's service address image in memory, in the work order view and in
            // the database.
            String file_name = data.getExtras().getString(ParameterUtill.file_name);

            appointmentInfoDto.setServiceAddressImagePath(file_name);
            Bitmap bmp = getBimapByName(file_name);
            img_workorder.setImageBitmap(bmp);

            dpsFunctionFlow.update_imagesales(file_name,leadID);
        }

        else if (requestCode == EDIT_CUSTOMERNOTES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String notes = data.getStringExtra(ParameterUtill.Text);
            text_customer_note.setText(CommonFunction.checkString(notes, ""));

            if (paymentInfoDTO != null) {
                paymentInfoDTO.setSpecialInstructions(text_customer_note.getText().toString());
                paymentInfoDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                paymentInfoDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                paymentInfoDTO.setCreatedBy(createdBy);

                paymentInfoDTO.setModifiedBy(createdBy);


            }

            dpsFunctionFlow.updateSalesPaymentDetail(paymentInfoDTO);

            if (!CommonFunction.checkString(notes, "").equals("")) {
                text_customer_note.setVisibility(View.VISIBLE);

            } else {
                text_customer_note.setVisibility(View.GONE);
            }
        } 
        else if (requestCode == EDIT_PROBLEMDESCRIPTIONNOTES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Problem description, internal note and description each update the view, the
            // in-memory record and their own database column at once. A later
            // updateValueInDatabase writes the same text again from the view.
            String notes = data.getStringExtra(ParameterUtill.Text);

            text_problem_description.setText(CommonFunction.checkString(notes, ""));
            appointmentInfoDto.setProblemDescription(notes);

            if (!CommonFunction.checkString(notes, "").equals("")) {
                text_problem_description.setVisibility(View.VISIBLE);
            } else {
                text_problem_description.setVisibility(View.GONE);
            }

            dpsFunctionFlow.update_Lead_Problemdescription(leadID, notes);
        }
        else if (requestCode == EDIT_INTERNALNOTES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String notes = data.getStringExtra(ParameterUtill.Text);

            text_internal_note.setText(CommonFunction.checkString(notes, ""));
            appointmentInfoDto.setNotes(notes);

            if (!CommonFunction.checkString(notes, "").equals("")) {
                text_internal_note.setVisibility(View.VISIBLE);
            } else {
                text_internal_note.setVisibility(View.GONE);
            }

            dpsFunctionFlow.update_Lead_internotes(leadID, notes);
        }else if (requestCode == EDIT_DESCRIPTIONNOTES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String notes = data.getStringExtra(ParameterUtill.Text);

            text_description.setText(CommonFunction.checkString(notes, ""));
            appointmentInfoDto.setDescription(notes);

            if (!CommonFunction.checkString(notes, "").equals("")) {
                text_description.setVisibility(View.VISIBLE);
            } else {
                text_description.setVisibility(View.GONE);
            }

            dpsFunctionFlow.update_Lead_Description(leadID, notes);
        }
    }

    /**
     * Stores one image returned by a capture screen as a new image row of the given type. The row
     * carries the creator, current location, caption and description and gets id 0, which marks it
     * as new. It is inserted into the image table, then Refresh_Images rebuilds both image lists
     * from the database. After a second, the page scrolls to the bottom where the lists sit.
     */
    private void Loadimage(Intent data, String caption, String description, String fromType) {
        imagesDetailList.clear();
        String file_name = data.getExtras().getString(ParameterUtill.file_name);
        beforeImages += "" + file_name + ",";
        Log.e("BRFORE IMAGES....", file_name + "..." + beforeImages);
        ImagesDetailSalesDTO imagesDetailLeadDTO = new ImagesDetailSalesDTO();
        imagesDetailLeadDTO.setCreatedBy(createdBy);
        imagesDetailLeadDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailLeadDTO.setModifiedBy("Mobile");
        imagesDetailLeadDTO.setLeadImageId(0);
        imagesDetailLeadDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailLeadDTO.setLeadImageType(fromType);
        imagesDetailLeadDTO.setLeadImagePath(file_name);
        imagesDetailLeadDTO.setLeadId(leadID);
        imagesDetailLeadDTO.setLeadImageCaption(caption);
        imagesDetailLeadDTO.setDescription(description);
        imagesDetailLeadDTO.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetailLeadDTO.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetailLeadDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imagesDetailLeadDTO1 = imagesDetailList.get(i);

            JSONObject obj;
            try {
                if (!CommonFunction.checkString(imagesDetailLeadDTO1.getLeadImagePath(), "").equals("")) {
                    obj = new JSONObject(gson.toJson(imagesDetailLeadDTO1));
                    long o = dpsFunctionFlow.addRecordInTable(obj, "appointment_listInfoSales_image");
                    Log.e("","Inserted Images----->" + o);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                rootScroll.fullScroll(ScrollView.FOCUS_DOWN);

            }
        }, 1000L);
        Refresh_Images();
    }

    /**
     * Asks for an optional caption and description before storing an image. Save needs at least
     * one of the two fields filled; Cancel stores the image without them. The dialog cannot be
     * dismissed any other way, so every path ends in exactly one Loadimage call.
     */
    private void showCaptionAlert(final Intent data, final String fromtype) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        if (fromtype.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            // For graphs the cancel button is relabelled to make clear that the graph is still
            // saved without a caption.
            Cancelbtn.setText("Cancel & Save Graph");
        }

        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setMessage("Please enter something to add");
                    alert.setCancelable(false);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    alert.show();
                } else {
                    Loadimage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim(), fromtype);
                    dialog.dismiss();
                }
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", fromtype);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same caption flow as showCaptionAlert, but for a file path; both buttons end in addImage,
     * which always stores a before image.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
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
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {

                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setMessage("Please enter something to add");
                    alert.setCancelable(false);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {


                        }
                    });
                    alert.show();


                } else {
                    addImage(filepath, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }

            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores a before image from a full file path. Only the part after the last '/' is kept as the
     * image name, and the row is built and inserted like in Loadimage. The lists are refreshed
     * from the database before the delayed scroll to the bottom.
     */
    public void addImage(String filepath, String caption, String description) {
        imagesDetailList.clear();

        String flag1 = filepath.substring(filepath.lastIndexOf('/') + 1);
        final String file_name = flag1;
        beforeImages += "" + file_name + ",";
        Log.e("BRFORE IMAGES....", file_name + "..." + beforeImages);

        ImagesDetailSalesDTO imagesDetailLeadDTO = new ImagesDetailSalesDTO();
        imagesDetailLeadDTO.setCreatedBy(createdBy);
        imagesDetailLeadDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailLeadDTO.setModifiedBy("Mobile");
        imagesDetailLeadDTO.setLeadImageId(0);
        imagesDetailLeadDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailLeadDTO.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailLeadDTO.setLeadImagePath(file_name);
        imagesDetailLeadDTO.setLeadId(leadID);
        imagesDetailLeadDTO.setLeadImageCaption(caption);
        imagesDetailLeadDTO.setDescription(description);
        imagesDetailLeadDTO.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetailLeadDTO.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetailLeadDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imagesDetailLeadDTO1 = imagesDetailList.get(i);

            JSONObject obj;
            try {
                if (!CommonFunction.checkString(imagesDetailLeadDTO1.getLeadImagePath(), "").equals("")) {
                    obj = new JSONObject(new Gson().toJson(imagesDetailLeadDTO1));
                    long o = dpsFunctionFlow.addRecordInTable(obj, "appointment_listInfoSales_image");
                    Log.e("","Inserted Images----->" + o);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Refresh_Images();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                rootScroll.fullScroll(ScrollView.FOCUS_DOWN);

            }
        }, 1000L);
    }

    /**
     * Rebuilds beforeImages and graphImages from the image table for this lead, skipping rows with
     * an empty path, and loads each string into its horizontal list. Because both strings come
     * only from stored rows, any names appended in memory beforehand are replaced.
     */
    private void Refresh_Images() {
        imagesDetailList.clear();         

        JSONArray resultImage1 = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(resultImage1.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        beforeImages = "";
    	for (int i = 0; i < imagesDetailList.size(); i++) {
        	if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                beforeImages += "" + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        
        CommonFunction commonfun = new CommonFunction();
        commonfun.loadImagesForAppointments(getActivity(), beforeImages, horizontalListViewBeforeImage, "SALES");
        
                      
        JSONArray resultImageGraph = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(resultImageGraph.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
        	if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
        		graphImages += "" + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        commonfun.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }


    private void getAccountNotes() {
        // The server base comes from the "Session" preference. Company key and account number are
        // added as query parameters through the URI builder, which encodes them.
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String	url1 = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", companyKey).appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray result, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + result);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null result, as on a failed request, shows nothing. A non-null result first
                // clears the local notes table, so the cache only ever holds the latest server
                // copy; an empty array leaves it empty and shows "No Notes Available".
                if (result != null) {

                    try {
                    	 dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> list = new Gson().fromJson(result.toString(),
                                new TypeToken<List<AccountNotesDTO>>() {
                                }.getType());

                        if (result != null && result.length() > 0) {
                        	dpsFunctionFlow.insertMultipleRecords(result,"TABLE_ACCOUNT_NOTES");
                            
                            showAccountNotesAlert(list);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));
        // The request sends the shared basic headers and shows a "Please wait..." progress dialog
        // while it runs.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(url1, JSONArray.class, cb);
    }

    /**
     * Shows the account notes in a list dialog. The notes are also copied into notes_final_list,
     * and tapping a note does nothing. After show, the window is widened to the full screen width
     * with height fitted to its content.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> list) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        notes_final_list = new ArrayList<AccountNotesDTO>();
        notes_final_list.addAll(list);
        Button canelbtn = (Button) dialog.findViewById(R.id.btnCancel_notes);
        canelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        ListView listofnotes = (ListView) dialog.findViewById(R.id.listofnotes);

        Account_Notes_Adapter noteslistAdapter = new Account_Notes_Adapter(getActivity(), list);
        noteslistAdapter.notifyDataSetChanged();
        listofnotes.setAdapter(noteslistAdapter);
        listofnotes.invalidate();


        listofnotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        dialog.show();
        //Getting dimensions of dialog
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * When a view gains focus, both image panels are collapsed.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_graphimage.setVisibility(View.GONE);
            }

            if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_addimage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the general-info editor for this lead; an OK result under EDIT_DETAILS reloads the
     * whole step.
     */
    private void editGeneralInfo() {
            Intent i = new Intent(getActivity(), Sales_Edit_GeneralInfoActivity.class);
            i.putExtra(ParameterUtill.leadId, leadID);
            startActivityForResult(i, EDIT_DETAILS);
    }
    
    /**
     * Opens the schedule editor for this lead; an OK result under EDIT_SCHEDULE_DETAILS reloads
     * the whole step.
     */
    private void editScheduleDetails() {
          Intent i = new Intent(getActivity(), Sales_Edit_Schedule_Activity.class);
          i.putExtra(ParameterUtill.leadId, leadID);
          startActivityForResult(i, EDIT_SCHEDULE_DETAILS);
  }

    /**
     * Offers a new capture or a gallery pick for an image. Either choice does nothing when the
     * lead is complete or won, and is refused with a toast once imageNames holds 10 or more names.
     * A capture goes through the camera helper, whose callback handles the photo. A gallery pick
     * opens CaptureImage with the given request code, and its result comes back to
     * onActivityResult. Both save the current texts after launching.
     */
    public void showSelectImageDialog(final int requestCode, Activity activity, final String imageNames) {
        final CharSequence[] options = {"Capture New","Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Make your selection");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                        } else {
                            if (!CommonFunction.checkString(imageNames, "").equals("") && imageNames.split(",").length >= 10) {
                                Toast.makeText(activity, "Max number of upload image exceeded.",
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (mCameraIntentHelper != null) {
                                mCameraIntentHelper.startCameraIntent();

                            }
                            try {
                                updateValueInDatabase();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    case 1:
                        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                        } else {
                            if (!CommonFunction.checkString(imageNames, "").equals("") && imageNames.split(",").length >= 10) {
                                Toast.makeText(activity, "Max number of upload image exceeded.",
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                            Intent intent = new Intent(activity, CaptureImage.class);
                            intent.putExtra(ParameterUtill.requestCode, requestCode);
                            intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            startActivityForResult(intent, requestCode);

                            try {
                                updateValueInDatabase();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Bottom sheet with two choices: the document screen or the before-image screen for this lead.
     * Each opens only when a lead record is loaded and closes the sheet either way.
     */
    private void showdocumentDetail_Dialog() {
        final Dialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.sales_addselection, null);
        dialog.setContentView(view);

        Button btnDismiss = (Button) dialog.findViewById(R.id.btndismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout btnAddDocument = (LinearLayout) dialog.findViewById(R.id.AddDocument);
        btnAddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (appointmentInfoDto != null) {
	                Intent pi = new Intent(getActivity(), AddDocument_Sales.class);
	                pi.putExtra("LeadId", appointmentInfoDto.getLeadId());
	                startActivity(pi);
            	}
                dialog.dismiss();
            }
        });

        LinearLayout btnAddImage = (LinearLayout) dialog.findViewById(R.id.AddImage_lout);
        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (appointmentInfoDto != null) {
	                Intent pi = new Intent(getActivity(), BeforeAfterImages_Sales.class);
	                pi.putExtra("LeadId", appointmentInfoDto.getLeadId());
	                pi.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
	                pi.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
	                
	                startActivity(pi);
            	}
                dialog.dismiss();
            }
        });

        
        dialog.show();
        View bottomSheetView = (View) view.getParent();
        bottomSheetView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Opens a system chooser for any content to attach as a document. When nothing can handle it,
     * the exception is swallowed and no screen opens. The result comes back under REQUEST_CODE.
     */
    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, "Attach Document");
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Shows the account alert text in a dialog that cannot be cancelled by Back or an outside tap;
     * only the cancel area closes it. The window background is set to colour 0, which is fully
     * transparent, so only the layout's own background shows.
     */
    private void showAccountAlert_Dialog(String accountAlert) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.account_alert_dialog);

		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);

		txtMessage.setText(accountAlert);

		LinearLayout CancelLout = (LinearLayout) dialog.findViewById(R.id.CancelLout);
		CancelLout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

    public void pickImage() {
    }

}
