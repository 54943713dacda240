package com.info.dreampestservices.SalesModule.fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

/**
 * Sales step four screen. Besides handling clicks and focus changes, it receives Volley responses
 * through DoorToDoor_VolleyCallback.
 */
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback{
    TextView txtSubtotalDiscountAmount;
    TextView txtOtherDiscountAmount;

    TextView txtApplyCoupon;
    Button btnMarkasLost,btnSendProposal;
    LinearLayout lstAgreementCheckList;
    private TextView txtSubtotalCreditAmount, txtSubtotal_maintenance, txtPriceInfo_totalCredit, txtTotalCreditAmount_maintenance,
            txtTaxAmount_maintenance,txtTotalPrice_maintenance, txtTotalDueAmt_maintenance;
    LinearLayout layoutAccountsCreditMain;
    LinearLayout layoutAppliedCreditDetailsOnAccount, layoutAppliedCreditDetails;
    LinearLayout layoutAppliedCouponDetails;
    LinearLayout layoutCouponList_pricinginfo, layoutCreditList_pricinginfo;
    LinearLayout layoutCreditHeader, layoutCreditHeader_maintenance;
    EditText edtCouponBox;
    private LinearLayout layoutCouponDiscount, layoutOtherDiscount;
    private TextView txtPriceInfo_otherdiscount;

    //________________________________________  Maintenance Service Attributes _________________________________________________________//

    private double intTotalMaintenanceDiscount = 0, intInitialPriceMaintenance = 0, intMaintenancePriceMaintenance = 0;

    //________________________________________  END _________________________________________________________//
    LinearLayout markAsLost_lout;
    /**
     * btnSaveContinue is bound to the id btnSaveAndContinue, so search by id rather than field
     * name.
     */
    private Button btnCancel, btnSaveContinue;
    private Spinner spnCredit_stepfive, TaxCode_spn;

    /**
     * One checkbox per calendar month, bound from ids of the same names.
     */
    private CheckBox January_chx, February_chx, March_chx, April_chx, May_chx, June_chx, July_chx, August_chx, September_chx,
            October_chx, November_chx, December_chx;

    private TextView CustomerNotes_txt, ProposalNotes_txt, InternalNotes_txt, tvSubtotal_pricinginfo, tvCouponDiscount_pricinginfo,
            tvTotalprice_pricinginfo, tvTaxamount_pricinginfo, tvBillingAmount_pricinginfo, txtAddCredit;
    private ImageView CustomerNotesEdit_img, ProposalNotesEdit_img, InternalNotesEdit_img, HideBottomView, btnCamera_bottonsheet ,
            HideBottomView_graph, btnGraphCamera_bottonsheet, ChemicalSensitivity_Icon, AfterImage_Icon, graph_Icon, Notes_Icon;
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private LinearLayout layoutBillingFrequency, layoutMaintenanceCreditDetail, layoutNonStandardItems, layoutStandardItems;

    private HorizontalListView horizontalListViewBeforeImage, listGraphImages_bottomsheet;
    /**
     * Each string is passed whole to previewImages together with the tapped list position.
     */
    private String beforeImages, graphImages;



    /**
     * Every lookup assumes the id exists in the inflated layout: a missing id yields null, and the
     * setOnClickListener call after it throws NullPointerException. Call this before any of these
     * fields is used.
     */
    private void initializeViews(View view) {

        layoutStandardItems = view.findViewById(R.id.layoutStandardItems);
        layoutNonStandardItems = view.findViewById(R.id.layoutNonStandardItems);


        CustomerNotesEdit_img = view.findViewById(R.id.CustomerNotesEdit_img);
        // This fragment is the single click listener for all these views, so onClick must tell
        // them apart by the clicked view.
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
        // Shown on every init, whatever visibility the layout declares.
        markAsLost_lout.setVisibility(View.VISIBLE);
        btnSaveContinue = view.findViewById(R.id.btnSaveAndContinue);
        btnSaveContinue.setOnClickListener(this);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        horizontalListViewBeforeImage = view.findViewById(R.id.listBeforeImages_sales_one);
        // The listener reads beforeImages when the item is tapped, not when it is created, so a
        // value assigned after this method runs is the one previewed.
        horizontalListViewBeforeImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long id) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        listGraphImages_bottomsheet = view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long id) {
                // Same handler shape as the before-image list, but with the graph image type, so
                // the preview knows which set the position refers to.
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

        // These fields use the tv..._pricinginfo names but bind to ids ending in _salesFive; a
        // layout rename must change the ids here, not the field names.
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
        // The field name carries a stepfive suffix though it lives in the step four fragment; the
        // layout id matches that suffix.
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


        // This branch runs only after every view field above is assigned, so the credit methods
        // see bound views; moving it earlier would leave later fields null if those methods use
        // them. With a connection the credits already applied on the account are fetched,
        // otherwise only the credit dropdown is set up.
        if (CommonFunction.haveInternet(getActivity())) {
            getAlreadyAppliedCreditOnAccount();
        } else {
            setCreditDropDown();
        }
    }

    /**
     * The maintenance totals are zeroed before setupStandardService runs, so values from an
     * earlier call don't carry into the new one.
     */
    private void SetupService() {
        //Maintenance
        intInitialPriceMaintenance = 0;
        intMaintenancePriceMaintenance = 0;

        intTotalMaintenanceDiscount = 0;
        setupStandardService();
    }
}
