package com.info.dreampestservices.tablet.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.fragment.SalesWizardStepFiveFragment;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDetailsDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStepThirdAdapterNonStandard;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStepThirdAdapterStandard;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.AdapterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.info.dreampestservices.tablet.Activity.Tab_AddDocument_Sales;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.Collections;
import java.util.Comparator;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.Log;
import android.widget.Toast;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.DiscountSetupCouponDTO;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.tablet.Activity.Tab_ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.tablet.Activity.Tab_GraphImageEditActivity;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.StateHelper;
import de.ecotastic.android.camerautil.lib.Constant;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import com.info.dreampestservices.html_text_editor.RichEditorActivity;
import com.info.dreampestservices.utills.InputFilterClass;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.google.gson.JsonElement;
import com.info.dreampestservices.dto.SoldServiceStandard_PricingParamDTO;
import java.lang.reflect.Type;
import com.google.gson.JsonArray;
import com.info.dreampestservices.dto.ServiceBundleDetailsDTO;
import com.info.dreampestservices.dto.ServiceBundlesDTO;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.utills.BitmapHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import android.text.Spanned;
import android.widget.ListView;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.tablet.adapter.Tab_Account_Notes_Adapter;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.Utility;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Third step of the sales wizard. Handles clicks for image and notes dialogs, coupon
 * application, the mark-as-lost and save actions, and navigation to later steps.
 *
 * This tablet step-three screen opens the dialog for adding and editing non-standard services, and
 * keeps each service's applied credits and discounts in step with its prices.
 *
 * Tablet fragment for step three of the sales wizard. The part here builds the dialog that adds a
 * standard or plus standard service to the lead, or edits a row already in
 * listSoldServiceStandardDTOs. Prices come from the chosen package or from the company's
 * parameter-based pricing, and edits are written through dpsFunctionFlow.
 *
 * Third step of the sales wizard: validates and collects non-standard services for the lead, lists
 * them in a RecyclerView and moves on to step four.
 *
 * Tablet step three of the sales wizard. It turns the service dialog's inputs into sold standard
 * service rows and renewal rows for the current lead.
 *
 * Collects required-field messages for the sales wizard's third step. Each check fills
 * MandatoryList and returns whether the step may continue.
 *
 * Third wizard step for standard services. Edits from the adapter callbacks are written into
 * listSoldServiceStandardDTOs and into the applied discount and credit lists. Those lists tie each
 * entry to a service through soldServiceId matching the service's soldServiceStandardId.
 *
 * Step three of the sales wizard. It handles before and graph images for a lead, stored in the
 * local image table, and the non-standard text fields.
 */
