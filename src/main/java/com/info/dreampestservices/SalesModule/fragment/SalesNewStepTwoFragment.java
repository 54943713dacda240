/*
 * Runs the second step of the sales lead wizard: a property summary, inspection forms built at run
 * time from JSON, before and graph image strips, notes, and a save that moves on to the third
 * step. onCreateView merges the lead's saved forms with branch master forms for departments not
 * yet saved, then passes the JSON to setInvoiceSection, which parses it into invoiceMasterList and
 * builds one collapsible block per form. Each generated widget writes its value back into
 * invoiceMasterList by form, section and control index, and Save and Continue serializes that
 * list. initializeViews must run first, since it sets leadID, dpsFunctionFlow, the lead DTO and
 * the views.
 */
package com.info.dreampestservices.SalesModule.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.info.dreampestservices.SalesModule.Activity.SalesNew_EditPropertyDetailActivity;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.fragment.SalesWizardCommercialStepThreeFragment;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the icons and buttons that initializeViews registers with
 * setOnClickListener(this), dispatching on the view id in onClick.
 */
public class SalesNewStepTwoFragment extends Fragment implements View.OnClickListener {
    /**
     * Lead record loaded from the local database in initializeViews and again in onResume, except
     * right after a property edit. Its status and stage decide whether the screen is read-only.
     */
    AppointmentInfoDtoSales appointmentInfoDtoSales;
    /**
     * Property value views. onActivityResult rewrites them after a property edit, and Save and
     * Continue reads them back into the lead.
     */
    private TextView TurfSize_txt, ShrubSize_txt, LinearFt_txt;
    private TextView NumberofBedrooms_txt, NumberofBathrooms_txt, AreaSqft_txt,
            NumberofStorys_txt, YearBuilt_txt, SpousesName_txt;
    /**
     * These checkboxes are set only from the property edit result in onActivityResult.
     */
    private CheckBox IsVegetableGarden_chx, IsChemicalAllergies_chx, IsAnimalsintheBackyard_chx;
    String LEAD_STATUS = "";
    private ImageView HideBottomView, HideBottomView_graph, ChemicalSensitivity_Icon, Notes_Icon,
            document_Icon, graph_Icon, AfterImage_Icon, btnCamera_bottonsheet, btnGraphCamera_bottonsheet, PropertyDetailEdit_img;
    private Button btnSaveandContinue, btnCancel;
    /**
     * Parallel lists that setInvoiceSection fills in the same order for each form: index n holds
     * the n-th form's header row, its body and its arrow icon. The header click handler finds the
     * tapped header's index in Headerlout_List and uses that index in the other two lists, so the
     * three appends at the end of the form loop must stay together.
     */
    ArrayList<LinearLayout> FormLayout_List, Headerlout_List;
    ArrayList<ImageView> HeaderlImage_List;
    CameraIntentHelper mCameraIntentHelper;
    /**
     * Reassigned on every pass of the form loop in setInvoiceSection. The header click handler
     * works from the view it receives and from the lists, not from these fields, which after the
     * loop hold the last form's views.
     */
    LinearLayout main_lout = null, header_lout = null;

    AQuery aq;
    /**
     * Reassigned per form like main_lout. Each form's arrow is kept in HeaderlImage_List so the
     * click handler can swap its icon.
     */
    ImageView accordion_arrow = null;

