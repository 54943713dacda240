/*
 * Shows the fourth step of the sales wizard for one lead, the lead id arriving as the
 * "salesDetailData" argument. It reads the lead's sold standard and non-standard services from the
 * local database through DpsFunctionFlow, adds up prices, discounts and tax in fields, and
 * inflates one row view per service. Non-credit coupon discounts tied to sold standard services
 * are listed, and before and graph images can be captured, captioned, stored and previewed.
 * onCreateView runs setNonStandard, then setStandard, then the coupon filter, because setStandard
 * fills the id list the filter reads. gotoStepFive copies the totals into the appointment DTO,
 * saves it and replaces this screen with step five.
 */
package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParamUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives clicks from the icons and bottom-sheet controls registered in initializeComponents with
 * setOnClickListener(this). The three action buttons and the two thumbnail lists use their own
 * anonymous listeners.
 */
public class SalesWizardStepFourFragment extends Fragment implements View.OnClickListener {
    private ImageView AfterImage_Icon, Notes_Icon,ChemicalSensitiveIcon, document_Icon, graph_Icon;
    Button btnSendProposal;
    Button btnSaveandContinue;
    Button btnCancel;
    AQuery aq;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Reassigned for every standard row in setStandard's row loop, so after a render it holds the
     * renewal rows of the last service drawn.
     */
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();
    private AppointmentInfoDtoSales appointmentInfoDto;
    CameraIntentHelper mCameraIntentHelper;
    private Gson gson;
    /**
     * Replaced in setStandard from the database, then reordered in place by
     * setStandardServiceBundleHeader: unbundled rows come first, then bundled rows grouped by
     * bundle. Header and footer flags and bundle totals are stored on these DTOs for the row
     * views.
     */
    private List<SoldServiceStandardDTO> soldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> soldServiceNonStandardDTOs = new ArrayList<>();
    TextView txtOtherDiscount;
    TextView txtCouponDiscount;
    TextView txtTaxAmount;
    TextView txtDiscount ;
    TextView txtFinalPrice, txtInitialPrice;
    TextView txtBillingAmountPrice;
    TextView txtTaxAmountNon;
    TextView txtDiscountNon;
    TextView txtFinalPriceNon, txtInitialPriceNon;
    TextView txtBillingAmountPriceNon;
    TextView txtNoStdAdded;
    TextView txtNoNonStdAdded;
    LinearLayout layoutStandard;
    LinearLayout layoutNonStandard;
    /**
     * Tax amounts for each section, in currency, computed as taxable final price times the rate.
     * gotoStepFive adds them into TaxAmount and BilledAmount.
     */
    private double finalTaxStd = 0;
    private double finalTaxNonStd = 0;
    /**
     * Standard-section totals rebuilt by setStandard. The tax rate is kept as a fraction, so a Tax
     * of "8.25" is stored as 0.0825.
     */
    private double totalValueInitialPrice_std = 0, totalValueDiscount_std = 0, taxValue_std = 0, totalValueFinalPrice_std = 0;
    /**
     * Running totals over only those standard rows whose residential or commercial taxability flag
     * is "true" for the service address sub-type. The final value is the tax base for finalTaxStd.
     */
    private double taxable_totalValueInitialPrice_std = 0, taxable_totalValueDiscount_std = 0, taxable_totalValueFinalPrice_std = 0;

