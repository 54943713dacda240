/*
 * Screen for adding or editing one WDO problem identification record of a work order; the intent
 * extras give the work order id and say whether an existing record is being updated. onCreate
 * reads preferences and the appointment, loads the record in update mode, then builds the views,
 * fills the spinners and fields, prepares the camera helper, lists the attached images and posts
 * the cached finding favorites to the server. Picking a finding code fills the finding text and
 * moves the recommendation spinner to the same code. Add validates the inputs, merges the fill-ins
 * into the HTML texts and writes the record; in add mode it also writes a default pricing row,
 * building-permit notes and a lead target. Camera and gallery images are stored as image rows
 * keyed by the record's ids and, when the appointment has a lead, also as target images; the list
 * is rebuilt after each change.
 */
package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.TargetImageDetailExtDcDTO;
import com.info.dreampestservices.dto.WDO_GeneralNoteMapping_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNotes_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationImages_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationPricing_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_CodeMasters_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.html_text_editor.RichEditorActivity;
import com.info.dreampestservices.CRM.Lead.CRM_ImageZoomView;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.utills.AppConstants;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener for its buttons and icons and OnTouchListener for the three spinners.
 * onActivityResult routes the results of the code search, rich editor, image editor and image
 * picker screens by the request codes declared below.
 */
public class Tab_WDO_AddProblemIdentificationActivity extends AppCompatActivity implements OnClickListener,OnTouchListener {

    /**
     * Both code spinners show one shared list of code names. Position N in either spinner maps to
     * entry N of codedto_list and codeid_list, and position 0 is the "Select" placeholder.
     */
    private Spinner RecommendationCode_SPN, SubsectionCode_SPN;

    /**
     * The finding and recommendation texts are styled text built with Html.fromHtml and are saved
     * back as HTML with Html.toHtml. The two fill-in fields hold extra values separated by "//".
     */
    private EditText Recommendation_edt, IssueCode_edt, IssueCodeFilling_edt, IssueCodeFinding_edt,
            RecommendationCodeFilling_edt,GeneralNotes_edt;
    private Button Cancelbtn, Addbtn;

    private LinearLayout InfestationRootLout,ChangeReasonLable_Lout,ChangeReasonSPN_Lout;
    LinearLayout LeadTestRootLout, ProblemIdentificationImagesLout;
    private RadioGroup InfestationRadioGroup, LeadTestRadioGroup;
    private RadioButton LiveRadioBtn, ConductiveConditionRadioBtn, NonSectionedFindingRadioBtn, LeadTestYesRadioBtn,
            LeadTestNoRadioBtn, LeadTestFurtherInspectionRadioBtn, BuildingPermitYesRadioBtn, BuildingPermitNoRadioBtn;

    private ImageView SubsectionCodeInfo, SubsectionFillingInfo, RecommendationCodeInfo,
            RecommendationCodeFillingInfo,RecommendationEdit_img,FindingDescriptionEdit_img,FindingCodeFavorite,RecommendationCodeFavorite;

    private Spinner GeneralNotes_SPN,ChangeReason_SPN;

    /**
     * Built from MandatoryList just before the required-field dialog is shown.
     */
    private CharSequence[] charSequenceItems;

    private Activity mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    CameraIntentHelper mCameraIntentHelper1;
    DisplayImageOptions options;
    /**
     * Public and static, so every instance shares one location helper. Its latitude and longitude
     * are stamped on every image row and target image saved here, and onResume and onStop forward
     * the lifecycle to it.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    Gson gson;
    AppointmentInfoDto appointmentInfoDto;

    /**
     * Filled in setdata with an empty placeholder at index 0, so list indices equal spinner
     * positions. codeid_list holds "" at index 0 and code master ids after it, and is searched
     * with indexOf to select a code by its id.
     */
    ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> codedto_list = null;
    ArrayList<String> codeid_list = null;
    /**
     * Set by isvalidated(); onClick reads this field rather than the method's return value.
     */
    private boolean isvalidated = false;
    private boolean isUpdateRequest = false;
    /**
     * Request codes 124 to 130 must stay distinct and must not clash with the camera helper's
     * codes. onActivityResult passes every other code to the camera helper, so a clash would send
     * a screen's result to the wrong handler.
     */
    public static int ADD_SUBSECTION_REQUEST_CODE = 124;
    public static int ADD_RECOMMENDATIONCODE_REQUEST_CODE = 125;
    public static int ADD_PROBLEMIDENTIFICATIONIMAGE_REQUEST_CODE = 126;
    public static int EDITCAPTIONDESCRIPTION_REQUEST_CODE = 127;
    public static int EDITIMAGE_REQUEST_CODE = 128;
    public static int EDIT_FINDINGDESCRIPTION_REQUEST = 129;
    public static int EDIT_RECOMMENDATIONDESCRIPTION_REQUEST = 130;
    /**
     * True when the user typed into the finding or recommendation text after a code filled it.
     * Picking a new code resets the flag to false. Update mode loads it from the stored IsChanged,
     * and the save stores IsChanged as true when either flag is true.
     */
    private boolean isSubsectionCode_Changed = false, isRecommendationCode_Changed = false;
    WDO_ProblemIdentification_DTO update_ProblemIdentificationDTO;
    /**
     * Each spinner fires onItemSelected once when it is first laid out. These flags let that first
     * call pass, so the text that setdata loaded is not overwritten.
     */
    boolean isfirsttime_Subsection = true,isfirsttime_Recommendation = true,isfirsttimeloadjobdescription=true;
    ArrayList<WDO_ProblemIdentificationImages_DTO> ProblemIdentificationImageList;
    /**
     * Comma-joined image paths with a trailing comma. LoadProblemIdentificationImages rebuilds it,
     * and showSelectImageDialog uses it only to count images against the limit of ten.
     */
    String problemidentificationImages_str = "";
    /**
     * The two Unique ids are generated fresh in each onCreate. In add mode the first becomes the
     * new record's mobile id, and the second becomes the mobile id of its lead target and of any
     * target images saved before Add. The other two hold the ids passed in for an update.
     */
    private String UniqueProblemIdentificationID_Global = "", UniqueTargetID_Global = "",ProbIdentificationID_Global="",MobileProbIdentificationID_Global="";

    AQuery aq;
    private TextView toolbarcustomtitle;
    private Toolbar toolbar;
    String leadId = "", companyKey = "";
    /**
     * Mappings read once in onCreate. Entries of type BuildingPermit choose which general notes
     * are added when a new record has a building permit.
     */
    private ArrayList<WDO_GeneralNoteMapping_DTO> GeneralNoteMappingMastersList;
    /**
     * Parallel lists for the change-reason spinner, holding the reason text and its id, each with
     * a placeholder at index 0.
     */
    private ArrayList<String> ReccChangeMaster_Reason,ReccChangeMaster_ID;
    /**
     * servicejobdescDTOs holds only active job descriptions, sorted by title, behind a
     * placeholder, so it lines up with the GeneralNotes_SPN positions. servicejobdescdtoloist is
     * the unfiltered list read in onCreate; it is searched by id when building-permit notes are
     * added.
     */
    private ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescDTOs;
    ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> servicejobdescdtoloist;
    private ArrayList<String> servicejobdesc_title;
    private String workOrderID = "", UsernName, employeeNo = "", employeeId = "",  companyid = "";
    private String createdBy;
    boolean isshowinfestation, isshowleadtest;
    ArrayList<DPServiceMasters.RecommendationChangeReasonMaster_DTO> recchangemasterDTOs;

    // marks the finding text as edited by hand
    TextWatcher OnSubSectionTextChange = new TextWatcher() {
        // Fires for every change, including setText calls. The spinner listeners therefore detach
        // this watcher before filling the text and attach it again afterwards. It is attached only
        // after a finding code has been picked in the spinner.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isSubsectionCode_Changed = true;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    // marks the recommendation text as edited by hand
    TextWatcher OnRecommendationTextChange = new TextWatcher() {
        // Same pattern as the finding watcher, attached only after a recommendation code has been
        // picked, so text filled in by code does not count as an edit.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isRecommendationCode_Changed = true;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    /**
     * Preconditions: the intent carries extras with WorkorderId, ISUPDATE_REQUEST and the two show
     * flags, plus both problem identification ids in update mode. An appointment must exist for
     * the work order, because its opportunity number and branch id are read right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default uncaught exception handler for the whole process, not just for this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        // Resize mode keeps the lower fields and the buttons reachable above the soft keyboard.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.tab_wdo_addproblemidentification_activity);
        mcontext = Tab_WDO_AddProblemIdentificationActivity.this;
        aq = new AQuery(mcontext);
        gson=new Gson();
        getLocationLatitudeLongitude=new GetLocationLatitudeLongitude(this);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeNo = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        companyid = SharedPreferencesUtility.getStringPreferences(mcontext, "service_automation_companykey");
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        isUpdateRequest = mcontext.getIntent().getExtras().getBoolean(ParameterUtill.ISUPDATE_REQUEST);
        // The appointment drives the lead lookup here, the code master branch in setdata, the
        // batch-released check in the menu and the extra California termite copy in the camera
        // callback.
        appointmentInfoDto=dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
        // An empty lead id turns off every target and target image write on this screen.
        leadId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());
        isshowinfestation = mcontext.getIntent().getExtras().getBoolean(ParameterUtill.IS_SHOW_INFESTATION);
        isshowleadtest = mcontext.getIntent().getExtras().getBoolean(ParameterUtill.IS_SHOW_LEADTEST);
        GeneralNoteMappingMastersList=dpsFunctionFlow.getGeneralNoteMappingMasters();
        servicejobdescdtoloist =  dpsFunctionFlow.getServiceJobDescription();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle= toolbar.findViewById(R.id.toolbar_title);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");
        // Generated in update mode too. There the target id is still used as the mobile target id
        // for images whose found target has an empty mobile target id.
        UniqueProblemIdentificationID_Global = CommonFunction.getUniqueID_WithAndroid();
        UniqueTargetID_Global = CommonFunction.getUniqueID_WithAndroid();

        if (isUpdateRequest) {
            toolbarcustomtitle.setText("Update Problem Identification");
            String problemIdentificationId = mcontext.getIntent().getExtras().getString(ParameterUtill.PROBLEM_IDENTIFICATION_ID);
            String mobileProblemIdentificationId = mcontext.getIntent().getExtras().getString(ParameterUtill.PROBLEM_IDENTIFICATION_MOBILE_ID);
            // The record is looked up by work order, server id and mobile id. Camera_addImage and
            // Gallery_AddImage treat an empty server id as a record known only by its mobile id.
            update_ProblemIdentificationDTO = dpsFunctionFlow.getWDO_ProblemIdentificationDTO(String.valueOf(workOrderID.trim()), problemIdentificationId, mobileProblemIdentificationId);
            // Both edit flags start from the stored IsChanged, so a save that changes neither the
            // codes nor the texts keeps the flag as it was.
            isSubsectionCode_Changed = update_ProblemIdentificationDTO.getIsChanged();
            isRecommendationCode_Changed = update_ProblemIdentificationDTO.getIsChanged();
            ProbIdentificationID_Global=problemIdentificationId;
            MobileProbIdentificationID_Global=mobileProblemIdentificationId;
        } else {
            toolbarcustomtitle.setText("Add Problem Identification");
        }
        // Order matters: the views must exist before setdata fills them and before the image list
        // is built, and update_ProblemIdentificationDTO must already be loaded when setdata reads
        // it.
        initializationViews();
        setdata();
        setupCameraIntentHelper();
        LoadProblemIdentificationImages();
        updateFavoriteRequest();
    }