    /**
     * Value of the "CreatedBy" preference. It is stamped as the creator on new image rows and as
     * the modifier on the lead when saving.
     */
    String createdBy;
    AlertDialog.Builder alertdialogbuilder;
    private ScrollView rootScroll;
    private LinearLayout llInspectionDetail;
    /**
     * Image bottom sheets. The hide icons toggle them, and they are hidden when a form text field
     * gains focus.
     */
    private LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private TextView BedroomBathroomAreaSqftStoryYearBuilt, LotSize_txt;
    /**
     * Before-image rows for this lead as read from the database. Loadimage and addImage clear this
     * list and reuse it as a one-element list for the row being inserted.
     */
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    /**
     * Comma-separated image file names with a trailing comma, e.g. "a.png,b.png,". String.split
     * drops trailing empty strings, so "a.png,b.png,".split(",") has length 2, and that is the
     * count the upload caps compare against.
     */
    private String beforeImages, graphImages;
    private AlertDialog pg = null;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    private ArrayList notes_final_list;
    /**
     * Activity captured in onCreateView, used for dialogs, colors and preferences.
     */
    private Activity mContext;
    View view;
    /**
     * Local database helper created in initializeViews; every read and write of forms, images,
     * notes and the lead goes through it.
     */
    DpsFunctionFlow dpsFunctionFlow;
    String leadID;
    /**
     * Shared Gson instance created in onCreateView before setImages and Refresh_Images use it.
     */
    private Gson gson;
    /**
     * Request code for SalesNew_EditPropertyDetailActivity, matched in onActivityResult to copy
     * the edited property values back.
     */
    public static int EDIT_PROPERTYDETAIL_REQUEST_CODE = 12745;
    /**
     * Next id to give a radio button whose option matches a saved value. It is incremented after
     * each use and never reset, so ids keep rising across rebuilds of the forms.
     */
    int dynamic_id = 45612;
    /**
     * Set by onActivityResult when the property edit returns OK. onResume, which Android calls
     * after onActivityResult when returning, clears it and skips reloading the lead from the
     * database, so the stored values do not overwrite the edited ones placed in the DTO and views.
     */
    boolean from_EditProperty = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the process-wide default uncaught-exception handler with one bound to the
        // current activity, each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        view = inflater.inflate(R.layout.sales_new_step_two_fragment, container, false);
        // mContext and aq are needed before initializeViews and the image and form builders run.
        mContext = getActivity();
        aq = new AQuery(mContext);
        gson = new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(mContext, "CreatedBy");
        // Must run before setImages, setViewForCompleteView and the form loading below, which use
        // leadID, dpsFunctionFlow, appointmentInfoDtoSales and the views it looks up.
        initializeViews(view);
        // Records "2" in a static field of Sales_MainActivity as the current sales step.
        Sales_MainActivity.currentfrag_sales = "2";
        setImages();
        setViewForCompleteView();
        // The camera helper is created here so that onActivityCreated, onSaveInstanceState and
        // onActivityResult can use it.
        setupCameraIntentHelper();
        // In this method the URL is only written to the log at the end; GetDynamicFormDetail
        // builds the same URL for its network request.
        String ServiceAutoServiceUrl = SharedPreferencesUtility.getStringPreferences(mContext, "SalesAutoServiceUrl");
        String url = ServiceAutoServiceUrl + "api/MobileToSaleAuto/GetJsonFormsByCompanyId";
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String MasterDynamicFormUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("leadID", leadID)
                .appendQueryParameter("InspectionId", "0")
                .build().toString();
        // Saved step-two form JSON for this lead. When checkString gives "", the forms come only
        // from the branch master list in the else branch.
        String response = dpsFunctionFlow.getSalesStepSecondDetail(leadID);
        Log.e("saved_response", response);
        if (!CommonFunction.checkString(response, "").equals("")) {
            // filterArr collects the forms to render. deptlist remembers the departments already
            // covered by saved forms, so master forms for them are not added a second time.
            JSONArray filterArr=new JSONArray();
            ArrayList<String> deptlist= new ArrayList<String>();
            // The lead's flow type, falling back to "Residential" through checkString. Saved and
            // master forms are matched against it.
            String strFlow=CommonFunction.checkString(appointmentInfoDtoSales.getFlowType(), "Residential");
            try {
                // Saved forms of this flow type first, then master forms of departments not saved yet
                Log.e("saved_response--",response);
                JSONArray jsonArray = new JSONArray(response);
                int arrLen=jsonArray.length();
                for (int i = 0; i < arrLen; i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String flowftype = c.getString("FlowType");
                    String DepartmentSysNaming= c.getString("DepartmentSysName");

                    // A form is kept when its FlowType equals the lead's flow type ignoring case,
                    // or is "All". For a "Commercial" lead, forms typed "commercial" or "ALL" stay
                    // and "Residential" ones are dropped.
                    if(strFlow.equalsIgnoreCase(flowftype) || flowftype.equalsIgnoreCase("All")){
                        filterArr.put(c);
                        deptlist.add(DepartmentSysNaming);
                    }
                }

                // Master forms add departments that have no saved form yet. Example: saved forms
                // cover Termite, and the branch master list has Termite and Pest with a matching
                // flow; only the Pest form is appended.
                String masterResponse = dpsFunctionFlow.get_sales_inspection_master_response();
                if (!CommonFunction.checkString(masterResponse, "").equals("")) {
                    try {
                        JSONArray bracnhMasterdjsonArray = new JSONArray(masterResponse);
                        for (int i = 0; i < bracnhMasterdjsonArray.length(); i++) {
                            JSONObject object = bracnhMasterdjsonArray.getJSONObject(i);
                            String dbBranchSystemName = object.getString("BranchSysName");
                            String departmentname = object.getString("DepartmentSysName");
                            // The value is discarded, but getString throws JSONException when the
                            // key is missing. That ends this loop in the catch below, while the
                            // forms already added stay in filterArr.
                            object.getString("LeadId");
                            String flowftype = object.getString("FlowType");
                            String Branchsysname = appointmentInfoDtoSales.getBranchSysName();
                            // Only master forms of the lead's own branch are considered.
                            if (Branchsysname.equals(dbBranchSystemName)) {
                                if (strFlow.equalsIgnoreCase(flowftype) || flowftype.equalsIgnoreCase("All")){
                                    if(!deptlist.contains(departmentname)) {
                                        // The master form is stamped with this lead's id, so the
                                        // JSON saved later belongs to the lead.
                                        object.put("LeadId", appointmentInfoDtoSales.getLeadId());
                                        filterArr.put(object);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
                Log.e("exception",e.toString());
            }
            // Concatenating with "" turns the JSONArray into its JSON text, which
            // setInvoiceSection parses with Gson.
            setInvoiceSection(filterArr + "");
            Log.e("response--1", filterArr + "");
        } else {
            //Inspection forms by branch
            String masterResponse = dpsFunctionFlow.get_sales_inspection_master_response();
            if (!CommonFunction.checkString(masterResponse, "").equals("")) {
                try {
                    // With nothing saved, every master form of the lead's branch is used; no
                    // flow-type filter is applied on this path.
                    JSONArray bracnhMasterdjsonArray = new JSONArray(masterResponse);
                    JSONArray jsonArrayfrommaster=new JSONArray();
                    for (int i = 0; i < bracnhMasterdjsonArray.length(); i++) {
                        JSONObject object = bracnhMasterdjsonArray.getJSONObject(i);
                        String dbBranchSystemName = object.getString("BranchSysName");
                        // The results are discarded, but a missing key throws and ends the loop in
                        // the catch below without rendering any form.
                        object.getString("DepartmentSysName");
                        object.getString("LeadId");
                        String Branchsysname = appointmentInfoDtoSales.getBranchSysName();
                        if (Branchsysname.equals(dbBranchSystemName)) {
                            object.put("LeadId", appointmentInfoDtoSales.getLeadId());
                            jsonArrayfrommaster.put(object);
                        }
                    }

                    setInvoiceSection(jsonArrayfrommaster + "");
                    Log.e("response--2", jsonArrayfrommaster + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With neither saved nor master forms, llInspectionDetail stays empty and
                // invoiceMasterList stays empty, so Save and Continue stores "[]".
                CommonFunction.showMessage("There is no inspection form to process lead.", mContext);
            }
        }
        Log.e("Get Response", "---->" + response);
        Log.e("Get url1", "---->" + MasterDynamicFormUrl);
        return view;
    }

    /**
     * Loads the lead's before and graph image rows from the database and rebuilds beforeImages and
     * graphImages from their non-empty paths. Each list is shown in its horizontal strip.
     * Refresh_Images repeats the same work on resume and after an image is added.
     */
    private void setImages() {
        JSONArray leadImages = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        // Gson turns the database JSONArray into DTOs, replacing the list object held in the
        // field.
        imagesDetailList = gson.fromJson(leadImages.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            // Rows with an empty path are left out, so the name string and the strip only count
            // images that have a file name.
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        JSONArray graphLeadImages = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(graphLeadImages.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction cmFunction = new CommonFunction();
        cmFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        cmFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    /**
     * Read-only mode means a status equal to ParameterUtill.Complete and a stage of "Won" ignoring
     * case. The two camera buttons are disabled and the property edit icon is hidden. Nothing in
     * this class turns them back on, so this state lasts until the views are recreated.
     */
    private void setViewForCompleteView() {
        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) &&
                appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
            PropertyDetailEdit_img.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the forms for this lead from the server. On a non-null response, the saved row is
     * deleted and replaced with the server JSON, stored with the flag "false", and the form views
     * are rebuilt from it. When the request fails, the old forms stay.
     */
    private void GetDynamicFormDetail() {
        String Service_AutoServiceUrl = SharedPreferencesUtility.getStringPreferences(mContext, "SalesAutoServiceUrl");
        String url = Service_AutoServiceUrl + "api/MobileToSaleAuto/GetJsonFormsByCompanyId";
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String MobileListFormUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("leadID", leadID)
                .appendQueryParameter("InspectionId", "0")
                .build().toString();

        AjaxCallback<JSONArray> CallBack = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {
                Log.e("DynamicFormDetail Url", "--->" + url);
                Log.e("DynamicFormDetail ", "Response--->" + object);
                Log.e("DynamicFormDetail ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (object != null) {
                    // Deleting and then inserting keeps a single saved row for the lead.
                    dpsFunctionFlow.deleteSalesSecondStepIncpectionDetail(leadID);
                    dpsFunctionFlow.insertSalesStepSecondDetail(leadID, object.toString(), "false");
                    setInvoiceSection(object.toString());
                }
            }
        };
        // AQuery shows the progress dialog from Utility.GetDialog while the request runs.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).
                ajax(MobileListFormUrl, JSONArray.class, CallBack);

    }

    /**
     * Posts the given form JSON array to the server wrapped as an object under
     * "InspectionFormsData". After a non-null response, the saved row is updated with the same
     * JSON and the flag "false". JSON that does not parse as an array is caught, and nothing is
     * sent.
     */
    private void UploadDynamicFormDetail(String json) {
        String ServiceAutoServiceUrl = SharedPreferencesUtility.getStringPreferences(mContext, "SalesAutoServiceUrl");
        String UploadFormUrl = ServiceAutoServiceUrl + "api/MobileToSaleAuto/UpdateJsonFormsByCompanyId";
        UploadFormUrl = Uri.parse(UploadFormUrl).buildUpon().build().toString();
        try {
            JSONObject jObj = new JSONObject();
            JSONArray jsonArray = new JSONArray(json);
            jObj.put("InspectionFormsData", jsonArray);
            Log.e("send json", "--->" + jObj);
            AjaxCallback<JSONArray> Callback = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray response, AjaxStatus status) {
                    Log.e("--", "Update InspectionFormsData Url--->" + url);
                    Log.e("--", "Update InspectionFormsData Res--->" + response);
                    if (response != null) {
                        dpsFunctionFlow.updateSalesStepSecondDetail(leadID, json, "false");
                    }
                    // Runs whether or not the upload succeeded, reloading the forms from the
                    // server either way.
                    GetDynamicFormDetail();
                }
            };
            aq.progress(Utility.GetDialog("Please wait...", getActivity())).
                    post(UploadFormUrl, jObj, JSONArray.class, Callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In-memory model of every form on screen. Each widget listener looks up its control through
     * invoiceMasterList.get(form).getSections().get(section).getControls().get(control) when the
     * event fires. Replacing the list in setInvoiceSection or checkIncpectionEmailValidation
     * therefore keeps the listeners working, as long as the new list has the same shape. Save and
     * Continue serializes it.
     */
    ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<>();

    /**
     * Rebuilds the whole inspection area from form JSON. For each form it creates a black header
     * row with an arrow and a caption, plus a collapsed body holding one bordered box per section.
     * Each section box holds one grid per control, whose widget depends on the control's element
     * type. Headers, bodies and arrows go into the three parallel lists, and everything is placed
     * in one inflated container added to llInspectionDetail at the end.
     */
    public void setInvoiceSection(String json) {
        Log.e("----", "json---" + json);
        try {
            // Old views are removed first, so a second call, such as after GetDynamicFormDetail,
            // does not stack a new set below the old one.
            llInspectionDetail.removeAllViews();
            llInspectionDetail.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // Parsing replaces the model. The widgets created below take their initial values from it
        // and write back into it.
        invoiceMasterList = gson.fromJson(json.toString(), new TypeToken<List<InvoiceFormDTO>>() {
        }.getType());
        Log.e("invoiceMasterList", "" + invoiceMasterList.size());
        // The lists are recreated so that indexes start at zero for the new set of forms.
        FormLayout_List = new ArrayList<>();
        Headerlout_List = new ArrayList<>();
        HeaderlImage_List = new ArrayList<>();
        LinearLayout lout_final = null;
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        // All forms go into the invoice_section layout of one inflated item view.
        View child = inflater1.inflate(R.layout.inspection_detail_section_item, null);
        lout_final = (LinearLayout) child.findViewById(R.id.invoice_section);
        for (int i = 0; i < invoiceMasterList.size(); i++) {

            main_lout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            main_lout.setLayoutParams(mLayoutParams);
            main_lout.setOrientation(LinearLayout.VERTICAL);

            header_lout = new LinearLayout(getActivity());
            header_lout.setOrientation(LinearLayout.HORIZONTAL);
            header_lout.setBackgroundColor(Color.BLACK);
            // The header row is full width and 18sdp high, with 2sdp above and below.
            LinearLayout.LayoutParams headerlout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen._18sdp));
            headerlout_params.setMargins(0, (int) getResources().getDimension(R.dimen._2sdp), 0, (int) getResources().getDimension(R.dimen._2sdp));
            header_lout.setLayoutParams(headerlout_params);

            accordion_arrow = new ImageView(getActivity());
            LinearLayout.LayoutParams image_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            image_param.gravity = Gravity.CENTER_VERTICAL;
            accordion_arrow.setLayoutParams(image_param);
            accordion_arrow.setBackgroundResource(R.drawable.ic_action_content_add);
            header_lout.addView(accordion_arrow);
            TextView captionLab = new TextView(getActivity());
            LinearLayout.LayoutParams captionLab_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            captionLab.setId(i);
            captionLab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
            captionLab.setGravity(Gravity.CENTER_VERTICAL);
            captionLab_param.gravity = Gravity.CENTER_HORIZONTAL;
            captionLab.setLayoutParams(captionLab_param);
            captionLab.setTextColor(Color.WHITE);
            // The caption is the form name, or the department name when the form name is empty.
            // For example, FormName "" with DepartmentName "Termite" shows "Termite".
            String formname = CommonFunction.checkString(invoiceMasterList.get(i).getFormName(), "");
            String departname = CommonFunction.checkString(invoiceMasterList.get(i).getDepartmentName(), "");
            if (formname.equals("")) {
                captionLab.setText(departname);
            } else {
                captionLab.setText(formname);
            }
            header_lout.addView(captionLab);

            // Toggles the tapped form's body. indexOf compares views by identity, which gives the
            // form's position. A visible body is hidden and its arrow set to the add icon; a
            // hidden body is shown with the minus icon.
            header_lout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout header_view = (LinearLayout) v;
                    if (Headerlout_List.contains(header_view)) {
                        int index = Headerlout_List.indexOf(header_view);
                        LinearLayout img_detail_lout = FormLayout_List.get(index);
                        ImageView accordian_image = HeaderlImage_List.get(index);
                        if (img_detail_lout.getVisibility() == View.VISIBLE) {
                            accordian_image.setBackgroundResource(R.drawable.ic_action_content_add);
                            img_detail_lout.setVisibility(View.GONE);
                            img_detail_lout.invalidate();
                        } else {
                            accordian_image.setBackgroundResource(R.drawable.ic_action_minus);
                            img_detail_lout.setVisibility(View.VISIBLE);
                            img_detail_lout.invalidate();
                        }
                    }
                }
            });

            InvoiceFormDTO invoiceMaster = invoiceMasterList.get(i);
            TextView txt = new TextView(getActivity());
            LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            txt.setId(i);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
            txt.setGravity(Gravity.CENTER);
            textlp.gravity = Gravity.CENTER_HORIZONTAL;
            txt.setLayoutParams(textlp);
            // The form-name text is added only when the name is non-empty and is then hidden, so
            // the name appears only in the header caption.
            txt.setText(invoiceMaster.getFormName());
            txt.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
            if (!CommonFunction.checkString(invoiceMasterList.get(i).getFormName(), "").equals("")) {
                main_lout.addView(txt);
            }

            txt.setVisibility(View.GONE);

            ArrayList<InvoiceFormDTO.Section> sectionarraylist = invoiceMaster.getSections();

            // Container ids come from loop indexes: form body i+1000, section box s+2000, section
            // title s+4000 and control grid c+3000. They repeat between forms and sections, so
            // none of them identifies a single view.
            LinearLayout lStore = createVerticalLinearLayout(i + 1000, 0);
            for (int s = 0; s < sectionarraylist.size(); s++) {

                InvoiceFormDTO.Section section = sectionarraylist.get(s);

                TextView txt3 = new TextView(getActivity());
                txt3.setId(s + 4000);
                txt3.setText(section.getName());
                txt3.setBackgroundResource(R.drawable.textlines_salesautonew);
                txt3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
                txt3.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));

                // One white bordered box per section, with the section name as its first child.
                LinearLayout lStore2 = createVerticalLinearLayout(s + 2000, 0);
                lStore2.addView(txt3);
                lStore2.setBackgroundResource(R.drawable.borderstyle);

                ArrayList<InvoiceFormDTO.Section.Control> controlArrayList = section.getControls();

                for (int c = 0; c < controlArrayList.size(); c++) {

                    InvoiceFormDTO.Section.Control controls = controlArrayList.get(c);
                    ArrayList<InvoiceFormDTO.Section.Control.Options> optionsArrayList = controls.getOptions();

                    // One single-column grid per control: the label first, then the widget or
                    // widgets for its element type.
                    GridLayout lStore3 = createGridLayoutLayout(c + 3000);
                    lStore3.setPadding((int) getResources().getDimension(R.dimen._3sdp), (int) getResources().getDimension(R.dimen._3sdp),
                            (int) getResources().getDimension(R.dimen._3sdp), (int) getResources().getDimension(R.dimen._3sdp));
                    lStore3.setColumnCount(1);
                    TextView txt2 = new TextView(getActivity());
                    txt2.setPadding((int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp),
                            (int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp));
                    txt2.setText(controls.getLabel());
                    txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
                    txt2.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));

                    lStore3.addView(txt2);

                    // The element type string of the control, e.g. "el-checkbox" or "el-dropdown".
                    // The if blocks below are tested one after another, and a type that matches
                    // none of them shows only its label.
                    final String controlName = controls.getElement();
                    // The saved value as returned by Check_Null_Value, used to pre-fill the
                    // widget.
                    String controlValue = CommonFunction.Check_Null_Value(controls.getValue());
                    // Text-like element types get an EditText, whose input type comes from
                    // DynamicFormFunctions.editTextFamily keyed by the element name.
                    if (DynamicFormFunctions.isInEditTextFamily(controlName)) {
                        EditText editText = new EditText(getActivity());
                        // The watcher is attached before setText below, so filling in the saved
                        // value also passes through afterTextChanged and writes the same text back
                        // to the model.
                        editText.addTextChangedListener(new OnTextChange(i, s, c));
                        LinearLayout.LayoutParams editText_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        editText.setLayoutParams(editText_params);
                        editText.setInputType(DynamicFormFunctions.editTextFamily.get(controlName));
                        editText.setFocusable(DynamicFormFunctions.isFocusable(controlName));
                        // Editable unless the control is marked read-only. The Complete/Won check
                        // further down can disable it as well.
                        editText.setEnabled(!controls.getReadOnly());
                        editText.setText(controlValue);
                        final EditText finalEditText = editText;
                        // The phone filter is added after the saved value is set, so it limits
                        // later typing to ten characters.
                        if (controlName.equals("el-phone")) {
                            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        }
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
                        editText.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
                        // Multi-line element: replaces the input type set above with multi-line
                        // text, shows five lines anchored top-left, and scrolls inside the field.
                        if (controlName.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {
                            editText.setSingleLine(false);
                            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editText.setLines(5);
                            editText.setGravity(Gravity.TOP | Gravity.LEFT);
                            editText.setVerticalScrollBarEnabled(true);
                            editText.setMovementMethod(ScrollingMovementMethod.getInstance());
                            editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        }

                        Log.e("value", "----->" + controlValue);
                        editText.setClickable(true);
                        // Taps open pickers for date types. "el-date" shows DatePickerFragment
                        // bound to this field, and "el-date-time" shows SimpleDateTimePicker
                        // starting at the current time and writes DateTime.getDateString into the
                        // field. Either way, the new text reaches the model through the text
                        // watcher.
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (controlName.equalsIgnoreCase("el-date")) {
                                    DatePickerFragment datePick = new DatePickerFragment();
                                    datePick.setDatePickerFragment(finalEditText);
                                    datePick.show(getActivity().getFragmentManager(), "Date Picker");
                                }
                                if (controlName.equalsIgnoreCase("el-date-time")) {
                                    SimpleDateTimePicker.make(
                                            "Set Date & Time Title",
                                            new Date(),
                                            new DateTimePicker.OnDateTimeSetListener() {
                                                public void DateTimeSet(java.util.Date date) {
                                                    DateTime dt = new DateTime(date);
                                                    finalEditText.setText(dt.getDateString());
                                                }
                                            },
                                            ((getActivity()).getSupportFragmentManager())
                                    ).show();
                                }
                            }
                        });

                        // Gaining focus hides both image bottom sheets when they are showing.
                        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
                        });
                        // Each widget type repeats the read-only test for itself.
                        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) &&
                                appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            editText.setEnabled(false);
                        }
                        lStore3.addView(editText);
                    }

