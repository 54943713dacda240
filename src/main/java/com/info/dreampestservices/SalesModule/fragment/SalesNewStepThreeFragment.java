/*
 * Runs the third sales-wizard screen for one lead. It lists the lead's sold standard and custom
 * (non-standard) services, and lets the user edit units, prices and discounts, apply or remove
 * coupons, manage renewal prices, attach images and documents, view account notes and mark the
 * lead lost. Data comes from DpsFunctionFlow as JSON arrays, which Gson parses into the DTO lists
 * held in fields; the two RecyclerView adapters change those same lists through their listener
 * callbacks. Edits to the lists reach storage when saveServiceData runs on Save & Continue, while
 * deletions, renewal edits and image or document inserts are written at once. onCreateView must
 * run init before any method that touches views, and onResume reloads the lead, services, images
 * and coupon rows each time the screen comes back; service screens return with request code 109 or
 * 110, which onActivityResult uses to choose the tab to show.
 */
package com.info.dreampestservices.SalesModule.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.Activity.SalesNew_EditNoteDescriptionActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_AddBundleService;
import com.info.dreampestservices.SalesModule.Activity.Sales_CustomService;
import com.info.dreampestservices.SalesModule.Activity.Sales_StandardPlusService;
import com.info.dreampestservices.SalesModule.Activity.Sales_StandardService;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.SalesModule.adapter.SalesStepThirdAdapterNonStandard;
import com.info.dreampestservices.SalesModule.adapter.SalesStepThirdAdapterStandard;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CurrentServicesDTO;
import com.info.dreampestservices.dto.DiscountSetupCouponDTO;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadAppliedDiscountsDTO;
import com.info.dreampestservices.dto.RenewalServiceExtDcs;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandard_PricingParamDTO;
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.fragment.SalesWizardStepFiveFragment;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.ipaulpro.afilechooser.utils.FileUtils;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every view that init wires with
 * setOnClickListener(this) is dispatched through the single switch in onClick by view id.
 */
public class SalesNewStepThreeFragment extends Fragment implements View.OnClickListener {
    View view = null;
    /**
     * Assigned only here and never changed in this class, so it stays true; it is passed to both
     * adapters and saved as the lead's IsCouponApplied flag in saveServiceData.
     */
    Boolean isCoupon = true;
    private Gson gson;
    /**
     * leadStatus and leadStage start from the arguments and the stored lead, and
     * setupStandardService overwrites both from appointmentInfoDto on every reload. beforeImages
     * and graphImages are comma-joined image file names ending in a comma, rebuilt by
     * Refresh_Images. docFilePath holds the path of the last file picked through the chooser.
     */
    private String leadID, createdBy, leadStatus, leadStage, branchSysName, beforeImages, graphImages, docFilePath;
    DpsFunctionFlow dpsFunctionFlow;
    EditText edtCouponBox;
    LinearLayout RenewzbleHeader_threeStd, header_custom;
    CardView clickViewLayout;
    private Button btnSaveContinue, btnCancel, btnMarkasLost, btnSendProposal, btnBeforeImages, btnGraphImage, btnUploadDocument;
    TextView txtApplyCoupon, txtOtherDiscountAmount, txtAddServices;
    LinearLayout StandardLout_tab, CustomLout_tab;
    /**
     * Kept parallel to listSoldServiceStandardDTOs: setStandardServiceBundleHeader rebuilds it
     * with one ServiceSysName per entry in the same order, and the delete handler removes the same
     * index from both lists so their positions keep matching. It stays null until the first
     * regrouping runs.
     */
    private ArrayList<String> serviceSysNameFromServerList;
    /**
     * Both service lists are replaced by new Gson-built lists on each reload, and
     * setupStandardService and setupNonStandard build a new adapter over whichever list object is
     * current at that moment.
     */
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
    /**
     * Applied coupons and credits for the lead, split by DiscountType: entries typed "Credit" go
     * to leadAppliedCreditList and every other type to leadAppliedDiscountList. Only the discount
     * list is drawn as coupon rows and counted in the other-discount total; both lists are written
     * back in saveServiceData.
     */
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountList = new ArrayList<>();
    private ArrayList<LeadAppliedDiscountsDTO> leadAppliedCreditList = new ArrayList<>();
    /**
     * Totals recomputed from zero by showOtherDiscount each time it runs; no other method in this
     * class reads them.
     */
    private double totalCouponDiscountedAmount = 0, totalDiscount_serviceAmount = 0;
    SalesStepThirdAdapterStandard salesStepThirdAdapterStandard;
    SalesStepThirdAdapterNonStandard salesStepThirdAdapterNonStandard;
    CameraIntentHelper mCameraIntentHelper;
    LinearLayout renewable_linear, layoutAppliedCouponDetails, layoutCoupon_main_stepthree, markAsLost_lout;
    /**
     * Renewal rows for the lead, replaced from storage by setupRenewabledata and saveServiceData.
     * The row listeners built in setupRenewabledata look entries up by the index captured when
     * each row was made.
     */
    ArrayList<RenewalServiceExtDcs> renewableDTOS = new ArrayList<>();
    ScrollView rootScroll;
    RecyclerView recyclerViewStandard, recyclerViewNonStandard;
    private ImageView document_Icon, AfterImage_Icon, graph_Icon, HideBottomView, btnCamera_bottonsheet, btnGraphCamera_bottonsheet, HideBottomView_graph, ChemicalSensitiveIcon, Notes_Icon;
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private AppointmentInfoDtoSales appointmentInfoDto;
    /**
     * Reused as scratch: Loadimage and addImage clear it and put in the single new image, and
     * Refresh_Images replaces it with the stored before images.
     */
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    private ArrayList<CurrentServicesDTO> CurrentServicesList = new ArrayList<>();
    private HorizontalListView horizontalListViewBeforeImage, listGraphImages_bottomsheet, listAddImages_bottomsheet, horizontalListViewGraphImage;
    /**
     * Request code for the renewal-description editor; onActivityResult writes the returned text
     * into description_edttxt.
     */
    public static int Renewable_Code = 19545;
    /**
     * Request code for the document chooser started in showChooser; the picked file is handled in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 6384;
    /**
     * description_edttxt is the renewal description view that receives the editor's result;
     * setupRenewabledata leaves it on the last row it builds, and each row's edit icon points it
     * at that row before starting the editor.
     */
    TextView description_edttxt, txtstandard_tab, txtcustom_tab;
    View dividercustom_tab, dividerstandard_tab;
    /**
     * Scratch list for a picked document; it is cleared and refilled with a single entry on each
     * pick before insertion.
     */
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();
    private LinearLayout linear_otherdiscount;

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so all
     * inputs arrive through getArguments instead.
     */
    public SalesNewStepThreeFragment() {
    }

