/*
 * Adds or updates one finding-and-recommendation record of a work order, with its photos, in the
 * local database through DpsFunctionFlow. onCreate reads the work order ID and the update flag
 * from the intent and loads the appointment, its linked lead and, for an update, the stored
 * record. It then builds the views, fills the two code spinners, sets up the camera helper, draws
 * the saved photos and posts the cached favorite finding codes to the server. Picking a finding
 * code copies its default text and moves the recommendation spinner to the same position. The Add
 * button validates the input, writes the record and, when a lead is linked, a matching sales
 * target, then returns the issue code to the caller. The callbacks share state: three
 * index-aligned code lists, two change flags, generated mobile IDs and a comma-joined string of
 * image paths.
 */
package com.info.dreampestservices.NPMA.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.TargetImageDetailExtDcDTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationImages_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_CodeMasters_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.html_text_editor.RichEditorActivity;
import com.info.dreampestservices.CRM.Lead.CRM_ImageZoomView;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_CodeSearchList;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_EditImageActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_Edit_Caption_Description;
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
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click and touch listener. Each screen it launches returns under one of
 * the numbered request codes, and onActivityResult routes by that code; any code outside the set
 * goes to the camera helper.
 */
public class NPMA_AddProblemIdentificationActivity extends AppCompatActivity implements
        View.OnClickListener, View.OnTouchListener {
    private Activity mcontext;
    private Toolbar toolbar;
    private TextView toolbarcustomtitle;
    private Spinner SubsectionCode_SPN, RecommendationCode_SPN;
    private ImageView SubsectionCodeInfo, SubsectionFillingInfo, RecommendationCodeInfo,
            RecommendationCodeFillingInfo;
    private Button Cancelbtn, Addbtn;
    /**
     * These seven codes must stay distinct from one another, because onActivityResult matches on
     * them. Every result whose code is not one of them is passed to the camera helper.
     */
    public static int ADD_SUBSECTION_REQUEST_CODE = 124, ADD_RECOMMENDATIONCODE_REQUEST_CODE = 125,
            ADD_PROBLEMIDENTIFICATIONIMAGE_REQUEST_CODE = 126, EDITCAPTIONDESCRIPTION_REQUEST_CODE = 127,
            EDITIMAGE_REQUEST_CODE = 128, EDIT_FINDINGDESCRIPTION_REQUEST = 129,
            EDIT_RECOMMENDATIONDESCRIPTION_REQUEST = 130;
    LinearLayout InfestationRootLout, LeadTestRootLout;
    private EditText IssueCodeFilling_edt, IssueCodeFinding_edt, Recommendation_edt,
            RecommendationCodeFilling_edt;
    String workOrderID = "";
    /**
     * codedto_list and codeid_list run parallel to the spinner entries. Index 0 is the "Select"
     * placeholder, with an empty DTO and an empty ID, and index i+1 holds the i-th code master. A
     * spinner position therefore indexes both lists directly.
     */
    ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> codedto_list = null;
    ArrayList<String> codeid_list = null;
    /**
     * Holds the result of the last isvalidated() run; that method resets it to true at its start.
     */
    private boolean isvalidated = false;
    // location
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    AppointmentInfoDto appointmentInfoDto;
    /**
     * Holds the validation messages as an array for the required-field dialog; it is refilled
     * before every time that dialog is shown.
     */
    private CharSequence[] charSequenceItems;
    /**
     * isSubsectionCode_Changed and isRecommendationCode_Changed become true when the finding or
     * recommendation text is edited after a code pick. Each new code pick clears its own flag. On
     * save the two flags are OR-ed into the record's IsChanged value; in update mode both start
     * from the stored IsChanged.
     */
    private boolean isUpdateRequest = false, isSubsectionCode_Changed = false, isRecommendationCode_Changed = false;
    WDO_ProblemIdentification_DTO update_ProblemIdentificationDTO;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * A spinner reports a selection once when it is first laid out. These flags make each listener
     * ignore that first call, so text loaded for an update is not replaced by the code's default
     * text.
     */
    boolean isfirsttime_Subsection = true, isfirsttime_Recommendation = true,
            isfirsttimeloadjobdescription = true;
    Gson gson;
    ArrayList<WDO_ProblemIdentificationImages_DTO> ProblemIdentificationImageList;
    /**
     * Comma-joined list of this record's non-empty image paths. It is rebuilt on each reload and
     * is read only by the ten-photo cap in showSelectImageDialog.
     */
    String problemidentificationImages_str = "";
    ImageView FindingCodeFavorite, RecommendationCodeFavorite;
    ImageView FindingDescriptionEdit_img, RecommendationEdit_img;
    private String UsernName;
    private String createdBy;
    AQuery aq;
    private LinearLayout ProblemIdentificationImagesLout;
    private ImageView AddFindingImage_img;
    CameraIntentHelper mCameraIntentHelper1;
    private DisplayImageOptions options;
    /**
     * A new mobile ID is generated in every onCreate. In add mode it keys the new record, its
     * photo rows and the sales target's problem link, so photos taken before Add is pressed are
     * found again under the same ID.
     */
    private String UniqueProblemIdentificationID_Global = "";
    /**
     * Mobile target ID shared by the sales target created on Add and by sales images saved before
     * any target exists, which ties those images to that target.
     */
    private String UniqueTargetID_Global = "";
    /**
     * In update mode these hold the server ID and the mobile ID from the intent. Photo rows use
     * the server ID when it is non-empty and otherwise the mobile ID.
     */
    private String ProbIdentificationID_Global = "";
    private String MobileProbIdentificationID_Global = "";

    String leadId = "";
    String companyKey = "";
    /**
     * The last fill-in field that gained focus; onTouch hides the keyboard for it when a spinner
     * is touched. It stays null until one of the two fill-in fields has been focused.
     */
    EditText focusableedtxt = null;

    AppointmentInfoDtoSales appointmentInfoDtoSales;
    String employeeNo = "";
    String employeeId = "";
    String companyid = "";

    /**
     * Messages from the latest validation. The list is cleared at the start of each run and shown
     * as a list when validation fails.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the default handler for uncaught exceptions on any thread that has no handler
        // of its own. It is set before the rest of the setup, so failures later in onCreate also
        // reach it.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        // ADJUST_RESIZE shrinks the layout while the soft keyboard is open, so the lower edit
        // fields can still be scrolled into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.npma_addproblemidentification_activity);

        mcontext = this;
        aq = new AQuery(mcontext);
        gson = new Gson();
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        UsernName = PreferenceConnector.readString(mcontext,
                "COMPANY_USERNAME", "");
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext,
                "CreatedBy");
        companyKey=SharedPreferencesUtility.getStringPreferences(mcontext,
                "CompanyKey");

        employeeNo=SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeNumber");
        employeeId=SharedPreferencesUtility.getStringPreferences(getApplicationContext(),"EmployeeId");
        companyid=SharedPreferencesUtility.getStringPreferences(mcontext,"service_automation_companykey");

        // Precondition: the launching intent carries extras with a work order ID. The ID is
        // trimmed below, so it must not be null.
        workOrderID = mcontext.getIntent().getExtras()
                .getString(ParameterUtill.WorkorderId);
        isUpdateRequest = mcontext.getIntent().getExtras().getBoolean(ParameterUtill.ISUPDATE_REQUEST);
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));

        // The lead is found through the appointment's related opportunity number. When leadId
        // comes back empty, every sales target write and every sales image copy below is skipped.
        leadId = dpsFunctionFlow.getLeadIdByRelatedOpportunityNumber(appointmentInfoDto.getRelatedOpportunityNo());

        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadId);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Clears the default action bar title, so only the custom title text view shows.
        getSupportActionBar().setTitle("");
        // Both IDs are generated on every creation, including updates. In an update the problem ID
        // is not used for the record itself, and the target ID only serves as the fallback for
        // sales images whose target has no mobile ID.
        UniqueProblemIdentificationID_Global = CommonFunction.getUniqueID_WithAndroid();
        UniqueTargetID_Global = CommonFunction.getUniqueID_WithAndroid();

        if (isUpdateRequest) {
            toolbarcustomtitle.setText("Update Findings and Recommendation");
            String ProblemIdentificationID = mcontext.getIntent().getExtras().getString(ParameterUtill.PROBLEM_IDENTIFICATION_ID);
            String MobileProblemIdentificationID = mcontext.getIntent().getExtras().getString(ParameterUtill.PROBLEM_IDENTIFICATION_MOBILE_ID);
            // The stored record is looked up by work order, server ID and mobile ID. The next
            // lines dereference it, so update mode requires that the record exists.
            update_ProblemIdentificationDTO = dpsFunctionFlow.getWDO_ProblemIdentificationDTO(String.valueOf(workOrderID.trim()), ProblemIdentificationID, MobileProblemIdentificationID);

            // Both flags start from the single stored IsChanged value. A record saved as changed
            // therefore stays changed unless the user picks a new code, which clears the flag, and
            // then leaves that code's text untouched.
            isSubsectionCode_Changed = update_ProblemIdentificationDTO.getIsChanged();
            isRecommendationCode_Changed = update_ProblemIdentificationDTO.getIsChanged();

            ProbIdentificationID_Global = ProblemIdentificationID;
            MobileProbIdentificationID_Global = MobileProblemIdentificationID;
        } else {
            toolbarcustomtitle.setText("New Findings and Recommendation");
        }

        // The order matters. The views must exist before setdata fills the spinners and before the
        // images are drawn into their layout, and the camera helper must exist before any activity
        // result arrives.
        initializationViews();
        setdata();
        setupCameraIntentHelper();
        LoadProblemIdentificationImages();
        // This runs on every creation of the screen. When the device is online it shows a
        // non-cancelable progress dialog while the favorites post is in flight.
        updateFavoriteRequest();    // update finding code
    }

    /**
     * Rebuilds the image list, the path string and the rows from the database. It runs at start-up
     * and after every add, delete or edit, so the screen matches the stored rows. In add mode it
     * queries with an empty server ID and the generated mobile ID, the same pair the photo rows
     * are saved with.
     */
    private void LoadProblemIdentificationImages() {
        ProblemIdentificationImageList = new ArrayList<>();
        JSONArray ProblemIdentificationImageArray = new JSONArray();
        if (isUpdateRequest) {
            ProblemIdentificationImageArray = dpsFunctionFlow.getProblemIdentificationImages(workOrderID, ProbIdentificationID_Global, MobileProbIdentificationID_Global);
        } else {
            ProblemIdentificationImageArray = dpsFunctionFlow.getProblemIdentificationImages(workOrderID, "", UniqueProblemIdentificationID_Global);
        }

        // Gson needs the TypeToken to keep the element type of the generic list; without it each
        // element would be parsed as a map instead of an image DTO.
        ProblemIdentificationImageList = gson.fromJson(ProblemIdentificationImageArray.toString(),
                new TypeToken<List<WDO_ProblemIdentificationImages_DTO>>() {
                }.getType());
        // Example: the paths "p/a.png", "" and "p/b.png" give "p/a.png,p/b.png,". The empty path
        // is skipped, and the trailing comma vanishes when the string is later split.
        problemidentificationImages_str = "";
        for (int i = 0; i < ProblemIdentificationImageList.size(); i++) {
            if (!CommonFunction.checkString(
                    ProblemIdentificationImageList.get(i).getWoImagePath(), "").equals("")) {
                problemidentificationImages_str = problemidentificationImages_str + ProblemIdentificationImageList.get(i).getWoImagePath() + ",";
            }
        }
        // Clearing the layout first keeps repeated reloads from stacking duplicate rows.
        ProblemIdentificationImagesLout.removeAllViews();
        ProblemIdentificationImagesLout.invalidate();
        for (int i = 0; i < ProblemIdentificationImageList.size(); i++) {
            addProblemImagesToView(ProblemIdentificationImageList.get(i));
        }
    }

    /**
     * Inflates one row for an image, with its caption and description and a thumbnail. The
     * thumbnail comes from the local file when one exists and is downloaded from the server
     * otherwise. Tapping the row opens a menu to delete the image, edit it, edit its caption or
     * view it full size.
     */
    public void addProblemImagesToView(WDO_ProblemIdentificationImages_DTO WODTO) {
        View rowView = LayoutInflater.from(mcontext).inflate(
                R.layout.npma_problemidentification_image_item, null);

        TextView Caption = (TextView) rowView.findViewById(R.id.Caption);
        TextView Description = (TextView) rowView.findViewById(R.id.Description);
        final ImageView Img = (ImageView) rowView.findViewById(R.id.Img);
        final ProgressBar progress = (ProgressBar) rowView
                .findViewById(R.id.progress);
        LinearLayout rootlout = (LinearLayout) rowView.findViewById(R.id.rootlout);

        Caption.setText(WODTO.getImageCaption());
        Description.setText(WODTO.getImageDescription());
        // The row's tag carries its DTO. The shared click handler reads the image from the tapped
        // view, not from a variable captured while the rows were built.
        rootlout.setTag(WODTO);
        rootlout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final WDO_ProblemIdentificationImages_DTO woImgDTO = (WDO_ProblemIdentificationImages_DTO) view.getTag();
                final Dialog dialog = new Dialog(mcontext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.npma_prob_identification_imgoption_dialog_item);

                TextView Deletetxtview = (TextView) dialog.findViewById(R.id.Deletetxtview);
                TextView EditImagetxtview = (TextView) dialog.findViewById(R.id.EditImagetxtview);
                TextView EditCaptionDescriptiontxtview = (TextView) dialog.findViewById(R.id.EditCaptionDescriptiontxtview);
                TextView ViewImagetxtview = (TextView) dialog.findViewById(R.id.ViewImagetxtview);
                Button cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

                Deletetxtview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The option dialog is closed before the confirmation opens, so only the
                        // confirmation is on screen.
                        dialog.dismiss();
                        new AlertDialog.Builder(mcontext)
                                .setTitle("Delete!")
                                .setMessage("Are you sure you want to delete this Findings and Recommendation Image ?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The image row is deleted by work order ID and image
                                        // path. Reloading afterwards brings the rows, the path
                                        // string and the photo count back in line with the
                                        // database.
                                        dpsFunctionFlow.deleteProblem_Identification_ByName(woImgDTO.getWorkorderId(), woImgDTO.getWoImagePath());
                                        Log.e("", "");
                                        LoadProblemIdentificationImages();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                });

                EditImagetxtview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The image editor receives the path, the work order and the lead. A
                        // RESULT_OK returned under EDITIMAGE_REQUEST_CODE triggers a reload.
                        Intent mainintent = new Intent(mcontext, Tab_WDO_EditImageActivity.class);
                        mainintent.putExtra("Path", woImgDTO.getWoImagePath());
                        mainintent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        mainintent.putExtra(ParameterUtill.LeadId, leadId);
                        startActivityForResult(mainintent, EDITIMAGE_REQUEST_CODE);
                        dialog.dismiss();
                    }
                });

                EditCaptionDescriptiontxtview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The caption editor works on the image identified by its path. Its
                        // RESULT_OK under EDITCAPTIONDESCRIPTION_REQUEST_CODE triggers a reload,
                        // so the row shows the new text.
                        Intent mainintent = new Intent(mcontext, Tab_WDO_Edit_Caption_Description.class);
                        mainintent.putExtra("Path", woImgDTO.getWoImagePath());
                        mainintent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        startActivityForResult(mainintent, EDITCAPTIONDESCRIPTION_REQUEST_CODE);
                    }
                });

                ViewImagetxtview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Only the bare file name is passed to the zoom view. The name is cut
                        // after the last '/' and then after the last '\', so either separator
                        // works: "a/b\c.png" becomes "b\c.png" and then "c.png".
                        String image_name = woImgDTO.getWoImagePath().substring(woImgDTO.getWoImagePath().lastIndexOf('/') + 1);
                        image_name = image_name.substring(image_name.lastIndexOf('\\') + 1);
                        Intent intent = new Intent(mcontext, CRM_ImageZoomView.class);
                        intent.putExtra("Path", image_name);
                        startActivity(intent);
                    }
                });

                cancelbtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                // The window's current attributes are copied and written back with only the width
                // and height changed, so the dialog keeps its other window settings.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                lp.copyFrom(window.getAttributes());
                // This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        });

        // The thumbnail source is chosen here, using the same name stripping as the zoom view. If
        // a file with that name exists in local storage, it is shown directly. Otherwise the
        // stored path is appended to the service base URL and loaded with the shared display
        // options.
        String IStpath = WODTO.getWoImagePath();
        String image_name = IStpath.substring(IStpath.lastIndexOf('/') + 1);
        image_name = image_name.substring(image_name.lastIndexOf('\\') + 1);
        File imagefile = CommonFunction.getFileLocation(mcontext, image_name);

        if (imagefile.exists()) {
            Img.setImageURI((null != imagefile ? Uri.fromFile(imagefile) : null));
            progress.setVisibility(View.GONE);
        } else {
            String URL = Const.serviceAutomationBaseURL(mcontext) + WODTO.getWoImagePath();

            ImageLoader.getInstance().displayImage(URL, Img, options,
                    new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            progress.setProgress(0);
                            progress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            // Each failure reason maps to a toast text, and an IO error gives an
                            // empty toast. The progress bar is hidden after the toast whatever the
                            // reason.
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
                            Toast.makeText(view.getContext(), message,
                                    Toast.LENGTH_SHORT).show();

                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            progress.setVisibility(View.GONE);
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view,
                                                     int current, int total) {
                            // Progress is shown as a whole percentage: 512 of 2048 bytes gives
                            // round(25.0) = 25.
                            progress.setProgress(Math.round(100.0f * current / total));
                        }
                    });
        }

        ProblemIdentificationImagesLout.addView(rowView);
        ProblemIdentificationImagesLout.invalidate();
    }


    /**
     * Loads the code masters for the appointment's branch and builds the index-aligned lists with
     * "Select" at position 0. Both spinners get the same names. In update mode it then selects the
     * stored codes and restores the stored texts.
     */
    private void setdata() {
        ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> codelist = dpsFunctionFlow
                .getCodeMasters(appointmentInfoDto.getBranchId());
        ArrayList<String> CodeName_list = new ArrayList<String>();
        codedto_list = new ArrayList<WDO_ProblemIdentification_CodeMasters_DTO>();
        codeid_list = new ArrayList<String>();
        CodeName_list.add("Select");
        codedto_list.add(new WDO_ProblemIdentification_CodeMasters_DTO());
        codeid_list.add("");
        for (int i = 0; i < codelist.size(); i++) {
            CodeName_list.add(codelist.get(i).getCodeName());
            codedto_list.add(codelist.get(i));
            codeid_list.add(codelist.get(i).getCodeMasterId());
        }

        // SUBSECTION
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                NPMA_AddProblemIdentificationActivity.this,
                R.layout.spinner_custom_row, CodeName_list);
        // Both spinners use the same name list, so a position means the same code master in
        // either. The finding listener relies on this when it copies its position onto the
        // recommendation spinner.
        SubsectionCode_SPN.setAdapter(dataAdapter);

        //Recommendation
        dataAdapter = new ArrayAdapter<String>(
                NPMA_AddProblemIdentificationActivity.this,
                R.layout.spinner_custom_row, CodeName_list);
        RecommendationCode_SPN.setAdapter(dataAdapter);

        SubsectionCode_SPN
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long arg3) {

                        // On a real pick the change flag is cleared, and the watcher is detached
                        // while the code's default finding text is written. That way the screen's
                        // own setText does not mark the text as changed by the user; the watcher
                        // is attached again afterwards.
                        if (!isfirsttime_Subsection) {
                            isSubsectionCode_Changed = false;
                            IssueCodeFinding_edt.removeTextChangedListener(OnSubSectionTextChange);
                            if (position == 0) {
                                IssueCodeFinding_edt.setText("");

                            } else {
                                // The code master's finding text is HTML. It goes through
                                // checkString with a default of "" before Html.fromHtml renders it
                                // into the field.
                                IssueCodeFinding_edt
                                        .setText(Html.fromHtml(CommonFunction
                                                .checkString(
                                                        codedto_list
                                                                .get(position)
                                                                .getFinding(),
                                                        "")));
                            }
                            // The recommendation spinner follows the finding code. When this moves
                            // it to a new position, its own listener loads that code's
                            // recommendation text.
                            RecommendationCode_SPN.setSelection(position);
                            // The finding watcher is attached only here. Typing before the first
                            // real finding-code pick therefore never sets the finding change flag.
                            IssueCodeFinding_edt.addTextChangedListener(OnSubSectionTextChange);
                        }
                        isfirsttime_Subsection = false;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

        //Recommendation
        RecommendationCode_SPN
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long arg3) {

                        // The recommendation listener follows the same pattern. It ignores the
                        // layout call, clears the flag, writes the code's default recommendation
                        // with the watcher detached and then attaches the watcher again.
                        if (!isfirsttime_Recommendation) {
                            isRecommendationCode_Changed = false;
                            Recommendation_edt.removeTextChangedListener(OnRecommendationTextChange);
                            if (position == 0) {
                                Recommendation_edt.setText("");
                            } else {
                                Recommendation_edt
                                        .setText(Html.fromHtml(CommonFunction
                                                .checkString(
                                                        codedto_list
                                                                .get(position)
                                                                .getRecommendation(),
                                                        "")));
                            }
                            Recommendation_edt.addTextChangedListener(OnRecommendationTextChange);
                        }

                        isfirsttime_Recommendation = false;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

        // For an update, the stored code IDs are mapped to spinner positions through codeid_list;
        // an ID missing from the branch's list gives -1 from indexOf. The texts set next do not
        // touch the change flags, because no watcher has been attached yet.
        if (isUpdateRequest) {
            if (!(update_ProblemIdentificationDTO == null)) {
                if (codeid_list.size() > 0) {
                    int subsection_position = codeid_list
                            .indexOf(update_ProblemIdentificationDTO
                                    .getSubsectionCodeId());
                    int recommendation_position = codeid_list
                            .indexOf(update_ProblemIdentificationDTO
                                    .getRecommendationCodeId());

                    SubsectionCode_SPN.setSelection(subsection_position);
                    RecommendationCode_SPN.setSelection(recommendation_position);

                }
                IssueCodeFilling_edt.setText(update_ProblemIdentificationDTO
                        .getFindingFillIn());
                IssueCodeFinding_edt.setText(Html
                        .fromHtml(CommonFunction.checkString(
                                update_ProblemIdentificationDTO
                                        .getFinding(), "")));
                RecommendationCodeFilling_edt.setText(update_ProblemIdentificationDTO
                        .getRecommendationFillIn());
                Recommendation_edt.setText(Html
                        .fromHtml(CommonFunction.checkString(
                                update_ProblemIdentificationDTO
                                        .getRecommendation(), "")));

            }
        }
    }

    private void initializationViews() {
        // Display options for downloaded thumbnails. Empty or failed loads show placeholder
        // drawables, and the view is cleared before each load. Images are cached on disk, scaled
        // exactly and decoded as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888.
        // EXIF orientation is honored, and each image fades in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        FindingCodeFavorite = (ImageView) findViewById(R.id.FindingCodeFavorite);
        FindingCodeFavorite.setOnClickListener(this);

        RecommendationCodeFavorite = (ImageView) findViewById(R.id.RecommendationCodeFavorite);
        RecommendationCodeFavorite.setOnClickListener(this);

        FindingDescriptionEdit_img = (ImageView) findViewById(R.id.FindingDescriptionEdit_img);
        RecommendationEdit_img = (ImageView) findViewById(R.id.RecommendationEdit_img);

        FindingDescriptionEdit_img.setOnClickListener(this);
        RecommendationEdit_img.setOnClickListener(this);

        ProblemIdentificationImagesLout = (LinearLayout) findViewById(R.id.ProblemIdentificationImagesLout);
        AddFindingImage_img = (ImageView) findViewById(R.id.AddFindingImage_img);
        AddFindingImage_img.setOnClickListener(this);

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

        IssueCodeFilling_edt = (EditText) findViewById(R.id.IssueCodeFilling_edt);
        IssueCodeFinding_edt = (EditText) findViewById(R.id.IssueCodeFinding_edt);
        RecommendationCodeFilling_edt = (EditText) findViewById(R.id.RecommendationCodeFilling_edt);
        Recommendation_edt = (EditText) findViewById(R.id.Recommendation_edt);

        SubsectionCode_SPN = (Spinner) findViewById(R.id.SubsectionCode_SPN);
        RecommendationCode_SPN = (Spinner) findViewById(R.id.RecommendationCode_SPN);

        // The spinner touch listeners let onTouch hide the keyboard when a spinner is touched. The
        // focus listeners on the two fill-in fields record which field that keyboard belongs to.
        SubsectionCode_SPN.setOnTouchListener(this);
        RecommendationCode_SPN.setOnTouchListener(this);

        IssueCodeFilling_edt.setOnFocusChangeListener(new MyFocusChangeListener());
        RecommendationCodeFilling_edt.setOnFocusChangeListener(new MyFocusChangeListener());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location helper follows the activity lifecycle, resumed here and stopped in onStop,
        // so photo coordinates are read while the screen is visible.
        getLocationLatitudeLongitude.onResume();

    }

    /**
     * Dispatches by comparing the clicked view with the stored view fields, so every clickable
     * view must be kept in a field for its branch to match.
     */
    @Override
    public void onClick(View view) {
        if (view == Cancelbtn) {
            finish();
        } else if (view == FindingDescriptionEdit_img) {
            // The rich editor receives the field's current text as HTML. When the output ends with
            // a newline, the text is cut at the last newline, so "<p>x</p>\n" becomes "<p>x</p>".
            String cmttxt = Html.toHtml(IssueCodeFinding_edt.getEditableText())
                    .toString();

            if (cmttxt.endsWith("\n")) {
                cmttxt = cmttxt.substring(0, cmttxt.lastIndexOf("\n"));
            }
            Intent mainintent = new Intent(mcontext,
                    RichEditorActivity.class);

            mainintent.putExtra(ParameterUtill.ModuleType,
                    ParameterUtill.ModuleType_Service);
            mainintent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            mainintent.putExtra(ParameterUtill.HTML_EDITOR_TEXT, cmttxt);
            mainintent.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_FINDINGDESCRIPTION_HTML);
            // The edited HTML comes back under EDIT_FINDINGDESCRIPTION_REQUEST in EDITED_HTML_TEXT
            // and replaces the field text. If the watcher is attached at that point, the change
            // counts as a user edit.
            startActivityForResult(mainintent,
                    EDIT_FINDINGDESCRIPTION_REQUEST);

        } else if (view == RecommendationEdit_img) {
            String cmttxt = Html.toHtml(Recommendation_edt.getEditableText())
                    .toString();

            if (cmttxt.endsWith("\n")) {
                cmttxt = cmttxt.substring(0, cmttxt.lastIndexOf("\n"));
            }
            Intent mainintent = new Intent(mcontext,
                    RichEditorActivity.class);

            mainintent.putExtra(ParameterUtill.ModuleType,
                    ParameterUtill.ModuleType_Service);
            mainintent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            mainintent.putExtra(ParameterUtill.HTML_EDITOR_TEXT, cmttxt);
            mainintent.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_RECOMMENDATIONDESCRIPTION_HTML);

            startActivityForResult(mainintent,
                    EDIT_RECOMMENDATIONDESCRIPTION_REQUEST);

        } else if (view == SubsectionCodeInfo) {
            // The code search screen returns a CodeMasterId. Selecting that ID in the spinner runs
            // the normal selection listener, which also moves the recommendation spinner.
            Intent mainintent = new Intent(mcontext,
                    Tab_WDO_CodeSearchList.class);
            mainintent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            mainintent.putExtra(ParameterUtill.TITLE, "Finding Code");
            startActivityForResult(mainintent, ADD_SUBSECTION_REQUEST_CODE);
        } else if (view == FindingCodeFavorite) {
            Intent mainintent = new Intent(mcontext,
                    Tab_WDO_CodeSearchList.class);
            mainintent.putExtra(ParameterUtill.WorkorderId, workOrderID);

            mainintent.putExtra(ParameterUtill.TITLE, "Finding Code");
            // The favorites variant opens the same search screen with ISFAVORITEREQUEST set. It
            // uses the same request code, so its result is handled exactly like a normal search.
            mainintent.putExtra(ParameterUtill.ISFAVORITEREQUEST, true);
            startActivityForResult(mainintent, ADD_SUBSECTION_REQUEST_CODE);

        } else if (view == SubsectionFillingInfo) {

            // The help text comes from the selected code master. With no selection (position 0),
            // or with an empty help string, the dialog shows "NA".
            String message = "";
            int subsection_position = SubsectionCode_SPN.getSelectedItemPosition();
            if (subsection_position > 0) {
                message = CommonFunction.checkString(
                        codedto_list.get(subsection_position).getRecommendationFillInHelp(), "");
            } else {
                message = "";
            }

            if (message.equals("")) {
                message = "NA";
            }
            new AlertDialog.Builder(mcontext)
                    .setTitle("Filling Help").setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (view == RecommendationCodeInfo) {
            Intent mainintent = new Intent(mcontext,
                    Tab_WDO_CodeSearchList.class);
            mainintent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            mainintent.putExtra(ParameterUtill.TITLE, "Recommendation Code");
            startActivityForResult(mainintent,
                    ADD_RECOMMENDATIONCODE_REQUEST_CODE);

        } else if (view == RecommendationCodeFavorite) {
            Intent mainintent = new Intent(mcontext,
                    Tab_WDO_CodeSearchList.class);
            mainintent.putExtra(ParameterUtill.WorkorderId, workOrderID);

            mainintent.putExtra(ParameterUtill.TITLE, "Recommendation Code");
            mainintent.putExtra(ParameterUtill.ISFAVORITEREQUEST, true);
            startActivityForResult(mainintent,
                    ADD_RECOMMENDATIONCODE_REQUEST_CODE);

        } else if (view == RecommendationCodeFillingInfo) {
            // Same help lookup for the recommendation spinner: position 0 or an empty help string
            // shows "NA".
            String message = "";
            int recommendation_position = RecommendationCode_SPN.getSelectedItemPosition();
            if (recommendation_position > 0) {
                message = CommonFunction.checkString(
                        codedto_list.get(recommendation_position).getRecommendationFillInHelp(), "");
            } else {
                message = "";
            }

            if (message.equals("")) {
                message = "NA";
            }
            new AlertDialog.Builder(mcontext)
                    .setTitle("Filling Help").setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (view == AddFindingImage_img) {
            // Same entry point as the toolbar gallery item, so the batch-release and GPS checks
            // apply to both.
            GalleryIconClick();
        } else if (view == Addbtn) {

            Log.e("sub--","-->"+isSubsectionCode_Changed);
            Log.e("rec--","-->"+isRecommendationCode_Changed);

            // The fill-ins are read as trimmed plain text. The finding and recommendation fields
            // are read as HTML, so their formatting is saved.
            String IssueCodeFilling_str = IssueCodeFilling_edt.getText()
                    .toString().trim();
            String IssueCodeFinding_str = Html.toHtml(IssueCodeFinding_edt
                    .getText());
            String Recommendation_str = RecommendationCodeFilling_edt
                    .getText().toString().trim();
            String Recommendation_Finding_str = Html
                    .toHtml(Recommendation_edt.getText());

            String IssueCodeFilling_Str = CommonFunction.checkString(
                    IssueCodeFilling_str, "");
            // Each fill-in is split on "//", and each piece is passed in turn to TextReplace with
            // the running HTML; the result of one call feeds the next. "10 ft//front" makes two
            // calls, first with "10 ft" and then with "front". An empty fill-in splits to a single
            // empty piece.
            List<String> IssueCodeFilling_str_list = Arrays.asList(IssueCodeFilling_Str.split("//"));
            IssueCodeFinding_str = CommonFunction.checkString(
                    IssueCodeFinding_str, "");
            for (int i = 0; i < IssueCodeFilling_str_list.size(); i++) {
                IssueCodeFinding_str = CommonFunction_2.TextReplace(IssueCodeFilling_str_list.get(i), IssueCodeFinding_str);
            }

            String Recommendation_Str = CommonFunction.checkString(
                    Recommendation_str, "");
            // The recommendation fill-in is handled the same way: its pieces are applied in order
            // to the recommendation HTML.
            List<String> Recommendation_str_list = Arrays.asList(Recommendation_Str.split("//"));
            Recommendation_Finding_str = CommonFunction.checkString(
                    Recommendation_Finding_str, "");
            for (int i = 0; i < Recommendation_str_list.size(); i++) {
                Recommendation_Finding_str = CommonFunction_2.TextReplace(Recommendation_str_list.get(i), Recommendation_Finding_str);
            }

            // Validation runs only after the texts are prepared but before anything is written. On
            // failure the messages are shown and nothing is saved.
            if (isvalidated()) {
                if (isUpdateRequest) {
                    if (!(update_ProblemIdentificationDTO == null)) {

                        // Validation has rejected position 0, so both DTOs here are real code
                        // masters and not the empty placeholder.
                        WDO_ProblemIdentification_CodeMasters_DTO selected_code_dto = codedto_list.get(SubsectionCode_SPN
                                .getSelectedItemPosition());
                        WDO_ProblemIdentification_CodeMasters_DTO recommendation_selected_code_dto = codedto_list.get(RecommendationCode_SPN
                                .getSelectedItemPosition());

                        // IssuesCode and SubsectionCode both take the name of the finding code,
                        // and the code IDs come from the same code master DTOs.
                        update_ProblemIdentificationDTO
                                .setIssuesCode(selected_code_dto.getCodeName());
                        update_ProblemIdentificationDTO
                                .setSubsectionCodeId(selected_code_dto
                                        .getCodeMasterId());
                        update_ProblemIdentificationDTO
                                .setSubsectionCode(selected_code_dto
                                        .getCodeName());
                        update_ProblemIdentificationDTO
                                .setRecommendationCodeId(recommendation_selected_code_dto
                                        .getCodeMasterId());
                        update_ProblemIdentificationDTO
                                .setRecommendationCode(recommendation_selected_code_dto
                                        .getCodeName());
                        update_ProblemIdentificationDTO
                                .setFindingFillIn(IssueCodeFilling_str);
                        update_ProblemIdentificationDTO
                                .setFinding(IssueCodeFinding_str);
                        update_ProblemIdentificationDTO
                                .setRecommendationFillIn(Recommendation_str);
                        update_ProblemIdentificationDTO
                                .setRecommendation(Recommendation_Finding_str);

                        // IsChanged is true when either text was edited after its code pick, or
                        // was loaded as changed and has not been reset by a new pick.
                        if (isSubsectionCode_Changed || isRecommendationCode_Changed) {
                            update_ProblemIdentificationDTO.setIsChanged(true);
                        } else {
                            update_ProblemIdentificationDTO.setIsChanged(false);
                        }

                        // The update path sets the modified date to the current time.
                        update_ProblemIdentificationDTO.setModifiedDate(CommonFunction.getCurrentDateTime());

                        // The proposal description comes from the first pricing row of the
                        // recommendation code. With no pricing row the field is left as it was:
                        // the stored value for an update, and unset for a new record.
                        int recommendation_position = RecommendationCode_SPN.getSelectedItemPosition();
                        if (recommendation_position == 0) {
                            update_ProblemIdentificationDTO.setProposalDescription("");
                        } else if (recommendation_position > 0) {
                            ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> codePricingList = dpsFunctionFlow.getPricingDescription(codedto_list
                                    .get(recommendation_position).getCodeMasterId());
                            if (codePricingList.size() > 0) {
                                WDO_ProblemIdentification_CodeMasters_DTO pricingCodeDTO = codePricingList.get(0);

                                update_ProblemIdentificationDTO.setProposalDescription(pricingCodeDTO.getPricingDescription());
                            }
                        }

                        // The update count decides success. With 0 rows updated, the screen stays
                        // open and shows no message.
                        long updatedCount = dpsFunctionFlow
                                .updateWDOProblemIdentification(update_ProblemIdentificationDTO);

                        Log.e("--", "--- problem identification updatedCount " + updatedCount);

                        // With a linked lead, the existing sales target is found by the record's
                        // server and mobile IDs. Its description follows the saved finding HTML,
                        // and it is stamped as modified by "Mobile" at the current UTC time. If no
                        // target is found, nothing is written. This step runs whatever the update
                        // count was.
                        if (!leadId.equals("")) {
                            LeadCommercialTargetExtDcDTO leadCommercialTargetExtDcDTO = dpsFunctionFlow.getWDO_TargetDTO(leadId, update_ProblemIdentificationDTO.getProblemIdentificationId(), update_ProblemIdentificationDTO.getMobileId());

                            if (leadCommercialTargetExtDcDTO != null) {
                                leadCommercialTargetExtDcDTO.setTargetDescription(IssueCodeFinding_str);
                                leadCommercialTargetExtDcDTO.setModifiedBy("Mobile");
                                leadCommercialTargetExtDcDTO
                                        .setModifiedDate(CommonFunction.getUTCCurrentDateTime());

                                long updatedCount_target = dpsFunctionFlow
                                        .updateWDOTarget(leadCommercialTargetExtDcDTO);
                                Log.e("--", "--- updatedCount_target " + updatedCount_target);
                            }
                        }

                        if (updatedCount > 0) {
                            Toast.makeText(getApplicationContext(),
                                    "Findings and Recommendation updated successfully.", Toast.LENGTH_LONG).show();
                            // On success the work order status and the opportunity status are
                            // refreshed, the issue code is returned with RESULT_OK, and the screen
                            // closes.
                            CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                            CommonFunction_2.updateOpportunityStatus(appointmentInfoDtoSales, dpsFunctionFlow);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("IssueCode", update_ProblemIdentificationDTO.getIssuesCode());
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        }
                    }


                } else {
                    // A new record has an empty server ID and the generated mobile ID. It starts
                    // active and not added to an agreement, and is created and modified by the
                    // company user name at local time.
                    WDO_ProblemIdentification_DTO addProblem_Identification_DTO = new WDO_ProblemIdentification_DTO();

                    WDO_ProblemIdentification_CodeMasters_DTO selected_code_dto = codedto_list.get(SubsectionCode_SPN
                            .getSelectedItemPosition());
                    WDO_ProblemIdentification_CodeMasters_DTO recommendation_selected_code_dto = codedto_list.get(RecommendationCode_SPN
                            .getSelectedItemPosition());

                    addProblem_Identification_DTO.setProblemIdentificationId("");
                    addProblem_Identification_DTO.setMobileId(UniqueProblemIdentificationID_Global);
                    addProblem_Identification_DTO
                            .setWorkorderId(workOrderID);
                    addProblem_Identification_DTO
                            .setIssuesCode(selected_code_dto.getCodeName());
                    addProblem_Identification_DTO
                            .setSubsectionCodeId(selected_code_dto
                                    .getCodeMasterId());
                    addProblem_Identification_DTO
                            .setSubsectionCode(selected_code_dto
                                    .getCodeName());
                    addProblem_Identification_DTO
                            .setRecommendationCodeId(recommendation_selected_code_dto
                                    .getCodeMasterId());
                    addProblem_Identification_DTO
                            .setRecommendationCode(recommendation_selected_code_dto
                                    .getCodeName());
                    addProblem_Identification_DTO
                            .setFindingFillIn(IssueCodeFilling_str);
                    addProblem_Identification_DTO
                            .setFinding(IssueCodeFinding_str);
                    addProblem_Identification_DTO
                            .setRecommendationFillIn(Recommendation_str);
                    addProblem_Identification_DTO
                            .setRecommendation(Recommendation_Finding_str);
                    addProblem_Identification_DTO
                            .setAddToAgreement(false);

                    if (isSubsectionCode_Changed || isRecommendationCode_Changed) {
                        addProblem_Identification_DTO
                                .setIsChanged(true);
                    } else {
                        addProblem_Identification_DTO
                                .setIsChanged(false);
                    }
                    addProblem_Identification_DTO
                            .setIsActive(true);
                    addProblem_Identification_DTO.setModifiedBy(UsernName
                    );
                    addProblem_Identification_DTO.setCreatedBy(UsernName
                    );

                    addProblem_Identification_DTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    addProblem_Identification_DTO.setModifiedDate(CommonFunction.getCurrentDateTime());

                    int recommendation_position = RecommendationCode_SPN.getSelectedItemPosition();
                    if (recommendation_position == 0) {
                        addProblem_Identification_DTO.setProposalDescription("");
                    } else if (recommendation_position > 0) {
                        ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> codePricingList = dpsFunctionFlow.getPricingDescription(codedto_list
                                .get(recommendation_position).getCodeMasterId());
                        if (codePricingList.size() > 0) {
                            WDO_ProblemIdentification_CodeMasters_DTO pricingCodeDTO = codePricingList.get(0);

                            addProblem_Identification_DTO.setProposalDescription(pricingCodeDTO.getPricingDescription());
                        }
                    }

                    long updatedCount = dpsFunctionFlow.addWDOProblemIdentification(addProblem_Identification_DTO);
                    Log.e("--", "--- ProblemIdentification updatedCount " + updatedCount);

                    // With a linked lead, a new sales target is created. Its name is the finding
                    // code name and its description the finding HTML. It carries the shared mobile
                    // target ID and the generated problem ID, which links it to the sales images
                    // saved before Add. The created date is local time and the modified date UTC.
                    if (!leadId.equals("")) {

                        LeadCommercialTargetExtDcDTO leadCommercialTargetExtDcDTO = new LeadCommercialTargetExtDcDTO();
                        leadCommercialTargetExtDcDTO.setLeadCommercialTargetId("");
                        leadCommercialTargetExtDcDTO.setLeadId(leadId);
                        leadCommercialTargetExtDcDTO.setCompanyKey(companyKey);
                        leadCommercialTargetExtDcDTO.setUserName(UsernName);

                        leadCommercialTargetExtDcDTO.setName(selected_code_dto.getCodeName());

                        leadCommercialTargetExtDcDTO.setTargetSysName("");
                        leadCommercialTargetExtDcDTO.setIsChangedTargetDesc("false");

                        leadCommercialTargetExtDcDTO.setMobileTargetId(UniqueTargetID_Global);
                        leadCommercialTargetExtDcDTO.setWdoProblemIdentificationId(UniqueProblemIdentificationID_Global);

                        leadCommercialTargetExtDcDTO.setTargetDescription(IssueCodeFinding_str);

                        leadCommercialTargetExtDcDTO.setCreatedBy(createdBy);
                        leadCommercialTargetExtDcDTO
                                .setCreatedDate(CommonFunction.getCurrentDateTime());
                        leadCommercialTargetExtDcDTO.setModifiedBy("Mobile");
                        leadCommercialTargetExtDcDTO
                                .setModifiedDate(CommonFunction.getUTCCurrentDateTime());

                        long updatedCount_target = dpsFunctionFlow.add_WDOTarget(leadCommercialTargetExtDcDTO);
                        Log.e("--", "--- updatedCount_target " + updatedCount_target);
                    }


                    // Same success handling as the update path: refresh the statuses, return the
                    // issue code and close. With a count of 0 the screen stays open.
                    if (updatedCount > 0) {
                        Toast.makeText(getApplicationContext(),
                                "Findings and Recommendation added successfully.", Toast.LENGTH_LONG).show();
                        CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
                        CommonFunction_2.updateOpportunityStatus(appointmentInfoDtoSales, dpsFunctionFlow);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("IssueCode", addProblem_Identification_DTO.getIssuesCode());
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                }
            } else {
                // The collected messages become the dialog items in the order they were added.
                charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList
                        .size()]);
                this.createMessageList(charSequenceItems);
            }

        }

    }

    /**
     * Applies four rules and collects one message per failure, so the user sees all of them at
     * once. A finding code must be chosen, and a finding whose plain text contains "##" needs its
     * fill-in. The same two rules apply to the recommendation. Example: a finding "Damage at ##
     * wall" with an empty fill-in fails.
     */
    private boolean isvalidated() {
        isvalidated = true;

        MandatoryList.clear();

        String IssueCodeFilling_str = IssueCodeFilling_edt.getText()
                .toString().trim();
        String IssueCodeFinding_str = IssueCodeFinding_edt.getText().toString().trim();
        String Recommendation_str = RecommendationCodeFilling_edt
                .getText().toString().trim();
        String Recommendation_Finding_str = Recommendation_edt.getText().toString().trim();

        int subsection_position = SubsectionCode_SPN.getSelectedItemPosition();
        if (subsection_position <= 0) {
            MandatoryList
                    .add("Please select Finding code.");
            isvalidated = false;
        }

        if (IssueCodeFinding_str.contains("##") && IssueCodeFilling_str.equals("")) {
            MandatoryList
                    .add("Please enter subsection filling.");
            isvalidated = false;
        }

        int recommendation_position = RecommendationCode_SPN.getSelectedItemPosition();
        if (recommendation_position <= 0) {
            MandatoryList
                    .add("Please select recommendation code.");
            isvalidated = false;
        }

        if (Recommendation_Finding_str.contains("##") && Recommendation_str.equals("")) {
            MandatoryList
                    .add("Please enter recommendation filling.");
            isvalidated = false;
        }

        return isvalidated;
    }

    /**
     * The items shown come from the field charSequenceItems, which the caller fills just before
     * calling; the items parameter is not read. Tapping an item or OK only closes the dialog. The
     * method returns the dialog already shown.
     */
    private final Dialog createMessageList(CharSequence[] items) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                    }
                });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return builder.show();
    }

    /**
     * EVENT HANDLER FOR ACTION BAR
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen without a result, and the gallery item opens the image
        // picker. Every item returns true, so the selection is treated as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.gallery_menu_icon:
                GalleryIconClick();
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Nothing happens once the appointment's batch is released. With GPS on, the picker opens and
     * receives the current path string for the ten-photo cap. With GPS off, the location helper
     * checks the settings instead, and the user has to tap again once location is enabled.
     */
    private void GalleryIconClick() {

        if (!appointmentInfoDto.isBatchReleased()) {
            if (CommonFunction.CheckGpsStatus(mcontext)) {

                showSelectImageDialog(ADD_PROBLEMIDENTIFICATIONIMAGE_REQUEST_CODE, mcontext, problemidentificationImages_str);

                LoggerUtil.e("Location Setting is enabled",
                        "Location setting is enabled");
            } else {
                LoggerUtil.e("Location Setting is disabled",
                        "Location setting is disabled");

                getLocationLatitudeLongitude.checkLocationSettings();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes outside the seven go to the camera helper, which reports a captured photo through
        // onPhotoUriFound.
        if (requestCode != ADD_SUBSECTION_REQUEST_CODE
                && requestCode != ADD_RECOMMENDATIONCODE_REQUEST_CODE
                && requestCode != ADD_PROBLEMIDENTIFICATIONIMAGE_REQUEST_CODE
                && requestCode != EDITCAPTIONDESCRIPTION_REQUEST_CODE
                && requestCode != EDITIMAGE_REQUEST_CODE
                && requestCode != EDIT_FINDINGDESCRIPTION_REQUEST
                && requestCode != EDIT_RECOMMENDATIONDESCRIPTION_REQUEST) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);

        }

        if (requestCode == ADD_SUBSECTION_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            // The returned code ID is mapped to a spinner position through codeid_list; an unknown
            // ID gives -1. The selection then runs the listener, which loads the code's text.
            final String id = data.getStringExtra("CodeMasterId");

            if (codeid_list.size() > 0) {
                int position = codeid_list
                        .indexOf(id);

                SubsectionCode_SPN.setSelection(position);
            }

        } else if (requestCode == ADD_RECOMMENDATIONCODE_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            // The recommendation pick maps its returned ID the same way. Only the recommendation
            // spinner moves here, because that listener does not mirror back to the finding
            // spinner.
            String id = data.getStringExtra("CodeMasterId");

            int position = codeid_list
                    .indexOf(id);

            if (codeid_list.size() > 0) {
                RecommendationCode_SPN.setSelection(position);

            }

        } else if (requestCode == ADD_PROBLEMIDENTIFICATIONIMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            SharedPreferences SP = PreferenceManager
                    .getDefaultSharedPreferences(mcontext);
            // The caption dialog appears unless the "ServiceAutoImageCaption" preference is turned
            // off; it defaults to true. Both branches end in Gallery_AddImage.
            boolean save = SP.getBoolean("ServiceAutoImageCaption", true);
            if (save) {
                showGallery_Caption_Alert(data);
            } else {
                Gallery_AddImage(data, "", "");
            }
        } else if (requestCode == EDITCAPTIONDESCRIPTION_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            // After a caption or image edit, the rows are reloaded so they show the edited data.
            LoadProblemIdentificationImages();
        } else if (requestCode == EDITIMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            LoadProblemIdentificationImages();
        } else if (requestCode == EDIT_FINDINGDESCRIPTION_REQUEST && resultCode == RESULT_OK) {
            String IMGDescription = data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
            // The rich editor's HTML replaces the finding text. If the watcher is attached, this
            // sets the finding change flag.
            IssueCodeFinding_edt.setText(Html.fromHtml(IMGDescription));
        } else if (requestCode == EDIT_RECOMMENDATIONDESCRIPTION_REQUEST && resultCode == RESULT_OK) {
            String IMGDescription = data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
            Recommendation_edt.setText(Html.fromHtml(IMGDescription));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera helper saves its own state with the activity and restores it below, so a
        // capture started before the activity was recreated can still be completed.
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Creates the helper that starts the camera and reports the result. Only a found photo is
     * handled; a cancel or a failure does nothing, and exceptions are only logged.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(this,
                new CameraIntentHelperCallback() {
                    @Override
                    public void onPhotoUriFound(Date dateCameraIntentStarted,
                                                Uri photoUri, int rotateXDegrees) {
                        // The photo is read from its URI; when it cannot be read, the callback
                        // ends without saving anything. It is then shrunk with 1024 and the
                        // reported rotation.
                        Bitmap bitmap = BitmapHelper.readBitmap(mcontext,
                                photoUri);

                        if (bitmap != null) {
                            bitmap = BitmapHelper.shrinkBitmap(bitmap, 1024,
                                    rotateXDegrees, photoUri);

                            // File Name in millisec
                            String image_name = Constant.createImageName();
                            Log.d("--", "File name in millisec " + image_name);

                            // Two target files in the same storage location: the work order image,
                            // and a copy prefixed "WDO_SALES_" for the sales side.
                            File file = CommonFunction.getFileLocation(mcontext,
                                    image_name);
                            File file_sales = CommonFunction.getFileLocation(mcontext,
                                    "WDO_SALES_" + image_name);

                            if (file == null) {
                                Log.d("--",
                                        "Error creating media file, check storage permissions: ");
                                return;
                            }

                            try {
                                // A current date-time watermark is drawn onto the bitmap. PNG is
                                // lossless, so the quality value of 100 does not change the
                                // output.
                                Bitmap wmBitmap = CommonFunction.watermark(
                                        bitmap, CommonFunction
                                                .getCurrentDateTimeForWatermark());

                                FileOutputStream fileOutputStream = new FileOutputStream(
                                        file);
                                wmBitmap.compress(Bitmap.CompressFormat.PNG,
                                        100, fileOutputStream);

                                // Here the sales copy is written only for Termite work in
                                // California or NPMA Termite work. Camera_addImage copies the file
                                // again for any linked lead, replacing this copy.
                                if ((appointmentInfoDto.getDepartmentType().equals("Termite")
                                        && appointmentInfoDto
                                                .getServiceState().equals("California")) || (appointmentInfoDto.getDepartmentType().equals("Termite") && appointmentInfoDto.isNPMATermite())) {
                                    FileOutputStream fileOutputStream1 = new FileOutputStream(
                                            file_sales);
                                    wmBitmap.compress(Bitmap.CompressFormat.PNG,
                                            100, fileOutputStream1);
                                    fileOutputStream1.close();
                                }

                                // The main stream is closed after the optional sales copy. An
                                // exception anywhere in this block returns before any database row
                                // is added.
                                fileOutputStream.close();
                            } catch (Exception e) {
                                Log.d("--",
                                        "File not found: " + e.getMessage());
                                Log.d("--",
                                        "File not found: " + e.getMessage());
                                return;
                            }

                            SharedPreferences SP = PreferenceManager
                                    .getDefaultSharedPreferences(mcontext);
                            boolean save = SP.getBoolean("ServiceAutoImageCaption", true);

                            // The same caption preference as for gallery images decides whether
                            // the caption dialog appears. Both branches end in Camera_addImage
                            // with the two file paths.
                            if (save) {
                                showCamera_Caption_Alert(file.getPath(), file_sales.getPath());
                            } else {
                                Camera_addImage(file.getPath(), "", "", file_sales.getPath());
                            }

                            // The camera's own file is deleted once the watermarked copy is saved.
                            // A failure here is only printed and does not undo the save.
                            try {
                                File fdelete = new File(photoUri.getPath());
                                if (fdelete.exists()) {
                                    boolean isdeleted = fdelete.delete();
                                    Log.e("Captured image deleted", "-->" + isdeleted);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int availableSize) {

                    }

                    @Override
                    public void deletePhotoWithUri(Uri photoUri) {
                        BitmapHelper.deleteImageWithUriIfExists(photoUri,
                                mcontext);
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
                    public void logException(Exception e) {
                        Log.d(getClass().getName(), e.getMessage());
                    }

                    @Override
                    public void onCanceled() {
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();

        getLocationLatitudeLongitude.onStop();
    }

    /**
     * Non-cancelable caption dialog. Save requires a caption or a description. Cancel still adds
     * the photo, with empty caption and description, so every saved file gets a database row.
     */
    private void showCamera_Caption_Alert(final String file_path, final String salesfile_path) {
        final Dialog dialog1 = new Dialog(mcontext);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        dialog1.setContentView(R.layout.addcaption_dialog);

        final EditText edtxt_caption = (EditText) dialog1.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog1.findViewById(R.id.edtxt_description);

        Button Savebtn = (Button) dialog1.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog1.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            mcontext);
                    builder.setMessage("Please enter something to add")
                            .setCancelable(false)
                            .setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int id) {
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    Camera_addImage(file_path, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim(), salesfile_path);
                    dialog1.dismiss();
                }
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Camera_addImage(file_path, "", "", salesfile_path);
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * Saves one image row for a captured photo and, for a linked lead, a sales copy and a sales
     * image row, then reloads the rows. The location is read from the helper when the row is
     * saved.
     */
    private void Camera_addImage(String path, String Caption, String Description, String salespath) {
        LoggerUtil
                .e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil
                .e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude());
        // The file name is the part after the last '/'. The stored path is the image path prefix
        // constant followed by that name.
        String image_name = path.substring(path.lastIndexOf('/') + 1);
        WDO_ProblemIdentificationImages_DTO select_woImgDTO = new WDO_ProblemIdentificationImages_DTO();


        select_woImgDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        select_woImgDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));

        // The created-by value is "0". The created date is local time, and the modified date is
        // UTC with "Mobile" as modifier.
        select_woImgDTO.setCreatedBy("0");
        select_woImgDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        select_woImgDTO.setModifiedBy("Mobile");
        select_woImgDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

        select_woImgDTO.setWorkorderId(workOrderID);
        select_woImgDTO.setWoImagePath(AppConstants.PROBLEMIDENTIFICATION_IMAGE_PREPATH + image_name);
        select_woImgDTO.setImageCaption(Caption);
        select_woImgDTO.setImageDescription(Description);

        // Links the row to its record. New records use the generated mobile ID. Updates use the
        // server ID when it is non-empty and otherwise the mobile ID, leaving the other ID empty.
        // This must match the query in LoadProblemIdentificationImages, or the photo would not
        // show.
        if (isUpdateRequest) {
            if (CommonFunction.checkString(ProbIdentificationID_Global, "").equals("")) {
                select_woImgDTO.setMobileId(MobileProbIdentificationID_Global);
                select_woImgDTO.setProblemIdentificationId("");
            } else {
                select_woImgDTO.setMobileId("");
                select_woImgDTO.setProblemIdentificationId(ProbIdentificationID_Global);
            }
        } else {
            select_woImgDTO.setMobileId(UniqueProblemIdentificationID_Global);
            select_woImgDTO.setProblemIdentificationId("");
        }

        try {
            if (!CommonFunction.checkString(select_woImgDTO.getWoImagePath(), "").equals("")) {
                JSONObject jobj = new JSONObject(gson.toJson(select_woImgDTO));
                // The DTO is turned into JSON through Gson and inserted into the problem
                // identification image table. Errors are printed and the method continues to the
                // sales copy.
                Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jobj, "TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //*************************FOR SALES IMAGE******************//

        if (!leadId.equals("")) {

            // The sales copy is made by transferring the whole file, from position 0 for
            // inChannel.size() bytes. FileOutputStream truncates any earlier copy with the same
            // name.
            File copysrcFile = CommonFunction.getFileLocation(mcontext, image_name);
            File copydstFile = CommonFunction.getFileLocation(mcontext, "WDO_SALES_" + image_name);

            try {
                if (copysrcFile.exists()) {
                    FileInputStream inStream = new FileInputStream(copysrcFile);
                    FileOutputStream outStream = new FileOutputStream(copydstFile);
                    FileChannel inChannel = inStream.getChannel();
                    FileChannel outChannel = outStream.getChannel();
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                    inStream.close();
                    outStream.close();

                    // For an update, the target is looked up by both IDs first and then by the
                    // mobile ID alone. If neither is found, no sales image row is written. New
                    // records pass empty IDs, so the image uses the shared mobile target ID.
                    if (isUpdateRequest) {
                        if (!(update_ProblemIdentificationDTO == null)) {
                            LeadCommercialTargetExtDcDTO leadCommercialTargetExtDcDTO = dpsFunctionFlow.getWDO_TargetDTO(leadId, update_ProblemIdentificationDTO.getProblemIdentificationId(), update_ProblemIdentificationDTO.getMobileId());

                            if (leadCommercialTargetExtDcDTO != null) {
                                SaveCameraGalleryImageIntoDB_Sales(image_name, Caption, Description, CommonFunction.checkString(leadCommercialTargetExtDcDTO.getMobileTargetId(), ""), CommonFunction.checkString(leadCommercialTargetExtDcDTO.getLeadCommercialTargetId(), ""));
                            } else {

                                LeadCommercialTargetExtDcDTO leadCommercialTargetExtDcDTO_2 = dpsFunctionFlow.getWDO_TargetDTOByMobileId(leadId, update_ProblemIdentificationDTO.getMobileId());
                                if (leadCommercialTargetExtDcDTO_2 != null) {
                                    SaveCameraGalleryImageIntoDB_Sales(image_name, Caption, Description, CommonFunction.checkString(leadCommercialTargetExtDcDTO_2.getMobileTargetId(), ""), CommonFunction.checkString(leadCommercialTargetExtDcDTO_2.getLeadCommercialTargetId(), ""));
                                }
                            }
                        }
                    } else {
                        SaveCameraGalleryImageIntoDB_Sales(image_name, Caption, Description, "", "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //************************************************************


        LoadProblemIdentificationImages();
    }

    /**
     * Offers capture or gallery, but only while fewer than ten paths are listed. Example: "a,b,"
     * splits into ["a","b"] because trailing empty strings are dropped, so the length is 2 and
     * adding is allowed. With ten paths the length is 10, and both options show the limit toast.
     */
    public void showSelectImageDialog(final int requestcode, final Activity context, final String imagenames) {
        final CharSequence[] items = new CharSequence[]{
                "Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (CommonFunction
                                .checkString(imagenames, "")
                                .equals("")
                                || imagenames
                                .split(",").length < 10) {
                            if (mCameraIntentHelper1 != null) {
                                // The camera result comes back through the default branch of
                                // onActivityResult and then onPhotoUriFound.
                                mCameraIntentHelper1.startCameraIntent();
                            }
                        } else {
                            Toast.makeText(context,
                                    "Max number of upload image exceeded.",
                                    Toast.LENGTH_LONG).show();
                        }

                        break;
                    case 1:
                        if (CommonFunction
                                .checkString(imagenames, "")
                                .equals("")
                                || imagenames
                                .split(",").length < 10) {
                            // The picker screen is told to use the gallery. It returns under the
                            // given request code with the chosen file name in the file_name extra.
                            Intent captureintent = new Intent(context,
                                    Tab_CaptureImage.class);
                            captureintent.putExtra(ParameterUtill.requestCode,
                                    requestcode);
                            captureintent
                                    .putExtra(
                                            ParameterUtill.USING_CAMERA_OR_GALLERY,
                                            ParameterUtill.GALLERY);
                            startActivityForResult(captureintent, requestcode);
                        } else {
                            Toast.makeText(context,
                                    "Max number of upload image exceeded.",
                                    Toast.LENGTH_LONG).show();
                        }
                        break;

                }
            }
        });

        AlertDialog alert = builder.create();

        alert.show();

    }

    /**
     * Same caption dialog as for the camera. Cancel still adds the image with an empty caption and
     * description.
     */
    private void showGallery_Caption_Alert(final Intent data) {
        final Dialog dialog1 = new Dialog(mcontext);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        dialog1.setContentView(R.layout.addcaption_dialog);

        final EditText edtxt_caption = (EditText) dialog1.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog1.findViewById(R.id.edtxt_description);

        Button Savebtn = (Button) dialog1.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog1.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                    builder.setMessage("Please enter something to add").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    Gallery_AddImage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog1.dismiss();
                }
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Gallery_AddImage(data, "", "");
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * Same steps as Camera_addImage, but the file name comes from the result's file_name extra, so
     * the result intent must carry extras. For gallery images the sales copy is made only here,
     * and only when a lead is linked.
     */
    private void Gallery_AddImage(Intent data, String Caption, String Description) {
        LoggerUtil
                .e("Latitude ", "Latitude-->" + getLocationLatitudeLongitude.getLatitude());
        LoggerUtil
                .e("Longitude ", "Longitude-->" + getLocationLatitudeLongitude.getLongitude());
        String image_name = data.getExtras().getString(ParameterUtill.file_name);
        WDO_ProblemIdentificationImages_DTO addProblem_Identification_DTO = new WDO_ProblemIdentificationImages_DTO();


        addProblem_Identification_DTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        addProblem_Identification_DTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));

        addProblem_Identification_DTO.setCreatedBy("0");
        addProblem_Identification_DTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        addProblem_Identification_DTO.setModifiedBy("Mobile");
        addProblem_Identification_DTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

        addProblem_Identification_DTO.setWorkorderId(workOrderID);
        addProblem_Identification_DTO.setWoImagePath(AppConstants.PROBLEMIDENTIFICATION_IMAGE_PREPATH + image_name);
        addProblem_Identification_DTO.setImageCaption(Caption);
        addProblem_Identification_DTO.setImageDescription(Description);

        if (isUpdateRequest) {
            if (CommonFunction.checkString(ProbIdentificationID_Global, "").equals("")) {
                addProblem_Identification_DTO.setMobileId(MobileProbIdentificationID_Global);
                addProblem_Identification_DTO.setProblemIdentificationId("");
            } else {
                addProblem_Identification_DTO.setMobileId("");
                addProblem_Identification_DTO.setProblemIdentificationId(ProbIdentificationID_Global);
            }
        } else {
            addProblem_Identification_DTO.setMobileId(UniqueProblemIdentificationID_Global);
            addProblem_Identification_DTO.setProblemIdentificationId("");
        }

        try {
            if (!CommonFunction.checkString(addProblem_Identification_DTO.getWoImagePath(), "").equals("")) {
                JSONObject jobj = new JSONObject(gson.toJson(addProblem_Identification_DTO));
                Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jobj, "TABLE_WDO_PROBLEMIDENTIFICATION_IMAGES"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //*************************FOR SALES IMAGE******************//

        if (!leadId.equals("")) {

            File copysrcFile = CommonFunction.getFileLocation(mcontext, image_name);
            File copydstFile = CommonFunction.getFileLocation(mcontext, "WDO_SALES_" + image_name);

            try {
                if (copysrcFile.exists()) {
                    FileInputStream inStream = new FileInputStream(copysrcFile);
                    FileOutputStream outStream = new FileOutputStream(copydstFile);
                    FileChannel inChannel = inStream.getChannel();
                    FileChannel outChannel = outStream.getChannel();
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                    inStream.close();
                    outStream.close();

                    if (isUpdateRequest) {
                        if (!(update_ProblemIdentificationDTO == null)) {
                            LeadCommercialTargetExtDcDTO leadCommercialTargetExtDcDTO = dpsFunctionFlow.getWDO_TargetDTO(leadId, update_ProblemIdentificationDTO.getProblemIdentificationId(), update_ProblemIdentificationDTO.getMobileId());

                            if (leadCommercialTargetExtDcDTO != null) {
                                SaveCameraGalleryImageIntoDB_Sales(image_name, Caption, Description, CommonFunction.checkString(leadCommercialTargetExtDcDTO.getMobileTargetId(), ""), CommonFunction.checkString(leadCommercialTargetExtDcDTO.getLeadCommercialTargetId(), ""));
                            } else {

                                LeadCommercialTargetExtDcDTO leadCommercialTargetExtDcDTO_2 = dpsFunctionFlow.getWDO_TargetDTOByMobileId(leadId, update_ProblemIdentificationDTO.getMobileId());
                                if (leadCommercialTargetExtDcDTO_2 != null) {
                                    SaveCameraGalleryImageIntoDB_Sales(image_name, Caption, Description, CommonFunction.checkString(leadCommercialTargetExtDcDTO_2.getMobileTargetId(), ""), CommonFunction.checkString(leadCommercialTargetExtDcDTO_2.getLeadCommercialTargetId(), ""));
                                }
                            }
                        }
                    } else {
                        SaveCameraGalleryImageIntoDB_Sales(image_name, Caption, Description, "", "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //************************************************************

        LoadProblemIdentificationImages();
    }

    /**
     * Writes one sales target image row for the "WDO_SALES_" copy, linked to the lead and to a
     * target. It uses the current location, a fresh mobile image ID and the current dates.
     */
    private void SaveCameraGalleryImageIntoDB_Sales(String image_name, String Caption, String Description, String MobileTargetId, String LeadCommercialTargetId) {
        TargetImageDetailExtDcDTO dto = new TargetImageDetailExtDcDTO();
        dto.setLatitude(String
                .valueOf(getLocationLatitudeLongitude.getLatitude()));
        dto.setLongitude(String.valueOf(getLocationLatitudeLongitude
                .getLongitude()));

        dto.setLeadImageType(ParameterUtill.TARGET_IMAGE_TYPE);
        dto.setLeadImagePath("WDO_SALES_" + image_name);
        dto.setLeadImageCaption(Caption);
        dto.setLeadId(leadId);
        dto.setTargetImageDetailId("");
        dto.setTargetSysName("");
        dto.setDescriptionImageDetail(Description);
        dto.setDelete(false);
        dto.setSync(false);
        // When the target has no mobile ID, the image falls back to the shared mobile target ID
        // that the sales target created on Add also receives.
        if (MobileTargetId.equals("")) {
            dto.setMobileTargetId(UniqueTargetID_Global);
        } else {
            dto.setMobileTargetId(MobileTargetId);
        }

        // Every sales image gets its own newly generated mobile image ID.
        dto.setMobileTargetImageId(CommonFunction.getUniqueID_WithAndroid());

        dto.setLeadCommercialTargetId(LeadCommercialTargetId);

        dto.setCreatedBy(createdBy);
        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setModifiedBy("Mobile");
        dto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());


        try {
            if (!CommonFunction.checkString(dto.getLeadImagePath(), "").equals("")) {

                JSONObject jobj = new JSONObject(new Gson().toJson(dto));
                // The row goes into the commercial target image table as JSON; errors are only
                // printed.
                Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jobj, "TABLE_COMMERCIAL_TARGET_IMAGE_FINAL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returning false lets the spinner handle the touch as usual after the keyboard is hidden.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == SubsectionCode_SPN || v == RecommendationCode_SPN) {
            if (focusableedtxt != null)
                CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
        }
        return false;
    }

    /**
     * The cast to EditText holds because this listener is attached only to the two fill-in fields.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusableedtxt = (EditText) v;
            }
        }
    }

    /**
     * Sets the finding change flag on any text change while attached. The spinner listener
     * detaches it around its own setText calls.
     */
    TextWatcher OnSubSectionTextChange = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            isSubsectionCode_Changed = true;

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    /**
     * Sets the recommendation change flag the same way. It is attached only after the first real
     * recommendation pick.
     */
    TextWatcher OnRecommendationTextChange = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            isRecommendationCode_Changed = true;

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    /**
     * Returns true without inflating a menu resource, so the toolbar shows no items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Rebuilds the cached favorite finding codes into a request body and posts it when the device
     * is online. A non-null response replaces the cache. Any exception, including malformed cached
     * JSON, skips the whole request.
     */
    private void updateFavoriteRequest() {
        try {
            JSONObject object = new JSONObject();
            JSONArray FinalJsonArray = new JSONArray();
            // When nothing is cached, a default with an empty finding array is used, which posts
            // an empty list.
            String UserJson_Str = PreferenceConnector.readString(
                    NPMA_AddProblemIdentificationActivity.this,
                    "USER_FAVORITE_JSON",
                    "{\"WoWdoFindingFavoriteDetailExtSerDcs\":[],\"WoWdoNoteFavoriteDetailExtSerDcs\":null}");
            JSONObject loginObjectJson = new JSONObject(UserJson_Str);
            // getJSONArray throws when the key is missing or does not hold an array. The catch
            // below then skips the request.
            JSONArray JsonFavoriteSerDcsarray = loginObjectJson
                    .getJSONArray("WoWdoFindingFavoriteDetailExtSerDcs");
            if (null != JsonFavoriteSerDcsarray) {
                int count_Files = JsonFavoriteSerDcsarray.length();
                for (int i = 0; i < count_Files; i++) {
                    // getString throws when an entry lacks CodeMasterId, which also ends the whole
                    // request.
                    String CodeMasterId = CommonFunction.checkString(JsonFavoriteSerDcsarray.getJSONObject(i).getString("CodeMasterId"), "");


                    // Each entry carries an empty detail ID, the code master, the employee and the
                    // company. The created and modified fields are stamped now with the stored
                    // employee name.
                    JSONObject object1 = new JSONObject();
                    object1.put("WoWdoFindingFavoriteDetailId", "");
                    object1.put("CodeMasterId", CodeMasterId);
                    object1.put("EmployeeId", employeeId);
                    object1.put("CompanyId", companyid);

                    object1.put("CreatedDate", CommonFunction.getCurrentDateTime());
                    object1.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(NPMA_AddProblemIdentificationActivity.this,"EmployeeName"));
                    object1.put("ModifiedDate", CommonFunction.getCurrentDateTime());
                    object1.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(NPMA_AddProblemIdentificationActivity.this,"EmployeeName"));

                    FinalJsonArray.put(object1);
                }
            }
            object.put("WoWdoFindingFavoriteDetailExtSerDcs", FinalJsonArray);
            Log.e("Request Json", "------> " + object);
            if (CommonFunction.haveInternet(mcontext)) {
                // The employee, company, employee number and the type "Finding" travel as query
                // parameters; the favorites go in the JSON body.
                String url = Uri.parse(Const.getUpdateFavoriteDetail(mcontext)).buildUpon()
                        .appendQueryParameter("EmoloyeeId", employeeId)
                        .appendQueryParameter("CompanyId", companyid)
                        .appendQueryParameter("EmployeeNo", employeeNo)
                        .appendQueryParameter("Type", "Finding")
                        .build().toString();

                AjaxCallback<JSONObject> Callback = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject jobj, AjaxStatus status) {
                        Log.e("updateFavoriteRequest Url", "--->" + url);
                        Log.e("updateFavoriteRequest resp ", "Response--->" + jobj);
                        // The server's reply becomes the new cached favorites JSON, which the next
                        // run posts in turn.
                        if (jobj != null) {
                            PreferenceConnector.writeString(NPMA_AddProblemIdentificationActivity.this, "USER_FAVORITE_JSON", "" + jobj);

                        }

                    }
                };
                Callback.headers(Const.getHeadersMap(mcontext));
                // AQuery's expire value is in milliseconds, so 300000 sets a five-minute cache
                // lifetime. The post runs behind a non-cancelable "Please wait..." dialog.
                Callback.expire(300000L);
                aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(url, object, JSONObject.class, Callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