                    // Multi-select: the saved value is a comma-separated list of option values,
                    // and the widget is a TextView that shows the matching option names and opens
                    // a checklist dialog on tap. Example: options (Ants,"1"), (Bees,"2") and
                    // (Roaches,"3") with value "1,3," split to ["1","3"], giving checked flags
                    // [true,false,true] and the names Ants and Roaches.
                    if (controlName.equals("el-multi-select")) {

                        String older_value = CommonFunction.Check_Null_Value(controls.getValue());
                        List<String> gettrueitems;
                        gettrueitems = new ArrayList<>();
                        // An empty saved value leaves the list empty, so no option starts checked.
                        if (older_value != null && !older_value.equals("")) {
                            gettrueitems = Arrays.asList(older_value.split(","));
                        }

                        ArrayList<String> Itemvalues = new ArrayList<String>();
                        ArrayList<String> Itemname = new ArrayList<String>();
                        ArrayList<String> passingitemname = new ArrayList<String>();
                        for (int o = 0; o < optionsArrayList.size(); o++) {
                            InvoiceFormDTO.Section.Control.Options options = optionsArrayList.get(o);
                            Itemvalues.add(options.getValue().toString());
                            Itemname.add(options.getName().toString());

                            if (gettrueitems.contains(options.getValue().toString())) {
                                passingitemname.add(options.getName().toString());
                            }
                        }

                        // Names and values are copied into arrays with matching positions. The
                        // dialog shows the names and stores the values at the same indexes.
                        final String[] itemname_array = new String[Itemname.size()];
                        for (int n = 0; n < Itemname.size(); n++) {
                            itemname_array[n] = Itemname.get(n).toString();
                        }

                        final String[] itemvalue_array = new String[Itemname.size()];
                        for (int v = 0; v < Itemvalues.size(); v++) {
                            itemvalue_array[v] = Itemvalues.get(v).toString();
                        }

                        final String[] itemValueArray = itemvalue_array;

                        boolean[] tureflase = new boolean[Itemvalues.size()];
                        for (int k = 0; k < Itemvalues.size(); k++) {
                            if (gettrueitems.contains(Itemvalues.get(k))) {
                                tureflase[k] = true;
                            } else {
                                tureflase[k] = false;
                            }

                        }

                        TextView text = new TextView(getActivity());
                        final LinearLayout.LayoutParams textlp5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        textlp5.gravity = Gravity.CENTER_VERTICAL;
                        text.setPadding(5, 5, 5, 5);
                        text.setBackgroundResource(R.drawable.multiselection_bg);
                        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray_24dp, 0);
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
                        text.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
                        text.setLayoutParams(textlp5);


                        // Shows the selected names joined by CommonFunction.convertToString, or a
                        // hint when none match.
                        if (passingitemname.size() > 0) {
                            String text_data = CommonFunction.convertToString(passingitemname);
                            text.setText(text_data);
                        } else {
                            text.setHint("Tap here...");
                        }

