/*
 * Runs the first step of a service work-order wizard. It loads one work order from the local
 * database by the id in the fragment arguments and fills customer, contact, address, schedule and
 * status fields, crew checkboxes and before/graph image strips. From here the technician can
 * record a start time, capture images, edit email lists, view documents, notes and history, or
 * reset the order. appointmentInfoDto, the selected contact strings, the reset fields and the
 * comma-joined image path strings are shared by many methods. onCreateView must run
 * initializeViews, then setResetReasonsData, then setGeneralInformationData, in that order. Save
 * and continue runs isvalidated, then pass_methos copies field values into the DTO, persists it
 * through DpsFunctionFlow and hands the same arguments to the next step fragment.
 */
package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.adapter.PrimaryEmailAdapter;
import com.info.dreampestservices.adapter.PrimaryEmail_DividerItemDecoration;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.datasynch.ServiceModuleDataSynch;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.BillingPOCDetails;
import com.info.dreampestservices.dto.CrewDTO;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.ServicePOCDetails;
import com.info.dreampestservices.tablet.adapter.Tab_Ducument_Service_Adapter;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.HorizontalListView;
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

import static com.info.dreampestservices.utills.CommonFunction.checkString;
import static com.info.dreampestservices.utills.CommonFunction.list_filter;
import static com.info.dreampestservices.utills.CommonFunction.remove_commafrom_startend;
import static com.info.dreampestservices.utills.CommonFunction.removenull;

/**
 * The fragment is itself the click listener for every section header, arrow image, icon and button
 * wired in initializeViews, so a single switch in onClick handles all of them by view id.
 */