    /**
     * Non-standard totals rebuilt by setNonStandard and read by gotoStepFive. The _taxable
     * variants count only rows where isTaxable() is true.
     */
    private double totalValueInitialPrice_nonstd = 0, totalValueDiscount_nonstd = 0, totalValueFinalPrice_nonstd = 0;
    private double totalValueInitialPrice_nonstd_taxable = 0, totalValueDiscount_nonstd_taxable = 0, totalValueFinalPrice_nonstd_taxable = 0;
    private double taxValue_nonstd = 0;
    private RadioGroup rgStdNonstd;
    private LinearLayout layoutStandardItems;
    private LinearLayout layoutNonStandardItems;
    /**
     * Comma-separated lists of stored image file names, each followed by a comma, as in
     * "a.png,b.png,". They are rebuilt from the database by setImages and Refresh_Images, and used
     * for previews and for the upload count limits.
     */
    private String graphImages;
    private String beforeImages;
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private HorizontalListView listAddImages_bottomsheet;
    private HorizontalListView listGraphImages_bottomsheet;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    ImageView imageViewSignature;
    String createdBy;
    private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet;
    private ImageView HideBottomView, HideBottomView_graph;
    LinearLayout layoutBillingFrequency;
    /**
     * Raw list filled by showAccountNotesAlert with the notes last shown.
     */
    private ArrayList notes_final_list;
    /**
     * Lead id taken from the fragment arguments. It is the key for every DpsFunctionFlow query and
     * image insert on this screen, and it is passed on to step five.
     */
    String salesDetailData;
    private LinearLayout layoutAppliedCouponDetails;
    TextView textViewHeaderCouponDetails;
    /**
     * Coupon discounts applied to the lead, minus any of type "Credit", kept only when they point
     * at one of the listed sold standard services. showOtherDiscount adds up their
     * AppliedInitialDiscount values.
     */
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<>();
    private double totalCouponDiscountedAmount = 0;
    private double totalDiscount_serviceAmount = 0;
    LinearLayout linearlayoutCouponDiscount, linearlayoutOtherDiscount, linearlayoutTotalDiscount, linearlayoutDiscountNonstd;
    /**
     * Filled by setStandard with each sold standard row's SoldServiceStandardId. It is the filter
     * that decides which coupon discounts are kept.
     */
    ArrayList<String>listSoldServiceSysNames=new ArrayList<>();
    /**
     * String flag "true" or "false" handed to step five. onCreateView sets it from whether any
     * sold service exists, and the send-proposal button forces it to "false" before navigating.
     */
    String servicepresent="false";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Installs a process-wide default handler for uncaught exceptions each time this view is
        // created, tied to the current activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View rootView = inflater.inflate(R.layout.activity_sales_wizard_four, container, false);
        initializeComponents(rootView);
        // Static marker on the wizard activity recording that step four is showing.
        SalesWizardActivity.currentfrag_sales = "4";
        // Non-standard must be rendered before standard here. setStandard reorders
        // soldServiceStandardDTOs and refills listSoldServiceSysNames, and the coupon filter below
        // depends on that id list.
        setNonStandard();
        setStandard();
        // A null result skips the coupon section entirely, leaving its views as the layout defines
        // them.
        JSONArray arraycoupondiscounts = dpsFunctionFlow.getAllCouponCreditByLeadId(salesDetailData);
        if (arraycoupondiscounts != null) {
            leadAppliedDiscountList.clear();

            ArrayList<LeadAppliedDiscountsDTO> listdb = gson.fromJson(arraycoupondiscounts.toString(), new TypeToken<List<LeadAppliedDiscountsDTO>>() {
            }.getType());
            for (int i = 0; i < listdb.size(); i++) {
                // Two tests per discount row: the type must not be "Credit", and its SoldServiceId
                // must appear among the sold standard ids. For example, a "Coupon" row with sold
                // service id "12" is kept only if some sold standard service has id "12".
                if (!(listdb.get(i).getDiscountType().equals("Credit"))) {
                    if(listSoldServiceSysNames.contains(listdb.get(i).getSoldServiceId())){
                        leadAppliedDiscountList.add(listdb.get(i));
                    }

                }
            }
            setCouponDetailsOnView(leadAppliedDiscountList);
        }
        setImages();
        setViewForCompleteLead();
        setupCameraIntentHelper();
        // With no sold standard and no sold non-standard service, there is nothing to agree to, so
        // Save and Continue is hidden. The same fact is recorded in servicepresent for step five.
        if(soldServiceStandardDTOs.size()==0&&soldServiceNonStandardDTOs.size()==0){
            btnSaveandContinue.setVisibility(View.GONE);
            servicepresent="false";
        }
        else{
            servicepresent="true";
        }
        return rootView;
    }

    /**
     * Builds the AQuery and database helpers, reads the lead id and its appointment DTO, then
     * looks up and wires every view. It must run before any set* method because those write into
     * the views found here.
     */
    private void initializeComponents(View rootView) {
        aq = new AQuery(getActivity());
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        gson = new Gson();

        //set the scrollview
        if (getArguments() != null) {
            ((SalesWizardActivity) getActivity()).setScrollView();
        }
        //fetching bundle data from SalesWizardActivity
        salesDetailData = getArguments().getString("salesDetailData");
        // The appointment DTO is loaded from the local database by lead id. Tax rate, address
        // sub-type, exemption, status, stage, account number and address fields all come from it,
        // and most methods use it without a null check.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(salesDetailData);
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
        btnSaveandContinue = rootView.findViewById(R.id.btnsaveandcontinue_sales_four);
        // The agreement path: gotoStepFive stamps IsProposalFromMobile "false" and keeps
        // servicepresent as computed in onCreateView.
        btnSaveandContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoStepFive("agreement");
            }
        });
        btnSendProposal = rootView.findViewById(R.id.btnsendproposal_sales_four);
        // The proposal path clears servicepresent before navigating, so step five receives "false"
        // whatever services are sold.
        btnSendProposal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicepresent="false";
                gotoStepFive("proposal");
            }
        });
        //hide the proposal button when there are no unsold services
        JSONArray standardData = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId",
                salesDetailData);
        JSONArray nonstandardData = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId",
                salesDetailData);

        // Both queries look for unsold services on this lead. The proposal button is hidden only
        // when both come back empty, so a single unsold standard or non-standard service keeps it
        // visible.
        if (standardData.length() == 0 && nonstandardData.length() == 0) {
            btnSendProposal.setVisibility(View.GONE);
        }
        btnCancel = rootView.findViewById(R.id.btnCancel_sales_four);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top entry of the activity's fragment back stack, going back without
                // saving anything from this step.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        imageViewSignature = rootView.findViewById(R.id.imageViewSignature);
        layoutStandardItems = rootView.findViewById(R.id.layoutStandardItems);
        layoutNonStandardItems = rootView.findViewById(R.id.layoutNonStandardItems);
        layoutAppliedCouponDetails = rootView.findViewById(R.id.layoutAppliedCouponDetails);
        textViewHeaderCouponDetails = rootView.findViewById(R.id.textViewHeaderCouponDetails);
        txtOtherDiscount = rootView.findViewById(R.id.txtOtherDiscount);
        txtCouponDiscount = rootView.findViewById(R.id.txtCouponDiscount);
        txtInitialPrice = rootView.findViewById(R.id.txtInitialPrice);
        txtDiscount = rootView.findViewById(R.id.txtDiscount);
        txtFinalPrice = rootView.findViewById(R.id.txtFinalPrice);
        txtTaxAmount = rootView.findViewById(R.id.txtTaxAmount);
        txtBillingAmountPrice = rootView.findViewById(R.id.txtBillingAmountPrice);
        txtInitialPriceNon = rootView.findViewById(R.id.txtInitialPriceNon);
        txtDiscountNon = rootView.findViewById(R.id.txtDiscountNon);
        txtFinalPriceNon = rootView.findViewById(R.id.txtFinalPriceNon);
        txtTaxAmountNon = rootView.findViewById(R.id.txtTaxAmountNon);
        txtBillingAmountPriceNon = rootView.findViewById(R.id.txtBillingAmountPriceNon);
        txtNoNonStdAdded = rootView.findViewById(R.id.txtNoNonStdAdded);
        txtNoStdAdded = rootView.findViewById(R.id.txtNoStdAdded);
        layoutBillingFrequency = rootView.findViewById(R.id.layoutBillingFrequency);
        linearlayoutCouponDiscount = rootView.findViewById(R.id.linearlayoutCouponDiscount);
        linearlayoutOtherDiscount = rootView.findViewById(R.id.linearlayoutOtherDiscount);
        linearlayoutTotalDiscount = rootView.findViewById(R.id.linearlayoutTotalDiscount);
        linearlayoutDiscountNonstd = rootView.findViewById(R.id.linearlayoutDiscountNonstd);
        layoutStandard = rootView.findViewById(R.id.layoutStandard);
        layoutNonStandard = rootView.findViewById(R.id.layoutNonStandard);
        listGraphImages_bottomsheet = rootView.findViewById(R.id.listGraphImages_bottomsheet);
        // Tapping a graph thumbnail opens the preview on the graphImages list at the tapped
        // position. The list below does the same with beforeImages.
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });
        listAddImages_bottomsheet = rootView.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });
        // The two hide controls toggle their bottom-sheet sections. onClick flips each between
        // VISIBLE and GONE.
        HideBottomView = rootView.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        HideBottomView_graph = rootView.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);
        btnGraphCamera_bottonsheet = rootView.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        btnCamera_bottonsheet = rootView.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);
        bottomsheet_lout_addimage = rootView.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = rootView.findViewById(R.id.bottomsheet_lout_graphimage);
        AfterImage_Icon = rootView.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);
        graph_Icon = rootView.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        document_Icon = rootView.findViewById(R.id.document_Icon);
        document_Icon.setOnClickListener(this);
        Notes_Icon = rootView.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);
        ChemicalSensitiveIcon = rootView.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);
    }

    /**
     * set standard services added on view
     **/
    private void setStandard() {

        // Loads the lead's sold standard services from the database.
        // setStandardServiceBundleHeader then reorders them and sets the row flags before any
        // total or row view is built from the list.
        JSONArray arrayresult = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", salesDetailData);
        soldServiceStandardDTOs = new Gson().fromJson(arrayresult.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());
        setStandardServiceBundleHeader();
        if (arrayresult.length() <= 0) {
            layoutStandard.setVisibility(View.GONE);
            txtNoStdAdded.setVisibility(View.VISIBLE);
        } else {
            layoutStandard.setVisibility(View.VISIBLE);
            txtNoStdAdded.setVisibility(View.GONE);
        }
        Log.e("TAX", "..." + appointmentInfoDto.getTax());
        // The rate is set only when Tax is non-empty and not exactly "0.00". Otherwise
        // taxValue_std is left unchanged here, because this method does not reset it. A Tax of
        // "7.5" becomes 0.075.
        if (!CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("") && !appointmentInfoDto.getTax().equals("0.00")) {
            taxValue_std = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")) / 100;
        }

        // Every accumulator is zeroed because setStandard runs again from onResume. Without the
        // reset, totals would add up across calls.
        totalValueInitialPrice_std = 0;
        totalValueDiscount_std = 0;
        totalValueFinalPrice_std = 0;
        taxable_totalValueInitialPrice_std = 0;
        taxable_totalValueFinalPrice_std = 0;
        taxable_totalValueDiscount_std = 0;
        finalTaxStd = 0;
        // Cleared and refilled in the same loop that totals prices, so the coupon filter sees
        // exactly the rows rendered now.
        listSoldServiceSysNames.clear();
        for (int i = 0; i < soldServiceStandardDTOs.size(); i++) {
            listSoldServiceSysNames.add(soldServiceStandardDTOs.get(i).getSoldServiceStandardId());
            double intialprice_ = 0;
            // Chooses which price a row contributes. A bundled row (BundleId neither empty nor
            // "0") uses InitialPrice. An unbundled row uses FinalUnitBasedInitialPrice when its
            // service is unit-based, and TotalInitialPrice otherwise. The "00.00" argument is the
            // fallback passed to checkString.
            if (!(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("")) && !(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("0"))) {
                // ****taking fron sold service main price********
                intialprice_ = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"));
                Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
            } else {
                // ****taking fron standard table price********
                boolean isunitbased=dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTOs.get(i).getServiceSysName()).equals("true");
                if(isunitbased){

                    intialprice_ =Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "00.00"));
                    Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getFinalUnitBasedMaintPrice(), "00.00"));


                }
                else{
                    intialprice_ = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getTotalInitialPrice(), "00.00"));
                    Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getTotalMaintPrice(), "00.00"));

                }

                // For an unbundled row marked IsTBD "true", a real positive InitialPrice replaces
                // the chosen total. For example, IsTBD "true" with InitialPrice "150" counts 150,
                // while InitialPrice "TBD" keeps the value chosen above.
                if(CommonFunction.checkStringisNull(soldServiceStandardDTOs.get(i).getIsTBD(),"").equals("true")) {
                 if(!CommonFunction.checkString(soldServiceStandardDTOs.get(i).getInitialPrice(), "").equals("TBD") && Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"))>0) {
                     intialprice_ = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"));
                 }

                }
            }
            // The final price is recomputed on every pass as cumulative initial minus cumulative
            // discount. Rows of (100 initial, 10 discount) and (50, 0) give 150, 10 and 140.
            totalValueInitialPrice_std = totalValueInitialPrice_std + intialprice_;
            totalValueDiscount_std = totalValueDiscount_std + Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
            totalValueFinalPrice_std = totalValueInitialPrice_std - totalValueDiscount_std;

            // Picks where taxability comes from. A lead that is Complete and Won uses the flags
            // saved on the sold row. Any other lead looks up the service type's current
            // residential or commercial flag by service sys name. Sub-types other than Residential
            // or Commercial add nothing taxable.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won") ) {
                if (!appointmentInfoDto.getServiceAddrTaxExempt()) {
                    if (CommonFunction.checkString(appointmentInfoDto.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                        if (soldServiceStandardDTOs.get(i).getIsResidentialTaxable().equals("true")) {
                            taxable_totalValueInitialPrice_std = taxable_totalValueInitialPrice_std + intialprice_;
                            taxable_totalValueDiscount_std = taxable_totalValueDiscount_std + Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                            taxable_totalValueFinalPrice_std = taxable_totalValueInitialPrice_std - taxable_totalValueDiscount_std;
                        }
                    }
                    if (CommonFunction.checkString(appointmentInfoDto.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                        if (soldServiceStandardDTOs.get(i).getIsCommercialTaxable().equals("true")) {
                            taxable_totalValueInitialPrice_std = taxable_totalValueInitialPrice_std + intialprice_;
                            taxable_totalValueDiscount_std = taxable_totalValueDiscount_std + Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                            taxable_totalValueFinalPrice_std = taxable_totalValueInitialPrice_std - taxable_totalValueDiscount_std;
                        }
                    }
                }
            } else {
                if (!appointmentInfoDto.getServiceAddrTaxExempt()) {
                    if (CommonFunction.checkString(appointmentInfoDto.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_res(soldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std = taxable_totalValueInitialPrice_std + intialprice_;
                            taxable_totalValueDiscount_std = taxable_totalValueDiscount_std + Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                            taxable_totalValueFinalPrice_std = taxable_totalValueInitialPrice_std - taxable_totalValueDiscount_std;
                        }
                    }
                    if (CommonFunction.checkString(appointmentInfoDto.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_com(soldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std = taxable_totalValueInitialPrice_std + intialprice_;
                            taxable_totalValueDiscount_std = taxable_totalValueDiscount_std + Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                            taxable_totalValueFinalPrice_std = taxable_totalValueInitialPrice_std - taxable_totalValueDiscount_std;
                        }
                    }
                }
            }

        }
        // The total-discount row is made visible when the discount is positive. This method has no
        // branch that hides it again.
        txtInitialPrice.setText(CommonFunction.round_string(totalValueInitialPrice_std, 2));
        if(!(totalValueDiscount_std<=0)){
            linearlayoutTotalDiscount.setVisibility(View.VISIBLE);
        }
        txtDiscount.setText(CommonFunction.round_string(totalValueDiscount_std, 2));
        // A negative final price is shown as "0.00", but the field keeps the negative value, and
        // gotoStepFive uses that value.
        if (totalValueFinalPrice_std < 0) {
            txtFinalPrice.setText("0.00");
        } else {
            txtFinalPrice.setText(CommonFunction.round_string(totalValueFinalPrice_std, 2));
        }

        // Tax is the taxable final price times the rate, or zero for an exempt address. A taxable
        // final of 200 at 0.08 gives 16.00, and the billing line shows final plus tax, with "0.00"
        // when that sum is negative.
        if (appointmentInfoDto.getServiceAddrTaxExempt()) {
            finalTaxStd = 0;
        } else {
            finalTaxStd = taxable_totalValueFinalPrice_std * taxValue_std;
        }
        txtTaxAmount.setText(CommonFunction.round_string(finalTaxStd, 2));
        if (totalValueFinalPrice_std + finalTaxStd < 0) {
            txtBillingAmountPrice.setText("0.00");
        } else {
            txtBillingAmountPrice.setText(CommonFunction.round_string((totalValueFinalPrice_std + finalTaxStd), 2));
        }
        // Cleared first so a re-render from onResume does not duplicate rows. The locals declared
        // below share names with the summary fields (txtInitialPrice, txtDiscount, txtFinalPrice),
        // so inside the loop those names mean the row's views.
        layoutStandardItems.removeAllViews();
        TextView txtBundleName;
        TextView txtServices;
        TextView txtDescription;
        TextView txtInitialPrice, txtMaintenancePrice, txtDiscount, txtDiscountPercent;
        TextView txtFinalPrice, txtFrequency;
        LinearLayout bundleHeader;
        TextView txtBillFrequency;
        LinearLayout layoutTotalPrice;
        TextView txtTotalMaintenancePrice, txtTotalInitialPrice;
        LinearLayout MaintainHeader;
        LinearLayout bundleSubHeader;
        for (int i = 0; i < soldServiceStandardDTOs.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.sales_four_adapter_standard, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            txtInitialPrice = view.findViewById(R.id.txtInitialPrice_fourStd);
            txtDiscount = view.findViewById(R.id.txtDiscount_fourStd);
            txtDiscountPercent = view.findViewById(R.id.txtDiscountPercent_fourStd);
            txtFinalPrice = view.findViewById(R.id.txtFinalPrice_fourStd);
            txtMaintenancePrice = view.findViewById(R.id.txtMaintenancePrice_fourStd);

            txtFrequency = view.findViewById(R.id.txtFrequency_fourStd);
            txtServices = view.findViewById(R.id.txtServices_fourStd);
            txtDescription = view.findViewById(R.id.txtDescription_fourStd);
            txtBillFrequency = view.findViewById(R.id.txtBillFrequency_fourStd);
            txtBundleName = view.findViewById(R.id.txtBundleName_fourStd);
            txtTotalInitialPrice = view.findViewById(R.id.txtTotalInitialPrice_fourStd);
            txtTotalMaintenancePrice=view.findViewById(R.id.txtTotalMaintenancePrice_fourStd);
            bundleHeader = view.findViewById(R.id.bundleHeader_fourStd);
            layoutTotalPrice = view.findViewById(R.id.layoutTotalPrice_fourStd);
            MaintainHeader = view.findViewById(R.id.MaintainHeader_fourStd);
            bundleSubHeader = view.findViewById(R.id.bundleSubHeader_fourStd);

            LinearLayout linearrenewals=view.findViewById(R.id.linearrenewals);
            TextView text_renewals = view.findViewById(R.id.text_renewals);
            // Renewals are looked up by the service's ServiceId. Only the first one is shown, as
            // "description: $amount (frequency)", and the renewal row is hidden when none exist.
            JSONArray arrayRenewables= dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail(ParamUtil.ServiceId, soldServiceStandardDTOs.get(i).getServiceId());
            renewableDTOS = new Gson().fromJson(arrayRenewables.toString(), new TypeToken<List<RenewalServiceExtDcs>>() {
            }.getType());
            if (renewableDTOS.size()> 0) {
                linearrenewals.setVisibility(View.VISIBLE);
                text_renewals.setText(renewableDTOS.get(0).getRenewalDescription()+": $"+renewableDTOS.get(0).getRenewalAmount()+" ("+renewableDTOS.get(0).getRenewalFrequencySysName()+ ")");

            } else {
                linearrenewals.setVisibility(View.GONE);

            }

            // Row discount is shown as "$ x.xx" and its percentage as "x.xx%", each rounded to two
            // places.
            txtDiscount.setText("$ " + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getDiscount(), "00.00")), 2));
            txtDiscountPercent.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getDiscountPercentage(), "0")), 2) + "%");

            // Uses the same bundled, unit-based or total choice as the totals loop, and also picks
            // the matching maintenance price for display.
            double initialPrice,maintPrice;
            if (!(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("")) && !(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("0"))) {
                // ****taking fron sold service main price********
                initialPrice=Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"));
                maintPrice=Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getMaintenancePrice(), "00.00"));
            } else {
                boolean isunitbased=dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTOs.get(i).getServiceSysName()).equals("true");
                if(isunitbased){
                    initialPrice =Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "00.00"));
                    maintPrice=Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getFinalUnitBasedMaintPrice(), "00.00"));

                }
                else{
                    // ****taking fron standard table price********
                    initialPrice =Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getTotalInitialPrice(), "00.00"));
                    maintPrice=Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getTotalMaintPrice(), "00.00"));

                }

            }

            // TBD display: initial shows "TBD" with final "$ 0" when InitialPrice is the text
            // "TBD" or the price is not positive. A non-positive maintenance price shows "TBD" and
            // resets the final text to "$ 0", even after a positive initial price set it.
            if(CommonFunction.checkStringisNull(soldServiceStandardDTOs.get(i).getIsTBD(),"").equals("true")) {
                if(!soldServiceStandardDTOs.get(i).getInitialPrice().equals("TBD")) {
                    if(initialPrice>0) {

                        txtInitialPrice.setText("$ " + initialPrice);
                        // The discounted initial price comes from
                        // CommonFunction.getfinalInitialPrice_int, given the price and the row's
                        // discount string, then rounded to two places.
                        String     finalinitialprices_calculated = CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(String.valueOf(initialPrice), soldServiceStandardDTOs.get(i).getDiscount()), 2);
                        txtFinalPrice.setText("$ " + finalinitialprices_calculated);
                    }
                    else {
                        txtInitialPrice.setText("TBD");
                        txtFinalPrice.setText("$ 0" );

                    }

                }
                else {
                    txtInitialPrice.setText("TBD");
                    txtFinalPrice.setText("$ 0" );

                }
                if(maintPrice>0) {

                    txtMaintenancePrice.setText("$ " + maintPrice);
                }
                else {
                    txtMaintenancePrice.setText("TBD");
                    txtFinalPrice.setText("$ 0" );

                }



            } else {
                txtInitialPrice.setText("$ " + initialPrice);
                txtMaintenancePrice.setText("$ " + maintPrice);

                String finalinitialprices_calculated = CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(String.valueOf(initialPrice), soldServiceStandardDTOs.get(i).getDiscount()), 2);
                txtFinalPrice.setText("$ " + finalinitialprices_calculated);

            }
            // The service description is read from the service master and stored back on the DTO,
            // then rendered as HTML. API 24 and later use FROM_HTML_MODE_LEGACY, and older
            // versions use the one-argument form.
            String detail = dpsFunctionFlow.getServiceDescription(soldServiceStandardDTOs.get(i).getServiceSysName());
            soldServiceStandardDTOs.get(i).setDescription(detail + "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtDescription.setText(Html.fromHtml(soldServiceStandardDTOs.get(i).getDescription(),
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(soldServiceStandardDTOs.get(i).getDescription()));
            }

            // Bundled rows show the service name with the bundle name in its own view. Unbundled
            // rows join the service name, ": " and the package name. The bundle name lookup is
            // appended only when a package name exists, and an empty package gives text like
            // "Termite: ".
            if (!(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("")) && !(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("0"))) {
                txtServices.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTOs.get(i).getServiceSysName()));
                txtBundleName.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceStandardDTOs.get(i).getBundleId())));
            } else {


                if (CommonFunction.checkString(soldServiceStandardDTOs.get(i).getServicePackageName(), "").equals("")) {
                    txtServices.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTOs.get(i).getServiceSysName()) + ": " + CommonFunction.removenull(soldServiceStandardDTOs.get(i).getServicePackageName()));

                } else {
                    txtServices.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTOs.get(i).getServiceSysName()) + ": " + CommonFunction.removenull(soldServiceStandardDTOs.get(i).getServicePackageName())+ dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceStandardDTOs.get(i).getBundleId())));

                }
                txtBundleName.setText("");
            }

            // Frequency text is set only when non-empty. Otherwise the row keeps its layout
            // default.
            if (soldServiceStandardDTOs.get(i).getServiceFrequency() != null && !soldServiceStandardDTOs.get(i).getServiceFrequency().equalsIgnoreCase("")) {
                txtFrequency.setText(soldServiceStandardDTOs.get(i).getServiceFrequency());
            }


            // Billing line reads "$price/label". The price is parsed straight from
            // BillingFrequencyPrice, and the label is looked up by the billing frequency sys name
            // in the master frequencies table.
            txtBillFrequency.setText("$" + CommonFunction.round_string(Double.parseDouble(soldServiceStandardDTOs.get(i).getBillingFrequencyPrice()), 2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTOs.get(i).getBillingFrequencySysName()));

            // These flags come from setStandardServiceBundleHeader. The maintenance header marks
            // the first unbundled row, the bundle header the first bundled row overall, the
            // sub-header each bundle's first row, and the footer each bundle's last row.
            if(soldServiceStandardDTOs.get(i).isMaintenanceHeader()){
                MaintainHeader.setVisibility(View.VISIBLE);
            }
            else{
                MaintainHeader.setVisibility(View.GONE);
            }

            if(soldServiceStandardDTOs.get(i).isBundleHeader()){
                bundleHeader.setVisibility(View.VISIBLE);
            }
            else{
                bundleHeader.setVisibility(View.GONE);
            }
            if(soldServiceStandardDTOs.get(i).isBundleSubHeader()){
                bundleSubHeader.setVisibility(View.VISIBLE);
            }
            else{
                bundleSubHeader.setVisibility(View.GONE);
            }

            if(soldServiceStandardDTOs.get(i).isBundleFooter()){
                layoutTotalPrice.setVisibility(View.VISIBLE);
            }
            else{
                layoutTotalPrice.setVisibility(View.GONE);
            }
            // Bundle totals are written on every row, but only footer rows carry values set by
            // setStandardServiceBundleHeader and show layoutTotalPrice.
            txtTotalMaintenancePrice.setText("$ "+soldServiceStandardDTOs.get(i).getBundleTotalMainTenancePrice());
            txtTotalInitialPrice.setText("$ "+soldServiceStandardDTOs.get(i).getBundleTotalInitialPrice());


            layoutStandardItems.addView(view, layoutParams);
        }
    }

    /**
     * Adds one "$sum/SysName" row per result of the billing-frequency sum query, reading the
     * column literally named "SUM(BillingFrequencyPrice)". It appends without clearing
     * layoutBillingFrequency, and a row that fails JSON access is logged and skipped.
     */
    private void setBillingFrequenciesTotal() {

        JSONArray billingFrequencySum = dpsFunctionFlow.getBillingFreqSum(salesDetailData);
        for (int i = 0; i < billingFrequencySum.length(); i++) {

            try {
                JSONObject jsonObject = billingFrequencySum.getJSONObject(i);

                View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_billing_frequencies, null);
                TextView tvbillingFrequencyTotal = view.findViewById(R.id.tvbillingFrequencyTotal);
                tvbillingFrequencyTotal.setText("$" + CommonFunction.round_string(Double.parseDouble(jsonObject.optString("SUM(BillingFrequencyPrice)")), 2) + "/" + jsonObject.opt("BillingFrequencySysName"));
                layoutBillingFrequency.addView(view);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * set non standard services added on view
     **/
    private void setNonStandard() {
        //calculating and setting final non standard initial price,discount and final price.
        JSONArray arrayresult = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", salesDetailData);
        // Loads the lead's sold non-standard services. Unlike setStandard, this runs only from
        // onCreateView, so its rows are added once to a freshly inflated view.
        soldServiceNonStandardDTOs = new Gson().fromJson(arrayresult.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());
        if (arrayresult.length() <= 0) {
            layoutNonStandard.setVisibility(View.GONE);
            txtNoNonStdAdded.setVisibility(View.VISIBLE);
        } else {
            layoutNonStandard.setVisibility(View.VISIBLE);
            txtNoNonStdAdded.setVisibility(View.GONE);
        }
        // The rate is reset to zero, then set only for a non-exempt address with a Tax that is
        // neither empty nor "0.00". Exemption therefore zeroes non-standard tax through the rate.
        taxValue_nonstd = 0;
        Log.e("TAX", "..." + appointmentInfoDto.getTax());
        if (!appointmentInfoDto.getServiceAddrTaxExempt()) {
            if (!CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("") && !appointmentInfoDto.getTax().equals("0.00")) {
                taxValue_nonstd = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")) / 100;
            }
        }

        totalValueInitialPrice_nonstd = 0;
        totalValueDiscount_nonstd = 0;
        totalValueFinalPrice_nonstd = 0;
        finalTaxNonStd = 0;
        totalValueInitialPrice_nonstd_taxable = 0;
        totalValueDiscount_nonstd_taxable = 0;
        totalValueFinalPrice_nonstd_taxable = 0;

        // Adds every row into the overall totals, and only rows with isTaxable() into the taxable
        // totals. Rows (80, 20, taxable) and (40, 0, not taxable) give an overall final of 100 and
        // a taxable final of 60.
        for (int i = 0; i < soldServiceNonStandardDTOs.size(); i++) {
            totalValueInitialPrice_nonstd = totalValueInitialPrice_nonstd + Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));
            totalValueDiscount_nonstd = totalValueDiscount_nonstd + Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
            totalValueFinalPrice_nonstd = totalValueInitialPrice_nonstd - totalValueDiscount_nonstd;
            if (soldServiceNonStandardDTOs.get(i).isTaxable()) {
                totalValueInitialPrice_nonstd_taxable = totalValueInitialPrice_nonstd_taxable + Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));
                totalValueDiscount_nonstd_taxable = totalValueDiscount_nonstd_taxable + Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i).getDiscount(), "00.00"));
                totalValueFinalPrice_nonstd_taxable = totalValueInitialPrice_nonstd_taxable - totalValueDiscount_nonstd_taxable;
            }

        }

        txtInitialPriceNon.setText(CommonFunction.round_string(totalValueInitialPrice_nonstd, 2));
        // The non-standard discount row is shown only for a positive total discount and hidden
        // otherwise.
        if(totalValueDiscount_nonstd<=0){
            linearlayoutDiscountNonstd.setVisibility(View.GONE);
        }
        else{
            linearlayoutDiscountNonstd.setVisibility(View.VISIBLE);
        }
        txtDiscountNon.setText(CommonFunction.round_string(totalValueDiscount_nonstd, 2));
        // Unlike the standard section, the final and billing amounts here are shown without
        // clamping negative values to zero.
        txtFinalPriceNon.setText(CommonFunction.round_string(totalValueFinalPrice_nonstd, 2));
        finalTaxNonStd = totalValueFinalPrice_nonstd_taxable * taxValue_nonstd;
        txtTaxAmountNon.setText(CommonFunction.round_string(finalTaxNonStd, 2));
        txtBillingAmountPriceNon.setText(CommonFunction.round_string((totalValueFinalPrice_nonstd + finalTaxNonStd), 2));

        TextView txtServices, txtDescription;
        TextView txtInitialPrice, txtDiscount, txtFinalPrice, txtFrequency;
        TextView txtDepartment, txtBillingFrequency;
        TextView txtDiscountPercent, txtmaintPrice;
        // Rows are added without removeAllViews. The view was just inflated, and this method is
        // not called again while it lives.
        for (int i = 0; i < soldServiceNonStandardDTOs.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.sales_four_non_standard_adapter, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            txtDiscountPercent = view.findViewById(R.id.txtDiscountPercent_fourNonStd);
            txtServices = view.findViewById(R.id.txtServices_fourNonStd);
            txtDescription = view.findViewById(R.id.txtDescription_fourNonStd);
            txtInitialPrice = view.findViewById(R.id.txtInitialPrice_fourNonStd);
            txtDiscount = view.findViewById(R.id.txtDiscount_fourNonStd);
            txtFinalPrice = view.findViewById(R.id.txtFinalPrice_fourNonStd);
            txtFrequency = view.findViewById(R.id.txtFrequency_fourNonStd);
            txtDepartment = view.findViewById(R.id.txtDepartment_fourNonStd);
            txtBillingFrequency = view.findViewById(R.id.txtBillingFrequency_fourNonStd);
            txtmaintPrice = view.findViewById(R.id.txtmaintPrice_fourNonStd);

            txtServices.setText(soldServiceNonStandardDTOs.get(i).getServiceName());
            txtInitialPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00")), 2));
            txtDiscount.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i).getDiscount(), "00.00")), 2));
            txtDiscountPercent.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i).getDiscountPercentage(), "0")), 2));
            txtmaintPrice.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i).getMaintenancePrice(), "0")), 2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtDescription.setText(Html.fromHtml(soldServiceNonStandardDTOs.get(i).getServiceDescription(),
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(soldServiceNonStandardDTOs.get(i).getServiceDescription()));
            }

            // An empty department sys name shows "N/A". Otherwise the department name is looked up
            // by sys name.
            if (CommonFunction.checkString(soldServiceNonStandardDTOs.get(i).getDepartmentSysname(), "").equals("")) {
                txtDepartment.setText("N/A");
            } else {
                txtDepartment.setText(dpsFunctionFlow.getDeptName(soldServiceNonStandardDTOs.get(i).getDepartmentSysname()));
            }


            if (soldServiceNonStandardDTOs.get(i).getServiceFrequency() != null && !soldServiceNonStandardDTOs.get(i).getServiceFrequency().equalsIgnoreCase("")) {
                txtFrequency.setText(soldServiceNonStandardDTOs.get(i).getServiceFrequency());
            }

            // The row's final price is shown only when both InitialPrice and Discount are non-null
            // and non-empty, and stays blank otherwise.
            if (soldServiceNonStandardDTOs.get(i).getInitialPrice() != null && !soldServiceNonStandardDTOs.get(i).getInitialPrice().equals("")) {
                if (soldServiceNonStandardDTOs.get(i).getDiscount() != null && !soldServiceNonStandardDTOs.get(i).getDiscount().equals("")) {
                    txtFinalPrice.setText(CommonFunction.round_string(CommonFunction.getfinalInitialPrice_int(soldServiceNonStandardDTOs.get(i).getInitialPrice(), soldServiceNonStandardDTOs.get(i).getDiscount()), 2));
                } else {
                    txtFinalPrice.setText("");
                }
            } else {
                txtFinalPrice.setText("");
            }

            // The billing price is computed from the two-decimal strings just shown in the row,
            // not from the DTO fields, so it uses the rounded prices.
            CalculateBillingFrequencyPrice(soldServiceNonStandardDTOs.get(i), txtInitialPrice.getText().toString(), txtmaintPrice.getText().toString(), txtBillingFrequency);
            layoutNonStandardItems.addView(view, layoutParams);
        }
    }

    /**
     * calculates billing frequency price for non standard
     */
    private void CalculateBillingFrequencyPrice(SoldServiceNonStandardDTO soldServiceNonStandardDTO, String initialPrice, String maintPrice, TextView txtBillingFrequency) {
        // Turns a service price into a price per billing period from yearly occurrence counts. A
        // one-time service spreads the initial price, and others spread the maintenance price.
        // Maintenance 30 on a service occurring 12 times a year, billed 4 times, gives 30 × 12 / 4
        // = 90.00. With the MaintenancePriceCalculationUsing preference on and a non-Yearly
        // frequency, one occurrence is left out: 30 × 11 / 4 = 82.50.
        String notes;
        // Both counts come from the master frequencies table by sys name, with "0" passed as the
        // fallback. Because the numerator is a double, a zero billing count gives Infinity or NaN
        // instead of an exception.
        int yearTimesOfFrequencyDefinition = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getFrequencySysName()), "0"));
        int yearTimesOfBillingFrequencyDefinition = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getBillingFrequencySysName()), "0"));
        double initialPriceMain = 0;
        double maintPriceMain = 0;
        // Text that does not parse as a number counts as a price of 0.
        try {
            initialPriceMain = Double.valueOf(CommonFunction.checkString(initialPrice, "00.00"));
        } catch (NumberFormatException e) {
            initialPriceMain = 0;
        }
        try {
            maintPriceMain = Double.valueOf(CommonFunction.checkString(maintPrice, "00.00"));
        } catch (NumberFormatException e) {
            maintPriceMain = 0;
        }
        double primaryPrice;
        if (soldServiceNonStandardDTO.getFrequencySysName().equalsIgnoreCase("OneTime")) {
            primaryPrice = (initialPriceMain * yearTimesOfFrequencyDefinition) / yearTimesOfBillingFrequencyDefinition;
        } else {
            boolean isMaintenance_calculation__ = PreferenceConnector.readBoolean(getActivity(), "MaintenancePriceCalculationUsing", false);
            if (soldServiceNonStandardDTO.getFrequencySysName().equalsIgnoreCase("Yearly") || !isMaintenance_calculation__) {
                primaryPrice = (maintPriceMain * yearTimesOfFrequencyDefinition) / yearTimesOfBillingFrequencyDefinition;
            } else {
                primaryPrice = (maintPriceMain * (yearTimesOfFrequencyDefinition - 1)) / yearTimesOfBillingFrequencyDefinition;
            }
        }
        notes = CommonFunction.round_string(primaryPrice, 2) + "/" + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceNonStandardDTO.getBillingFrequencySysName());
        txtBillingFrequency.setText(notes);
    }

    /**
     * Writes this step's totals into the appointment DTO, saves it, and moves to step five.
     * requestType "proposal" sets IsProposalFromMobile "true", and any other value sets "false".
     */
    private void gotoStepFive(String requestType) {
        if (requestType.equalsIgnoreCase("proposal")) {
            appointmentInfoDto.setIsProposalFromMobile("true");
        } else {
            appointmentInfoDto.setIsProposalFromMobile("false");
        }
        // Subtotal adds both sections' initial prices, TotalPrice their finals, and CouponDiscount
        // all row discounts. Values are written with String.valueOf, so they carry full double
        // precision, not two decimals.
        appointmentInfoDto.setSubTotalAmount(String.valueOf((totalValueInitialPrice_std + totalValueInitialPrice_nonstd)));

        appointmentInfoDto.setTotalPrice(String.valueOf((totalValueFinalPrice_std + totalValueFinalPrice_nonstd)));
        appointmentInfoDto.setCouponDiscount(String.valueOf((totalValueDiscount_std + totalValueDiscount_nonstd)));
        // TaxableAmount adds the taxable standard final price to the taxable non-standard final
        // price.
        appointmentInfoDto.setTaxableAmount(String.valueOf((taxable_totalValueFinalPrice_std + totalValueFinalPrice_nonstd_taxable)));
        appointmentInfoDto.setTaxAmount(String.valueOf((finalTaxStd + finalTaxNonStd)));

        // Billed amount is both finals plus both taxes. Finals 140 and 60 with taxes 16 and 4.8
        // give 220.8.
        appointmentInfoDto.setBilledAmount(String.valueOf(totalValueFinalPrice_std + totalValueFinalPrice_nonstd + finalTaxStd + finalTaxNonStd));

        appointmentInfoDto.setBilledAmount(String.valueOf((totalValueFinalPrice_std + totalValueFinalPrice_nonstd + finalTaxStd + finalTaxNonStd)));
        appointmentInfoDto.setBilledAmount(String.valueOf((totalValueFinalPrice_std + totalValueFinalPrice_nonstd + finalTaxStd + finalTaxNonStd)));

        // If the DTO cannot be turned into JSON or saved, the error is printed and navigation
        // still goes ahead.
        try {
            JSONObject main = new JSONObject(new Gson().toJson(appointmentInfoDto));
            dpsFunctionFlow.addSalesAutoGeneralInfo(main, salesDetailData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Step five receives the lead id, the request type and the servicepresent flag as
        // serializable extras.
        Bundle bundle = new Bundle();
        bundle.putSerializable("salesDetailData", salesDetailData);
        bundle.putSerializable("request_type", requestType);
        bundle.putSerializable("servicepresent", servicepresent);
        Fragment fragment = new SalesWizardStepFiveFragment();
        fragment.setArguments(bundle);
        // Replaces the wizard's fragment container and records the transaction under
        // SALES_FOUR_FRAGMENT, so Back returns to this step.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentParentViewGroup, fragment);
        transaction.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);
        transaction.commit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.HideBottomView:
                if(bottomsheet_lout_addimage.getVisibility() == View.VISIBLE){
                    bottomsheet_lout_addimage.setVisibility(View.GONE);
                }
                else{
                    bottomsheet_lout_addimage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.HideBottomView_graph:
                if(bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE){
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                }
                else{
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;
            // Capturing a before image requires location services on, since stored images record
            // the activity's latitude and longitude. When they are off, the activity's location
            // helper is asked to check the settings.
            case R.id.btnCamera_bottonsheet:
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE,getActivity(),beforeImages);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnGraphCamera_bottonsheet:

                // Limit of five graph images. split(",") drops the trailing empty entry, so
                // "a,b,c,d,e," gives 5 and the toast is shown instead of the editor.
                if(!(CommonFunction.checkString(graphImages,"").equals("")) && graphImages.split(",").length >= 5){
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                }else {
                    if (CommonFunction.CheckGpsStatus(getActivity())) {
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                        // The edited graph comes back to onActivityResult with request code GRAPH_IMAGE.
                        String imageName = "graph_" + Constant.createImageName();
                        // The editor gets a name starting with "graph_", the graph image type and
                        // the lead id.
                        Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                        intent.putExtra("ImageName", imageName);
                        intent.putExtra("From", "");
                        intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                        intent.putExtra(ParameterUtill.lead_id, salesDetailData);
                        startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                    }
                }


                break;
            // Opens the image screen for the lead's graph images in the sales module. Nothing
            // happens when the DTO is null.
            case R.id.graph_Icon:
                if(appointmentInfoDto != null){
                    Intent intent= new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId",appointmentInfoDto.getLeadId());
                    intent.putExtra("ImageType",ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType",ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                break;

            // The after-image icon opens the bottom sheet offering document upload or before
            // images.
            case R.id.AfterImage_Icon:
                showdocumentDetail_Dialog();
                break;

            case R.id.Notes_Icon:
                // Online, notes are fetched from the server, which also refreshes the local cache.
                // Offline, the cached notes are read by company key and account number, and "No
                // Notes Available" is shown when none are found.
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    String companyKey=SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey");
                    JSONArray jsonArray_accountNotes = dpsFunctionFlow.getAllAccountNotes(companyKey,appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + jsonArray_accountNotes);
                    List<AccountNotesDTO> notes_final_list = new Gson().fromJson(jsonArray_accountNotes.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());

                    if (jsonArray_accountNotes != null && jsonArray_accountNotes.length() > 0) {
                        showAccountNotesAlert(notes_final_list);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }

                }
                break;
                case R.id.ChemicalSensitivity_Icon:
                    // Needs a connection. The service state is mapped to a state id through the
                    // JSON state asset, and an unmatched state passes an empty id. The address
                    // fields are then passed to the chemical-sensitivity contacts screen.
                    if (CommonFunction.haveInternet(getActivity())) {
                        String servicesState = appointmentInfoDto.getServiceState();

                        HashMap<String, StateDto> mHashMap_ = StateHelper.getJSONStateFromAsset(getActivity());
                        StateDto stateModel2 = mHashMap_.get(servicesState);
                        String stateIdS = stateModel2 != null ? stateModel2.getStateId() : "";
                        Intent intent = new Intent(getActivity(), ChemicalSensitiveContactsActivity.class);
                        intent.putExtra(ParameterUtill.AddressLine1, appointmentInfoDto.getServicesAddress1());
                        intent.putExtra(ParameterUtill.AddressLine2, appointmentInfoDto.getServiceAddress2());
                        intent.putExtra(ParameterUtill.City, appointmentInfoDto.getServiceCity());
                        intent.putExtra(ParameterUtill.StateId, stateIdS);
                        intent.putExtra(ParameterUtill.ZipCode,  appointmentInfoDto.getServiceZipcode());
                        startActivity(intent);
                    } else {
                        CommonFunction.showMessage("No internet connection",getActivity());
                    }
                    break;
        }
    }

    /**
     * Bottom sheet with two choices, each opening a lead screen and then closing the sheet. The
     * parent background is made transparent only after show(), once the content has been placed in
     * its container.
     */
    private void showdocumentDetail_Dialog() {

        final Dialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.sales_addselection, null);

        bottomSheetDialog.setContentView(view);

        Button btndismiss = bottomSheetDialog.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bottomSheetDialog.dismiss();
            }
        });

        LinearLayout Add_Document = bottomSheetDialog.findViewById(R.id.AddDocument);
        Add_Document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (appointmentInfoDto != null) {
                        Intent intent = new Intent(getActivity(), AddDocument_Sales.class);
                        intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                        startActivity(intent);
                    }

                bottomSheetDialog.dismiss();

            }
        });

        LinearLayout AddImage = bottomSheetDialog.findViewById(R.id.AddImage_lout);
        AddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(appointmentInfoDto != null){
                        Intent intent= new Intent(getActivity(),BeforeAfterImages_Sales.class);
                        intent.putExtra("LeadId",appointmentInfoDto.getLeadId());
                        intent.putExtra("ImageType",ParameterUtill.BEFORE_IMAGE_TYPE);
                        intent.putExtra("ModuleType",ParameterUtill.MODULE_TYPE_SALES);
                        startActivity(intent);
                    }

                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();

        View parentView = (View) view.getParent();
        parentView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Offers camera or gallery for a new image. Either choice acts only when the status is not
     * Complete and the stage is not Won, so a Complete but Lost lead is blocked too. Ten or more
     * names in the passed list show a toast instead. Camera goes through mCameraIntentHelper.
     * Gallery starts CaptureImage for a result with the given request code, handled in
     * onActivityResult.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imgaename) {
        CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) { // Capture New
                    if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won") ) {
                        if(!(CommonFunction.checkString(imgaename,"").equals("")) && imgaename.split(",").length >= 10){
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        }else {
                            if(mCameraIntentHelper != null){
                                mCameraIntentHelper.startCameraIntent();
                            }
                        }

                    }
                } else if (item == 1) {//Gallery
                    if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won") ) {

                        if(!(CommonFunction.checkString(imgaename,"").equals("")) && imgaename.split(",").length >= 10){
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        }else {
                            Intent intent = new Intent(context, CaptureImage.class);
                            intent.putExtra(ParameterUtill.requestCode, requestCode);
                            intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            startActivityForResult(intent, requestCode);
                        }
                    }

                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens the image pager screen on a comma-separated name list at the tapped position, with the
     * lead id, image type and lead status. An empty list shows a toast instead.
     */
    public void previewImages(String imageName, int position, String imageType) {
        Log.e("imageName....", imageName + "..." + beforeImages);
        if (!CommonFunction.checkString(imageName, "").equals("")) {
            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageName);
            intent.putExtra(ParameterUtill.lead_id,salesDetailData);
            intent.putExtra("title", "Image 2");
            intent.putExtra("From", "SALES");
            intent.putExtra("position", position);
            intent.putExtra("Status",appointmentInfoDto.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", imageType);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the camera helper first; the BEFORE_IMAGE and GRAPH_IMAGE branches below handle the
        // gallery and graph results.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. When the ServiceAutoImageCaption preference is on
        // (true if unset), a caption dialog comes first. Otherwise the image is saved with an
        // empty caption and description.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {

                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }

            }
            if (requestCode == ParameterUtill.GRAPH_IMAGE) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }
        }
    }

    /**
     * Builds the camera helper with callbacks. A found photo is read, shrunk to 1024 with its
     * rotation applied, watermarked with the current date and time, and written as PNG to the
     * app's file location. It is then captioned or saved, and the raw capture file is deleted. A
     * missing file location or a write error returns early, before any database insert.
     */
    private void setupCameraIntentHelper() {

        mCameraIntentHelper = new CameraIntentHelper(getActivity(),
                new CameraIntentHelperCallback() {
                    @Override
                    public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                        Bitmap bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);
                        if (bitmap != null) {
                            Bitmap rotatedBitmap = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);
                            String imageName = Constant.createImageName();
                            File pictureFile = CommonFunction.getFileLocation(getActivity(), imageName);
                            if (pictureFile == null) {
                                Log.d("--", "Error creating media file, check storage permissions: ");
                                return;
                            }

                            try {
                                String watermarkText_ = CommonFunction.getCurrentDateTimeForWatermark();
                                Bitmap finalBitmap = CommonFunction.watermark(rotatedBitmap, watermarkText_);

                                try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                }
                            } catch (Exception e) {
                                Log.d("--", "File not found: " + e.getMessage());
                                Log.d("--", "File not found: " + e.getMessage());
                                return;
                            }
                            // Uses the same caption preference as onActivityResult, applied here
                            // to the written file path.
                            if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                                showCaptionAlert_camera(pictureFile.getPath());
                            } else {
                                addImage(pictureFile.getPath(), "", "");
                            }
                            // Removes the camera's own copy once the watermarked file exists. A
                            // failure is printed and otherwise ignored.
                            try{
                                File file=new File(photoUri.getPath());
                                if (file.exists()) {
                                    boolean deleted = file.delete();
                                    Log.e("Captured image deleted","-->"+deleted);
                                }
                            }catch (Exception e){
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
                    public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int scale) {

                    }
                });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the camera helper keep its pending-capture state across recreation.
        // onActivityCreated restores it, relying on onCreateView having built the helper before it
        // runs.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    // workflow loaded image and saving it in database
    private void Loadimage(Intent data, String caption, String description, String ImageType) {
        // Saves one image returned by the gallery or graph editor. The file name comes from the
        // result's file_name extra. The row gets LeadImageId 0, ModifiedBy "Mobile", a local
        // created date, a UTC modified date and the activity's current coordinates, and is
        // inserted into appointment_listInfoSales_image. An empty path skips the insert.
        imagesDetailList.clear();
        String filname = data.getExtras().getString(ParameterUtill.file_name);

            beforeImages = beforeImages + filname + ",";
            Log.e("BRFORE IMAGES....", filname + "..." + beforeImages);
            ImagesDetailSalesDTO imagesDetailDTO = new ImagesDetailSalesDTO();
            imagesDetailDTO.setCreatedBy(createdBy);
            imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            imagesDetailDTO.setModifiedBy("Mobile");
            imagesDetailDTO.setLeadImageId(0);
            imagesDetailDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            imagesDetailDTO.setLeadImageType(ImageType);
            imagesDetailDTO.setLeadImagePath(filname);
            imagesDetailDTO.setLeadId(salesDetailData );
            imagesDetailDTO.setLeadImageCaption(caption);
            imagesDetailDTO.setDescription(description);
            imagesDetailDTO.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
            imagesDetailDTO.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
            imagesDetailList.add(imagesDetailDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO ImageModel = imagesDetailList.get(i);
            try {
                if (!(CommonFunction.checkString(ImageModel.getLeadImagePath(), "").equals(""))) {
                    JSONObject main_ = new JSONObject(gson.toJson(ImageModel));
                    String rowId = "" + dpsFunctionFlow.addRecordInTable(main_, "appointment_listInfoSales_image");
                    Log.e("", "Inserted Images----->" + rowId);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // Rebuilds both name lists and thumbnail rows from the database, replacing the name
        // appended to beforeImages above.
        Refresh_Images();

    }

    //Showing caption and description alert and loading image after saving into database
    private void showCaptionAlert(final Intent data, final String ImageType) {

        // Caption dialog for gallery or graph results, not cancellable by Back or outside touch.
        // Save needs a caption or a description and shows a prompt when both are blank. Cancel
        // still saves the image with empty text, which its "Cancel & Save Graph" label says for
        // graphs.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtCaption = dialog.findViewById(R.id.edtxt_caption);
        final EditText edtDescription = dialog.findViewById(R.id.edtxt_description);
        Button Savebtn = dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = dialog.findViewById(R.id.Cancelbtn);
        if(ImageType.equals(ParameterUtill.GRAPH_IMAGE_TYPE)){
            Cancelbtn.setText("Cancel & Save Graph");
        }

        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtCaption.getText().toString().trim().equals("") && edtDescription.getText().toString().trim().equals("")) {

                    android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(
                            getActivity());
                    alertbox.setMessage("Please enter something to add");
                    alertbox.setCancelable(false);
                    alertbox.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            });
                    alertbox.show();

                } else {
                    Loadimage(data, edtCaption.getText().toString().trim(), edtDescription.getText().toString().trim(), ImageType);
                    dialog.dismiss();
                }
            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Loadimage(data, "", "", ImageType);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    //Showing caption and description alert and loading image after saving into database
    private void showCaptionAlert_camera(final String path_pass) {

        // Same caption flow as showCaptionAlert, but for a camera file path, saved through
        // addImage instead of Loadimage.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText edtCaption = dialog.findViewById(R.id.edtxt_caption);
        final EditText edtDescription = dialog.findViewById(R.id.edtxt_description);
        Button Savebtn = dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtCaption.getText().toString().trim().equals("") && edtDescription.getText().toString().trim().equals("")) {

                    android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(
                            getActivity());
                    alertbox.setMessage("Please enter something to add");
                    alertbox.setCancelable(false);
                    alertbox.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            });
                    alertbox.show();

                } else {
                    addImage(path_pass, edtCaption.getText().toString().trim(), edtDescription.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addImage(path_pass, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    // saving captured image in database and refreshing images
    public void addImage(String filname, String caption, String description) {
        // Saves a camera image as a before image. Only the file name after the last "/" is stored,
        // so "/files/IMG_1.png" becomes "IMG_1.png". The insert and refresh work as in Loadimage.
        imagesDetailList.clear();
        filname = filname.substring(filname.lastIndexOf("/") + 1);
        beforeImages = beforeImages + filname + ",";

        Log.e("BRFORE IMAGES....", filname + "..." + beforeImages);
        ImagesDetailSalesDTO imagesDetailDTO = new ImagesDetailSalesDTO();
        imagesDetailDTO.setCreatedBy(createdBy);
        imagesDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetailDTO.setModifiedBy("Mobile");
        imagesDetailDTO.setLeadImageId(0);
        imagesDetailDTO.setModifiedDate( CommonFunction.getUTCCurrentDateTime());
        imagesDetailDTO.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailDTO.setLeadImagePath(filname);
        imagesDetailDTO.setLeadId(salesDetailData);
        imagesDetailDTO.setLeadImageCaption(caption);
        imagesDetailDTO.setDescription(description);
        imagesDetailDTO.setLatitude(String.valueOf( SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetailDTO.setLongitude(String.valueOf( SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetailDTO);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO ImageModel = imagesDetailList.get(i);
            try {
                if (!(CommonFunction.checkString(ImageModel.getLeadImagePath(), "").equals(""))) {
                    JSONObject main_ = new JSONObject(new Gson().toJson(ImageModel));
                    String rowId = "" + dpsFunctionFlow.addRecordInTable(main_, "appointment_listInfoSales_image");
                    Log.e("", "Inserted Images----->" + rowId);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        Refresh_Images();
    }

    private void Refresh_Images() {

        // Re-queries before and graph images for the lead, rebuilds both comma lists with trailing
        // commas while skipping empty paths, and reloads both thumbnail lists.
        imagesDetailList.clear();
        JSONArray arrayImages_db = dpsFunctionFlow.getLeadImages(salesDetailData, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(arrayImages_db.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");

        JSONArray arrayImages_db_graph = dpsFunctionFlow.getLeadImages(salesDetailData, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(arrayImages_db_graph.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    // workflow loading images on creating the view
    private void setImages() {
        // Same queries as Refresh_Images, used at view creation to fill the name lists and
        // thumbnails.
        JSONArray arrayImages_db = dpsFunctionFlow.getLeadImages(salesDetailData, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(arrayImages_db.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        JSONArray arrayImages_db_graph = dpsFunctionFlow.getLeadImages(salesDetailData, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(arrayImages_db_graph.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    private void setViewForCompleteLead() {
        //disable view for completed lead
        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won") ) {
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        // Reloads the appointment DTO, standard totals and rows, coupon list and images, so
        // changes made in screens opened from here show on return. The non-standard section is not
        // recomputed. On first display this repeats the work of onCreateView.
        Refresh_Images();
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(salesDetailData);
        setStandard();
        JSONArray arraycoupondiscounts = dpsFunctionFlow.getAllCouponCreditByLeadId(salesDetailData);
        if (arraycoupondiscounts != null) {
            leadAppliedDiscountList.clear();

            ArrayList<LeadAppliedDiscountsDTO> listdb = gson.fromJson(arraycoupondiscounts.toString(), new TypeToken<List<LeadAppliedDiscountsDTO>>() {
            }.getType());
            for (int i = 0; i < listdb.size(); i++) {
                if (!(listdb.get(i).getDiscountType().equals("Credit"))) {

                    // Same coupon filter as in onCreateView, applied to the ids just refilled by
                    // setStandard.
                    if(listSoldServiceSysNames.contains(listdb.get(i).getSoldServiceId())){
                         leadAppliedDiscountList.add(listdb.get(i));
                    }

                }
            }
            setCouponDetailsOnView(leadAppliedDiscountList);
        }
        setViewForCompleteLead();
        super.onResume();
    }

    /**
     * Reorders soldServiceStandardDTOs into unbundled rows followed by bundled rows grouped by
     * bundle id, in first-seen order. Only the first unbundled row is flagged as maintenance
     * header. For a bundle B1 with rows of initial 100 and 50 and maintenance 20 and 10, the
     * second row becomes the footer with totals "150.00" and "30.00".
     */
    private void setStandardServiceBundleHeader() {
        List<SoldServiceStandardDTO> listServicesBundle = new ArrayList<>();
        List<SoldServiceStandardDTO> listServicesBundle_detail = new ArrayList<>();
        ArrayList<String> listBundleString = new ArrayList<>();
        Boolean isBundleHeader = true;
        Boolean isBundleHeader_false = false;
        Boolean isBundleSubHeader = true;
        Boolean isBundleSubHeader_false =false;
        for (int i = 0; i < soldServiceStandardDTOs.size(); i++) {
            if (!(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("")) && !(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("0"))) {
                if (!listBundleString.contains(soldServiceStandardDTOs.get(i).getBundleId())) {
                    listBundleString.add(soldServiceStandardDTOs.get(i).getBundleId());
                }

            } else {
                SoldServiceStandardDTO model = soldServiceStandardDTOs.get(i);
                model.setMaintenanceHeader(isBundleHeader);
                listServicesBundle.add(model);
                if(isBundleHeader){
                    isBundleHeader = isBundleHeader_false;
                }

            }

        }
        // only the first bundled service overall gets the bundle header
        Boolean isBundelHeader =true;
        // Each bundle restarts the sub-header flag, so the first row of every bundle gets a
        // sub-header. The bundle header flag is not restarted and marks only the first bundled row
        // overall.
        for (int j = 0; j < listBundleString.size(); j++) {
            isBundleSubHeader=true;
            double bundle_initial_price = 0;
            double bundle_maint_price = 0;
            for (int i = 0; i < soldServiceStandardDTOs.size(); i++) {

                if (CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals(listBundleString.get(j))) {
                    SoldServiceStandardDTO model = soldServiceStandardDTOs.get(i);
                    model.setBundleHeader(isBundelHeader);
                    model.setBundleSubHeader(isBundleSubHeader);
                    model.setBundleFooter(false);
                    // Rows marked IsTBD "true" add only positive prices to the bundle totals.
                    // Other rows add their InitialPrice and MaintenancePrice as parsed.
                    if(CommonFunction.checkStringisNull(soldServiceStandardDTOs.get(i).getIsTBD(),"").equals("true")) {
                        if(Double.parseDouble(CommonFunction.checkString(model.getInitialPrice(), "00.00"))>0) {
                            bundle_initial_price =bundle_initial_price+ Double.parseDouble(CommonFunction.checkString(model.getInitialPrice(), "00.00"));
                         }
                        if(Double.parseDouble(CommonFunction.checkString(model.getMaintenancePrice(), "00.00"))>0) {
                            bundle_maint_price =bundle_maint_price+ Double.parseDouble(CommonFunction.checkString(model.getMaintenancePrice(), "00.00"));
                        }
                    }
                    else {
                        bundle_initial_price = bundle_initial_price + Double.parseDouble(CommonFunction.checkString(model.getInitialPrice(), "00.00"));
                        bundle_maint_price = bundle_maint_price + Double.parseDouble(CommonFunction.checkString(model.getMaintenancePrice(), "00.00"));
                    }
                    if(isBundelHeader){
                        isBundelHeader = isBundleHeader_false;
                    }
                    if(isBundleSubHeader){
                        isBundleSubHeader = isBundleSubHeader_false;
                    }

                    listServicesBundle_detail.add(model);
                }

            }

            // Every id in listBundleString came from at least one row, so each bundle adds at
            // least one row. The last row added so far is that bundle's last row, and it gets the
            // footer and rounded totals.
            listServicesBundle_detail.get(listServicesBundle_detail.size()-1).setBundleFooter(true);
            listServicesBundle_detail.get(listServicesBundle_detail.size()-1).setBundleTotalInitialPrice(CommonFunction.round_string(bundle_initial_price,2));
            listServicesBundle_detail.get(listServicesBundle_detail.size()-1).setBundleTotalMainTenancePrice(CommonFunction.round_string(bundle_maint_price,2));
        }

        // The list is rebuilt in place with the same row objects, now carrying the flags, in the
        // new order.
        soldServiceStandardDTOs.clear();
        soldServiceStandardDTOs.addAll(listServicesBundle);
        soldServiceStandardDTOs.addAll(listServicesBundle_detail);
    }

    private void getAccountNotes() {
        // Fetches notes for the lead's account from the server whose base URL is in the "Session"
        // preference, with CompanyKey and AccountNo as query parameters. AQuery shows a progress
        // dialog and sends the basic headers from Const.
        String posturl = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session");
        String getnotes = "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String request = Uri.parse(posturl + getnotes).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A non-null response clears the cached notes table before checking its length. An
                // empty array therefore leaves the cache empty and shows "No Notes Available",
                // while a null response leaves the cache as it was and shows nothing.
                if (json != null) {

                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        List<AccountNotesDTO> notes_final_list = new Gson().fromJson(json.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (json != null && json.length() > 0) {

                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(notes_final_list);

                        } else {
                            CommonFunction.showMessage("No Notes Available",getActivity());
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(request, JSONArray.class, cb);
    }

    private void showAccountNotesAlert(List<AccountNotesDTO> notes_final) {
        // Shows the notes in a list dialog through Account_Notes_Adapter. Item taps do nothing.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(notes_final);

        Button btnCancel = dialog.findViewById(R.id.btnCancel_notes);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView listView_notes = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter adapter_notes = new Account_Notes_Adapter(getActivity(), notes_final);

        adapter_notes.notifyDataSetChanged();
        listView_notes.setAdapter(adapter_notes);
        listView_notes.invalidate();

        listView_notes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, final int pos, long arg3) {


            }


        });

        dialog.show();
        // Window size is changed after show(), widening the dialog to the full screen width with
        // height wrapping its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    private void setCouponDetailsOnView(ArrayList<LeadAppliedDiscountsDTO> listdiscount) {

        // Hides the header and clears old rows, then adds a row only for discounts whose
        // SoldServiceId matches a standard row. The header becomes visible once any row is added,
        // and the break stops after the first match. The other-discount figures are then
        // recomputed.
        textViewHeaderCouponDetails.setVisibility(View.GONE);
        layoutAppliedCouponDetails.removeAllViews();
        for (int i = 0; i <listdiscount.size() ; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_applied_coupondetails_stepfour, null);
            TextView textViewCouponName = view.findViewById(R.id.txtCouponName);
            TextView textViewAmount = view.findViewById(R.id.txtAmount);
            TextView textViewDescription = view.findViewById(R.id.txtDescription);
            textViewCouponName.setText(listdiscount.get(i).getDiscountCode());
            textViewAmount.setText(listdiscount.get(i).getDiscountAmount());
            textViewDescription.setText(listdiscount.get(i).getDiscountDescription());
            for (int j = 0; j < soldServiceStandardDTOs.size(); j++) {
                if (soldServiceStandardDTOs.get(j).getSoldServiceStandardId().equals(listdiscount.get(i).getSoldServiceId())) {
                    textViewHeaderCouponDetails.setVisibility(View.VISIBLE);
                    layoutAppliedCouponDetails.addView(view);
                    break;
                }
            }

        }
        showOtherDiscount();

    }
    private void showOtherDiscount() {
      // Other discount is the sum of the standard rows' discounts minus the sum of the kept
      // coupons' AppliedInitialDiscount. Row discounts of 30 and coupons of 20 show 10.00. Equal
      // sums hide the row. When coupons are larger, the text becomes "00.00" and the row's
      // visibility is left as it was.
      totalDiscount_serviceAmount=0;
        totalCouponDiscountedAmount=0;
       for(int i=0;i<soldServiceStandardDTOs.size();i++){
           totalDiscount_serviceAmount=totalDiscount_serviceAmount+Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
       }
        for(int i=0;i<leadAppliedDiscountList.size();i++){
            totalCouponDiscountedAmount=totalCouponDiscountedAmount+Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountList.get(i).getAppliedInitialDiscount(), "00.00"));
        }

        if (totalCouponDiscountedAmount> totalDiscount_serviceAmount) {
            txtOtherDiscount.setText("00.00");
        } else {
            linearlayoutOtherDiscount.setVisibility(View.GONE);
            if(!((totalDiscount_serviceAmount-totalCouponDiscountedAmount)<=0)){

                linearlayoutOtherDiscount.setVisibility(View.VISIBLE);
            }
            txtOtherDiscount.setText(CommonFunction.round_string(totalDiscount_serviceAmount - totalCouponDiscountedAmount, 2));

        }
        // The coupon discount line is shown with its total only when the total is positive. There
        // is no branch that hides it.
        if(!(totalCouponDiscountedAmount<=0)){


            txtCouponDiscount.setText( CommonFunction.round_string(totalCouponDiscountedAmount, 2));
            linearlayoutCouponDiscount.setVisibility(View.VISIBLE);
        }

    }
}
