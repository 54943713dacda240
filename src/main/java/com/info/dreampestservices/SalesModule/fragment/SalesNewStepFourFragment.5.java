package com.info.dreampestservices.SalesModule.fragment;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.Activity.ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.SalesModule.Activity.SalesNew_EditNoteDescriptionActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_Send_Proposal_Activity;
import com.info.dreampestservices.SalesModule.datasync.SalesNew_GetSalesReportTemplateByServiceForMobile;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DiscountSetupCouponDTO;
import com.info.dreampestservices.dto.DiscountSetupCreditDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages_Sales;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import de.ecotastic.android.camerautil.lib.Constant;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Step-four screen of the sales wizard: notes editing, image and graph capture,
 * account notes, chemical sensitivity contacts, mark-as-lost, sending the proposal,
 * and applying credits and coupons to the sold services.
 */
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {
    /**
     * Each notes editor has its own request code so its result can be told apart from the other
     * two; the three values must stay distinct.
     */
    public static int EDIT_CUSTOMERNOTES_REQUEST_CODE = 12545;//request code
    private TextView CustomerNotes_txt;
    private ImageView CustomerNotesEdit_img;

    public static int EDIT_PROPOSALNOTES_REQUEST_CODE = 19545;//request code
    private TextView ProposalNotes_txt;
    private ImageView ProposalNotesEdit_img;

    public static int EDIT_INTERNALNOTES_REQUEST_CODE = 12325;//request code
    private TextView InternalNotes_txt;
    private ImageView InternalNotesEdit_img;

    /**
     * Held as a comma-separated list; the graph branch counts entries by splitting on commas.
     */
    private String beforeImages;
    private String graphImages;

    private ImageView btnCamera_bottonsheet;
    private ImageView btnGraphCamera_bottonsheet;
    LinearLayout bottomsheet_lout_addimage;

    LinearLayout bottomsheet_lout_graphimage;

    private ImageView HideBottomView_graph,HideBottomView;

    private ImageView graph_Icon;
    private ImageView AfterImage_Icon;
    private ImageView Notes_Icon;
    private ImageView ChemicalSensitivity_Icon;

    private Button btnCancel;
    private Button btnSaveContinue;

    Button btnMarkasLost;
    Button btnSendProposal;

    private DpsFunctionFlow dpsFunctionFlow;
    private String leadID;

    /**
     * Credits and coupons are priced from this list, mostly from the entry at index 0, so its
     * order matters.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();

    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOsnew = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOsnew  = new ArrayList<>();

    private AppointmentInfoDtoSales appointmentInfoDtoSales;

    EditText edtCouponBox;
    TextView txtApplyCoupon;
    private TextView txtAddCredit;

    private Spinner spnCredit_stepfive;
    private ArrayAdapter<String> spinnerCreditArrayAdapter;

    /**
     * Indexed by spinner position, so index 0 has to line up with the spinner's first row, which
     * is never applied.
     */
    ArrayList<DiscountSetupCreditDTO> listCreditMaster;

    /**
     * Credits already on the lead; their amounts are summed to cap any new credit or coupon.
     */
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountCreditList = new ArrayList<>();

    /**
     * Buttons and icons are told apart by object identity, so each field must hold the very view
     * that had this fragment set as its click listener.
     */
    @Override
    public void onClick(View v) {
        if (v == CustomerNotesEdit_img) {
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
            // Saving first makes the database reads below include the edits made on this screen.
            saveServiceData();

            // Reloaded from the database rather than taken from the in-memory lists, so the
            // routing below follows what was just saved.
            JSONArray jsonArrayStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", leadID);
            listSoldServiceStandardDTOsnew = new Gson().fromJson(jsonArrayStandard.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
            }.getType());

            JSONArray jsonArrayNonStandard = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", leadID);
            listSoldServiceNonStandardDTOsnew = new Gson().fromJson(jsonArrayNonStandard.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
            }.getType());


            // Exactly one standard service that is not in a bundle, and no non-standard one. A
            // missing bundle id defaults to "0", so it counts as unbundled.
            if (listSoldServiceStandardDTOsnew.size() == 1 &&
                    CommonFunction.checkString(listSoldServiceStandardDTOsnew.get(0).getBundleId(), "0").equalsIgnoreCase("0")
                    && listSoldServiceNonStandardDTOsnew.size() == 0) {

                Log.e("Formbuilder", "Standard");



                if (CommonFunction.haveInternet(getActivity())) {

                    // The report template is requested by service and category here, and by
                    // department in the non-standard branch.
                    String serviceCategorySysName = dpsFunctionFlow.getCategorySysname(listSoldServiceStandardDTOsnew.get(0).getServiceSysName());


                        // This call gets no department value; the non-standard call gets only a
                        // department.
                        SalesNew_GetSalesReportTemplateByServiceForMobile.SalesNew_GetSalesReportTemplateByServiceForMobile(getActivity(), this,
                                listSoldServiceStandardDTOsnew.get(0).getServiceSysName(), serviceCategorySysName, "");

                } else {
                    CommonFunction.AlertBox("No Internet Connection", getActivity());
                }

            } else if (listSoldServiceNonStandardDTOsnew.size() == 1 && listSoldServiceStandardDTOsnew.size() == 0){
                Log.e("Formbuilder", "NonStandard");

                if (CommonFunction.haveInternet(getActivity())) {

                    SalesNew_GetSalesReportTemplateByServiceForMobile.SalesNew_GetSalesReportTemplateByServiceForMobile(getActivity(), this,
                            "", "", listSoldServiceNonStandardDTOsnew.get(0).getDepartmentSysname());

                } else {
                    CommonFunction.AlertBox("No Internet Connection", getActivity());
                }
            }

            else if (listSoldServiceStandardDTOsnew.size() > 0 || listSoldServiceNonStandardDTOsnew.size() > 0) {

                updateValueInDatabase();
            } else {
                // Reached only when both lists are empty.
                CommonFunction.AlertBox("To proceed, please add atleast one service to the agreement.", getActivity());
            }
        } else if (v == btnCancel) {
            // Cancel only pops the back stack and saves nothing.
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (v == btnGraphCamera_bottonsheet) {

            // At most five graph images. For example, "a,b,c,d,e" splits into 5 entries and blocks
            // another capture. Null or empty skips the split, so the count is never taken on an
            // empty string.
            if (!CommonFunction.checkString(graphImages, "").equals("") && graphImages.split(",").length >= 5) {

                Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();

            } else {

                // Capture needs location turned on. Otherwise the wizard activity is asked to
                // prompt for location settings and no capture starts.
                if (CommonFunction.CheckGpsStatus(getActivity())) {

                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");

                    // The "graph_" prefix keeps graph image names apart from other captured
                    // images.
                    String imageName = "graph_" + Constant.createImageName();


                    Intent i = new Intent(getActivity(), GraphImageEditActivity.class);
                    i.putExtra("ImageName", imageName);
                    i.putExtra("From", "");
                    i.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    i.putExtra(ParameterUtill.lead_id, leadID);
                    // The result comes back to this fragment under request code 303.
                    startActivityForResult(i, 303);

                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");

                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }

            }
        } else if (v == btnCamera_bottonsheet) {

            if (CommonFunction.CheckGpsStatus(getActivity())) {

                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                // The current before-image list goes to the dialog together with request code 104.
                showSelectImageDialog(104, getActivity(), beforeImages);

            } else {
                LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");

                SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();

            }
        } else if (v == HideBottomView_graph) {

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

            // Tablets and phones open different gallery screens with the same extras. Without
            // appointment info the tap does nothing.
            if (CompatibilityUtil.isTablet(getActivity())) {

                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(getActivity(), Tab_BeforeAfterImages_Sales.class);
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
            showdocumentDetail_Dialog();
        } else if (v == Notes_Icon) {
            // Online, notes are fetched remotely. Offline, they are read from the local store by
            // company key and account number.
            if (CommonFunction.haveInternet(getActivity())) {
                getAccountNotes();
            } else {
                String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDtoSales.getAccountNo());
                Log.e("-", "document----->" + jsonArray);

                List<AccountNotesDTO> listAccountNotes = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                }.getType());

                // An empty local result shows a message instead of an empty dialog.
                if (jsonArray != null && jsonArray.length() > 0) {
                    showAccountNotesAlert(listAccountNotes);
                } else {
                    CommonFunction.showMessage("No Notes Available", getActivity());
                }

            }
        } else if (v == ChemicalSensitivity_Icon) {
            if (CommonFunction.haveInternet(getActivity())) {

                // The service state is looked up in a map loaded from an asset, and its state id
                // is what gets passed on. The contacts screen opens only when online.
                StateDto stateDto = (StateDto) StateHelper.getJSONStateFromAsset(getActivity()).get(appointmentInfoDtoSales.getServiceState());
                String stateId = stateDto.getStateId();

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

            new AlertDialog.Builder(getActivity())
                    .setTitle("Mark as Lost!")
                    .setMessage("Are you sure to mark opportunity as lost?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The current edits are saved before the lead is synced as lost.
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

            List<SoldServiceStandardDTO> listsoldServiceStandardDTOs_SendProposal = new ArrayList<>();
            List<SoldServiceNonStandardDTO> listsoldServiceStandardDTOs_SendProposalNonStandard = new ArrayList<>();
            // Saved first so the unsold query below sees the current selections.
            saveServiceData();
            JSONArray jsonArrayStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", leadID);
            listsoldServiceStandardDTOs_SendProposal = new Gson().fromJson(jsonArrayStandard.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
            }.getType());

            JSONArray jsonArrayNonStandard = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", leadID);
            listsoldServiceStandardDTOs_SendProposalNonStandard = new Gson().fromJson(jsonArrayNonStandard.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
            }.getType());

                // A proposal needs at least one unsold standard or non-standard service.
                if (listsoldServiceStandardDTOs_SendProposal.size() > 0 ||
                        listsoldServiceStandardDTOs_SendProposalNonStandard.size() > 0) {

                Intent intent = new Intent(getActivity(), Sales_Send_Proposal_Activity.class);
                intent.putExtra(ParameterUtill.leadId, leadID);
                startActivity(intent);

            } else {
                CommonFunction.AlertBox("To proceed, please add atleast one Proposal.", getActivity());
            }


        } else if (v == txtAddCredit) {
            // Position 0 means nothing is selected.
            if (spnCredit_stepfive.getSelectedItemPosition() > 0) {
                DiscountSetupCreditDTO discountSetupCreditDTO = new DiscountSetupCreditDTO();

                int creditPosition = spnCredit_stepfive.getSelectedItemPosition();
                discountSetupCreditDTO = listCreditMaster.get(creditPosition);

                // A credit needs at least one standard service, because its base price comes from
                // the first one.
                if (listSoldServiceStandardDTOs.size() <= 0) {
                    CommonFunction.showMessage("Please take atleast one standard service", getActivity());
                } else {
                    // The same credit sys name is applied to a lead only once.
                    if (!IsCreditAlreadyApplied(leadID, discountSetupCreditDTO.getSysName())) {
                        Double discountInitial = 0D, discountMaintenance = 0D;
                        double totalInitial = 0D, totalMaint = 0D;
                        // The price source depends on the service kind. An unbundled service
                        // (bundle id empty or "0") uses its final unit-based prices when
                        // unit-based and its total prices otherwise. A bundled service uses its
                        // initial and maintenance prices. A missing price parses as 0.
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
                        // Percent credit example: 10 percent of an initial price of 200 gives 200
                        // × 10 × 0.01 = 20.
                        if (discountSetupCreditDTO.isDiscountPercent()) {
                            //Discount Percent
                            discountInitial = (Double.parseDouble(CommonFunction.checkString(discountSetupCreditDTO.getDiscountPercent(), "00.00")) * totalInitial) * 0.01;
                            discountMaintenance = (Double.parseDouble(CommonFunction.checkString(discountSetupCreditDTO.getDiscountPercent(), "00.00")) * totalMaint) * 0.01;
                        } else {
                            //Discount Amount
                            discountInitial = Double.parseDouble(CommonFunction.checkString(discountSetupCreditDTO.getDiscountAmount(), "00.00"));
                            // A flat credit uses the same amount for initial and maintenance,
                            // before each is capped.
                            discountMaintenance = Double.parseDouble(CommonFunction.checkString(discountSetupCreditDTO.getDiscountAmount(), "00.00"));
                        }
                        double totalAppliedInitialAmount = 0.00;
                        double totalAppliedMaintAmount = 0.00;
                        // Credits already applied are summed separately for initial and
                        // maintenance, each only where that credit applies.
                        for (int i = 0; i < leadAppliedDiscountCreditList.size(); i++) {
                            if (leadAppliedDiscountCreditList.get(i).isApplicableForInitial())
                                totalAppliedInitialAmount = totalAppliedInitialAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getAppliedInitialDiscount(), "00.00"));

                            if (leadAppliedDiscountCreditList.get(i).isApplicableForMaintenance())
                                totalAppliedMaintAmount = totalAppliedMaintAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountCreditList.get(i).getAppliedMaintDiscount(), "00.00"));
                        }
                        double serviceDiscount = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getDiscount(), "00.00"));
                        // The initial credit is capped at what remains after the service discount
                        // and earlier credits. With 200 total, 30 discount and 50 applied, the cap
                        // is 120. The maintenance cap below leaves out the service discount.
                        if (discountInitial > (totalInitial - serviceDiscount - totalAppliedInitialAmount)) {
                            discountInitial = (totalInitial - serviceDiscount - totalAppliedInitialAmount);
                        }
                        if (discountMaintenance > (totalMaint - totalAppliedMaintAmount)) {
                            discountMaintenance = (totalMaint - totalAppliedMaintAmount);
                        }

                        // The message depends on which side the credit applies to and got a
                        // positive amount.
                        if (discountSetupCreditDTO.isApplicableForInitial() && discountInitial > 0 && discountSetupCreditDTO.isApplicableForMaintenance() && discountMaintenance > 0) {
                            CommonFunction.showMessage("Credit applied on initial & maintenance price!", getActivity());
                        } else if (discountSetupCreditDTO.isApplicableForInitial() && discountInitial > 0) {
                            CommonFunction.showMessage("Credit applied on initial price!", getActivity());
                        } else if (discountSetupCreditDTO.isApplicableForMaintenance() && discountMaintenance > 0) {
                            CommonFunction.showMessage("Credit applied on maintenance price!", getActivity());
                        } else {
                            CommonFunction.showMessage("Credit cannot be applied!", getActivity());
                        }

                        // The spinner goes back to position 0 so the same credit is not submitted
                        // again by accident.
                        spinnerCreditArrayAdapter.notifyDataSetChanged();
                        spnCredit_stepfive.setSelection(0);
                        // The record is added with the capped amounts, whichever message was shown
                        // above.
                        addCreditDetails(discountSetupCreditDTO, listSoldServiceStandardDTOs.get(0), discountInitial, discountMaintenance);

                        // Maintenance, non-standard and agreement totals are recalculated so the
                        // new credit shows on screen.
                        calculateMaintenanceServiceDiscount_prices();
                        calculateNonStdServiceDiscount_prices();
                        setAgreementPricingInfo();
                        setAgreementMaintenancePricinginfo();

                    } else {
                        CommonFunction.showMessage("Credit already applied!", getActivity());
                    }
                }
                // The credit list is rebuilt after any attempt made with a selected credit.
                setCreditDropDown();
            } else {
                CommonFunction.showMessage("Please select credit", getActivity());

            }
        } else if (v == txtApplyCoupon) {

            // The keyboard is hidden at the end of this block only when validation passes.
            if (validateCoupon()) {

                // The coupon is looked up by trimmed code; null means the code is unknown.
                DiscountSetupCouponDTO discountSetupCouponDTO = dpsFunctionFlow.getAllCouponDetailByCouponCode(edtCouponBox.getText().toString().trim());

                if (discountSetupCouponDTO != null) {
                    if (listSoldServiceStandardDTOs.size() <= 0) {
                        CommonFunction.showMessage("Please take atleast one standard service", getActivity());
                    } else {
                        // The checks run in order: active and valid, not already on this lead,
                        // then for "OneTime" usage not already used on the account.
                        if (discountSetupCouponDTO.isActive() && isCouponValid(discountSetupCouponDTO)) {
                            if (!IsCouponAlreadyApplied(leadID, discountSetupCouponDTO.getSysName())) {

                                if (discountSetupCouponDTO.getUsage().equals("OneTime") && dpsFunctionFlow.isOneTimeCouponAlreadyAppliedonAccount(appointmentInfoDtoSales.getAccountNo(), discountSetupCouponDTO.getSysName())) {
                                    CommonFunction.showMessage("Coupon already applied on account", getActivity());
                                } else {
                                Double discountAmount = 0D;
                                double totalInitial = 0D;
                                // A service-based coupon goes on the first standard service whose
                                // sys name matches; the break stops after that one service.
                                if (discountSetupCouponDTO.isServiceBased()) {
                                    boolean isCouponAppliedOnService = false;
                                    for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                                        if (discountSetupCouponDTO.getServiceSysName().equals(listSoldServiceStandardDTOs.get(i).getServiceSysName())) {

                                            // Reset for each matching service so no price carries
                                            // over from an earlier one.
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

                                            // Set before the price check, then cleared when the
                                            // price is zero or less, so that case ends with
                                            // "cannot be applied".
                                            isCouponAppliedOnService = true;

                                            if (totalInitial <= 0) {
                                                isCouponAppliedOnService = false;
                                                break;
                                            } else {
                                                double serviceDiscount = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                                double totalAppliedAmount = 0.00;
                                                for (int a = 0; a < leadAppliedDiscountCreditList.size(); a++) {
                                                    // Only initial credits on this same service count
                                                    // toward the cap.
                                                    if (leadAppliedDiscountCreditList.get(a).isApplicableForInitial() && leadAppliedDiscountCreditList.get(a).getServiceSysName().equals(listSoldServiceStandardDTOs.get(i).getServiceSysName()))
                                                        totalAppliedAmount = totalAppliedAmount + Double.valueOf(CommonFunction.checkString(leadAppliedDiscountCreditList.get(a).getAppliedInitialDiscount(), "00.00"));

                                                }

                                                if (discountAmount > (totalInitial - serviceDiscount - totalAppliedAmount)) {
                                                    discountAmount = (totalInitial - serviceDiscount - totalAppliedAmount);
                                                }
                                                // When nothing remains to discount, this returns
                                                // with no message, leaves the code in the box, and
                                                // skips hiding the keyboard.
                                                if (discountAmount <= 0) {
                                                    return;
                                                }
                                                edtCouponBox.setText("");

                                                // The coupon is added onto the service's own
                                                // discount, so later caps subtract it. For example,
                                                // 10 plus 15 is stored as "25.0".
                                                double totalDiscount = serviceDiscount + discountAmount;
                                                listSoldServiceStandardDTOs.get(i).setDiscount("" + totalDiscount);

                                                addCouponDetails(discountSetupCouponDTO, listSoldServiceStandardDTOs.get(i), discountAmount);
                                                // The service views are refreshed before the totals
                                                // are recalculated.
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

                                    if (!isCouponAppliedOnService) {
                                        CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                    }

                                } else {
                                    // A coupon that is not service-based goes on the first
                                    // standard service and uses the same price-source rules as
                                    // credits.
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
                                        // The computed percent amount is written back into the
                                        // coupon so the recorded coupon carries the money amount.
                                        discountSetupCouponDTO.setDiscountAmount("" + discountAmount);
                                    } else {
                                        //Discount Amount
                                        discountAmount = Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountAmount(), "00.00"));

                                    }

                                    // A zero or negative base price rejects the coupon before any
                                    // cap is worked out.
                                    if (totalInitial <= 0) {
                                        CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                    } else {
                                        double serviceDiscount = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getDiscount(), "00.00"));
                                        double totalAppliedAmount = 0.00;
                                        for (int a = 0; a < leadAppliedDiscountCreditList.size(); a++) {
                                            // Unlike the service-based branch, every initial
                                            // credit on the lead counts here, whatever its
                                            // service.
                                            if (leadAppliedDiscountCreditList.get(a).isApplicableForInitial())
                                                totalAppliedAmount = totalAppliedAmount + Double.valueOf(CommonFunction.checkString(leadAppliedDiscountCreditList.get(a).getAppliedInitialDiscount(), "00.00"));
                                        }

                                        // Same cap as for credits. With 100 total, 0 discount, 30
                                        // applied and a 90 coupon, the coupon becomes 70.
                                        if (discountAmount > (totalInitial - serviceDiscount - totalAppliedAmount)) {
                                            discountAmount = (totalInitial - serviceDiscount - totalAppliedAmount);
                                        }
                                        if (discountAmount > 0) {
                                            edtCouponBox.setText("");

                                            // Stored as a string; string concatenation gives a
                                            // form such as "70.0".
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
                                            // This return skips hiding the keyboard below.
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

                // Closes the keyboard once a coupon attempt has been handled.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtCouponBox.getWindowToken(), 0);
            }
        }
        }
}