    /**
     * onCreate runs before onCreateView, so the DpsFunctionFlow made here is ready for the lead
     * lookup there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
    }

    /**
     * Reads the lead id, status and branch from the arguments, loads the stored lead, wires the
     * views and camera helper, then loads the lead's stored coupons and credits. init must run
     * before setCouponDetailsOnView and setViewForCompleteLead, since both use views it assigns.
     * The service lists are not loaded here; onResume does that right after.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.sales_new_steptwo_fragment, container, false);
        // Installs TopExceptionHandler as the default handler for uncaught exceptions on every
        // thread of the process, not only for this fragment.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Sales_MainActivity.currentfrag_sales = "3";
        // getArguments must hold a bundle, or this call throws. The status read here is later
        // replaced in setupStandardService by the stored lead's status.
        leadID = getArguments().getString(ParameterUtill.leadId);
        leadStatus = getArguments().getString("statusSysName");
        branchSysName = getArguments().getString("BranchSysName");
        // The lead record loaded here feeds the whole screen; the stage taken from it decides
        // whether saveServiceData writes anything, since nothing is saved once it is "Won".
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        leadStage = appointmentInfoDto.getStageSysName();
        gson = new Gson();
        // Used as CreatedBy on new image and document records and as ModifiedBy when the lead is
        // saved.
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
        // AQuery instance that getAccountNotes uses for the notes request and its progress dialog.
        aq = new AQuery(getActivity());
        init(view);
        setupCameraIntentHelper();
        // Coupons and credits already stored for the lead are read once here; later changes stay
        // in the two lists until saveServiceData writes them. A null result skips the split and
        // leaves both lists empty.
        JSONArray jsonArray = dpsFunctionFlow.getAllCouponCreditByLeadId(leadID);
        if (jsonArray != null) {
            ArrayList<LeadAppliedDiscountsDTO> list = gson.fromJson(jsonArray.toString(),
                    new TypeToken<List<LeadAppliedDiscountsDTO>>() {
                    }.getType());

            // Both lists are cleared before the split, so afterwards they hold exactly what
            // storage returned.
            leadAppliedDiscountList.clear();
            leadAppliedCreditList.clear();
            for (int i = 0; i < list.size(); i++) {
                // Example: three stored entries typed Credit, X and Y give one entry in
                // leadAppliedCreditList and two in leadAppliedDiscountList; only those two become
                // coupon rows.
                if (list.get(i).getDiscountType().equals("Credit")) {
                    leadAppliedCreditList.add(list.get(i));
                } else {
                    leadAppliedDiscountList.add(list.get(i));
                }
            }
            setCouponDetailsOnView(leadAppliedDiscountList);

        }
        // Runs after init so the buttons and fields it toggles already exist.
        setViewForCompleteLead();
        return view;
    }

    /**
     * Editing is locked only for a lead that is both Complete and Won: the two camera buttons,
     * add-service link, coupon box and apply link are disabled. The mark-lost button is hidden
     * when either condition holds, so a Complete lead in another stage keeps editing but loses
     * mark-lost. Nothing in this class enables those views again, so once disabled they stay
     * disabled for this view.
     */
    private void setViewForCompleteLead() {

        //Disable controls for a completed, won lead
        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equals("Won")) {
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
            txtAddServices.setEnabled(false);
            edtCouponBox.setEnabled(false);
            txtApplyCoupon.setEnabled(false);
        }

        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            btnMarkasLost.setVisibility(View.GONE);
        } else {
            btnMarkasLost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on first display and on each return from a child screen: reloads the lead, rebuilds
     * both service lists and adapters from storage, reloads the image strips, redraws coupon rows
     * from the in-memory lists and reapplies the lock. Unsaved edits to the service lists are
     * replaced here by what is stored, while the coupon and credit lists keep their in-memory
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        // SetupService must come after the lead reload, because setupStandardService copies status
        // and stage from appointmentInfoDto.
        SetupService();
        Refresh_Images();
        setCouponDetailsOnView(leadAppliedDiscountList);
        setViewForCompleteLead();
    }

    /**
     * Reloads only the custom services from storage; their list and header show when any exist and
     * are hidden otherwise, in which case no new adapter is built. Called when the custom-service
     * screen returns.
     */
    private void SetupNonstandard() {
        JSONArray jsonArray = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
        Gson gson = new Gson();
        listSoldServiceNonStandardDTOs = gson.fromJson(jsonArray.toString(),
                new com.google.gson.reflect.TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());
        if (listSoldServiceNonStandardDTOs.size() > 0) {
            recyclerViewNonStandard.setVisibility(View.VISIBLE);
            header_custom.setVisibility(View.VISIBLE);
            setupNonStandard();
        } else {
            recyclerViewNonStandard.setVisibility(View.GONE);
            header_custom.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new non-standard adapter over the current listSoldServiceNonStandardDTOs and binds
     * it. The callbacks change that list in place, so their changes are stored by saveServiceData
     * unless a reload replaces the list first.
     */
    private void setupNonStandard() {
        LinearLayoutManager gridLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        recyclerViewNonStandard.setLayoutManager(gridLayoutManager1);
        salesStepThirdAdapterNonStandard = new SalesStepThirdAdapterNonStandard(getActivity(), listSoldServiceNonStandardDTOs, leadStatus, leadStage, isCoupon,
                getActivity(), new SalesStepThirdAdapterNonStandard.BtnClickListener() {
            @Override
            public void onDeleteBtnClick(int position) {
                // Deletion is written to storage at once by SoldServiceNonStandardId and then the
                // same index leaves the list; position is the one passed when the button was
                // tapped, so it must still match the list when Ok is pressed.
                final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("Delete Sevice");  //Set Alert dialog title here
                alert.setMessage("Do you want to delete Service?"); //Message here

                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() { // On click functionality set here
                    public void onClick(DialogInterface dialog, int id) {
                        dpsFunctionFlow.delete_servicelist_item_nonstandard(listSoldServiceNonStandardDTOs.get(position).getSoldServiceNonStandardId());
                        listSoldServiceNonStandardDTOs.remove(position);
                        salesStepThirdAdapterNonStandard.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "Service deleted sucessfully", Toast.LENGTH_LONG).show();
                    }
                });
                alert.setNegativeButton("Cancel", null);
                alert.show();  //show alert dialog
            }

            @Override
            public void onCheckedBtnClick(int position, boolean isChecked) {
                listSoldServiceNonStandardDTOs.get(position).setSold(isChecked);
            }

            @Override
            public void onEdittxtClick(int position, String value, String value_persent, EditText editTextDiscount, EditText editTextDiscount_percent) {
                listSoldServiceNonStandardDTOs.get(position).setDiscount(value.toString());
                listSoldServiceNonStandardDTOs.get(position).setDiscountPercentage(value_persent);
                Double intialvalue;
                Double f = 0.0;
                Double discountvalue = Double.parseDouble(value.toString());
                intialvalue = Double.parseDouble(listSoldServiceNonStandardDTOs.get(position).getInitialPrice());

                if (discountvalue > intialvalue) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage("Discount should be less than Initial Price");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            editTextDiscount.setText("00.00");
                            editTextDiscount_percent.setText("0");
                            listSoldServiceNonStandardDTOs.get(position).setDiscount("00.00");
                            listSoldServiceNonStandardDTOs.get(position).setDiscountPercentage("0");
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onCheckedBtnClick_taxable(int position, boolean isChecked) {
                listSoldServiceNonStandardDTOs.get(position).setTaxable(isChecked);

            }

            @Override
            public void onEditnonService(int position) {
                Intent i = new Intent(getActivity(), Sales_CustomService.class);
                i.putExtra("leadid", appointmentInfoDto.getLeadId());
                i.putExtra("DepartmentSysname", listSoldServiceNonStandardDTOs.get(position).getDepartmentSysname());

                i.putExtra("ServiceName", listSoldServiceNonStandardDTOs.get(position).getServiceName());
                i.putExtra("Frequency", listSoldServiceNonStandardDTOs.get(position).getServiceFrequency());
                i.putExtra("BillingFrequency", listSoldServiceNonStandardDTOs.get(position).getBillingFrequencySysName());
                i.putExtra("initialprice", listSoldServiceNonStandardDTOs.get(position).getInitialPrice());
                i.putExtra("maintainanceprice", listSoldServiceNonStandardDTOs.get(position).getMaintenancePrice());
                i.putExtra("discount", listSoldServiceNonStandardDTOs.get(position).getDiscount());
                i.putExtra("discountper", listSoldServiceNonStandardDTOs.get(position).getDiscountPercentage());
                i.putExtra("Nonstandardid", listSoldServiceNonStandardDTOs.get(position).getSoldServiceNonStandardId());
                i.putExtra("description", listSoldServiceNonStandardDTOs.get(position).getServiceDescription());
                i.putExtra("internalnotes", listSoldServiceNonStandardDTOs.get(position).getInternalNotes());
                i.putExtra("termscondition", listSoldServiceNonStandardDTOs.get(position).getNonStdServiceTermsConditions());
                i.putExtra("casestr", "Edit");
                startActivityForResult(i, 109);
            }

            @Override
            public void onEdittxtFocus(int position) {
            }
        });
        recyclerViewNonStandard.setAdapter(salesStepThirdAdapterNonStandard);
        recyclerViewNonStandard.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterNonStandard.notifyDataSetChanged();
    }

    /**
     * Reloads both service lists from storage and rebuilds both adapters. The clear calls empty
     * the old list objects before the new ones are assigned, which also empties whatever the
     * previous adapters were still holding.
     */
    private void SetupService() {
        listSoldServiceStandardDTOs.clear();
        JSONArray jsonArray = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        Gson gson = new Gson();
        listSoldServiceStandardDTOs = gson.fromJson(jsonArray.toString(), new com.google.gson.reflect.TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());


        listSoldServiceNonStandardDTOs.clear();
        JSONArray jsonArrayNon = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
        listSoldServiceNonStandardDTOs = gson.fromJson(jsonArrayNon.toString(), new com.google.gson.reflect.TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());
        // setupNonStandard is called even for an empty custom list, and unlike SetupNonstandard it
        // does not change the custom list's visibility.
        setupStandardService();
        setupNonStandard();
    }


    /**
     * Refreshes leadStatus and leadStage from the stored lead, recomputes the other-discount total
     * and regroups the list by bundle before the adapter is built, so rows arrive in grouped order
     * with their header and footer flags set. The inline callbacks change
     * listSoldServiceStandardDTOs and the coupon and credit lists in place.
     */
    private void setupStandardService() {
        leadStatus = appointmentInfoDto.getStatusSysName();
        leadStage = appointmentInfoDto.getStageSysName();

        showOtherDiscount();
        setStandardServiceBundleHeader();
        LinearLayoutManager gridLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        recyclerViewStandard.setLayoutManager(gridLayoutManager1);
        salesStepThirdAdapterStandard = new SalesStepThirdAdapterStandard(getActivity(), listSoldServiceStandardDTOs, isCoupon, leadStatus, leadStage,
                new SalesStepThirdAdapterStandard.BtnClickListener() {
                    @Override
                    public void onDeleteBtnClick(int position) {
                        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle("Delete Sevice");  //Set Alert dialog title here
                        alert.setMessage("Do you want to delete Service?"); //Message here

                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() { // On click functionality set here
                            public void onClick(DialogInterface dialog, int id) {
                                // Matching credits are removed from a copy while the original list
                                // is walked, so the loop index stays valid; the original is then
                                // refilled from the copy.
                                ArrayList<LeadAppliedDiscountsDTO> temploreationlist = new ArrayList<>(leadAppliedCreditList);

                                for (int i = 0; i < leadAppliedCreditList.size(); i++) {

                                    if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                        dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(i).getDiscountSysName());
                                        temploreationlist.remove(leadAppliedCreditList.get(i));
                                    }
                                }
                                leadAppliedCreditList.clear();
                                leadAppliedCreditList.addAll(temploreationlist);
                                // A second pass over the refilled credit list, walking from the
                                // end so removing index j does not shift entries still to be
                                // visited.
                                for (int j = leadAppliedCreditList.size() - 1; j >= 0; j--) {

                                    if (leadAppliedCreditList.get(j).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                        dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedCreditList.get(j).getDiscountSysName());
                                        leadAppliedCreditList.remove(j);
                                    }
                                }

                                // Coupons are removed walking backward for the same reason:
                                // removing index i leaves the lower indices still to be visited in
                                // place.
                                for (int i = leadAppliedDiscountList.size() - 1; i >= 0; i--) {

                                    if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                        dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountList.get(i).getDiscountSysName());
                                        leadAppliedDiscountList.remove(i);
                                    }
                                }
                                // Redrawing the coupon rows also recomputes the other-discount
                                // total from the trimmed list.
                                setCouponDetailsOnView(leadAppliedDiscountList);

                                // A blank or "0" BundleId marks a standalone service and any other
                                // value groups entries into a bundle; the sold toggle, the
                                // price-edit handler and setStandardServiceBundleHeader use the
                                // same test.
                                if (CommonFunction.checkString((listSoldServiceStandardDTOs.get(position).getBundleId()), "").equals("") ||
                                        CommonFunction.checkString((listSoldServiceStandardDTOs.get(position).getBundleId()), "").equals("0")) {

                                    // The renewal and service rows are deleted from storage by
                                    // ServiceId before the entry leaves the list, because the id
                                    // is read from that entry.
                                    dpsFunctionFlow.delete_servicelist_item_Renewable(listSoldServiceStandardDTOs.get(position).getServiceId());
                                    dpsFunctionFlow.delete_servicelist_item(listSoldServiceStandardDTOs.get(position).getServiceId());
                                    listSoldServiceStandardDTOs.remove(position);
                                    // setupRenewabledata redraws renewal rows from storage so the
                                    // deleted renewal disappears, and SaveStandardService rewrites
                                    // every remaining standard entry, including any unsaved
                                    // in-memory edits.
                                    setupRenewabledata();
                                    SaveStandardService();

                                    // The same index is removed from the parallel name list so
                                    // both lists keep matching positions.
                                    serviceSysNameFromServerList.remove(position);
                                    salesStepThirdAdapterStandard.notifyDataSetChanged();
                                } else {
                                    // Bundle case: walks backward through the whole list removing
                                    // every entry with the same BundleId, so each removal leaves
                                    // the entries still ahead valid. Example: bundle entries at 2
                                    // and 4 are removed as 4 then 2, and 2 still points at the
                                    // right entry.
                                    String BundleId = listSoldServiceStandardDTOs.get(position).getBundleId();
                                    for (int j = listSoldServiceStandardDTOs.size() - 1; j >= 0; j--) {
                                        if (BundleId.equals(listSoldServiceStandardDTOs.get(j).getBundleId())) {
                                            dpsFunctionFlow.delete_servicelist_item_Renewable(listSoldServiceStandardDTOs.get(j).getServiceId());
                                            dpsFunctionFlow.delete_servicelist_item(listSoldServiceStandardDTOs.get(j).getServiceId());
                                            listSoldServiceStandardDTOs.remove(j);
                                            SaveStandardService();
                                            setupRenewabledata();
                                            serviceSysNameFromServerList.remove(j);

                                        }
                                    }
                                }
                                // Regrouping after a deletion moves the header, sub-header and
                                // footer flags and the bundle totals onto the entries that remain.
                                setStandardServiceBundleHeader();
                                showOtherDiscount();
                                salesStepThirdAdapterStandard.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "Service deleted sucessfully", Toast.LENGTH_LONG).show();
                            }
                        });
                        alert.setNegativeButton("Cancel", null);
                        alert.show();  //show alert dialog
                    }

                    @Override
                    public void onEditBtnClick(int position) {
                        if (dpsFunctionFlow.get_isplus_present(listSoldServiceStandardDTOs.get(position).getServiceSysName())) {
                            Intent i = new Intent(getActivity(), Sales_StandardPlusService.class);
                            i.putExtra("leadid", appointmentInfoDto.getLeadId());
                            i.putExtra("ServiceSysName", listSoldServiceStandardDTOs.get(position).getServiceSysName());
                            i.putExtra("casestr", "Edit");
                            startActivityForResult(i, 110);
                        } else {
                            Intent i = new Intent(getActivity(), Sales_StandardService.class);
                            i.putExtra("leadid", appointmentInfoDto.getLeadId());
                            i.putExtra("ServiceSysName", listSoldServiceStandardDTOs.get(position).getServiceSysName());
                            i.putExtra("casestr", "Edit");
                            startActivityForResult(i, 110);
                        }
                    }

                    @Override
                    public void onCheckedBtnClick(int position, boolean isChecked) {
                        if (CommonFunction.checkString((listSoldServiceStandardDTOs.get(position).getBundleId()), "").equals("") ||
                                CommonFunction.checkString((listSoldServiceStandardDTOs.get(position).getBundleId()), "").equals("0")) {
                            if (isChecked) {
                                boolean flag = false;

                                // One confirmation is raised per matching sold entry; flag keeps
                                // the direct path below from running, so nothing changes until the
                                // user answers.
                                for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                                    if (listSoldServiceStandardDTOs.get(i).isSold() &&
                                            listSoldServiceStandardDTOs.get(i).getServiceSysName().equals(listSoldServiceStandardDTOs.get(position).getServiceSysName())) {
                                        flag = true;

                                        // The index is copied into a final local because the
                                        // dialog listener runs later and a lambda or inner class
                                        // can only capture effectively final variables.
                                        final int position1 = i;
                                        new AlertDialog.Builder(getActivity())
                                                .setMessage("Are you sure you want to sold this Service?")
                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        // Yes: this entry takes the requested state, the
                                                        // earlier sold entry the opposite one, and every
                                                        // coupon or credit tied to either follows its
                                                        // service. Example: checking entry 3 while entry 1
                                                        // with the same name is sold leaves 3 sold and 1
                                                        // unsold, with the coupons of 3 applied and those of
                                                        // 1 not applied.
                                                        listSoldServiceStandardDTOs.get(position).setSold(isChecked);
                                                        listSoldServiceStandardDTOs.get(position1).setSold(!isChecked);
                                                        salesStepThirdAdapterStandard.notifyDataSetChanged();

                                                        int i;

                                                        for (i = 0; i < leadAppliedCreditList.size(); i++) {
                                                            if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                                                leadAppliedCreditList.get(i).setApplied(isChecked);
                                                            }
                                                            if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position1).getSoldServiceStandardId())) {
                                                                leadAppliedCreditList.get(i).setApplied(!isChecked);
                                                            }
                                                        }
                                                        for (i = 0; i < leadAppliedDiscountList.size(); i++) {
                                                            if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                                                leadAppliedDiscountList.get(i).setApplied(isChecked);
                                                            }
                                                            if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position1).getSoldServiceStandardId())) {
                                                                leadAppliedDiscountList.get(i).setApplied(!isChecked);
                                                            }
                                                        }
                                                    }
                                                })
                                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // No: the entry is set to the opposite of the
                                                        // requested state and the list redrawn, so the
                                                        // checkbox shows the refusal.
                                                        listSoldServiceStandardDTOs.get(position).setSold(!isChecked);
                                                        dialog.dismiss();
                                                        salesStepThirdAdapterStandard.notifyDataSetChanged();
                                                    }
                                                })
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .show();
                                    }
                                }
                                // No other sold entry shares the name, so the change is applied at
                                // once and coupons and credits whose SoldServiceId matches take
                                // the same applied state.
                                if (!flag) {
                                    listSoldServiceStandardDTOs.get(position).setSold(isChecked);
                                    for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                                        if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                            leadAppliedCreditList.get(i).setApplied(isChecked);
                                        }
                                    }
                                    for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
                                        if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                            leadAppliedDiscountList.get(i).setApplied(isChecked);
                                        }
                                    }
                                }
                            } else {
                                // Unchecking never prompts: the service is marked not sold and its
                                // coupons and credits not applied.
                                listSoldServiceStandardDTOs.get(position).setSold(isChecked);

                                for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                                    if (leadAppliedCreditList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                        leadAppliedCreditList.get(i).setApplied(isChecked);
                                    }
                                }
                                for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
                                    if (leadAppliedDiscountList.get(i).getSoldServiceId().equals(listSoldServiceStandardDTOs.get(position).getSoldServiceStandardId())) {
                                        leadAppliedDiscountList.get(i).setApplied(isChecked);
                                    }
                                }

                            }
                        } else {
                            //bundle
                            listSoldServiceStandardDTOs.get(position).setSold(isChecked);
                            // Every entry in the bundle, this one included, takes the same sold
                            // state; coupon and credit applied flags are not changed on this path.
                            String BundleId = listSoldServiceStandardDTOs.get(position).getBundleId();
                            for (int j = listSoldServiceStandardDTOs.size() - 1; j >= 0; j--) {
                                if (BundleId.equals(listSoldServiceStandardDTOs.get(j).getBundleId())) {
                                    listSoldServiceStandardDTOs.get(j).setSold(isChecked);
                                }
                            }
                        }

                        salesStepThirdAdapterStandard.notifyDataSetChanged();
                    }

                    @Override
                    public void onEdittxtClick(int position, String value, String value_persent, EditText editTextDiscount, EditText editTextDiscount_percent,
                                               String total_initialprice, String total_maintainceprice, String caseflag) {
                        // Stays 0 unless a bundle entry is flagged as footer, so bundle totals go
                        // to index 0 when none is.
                        int footer_position = 0;
                        if (value.length() > 0) {
                            // Unit change: unit-based prices are the unit count times the plain
                            // prices, rounded to two places. Example: initial 40, maintenance 15
                            // and 3 units give 120 and 45; the renewal price is then recalculated
                            // from the new unit-based initial price.
                            if (caseflag.equalsIgnoreCase("unit")) {
                                listSoldServiceStandardDTOs.get(position).setUnit(value);
                                String disunit_initialprice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getInitialPrice(), "00.00")) *
                                        Double.parseDouble(value.toString()), 2);
                                String disunit_maintianceprice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getMaintenancePrice(), "00.00")) *
                                        Double.parseDouble(value.toString()), 2);
                                listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice(disunit_initialprice);
                                listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice(disunit_maintianceprice);
                                Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getFinalUnitBasedInitialPrice());
                            } else if (caseflag.equalsIgnoreCase("initial_price")) {
                                listSoldServiceStandardDTOs.get(position).setInitialPrice(value);
                                listSoldServiceStandardDTOs.get(position).setDiscountPercentage(value_persent);
                                String disunit_initialprice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getUnit(), "00.00")) *
                                        Double.parseDouble(value.toString()), 2);
                                listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice(disunit_initialprice);
                            } else if (caseflag.equalsIgnoreCase("maint_price")) {
                                listSoldServiceStandardDTOs.get(position).setMaintenancePrice(value);
                                String disunit_initialprice = CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getUnit(), "00.00")) *
                                        Double.parseDouble(value.toString()), 2);
                                listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice(disunit_initialprice);
                            } else {
                                // Discount change: stores amount and percent, then alerts when the
                                // amount is above the stored plain initial price, whose Ok resets
                                // fields and entry to 00.00 and 0. Example: initial 80 with a
                                // discount of 95 alerts, a discount of 80 does not. The check does
                                // not use the unit-based total.
                                listSoldServiceStandardDTOs.get(position).setDiscount("" + value);
                                listSoldServiceStandardDTOs.get(position).setDiscountPercentage(value_persent);

                                Double intialvalue;
                                Double f = 0.0;

                                Double discountvalue = Double.parseDouble(value.toString());
                                intialvalue = Double.parseDouble(listSoldServiceStandardDTOs.get(position).getInitialPrice());

                                if (discountvalue > intialvalue) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                                    dialog.setMessage("Discount should be less than Initial Price");
                                    dialog.setCancelable(false);
                                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            editTextDiscount.setText("00.00");
                                            editTextDiscount_percent.setText("0");
                                            listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                                            listSoldServiceStandardDTOs.get(position).setDiscountPercentage("0");

                                        }
                                    });
                                    dialog.show();
                                }
                            }
                            // The totals passed by the adapter are written before the renewal
                            // call, which reads the total initial price back from the entry.
                            showOtherDiscount();
                            listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(total_initialprice);
                            listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(total_maintainceprice);

                            if (caseflag.equalsIgnoreCase("only_totalvalueset")) {
                                setupRenewabledata();
                            } else {
                                // Renewal recalculation is skipped only for "only_totalvalueset",
                                // which just redraws the renewal rows.
                                Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());
                            }
                        } else {
                            // Empty input resets only the named field: unit clears both unit-based
                            // prices, maintenance price clears its unit-based price, initial price
                            // also clears the discount and percent, and discount clears amount and
                            // percent.
                            if (caseflag.equalsIgnoreCase("unit")) {
                                listSoldServiceStandardDTOs.get(position).setUnit(value);
                                listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice("00.00");
                                listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice("00.00");
                            } else if (caseflag.equalsIgnoreCase("maint_price")) {
                                listSoldServiceStandardDTOs.get(position).setMaintenancePrice("00.00");
                                listSoldServiceStandardDTOs.get(position).setFinalUnitBasedMaintPrice("00.00");
                            } else if (caseflag.equalsIgnoreCase("initial_price")) {
                                listSoldServiceStandardDTOs.get(position).setInitialPrice("00.00");
                                listSoldServiceStandardDTOs.get(position).setDiscountPercentage("0");
                                listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                                listSoldServiceStandardDTOs.get(position).setFinalUnitBasedInitialPrice("00.00");
                            } else if (caseflag.equalsIgnoreCase("discount")) {
                                listSoldServiceStandardDTOs.get(position).setDiscount("00.00");
                                listSoldServiceStandardDTOs.get(position).setDiscountPercentage("0");
                            }
                            showOtherDiscount();
                            listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(total_initialprice);
                            listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(total_maintainceprice);
                            if (caseflag.equalsIgnoreCase("only_totalvalueset")) {
                                setupRenewabledata();
                            } else {
                                Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());
                            }
                        }
                        //bundle case
                        if (CommonFunction.checkString((listSoldServiceStandardDTOs.get(position).getBundleId()), "").equals("") ||
                                CommonFunction.checkString((listSoldServiceStandardDTOs.get(position).getBundleId()), "").equals("0")) {
                        } else {
                            // Bundle totals sum every entry of the bundle, unit-based services
                            // adding their unit-based prices and others their plain prices,
                            // missing values counting as 00.00. Example: a unit-based entry at 120
                            // and 45 plus a plain one at 60 and 20 give footer totals 180 and 65.
                            double base_val = 0;
                            double price_val = 0;
                            String BundleId = listSoldServiceStandardDTOs.get(position).getBundleId();
                            for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
                                if (BundleId.equals(listSoldServiceStandardDTOs.get(j).getBundleId())) {
                                    // getIsUnitBasedService returns a string, compared here with
                                    // "true"; any other value counts as not unit-based.
                                    if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                                        base_val = base_val + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getFinalUnitBasedInitialPrice(), "00.00"));
                                        price_val = price_val + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getFinalUnitBasedMaintPrice(), "00.00"));
                                    } else {
                                        base_val = base_val + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getInitialPrice(), "00.00"));
                                        price_val = price_val + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getMaintenancePrice(), "00.00"));
                                    }
                                    if (listSoldServiceStandardDTOs.get(j).isBundleFooter()) {
                                        footer_position = j;
                                    }
                                }
                            }
                            listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(total_initialprice);
                            listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(total_maintainceprice);

                            // The rounded totals are written to the footer entry only.
                            listSoldServiceStandardDTOs.get(footer_position).setBundleTotalInitialPrice(CommonFunction.round_string(base_val, 2));
                            listSoldServiceStandardDTOs.get(footer_position).setBundleTotalMainTenancePrice(CommonFunction.round_string(price_val, 2));
                            Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());
                        }
                    }

                    //add an add-on to a sold standard service
                    @Override
                    public void onbtn_click_addon(int position) {
                        Intent i = new Intent(getActivity(), Sales_StandardPlusService.class);
                        i.putExtra("leadid", appointmentInfoDto.getLeadId());
                        i.putExtra("ServiceSysName", listSoldServiceStandardDTOs.get(position).getServiceSysName());
                        i.putExtra("casestr", "Add");
                        startActivityForResult(i, 110);
                    }

                    @Override
                    public void onEdittxtClick_parameter(int position, int pos_parameterss, String priceperunit_value, String initialprice_value,
                                                         String mainteancepprice_value, String total_initialprice, String total_maintainceprice,
                                                         String edit_case) {

                        Gson gson = new Gson();
                        ArrayList<SoldServiceStandard_PricingParamDTO> addOnDTOList = gson.fromJson(CommonFunction.checkString(listSoldServiceStandardDTOs.get(position).getAdditionalParameterPriceDcs(), "[]"),
                                new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                                }.getType());

                        if (edit_case.equals("parameter_unit")) {
                            addOnDTOList.get(pos_parameterss).setUnit(priceperunit_value);
                            addOnDTOList.get(pos_parameterss).setFinalInitialUnitPrice(initialprice_value);
                            addOnDTOList.get(pos_parameterss).setFinalMaintUnitPrice(mainteancepprice_value);
                        } else if (edit_case.equals("parameter_total_initial")) {
                            addOnDTOList.get(pos_parameterss).setFinalInitialUnitPrice(initialprice_value);
                        } else if (edit_case.equals("parameter_total_maint")) {
                            addOnDTOList.get(pos_parameterss).setFinalMaintUnitPrice(mainteancepprice_value);
                        }


                        listSoldServiceStandardDTOs.get(position).setTotalInitialPrice(total_initialprice);
                        listSoldServiceStandardDTOs.get(position).setTotalMaintPrice(total_maintainceprice);
                        // "only_totalvalueset" matches none of the three parameter cases, so only
                        // the totals change and the renewal rows are just redrawn; every other
                        // case recalculates the renewal price.
                        if (edit_case.equalsIgnoreCase("only_totalvalueset")) {
                            setupRenewabledata();
                        } else {
                            Calculation_RenewablePrice(listSoldServiceStandardDTOs.get(position).getServiceId(), listSoldServiceStandardDTOs.get(position).getTotalInitialPrice());
                        }

                        // Serializing with the list type gives a JSON array, stored back on the
                        // entry as its string form.
                        JsonElement jsonElement = new Gson().toJsonTree(addOnDTOList,
                                new TypeToken<List<SoldServiceStandard_PricingParamDTO>>() {
                                }.getType());
                        if (!(CommonFunction.checkString(jsonElement.toString(), "").equals(""))) {
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            listSoldServiceStandardDTOs.get(position).setAdditionalParameterPriceDcs(jsonArray.toString());
                        } else {
                            listSoldServiceStandardDTOs.get(position).setAdditionalParameterPriceDcs("");
                        }
                    }

                    @Override
                    public void onEdittxtFocus(int position) {
                    }
                });
        recyclerViewStandard.setAdapter(salesStepThirdAdapterStandard);
        recyclerViewStandard.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterStandard.notifyDataSetChanged();
    }

    /**
     * Looks up every view used later and wires the click listeners; each listener given this goes
     * through onClick. The send-proposal button and custom header start hidden and the mark-lost
     * row visible; setViewForCompleteLead then decides the mark-lost button itself.
     */
    private void init(View view) {
        btnMarkasLost = (Button) view.findViewById(R.id.btnMarkasLost);
        btnMarkasLost.setOnClickListener(this);

        btnSendProposal = (Button) view.findViewById(R.id.btnSendProposal);
        btnSendProposal.setVisibility(View.GONE);

        linear_otherdiscount = (LinearLayout) view.findViewById(R.id.linear_otherdiscount);

        header_custom = (LinearLayout) view.findViewById(R.id.header_custom);
        header_custom.setVisibility(View.GONE);
        clickViewLayout = (CardView) view.findViewById(R.id.clickViewLayout);
        dividerstandard_tab = view.findViewById(R.id.dividerstandard_tab);
        dividercustom_tab = view.findViewById(R.id.dividercustom_tab);
        txtcustom_tab = (TextView) view.findViewById(R.id.txtcustom_tab);
        txtstandard_tab = (TextView) view.findViewById(R.id.txtstandard_tab);
        CustomLout_tab = (LinearLayout) view.findViewById(R.id.CustomLout_tab);
        CustomLout_tab.setOnClickListener(this);
        StandardLout_tab = (LinearLayout) view.findViewById(R.id.StandardLout_tab);
        StandardLout_tab.setOnClickListener(this);
        edtCouponBox = (EditText) view.findViewById(R.id.edtCouponBox);
        txtAddServices = (TextView) view.findViewById(R.id.txtAddServices);
        txtAddServices.setOnClickListener(this);
        recyclerViewStandard = (RecyclerView) view.findViewById(R.id.recycler_view_standard);
        recyclerViewNonStandard = (RecyclerView) view.findViewById(R.id.recycler_view_non_standard);
        layoutAppliedCouponDetails = (LinearLayout) view.findViewById(R.id.layoutAppliedCouponDetails);
        layoutCoupon_main_stepthree = (LinearLayout) view.findViewById(R.id.layoutCoupon_main_stepthree);
        renewable_linear = (LinearLayout) view.findViewById(R.id.renewable_linear);
        RenewzbleHeader_threeStd = (LinearLayout) view.findViewById(R.id.RenewzbleHeader_threeStd);
        txtApplyCoupon = (TextView) view.findViewById(R.id.txtApplyCoupon);
        txtApplyCoupon.setOnClickListener(this);
        txtOtherDiscountAmount = (TextView) view.findViewById(R.id.txtOtherDiscountAmount);
        markAsLost_lout = (LinearLayout) view.findViewById(R.id.markAsLost_lout);
        markAsLost_lout.setVisibility(View.VISIBLE);

        btnSaveContinue = (Button) view.findViewById(R.id.btnSaveAndContinue);
        btnSaveContinue.setOnClickListener(this);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        horizontalListViewBeforeImage = (HorizontalListView) view.findViewById(R.id.listBeforeImages_sales_one);
        // Tapping a thumbnail previews the before images starting at that position in the comma
        // list held in beforeImages.
        horizontalListViewBeforeImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        listGraphImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listGraphImages_bottomsheet);
        // Tapping a graph thumbnail previews the graph images from that position in graphImages.
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });

        // The two hide buttons toggle the visibility of the image and graph panels in onClick.
        HideBottomView = (ImageView) view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        HideBottomView_graph = (ImageView) view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);
        btnGraphCamera_bottonsheet = ((ImageView) view.findViewById(R.id.btnGraphCamera_bottonsheet));
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        btnCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);
        bottomsheet_lout_addimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_graphimage);

        AfterImage_Icon = (ImageView) view.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);

        graph_Icon = (ImageView) view.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        //chemical sensetivity icon
        ChemicalSensitiveIcon = (ImageView) view.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);
    }

    //go to forth step
    private void goToStepFour() {
        // Replaces this fragment with step four in the shared container, passing only the lead id.
        // The transaction goes on the back stack under SALES_THREE_FRAGMENT, so Back returns here
        // and onResume reloads the screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ParameterUtill.leadId, leadID);
        Fragment fragment = new SalesNewStepFourFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentParentViewGroup, fragment);
        fragmentTransaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
        fragmentTransaction.commit();
    }

    //onClick of buttons
    @Override
    public void onClick(View v) {
        // Tab clicks only change which list and coupon controls are shown; they do not reload
        // service data.
        switch (v.getId()) {
            case R.id.CustomLout_tab:
                // Custom tab: hides renewals, applied coupons and the other-discount total, shows
                // the custom list and header, and swaps the tab colours. The coupon box and apply
                // link are made INVISIBLE rather than GONE, so they still take their space in the
                // layout.
                RenewzbleHeader_threeStd.setVisibility(View.GONE);
                renewable_linear.setVisibility(View.GONE);
                layoutCoupon_main_stepthree.setVisibility(View.VISIBLE);
                layoutAppliedCouponDetails.setVisibility(View.GONE);
                linear_otherdiscount.setVisibility(View.GONE);

                edtCouponBox.setVisibility(View.INVISIBLE);
                txtApplyCoupon.setVisibility(View.INVISIBLE);
                txtAddServices.setVisibility(View.VISIBLE);
                recyclerViewStandard.setVisibility(View.GONE);
                recyclerViewNonStandard.setVisibility(View.VISIBLE);
                header_custom.setVisibility(View.VISIBLE);
                dividercustom_tab.setBackground(getActivity().getDrawable(R.color.colorPrimaryDark));
                txtcustom_tab.setTextColor(getActivity().getColor(R.color.colorPrimaryDark));
                dividerstandard_tab.setBackground(getActivity().getDrawable(R.color.login_button_bg));
                txtstandard_tab.setTextColor(getActivity().getColor(R.color.login_button_bg));
                dividerstandard_tab.setVisibility(View.GONE);
                dividercustom_tab.setVisibility(View.VISIBLE);
                break;
            case R.id.StandardLout_tab:
                // Standard tab: reloads the renewal rows from storage while it shows the standard
                // list and coupon controls.
                linear_otherdiscount.setVisibility(View.VISIBLE);
                setupRenewabledata();
                layoutCoupon_main_stepthree.setVisibility(View.VISIBLE);
                layoutAppliedCouponDetails.setVisibility(View.VISIBLE);
                edtCouponBox.setVisibility(View.VISIBLE);
                txtApplyCoupon.setVisibility(View.VISIBLE);
                recyclerViewStandard.setVisibility(View.VISIBLE);
                recyclerViewNonStandard.setVisibility(View.GONE);
                header_custom.setVisibility(View.GONE);
                dividerstandard_tab.setBackground(getActivity().getDrawable(R.color.colorPrimaryDark));
                txtstandard_tab.setTextColor(getActivity().getColor(R.color.colorPrimaryDark));
                dividercustom_tab.setBackground(getActivity().getDrawable(R.color.login_button_bg));
                txtcustom_tab.setTextColor(getActivity().getColor(R.color.login_button_bg));
                dividercustom_tab.setVisibility(View.GONE);
                dividerstandard_tab.setVisibility(View.VISIBLE);
                break;
            case R.id.btnGraphImage: {
                // Graph image names get a "graph_" prefix; the editor returns through
                // onActivityResult with GRAPH_IMAGE.
                String imageName = "graph_" + Constant.createImageName();
                Intent i = new Intent(getActivity(), GraphImageEditActivity.class);
                i.putExtra("ImageName", imageName);
                i.putExtra("From", "");
                i.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                i.putExtra(ParameterUtill.lead_id, leadID);
                startActivityForResult(i, ParameterUtill.GRAPH_IMAGE);
                break;
            }
            case R.id.btnGraphCamera_bottonsheet:
                // At most five graph images: graphImages ends with a comma, and String.split drops
                // trailing empty strings, so "a.png,b.png," counts as 2. At 5 or more the editor
                // is not opened.
                if (!(CommonFunction.checkString(graphImages, "").equals(""))) {
                    if (graphImages.split(",").length >= 5) {
                        Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Capture only starts when CheckGpsStatus returns true; otherwise the
                // location-settings check on SalesWizardActivity's helper runs and no image is
                // taken. Each stored image carries that helper's latitude and longitude.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    String imageName = "graph_" + Constant.createImageName();
                    Intent i = new Intent(getActivity(), GraphImageEditActivity.class);
                    i.putExtra("ImageName", imageName);
                    i.putExtra("From", "");
                    i.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    i.putExtra(ParameterUtill.lead_id, leadID);
                    startActivityForResult(i, ParameterUtill.GRAPH_IMAGE);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    // in this case we can ask for location service permission.
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnCancel:
                // Cancel pops the back stack without saving, so in-memory edits on this screen are
                // dropped.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnSaveAndContinue:

                // Save & Continue writes everything first, then rereads both service lists from
                // storage so the check sees what is stored. With at least one standard or custom
                // service it moves to step four, otherwise it alerts. For a Won stage
                // saveServiceData writes nothing and the check uses the stored lists as they are.
                saveServiceData();

                JSONArray jsonArray = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                Gson gson = new Gson();
                listSoldServiceStandardDTOs = gson.fromJson(jsonArray.toString(),
                        new com.google.gson.reflect.TypeToken<List<SoldServiceStandardDTO>>() {
                        }.getType());
                JSONArray jsonArrayNon = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
                listSoldServiceNonStandardDTOs = gson.fromJson(jsonArrayNon.toString(),
                        new com.google.gson.reflect.TypeToken<List<SoldServiceNonStandardDTO>>() {
                        }.getType());
                if (listSoldServiceNonStandardDTOs.size() > 0 || listSoldServiceStandardDTOs.size() > 0) {
                    goToStepFour();
                } else {
                    CommonFunction.AlertBox("To proceed, please add atleast one service to the agreement.", getActivity());
                }
                break;
            case R.id.btnMarkasLost:

                // Marking as lost happens only after the user confirms; syncLeadMarkasLost then
                // updates the lead and either uploads it or returns to the appointment list.
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Mark as Lost!")
                        .setMessage("Are you sure to mark opportunity as lost?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
            case R.id.txtApplyCoupon:
                // Coupon checks run in order: a non-blank code, a stored coupon with that code, at
                // least one standard service, the coupon active and inside its dates, not already
                // applied by SysName, and for a OneTime coupon not yet used on the account. Each
                // failure shows its own message and applies nothing.
                if (validateCoupon()) {
                    DiscountSetupCouponDTO discountSetupCouponDTO = dpsFunctionFlow.getAllCouponDetailByCouponCode(edtCouponBox.getText().toString().trim());
                    if (discountSetupCouponDTO != null) {
                        if (listSoldServiceStandardDTOs.size() > 0) {

                            if (discountSetupCouponDTO.isActive() == true && isCouponValid(discountSetupCouponDTO)) {
                                if (!IsCouponAlreadyApplied(leadID, discountSetupCouponDTO.getSysName())) {
                                    if (discountSetupCouponDTO.getUsage().equals("OneTime") && (
                                            discountSetupCouponDTO.getUsage().equals("OneTime") && dpsFunctionFlow.isOneTimeCouponAlreadyAppliedonAccount(appointmentInfoDto.getAccountNo(),
                                                    discountSetupCouponDTO.getSysName()))) {
                                        CommonFunction.showMessage("Coupon already applied on account", getActivity());
                                    } else {
                                        Double initialprice = Double.valueOf(0);
                                        boolean applied = false;
                                        // A service-based coupon goes to the first standard entry
                                        // with the same ServiceSysName; other coupons go to the
                                        // first entry of the list, whatever its service.
                                        if (discountSetupCouponDTO.isServiceBased()) {
                                            for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
                                                if (discountSetupCouponDTO.getServiceSysName().equals(listSoldServiceStandardDTOs.get(i).getServiceSysName())) {
                                                    double dis;
                                                    // A percent coupon becomes percent × initial price ×
                                                    // 0.01, written back onto the coupon DTO so the
                                                    // stored record carries the amount. The amount is
                                                    // then capped at the initial price minus the
                                                    // service's existing discount. Example: 10% on 200
                                                    // with 30 already off gives 20, while a flat 250 is
                                                    // cut to 170.
                                                    double initialprice_discount = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "00.00"));
                                                    if (discountSetupCouponDTO.isDiscountPercent()) {
                                                        dis = (Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountPercent(), "00.00")) * initialprice_discount) * 0.01;
                                                        discountSetupCouponDTO.setDiscountAmount("" + dis);
                                                    } else {
                                                        dis = Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountAmount(), "00.00"));
                                                    }
                                                    // A matching service with an initial price of 0 or
                                                    // less ends the search, which leads to the "cannot
                                                    // be applied" message.
                                                    if (initialprice_discount <= 0) {
                                                        break;
                                                    } else {

                                                        double serviceDiscount = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
                                                        if (dis > (initialprice_discount - serviceDiscount)) {
                                                            dis = (initialprice_discount - serviceDiscount);
                                                        }
                                                        // When the existing discount already covers the
                                                        // whole price, dis is 0 or less and the method
                                                        // returns with no message, leaving the keyboard
                                                        // open.
                                                        if (dis <= 0) {
                                                            return;
                                                        }
                                                        edtCouponBox.setText("");
                                                        // The coupon adds to the existing discount, and the
                                                        // percentage is recomputed against the unit-based
                                                        // initial price for unit-based services, else the
                                                        // plain initial price. Example: 30 existing plus 20
                                                        // on a price of 200 gives 50 and 25 percent.
                                                        double totalDiscount = serviceDiscount + dis;
                                                        listSoldServiceStandardDTOs.get(i).setDiscount("" + totalDiscount);

                                                        double discount_percent = 0;
                                                        if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(i).getServiceSysName()).equals("true")) {
                                                            discount_percent = (totalDiscount / Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getFinalUnitBasedInitialPrice(), "0"))) * 100;
                                                        } else {
                                                            discount_percent = (totalDiscount / Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getInitialPrice(), "0"))) * 100;
                                                        }
                                                        listSoldServiceStandardDTOs.get(i).setDiscountPercentage("" + discount_percent);
                                                        // addCouponDetails records the coupon with the
                                                        // capped amount and redraws the coupon rows, which
                                                        // also refreshes the other-discount total.
                                                        addCouponDetails(discountSetupCouponDTO, listSoldServiceStandardDTOs.get(i), dis);

                                                        salesStepThirdAdapterStandard.notifyDataSetChanged();
                                                        CommonFunction.showMessage("Coupon applied!", getActivity());

                                                        applied = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (!applied) {
                                                CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                            }
                                        } else {
                                            // Same computation applied to the first entry of the
                                            // list; here a price of 0 or less, or nothing left to
                                            // discount, shows "Coupon cannot be applied".
                                            double dis;
                                            double initialprice_discount = Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "00.00"));

                                            if (discountSetupCouponDTO.isDiscountPercent()) {
                                                dis = (Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountPercent(), "00.00")) * initialprice_discount) * 0.01;
                                                discountSetupCouponDTO.setDiscountAmount("" + dis);
                                            } else {
                                                dis = Double.parseDouble(CommonFunction.checkString(discountSetupCouponDTO.getDiscountAmount(), "00.00"));
                                            }
                                            if (initialprice_discount <= 0) {
                                                CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                            } else {
                                                double serviceDiscount = Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getDiscount(), "00.00"));
                                                if (dis > (initialprice_discount - serviceDiscount)) {
                                                    dis = (initialprice_discount - serviceDiscount);
                                                }
                                                if (dis <= 0) {
                                                    CommonFunction.showMessage("Coupon cannot be applied", getActivity());
                                                    return;
                                                }
                                                edtCouponBox.setText("");
                                                double totalDiscount = serviceDiscount + dis;
                                                listSoldServiceStandardDTOs.get(0).setDiscount("" + totalDiscount);

                                                double discount_percent = 0;
                                                if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(0).getServiceSysName()).equals("true")) {
                                                    discount_percent = (totalDiscount / Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getFinalUnitBasedInitialPrice(), "0"))) * 100;
                                                } else {
                                                    discount_percent = (totalDiscount / Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(0).getInitialPrice(), "0"))) * 100;
                                                }
                                                listSoldServiceStandardDTOs.get(0).setDiscountPercentage("" + discount_percent);
                                                addCouponDetails(discountSetupCouponDTO, listSoldServiceStandardDTOs.get(0), dis);
                                                salesStepThirdAdapterStandard.notifyDataSetChanged();
                                                CommonFunction.showMessage("Coupon applied!", getActivity());
                                            }
                                        }
                                    }
                                } else {
                                    CommonFunction.showMessage("Coupon already applied", getActivity());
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
                    // The keyboard is hidden after every outcome of the checks that does not
                    // return early.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtCouponBox.getWindowToken(), 0);
                }
                break;
            case R.id.txtAddServices:
                // Opens the sheet offering bundled, standard or custom services.
                showSuccess_Dialog();
                break;
            case R.id.btnBeforeimages_sales_one:
                showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                break;
            case R.id.btnCamera_bottonsheet:
                // Before-image capture needs location on, as graph capture does; the choice dialog
                // gets the current beforeImages list for its limit of ten.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");

                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    // in this case we can ask for location service permission.
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.Notes_Icon:
                // Online, notes are fetched from the server and cached; offline, the cached notes
                // for the company key and account are shown, or "No Notes Available" when there
                // are none.
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray docArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + docArray);
                    List<AccountNotesDTO> nlist = new Gson().fromJson(docArray.toString(), new com.google.gson.reflect.TypeToken<List<AccountNotesDTO>>() {
                    }.getType());
                    if (docArray != null) {
                        if (docArray.length() > 0) {
                            showAccountNotesAlert(nlist);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }
                    }
                }
                break;
            case R.id.HideBottomView_graph:
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(LinearLayout.GONE);
                } else {
                    bottomsheet_lout_graphimage.setVisibility(LinearLayout.VISIBLE);
                }
                break;
            case R.id.HideBottomView:
                if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_addimage.setVisibility(LinearLayout.GONE);
                } else {
                    bottomsheet_lout_addimage.setVisibility(LinearLayout.VISIBLE);
                }
                break;
            default:
                break;
            case R.id.AfterImage_Icon:
                // Opens the sheet for adding a document or before images through their own
                // screens.
                showdocumentDetail_Dialog();
                break;
            case R.id.graph_Icon:
                // Opens the graph-image screen for the lead when the lead record is loaded;
                // nothing happens when it is null.
                if (CompatibilityUtil.isTablet(getActivity())) {
                    if (appointmentInfoDto != null) {
                        Intent i = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                        i.putExtra("LeadId", appointmentInfoDto.getLeadId());
                        i.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                        i.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                        startActivity(i);
                    }
                } else {
                    if (appointmentInfoDto != null) {
                        Intent i = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                        i.putExtra("LeadId", appointmentInfoDto.getLeadId());
                        i.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                        i.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                        startActivity(i);
                    }
                }
                break;
            case R.id.ChemicalSensitivity_Icon:
                // Needs a connection. The contacts screen gets the trimmed service address lines,
                // city and zip plus the state id, so those lead fields must be non-null.
                if (!CommonFunction.haveInternet(getActivity())) {
                    CommonFunction.showMessage("No internet connection", getActivity());
                } else {
                    // The service state is mapped to an ID through the bundled state asset. A
                    // blank state, or one the asset lacks, sends "0".
                    HashMap<String, StateDto> hostDTOList = StateHelper.getJSONStateFromAsset(getActivity());
                    String zSysName = "0";

                    if (hostDTOList.get(CommonFunction.checkString(appointmentInfoDto.getServiceState(), "")) != null) {
                        zSysName = hostDTOList.get(appointmentInfoDto.getServiceState()).getStateId();
                    } else {
                        zSysName = "0";
                    }

                    Intent i2 = new Intent(getActivity(), ChemicalSensitiveContactsActivity.class);
                    i2.putExtra(ParameterUtill.AddressLine1, appointmentInfoDto.getServicesAddress1().trim());
                    i2.putExtra(ParameterUtill.AddressLine2, appointmentInfoDto.getServiceAddress2().trim());
                    i2.putExtra(ParameterUtill.City, appointmentInfoDto.getServiceCity().trim());
                    i2.putExtra(ParameterUtill.StateId, zSysName);
                    i2.putExtra(ParameterUtill.ZipCode, appointmentInfoDto.getServiceZipcode().trim());
                    startActivity(i2);
                }
                break;
        }
    }

    /**
     * Reorders the standard list so standalone services come first, then each bundle's entries
     * grouped together in order of first appearance, and sets the display flags. Example: A(none),
     * B(7), C(none), D(7), E(9) becomes A(maintenance header), C, B(bundle header, sub-header),
     * D(footer with B+D totals), E(sub-header, footer). The parallel name list is rebuilt at the
     * end.
     */
    private void setStandardServiceBundleHeader() {
        int j, count = 0;
        ArrayList<SoldServiceStandardDTO> list = new ArrayList<>();
        ArrayList<SoldServiceStandardDTO> list_subheader = new ArrayList<>();

        ArrayList<String> listDupliacte = new ArrayList<>();
        Boolean maintcase = true, bundelHeader = true;
        Boolean unit_true = false;
        // First pass: standalone entries are collected in order, the first one flagged as
        // maintenance header, and distinct bundle ids are noted in first-seen order.
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {

            if (CommonFunction.checkString((listSoldServiceStandardDTOs.get(i).getBundleId()), "").equals("") ||
                    CommonFunction.checkString((listSoldServiceStandardDTOs.get(i).getBundleId()), "").equals("0")) {

                SoldServiceStandardDTO standardpriceDTO = listSoldServiceStandardDTOs.get(i);
                standardpriceDTO.setMaintenanceHeader(maintcase);
                list.add(standardpriceDTO);
                if (maintcase == true) {
                    maintcase = false;
                }
            } else {

                if (!(listDupliacte.contains(listSoldServiceStandardDTOs.get(i).getBundleId()))) {
                    listDupliacte.add(listSoldServiceStandardDTOs.get(i).getBundleId());
                }
            }

        }

        for (j = 0; j < listDupliacte.size(); j++) {
            // isSold turns true when any entry of the bundle is sold, and then every entry of that
            // bundle is set to it, so a bundle is all sold or all unsold. count marks where this
            // bundle starts in list_subheader.
            boolean isSold = false;
            // first service of each bundle starts a sub header
            unit_true = true;
            double total_base = 0;
            double total_price = 0;
            for (int k = 0; k < listSoldServiceStandardDTOs.size(); k++) {
                if (CommonFunction.checkString((listSoldServiceStandardDTOs.get(k).getBundleId()), "").equals(listDupliacte.get(j))) {
                    SoldServiceStandardDTO standardpriceDTO = listSoldServiceStandardDTOs.get(k);
                    // bundelHeader is true only for the first bundled entry in the whole list,
                    // while unit_true is reset per bundle, so only the first bundle gets the
                    // header but every bundle gets a sub-header.
                    standardpriceDTO.setBundleHeader(bundelHeader);
                    standardpriceDTO.setBundleSubHeader(unit_true);
                    standardpriceDTO.setBundleFooter(false);

                    // For entries whose IsTBD is the string "true", only positive prices are
                    // added; other entries always add theirs. Example: initial prices 50, -10
                    // (TBD) and 30 total 80, and a TBD entry at 0 adds nothing.
                    if (listSoldServiceStandardDTOs.get(k).getIsTBD().equals("true")) {
                        if (Double.parseDouble(CommonFunction.checkString(standardpriceDTO.getInitialPrice(), "00.00")) > 0) {
                            total_base = total_base + Double.parseDouble(CommonFunction.checkString(standardpriceDTO.getInitialPrice(), "00.00"));
                        }
                        if (Double.parseDouble(CommonFunction.checkString(standardpriceDTO.getMaintenancePrice(), "00.00")) > 0) {
                            total_price = total_price + Double.parseDouble(CommonFunction.checkString(standardpriceDTO.getMaintenancePrice(), "00.00"));
                        }
                    } else {
                        total_base = total_base + Double.parseDouble(CommonFunction.checkString(standardpriceDTO.getInitialPrice(), "00.00"));
                        total_price = total_price + Double.parseDouble(CommonFunction.checkString(standardpriceDTO.getMaintenancePrice(), "00.00"));
                    }

                    if (bundelHeader == true) {
                        bundelHeader = false;
                    }
                    if (unit_true == true) {
                        unit_true = false;
                        count = list_subheader.size();
                    }

                    if (standardpriceDTO.isSold() && !isSold)
                        isSold = standardpriceDTO.isSold();

                    list_subheader.add(standardpriceDTO);
                }

            }

            for (int m = count; m < list_subheader.size(); m++) {
                list_subheader.get(m).setSold(isSold);
            }

            // Each bundle has at least one entry, because its id came from the list, and entries
            // are appended in order, so the last element is this bundle's last entry.
            list_subheader.get(list_subheader.size() - 1).setBundleFooter(true);
            list_subheader.get(list_subheader.size() - 1).setBundleTotalInitialPrice(CommonFunction.round_string(total_base, 2));
            list_subheader.get(list_subheader.size() - 1).setBundleTotalMainTenancePrice(CommonFunction.round_string(total_price, 2));
        }
        // The list object is cleared and refilled rather than replaced, so any adapter already
        // holding it sees the new order.
        listSoldServiceStandardDTOs.clear();
        listSoldServiceStandardDTOs.addAll(list);
        listSoldServiceStandardDTOs.addAll(list_subheader);
        list.clear();
        list_subheader.clear();
        serviceSysNameFromServerList = new ArrayList<String>();
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            serviceSysNameFromServerList.add(listSoldServiceStandardDTOs.get(i).getServiceSysName());
        }
    }

    /**
     * Shows the part of the services' total discount that did not come from coupons: the sum of
     * every standard entry's discount minus the sum of applied initial amounts in
     * leadAppliedDiscountList. Example: service discounts 50 and 10 with one coupon of 20 show
     * 40.00; coupons summing above the service discounts show 00.00. Credits are not counted, and
     * unsold services and unapplied coupons are included.
     */
    private void showOtherDiscount() {
        totalDiscount_serviceAmount = 0;
        totalCouponDiscountedAmount = 0;
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            totalDiscount_serviceAmount = totalDiscount_serviceAmount + Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(i).getDiscount(), "00.00"));
        }
        for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
            totalCouponDiscountedAmount = totalCouponDiscountedAmount + Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountList.get(i).getAppliedInitialDiscount(), "00.00"));
        }
        if (totalCouponDiscountedAmount > totalDiscount_serviceAmount) {
            txtOtherDiscountAmount.setText("00.00");
        } else {
            txtOtherDiscountAmount.setText(CommonFunction.round_string((totalDiscount_serviceAmount - totalCouponDiscountedAmount), 2));
        }

    }

    /**
     * Draws one row per entry of the given list into the applied-coupon layout, removing old rows
     * first so repeated calls do not stack them, then refreshes the other-discount total. Every
     * caller in this class passes leadAppliedDiscountList, the list the delete handler below
     * indexes with finalI.
     */
    private void setCouponDetailsOnView(ArrayList<LeadAppliedDiscountsDTO> leadAppliedDiscountsDTOList) {

        layoutAppliedCouponDetails.removeAllViews();
        for (int i = 0; i < leadAppliedDiscountsDTOList.size(); i++) {

            View row = LayoutInflater.from(getActivity()).inflate(R.layout.salesnew_row_applied_coupondetails, null);
            TextView txtCouponName, txtAmount, txtDescription;
            ImageView imgDeleteButton;

            txtCouponName = (TextView) row.findViewById(R.id.txtCouponName);
            txtAmount = (TextView) row.findViewById(R.id.txtAmount);
            txtDescription = (TextView) row.findViewById(R.id.txtDescription);
            imgDeleteButton = (ImageView) row.findViewById(R.id.imgDeleteCoupon_threeStd);

            txtCouponName.setText(leadAppliedDiscountsDTOList.get(i).getDiscountCode());
            txtAmount.setText(leadAppliedDiscountsDTOList.get(i).getAppliedInitialDiscount());
            txtDescription.setText(leadAppliedDiscountsDTOList.get(i).getDiscountDescription());
            // The delete button is disabled only for a lead that is both Complete and Won.
            if (appointmentInfoDto.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                imgDeleteButton.setEnabled(false);
            }

            final int finalI = i;
            imgDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Coupon");
                    builder.setMessage("Are you sure you want to delete this Coupon?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes: the coupon's applied amount comes back off the discount of its
                            // service, found by SoldServiceStandardId, and the percentage is
                            // recomputed; a negative result is clamped to 00.00 with percent 0.
                            // Example: a discount of 50 minus a coupon of 20 on an initial price
                            // of 200 leaves 30 and 15 percent. Only the first matching service
                            // changes.
                            for (int j = 0; j < listSoldServiceStandardDTOs.size(); j++) {
                                if (listSoldServiceStandardDTOs.get(j).getSoldServiceStandardId().equals(leadAppliedDiscountList.get(finalI).getSoldServiceId())) {
                                    double ss = (Double.parseDouble(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getDiscount(), "00.00")) - Double.parseDouble(CommonFunction.checkString(leadAppliedDiscountList.get(finalI).getAppliedInitialDiscount(), "00.00")));
                                    double discount_percent = 0;
                                    if (ss < 0) {
                                        listSoldServiceStandardDTOs.get(j).setDiscount("00.00");
                                    } else {
                                        listSoldServiceStandardDTOs.get(j).setDiscount("" + ss);
                                        if (dpsFunctionFlow.getIsUnitBasedService(listSoldServiceStandardDTOs.get(j).getServiceSysName()).equals("true")) {
                                            discount_percent = (ss / Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getFinalUnitBasedInitialPrice(), "0"))) * 100;
                                        } else {
                                            discount_percent = (ss / Double.valueOf(CommonFunction.checkString(listSoldServiceStandardDTOs.get(j).getInitialPrice(), "0"))) * 100;
                                        }
                                    }
                                    listSoldServiceStandardDTOs.get(j).setDiscountPercentage("" + discount_percent);
                                    salesStepThirdAdapterStandard.notifyDataSetChanged();
                                    break;
                                }
                            }
                            // The stored coupon is deleted by DiscountSysName at once, then
                            // removed from the list by index, and the rows redrawn so each new row
                            // captures its current index.
                            dpsFunctionFlow.deleteSelectedCoupon(leadID, leadAppliedDiscountList.get(finalI).getDiscountSysName());
                            leadAppliedDiscountList.remove(finalI);
                            setCouponDetailsOnView(leadAppliedDiscountList);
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
            layoutAppliedCouponDetails.addView(row);
        }
        showOtherDiscount();
    }

    /**
     * Rebuilds the renewal rows from storage, each showing service name, description, frequency
     * and a price rounded to two places. Price and description edits are written to storage on
     * every change, keyed by ServiceId, and the delete button removes the stored renewal and
     * rebuilds all rows. The header and card are hidden when no renewals exist.
     */
    private void setupRenewabledata() {
        renewableDTOS.clear();
        JSONArray jsonArray = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail("LeadId", leadID);
        renewableDTOS = gson.fromJson(jsonArray.toString(), new TypeToken<List<RenewalServiceExtDcs>>() {
        }.getType());
        if (renewableDTOS.size() > 0) {
            RenewzbleHeader_threeStd.setVisibility(View.VISIBLE);
            renewable_linear.setVisibility(View.VISIBLE);
            clickViewLayout.setVisibility(View.VISIBLE);
        } else {
            RenewzbleHeader_threeStd.setVisibility(View.GONE);
            renewable_linear.setVisibility(View.GONE);
            clickViewLayout.setVisibility(View.GONE);
        }

        renewable_linear.removeAllViews();
        for (int i = 0; i < renewableDTOS.size(); i++) {
            RenewzbleHeader_threeStd.setVisibility(View.VISIBLE);
            clickViewLayout.setVisibility(View.VISIBLE);

            View row = LayoutInflater.from(getActivity()).inflate(R.layout.salesnew_dynamic_renewable, null);
            TextView serviceName, renewblefrequency;
            EditText renewblePrice;
            ImageView desc_image_renew;
            serviceName = (TextView) row.findViewById(R.id.txtservice);
            desc_image_renew = (ImageView) row.findViewById(R.id.desc_image_renew);
            renewblefrequency = (TextView) row.findViewById(R.id.txtrenewblefrequency);
            renewblePrice = (EditText) row.findViewById(R.id.txtPrice_threeStd);
            // Price input passes through the InputFilterDecimal filter built with (6, 2).
            renewblePrice.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
            description_edttxt = (TextView) row.findViewById(R.id.description_edttxt);
            // rowDescription keeps this row's view, because description_edttxt is reassigned for
            // every row and ends on the last one.
            final TextView rowDescription = description_edttxt;
            AppCompatButton deleteButton = (AppCompatButton) row.findViewById(R.id.btndelete);

            serviceName.setText(dpsFunctionFlow.getServiceName_renewable(renewableDTOS.get(i).getServiceId()));
            description_edttxt.setText(renewableDTOS.get(i).getRenewalDescription());

            // Price and description are filled before the text watchers are attached, so filling a
            // row does not write back to storage.
            renewblePrice.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(renewableDTOS.get(i).getRenewalAmount()), "00.00")), 2));
            desc_image_renew.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Points description_edttxt at this row before starting the editor, so the
                    // Renewable_Code result lands in this row; that setText then fires the row's
                    // watcher, which stores the text.
                    description_edttxt = rowDescription;
                    Intent intent = new Intent(getActivity(), SalesNew_EditNoteDescriptionActivity.class);
                    intent.putExtra(ParameterUtill.TITLE, "Renewal Description");
                    intent.putExtra(ParameterUtill.Text, description_edttxt.getText().toString());
                    startActivityForResult(intent, Renewable_Code);
                }
            });

            renewblefrequency.setText(renewableDTOS.get(i).getRenewalFrequencySysName());
            final int finalI = i;
            // Each change is stored straight away under this row's ServiceId, finalI fixing which
            // renewableDTOS entry the row belongs to.
            description_edttxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.e("beforeTextChanged", s + "," + start + "," + count + "," + after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("onTextChanged", s + "," + start + "," + count + "," + before);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e("descripton", s.toString() + finalI);
                    dpsFunctionFlow.update_Renewable_description(s.toString(), renewableDTOS.get(finalI).getServiceId());
                }
            });
            // Every change stores the current text as the renewal price, including an empty string
            // when the field is cleared.
            renewblePrice.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    dpsFunctionFlow.update_Renewable_price(s.toString(), renewableDTOS.get(finalI).getServiceId());
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Log.e("delete pos", "" + finalI);
                    // The stored renewal is deleted by ServiceId and all rows rebuilt, so the
                    // remaining rows get fresh indices.
                    dpsFunctionFlow.delete_servicelist_item_Renewable(renewableDTOS.get(finalI).getServiceId());
                    setupRenewabledata();
                }
            });
            renewable_linear.addView(row);
        }
    }

    /**
     * Sets the stored renewal price of one service from its master renewal setup, reading only the
     * first renewal record and its first price rule. A FlatPrice rule stores Price_Percentage
     * unchanged; otherwise the price is allPrice × Price_Percentage ÷ 100, raised to MinimumPrice
     * when that is larger. Example: a total of 300 at 20 percent gives 60, and a minimum of 75
     * stores 75. Each path redraws the renewal rows.
     */
    private void Calculation_RenewablePrice(String serviceId, String allPrice) {
        JSONArray jsonArray = dpsFunctionFlow.getRenewabledata(serviceId);
        boolean IsRenewal = true;
        String ServiceMasterRenewalPrices = "";
        double renewal_priceValue = 0;

        // A missing key or an empty array throws JSONException, which is logged and leaves the
        // stored price as it was; allPrice and Price_Percentage must parse as numbers, since a
        // NumberFormatException is not caught here.
        try {

            IsRenewal = Boolean.valueOf(jsonArray.getJSONObject(0).getString("IsRenewal"));
            ServiceMasterRenewalPrices = jsonArray.getJSONObject(0).getString("ServiceMasterRenewalPrices");

            JSONArray jsonArray1 = new JSONArray(ServiceMasterRenewalPrices);

            if (jsonArray1.getJSONObject(0).getString("PriceBasedOn").equalsIgnoreCase("FlatPrice")) {
                dpsFunctionFlow.update_Renewable_price(jsonArray1.getJSONObject(0).getString("Price_Percentage"), serviceId);
                setupRenewabledata();
            } else {
                renewal_priceValue = ((Double.parseDouble(allPrice) * Double.parseDouble(jsonArray1.getJSONObject(0).getString("Price_Percentage"))) / 100);
                // optDouble gives 0 when MinimumPrice is absent or not numeric, so no minimum
                // applies then; when one applies, the raw MinimumPrice string is stored.
                double minimum_price = jsonArray1.getJSONObject(0).optDouble("MinimumPrice", 0);
                if (minimum_price > renewal_priceValue) {
                    dpsFunctionFlow.update_Renewable_price(jsonArray1.getJSONObject(0).getString("MinimumPrice"), serviceId);
                    setupRenewabledata();
                } else {
                    String renewalprice = String.valueOf(renewal_priceValue);
                    dpsFunctionFlow.update_Renewable_price(renewalprice, serviceId);
                    setupRenewabledata();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces every stored standard service of the lead with the current list: the stored rows
     * are deleted, then each entry is written with its lead id, billing-frequency price and
     * taxable flags. The display-only bundle and header fields are removed from the JSON before
     * each write, so they never reach storage.
     */
    private void SaveStandardService() {
        dpsFunctionFlow.deleteAllSalesStandardDetail(leadID);
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            SoldServiceStandardDTO updatedStandardModel = listSoldServiceStandardDTOs.get(i);
            updatedStandardModel.setLeadId(leadID);
            int yearOccuranceFrequency = 0;
            int yearOccurranceBillingFrequency = 0;
            yearOccuranceFrequency = 0;
            try {
                // Occurrences per year for the service frequency: a missing value reads as "0",
                // and a non-numeric one is caught and leaves 0. The billing frequency below has no
                // catch, so a non-numeric value there throws out of the method.
                yearOccuranceFrequency = Integer.valueOf(CommonFunction.checkStringisNull(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",
                        updatedStandardModel.getFrequencySysName()), "0"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            yearOccurranceBillingFrequency = Integer.valueOf(CommonFunction.checkStringisNull(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies",
                    updatedStandardModel.getBillingFrequencySysName()), "0"));

            double totalInitialPrice = Double.valueOf(CommonFunction.checkString(updatedStandardModel.getTotalInitialPrice(), "00.00"));
            double totalMaintenancePrice = Double.valueOf(CommonFunction.checkString(updatedStandardModel.getTotalMaintPrice(), "00.00"));
            double billingFrequencyPrice = 0;

            // OneTime and Yearly services bill their initial total: occurrences × initial total ÷
            // billing occurrences, rounded to two places. Example: 1 occurrence, billing 12 and a
            // total of 120 give 10.00. A billing count of 0 gives a non-finite double, since the
            // division is in floating point.
            if (updatedStandardModel.getFrequencySysName().equalsIgnoreCase("OneTime") || updatedStandardModel.getFrequencySysName()
                    .equalsIgnoreCase("Yearly")) {
                //One Time or One year service type
                billingFrequencyPrice =
                        (yearOccuranceFrequency * totalInitialPrice) / yearOccurranceBillingFrequency;
                billingFrequencyPrice = CommonFunction.round(billingFrequencyPrice, 2);
            } else {
                // if the setting is enabled, one occurrence is left out of the maintenance price

                boolean IsMaintpriceBasedOnInitialYear = PreferenceConnector.readBoolean(getActivity(),
                        "MaintenancePriceCalculationUsing", false);
                // Other frequencies bill the maintenance total. Example: 12 visits, maintenance 50
                // and billing 4 give 150, or 137.5 with the setting on; this price is not rounded.
                if (IsMaintpriceBasedOnInitialYear) {
                    billingFrequencyPrice =
                            (yearOccuranceFrequency - 1) * totalMaintenancePrice / yearOccurranceBillingFrequency;

                } else {
                    billingFrequencyPrice =
                            yearOccuranceFrequency * totalMaintenancePrice / yearOccurranceBillingFrequency;
                }


            }


            updatedStandardModel.setBillingFrequencyPrice(billingFrequencyPrice + "");

            // Taxable flags are looked up by ServiceSysName and stored as strings; string
            // concatenation turns a null result into "null".
            String isResTaxable = dpsFunctionFlow.getResidentialTaxable(updatedStandardModel.getServiceSysName());
            String isCommTaxable = dpsFunctionFlow.getCommercialTaxable(updatedStandardModel.getServiceSysName());
            updatedStandardModel.setIsResidentialTaxable(isResTaxable + "");
            updatedStandardModel.setIsCommercialTaxable(isCommTaxable + "");

            Gson gson = new Gson();
            JSONObject srvcJSONObject = null;
            try {
                srvcJSONObject = new JSONObject(gson.toJson(updatedStandardModel));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            srvcJSONObject.remove("BundleTotalMainTenancePrice");
            srvcJSONObject.remove("BundleTotalInitialPrice");
            srvcJSONObject.remove("IsBundleHeader");
            srvcJSONObject.remove("IsBundleSubHeader");
            srvcJSONObject.remove("IsBundleFooter");
            srvcJSONObject.remove("IsMaintenanceHeader");
            boolean isInserted =
                    dpsFunctionFlow.updateAllSalesSoldService(srvcJSONObject) > 0;
            Log.e("updated val", isInserted + "....." + leadID);

        }
    }

    /**
     * Bottom sheet offering bundled, standard and custom services; it is not cancelable, so Close
     * or one of the choices must dismiss it. Bundled and standard choices use request 110 and
     * custom uses 109, which decides the tab onActivityResult shows.
     */
    private void showSuccess_Dialog() {

        BottomSheetDialog sheet = new BottomSheetDialog(getActivity());
        sheet.setCancelable(false);
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View view1 = View.inflate(getActivity(), R.layout.salesnew_addservicediaolog, null);
        sheet.setContentView(view1);

        LinearLayout bundledserviceByLout, standardsreviceByLout, customserviceLout;
        TextView txt_close;

        bundledserviceByLout = (LinearLayout) sheet.findViewById(R.id.bundledserviceByLout);
        txt_close = (TextView) sheet.findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
            }
        });

        bundledserviceByLout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                sheet.dismiss();

                Intent i = new Intent(getActivity(), Sales_AddBundleService.class);
                i.putExtra("leadid", appointmentInfoDto.getLeadId());
                startActivityForResult(i, 110);
            }
        });

        standardsreviceByLout = (LinearLayout) sheet.findViewById(R.id.standardsreviceByLout);
        standardsreviceByLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sheet.dismiss();

                Intent i = new Intent(getActivity(), Sales_StandardService.class);
                i.putExtra("leadid", appointmentInfoDto.getLeadId());
                i.putExtra("ServiceSysName", "");
                i.putExtra("casestr", "Add");
                startActivityForResult(i, 110);
            }
        });

        customserviceLout = (LinearLayout) sheet.findViewById(R.id.customserviceLout);
        customserviceLout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sheet.dismiss();

                Intent i = new Intent(getActivity(), Sales_CustomService.class);
                i.putExtra("leadid", appointmentInfoDto.getLeadId());
                i.putExtra("casestr", "Add");
                startActivityForResult(i, 109);
            }
        });
        sheet.show();
        ((View) view1.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));


    }

    //add coupon details
    private void addCouponDetails(DiscountSetupCouponDTO discountSetupCouponDTO, SoldServiceStandardDTO serviceStandardDTO, double dis) {

        // Builds the applied record for a coupon on one service: the capped amount dis is the
        // applied initial amount, the maintenance amount is 00.00, both applicability flags are
        // false, applied follows the service's sold flag, and LeadAppliedDiscountId takes the
        // coupon setup id. The record only joins leadAppliedDiscountList and the rows; storage is
        // written in saveServiceData.
        LeadAppliedDiscountsDTO discountsDTO = new LeadAppliedDiscountsDTO();
        discountsDTO.setAppliedInitialDiscount("" + dis);
        discountsDTO.setAppliedMaintDiscount("00.00");
        discountsDTO.setDiscountAmount(discountSetupCouponDTO.getDiscountAmount());
        discountsDTO.setDiscountCode(discountSetupCouponDTO.getDiscountCode());
        discountsDTO.setDiscountDescription(discountSetupCouponDTO.getDescription());
        discountsDTO.setDiscountPercent(discountSetupCouponDTO.getDiscountPercent());
        discountsDTO.setDiscountSysName(discountSetupCouponDTO.getSysName());
        discountsDTO.setDiscountType(discountSetupCouponDTO.getType());
        discountsDTO.setIsActive("true");
        discountsDTO.setLeadAppliedDiscountId(discountSetupCouponDTO.getDiscountSetupId());
        discountsDTO.setLeadId(leadID);
        discountsDTO.setServiceSysName(serviceStandardDTO.getServiceSysName());
        discountsDTO.setServiceType("Standard");
        discountsDTO.setSoldServiceId(serviceStandardDTO.getSoldServiceStandardId());
        discountsDTO.setName(discountSetupCouponDTO.getName());
        discountsDTO.setIsDiscountPercent(discountSetupCouponDTO.isDiscountPercent() + "");
        discountsDTO.setApplicableForInitial(false);
        discountsDTO.setApplicableForMaintenance(false);
        discountsDTO.setAccountNo(appointmentInfoDto.getAccountNo());
        discountsDTO.setApplied(serviceStandardDTO.isSold());

        leadAppliedDiscountList.add(discountsDTO);
        setCouponDetailsOnView(leadAppliedDiscountList);
    }

    /**
     * With both ValidFrom and ValidTo set, the coupon is valid when checkDatesfor_couponValidity
     * accepts the current date-time against each boundary; if either date is blank the coupon has
     * no date limit.
     */
    private boolean isCouponValid(DiscountSetupCouponDTO discountSetupCouponDTO) {
        boolean isvalid = true;
        if (!CommonFunction.checkString(discountSetupCouponDTO.getValidFrom(), "").equals("") &&
                !CommonFunction.checkString(discountSetupCouponDTO.getValidTo(), "").equals("")) {
            isvalid = CommonFunction.checkDatesfor_couponValidity(CommonFunction.getCurrentDateTime(), discountSetupCouponDTO.getValidFrom()) &&
                    CommonFunction.checkDatesfor_couponValidity(discountSetupCouponDTO.getValidTo(), CommonFunction.getCurrentDateTime());
        } else {
            isvalid = true;
        }
        return isvalid;
    }

    //Validations
    private boolean validateCoupon() {
        // Only checks that the trimmed code is not blank; the lookup and rule checks happen in
        // onClick.
        if (edtCouponBox.getText().toString().trim().equals("")) {
            CommonFunction.showMessage("Coupon Code is required", getActivity());
            return false;
        }

        return true;
    }

    /**
     * Marks the stored lead Complete with the lost stage, stamps the UTC modified time and flags
     * it notSynced, then acts only when the update returns exactly 1. Online it uploads through
     * SyncLeadOnServer; offline it broadcasts the refresh action, opens AppointmentActivity and
     * finishes this activity, leaving the upload for a later sync. Service edits on this screen
     * are not saved on this path.
     */
    private void syncLeadMarkasLost() {
        appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
        appointmentInfoDto.setStageSysName(ParameterUtill.lost);
        appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        appointmentInfoDto.setSyncedToServer("notSynced");
        if (dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto) == 1) {
            if (CommonFunction.haveInternet(getContext())) {
                SyncLeadOnServer("mark_as_lost");
            } else {
                Intent intent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                getContext().sendBroadcast(intent);
                if (CompatibilityUtil.isTablet(getActivity())) {
                    Intent leadListActivityTablet = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(leadListActivityTablet);

                } else {
                    Intent leadListActivity = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(leadListActivity);

                }
                getActivity().finish();
            }
        }
    }

    //sync lead
    private void SyncLeadOnServer(String case_) {
        // Uploads the lead's step-two form details and then the lead with its images, through a
        // SalesModuleDataSynch created with the given case name.
        SalesModuleDataSynch salesModuleDataSynchTask = new SalesModuleDataSynch(getActivity(), case_);
        String j = dpsFunctionFlow.getSalesStepSecondDetail(leadID);
        salesModuleDataSynchTask.UploadDynamicFormDetail(j, leadID);
        salesModuleDataSynchTask.postLeadDetailWithImages(leadID);
    }

    /**
     * Matches by DiscountSysName against leadAppliedDiscountList only; credits are not checked.
     */
    private boolean IsCouponAlreadyApplied(String leadId, String couponSysName) {

        for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
            if (leadAppliedDiscountList.get(i).getDiscountSysName().equals(couponSysName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records whether the lead goes on as a proposal, saves the lead's general info, and opens
     * step five with the lead id and request type on the back stack under SALES_FOUR_FRAGMENT. A
     * failure while saving is logged and navigation still happens.
     */
    private void gotoStepFive(String request_type) {
        if (request_type.equalsIgnoreCase("proposal")) {
            appointmentInfoDto.setIsProposalFromMobile("true");
        } else {
            appointmentInfoDto.setIsProposalFromMobile("false");
        }
        try {
            dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(gson.toJson(appointmentInfoDto)), leadID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(ParameterUtill.leadId, leadID);
        bundle.putSerializable("request_type", request_type);
        Fragment fragment = new SalesWizardStepFiveFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentParentViewGroup, fragment);
        fragmentTransaction.addToBackStack(ParameterUtill.SALES_FOUR_FRAGMENT);
        fragmentTransaction.commit();
    }

    /**
     * Writes the screen's state to storage unless the stage is Won, in this order: lead general
     * info, standard services, renewals, coupons and credits, then custom services. Each group is
     * deleted for the lead and rewritten from memory. A JSONException in the outer steps stops the
     * groups still to come.
     */
    private void saveServiceData() {
        if (!leadStage.equalsIgnoreCase("Won")) {
            try {

                appointmentInfoDto.setIsCouponApplied(isCoupon + "");
                appointmentInfoDto.setModifiedBy(createdBy);
                appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(gson.toJson(appointmentInfoDto)), leadID);

                SaveStandardService();

                // Renewals are reread from storage, their stored rows deleted, and the reread rows
                // written back, so price and description edits already stored by the row watchers
                // are kept.
                JSONArray jsonArray = dpsFunctionFlow.getAllSales_RENEWABLE_StandardDetail("LeadId", leadID);
                renewableDTOS = gson.fromJson(jsonArray.toString(), new TypeToken<List<RenewalServiceExtDcs>>() {
                }.getType());
                dpsFunctionFlow.deleteAllSalesRenewableStandardDetail(leadID);

                for (int i = 0; i < renewableDTOS.size(); i++) {
                    RenewalServiceExtDcs renewableData = renewableDTOS.get(i);
                    Gson gson = new Gson();
                    JSONObject srvcJSONObject = new JSONObject(gson.toJson(renewableData));
                    boolean isInserted =
                            dpsFunctionFlow.updateAll_RenewableSalesSoldService(srvcJSONObject) > 0;
                    Log.e("updated val", isInserted + "....." + leadID);
                }

                //apply coupons to lead
                dpsFunctionFlow.deleteAllCouponByLeadId(leadID);

                // Coupons are written before credits; a record that fails to convert is logged and
                // skipped without stopping the rest.
                for (int i = 0; i < leadAppliedDiscountList.size(); i++) {
                    try {
                        dpsFunctionFlow.addAppliedCouponDetails(new JSONObject(gson.toJson(leadAppliedDiscountList.get(i))), leadID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                for (int i = 0; i < leadAppliedCreditList.size(); i++) {
                    try {
                        dpsFunctionFlow.addAppliedCouponDetails(new JSONObject(gson.toJson(leadAppliedCreditList.get(i))), leadID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dpsFunctionFlow.deleteAllSalesNonStandardDetail(leadID);

                // Custom services are rewritten from the in-memory list, each stamped with the
                // lead id.
                for (int j = 0; j < listSoldServiceNonStandardDTOs.size(); j++) {
                    SoldServiceNonStandardDTO updatedNonStandardModel = listSoldServiceNonStandardDTOs.get(j);
                    updatedNonStandardModel.setLeadId(leadID);
                    Gson gson = new Gson();
                    JSONObject srvcJSONObject1 = null;
                    srvcJSONObject1 = new JSONObject(gson.toJson(updatedNonStandardModel));
                    boolean isNonSatndardUpdated =
                            dpsFunctionFlow.updateAllSalesNonSoldService(srvcJSONObject1);
                    Log.e("updated val", isNonSatndardUpdated + "....." + leadID);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves, then reads standard and custom services through the UnSold queries into local lists
     * that hide the fields of the same name, so the screen's lists stay as they were. Step five
     * opens in proposal mode when either query returns an entry; otherwise an alert asks for a
     * proposal.
     */
    void sendProposal() {

        ArrayList<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
        ArrayList<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();
        //save data

        saveServiceData();

        JSONArray jsonArray = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", leadID);
        listSoldServiceStandardDTOs = gson.fromJson(jsonArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        JSONArray jsonArraynonstandard = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", leadID);
        listSoldServiceNonStandardDTOs = gson.fromJson(jsonArraynonstandard.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());
        if (listSoldServiceStandardDTOs.size() > 0 || listSoldServiceNonStandardDTOs.size() > 0) {

            gotoStepFive("proposal");
        } else {
            CommonFunction.AlertBox("To proceed, please add atleast one Proposal.", getActivity());
        }
    }

    //preview images
    public void previewImages(String file, int pos, String type) {

        // Opens the image pager with a comma list of file names, the starting position, the lead
        // status and the image type; an empty list shows a toast instead.
        Log.e("imageName....", file + "..." + beforeImages);

        if (!CommonFunction.checkString(file, "").equals("")) {
            Intent i = new Intent(getActivity(), ImagePagerFragment.class);
            i.putExtra(ParameterUtill.file_name, file);
            i.putExtra(ParameterUtill.lead_id, leadID);
            i.putExtra("title", "Image 2");
            i.putExtra("From", "SALES");
            i.putExtra("position", pos);
            i.putExtra("Status", appointmentInfoDto.getStatusSysName());
            i.putExtra("IMAGE_TYPE", type);
            startActivity(i);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    //onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the camera helper first so it can handle its own capture request.
        // Image results with RESULT_OK go through the caption dialog while the
        // ServiceAutoImageCaption preference is on, its default, else straight to Loadimage. The
        // remaining request codes form one else-if chain: document pick, custom-service return,
        // renewal text and standard-service return.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ParameterUtill.BEFORE_IMAGE) {
            if (resultCode == getActivity().RESULT_OK) {

                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean
                        ("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }
        }
        if (requestCode == ParameterUtill.GRAPH_IMAGE) {
            if (resultCode == getActivity().RESULT_OK) {

                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean
                        ("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }
        }

        // A picked document is kept only if its file is at most 3 MB. Example: 3,200,000 bytes is
        // about 3.05 MB and is refused; 2,000,000 bytes, about 1.91 MB, is stored as one
        // Other-type document row with LeadDocumentId 0.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK) {
                if (data != null) {
                    // Get the URI of the selected file
                    final Uri uri = data.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    try {
                        // Get the file path from the URI
                        docFilePath = FileUtils.getPath(getActivity(), uri);
                        Log.e("FileChooser", "docFilePath = " + docFilePath);

                        // The size check and insert are posted to the main looper, so they run
                        // after this callback returns.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                double sizeMb = (double) (new File(docFilePath).length()) / (1024.0 * 1024.0);
                                if (sizeMb > 3) {
                                    CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit", getActivity());
                                } else {

                                    documentDetailList.clear();
                                    DocumentsDetailSalesDTO documentsDetailSalesDTO = new DocumentsDetailSalesDTO();

                                    documentsDetailSalesDTO.setLeadDocumentId("0");
                                    documentsDetailSalesDTO.setAccountNo(appointmentInfoDto.getAccountNo());
                                    documentsDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                                    documentsDetailSalesDTO.setCreatedBy(createdBy);
                                    documentsDetailSalesDTO.setModifiedBy("Mobile");
                                    documentsDetailSalesDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                    documentsDetailSalesDTO.setDescription("");
                                    documentsDetailSalesDTO.setDocType("Other");
                                    // FileName is the part of the path after its last slash.
                                    documentsDetailSalesDTO.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/") + 1));
                                    documentsDetailSalesDTO.setFilePath(docFilePath);
                                    documentsDetailSalesDTO.setLeadId(leadID);
                                    documentsDetailSalesDTO.setScheduleStartDate("");
                                    documentsDetailSalesDTO.setTitle("");

                                    documentDetailList.add(documentsDetailSalesDTO);

                                    for (int i = 0; i < documentDetailList.size(); i++) {

                                        DocumentsDetailSalesDTO documentsDTO = documentDetailList.get(i);
                                        try {
                                            if (!(CommonFunction.checkString(documentsDTO.getFileName(), "").equals(""))) {
                                                JSONObject jsonObject = new JSONObject(gson.toJson(documentsDTO));
                                                boolean isInserted =
                                                        dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_document") != -1;
                                                Log.e("", "Inserted Document----->" + isInserted);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                Log.e("docFilePath", " size in MB--->" + sizeMb);
                            }
                        });
                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }
            }


        } else if (requestCode == 109) {
            // Return from the custom-service screen, whatever the result code: switches to the
            // custom tab and reloads the custom list; onResume also rebuilds both lists when the
            // fragment resumes.
            Log.e("done", "done");
            RenewzbleHeader_threeStd.setVisibility(View.GONE);
            renewable_linear.setVisibility(View.GONE);

            edtCouponBox.setVisibility(View.INVISIBLE);
            txtApplyCoupon.setVisibility(View.INVISIBLE);
            txtAddServices.setVisibility(View.VISIBLE);
            layoutAppliedCouponDetails.setVisibility(View.GONE);
            linear_otherdiscount.setVisibility(View.GONE);

            recyclerViewStandard.setVisibility(View.GONE);
            recyclerViewNonStandard.setVisibility(View.VISIBLE);
            header_custom.setVisibility(View.VISIBLE);
            dividercustom_tab.setBackground(getActivity().getDrawable(R.color.colorPrimaryDark));
            txtcustom_tab.setTextColor(getActivity().getColor(R.color.colorPrimaryDark));
            dividerstandard_tab.setBackground(getActivity().getDrawable(R.color.login_button_bg));
            txtstandard_tab.setTextColor(getActivity().getColor(R.color.login_button_bg));
            dividerstandard_tab.setVisibility(View.GONE);
            dividercustom_tab.setVisibility(View.VISIBLE);

            SetupNonstandard();

        } else if (requestCode == Renewable_Code && resultCode == Activity.RESULT_OK) {
            // The edited text goes into the row description_edttxt points at, whose watcher stores
            // it; the view is shown only when the text is not blank.
            String Text = data.getStringExtra(ParameterUtill.Text);
            description_edttxt.setText(CommonFunction.checkString(Text, ""));
            if (!CommonFunction.checkString(Text, "").equals("")) {
                description_edttxt.setVisibility(View.VISIBLE);
            } else {
                description_edttxt.setVisibility(View.GONE);
            }

        } else if (requestCode == 110) {
            // Return from a standard, plus or bundle screen, whatever the result code: only the
            // standard tab is shown here, and onResume rebuilds the lists.
            Log.e("done", "done");
            RenewzbleHeader_threeStd.setVisibility(View.VISIBLE);
            renewable_linear.setVisibility(View.VISIBLE);

            edtCouponBox.setVisibility(View.VISIBLE);
            txtApplyCoupon.setVisibility(View.VISIBLE);
            txtAddServices.setVisibility(View.VISIBLE);
            layoutAppliedCouponDetails.setVisibility(View.VISIBLE);
            linear_otherdiscount.setVisibility(View.VISIBLE);
            recyclerViewStandard.setVisibility(View.VISIBLE);
            recyclerViewNonStandard.setVisibility(View.GONE);
            header_custom.setVisibility(View.GONE);
            dividerstandard_tab.setBackground(getActivity().getDrawable(R.color.colorPrimaryDark));
            txtstandard_tab.setTextColor(getActivity().getColor(R.color.colorPrimaryDark));
            dividercustom_tab.setBackground(getActivity().getDrawable(R.color.login_button_bg));
            txtcustom_tab.setTextColor(getActivity().getColor(R.color.login_button_bg));
            dividercustom_tab.setVisibility(View.GONE);
            dividerstandard_tab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores one image record for a file returned by the image screens: the name from the
     * file_name extra, the given caption, description and type, local creation and UTC modified
     * times, and the current latitude and longitude. It then schedules a scroll to the bottom
     * after one second and reloads both strips, and Refresh_Images rebuilds beforeImages from
     * storage.
     */
    private void Loadimage(Intent data, String caption, String description, String ImageType) {


        imagesDetailList.clear();
        String imageName = data.getExtras().getString(ParameterUtill.file_name);
        beforeImages = beforeImages + imageName + ",";
        Log.e("BRFORE IMAGES....", imageName + "..." + beforeImages);


        ImagesDetailSalesDTO imagesDTO = new ImagesDetailSalesDTO();
        imagesDTO.setCreatedBy(createdBy);
        imagesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDTO.setModifiedBy("Mobile");
        imagesDTO.setLeadImageId(0);
        imagesDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDTO.setLeadImageType(ImageType);
        imagesDTO.setLeadImagePath(imageName);
        imagesDTO.setLeadId(leadID);
        imagesDTO.setLeadImageCaption(caption);
        imagesDTO.setDescription(description);
        imagesDTO.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDTO.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));

        imagesDetailList.add(imagesDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {

            ImagesDetailSalesDTO imgDTO = imagesDetailList.get(i);
            try {
                // Only records with a non-blank path are inserted; addRecordInTable returning -1
                // counts as not inserted, which is only logged.
                if (!(CommonFunction.checkString(imgDTO.getLeadImagePath(), "").equals(""))) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(imgDTO));
                    boolean isInserted =
                            dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_image") != -1;
                    Log.e("", "Inserted Images----->" + isInserted);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // new Handler() binds to the calling thread's looper, the main thread here, so the scroll
        // runs on the UI thread; it does nothing while rootScroll is null.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (rootScroll != null) {
                    rootScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        }, 1000);

        Refresh_Images();
    }

    /**
     * Asks for a caption and description before storing a returned image. Save needs at least one
     * of them filled in, else an alert shows and the dialog stays; Cancel stores the image with
     * both empty, so every way out stores it. For graph images the cancel label says the graph is
     * still saved.
     */
    private void showCaptionAlert(Intent data, final String From) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText captionEdtTxt = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button saveBtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        if (From.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            cancelBtn.setText("Cancel & Save Graph");
        }

        saveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (captionEdtTxt.getText().toString().trim().equals("")
                        && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage("Please enter something to add");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });
                    dialog.show();
                } else {
                    Loadimage(data, captionEdtTxt.getText().toString()
                            .trim(), edtxt_description.getText().toString()
                            .trim(), From);
                    dialog.dismiss();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", From);
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Same caption flow as showCaptionAlert for a photo saved by the camera helper, storing it
     * through addImage with its file path.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText captionEdtTxt = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button saveBtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        saveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (captionEdtTxt.getText().toString().trim().equals("")
                        && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage("Please enter something to add");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });
                    dialog.show();
                } else {
                    addImage(filepath, captionEdtTxt.getText().toString()
                            .trim(), edtxt_description.getText().toString()
                            .trim());
                    dialog.dismiss();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    //add image captured from the camera
    public void addImage(String filepath, String caption, String description) {

        // Stores a camera photo as a before image: the name is the path after its last slash, so
        // /a/b/img1.png gives img1.png. The record matches Loadimage's, except the type is always
        // BEFORE_IMAGE_TYPE and the strips reload before the delayed scroll is scheduled.
        imagesDetailList.clear();
        String imageName = filepath.substring(filepath.lastIndexOf('/') + 1);
        beforeImages = beforeImages + imageName + ",";
        Log.e("BRFORE IMAGES....", imageName + "..." + beforeImages);

        ImagesDetailSalesDTO imagesDTO = new ImagesDetailSalesDTO();
        imagesDTO.setCreatedBy(createdBy);
        imagesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDTO.setModifiedBy("Mobile");
        imagesDTO.setLeadImageId(0);
        imagesDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDTO.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDTO.setLeadImagePath(imageName);
        imagesDTO.setLeadId(leadID);
        imagesDTO.setLeadImageCaption(caption);
        imagesDTO.setDescription(description);
        imagesDTO.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDTO.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));

        imagesDetailList.add(imagesDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {

            ImagesDetailSalesDTO imageDto = imagesDetailList.get(i);
            try {
                if (!(CommonFunction.checkString(imageDto.getLeadImagePath(), "").equals(""))) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(imageDto));
                    boolean isInserted =
                            dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_image") != -1;
                    Log.e("", "Inserted Images----->" + isInserted);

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

                if (rootScroll != null) {
                    rootScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        }, 1000);
    }

    //before and graph images of the sales module
    private void Refresh_Images() {
        // Reloads the lead's before and graph images from storage, joins their non-blank paths
        // into comma lists ending in a comma, and hands each to loadImagesForAppointments for its
        // strip. Example: paths a.png and b.png give "a.png,b.png,". The click handlers read these
        // strings for previews and image limits.
        imagesDetailList.clear();
        //before images
        JSONArray beforeImagesJson = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(beforeImagesJson.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());

        beforeImages = "";

        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        CommonFunction userFunction = new CommonFunction();
        userFunction.loadImagesForAppointments(
                getActivity(), beforeImages, horizontalListViewBeforeImage, "SALES");

        //graph images
        JSONArray graphImagesJson = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(graphImagesJson.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";

        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        userFunction.loadImagesForAppointments(
                getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");

    }
    AQuery aq;
    /**
     * Fetches notes for the lead's account from the Session base URL plus the notes path, with
     * CompanyKey and AccountNo as query parameters and the basic header from Const. On a response
     * array the cached notes table is cleared first; a non-empty array is then cached and shown,
     * an empty one shows "No Notes Available". A null array changes nothing and shows nothing.
     */
    private void getAccountNotes() {
        String url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session")
                + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String companykey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

        String query_build_url = Uri.parse(url).buildUpon().appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray array, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + array);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (array != null) {
                    try {

                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

                        List<AccountNotesDTO> list = new Gson().fromJson(
                                array.toString(), new TypeToken<List<AccountNotesDTO>>() {
                                }.getType()
                        );
                        if (array != null) {
                            if (array.length() > 0) {
                                dpsFunctionFlow.insertMultipleRecords(array, "TABLE_ACCOUNT_NOTES");
                                showAccountNotesAlert(list);
                            } else {
                                CommonFunction.showMessage("No Notes Available", getActivity());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));
        // AQuery shows the progress dialog while the request runs and passes the response to cb as
        // a JSONArray.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(query_build_url, JSONArray.class, cb);

    }

    //show list of the notes
    private ArrayList notes_final_list;

    /**
     * Shows the notes in a list dialog with a cancel button. The window attributes are copied
     * after show() and only width and height changed, so the dialog fills the screen width;
     * tapping a note does nothing.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> documentsDTOList) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList();
        notes_final_list.addAll(documentsDTOList);
        Button btnCancel_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView notes_listview = (ListView) dialog.findViewById(R.id.listofnotes);

        Account_Notes_Adapter account_notes_adapter = new Account_Notes_Adapter(getActivity(), documentsDTOList);
        account_notes_adapter.notifyDataSetChanged();
        notes_listview.setAdapter(account_notes_adapter);
        notes_listview.invalidate();
        notes_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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

    //select image from camera or gallery
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {
        // Offers camera capture or a gallery pick; both do nothing for a lead that is Complete or
        // in stage Won, and both refuse at ten or more names in imageName, counted as for graph
        // images. The camera photo comes back through onPhotoUriFound, the gallery pick through
        // CaptureImage and onActivityResult with requestCode.
        CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    } else {
                        //camera
                        if (!(CommonFunction.checkString(imageName, "").equals(""))) {
                            if (imageName.split(",").length >= 10) {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        if (mCameraIntentHelper != null) {
                            mCameraIntentHelper.startCameraIntent();
                        }
                    }
                }
                if (which == 1) {

                    if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    } else {
                        //gallary
                        if (!(CommonFunction.checkString(imageName, "").equals(""))) {
                            if (imageName.split(",").length >= 10) {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }

                        Intent photoCaptureIntent = new Intent(context, CaptureImage.class);
                        photoCaptureIntent.putExtra(ParameterUtill.requestCode, requestCode);
                        photoCaptureIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                        startActivityForResult(photoCaptureIntent, requestCode);

                    }
                }
            }
        });
        builder.create().show();
    }

    //select doc type
    private void showdocumentDetail_Dialog() {
        // Bottom sheet with add-document and add-image choices; each opens its own screen for the
        // lead, or nothing when the lead record is null, and closes the sheet. The sheet's parent
        // background is set transparent after show() so the layout's own background shows.
        BottomSheetDialog sheet = new BottomSheetDialog(getActivity());
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialogview = View.inflate(getActivity(), R.layout.sales_addselection, null);
        sheet.setContentView(dialogview);


        LinearLayout AddImage_lout, AddDocument_lout;
        Button btndismiss;
        btndismiss = (Button) sheet.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sheet.dismiss();
            }
        });
        AddDocument_lout = (LinearLayout) sheet.findViewById(R.id.AddDocument);
        AddDocument_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentInfoDto != null) {

                    Intent i = new Intent(getActivity(), AddDocument_Sales.class);
                    i.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    startActivity(i);
                }
                sheet.dismiss();
            }
        });


        AddImage_lout = (LinearLayout) sheet.findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentInfoDto != null) {
                    Intent i = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    i.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    i.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    i.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(i);
                }
                sheet.dismiss();
            }
        });
        sheet.show();
        ((View) dialogview.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }

    //attach files
    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, "Attach Document");
        // Starts a chooser for any content file with REQUEST_CODE; when no app can handle it,
        // ActivityNotFoundException is caught and nothing happens.
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Creates the camera helper with its callbacks. A found photo is read, shrunk and rotated by
     * BitmapHelper with 1024 as its size argument, saved under a new name with a date-time
     * watermark, stored with or without the caption dialog, and the camera's own file deleted.
     * Cancel, a missing URI and the check-image callback do nothing; SD-card and capture failures
     * show toasts.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap photo = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (photo != null) {
                    Bitmap rotateBitmap = BitmapHelper.shrinkBitmap(photo, 1024, rotateXDegrees, photoUri);
                    String imageName = Constant.createImageName();
                    File file = CommonFunction.getFileLocation(getActivity(), imageName);
                    // A null file location stops here with nothing stored and the camera's file
                    // left in place.
                    if (file == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        // The saved copy is stamped with the current date and time. PNG is
                        // lossless, so the quality value has no effect. A write failure is logged
                        // and no image record is added for that path.
                        Bitmap w_bitmap = CommonFunction.watermark(rotateBitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(file);
                        w_bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }
                    if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean
                            ("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(file.getPath());
                    } else {
                        addImage(file.getPath(), "", "");
                    }
                    try {
                        // Deleting the camera's file is harmless while the caption dialog is still
                        // open, since addImage only uses the watermarked copy's path; a delete
                        // failure is logged.
                        File file_for_delete = new File(photoUri.getPath());
                        if (file_for_delete.exists()) {
                            Log.e("Captured image deleted", "-->" + file_for_delete.delete());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int onPhotoUriFoundCheckImageCase) {
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }
        });
    }


    /**
     * Passes the outgoing state to the camera helper; onActivityCreated hands it back, so the
     * helper's state survives the fragment being recreated.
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
}
