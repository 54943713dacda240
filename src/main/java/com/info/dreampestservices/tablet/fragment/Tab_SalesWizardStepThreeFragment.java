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

public class Tab_SalesWizardStepThreeFragment extends Fragment implements View.OnClickListener {

    View view = null;

    Runnable runnable;
    Button btnCancel, btnSaveAndContinue, btnsendproposal, btnMarkasLost_sales_three;
    EditText edtNonStandardDescription, edtNonstd_termsandcondition, edtCouponBox;

    Handler handler = new Handler();

    AQuery aq;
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
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    private ArrayList<String> serviceSysNameFromServerList;
    ArrayList<CategoriesDTO> categoriesDtoArrayList = new ArrayList<>();
    private ArrayList<String> departmentNameList;
    private ArrayList<String> categoriesNameList;
    private ArrayList<String> categoriesSysNameList;
    private ArrayList<String> departmentSysNameList;
    private ArrayList<String> serviceNameList;
    private ArrayList<String> serviceSysNameList;
    private ArrayList<String> categoriesServiceMasterNameList;
    private ArrayList<String> pakageNameList;
    private ArrayList<String> pakageSysNameList;
    private ArrayList<String> serviceidList;
    private ArrayList<String> pakageidList;
    private ArrayList<String> frequencyNameList;
    private ArrayList<String> frequencySysNameList;
    ArrayList<SalesServicesPakageDetailsDTO> frequenciesDTOs = new ArrayList<>();
    private ArrayList<String> frequencyIdList;
    private ArrayList<String> service_frequencyNameList;
    private ArrayList<String> service_frequencySysNameList;
    private ArrayList<String> bill_frequencyNameList;
    private ArrayList<String> bill_frequencySysNameList;
    ArrayList<SalesServicesDTO> serviceDtoArrayList = new ArrayList<>();

    private EditText objectFocus;

    ArrayList<SalesServicesDTO> plusServiceDtoArrayList = new ArrayList<>();
    ArrayList<SalesServicesDTO> plusServiceDtoArrayList_new = new ArrayList<>();
    ArrayList<SalesServicesPakageDTO> pakageDtoArrayList = new ArrayList<>();
    boolean IsMatchData_new = false;
    private boolean isValidateStd;
    String servicepresent = "false";
    Boolean isCoupon = true;
    private ArrayList<String> plus_service_name;
    private ArrayList<String> plus_service_sysname;

    private ArrayList<String> bundleNameList;
    private ArrayList<String> bundleIdList;
    private ArrayList notes_final_list;
    private ArrayList<FrequenciesDTO> listBillingFreq;

    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList = new ArrayList<>();
    private double totalCouponDiscountedAmount = 0.0;
    private double totalDiscount_serviceAmount = 0.0;
    LinearLayout renewable_linear, RenewzbleHeader_threeStd;
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();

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

}