    /**
     * Rebuilds the image list from the database. Update mode queries by the record's server and
     * mobile ids; add mode queries by an empty server id and this screen's generated mobile id, so
     * images added before the first save are found. Gson turns the JSON array into DTOs, then the
     * path string is rebuilt and every row view is replaced.
     */
    private void LoadProblemIdentificationImages() {

        ProblemIdentificationImageList = new ArrayList<WDO_ProblemIdentificationImages_DTO>();
        JSONArray jsonArray = new JSONArray();
        if (isUpdateRequest) {
            jsonArray = dpsFunctionFlow.getProblemIdentificationImages(workOrderID, ProbIdentificationID_Global, MobileProbIdentificationID_Global);
        } else {
            jsonArray = dpsFunctionFlow.getProblemIdentificationImages(workOrderID, "", UniqueProblemIdentificationID_Global);
        }
        ProblemIdentificationImageList = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<WDO_ProblemIdentificationImages_DTO>>() {
                }.getType());

        // Empty paths are skipped, so the paths "a.jpg", "" and "b.jpg" give "a.jpg,b.jpg,".
        problemidentificationImages_str = "";
        for (int i = 0; i < ProblemIdentificationImageList.size(); i++) {
            if ( !CommonFunction.checkString(ProblemIdentificationImageList.get(i).getWoImagePath(), "").equals(""))
                problemidentificationImages_str = problemidentificationImages_str + ProblemIdentificationImageList.get(i).getWoImagePath() + ",";
        }

        // Clearing first keeps rows from doubling, because this runs again after every add, delete
        // or edit.
        ProblemIdentificationImagesLout.removeAllViews();
        ProblemIdentificationImagesLout.invalidate();