                        text.setClickable(true);
                        final TextView finalText = text;
                        // The loop indexes are copied into finals so the listener can find its
                        // control in the model later.
                        final int j = i;
                        final int k = s;
                        final int jk = c;
                        finalText.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Nothing opens when the control has no options.
                                TextView tappedText = (TextView) v;
                                if (itemname_array.length > 0) {
                                    InvoiceFormDTO.Section.Control controls = invoiceMasterList
                                            .get(j)
                                            .getSections()
                                            .get(k).getControls()
                                            .get(jk);

                                    // The current value is read from the model at tap time, so
                                    // reopening the dialog reflects the last OK rather than the
                                    // value at build time.
                                    String older_value = controls.getValue();
                                    Log.e("get valueee", "--->" + older_value);

                                    List<String> gettrueitems;
                                    gettrueitems = new ArrayList<>();
                                    if (older_value != null && !older_value.equals("")) {
                                        gettrueitems = Arrays.asList(older_value.split(","));
                                    }
                                    // Fresh checked flags handed to ShowMultiSelect. The dialog
                                    // flips entries of this array as the user taps, and OK reads
                                    // it.
                                    boolean[] tureflase1 = new boolean[Itemvalues.size()];
                                    for (int n = 0; n < Itemvalues.size(); n++) {
                                        if (gettrueitems.contains(Itemvalues.get(n))) {
                                            tureflase1[n] = true;
                                        } else {
                                            tureflase1[n] = false;
                                        }
                                    }
                                    ShowMultiSelect(itemname_array, tureflase1, tappedText, j, k, jk, itemValueArray);
                                }
                            }
                        });


                        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) &&
                                appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            text.setEnabled(false);
                        }
                        lStore3.addView(text);
                    }

                    // Single checkbox: a saved value of "true" checks it, and anything else leaves
                    // it unchecked. Changes store "true" or "false". The checked state is set
                    // before the listener is attached, so building the view writes nothing.
                    if (controlName.equalsIgnoreCase("el-checkbox")) {
                        CheckBox check0 = new CheckBox(getActivity());
                        check0.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
                        check0.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
                        check0.setButtonDrawable(getResources().getDrawable(R.drawable.salesnew_checkbox_selector));
                        check0.setPadding((int) getResources().getDimension(R.dimen._5sdp), 0, 0, 0);
                        LinearLayout.LayoutParams chk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        check0.setLayoutParams(chk);
                        check0.setText(controls.getLabel());
                        try {
                            String oldvalue = CommonFunction.Check_Null_Value(controls.getValue());
                            if (oldvalue.equals("true")) {
                                check0.setChecked(true);
                            } else {
                                check0.setChecked(false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        final int j = i;
                        final int k = s;
                        final int jk = c;
                        check0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                invoiceMasterList.get(j).getSections().get(k).getControls().get(jk).setValue(String.valueOf(isChecked));
                            }

                        });


                        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) &&
                                appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            check0.setEnabled(false);
                        }
                        lStore3.addView(check0);
                    }

                    // Checkbox combo: one checkbox per option, with the option value kept in the
                    // content description. The model value is the comma list of checked option
                    // values.
                    if (controlName.equals("el-checkbox-combo")) {
                        String oldvalue = CommonFunction.Check_Null_Value(controls.getValue());
                        List<String> TrueFalse;
                        TrueFalse = new ArrayList<>();
                        if (oldvalue != null && !oldvalue.equals("")) {
                            TrueFalse = Arrays.asList(oldvalue.split(","));
                        }

                        for (int cc = 0; cc < optionsArrayList.size(); cc++) {
                            InvoiceFormDTO.Section.Control.Options option = optionsArrayList.get(cc);
                            CheckBox check = new CheckBox(getActivity());
                            check.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
                            check.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
                            check.setText(option.getLabel());
                            check.setContentDescription(option.getValue());
                            check.setButtonDrawable(getResources().getDrawable(R.drawable.salesnew_checkbox_selector));
                            check.setPadding((int) getResources().getDimension(R.dimen._5sdp), 0, 0, 0);
                            LinearLayout.LayoutParams chk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            chk.setMargins(0, (int) getResources().getDimension(R.dimen._2sdp), 0, (int) getResources().getDimension(R.dimen._2sdp));
                            check.setLayoutParams(chk);
                            // An option starts checked when its value appears among the saved
                            // comma-separated values.
                            if (TrueFalse.contains(option.getValue())) {
                                check.setChecked(true);
                            } else {
                                check.setChecked(false);
                            }
                            final int j = i;
                            final int k = s;
                            final int jk = c;
                            // On each toggle, the list is rebuilt from the model's current value,
                            // the option value is added or removed, and the result is joined with
                            // a trailing comma. Example: checking "b" on a value of "a," gives
                            // "a,b,", and then unchecking "a" gives "b,".
                            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    String oldvalues = invoiceMasterList.get(j).getSections().get(k).getControls().get(jk).getValue();
                                    List<String> gettrueitems;
                                    gettrueitems = new ArrayList<>();
                                    if (oldvalues != null && !oldvalues.equals("")) {
                                        gettrueitems = Arrays.asList(oldvalues.split(","));
                                    }
                                    // Arrays.asList returns a fixed-size list, so the items are
                                    // copied into an ArrayList before anything is added or
                                    // removed.
                                    ArrayList<String> myList = new ArrayList<>();
                                    myList.addAll(gettrueitems);

                                    String fgg = check.getContentDescription().toString();

                                    if (isChecked) {
                                        if (!myList.contains(fgg)) {
                                            myList.add(fgg);
                                        }
                                    } else {
                                        if (myList.contains(fgg)) {
                                            myList.remove(fgg);
                                        }
                                    }
                                    String truetext = ListtoString(myList);
                                    invoiceMasterList.get(j).getSections().get(k).getControls().get(jk).setValue(truetext);
                                }

                            });


                            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) &&
                                    appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                                check.setEnabled(false);
                            }
                            lStore3.addView(check);
                        }
                    }
                    // Radio and radio-combo share one RadioGroup. Only the button whose option
                    // value equals the saved value gets an explicit id from dynamic_id, so
                    // group.check can select it. check_radio stays -1 when nothing matches, and
                    // check(-1) clears the selection. Example: options "Y" and "N" with saved "N"
                    // give the second button the next dynamic_id and check it.
                    if (controlName.equals("el-radio-combo") || controlName.equals("el-radio")) {

                        String oldvalue = CommonFunction.Check_Null_Value(controls.getValue());
                        RadioGroup group = new RadioGroup(getActivity());
                        int check_radio = -1;
                        for (int cc = 0; cc < optionsArrayList.size(); cc++) {
                            final InvoiceFormDTO.Section.Control.Options option = optionsArrayList.get(cc);
                            RadioButton radio = new RadioButton(getActivity());
                            radio.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));
                            radio.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
                            radio.setButtonDrawable(getResources().getDrawable(R.drawable.salesnew_radio_selector));
                            radio.setPadding((int) getResources().getDimension(R.dimen._5sdp), 0, 0, 0);
                            LinearLayout.LayoutParams chk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            radio.setLayoutParams(chk);
                            radio.setText(option.getLabel());
                            Log.e("--", "----->" + option.getValue());
                            if (oldvalue.equals(CommonFunction.Check_Null_Value(option.getValue()))) {
                                radio.setId(dynamic_id);
                                check_radio = radio.getId();
                                dynamic_id++;
                            }
                            group.addView(radio);

                            final int j = i;
                            final int k = s;
                            final int jk = c;
                            // Only the newly checked button writes its option value; the button
                            // being unchecked does nothing.
                            radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        InvoiceFormDTO.Section.Control controls = invoiceMasterList.get(j).getSections().get(k).getControls().get(jk);
                                        controls.setValue(option.getValue());
                                    }
                                }
                            });
                            // Called after each button is added. Once the matching button has its
                            // id, later calls select that same button again.
                            group.check(check_radio);
                        }

                        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) &&
                                appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            // Disables each button in turn; the group itself is not disabled.
                            for (int i1 = 0; i1 < group.getChildCount(); i1++) {
                                ((RadioButton) group.getChildAt(i1)).setEnabled(false);
                            }
                        }
                        lStore3.addView(group);
                    }

                    // Dropdown: the spinner shows option names, while the model stores option
                    // values at the same positions. The saved value is preselected when it is one
                    // of the option values; otherwise the spinner shows the first item.
                    if (controlName.equalsIgnoreCase("el-dropdown")) {
                        final String[] items = new String[optionsArrayList.size()];
                        final String[] dropDownoptionvalue = new String[optionsArrayList.size()];
                        for (int o = 0; o < optionsArrayList.size(); o++) {
                            InvoiceFormDTO.Section.Control.Options option = optionsArrayList.get(o);
                            items[o] = option.getName();
                            dropDownoptionvalue[o] = option.getValue();
                        }
                        Spinner spinner = new Spinner(getActivity());
                        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.spinner_custom_row, items);
                        spinner.setAdapter(adapter);

                        LinearLayout.LayoutParams editText_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        spinner.setLayoutParams(editText_params);
                        lStore3.addView(spinner);
                        String savedValue = CommonFunction.Check_Null_Value(controls.getValue());
                        ArrayList<String> finallist = new ArrayList<String>(Arrays.asList(dropDownoptionvalue));
                        if (finallist.contains(savedValue)) {
                            spinner.setSelection(finallist.indexOf(savedValue));
                        }
                        final int j = i;
                        final int k = s;
                        final int jk = c;
                        // A Spinner reports its initial selection to this listener after layout.
                        // The model therefore takes the value of whatever item is shown, which is
                        // the first option's value when the saved value matched none.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                InvoiceFormDTO.Section.Control controls = invoiceMasterList.get(j).getSections().get(k).getControls().get(jk);
                                controls.setValue(dropDownoptionvalue[position]);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                InvoiceFormDTO.Section.Control controls = invoiceMasterList.get(j).getSections().get(k).getControls().get(jk);
                                // With nothing selected, the first option's value is stored.
                                controls.setValue(dropDownoptionvalue[0]);
                            }
                        });

                        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) &&
                                appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            spinner.setEnabled(false);
                        }
                    }

                    // Sets the enabled flag of the control's grid container. The widgets inside
                    // were disabled individually above.
                    if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) &&
                            appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                        lStore3.setEnabled(false);
                    }
                    // Nesting order: control grid into section box, section box into form body,
                    // form body into main_lout.
                    lStore2.addView(lStore3);
                }
                lStore.addView(lStore2);
            }
            main_lout.addView(lStore);
            // Every form body starts collapsed, matching the add icon on its arrow.
            main_lout.setVisibility(View.GONE);

            lout_final.addView(header_lout);
            lout_final.addView(main_lout);

            // Appended in the same order so that one index addresses a form's header, arrow and
            // body.
            Headerlout_List.add(header_lout);
            HeaderlImage_List.add(accordion_arrow);
            FormLayout_List.add(main_lout);
            Log.e("index", "---->" + i);
        }
        // The container holding all forms is attached once, after the loop.
        llInspectionDetail.addView(lout_final);
    }

    /**
     * Joins items with a comma after each one, so ["a","b"] becomes "a,b," and an empty list
     * becomes "". Stored multi-select and checkbox-combo values keep this trailing comma.
     */
    private String ListtoString(List<String> myList) {

        StringBuilder sb = new StringBuilder();

        for (String s : myList) {
            sb.append(s);
            sb.append(",");
        }
        String mString = sb.toString();
        return mString;

    }

    /**
     * Joins the map's values with CommonFunction.createCommaSeprateFileName, in HashMap iteration
     * order. Each entry is removed through the iterator, so the map passed in is empty afterwards.
     */
    public static String hastMapToString(HashMap hm) {
        Iterator itr = hm.entrySet().iterator();
        String agencyWiseInsurerName = "";
        while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry) itr.next();
            agencyWiseInsurerName = CommonFunction.createCommaSeprateFileName(agencyWiseInsurerName, entry.getValue().toString());
            itr.remove();
        }
        return agencyWiseInsurerName;
    }

    /**
     * A white vertical LinearLayout filling its parent, with the same margin on all four sides.
     */
    public LinearLayout createVerticalLinearLayout(int id, int margin) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setId(id);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param.setMargins(margin, margin, margin, margin);
        layout.setLayoutParams(param);
        return layout;
    }

    public GridLayout createGridLayoutLayout(int id) {
        GridLayout layout = new GridLayout(getActivity());
        layout.setId(id);
        // LinearLayout.HORIZONTAL and GridLayout.HORIZONTAL are both 0, so the grid is set
        // horizontal. With one column, the children still stack one per row.
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Creates the database helper, takes the lead id from the fragment arguments (which therefore
     * must be present), loads the lead, shows its property values and wires every click listener
     * used by onClick.
     */
    public void initializeViews(View v) {

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        Bundle bundle = getArguments();
        leadID = bundle.getString(ParameterUtill.leadId);
        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadID);
        NumberofBedrooms_txt = (TextView) v.findViewById(R.id.NumberofBedrooms_txt);
        NumberofBathrooms_txt = (TextView) v.findViewById(R.id.NumberofBathrooms_txt);
        AreaSqft_txt = (TextView) v.findViewById(R.id.AreaSqft_txt);
        NumberofStorys_txt = (TextView) v.findViewById(R.id.NumberofStorys_txt);
        YearBuilt_txt = (TextView) v.findViewById(R.id.YearBuilt_txt);
        SpousesName_txt = (TextView) v.findViewById(R.id.SpousesName_txt);
        PropertyDetailEdit_img = (ImageView) v.findViewById(R.id.PropertyDetailEdit_img);
        PropertyDetailEdit_img.setOnClickListener(this);
        BedroomBathroomAreaSqftStoryYearBuilt = (TextView) v.findViewById(R.id.BedroomBathroomAreaSqftStoryYearBuilt);
        LotSize_txt = (TextView) v.findViewById(R.id.LotSize_txt);
        TurfSize_txt = (TextView) v.findViewById(R.id.TurfSize_txt);
        ShrubSize_txt = (TextView) v.findViewById(R.id.ShrubSize_txt);
        LinearFt_txt = (TextView) v.findViewById(R.id.LinearFt_txt);
        IsVegetableGarden_chx = (CheckBox) v.findViewById(R.id.IsVegetableGarden_chx);
        IsChemicalAllergies_chx = (CheckBox) v.findViewById(R.id.IsChemicalAllergies_chx);
        IsAnimalsintheBackyard_chx = (CheckBox) v.findViewById(R.id.IsAnimalsintheBackyard_chx);

        // Summary line built from the lead, with each value falling back through checkString. For
        // example, 3 bedrooms, 2 baths, 1800 sqft, 2 stories and built 1995 give "3 bd | 2 ba |
        // 1800 sqft | 2 story | 1995".
        String Summary = CommonFunction.checkString(appointmentInfoDtoSales.getNoofBedroom(), "0") + " bd | " +
                CommonFunction.checkString(appointmentInfoDtoSales.getNoofBathroom(), "0") + " ba | " +
                CommonFunction.checkString(appointmentInfoDtoSales.getArea(), "0") + " sqft | " +
                CommonFunction.checkString(appointmentInfoDtoSales.getNoOfStory(), "0") + " story | " +
                CommonFunction.checkString(appointmentInfoDtoSales.getYearBuilt(), "0000");
        BedroomBathroomAreaSqftStoryYearBuilt.setText(Summary);

        NumberofBedrooms_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNoofBedroom(), "0"));
        NumberofBathrooms_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNoofBathroom(), "0"));
        AreaSqft_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getArea(), "0"));
        NumberofStorys_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNoOfStory(), "0"));
        YearBuilt_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getYearBuilt(), "0000"));
        // Lot, turf, shrub and linear values carry a unit suffix after a space. Save and Continue
        // cuts the text at the first space to recover the number.
        LotSize_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getLotSizeSqFt(), "0") + " sqft");
        TurfSize_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getTurfArea(), "0") + " sqft");
        ShrubSize_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getShrubArea(), "0") + " sqft");
        LinearFt_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getLinearSqFt(), "0") + " ft");
        btnSaveandContinue = (Button) v.findViewById(R.id.btnSaveAndContinue);
        btnSaveandContinue.setOnClickListener(this);
        btnCancel = (Button) v.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        rootScroll = (ScrollView) v.findViewById(R.id.rootScroll);
        llInspectionDetail = (LinearLayout) v.findViewById(R.id.llInspectionDetail);
        listGraphImages_bottomsheet = (HorizontalListView) v.findViewById(R.id.listGraphImages_bottomsheet);
        // Tapping a thumbnail previews the whole graph list, starting at the tapped position.
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });

        // Before-image thumbnails preview beforeImages the same way.
        listAddImages_bottomsheet = (HorizontalListView) v.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });
        // The hide icons toggle the two image bottom sheets in onClick.
        HideBottomView = (ImageView) v.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        HideBottomView_graph = (ImageView) v.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);
        btnGraphCamera_bottonsheet = (ImageView) v.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        btnCamera_bottonsheet = (ImageView) v.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);
        bottomsheet_lout_addimage = (LinearLayout) v.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout) v.findViewById(R.id.bottomsheet_lout_graphimage);
        AfterImage_Icon = (ImageView) v.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);
        graph_Icon = (ImageView) v.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView) v.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);
        ChemicalSensitivity_Icon = (ImageView) v.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitivity_Icon.setOnClickListener(this);
    }

    /**
     * Rounds half up through a BigDecimal built from the float's shortest decimal text. Example:
     * round(2.675f, 2) starts from "2.675" and gives 2.68. Building from the float itself would
     * start from its binary value just below 2.675 and give 2.67.
     */
    public static float round(float d, int decimal) {

        BigDecimal mDesimal = new BigDecimal(Float.toString(d));

        mDesimal = mDesimal.setScale(decimal, BigDecimal.ROUND_HALF_UP);

        return mDesimal.floatValue();

    }

    /**
     * Dispatches on the clicked view's id for each view registered in initializeViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.AfterImage_Icon:
                // Opens the bottom sheet offering the document screen and the before-images
                // screen.
                showdocumentDetail_Dialog();
                break;
            case R.id.ChemicalSensitivity_Icon:
                // Needs a network connection; without one, only a message is shown.
                if (CommonFunction.haveInternet(getActivity())) {
                    // Maps the lead's service state through the state table that StateHelper reads
                    // from assets.
                    Map stateMap = StateHelper.getJSONStateFromAsset(getActivity());
                    String State = appointmentInfoDtoSales.getServiceState();
                    // The id sent is looked up from the asset state map; a state that is not a
                    // key of it sends "0", as step one does for no state.
                    StateDto stateDto = (StateDto) stateMap.get(State);
                    String StateID = stateDto != null ? stateDto.getStateId() : "0";
                    Intent intent = new Intent(getActivity(), ChemicalSensitiveContactsActivity.class);
                    intent.putExtra(ParameterUtill.AddressLine1, appointmentInfoDtoSales.getServicesAddress1());
                    intent.putExtra(ParameterUtill.AddressLine2, appointmentInfoDtoSales.getServiceAddress2());
                    intent.putExtra(ParameterUtill.City, appointmentInfoDtoSales.getServiceCity());
                    intent.putExtra(ParameterUtill.StateId, StateID);
                    intent.putExtra(ParameterUtill.ZipCode, appointmentInfoDtoSales.getServiceZipcode());
                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("No internet connection", getActivity());
                }
                break;
            case R.id.HideBottomView:
                // Each hide icon toggles its own bottom sheet between shown and gone.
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
            case R.id.Notes_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();//Get Notes from server and store it in database then show Notes in Popup
                } else {
                    // Offline, notes come from the cache for this company key and the lead's
                    // account number. An empty result shows a message instead of the dialog.
                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray document = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDtoSales.getAccountNo());
                    Log.e("-", "document----->" + document);
                    List<AccountNotesDTO> accountnote = gson.fromJson(document.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());

                    if (document != null && document.length() > 0) {
                        showAccountNotesAlert(accountnote);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }
                }

                break;
            case R.id.PropertyDetailEdit_img:
                // The lead DTO goes to the edit screen as an extra, and the result comes back in
                // onActivityResult under EDIT_PROPERTYDETAIL_REQUEST_CODE.
                Intent intent = new Intent(getActivity(), SalesNew_EditPropertyDetailActivity.class);
                intent.putExtra("appointmentInfoDtoSales", appointmentInfoDtoSales);
                startActivityForResult(intent, EDIT_PROPERTYDETAIL_REQUEST_CODE);
                break;
            case R.id.btnCamera_bottonsheet:
                // Images saved later take their latitude and longitude from SalesWizardActivity's
                // location helper. With location off, that helper is asked to check the location
                // settings instead.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    // Request code BEFORE_IMAGE marks before images. The ten-image cap is checked inside
                    // the dialog.
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnCancel:
                // Cancel leaves the step by popping the activity's back stack.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnGraphCamera_bottonsheet:
                // Graph images are capped below five. "g1,g2,g3,g4," splits into four names and is
                // allowed; a fifth name blocks the upload with a toast.
                if (CommonFunction.checkString(graphImages, "").equals("") ||
                        graphImages.split(",").length < 5) {
                    if (CommonFunction.CheckGpsStatus(getActivity())) {
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                        // Graph image names get a "graph_" prefix in front of the name from
                        // Constant.createImageName.
                        String strImageName = "graph_" + Constant.createImageName();
                        Intent graphImageEditActivity = new Intent(getActivity(), GraphImageEditActivity.class);
                        graphImageEditActivity.putExtra("ImageName", strImageName);
                        graphImageEditActivity.putExtra("From", "");
                        graphImageEditActivity.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        graphImageEditActivity.putExtra(ParameterUtill.lead_id, leadID);
                        // Request code GRAPH_IMAGE is matched in onActivityResult and stored as a graph
                        // image.
                        startActivityForResult(graphImageEditActivity, ParameterUtill.GRAPH_IMAGE);
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                    }
                } else {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                }
                break;
            // Save and Continue stamps the modifier, writes the general info and validates the
            // email fields. Unless the lead is Complete and Won, it then stores the forms and
            // property values, and it moves to the next step in either case. The general info is
            // written before validation, so it stays saved even when an invalid email stops the
            // step.
            case R.id.btnSaveAndContinue:
                appointmentInfoDtoSales.setModifiedBy(createdBy);
                appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                JSONObject jDto = null;
                try {
                    jDto = new JSONObject(new Gson().toJson(appointmentInfoDtoSales));
                    dpsFunctionFlow.addSalesAutoGeneralInfo(jDto, leadID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Validation re-parses the model's JSON and replaces invoiceMasterList with that
                // copy, which the save below then serializes.
                ArrayList<String> arr = checkIncpectionEmailValidation(new Gson().toJson(invoiceMasterList));
               if(arr.size()>0){
                // The list's toString is trimmed of its brackets, so labels ["Email","Alt Email"]
                // give "Please enter valid mail for Email, Alt Email".
                CommonFunction.showMessage("Please enter valid mail for "+arr.toString().substring(1,arr.toString().length() - 1),getActivity());
                    break;
                }
                // For a lead that is Complete and Won, nothing is stored, but the step still
                // advances.
                if (!(appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won"))) {
                    Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                    try {
                        // One saved row per lead: updated when present and inserted otherwise,
                        // with the flag "true" here.
                        boolean isInsertedRecord = dpsFunctionFlow.isSalesInspectionFormAlreadyAdded(leadID);
                        boolean status = false;
                        if (isInsertedRecord) {
                            status = dpsFunctionFlow.updateSalesStepSecondDetail(leadID, new Gson().toJson(invoiceMasterList), "true");
                        } else {
                            status = dpsFunctionFlow.insertSalesStepSecondDetail(leadID, new Gson().toJson(invoiceMasterList), "true");
                        }
                        Log.e("Update ", "Service dynamic response------>" + status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Property values are read back from the views, which onActivityResult fills
                    // after a property edit; this is how edited values reach the database.
                    String newNoOfBedrooms = NumberofBedrooms_txt.getText().toString();
                    String newNoOfBathrooms = NumberofBathrooms_txt.getText().toString();
                    String newAreaSqft = AreaSqft_txt.getText().toString();
                    String newNoOfStorys = NumberofStorys_txt.getText().toString();
                    String newYearBuilt = YearBuilt_txt.getText().toString();
                    String newLotSize = LotSize_txt.getText().toString();
                    String newTurfSize = TurfSize_txt.getText().toString();
                    String newShrubSize = ShrubSize_txt.getText().toString();
                    String newLinearFt = LinearFt_txt.getText().toString();
                    appointmentInfoDtoSales.setNoofBedroom(newNoOfBedrooms);
                    appointmentInfoDtoSales.setNoofBathroom(newNoOfBathrooms);
                    appointmentInfoDtoSales.setArea(newAreaSqft);
                    appointmentInfoDtoSales.setNoOfStory(newNoOfStorys);
                    appointmentInfoDtoSales.setYearBuilt(newYearBuilt);
                    // Unit suffixes are cut at the first space: "5400 sqft" becomes "5400", text
                    // without a space is kept as it is, and "" stays "".
                    if (newLotSize.equals("")) {
                        appointmentInfoDtoSales.setLotSizeSqFt("");
                    } else if (newLotSize.contains(" ")) {
                        appointmentInfoDtoSales.setLotSizeSqFt(newLotSize.substring(0, newLotSize.indexOf(" ")));
                    } else {
                        appointmentInfoDtoSales.setLotSizeSqFt(newLotSize);
                    }

                    if (newTurfSize.equals("")) {
                        appointmentInfoDtoSales.setTurfArea("");
                    } else if (newTurfSize.contains(" ")) {
                        appointmentInfoDtoSales.setTurfArea(newTurfSize.substring(0, newTurfSize.indexOf(" ")));
                    } else {
                        appointmentInfoDtoSales.setTurfArea(newTurfSize);
                    }

                    if (newShrubSize.equals("")) {
                        appointmentInfoDtoSales.setShrubArea("");
                    } else if (newShrubSize.contains(" ")) {
                        appointmentInfoDtoSales.setShrubArea(newShrubSize.substring(0, newShrubSize.indexOf(" ")));
                    } else {
                        appointmentInfoDtoSales.setShrubArea(newShrubSize);
                    }

                    if (newLinearFt.equals("")) {
                        appointmentInfoDtoSales.setLinearSqFt("");
                    } else if (newLinearFt.contains(" ")) {
                        appointmentInfoDtoSales.setLinearSqFt(newLinearFt.substring(0, newLinearFt.indexOf(" ")));
                    } else {
                        appointmentInfoDtoSales.setLinearSqFt(newLinearFt);
                    }
                    // The views are refilled from the DTO with the suffixes added back.
                    NumberofBedrooms_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNoofBedroom(), "0"));
                    NumberofBathrooms_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNoofBathroom(), "0"));
                    AreaSqft_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getArea(), "0"));
                    NumberofStorys_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNoOfStory(), "0"));
                    YearBuilt_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getYearBuilt(), "0000"));
                    LotSize_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getLotSizeSqFt(), "0") + " sqft");
                    TurfSize_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getTurfArea(), "0") + " sqft");
                    ShrubSize_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getShrubArea(), "0") + " sqft");
                    LinearFt_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getLinearSqFt(), "0") + " ft");
                    // Marked "notSynced" before the lead row is updated.
                    appointmentInfoDtoSales.setSyncedToServer("notSynced");
                    dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales);
                }
                goToThirdStep();
                break;
            case R.id.graph_Icon:
                // Both device types open BeforeAfterImages_Sales for the graph images of this
                // lead.
                if (CompatibilityUtil.isTablet(getActivity())) {
                    if (appointmentInfoDtoSales != null) {
                        Intent mIntent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                        mIntent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                        mIntent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                        mIntent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                        startActivity(mIntent);
                    }
                } else {
                    if (appointmentInfoDtoSales != null) {
                        Intent mIntent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                        mIntent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                        mIntent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                        mIntent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                        startActivity(mIntent);
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Bottom sheet with two choices: the document screen or the before-image screen for this lead.
     * Each choice starts its activity when the lead is loaded and then dismisses the sheet.
     */
    private void showdocumentDetail_Dialog() {
        final Dialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View bottomSheet = View.inflate(getActivity(), R.layout.sales_addselection, null);
        dialog.setContentView(bottomSheet);
        Button close = (Button) dialog.findViewById(R.id.btndismiss);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout addDocument_lout = (LinearLayout) dialog.findViewById(R.id.AddDocument);
        addDocument_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentInfoDtoSales != null) {
                    Intent mIntent = new Intent(getActivity(), AddDocument_Sales.class);
                    mIntent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    startActivity(mIntent);
                }
                dialog.dismiss();
            }
        });
        LinearLayout addImage_lout = (LinearLayout) dialog.findViewById(R.id.AddImage_lout);

        addImage_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appointmentInfoDtoSales != null) {
                    Intent mIntent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    mIntent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    mIntent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    mIntent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(mIntent);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The sheet's container background is made transparent after show.
        View parent = (View) bottomSheet.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Writes data to a fixed file on external storage, replacing its content, and toasts either a
     * done message or the exception message.
     */
    private void writeToFile(String data) {
        try {
            File myFile = new File("/sdcard/mysdfile.txt");
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(fOut);
            myOutWriter.append(data);

            myOutWriter.close();

            fOut.close();

            Toast.makeText(getActivity(),
                    "Done writing SD 'mysdfile.txt'",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Chooses the third step by flow type. An empty or "Residential" type opens
     * SalesNewStepThreeFragment with the lead id under ParameterUtill.leadId; any other type opens
     * SalesWizardCommercialStepThreeFragment with the lead id under "salesDetailData". Both
     * replace the parent container and add the transaction to the back stack under
     * SALES_TWO_FRAGMENT, so Back returns here.
     */
    public void goToThirdStep() {
        if (CommonFunction.checkString(appointmentInfoDtoSales.getFlowType(), "").equals("") ||
                CommonFunction.checkString(appointmentInfoDtoSales.getFlowType(), "").equalsIgnoreCase("Residential")) {

            Bundle bundle = new Bundle();
            bundle.putSerializable(ParameterUtill.leadId, leadID);
            bundle.putSerializable("statusSysName", appointmentInfoDtoSales.getStatusSysName());
            bundle.putSerializable("BranchSysName", appointmentInfoDtoSales.getBranchSysName());
            Fragment fragment3 = (Fragment) new SalesNewStepThreeFragment();
            fragment3.setArguments(bundle);
            FragmentManager fm = this.getFragmentManager();
            FragmentTransaction t = fm.beginTransaction();
            t.replace(R.id.fragmentParentViewGroup, fragment3);
            t.addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT);
            // commitAllowingStateLoss commits even after the activity has saved its state, at the
            // cost of losing this transaction if that state is restored.
            t.commitAllowingStateLoss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("salesDetailData", leadID);
            bundle.putSerializable("statusSysName", appointmentInfoDtoSales.getStatusSysName());
            bundle.putSerializable("BranchSysName", appointmentInfoDtoSales.getBranchSysName());
            Fragment fragment3 = (Fragment) new SalesWizardCommercialStepThreeFragment();
            fragment3.setArguments(bundle);
            FragmentManager fm = this.getFragmentManager();
            FragmentTransaction t = fm.beginTransaction();
            t.replace(R.id.fragmentParentViewGroup, fragment3);
            t.addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT);
            t.commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        // The image strips are reloaded on each resume, so images stored while away appear when
        // returning.
        Refresh_Images();
        if (from_EditProperty) {
            from_EditProperty = false;
        } else {
            appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadID);
            setViewForCompleteView();
        }
        super.onResume();
    }

    /**
     * Multi-choice dialog for a multi-select control. The dialog flips entries of
     * Selectedtruefalse as boxes are tapped. OK collects the checked values and names, writes the
     * joined values into the model at (id, IDD, jk) and shows the names. Cancel closes without
     * touching the model or the text.
     */
    protected void ShowMultiSelect(String[] ItemName, final boolean[] Selectedtruefalse, final TextView tx, final int id, final int IDD, final int jk, final String[] ItemValues) {

        alertdialogbuilder = new AlertDialog.Builder(mContext);

        List<String> ItemsnameIntoList = Arrays.asList(ItemName);
        final List<String> ItemsvalueIntoList = Arrays.asList(ItemValues);

        alertdialogbuilder.setMultiChoiceItems(
                ItemName, Selectedtruefalse,
                new DialogInterface.OnMultiChoiceClickListener() {
                    // Left empty because the dialog itself updates Selectedtruefalse.
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                });
        // Not cancelable, so only OK or Cancel closes it.
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");

        alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ArrayList<String> newalllist = new ArrayList<>();
                ArrayList<String> Checkednamelist = new ArrayList<>();
                for (int i = 0; i < Selectedtruefalse.length; i++) {
                    if (Selectedtruefalse[i] == true) {
                        // Duplicate option values are skipped, and their names with them.
                        if (!newalllist.contains(ItemsvalueIntoList.get(i))) {
                            newalllist.add(ItemsvalueIntoList.get(i));
                            Checkednamelist.add(ItemsnameIntoList.get(i));
                        }
                    }
                }
                String truetrext = ListtoString(newalllist);
                String textname = ListtoString(Checkednamelist);
                Log.e("true name--->", ">>" + textname);
                Log.e("true value--->", ">>" + truetrext);
                tx.setText(textname);

                // The stored value keeps the trailing comma, e.g. "1,3,".
                invoiceMasterList.get(id).getSections().get(IDD).getControls().get(jk).setValue(truetrext);
                if (!Arrays.asList(Selectedtruefalse).contains(true)) {
                    tx.setText("");
                    tx.invalidate();
                }

                // The displayed names drop the trailing comma, so "Ants,Roaches," shows as
                // "Ants,Roaches".
                if (textname.endsWith(",")) {
                    textname = textname.substring(0, textname.length() - 1);
                }
                tx.setText(textname.trim());

                // With nothing checked, the text is empty and the hint returns.
                if (textname.length() == 0) {
                    tx.setHint("Tap here...");
                }
                dialog.cancel();
            }
        });

        alertdialogbuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        AlertDialog alertDialog = alertdialogbuilder.create();

        alertDialog.show();
    }

    /**
     * Text watcher bound to one control by form, section and control index. After each change, it
     * writes the whole text into that control's value in invoiceMasterList.
     */
    class OnTextChange implements TextWatcher {
        int position;
        int mfirst;
        int mSecond;

        public OnTextChange(int position1, int first, int second) {

            position = position1;
            mfirst = first;
            mSecond = second;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The lookup happens at change time, through the current invoiceMasterList field.
            InvoiceFormDTO.Section.Control controls =
                    invoiceMasterList.
                            get(position).
                            getSections().
                            get(mfirst).
                            getControls().get(mSecond);
            controls.setValue(String.valueOf(s));
        }
    }


    /**
     * Parses the form JSON, makes the result the new invoiceMasterList, and returns the labels of
     * "el-email" controls whose value is non-empty and fails CommonFunction.isValidEmail. Empty
     * email fields pass.
     */
    public ArrayList<String> checkIncpectionEmailValidation(String json) {
        ArrayList<String> arrayList = new ArrayList<>();
        Gson gson = new Gson();
        invoiceMasterList = gson.fromJson(json.toString(), new TypeToken<List<InvoiceFormDTO>>() {
        }.getType());
        for (int i = 0; i < invoiceMasterList.size(); i++) {
            InvoiceFormDTO invoiceMaster = invoiceMasterList.get(i);
            ArrayList<InvoiceFormDTO.Section> sectionarraylist = invoiceMaster.getSections();

            LinearLayout lStore = createVerticalLinearLayout(i + 1000, 0);
            for (int s = 0; s < sectionarraylist.size(); s++) {

                InvoiceFormDTO.Section section = sectionarraylist.get(s);

                ArrayList<InvoiceFormDTO.Section.Control> controlArrayList = section.getControls();

                for (int c = 0; c < controlArrayList.size(); c++) {

                    InvoiceFormDTO.Section.Control controls = controlArrayList.get(c);
                    ArrayList<InvoiceFormDTO.Section.Control.Options> optionsArrayList = controls.getOptions();

                    GridLayout lStore3 = createGridLayoutLayout(c + 3000);
                    lStore3.setPadding(15, 15, 15, 15);
                    lStore3.setColumnCount(1);

                    String controlName = controls.getElement();
                    String controlValue = CommonFunction.Check_Null_Value(controls.getValue());
                    String controlLabel = controls.getLabel();
                    // The element type is matched ignoring case here.
                    if (controlName.equalsIgnoreCase("el-email")) {

                        if(!controlValue.equals("")&& !CommonFunction.isValidEmail(controlValue)){
                        arrayList.add(controlLabel);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Opens ImagePagerFragment with the whole comma-separated list, the tapped position, the lead
     * id, its status and the image type. An empty list shows a toast instead.
     */
    public void previewImages(String images, int position, String typeImage) {
        Log.e("imageName....", images + "..." + beforeImages);
        if (!CommonFunction.checkString(images, "").equals("")) {
            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, images);
            intent.putExtra(ParameterUtill.lead_id, leadID);
            intent.putExtra("title", "Image 2");
            intent.putExtra("From", "SALES");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDtoSales.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", typeImage);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Offers the camera or the gallery for a new image. Both are skipped when the status is
     * "Complete" or the stage is "Won" (either one is enough), and both need fewer than ten names
     * in ImageName. The camera result comes back through the helper's onPhotoUriFound, and the
     * gallery result through onActivityResult with requestCode.
     */
    public void showSelectImageDialog(final int requestCode,
                                      final Activity context, final String ImageName) {
        final CharSequence[] items = {"Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Example: status "Open" with stage "Won" fails the second test, so
                        // nothing happens.
                        if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") &&
                                !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            // Ten-image cap: "a,b,c," splits into three names and is allowed,
                            // while ten names block the upload with a toast.
                            if (CommonFunction.checkString(ImageName, "").equals("") ||
                                    ImageName.split(",").length < 10) {
                                if (mCameraIntentHelper != null) {
                                    mCameraIntentHelper.startCameraIntent();
                                }
                            } else {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    case 1:
                        if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") &&
                                !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            if (CommonFunction.checkString(ImageName, "").equals("") ||
                                    ImageName.split(",").length < 10) {
                                Intent intent = new Intent(context, CaptureImage.class);
                                intent.putExtra(ParameterUtill.requestCode, requestCode);
                                intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                startActivityForResult(intent, requestCode);
                            } else {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data); // The camera helper callbacks depend on this call
        // Gallery and graph results are handled only with RESULT_OK and a data Uri present.
        // Loadimage then reads the file name from the extras, so the returning activity must
        // supply both.
        if (data != null && data.getData() != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == ParameterUtill.BEFORE_IMAGE) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // The "ServiceAutoImageCaption" preference, true when unset, decides whether a
                    // caption dialog comes before the image is stored.
                    if (prefs.getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                    } else {
                        Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                    }
                }

                if (requestCode == ParameterUtill.GRAPH_IMAGE) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    if (prefs.getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                    } else {
                        Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                    }
                }
            }
        }
        // Property edit result: each number falls back to "0", and the year to "0000", when empty.
        // The views and the DTO are updated, and from_EditProperty stops onResume from reloading
        // the DTO. The values are stored only when Save and Continue reads them back from the
        // views.
        if (requestCode == EDIT_PROPERTYDETAIL_REQUEST_CODE && (resultCode == Activity.RESULT_OK)) {
            from_EditProperty = true;

            String AreaSqFt = data.getStringExtra("AreaSqFt");
            if (AreaSqFt.equals("")) {
                AreaSqFt = "0";
            }

            String LinearFt = data.getStringExtra("LinearFt");
            if (LinearFt.equals("")) {
                LinearFt = "0";
            }
            String NumberofBedrooms = data.getStringExtra("NumberofBedrooms");
            if (NumberofBedrooms.equals("")) {
                NumberofBedrooms = "0";
            }

            String NumberofBathrooms = data.getStringExtra("NumberofBathrooms");
            if (NumberofBathrooms.equals("")) {
                NumberofBathrooms = "0";
            }

            String YearBuilt = data.getStringExtra("YearBuilt");
            if (YearBuilt.equals("")) {
                YearBuilt = "0000";
            }

            String NumberofStorys = data.getStringExtra("NumberofStorys");
            if (NumberofStorys.equals("")) {
                NumberofStorys = "0";
            }

            String TurfSizeSqFt = data.getStringExtra("TurfSizeSqFt");
            if (TurfSizeSqFt.equals("")) {
                TurfSizeSqFt = "0";
            }

            String ShrubSizeSqFt = data.getStringExtra("ShrubSizeSqFt");
            if (ShrubSizeSqFt.equals("")) {
                ShrubSizeSqFt = "0";
            }

            String LotSize = data.getStringExtra("LotSize");
            if (LotSize.equals("")) {
                LotSize = "0";
            }

            String SpousesName = data.getStringExtra("SpousesName");
            boolean IsVegetableGarden = data.getBooleanExtra("IsVegetableGarden", false);
            boolean IsChemicalAllergies = data.getBooleanExtra("IsChemicalAllergies", false);
            boolean IsAnimalsintheBackyard = data.getBooleanExtra("IsAnimalsintheBackyard", false);

            // Summary rebuilt from the returned values, e.g. "3 bd | 2 ba | 1800 sqft | 2 story |
            // 1995".
            String Summary = NumberofBedrooms + " bd | " +
                    NumberofBathrooms + " ba | " +
                    AreaSqFt + " sqft | " +
                    NumberofStorys + " story | " +
                    YearBuilt;
            BedroomBathroomAreaSqftStoryYearBuilt.setText(Summary);

            NumberofBedrooms_txt.setText(CommonFunction.checkString(NumberofBedrooms, "0"));
            NumberofBathrooms_txt.setText(CommonFunction.checkString(NumberofBathrooms, "0"));
            AreaSqft_txt.setText(CommonFunction.checkString(AreaSqFt, "0"));
            NumberofStorys_txt.setText(CommonFunction.checkString(NumberofStorys, "0"));
            YearBuilt_txt.setText(CommonFunction.checkString(YearBuilt, "0000"));
            LotSize_txt.setText(LotSize + " sqft");
            TurfSize_txt.setText(TurfSizeSqFt + " sqft");
            ShrubSize_txt.setText(ShrubSizeSqFt + " sqft");
            LinearFt_txt.setText(LinearFt + " ft");
            // The spouse's name and the three checkboxes are shown here but are not set on the DTO
            // in this block.
            SpousesName_txt.setText(SpousesName);

            IsVegetableGarden_chx.setChecked(IsVegetableGarden);
            IsChemicalAllergies_chx.setChecked(IsChemicalAllergies);
            IsAnimalsintheBackyard_chx.setChecked(IsAnimalsintheBackyard);
            appointmentInfoDtoSales.setNoofBedroom(NumberofBedrooms);
            appointmentInfoDtoSales.setNoofBathroom(NumberofBathrooms);
            appointmentInfoDtoSales.setArea(AreaSqFt);
            appointmentInfoDtoSales.setNoOfStory(NumberofStorys);
            appointmentInfoDtoSales.setYearBuilt(YearBuilt);
            appointmentInfoDtoSales.setLotSizeSqFt(LotSize);
            appointmentInfoDtoSales.setTurfArea(TurfSizeSqFt);
            appointmentInfoDtoSales.setShrubArea(ShrubSizeSqFt);
            appointmentInfoDtoSales.setLinearSqFt(LinearFt);
        }
    }


    /**
     * Stores one image row for a picked image. The file name comes from the
     * ParameterUtill.file_name extra, the type is the one passed in, caption and description may
     * be empty, and the location comes from the shared helper. After the insert, the page scrolls
     * to the bottom a second later, and Refresh_Images rebuilds both name lists from the database.
     */
    private void Loadimage(Intent data, String imageCaption, String description, String typeImage) {
        // The field is reused as a one-element list for the new row.
        imagesDetailList.clear();
        Bundle bundle = data.getExtras();
        String imageName = bundle.getString(ParameterUtill.file_name);
        // This append is replaced when Refresh_Images below rebuilds beforeImages from the
        // database.
        beforeImages = beforeImages + imageName + ",";
        Log.e("BRFORE IMAGES....", imageName + "..." + beforeImages);
        ImagesDetailSalesDTO imagesDTO = new ImagesDetailSalesDTO();
        imagesDTO.setCreatedBy(createdBy);
        imagesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDTO.setModifiedBy("Mobile");
        // Id 0 for a row created on the device.
        imagesDTO.setLeadImageId(0);
        imagesDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDTO.setLeadImageType(typeImage);
        imagesDTO.setLeadImagePath(imageName);
        imagesDTO.setLeadId(leadID);
        imagesDTO.setLeadImageCaption(imageCaption);
        imagesDTO.setDescription(description);
        imagesDTO.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDTO.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));

        imagesDetailList.add(imagesDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imagesDetailDto = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imagesDetailDto.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonImages = new JSONObject(gson.toJson(imagesDetailDto));
                    boolean resultImage = dpsFunctionFlow.
                            addRecordInTable(jsonImages, "appointment_listInfoSales_image") != -1;
                    Log.e("", "Inserted Images----->" + resultImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Waits one second before scrolling to the bottom.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000L);
        Refresh_Images();
    }

    /**
     * Caption dialog for a picked image, which Back and outside touches do not dismiss. Save needs
     * a caption or a description; without either, it shows an alert and the dialog stays open.
     * Cancel stores the image with neither. For graph images, the Cancel button reads "Cancel &
     * Save Graph".
     */
    private void showCaptionAlert(final Intent data, final String typeImage) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button Save = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancel = (Button) dialog.findViewById(R.id.Cancelbtn);
        if (typeImage.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            Cancel.setText("Cancel & Save Graph");
        }
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            ;
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    Loadimage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim(), typeImage);
                    dialog.dismiss();
                }
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", typeImage);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The same caption dialog for a camera capture, storing through addImage with the saved file's
     * path.
     */
    private void showCaptionAlert_camera(final String path) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button Save = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancel = (Button) dialog.findViewById(R.id.Cancelbtn);
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            ;
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    addImage(path, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(path, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sets up the camera helper. When a photo is found, its bitmap is read, shrunk with the given
     * rotation, watermarked with the current date and time, and written as PNG to a new file from
     * CommonFunction.getFileLocation. It is then stored as a before image, with or without a
     * caption dialog, and the original capture is deleted.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);
                // A photo whose bitmap cannot be read is ignored.
                if (bitmap != null) {
                    Bitmap rotatedScaledBitmap = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);
                    String imageName = Constant.createImageName();
                    File profile_imageFileUri = CommonFunction.getFileLocation(getActivity(), imageName);
                    // Without a target file, the photo is dropped and nothing is stored.
                    if (profile_imageFileUri == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        Bitmap watermark = CommonFunction.watermark(rotatedScaledBitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(profile_imageFileUri);
                        // PNG is lossless, so the quality value 100 has no effect.
                        watermark.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }
                    // The image is stored only if writing the watermarked file succeeded above.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    if (prefs.getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(profile_imageFileUri.getPath());
                    } else {
                        addImage(profile_imageFileUri.getPath(), "", "");
                    }
                    try {
                        // The original capture is deleted after the watermarked copy has been
                        // written and handed on for storage.
                        File fdelete = new File(photoUri.getPath());
                        if (fdelete.exists()) {
                            boolean deleted = fdelete.delete();
                            Log.e("Captured image deleted", "-->" + deleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int imageSize) {

            }


            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // Deletion is delegated to BitmapHelper.
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(
                        getActivity().getApplicationContext(),
                        getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(
                        getActivity().getApplicationContext(),
                        getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the outgoing state to the camera helper; onActivityCreated hands the saved state
        // back to it.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mCameraIntentHelper already exists here because onCreateView runs before
        // onActivityCreated.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Stores a camera image as a before image. The file name is the text after the last '/', so
     * "/dir/pics/IMG_1.png" gives "IMG_1.png". The row is inserted, the strips are refreshed, and
     * the page scrolls to the bottom a second later.
     */
    public void addImage(String Path, String imageCaption, String description) {
        imagesDetailList.clear();
        String lastTwoString = Path.substring(Path.lastIndexOf('/') + 1);
        // Replaced by the Refresh_Images call below, which rebuilds beforeImages from the
        // database.
        beforeImages = beforeImages + lastTwoString + ",";
        Log.e("BRFORE IMAGES....", lastTwoString + "..." + beforeImages);
        ImagesDetailSalesDTO imagesDTO = new ImagesDetailSalesDTO();
        imagesDTO.setCreatedBy(createdBy);
        imagesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDTO.setModifiedBy("Mobile");
        imagesDTO.setLeadImageId(0);
        imagesDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDTO.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDTO.setLeadImagePath(lastTwoString);
        imagesDTO.setLeadId(leadID);
        imagesDTO.setLeadImageCaption(imageCaption);
        imagesDTO.setDescription(description);
        imagesDTO.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDTO.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imagesDetailDto = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imagesDetailDto.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonImages = new JSONObject(new Gson().toJson(imagesDetailDto));
                    boolean resultImage = dpsFunctionFlow.
                            addRecordInTable(jsonImages, "appointment_listInfoSales_image") != -1;
                    Log.e("", "Inserted Images----->" + resultImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Refresh_Images();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000L);
    }

    /**
     * Rebuilds the before and graph lists and name strings from the database and reloads both
     * strips. It runs after each stored image and on resume.
     */
    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray leadImages = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(leadImages.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction cmFunction = new CommonFunction();
        cmFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");


        JSONArray graphLeadImages = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(graphLeadImages.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        cmFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }


    /*
     * Fetches the account notes from the server, caches them and shows them
     * */
    private void getAccountNotes() {
        // The notes endpoint hangs off the "Session" preference URL, with CompanyKey and the
        // lead's AccountNo as query parameters.
        String url = SharedPreferencesUtility.getStringPreferences(
                getActivity(), "Session");
        url = url + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";

        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(),
                "CompanyKey");
        String UrlRequest = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDtoSales.getAccountNo())
                .build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + object);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                // On a response, deleteAllTableData is called for the notes table, then the notes
                // are inserted and shown. An empty array shows "No Notes Available", and a null
                // response from a failed request shows nothing.
                if (object != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> accountnote = gson.fromJson(object.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (object != null && object.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(object, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(accountnote);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The request carries the header from Const.getBasicHeader.
        cb.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(UrlRequest, JSONArray.class, cb);

    }

    /**
     * Shows the notes in a full-width dialog, while notes_final_list keeps a copy of the list's
     * entries. The width is applied to the window after show.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> notes_list) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(notes_list);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.btnCancel_notes);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView list_of_notes = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter adapter = new Account_Notes_Adapter(getActivity(), notes_list);
        adapter.notifyDataSetChanged();
        list_of_notes.setAdapter(adapter);
        list_of_notes.invalidate();
        list_of_notes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        dialog.show();
        // The window attributes are copied, only the width and height are changed, and the result
        // is set back.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
