package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.Activity.ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.SalesStepCommercialServiceAdapter;
import com.info.dreampestservices.adapter.SalesStep_NonstandardCommercialServiceAdapter;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadCommercialScopeExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages_Sales;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.Constant;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Commercial sales wizard step three: sold services, scope, target, images and account notes.
 */
public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {

    ArrayList<SalesServicesDTO> SalesServiceDTOlist;
    private AppointmentInfoDtoSales appointmentInfoDto;
    ArrayList<CategoriesDTO> categoriesDtoArrayList;

    View view;
    Button btnsaveandcontinue_sales_three, btnCancel_sales_three, btnMarkasLost_sales_three;
    LinearLayout linear, linear_maint, linearscope_custom_view, linearmaintinfo_custom_view, linearservice_custom_view, lineartarget_custom_view, layoutAppliedCouponDetails, layoutCoupon_main_stepthree;
    RecyclerView recycler_view_service, recycler_view_non_standardservice;
    EditText proposed_initial_edttxt, initialprice_edttxt, edt_maint_price_ongoing, edt_termsofservice, edt_description_paymentinfo, description_edt_ongoing;
    FloatingActionButton fab_menu;
    LinearLayout linearpaymentinfo_custom_view;
    Spinner spinner_frequency_ongoing, spinner_month_paymentinfo;
    MultiSelectionSpinner spinner_sales_marketing_content;
    Spinner spinner_coverletter, spinner_introletter, spinner_termsofservice;

    WebView wb_introduction;
    TextView title_subtotal, title_maint_subtotal;
    private Activity mContext;
    AQuery aq;
    Button submit_ongoing_maint, submit_paymentinfo;
    DpsFunctionFlow dpsFunctionFlow;
    SalesStepCommercialServiceAdapter salesStepThirdAdapterStandard;
    SalesStep_NonstandardCommercialServiceAdapter salesStepThirdAdapterNonStandard;
    ArrayList<String> categorystr;
    ArrayList<String> salesservice_str = new ArrayList<String>();
    ArrayList<LeadCommercialScopeExtDcDTO> scopedtolist;
    ArrayList<LeadCommercialTargetExtDcDTO> targetdtolist;
    ArrayList<SoldServiceStandardDTO> servicefinallist = new ArrayList<>();
    String leadID;
    final String[] coverletter_sysname = new String[1];
    final String[] Introletter_sysname = new String[1];
    final String[] Introcontent = new String[1];

    final String[] termsofservice_sysname = new String[1];
    final String[] termsofservicecontent = new String[1];
    private Gson gson;
    RequestQueue queue;
    CameraIntentHelper mCameraIntentHelper;
    /**
     * graphImages is treated as a comma-separated list of image names when counting toward the
     * upload limit.
     */
    private String beforeImages, graphImages;
    String a = "";
    String createdBy, branchSysName;

    ArrayList<String> slist;
    private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet, document_Icon, AfterImage_Icon, graph_Icon;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private ImageView HideBottomView, HideBottomView_graph;
    ImageView ChemicalSensitiveIcon, Notes_Icon;
    String leadStatus;
    ArrayList<String> salesMarketing_titlelist, salesMarketing_Sysnamelist, salesMarketing_Contentidlist;
    private ArrayList notes_final_list;

    /**
     * These lists start empty rather than null.
     */
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_sales_wizard_commercial_step_three, container, false);

        // This replaces the default uncaught-exception handler for every thread in the process,
        // not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        mContext = getActivity();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.aq = new AQuery((Activity) mContext);
        queue = Volley.newRequestQueue(getActivity());
        initialize(view);
        Log.e("call--", "oncreateview");
        // Records this fragment as the wizard's current step in a static field of
        // SalesWizardActivity.
        SalesWizardActivity.currentfrag_sales = "6";
        SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        // initialize(view) has to run first, because these refresh calls read dpsFunctionFlow and
        // leadID.
        refreshTarget();
        refreshScope();
        refreshService();
        setCategory();
        setImages();
        setViewForCompleteLea();
        setupCameraIntentHelper();
        return view;
    }

    @Override
    public void onResume() {
        // Images, services, target and scope are reloaded on every resume. That way changes made
        // in launched screens (documents, images, graph editor) show up on return. On first
        // display they load twice, once here and once in onCreateView.
        Refresh_Images();
        refreshService();
        refreshTarget();
        refreshScope();
        // The appointment details are re-read for the current lead. Dialog actions and icon
        // handlers depend on them and skip launching when they are null.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The camera helper sees every result first, including cancelled ones. Only RESULT_OK
        // results are handled below.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // 104 is the request code passed to showSelectImageDialog from the camera button.
            if (requestCode == 104) {// before image
                // Captions are prompted for unless the ServiceAutoImageCaption preference is set
                // to false. Without the prompt the image loads with empty text values.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(intent, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(intent, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }

            // 303 is the request code used when starting GraphImageEditActivity.
            if (requestCode == 303) {// graph image
                if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(intent, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(intent, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }
        }
    }

    /**
     * A bottom sheet offering "add document" and "add image" for the current lead. Each action
     * dismisses the sheet even when no appointment is loaded.
     */
    private void showdocumentDetail_Dialog() {
        final Dialog dialog = new BottomSheetDialog(this.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(getActivity(), R.layout.sales_addselection, null);
        dialog.setContentView(view);

        Button btndismiss;

        btndismiss = (Button) dialog.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout AddDocument = (LinearLayout) dialog.findViewById(R.id.AddDocument);
        LinearLayout AddImage_lout = (LinearLayout) dialog.findViewById(R.id.AddImage_lout);
        AddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appointmentInfoDto != null) {
                    Intent intent = new Intent(getActivity(), AddDocument_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });

        AddImage_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ChemicalSensitivity_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    // The service state is mapped to its state id through the state list bundled
                    // in the app's assets.
                    StateDto selectedSate = (StateDto) StateHelper.getJSONStateFromAsset(getActivity())
                            .get(appointmentInfoDto.getServiceState());
                    String stateID =  selectedSate.getStateId();
                    Intent intent =new Intent(getActivity(), ChemicalSensitiveContactsActivity.class);
                    intent.putExtra(ParameterUtill.AddressLine1,appointmentInfoDto.getServicesAddress1());
                    intent.putExtra(ParameterUtill.AddressLine2,appointmentInfoDto.getServiceAddress2());
                    intent.putExtra(ParameterUtill.City,appointmentInfoDto.getServiceCity());
                    intent.putExtra(ParameterUtill.StateId, stateID);
                    intent.putExtra(ParameterUtill.ZipCode,appointmentInfoDto.getServiceZipcode());
                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("No internet connection",getActivity());
                }
                break;
            case R.id.Notes_Icon:
                // When online, notes are fetched remotely. When offline, the locally stored notes
                // for the company key and account number are shown.
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray jsonArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + jsonArray);
                    List<AccountNotesDTO> documentDtoList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());
                    // An empty local result shows "No Notes Available" instead of the notes
                    // dialog.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        showAccountNotesAlert(documentDtoList);
                    } else {
                        CommonFunction.showMessage("No Notes Available",getActivity());
                    }
                }
                break;
            case R.id.AfterImage_Icon:
                showdocumentDetail_Dialog();
                break;
            case R.id.HideBottomView:
                // Toggles the before-image strip between visible and gone.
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
            case R.id.graph_Icon:
                // Tablets open the tablet image screen. Both screens get the same lead, graph
                // image type and sales module extras.
                if (CompatibilityUtil.isTablet(getActivity())) {
                    if (appointmentInfoDto != null) {
                        Intent intent = new Intent(getActivity(), Tab_BeforeAfterImages_Sales.class);
                        intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                        intent.putExtra("ImageType", ParameterUtill .GRAPH_IMAGE_TYPE);
                        intent.putExtra("ModuleType",ParameterUtill .MODULE_TYPE_SALES);
                        startActivity(intent);
                    }
                } else {
                    if (appointmentInfoDto != null) {
                        Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                        intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                        intent.putExtra("ImageType", ParameterUtill .GRAPH_IMAGE_TYPE);
                        intent.putExtra("ModuleType",ParameterUtill.MODULE_TYPE_SALES);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.btnMarkasLost_sales_three:
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Mark as Lost!")
                        .setMessage("Are you sure to mark opportunity as lost?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    // The current service edits are saved locally before the lead
                                    // is synced as lost. A JSONException from saving is only
                                    // printed, and the sync still runs.
                                    saveServiceData();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                syncLeadMarkasLost();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                break;
            case R.id.btnsaveandcontinue_sales_three:
                try {
                    // If the marketing content submission throws, saveServiceData is skipped.
                    // goToStepFive still runs either way.
                    submitCommercialSalesMarketingContent();
                    saveServiceData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                goToStepFive();
                break;
            case R.id.btnCancel_sales_three:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnCamera_bottonsheet:
                // Capturing an image requires location to be enabled. Otherwise the activity's
                // location-settings check is triggered instead of the camera.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    showSelectImageDialog(104, getActivity(), beforeImages);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnGraphCamera_bottonsheet:
                // The graph image limit is five: graphImages holds comma-separated names, so
                // "a,b,c,d,e" splits into 5 and blocks a new capture. A null or empty value counts
                // as none.
                if (!CommonFunction.checkString(graphImages, "").equals("")
                        && graphImages.split(",").length >= 5) {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                } else if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    // Graph images are named with a "graph_" prefix on the generated image name.
                    String imageName = "graph_" + Constant.createImageName();
                    Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                    intent.putExtra("ImageName", imageName);
                    intent.putExtra("From", "");
                    intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra(ParameterUtill.lead_id, leadID);
                    startActivityForResult(intent, 303);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
        }
    }

    /**
     * Loads the lead's standard and non-standard sold services into their lists. Standard prices
     * are normalised in the database along the way.
     */
    private void refreshService() {
        // Reset on each refresh.
        slist = new ArrayList<>();

        JSONArray jsonArray = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        JSONArray jsonArray1 = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
        Log.e("jsonArray_service", "" + jsonArray.toString());
        Log.e("service_non_standard", "" + jsonArray1.toString());

        List<SoldServiceStandardDTO> soldServiceStandardlist = new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        List<SoldServiceNonStandardDTO> soldServiceStandardlist1 = new Gson().fromJson(jsonArray1.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        Log.e("soldServiceStandardlist", soldServiceStandardlist.toString());
        Log.e("soldServiceStandardlist", soldServiceStandardlist1.toString());
        // Each stored standard service gets its base initial and maintenance prices copied into
        // its total fields. The prices are written back per lead and service system name.
        for (int i = 0; i < soldServiceStandardlist.size(); i++) {
            SoldServiceStandardDTO soldobj = soldServiceStandardlist.get(i);
            soldobj.setLeadId(leadID);
            soldobj.setTotalInitialPrice("" + soldobj.getInitialPrice());
            soldobj.setTotalMaintPrice("" + soldobj.getMaintenancePrice());
            try {
                new JSONObject(new Gson().toJson(soldobj));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dpsFunctionFlow.update_Price(soldobj.getInitialPrice(), soldobj.getMaintenancePrice(), soldobj.getLeadId(), soldobj.getServiceSysName());

        }
        // The standard list is read again after the price updates, so the adapter shows the stored
        // rows rather than the objects edited above.
        JSONArray jsonArray2 = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        List<SoldServiceStandardDTO> soldServiceStandardlist2 = new Gson().fromJson(jsonArray2.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        // Gson builds a List target as an ArrayList, which is why these casts hold. The
        // non-standard list is shown as first read.
        setservice((ArrayList<SoldServiceStandardDTO>) soldServiceStandardlist2);
        NonStandard_setservice((ArrayList<SoldServiceNonStandardDTO>) soldServiceStandardlist1);
    }

}