        for (int i = 0; i < ProblemIdentificationImageList.size(); i++) {
            addProblemImagesToView(ProblemIdentificationImageList.get(i));
        }
    }


    /**
     * Inflates one row showing caption, description and thumbnail. The DTO is stored as the row's
     * tag, so the click handler works on the image that was tapped.
     */
    public void addProblemImagesToView(WDO_ProblemIdentificationImages_DTO problemimagesdto_obj) {
        LayoutInflater vi = LayoutInflater.from(mcontext);
        View v = vi.inflate(R.layout.tab_wdo_problemidentification_image_row, null);
        v.setBackgroundResource(R.drawable.product_item_background);

        final TextView captionname = (TextView) v.findViewById(R.id.Caption);
        final TextView descriptionname = (TextView) v.findViewById(R.id.Description);
        ImageView thumbImage = (ImageView) v.findViewById(R.id.Img);
        final ProgressBar progress = (ProgressBar) v.findViewById(R.id.progress);
        LinearLayout rootlout = (LinearLayout) v.findViewById(R.id.rootlout);


        captionname.setText(problemimagesdto_obj.getImageCaption());
        descriptionname.setText(problemimagesdto_obj.getImageDescription());
        rootlout.setTag(problemimagesdto_obj);
        rootlout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an options dialog for the tapped image: delete, edit image, edit caption
                // and description, view full size, or cancel.
                final WDO_ProblemIdentificationImages_DTO problemimagesdto = (WDO_ProblemIdentificationImages_DTO) v
                        .getTag();
                final Dialog dialog = new Dialog(mcontext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.wdo_prob_identification_imgoption_dialog_item);
                TextView DeleteTxtview = (TextView) dialog.findViewById(R.id.Deletetxtview);
                TextView EditImageTxtview = (TextView) dialog.findViewById(R.id.EditImagetxtview);
                TextView EditCaptionTxtview = (TextView) dialog.findViewById(R.id.EditCaptionDescriptiontxtview);
                TextView ViewImageTxtview = (TextView) dialog.findViewById(R.id.ViewImagetxtview);
                DeleteTxtview.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        new AlertDialog.Builder(mcontext)
                                .setTitle("Delete!")
                                .setMessage("Are you sure you want to delete this ProblemIdentification Image ?")
                                .setCancelable(false)
                                .setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                dialog.dismiss();
                                                // The row is deleted by work order and image path,
                                                // then the list is reloaded so the views and the
                                                // image count string match the database again.
                                                dpsFunctionFlow.deleteProblem_Identification_ByName(problemimagesdto.getWorkorderId(), problemimagesdto.getWoImagePath());

                                                Log.e("", "");

                                                LoadProblemIdentificationImages();
                                            }
                                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });
                EditImageTxtview.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Started on this activity, so the editor's RESULT_OK arrives here under
                        // EDITIMAGE_REQUEST_CODE and reloads the list.
                        Intent i = new Intent(mcontext, Tab_WDO_EditImageActivity.class);
                        i.putExtra("Path", problemimagesdto.getWoImagePath());
                        i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        i.putExtra(ParameterUtill.LeadId, leadId);
                        mcontext.startActivityForResult(i, EDITIMAGE_REQUEST_CODE);
                        dialog.dismiss();
                    }
                });
                EditCaptionTxtview.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent i = new Intent(mcontext, Tab_WDO_Edit_Caption_Description.class);
                        i.putExtra("Path", problemimagesdto.getWoImagePath());
                        i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        mcontext.startActivityForResult(i, EDITCAPTIONDESCRIPTION_REQUEST_CODE);
                    }
                });
                ViewImageTxtview.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Stored paths may use '/' or '\\' as separators. Cutting after the last
                        // of each leaves the bare file name, so "Images\\WDO\\a1.jpg" and
                        // "/x/y/a1.jpg" both give "a1.jpg".
                        String imsplitedstr = problemimagesdto.getWoImagePath().substring(problemimagesdto.getWoImagePath().lastIndexOf('/') + 1);
                        String hav_ImageName = imsplitedstr.substring(imsplitedstr.lastIndexOf('\\') + 1);

                        Intent i = new Intent(mcontext, CRM_ImageZoomView.class);
                        i.putExtra("Path", hav_ImageName);
                        mcontext.startActivity(i);
                    }
                });
                Button CancelBTN = (Button) dialog.findViewById(R.id.Cancelbtn);
                CancelBTN.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Widens the shown dialog to the full screen width; its height wraps the content.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        });

        // The same bare-name cut picks the source. If a file with that name exists in the app's
        // file location it is shown directly; otherwise the stored path is appended to the service
        // base URL and downloaded.
        String image_path = problemimagesdto_obj.getWoImagePath();
        String imsplitedstr = image_path.substring(image_path.lastIndexOf('/') + 1);
        final String hav_ImageName = imsplitedstr.substring(imsplitedstr.lastIndexOf('\\') + 1);
     File   imagefile = CommonFunction.getFileLocation(mcontext, hav_ImageName);

        if (imagefile.exists()) {
            // Its a device Image
            File file = null;
            file = new File(imagefile.getPath());
            thumbImage.setImageURI(Uri.fromFile(file));
            progress.setVisibility(View.GONE);
        } else {
            // Its a server image
            final String imageUrl = Const.serviceAutomationBaseURL(mcontext) + problemimagesdto_obj.getWoImagePath();

            // Load image
            ImageLoader.getInstance().displayImage(imageUrl, thumbImage, options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            progress.setProgress(0);
                            progress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Only the toast text depends on the failure type; every failure hides
                            // the progress bar.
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
                            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT)
                                    .show();

                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            progress.setVisibility(View.GONE);
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            // Percent of bytes read: 512 of 2048 gives round(25.0) = 25.
                            progress.setProgress(Math.round(100.0f * current / total));
                        }
                    });
        }
        // Rows are appended in list order, so the screen shows the images in the order the query
        // returned them.
        ProblemIdentificationImagesLout.addView(v);
        ProblemIdentificationImagesLout.invalidate();
    }

    /**
     * Fills the screen from the masters and, in update mode, from the loaded record. The
     * infestation and lead test sections show only when the intent flags ask for them, and the
     * same flags make those choices required in isvalidated.
     */
    private void setdata() {

        if (isshowinfestation) {
            InfestationRootLout.setVisibility(View.VISIBLE);
        } else {
            InfestationRootLout.setVisibility(View.GONE);
        }
        if (isshowleadtest) {
            LeadTestRootLout.setVisibility(View.VISIBLE);
        } else {
            LeadTestRootLout.setVisibility(View.GONE);
        }

        // Code masters are filtered by the appointment's branch, and both code spinners use the
        // resulting names.
        ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> dto_list = dpsFunctionFlow.getCodeMasters(appointmentInfoDto.getBranchId());
        ArrayList<String> name_list = new ArrayList<String>();

        codedto_list = new ArrayList<WDO_ProblemIdentification_CodeMasters_DTO>();
        codeid_list = new ArrayList<String>();

        // The placeholder is added to all three lists at once, so every list stays in step with
        // the spinner positions.
        name_list.add("Select");
        codedto_list.add(new WDO_ProblemIdentification_CodeMasters_DTO());
        codeid_list.add("");
        for (int i = 0; i < dto_list.size(); i++) {
            name_list.add(dto_list.get(i).getCodeName());
            codedto_list.add(dto_list.get(i));
            codeid_list.add(dto_list.get(i).getCodeMasterId());
        }
        ArrayAdapter<String> Subsection_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, name_list);
        SubsectionCode_SPN.setAdapter(Subsection_adapter);

        ArrayAdapter<String> Recommendation_adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, name_list);
        RecommendationCode_SPN.setAdapter(Recommendation_adapter);

        SubsectionCode_SPN.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // Picking a finding code clears the edited flag. With the watcher detached, it
                // fills the finding text from the code's Finding HTML, or empties it for position
                // 0. It then moves the recommendation spinner to the same position, whose listener
                // fills the recommendation text.
                if (!isfirsttime_Subsection) {
                    isSubsectionCode_Changed = false;
                    IssueCodeFinding_edt.removeTextChangedListener(OnSubSectionTextChange);
                    if (arg2 == 0) {
                        IssueCodeFinding_edt.setText("");
                    } else {
                        IssueCodeFinding_edt.setText(Html.fromHtml(CommonFunction.checkString(codedto_list.get(arg2).getFinding(), "")));
                    }

                    // Mirroring the position means that choosing finding code 3 also selects
                    // recommendation code 3. The user can then change the recommendation alone,
                    // which leaves the finding untouched.
                    RecommendationCode_SPN.setSelection(arg2);
                    IssueCodeFinding_edt.addTextChangedListener(OnSubSectionTextChange);
                }
                isfirsttime_Subsection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        RecommendationCode_SPN.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // Works like the finding listener: it resets the flag and refills the
                // recommendation text from the code's Recommendation HTML, with the watcher
                // detached.
                if (!isfirsttime_Recommendation) {
                    isRecommendationCode_Changed = false;
                    Recommendation_edt.removeTextChangedListener(OnRecommendationTextChange);
                    if (arg2 == 0) {
                        Recommendation_edt.setText("");
                    } else {
                        Recommendation_edt.setText(Html.fromHtml(CommonFunction.checkString(codedto_list.get(arg2).getRecommendation(), "")));
                    }

                    Recommendation_edt.addTextChangedListener(OnRecommendationTextChange);
                }
                isfirsttime_Recommendation = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        servicejobdesc_title = new ArrayList<String>();
        servicejobdescDTOs = new ArrayList<DPServiceMasters.ServiceJobDescriptionDTO>();
        servicejobdesc_title.add("Select");
        servicejobdescDTOs.add(new DPServiceMasters.ServiceJobDescriptionDTO());


        ArrayList<DPServiceMasters.ServiceJobDescriptionDTO> dtosjd_tist = dpsFunctionFlow.getServiceJobDescription();
        if (dtosjd_tist != null) {
            // Sorts by title with String.compareTo, which is case-sensitive, so "Zone" sorts
            // before "attic".
            Collections.sort(dtosjd_tist, new Comparator<DPServiceMasters.ServiceJobDescriptionDTO>() {
                @Override
                public int compare(DPServiceMasters.ServiceJobDescriptionDTO o1, DPServiceMasters.ServiceJobDescriptionDTO lhs) {
                    return o1.getTitle().compareTo(lhs.getTitle());
                }
            });
            // Only active descriptions are listed, which keeps servicejobdescDTOs aligned with the
            // spinner titles.
            for (int i = 0; i < dtosjd_tist.size(); i++) {
                if (dtosjd_tist.get(i).getIsActive()) {
                    servicejobdesc_title.add(dtosjd_tist.get(i).getTitle());
                    servicejobdescDTOs.add(dtosjd_tist.get(i));
                }
            }

            ArrayAdapter<String> jobDesc_adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, servicejobdesc_title);
            GeneralNotes_SPN.setAdapter(jobDesc_adapter);
            GeneralNotes_SPN.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                                           long arg3) {

                    // Position 0 clears the notes. Any other position replaces them with that
                    // description and moves the cursor to the end, except on the first callback,
                    // which leaves the loaded notes in place.
                    if (position == 0) {
                        GeneralNotes_edt.setText("");
                    } else {
                        if (!isfirsttimeloadjobdescription) {
                            GeneralNotes_edt.setText(servicejobdescDTOs.get(position).getServiceJobDescription());
                            GeneralNotes_edt.setSelection(GeneralNotes_edt.getText().length());
                        }
                    }
                    isfirsttimeloadjobdescription=false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        }

        if (isUpdateRequest && update_ProblemIdentificationDTO != null) {

            if (codeid_list.size() > 0) {
                // The positions come from matching the stored code ids in codeid_list. Because the
                // listeners let their first call pass, selecting the stored codes here does not
                // replace the stored finding and recommendation texts set just below.
                int subsectionposition = codeid_list.indexOf(update_ProblemIdentificationDTO.getSubsectionCodeId());
                int recommendationposition = codeid_list.indexOf(update_ProblemIdentificationDTO.getRecommendationCodeId());

                SubsectionCode_SPN.setSelection(subsectionposition);
                RecommendationCode_SPN.setSelection(recommendationposition);
            }

            IssueCode_edt.setText(update_ProblemIdentificationDTO.getIssuesCode());
            IssueCodeFilling_edt.setText(update_ProblemIdentificationDTO
                    .getFindingFillIn());
            IssueCodeFinding_edt.setText(Html.fromHtml(CommonFunction.checkString(update_ProblemIdentificationDTO
                    .getFinding(), "")));
            RecommendationCodeFilling_edt.setText(update_ProblemIdentificationDTO
                    .getRecommendationFillIn());
            Recommendation_edt.setText(Html.fromHtml(CommonFunction.checkString(update_ProblemIdentificationDTO
                    .getRecommendation(), "")));

            // Stored infestation codes "1", "2" and "4" check the Live, ConductiveCondition and
            // NonSectionedFinding buttons; any other value leaves the group unchecked.
            String infestation = CommonFunction.checkString(update_ProblemIdentificationDTO.getInfestation(), "");

            if (infestation.equals("1")) {
                LiveRadioBtn.setChecked(true);
            } else if (infestation.equals("2")) {
                ConductiveConditionRadioBtn.setChecked(true);
            } else if (infestation.equals("4")) {
                NonSectionedFindingRadioBtn.setChecked(true);
            }

            // Lead test is stored as the strings "Yes", "No" or "FurtherInspection", matching what
            // the save writes.
            String isLeadTest = CommonFunction.checkString(update_ProblemIdentificationDTO.getIsLeadTest(), "");

            if (isLeadTest.equals("Yes")) {
                LeadTestYesRadioBtn.setChecked(true);
            } else if (isLeadTest.equals("No")) {
                LeadTestNoRadioBtn.setChecked(true);
            } else if (isLeadTest.equals("FurtherInspection")) {
                LeadTestFurtherInspectionRadioBtn.setChecked(true);
            }

            // A stored false checks No, so an updated record always shows one building permit
            // choice.
            if (update_ProblemIdentificationDTO.isBuildingPermit()) {
                BuildingPermitYesRadioBtn.setChecked(true);
            } else {
                BuildingPermitNoRadioBtn.setChecked(true);
            }

            GeneralNotes_edt.setText(update_ProblemIdentificationDTO.getGeneralNotes());
            GeneralNotes_edt.setSelection(GeneralNotes_edt.getText().length());
            // Looks for the stored general note id in the active list, ignoring case. If the id is
            // not found, for example because it belongs to an inactive note, the spinner stays on
            // its placeholder.
            if (!CommonFunction.checkString(update_ProblemIdentificationDTO.getGeneralNoteId(),"").equals(""))
            {
                int arrpos=-1;
                for (int i = 0; i < servicejobdescDTOs.size(); i++) {
                    if (update_ProblemIdentificationDTO.getGeneralNoteId().equalsIgnoreCase(servicejobdescDTOs.get(i).getServiceJobDescriptionId()))
                    {
                        arrpos=i;
                        break;
                    }
                }

                if(arrpos!=-1)
                {
                    GeneralNotes_SPN.setSelection(arrpos);
                }

            }

        }

        // The change-reason spinner gets a placeholder plus the active reasons. If the master list
        // is null, no adapter is set.
        ReccChangeMaster_Reason=new ArrayList<>();
        ReccChangeMaster_ID=new ArrayList<>();
        recchangemasterDTOs = new ArrayList<DPServiceMasters.RecommendationChangeReasonMaster_DTO>();
        ReccChangeMaster_Reason.add("Select Change Reason");
        ReccChangeMaster_ID.add("");
        recchangemasterDTOs.add(new DPServiceMasters.RecommendationChangeReasonMaster_DTO());
        ArrayList<DPServiceMasters.RecommendationChangeReasonMaster_DTO> dtorec_tist = dpsFunctionFlow.getRecommendationChangeReasonMaster();
        if (dtorec_tist != null) {
            for (int i = 0; i < dtorec_tist.size(); i++) {
                if (dtorec_tist.get(i).getIsActive()) {
                    ReccChangeMaster_Reason.add(dtorec_tist.get(i).getRecommendationChangeReason());
                    ReccChangeMaster_ID.add(dtorec_tist.get(i).getRecommendationChangeReasonMasterId());
                    recchangemasterDTOs.add(dtorec_tist.get(i));
                }
            }

            ArrayAdapter<String> rec_adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, ReccChangeMaster_Reason);
            ChangeReason_SPN.setAdapter(rec_adapter);
        }


    }

    /**
     * Binds views and listeners. It must run before setdata and LoadProblemIdentificationImages,
     * which use these fields.
     */
    private void initializationViews() {

        // RGB_565 stores 2 bytes per pixel instead of 4, so a 1024 by 768 thumbnail takes about
        // 1.5 MB instead of 3 MB. Images are scaled exactly to the view and faded in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        ChangeReasonLable_Lout=(LinearLayout)findViewById(R.id.ChangeReasonLable_Lout);
        ChangeReasonSPN_Lout=(LinearLayout)findViewById(R.id.ChangeReasonSPN_Lout);
        ChangeReason_SPN=(Spinner)findViewById(R.id.ChangeReason_SPN);
        FindingCodeFavorite = (ImageView)findViewById(R.id.FindingCodeFavorite);
        FindingCodeFavorite.setOnClickListener(this);
        RecommendationCodeFavorite= (ImageView)findViewById(R.id.RecommendationCodeFavorite);
        RecommendationCodeFavorite.setOnClickListener(this);
        FindingDescriptionEdit_img = (ImageView)findViewById(R.id.FindingDescriptionEdit_img);
        RecommendationEdit_img = (ImageView)findViewById(R.id.RecommendationEdit_img);
        FindingDescriptionEdit_img.setOnClickListener(this);
        RecommendationEdit_img.setOnClickListener(this);

        ProblemIdentificationImagesLout = (LinearLayout) findViewById(R.id.ProblemIdentificationImagesLout);
        GeneralNotes_edt=(EditText)findViewById(R.id.GeneralNotes_edt);
        // While a finger is on the notes field, the parent is told not to intercept touches, so
        // dragging scrolls the field's own text instead of the surrounding layout. ACTION_UP
        // releases that hold, and returning false lets the field handle the touch normally.
        GeneralNotes_edt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() ==  R.id.GeneralNotes_edt) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        GeneralNotes_SPN = (Spinner) findViewById(R.id.GeneralNotes_SPN);
        BuildingPermitYesRadioBtn = (RadioButton) findViewById(R.id.BuildingPermitYesRadioBtn);
        BuildingPermitNoRadioBtn = (RadioButton) findViewById(R.id.BuildingPermitNoRadioBtn);
        SubsectionCodeInfo = (ImageView) findViewById(R.id.SubsectionCodeInfo);
        SubsectionFillingInfo = (ImageView) findViewById(R.id.SubsectionFillingInfo);
        RecommendationCodeInfo = (ImageView) findViewById(R.id.RecommendationCodeInfo);
        RecommendationCodeFillingInfo = (ImageView) findViewById(R.id.RecommendationCodeFillingInfo);
        SubsectionCodeInfo.setOnClickListener(this);
        SubsectionFillingInfo.setOnClickListener(this);
        RecommendationCodeInfo.setOnClickListener(this);
        RecommendationCodeFillingInfo.setOnClickListener(this);

        Cancelbtn = (Button) findViewById(R.id.Cancelbtn);
        Addbtn = (Button) findViewById(R.id.Addbtn);
        Cancelbtn.setOnClickListener(this);
        Addbtn.setOnClickListener(this);

        InfestationRootLout = (LinearLayout) findViewById(R.id.InfestationRootLout);
        LeadTestRootLout = (LinearLayout) findViewById(R.id.LeadTestRootLout);

        IssueCode_edt = (EditText) findViewById(R.id.IssueCode_edt);
        IssueCodeFilling_edt = (EditText) findViewById(R.id.IssueCodeFilling_edt);
        IssueCodeFinding_edt = (EditText) findViewById(R.id.IssueCodeFinding_edt);
        RecommendationCodeFilling_edt = (EditText) findViewById(R.id.RecommendationCodeFilling_edt);
        Recommendation_edt = (EditText) findViewById(R.id.Recommendation_edt);

        SubsectionCode_SPN = (Spinner) findViewById(R.id.SubsectionCode_SPN);
        RecommendationCode_SPN = (Spinner) findViewById(R.id.RecommendationCode_SPN);
        InfestationRadioGroup = (RadioGroup) findViewById(R.id.InfestationRadioGroup);
        LeadTestRadioGroup = (RadioGroup) findViewById(R.id.LeadTestRadioGroup);

        LiveRadioBtn = (RadioButton) findViewById(R.id.LiveRadioBtn);
        ConductiveConditionRadioBtn = (RadioButton) findViewById(R.id.ConductiveConditionRadioBtn);
        NonSectionedFindingRadioBtn = (RadioButton) findViewById(R.id.NonSectionedFindingRadioBtn);
        LeadTestYesRadioBtn = (RadioButton) findViewById(R.id.LeadTestYesRadioBtn);
        LeadTestNoRadioBtn = (RadioButton) findViewById(R.id.LeadTestNoRadioBtn);
        LeadTestFurtherInspectionRadioBtn = (RadioButton) findViewById(R.id.LeadTestFurtherInspectionRadioBtn);
        // Touching a spinner hides the keyboard of the last focused edit text, which the focus
        // listeners below track.
        GeneralNotes_SPN.setOnTouchListener(this);
        SubsectionCode_SPN.setOnTouchListener(this);
        RecommendationCode_SPN.setOnTouchListener(this);

        // Only these three fields are tracked; focus on the other edit texts does not update
        // focusableedtxt.
        IssueCode_edt.setOnFocusChangeListener(new MyFocusChangeListener());
        IssueCodeFilling_edt.setOnFocusChangeListener(new MyFocusChangeListener());
        RecommendationCodeFilling_edt.setOnFocusChangeListener(new MyFocusChangeListener());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Forwards resume to the shared location helper; onStop forwards the matching stop.
        super.onResume();
         getLocationLatitudeLongitude.onResume();
    }

    /**
     * Dispatches by comparing the clicked view with the stored fields. Each branch finishes, opens
     * another screen for a result, shows a help dialog or saves.
     */
    @Override
    public void onClick(View v) {
        if (v == Cancelbtn) {
            finish();
        }else if(v==FindingDescriptionEdit_img)
        {
            // The HTML is cut at its last newline when it ends with one, so "<p>abc</p>\n" goes to
            // the rich editor as "<p>abc</p>".
            String fillhtmldata = Html.toHtml(IssueCodeFinding_edt.getEditableText()).toString();
            if (fillhtmldata.endsWith("\n")) {
                fillhtmldata = fillhtmldata.substring(0, fillhtmldata.lastIndexOf("\n"));
            }
            Intent htmlintent = new Intent(mcontext, RichEditorActivity.class);
            htmlintent.putExtra(ParameterUtill.ModuleType, ParameterUtill.ModuleType_Service);
            htmlintent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            htmlintent.putExtra(ParameterUtill.HTML_EDITOR_TEXT, fillhtmldata);
            htmlintent.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE,ParameterUtill.EDIT_FINDINGDESCRIPTION_HTML);
            // The edited HTML comes back in EDITED_HTML_TEXT and replaces the finding text in
            // onActivityResult. That setText counts as a hand edit if the watcher is attached.
            startActivityForResult(htmlintent,EDIT_FINDINGDESCRIPTION_REQUEST);
        }else if(v==RecommendationEdit_img)
        {
            String fillhtmldata = Html.toHtml(Recommendation_edt.getEditableText()).toString();
            if (fillhtmldata.endsWith("\n")) {
                fillhtmldata = fillhtmldata.substring(0, fillhtmldata.lastIndexOf("\n"));
            }
            Intent htmlintent = new Intent(mcontext, RichEditorActivity.class);
            htmlintent.putExtra(ParameterUtill.ModuleType, ParameterUtill.ModuleType_Service);
            htmlintent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            htmlintent.putExtra(ParameterUtill.HTML_EDITOR_TEXT, fillhtmldata);
            htmlintent.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE,ParameterUtill.EDIT_RECOMMENDATIONDESCRIPTION_HTML);
            startActivityForResult(htmlintent,EDIT_RECOMMENDATIONDESCRIPTION_REQUEST);
        }else if (v == SubsectionCodeInfo) {
            // The search screen returns a CodeMasterId, which onActivityResult selects in the
            // finding spinner. The favorite icon opens the same screen with ISFAVORITEREQUEST set.
            Intent intent = new Intent(mcontext, Tab_WDO_CodeSearchList.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.TITLE, "Finding Code");
            mcontext.startActivityForResult(intent, ADD_SUBSECTION_REQUEST_CODE);
        }else if (v == FindingCodeFavorite) {
            Intent intent = new Intent(mcontext, Tab_WDO_CodeSearchList.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.TITLE, "Finding Code");
            intent.putExtra(ParameterUtill.ISFAVORITEREQUEST,true);
            mcontext.startActivityForResult(intent, ADD_SUBSECTION_REQUEST_CODE);
        } else if (v == SubsectionFillingInfo) {
            // Shows the fill-in help of the code chosen in the finding spinner, or "NA" when no
            // code is chosen or the help text is empty.
            String mainrec = "";
            int recposition = SubsectionCode_SPN.getSelectedItemPosition();
            if (recposition > 0) {
                WDO_ProblemIdentification_CodeMasters_DTO pric = codedto_list.get(recposition);
                mainrec = CommonFunction.checkString(pric.getRecommendationFillInHelp(), "");
            }

            if (mainrec.equals("")) {
                mainrec = "NA";
            }
            new AlertDialog.Builder(mcontext)
                    .setTitle("Filling Help")
                    .setMessage(mainrec).setCancelable(
                    false).setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (v == RecommendationCodeInfo) {
            Intent intent = new Intent(mcontext, Tab_WDO_CodeSearchList.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.TITLE, "Recommendation Code");
            mcontext.startActivityForResult(intent, ADD_RECOMMENDATIONCODE_REQUEST_CODE);
        } else if (v == RecommendationCodeFavorite) {
            Intent intent = new Intent(mcontext, Tab_WDO_CodeSearchList.class);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.TITLE, "Recommendation Code");
            intent.putExtra(ParameterUtill.ISFAVORITEREQUEST,true);
            mcontext.startActivityForResult(intent, ADD_RECOMMENDATIONCODE_REQUEST_CODE);
        }else if (v == RecommendationCodeFillingInfo) {
            // Same as the finding help, but for the code chosen in the recommendation spinner.
            String mainrec = "";
            int recposition = RecommendationCode_SPN.getSelectedItemPosition();
            if (recposition > 0) {
                WDO_ProblemIdentification_CodeMasters_DTO pric = codedto_list.get(recposition);
                mainrec = CommonFunction.checkString(pric.getRecommendationFillInHelp(), "");
            }

            if (mainrec.equals("")) {
                mainrec = "NA";
            }
            new AlertDialog.Builder(mcontext)
                    .setTitle("Filling Help")
                    .setMessage(mainrec)
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                }
                            }).show();
        } else if (v == Addbtn) {
            // Reads the five inputs, turns both styled texts into HTML, then applies each
            // "//"-separated fill-in in turn with CommonFunction_2.TextReplace. Validation runs
            // after this step and checks the plain text of the fields.
            Log.e("sub--","-->"+ isSubsectionCode_Changed);
            Log.e("rec--","-->"+ isRecommendationCode_Changed);
            String issuecode = IssueCode_edt.getText().toString().trim();
            String fillin = IssueCodeFilling_edt.getText().toString().trim();
            String finding = Html.toHtml(IssueCodeFinding_edt.getText());
            String recfilling = RecommendationCodeFilling_edt.getText().toString().trim();

            String recomnd = Html.toHtml(Recommendation_edt.getText());
            // put the finding fill-ins into the finding text
            List<String> fillin_list = Arrays.asList(CommonFunction.checkString(fillin, "").split("//"));
            // A fill-in of "3 ft//garage" gives two pieces, "3 ft" then "garage", and each goes to
            // TextReplace with the text from the previous step. An empty fill-in gives one empty
            // piece.
            finding = CommonFunction.checkString(finding,"");
            for (int i = 0; i < fillin_list.size(); i++) {
                finding = CommonFunction_2.TextReplace(fillin_list.get(i), finding);
            }

            // put the recommendation fill-ins into the recommendation text
            List<String> recfillin_list = Arrays.asList(CommonFunction.checkString(recfilling, "").split("//"));
            recomnd = CommonFunction.checkString(recomnd,"");
            for (int i = 0; i < recfillin_list.size(); i++) {
                recomnd = CommonFunction_2.TextReplace(recfillin_list.get(i),recomnd);
            }

            // When a required field is missing, the failures are listed in a dialog and nothing is
            // saved.
            isvalidated();
            if (isvalidated) {
                if (isUpdateRequest) {
                    if (update_ProblemIdentificationDTO != null) {
                        // The duplicate check receives the issue code, this record's mobile and
                        // server ids and the work order. If it reports a duplicate, the save stops
                        // with a message.
                        if (dpsFunctionFlow.isIssueCodeAlreadyExistinDB(issuecode, update_ProblemIdentificationDTO.getMobileId(), update_ProblemIdentificationDTO.getProblemIdentificationId(), workOrderID)) {
                            CommonFunction.showMessage("Issue code already exist.", mcontext);
                            return;
                        }
                        // Validation guarantees that both positions are above 0, so these are real
                        // code masters and not the placeholder.
                        WDO_ProblemIdentification_CodeMasters_DTO subdto = codedto_list.get(SubsectionCode_SPN
                                .getSelectedItemPosition());

                        WDO_ProblemIdentification_CodeMasters_DTO recommdto = codedto_list.get(RecommendationCode_SPN
                                .getSelectedItemPosition());

                        update_ProblemIdentificationDTO.setIssuesCode(issuecode);
                        // If no lead test or infestation button is checked, as when those sections
                        // are hidden, the values loaded with the record are kept.
                        if (LeadTestYesRadioBtn.isChecked()) {
                            update_ProblemIdentificationDTO.setIsLeadTest("Yes");
                        } else if (LeadTestNoRadioBtn.isChecked()) {
                            update_ProblemIdentificationDTO.setIsLeadTest("No");
                        } else if (LeadTestFurtherInspectionRadioBtn
                                .isChecked()) {
                            update_ProblemIdentificationDTO.setIsLeadTest("FurtherInspection");
                        }

                        if (LiveRadioBtn.isChecked()) {
                            update_ProblemIdentificationDTO.setInfestation("1");
                        } else if (ConductiveConditionRadioBtn.isChecked()) {
                            update_ProblemIdentificationDTO.setInfestation("2");
                        } else if (NonSectionedFindingRadioBtn.isChecked()) {
                            update_ProblemIdentificationDTO.setInfestation("4");
                        }

                        if (BuildingPermitYesRadioBtn.isChecked()) {
                            update_ProblemIdentificationDTO.setBuildingPermit(true);
                        } else if (BuildingPermitNoRadioBtn.isChecked()) {
                            update_ProblemIdentificationDTO.setBuildingPermit(false);
                        }

                        update_ProblemIdentificationDTO.setSubsectionCodeId(subdto.getCodeMasterId());
                        update_ProblemIdentificationDTO.setSubsectionCode(subdto.getCodeName());
                        update_ProblemIdentificationDTO.setRecommendationCodeId(recommdto.getCodeMasterId());
                        update_ProblemIdentificationDTO.setRecommendationCode(recommdto.getCodeName());
                        update_ProblemIdentificationDTO.setFindingFillIn(fillin);
                        update_ProblemIdentificationDTO.setFinding(finding);
                        update_ProblemIdentificationDTO.setRecommendationFillIn(recfilling);
                        update_ProblemIdentificationDTO.setRecommendation(recomnd);

                        // IsChanged records whether either text was edited by hand after its code
                        // filled it.
                        if(isSubsectionCode_Changed || isRecommendationCode_Changed)
                        {
                            update_ProblemIdentificationDTO.setIsChanged(true);
                        }else{
                            update_ProblemIdentificationDTO.setIsChanged(false);
                        }

                        // Spinner position 0 stores an empty note id; any other position stores
                        // the id of the matching active job description.
                        int genid=GeneralNotes_SPN.getSelectedItemPosition();
                        if (genid==0) {
                            update_ProblemIdentificationDTO.setGeneralNoteId("");
                        }else if(genid>0) {
                            update_ProblemIdentificationDTO.setGeneralNoteId(servicejobdescDTOs.get(genid).getServiceJobDescriptionId());
                        }

                        update_ProblemIdentificationDTO.setGeneralNotes(GeneralNotes_edt.getText().toString());
                        update_ProblemIdentificationDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                       // ProposalDescription comes from the first pricing description row of the
                       // recommendation code. If there are no rows, the value loaded with the
                       // record is kept.
                       final int  recommposition_update = RecommendationCode_SPN.getSelectedItemPosition();
                        if (recommposition_update == 0) {
                            update_ProblemIdentificationDTO.setProposalDescription("");
                        } else if (recommposition_update > 0) {

                            ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> cddto_list = dpsFunctionFlow.getPricingDescription(codedto_list.get(recommposition_update).getCodeMasterId());

                            if (cddto_list.size() > 0) {
                                update_ProblemIdentificationDTO.setProposalDescription(cddto_list.get(0).getPricingDescription());
                            }
                        }


                        long rowupdated = dpsFunctionFlow
                                .updateWDOProblemIdentification(update_ProblemIdentificationDTO);
                        Log.e("--","--- problem identification updatedCount "+rowupdated);
                        // update target
                        if(!leadId.equals("")) {
                            LeadCommercialTargetExtDcDTO dtotarget = dpsFunctionFlow.getWDO_TargetDTO(leadId,
                                    update_ProblemIdentificationDTO.getProblemIdentificationId(),update_ProblemIdentificationDTO.getMobileId());
                            if(dtotarget!=null)
                            {
                                dtotarget.setName(issuecode);
                                dtotarget.setTargetDescription(finding);
                                dtotarget.setModifiedBy("Mobile");
                                dtotarget.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                               long rowupdated_target = dpsFunctionFlow
                                        .updateWDOTarget(dtotarget);
                                Log.e("--","--- updatedCount_target "+rowupdated_target);
                            }
                        }
                        // The screen closes only when the record row was updated, and returns the
                        // issue code with RESULT_OK. Otherwise it stays open with no message.
                        if (rowupdated > 0) {
                            Toast.makeText(getApplicationContext(),"Problem identification updated successfully.",Toast.LENGTH_LONG).show();
                            CommonFunction_2.updateWOStatus(appointmentInfoDto,dpsFunctionFlow);
                            Intent intent = new Intent();
                            intent.putExtra("IssueCode",update_ProblemIdentificationDTO.getIssuesCode());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                } else {

                    // Add mode passes empty ids with the work order to the duplicate check.
                    if (dpsFunctionFlow.isIssueCodeAlreadyExistinDB(issuecode, "", "", workOrderID)) {
                        CommonFunction.showMessage("Issue code already exist.", mcontext);
                        return;
                    }

                    // A new record starts with an empty server id and the generated mobile id.
                    // Images added earlier on this screen were saved under that same mobile id.
                    WDO_ProblemIdentification_DTO problemIdentificationDTO_obj = new WDO_ProblemIdentification_DTO();

                    WDO_ProblemIdentification_CodeMasters_DTO subdto = codedto_list.get(SubsectionCode_SPN
                            .getSelectedItemPosition());

                    WDO_ProblemIdentification_CodeMasters_DTO recommdto = codedto_list.get(RecommendationCode_SPN
                            .getSelectedItemPosition());

                    problemIdentificationDTO_obj.setProblemIdentificationId("");
                    problemIdentificationDTO_obj.setMobileId(UniqueProblemIdentificationID_Global);

                    problemIdentificationDTO_obj.setWorkorderId(workOrderID);
                    problemIdentificationDTO_obj.setIssuesCode(issuecode);
                    if (LeadTestYesRadioBtn.isChecked()) {

                        problemIdentificationDTO_obj.setIsLeadTest("Yes");
                    } else if (LeadTestNoRadioBtn.isChecked()) {

                        problemIdentificationDTO_obj.setIsLeadTest("No");
                    } else if (LeadTestFurtherInspectionRadioBtn
                            .isChecked()) {

                        problemIdentificationDTO_obj.setIsLeadTest("FurtherInspection");
                    }

                    if (LiveRadioBtn.isChecked()) {
                        problemIdentificationDTO_obj.setInfestation("1");
                    } else if (ConductiveConditionRadioBtn.isChecked()) {

                        problemIdentificationDTO_obj.setInfestation("2");
                    } else if (NonSectionedFindingRadioBtn.isChecked()) {

                        problemIdentificationDTO_obj.setInfestation("4");
                    }

                    problemIdentificationDTO_obj.setSubsectionCodeId(subdto.getCodeMasterId());
                    problemIdentificationDTO_obj.setSubsectionCode(subdto.getCodeName());

                       problemIdentificationDTO_obj.setRecommendationCodeId(recommdto.getCodeMasterId());
                    problemIdentificationDTO_obj.setRecommendationCode(recommdto.getCodeName());

                    problemIdentificationDTO_obj.setFindingFillIn(fillin);
                    problemIdentificationDTO_obj.setFinding(finding);
                    problemIdentificationDTO_obj.setRecommendationFillIn(recfilling);
                    problemIdentificationDTO_obj.setRecommendation(recomnd);

                    // New records start outside the agreement and active.
                    problemIdentificationDTO_obj.setAddToAgreement(false);
                    if(isSubsectionCode_Changed || isRecommendationCode_Changed)
                    {
                        problemIdentificationDTO_obj.setIsChanged(true);
                    }else{
                        problemIdentificationDTO_obj.setIsChanged(false);
                    }

                    problemIdentificationDTO_obj.setIsActive(true);

                    if (BuildingPermitYesRadioBtn.isChecked()) {
                        problemIdentificationDTO_obj.setBuildingPermit(true);
                    } else if (BuildingPermitNoRadioBtn.isChecked()) {
                        problemIdentificationDTO_obj.setBuildingPermit(false);
                    }

                   int genid=GeneralNotes_SPN.getSelectedItemPosition();
                    if (genid==0) {
                        problemIdentificationDTO_obj.setGeneralNoteId("");
                    }else if(genid>0) {
                        problemIdentificationDTO_obj.setGeneralNoteId(servicejobdescDTOs.get(genid).getServiceJobDescriptionId());
                    }

                    problemIdentificationDTO_obj.setGeneralNotes(GeneralNotes_edt.getText().toString());

                    problemIdentificationDTO_obj.setModifiedBy(UsernName);
                    problemIdentificationDTO_obj.setCreatedBy(UsernName);
                    problemIdentificationDTO_obj.setCreatedDate(CommonFunction.getCurrentDateTime());
                    problemIdentificationDTO_obj.setModifiedDate(CommonFunction.getCurrentDateTime());
                    final int  recommposition = RecommendationCode_SPN.getSelectedItemPosition();
                    if (recommposition == 0) {
                        problemIdentificationDTO_obj.setProposalDescription("");
                    } else if (recommposition > 0) {

                        ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> cddto_list = dpsFunctionFlow.getPricingDescription(codedto_list.get(recommposition).getCodeMasterId());

                        if (cddto_list.size() > 0) {
                            problemIdentificationDTO_obj.setProposalDescription(cddto_list.get(0).getPricingDescription());
                        }
                    }


                    // The pricing row, notes and target below are written whatever rowupdated
                    // returns.
                    long rowupdated = dpsFunctionFlow
                            .addWDOProblemIdentification(problemIdentificationDTO_obj);
                    Log.e("--","--- ProblemIdentification updatedCount "+rowupdated);
                    // ProblemIdentification Pricing, insert default
                    WDO_ProblemIdentificationPricing_DTO problemIdentificationPricingDTO = new WDO_ProblemIdentificationPricing_DTO();

                    // The pricing row points at the record by its mobile id, because the server id
                    // is still empty. Every amount starts at "0", with Calculate on and no
                    // discount.
                    problemIdentificationPricingDTO.setProblemIdentificationId(UniqueProblemIdentificationID_Global);
                    problemIdentificationPricingDTO.setProblemIdentificationPricingId(CommonFunction.getUniqueID_WithAndroid());

                    problemIdentificationPricingDTO.setDiscount("0");
                    problemIdentificationPricingDTO.setHours("0");
                    problemIdentificationPricingDTO.setSubFee("0");
                    problemIdentificationPricingDTO.setCubicFt("0");
                    problemIdentificationPricingDTO.setIsActive(true);
                    problemIdentificationPricingDTO.setMaterials("0");
                    problemIdentificationPricingDTO.setSubTotal("0");
                    problemIdentificationPricingDTO.setLinearFtDrilledConcrete("0");
                    problemIdentificationPricingDTO.setLinearFtSoilTreatment("0");
                    problemIdentificationPricingDTO.setTotal("0");
                    problemIdentificationPricingDTO.setIsDiscount(false);
                    problemIdentificationPricingDTO.setCalculate(true);
                    problemIdentificationPricingDTO.setCreatedBy(UsernName);
                    problemIdentificationPricingDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    problemIdentificationPricingDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                    problemIdentificationPricingDTO.setModifiedBy(UsernName);
                   long rowupdated_probpricing = dpsFunctionFlow.addWDOProblemIdentificationPricing(problemIdentificationPricingDTO);
                    Log.e("--","--- updatedCount_probpricing "+rowupdated_probpricing);
                    // General Notes default
                    if(BuildingPermitYesRadioBtn.isChecked())
                    {
                        // For a new record with a building permit, each mapping of type
                        // BuildingPermit adds its general note to the work order, unless that note
                        // is already there. The note text and title come from the first job
                        // description with the mapped id, and the inner loop stops there.
                        for (int i = 0; i <GeneralNoteMappingMastersList.size() ; i++) {
                            WDO_GeneralNoteMapping_DTO wdoGeneralNoteMapping_obj=GeneralNoteMappingMastersList.get(i);
                            if(wdoGeneralNoteMapping_obj.getMappingType().equalsIgnoreCase("BuildingPermit"))
                            {
                                if(!dpsFunctionFlow.isAlreadyExistGeneralNotes(wdoGeneralNoteMapping_obj.getGeneralNoteId(),workOrderID)) {
                                    for (int j = 0; j < servicejobdescdtoloist.size(); j++) {
                                        DPServiceMasters.ServiceJobDescriptionDTO sjfdto = servicejobdescdtoloist.get(j);
                                        if (sjfdto.getServiceJobDescriptionId().equals(wdoGeneralNoteMapping_obj.getGeneralNoteId())) {
                                            WDO_GeneralNotes_DTO  generalNotesDTO = new WDO_GeneralNotes_DTO();
                                            generalNotesDTO.setGeneralNoteDescription(sjfdto.getServiceJobDescription());
                                            generalNotesDTO.setGeneralNoteMasterId(sjfdto.getServiceJobDescriptionId());
                                            generalNotesDTO.setWdoGeneralNoteId(CommonFunction.getUniqueID_WithAndroid());
                                            generalNotesDTO.setIsActive(true);
                                            generalNotesDTO.setWorkOrderId(workOrderID);
                                            generalNotesDTO.setTitle(sjfdto.getTitle());
                                            generalNotesDTO.setCreatedBy(UsernName);
                                            generalNotesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                                            generalNotesDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                                            generalNotesDTO.setModifiedBy(UsernName);
                                            long rowupdated_genaralnotes = dpsFunctionFlow.addWDOGeneralNotes(generalNotesDTO);
                                            Log.e("--","--- addWDOGeneralNotes updatedCount "+rowupdated_genaralnotes);
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                    }

                    // insert target
                    if(!leadId.equals("")) {
                        // The new target uses UniqueTargetID_Global as its mobile id, the same id
                        // that target images saved before Add already carry. It takes the issue
                        // code as its name and the merged finding as its description.
                        LeadCommercialTargetExtDcDTO commercialTargetExtDcDTO = new LeadCommercialTargetExtDcDTO();
                        commercialTargetExtDcDTO.setLeadCommercialTargetId("");
                        commercialTargetExtDcDTO.setLeadId(leadId);
                        commercialTargetExtDcDTO.setCompanyKey(companyKey);
                        commercialTargetExtDcDTO.setUserName(UsernName);
                        commercialTargetExtDcDTO.setName(issuecode);
                        commercialTargetExtDcDTO.setTargetSysName("");
                        commercialTargetExtDcDTO.setIsChangedTargetDesc("false");
                        commercialTargetExtDcDTO.setMobileTargetId(UniqueTargetID_Global);
                        commercialTargetExtDcDTO.setWdoProblemIdentificationId(UniqueProblemIdentificationID_Global);
                        commercialTargetExtDcDTO.setTargetDescription(finding);
                        commercialTargetExtDcDTO.setCreatedBy(createdBy);
                        commercialTargetExtDcDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        commercialTargetExtDcDTO.setModifiedBy("Mobile");
                        commercialTargetExtDcDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                        long rowupdated_target = dpsFunctionFlow.add_WDOTarget(commercialTargetExtDcDTO);
                        Log.e("--","--- updatedCount_target "+rowupdated_target);
                    }
                    // As in update mode, the screen closes with the issue code only when the
                    // insert reports a row.
                    if (rowupdated > 0) {
                        Toast.makeText(getApplicationContext(),"Problem identification added successfully.",Toast.LENGTH_LONG).show();
                        CommonFunction_2.updateWOStatus(appointmentInfoDto,dpsFunctionFlow);
                        Intent intent = new Intent();
                        intent.putExtra("IssueCode",problemIdentificationDTO_obj.getIssuesCode());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }

            } else {
                // The dialog lists the messages in the order the rules are checked.
                charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                createMessageList(charSequenceItems);
            }
        }
    }

    /**
     * Cleared and refilled on each validation.
     */
    ArrayList<String> MandatoryList = new ArrayList<String>();

    /**
     * Checks every rule instead of stopping at the first, so a missing issue code and a missing
     * finding code give two messages. A fill-in is required only when its text contains "##".
     * Infestation and lead test are required only when their sections are shown, and spinner
     * position 0 counts as not selected.
     */
    private boolean isvalidated() {
        isvalidated = true;
        MandatoryList.clear();

        String issuecode = IssueCode_edt.getText().toString().trim();
        String fillin = IssueCodeFilling_edt.getText().toString().trim();
        String fin = IssueCodeFinding_edt.getText().toString().trim();
        String recfill = RecommendationCodeFilling_edt.getText().toString().trim();
        String rec = Recommendation_edt.getText().toString().trim();

        if (issuecode.equals("")) {
            MandatoryList.add("Please enter finding.");
            isvalidated = false;
        }
        if (SubsectionCode_SPN.getSelectedItemPosition() <= 0) {
            MandatoryList.add("Please select Finding code.");
            isvalidated = false;
        }
        if (fin.contains("##") && fillin.equals("")) {
            MandatoryList.add("Please enter subsection filling.");
            isvalidated = false;
        }
        if (RecommendationCode_SPN.getSelectedItemPosition() <= 0) {
            MandatoryList.add("Please select recommendation code.");
            isvalidated = false;
        }
        if (rec.contains("##") && recfill.equals("")) {
            MandatoryList.add("Please enter recommendation filling.");
            isvalidated = false;
        }
        if (isshowinfestation) {
            if (InfestationRadioGroup.getCheckedRadioButtonId() == -1) {
                MandatoryList.add("Please select infestation.");
                isvalidated = false;
            }
        }
        if (isshowleadtest) {
            if (LeadTestRadioGroup.getCheckedRadioButtonId() == -1) {
                MandatoryList.add("Please select lead test.");
                isvalidated = false;
            }
        }

        return isvalidated;
    }

    /**
     * The item and OK listeners are empty, so tapping either one just dismisses the dialog.
     */
    private final Dialog createMessageList(CharSequence[] charSequenceItems) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(mcontext);
        localBuilder.setTitle("Required Field");

        localBuilder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
            }
        });

        localBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return localBuilder.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_addproblemidentification, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes the screen without saving.
                finish();
                break;

            case R.id.gallery_menu_icon:
                // Adding images is blocked once the appointment's batch is released. With location
                // off, the helper's location settings check runs instead, since every image row
                // stores the helper's latitude and longitude.
                if(!appointmentInfoDto.isBatchReleased()) {
                    if (CommonFunction.CheckGpsStatus(mcontext)) {
                        showSelectImageDialog(ADD_PROBLEMIDENTIFICATIONIMAGE_REQUEST_CODE, mcontext, problemidentificationImages_str);
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        getLocationLatitudeLongitude.checkLocationSettings();
                    }
                }
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * Results for this screen's own seven request codes are handled below. Any other code belongs
     * to the camera intent started by the helper and is passed to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != ADD_SUBSECTION_REQUEST_CODE && requestCode != ADD_RECOMMENDATIONCODE_REQUEST_CODE
                && requestCode != ADD_PROBLEMIDENTIFICATIONIMAGE_REQUEST_CODE && requestCode != EDITCAPTIONDESCRIPTION_REQUEST_CODE
                && requestCode != EDITIMAGE_REQUEST_CODE && requestCode!=EDIT_FINDINGDESCRIPTION_REQUEST && requestCode!=EDIT_RECOMMENDATIONDESCRIPTION_REQUEST) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == ADD_SUBSECTION_REQUEST_CODE && resultCode == RESULT_OK) {

            // Selecting the returned id triggers the finding listener, which fills the finding
            // text and mirrors the selection in the recommendation spinner.
            String code_id = data.getStringExtra("CodeMasterId");

            if (codeid_list.size() > 0) {
                int pos = codeid_list.indexOf(code_id);
                SubsectionCode_SPN.setSelection(pos);
            }

        } else if (requestCode == ADD_RECOMMENDATIONCODE_REQUEST_CODE && resultCode == RESULT_OK) {

            // Selecting the returned id triggers the recommendation listener, which refills the
            // recommendation text; the finding spinner is not changed.
            String code_id = data.getStringExtra("CodeMasterId");

            if (codeid_list.size() > 0) {
                int pos = codeid_list.indexOf(code_id);
                RecommendationCode_SPN.setSelection(pos);
            }

        } else if (requestCode == ADD_PROBLEMIDENTIFICATIONIMAGE_REQUEST_CODE && resultCode == RESULT_OK) {

            // The caption prompt appears unless the ServiceAutoImageCaption preference is off; the
            // preference defaults to on.
            boolean isAllowUploadImgCaption = PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true);
            if (isAllowUploadImgCaption) {
                showGallery_Caption_Alert(data);
            } else {
                Gallery_AddImage(data, "", "");
            }
        } else if (requestCode == EDITCAPTIONDESCRIPTION_REQUEST_CODE && resultCode == RESULT_OK) {
            // Both editors change rows in the database, so the list is rebuilt from it.
            LoadProblemIdentificationImages();
        } else if (requestCode == EDITIMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            LoadProblemIdentificationImages();
        }else if(requestCode == EDIT_FINDINGDESCRIPTION_REQUEST && resultCode == RESULT_OK)
        {
            // The edited HTML replaces the text; if the watcher is attached, this counts as a hand
            // edit.
            String fillin_data=data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
            IssueCodeFinding_edt.setText(Html.fromHtml(fillin_data));
        }else if(requestCode == EDIT_RECOMMENDATIONDESCRIPTION_REQUEST && resultCode == RESULT_OK)
        {
            String fillin_data=data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
            Recommendation_edt.setText(Html.fromHtml(fillin_data));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //
        // make sure to persist values to retrieve them from within the
        // callback
        //
        super.onSaveInstanceState(outState);
        this.mCameraIntentHelper1.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Counterpart of onSaveInstanceState, handing the saved camera helper state back after the
        // activity is recreated.
        this.mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Wires the camera helper callbacks. onPhotoUriFound does the work, deletePhotoWithUri removes
     * a photo, logException logs, and the other outcomes are ignored.
     */
    private void setupCameraIntentHelper() {
        this.mCameraIntentHelper1 = new CameraIntentHelper(
                mcontext, new CameraIntentHelperCallback() {

            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri,
                                        int rotateXDegrees) {
                // A photo that cannot be read ends the callback silently. Otherwise it goes to
                // BitmapHelper.shrinkBitmap with 1024 and the reported rotation.
                Bitmap photo = BitmapHelper.readBitmap(mcontext, photoUri);
                if (photo != null) {
                    Bitmap shrunkBitmap = BitmapHelper.shrinkBitmap(photo, 1024,
                            rotateXDegrees, photoUri);

                    // Create an image file name in milliseconds
                    String timeStamp = Constant.createImageName();
                    Log.d("--", "File name in millisec " + timeStamp);

                    // Two files are prepared: the image name and the same name prefixed with
                    // WDO_SALES_. A null main file ends the callback.
                    File mediaFile = CommonFunction.getFileLocation(mcontext, timeStamp);
                    File mediaFile_Sales = CommonFunction.getFileLocation(mcontext, "WDO_SALES_" + timeStamp);

                    if (mediaFile == null) {
                        Log.d("--",
                                "Error creating media file, check storage permissions: ");
                        return;
                    }

                    try {
                        // The date-time watermark is drawn before saving, so every stored copy
                        // carries it. PNG is lossless, so the quality value 100 has no effect.
                        shrunkBitmap = CommonFunction.watermark(shrunkBitmap,CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(mediaFile);

                        // Use the compress method on the BitMap object to write image to the OutputStream
                        shrunkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // The second copy under the WDO_SALES_ name is written here only for
                        // Termite department appointments in California.
                        if(appointmentInfoDto.getDepartmentType().equals("Termite") &&
                                appointmentInfoDto.getServiceState().equals("California") ){
                            FileOutputStream fos_sales = new FileOutputStream(mediaFile_Sales);
                            shrunkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos_sales);
                            fos_sales.close();
                        }
                        fos.close();
                    } catch (Exception error) {
                        Log.d("--", "File not found: " + error.getMessage());
                        Log.d("--", "File not found: " + error.getMessage());
                        return;
                    }

                    // The caption prompt follows the same preference as the gallery path; without
                    // it the image is saved with an empty caption and description.
                    boolean isAllowUploadImgCaption = PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true);
                    if (isAllowUploadImgCaption) {
                        showCamera_Caption_Alert(mediaFile.getPath(),mediaFile_Sales.getPath());
                    } else {
                        Camera_addImage(mediaFile.getPath(), "", "",mediaFile_Sales.getPath());
                    }

                    // The helper's original capture is deleted after the processed copy is saved;
                    // failures only print a stack trace.
                    try {
                        File imgFile = new File(photoUri.getPath());
                        if (imgFile.exists()) {
                            boolean isdeleted = imgFile.delete();
                            Log.e("Captured image deleted","-->"+isdeleted);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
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
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri,
                                                  int rotateXDegrees, int requestCode) {
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    /**
     * Not cancelable, so the image is saved through one of the two buttons. Save needs a caption
     * or a description and otherwise keeps the dialog open; Cancel saves the image with both
     * empty.
     */
    private void showCamera_Caption_Alert(final String filepath,final String wdo_sales_imagepath) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new OnClickListener() {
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
                    Camera_addImage(filepath, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim(),wdo_sales_imagepath);
                    dialog.dismiss();
                }
            }
        });

        Cancelbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Camera_addImage(filepath, "", "",wdo_sales_imagepath);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Saves an image row for a photo already written to disk. When the appointment has a lead, it
     * then copies the file to the WDO_SALES_ name and adds a target image row. Finally it reloads
     * the list.
     */
    private void Camera_addImage(final String filepath, String caption, String description,String wdo_sales_imagepath) {

        LoggerUtil.e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude());

        // Only the file name is kept; the stored path is the PROBLEMIDENTIFICATION_IMAGE_PREPATH
        // prefix plus that name.
        String saved_imageName = filepath.substring(filepath.lastIndexOf('/') + 1);

        WDO_ProblemIdentificationImages_DTO problemdto = new WDO_ProblemIdentificationImages_DTO();
        problemdto.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        problemdto.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        problemdto.setCreatedBy("0");
        problemdto.setCreatedDate(CommonFunction.getCurrentDateTime());
        problemdto.setModifiedBy("Mobile");
        problemdto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        problemdto.setWorkorderId(workOrderID);
        problemdto.setWoImagePath(AppConstants.PROBLEMIDENTIFICATION_IMAGE_PREPATH + saved_imageName);
        problemdto.setImageCaption(caption);
        problemdto.setImageDescription(description);
        // An updated record with an empty server id is linked by its mobile id; otherwise only the
        // server id is set. New records use the generated mobile id, so the later Add links these
        // rows.
        if (isUpdateRequest) {
            if(CommonFunction.checkString(ProbIdentificationID_Global,"").equals(""))
            {
                problemdto.setMobileId(MobileProbIdentificationID_Global);
                problemdto.setProblemIdentificationId("");
            }else{
                problemdto.setMobileId("");
                problemdto.setProblemIdentificationId(ProbIdentificationID_Global);
            }
        }else {
            problemdto.setMobileId(UniqueProblemIdentificationID_Global);
            problemdto.setProblemIdentificationId("");
        }

        String gson_str = "";
        JSONObject jObj = null;

        // The row is inserted as Gson's JSON of the DTO. A failure is only printed, and the list
        // is still reloaded.
        if (!CommonFunction.checkString(problemdto.getWoImagePath(),"").equals("")){
            try {
                gson_str = gson.toJson(problemdto);
                jObj = new JSONObject(gson_str);
               long rowid = dpsFunctionFlow.addRecordInTable(jObj,"TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES");
                Log.e("","Inserted Images----->"+rowid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //****************************Manage Target Image*************************
        if(!leadId.equals("")) {
            File mediaFile = CommonFunction.getFileLocation(mcontext, saved_imageName);
            File mediaFile_Sales = CommonFunction.getFileLocation(mcontext, "WDO_SALES_" + saved_imageName);

            try {
                // The copy runs only when the saved file exists, and it overwrites any WDO_SALES_
                // copy written in the camera callback.
                if (mediaFile.exists()) {
                    FileChannel src = new FileInputStream(mediaFile).getChannel();
                    FileChannel dst = new FileOutputStream(mediaFile_Sales).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                    // In update mode the target is looked up first by both record ids, then by the
                    // mobile id alone; if neither finds it, no target image is saved. New records
                    // pass empty ids, so the image gets UniqueTargetID_Global.
                    if (isUpdateRequest) {
                        if (update_ProblemIdentificationDTO != null) {
                            LeadCommercialTargetExtDcDTO dtotarget = dpsFunctionFlow.getWDO_TargetDTO(leadId,
                                    update_ProblemIdentificationDTO.getProblemIdentificationId(), update_ProblemIdentificationDTO.getMobileId());
                            if (dtotarget != null) {
                                SaveCameraGalleryImageIntoDB_Sales(saved_imageName, caption, description, CommonFunction.checkString(dtotarget.getMobileTargetId(),""),CommonFunction.checkString(dtotarget.getLeadCommercialTargetId(),""));
                            }else {
                                LeadCommercialTargetExtDcDTO dtotarget2 = dpsFunctionFlow.getWDO_TargetDTOByMobileId(leadId,update_ProblemIdentificationDTO.getMobileId());
                                if (dtotarget2 != null) {
                                    SaveCameraGalleryImageIntoDB_Sales(saved_imageName, caption, description, CommonFunction.checkString(dtotarget2.getMobileTargetId(),""),CommonFunction.checkString(dtotarget2.getLeadCommercialTargetId(),""));
                                }

                            }
                        }
                    }else {
                        SaveCameraGalleryImageIntoDB_Sales(saved_imageName,caption,description,"","");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //**************************Manage Target Image - end*******************
        LoadProblemIdentificationImages();
    }

    /**
     * Limits a record to ten images by counting the comma-separated names. "a,b," splits into 2
     * because Java drops trailing empty strings, so 9 images pass as 9 < 10, and at 10 the toast
     * is shown.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {
        CharSequence[] items = {"Capture New", "Gallery"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    // Capture uses the camera helper, whose result comes back through
                    // onActivityResult under a code that is not in its own list.
                    case 0:
                        if (CommonFunction.checkString(imageName, "").equals("")
                                || imageName.split(",").length < 10) {
                           if (mCameraIntentHelper1!=null)
                             mCameraIntentHelper1.startCameraIntent();
                        } else {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    // Gallery goes through Tab_CaptureImage, which returns the chosen file name
                    // under ParameterUtill.file_name with the given request code.
                    case 1:
                        if (CommonFunction.checkString(imageName, "").equals("")
                                || imageName.split(",").length < 10) {
                            Intent intent = new Intent(context, Tab_CaptureImage.class);
                            intent.putExtra(ParameterUtill.requestCode, requestCode);
                            intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY,ParameterUtill.GALLERY);
                            startActivityForResult(intent, requestCode);
                        } else {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same dialog rules as the camera prompt: Save needs a caption or a description, and Cancel
     * saves the picked image with both empty.
     */
    private void showGallery_Caption_Alert(final Intent data) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new OnClickListener() {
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
                    Gallery_AddImage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });

        Cancelbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Gallery_AddImage(data, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same steps as Camera_addImage, except that the file name comes from the picker's result
     * extras.
     */
    private void Gallery_AddImage(Intent data, String caption, String description) {
        LoggerUtil.e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude());

        Bundle extras = data.getExtras();
        String saved_imageName = extras.getString(ParameterUtill.file_name);

        WDO_ProblemIdentificationImages_DTO problemdto = new WDO_ProblemIdentificationImages_DTO();
        problemdto.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        problemdto.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        problemdto.setCreatedBy("0");
        problemdto.setCreatedDate(CommonFunction.getCurrentDateTime());
        problemdto.setModifiedBy("Mobile");
        problemdto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        problemdto.setWorkorderId(workOrderID);
        problemdto.setWoImagePath(AppConstants.PROBLEMIDENTIFICATION_IMAGE_PREPATH + saved_imageName);
        problemdto.setImageCaption(caption);
        problemdto.setImageDescription(description);

        if (isUpdateRequest) {
            if(CommonFunction.checkString(ProbIdentificationID_Global,"").equals(""))
            {
                problemdto.setMobileId(MobileProbIdentificationID_Global);
                problemdto.setProblemIdentificationId("");
            }else{
                problemdto.setMobileId("");
                problemdto.setProblemIdentificationId(ProbIdentificationID_Global);
            }
        }else {
            problemdto.setMobileId(UniqueProblemIdentificationID_Global);
            problemdto.setProblemIdentificationId("");
        }

        String gson_str = "";
        JSONObject jObj = null;

        try {
            if (!CommonFunction.checkString(problemdto.getWoImagePath(),"").equals("")){
                gson_str = gson.toJson(problemdto);
                jObj = new JSONObject(gson_str);
             long rowid = dpsFunctionFlow.addRecordInTable(jObj,"TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES");
                Log.e("","Inserted Images----->"+rowid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //****************************Manage Target Image*************************
        if(!leadId.equals("")) {
            File mediaFile = CommonFunction.getFileLocation(mcontext, saved_imageName);
            File mediaFile_Sales = CommonFunction.getFileLocation(mcontext, "WDO_SALES_" + saved_imageName);
            try {
                if (mediaFile.exists()) {
                    FileChannel src = new FileInputStream(mediaFile).getChannel();
                    FileChannel dst = new FileOutputStream(mediaFile_Sales).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                    if (isUpdateRequest) {
                        if (update_ProblemIdentificationDTO != null) {
                            LeadCommercialTargetExtDcDTO dtotarget = dpsFunctionFlow.getWDO_TargetDTO(leadId,
                                    update_ProblemIdentificationDTO.getProblemIdentificationId(), update_ProblemIdentificationDTO.getMobileId());
                            if (dtotarget != null) {
                                SaveCameraGalleryImageIntoDB_Sales(saved_imageName, caption, description, CommonFunction.checkString(dtotarget.getMobileTargetId(),""),CommonFunction.checkString(dtotarget.getLeadCommercialTargetId(),""));
                            }else {
                                LeadCommercialTargetExtDcDTO dtotarget2 = dpsFunctionFlow.getWDO_TargetDTOByMobileId(leadId,update_ProblemIdentificationDTO.getMobileId());
                                if (dtotarget2 != null) {
                                    SaveCameraGalleryImageIntoDB_Sales(saved_imageName, caption, description, CommonFunction.checkString(dtotarget2.getMobileTargetId(),""),CommonFunction.checkString(dtotarget2.getLeadCommercialTargetId(),""));
                                }

                            }
                        }
                    }else {
                        SaveCameraGalleryImageIntoDB_Sales(saved_imageName,caption,description,"","");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //**************************Manage Target Image - end*******************
        LoadProblemIdentificationImages();
    }

    /**
     * Adds one target image row for the WDO_SALES_ copy. The prefix means the path is never empty,
     * so the insert is always attempted. An empty mobileTargetId falls back to
     * UniqueTargetID_Global, which in add mode is the mobile id given to the target created on
     * Add.
     */
    private void SaveCameraGalleryImageIntoDB_Sales(String imageName,String caption,String description,String mobileTargetId,String leadCommercialTargetId) {
        TargetImageDetailExtDcDTO targetImageDetailExtDcDTO = new TargetImageDetailExtDcDTO();
        targetImageDetailExtDcDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        targetImageDetailExtDcDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        targetImageDetailExtDcDTO.setLeadImageType(ParameterUtill.TARGET_IMAGE_TYPE);
        targetImageDetailExtDcDTO.setLeadImagePath("WDO_SALES_" + imageName);
        targetImageDetailExtDcDTO.setLeadImageCaption(caption);
        targetImageDetailExtDcDTO.setLeadId(leadId);
        targetImageDetailExtDcDTO.setTargetImageDetailId("");
        targetImageDetailExtDcDTO.setTargetSysName("");
        targetImageDetailExtDcDTO.setDescriptionImageDetail(description);
        targetImageDetailExtDcDTO.setDelete(false);
        targetImageDetailExtDcDTO.setSync(false);

        if(mobileTargetId.equals("")) {
            targetImageDetailExtDcDTO.setMobileTargetId(UniqueTargetID_Global);
        }else{
            targetImageDetailExtDcDTO.setMobileTargetId(mobileTargetId);
        }
        // Each image gets a fresh mobile image id, while the server image id and target sys name
        // start empty and Sync starts false.
        targetImageDetailExtDcDTO.setMobileTargetImageId(CommonFunction.getUniqueID_WithAndroid());
        targetImageDetailExtDcDTO.setLeadCommercialTargetId(leadCommercialTargetId);
        targetImageDetailExtDcDTO.setCreatedBy(createdBy);
        targetImageDetailExtDcDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        targetImageDetailExtDcDTO.setModifiedBy("Mobile");
        targetImageDetailExtDcDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

        String gson_str = "";
        JSONObject jObj = null;
        try {
            if (!CommonFunction.checkString(targetImageDetailExtDcDTO.getLeadImagePath(),"").equals("")){
                Gson gson = new Gson();
                gson_str = gson.toJson(targetImageDetailExtDcDTO);
                jObj = new JSONObject(gson_str);
                long rowid = dpsFunctionFlow.addRecordInTable(jObj,"TABLE_COMMERCIAL_TARGET_IMAGE_FINAL");
                Log.e("","Inserted Images----->"+rowid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false so the spinner still opens. The keyboard is hidden only if one of the tracked
     * fields has had focus.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(view==GeneralNotes_SPN || view==SubsectionCode_SPN || view==RecommendationCode_SPN) {
            if (focusableedtxt != null)
                CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
        }
        return false;
    }

    // setting edittext focus, used in onTouch
    EditText focusableedtxt=null;
    /**
     * Keeps the last tracked edit text that gained focus; losing focus does not clear it.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            if(hasFocus)
                focusableedtxt=(EditText)v;
        }
    }

    /**
     * Sends the cached finding favorites to the server and stores the reply as the new cache. The
     * cache defaults to a JSON object with an empty finding array, which gives an empty request.
     * Each entry keeps only its CodeMasterId, plus the employee, company, current date and
     * employee name.
     */
    private void updateFavoriteRequest() {
        try {
            JSONObject finalObj = new JSONObject();
            JSONArray serverArray = new JSONArray();

            String json_favoritelist=PreferenceConnector.readString(mcontext,"USER_FAVORITE_JSON","{\"WoWdoFindingFavoriteDetailExtSerDcs\":[],\"WoWdoNoteFavoriteDetailExtSerDcs\":null}");
            JSONObject jsonObject = new JSONObject(json_favoritelist);
            JSONArray findingArray = jsonObject.getJSONArray("WoWdoFindingFavoriteDetailExtSerDcs");
            if (findingArray!=null){

                for (int i = 0; i < findingArray.length(); i++) {
                String codeMasterId = CommonFunction.checkString(findingArray.getJSONObject(i).getString("CodeMasterId"),"");

                    JSONObject obj = new JSONObject();
                    obj.put("WoWdoFindingFavoriteDetailId","");
                    obj.put("CodeMasterId",codeMasterId);
                    obj.put("EmployeeId",employeeId);
                    obj.put("CompanyId",companyid);
                    obj.put("CreatedDate", CommonFunction.getCurrentDateTime());
                    obj.put("CreatedBy",SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeName"));
                    obj.put("ModifiedDate",CommonFunction.getCurrentDateTime());
                    obj.put("ModifiedBy",SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeName"));
                    serverArray.put(obj);
                }
            }

            finalObj.put("WoWdoFindingFavoriteDetailExtSerDcs",serverArray);

            Log.e("Request Json","------> "+finalObj);

            // Posts only when online; when offline nothing is sent and the cache stays as it is.
            if (CommonFunction.haveInternet(mcontext)) {
                Uri.Builder ub = Uri.parse(Const.getUpdateFavoriteDetail(mcontext)).buildUpon()
                        .appendQueryParameter("EmoloyeeId", employeeId)
                        .appendQueryParameter("CompanyId", companyid)
                        .appendQueryParameter("EmployeeNo", employeeNo)
                        .appendQueryParameter("Type", "Finding");

                String url = ub.build().toString();

                // A null reply leaves the cache untouched; any JSON object replaces it in full.
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("updateFavoriteRequest Url", "--->" + url);
                        Log.e("updateFavoriteRequest resp ", "Response--->" + json);
                                if (json != null) {
                                    PreferenceConnector.writeString(mcontext, "USER_FAVORITE_JSON", "" + json);
                                }
                            }
                };
                cb.headers(Const.getHeadersMap(mcontext));
                // Sets the AQuery expire value to 5 * 60 * 1000 = 300000 ms, which is five
                // minutes.
                cb.expire(5 * 60 * 1000);
                // A progress dialog that cannot be cancelled is shown while the POST runs.
                aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(url, finalObj, JSONObject.class, cb);

            }
        }catch (Exception e){
            // Any JSON or request-building error is only printed, so opening the screen does not
            // depend on this call.
            e.printStackTrace();
        }

    }
}
