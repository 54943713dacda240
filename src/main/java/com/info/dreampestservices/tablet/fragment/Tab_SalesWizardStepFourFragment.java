/*
 * Shows the fourth step of a tablet sales wizard for one lead. It reads the lead's sold standard
 * and non-standard services from the local database, totals their prices, discounts and tax, and
 * draws one row per service plus rows for applied coupons. It then saves those totals onto the
 * appointment record before opening step five. The lead key from the fragment arguments
 * (salesDetailData) feeds every database query, image record and the next fragment's arguments.
 * onCreateView loads everything once, and onResume reloads images, the appointment record, the
 * standard services and the coupons. Photo capture goes through a camera helper whose state is
 * saved and restored with the fragment.
 */
package com.info.dreampestservices.tablet.fragment;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.fragment.SalesWizardStepFiveFragment;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment itself is the click listener for the icon and bottom-sheet image views, and onClick
 * dispatches on the view id. The wizard buttons and image lists use their own anonymous listeners.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Tab_SalesWizardStepFourFragment extends Fragment implements OnClickListener {

    Button btnCancel, btnSendProposal;
    DpsFunctionFlow dpsFunctionFlow;
    AQuery aq;
    private Gson gson;
    // Overwritten for each standard row inside setStandard, so after the row loop it holds only
    // the renewals of the last row drawn.
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();
    // Replaced on every setStandard call and then reordered in place by
    // setStandardServiceBundleHeader. Later readers, such as coupon matching and the
    // other-discount total, therefore see non-bundled rows first and then the rows grouped by
    // bundle.
    private List<SoldServiceStandardDTO> soldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> soldServiceNonStandardDTOs = new ArrayList<>();
    // Tax amounts from the most recent setStandard and setNonStandard runs. gotoStepFive adds them
    // into TaxAmount and BilledAmount.
    private double finalTaxStd = 0.00, finalTaxNonStd = 0.00;
    String salesDetailData;
    private AppointmentInfoDtoSales appointmentInfoDto;
    // Standard-service totals, all reset at the start of setStandard. taxValue_std is a fraction,
    // not a percent: a Tax of "8.25" becomes 0.0825. The taxable_ totals only include rows judged
    // taxable for the service address subtype.
    private double totalValueInitialPrice_std = 0.00, totalValueDiscount_std = 0.00, taxValue_std = 0.00,
            totalValueFinalPrice_std = 0.00, taxable_totalValueInitialPrice_std = 0.00,
            taxable_totalValueDiscount_std = 0.00, taxable_totalValueFinalPrice_std = 0.00;

    // Non-standard totals, reset at the start of setNonStandard. The _taxable values only sum rows
    // whose isTaxable() is true. taxValue_nonstd stays 0 when the service address is tax exempt.
    private double totalValueInitialPrice_nonstd = 0.00, totalValueDiscount_nonstd = 0.00, totalValueFinalPrice_nonstd = 0.00,
            totalValueInitialPrice_nonstd_taxable = 0.00, totalValueDiscount_nonstd_taxable = 0.00,
            totalValueFinalPrice_nonstd_taxable = 0.00, taxValue_nonstd = 0.00;

    private ImageView ChemicalSensitiveIcon, AfterImage_Icon, Notes_Icon, document_Icon, graph_Icon, HideBottomView, HideBottomView_graph, btnCamera_bottonsheet, btnGraphCamera_bottonsheet;

    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    private RadioGroup rgStdNonstd;
    TextView txtInitialPrice, txtDiscount, txtFinalPrice, txtTaxAmount, txtBillingAmountPrice, txtOtherDiscount,
            txtCouponDiscount;
    TextView txtInitialPriceNon, txtDiscountNon, txtFinalPriceNon, txtTaxAmountNon, txtBillingAmountPriceNon,
            txtNoNonStdAdded;
    TextView txtNoStdAdded;

    private LinearLayout layoutStandardItems, layoutNonStandardItems, layoutAppliedCouponDetails;
    LinearLayout layoutStandard, layoutNonStandard, bottomsheet_lout_addimage, bottomsheet_lout_graphimage,
            linearlayoutCouponDiscount, linearlayoutOtherDiscount, layoutBillingFrequency,
            linearlayoutTotalDiscount, linearlayoutDiscountNonstd;

    TextView textViewHeaderCouponDetails;
    CameraIntentHelper mCameraIntentHelper;
    String createdBy;
    ImageView imageViewSignature;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    // Comma-separated image file names with a trailing comma, for example "a.png,b.png,".
    // setImages and Refresh_Images rebuild them from the database, and they are used for previews
    // and for the upload limits.
    private String beforeImages, graphImages;
    private ArrayList notes_final_list;
    // Coupons of any type other than "Credit" whose sold service id matches a current standard
    // row. The list is rebuilt in onCreateView and onResume before being drawn.
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<LeadAppliedDiscountsDTO>();
    // Both totals are recomputed from zero by showOtherDiscount each time coupons are drawn.
    private double totalCouponDiscountedAmount = 0.0, totalDiscount_serviceAmount = 0.0;
    // Holds the getSoldServiceStandardId value of every standard row from the last setStandard
    // run. The coupon filter reads it, so it must be filled before that filter runs.
    ArrayList<String> listSoldServiceSysNames = new ArrayList<String>();
    // String flag passed to step five: "true" when at least one sold service exists. The Send
    // Proposal button forces it to "false" before navigating.
    String servicepresent="false";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the process-wide default handler each time the view is created, so an uncaught
        // exception on any thread goes to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        View view = inflater.inflate(R.layout.tab_activity_sales_wizard_four, container, false);
        // Must run first because it creates dpsFunctionFlow and gson, reads salesDetailData and
        // appointmentInfoDto, and binds every view the set methods below write to.
        initializeComponents(view);

        // Records in the wizard activity's static field that step four is now showing.
        Tab_SalesWizardActivity.currentfrag_sales = "4";

        // setStandard must run before the coupon filter below, because it fills
        // listSoldServiceSysNames. setNonStandard has no such dependency.
        setNonStandard();
        setStandard();

        // Keeps a coupon only if its type is not "Credit" and its sold service id belongs to a
        // current standard row. For example, a coupon on soldServiceId "S1" is kept when an S1
        // standard row exists, while any Credit entry is dropped. A null result skips the coupon
        // section entirely.
        JSONArray leadDiscounts = dpsFunctionFlow.getAllCouponCreditByLeadId(salesDetailData);
        if (leadDiscounts != null) {
            ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList1 = gson.fromJson(leadDiscounts.toString(),
                    new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                    }.getType());
            leadAppliedDiscountList.clear();

            for (int i = 0; i < leadAppliedDiscountList1.size(); i++) {
                if (!leadAppliedDiscountList1.get(i).getDiscountType().equals("Credit")) {
                    if (listSoldServiceSysNames.contains(leadAppliedDiscountList1.get(i).getSoldServiceId())) {
                        leadAppliedDiscountList.add(leadAppliedDiscountList1.get(i));
                    }
                }
            }
            setCouponDetailsOnView(leadAppliedDiscountList);
        }

        // Fills the before-image and graph-image strips that initializeComponents bound.
        setImages();
        setViewForCompleteLead();

        // The helper has to exist before onActivityCreated restores its state and before any
        // onActivityResult call reaches it. onCreateView runs ahead of both in the fragment
        // lifecycle.
        setupCameraIntentHelper();
        // Save and Continue is hidden when there is nothing sold. The flag records whether step
        // five will receive any sold services.
        if (soldServiceStandardDTOs.size() == 0 && soldServiceNonStandardDTOs.size() == 0) {
            btnSaveandContinue.setVisibility(View.GONE);
            servicepresent="false";
        }
        else
        {
           servicepresent="true";
        }

        return view;
    }

    private void setBillingFrequenciesTotal() {
        JSONArray jarrayBillFreqSumTotal = dpsFunctionFlow.getBillingFreqSum(salesDetailData);
        JSONObject jsonObject;
        for (int i = 0; i < jarrayBillFreqSumTotal.length(); i++) {
            try {
                jsonObject = jarrayBillFreqSumTotal.getJSONObject(i);
                View view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.tab_row_billing_frequencies, null);
                TextView tvBillingFrequencyTotal = (TextView) view.findViewById(R.id.tvbillingFrequencyTotal);
                tvBillingFrequencyTotal.setText("$" + CommonFunction.round_string(Double.parseDouble(jsonObject.optString("SUM(BillingFrequencyPrice)")), 2) + "/" + jsonObject.opt("BillingFrequencySysName"));
                layoutBillingFrequency.addView(view);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    Button btnSaveandContinue;

    // Creates the AQuery, database and Gson helpers, reads the lead key and its appointment
    // record, and binds and wires every button, layout and list the rest of the fragment uses.
    private void initializeComponents(View view) {

        aq = new AQuery(getActivity());
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        gson = new Gson();

        // The cast assumes the host activity is Tab_SalesWizardActivity.
        if (getArguments() != null) {
            Tab_SalesWizardActivity wizardActivity = (Tab_SalesWizardActivity) getActivity();
            wizardActivity.setScrollView();
        }

        // The lead key used as the "LeadId" value in every dpsFunctionFlow query and stored as the
        // lead id on new image records.
        salesDetailData = getArguments().getString("salesDetailData");
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(salesDetailData);
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");

        btnSaveandContinue = (Button) view.findViewById(R.id.btnsaveandcontinue_sales_four);
        btnSaveandContinue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the totals as an agreement, not a proposal, when they are saved in
                // gotoStepFive.
                gotoStepFive("agreement");
            }
        });

        btnSendProposal = (Button) view.findViewById(R.id.btnsendproposal_sales_four);
        btnSendProposal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A proposal always reaches step five with servicepresent "false", whatever was
                // sold.
                servicepresent="false";
                gotoStepFive("proposal");
            }
        });

        // These queries use the "UnSold" variants, separate from the sold queries in setStandard
        // and setNonStandard. Send Proposal is hidden only when both return empty arrays.
        JSONArray jarrayServiceStd = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", salesDetailData);
        JSONArray jarrayServiceNonStd = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", salesDetailData);

        if (jarrayServiceStd.length() == 0 && jarrayServiceNonStd.length() == 0) {
            btnSendProposal.setVisibility(View.GONE);
        }

        btnCancel = (Button) view.findViewById(R.id.btnCancel_sales_four);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous wizard step by popping the back stack, which
                // gotoStepFive also relies on when it adds step five.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        imageViewSignature = (ImageView) view.findViewById(R.id.imageViewSignature);

        layoutBillingFrequency = (LinearLayout) view.findViewById(R.id.layoutBillingFrequency);
        linearlayoutCouponDiscount = (LinearLayout) view.findViewById(R.id.linearlayoutCouponDiscount);
        linearlayoutOtherDiscount = (LinearLayout) view.findViewById(R.id.linearlayoutOtherDiscount);
        linearlayoutTotalDiscount = (LinearLayout) view.findViewById(R.id.linearlayoutTotalDiscount);
        linearlayoutDiscountNonstd = (LinearLayout) view.findViewById(R.id.linearlayoutDiscountNonstd);
        layoutStandardItems = (LinearLayout) view.findViewById(R.id.layoutStandardItems);
        layoutNonStandardItems = (LinearLayout) view.findViewById(R.id.layoutNonStandardItems);

        layoutAppliedCouponDetails = (LinearLayout) view.findViewById(R.id.layoutAppliedCouponDetails);
        textViewHeaderCouponDetails = (TextView) view.findViewById(R.id.textViewHeaderCouponDetails);


        txtInitialPrice = (TextView) view.findViewById(R.id.txtInitialPrice);
        txtDiscount = (TextView) view.findViewById(R.id.txtDiscount);
        txtFinalPrice = (TextView) view.findViewById(R.id.txtFinalPrice);
        txtTaxAmount = (TextView) view.findViewById(R.id.txtTaxAmount);
        txtBillingAmountPrice = (TextView) view.findViewById(R.id.txtBillingAmountPrice);
        txtOtherDiscount = (TextView) view.findViewById(R.id.txtOtherDiscount);
        txtCouponDiscount = (TextView) view.findViewById(R.id.txtCouponDiscount);


        txtInitialPriceNon = (TextView) view.findViewById(R.id.txtInitialPriceNon);
        txtDiscountNon = (TextView) view.findViewById(R.id.txtDiscountNon);
        txtFinalPriceNon = (TextView) view.findViewById(R.id.txtFinalPriceNon);
        txtTaxAmountNon = (TextView) view.findViewById(R.id.txtTaxAmountNon);
        txtBillingAmountPriceNon = (TextView) view.findViewById(R.id.txtBillingAmountPriceNon);
        txtNoNonStdAdded = (TextView) view.findViewById(R.id.txtNoNonStdAdded);
        txtNoStdAdded = (TextView) view.findViewById(R.id.txtNoStdAdded);

        layoutStandard = (LinearLayout) view.findViewById(R.id.layoutStandard);
        layoutNonStandard = (LinearLayout) view.findViewById(R.id.layoutNonStandard);

        listGraphImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Passes the whole comma list and the tapped index, so the preview can open on the
                // tapped image.
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });

        listAddImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long index) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        HideBottomView = (ImageView) view.findViewById(R.id.HideBottomView);
        // The two hide icons toggle the visibility of their image strips in onClick.
        HideBottomView.setOnClickListener(this);
        HideBottomView_graph = (ImageView) view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);


        btnGraphCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnGraphCamera_bottonsheet);
        // Both camera buttons are disabled by setViewForCompleteLead for a completed, won lead.
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        btnCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);

        bottomsheet_lout_addimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_graphimage);

        AfterImage_Icon = (ImageView) view.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);

        graph_Icon = (ImageView) view.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        document_Icon = (ImageView) view.findViewById(R.id.document_Icon);
        document_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView) view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        ChemicalSensitiveIcon = (ImageView) view.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);
    }

    // Rebuilds the standard section. It parses the sold standard rows, orders them into bundle
    // groups, sums prices, discounts and taxable amounts, writes the summary views and inflates
    // one view per service. It can be rerun from onResume because it resets every total,
    // listSoldServiceSysNames and layoutStandardItems before refilling them.
    private void setStandard() {
        JSONArray jarrayServiceStd = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", salesDetailData);


        Gson gson = new Gson();
        soldServiceStandardDTOs = gson.fromJson(jarrayServiceStd.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());

        // Reorders the rows and sets header and footer flags before both loops, so the totals, the
        // row order and the header layouts stay consistent.
        setStandardServiceBundleHeader();


        if (jarrayServiceStd.length() <= 0) {
            layoutStandard.setVisibility(View.GONE);
            txtNoStdAdded.setVisibility(View.VISIBLE);
        } else {
            layoutStandard.setVisibility(View.VISIBLE);
            txtNoStdAdded.setVisibility(View.GONE);

        }

        // Converts the percent to a fraction: "7" gives 0.07. An empty value or exactly "0.00"
        // leaves the rate at 0.
        taxValue_std = 00.00;
        Log.e("TAX", "..." + appointmentInfoDto.getTax());
        if (!CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("") && !appointmentInfoDto.getTax().equals("0.00")) {
            taxValue_std = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")) / 100;
        }

        totalValueInitialPrice_std = 00.00;
        totalValueDiscount_std = 00.00;
        totalValueFinalPrice_std = 00.00;
        taxable_totalValueInitialPrice_std = 00.00;
        taxable_totalValueFinalPrice_std = 00.00;
        taxable_totalValueDiscount_std = 00.00;
        finalTaxStd = 00.00;
        listSoldServiceSysNames.clear();


        // Chooses each row's initial price. Bundled rows (bundle id neither empty nor "0") use
        // InitialPrice. Unit-based services use FinalUnitBasedInitialPrice. Other services use
        // TotalInitialPrice. Missing values default to 0.
        for (int i = 0; i < soldServiceStandardDTOs.size(); i++) {
            listSoldServiceSysNames.add(soldServiceStandardDTOs.get(i).getSoldServiceStandardId());
            double totalInitialPrice = 0.00;

            if (!(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("")) &&
                    !(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("0"))) {

                totalInitialPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                        .getInitialPrice(), "00.00"));
                Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                        .getMaintenancePrice(), "00.00"));
            } else {
                if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                    totalInitialPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                            .getFinalUnitBasedInitialPrice(), "00.00"));
                    Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                            .getFinalUnitBasedMaintPrice(), "00.00"));

                } else {
                    totalInitialPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                            .getTotalInitialPrice(), "00.00"));
                    Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                            .getTotalMaintPrice(), "00.00"));

                }

                // Only for non-bundled rows: a TBD row whose InitialPrice is a positive number
                // uses that price in place of the computed total. The "TBD" text check
                // short-circuits first, so the literal "TBD" is never passed to parseDouble.
                if (soldServiceStandardDTOs.get(i).getIsTBD().equals("true") && !CommonFunction.checkString(soldServiceStandardDTOs.get(i).getInitialPrice(), "").equals("TBD") && !(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getInitialPrice(), "00.00")) <= 0.00)) {
                    totalInitialPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                            .getInitialPrice(), "00.00"));
                }
            }


            // The final total is recomputed from the running sums on each pass. With rows priced
            // 100 and 50 and discounts 10 and 0, the loop ends with initial 150, discount 10 and
            // final 140.
            totalValueInitialPrice_std = totalValueInitialPrice_std + totalInitialPrice;
            totalValueDiscount_std = totalValueDiscount_std
                    + Double.parseDouble(CommonFunction.checkString(
                    soldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
            totalValueFinalPrice_std = totalValueInitialPrice_std - totalValueDiscount_std;

            // For a lead that is Complete and Won, taxability comes from the flags stored on each
            // sold row. Otherwise it comes from a lookup by service sys name through
            // dpsFunctionFlow. Any subtype other than Residential or Commercial, or a tax-exempt
            // address, adds nothing to the taxable totals.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

                if (!appointmentInfoDto.getServiceAddrTaxExempt()) {

                    if (CommonFunction.checkString(appointmentInfoDto.getServiceAddressSubType(), "").equalsIgnoreCase("Residential")) {
                        if (soldServiceStandardDTOs.get(i).getIsResidentialTaxable().equals("true")) {

                            taxable_totalValueInitialPrice_std = taxable_totalValueInitialPrice_std
                                    + totalInitialPrice;
                            taxable_totalValueDiscount_std = taxable_totalValueDiscount_std
                                    + Double.parseDouble(CommonFunction
                                    .checkString(
                                            soldServiceStandardDTOs
                                                    .get(i)
                                                    .getDiscount(),
                                            "00.00"));
                            taxable_totalValueFinalPrice_std = taxable_totalValueInitialPrice_std
                                    - taxable_totalValueDiscount_std;
                        }
                    }
                    if (CommonFunction.checkString(appointmentInfoDto.getServiceAddressSubType(), "").equalsIgnoreCase("Commercial")) {
                        if (soldServiceStandardDTOs.get(i).getIsCommercialTaxable().equals("true")) {
                            taxable_totalValueInitialPrice_std = taxable_totalValueInitialPrice_std
                                    + totalInitialPrice;

                            taxable_totalValueDiscount_std = taxable_totalValueDiscount_std
                                    + Double.parseDouble(CommonFunction
                                    .checkString(
                                            soldServiceStandardDTOs
                                                    .get(i)
                                                    .getDiscount(),
                                            "00.00"));

                            taxable_totalValueFinalPrice_std = taxable_totalValueInitialPrice_std
                                    - taxable_totalValueDiscount_std;
                        }
                    }
                }

            } else {
                if (!appointmentInfoDto.getServiceAddrTaxExempt()) {
                    if (CommonFunction.checkString(appointmentInfoDto.getServiceAddressSubType(), "")
                            .equalsIgnoreCase("Residential")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_res(soldServiceStandardDTOs.get(i)
                                .getServiceSysName()).equals("true")) {

                            taxable_totalValueInitialPrice_std = taxable_totalValueInitialPrice_std
                                    + totalInitialPrice;
                            taxable_totalValueDiscount_std = taxable_totalValueDiscount_std
                                    + Double.parseDouble(CommonFunction
                                    .checkString(
                                            soldServiceStandardDTOs
                                                    .get(i)
                                                    .getDiscount(),
                                            "00.00"));
                            taxable_totalValueFinalPrice_std = taxable_totalValueInitialPrice_std
                                    - taxable_totalValueDiscount_std;
                        }
                    }
                    if (CommonFunction.checkString(appointmentInfoDto.getServiceAddressSubType(), "")
                            .equalsIgnoreCase("Commercial")) {
                        if (dpsFunctionFlow.getServiceTypeTaxable_com(soldServiceStandardDTOs.get(i)
                                .getServiceSysName()).equals("true")) {
                            taxable_totalValueInitialPrice_std = taxable_totalValueInitialPrice_std
                                    + totalInitialPrice;
                            taxable_totalValueDiscount_std = taxable_totalValueDiscount_std
                                    + Double.parseDouble(CommonFunction
                                    .checkString(
                                            soldServiceStandardDTOs
                                                    .get(i)
                                                    .getDiscount(),
                                            "00.00"));
                            taxable_totalValueFinalPrice_std = taxable_totalValueInitialPrice_std
                                    - taxable_totalValueDiscount_std;
                        }
                    }
                }

            }


        }
        txtInitialPrice.setText(CommonFunction.round_string(totalValueInitialPrice_std, 2));
        // The total-discount row is shown only when the summed discount is positive.
        if (totalValueDiscount_std <= 0) {
            linearlayoutTotalDiscount.setVisibility(View.GONE);
        } else {
            linearlayoutTotalDiscount.setVisibility(View.VISIBLE);

        }

        txtDiscount.setText(CommonFunction.round_string(totalValueDiscount_std, 2));
        // A negative standard total is displayed as 0.00, but the negative value itself is still
        // what gotoStepFive saves.
        if (totalValueFinalPrice_std < 0.00) {
            txtFinalPrice.setText("0.00");
        } else {
            txtFinalPrice.setText(CommonFunction.round_string(totalValueFinalPrice_std, 2));
        }


        // Exempt addresses get no tax even though taxValue_std was parsed.
        if (appointmentInfoDto.getServiceAddrTaxExempt()) {
            finalTaxStd = 0.00;
        } else {
            finalTaxStd = taxable_totalValueFinalPrice_std * taxValue_std;
        }
        txtTaxAmount.setText(CommonFunction.round_string(finalTaxStd, 2));

        // Example: a final of 140 with a taxable final of 100 at a rate of 0.0825 gives tax 8.25
        // and a billing amount of 148.25. A negative sum is displayed as 0.00.
        if ((totalValueFinalPrice_std + finalTaxStd) < 0.00) {
            txtBillingAmountPrice.setText("0.00");
        } else {
            txtBillingAmountPrice.setText(CommonFunction.round_string((totalValueFinalPrice_std + finalTaxStd), 2));
        }

        // Clears the rows from any previous run so that a rerun from onResume does not duplicate
        // them.
        layoutStandardItems.removeAllViews();
        for (int i = 0; i < soldServiceStandardDTOs.size(); i++) {

            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.tab_sales_four_adapter_standard, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


            TextView txtInitialPrice = (TextView) view.findViewById(R.id.txtInitialPrice_fourStd);
            TextView txtDiscount = (TextView) view.findViewById(R.id.txtDiscount_fourStd);
            TextView txtDiscountPercent = (TextView) view.findViewById(R.id.txtDiscountPercent_fourStd);
            TextView txtFinalPrice = (TextView) view.findViewById(R.id.txtFinalPrice_fourStd);
            TextView txtMaintenancePrice = (TextView) view.findViewById(R.id.txtMaintenancePrice_fourStd);
            TextView txtFrequency = (TextView) view.findViewById(R.id.txtFrequency_fourStd);

            TextView txtServices = (TextView) view.findViewById(R.id.txtServices_fourStd);
            TextView txtDescription = (TextView) view.findViewById(R.id.txtDescription_fourStd);
            TextView txtBillFrequency = (TextView) view.findViewById(R.id.txtBillFrequency_fourStd);
            TextView txtBundleName = (TextView) view.findViewById(R.id.txtBundleName_fourStd);
            TextView txtTotalInitialPrice = (TextView) view.findViewById(R.id.txtTotalInitialPrice_fourStd);
            TextView txtTotalMaintPrice = (TextView) view.findViewById(R.id.txtTotalMaintenancePrice_fourStd);

            LinearLayout bundleHeader = (LinearLayout) view.findViewById(R.id.bundleHeader_fourStd);
            LinearLayout layoutTotalPrice = (LinearLayout) view.findViewById(R.id.layoutTotalPrice_fourStd);
            LinearLayout MaintainHeader = (LinearLayout) view.findViewById(R.id.MaintainHeader_fourStd);
            LinearLayout bundleSubHeader = (LinearLayout) view.findViewById(R.id.bundleSubHeader_fourStd);
            LinearLayout linearlayoutrenewable = (LinearLayout) view.findViewById(R.id.linearrenewals);
            TextView txttrenewal = (TextView) view.findViewById(R.id.text_renewals);

            // Renewal records are looked up by the row's service id. Only the first one is shown,
            // as "description: $amount (frequency)", and the renewal line is hidden when none
            // exist.
            JSONArray jarrayrenewable = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail(ParamUtil.ServiceId, soldServiceStandardDTOs.get(i).getServiceId());
            gson = new Gson();
            renewableDTOS = gson.fromJson(jarrayrenewable.toString(),
                    new TypeToken<List<RenewalServiceExtDcs>>() {
                    }.getType());

            if (renewableDTOS.size() > 0) {
                linearlayoutrenewable.setVisibility(View.VISIBLE);
                txttrenewal.setText(renewableDTOS.get(0).getRenewalDescription() + ": $" + renewableDTOS.get(0).getRenewalAmount() + " (" + renewableDTOS.get(0).getRenewalFrequencySysName() + ")");
            } else {
                linearlayoutrenewable.setVisibility(View.GONE);
            }


            txtDiscount.setText("$ "
                    + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                    .getDiscount(), "00.00")), 2));
            // An empty discount percentage falls back to "0" and is shown as 0.00%.
            txtDiscountPercent.setText(CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(
                    soldServiceStandardDTOs.get(i).getDiscountPercentage(), "0")), 2) + "%");

            final double totalInitialPrice;
            final double totalMainTenancePrice;

            // Uses the same price choice as the totals loop, adding the matching maintenance
            // price, but without the TBD override. The override is handled by the display rules
            // below.
            if (!(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("")) &&
                    !(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("0"))) {

                totalInitialPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                        .getInitialPrice(), "00.00"));
                totalMainTenancePrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                        .getMaintenancePrice(), "00.00"));
            } else {
                if (dpsFunctionFlow.getIsUnitBasedService(soldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                    totalInitialPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                            .getFinalUnitBasedInitialPrice(), "00.00"));
                    totalMainTenancePrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i)
                            .getFinalUnitBasedMaintPrice(), "00.00"));

                } else {
                    totalInitialPrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getTotalInitialPrice(), "00.00"));
                    totalMainTenancePrice = Double.parseDouble(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getTotalMaintPrice(), "00.00"));
                }
            }
            // Display rules for TBD rows. Initial shows "TBD" and final "$ 0" when the price text
            // is "TBD" or not positive. A non-positive maintenance price shows "TBD" and also
            // forces final to "$ 0", even when the initial price was positive.
            if (soldServiceStandardDTOs.get(i).getIsTBD().equals("true")) {

                if (!(soldServiceStandardDTOs.get(i).getInitialPrice().equals("TBD"))) {
                    if (totalInitialPrice > 0) {
                        txtInitialPrice.setText("$ " + totalInitialPrice);
                        txtFinalPrice.setText("$ "
                                + CommonFunction.round_string(
                                CommonFunction
                                        .getfinalInitialPrice_int(
                                                String.valueOf(totalInitialPrice),
                                                soldServiceStandardDTOs.get(i)
                                                        .getDiscount()),
                                2));
                    } else {
                        txtInitialPrice.setText("TBD");
                        txtFinalPrice.setText("$ 0");
                    }
                } else {
                    txtInitialPrice.setText("TBD");
                    txtFinalPrice.setText("$ 0");

                }

                if (totalMainTenancePrice > 0) {
                    txtMaintenancePrice.setText("$ " + totalMainTenancePrice);
                } else {
                    txtMaintenancePrice.setText("TBD");
                    txtFinalPrice.setText("$ 0");
                }
            } else {
                txtInitialPrice.setText("$ " + totalInitialPrice);
                txtMaintenancePrice.setText("$ " + totalMainTenancePrice);
                // The final price comes from getfinalInitialPrice_int with the row's discount
                // string and is rounded to two decimals.
                txtFinalPrice.setText("$ "
                        + CommonFunction.round_string(
                        CommonFunction.getfinalInitialPrice_int(
                                String.valueOf(totalInitialPrice),
                                soldServiceStandardDTOs.get(i).getDiscount()), 2));

            }

            // The description is stored back on the DTO before rendering, so the HTML shown is
            // always the current catalog description for that service.
            String description = dpsFunctionFlow.getServiceDescription(soldServiceStandardDTOs.get(i).getServiceSysName());
            soldServiceStandardDTOs.get(i).setDescription("" + description);

            // On API 24 and later, the flags overload of Html.fromHtml is used with flag 0 (legacy
            // mode). Older releases use the single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                txtDescription.setText(Html.fromHtml(soldServiceStandardDTOs.get(i).getDescription(), 0));
            } else {
                txtDescription.setText(Html.fromHtml(soldServiceStandardDTOs.get(i).getDescription()));
            }
            // Bundled rows show the service name and, separately, the bundle name. Non-bundled
            // rows show "service: package" and leave the bundle name blank.
            if (!(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("")) &&
                    !(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("0"))) {

                txtServices.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTOs.get(i).getServiceSysName()));
                txtBundleName.setText(dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceStandardDTOs.get(i).getBundleId())));

            } else {

                if (CommonFunction.checkString(soldServiceStandardDTOs.get(i).getServicePackageName(), "").equals("")) {
                    txtServices.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTOs.get(i).getServiceSysName())
                            + ": "
                            + CommonFunction.removenull(soldServiceStandardDTOs.get(i).getServicePackageName()));
                } else {
                    txtServices.setText(dpsFunctionFlow.getServiceName(soldServiceStandardDTOs.get(i).getServiceSysName())
                            + ": "
                            + CommonFunction.removenull(soldServiceStandardDTOs.get(i).getServicePackageName())
                            + dpsFunctionFlow.getBundleName(CommonFunction.removenull(soldServiceStandardDTOs.get(i).getBundleId())));
                }
                txtBundleName.setText("");

            }

            // Frequency is written only when present, otherwise the layout's default text stays.
            if (soldServiceStandardDTOs.get(i).getServiceFrequency() != null
                    && !soldServiceStandardDTOs.get(i).getServiceFrequency().equalsIgnoreCase("")) {
                txtFrequency.setText(soldServiceStandardDTOs.get(i).getServiceFrequency());
            }

            // Shows the row's billing-frequency price as "$amount/frequency name", with the name
            // looked up from the master frequencies table by sys name.
            txtBillFrequency.setText("$" + CommonFunction.round_string(Double.parseDouble(soldServiceStandardDTOs.get(i).getBillingFrequencyPrice()), 2)
                    + "/"
                    + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies", soldServiceStandardDTOs.get(i).getBillingFrequencySysName()));


            // These flags come from setStandardServiceBundleHeader. They show the maintenance
            // header once before the first non-bundled row, a bundle header once before all
            // bundles, a sub-header at the start of each bundle and a totals footer on each
            // bundle's last row.
            if (soldServiceStandardDTOs.get(i).isMaintenanceHeader())
                MaintainHeader.setVisibility(View.VISIBLE);
            else
                MaintainHeader.setVisibility(View.GONE);
            if (soldServiceStandardDTOs.get(i).isBundleHeader())
                bundleHeader.setVisibility(View.VISIBLE);
            else
                bundleHeader.setVisibility(View.GONE);
            if (soldServiceStandardDTOs.get(i).isBundleSubHeader())
                bundleSubHeader.setVisibility(View.VISIBLE);
            else
                bundleSubHeader.setVisibility(View.GONE);
            if (soldServiceStandardDTOs.get(i).isBundleFooter())
                layoutTotalPrice.setVisibility(View.VISIBLE);
            else
                layoutTotalPrice.setVisibility(View.GONE);

            // Written on every row, but the totals layout is only visible on footer rows, which
            // are the rows given bundle totals.
            txtTotalMaintPrice.setText("$ " + soldServiceStandardDTOs.get(i).getBundleTotalMainTenancePrice());
            txtTotalInitialPrice.setText("$ " + soldServiceStandardDTOs.get(i).getBundleTotalInitialPrice());
            layoutStandardItems.addView(view, layoutParams);
        }
    }

    // Builds the non-standard section: totals with tax on taxable rows, summary views, and one
    // inflated row per sold non-standard service, each with its billing-frequency price. It is
    // called only from onCreateView.
    private void setNonStandard() {
        JSONArray jarrayServiceNonStd = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", salesDetailData);

        Gson gson = new Gson();
        soldServiceNonStandardDTOs = gson.fromJson(jarrayServiceNonStd.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());


        if (jarrayServiceNonStd.length() <= 0) {
            layoutNonStandard.setVisibility(View.GONE);
            txtNoNonStdAdded.setVisibility(View.VISIBLE);
        } else {
            layoutNonStandard.setVisibility(View.VISIBLE);
            txtNoNonStdAdded.setVisibility(View.GONE);

        }

        taxValue_nonstd = 00.00;
        Log.e("TAX", "..." + appointmentInfoDto.getTax());
        // For a tax-exempt address the rate stays 0, so finalTaxNonStd becomes 0 through the
        // multiplication below.
        if (!appointmentInfoDto.getServiceAddrTaxExempt()) {
            if (!CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("") && !appointmentInfoDto.getTax().equals("0.00")) {
                taxValue_nonstd = Double.parseDouble(CommonFunction.checkString(appointmentInfoDto.getTax(), "00.00")) / 100;
            }
        }

        totalValueInitialPrice_nonstd = 00.00;
        totalValueDiscount_nonstd = 00.00;
        totalValueFinalPrice_nonstd = 00.00;
        totalValueInitialPrice_nonstd_taxable = 00.00;
        totalValueFinalPrice_nonstd_taxable = 00.00;
        totalValueDiscount_nonstd_taxable = 00.00;
        finalTaxNonStd = 00.00;


        // Example: row one at 200 with discount 20 and taxable, row two at 50 and not taxable,
        // rate 0.05. This gives initial 250, final 230, taxable final 180, tax 9 and billing 239.
        for (int i = 0; i < soldServiceNonStandardDTOs.size(); i++) {

            double initialPrice = Double.parseDouble(CommonFunction.checkString(
                    soldServiceNonStandardDTOs.get(i).getInitialPrice(), "00.00"));

            totalValueInitialPrice_nonstd = totalValueInitialPrice_nonstd + initialPrice;

            totalValueDiscount_nonstd = totalValueDiscount_nonstd
                    + Double.parseDouble(CommonFunction.checkString(
                    soldServiceNonStandardDTOs.get(i).getDiscount(),
                    "00.00"));

            totalValueFinalPrice_nonstd = totalValueInitialPrice_nonstd - totalValueDiscount_nonstd;
            if (soldServiceNonStandardDTOs.get(i).isTaxable()) {
                totalValueInitialPrice_nonstd_taxable = totalValueInitialPrice_nonstd_taxable + initialPrice;

                totalValueDiscount_nonstd_taxable = totalValueDiscount_nonstd_taxable
                        + Double.parseDouble(CommonFunction.checkString(
                        soldServiceNonStandardDTOs.get(i)
                                .getDiscount(), "00.00"));

                totalValueFinalPrice_nonstd_taxable = totalValueInitialPrice_nonstd_taxable - totalValueDiscount_nonstd_taxable;
            }


        }

        txtInitialPriceNon.setText(CommonFunction.round_string(totalValueInitialPrice_nonstd, 2));
        if (totalValueDiscount_nonstd <= 0) {
            linearlayoutDiscountNonstd.setVisibility(View.GONE);
        } else {
            linearlayoutDiscountNonstd.setVisibility(View.VISIBLE);
        }
        txtDiscountNon.setText(CommonFunction.round_string(totalValueDiscount_nonstd, 2));
        // Unlike the standard section, a negative non-standard final price is shown as is.
        txtFinalPriceNon.setText(CommonFunction.round_string(totalValueFinalPrice_nonstd, 2));

        finalTaxNonStd = totalValueFinalPrice_nonstd_taxable * taxValue_nonstd;
        txtTaxAmountNon.setText(CommonFunction.round_string(finalTaxNonStd, 2));

        txtBillingAmountPriceNon.setText(CommonFunction.round_string((totalValueFinalPrice_nonstd + finalTaxNonStd), 2));

        // layoutNonStandardItems is not cleared here. This method runs only from onCreateView on a
        // freshly inflated layout.
        for (int i = 0; i < soldServiceNonStandardDTOs.size(); i++) {

            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.tab_sales_four_non_standard_adapter, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView txtDiscountPercent = (TextView) view.findViewById(R.id.txtDiscountPercent_fourNonStd);
            TextView txtServices = (TextView) view.findViewById(R.id.txtServices_fourNonStd);
            TextView txtDescription = (TextView) view.findViewById(R.id.txtDescription_fourNonStd);
            TextView txtInitialPrice = (TextView) view.findViewById(R.id.txtInitialPrice_fourNonStd);
            TextView txtDiscount = (TextView) view.findViewById(R.id.txtDiscount_fourNonStd);
            TextView txtFinalPrice = (TextView) view.findViewById(R.id.txtFinalPrice_fourNonStd);
            TextView txtFrequency = (TextView) view.findViewById(R.id.txtFrequency_fourNonStd);
            TextView txtDepartment = (TextView) view.findViewById(R.id.txtDepartment_fourNonStd);

            TextView txtBillFrequency = (TextView) view.findViewById(R.id.txtBillingFrequency_fourNonStd);
            TextView txtmaintPrice = (TextView) view.findViewById(R.id.txtmaintPrice_fourNonStd);

            txtServices.setText(soldServiceNonStandardDTOs.get(i).getServiceName());

            // Prices are shown rounded to two decimals. These same texts are read back and parsed
            // by CalculateBillingFrequencyPrice.
            txtInitialPrice.setText(CommonFunction.round_string(
                    Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i)
                            .getInitialPrice(), "00.00")), 2));
            txtDiscount.setText(CommonFunction.round_string(
                    Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i)
                            .getDiscount(), "00.00")), 2));
            txtDiscountPercent.setText(CommonFunction.round_string(
                    Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i)
                            .getDiscountPercentage(), "0")), 2));
            txtmaintPrice.setText(CommonFunction.round_string(
                    Double.parseDouble(CommonFunction.checkString(soldServiceNonStandardDTOs.get(i)
                            .getMaintenancePrice(), "0")), 2));

            if (Build.VERSION.SDK_INT >= 24) {
                txtDescription.setText(Html.fromHtml(soldServiceNonStandardDTOs.get(i).getServiceDescription(), 0));
            } else {
                txtDescription.setText(Html.fromHtml(soldServiceNonStandardDTOs.get(i).getServiceDescription()));
            }

            // An empty department sys name shows "N/A". Otherwise the department name is looked
            // up.
            if (CommonFunction.checkString(soldServiceNonStandardDTOs.get(i).getDepartmentSysname(), "").equals("")) {
                txtDepartment.setText("N/A");
            } else {
                txtDepartment.setText(dpsFunctionFlow.getDeptName(soldServiceNonStandardDTOs.get(i).getDepartmentSysname()));
            }

            if (soldServiceNonStandardDTOs.get(i).getServiceFrequency() != null
                    && !soldServiceNonStandardDTOs.get(i).getServiceFrequency().equalsIgnoreCase("")) {
                txtFrequency.setText(soldServiceNonStandardDTOs.get(i).getServiceFrequency());
            }

            // Final price is shown only when both the initial price and the discount are non-null
            // and non-empty. Otherwise the text is blank.
            if (soldServiceNonStandardDTOs.get(i).getInitialPrice() != null
                    && !soldServiceNonStandardDTOs.get(i).getInitialPrice().equals("")) {
                if (soldServiceNonStandardDTOs.get(i).getDiscount() != null
                        && !soldServiceNonStandardDTOs.get(i).getDiscount().equals("")) {
                    txtFinalPrice.setText(CommonFunction.round_string(CommonFunction
                                    .getfinalInitialPrice_int(soldServiceNonStandardDTOs.get(i).getInitialPrice(),
                                            soldServiceNonStandardDTOs.get(i).getDiscount()),
                            2));

                } else {
                    txtFinalPrice.setText("");
                }

            } else {
                txtFinalPrice.setText("");

            }

            // Passes the displayed, already rounded initial and maintenance texts instead of the
            // raw DTO values.
            CalculateBillingFrequencyPrice(soldServiceNonStandardDTOs.get(i), txtInitialPrice.getText().toString(),
                    txtmaintPrice.getText().toString(), txtBillFrequency);

            layoutNonStandardItems.addView(view, layoutParams);
        }
    }

    // Spreads a service's yearly cost over its billing frequency, using the yearly occurrence
    // counts of both frequencies from the master frequencies table. A missing count defaults to
    // "0". The result is written as "amount/billing frequency name".
    private void CalculateBillingFrequencyPrice(SoldServiceNonStandardDTO acs,
                                                String strInitialPrice, String strMaintenancePrice, TextView txtBillFrequency) {
        int serviceFrequencyOccurance = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow
                .getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", acs.getFrequencySysName()), "0"));
        int payAnnuallyOccurance = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow
                .getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",
                        acs.getBillingFrequencySysName()), "0"));

        double initialPrice = 00.00;
        double maintenancePrice = 00.00;
        double finalPrice = 00.00;
        // A price that will not parse leaves that price at 0 and does not stop the calculation.
        try {
            initialPrice = Double.valueOf(CommonFunction.checkString(strInitialPrice, "00.00"));
        } catch (NumberFormatException nfe) {
        }

        try {
            maintenancePrice = Double.valueOf(CommonFunction.checkString(strMaintenancePrice, "00.00"));
        } catch (NumberFormatException nfe) {
        }

        // One-time services use the initial price. Example: 120 with service count 1 and a billing
        // count of 12 gives 10.00 per billing period.
        if (acs.getFrequencySysName().equalsIgnoreCase("OneTime")) {
            finalPrice = (initialPrice * serviceFrequencyOccurance) / payAnnuallyOccurance;
        } else {
            boolean isMaintenancePriceCalculatingUsing = PreferenceConnector.readBoolean(getActivity(),
                    "MaintenancePriceCalculationUsing", false);
            // with the setting on, non-yearly maintenance counts one occurrence less per year
            if (acs.getFrequencySysName().equalsIgnoreCase("Yearly") || !isMaintenancePriceCalculatingUsing) {
                // Example: maintenance 50, service count 4, billing count 12 gives 16.67. With the
                // setting on and a non-yearly frequency, the formula below gives 50 × 3 / 12 =
                // 12.50.
                finalPrice = (maintenancePrice * serviceFrequencyOccurance) / payAnnuallyOccurance;
            } else {
                finalPrice = (maintenancePrice * (serviceFrequencyOccurance - 1)) / payAnnuallyOccurance;
            }
        }
        txtBillFrequency.setText(CommonFunction.round_string(finalPrice, 2)
                + "/"
                + dpsFunctionFlow.getBillFrequencyBySysName("table_sales_automation_master_frequencies",
                acs.getBillingFrequencySysName()));

    }

    // Copies the last computed totals onto the appointment record, marks it as a proposal or an
    // agreement, saves it, and replaces this fragment with step five.
    private void gotoStepFive(String request_type) {
        if (request_type.equalsIgnoreCase("proposal")) {
            appointmentInfoDto.setIsProposalFromMobile("true");
        } else {
            appointmentInfoDto.setIsProposalFromMobile("false");

        }
        // Mapping: SubTotal is standard plus non-standard initial, TotalPrice is both finals,
        // CouponDiscount is both discount sums, TaxableAmount is both taxable finals, and
        // BilledAmount is the finals plus both taxes.
        appointmentInfoDto.setSubTotalAmount(String.valueOf((totalValueInitialPrice_std + totalValueInitialPrice_nonstd)));
        appointmentInfoDto.setTotalPrice(String.valueOf((totalValueFinalPrice_std + totalValueFinalPrice_nonstd)));
        appointmentInfoDto.setCouponDiscount(String.valueOf((totalValueDiscount_std + totalValueDiscount_nonstd)));
        appointmentInfoDto.setTaxableAmount(String.valueOf((taxable_totalValueFinalPrice_std + totalValueFinalPrice_nonstd_taxable)));
        appointmentInfoDto.setTaxAmount(String.valueOf((finalTaxStd + finalTaxNonStd)));
        appointmentInfoDto.setBilledAmount(String.valueOf((totalValueFinalPrice_std + totalValueFinalPrice_nonstd
                + finalTaxStd + finalTaxNonStd)));

        // A serialization or save failure is only printed. Navigation to step five still happens.
        try {

            JSONObject jsonObject = new JSONObject(new Gson().toJson(appointmentInfoDto));
            dpsFunctionFlow.addSalesAutoGeneralInfo(jsonObject, salesDetailData);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Step five receives the lead key, "proposal" or "agreement", and the servicepresent flag
        // as serializable strings.
        Fragment fragment = new SalesWizardStepFiveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("salesDetailData", salesDetailData);
        bundle.putSerializable("request_type", request_type);
        bundle.putSerializable("servicepresent", servicepresent);

        fragment.setArguments(bundle);

        // Added to the back stack under SALES_FOUR_FRAGMENT, so Back on step five returns here and
        // onResume recalculates.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentParentViewGroup, fragment);
        fragmentTransaction.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);
        fragmentTransaction.commit();
    }

    // Bottom sheet with two choices that open the document screen or the before-image screen for
    // this lead. Each choice dismisses the sheet after launching, and nothing is launched when
    // appointmentInfoDto is null.
    private void showdocumentDetail_Dialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(getActivity(),
                R.layout.sales_addselection, null);
        dialog.setContentView(sheetView);

        final Button btndismiss = (Button) dialog.findViewById(R.id.btndismiss);


        btndismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout AddDocument_lout = (LinearLayout) dialog.findViewById(R.id.AddDocument);


        AddDocument_lout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (appointmentInfoDto != null) {
                    Intent intent = new Intent(getActivity(), Tab_AddDocument_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    startActivity(intent);
                }

                dialog.dismiss();

            }
        });

        // The same local variable is reused for the second option's layout. The first listener is
        // already attached, so reassigning it does not affect that listener.
        AddDocument_lout = (LinearLayout) dialog.findViewById(R.id.AddImage_lout);

        AddDocument_lout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (appointmentInfoDto != null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                dialog.dismiss();


            }
        });

        // The sheet's container background is cleared only after show(), when the inflated view
        // has been attached to its parent.
        dialog.show();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Needs internet. The service state sys name is mapped to a state id through the asset
            // state list, and an unknown state sends an empty id.
            case R.id.ChemicalSensitivity_Icon:

                if (CommonFunction.haveInternet(getActivity())) {

                    String stateSysName = appointmentInfoDto.getServiceState();
                    StateDto stateDto = StateHelper.getJSONStateFromAsset(getActivity()).get(stateSysName);
                    String serviceStateId = stateDto != null ? stateDto.getStateId() : "";
                    Intent intent = new Intent(getActivity(), Tab_ChemicalSensitiveContactsActivity.class);
                    intent.putExtra(ParameterUtill.AddressLine1, appointmentInfoDto.getServicesAddress1());
                    intent.putExtra(ParameterUtill.AddressLine2, appointmentInfoDto.getServiceAddress2());
                    intent.putExtra(ParameterUtill.City, appointmentInfoDto.getServiceCity());
                    intent.putExtra(ParameterUtill.StateId, serviceStateId);
                    intent.putExtra(ParameterUtill.ZipCode, appointmentInfoDto.getServiceZipcode());
                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("No internet connection", getActivity());

                }
                break;
            case R.id.AfterImage_Icon:
                showdocumentDetail_Dialog();
                break;
            // Online, notes are fetched from the server and cached by getAccountNotes. Offline,
            // the cached TABLE_ACCOUNT_NOTES rows for the account are shown instead.
            case R.id.Notes_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();

                } else {

                    String key = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray accNotes = dpsFunctionFlow.getAllAccountNotes(key, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + accNotes);
                    List<AccountNotesDTO> notes_final = new Gson().fromJson(accNotes.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());

                    if (accNotes != null && accNotes.length() > 0) {

                        showAccountNotesAlert(notes_final);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }

                }
                break;
            // Each hide icon toggles its strip between VISIBLE and GONE.
            case R.id.HideBottomView:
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
            case R.id.btnCamera_bottonsheet:
                // Location services must be on, since each image record stores the latitude and
                // longitude from the activity's location helper. Otherwise the activity's location
                // settings check runs.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnGraphCamera_bottonsheet:

                // Caps graph images at 5. split drops the trailing empty entry, so "a,b,c,d,e,"
                // gives 5 names and blocks another upload.
                if (!(CommonFunction.checkString(graphImages, "").equals(""))
                        && graphImages.split(",").length >= 5) {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    // Graph images are named with a "graph_" prefix and go through the edit
                    // activity, whose result arrives in onActivityResult with code GRAPH_IMAGE.
                    String imageNamenew = "graph_" + Constant.createImageName();
                    //call to edit image activity
                    Intent intent = new Intent(getActivity(), Tab_GraphImageEditActivity.class);
                    intent.putExtra("ImageName", imageNamenew);
                    intent.putExtra("From", "");
                    intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra(ParameterUtill.lead_id, salesDetailData);
                    startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;

            case R.id.graph_Icon:
                // Opens the graph-image gallery screen for this lead. Nothing happens if the
                // appointment record is missing.
                if (appointmentInfoDto != null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                break;
        }
    }

    // Offers camera or gallery for a new before image, both subject to the same status and
    // 10-image checks. The camera path returns through the helper callback. The gallery path
    // returns through onActivityResult under the given requestCode.
    public void showSelectImageDialog(final int requestCode, final Activity context,
                                      final String beforeImages) {


        CharSequence[] items = new CharSequence[]{"Capture New", "Gallery"};

        AlertDialog.Builder build = new AlertDialog.Builder(context);
        build.setTitle("Make your selection");
        build.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    // Both choices act only when the status is not Complete and the stage is not
                    // Won. Otherwise the tap just closes the list.
                    if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")
                            && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                        // The parameter shadows the field. With "a,b,...,j," (10 names), the split
                        // count is 10 and the upload is refused.
                        if (!(CommonFunction.checkString(beforeImages, "").equals(""))
                                && beforeImages.split(",").length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else if (mCameraIntentHelper != null) {
                            mCameraIntentHelper.startCameraIntent();
                        }
                    }
                }

                if (item == 1) {
                    if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")
                            && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                        if (!(CommonFunction.checkString(beforeImages, "").equals(""))
                                && beforeImages.split(",").length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(context, Tab_CaptureImage.class);
                            intent.putExtra(ParameterUtill.requestCode, requestCode);
                            intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            startActivityForResult(intent, requestCode);
                        }
                    }
                }

            }
        });
        AlertDialog alert_dialog = build.create();

        // Show the AlertDialog
        alert_dialog.show();
    }

    public void previewImages(String imageName, int position, String ImageType) {
        // Takes a comma list of names and an index, and opens the pager screen at that position
        // with the lead's status.
        Log.e("imageName....", imageName + "..." + beforeImages);
        if (!(CommonFunction.checkString(imageName, "").equals(""))) {
            Intent intent = new Intent(getActivity(), Tab_ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageName);
            intent.putExtra(ParameterUtill.lead_id, salesDetailData);
            intent.putExtra("title", "Image 2");
            intent.putExtra("From", "SALES");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDto.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", ImageType);

            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the camera helper first so it can handle its own capture request.
        // Codes BEFORE_IMAGE and GRAPH_IMAGE are then handled here only on RESULT_OK.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Before and graph results take the same route, differing only in the image type they
            // record. The caption dialog is shown unless ServiceAutoImageCaption is set to false,
            // and it defaults to true.
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {
                boolean temp = (PreferenceManager
                        .getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true));
                if (temp) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
            }


            if (requestCode == ParameterUtill.GRAPH_IMAGE) {
                boolean temp = (PreferenceManager
                        .getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true));
                if (temp) {
                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
            }

        }
    }

    // Handles a finished camera capture. The photo is read, shrunk with a 1024 bound and its
    // reported rotation, stamped with the current date and time, and written as a PNG to the app's
    // file location. Then it is recorded with or without a caption, and the original capture file
    // is deleted.
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {

            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                //try to read photo
                Bitmap sourceBitmap = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (sourceBitmap != null) {
                    Bitmap shrunkBitmap = BitmapHelper.shrinkBitmap(sourceBitmap, 1024, rotateXDegrees, photoUri);
                    File pictureFile = null;
                    String imageName = Constant.createImageName();
                    pictureFile = CommonFunction.getFileLocation(getActivity(), imageName);

                    // Without a target file nothing is written or recorded.
                    if (pictureFile == null) {
                        Log.d("--",
                                "Error creating media file, check storage permissions: ");
                        return;
                    }
                    FileOutputStream fos;
                    try {

                        //watermark begin
                        String dateTime = CommonFunction.getCurrentDateTimeForWatermark();
                        // PNG is lossless, so the quality value 100 has no effect. Any write
                        // failure returns before the image is recorded.
                        Bitmap final_bitmap = CommonFunction.watermark(shrunkBitmap, dateTime);

                        fos = new FileOutputStream(pictureFile);
                        final_bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (FileNotFoundException e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }


                    // Recording happens only after the watermarked file has been written, so the
                    // stored path always names an existing file.
                    boolean temp = (PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getBoolean("ServiceAutoImageCaption", true));
                    if (temp)
                        showCaptionAlert_camera(pictureFile.getPath());
                    else
                        addImage(pictureFile.getPath(), "", "");

                    try {
                        // Deletes the camera's original file once the processed copy is saved.
                        // Failures are only printed.
                        File fdelete = new File(photoUri.getPath());
                        if (fdelete.exists()) {
                            boolean isDeleted = fdelete.delete();
                            Log.e("Captured image deleted", "-->" + isDeleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int status) {

            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(getActivity()
                        .getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(getActivity()
                        .getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG)
                        .show();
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
        // The helper keeps its own capture state in the bundle, so a result that arrives after
        // recreation can still be matched.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the camera helper state. This runs after onCreateView has created the helper.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    // Records one image returned by an activity result, then reloads both strips from the
    // database. The image type argument decides whether it lands under before images or graph
    // images.
    private void Loadimage(Intent data, String Caption, String Description, String imageType) {
        imagesDetailList.clear();
        // The file name comes from the result extras under ParameterUtill.file_name.
        String imageName = data.getExtras().getString(ParameterUtill.file_name);

        // This appended value is replaced when Refresh_Images rebuilds beforeImages from the
        // database below.
        beforeImages = beforeImages + imageName + ",";
        Log.e("BRFORE IMAGES....", imageName + "..." + beforeImages);
        ImagesDetailSalesDTO dto = new ImagesDetailSalesDTO();
        dto.setCreatedBy(createdBy);
        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setModifiedBy("Mobile");
        dto.setLeadImageId(0);
        dto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        dto.setLeadImageType(imageType);
        dto.setLeadImagePath(imageName);
        dto.setLeadId(salesDetailData);
        dto.setLeadImageCaption(Caption);
        dto.setDescription(Description);
        // Coordinates come from the activity's static location helper when the record is built.
        dto.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        dto.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));

        imagesDetailList.add(dto);

        // The list holds just the one new record after the clear above. It is skipped when the
        // path is empty, and a return of -1 from addRecordInTable counts as not inserted.
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imgDto = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imgDto.getLeadImagePath(), "").equals("")) {
                    JSONObject json = new JSONObject(gson.toJson(imgDto));
                    boolean isImagesInserted = dpsFunctionFlow.addRecordInTable(json,
                            "appointment_listInfoSales_image") != -1;
                    Log.e("", "Inserted Images----->" + isImagesInserted);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Refresh_Images();
    }

    // Non-cancelable caption dialog for activity results. Save needs a caption or a description,
    // otherwise an alert asks for input and the dialog stays open. The cancel button still records
    // the image, with empty caption and description.
    private void showCaptionAlert(final Intent data, final String From) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addcaption_dialog);

        final EditText edt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btn_save = (Button) dialog.findViewById(R.id.Savebtn);
        Button btn_cancle = (Button) dialog.findViewById(R.id.Cancelbtn);
        // For graph images the cancel button is relabelled to make clear that it still saves.
        if (From.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            btn_cancle.setText("Cancel & Save Graph");
        }
        btn_save.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (edt_caption.getText().toString().trim()
                        .equals("")
                        && edt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity());
                    builder.setMessage("Please enter something to add");

                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    Loadimage(data,
                            edt_caption.getText().toString().trim(),
                            edt_description.getText().toString().trim(), From);
                    dialog.dismiss();

                }

            }
        });
        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", From);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    // Camera counterpart of showCaptionAlert. Both buttons record the saved file through addImage,
    // and only Save attaches the entered text.
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addcaption_dialog);

        final EditText edt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btn_save = (Button) dialog.findViewById(R.id.Savebtn);
        Button btn_cancle = (Button) dialog.findViewById(R.id.Cancelbtn);
        btn_save.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (edt_caption.getText().toString().trim()
                        .equals("")
                        && edt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity());
                    builder.setMessage("Please enter something to add");

                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    addImage(filepath,
                            edt_caption.getText().toString().trim(),
                            edt_description.getText().toString().trim());
                    dialog.dismiss();

                }

            }
        });
        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    // Records a camera photo as a before image, storing only the file name. For
    // "/data/files/img_12.png" it stores "img_12.png". Afterwards it reloads both strips from the
    // database.
    public void addImage(String filepath, String caption, String description) {
        imagesDetailList.clear();
        String filename = filepath.substring(filepath.lastIndexOf("/") + 1);
        beforeImages = beforeImages + filename + ",";
        Log.e("BRFORE IMAGES....", filename + "..." + beforeImages);
        ImagesDetailSalesDTO dto = new ImagesDetailSalesDTO();
        dto.setCreatedBy(createdBy);
        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setModifiedBy("Mobile");
        dto.setLeadImageId(0);
        dto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        dto.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        dto.setLeadImagePath(filename);
        dto.setLeadId(salesDetailData);
        dto.setLeadImageCaption(caption);
        dto.setDescription(description);
        dto.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        dto.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(dto);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imgDto = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imgDto.getLeadImagePath(), "").equals("")) {
                    JSONObject json = new JSONObject(new Gson().toJson(imgDto));
                    boolean isImagesInserted = dpsFunctionFlow.addRecordInTable(json, "appointment_listInfoSales_image") != -1;
                    Log.e("", "Inserted Images----->" + isImagesInserted);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Refresh_Images();
    }

    // Rebuilds both comma lists from the database, skipping empty paths, and reloads both
    // horizontal strips. It runs after every image insert and on each resume.
    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray jarr = dpsFunctionFlow.getLeadImages(salesDetailData, ParameterUtill.BEFORE_IMAGE_TYPE);
        // The result of fromJson replaces the list object that was just cleared.
        imagesDetailList = gson.fromJson(jarr.toString(),
                new TypeToken<List<ImagesDetailSalesDTO>>() {
                }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                beforeImages += imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");

        JSONArray jarrgraph = dpsFunctionFlow.getLeadImages(salesDetailData, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(jarrgraph.toString(),
                new TypeToken<List<ImagesDetailSalesDTO>>() {
                }.getType());
        graphImages = "";

        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                graphImages += graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    // First load of both image lists and strips during onCreateView.
    private void setImages() {
        JSONArray jarr = dpsFunctionFlow.getLeadImages(salesDetailData, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(jarr.toString(),
                new TypeToken<List<ImagesDetailSalesDTO>>() {
                }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                beforeImages += imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        JSONArray jarrgraph = dpsFunctionFlow.getLeadImages(salesDetailData, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(jarrgraph.toString(),
                new TypeToken<List<ImagesDetailSalesDTO>>() {
                }.getType());
        graphImages = "";

        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                graphImages += graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    // Disables both camera buttons only when the status is Complete and the stage is Won.
    private void setViewForCompleteLead() {
        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")
                && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))

        {
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
        }
    }


    // Runs each time the fragment resumes, including when it returns from step five or a launched
    // activity. It reloads images, the appointment record and the standard section. Coupons are
    // refiltered after setStandard because the filter reads listSoldServiceSysNames.
    @Override
    public void onResume() {
        Refresh_Images();
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(salesDetailData);
        setStandard();
        JSONArray leadDiscounts = dpsFunctionFlow.getAllCouponCreditByLeadId(salesDetailData);
        if (leadDiscounts != null) {
            leadAppliedDiscountList.clear();
            ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList1 = gson.fromJson(leadDiscounts.toString(),
                    new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                    }.getType());
            for (int i = 0; i < leadAppliedDiscountList1.size(); i++) {
                if (!leadAppliedDiscountList1.get(i).getDiscountType().equals("Credit")) {
                    if (listSoldServiceSysNames.contains(leadAppliedDiscountList1.get(i).getSoldServiceId())) {
                        leadAppliedDiscountList.add(leadAppliedDiscountList1.get(i));
                    }
                }
            }
            setCouponDetailsOnView(leadAppliedDiscountList);
        }
        setViewForCompleteLead();
        super.onResume();
    }

    // Orders services as non-bundled first, then grouped by bundle, and marks header/footer rows with bundle totals.
    private void setStandardServiceBundleHeader() {

        // Example: rows A (no bundle), B (bundle 7), C (no bundle), D (bundle 7), E (bundle 9) end
        // up ordered A, C, B, D, E. A gets the maintenance header, B the bundle header and
        // sub-header, D the footer with B+D totals, and E both the sub-header and the footer.
        ArrayList<SoldServiceStandardDTO> soldServiceStandardNonBundle = new ArrayList<>();
        ArrayList<SoldServiceStandardDTO> soldServiceStandardBundle = new ArrayList<>();
        ArrayList<String> soldStandardBundleId = new ArrayList<>();
        // Only the first non-bundled row gets true. Later non-bundled rows are set to false
        // explicitly.
        Boolean maintenanceHeader = true;
        Boolean headerBundle = true;
        Boolean subHeaderBundle = true;
        for (int i = 0; i < soldServiceStandardDTOs.size(); i++) {
            if (!(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("")) &&
                    !(CommonFunction.checkString(soldServiceStandardDTOs.get(i).getBundleId(), "").equals("0"))) {
                // Bundle ids are collected once each, in first-seen order, which fixes the order
                // in which bundles are drawn.
                if (!soldStandardBundleId.contains(soldServiceStandardDTOs.get(i).getBundleId())) {
                    soldStandardBundleId.add(soldServiceStandardDTOs.get(i).getBundleId());
                }
            } else {
                SoldServiceStandardDTO acs = soldServiceStandardDTOs.get(i);
                acs.setMaintenanceHeader(maintenanceHeader);
                soldServiceStandardNonBundle.add(acs);
                if (maintenanceHeader)
                    maintenanceHeader = false;
            }
        }

        for (int i = 0; i < soldStandardBundleId.size(); i++) {
            // The sub-header resets for each bundle, while headerBundle is never reset, so only
            // the very first bundled row gets the bundle header.
            subHeaderBundle = true;
            double bundleTotalMaintPrice = 0.00, bundleTotalInitialPrice = 0.00;
            for (int j = 0; j < soldServiceStandardDTOs.size(); j++) {
                if (CommonFunction.checkString(soldServiceStandardDTOs.get(j).getBundleId(), "").equals(soldStandardBundleId.get(i))) {
                    SoldServiceStandardDTO acp = soldServiceStandardDTOs.get(j);
                    acp.setBundleHeader(headerBundle);
                    acp.setBundleSubHeader(subHeaderBundle);
                    acp.setBundleFooter(false);
                    // TBD rows only add positive prices, so a "0" or negative placeholder does not
                    // lower the bundle total.
                    if (soldServiceStandardDTOs.get(j).getIsTBD().equals("true")) {

                        if (Double.parseDouble(CommonFunction.checkString(acp.getInitialPrice(),
                                "00.00")) > 0) {
                            bundleTotalInitialPrice += Double.parseDouble(CommonFunction.checkString(acp.getInitialPrice(),
                                    "00.00"));
                        }
                        if (Double.parseDouble(CommonFunction.checkString(acp.getMaintenancePrice(),
                                "00.00")) > 0) {
                            bundleTotalMaintPrice += Double.parseDouble(CommonFunction.checkString(acp.getMaintenancePrice(),
                                    "00.00"));

                        }
                    } else {
                        bundleTotalInitialPrice += Double.parseDouble(CommonFunction.checkString(acp.getInitialPrice(),
                                "00.00"));
                        bundleTotalMaintPrice += Double.parseDouble(CommonFunction.checkString(acp.getMaintenancePrice(),
                                "00.00"));
                    }
                    if (headerBundle)
                        headerBundle = false;
                    if (subHeaderBundle)
                        subHeaderBundle = false;
                    soldServiceStandardBundle.add(acp);
                }
            }
            // Every collected id came from at least one row, so the list is never empty here. The
            // last row added for the bundle becomes its footer and carries the rounded totals.
            soldServiceStandardBundle.get(soldServiceStandardBundle.size()-1).setBundleFooter(true);
            soldServiceStandardBundle.get(soldServiceStandardBundle.size()-1)
                    .setBundleTotalInitialPrice(CommonFunction.round_string(bundleTotalInitialPrice, 2));

            soldServiceStandardBundle.get(soldServiceStandardBundle.size()-1)
                    .setBundleTotalMainTenancePrice(CommonFunction.round_string(bundleTotalMaintPrice, 2));
        }
        // The shared list is refilled in place, so the renderer and later methods see the
        // reordered rows.
        soldServiceStandardDTOs.clear();
        soldServiceStandardDTOs.addAll(soldServiceStandardNonBundle);
        soldServiceStandardDTOs.addAll(soldServiceStandardBundle);
    }

    // Fetches account notes from the session base URL with CompanyKey and AccountNo as query
    // parameters. The request sends basic headers and shows a progress dialog. A successful reply
    // replaces the cached notes table and opens the notes dialog.
    private void getAccountNotes() {

        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") +
                "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String key = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("CompanyKey", key);
        builder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());
        String strUrl = builder.build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());


                // A null reply, such as a failed request, leaves the cached table untouched and
                // shows nothing.
                if (json != null) {
                    try {
                        // The cache is cleared before the length check, so an empty reply leaves
                        // it empty and shows "No Notes Available".
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

                        List<AccountNotesDTO> notes_final = new Gson().fromJson(json.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");

                            showAccountNotesAlert(notes_final);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        };

        cb.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(strUrl, JSONArray.class, cb);


    }

    // Shows the notes list in a full-width dialog and keeps a copy of the list in
    // notes_final_list. Tapping an item does nothing.
    private void showAccountNotesAlert(List<AccountNotesDTO> list) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_account_notes_dialog);
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(list);


        final Button btncancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btncancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final ListView listView = (ListView) dialog.findViewById(R.id.listofnotes);
        Tab_Account_Notes_Adapter ad = new Tab_Account_Notes_Adapter(getActivity(), list);
        ad.notifyDataSetChanged();
        listView.setAdapter(ad);
        listView.invalidate();
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        dialog.show();


        // The width and height are applied after show(), once the dialog window exists, to stretch
        // it to the screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    // Draws coupon rows only for coupons whose sold service id equals a standard row's id. The
    // coupon header is shown only if at least one row is added. It then refreshes the coupon and
    // other-discount totals.
    private void setCouponDetailsOnView(ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountDTOs) {
        textViewHeaderCouponDetails.setVisibility(View.GONE);
        layoutAppliedCouponDetails.removeAllViews();
        for (int i = 0; i < leadAppliedDiscountDTOs.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.tab_row_applied_coupondetails_stepfour, null);
            TextView txtCouponName = (TextView) view.findViewById(R.id.txtCouponName);
            TextView txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            TextView txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            txtCouponName.setText(leadAppliedDiscountDTOs.get(i).getDiscountCode());
            txtAmount.setText(leadAppliedDiscountDTOs.get(i).getDiscountAmount());
            txtDescription.setText(leadAppliedDiscountDTOs.get(i).getDiscountDescription());
            boolean doesApplicableForStandardServices = false;
            for (int j=0; j<soldServiceStandardDTOs.size(); j++)
            {
                if ((soldServiceStandardDTOs.get(j).getSoldServiceStandardId()).
                        equals((leadAppliedDiscountDTOs.get(i).getSoldServiceId())))
                {
                    doesApplicableForStandardServices=true;
                    break;
                }

            }
            if (doesApplicableForStandardServices) {
                textViewHeaderCouponDetails.setVisibility(View.VISIBLE);
                layoutAppliedCouponDetails.addView(view);
            }
        }
        showOtherDiscount();
    }

    // Splits the standard discount into coupon and other parts. "Other" is the total standard
    // service discount minus the applied initial discounts of the filtered coupons, and it is
    // shown only when positive.
    private void showOtherDiscount() {
        totalDiscount_serviceAmount = 0.0;
        totalCouponDiscountedAmount = 0.0;
        for (int i = 0; i < soldServiceStandardDTOs.size(); i++) {
            totalDiscount_serviceAmount += Double.parseDouble(CommonFunction.checkString(
                    soldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
        }

        for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
            totalCouponDiscountedAmount += Double.parseDouble(CommonFunction.checkString(
                    leadAppliedDiscountList.get(i).getAppliedInitialDiscount(), "00.00"));
        }

        // Example: service discounts of 30 with coupons of 20 show other 10.00. Coupons of 40 hide
        // the row with "00.00", and equal amounts hide it as well.
        if (totalCouponDiscountedAmount > totalDiscount_serviceAmount) {
            txtOtherDiscount.setText("00.00");
            linearlayoutOtherDiscount.setVisibility(View.GONE);
        } else {
            linearlayoutOtherDiscount.setVisibility(View.VISIBLE);

            if ((totalDiscount_serviceAmount - totalCouponDiscountedAmount) <= 0) {
                linearlayoutOtherDiscount.setVisibility(View.GONE);
            } else {
                linearlayoutOtherDiscount.setVisibility(View.VISIBLE);

            }
            txtOtherDiscount.setText(CommonFunction.round_string(
                    (totalDiscount_serviceAmount - totalCouponDiscountedAmount), 2));
        }

        // The coupon total row appears only when the filtered coupons add up to more than 0.
        if (totalCouponDiscountedAmount <= 0) {
            linearlayoutCouponDiscount.setVisibility(View.GONE);
        } else {
            txtCouponDiscount.setText(CommonFunction.round_string(totalCouponDiscountedAmount, 2));
            linearlayoutCouponDiscount.setVisibility(View.VISIBLE);

        }


    }

}
