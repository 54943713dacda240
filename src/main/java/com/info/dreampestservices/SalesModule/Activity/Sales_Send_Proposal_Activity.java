/*
 * Presents one lead's unsold standard and non-standard services as a proposal and sends it to the
 * customer by email or text message. onCreate reads the lead id from the intent extras, loads the
 * lead's appointment DTO from the local database through DpsFunctionFlow, and fills two
 * RecyclerViews. Notes, before and graph images, documents and an audio note are each written to
 * local tables as the user adds them. Save & Continue stores the DTO and opens a full-screen
 * dialog where recipients, documents and follow-ups are chosen. Sending then marks the lead
 * proposed, and when online it starts SalesModuleDataSynch, whose SendTEXT answer returns to
 * onSuccess to build the SMS. leadID, appointmentInfoDtoSales and the comma-joined image name
 * strings are shared by nearly every method, so initialize must run before setData.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.info.dreampestservices.Activity.InitialSetupActviy;
import com.info.dreampestservices.Activity.PayNowActviy;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.GGQ.BeginAuditActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.adapter.SalesNewSendProposalAdapterMaintenance;
import com.info.dreampestservices.SalesModule.adapter.SalesNewSendProposalAdapterNonStandard;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.ResendContactSalesModule;
import com.info.dreampestservices.datasynch.ResendEmailSalesModule;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CurrentServicesDTO;
import com.info.dreampestservices.dto.DefaultEmailsDcDTO;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadContactDetailextDCDTO;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.ProposalFollowUpDTO;
import com.info.dreampestservices.dto.ServiceFollowUpDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.leadNow.Activity.RecorderActivity;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.ipaulpro.afilechooser.utils.FileUtils;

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
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sales_Send_Proposal_Activity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener, CRM_VolleyCallback {

    public static int EDIT_CUSTOMERNOTES_REQUEST_CODE = 12545;
    /**
     * Request code for the proposal-notes editor. onActivityResult keeps this code away from the
     * camera helper and copies the returned text into ProposalNotes_txt; the text reaches the
     * database only later, in gotoStepFive or completeWorkOrder.
     */
    public static int EDIT_PROPOSALNOTES_REQUEST_CODE = 19545;
    /**
     * Result code for RecorderActivity. On RESULT_OK the returned file name goes into
     * AudioFileName, and the lead row is updated at once with the path "/UploadAudio/" plus that
     * name.
     */
    public static final int REQUEST_AUDIO_RECORD = 150;

    RecyclerView recycler_view_standerd_services, recycler_view_custom_services;
    TextView ServiceDescription_txt, ProposalNotes_txt;
    AQuery aq;
    String createdBy;
    private ImageView HideBottomView, HideBottomView_graph, CustomerNotesEdit_img, ProposalNotesEdit_img;
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private Activity mcontext;
    ScrollView rootScroll;
    LinearLayout markAsLost_lout;
    Button btnMarkasLost, btnSendProposal;
    private ImageView document_Icon, ChemicalSensitivity_Icon, Notes_Icon, AfterImage_Icon, graph_Icon;
    private Button btnCancel, btnSaveContinue, btnGraphImage, btnUploadDocument, btnBeforeImages;
    private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet;
    /**
     * Comma-terminated lists of stored image file names, such as "a.png,b.png,". Refresh_Images
     * rebuilds both from the database, and their split counts enforce the upload limits: 5 graph
     * images, 10 before images.
     */
    private String beforeImages, graphImages;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet, horizontalListViewBeforeImage, horizontalListViewGraphImage;
    /**
     * Empty until initialize reads the leadId extra. Every local query on this screen is keyed on
     * it, so an intent without the extra leaves the screen with no lead data.
     */
    String leadID = "";
    private DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDtoSales appointmentInfoDtoSales;
    Toolbar toolbar;
    TextView toolbarcustomtitle;
    /**
     * Request code for the document chooser opened by showChooser. onActivityResult size-checks
     * and stores the picked file under this code.
     */
    private static final int REQUEST_CODE = 6384;
    /**
     * Working lists for getOtherDocumentList. Each call reassigns them, so they hold only the
     * result of the latest call.
     */
    private ArrayList<OtherDocumentsMasterDto> documentsSalesDtos_new, documentsSalesDtos_new1, documentsSalesDtos_new2, final_documentsSalesDtos_new2;
    private ArrayList<OtherDocumentsMasterDto> documentlist1, documentlist2, documentlist3, documentlist4, documentlist5, documentlist6;
    CameraIntentHelper mCameraIntentHelper;
    /**
     * Reloaded by several methods: the proposal loaders, both follow-up builders,
     * getOtherDocumentList and completeWorkOrder. After the send dialog opens, these lists may
     * hold sold rather than unsold services, and the Save & Continue check reads whatever they
     * hold then.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    /**
     * Cleared and refilled with a single entry each time an image is saved, then replaced by the
     * full before-image list in Refresh_Images.
     */
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    private ArrayList<CurrentServicesDTO> CurrentServicesList = new ArrayList<>();
    /**
     * Holds only the most recently picked attachment. It is cleared before each insert, so earlier
     * picks are not written again.
     */
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();
    private String docFilePath;
    Gson gson;
    ImageView btnPlayAudio, btnPauseAudio, btnCancelAudio;
    Button btnRecordAudio;
    private MediaPlayer myPlayer;

    Boolean isCoupon = true;
    Dialog sendEmailDialog, setupDialog, sendContactDialog;
    String servicepresent = "false";
    /**
     * Read only by saveFinalData and saveFinalData_contact. While it is true, those methods delete
     * the lead's stored email or contact rows before completing. It starts false.
     */
    private boolean isCancleButtonPressed = false;
    /**
     * Copy of the notes most recently shown in the account notes dialog, refreshed on every
     * showAccountNotesAlert call.
     */
    private ArrayList notes_final_list;
    SalesNewSendProposalAdapterMaintenance salesAdapterMaintenance;
    SalesNewSendProposalAdapterNonStandard salesAdapterNonStd;
    /**
     * Proposal follow-ups built by setProposalFollowUps, edited in place by the row text watchers,
     * and written to table_proposal_followup by saveFollowup.
     */
    private ArrayList<ProposalFollowUpDTO> upProposalDTOArrayList = new ArrayList<>();
    /**
     * Department follow-ups built by setServiceFollowUps, edited by the row text watchers, and
     * written to table_service_followup by saveFollowup.
     */
    private ArrayList<ServiceFollowUpDTO> upFinalStdDTOArrayList = new ArrayList<>();
    /**
     * Set to true once completeWorkOrder has started a sync from this screen. saveFinalData then
     * resends or opens the survey instead of completing the lead again.
     */
    private boolean isLeadAlreadyComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before setToolbar and initialize look up views. initialize must
        // precede setData because setData queries by leadID. DownloadAudio runs last because the
        // DTO it reads is loaded in setData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_send_proposal_activity);
        mcontext = this;
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        aq = new AQuery(mcontext);
        gson = new Gson();
        setToolbar();
        setupCameraIntentHelper();
        initialize();
        setData();
        if (appointmentInfoDtoSales != null) {
            // Fetches the stored audio note, if any, so the audio dialog can play it. A lead with
            // no audio path returns early inside DownloadAudio.
            DownloadAudio(appointmentInfoDtoSales.getAudioFilePath());
        }
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The custom title view is looked up before the null test below, so the layout must
        // contain the toolbar.
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The action-bar title is blanked so that only the centred custom title text is visible.
        getSupportActionBar().setTitle("");
        toolbarcustomtitle.setText("Send Proposal");
    }

    /**
     * Reads the lead id from the intent and binds the screen's views and click listeners.
     * Image-list item clicks open the full-screen pager at the tapped position.
     */
    public void initialize() {
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        final Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            try {
                // A missing key leaves leadID as "". A null value would throw inside the try block
                // and be logged, which also leaves leadID as "".
                if (bundle.containsKey(ParameterUtill.leadId)) {
                    leadID = bundle.getString(ParameterUtill.leadId).toString();
                }

            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
        }
        Log.e("splashBundle", bundle + "");
        recycler_view_standerd_services = (RecyclerView) findViewById(R.id.recycler_view_standerd_services);
        recycler_view_custom_services = (RecyclerView) findViewById(R.id.recycler_view_custom_services);
        ProposalNotes_txt = (TextView) findViewById(R.id.ProposalNotes_txt);
        ProposalNotesEdit_img = (ImageView) findViewById(R.id.ProposalNotesEdit_img);
        ProposalNotesEdit_img.setOnClickListener(this);
        markAsLost_lout = (LinearLayout) findViewById(R.id.markAsLost_lout);
        // The mark-as-lost area is kept hidden on this screen, so btnMarkasLost has no visible
        // effect here.
        markAsLost_lout.setVisibility(View.GONE);

        btnSaveContinue = (Button) findViewById(R.id.btnSaveAndContinue);
        btnSaveContinue.setOnClickListener(this);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);


        /******************************* bottonsheet for images ******************************/

        horizontalListViewBeforeImage = (HorizontalListView) findViewById(R.id.listBeforeImages_sales_one);
        // Previews the tapped position within beforeImages, the same comma list that fills the
        // before-image strip.
        horizontalListViewBeforeImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });
        listGraphImages_bottomsheet = (HorizontalListView) findViewById(R.id.listGraphImages_bottomsheet);
        // Previews the tapped position within graphImages.
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });

        HideBottomView = (ImageView) findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        HideBottomView_graph = (ImageView) findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);
        btnGraphCamera_bottonsheet = (ImageView) findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        listAddImages_bottomsheet = (HorizontalListView) findViewById(R.id.listAddImages_bottomsheet);
        btnCamera_bottonsheet = (ImageView) findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);
        rootScroll = (ScrollView) findViewById(R.id.rootScroll);
        bottomsheet_lout_addimage = (LinearLayout) findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout) findViewById(R.id.bottomsheet_lout_graphimage);

        AfterImage_Icon = (ImageView) findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);
        graph_Icon = (ImageView) findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView) findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);
        ChemicalSensitivity_Icon = (ImageView) findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitivity_Icon.setOnClickListener(this);

        btnMarkasLost = (Button) findViewById(R.id.btnMarkasLost);
        btnMarkasLost.setOnClickListener(this);
        btnSendProposal = (Button) findViewById(R.id.btnSendProposal);
        btnSendProposal.setOnClickListener(this);

    }

    /* *********************************
     * Function used to set data on UI
     **********************************/
    private void setData() {
        // Loads the lead's appointment row. When none exists, both lists and the notes stay empty
        // and later handlers that read the DTO cannot run.
        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadID);
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDtoSales + "----" + String.valueOf(appointmentInfoDtoSales));
        if (appointmentInfoDtoSales != null) {
            try {
                // Shows the stored proposal notes, with "" when null. The standard list is built
                // before the non-standard one, and any exception from either is swallowed, so a
                // bad row leaves the remaining UI partly filled.
                ProposalNotes_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getProposalNotes(), ""));
                setProposalMaintananceService();
                setProposalNonStandardService();
            } catch (Exception ex) {

            }
        }

    }

    /**
     * Binds the lead's unsold non-standard services to the custom-services list. The Gson-parsed
     * JSON rows from DpsFunctionFlow become the adapter's backing list.
     */
    private void setProposalNonStandardService() {
        JSONArray jSold_NonStd = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", leadID);
        Gson gson = new Gson();
        listSoldServiceNonStandardDTOs = gson.fromJson(jSold_NonStd.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());
        LinearLayoutManager manager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        manager.setAutoMeasureEnabled(true);
        recycler_view_custom_services.setLayoutManager(manager);
        salesAdapterNonStd = new SalesNewSendProposalAdapterNonStandard(mcontext, listSoldServiceNonStandardDTOs);
        recycler_view_custom_services.setItemAnimator(new DefaultItemAnimator());
        recycler_view_custom_services.setAdapter(salesAdapterNonStd);
        salesAdapterNonStd.notifyDataSetChanged();

        // A second refresh is posted 100 ms later on the main thread, so the list is redrawn once
        // more after the first layout pass.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                recycler_view_custom_services.getAdapter().notifyDataSetChanged();
            }
        }, 100);
    }

    /*---------------------------------------
     ----- For Bundle of Standard Services-----
     --------------------------------------*/
    private void setProposalMaintananceService() {
        // Binds the lead's unsold standard services. The rows are regrouped by bundle before the
        // adapter receives the list.
        JSONArray jaSalesServiceUnSold = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", leadID);
        Gson gson = new Gson();
        listSoldServiceStandardDTOs = gson.fromJson(jaSalesServiceUnSold.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        // Must run before the adapter is created. It reorders listSoldServiceStandardDTOs and sets
        // the header, footer and total fields on the same DTO objects the adapter is given.
        setStandardUnSoldServiceBundleHeader();

        LinearLayoutManager manager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        manager.setAutoMeasureEnabled(true);
        recycler_view_standerd_services.setLayoutManager(manager);
        salesAdapterMaintenance = new SalesNewSendProposalAdapterMaintenance(listSoldServiceStandardDTOs, mcontext);
        recycler_view_standerd_services.setItemAnimator(new DefaultItemAnimator());
        recycler_view_standerd_services.setAdapter(salesAdapterMaintenance);
        salesAdapterMaintenance.notifyDataSetChanged();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                recycler_view_standerd_services.getAdapter().notifyDataSetChanged();
            }
        }, 100);

    }

    /*-------------------------------------
     UnSold Services Bundle Listing Methods
     ------------------------------------*/
    private void setStandardUnSoldServiceBundleHeader() {
        ArrayList<SoldServiceStandardDTO> listMaintenaceServices = new ArrayList<SoldServiceStandardDTO>();
        ArrayList<SoldServiceStandardDTO> listItems = new ArrayList<SoldServiceStandardDTO>();
        ArrayList<String> listServicesBundleIds = new ArrayList<String>();
        Boolean isMaintenaceServicesHeader, isServicesMainHeader = true, isBundleSubHeader, isBundleHeader;

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            // A bundle id that is null, empty or "0" means the service is standalone. Only the
            // first standalone row gets the maintenance-header flag.
            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("")
                    || CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("0")) {

                isMaintenaceServicesHeader = (listMaintenaceServices.size() == 0) ? true : false;
                listSoldServiceStandardDTOs.get(i).setMaintenanceHeader(isMaintenaceServicesHeader);

                listMaintenaceServices.add(listSoldServiceStandardDTOs.get(i));

            } else {
                // Collects distinct bundle ids in first-seen order. That order sets the bundle
                // order in the final list.
                if (!(listServicesBundleIds.contains(listSoldServiceStandardDTOs.get(i).getBundleId()))) {
                    listServicesBundleIds.add(listSoldServiceStandardDTOs.get(i).getBundleId());
                }
            }
        }
        // The bundle header is set once for the whole section and goes only to the first row of
        // the first bundle. The sub-header is reset for every bundle, so each bundle's first row
        // gets one.
        isBundleHeader = true;
        for (int i = 0; i < listServicesBundleIds.size(); i++) {
            isBundleSubHeader = true;
            double subInitialPrice = 0.0;
            double subMaintenancePrice = 0.0;
            for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
                if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getBundleId(), "").equals(listServicesBundleIds.get(i))) {

                    SoldServiceStandardDTO SingleSSDto = listSoldServiceStandardDTOs.get(j);
                    SingleSSDto.setBundleHeader(isBundleHeader);
                    SingleSSDto.setBundleSubHeader(isBundleSubHeader);
                    SingleSSDto.setBundleFooter(false);

                    // For TBD rows only positive prices count toward the bundle totals; for other
                    // rows every price is added. A TBD row with initial price "-5" adds nothing,
                    // while a non-TBD "-5" lowers the total by 5. A missing price is read as
                    // "00.00", which is 0.
                    if (CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(j).getIsTBD(), "").equals("true")) {
                        if (Double.parseDouble(CommonFunction.checkString(SingleSSDto.getInitialPrice(), "00.00")) > 0) {
                            subInitialPrice = subInitialPrice + Double.parseDouble(CommonFunction.checkString(SingleSSDto.getInitialPrice(), "00.00"));
                        }
                        if (Double.parseDouble(CommonFunction.checkString(SingleSSDto.getMaintenancePrice(), "00.00")) > 0) {
                            subMaintenancePrice = subMaintenancePrice + Double.parseDouble(CommonFunction.checkString(SingleSSDto.getMaintenancePrice(), "00.00"));
                        }
                    } else {
                        subInitialPrice = subInitialPrice + Double.parseDouble(CommonFunction.checkString(SingleSSDto.getInitialPrice(), "00.00"));
                        subMaintenancePrice = subMaintenancePrice + Double.parseDouble(CommonFunction.checkString(SingleSSDto.getMaintenancePrice(), "00.00"));
                    }

                    if (isBundleHeader) {
                        isBundleHeader = false;
                    }
                    if (isBundleSubHeader) {
                        isBundleSubHeader = false;
                    }
                    listItems.add(SingleSSDto);
                }
            }

            // Each bundle id came from at least one row, so listItems is never empty here. The
            // footer and the totals, rounded to two places, go on that bundle's last row; for
            // example, prices 19.99 and 5.5 give "25.49".
            listItems.get(listItems.size() - 1).setBundleFooter(true);
            listItems.get(listItems.size() - 1).setBundleTotalInitialPrice(CommonFunction.round_string(subInitialPrice, 2));
            listItems.get(listItems.size() - 1).setBundleTotalMainTenancePrice(CommonFunction.round_string(subMaintenancePrice, 2));
        }


        // Merging both array list into one
        listSoldServiceStandardDTOs.clear();
        // The regrouped rows are the same objects, added back in the new order: standalone
        // services first, then bundles.
        listSoldServiceStandardDTOs.addAll(listMaintenaceServices);
        listSoldServiceStandardDTOs.addAll(listItems);

    }


    /*-----------------------------------------------
     *                   Button Click Listener
     ------------------------------------------------*/
    @Override
    public void onClick(View v) {

        // Dispatches on the identity of the clicked view. Each branch handles one of the buttons
        // or icons bound in initialize.
        if (v == CustomerNotesEdit_img) {
            // no action for customer notes on this screen
        } else if (v == ProposalNotesEdit_img) {
            // The editor receives the current notes text. Its result comes back under
            // EDIT_PROPOSALNOTES_REQUEST_CODE and replaces the on-screen text.
            Intent intent = new Intent(mcontext, SalesNew_EditNoteDescriptionActivity.class);
            intent.putExtra(ParameterUtill.TITLE, "Proposal Notes");
            intent.putExtra(ParameterUtill.Text, ProposalNotes_txt.getText().toString());
            startActivityForResult(intent, EDIT_PROPOSALNOTES_REQUEST_CODE);
        } else if (v == btnSaveContinue) {
            // At least one row in either list is required before the send flow opens. The check
            // reads the lists as last reloaded, not as first loaded.
            if (listSoldServiceStandardDTOs.size() > 0 || listSoldServiceNonStandardDTOs.size() > 0) {
                gotoStepFive();
            } else {
                CommonFunction.AlertBox("To proceed, please add atleast one Proposal.", mcontext);
            }

        } else if (v == btnCancel) {
            finish();

        } else if (v == btnGraphCamera_bottonsheet) {
            // A graph image may be added while graphImages is empty or lists fewer than 5 names.
            // Java's split drops the trailing empty piece, so "g1,g2,g3,g4," counts 4 and is
            // allowed, while five names count 5 and show the toast.
            if (CommonFunction.checkString(graphImages, "").equals("") || graphImages.split(",").length < 5) {
                // Location services must be on because each saved image records latitude and
                // longitude. Otherwise the shared location helper in SalesWizardActivity is asked
                // to prompt for the settings.
                if (CommonFunction.CheckGpsStatus(mcontext)) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    // The graph editor is given a fresh name with a "graph_" prefix. It returns
                    // the saved name in the file_name extra, which Loadimage reads under the
                    // GRAPH_IMAGE result.
                    String ImageNameG = "graph_" + Constant.createImageName();
                    Intent intentG = new Intent(mcontext, GraphImageEditActivity.class);
                    intentG.putExtra("ImageName", ImageNameG);
                    intentG.putExtra("From", "");
                    intentG.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intentG.putExtra(ParameterUtill.lead_id, leadID);
                    startActivityForResult(intentG, ParameterUtill.GRAPH_IMAGE);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
            } else {
                Toast.makeText(mcontext, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
            }

        } else if (v == btnCamera_bottonsheet) {
            if (CommonFunction.CheckGpsStatus(mcontext)) {
                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                // beforeImages is passed so that the chooser can refuse an eleventh image.
                showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, mcontext, beforeImages);

            } else {
                LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
            }

        } else if (v == HideBottomView_graph) {
            // Tapping the handle toggles the graph-image sheet between shown and hidden.
            if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE)
                bottomsheet_lout_graphimage.setVisibility(View.GONE);
            else
                bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);

        } else if (v == HideBottomView) {

            // Tapping the handle toggles the before-image sheet between shown and hidden.
            if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE)
                bottomsheet_lout_addimage.setVisibility(View.GONE);
            else
                bottomsheet_lout_addimage.setVisibility(View.VISIBLE);

        } else if (v == graph_Icon) {
            // Opens the lead's graph-image gallery screen. Nothing happens when no lead row was
            // loaded.
            if (appointmentInfoDtoSales != null) {
                Intent intent = new Intent(mcontext, BeforeAfterImages_Sales.class);
                intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                startActivity(intent);
            }
        } else if (v == AfterImage_Icon) {
            // Opens the bottom sheet with the add-document and add-image choices.
            showdocumentDetail_Dialog();

        } else if (v == Notes_Icon) {
            // When online, notes are fetched from the server and cached. When offline, the cached
            // notes for the company key and account number are read instead.
            if (CommonFunction.haveInternet(mcontext)) {
                getAccountNotes();
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray responseArr = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDtoSales.getAccountNo());
                Log.e("-", "document----->" + responseArr);
                Gson gson = new Gson();
                // Gson parses the array before the null test, so the test only decides between the
                // dialog and the "No Notes Available" message.
                List<AccountNotesDTO> accountNotesList = gson.fromJson(responseArr.toString(), new TypeToken<List<AccountNotesDTO>>() {
                }.getType());
                if (responseArr != null && responseArr.length() > 0) {
                    showAccountNotesAlert(accountNotesList);
                } else {
                    CommonFunction.showMessage("No Notes Available", mcontext);
                }
            }
        } else if (v == ChemicalSensitivity_Icon) {
            if (CommonFunction.haveInternet(mcontext)) {
                // The state id is looked up by the lead's service state name in the state JSON
                // asset. An unknown state sends "" as StateId.
                StateDto stateDto = StateHelper.getJSONStateFromAsset(mcontext).get(appointmentInfoDtoSales.getServiceState());
                String stateId = stateDto != null ? stateDto.getStateId() : "";

                Intent intentSensitive = new Intent(mcontext, ChemicalSensitiveContactsActivity.class);
                intentSensitive.putExtra(ParameterUtill.AddressLine1, appointmentInfoDtoSales.getServicesAddress1());
                intentSensitive.putExtra(ParameterUtill.AddressLine2, appointmentInfoDtoSales.getServiceAddress2());
                intentSensitive.putExtra(ParameterUtill.City, appointmentInfoDtoSales.getServiceCity());
                intentSensitive.putExtra(ParameterUtill.StateId, stateId);
                intentSensitive.putExtra(ParameterUtill.ZipCode, appointmentInfoDtoSales.getServiceZipcode());
                startActivity(intentSensitive);
            } else {
                CommonFunction.showMessage("No internet connection", mcontext);
            }
        }
    }


    /*-----------------------------------------------------------------------------------
     *         On Activity Result To Catch The Responses (REQUEST CODE)
     * --------------------------------------------------------------------------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The camera helper receives every result except the proposal-notes one and acts only on
        // its own camera request. The caption-dialog and preference handling below then depends
        // only on the request code.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != EDIT_PROPOSALNOTES_REQUEST_CODE)
            mCameraIntentHelper.onActivityResult(requestCode, resultCode, intent);
        // BEFORE_IMAGE is the before-image gallery pick and GRAPH_IMAGE is the graph editor. The caption dialog is
        // shown unless the ServiceAutoImageCaption preference is off, and it is on when the
        // preference is unset.
        if (requestCode == ParameterUtill.BEFORE_IMAGE && resultCode == RESULT_OK) {
            boolean isImageCaption = PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true);
            if (isImageCaption) {
                showCaptionAlert(intent, ParameterUtill.BEFORE_IMAGE_TYPE);
            } else {
                Loadimage(intent, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        }
        if (requestCode == ParameterUtill.GRAPH_IMAGE && resultCode == RESULT_OK) {

            boolean isImageCaption = PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true);
            if (isImageCaption) {
                showCaptionAlert(intent, ParameterUtill.GRAPH_IMAGE_TYPE);
            } else {
                Loadimage(intent, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        }
        // The document picked in showChooser. Its path is resolved through FileUtils, and a
        // failure while resolving is logged and ignored.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    // Get the URI of the selected file
                    final Uri uri = intent.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    try {
                        // Get the file path from the URI
                        final String path = FileUtils.getPath(mcontext, uri);
                        docFilePath = path;
                        Log.e("FileChooser", "docFilePath = " + docFilePath);
                        // The 3 MB limit is checked in binary megabytes. A 4,194,304-byte file is
                        // 4096 KB, which is 4 MB and is refused, while exactly 3,145,728 bytes is
                        // 3 MB and is accepted, because the test is strictly greater than 3.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            double bytes = new File(docFilePath).length();
                            double kb = bytes / 1024;
                            double Mb = kb / 1024;
                            if (Mb > 3) {
                                CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit", mcontext);
                            } else {
                                // The list is cleared first, so only this new file is inserted.
                                // Its document id is "0" and its type is "Other".
                                documentDetailList.clear();
                                DocumentsDetailSalesDTO documentsDetailSalesDTO = new DocumentsDetailSalesDTO();
                                documentsDetailSalesDTO.setLeadDocumentId("0");
                                documentsDetailSalesDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
                                documentsDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                                documentsDetailSalesDTO.setCreatedBy(createdBy);
                                documentsDetailSalesDTO.setModifiedBy("Mobile");
                                documentsDetailSalesDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                documentsDetailSalesDTO.setDescription("");
                                documentsDetailSalesDTO.setDocType("Other");
                                // The stored name is the text after the last slash; a path ending
                                // in "/Download/report.pdf" gives "report.pdf".
                                documentsDetailSalesDTO.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/") + 1));
                                documentsDetailSalesDTO.setFilePath(docFilePath);
                                documentsDetailSalesDTO.setLeadId(leadID);
                                documentsDetailSalesDTO.setScheduleStartDate("");
                                documentsDetailSalesDTO.setTitle("");
                                documentDetailList.add(documentsDetailSalesDTO);

                                for (int i = 0; i < documentDetailList.size(); i++) {
                                    DocumentsDetailSalesDTO documentDetailsdto = documentDetailList.get(i);
                                    try {
                                        // Rows with an empty file name are skipped. An insert
                                        // failure is printed and does not stop the loop.
                                        if (!CommonFunction.checkString(documentDetailsdto.getFileName(), "").equals("")) {
                                            JSONObject jsonObject = new JSONObject(gson.toJson(documentDetailsdto));
                                            long rowINserted = dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_document");
                                            Log.e("", "Inserted Document----->" + rowINserted);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                            Log.e("docFilePath", " size in MB--->" + Mb);
                        });
                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }
            }
        } else if (requestCode == EDIT_PROPOSALNOTES_REQUEST_CODE && resultCode == RESULT_OK) {
            // Only the on-screen text changes here. It is saved with the lead later, by
            // gotoStepFive or completeWorkOrder.
            String ProposalNotes = intent.getStringExtra(ParameterUtill.Text);
            ProposalNotes_txt.setText(ProposalNotes);
        } else if (requestCode == REQUEST_AUDIO_RECORD && resultCode == RESULT_OK) {
            // The recording's name is kept for playback and written to the lead at once as
            // "/UploadAudio/" plus the name.
            AudioFileName = intent.getStringExtra("AudioFileName");
            Toast.makeText(mcontext, "Audio recorded successfully", Toast.LENGTH_SHORT).show();
            appointmentInfoDtoSales.setAudioFilePath("/UploadAudio/" + AudioFileName);
            dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales);
        }
    }


    /*----------------------------------------
     *  Initializes CamerIntentHelperCallBack
     -----------------------------------------*/
    private void setupCameraIntentHelper() {
        // Sets the camera callbacks. After a capture, the photo is read, shrunk and rotated,
        // stamped with the current time and saved as a PNG under an app file name. It is then
        // stored with or without a caption dialog, and the camera's original file is deleted.
        mCameraIntentHelper = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                final Bitmap bitmap = BitmapHelper.readBitmap(mcontext, photoUri);
                if (bitmap != null) {
                    // The photo is scaled against a 1024 bound and turned by the rotation the
                    // helper reported, so portrait captures are stored upright.
                    Bitmap shrinkBitmap = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);
                    String imageName = Constant.createImageName();

                    File pictureFile = CommonFunction.getFileLocation(mcontext, imageName);
                    // Without a target file nothing is saved, and the original capture is not
                    // deleted.
                    if (pictureFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        Bitmap bitmapImage = CommonFunction.watermark(shrinkBitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(pictureFile);
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }

                    // The caption dialog is shown unless the ServiceAutoImageCaption preference is
                    // off; an unset preference counts as on.
                    boolean isImageCaption = PreferenceManager.getDefaultSharedPreferences(mcontext).getBoolean("ServiceAutoImageCaption", true);
                    if (isImageCaption) {
                        showCaptionAlert_camera(pictureFile.getPath());
                    } else {
                        addImage(pictureFile.getPath(), "", "");
                    }

                    try {
                        // The camera's own file is removed so that only the watermarked copy
                        // remains. The caption dialog and addImage use the new file's path, so
                        // they are not affected.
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
            public void onPhotoUriNotFound() {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // Removes a photo the helper asks to discard, if it still exists.
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int rotateYDegrees) {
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the camera helper keep its own state when the activity is recreated while the
        // camera app is open. onActivityResult relies on that state.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the helper's saved state before any pending camera result is delivered.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);

    }

    /*--------------------------------------------------------------------------------------
     *   Function Used To Preview Pass Images On Bundel To Preview In Gallery Using PagerView
     ---------------------------------------------------------------------------------------*/
    public void previewImages(String imageName, int position, String imageType) {
        Log.e("imageName....", imageName + "..." + beforeImages);

        if (!CommonFunction.checkString(imageName, "").equals("")) {
            Intent intent = new Intent(mcontext, ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageName);
            intent.putExtra(ParameterUtill.lead_id, leadID);
            intent.putExtra("title", "Image 2");
            intent.putExtra("From", "SALES");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDtoSales.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", imageType);
            startActivity(intent);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    /*----------------------------------
     *   Function To Load Images To View
     -----------------------------------*/
    private void Loadimage(Intent data, String caption, String description, String imageType) {
        imagesDetailList.clear();
        Bundle extras = data.getExtras();
        String imageName = extras.getString(ParameterUtill.file_name);
        // The name is appended to beforeImages for every image type. Refresh_Images rebuilds both
        // strings from the database right afterwards.
        beforeImages += imageName + ",";
        Log.e("BRFORE IMAGES....", imageName + "..." + beforeImages);

        ImagesDetailSalesDTO imagesDetailSalesDTO = new ImagesDetailSalesDTO();
        imagesDetailSalesDTO.setCreatedBy(createdBy);
        imagesDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailSalesDTO.setModifiedBy("Mobile");
        // An image id of 0 marks the row as created on the device.
        imagesDetailSalesDTO.setLeadImageId(0);
        imagesDetailSalesDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailSalesDTO.setLeadImageType(imageType);
        imagesDetailSalesDTO.setLeadImagePath(imageName);
        imagesDetailSalesDTO.setLeadId(leadID);
        imagesDetailSalesDTO.setLeadImageCaption(caption);
        imagesDetailSalesDTO.setDescription(description);

        // Location comes from the shared helper in SalesWizardActivity, which is why the camera
        // and graph buttons require location services first.
        imagesDetailSalesDTO.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetailSalesDTO.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));

        imagesDetailList.add(imagesDetailSalesDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imagesDetailSalesDTOs = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imagesDetailSalesDTOs.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetailSalesDTOs));
                    long rowINserted = dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_image");
                    Log.e("", "Inserted Images----->" + rowINserted);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The scroll is delayed one second so that it runs after the refreshed image strips have
        // been laid out.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rootScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);
        Refresh_Images();
    }

    /*-------------------------------------------
     *  Function Used To Load Caption Alert Dialog
     --------------------------------------------*/
    private void showCaptionAlert(final Intent data, final String imageType) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        if (imageType.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            Cancelbtn.setText("Cancel & Save Graph");
        }

        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields empty after trimming only shows a notice. The caption dialog stays
                // open until the user saves or cancels.
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    alertDialogBuilder.show();
                } else {
                    Loadimage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim(), imageType);
                    dialog.dismiss();
                }
            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", imageType);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Caption prompt for a camera photo, with the same rules as showCaptionAlert. The result is
     * stored through addImage with the saved file's path.
     */
    private void showCaptionAlert_camera(final String path) {
        final Dialog dialog = new Dialog(mcontext);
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
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    alertDialogBuilder.show();
                } else {
                    addImage(path, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(path, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // Saves a captured before image to the database
    public void addImage(String path, String Caption, String Description) {

        imagesDetailList.clear();
        // Keeps the text after the last slash; a path ending in "/IMG_1.png" stores "IMG_1.png".
        String imageName = path.substring(path.lastIndexOf('/') + 1);
        beforeImages += imageName + ",";
        Log.e("BRFORE IMAGES....", imageName + "..." + beforeImages);
        ImagesDetailSalesDTO imagesDetailSalesDTO = new ImagesDetailSalesDTO();
        imagesDetailSalesDTO.setCreatedBy(createdBy);
        imagesDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailSalesDTO.setModifiedBy("Mobile");
        imagesDetailSalesDTO.setLeadImageId(0);
        imagesDetailSalesDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailSalesDTO.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailSalesDTO.setLeadImagePath(imageName);
        imagesDetailSalesDTO.setLeadId(leadID);
        imagesDetailSalesDTO.setLeadImageCaption(Caption);
        imagesDetailSalesDTO.setDescription(Description);
        imagesDetailSalesDTO.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetailSalesDTO.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetailSalesDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imagesDetailSalesDTOs = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imagesDetailSalesDTOs.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetailSalesDTOs));
                    long rowINserted = dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_image");
                    Log.e("", "Inserted Images----->" + rowINserted);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Refresh_Images();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rootScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);
    }

    // Refresh images to load images with Scrollview after changes made
    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray responseArr = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(responseArr.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());

        // Reset before rebuilding, so names appended earlier by Loadimage or addImage are replaced
        // by what the table holds.
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                beforeImages += imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(mcontext, beforeImages, listAddImages_bottomsheet, "SALES");

        JSONArray responseArr1 = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(responseArr1.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());

        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                graphImages += graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        commonFunction.loadImagesForAppointments(mcontext, graphImages, listGraphImages_bottomsheet, "SALES");

    }

    /*---------------------------------------------------
        Fetch account notes from the server and show them
    -----------------------------------------------------*/
    private void getAccountNotes() {
        String baseUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String notesUrl = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDtoSales.getAccountNo())
                .build().toString();

        AjaxCallback<JSONArray> callback = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray responseArr, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + responseArr);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (responseArr != null) {
                    try {
                        // The cache is emptied before the insert so that it mirrors the latest
                        // response. An empty response still clears it and shows "No Notes
                        // Available".
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> accountNotesList = new Gson().fromJson(responseArr.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (responseArr.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(responseArr, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(accountNotesList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        callback.headers(Const.getBasicHeader(mcontext));
        // A progress dialog is shown while the request runs, and the request carries the basic
        // header from Const.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(notesUrl, JSONArray.class, callback);
    }

    /**
     * Shows the notes in a list dialog and keeps a copy in notes_final_list. Tapping a note does
     * nothing.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> accountNotesList) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(accountNotesList);

        Button btnCancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ListView listofnotes = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter adapter = new Account_Notes_Adapter(mcontext, accountNotesList);
        adapter.notifyDataSetChanged();
        listofnotes.setAdapter(adapter);
        listofnotes.invalidate();
        listofnotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        dialog.show();

        // The size is applied after show(), so the displayed window gets full width and a height
        // that wraps the list.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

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

    /*---------------------------------------------------
        Choose between camera and gallery for a new image
    -----------------------------------------------------*/
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {
        final CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")
                            && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                        if (!CommonFunction.checkString(imageName, "").equals("") && imageName.split(",").length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else if (mCameraIntentHelper != null) {
                            // The camera result comes back through the helper callbacks in
                            // setupCameraIntentHelper, not through the BEFORE_IMAGE code.
                            mCameraIntentHelper.startCameraIntent();
                        }
                    }
                } else if (item == 1 && !appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")
                        && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                    if (!CommonFunction.checkString(imageName, "").equals("") && imageName.split(",").length >= 10) {
                        Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    } else {
                        // The gallery picker returns under the given request code, which
                        // onActivityResult handles as a before image.
                        Intent intent = new Intent(context, CaptureImage.class);
                        intent.putExtra(ParameterUtill.requestCode, requestCode);
                        intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                        startActivityForResult(intent, requestCode);
                    }
                }
            }
        });
        builder.create().show();
    }

    /**
     * Bottom sheet with two actions: add a document or open the before-image gallery. Each opens
     * its screen only when a lead row is loaded and always closes the sheet.
     */
    private void showdocumentDetail_Dialog() {
        final Dialog dialog = new BottomSheetDialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mcontext, R.layout.sales_addselection, null);
        dialog.setContentView(view);

        Button btndismiss = (Button) dialog.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout AddDocument = (LinearLayout) dialog.findViewById(R.id.AddDocument);
        AddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(mcontext, AddDocument_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });

        LinearLayout AddImage_lout = (LinearLayout) dialog.findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(mcontext, BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });

        // The sheet's container is made transparent, so only the inflated layout's own background
        // shows.
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Opens a system chooser for any content. The result arrives under REQUEST_CODE, and if no app
     * can handle it, nothing happens.
     */
    private void showChooser() {
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(target, "Attach Document");
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }

    /*-----------------------------------------------------------------------------------------------
     *   API Call Back Methods
     ------------------------------------------------------------------------------------------------*/

    @Override
    public void onSuccess(boolean result, SetupActions action, String request) {
        switch (action) {
            case SendTEXT:
                if (result) {
                    String thiscontent = "";
                    String content = "";
                    String Templatename[] = new String[]{""};
                    final String clickhereurl = request;
                    Log.e("clickhereurl", clickhereurl);
                    JSONArray phoneArr = dpsFunctionFlow.getAllSalesPhones(appointmentInfoDtoSales.getLeadId());
                    List<LeadContactDetailextDCDTO> phonlist = gson.fromJson(phoneArr.toString(), new TypeToken<List<LeadContactDetailextDCDTO>>() {
                    }.getType());
                    String phonenumbers = "";
                    // Each non-empty number is also stored as a contact row; addcontactnumber
                    // skips duplicates. Numbers are joined with ";" and the last separator is cut,
                    // so "5551" and "5552" give "5551;5552".
                    for (int i = 0; i < phonlist.size(); i++) {
                        if (!CommonFunction.checkString(phonlist.get(i).getContactNumber(), "").equals("")) {
                            addcontactnumber(phonlist.get(i).getContactNumber(), true, false);
                        }
                        phonenumbers += phonlist.get(i).getContactNumber() + ";";
                    }

                    if (phonenumbers.length() > 0) {
                        phonenumbers = phonenumbers.substring(0, phonenumbers.length() - 1);
                    }
                    Log.e("phncontacts", phonenumbers);
                    JSONArray templateArr = dpsFunctionFlow.gettexttemplateselectiondc();
                    PaymentInfoSalesDTO pay = dpsFunctionFlow.getPaymentInfoSalesDetail(appointmentInfoDtoSales.getLeadId());
                    // Backslashes in the stored agreement path become "//" before the path is put
                    // into the link.
                    if (!CommonFunction.checkString(pay.getAgreement(), "").equals("")) {
                        if (pay.getAgreement().contains("\\")) {
                            pay.setAgreement(pay.getAgreement().replace("\\", "//"));
                        }
                    }

                    String SalesAutoServiceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "SalesAutoServiceUrl");
                    // The template name follows a fixed precedence: agreement generated, then
                    // customer not present, then proposal from mobile. Otherwise the name is "",
                    // which matches only a template whose name is empty.
                    if (appointmentInfoDtoSales.getIsAgreementGenerated().equalsIgnoreCase("true")) {
                        thiscontent = "Signed Agreements";
                    } else if (appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                        thiscontent = "Customer Signature Link";
                    } else if (appointmentInfoDtoSales.getIsProposalFromMobile().equalsIgnoreCase("true")) {
                        thiscontent = "Proposal";
                    } else {
                        String inspectuionlink = SalesAutoServiceUrl + "/Documents" + pay.getInspection();
                        thiscontent = "";
                    }

                    Log.e("thiscontent", "" + thiscontent);

                    // Every template whose name matches is applied, so the last match wins. If
                    // none matches, the message body stays "".
                    for (int i = 0; i < templateArr.length(); i++) {
                        try {
                            if (templateArr.getJSONObject(i).getString("TemplateName").equalsIgnoreCase(thiscontent)) {
                                Templatename[0] = templateArr.getJSONObject(i).getString("TemplateContent");
                                Log.e("Templatename", Templatename[0]);

                                if (appointmentInfoDtoSales.getIsAgreementGenerated().equalsIgnoreCase("true")) {
                                    String agreement_link = SalesAutoServiceUrl + "/Documents/" + pay.getAgreement();
                                    String emailtag_pdf = "<a href=" + agreement_link + ">" + agreement_link + "</a>";
                                    // Concatenating the Spanned result into a String drops the
                                    // markup. The text put into the template is a newline followed
                                    // by the plain link.
                                    emailtag_pdf = "\n" + Html.fromHtml("<u>" + emailtag_pdf + "</u>", Html.FROM_HTML_MODE_LEGACY);
                                    content = tags_html(Templatename[0], emailtag_pdf);
                                } else if (appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                                    String signature_link = "https://portal.example" + clickhereurl;
                                    String emailtag_pdf = "<a href=" + signature_link + ">" + signature_link + "</a>";
                                    emailtag_pdf = "\n" + Html.fromHtml("<u>" + emailtag_pdf + "</u>", Html.FROM_HTML_MODE_LEGACY);
                                    content = tags_html(Templatename[0], emailtag_pdf);
                                } else if (appointmentInfoDtoSales.getIsProposalFromMobile().equalsIgnoreCase("true")) {
                                    String proposal_link = SalesAutoServiceUrl + "/Documents/" + pay.getProposal();
                                    String emailtag_pdf = "<a href=" + proposal_link + ">" + proposal_link + "</a>";
                                    emailtag_pdf = "\n" + Html.fromHtml("<u>" + emailtag_pdf + "</u>", Html.FROM_HTML_MODE_LEGACY);
                                    content = tags_html(Templatename[0], emailtag_pdf);
                                } else {
                                    String inspectuionlink = SalesAutoServiceUrl + "/Documents/" + pay.getInspection();
                                    String emailtag_pdf = "<a href=" + inspectuionlink + ">" + inspectuionlink + "</a>";
                                    emailtag_pdf = "\n" + Html.fromHtml("<u>" + emailtag_pdf + "</u>", Html.FROM_HTML_MODE_LEGACY);
                                    content = tags_html(Templatename[0], emailtag_pdf);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The smsto URI carries the ";"-joined numbers. The result comes back under
                    // SENDTEXT_RESIDENTIAL.
                    Uri uri = Uri.parse("smsto:" + phonenumbers);
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    smsIntent.putExtra("sms_body", content);
                    startActivityForResult(smsIntent, ParameterUtill.SENDTEXT_RESIDENTIAL);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(boolean result) {
    }

    @Override
    public void customOnSuccess(boolean result) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions action) {
    }


    /**
     * Saves the proposal notes, marks the proposal as from mobile and not synced, stamps the
     * modifier and UTC time, writes the lead row, then opens the send dialog. Both branches open
     * the same dialog with amount 0.
     */
    private void gotoStepFive() {
        String proposalNotes = ProposalNotes_txt.getText().toString().trim();
        appointmentInfoDtoSales.setProposalNotes(proposalNotes);
        appointmentInfoDtoSales.setIsProposalFromMobile("true");
        appointmentInfoDtoSales.setSyncedToServer("notSynced");
        appointmentInfoDtoSales.setModifiedBy(createdBy);
        appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(appointmentInfoDtoSales));
            dpsFunctionFlow.addSalesAutoGeneralInfo(jsonObject, leadID);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)
                && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            showSendEmailDailog(0);
        } else {
            showSendEmailDailog(0);
        }
    }

    /*Method is used to setup dialog for send email*/
    private void showSendEmailDailog(final int totalamount) {
        sendEmailDialog = new Dialog(mcontext);
        sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendEmailDialog.setContentView(R.layout.salesnew_send_email_dialog);
        sendEmailDialog.setCancelable(false);
        sendEmailDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sendEmailDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sendEmailDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sendEmailDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView btnback = (ImageView) sendEmailDialog.findViewById(R.id.BackBtn);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back clears the status and stage on the in-memory DTO only, before the dialog
                // closes. The stored row is not changed.
                appointmentInfoDtoSales.setStatusSysName("");
                appointmentInfoDtoSales.setStageSysName("");
                sendEmailDialog.dismiss();
            }
        });

        final Button btnSendEmail = (Button) sendEmailDialog.findViewById(R.id.btnSendEmail);
        RadioGroup radioselection = (RadioGroup) sendEmailDialog.findViewById(R.id.rgselection);
        RadioButton rbemail = (RadioButton) sendEmailDialog.findViewById(R.id.rbEmail_salesFive);
        RadioButton rbtext = (RadioButton) sendEmailDialog.findViewById(R.id.rbText_salesFive);
        LinearLayout linear_email = (LinearLayout) sendEmailDialog.findViewById(R.id.linear_email);
        LinearLayout linear_text = (LinearLayout) sendEmailDialog.findViewById(R.id.linear_text);

        linear_email.setVisibility(View.VISIBLE);
        linear_text.setVisibility(View.GONE);
        // Fills the text panel now, so its handlers exist before the dialog is shown.
        showSendContactDailog(totalamount, "", sendEmailDialog);
        radioselection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup arg0, int id) {
                switch (id) {
                    case R.id.rbEmail_salesFive:
                        linear_email.setVisibility(View.VISIBLE);
                        linear_text.setVisibility(View.GONE);
                        break;
                    case R.id.rbText_salesFive:
                        linear_email.setVisibility(View.GONE);
                        linear_text.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });


        // The button reads "Re-Send Email" only when the lead is Complete, its stage is Won and
        // the resend flag is set.
        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)
                && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won") && appointmentInfoDtoSales.isResendAgreementProposalMail()) {
            btnSendEmail.setText("Re-Send Email");
        }


        final EditText edtemail_subject = (EditText) sendEmailDialog.findViewById(R.id.edtemail_subject);
        final Button btnAdd = (Button) sendEmailDialog.findViewById(R.id.btnAdd);
        final Button btnPayNow = (Button) sendEmailDialog.findViewById(R.id.PayNowbtn);
        btnPayNow.setOnClickListener(v -> startActivity(new Intent(mcontext, PayNowActviy.class).putExtra("LeadDetailDto", appointmentInfoDtoSales)));
        final Button btnBeginSurvey = (Button) sendEmailDialog.findViewById(R.id.btnBeginSurvey_Sales);
        final TableLayout tblFollowup = (TableLayout) sendEmailDialog.findViewById(R.id.tbl_followup);
        final TableLayout tblProposalFollowup = (TableLayout) sendEmailDialog.findViewById(R.id.tbl_proposalfollowup);
        final LinearLayout layoutDocument = (LinearLayout) sendEmailDialog.findViewById(R.id.layoutDocument);
        final LinearLayout lstDocList = (LinearLayout) sendEmailDialog.findViewById(R.id.lstDocList);

        final LinearLayout lstEmailList = (LinearLayout) sendEmailDialog.findViewById(R.id.lstEmailList);

        TextView txtFrom = (TextView) sendEmailDialog.findViewById(R.id.txtFrom);
        String sender_email = SharedPreferencesUtility.getStringPreferences(mcontext, "KEY_EMPLOYEE_EMAIL");
        String str_SenderEmailType = PreferenceConnector.readString(mcontext, "SALES_REPORT_TYPE", "");

        JSONArray emailMessageList = dpsFunctionFlow.getAllSalesEmail(leadID);
        try {
            // Starts from the subject of the first stored email row. With no rows,
            // getJSONObject(0) throws, the exception is caught and the subject stays empty.
            edtemail_subject.setText(emailMessageList.getJSONObject(0).getString(ParameterUtill.Subject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (edtemail_subject.getText().toString().equalsIgnoreCase("")) {
            JSONArray templateArr = dpsFunctionFlow.getemailtemplate();
            for (int i = 0; i < templateArr.length(); i++) {
                try {
                    String sysname = templateArr.getJSONObject(i).getString("SysName");
                    String subjectname = templateArr.getJSONObject(i).getString("EmailSubject");
                    // Template choice: a customer-not-present lead uses CustomerSignatureLink,
                    // otherwise a proposal from mobile uses SalesProposal, otherwise
                    // SalesAgreement. tags_email then fills the subject's placeholders.
                    if (appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                        if (sysname.equalsIgnoreCase("CustomerSignatureLink")) {
                            edtemail_subject.setText(tags_email(subjectname));
                        }
                    } else if (appointmentInfoDtoSales.getIsProposalFromMobile().equalsIgnoreCase("true")) {
                        if (sysname.equalsIgnoreCase("SalesProposal")) {
                            edtemail_subject.setText(tags_email(subjectname));
                        }
                    } else {
                        if (sysname.equalsIgnoreCase("SalesAgreement")) {
                            edtemail_subject.setText(tags_email(subjectname));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // This pass runs whatever the subject holds, so a matching template replaces any subject
        // loaded from the email rows.
        JSONArray templateArr = dpsFunctionFlow.getemailtemplate();
        for (int i = 0; i < templateArr.length(); i++) {
            try {
                String sysname = templateArr.getJSONObject(i).getString("SysName");
                String subjectname = templateArr.getJSONObject(i).getString("EmailSubject");
                if (appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                    if (sysname.equalsIgnoreCase("CustomerSignatureLink")) {
                        edtemail_subject.setText(tags_email(subjectname));
                    }
                } else if (appointmentInfoDtoSales.getIsProposalFromMobile().equalsIgnoreCase("true")) {
                    if (sysname.equalsIgnoreCase("SalesProposal")) {
                        edtemail_subject.setText(tags_email(subjectname));
                    }
                } else {
                    if (sysname.equalsIgnoreCase("SalesAgreement")) {
                        edtemail_subject.setText(tags_email(subjectname));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The From line shows the sales report email when the report type is CompanyEmail.
        // Otherwise it shows the employee's email, or the company email when the employee email is
        // empty.
        if (str_SenderEmailType.equalsIgnoreCase("CompanyEmail")) {
            String report_email = CommonFunction.checkString(PreferenceConnector.readString(mcontext, "SALES_REPORT_EMAIL", ""), "");
            txtFrom.setText(CommonFunction.checkString(report_email, ""));
        } else {
            if (!CommonFunction.checkString(sender_email, "").equals("")) {
                txtFrom.setText(CommonFunction.checkString(sender_email, ""));
            } else {
                txtFrom.setText(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(mcontext, "key_company_email"), ""));
            }
        }

        final EditText edtEmailAddress = (EditText) sendEmailDialog.findViewById(R.id.edtemailAddress);
        // Uses the primary and secondary emails, or the service emails when both are empty. The
        // "," between the two is always present, so the split below always runs. For example,
        // "a;b" plus "," plus "" becomes "a;b,", then "a,b,", then the parts "a" and "b".
        final String strEmailsList = CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryEmail(), "").equals("") ?
                CommonFunction.checkString(appointmentInfoDtoSales.getServicePrimaryEmail(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getServiceSecondaryEmail(), "") :
                CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryEmail(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryEmail(), "");
        String replacedStrEmailList = "";
        // Only one separator kind is converted. A string containing ":" keeps any ";" unchanged.
        if (strEmailsList.contains(":")) {
            replacedStrEmailList = strEmailsList.replaceAll(":", ",");
        } else if (strEmailsList.contains(";")) {
            replacedStrEmailList = strEmailsList.replaceAll(";", ",");
        } else {
            replacedStrEmailList = strEmailsList;
        }
        String[] emails = null;
        if (replacedStrEmailList.contains(",")) {
            emails = replacedStrEmailList.split(",");
        }
        btnBeginSurvey.setVisibility(View.GONE);
        // Each non-empty address is stored as a selected customer recipient. Addresses already
        // stored for the lead are skipped without a message.
        for (int i = 0; i < emails.length; i++) {
            if (!CommonFunction.checkString(emails[i], "").equals("")) {
                if (emails[i].contains(",")) {
                    addEmailAddress(emails[i].replace(",", ""), true, false, edtemail_subject.getText().toString());
                } else {
                    addEmailAddress(emails[i], true, false, edtemail_subject.getText().toString());
                }
            }
        }

        // Default emails of the lead's branch are added unselected. The "##EmployeeEmail##"
        // placeholder is replaced by the employee's own email.
        ArrayList<DefaultEmailsDcDTO> emailList = dpsFunctionFlow.getAlldefaultemail_Sales();
        for (int i = 0; i < emailList.size(); i++) {
            if (emailList.get(i).getIsDefaultEmail().equalsIgnoreCase("true") && appointmentInfoDtoSales.getBranchSysName().equalsIgnoreCase(emailList.get(i).getBranchSysName())) {
                if (emailList.get(i).getEmailId().equals("##EmployeeEmail##")) {
                    addEmailAddress(sender_email, false, false, edtemail_subject.getText().toString());
                } else {
                    addEmailAddress(emailList.get(i).getEmailId(), false, false, edtemail_subject.getText().toString());
                }
            }
        }

        int count = emails.length;
        LinearLayout linearLayout = lstEmailList;

        // The list is drawn from the table, so it shows customer, default and earlier manual
        // addresses together.
        setEmailAddressList(linearLayout);


        /********************************** set document list ***********************************************/

        ArrayList<OtherDocumentsMasterDto> otherDocumentsMasterList = getOtherDocumentList();
        Set<OtherDocumentsMasterDto> set = new HashSet<OtherDocumentsMasterDto>(otherDocumentsMasterList);
        otherDocumentsMasterList.clear();
        otherDocumentsMasterList.addAll(set);
        layoutDocument.setVisibility(View.VISIBLE);
        JSONArray jalist = dpsFunctionFlow.getAllSalesDocument(appointmentInfoDtoSales.getLeadId());
        for (int i = 0; i < otherDocumentsMasterList.size(); i++) {
            final OtherDocumentsMasterDto documentsMasterDto = otherDocumentsMasterList.get(i);
            final View listEmailView = LayoutInflater.from(mcontext).inflate(
                    R.layout.row_other_doc_layout, null);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView txtemailAddress = (TextView) listEmailView.findViewById(R.id.listview_TeamWins);
            txtemailAddress.setText(otherDocumentsMasterList.get(i).getTitle());

            CheckBox ch = (CheckBox) listEmailView.findViewById(R.id.chkemailAddress);
            // If the lead already has any stored document, the box reflects whether this
            // document's sys name is stored. This first setting runs before the listener is
            // attached, so it writes nothing.
            if (jalist.length() > 0) {
                boolean isalreadyexist = dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), otherDocumentsMasterList.get(i).getOtherDocSysName());
                if (isalreadyexist) {
                    ch.setChecked(true);
                } else {
                    ch.setChecked(false);
                }
            }


            ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        DocumentsDetailSalesDTO documentsDetailSalesDTO = new DocumentsDetailSalesDTO();
                        documentsDetailSalesDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
                        documentsDetailSalesDTO.setLeadDocumentId(documentsMasterDto.getOtherDocumentId());
                        documentsDetailSalesDTO.setLeadId(leadID);
                        documentsDetailSalesDTO.setDescription("");
                        documentsDetailSalesDTO.setDocType("DefaultDocuments");
                        documentsDetailSalesDTO.setFileName(documentsMasterDto.getOtherDocName());
                        documentsDetailSalesDTO.setScheduleStartDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setTitle(documentsMasterDto.getTitle());
                        documentsDetailSalesDTO.setModifiedBy("0");
                        documentsDetailSalesDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setCreatedBy("0");
                        documentsDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setOtherDocSysName(documentsMasterDto.getOtherDocSysName());

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(gson.toJson(documentsDetailSalesDTO));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Checking stores the document in appointment_listInfoSales_document as
                        // "DefaultDocuments", and unchecking deletes it by sys name.
                        long rowINserted = dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_document");

                    } else {
                        dpsFunctionFlow.deleteOtherDocument_sales(leadID, documentsMasterDto.getOtherDocSysName());
                    }
                }
            });

            // This second setting runs with the listener attached. A lead with no stored documents
            // gets each master document's default flag, and a box that changes to checked inserts
            // that document. For a lead that has documents the state matches the first setting, so
            // nothing fires.
            if (jalist.length() > 0) {
                boolean isalreadyexist = dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), otherDocumentsMasterList.get(i).getOtherDocSysName());
                if (isalreadyexist) {
                    ch.setChecked(true);
                } else {
                    ch.setChecked(false);
                }
            } else {
                ch.setChecked(otherDocumentsMasterList.get(i).isDefault());
            }

            lstDocList.addView(listEmailView, lp);
        }

    /*---------------------------------------------------
        Function to handle begin survey button click
    -----------------------------------------------------*/
        btnBeginSurvey.setOnClickListener(new View.OnClickListener() {
            // The survey button is hidden above; when used, it requires a connection and then goes
            // through saveFinalData with the survey flag.
            @Override
            public void onClick(View v) {
                if (CommonFunction.haveInternet(mcontext)) {
                    sendEmailDialog.dismiss();
                    saveFinalData(ParameterUtill.TAKE_SURVEY);
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
                    alertDialogBuilder.setMessage("Please connect internet to complete the survey.");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    alertDialogBuilder.show();
                }
            }
        });

   /*---------------------------------------------------
       Function to handle send email button click
    -----------------------------------------------------*/

        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited subject and the follow-ups are saved before saveFinalData completes
                // the lead or resends.
                sendEmailDialog.dismiss();
                dpsFunctionFlow.updateEmailSubject(leadID, edtemail_subject.getText().toString());
                saveFollowup();
                saveFinalData("synctoserver");
            }
        });

   /*---------------------------------------------------
       Function to handle add button
   -----------------------------------------------------*/

        btnAdd.setOnClickListener(new View.OnClickListener() {
            // A new address must pass eMailValidation. It is stored as selected and typed by the
            // user, so a duplicate shows "Email Address Already Added". The list is then redrawn
            // and the field cleared.
            @Override
            public void onClick(View v) {
                String newEmailAddress = edtEmailAddress.getText().toString();
                if (eMailValidation(newEmailAddress)) {
                    InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtEmailAddress.getWindowToken(), 0);
                    addEmailAddress(newEmailAddress, true, true, edtemail_subject.getText().toString());
                    setEmailAddressList(lstEmailList);
                    edtEmailAddress.setText("");
                } else {
                    CommonFunction.messageBox("Please enter valid Email", mcontext);
                }
            }
        });

        // The follow-up tables appear only when follow-ups are enabled in the local settings.
        if (dpsFunctionFlow.getServiceFollowupStatus()) {
            setServiceFollowUps(tblFollowup);
        } else {
            tblFollowup.setVisibility(View.GONE);
        }

        if (dpsFunctionFlow.getProposalFollowupStatus()) {
            setProposalFollowUps(tblProposalFollowup);
        } else {
            tblProposalFollowup.setVisibility(View.GONE);
        }

        sendEmailDialog.show();
    }

    /**
     * Fills the text panel of the dialog passed in: the lead's phone numbers, the same document
     * choices, and handlers for sending, adding a number and the survey. The parameter shadows the
     * sendContactDialog field.
     */
    private void showSendContactDailog(final int totalamount, final String clickhereurl, Dialog sendContactDialog) {
        final Button btnSendText = (Button) sendContactDialog.findViewById(R.id.text_btnSendEmail);
        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)
                && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won") && appointmentInfoDtoSales.isResendAgreementProposalMail()) {
            btnSendText.setText("Re-Send Message");
        }

        final Button btnAdd = (Button) sendContactDialog.findViewById(R.id.text_btnAdd);
        final Button btnPayNow = (Button) sendContactDialog.findViewById(R.id.text_PayNowbtn);
        btnPayNow.setOnClickListener(v -> startActivity(new Intent(mcontext, PayNowActviy.class).putExtra("LeadDetailDto", appointmentInfoDtoSales)));
        final Button btnBeginSurvey = (Button) sendContactDialog.findViewById(R.id.text_btnBeginSurvey_Sales);
        final TableLayout tblFollowup = (TableLayout) sendContactDialog.findViewById(R.id.tbl_followup);
        final TableLayout tblProposalFollowup = (TableLayout) sendContactDialog.findViewById(R.id.tbl_proposalfollowup);
        final LinearLayout layoutDocument = (LinearLayout) sendContactDialog.findViewById(R.id.layoutDocument);
        final LinearLayout lstDocList = (LinearLayout) sendContactDialog.findViewById(R.id.lstDocList);
        final LinearLayout lstContactList = (LinearLayout) sendContactDialog.findViewById(R.id.lstContactList);

        final TextView txtFrom = (TextView) sendContactDialog.findViewById(R.id.txtFrom);
        String sender_email = SharedPreferencesUtility.getStringPreferences(mcontext, "KEY_EMPLOYEE_EMAIL");
        String str_SenderEmailType = PreferenceConnector.readString(mcontext, "SALES_REPORT_TYPE", "");
        txtFrom.setVisibility(View.GONE);

        final EditText edtcontactno = (EditText) sendContactDialog.findViewById(R.id.edtcontactno);

        // Both branches join the primary and secondary phone with ",", so the split always runs;
        // "5551234567" plus "," plus "" yields the single entry "5551234567".
        final String strEmailsList = CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryPhone(), "").equals("") ?
                CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryPhone(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryPhone(), "") :
                CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryPhone(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryPhone(), "");
        String replacedStrEmailList = "";
        if (strEmailsList.contains(":")) {
            replacedStrEmailList = strEmailsList.replaceAll(":", ",");
        } else if (strEmailsList.contains(";")) {
            replacedStrEmailList = strEmailsList.replaceAll(";", ",");
        } else {
            replacedStrEmailList = strEmailsList;
        }
        String[] contactnumber = null;
        if (replacedStrEmailList.contains(",")) {
            contactnumber = replacedStrEmailList.split(",");
        }
        // Non-empty numbers are stored as selected contact rows, and existing ones are skipped
        // without a message.
        btnBeginSurvey.setVisibility(View.GONE);
        for (int i = 0; i < contactnumber.length; i++) {
            if (!CommonFunction.checkString(contactnumber[i], "").equals("")) {
                if (contactnumber[i].contains(",")) {
                    addcontactnumber(contactnumber[i].replace(",", ""), true, false);
                } else {
                    addcontactnumber(contactnumber[i], true, false);
                }
            }
        }

        int count = contactnumber.length;
        setphoneList(lstContactList);

        /* setting up Document list */

        ArrayList<OtherDocumentsMasterDto> otherDocumentsMasterList = getOtherDocumentList();
        Set<OtherDocumentsMasterDto> set = new HashSet<OtherDocumentsMasterDto>(otherDocumentsMasterList);
        otherDocumentsMasterList.clear();
        otherDocumentsMasterList.addAll(set);
        layoutDocument.setVisibility(View.VISIBLE);
        JSONArray jalist = dpsFunctionFlow.getAllSalesDocument(appointmentInfoDtoSales.getLeadId());
        for (int i = 0; i < otherDocumentsMasterList.size(); i++) {
            final OtherDocumentsMasterDto documentsMasterDto = otherDocumentsMasterList.get(i);
            final View listEmailView = LayoutInflater.from(mcontext).inflate(
                    R.layout.row_other_doc_layout, null);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView txtemailAddress = (TextView) listEmailView.findViewById(R.id.listview_TeamWins);
            txtemailAddress.setText(otherDocumentsMasterList.get(i).getTitle());

            CheckBox ch = (CheckBox) listEmailView.findViewById(R.id.chkemailAddress);
            // Same two-step checkbox setup as the email panel, but a newly checked document is
            // stored through addOtherDocument_sales.
            if (jalist.length() > 0) {
                boolean isalreadyexist = dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), otherDocumentsMasterList.get(i).getOtherDocSysName());
                if (isalreadyexist) {
                    ch.setChecked(true);
                } else {
                    ch.setChecked(false);
                }
            }

            ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        DocumentsDetailSalesDTO documentsDetailSalesDTO = new DocumentsDetailSalesDTO();
                        documentsDetailSalesDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
                        documentsDetailSalesDTO.setLeadDocumentId(documentsMasterDto.getOtherDocumentId());
                        documentsDetailSalesDTO.setLeadId(leadID);
                        documentsDetailSalesDTO.setDescription("");
                        documentsDetailSalesDTO.setDocType("DefaultDocuments");
                        documentsDetailSalesDTO.setFileName(documentsMasterDto.getOtherDocName());
                        documentsDetailSalesDTO.setScheduleStartDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setTitle(documentsMasterDto.getTitle());
                        documentsDetailSalesDTO.setModifiedBy("0");
                        documentsDetailSalesDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setCreatedBy("0");
                        documentsDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setOtherDocSysName(documentsMasterDto.getOtherDocSysName());
                        dpsFunctionFlow.addOtherDocument_sales(documentsDetailSalesDTO);
                    } else {
                        dpsFunctionFlow.deleteOtherDocument_sales(leadID, documentsMasterDto.getOtherDocSysName());
                    }
                }
            });

            if (jalist.length() > 0) {
                boolean isalreadyexist = dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), otherDocumentsMasterList.get(i).getOtherDocSysName());
                if (isalreadyexist) {
                    ch.setChecked(true);
                } else {
                    ch.setChecked(false);
                }
            } else {
                ch.setChecked(otherDocumentsMasterList.get(i).isDefault());
            }

            lstDocList.addView(listEmailView, lp);
        }
    /*---------------------------------------------------
        Function to handle begin survey button click
    -----------------------------------------------------*/
        btnBeginSurvey.setOnClickListener(new View.OnClickListener() {
            // Survey from the text panel: it requires a connection, then saveFinalData_contact
            // runs with the survey flag.
            @Override
            public void onClick(View v) {
                if (CommonFunction.haveInternet(mcontext)) {
                    sendContactDialog.dismiss();
                    saveFinalData_contact(ParameterUtill.TAKE_SURVEY);
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
                    alertDialogBuilder.setMessage("Please connect internet to complete the survey.");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    alertDialogBuilder.show();
                }
            }
        });
   /*---------------------------------------------------
       Function to handle send text button click
    -----------------------------------------------------*/
        final String[] Templatename = {""};

        // Completion runs first with "onlySave_fortext", which marks the lead complete on this
        // screen and starts a sync. The SMS composer is then opened with the numbers and template
        // text; online, a customer-not-present lead's composer waits for the sync's answer, whose
        // signature link the SendTEXT callback puts in the text.
        btnSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContactDialog.dismiss();
                completeWorkOrder("onlySave_fortext");
                if (CommonFunction.haveInternet(mcontext) && appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                    return;
                }
                // Offline, or when the customer is present, the SMS is built here from the stored
                // phones, the chosen template and the lead's document link, in the same way as the
                // SendTEXT callback.
                JSONArray phoneArr = dpsFunctionFlow.getAllSalesPhones(appointmentInfoDtoSales.getLeadId());
                List<LeadContactDetailextDCDTO> phonlist = gson.fromJson(phoneArr.toString(), new TypeToken<List<LeadContactDetailextDCDTO>>() {
                }.getType());
                String phonenumbers = "";
                for (int i = 0; i < phonlist.size(); i++) {
                    if (!CommonFunction.checkString(phonlist.get(i).getContactNumber(), "").equals("")) {
                        addcontactnumber(phonlist.get(i).getContactNumber(), true, false);
                    }
                    phonenumbers += phonlist.get(i).getContactNumber() + ";";
                }

                if (phonenumbers.length() > 0) {
                    phonenumbers = phonenumbers.substring(0, phonenumbers.length() - 1);
                }
                Log.e("phncontacts", phonenumbers);
                JSONArray templateArr = dpsFunctionFlow.gettexttemplateselectiondc();
                PaymentInfoSalesDTO pay = dpsFunctionFlow.getPaymentInfoSalesDetail(appointmentInfoDtoSales.getLeadId());
                if (!CommonFunction.checkString(pay.getAgreement(), "").equals("")) {
                    if (pay.getAgreement().contains("\\")) {
                        pay.setAgreement(pay.getAgreement().replace("\\", "//"));
                    }
                }
                String SalesAutoServiceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "SalesAutoServiceUrl");
                String thiscontent = "";
                String content = "";


                if (appointmentInfoDtoSales.getIsAgreementGenerated().equalsIgnoreCase("true")) {
                    thiscontent = "Signed Agreements";
                } else if (appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                    thiscontent = "Customer Signature Link";
                } else if (appointmentInfoDtoSales.getIsProposalFromMobile().equalsIgnoreCase("true")) {
                    thiscontent = "Proposal";
                } else {
                    String inspectuionlink = SalesAutoServiceUrl + "/Documents" + pay.getInspection();
                    thiscontent = "";
                }
                Log.e("thiscontent", "" + thiscontent);

                for (int i = 0; i < templateArr.length(); i++) {
                    try {
                        if (templateArr.getJSONObject(i).getString("TemplateName").equalsIgnoreCase(thiscontent)) {
                            Templatename[0] = templateArr.getJSONObject(i).getString("TemplateContent");
                            Log.e("Templatename", Templatename[0]);

                            if (appointmentInfoDtoSales.getIsAgreementGenerated().equalsIgnoreCase("true")) {
                                String agreement_link = SalesAutoServiceUrl + "/Documents/" + pay.getAgreement();
                                String emailtag_pdf = "<a href=" + agreement_link + ">" + agreement_link + "</a>";
                                emailtag_pdf = "\n" + Html.fromHtml("<u>" + emailtag_pdf + "</u>", Html.FROM_HTML_MODE_LEGACY);
                                content = tags_html(Templatename[0], emailtag_pdf);
                            } else if (appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                                // Offline only: clickhereurl is the value passed in when the
                                // dialog is built, which is "" from showSendEmailDailog, so only
                                // the fixed prefix remains until the lead is synced.
                                String signature_link = "https://portal.example" + clickhereurl;
                                String emailtag_pdf = "<a href=" + signature_link + ">" + signature_link + "</a>";
                                emailtag_pdf = "\n" + Html.fromHtml("<u>" + emailtag_pdf + "</u>", Html.FROM_HTML_MODE_LEGACY);
                                content = tags_html(Templatename[0], emailtag_pdf);
                            } else if (appointmentInfoDtoSales.getIsProposalFromMobile().equalsIgnoreCase("true")) {
                                String proposal_link = SalesAutoServiceUrl + "/Documents/" + pay.getProposal();
                                String emailtag_pdf = "<a href=" + proposal_link + ">" + proposal_link + "</a>";
                                emailtag_pdf = "\n" + Html.fromHtml("<u>" + emailtag_pdf + "</u>", Html.FROM_HTML_MODE_LEGACY);
                                content = tags_html(Templatename[0], emailtag_pdf);
                            } else {
                                String inspectuionlink = SalesAutoServiceUrl + "/Documents/" + pay.getInspection();
                                String emailtag_pdf = "<a href=" + inspectuionlink + ">" + inspectuionlink + "</a>";
                                emailtag_pdf = "\n" + Html.fromHtml("<u>" + emailtag_pdf + "</u>", Html.FROM_HTML_MODE_LEGACY);
                                content = tags_html(Templatename[0], emailtag_pdf);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The numbers are joined by ";" in the smsto URI, and the body is the filled
                // template, or "" when no template matched.
                Uri uri = Uri.parse("smsto:" + phonenumbers);
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                smsIntent.putExtra("sms_body", content);
                startActivityForResult(smsIntent, ParameterUtill.SENDTEXT_RESIDENTIAL);

            }

        });


        btnAdd.setOnClickListener(new View.OnClickListener() {
            // A new number must pass isValidMobile. It is stored as selected and typed by the
            // user, so a duplicate shows "Contact Number Already Added".
            @Override
            public void onClick(View v) {
                String newEmailAddress = edtcontactno.getText().toString();
                if (isValidMobile(newEmailAddress)) {
                    InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtcontactno.getWindowToken(), 0);
                    addcontactnumber(newEmailAddress, true, true);
                    setphoneList(lstContactList);
                    edtcontactno.setText("");
                } else {
                    CommonFunction.messageBox("Please enter valid Number", mcontext);
                }
            }
        });


        // Follow-up tables for the text panel, shown under the same settings as in the email
        // panel.
        if (dpsFunctionFlow.getServiceFollowupStatus()) {
            setServiceFollowUps(tblFollowup);
        } else {
            tblFollowup.setVisibility(View.GONE);
        }

        if (dpsFunctionFlow.getProposalFollowupStatus()) {
            setProposalFollowUps(tblProposalFollowup);
        } else {
            tblProposalFollowup.setVisibility(View.GONE);
        }

        sendContactDialog.show();
    }

    /**
     * Puts the same link text into each of the four link placeholders and fills ##CompanyName##.
     * For example, "Sign: ##CustomerSignatureLink##" becomes "Sign: " followed by a newline and
     * the link.
     */
    private String tags_html(String content, String replace_emailtag_pdf) {
        Log.e("currentdateStr", replace_emailtag_pdf);
        content = content.replace("##CustomerSignatureLink##", replace_emailtag_pdf);
        content = content.replace("##AgreementPDFLink##", replace_emailtag_pdf);
        content = content.replace("##ProposalPDFLink##", replace_emailtag_pdf);
        content = content.replace("##InspectionPDFLink##", replace_emailtag_pdf);
        String Companyname = CommonFunction.checkStringisNull1(appointmentInfoDtoSales.getCompanyName(), "");
        content = content.replace("##CompanyName##", Companyname);
        return content;
    }

    /**
     * Fills an email subject's placeholders. Proposed services are the unsold standard and
     * non-standard ones, and sold services are the sold ones; each list is sorted
     * case-insensitively and joined with a trailing comma. For example, "termite" and "Ant" give
     * "Ant,termite,". ##Services## is the proposed text followed by the sold text.
     */
    private String tags_email(String content) {
        Log.e("currentdateStr", content);
        ArrayList<SoldServiceStandardDTO> list = new ArrayList<SoldServiceStandardDTO>();
        ArrayList<SoldServiceNonStandardDTO> nonstd = new ArrayList<SoldServiceNonStandardDTO>();

        JSONArray jaSalesServiceUnSold = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", leadID);

        ArrayList<SoldServiceStandardDTO> list1 = new Gson().fromJson(jaSalesServiceUnSold.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());
        ArrayList<String> servicesList = new ArrayList<String>();
        ArrayList<String> servicesListsold = new ArrayList<String>();
        for (int i = 0; i < list1.size(); i++) {
            // Unsold standard names are looked up from each row's ServiceName, while sold names
            // below are looked up from ServiceSysName.
            String serviceName1 = dpsFunctionFlow.getServiceName(list1.get(i).getServiceName());
            servicesList.add(serviceName1);
        }
        JSONArray jSold_NonStd = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", leadID);
        Gson gson = new Gson();
        nonstd = gson.fromJson(jSold_NonStd.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());

        for (int i = 0; i < nonstd.size(); i++) {
            servicesList.add(nonstd.get(i).getServiceName());
        }


        if (servicesList.size() > 0) {
            //sort array
            Collections.sort(servicesList, new Comparator<String>() {

                @Override
                public int compare(String s1, String s2) {
                    return s1.compareToIgnoreCase(s2);
                }
            });
        }

        JSONArray jaSalesServiceSold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", leadID);
        list = new Gson().fromJson(jaSalesServiceSold.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());
        for (int i = 0; i < list.size(); i++) {

            String serviceName1 = dpsFunctionFlow.getServiceName(list.get(i).getServiceSysName());
            servicesListsold.add(serviceName1);
        }
        JSONArray jSold_NonStd1 = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", leadID);
        Gson gson1 = new Gson();
        nonstd = gson1.fromJson(jSold_NonStd1.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());

        for (int i = 0; i < nonstd.size(); i++) {
            servicesListsold.add(nonstd.get(i).getServiceName());
        }
        if (servicesListsold.size() > 0) {
            //sort array
            Collections.sort(servicesListsold, new Comparator<String>() {

                @Override
                public int compare(String s1, String s2) {
                    return s1.compareToIgnoreCase(s2);
                }
            });
        }

        String pro = "";
        for (int i = 0; i < servicesList.size(); i++) {
            pro += servicesList.get(i) + ",";
        }

        String sold = "";
        for (int i = 0; i < servicesListsold.size(); i++) {
            sold += servicesListsold.get(i) + ",";
        }
        Log.e("proposedservice", "" + pro);
        Log.e("soldservice", "" + sold);
        content = content.replace("##AccountNo##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getAccountNo(), ""));
        content = content.replace("##CompanyName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getCompanyName(), ""));
        // Empty name parts keep their spaces, so "Ann", "" and "Lee" give "Ann  Lee".
        content = content.replace("##OpportunityContactName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getFirstName(), "") + " " + CommonFunction.checkStringisNull(appointmentInfoDtoSales.getMiddleName(), "") + " " + CommonFunction.checkStringisNull(appointmentInfoDtoSales.getLastName(), ""));
        content = content.replace("##OpportunityFirstName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getFirstName(), ""));
        content = content.replace("##OpportunityLastName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getLastName(), ""));
        content = content.replace("##ProposedServices##", pro);
        content = content.replace("##SoldServices##", sold);
        content = content.replace("##Services##", pro + sold);
        content = content.replace("##CurrentDate##", CommonFunction.getCurrentDate_MMDDYYYY());
        // ##ScheduleDate## is filled with today's date, the same value as ##CurrentDate##.
        content = content.replace("##ScheduleDate##", CommonFunction.getCurrentDate_MMDDYYYY());
        return content;

    }

    /*---------------------------------------------------
    Function to follow up for proposal proposed and follow up for service
    -----------------------------------------------------*/

    private void saveFollowup() {

        try {
            JSONArray ja = new JSONArray(gson.toJson(upFinalStdDTOArrayList));
            long l = dpsFunctionFlow.insertMultipleRecords(ja, "table_service_followup");
            Log.e("service FOLLOWUP : ", "" + l);
        } catch (JSONException e) {
        }

        try {
            JSONArray ja = new JSONArray(gson.toJson(upProposalDTOArrayList));
            long l = dpsFunctionFlow.insertMultipleRecords(ja, "table_proposal_followup");
            Log.e("proposal FOLLOWUP : ", "" + l);
        } catch (JSONException e) {
        }
    }

    /*---------------------------------------------------
        Function to set proposal follow up table
    -----------------------------------------------------*/

    private void setProposalFollowUps(TableLayout tblProposalFollowup) {
        // Builds one proposal follow-up per unsold service, with the date offset by the configured
        // proposal follow-up days. upProposalDTOArrayList is emptied first, and rows are drawn
        // for every entry the list holds.
        upProposalDTOArrayList.clear();
        JSONArray jaSalesServiceUnSold = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", leadID);
        Gson gson = new Gson();
        listSoldServiceStandardDTOs = gson.fromJson(jaSalesServiceUnSold.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());
        if (listSoldServiceStandardDTOs.size() > 0) {
            tblProposalFollowup.setVisibility(View.VISIBLE);
        } else {
            tblProposalFollowup.setVisibility(View.GONE);
        }
        String serviceName = "";
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            ProposalFollowUpDTO proposalFollowUpDTO = new ProposalFollowUpDTO();
            // Every entry's date is today plus the configured proposal follow-up days, computed by
            // getFollowUpDate.
            proposalFollowUpDTO.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));
            proposalFollowUpDTO.setProposalId("");
            proposalFollowUpDTO.setProposalLeadId(leadID);
            proposalFollowUpDTO.setProposalServiceId(listSoldServiceStandardDTOs.get(i).getServiceId());
            serviceName = dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs.get(i).getServiceSysName());
            proposalFollowUpDTO.setProposalServiceName(serviceName);
            // Standard entries read "Follow up for:" with no space before the name; the
            // non-standard ones below include a space.
            proposalFollowUpDTO.setProposalNotes("Follow up for:" + proposalFollowUpDTO.getProposalServiceName());
            proposalFollowUpDTO.setProposalServiceSysName(listSoldServiceStandardDTOs.get(i).getServiceSysName());
            upProposalDTOArrayList.add(proposalFollowUpDTO);
        }

        JSONArray jSold_NonStd = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", leadID);

        listSoldServiceNonStandardDTOs = gson.fromJson(jSold_NonStd.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());
        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            ProposalFollowUpDTO proposalFollowUpDTO = new ProposalFollowUpDTO();
            proposalFollowUpDTO.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));
            proposalFollowUpDTO.setProposalId("");
            proposalFollowUpDTO.setProposalLeadId(leadID);
            proposalFollowUpDTO.setProposalServiceId("");
            proposalFollowUpDTO.setProposalServiceName(listSoldServiceNonStandardDTOs.get(i).getServiceName());
            proposalFollowUpDTO.setProposalNotes("Follow up for: " + proposalFollowUpDTO.getProposalServiceName());
            proposalFollowUpDTO.setProposalServiceSysName("");
            upProposalDTOArrayList.add(proposalFollowUpDTO);
        }


        // Draws one editable row per entry. Tapping the date field opens a date picker that writes
        // into the field, and the watchers copy each edit back into the entry.
        for (int i = 0; i < upProposalDTOArrayList.size(); i++) {


            final View listEmailView = LayoutInflater.from(mcontext).inflate(
                    R.layout.proposal_followup_row, null);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            tblProposalFollowup.addView(listEmailView);

            final EditText edtFollowup = (EditText) listEmailView.findViewById(R.id.edtProposalFollowup);
            edtFollowup.setText(upProposalDTOArrayList.get(i).getProposalFollowupDate());
            edtFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment dpf = new DatePickerFragment();
                    dpf.setDatePickerFragment(edtFollowup);
                    dpf.show(mcontext.getFragmentManager(), "Date Picker");
                }
            });
            // The row index is captured for the watchers. The list is not reordered after the rows
            // are drawn, so each watcher keeps editing its own entry.
            final int finalI = i;
            edtFollowup.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("FOLLOWUP DATE new: ", "" + s.toString());
                    if (s != null) {
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate(s.toString());
                    } else {
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });

            TextView tvProposal = (TextView) listEmailView.findViewById(R.id.tvProposalService);
            tvProposal.setText(upProposalDTOArrayList.get(i).getProposalServiceName());

            final EditText edtnotes = (EditText) listEmailView.findViewById(R.id.edtProposalNotes);
            edtnotes.setText(upProposalDTOArrayList.get(i).getProposalNotes());
            edtnotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("NOTES: ", "" + s.toString());
                    if (s != null) {
                        upProposalDTOArrayList.get(finalI).setProposalNotes(s.toString());
                    } else {
                        upProposalDTOArrayList.get(finalI).setProposalNotes("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }
    }

    /*---------------------------------------------------
    Function to set service follow up table
    -----------------------------------------------------*/

    private void setServiceFollowUps(TableLayout tblFollowup) {
        JSONArray jaSalesServiceSold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", leadID);
        Gson gson = new Gson();
        listSoldServiceStandardDTOs = gson.fromJson(jaSalesServiceSold.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());
        if (listSoldServiceStandardDTOs.size() > 0) {
            tblFollowup.setVisibility(View.VISIBLE);
        } else {
            tblFollowup.setVisibility(View.GONE);
        }
        String serviceName = "";
        ArrayList<ServiceFollowUpDTO> listServiceFollowUpDTOs = new ArrayList<>();

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            ServiceFollowUpDTO serviceFollowUpDTO = new ServiceFollowUpDTO();
            serviceFollowUpDTO.setLeadId(leadID);
            serviceFollowUpDTO.setServiceId(listSoldServiceStandardDTOs.get(i).getServiceId());
            serviceName = dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs.get(i).getServiceSysName());
            serviceFollowUpDTO.setServiceName(serviceName);
            serviceFollowUpDTO.setServiceSysName(listSoldServiceStandardDTOs.get(i).getServiceSysName());
            // The department is resolved from the service's sys name, then the department's id and
            // name from its sys name.
            serviceFollowUpDTO.setDepartmentSysName(dpsFunctionFlow.getDepartmentSysnameByServiceSysName(listSoldServiceStandardDTOs.get(i).getServiceSysName()));
            serviceFollowUpDTO.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(serviceFollowUpDTO.getDepartmentSysName()));
            serviceFollowUpDTO.setDepartmentName(dpsFunctionFlow.getDepartmentNameBySysName(serviceFollowUpDTO.getDepartmentSysName()));
            listServiceFollowUpDTOs.add(serviceFollowUpDTO);
        }

        JSONArray jSold_NonStd = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", leadID);

        listSoldServiceNonStandardDTOs = gson.fromJson(jSold_NonStd.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());
        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            ServiceFollowUpDTO serviceFollowUpDTO = new ServiceFollowUpDTO();
            serviceFollowUpDTO.setLeadId(leadID);
            serviceFollowUpDTO.setServiceId("");
            serviceFollowUpDTO.setServiceName(listSoldServiceNonStandardDTOs.get(i).getServiceName());
            serviceFollowUpDTO.setDepartmentSysName(listSoldServiceNonStandardDTOs.get(i).getDepartmentSysname());
            serviceFollowUpDTO.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(serviceFollowUpDTO.getDepartmentSysName()));
            serviceFollowUpDTO.setDepartmentName(dpsFunctionFlow.getDepartmentNameBySysName(serviceFollowUpDTO.getDepartmentSysName()));
            listServiceFollowUpDTOs.add(serviceFollowUpDTO);
        }


        // One entry is made per service, so a department with two services gets two identical
        // entries until the duplicate pass below.
        for (int i = 0; i < listServiceFollowUpDTOs.size(); i++) {
            ServiceFollowUpDTO std = new ServiceFollowUpDTO();
            std.setDepartmentSysName(listServiceFollowUpDTOs.get(i).getDepartmentSysName());
            std.setDepartmentName(listServiceFollowUpDTOs.get(i).getDepartmentName());
            std.setDepartmentId(listServiceFollowUpDTOs.get(i).getDepartmentId());
            // The date is today plus the configured service follow-up days.
            std.setFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getServiceFollowUpDays()));
            std.setLeadId(leadID);
            std.setId("");
            String depName = "";
            for (int j = 0; j < listServiceFollowUpDTOs.size(); j++) {
                if (listServiceFollowUpDTOs.get(j).getDepartmentSysName().equals(std.getDepartmentSysName())) {
                    depName += ", " + listServiceFollowUpDTOs.get(j).getServiceName();
                }
            }
            // Each match adds ", name", and substring(1) drops only the comma, so the notes keep a
            // leading space after "Follow up for: ".
            std.setNotes("Follow up for: " + depName.substring(1));
            // Entries are appended to upFinalStdDTOArrayList. The duplicate pass also removes any
            // entry equal to one left by an earlier call.
            upFinalStdDTOArrayList.add(std);
        }

        // Remove follow ups with duplicate notes
        for (int i = 0; i < upFinalStdDTOArrayList.size(); i++) {
            for (int j = i + 1; j < upFinalStdDTOArrayList.size(); j++) {
                if (upFinalStdDTOArrayList.get(i).getNotes().equals(upFinalStdDTOArrayList.get(j).getNotes())) {
                    upFinalStdDTOArrayList.remove(j);
                    j--;
                }
            }
        }

        // Draws one row per remaining entry. The date picker writes into the date field, and the
        // watchers copy edits back by index.
        for (int i = 0; i < upFinalStdDTOArrayList.size(); i++) {

            final View listEmailView = LayoutInflater.from(mcontext).inflate(
                    R.layout.service_followup_row, null);

            TextView tvDepartment = (TextView) listEmailView.findViewById(R.id.tvDepartment);
            tvDepartment.setText(upFinalStdDTOArrayList.get(i).getDepartmentName());
            final EditText edtFollowup = (EditText) listEmailView.findViewById(R.id.edtFollowup);
            edtFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment dpf = new DatePickerFragment();
                    dpf.setDatePickerFragment(edtFollowup);
                    dpf.show(mcontext.getFragmentManager(), "Date Picker");
                }
            });
            final int finalI = i;
            edtFollowup.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("FOLLOWUP DATE new: ", "" + s.toString());
                    if (s != null) {
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate(s.toString());
                    } else {
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });

            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            tblFollowup.addView(listEmailView);

            edtFollowup.setText(upFinalStdDTOArrayList.get(i).getFollowupDate());

            final EditText edtnotes = (EditText) listEmailView.findViewById(R.id.edtNotes);
            edtnotes.setText(upFinalStdDTOArrayList.get(i).getNotes());
            edtnotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("NOTES: ", "" + s.toString());
                    if (s != null) {
                        upFinalStdDTOArrayList.get(finalI).setNotes(s.toString());
                    } else {
                        upFinalStdDTOArrayList.get(finalI).setNotes("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }
    }

    /**
     * Starts the server sync for this lead: dynamic form detail first, then the lead with its
     * images. This activity is passed as the callback, and isContinue is passed through to
     * SalesModuleDataSynch; the SendTEXT result arrives in onSuccess.
     */
    private void SyncLeadOnServer(String isContinue) {

        SalesModuleDataSynch salesDataSynch = new SalesModuleDataSynch(this, mcontext, isContinue);
        salesDataSynch.UploadDynamicFormDetail(dpsFunctionFlow.getSalesStepSecondDetail(leadID), leadID);
        salesDataSynch.postLeadDetailWithImages(leadID);
    }

    /**
     * Decides the email send outcome from the lead's stored email rows. With no rows, the survey
     * flag still completes the lead, and a plain send shows "No email to send". A lead already
     * completed here either opens the survey or resends by email, which requires a connection; any
     * other lead is completed through completeWorkOrder.
     */
    private void saveFinalData(String from) {
        ArrayList<EmailDetailSalesDTO> listNotSentEmail = new ArrayList<>();
        JSONArray jEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(leadID));
        Gson gson = new Gson();
        listNotSentEmail = gson.fromJson(jEmailIDs.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
        }.getType());

        if (listNotSentEmail.size() < 1 && (!isCancleButtonPressed)) {
            if (from.equals(ParameterUtill.TAKE_SURVEY)) {
                completeWorkOrder(from);
            } else if (from.equals("synctoserver")) {
                CommonFunction.showMessage("No email to send", mcontext);
            }
        } else {
            // While the flag is set, the stored email rows are deleted before continuing.
            if (isCancleButtonPressed) {
                listNotSentEmail.clear();
                dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email", ParameterUtill.LeadId, appointmentInfoDtoSales.getLeadId());
            }

            // Both the Complete status and isLeadAlreadyComplete are required, so only a lead
            // completed during this screen's lifetime takes the resend branch.
            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)
                    && isLeadAlreadyComplete) {
                if (CommonFunction.haveInternet(mcontext)) {
                    if (from.equals(ParameterUtill.TAKE_SURVEY)) {
                        Intent intent = new Intent(mcontext, BeginAuditActivity.class);
                        intent.putExtra("SurveyID", appointmentInfoDtoSales.getSurveyID());
                        intent.putExtra("LeadID", leadID);
                        intent.putExtra("where", "fromSales");
                        startActivityForResult(intent, ParameterUtill.SURVEY_SALES);
                    } else {
                        new ResendEmailSalesModule(mcontext, "sales", "last_step").postResendEmailData(leadID);
                    }
                } else {
                    CommonFunction.messageBox("Please connect to internet", mcontext);
                }
            } else {
                completeWorkOrder(from);
            }

        }
    }

    /**
     * Same decision as saveFinalData, but based on the lead's stored contact rows, with resending
     * done by ResendContactSalesModule.
     */
    private void saveFinalData_contact(String from) {
        ArrayList<LeadContactDetailextDCDTO> listNotSentEmail = new ArrayList<>();
        JSONArray jEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, String.valueOf(leadID));
        Gson gson = new Gson();
        listNotSentEmail = gson.fromJson(jEmailIDs.toString(), new TypeToken<List<LeadContactDetailextDCDTO>>() {
        }.getType());

        if (listNotSentEmail.size() < 1 && (!isCancleButtonPressed)) {
            if (from.equals(ParameterUtill.TAKE_SURVEY)) {
                completeWorkOrder(from);
            } else if (from.equals("synctoserver")) {
                CommonFunction.showMessage("No contacts to send", mcontext);
            }
        } else {
            if (isCancleButtonPressed) {
                listNotSentEmail.clear();
                dpsFunctionFlow.deleteSelectedTableData("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, appointmentInfoDtoSales.getLeadId());
            }
            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)
                    && isLeadAlreadyComplete) {
                if (CommonFunction.haveInternet(mcontext)) {
                    if (from.equals(ParameterUtill.TAKE_SURVEY)) {
                        Intent intent = new Intent(mcontext, BeginAuditActivity.class);
                        intent.putExtra("SurveyID", appointmentInfoDtoSales.getSurveyID());
                        intent.putExtra("LeadID", leadID);
                        intent.putExtra("where", "fromSales");
                        startActivityForResult(intent, ParameterUtill.SURVEY_SALES);
                    } else {
                        new ResendContactSalesModule(mcontext, "sales", "last_step").postResendContactData(leadID);
                    }
                } else {
                    CommonFunction.messageBox("Please connect to internet", mcontext);
                }
            } else {
                completeWorkOrder(from);
            }
        }
    }

    /**
     * Saves the lead as proposed and, when online, continues according to from. The notes, audio
     * path, open status, proposed stage, mail-sent flag and UTC modified time are written to the
     * lead row. Offline, the lead is only saved locally.
     */
    public void completeWorkOrder(String from) {
        appointmentInfoDtoSales.setMailSend(true);
        appointmentInfoDtoSales.setProposalNotes(ProposalNotes_txt.getText().toString());
        // A known recording is stored as "/UploadAudio/" plus its name, and with none the path is
        // cleared.
        if (AudioFileName != null && !AudioFileName.equalsIgnoreCase("")) {
            appointmentInfoDtoSales.setAudioFilePath("/UploadAudio/" + AudioFileName);
        } else {
            appointmentInfoDtoSales.setAudioFilePath("");
        }
        appointmentInfoDtoSales.setStatusSysName(ParameterUtill.open);
        appointmentInfoDtoSales.setStageSysName(ParameterUtill.proposed);
        String modifiedDate = CommonFunction.getUTCCurrentDateTime();
        appointmentInfoDtoSales.setModifiedDate(modifiedDate);
        // The reopen data is filled only for a Complete and Won lead, in the form
        // "status,stage,customerNotPresent,date,notSynced"; otherwise it is cleared.
        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            ParameterUtill.IsReopenOpportunityData = appointmentInfoDtoSales.getStatusSysName() + "," + appointmentInfoDtoSales.getStageSysName() + "," + appointmentInfoDtoSales.getIsCustomerNotPresent() + "," + modifiedDate + ",notSynced";
        } else {
            ParameterUtill.IsReopenOpportunityData = "";
        }

        // The steps below run only when exactly one lead row was updated.
        if (dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales) == 1) {
            JSONArray jaSalesServiceSold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", leadID);
            Gson gson = new Gson();
            listSoldServiceStandardDTOs = gson.fromJson(jaSalesServiceSold.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
            }.getType());
            if (CommonFunction.haveInternet(mcontext)) {
                if (from.equals(ParameterUtill.TAKE_SURVEY)) {

                    Intent intent = new Intent(mcontext, BeginAuditActivity.class);
                    intent.putExtra("SurveyID", appointmentInfoDtoSales.getSurveyID());
                    intent.putExtra("LeadID", leadID);
                    intent.putExtra("where", "fromSales");
                    startActivityForResult(intent, ParameterUtill.SURVEY_SALES);
                } else if (from.equals("continuetosetup")) {
                    Intent initialsetup = new Intent(mcontext, InitialSetupActviy.class);
                    initialsetup.putExtra("LeadDetailDto", appointmentInfoDtoSales);
                    startActivity(initialsetup);
                    mcontext.finish();
                } else if (from.equals("onlySave")) {
                    //Do nothing
                } else if (from.equals("onlySave_fortext")) {
                    // The text path syncs with a flag that keeps the user on this screen. The send
                    // button's early return relies on the sync's SendTEXT answer to open the SMS.
                    isLeadAlreadyComplete = true;
                    SyncLeadOnServer("sendtext_completeLead_stayOnFive");
                } else {
                    isLeadAlreadyComplete = true;
                    SyncLeadOnServer("send_proposal");
                }
            }
        }
    }

    /**
     * Stores an email recipient for the lead unless the same address is already stored. isSelected
     * becomes the row's sent flag. Only user-typed addresses (isFromMobile) show a message for a
     * duplicate.
     */
    public void addEmailAddress(final String emailAddress, boolean isSelected, boolean isFromMobile, String subject) {
        if (!dpsFunctionFlow.isEmailAdressAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), emailAddress)) {

            EmailDetailSalesDTO leadMailId = new EmailDetailSalesDTO("");
            leadMailId.setLeadId(appointmentInfoDtoSales.getLeadId());
            leadMailId.setCreatedBy(ParameterUtill.created_by);
            leadMailId.setCreatedDate(CommonFunction.getCurrentDateTime());
            leadMailId.setEmailId(emailAddress);
            leadMailId.setModifiedBy(createdBy);
            leadMailId.setSubject(subject);
            // Id 0 and IsCustomerEmail "false" are used for every row added here. A failed insert
            // is logged and does not stop the caller.
            leadMailId.setLeadMailId(0);
            leadMailId.setIsCustomerEmail("false");
            leadMailId.setIsMailSent(isSelected);

            try {
                Gson gson = new Gson();
                JSONObject agreementMailJson = new JSONObject(gson.toJson(leadMailId));
                Log.e("agreementMailJSON", agreementMailJson.toString());
                long rowId = dpsFunctionFlow.addSalesEmailId(agreementMailJson);
                Log.e("addEmailAddress", "" + rowId);
            } catch (Exception exp) {
                LoggerUtil.e("Exception in AgreementMailId", exp.toString());
            }
        } else if (isFromMobile) {
            CommonFunction.messageBox("Email Address Already Added", mcontext);
        }
    }

    /**
     * Stores a phone recipient for the lead unless the same number is already stored. isSelected
     * becomes the "true"/"false" message-sent text, and only user-typed numbers show a message for
     * a duplicate.
     */
    public void addcontactnumber(final String emailAddress, boolean isSelected, boolean isFromMobile) {
        if (!dpsFunctionFlow.isContactAdressAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), emailAddress)) {

            LeadContactDetailextDCDTO leadContactDetailextDCDTO = new LeadContactDetailextDCDTO();

            leadContactDetailextDCDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            leadContactDetailextDCDTO.setLeadContactId("");
            leadContactDetailextDCDTO.setCreatedBy("");
            leadContactDetailextDCDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            leadContactDetailextDCDTO.setContactNumber(emailAddress);
            leadContactDetailextDCDTO.setModifiedBy(createdBy);
            leadContactDetailextDCDTO.setSubject("");
            leadContactDetailextDCDTO.setIsCustomerNumber("false");
            leadContactDetailextDCDTO.setIsMessageSent(String.valueOf(isSelected));


            try {
                Gson gson = new Gson();
                JSONObject agreementMailJson = new JSONObject(gson.toJson(leadContactDetailextDCDTO));
                Log.e("agreementMailJSON", agreementMailJson.toString());
                long rowId = dpsFunctionFlow.addRecordInTable(agreementMailJson, "TABLE_Sales_LeadContactDetailExtDc");
                Log.e("addContactNumber", "" + rowId);
            } catch (Exception exp) {
                LoggerUtil.e("Exception in AgreementMailId", exp.toString());
            }
        } else if (isFromMobile) {
            CommonFunction.messageBox("Contact Number Already Added", mcontext);
        }
    }

    /**
     * The pattern accepts a local part of letters, digits, "_", "-" or "+", with dot-separated
     * parts, then "@", a domain, and a final label of at least two letters. A domain with no dot
     * after "@" fails.
     */
    public boolean eMailValidation(String email) {
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        boolean result = Pattern.matches(regex, email);
        return result;
    }

    /**
     * Rejects input that is only letters. Anything else passes when its length is 7 to 13
     * characters, so "555-0100" (8) passes, "12345" fails, and "abc123456" passes because it is
     * not all letters.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        if (Pattern.matches("[a-zA-Z]+", phone)) {
            check = false;
        } else {
            if (phone.length() > 6 && phone.length() <= 13) {
                check = true;
            } else {
                check = false;
            }
        }
        return check;
    }


    /**
     * Redraws the email list from the table. Rows whose trimmed address fails
     * CommonFunction.isValidEmail are left out. A stored value holding ";", ":" or "," is shown
     * one part per line, split on the first of those found. Each checkbox writes its sent flag to
     * the row for that address.
     */
    public void setEmailAddressList(LinearLayout lstEmailList) {
        lstEmailList.removeAllViews();
        JSONArray jaEmailList = dpsFunctionFlow.getAllSalesEmail(appointmentInfoDtoSales.getLeadId());


        final ArrayList<EmailDetailSalesDTO> fillterList = gson.fromJson(jaEmailList.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
        }.getType());
        final ArrayList<EmailDetailSalesDTO> emailsList = new ArrayList<>();
        if (fillterList != null) {
            for (int i = 0; i < fillterList.size(); i++) {
                if (CommonFunction.isValidEmail(fillterList.get(i).getEmailId().trim())) {
                    emailsList.add(fillterList.get(i));
                }
            }
        }
        for (int i = 0; i < emailsList.size(); i++) {

            LinearLayout.LayoutParams lp;
            TextView txtEmailId;
            View listEmailView;
            listEmailView = LayoutInflater.from(mcontext).inflate(
                    R.layout.row_email_serviceauto, null);
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            txtEmailId = (TextView) listEmailView.findViewById(R.id.listview_TeamWins);
            if (emailsList.get(i).getEmailId().contains(";") || emailsList.get(i).getEmailId().contains(":") || emailsList.get(i).getEmailId().contains(",")) {
                List<String> emailsItemList = null;
                if (emailsList.get(i).getEmailId().contains(";")) {
                    emailsItemList = Arrays.asList(emailsList.get(i).getEmailId().split(";"));
                } else if (emailsList.get(i).getEmailId().contains(":")) {
                    emailsItemList = Arrays.asList(emailsList.get(i).getEmailId().split(":"));
                } else {
                    emailsItemList = Arrays.asList(emailsList.get(i).getEmailId().split(","));
                }

                String emailsId = "";
                for (int j = 0; j < emailsItemList.size(); j++) {
                    emailsId += emailsItemList.get(j).toString() + "\n";
                }
                txtEmailId.setText(emailsId);
            } else {
                txtEmailId.setText(emailsList.get(i).getEmailId());
            }

            CheckBox ch = (CheckBox) listEmailView.findViewById(R.id.chkemailAddress);

            // The box is set before its listener is attached, so drawing the list does not write
            // to the table.
            ch.setChecked(emailsList.get(i).isMailSent());
            final EmailDetailSalesDTO emailDetailDTO = emailsList.get(i);
            ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        emailDetailDTO.setIsMailSent(true);
                        dpsFunctionFlow.update_LeadEmaiStatus("true", leadID, emailDetailDTO.getEmailId());
                        JSONArray jEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(leadID));
                        Log.e("jsEmailIDs----->", "--" + jEmailIDs);
                    } else {
                        emailDetailDTO.setIsMailSent(false);
                        dpsFunctionFlow.update_LeadEmaiStatus("false", leadID, emailDetailDTO.getEmailId());
                        JSONArray jEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(leadID));
                        Log.e("jsEmailIDs----->", "--" + jEmailIDs);
                    }
                }
            });
            lstEmailList.addView(listEmailView, lp);
        }
    }

    /**
     * Redraws the phone list from the contact table, with every row shown and no validation.
     * Multi-number values are split as in setEmailAddressList, and each checkbox writes its
     * message-sent flag.
     */
    public void setphoneList(LinearLayout lstEmailList) {
        lstEmailList.removeAllViews();
        JSONArray jaEmailList = dpsFunctionFlow.getAllSalesPhones(appointmentInfoDtoSales.getLeadId());

        final ArrayList<LeadContactDetailextDCDTO> fillterList = gson.fromJson(jaEmailList.toString(), new TypeToken<List<LeadContactDetailextDCDTO>>() {
        }.getType());
        final ArrayList<LeadContactDetailextDCDTO> emailsList = new ArrayList<>();
        if (fillterList != null) {
            for (int i = 0; i < fillterList.size(); i++) {
                emailsList.add(fillterList.get(i));
            }
        }
        for (int i = 0; i < emailsList.size(); i++) {

            LinearLayout.LayoutParams lp;
            TextView txtEmailId;
            View listEmailView;
            listEmailView = LayoutInflater.from(mcontext).inflate(
                    R.layout.row_contact_serviceauto, null);
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            txtEmailId = (TextView) listEmailView.findViewById(R.id.listview_TeamWins);
            if (emailsList.get(i).getContactNumber().contains(";") || emailsList.get(i).getContactNumber().contains(":") || emailsList.get(i).getContactNumber().contains(",")) {
                List<String> emailsItemList = null;
                if (emailsList.get(i).getContactNumber().contains(";")) {
                    emailsItemList = Arrays.asList(emailsList.get(i).getContactNumber().split(";"));
                } else if (emailsList.get(i).getContactNumber().contains(":")) {
                    emailsItemList = Arrays.asList(emailsList.get(i).getContactNumber().split(":"));
                } else {
                    emailsItemList = Arrays.asList(emailsList.get(i).getContactNumber().split(","));
                }

                String emailsId = "";
                for (int j = 0; j < emailsItemList.size(); j++) {
                    emailsId += emailsItemList.get(j).toString() + "\n";
                }
                txtEmailId.setText(emailsId);
            } else {
                txtEmailId.setText(emailsList.get(i).getContactNumber());
            }

            CheckBox ch = (CheckBox) listEmailView.findViewById(R.id.chkemailAddress);

            final LeadContactDetailextDCDTO emailDetailDTO = emailsList.get(i);
            // The stored flag is text, so anything other than "true" in any case shows the box
            // unchecked.
            ch.setChecked(Boolean.parseBoolean(emailDetailDTO.getIsMessageSent()));
            ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        emailDetailDTO.setIsMessageSent("true");
                        dpsFunctionFlow.update_LeadcontactStatus("true", leadID, emailDetailDTO.getContactNumber());
                        JSONArray jEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId_Contact("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, String.valueOf(leadID));
                        Log.e("jsEmailIDs----->", "--" + jEmailIDs);
                    } else {
                        emailDetailDTO.setIsMessageSent("false");
                        dpsFunctionFlow.update_LeadcontactStatus("false", leadID, emailDetailDTO.getContactNumber());
                        JSONArray jEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId_Contact("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, String.valueOf(leadID));
                        Log.e("jsEmailIDs----->", "--" + jEmailIDs);
                    }
                }
            });
            lstEmailList.addView(listEmailView, lp);
        }
    }

    // ----------fetching document list---------//
    private ArrayList<OtherDocumentsMasterDto> getOtherDocumentList() {
        JSONArray jaOtherDocumentsMaster = dpsFunctionFlow.getAllOtherDocuments();
        Gson gson = new Gson();
        ArrayList<OtherDocumentsMasterDto> otherDocumentsMasterList = gson.fromJson(jaOtherDocumentsMaster.toString(), new TypeToken<List<OtherDocumentsMasterDto>>() {
        }.getType());

        documentsSalesDtos_new = new ArrayList<OtherDocumentsMasterDto>();
        documentsSalesDtos_new1 = new ArrayList<OtherDocumentsMasterDto>();
        documentsSalesDtos_new2 = new ArrayList<OtherDocumentsMasterDto>();
        final_documentsSalesDtos_new2 = new ArrayList<OtherDocumentsMasterDto>();
        JSONArray jaSalesServiceUnSold_NonStd = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", leadID);
        JSONArray jaSalesServiceSold_NonStd = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", leadID);
        ArrayList<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOsUnSold = new ArrayList<SoldServiceNonStandardDTO>();
        listSoldServiceNonStandardDTOsUnSold = gson.fromJson(jaSalesServiceUnSold_NonStd.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());

        JSONArray jaSalesServiceSold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", leadID);
        JSONArray jaSalesServiceUnSold = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", leadID);

        listSoldServiceStandardDTOs = gson.fromJson(jaSalesServiceUnSold.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());
        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < otherDocumentsMasterList.size(); i++) {
                if (!CommonFunction.checkString(otherDocumentsMasterList.get(i).getDepartmentSysName(), "").equals("")) {
                    if (listSoldServiceStandardDTOs.get(j).getDepartmentSysName().equals(otherDocumentsMasterList.get(i).getDepartmentSysName())) {
                        documentsSalesDtos_new.add(otherDocumentsMasterList.get(i));
                        Log.e("documentsdepartment", "" + documentsSalesDtos_new.size());
                    }
                }
            }
        }

        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < otherDocumentsMasterList.size(); i++) {
                // This test excludes only a service sys name of "0", so documents with an empty
                // service sys name still reach the comparison.
                if (!CommonFunction.checkString(otherDocumentsMasterList.get(i).getServiceSysName(), "").equals("0")) {

                    if (listSoldServiceStandardDTOs.get(j).getServiceSysName().equals(otherDocumentsMasterList.get(i).getServiceSysName())) {
                        documentsSalesDtos_new1.add(otherDocumentsMasterList.get(i));
                        Log.e("documentsservice", "" + documentsSalesDtos_new1.size());
                    }
                }
            }
        }

        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < otherDocumentsMasterList.size(); i++) {
                if (!CommonFunction.checkString(otherDocumentsMasterList.get(i).getCategorySysName(), "").equals("")) {
                    // The service's category comes from a local lookup by its sys name, once per
                    // pair of service and document.
                    String category = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(j).getServiceSysName());
                    if (category.equals(otherDocumentsMasterList.get(i).getCategorySysName())) {
                        documentsSalesDtos_new2.add(otherDocumentsMasterList.get(i));
                        Log.e("documentscategory", "" + documentsSalesDtos_new2.size());
                    }
                }
            }
        }
        final_documentsSalesDtos_new2.addAll(documentsSalesDtos_new);
        final_documentsSalesDtos_new2.addAll(documentsSalesDtos_new1);
        final_documentsSalesDtos_new2.addAll(documentsSalesDtos_new2);
        Log.e("final_documents", "" + final_documentsSalesDtos_new2.size());
        Set<OtherDocumentsMasterDto> stringsSetFinal = new LinkedHashSet<OtherDocumentsMasterDto>(); //setting value to the list of unique and maintain order also
        stringsSetFinal.addAll(final_documentsSalesDtos_new2);
        final_documentsSalesDtos_new2.clear();
        final_documentsSalesDtos_new2.addAll(stringsSetFinal);

        //----  Outer most loop to group All standard services-----
        documentlist1 = new ArrayList<OtherDocumentsMasterDto>();
        documentlist2 = new ArrayList<OtherDocumentsMasterDto>();
        documentlist3 = new ArrayList<OtherDocumentsMasterDto>();
        documentlist4 = new ArrayList<OtherDocumentsMasterDto>();
        documentlist5 = new ArrayList<OtherDocumentsMasterDto>();
        documentlist6 = new ArrayList<OtherDocumentsMasterDto>();

        Log.e("", "" + final_documentsSalesDtos_new2.size());
        // Group 1: the document names this service and this service's category.
        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < final_documentsSalesDtos_new2.size(); i++) {
                String category = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(j).getServiceSysName());

                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(j).getServiceSysName(), "").equalsIgnoreCase("")
                        && !CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(i).getServiceSysName(), "").equalsIgnoreCase("") &&
                        !CommonFunction.checkStringisNull(category, "").equalsIgnoreCase("") &&
                        !CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(i).getCategorySysName(), "").equalsIgnoreCase("")) {

                    if (listSoldServiceStandardDTOs.get(j).getServiceSysName().equals(final_documentsSalesDtos_new2.get(i).getServiceSysName())
                            && category.equals(final_documentsSalesDtos_new2.get(i).getCategorySysName())) {
                        documentlist1.add(final_documentsSalesDtos_new2.get(i));
                    }
                }
            }
        }
        // Group 2: the document's service is "0" and its category matches this service's category.
        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < final_documentsSalesDtos_new2.size(); i++) {
                String category = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(j).getServiceSysName());

                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(j).getServiceSysName(), "").equalsIgnoreCase("")
                        && !CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(i).getServiceSysName(), "").equalsIgnoreCase("") &&
                        !CommonFunction.checkStringisNull(category, "").equalsIgnoreCase("") &&
                        !CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(i).getCategorySysName(), "").equalsIgnoreCase("")) {

                    if (final_documentsSalesDtos_new2.get(i).getServiceSysName().equalsIgnoreCase("0")
                            && category.equals(final_documentsSalesDtos_new2.get(i).getCategorySysName())) {
                        documentlist2.add(final_documentsSalesDtos_new2.get(i));
                    }
                }
            }
        }
        // Group 3: documents with neither service nor category are added once per unsold service;
        // the final dedupe keeps one copy.
        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < final_documentsSalesDtos_new2.size(); i++) {
                if (CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(i).getServiceSysName(), "").equalsIgnoreCase("")
                        && CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(i).getCategorySysName(), "").equalsIgnoreCase("")) {
                    documentlist3.add(final_documentsSalesDtos_new2.get(i));
                }
            }
        }
        // Group 4 is filled by three passes: the same service with no category, an empty service
        // with a matching category, and service "0" with no category.
        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < final_documentsSalesDtos_new2.size(); i++) {
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(j).getServiceSysName(), "").equalsIgnoreCase("")
                        && listSoldServiceStandardDTOs.get(j).getServiceSysName().equals(final_documentsSalesDtos_new2.get(i).getServiceSysName())
                        && CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(i).getCategorySysName(), "").equalsIgnoreCase("")) {
                    documentlist4.add(final_documentsSalesDtos_new2.get(i));
                }
            }
        }
        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < final_documentsSalesDtos_new2.size(); i++) {
                String category = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(j).getServiceSysName());
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(j).getServiceSysName(), "").equalsIgnoreCase("")
                        && final_documentsSalesDtos_new2.get(i).getServiceSysName().equals("")
                        && CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(i).getCategorySysName(), "").equalsIgnoreCase(category)) {
                    documentlist4.add(final_documentsSalesDtos_new2.get(i));
                }
            }
        }
        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < final_documentsSalesDtos_new2.size(); i++) {
                String category = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOs.get(j).getServiceSysName());
                if (!CommonFunction.checkStringisNull(listSoldServiceStandardDTOs.get(j).getServiceSysName(), "").equalsIgnoreCase("")
                        && final_documentsSalesDtos_new2.get(i).getServiceSysName().equals("0")
                        && CommonFunction.checkStringisNull(final_documentsSalesDtos_new2.get(i).getCategorySysName(), "").equalsIgnoreCase("")) {
                    documentlist4.add(final_documentsSalesDtos_new2.get(i));
                }
            }
        }
        // Documents for non-standard services match on department only, and only when the document
        // names no category and no service.
        for (int j = 0; j < listSoldServiceNonStandardDTOsUnSold.size(); j++) {
            for (int i = 0; i < otherDocumentsMasterList.size(); i++) {
                if (!CommonFunction.checkString(otherDocumentsMasterList.get(i).getDepartmentSysName(), "").equals("")) {
                    if (listSoldServiceNonStandardDTOsUnSold.get(j).getDepartmentSysname().equals(otherDocumentsMasterList.get(i).getDepartmentSysName())
                            && otherDocumentsMasterList.get(i).getCategorySysName().equalsIgnoreCase("") && otherDocumentsMasterList.get(i).getServiceSysName().equalsIgnoreCase("")) {
                        documentlist6.add(otherDocumentsMasterList.get(i));
                        Log.e("documentsdepartment", "" + documentsSalesDtos_new.size());
                    }
                }
            }
        }
        // The final order is non-standard department documents, then groups 1 to 4, with later
        // duplicates dropped by the LinkedHashSet.
        documentlist5.addAll(documentlist6);

        documentlist5.addAll(documentlist1);
        documentlist5.addAll(documentlist2);
        documentlist5.addAll(documentlist3);
        documentlist5.addAll(documentlist4);
        Log.e("final_documents", "" + documentlist5.size());
        Set<OtherDocumentsMasterDto> stringsSet = new LinkedHashSet<OtherDocumentsMasterDto>(); //setting value to the list of unique and maintain order also
        stringsSet.addAll(documentlist5);
        documentlist5.clear();
        documentlist5.addAll(stringsSet);

        return documentlist5;
    }


    /*-----------------------------------------------------------------------------------
     *  Menu Action For Audio Record In Top Right Corner On Header View Module
     * --------------------------------------------------------------------------------*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_audio, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The menu's audio item opens the record and playback dialog. Home closes the screen.
            case R.id.view_audio:
                showAudioDialog();
                return true;

            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Non-cancelable audio dialog. Record stops any playback, then opens the recorder; play and
     * pause drive the shared MediaPlayer; the cancel icon stops playback and closes the dialog.
     */
    private void showAudioDialog() {
        Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.sales_new_audio_dialog);
        dialog.setCancelable(false);

        //-------------------------------- Find and set up dialog's component ------------------------------

        btnRecordAudio = (Button) dialog.findViewById(R.id.btnRecordAudio);
        btnPlayAudio = (ImageView) dialog.findViewById(R.id.btnPlayAudio);
        btnPauseAudio = (ImageView) dialog.findViewById(R.id.btnPauseAudio);
        btnCancelAudio = (ImageView) dialog.findViewById(R.id.btnCancelAudio);

        btnPauseAudio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopPlay();
            }

        });

        btnPlayAudio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                play();

            }

        });


        btnCancelAudio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopPlay();
                dialog.dismiss();
            }

        });

        btnRecordAudio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Playback is stopped before the recorder opens.
                if ((myPlayer != null) && (myPlayer.isPlaying())) {
                    stopPlay();
                }
                Intent intent = new Intent(mcontext, RecorderActivity.class);
                startActivityForResult(intent, REQUEST_AUDIO_RECORD);

            }

        });

        dialog.show();

    }

    /*-----------------------------------------------------------------------------------
     *          Function's For Media Player To Play Audio Recorded And Stop Playing
     * --------------------------------------------------------------------------------*/

    private void play() {
        try {
            if (myPlayer != null) {
                myPlayer.stop();
                myPlayer.release();
                myPlayer = null;
            }

            myPlayer = new MediaPlayer();
            myPlayer.setDataSource(CommonFunction.getFileLocation(mcontext, AudioFileName).getPath());
            myPlayer.prepare();
            myPlayer.start();
            btnPlayAudio.setEnabled(false);
            btnPauseAudio.setEnabled(true);
            btnPauseAudio.setVisibility(View.VISIBLE);
            btnPlayAudio.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("Exception", e + "..");
        }

        myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {

                btnPauseAudio.setVisibility(View.GONE);
                btnPlayAudio.setVisibility(View.VISIBLE);
                btnPlayAudio.setEnabled(true);
            }

        });
    }

    /**
     * Stops and releases the player if one exists and resets the icons. Calling it with no player
     * does nothing.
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
     * Holds the audio file name only, with no folder. It is set by DownloadAudio or by a finished
     * recording and read by play and completeWorkOrder.
     */
    String AudioFileName = "";

    /**
     * Makes sure the lead's audio note exists locally. The name after the last slash
     * ("/UploadAudio/rec1.mp3" gives "rec1.mp3") is kept in AudioFileName. If that file is
     * missing, a download is queued from the sales base URL plus "/Documents/" plus the full
     * stored path. Null, empty or slash-ending paths return early.
     */
    private void DownloadAudio(String filepath) {

        if (filepath == null) {
            return;
        }

        if (filepath.equals("")) {
            return;
        }

        int index = filepath.lastIndexOf('/');

        String filename = filepath.substring(index + 1);

        if (filename.length() == 0) {
            return;
        }

        File file = CommonFunction.getFileLocation(mcontext, filename);
        AudioFileName = filename;
        // The download is only queued and not awaited, so play can fail until it has finished.
        if (!file.exists()) {
            DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(Const.salesAutomationBaseURL_Base(mcontext) + "/Documents/" + filepath);

            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The download may use Wi-Fi or mobile data and shows a notification when it
            // completes.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationUri(Uri.fromFile(CommonFunction.getFileLocation(mcontext, filename)));
            //Enqueue file for download
            downloadmanager.enqueue(request);
        }
    }
}
