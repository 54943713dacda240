/*
 * Runs the fourth sales step for one lead. onCreateView loads the appointment, the payment record,
 * all standard and non-standard services and the applied coupons and credits from DpsFunctionFlow,
 * then draws the service rows; setdata then reloads the sold services and recomputes every total.
 * Those totals live in shared double fields filled in a fixed order: credits, then standard and
 * non-standard pricing and tax, then the agreement, maintenance and billing summaries. Sold boxes,
 * coupons, credits and tax-code changes edit the lists or the database and rerun parts of that
 * chain. Save & Continue stores the step and opens step five, possibly after a template lookup.
 */
package com.info.dreampestservices.SalesModule.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.dto.AccountAlreadyAppliedCredit;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CurrentServicesDTO;
import com.info.dreampestservices.dto.DiscountSetupCreditDTO;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadAgreementChecklist_DTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.Activity.SplashWebViewActivity;
import com.info.dreampestservices.SalesModule.Activity.SalesNew_EditNoteDescriptionActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_Send_Proposal_Activity;
import com.info.dreampestservices.SalesModule.datasync.SalesNew_GetSalesReportTemplateByServiceForMobile;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AgreementChecklist_MasterDTO;
import com.info.dreampestservices.dto.DiscountSetupCouponDTO;
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParamUtil;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.volley.PhotoMultipartRequest;
import com.ipaulpro.afilechooser.utils.FileUtils;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;
import dmax.dialog.SpotsDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step-four sales screen for one lead. It shows sold standard and non-standard services, applied
 * coupons and credits, pricing totals, notes, preferred months and tax code. It becomes read-only
 * once the lead is complete and won.
 *
 * Sales step four screen. Besides handling clicks and focus changes, it receives Volley responses
 * through DoorToDoor_VolleyCallback.
 *
 * Step-four screen of the sales wizard: notes editing, image and graph capture,
 * account notes, chemical sensitivity contacts, mark-as-lost, sending the proposal,
 * and applying credits and coupons to the sold services.
 *
 * Sales wizard step four: handles activity results (image capture, document picker and
 * notes editors), tax code selection, image caption dialogs and the lead sync when a
 * lead is marked as lost.
 *
 * Step four of the sales wizard: before and graph images, account notes, preferred months, notes
 * and tax totals. It saves everything locally, then opens step five.
 *
 * Shows the agreement step for a lead: sold services, applied coupons and the agreement checklist.
 * It also receives the template-key lookup result through DoorToDoor_VolleyCallback.
 *
 * Step four of a new sale: shows applied coupons and credits against the sold services and keeps
 * the running credit and discount totals used by the pricing summary.
 *
 * Pricing step of the sales flow. It shows per-billing-frequency totals and the agreement
 * subtotal, discount, tax and billing amount for the lead in leadID.
 *
 * Step four of the new sales flow. It totals standard and non-standard maintenance pricing, lists
 * credits already applied to the account, and offers the remaining active credits in a drop-down.
 * The DoorToDoor_VolleyCallback methods are implemented with empty bodies.
 */
