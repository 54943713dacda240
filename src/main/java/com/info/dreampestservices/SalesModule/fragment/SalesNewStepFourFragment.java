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

/**
 * Step-four sales screen for one lead. It shows sold standard and non-standard services, applied
 * coupons and credits, pricing totals, notes, preferred months and tax code. It becomes read-only
 * once the lead is complete and won.
 */
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {
    /**
     * Each request code has a distinct value, so the results from the three note editors can be
     * told apart.
     */
    public static int EDIT_CUSTOMERNOTES_REQUEST_CODE = 12545;
    public static int EDIT_INTERNALNOTES_REQUEST_CODE = 12325;
    public static int EDIT_PROPOSALNOTES_REQUEST_CODE = 19545;
    private static final int REQUEST_CODE = 6384;
    AQuery aq;
    LinearLayout bottomsheet_lout_addimage;
    LinearLayout bottomsheet_lout_graphimage;
    private Button btnBeforeImages;
    private ImageView btnCamera_bottonsheet;
    private Button btnCancel;
    private ImageView btnGraphCamera_bottonsheet;
    private Button btnGraphImage;
    private Button btnSaveContinue;
    View view;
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
    private TextView txtSubtotal_maintenance;
    private TextView txtTaxAmount_maintenance;
    private TextView txtTotalCreditAmount_maintenance;
    private TextView txtTotalPrice_maintenance;
    private TextView txtTotalDueAmt_maintenance;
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

    private Spinner TaxCode_spn;
    private TextView CustomerNotes_txt;
    private TextView ProposalNotes_txt;
    private TextView InternalNotes_txt;
    private ImageView CustomerNotesEdit_img;
    private ImageView ProposalNotesEdit_img;
    private ImageView InternalNotesEdit_img;

    private Activity mContext;
    private BroadcastReceiver mReceiver;
    private String createdBy;
    private String leadID;
    private DpsFunctionFlow dpsFunctionFlow;
    private String beforeImages;
    private String graphImages;
    private String docFilePath;

    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    private PaymentInfoSalesDTO paymentInfoDTONew;

    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
    private ArrayList<CurrentServicesDTO> CurrentServicesList = new ArrayList<CurrentServicesDTO>();
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<DocumentsDetailSalesDTO>();

    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<SoldServiceStandardDTO>();
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs_ALL = new ArrayList<SoldServiceStandardDTO>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<SoldServiceNonStandardDTO>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs_ALL = new ArrayList<SoldServiceNonStandardDTO>();
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOsnew = new ArrayList<SoldServiceStandardDTO>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOsnew = new ArrayList<SoldServiceNonStandardDTO>();

    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();
    ArrayList<LeadAgreementChecklist_DTO> leadAgreementChecklist_dtos = new ArrayList<>();
    LinearLayout lstAgreementCheckList;

    private ArrayList<TaxMasterDTO> taxDtoArrayList;
    private ArrayList<String> taxNameList;
    private ArrayList<String> taxSysNameList;
    private ImageView HideBottomView, HideBottomView_graph;
    private HorizontalListView horizontalListViewBeforeImage;
    private HorizontalListView horizontalListViewGraphImage;
    private HorizontalListView listAddImages_bottomsheet;
    private HorizontalListView listGraphImages_bottomsheet;
    private Gson gson;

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
    private double totalCreditAmountMaintenance = 0, totalCreditAmount = 0, totalCouponDiscountedAmount = 0,
            totalDiscount_serviceAmount = 0.00, totalDiscount_nonstd_serviceAmount = 0.00;
    /**
     * Applied-credit labels start as "$00.00" until a credit is applied.
     */
    private String final_initial_appliedcredit = "$00.00", final_maintenance_appliedcredit = "$00.00";

    private boolean isCancleButtonPressed = false;
    private List<AccountAlreadyAppliedCredit> listAccountsCredit = new ArrayList<>();
    ArrayList<String> listCreditName = new ArrayList<>();
    private ArrayAdapter<String> spinnerCreditArrayAdapter;
    private Spinner spnCredit_stepfive;
    private TextView txtAddCredit;

    ArrayList<DiscountSetupCreditDTO> listCreditMaster;

    CameraIntentHelper mCameraIntentHelper;
    private TextView txtcellPhone_salesFive;
    private TextView txtElectronicFormAuth;
    private TextView tvTermsConditions;

    private ArrayList notes_final_list;
    /**
     * Despite the int prefix, these totals are doubles and keep cents.
     */
    private double intTotalMaintenanceDiscount = 0, intTotalNonstdDiscount = 0, intInitialPriceNonstd = 0, intMaintenancePriceNonstd = 0, intInitialPriceMaintenance = 0, intMaintenancePriceMaintenance = 0;
    LinearLayout markAsLost_lout;
    Button btnSendProposal, btnMarkasLost;
    private double intTotalNonstdbillingprice = 0;

    private double intInitialPriceNonstd_taxable = 0, intTotalNonstdDiscount_taxable = 0, totalValueFinalPrice_nonstd_taxable = 0, intMaintenancePriceNonstd_taxable = 0, totalValueFinalMaintPrice_nonstd_taxable = 0;
    private double taxable_totalValueMaintenancePrice_std = 0, totalValueFinalPrice_std = 0, taxable_totalValueInitialPrice_std = 0, taxable_totalValueDiscount_std = 0, taxable_totalValueFinalPrice_std = 0;
    private double taxValue_nonstd = 0, taxable_total_maintenanceCredit = 0, taxable_total_initalCredit = 0;

    private double finalTaxStd = 0, finalTaxNonStd = 0, finalTaxNonStdmain = 0, taxable_total_maintenanceAmount = 0, totalValueFinalPrice_nonstd = 0;

    /**
     * This one is a boxed Double, unlike the primitive totals above, so it can hold null if
     * reassigned.
     */
    private Double taxValue = 0.00;

    EditText edtCouponBox;
    TextView txtApplyCoupon;

    String TemplateKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This replaces the process-wide default handler for every thread, not only this
        // fragment's, and it runs again each time the view is recreated.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        view = inflater.inflate(R.layout.sales_new_step_four_fragment, container, false);

        // The value written to the shared static is "2" for this step-four fragment. It is written
        // on every view creation.
        Sales_MainActivity.currentfrag_sales = "2";
        mContext = getActivity();
        aq = new AQuery(mContext);
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mContext);

        Bundle bundle = getArguments();
        // The fragment must be created with arguments that hold the lead id. With no arguments
        // bundle this line throws. Every later query is keyed on this id.
        leadID = bundle.getString(ParameterUtill.leadId);

        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");

        // Both records are loaded before the views are filled. setData reads the payment and
        // appointment records, and setViewForCompleteLead reads the appointment record.
        appointmentInfoDtoSales = dpsFunctionFlow.getSalesDTODetail(leadID);
        paymentInfoDTONew = dpsFunctionFlow.getPaymentInfoSalesDetail(leadID);
        setupCameraIntentHelper();
        // Views must be bound before setData writes to them. The tax dropdown is loaded after the
        // fields are filled.
        initializeViews(view);
        setData();
        loadTaxtCodeDropdown();

        leadAppliedDiscountCreditList.clear();
        leadAppliedDiscountCouponList.clear();

        // Split the saved discounts into credits and coupons
        JSONArray jsonArrayCouponCredit = dpsFunctionFlow.getAllCouponCreditByLeadId(leadID);
        // When no discounts are stored, the query result is null and both lists stay empty from
        // the clears above.
        if (jsonArrayCouponCredit != null) {
            List<LeadAppliedDiscountsDTO> list = gson.fromJson(jsonArrayCouponCredit.toString(),
                    new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                    }.getType());
            for (int privious = 0; privious < list.size(); privious++) {
                // The match on "Credit" is exact and case-sensitive. Any other discount type,
                // including a differently cased "credit", goes to the coupon list.
                if (list.get(privious).getDiscountType().equals("Credit")) {
                        leadAppliedDiscountCreditList.add(list.get(privious));
                } else {
                        leadAppliedDiscountCouponList.add(list.get(privious));
                }
            }
        }

        JSONArray jsonArrayLeadDetailsStandard = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        // These assignments replace the lists created at declaration. The _ALL lists hold every
        // standard and non-standard detail row for the lead, and SetupService and setNonStandard
        // run only after both are parsed.
        listSoldServiceStandardDTOs_ALL = new Gson().fromJson(jsonArrayLeadDetailsStandard.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        JSONArray jsonArrayNonLeadDetailsStandard = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
        listSoldServiceNonStandardDTOs_ALL = new Gson().fromJson(jsonArrayNonLeadDetailsStandard.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());
        SetupService();
        setNonStandard();

        // This is setdata (lower-case d), not setData. It reloads the sold rows, splits the
        // discounts again and recomputes every total. The discount lists shown on screen therefore
        // come from this second pass.
        setdata();
        setViewForCompleteLead();
        return view;
    }

    /**
     * Rebuilds the summary from storage. Non-standard rows come from the sold query, and standard
     * rows come from the summary query rather than the full-detail one used for the _ALL lists.
     */
    private void setdata() {

        listSoldServiceNonStandardDTOs.clear();
        listSoldServiceStandardDTOs.clear();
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
        // Credits are rendered and both discount calculations run before the pricing, agreement
        // and billing-frequency setters. Coupons are rendered last.
        setCreditDetailsOnView(leadAppliedDiscountCreditList);
        calculateMaintenanceServiceDiscount_prices();
        calculateNonStdServiceDiscount_prices();
        setAgreementPricingInfo();
        setAgreementMaintenancePricinginfo();
        setAgreementChecklist();
        setBillingFrequenciesTotal();
        setCouponDetailsOnView(leadAppliedDiscountCouponList);
    }

    /**
     * The screen is locked only when the status is Complete and the stage is Won, both compared
     * case-insensitively. In every other state the controls stay as initializeViews left them.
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

            // The credit spinner is made both disabled and not clickable.
            spnCredit_stepfive.setEnabled(false);
            spnCredit_stepfive.setClickable(false);
            txtAddCredit.setEnabled(false);
        }
    }

    /**
     * Fills the notes and preferred-month boxes. This is a different method from setdata above.
     */
    private void setData() {
        CustomerNotes_txt.setText(CommonFunction.checkString(paymentInfoDTONew.getSpecialInstructions(), ""));
        ProposalNotes_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getProposalNotes(), ""));
        InternalNotes_txt.setText(CommonFunction.checkString(appointmentInfoDtoSales.getNotes(), ""));

        // Preferred months are stored as a comma separated list
        List<String> listPreferredMonth = Arrays.asList(CommonFunction.checkString(appointmentInfoDtoSales.getStrPreferredMonth(), "").split("\\s*,\\s*"));

        // Matching is exact and case-sensitive, so "january" ticks nothing. Boxes are only ever
        // checked here, never cleared, so a box keeps any earlier state when its month is absent.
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

        // Only a truly empty note is hidden. A note holding only spaces is still shown.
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


}