public class ServiceWizardStepOneFragments extends Fragment
        implements OnClickListener {
    /**
     * Inflated layout root. Every getEdt* getter calls findViewById on it, so none of them can be
     * used before onCreateView has assigned it.
     */
    View rootView;

    /**
     * Work order id from the arguments bundle. It keys the image queries, the image records
     * written in Loadimage and addImage, and the extras passed to the history, graph editor and
     * image preview screens.
     */
    String workOrderID;
    Gson gson;
    /**
     * Loaded in setGeneralInformationData and reloaded by mReceiver. pass_methos writes field
     * values into this object and persists it, so it is the single in-memory copy of the order for
     * this screen.
     */
    AppointmentInfoDto appointmentInfoDto;
    DpsFunctionFlow dpsFunctionFlow;
    private ImageView Document_Icon, History_Icon, Notes_Icon, GraphImage_Icon,
            AddImage_Icon, HideBottomView_graph, btnGraphCamera_bottonsheet,
            HideBottomView;
    private LinearLayout bottomsheet_lout, bottomsheet_lout_graphimage;
    private CheckBox No_Email_chx, checkboxCrew;
    CheckBox Collect_Payment_chx;
    /**
     * Folder under external storage that is created, if missing, just before a document or invoice
     * download is enqueued.
     */
    private File direct;
    EditText edtServiceSchoolDistrict, edtServiceCounty,
            edtBillingSchoolDistrict, edtBillingCounty;
    private Spinner spnBillingContact, spnServiceContact;
    /**
     * Contact selection for billing and service. Seeded from the DTO, overwritten by
     * setBillingPOCDetails and setServicePOCDetails whenever a spinner choice is applied, and
     * copied back into the DTO by pass_methos.
     */
    String strBillingPOCId, strBillingFirstName, strBillingLastName,
            strBillingMiddleName, strServicePOCId, strServiceFirstName,
            strServiceLastName, strServiceMiddleName;

    HorizontalListView listBeforeImages, listGraphImages_bottomsheet;

    EditText txtServiceDateAndTime, editdrivetime, editearlieststarttime,
            editlateststarttime, editTimeRange;
    LinearLayout BillingContactView, ServiceContactView, UploadImageView,
            TechCommnetView, OtherView, resetRow, resetDescriptionRow,
            CustomerInfoView, WorkOrderInfoView, mainLayout1, TimeRangeView;
    RelativeLayout BillingContactAddressLout, ServiceContactAddressLout,
            OtherLout, TechnicianCommentLout, CustomerInfoLout,
            WorkOrderInfoLout;
    private TableLayout layoutViewOnly_customerInfo;
    Button btnReset;
    private Button btnServiceAddressImage;
    ImageView BillingContactInfocollapseexpand_img,
            ServiceContactcollapseexpand_img, Othercollapseexpand_img,
            TechCommentcollapseexpand_img, CustomerInfocollapseexpand_img,
            WorkOrderInfocollapseexpand_img;
    private ImageView btnCamera, imageViewServiceAddress;
    private TextView txtTimeIn_ServerValue;
    /**
     * Created in setupCameraIntentHelper during onCreateView. onActivityResult,
     * onSaveInstanceState and onActivityCreated all forward to it, so it must exist before any of
     * them run.
     */
    CameraIntentHelper mCameraIntentHelper1;
    /**
     * Messages from MandatoryList turned into an array for the Required Field dialog.
     * createMessageList reads this field, so callers assign it just before calling.
     */
    private CharSequence[] charSequenceItems;
    private Spinner spnStatus, spnResetReason;
    /**
     * Last reset-reason spinner position seen by OnSpinerItemSelect. The status branch also
     * refreshes it from the reset spinner.
     */
    int iCurrentSelection;
    /**
     * True when this order's work order number appears in the comma-separated UNSIGNED_DOCUMENT
     * preference. While it is true, isvalidated refuses to let the step continue.
     */
    private boolean unsignedAvailable;
    PrimaryEmailAdapter mAdapter;

    /**
     * Addresses shown in the email dialog, split from the field text. The delete and edit
     * callbacks and joinEmailsWithout index into it by adapter position, so it must match what the
     * adapter was built from.
     */
    ArrayList<String> primaryemail_list;
    private String createdby;
    private AQuery aq;

    /**
     * Raw lists backing the document and notes dialogs. doc_final_list is the same object the
     * document adapter holds, so filtering it in place changes what the list shows.
     */
    private ArrayList doc_final_list, notes_final_list;

    /**
     * resetReasonsTitle and resetReasonsId are parallel lists filled in the same loop from
     * resetReasonDTOs, so index i in one matches index i in the other and in resetReasonDTOs.
     */
    ArrayList<String> resetReasonsTitle;
    ArrayList<Integer> resetReasonsId;
    ArrayList<DPServiceMasters.ResetReasonDTO> resetReasonDTOs = new ArrayList<DPServiceMasters.ResetReasonDTO>();
    /**
     * Crew rows for this order, parsed from the crew table. Each AddCrew listener reads its own
     * entry by index when toggled.
     */
    ArrayList<CrewDTO> listCrew = new ArrayList<CrewDTO>();
    /**
     * One checkbox per crew entry, stored at the same index as its listCrew row.
     */
    ArrayList<CheckBox> checkList = new ArrayList<CheckBox>();
    /**
     * Counter bumped once per created crew checkbox. It becomes the checkbox tag, and 10000 plus
     * it becomes the view id, so the first checkbox gets tag 1 and id 10001.
     */
    private int tableI = 0;
    private ArrayList<ImagesDetailDTO> graphImagesDetailList = new ArrayList<ImagesDetailDTO>();
    /**
     * Coordinates captured when the start time is set. They stay null until the Start Time button
     * is used, which pass_methos checks before overwriting the stored values.
     */
    Double timeInLatitude, timeInLongitude;

    /**
     * Handles ACTION_REFRESH_UNSIGNED_DOC. It reloads the DTO from the database, recolours the
     * document icon, recomputes unsignedAvailable, reapplies the completed-order lockdown and
     * selects status index 1. It is registered in onCreateView and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC)) {
                appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(appointmentInfoDto.getWorkorderId());
                setUnsignedDocument();
                // The split pattern treats commas with any surrounding whitespace as separators,
                // so "A1, B2 ,C3" becomes A1, B2 and C3. contains then needs an exact match of the
                // work order number.
                unsignedAvailable = Arrays.asList(PreferenceConnector.readString(getActivity(), "UNSIGNED_DOCUMENT", "")
                        .split("\\s*,\\s*")).contains(appointmentInfoDto.getWorkOrderNo());
                setViewForCompleteWorkOrder();
                spnStatus.setSelection(1);
                spnStatus.invalidate();
            }
        }
    };

    /**
     * Builds the view, loads all order data into it and registers the unsigned-document receiver.
     * The order of the setup calls below matters because later ones read state that earlier ones
     * fill.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Installs the default handler for uncaught exceptions in the whole process. It runs again
        // each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(
                getActivity()));
        rootView = inflater.inflate(R.layout.fragment_service_general_info,
                null);
        // A clickable root consumes touches on empty areas, so they do not fall through to views
        // layered beneath this fragment.
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setClickable(true);

        aq = new AQuery(getActivity());
        initializeViews(rootView);

        // Records in the activity's static fields that step one is showing and copies the
        // activity's unsigned flag, which the receiver and isvalidated later rely on.
        ServiceWizardActivity.currentfrag = "1";
        unsignedAvailable = ServiceWizardActivity.unsignedAvailable;


        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        // The arguments bundle must carry WorkorderId, because getString on missing arguments
        // would fail here. The same bundle is forwarded unchanged to the next step in
        // goToSecondStep.
        workOrderID = getArguments().getString(ParameterUtill.WorkorderId);
        gson = new Gson();
        resetReasonsTitle = new ArrayList<String>();
        resetReasonsId = new ArrayList<Integer>();
        // Reset reasons must load before the general data. A work order already in Reset status
        // looks up its reason title through resetReasonsId inside setGeneralInformationData.
        setResetReasonsData();
        setGeneralInformationData();
        // setGeneralInformationData finishes the activity when the order is missing but still
        // returns here, so the DTO-dependent steps are skipped when it is null.
        if (appointmentInfoDto != null) {
            setViewForCompleteWorkOrder();
        }
        // The camera helper is created before the view is returned, so onActivityCreated and any
        // later onActivityResult can forward to it.
        setupCameraIntentHelper();
        if (appointmentInfoDto != null) {
            setUnsignedDocument();
        }
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC);
        // Registered on the activity rather than the fragment, so it receives broadcasts for as
        // long as the activity holds it, until onDestroy removes it.
        getActivity().registerReceiver(mReceiver, intentFilter);
        return rootView;
    }

    /**
     * Colours the document icon red when this order's number is in the UNSIGNED_DOCUMENT
     * preference and uses the normal icon otherwise. An empty preference changes nothing, so the
     * icon keeps whatever it showed before.
     */
    private void setUnsignedDocument() {
        String docIds = PreferenceConnector.readString(getActivity(), "UNSIGNED_DOCUMENT", "");
        if (!docIds.equals("")) {
            List<String> unsignedDoc = Arrays.asList(docIds.split("\\s*,\\s*"));
            if (unsignedDoc.contains(appointmentInfoDto.getWorkOrderNo())) {
                Document_Icon.setImageResource(R.drawable.document_icon_bottom_red);
            } else {
                Document_Icon.setImageResource(R.drawable.document_icon_bottom);
            }
        }
    }


    /**
     * Removes the receiver registered in onCreateView. The try block absorbs the
     * IllegalArgumentException that unregisterReceiver throws when the receiver is not currently
     * registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Reloads both image lists from the database on every resume. Images added in other screens
     * such as BeforeAfterImages or the graph editor therefore appear on return, and a completed
     * order gets status index 1 again.
     */
    @Override
    public void onResume() {
        getBeforeImages();
        previewBeforeImages();
        if (appointmentInfoDto != null && appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            spnStatus.setSelection(1);
        }
        super.onResume();
    }

    private void generateCrewMembers() {
        // Crew rows come from the database as a JSON array and Gson turns them into CrewDTO
        // objects. An empty array yields no checkboxes.
        JSONArray crewDetails = dpsFunctionFlow.getCrewByWorkorderId(appointmentInfoDto.getWorkorderId());
        listCrew.clear();
        listCrew = new Gson().fromJson(crewDetails.toString(), new TypeToken<List<CrewDTO>>() {
        }.getType());
        // Each call appends new checkboxes to mainLayout1 without removing earlier ones. It is
        // called once per view creation, from setGeneralInformationData.
        if (listCrew.size() > 0) {
            for (int k = 0; k < listCrew.size(); k++) {
                AddCrew(k);
            }
        }
    }

    /**
     * Creates one crew checkbox for listCrew[listIndex]. It is checked unless the stored selected
     * value is exactly "false", and disabled for completed orders. Toggling writes "true" or
     * "false" to the crew table at once, not when the step is saved.
     */
    private void AddCrew(final int listIndex) {
        tableI++;
        checkboxCrew = new CheckBox(getActivity());
        // Inserting at listIndex, with indices arriving in ascending order, means
        // checkList.get(listIndex) below returns this same checkbox.
        checkList.add(listIndex, checkboxCrew);
        checkboxCrew.setTag((tableI));
        checkboxCrew.setText(listCrew.get(listIndex).getEmployeeName());
        checkboxCrew.setId(10000 + tableI);
        checkboxCrew.setGravity(Gravity.CENTER);
        // The selected flag is a string: "false" leaves the box unchecked and any other value
        // checks it.
        if (listCrew.get(listIndex).getSelected().equals("false")) {
            checkList.get(listIndex).setChecked(false);
        } else {
            checkList.get(listIndex).setChecked(true);
        }

        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            checkboxCrew.setEnabled(false);
        }
        // The listener captures listIndex, so each toggle updates the crew row for that one
        // employee number and work order id.
        checkboxCrew.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean isChecked) {
                if (isChecked) {
                    Log.e("", "update.." + dpsFunctionFlow.updateCrewTable("true",
                            listCrew.get(listIndex).getWorkorderId(), listCrew
                                    .get(listIndex).getEmployeeNo()));
                } else {
                    Log.e("", "update.." + dpsFunctionFlow.updateCrewTable("false",
                            listCrew.get(listIndex).getWorkorderId(), listCrew
                                    .get(listIndex).getEmployeeNo()));
                }
            }
        });
        mainLayout1.addView(checkboxCrew);
    }

    /**
     * Reloads the before and graph image rows into the detail lists. previewBeforeImages performs
     * the same queries again and also rebuilds the path strings and strips.
     */
    private void getBeforeImages() {
        imagesDetailList = new ArrayList<ImagesDetailDTO>();
        JSONArray array = dpsFunctionFlow.getWorkOrderImages(workOrderID,
                ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(array.toString(),
                new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());

        JSONArray array1 = dpsFunctionFlow.getWorkOrderImages(workOrderID,
                ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(array1.toString(),
                new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());
    }

    /**
     * Looks up every view used elsewhere and attaches click handlers. Each collapsible section's
     * header layout and its arrow image are both routed to onClick, where they share one case.
     */
    public void initializeViews(View view) {
        Collect_Payment_chx = (CheckBox) view
                .findViewById(R.id.Collect_Payment_chx);
        CustomerInfoLout = (RelativeLayout) view
                .findViewById(R.id.CustomerInfoLout);
        WorkOrderInfoLout = (RelativeLayout) view
                .findViewById(R.id.WorkOrderInfoLout);
        BillingContactAddressLout = (RelativeLayout) view
                .findViewById(R.id.BillingContactAddressLout);
        ServiceContactAddressLout = (RelativeLayout) view
                .findViewById(R.id.ServiceContactAddressLout);
        OtherLout = (RelativeLayout) view.findViewById(R.id.OtherLout);
        TechnicianCommentLout = (RelativeLayout) view
                .findViewById(R.id.TechnicianCommentLout);

        CustomerInfocollapseexpand_img = (ImageView) view
                .findViewById(R.id.CustomerInfocollapseexpand_img);
        WorkOrderInfocollapseexpand_img = (ImageView) view
                .findViewById(R.id.WorkOrderInfocollapseexpand_img);
        BillingContactInfocollapseexpand_img = (ImageView) view
                .findViewById(R.id.BillingContactInfocollapseexpand_img);
        ServiceContactcollapseexpand_img = (ImageView) view
                .findViewById(R.id.ServiceContactcollapseexpand_img);
        Othercollapseexpand_img = (ImageView) view
                .findViewById(R.id.Othercollapseexpand_img);
        TechCommentcollapseexpand_img = (ImageView) view
                .findViewById(R.id.TechCommentcollapseexpand_img);

        CustomerInfoView = (LinearLayout) view
                .findViewById(R.id.CustomerInfoView);
        WorkOrderInfoView = (LinearLayout) view
                .findViewById(R.id.WorkOrderInfoView);
        BillingContactView = (LinearLayout) view
                .findViewById(R.id.BillingContactView);
        ServiceContactView = (LinearLayout) view
                .findViewById(R.id.ServiceContactView);
        UploadImageView = (LinearLayout) view
                .findViewById(R.id.UploadImageView);
        OtherView = (LinearLayout) view.findViewById(R.id.OtherView);
        TechCommnetView = (LinearLayout) view.findViewById(R.id.TechCommnetView);
        TimeRangeView = (LinearLayout) view.findViewById(R.id.TimeRangeView);

        CustomerInfoLout.setOnClickListener(this);
        WorkOrderInfoLout.setOnClickListener(this);
        BillingContactAddressLout.setOnClickListener(this);
        ServiceContactAddressLout.setOnClickListener(this);
        OtherLout.setOnClickListener(this);
        TechnicianCommentLout.setOnClickListener(this);

        CustomerInfocollapseexpand_img.setOnClickListener(this);
        WorkOrderInfocollapseexpand_img.setOnClickListener(this);
        BillingContactInfocollapseexpand_img.setOnClickListener(this);
        ServiceContactcollapseexpand_img.setOnClickListener(this);
        Othercollapseexpand_img.setOnClickListener(this);
        TechCommentcollapseexpand_img.setOnClickListener(this);

        txtServiceDateAndTime = (EditText) view
                .findViewById(R.id.txtServiceDateAndTime);
        editdrivetime = (EditText) view.findViewById(R.id.editdrivetime);
        editearlieststarttime = (EditText) view
                .findViewById(R.id.editearlieststarttime);
        editlateststarttime = (EditText) view
                .findViewById(R.id.editlateststarttime);
        spnServiceContact = (Spinner) view.findViewById(R.id.spnServiceContact);
        spnBillingContact = (Spinner) view.findViewById(R.id.spnBillingContact);
        bottomsheet_lout = (LinearLayout) view
                .findViewById(R.id.bottomsheet_lout);
        bottomsheet_lout_graphimage = (LinearLayout) view
                .findViewById(R.id.bottomsheet_lout_graphimage);

        HideBottomView_graph = (ImageView) view
                .findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);
        btnGraphCamera_bottonsheet = (ImageView) view
                .findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        GraphImage_Icon = (ImageView) view.findViewById(R.id.GraphImage_Icon);
        GraphImage_Icon.setOnClickListener(this);
        AddImage_Icon = (ImageView) view.findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);
        HideBottomView = (ImageView) view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        Document_Icon = (ImageView) view.findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);
        History_Icon = (ImageView) view.findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView) view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);
        txtTimeIn_ServerValue = (TextView) view
                .findViewById(R.id.txtTimeIn_ServerValue);
        mainLayout1 = (LinearLayout) view.findViewById(R.id.mainLayout1);
        // The CreatedBy preference is read once here and later stamped as both creator and
        // modifier in pass_methos.
        createdby = SharedPreferencesUtility.getStringPreferences(
                getActivity(), "CreatedBy");
        No_Email_chx = (CheckBox) view.findViewById(R.id.chx_noemail);
        spnStatus = (Spinner) view.findViewById(R.id.spnStatus);
        spnResetReason = (Spinner) view.findViewById(R.id.spnResetReason);
        resetRow = (LinearLayout) view.findViewById(R.id.resetRow);
        resetDescriptionRow = (LinearLayout) view
                .findViewById(R.id.resetDescriptionRow);
        // Both spinners share one OnSpinerItemSelect instance, which tells them apart by the
        // parent view id.
        spnStatus.setOnItemSelectedListener(new OnSpinerItemSelect());
        spnResetReason.setOnItemSelectedListener(new OnSpinerItemSelect());

        listGraphImages_bottomsheet = (HorizontalListView) view
                .findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            int position, long arg3) {
                        // graphImages is the comma-joined path string rebuilt by
                        // previewBeforeImages, and position is the tapped index in the strip. The
                        // preview screen receives the whole string plus the index.
                        previewImages(graphImages, position,
                                ParameterUtill.GRAPH_IMAGE_TYPE);

                    }
                });

        listBeforeImages = (HorizontalListView) view
                .findViewById(R.id.listBeforeImages_service_one);
        listBeforeImages.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long arg3) {
                // Same as the graph strip but for before images, passing the beforeImages path
                // string and the before image type.
                previewImages(beforeImages, position,
                        ParameterUtill.BEFORE_IMAGE_TYPE);

            }
        });

        view.findViewById(R.id.btnStartTime).setOnClickListener(this);

        btnCamera = (ImageView) view.findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);

        view.findViewById(R.id.btnsaveandcontinue).setOnClickListener(this);
        view.findViewById(R.id.btnStartTime).setOnClickListener(this);
        btnServiceAddressImage = (Button) view.findViewById(R.id.btnServiceAddressImage);
        btnServiceAddressImage.setOnClickListener(this);
        imageViewServiceAddress = (ImageView) view
                .findViewById(R.id.imageViewServiceAddress);

        edtServiceCounty = (EditText) view
                .findViewById(R.id.edtServiceCounty);
        edtServiceSchoolDistrict = (EditText) view
                .findViewById(R.id.edtServiceSchoolDistrict);

        edtBillingCounty = (EditText) view
                .findViewById(R.id.edtBillingCounty);
        edtBillingSchoolDistrict = (EditText) view
                .findViewById(R.id.edtBillingSchoolDistrict);

        editTimeRange = (EditText) view
                .findViewById(R.id.editTimeRange);

        btnReset = (Button) view
                .findViewById(R.id.btnReset);
        // btnReset opens resetWorkOrderDialog, which is the only place outside an existing Reset
        // order that sets isResetWorkOrder to true.
        btnReset.setOnClickListener(this);
    }

    /**
     * Loads the order by id and fills every section. A missing order shows a toast and finishes
     * the activity. The email listeners at the end are attached in both cases.
     */
    public void setGeneralInformationData() {

        imagesDetailList = new ArrayList<ImagesDetailDTO>();
        // The id is trimmed before lookup. A null result is what sends control to the
        // toast-and-finish branch below.
        appointmentInfoDto = dpsFunctionFlow
                .getServiceDTODetial(String.valueOf(workOrderID.trim()));

        // Runs before the null check, so the image strips are filled even when the order itself is
        // missing.
        previewBeforeImages();
        if (appointmentInfoDto != null) {
            generateCrewMembers();
            Collect_Payment_chx.setChecked(appointmentInfoDto
                    .isCollectPayment());

            txtServiceDateAndTime.setText(CommonFunction
                    .get_dateMMDDYYYYAMPM(appointmentInfoDto
                            .getScheduleStartDateTime().toString()));
            editdrivetime.setText(CommonFunction.get_24toAMPM(appointmentInfoDto
                    .getDriveTime()));
            editearlieststarttime.setText(CommonFunction
                    .get_24toAMPM(appointmentInfoDto.getEarliestStartTime()));
            editlateststarttime.setText(CommonFunction
                    .get_24toAMPM(appointmentInfoDto.getLatestStartTime()));

            // The time range is shown only when both string forms of the start times are
            // non-empty. If both formatted parts come back empty, "" + " - " + "" trims to "-",
            // which is blanked instead of shown.
            if(!CommonFunction.checkString(appointmentInfoDto.getEarliestStartTimeStr(), "").equals("") && !CommonFunction.checkString(appointmentInfoDto.getLatestStartTimeStr(), "").equals("")) {
                String timeRange = (CommonFunction
                        .get_24toAMPM(appointmentInfoDto.getEarliestStartTime()) + " - " + CommonFunction
                        .get_24toAMPM(appointmentInfoDto.getLatestStartTime())).trim();
                if(timeRange.equals("-")) {
                    timeRange = "";
                }
                editTimeRange.setText(timeRange);
            }

            getEdtAccountDescription().setText(
                    appointmentInfoDto.getAccountDescription());
            // The display name joins first, middle and last names with spaces, and the middle name
            // goes through removenull first.
            getEdtFirstName().setText(
                    appointmentInfoDto.getFirstName()
                            + " "
                            + removenull(appointmentInfoDto
                            .getMiddleName())
                            + " "
                            + appointmentInfoDto.getLastName());
            getEdtLastName().setText(
                    appointmentInfoDto.getLastName());
            getEdtCompanyName().setText(appointmentInfoDto.getCompanyName());
            getEdtMiddleName().setText(appointmentInfoDto.getMiddleName());
            String employeeNumber = SharedPreferencesUtility.getStringPreferences(
                    getActivity(), "EmployeeName");
            getedtEmployeeName().setText(employeeNumber);
            getedtRouteNumber().setText(appointmentInfoDto.getRouteNo());
            getedtRouteName().setText(appointmentInfoDto.getRouteName());
            getedtTargets().setText(appointmentInfoDto.getTargets());
            // The no-email checkbox starts checked exactly when the primary email is empty or
            // null.
            if (checkString(appointmentInfoDto.getPrimaryEmail(), "").equals("")) {
                No_Email_chx.setChecked(true);
                getEdtPrimaryEmail().setText("");
            } else {
                No_Email_chx.setChecked(false);
                getEdtPrimaryEmail().setText(
                        appointmentInfoDto.getPrimaryEmail());
            }

            getEdtSecondaryEmail().setText(
                    appointmentInfoDto.getSecondaryEmail());
            getEdtPrimaryPhn().setText(appointmentInfoDto.getPrimaryPhone());
            getEdtSecondaryPhn()
                    .setText(appointmentInfoDto.getSecondaryPhone());
            // The phone formatters are attached after setText, so the loaded values are not passed
            // through them. Only later edits are.
            getEdtPrimaryPhn().addTextChangedListener(
                    new PhoneNumber_Formater(getEdtPrimaryPhn()));
            getEdtSecondaryPhn().addTextChangedListener(
                    new PhoneNumber_Formater(getEdtSecondaryPhn()));

            getEdtWorkOrderNumber().setText(
                    appointmentInfoDto.getWorkOrderNo());
            // The account field shows the third-party account number when present, and the order's
            // own account number otherwise.
            if (checkString(appointmentInfoDto.getThirdPartyAccountNo(), "")
                    .equals("")) {
                getEdtAccountNumber().setText(
                        appointmentInfoDto.getAccountNo());
            } else {
                getEdtAccountNumber().setText(
                        appointmentInfoDto.getThirdPartyAccountNo());
            }
            getEdtCategory().setText(appointmentInfoDto.getCategoryName());

            String services = checkString(appointmentInfoDto.getServiceDescription(), "");

            // From API 24 the two-argument Html.fromHtml is used with legacy mode, matching the
            // older one-argument behaviour used below that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getEdtServiceDescription().setText(Html.fromHtml(services, Html.FROM_HTML_MODE_LEGACY));
            } else {
                getEdtServiceDescription().setText(Html.fromHtml(services));
            }

            getEdtKeyMap().setText(appointmentInfoDto.getKeyMap());
            getEdtSubCategory().setText(appointmentInfoDto.getSubCategory());
            getEdtServices().setText(appointmentInfoDto.getServices());
            getEdtEmployee().setText(appointmentInfoDto.getEmployeeNo());
            getEdtServicedate().setText(CommonFunction
                    .get_dateMMDDYYYYAMPM(appointmentInfoDto
                            .getScheduleStartDateTime()));
            getEdtEndServicedate().setText(CommonFunction
                    .get_dateMMDDYYYYAMPM(appointmentInfoDto
                            .getScheduleEndDateTime()));
            // String concatenation turns a null part into the text "null". The joined string is
            // then passed through removenull before it is wrapped in underline markup and shown.
            String billingAddress = appointmentInfoDto.getBillingAddress1()
                    + ", " + appointmentInfoDto.getBillingCity() + ", "
                    + appointmentInfoDto.getBillingState() + ", "
                    + appointmentInfoDto.getBillingZipcode() + ", "
                    + checkString(appointmentInfoDto.getBillingMapCode(), "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getEdtBILLINGADRESS().setText(Html.fromHtml(
                        "<u>" + removenull(billingAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                getEdtBILLINGADRESS().setText(Html.fromHtml(
                        "<u>" + removenull(billingAddress) + "</u>"));
            }
            getEdtBILLINGADRESS().setTextColor(
                    ContextCompat.getColor(getActivity(), R.color.theam_color));
            // Tapping the address builds a maps query from the displayed text and targets the maps
            // activity named in setClassName. If that activity is not present, startActivity
            // throws and the exception is only logged.
            getEdtBILLINGADRESS().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String map = "http://maps.google.com/maps?addr="
                                + getEdtBILLINGADRESS().getText().toString();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(map));
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });
            // The service address is built the same way as the billing address, comma-joined and
            // then underlined.
            String serviceaddress = appointmentInfoDto.getServicesAddress1()
                    + ", " + appointmentInfoDto.getServiceCity() + ", "
                    + appointmentInfoDto.getServiceState() + ", "
                    + appointmentInfoDto.getServiceZipcode() + ", "
                    + checkString(appointmentInfoDto.getBillingMapCode(), "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getEdtSERVICEADDRESS().setText(Html.fromHtml(
                        "<u>" + removenull(serviceaddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                getEdtSERVICEADDRESS().setText(Html.fromHtml(
                        "<u>" + removenull(serviceaddress) + "</u>"));
            }
            getEdtSERVICEADDRESS().setTextColor(
                    ContextCompat.getColor(getActivity(), R.color.theam_color));

            // The contact strings are seeded here, but the spinner setup further down replaces
            // them through setBillingPOCDetails and setServicePOCDetails.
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
                        String map = "http://maps.google.com/maps?addr="
                                + getEdtSERVICEADDRESS().getText().toString();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(map));
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });

            getEdtSpecialinstructions().setText(
                    appointmentInfoDto.getSpecialInstruction());
            getEdtServiceInstruction().setText(
                    appointmentInfoDto.getServiceInstruction());
            getEdtDirections().setText(appointmentInfoDto.getDirection());
            getEdtAttributes().setText(appointmentInfoDto.getAttributes());
            getEdtOtherInstruction().setText(
                    appointmentInfoDto.getOtherInstruction());
            getEdtTechnicianComment().setText(
                    appointmentInfoDto.getTechnicianComment());

            // A time-in value containing "-" goes through get_dateMMDDYYYYAMPM, and any other
            // non-empty value through the slash variant. The raw value is kept in
            // txtTimeIn_ServerValue, which pass_methos saves. The checkString test runs first, so
            // contains is never reached with a null.
            String getTimeIn = appointmentInfoDto.getTimeIn();
            Log.e("--", "getTimeIn----" + getTimeIn);
            if (!checkString(appointmentInfoDto.getTimeIn(), "").equals("")) {
                if (getTimeIn.contains("-")) {
                    getEdtTimeIn().setText(
                            CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getTimeIn()));
                    txtTimeIn_ServerValue.setText(appointmentInfoDto.getTimeIn());
                } else {
                    getEdtTimeIn().setText(CommonFunction.get_dateMMDDYYYYAMPM_Slash(getTimeIn));
                    txtTimeIn_ServerValue.setText(getTimeIn);
                }
            }
            // Completed orders get the status_array adapter with index 1 selected and a locked
            // no-email box. Incomplete selects index 0. Reset selects index 1, restores reason and
            // description, disables the reset controls and sets the reset fields that steer
            // pass_methos.
            String status = appointmentInfoDto.getWorkorderStatus();
            if (status.equals("Completed")) {
                List<String> status_list = Arrays.asList(getActivity()
                        .getResources().getStringArray(R.array.status_array));
                ArrayAdapter<String> adap_state = new ArrayAdapter<String>(
                        getActivity(), android.R.layout.simple_spinner_item,
                        status_list);
                spnStatus.setAdapter(adap_state);
                spnStatus.setSelection(1);
                No_Email_chx.setEnabled(false);
            }

            if (status.equals("Incomplete")) {
                spnStatus.setSelection(0);
            }

            if (status.equals("Reset")) {
                spnStatus.setSelection(1);
                // The stored reset id is looked up in resetReasonsId and the title at the same
                // index is taken. With ids [3,7,9] and reset id 7 that is index 1, so reason title
                // 1 is selected. An id missing from the list makes indexOf return -1, and get then
                // throws.
                String reason = resetReasonsTitle.get(resetReasonsId
                        .indexOf(appointmentInfoDto.getResetId()));
                spnResetReason.setSelection(resetReasonsTitle.indexOf(reason));
                getEdtResetDiscription().setText(
                        appointmentInfoDto.getResetDescription());
                spnStatus.setEnabled(false);
                spnResetReason.setEnabled(false);
                rootView.findViewById(R.id.btnStartTime).setEnabled(false);
                getEdtResetDiscription().setEnabled(false);
                btnReset.setEnabled(false);
                // These three fields make pass_methos treat the order as Reset. Because the stored
                // status is already Reset, it simply finishes the activity.
                isResetWorkOrder = true;
                resetDescription = appointmentInfoDto.getResetDescription();
                resetId = appointmentInfoDto.getResetId();
            }

            // These fields show the DTO's contact values, but the spinner setup below overwrites
            // the service and billing email, phone and cell texts with those of the selected
            // contact.
            getEdtCellNumber().setText(checkString(appointmentInfoDto.getCellNo(), ""));

            getEdtServiceContact().setText(checkString(appointmentInfoDto.getServiceFirstName(), "") + " " + checkString(appointmentInfoDto.getServiceMiddleName(), "") + " " + checkString(appointmentInfoDto.getServiceLastName(), ""));
            getEdtServiceCellNumber().setText(appointmentInfoDto.getServiceCellNo());
            getEdtServiceMapcode().setText(appointmentInfoDto.getServiceMapCode());
            getEdtServiceGateCode().setText(appointmentInfoDto.getServiceGateCode());
            getEdtServicePrimaryEmail().setText(appointmentInfoDto.getServicePrimaryEmail());
            getEdtServiceSecondaryEmail().setText(appointmentInfoDto.getServiceSecondaryEmail());
            getEdtServicePrimaryPhone().setText(appointmentInfoDto.getServicePrimaryPhone());
            getEdtServiceSecondaryPhone().setText(appointmentInfoDto.getServiceSecondaryPhone());
            getEdtServiceNotes().setText(appointmentInfoDto.getServiceNotes());
            getEdtBillingContact().setText(checkString(appointmentInfoDto.getBillingFirstName(), "") + " " + checkString(appointmentInfoDto.getBillingMiddleName(), "") + " " + checkString(appointmentInfoDto.getBillingLastName(), ""));
            getEdtBillingCellNumber().setText(appointmentInfoDto.getBillingCellNo());
            getEdtBillingMapcode().setText(appointmentInfoDto.getBillingMapCode());
            getEdtBillingPrimaryEmail().setText(appointmentInfoDto.getBillingPrimaryEmail());
            getEdtBillingSecondaryEmail().setText(appointmentInfoDto.getBillingSecondaryEmail());
            getEdtBillingPrimaryPhone().setText(appointmentInfoDto.getBillingPrimaryPhone());
            getEdtBillingSecondaryPhone().setText(appointmentInfoDto.getBillingSecondaryPhone());


            edtServiceCounty.setText(appointmentInfoDto.getServiceCounty());
            edtServiceSchoolDistrict.setText(appointmentInfoDto.getServiceSchoolDistrict());
            edtBillingCounty.setText(appointmentInfoDto.getBillingCounty());
            edtBillingSchoolDistrict.setText(appointmentInfoDto.getBillingSchoolDistrict());

            getEdtCellNumber().addTextChangedListener(new PhoneNumber_Formater(getEdtCellNumber()));
            setServiceAddressImage();

            // Service contacts for the order are parsed from the database. listPOC holds display
            // names and listPOC1 holds contact ids, both with a placeholder at index 0, so spinner
            // position p maps to contact p-1.
            JSONArray contactArr = dpsFunctionFlow.getServicePOCDetails(appointmentInfoDto.getWorkorderId());
            final ArrayList<ServicePOCDetails> listServicePOCDetails = new Gson().fromJson(contactArr.toString(), new TypeToken<List<ServicePOCDetails>>() {
            }.getType());

            ArrayList<String> listPOC = new ArrayList<String>();
            listPOC.add("--Select Contact--");
            ArrayList<String> listPOC1 = new ArrayList<String>();
            listPOC1.add("");
            for (int k = 0; k < listServicePOCDetails.size(); k++) {
                listPOC.add(checkString(listServicePOCDetails.get(k).getFirstName(), "") + " " + checkString(listServicePOCDetails.get(k).getMiddleName(), "") + " " + checkString(listServicePOCDetails.get(k).getLastName(), ""));
                listPOC1.add(listServicePOCDetails.get(k).getContactId());
            }
            ArrayAdapter<String> pocListAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, listPOC);
            spnServiceContact.setAdapter(pocListAdapter);

            // For example, with contact ids "11" and "12" and a stored id of "12", listPOC1 is "",
            // "11", "12" and indexOf gives 2. Spinner row 2 is selected, which maps to contact
            // index 1. A stored id not found gives -1.
            int servicePosition = listPOC1.indexOf(appointmentInfoDto.getServicePOCId());
            spnServiceContact.setSelection(servicePosition);
            spnServiceContact.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    setServicePOCDetails(listServicePOCDetails, position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Applies the preselected contact now. Position 0 or -1 clears the service contact
            // fields and strings. The spinner may also report its initial selection to the
            // listener once laid out, which repeats the same fill.
            setServicePOCDetails(listServicePOCDetails, servicePosition);


            // Billing contacts use the same placeholder-at-zero mapping as the service contacts
            // above, with listBillingPOC1 holding the ids.
            JSONArray billingArr = dpsFunctionFlow.getBillingPOCDetails(appointmentInfoDto.getWorkorderId());
            final ArrayList<BillingPOCDetails> listBillingPOCDetails = new Gson().fromJson(billingArr.toString(), new TypeToken<List<BillingPOCDetails>>() {
            }.getType());

            ArrayList<String> listBillingPOC = new ArrayList<String>();
            listBillingPOC.add("--Select Contact--");
            ArrayList<String> listBillingPOC1 = new ArrayList<String>();
            listBillingPOC1.add("");
            for (int k = 0; k < listBillingPOCDetails.size(); k++) {
                listBillingPOC.add(checkString(listBillingPOCDetails.get(k).getFirstName(), "") + " " + checkString(listBillingPOCDetails.get(k).getMiddleName(), "") + " " + checkString(listBillingPOCDetails.get(k).getLastName(), ""));
                listBillingPOC1.add(listBillingPOCDetails.get(k).getContactId());
            }
            ArrayAdapter<String> pocListAdapterB = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, listBillingPOC);
            spnBillingContact.setAdapter(pocListAdapterB);

            int billingPosition = listBillingPOC1.indexOf(appointmentInfoDto.getBillingPOCId());
            spnBillingContact.setSelection(billingPosition);
            spnBillingContact.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    setBillingPOCDetails(listBillingPOCDetails, position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // As with the service contact, this fill replaces the billing cell, phone and email
            // texts set from the DTO, or blanks them when no contact matched.
            setBillingPOCDetails(listBillingPOCDetails, billingPosition);


            // Removing the key listener makes these fields read-only while keeping them
            // scrollable. The touch listeners stop the parent from intercepting touches until
            // ACTION_UP, and return false so normal touch handling still runs.
            getEdtSpecialinstructions().setKeyListener(null);
            getEdtSpecialinstructions().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Handling scrollview when touching edittext
                    if (view.getId() == R.id.edtSpecialinstructions) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            getEdtServiceInstruction().setKeyListener(null);
            getEdtServiceInstruction().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Handling scrollview when touching edittext
                    if (view.getId() == R.id.edtServiceInstruction) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            getEdtDirections().setKeyListener(null);
            getEdtDirections().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Handling scrollview when touching edittext
                    if (view.getId() == R.id.edtDirections) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            getEdtAttributes().setKeyListener(null);
            getEdtAttributes().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Handling scrollview when touching edittext
                    if (view.getId() == R.id.edtAttributes) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            getEdtOtherInstruction().setKeyListener(null);
            getEdtOtherInstruction().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Handling scrollview when touching edittext
                    if (view.getId() == R.id.edtOtherInstruction) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            // The technician comment keeps its key listener, so it stays editable. Only the touch
            // handling is shared with the read-only fields.
            getEdtTechnicianComment().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Handling scrollview when touching edittext
                    if (view.getId() == R.id.edtTechnicianComment) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

        } else {
            // Missing order: the toast shows the id and the activity is finished. Execution still
            // continues to the listener setup below.
            Toast.makeText(getActivity(),
                    "Please Refresh Work Order List" + workOrderID,
                    Toast.LENGTH_LONG).show();
            getActivity().finish();
        }

        // Tapping either email field opens the list dialog for that field instead of typing
        // directly, with "Primary" or "Secondary" choosing which field it edits.
        getEdtPrimaryEmail().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = "Primary";
                showPrimaryEmailDialog(type);
            }
        });

        getEdtSecondaryEmail().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = "Secondary";
                showPrimaryEmailDialog(type);
            }
        });

        // Keeps the checkbox in step with the field: any text unchecks it, and empty text checks
        // it.
        getEdtPrimaryEmail().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                if (s.toString().length() > 0) {
                    No_Email_chx.setChecked(false);
                } else {
                    No_Email_chx.setChecked(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // Checking the box clears the primary email, which fires the watcher above with empty
        // text, and the watcher leaves the box checked. Unchecking with an empty field changes no
        // text, so the box stays unchecked until the text changes.
        No_Email_chx.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    getEdtPrimaryEmail().setText("");
                }
            }
        });


    }

    /**
     * position is a spinner position. Zero or below means the placeholder or an id not found,
     * which blanks the billing contact strings and fields. Otherwise position-1 indexes the
     * contact list, so spinner row 1 is contact 0.
     */
    private void setBillingPOCDetails(ArrayList<BillingPOCDetails> listBillingPOCDetails, int position) {
        if (position <= 0) {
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
            position = position - 1;
            strBillingPOCId = listBillingPOCDetails.get(position).getContactId();
            strBillingFirstName = listBillingPOCDetails.get(position).getFirstName();
            strBillingMiddleName = listBillingPOCDetails.get(position).getMiddleName();
            strBillingLastName = listBillingPOCDetails.get(position).getLastName();
            getEdtBillingPrimaryEmail().setText(listBillingPOCDetails.get(position).getPrimaryEmail());
            getEdtBillingSecondaryEmail().setText(listBillingPOCDetails.get(position).getSecondaryEmail());
            getEdtBillingCellNumber().setText(listBillingPOCDetails.get(position).getBillingCellNo());
            getEdtBillingPrimaryPhone().setText(listBillingPOCDetails.get(position).getPrimaryPhone());
            getEdtBillingSecondaryPhone().setText(listBillingPOCDetails.get(position).getSecondaryPhone());
        }
    }

    /**
     * Same mapping as setBillingPOCDetails, applied to the service contact strings and service
     * email, phone and cell fields.
     */
    private void setServicePOCDetails(ArrayList<ServicePOCDetails> listServicePOCDetails, int position) {
        if (position <= 0) {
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
            position = position - 1;
            strServicePOCId = listServicePOCDetails.get(position).getContactId();
            strServiceFirstName = listServicePOCDetails.get(position).getFirstName();
            strServiceMiddleName = listServicePOCDetails.get(position).getMiddleName();
            strServiceLastName = listServicePOCDetails.get(position).getLastName();

            getEdtServicePrimaryEmail().setText(listServicePOCDetails.get(position).getPrimaryEmail());
            getEdtServiceSecondaryEmail().setText(listServicePOCDetails.get(position).getSecondaryEmail());
            getEdtServiceCellNumber().setText(listServicePOCDetails.get(position).getServiceCellNo());
            getEdtServicePrimaryPhone().setText(listServicePOCDetails.get(position).getPrimaryPhone());
            getEdtServiceSecondaryPhone().setText(listServicePOCDetails.get(position).getSecondaryPhone());
        }
    }

    /* Method to refresh image list */
    private void previewBeforeImages() {
        // Rebuilds the beforeImages and graphImages strings from the database and loads each into
        // its strip. Non-empty paths are joined with a trailing comma, so paths "a.png", "" and
        // "b.png" give "a.png,b.png,". Those strings also drive the image-count limits and the
        // preview extras.
        JSONArray array = dpsFunctionFlow.getWorkOrderImages(workOrderID,
                ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(array.toString(),
                new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!checkString(imagesDetailList.get(i).getWoImagePath(), "")
                    .equals(""))
                beforeImages = beforeImages
                        + imagesDetailList.get(i).getWoImagePath() + ",";
        }

        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages,
                listBeforeImages, "SERVICE");

        JSONArray array1 = dpsFunctionFlow.getWorkOrderImages(workOrderID,
                ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(array1.toString(),
                new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!checkString(graphImagesDetailList.get(i).getWoImagePath(), "")
                    .equals(""))
                graphImages = graphImages
                        + graphImagesDetailList.get(i).getWoImagePath() + ",";
        }

        // The graph strip is the one inside the graph bottom sheet. Both strips are loaded with
        // the "SERVICE" source label.
        commonFunction.loadImagesForAppointments(getActivity(), graphImages,
                listGraphImages_bottomsheet, "SERVICE");

    }

    ///// Set Reset Data
    private void setResetReasonsData() {
        // Fills the parallel title and id lists from the database and gives the inline reset
        // spinner an adapter. A null result leaves both lists empty and the spinner without an
        // adapter.
        resetReasonDTOs = dpsFunctionFlow.getResetReasons();
        if (resetReasonDTOs != null) {
            for (int i = 0; i < resetReasonDTOs.size(); i++) {
                resetReasonsTitle.add(resetReasonDTOs.get(i).getResetReason());
                resetReasonsId.add(resetReasonDTOs.get(i).getResetId());
            }

            ArrayAdapter<String> adap_state = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_spinner_item,
                    resetReasonsTitle);
            spnResetReason.setAdapter(adap_state);
        }
    }

    /**
     * Disables the editing controls only when the stored status is Completed. It never re-enables
     * anything, so calling it for other statuses leaves the controls as they are.
     */
    public void setViewForCompleteWorkOrder() {
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            btnGraphCamera_bottonsheet.setEnabled(false);
            spnStatus.setEnabled(false);
            rootView.findViewById(R.id.btnStartTime).setEnabled(false);
            getEdtTechnicianComment().setEnabled(false);
            getEdtMiddleName().setEnabled(false);
            getEdtSecondaryPhn().setEnabled(false);
            getEdtPrimaryPhn().setEnabled(false);
            getEdtCellNumber().setEnabled(false);
            btnCamera.setEnabled(false);
            btnServiceAddressImage.setEnabled(false);
            btnReset.setEnabled(false);
        }
    }

    /**
     * Each getter calls findViewById on rootView every time and caches nothing, so repeated calls
     * return the current view for that id.
     */
    private EditText getEdtAccountDescription() {
        return (EditText) rootView.findViewById(R.id.edtAccountDescription);
    }

    private EditText getEdtFirstName() {
        return (EditText) rootView.findViewById(R.id.edtFirstName);
    }

    private EditText getEdtLastName() {
        return (EditText) rootView.findViewById(R.id.edtLastName);
    }

    private EditText getedtRouteName() {
        return (EditText) rootView.findViewById(R.id.edtRouteName);
    }

    private EditText getedtEmployeeName() {
        return (EditText) rootView.findViewById(R.id.edtEmployeeName);
    }

    private EditText getedtRouteNumber() {
        return (EditText) rootView.findViewById(R.id.edtRouteNumber);
    }

    private EditText getedtTargets() {
        return (EditText) rootView.findViewById(R.id.edtTargets);
    }

    private EditText getEdtCompanyName() {
        return (EditText) rootView.findViewById(R.id.edtCompanyName);
    }

    private EditText getEdtMiddleName() {
        return (EditText) rootView.findViewById(R.id.edtMiddleName);
    }

    private EditText getEdtPrimaryEmail() {
        return (EditText) rootView.findViewById(R.id.edtPrimaryEmail);
    }

    private EditText getEdtSecondaryEmail() {
        return (EditText) rootView.findViewById(R.id.edtSecondaryEmail);
    }

    private EditText getEdtPrimaryPhn() {
        return (EditText) rootView.findViewById(R.id.edtPrimaryPhn);
    }

    private EditText getEdtSecondaryPhn() {
        return (EditText) rootView.findViewById(R.id.edtSecondaryPhn);
    }

    private EditText getEdtWorkOrderNumber() {
        return (EditText) rootView.findViewById(R.id.edtWorkOrderNumber);
    }

    private EditText getEdtAccountNumber() {
        return (EditText) rootView.findViewById(R.id.edtAccountNumber);
    }

    private EditText getEdtCategory() {
        return (EditText) rootView.findViewById(R.id.edtCategory);
    }

    private EditText getEdtKeyMap() {
        return (EditText) rootView.findViewById(R.id.edtKeyMap);
    }

    private EditText getEdtServiceDescription() {
        return (EditText) rootView.findViewById(R.id.edtServiceDescription);
    }

    private EditText getEdtSubCategory() {
        return (EditText) rootView.findViewById(R.id.edtSubCategory);
    }

    private EditText getEdtServices() {
        return (EditText) rootView.findViewById(R.id.edtServices);
    }

    private EditText getEdtAttributes() {
        return (EditText) rootView.findViewById(R.id.edtAttributes);
    }

    private EditText getEdtEmployee() {
        return (EditText) rootView.findViewById(R.id.edtEmployee);
    }

    private EditText getEdtServicedate() {
        return (EditText) rootView.findViewById(R.id.edtServicedate);
    }

    private EditText getEdtEndServicedate() {
        return (EditText) rootView.findViewById(R.id.edtEndServicedate);
    }

    private TextView getEdtBILLINGADRESS() {
        return (TextView) rootView.findViewById(R.id.edtBILLING_ADRESS);
    }

    private TextView getEdtSERVICEADDRESS() {
        return (TextView) rootView.findViewById(R.id.edtSERVICE_ADDRESS);
    }

    private EditText getEdtSpecialinstructions() {
        return (EditText) rootView.findViewById(R.id.edtSpecialinstructions);
    }

    private EditText getEdtServiceInstruction() {
        return (EditText) rootView.findViewById(R.id.edtServiceInstruction);
    }

    private EditText getEdtDirections() {
        return (EditText) rootView.findViewById(R.id.edtDirections);
    }

    private EditText getEdtOtherInstruction() {
        return (EditText) rootView.findViewById(R.id.edtOtherInstruction);
    }

    private EditText getEdtTechnicianComment() {
        return (EditText) rootView.findViewById(R.id.edtTechnicianComment);
    }

    private EditText getEdtTimeIn() {
        return (EditText) rootView.findViewById(R.id.edtTimeIn);
    }

    private EditText getEdtResetDiscription() {
        return (EditText) rootView.findViewById(R.id.edtResetDescription);
    }

    private EditText getEdtCellNumber() {
        return (EditText) rootView.findViewById(R.id.edtCellNumber);
    }

    private EditText getEdtServiceContact() {
        return (EditText) rootView.findViewById(R.id.edtServiceContact);
    }

    private TextView getEdtServiceCellNumber() {
        return (TextView) rootView.findViewById(R.id.edtServiceCellNumber);
    }

    private EditText getEdtServiceMapcode() {
        return (EditText) rootView.findViewById(R.id.edtServiceMapcode);
    }

    private EditText getEdtServiceGateCode() {
        return (EditText) rootView.findViewById(R.id.edtServiceGateCode);
    }

    private TextView getEdtServicePrimaryEmail() {
        return (TextView) rootView.findViewById(R.id.edtServicePrimaryEmail);
    }

    private TextView getEdtServiceSecondaryEmail() {
        return (TextView) rootView.findViewById(R.id.edtServiceSecondaryEmail);
    }

    private TextView getEdtServicePrimaryPhone() {
        return (TextView) rootView.findViewById(R.id.edtServicePrimaryPhone);
    }

    private TextView getEdtServiceSecondaryPhone() {
        return (TextView) rootView.findViewById(R.id.edtServiceSecondaryPhone);
    }

    private EditText getEdtServiceNotes() {
        return (EditText) rootView.findViewById(R.id.edtServiceNotes);
    }

    private EditText getEdtBillingContact() {
        return (EditText) rootView.findViewById(R.id.edtBillingContact);
    }

    private EditText getEdtBillingMapcode() {
        return (EditText) rootView.findViewById(R.id.edtBillingMapcode);
    }

    private TextView getEdtBillingPrimaryEmail() {
        return (TextView) rootView.findViewById(R.id.edtBillingPrimaryEmail);
    }

    private TextView getEdtBillingSecondaryEmail() {
        return (TextView) rootView.findViewById(R.id.edtBillingSecondaryEmail);
    }

    private TextView getEdtBillingPrimaryPhone() {
        return (TextView) rootView.findViewById(R.id.edtBillingPrimaryPhone);
    }

    private TextView getEdtBillingSecondaryPhone() {
        return (TextView) rootView.findViewById(R.id.edtBillingSecondaryPhone);
    }

    private TextView getEdtBillingCellNumber() {
        return (TextView) rootView.findViewById(R.id.edtBillingCellNumber);
    }

    /**
     * isvalidated holds the result of the latest validation run, and MandatoryList holds its
     * messages, one per failed rule.
     */
    private boolean isvalidated = false;
    ArrayList<String> MandatoryList = new ArrayList<String>();

    @Override
    public void onClick(View view) {
        // Central click dispatch for the views wired in initializeViews. Collapse and expand cases
        // flip a section between VISIBLE and GONE and swap the arrow image to match.
        Intent intent;
        switch (view.getId()) {
            case R.id.btnsaveandcontinue:
                // Save and continue: on success pass_methos persists and navigates; otherwise
                // every collected message is listed at once in the Required Field dialog.
                if (isvalidated()) {
                    pass_methos();
                } else {
                    charSequenceItems = MandatoryList
                            .toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItems);
                }
                break;

            case R.id.btnReset:
                resetWorkOrderDialog();
                break;

            case R.id.CustomerInfoLout:
            case R.id.CustomerInfocollapseexpand_img:
                if (CustomerInfoView.getVisibility() == View.VISIBLE) {
                    CustomerInfoView.setVisibility(View.GONE);
                    CustomerInfocollapseexpand_img
                            .setBackgroundResource(R.drawable.show_icon);
                } else {
                    CustomerInfoView.setVisibility(View.VISIBLE);
                    CustomerInfocollapseexpand_img
                            .setBackgroundResource(R.drawable.hide);
                }
                break;

            case R.id.WorkOrderInfoLout:
            case R.id.WorkOrderInfocollapseexpand_img:
                if (WorkOrderInfoView.getVisibility() == View.VISIBLE) {
                    WorkOrderInfoView.setVisibility(View.GONE);
                    WorkOrderInfocollapseexpand_img
                            .setBackgroundResource(R.drawable.show_icon);
                } else {
                    WorkOrderInfoView.setVisibility(View.VISIBLE);
                    WorkOrderInfocollapseexpand_img
                            .setBackgroundResource(R.drawable.hide);
                }
                break;

            case R.id.BillingContactInfocollapseexpand_img:
            case R.id.BillingContactAddressLout:

                if (BillingContactView.getVisibility() == View.VISIBLE) {
                    BillingContactView.setVisibility(View.GONE);
                    BillingContactInfocollapseexpand_img
                            .setBackgroundResource(R.drawable.show_icon);
                } else {
                    BillingContactView.setVisibility(View.VISIBLE);
                    BillingContactInfocollapseexpand_img
                            .setBackgroundResource(R.drawable.hide);
                }
                break;

            case R.id.ServiceContactcollapseexpand_img:
            case R.id.ServiceContactAddressLout:

                if (ServiceContactView.getVisibility() == View.VISIBLE) {
                    ServiceContactView.setVisibility(View.GONE);
                    ServiceContactcollapseexpand_img
                            .setBackgroundResource(R.drawable.show_icon);
                } else {
                    ServiceContactView.setVisibility(View.VISIBLE);
                    ServiceContactcollapseexpand_img
                            .setBackgroundResource(R.drawable.hide);
                }
                break;

            case R.id.Othercollapseexpand_img:
            case R.id.OtherLout:
                if (OtherView.getVisibility() == View.VISIBLE) {
                    OtherView.setVisibility(View.GONE);
                    Othercollapseexpand_img
                            .setBackgroundResource(R.drawable.show_icon);
                } else {
                    OtherView.setVisibility(View.VISIBLE);
                    Othercollapseexpand_img
                            .setBackgroundResource(R.drawable.hide);
                }
                break;

            case R.id.TechCommentcollapseexpand_img:
            case R.id.TechnicianCommentLout:
                if (TechCommnetView.getVisibility() == View.VISIBLE) {
                    TechCommnetView.setVisibility(View.GONE);
                    TechCommentcollapseexpand_img
                            .setBackgroundResource(R.drawable.show_icon);
                } else {
                    TechCommnetView.setVisibility(View.VISIBLE);
                    TechCommentcollapseexpand_img
                            .setBackgroundResource(R.drawable.hide);
                }
                break;

            // Before-image capture requires location to be on, because image records store the
            // current coordinates. With location off, the activity's location helper is asked to
            // check settings instead. The beforeImages string feeds the 10-image limit.
            case R.id.btnCamera:
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                    LoggerUtil.e("Location Setting is enabled",
                            "Location setting is enabled");
                } else {
                    LoggerUtil.e("Location Setting is disabled",
                            "Location setting is disabled");
                    ServiceWizardActivity.getLocationLatitudeLongitude
                            .checkLocationSettings();
                }
                break;

            // Opens CaptureImage in gallery mode with BEFORE_IMAGE as the request code, so the
            // result arrives in onActivityResult under that code.
            case R.id.btnGallery:
                intent = new Intent(getActivity(), CaptureImage.class);
                intent.putExtra(ParameterUtill.requestCode, ParameterUtill.BEFORE_IMAGE);
                intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                startActivityForResult(intent, ParameterUtill.BEFORE_IMAGE);
                break;

            case R.id.btnServiceAddressImage:
                // Request code SERVICE_ADDRESS_IMAGE is the service address photo, handled separately in
                // onActivityResult.
                showSelectImageDialog(ParameterUtill.SERVICE_ADDRESS_IMAGE, getActivity());
                break;

            // With location on and a time already shown, a confirmation dialog precedes
            // overwriting the time. Otherwise the time is set at once. Both displayed and
            // server-format values use the current time, and coordinates come from the activity's
            // location helper.
            case R.id.btnStartTime:
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    if (!getEdtTimeIn().getText().toString()
                            .equals("")) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage(
                                        "Are you sure you want to reset start time?")
                                .setPositiveButton(android.R.string.yes,
                                        new DialogInterface.OnClickListener() {

                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                getEdtTimeIn()
                                                        .setText(
                                                                CommonFunction
                                                                        .getCurrentLocalDateTimeAMPM());
                                                txtTimeIn_ServerValue
                                                        .setText(CommonFunction
                                                                .getCurrentLocalDateTime());
                                                timeInLatitude = ServiceWizardActivity.getLocationLatitudeLongitude
                                                        .getLatitude();
                                                timeInLongitude = ServiceWizardActivity.getLocationLatitudeLongitude
                                                        .getLongitude();
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(android.R.string.no,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        getEdtTimeIn().setText(
                                CommonFunction.getCurrentLocalDateTimeAMPM());
                        txtTimeIn_ServerValue
                                .setText(CommonFunction.getCurrentLocalDateTime());
                        timeInLatitude = ServiceWizardActivity.getLocationLatitudeLongitude
                                .getLatitude();
                        timeInLongitude = ServiceWizardActivity.getLocationLatitudeLongitude
                                .getLongitude();
                    }

                    LoggerUtil.e("Location Setting is enabled",
                            "Location setting is enabled");
                } else {
                    // With location off, the time is set immediately without confirmation and the
                    // coordinates are recorded as 0.0 rather than left null, so pass_methos will
                    // save them.
                    getEdtTimeIn().setText(
                            CommonFunction.getCurrentLocalDateTimeAMPM());
                    txtTimeIn_ServerValue.setText(CommonFunction
                            .getCurrentLocalDateTime());
                    timeInLatitude = 0.0;
                    timeInLongitude = 0.0;
                }
                break;

            // Opens the image management screen for graph images of this order. onResume reloads
            // the strips when control returns.
            case R.id.GraphImage_Icon:// Graph images
                if (appointmentInfoDto != null) {
                    intent = new Intent(getActivity(), BeforeAfterImages.class);
                    intent.putExtra("WorkOrderID",
                            appointmentInfoDto.getWorkorderId());
                    intent.putExtra("ImageType",
                            ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType",
                            ParameterUtill.MODULE_TYPE_SERVICE);
                    startActivity(intent);
                }
                break;

            case R.id.HideBottomView_graph:

                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;

            // Graph capture is allowed while there are fewer than 5 entries. split drops the
            // trailing empty piece, so "a,b,c,d,e," splits into 5 parts and is refused, while
            // "a,b,c,d," gives 4 and proceeds.
            case R.id.btnGraphCamera_bottonsheet:
                if (checkString(graphImages, "").equals("")
                        || (!checkString(graphImages, "").equals("") && graphImages
                        .split(",").length < 5)) {
                    if (CommonFunction.CheckGpsStatus(getActivity())) {
                        LoggerUtil.e("Location Setting is enabled",
                                "Location setting is enabled");
                        // Graph image names are the library's generated name with a "graph_"
                        // prefix. The result returns with request code GRAPH_IMAGE.
                        String filePath = Constant.createImageName();
                        filePath = "graph_" + filePath;
                        intent = new Intent(getActivity(),
                                GraphImageEditActivity.class);
                        intent.putExtra("ImageName", filePath);
                        intent.putExtra("From", "");
                        intent.putExtra("IMAGE_TYPE",
                                ParameterUtill.GRAPH_IMAGE_TYPE);
                        intent.putExtra(ParameterUtill.lead_id, workOrderID);
                        startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                    } else {
                        LoggerUtil.e("Location Setting is disabled",
                                "Location setting is disabled");
                        ServiceWizardActivity.getLocationLatitudeLongitude
                                .checkLocationSettings();
                    }
                } else {
                    Toast.makeText(getActivity(),
                            "Max number of upload image exceeded.",
                            Toast.LENGTH_LONG).show();
                }

                break;

            // Same as the graph icon but opens the management screen for before images.
            case R.id.AddImage_Icon:
                if (appointmentInfoDto != null) {
                    intent = new Intent(getActivity(), BeforeAfterImages.class);
                    intent.putExtra("WorkOrderID",
                            appointmentInfoDto.getWorkorderId());
                    intent.putExtra("ImageType",
                            ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType",
                            ParameterUtill.MODULE_TYPE_SERVICE);
                    startActivity(intent);
                }
                break;

            case R.id.HideBottomView:

                if (bottomsheet_lout.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout.setVisibility(View.VISIBLE);
                }
                break;

            // Online, the documents are fetched from the server and cached. Offline, the cached
            // service_documents rows for this company key and account number are shown, or a
            // message appears when there are none.
            case R.id.Document_Icon:

                if (CommonFunction.haveInternet(getActivity())) {
                    getDocument();
                } else {
                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray array = dpsFunctionFlow.getAllServiceDocument(companyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + array);

                    List<Document_Service_DTO> list = new Gson().fromJson(array.toString(), new TypeToken<List<Document_Service_DTO>>() {
                    }.getType());
                    if (array != null && array.length() > 0) {
                        showDocumentAlert(list);
                    } else {
                        CommonFunction.showMessage("No Document Available", getActivity());
                    }
                }
                break;

            // History is only reachable online, through the ServiceHistory screen. Offline, only a
            // message is shown.
            case R.id.History_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    intent = new Intent(getActivity(), ServiceHistory.class);
                    intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("No History Available", getActivity());
                }
                break;

            // Notes follow the same online and offline split as documents, using the
            // TABLE_ACCOUNT_NOTES cache.
            case R.id.Notes_Icon:

                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray array = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + array);
                    List<AccountNotesDTO> list = new Gson().fromJson(array.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());
                    if (array != null && array.length() > 0) {
                        showAccountNotesAlert(list);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }
                }
                break;
        }
    }

    /**
     * Checks every rule instead of stopping at the first failure, so MandatoryList ends up with
     * one message per failed rule in this order: unsigned documents, start time, emails, before
     * images, contacts.
     */
    private boolean isvalidated() {
        isvalidated = true;
        MandatoryList.clear();

        String getTimeIn = getEdtTimeIn().getText().toString();
        if (unsignedAvailable) {
            MandatoryList.add("Please Sign the Document before proceeding");
            isvalidated = false;
        }

        if (getTimeIn.equals("")) {
            MandatoryList.add("Please enter the start time");
            isvalidated = false;
        }

        // With the no-email box unchecked, an empty primary email fails. Any non-empty primary or
        // secondary text must then also pass eMailValidation.
        if (!No_Email_chx.isChecked()
                && getEdtPrimaryEmail().getText().toString().equals("")) {
            MandatoryList.add("Primary Email Required");
            isvalidated = false;
        }

        if (!getEdtPrimaryEmail().getText().toString().equals("")) {
            if (!eMailValidation(getEdtPrimaryEmail().getText().toString())) {
                MandatoryList.add("Primary Email Id in Wrong Format");
                isvalidated = false;
            }
        }

        if (!getEdtSecondaryEmail().getText().toString().equals("")) {
            if (!eMailValidation(getEdtSecondaryEmail().getText().toString())) {
                MandatoryList.add("Secondary Email Id in Wrong Format");
                isvalidated = false;
            }
        }

        // The before-image rule applies only when the order is not Completed, the status spinner
        // does not read "Reset", and the ISBEFORE_IMAGE_SERVICE preference is on. It counts the
        // rows stored in the database, not what the strip shows.
        if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")
                && !spnStatus.getSelectedItem().toString().equals("Reset")) {
            if (PreferenceConnector.readBoolean(getActivity(),
                    "ISBEFORE_IMAGE_SERVICE", false)) {
                int before_attchimg = dpsFunctionFlow.getWorkOrderImages(
                        workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE).length();
                if (before_attchimg == 0) {
                    MandatoryList.add("Please attach before images");
                    isvalidated = false;
                }
            }
        }

        // Position 0 is the "--Select Contact--" placeholder, so a contact must be chosen in both
        // spinners. A stored id that did not match also leaves the spinner at the placeholder.
        if (spnServiceContact != null) {
            if (spnServiceContact.getSelectedItemPosition() == 0) {
                MandatoryList.add("Please select service contact.");
                isvalidated = false;
            }
        }

        if (spnBillingContact != null) {
            if (spnBillingContact.getSelectedItemPosition() == 0) {
                MandatoryList.add("Please select billing contact.");
                isvalidated = false;
            }
        }


        return isvalidated;
    }

    public static boolean eMailValidation(String emailstring) {
        Pattern emailPattern = Pattern
                .compile(".+@.+\\.[a-zA-Z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }

    /**
     * Reset state read by pass_methos. It is set from an order already in Reset, by the reset
     * dialog's Reset button, and restored by its Cancel button.
     */
    Boolean isResetWorkOrder = false;
    String resetDescription = "";
    int resetId = 0;

    /**
     * Copies device, version and field values into the DTO, then branches on the effective status.
     * Incomplete saves and moves on, Reset saves a reset and closes, and Completed moves on
     * without saving.
     */
    private void pass_methos() {
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // App version name and code, the version date string, device model and API level are
        // stamped onto the DTO with every save, along with the fixed invoice pay type.
        String version = pInfo.versionName;
        int verCode = pInfo.versionCode;
        String versionDate = getActivity().getResources().getString(
                R.string.version_date);
        int apiLevel = android.os.Build.VERSION.SDK_INT;

        appointmentInfoDto.setVersionDate(versionDate);
        appointmentInfoDto.setVersionNumber(version);
        appointmentInfoDto.setDeviceName(android.os.Build.MODEL);
        appointmentInfoDto.setDeviceVersion("" + apiLevel);
        appointmentInfoDto.setInvoicePayType("CurrentInvoice");

        appointmentInfoDto.setTimeIn(txtTimeIn_ServerValue.getText().toString());
        // timeInLatitude and timeInLongitude are set only by the Start Time button. If it was not
        // tapped in this session they are still null, and the stored coordinates are kept.
        if (timeInLatitude != null && timeInLongitude != null) {
            appointmentInfoDto.setTimeInLatitude(String.valueOf(timeInLatitude));
            appointmentInfoDto
                    .setTimeInLongitude(String.valueOf(timeInLongitude));
        }
        // Only the editable contact fields are copied back. The read-only fields keep the DTO
        // values loaded from the database.
        appointmentInfoDto.setPrimaryEmail(getEdtPrimaryEmail().getText().toString());
        appointmentInfoDto.setSecondaryEmail(getEdtSecondaryEmail().getText().toString());
        appointmentInfoDto.setSecondaryPhone(getEdtSecondaryPhn().getText().toString());
        appointmentInfoDto.setPrimaryPhone(getEdtPrimaryPhn().getText().toString());
        appointmentInfoDto.setCellNo(getEdtCellNumber().getText().toString());
        appointmentInfoDto.setDirection(getEdtDirections().getText().toString());
        appointmentInfoDto.setCreatedBy(createdby);
        appointmentInfoDto.setModifiedBy(createdby);

        appointmentInfoDto.setServicePOCId(strServicePOCId);
        appointmentInfoDto.setServiceFirstName(strServiceFirstName);
        appointmentInfoDto.setServiceLastName(strServiceLastName);
        appointmentInfoDto.setServiceMiddleName(strServiceMiddleName);
        appointmentInfoDto.setServiceCellNo(getEdtServiceCellNumber().getText().toString());
        appointmentInfoDto.setServicePrimaryPhone(getEdtServicePrimaryPhone().getText().toString());
        appointmentInfoDto.setServiceSecondaryPhone(getEdtServiceSecondaryPhone().getText().toString());
        appointmentInfoDto.setServicePrimaryEmail(getEdtServicePrimaryEmail().getText().toString());
        appointmentInfoDto.setServiceSecondaryEmail(getEdtServiceSecondaryEmail().getText().toString());


        appointmentInfoDto.setBillingPOCId(strBillingPOCId);
        appointmentInfoDto.setBillingFirstName(strBillingFirstName);
        appointmentInfoDto.setBillingLastName(strBillingLastName);
        appointmentInfoDto.setBillingMiddleName(strBillingMiddleName);
        appointmentInfoDto.setBillingCellNo(getEdtBillingCellNumber().getText().toString());
        appointmentInfoDto.setBillingPrimaryPhone(getEdtBillingPrimaryPhone().getText().toString());
        appointmentInfoDto.setBillingSecondaryPhone(getEdtBillingSecondaryPhone().getText().toString());
        appointmentInfoDto.setBillingPrimaryEmail(getEdtBillingPrimaryEmail().getText().toString());
        appointmentInfoDto.setBillingSecondaryEmail(getEdtBillingSecondaryEmail().getText().toString());

        // isResetWorkOrder overrides the stored status. For example, a stored Incomplete with the
        // reset flag false gives status Incomplete and takes the first branch. Any stored status
        // other than Incomplete, Reset or Completed matches no branch, and the click does nothing
        // more.
        String status = appointmentInfoDto.getWorkorderStatus();
        if (isResetWorkOrder)
            status = "Reset";
        // The Incomplete save also records selected crew ids from the crew table, the technician
        // comment, the modified time and the notSynced marker. It moves to the next step only when
        // the update reports more than zero rows.
        if (status.equals("Incomplete")
                && appointmentInfoDto.getWorkorderStatus().equals("Incomplete")) {
            appointmentInfoDto
                    .setModifiedDate(CommonFunction.getESTCurrentDateTime());
            appointmentInfoDto
                    .setAssignCrewIds(dpsFunctionFlow
                            .getSelectedCrewCommaSeperated(appointmentInfoDto
                                    .getWorkorderId()));
            appointmentInfoDto.setTechnicianComment(getEdtTechnicianComment()
                    .getText().toString());
            appointmentInfoDto.setWorkorderStatus(status);
            appointmentInfoDto.setOperateMedium("MobileApp");
            appointmentInfoDto.setSyncedToServer("notSynced");
            int result = dpsFunctionFlow
                    .updateServiceAppointmentDetail(appointmentInfoDto);
            if (result > 0) {
                goToSecondStep();
            }
        }

        // A new reset writes the reason, description and notSynced marker, and only an update
        // result of exactly 1 shows the toast, finishes and posts the order through
        // ServiceModuleDataSynch. An order already in Reset just closes.
        if (status.equals("Reset")) {
            if (!appointmentInfoDto.getWorkorderStatus().equals("Reset")) {
                appointmentInfoDto.setWorkorderStatus(status);
                appointmentInfoDto.setResetDescription(resetDescription);
                appointmentInfoDto.setResetId(resetId);
                appointmentInfoDto.setOperateMedium("MobileApp");
                appointmentInfoDto.setSyncedToServer("notSynced");
                appointmentInfoDto
                        .setModifiedDate(CommonFunction.getESTCurrentDateTime());
                int result = dpsFunctionFlow
                        .updateServiceAppointmentDetail(appointmentInfoDto);
                if (result == 1) {
                    Toast.makeText(getActivity(), "WorkOrder Reset",
                            Toast.LENGTH_LONG).show();
                    getActivity().finish();
                    new ServiceModuleDataSynch(getActivity(),
                            "serviceStepThree")
                            .postWorkOrderDataDetail(workOrderID);
                }
            } else {
                getActivity().finish();
            }
        }
        // Completed orders go straight to the next step. The field values copied above stay in the
        // in-memory DTO only, since no update call runs on this path.
        if (status.equals("Completed")) {
            goToSecondStep();
        }
        if (status.equals("Incomplete")
                && appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            goToSecondStep();
        }

    }

    /**
     * Department types equal to WORKORDER_TYPE, ignoring case, continue to the termite inspection
     * fragment, and all others to step two. The same arguments bundle is passed on, and the back
     * stack entry lets Back return here.
     */
    public void goToSecondStep() {
        if (appointmentInfoDto.getDepartmentType().equalsIgnoreCase(
                Const.WORKORDER_TYPE)) {
            Fragment fragment = new TermiteInspectionMainFragment();
            fragment.setArguments(getArguments());
            FragmentManager frgManager2 = getFragmentManager();
            FragmentTransaction ft2 = frgManager2.beginTransaction();
            ft2.replace(R.id.fragmentParentViewGroup, fragment);
            ft2.addToBackStack(ParameterUtill.SERVICE_DETAIL_FRAGMENT);
            ft2.commit();
        } else {
            Fragment fragment = new ServiceWizardStepTwoFragment();
            fragment.setArguments(getArguments());
            FragmentManager frgManager2 = getFragmentManager();
            FragmentTransaction ft2 = frgManager2.beginTransaction();
            ft2.replace(R.id.fragmentParentViewGroup, fragment);
            ft2.addToBackStack(ParameterUtill.SERVICE_DETAIL_FRAGMENT);
            ft2.commit();
        }
    }

    /**
     * The camera helper sees every result first, for requests it started itself. Only RESULT_OK
     * results are handled here, and a cancelled pick does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCameraIntentHelper1.onActivityResult(requestCode, resultCode, data);

        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            // BEFORE_IMAGE is a before image from CaptureImage, GRAPH_IMAGE a graph image from
            // GraphImageEditActivity, and SERVICE_ADDRESS_IMAGE the service address photo. Auto caption defaults to
            // on when the preference was never set.
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {
                SharedPreferences defaultSharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(getActivity());
                boolean isAutoCaption = defaultSharedPreferences.getBoolean(
                        "ServiceAutoImageCaption", true);
                if (isAutoCaption) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }

            if (requestCode == ParameterUtill.GRAPH_IMAGE) {
                SharedPreferences defaultSharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(getActivity());
                boolean isAutoCaption = defaultSharedPreferences.getBoolean(
                        "ServiceAutoImageCaption", true);
                if (isAutoCaption) {
                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }

            if (requestCode == ParameterUtill.SERVICE_ADDRESS_IMAGE) {
                String imageName = data.getExtras().getString(
                        ParameterUtill.file_name);
                // The service address image name goes only into the in-memory DTO. It reaches the
                // database only if a later pass_methos branch runs an update.
                appointmentInfoDto.setServiceAddressImagePath(imageName);
                Bitmap mBitmap = getBimapByName(imageName);
                imageViewServiceAddress.setImageBitmap(mBitmap);
            }
        }
    }

    /**
     * imagesDetailList is reused as a scratch list by several methods. beforeImages and
     * graphImages are the comma-joined path strings built by previewBeforeImages.
     */
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<ImagesDetailDTO>();
    CommonFunction commanFunction = new CommonFunction();
    String beforeImages = "", graphImages = "";

    /**
     * The caption dialog cannot be dismissed by Back. Save needs a non-blank caption or
     * description, while Cancel stores the image with both empty, so either button stores the
     * image.
     */
    private void showCaptionAlert(final Intent data, final String From) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog
                .findViewById(R.id.edtxt_description);
        final Button button = (Button) dialog.findViewById(R.id.Savebtn);
        Button button2 = (Button) dialog.findViewById(R.id.Cancelbtn);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (text.getText().toString().trim().equals("")
                        && edtxt_description.getText().toString().trim()
                        .equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity());
                    builder.setMessage("Please enter something to add");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });
                    builder.show();
                } else {
                    Loadimage(data, text.getText().toString().trim(),
                            edtxt_description.getText().toString().trim(), From);
                    dialog.dismiss();
                }
            }
        });
        button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", From);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Stores one image record of type imageFrom for the file name returned in the result extras,
     * with current timestamps and the current location, then refreshes both strips. The
     * coordinates are read at save time, after any caption dialog, not at capture time.
     */
    private void Loadimage(Intent data, String strCaption,
                           String strDescription, String imageFrom) {
        imagesDetailList.clear();
        LoggerUtil.e("Latitude ",
                "Latitude-->" + ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ",
                "Longitude-->" + ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude());
        String ImagePath = data.getExtras().getString(
                ParameterUtill.file_name);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setWoImageType(imageFrom);
        imagesDetailDTO.setWoImagePath(ImagePath);
        imagesDetailDTO.setWorkorderId(workOrderID);
        imagesDetailDTO.setImageCaption(strCaption);
        imagesDetailDTO.setImageDescription(strDescription);
        imagesDetailDTO
                .setLatitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude
                        .getLatitude()));
        imagesDetailDTO
                .setLongitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude
                        .getLongitude()));
        imagesDetailList.add(imagesDetailDTO);

        // The list holds the single new record after the clear above. Its path is converted
        // through Gson to a JSONObject and inserted into Image_Info, and a conversion or insert
        // failure is only printed.
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailDTO1 = imagesDetailList.get(i);
            try {
                if (!checkString(imagesDetailDTO1.getWoImagePath(), "").equals(
                        "")) {
                    JSONObject json = new JSONObject(gson
                            .toJson(imagesDetailDTO1));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(json, "Image_Info"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        previewBeforeImages();
    }

    /**
     * Capture and Gallery are both refused once the given path string has 10 or more entries. Ten
     * paths with a trailing comma split into 10 parts and are blocked. Capture goes through the
     * camera helper, and Gallery goes through CaptureImage with the given request code.
     */
    public void showSelectImageDialog(final int requestCode,
                                      final Activity context, final String imageName) {
        final CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (!checkString(imageName, "").equals("")
                                && imageName.split(",").length >= 10) {
                            Toast.makeText(context,
                                    "Max number of upload image exceeded.",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // Camera photos come back through onPhotoUriFound in the helper
                            // callback, not through this requestCode, and are always stored as
                            // before images by addImage.
                            if (mCameraIntentHelper1 != null) {
                                mCameraIntentHelper1.startCameraIntent();
                            }
                        }
                        break;

                    case 1:
                        if (!checkString(imageName, "").equals("")
                                && imageName.split(",").length >= 10) {
                            Toast.makeText(context,
                                    "Max number of upload image exceeded.",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(context, CaptureImage.class);
                            intent.putExtra(ParameterUtill.requestCode, requestCode);
                            intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            startActivityForResult(intent, requestCode);
                        }
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The whole comma-joined path string and the tapped position are passed to the preview screen,
     * along with the order status and image type. An empty string shows a toast instead.
     */
    public void previewImages(String images_arr, int position, String imageType) {
        if (!checkString(images_arr, "").equals("")) {
            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, images_arr);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, workOrderID);
            intent.putExtra("From", "SERVICE");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            intent.putExtra("IMAGE_TYPE", imageType);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The dialog lists the messages from the charSequenceItems field, which both callers fill from
     * MandatoryList just before calling. Tapping a message or OK only closes the dialog.
     */
    private final Dialog createMessageList(CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                    }
                });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.show();
    }

    /**
     * Shared listener for the status and inline reset-reason spinners. Choosing "Reset" in status
     * shows the reset rows. Any other status clears strResetReason and hides them.
     */
    class OnSpinerItemSelect implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            int viewId = parent.getId();
            switch (viewId) {
                case R.id.spnResetReason:
                    int previousSelection = iCurrentSelection;
                    iCurrentSelection = position;
                    strResetReason = spnResetReason.getSelectedItem().toString();
                    break;

                case R.id.spnStatus:
                    String text = parent.getSelectedItem().toString();
                    // Switching status refreshes iCurrentSelection from the reset spinner, so it
                    // reflects the reason showing when the rows appear.
                    iCurrentSelection = spnResetReason.getSelectedItemPosition();
                    if (text.equals("Reset")) {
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
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }
    String strResetReason;

    /**
     * Lets the camera helper keep its pending capture details when the fragment is recreated, for
     * example while the camera app is in front.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }

    /**
     * onCreateView runs before onActivityCreated, so the helper created there already exists when
     * its saved state is restored here.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Handles photos from the camera intent. The bitmap is read, shrunk to 1024 with the reported
     * rotation, watermarked with the current date and time, and written as PNG to a new file. The
     * new file is then captioned or added directly. If no file location is available or the write
     * fails, the method returns before any image record is made.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper1 = new CameraIntentHelper(
                getActivity(),
                new CameraIntentHelperCallback() {
                    @Override
                    public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int roundingVal)
                    {
                    }

                    @Override
                    public void onPhotoUriFound(Date dateCameraIntentStarted,
                                                Uri photoUri, int rotateXDegrees) {
                        Bitmap photo = BitmapHelper.readBitmap(getActivity(),
                                photoUri);
                        if (photo != null) {
                            Bitmap miniThumb = BitmapHelper.shrinkBitmap(photo,
                                    1024, rotateXDegrees, photoUri);

                            String fileName = Constant.createImageName();
                            File pictureFile = CommonFunction.getFileLocation(
                                    getActivity(), fileName);
                            if (pictureFile == null) {
                                Log.d("--",
                                        "Error creating media file, check storage permissions: ");
                                return;
                            }

                            try {
                                Bitmap mBitmap = CommonFunction.watermark(
                                        miniThumb, CommonFunction
                                                .getCurrentDateTimeForWatermark());
                                FileOutputStream fos = new FileOutputStream(
                                        pictureFile);
                                // PNG is lossless, so the quality argument of 100 has no effect on
                                // the written file.
                                mBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                                        fos);
                                fos.close();
                            } catch (Exception e) {
                                Log.d("--",
                                        "File not found: " + e.getMessage());
                                Log.d("--",
                                        "File not found: " + e.getMessage());
                                return;
                            }

                            SharedPreferences defaultSharedPreferences = PreferenceManager
                                    .getDefaultSharedPreferences(getActivity());
                            boolean isAutoCaption = defaultSharedPreferences
                                    .getBoolean("ServiceAutoImageCaption", true);
                            // Auto caption defaults to on when the preference was never set, the
                            // same rule onActivityResult uses for gallery images.
                            if (isAutoCaption) {
                                showCaptionAlert_camera(pictureFile.getPath());
                            } else {
                                String ImagePath = pictureFile.getPath();
                                addImage(ImagePath, "", "");
                            }
                            // The camera's original file is removed only after writing the
                            // watermarked copy has succeeded.
                            try {
                                File file = new File(photoUri.getPath());
                                if (file.exists()) {
                                    boolean isDeleted = file.delete();
                                    Log.e("Captured image deleted", "-->"
                                            + isDeleted);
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
                    public void logException(Exception e) {
                        Log.d(getClass().getName(), e.getMessage());
                    }

                    @Override
                    public void onSdCardNotMounted() {
                        Toast.makeText(
                                getActivity().getApplicationContext(),
                                getString(R.string.error_sd_card_not_mounted),
                                Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCanceled() {
                    }

                    @Override
                    public void onCouldNotTakePhoto() {
                        Toast.makeText(
                                getActivity().getApplicationContext(),
                                getString(R.string.error_could_not_take_photo),
                                Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void deletePhotoWithUri(Uri photoUri) {
                        BitmapHelper.deleteImageWithUriIfExists(photoUri,
                                getActivity());
                    }
                });
    }

    /**
     * Same Save and Cancel rules as showCaptionAlert, but it stores a camera file by path through
     * addImage, so the image is always recorded whichever button is pressed.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText edtxt_caption = (EditText) dialog
                .findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog
                .findViewById(R.id.edtxt_description);
        final Button button = (Button) dialog.findViewById(R.id.Savebtn);
        Button button2 = (Button) dialog.findViewById(R.id.Cancelbtn);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (edtxt_caption.getText().toString().trim().equals("")
                        && edtxt_description.getText().toString().trim()
                        .equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity());
                    builder.setMessage("Please enter something to add");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });
                    builder.show();
                } else {
                    addImage(filepath, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());

                    dialog.dismiss();
                }
            }
        });
        button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Like Loadimage, but the type is always the before image type and only the file name is
     * stored. For example, "/storage/app/pics/abc.png" becomes "abc.png" via lastIndexOf('/').
     */
    private void addImage(String fileName, String strCaption,
                          String strDescription) {

        imagesDetailList.clear();

        LoggerUtil.e("Latitude ", "Latitude-->" + ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude());
        LoggerUtil.e("Longitude ", "Longitude-->" + ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude());
        String ImagePath = fileName.substring(fileName.lastIndexOf('/') + 1);

        ImagesDetailDTO imagesDetailDTO = new ImagesDetailDTO();
        imagesDetailDTO.setCreatedBy(0);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setWoImageId(0);
        imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setWoImagePath(ImagePath);
        imagesDetailDTO.setWorkorderId(workOrderID);
        imagesDetailDTO.setImageCaption(strCaption);
        imagesDetailDTO.setImageDescription(strDescription);
        imagesDetailDTO.setLatitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude
                        .getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude
                        .getLongitude()));
        imagesDetailList.add(imagesDetailDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailDTO1 = imagesDetailList.get(i);
            try {
                if (!checkString(imagesDetailDTO1.getWoImagePath(), "").equals(
                        "")) {
                    JSONObject json = new JSONObject(gson
                            .toJson(imagesDetailDTO1));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(json, "Image_Info"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        previewBeforeImages();
    }

    /* Email list dialog */
    private void showPrimaryEmailDialog(final String type) {
        // Opens a list of the addresses in the primary or secondary field. Completed orders get a
        // view-only list with no Add button. Add New closes this dialog and opens the add dialog
        // for the same field.
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.primaryemail_dialog);
        TextView mail_title = (TextView) dialog
                .findViewById(R.id.email_dialog_title);

        String str = "";
        if (type.equals("Primary")) {
            str = getEdtPrimaryEmail().getText().toString();
            mail_title.setText("Primary Email");
        } else {
            str = getEdtSecondaryEmail().getText().toString();
            mail_title.setText("Secondary Email");
        }

        // Only one separator kind is rewritten: semicolons when any are present, otherwise colons.
        // "a;b" becomes "a,b", while "a;b:c" becomes "a,b:c".
        if (str.contains(";")) {
            str = str.replaceAll(";", ",");
        } else if (str.contains(":")) {
            str = str.replaceAll(":", ",");
        }

        final String[] str_email;
        if (str.contains(",")) {
            str_email = str.split(",");
        } else {
            str_email = str.split(",");
        }
        // split on an empty string yields one empty entry, which the length checks skip, so an
        // empty field gives an empty list. "a,b" gives two entries, and spaces after commas stay
        // part of the entries.
        primaryemail_list = new ArrayList<String>();

        if (str_email.length > 1) {
            List<String> ls = Arrays.asList(str_email);
            primaryemail_list.addAll(ls);
        } else {
            if (str_email.length == 1 && !str_email[0].equals("")) {
                List<String> ls = Arrays.asList(str_email);
                primaryemail_list.addAll(ls);
            }
        }

        final RecyclerView recyclerView = (RecyclerView) dialog
                .findViewById(R.id.recycler_view);
        boolean viewOnly = false;
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            viewOnly = true;
        }
        setEmailAdapter(recyclerView, type, viewOnly, dialog);

        final Button DoneBtn = (Button) dialog.findViewById(R.id.Donebtn);
        final Button AddNewBtn = (Button) dialog.findViewById(R.id.AddNewbtn);
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            AddNewBtn.setVisibility(View.GONE);
        }
        DoneBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AddNewBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showAddEmailDialog(primaryemail_list, type);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Joins a copy of primaryemail_list without the entry at position. ["a","b","c"] at position 1
     * gives "a,c". The list itself is left unchanged.
     */
    private String joinEmailsWithout(int position) {
        List<String> rest = new ArrayList<String>(primaryemail_list);
        rest.remove(position);
        return TextUtils.join(",", rest);
    }

    /**
     * Builds a new adapter over primaryemail_list with delete and row callbacks. After a delete it
     * calls itself again, so adapter positions always match the shortened list.
     */
    private void setEmailAdapter(final RecyclerView recyclerView, final String type, final boolean iscompleted, final Dialog emaildialog) {
        mAdapter = new PrimaryEmailAdapter(primaryemail_list, iscompleted,
                new PrimaryEmailAdapter.IMyViewHolderClicks() {
                    @Override
                    public void deleteViewOnClick(View caller, final int position) {
                        final String movie = primaryemail_list.get(position);
                        new AlertDialog.Builder(getActivity())
                                .setMessage(
                                        "Are you sure you want to remove this email?")
                                .setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {

                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                // The field text is rebuilt from the list without
                                                // the chosen address and the ends are tidied with
                                                // remove_commafrom_startend. The list entry is then
                                                // removed and the adapter rebuilt on the shorter
                                                // list.
                                                if (type.equals("Primary")) {
                                                    String str_primaryemail = getEdtPrimaryEmail()
                                                            .getText().toString();
                                                    str_primaryemail = remove_commafrom_startend(str_primaryemail);
                                                    str_primaryemail = joinEmailsWithout(position);
                                                    str_primaryemail = remove_commafrom_startend(str_primaryemail);
                                                    getEdtPrimaryEmail().setText(
                                                            str_primaryemail);
                                                } else {
                                                    String str_secondaryemail = getEdtSecondaryEmail()
                                                            .getText().toString();
                                                    str_secondaryemail = remove_commafrom_startend(str_secondaryemail);
                                                    str_secondaryemail = joinEmailsWithout(position);
                                                    str_secondaryemail = remove_commafrom_startend(str_secondaryemail);
                                                    getEdtSecondaryEmail().setText(
                                                            str_secondaryemail);
                                                }
                                                // The list entry is removed after the field text was
                                                // built from it by joinEmailsWithout. Swapping these
                                                // two steps would drop a different address from the
                                                // field.
                                                primaryemail_list
                                                        .remove(position);
                                                setEmailAdapter(recyclerView, type, iscompleted, emaildialog);
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }

                    // Tapping a row on a non-completed order closes the list and opens the edit
                    // dialog with that address.
                    @Override
                    public void wholerowViewOnClick(View caller, int position) {
                        if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                            emaildialog.dismiss();
                            String current_email = primaryemail_list
                                    .get(position);
                            showEditPrimaryEmail(current_email, type);
                        }

                    }
                });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new PrimaryEmail_DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Adds one address to the chosen field. It must be non-empty, pass
     * CommonFunction.isValidEmailAddress, and not already be in the list by exact, case-sensitive
     * match. The parameter is the same list object the list dialog built.
     */
    private void showAddEmailDialog(final List<String> primaryemail_list, final String type) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addemail_dialog);

        final EditText edtxt_email = (EditText) dialog
                .findViewById(R.id.edtxt_email);

        TextView ChipClientPrimaryEmail = (TextView) dialog
                .findViewById(R.id.emailids);
        if (type.equals("Primary")) {
            ChipClientPrimaryEmail.setText(getEdtPrimaryEmail().getText()
                    .toString());
        } else {
            ChipClientPrimaryEmail.setText(getEdtSecondaryEmail().getText()
                    .toString());
        }
        final Button button = (Button) dialog.findViewById(R.id.Savebtn);
        Button button2 = (Button) dialog.findViewById(R.id.Cancelbtn);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String strEmail = edtxt_email.getText().toString();
                if (strEmail.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(strEmail)) {
                        if (primaryemail_list.contains(strEmail)) {
                            CommonFunction.showMessage("Email already exist.",
                                    getActivity());
                        } else {
                            if (type.equals("Primary")) {
                                strEmail = getEdtPrimaryEmail().getText()
                                        .toString() + "," + strEmail;
                            } else {
                                strEmail = getEdtSecondaryEmail().getText()
                                        .toString() + "," + strEmail;
                            }
                            if (strEmail.startsWith(",")) {
                                strEmail = strEmail.substring(1);
                            }
                            if (strEmail.endsWith(",")) {
                                strEmail = strEmail.substring(0,
                                        strEmail.length() - 1);
                            }

                            if (type.equals("Primary")) {
                                getEdtPrimaryEmail().setText(strEmail);
                            } else {
                                getEdtSecondaryEmail().setText(strEmail);
                            }
                            dialog.dismiss();
                        }
                    } else {
                        CommonFunction.showMessage("Please enter valid email.",
                                getActivity());
                    }

                } else {
                    CommonFunction.showMessage("Please enter email.",
                            getActivity());
                }
            }
        });
        button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showEditPrimaryEmail(final String currentemial, final String type) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.editemail_dialog);

        final EditText edtxt_email = (EditText) dialog
                .findViewById(R.id.edtxt_email);
        edtxt_email.setText(currentemial);
        final Button button = (Button) dialog.findViewById(R.id.Savebtn);
        Button button2 = (Button) dialog.findViewById(R.id.Cancelbtn);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String strEmail = edtxt_email.getText().toString();
                if (strEmail.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(strEmail)) {
                        String strPrimaryEmail = null;
                        if (type.equals("Primary")) {
                            strPrimaryEmail = getEdtPrimaryEmail().getText().toString();
                        } else {
                            strPrimaryEmail = getEdtSecondaryEmail().getText().toString();
                        }
                        strPrimaryEmail = strPrimaryEmail.replace(
                                currentemial, strEmail);
                        if (type.equals("Primary")) {
                            getEdtPrimaryEmail().setText(strPrimaryEmail);
                        } else {
                            getEdtSecondaryEmail().setText(strPrimaryEmail);
                        }
                        dialog.dismiss();
                    } else {
                        CommonFunction.showMessage("Please enter valid email.",
                                getActivity());
                    }

                } else {
                    CommonFunction.showMessage("Please enter email.",
                            getActivity());
                }
            }
        });
        button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches documents for this account from the ServiceAutoServiceUrl preference base plus the
     * API path. Uri.Builder encodes the query parameters. AQuery shows the progress dialog and
     * calls back on completion with basic auth headers.
     */
    private void getDocument() {
        String Url = SharedPreferencesUtility.getStringPreferences(getActivity(), "ServiceAutoServiceUrl") + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String url = Uri.parse(Url).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();
        AjaxCallback<JSONObject> ajaxCallback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jsonObject,
                                 AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + jsonObject);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---"
                        + status.getCode());

                // A null response shows nothing. Otherwise the local service_documents table is
                // cleared before the array is read, so an empty list from the server also empties
                // the offline cache. A missing CustomerDocuments key throws and is only printed.
                if (jsonObject != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray response = jsonObject
                                .getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> list = new Gson().fromJson(
                                response.toString(),
                                new TypeToken<List<Document_Service_DTO>>() {
                                }.getType());
                        if (response != null && response.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(response,
                                    "service_documents");
                            showDocumentAlert(list);
                        } else {
                            CommonFunction.showMessage("No Document Available",
                                    getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        ajaxCallback.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(
                url, JSONObject.class, ajaxCallback);
    }

    /**
     * Shows documents with a type filter. Signed agreements are downloaded, and other entries open
     * their signature link. OK closes the dialog and, when online and the
     * UNSIGNED_DOCUMENT_WO_NUMBER preference is set, asks GetAllUnSignedDocument to refresh
     * unsigned state.
     */
    private void showDocumentAlert(final List<Document_Service_DTO> documentslist) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.tab_document_service_dialog);
        doc_final_list = new ArrayList<Object>();
        doc_final_list.addAll(documentslist);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk_doc);
        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                String unsignedDocumentIdsWorkorderNo = PreferenceConnector.readString(
                        getActivity(), "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (!unsignedDocumentIdsWorkorderNo.equals("")) {
                    if (CommonFunction.haveInternet(getActivity())) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(getActivity(),
                                unsignedDocumentIdsWorkorderNo);
                    }
                }
            }
        });

        ImageView img_doc_sync = (ImageView) dialog.findViewById(R.id.img_doc_sync);
        img_doc_sync.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (CommonFunction.haveInternet(getActivity()))
                    getDocument();
            }
        });
        final Spinner document_spinner = (Spinner) dialog.findViewById(R.id.document_spinner);
        // The filter has "All" plus each distinct doc type in first-seen order. Types Agreement,
        // Invoice, Agreement give the choices All, Agreement and Invoice.
        final List<String> documenttitle = new ArrayList<String>();
        documenttitle.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!documenttitle.contains(documentslist.get(i).getDocType()))
                documenttitle.add(documentslist.get(i).getDocType());
        }


        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        final Tab_Ducument_Service_Adapter mAdapter = new Tab_Ducument_Service_Adapter(
                getActivity(), doc_final_list);
        mAdapter.notifyDataSetChanged();
        listofdocument.setAdapter(mAdapter);
        listofdocument.invalidate();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), R.layout.simple_spinner_item,
                documenttitle);
        document_spinner.setAdapter(adapter);
        document_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Filtering clears and refills doc_final_list in place. The adapter holds that
                // same list, so notifyDataSetChanged shows the result. Position 0 restores every
                // document.
                if (arg2 == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                    mAdapter.notifyDataSetChanged();
                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < documentslist.size(); i++) {
                        Document_Service_DTO doc = documentslist.get(i);
                        if (doc.getDocType().equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documentslist.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        listofdocument.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Document_Service_DTO selectedDocument = (Document_Service_DTO) doc_final_list.get(position);
                // Only an Agreement whose signed flag is "true", ignoring case in both checks, is
                // downloaded. Its file name is used directly as the download URI, on Wi-Fi or
                // mobile networks.
                if (selectedDocument.getDocType().equalsIgnoreCase("Agreement") && selectedDocument.getIsAgreementSigned().equalsIgnoreCase("true")) {
                    direct = new File(Environment
                            .getExternalStorageDirectory() + "/dps");

                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    String mFileName = selectedDocument.getFileName();
                    DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri downloadUri = Uri.parse(mFileName);
                    DownloadManager.Request request = new DownloadManager.Request(
                            downloadUri);
                    request.setAllowedNetworkTypes(
                            DownloadManager.Request.NETWORK_WIFI
                                    | DownloadManager.Request.NETWORK_MOBILE)
                            .setNotificationVisibility(1);
                    mgr.enqueue(request);
                } else {
                    // Open the agreement signature link
                    Log.e("-", "----->" + selectedDocument.getSignatureLinkforAgree());
                    // A missing signature link ends the tap with nothing opened. Otherwise the
                    // link opens through a plain ACTION_VIEW intent.
                    if (selectedDocument.getSignatureLinkforAgree() == null) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(selectedDocument.getSignatureLinkforAgree()));
                    startActivity(intent);
                }


            }
        });

        dialog.show();
        // The dialog width is set to full width after show(), from a copy of the window's current
        // attributes.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Fetches service history for the account from the Const.getHistory URL. Like getDocument, it
     * clears the local history table whenever any array comes back, then caches and shows a
     * non-empty result.
     */
    private void getHistory() {
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(),
                "CompanyKey");
        String url = Uri.parse(Const.getHistory(getActivity())).buildUpon()
                .appendQueryParameter("Companykey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();

        AjaxCallback<JSONArray> ajaxCallback = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray response, AjaxStatus status) {
                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + response);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---"
                        + status.getCode());

                if (response != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");

                        List<ServiceHistoryDTO> list = new Gson().fromJson(response.toString(),
                                new TypeToken<List<ServiceHistoryDTO>>() {
                                }.getType());
                        if (response != null && response.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(response, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(list);
                        } else {
                            CommonFunction.showMessage("No History Available", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        ajaxCallback.headers(Const.getBasicHeader(getActivity()));
        ajaxCallback.expire(300000);
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(
                url, JSONArray.class, ajaxCallback);
    }

    /**
     * Shows history with an address filter. address_list has "All" plus each distinct formatted
     * address, and addressDtoList holds the first record for each one, so spinner position p uses
     * addressDtoList[p-1] as the list_filter key.
     */
    private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.tab_history_service_dialog);

        Spinner address_spn = (Spinner) dialog.findViewById(R.id.address_spn);
        ListView listofhistory = (ListView) dialog.findViewById(R.id.listofdocument);

        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(
                getActivity(), documentslist);
        mAdapter.notifyDataSetChanged();
        listofhistory.setAdapter(mAdapter);
        listofhistory.invalidate();

        final List<String> address_list = new ArrayList<String>();
        final List<ServiceHistoryDTO> addressDtoList = new ArrayList<ServiceHistoryDTO>();
        address_list.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            ServiceHistoryDTO obj = documentslist.get(i);
            String address = obj.getServicesAddress1() + ", " + obj.getServiceCity() + ", " + obj.getServiceState() + ", " + obj.getServiceCountry() + ", " + obj.getServiceZipcode();
            if (!address_list.contains(address)) {
                address_list.add(address);
                addressDtoList.add(obj);
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), R.layout.simple_spinner_item,
                address_list);
        address_spn.setAdapter(adapter);
        address_spn.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                if (arg2 == 0) {
                    List<ServiceHistoryDTO> list = list_filter(documentslist, null);
                    mAdapter.setFilter(list);
                } else {
                    ServiceHistoryDTO obj = addressDtoList.get(arg2 - 1);
                    List<ServiceHistoryDTO> list = list_filter(documentslist, obj);
                    mAdapter.setFilter(list);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        listofhistory.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The invoice path is appended to the service automation base URL with backslashes
                // turned into slashes, so "Docs\Inv\1.pdf" becomes "Docs/Inv/1.pdf".
                // DownloadManager then fetches that URL.
                ServiceHistoryDTO selectedHistory = mAdapter.getItem(position);
                direct = new File(Environment
                        .getExternalStorageDirectory() + "/dps");

                if (!direct.exists()) {
                    direct.mkdirs();
                }
                String path = checkString(selectedHistory.getInvoicePath(), "");
                String urlPath = Const.serviceAutomationBaseURL(getActivity());
                urlPath = urlPath + path.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + urlPath);
                DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(urlPath);
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);
                request.setAllowedNetworkTypes(
                        DownloadManager.Request.NETWORK_WIFI
                                | DownloadManager.Request.NETWORK_MOBILE)
                        .setNotificationVisibility(1);
                mgr.enqueue(request);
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
     * Unlike the three-argument overload, this one has no image-count limit and never uses the
     * camera helper. Both choices go through CaptureImage, flagged as camera or gallery, and
     * return to onActivityResult under requestCode.
     */
    public void showSelectImageDialog(final int requestCode,
                                      final Activity context) {
        final CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        Intent intent = new Intent(context, CaptureImage.class);
                        intent.putExtra(ParameterUtill.requestCode, requestCode);
                        intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.CAMERA);
                        startActivityForResult(intent, requestCode);
                        break;
                    case 1:
                        intent = new Intent(context, CaptureImage.class);
                        intent.putExtra(ParameterUtill.requestCode, requestCode);
                        intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                        startActivityForResult(intent, requestCode);
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Resolves a stored image name to its file with CommonFunction.getFileLocation and decodes a
     * scaled bitmap. It returns null for a null or empty name, a missing file, or an IOException
     * while reading.
     */
    public Bitmap getBimapByName(String currentPhotoPath) {
        try {
            Bitmap tempImage = null;
            if (currentPhotoPath != null && !currentPhotoPath.equals("")) {
                Log.e("Image Name in refresh", currentPhotoPath);
                File imgFile = CommonFunction.getFileLocation(getActivity(),
                        currentPhotoPath);

                if (imgFile.exists()) {
                    tempImage = decodeUri(Uri.fromFile(imgFile));
                    return tempImage;
                } else
                    return null;
            } else
                return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the image bounds without decoding pixels, then decodes again with a power-of-two
     * sample size. The input stream is opened twice because the first decode consumes it.
     */
    private Bitmap decodeUri(Uri selectedImage) throws IOException {

        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = getActivity().getContentResolver().openInputStream(selectedImage)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        // Find the correct scale value. It should be the power of 2.
        final int REQUIRED_SIZE = 800;
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // The scale doubles while both halved sides stay at least 800. A 4000x3000 image halves
        // once to 2000x1500, then stops because 750 is under 800, so it decodes at scale 2, about
        // 2000x1500.
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        try (InputStream in = getActivity().getContentResolver().openInputStream(selectedImage)) {
            return BitmapFactory.decodeStream(in, null, o2);
        }
    }

    /**
     * Loads the service address image from the server when the DTO has a path. The URL is the
     * Session preference base, then "Documents/", then the stored path.
     */
    private void setServiceAddressImage() {
        if (!checkString(
                appointmentInfoDto.getServiceAddressImagePath(), "").equals("")) {
            String baseUrl = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session");
            CommonFunction.loadImages_fullurl(baseUrl + "Documents/" + appointmentInfoDto.getServiceAddressImagePath(), imageViewServiceAddress, getActivity());
        }
    }

    /* Notes */
    private void getAccountNotes() {
        // Fetches account notes from the Session base URL and, on any array response, replaces the
        // TABLE_ACCOUNT_NOTES cache. A non-empty result is then shown, and an empty one shows a
        // message.
        String Url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String url = Uri.parse(Url).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();
        AjaxCallback<JSONArray> ajaxCallback = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray response,
                                 AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + response);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---"
                        + status.getCode());

                if (response != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> list = new Gson().fromJson(
                                response.toString(),
                                new TypeToken<List<AccountNotesDTO>>() {
                                }.getType());
                        if (response != null && response.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(response,
                                    "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(list);
                        } else {
                            CommonFunction.showMessage("No Notes Available",
                                    getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        ajaxCallback.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(
                url, JSONArray.class, ajaxCallback);
    }

    /**
     * The notes adapter gets the list passed in, not the notes_final_list copy. Tapping a note
     * does nothing.
     */
    private void showAccountNotesAlert(final List<AccountNotesDTO> list) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.account_notes_dialog);
        notes_final_list = new ArrayList<Object>();
        notes_final_list.addAll(list);

        Button btnCancel_notes = (Button) dialog
                .findViewById(R.id.btnCancel_notes);
        btnCancel_notes.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ListView listofnotes = (ListView) dialog.findViewById(R.id.listofnotes);
        final Account_Notes_Adapter mAdapter = new Account_Notes_Adapter(
                getActivity(), list);
        mAdapter.notifyDataSetChanged();
        listofnotes.setAdapter(mAdapter);
        listofnotes.invalidate();

        listofnotes.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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
     * Asks for a reset reason and description. Its spinner is a local one that shadows the field
     * and is filled from resetReasonsTitle. Cancel restores the reset fields from the stored
     * order. Reset sets them from the dialog and runs the normal save path.
     */
    private void resetWorkOrderDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.reset_workorder_layout_dialog);
        dialog.setCancelable(false);
        final Spinner spnResetReason = (Spinner) dialog
                .findViewById(R.id.spnResetReason_dialog);
        final EditText edtResetDescription = (EditText) dialog
                .findViewById(R.id.edtResetDescription_dialog);
        ArrayAdapter<String> adap_state = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item,
                resetReasonsTitle);
        spnResetReason.setAdapter(adap_state);
        spnResetReason
                .setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int arg2, long arg3) {
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn_dialog);
        Cancelbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel puts back the stored reset state for an order already in Reset and clears
                // it otherwise, so an earlier tap of Reset in this dialog cannot leak into the
                // next save.
                if (appointmentInfoDto.getWorkorderStatus().equals("Reset")) {
                    isResetWorkOrder = true;
                    resetDescription = appointmentInfoDto.getResetDescription();
                    resetId = appointmentInfoDto.getResetId();
                } else {
                    isResetWorkOrder = false;
                    resetDescription = "";
                    resetId = 0;
                }
            }
        });

        Button Resetbtn = (Button) dialog.findViewById(R.id.Resetbtn_dialog);
        Resetbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same full validation as Save and continue must pass first, including start
                // time, contacts and unsigned documents. The before-image rule reads the main
                // status spinner, not this dialog. The dialog closes whether validation passes or
                // not.
                if (isvalidated()) {
                    isResetWorkOrder = true;
                    resetDescription = edtResetDescription.getText().toString();
                    // The chosen title's index in resetReasonsTitle indexes resetReasonDTOs too,
                    // since both were filled in the same order. Choosing title 1 uses reset reason
                    // 1's id, and duplicate titles resolve to the first match.
                    int reasonpos = resetReasonsTitle.indexOf(spnResetReason
                            .getSelectedItem().toString());
                    resetId = resetReasonDTOs.get(reasonpos).getResetId();
                    pass_methos();
                } else {
                    charSequenceItems = MandatoryList
                            .toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItems);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