// Builds the standard-service rows on the fourth sales step: fills each row's prices, descriptions,
// bundle and renewal details, and sets up the check boxes that mark services as sold.
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {
    /**
     * Each request code has a distinct value, so the results from the three note editors can be
     * told apart.
     *
     * Each notes editor has its own request code so its result can be told apart from the other
     * two; the three values must stay distinct.
     */
    public static int EDIT_CUSTOMERNOTES_REQUEST_CODE = 12545;//request code
    public static int EDIT_INTERNALNOTES_REQUEST_CODE = 12325;//request code
    public static int EDIT_PROPOSALNOTES_REQUEST_CODE = 19545;//request code
    /**
     * Request code for the document chooser opened by showChooser. When this code comes back with
     * RESULT_OK and data, onActivityResult turns the picked file into one document record for the
     * lead.
     */
    private static final int REQUEST_CODE = 6384;
    AQuery aq;
    // Add Images Code
    LinearLayout bottomsheet_lout_addimage;
    LinearLayout bottomsheet_lout_graphimage;
    private Button btnBeforeImages;
    private ImageView btnCamera_bottonsheet;
    private Button btnCancel;
    private ImageView btnGraphCamera_bottonsheet;
    private Button btnGraphImage;
    private Button btnSaveContinue;
    View view;
    /**
     * Only ever read, by the delayed scroll that follows adding an image. Each read checks for
     * null first, so no scroll happens while the field holds no view.
     */
    ScrollView rootScroll;
    private TextView tvCustomer;
    private TextView tvAccountNumber;
    private TextView tvPrimaryPhone;
    private TextView tvSecondaryPhone;
    private TextView tvEmailid;
    private TextView tvServiceAddress;
    private TextView tvBillingAddress;
    private TextView tvInspector;
    private TextView tvDate;
    /**
     * The twelve month boxes mirror the lead's preferred months. setData ticks them from the saved
     * comma list, and updateValueInDatabase rebuilds that list from them in calendar order.
     * setViewForCompleteLead disables all twelve for a complete, won lead.
     */
    private CheckBox January_chx;
    private CheckBox February_chx;
    private CheckBox March_chx;
    private CheckBox April_chx;
    private CheckBox May_chx;
    private CheckBox June_chx;
    private CheckBox July_chx;
    private CheckBox August_chx;
    private CheckBox September_chx;
    private CheckBox October_chx;
    private CheckBox November_chx;
    private CheckBox December_chx;
    private LinearLayout layoutCouponDiscount;
    private LinearLayout layoutMaintenanceCreditDetail;
    private LinearLayout layoutOtherDiscount;
    private LinearLayout layoutBillingFrequency;
    // widget declarations for pricing info details
    private TextView txtSubtotal_maintenance;
    private TextView txtTaxAmount_maintenance;
    private TextView txtTotalCreditAmount_maintenance;
    private TextView txtTotalPrice_maintenance;
    private TextView txtTotalDueAmt_maintenance;
    /**
     * Containers that setupStandardService and setNonStandard rebuild from scratch. Both call
     * removeAllViews first, so a redraw never stacks duplicate rows.
     */
    private LinearLayout layoutStandardItems;
    private LinearLayout layoutNonStandardItems;
    private ImageView graph_Icon;
    private ImageView Notes_Icon;
    private ImageView ChemicalSensitivity_Icon;
    private ImageView document_Icon;
    private ImageView AfterImage_Icon;
    private LinearLayout tblrowCheckNumber;
    private LinearLayout tblrowPaidAmount;
    private Button btnUploadDocument;

    /**
     * Positions follow taxNameList, where position 0 is the "--Select--" placeholder. Picking the
     * placeholder sets the appointment tax to "0.00"; any other position either fetches a rate or
     * reverts.
     */
    private Spinner TaxCode_spn;
    private TextView CustomerNotes_txt;
    private TextView ProposalNotes_txt;
    private TextView InternalNotes_txt;
    private ImageView CustomerNotesEdit_img;
    private ImageView ProposalNotesEdit_img;
    private ImageView InternalNotesEdit_img;

    /**
     * The hosting activity as captured in onCreateView. It backs the DpsFunctionFlow and AQuery
     * instances and supplies the basic headers for the account-credit request.
     */
    private Activity mContext;
    /**
     * onDestroy unregisters this receiver inside a try block, so a failure there is printed and
     * teardown continues.
     */
    private BroadcastReceiver mReceiver;
    private String createdBy;
    /**
     * Lead id taken from the fragment arguments. Every database query, image and document record,
     * discount record and the step-five arguments are keyed by it.
     */
    private String leadID;
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Each string is passed whole to previewImages together with the tapped list position.
     *
     * Held as a comma-separated list; the graph branch counts entries by splitting on commas.
     */
    private String beforeImages;
    private String graphImages;
    /**
     * Path of the document picked through the chooser. It is set in onActivityResult and read
     * later by the Runnable posted to the main looper, which measures the file and stores it.
     */
    private String docFilePath;

    /**
     * Loaded from the database for leadID in onCreateView. Its status and stage decide which
     * controls stay editable, and its tax string feeds both tax calculations. It is changed and
     * written back on save, on mark-as-lost and when a new tax code is fetched.
     */
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    /**
     * Payment record of the lead. Its special instructions are shown and edited as the customer
     * notes, and are saved back through updateProposalAdditionalNotes_Sales.
     */
    private PaymentInfoSalesDTO paymentInfoDTONew;

    /**
     * Scratch list for one new image. Loadimage and addImage clear it, add a single record and
     * insert it. Refresh_Images then replaces it with every before image stored for the lead.
     */
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
    private ArrayList<CurrentServicesDTO> CurrentServicesList = new ArrayList<CurrentServicesDTO>();
    /**
     * Holds only the one picked document while it is inserted; it is cleared before each add.
     */
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<DocumentsDetailSalesDTO>();

    /**
     * Sold standard services loaded by setdata. Pricing, tax, credits, coupons and billing totals
     * all read this list, and several of them use only its first element as the base price.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<SoldServiceStandardDTO>();
    /**
     * Every standard service of the lead, which drives the rows that setupStandardService builds.
     * setStandardServiceBundleHeader reorders it and sets header and footer flags on its elements.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs_ALL = new ArrayList<SoldServiceStandardDTO>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<SoldServiceNonStandardDTO>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs_ALL = new ArrayList<SoldServiceNonStandardDTO>();
    /**
     * Snapshot of the sold lists taken when Save & Continue is pressed. onSuccess reads it again
     * after the template lookup to choose between step five and the no-service alert.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOsnew = new ArrayList<SoldServiceStandardDTO>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOsnew = new ArrayList<SoldServiceNonStandardDTO>();

    /**
     * Reassigned for each standard row from that row's ServiceId; only its first element is ever
     * shown.
     */
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();
    /**
     * Checklist items held for the lead. They are loaded from the database only on the first draw
     * and then kept in memory, so check-box changes survive redraws. updateValueInDatabase deletes
     * the stored rows and inserts this list.
     */
    ArrayList<LeadAgreementChecklist_DTO> leadAgreementChecklist_dtos = new ArrayList<>();
    /**
     * Container for the checklist rows. setAgreementChecklist uses an empty container as the
     * signal to load the saved items from the database.
     */
    LinearLayout lstAgreementCheckList;

    /**
     * taxNameList and taxSysNameList run in parallel. Index 0 pairs "--Select--" with an empty
     * string, and index i + 1 holds the name and sys name of taxDtoArrayList element i, so one
     * spinner position indexes both lists.
     */
    private ArrayList<TaxMasterDTO> taxDtoArrayList;
    private ArrayList<String> taxNameList;
    private ArrayList<String> taxSysNameList;
    private ImageView HideBottomView, HideBottomView_graph;
    private HorizontalListView horizontalListViewBeforeImage;
    private HorizontalListView horizontalListViewGraphImage;
    private HorizontalListView listAddImages_bottomsheet;
    private HorizontalListView listGraphImages_bottomsheet;
    /**
     * Shared Gson instance for the image, document and checklist JSON conversions; several methods
     * build their own local instance instead.
     */
    private Gson gson;

    /**
     * Applied coupons and applied credits, split by DiscountType. Each redraw replaces the list
     * with a filtered copy, so any reference to an older list object goes stale after a redraw.
     */
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCouponList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCreditList = new ArrayList<>();

    LinearLayout layoutCouponList_pricinginfo, layoutAccountsCreditMain, layoutAppliedCouponDetails;
    LinearLayout layoutAppliedCreditDetails;
    LinearLayout layoutAppliedCreditDetailsOnAccount, layoutCreditHeader_maintenance, layoutCreditHeader;
    LinearLayout layoutCreditList_pricinginfo;
    private TextView tvCouponDiscount_pricinginfo, tvTotalprice_pricinginfo, txtSubtotalCreditAmount, txtPriceInfo_otherdiscount, txtPriceInfo_totalCredit;
    private TextView tvTaxamount_pricinginfo, tvSubtotal_pricinginfo, tvBillingAmount_pricinginfo, tvFinalinitialPriceNonstdProposal;
    TextView txtSubtotalDiscountAmount, txtOtherDiscountAmount;

    private TextView tvFinalinitialPriceMaintenanceProposal, tvFinalMaintenancePrice_maintenanceProposal;
    /**
     * Recomputed on each redraw; doubles are shown through CommonFunction.round_string with two
     * decimals.
     *
     * Despite the int prefix, every one of these is a double. They accumulate across a pass, so
     * each calculation resets the ones it owns before summing.
     */
    private double totalCreditAmountMaintenance = 0, totalCreditAmount = 0, totalCouponDiscountedAmount = 0,
            totalDiscount_serviceAmount = 0.00, totalDiscount_nonstd_serviceAmount = 0.00;
    /**
     * Per-credit scratch text for the "initial / maintenance" amount on each credit detail row in
     * setCreditDetailsOnView. A "$00.00" value means that part of the credit is not applied.
     */
    private String final_initial_appliedcredit = "$00.00", final_maintenance_appliedcredit = "$00.00";

    private boolean isCancleButtonPressed = false;
    /**
     * Credits already used on this account by other leads, filled from
     * getAlreadyAppliedCreditOnAccount. setCreditDropDown leaves them out of the choices. The list
     * stays empty when the screen opens offline.
     */
    private List<AccountAlreadyAppliedCredit> listAccountsCredit = new ArrayList<>();
    /**
     * Spinner labels. Index 0 is "Select Credit", and each later index matches the same index in
     * listCreditMaster.
     */
    ArrayList<String> listCreditName = new ArrayList<>();
    private ArrayAdapter<String> spinnerCreditArrayAdapter;
    private Spinner spnCredit_stepfive;
    private TextView txtAddCredit;

    /**
     * Credits offered in the spinner. Index 0 is an empty placeholder DTO, so the spinner's
     * selected position indexes this list directly; txtAddCredit refuses position 0.
     */
    ArrayList<DiscountSetupCreditDTO> listCreditMaster;

    /**
     * Starts the camera and reports the captured photo to the callback set in
     * setupCameraIntentHelper. Its state is saved and restored together with the fragment's
     * instance state.
     */
    CameraIntentHelper mCameraIntentHelper;
    private TextView txtcellPhone_salesFive;
    private TextView txtElectronicFormAuth;
    private TextView tvTermsConditions;

    private ArrayList notes_final_list;
    /**
     * Despite the int prefix, these totals are doubles and keep cents.
     */
    //________________________________________  Maintenance Service Attributes _________________________________________________________//
    // calculations for non standard services
    private double intTotalMaintenanceDiscount = 0, intTotalNonstdDiscount = 0, intInitialPriceNonstd = 0, intMaintenancePriceNonstd = 0, intInitialPriceMaintenance = 0, intMaintenancePriceMaintenance = 0;
    //________________________________________  END _________________________________________________________//
    LinearLayout markAsLost_lout;
    Button btnSendProposal, btnMarkasLost;
    /**
     * Running sum of the non-standard billing-frequency prices;
     * calculateNonStdServiceDiscount_prices resets it and rebuilds it on each pass.
     */
    private double intTotalNonstdbillingprice = 0;

    /**
     * Non-standard taxable figures produced by calculateNonStdServiceDiscount_prices. Only
     * services whose isTaxable flag is set contribute to them.
     */
    private double intInitialPriceNonstd_taxable = 0, intTotalNonstdDiscount_taxable = 0, totalValueFinalPrice_nonstd_taxable = 0, intMaintenancePriceNonstd_taxable = 0, totalValueFinalMaintPrice_nonstd_taxable = 0;
    /**
     * Standard taxable figures produced by calculateMaintenanceServiceDiscount_prices. A service
     * counts only when the address is not tax exempt and its sub type is Residential or
     * Commercial.
     */
    private double taxable_totalValueMaintenancePrice_std = 0, totalValueFinalPrice_std = 0, taxable_totalValueInitialPrice_std = 0, taxable_totalValueDiscount_std = 0, taxable_totalValueFinalPrice_std = 0;
    /**
     * The taxable credit totals are recomputed from each credit's own percent or amount against
     * the first sold standard service, not from the capped applied amounts. They are reset only
     * when the credit block of calculateMaintenanceServiceDiscount_prices runs.
     */
    private double taxValue_nonstd = 0, taxable_total_maintenanceCredit = 0, taxable_total_initalCredit = 0;

    /**
     * Final tax results of the last pass. updateValueInDatabase stores them, so a save reflects
     * whatever the latest recomputation produced.
     */
    private double finalTaxStd = 0, finalTaxNonStd = 0, finalTaxNonStdmain = 0, taxable_total_maintenanceAmount = 0, totalValueFinalPrice_nonstd = 0;

    /**
     * This one is a boxed Double, unlike the primitive totals above, so it can hold null if
     * reassigned.
     *
     * Holds the tax rate as a fraction, not a percent. It is set to 0 when the
     * appointment's tax is empty or "0.00".
     */
    private Double taxValue = 0.00;

    /**
     * Coupon code entry. The code is trimmed before the lookup and cleared once a coupon is
     * applied.
     */
    EditText edtCouponBox;
    TextView txtApplyCoupon;

    /**
     * Template key from the last template lookup. It is passed to SplashWebViewActivity, including
     * from the image-upload callback that runs later.
     */
    String TemplateKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Builds the screen in a fixed order. The appointment and payment records load first because
     * initializeViews and setData read them. The rows are drawn next, setdata then loads the sold
     * lists and totals, and the read-only lock comes last so it reaches controls that already
     * exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs a new default uncaught-exception handler for the whole process each time the
        // view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        view = inflater.inflate(R.layout.sales_new_step_four_fragment, container, false);

        Sales_MainActivity.currentfrag_sales = "2";
        mContext = getActivity();
        aq = new AQuery(mContext);
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mContext);

        Bundle bundle = getArguments();
        // Requires an arguments bundle that holds the lead id. getArguments returns null for a
        // fragment created without one, and this call would then throw.
        leadID = bundle.getString(ParameterUtill.leadId);

        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");

        // Both records must be loaded before initializeViews, which may start the account-credit
        // request using the account and lead numbers, and before setData, which reads the notes.
        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadID);
        paymentInfoDTONew = dpsFunctionFlow.getPaymentInfoSalesDetail(leadID);
        setupCameraIntentHelper();
        initializeViews(view);
        setData();
        // Builds the tax spinner, selects the saved tax code and then installs its selection
        // listener.
        loadTaxtCodeDropdown();

        leadAppliedDiscountCreditList.clear();
        leadAppliedDiscountCouponList.clear();

        // Split the saved discounts into credits and coupons
        JSONArray jsonArrayCouponCredit = dpsFunctionFlow.getAllCouponCreditByLeadId(leadID);
        // A DiscountType of exactly "Credit" goes to the credit list; every other value goes to
        // the coupons. setdata repeats this split, so these lists are rebuilt before any total
        // uses them.
        if (jsonArrayCouponCredit != null) {
            List<LeadAppliedDiscountsDTO> list = gson.fromJson(jsonArrayCouponCredit.toString(),
                    new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                    }.getType());
            for (int privious = 0; privious < list.size(); privious++) {
                if (list.get(privious).getDiscountType().equals("Credit")) {
                        leadAppliedDiscountCreditList.add(list.get(privious));
                } else {
                        leadAppliedDiscountCouponList.add(list.get(privious));
                }
            }
        }

        // These queries return every standard and non-standard service of the lead, which only the
        // rows use. Their results must be non-null, because toString is called on them.
        JSONArray jsonArrayLeadDetailsStandard = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        listSoldServiceStandardDTOs_ALL = new Gson().fromJson(jsonArrayLeadDetailsStandard.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        JSONArray jsonArrayNonLeadDetailsStandard = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
        listSoldServiceNonStandardDTOs_ALL = new Gson().fromJson(jsonArrayNonLeadDetailsStandard.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());
        // Rows are built before setdata, so the sold lists, discounts and totals it computes can
        // be shown beside them.
        SetupService();
        setNonStandard();

        setdata();
        // Runs last so it disables controls that initializeViews and the row builders have already
        // set up.
        setViewForCompleteLead();
        return view;
    }

    /**
     * Reloads the sold lists and applied discounts from the database and reruns the whole totals
     * chain. Order matters. setCreditDetailsOnView trims the credits and sets the credit totals
     * that pricing and billing read. The two calculate methods fill the price and tax fields the
     * agreement summaries read. Coupons run last, recomputing the other-discount row from the
     * freshly loaded services.
     */
    private void setdata() {

        listSoldServiceNonStandardDTOs.clear();
        listSoldServiceStandardDTOs.clear();
        // These two queries feed every total. The rows built from the _ALL lists are not touched
        // here, so a sold-box click updates the totals without rebuilding the rows.
        JSONArray leadDetailsNonStandard = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", leadID);
        Gson gson = new Gson();
        listSoldServiceNonStandardDTOs = gson.fromJson(leadDetailsNonStandard.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());
        JSONArray leadDetailsStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", leadID);
        listSoldServiceStandardDTOs = gson.fromJson(leadDetailsStandard.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());

        leadAppliedDiscountCreditList.clear();
        leadAppliedDiscountCouponList.clear();

        JSONArray jsonArrayCouponCredit = dpsFunctionFlow.getAllCouponCreditByLeadId(leadID);
        if (jsonArrayCouponCredit != null) {
            List<LeadAppliedDiscountsDTO> list = gson.fromJson(jsonArrayCouponCredit.toString(),
                    new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                    }.getType());
            for (int previous = 0; previous < list.size(); previous++) {
                if (list.get(previous).getDiscountType().equals("Credit")) {
                        leadAppliedDiscountCreditList.add(list.get(previous));
                } else {
                        leadAppliedDiscountCouponList.add(list.get(previous));
                }
            }
        }
        setCreditDetailsOnView(leadAppliedDiscountCreditList);
        calculateMaintenanceServiceDiscount_prices();
        calculateNonStdServiceDiscount_prices();
        setAgreementPricingInfo();
        setAgreementMaintenancePricinginfo();
        setAgreementChecklist();
        // Rebuilds the billing-frequency rows a second time; setCreditDetailsOnView has already
        // run it once in this pass with the same maintenance credit total.
        setBillingFrequenciesTotal();
        // Keeps only coupons whose service is still sold and recomputes the coupon and
        // other-discount rows from the service discounts loaded above.
        setCouponDetailsOnView(leadAppliedDiscountCouponList);
    }

    /**
     * Locks the screen only when the status is Complete and the stage is Won, both compared
     * without case. Other checks in this class use different conditions: image selection and
     * saving skip when either one matches, and saveServiceData looks only at the stage.
     */
    private void setViewForCompleteLead() {
        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            btnMarkasLost.setVisibility(View.GONE);
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
            January_chx.setEnabled(false);
            February_chx.setEnabled(false);
            March_chx.setEnabled(false);
            April_chx.setEnabled(false);
            May_chx.setEnabled(false);
            June_chx.setEnabled(false);
            July_chx.setEnabled(false);
            August_chx.setEnabled(false);
            September_chx.setEnabled(false);
            October_chx.setEnabled(false);
            November_chx.setEnabled(false);
            December_chx.setEnabled(false);
            TaxCode_spn.setEnabled(false);
            CustomerNotesEdit_img.setVisibility(View.GONE);
            ProposalNotesEdit_img.setVisibility(View.GONE);
            InternalNotesEdit_img.setVisibility(View.GONE);
            txtApplyCoupon.setEnabled(false);
            edtCouponBox.setEnabled(false);

            // The discount controls are locked here. The delete icons on coupon and credit rows
            // are disabled where those rows are built, and the sold boxes where the service rows
            // are built.
            spnCredit_stepfive.setEnabled(false);
            spnCredit_stepfive.setClickable(false);
            txtAddCredit.setEnabled(false);
        }
    }

    /**
     * Fills the three notes and the month boxes from the loaded records. Empty notes are hidden
     * rather than shown blank.
     */
    private void setData() {
        CustomerNotes_txt.setText(CommonFunction.checkString(paymentInfoDTONew.getSpecialInstructions(), ""));
        ProposalNotes_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getProposalNotes(), ""));
        InternalNotes_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNotes(), ""));

        // Preferred months are stored as a comma separated list
        List<String> listPreferredMonth = Arrays.asList(CommonFunction.checkString(appointmentInfoDtoSales.getStrPreferredMonth(), "").split("\\s*,\\s*"));

        // The split pattern also removes spaces around commas, so "January, March" yields January
        // and March. Names must match exactly in case. An empty string yields one empty entry, so
        // no box is ticked.
        if (listPreferredMonth.contains("January"))
            January_chx.setChecked(true);
        if (listPreferredMonth.contains("February"))
            February_chx.setChecked(true);
        if (listPreferredMonth.contains("March"))
            March_chx.setChecked(true);
        if (listPreferredMonth.contains("April"))
            April_chx.setChecked(true);
        if (listPreferredMonth.contains("May"))
            May_chx.setChecked(true);
        if (listPreferredMonth.contains("June"))
            June_chx.setChecked(true);
        if (listPreferredMonth.contains("July"))
            July_chx.setChecked(true);
        if (listPreferredMonth.contains("August"))
            August_chx.setChecked(true);
        if (listPreferredMonth.contains("September"))
            September_chx.setChecked(true);
        if (listPreferredMonth.contains("October"))
            October_chx.setChecked(true);
        if (listPreferredMonth.contains("November"))
            November_chx.setChecked(true);
        if (listPreferredMonth.contains("December"))
            December_chx.setChecked(true);

        // Visibility is decided from the text just set, so a note made only of spaces still shows.
        if (CustomerNotes_txt.getText().toString().equalsIgnoreCase("")) {
            CustomerNotes_txt.setVisibility(View.GONE);
        } else {
            CustomerNotes_txt.setVisibility(View.VISIBLE);
        }

        if (ProposalNotes_txt.getText().toString().equalsIgnoreCase("")) {
            ProposalNotes_txt.setVisibility(View.GONE);
        } else {
            ProposalNotes_txt.setVisibility(View.VISIBLE);
        }

        if (InternalNotes_txt.getText().toString().equalsIgnoreCase("")) {
            InternalNotes_txt.setVisibility(View.GONE);
        } else {
            InternalNotes_txt.setVisibility(View.VISIBLE);
        }

    }





    /**
     * Binds every widget and listener, then starts the account-credit lookup. The credit spinner
     * is filled either by that request's callback or, when offline, right away.
     */
    private void initializeViews(View view) {

        layoutStandardItems = view.findViewById(R.id.layoutStandardItems);
        layoutNonStandardItems = view.findViewById(R.id.layoutNonStandardItems);


        CustomerNotesEdit_img = view.findViewById(R.id.CustomerNotesEdit_img);
        CustomerNotesEdit_img.setOnClickListener(this);

        ProposalNotesEdit_img = view.findViewById(R.id.ProposalNotesEdit_img);
        ProposalNotesEdit_img.setOnClickListener(this);

        InternalNotesEdit_img = view.findViewById(R.id.InternalNotesEdit_img);
        InternalNotesEdit_img.setOnClickListener(this);

        CustomerNotes_txt = view.findViewById(R.id.CustomerNotes_txt);
        ProposalNotes_txt = view.findViewById(R.id.ProposalNotes_txt);
        InternalNotes_txt = view.findViewById(R.id.InternalNotes_txt);

        lstAgreementCheckList = view.findViewById(R.id.lstAgreementCheckList);

        January_chx = view.findViewById(R.id.January_chx);
        February_chx = view.findViewById(R.id.February_chx);
        March_chx = view.findViewById(R.id.March_chx);
        April_chx = view.findViewById(R.id.April_chx);
        May_chx = view.findViewById(R.id.May_chx);
        June_chx = view.findViewById(R.id.June_chx);
        July_chx = view.findViewById(R.id.July_chx);
        August_chx = view.findViewById(R.id.August_chx);
        September_chx = view.findViewById(R.id.September_chx);
        October_chx = view.findViewById(R.id.October_chx);
        November_chx = view.findViewById(R.id.November_chx);
        December_chx = view.findViewById(R.id.December_chx);

        TaxCode_spn = view.findViewById(R.id.TaxCode_spn);

        markAsLost_lout = view.findViewById(R.id.markAsLost_lout);
        // The mark-as-lost area is always shown; setViewForCompleteLead later hides only the
        // button, and only for a won lead.
        markAsLost_lout.setVisibility(View.VISIBLE);
        btnSaveContinue = view.findViewById(R.id.btnSaveAndContinue);
        btnSaveContinue.setOnClickListener(this);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        horizontalListViewBeforeImage = view.findViewById(R.id.listBeforeImages_sales_one);
        // Each tap hands the whole comma list and the tapped position to previewImages, which
        // opens the pager at that image.
        horizontalListViewBeforeImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long id) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        // Graph thumbnails live in the bottom-sheet list. Refresh_Images loads graphImages into
        // it, and a tap previews the graph list at that position.
        listGraphImages_bottomsheet = view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long id) {
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });


        HideBottomView = view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        HideBottomView_graph = view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        btnGraphCamera_bottonsheet = view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        btnCamera_bottonsheet = view.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);

        bottomsheet_lout_addimage = view.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = view.findViewById(R.id.bottomsheet_lout_graphimage);

        AfterImage_Icon = view.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);
        graph_Icon = view.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);
        Notes_Icon = view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);
        ChemicalSensitivity_Icon = view.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitivity_Icon.setOnClickListener(this);

        btnMarkasLost = view.findViewById(R.id.btnMarkasLost);
        btnMarkasLost.setOnClickListener(this);

        btnSendProposal = view.findViewById(R.id.btnSendProposal);
        btnSendProposal.setOnClickListener(this);

        tvSubtotal_pricinginfo = view.findViewById(R.id.txtPriceInfo_subtotalamt_salesFive);
        tvCouponDiscount_pricinginfo = view.findViewById(R.id.txtPriceInfo_coupondiscount_salesFive);
        tvTotalprice_pricinginfo = view.findViewById(R.id.txtPriceInfo_totalprice_salesFive);
        tvTaxamount_pricinginfo = view.findViewById(R.id.txtPriceInfo_taxamount_salesFive);
        tvBillingAmount_pricinginfo = view.findViewById(R.id.txtPriceInfo_bilingamount_salesFive);

        txtAddCredit = view.findViewById(R.id.txtAddCredit);
        txtAddCredit.setOnClickListener(this);

        txtApplyCoupon = view.findViewById(R.id.txtApplyCoupon);
        txtApplyCoupon.setOnClickListener(this);

        txtSubtotalCreditAmount = view.findViewById(R.id.txtSubtotalCreditAmount);
        txtPriceInfo_totalCredit = view.findViewById(R.id.txtPriceInfo_totalCredit_salesFive);
        spnCredit_stepfive = view.findViewById(R.id.spnCredit_stepfive);
        layoutBillingFrequency = view.findViewById(R.id.layoutBillingFrequency);
        txtOtherDiscountAmount = view.findViewById(R.id.txtOtherDiscountAmount);
        txtSubtotalDiscountAmount = view.findViewById(R.id.txtSubtotalDiscountAmount);

        edtCouponBox = view.findViewById(R.id.edtCouponBox);

        //Maintenance
        txtSubtotal_maintenance = view.findViewById(R.id.txtPriceInfo_subtotalamt__maintenance_salesFive);
        txtTotalCreditAmount_maintenance = view.findViewById(R.id.txtPriceInfo_totalCredit_maintenance_salesFive);
        txtTotalPrice_maintenance = view.findViewById(R.id.txtPriceInfo_totalprice__maintenance_salesFive);
        txtTaxAmount_maintenance = view.findViewById(R.id.txtPriceInfo_taxamount__maintenance_salesFive);
        txtTotalDueAmt_maintenance = view.findViewById(R.id.txtPriceInfo_totalDueAmount__maintenance_salesFive);
        layoutMaintenanceCreditDetail = view.findViewById(R.id.layoutCreditList__maintenance_pricinginfo);

        layoutAccountsCreditMain = view.findViewById(R.id.layoutAccountsCreditMain);
        layoutAppliedCreditDetailsOnAccount = view.findViewById(R.id.layoutAppliedCreditDetailsOnAccount);
        layoutAppliedCreditDetails = view.findViewById(R.id.layoutAppliedCreditDetails);
        layoutAppliedCouponDetails = view.findViewById(R.id.layoutAppliedCouponDetails);
        layoutCouponList_pricinginfo = view.findViewById(R.id.layoutCouponList_pricinginfo);
        layoutCreditList_pricinginfo = view.findViewById(R.id.layoutCreditList_pricinginfo);
        layoutCreditHeader = view.findViewById(R.id.layoutCreditHeader);
        layoutCreditHeader_maintenance = view.findViewById(R.id.layoutCreditHeader_maintenance);

        layoutCouponDiscount = view.findViewById(R.id.layoutCouponDiscount);
        layoutOtherDiscount = view.findViewById(R.id.layoutOtherDiscount);
        txtPriceInfo_otherdiscount = view.findViewById(R.id.txtPriceInfo_otherdiscount_salesFive);


        // Online, the callback of getAlreadyAppliedCreditOnAccount shows the account credits and
        // then builds the dropdown. Offline, listAccountsCredit is still empty, so the dropdown
        // leaves out only the credits already applied to this lead.
        if (CommonFunction.haveInternet(getActivity())) {
            getAlreadyAppliedCreditOnAccount();
        } else {
            setCreditDropDown();
        }
    }

    /**
     * Resets the standard maintenance totals and rebuilds the standard rows. Callers that need
     * fresh totals still run calculateMaintenanceServiceDiscount_prices, which resets the same
     * fields again.
     */
    private void SetupService() {
        //Maintenance
        intInitialPriceMaintenance = 0;
        intMaintenancePriceMaintenance = 0;

        intTotalMaintenanceDiscount = 0;
        setupStandardService();
    }


    /**
     * Draws one row per entry of listSoldServiceStandardDTOs_ALL. setStandardServiceBundleHeader
     * first reorders that list into unbundled services, then each bundle's services together, and
     * sets the header and footer flags the rows read.
     */
    private void setupStandardService() {
        // set visibility of service type headers
        setStandardServiceBundleHeader();

        layoutStandardItems.removeAllViews();
        for (int i = 0; i < listSoldServiceStandardDTOs_ALL.size(); i++) {


            // Inflated without a parent; the layout params are supplied when the row is added at
            // the end of the loop.
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.salesnew_four_adapter_standard, null);

            LinearLayout.LayoutParams layoutParams_VSPLayoutSection = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            final TextView txtInitialPrice = (TextView) layout.findViewById(R.id.txtInitialPrice_fourStd);
            final TextView txtDiscount = (TextView) layout.findViewById(R.id.txtDiscount_fourStd);
            final TextView txtDiscountPercent = (TextView) layout.findViewById(R.id.txtDiscountPercent_fourStd);

            final TextView txtFinalPrice = (TextView) layout.findViewById(R.id.txtFinalPrice_fourStd);
            final TextView txtMaintenancePrice = (TextView) layout.findViewById(R.id.txtMaintenancePrice_fourStd);
            final TextView txtFrequency = (TextView) layout.findViewById(R.id.txtFrequency_fourStd);

            final TextView txtServices = (TextView) layout.findViewById(R.id.txtServices_fourStd);
            final TextView txtDescription = (TextView) layout.findViewById(R.id.txtDescription_fourStd);
            final TextView txtBillFrequency = (TextView) layout.findViewById(R.id.txtBillFrequency_fourStd);
            final CheckBox isStandardbundleSold = (CheckBox) layout.findViewById(R.id.isSold_threeStd);
            final CheckBox txtBundleName = (CheckBox) layout.findViewById(R.id.txtBundleName_fourStd);

            final TextView txtTotalInitialPrice = (TextView) layout.findViewById(R.id.txtTotalInitialPrice_fourStd);
            final TextView txtTotalMaintenancePrice = (TextView) layout.findViewById(R.id.txtTotalMaintenancePrice_fourStd);

            final LinearLayout bundleHeader = (LinearLayout) layout.findViewById(R.id.bundleHeader_fourStd);
            final LinearLayout layoutTotalPrice = (LinearLayout) layout.findViewById(R.id.layoutTotalPrice_fourStd);
            final LinearLayout MaintainHeader = (LinearLayout) layout.findViewById(R.id.MaintainHeader_fourStd);
            final LinearLayout bundleSubHeader = (LinearLayout) layout.findViewById(R.id.bundleSubHeader_fourStd);

            final LinearLayout llrenewals = (LinearLayout) layout.findViewById(R.id.linearrenewals);
            final TextView text_renewals = (TextView) layout.findViewById(R.id.text_renewals);

            // Renewals are looked up by the row's ServiceId. When any exist, the first is shown as
            // "description: $amount (frequency)"; otherwise the renewal area is hidden.
            JSONArray renewals = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail(ParamUtil.ServiceId, listSoldServiceStandardDTOs_ALL.get(i).getServiceId());

            renewableDTOS = new Gson().fromJson(
                    renewals.toString(),
                    new TypeToken<List<RenewalServiceExtDcs>>() {
                    }.getType());

            if (renewableDTOS.size() > 0) {
                llrenewals.setVisibility(View.VISIBLE);
                text_renewals.setText(renewableDTOS.get(0).getRenewalDescription() + ": $" + renewableDTOS.get(0).getRenewalAmount() + " ("
                        + renewableDTOS.get(0).getRenewalFrequencySysName() + ")");
            } else {
                llrenewals.setVisibility(View.GONE);
            }

            // Missing discount values fall back to "00.00" and so show as zero; the percent gets a
            // "%" suffix.
            txtDiscount.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getDiscount(), "00.00")), 2));
            txtDiscountPercent.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getDiscountPercentage(), "0")), 2) + "%");

            double initialPrice, MaintancePrice;
            // Price source rule used throughout this class. A bundled row (BundleId neither empty
            // nor "0") uses InitialPrice and MaintenancePrice. An unbundled unit-based service
            // uses the FinalUnitBased prices. Any other service uses TotalInitialPrice and
            // TotalMaintPrice.
            if (!CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("") && !CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("0")) {
                initialPrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getInitialPrice(), "00.00"));
                MaintancePrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getMaintenancePrice(), "00.00"));
            } else {
                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs_ALL.get(i).getServiceSysName()).equals("true")) {
                    initialPrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getFinalUnitBasedInitialPrice(), "00.00"));
                    MaintancePrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getFinalUnitBasedMaintPrice(), "00.00"));
                } else {
                    initialPrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getTotalInitialPrice(), "00.00"));
                    MaintancePrice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getTotalMaintPrice(), "00.00"));
                }
            }

            // For a TBD service, a price shows as "TBD" when it is not above zero, and the final
            // price then becomes "$ 0". A zero maintenance price also forces the final price to "$
            // 0", overriding what the initial branch wrote.
            if (CommonFunction.checkStringisNull(listSoldServiceStandardDTOs_ALL.get(i).getIsTBD(), "").equals("true")) {
                if (!listSoldServiceStandardDTOs_ALL.get(i).getInitialPrice().equals("TBD")) {
                    if (initialPrice > 0) {
                        // The raw double is concatenated, so 120 shows as "$ 120.0" without
                        // rounding, while the final price goes through round_string.
                        txtInitialPrice.setText("$ " + (initialPrice));
                        txtFinalPrice.setText("$ " + CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(String.valueOf((initialPrice)),listSoldServiceStandardDTOs_ALL.get(i).getDiscount()), 2));
                    } else {
                        txtInitialPrice.setText("TBD");
                        txtFinalPrice.setText("$ 0");
                    }
                } else {
                    txtInitialPrice.setText("TBD");
                    txtFinalPrice.setText("$ 0");
                }

                if (MaintancePrice > 0) {
                    txtMaintenancePrice.setText("$ " + (MaintancePrice));
                } else {
                    txtMaintenancePrice.setText("TBD");
                    txtFinalPrice.setText("$ 0");

                }
            } else {
                txtInitialPrice.setText("$ " + (initialPrice));
                txtMaintenancePrice.setText("$ " + (MaintancePrice));
                txtFinalPrice.setText("$ " + CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(String.valueOf((initialPrice)), listSoldServiceStandardDTOs_ALL.get(i).getDiscount()), 2));
            }

            // API 24 and later take the explicit legacy mode flag; older versions use the
            // one-argument overload.
            if (Build.VERSION.SDK_INT >= 24) {
                txtDescription.setText(Html.fromHtml(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getDescription(), ""), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getDescription(), "")));
            }

            // Bundled rows hide the per-service sold box and use the bundle name as the check box.
            // Unbundled rows show the sold box and leave the bundle name blank. Either box updates
            // the sold flag.
            if (!CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("") && !CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("0")) {
                isStandardbundleSold.setVisibility(View.GONE);
                txtServices.setText((dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs_ALL.get(i).getServiceSysName())));
                txtBundleName.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull(listSoldServiceStandardDTOs_ALL.get(i).getBundleId())));
            } else {
                // With no package name the label reads the service name followed by ": ".
                // Otherwise the package name and the bundle-name lookup are appended after the
                // colon.
                if (CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getServicePackageName(), "").equals("")) {
                    txtServices.setText((dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs_ALL.get(i).getServiceSysName())) + ": " + CommonFunction.removenull(listSoldServiceStandardDTOs_ALL.get(i).getServicePackageName()));
                } else {
                    txtServices.setText((dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs_ALL.get(i).getServiceSysName())) + ": " + CommonFunction.removenull(listSoldServiceStandardDTOs_ALL.get(i).getServicePackageName()) + dpsFunctionFlow.getBundleName(CommonFunction.removenull(listSoldServiceStandardDTOs_ALL.get(i).getBundleId())));
                }
                isStandardbundleSold.setVisibility(View.VISIBLE);
                txtBundleName.setText("");
            }

            if (listSoldServiceStandardDTOs_ALL.get(i).getServiceFrequency() != null && !listSoldServiceStandardDTOs_ALL.get(i).getServiceFrequency().equalsIgnoreCase("")) {
                txtFrequency.setText(listSoldServiceStandardDTOs_ALL.get(i).getServiceFrequency());
            }
            // The billing price is parsed without a fallback, so it must hold a number. For
            // example, "45" shows "$45.00/" followed by the frequency's display name from the
            // frequency table.
            txtBillFrequency.setText("$" + CommonFunction.round_string(Double.parseDouble(listSoldServiceStandardDTOs_ALL.get(i).getBillingFrequencyPrice()), 2)+ "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", listSoldServiceStandardDTOs_ALL.get(i).getBillingFrequencySysName()));


            // Both boxes carry the same DTO object from the _ALL list as their tag, so a click
            // edits that list element directly.
            txtBundleName.setChecked(listSoldServiceStandardDTOs_ALL.get(i).isSold());
            txtBundleName.setTag(listSoldServiceStandardDTOs_ALL.get(i));

            isStandardbundleSold.setChecked(listSoldServiceStandardDTOs_ALL.get(i).isSold());
            isStandardbundleSold.setTag(listSoldServiceStandardDTOs_ALL.get(i));

            final int pos = i;

            // Stores the new sold flag on the row's DTO and in the database by ServiceId, then
            // setdata reloads the sold lists and recomputes the totals. The rows are not rebuilt,
            // so their header and price text stay as drawn.
            isStandardbundleSold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoldServiceStandardDTO std = listSoldServiceStandardDTOs_ALL.get(pos);
                    SoldServiceStandardDTO pack = (SoldServiceStandardDTO) view.getTag();
                    pack.setSold(((CheckBox) view).isChecked());
                    if (((CheckBox) view).isChecked()) {
                        dpsFunctionFlow.update_IsSoldServices(((CheckBox) view).isChecked(), pack.getServiceId());
                    } else {
                        dpsFunctionFlow.update_IsSoldServices(((CheckBox) view).isChecked(), pack.getServiceId());
                    }
                    setdata();
                }
            });
            // Same handling for the bundle-name box of a bundled row; the database call uses the
            // tagged service's ServiceId.
            txtBundleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoldServiceStandardDTO std = listSoldServiceStandardDTOs_ALL.get(pos);
                    SoldServiceStandardDTO count = (SoldServiceStandardDTO) view.getTag();
                    count.setSold(((CheckBox) view).isChecked());
                    if (((CheckBox) view).isChecked()) {
                        dpsFunctionFlow.update_IsSoldServices(((CheckBox) view).isChecked(), count.getServiceId());
                    } else {
                        dpsFunctionFlow.update_IsSoldServices(((CheckBox) view).isChecked(), count.getServiceId());
                    }
                    setdata();
                }
            });

            // ----------------------------------------------------------
            // Service Type Headers
            // ----------------------------------------------------------

            if (listSoldServiceStandardDTOs_ALL.get(i).isMaintenanceHeader()) {
                MaintainHeader.setVisibility(View.VISIBLE);
            } else {
                MaintainHeader.setVisibility(View.GONE);
            }

            if (listSoldServiceStandardDTOs_ALL.get(i).isBundleHeader()) {
                bundleHeader.setVisibility(View.VISIBLE);
            } else {
                bundleHeader.setVisibility(View.GONE);
            }

            if (listSoldServiceStandardDTOs_ALL.get(i).isBundleSubHeader()) {
                bundleSubHeader.setVisibility(View.VISIBLE);
            } else {
                bundleSubHeader.setVisibility(View.GONE);
            }

            if (listSoldServiceStandardDTOs_ALL.get(i).isBundleFooter()) {
                layoutTotalPrice.setVisibility(View.VISIBLE);
            } else {
                layoutTotalPrice.setVisibility(View.GONE);
            }

            // Only footer rows received bundle totals from setStandardServiceBundleHeader. Other
            // rows set this text too, but their total layout is hidden.
            txtTotalMaintenancePrice.setText("$ " + listSoldServiceStandardDTOs_ALL.get(i).getBundleTotalMainTenancePrice());
            txtTotalInitialPrice.setText("$ " + listSoldServiceStandardDTOs_ALL.get(i).getBundleTotalInitialPrice());

            // The sold boxes are disabled here rather than in setViewForCompleteLead, because
            // these rows are created anew on each call.
            if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                isStandardbundleSold.setEnabled(false);
                txtBundleName.setEnabled(false);
            }
            layoutStandardItems.addView(layout, layoutParams_VSPLayoutSection);
        }
    }

    /**
     * Sets section headers (Bundle, Maintenance) and bundle totals
     */
    private void setStandardServiceBundleHeader() {
        // Header flags start true and are switched off after their first use, so only the first
        // item of each section shows its header.
        boolean isMaintenanceHeader = true;
        boolean isBundleHeader = true;
        boolean isBundleSubHeader = true;

        ArrayList<SoldServiceStandardDTO> listMaintenanceHeader = new ArrayList<>();
        ArrayList<SoldServiceStandardDTO> listBundleHeader = new ArrayList<>();
        ArrayList<String> listDistinctBundle = new ArrayList<>();

        //separate services to two categories 1)Maintenance Service 2)Bundle Services
        for (int i = 0; i < listSoldServiceStandardDTOs_ALL.size(); i++) {
            if (CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("") || CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(i).getBundleId(), "").equals("0")) {
                SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs_ALL.get(i);
                soldServiceStandardDTO.setMaintenanceHeader(isMaintenanceHeader);
                listMaintenanceHeader.add(soldServiceStandardDTO);
                if (isMaintenanceHeader) // disable header flag, need only once for section
                {
                    isMaintenanceHeader = false;
                }
            } else {
                // store distinct bundle id
                if (!listDistinctBundle.contains(listSoldServiceStandardDTOs_ALL.get(i).getBundleId())) {
                    listDistinctBundle.add(listSoldServiceStandardDTOs_ALL.get(i).getBundleId());
                }
            }
        }


        // ----------------------------------------------------------
        // Sales Standard
        // ----------------------------------------------------------

        double totalInitial, totalMaintenance;

        // based on distinct bundle, loop and find respective data and arrange data again by bundle
        for (int i = 0; i < listDistinctBundle.size(); i++) {
            // Each bundle restarts its header flags and its two totals.
            isBundleHeader = true;
            isBundleSubHeader = true;

            totalInitial = 0;
            totalMaintenance = 0;

            for (int j = 0; j < listSoldServiceStandardDTOs_ALL.size(); j++) {
                if (CommonFunction.checkString(listSoldServiceStandardDTOs_ALL.get(j).getBundleId(), "").equals(listDistinctBundle.get(i))) {
                    SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs_ALL.get(j);

                    soldServiceStandardDTO.setBundleHeader(isBundleHeader);
                    soldServiceStandardDTO.setBundleSubHeader(isBundleSubHeader);
                    soldServiceStandardDTO.setBundleFooter(false);

                    // Calculating Bundle Initial Price and Maintenance Price
                    if (CommonFunction.checkStringisNull(listSoldServiceStandardDTOs_ALL.get(j).getIsTBD(), "").equals("true")) {
                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00")) > 0) {
                            totalInitial += Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"));
                        }
                        if (Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00")) > 0) {
                            totalMaintenance += Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00"));
                        }
                    } else {
                        totalInitial += Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getInitialPrice(), "00.00"));
                        totalMaintenance += Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTO.getMaintenancePrice(), "00.00"));
                    }

                    if (isBundleHeader) // disable header flag, need only once for section
                    {
                        isBundleHeader = false;
                    }
                    if (isBundleSubHeader) // disable header flag, need only once for section
                    {
                        isBundleSubHeader = false;
                    }

                    listBundleHeader.add(soldServiceStandardDTO);
                }
            }

            // listBundleHeader accumulates across bundles, so its last element is the last item of
            // the bundle just processed. That item becomes the footer and carries the rounded
            // totals. The bundle id came from this same list, so at least one item was added.
            listBundleHeader.get(listBundleHeader.size() - 1).setBundleFooter(true);
            listBundleHeader.get(listBundleHeader.size() - 1).setBundleTotalInitialPrice(CommonFunction.round_string(totalInitial, 2));
            listBundleHeader.get(listBundleHeader.size() - 1).setBundleTotalMainTenancePrice(CommonFunction.round_string(totalMaintenance, 2));
        }

        // The list is refilled with the same objects in the new order: every unbundled service
        // first, then each bundle's services grouped together.
        listSoldServiceStandardDTOs_ALL.clear();
        listSoldServiceStandardDTOs_ALL.addAll(listMaintenanceHeader);
        listSoldServiceStandardDTOs_ALL.addAll(listBundleHeader);
    }




    /**
     * Builds one row per non-standard service into layoutNonStandardItems, in list order. The rows
     * and both totals are cleared first, so each call starts them fresh.
     */
    private void setNonStandard() {
        // Rows are removed first, so repeated calls redraw rather than append.
        layoutNonStandardItems.removeAllViews();
        intInitialPriceNonstd = 0.0;
        intTotalNonstdDiscount = 0.0;
        for (int i = 0; i < listSoldServiceNonStandardDTOs_ALL.size(); i++) {
            View cview = LayoutInflater.from(getActivity()).inflate(R.layout.salesnew_four_non_standard_adapter, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView txtDiscountPercent_stdnonstd = (TextView) cview.findViewById(R.id.txtDiscountPercent_fourNonStd);
            TextView txtServices_stdnonstd = (TextView) cview.findViewById(R.id.txtServices_fourNonStd);
            TextView txtDescription = (TextView) cview.findViewById(R.id.txtDescription_fourNonStd);
            TextView txtInitialPrice = (TextView) cview.findViewById(R.id.txtInitialPrice_fourNonStd);
            TextView txtDiscount = (TextView) cview.findViewById(R.id.txtDiscount_fourNonStd);
            TextView txtFinalPrice = (TextView) cview.findViewById(R.id.txtFinalPrice_fourNonStd);
            TextView txtFrequency_fourNonStd = (TextView) cview.findViewById(R.id.txtFrequency_fourNonStd);
            TextView txtDepartment = (TextView) cview.findViewById(R.id.txtDepartment_fourNonStd);

            TextView txtBillingFrequency_fourNonStd = (TextView) cview.findViewById(R.id.txtBillingFrequency_fourNonStd);
            TextView txtmaintPrice_fourNonStd = (TextView) cview.findViewById(R.id.txtmaintPrice_fourNonStd);

            final CheckBox isSold = (CheckBox) cview.findViewById(R.id.isSold_threeNonStd);

            txtServices_stdnonstd.setText(listSoldServiceNonStandardDTOs_ALL.get(i).getServiceName());
            txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).getInitialPrice(), "00.00")), 2));
            txtDiscount.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).getDiscount(), "00.00")), 2));

            // Percent and maintenance price default to "0" when missing; the percent is shown
            // without a "%" sign.
            txtDiscountPercent_stdnonstd.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).getDiscountPercentage(),"0")),2));
            txtmaintPrice_fourNonStd.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).getMaintenancePrice(),"0")),2));
            // Billing text reads like "$30.00/" followed by the frequency's display name; a
            // missing price counts as zero.
            txtBillingFrequency_fourNonStd.setText("$"+CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).
                    getBillingFrequencyPrice(),"00.00")),2)+"/"+dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies",
                    listSoldServiceNonStandardDTOs_ALL.get(i).getBillingFrequencySysName()));

            isSold.setChecked(listSoldServiceNonStandardDTOs_ALL.get(i).isSold());
            // The tag is the whole list; the click handler finds its own element through finalI
            // instead.
            isSold.setTag(listSoldServiceNonStandardDTOs_ALL);
            final int finalI = i;
            // Store the sold flag in the list and the database, then refresh the screen
            isSold.setOnClickListener(new View.OnClickListener() {
                // Writes the box's new state both to the list element and to the database by the
                // non-standard sold-service id. setdata then reloads the sold lists and recomputes
                // the totals without rebuilding these rows.
                @Override
                public void onClick(View view) {
                    CheckBox cb = (CheckBox) view;
                    listSoldServiceNonStandardDTOs_ALL.get(finalI).setSold(cb.isChecked());
                    if (cb.isChecked()) {
                        dpsFunctionFlow.update_IsSoldServices_nonstandard(isSold.isChecked(),listSoldServiceNonStandardDTOs_ALL.get(finalI).getSoldServiceNonStandardId());
                        Log.e("jsonArray_service_true",""+dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId",leadID).toString());
                    } else {
                        dpsFunctionFlow.update_IsSoldServices_nonstandard(isSold.isChecked(),listSoldServiceNonStandardDTOs_ALL.get(finalI).getSoldServiceNonStandardId());
                        Log.e("jsonArray_service_true",""+dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId",leadID).toString());

                    }
                    setdata();
                }
            });

            // The description is passed straight to Html.fromHtml, so it must be non-null. API 24
            // and later use the legacy mode flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtDescription.setText(Html.fromHtml(listSoldServiceNonStandardDTOs_ALL.get(i).getServiceDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(listSoldServiceNonStandardDTOs_ALL.get(i).getServiceDescription()));

            }
            // An empty department sys name shows "N/A"; otherwise the display name comes from the
            // department table.
            if (CommonFunction.checkString(listSoldServiceNonStandardDTOs_ALL.get(i).getDepartmentSysname(), "").equals(""))
                txtDepartment.setText("N/A");
            else
                txtDepartment.setText(dpsFunctionFlow.getDeptName(listSoldServiceNonStandardDTOs_ALL.get(i).getDepartmentSysname()));

            if (listSoldServiceNonStandardDTOs_ALL.get(i).getServiceFrequency() != null) {
                if (!listSoldServiceNonStandardDTOs_ALL.get(i).getServiceFrequency().equalsIgnoreCase(""))
                    txtFrequency_fourNonStd.setText(listSoldServiceNonStandardDTOs_ALL.get(i).getServiceFrequency());

            }

            // A final price is shown only when both the initial price and the discount are present
            // and non-empty; any gap leaves it blank.
            if (listSoldServiceNonStandardDTOs_ALL.get(i).getInitialPrice() != null) {
                if (!listSoldServiceNonStandardDTOs_ALL.get(i).getInitialPrice().equals("")) {

                    if (listSoldServiceNonStandardDTOs_ALL.get(i).getDiscount() != null) {
                        if (!listSoldServiceNonStandardDTOs_ALL.get(i).getDiscount().equals("")) {
                            txtFinalPrice.setText(CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(listSoldServiceNonStandardDTOs_ALL.get(i).getInitialPrice(), listSoldServiceNonStandardDTOs_ALL.get(i).getDiscount()), 2));
                        } else {
                            txtFinalPrice.setText("");
                        }
                    } else {
                        txtFinalPrice.setText("");
                    }
                } else {
                    txtFinalPrice.setText("");
                }

            } else {
                txtFinalPrice.setText("");
            }

            // A completed, won appointment can no longer change its sold services
            if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                isSold.setEnabled(false);
            }

            layoutNonStandardItems.addView(cview, layoutParams);
        }


    }

    /**
     * Dispatches every click by comparing the view with the bound widgets; each branch runs on its
     * own.
     */
    @Override
    public void onClick(View v) {
        if (v == CustomerNotesEdit_img) {
            // The three note editors share one activity. The request code tells onActivityResult
            // which text view receives the edited text.
            Intent intent = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
            intent.putExtra(ParameterUtill.TITLE, "Customer Notes");
            intent.putExtra(ParameterUtill.Text, CustomerNotes_txt.getText().toString());
            startActivityForResult(intent, EDIT_CUSTOMERNOTES_REQUEST_CODE);

        } else if (v == ProposalNotesEdit_img) {
            Intent intent = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
            intent.putExtra(ParameterUtill.TITLE, "Proposal Notes");
            intent.putExtra(ParameterUtill.Text, ProposalNotes_txt.getText().toString());
            startActivityForResult(intent, EDIT_PROPOSALNOTES_REQUEST_CODE);

        } else if (v == InternalNotesEdit_img) {
            Intent intent = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
            intent.putExtra(ParameterUtill.TITLE, "Internal Notes");
            intent.putExtra(ParameterUtill.Text, InternalNotes_txt.getText().toString());
            startActivityForResult(intent, EDIT_INTERNALNOTES_REQUEST_CODE);
        } else if (v == btnSaveContinue) {
            // Writes the appointment first, then rereads the sold lists into the "new" fields that
            // onSuccess checks after the template lookup.
            saveServiceData();

            JSONArray jsonArrayStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", leadID);
            listSoldServiceStandardDTOsnew = new Gson().fromJson(jsonArrayStandard.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
            }.getType());

            JSONArray jsonArrayNonStandard = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", leadID);
            listSoldServiceNonStandardDTOsnew = new Gson().fromJson(jsonArrayNonStandard.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
            }.getType());


            // There are four cases. Exactly one unbundled standard service and no non-standard one
            // asks the server for a report template by service and category. Exactly one
            // non-standard and no standard asks by department. Any other non-empty mix saves and
            // opens step five directly, and no service shows an alert. For example, one standard
            // plus one non-standard goes straight to step five. A missing bundle id counts as "0".
            if (listSoldServiceStandardDTOsnew.size() == 1 &&
                    CommonFunction.checkString(listSoldServiceStandardDTOsnew.get(0).getBundleId(), "0").equalsIgnoreCase("0")
                    && listSoldServiceNonStandardDTOsnew.size() == 0) {

                Log.e("Formbuilder", "Standard");



                // The template lookup needs a connection. Offline, these two cases show an alert
                // and neither save nor move on.
                if (CommonFunction.haveInternet(getActivity())) {

                    // The category sys name is looked up from the single service's sys name and
                    // sent with it.
                    String serviceCategorySysName = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOsnew.get(0).getServiceSysName());


                        // This fragment is the callback, so the answer comes back through
                        // onSuccess.
                        SalesNew_GetSalesReportTemplateByServiceForMobile.SalesNew_GetSalesReportTemplateByServiceForMobile(getActivity(), this,
                                listSoldServiceStandardDTOsnew.get(0).getServiceSysName(), serviceCategorySysName, "");

                } else {
                    CommonFunction.AlertBox("No Internet Connection", getActivity());
                }

            } else if (listSoldServiceNonStandardDTOsnew.size() == 1 && listSoldServiceStandardDTOsnew.size() == 0){
                Log.e("Formbuilder", "NonStandard");

                if (CommonFunction.haveInternet(getActivity())) {

                    // For a single non-standard service only the department sys name is sent; the
                    // service and category arguments are empty.
                    SalesNew_GetSalesReportTemplateByServiceForMobile.SalesNew_GetSalesReportTemplateByServiceForMobile(getActivity(), this,
                            "", "", listSoldServiceNonStandardDTOsnew.get(0).getDepartmentSysname());

                } else {
                    CommonFunction.AlertBox("No Internet Connection", getActivity());
                }
            }

            else if (listSoldServiceStandardDTOsnew.size() > 0 || listSoldServiceNonStandardDTOsnew.size() > 0) {

                updateValueInDatabase();
            } else {
                CommonFunction.AlertBox("To proceed, please add atleast one service to the agreement.", getActivity());
            }
        } else if (v == btnCancel) {
            // This branch saves nothing itself. onStop still writes services and discounts as the
            // fragment stops, subject to its own status check.
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (v == btnGraphCamera_bottonsheet) {

            // Graph images are capped at five. String.split drops the trailing empty entry, so
            // "a,b,c,d,e," counts as 5 and is refused.
            if (!CommonFunction.checkString(graphImages, "").equals("") && graphImages.split(",").length >= 5) {

                Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();

            } else {

                // Adding images requires location services to be on. Otherwise the activity's
                // location helper asks the user to turn them on, and nothing is captured.
                if (CommonFunction.CheckGpsStatus(getActivity())) {

                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");

                    // Graph image names start with "graph_". The edit activity receives the lead
                    // id and the graph type.
                    String imageName = "graph_" + Constant.createImageName();


                    Intent i = new Intent(getActivity(), GraphImageEditActivity.class);
                    i.putExtra("ImageName", imageName);
                    i.putExtra("From", "");
                    i.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    i.putExtra(ParameterUtill.lead_id, leadID);
                    // The result comes back to this fragment under request code GRAPH_IMAGE.
                    startActivityForResult(i, ParameterUtill.GRAPH_IMAGE);

                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");

                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }

            }
        } else if (v == btnCamera_bottonsheet) {

            // Before images go through the selection dialog, which caps them at ten and blocks
            // complete or won leads.
            if (CommonFunction.CheckGpsStatus(getActivity())) {

                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                // The current before-image list goes to the dialog together with request code BEFORE_IMAGE.
                showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);

            } else {
                LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");

                SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();

            }
        } else if (v == HideBottomView_graph) {

            // Each hide control toggles its own bottom sheet between visible and gone.
            if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_graphimage.setVisibility(View.GONE);

            } else {
                bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);

            }

        } else if (v == HideBottomView) {

            if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_addimage.setVisibility(View.GONE);

            } else {
                bottomsheet_lout_addimage.setVisibility(View.VISIBLE);

            }


        } else if (v == graph_Icon) {

            // Both branches start the same activity with the same extras; nothing opens when the
            // appointment is null.
            if (CompatibilityUtil.isTablet(getActivity())) {

                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }

            } else {
                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
            }

        } else if (v == AfterImage_Icon) {
            // Opens the bottom sheet that offers document and image additions.
            showdocumentDetail_Dialog();
        } else if (v == Notes_Icon) {
            // Online, the server list replaces the local notes table before it is shown. Offline,
            // the local table is read by company key and account number. An empty result shows "No
            // Notes Available".
            if (CommonFunction.haveInternet(getActivity())) {
                getAccountNotes();
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDtoSales.getAccountNo());
                Log.e("-", "document----->" + jsonArray);

                List<AccountNotesDTO> listAccountNotes = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                }.getType());

                if (jsonArray != null && jsonArray.length() > 0) {
                    showAccountNotesAlert(listAccountNotes);
                } else {
                    CommonFunction.showMessage("No Notes Available", getActivity());
                }

            }
        } else if (v == ChemicalSensitivity_Icon) {
            if (CommonFunction.haveInternet(getActivity())) {

                // The state id comes from the bundled state asset, keyed by the service state. An
                // unknown state sends an empty id.
                StateDto stateDto = StateHelper.getJSONStateFromAsset(getActivity()).get(appointmentInfoDtoSales.getServiceState());
                String stateId = stateDto != null ? stateDto.getStateId() : "";

                Intent intent = new Intent(getActivity(), ChemicalSensitiveContactsActivity.class);
                intent.putExtra(ParameterUtill.AddressLine1, appointmentInfoDtoSales.getServicesAddress1());
                intent.putExtra(ParameterUtill.AddressLine2, appointmentInfoDtoSales.getServiceAddress2());
                intent.putExtra(ParameterUtill.City, appointmentInfoDtoSales.getServiceCity());
                intent.putExtra(ParameterUtill.StateId, stateId);
                intent.putExtra(ParameterUtill.ZipCode, appointmentInfoDtoSales.getServiceZipcode());
                startActivity(intent);
            } else {
                CommonFunction.showMessage("No internet connection", getActivity());
            }
        } else if (v == btnMarkasLost) {

            // On confirmation the appointment is saved first and then marked lost; "No" only
            // closes the dialog.
            new AlertDialog.Builder(getActivity())
                    .setTitle("Mark as Lost!")
                    .setMessage("Are you sure to mark opportunity as lost?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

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


        } else if (v == btnSendProposal) {

            // Saves the appointment, then loads services through the queries named for unsold
            // standard and non-standard services. The proposal screen opens only when either list
            // has an entry.
            List<SoldServiceStandardDTO> listsoldServiceStandardDTOs_SendProposal = new ArrayList<>();
            List<SoldServiceNonStandardDTO> listsoldServiceStandardDTOs_SendProposalNonStandard = new ArrayList<>();
            saveServiceData();
            JSONArray jsonArrayStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", leadID);
            listsoldServiceStandardDTOs_SendProposal = new Gson().fromJson(jsonArrayStandard.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
            }.getType());

            JSONArray jsonArrayNonStandard = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", leadID);
            listsoldServiceStandardDTOs_SendProposalNonStandard = new Gson().fromJson(jsonArrayNonStandard.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
            }.getType());

                if (listsoldServiceStandardDTOs_SendProposal.size() > 0 ||
                        listsoldServiceStandardDTOs_SendProposalNonStandard.size() > 0) {

                Intent intent = new Intent(getActivity(), Sales_Send_Proposal_Activity.class);
                intent.putExtra(ParameterUtill.leadId, leadID);
                startActivity(intent);

            } else {
                CommonFunction.AlertBox("To proceed, please add atleast one Proposal.", getActivity());
            }


        } else if (v == txtAddCredit) {
            // Position 0 is the "Select Credit" placeholder, so only a real credit proceeds.
            if (spnCredit_stepfive.getSelectedItemPosition() > 0) {
                DiscountSetupCreditDTO discountSetupCreditDTO = new DiscountSetupCreditDTO();

                int creditPosition = spnCredit_stepfive.getSelectedItemPosition();
                // The spinner position indexes listCreditMaster directly, because both lists start
                // with the same placeholder.
                discountSetupCreditDTO = listCreditMaster.get(creditPosition);

                // Credits need at least one sold standard service, and the price base is always
                // the first one.
                if (listSoldServiceStandardDTOs.size() <= 0) {
                    CommonFunction.showMessage("Please take atleast one standard service", getActivity());
                } else {
                    // Duplicates are found by discount sys name in the in-memory credit list.
                    if (!IsCreditAlreadyApplied(leadID, discountSetupCreditDTO.getSysName())) {
                        Double discountInitial = 0D, discountMaintenance = 0D;
                        double totalInitial = 0D, totalMaint = 0D;
                        if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("") ||
                                CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("0")) {
                            if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                totalInitial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(), "00.00"));
                                totalMaint = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(), "00.00"));
                            } else {
                                totalInitial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(), "00.00"));
                                totalMaint = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(), "00.00"));
                            }
                        } else {
                            totalInitial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "00.00"));
                            totalMaint = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(), "00.00"));
                        }
                        // A percent credit takes that share of each base; for example, 10% of 200
                        // initial and 50 maintenance gives 20 and 5. An amount credit uses the
                        // same amount for both.
                        if (discountSetupCreditDTO.isDiscountPercent()) {
                            //Discount Percent
                            discountInitial = (Double.parseDouble(CommonFunction.checkString(discountSetupCreditDTO.getDiscountPercent(), "00.00")) * totalInitial) * 0.01;
                            discountMaintenance = (Double.parseDouble(CommonFunction.checkString(discountSetupCreditDTO.getDiscountPercent(), "00.00")) * totalMaint) * 0.01;
                        } else {
                            //Discount Amount
                            discountInitial = Double.parseDouble(CommonFunction.checkString(discountSetupCreditDTO.getDiscountAmount(), "00.00"));
                            discountMaintenance = Double.parseDouble(CommonFunction.checkString(discountSetupCreditDTO.getDiscountAmount(), "00.00"));
                        }
                        // Sums what earlier credits already take from each base, counting only the
                        // parts their flags allow.
                        double totalAppliedInitialAmount = 0.00;
                        double totalAppliedMaintAmount = 0.00;
                        for (int i = 0; i < leadAppliedDiscountCreditList.size(); i++) {
                            if (leadAppliedDiscountCreditList.get(i).isApplicableForInitial())
                                totalAppliedInitialAmount = totalAppliedInitialAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getAppliedInitialDiscount(), "00.00"));

                            if (leadAppliedDiscountCreditList.get(i).isApplicableForMaintenance())
                                totalAppliedMaintAmount = totalAppliedMaintAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getAppliedMaintDiscount(), "00.00"));
                        }
                        // Only the first service's discount reduces the initial room; maintenance
                        // has no service discount here.
                        double serviceDiscount = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getDiscount(), "00.00"));
                        // Caps the credit at what is left: initial minus the service discount and
                        // earlier initial credits, and maintenance minus earlier maintenance
                        // credits. For example, initial 200, discount 30 and earlier credits of
                        // 150 leave 20, so a 50 credit becomes 20. The result can be zero or
                        // negative when nothing is left.
                        if (discountInitial > (totalInitial - serviceDiscount - totalAppliedInitialAmount)) {
                            discountInitial = (totalInitial - serviceDiscount - totalAppliedInitialAmount);
                        }
                        if (discountMaintenance > (totalMaint - totalAppliedMaintAmount)) {
                            discountMaintenance = (totalMaint - totalAppliedMaintAmount);
                        }

                        // The message reflects which parts are positive and allowed by the
                        // credit's flags. addCreditDetails runs after any of these messages, and
                        // setCreditDetailsOnView then keeps or drops the credit by the remaining
                        // price.
                        if (discountSetupCreditDTO.isApplicableForInitial() && discountInitial > 0 && discountSetupCreditDTO.isApplicableForMaintenance() && discountMaintenance > 0) {
                            CommonFunction.showMessage("Credit applied on initial & maintenance price!", getActivity());
                        } else if (discountSetupCreditDTO.isApplicableForInitial() && discountInitial > 0) {
                            CommonFunction.showMessage("Credit applied on initial price!", getActivity());
                        } else if (discountSetupCreditDTO.isApplicableForMaintenance() && discountMaintenance > 0) {
                            CommonFunction.showMessage("Credit applied on maintenance price!", getActivity());
                        } else {
                            CommonFunction.showMessage("Credit cannot be applied!", getActivity());
                        }

                        // Resets the spinner to the placeholder before the credit is added and the
                        // totals are recomputed.
                        spinnerCreditArrayAdapter.notifyDataSetChanged();
                        spnCredit_stepfive.setSelection(0);
                        addCreditDetails(discountSetupCreditDTO, listSoldServiceStandardDTOs.get(0), discountInitial, discountMaintenance);

                        // The billing-frequency rows are already refreshed inside
                        // setCreditDetailsOnView, which addCreditDetails calls.
                        calculateMaintenanceServiceDiscount_prices();
                        calculateNonStdServiceDiscount_prices();
                        setAgreementPricingInfo();
                        setAgreementMaintenancePricinginfo();

                    } else {
                        CommonFunction.showMessage("Credit already applied!", getActivity());
                    }
                }
                // Rebuilds the choices so a credit now applied disappears from the dropdown. It
                // runs whether or not the credit was added.
                setCreditDropDown();
            } else {
                CommonFunction.showMessage("Please select credit", getActivity());

            }
        } else if (v == txtApplyCoupon) {

            // validateCoupon only checks for a non-blank code. The keyboard is hidden at the end
            // of this branch unless one of the early returns below is taken.
            if (validateCoupon()) {

                // The lookup uses the trimmed code; no match shows "Please enter valid Coupon
                // Code".
                DiscountSetupCouponDTO discountSetupCouponDTO = dpsFunctionFlow.getAllCouponDetailByCouponCode(edtCouponBox.getText().toString().trim());

                if (discountSetupCouponDTO != null) {
                    if (listSoldServiceStandardDTOs.size() <= 0) {
                        CommonFunction.showMessage("Please take atleast one standard service", getActivity());
                    } else {
                        // The coupon must be active, within its dates, not yet on this lead, and,
                        // for a OneTime coupon, not already used on the account.
                        if (discountSetupCouponDTO.isActive() && isCouponValid(discountSetupCouponDTO)) {
                            if (!IsCouponAlreadyApplied(leadID, discountSetupCouponDTO.getSysName())) {

                                if (discountSetupCouponDTO.getUsage().equals("OneTime") && dpsFunctionFlow.isOneTimeCouponAlreadyAppliedonAccount(appointmentInfoDtoSales.getAccountNo(), discountSetupCouponDTO.getSysName())) {
                                    CommonFunction.showMessage("Coupon already applied on account", getActivity());
                                } else {
                                Double discountAmount = 0D;
                                double totalInitial = 0D;
                                // A service-based coupon goes to the first sold standard service
                                // whose sys name matches; any other coupon goes to the first sold
                                // standard service.
                                if (discountSetupCouponDTO.isServiceBased()) {
                                    boolean isCouponAppliedOnService = false;
                                    for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                                        if (discountSetupCouponDTO.getServiceSysName().equals(listSoldServiceStandardDTOs.get(i).getServiceSysName())) {

                                            // The base price follows the same bundle and
                                            // unit-based rule used elsewhere.
                                            totalInitial = 0D;
                                            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("") ||
                                                    CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("0")) {
                                                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                                    totalInitial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "00.00"));
                                                } else {
                                                    totalInitial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getTotalInitialPrice(), "00.00"));
                                                }
                                            } else {
                                                totalInitial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"));
                                            }

                                            if (discountSetupCouponDTO.isDiscountPercent()) {
                                                //Discount Percent
                                                discountAmount = (Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountPercent(), "00.00")) * totalInitial) * 0.01;
                                            } else {
                                                //Discount Amount
                                                discountAmount = Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountAmount(), "00.00"));
                                            }

                                            isCouponAppliedOnService = true;

                                            // A base of zero or less ends the search, and the
                                            // coupon is reported as not applicable.
                                            if (totalInitial <= 0) {
                                                isCouponAppliedOnService = false;
                                                break;
                                            } else {
                                                // Caps the coupon at the base minus the service
                                                // discount and this service's initial credits. For
                                                // example, base 150, discount 10, no credits and a
                                                // 25% coupon: 37.5 fits under 140, so 37.5 is
                                                // applied and the service discount becomes 47.5.
                                                double serviceDiscount = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                                double totalAppliedAmount = 0.00;
                                                for (int a = 0; a < leadAppliedDiscountCreditList.size(); a++) {
                                                    if (leadAppliedDiscountCreditList.get(a).isApplicableForInitial() && leadAppliedDiscountCreditList.get(a).getServiceSysName().equals(listSoldServiceStandardDTOs.get(i).getServiceSysName()))
                                                        totalAppliedAmount = totalAppliedAmount + Double.valueOf(CommonFunction.checkString(leadAppliedDiscountCreditList.get(a).getAppliedInitialDiscount(), "00.00"));

                                                }

                                                if (discountAmount > (totalInitial - serviceDiscount - totalAppliedAmount)) {
                                                    discountAmount = (totalInitial - serviceDiscount - totalAppliedAmount);
                                                }
                                                // With nothing left to discount the method returns
                                                // silently, before the keyboard is hidden.
                                                if (discountAmount <= 0) {
                                                    return;
                                                }
                                                // The code box is cleared only once an amount will
                                                // actually be applied.
                                                edtCouponBox.setText("");

                                                double totalDiscount = serviceDiscount + discountAmount;
                                                // The coupon is folded into the service discount,
                                                // stored as the double's string form such as "47.5".
                                                // Deleting the coupon later subtracts it back out.
                                                listSoldServiceStandardDTOs.get(i).setDiscount("" + totalDiscount);

                                                addCouponDetails(discountSetupCouponDTO, listSoldServiceStandardDTOs.get(i), discountAmount);
                                                // Rebuilds the rows and the standard and
                                                // non-standard totals, then the agreement summary;
                                                // setAgreementMaintenancePricinginfo is not called
                                                // on this path.
                                                SetupService();
                                                setNonStandard();
                                                calculateMaintenanceServiceDiscount_prices();
                                                calculateNonStdServiceDiscount_prices();
                                                setAgreementPricingInfo();
                                                CommonFunction.showMessage("Coupon applied!", getActivity());
                                                break;
                                            }
                                        }
                                    }

                                    // Reached when no sold service matches the coupon's service,
                                    // or when the matching one has no positive base.
                                    if (!isCouponAppliedOnService) {
                                        CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                    }

                                } else {
                                    // A coupon that is not service based applies to the first sold
                                    // standard service.
                                    if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("") ||
                                            CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("0")) {
                                        if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                            totalInitial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(), "00.00"));
                                        } else {
                                            totalInitial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(), "00.00"));
                                        }
                                    } else {
                                        totalInitial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "00.00"));
                                    }
                                    if (discountSetupCouponDTO.isDiscountPercent()) {
                                        //Discount Percent
                                        discountAmount = (Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountPercent(), "00.00")) * totalInitial) * 0.01;
                                        // For a percent coupon the computed amount is written back
                                        // to the coupon DTO, so the applied record stores it as
                                        // DiscountAmount.
                                        discountSetupCouponDTO.setDiscountAmount("" + discountAmount);
                                    } else {
                                        //Discount Amount
                                        discountAmount = Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountAmount(), "00.00"));

                                    }

                                    if (totalInitial <= 0) {
                                        CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                    } else {
                                        double serviceDiscount = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getDiscount(), "00.00"));
                                        double totalAppliedAmount = 0.00;
                                        for (int a = 0; a < leadAppliedDiscountCreditList.size(); a++) {
                                            if (leadAppliedDiscountCreditList.get(a).isApplicableForInitial())
                                                totalAppliedAmount = totalAppliedAmount + Double.valueOf(CommonFunction.checkString(leadAppliedDiscountCreditList.get(a).getAppliedInitialDiscount(), "00.00"));
                                        }

                                        // Same cap as the service-based path, but it counts every
                                        // initial credit on the lead rather than only those of one
                                        // service.
                                        if (discountAmount > (totalInitial - serviceDiscount - totalAppliedAmount)) {
                                            discountAmount = (totalInitial - serviceDiscount - totalAppliedAmount);
                                        }
                                        if (discountAmount > 0) {
                                            edtCouponBox.setText("");

                                            double totalDiscount = serviceDiscount + discountAmount;
                                            listSoldServiceStandardDTOs.get(0).setDiscount("" + totalDiscount);

                                            addCouponDetails(discountSetupCouponDTO, listSoldServiceStandardDTOs.get(0), discountAmount);

                                            SetupService();
                                            setNonStandard();
                                            calculateMaintenanceServiceDiscount_prices();
                                            calculateNonStdServiceDiscount_prices();
                                            setAgreementPricingInfo();
                                            CommonFunction.showMessage("Coupon applied!", getActivity());
                                        } else {
                                            CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                            // Returns before the keyboard is hidden.
                                            return;
                                        }
                                    }
                                }
                                }
                            } else {
                                CommonFunction.showMessage("Coupon already applied", getActivity());
                            }
                        } else {
                            CommonFunction.showMessage("Invalid Coupon", getActivity());
                        }
                    }
                } else {
                    CommonFunction.showMessage("Please enter valid Coupon Code", getActivity());
                }

                // Closes the soft keyboard opened by the coupon box.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtCouponBox.getWindowToken(), 0);
            }
        }
        }

    /**
     * Marks the lead Complete with stage lost, stamps a UTC modified date and flags it unsynced.
     * Nothing else happens unless the update reports exactly 1. Online, the lead is uploaded;
     * offline, a refresh broadcast goes out, the appointment list opens and this activity
     * finishes.
     */
    private void syncLeadMarkasLost() {
        appointmentInfoDtoSales.setStatusSysName(ParameterUtill.Complete);
        appointmentInfoDtoSales.setStageSysName(ParameterUtill.lost);
        appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        appointmentInfoDtoSales.setSyncedToServer("notSynced");
        if (dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales) == 1) {
            if (CommonFunction.haveInternet(getContext())) {
                SyncLeadOnServer("mark_as_lost");
            } else {
                Intent intent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                getContext().sendBroadcast(intent);
                // Both device branches start the same activity.
                if (CompatibilityUtil.isTablet(getActivity())) {
                    Intent intent1 = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(intent1);
                }
                getActivity().finish();
            }
        }
    }

    /**
     * The string is passed to SalesModuleDataSynch as its url argument. The dynamic form detail
     * for the lead is uploaded first, then the lead with its images.
     */
    private void SyncLeadOnServer(String url) {
        SalesModuleDataSynch salesModuleDataSynch = new SalesModuleDataSynch(getActivity(), url);
        salesModuleDataSynch.UploadDynamicFormDetail(dpsFunctionFlow.getSalesStepSecondDetail(leadID), leadID);
        salesModuleDataSynch.postLeadDetailWithImages(leadID);
    }


    /**
     * Handles results by request code. The checks are separate ifs, so each result is compared
     * against every code.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // The camera helper sees every result first and acts on its own request codes.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
        // Request BEFORE_IMAGE adds a before image and GRAPH_IMAGE adds a graph image. Each asks for a caption
        // first unless ServiceAutoImageCaption is off.
        if (requestCode == ParameterUtill.BEFORE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing preference counts as true, so captions are asked for unless the
                // setting was turned off.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }
        }
        if (requestCode == ParameterUtill.GRAPH_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }


            }
        }

        // A picked document needs RESULT_OK and data. Its path comes from FileUtils, and the size
        // check and insert run in a Runnable posted to the main looper.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    try {
                        // Get the file path from the URI
                        final String path = FileUtils.getPath(getActivity(), uri);
                        docFilePath = path;
                        Log.e("FileChooser", "docFilePath = " + docFilePath);
                        // Posting defers the size check and insert until after onActivityResult
                        // returns.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The byte count divided by 1024 twice gives megabytes, and
                                // anything above 3 is refused; for example, 3,500,000 bytes is
                                // about 3.34 MB.
                                double length = new File(docFilePath).length();
                                double mb = length / 1024;
                                mb = mb / 1024;
                                if (mb > 3) {
                                    CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit", getActivity());
                                } else {
                                    // The list holds only this document, so the loop inserts one
                                    // row into the sales document table. Its file name is the part
                                    // after the last slash, e.g. "a.pdf" from "/Download/a.pdf".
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
                                    documentsDetailSalesDTO.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/") + 1));
                                    documentsDetailSalesDTO.setFilePath(docFilePath);
                                    documentsDetailSalesDTO.setLeadId(leadID);
                                    documentsDetailSalesDTO.setScheduleStartDate("");
                                    documentsDetailSalesDTO.setTitle("");
                                    documentDetailList.add(documentsDetailSalesDTO);

                                    for (int j = 0; j < documentDetailList.size(); j++) {
                                        DocumentsDetailSalesDTO documentsDetailSalesDTO1 = documentDetailList.get(j);
                                        try {
                                            if (!CommonFunction.checkString(documentsDetailSalesDTO1.getFileName(), "").equals("")) {
                                                JSONObject jsonObject = new JSONObject(gson.toJson(documentsDetailSalesDTO1));
                                                Log.e("", "Inserted Document----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_document"));

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                Log.e("docFilePath", " size in MB--->" + mb);


                            }
                        });

                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }
            }
        }


        // On RESULT_OK the editor must return data with the text extra. Only the on-screen text
        // changes here; updateValueInDatabase saves it later. Blank text hides the view.
        if (requestCode == EDIT_CUSTOMERNOTES_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                String Message = data.getStringExtra(ParameterUtill.Text);
                CustomerNotes_txt.setText(Message);
                if (!CommonFunction.checkString(Message, "").equals("")) {
                    CustomerNotes_txt.setVisibility(View.VISIBLE);
                } else {
                    CustomerNotes_txt.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == EDIT_PROPOSALNOTES_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String Message = data.getStringExtra(ParameterUtill.Text);
                ProposalNotes_txt.setText(Message);
                if (!CommonFunction.checkString(Message, "").equals("")) {
                    ProposalNotes_txt.setVisibility(View.VISIBLE);
                } else {
                    ProposalNotes_txt.setVisibility(View.GONE);
                }

            }
        } else if (requestCode == EDIT_INTERNALNOTES_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String Message = data.getStringExtra(ParameterUtill.Text);
                InternalNotes_txt.setText(Message);
                if (!CommonFunction.checkString(Message, "").equals("")) {
                    InternalNotes_txt.setVisibility(View.VISIBLE);
                } else {
                    InternalNotes_txt.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Builds the tax spinner from the tax master table and selects the appointment's saved sys
     * name. Any exception during the build is printed, and the listener is installed either way.
     */
    private void loadTaxtCodeDropdown() {
        try {

            taxDtoArrayList = new ArrayList<>();
            org.json.JSONArray array = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            Gson gson = new Gson();
            taxDtoArrayList = gson.fromJson(array.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());

            taxNameList = new ArrayList<>();
            // The placeholder pair keeps both lists aligned with the spinner positions.
            taxNameList.add("--Select--");
            taxSysNameList = new ArrayList<>();
            taxSysNameList.add(new String());
            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter<String> ccAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_custom_row, taxNameList);
            TaxCode_spn.setAdapter(ccAdapter);


            // With no saved tax sys name the spinner stays on the placeholder.
            if (!CommonFunction.checkString(appointmentInfoDtoSales.getTaxSysName(), "").equals("")) {
                int index = taxSysNameList.indexOf(appointmentInfoDtoSales.getTaxSysName());
                TaxCode_spn.setSelection(index);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        TaxCode_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real tax code needs a connection. Offline, the spinner goes back to the saved
                // code and, if that differs from the pick, an alert asks for a connection. Online,
                // the rate is fetched. The placeholder sets the tax to "0.00" without recomputing
                // the totals.
                if (position > 0) {
                    if (!CommonFunction.haveInternet(getActivity())) {

                        int index = 0;
                        // For example, with the saved code at position 2 and the user picking 4,
                        // the spinner returns to 2 and the alert shows.
                        if (!CommonFunction.checkString(taxSysNameList.get(position), "").equals("") && taxSysNameList.size() > 0) {
                            index = taxSysNameList.indexOf(appointmentInfoDtoSales.getTaxSysName());
                            TaxCode_spn.setSelection(index);
                        } else {
                            TaxCode_spn.setSelection(0);
                        }
                        if (index != position) {
                            CommonFunction.AlertBox("Please connect to Internet to change Tax Code under Service Address Section.", getActivity());
                        }
                    } else {
                        getNewTaxPercentageValue();
                    }


                } else {
                    appointmentInfoDtoSales.setTax("0.00");

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * GETs the rate for the selected tax sys name behind a progress dialog. On success the raw
     * response becomes the appointment's tax and setdata recomputes; for example, "8.25" gives a
     * 0.0825 rate. On error the dialog closes and the tax stays unchanged.
     */
    private void getNewTaxPercentageValue() {
        final AlertDialog dialog = new SpotsDialog(getActivity(), "Please wait...");
        dialog.show();
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        String Url = Const.getTaxByTaxCode(getActivity());

        Uri.Builder builder = Uri.parse(Url).buildUpon();
        builder.appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
        // The sys name is read from the spinner's current position, which the parallel list maps
        // directly.
        builder.appendQueryParameter("taxSysName", taxSysNameList.get(TaxCode_spn.getSelectedItemPosition()));
        Url = builder.build().toString();
        StringRequest request = new StringRequest(Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("---", "--->" + response);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The body is stored as is; both tax calculations parse it as a number and divide
                // by 100.
                appointmentInfoDtoSales.setTax(response);
                appointmentInfoDtoSales.setTaxSysName(taxSysNameList.get(TaxCode_spn.getSelectedItemPosition()));

                // Recomputes every total with the new rate, including the taxes stored on the next
                // save.
                setdata();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        queue.add(request);
    }

    /**
     * Creates the camera helper, whose callback turns a captured photo into a before image.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {

                // The photo is read, shrunk to 1024 with the reported rotation, watermarked with
                // the current date and time, and written as PNG under a new name. A missing file
                // location or a write error returns early, before the camera's own file is
                // deleted.
                Bitmap bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (bitmap != null) {
                    Bitmap photo = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);
                    String IMAGENAME = Constant.createImageName();
                    File imageFile = CommonFunction.getFileLocation(getActivity(), IMAGENAME);
                    if (imageFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        Bitmap bitmap_logo = CommonFunction.watermark(photo, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(imageFile);
                        // PNG is lossless, so the quality value has no effect on the output.
                        bitmap_logo.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }
                    SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // With auto captions on (the default) the caption dialog adds the image;
                    // otherwise it is added with an empty caption and description.
                    if (mSharedPref.getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(imageFile.getPath());
                    } else {
                        addImage(imageFile.getPath(), "", "");
                    }
                    try {
                        // Removes the camera's original file once the watermarked copy exists.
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
            public void onPhotoUriNotFound() {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // Deletion of a photo by URI is handed to BitmapHelper, which deletes it only if
                // it exists.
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
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int position) {

            }

            // Exceptions reported by the helper are only logged under this class's name.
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
     * Saves the helper's state with the fragment's state; onActivityCreated restores it from the
     * same bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);

    }


    /**
     * Opens the image pager with the whole comma list, the start position, the lead status and the
     * image type. An empty list shows a toast instead.
     */
    public void previewImages(String fileName, int position, String imageType) {
        Log.e("imageName....", fileName + "..." + beforeImages);
        if (!CommonFunction.checkString(fileName, "").equals("")) {
            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, fileName);
            intent.putExtra(ParameterUtill.lead_id, leadID);
            intent.putExtra("title", "Image 2");
            intent.putExtra("From", "SALES");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDtoSales.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", imageType);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds a picked or edited image. The file name from the result extra is appended to
     * beforeImages whatever the type, and one record of type From is inserted with the activity's
     * current location. Refresh_Images then rebuilds both image strings from the database.
     */
    private void Loadimage(Intent data, String Caption, String Description, String From) {

        imagesDetailList.clear();
        // The result must carry extras with the file name; a missing extras bundle would throw
        // here.
        String filename = data.getExtras().getString(ParameterUtill.file_name);
        beforeImages += filename + ",";

        Log.e("BRFORE IMAGES....", filename + "..." + beforeImages);

        ImagesDetailSalesDTO imagesDetailDto = new ImagesDetailSalesDTO();
        imagesDetailDto.setCreatedBy(createdBy);
        imagesDetailDto.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDto.setModifiedBy("Mobile");
        imagesDetailDto.setLeadImageId(0);
        imagesDetailDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetailDto.setLeadImageType(From);
        imagesDetailDto.setLeadImagePath(filename);
        imagesDetailDto.setLeadId(leadID);
        imagesDetailDto.setLeadImageCaption(Caption);
        imagesDetailDto.setDescription(Description);
        // Coordinates come from the activity's static location helper at the moment of the insert.
        imagesDetailDto.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDto.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));

        imagesDetailList.add(imagesDetailDto);
        for (int j = 0; j < imagesDetailList.size(); j++) {
            ImagesDetailSalesDTO imagesDetailDto1 = imagesDetailList.get(j);
            try {
                if (!CommonFunction.checkString(imagesDetailDto1.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(imagesDetailDto1));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_image"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Scroll to end of scrollview to see added image
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rootScroll != null) {
                    rootScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        }, 1000);
        // Rebuilds the strips right away; the scroll posted above fires a second later.
        Refresh_Images();

    }

    /**
     * The dialog can't be dismissed by tapping outside. Save needs a caption or a description,
     * while cancel still adds the image without text. For graph images the cancel button reads
     * "Cancel & Save Graph".
     */
    private void showCaptionAlert(final Intent data, final String From) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText captionText = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button saveButton = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancelButton = (Button) dialog.findViewById(R.id.Cancelbtn);
        if (From.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            cancelButton.setText("Cancel & Save Graph");
        }
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When both fields are blank, an alert asks for input and the caption dialog stays
                // open.
                if (captionText.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Please enter something to add");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else {
                    Loadimage(data, captionText.getText().toString().trim(), edtxt_description.getText().toString().trim(), From);
                    dialog.dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Loadimage(data, "", "", From);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Same caption dialog for a camera photo; both buttons end in addImage.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button button = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Please enter something to add");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else {
                    addImage(filepath, text.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Adds a camera photo as a before image and stores only the file name, so ".../IMG_1.png"
     * becomes "IMG_1.png". The list holds just this record, so one row is inserted, and
     * Refresh_Images then rebuilds both strings.
     */
    public void addImage(String filepath, String caption, String description) {
        imagesDetailList.clear();
        String original_filename = filepath.substring(filepath.lastIndexOf('/') + 1);
        beforeImages += original_filename + ",";
        Log.e("BRFORE IMAGES....", original_filename + "..." + beforeImages);
        ImagesDetailSalesDTO dto = new ImagesDetailSalesDTO();
        dto.setCreatedBy(createdBy);
        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setModifiedBy("Mobile");
        dto.setLeadImageId(0);
        dto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        dto.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        dto.setLeadImagePath(original_filename);
        dto.setLeadId(leadID);
        dto.setLeadImageCaption(caption);
        dto.setDescription(description);
        dto.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        dto.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(dto);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO dto1 = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(dto1.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(dto1));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_image"));
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        Refresh_Images();
        // Scrolls after a one-second delay so the refreshed image strip has been laid out before
        // jumping to the bottom. Nothing scrolls while rootScroll is unbound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rootScroll != null) {
                    rootScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        }, 1000);
    }

    /**
     * Rebuilds beforeImages and graphImages from the stored records of each type, skipping empty
     * paths and ending each name with a comma; for example, a.png and b.png give "a.png,b.png,".
     * Both strips are then reloaded.
     */
    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray imagesDetailArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        Type listtype = new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType();
        imagesDetailList = gson.fromJson(imagesDetailArray.toString(), listtype);
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))
                beforeImages += imagesDetailList.get(i).getLeadImagePath() + ",";
        }
        CommonFunction function = new CommonFunction();
        function.loadImagesForAppointments(getActivity(), beforeImages, horizontalListViewBeforeImage, "SALES");
        JSONArray graphImagesDetailArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(graphImagesDetailArray.toString(), listtype);
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))
                graphImages += graphImagesDetailList.get(i).getLeadImagePath() + ",";
        }
        function.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    /**
     * Fetches the account's notes with the basic headers and a progress dialog. A null response
     * does nothing. Otherwise the local notes table is emptied first, then refilled and shown when
     * the result has entries.
     */
    private void getAccountNotes() {
        String wsMethodName = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String strUrl = Uri.parse(wsMethodName)
                .buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDtoSales.getAccountNo())
                .build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        // The table is cleared before the length check, so an empty server answer
                        // also empties the local copy used offline.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<AccountNotesDTO>>() {
                        }.getType();
                        List<AccountNotesDTO> arrayList = gson.fromJson(json.toString(), type);

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(arrayList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));

        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(strUrl, JSONArray.class, cb);
    }

    /**
     * Shows the notes in a dialog; tapping a note does nothing. Width and height are applied to
     * the window after show().
     */
    private void showAccountNotesAlert(final List<AccountNotesDTO> list) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        // Keeps its own copy of the shown notes; the adapter gets the original list.
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(list);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ListView listview_notes = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter ngapt = new Account_Notes_Adapter(getActivity(), list);
        ngapt.notifyDataSetChanged();
        listview_notes.setAdapter(ngapt);
        listview_notes.invalidate();

        listview_notes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
     * Gaining focus hides whichever image bottom sheet is open.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_graphimage.setVisibility(View.GONE);
            }
            if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_addimage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Offers camera or gallery. Both choices do nothing when the status is Complete or the stage
     * is Won, and both refuse when the list already has ten entries. The camera result arrives
     * through the helper callback; the gallery result comes back under requestCode.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {
        final CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") ||
                            appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                    } else if (CommonFunction.checkString(imageName, "").equals("") || imageName.split(",").length < 10) {
                        if (mCameraIntentHelper != null) {
                            mCameraIntentHelper.startCameraIntent();
                        }
                    } else {
                        Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    }
                } else if (item == 1) {
                    if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") ||
                            appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                    } else if (CommonFunction.checkString(imageName, "").equals("") || imageName.split(",").length < 10) {
                        // CaptureImage gets the same request code and gallery mode, so
                        // onActivityResult routes its answer through the matching image branch.
                        Intent intent = new Intent(context, CaptureImage.class);
                        intent.putExtra(ParameterUtill.requestCode, requestCode);
                        intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                        startActivityForResult(intent, requestCode);
                    } else {
                        Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Bottom sheet with add-document and add-image entries. Each opens its activity when the
     * appointment is loaded and then closes the sheet. The parent container is made transparent
     * after show().
     */
    private void showdocumentDetail_Dialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(getActivity(), R.layout.sales_addselection, null);
        dialog.setContentView(sheetView);
        Button btnCancel = dialog.findViewById(R.id.btndismiss);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout fileAdd_lout = dialog.findViewById(R.id.AddDocument);
        fileAdd_lout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(getActivity(), AddDocument_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });

        LinearLayout add_image_lout = dialog.findViewById(R.id.AddImage_lout);
        add_image_lout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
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
        View bottomSheet = (View) sheetView.getParent();
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    private void showChooser() {
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(target, "Attach Document");
        try {
            // The chooser result comes back under request code REQUEST_CODE. If no app can pick a
            // document, nothing happens.
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Saves the step unless the status is Complete or the stage is Won, then always opens step
     * five. The saved tax and totals come from the fields and text views of the last
     * recomputation.
     */
    private void updateValueInDatabase() {
        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") ||
                appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
        } else {
            String customerNotes = CustomerNotes_txt.getText().toString().trim();
            String proposalNotes = ProposalNotes_txt.getText().toString().trim();
            String internalNotes = InternalNotes_txt.getText().toString().trim();
            // Months are collected in calendar order and joined by ListtoString into both
            // preferred-month fields.
            ArrayList<String> month = new ArrayList<>();
            if (January_chx.isChecked()) {
                month.add("January");
            }
            if (February_chx.isChecked()) {
                month.add("February");
            }
            if (March_chx.isChecked()) {
                month.add("March");
            }

            if (April_chx.isChecked()) {
                month.add("April");
            }
            if (May_chx.isChecked()) {
                month.add("May");
            }
            if (June_chx.isChecked()) {
                month.add("June");
            }
            if (July_chx.isChecked()) {
                month.add("July");
            }
            if (August_chx.isChecked()) {
                month.add("August");
            }
            if (September_chx.isChecked()) {
                month.add("September");
            }
            if (October_chx.isChecked()) {
                month.add("October");
            }
            if (November_chx.isChecked()) {
                month.add("November");
            }
            if (December_chx.isChecked()) {
                month.add("December");
            }
            String months = CommonFunction.ListtoString(month);
            appointmentInfoDtoSales.setPreferredMonths(months);
            appointmentInfoDtoSales.setStrPreferredMonth(months);
            appointmentInfoDtoSales.setProposalNotes(proposalNotes);
            appointmentInfoDtoSales.setNotes(internalNotes);
            appointmentInfoDtoSales.setSyncedToServer("notSynced");

            // Java adds the two doubles before the empty string is appended; for example, 8.5 and
            // 1.5 store "10.0".
            appointmentInfoDtoSales.setTaxAmount(finalTaxStd + finalTaxNonStd + "");
            appointmentInfoDtoSales.setTaxableAmount(taxable_totalValueFinalPrice_std + totalValueFinalPrice_nonstd_taxable + "");
            appointmentInfoDtoSales.setTaxMaintAmount(taxable_total_maintenanceAmount + finalTaxNonStdmain + "");
            appointmentInfoDtoSales.setTaxableMaintAmount(taxable_totalValueMaintenancePrice_std + "");
            // Subtotal and total are copied from the formatted text views; the billing amount has
            // any "$" removed.
            appointmentInfoDtoSales.setSubTotalAmount(tvSubtotal_pricinginfo.getText().toString());
            appointmentInfoDtoSales.setTotalPrice(tvTotalprice_pricinginfo.getText().toString());
            appointmentInfoDtoSales.setBilledAmount(tvBillingAmount_pricinginfo.getText().toString().replace("$", ""));
            // The appointment is written before the service rows, notes and checklist.
            dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales);

            // Service and discount rows are written only when this second check, which compares
            // the status with ParameterUtill.Complete, also fails.
            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) || appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            } else {
                saveStandardServiceDetailandCouponDetails();
            }
            // Customer notes live on the payment record, not on the appointment.
            paymentInfoDTONew.setSpecialInstructions(customerNotes);
            dpsFunctionFlow.updateProposalAdditionalNotes_Sales(paymentInfoDTONew.getLeadId(),
                    paymentInfoDTONew.getLeadPaymentDetailId(), customerNotes);
            try {
                // Stored checklist rows are deleted and the in-memory list is inserted, so the
                // database ends up matching the boxes on screen.
                dpsFunctionFlow.deleteLeadAgreeChecklistData("appointment_agreement_checklist_document", leadID);
                JSONArray jsonArray = new JSONArray(gson.toJson(leadAgreementChecklist_dtos));
                dpsFunctionFlow.insertMultipleRecords(jsonArray, "appointment_agreement_checklist_document");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Bundle data = new Bundle();
        data.putSerializable(ParameterUtill.leadId, leadID);
        SalesNewStepFiveFragment nextFrag = new SalesNewStepFiveFragment();
        nextFrag.setArguments(data);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentParentViewGroup, nextFrag);
        // The new fragment replaces this one in the parent container. commitAllowingStateLoss lets
        // the transaction commit even after state was saved, at the cost of it not being restored.
        fragmentTransaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Writes the appointment unless its stage is Won, whatever its status. IsCouponApplied is set
     * to "true" on every such save.
     */
    private void saveServiceData() {
        if (appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
        } else {
            try {
                appointmentInfoDtoSales.setIsCouponApplied("true");
                appointmentInfoDtoSales.setModifiedBy(createdBy);
                appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                JSONObject jsonObject = new JSONObject(new Gson().toJson(appointmentInfoDtoSales));
                dpsFunctionFlow.addSalesAutoGeneralInfo(jsonObject, leadID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes every standard service row of the lead, then inserts each sold service with taxable
     * flags from the service master. Services missing from listSoldServiceStandardDTOs are gone
     * afterwards.
     */
    private void SaveStandardService(){

        dpsFunctionFlow.deleteAllSalesStandardDetail(leadID);
        for (int i = 0; i<listSoldServiceStandardDTOs.size(); i++){
            SoldServiceStandardDTO objectStandardServiceDTO = listSoldServiceStandardDTOs.get(i);
            objectStandardServiceDTO.setLeadId(leadID);


            String IsResidentialTaxableService = dpsFunctionFlow.getResidentialTaxable(objectStandardServiceDTO.getServiceSysName());
            String IsCommercialTaxableService = dpsFunctionFlow.getCommercialTaxable(objectStandardServiceDTO.getServiceSysName());

            objectStandardServiceDTO.setIsResidentialTaxable("" + IsResidentialTaxableService);
            objectStandardServiceDTO.setIsCommercialTaxable("" + IsCommercialTaxableService);

            JSONObject sendObject = null;
            try {
                sendObject = new JSONObject(new Gson().toJson(objectStandardServiceDTO));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The bundle totals and header and footer flags were set for row display, so they are
            // removed before the update.
            sendObject.remove("BundleTotalMainTenancePrice");
            sendObject.remove("BundleTotalInitialPrice");
            sendObject.remove("IsBundleHeader");
            sendObject.remove("IsBundleSubHeader");
            sendObject.remove("IsBundleFooter");
            sendObject.remove("IsMaintenanceHeader");

            String insertValue = "" + dpsFunctionFlow.updateAllSalesSoldService(sendObject);

            Log.e("updated val",""+insertValue+"....."+leadID);
        }

    }


    /**
     * Handles only the template lookup; other actions fall through the switch. On success msg must
     * be a JSON object with all four keys, because getString throws for a missing one. An empty
     * key, a parse error or a failed call fall back to step five when any service is sold.
     */
    @Override
    public void onSuccess(boolean isSuccess, SetupActions action, JSONArray data, String msg) {
        switch (action) {
            case SalesNew_GetTemplateKey:
                if (isSuccess) {
                    Log.e("SalesNew_GetTemplateKey",msg);
                    try {
                        JSONObject objData = new JSONObject(msg);

                        String ReportTemplateMappingId = objData.getString("ReportTemplateMappingId");
                        String SalesReportType = objData.getString("SalesReportType");
                        String TemplateKey = objData.getString("TemplateKey");
                        this.TemplateKey = TemplateKey;
                        String TemplateType = objData.getString("TemplateType");

                        if(CommonFunction.checkString(TemplateKey, "").equalsIgnoreCase("")){

                            if(listSoldServiceStandardDTOsnew.size() > 0 || listSoldServiceNonStandardDTOsnew.size() > 0 ){
                                updateValueInDatabase();
                            }else{
                                CommonFunction.AlertBox("To proceed, please add atleast one service to the agreement." ,
                                        getActivity());
                            }

                        }else{

                            // A non-empty key is stored on the appointment and written before the
                            // images are uploaded or the web view opens.
                            appointmentInfoDtoSales.setTemplateKey(TemplateKey);

                            JSONObject objectJsonObject = new JSONObject(new Gson().toJson(appointmentInfoDtoSales));
                            dpsFunctionFlow.addSalesAutoGeneralInfo(objectJsonObject, leadID);

                            // With lead images the web view opens only after the upload; without
                            // them it opens at once.
                            JSONArray jsonArrayLeadImages = dpsFunctionFlow.getAllLeadImages(appointmentInfoDtoSales.getLeadId());

                            if(jsonArrayLeadImages.length()>0){

                                uploadSalesImages(jsonArrayLeadImages, Const.getUploadSalesImage(getActivity()));

                            }else{
                                Intent intent_splash = new Intent(getActivity(), SplashWebViewActivity.class);
                                intent_splash.putExtra(ParameterUtill.leadId, leadID);
                                intent_splash.putExtra("TemplateKey", TemplateKey);
                                startActivity(intent_splash);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(listSoldServiceStandardDTOsnew.size() > 0 || listSoldServiceNonStandardDTOsnew.size() > 0 ){
                            updateValueInDatabase();
                        }else{
                            CommonFunction.AlertBox("To proceed, please add atleast one service to the agreement." ,
                                    getActivity());
                        }
                    }

                }else{
                    if(listSoldServiceStandardDTOsnew.size() > 0 || listSoldServiceNonStandardDTOsnew.size() > 0 ){
                        updateValueInDatabase();
                    }else{
                        CommonFunction.AlertBox("To proceed, please add atleast one service to the agreement." ,
                                getActivity());
                    }
                }

                break;
        }
    }



    /**
     * Collects the local files behind each stored image path, skipping any missing file. With
     * none, the web view opens directly. Otherwise the files go up in one multipart request: the
     * first response element opens the web view, an empty array opens nothing, and an error is
     * only logged.
     */
    private void uploadSalesImages(JSONArray jsonArrayLeadImages, String requestUrl){

        ArrayList<File> list_files = new ArrayList<>();

        try {

            for (int i=0; i< jsonArrayLeadImages.length(); i++){
                JSONObject jsonObject_one = jsonArrayLeadImages.getJSONObject(i);

                String LeadImagePath = jsonObject_one.getString(ParameterUtill.LeadImagePath);
                File LeadImagePath_file = CommonFunction.getFileLocation(getActivity() ,LeadImagePath);

                if(LeadImagePath_file!=null && LeadImagePath_file.exists()){
                    list_files.add(LeadImagePath_file);
                }
            }

            if(list_files.size()>0){
                getActivity().isFinishing();

                PhotoMultipartRequest multipartRequest = new PhotoMultipartRequest(requestUrl,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("Image Not Uploaded", "" + error);
                                getActivity().isFinishing();
                            }
                        },
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                getActivity().isFinishing();

                                Log.e("SalesImageUploaded", response.toString());
                                for(int i=0; i< response.length(); i++) {

                                    DpsFunctionFlow dpsFunctionFlowOBJ = new DpsFunctionFlow(getActivity());
                                    try {

                                        JSONObject jsonObject = response.getJSONObject(i);

                                        // All four keys must be present; a missing one makes
                                        // getString throw, which is printed, and the loop moves to
                                        // the next element.
                                        String Name = jsonObject.getString("Name");
                                        String RelativePath = jsonObject.getString("RelativePath");
                                        String Extension = jsonObject.getString("Extension");
                                        String Length = jsonObject.getString("Length");

                                        String path = RelativePath + Name;

                                        Intent intent = new Intent(getActivity(), SplashWebViewActivity.class);
                                        intent.putExtra(ParameterUtill.leadId, leadID);
                                        intent.putExtra("TemplateKey", TemplateKey);
                                        startActivity(intent);
                                        break;

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }


                            }
                        }, list_files);

                if (list_files.size() > 0) {
                    AppController.getInstance().addToRequestQueue(multipartRequest, "salesimage");
                    // Three-minute timeout, one retry and a backoff multiplier of 1.0.
                    multipartRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
                }

            }else {

                Intent intent_splash = new Intent(getActivity(), SplashWebViewActivity.class);
                intent_splash.putExtra(ParameterUtill.leadId, leadID);
                intent_splash.putExtra("TemplateKey", TemplateKey);
                startActivity(intent_splash);

            }

        } catch (JSONException e) {
            Log.e("Exception ", "in Sales Image Upload " + e.toString());
        }

    }

    /**
     * Draws the agreement checklist from the master list. The held items are read from the
     * database only when the container is empty; later redraws keep the in-memory list, so unsaved
     * ticks survive. An empty master list leaves the container empty, so the next call reads the
     * database again.
     */
    private void setAgreementChecklist() {
        boolean isFirstLoad = lstAgreementCheckList.getChildCount() == 0;
        lstAgreementCheckList.removeAllViews();
        ArrayList<String> checkId = new ArrayList<>();
        if (isFirstLoad) {
            JSONArray jsonArray = dpsFunctionFlow.getLeadAgreementData(leadID);


            leadAgreementChecklist_dtos = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadAgreementChecklist_DTO>>() {
            }.getType());
        }

        // Collects the ids of checklist items held for this lead, so the master list can
        // be matched against them.
        for (int i = 0; i < leadAgreementChecklist_dtos.size(); i++) {
            checkId.add(leadAgreementChecklist_dtos.get(i).getAgreementChecklistId());
        }

        // Master items are read fresh on every draw; only the held items are cached.
        JSONArray jsonArrayMaster = dpsFunctionFlow.getAllAgreementChecklist();
        final ArrayList<AgreementChecklist_MasterDTO> list = new Gson().fromJson(jsonArrayMaster.toString(), new TypeToken<List<AgreementChecklist_MasterDTO>>() {
        }.getType());

        {
            // For a Complete lead whose stage is Won, only checklist items already saved for the
            // lead are shown, checked and disabled. Otherwise every master item is shown, checked
            // when the lead holds it, and can be edited.
            if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {

                for (int i = 0; i < list.size(); i++) {
                    final AgreementChecklist_MasterDTO agreementChecklist_masterDTO = list.get(i);

                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.salesnew_check_list_item, null);

                    TextView itemname = (TextView) view1.findViewById(R.id.listview_TeamWins);
                    final AgreementChecklist_MasterDTO objChecklist = list.get(i);
                    itemname.setText(objChecklist.getTitle());
                    final CheckBox itemchange = view1.findViewById(R.id.chkemailAddress);
                    if (checkId.contains(agreementChecklist_masterDTO.getAgreementChecklistId())) {
                        itemchange.setChecked(true);
                        itemchange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    LeadAgreementChecklist_DTO leadAgreementChecklist_dto = new LeadAgreementChecklist_DTO();
                                    leadAgreementChecklist_dto.setAgreementChecklistId(agreementChecklist_masterDTO.getAgreementChecklistId());
                                    leadAgreementChecklist_dto.setAgreementChecklistSysName(agreementChecklist_masterDTO.getSysName());
                                    leadAgreementChecklist_dto.setLeadId(leadID);
                                    leadAgreementChecklist_dto.setIsActive("true");
                                    leadAgreementChecklist_dto.setLeadAgreementChecklistSetupId("0");
                                    leadAgreementChecklist_dtos.add(leadAgreementChecklist_dto);
                                    itemchange.setTag(leadAgreementChecklist_dto);

                                } else {
                                    LeadAgreementChecklist_DTO checklist_dto = (LeadAgreementChecklist_DTO) itemchange.getTag();
                                    leadAgreementChecklist_dtos.remove(checklist_dto);
                                }
                            }
                        });
                        // Disabled after checking, so the listener attached above can't fire from
                        // user input.
                        itemchange.setEnabled(false);
                        lstAgreementCheckList.addView(view1);

                    }
                }
                // Only the container itself is disabled here; each row was already locked above.
                lstAgreementCheckList.setEnabled(false);

            } else {
                for (int i = 0; i < list.size(); i++) {
                    final AgreementChecklist_MasterDTO agreementChecklist_masterDTO = list.get(i);

                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.salesnew_check_list_item, null);

                    TextView itemname = (TextView) view1.findViewById(R.id.listview_TeamWins);
                    final AgreementChecklist_MasterDTO objChecklist = list.get(i);
                    itemname.setText(objChecklist.getTitle());
                    final CheckBox itemchange = view1.findViewById(R.id.chkemailAddress);
                    // The index of the held item is also its index in leadAgreementChecklist_dtos,
                    // because checkId was built from that list in order.
                    int savedIndex = checkId.indexOf(agreementChecklist_masterDTO.getAgreementChecklistId());
                    if (savedIndex >= 0) {
                        // Checked before the listener is attached, so restoring the saved state
                        // doesn't add a second entry. The tag lets a later uncheck remove that
                        // exact object.
                        itemchange.setChecked(true);
                        itemchange.setTag(leadAgreementChecklist_dtos.get(savedIndex));
                    }

                    itemchange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // A new tick adds a fresh item with setup id "0" and tags it,
                            // replacing any earlier tag.
                            if (isChecked) {
                                LeadAgreementChecklist_DTO leadAgreementChecklist_dto = new LeadAgreementChecklist_DTO();
                                leadAgreementChecklist_dto.setAgreementChecklistId(agreementChecklist_masterDTO.getAgreementChecklistId());
                                leadAgreementChecklist_dto.setAgreementChecklistSysName(agreementChecklist_masterDTO.getSysName());
                                leadAgreementChecklist_dto.setLeadId(leadID);
                                leadAgreementChecklist_dto.setIsActive("true");
                                leadAgreementChecklist_dto.setLeadAgreementChecklistSetupId("0");
                                leadAgreementChecklist_dtos.add(leadAgreementChecklist_dto);
                                itemchange.setTag(leadAgreementChecklist_dto);

                            } else {
                                // Unchecking removes whichever item the box is tagged with,
                                // matched by the list's remove.
                                LeadAgreementChecklist_DTO checklist_dto = (LeadAgreementChecklist_DTO) itemchange.getTag();
                                leadAgreementChecklist_dtos.remove(checklist_dto);
                            }
                        }
                    });
                    lstAgreementCheckList.addView(view1);
                }

            }
        }

    }

    private boolean validateCoupon() {
        if (edtCouponBox.getText().toString().trim().equals("")) {
            CommonFunction.showMessage("Coupon Code is required", getActivity());
            return false;
        }
        return true;
    }

    /**
     * Builds the applied record for a coupon: the capped amount as the initial discount, "00.00"
     * for maintenance, and both applicable flags false, so credit sums that check those flags skip
     * it. The record is tied to the service's sold-service id, then the coupon rows are redrawn.
     */
    private void addCouponDetails(DiscountSetupCouponDTO discountSetup, SoldServiceStandardDTO standardSoldService, double discountAmount) {
        LeadAppliedDiscountsDTO leadAppliedDiscountsDTO = new LeadAppliedDiscountsDTO();
        leadAppliedDiscountsDTO.setAppliedInitialDiscount("" + discountAmount);
        leadAppliedDiscountsDTO.setAppliedMaintDiscount("00.00");
        leadAppliedDiscountsDTO.setDiscountAmount(discountSetup.getDiscountAmount());
        leadAppliedDiscountsDTO.setDiscountCode(discountSetup.getDiscountCode());
        leadAppliedDiscountsDTO.setDiscountDescription(discountSetup.getDescription());
        leadAppliedDiscountsDTO.setDiscountPercent(discountSetup.getDiscountPercent());
        leadAppliedDiscountsDTO.setDiscountSysName(discountSetup.getSysName());
        leadAppliedDiscountsDTO.setDiscountType(discountSetup.getType());
        leadAppliedDiscountsDTO.setIsActive("true");
        // The applied-discount id takes the coupon setup id.
        leadAppliedDiscountsDTO.setLeadAppliedDiscountId(discountSetup.getDiscountSetupId());
        leadAppliedDiscountsDTO.setLeadId(leadID);
        leadAppliedDiscountsDTO.setServiceSysName(standardSoldService.getServiceSysName());
        leadAppliedDiscountsDTO.setServiceType("Standard");
        leadAppliedDiscountsDTO.setSoldServiceId(standardSoldService.getSoldServiceStandardId());
        leadAppliedDiscountsDTO.setName(discountSetup.getName());
        leadAppliedDiscountsDTO.setIsDiscountPercent("" + discountSetup.isDiscountPercent());
        leadAppliedDiscountsDTO.setApplicableForInitial(false);
        leadAppliedDiscountsDTO.setApplicableForMaintenance(false);
        leadAppliedDiscountsDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
        // The applied flag copies the service's sold flag at the moment the coupon is added.
        leadAppliedDiscountsDTO.setApplied(standardSoldService.isSold());
        leadAppliedDiscountCouponList.add(leadAppliedDiscountsDTO);
        setCouponDetailsOnView(leadAppliedDiscountCouponList);
    }

    /**
     * A coupon with either date missing counts as valid. Otherwise both CommonFunction date checks
     * must pass, the first against the start date and the second against the end date.
     */
    private boolean isCouponValid(DiscountSetupCouponDTO discountSetupCoupon) {
        boolean isValid = true;
        if (!CommonFunction.checkString(discountSetupCoupon.getValidFrom(), "").equals("") && !CommonFunction.checkString(discountSetupCoupon.getValidTo(), "").equals("")) {
            isValid = CommonFunction.checkDatesfor_couponValidity(CommonFunction.getCurrentDateTime(), discountSetupCoupon.getValidFrom());
            if (isValid)
                isValid = CommonFunction.checkDatesfor_couponValidity(discountSetupCoupon.getValidTo(), CommonFunction.getCurrentDateTime());
            else
                return false;
        }
        return isValid;
    }

    /**
     * Redraws both coupon areas and keeps only coupons whose sold-service id matches a sold
     * standard service. Coupons for unsold services are dropped from the list and not shown.
     */
    private void setCouponDetailsOnView(final ArrayList<LeadAppliedDiscountsDTO> tempAppliedDiscountCouponList) {
        final ArrayList<LeadAppliedDiscountsDTO> tempList = new ArrayList<>();
        layoutAppliedCouponDetails.removeAllViews();
        layoutCouponList_pricinginfo.removeAllViews();
        for (int i = 0; i < tempAppliedDiscountCouponList.size(); i++) {
            // This is the index in the list passed in. The coupon itself is captured so that the
            // delete handler removes the row that was clicked.
            final int finalI = i;
            final LeadAppliedDiscountsDTO selectedCoupon = tempAppliedDiscountCouponList.get(i);
            View rowCouponInfo = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_coupondetails_salesnew, null);
            View rowCouponInfo_pracingInfo = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_coupondetails_stepfive_salesnew, null);
             TextView txtCouponName_pricingInfo = (TextView) rowCouponInfo_pracingInfo.findViewById(R.id.txtCouponName_pricingInfo);
            txtCouponName_pricingInfo.setText(tempAppliedDiscountCouponList.get(i).getDiscountCode() + ":");

            TextView txtCouponAmount_pricingInfo = (TextView) rowCouponInfo_pracingInfo.findViewById(R.id.txtCouponAmount_pricingInfo);
            // Each coupon shows only its applied initial amount, rounded to two places, in both
            // areas.
            double appliedInitialDiscount = Double.parseDouble(CommonFunction.checkString(tempAppliedDiscountCouponList.get(i).getAppliedInitialDiscount(), "00.00"));
            txtCouponAmount_pricingInfo.setText(CommonFunction.round_string(appliedInitialDiscount, 2));
            TextView txtCouponName = (TextView) rowCouponInfo.findViewById(R.id.txtCouponName);
            txtCouponName.setText(tempAppliedDiscountCouponList.get(i).getDiscountCode());
            TextView txtAmount = (TextView) rowCouponInfo.findViewById(R.id.txtAmount);
            appliedInitialDiscount = Double.parseDouble(CommonFunction.checkString(tempAppliedDiscountCouponList.get(i).getAppliedInitialDiscount(), "00.00"));
            txtAmount.setText("" + CommonFunction.round_string(appliedInitialDiscount, 2));
            TextView txtDescription = (TextView) rowCouponInfo.findViewById(R.id.txtDescription);
            txtDescription.setText(tempAppliedDiscountCouponList.get(i).getDiscountDescription());
            ImageView imgDeleteCoupon = (ImageView) rowCouponInfo.findViewById(R.id.imgDeleteCoupon_threeStd);
            // The delete icon is disabled for a won lead, comparing the status with
            // ParameterUtill.Complete.
            if(appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")){
                imgDeleteCoupon.setEnabled(false);
            }
            imgDeleteCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Coupon");
                    builder.setMessage("Are you sure you want to delete this Coupon?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    // Subtracts the coupon's applied amount from its service's discount, floored
                    // at "00.00", and recomputes the percent against the unit-based or plain
                    // initial price. For example, 47.5 minus 37.5 leaves 10, which on 150 stores
                    // about 6.67 percent; a floored discount stores 0.0.
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Take the coupon's share back out of the discount of the service it was applied to
                            for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                                if (listSoldServiceStandardDTOs.get(i).getSoldServiceStandardId().equals(selectedCoupon.getSoldServiceId())) {
                                    double prevStandardDiscount = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                    double discountToBeAdded = Double.parseDouble(CommonFunction.checkString(selectedCoupon.getAppliedInitialDiscount(), "00.00"));
                                    double finalDisc = prevStandardDiscount - discountToBeAdded;
                                    double finalDiscountPercent = 0.0;
                                    if (finalDisc < 0) {
                                        listSoldServiceStandardDTOs.get(i).setDiscount("00.00");
                                    } else {
                                        listSoldServiceStandardDTOs.get(i).setDiscount("" + finalDisc);

                                        finalDiscountPercent = finalDisc / (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")
                                                ? (Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "0")))
                                                : (Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "0")))) * 100;
                                    }

                                    listSoldServiceStandardDTOs.get(i).setDiscountPercentage("" + finalDiscountPercent);
                                    SetupService();
                                    setNonStandard();
                                    break;
                                }
                            }

                            // The stored coupon is deleted by its sys name, then the clicked entry
                            // is removed from the list.
                            dpsFunctionFlow.deleteSelectedCoupon(leadID, selectedCoupon.getDiscountSysName());
                            // The row list and the pricing summaries are then rebuilt from the
                            // shortened list.
                            leadAppliedDiscountCouponList.remove(selectedCoupon);
                            setCouponDetailsOnView(leadAppliedDiscountCouponList);
                            calculateMaintenanceServiceDiscount_prices();
                            calculateNonStdServiceDiscount_prices();
                            setAgreementPricingInfo();
                            setAgreementMaintenancePricinginfo();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            // A coupon appears only when its sold service is in the sold list, and its row views
            // are added once.
            for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
                if (listSoldServiceStandardDTOs.get(j).getSoldServiceStandardId().equals(tempAppliedDiscountCouponList.get(i).getSoldServiceId())) {
                    tempList.add(tempAppliedDiscountCouponList.get(i));
                    layoutAppliedCouponDetails.addView(rowCouponInfo);
                    layoutCouponList_pricinginfo.addView(rowCouponInfo_pracingInfo);
                    break;
                }
            }
        }
        // The loop has finished reading the argument, which is usually this same list, before it
        // is cleared; the filtered copy then becomes the field.
        leadAppliedDiscountCouponList.clear();
        leadAppliedDiscountCouponList = tempList;
        showOtherDiscount();
    }

    /**
     * Records a credit with its capped amounts stored as double strings, e.g. "20.0", together
     * with the credit's own applicable flags, then redraws the credit rows, which can trim or drop
     * it.
     */
    private void addCreditDetails(DiscountSetupCreditDTO discountSetupCreditDTO, SoldServiceStandardDTO soldServiceDtoData, Double appliedInitialDiscount, Double appliedMaintDiscount) {
        LeadAppliedDiscountsDTO leadAppliedDiscountsDTO = new LeadAppliedDiscountsDTO();

        leadAppliedDiscountsDTO.setAppliedInitialDiscount(""+appliedInitialDiscount);
        leadAppliedDiscountsDTO.setAppliedMaintDiscount(""+appliedMaintDiscount);

        leadAppliedDiscountsDTO.setDiscountAmount(discountSetupCreditDTO.getDiscountAmount());
        leadAppliedDiscountsDTO.setDiscountCode(discountSetupCreditDTO.getDiscountCode());
        leadAppliedDiscountsDTO.setDiscountDescription(discountSetupCreditDTO.getDescription());
        leadAppliedDiscountsDTO.setDiscountPercent(discountSetupCreditDTO.getDiscountPercent());
        leadAppliedDiscountsDTO.setDiscountSysName(discountSetupCreditDTO.getSysName());
        leadAppliedDiscountsDTO.setDiscountType(discountSetupCreditDTO.getType());
        leadAppliedDiscountsDTO.setIsActive("true");
        leadAppliedDiscountsDTO.setLeadAppliedDiscountId(discountSetupCreditDTO.getDiscountSetupId());
        leadAppliedDiscountsDTO.setLeadId(leadID);
        leadAppliedDiscountsDTO.setServiceSysName(soldServiceDtoData.getServiceSysName());
        leadAppliedDiscountsDTO.setServiceType("Standard");
        leadAppliedDiscountsDTO.setSoldServiceId(soldServiceDtoData.getSoldServiceStandardId());
        leadAppliedDiscountsDTO.setName(discountSetupCreditDTO.getName());
        leadAppliedDiscountsDTO.setIsDiscountPercent("" + discountSetupCreditDTO.isDiscountPercent());
        leadAppliedDiscountsDTO.setApplicableForInitial(discountSetupCreditDTO.isApplicableForInitial());
        leadAppliedDiscountsDTO.setApplicableForMaintenance(discountSetupCreditDTO.isApplicableForMaintenance());
        leadAppliedDiscountsDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
        leadAppliedDiscountsDTO.setApplied(soldServiceDtoData.isSold());


        leadAppliedDiscountCreditList.add(leadAppliedDiscountsDTO);
        setCreditDetailsOnView(leadAppliedDiscountCreditList);

    }


    /**
     * Redraws the credits and sets totalCreditAmount and totalCreditAmountMaintenance. Credits are
     * taken in list order, each using what the earlier ones left of the first sold service's
     * prices. Credits whose service is not sold, or that have nothing left to take, are dropped
     * from the list.
     */
    private void setCreditDetailsOnView(ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountsDTOArrayList) {
        ArrayList<LeadAppliedDiscountsDTO> tempArray = new ArrayList<>();
        layoutAppliedCreditDetails.removeAllViews();
        layoutCreditList_pricinginfo.removeAllViews();
        layoutMaintenanceCreditDetail.removeAllViews();

        // Both totals start from zero; the two temp values carry the running totals from one
        // credit to the next.
        totalCreditAmount = 0.00;
        totalCreditAmountMaintenance = 0.00;
        double tempApplied = 0.00;
        double tempMaintApplied = 0.00;


        for (int i = 0; i < leadAppliedDiscountsDTOArrayList.size(); i++) {


            // Three rows per credit: one in the initial pricing list, one in the maintenance
            // pricing list, and a detail row with the delete icon that shows both amounts.
            final View pricing_view = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_creditdetails_stepfive_salesnew, null);
            TextView txtCreditName = (TextView) pricing_view.findViewById(R.id.txtCreditName_pricingInfo);
            txtCreditName.setText(leadAppliedDiscountsDTOArrayList.get(i).getName() + ":");
            TextView txtCreditAmount = (TextView) pricing_view.findViewById(R.id.txtCreditAmount_pricingInfo);

            final View pricing_view_maintenance = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_creditdetails_stepfive_salesnew, null);
            TextView txtCreditName_maintenance = (TextView) pricing_view_maintenance.findViewById(R.id.txtCreditName_pricingInfo);
            txtCreditName_maintenance.setText(leadAppliedDiscountsDTOArrayList.get(i).getName() + ":");
            TextView txtCreditAmount_maintenance = (TextView) pricing_view_maintenance.findViewById(R.id.txtCreditAmount_pricingInfo);


            final View view_maintenance = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_credit_view_salesnew, null);
            TextView txtCreditName_view = (TextView) view_maintenance.findViewById(R.id.txtCreditName);
            txtCreditName_view.setText(leadAppliedDiscountsDTOArrayList.get(i).getName());
            final TextView txtCreditAmount_view = (TextView) view_maintenance.findViewById(R.id.txtCreditAmount);

            String initialCredit = (CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedInitialDiscount(), "00.00")), 2));
            String maintCredit = (CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedMaintDiscount(), "00.00")), 2));
            final_initial_appliedcredit = "$ " + initialCredit;
            final_maintenance_appliedcredit = "$ " + maintCredit;


            txtCreditAmount_maintenance.setText("$ " + maintCredit);
            txtCreditAmount.setText("$ " + initialCredit);


            TextView txtCreditDescription = (TextView) view_maintenance.findViewById(R.id.txtCreditDescription);
            txtCreditDescription.setText(leadAppliedDiscountsDTOArrayList.get(i).getDiscountDescription());


            ImageView imgDeleteCredit = (ImageView) view_maintenance.findViewById(R.id.imgDeleteCredit);
            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                imgDeleteCredit.setEnabled(false);
            }
            // The listener keeps this credit, so a delete removes the row that was clicked. A
            // delete redraws everything and rebuilds the listeners.
            int finalI = i;
            final LeadAppliedDiscountsDTO selectedCredit = leadAppliedDiscountsDTOArrayList.get(i);
            imgDeleteCredit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle("Delete Credit");
                    alertDialogBuilder.setMessage("Are you sure you want to delete this Credit?");

                    alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);

                    alertDialogBuilder
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Credits are removed from the database through the
                                            // same delete used for coupons, by discount sys name.
                                            // The redraw then rebuilds the totals, summaries and
                                            // dropdown, so the credit is offered again.
                                            dpsFunctionFlow.deleteSelectedCoupon(leadID, selectedCredit.getDiscountSysName());
                                            leadAppliedDiscountCreditList.remove(selectedCredit);
                                            setCreditDetailsOnView(leadAppliedDiscountCreditList);
                                            calculateMaintenanceServiceDiscount_prices();
                                            calculateNonStdServiceDiscount_prices();
                                            setAgreementPricingInfo();
                                            setAgreementMaintenancePricinginfo();
                                            setCreditDropDown();

                                        }
                                    });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.show();
                }
            });


            for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {

                if (listSoldServiceStandardDTOs.get(j).getSoldServiceStandardId().equals(leadAppliedDiscountsDTOArrayList.get(i).getSoldServiceId())) {

                    boolean isInitialCreditNecessary = false;
                    // Whether a credit touches the initial price is read from the credit setup by
                    // sys name, not from the record's own flag.
                    boolean isCreditAppliedForInitial = dpsFunctionFlow.getIsCreditAppliedForInitial(leadAppliedDiscountsDTOArrayList.get(i).getDiscountSysName());
                    if (isCreditAppliedForInitial) {

                        double nonmaintenance_initial;
                        if (!CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("") && !CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("0")) {
                            nonmaintenance_initial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "00.00"));
                        } else {

                            if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                nonmaintenance_initial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(), "00.00"));
                            } else {
                                nonmaintenance_initial = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(), "00.00"));
                            }
                        }


                        double applied_initial_discount = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedInitialDiscount(), "00.00"));

                        // Initial price still open after earlier credits and the service discount
                        nonmaintenance_initial = nonmaintenance_initial - tempApplied - Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getDiscount(), "00.00"));


                        // With nothing left, the initial part is skipped. With less left than the
                        // credit, it is cut to what remains and stored that way. Otherwise the
                        // full amount counts. For example, initial 200, discount 30 and credits of
                        // 150 then 50: the first counts fully and the second is cut to 20, giving
                        // 170.
                        if (nonmaintenance_initial <= 0.00) {
                            final_initial_appliedcredit = "$00.00";
                            isInitialCreditNecessary = false;
                        } else if (nonmaintenance_initial < applied_initial_discount) {
                            layoutAppliedCreditDetails.addView(view_maintenance);
                            layoutCreditList_pricinginfo.addView(pricing_view);
                            totalCreditAmount = totalCreditAmount + nonmaintenance_initial;
                            isInitialCreditNecessary = true;
                            final_initial_appliedcredit = "$" + CommonFunction.round_string(nonmaintenance_initial, 2);

                            leadAppliedDiscountsDTOArrayList.get(i).setAppliedInitialDiscount("" + nonmaintenance_initial);
                            txtCreditAmount.setText("$ " + CommonFunction.round_string(nonmaintenance_initial, 2));
                            tempArray.add(leadAppliedDiscountsDTOArrayList.get(i));
                        } else {
                            isInitialCreditNecessary = true;
                            layoutAppliedCreditDetails.addView(view_maintenance);
                            layoutCreditList_pricinginfo.addView(pricing_view);

                            tempArray.add(leadAppliedDiscountsDTOArrayList.get(i));
                            totalCreditAmount = totalCreditAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedInitialDiscount(), "00.00"));
                        }
                        // tempApplied carries the running initial total to the next credit.
                        tempApplied = totalCreditAmount;
                    } else {
                        final_initial_appliedcredit = "$00.00";
                    }


                    boolean isCreditAppliedForMaintenance = dpsFunctionFlow.getIsCreditAppliedForMaintenance(leadAppliedDiscountsDTOArrayList.get(i).getDiscountSysName());
                    if (isCreditAppliedForMaintenance) {
                        double nonmaintenance_maint;
                        if (!CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("") && !CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(), "").equals("0")) {
                            nonmaintenance_maint = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(), "00.00"));
                        } else {
                            if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                nonmaintenance_maint = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(), "00.00"));
                            } else {
                                nonmaintenance_maint = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(), "00.00"));
                            }
                        }
                        double old_maint = nonmaintenance_maint;
                        double applied_maint_discount = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedMaintDiscount(), "00.00"));

                        // Maintenance uses the same rule without the service discount. old_maint
                        // minus tempMaintApplied equals the remaining amount, which is what gets
                        // added when the credit is cut.
                        nonmaintenance_maint = nonmaintenance_maint - tempMaintApplied;

                        if (nonmaintenance_maint <= 0.00) {
                            final_maintenance_appliedcredit = "$00.00";
                        } else if (nonmaintenance_maint < applied_maint_discount) {
                            totalCreditAmountMaintenance = totalCreditAmountMaintenance + old_maint - tempMaintApplied;

                            // The detail row and the list entry are added here only if the initial
                            // part did not add them, so a credit with both parts appears once.
                            if (isInitialCreditNecessary == false) {
                                layoutAppliedCreditDetails.addView(view_maintenance);
                                final_maintenance_appliedcredit = "$" + CommonFunction.round_string(nonmaintenance_maint, 2);
                                txtCreditAmount_maintenance.setText("$" + CommonFunction.round_string(nonmaintenance_maint, 2));


                                leadAppliedDiscountsDTOArrayList.get(i).setAppliedMaintDiscount("" + nonmaintenance_maint);
                                tempArray.add(leadAppliedDiscountsDTOArrayList.get(i));
                            }
                            layoutMaintenanceCreditDetail.addView(pricing_view_maintenance);
                        } else {
                            if (isInitialCreditNecessary == false) {
                                layoutAppliedCreditDetails.addView(view_maintenance);

                                tempArray.add(leadAppliedDiscountsDTOArrayList.get(i));
                            }

                            layoutMaintenanceCreditDetail.addView(pricing_view_maintenance);
                            totalCreditAmountMaintenance = totalCreditAmountMaintenance + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountsDTOArrayList.get(i).getAppliedMaintDiscount(), "00.00"));
                        }

                        tempMaintApplied = totalCreditAmountMaintenance;
                    } else {
                        final_maintenance_appliedcredit = "$00.00";
                    }

                    // For example, a credit cut to 20 on the initial price only shows "$20.00 /
                    // $00.00".
                    txtCreditAmount_view.setText(final_initial_appliedcredit + " / " + final_maintenance_appliedcredit);
                    break;

                }
            }
        }
        // The argument is normally this same list; the kept credits were already copied, so
        // clearing it before the swap loses nothing.
        leadAppliedDiscountCreditList.clear();
        leadAppliedDiscountCreditList = tempArray;


        // The initial header first follows the row count and is then hidden again whenever the
        // initial credit total is zero or less.
        if (layoutCreditList_pricinginfo.getChildCount() > 0) {
            layoutCreditHeader.setVisibility(View.VISIBLE);
        } else {
            layoutCreditHeader.setVisibility(View.GONE);
        }

        if (layoutMaintenanceCreditDetail.getChildCount() > 0) {
            layoutCreditHeader_maintenance.setVisibility(View.VISIBLE);
        } else {
            layoutCreditHeader_maintenance.setVisibility(View.GONE);
        }

        txtSubtotalCreditAmount.setText(CommonFunction.round_string(totalCreditAmount, 2));
        txtPriceInfo_totalCredit.setText(CommonFunction.round_string(totalCreditAmount, 2));


        if (totalCreditAmount <= 0.00) {
            layoutCreditHeader.setVisibility(View.GONE);
        } else {
            layoutCreditHeader.setVisibility(View.VISIBLE);
        }
        // The billing totals subtract the maintenance credit total just computed.
        setBillingFrequenciesTotal();

    }

    /**
     * Recomputes the coupon and other-discount rows. Coupon amounts are already folded into the
     * standard service discounts, so other discount is standard plus non-standard discounts minus
     * coupons; for example, 47.5 and 5 minus 37.5 give 15.00. The row hides when coupons exceed
     * the standard discounts or the result is zero or less.
     */
    private void showOtherDiscount() {

        totalDiscount_serviceAmount = 0.00;
        totalDiscount_nonstd_serviceAmount = 0.00;
        totalCouponDiscountedAmount = 0.00;
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            totalDiscount_serviceAmount = totalDiscount_serviceAmount + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
        }
        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            totalDiscount_nonstd_serviceAmount = totalDiscount_nonstd_serviceAmount + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
        }
        for (int i = 0; i < leadAppliedDiscountCouponList.size(); i++) {
            totalCouponDiscountedAmount = totalCouponDiscountedAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCouponList.get(i).getAppliedInitialDiscount(), "00.00"));
        }


        if (totalCouponDiscountedAmount <= 0.00) {
            tvCouponDiscount_pricinginfo.setText("00.00");
            layoutCouponDiscount.setVisibility(View.GONE);
        } else {
            tvCouponDiscount_pricinginfo.setText(CommonFunction.round_string(totalCouponDiscountedAmount, 2));
            layoutCouponDiscount.setVisibility(View.VISIBLE);
        }

        if (totalCouponDiscountedAmount > totalDiscount_serviceAmount) {
            txtOtherDiscountAmount.setText("00.00");
            txtPriceInfo_otherdiscount.setText("00.00");
            layoutOtherDiscount.setVisibility(View.GONE);
        } else {
            layoutOtherDiscount.setVisibility(View.VISIBLE);
            txtOtherDiscountAmount.setText(CommonFunction.round_string(totalDiscount_nonstd_serviceAmount + totalDiscount_serviceAmount - totalCouponDiscountedAmount, 2));
            txtPriceInfo_otherdiscount.setText(CommonFunction.round_string(totalDiscount_nonstd_serviceAmount + totalDiscount_serviceAmount - totalCouponDiscountedAmount, 2));

            if (totalDiscount_nonstd_serviceAmount + totalDiscount_serviceAmount - totalCouponDiscountedAmount <= 0.00) {
                layoutOtherDiscount.setVisibility(View.GONE);
            } else {
                layoutOtherDiscount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the discount sys name is compared, against the in-memory coupon list.
     */
    private boolean IsCouponAlreadyApplied(String sysName, String discountSysName) {
        for (int i = 0; i < leadAppliedDiscountCouponList.size(); i++) {
            if (leadAppliedDiscountCouponList.get(i).getDiscountSysName().equals(discountSysName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check for credits, against the in-memory credit list.
     */
    private boolean IsCreditAlreadyApplied(String sysName, String discountSysName) {
        for (int i = 0; i < leadAppliedDiscountCreditList.size(); i++) {
            if (leadAppliedDiscountCreditList.get(i).getDiscountSysName().equals(discountSysName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Writes services, coupons and credits whenever the fragment stops, including when another
     * screen opens on top, unless the status is Complete or the stage is Won.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            saveStandardServiceDetailandCouponDetails();
            Log.e("on stop val", "....." + leadID);
        }
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws when the receiver is not registered; the catch prints that and
        // lets teardown continue.
        try {
            getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


        /**
         * One row per billing frequency, built from the stored sums. For the frequency of the
         * first sold standard service, its stored billing price is swapped for one recomputed
         * after maintenance credits; other frequencies show the sum as is. Zero or less shows
         * "00.00/" followed by the sys name.
         */
        private void setBillingFrequenciesTotal() {
        JSONArray listBillingTotal = dpsFunctionFlow.getBillingFreqSum_main(leadID);
        double newValue = 0.0;
        LinearLayout.LayoutParams textViewParams = null;
        layoutBillingFrequency.removeAllViews();
        for (int j = 0; j < listBillingTotal.length(); j++) {

            try {
                JSONObject objMain = listBillingTotal.getJSONObject(j);
                final View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.row_billing_frequencies_salesnew, null);
                textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewParams.weight = 0.0f;
                TextView tvbillingFrequencyTotal = (TextView) rowView.findViewById(R.id.tvbillingFrequencyTotal);
                tvbillingFrequencyTotal.setLayoutParams(textViewParams);

                // optString returns an empty string when the key is missing, which matches no
                // service frequency.
                String strFreqSysName = objMain.optString("BillingFrequencySysName");

                if (listSoldServiceStandardDTOs.size() > 0) {

                    int intBillingFreqMonth, intFreqMonth;
                    double intInitialPrice, intMaintenancePrice, maintPrice = 0.0, secondVal;

                    String StrFrequencSysName = listSoldServiceStandardDTOs.get(0).getBillingFrequencySysName();


                    if (strFreqSysName.equalsIgnoreCase(CommonFunction.checkString(StrFrequencSysName, ""))) {

                        // Yearly occurrence counts of the service frequency and of the billing
                        // frequency; a missing value counts as 0.
                        intFreqMonth = Integer.valueOf(CommonFunction.checkStringisNull(
                                dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", listSoldServiceStandardDTOs.get(0).getFrequencySysName())
                                , "0"));

                        intBillingFreqMonth = Integer.valueOf(CommonFunction.checkStringisNull(
                                dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", listSoldServiceStandardDTOs.get(0).getBillingFrequencySysName())
                                , "0"));

                        // Here the Total prices are used whatever the bundle or unit basis of the
                        // service.
                        intInitialPrice = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(), "00.00"));
                        intMaintenancePrice = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(), "00.00"));

                        boolean isPriceCalcMainOneTime = PreferenceConnector.readBoolean(getActivity(),"MaintenancePriceCalculationUsing",false);

                        // OneTime uses the initial price, Yearly the maintenance price, and any
                        // other frequency the maintenance price over all occurrences, or one fewer
                        // when the MaintenancePriceCalculationUsing preference is on. For example,
                        // 12 occurrences billed 4 times, maintenance 50 and credit 10 give (50 -
                        // 10) * 12 / 4 = 120, or 110 with the preference.
                        if ( listSoldServiceStandardDTOs.get(0).getFrequencySysName().equalsIgnoreCase("OneTime")) {

                            secondVal = CommonFunction.round((((intInitialPrice - totalCreditAmountMaintenance)) * intFreqMonth)  / intBillingFreqMonth, 2);
                            maintPrice = secondVal;

                        }else if(listSoldServiceStandardDTOs.get(0).getFrequencySysName().equalsIgnoreCase("Yearly")){

                            secondVal = CommonFunction.round((((intMaintenancePrice  - totalCreditAmountMaintenance)) * intFreqMonth)  / intBillingFreqMonth, 2);
                            maintPrice = secondVal;
                        }else {

                            if(isPriceCalcMainOneTime) {

                                secondVal = CommonFunction.round((((intMaintenancePrice - totalCreditAmountMaintenance)) * (intFreqMonth-1)) / intBillingFreqMonth, 2);
                            }else {
                                secondVal = CommonFunction.round((((intMaintenancePrice - totalCreditAmountMaintenance)) * intFreqMonth) / intBillingFreqMonth, 2);
                            }
                            maintPrice = secondVal;
                        }

                        // The stored sum includes the service's old billing price, which is
                        // replaced; for example, sum 200, old price 150 and new price 120 give
                        // 170.
                        newValue = Double.parseDouble(objMain.optString("total")) + maintPrice ;
                        newValue = newValue - Double.parseDouble(listSoldServiceStandardDTOs.get(0).getBillingFrequencyPrice());


                    } else {
                        newValue = Double.parseDouble(objMain.optString("total"));

                    }
                } else {
                    newValue = Double.parseDouble(objMain.optString("total"));
                }

                if (newValue <= 0.0) {
                    tvbillingFrequencyTotal.setText("00.00/" + strFreqSysName);

                } else {
                    tvbillingFrequencyTotal.setText(CommonFunction.round_string(newValue, 2) + "/" + strFreqSysName);
                }

                layoutBillingFrequency.addView(rowView);

            }  catch (
                    JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Resets and recomputes the standard subtotals, discounts, taxable bases and finalTaxStd from
     * the sold standard services. Taxable parts count only when the address is not tax exempt and
     * its sub type is Residential or Commercial. A complete, won lead uses the taxable flags
     * stored on each service; any other lead uses the service master.
     */
    private void calculateMaintenanceServiceDiscount_prices() {
        intInitialPriceMaintenance=0.0;
        intMaintenancePriceMaintenance=0.0;
        intTotalMaintenanceDiscount=0.0;
        totalValueFinalPrice_std=0.0;
        taxable_totalValueInitialPrice_std=0.0;
        taxable_totalValueFinalPrice_std=0.0;
        taxable_totalValueDiscount_std=0.0;
        taxable_totalValueMaintenancePrice_std=0.0;
        finalTaxStd= 0.0;
        for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {

            double intinitialprice = 0.0;
            double intmaintprice = 0.0;
            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getBundleId(),"").equals("") || CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getBundleId(),"").equals("0")) {

                    if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                        intinitialprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getFinalUnitBasedInitialPrice(),"00.00"));
                        intmaintprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getFinalUnitBasedMaintPrice(),"00.00"));
                    } else {
                        intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getTotalInitialPrice(),"00.00"));
                        intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getTotalMaintPrice(),"00.00"));
                    }
            } else {
                intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getInitialPrice(),"00.00"));
                intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getMaintenancePrice(),"00.00"));
            }

            // Unit-based and other services are added the same way; only the price source chosen
            // above differs.
            if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                intInitialPriceMaintenance = intInitialPriceMaintenance + intinitialprice;
                intMaintenancePriceMaintenance = intMaintenancePriceMaintenance + intmaintprice;

                if(appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")&&appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")){
                    if(!appointmentInfoDtoSales.getServiceAddrTaxExempt()) {
                        if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                            if (listSoldServiceStandardDTOs.get(j).getIsResidentialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += intinitialprice;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                                taxable_totalValueMaintenancePrice_std += intmaintprice;
                            }
                        }
                        if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                            if (listSoldServiceStandardDTOs.get(j).getIsCommercialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += intinitialprice;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                                taxable_totalValueMaintenancePrice_std += intmaintprice;                            }
                        }
                    }

                }else if(!appointmentInfoDtoSales.getServiceAddrTaxExempt()){

                    if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std += intinitialprice;
                            taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                            taxable_totalValueMaintenancePrice_std += intmaintprice;                        }
                    }
                    if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std += intinitialprice;
                            taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                            taxable_totalValueMaintenancePrice_std += intmaintprice;                           }
                    }
                }

            } else {
                intInitialPriceMaintenance = intInitialPriceMaintenance + intinitialprice;
                intMaintenancePriceMaintenance = intMaintenancePriceMaintenance + intmaintprice;

                if(appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete")&&appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")){
                    if(!appointmentInfoDtoSales.getServiceAddrTaxExempt()) {
                        if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                            if (listSoldServiceStandardDTOs.get(j).getIsResidentialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += intinitialprice;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                                taxable_totalValueMaintenancePrice_std += intmaintprice;                            }
                        }
                        if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                            if (listSoldServiceStandardDTOs.get(j).getIsCommercialTaxable().equals("true")) {
                                taxable_totalValueInitialPrice_std += intinitialprice;
                                taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                                taxable_totalValueMaintenancePrice_std += intmaintprice;                            }
                        }
                    }

                }else if(!appointmentInfoDtoSales.getServiceAddrTaxExempt()){

                    if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std += intinitialprice;
                            taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                            taxable_totalValueMaintenancePrice_std += intmaintprice;                        }
                    }
                    if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std += intinitialprice;
                            taxable_totalValueDiscount_std += Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
                            taxable_totalValueMaintenancePrice_std += intmaintprice;                        }
                    }
                }
            }
            // Every service discount counts toward the total discount, taxable or not.
            intTotalMaintenanceDiscount += Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(),"00.00"));
        }


        /**************Discount Calculation BEGIN ****************/
        if (listSoldServiceStandardDTOs.size() > 0) {
            // The taxable credit part counts only when the first sold service is taxable for the
            // address sub type. Each credit is recomputed from its own percent or amount against
            // that service's prices, so a 10% credit on 200 gives 20 even if its applied amount
            // was cut.
            if(!appointmentInfoDtoSales.getServiceAddrTaxExempt()){
                taxable_total_initalCredit = 0.0;
                taxable_total_maintenanceCredit = 0.0;
                if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                    if (dpsFunctionFlow.getServiceTypeTaxable_res(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                        for (int i = 0; i < leadAppliedDiscountCreditList.size(); i++) {
                            boolean isCreditApplyInitial = dpsFunctionFlow.getIsCreditAppliedForInitial(leadAppliedDiscountCreditList.get(i).getDiscountSysName());
                            boolean isCreditApplyMaintenance = dpsFunctionFlow.getIsCreditAppliedForMaintenance(leadAppliedDiscountCreditList.get(i).getDiscountSysName());
                            double intinitialprice = 0.0;
                            double intmaintprice = 0.0;
                            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(),"").equals("") || CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(),"").equals("0")) {

                                    if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                        intinitialprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(),"00.00"));
                                        intmaintprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(),"00.00"));
                                    } else {
                                        intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(),"00.00"));
                                        intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(),"00.00"));
                                    }

                            } else {
                                intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(),"00.00"));
                                intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(),"00.00"));
                            }
                            if (isCreditApplyInitial) {
                                double total1 = 0.0;
                                if (leadAppliedDiscountCreditList.get(i).getIsDiscountPercent().equals("true")) {
                                    total1 = (intinitialprice * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountPercent(),"00.00"))) * 0.01;
                                } else {
                                    total1 = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountAmount(),"00.00"));
                                }
                                taxable_total_initalCredit = taxable_total_initalCredit + total1;
                            }
                            if (isCreditApplyMaintenance) {
                                double total2 = 0.0;
                                if (leadAppliedDiscountCreditList.get(i).getIsDiscountPercent().equals("true")) {
                                    total2 = (intmaintprice * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountPercent(),"00.00"))) * 0.01;
                                } else {
                                    total2 = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountAmount(),"00.00"));
                                }
                                taxable_total_maintenanceCredit = taxable_total_maintenanceCredit + total2;
                            }
                        }
                    }
                }
                if (CommonFunction.checkString(appointmentInfoDtoSales.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                    if (dpsFunctionFlow.getServiceTypeTaxable_com(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                        for (int i = 0; i < leadAppliedDiscountCreditList.size(); i++) {
                            boolean isCreditApplyInitial = dpsFunctionFlow.getIsCreditAppliedForInitial(leadAppliedDiscountCreditList.get(i).getDiscountSysName());
                            boolean isCreditApplyMaintenance = dpsFunctionFlow.getIsCreditAppliedForMaintenance(leadAppliedDiscountCreditList.get(i).getDiscountSysName());
                            double intinitialprice = 0.0;
                            double intmaintprice = 0.0;
                            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(),"").equals("") || CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getBundleId(),"").equals("0")) {

                                    if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                        intinitialprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(),"00.00"));
                                        intmaintprice =  Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedMaintPrice(),"00.00"));
                                    } else {
                                        intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalInitialPrice(),"00.00"));
                                        intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getTotalMaintPrice(),"00.00"));
                                    }
                            } else {
                                intinitialprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(),"00.00"));
                                intmaintprice = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getMaintenancePrice(),"00.00"));
                            }
                            if (isCreditApplyInitial) {
                                double total1 = 0.0;
                                if (leadAppliedDiscountCreditList.get(i).getIsDiscountPercent().equals("true")) {
                                    total1 = (intinitialprice * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountPercent(),"00.00"))) * 0.01;
                                } else {
                                    total1 = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountAmount(),"00.00"));
                                }
                                taxable_total_initalCredit = taxable_total_initalCredit + total1;
                            }
                            if (isCreditApplyMaintenance) {
                                double total2 = 0.0;
                                if (leadAppliedDiscountCreditList.get(i).getIsDiscountPercent().equals("true")) {
                                    total2 = (intmaintprice * Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountPercent(),"00.00"))) * 0.01;
                                } else {
                                    total2 = Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getDiscountAmount(),"00.00"));
                                }
                                taxable_total_maintenanceCredit = taxable_total_maintenanceCredit + total2;
                            }
                        }
                    }
                }
            }
        }
        /***********Discount Calculation END***********/

        if(appointmentInfoDtoSales.getServiceAddrTaxExempt()){

            // A tax-exempt address leaves taxValue as it was and only zeroes the standard tax.
            finalTaxStd=0.0;

        }else {
            //Tax Calculation
            if (!CommonFunction.checkString(appointmentInfoDtoSales.getTax(),"").equals("")&&!appointmentInfoDtoSales.getTax().equals("0.00")) {
                // The tax string is a percent: "8.25" gives 0.0825, and an empty value or exactly
                // "0.00" gives 0. The taxable final price is the taxable initial price minus
                // taxable discounts and the taxable initial credit, taxed only when not negative;
                // for example, 200 - 30 - 20 = 150 gives 12.375.
                taxValue = Double.parseDouble(CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "00.00"))/100;
            } else {
                taxValue = 0.00;
            }

            taxable_totalValueFinalPrice_std=taxable_totalValueInitialPrice_std-taxable_totalValueDiscount_std-taxable_total_initalCredit;
            if(taxable_totalValueFinalPrice_std>=0.0) {
                finalTaxStd = taxable_totalValueFinalPrice_std * taxValue;
            }else{
                finalTaxStd=0.0;
            }
        }
    }

    /**
     * Must run after both calculate methods and setCreditDetailsOnView. The total is the subtotal
     * minus discounts minus initial credits, computed by reparsing the rounded texts; billing is
     * that total plus both taxes. For example, 300 - 50 - 20 = 230.00, and adding taxes of 10 and
     * 2 gives 242.00.
     */
    private void setAgreementPricingInfo() {
        tvSubtotal_pricinginfo.setText(CommonFunction.round_string((intInitialPriceMaintenance + intInitialPriceNonstd), 2));
        txtSubtotalDiscountAmount.setText(CommonFunction.round_string((intTotalMaintenanceDiscount + intTotalNonstdDiscount), 2));

        String priceMaint = tvSubtotal_pricinginfo.getText().toString();
        String PriceServic = CommonFunction.round_string((intTotalMaintenanceDiscount + intTotalNonstdDiscount), 2);
        tvTotalprice_pricinginfo.setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(priceMaint, "00.00")) - Double.valueOf(CommonFunction.checkString(PriceServic, "00.00"))- totalCreditAmount, 2));

        String textTotal = tvTotalprice_pricinginfo.getText().toString();
        tvTaxamount_pricinginfo.setText(CommonFunction.round_string(finalTaxStd +finalTaxNonStd, 2));


        tvBillingAmount_pricinginfo.setText(CommonFunction.round_string((Double.valueOf(CommonFunction.checkString(textTotal, "00.00")) + finalTaxStd + finalTaxNonStd  ), 2));
    }

    /**
     * *********************************************************************************************************************************************************************************
     * ********************************************************************* Common methods **********************************************************************************************
     * *********************************************************************************************************************************************************************************
     */

    private void setAgreementMaintenancePricinginfo() {
        // Maintenance summary: standard plus non-standard maintenance prices minus the maintenance
        // credits, plus tax on the taxable standard maintenance less its taxable credit at the
        // rate left by calculateMaintenanceServiceDiscount_prices, plus the non-standard
        // maintenance tax. For example, 60 - 10 = 50; taxable 50 - 5 = 45 at 0.08 gives 3.60, and
        // adding 0.80 gives 4.40 tax and 54.40 due.
        double total_maintenancePrice = 0.0;
        taxable_total_maintenanceAmount = 0;

        txtSubtotal_maintenance.setText(CommonFunction.round_string(intMaintenancePriceMaintenance + intMaintenancePriceNonstd, 2));
        txtTotalCreditAmount_maintenance.setText(CommonFunction.round_string(totalCreditAmountMaintenance, 2));

        total_maintenancePrice = (intMaintenancePriceMaintenance + intMaintenancePriceNonstd) - totalCreditAmountMaintenance;
        txtTotalPrice_maintenance.setText("" + CommonFunction.round_string(total_maintenancePrice, 2));

        // calculate tax amount

        if (taxable_totalValueMaintenancePrice_std - taxable_total_maintenanceCredit >= 0.0) {
            taxable_total_maintenanceAmount = (taxable_totalValueMaintenancePrice_std - taxable_total_maintenanceCredit) * taxValue;
        }

        txtTaxAmount_maintenance.setText(CommonFunction.round_string(taxable_total_maintenanceAmount + finalTaxNonStdmain, 2));
        txtTotalDueAmt_maintenance.setText(CommonFunction.round_string(total_maintenancePrice + taxable_total_maintenanceAmount + finalTaxNonStdmain, 2));

    }

    /**
     * *********************************************************************************************************************************************************************************
     * ********************************************************************* Non Standard service methods **********************************************************************************************
     * *********************************************************************************************************************************************************************************
     */

    private void calculateNonStdServiceDiscount_prices() {
        // Resets and sums the non-standard totals. Taxable sums include only services flagged
        // taxable, and the taxable discount is subtracted from both the taxable initial and the
        // taxable maintenance bases before tax.
        intInitialPriceNonstd = 0;
        intInitialPriceNonstd_taxable = 0;
        intMaintenancePriceNonstd = 0;
        intMaintenancePriceNonstd_taxable = 0;
        intTotalNonstdDiscount = 0;
        intTotalNonstdDiscount_taxable = 0;
        intTotalNonstdbillingprice = 0;
        totalValueFinalPrice_nonstd = 0;
        totalValueFinalPrice_nonstd_taxable = 0;

        List<String> nonstdBillingcodelist = new ArrayList<>();
        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            intInitialPriceNonstd = intInitialPriceNonstd + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));
            intMaintenancePriceNonstd = intMaintenancePriceNonstd + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
            intTotalNonstdDiscount = intTotalNonstdDiscount + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            intTotalNonstdbillingprice = intTotalNonstdbillingprice + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getBillingFrequencyPrice(), "00.00"));
            nonstdBillingcodelist.add(listSoldServiceNonStandardDTOs.get(i).getBillingFrequencySysName());

            if (listSoldServiceNonStandardDTOs.get(i).isTaxable()) {
                intInitialPriceNonstd_taxable = intInitialPriceNonstd_taxable + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));
                intTotalNonstdDiscount_taxable = intTotalNonstdDiscount_taxable + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            }
            if (listSoldServiceNonStandardDTOs.get(i).isTaxable()) {
                intMaintenancePriceNonstd_taxable = intMaintenancePriceNonstd_taxable + Double.valueOf(CommonFunction.checkString(listSoldServiceNonStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
            }
        }

        // count each billing frequency and build a row with its total price
        Map<String, Integer> map = new HashMap<String, Integer>();
        // Counts services per billing-frequency sys name; for example, Monthly, Monthly, Yearly
        // gives Monthly=2 and Yearly=1. HashMap iteration order is unspecified.
        for (String type : nonstdBillingcodelist) {
            Integer val = map.get(type);
            map.put(type, val == null ? 1 : val + 1);
        }

        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            System.out.println("Key : " + entry.getKey() + " Value : " + entry.getValue());


            // A row is inflated per frequency with its summed price; each price is parsed without
            // a fallback.
            View frequencylayout = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_bill, null);
            TextView billfrequencyname = (TextView) frequencylayout.findViewById(R.id.billfrequencyname);
            TextView billfrequencyprice = (TextView) frequencylayout.findViewById(R.id.billfrequncyprice);
            billfrequencyname.setText(entry.getKey() + " :");

            double nonfrequencyprice = 0;
            for (int j = 0; j < listSoldServiceNonStandardDTOs.size(); j++) {
                if (listSoldServiceNonStandardDTOs.get(j).getBillingFrequencySysName().equalsIgnoreCase(entry.getKey())) {
                    nonfrequencyprice = nonfrequencyprice + Double.parseDouble(listSoldServiceNonStandardDTOs.get(j).getBillingFrequencyPrice());
                }
            }

            billfrequencyprice.setText("$" + nonfrequencyprice);
        }


        // The non-standard rate needs a non-exempt address and a tax other than empty or "0.00".
        // For example, "5" gives 0.05, so a taxable initial of 100 with a discount of 10 is taxed
        // 4.50.
        if (!appointmentInfoDtoSales.getServiceAddrTaxExempt() &&
                !(CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "").equals("")) &&
                !appointmentInfoDtoSales.getTax().equals("0.00")) {
            taxValue_nonstd = (Double.parseDouble(CommonFunction.checkString(appointmentInfoDtoSales.getTax(), "00.00"))) / 100.0;
        } else {
            taxValue_nonstd = 0;
        }

        totalValueFinalPrice_nonstd = intInitialPriceNonstd - intTotalNonstdDiscount;
        totalValueFinalPrice_nonstd_taxable = intInitialPriceNonstd_taxable - intTotalNonstdDiscount_taxable;
        totalValueFinalMaintPrice_nonstd_taxable = intMaintenancePriceNonstd_taxable - intTotalNonstdDiscount_taxable;

        finalTaxNonStd = totalValueFinalPrice_nonstd_taxable * taxValue_nonstd;
        finalTaxNonStdmain = totalValueFinalMaintPrice_nonstd_taxable * taxValue_nonstd;
    }

    /**
     * Builds the credit spinner from the credit master. It leaves out credits already used on the
     * account or applied to this lead, sorts by name ignoring case, and keeps only active ones
     * after the placeholder. For example, B, a and C with C applied give Select Credit, a, B. A
     * null master leaves the spinner as it was.
     */
    private void setCreditDropDown() {
        JSONArray jsonarr_creditMaster = dpsFunctionFlow.getCreditMaster();

        if (jsonarr_creditMaster != null) {
            Gson gsonObj = new Gson();
            Type type = new TypeToken<List<DiscountSetupCreditDTO>>() {
            }.getType();
            ArrayList<DiscountSetupCreditDTO> listCreditMasterA = gsonObj.fromJson(jsonarr_creditMaster.toString(), type);

            // Iterates backwards, so removing an element doesn't skip the next one.
            for (int i = listCreditMasterA.size() - 1; i >= 0; i--) {
                for (int j = 0; j < listAccountsCredit.size(); j++) {
                    if (listCreditMasterA.get(i).getSysName().equals(listAccountsCredit.get(j).getSysName())) {
                        listCreditMasterA.remove(i);
                        break;
                    }
                }
            }

            for (int i = listCreditMasterA.size() - 1; i >= 0; i--) {
                for (int j = 0; j < leadAppliedDiscountCreditList.size(); j++) {
                    if (listCreditMasterA.get(i).getSysName().equals(leadAppliedDiscountCreditList.get(j).getDiscountSysName())) {
                        listCreditMasterA.remove(i);
                        break;
                    }
                }
            }

            Collections.sort(listCreditMasterA, new Comparator<DiscountSetupCreditDTO>() {
                @Override
                public int compare(DiscountSetupCreditDTO obj1, DiscountSetupCreditDTO obj2) {
                    // Ascending order
                    return obj1.getName().compareToIgnoreCase(obj2.getName());
                }
            });

            listCreditMaster = new ArrayList<>();
            DiscountSetupCreditDTO objDiscountSetupCreditDTO = new DiscountSetupCreditDTO();
            listCreditMaster.add(objDiscountSetupCreditDTO);
            listCreditName = new ArrayList<>();
            listCreditName.add("Select Credit");

            for (int i = 0; i < listCreditMasterA.size(); i++) {
                // Only an IsActive value of exactly "true" is offered.
                if (listCreditMasterA.get(i).getIsActive().equals("true")) {
                    listCreditMaster.add(listCreditMasterA.get(i));
                    listCreditName.add(listCreditMasterA.get(i).getName());
                }
            }


            // A new adapter replaces the old one, which also returns the selection to the
            // placeholder at position 0.
            spinnerCreditArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_custom_row, listCreditName);
            spnCredit_stepfive.setAdapter(spinnerCreditArrayAdapter);
        }
    }

    /**
     * For each sold standard service the stored row is deleted (by sold-service id when unbundled,
     * by bundle id and service name when bundled) and reinserted only if a row was deleted, so
     * existing rows are updated and none are added. Coupons and credits are each deleted by sys
     * name and inserted again.
     */
    private void saveStandardServiceDetailandCouponDetails() {

        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            long isDeleted = 0;

            if (CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("")
                    || CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getBundleId(), "").equals("0"))
                isDeleted = dpsFunctionFlow.deleteSalesServiceBySildServiceId(leadID, listSoldServiceStandardDTOs.get(i).getSoldServiceStandardId());
            else
                isDeleted = dpsFunctionFlow.deleteSalesBundleServiceByBundleId(leadID, listSoldServiceStandardDTOs.get(i).getBundleId(), listSoldServiceStandardDTOs.get(i).getServiceSysName());


            if (isDeleted > 0) {
                JSONObject jsonSalesStandardService = null;
                SoldServiceStandardDTO soldServiceStandardDTO = listSoldServiceStandardDTOs.get(i);
                try {
                    String jsonInString = new Gson().toJson(soldServiceStandardDTO);
                    jsonSalesStandardService = new JSONObject(jsonInString);

                    // The same display-only keys are stripped as in SaveStandardService before the
                    // row is written.
                    jsonSalesStandardService.remove("BundleTotalMainTenancePrice");
                    jsonSalesStandardService.remove("BundleTotalInitialPrice");
                    jsonSalesStandardService.remove("IsBundleHeader");
                    jsonSalesStandardService.remove("IsBundleSubHeader");
                    jsonSalesStandardService.remove("IsBundleFooter");
                    jsonSalesStandardService.remove("IsMaintenanceHeader");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                int updateVal = dpsFunctionFlow.updateAllSalesSoldService(jsonSalesStandardService);
                Log.e("updated val", updateVal + "....." + leadID);
            }
        }

        // Deleting by sys name before the insert keeps a single stored row per discount for the
        // lead.
        for (int i = 0; i < leadAppliedDiscountCouponList.size(); i++) {
            try {
                dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountCouponList.get(i).getDiscountSysName());
                JSONObject jsonSales = new JSONObject(new Gson().toJson(leadAppliedDiscountCouponList.get(i)));
                dpsFunctionFlow.addAppliedCouponDetails(jsonSales, leadID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < leadAppliedDiscountCreditList.size(); i++) {
            try {
                dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountCreditList.get(i).getDiscountSysName());
                JSONObject jsonSales = new JSONObject(new Gson().toJson(leadAppliedDiscountCreditList.get(i)));
                dpsFunctionFlow.addAppliedCouponDetails(jsonSales, leadID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ****************************************************************************************************************************
     * ******************************************************** Already Applied Accounts credit methods ***************************
     * ****************************************************************************************************************************
     */

    private void getAlreadyAppliedCreditOnAccount() {

        // Asks the sales-automation service for discounts used on this account by other leads. A
        // response shows the panel when non-empty, draws the rows and builds the dropdown, and a
        // null response builds the dropdown alone. A parse error is printed, and the dropdown is
        // not built on that path.
        String coreUrl = SharedPreferencesUtility.getStringPreferences(getActivity(), "SalesAutoServiceUrl");
        String path = "/api/CoreToSaleAuto/GetDiscountsForAccountExcludingLeadNo";
        coreUrl = coreUrl + path;
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

        Uri my_uri = Uri.parse(coreUrl);
        // The lead's own number is excluded, so only credits from other leads come back.
        Uri.Builder uriBuilder = my_uri.buildUpon().appendQueryParameter("companyKey", companyKey)
                .appendQueryParameter("accountNo", appointmentInfoDtoSales.getAccountNo())
                .appendQueryParameter("leadNoToExclude", appointmentInfoDtoSales.getLeadNumber());
        String url = uriBuilder.build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("get Discounts Url", "--->" + url);
                Log.e("get discount ", "Response--->" + json);
                if (json != null) {
                    try {
                        if (json.length() > 0) {
                            layoutAccountsCreditMain.setVisibility(View.VISIBLE);
                        } else {
                            layoutAccountsCreditMain.setVisibility(View.GONE);
                        }
                        Gson gsonObj = new Gson();
                        Type type = new TypeToken<List<AccountAlreadyAppliedCredit>>() {
                        }.getType();
                        listAccountsCredit = gsonObj.fromJson(json.toString(), type);
                        setAppliedCreditDetailsOfAccountOnView(listAccountsCredit);


                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                } else {
                    setCreditDropDown();
                }
            }
        };
        cb.headers(Const.getBasicHeader(mContext));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(url, JSONArray.class, cb);

    }

    /**
     * Appends one row per account credit without clearing the container. A percent credit shows
     * like "10%", an amount like "$25".
     */
    private void setAppliedCreditDetailsOfAccountOnView(List<AccountAlreadyAppliedCredit> listAccountsCredit) {
        for (int i = 0; i < listAccountsCredit.size(); i++) {
            View couponslayout = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_creditdetails_stepfive_salesnew, null);
            TextView txtCreditName_pricingInfo = (TextView) couponslayout.findViewById(R.id.txtCreditName_pricingInfo);
            TextView txtCreditAmount_pricingInfo = (TextView) couponslayout.findViewById(R.id.txtCreditAmount_pricingInfo);
            txtCreditName_pricingInfo.setText(listAccountsCredit.get(i).getName() + ":");
            if (listAccountsCredit.get(i).isDiscountPercent()) {    //  if true discountPercent will be set
                txtCreditAmount_pricingInfo.setText(CommonFunction.checkString(listAccountsCredit.get(i).getDiscountPercent(), "0") + "%");
            } else
                txtCreditAmount_pricingInfo.setText("$" + CommonFunction.checkString(listAccountsCredit.get(i).getDiscountAmount(), "00.00"));
            layoutAppliedCreditDetailsOnAccount.addView(couponslayout);
        }

        // The dropdown is built after the account credits are known, so setCreditDropDown can
        // leave them out.
        setCreditDropDown();
    }

    @Override
    public void onSuccess(boolean result) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setupAction) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setupAction, boolean isFirst) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setupAction, JSONObject jObject) {

    }

    @Override
    public void customOnSuccess(boolean result) {

    }
}
