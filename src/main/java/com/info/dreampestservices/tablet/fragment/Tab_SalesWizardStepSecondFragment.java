/*
 * Renders step two of the tablet sales wizard: the dynamic inspection forms for one lead, plus
 * strips of before and graph images. onCreateView reads the lead's saved forms and the master form
 * set from the local database, filters them by branch and flow type, and setInvoiceSection turns
 * the resulting JSON into collapsible per-department views whose widgets write every edit back
 * into invoiceMasterList by form, section and control index. Save and Continue checks email
 * fields, stores that list locally unless the lead is complete and won, and replaces this fragment
 * with a step three chosen by flow type. Camera captures, gallery picks and graph edits come back
 * through the camera helper callback or onActivityResult, are inserted as image rows for the lead,
 * and Refresh_Images reloads both strips. Notes, documents and chemical-sensitivity contacts open
 * in dialogs or other activities.
 */
package com.info.dreampestservices.tablet.fragment;

import static com.info.dreampestservices.utills.CommonFunction.Check_Null_Value;
import static com.info.dreampestservices.utills.CommonFunction.convertToString;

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
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepThreeFragment;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.dto.InvoiceFormDTO.Section;
import com.info.dreampestservices.dto.InvoiceFormDTO.Section.Control;
import com.info.dreampestservices.dto.InvoiceFormDTO.Section.Control.Options;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.tablet.Activity.Tab_AddDocument_Sales;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.tablet.Activity.Tab_ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.tablet.Activity.Tab_GraphImageEditActivity;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.tablet.adapter.Tab_Account_Notes_Adapter;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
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
 * Each instance serves one lead, whose id comes from the fragment arguments; every handler
 * afterwards works on fields filled in initializeViews, so that method has to run before anything
 * reads dpsFunctionFlow, gson or appointmentInfoDtoSales.
 */
public class Tab_SalesWizardStepSecondFragment extends Fragment implements OnClickListener {
    /**
     * Bottom-sheet containers for the before-image and graph-image strips; the HideBottomView
     * buttons toggle them, and any form field that gains focus hides them.
     */
    LinearLayout bottomsheet_lout_addimage,bottomsheet_lout_graphimage;
    AlertDialog.Builder alertdialogbuilder;
    LinearLayout header_lout = null, main_lout = null;
    /**
     * Parallel lists filled by setInvoiceSection, one entry per form: the header row and the body
     * layout it collapses, with HeaderlImage_List holding that header's arrow at the same index.
     * The header click handler relies on the three lists sharing positions.
     */
    ArrayList<LinearLayout> Headerlout_List, FormLayout_List;
    ArrayList<ImageView> HeaderlImage_List;
    ImageView accordion_arrow = null;
    /**
     * The in-memory form model. Every dynamic widget keeps its form, section and control index and
     * writes its value straight into this list, and Save and Continue serializes it.
     * setInvoiceSection and checkIncpectionEmailValidation both replace it wholesale with a list
     * parsed in the same order, which is what keeps the captured indexes pointing at the right
     * controls.
     */
    ArrayList<InvoiceFormDTO> invoiceMasterList = new ArrayList<>();
    private Button btnSaveandContinue, btnCancel;
    private LinearLayout llInspectionDetail;
    String leadID;
    /**
     * Image rows for the lead loaded from the database; imagesDetailList also serves as a one-item
     * scratch list when a new image is inserted.
     */
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    private ArrayList notes_final_list;
    private Gson gson;
    private ImageView Notes_Icon, graph_Icon, AfterImage_Icon, document_Icon, ChemicalSensitiveIcon,btnCamera_bottonsheet,btnGraphCamera_bottonsheet,HideBottomView,HideBottomView_graph;
    private HorizontalListView listAddImages_bottomsheet,listGraphImages_bottomsheet;
    /**
     * Host activity taken in onCreateView, used as the context for preferences, dialogs and the
     * form network calls.
     */
    private Activity mContext;
    /**
     * Comma-joined image paths with a trailing comma, for example "a.png,b.png,". setImages and
     * Refresh_Images rebuild them from the database, Loadimage and addImage append to
     * beforeImages, and the strings are passed whole to the image pager and to the upload-count
     * checks.
     */
    private String beforeImages,graphImages;
    private ScrollView rootScroll;

    View view;
    AQuery aq;
    RequestQueue queue;
    CameraIntentHelper mCameraIntentHelper;
    AppointmentInfoDtoSales appointmentInfoDtoSales;
    /**
     * Next id given to a preselected radio button so RadioGroup.check can find it; it only grows,
     * so ids stay distinct across repeated calls to setInvoiceSection within one fragment
     * instance.
     */
    int dynamic_id = 45612;

