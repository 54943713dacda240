package com.info.dreampestservices.tablet.fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DiscountSetupCouponDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages_Sales;
import com.info.dreampestservices.tablet.Activity.Tab_ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.tablet.Activity.Tab_GraphImageEditActivity;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStepThirdAdapterStandard;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import de.ecotastic.android.camerautil.lib.Constant;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Third step of the sales wizard. Handles clicks for image and notes dialogs, coupon
 * application, the mark-as-lost and save actions, and navigation to later steps.
 */
public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {

    FloatingActionsMenu fabMenu;
    private FloatingActionButton fab_plus_service = null, fab_bundle;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();

    RecyclerView recyclerViewStandard;
    Tab_SalesStepThirdAdapterStandard salesStepThirdAdapterStandard;
    private String graphImages, beforeImages;

    private DpsFunctionFlow dpsFunctionFlow;

    private AppointmentInfoDtoSales appointmentInfoDto;
    private String leadID;
    private ImageView Notes_Icon, btnGraphCamera_bottonsheet, btnCamera_bottonsheet;

    private ImageView AfterImage_Icon, graph_Icon;

    LinearLayout bottomsheet_lout_addimage;
    LinearLayout bottomsheet_lout_graphimage;
    private ImageView HideBottomView, HideBottomView_graph;
    Button btnsendproposal, btnMarkasLost_sales_three;


    TextView txtApplyCoupon;
    EditText edtCouponBox;

    String servicepresent = "false";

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

                    showSelectImageDialog(104, getActivity(), beforeImages);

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
                    Intent intent = new Intent(getActivity(), Tab_BeforeAfterImages_Sales.class);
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
                        startActivityForResult(intent, 303);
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
                    String stateID = ((StateDto) StateHelper.getJSONStateFromAsset(getActivity())
                            .get(appointmentInfoDto.getServiceState())).getStateId();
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
}