public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {

    View view = null;

    Runnable runnable;
    Button btnCancel, btnSaveAndContinue, btnsendproposal, btnMarkasLost_sales_three;
    EditText edtNonStandardDescription, edtNonstd_termsandcondition, edtCouponBox;

    Handler handler = new Handler();

    AQuery aq;
    /**
     * The dialog opened by the latest call of StandardPlusServiceAlert. The Add and Cancel
     * handlers close whatever this field holds when they run, so a second call replaces the dialog
     * they act on.
     */
    Dialog dialog = null;
    TextView txtApplyCoupon, txtOtherDiscountAmount;
    private ImageView AfterImage_Icon, Notes_Icon, graph_Icon, document_Icon, ChemicalSensitiveIcon, HideBottomView, HideBottomView_graph;

    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage, layoutCoupon_main_stepthree, layoutAppliedCouponDetails, rootofsalesthree;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    FloatingActionsMenu fabMenu;
    private FloatingActionButton fab_bundle, fab_plus_service = null;
    private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet;
    private String leadID;
    private String branchSysName;
    private String createdBy;
    private String beforeImages, graphImages;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private Gson gson;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    private DpsFunctionFlow dpsFunctionFlow;
    CameraIntentHelper mCameraIntentHelper;
    RadioButton btnStandardService, btnNonStandardService;
    private String leadStage, leadStatus;
    private RadioGroup rgStdNonstd;
    RecyclerView recyclerViewStandard, recyclerViewNonStandard;
    Tab_SalesStepThirdAdapterStandard salesStepThirdAdapterStandard;
    Tab_SalesStepThirdAdapterNonStandard salesStepThirdAdapterNonStandard;
    private ArrayList<DepartmentMasterDTO> departmentDtoArrayList;
    private CharSequence[] charSequenceItemsStd;
    /**
     * Services already on the lead. The edit paths read and update the row at the given position.
     * The add path checks these rows for a repeated service and frequency pair, and for the sold
     * parent of a plus service.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    /**
     * In plus mode a non-plus service is offered as a parent only when its SysName is in this
     * list.
     *
     * Items are removed at the same index as the matching row of listSoldServiceStandardDTOs, so
     * the two lists are kept in step by position.
     */
    private ArrayList<String> serviceSysNameFromServerList;
    ArrayList<CategoriesDTO> categoriesDtoArrayList = new ArrayList<>();
    private ArrayList<String> departmentNameList;
    private ArrayList<String> categoriesNameList;
    private ArrayList<String> categoriesSysNameList;
    private ArrayList<String> departmentSysNameList;
    private ArrayList<String> serviceNameList;
    /**
     * serviceNameList starts with a "Select Service" placeholder while serviceidList and
     * serviceSysNameList don't. Entry i of the id and SysName lists therefore matches spinner
     * position i + 1. All three are rebuilt together from the sorted serviceDtoArrayList on each
     * category change.
     */
    private ArrayList<String> serviceSysNameList;
    private ArrayList<String> categoriesServiceMasterNameList;
    /**
     * In add mode pakageNameList leads with "Select Package" and the package DTOs are read at
     * position - 1. On the edit paths neither list has a placeholder, so the spinner position
     * indexes pakageNameList, pakageidList and pakageDtoArrayList directly.
     */
    private ArrayList<String> pakageNameList;
    private ArrayList<String> pakageSysNameList;
    private ArrayList<String> serviceidList;
    private ArrayList<String> pakageidList;
    /**
     * On the add paths frequencyNameList leads with "Select Frequency" and the id and SysName
     * lists are built without it, so they are read at position - 1. The edit paths build all three
     * without a placeholder and read them at the position itself.
     */
    private ArrayList<String> frequencyNameList;
    private ArrayList<String> frequencySysNameList;
    /**
     * Rows behind the frequency spinner, sorted by FrequencyName. For a package they come from its
     * ServicePackageDetails and carry real costs. For a parameter-priced service they are built
     * from listBillingFreq with empty ids and "00.00" costs.
     */
    ArrayList<SalesServicesPakageDetailsDTO> frequenciesDTOs = new ArrayList<>();
    private ArrayList<String> frequencyIdList;
    private ArrayList<String> service_frequencyNameList;
    private ArrayList<String> service_frequencySysNameList;
    /**
     * The code here treats bill_frequencyNameList as having one leading entry that
     * bill_frequencySysNameList lacks. SysName index i shows at spinner position i + 1, and
     * position p reads SysName index p - 1. For example, SysName index 2 is selected as position
     * 3, and an indexOf result of -1 selects position 0.
     */
    private ArrayList<String> bill_frequencyNameList;
    private ArrayList<String> bill_frequencySysNameList;
    ArrayList<SalesServicesDTO> serviceDtoArrayList = new ArrayList<>();

    /**
     * Passed to createMessageList together with charSequenceItemsStd when validation of the dialog
     * fails, on both the add and the edit path.
     */
    private EditText objectFocus;

    /**
     * Every active plus service of the chosen category; the service listener narrows it to one
     * parent.
     */
    ArrayList<SalesServicesDTO> plusServiceDtoArrayList = new ArrayList<>();
    /**
     * Plus services whose ParentId equals the chosen parent's ServiceMasterId, in name order;
     * backs the plus-service spinner at position - 1.
     */
    ArrayList<SalesServicesDTO> plusServiceDtoArrayList_new = new ArrayList<>();
    ArrayList<SalesServicesPakageDTO> pakageDtoArrayList = new ArrayList<>();
    /**
     * Outcome of the last parameter-price lookup run by the frequency listener: true when a
     * pricing detail matched the appointment's measurements. Handed on to addStandardService.
     */
    boolean IsMatchData_new = false;
    private boolean isValidateStd;
    String servicepresent = "false";
    Boolean isCoupon = true;
    /**
     * plus_service_name carries a "Select Plus Service" placeholder that plus_service_sysname
     * lacks, so plus_service_sysname and plusServiceDtoArrayList_new are read at spinner position
     * - 1.
     */
    private ArrayList<String> plus_service_name;
    private ArrayList<String> plus_service_sysname;

    private ArrayList<String> bundleNameList;
    private ArrayList<String> bundleIdList;
    private ArrayList notes_final_list;
    /**
     * Frequencies offered for parameter-priced services. Each is kept only when dpsFunctionFlow
     * reports pricing for the service together with that frequency's SysName.
     */
    private ArrayList<FrequenciesDTO> listBillingFreq;

    /**
     * Discounts and credits applied to the lead, each tied to a sold row by SoldServiceId.
     * Changing a row's initial or maintenance price on edit removes the entries tied to it, from
     * these lists and through deleteSelectedCoupon.
     */
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList = new ArrayList<>();
    private double totalCouponDiscountedAmount = 0.0;
    private double totalDiscount_serviceAmount = 0.0;
    LinearLayout renewable_linear, RenewzbleHeader_threeStd;
    //region Setup Renewable data
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();

    /**
     * Filled by validation and shown as a message list when Add or Edit is refused.
     *
     * Cleared at the start of each validation run, so it only ever holds messages from the latest
     * run.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.tab_activity_sales_wizard_step_three,
                container, false);
        // This replaces the default uncaught-exception handler for the whole process each time the
        // view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
        rootofsalesthree = (LinearLayout) view.findViewById(R.id.rootofsalesthree);

        // These two calls run before the coupon lookup below, which reads dpsFunctionFlow, gson
        // and leadID.
        initializeComponents(view);
        // This records in the activity that step three is the current sales step.
        Tab_SalesWizardActivity.currentfrag_sales = "3";
        setUpScreen();
        // check for pre created coupon

        JSONArray result = dpsFunctionFlow.getAllCouponCreditByLeadId(leadID);
        // A null result leaves both lists untouched and shows no coupon rows.
        if (result != null) {
            ArrayList<LeadAppliedDiscountsDTO> couponDiscountList = gson.fromJson(result.toString(), new
                    TypeToken<List<LeadAppliedDiscountsDTO>>() {
                    }.getType());
            leadAppliedDiscountList.clear();
            leadAppliedCreditList.clear();
            // Both lists are cleared beforehand, so repeated loads do not accumulate entries.
            for (int i = 0; i < couponDiscountList.size(); i++) {

                //segregate Discount & credit
                if (couponDiscountList.get
                            (i).getDiscountType().equals("Credit"))
                {
                    leadAppliedCreditList.add(couponDiscountList.get(i));
                } else {
                    leadAppliedDiscountList.add(couponDiscountList.get(i));
                }
            }
            // Only discounts are drawn as rows. Credits stay in their own list.
            setCouponDetailsOnView(leadAppliedDiscountList);
        }


        setImages();
        setViewForCompleteLead();

        /**Camera related*/
        setupCameraIntentHelper();
        return view;
    }

    private void setCouponDetailsOnView(ArrayList<LeadAppliedDiscountsDTO> arrayList) {
        // Old rows are cleared first so that redrawing after a deletion does not leave duplicate
        // rows.
        layoutAppliedCouponDetails.removeAllViews();
        for (int i = 0; i < arrayList.size(); i++) {
            View relativeLayout = LayoutInflater.from(getActivity()).inflate(R.layout.tab_row_applied_coupondetails, null);
            ((TextView) relativeLayout.findViewById(R.id.txtCouponName)).setText(arrayList.get(i).getDiscountCode());
            ((TextView) relativeLayout.findViewById(R.id.txtAmount)).setText(arrayList.get(i).getAppliedInitialDiscount());
            ((TextView) relativeLayout.findViewById(R.id.txtDescription)).setText(arrayList.get(i).getDiscountDescription());

            // This row index stays valid only because any removal rebuilds every row from the
            // current list.
            final int finalI = i;
            ImageView delete_img_btn = relativeLayout.findViewById(R.id.imgDeleteCoupon_threeStd);

            // For a lead that is complete and won, the delete icon is disabled. This check
            // compares the status to ParameterUtill.Complete case-sensitively.
            if (appointmentInfoDto.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                delete_img_btn.setEnabled(false);
            }

            delete_img_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Part");
                    builder.setMessage("Are you sure you want to delete this Coupon?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Check Coupon is Available in Saved Services

                            for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                                // A coupon is tied to a sold standard service by matching the
                                // service's id with the coupon's sold-service id. Only the first
                                // matching service is adjusted, because the loop breaks after it.
                                if (listSoldServiceStandardDTOs.get(i).getSoldServiceStandardId().equals(leadAppliedDiscountList.get(finalI).getSoldServiceId())) {

                                    // Missing values count as zero through the "00.00" default.
                                    // For example, a service discount of 30 minus a coupon amount
                                    // of 10 leaves a new service discount of 20.
                                    double total_discount = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"))
                                            - Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountList.get(finalI).getAppliedInitialDiscount(), "00.00"));
                                    double discountPercentage = 0.0;
                                    // If removing the coupon would make the discount negative, the
                                    // discount is clamped to "00.00" and the percentage stays 0.0.
                                    if (total_discount < 0) {
                                        listSoldServiceStandardDTOs.get(i).setDiscount("00.00");
                                    } else {
                                        listSoldServiceStandardDTOs.get(i).setDiscount(String.valueOf(total_discount));

                                        boolean isUnitBased = dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true");
                                        double totalAmt;
                                        if (isUnitBased) {
                                            totalAmt = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "0"));
                                        } else {
                                            totalAmt = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "0"));
                                        }

                                        // The base amount is the final unit-based price for
                                        // unit-based services and the initial price otherwise. For
                                        // example, a discount of 20 on a base of 200 gives 10.0
                                        // percent.
                                        discountPercentage = total_discount / totalAmt * 100;
                                    }

                                    // The percentage is stored as text, so 10.0 becomes "10.0".
                                    listSoldServiceStandardDTOs.get(i).setDiscountPercentage(discountPercentage + "");

                                    // The whole adapter is refreshed so the edited service shows
                                    // its new discount.
                                    salesStepThirdAdapterStandard.notifyDataSetChanged();
                                    break;
                                }
                            }
                            // The coupon is removed from storage by its discount sys name, then
                            // from the in-memory list by row index. After that the rows are
                            // rebuilt, so every row's captured index matches the list again.
                            dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountList.get(finalI).getDiscountSysName());
                            leadAppliedDiscountList.remove(finalI);
                            setCouponDetailsOnView(leadAppliedDiscountList);
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
            });
            layoutAppliedCouponDetails.addView(relativeLayout);

        }

        // Other discounts are shown after the rows are rebuilt, including after each deletion.
        showOtherDiscount();
    }

    private void setImages() {

        JSONArray jsonArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);

        // The JSON array is parsed into a list that replaces the earlier contents of the field.
        imagesDetailList = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<ImagesDetailSalesDTO>>() {
                }.getType());

        // The result is a comma-joined list of paths with a trailing comma, for example
        // "a.jpg,b.jpg,". Null or empty paths are skipped, and with no images the result is "".
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
        }

        JSONArray jsonArray1 = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(jsonArray1.toString(),
                new TypeToken<List<ImagesDetailSalesDTO>>() {
                }.getType());
        // Graph images are built the same way as before images, but into their own string.
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
        }

        CommonFunction commonFunction = new CommonFunction();
        // Both image strips are filled through the same helper with the "SALES" tag.
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");

    }

    /**
     * A lead that is complete and won becomes read-only: adding services, taking photos, applying
     * coupons and marking as lost are all blocked. This method only disables controls and never
     * re-enables them.
     */
    private void setViewForCompleteLead() {
        // Unlike the coupon rows, this check ignores case on the status.
        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            fabMenu.setEnabled(false);
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
            // The mark-as-lost button is hidden entirely rather than disabled.
            btnMarkasLost_sales_three.setVisibility(View.GONE);
            edtCouponBox.setEnabled(false);
            txtApplyCoupon.setEnabled(false);

        }
    }

    @Override
    public void onResume() {
        // On resume the images are reloaded and the appointment is fetched again, so the read-only
        // state reflects changes made on other screens.
        Refresh_Images();
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        setViewForCompleteLead();
        super.onResume();
    }

    /**
     * Rebuilds every dropdown list and service list from local tables, so calling it again
     * replaces earlier data instead of appending to it.
     */
    private void setUpScreen() {
        categoriesDtoArrayList = new ArrayList<>();
        categoriesNameList = new ArrayList<>();
        // Index 0 is a placeholder with no matching sys name or DTO, so entry i of the name list
        // pairs with entry i-1 of categoriesSysNameList and categoriesDtoArrayList.
        categoriesNameList.add("Select Category");
        categoriesSysNameList = new ArrayList<>();
        categoriesServiceMasterNameList = new ArrayList<>();

        String loginDataJson = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        JSONArray CategoriesArray = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", loginDataJson);
        if (CategoriesArray.length() > 0) {
            try {
                // Only the first row is used. Its "Categories" column holds the category array as
                // a JSON string, so it is parsed a second time.
                JSONObject jsonObject = CategoriesArray.getJSONObject(0);

                JSONArray jsonArray = new JSONArray(jsonObject.getString("Categories"));

                JSONArray Department_Master_Array = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", branchSysName);
                // keep only active categories whose department is active in this branch
                for (int j = 0; j < Department_Master_Array.length(); j++) {
                    // Departments form the outer loop, so a category is added once for each active
                    // department row whose SysName matches. A SysName listed twice in the
                    // department table adds the category twice.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        CategoriesDTO categoriesDto = new CategoriesDTO();
                        JSONObject jsonObjectData = jsonArray.getJSONObject(i);

                        // Both IsActive flags must be the exact string "true". Any other value,
                        // including "True", excludes the category.
                        if (Department_Master_Array.getJSONObject(j).getString("SysName").equals(jsonObjectData.getString("DepartmentSysName")) &&
                                Department_Master_Array.getJSONObject(j).getString("IsActive").equals("true") && jsonObjectData.getString("IsActive").equals("true")) {

                            categoriesDto.setCategoryId(jsonObjectData.getString("CategoryId"));
                            categoriesDto.setCompanyId(jsonObjectData.getString("CompanyId"));
                            categoriesDto.setName(jsonObjectData.getString("Name"));
                            categoriesDto.setSysName(jsonObjectData.getString("SysName"));
                            categoriesDto.setServices(jsonObjectData.getJSONArray("Services"));
                            categoriesDtoArrayList.add(categoriesDto);
                        }
                    }
                }

                // Sorting after the department loop gives one alphabetical list across all
                // departments, comparing case-insensitively, so "ants" comes before "Bees".
                Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                    public int compare(CategoriesDTO v1, CategoriesDTO v2) {
                        return v1.getName().compareToIgnoreCase(v2.getName());
                    }
                });

                for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                    categoriesNameList.add(categoriesDtoArrayList.get(i).getName());
                    categoriesSysNameList.add(categoriesDtoArrayList.get(i).getSysName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray jsFreOBJ = dpsFunctionFlow.getAllFrequencyName_Master("table_sales_automation_master_frequencies");
        Gson FreqGson = new Gson();
        // An empty frequency table gives an empty list, so only the two placeholder entries are
        // added below.
        listBillingFreq = (FreqGson.fromJson(jsFreOBJ.toString(), new TypeToken<List<FrequenciesDTO>>() {
        }.getType()));


        Collections.sort(listBillingFreq, new Comparator<FrequenciesDTO>() {
            public int compare(FrequenciesDTO v1, FrequenciesDTO v2) {
                return v1.getFrequencyName().compareToIgnoreCase(v2.getFrequencyName());
            }
        });


        bill_frequencyNameList = new ArrayList<>();
        bill_frequencySysNameList = new ArrayList<>();

        service_frequencyNameList = new ArrayList<>();
        service_frequencySysNameList = new ArrayList<>();

        // Same placeholder offset as the category lists: name index i maps to sys-name index i-1
        // in the matching sys-name list.
        bill_frequencyNameList.add("Select Billing Frequency");
        service_frequencyNameList.add("Select Frequency");
        // A frequency typed "Both" goes into both the billing and the service lists, and the type
        // match ignores case. A frequency with any other type appears in neither list.
        for (int i = 0; i < listBillingFreq.size(); i++) {
            if (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Billing") || (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Both"))) {
                bill_frequencyNameList.add(listBillingFreq.get(i).getFrequencyName());
                bill_frequencySysNameList.add(listBillingFreq.get(i).getSysName());
            }
            if (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Service") || (listBillingFreq.get(i).getFrequencyType().equalsIgnoreCase("Both"))) {
                service_frequencyNameList.add(listBillingFreq.get(i).getFrequencyName());
                service_frequencySysNameList.add(listBillingFreq.get(i).getSysName());
            }
        }


        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewStandard.setLayoutManager(layoutManager);

        JSONArray jsonArray = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        listSoldServiceStandardDTOs = (new Gson()).fromJson(jsonArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        setupStandardService();

        setupRenewabledata();

        // Non-standard services are loaded and shown after the standard ones and the renewable
        // data.
        JSONArray jsonArrayNonStandard = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
        listSoldServiceNonStandardDTOs = (new Gson()).fromJson(jsonArrayNonStandard.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());
        setupNonStandard();
    }


    /**
     * Binds widgets and loads lead state from the fragment arguments. It must run before
     * setUpScreen, which relies on dpsFunctionFlow, leadID, branchSysName and recyclerViewStandard
     * being set here.
     */
    private void initializeComponents(View view) {
        aq = new AQuery(getActivity());

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());

        leadID = getArguments().getString("salesDetailData");
        leadStatus = getArguments().getString("statusSysName");
        branchSysName = getArguments().getString("BranchSysName");

        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        // getSalesDTODetail must return a record for this lead here, because the stage is read
        // without a null check.
        leadStage = appointmentInfoDto.getStageSysName();

        gson = new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");

        recyclerViewStandard = view.findViewById(R.id.recycler_view_standard);

        rgStdNonstd = (RadioGroup) view.findViewById(R.id.rgStdNonstd);
        rgStdNonstd.setOnCheckedChangeListener(new OnRadioChange());

        btnStandardService = (RadioButton) view.findViewById(R.id.btnStandardServices_salesThree);
        btnNonStandardService = (RadioButton) view.findViewById(R.id.btnNonStandardServices_salesThree);

        recyclerViewNonStandard = view.findViewById(R.id.recycler_view_non_standard);

        btnSaveAndContinue = view.findViewById(R.id.btnsaveandcontinue_sales_three);
        btnSaveAndContinue.setOnClickListener(this);

        btnsendproposal = view.findViewById(R.id.btnsendproposal);
        btnsendproposal.setOnClickListener(this);

        btnMarkasLost_sales_three = view.findViewById(R.id.btnMarkasLost_sales_three);
        btnMarkasLost_sales_three.setOnClickListener(this);

        btnCancel = view.findViewById(R.id.btnCancel_sales_three);
        btnCancel.setOnClickListener(this);

        // Reads from the view field rather than the parameter, so the field must already hold this
        // fragment's inflated layout before this method is called, or these lookups fail.
        fabMenu = (FloatingActionsMenu) this.view.findViewById(R.id.fab_menu);
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                CommonFunction.hideSoftKeyboard(getActivity());
                // While the menu is open, the root is dimmed to alpha 240 of 255. Any touch on it
                // collapses the menu and is consumed, so taps do not reach the views underneath.
                rootofsalesthree.getBackground().setAlpha(240);
                rootofsalesthree.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        fabMenu.collapse();
                        return true;
                    }
                });

            }

            @Override
            public void onMenuCollapsed() {
                // Clearing the listener on collapse returns normal touch handling to the root.
                // Otherwise every later tap would try to collapse a menu that is already closed.
                rootofsalesthree.getBackground().setAlpha(0);

                rootofsalesthree.setOnTouchListener(null);
            }
        });

        FloatingActionButton fab_service = this.view.findViewById(R.id.fab_service);
        fab_service.setOnClickListener(this);

        fab_bundle = this.view.findViewById(R.id.fab_bundle);
        fab_bundle.setOnClickListener(this);

        fab_plus_service = this.view.findViewById(R.id.fab_plus_service);
        fab_plus_service.setOnClickListener(this);

        listGraphImages_bottomsheet = (HorizontalListView) this.view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // graphImages is read when the item is clicked, not when the listener is set, so
                // the preview uses whatever value the field holds at that moment.
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });
        listAddImages_bottomsheet = (HorizontalListView) this.view.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads beforeImages at click time, like the graph list above.
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        HideBottomView = this.view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);

        HideBottomView_graph = this.view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        btnGraphCamera_bottonsheet = this.view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        btnCamera_bottonsheet = this.view.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);

        layoutAppliedCouponDetails = this.view.findViewById(R.id.layoutAppliedCouponDetails);
        layoutCoupon_main_stepthree = this.view.findViewById(R.id.layoutCoupon_main_stepthree);

        bottomsheet_lout_addimage = this.view.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = this.view.findViewById(R.id.bottomsheet_lout_graphimage);

        AfterImage_Icon = (ImageView) this.view.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);

        graph_Icon = (ImageView) this.view.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        document_Icon = (ImageView) this.view.findViewById(R.id.document_Icon);
        document_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) this.view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        ChemicalSensitiveIcon = (ImageView) this.view.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);

        txtApplyCoupon = (TextView) this.view.findViewById(R.id.txtApplyCoupon);
        txtApplyCoupon.setOnClickListener(this);

        txtOtherDiscountAmount = this.view.findViewById(R.id.txtOtherDiscountAmount);

        edtCouponBox = this.view.findViewById(R.id.edtCouponBox);
        renewable_linear = (LinearLayout) this.view.findViewById(R.id.renewable_linear);
        RenewzbleHeader_threeStd = view.findViewById(R.id.RenewzbleHeader_threeStd);
    }


    /**
     * Bottom sheet offering two actions, adding a document or adding a before-image for the
     * current lead. Both open a separate activity and close the sheet.
     */
    private void showdocumentDetail_Dialog() {
        final Dialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View contentView = View.inflate(getActivity(), R.layout.sales_addselection, null);
        dialog.setContentView(contentView);

        final Button btndismiss = dialog.findViewById(R.id.btndismiss);

        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final LinearLayout AddDocument = dialog.findViewById(R.id.AddDocument);
        AddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no appointment record, the tap only closes the sheet and opens
                // nothing.
                if (appointmentInfoDto != null) {
                    Intent Document = new Intent(getActivity(), Tab_AddDocument_Sales.class);
                    Document.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    startActivity(Document);
                }
                dialog.dismiss();
            }
        });

        final LinearLayout AddImage_lout = dialog.findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentInfoDto != null) {
                    Intent Image = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    Image.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    // The image screen is told to use the before-image type and the sales module,
                    // so images are attached to this lead's sales record.
                    Image.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    Image.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(Image);
                }
                dialog.dismiss();
            }
        });


        dialog.show();

        // The content view's parent is the bottom-sheet container. Making it transparent lets only
        // the inflated layout's own background show.
        View parent = (View) contentView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnsaveandcontinue_sales_three:

                List<SoldServiceNonStandardDTO> soldServiceNonStandardDTOArrayList = new ArrayList<>();
                List<SoldServiceStandardDTO> soldServiceStandardDTOArrayList = new ArrayList<>();

                // Runs before the sold-service queries, so anything it writes is included in the
                // counts below.
                saveServiceData();
                JSONArray jssagetAllSoldStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", leadID);
                soldServiceStandardDTOArrayList = new Gson().fromJson(jssagetAllSoldStandard.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());

                JSONArray jssagetAllSoldNonStandard = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", leadID);
                soldServiceNonStandardDTOArrayList = new Gson().fromJson(jssagetAllSoldNonStandard.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

                // To continue, at least one sold service of either kind is needed, standard or
                // non-standard.
                if (soldServiceStandardDTOArrayList.size() > 0 || soldServiceNonStandardDTOArrayList.size() > 0) {
                    goToStepFour();
                } else {
                    CommonFunction.AlertBox("To proceed, please add atleast one service to the agreement.", getActivity());
                }

                break;
            case R.id.btnMarkasLost_sales_three:
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Mark as Lost!")
                        .setMessage("Are you sure to mark opportunity as lost?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Services are saved before the lead is synced as lost, so nothing
                                // entered on this step is dropped.
                                saveServiceData();
                                syncLeadMarkasLost();

                            }

                        })

                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.btnsendproposal:

                List<SoldServiceNonStandardDTO> soldServiceNonStandardDTOs = new ArrayList<>();
                List<SoldServiceStandardDTO> listSoldServiceStandardDTOs22 = new ArrayList<>();
                // This is reset on every proposal click, so no earlier value carries over.
                servicepresent = "false";
                // Runs before the unsold queries, for the same reason as on save and continue.
                saveServiceData();


                // Proposals are the unsold standard and non-standard services
                JSONArray jssagetAllSoldStandard22 = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", leadID);
                listSoldServiceStandardDTOs22 = new Gson().fromJson(jssagetAllSoldStandard22.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());

                JSONArray jssagetAllSoldNonStandard22 = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", leadID);
                soldServiceNonStandardDTOs = new Gson().fromJson(jssagetAllSoldNonStandard22.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

                if (listSoldServiceStandardDTOs22.size() > 0 || soldServiceNonStandardDTOs.size() > 0) {
                    // Only unsold services count here, so a lead whose services are all sold
                    // cannot go on to the proposal step.
                    gotoStepFive("proposal");
                } else {
                    CommonFunction.AlertBox("To proceed, please add atleast one Proposal.", getActivity());
                }


                break;
            case R.id.fab_service:
                fabMenu.collapse();
                // The same button adds a standard or a non-standard service, depending on which
                // list is showing.
                if (recyclerViewStandard.getVisibility() == View.VISIBLE) {
                    StandardPlusServiceAlert(false, false, -1);
                } else {
                    NonStandardServiceAlert(false, -1);
                }
                break;
            case R.id.fab_plus_service:
                fabMenu.collapse();
                // The plus-service and bundle buttons do nothing while the non-standard list is
                // showing.
                if (recyclerViewStandard.getVisibility() == View.VISIBLE) {
                    StandardPlusServiceAlert(true, false, -1);
                }

                break;
            case R.id.fab_bundle:
                fabMenu.collapse();
                if (recyclerViewStandard.getVisibility() == View.VISIBLE) {
                    StandardBundleAlert();
                }
                break;
            case R.id.btnCamera_bottonsheet:

                // Before images can only be taken with location enabled. Otherwise the location
                // settings prompt opens, and the user has to tap again afterwards.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");

                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);

                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();

                }

                break;
            case R.id.txtApplyCoupon:
                if (validateCoupon()) {

                    DiscountSetupCouponDTO discountSetupCouponDTO = dpsFunctionFlow.getAllCouponDetailByCouponCode(edtCouponBox.getText().toString().trim());
                    if (discountSetupCouponDTO != null) {
                        // This checks the fragment's own standard-service list, not what is stored
                        // for the lead. Non-standard services never receive a coupon.
                        if (listSoldServiceStandardDTOs.size() > 0) {
                            if (discountSetupCouponDTO.isActive() && isCouponValid(discountSetupCouponDTO)) {
                                // Because the second clause only matters when the usage is
                                // "OneTime", this rejects only a one-time coupon that is already
                                // recorded on this account. Any other usage value goes on to be
                                // applied.
                                if (discountSetupCouponDTO.getUsage().equals("OneTime")
                                        && (!discountSetupCouponDTO.getUsage().equals("OneTime") || dpsFunctionFlow.isOneTimeCouponAlreadyAppliedonAccount(appointmentInfoDto.getAccountNo(), discountSetupCouponDTO.getSysName()))) {
                                    CommonFunction.showMessage("Coupon already applied", getActivity());
                                } else {
                                    Double couponAmount = 0.0;
                                    if (discountSetupCouponDTO.isServiceBased()) {
                                        boolean couponApplied = false;
                                        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                                            if (discountSetupCouponDTO.getServiceSysName().equals(listSoldServiceStandardDTOs.get(i).getServiceSysName())) {
                                                double ServiceAmount = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"));
                                                if (discountSetupCouponDTO.isDiscountPercent()) {
                                                    // Worked example with a price of 200, an existing
                                                    // discount of 20 and a 15% coupon: the coupon is 30.
                                                    // That is under the cap of 200 - 20 = 180, so the
                                                    // new discount is 50, and the percentage stored
                                                    // below is 50 / 200 * 100 = 25.
                                                    couponAmount = Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountPercent(), "00.00")) * ServiceAmount * 0.01;
                                                } else {
                                                    couponAmount = Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountAmount(), "00.00"));
                                                }
                                                // A missing or unparseable price falls back to
                                                // "00.00", which is 0. The loop then stops with
                                                // couponApplied false, and the user sees "Coupon
                                                // cannot be applied".
                                                if (ServiceAmount <= 0) {
                                                    break;
                                                }
                                                double disAmount = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                                // The coupon is capped at what is left after the
                                                // existing discount, so the total discount never
                                                // exceeds the initial price.
                                                if (couponAmount > (ServiceAmount - disAmount)) {
                                                    couponAmount = (ServiceAmount - disAmount);
                                                }
                                                if (couponAmount <= 0) {
                                                    // If nothing is left to discount, the click ends
                                                    // here. No message is shown, the keyboard is not
                                                    // hidden and the coupon code stays in the box.
                                                    return;
                                                }
                                                edtCouponBox.setText("");
                                                double addAmount = disAmount + couponAmount;
                                                double amountUsedPercentage = 0.0;
                                                // The coupon is added to the existing discount
                                                // rather than replacing it, so applying coupons one
                                                // after another adds them together.
                                                listSoldServiceStandardDTOs.get(i).setDiscount("" + addAmount);
                                                // Unit-based services measure the discount
                                                // percentage against the final unit-based price. All
                                                // other services use the initial price.
                                                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                                    amountUsedPercentage = (addAmount / Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "0"))) * 100;
                                                } else {
                                                    amountUsedPercentage = (addAmount / Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "0"))) * 100;
                                                }
                                                listSoldServiceStandardDTOs.get(i).setDiscountPercentage("" + amountUsedPercentage);
                                                addCouponDetails(discountSetupCouponDTO, listSoldServiceStandardDTOs.get(i), couponAmount);
                                                salesStepThirdAdapterStandard.notifyDataSetChanged();
                                                CommonFunction.showMessage("Coupon applied!", getActivity());
                                                couponApplied = true;
                                                // A service-based coupon is applied to the first
                                                // matching service only, even if the same service
                                                // appears more than once.
                                                break;
                                            }
                                        }
                                        if (!couponApplied) {
                                            CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                        }

                                    } else {

                                        // A coupon that is not service based always goes to the
                                        // first standard service in the list.
                                        double ServiceAmount = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "00.00"));
                                        if (discountSetupCouponDTO.isDiscountPercent()) {
                                            couponAmount = Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountPercent(), "00.00")) * ServiceAmount * 0.01;
                                            // For a percent coupon, the computed amount is written
                                            // back onto the coupon before addCouponDetails
                                            // receives it.
                                            discountSetupCouponDTO.setDiscountAmount("" + couponAmount);
                                        } else {
                                            couponAmount = Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountAmount(), "00.00"));
                                        }

                                        if (ServiceAmount <= 0) {
                                            CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                        } else {
                                            double disAmount = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getDiscount(), "00.00"));
                                            if (couponAmount > (ServiceAmount - disAmount)) {
                                                couponAmount = (ServiceAmount - disAmount);
                                            }
                                            if (couponAmount <= 0) {
                                                CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                                return;
                                            }
                                            edtCouponBox.setText("");
                                            double addAmount = disAmount + couponAmount;
                                            listSoldServiceStandardDTOs.get(0).setDiscount("" + addAmount);
                                            double amountUsedPercentage = 0.0;
                                            if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                                amountUsedPercentage = (addAmount / Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(), "0"))) * 100;
                                            } else {
                                                amountUsedPercentage = (addAmount / Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "0"))) * 100;
                                            }
                                            listSoldServiceStandardDTOs.get(0).setDiscountPercentage("" + amountUsedPercentage);
                                            addCouponDetails(discountSetupCouponDTO, listSoldServiceStandardDTOs.get(0), couponAmount);
                                            salesStepThirdAdapterStandard.notifyDataSetChanged();
                                            CommonFunction.showMessage("Coupon applied!", getActivity());
                                        }
                                    }
                                }
                            } else {
                                CommonFunction.showMessage("Invalid Coupon", getActivity());
                            }
                        } else {
                            CommonFunction.showMessage("Please take atleast one service", getActivity());
                        }
                    } else {
                        CommonFunction.showMessage("Please enter valid Coupon Code", getActivity());
                    }
                    // The keyboard is hidden after every coupon outcome that reaches this point.
                    // The early returns above skip it.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
                    imm.hideSoftInputFromWindow(edtCouponBox.getWindowToken(), 0);
                }
                break;


            case R.id.Notes_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    // When offline, the notes are read from local storage by company key and
                    // account number instead of being fetched.
                    String CompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray jsonListdocument = dpsFunctionFlow.getAllAccountNotes(CompanyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + jsonListdocument);

                    List<AccountNotesDTO> listOfNotes = new Gson().fromJson(jsonListdocument.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());
                    // An empty result shows "No Notes Available" instead of an empty dialog.
                    if (jsonListdocument != null && jsonListdocument.length() > 0) {
                        showAccountNotesAlert(listOfNotes);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }

                }
                break;
            case R.id.AfterImage_Icon:
                showdocumentDetail_Dialog();
                break;
            case R.id.graph_Icon:
                // The graph gallery opens only once the appointment info is loaded. Until then the
                // tap is ignored.
                if (appointmentInfoDto != null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                break;
            case R.id.btnGraphCamera_bottonsheet:
                // Graph images are kept as a comma-separated string, and at most five are allowed.
                // When the string is empty, no split is done.
                if (!CommonFunction.checkString(graphImages, "").equals("") && graphImages.split(",").length >= 5) {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                } else {

                    if (CommonFunction.CheckGpsStatus(getActivity())) {
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");

                        // The "graph_" prefix marks the new file as a graph image. The result
                        // comes back under request code 303.
                        String imageName = "graph_" + Constant.createImageName();
                        Intent intent = new Intent(getActivity(), Tab_GraphImageEditActivity.class);
                        intent.putExtra("ImageName", imageName);
                        intent.putExtra("From", "");
                        intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        intent.putExtra(ParameterUtill.lead_id, leadID);
                        startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();

                    }
                }
                break;

            case R.id.HideBottomView:
                // Each hide button shows or hides its own bottom sheet and does not touch the
                // other one.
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
            case R.id.ChemicalSensitivity_Icon:
                // Chemical-sensitive contacts need a connection, and there is no offline fallback.
                if (CommonFunction.haveInternet(getActivity())) {
                    // The service state name is used as the key into the state map from the
                    // assets. That lookup supplies the state id that the contacts screen expects.
                    StateDto stateDto = StateHelper.getJSONStateFromAsset(getActivity())
                            .get(appointmentInfoDto.getServiceState());
                    String stateID = stateDto != null ? stateDto.getStateId() : "";
                    Intent intent = new Intent(getActivity(), Tab_ChemicalSensitiveContactsActivity.class);
                    intent.putExtra(ParameterUtill.AddressLine1, appointmentInfoDto.getServicesAddress1());
                    intent.putExtra(ParameterUtill.AddressLine2, appointmentInfoDto.getServiceAddress2());
                    intent.putExtra(ParameterUtill.City, appointmentInfoDto.getServiceCity());
                    intent.putExtra(ParameterUtill.StateId, stateID);
                    intent.putExtra(ParameterUtill.ZipCode, appointmentInfoDto.getServiceZipcode());
                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("No internet connection", getActivity());
                }

                break;

            case R.id.btnCancel_sales_three:
                // Cancel just leaves the step without calling saveServiceData.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    private void addCouponDetails(DiscountSetupCouponDTO couponDto, SoldServiceStandardDTO soldServiceDto, double totalDiscount) {

        LeadAppliedDiscountsDTO discountTbl= new LeadAppliedDiscountsDTO();
        // The total is stored as text, for example 12.5 becomes "12.5". The maintenance discount
        // is fixed at "00.00".
        discountTbl.setAppliedInitialDiscount(totalDiscount + "");
        discountTbl.setAppliedMaintDiscount("00.00");
        discountTbl.setDiscountAmount(couponDto.getDiscountAmount());
        discountTbl.setDiscountCode(couponDto.getDiscountCode());
        discountTbl.setDiscountDescription(couponDto.getDescription());
        discountTbl.setDiscountPercent(couponDto.getDiscountPercent());
        discountTbl.setDiscountSysName(couponDto.getSysName());
        discountTbl.setDiscountType(couponDto.getType());
        discountTbl.setIsActive("true");
        discountTbl.setLeadAppliedDiscountId(couponDto.getDiscountSetupId());
        discountTbl.setLeadId(leadID);
        discountTbl.setServiceSysName(soldServiceDto.getServiceSysName());
        discountTbl.setServiceType("Standard");
        discountTbl.setSoldServiceId(soldServiceDto.getSoldServiceStandardId());
        discountTbl.setName(couponDto.getName());
        discountTbl.setIsDiscountPercent(couponDto.isDiscountPercent()+"");
        // The coupon is recorded as not applicable to initial or maintenance pricing. Its applied
        // state follows whether the service is sold.
        discountTbl.setApplicableForInitial(false);
        discountTbl.setApplicableForMaintenance(false);
        discountTbl.setAccountNo(appointmentInfoDto.getAccountNo());
        discountTbl.setApplied(soldServiceDto.isSold());

        leadAppliedDiscountList.add(discountTbl);
        // The view is redrawn from the whole list, not only the coupon just added.
        setCouponDetailsOnView(leadAppliedDiscountList);
    }

    /**
     * A coupon with a blank start or end date has no date window and always counts as valid.
     */
    private boolean isCouponValid(DiscountSetupCouponDTO couponDto) {
        // here we are checking For Expired of Coupon

        if (CommonFunction.checkString(couponDto.getValidFrom(),"").equals("") ||
        CommonFunction.checkString(couponDto.getValidTo(),"").equals(""))
            return true;

        // The two calls pass their dates in opposite order, so the current time is checked against
        // the start and the end of the window.
        return CommonFunction.checkDatesfor_couponValidity(CommonFunction.getCurrentDateTime(), couponDto.getValidFrom())
                && CommonFunction.checkDatesfor_couponValidity(couponDto.getValidTo(),CommonFunction.getCurrentDateTime());
    }

    private boolean validateCoupon() {
        boolean flag = true;

        // 1- Get Coupon Code
        if (edtCouponBox.getText().toString().trim().equals("")) {
            CommonFunction.showMessage("Coupon Code is required", getActivity());
            return false;
        }

        return flag;
    }




    private void syncLeadMarkasLost() {

        appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
        appointmentInfoDto.setStageSysName(ParameterUtill.lost);

        appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        appointmentInfoDto.setSyncedToServer("notSynced");

        // The follow-up runs only when exactly one row was updated.
        if (dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto) == 1) {
            // With no connection, the lead stays marked "notSynced" for a later upload, and the
            // screen returns to the appointment list.
            if (CommonFunction.haveInternet(getContext())) {
                SyncLeadOnServer("mark_as_lost");
            } else {
                Intent intent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                getContext().sendBroadcast(intent);
                Intent i = new Intent(getActivity(), AppointmentActivity.class);
                getActivity().startActivity(i);
                getActivity().finish();
            }
        }
    }


    /**
     * calls the post task method to sync data on server
     *
     * @param syncCall
     */
    private void SyncLeadOnServer(String syncCall) {
        SalesModuleDataSynch salesModuleDataSynch = new SalesModuleDataSynch(getActivity(), syncCall);
        // The dynamic form is uploaded before the lead details and images.
        salesModuleDataSynch.UploadDynamicFormDetail(dpsFunctionFlow.getSalesStepSecondDetail(leadID), leadID);
        salesModuleDataSynch.postLeadDetailWithImages(leadID);
    }


    /**
     * Nothing is saved once the lead stage is "Won", matched ignoring case. The stage must be
     * non-null before this runs.
     */
    private void saveServiceData() {

        // 1- Save Service Customer Detail

        if (!leadStage.equalsIgnoreCase("Won")) {
            try {
                // 1- Save Customer Information
                appointmentInfoDto.setIsCouponApplied(isCoupon + "");
                appointmentInfoDto.setModifiedBy(createdBy);
                appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);

                // 2- Save Standard Service Detail
                SaveStandardService();

                // 2- Renewable Save
                JSONArray jsonArray = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail("LeadId", leadID);
                // Renewal rows are read into memory before they are deleted below; swapping these
                // steps would leave nothing to write back.
                renewableDTOS = new Gson().fromJson(jsonArray.toString(),
                        new TypeToken<List<RenewalServiceExtDcs>>() {
                        }.getType());

                // Renewal rows for this lead are cleared and rewritten from the list just read, so
                // each one is saved once rather than added again.
                dpsFunctionFlow.deleteAllSalesRenewableStandardDetail(leadID);

                for (int i = 0; i < renewableDTOS.size(); i++) {
                    RenewalServiceExtDcs renewalServiceExtDcs = renewableDTOS.get(i);
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(renewalServiceExtDcs));
                    String updateSoldService = dpsFunctionFlow.updateAll_RenewableSalesSoldService(jsonObject) + "";
                    Log.e("updated val", updateSoldService + "....." + leadID);
                }


                // 3- Coupons save
                dpsFunctionFlow.deleteAllCouponByLeadId(leadID);

                for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
                    try {
                        // A JSON failure here drops only this one discount, and the loop goes on.
                        dpsFunctionFlow.addAppliedCouponDetails(new JSONObject(
                                new Gson().toJson(leadAppliedDiscountList.get(i))), leadID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                    try {
                        // Credits go to the same applied-coupon store as discounts, after the old
                        // rows for the lead were removed above.
                        dpsFunctionFlow.addAppliedCouponDetails(new JSONObject(
                                new Gson().toJson(leadAppliedCreditList.get(i))), leadID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // 4- NonStandard Service Detail Service
                dpsFunctionFlow.deleteAllSalesNonStandardDetail(leadID);
                // Non-standard services are deleted and rewritten, each stamped with this lead's
                // id first.
                for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
                    SoldServiceNonStandardDTO soldServiceNonStandardDTO = listSoldServiceNonStandardDTOs.get(i);
                    soldServiceNonStandardDTO.setLeadId(leadID);
                    String updateSoldService = dpsFunctionFlow.updateAllSalesNonSoldService(new JSONObject(new Gson().toJson(soldServiceNonStandardDTO))) + "";
                    Log.e("updated val", updateSoldService + "....." + leadID);
                }

            } catch (JSONException e) {
                // A JSON failure in any earlier step skips every step after it. Rows already
                // deleted by then stay deleted.
                e.printStackTrace();
            }
        }
    }


    /****************************
     * Sales Step 3 Non Standard Service add/edit service Dialog...
     *************************/
    private void NonStandardServiceAlert(final boolean isedit, final int position) {

        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.activity_sales_wizard_step_three_non_standard_dialog);
        dialog.setTitle("Add Non Standard Service");
        // Let the dialog take focus and show the soft keyboard
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        final EditText edtNonStandardServicename = dialog.findViewById(R.id.edtServiceName_salesThree_NonStandard);
        // These two fields are held as class fields rather than locals, so they always refer to
        // the editors in the most recently opened dialog.
        edtNonStandardDescription = dialog.findViewById(R.id.edtDescription_salesThree_NonStandard);
        edtNonstd_termsandcondition = dialog.findViewById(R.id.edtNonstd_termsandcondition);
        final EditText edtmaintPrice_salesThree_NonStandard = dialog.findViewById(R.id.edtmaintPrice_salesThree_NonStandard);
        final Spinner spnDepartment_nonstd = dialog.findViewById(R.id.departmentSpinner_salesThree_NonStandardService);
        final Spinner spnBillingFrequency_nonstd = dialog.findViewById(R.id.spnBillingFrequency_nonstd);
        final Spinner spnFrequency_nonstd = dialog.findViewById(R.id.frequencySpinner_salesThree_Non_StandardService);
        ImageView ivTermsCondition = dialog.findViewById(R.id.edit_termsandcondition);
        ImageView ivDesc = dialog.findViewById(R.id.edit_desc);


        departmentDtoArrayList = new ArrayList<>();
        departmentNameList = new ArrayList<>();
        if (!isedit)
            departmentNameList.add("Select Department");

        final JSONArray jDepartment = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", branchSysName);

        List<DepartmentMasterDTO> departmentMasterDTOs = new ArrayList<>();
        if (jDepartment.length() > 0) {
            Gson gson = new Gson();
            departmentMasterDTOs = gson.fromJson(jDepartment.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
            }.getType());
        }

        // Sorting by name, ignoring case, happens before the lists are built. This keeps
        // departmentNameList and departmentDtoArrayList in the same order, so a spinner position
        // can index either list.
        Collections.sort(departmentMasterDTOs, new Comparator<DepartmentMasterDTO>() {
            @Override
            public int compare(DepartmentMasterDTO lhs, DepartmentMasterDTO rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        String departmentName = null;
        try {
            for (int i = 0; i < departmentMasterDTOs.size(); i++) {
                DepartmentMasterDTO departmentMasterDTO = new DepartmentMasterDTO();
                // Only departments whose isActive is the string "true" are offered. An empty
                // result from the store leaves only the placeholder in add mode and an empty
                // spinner in edit mode.
                if ("true".equals(departmentMasterDTOs.get(i).getIsActive())) {
                    departmentMasterDTO.setDepartmentMasterId(departmentMasterDTOs.get(i).getDepartmentMasterId());
                    departmentMasterDTO.setSysName(departmentMasterDTOs.get(i).getSysName());
                    departmentMasterDTO.setName(departmentMasterDTOs.get(i).getName());
                    departmentMasterDTO.setIsActive(departmentMasterDTOs.get(i).getIsActive());
                    departmentMasterDTO.setIsSystem(departmentMasterDTOs.get(i).getIsSystem());
                    departmentDtoArrayList.add(departmentMasterDTO);
                    departmentNameList.add(departmentMasterDTO.getName());

                    // In edit mode this remembers the display name of the department matching the
                    // service's stored sys name, so the spinner can be preselected after the
                    // adapter is set.
                    if (isedit)
                        if (listSoldServiceNonStandardDTOs.get(position).getDepartmentSysname().equalsIgnoreCase(departmentMasterDTOs.get(i).getSysName()))
                            departmentName = departmentMasterDTOs.get(i).getName();
                }
            }

            spnDepartment_nonstd.setAdapter(new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, departmentNameList));

            if (isedit) {
                spnDepartment_nonstd.setSelection(departmentNameList.indexOf(departmentName));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        final EditText edtInitPrice_salesThree_NonStandard = dialog.findViewById(R.id.edtInitialPrice_salesThree_NonStandard);
        // The initial price, discount amount, discount percentage and final price all use the same
        // decimal input filter.
        edtInitPrice_salesThree_NonStandard.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        edtInitPrice_salesThree_NonStandard.setEnabled(true);
        final EditText edtDiscount_salesThree_NonStandard = (EditText) dialog.findViewById(R.id.edtDiscount_salesThree_NonStandard);
        edtDiscount_salesThree_NonStandard.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        final EditText edtDiscountPer = (EditText) dialog.findViewById(R.id.edtDiscountPercent_salesThree_NonStandardService);
        edtDiscountPer.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

        // Recalculate the discount amount from the percentage when the initial price changes
        edtInitPrice_salesThree_NonStandard.addTextChangedListener(new TextWatcher() {

            // These values are kept on the watcher instance, but they are reassigned on every
            // change before use.
            double discountPercentvalue = 0, initValue = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hasFocus check makes the watcher react only while the user is typing in this
                // field. When another watcher calls setText on this field, it does not have focus,
                // so the update does not bounce back and start a loop between the three fields.
                if (edtInitPrice_salesThree_NonStandard.hasFocus()) {
                    edtDiscount_salesThree_NonStandard.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edtDiscountPer.getText().toString(), "").
                            equals("")) {
                        if (s.length() > 0) {
                            try {
                                discountPercentvalue = Double.valueOf(edtDiscountPer.getText()
                                        .toString());
                                initValue = Double.valueOf(s.toString());
                                // Worked example: 10 percent of an initial price of 250 gives 10 *
                                // 0.01 * 250 = 25.0, rounded to two places. If the percentage
                                // field is empty, the amount field is left as it is.
                                double discount = discountPercentvalue * 0.01 * initValue;
                                edtDiscount_salesThree_NonStandard.setText(CommonFunction
                                        .round(discount, 2) + "");
                            } catch (NumberFormatException nfe) {
                                edtDiscount_salesThree_NonStandard.setText("");
                            }
                        } else {
                            edtDiscount_salesThree_NonStandard.setText("");
                        }
                    }

                    edtDiscount_salesThree_NonStandard.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recalculate the discount percentage when the discount amount changes
        edtDiscount_salesThree_NonStandard.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtDiscount_salesThree_NonStandard.hasFocus()) {
                    edtDiscountPer.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edtInitPrice_salesThree_NonStandard.getText()
                            .toString(), "").equals("")) {
                        // A "TBD" initial price has no numeric value, so the percentage is cleared
                        // rather than calculated.
                        if (s.length() > 0 && !edtInitPrice_salesThree_NonStandard.getText()
                                .toString().equalsIgnoreCase("TBD")) {
                            try {
                                // This guard against a zero or negative initial price avoids
                                // dividing by zero. In that case the percentage field is left
                                // unchanged.
                                if (Double.valueOf(edtInitPrice_salesThree_NonStandard.getText()
                                        .toString()) > 0) {
                                    // Worked example: a discount of 25 on an initial price of 250
                                    // gives 25 / 250 * 100 = 10.0 percent.
                                    double discountPercentage = Double.valueOf(s.toString()) /
                                            Double.valueOf(edtInitPrice_salesThree_NonStandard.getText()
                                                    .toString()) * 100;
                                    edtDiscountPer.setText(CommonFunction.round
                                            (discountPercentage, 2) + "");
                                }
                            } catch (NumberFormatException nfe) {
                                edtDiscountPer.setText("");
                            }
                        } else {
                            edtDiscountPer.setText("");
                        }
                    }

                    edtDiscountPer.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recalculate the discount amount when the discount percentage changes
        edtDiscountPer.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtDiscountPer.hasFocus()) {
                    edtDiscount_salesThree_NonStandard.removeTextChangedListener(this);
                    if (!CommonFunction.checkString(edtInitPrice_salesThree_NonStandard.getText()
                            .toString(), "").equals("")) {
                        if (s.length() > 0 && !edtInitPrice_salesThree_NonStandard.getText()
                                .toString().equalsIgnoreCase("TBD")) {
                            try {
                                // Worked example: an initial price of 250 at 10 percent gives 250
                                // * 10 * 0.01 = 25.0. An empty initial price skips the calculation
                                // entirely.
                                double vlaf = Double.valueOf(edtInitPrice_salesThree_NonStandard.getText()
                                        .toString()) * Double.valueOf(s.toString()) * 0.01;
                                edtDiscount_salesThree_NonStandard.setText(CommonFunction.round(vlaf,
                                        2) + "");
                            } catch (NumberFormatException nfe) {
                                edtDiscount_salesThree_NonStandard.setText("");
                            }

                        } else {
                            edtDiscount_salesThree_NonStandard.setText("");
                        }
                    }
                    edtDiscount_salesThree_NonStandard.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ArrayAdapter dataAdapter3 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, service_frequencyNameList);
        spnFrequency_nonstd.setAdapter(dataAdapter3);

        if (isedit) {
            spnFrequency_nonstd.setSelection(service_frequencyNameList.indexOf(listSoldServiceNonStandardDTOs.get(position).getServiceFrequency()));
        } else {
            // In add mode the default selection is one position past "Monthly" in the name list.
            spnFrequency_nonstd.setSelection(service_frequencyNameList.indexOf("Monthly") + 1);
        }

        ArrayAdapter dataAdapter4 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, bill_frequencyNameList);
        spnBillingFrequency_nonstd.setAdapter(dataAdapter4);

        if (isedit) {
            // The billing name list runs one entry ahead of the billing sys-name list, so a
            // sys-name index plus one gives the spinner position. For example, sys index 2 selects
            // position 3. An unknown sys name gives indexOf -1, which becomes position 0, the
            // leading entry.
            spnBillingFrequency_nonstd.setSelection(bill_frequencySysNameList.indexOf(listSoldServiceNonStandardDTOs.get(position).getBillingFrequencySysName()) + 1);
        } else {
            spnBillingFrequency_nonstd.setSelection(bill_frequencySysNameList.indexOf("Monthly") + 1);
        }

        spnFrequency_nonstd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {

                // A one-time service frequency narrows billing to the single "One Time" choice.
                // Any other frequency restores the full billing list and selects the stored value
                // again, or "Monthly" when adding.
                if (spnFrequency_nonstd.getItemAtPosition(itemPosition).equals("OneTime") || spnFrequency_nonstd.getItemAtPosition(itemPosition).equals("One Time")) {
                    ArrayList billfrequency = new ArrayList<>();
                    billfrequency.add("One Time");
                    ArrayAdapter dataAdapter4 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, billfrequency);
                    spnBillingFrequency_nonstd.setAdapter(dataAdapter4);
                } else {
                    ArrayAdapter dataAdapter4 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, bill_frequencyNameList);
                    spnBillingFrequency_nonstd.setAdapter(dataAdapter4);

                    if (isedit) {
                        spnBillingFrequency_nonstd.setSelection(bill_frequencySysNameList.indexOf(listSoldServiceNonStandardDTOs.get(position).getBillingFrequencySysName()) + 1);
                    } else {
                        spnBillingFrequency_nonstd.setSelection(bill_frequencySysNameList.indexOf("Monthly") + 1);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final EditText initPrice = (EditText) dialog.findViewById(R.id.edtFinalPrice_salesThree_NonStandard);
        initPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        initPrice.setEnabled(true);

        Button btnAdd = (Button) dialog.findViewById(R.id.btnAdd_salesThree_NonStandard);
        if (isedit) {
            btnAdd.setText("Edit");
            edtInitPrice_salesThree_NonStandard.setText(listSoldServiceNonStandardDTOs.get(position).getInitialPrice());
            edtNonStandardServicename.setText(listSoldServiceNonStandardDTOs.get(position).getServiceName());
            edtDiscount_salesThree_NonStandard.setText(listSoldServiceNonStandardDTOs.get(position).getDiscount());
            edtDiscountPer.setText(listSoldServiceNonStandardDTOs.get(position).getDiscountPercentage());
            edtmaintPrice_salesThree_NonStandard.setText(listSoldServiceNonStandardDTOs.get(position).getMaintenancePrice());
            edtNonstd_termsandcondition.setText(listSoldServiceNonStandardDTOs.get(position).getNonStdServiceTermsConditions());
            edtNonStandardDescription.setText(listSoldServiceNonStandardDTOs.get(position).getServiceDescription());
        }

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isedit) {
                    // edit
                    if (isValidateNonStandard_edit(edtInitPrice_salesThree_NonStandard, edtNonStandardServicename, edtDiscount_salesThree_NonStandard, edtDiscountPer, jDepartment.length(), spnDepartment_nonstd, spnFrequency_nonstd)) {

                        String SoldServiceNonStandardId = listSoldServiceNonStandardDTOs.get(position).getSoldServiceNonStandardId();
                        String InitPrice = "";
                        String servicename = "";
                        String servicedescription = "";
                        String discount = "";
                        String discountpercentage = "";
                        String maintprice = "";


                        // When price and discount fields are empty they are stored as "0.0". Empty
                        // name and description fields are stored as "".
                        if (!(edtInitPrice_salesThree_NonStandard.getText().toString().equalsIgnoreCase(""))) {
                            InitPrice = edtInitPrice_salesThree_NonStandard.getText().toString();
                        } else {
                            InitPrice = "0.0";
                        }
                        if (!(edtNonStandardServicename.getText().toString().equalsIgnoreCase(""))) {
                            servicename = edtNonStandardServicename.getText().toString();
                        } else {
                            servicename = "";
                        }
                        if (!(edtNonStandardDescription.getText().toString().equalsIgnoreCase(""))) {
                            servicedescription = edtNonStandardDescription.getText().toString();
                        } else {
                            servicedescription = "";
                        }
                        if (!(edtmaintPrice_salesThree_NonStandard.getText().toString().equalsIgnoreCase(""))) {
                            maintprice = edtmaintPrice_salesThree_NonStandard.getText().toString();
                        } else {
                            maintprice = "0.0";
                        }
                        if (!(edtDiscount_salesThree_NonStandard.getText().toString().equalsIgnoreCase(""))) {
                            discount = edtDiscount_salesThree_NonStandard.getText().toString();
                        } else {
                            discount = "0.0";
                        }
                        if (!(edtDiscountPer.getText().toString().equalsIgnoreCase(""))) {
                            discountpercentage = edtDiscountPer.getText().toString();
                        } else {
                            discountpercentage = "0.0";
                        }
                        // The dialog is closed first, and then the coupon cleanup and the update
                        // run.
                        dialog.cancel();
                        // This is a plain string comparison, so "100" and "100.0" count as a price
                        // change. Any change removes the credits and discounts tied to this sold
                        // service, both from storage and from the lists, and then refreshes the
                        // coupon view.
                        if (!InitPrice.equalsIgnoreCase(listSoldServiceNonStandardDTOs.get(position).getInitialPrice()) ||
                                !maintprice.equalsIgnoreCase(listSoldServiceNonStandardDTOs.get(position).getMaintenancePrice())) {
                            ArrayList<LeadAppliedDiscountsDTO> lAdDTOs = new ArrayList<>(leadAppliedCreditList);
                            for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                                if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceNonStandardDTOs.get(position).getSoldServiceNonStandardId())) {
                                    dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(i).getDiscountSysName());
                                    lAdDTOs.remove(leadAppliedCreditList.get(i));
                                }
                            }

                            leadAppliedCreditList.clear();
                            leadAppliedCreditList.addAll(lAdDTOs);
                            // This loop walks backwards so that removing an entry does not shift
                            // later entries into an index the loop has already passed.
                            for (int i = leadAppliedCreditList.size() - 1; i >= 0; i--) {
                                if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceNonStandardDTOs.get(position).getSoldServiceNonStandardId())) {
                                    dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(i).getDiscountSysName());
                                    leadAppliedCreditList.remove(i);
                                }
                            }

                            for (int i = leadAppliedDiscountList.size() - 1; i >= 0; i--) {
                                if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceNonStandardDTOs.get(position).getSoldServiceNonStandardId())) {
                                    dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountList.get(i).getDiscountSysName());
                                    leadAppliedDiscountList.remove(i);
                                }
                            }

                            setCouponDetailsOnView(leadAppliedDiscountList);

                        }


                        listSoldServiceNonStandardDTOs.get(position).setServiceFrequency(service_frequencyNameList.get(spnFrequency_nonstd.getSelectedItemPosition()));
                        // The frequency name list has one more leading entry than the frequency
                        // sys-name list, so the spinner position is shifted down by one here but
                        // used directly for the name above.
                        listSoldServiceNonStandardDTOs.get(position).setFrequencySysName(service_frequencySysNameList.get(spnFrequency_nonstd.getSelectedItemPosition() - 1));
                        // This maps the spinner position back to a sys name by subtracting one,
                        // the reverse of the +1 used when the selection was set.
                        listSoldServiceNonStandardDTOs.get(position).setBillingFrequencySysName(bill_frequencySysNameList.get(spnBillingFrequency_nonstd.getSelectedItemPosition() - 1));

                        // The modified prices are reset to the newly entered values, so both
                        // stored pairs agree after an edit.
                        listSoldServiceNonStandardDTOs.get(position).setInitialPrice(InitPrice);
                        listSoldServiceNonStandardDTOs.get(position).setModifiedInitialPrice(InitPrice);
                        listSoldServiceNonStandardDTOs.get(position).setMaintenancePrice(maintprice);
                        listSoldServiceNonStandardDTOs.get(position).setModifiedMaintenancePrice(maintprice);
                        listSoldServiceNonStandardDTOs.get(position).setDiscount(discount);
                        listSoldServiceNonStandardDTOs.get(position).setDiscountPercentage(discountpercentage);
                        // Edit mode builds the department list without the "Select Department"
                        // placeholder, so the spinner position indexes departmentDtoArrayList
                        // directly; the add branch subtracts one instead.
                        listSoldServiceNonStandardDTOs.get(position).setDepartmentSysname(departmentDtoArrayList.get(spnDepartment_nonstd.getSelectedItemPosition()).getSysName());

                        // The frequency sys name is passed twice, in both of the first two
                        // frequency arguments.
                        dpsFunctionFlow.update_Sales_NonStandard_Service_res(
                                departmentDtoArrayList.get(spnDepartment_nonstd.getSelectedItemPosition()).getSysName(),
                                service_frequencySysNameList.get(spnFrequency_nonstd.getSelectedItemPosition() - 1),
                                service_frequencySysNameList.get(spnFrequency_nonstd.getSelectedItemPosition() - 1),
                                bill_frequencySysNameList.get(spnBillingFrequency_nonstd.getSelectedItemPosition() - 1),
                                InitPrice, discount, discountpercentage, maintprice, edtNonstd_termsandcondition.getText().toString(),
                                leadID,
                                SoldServiceNonStandardId, servicename, servicedescription, ""
                        );

                        // The DTO at position was changed in place, so the adapter is notified to
                        // redraw it.
                        salesStepThirdAdapterNonStandard.notifyDataSetChanged();
                    } else {
                        // When validation fails, MandatoryList is turned into an array and shown
                        // through createMessageList, together with objectFocus.
                        charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItemsStd, objectFocus);
                    }
                    // add
                } else {
                    if (isValidateNonStandard(edtInitPrice_salesThree_NonStandard, edtNonStandardServicename, edtDiscount_salesThree_NonStandard, edtDiscountPer, jDepartment.length(), spnDepartment_nonstd, spnFrequency_nonstd)) {

                        String departmentSysName;

                        // In add mode position 0 is the "Select Department" placeholder, so real
                        // departments start at 1 and map to index position - 1 in
                        // departmentDtoArrayList. Choosing the placeholder stores an empty sys
                        // name.
                        if (spnDepartment_nonstd.getSelectedItemPosition() != 0) {
                            departmentSysName = departmentDtoArrayList.get(spnDepartment_nonstd.getSelectedItemPosition() - 1).getSysName();
                        } else {
                            departmentSysName = "";
                        }

                        addNonStandardService(edtNonStandardServicename, edtNonStandardDescription, edtInitPrice_salesThree_NonStandard, edtDiscount_salesThree_NonStandard, edtDiscountPer, edtmaintPrice_salesThree_NonStandard, departmentSysName, edtNonstd_termsandcondition, spnBillingFrequency_nonstd, spnFrequency_nonstd);
                        dialog.cancel();
                    } else {
                        charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItemsStd, objectFocus);
                    }
                }
            }
        });

        final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_salesThree_NonStandard);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        ivTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String html = Html.toHtml(edtNonstd_termsandcondition.getEditableText()).toString();
                // Html.toHtml ends its output with a newline. That trailing newline is trimmed
                // before the text goes to the editor.
                if (html.endsWith("\n")) {
                    html = html.substring(0, html.lastIndexOf("\n"));
                }
                Intent intent = new Intent(getActivity(), RichEditorActivity.class);
                intent.putExtra(ParameterUtill.ModuleType, "");
                intent.putExtra(ParameterUtill.WorkorderId, "");
                intent.putExtra(ParameterUtill.HTML_EDITOR_TEXT, html);
                intent.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_DESCRIPTION_HTML);
                // Distinct request codes, 319 here and 320 for the description, let the editor
                // result be matched to the field it came from.
                startActivityForResult(intent, ParameterUtill.EDIT_TERMS_REQUEST);
            }
        });

        ivDesc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String html = Html.toHtml(edtNonStandardDescription.getEditableText()).toString();
                if (html.endsWith("\n")) {
                    html = html.substring(0, html.lastIndexOf("\n"));
                }
                Intent intent = new Intent(getActivity(), RichEditorActivity.class);
                intent.putExtra(ParameterUtill.ModuleType, "");
                intent.putExtra(ParameterUtill.WorkorderId, "");
                intent.putExtra(ParameterUtill.HTML_EDITOR_TEXT, html);
                intent.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_DESCRIPTION_HTML);
                startActivityForResult(intent, ParameterUtill.EDIT_DESCRIPTION_REQUEST);
            }
        });

        dialog.show();

    }

    /**
     * Validates the non-standard service entry form: department, frequency, discount,
     * discount percent, initial price and service name. The first failure is added to
     * MandatoryList and false is returned.
     */
    private boolean isValidateNonStandard_edit(EditText InitialPrice, EditText ServiceNameale, EditText Discount, EditText DiscountPercent, int Department, Spinner SpnDepartment, Spinner SpnServiceFrequency) {
        isValidateStd = true;
        // Cleared on each call, so MandatoryList holds at most the one message for the first
        // failed check, in the order the checks run.
        MandatoryList.clear();
        if (Department <= 0) {
            MandatoryList.add("Department cannot be blank");
            isValidateStd = false;
            return false;
        }
        // Position 0 of the frequency spinner counts as no selection.
        if (SpnServiceFrequency.getSelectedItemPosition() == 0) {
            MandatoryList.add("Please select a Service Frequency");
            isValidateStd = false;
            return false;
        }
        String intprice = null;
        String discount = null;
        String discountper = null;
        // Blank fields become "0" so that the format checks and the parsing below always see a
        // non-empty value.
        if (InitialPrice.getText().toString().equals(""))
            intprice = "0";
        else
            intprice = InitialPrice.getText().toString();

        if (Discount.getText().toString().equals(""))
            discount = "0";
        else
            discount = Discount.getText().toString();
        if (DiscountPercent.getText().toString().equals(""))
            discountper = "0";
        else
            discountper = DiscountPercent.getText().toString();

        if (discount.length() > 0) {
            int count = 0;

            for (int i = 0; i < discount.length(); i++) {
                if (discount.charAt(i) == '.') {
                    count++;
                }
            }
            // Rejects more than one dot, e.g. "1.2.3", or a trailing dot, e.g. "5.".
            if (count > 1) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            } else if (discount.endsWith(".")) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            }

        }
        if (discount.length() == 0) {
            Discount.setText("0");
        }
        if (discount.length() == 0) {
            Discount.setText("0");
        }


        if (discountper.length() > 0) {
            int count = 0;
            for (int i = 0; i < discountper.length(); i++) {
                if (discountper.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Discount Percent in correct format");
                isValidateStd = false;
                return false;
            } else if (discountper.endsWith(".")) {
                MandatoryList.add("Enter Discount Percent in correct format");
                isValidateStd = false;
                return false;
            } else if (Double.parseDouble(discountper) > 100) {
                MandatoryList.add("Discount cannot be greater than 100%");
                isValidateStd = false;
                return false;
            }


        }
        if (discountper.length() == 0) {
            DiscountPercent.setText("0");
        }

        if (intprice.length() > 0) {
            int count = 0;

            for (int i = 0; i < intprice.length(); i++) {
                if (intprice.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            } else if (intprice.endsWith(".")) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }
        }


        // Trimmed, so a name of only spaces counts as blank.
        if (ServiceNameale.getText().toString().trim().length() == 0) {
            MandatoryList.add("Please enter Service Name");
            isValidateStd = false;
            return false;
        }


        double initiprize = Double.parseDouble(intprice),
                discountprice = Double.parseDouble(discount);

        // Only when price or discount is non-zero are they compared, so a price of 0 with a
        // discount of 0 passes.
        if (initiprize != 0.0 || discountprice != 0.0) {
            // A true result from CommonFunction.isdiscountgreater accepts the form at once and
            // skips the comparison below.
            if (CommonFunction.isdiscountgreater(initiprize, discountprice)) {
                return true;
            }

            // Rejects a discount above the price, e.g. price 50 with discount 60, or any positive
            // discount when the price is 0 or less.
            if ((initiprize <= 0.0 && discountprice > 0.0) || initiprize < discountprice) {
                isValidateStd = false;
                MandatoryList.add("Discount should be less than Initial Price");
                return false;
            }

        }
        return isValidateStd;
    }

    /**
     * Builds and shows the dialog for one standard service. With is_plus_service the service
     * spinner lists parents and an extra spinner lists their plus services. With isedit, category,
     * service and plus service are locked to the row at position in listSoldServiceStandardDTOs,
     * and package, frequency, billing frequency and prices are pre-filled. The spinners form a
     * chain: category fills service, service fills plus service, package or frequency, plus
     * service fills package or frequency, package fills frequency, and frequency sets prices and
     * billing frequency. Giving a spinner a new adapter makes it report a selection again, which
     * carries each change down the chain.
     */
    private void StandardPlusServiceAlert(final boolean is_plus_service,
                                          final boolean isedit, final int position) {
        // A new dialog on every call; listeners below capture its views, so nothing is shared with
        // an earlier dialog except the fields of the fragment.
        dialog = new Dialog(getActivity());

        dialog.setContentView(R.layout.activity_saleswizardstepthree_plus_standard_dialog);
        // Clearing these flags lets the dialog window take focus and reach the input method, so
        // the keyboard can open for the price fields. The soft-input mode asks for the keyboard as
        // soon as the window gets focus.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final LinearLayout layoutUnit = (LinearLayout) dialog
                .findViewById(R.id.layoutUnit);
        final EditText edtUnit = (EditText) dialog
                .findViewById(R.id.edtUnit_salesThree_StandardService);
        edtUnit.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(
                6, 2)});
        final Button buttonAdd = (Button) dialog
                .findViewById(R.id.buttonAdd_salesThree_standardService);
        final Button buttonCancel = (Button) dialog
                .findViewById(R.id.buttonCancel_salesThree_standardService);
        final TextView txtHeader = (TextView) dialog
                .findViewById(R.id.tvService_header);
        TextView txtinitialPrice = (TextView) dialog
                .findViewById(R.id.txtinitialprice);
        TextView txtmainPrice = (TextView) dialog
                .findViewById(R.id.txtmainprice);

        final EditText edtStandardInitialPrice = (EditText) dialog
                .findViewById(R.id.edtInitialPrice_salesThree_StandardService);
        edtStandardInitialPrice
                .setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(
                        6, 2)});
        // Starts at "0"; the frequency listener overwrites it with a package cost, a parameter
        // price or "TBD".
        edtStandardInitialPrice.setText("0");
        final EditText edtStandardDiscount = (EditText) dialog
                .findViewById(R.id.edtDiscount_salesThree_StandardService);
        edtStandardDiscount
                .setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(
                        6, 2)});
        final EditText edtStandardDiscount_percent = (EditText) dialog
                .findViewById(R.id.edtDiscountPercent_salesThree_StandardService);
        edtStandardDiscount_percent.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(
                6, 2)});

        // A "TBD" price is cleared when the field gains focus, so the user can type a number
        // straight away. Any other text is kept.
        edtStandardInitialPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String initialPriceRate = edtStandardInitialPrice.getText().toString();
                    if (initialPriceRate.equals("TBD")) {
                        edtStandardInitialPrice.setText("");
                    }
                }
            }
        });

        // Initial price, discount amount and discount percent keep each other in step through
        // three watchers. Each watcher works only while its own field has focus, so the setText
        // calls it makes on the other fields don't set off their watchers in turn.
        edtStandardInitialPrice.addTextChangedListener(new TextWatcher() {
            double discountPercentvalue = 0;
            double initValue = 0;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(edtStandardInitialPrice.hasFocus()){
                    edtStandardDiscount.removeTextChangedListener(this);
                    if(!CommonFunction.checkString(edtStandardDiscount_percent.getText().toString(),"").equals("")){
                        // The amount is recomputed from the percent only when a percent is already
                        // entered. Emptying the initial price clears the amount.
                        if(s.length()>0){
                            try {
                                discountPercentvalue = Double.valueOf(edtStandardDiscount_percent.getText().toString());
                                initValue = Double.valueOf(s.toString());

                                // For unit-based services the percent applies to the whole order.
                                // Initial 50 with 3 units at 10 % gives 150 × 0.10 = 15.00. A unit
                                // count of 1 or less leaves the price as typed. An empty or
                                // non-numeric unit field lands in the catch and clears the amount.
                                if (Double.parseDouble(edtUnit.getText().toString()) > 1) {

                                    initValue = initValue * Double.parseDouble(edtUnit.getText()
                                            .toString());
                                }
                                double discount_value = (discountPercentvalue*0.01)*initValue;
                                edtStandardDiscount.setText(CommonFunction.round_string(discount_value,2));
                            }catch (NumberFormatException npe){
                                edtStandardDiscount.setText("");
                            }

                        }else{
                            edtStandardDiscount.setText("");
                        }
                    }
                    edtStandardDiscount.addTextChangedListener(this);

                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Turns a typed amount into a percent of the unit-multiplied initial price: 15 off 50 × 3
        // = 150 gives 10.0. A "TBD" price or an emptied amount clears the percent. A price of zero
        // or less leaves the percent untouched, so the division never runs with a zero divisor.
        edtStandardDiscount.addTextChangedListener(new TextWatcher() {
            double initvalue = 0;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(edtStandardDiscount.hasFocus()){
                    edtStandardDiscount_percent.removeTextChangedListener(this);
                    if(!CommonFunction.checkString(edtStandardInitialPrice.getText().toString(),"").equals("")){
                        if(s.length()>0 && !edtStandardInitialPrice.getText().toString().equalsIgnoreCase("TBD")){
                            try{
                                initvalue = Double.valueOf(edtStandardInitialPrice.getText().toString());
                                if(initvalue>0){

                                    if (Double.parseDouble(edtUnit.getText().toString()) > 1) {

                                        initvalue = initvalue * Double.parseDouble(edtUnit.getText()
                                                .toString());
                                    }
                                    double discount_value = (Double.valueOf(s.toString())/initvalue)*100;
                                    edtStandardDiscount_percent.setText(""+CommonFunction.round(discount_value,2));
                                }

                            }catch (NumberFormatException npe){
                                edtStandardDiscount_percent.setText("");
                            }
                        }else{
                            edtStandardDiscount_percent.setText("");
                        }
                    }
                    edtStandardDiscount_percent.addTextChangedListener(this);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Turns a typed percent into an amount: 10 % of 50 × 3 units is 15.00. A "TBD" price or an
        // emptied percent clears the amount, and an empty price leaves it alone.
        edtStandardDiscount_percent.addTextChangedListener(new TextWatcher() {
            double initvalue = 0;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(edtStandardDiscount_percent.hasFocus()){
                    edtStandardDiscount.removeTextChangedListener(this);
                    if(!CommonFunction.checkString(edtStandardInitialPrice.getText().toString(),"").equals("")){
                        if(s.length()>0 && !edtStandardInitialPrice.getText().toString().equalsIgnoreCase("TBD")){
                            try {
                                initvalue = Double.valueOf(edtStandardInitialPrice.getText().toString());

                                if (Double.parseDouble(edtUnit.getText().toString()) > 1) {

                                    initvalue = initvalue * Double.parseDouble(edtUnit.getText()
                                            .toString());
                                }
                                double discount_value = (initvalue*Double.valueOf(s.toString())*0.01);
                                edtStandardDiscount.setText(CommonFunction.round_string(discount_value, 2));
                            }catch (NumberFormatException npe){
                                edtStandardDiscount.setText("");
                            }
                        }else{
                            edtStandardDiscount.setText("");
                        }
                    }
                    edtStandardDiscount.addTextChangedListener(this);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final EditText edtStandardMaintanance = (EditText) dialog
                .findViewById(R.id.edtMaintenancePrice_salesThree_StandardService);
        edtStandardMaintanance
                .setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(
                        6, 2)});
        // Starts at "0" like the initial price; OneTime frequencies later lock this field.
        edtStandardMaintanance.setText("0");

        // Same "TBD" clearing as the initial price field.
        edtStandardMaintanance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String initialPriceRate = edtStandardMaintanance.getText().toString();
                    if (initialPriceRate.equals("TBD")) {
                        edtStandardMaintanance.setText("");
                    }
                }
            }
        });

        final Spinner categorySpinner = (Spinner) dialog
                .findViewById(R.id.categorySpinner_salesThree_StandardService);

        final Spinner serviceSpinner = (Spinner) dialog
                .findViewById(R.id.serviceSpinner_salesThree_StandardService);
        final Spinner plus_serviceSpinner = (Spinner) dialog
                .findViewById(R.id.plusserviceSpinner_salesThree_StandardService);
        final Spinner frequencySpinner = (Spinner) dialog
                .findViewById(R.id.frequencySpinner_salesThree_StandardService);
        final LinearLayout pakageDropdown = (LinearLayout) dialog
                .findViewById(R.id.PakageDropdown);
        final Spinner pakageSpinner = (Spinner) dialog
                .findViewById(R.id.pakageSpinner_salesThree_StandardService);
        final Spinner spnBillingFrequency = (Spinner) dialog
                .findViewById(R.id.spnBillingFrequency_std);
        final RelativeLayout plus_serviceDropdown = (RelativeLayout) dialog
                .findViewById(R.id.rlplusserviceSpinner_salesThree_StandardService);
        final TextView tvplus_serviceSpinner = (TextView) dialog
                .findViewById(R.id.tvplusserviceSpinner_salesThree_StandardService);

        // In plus mode the service spinner lists parent services and the plus-service spinner,
        // hidden otherwise, lists the plus services of the chosen parent.
        if (is_plus_service) {
            dialog.setTitle("Add Plus Standard Service");
            txtHeader.setText("Parent Service");

            plus_serviceDropdown.setVisibility(View.VISIBLE);
            tvplus_serviceSpinner.setVisibility(View.VISIBLE);
            plus_serviceSpinner.setVisibility(View.VISIBLE);
        } else {
            dialog.setTitle("Add Standard Service");
            txtHeader.setText("Service");
            plus_serviceDropdown.setVisibility(View.GONE);
            tvplus_serviceSpinner.setVisibility(View.GONE);
            plus_serviceSpinner.setVisibility(View.GONE);
        }

        // One-item lists for the locked spinners of edit mode.
        ArrayList<String> servicecategorynameList = new ArrayList<String>();
        ArrayList<String> servicesysnameList = new ArrayList<String>();
        ArrayList<String> editservcenameList = new ArrayList<String>();
        ArrayList<String> editservcePrentcenameList = new ArrayList<String>();

        // Edit mode shows the sold row's category, service and plus service as one-item, disabled
        // spinners, so only package, frequency, billing frequency and prices can change. Because
        // each sits at position 0, the listeners skip their "position > 0" branches; the edit
        // set-up lives in their else branches.
        if (isedit) {
            String servicesysname = dpsFunctionFlow
                    .getCategorySysname(listSoldServiceStandardDTOs.get(position)
                            .getServiceSysName());
            // Only the category whose SysName matches, ignoring case, the sold service's category
            // is listed. If none matches, the category spinner is empty.
            for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                if (servicesysname.equalsIgnoreCase(categoriesDtoArrayList.get(i)
                        .getSysName())) {
                    servicecategorynameList.add(categoriesDtoArrayList.get(i).getName());
                    servicesysnameList.add(categoriesDtoArrayList.get(i).getSysName());
                }
            }
            categorySpinner.setAdapter(new ArrayAdapter(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, servicecategorynameList));
            categorySpinner.setEnabled(false);
            if (is_plus_service) {
                // For a plus service the service spinner shows the parent, found through the
                // parent id stored for the sold plus service.
                String parent_service_serviceid = dpsFunctionFlow.getparentid(listSoldServiceStandardDTOs.get(position).getServiceSysName());
                String parent_service_servCname = dpsFunctionFlow.getservicename_aftermatchingparentid(parent_service_serviceid);
                editservcePrentcenameList.add(parent_service_servCname);
                serviceSpinner.setAdapter(new ArrayAdapter(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, editservcePrentcenameList));
                serviceSpinner.setEnabled(false);

                String servicename = dpsFunctionFlow.getServicename(listSoldServiceStandardDTOs.get(position).getServiceSysName());
                editservcenameList.add(servicename);
                plus_serviceSpinner.setAdapter(new ArrayAdapter(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, editservcenameList));
                plus_serviceSpinner.setEnabled(false);
            } else {

                String servicename = dpsFunctionFlow.getServicename(listSoldServiceStandardDTOs.get(position).getServiceSysName());
                editservcenameList.add(servicename);
                serviceSpinner.setAdapter(new ArrayAdapter(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, editservcenameList));
                serviceSpinner.setEnabled(false);

            }
        } else {
            // The listener reads categoriesDtoArrayList at position - 1, so this name list carries
            // one leading entry the DTO list doesn't.
            categorySpinner.setAdapter(new ArrayAdapter(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, categoriesNameList));
        }

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // Category changes matter only when adding; in edit mode the category is fixed and
                // this listener does nothing.
                if (!isedit) {
                    JSONArray saleservicePakageDTOarray;
                    // Position 0 is the placeholder and resets the service spinner to "Select
                    // Service" alone.
                    if (categorySpinner.getSelectedItemPosition() > 0) {


                        // Fresh lists on every category change, so services of the previous
                        // category can't linger in the spinner or in the DTO lists read at
                        // position - 1.
                        plusServiceDtoArrayList = new ArrayList<>();
                        serviceDtoArrayList = new ArrayList<SalesServicesDTO>();
                        serviceNameList = new ArrayList<String>();
                        serviceNameList.add("Select Service");
                        serviceidList = new ArrayList<String>();
                        serviceSysNameList = new ArrayList<String>();

                        int selectedItem = categorySpinner.getSelectedItemPosition() - 1;
                        saleservicePakageDTOarray = categoriesDtoArrayList.get(selectedItem)
                                .getServices();
                        try {
                            for (int i = 0; i < saleservicePakageDTOarray.length(); i++) {


                                SalesServicesDTO dto = new SalesServicesDTO();
                                JSONObject object = saleservicePakageDTOarray
                                        .getJSONObject(i);
                                // Only services whose IsActive is exactly the string "true" are
                                // kept. Every key read with getString, getBoolean or getJSONArray
                                // must be present. A missing one throws JSONException, which ends
                                // the loop and leaves the service spinner on its previous adapter.
                                if (object.getString("IsActive").equals("true")) {

                                    dto.setCategorySysName(object.getString("CategorySysName"));
                                    dto.setCompanyId(object.getString("CompanyId"));
                                    dto.setCompanyMasterDc(object.getString("CompanyMasterDc"));
                                    dto.setEstimatedTimeReq(object.getString("EstimatedTimeReq"));
                                    dto.setIsPlusService(object.getString("IsPlusService"));
                                    dto.setParentId(object.getString("ParentId"));
                                    dto.setParentSysName(object.getString("ParentSysName"));

                                    dto.setName(object.getString("Name"));
                                    dto.setServiceHelpDoc(object.getString("ServiceHelpDoc"));
                                    dto.setServiceMasterId(object.getString("ServiceMasterId"));
                                    dto.setServiceTypeId(object.getString("ServiceTypeId"));
                                    dto.setSubCategorySysName(object.getString("SubCategorySysName"));
                                    dto.setSysName(object.getString("SysName"));
                                    dto.setTermsConditions(object.getString("TermsConditions"));
                                    dto.setServicePackageDcs(object.getJSONArray("ServicePackageDcs"));
                                    dto.setDescription(object.getString("Description"));

                                    dto.setInitialEstimatedDuration(object.getString("InitialEstimatedDuration"));
                                    dto.setInitialPrice(object.getString("InitialPrice"));
                                    dto.setInitialServiceMasterId(object.getString("InitialServiceMasterId"));
                                    dto.setInitialServiceSysName(object.getString("InitialServiceSysName"));
                                    dto.setIsInitialService(object.getString("IsInitialService"));
                                    dto.setPrice(object.getString("Price"));
                                    dto.setDepartmentSysName(object.getString("DepartmentSysName"));
                                    dto.setDepartmentId(object.getString("DepartmentId"));
                                    dto.setTaxable(object.getBoolean("IsTaxable"));
                                    dto.setResidentialTaxable(object.getBoolean("IsResidentialTaxable"));
                                    dto.setCommercialTaxable(object.getBoolean("IsCommercialTaxable"));
                                    dto.setUnitBasedService(object.getBoolean("IsUnitBasedService"));
                                    dto.setParameterizedPriced(object.getBoolean("IsParameterizedPriced"));
                                    dto.setRenewal(object.getBoolean(ParameterUtill.IsRenewal));
                                    dto.setDefaultBillingFrequency(object.getString(ParameterUtill.DefaultBillingFrequency));
                                    dto.setDefaultBillingFrequencySysName(object.getString(ParameterUtill.DefaultBillingFrequencySysName));
                                    dto.setDefaultServiceFrequencySysName(object.getString(ParameterUtill.DefaultServiceFrequencySysName));

                                    Log.e("IsRenewal",""+object.getBoolean(ParameterUtill.IsRenewal));
                                    if (object.getBoolean(ParameterUtill.IsRenewal)){
                                        Log.e("true",""+object.getBoolean(ParameterUtill.IsRenewal));
                                    }else {
                                        Log.e("false",""+object.getBoolean(ParameterUtill.IsRenewal));
                                    }
                                    dto.setServiceMasterRenewalPrices(object.getJSONArray("ServiceMasterRenewalPrices"));


                                    // Only parameter-priced services keep their
                                    // ServiceParametersDcs. The rest get an empty array, so the
                                    // default-parameter check over it finds nothing.
                                    if(dto.getParameterizedPriced()){
                                        dto.setServiceParametersDcs(object.getJSONArray("ServiceParametersDcs"));
                                    }else {
                                        dto.setServiceParametersDcs(new JSONArray());
                                    }

                                    // Plus mode offers as parents only non-plus services listed in
                                    // serviceSysNameFromServerList. All plus services of the
                                    // category are kept and narrowed to one parent later. Add mode
                                    // puts non-plus services in the spinner and keeps plus
                                    // services on the side.
                                    if (is_plus_service) {
                                        if (dto.getIsPlusService().equals("false")) {
                                            if (serviceSysNameFromServerList
                                                    .contains(dto.getSysName())) {
                                                serviceDtoArrayList.add(dto);
                                            }
                                        } else {
                                            plusServiceDtoArrayList.add(dto);
                                        }
                                    } else {
                                        if (dto.getIsPlusService().equals("false")) {
                                            serviceDtoArrayList.add(dto);
                                        } else {
                                            plusServiceDtoArrayList.add(dto);
                                        }
                                    }
                                }
                            }

                            // Sorted before the spinner lists are filled, so spinner position - 1
                            // indexes serviceDtoArrayList and the parallel id and SysName lists.
                            Collections.sort(serviceDtoArrayList,
                                    new Comparator<SalesServicesDTO>() {
                                        @Override
                                        public int compare(SalesServicesDTO lhs,
                                                           SalesServicesDTO rhs) {
                                            return lhs.getName().compareToIgnoreCase(
                                                    rhs.getName());
                                        }
                                    });
                            for (int i = 0; i < serviceDtoArrayList.size(); i++) {
                                serviceNameList.add(serviceDtoArrayList
                                        .get(i).getName());
                                serviceidList.add(serviceDtoArrayList
                                        .get(i).getServiceMasterId());
                                serviceSysNameList.add(serviceDtoArrayList
                                        .get(i).getSysName());
                            }
                            ArrayAdapter servicespinneradapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    serviceNameList);
                            serviceSpinner
                                    .setAdapter(servicespinneradapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        serviceNameList = new ArrayList<String>();
                        serviceNameList.add("Select Service");
                        ArrayAdapter serviceadapter = new ArrayAdapter(
                                getActivity(),
                                android.R.layout.simple_spinner_dropdown_item,
                                serviceNameList);
                        serviceSpinner.setAdapter(serviceadapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        AdapterView.OnItemSelectedListener serviceSpinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // In plus mode the parent only filters the plus services. Package, unit and
                // frequency come from the plus-service spinner instead.
                if (is_plus_service) {
                    if (serviceSpinner.getSelectedItemPosition() > 0) {
                        if (!isedit) {
                            // Position - 1 skips the "Select Service" placeholder.
                            String selectedservice_id = serviceDtoArrayList.get(
                                    serviceSpinner.getSelectedItemPosition() - 1).getServiceMasterId();
                            plusServiceDtoArrayList_new = new ArrayList<SalesServicesDTO>();
                            plus_service_name = new ArrayList<String>();
                            plus_service_name.add("Select Plus Service");
                            plus_service_sysname = new ArrayList<String>();
                            // Plus services are sorted first and then copied in that order,
                            // keeping plus_service_name at position and
                            // plusServiceDtoArrayList_new and plus_service_sysname at position - 1
                            // aligned.
                            Collections.sort(plusServiceDtoArrayList,
                                    new Comparator<SalesServicesDTO>() {
                                        @Override
                                        public int compare(SalesServicesDTO lhs,
                                                           SalesServicesDTO rhs) {
                                            return lhs.getName().compareToIgnoreCase(
                                                    rhs.getName());
                                        }
                                    });
                            for (int i = 0; i < plusServiceDtoArrayList.size(); i++) {
                                if (plusServiceDtoArrayList.get(i).getParentId()
                                        .equals(selectedservice_id)) {
                                    plusServiceDtoArrayList_new.add(plusServiceDtoArrayList.get(i));
                                    plus_service_name.add(plusServiceDtoArrayList.get(i).getName());
                                    plus_service_sysname.add(plusServiceDtoArrayList.get(i).getSysName());
                                }
                            }
                            ArrayAdapter plusservicespinneradapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    plus_service_name);
                            plus_serviceSpinner
                                    .setAdapter(plusservicespinneradapter);
                        }
                    } else {
                        // Edit mode of a plus service lands here, because the parent spinner holds
                        // one item at position 0. The plus-service spinner is set to the sold plus
                        // service and stays disabled.
                        if (isedit) {
                            String servicename = dpsFunctionFlow
                                    .getServicename(listSoldServiceStandardDTOs.get(position).getServiceSysName());
                            editservcenameList.add(servicename);
                            ArrayAdapter serviceadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    editservcenameList);
                            plus_serviceSpinner.setAdapter(serviceadapter);
                            plus_serviceSpinner.setEnabled(false);
                        } else {
                            // Add mode with the parent placeholder: the plus-service spinner shows
                            // only its own placeholder.
                            ArrayList<String> servicenameList = new ArrayList<String>();
                            servicenameList.add("Select Plus Service");
                            ArrayAdapter serviceadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    servicenameList);
                            plus_serviceSpinner.setAdapter(serviceadapter);
                        }
                    }
                } else {
                    // Add mode with a real service. The chosen service decides between parameter
                    // pricing, with no package and frequencies from listBillingFreq, and package
                    // pricing, with packages from its ServicePackageDcs.
                    if (serviceSpinner.getSelectedItemPosition() > 0) {


                        if (serviceDtoArrayList.get(serviceSpinner
                                .getSelectedItemPosition() - 1)
                                .getParameterizedPriced()) {
                            pakageDropdown.setVisibility(View.GONE);
                            layoutUnit.setVisibility(View.GONE);

                            // Frequencies for parameter pricing are synthetic rows with empty ids
                            // and "00.00" costs. A frequency is offered only if the store has
                            // pricing for this service with it. Any exception ends the loop
                            // silently and keeps the rows added so far.
                            frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                            frequencyNameList = new ArrayList<String>();
                            frequencyIdList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            frequencyNameList.add("Select Frequency");
                            try {
                                for (int i = 0; i < listBillingFreq.size(); i++) {

                                    SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                                    dto.setPackageDetailId("");
                                    dto.setServicePackageId("");
                                    dto.setFrequencyId(listBillingFreq.get(i).getFrequencyId());
                                    dto.setFrequencyName(listBillingFreq.get(i).getFrequencyName());
                                    dto.setPackageCost("00.00");
                                    dto.setPackageMaintCost("00.00");
                                    dto.setServicePackageDc("00.00");
                                    if (dpsFunctionFlow
                                            .IsServiceFreqCombinationExistForPricingParameter(
                                                    serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getSysName(), listBillingFreq.get(i).getSysName()
                                            ))
                                        frequenciesDTOs.add(dto);

                                }
                            }catch (Exception e){

                            }

                            // Sorted by the name taken from listBillingFreq, while the spinner
                            // shows the name looked up by FrequencyId in the frequencies master
                            // table. The id and SysName lists follow the same sorted order.
                            Collections.sort(frequenciesDTOs,
                                    new Comparator<SalesServicesPakageDetailsDTO>() {
                                        @Override
                                        public int compare(SalesServicesPakageDetailsDTO lhs,
                                                           SalesServicesPakageDetailsDTO rhs) {
                                            return lhs.getFrequencyName().compareToIgnoreCase(
                                                    rhs.getFrequencyName());
                                        }
                                    });

                            for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                frequencyIdList.add(frequenciesDTOs.get(i).getFrequencyId());
                                frequencyNameList.add(dpsFunctionFlow.getAllFrequencyById(
                                        "table_sales_automation_master_frequencies",
                                        frequenciesDTOs.get(i).getFrequencyId()));
                                frequencySysNameList.add(dpsFunctionFlow.getAllFrequencySysNameById(
                                        "table_sales_automation_master_frequencies",
                                        frequenciesDTOs.get(i).getFrequencyId()));
                            }
                            ArrayAdapter freuencyadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    frequencyNameList);
                            frequencySpinner.setAdapter(freuencyadapter);

                        } else {
                            // Package-priced service. The "Select Package" placeholder is added
                            // only outside edit mode.
                            pakageDropdown.setVisibility(View.VISIBLE);
                            JSONArray saleservicePakageDTOarray;
                            pakageDtoArrayList = new ArrayList<SalesServicesPakageDTO>();

                            pakageNameList = new ArrayList<String>();
                            pakageidList = new ArrayList<String>();
                            if (!isedit) {
                                pakageNameList.add("Select Package");
                            }

                            // Unit-based services show the unit field and label both prices as per
                            // unit. The discount watchers and the edit save multiply by the unit
                            // count.
                            if (serviceDtoArrayList.get(
                                    serviceSpinner.getSelectedItemPosition() - 1)
                                    .getUnitBasedService()) {

                                layoutUnit.setVisibility(View.VISIBLE);
                                txtinitialPrice
                                        .setText("Unit Initial Price");
                                txtmainPrice
                                        .setText("Unit Maint. Price");
                            } else {
                                layoutUnit.setVisibility(View.GONE);
                                txtinitialPrice.setText("Initial Price");
                                txtmainPrice.setText("Maintenance Price");
                            }
                            saleservicePakageDTOarray = serviceDtoArrayList.get(serviceSpinner.
                                    getSelectedItemPosition() - 1).getServicePackageDcs();

                            try {
                                for (int i = 0; i < saleservicePakageDTOarray.length(); i++) {

                                    SalesServicesPakageDTO dto = new SalesServicesPakageDTO();
                                    JSONObject object = saleservicePakageDTOarray
                                            .getJSONObject(i);

                                    // Only packages whose IsDelete is exactly "false" are kept.
                                    // Any failure inside this try leaves the package spinner as it
                                    // was, since the catch does nothing.
                                    if (object.getString("IsDelete").equals("false")) {
                                        dto.setCategorySysName(object.getString("CategorySysName"));
                                        dto.setCompanyId(object.getString("CompanyId"));
                                        dto.setPackageName(object.getString("PackageName"));
                                        dto.setServicePackageId(object.getString("ServicePackageId"));
                                        dto.setServiceSysName(object.getString("ServiceSysName"));
                                        dto.setIsTBD(object.getString("IsTBD"));
                                        dto.setServicepakageDetails(object.getJSONArray("ServicePackageDetails"));
                                        dto.setIsDelete(object.getString("IsDelete"));

                                        pakageDtoArrayList.add(dto);
                                    }

                                }
                                // Sorted by PackageName so spinner order, pakageDtoArrayList and
                                // pakageidList agree.
                                Collections.sort(pakageDtoArrayList,
                                        new Comparator<SalesServicesPakageDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDTO lhs,
                                                               SalesServicesPakageDTO rhs) {
                                                return lhs.getPackageName().compareToIgnoreCase(
                                                        rhs.getPackageName());
                                            }
                                        });

                                String pakagename = "";
                                String pakageid = "";

                                for (int i = 0; i < pakageDtoArrayList.size(); i++) {


                                    if (isedit) {
                                        if (listSoldServiceStandardDTOs.get(position)
                                                .getPackageId()
                                                .equalsIgnoreCase(pakageDtoArrayList.get(i).getServicePackageId())) {
                                            pakagename = pakageDtoArrayList.get(i).getPackageName();
                                            pakageid = pakageDtoArrayList.get(i).getServicePackageId();
                                        }
                                    } else {
                                        pakageNameList.add(pakageDtoArrayList.get(i).getPackageName());
                                        pakageidList.add(pakageDtoArrayList.get(i).getServicePackageId());
                                    }
                                }
                                if (isedit) {
                                    pakageNameList.remove(pakagename);
                                    pakageidList.remove(pakageid);
                                    pakageNameList.set(0, pakagename);
                                    pakageidList.set(0, pakageid);
                                }
                                ArrayAdapter pakageadapter = new ArrayAdapter(
                                        getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item,
                                        pakageNameList);
                                pakageSpinner.setAdapter(pakageadapter);
                            } catch (Exception e) {
                            }
                        }

                    } else {
                        // Edit mode of a non-plus service enters here, because the service
                        // spinner's only item sits at position 0. Data comes from the store by the
                        // sold row's SysName, since the category listener doesn't fill the DTO
                        // lists in edit mode.
                        if (isedit) {
                            if (dpsFunctionFlow.getParametrizedPriceDcs(
                                    listSoldServiceStandardDTOs.get(position).getServiceSysName())
                                    .equalsIgnoreCase("true")) {
                                pakageDropdown.setVisibility(View.GONE);

                                // No "Select Frequency" placeholder in edit mode, so the frequency
                                // lists are indexed straight by spinner position.
                                frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                                frequencyNameList = new ArrayList<String>();
                                frequencyIdList = new ArrayList<String>();
                                frequencySysNameList = new ArrayList<String>();
                                try {
                                    for (int i = 0; i < listBillingFreq.size(); i++) {

                                        SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                                        dto.setPackageDetailId("");
                                        dto.setServicePackageId("");
                                        dto.setFrequencyId(listBillingFreq.get(i).getFrequencyId());
                                        dto.setFrequencyName(listBillingFreq.get(i).getFrequencyName());
                                        dto.setPackageCost("00.00");
                                        dto.setPackageMaintCost("00.00");
                                        dto.setServicePackageDc("00.00");
                                        if (dpsFunctionFlow
                                                .IsServiceFreqCombinationExistForPricingParameter(
                                                        listSoldServiceStandardDTOs.get(position)
                                                                .getServiceSysName(), listBillingFreq
                                                                .get(i).getSysName()))
                                            frequenciesDTOs.add(dto);

                                    }
                                }catch (Exception e){

                                }
                                Collections.sort(frequenciesDTOs,
                                        new Comparator<SalesServicesPakageDetailsDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDetailsDTO lhs,
                                                               SalesServicesPakageDetailsDTO rhs) {
                                                return lhs.getFrequencyName().compareToIgnoreCase(
                                                        rhs.getFrequencyName());
                                            }
                                        });

                                String frequencyname = "";

                                // The sold frequency is found by comparing SysNames, ignoring
                                // case, and its display name is kept to select it below.
                                for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                    frequencyIdList.add(frequenciesDTOs.get(i).getFrequencyId());
                                    frequencyNameList.add(dpsFunctionFlow.getAllFrequencyById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId()));
                                    frequencySysNameList.add(dpsFunctionFlow.getAllFrequencySysNameById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId()));

                                    if (listSoldServiceStandardDTOs.get(position)
                                            .getFrequencySysName()
                                            .equalsIgnoreCase(
                                                    dpsFunctionFlow.getAllFrequencySysNameById(
                                                            "table_sales_automation_master_frequencies",
                                                            frequenciesDTOs.get(i).getFrequencyId()))) {
                                        frequencyname = dpsFunctionFlow.getAllFrequencyById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId());
                                        dpsFunctionFlow.getAllFrequencySysNameById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId());
                                        frequenciesDTOs.get(i).getFrequencyId();
                                    }
                                }

                                ArrayAdapter freuencyadapter = new ArrayAdapter(
                                        getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item,
                                        frequencyNameList);
                                frequencySpinner.setAdapter(freuencyadapter);
                                if (isedit) {
                                    frequencySpinner
                                            .setSelection(frequencyNameList
                                                    .indexOf(frequencyname));

                                }
                            }
                            // Packages are reloaded for every edit, including parameter-priced
                            // services whose package dropdown is hidden. The list is cleared first
                            // and gets no placeholder, so spinner position indexes it directly.
                            String response = dpsFunctionFlow.getServicePackageDcs(listSoldServiceStandardDTOs
                                    .get(position).getServiceSysName());
                            pakageDtoArrayList.clear();
                            try {
                                JSONArray pakageArray = new JSONArray(response);
                                for (int i = 0; i < pakageArray.length(); i++) {


                                    SalesServicesPakageDTO dto = new SalesServicesPakageDTO();
                                    JSONObject object = pakageArray
                                            .getJSONObject(i);
                                    if (object.getString("IsDelete")
                                            .equals("false")) {
                                        dto.setCategorySysName(object
                                                .getString("CategorySysName"));
                                        dto.setCompanyId(object
                                                .getString("CompanyId"));
                                        dto.setPackageName(object
                                                .getString("PackageName"));
                                        dto.setServicePackageId(object
                                                .getString("ServicePackageId"));
                                        dto.setServiceSysName(object
                                                .getString("ServiceSysName"));
                                        dto.setIsTBD(object.getString("IsTBD"));
                                        dto.setServicepakageDetails(object
                                                .getJSONArray("ServicePackageDetails"));
                                        dto.setIsDelete(object
                                                .getString("IsDelete"));
                                        pakageDtoArrayList.add(dto);
                                    }
                                }
                                Collections.sort(pakageDtoArrayList,
                                        new Comparator<SalesServicesPakageDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDTO lhs,
                                                               SalesServicesPakageDTO rhs) {
                                                return lhs.getPackageName().compareToIgnoreCase(
                                                        rhs.getPackageName());
                                            }
                                        });

                                pakageNameList = new ArrayList<String>();
                                pakageidList = new ArrayList<String>();
                                String pakagename = "";
                                for (int i = 0; i < pakageDtoArrayList.size(); i++) {
                                    // The sold package is matched by ServicePackageId, ignoring
                                    // case; only its name is kept, to select it by index.
                                    if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                            .equalsIgnoreCase(pakageDtoArrayList.get(i).getServicePackageId())) {

                                        pakagename = pakageDtoArrayList.get(i).getPackageName();
                                        pakageDtoArrayList.get(i).getServicePackageId();
                                    }
                                    pakageNameList.add(pakageDtoArrayList.get(i).getPackageName());
                                    pakageidList.add(pakageDtoArrayList.get(i).getServicePackageId());
                                }
                                ArrayAdapter pakageadapter = new ArrayAdapter(
                                        getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item,
                                        pakageNameList);
                                pakageSpinner.setAdapter(pakageadapter);
                                if (isedit) {
                                    // An empty name means no package matched the sold row's id,
                                    // and the spinner stays on the selection setAdapter left.
                                    if(!pakagename.equalsIgnoreCase(""))
                                        pakageSpinner.setSelection(pakageNameList.indexOf(pakagename));
                                }

                            } catch (Exception e) {

                            }

                            // The unit field gets the stored unit whether or not the service is
                            // unit-based. The unit layout is shown only when the store reports
                            // "true".
                            String unitservice = dpsFunctionFlow
                                    .getUnitBasedService(listSoldServiceStandardDTOs.get(position)
                                            .getServiceSysName());
                            edtUnit.setText(listSoldServiceStandardDTOs.get(position).getUnit());
                            if (unitservice.equalsIgnoreCase("true")) {

                                layoutUnit.setVisibility(View.VISIBLE);
                                txtinitialPrice
                                        .setText("Unit Initial Price");
                                txtmainPrice
                                        .setText("Unit Maint. Price");

                            } else {
                                layoutUnit.setVisibility(View.GONE);
                                txtinitialPrice.setText("Initial Price");
                                txtmainPrice.setText("Maintenance Price");
                            }
                        } else {
                            // Add mode with the service placeholder: the package spinner falls
                            // back to its placeholder alone.
                            pakageNameList = new ArrayList<String>();
                            pakageNameList.add("Select Package");
                            ArrayAdapter pakageadapter = new ArrayAdapter(
                                    getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                    pakageNameList);
                            pakageSpinner.setAdapter(pakageadapter);
                        }

                    }

                }
                if (serviceSpinner.getSelectedItemPosition() > 0) {

                    if (serviceDtoArrayList.get(
                            serviceSpinner.getSelectedItemPosition() - 1)
                            .getRenewal()) {
                        serviceDtoArrayList.get(
                                serviceSpinner.getSelectedItemPosition() - 1)
                                .getServiceMasterRenewalPrices();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };
        serviceSpinner
                .setOnItemSelectedListener(serviceSpinnerListener);
        AdapterView.OnItemSelectedListener plus_serviceSpinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // Plus-service selection. Works like the add path of the service listener, but
                // reads the chosen plus service from plusServiceDtoArrayList_new at position - 1.
                if (is_plus_service) {
                    if (plus_serviceSpinner.getSelectedItemPosition() > 0) {
                        if (plusServiceDtoArrayList_new.get(plus_serviceSpinner.getSelectedItemPosition() - 1)
                                .getParameterizedPriced()) {
                            // A parameter-priced plus service hides package and unit and lists
                            // only frequencies that have pricing for the plus service's SysName.
                            pakageDropdown.setVisibility(View.GONE);
                            layoutUnit.setVisibility(View.GONE);
                            frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                            frequencyNameList = new ArrayList<String>();
                            frequencyIdList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            frequencyNameList.add("Select Frequency");
                            try {
                                for (int i = 0; i < listBillingFreq.size(); i++) {
                                    SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                                    dto.setPackageDetailId("");
                                    dto.setServicePackageId("");
                                    dto.setFrequencyId(listBillingFreq.get(i).getFrequencyId());
                                    dto.setFrequencyName(listBillingFreq.get(i).getFrequencyName());
                                    dto.setPackageCost("00.00");
                                    dto.setPackageMaintCost("00.00");
                                    dto.setServicePackageDc("00.00");
                                    if (dpsFunctionFlow
                                            .IsServiceFreqCombinationExistForPricingParameter(
                                                    plusServiceDtoArrayList_new.get(
                                                            plus_serviceSpinner.getSelectedItemPosition() - 1)
                                                            .getSysName(), listBillingFreq.get(i)
                                                            .getSysName()))
                                        frequenciesDTOs.add(dto);
                                }
                            }catch (Exception e){

                            }
                            Collections.sort(frequenciesDTOs,
                                    new Comparator<SalesServicesPakageDetailsDTO>() {
                                        @Override
                                        public int compare(SalesServicesPakageDetailsDTO lhs,
                                                           SalesServicesPakageDetailsDTO rhs) {
                                            return lhs.getFrequencyName().compareToIgnoreCase(
                                                    rhs.getFrequencyName());
                                        }
                                    });
                            for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                frequencyIdList.add(frequenciesDTOs.get(i).getFrequencyId());
                                frequencyNameList.add(dpsFunctionFlow.getAllFrequencyById(
                                        "table_sales_automation_master_frequencies",
                                        frequenciesDTOs.get(i).getFrequencyId()));
                                frequencySysNameList.add(dpsFunctionFlow.getAllFrequencySysNameById(
                                        "table_sales_automation_master_frequencies",
                                        frequenciesDTOs.get(i).getFrequencyId()));
                            }
                            ArrayAdapter freuencyadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    frequencyNameList);
                            frequencySpinner.setAdapter(freuencyadapter);
                        } else {
                            // A package-priced plus service lists its non-deleted packages after a
                            // "Select Package" placeholder.
                            pakageDropdown.setVisibility(View.VISIBLE);

                            pakageDtoArrayList = new ArrayList<SalesServicesPakageDTO>();
                            pakageNameList = new ArrayList<String>();
                            pakageNameList.add("Select Package");
                            pakageidList = new ArrayList<String>();

                            if (plusServiceDtoArrayList_new.get(
                                    plus_serviceSpinner.getSelectedItemPosition() - 1)
                                    .getUnitBasedService()) {
                                layoutUnit.setVisibility(View.VISIBLE);
                                txtinitialPrice
                                        .setText("Unit Initial Price");
                                txtmainPrice
                                        .setText("Unit Maint. Price");
                            } else {
                                layoutUnit.setVisibility(View.GONE);
                                txtinitialPrice.setText("Initial Price");
                                txtmainPrice.setText("Maintenance Price");

                            }

                            Log.e("array pakage.....", "..."
                                    + plusServiceDtoArrayList_new.get(
                                    plus_serviceSpinner.getSelectedItemPosition() - 1)
                                    .getServiceMasterId());

                            JSONArray saleservicePakageDTOarray = plusServiceDtoArrayList_new
                                    .get(plus_serviceSpinner
                                            .getSelectedItemPosition() - 1)
                                    .getServicePackageDcs();
                            try {
                                for (int i = 0; i < saleservicePakageDTOarray
                                        .length(); i++) {


                                    SalesServicesPakageDTO dto = new SalesServicesPakageDTO();
                                    JSONObject object = saleservicePakageDTOarray
                                            .getJSONObject(i);

                                    if (object.getString("IsDelete").equals(
                                            "false")) {
                                        dto.setCategorySysName(object
                                                .getString("CategorySysName"));
                                        dto.setCompanyId(object
                                                .getString("CompanyId"));
                                        dto.setPackageName(object
                                                .getString("PackageName"));
                                        dto.setServicePackageId(object
                                                .getString("ServicePackageId"));
                                        dto.setServiceSysName(object
                                                .getString("ServiceSysName"));
                                        dto.setIsTBD(object.getString("IsTBD"));
                                        dto.setServicepakageDetails(object
                                                .getJSONArray("ServicePackageDetails"));
                                        dto.setIsDelete(object
                                                .getString("IsDelete"));
                                        pakageDtoArrayList.add(dto);
                                    }

                                }
                                Collections.sort(pakageDtoArrayList,
                                        new Comparator<SalesServicesPakageDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDTO lhs,
                                                               SalesServicesPakageDTO rhs) {
                                                return lhs.getPackageName().compareToIgnoreCase(
                                                        rhs.getPackageName());
                                            }
                                        });

                                for (int i = 0; i < pakageDtoArrayList.size(); i++) {
                                    pakageNameList.add(pakageDtoArrayList.get(i).getPackageName());
                                    pakageidList.add(pakageDtoArrayList.get(i).getServicePackageId());
                                }
                                ArrayAdapter pakageadapter = new ArrayAdapter(
                                        getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                        pakageNameList);
                                pakageSpinner.setAdapter(pakageadapter);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Edit mode of a plus service enters here, because the plus-service
                        // spinner has one item at position 0.
                        if (isedit) {
                            if (dpsFunctionFlow.getParametrizedPriceDcs(
                                    listSoldServiceStandardDTOs.get(position).getServiceSysName())
                                    .equalsIgnoreCase("true")) {
                                pakageDropdown.setVisibility(View.GONE);

                                // Edit lists get no placeholder, so the frequency spinner is
                                // indexed directly.
                                frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                                frequencyNameList = new ArrayList<String>();
                                frequencyIdList = new ArrayList<String>();
                                frequencySysNameList = new ArrayList<String>();
                                try {
                                    for (int i = 0; i < listBillingFreq.size(); i++) {

                                        SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                                        dto.setPackageDetailId("");
                                        dto.setServicePackageId("");
                                        dto.setFrequencyId(listBillingFreq.get(i).getFrequencyId());
                                        dto.setFrequencyName(listBillingFreq.get(i).getFrequencyName());
                                        dto.setPackageCost("00.00");
                                        dto.setPackageMaintCost("00.00");
                                        dto.setServicePackageDc("00.00");
                                        if (dpsFunctionFlow
                                                .IsServiceFreqCombinationExistForPricingParameter(
                                                        listSoldServiceStandardDTOs.get(position)
                                                                .getServiceSysName(), listBillingFreq
                                                                .get(i).getSysName()))
                                            frequenciesDTOs.add(dto);

                                    }
                                }catch (Exception e){

                                }

                                Collections.sort(frequenciesDTOs,
                                        new Comparator<SalesServicesPakageDetailsDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDetailsDTO lhs,
                                                               SalesServicesPakageDetailsDTO rhs) {
                                                return lhs.getFrequencyName().compareToIgnoreCase(
                                                        rhs.getFrequencyName());
                                            }
                                        });


                                // Name, SysName and id of the sold frequency, gathered so the
                                // three parallel lists can be rearranged together below.
                                String frequencyname = "";
                                String sysname = "";
                                String frequecyid = "";
                                for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                    frequencyIdList.add(frequenciesDTOs.get(i).getFrequencyId());
                                    frequencyNameList.add(dpsFunctionFlow.getAllFrequencyById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId()));
                                    frequencySysNameList.add(dpsFunctionFlow.getAllFrequencySysNameById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId()));
                                    if (listSoldServiceStandardDTOs.get(position)
                                            .getFrequencySysName()
                                            .equalsIgnoreCase(
                                                    dpsFunctionFlow.getAllFrequencySysNameById(
                                                            "table_sales_automation_master_frequencies",
                                                            frequenciesDTOs.get(i).getFrequencyId()))) {
                                        frequencyname = dpsFunctionFlow.getAllFrequencyById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId());
                                        sysname = dpsFunctionFlow.getAllFrequencySysNameById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId());
                                        frequecyid = frequenciesDTOs.get(i).getFrequencyId();
                                    }
                                }

                                // move the sold frequency to the first position
                                if (isedit && frequencyNameList.size()>1) {
                                    frequencyNameList.remove(frequencyname);
                                    frequencySysNameList.remove(sysname);
                                    frequencyIdList.remove(frequecyid);
                                    frequencyNameList.set(0, frequencyname);
                                    frequencySysNameList.set(0, sysname);
                                    frequencyIdList.set(0, frequecyid);
                                }
                                ArrayAdapter freuencyadapter = new ArrayAdapter(
                                        getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item,
                                        frequencyNameList);
                                frequencySpinner.setAdapter(freuencyadapter);

                            }

                            // Same package reload as the non-plus edit path: cleared first, no
                            // placeholder, sold package selected by its name.
                            String response = dpsFunctionFlow.getServicePackageDcs(listSoldServiceStandardDTOs
                                    .get(position).getServiceSysName());
                            pakageDtoArrayList.clear();
                            try {
                                JSONArray pakageArray = new JSONArray(response);
                                for (int i = 0; i < pakageArray.length(); i++) {

                                    SalesServicesPakageDTO dto = new SalesServicesPakageDTO();
                                    JSONObject object = pakageArray
                                            .getJSONObject(i);
                                    if (object.getString("IsDelete")
                                            .equals("false")) {
                                        dto.setCategorySysName(object
                                                .getString("CategorySysName"));
                                        dto.setCompanyId(object
                                                .getString("CompanyId"));
                                        dto.setPackageName(object
                                                .getString("PackageName"));
                                        dto.setServicePackageId(object
                                                .getString("ServicePackageId"));
                                        dto.setServiceSysName(object
                                                .getString("ServiceSysName"));
                                        dto.setIsTBD(object.getString("IsTBD"));
                                        dto.setServicepakageDetails(object
                                                .getJSONArray("ServicePackageDetails"));
                                        dto.setIsDelete(object
                                                .getString("IsDelete"));
                                        pakageDtoArrayList.add(dto);
                                    }
                                }
                                Collections.sort(pakageDtoArrayList,
                                        new Comparator<SalesServicesPakageDTO>() {
                                            @Override
                                            public int compare(SalesServicesPakageDTO lhs,
                                                               SalesServicesPakageDTO rhs) {
                                                return lhs.getPackageName().compareToIgnoreCase(
                                                        rhs.getPackageName());
                                            }
                                        });

                                pakageNameList = new ArrayList<String>();
                                pakageidList = new ArrayList<String>();

                                String pakagename = "";
                                for (int i = 0; i < pakageDtoArrayList.size(); i++) {
                                    if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                            .equalsIgnoreCase(pakageDtoArrayList.get(i).getServicePackageId())) {

                                        pakagename = pakageDtoArrayList.get(i).getPackageName();
                                        pakageDtoArrayList.get(i).getServicePackageId();
                                    }
                                    pakageNameList.add(pakageDtoArrayList.get(i).getPackageName());
                                    pakageidList.add(pakageDtoArrayList.get(i).getServicePackageId());
                                }
                                ArrayAdapter pakageadapter = new ArrayAdapter(getActivity(),
                                        android.R.layout.simple_spinner_dropdown_item, pakageNameList);
                                pakageSpinner.setAdapter(pakageadapter);
                                if (isedit) {
                                    pakageSpinner.setSelection(pakageNameList.indexOf(pakagename));
                                }
                            } catch (Exception e) {

                            }

                            // Same unit handling as the non-plus edit path.
                            String unitservice = dpsFunctionFlow
                                    .getUnitBasedService(listSoldServiceStandardDTOs.get(position)
                                            .getServiceSysName());
                            edtUnit.setText(listSoldServiceStandardDTOs.get(position).getUnit());
                            if (unitservice.equalsIgnoreCase("true")) {

                                layoutUnit.setVisibility(View.VISIBLE);
                                txtinitialPrice
                                        .setText("Unit Initial Price");
                                txtmainPrice
                                        .setText("Unit Maint. Price");

                            } else {
                                layoutUnit.setVisibility(View.GONE);
                                txtinitialPrice.setText("Initial Price");
                                txtmainPrice.setText("Maintenance Price");

                            }
                        } else {
                            // Add mode with the plus-service placeholder: the package spinner
                            // shows only "Select Package".
                            pakageNameList = new ArrayList<String>();
                            pakageNameList.add("Select Package");
                            ArrayAdapter pakageadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    pakageNameList);
                            pakageSpinner.setAdapter(pakageadapter);
                        }

                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };

        plus_serviceSpinner
                .setOnItemSelectedListener(plus_serviceSpinnerListener);

        // Package selection fills the frequency spinner from the package's ServicePackageDetails.
        // Each detail carries the package and maintenance cost for one frequency.
        AdapterView.OnItemSelectedListener pakageSpinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                if (pakageSpinner.getSelectedItemPosition() > 0) {
                    // In edit mode the package list has no placeholder, so position indexes
                    // pakageidList and pakageDtoArrayList directly. Keeping the sold package
                    // reuses its stored details; another package takes the details of the chosen
                    // one.
                    if (isedit) {
                        JSONArray pakageArray;

                        if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                .equalsIgnoreCase(
                                        pakageidList.get(pakageSpinner
                                                .getSelectedItemPosition()))) {
                            pakageArray = null;

                            for (int k = 0; k < pakageDtoArrayList.size(); k++) {
                                if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                        .equalsIgnoreCase(pakageDtoArrayList.get(k).getServicePackageId())) {
                                    pakageArray = pakageDtoArrayList.get(k).getServicepakageDetails();
                                }
                            }
                        } else {
                            frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                            frequencyNameList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            frequencyNameList.add("Select Frequency");
                            frequencyIdList = new ArrayList<String>();
                            pakageArray = pakageDtoArrayList
                                    .get(pakageSpinner.getSelectedItemPosition())
                                    .getServicepakageDetails();

                        }

                        // Cleared before parsing so details of an earlier package can't remain.
                        // Any failure in the try is logged and leaves the frequency spinner as it
                        // was.
                        frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                        try {
                            for (int i = 0; i < pakageArray.length(); i++) {
                                SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                                JSONObject object = pakageArray
                                        .getJSONObject(i);
                                dto.setPackageDetailId(object
                                        .getString("PackageDetailId"));
                                dto.setServicePackageId(object
                                        .getString("ServicePackageId"));
                                dto.setFrequencyId(object
                                        .getString("FrequencyId"));
                                dto.setFrequencyName(object
                                        .getString("FrequencyName"));
                                dto.setPackageCost(object
                                        .getString("PackageCost"));
                                dto.setPackageMaintCost(object
                                        .getString("PackageMaintCost"));
                                dto.setServicePackageDc(object
                                        .getString("ServicePackageDc"));
                                frequenciesDTOs.add(dto);

                            }
                            Collections.sort(frequenciesDTOs,
                                    new Comparator<SalesServicesPakageDetailsDTO>() {
                                        @Override
                                        public int compare(SalesServicesPakageDetailsDTO lhs,
                                                           SalesServicesPakageDetailsDTO rhs) {
                                            return lhs.getFrequencyName().compareToIgnoreCase(
                                                    rhs.getFrequencyName());
                                        }
                                    });

                            // Rebuilt without a placeholder in edit mode, so the sold frequency is
                            // selected by the index of its name.
                            frequencyNameList = new ArrayList<String>();
                            frequencyIdList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            String frequencyname = "";
                            for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                frequencyIdList
                                        .add(frequenciesDTOs.get(i).getFrequencyId());
                                frequencyNameList
                                        .add(dpsFunctionFlow
                                                .getAllFrequencyById(
                                                        "table_sales_automation_master_frequencies",
                                                        frequenciesDTOs.get(i)
                                                                .getFrequencyId()));
                                frequencySysNameList.add(dpsFunctionFlow
                                        .getAllFrequencySysNameById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId()));
                                if (listSoldServiceStandardDTOs.get(position)
                                        .getFrequencySysName()
                                        .equalsIgnoreCase(
                                                dpsFunctionFlow
                                                        .getAllFrequencySysNameById(
                                                                "table_sales_automation_master_frequencies",
                                                                frequenciesDTOs
                                                                        .get(i).getFrequencyId()))) {
                                    frequencyname = dpsFunctionFlow
                                            .getAllFrequencyById(
                                                    "table_sales_automation_master_frequencies",
                                                    frequenciesDTOs.get(i)
                                                            .getFrequencyId());
                                    dpsFunctionFlow.getAllFrequencySysNameById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId());
                                    frequenciesDTOs.get(i).getFrequencyId();
                                }
                            }
                            ArrayAdapter freuencyadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    frequencyNameList);
                            frequencySpinner.setAdapter(freuencyadapter);
                            // Skipped when the sold frequency isn't among this package's
                            // frequencies; the spinner then stays on its first entry.
                            if (isedit) {
                                if (!frequencyname.equalsIgnoreCase(""))
                                    frequencySpinner.setSelection(frequencyNameList.indexOf(frequencyname));
                            }

                        } catch (Exception e) {
                            Log.e("JSON frequency ARRAY ", e.toString() + "");
                            e.printStackTrace();
                        }
                    } else {

                        frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                        frequencyNameList = new ArrayList<String>();
                        frequencySysNameList = new ArrayList<String>();
                        frequencyNameList.add("Select Frequency");
                        frequencyIdList = new ArrayList<String>();

                        // Add mode: the package placeholder sits at 0, so the package is read at
                        // position - 1.
                        JSONArray servicePakageDetails = pakageDtoArrayList
                                .get(pakageSpinner.getSelectedItemPosition() - 1)
                                .getServicepakageDetails();
                        JSONArray pakageArray = servicePakageDetails;
                        try {
                            for (int i = 0; i < pakageArray.length(); i++) {
                                SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                                JSONObject object = pakageArray
                                        .getJSONObject(i);
                                dto.setPackageDetailId(object
                                        .getString("PackageDetailId"));
                                dto.setServicePackageId(object
                                        .getString("ServicePackageId"));
                                dto.setFrequencyId(object
                                        .getString("FrequencyId"));
                                dto.setFrequencyName(object
                                        .getString("FrequencyName"));
                                dto.setPackageCost(object
                                        .getString("PackageCost"));
                                dto.setPackageMaintCost(object
                                        .getString("PackageMaintCost"));
                                dto.setServicePackageDc(object
                                        .getString("ServicePackageDc"));
                                frequenciesDTOs.add(dto);

                            }
                            Collections.sort(frequenciesDTOs,
                                    new Comparator<SalesServicesPakageDetailsDTO>() {
                                        @Override
                                        public int compare(SalesServicesPakageDetailsDTO lhs,
                                                           SalesServicesPakageDetailsDTO rhs) {
                                            return lhs.getFrequencyName().compareToIgnoreCase(
                                                    rhs.getFrequencyName());
                                        }
                                    });

                            // The name list keeps its "Select Frequency" placeholder while the id
                            // and SysName lists don't, matching the position - 1 reads of the
                            // frequency listener.
                            for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                frequencyIdList
                                        .add(frequenciesDTOs.get(i).getFrequencyId());
                                frequencyNameList
                                        .add(dpsFunctionFlow
                                                .getAllFrequencyById(
                                                        "table_sales_automation_master_frequencies",
                                                        frequenciesDTOs.get(i)
                                                                .getFrequencyId()));
                                frequencySysNameList.add(dpsFunctionFlow
                                        .getAllFrequencySysNameById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId()));


                            }
                            ArrayAdapter freuencyadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    frequencyNameList);
                            frequencySpinner.setAdapter(freuencyadapter);
                        } catch (Exception e) {
                            Log.e("JSON frequency ARRAY ", e.toString() + "");
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Edit mode reaches this branch on first layout, because the package list has
                    // no placeholder and its first real package sits at position 0. Handling
                    // matches the edit branch above.
                    if (isedit) {
                        JSONArray pakageArray;
                        if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                .equalsIgnoreCase(pakageidList.get(pakageSpinner.getSelectedItemPosition()))) {
                            pakageArray = null;
                            for (int k = 0; k < pakageDtoArrayList.size(); k++) {
                                if (listSoldServiceStandardDTOs.get(position).getPackageId()
                                        .equalsIgnoreCase(pakageDtoArrayList.get(k).getServicePackageId())) {
                                    pakageArray = pakageDtoArrayList.get(k).getServicepakageDetails();
                                }
                            }
                        } else {
                            frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                            frequencyNameList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            frequencyNameList.add("Select Frequency");
                            frequencyIdList = new ArrayList<String>();
                            pakageArray = pakageDtoArrayList
                                    .get(pakageSpinner.getSelectedItemPosition())
                                    .getServicepakageDetails();
                        }

                        frequenciesDTOs = new ArrayList<SalesServicesPakageDetailsDTO>();
                        try {
                            for (int i = 0; i < pakageArray.length(); i++) {
                                SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                                JSONObject object = pakageArray.getJSONObject(i);
                                dto.setPackageDetailId(object.getString("PackageDetailId"));
                                dto.setServicePackageId(object.getString("ServicePackageId"));
                                dto.setFrequencyId(object.getString("FrequencyId"));
                                dto.setFrequencyName(object.getString("FrequencyName"));
                                dto.setPackageCost(object.getString("PackageCost"));
                                dto.setPackageMaintCost(object.getString("PackageMaintCost"));
                                dto.setServicePackageDc(object.getString("ServicePackageDc"));
                                frequenciesDTOs.add(dto);

                            }
                            Collections.sort(frequenciesDTOs,
                                    new Comparator<SalesServicesPakageDetailsDTO>() {
                                        @Override
                                        public int compare(SalesServicesPakageDetailsDTO lhs,
                                                           SalesServicesPakageDetailsDTO rhs) {
                                            return lhs.getFrequencyName().compareToIgnoreCase(
                                                    rhs.getFrequencyName());
                                        }
                                    });

                            frequencyNameList = new ArrayList<String>();
                            frequencyIdList = new ArrayList<String>();
                            frequencySysNameList = new ArrayList<String>();
                            String frequencyname = "";
                            for (int i = 0; i < frequenciesDTOs.size(); i++) {
                                frequencyIdList.add(frequenciesDTOs.get(i).getFrequencyId());
                                frequencyNameList
                                        .add(dpsFunctionFlow
                                                .getAllFrequencyById(
                                                        "table_sales_automation_master_frequencies",
                                                        frequenciesDTOs.get(i)
                                                                .getFrequencyId()));
                                frequencySysNameList.add(dpsFunctionFlow
                                        .getAllFrequencySysNameById(
                                                "table_sales_automation_master_frequencies",
                                                frequenciesDTOs.get(i).getFrequencyId()));
                                if (listSoldServiceStandardDTOs.get(position)
                                        .getFrequencySysName()
                                        .equalsIgnoreCase(
                                                dpsFunctionFlow
                                                        .getAllFrequencySysNameById(
                                                                "table_sales_automation_master_frequencies",
                                                                frequenciesDTOs
                                                                        .get(i).getFrequencyId()))) {
                                    frequencyname = dpsFunctionFlow
                                            .getAllFrequencyById(
                                                    "table_sales_automation_master_frequencies",
                                                    frequenciesDTOs.get(i)
                                                            .getFrequencyId());
                                    dpsFunctionFlow.getAllFrequencySysNameById(
                                            "table_sales_automation_master_frequencies",
                                            frequenciesDTOs.get(i).getFrequencyId());
                                    frequenciesDTOs.get(i).getFrequencyId();
                                }
                            }
                            ArrayAdapter freuencyadapter = new ArrayAdapter(
                                    getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    frequencyNameList);
                            frequencySpinner.setAdapter(freuencyadapter);
                            if (isedit) {
                                if (!frequencyname.equalsIgnoreCase(""))
                                    frequencySpinner.setSelection(frequencyNameList.indexOf(frequencyname));
                            }

                        } catch (Exception e) {
                            Log.e("JSON frequency ARRAY ", e.toString() + "");
                            e.printStackTrace();
                        }

                    } else {
                        // Add mode with the package placeholder: the frequency spinner shows only
                        // "Select Frequency".
                        frequencyIdList = new ArrayList<String>();

                        frequencyIdList.add("Select Frequency");
                        ArrayAdapter adapter = new ArrayAdapter(
                                getActivity(),
                                android.R.layout.simple_spinner_dropdown_item,
                                frequencyIdList);
                        frequencySpinner.setAdapter(adapter);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };
        pakageSpinner.setOnItemSelectedListener(pakageSpinnerListener);

        // Frequency selection sets the prices and the billing frequency. The billing spinner is
        // enabled again on every selection; only the OneTime and restore paths lock it.
        AdapterView.OnItemSelectedListener frequencySpinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                spnBillingFrequency.setEnabled(true);

                if (frequencySpinner.getSelectedItemPosition() > 0) {
                    // Edit mode with any frequency but the first entry. Choosing the sold
                    // frequency again restores the stored prices, discount and billing frequency
                    // and locks billing; any other frequency is priced afresh.
                    if (isedit) {

                        if (listSoldServiceStandardDTOs.get(position)
                                .getFrequencySysName()
                                .equalsIgnoreCase(frequencySysNameList.get(frequencySpinner.getSelectedItemPosition())))  {

                            ArrayAdapter billing_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,bill_frequencyNameList);
                            spnBillingFrequency.setAdapter(billing_adapter);
                            // indexOf + 1 skips the leading billing entry; a stored SysName not in
                            // the list gives -1 + 1 = 0, the leading entry.
                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(listSoldServiceStandardDTOs.get(position).getBillingFrequencySysName())+1);
                            spnBillingFrequency.setEnabled(false);


                            edtStandardInitialPrice
                                    .setText(listSoldServiceStandardDTOs.get(position)
                                            .getInitialPrice());
                            edtStandardMaintanance
                                    .setText(listSoldServiceStandardDTOs.get(position)
                                            .getMaintenancePrice());

                            // Discount and percent are set while their fields lack focus, so the
                            // watchers leave each other alone.
                            edtStandardDiscount.setText(listSoldServiceStandardDTOs.get(position).getDiscount());
                            edtStandardDiscount_percent.setText(listSoldServiceStandardDTOs.get(position).getDiscountPercentage());
                        } else {

                            // The parameter-priced set-up paths above hide the package dropdown
                            // and the package paths show it, so its visibility picks the pricing
                            // method here.
                            if (pakageDropdown.getVisibility() == View.GONE) {
                                String maintenancePrice = "";
                                JSONArray serviceParametersDcs = new JSONArray();

                                if (is_plus_service) {
                                    // Edit mode reads the sold service's parameters from the store
                                    // by SysName, because the category listener doesn't fill the
                                    // DTO lists in edit mode.
                                    String response = dpsFunctionFlow.get_ServiceParametersDcs(listSoldServiceStandardDTOs
                                            .get(position).getServiceSysName());
                                    try {
                                        serviceParametersDcs = new JSONArray(response);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    String response = dpsFunctionFlow.get_ServiceParametersDcs(listSoldServiceStandardDTOs
                                            .get(position).getServiceSysName());
                                    try {
                                        serviceParametersDcs = new JSONArray(response);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // default parameters must not hold negative values
                                IsMatchData_new = true;
                                // Each default parameter is compared with the matching appointment
                                // measurement, with "0" as the fallback given to checkString, and
                                // a negative value stops the check. Parameters with other SysNames
                                // are ignored. A value that fails to parse is caught for that
                                // entry only, so it does not veto.
                                for (int k = 0; k < serviceParametersDcs.length(); k++) {
                                    try {
                                        JSONObject jsondata = serviceParametersDcs.getJSONObject(k);
                                        if (jsondata.optString("IsDefault").equalsIgnoreCase("true")) {
                                            if (jsondata.optString("SysName").equalsIgnoreCase("Area")) {
                                                double isDefaultArea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0"));
                                                if (isDefaultArea < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("ShrubArea")) {
                                                double isDefaultshrubarea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0"));
                                                if (isDefaultshrubarea < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofBedroom")) {
                                                int isDefaultNoofBedroom = Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(),
                                                        "0"));
                                                if (isDefaultNoofBedroom < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofBathroom")) {
                                                int isDefaultNoofBathroom = Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(),
                                                        "0"));
                                                if (isDefaultNoofBathroom < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("LinearSqFt")) {
                                                double isDefaultLinearSqFt = Double.parseDouble(CommonFunction.checkString(
                                                        appointmentInfoDto.getLinearSqFt(), "0"));
                                                if (isDefaultLinearSqFt < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("LotSize")) {
                                                double isDefaultLotSize = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0"));
                                                if (isDefaultLotSize < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofStory")) {
                                                double isDefaultNoofStory = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0"));
                                                if (isDefaultNoofStory < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            } else if (jsondata.optString("SysName").equalsIgnoreCase("TurfArea")) {
                                                double isDefaultTurfArea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0"));
                                                if (isDefaultTurfArea < 0) {
                                                    IsMatchData_new = false;
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Only when no default parameter is negative does the pricing
                                // setup get searched; otherwise both prices become "TBD" in the
                                // else branch.
                                if (IsMatchData_new) {
                                    try {
                                        // Pricing setup of the company saved under the
                                        // "CompanyKey" preference, parsed as a JSON array of
                                        // pricing rows.
                                        JSONArray pricingsetup = new JSONArray(dpsFunctionFlow.getPricingSetupAsString(SharedPreferencesUtility.getStringPreferences(getActivity(),
                                                "CompanyKey")));
                                        String selected_frequency = "";
                                        for (int k = 0; k < pricingsetup.length(); k++) {
                                            // Reset for every pricing row, so a row that doesn't
                                            // apply leaves the flag false. If no row matches, the
                                            // prices become "TBD" after the loop. An empty pricing
                                            // setup never enters the loop: the flag keeps its
                                            // value from the default check and the price fields
                                            // are left as they were.
                                            IsMatchData_new = false;
                                            JSONObject pricingobject = pricingsetup.getJSONObject(k);
                                            if (pricingobject != null) {
                                                String service_sysname = "";
                                                if (is_plus_service) {
                                                    service_sysname = listSoldServiceStandardDTOs
                                                            .get(position).getServiceSysName();
                                                } else {
                                                    service_sysname = listSoldServiceStandardDTOs
                                                            .get(position).getServiceSysName();
                                                }
                                                // A row applies when it is active, not TBD, and has
                                                // exactly this service's SysName and the chosen
                                                // frequency's SysName, compared case-sensitively.
                                                if (pricingobject.optString("IsActive").equals("true")
                                                        && pricingobject.optString("IsTBD").equals("false")
                                                        && pricingobject.optString("ServiceSysName").equals(service_sysname)
                                                        && (pricingobject.optString("FrequencySysName").equals(frequencySysNameList
                                                        .get(frequencySpinner.getSelectedItemPosition() - 1)))) {
                                                    // The first active, non-TBD detail whose parameter
                                                    // ranges all contain the appointment's measurements
                                                    // supplies both prices.
                                                    JSONArray parameterArray = pricingobject.getJSONArray("ServicePricingDetailDcs");
                                                    if (parameterArray.length() > 0) {
                                                        // set once a pricing detail matches or a detail without usable parameters ends the search
                                                        boolean isRangeMatch = false;
                                                        for (int j = 0; j < parameterArray.length(); j++) {
                                                            JSONObject parameterobject = parameterArray.getJSONObject(j);
                                                            if (parameterobject.optString("IsActive").equals("true")
                                                                    && parameterobject.optString("IsTBD").equals("false")
                                                                    && (parameterobject.getJSONArray("ServicePricingParameterDcs").length() > 0)) {
                                                                JSONArray servicePricingParameterDcs = parameterobject
                                                                        .getJSONArray("ServicePricingParameterDcs");
                                                                isRangeMatch = true;
                                                                // A detail matches only if every known parameter's
                                                                // measurement lies within RangeFrom to RangeTo, both
                                                                // ends inclusive. For example, a range of 1000 to
                                                                // 2000 accepts area 1000, 1500 or 2000 and rejects
                                                                // 2001. Bounds are read with optInt, so a missing
                                                                // bound reads as 0. A negative measurement skips its
                                                                // check and does not rule the detail out. Unknown
                                                                // ParameterSysNames are ignored.
                                                                for (int k2 = 0; k2 < servicePricingParameterDcs.length(); k2++) {
                                                                    JSONObject servicePricingObject = servicePricingParameterDcs.getJSONObject(k2);
                                                                    if (servicePricingObject.optString("ParameterSysName").equalsIgnoreCase("Area")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                                "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("ShrubArea")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(
                                                                                appointmentInfoDto.getShrubArea(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getShrubArea(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getShrubArea(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("NoofBedroom")) {

                                                                        // Bedrooms and bathrooms are parsed as whole
                                                                        // numbers; the other measurements are parsed as
                                                                        // decimals.
                                                                        if (Integer.parseInt(CommonFunction.checkString(
                                                                                appointmentInfoDto.getNoofBedroom(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Integer
                                                                                    .parseInt(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getNoofBedroom(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Integer
                                                                                    .parseInt(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getNoofBedroom(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("NoofBathroom")) {
                                                                        if (Integer.parseInt(CommonFunction.checkString(
                                                                                appointmentInfoDto.getNoofBathroom(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Integer
                                                                                    .parseInt(CommonFunction.checkString(appointmentInfoDto
                                                                                            .getNoofBathroom(), "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Integer
                                                                                    .parseInt(CommonFunction.checkString(appointmentInfoDto
                                                                                            .getNoofBathroom(), "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("LinearSqFt")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(
                                                                                appointmentInfoDto.getLinearSqFt(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getLinearSqFt(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getLinearSqFt(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("LotSize")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(
                                                                                appointmentInfoDto.getLotSizeSqFt(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getLotSizeSqFt(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getLotSizeSqFt(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("TurfArea")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(
                                                                                appointmentInfoDto.getTurfArea(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getTurfArea(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getTurfArea(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    } else if (servicePricingObject.optString("ParameterSysName")
                                                                            .equalsIgnoreCase("NoofStory")) {
                                                                        if (Double.parseDouble(CommonFunction.checkString(
                                                                                appointmentInfoDto.getNoOfStory(), "0")) >= 0) {
                                                                            if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getNoOfStory(),
                                                                                            "0")))
                                                                                    && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                    .parseDouble(CommonFunction.checkString(
                                                                                            appointmentInfoDto.getNoOfStory(),
                                                                                            "0"))))) {
                                                                                isRangeMatch = false;
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                    IsMatchData_new = true;
                                                                }
                                                                // Whatever the parameter loop set, the detail's
                                                                // verdict is isRangeMatch.
                                                                IsMatchData_new = isRangeMatch;

                                                                // A match fills both prices and stops. A mismatch
                                                                // writes "TBD" for now and moves on to the next
                                                                // detail, whose match overwrites it.
                                                                if (IsMatchData_new) {
                                                                    String initialprice = parameterobject
                                                                            .optString("InitialPrice");
                                                                    maintenancePrice = parameterobject
                                                                            .optString("MaintenancePrice");
                                                                    selected_frequency = frequencySysNameList
                                                                            .get(frequencySpinner.getSelectedItemPosition() - 1);
                                                                    edtStandardInitialPrice
                                                                            .setText(initialprice);
                                                                    edtStandardMaintanance
                                                                            .setText(maintenancePrice);
                                                                    // The maintenance price can't be edited for the
                                                                    // OneTime frequency.
                                                                    if (selected_frequency
                                                                            .equalsIgnoreCase("OneTime")) {
                                                                        edtStandardMaintanance
                                                                                .setEnabled(false);

                                                                    } else {
                                                                        edtStandardMaintanance
                                                                                .setEnabled(true);
                                                                    }
                                                                    break;
                                                                } else {
                                                                    edtStandardInitialPrice
                                                                            .setText("TBD");
                                                                    edtStandardMaintanance
                                                                            .setText("TBD");
                                                                    selected_frequency = frequencySysNameList
                                                                            .get(frequencySpinner.getSelectedItemPosition() - 1);
                                                                    if (selected_frequency
                                                                            .equalsIgnoreCase("OneTime")) {
                                                                        edtStandardMaintanance
                                                                                .setEnabled(false);

                                                                    } else {
                                                                        edtStandardMaintanance
                                                                                .setEnabled(true);
                                                                    }
                                                                }

                                                            } else {
                                                                isRangeMatch = true;
                                                            }
                                                            // Detail order decides: the first usable detail that
                                                            // matches ends the search, and so does an unusable
                                                            // detail, which leaves the flag false and the prices
                                                            // "TBD".
                                                            if (isRangeMatch) {
                                                                break;
                                                            }
                                                        }
                                                        // Carries the end of the search out of the
                                                        // pricing-row loop, so a later row can't reset the
                                                        // flag.
                                                        if (isRangeMatch) {
                                                            break;
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                        // No matching row or detail: both prices are "TBD", with
                                        // the maintenance field locked for OneTime.
                                        if (!IsMatchData_new) {
                                            edtStandardInitialPrice
                                                    .setText("TBD");
                                            edtStandardMaintanance.setText("TBD");
                                            String selected_frequency_oneTime = frequencySysNameList
                                                    .get(frequencySpinner.getSelectedItemPosition() - 1);
                                            if (selected_frequency_oneTime
                                                    .equalsIgnoreCase("OneTime")) {
                                                edtStandardMaintanance
                                                        .setEnabled(false);

                                            } else {
                                                edtStandardMaintanance
                                                        .setEnabled(true);
                                            }
                                        } else {
                                            Log.e("", "nomatch");

                                        }
                                    } catch (JSONException e) {
                                        Log.e("", e.toString());
                                    }

                                } else {
                                    edtStandardInitialPrice.setText("TBD");
                                    edtStandardMaintanance.setText("TBD");
                                    String selected_frequency_oneTime = frequencySysNameList
                                            .get(frequencySpinner.getSelectedItemPosition() - 1);
                                    if (selected_frequency_oneTime
                                            .equalsIgnoreCase("OneTime")) {
                                        edtStandardMaintanance
                                                .setEnabled(false);

                                    } else {
                                        edtStandardMaintanance
                                                .setEnabled(true);
                                    }
                                }

                            } else {
                                // Package pricing in edit mode: no package placeholder, so the
                                // package is read at the spinner position. A package marked TBD
                                // gives "TBD" prices instead of costs.
                                if (pakageDtoArrayList
                                        .get(pakageSpinner.getSelectedItemPosition())
                                        .getIsTBD().equals("false")) {

                                    SharedPreferencesUtility.putStringPreferences(getActivity(),
                                            "MinimumPackageCost",frequenciesDTOs.get(frequencySpinner
                                                    .getSelectedItemPosition() - 1).getMinPackageCost());
                                    SharedPreferencesUtility.putStringPreferences(getActivity(),
                                            "MinimumPackageMaintCost",frequenciesDTOs.get(frequencySpinner
                                                    .getSelectedItemPosition() - 1).getMinPackageMaintCost());

                                    edtStandardInitialPrice.setText(frequenciesDTOs
                                            .get(frequencySpinner.getSelectedItemPosition())
                                            .getPackageCost());
                                    edtStandardMaintanance.setText(frequenciesDTOs
                                            .get(frequencySpinner.getSelectedItemPosition())
                                            .getPackageMaintCost());


                                    String selected_frequency_oneTime = frequencySysNameList
                                            .get(frequencySpinner.getSelectedItemPosition());
                                    if (selected_frequency_oneTime
                                            .equalsIgnoreCase("OneTime")) {
                                        edtStandardMaintanance.setEnabled(false);

                                    } else {
                                        edtStandardMaintanance.setEnabled(true);
                                    }
                                } else {
                                    edtStandardInitialPrice.setText("TBD");
                                    edtStandardMaintanance.setText("TBD");
                                    String selected_frequency_oneTime = frequencySysNameList
                                            .get(frequencySpinner.getSelectedItemPosition());
                                    if (selected_frequency_oneTime
                                            .equalsIgnoreCase("OneTime")) {
                                        edtStandardMaintanance.setEnabled(false);

                                    } else {
                                        edtStandardMaintanance.setEnabled(true);
                                    }
                                }
                            }
                            // The billing adapter is reset on every frequency change. OneTime
                            // forces the OneTime billing frequency and locks it; other frequencies
                            // pick a default and leave the spinner open.
                            ArrayAdapter billing_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,bill_frequencyNameList);
                            spnBillingFrequency.setAdapter(billing_adapter);

                            if (frequencySysNameList.get(frequencySpinner.getSelectedItemPosition()).equalsIgnoreCase("OneTime")){
                                spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("OneTime")+1);
                                spnBillingFrequency.setEnabled(false);
                            }else {
                                // Defaults come from the service spinner's service, which is the
                                // parent in plus mode. In edit mode the service spinner sits at
                                // position 0, so no default is chosen and the billing spinner
                                // stays on its first entry.
                                if (serviceSpinner.getSelectedItemPosition()>0){
                                    String defaultBillingFrequency = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultBillingFrequency();
                                    String defaultBillingFrequencySysName = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultBillingFrequencySysName();
                                    String defaultServiceFrequencySysName = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultServiceFrequencySysName();
                                    if (!CommonFunction.checkStringisNull(defaultBillingFrequency,"").equalsIgnoreCase("")){

                                        // With "OtherFrequency" the service's own default billing
                                        // SysName is used; otherwise billing follows the default
                                        // service frequency. Whenever the needed SysName is empty,
                                        // "Monthly" is used. Each is found with indexOf + 1
                                        // because of the leading billing entry.
                                        if (defaultBillingFrequency.equalsIgnoreCase("OtherFrequency")){

                                            if (!CommonFunction.checkStringisNull(defaultBillingFrequencySysName,"").equalsIgnoreCase("")){
                                                spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(defaultBillingFrequencySysName)+1);
                                            }else {
                                                spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                            }

                                        }else {

                                            if (!CommonFunction.checkStringisNull(defaultServiceFrequencySysName,"").equalsIgnoreCase("")){
                                                spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(defaultServiceFrequencySysName)+1);
                                            }else {
                                                spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                            }

                                        }

                                    }else {
                                        spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                    }

                                }

                                spnBillingFrequency.setEnabled(true);
                            }

                        }

                    } else {

                        // Add mode reads the parameters from the chosen plus service or service
                        // DTO; both spinners have placeholders, hence position - 1.
                        if (pakageDropdown.getVisibility() == View.GONE) {
                            String maintenancePrice = "";
                            JSONArray serviceParametersDcs;

                            if (is_plus_service) {
                                serviceParametersDcs = plusServiceDtoArrayList_new.get(plus_serviceSpinner.getSelectedItemPosition() - 1).getServiceParametersDcs();
                            } else {
                                serviceParametersDcs = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getServiceParametersDcs();
                            }
                            // default parameters must not hold negative values
                            IsMatchData_new = true;
                            // Same rule as the edit path: a negative measurement on a default
                            // parameter sends both prices to "TBD".
                            for (int k = 0; k < serviceParametersDcs.length(); k++) {
                                try {
                                    JSONObject jsondata = serviceParametersDcs.getJSONObject(k);
                                    if (jsondata.optString("IsDefault").equalsIgnoreCase("true")) {
                                        if (jsondata.optString("SysName").equalsIgnoreCase("Area")) {
                                            double isDefaultArea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(), "0"));
                                            if (isDefaultArea < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("ShrubArea")) {
                                            double isDefaultshrubarea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getShrubArea(), "0"));
                                            if (isDefaultshrubarea < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofBedroom")) {
                                            int isDefaultNoofBedroom = Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBedroom(),
                                                    "0"));
                                            if (isDefaultNoofBedroom < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofBathroom")) {
                                            int isDefaultNoofBathroom = Integer.parseInt(CommonFunction.checkString(appointmentInfoDto.getNoofBathroom(),
                                                    "0"));
                                            if (isDefaultNoofBathroom < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("LinearSqFt")) {
                                            double isDefaultLinearSqFt = Double.parseDouble(CommonFunction.checkString(
                                                    appointmentInfoDto.getLinearSqFt(), "0"));
                                            if (isDefaultLinearSqFt < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("LotSize")) {
                                            double isDefaultLotSize = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getLotSizeSqFt(), "0"));
                                            if (isDefaultLotSize < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("NoofStory")) {
                                            double isDefaultNoofStory = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getNoOfStory(), "0"));
                                            if (isDefaultNoofStory < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        } else if (jsondata.optString("SysName").equalsIgnoreCase("TurfArea")) {
                                            double isDefaultTurfArea = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTurfArea(), "0"));
                                            if (isDefaultTurfArea < 0) {
                                                IsMatchData_new = false;
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (IsMatchData_new) {
                                try {
                                    JSONArray pricingsetup = new JSONArray(dpsFunctionFlow.getPricingSetupAsString(SharedPreferencesUtility.getStringPreferences(getActivity(),
                                            "CompanyKey")));
                                    String selected_frequency = "";
                                    for (int k = 0; k < pricingsetup.length(); k++) {
                                        // Reset for every pricing row, as on the edit path; an
                                        // empty pricing setup leaves the fields untouched.
                                        IsMatchData_new = false;
                                        JSONObject pricingobject = pricingsetup.getJSONObject(k);
                                        if (pricingobject != null) {
                                            String service_sysname = "";
                                            if (is_plus_service) {
                                                // In plus mode the pricing is looked up for the plus
                                                // service, not for its parent.
                                                service_sysname = plusServiceDtoArrayList_new.get(plus_serviceSpinner.getSelectedItemPosition() - 1).getSysName();
                                            } else {
                                                service_sysname = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getSysName();
                                            }
                                            if (pricingobject.optString("IsActive").equals("true")
                                                    && pricingobject.optString("IsTBD").equals("false")
                                                    && pricingobject.optString("ServiceSysName").equals(service_sysname)
                                                    && (pricingobject.optString("FrequencySysName").equals(frequencySysNameList
                                                    .get(frequencySpinner.getSelectedItemPosition() - 1)))) {
                                                JSONArray parameterArray = pricingobject.getJSONArray("ServicePricingDetailDcs");
                                                if (parameterArray.length() > 0) {
                                                    // set once a pricing detail matches or a detail without usable parameters ends the search
                                                    boolean isRangeMatch = false;
                                                    for (int j = 0; j < parameterArray.length(); j++) {
                                                        JSONObject parameterobject = parameterArray.getJSONObject(j);
                                                        if (parameterobject.optString("IsActive").equals("true")
                                                                && parameterobject.optString("IsTBD").equals("false")
                                                                && (parameterobject.getJSONArray("ServicePricingParameterDcs").length() > 0)) {
                                                            JSONArray servicePricingParameterDcs = parameterobject
                                                                    .getJSONArray("ServicePricingParameterDcs");
                                                            isRangeMatch = true;
                                                            // Same inclusive range test as the edit path. A
                                                            // range of 0 to 3 bedrooms, for example, accepts 3
                                                            // and rejects 4.
                                                            for (int k2 = 0; k2 < servicePricingParameterDcs.length(); k2++) {
                                                                JSONObject servicePricingObject = servicePricingParameterDcs.getJSONObject(k2);
                                                                if (servicePricingObject.optString("ParameterSysName").equalsIgnoreCase("Area")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                            "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(appointmentInfoDto.getArea(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("ShrubArea")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(
                                                                            appointmentInfoDto.getShrubArea(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getShrubArea(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getShrubArea(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("NoofBedroom")) {

                                                                    if (Integer.parseInt(CommonFunction.checkString(
                                                                            appointmentInfoDto.getNoofBedroom(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Integer
                                                                                .parseInt(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getNoofBedroom(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Integer
                                                                                .parseInt(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getNoofBedroom(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("NoofBathroom")) {
                                                                    if (Integer.parseInt(CommonFunction.checkString(
                                                                            appointmentInfoDto.getNoofBathroom(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Integer
                                                                                .parseInt(CommonFunction.checkString(appointmentInfoDto
                                                                                        .getNoofBathroom(), "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Integer
                                                                                .parseInt(CommonFunction.checkString(appointmentInfoDto
                                                                                        .getNoofBathroom(), "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("LinearSqFt")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(
                                                                            appointmentInfoDto.getLinearSqFt(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getLinearSqFt(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getLinearSqFt(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("LotSize")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(
                                                                            appointmentInfoDto.getLotSizeSqFt(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getLotSizeSqFt(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getLotSizeSqFt(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("TurfArea")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(
                                                                            appointmentInfoDto.getTurfArea(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getTurfArea(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getTurfArea(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                } else if (servicePricingObject.optString("ParameterSysName")
                                                                        .equalsIgnoreCase("NoofStory")) {
                                                                    if (Double.parseDouble(CommonFunction.checkString(
                                                                            appointmentInfoDto.getNoOfStory(), "0")) >= 0) {
                                                                        if (!((servicePricingObject.optInt("RangeFrom") <= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getNoOfStory(),
                                                                                        "0")))
                                                                                && (servicePricingObject.optInt("RangeTo") >= Double
                                                                                .parseDouble(CommonFunction.checkString(
                                                                                        appointmentInfoDto.getNoOfStory(),
                                                                                        "0"))))) {
                                                                            isRangeMatch = false;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                                IsMatchData_new = true;
                                                            }
                                                            // Whatever the parameter loop set, the detail's
                                                            // verdict is isRangeMatch.
                                                            IsMatchData_new = isRangeMatch;

                                                            if (IsMatchData_new) {
                                                                String initialprice = parameterobject
                                                                        .optString("InitialPrice");
                                                                maintenancePrice = parameterobject
                                                                        .optString("MaintenancePrice");
                                                                selected_frequency = frequencySysNameList
                                                                        .get(frequencySpinner.getSelectedItemPosition() - 1);
                                                                edtStandardInitialPrice
                                                                        .setText(initialprice);
                                                                edtStandardMaintanance
                                                                        .setText(maintenancePrice);
                                                                if (selected_frequency
                                                                        .equalsIgnoreCase("OneTime")) {
                                                                    edtStandardMaintanance
                                                                            .setEnabled(false);

                                                                } else {
                                                                    edtStandardMaintanance
                                                                            .setEnabled(true);
                                                                }
                                                                break;
                                                            } else {
                                                                edtStandardInitialPrice
                                                                        .setText("TBD");
                                                                edtStandardMaintanance
                                                                        .setText("TBD");
                                                                selected_frequency = frequencySysNameList
                                                                        .get(frequencySpinner.getSelectedItemPosition() - 1);
                                                                if (selected_frequency
                                                                        .equalsIgnoreCase("OneTime")) {
                                                                    edtStandardMaintanance
                                                                            .setEnabled(false);

                                                                } else {
                                                                    edtStandardMaintanance
                                                                            .setEnabled(true);
                                                                }
                                                            }

                                                        } else {
                                                            isRangeMatch = true;
                                                        }
                                                        if (isRangeMatch) {
                                                            break;
                                                        }
                                                    }
                                                    // Carries the end of the search out of the
                                                    // pricing-row loop.
                                                    if (isRangeMatch) {
                                                        break;
                                                    }
                                                }
                                            }

                                        }
                                    }
                                    if (!IsMatchData_new) {
                                        edtStandardInitialPrice
                                                .setText("TBD");
                                        edtStandardMaintanance.setText("TBD");
                                        String selected_frequency_oneTime = frequencySysNameList
                                                .get(frequencySpinner.getSelectedItemPosition() - 1);
                                        if (selected_frequency_oneTime
                                                .equalsIgnoreCase("OneTime")) {
                                            edtStandardMaintanance
                                                    .setEnabled(false);

                                        } else {
                                            edtStandardMaintanance
                                                    .setEnabled(true);
                                        }
                                    } else {
                                        Log.e("", "nomatch");

                                    }
                                } catch (JSONException e) {
                                    Log.e("", e.toString());
                                }

                            } else {
                                edtStandardInitialPrice.setText("TBD");
                                edtStandardMaintanance.setText("TBD");
                                String selected_frequency_oneTime = frequencySysNameList
                                        .get(frequencySpinner.getSelectedItemPosition() - 1);
                                if (selected_frequency_oneTime
                                        .equalsIgnoreCase("OneTime")) {
                                    edtStandardMaintanance
                                            .setEnabled(false);

                                } else {
                                    edtStandardMaintanance
                                            .setEnabled(true);
                                }
                            }

                        } else {
                            // Add mode: package and frequency both have placeholders, so both are
                            // read at position - 1.
                            if (pakageDtoArrayList
                                    .get(pakageSpinner.getSelectedItemPosition() - 1)
                                    .getIsTBD().equals("false")) {

                                // The package's minimum costs for this frequency are stored under
                                // these preference keys; both the Add and the Edit handlers reset
                                // them to empty.
                                SharedPreferencesUtility.putStringPreferences(getActivity(),
                                        "MinimumPackageCost",frequenciesDTOs.get(frequencySpinner
                                                .getSelectedItemPosition() - 1).getMinPackageCost());
                                SharedPreferencesUtility.putStringPreferences(getActivity(),
                                        "MinimumPackageMaintCost",frequenciesDTOs.get(frequencySpinner
                                                .getSelectedItemPosition() - 1).getMinPackageMaintCost());

                                edtStandardInitialPrice.setText(frequenciesDTOs
                                        .get(frequencySpinner.getSelectedItemPosition() - 1)
                                        .getPackageCost());
                                edtStandardMaintanance.setText(frequenciesDTOs
                                        .get(frequencySpinner.getSelectedItemPosition() - 1)
                                        .getPackageMaintCost());


                                String selected_frequency_oneTime = frequencySysNameList
                                        .get(frequencySpinner.getSelectedItemPosition() - 1);
                                if (selected_frequency_oneTime
                                        .equalsIgnoreCase("OneTime")) {
                                    edtStandardMaintanance.setEnabled(false);

                                } else {
                                    edtStandardMaintanance.setEnabled(true);
                                }
                            } else {
                                // A package marked TBD gives "TBD" for both prices.
                                edtStandardInitialPrice.setText("TBD");
                                edtStandardMaintanance.setText("TBD");
                                String selected_frequency_oneTime = frequencySysNameList
                                        .get(frequencySpinner.getSelectedItemPosition() - 1);
                                if (selected_frequency_oneTime
                                        .equalsIgnoreCase("OneTime")) {
                                    edtStandardMaintanance.setEnabled(false);

                                } else {
                                    edtStandardMaintanance.setEnabled(true);
                                }
                            }
                        }
                        ArrayAdapter billing_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,bill_frequencyNameList);
                        spnBillingFrequency.setAdapter(billing_adapter);

                        // Add mode reads the frequency SysName at position - 1, unlike the edit
                        // path above.
                        if (frequencySysNameList.get(frequencySpinner.getSelectedItemPosition() - 1).equalsIgnoreCase("OneTime")){
                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("OneTime")+1);
                            spnBillingFrequency.setEnabled(false);
                        }else {
                            if (serviceSpinner.getSelectedItemPosition()>0){
                                String defaultBillingFrequency = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultBillingFrequency();
                                String defaultBillingFrequencySysName = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultBillingFrequencySysName();
                                String defaultServiceFrequencySysName = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getDefaultServiceFrequencySysName();
                                if (!CommonFunction.checkStringisNull(defaultBillingFrequency,"").equalsIgnoreCase("")){

                                    if (defaultBillingFrequency.equalsIgnoreCase("OtherFrequency")){

                                        if (!CommonFunction.checkStringisNull(defaultBillingFrequencySysName,"").equalsIgnoreCase("")){
                                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(defaultBillingFrequencySysName)+1);
                                        }else {
                                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                        }

                                    }else {

                                        if (!CommonFunction.checkStringisNull(defaultServiceFrequencySysName,"").equalsIgnoreCase("")){
                                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(defaultServiceFrequencySysName)+1);
                                        }else {
                                            spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                        }

                                    }

                                }else {
                                    spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly")+1);
                                }

                            }

                            spnBillingFrequency.setEnabled(true);
                        }
                    }
                } else {
                    // Frequency at position 0. In edit mode that is the first real frequency,
                    // reported on first layout, and it restores the sold row's billing frequency,
                    // prices and discount with billing locked. In add mode it is the placeholder
                    // and nothing changes.
                    if (isedit) {

                        ArrayAdapter billing_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,bill_frequencyNameList);
                        spnBillingFrequency.setAdapter(billing_adapter);
                        spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf(listSoldServiceStandardDTOs.get(position).getBillingFrequencySysName())+1);
                        spnBillingFrequency.setEnabled(false);
                        edtStandardInitialPrice.setText(listSoldServiceStandardDTOs.get(position).getInitialPrice());
                        edtStandardMaintanance.setText(listSoldServiceStandardDTOs.get(position).getMaintenancePrice());
                        edtStandardDiscount.setText(listSoldServiceStandardDTOs.get(position).getDiscount());
                        edtStandardDiscount_percent.setText(listSoldServiceStandardDTOs.get(position).getDiscountPercentage());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };
        frequencySpinner
                .setOnItemSelectedListener(frequencySpinnerListener);
        // The same button adds in add mode and saves the sold row in edit mode.
        if (isedit) {
            buttonAdd.setText("Edit");
        }

        buttonAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Edit saves into the sold row and the store. Fields left empty are saved as
                // "0.0".
                if (isedit) {
                    if (isValidateStandard_edit(spnBillingFrequency, edtStandardInitialPrice,
                            edtStandardDiscount, edtStandardDiscount_percent, edtStandardMaintanance, edtUnit))
                    {
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageCost","");
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageMaintCost","");

                        String service_sysname = "";
                        if (is_plus_service) {
                            service_sysname = listSoldServiceStandardDTOs.get(position).getServiceSysName();
                        } else {
                            service_sysname = listSoldServiceStandardDTOs.get(position).getServiceSysName();
                        }

                        String initialprice = "0.0";
                        String maintenanceprice = "0.0";
                        if (!edtStandardInitialPrice.getText().toString().equalsIgnoreCase("")) {
                            initialprice = edtStandardInitialPrice.getText().toString();
                        }
                        if (!edtStandardMaintanance.getText().toString().equalsIgnoreCase("")) {
                            maintenanceprice = edtStandardMaintanance.getText().toString();
                        }
                        String discount = "0.0";
                        String discountpercent = "0.0";
                        if (!edtStandardDiscount.getText().toString().equalsIgnoreCase("")) {
                            discount = edtStandardDiscount.getText().toString();
                        }
                        if (!edtStandardDiscount_percent.getText().toString().equalsIgnoreCase("")) {
                            discountpercent = edtStandardDiscount_percent.getText().toString();
                        }
                        String unit = "0.0";
                        if (!edtUnit.getText().toString().equalsIgnoreCase("")) {
                            unit = edtUnit.getText().toString();
                        }

                        // Discount is written before the coupon handling, which may replace it
                        // below.
                        listSoldServiceStandardDTOs.get(position).setDiscount(discount);
                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage(discountpercent);
                        // The dialog closes before the rest of the save runs; later work uses only
                        // the views and lists already held.
                        dialog.cancel();


                        // Changing the initial or maintenance price detaches every credit and
                        // discount tied to this row by SoldServiceStandardId, from the store and
                        // from the lists. Prices compare as text, so "50" and "50.0" count as
                        // different.
                        if (!initialprice.equalsIgnoreCase(listSoldServiceStandardDTOs.get(position).getInitialPrice())
                                || !maintenanceprice.equalsIgnoreCase(listSoldServiceStandardDTOs.get(position).getMaintenancePrice())) {

                            ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList_new = new ArrayList<>(leadAppliedCreditList);

                            for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                                if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                    // delete the coupon from the database
                                    dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(i).getDiscountSysName());

                                    leadAppliedCreditList_new.remove(leadAppliedCreditList.get(i));
                                }
                            }

                            leadAppliedCreditList.clear();
                            leadAppliedCreditList.addAll(leadAppliedCreditList_new);


                            // Walks backward so that removing entry i doesn't shift entries not
                            // yet visited.
                            for (int i = leadAppliedCreditList.size() - 1; i >= 0; i--) {
                                if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                    // delete the coupon from the database
                                    dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(i).getDiscountSysName());
                                    leadAppliedCreditList.remove(i);
                                }
                            }
                            // Each discount coupon tied to this row has its applied initial
                            // discount taken off the row's discount, and the percent is
                            // recomputed. For example, a discount of 20 with a coupon of 5 leaves
                            // 15, which against an initial price of 150 is 10.0 %. A result below
                            // zero is saved as "00.00" with a percent of 0.0. The base is the
                            // row's stored price, the unit total for unit-based services, read
                            // before the new initial price is saved below.
                            if (leadAppliedDiscountList.size() > 0) {

                                for (int i = leadAppliedDiscountList.size() - 1; i >= 0; i--) {
                                    if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {

                                        double disc = Double.parseDouble(CommonFunction.checkString(discount, "00.00"))
                                                - Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountList.get(i).getAppliedInitialDiscount(), "00.00"));

                                        double disc_percent = 0.0;
                                        if (disc < 0)
                                            listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                                        else {
                                            listSoldServiceStandardDTOs.get(position).setDiscount("" + disc);
                                            disc_percent = (disc / (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(position)
                                                    .getServiceSysName()).equals("true") ? Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs
                                                    .get(position).getFinalUnitBasedInitialPrice(), "0")) : Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs
                                                    .get(position).getInitialPrice(), "0")))) * 100;
                                        }
                                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage("" + disc_percent);
                                        // delete the coupon from the database
                                        dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountList.get(i).getDiscountSysName());
                                        leadAppliedDiscountList.remove(i);
                                    }
                                }

                            } else {
                                listSoldServiceStandardDTOs.get(position).setDiscount(discount);
                                listSoldServiceStandardDTOs.get(position).setDiscountPercentage(discountpercent);

                            }
                            // Refreshes the coupon views from the list after removals.
                            setCouponDetailsOnView(leadAppliedDiscountList);

                        }

                        // Edit lists have no frequency placeholder, so position indexes them
                        // directly; the billing list has its leading entry, hence - 1.
                        listSoldServiceStandardDTOs.get(position).setServiceFrequency(
                                frequencyNameList.get(frequencySpinner.getSelectedItemPosition()));
                        listSoldServiceStandardDTOs.get(position).setFrequencySysName(
                                frequencySysNameList.get(frequencySpinner
                                        .getSelectedItemPosition()));
                        listSoldServiceStandardDTOs.get(position).setBillingFrequencySysName(
                                bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition() - 1));
                        listSoldServiceStandardDTOs.get(position).setInitialPrice(initialprice);
                        listSoldServiceStandardDTOs.get(position).setMaintenancePrice(maintenanceprice);
                        listSoldServiceStandardDTOs.get(position).setUnit(unit);

                        // Unit-based rows store totals: a price of 25 with 4 units gives 100, and
                        // FinalPrice is the initial total less the discount, e.g. 100 − 15 = 85. A
                        // unit saved as "0.0" gives totals of 0. Other rows copy the entered
                        // prices and leave FinalPrice unchanged here.
                        if (dpsFunctionFlow.getUnitBasedService(listSoldServiceStandardDTOs
                                .get(position).getServiceSysName()).equalsIgnoreCase("true")) {
                            double finalunitinitalprice = Double.parseDouble(listSoldServiceStandardDTOs
                                    .get(position).getInitialPrice())
                                    * Double.parseDouble(listSoldServiceStandardDTOs
                                    .get(position).getUnit());
                            double finalunitmaintprice = Double.parseDouble(listSoldServiceStandardDTOs
                                    .get(position).getMaintenancePrice())
                                    * Double.parseDouble(listSoldServiceStandardDTOs
                                    .get(position).getUnit());
                            listSoldServiceStandardDTOs
                                    .get(position)
                                    .setFinalUnitBasedInitialPrice(
                                            String.valueOf(finalunitinitalprice));
                            listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice(
                                    String.valueOf(finalunitmaintprice));
                            listSoldServiceStandardDTOs.get(position).setFinalPrice(""+(finalunitinitalprice - Double.parseDouble(
                                    listSoldServiceStandardDTOs.get(position).getDiscount())));


                        } else {

                            listSoldServiceStandardDTOs
                                    .get(position)
                                    .setFinalUnitBasedInitialPrice(
                                            listSoldServiceStandardDTOs.get(position)
                                                    .getInitialPrice());
                            listSoldServiceStandardDTOs
                                    .get(position)
                                    .setFinalUnitBasedMaintPrice(
                                            listSoldServiceStandardDTOs.get(position)
                                                    .getMaintenancePrice());


                        }
                        // Parameter-priced rows are saved with an empty package id and name.
                        // Package rows take the package at the spinner position, which has no
                        // placeholder in edit mode, and record it on the sold row too.
                        if (is_plus_service) {
                            if (dpsFunctionFlow.getParametrizedPriceDcs(listSoldServiceStandardDTOs
                                    .get(position).getServiceSysName()).equalsIgnoreCase("true")) {
                                dpsFunctionFlow.update_Sales_Standard_Service_res(frequencyNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        frequencySysNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition()-1),
                                        initialprice, discount, discountpercent, maintenanceprice, "", "", unit, leadID, service_sysname, "", "", "");
                            } else {

                                listSoldServiceStandardDTOs.get(position).setPackageId(
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getServicePackageId());
                                listSoldServiceStandardDTOs.get(position)
                                        .setServicePackageName(
                                                pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getPackageName());
                                dpsFunctionFlow.update_Sales_Standard_Service_res(frequencyNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        frequencySysNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition()-1),
                                        initialprice, discount, discountpercent, maintenanceprice,
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getServicePackageId(),
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getPackageName(), unit, leadID, service_sysname, "", "", "");
                            }
                        } else {

                            if (dpsFunctionFlow.getParametrizedPriceDcs(listSoldServiceStandardDTOs
                                    .get(position).getServiceSysName()).equalsIgnoreCase("true")) {
                                dpsFunctionFlow.update_Sales_Standard_Service_res(frequencyNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        frequencySysNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition()-1),
                                        initialprice, discount, discountpercent, maintenanceprice, "", "", unit, leadID, service_sysname, "", "", "");
                            } else {
                                listSoldServiceStandardDTOs.get(position).setPackageId(
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getServicePackageId());
                                listSoldServiceStandardDTOs.get(position)
                                        .setServicePackageName(
                                                pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getPackageName());

                                dpsFunctionFlow.update_Sales_Standard_Service_res(frequencyNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        frequencySysNameList.get(frequencySpinner.getSelectedItemPosition()),
                                        bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition()-1),
                                        initialprice, discount, discountpercent, maintenanceprice,
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getServicePackageId(),
                                        pakageDtoArrayList.get(pakageSpinner.getSelectedItemPosition()).getPackageName(), unit, leadID, service_sysname, "", "", "");
                            }
                        }
                        // Redraws the sold-service list with the edited row.
                        salesStepThirdAdapterStandard.notifyDataSetChanged();
                    } else {
                        // Validation failed: the collected messages are shown and nothing is
                        // saved.
                        charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItemsStd, objectFocus);
                    }
                } else {
                    // Add mode. After validation, a service already sold at the same frequency is
                    // refused. The pair checked is the plus service's SysName in plus mode and the
                    // service's otherwise, with the frequency read at position - 1.
                    if (isValidateStandard(categorySpinner, serviceSpinner,
                            plus_serviceSpinner, frequencySpinner, edtStandardInitialPrice,
                            edtStandardDiscount, edtStandardDiscount_percent, edtStandardMaintanance, pakageSpinner, spnBillingFrequency, edtUnit, pakageDropdown)) {
                        // Cleared before the add, so values left by the frequency listener don't
                        // outlive this dialog.
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageCost","");
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageMaintCost","");

                        if (!isServiceFrequencyComboExist(is_plus_service ?
                                plusServiceDtoArrayList_new.get(plus_serviceSpinner.getSelectedItemPosition() - 1).getSysName()
                                : serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getSysName(),
                                frequencySysNameList.get(frequencySpinner.getSelectedItemPosition() - 1))) {
                            if (is_plus_service) {
                                String service_sysname = "";
                                // Looks up the parent's sold row. A matching service frequency and
                                // billing frequency adds straight away; a difference asks first,
                                // and "Yes" adds anyway. Only the first sold row of the parent is
                                // examined. If the parent isn't sold, nothing happens and the
                                // dialog stays open.
                                service_sysname = serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getSysName();
                                // the parent service must already be sold; compare its frequencies with the selected ones
                                for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                                    if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(service_sysname)) {
                                        if (listSoldServiceStandardDTOs.get(i).getFrequencySysName().equals(frequencySysNameList
                                                .get(frequencySpinner.getSelectedItemPosition() - 1)) && listSoldServiceStandardDTOs.get(i).getBillingFrequencySysName().equals(
                                                bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition() - 1))) {
                                            dialog.cancel();
                                            addStandardService(categorySpinner, serviceSpinner,
                                                    plus_serviceSpinner, frequencySpinner, spnBillingFrequency, dialog, edtStandardInitialPrice,
                                                    edtStandardDiscount, edtStandardDiscount_percent, edtStandardMaintanance, pakageSpinner, is_plus_service, edtUnit,
                                                    plusServiceDtoArrayList_new.get(plus_serviceSpinner
                                                            .getSelectedItemPosition() - 1).getParameterizedPriced(), IsMatchData_new);
                                        } else {
                                            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getActivity());
                                            dlgAlert.setTitle("Alert!");
                                            dlgAlert.setMessage("Either Service frequency or billing frequency is different. ");
                                            dlgAlert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    dialog.cancel();
                                                    addStandardService(categorySpinner, serviceSpinner,
                                                            plus_serviceSpinner, frequencySpinner, spnBillingFrequency, dialog, edtStandardInitialPrice,
                                                            edtStandardDiscount, edtStandardDiscount_percent, edtStandardMaintanance, pakageSpinner, is_plus_service, edtUnit,
                                                            plusServiceDtoArrayList_new.get(plus_serviceSpinner
                                                                    .getSelectedItemPosition() - 1).getParameterizedPriced(), IsMatchData_new);
                                                }
                                            });
                                            // Cancel in the alert closes only the alert; the
                                            // service dialog stays open for changes.
                                            dlgAlert.setNegativeButton("Cancel", null);
                                            dlgAlert.show();
                                        }
                                        break;
                                    }
                                }
                            } else {
                                dialog.cancel();

                                // A non-plus service has no parent rule and is added at once.
                                addStandardService(categorySpinner, serviceSpinner,
                                        plus_serviceSpinner, frequencySpinner, spnBillingFrequency, dialog, edtStandardInitialPrice,
                                        edtStandardDiscount, edtStandardDiscount_percent, edtStandardMaintanance, pakageSpinner, is_plus_service, edtUnit,
                                        serviceDtoArrayList.get(serviceSpinner.getSelectedItemPosition() - 1).getParameterizedPriced(), IsMatchData_new);
                            }
                        } else {
                            // The dialog stays open so another frequency can be chosen.
                            CommonFunction.showMessage(
                                    "Service is already added for this service and frequency combination.",
                                    getActivity());
                        }

                    } else {
                        // Cleared on a refused add as well, matching the successful path.
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageCost","");
                        SharedPreferencesUtility.putStringPreferences(getActivity(),
                                "MinimumPackageMaintCost","");
                        charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItemsStd, objectFocus);
                    }
                }
            }

            // True when a sold row has exactly this SysName and frequency SysName, compared
            // case-sensitively. Billing frequency and package don't count, so a second row for the
            // same service and frequency is refused whatever its billing frequency.
            private boolean isServiceFrequencyComboExist(String service_using_id, String frequency_using_id) {

                for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                    if (listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(service_using_id)
                            && listSoldServiceStandardDTOs.get(i).getFrequencySysName().equals(frequency_using_id)) {
                        return true;
                    }
                }
                return false;
            }

        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel writes nothing to the store; the minimum package cost preferences stay as
                // the frequency listener left them.
                dialog.dismiss();
            }
        });
        // Shown last, after every listener is attached, so the first selections reported on layout
        // already run the full chain, including the edit-mode restores.
        dialog.show();

    }

    /**
     * Checks the standard price fields and returns true only when all pass. Messages go into
     * MandatoryList, which is cleared first. Most checks return on the first failure, but a
     * missing billing frequency and an empty maintenance price are only recorded, so those two can
     * appear together with one other message.
     */
    private boolean isValidateStandard_edit(Spinner spinnerFrequency, EditText initialprice, EditText discount, EditText discount_per, EditText maintainaceprice, EditText periodMult) {
        isValidateStd = true;
        MandatoryList.clear();

        // Position 0 is the leading prompt entry. The frequency lists are read with position - 1
        // elsewhere, so the spinner holds one more entry than those lists.
        if (spinnerFrequency.getSelectedItemPosition() == 0) {
            MandatoryList.add("Please select Billing Frequency");
            isValidateStd = false;

        }
        if (initialprice.getText().toString().length()==0) {
            MandatoryList.add("Please enter Initial price");
            isValidateStd = false;
            return false;
        }
        try {
            // A missing minimum-cost preference defaults to "0", so no minimum applies. A
            // non-numeric price such as "TBD", or an empty maintenance price, throws
            // NumberFormatException here. The rest of the try is skipped and validation carries
            // on.
            if (Double.parseDouble(initialprice.getText().toString()) < Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(), "MinimumPackageCost"), "0"))) {
                MandatoryList.add("Minimum package initial cost is " + SharedPreferencesUtility.getStringPreferences(getActivity(), "MinimumPackageCost"));
                isValidateStd = false;
                return false;
            }
            if (Double.parseDouble(maintainaceprice.getText().toString()) < Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(), "MinimumPackageMaintCost"), "0"))) {
                MandatoryList.add("Minimum package maintainance cost is " + SharedPreferencesUtility.getStringPreferences(getActivity(), "MinimumPackageMaintCost"));
                isValidateStd = false;
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String d, dp;
        // An empty discount or discount % is treated as "0" for the format checks below.
        if (discount.getText().toString().equals("")) {
            d = "0";
        } else {
            d = discount.getText().toString();
        }
        if (discount_per.getText().toString().equals("")) {
            dp = "0";
        } else {
            dp = discount_per.getText().toString();
        }

        // Rejects more than one dot or a trailing dot, e.g. "1.2.3" or "5.".
        if (d.length() > 0) {
            int count = 0;
            for (int i = 0; i < d.length(); i++) {
                if (d.charAt(i) == '.') {
                    count++;
                }
            }

            if (count > 1) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;
            } else if (d.endsWith(".")) {
                MandatoryList.add("Enter Discount in correct format");
                isValidateStd = false;
                return false;

            }
        }
        if (initialprice.getText().toString().length() > 0) {
            String ip = initialprice.getText().toString();
            int count = 0;
            for (int i = 0; i < ip.length(); i++) {
                if (ip.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            } else if (ip.endsWith(".")) {
                MandatoryList.add("Enter Initial Price in correct format");
                isValidateStd = false;
                return false;
            }
        }
        if (maintainaceprice.getText().toString().length() > 0) {
            String mp = maintainaceprice.getText().toString();
            int count = 0;
            for (int i = 0; i < mp.length(); i++) {
                if (mp.charAt(i) == '.') {
                    count++;
                }
            }
            if (count > 1) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;
            } else if (mp.endsWith(".")) {
                MandatoryList.add("Enter Maintenance Price in correct format");
                isValidateStd = false;
                return false;
            }
        }
        Log.e("initial", "" + initialprice.getText().toString());
        // "TBD" as the initial price skips the discount-against-price comparison.
        if (initialprice.getText().toString().equals("TBD")) {

        } else {
            Log.e("initial", "" + initialprice.getText().toString());
            double init_value = Double.parseDouble(initialprice.getText().toString());
            String pm = periodMult.getText().toString();
            pm = CommonFunction.checkString(pm, "0");
            double pmd = Double.parseDouble(pm);
            // With a period multiplier above 1, the discount is compared against the multiplied
            // price. For example, an initial price of 50 with a multiplier of 3 allows a discount
            // of up to 150.
            if (pmd > 1) {
                init_value = initialprice.getText().toString().length() > 0 ? Double.parseDouble(initialprice.getText().toString()) * Double.parseDouble(periodMult.getText().toString()) : 0.00;
            }
            double d_value = d.length() > 0 ? Double.parseDouble(d) : 0.00;

           // When the price and the discount are both zero, there is nothing to compare.
           if ((init_value != 0) || (d_value != 0)) {
                if ((init_value > 0.0 && d_value <= 0.0) || init_value >= d_value) {

                } else {
                    MandatoryList.add("Discount should be less than Initial Price");
                    isValidateStd = false;
                    return false;
                }
            }
        }
        if (dp.length() > 0) {
            int countdp = 0;
            for (int i = 0; i < dp.length(); i++) {
                if (dp.charAt(i) == '.') {
                    countdp++;
                }
            }

            if (countdp > 1) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;
            } else if (dp.endsWith(".")) {
                MandatoryList.add("Enter Discount % in correct format");
                isValidateStd = false;
                return false;

            } else {
                // A percentage of exactly 100 passes; anything above it fails.
                if (Double.parseDouble(dp) <= 100) {

                } else {
                    MandatoryList.add("Discount cannot be greater than 100%");
                    isValidateStd = false;
                    return false;
                }
            }
        }

        // Recorded without returning, so the result still comes back through isValidateStd.
        if (maintainaceprice.getText().toString().length() == 0) {
            MandatoryList.add("Please enter Maintenance price");
            isValidateStd = false;

        }

        return isValidateStd;
    }

    /**
     * Hands the lead ID to step four under the "salesDetailData" key. The back stack entry lets
     * Back return to this step.
     */
    private void goToStepFour() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("salesDetailData", leadID);
        Fragment fragment = new Tab_SalesWizardStepFourFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentParentViewGroup, fragment);
        fragmentTransaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
        fragmentTransaction.commit();
    }

    /**
     * Builds a DTO from the entry form, appends it to the list and rebuilds the list view. New
     * entries start unsold and taxable, with ID "0".
     */
    private void addNonStandardService(EditText edit_ServiceName, EditText edit_Description, EditText edit_Initialprice, EditText discountPrice, EditText discount_Per, EditText edit_Maintenance, String departmentSysName, EditText edit_Terms, Spinner spin_BillingFrequency, Spinner spin_serviceFrequency) {

        String totDis = discountPrice.getText().toString();
        Log.e("x", "" + totDis);
        SoldServiceNonStandardDTO soldServiceNonStandardDTO = new SoldServiceNonStandardDTO();
        soldServiceNonStandardDTO.setServiceName(edit_ServiceName.getText().toString().trim());
        soldServiceNonStandardDTO.setServiceDescription(edit_Description.getText().toString().trim());
        soldServiceNonStandardDTO.setTaxable(true);
        // Empty price fields are written back as "00.00" so that the parses below get a number.
        if (edit_Initialprice.getText().toString().equals("")) {
            edit_Initialprice.setText("00.00");
        }
        if (discountPrice.getText().toString().equals("")) {
            discountPrice.setText("00.00");
        }
        if (edit_Maintenance.getText().toString().equals("")) {
            edit_Maintenance.setText("00.00");
        }
        soldServiceNonStandardDTO.setInitialPrice(edit_Initialprice.getText().toString());
        if (CommonFunction.checkString(edit_Initialprice.getText().toString(), "").equals("")) {
            soldServiceNonStandardDTO.setDiscount("00.00");
            soldServiceNonStandardDTO.setDiscountPercentage("0");
        } else {
            if (Double.valueOf(edit_Initialprice.getText().toString()) > 0) {
                soldServiceNonStandardDTO.setDiscount(CommonFunction.checkString(totDis, "00.00"));
                // A positive discount amount sets the percentage. For example, 25 off 200 gives 25
                // / 200 * 100 = 12.5, rounded to two places. Otherwise the typed percentage is
                // kept.
                if (Double.valueOf(soldServiceNonStandardDTO.getDiscount()) > 0) {
                    soldServiceNonStandardDTO.setDiscountPercentage(CommonFunction.round_string(Double.valueOf(soldServiceNonStandardDTO.getDiscount()) / Double.valueOf(edit_Initialprice.getText().toString()) * 100, 2));
                } else {
                    soldServiceNonStandardDTO.setDiscountPercentage(CommonFunction.checkString(discount_Per.getText().toString(), "0"));
                }
            } else {
                soldServiceNonStandardDTO.setDiscount("00.00");
                soldServiceNonStandardDTO.setDiscountPercentage("0");
            }
        }
        soldServiceNonStandardDTO.setSold(false);

        // Position - 1 skips the spinner's leading prompt entry. Unlike the billing frequency
        // below, there is no fallback here.
        soldServiceNonStandardDTO.setServiceFrequency(service_frequencySysNameList.get(spin_serviceFrequency.getSelectedItemPosition() - 1));
        Log.e("servicefrequency", service_frequencySysNameList.get(spin_serviceFrequency.getSelectedItemPosition() - 1));
        // Final price is initial minus discount as a double, e.g. 200 - 25 gives "175.0".
        soldServiceNonStandardDTO
                .setFinalPrice(""
                        + (Double.parseDouble(soldServiceNonStandardDTO
                        .getInitialPrice()) - Double
                        .parseDouble(soldServiceNonStandardDTO
                                .getDiscount())));
        soldServiceNonStandardDTO.setCreatedDate(CommonFunction
                .getCurrentDateTime());
        soldServiceNonStandardDTO.setCreatedBy(createdBy);
        soldServiceNonStandardDTO.setModifiedDate(CommonFunction
                .getCurrentDateTime());
        soldServiceNonStandardDTO.setModifiedBy(createdBy);
        soldServiceNonStandardDTO.setModifiedInitialPrice(edit_Initialprice.getText().toString());
        soldServiceNonStandardDTO.setModifiedMaintenancePrice("0");
        soldServiceNonStandardDTO.setDepartmentSysname(departmentSysName);
        soldServiceNonStandardDTO.setSoldServiceNonStandardId("0");
        soldServiceNonStandardDTO.setNonStdServiceTermsConditions(edit_Terms.getText().toString());
        try {
            // Any lookup failure, such as the prompt entry giving index -1, falls back to
            // "OneTime".
            soldServiceNonStandardDTO.setBillingFrequencySysName(bill_frequencySysNameList.get(spin_BillingFrequency.getSelectedItemPosition() - 1));
        } catch (Exception e) {
            soldServiceNonStandardDTO.setBillingFrequencySysName("OneTime");
            e.printStackTrace();
        }


        soldServiceNonStandardDTO
                .setMaintenancePrice(edit_Maintenance.getText().toString());
        soldServiceNonStandardDTO.setFrequencySysName(service_frequencySysNameList.get(spin_serviceFrequency.getSelectedItemPosition() - 1));
        Log.e("frequencysysname", service_frequencySysNameList.get(spin_serviceFrequency.getSelectedItemPosition() - 1));
        String initial_price = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edit_Initialprice.getText().toString(), "00.00")), 2);
        String maintainance_price = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(edit_Maintenance.getText().toString(), "00.00")), 2);

        // Yearly occurrence counts for the service and billing frequencies. They default to 0 when
        // the lookup returns nothing. A zero billing count makes the division below produce
        // Infinity or NaN, not an exception.
        int yearfrequency = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getFrequencySysName()), "0"));
        int billing_yearfrequency = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getBillingFrequencySysName()), "0"));
        double oneTimeInitialPrice = 0;
        double maintenancePrice = 0;
        // An unparsable price leaves the value at 0.
        try {
            oneTimeInitialPrice = Double.valueOf(CommonFunction.checkString(initial_price, "00.00"));
        } catch (NumberFormatException e) {

        }
        try {
            maintenancePrice = Double.valueOf(CommonFunction.checkString(maintainance_price, "00.00"));
        } catch (NumberFormatException e) {

        }
        double finalBillingPrice = 0;
        // One-time services bill from the initial price. Recurring services bill from the
        // maintenance price.
        if (soldServiceNonStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime")) {
            finalBillingPrice = (oneTimeInitialPrice * yearfrequency) / billing_yearfrequency;
        } else {
            boolean maintprice_flag = PreferenceConnector.readBoolean(getActivity(), "MaintenancePriceCalculationUsing", false);

            if (soldServiceNonStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly")) {
                finalBillingPrice = (maintenancePrice * yearfrequency) / billing_yearfrequency;
            } else {
                // When the preference is set, non-yearly services count one occurrence fewer. For
                // example, maintenance 40, serviced 12 times a year and billed 4 times a year,
                // gives 40 * 12 / 4 = 120, or 40 * 11 / 4 = 110 with the flag.
                if (maintprice_flag) {
                    finalBillingPrice = (maintenancePrice * (yearfrequency - 1)) / billing_yearfrequency;
                } else {
                    finalBillingPrice = (maintenancePrice * (yearfrequency)) / billing_yearfrequency;
                }
            }
        }
        soldServiceNonStandardDTO.setBillingFrequencyPrice(CommonFunction.round_string(finalBillingPrice, 2));
        listSoldServiceNonStandardDTOs.add(soldServiceNonStandardDTO);
        setupNonStandard();
        Toast.makeText(getActivity(), "Service added sucessfully",
                Toast.LENGTH_LONG).show();
        // Hides the soft keyboard if a view still has focus after adding.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Builds a new adapter over the shared list on every call, so row callbacks always act on
     * listSoldServiceNonStandardDTOs by position.
     */
    private void setupNonStandard() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewNonStandard.setLayoutManager(layoutManager);
        salesStepThirdAdapterNonStandard = new Tab_SalesStepThirdAdapterNonStandard(listSoldServiceNonStandardDTOs, leadStatus, leadStage, isCoupon, getActivity(), new Tab_SalesStepThirdAdapterNonStandard.BtnClickListener() {

            @Override
            public void onDeleteBtnClick(final int position) {

                final AlertDialog.Builder alDelstandardService = new AlertDialog.Builder(getActivity());
                alDelstandardService.setTitle("Delete Sevice");
                alDelstandardService.setMessage("Do you want to delete Service?");
                alDelstandardService.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes by the position passed when the delete was requested, then
                        // redraws the whole list.
                        listSoldServiceNonStandardDTOs.remove(position);
                        salesStepThirdAdapterNonStandard.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "Service deleted sucessfully",
                                Toast.LENGTH_LONG).show();
                    }
                });
                alDelstandardService.setNegativeButton("Cancel", null);
                alDelstandardService.show();
            }

            @Override
            public void onCheckedBtnClick(int position, boolean checkedBtnClick) {
                listSoldServiceNonStandardDTOs.get(position).setSold(
                        checkedBtnClick);
            }

            @Override
            public void onCheckedBtnClick_taxable(int position, boolean checkedBtnClick) {
                listSoldServiceNonStandardDTOs.get(position).setTaxable(
                        checkedBtnClick);
            }


            @Override
            public void onEdittxtClick(final int positionn, String discount, String discount_per, final EditText edit_discount, final EditText edit_discount_per) {

                // The typed discount and percentage are stored before the check, so a value above
                // the initial price stays on the DTO until the dialog is confirmed.
                listSoldServiceNonStandardDTOs.get(positionn).setDiscount(
                        discount.toString());
                listSoldServiceNonStandardDTOs.get(positionn).setDiscountPercentage(discount_per);
                Double iniPrice = Double.valueOf(0);
                iniPrice = Double.parseDouble(listSoldServiceNonStandardDTOs.get(positionn).getInitialPrice());
                if ((Double.parseDouble(discount.toString()) > iniPrice)) {
                    final AlertDialog.Builder alDiscountPrice = new AlertDialog.Builder(getActivity());
                    alDiscountPrice.setMessage("Discount should be less than Initial Price");
                    // The dialog cannot be dismissed by cancelling, so its button is the only way
                    // out, and that button resets the discount.
                    alDiscountPrice.setCancelable(false);
                    alDiscountPrice.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            (edit_discount).setText("00.00");

                            (edit_discount_per).setText("0");
                            listSoldServiceNonStandardDTOs
                                    .get(positionn).setDiscount("00.00");
                            listSoldServiceNonStandardDTOs.get(positionn).setDiscountPercentage("0");
                        }
                    });
                    alDiscountPrice.show();
                }

            }


            @Override
            public void onEdittxtFocus(int position) {
                // Hides both bottom sheet layouts whenever a row's field gains focus.
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                }
                if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_addimage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEditnonService(int position) {

                // Reopens the service form in edit mode for this row.
                NonStandardServiceAlert(true, position);
            }
        });
        recyclerViewNonStandard.setAdapter(salesStepThirdAdapterNonStandard);
        recyclerViewNonStandard.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterNonStandard.notifyDataSetChanged();
    }


    /**
     * Builds one SoldServiceStandardDTO from the dialog's spinners and fields, appends it to
     * listSoldServiceStandardDTOs and refreshes both lists. The selected service, package and
     * frequency spinners must each be past position 0, or the "- 1" lookups throw
     * IndexOutOfBoundsException. Price, discount and unit fields must be empty, "TBD" or numeric
     * where they are parsed, because Double.valueOf and parseDouble throw NumberFormatException
     * and nothing here catches it.
     */
    private void addStandardService(final Spinner spn_tax, final Spinner spn_Services,
                                    final Spinner spn_servicePlus,
                                    final Spinner spn_Frequency,
                                    final Spinner spn_bill_Frequency, final Dialog dialog,
                                    EditText edt_initialPrice, EditText edt_initial_discount,
                                    EditText edt_initial_discountPercentage,
                                    EditText edt_maintenancePrice,
                                    Spinner spn_package,
                                    boolean is_plus_service, EditText edt_unit,
                                    boolean is_without_package,
                                    boolean is_fixed_price) {

        SoldServiceStandardDTO soldServiceStandardDTO = new SoldServiceStandardDTO();


        // ADDED SERVICE DETAIL

        if (is_plus_service) {
            // Spinner position 0 has no entry in the backing list, so list index is position - 1.
            // For example, position 3 reads element 2.
            soldServiceStandardDTO.setDescription(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getDescription());
            soldServiceStandardDTO.setServiceId(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getServiceMasterId()); // service Id
            soldServiceStandardDTO.setServiceSysName(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getSysName()); // sys name
            soldServiceStandardDTO.setServiceName(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName())); // Service Name
            soldServiceStandardDTO.setServiceTermsConditions(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getTermsConditions()); // Terms and condition
            soldServiceStandardDTO.setInitialEstimatedDuration(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getInitialEstimatedDuration());
            soldServiceStandardDTO.setInitialServiceMasterId(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getInitialServiceMasterId());
            soldServiceStandardDTO.setInitialServiceSysName(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getInitialServiceSysName());

            // Is initial service
            soldServiceStandardDTO.setIsInitialService(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getIsInitialService());
            soldServiceStandardDTO.setPrice(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getPrice());
            // Department System Name
            soldServiceStandardDTO.setDepartmentSysName(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getDepartmentSysName());
            soldServiceStandardDTO.setDepartmentId(plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getDepartmentId());
        } else {
            soldServiceStandardDTO.setDescription(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getDescription());
            soldServiceStandardDTO.setServiceId(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getServiceMasterId()); // service Id
            soldServiceStandardDTO.setServiceSysName(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getSysName()); // sys name
            soldServiceStandardDTO.setServiceName(dpsFunctionFlow.getServiceName(soldServiceStandardDTO.getServiceSysName())); // Service Name
            soldServiceStandardDTO.setServiceTermsConditions(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getTermsConditions()); // Terms and condition
            soldServiceStandardDTO.setInitialEstimatedDuration(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getInitialEstimatedDuration());
            soldServiceStandardDTO.setInitialServiceMasterId(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getInitialServiceMasterId());
            soldServiceStandardDTO.setInitialServiceSysName(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getInitialServiceSysName());

            // Is initial service
            soldServiceStandardDTO.setIsInitialService(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getIsInitialService());
            soldServiceStandardDTO.setPrice(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getPrice());
            // Department System Name
            soldServiceStandardDTO.setDepartmentSysName(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getDepartmentSysName());
            soldServiceStandardDTO.setDepartmentId(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getDepartmentId());

        }


// FREQUENCY
        soldServiceStandardDTO.setServiceFrequency(frequencyNameList.get(spn_Frequency.getSelectedItemPosition()));

// TAX
        soldServiceStandardDTO.setTaxable(serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getTaxable());
        soldServiceStandardDTO.setFrequencySysName(frequencySysNameList.get(spn_Frequency.getSelectedItemPosition() - 1));

        soldServiceStandardDTO.setBillingFrequencySysName(bill_frequencySysNameList.get(spn_bill_Frequency.getSelectedItemPosition() - 1));

// DISCOUNT
        if (!CommonFunction.checkString(edt_initialPrice.getText().toString(), "").equals("")) {
            if (!edt_initialPrice.getText().toString().equalsIgnoreCase("TBD")) {
                if (Double.valueOf(edt_initialPrice.getText().toString()) > 0) {
                    soldServiceStandardDTO.setDiscount(CommonFunction.checkString(edt_initial_discount.getText().toString(), "00.00"));
                    if (Double.valueOf(soldServiceStandardDTO.getDiscount()) > 0) {

                        // A typed discount amount wins over a typed percentage, and the percentage
                        // is derived from it. For example, a discount of 25 on an initial price of
                        // 200 gives 25 / 200 * 100 = 12.5.
                        soldServiceStandardDTO.setDiscountPercentage(CommonFunction.round_string((Double.valueOf(soldServiceStandardDTO.getDiscount()) / Double.valueOf(edt_initialPrice.getText().toString()) * 100), 2));

                    } else {
                        // With no positive amount, the typed percentage is stored as entered, or
                        // "0" when blank.
                        soldServiceStandardDTO.setDiscountPercentage(CommonFunction.checkString(edt_initial_discountPercentage.getText().toString(), "0"));
                    }
                } else {
                    soldServiceStandardDTO.setDiscount("00.00");
                    soldServiceStandardDTO.setDiscountPercentage("0");
                }
            } else {
                soldServiceStandardDTO.setDiscount("00.00");
                soldServiceStandardDTO.setDiscountPercentage("0");
            }
        } else {
            soldServiceStandardDTO.setDiscount("00.00");
            soldServiceStandardDTO.setDiscountPercentage("0");
        }
// UNIT
        if (edt_unit.getText().toString().equals("")) {
            soldServiceStandardDTO.setUnit("0.0");
        } else {
            soldServiceStandardDTO.setUnit(CommonFunction.round_string((Double.valueOf(CommonFunction.checkString(edt_unit.getText().toString(), ""))), 2));
        }
        soldServiceStandardDTO.setSold(false);

        // The without-package path takes its pricing parameters from the service itself, and its
        // price mode from is_fixed_price. The package path takes the mode from the package's IsTBD
        // flag.
        if (is_without_package) {

            // Collect the non-default pricing parameters of the chosen service
            JSONArray serviceParametersDcs = new JSONArray();
            String serviceSysName = "";
            if (is_plus_service) {
                serviceParametersDcs = plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getServiceParametersDcs();
                serviceSysName = plusServiceDtoArrayList_new.get(spn_servicePlus.getSelectedItemPosition() - 1).getSysName();
            } else {
                serviceParametersDcs = serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getServiceParametersDcs();
                serviceSysName = serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getSysName();
            }
            List<SoldServiceStandard_PricingParamDTO> list = new ArrayList<>();
            // Only entries whose IsDefault reads "false" (any case) become pricing parameters.
            // optString yields "" for a missing key, so an entry without IsDefault is left out. An
            // element that is not an object throws inside the try, so only that element is skipped
            // and the loop goes on.
            for (int i = 0; i < serviceParametersDcs.length(); i++) {
                try {
                    JSONObject jsonObject = serviceParametersDcs.getJSONObject(i);
                    if (jsonObject.optString("IsDefault").equalsIgnoreCase("false")) {
                        SoldServiceStandard_PricingParamDTO soldServiceStandard_pricingParamDTO = new SoldServiceStandard_PricingParamDTO();
                        // Each parameter starts with an empty pricing id, a zero unit, zero final
                        // prices and no price-change flags. Only the names and catalogue unit
                        // prices come from the service.
                        soldServiceStandard_pricingParamDTO.setAdditionalParameterPricingId("");
                        soldServiceStandard_pricingParamDTO.setLeadId(leadID);
                        soldServiceStandard_pricingParamDTO.setServiceSysName(serviceSysName);
                        soldServiceStandard_pricingParamDTO.setAdditionalParameterName(jsonObject.optString("Name"));
                        soldServiceStandard_pricingParamDTO.setMinimumPrice(jsonObject.optString("MinimumPrice"));
                        soldServiceStandard_pricingParamDTO.setInitialUnitPrice(jsonObject.optString("InitialUnitPrice"));
                        soldServiceStandard_pricingParamDTO.setMaintUnitPrice(jsonObject.optString("MaintUnitPrice"));
                        soldServiceStandard_pricingParamDTO.setUnitName(jsonObject.optString("UnitName"));
                        soldServiceStandard_pricingParamDTO.setAddiParamSysname(jsonObject.optString("SysName"));
                        soldServiceStandard_pricingParamDTO.setUnit("0.0");
                        soldServiceStandard_pricingParamDTO.setFinalInitialUnitPrice("00.00");
                        soldServiceStandard_pricingParamDTO.setFinalMaintUnitPrice("00.00");
                        soldServiceStandard_pricingParamDTO.setInitalPricechange(false);
                        soldServiceStandard_pricingParamDTO.setMaintPricechange(false);
                        soldServiceStandard_pricingParamDTO.setModifiedBy(createdBy);
                        soldServiceStandard_pricingParamDTO.setCreatedBy(createdBy);
                        list.add(soldServiceStandard_pricingParamDTO);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Gson gson = new Gson();
            Type listType = new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
            }.getType();
            // Gson writes an empty list as "[]", so a service with no non-default parameters
            // stores "[]" here.
            JsonElement jsonArray = gson.toJsonTree(list, listType);
            if (!CommonFunction.checkString(jsonArray.toString(), "").equals("")) {
                soldServiceStandardDTO.setAdditionalParameterPriceDcs(jsonArray.getAsJsonArray().toString());
            } else {
                soldServiceStandardDTO.setAdditionalParameterPriceDcs("");
            }
            if (is_fixed_price) {
                soldServiceStandardDTO.setIsTBD("false");
                soldServiceStandardDTO.setInitialPrice((edt_initialPrice.getText().toString()));
                soldServiceStandardDTO.setMaintenancePrice((edt_maintenancePrice.getText().toString()));
                soldServiceStandardDTO.setModifiedInitialPrice((edt_initialPrice.getText().toString()));
                soldServiceStandardDTO.setModifiedMaintenancePrice((edt_maintenancePrice.getText().toString()));
                // The flat final price is the typed initial price minus the discount. For example,
                // 100 - 10 gives "90.0", because the double is concatenated with "".
                soldServiceStandardDTO.setFinalPrice(Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceStandardDTO.getDiscount()) + "");
                if (serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getUnitBasedService()) {
                    // For a unit-based service, both prices are multiplied by the unit, and the
                    // final price is recomputed from the unit total. For example, 50 x 3 units =
                    // 150, and less a discount of 10 gives 140.0.
                    double initial_price = Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) * (Double.parseDouble(soldServiceStandardDTO.getUnit()));
                    double maint_price = Double.parseDouble(soldServiceStandardDTO.getMaintenancePrice()) * (Double.parseDouble(soldServiceStandardDTO.getUnit()));
                    soldServiceStandardDTO.setFinalUnitBasedInitialPrice(String.valueOf(initial_price));
                    soldServiceStandardDTO.setFinalUnitBasedMaintPrice(String.valueOf(maint_price));
                    soldServiceStandardDTO.setFinalPrice((initial_price - Double.parseDouble(soldServiceStandardDTO.getDiscount())) + "");
                } else {
                    soldServiceStandardDTO.setFinalUnitBasedInitialPrice(soldServiceStandardDTO.getInitialPrice());
                    soldServiceStandardDTO.setFinalUnitBasedMaintPrice(soldServiceStandardDTO.getMaintenancePrice());
                }
            } else {
                // In TBD mode, a field holding exactly "TBD" is stored as "00.00". A TBD initial
                // price also zeroes the final price, whatever the discount.
                soldServiceStandardDTO.setIsTBD("true");

                if (edt_initialPrice.getText().toString().equals("TBD")) {
                    soldServiceStandardDTO.setInitialPrice("00.00");
                    soldServiceStandardDTO.setModifiedInitialPrice("00.00");
                    soldServiceStandardDTO.setFinalPrice("00.00");
                } else {
                    soldServiceStandardDTO.setInitialPrice((edt_initialPrice.getText().toString()));
                    soldServiceStandardDTO.setModifiedInitialPrice((edt_initialPrice.getText().toString()));
                    soldServiceStandardDTO.setFinalPrice(Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceStandardDTO.getDiscount()) + "");
                }

                if (edt_maintenancePrice.getText().toString().equals("TBD")) {
                    soldServiceStandardDTO.setMaintenancePrice("00.00");
                    soldServiceStandardDTO.setModifiedMaintenancePrice("00.00");
                } else {
                    soldServiceStandardDTO.setMaintenancePrice((edt_maintenancePrice.getText().toString()));
                    soldServiceStandardDTO.setModifiedMaintenancePrice((edt_maintenancePrice.getText().toString()));
                }
            }

        } else {
            if (pakageDtoArrayList.get(spn_package.getSelectedItemPosition() - 1).getIsTBD().equals("true")) {

                soldServiceStandardDTO.setIsTBD("true");
                if (edt_initialPrice.getText().toString().equals("TBD")) {
                    soldServiceStandardDTO.setInitialPrice("00.00");
                    soldServiceStandardDTO.setModifiedInitialPrice("00.00");
                    soldServiceStandardDTO.setFinalPrice("00.00");
                } else {
                    soldServiceStandardDTO.setInitialPrice((edt_initialPrice.getText().toString()));
                    soldServiceStandardDTO.setModifiedInitialPrice((edt_initialPrice.getText().toString()));
                    soldServiceStandardDTO.setFinalPrice(Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceStandardDTO.getDiscount()) + "");
                }

                if (edt_maintenancePrice.getText().toString().equals("TBD")) {
                    soldServiceStandardDTO.setMaintenancePrice("00.00");
                    soldServiceStandardDTO.setModifiedMaintenancePrice("00.00");
                } else {
                    soldServiceStandardDTO.setMaintenancePrice((edt_maintenancePrice.getText().toString()));
                    soldServiceStandardDTO.setModifiedMaintenancePrice((edt_maintenancePrice.getText().toString()));
                }
                // On the TBD-package path the unit multiplier is applied without consulting
                // getUnitBasedService, and a "TBD" price has already become "00.00" here. For
                // example, "00.00" x 2 units gives 0.0.
                double initial_price = Double.valueOf(soldServiceStandardDTO.getInitialPrice()) * (Double.valueOf(soldServiceStandardDTO.getUnit()));
                double main_price = Double.valueOf(soldServiceStandardDTO.getMaintenancePrice()) * (Double.valueOf(soldServiceStandardDTO.getUnit()));
                soldServiceStandardDTO.setFinalUnitBasedInitialPrice(initial_price + "");
                soldServiceStandardDTO.setFinalUnitBasedMaintPrice(main_price + "");
                soldServiceStandardDTO.setFinalPrice((initial_price - Double.parseDouble(soldServiceStandardDTO.getDiscount())) + "");

            } else {
                soldServiceStandardDTO.setIsTBD("false");
                soldServiceStandardDTO.setInitialPrice((edt_initialPrice.getText().toString()));
                soldServiceStandardDTO.setMaintenancePrice((edt_maintenancePrice.getText().toString()));
                soldServiceStandardDTO.setModifiedInitialPrice((edt_initialPrice.getText().toString()));
                soldServiceStandardDTO.setModifiedMaintenancePrice((edt_maintenancePrice.getText().toString()));
                soldServiceStandardDTO.setFinalPrice(Double.parseDouble(soldServiceStandardDTO.getInitialPrice()) - Double.parseDouble(soldServiceStandardDTO.getDiscount()) + "");
                if (serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getUnitBasedService()) {
                    Double initial_price = Double.valueOf(soldServiceStandardDTO.getInitialPrice()) * (Double.valueOf(soldServiceStandardDTO.getUnit()));
                    Double maint_price = Double.valueOf(soldServiceStandardDTO.getMaintenancePrice()) * (Double.valueOf(soldServiceStandardDTO.getUnit()));
                    soldServiceStandardDTO.setFinalUnitBasedInitialPrice(initial_price + "");
                    soldServiceStandardDTO.setFinalUnitBasedMaintPrice(maint_price + "");
                    soldServiceStandardDTO.setFinalPrice((initial_price - Double.parseDouble(soldServiceStandardDTO.getDiscount())) + "");
                } else {
                    soldServiceStandardDTO.setFinalUnitBasedInitialPrice(soldServiceStandardDTO.getInitialPrice());
                    soldServiceStandardDTO.setFinalUnitBasedMaintPrice(soldServiceStandardDTO.getMaintenancePrice());
                }

            }
        }
// CREATION INFO
        soldServiceStandardDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        soldServiceStandardDTO.setCreatedBy(createdBy);
        soldServiceStandardDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
        soldServiceStandardDTO.setModifiedBy(createdBy);

        // A without-package service stores blank package id and name. Otherwise both come from the
        // selected package, again at position - 1.
        if (is_without_package) {
            soldServiceStandardDTO.setPackageId("");
            soldServiceStandardDTO.setServicePackageName("");
        } else {
            soldServiceStandardDTO.setPackageId(pakageDtoArrayList.get(spn_package.getSelectedItemPosition() - 1).getServicePackageId()); // package Id
            soldServiceStandardDTO.setServicePackageName(pakageDtoArrayList.get(spn_package.getSelectedItemPosition() - 1).getPackageName()); // package name
        }

        soldServiceStandardDTO.setBundleId("0");
        soldServiceStandardDTO.setBundleName("");
        soldServiceStandardDTO.setBundleDetailId("");
        // The row id is the current time in milliseconds. The renewal row below refers back to
        // this id through setSoldServiceStandardId.
        soldServiceStandardDTO.setSoldServiceStandardId(String.valueOf(System.currentTimeMillis()));
        // Adding SoldServiceStandard List
        listSoldServiceStandardDTOs.add(soldServiceStandardDTO);
        // This runs after the new DTO has been appended to listSoldServiceStandardDTOs.
        SaveStandardService();
        serviceSysNameFromServerList.add(soldServiceStandardDTO.getServiceSysName());
        // A new vertical layout manager is set on every add, before the lists are rebuilt in
        // setupRenewabledata and setupStandardService.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerViewStandard.setLayoutManager(linearLayoutManager);
        // The renewal check and the renewal price source read the main services list at
        // spn_Services, even when a plus service was chosen.
        if (serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getRenewal()) {
            try {
                JSONArray mServiceMasterRenewalPrices = serviceDtoArrayList.get(spn_Services.getSelectedItemPosition() - 1).getServiceMasterRenewalPrices();
                RenewalServiceExtDcs renewalServiceExtDcs = new RenewalServiceExtDcs();
                renewalServiceExtDcs.setLeadId(appointmentInfoDto.getLeadId());
                renewalServiceExtDcs.setRenewalServiceId("" + System.currentTimeMillis());

                // Only the first renewal price entry is used. With PriceBasedOn "FlatPrice", the
                // Price_Percentage field holds the renewal amount itself.
                if (mServiceMasterRenewalPrices.getJSONObject(0).getString("PriceBasedOn").equalsIgnoreCase("FlatPrice")) {
                    renewalServiceExtDcs.setRenewalAmount(mServiceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"));
                } else {

                    Double amount = 0.0;
                    // In percentage mode, the renewal amount is the maintenance price raised by
                    // Price_Percentage. For example, 80 + 80 * 10 / 100 = 88.0.
                    amount = (Double.parseDouble(soldServiceStandardDTO.getMaintenancePrice())) + ((Double.parseDouble(soldServiceStandardDTO.getMaintenancePrice()) * Double.parseDouble(mServiceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"))) / 100f);
                    Double minimum_price = Double.parseDouble(CommonFunction.checkStringisNull(mServiceMasterRenewalPrices.getJSONObject(0).getString("MinimumPrice"), "0"));
                    // MinimumPrice acts as a floor, with a null or empty value treated as "0". For
                    // example, a computed 88.0 against a minimum of 100 stores "100".
                    if (minimum_price > amount) {
                        renewalServiceExtDcs.setRenewalAmount(CommonFunction.checkStringisNull(mServiceMasterRenewalPrices.getJSONObject(0).getString("MinimumPrice"), "0"));
                    } else {
                        renewalServiceExtDcs.setRenewalAmount(String.valueOf(amount));
                    }
                }
                renewalServiceExtDcs.setRenewalPercentage(mServiceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"));
                renewalServiceExtDcs.setSoldServiceStandardId(soldServiceStandardDTO.getSoldServiceStandardId());
                renewalServiceExtDcs.setRenewalFrequencySysName(mServiceMasterRenewalPrices.getJSONObject(0).getString("FrequencySysName"));
                renewalServiceExtDcs.setRenewalDescription(mServiceMasterRenewalPrices.getJSONObject(0).getString("Description"));
                renewalServiceExtDcs.setServiceId(mServiceMasterRenewalPrices.getJSONObject(0).getString("ServiceMasterId"));
                renewableDTOS.add(renewalServiceExtDcs);
                Gson gson = new Gson();
                // The renewal DTO is serialized with Gson and handed to dpsFunctionFlow as a
                // JSONObject. The returned value is only logged.
                JSONObject object = new JSONObject(gson.toJson(renewalServiceExtDcs));
                Log.e("updated val", dpsFunctionFlow.updateAll_RenewableSalesSoldService(object) + "....." + leadID);
            } catch (JSONException e) {
                // An empty renewal price array or a missing key throws JSONException. In that case
                // no renewal row is added, while the sold service itself is already in the list.
                e.printStackTrace();
            }
        }
        // The two lists are refreshed after the renewal step, so a renewal row added above appears
        // together with its service.
        setupRenewabledata();
        setupStandardService();
        Toast.makeText(getActivity(), "Service added sucessfully", Toast.LENGTH_LONG).show();
        // getCurrentFocus returns null when nothing has focus, so the keyboard is hidden only when
        // some view holds it.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

	/**
	 * Stops at the first failure, so MandatoryList holds at most one message on return. Checks run
	 * in order: department id, frequency, department spinner, then field formats and amounts.
	 */
	private boolean isValidateNonStandard(EditText txtInitialPrice,	EditText txtServiceName,	EditText txtDiscountAmount,	EditText txtDiscountPercentage, int DEPT_ID,Spinner acDepartment,final Spinner spFrequency) {
			isValidateStd = true;
			MandatoryList.clear();
			// A DEPT_ID of zero or less is reported as a blank department, before any spinner is
			// looked at.
			if (DEPT_ID > 0) { 
				if (spFrequency.getSelectedItemPosition() == 0) {
						MandatoryList.add("Please select a Service Frequency"); isValidateStd = false;
						return false;
				}else {if (acDepartment.getSelectedItemPosition()==0) {
							MandatoryList.add("Please select a department");	isValidateStd = false;
							return false;
					} else {
						// Empty fields are treated as "0" so the later parseDouble calls get a
						// number. maintenancePrice is never read from a field here and stays "0".
						String initialPrice = "0", maintenancePrice = "0", discountAmountstr = "", discountPercentagestr = "";
						if (txtInitialPrice.getText().toString().equals("")) {
							initialPrice = "0";} else {
							initialPrice = txtInitialPrice.getText().toString(); }
						if (txtDiscountAmount.getText().toString().equals("")) {
							discountAmountstr = "0";} else {
							discountAmountstr = txtDiscountAmount.getText().toString();	}
						if (txtDiscountPercentage.getText().toString().equals("")) {
							discountPercentagestr = "0"; } else {
							discountPercentagestr = txtDiscountPercentage.getText().toString();	}
						// A value with more than one '.' or a trailing '.' is rejected, e.g.
						// "1.2.3" or "12.".
						if (discountAmountstr.length() != 0 && discountAmountstr.length() > 0) {
							int count = 0;
							for (int i = 0; i < discountAmountstr.length(); i++) {
								char c = discountAmountstr.charAt(i);
								if (c == '.')
									count++;
							}
							if (count > 1) { MandatoryList.add("Enter Discount in correct format");	isValidateStd = false;	return false;
							} else if (discountAmountstr.endsWith(".")) {MandatoryList.add("Enter Discount in correct format");	isValidateStd = false;	return false;	}
						}
						if (discountAmountstr.length() != 0 && discountAmountstr.length() > 0) { } 
						else { discountAmountstr = "0"; txtDiscountAmount.setText(discountAmountstr); }
						 
						if (discountPercentagestr.length() != 0 && discountPercentagestr.length() > 0) {
							int count1 = 0;
							for (int j = 0; j < discountPercentagestr.length(); j++) {
								char c1 = discountPercentagestr.charAt(j);	if (c1 == '.') count1++;}
							if (count1 > 1) { MandatoryList.add("Enter Discount Percent in correct format"); isValidateStd = false;	return false; } 
							else if (discountPercentagestr.endsWith(".")) {MandatoryList.add("Enter Discount Percent in correct format");	isValidateStd = false;	return false; }
							// A value just over the limit, such as "100.5", is rejected, while
							// "100" passes.
							if (Double.parseDouble(discountPercentagestr) > 100) {
								 MandatoryList.add("Discount cannot be greater than 100%"); isValidateStd = false; return false;}
						}else { discountPercentagestr = "0";txtDiscountPercentage.setText(discountPercentagestr); }
						 
						if (initialPrice.length() != 0 && initialPrice.length() > 0) {
							int count2 = 0;
							for (int k = 0; k < initialPrice.length(); k++) {
								char c2 = initialPrice.charAt(k);
								if (c2 == '.')
									count2++;
							}
							if (count2 > 1) {MandatoryList.add("Enter Initial Price in correct format");	isValidateStd = false;	return false;} 
							else if (initialPrice.endsWith(".")) {MandatoryList.add("Enter Initial Price in correct format"); isValidateStd = false;	return false;}
						}
						if (initialPrice.length() != 0 && initialPrice.length() > 0) {} 
						else initialPrice = "0";
						if (maintenancePrice.length() != 0 && maintenancePrice.length() > 0) { } 
						else maintenancePrice = "0";
						if (txtServiceName.getText().toString().trim().length() == 0) {MandatoryList.add("Please enter Service Name"); isValidateStd = false; return false;}
						else {
							double discountAmount = Double.parseDouble(discountAmountstr), iPrice = Double.parseDouble(initialPrice);
							// Zero price with zero discount passes. When isdiscountgreater returns
							// true the amount is accepted with no further comparison. Otherwise a
							// discount above a non-positive price, or above the price, fails.
							if (iPrice == 0 && discountAmount == 0) {
							} else if (CommonFunction.isdiscountgreater(iPrice, discountAmount)) {} else {
								if (iPrice <= 0 && discountAmount > 0) {MandatoryList.add("Discount should be less than Initial Price"); isValidateStd = false; return false;}
								else if (iPrice >= discountAmount) {} else {MandatoryList.add("Discount should be less than Initial Price"); isValidateStd = false; return false; }
							}
						}
					}
				}
			}else{ 
				MandatoryList.add("Department cannot be blank"); isValidateStd = false;  return false;
			}
		return isValidateStd;
	}

	/**
	 * Unlike the non-standard check, the spinner checks below do not return early, so several
	 * messages can pile up in MandatoryList.
	 */
	private boolean isValidateStandard(final Spinner spCategory, final Spinner acPlusService, final Spinner spServiceCategory,
				final Spinner spFrequency, EditText txtInitialPrice, EditText txtDiscountAmount, EditText txtDiscountPercentage, 
				EditText txtMaintenancePrice,Spinner spPackage, final Spinner spBillFreq, EditText txtQuantity, LinearLayout llPackages) {
		 			isValidateStd = true; String initialPrice = "0", maintenancePrice = "0", discountAmountstr = "", discountPercentagestr = "";		MandatoryList.clear();
					if (txtDiscountAmount.getText().toString().equals("")) {discountAmountstr = "0";} else {discountAmountstr = txtDiscountAmount.getText().toString();	}
					if (txtDiscountPercentage.getText().toString().equals("")) {discountPercentagestr = "0";} else {discountPercentagestr = txtDiscountPercentage.getText().toString();		}
					// Any NumberFormatException in this block, such as from an empty price or
					// "TBD", is caught and the minimum-cost checks are skipped. A price below the
					// minimum returns at once with only that message.
					try {
						if (Double.parseDouble(txtInitialPrice.getText().toString()) < Double.parseDouble(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getActivity(),"MinimumPackageCost"),"0"))) {
							MandatoryList.add("Minimum package initial cost is "+ SharedPreferencesUtility.getStringPreferences(getActivity(),"MinimumPackageCost"));
							isValidateStd = false;return false;} 
						else if (Double.parseDouble(txtMaintenancePrice.getText().toString()) < Double.parseDouble(CommonFunction.checkString( SharedPreferencesUtility.getStringPreferences(getActivity(),"MinimumPackageMaintCost"),"0"))) {                        
							MandatoryList.add("Minimum package maintainance cost is "+ SharedPreferencesUtility.getStringPreferences(getActivity(),"MinimumPackageMaintCost"));isValidateStd = false;return false;
						}
					} catch (NumberFormatException e) {e.printStackTrace();}
					if(spCategory.getSelectedItemPosition()==0){MandatoryList.add("Please select Category"); isValidateStd= false;} 	
					// Plus Service is only required while spServiceCategory is visible.
					if(acPlusService.getSelectedItemPosition()==0 && spServiceCategory.getVisibility()==View.VISIBLE){MandatoryList.add("Please select Plus Service"); isValidateStd= false;}  
					if(spServiceCategory.getSelectedItemPosition()==0){MandatoryList.add("Please select Category"); isValidateStd= false;} 
					// A package is only required while the package row is visible.
					if(llPackages.getVisibility()==View.VISIBLE){
						if(spPackage.getSelectedItemPosition()==0){MandatoryList.add("Please select Package"); isValidateStd= false;}						 
					}
					if(spFrequency.getSelectedItemPosition()==0){MandatoryList.add("Please select Frequency"); isValidateStd= false;}
					if(spBillFreq.getSelectedItemPosition()==0){MandatoryList.add("Please select Billing Frequency");isValidateStd=false;}								 
					if(txtInitialPrice.getText().toString().length()==0){MandatoryList.add("Please enter Initial price"); isValidateStd= false; return false;}
					if (discountAmountstr.length()!=0 && discountAmountstr.length() > 0) {
						int count=0; 
						for (int i = 0; i < discountAmountstr.length(); i++) {
							char c = discountAmountstr.charAt(i); if (c == '.') count++;
						}
						if (count > 1) {
							MandatoryList.add("Enter Discount in correct format"); isValidateStd = false; return false;
						} else if (discountAmountstr.endsWith(".")) {
							MandatoryList.add("Enter Discount in correct format"); isValidateStd= false; return false;
						}
					}
					if (txtInitialPrice.getText().toString().length() != 0 && txtInitialPrice.getText().toString().length() > 0) {
						String ip = txtInitialPrice.getText().toString();int count1 = 0;
						for (int i = 0; i < ip.length(); i++) {
							char c1 = ip.charAt(i);if (c1 == '.') count1++;	}
						if (count1 > 1) {MandatoryList.add("Enter Initial Price in correct format"); isValidateStd = false; return false; } 
						else if (ip.endsWith(".")) {MandatoryList.add("Enter Initial Price in correct format"); isValidateStd = false; return false; }
					} 
					if (txtMaintenancePrice.getText().toString().length() != 0 && txtMaintenancePrice.getText().toString().length() > 0) {
						String mp = txtMaintenancePrice.getText().toString();
						int count2 = 0;
						for (int i = 0; i < mp.length(); i++) {
							char c2 = mp.charAt(i);if (c2 == '.') count2++;
						}
						if (count2 > 1) {MandatoryList.add("Enter Maintenance Price in correct format"); isValidateStd = false; return false;	} 
						else if (mp.endsWith(".")) {MandatoryList.add("Enter Maintenance Price in correct format");	isValidateStd = false; return false;}
					}
					Log.e("initial",""+txtInitialPrice.getText().toString());
					// "TBD" skips the discount-versus-price comparison entirely.
					if(!txtInitialPrice.getText().toString().equals("TBD")) {
					Log.e("initial",""+txtInitialPrice.getText().toString());
						double discountAmount = Double.parseDouble(discountAmountstr);
						double  iPrice = Double.parseDouble(txtInitialPrice.getText().toString()); 
						// The quantity is only read again once it is known to be above 1. For
						// example, price 50 times quantity 3 gives 150, so a discount of 120
						// passes.
						if (Double.parseDouble(CommonFunction.checkString(txtQuantity.getText().toString(),"0"))>1) {
							iPrice = iPrice * Double.parseDouble(txtQuantity.getText().toString());
						}
 						if (iPrice == 0 && discountAmount == 0) {} 						
						 	else if (iPrice <= 0 && discountAmount > 0) {
								MandatoryList.add("Discount should be less than Initial Price"); 
								isValidateStd = false; return false;
							} else if (iPrice >= discountAmount) {
							} else {
								MandatoryList.add("Discount should be less than Initial Price"); 
								isValidateStd = false; return false; 
							}
					}
					// The percentage format and limit are only checked after the amount comparison
					// has passed.
					if (discountPercentagestr.length() != 0 && discountPercentagestr.length() > 0) {
						int count1 = 0;
						for (int i = 0; i < discountPercentagestr.length(); i++) {
							char c1 = discountPercentagestr.charAt(i);if (c1 == '.') count1++;
						}
						if (count1 > 1) {MandatoryList.add("Enter Discount % in correct format"); isValidateStd = false; return false; }
						else if (discountPercentagestr.endsWith(".")) {MandatoryList.add("Enter Discount % in correct format"); isValidateStd = false; return false; }
						if(Double.parseDouble(discountPercentagestr)>100){MandatoryList.add("Discount cannot be greater than 100%"); isValidateStd = false; return false;}
					} 						 
					// A missing maintenance price is reported without returning early, so it is
					// added alongside any spinner messages.
					if (txtMaintenancePrice.getText().toString().length() == 0) {MandatoryList.add("Please enter Maintenance price"); isValidateStd = false; }
			return isValidateStd;
	}	

	/**
	 * The dialog lists charSequenceItemsStd, not the charSequence argument, so that field must
	 * hold the messages before this is called. Tapping an item does nothing, and OK only closes
	 * the dialog.
	 */
	private final Dialog createMessageList(CharSequence[] charSequence, final EditText editText) { 
		AlertDialog.Builder multiChoiceDialog = new AlertDialog.Builder(getActivity());multiChoiceDialog.setTitle("Required Field"); 
		multiChoiceDialog.setItems(charSequenceItemsStd, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
		multiChoiceDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							  
						}
					});
		// show() both displays the dialog and returns it.
		return multiChoiceDialog.show();
	}

    /**
     * appointmentInfoDto and recyclerViewStandard must already be set. Status and stage are read
     * first because the adapter receives them in its constructor.
     */
    private void setupStandardService() {

        leadStatus = appointmentInfoDto.getStatusSysName();
        leadStage = appointmentInfoDto.getStageSysName();
        showOtherDiscount();

        //Header
        setStandardServiceBundleHeader();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Lets the list wrap its height to its rows instead of filling the parent.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerViewStandard.setLayoutManager(linearLayoutManager);
        // The adapter gets this same list instance, so every mutation below is what it shows after
        // notifyDataSetChanged.
        salesStepThirdAdapterStandard = new Tab_SalesStepThirdAdapterStandard(getActivity(), listSoldServiceStandardDTOs,isCoupon,leadStatus,leadStage, new Tab_SalesStepThirdAdapterStandard.BtnClickListener() {
            @Override
            public void onDeleteBtnClick(final int position) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("Delete Sevice");
                alert.setMessage("Do you want to delete Service?");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
//                        remove credits
                        ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditListTemp = new ArrayList<>(leadAppliedCreditList);
                        for (int k = 0; k < leadAppliedCreditList.size(); k++) {
                            if (leadAppliedCreditList.get(k).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(k).getDiscountSysName());

                                leadAppliedCreditListTemp.remove(leadAppliedCreditList.get(k));
                            }
                        }
                        leadAppliedCreditList.clear();
                        leadAppliedCreditList.addAll(leadAppliedCreditListTemp);

                        // Walks backwards so remove(k) never shifts an entry that has not been
                        // visited yet. The discount and bundle loops below use the same pattern.
                        for (int k = leadAppliedCreditList.size() - 1; k >= 0; k--) {
                            if (leadAppliedCreditList.get(k).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(k).getDiscountSysName());

                                leadAppliedCreditList.remove(k);
                            }
                        }
//                        remove Discount
                        for (int i = leadAppliedDiscountList.size() - 1; i >= 0; i--) {
                            // Every applied discount bound to the deleted service is removed from
                            // storage by lead and discount sys name, then from memory.
                            if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountList.get(i).getDiscountSysName());

                                leadAppliedDiscountList.remove(i);
                            }
                        }
                        // The coupon view is refreshed from the trimmed discount list before the
                        // service rows change.
                        setCouponDetailsOnView(leadAppliedDiscountList);

                        // A bundle id that is empty or "0" marks a standalone service. Any other
                        // value groups the row with every row sharing that id.
                        if (!(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("")) &&
                                !(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("0"))) {

                            // a bundled service is deleted together with every service of its bundle
                            String bundleId=listSoldServiceStandardDTOs.get(position).getBundleId();
                            // Each member of the bundle is removed from both the renewable table
                            // and the service table, then from the list. The list is saved and
                            // renewable data rebuilt once per member.
                            for (int i=listSoldServiceStandardDTOs.size()-1;i>=0;i--) {
                                if (bundleId.equals(listSoldServiceStandardDTOs.get(i).getBundleId())){
                                    dpsFunctionFlow.delete_servicelist_item_Renewable(listSoldServiceStandardDTOs.get(i).getServiceId());
                                    dpsFunctionFlow.delete_servicelist_item(listSoldServiceStandardDTOs.get(i).getServiceId());
                                    listSoldServiceStandardDTOs.remove(i);
                                    SaveStandardService();
                                    setupRenewabledata();
                                    serviceSysNameFromServerList.remove(i);
                                }
                            }

                        } else {
                            // A standalone service only removes the row at position.
                            dpsFunctionFlow.delete_servicelist_item_Renewable(listSoldServiceStandardDTOs.get(position).getServiceId());
                            dpsFunctionFlow.delete_servicelist_item(listSoldServiceStandardDTOs.get(position).getServiceId());
                            listSoldServiceStandardDTOs.remove(position);
                            setupRenewabledata();
                            SaveStandardService();
                            serviceSysNameFromServerList.remove(position);
                            salesStepThirdAdapterStandard.notifyDataSetChanged();
                        }
                        // The bundle header and other-discount display are recomputed after the
                        // list has shrunk.
                        setStandardServiceBundleHeader();
                        showOtherDiscount();
                        salesStepThirdAdapterStandard.notifyDataSetChanged();

                        Toast.makeText(getActivity(), "Service deleted sucessfully", Toast.LENGTH_LONG).show();
                    }
                });
                alert.setNegativeButton("Cancel",null);
                alert.show();
            }

            @Override
            public void onEditBtnClick(int position) {
                boolean is_plus_service = dpsFunctionFlow.get_isplus_present(listSoldServiceStandardDTOs.get(position).getServiceSysName());
                StandardPlusServiceAlert(is_plus_service, true, position);
            }

            @Override
            public void onCheckedBtnClick(final int position, final boolean checked) {
                // Sold state is shared across a bundle: ticking or unticking one member sets every
                // member with the same bundle id.
                if (!(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("")) &&
                        !(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("0"))) {
                    listSoldServiceStandardDTOs.get(position).setSold(checked);

                    String bundleId=listSoldServiceStandardDTOs.get(position).getBundleId();
                    for (int i=listSoldServiceStandardDTOs.size()-1;i>=0;i--) {
                        if (bundleId.equals(listSoldServiceStandardDTOs.get(i).getBundleId())){
                            listSoldServiceStandardDTOs.get(i).setSold(checked);
                        }
                    }

                } else {
                    // For a standalone service, ticking it while another sold row has the same
                    // service sys name asks for confirmation instead of applying directly. One
                    // dialog is shown per matching row.
                    if (checked) {
                        boolean isChecked = false;
                        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                            if (listSoldServiceStandardDTOs.get(i).isSold() && listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(listSoldServiceStandardDTOs.get(position).getServiceSysName())) {

                                final int finalI = i;
                                //  Yes-No Alert Dialog
                                new AlertDialog.Builder(getActivity())
                                        .setMessage("Are you sure you want to sold this Service?")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Yes moves the sale: this row becomes sold, the
                                                // matching row unsold. Credits and discounts of each
                                                // row follow that row's new sold flag.
                                                listSoldServiceStandardDTOs.get(position).setSold(checked);
                                                listSoldServiceStandardDTOs.get(finalI).setSold(!checked);
                                                salesStepThirdAdapterStandard.notifyDataSetChanged();
                                                for (int j = 0; j < leadAppliedCreditList.size(); j++) {
                                                    if (leadAppliedCreditList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                                        leadAppliedCreditList.get(j).setApplied(checked);
                                                    }
                                                    if (leadAppliedCreditList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(finalI).getSoldServiceStandardId())){
                                                        leadAppliedCreditList.get(j).setApplied(!checked);
                                                    }
                                                }
                                                for (int j = 0; j < leadAppliedDiscountList.size(); j++) {
                                                    if (leadAppliedDiscountList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                                        leadAppliedDiscountList.get(j).setApplied(checked);
                                                    }
                                                    if (leadAppliedDiscountList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(finalI).getSoldServiceStandardId())){
                                                        leadAppliedDiscountList.get(j).setApplied(!checked);
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // No puts this row back to unsold, since checked is
                                                // true on this path.
                                                listSoldServiceStandardDTOs.get(position).setSold(!checked);
                                                dialog.dismiss();
                                                salesStepThirdAdapterStandard.notifyDataSetChanged();
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                                // Marks that a dialog now owns the decision, so the direct apply
                                // below is skipped.
                                isChecked = true;
                            }
                        }
                        // No other sold row shares the sys name, so the row and its credits and
                        // discounts are set without asking.
                        if (!isChecked) {
                            listSoldServiceStandardDTOs.get(position).setSold(checked);
                            for (int k = 0; k < leadAppliedCreditList.size(); k++) {
                                if (leadAppliedCreditList.get(k).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                    leadAppliedCreditList.get(k).setApplied(checked);
                                }
                            }
                            for (int j = 0; j < leadAppliedDiscountList.size(); j++) {
                                if (leadAppliedDiscountList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                    leadAppliedDiscountList.get(j).setApplied(checked);
                                }
                            }
                        }
                    } else {
                        // Unticking never asks. The row and its credits and discounts are cleared
                        // at once.
                        listSoldServiceStandardDTOs.get(position).setSold(checked);
                        for (int k = 0; k < leadAppliedCreditList.size(); k++) {
                            if (leadAppliedCreditList.get(k).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                leadAppliedCreditList.get(k).setApplied(checked);
                            }
                        }
                        for (int j = 0; j < leadAppliedDiscountList.size(); j++) {
                            if (leadAppliedDiscountList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())){
                                leadAppliedDiscountList.get(j).setApplied(checked);
                            }
                        }
                    }

                }
                // Dialogs return before the user answers, so this refresh shows the state before
                // any dialog choice. The dialog handlers refresh again.
                salesStepThirdAdapterStandard.notifyDataSetChanged();
            }

            @Override
            public void onEdittxtFocus(int position) {
                // Bottom-sheet image panels are hidden whenever a row's field gains focus.
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                }
                if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_addimage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEdittxtClick(int position, String value, String discountPercent, final EditText editTextDiscount, final EditText editTextDiscount_percent, String totalInitialPrice, String totalMaintPrice, String fieldType) {
                // A non-empty value is stored and derived prices are recomputed. An empty value
                // falls to the reset branch below.
                if (value.length() > 0) {
                    if (fieldType.equalsIgnoreCase("unit")) {
                        listSoldServiceStandardDTOs.get(position).setUnit(value);
                        // Unit-based final price is base price times units, rounded to two places.
                        // For example 25.50 × 3 = 76.50. A missing base price falls back to
                        // "00.00", giving 0.
                        String initialPrice_post = CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getInitialPrice(), "00.00")) * Double.parseDouble(value.toString())), 2);
                        String maintPrice_post = CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getMaintenancePrice(), "00.00")) * Double.parseDouble(value.toString())), 2);
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice(initialPrice_post);
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice(maintPrice_post);
                        // Renewable price is computed here from the unit-based initial price. It
                        // is computed again further down from the total initial price.
                        Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getFinalUnitBasedInitialPrice());
                    } else if (fieldType.equalsIgnoreCase("initial_price")) {
                        listSoldServiceStandardDTOs.get(position).setInitialPrice(value);
                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage(discountPercent);

                        // Editing the price multiplies by the stored unit. For example, unit 2 ×
                        // 40 gives 80.00. A missing unit gives 0.
                        String initialPrice_post = CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getUnit(), "00.00")) * Double.parseDouble(value.toString())), 2);
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice(initialPrice_post);

                    } else if (fieldType.equalsIgnoreCase("maint_price")) {
                        listSoldServiceStandardDTOs.get(position).setMaintenancePrice(value);
                        String maintPrice_post = CommonFunction.round_string((Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getUnit(), "00.00")) * Double.parseDouble(value.toString())), 2);
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice(maintPrice_post);

                    } else {

                        listSoldServiceStandardDTOs.get(position).setDiscount("" + value);
                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage(discountPercent);

                        Double initialPrice = Double.valueOf(0);
                        // The initial price is parsed with no fallback, so it must hold a numeric
                        // string on this path.
                        initialPrice = Double.parseDouble(listSoldServiceStandardDTOs.get(position).getInitialPrice());

                        // A discount above the initial price raises a non-cancelable alert, and
                        // its Ok resets field, percent and DTO to zero. A discount equal to the
                        // initial price is accepted. Until Ok is pressed, the too-large value
                        // stays on the DTO, and the code after this block runs with it.
                        if (Double.parseDouble(value.toString()) > initialPrice) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("Discount should be less than Initial Price");
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    "Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            editTextDiscount.setText("00.00");
                                            editTextDiscount_percent.setText("0");
                                            listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                                            listSoldServiceStandardDTOs.get(position).setDiscountPercentage("0");

                                        }
                                    });

                            AlertDialog alert = builder.create();

                            alert.show();
                        }

                    }
                    showOtherDiscount();
                    // Totals arrive already computed by the adapter and are stored as given.
                    listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(totalInitialPrice);
                    listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(totalMaintPrice);
                    // "only_totalvalueset" rebuilds all renewable data rather than recalculating
                    // the one service.
                    if (fieldType.equalsIgnoreCase("only_totalvalueset")) {
                        setupRenewabledata();
                    } else {
                        Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());
                    }
                } else {
                    // Clearing a field resets it to zero strings. For "unit", the empty value
                    // itself is stored while both unit-based finals become "00.00".
                    if (fieldType.equalsIgnoreCase("unit")) {
                        listSoldServiceStandardDTOs.get(position).setUnit(value);
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice("00.00");
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice("00.00");
                    } else if (fieldType.equalsIgnoreCase("maint_price")) {
                        listSoldServiceStandardDTOs.get(position).setMaintenancePrice("00.00");
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice("00.00");
                    } else if (fieldType.equalsIgnoreCase("initial_price")) {
                        // Clearing the initial price also clears the discount and its percentage.
                        listSoldServiceStandardDTOs.get(position).setInitialPrice("00.00");
                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage("0");
                        listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                        listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice("00.00");
                    } else if (fieldType.equalsIgnoreCase("discount")) {
                        listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                        listSoldServiceStandardDTOs.get(position).setDiscountPercentage("0");
                    }

                    showOtherDiscount();
                    listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(totalInitialPrice);
                    listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(totalMaintPrice);
                    if (fieldType.equalsIgnoreCase("only_totalvalueset")) {
                        setupRenewabledata();
                    } else {
                        Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());
                    }
                }


                // For a bundled row, bundle totals are re-summed over all members and written onto
                // the member flagged as bundle footer.
                if (!(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("")) &&
                        !(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getBundleId(), "").equals("0"))) {

                    String bundleId=listSoldServiceStandardDTOs.get(position).getBundleId();
                    double _BundletotalInitialPrice=0, _BundltotalMaintPrice=0;
                    // If no member carries the footer flag, the totals land on row 0.
                    int indexbundleFooter=0;
                    for (int i=0;i<listSoldServiceStandardDTOs.size();i++) {
                        if (bundleId.equals(listSoldServiceStandardDTOs.get(i).getBundleId())){

                            boolean isUnitBased = false;
                            // The stored flag is a string, and only the exact text "true" counts
                            // as unit-based.
                            isUnitBased = dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true") ? true : false;
                            // Unit-based members add their unit-multiplied finals, others their
                            // base prices. For example, a unit-based 2 × 15 = 30.00 plus a plain
                            // 50.00 gives 80.00.
                            if (isUnitBased) {
                                _BundletotalInitialPrice = _BundletotalInitialPrice + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "00.00"));
                                _BundltotalMaintPrice = _BundltotalMaintPrice + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedMaintPrice(), "00.00"));
                            } else {
                                _BundletotalInitialPrice = _BundletotalInitialPrice + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"));
                                _BundltotalMaintPrice = _BundltotalMaintPrice + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
                            }

                            if (listSoldServiceStandardDTOs.get(i).isBundleFooter()) {
                                indexbundleFooter=i;
                            }
                        }
                    }

                    listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(totalInitialPrice);
                    listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(totalMaintPrice);

                    listSoldServiceStandardDTOs.get(indexbundleFooter).setBundleTotalInitialPrice(CommonFunction.round_string(_BundletotalInitialPrice,2));
                    listSoldServiceStandardDTOs.get(indexbundleFooter).setBundleTotalMainTenancePrice(CommonFunction.round_string(_BundltotalMaintPrice,2));

                    Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());

                }

            }

            @Override
            public void onEdittxtClick_parameter(int position, int parameterPosition, String unit, String initialUnitPrice, String maintUnitPrice, String totalInitialPrice, String totalMaintPrice, String fieldType) {
                // Parameter pricing lives on the service as a JSON text. It is decoded to a list,
                // one entry is updated at parameterPosition, and the list is encoded back. The
                // text must hold a JSON array with an entry at that position.
                Gson gson = new Gson();
                Type type = new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                }.getType();
                ArrayList<SoldServiceStandard_PricingParamDTO> soldServiceStandard_pricingParamDTOS = gson.fromJson( listSoldServiceStandardDTOs.get(position).getAdditionalParameterPriceDcs(), type);

                if (fieldType.equals("parameter_unit")) {
                    soldServiceStandard_pricingParamDTOS.get(parameterPosition).setUnit(unit);
                    soldServiceStandard_pricingParamDTOS.get(parameterPosition).setFinalInitialUnitPrice(initialUnitPrice);
                    soldServiceStandard_pricingParamDTOS.get(parameterPosition).setFinalMaintUnitPrice(maintUnitPrice);
                } else if (fieldType.equals("parameter_total_initial")) {
                    soldServiceStandard_pricingParamDTOS.get(parameterPosition).setFinalInitialUnitPrice(initialUnitPrice);
                } else if (fieldType.equals("parameter_total_maint")) {
                    soldServiceStandard_pricingParamDTOS.get(parameterPosition).setFinalMaintUnitPrice(maintUnitPrice);
                }
                // Service totals are stored for every field type, even when no parameter field
                // matched.
                listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(totalInitialPrice);
                listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(totalMaintPrice);

                // Renewable pricing runs while the service still holds the previous parameter
                // JSON, since the updated list is written back only afterwards.
                if (fieldType.equalsIgnoreCase("only_totalvalueset")) {
                    setupRenewabledata();
                } else {
                    Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());
                }
                JsonElement jsonElement = gson.toJsonTree(soldServiceStandard_pricingParamDTOS, new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                }.getType());


                // Non-empty serialized text is stored as the array string, otherwise an empty
                // string.
                if (!CommonFunction.checkString(jsonElement.toString(), "").equals("")) {
                    JsonArray array = jsonElement.getAsJsonArray();
                    listSoldServiceStandardDTOs.get(position).setAdditionalParameterPriceDcs(array.toString());
                } else {
                    listSoldServiceStandardDTOs.get(position).setAdditionalParameterPriceDcs("");
                }

            }
        });
        // The adapter is attached after the layout manager so the first layout pass has one.
        recyclerViewStandard.setAdapter(salesStepThirdAdapterStandard);
        recyclerViewStandard.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterStandard.notifyDataSetChanged();
    }

    /**
     * Recomputes both totals from zero on every call, so repeated calls do not accumulate.
     */
    private void showOtherDiscount() {
        totalDiscount_serviceAmount = 0.00;
        totalCouponDiscountedAmount = 0.00;

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            // The "00.00" fallback parses as 0, so a service without a discount adds nothing.
            totalDiscount_serviceAmount = totalDiscount_serviceAmount + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
        }

        for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
            totalCouponDiscountedAmount = totalCouponDiscountedAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountList.get(i).getAppliedInitialDiscount(), "00.00"));
        }
        // Coupons larger than the per-service discounts show 00.00 rather than a negative amount.
        // For example, services discounted 30 with coupons of 12.5 show 17.50.
        if (totalCouponDiscountedAmount > totalDiscount_serviceAmount) {
            txtOtherDiscountAmount.setText("00.00");
        } else {
            String finalPrice = CommonFunction.round_string(totalDiscount_serviceAmount - totalCouponDiscountedAmount, 2);

            txtOtherDiscountAmount.setText(finalPrice);
        }

    }

    /**
     * Only the first renewal config object is read. A flat price stores Price_Percentage as the
     * renewal amount itself. Otherwise the amount is a percentage of intialPrice, never below
     * MinimumPrice.
     */
    private void Calculation_RenewablePrice(String ServiceMasterId, String intialPrice) {
        JSONArray renewabledataJSONArray = dpsFunctionFlow.getRenewabledata(ServiceMasterId);

        try {
            String IsRenewal = renewabledataJSONArray.getJSONObject(0).getString("IsRenewal");
            String ServiceMasterrenewalprices = renewabledataJSONArray.getJSONObject(0).getString("ServiceMasterRenewalPrices");

            JSONArray ServiceMasterRenewalJsonArray = new JSONArray(ServiceMasterrenewalprices);


            String price_status = ServiceMasterRenewalJsonArray.getJSONObject(0).getString("PriceBasedOn");

            if (price_status.equalsIgnoreCase("FlatPrice")) {
                String priceAsFlatPrice = ServiceMasterRenewalJsonArray.getJSONObject(0).getString("Price_Percentage");

                dpsFunctionFlow.update_Renewable_price(priceAsFlatPrice, ServiceMasterId);
                setupRenewabledata();

            } else {
                // For example, initial 200 at 15 gives 30. With a MinimumPrice of 40, the stored
                // amount is 40.
                Double Final_Price = (Double.parseDouble(intialPrice) * Double.parseDouble(ServiceMasterRenewalJsonArray.getJSONObject(0).getString("Price_Percentage"))) / 100;

                Double MinimumPrice = ServiceMasterRenewalJsonArray.getJSONObject(0).optDouble("MinimumPrice", 0);

                if (MinimumPrice > Final_Price) {
                    dpsFunctionFlow.update_Renewable_price(ServiceMasterRenewalJsonArray.getJSONObject(0).getString("MinimumPrice"), ServiceMasterId);

                    setupRenewabledata();
                } else {
                    dpsFunctionFlow.update_Renewable_price(String.valueOf(Final_Price), ServiceMasterId);

                    setupRenewabledata();
                }

            }
        } catch (JSONException e) {


            e.printStackTrace();
        }

    }

    /**
     * Shows the dialog for adding a service bundle.
     */
    private void StandardBundleAlert() {
        // The dialog is kept in a field so the add handler can close it once validation passes.
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.activity_bundle_dialog);
        dialog.setTitle("Add Bundle");


        final Button btn_add = (Button) dialog.findViewById(R.id.buttonAdd_salesThree_standardService);
        Button btn_cancel = (Button) dialog.findViewById(R.id.buttonCancel_salesThree_standardService);

        final JSONArray bundleMasterData = dpsFunctionFlow.getBundleMasterData();
        List<ServiceBundlesDTO> listData = new Gson().fromJson(bundleMasterData.toString(), new
                TypeToken<List<ServiceBundlesDTO>>() {
                }.getType());

        // Sorting happens before both lists are built, so the alphabetical spinner order and the
        // id order stay aligned.
        Collections.sort(listData, new Comparator<ServiceBundlesDTO>() {
            @Override
            public int compare(final ServiceBundlesDTO object1, final ServiceBundlesDTO object2) {
                return object1.getBundleName().compareToIgnoreCase(object2.getBundleName());
            }
        });

        bundleNameList = new ArrayList<>();
        bundleNameList.add("Select Bundle");

        bundleIdList = new ArrayList<>();

        for (int i = 0; i < listData.size(); i++) {
            // Only bundles whose IsActive string is exactly "true" are offered. Ids are added in
            // the same order as names, so id i matches name i + 1.
            if (listData.get(i).getIsActive().equals("true")) {
                bundleNameList.add(listData.get(i).getBundleName());
                bundleIdList.add(listData.get(i).getServiceBundleId());
            }
        }

        Spinner spnStandardBundle = (Spinner) dialog.findViewById(R.id.bundleSpinner_salesThree_StandardService);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bundleNameList);
        spnStandardBundle.setAdapter(spinnerArrayAdapter);
        spnStandardBundle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                position = spnStandardBundle.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final Spinner spnBillingFrequency = (Spinner) dialog.findViewById(R.id.spnBillingFrequency_std);
        ArrayAdapter<String> spinnerArrayAdapterForfrequency = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bill_frequencyNameList);
        spnBillingFrequency.setAdapter(spinnerArrayAdapterForfrequency);
        // The + 1 skips the leading spinner entry. If "Monthly" is missing, indexOf gives -1 and
        // the selection falls on position 0.
        spnBillingFrequency.setSelection(bill_frequencySysNameList.indexOf("Monthly") + 1);

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the services are added. On a failed check, the
                // collected mandatory messages are shown instead and the dialog stays open.
                if (isValidateBundle(spnStandardBundle, spnBillingFrequency)) {
                    dialog.cancel();
                    addBundles(spnStandardBundle, spnBillingFrequency);
                } else {
                    charSequenceItemsStd = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                    createMessageList(charSequenceItemsStd, objectFocus);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void addBundles(Spinner spnStandardBundle, Spinner spnBillingFrequency) {
        // Names carry a "Select Bundle" entry at index 0 but ids do not, so the id for spinner
        // position p sits at p - 1. Position 0 has no id of its own.
        JSONArray bundleDetailArrray = dpsFunctionFlow.getBundleDetailByBundleId(bundleIdList.get(spnStandardBundle.getSelectedItemPosition() - 1));

        List<ServiceBundleDetailsDTO> listData = new Gson().fromJson(bundleDetailArrray.toString(), new
                TypeToken<List<ServiceBundleDetailsDTO>>() {
                }.getType());

        // Each bundle detail row becomes its own sold service. An exception in one row is logged
        // and that row is skipped, while the rows after it are still processed.
        for (int i = 0; i < listData.size(); i++) {

            try {
                JSONArray servicesdataJsonArray = dpsFunctionFlow.getServicebyServiceMasterId(listData.get(i).getServiceId());
                List<SalesServicesDTO> listServices = new ArrayList<>();
                // A missing or malformed field ends parsing for the remaining rows of this
                // service. If no row was added, listServices.get(0) below throws and the outer
                // catch skips this bundle row.
                try {
                    for (int j = 0; j < servicesdataJsonArray.length(); j++) {
                        SalesServicesDTO servicesDTO = new SalesServicesDTO();
                        JSONObject item = servicesdataJsonArray.getJSONObject(j);
                        servicesDTO.setCategorySysName(item.getString("CategorySysName"));
                        servicesDTO.setCompanyId(item.getString("CompanyId"));
                        servicesDTO.setCompanyMasterDc(item.getString("CompanyMasterDc"));
                        servicesDTO.setEstimatedTimeReq(item.getString("EstimatedTimeReq"));
                        servicesDTO.setIsPlusService(item.getString("IsPlusService"));
                        servicesDTO.setParentId(item.getString("ParentId"));
                        servicesDTO.setParentSysName(item.getString("ParentSysName"));
                        servicesDTO.setName(item.getString("Name"));
                        servicesDTO.setServiceHelpDoc(item.getString("ServiceHelpDoc"));
                        servicesDTO.setServiceMasterId(item.getString("ServiceMasterId"));
                        servicesDTO.setServiceTypeId(item.getString("ServiceTypeId"));
                        servicesDTO.setSubCategorySysName(item.getString("SubCategorySysName"));
                        servicesDTO.setSysName(item.getString("SysName"));
                        servicesDTO.setTermsConditions(item.getString("TermsConditions"));
                        servicesDTO.setDescription(item.getString("Description"));
                        servicesDTO.setInitialEstimatedDuration(item.getString("InitialEstimatedDuration"));
                        servicesDTO.setInitialPrice(item.getString("InitialPrice"));
                        servicesDTO.setInitialServiceMasterId(item.getString("InitialServiceMasterId"));
                        servicesDTO.setInitialServiceSysName(item.getString("InitialServiceSysName"));
                        servicesDTO.setIsInitialService(item.getString("IsInitialService"));
                        servicesDTO.setPrice(item.getString("Price"));
                        servicesDTO.setDepartmentSysName(item.getString("DepartmentSysName"));

                        servicesDTO.setDepartmentId(item.getString("DepartmentId"));

                        // Boolean.valueOf is true only for "true", ignoring case. Any other value,
                        // including null, gives false.
                        servicesDTO.setTaxable(Boolean.valueOf(item.getString("IsTaxable")));
                        servicesDTO.setResidentialTaxable(Boolean.valueOf(item.getString("IsResidentialTaxable")));
                        servicesDTO.setCommercialTaxable(Boolean.valueOf(item.getString("IsCommercialTaxable")));
                        servicesDTO.setUnitBasedService(Boolean.valueOf(item.getString("IsUnitBasedService")));
                        servicesDTO.setRenewal(item.getBoolean(ParameterUtill.IsRenewal));
                        Log.e("IsRenewal", "" + item.getBoolean(ParameterUtill.IsRenewal));
                        String ServiceMasterRenewalPrices=item.getString("ServiceMasterRenewalPrices");
                        JSONArray ServiceMasterRenewalArray=new JSONArray(ServiceMasterRenewalPrices);
                        // Renewal prices are kept on the DTO only when IsRenewal is true.
                        // addBundleService reads them only in that case.
                        if (item.getBoolean(ParameterUtill.IsRenewal)) {
                            Log.e("true", "" + item.getBoolean(ParameterUtill.IsRenewal));
                            servicesDTO.setServiceMasterRenewalPrices(ServiceMasterRenewalArray);
                        } else {
                            Log.e("false", "" + item.getBoolean(ParameterUtill.IsRenewal));

                        }
                        listServices.add(servicesDTO);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray frequencyArray = dpsFunctionFlow.getFrequencybyFreqId(listData.get(i).getFrequencyId());

                List<SalesServicesPakageDetailsDTO> listpackagetDTOs = new Gson().fromJson(frequencyArray.toString(), new
                        TypeToken<List<SalesServicesPakageDetailsDTO>>() {
                        }.getType());


                // The id list is read at position - 1, but the name list is read at the raw
                // position because it holds the placeholder. Only the first service row and the
                // first frequency row found are used.
                addBundleService(listServices.get(0), listpackagetDTOs.get(0), listData.get(i), bundleIdList.get(spnStandardBundle.getSelectedItemPosition() - 1)
                        , bundleNameList.get(spnStandardBundle.getSelectedItemPosition()), spnBillingFrequency);

            } catch (Exception ex) {
                Log.e("", "Exception..." + ex);
            }

        }
        // The list refresh and the toast run once after the loop, even if some bundle rows were
        // skipped.
        setupStandardService();
        Toast.makeText(getActivity(), "Service added sucessfully", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds one sold service from a bundle row. Initial and maintenance prices come from the
     * bundle costs, not the service master, and the modified prices start equal to them.
     */
    private void addBundleService(SalesServicesDTO servicesDTO, SalesServicesPakageDetailsDTO frequencyDetails
            , ServiceBundleDetailsDTO bundleDetailsDTO, String bundleId, String bundleName, Spinner spnBillingFrequency) {

        SoldServiceStandardDTO soldService = new SoldServiceStandardDTO();

        soldService.setDescription(servicesDTO.getDescription());
        soldService.setServiceId(servicesDTO.getServiceMasterId());
        soldService.setServiceSysName(servicesDTO.getSysName());
        soldService.setServiceName(servicesDTO.getSysName());
        soldService.setServiceTermsConditions(servicesDTO.getTermsConditions());
        soldService.setInitialEstimatedDuration(servicesDTO.getInitialEstimatedDuration());
        soldService.setInitialServiceMasterId(servicesDTO.getInitialServiceMasterId());
        soldService.setInitialServiceSysName(servicesDTO.getInitialServiceSysName());
        soldService.setIsInitialService(servicesDTO.getIsInitialService());
        soldService.setPrice(servicesDTO.getPrice());
        soldService.setDepartmentSysName(servicesDTO.getDepartmentSysName());
        soldService.setDepartmentId(servicesDTO.getDepartmentId());
        soldService.setServiceFrequency(frequencyDetails.getFrequencyName());
        soldService.setTaxable(servicesDTO.getTaxable());
        soldService.setFrequencySysName(dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", frequencyDetails.getFrequencyId()));
        soldService.setDiscount("00.00");
        soldService.setSold(false);
        soldService.setIsTBD("false");


        soldService.setInitialPrice(bundleDetailsDTO.getBundleCost());
        soldService.setMaintenancePrice(bundleDetailsDTO.getBundleMaintCost());
        soldService.setModifiedInitialPrice(bundleDetailsDTO.getBundleCost());
        soldService.setModifiedMaintenancePrice(bundleDetailsDTO.getBundleMaintCost());
        // The discount starts at 00.00, so the final price equals the bundle cost. A cost of "150"
        // is stored as "150.0" because the double is concatenated into a string.
        soldService.setFinalPrice("" + (Double.parseDouble(soldService.getInitialPrice()) - Double.parseDouble(soldService.getDiscount())));

        String isUnitBasedService = dpsFunctionFlow.getIsUnitBasedService(soldService.getServiceSysName());

        // Unit-based services start at one unit, with unit prices equal to the bundle prices.
        // Other services get unit 0.0 and zero unit prices.
        if (isUnitBasedService.equals("true")) {
            soldService.setUnit("1.0");
            soldService.setFinalUnitBasedInitialPrice(soldService.getInitialPrice());
            soldService.setFinalUnitBasedMaintPrice(soldService.getMaintenancePrice());
        } else {
            soldService.setUnit("0.0");
            soldService.setFinalUnitBasedInitialPrice("00.00");
            soldService.setFinalUnitBasedMaintPrice("00.00");

        }


        soldService.setCreatedDate(CommonFunction.getCurrentDateTime());
        soldService.setCreatedBy(createdBy);
        soldService.setModifiedDate(CommonFunction.getCurrentDateTime());
        soldService.setModifiedBy(createdBy);

        soldService.setPackageId("");
        soldService.setServicePackageName("");

        soldService.setBundleId(bundleId);
        soldService.setBundleName(bundleName);
        soldService.setBundleDetailId(bundleDetailsDTO.getBundleDetailId());
        // Same offset as in the dialog: the frequency spinner shows one leading entry that has no
        // sys name, so position p maps to sys name p - 1.
        soldService.setBillingFrequencySysName(bill_frequencySysNameList.get(spnBillingFrequency.getSelectedItemPosition() - 1));

        soldService.setTotalInitialPrice(soldService.getInitialPrice());
        soldService.setTotalInitialPrice(soldService.getMaintenancePrice());

        // The current time in milliseconds serves as the local id. The renewal record links back
        // to the sold service through this value.
        soldService.setSoldServiceStandardId(System.currentTimeMillis() + "");

        // The service is added to the list before SaveStandardService runs.
        listSoldServiceStandardDTOs.add(soldService);
        SaveStandardService();

        // The sys name is recorded after saving, alongside those already held in this list.
        serviceSysNameFromServerList.add(soldService.getServiceSysName());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewStandard.setLayoutManager(layoutManager);
        //renewable section
        if (servicesDTO.getRenewal()) {
            try {
                JSONArray serviceMasterRenewalPrices = servicesDTO.getServiceMasterRenewalPrices();
                RenewalServiceExtDcs renewal_dto = new RenewalServiceExtDcs();
                renewal_dto.setLeadId(appointmentInfoDto.getLeadId());
                renewal_dto.setRenewalServiceId(System.currentTimeMillis() + "");

                // Same renewal rule as Calculation_RenewablePrice, with the bundle cost as the
                // base price. For example, bundle cost 120 at 10 percent gives 12.0, so a
                // MinimumPrice of 25 wins.
                if (serviceMasterRenewalPrices.getJSONObject(0).getString("PriceBasedOn").equalsIgnoreCase("FlatPrice")) {
                    renewal_dto.setRenewalAmount(serviceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"));

                } else {
                    Double Final_Price = (Double.parseDouble(soldService.getInitialPrice()) * Double.parseDouble(serviceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"))) / 100;

                    Double MinimumPrice = serviceMasterRenewalPrices.getJSONObject(0).optDouble("MinimumPrice", 0);
                    if (MinimumPrice > Final_Price) {
                        renewal_dto.setRenewalAmount(CommonFunction.checkStringisNull(serviceMasterRenewalPrices.getJSONObject(0).getString("MinimumPrice"), ""));
                    } else {
                        renewal_dto.setRenewalAmount(String.valueOf(Final_Price));
                    }

                }
                renewal_dto.setRenewalPercentage(serviceMasterRenewalPrices.getJSONObject(0).getString("Price_Percentage"));
                renewal_dto.setSoldServiceStandardId(soldService.getSoldServiceStandardId());
                renewal_dto.setRenewalFrequencySysName(serviceMasterRenewalPrices.getJSONObject(0).getString("FrequencySysName"));
                renewal_dto.setRenewalDescription(serviceMasterRenewalPrices.getJSONObject(0).getString("Description"));
                renewal_dto.setServiceId(serviceMasterRenewalPrices.getJSONObject(0).getString("ServiceMasterId"));
                renewableDTOS.add(renewal_dto);

                // The renewal DTO is converted through Gson into a JSONObject for the
                // DpsFunctionFlow update.
                JSONObject jsonobject = new JSONObject(new Gson().toJson(renewal_dto));
                Log.e("updated val", "" + dpsFunctionFlow.updateAll_RenewableSalesSoldService(jsonobject) + "....." + leadID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The renewal list is refreshed after every addition, whether or not this service renews.
        setupRenewabledata();
        // getCurrentFocus returns null when no view has focus, in which case there is no keyboard
        // to hide.
        View view_edit=this.getActivity().getCurrentFocus();
        if (view_edit != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view_edit.getWindowToken(), 0);
        }
    }

	/**
	 * Position 0 of each spinner counts as no selection. Both spinners are checked and every
	 * missing field adds its message. MandatoryList is cleared on each call, so it holds only the
	 * latest result.
	 */
	private boolean isValidateBundle(Spinner spinner_Bundle,
			Spinner spinner_billingFrequency) {
		isValidateStd = true;
		MandatoryList.clear();
		if (spinner_Bundle.getSelectedItemPosition() == 0) {
			MandatoryList.add("Please select Bundle");
			isValidateStd = false;
		}

		if (spinner_billingFrequency.getSelectedItemPosition() == 0) {
			MandatoryList.add("Please select billing frequency");
			isValidateStd = false;
		}
		return isValidateStd;
	}

	public void showSelectImageDialog(final int graphImagePing,
			final Activity activity, final String fileNames) {
		final CharSequence[] items = { "Capture New", "Gallery" };

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// Item indices follow the order of the items array: 0 is capture and 1 is gallery.
				if (item == 0) {
					// Uploads are blocked once the appointment is completed or won
					if (!appointmentInfoDto.getStatusSysName()
							.equalsIgnoreCase("Complete")
							&& !appointmentInfoDto.getStageSysName()
									.equalsIgnoreCase("Won")) {

						// The limit counts comma-separated names, and split drops the trailing
						// empty piece, so "a.png,b.png," counts as 2. Ten names block both capture
						// and gallery. The empty-string check comes first because "".split(",")
						// has length 1, not 0.
						if (!CommonFunction.checkString(fileNames, "").equals(
								"")
								&& fileNames.split(",").length >= 10) {
							Toast.makeText(activity,
									"Max number of upload image exceeded.", 1)
									.show();
						} else {
							if (mCameraIntentHelper != null)
								mCameraIntentHelper.startCameraIntent();
						}
					}
				} else if (item == 1) {
					if (!appointmentInfoDto.getStatusSysName()
							.equalsIgnoreCase("Complete")
							&& !appointmentInfoDto.getStageSysName()
									.equalsIgnoreCase("Won")) {

						if (!CommonFunction.checkString(fileNames, "").equals(
								"")
								&& fileNames.split(",").length >= 10) {
							Toast.makeText(activity,
									"Max number of upload image exceeded.", 1)
									.show();
						} else {
							Intent intent = new Intent(activity,
									Tab_CaptureImage.class);
							intent.putExtra(ParameterUtill.requestCode,
									graphImagePing);
							intent.putExtra(
									ParameterUtill.USING_CAMERA_OR_GALLERY,
									ParameterUtill.GALLERY);
							// The same code is sent as an extra and used as the request code, so
							// the result comes back to onActivityResult under that code.
							startActivityForResult(intent, graphImagePing);
						}
					}
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void previewImages(String fileNames, int graphImagePing,
			String imageType) {

		Log.e("imageName....", fileNames + "..." + beforeImages);

		// A preview opens only when there is at least one stored file name.
		if (!CommonFunction.checkString(fileNames, "").equals("")) {
			Intent intent = new Intent(getActivity(),
					Tab_ImagePagerFragment.class);
			intent.putExtra(ParameterUtill.file_name, fileNames);
			intent.putExtra(ParameterUtill.lead_id, leadID);
			intent.putExtra("title",
					"Image " + 2);
			intent.putExtra("From", "SALES");
			intent.putExtra("position", graphImagePing);
			intent.putExtra("Status", appointmentInfoDto.getStatusSysName());
			intent.putExtra("IMAGE_TYPE", imageType);
			startActivity(intent);
		} else
			Toast.makeText(getActivity(), "No image to View", 1).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the camera helper first, without a null check. This means
		// setupCameraIntentHelper must have run before any result, save or restore reaches this
		// fragment.
		mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// The request code chooses the target: BEFORE_IMAGE adds a before image and GRAPH_IMAGE
			// adds a graph image. EDIT_TERMS_REQUEST and EDIT_DESCRIPTION_REQUEST fill the two
			// non-standard text fields from the returned HTML.
			if (requestCode == ParameterUtill.BEFORE_IMAGE) {
				// The caption preference defaults to true, so the caption dialog is shown unless
				// it has been explicitly turned off.
				if (PreferenceManager.getDefaultSharedPreferences(getActivity())
						.getBoolean("ServiceAutoImageCaption", true)) {
					showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "",
							ParameterUtill.BEFORE_IMAGE_TYPE);
				}
			}
			if (requestCode == ParameterUtill.GRAPH_IMAGE) {

				if (PreferenceManager.getDefaultSharedPreferences(getActivity())
						.getBoolean("ServiceAutoImageCaption", true)) {
					showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
				} else {
					Loadimage(data, "", "",
							ParameterUtill.GRAPH_IMAGE_TYPE);
				}
			}
			if (requestCode == ParameterUtill.EDIT_TERMS_REQUEST) {
				String Description = data
						.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
				edtNonstd_termsandcondition.setText(Html
						.fromHtml(Description));
			}

			if (requestCode == ParameterUtill.EDIT_DESCRIPTION_REQUEST) {
				String Description = data
						.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
				edtNonStandardDescription.setText(Html.fromHtml(Description));
			}
		}

	}

	private void setupCameraIntentHelper() {
		mCameraIntentHelper = new CameraIntentHelper(getActivity(),
				new CameraIntentHelperCallback() {
					@Override
					public void onPhotoUriFound(Date dateCameraIntentStarted,
							Uri photoUri, int rotateXDegrees) {
						Bitmap rotatedBitmap = BitmapHelper.readBitmap(
								getActivity(), photoUri);
						if (rotatedBitmap != null) {
							// This scales the capture down with the 1024 bound and applies the
							// reported rotation before the watermark is drawn.
							rotatedBitmap = BitmapHelper.shrinkBitmap(
									rotatedBitmap, 1024, rotateXDegrees,
									photoUri);
							String mImageName = Constant.createImageName();
							final File imageFile = CommonFunction
									.getFileLocation(getActivity(), mImageName);

							// With no file location, nothing is saved and the captured photo at
							// photoUri is left in place.
							if (imageFile == null) {
								Log.d("--",
										"Error creating media file, check storage permissions: ");
								return;
							}
							FileOutputStream fos;
							try {
								Bitmap watermarkbitmap = CommonFunction
										.watermark(
												rotatedBitmap,
												CommonFunction
														.getCurrentDateTimeForWatermark());
								fos = new FileOutputStream(imageFile);
								// PNG is lossless, so the quality value of 100 has no effect on
								// the output.
								watermarkbitmap.compress(
										Bitmap.CompressFormat.PNG, 100, fos);
								fos.close();
							} catch (Exception e) {
								Log.d("--",
										"File not found: " + e.getMessage());
								Log.d("--",
										"File not found: " + e.getMessage());
							}

							if (PreferenceManager.getDefaultSharedPreferences(getActivity())
									.getBoolean("ServiceAutoImageCaption", true)) {
								showCaptionAlert_camera(imageFile.getPath());
							} else {
								addImage(imageFile.getPath(), "", "");

							}
							// The camera's own file is deleted only after the watermarked copy has
							// been written and handed on. Its path is the one that stays in the
							// record.
							try {
								final File file = new File(photoUri.getPath());
								if (file.exists()) {
									boolean deleted = file.delete();
									Log.e("Captured image deleted", "-->"
											+ deleted);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onPhotoUriFoundCheckImage(
							Date dateCameraIntentStarted, Uri photoUri,
							int rotateXDegrees, int Image_form) {

					}

					@Override
					public void onPhotoUriNotFound() {
					}

					@Override
					public void deletePhotoWithUri(Uri photoUri) {
						BitmapHelper.deleteImageWithUriIfExists(photoUri,
								getActivity());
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
					public void onCanceled() {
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
		// The helper keeps its pending capture state in the bundle, so a photo taken while the
		// activity is recreated can still be found.
		mCameraIntentHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores the helper state saved in onSaveInstanceState. The same bundle must reach both
		// calls.
		mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
	}

	private void Loadimage(Intent data, String caption, String description,
			String imagetype) {
		// The list is cleared so the loop below inserts only the new record. Refresh_Images then
		// replaces the list with the stored rows.
		imagesDetailList.clear();
		Bundle extras = data.getExtras();

		String fileNames = extras.getString(ParameterUtill.file_name);
		// This append only feeds the log line. Refresh_Images rebuilds beforeImages from the
		// database right after the insert.
		beforeImages = beforeImages + fileNames + ",";
		Log.e("BRFORE IMAGES....", fileNames + "..." + beforeImages);

		ImagesDetailSalesDTO dto = new ImagesDetailSalesDTO();
		dto.setCreatedBy(createdBy);
		dto.setCreatedDate(CommonFunction.getCurrentDateTime());
		dto.setModifiedBy("Mobile");
		dto.setLeadImageId(0);
		dto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		dto.setLeadImageType(imagetype);
		dto.setLeadImagePath(fileNames);
		dto.setLeadId(leadID);

		dto.setLeadImageCaption(caption);
		dto.setDescription(description);
		dto.setLatitude(String
				.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude
						.getLatitude()));
		dto.setLongitude(String
				.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude
						.getLongitude()));

		imagesDetailList.add(dto);
		for (int i = 0; i < imagesDetailList.size(); i++) {
			ImagesDetailSalesDTO imagesDTO = imagesDetailList.get(i);

			try {
				if (!CommonFunction.checkString(
						imagesDTO.getLeadImagePath(), "").equals("")) {
					JSONObject jsonObj = new JSONObject(gson.toJson(imagesDTO));
					Log.e("",
							"Inserted Images----->"
									+ dpsFunctionFlow
											.addRecordInTable(
													jsonObj,
													"appointment_listInfoSales_image"));

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Refresh_Images();
	}

	private void showCaptionAlert(final Intent data, final String imagetype) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog cannot be dismissed by back or outside touch, so one of the two buttons must
		// be pressed. Both buttons add the image. Cancel adds it with an empty caption and
		// description.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.tab_addcaption_dialog);
		final EditText caption_editText = (EditText) dialog
				.findViewById(R.id.edtxt_caption);
		final EditText description_editText = (EditText) dialog
				.findViewById(R.id.edtxt_description);
		Button save_btn = (Button) dialog.findViewById(R.id.Savebtn);
		Button cancel_btn = (Button) dialog.findViewById(R.id.Cancelbtn);
		// For graph images the cancel button is relabeled, because it still saves the image.
		if (imagetype.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
			cancel_btn.setText("Cancel & Save Graph");
		}

		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save needs a non-blank caption or description. Otherwise a notice is shown and
				// the caption dialog stays open.
				if (caption_editText.getText().toString().trim().equals("")
						&& description_editText.getText().toString().trim()
								.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);

					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else {
					Loadimage(data, caption_editText.getText().toString()
							.trim(), description_editText.getText().toString()
							.trim(), imagetype);
					dialog.dismiss();
				}
			}
		});

		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Loadimage(data, "", "", imagetype);
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	private void showCaptionAlert_camera(final String filePath) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.tab_addcaption_dialog);
		final EditText caption_editText = (EditText) dialog
				.findViewById(R.id.edtxt_caption);
		final EditText description_editText = (EditText) dialog
				.findViewById(R.id.edtxt_description);
		Button save_btn = (Button) dialog.findViewById(R.id.Savebtn);
		Button cancel_btn = (Button) dialog.findViewById(R.id.Cancelbtn);

		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (caption_editText.getText().toString().trim().equals("")
						&& description_editText.getText().toString().trim()
								.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setMessage("Please enter something to add");
					builder.setCancelable(false);

					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else {
					addImage(filePath, caption_editText.getText().toString().trim(),
							description_editText.getText().toString().trim());
					dialog.dismiss();
				}
			}
		});

		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addImage(filePath, "", "");
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	public void addImage(String imageUri, String caption, String description) {

		imagesDetailList.clear();

		// Only the name after the last '/' is stored, so "/x/y/IMG_1.png" becomes "IMG_1.png". A
		// path with no '/' is kept whole, because lastIndexOf gives -1 and -1 + 1 is 0.
		String fileName = imageUri.substring(imageUri.lastIndexOf('/') + 1);

		beforeImages = beforeImages + fileName + ",";
		Log.e("BRFORE IMAGES....", fileName + "..." + beforeImages);

		ImagesDetailSalesDTO dto = new ImagesDetailSalesDTO();

		dto.setCreatedBy(createdBy);
		dto.setCreatedDate(CommonFunction.getCurrentDateTime());
		dto.setModifiedBy("Mobile");
		dto.setLeadImageId(0);
		dto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
		// Camera captures are always stored as before images, whatever request started them.
		dto.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
		dto.setLeadImagePath(fileName);
		dto.setLeadId(leadID);

		dto.setLeadImageCaption(caption);
		dto.setDescription(description);
		dto.setLatitude(String
				.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude
						.getLatitude()));
		dto.setLongitude(String
				.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude
						.getLongitude()));
		imagesDetailList.add(dto);

		for (int i = 0; i < imagesDetailList.size(); i++) {
			ImagesDetailSalesDTO imagesDTO = imagesDetailList.get(i);

			try {
				if (!CommonFunction.checkString(
						imagesDTO.getLeadImagePath(), "").equals("")) {

					Gson gson = new Gson();
					JSONObject jsonObj = new JSONObject(gson.toJson(imagesDTO));
					Log.e("",
							"Inserted Images----->"
									+ dpsFunctionFlow
											.addRecordInTable(
													jsonObj,
													"appointment_listInfoSales_image"));

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Refresh_Images();
	}

	/**
	 * Reloads both image types for the lead from the database and redraws both strips. The before
	 * strip is drawn before the graph images are read.
	 */
	private void Refresh_Images() {

		imagesDetailList.clear();

		JSONArray mImageJsonArray = dpsFunctionFlow.getLeadImages(leadID,
				ParameterUtill.BEFORE_IMAGE_TYPE);

		Type listType = new TypeToken<List<ImagesDetailSalesDTO>>() {
		}.getType();

		// Gson returns a new list here, so any earlier reference to imagesDetailList no longer
		// sees updates.
		imagesDetailList = gson.fromJson(mImageJsonArray.toString(), listType);

		// Rebuilt from the stored rows with a trailing comma, for example "a.png,b.png,". Rows
		// with an empty path are skipped. The image limit check depends on this format.
		beforeImages = "";
		for (int i = 0; i < imagesDetailList.size(); i++) {
			if (!CommonFunction.checkString(
					imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
				beforeImages = beforeImages
						+ imagesDetailList.get(i).getLeadImagePath() + ",";
			}
		}
		CommonFunction fun = new CommonFunction();
		fun.loadImagesForAppointments(getActivity(), beforeImages,
				listAddImages_bottomsheet,"SALES");

		mImageJsonArray = dpsFunctionFlow.getLeadImages(leadID,
				ParameterUtill.GRAPH_IMAGE_TYPE);

		listType = new TypeToken<List<ImagesDetailSalesDTO>>() {
		}.getType();

		graphImagesDetailList = gson.fromJson(mImageJsonArray.toString(),
				listType);

		graphImages = "";
		for (int i = 0; i < graphImagesDetailList.size(); i++) {
			if (!CommonFunction.checkString(
					graphImagesDetailList.get(i).getLeadImagePath(), "")
					.equals("")) {
				graphImages = graphImages
						+ graphImagesDetailList.get(i).getLeadImagePath() + ",";
			}
		}

		fun.loadImagesForAppointments(getActivity(), graphImages,
				listGraphImages_bottomsheet, "SALES");

	}

    private void setStandardServiceBundleHeader() {
        ArrayList<SoldServiceStandardDTO> arrayList_notBundleHeaderList = new ArrayList<>();
        ArrayList<SoldServiceStandardDTO> arrayList_bundleHeaderList = new ArrayList<>();
        ArrayList<String> arrayList_BundleId = new ArrayList<>();
        Boolean blnFirstRecordInGroup = true;
        Boolean blnFirstRecordInNotBundleHeaderGroup = true;

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            // A bundle id that is empty or "0" means the service is not bundled; only the first
            // unbundled service gets the maintenance header.
            if (!(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("")) &&
                    (!(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("0")))) {
                if (!arrayList_BundleId.contains(listSoldServiceStandardDTOs.get(i).getBundleId())) {
                    arrayList_BundleId.add(listSoldServiceStandardDTOs.get(i).getBundleId());
                }
            } else {
                SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);
                soldServiceStandardDTO.setMaintenanceHeader(blnFirstRecordInNotBundleHeaderGroup);
                arrayList_notBundleHeaderList.add(soldServiceStandardDTO);
                if (blnFirstRecordInNotBundleHeaderGroup) {
                    blnFirstRecordInNotBundleHeaderGroup = false;
                }
            }
        }
        Boolean blnFirstRecord = true;
        for (int i = 0; i < arrayList_BundleId.size(); i++) {
            // Only the first service of each bundle gets the sub header
            Boolean blnFirstRecordInGroup2 = blnFirstRecordInGroup;
            Boolean blnSoldService = false;
            int blnNavBarCount = 0;

            double bundleTotalInitialPrice = 0.0;
            double bundleTotalMaintPrice = 0.0;
            for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
                if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getBundleId(), "").equals(arrayList_BundleId.get(i))) {
                    SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(j);
                    // Only the first bundled service of the whole list gets the bundle header;
                    // blnFirstRecord is not reset per bundle.
                    soldServiceStandardDTO.setBundleHeader(blnFirstRecord);
                    soldServiceStandardDTO.setBundleSubHeader(blnFirstRecordInGroup2);
                    soldServiceStandardDTO.setBundleFooter(false);

                    //TBD Price
                    if (listSoldServiceStandardDTOs.get(j).getIsTBD().equals("true")) {
                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")) > 0) {
                            bundleTotalInitialPrice = bundleTotalInitialPrice+Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"));
                        }
                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")) > 0) {
                            bundleTotalMaintPrice = bundleTotalMaintPrice+Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00"));
                        }
                    } else {
                        bundleTotalInitialPrice = bundleTotalInitialPrice+Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"));
                        bundleTotalMaintPrice = bundleTotalMaintPrice+Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00"));
                    }


                    if (blnFirstRecord) {
                        blnFirstRecord = false;
                    }

                    if (blnFirstRecordInGroup2) {
                        blnNavBarCount = arrayList_bundleHeaderList.size();
                        blnFirstRecordInGroup2 = false;
                    }

                    if (soldServiceStandardDTO.isSold()) {
                        if (!blnSoldService) {
                            blnSoldService = soldServiceStandardDTO.isSold();
                        }
                    }

                    arrayList_bundleHeaderList.add(soldServiceStandardDTO);
                }
            }

            // Every service of this bundle starts at index blnNavBarCount, so if any one of them
            // is sold, the whole bundle is marked sold; a bundle with no sold service is marked
            // unsold throughout.
            for (int k = blnNavBarCount; k < arrayList_bundleHeaderList.size(); k++) {
                SoldServiceStandardDTO soldServiceStandardDTO = arrayList_bundleHeaderList.get(k);
                soldServiceStandardDTO.setSold(blnSoldService);
            }

            // Records are appended in list order, so the last one added is this bundle's last
            // service; it becomes the footer and carries the bundle totals rounded to two places.
            SoldServiceStandardDTO soldServiceStandardDTO = arrayList_bundleHeaderList.get(arrayList_bundleHeaderList.size() - 1);
            soldServiceStandardDTO.setBundleFooter(true);
            soldServiceStandardDTO.setBundleTotalInitialPrice(CommonFunction.round_string(bundleTotalInitialPrice,2));
            soldServiceStandardDTO.setBundleTotalMainTenancePrice(CommonFunction.round_string(bundleTotalMaintPrice,2));
        }

        // The list is rebuilt with all unbundled services first, then each bundle's services
        // together, with bundles in the order their ids were first seen.
        listSoldServiceStandardDTOs.clear();
        listSoldServiceStandardDTOs.addAll(arrayList_notBundleHeaderList);
        listSoldServiceStandardDTOs.addAll(arrayList_bundleHeaderList);
        // Rebuilt after reordering so its entries line up index for index with
        // listSoldServiceStandardDTOs.
        serviceSysNameFromServerList= new ArrayList<>();
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            serviceSysNameFromServerList.add(listSoldServiceStandardDTOs.get(i).getServiceSysName());
        }
    }


    private void getAccountNotes() {
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session")
                + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        // The Uri builder encodes the company key and account number as query values.
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey",
                        SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"))
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();
        AjaxCallback<JSONArray> cb_GeneralInfo = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray response, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + response);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (response != null) {
                    try {
                        // The stored notes are cleared on any non-null response, so an empty
                        // response leaves the table empty; a null response leaves it untouched.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        String json = response.toString();
                        Gson gson = new Gson();
                        List<AccountNotesDTO> notes_list = (List<AccountNotesDTO>) gson.fromJson(json,
                                new TypeToken<List<AccountNotesDTO>>() {
                                }.getType());
                        // The stored notes and the dialog both come from the same response, so the
                        // table matches what is shown.
                        if (response != null && response.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(response, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(notes_list);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        cb_GeneralInfo.headers(Const.getBasicHeader(getActivity()));
        // aq shows this progress dialog while the request runs.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(url, JSONArray.class,
                cb_GeneralInfo);
    }


    private void showAccountNotesAlert(List<AccountNotesDTO> notes_list) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_account_notes_dialog);

        // Holds its own copy of the notes shown in the dialog.
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(notes_list);


        Button btnCancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Show list view with notes values
        ListView mListView = (ListView) dialog.findViewById(R.id.listofnotes);
        Tab_Account_Notes_Adapter lsitAdapter = new Tab_Account_Notes_Adapter(getActivity(), notes_list);
        lsitAdapter.notifyDataSetChanged();
        mListView.setAdapter(lsitAdapter);
        mListView.invalidate();

        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        dialog.show();
        // The window is resized after show(); the dialog spans the full screen width and wraps its
        // height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private boolean IsCouponAlreadyApplied(String couponName, String discountCodeValue) {
        for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
            if (leadAppliedDiscountList.get(i).getDiscountSysName().equals(discountCodeValue)) {
                return true;
            }
        }
        return false;
    }

    private void gotoStepFive(String request_type) {
        // The flag is kept as the string "true" or "false"; any request type other than "proposal"
        // gives "false".
        if (request_type.equalsIgnoreCase("proposal")) {
            appointmentInfoDto.setIsProposalFromMobile("true");
        } else {

            appointmentInfoDto.setIsProposalFromMobile("false");
        }

        try {
            // The proposal flag is saved with the general info under leadID before moving on, so
            // step five finds it there.
            String jsonObjetcValue = new Gson().toJson(appointmentInfoDto);
            dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(jsonObjetcValue),leadID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle mBundle = new Bundle();
        mBundle.putSerializable("salesDetailData", leadID);
        mBundle.putSerializable("request_type", request_type);
        mBundle.putSerializable("servicepresent", servicepresent);
        Fragment fragment = new SalesWizardStepFiveFragment();
        fragment.setArguments(mBundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentParentViewGroup, fragment);
        // The transaction is added to the back stack, so back returns to this step.
        transaction.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);
        transaction.commit();
    }

    private void setupRenewabledata() {
        // The list is replaced by the stored renewable services of this lead on every call, and
        // old rows are removed before new ones are added.
        renewableDTOS.clear();
        JSONArray array_renewable = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail("LeadId", leadID);
        renewableDTOS = (ArrayList<RenewalServiceExtDcs>) new Gson().fromJson(array_renewable.toString(), new TypeToken<List<RenewalServiceExtDcs>>() {
        }.getType());
        if (renewableDTOS.size() > 0) RenewzbleHeader_threeStd.setVisibility(View.VISIBLE);
        else RenewzbleHeader_threeStd.setVisibility(View.GONE);
        renewable_linear.removeAllViews();

        for (int i = 0; i < renewableDTOS.size(); i++) {
            RenewzbleHeader_threeStd.setVisibility(View.VISIBLE);
            LayoutInflater inflater;
            inflater = LayoutInflater.from(getActivity());
            View rowView = inflater.inflate(R.layout.dynamic_renewable, null);
            final TextView txtservice = (TextView) rowView.findViewById(R.id.txtservice);
            TextView txtrenewblefrequency = (TextView) rowView.findViewById(R.id.txtrenewblefrequency);
            final EditText txtPrice = (EditText) rowView.findViewById(R.id.txtPrice_threeStd);
            txtPrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6,2)});
            final EditText description_edttxt = (EditText) rowView.findViewById(R.id.description_edttxt);
            Button btndelete = (Button) rowView.findViewById(R.id.btndelete);


            // Text is filled in before the watchers are attached, so loading the stored values
            // does not write them back to the database.
            txtservice.setText(dpsFunctionFlow.getServiceName_renewable(renewableDTOS.get(i).getServiceId()));
            description_edttxt.setText(renewableDTOS.get(i).getRenewalDescription());
            // A missing amount is defaulted to "00.00", so it is shown as 0 rounded to two places.
            txtPrice.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(renewableDTOS.get(i).getRenewalAmount()), "00.00")),2));
            txtrenewblefrequency.setText(renewableDTOS.get(i).getRenewalFrequencySysName());

            // Each row keeps its index into renewableDTOS; this stays valid because any delete
            // reloads the list and rebuilds every row.
            final int finalI = i;
            description_edttxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    Log.e("beforeTextChanged", charSequence + "," + i + "," + i1 + "," + i2);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    Log.e("onTextChanged", charSequence + "," + i + "," + i2 + "," + i1);


                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Log.e("descripton", editable.toString() + finalI);
                    // Every edit is written straight to the database, keyed by the service id of
                    // this row.
                    dpsFunctionFlow.update_Renewable_description(editable.toString(), renewableDTOS.get(finalI).getServiceId());

                }
            });

            txtPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    dpsFunctionFlow.update_Renewable_price(editable.toString(), renewableDTOS.get(finalI).getServiceId());

                }
            });
            btndelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("delete pos", "" + finalI);
                    dpsFunctionFlow.delete_servicelist_item_Renewable(renewableDTOS.get(finalI).getServiceId());
                    // Reloads from the database and redraws all rows, so the deleted service
                    // disappears and the remaining indices are renumbered.
                    setupRenewabledata();
                }
            });
            renewable_linear.addView(rowView);
        }
    }

    //endregion

    /****************** START CODE AT FOR INSERT STANDARD DATA OFFLINE ********************/

    private void SaveStandardService() {
        // The lead's stored standard rows are cleared before the current list is written back.
        dpsFunctionFlow.deleteAllSalesStandardDetail(leadID);
        for (int i=0;i<listSoldServiceStandardDTOs.size();i++) {
            SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);
            soldServiceStandardDTO.setLeadId(leadID);

            // If the service frequency lookup is not numeric, yearOccuranceFrequency stays 0 and
            // the billing price comes out 0.
            int yearOccuranceFrequency = 0, yearOccuranceFrequencyBilling=0;
            try {
                yearOccuranceFrequency = Integer.valueOf(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTO.getFrequencySysName()));
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }

            yearOccuranceFrequencyBilling = Integer.valueOf(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTO.getBillingFrequencySysName()));
            double unitPrice_double = Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getTotalInitialPrice(), "00.00"));


            double totalMainTenancePrice_double = Double.valueOf(CommonFunction.checkString(soldServiceStandardDTO.getTotalMaintPrice(), "00.00"));
            double total = 0;


            // OneTime and Yearly services bill from the total initial price, the rest from the
            // total maintenance price. Example: initial 120.00, occurrences 1, billing occurrences
            // 12 gives 10.00.
            if (soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime") || soldServiceStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly")) {
                total = CommonFunction.round(((unitPrice_double * yearOccuranceFrequency) / yearOccuranceFrequencyBilling),2);
            } else {
                // With this preference on, one occurrence per year is left out. Example:
                // maintenance 50.00, occurrences 12 reduced to 11, billing occurrences 4 gives
                // 137.5 instead of 150.0; this branch is not rounded.
                if (PreferenceConnector.readBoolean(getActivity(), "MaintenancePriceCalculationUsing", false)) {
                    yearOccuranceFrequency -= 1;
                }
                total = (totalMainTenancePrice_double * yearOccuranceFrequency) / yearOccuranceFrequencyBilling;

            }

            soldServiceStandardDTO.setBillingFrequencyPrice("" + total);

            String  IsResidentialTaxable = dpsFunctionFlow.getResidentialTaxable(soldServiceStandardDTO.getServiceSysName());
            String  IsCommercialTaxable = dpsFunctionFlow.getCommercialTaxable(soldServiceStandardDTO.getServiceSysName());
            soldServiceStandardDTO.setIsResidentialTaxable("" + IsResidentialTaxable);
            soldServiceStandardDTO.setIsCommercialTaxable("" + IsCommercialTaxable);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(new Gson().toJson(soldServiceStandardDTO));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These keys hold the grouping and bundle totals computed for display in
            // setStandardServiceBundleHeader; they are stripped before the row is stored.
            jsonObject.remove("BundleTotalMainTenancePrice");
            jsonObject.remove("BundleTotalInitialPrice");
            jsonObject.remove("IsBundleHeader");
            jsonObject.remove("IsBundleSubHeader");
            jsonObject.remove("IsBundleFooter");
            jsonObject.remove("IsMaintenanceHeader");

            int i_a = dpsFunctionFlow.updateAllSalesSoldService(jsonObject);
            Log.e("updated val", i_a + "....." + leadID);
        }
    }


    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {

            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {

            Matcher matcher = mPattern.matcher(dest);

            if (!matcher.matches()) {
                return "";
            }

            return null;
        }
    }


    class OnRadioChange implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Only the standard view shows the add and bundle buttons and the coupon area; each
            // choice reloads its own list.
            switch (i) {
                case R.id.btnStandardServices_salesThree:
                    fab_plus_service.setVisibility(View.VISIBLE);
                    fab_bundle.setVisibility(View.VISIBLE);
                    recyclerViewStandard.setVisibility(View.VISIBLE);
                    recyclerViewNonStandard.setVisibility(View.GONE);
                    layoutCoupon_main_stepthree.setVisibility(View.VISIBLE);
                    setupStandardService();
                    break;
                case R.id.btnNonStandardServices_salesThree:
                    fab_plus_service.setVisibility(View.GONE);
                    fab_bundle.setVisibility(View.GONE);
                    recyclerViewStandard.setVisibility(View.GONE);
                    recyclerViewNonStandard.setVisibility(View.VISIBLE);
                    layoutCoupon_main_stepthree.setVisibility(View.GONE);
                    setupNonStandard();
                    break;
            }
        }
    }

}