    DpsFunctionFlow dpsFunctionFlow;
    /**
     * LEAD_STATUS is taken once in initializeViews; createdBy comes from the CreatedBy preference
     * and is stamped as the modifier of the lead and the creator of new images.
     */
    String LEAD_STATUS = "", createdBy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs the app's crash handler for the whole process each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        view = inflater.inflate(R.layout.tab_activity_sales_wizard_step_two, container, false);
        mContext = getActivity();
        aq = new AQuery(mContext);
        queue = Volley.newRequestQueue(getActivity());
        // initializeViews must come first: it creates dpsFunctionFlow and gson, reads leadID and
        // loads appointmentInfoDtoSales, which setImages, setViewForCompleteView and the form
        // loading below all use.
        initializeViews(view);
        // Records on the host activity that step two is the step being shown.
        Tab_SalesWizardActivity.currentfrag_sales = "2";
        setImages();
        setViewForCompleteView();
        setupCameraIntentHelper();
        // The request URL is assembled here but in this method only logged; GetDynamicFormDetail
        // builds the same URL to fetch from.
        String url = SharedPreferencesUtility.getStringPreferences(mContext, "SalesAutoServiceUrl")
                + "api/MobileToSaleAuto/GetJsonFormsByCompanyId";

        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri uri = Uri.parse(url);
        Uri.Builder buildUpon = uri.buildUpon();
        buildUpon.appendQueryParameter("CompanyKey", companyKey);
        buildUpon.appendQueryParameter("leadID", leadID);
        buildUpon.appendQueryParameter("InspectionId", "0");
        String url1 = buildUpon.build().toString();
        // A non-empty result means forms were already saved for this lead and get merged with
        // master forms; otherwise the else branch builds the list from master forms alone.
        String json = dpsFunctionFlow.getSalesStepSecondDetail(leadID);
        if (!CommonFunction.checkString(json, "").equals("")) {
            JSONArray jsonArr = new JSONArray();
            ArrayList<String> departName = new ArrayList<>();
            String leadFlowType = appointmentInfoDtoSales.getFlowType();
            try {
                JSONArray jsonarray = new JSONArray(json);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    String departmentSysName = obj.getString("DepartmentSysName");
                    String FlowType = obj.getString("FlowType");
                    // Keeps a saved form when its FlowType equals the lead's flow ignoring case or
                    // is "All". Example: a lead with flow "Commercial" keeps "commercial" and
                    // "All" forms and drops "Residential" ones. The kept department names feed the
                    // duplicate check below.
                    if (leadFlowType.equalsIgnoreCase(FlowType) || FlowType.equalsIgnoreCase("All")) {
                        jsonArr.put(obj);
                        departName.add(departmentSysName);
                    }
                }
                String JsonResponseFromMaster = dpsFunctionFlow.get_sales_inspection_master_response();

                // add master forms of departments not already saved for this lead
                if (!CommonFunction.checkString(JsonResponseFromMaster, "").equals("")) {
                    JSONArray jsonarray1 = new JSONArray(JsonResponseFromMaster);
                    for (int i = 0; i < jsonarray1.length(); i++) {
                        JSONObject obj = jsonarray1.getJSONObject(i);
                        String BranchId_MasterLeads = obj.getString("BranchSysName");
                        String departmentSysName = obj.getString("DepartmentSysName");
                        obj.getString("LeadId");
                        String FlowType = obj.getString("FlowType");
                        String branch_id = appointmentInfoDtoSales.getBranchSysName();
                        appointmentInfoDtoSales.getDepartmentSysName();
                        // A master form joins only on an exact, case-sensitive BranchSysName match
                        // with the lead's branch, plus the same flow rule as above.
                        if (branch_id.equals(BranchId_MasterLeads) && (leadFlowType.equalsIgnoreCase(FlowType) || FlowType.equalsIgnoreCase("All"))) {
                            // Skips departments already covered by a saved form, so a saved form
                            // always wins over its master template; an added master copy is
                            // re-keyed to this lead's id.
                            if (!departName.contains(departmentSysName)) {
                                obj.put("LeadId", appointmentInfoDtoSales.getLeadId());
                                jsonArr.put(obj);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // On a parse error whatever was collected before it is still rendered below.
                e.printStackTrace();
            }
            // Concatenating with an empty string serializes the array to its JSON text.
            setInvoiceSection(jsonArr + "");
        } else {
            // Nothing saved yet: build the list only from master forms for this lead's branch and
            // flow.
            String JsonResponseFromMaster = dpsFunctionFlow.get_sales_inspection_master_response();
            if (!CommonFunction.checkString(JsonResponseFromMaster, "").equals("")) {
                try {
                    JSONArray jsonArr = new JSONArray(JsonResponseFromMaster);
                    JSONArray finalJsonArray = new JSONArray();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject obj = jsonArr.getJSONObject(i);
                        String BranchId_MasterLeads = obj.getString("BranchSysName");
                        obj.getString("DepartmentSysName");
                        obj.getString("LeadId");
                        String FlowType = obj.getString("FlowType");

                        String branch_id = appointmentInfoDtoSales.getBranchSysName();
                        appointmentInfoDtoSales.getDepartmentSysName();
                        String flowType = appointmentInfoDtoSales.getFlowType();
                        // Same branch and flow filter as the merge above, without the department
                        // check because no saved forms exist to clash with.
                        if (branch_id.equals(BranchId_MasterLeads) && (flowType.equalsIgnoreCase(FlowType) || FlowType.equalsIgnoreCase("All"))) {
                            obj.put("LeadId", appointmentInfoDtoSales.getLeadId());
                            finalJsonArray.put(obj);
                        }
                    }
                    setInvoiceSection(finalJsonArray + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Neither saved nor master forms exist, so no form is drawn and the user is told.
                CommonFunction.showMessage("There is no inspection form to process lead.", mContext);
            }
        }
        Log.e("Get Response", "---->" + json);
        Log.e("Get url1", "---->" + url1);
        return view;
    }

    /**
     * Loads both image lists for the lead, joins each into a comma-separated path string while
     * skipping empty paths, and hands the strings to the two horizontal strips. Example: paths
     * a.png, an empty one and b.png give "a.png,b.png,".
     */
    private void setImages() {
        JSONArray beforeImageJsonArr = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(beforeImageJsonArr.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                beforeImages += imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        JSONArray graphImageJsonArr = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(graphImageJsonArr.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                graphImages += graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    /**
     * Locks both camera buttons when the lead's status is Complete and its stage is Won. Nothing
     * here re-enables them, so once disabled they stay so for this view even when onResume reloads
     * the lead.
     */
    private void setViewForCompleteView() {
        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
        }
    }


    /**
     * Fetches this lead's forms from the server behind a progress dialog. A non-null array
     * replaces the local copy, stored with the flag "false", and redraws the forms; a null result,
     * as on a failed request, leaves local data and the screen as they were.
     */
    private void GetDynamicFormDetail() {

        String url = SharedPreferencesUtility.getStringPreferences(mContext, "SalesAutoServiceUrl")
                + "api/MobileToSaleAuto/GetJsonFormsByCompanyId";

        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri uri = Uri.parse(url);
        Uri.Builder buildUpon = uri.buildUpon();
        buildUpon.appendQueryParameter("CompanyKey", companyKey);
        buildUpon.appendQueryParameter("leadID", leadID);
        buildUpon.appendQueryParameter("InspectionId", "0");

        String url1 = buildUpon.build().toString();

        String TAG = "DynamicFormDetail";
        Dialog dialog = Utility.GetDialog("Please wait...", getActivity());
        aq.progress(dialog).ajax(url1, JSONArray.class, new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                Log.e(TAG + " Url", "--->" + url);
                Log.e(TAG + " ", "Response--->" + jsonArray);
                Log.e(TAG + " ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jsonArray != null) {
                    // Delete before insert so the lead keeps a single stored form row.
                    dpsFunctionFlow.deleteSalesSecondStepIncpectionDetail(leadID);
                    dpsFunctionFlow.insertSalesStepSecondDetail(leadID, jsonArray.toString(), "false");
                    setInvoiceSection(jsonArray.toString());

                }
            }
        });
    }

    /**
     * Posts the given forms JSON wrapped as an object with one InspectionFormsData array. When the
     * server answers with an array the local row is updated with the flag "false"; in every
     * callback the forms are then fetched again, so the screen shows the server's copy whenever
     * that fetch succeeds.
     */
    private void UploadDynamicFormDetail(final String jsonReq) {

        String url = SharedPreferencesUtility.getStringPreferences(mContext, "SalesAutoServiceUrl")
                + "api/MobileToSaleAuto/UpdateJsonFormsByCompanyId";
        Uri uri = Uri.parse(url);
        Uri.Builder buildUpon = uri.buildUpon();
        String url1 = buildUpon.build().toString();
        String TAG = "Update InspectionFormsData";
        JSONObject sendObj = new JSONObject();
        try {
            // new JSONArray throws on text that is not a JSON array, and the catch below then
            // skips the request entirely.
            sendObj.put("InspectionFormsData", new JSONArray(jsonReq));
            Log.e("send json", "--->" + sendObj);

            Dialog dialog = Utility.GetDialog("Please wait...", getActivity());

            aq.progress(dialog).post(url1, sendObj, JSONArray.class, new AjaxCallback<JSONArray>() {

                @Override
                public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                    Log.e("--", TAG + " Url--->" + url);
                    Log.e("--", TAG + " Res--->" + jsonArray);

                    if (jsonArray != null) {
                        dpsFunctionFlow.updateSalesStepSecondDetail(leadID, jsonReq, "false");
                    }
                    GetDynamicFormDetail();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the whole form area from JSON: one black header and one collapsible body per form,
     * one bordered block per section, and one GridLayout per control holding a label and a widget
     * picked by the control's element type. Each widget's listener captures the indexes i, j and k
     * and writes edits into invoiceMasterList at that path, so that list must keep this shape
     * while these views are alive.
     */
    public void setInvoiceSection(String jsonRequest) {

        Log.e("----", "json---" + jsonRequest);

        // remove views before addition
        try {
            // Clears the previous render so a second call, such as the one from
            // GetDynamicFormDetail, does not stack forms on top of each other.
            llInspectionDetail.removeAllViews();
            llInspectionDetail.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaces the model with the freshly parsed list that the new widgets will be bound to.
        invoiceMasterList = new Gson().fromJson(jsonRequest.toString(), new TypeToken<List<InvoiceFormDTO>>() {
        }.getType());

        // Reset here so the accordion lists line up with form positions in this render only.
        FormLayout_List = new ArrayList<LinearLayout>();
        Headerlout_List = new ArrayList<LinearLayout>();
        HeaderlImage_List = new ArrayList<ImageView>();
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.inspection_detail_section_item, null);
        LinearLayout invoice_section = (LinearLayout) v.findViewById(R.id.invoice_section);
        // iterate the form
        for (int i = 0; i < invoiceMasterList.size(); i++) {

            main_lout = new LinearLayout(getActivity());
            main_lout.setOrientation(LinearLayout.VERTICAL);

            // Header Layout
            header_lout = new LinearLayout(getActivity());
            header_lout.setOrientation(LinearLayout.HORIZONTAL);
            header_lout.setBackgroundColor(Color.BLACK);

            LayoutParams headerlayoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            headerlayoutparams.setMargins(10, 10, 10, 10);
            header_lout.setLayoutParams(headerlayoutparams);

            accordion_arrow = new ImageView(getActivity());
            LayoutParams layoutparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutparams.gravity = Gravity.CENTER_VERTICAL;
            accordion_arrow.setLayoutParams(layoutparams);
            // Forms start expanded, shown by the minus icon; the header click flips between this
            // icon and the add icon.
            accordion_arrow.setImageResource(R.drawable.ic_action_minus);
            header_lout.addView(accordion_arrow);

            TextView tv = new TextView(getActivity());
            LayoutParams layoutparams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            tv.setId(i);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            layoutparams1.gravity = Gravity.CENTER_HORIZONTAL;
            tv.setLayoutParams(layoutparams1);
            tv.setTextColor(Color.WHITE);
            tv.setText(invoiceMasterList.get(i).getDepartmentName());
            header_lout.addView(tv);

            // collapse or expand the form on header tap
            header_lout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Finds the tapped header's position to reach its body and arrow; a view not
                    // registered in this render's list is ignored.
                    if (Headerlout_List.contains((LinearLayout) v)) {
                        int pos = Headerlout_List.indexOf((LinearLayout) v);
                        LinearLayout delayLayout = FormLayout_List.get(pos);
                        ImageView delayImageView = HeaderlImage_List.get(pos);
                        // Toggles between VISIBLE and GONE; GONE also frees the body's space so
                        // the forms below move up.
                        if (delayLayout.getVisibility() == LinearLayout.VISIBLE) {
                            delayImageView.setImageResource(R.drawable.ic_action_content_add);
                            delayLayout.setVisibility(View.GONE);
                            delayLayout.invalidate();
                        } else {
                            delayImageView.setImageResource(R.drawable.ic_action_minus);
                            delayLayout.setVisibility(View.VISIBLE);
                            delayLayout.invalidate();
                        }
                    }
                }
            });

            InvoiceFormDTO invoiceForm = invoiceMasterList.get(i);
            TextView tv1 = new TextView(getActivity());
            LayoutParams layoutparams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            tv1.setId(i);
            tv1.setTextSize(16);
            tv1.setGravity(Gravity.CENTER);
            layoutparams2.gravity = Gravity.CENTER_HORIZONTAL;
            tv1.setLayoutParams(layoutparams2);
            tv1.setText(invoiceForm.getFormName());
            main_lout.addView(tv1);

            ArrayList<Section> sectionList = invoiceForm.getSections();
            // Ids here are a level offset plus the loop index, for example 1002 for the third
            // form's body and 2002 for the third section block; they repeat across forms and
            // sections.
            LinearLayout subccordionLay = createVerticalLinearLayout(1000 + i, 0);

            for (int j = 0; j < sectionList.size(); j++) {

                final Section section = sectionList.get(j);
                TextView secHeaderText = new TextView(getActivity());
                secHeaderText.setId(4000 + j);
                secHeaderText.setText(section.getName());
                secHeaderText.setBackgroundResource(R.drawable.textlines);
                LinearLayout secHeaderLay = createVerticalLinearLayout(2000 + j, 8);
                secHeaderLay.addView(secHeaderText);

                secHeaderLay.setBackgroundResource(R.drawable.borderstyle);

                ArrayList<Control> controls = section.getControls();

                for (int k = 0; k < controls.size(); k++) {

                    final Control control = controls.get(k);
                    final ArrayList<Options> options_list = control.getOptions();
                    GridLayout control_layout = createGridLayoutLayout(3000 + k);
                    control_layout.setPadding(15, 15, 15, 15);
                    control_layout.setColumnCount(1);

                    TextView lblHeader = new TextView(getActivity());
                    lblHeader.setTextSize(16);
                    lblHeader.setPadding(8, 8, 8, 8);
                    lblHeader.setText(control.getLabel());
                    control_layout.addView(lblHeader);

                    // The element string, such as "el-date" or "el-checkbox", picks the widget
                    // below; the checks are separate ifs, so an element that matches none gets
                    // only its label.
                    final String controlName = control.getElement();
                    String value = Check_Null_Value(control.getValue());
                    // Copies of the loop indexes for the anonymous listeners, which need
                    // effectively final values.
                    final int Formpostition = i;
                    final int Sectionposition = j;
                    final int Controlposition = k;

                    if (DynamicFormFunctions.isInEditTextFamily(controlName)) {
                        // generic edittext
                        final EditText editText = new EditText(getActivity());
                        // Added before setText below, so the initial text is also copied into the
                        // model once when the field is filled.
                        editText.addTextChangedListener(new OnTextChange(i, j, k));
                        LayoutParams layoutparamsEdittext = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT);
                        editText.setLayoutParams(layoutparamsEdittext);
                        editText.setTextSize(14);

                        // Input type and focusability come from DynamicFormFunctions tables keyed
                        // by element name, and a read-only control is disabled.
                        editText.setInputType(DynamicFormFunctions.editTextFamily.get(controlName));
                        editText.setFocusable(DynamicFormFunctions.isFocusable(controlName));
                        editText.setEnabled(!control.getReadOnly());
                        editText.setText(value);

                        // in case of multiline edittext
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

                        Log.e("value", "----->" + value);
                        editText.setClickable(true);

                        editText.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // in case of date picker
                                if (controlName.equalsIgnoreCase("el-date")) {
                                    DatePickerFragment newFragment = new DatePickerFragment();
                                    newFragment.setDatePickerFragment(editText);
                                    newFragment.show(getActivity().getFragmentManager(), "Date Picker");

                                }

                                // in case of date time picker
                                if (controlName.equalsIgnoreCase("el-date-time")) {

                                    SimpleDateTimePicker.make("Set Date & Time Title", new Date(),
                                            new DateTimePicker.OnDateTimeSetListener() {
                                                @Override
                                                public void DateTimeSet(Date date) {
                                                    // getting time and date as object
                                                    DateTime dateTime = new DateTime(date);
                                                    editText.setText(dateTime.getDateString());
                                                }
                                            }, getActivity().getSupportFragmentManager()).show();
                                }

                            }
                        });

                        // When a field gains focus, any open image strip is hidden.
                        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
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

                        // Completed and won leads show forms read-only; the same check repeats for
                        // each widget type below.
                        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            editText.setEnabled(false);
                        }

                        // add the view to layout component
                        control_layout.addView(editText);

                    }

                    // Multi-select keeps option values as one comma-joined string and shows the
                    // matching option names in a tappable text view.
                    if (controlName.equals("el-multi-select")) {
                        List<String> mSelectedItems = new ArrayList<String>();
                        ArrayList<String> itemnames = new ArrayList<String>();
                        final List<String> itemvalue = new ArrayList<String>();
                        final List<String> itemname = new ArrayList<String>();
                        String mSelectedItemsString = Check_Null_Value(control.getValue());
                        if (mSelectedItemsString != null && !mSelectedItemsString.equals("")) {
                            // Arrays.asList over split gives a fixed-size list, used here only for
                            // lookups. Example: a stored "v1,v3" marks the options whose values
                            // are v1 and v3.
                            mSelectedItems = Arrays.asList(mSelectedItemsString.split(","));
                        } else {
                            mSelectedItems = new ArrayList<String>();
                        }

                        for (int item_position = 0; item_position < options_list.size(); item_position++) {
                            final Options option = options_list.get(item_position);
                            itemvalue.add(option.getValue().toString());
                            itemname.add(option.getName().toString());
                            if (mSelectedItems.contains(option.getValue().toString())) {
                                itemnames.add(option.getName().toString());
                            }

                        }

                        final String[] itemname_array = new String[itemname.size()];
                        for (int item_position = 0; item_position < itemname.size(); item_position++) {
                            itemname_array[item_position] = itemname.get(item_position).toString();
                        }

                        final String[] itemvalue_array = new String[itemvalue.size()];
                        for (int item_position = 0; item_position < itemvalue.size(); item_position++) {
                            itemvalue_array[item_position] = itemvalue.get(item_position).toString();
                        }

                        boolean[] selecteditems = new boolean[itemvalue.size()];
                        for (int item_position = 0; item_position < itemvalue.size(); item_position++) {
                            if (mSelectedItems.contains(itemvalue.get(item_position))) {
                                selecteditems[item_position] = true;
                            } else {
                                selecteditems[item_position] = false;
                            }

                        }

                        final TextView itemsselection_textview = new TextView(getActivity());
                        LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        itemsselection_textview.setTextSize(16);
                        itemsselection_textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        params1.gravity = Gravity.CENTER_VERTICAL;
                        itemsselection_textview.setPadding(5, 5, 5, 5);

                        itemsselection_textview.setBackgroundResource(R.drawable.multiselection_bg);
                        itemsselection_textview
                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray_24dp, 0);

                        itemsselection_textview.setLayoutParams(params1);
                        // Shows the matched names joined by convertToString, or a hint when no
                        // stored value matched an option.
                        if (itemnames.size() > 0) {
                            itemsselection_textview.setText(convertToString(itemnames));
                        } else {
                            itemsselection_textview.setHint("Tap here...");
                        }
                        itemsselection_textview.setClickable(true);

                        itemsselection_textview.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                TextView tv = (TextView) v;

                                // A control without options opens nothing.
                                if (itemname_array.length > 0) {
                                    // read the currently selected values
                                    Control control = invoiceMasterList.get(Formpostition).getSections()
                                            .get(Sectionposition).getControls().get(Controlposition);
                                    String SelectedValue = control.getValue();
                                    Log.e("get valueee", "--->" + SelectedValue);
                                    final List<String> mSelectedItems;
                                    if (SelectedValue != null && !SelectedValue.equals("")) {
                                        mSelectedItems = Arrays.asList(SelectedValue.split(","));
                                    } else {
                                        mSelectedItems = new ArrayList<String>();
                                    }

                                    // A fresh array on each tap, because ShowMultiSelect's dialog
                                    // edits it in place.
                                    boolean[] selecteditems = new boolean[itemvalue.size()];
                                    for (int item_position = 0; item_position < itemvalue
                                            .size(); item_position++) {
                                        if (mSelectedItems.contains(itemvalue.get(item_position))) {
                                            selecteditems[item_position] = true;
                                        } else {
                                            selecteditems[item_position] = false;
                                        }
                                    }

                                    ShowMultiSelect(itemname_array, selecteditems, tv, Formpostition,
                                            Sectionposition, Controlposition, itemvalue_array);
                                }

                            }
                        });
                        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            itemsselection_textview.setEnabled(false);
                        }

                        control_layout.addView(itemsselection_textview);
                    }

                    // check box
                    if (controlName.equalsIgnoreCase("el-checkbox")) {

                        CheckBox checkBox = new CheckBox(getActivity());
                        checkBox.setTextSize(14);
                        checkBox.setText(control.getLabel());

                        // set if checked already
                        try {
                            if (Check_Null_Value(control.getValue()).equals("true")) {
                                checkBox.setChecked(true);
                            } else {
                                checkBox.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // change value on click
                        checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                invoiceMasterList.get(Formpostition).getSections().get(Sectionposition)
                                        .getControls().get(Controlposition).setValue(String.valueOf(isChecked));
                            }
                        });

                        // disabled for completed and won lead
                        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            checkBox.setEnabled(false);
                        }

                        control_layout.addView(checkBox);

                    }

                    // check box combo
                    if (controlName.equals("el-checkbox-combo")) {
                        String value_exists = Check_Null_Value(control.getValue());
                        List<String> values_list = new ArrayList<String>();
                        if (value_exists != null && !value_exists.equals("")) {
                            values_list = Arrays.asList(value_exists.split(","));
                        } else {
                            values_list = new ArrayList<String>();
                        }

                        for (int l = 0; l < options_list.size(); l++) {

                            final Options options = options_list.get(l);
                            CheckBox checkBox = new CheckBox(getActivity());
                            checkBox.setTextSize(14);
                            checkBox.setText(options.getLabel());
                            // The option value rides in the content description so the shared
                            // listener can tell which box changed.
                            checkBox.setContentDescription(options.getValue());
                            // positive cases
                            if (values_list.contains(options.getValue())) {
                                checkBox.setChecked(true);
                            } else {
                                checkBox.setChecked(false);
                            }

                            // change value on click
                            checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Re-reads the current value so changes from sibling boxes are
                                    // kept. Example: a stored "a,b," splits into a and b, since
                                    // split drops trailing empty strings; unchecking b stores
                                    // "a,", while checking c instead stores "a,b,c,".
                                    String value_exists = invoiceMasterList.get(Formpostition)
                                            .getSections().get(Sectionposition).getControls().get(Controlposition)
                                            .getValue();
                                    List<String> values_list = new ArrayList<String>();
                                    if (value_exists != null && !value_exists.equals("")) {
                                        values_list = Arrays.asList(value_exists.split(","));
                                    } else {
                                        values_list = new ArrayList<String>();
                                    }

                                    // Copied into an ArrayList because the Arrays.asList view
                                    // cannot grow or shrink.
                                    List<String> arraylist = new ArrayList<String>();
                                    arraylist.addAll(values_list);
                                    CheckBox cb = (CheckBox) buttonView;
                                    if (isChecked) {
                                        if (!arraylist.contains(cb.getContentDescription().toString())) {
                                            arraylist.add(cb.getContentDescription().toString());
                                        }
                                    } else {
                                        if (arraylist.contains(cb.getContentDescription().toString())) {
                                            arraylist.remove(cb.getContentDescription().toString());
                                        }
                                    }
                                    // update the value
                                    value_exists = ListtoString(arraylist);

                                    invoiceMasterList.get(Formpostition).getSections().get(Sectionposition)
                                            .getControls().get(Controlposition).setValue(value_exists);
                                }
                            });

                            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                                checkBox.setEnabled(false);
                            }
                            control_layout.addView(checkBox);
                        }

                    }

                    // radio button combo
                    if (controlName.equals("el-radio-combo") || controlName.equals("el-radio")) {

                        String selected_value = Check_Null_Value(control.getValue());
                        RadioGroup radioGroup = new RadioGroup(getActivity());

                        // Stays -1 when no option equals the stored value, and
                        // RadioGroup.check(-1) clears the selection.
                        int selected_id = -1;
                        for (int l = 0; l < options_list.size(); l++) {

                            final Options options = options_list.get(l);
                            RadioButton radioButton = new RadioButton(getActivity());

                            radioButton.setTextSize(14);
                            radioButton.setText(options.getLabel());
                            Log.e("--", "----->" + options.getValue());

                            // only the preselected button gets a known id
                            if (selected_value.equals(Check_Null_Value(options.getValue()))) {
                                radioButton.setId(dynamic_id);
                                selected_id = radioButton.getId();
                                dynamic_id++;
                            }

                            // add listener on click
                            radioButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        invoiceMasterList.get(Formpostition).getSections().get(Sectionposition)
                                                .getControls().get(Controlposition).setValue(options.getValue());
                                    }
                                }
                            });

                            // Check previously selected value
                            radioGroup.addView(radioButton);
                            // Called after every addView; it takes effect once the preselected
                            // button has joined the group, and later calls repeat the same id.
                            radioGroup.check(selected_id);
                        }
                        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            // Each button is disabled on its own, since disabling the group does
                            // not reach its children.
                            for (int r = 0; r < radioGroup.getChildCount(); r++) {
                                ((RadioButton) radioGroup.getChildAt(r)).setEnabled(false);
                            }
                        }

                        control_layout.addView(radioGroup);
                    }

                    // combobox
                    if (controlName.equalsIgnoreCase("el-dropdown")) {

                        // The dropdown shows option names and stores the value at the same index.
                        String[] options_names = new String[options_list.size()];
                        final String[] option_value = new String[options_list.size()];
                        for (int p = 0; p < options_list.size(); p++) {
                            options_names[p] = options_list.get(p).getName();// option name
                            option_value[p] = options_list.get(p).getValue();// option value

                        }

                        Spinner spinner = new Spinner(getActivity());
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, options_names);
                        spinner.setAdapter(adapter);
                        spinner.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT));

                        control_layout.addView(spinner);

                        // preselect the item
                        String selected_value = Check_Null_Value(control.getValue());
                        List<String> values_list = Arrays.asList(option_value);
                        // Preselects the stored value's position; a value matching no option
                        // leaves the first item shown.
                        if (values_list.contains(selected_value)) {
                            spinner.setSelection(values_list.indexOf(selected_value));
                        }

                        // add listeners here
                        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                invoiceMasterList.get(Formpostition).getSections().get(Sectionposition)
                                        .getControls().get(Controlposition).setValue(option_value[position]);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                invoiceMasterList.get(Formpostition).getSections().get(Sectionposition)
                                        .getControls().get(Controlposition).setValue(option_value[0]);
                            }
                        });

                        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            spinner.setEnabled(false);
                        }

                    }

                    // disable control if the lead is complete and won
                    if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                        // setEnabled on the GridLayout does not reach its children, which is why
                        // each widget above is disabled separately.
                        control_layout.setEnabled(false);
                    }

                    // add control layout to section layout
                    secHeaderLay.addView(control_layout);

                }

                // add section to parent form
                subccordionLay.addView(secHeaderLay);

            }

            main_lout.addView(subccordionLay);

            // Header and body are added as siblings so hiding the body keeps the header visible
            // and tappable.
            invoice_section.addView(header_lout);
            invoice_section.addView(main_lout);

            // Registered in the same order as forms are drawn, which the header click handler's
            // indexOf depends on.
            Headerlout_List.add(header_lout);
            HeaderlImage_List.add(accordion_arrow);
            FormLayout_List.add(main_lout);
        }

        // add the view
        llInspectionDetail.addView(invoice_section);

    }


    /**
     * Appends a comma after every item, the last included. Example: [a, b] gives "a,b,", and an
     * empty list gives an empty string. Readers of these values split on commas, which drops the
     * trailing empty piece.
     */
    private String ListtoString(List<String> list) {
        StringBuilder ValuesString = new StringBuilder();
        for (String val : list) {
            ValuesString.append(val).append(",");
        }
        return ValuesString.toString();
    }


    /**
     * Joins the map's values through createCommaSeprateFileName and removes each entry through the
     * iterator after reading it, so the caller's map is empty afterwards.
     */
    public static String hastMapToString(HashMap keyValueHash) {
        String valuesString = "";

        Iterator iterator = keyValueHash.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            valuesString = CommonFunction.createCommaSeprateFileName(valuesString, mapEntry.getValue().toString());
            iterator.remove();
        }
        return valuesString;
    }


    /**
     * Vertical, white, full-size LinearLayout with the same margin on all four sides; form bodies
     * pass 0 and section blocks pass 8.
     */
    public LinearLayout createVerticalLinearLayout(int id, int margin) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setId(id);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        LayoutParams lpLinear = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lpLinear.setMargins(margin, margin, margin, margin);
        linearLayout.setLayoutParams(lpLinear);
        return linearLayout;
    }


    /**
     * White GridLayout used as the per-control container; callers set one column so the label and
     * its widgets stack vertically.
     */
    public GridLayout createGridLayoutLayout(int id) {
        GridLayout gridLayout = new GridLayout(getActivity());
        gridLayout.setId(id);
        gridLayout.setOrientation(LinearLayout.HORIZONTAL);
        gridLayout.setBackgroundColor(Color.WHITE);
        return gridLayout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requires the fragment to be created with arguments holding the lead id. Loads the lead's
     * record from the local database and wires the buttons, strips and icons to this fragment's
     * onClick.
     */
    public void initializeViews(View v) {
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        gson = new Gson();
        leadID = getArguments().getString(ParameterUtill.leadId);
        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadID);
        LEAD_STATUS = appointmentInfoDtoSales.getStatusSysName();
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");

        btnSaveandContinue = (Button) v.findViewById(R.id.btnsaveandcontinue_second);
        btnSaveandContinue.setOnClickListener(this);
        btnCancel = (Button) v.findViewById(R.id.btnCancel_second);
        btnCancel.setOnClickListener(this);
        rootScroll = (ScrollView) v.findViewById(R.id.rootScroll);
        llInspectionDetail = (LinearLayout) v.findViewById(R.id.llInspectionDetail);
        listGraphImages_bottomsheet = (HorizontalListView) v.findViewById(R.id.listGraphImages_bottomsheet);
        // A tap on a strip opens the pager at that image's position within the matching
        // comma-joined string.
        listGraphImages_bottomsheet.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, final int position, long id) {
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });
        listAddImages_bottomsheet = (HorizontalListView) v.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, final int position, long id) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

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

        ChemicalSensitiveIcon = (ImageView) v.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);

    }

    /**
     * Rounds half up through the float's decimal text, so the result follows the printed digits
     * rather than the binary value. Example: round(2.345f, 2) reads "2.345" and returns 2.35.
     */
    public static float round(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * Bottom sheet offering Add Document and Add Image; each choice opens its screen for this lead
     * when the lead is loaded, and the sheet closes either way.
     */
    private void showdocumentDetail_Dialog() {
        final Dialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.sales_addselection, null);
        dialog.setContentView(view);
        Button btndismiss = (Button) dialog.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout adddocument = (LinearLayout) dialog.findViewById(R.id.AddDocument);
        adddocument.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(getActivity(), Tab_AddDocument_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });

        LinearLayout addImagelout = (LinearLayout) dialog.findViewById(R.id.AddImage_lout);
        addImagelout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });

        dialog.show();

        // Transparent bottomsheetdialog background
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        // One handler for every button and icon wired in initializeViews, dispatched by view id.
        switch (v.getId()) {

            case R.id.btnCancel_second:
                // Goes back by popping the back stack; nothing entered on this step is saved.
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btnsaveandcontinue_second:
                // The lead is stamped and stored through its Gson JSON before validation, so it is
                // saved even when the email check below stops the step.
                appointmentInfoDtoSales.setModifiedBy(createdBy);
                appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                try {
                    dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(gson.toJson(appointmentInfoDtoSales)), leadID);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Validation round-trips the model through JSON, which also replaces
                // invoiceMasterList with an equal copy in the same order.
                ArrayList<String> emailValidationList = checkIncpectionEmailValidation(
                        new Gson().toJson(invoiceMasterList));
                if (emailValidationList.size() > 0) {
                    // Strips the brackets from the list's toString. Example: [Email, Billing
                    // Email] becomes "Email, Billing Email".
                    CommonFunction.showMessage("Please enter valid mail for "
                            + emailValidationList.toString().substring(1, emailValidationList.toString().length() - 1), getActivity());
                } else {
                    // Stores the forms unless the lead is both Complete and Won; a locked lead
                    // only moves on. The flag passed is "true" here, while the server round trips
                    // above store "false".
                    if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") || !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                        Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                        try {
                            // Updates the row when one exists for the lead and inserts otherwise,
                            // keeping one row per lead.
                            Log.e("Update ", "Service dynamic response------>" + (dpsFunctionFlow.isSalesInspectionFormAlreadyAdded(leadID) ?
                                    dpsFunctionFlow.updateSalesStepSecondDetail(leadID, new Gson().toJson(invoiceMasterList), "true") :
                                    dpsFunctionFlow.insertSalesStepSecondDetail(leadID, new Gson().toJson(invoiceMasterList), "true")));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    goToThirdStep();
                }

                break;
            case R.id.btnCamera_bottonsheet:
                // Image capture needs location turned on; otherwise the host activity's location
                // helper asks for it and the button must be tapped again.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;

            case R.id.AfterImage_Icon:
                showdocumentDetail_Dialog();

                break;

            case R.id.btnGraphCamera_bottonsheet:

                // Allows a new graph while fewer than five are stored. Example: "g1.png,g2.png,"
                // splits into two names because the trailing empty piece is dropped, so it passes;
                // five names block with a toast.
                if (CommonFunction.checkString(graphImages, "").equals("") || graphImages.split(",").length < 5) {
                    if (CommonFunction.CheckGpsStatus(getActivity())) {
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                        // The graph editor gets a fresh name with a graph_ prefix and returns
                        // through onActivityResult under GRAPH_IMAGE.
                        String imageName = "graph_" + Constant.createImageName();
                        Intent graphIntent = new Intent(getActivity(), Tab_GraphImageEditActivity.class);
                        graphIntent.putExtra("ImageName", imageName);
                        graphIntent.putExtra("From", "");
                        graphIntent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        graphIntent.putExtra(ParameterUtill.lead_id, leadID);
                        startActivityForResult(graphIntent, ParameterUtill.GRAPH_IMAGE);
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                    }

                } else {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.Notes_Icon:
                // Online, notes come from the server and refresh the cache; offline, the cached
                // notes for the lead's account are shown.
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(),
                            "CompanyKey");
                    JSONArray documentJsonArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDtoSales.getAccountNo());
                    Log.e("-", "document----->" + documentJsonArray);
                    List<AccountNotesDTO> list_documents = new Gson().fromJson(documentJsonArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());

                    // An empty cache shows a message instead of the dialog.
                    if (documentJsonArray != null && documentJsonArray.length() > 0) {
                        showAccountNotesAlert(list_documents);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }
                }

                break;
            case R.id.HideBottomView:

                // Toggles the before-image strip between shown and hidden.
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
            // Opens the full image screen for this lead's graph images.
            case R.id.graph_Icon:
                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                break;
            case R.id.ChemicalSensitivity_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    // Maps the lead's service state to a state id from an asset file; an unknown
                    // state passes an empty id.
                    Map stateHashMap = StateHelper.getJSONStateFromAsset(getActivity());
                    StateDto stateDto = (StateDto) stateHashMap.get(appointmentInfoDtoSales.getServiceState());
                    String stateID = stateDto != null ? stateDto.getStateId() : "";
                    Intent in = new Intent(getActivity(), Tab_ChemicalSensitiveContactsActivity.class);

                    in.putExtra(ParameterUtill.AddressLine1, appointmentInfoDtoSales.getServicesAddress1());
                    in.putExtra(ParameterUtill.AddressLine2, appointmentInfoDtoSales.getServiceAddress2());
                    in.putExtra(ParameterUtill.City, appointmentInfoDtoSales.getServiceCity());
                    in.putExtra(ParameterUtill.StateId, stateID);
                    in.putExtra(ParameterUtill.ZipCode, appointmentInfoDtoSales.getServiceZipcode());
                    startActivity(in);
                } else {
                    CommonFunction.showMessage("No internet connection", getActivity());
                }

                break;


            default:
                break;
        }
    }

    /**
     * Writes the text to the fixed file path, replacing its content, and reports success or the
     * exception message in a toast.
     */
    private void writeToFile(String data) {
        try {
            File myFile = new File("/sdcard/mysdfile.txt");
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.append(data);
            myOutWriter.close();
            fOut.close();
            Toast.makeText(getActivity(), "Done writing SD 'mysdfile.txt'", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Stops the Volley queue made in onCreateView when the view goes away.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroyView();
    }

    /**
     * Picks step three by flow type: any non-empty flow other than Residential, in any case, goes
     * to the commercial step, while Residential or an empty flow goes to
     * SalesNewStepThreeFragment. Both get the same bundle and are pushed under the
     * SALES_TWO_FRAGMENT back-stack name, so Back returns here, and commitAllowingStateLoss lets
     * the switch run even after state was saved.
     */
    public void goToThirdStep() {
        if (!CommonFunction.checkString(appointmentInfoDtoSales.getFlowType(), "").equals("") && !CommonFunction.checkString(appointmentInfoDtoSales.getFlowType(), "").equalsIgnoreCase("Residential")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ParameterUtill.leadId, leadID);
            bundle.putSerializable("statusSysName", appointmentInfoDtoSales.getStatusSysName());
            bundle.putSerializable("BranchSysName", appointmentInfoDtoSales.getBranchSysName());
            Fragment nextFrag = new Tab_SalesWizardCommercialStepThreeFragment();
            nextFrag.setArguments(bundle);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentParentViewGroup, nextFrag);
            transaction.addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT);
            transaction.commitAllowingStateLoss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ParameterUtill.leadId, leadID);
            bundle.putSerializable("statusSysName", appointmentInfoDtoSales.getStatusSysName());
            bundle.putSerializable("BranchSysName", appointmentInfoDtoSales.getBranchSysName());
            Fragment nextFrag = new SalesNewStepThreeFragment();
            nextFrag.setArguments(bundle);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentParentViewGroup, nextFrag);
            transaction.addToBackStack(ParameterUtill.SALES_TWO_FRAGMENT);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        // Runs on first show and on return from the image, document and notes screens: reloads
        // both strips and the lead, then re-applies the camera lock.
        Refresh_Images();
        this.appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadID);
        setViewForCompleteView();
        super.onResume();
    }


    /**
     * Shows a multi-choice dialog over itemNames starting from selected. The framework flips
     * entries of selected in place as the user taps, which is why the click listener is empty and
     * OK reads the final picks from that array. OK stores the chosen values and shows the chosen
     * names; Cancel leaves the model and text as they were.
     */
    protected void ShowMultiSelect(final String[] itemNames, final boolean[] selected, final TextView textview,
                                   final int Formposition, final int Sectionposition, final int Controlposition, final String[] itemvalue_array) {
        alertdialogbuilder = new AlertDialog.Builder(mContext);
        final List ItemsnameIntoList = Arrays.asList(itemNames);
        final List ItemsvalueIntoList = Arrays.asList(itemvalue_array);
        // the dialog updates the selected array in place
        alertdialogbuilder.setMultiChoiceItems(itemNames, selected, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            }
        });

        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");

        alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                List<String> SelectedListValue = new ArrayList<String>();
                List<String> SelectedListName = new ArrayList<String>();

                // Walks options in display order and skips a value already taken, so duplicate
                // option values are stored once. Example: values [a, b, c] named Ants, Bees and
                // Wasps with the first and last picked store "a,c," and display "Ants,Wasps".
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i] == true) {
                        if (!SelectedListValue.contains(ItemsvalueIntoList.get(i))) {
                            SelectedListValue.add(ItemsvalueIntoList.get(i).toString());
                            SelectedListName.add(ItemsnameIntoList.get(i).toString());
                        }
                    }

                }

                String true_value = ListtoString(SelectedListValue);
                String true_name = ListtoString(SelectedListName);
                Log.e("true name--->", ">>" + true_name);
                Log.e("true value--->", ">>" + true_value);

                textview.setText(true_name);

                invoiceMasterList.get(Formposition).getSections().get(Sectionposition).getControls()
                        .get(Controlposition).setValue(true_value);

                if (!Arrays.asList(selected).contains(true)) {
                    textview.setText("");
                    textview.invalidate();
                }

                // The trailing comma from ListtoString is cut only from the displayed names; the
                // stored value keeps it.
                if (true_name.endsWith(",")) {
                    true_name = true_name.substring(0, true_name.length() - 1);
                }

                textview.setText(true_name.trim());

                // With no picks the text is empty and the hint comes back.
                if (true_name.length() == 0) {
                    textview.setHint("Tap here...");
                }
                dialog.cancel();

            }
        });

        alertdialogbuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertdialogbuilder.create().show();
    }


    /**
     * Parses the forms JSON, sets it as the model and returns the label of each el-email control
     * whose non-empty value fails isValidEmail; blank emails pass. Labels keep form, section and
     * control order, and an empty list means every email passed.
     */
    public ArrayList<String> checkIncpectionEmailValidation(String jsonRequest) {
        ArrayList<String> emailValidationList = new ArrayList<>();
        invoiceMasterList = new Gson().fromJson(jsonRequest.toString(), new TypeToken<List<InvoiceFormDTO>>() {
        }.getType());

        // iterate the form
        for (int i = 0; i < invoiceMasterList.size(); i++) {

            InvoiceFormDTO invoiceForm = invoiceMasterList.get(i);
            ArrayList<Section> sectionList = invoiceForm.getSections();
            createVerticalLinearLayout(1000 + i, 0);
            for (int j = 0; j < sectionList.size(); j++) {

                final Section section = sectionList.get(j);
                ArrayList<Control> controls = section.getControls();

                for (int k = 0; k < controls.size(); k++) {

                    final Control control = controls.get(k);
                    control.getOptions();
                    GridLayout control_layout = createGridLayoutLayout(3000 + k);
                    control_layout.setPadding(15, 15, 15, 15);
                    control_layout.setColumnCount(1);

                    final String controlName = control.getElement();
                    String value = Check_Null_Value(control.getValue());
                    String labelName = control.getLabel();
                    if (controlName.equalsIgnoreCase("el-email")) {
                        if (!value.equals("")) {
                            if (!CommonFunction.isValidEmail(value)) {
                                emailValidationList.add(labelName);
                            }
                        }
                    }

                }

            }

        }

        return emailValidationList;
    }

    /**
     * Text watcher bound to one control by its form, section and control index; after every change
     * it writes the field's full text into that control's value, so the model holds what the field
     * shows.
     */
    class OnTextChange implements TextWatcher {

        int Formposition, Sectionposition, Controlposition;

        public OnTextChange(int position, int j, int k) {
            Formposition = position;
            Sectionposition = j;
            Controlposition = k;
        }

        /**
         * Only afterTextChanged does any work; this and beforeTextChanged are empty.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            invoiceMasterList.get(Formposition).getSections().get(Sectionposition).getControls().get(Controlposition)
                    .setValue(String.valueOf(s));
        }
    }

    /**
     * Opens the image pager on the given comma-joined names at the tapped position, passing the
     * lead status and the image type; an empty string shows a toast instead.
     */
    public void previewImages(String imageName, final int position, String image_type) {

        Log.e("imageName....", imageName + "..." + beforeImages);
        if (!CommonFunction.checkString(imageName, "").equals("")) {
            Intent intent = new Intent(getActivity(), Tab_ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageName);
            intent.putExtra(ParameterUtill.lead_id, leadID);
            intent.putExtra("title", "Image 2");
            intent.putExtra("From", "SALES");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDtoSales.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", image_type);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Offers camera capture or a gallery pick. The camera path runs through mCameraIntentHelper
     * and ends in onPhotoUriFound; the gallery path starts Tab_CaptureImage and returns to
     * onActivityResult under requestCode.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {

        CharSequence[] itemlist = {"Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(itemlist, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0:
                        // Unlike the Complete-and-Won lock used elsewhere, either a Complete
                        // status or a Won stage alone ends the choice here, without any message.
                        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") || (appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")))
                            return;
                        // Another image is allowed while nine or fewer are stored. Example: nine
                        // names split into nine pieces and pass; ten block with a toast.
                        if (CommonFunction.checkString(imageName, "").equals("") || imageName.split(",").length < 10) {

                            if (mCameraIntentHelper != null)
                                mCameraIntentHelper.startCameraIntent();
                        } else {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 1:
                        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") || (appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")))
                            return;
                        if (CommonFunction.checkString(imageName, "").equals("") || imageName.split(",").length < 10) {
                            Intent intentImage = new Intent(context, Tab_CaptureImage.class);
                            intentImage.putExtra(ParameterUtill.requestCode, requestCode);
                            intentImage.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            startActivityForResult(intentImage, requestCode);
                        } else {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        }
                        break;

                    default:
                        break;
                }

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the camera helper first, which handles its own capture request;
        // after that only successful results are looked at.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // Gallery picks under BEFORE_IMAGE and graph edits under GRAPH_IMAGE go through
                // the caption dialog when the ServiceAutoImageCaption setting is on, its default,
                // and are saved directly otherwise.
                if (preferences.getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }
            if (requestCode == ParameterUtill.GRAPH_IMAGE) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (preferences.getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }
        }

    }

    /**
     * Saves the image named in the result's file_name extra as one image row of the given type for
     * this lead, with id 0, the current times, the caption and description, then reloads the
     * strips and scrolls to the bottom one second later.
     */
    private void Loadimage(Intent data, String caption, String description, String Image_type) {

        // Cleared so the loop below inserts only the new row; Refresh_Images reloads the list from
        // the database afterwards.
        imagesDetailList.clear();

        String filename = data.getExtras().getString(ParameterUtill.file_name);
        beforeImages += filename + ",";
        Log.e("BRFORE IMAGES....", filename + "..." + beforeImages);
        ImagesDetailSalesDTO objImage = new ImagesDetailSalesDTO();
        objImage.setCreatedBy(createdBy);
        objImage.setCreatedDate(CommonFunction.getCurrentDateTime());
        objImage.setModifiedBy("Mobile");
        objImage.setLeadImageId(0);
        objImage.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        objImage.setLeadImageType(Image_type);
        objImage.setLeadImagePath(filename);
        objImage.setLeadId(leadID);
        objImage.setLeadImageCaption(caption);
        objImage.setDescription(description);
        // Latitude and longitude come from the host activity's shared location helper at the
        // moment of saving.
        objImage.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        objImage.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(objImage);

        for (int i = 0; i < imagesDetailList.size(); i++) {

            ImagesDetailSalesDTO workOrderImagesDTO = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(workOrderImagesDTO.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonobjAppointmentImages = new JSONObject(gson.toJson(workOrderImagesDTO));
                    String leadImageId = "" + dpsFunctionFlow.addRecordInTable(jsonobjAppointmentImages,
                            "appointment_listInfoSales_image");
                    Log.e("", "Inserted Images----->" + leadImageId);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);
        Refresh_Images();

    }

    /**
     * Asks for a caption and description before saving. Save needs at least one of them non-blank
     * and otherwise shows a reminder with the dialog still open; Cancel still saves the image,
     * only without text, which the graph button label spells out.
     */
    private void showCaptionAlert(final Intent data, final String Image_type) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addcaption_dialog);
        final EditText edtxtcaption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button saveBtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        if (Image_type.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            Cancelbtn.setText("Cancel & Save Graph");
        }

        saveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtxtcaption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {

                    AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(getActivity());
                    alertdialogbuilder.setMessage("Please enter something to add");
                    alertdialogbuilder.setCancelable(false);

                    alertdialogbuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }

                    });
                    alertdialogbuilder.show();
                } else {
                    Loadimage(data, edtxtcaption.getText().toString().trim(), edtxt_description.getText().toString().trim(), Image_type);
                    dialog.dismiss();
                }
            }
        });
        Cancelbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", Image_type);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same caption dialog as showCaptionAlert but for a camera file path: Save needs some text,
     * and Cancel still stores the image through addImage without text.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addcaption_dialog);
        final EditText edtxtcaption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button saveBtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        saveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtxtcaption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(getActivity());
                    alertdialogbuilder.setMessage("Please enter something to add");
                    alertdialogbuilder.setCancelable(false);
                    alertdialogbuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    alertdialogbuilder.show();
                } else {
                    addImage(filepath, edtxtcaption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        Cancelbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the helper that launches the camera and receives its photo. A found photo is read,
     * shrunk by BitmapHelper with 1024 and the camera's rotation, watermarked with the current
     * time and written as PNG under a new name; that copy is then stored, through the caption
     * dialog when enabled, and the original capture file is deleted.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap mainlyloadedbitmap = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (mainlyloadedbitmap != null) {
                    Bitmap bitmap_temp = BitmapHelper.shrinkBitmap(mainlyloadedbitmap, 1024, rotateXDegrees,
                            photoUri);
                    String filename = Constant.createImageName();

                    // write image

                    File photoFile = CommonFunction.getFileLocation(getActivity(), filename);
                    // Without a file location nothing is saved and the original capture is left in
                    // place.
                    if (photoFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {

                        Bitmap bitmap = CommonFunction.watermark(bitmap_temp,
                                CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(photoFile);
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // written file.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }

                    // This runs only when the write above succeeded; photoFile is already known to be
                    // non-null.
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    if (preferences.getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(photoFile.getPath());
                    } else {
                        addImage(photoFile.getPath(), "", "");
                    }

                    // remove the original camera capture
                    try {
                        // Deletion runs only after the saved copy was written, because a failed
                        // write returns above.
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
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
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

            @Override
            public void onCanceled() {
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int from_where) {
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera helper's own state with the fragment so a capture in progress survives
        // recreation.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores that state; it relies on onCreateView having created mCameraIntentHelper, which
        // the fragment lifecycle runs before onActivityCreated.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Stores a camera image by file name only. Example: "/storage/emulated/0/Pictures/IMG_1.png"
     * is stored as "IMG_1.png". It is always saved as a before image, after which the strips
     * reload and the view scrolls down one second later.
     */
    public void addImage(String filename, String caption, String description) {

        imagesDetailList.clear();

        filename = filename.substring(filename.lastIndexOf('/') + 1);

        beforeImages += filename + ",";
        Log.e("BRFORE IMAGES....", filename + "..." + beforeImages);
        ImagesDetailSalesDTO objImage = new ImagesDetailSalesDTO();
        objImage.setCreatedBy(createdBy);
        objImage.setCreatedDate(CommonFunction.getCurrentDateTime());
        objImage.setModifiedBy("Mobile");
        objImage.setLeadImageId(0);
        objImage.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        objImage.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        objImage.setLeadImagePath(filename);
        objImage.setLeadId(leadID);
        objImage.setLeadImageCaption(caption);
        objImage.setDescription(description);
        objImage.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        objImage.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(objImage);

        for (int i = 0; i < imagesDetailList.size(); i++) {

            ImagesDetailSalesDTO workOrderImagesDTO = imagesDetailList.get(i);

            try {

                if (!CommonFunction.checkString(workOrderImagesDTO.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonobjAppointmentImages = new JSONObject(new Gson().toJson(workOrderImagesDTO));
                    String leadImageId = "" + dpsFunctionFlow.addRecordInTable(jsonobjAppointmentImages, "appointment_listInfoSales_image");
                    Log.e("", "Inserted Images----->" + leadImageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        Refresh_Images();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);
    }

    /**
     * Reloads both image lists from the database and rebuilds the comma-joined strings, so the
     * strips and upload counts reflect only stored rows, whatever was appended to beforeImages
     * before.
     */
    private void Refresh_Images() {

        imagesDetailList.clear();

        JSONArray beforeImageJsonArr = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(beforeImageJsonArr.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                beforeImages += imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");

        JSONArray graphImageJsonArr = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(graphImageJsonArr.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                graphImages += graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    /**
     * Requests notes for the lead's account from the Session base URL with basic headers. A
     * response replaces the whole notes table, so an empty answer leaves the cache empty and shows
     * a message; a null response, as on failure, keeps the old cache and shows nothing.
     */
    private void getAccountNotes() {
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session")
                + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";

        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri uri = Uri.parse(url);
        Uri.Builder buildUpon = uri.buildUpon();
        buildUpon.appendQueryParameter("CompanyKey", companyKey);
        buildUpon.appendQueryParameter("AccountNo", appointmentInfoDtoSales.getAccountNo());
        String url1 = buildUpon.build().toString();

        String TAG = "getNotes";
        Dialog dialog = Utility.GetDialog("Please wait...", getActivity());
        AjaxCallback<JSONArray> initCallback = new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                Log.e(TAG + " Url", "--->" + url);
                Log.e(TAG + " ", "Response--->" + jsonArray);
                Log.e(TAG + " ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jsonArray != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> list_documents = new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<List<AccountNotesDTO>>() {
                                }.getType());

                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(list_documents);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        initCallback.headers(Const.getBasicHeader(mContext));
        aq.progress(dialog).ajax(url1, JSONArray.class, initCallback);
    }

    /**
     * Lists the notes in a dialog and keeps a copy of them in notes_final_list; the full-width
     * sizing is applied after show, on the window the shown dialog uses.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> list_documents) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_account_notes_dialog);

        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(list_documents);
        Button cancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView listofnotes = (ListView) dialog.findViewById(R.id.listofnotes);

        Tab_Account_Notes_Adapter account_notes_Adapter = new Tab_Account_Notes_Adapter(getActivity(), list_documents);
        account_notes_Adapter.notifyDataSetChanged();
        listofnotes.setAdapter(account_notes_Adapter);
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


}
