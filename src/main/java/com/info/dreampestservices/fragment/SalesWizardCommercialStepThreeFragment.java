/*
 * Runs step three of the commercial sales wizard for the lead whose id arrives as the
 * salesDetailData argument, and keeps all lead data in the local store reached through
 * dpsFunctionFlow. initialize reads the arguments, loads appointmentInfoDto and wires the views,
 * so it must run before the refresh methods; each of those re-reads rows for leadID and rebuilds
 * its views from scratch. Add and delete handlers write to the store first and then call a refresh
 * or set...OnView method, so the screen always shows stored rows rather than in-memory edits. The
 * fields a and slist hold the comma list of sold standard service names copied into both
 * description boxes, while beforeImages and graphImages hold comma-terminated image names that
 * gate the upload limits. Save and continue stores the marketing content, then the pricing and
 * letter choices, and moves to step four only if the lead has at least one standard or
 * non-standard service.
 */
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
import com.info.dreampestservices.tablet.adapter.Tab_SalesStepCommercialServiceAdapter;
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
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.Sales_EditdescriptionActivity;
import com.info.dreampestservices.Activity.SelectServiceActivity;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.LeadCommercialInitialInfoExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialMaintInfoExtDcDTO;
import com.info.dreampestservices.dto.LeadMarketingContentExtDc;
import com.info.dreampestservices.dto.LeadcommercialDetailextDCDTO;
import com.info.dreampestservices.dto.LetterofTemplateMasterDTO;
import com.info.dreampestservices.dto.SalesMarketingContentMasterDTO;
import com.info.dreampestservices.dto.ScopeMasterDTO;
import com.info.dreampestservices.dto.ServiceTargetDTO;
import com.info.dreampestservices.dto.TermsOfServiceMasterDTO;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.Utility;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Commercial sales wizard step three: sold services, scope, target, images and account notes.
 *
 * Third step of the commercial sales wizard. It lists standard and non-standard services for the
 * lead, and the names of sold standard services fill both description fields.
 *
 * Third step of the commercial sales wizard. It collects the initial and maintenance price entries
 * for a lead, saves each one as a new row, and rebuilds the totals and descriptions from the
 * stored rows. Buttons and icons registered with "this" are routed to this fragment's onClick.
 *
 * Fragment for step three of the commercial sales wizard. It lets the user attach targets, scopes
 * and services to the lead held in leadID, using the local store in dpsFunctionFlow.
 *
 * Fragment for the third step of the commercial sales wizard. It offers image capture or gallery
 * pick and a dialog that adds a standard service to the lead's sold services.
 *
 * Third step of the commercial sales wizard. It saves initial and recurring pricing, the general
 * appointment info and the chosen cover and introduction letters for leadID, and shows the lead's
 * before and graph images.
 */
public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {

    /**
     * Active services of the category picked in the category dialog, sorted by name.
     * salesservice_str holds their names in the same order, so a service spinner position indexes
     * this list directly.
     */
    ArrayList<SalesServicesDTO> SalesServiceDTOlist;
    /**
     * Loaded in initialize and loaded again in onResume. Nearly every handler reads its status,
     * stage, address or account number, so a lead row must exist for leadID before this fragment
     * is shown.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;
    /**
     * Active categories from the first row of the categories table, sorted by name without regard
     * to case. categorystr puts Select Category at position 0, so category spinner position p
     * reads entry p - 1 here.
     */
    ArrayList<CategoriesDTO> categoriesDtoArrayList;

    View view;
    /**
     * All three buttons are routed to onClick by the listener set in initialize; Mark as Lost is
     * hidden once the lead is both Complete and Won.
     */
    Button btnsaveandcontinue_sales_three, btnCancel_sales_three, btnMarkasLost_sales_three;
    /**
     * linear wraps the initial price rows and is hidden when there are none; linear_maint wraps
     * the maintenance rows. The four custom_view containers are emptied and refilled on every
     * redraw.
     */
    LinearLayout linear, linear_maint, linearscope_custom_view, linearmaintinfo_custom_view, linearservice_custom_view, lineartarget_custom_view, layoutAppliedCouponDetails, layoutCoupon_main_stepthree;
    RecyclerView recycler_view_service, recycler_view_non_standardservice;
    /**
     * initialprice_edttxt and edt_maint_price_ongoing hold a price not yet saved.
     * edt_description_paymentinfo and description_edt_ongoing receive the sold-service name list
     * and become the description of the next saved row.
     */
    EditText proposed_initial_edttxt, initialprice_edttxt, edt_maint_price_ongoing, edt_termsofservice, edt_description_paymentinfo, description_edt_ongoing;
    FloatingActionButton fab_menu;
    LinearLayout linearpaymentinfo_custom_view;
    /**
     * The frequency spinner lists names with Monthly first; its selected name is turned back into
     * a sysname when a maintenance row is saved. The month spinner value is saved as the recurring
     * service month.
     */
    Spinner spinner_frequency_ongoing, spinner_month_paymentinfo;
    /**
     * Multi-select of marketing content titles. Its selected item text is the comma-joined list of
     * chosen titles, which submitCommercialSalesMarketingContent splits back into titles.
     */
    MultiSelectionSpinner spinner_sales_marketing_content;
    /**
     * Letter and terms spinners. In editable mode position 0 is the saved choice or a placeholder
     * and the master entries start at position 1.
     */
    Spinner spinner_coverletter, spinner_introletter, spinner_termsofservice;

    WebView wb_introduction;
    /**
     * Both show two-decimal sums of the stored rows, and saveServiceData copies their text into
     * the appointment record as the subtotal amounts.
     */
    TextView title_subtotal, title_maint_subtotal;
    private Activity mContext;
    AQuery aq;
    Button submit_ongoing_maint, submit_paymentinfo;
    /**
     * Local store access created in initialize; every read and write of lead data in this fragment
     * goes through it.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Rebuilt by setservice and NonStandard_setservice on every refreshService, each with its own
     * click callbacks bound to the list it was built from.
     */
    Tab_SalesStepCommercialServiceAdapter salesStepThirdAdapterStandard;
    SalesStep_NonstandardCommercialServiceAdapter salesStepThirdAdapterNonStandard;
    /**
     * Category names for the category spinner, filled by setCategory. It stays empty, without the
     * placeholder, when the categories table has no rows.
     */
    ArrayList<String> categorystr;
    /**
     * Names of the active services of the chosen category, in the same order as
     * SalesServiceDTOlist.
     */
    ArrayList<String> salesservice_str = new ArrayList<String>();
    /**
     * Each holds only the one new scope or target being inserted and is replaced by a fresh list
     * on every save.
     */
    ArrayList<LeadCommercialScopeExtDcDTO> scopedtolist;
    ArrayList<LeadCommercialTargetExtDcDTO> targetdtolist;
    /**
     * Collects each standard service added through the category dialog; entries are appended and
     * never removed in this class.
     */
    ArrayList<SoldServiceStandardDTO> servicefinallist = new ArrayList<>();
    /**
     * Lead id taken from the salesDetailData argument; every store query and every row built here
     * is keyed by it.
     */
    String leadID;
    /**
     * One-element arrays so the spinner listeners, which are anonymous classes, can write them;
     * saveServiceData reads all five. They stay null until a listener fires.
     */
    final String[] coverletter_sysname = new String[1];
    final String[] Introletter_sysname = new String[1];
    /**
     * Introduction template content after tags_html has replaced its placeholders with the lead's
     * values and the current date.
     */
    final String[] Introcontent = new String[1];

    /**
     * Terms sysname and raw terms content chosen in the terms spinner, saved with the commercial
     * detail row.
     */
    final String[] termsofservice_sysname = new String[1];
    final String[] termsofservicecontent = new String[1];
    /**
     * Shared parser created in initialize and used by the image and save methods, so those methods
     * need initialize to have run.
     */
    private Gson gson;
    RequestQueue queue;
    /**
     * Created by setupCameraIntentHelper at the end of onCreateView; onActivityResult,
     * onSaveInstanceState, onActivityCreated and the capture dialog all call into it.
     */
    CameraIntentHelper mCameraIntentHelper;
    /**
     * Comma-terminated lists of stored image names, such as "a.png,b.png,". split(",") drops the
     * trailing empty part, so that value counts as 2 images for the upload limits.
     */
    private String beforeImages, graphImages;
    // comma-separated names of the services marked as sold
    // Comma-separated names of the services marked as sold
    String a = "";
    /**
     * createdBy comes from preferences and is written into image records and the appointment's
     * ModifiedBy; branchSysName comes from the arguments and filters departments and services.
     */
    String createdBy, branchSysName;

    /**
     * Names of sold standard services, kept in the same order as the comma list in a. Handlers
     * clear it before rebuilding it from the store or from the adapter's list.
     */
    ArrayList<String> slist;
    private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet, document_Icon, AfterImage_Icon, graph_Icon;
    /**
     * Horizontal strips of before and graph thumbnails; tapping one opens the preview at that
     * position.
     */
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    /**
     * Panels holding the thumbnail strips; HideBottomView and HideBottomView_graph toggle them
     * between visible and gone.
     */
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private ImageView HideBottomView, HideBottomView_graph;
    ImageView ChemicalSensitiveIcon, Notes_Icon;
    /**
     * Status sysname passed in the arguments. Lock decisions in this class read appointmentInfoDto
     * instead.
     */
    String leadStatus;
    /**
     * Parallel lists of marketing content ids, sysnames and titles. A title's index in
     * salesMarketing_titlelist is used to read its sysname from salesMarketing_Sysnamelist.
     */
    ArrayList<String> salesMarketing_titlelist, salesMarketing_Sysnamelist, salesMarketing_Contentidlist;
    /**
     * Copy of the notes last shown in the notes dialog, refilled each time the dialog opens.
     */
    private ArrayList notes_final_list;

    /**
     * Scratch list for the one image being saved by addImage or Loadimage; Refresh_Images and
     * setImages replace it with the stored before images.
     */
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();


    /**
     * Builds the view and loads every section in a fixed order: initialize first because it reads
     * the arguments and creates dpsFunctionFlow and appointmentInfoDto, then targets, scopes,
     * services, categories, images and the letter spinners, and the camera helper last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching; the fragment manager adds the returned view to
        // the container.
        view = inflater.inflate(R.layout.activity_sales_wizard_commercial_step_three, container, false);

        // Replaces the process-wide default handler for uncaught exceptions, so this affects every
        // thread in the app, not only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        mContext = getActivity();
        // Resize mode makes the layout shrink above the keyboard so the price and description
        // boxes near the bottom stay reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.aq = new AQuery(mContext);
        queue = Volley.newRequestQueue(getActivity());
        // Must come before the refresh calls below; they use leadID, dpsFunctionFlow,
        // appointmentInfoDto and the views that initialize looks up.
        initialize(view);
        Log.e("call--", "oncreateview");
        // Static marker read elsewhere to know which wizard screen is current; this screen sets it
        // to 6.
        SalesWizardActivity.currentfrag_sales = "6";
        SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        // Each refresh reads the store for leadID and rebuilds its own list; none depends on
        // another's result.
        refreshTarget();
        refreshScope();
        refreshService();
        // Builds categoriesDtoArrayList and categorystr, which the category dialog reads.
        setCategory();
        // Fills beforeImages and graphImages, which the camera buttons then check against the
        // upload limits.
        setImages();
        // Locks controls for a completed and won lead and fills the cover, introduction, terms and
        // marketing spinners.
        setViewForCompleteLea();
        // Runs last; onActivityCreated, which the fragment lifecycle calls after onCreateView,
        // restores state into this helper and would fail if it were still null.
        setupCameraIntentHelper();
        return view;
    }

    /**
     * Re-reads images, services, targets and scopes because the service, description and image
     * activities started from here save to the store while this fragment is paused. The service
     * adapters are rebuilt with the appointmentInfoDto held before the re-read at the end.
     */
    @Override
    public void onResume() {
        Refresh_Images();
        refreshService();
        refreshTarget();
        refreshScope();
        // Reloads the lead so later locks, intents and saves use the stored status and stage.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        super.onResume();
    }

    /**
     * Lets the camera helper handle its own capture result first, then handles gallery picks and
     * graph edits that return under this fragment's request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results add no image.
        if (resultCode == Activity.RESULT_OK) {
            // BEFORE_IMAGE is the request code passed to showSelectImageDialog from the camera button.
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {// before image
                // Captions are asked for unless the ServiceAutoImageCaption preference has been
                // set to false; the default is true.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(intent, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    // Saves the image straight away with an empty caption and description.
                    Loadimage(intent, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }

            // GRAPH_IMAGE is the request code used when starting GraphImageEditActivity.
            if (requestCode == ParameterUtill.GRAPH_IMAGE) {// graph image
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
     * Bottom sheet offering Add Document and Add Image for the current lead. Each option does
     * nothing when appointmentInfoDto is null, but the sheet is dismissed either way.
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
                // The document screen receives only the lead id and loads everything else itself.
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
                    // Opens the before-image gallery for the sales module rather than capturing
                    // here.
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        // Shown before the background change so the sheet's container, the parent of the inflated
        // view, exists; clearing its color lets the layout's own rounded background show.
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Handles every view registered with this in initialize, selected by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ChemicalSensitivity_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    // The service state name is looked up in a map loaded from the app's assets;
                    // an unknown or missing state gives an empty state id instead of failing.
                    StateDto selectedSate = StateHelper.getJSONStateFromAsset(getActivity())
                            .get(appointmentInfoDto.getServiceState());
                    String stateID =  selectedSate != null ? selectedSate.getStateId() : "";
                    Intent intent =new Intent(getActivity(), ChemicalSensitiveContactsActivity.class);
                    intent.putExtra(ParameterUtill.AddressLine1,appointmentInfoDto.getServicesAddress1());
                    intent.putExtra(ParameterUtill.AddressLine2,appointmentInfoDto.getServiceAddress2());
                    intent.putExtra(ParameterUtill.City,appointmentInfoDto.getServiceCity());
                    intent.putExtra(ParameterUtill.StateId, stateID);
                    intent.putExtra(ParameterUtill.ZipCode,appointmentInfoDto.getServiceZipcode());
                    startActivity(intent);
                } else {
                    // The chemical sensitivity screen needs the network, so offline only a message
                    // is shown.
                    CommonFunction.showMessage("No internet connection",getActivity());
                }
                break;
            case R.id.Notes_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    // Online, notes are fetched from the server, cached and then shown.
                    getAccountNotes();
                } else {
                    // Offline, the notes cached by the last successful getAccountNotes call for
                    // this account are used.
                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray jsonArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + jsonArray);
                    List<AccountNotesDTO> documentDtoList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                    }.getType());
                    // An empty cache shows No Notes Available instead of an empty dialog.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        showAccountNotesAlert(documentDtoList);
                    } else {
                        CommonFunction.showMessage("No Notes Available",getActivity());
                    }
                }
                break;
            case R.id.AfterImage_Icon:
                // Opens the document or image choice sheet.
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
                // Both branches open the graph-image gallery for the sales module with the same
                // extras.
                if (CompatibilityUtil.isTablet(getActivity())) {
                    if (appointmentInfoDto != null) {
                        Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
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
                // Asks for confirmation, then saves the current pricing and letters before marking
                // the lead lost so typed values are not dropped.
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Mark as Lost!")
                        .setMessage("Are you sure to mark opportunity as lost?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    // A JSONException from building the detail row is only logged,
                                    // and the lost status is still saved.
                                    saveServiceData();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Sets the lead to Complete and lost and either syncs it or
                                // returns to the appointment list.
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
                    // Marketing content is saved first, then pricing and letters. An exception in
                    // saveServiceData is caught, so goToStepFive still runs with whatever was
                    // stored.
                    submitCommercialSalesMarketingContent();
                    saveServiceData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Moves on only when at least one service exists; otherwise an alert stays on this
                // step.
                goToStepFive();
                break;
            case R.id.btnCancel_sales_three:
                // Cancel leaves this step by popping the back stack without saving.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnCamera_bottonsheet:
                // Images record the device latitude and longitude, so location must be on;
                // otherwise the activity's location helper prompts for the setting.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    // Passes the current before-image list so the dialog can enforce its limit of
                    // 10.
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnGraphCamera_bottonsheet:
                // Graph images are limited to 5: with graphImages "g1,g2,g3,g4,g5," the split
                // gives 5 and the toast is shown; with 4 the editor opens.
                if (!CommonFunction.checkString(graphImages, "").equals("")
                        && graphImages.split(",").length >= 5) {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                } else if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    // Graph images get a graph_ prefix on a generated name so they are told apart
                    // from before images.
                    String imageName = "graph_" + Constant.createImageName();
                    Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                    intent.putExtra("ImageName", imageName);
                    intent.putExtra("From", "");
                    intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra(ParameterUtill.lead_id, leadID);
                    // The editor returns under GRAPH_IMAGE, and onActivityResult then asks for a
                    // caption or saves the image.
                    startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
        }
    }

    /**
     * Re-reads standard and non-standard sold services for the lead, writes each standard row's
     * initial and maintenance prices back through update_Price, then reads the standard rows again
     * and binds both lists.
     */
    private void refreshService() {
        // A new list is created, and the adapters' callbacks clear and refill it.
        slist = new ArrayList<>();

        JSONArray jsonArray = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        JSONArray jsonArray1 = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
        Log.e("jsonArray_service", "" + jsonArray.toString());
        Log.e("service_non_standard", "" + jsonArray1.toString());

        // Gson turns the store's JSON rows into DTOs by field name; an empty array gives an empty
        // list.
        List<SoldServiceStandardDTO> soldServiceStandardlist = new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        List<SoldServiceNonStandardDTO> soldServiceStandardlist1 = new Gson().fromJson(jsonArray1.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        Log.e("soldServiceStandardlist", soldServiceStandardlist.toString());
        Log.e("soldServiceStandardlist", soldServiceStandardlist1.toString());
        for (int i = 0; i < soldServiceStandardlist.size(); i++) {
            SoldServiceStandardDTO soldobj = soldServiceStandardlist.get(i);
            soldobj.setLeadId(leadID);
            // The totals are filled from the unit prices so the copy written back carries matching
            // values.
            soldobj.setTotalInitialPrice("" + soldobj.getInitialPrice());
            soldobj.setTotalMaintPrice("" + soldobj.getMaintenancePrice());
            try {
                new JSONObject(new Gson().toJson(soldobj));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Keyed by lead id and service sysname, so each stored standard service gets its
            // prices written back once per refresh.
            dpsFunctionFlow.update_Price(soldobj.getInitialPrice(), soldobj.getMaintenancePrice(), soldobj.getLeadId(), soldobj.getServiceSysName());

        }
        // Read again after the updates so the adapter shows the stored state, not the objects
        // modified above.
        JSONArray jsonArray2 = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        List<SoldServiceStandardDTO> soldServiceStandardlist2 = new Gson().fromJson(jsonArray2.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        // Gson builds an ArrayList for a List type, so these casts hold.
        setservice((ArrayList<SoldServiceStandardDTO>) soldServiceStandardlist2);
        NonStandard_setservice((ArrayList<SoldServiceNonStandardDTO>) soldServiceStandardlist1);
    }


    /**
     * Binds the standard services list and supplies delete, sold-toggle and edit callbacks that
     * act on the list passed in.
     */
    private void setservice(final ArrayList<SoldServiceStandardDTO> soldServiceStandardlist) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setAutoMeasureEnabled(true);
        recycler_view_service.setLayoutManager(mLayoutManager);
        // The adapter gets the lead's status and stage so it can lock its rows for a completed and
        // won lead.
        salesStepThirdAdapterStandard = new Tab_SalesStepCommercialServiceAdapter(soldServiceStandardlist,
                appointmentInfoDto.getStatusSysName(), appointmentInfoDto.getStageSysName(), getActivity(), new Tab_SalesStepCommercialServiceAdapter.BtnClickListener() {

            @Override
            public void onDeleteBtnClick(int position) {



                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Service");
                builder.setMessage("Are you sure you want to delete this Service?");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The description text and slist are cleared before the delete;
                        // refreshService rebuilds the list but not the description boxes.
                        a="";
                        slist.clear();

                        Log.e("deleteid",(soldServiceStandardlist.get(position).getServiceId())+","+(soldServiceStandardlist.get(position).getServiceName()));
                        soldServiceStandardlist.get(position).getServiceId();
                        soldServiceStandardlist.get(position).getServiceName();

                        // Deletes by ServiceId, then redraws from the store so positions match
                        // stored rows again.
                        dpsFunctionFlow.delete_servicelist_item(soldServiceStandardlist.get(position).getServiceId());
                        refreshService();

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

            @Override
            public void onCheckedBtnClick(int position, boolean status) {


                    // The in-memory flag is set so the description rebuild below sees the new
                    // state without re-reading the store.
                    soldServiceStandardlist.get(position).setSold(status);
                    Log.e("Service--", status + "" + position);
                    soldServiceStandardlist.get(position).setSold(status);

                    if (status) {
                        a = "";
                        // Persists the sold flag for this ServiceId; both branches do the same
                        // write with the new value.
                        dpsFunctionFlow.update_IsSoldServices(status,
                                soldServiceStandardlist.get(position).getServiceId());
                        JSONArray jsonArray_service = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                        Log.e("jsonArray_service_true", "" + jsonArray_service.toString());

                    } else {
                        a = "";

                        dpsFunctionFlow.update_IsSoldServices(status,
                                soldServiceStandardlist.get(position).getServiceId());
                        JSONArray jsonArray_service = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                        Log.e("jsonArray_service_true", "" + jsonArray_service.toString());


                    }
                    // The description is rebuilt from scratch over every row rather than patched
                    // for the one toggled.
                    slist.clear();


                    // No rows means no sold names, so both description boxes are emptied.
                    if (soldServiceStandardlist.size() == 0) {
                        edt_description_paymentinfo.setText("");
                        description_edt_ongoing.setText("");

                    }
                    // Walks rows in list order and appends the name of each sold one with a
                    // trailing comma. For rows Ants sold, Termites not sold and Rodents sold, both
                    // boxes end as "Ants,Rodents,".
                    for(int i=0;i<soldServiceStandardlist.size();i++){

                        if(soldServiceStandardlist.get(i).isSold()){
                            slist.add(dpsFunctionFlow.getServiceName(soldServiceStandardlist
                                    .get(i).getServiceSysName()));
                            a = a + dpsFunctionFlow.getServiceName(soldServiceStandardlist
                                    .get(i).getServiceSysName()) + ",";
                            edt_description_paymentinfo.setText(a);
                            description_edt_ongoing.setText(a);
                        }

                        // Inside the loop: while no sold row has been seen yet the boxes are
                        // cleared, and once one is found the growing list stays.
                        if(slist.size()==0){
                            edt_description_paymentinfo.setText("");
                            description_edt_ongoing.setText("");

                        }
                    }

            }

            @Override
            public void onEditBtnClick(int pos) {

                // Editing opens the service screen with case Standard and the service sysname as
                // id; onResume shows the result.
                Intent intent=new Intent(getActivity(), SelectServiceActivity.class);
                intent.putExtra("branchSysName",branchSysName);
                intent.putExtra("salesDetailData",leadID);
                intent.putExtra("id",soldServiceStandardlist.get(pos).getServiceSysName());
                intent.putExtra("case","Standard");
                startActivity(intent);

            }
        });
        recycler_view_service.setAdapter(salesStepThirdAdapterStandard);
        recycler_view_service.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterStandard.notifyDataSetChanged();
    }

    /**
     * Binds the non-standard services list; its rows are keyed by SoldServiceNonStandardId and do
     * not feed the description boxes.
     */
    private void NonStandard_setservice(final ArrayList<SoldServiceNonStandardDTO> soldServiceStandardlist) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setAutoMeasureEnabled(true);
        recycler_view_non_standardservice.setLayoutManager(mLayoutManager);
        salesStepThirdAdapterNonStandard = new SalesStep_NonstandardCommercialServiceAdapter(soldServiceStandardlist,
                appointmentInfoDto.getStatusSysName(), appointmentInfoDto.getStageSysName(), getActivity(), new SalesStep_NonstandardCommercialServiceAdapter.BtnClickListener() {

            @Override
            public void onDeleteBtnClick(int position) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Service");
                builder.setMessage("Are you sure you want to delete this Service?");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the non-standard row id, then redraws both lists from the
                        // store.
                        dpsFunctionFlow.delete_servicelist_item_nonstandard(soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                        refreshService();
                        }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

            @Override
            public void onCheckedBtnClick(int position, boolean status) {


                soldServiceStandardlist.get(position).setSold(status);
                Log.e("Service--", status + "" + position);
                soldServiceStandardlist.get(position).setSold(status);

                if (status) {
                    a = "";
                    // Persists the sold flag for this non-standard row; the description boxes are
                    // left as they were.
                    dpsFunctionFlow.update_IsSoldServices_nonstandard(status,
                            soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                    JSONArray jsonArray_service = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service.toString());

                } else {
                    a = "";

                    dpsFunctionFlow.update_IsSoldServices_nonstandard(status,
                            soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                    JSONArray jsonArray_service = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service.toString());


                }
                // Only slist is cleared; a is reset in both branches above.
                slist.clear();

            }

            @Override
            public void onEditBtnClick(int pos) {

                // Editing passes the non-standard row id and case NonStandard so the service
                // screen opens that row.
                Intent intent=new Intent(getActivity(), SelectServiceActivity.class);
                intent.putExtra("branchSysName",branchSysName);
                intent.putExtra("salesDetailData",leadID);
                intent.putExtra("id",soldServiceStandardlist.get(pos).getSoldServiceNonStandardId());
                intent.putExtra("case","NonStandard");
                startActivity(intent);

            }


        });
        recycler_view_non_standardservice.setAdapter(salesStepThirdAdapterNonStandard);
        recycler_view_non_standardservice.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterNonStandard.notifyDataSetChanged();
    }

    /**
     * Reads the lead's stored scopes and rebuilds the scope rows.
     */
    private void refreshScope() {
        JSONArray jsonArrayscope = dpsFunctionFlow.getfinalCommercialScope(leadID);
        Log.e("jsonArray", "" + jsonArrayscope.length());
        Gson gson = new Gson();
        ArrayList<LeadCommercialScopeExtDcDTO> leadscopelist = gson.fromJson(jsonArrayscope.toString(), new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
        }.getType());
        setscopeDetailsOnView(leadscopelist);

    }

    /**
     * Reads the lead's stored targets and rebuilds the target rows.
     */
    private void refreshTarget() {
        JSONArray jsonArraytarget = dpsFunctionFlow.getfinalCommercialTarget(leadID);
        Log.e("jsonArray_target", "" + jsonArraytarget.toString());

        Gson gson = new Gson();
        ArrayList<LeadCommercialTargetExtDcDTO> leadTargetlist = gson.fromJson(jsonArraytarget.toString(), new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
        }.getType());
        settargetDetailsOnView(leadTargetlist);
    }

    //get category list
    private void setCategory() {

        // Reads the first row of the categories table, parses its Categories field as a JSON array
        // and keeps only entries whose IsActive text is exactly true.
        categoriesDtoArrayList = new ArrayList<>();
        categorystr = new ArrayList<>();
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", companyKey);
        // With no categories row, both lists stay empty and categorystr has no placeholder either.
        if (jsonArray.length() > 0) {
            try {
                // All categories sit in one JSON text field of the first row, not one row each.
                JSONObject jsonObjectAllData = jsonArray.getJSONObject(0);
                JSONArray jsonArraycategory = new JSONArray(jsonObjectAllData.getString("Categories"));

                for (int i = 0; i < jsonArraycategory.length(); i++) {
                    CategoriesDTO categoriesDto = new CategoriesDTO();
                    JSONObject jsonObjCategoryItem = jsonArraycategory.getJSONObject(i);
                    String Isactive = jsonObjCategoryItem.getString("IsActive");
                    // The comparison is on the text true, so any other IsActive value skips the
                    // category.
                    if (Isactive.equals("true")) {

                        categoriesDto.setCategoryId(jsonObjCategoryItem.getString("CategoryId"));
                        categoriesDto.setCompanyId(jsonObjCategoryItem.getString("CompanyId"));
                        categoriesDto.setName(jsonObjCategoryItem.getString("Name"));
                        categoriesDto.setSysName(jsonObjCategoryItem.getString("SysName"));
                        // The category's services stay as raw JSON and are parsed only when the
                        // category is picked in the dialog.
                        categoriesDto.setServices(jsonObjCategoryItem.getJSONArray("Services"));
                        categoriesDtoArrayList.add(categoriesDto);

                    }

                }

            } catch (JSONException e) {
                // A malformed entry stops the loop; categories parsed before it are still sorted
                // and listed.
                e.printStackTrace();
            }

            // Sorted by name without regard to case so the spinner order matches the indexes used
            // later.
            Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                @Override
                public int compare(CategoriesDTO o1, CategoriesDTO o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });

            // The placeholder at position 0 is why the dialog subtracts one from the selected
            // position.
            categorystr.add("Select Category");

            for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                categorystr.add(categoriesDtoArrayList.get(i).getName());
            }

        }

    }



    /**
     * Builds one row per standard service directly in linearservice_custom_view, with a sold
     * checkbox, a changed-description checkbox and a delete icon.
     */
    private void setserviceDetailsOnView(final ArrayList<SoldServiceStandardDTO> soldservicelist)
    {
        Log.e("comeinview","soldservicelist "+soldservicelist.size());
        // Clearing first keeps repeated calls from stacking duplicate rows.
        linearservice_custom_view.removeAllViews();
        for(int i = 0;i <soldservicelist.size();i++)
        {
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewforservice,null);
            CheckBox box=view.findViewById(R.id.checkbox);
            final CheckBox soldCheckBox= view.findViewById(R.id.checkbox_isagreement);
            TextView servicename=view.findViewById(R.id.service_sysname_head);
            // The displayed name comes from the store by service sysname, not from the row's own
            // name field.
            servicename.setText(""+dpsFunctionFlow.getServiceName(soldservicelist.get(i).getServiceSysName()));
            final TextView descriptionView=view.findViewById(R.id.description_head);
            // A null or empty description shows an empty line instead of the text null.
            if(!CommonFunction.checkStringisNull(soldservicelist.get(i).getServiceDescription(),"").equalsIgnoreCase(""))
            {
                descriptionView.setText(""+soldservicelist.get(i).getServiceDescription());
            }
            else
            {
                descriptionView.setText("");
            }
            ImageView deleteView=view.findViewById(R.id.delete_service);
            // Delete is disabled only when the status is Complete and the stage is Won together.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                deleteView.setEnabled(false);

            }else{
                deleteView.setEnabled(true);
            }
            // The checkbox is set before its listener is attached, so showing the stored state
            // does not fire a store write.
            if (soldservicelist.get(i).isSold()==true){
                soldservicelist.get(i).setSold(true);
                soldCheckBox.setChecked(true);
            }
            else{
                soldservicelist.get(i).setSold(false);
                soldCheckBox.setChecked(false);
            }
            final int finalI1 = i;
            soldCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    Log.e("Service--",""+b+ finalI1);
                    // Here slist is patched by the one toggled name instead of being rebuilt from
                    // every row.
                    soldservicelist.get(finalI1).setSold(b);
                    if (soldservicelist.get(finalI1).isSold()){
                        a="";
                        // Persists the new sold flag for this ServiceId before the description is
                        // rebuilt.
                        dpsFunctionFlow.update_IsSoldServices(b,soldservicelist.get(finalI1).getServiceId());
                        String jsonArray_service= dpsFunctionFlow.getAllSalesStandardDetail("LeadId",leadID).toString();
                        Log.e("jsonArray_service_true",""+jsonArray_service);
                        slist.add(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI1).getServiceSysName()));

                    }else{
                        a="";
                        dpsFunctionFlow.update_IsSoldServices(b,soldservicelist.get(finalI1).getServiceId());
                        String jsonArray_service_false= dpsFunctionFlow.getAllSalesStandardDetail("LeadId",leadID).toString();
                        Log.e("jsonArray_service_true",""+jsonArray_service_false);
                        // Removes only the first entry equal to this name.
                        slist.remove(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI1).getServiceSysName()));
                    }

                    Log.e("size",""+slist.size());
                    // Joins slist with trailing commas: with ["Ants","Rodents"] both boxes show
                    // "Ants,Rodents,".
                    if (slist.size()>0){
                        for(int j=0;j<slist.size();j++){

                            a=a+slist.get(j)+",";

                            edt_description_paymentinfo.setText(a);

                            description_edt_ongoing.setText(a);

                        }

                    }else{
                        edt_description_paymentinfo.setText("");
                        description_edt_ongoing.setText("");
                    }
                }
            });
            // The second checkbox shows whether the service description was changed from the
            // master text.
            box.setChecked(soldservicelist.get(i).isChangeServiceDesc());
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                soldCheckBox.setEnabled(false);
            }else{
                soldCheckBox.setEnabled(true);
            }

            final int finalI = i;
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Service");
                    builder.setMessage("Are you sure you want to delete this Service?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // The name leaves slist before the delete, so the description rebuilt
                            // below no longer contains it.
                            if (slist.contains(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI).getServiceSysName()))){
                                slist.remove(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI).getServiceSysName()));
                            }
                            a="";
                            if (slist.size()>0){
                                for(int j =0;j<slist.size();j++){

                                    a=a+slist.get(j)+",";

                                    edt_description_paymentinfo.setText(a);

                                    description_edt_ongoing.setText(a);

                                }

                            }else{
                                edt_description_paymentinfo.setText("");
                                description_edt_ongoing.setText("");
                            }
                            Log.e("deleteid",""+soldservicelist.get(finalI).getServiceId()+","+soldservicelist.get(finalI).getServiceName());
                            soldservicelist.get(finalI).getServiceId();
                            soldservicelist.get(finalI).getServiceName();
                            // Deletes by ServiceId, then redraws from the store.
                            dpsFunctionFlow.delete_servicelist_item(soldservicelist.get(finalI).getServiceId());
                            refreshService();
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            linearservice_custom_view.addView(view);
        }
    }

    /**
     * Builds one row per stored target with its name, HTML description, changed-description flag
     * and image, edit and delete actions.
     */
    private void settargetDetailsOnView(final ArrayList<LeadCommercialTargetExtDcDTO> targetlist)
    {
        Log.e("comeinview","comeinview "+targetlist.size());
        lineartarget_custom_view.removeAllViews();
        for(int i = 0;i <targetlist.size();i++)
        {
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewfortarget,null);
            TextView targethead=(TextView)view.findViewById(R.id.target_head);
            targethead.setText(targetlist.get(i).getName());
            // The target image button is shown only for targets; scope rows use the same layout
            // without it.
            Button button_targetimage=view.findViewById(R.id.targetimage);
            button_targetimage.setVisibility(View.VISIBLE);
            final int finalI1 = i;
            button_targetimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(appointmentInfoDto!=null) {
                        // Opens target images keyed by both the server target id and the mobile
                        // id, so targets not yet synced can still hold images.
                        Intent intent = new Intent(getActivity(), BeforeAfterImages.class);
                        intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                        intent.putExtra("ImageType", ParameterUtill.Target_Image_Type);
                        intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_TARGET_SALES);
                        intent.putExtra("LeadCommercialTargetId", targetlist.get(finalI1).getLeadCommercialTargetId());
                        intent.putExtra("MobileTargetId", targetlist.get(finalI1).getMobileTargetId());
                        startActivity(intent);
                    }
                }
            });
            ImageView deleteView=view.findViewById(R.id.deleteicon);
            ImageView edtView =view.findViewById(R.id.edt_target);
            edtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("targetname",targetlist.get(finalI1).getName());
                    // Editing sends the description and both ids with case Target; onResume
                    // reloads the list afterwards.
                    Intent intent=new Intent(getActivity(), Sales_EditdescriptionActivity.class);
                    intent.putExtra("Description",targetlist.get(finalI1).getTargetDescription());
                    intent.putExtra("case","Target");
                    intent.putExtra("id",targetlist.get(finalI1).getLeadCommercialTargetId());
                    intent.putExtra("MobileTargetId",targetlist.get(finalI1).getMobileTargetId());
                    startActivity(intent);
                }
            });

            // Edit and delete lock only when the status is Complete and the stage is Won together.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                deleteView.setEnabled(false);
                edtView.setEnabled(false);
            }else{
                deleteView.setEnabled(true);
                edtView.setEnabled(true);
            }
            final TextView description=view.findViewById(R.id.description_head);
            // Android N and later take a flags argument to fromHtml; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                description.setText(Html.fromHtml(targetlist.get(i).getTargetDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                description.setText(Html.fromHtml(targetlist.get(i).getTargetDescription()));
            }

            AppCompatCheckBox Check_box=view.findViewById(R.id.checkbox);
            // The flag is stored as the text true or false, compared here without regard to case.
            if (targetlist.get(i).getIsChangedTargetDesc().equalsIgnoreCase("true")){
                Check_box.setChecked(true);
            }else{
                Check_box.setChecked(false);
            }

            final int finalI = i;
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Target");
                    builder.setMessage("Are you sure you want to delete this Target?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The row's position is captured in finalI, so the dialog acts on the
                            // target that was tapped.
                            Log.e("deleteid",""+targetlist.get(finalI).getLeadCommercialTargetId()+","+targetlist.get(finalI).getName());
                            targetlist.get(finalI).getLeadCommercialTargetId();
                            targetlist.get(finalI).getName();
                            // The row is deleted by the target's LeadCommercialTargetId, else by its
                            // MobileTargetId, then refreshTarget rebuilds the list.
                            dpsFunctionFlow.deleteAllLeadDetailByleadinfoid(targetlist.get(finalI).getLeadCommercialTargetId(), targetlist.get(finalI).getMobileTargetId());

                            // Redraws the list from the store after the delete.
                            refreshTarget();
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            lineartarget_custom_view.addView(view);
        }
    }

    /**
     * Builds scope rows with the same layout as targets, using the scope title and HTML
     * description.
     */
    private void setscopeDetailsOnView(final ArrayList<LeadCommercialScopeExtDcDTO> scopelist)
    {
        Log.e("comeinview","comeinview "+scopelist.size());
        linearscope_custom_view.removeAllViews();
        for(int i = 0;i <scopelist.size();i++)
        {
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewfortarget,null);
            TextView targethead=(TextView)view.findViewById(R.id.target_head);
            targethead.setText(scopelist.get(i).getTitle());
            ImageView delete_view=view.findViewById(R.id.deleteicon);
            // Delete locks only when the status is Complete and the stage is Won together.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){

                delete_view.setEnabled(false);
            }else{

                delete_view.setEnabled(true);
            }
            final TextView description=view.findViewById(R.id.description_head);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                description.setText(Html.fromHtml(scopelist.get(i).getScopeDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                description.setText(Html.fromHtml(scopelist.get(i).getScopeDescription()));
            }

            AppCompatCheckBox Check_box=view.findViewById(R.id.checkbox);
            // Shows whether the scope description was changed from the master text; the flag is
            // stored as the text true.
            if (scopelist.get(i).getIsChangedScopeDesc().equalsIgnoreCase("true")){
                Check_box.setChecked(true);
            }else{
                Check_box.setChecked(false);
            }

            // Captured so the edit and delete handlers act on the row they were built for.
            final int finalI2 = i;
            ((ImageView) view.findViewById(R.id.edt_target)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scope edit passes only LeadCommercialScopeId, unlike targets, which also
                    // pass a mobile id.
                    Log.e("targetname",scopelist.get(finalI2).getTitle());
                    Intent intent=new Intent(getActivity(), Sales_EditdescriptionActivity.class);
                    intent.putExtra("Description",scopelist.get(finalI2).getScopeDescription());
                    intent.putExtra("case","Scope");
                    intent.putExtra("id",scopelist.get(finalI2).getLeadCommercialScopeId());
                    startActivity(intent);
                }
            });
            delete_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Scope");
                    builder.setMessage("Are you sure you want to delete this Scope?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.e("deleteid",""+scopelist.get(finalI2).getLeadCommercialScopeId()+","+scopelist.get(finalI2).getTitle());
                            scopelist.get(finalI2).getLeadCommercialScopeId();
                            scopelist.get(finalI2).getTitle();
                            // Deletes by LeadCommercialScopeId, then redraws from the store.
                            dpsFunctionFlow.delete_scopelist_item(scopelist.get(finalI2).getLeadCommercialScopeId());
                            refreshScope();
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            linearscope_custom_view.addView(view);
        }
    }


    /**
     * Redraws the initial price rows and shows the given total with two decimals; an empty list
     * hides the whole section.
     */
    private void setinitialinfoDetailsOnView(final ArrayList<LeadCommercialInitialInfoExtDcDTO> initialinfolist, Double tot_amount)
    {
        Log.e("comeinview","comeinview "+initialinfolist.size()+","+tot_amount);
        linearpaymentinfo_custom_view.removeAllViews();
        // The total is computed by the caller, so this method only displays it.
        title_subtotal.setText("" + CommonFunction.round_string(tot_amount, 2));
        if (initialinfolist.size()>0) {
            linear.setVisibility(View.VISIBLE);
            for (int i = 0; i < initialinfolist.size(); i++) {
                View initial_view = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewforinitialinfo, null);
                TextView initial_price = initial_view.findViewById(R.id.InitialPrice);

                // Each stored price must parse as a double; this loop has no catch, so a
                // non-numeric price throws out of the method.
                initial_price.setText("" + CommonFunction.round_string(Double.parseDouble(initialinfolist.get(i).getInitialPrice()),2));

                final TextView initial_description = initial_view.findViewById(R.id.description_head);
                initial_description.setText(initialinfolist.get(i).getInitialDescription());

                ImageView delete_initial = initial_view.findViewById(R.id.image_deleteinitial);
                // Delete locks only when the status is Complete and the stage is Won together.
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                    delete_initial.setEnabled(false);
                }
                else{
                    delete_initial.setEnabled(true);
                }
                final int finalI = i;
                delete_initial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(getActivity());
                        builder.setTitle("Delete Initial Price Detail");
                        builder.setMessage("Are you sure you want to delete this Price?");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.e("deleteid",""+initialinfolist.get(finalI).getLeadCommInitialInfoId()+","+initialinfolist.get(finalI).getInitialPrice());
                                initialinfolist.get(finalI).getLeadCommInitialInfoId();
                                initialinfolist.get(finalI).getInitialPrice();
                                // Deletes by LeadCommInitialInfoId, then redraws the rows and
                                // total from the stored rows.
                                dpsFunctionFlow.delete_initialinfo_item(initialinfolist.get(finalI).getLeadCommInitialInfoId());
                                // Rebuilds the rows and total from the store after the delete.
                                refreshInitialInfo();
                            }
                        });

                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.show();

                    }
                });

                linearpaymentinfo_custom_view.addView(initial_view);
            }
        }else{
            // An empty list hides the whole payment section instead of showing an empty container.
            linear.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the lead's initial price rows, sums them and redraws the section.
     */
    private void refreshInitialInfo() {
        ArrayList<LeadCommercialInitialInfoExtDcDTO> list = new Gson().fromJson(dpsFunctionFlow.getfinalCommercialInitialInfo(leadID).toString(), new TypeToken<List<LeadCommercialInitialInfoExtDcDTO>>() {
        }.getType());
        double total = 0;
        // One catch wraps the whole loop, so a bad price stops the sum there: prices
        // ["10","abc","5"] give a total of 10.
        try {
            for (int j = 0; j < list.size(); j++) {
                total = total + Double.parseDouble(list.get(j).getInitialPrice());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        setinitialinfoDetailsOnView(list, total);
    }

    /**
     * Reads the lead's maintenance rows, sums them and redraws the section.
     */
    private void refreshMaintInfo() {
        ArrayList<LeadCommercialMaintInfoExtDcDTO> list = new Gson().fromJson(dpsFunctionFlow.getfinalCommercialMaintInfo(leadID).toString(), new TypeToken<List<LeadCommercialMaintInfoExtDcDTO>>() {
        }.getType());
        double total = 0;
        // As with initial prices, the first unparsable price ends the sum: ["20","x","30"] give
        // 20.
        try {
            for (int j = 0; j < list.size(); j++) {
                total = total + Double.parseDouble(list.get(j).getMaintenancePrice());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        setmaintinfoDetailsOnView(list, total);
    }

	/**
	 * Redraws the maintenance rows with price, description and frequency name, then shows the
	 * subtotal.
	 */
	private void setmaintinfoDetailsOnView(final ArrayList<LeadCommercialMaintInfoExtDcDTO> Maintinfolist, Double subtotal) {

		Log.e("comeinview","comeinview "+Maintinfolist.size()+","+subtotal);

		linearmaintinfo_custom_view.removeAllViews();

		// One inflater is reused for every row.
		final LayoutInflater infalinflater = LayoutInflater.from(getActivity());
		if (Maintinfolist.size() > 0) {
			for (int i = 0; i < Maintinfolist .size();i++) {
				// Each row shows the price rounded to two places, its description and the
				// frequency's display name looked up from the stored frequency sysname.
				final View customview = infalinflater.inflate(R.layout.dynamic_viewformaintinfo, null);
				((TextView) customview.findViewById(R.id.maintPrice)).setText("" + CommonFunction.round_string(Double.parseDouble(Maintinfolist.get(i).getMaintenancePrice()),2));
				((TextView) customview.findViewById(R.id.description_head)).setText(Maintinfolist.get(i).getMaintenanceDescription());
				((TextView) customview.findViewById(R.id.frequency_head)).setText(dpsFunctionFlow.getFrequencyname(Maintinfolist.get(i).getFrequencySysName()));
				ImageView imageView= (ImageView) customview.findViewById(R.id.image_deletemaint);
				// Deleting is locked once the lead is completed and won
				if(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))
					imageView.setEnabled(false);
				else
					imageView.setEnabled(true);
				// Captured so the delete handler removes the row it was built for.
				final int finalI = i;

				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						AlertDialog.Builder Adb = new AlertDialog.Builder(getActivity());

						Adb.setTitle("Delete Maintainance Price Detail");
						Adb.setMessage("Are you sure you want to delete this Price?");
						Adb.setIcon(android.R.drawable.ic_dialog_alert);
						Adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

								Log.e("deleteid",Maintinfolist.get(finalI).getLeadCommMaintInfoId()+","+Maintinfolist.get(finalI).getMaintenancePrice());
								Maintinfolist.get(finalI).getLeadCommMaintInfoId();
								Maintinfolist.get(finalI).getMaintenancePrice();

								// This deletes through dpsFunctionFlow, then redraws the rows and
								// subtotal from the stored rows.
								dpsFunctionFlow.delete_maintinfo_item(Maintinfolist.get(finalI).getLeadCommMaintInfoId());
								// Rebuilds the rows and subtotal from the store after the delete.
								refreshMaintInfo();
							}

						});

						Adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface utility, int arg1) {
								utility.dismiss();

							}

						});

						Adb.show();
					}
				});

				linearmaintinfo_custom_view.addView(customview);
			}

		} else {
			// Hidden for an empty list, but the subtotal step below shows the section again.
			linear_maint.setVisibility(View.GONE);
		}
		// Both branches show the section and the two-decimal subtotal, so with no rows it ends
		// visible with 0.00.
		if(subtotal>0){
			linear_maint.setVisibility(View.VISIBLE);
			title_maint_subtotal.setText(""+ CommonFunction.round_string(subtotal,2));
		}
		else{
			linear_maint.setVisibility(View.VISIBLE);
			title_maint_subtotal.setText(""+ CommonFunction.round_string(subtotal,2));
		}



	}

	/**
	 * Opens the image viewer on the comma-joined image list at the tapped position, or shows a
	 * toast when the list is empty.
	 */
	public void previewImages(String imageName,int position,String imageType)
	{
		Log.e("imageName....",imageName+"..."+beforeImages);
		if(!CommonFunction.checkString(imageName,"").equals(""))
		{
			// The viewer gets the whole list plus the position, and the lead's status so it can
			// decide whether edits are allowed.
			Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
			intent.putExtra(ParameterUtill.file_name, imageName);
			intent.putExtra(ParameterUtill.lead_id, leadID);
			intent.putExtra("title", "Image 2");
			intent.putExtra("From", "SALES");
			intent.putExtra("position", position);
			intent.putExtra("Status",appointmentInfoDto.getStatusSysName());
			intent.putExtra("IMAGE_TYPE",imageType);
			startActivity(intent);
		}
		else
			Toast.makeText(getActivity(),"No image to View", Toast.LENGTH_LONG).show();
	}

    /**
     * Reads the arguments, creates the store access and parser, looks up every view and attaches
     * all listeners; everything else in the class assumes this has run.
     */
    private void initialize(View v) {

        // These three argument keys must be set by the caller; getArguments() returning null would
        // fail here.
        leadID = getArguments().getString("salesDetailData");
        leadStatus = getArguments().getString("statusSysName");
        branchSysName = getArguments().getString("BranchSysName");

        recycler_view_service = (RecyclerView) v.findViewById(R.id.recycler_view_service);
        recycler_view_non_standardservice = (RecyclerView) v.findViewById(R.id.recycler_view_non_standardservice);

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        // Loads the lead record that locks, intents and saves read throughout.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        gson = new Gson();
        // Stored as ModifiedBy and CreatedBy on the records written later.
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");


        AfterImage_Icon = (ImageView) v.findViewById(R.id.AfterImage_Icon);
        // Listeners registered with this are handled by onClick, which switches on the view id.
        AfterImage_Icon.setOnClickListener(this);

        btnMarkasLost_sales_three = (Button) v.findViewById(R.id.btnMarkasLost_sales_three);
        btnMarkasLost_sales_three.setOnClickListener(this);
        btnsaveandcontinue_sales_three = (Button) v.findViewById(R.id.btnsaveandcontinue_sales_three);
        btnsaveandcontinue_sales_three.setOnClickListener(this);
        btnCancel_sales_three = (Button) v.findViewById(R.id.btnCancel_sales_three);
        btnCancel_sales_three.setOnClickListener(this);

        btnGraphCamera_bottonsheet = (ImageView) v.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        btnCamera_bottonsheet = (ImageView) v.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);
        HideBottomView = (ImageView) v.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        HideBottomView_graph = (ImageView) v.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        graph_Icon = (ImageView) v.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) v.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);
        ChemicalSensitiveIcon = (ImageView) v.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);

        spinner_coverletter=v.findViewById(R.id.spinner_coverletter);
        spinner_introletter=v.findViewById(R.id.spinner_introletter);
        wb_introduction=v.findViewById(R.id.editText_introduction);
        spinner_termsofservice=v.findViewById(R.id.spinner_termsofservice);
        spinner_sales_marketing_content=v.findViewById(R.id.spinner_sales_marketing_content);
        edt_termsofservice=(EditText)v.findViewById(R.id.edt_termsofservice);

        listGraphImages_bottomsheet = (HorizontalListView) v.findViewById(R.id.listGraphImages_bottomsheet);
        // Graph thumbnails preview the graph list at the tapped position.
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });

        listAddImages_bottomsheet = (HorizontalListView) v.findViewById(R.id.listAddImages_bottomsheet);
        // Before thumbnails preview the before list at the tapped position.
        listAddImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        layoutAppliedCouponDetails = (LinearLayout) v.findViewById(R.id.layoutAppliedCouponDetails);
        layoutCoupon_main_stepthree = (LinearLayout) v.findViewById(R.id.layoutCoupon_main_stepthree);
        bottomsheet_lout_addimage = (LinearLayout) v.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout) v.findViewById(R.id.bottomsheet_lout_graphimage);
        linear = (LinearLayout) v.findViewById(R.id.linear);
        linear_maint = (LinearLayout) v.findViewById(R.id.linear_maint);
        title_subtotal=(TextView)v.findViewById(R.id.title_subtotal);
        fab_menu=(FloatingActionButton)v.findViewById(R.id.fab_plus_service);
        lineartarget_custom_view=(LinearLayout)v.findViewById(R.id.lineartarget_custom_view);
        linearscope_custom_view=(LinearLayout)v.findViewById(R.id.linearscope_custom_view);
        linearservice_custom_view=(LinearLayout)v.findViewById(R.id.linearservice_custom_view);
        linearpaymentinfo_custom_view=(LinearLayout)v.findViewById(R.id.linearpaymentinfo_custom_view);
        linearmaintinfo_custom_view=(LinearLayout)v.findViewById(R.id.linearmaintinfo_custom_view);

        description_edt_ongoing=(EditText)v.findViewById(R.id.description_edt_ongoing);
        edt_maint_price_ongoing=(EditText)v.findViewById(R.id.edt_maint_price_ongoing);
        edt_description_paymentinfo=(EditText)v.findViewById(R.id.edt_description_paymentinfo);
        initialprice_edttxt=(EditText)v.findViewById(R.id.initialprice_edttxt);
        proposed_initial_edttxt=(EditText)v.findViewById(R.id.proposed_initial_edttxt);

        spinner_frequency_ongoing=(Spinner)v.findViewById(R.id.spinner_frequency_ongoing);
        spinner_month_paymentinfo=(Spinner)v.findViewById(R.id.spinner_month_paymentinfo);
        submit_paymentinfo=(Button)v.findViewById(R.id.submit_paymentinfo);
        submit_ongoing_maint=(Button) v.findViewById(R.id.submit_ongoing_maint);
        title_maint_subtotal=(TextView)v.findViewById(R.id.title_maint_subtotal);

        // The same input filter class, with arguments 7 and 2, limits both price fields.
        InputFilterClass.InputFilterDecimal_initialPrice filter = new InputFilterClass.InputFilterDecimal_initialPrice(7,2);

        initialprice_edttxt.setFilters(new InputFilter[] { filter });

        // DigitsKeyListener with both flags true accepts digits, one leading sign and one decimal
        // point.
        initialprice_edttxt.setKeyListener(DigitsKeyListener.getInstance(true, true));
        initialprice_edttxt.setOnKeyListener(new View.OnKeyListener() {


            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // clear a lone minus sign on backspace
                if (i == KeyEvent.KEYCODE_DEL){
                    Log.e("<<",initialprice_edttxt.getText().toString());
                    // Clears a lone minus sign when delete is pressed.
                    if(initialprice_edttxt.getText().toString().equalsIgnoreCase("-")) {
                        Log.e(">>",initialprice_edttxt.getText().toString());
                        initialprice_edttxt.setText("");
                    }
                }

                // Returning false lets the normal key handling run after this check.
                return false;
            }
        });

        InputFilterClass.InputFilterDecimal_initialPrice filter2 = new InputFilterClass.InputFilterDecimal_initialPrice(7,2);

        edt_maint_price_ongoing.setFilters(new InputFilter[] { filter2 });

        edt_maint_price_ongoing.setKeyListener(DigitsKeyListener.getInstance(true, true));
        edt_maint_price_ongoing.setOnKeyListener(new View.OnKeyListener() {


            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // Same lone-minus clearing as the initial price field.
                if (i == KeyEvent.KEYCODE_DEL){
                    Log.e("<<",edt_maint_price_ongoing.getText().toString());
                    if(edt_maint_price_ongoing.getText().toString().equalsIgnoreCase("-")) {
                        Log.e(">>",edt_maint_price_ongoing.getText().toString());
                        edt_maint_price_ongoing.setText("");
                    }
                }

                return false;
            }
        });

        // Saves the typed initial price as a new row, redraws the rows and total, and rebuilds the
        // description from the sold standard services.
        submit_paymentinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty price shows an alert and saves nothing.
                if(!initialprice_edttxt.getText().toString().equalsIgnoreCase("")) {
                    Log.e("initialprice", initialprice_edttxt.getText().toString() + "," + edt_description_paymentinfo.getText().toString());
                    LeadCommercialInitialInfoExtDcDTO leadCommercialInitialInfoExtDcDTO = new LeadCommercialInitialInfoExtDcDTO();
                    leadCommercialInitialInfoExtDcDTO.setInitialDescription(edt_description_paymentinfo.getText().toString());
                    leadCommercialInitialInfoExtDcDTO.setInitialPrice(initialprice_edttxt.getText().toString());
                    // A fresh unique id per submit means each click adds a new row; nothing here
                    // updates an earlier one.
                    leadCommercialInitialInfoExtDcDTO.setLeadCommInitialInfoId(CommonFunction.getUniqueID_WithAndroid());
                    leadCommercialInitialInfoExtDcDTO.setLeadId(leadID);
                    leadCommercialInitialInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(),"userName"));
                    leadCommercialInitialInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"));

                    Log.e("dto", leadCommercialInitialInfoExtDcDTO + "");
                    ArrayList<LeadCommercialInitialInfoExtDcDTO> leadCommercialInitialInfoExtDcDTOList = new ArrayList<>();
                    leadCommercialInitialInfoExtDcDTOList.add(leadCommercialInitialInfoExtDcDTO);

                    try {
                        JSONArray array = new JSONArray(new Gson().toJson(leadCommercialInitialInfoExtDcDTOList));
                        Log.e("array", array + "");
                        // The one-row list is serialized and inserted into the initial info table.
                        dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(leadCommercialInitialInfoExtDcDTOList)), "TABLE_Commercial_InitialInfo_final");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialInitialInfo(leadID);
                    Log.e("jsonArray", jsonArray + "");
                    ArrayList<LeadCommercialInitialInfoExtDcDTO> initialinfolist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialInitialInfoExtDcDTO>>() {
                    }.getType());
                    // Summed like refreshInitialInfo: the first unparsable price ends the sum.
                    double i = 0 ;
                    try {
                        for (int j = 0;j < initialinfolist.size();j++){
                            i = i + Double.parseDouble(initialinfolist.get(j).getInitialPrice());
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }

                    setinitialinfoDetailsOnView(initialinfolist,i);

                    // rebuild the description from the sold standard services
                    a="";
                    // Rebuilt from the store so the description matches the stored sold flags, not
                    // unsaved toggles.
                    slist.clear();
                    JSONArray jsonArray1 = dpsFunctionFlow.getAllSalesStandardDetail("LeadId",leadID);
                    Log.e("jsonArray",jsonArray1+"");
                    ArrayList<SoldServiceStandardDTO> soldServiceStandardlist = new Gson().fromJson(jsonArray1.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
                    }.getType());
                    Log.e("soldServiceStandardlist",soldServiceStandardlist.toString());

                    if(soldServiceStandardlist.size()==0){
                        edt_description_paymentinfo.setText("");
                    }else{
                        for(int i1=0 ;i1<soldServiceStandardlist.size();i1++){
                            // Appends each sold service's display name with a trailing comma, so
                            // two sold services give "Ants,Rodents,".
                            if(soldServiceStandardlist.get(i1).isSold()){
                                slist.add(dpsFunctionFlow.getServiceName(soldServiceStandardlist.get(i1).getServiceSysName()));
                                a = a + dpsFunctionFlow.getServiceName(soldServiceStandardlist.get(i1).getServiceSysName()) + ",";
                                edt_description_paymentinfo.setText(a);

                            }
                            // Keeps the box empty until the first sold service is found in the
                            // walk.
                            if(slist.size()==0){
                                edt_description_paymentinfo.setText("");
                            }
                        }

                    }

                    // Only the price is cleared; the rebuilt description stays for the next row.
                    initialprice_edttxt.setText("");
                }else{
                    CommonFunction.AlertBox("Select Initial Price",getActivity());
                }

            }
        });

        // Saves the typed maintenance price with the selected frequency as a new row, then redraws
        // and rebuilds the description.
        submit_ongoing_maint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!edt_maint_price_ongoing.getText().toString().equalsIgnoreCase("")) {
                    LeadCommercialMaintInfoExtDcDTO leadCommercialMaintInfoExtDcDTO = new LeadCommercialMaintInfoExtDcDTO();
                    leadCommercialMaintInfoExtDcDTO.setMaintenancePrice(edt_maint_price_ongoing.getText().toString());
                    // The spinner shows frequency names, so the stored sysname is looked up by the
                    // selected name.
                    leadCommercialMaintInfoExtDcDTO.setFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(spinner_frequency_ongoing.getSelectedItem().toString()));
                    leadCommercialMaintInfoExtDcDTO.setLeadId(leadID);
                    leadCommercialMaintInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(),"userName"));
                    leadCommercialMaintInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"));
                    leadCommercialMaintInfoExtDcDTO.setMaintenanceDescription(description_edt_ongoing.getText().toString());
                    // A fresh id per submit, so each click adds a separate maintenance row.
                    leadCommercialMaintInfoExtDcDTO.setLeadCommMaintInfoId(CommonFunction.getUniqueID_WithAndroid());
                    Log.e("", leadCommercialMaintInfoExtDcDTO + "");
                    ArrayList<LeadCommercialMaintInfoExtDcDTO> leadCommercialMaintInfoExtDcDTOList = new ArrayList<>();
                    leadCommercialMaintInfoExtDcDTOList.add(leadCommercialMaintInfoExtDcDTO);

                    try {
                        dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(leadCommercialMaintInfoExtDcDTOList)), "TABLE_Commercial_Maint_Info_final");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialMaintInfo(leadID);
                    Log.e("jsonArray", jsonArray.length() + "");
                    ArrayList<LeadCommercialMaintInfoExtDcDTO> maintInfoList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialMaintInfoExtDcDTO>>() {
                    }.getType());

                    // The first unparsable price ends the sum, as in refreshMaintInfo.
                    double sum = 0;
                    try {
                        for (int i = 0;i < maintInfoList.size();i++){
                            sum = sum + Double.parseDouble(maintInfoList.get(i).getMaintenancePrice());
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    // Rebuilt from the stored rows, including the one just inserted.
                    setmaintinfoDetailsOnView(maintInfoList, sum);

                    a="";
                    slist.clear();
                    JSONArray jsonArray1 = dpsFunctionFlow.getAllSalesStandardDetail("LeadId",leadID);
                    Log.e("jsonArray",jsonArray1+"");
                    ArrayList<SoldServiceStandardDTO> soldServiceStandardlist = new Gson().fromJson(jsonArray1.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
                    }.getType());
                    Log.e("soldServiceStandardlist",soldServiceStandardlist.toString());

                    // Same rebuild of the sold-service names as the initial price handler, written
                    // to the maintenance description box.
                    if(soldServiceStandardlist.size()==0){
                        description_edt_ongoing.setText("");
                    }else{
                        for(int i=0 ;i<soldServiceStandardlist.size();i++){
                            if(soldServiceStandardlist.get(i).isSold()){
                                slist.add(dpsFunctionFlow.getServiceName(soldServiceStandardlist.get(i).getServiceSysName()));
                                a = a + dpsFunctionFlow.getServiceName(soldServiceStandardlist.get(i).getServiceSysName()) + ",";
                                description_edt_ongoing.setText(a);

                            }
                            if(slist.size()==0){
                                description_edt_ongoing.setText("");
                            }
                        }

                    }


                    // Only the price is cleared; the description stays.
                    edt_maint_price_ongoing.setText("");
                }else{
                    CommonFunction.AlertBox("Select Maintainance Price",getActivity());
                }
            }
        });



        // Month names come from a string array resource in resource order.
        String month [] = getResources().getStringArray(R.array.Months);
        ArrayAdapter <String> months = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                month);
        spinner_month_paymentinfo.setAdapter(months);

        // Frequency names come from the store in the order it returns them.
        JSONArray jsonArray1 = dpsFunctionFlow.getFrequency();
        ArrayList<FrequenciesDTO> frequencylistfromdb = new Gson().fromJson(jsonArray1.toString(), new TypeToken<List<FrequenciesDTO>>() {
        }.getType());
        ArrayList<String> frequencylist_String = new ArrayList<>();
        for(int i = 0;i<frequencylistfromdb.size();i++){
            frequencylist_String.add(frequencylistfromdb.get(i).getFrequencyName());
        }
        // put "Monthly" first and append "Bi-Annualy"
        try {
            // remove returns false when Monthly is absent, and Monthly is still inserted at the
            // front below.
            frequencylist_String.remove("Monthly");
            // "Monthly" is inserted at index 0, so the remaining names shift down by one.
            frequencylist_String.add(0,"Monthly");
            // Bi-Annualy is appended after the stored names.
            frequencylist_String.add("Bi-Annualy");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Monthly at position 0 becomes the default selection.
        ArrayAdapter<String> frequency = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                frequencylist_String);
        spinner_frequency_ongoing.setAdapter(frequency);
        spinner_frequency_ongoing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selection is read directly from the spinner when a row is saved, so this
                // listener only logs.
                Log.e("selected",adapterView.getItemAtPosition(i)+"");


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.e("notselected","Monthly");

            }
        });

        // Tapping the date box opens a date picker that writes the chosen date back into the box.
        proposed_initial_edttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.info.dreampestservices.utills.DatePickerFragment datePickerFragment = new com.info.dreampestservices.utills.DatePickerFragment();
                datePickerFragment.setDatePickerFragment(proposed_initial_edttxt);
                // The picker is shown through the activity's platform fragment manager.
                datePickerFragment.show(getActivity().getFragmentManager(), "Date Picker");
            }
        });

        // The plus button opens the choice of target, scope or service.
        fab_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdilogtoselectoption();
            }
        });

    }

    /**
     * Non-cancelable dialog with three choices; only a choice or the dismiss button closes it.
     */
    private void showdilogtoselectoption() {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addselectoption_dialog);


        final TextView target_txt = dialog.findViewById(R.id.target_txt);
        final TextView scope_txt = dialog.findViewById(R.id.scope_txt);
        final TextView service_txt = dialog.findViewById(R.id.service_txt);
        final TextView dismiss = dialog.findViewById(R.id.dismiss);

        target_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow-up dialog is shown first, then this one is dismissed.
                showdialog_All_Select_Target();
                dialog.dismiss();
            }
        });

        scope_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog_All_Select_Scope();
                dialog.dismiss();
            }
        });

        service_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new service uses an empty id and an empty case, so the service screen starts
                // without a row to edit.
                Intent serviceIntent = new Intent(getActivity(), SelectServiceActivity.class);
                serviceIntent.putExtra("branchSysName",branchSysName);
                serviceIntent.putExtra("salesDetailData",leadID);
                serviceIntent.putExtra("id","");
                serviceIntent.putExtra("case","");
                startActivity(serviceIntent);
                dialog.dismiss();
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Dialog to add a master target to the lead, with its master description pre-filled and
     * editable.
     */
    private void showdialog_All_Select_Target() {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_selectoption);

        RelativeLayout relative_category = dialog.findViewById(R.id.relative_category);
        final Spinner spinner_service = (Spinner) dialog.findViewById(R.id.spinner_service);
        final EditText desc_txt = (EditText) dialog.findViewById(R.id.editText_desc);
        final Button save_btn = (Button) dialog.findViewById(R.id.save_btn);
        final Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
        desc_txt.setText("");

        // One-element arrays let the anonymous spinner and save listeners share the current
        // selection.
        final String[] target_name = new String[1];
        final String[] Description_txt = new String[1];
        final String[] target_sysname = new String[1];
        final String[] target_id = new String[1];
        // The category row of the shared layout is not used for targets.
        relative_category.setVisibility(View.GONE);
        JSONArray jsonArray = dpsFunctionFlow.getTarget();
        ArrayList targetlist = new ArrayList();
        ArrayList target_sysnamelist = new ArrayList();
        // Placeholder at position 0; real targets start at 1.
        targetlist.add("Select Target");

        final ArrayList<ServiceTargetDTO> ServiceTargetDTOlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ServiceTargetDTO>>() {
        }.getType());
        for (int i = 0; i < ServiceTargetDTOlist.size(); i++) {
            // Targets whose IsActive text is false are left out of the spinner; any other value
            // keeps them.
            if (!ServiceTargetDTOlist.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetlist.add(ServiceTargetDTOlist.get(i).getName());
                target_sysnamelist.add(ServiceTargetDTOlist.get(i).getSysName());
            }

        }

        ArrayAdapter arrayAdapter1 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, targetlist);
        spinner_service.setAdapter(arrayAdapter1);
        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                Log.e("Position", "" + position);
                // Selecting the placeholder clears the captured fields, so Save then shows the
                // select-target alert.
                if (position == 0) {
                    desc_txt.setText("");
                    target_name[0] = "";
                    Description_txt[0] = "";
                    target_sysname[0] = "";
                    target_id[0] = "";


                } else {

                    // The spinner position minus one is the index read from ServiceTargetDTOlist.
                    if (!CommonFunction.checkString(ServiceTargetDTOlist.get(position - 1).getDescription(), "").equalsIgnoreCase("")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // On Android N and later the box gets styled text; older versions get
                            // the plain text.
                            desc_txt.setText((Html.fromHtml(ServiceTargetDTOlist.get(position - 1).getDescription().toString(), Html.FROM_HTML_MODE_LEGACY)));
                        } else

                            desc_txt.setText(Html.fromHtml(ServiceTargetDTOlist.get(position - 1).getDescription()).toString());
                        target_name[0] = (String) targetlist.get(position);
                        target_sysname[0] = ServiceTargetDTOlist.get(position - 1).getSysName();
                        target_id[0] = ServiceTargetDTOlist.get(position - 1).getTargetId();

                        // The master description as plain text is kept to tell later whether the
                        // user edited it.
                        Description_txt[0] = Html.fromHtml(ServiceTargetDTOlist.get(position - 1).getDescription()).toString();

                    } else {
                        desc_txt.setText("");
                        target_name[0] = (String) targetlist.get(position);
                        target_sysname[0] = ServiceTargetDTOlist.get(position - 1).getSysName();
                        target_id[0] = ServiceTargetDTOlist.get(position - 1).getTargetId();
                        Description_txt[0] = "";
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final String ischange[] = {"false"};
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("txt", desc_txt.getText().toString() + "," + target_name[0]);
                // Holds the text true once a stored target with the same name is found.
                String alreadyAdded = "";

                JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialTarget(leadID);
                Log.e("jsonArray", "" + jsonArray.length());
                ArrayList<LeadCommercialTargetExtDcDTO> targetlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                }.getType());
                for (int i = 0; i < targetlist.size(); i++) {
                    // Duplicates are found by name without regard to case among the lead's stored
                    // targets.
                    if (targetlist.get(i).getName().equalsIgnoreCase(target_name[0])) {

                        Log.e("alearyadded", "alreadyadded");
                        alreadyAdded = "true";
                    }
                }
                // An empty name means the placeholder is still selected.
                if (target_name[0].equalsIgnoreCase("")) {
                    Log.e("Select Target Name", "Select Target Name");
                    CommonFunction.AlertBox("Please Select Target.", getActivity());

                } else {
                    Log.e("true", alreadyAdded);
                    if (alreadyAdded.equalsIgnoreCase("")) {
                        targetdtolist = new ArrayList<>();
                        LeadCommercialTargetExtDcDTO targetdto = new LeadCommercialTargetExtDcDTO();
                        targetdto.setTargetDescription(desc_txt.getText().toString());
                        targetdto.setName(target_name[0]);
                        targetdto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                        targetdto.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
                        targetdto.setLeadId(leadID);
                        // The server id starts empty; the mobile id below is generated so the row
                        // can be found before syncing.
                        targetdto.setLeadCommercialTargetId("");
                        targetdto.setTargetSysName(target_sysname[0]);
                        targetdto.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                        targetdto.setCreatedDate(CommonFunction.getCurrentDateTime());
                        targetdto.setModifiedBy("");
                        targetdto.setModifiedDate(CommonFunction.getCurrentDateTime());
                        targetdto.setMobileTargetId(CommonFunction.getUniqueID());
                        targetdto.setWdoProblemIdentificationId("");
                        targetdto.setModifiedDate(CommonFunction.getCurrentDateTime());
                        // The flag is true when the edited text differs from the master plain
                        // text. Master "<b>Ants</b>" gives "Ants"; leaving "Ants" stores false,
                        // typing "Ants nest" stores true.
                        if (!Description_txt[0].equalsIgnoreCase(desc_txt.getText().toString())) {
                            ischange[0] = "true";
                        } else {
                            ischange[0] = "false";
                        }
                        targetdto.setIsChangedTargetDesc(ischange[0]);

                        targetdtolist.add(targetdto);
                        Log.e("targetlist", "" + targetdtolist.size());
                        try {
                            Log.e("array", "" + new JSONArray(new Gson().toJson(targetdtolist)));
                            // Inserts the new target, then reads all targets back and redraws
                            // them.
                            dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(targetdtolist)), "TABLE_COMMERCIAL_TARGET_FINAL");
                            JSONArray jsonArray1 = dpsFunctionFlow.getfinalCommercialTarget(leadID);
                            Log.e("jsonArray", "" + jsonArray1.toString());
                            ArrayList<LeadCommercialTargetExtDcDTO> targetdtoarrlist = new Gson().fromJson(jsonArray1.toString(), new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                            }.getType());
                            settargetDetailsOnView(targetdtoarrlist);

                            // The dialog closes only after a successful insert; on a JSONException
                            // it stays open.
                            dialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A duplicate closes the dialog and shows an alert; nothing is inserted.
                        dialog.dismiss();

                        CommonFunction.AlertBox("Target already taken.", getActivity());
                        desc_txt.setText("");
                    }
                }

            }
        });
        dialog.show();
    }


    /**
     * Dialog to add a master scope to the lead; it works like the target dialog but reads the
     * scope master and stores scope rows.
     */
    private void showdialog_All_Select_Scope() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_selectoption);

        RelativeLayout relative_category = dialog.findViewById(R.id.relative_category);
        final Spinner spinner_service =  dialog.findViewById(R.id.spinner_service);
        final EditText desc_txt =  dialog.findViewById(R.id.editText_desc);
        final Button save_btn =  dialog.findViewById(R.id.save_btn);
        final Button cancel_btn =  dialog.findViewById(R.id.cancel_btn);
        desc_txt.setText("");

        final String[] scope_title = new String[1];
        final String[] Description_txt = new String[1];
        final String[] scope_sysname = new String[1];
        final String[] scope_id = new String[1];
        // The category row of the shared layout is not used for scopes.
        relative_category.setVisibility(View.GONE);

        JSONArray jsonArray = dpsFunctionFlow.getScopeMaster();
        ArrayList scopelist = new ArrayList();
        ArrayList scope_sysnamelist = new ArrayList();

        scopelist.add("Select Scope");

        final ArrayList<ScopeMasterDTO> ServiceScopeDTOlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ScopeMasterDTO>>() {
        }.getType());
        for (int i = 0; i < ServiceScopeDTOlist.size(); i++) {

            // Scopes whose IsActive text is false are left out of the spinner.
            if (!ServiceScopeDTOlist.get(i).getIsActive().equalsIgnoreCase("false")) {
                scopelist.add(ServiceScopeDTOlist.get(i).getTitle());
                scope_sysnamelist.add(ServiceScopeDTOlist.get(i).getSysName());
            }
        }

        ArrayAdapter arrayAdapter2 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, scopelist);
        spinner_service.setAdapter(arrayAdapter2);


        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {

                Log.e("Position", "" + position);
                // The placeholder clears every captured field, so Save shows the select-scope
                // alert.
                if (position == 0) {
                    desc_txt.setText("");
                    scope_title[0] = "";
                    Description_txt[0] = "";
                    scope_sysname[0] = "";
                    scope_id[0] = "";

                } else {

                    // The spinner position minus one is the index read from ServiceScopeDTOlist.
                    if (!CommonFunction.checkString(ServiceScopeDTOlist.get(position - 1).getDescription(), "").equalsIgnoreCase("")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            desc_txt.setText((Html.fromHtml(ServiceScopeDTOlist.get(position - 1).getDescription().toString(), Html.FROM_HTML_MODE_LEGACY)));

                        } else {
                            desc_txt.setText(Html.fromHtml(ServiceScopeDTOlist.get(position - 1).getDescription()).toString());

                        }
                        scope_title[0] = (String) scopelist.get(position);
                        scope_sysname[0] = ServiceScopeDTOlist.get(position - 1).getSysName();
                        scope_id[0] = ServiceScopeDTOlist.get(position - 1).getScopeId();
                        // The master description as plain text is kept for the changed-description
                        // check.
                        Description_txt[0] = Html.fromHtml(ServiceScopeDTOlist.get(position - 1).getDescription()).toString();

                    } else {

                        // For a master scope with no description the text box is not cleared and
                        // keeps what it held before.
                        scope_title[0] = (String) scopelist.get(position);
                        Description_txt[0] = "";
                        scope_sysname[0] = ServiceScopeDTOlist.get(position - 1).getSysName();
                        scope_id[0] = ServiceScopeDTOlist.get(position - 1).getScopeId();

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final String[] ischange = {"false"};

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("txt", desc_txt.getText().toString() + "," + scope_title[0]);
                String alreadyAdded = "";

                JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialScope(leadID);
                Log.e("jsonArray", "" + jsonArray.length());
                ArrayList<LeadCommercialScopeExtDcDTO> targetlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                }.getType());
                for (int i = 0; i < targetlist.size(); i++) {
                    // Duplicates are found by title without regard to case among the lead's stored
                    // scopes.
                    if (targetlist.get(i).getTitle().equalsIgnoreCase(scope_title[0])) {

                        Log.e("alearyadded", "alreadyadded");
                        alreadyAdded = "true";
                    }
                }
                if (scope_title[0].equalsIgnoreCase("")) {
                    Log.e("Select Target Name", "Select Target Name");
                    CommonFunction.AlertBox("Please Select Scope.", getActivity());

                } else {
                    Log.e("true", alreadyAdded);
                    if (alreadyAdded.equalsIgnoreCase("")) {
                        scopedtolist = new ArrayList<>();
                        LeadCommercialScopeExtDcDTO scopeExtDcDTO = new LeadCommercialScopeExtDcDTO();
                        scopeExtDcDTO.setScopeDescription(desc_txt.getText().toString());
                        scopeExtDcDTO.setTitle(scope_title[0]);
                        scopeExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                        scopeExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
                        scopeExtDcDTO.setScopeSysName(scope_sysname[0]);
                        // The master scope id is stored as LeadCommercialScopeId, which the scope
                        // edit and delete handlers later use.
                        scopeExtDcDTO.setLeadCommercialScopeId(scope_id[0]);

                        scopeExtDcDTO.setLeadId(leadID);
                        scopeExtDcDTO.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                        scopeExtDcDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        scopeExtDcDTO.setModifiedBy("");
                        scopeExtDcDTO.setModifiedDate(CommonFunction.getCurrentDateTime());

                        // True when the edited text differs from the master plain text, false when
                        // it matches.
                        if (!Description_txt[0].equalsIgnoreCase(desc_txt.getText().toString())) {
                            ischange[0] = "true";
                        } else {
                            ischange[0] = "false";
                        }
                        scopeExtDcDTO.setIsChangedScopeDesc(ischange[0]);
                        scopedtolist.add(scopeExtDcDTO);
                        Log.e("targetlist", "" + scopedtolist.size());
                        try {
                            Log.e("array", "" + new JSONArray(new Gson().toJson(scopedtolist)));
                            // Inserts the new scope, then reads all scopes back and redraws them.
                            dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(scopedtolist)), "TABLE_COMMERCIAL_SCOPE_FINAL");
                            JSONArray jsonArray1 = dpsFunctionFlow.getfinalCommercialScope(leadID);
                            Log.e("jsonArray", "" + jsonArray1.length());
                            ArrayList<LeadCommercialScopeExtDcDTO> scopedtoarrlist = new Gson().fromJson(jsonArray1.toString(), new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                            }.getType());

                            setscopeDetailsOnView(scopedtoarrlist);
                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A duplicate title closes the dialog and shows an alert; nothing is
                        // inserted.
                        dialog.dismiss();

                        CommonFunction.AlertBox("Scope already taken.", getActivity());
                        desc_txt.setText("");
                    }
                }

            }
        });
        dialog.show();
    }

    /**
     * Offers camera capture or a gallery pick for an image, blocked for locked leads and above the
     * image limit.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName){
        final CharSequence[] items = {"Capture New", "Gallery"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // This lock is broader than elsewhere: either Complete status or Won stage
                        // blocks adding, and the choice then does nothing.
                        if (!(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") ||
                                appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))) {
                            // Up to 10 images: "a,b,c,d,e,f,g,h,i,j," splits into 10 and is
                            // refused, while 9 names allow another.
                            if (!CommonFunction.checkString(imageName,"").equals("") &&
                                    imageName.split(",").length >= 10){
                                Toast.makeText(context,"Max number of upload image exceeded.",
                                        Toast.LENGTH_LONG).show();
                            }
                            else {
                                // The camera result comes back through the helper's callback, not
                                // through a request code handled here.
                                if (mCameraIntentHelper != null)
                                    mCameraIntentHelper.startCameraIntent();
                            }
                        }
                        break;
                    case 1:
                        if (!(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") ||
                                appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))) {
                            if (!CommonFunction.checkString(imageName,"").equals("") &&
                                    imageName.split(",").length >= 10){
                                Toast.makeText(context,"Max number of upload image exceeded.",
                                        Toast.LENGTH_LONG).show();
                            }
                            else {
                                // The gallery pick goes through CaptureImage, which returns under
                                // the given request code to onActivityResult.
                                Intent i = new Intent(context, CaptureImage.class);
                                i.putExtra(ParameterUtill.requestCode, requestCode);
                                i.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                startActivityForResult(i, requestCode);
                            }
                        }
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Dialog for choosing a category and one of its services and adding it to the lead as an
     * unsold standard service with prices and notes.
     */
    private void showdialog_All_Select_Category() {

        final Spinner spinner_category, spinner_service;
        // One-element arrays carry the picked service's fields from the spinner listener to the
        // add button.
        final String[] category = new String[1];
        final String[] service = new String[1];
        final String[] service_descr = new String[1];
        final String[] service_name = new String[1];
        final EditText editText_internalnotes;
        final String[] service_sysname = new String[1];
        final String[] service_id = new String[1];
        final String[] department_sysname = new String[1];
        final String[] termsConditions_sysname = new String[1];

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_selectservice);
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relative_category);
        relativeLayout.setVisibility(View.VISIBLE);

        spinner_category = dialog.findViewById(R.id.spinner_category);
        spinner_service = dialog.findViewById(R.id.spinner_service);

        Spinner spinner = dialog.findViewById(R.id.spinner_frequency);
        final Spinner departmentSpinner_salesThree_NonStandardService = dialog.findViewById(R.id.departmentSpinner_salesThree_NonStandardService);
        final Spinner frequencySpinner_salesThree_Non_StandardService = dialog.findViewById(R.id.frequencySpinner_salesThree_Non_StandardService);

        // Active departments in name order; the spinner lists their names after a placeholder.
        final List<DepartmentMasterDTO> departmentList = new ArrayList<>();

        ArrayList<String> departmentNameList2 = new ArrayList<>();
        departmentNameList2.add("Select Department");

        // Departments are read for this branch only.
        JSONArray departmentJSONArray = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", branchSysName);
        List<DepartmentMasterDTO> departmentMasterDTOs = new ArrayList<>();
        if (departmentJSONArray.length() > 0) {
            Gson gson = new Gson();
            departmentMasterDTOs = gson.fromJson(departmentJSONArray.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
            }.getType());
        }
        // Sorted before filtering, so the kept departments stay in name order.
        Collections.sort(departmentMasterDTOs, new Comparator<DepartmentMasterDTO>() {
            @Override
            public int compare(DepartmentMasterDTO s1, DepartmentMasterDTO s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });
        try {
            for (int i = 0; i < departmentMasterDTOs.size(); i++) {
                DepartmentMasterDTO master = new DepartmentMasterDTO();
                // Kept only when IsActive is the text true; copies of the fields are added, not
                // the parsed objects.
                if ("true".equals(departmentMasterDTOs.get(i).getIsActive())) {
                    master.setDepartmentMasterId(departmentMasterDTOs.get(i).getDepartmentMasterId());
                    master.setSysName(departmentMasterDTOs.get(i).getSysName());
                    master.setName(departmentMasterDTOs.get(i).getName());
                    master.setIsActive(departmentMasterDTOs.get(i).getIsActive());
                    master.setIsSystem(departmentMasterDTOs.get(i).getIsSystem());
                    departmentList.add(master);
                    departmentNameList2.add(master.getName());
                }
            }
            departmentSpinner_salesThree_NonStandardService.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, departmentNameList2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final EditText desc_txt = dialog.findViewById(R.id.editText_desc);
        Button add_btn = dialog.findViewById(R.id.add_btn);
        Button cancel_btn = dialog.findViewById(R.id.cancel_btn);
        Button standardbtn = dialog.findViewById(R.id.standardbtn);
        final Button nonstandardbtn = dialog.findViewById(R.id.nonstandardbtn);
        final TextView textView = dialog.findViewById(R.id.text);
        editText_internalnotes = dialog.findViewById(R.id.editText_internalnotes);
        final EditText initialprice_edttxt = dialog.findViewById(R.id.initialprice_edttxt);
        final EditText maintprice_edttxt = dialog.findViewById(R.id.maintprice_edttxt);
        // Holds which type button was pressed last; it starts null.
        final String[] standardstr = new String[1];

        standardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                standardstr[0] = "Standard_Service";
            }
        });

        nonstandardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                standardstr[0] = "NonStandard_Service";
            }
        });


        desc_txt.setText("");
        textView.setText("");

        // Frequency names are built the same way as the main screen's frequency spinner.
        JSONArray frequencyArray = dpsFunctionFlow.getFrequency();
        List<FrequenciesDTO> frequencyMasterDTOs = new ArrayList<>();
        if (frequencyArray.length() > 0) {
            Gson gson = new Gson();
            frequencyMasterDTOs = gson.fromJson(frequencyArray.toString(), new TypeToken<List<FrequenciesDTO>>() {
            }.getType());
        }
        final ArrayList<String> frequencyNameList = new ArrayList<>();
        for (int i = 0; i < frequencyMasterDTOs.size(); i++) {
            frequencyNameList.add(frequencyMasterDTOs.get(i).getFrequencyName());
        }

        // Removes the first "Monthly", then inserts it at index 0.
        // ["Weekly","Monthly","Quarterly"] becomes ["Monthly","Weekly","Quarterly","Bi-Annualy"].
        frequencyNameList.remove("Monthly");
        // Monthly goes to position 0 whether or not it was found and removed.
        frequencyNameList.add(0, "Monthly");
        frequencyNameList.add("Bi-Annualy");

        spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, frequencyNameList));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("selected", "" + adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.e("notselected", "Monthly");

            }
        });


        Log.e("category", "" + categorystr.size());

        // Uses categorystr, so setCategory must have run; the placeholder sits at position 0.
        spinner_category.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, categorystr));
        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.e("Position",  "" +position + ","+categorystr.get(position));
                // Only a real category refills the service spinner; the placeholder leaves it as
                // it was.
                if (position != 0) {
                    desc_txt.setText("");

                    // Position minus one skips the placeholder into the sorted category list.
                    JSONArray servicearr = categoriesDtoArrayList.get(position - 1).getServices();
                    Log.e("SalesServicesDTO", "" + servicearr.toString());
                    try {
                        // Both lists are replaced, so the service spinner and SalesServiceDTOlist
                        // stay aligned.
                        SalesServiceDTOlist = new ArrayList<>();
                        salesservice_str = new ArrayList<>();
                        for (int k = 0; k < servicearr.length(); k++) {
                            SalesServicesDTO dto = new SalesServicesDTO();
                            JSONObject obj = servicearr.getJSONObject(k);

                            // Only services whose IsActive text is true are kept.
                            if (obj.getString("IsActive").equals("true")) {
                                dto.setCategorySysName(obj.getString("CategorySysName"));
                                dto.setCompanyId(obj.getString("CompanyId"));
                                dto.setCompanyMasterDc(obj.getString("CompanyMasterDc"));
                                dto.setEstimatedTimeReq(obj.getString("EstimatedTimeReq"));
                                dto.setIsPlusService(obj.getString("IsPlusService"));
                                dto.setParentId(obj.getString("ParentId"));
                                dto.setParentSysName(obj.getString("ParentSysName"));
                                dto.setName(obj.getString("Name"));
                                dto.setServiceHelpDoc(obj.getString("ServiceHelpDoc"));
                                dto.setServiceMasterId(obj.getString("ServiceMasterId"));
                                dto.setServiceTypeId(obj.getString("ServiceTypeId"));
                                dto.setSubCategorySysName(obj.getString("SubCategorySysName"));
                                dto.setSysName(obj.getString("SysName"));
                                dto.setTermsConditions(obj.getString("TermsConditions"));
                                dto.setServicePackageDcs(obj.getJSONArray("ServicePackageDcs"));
                                dto.setDescription(obj.getString("Description"));


                                dto.setInitialEstimatedDuration(obj.getString("InitialEstimatedDuration"));
                                dto.setInitialPrice(obj.getString("InitialPrice"));
                                dto.setInitialServiceMasterId(obj.getString("InitialServiceMasterId"));
                                dto.setInitialServiceSysName(obj.getString("InitialServiceSysName"));
                                dto.setIsInitialService(obj.getString("IsInitialService"));
                                dto.setPrice(obj.getString("Price"));
                                dto.setDepartmentSysName(obj.getString("DepartmentSysName"));
                                dto.setDepartmentId(obj.getString("DepartmentId"));

                                // These flags are read as JSON booleans; an entry missing one
                                // throws and the catch below ends the loop.
                                dto.setTaxable(obj.getBoolean("IsTaxable"));
                                dto.setResidentialTaxable(obj.getBoolean("IsResidentialTaxable"));
                                dto.setCommercialTaxable(obj.getBoolean("IsCommercialTaxable"));
                                dto.setUnitBasedService(obj.getBoolean("IsUnitBasedService"));
                                dto.setParameterizedPriced(obj.getBoolean("IsParameterizedPriced"));

                                SalesServiceDTOlist.add(dto);
                            }
                        }

                        // Sorted by name without regard to case before the names list is built, so
                        // spinner position equals list index.
                        Collections.sort(SalesServiceDTOlist, new Comparator<SalesServicesDTO>() {
                            @Override
                            public int compare(SalesServicesDTO s1, SalesServicesDTO s2) {
                                return s1.getName().compareToIgnoreCase(s2.getName());
                            }
                        });

                        for (int m = 0; m < SalesServiceDTOlist.size(); m++) {
                            salesservice_str.add(SalesServiceDTOlist.get(m).getName());
                        }
                        // A category with no active services resets every captured field, so Add
                        // then refuses to save.
                        if (salesservice_str.size() == 0) {
                            category[0] = "";
                            service[0] = "";
                            service_descr[0] = "";
                            service_name[0] = "";
                            service_sysname[0] = "";
                            service_id[0] = "";
                            department_sysname[0] = "";
                            termsConditions_sysname[0] = "";
                        }
                        ArrayAdapter<String> serviceadapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, salesservice_str);
                        spinner_service.setAdapter(serviceadapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Captures the picked service's fields by spinner position; with no description
                // the box is emptied and the saved description is empty.
                if (!CommonFunction.checkString(SalesServiceDTOlist.get(position).getDescription(), "").equalsIgnoreCase("")) {
                    desc_txt.setText(Html.fromHtml(SalesServiceDTOlist.get(position).getDescription()).toString());
                    service_sysname[0] = SalesServiceDTOlist.get(position).getSysName();
                    service_descr[0] = Html.fromHtml(SalesServiceDTOlist.get(position).getDescription()).toString();
                    service_name[0] = SalesServiceDTOlist.get(position).getName();
                    service_id[0] = SalesServiceDTOlist.get(position).getServiceMasterId();
                    department_sysname[0] = SalesServiceDTOlist.get(position).getDepartmentSysName();
                    termsConditions_sysname[0] = SalesServiceDTOlist.get(position).getTermsConditions();
                } else {
                    desc_txt.setText("");
                    service_sysname[0] = SalesServiceDTOlist.get(position).getSysName();
                    service_descr[0] = "";
                    service_name[0] = SalesServiceDTOlist.get(position).getName();
                    service_id[0] = SalesServiceDTOlist.get(position).getServiceMasterId();
                    service_descr[0] = "";
                    department_sysname[0] = SalesServiceDTOlist.get(position).getDepartmentSysName();
                    termsConditions_sysname[0] = SalesServiceDTOlist.get(position).getTermsConditions();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Saves a standard service unless the non-standard button was the last one pressed; that
        // case saves nothing here.
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // standardstr is null until a type button is pressed, and equalsIgnoreCase(null)
                // is false, so by default the standard path runs.
                if (!"NonStandard_Service".equalsIgnoreCase(standardstr[0])) {
                    // A blank service name stops the save with a toast.
                    if (CommonFunction.checkStringisNull(service_name[0], "").equalsIgnoreCase("")) {

                        Toast.makeText(getActivity(), "Service Should not be blank", Toast.LENGTH_LONG).show();
                    } else {
                        // Reads the lead's stored standard services to check for duplicates.
                        JSONArray standardarray = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);

                        ArrayList<SoldServiceStandardDTO> soldServiceStandardDTO;
                        soldServiceStandardDTO = new ArrayList<>();
                        if (standardarray.length() > 0) {
                            Gson gson = new Gson();
                            soldServiceStandardDTO = gson.fromJson(standardarray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
                            }.getType());
                        }


                        String already_serviceadded = "";
                        for (int k = 0; k < soldServiceStandardDTO.size(); k++) {
                            // Duplicates are found by service sysname without regard to case.
                            if (soldServiceStandardDTO.get(k).getServiceSysName().equalsIgnoreCase(service_sysname[0])) {
                                Log.e("alreadyadded", "alreadyadded");
                                already_serviceadded = "true";
                            }
                        }
                        // An empty sysname means no service was captured, so an alert is shown.
                        if (service_sysname[0].equalsIgnoreCase("")) {
                            Log.e("Select Sysname Name", "Select Sysname Name");
                            CommonFunction.AlertBox("Please Select Service", getActivity());
                        } else {
                            String reslt = already_serviceadded;
                            Log.e("true", reslt);
                            if (reslt.equalsIgnoreCase("")) {


                                SoldServiceStandardDTO dto = new SoldServiceStandardDTO();
                                dto.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
                                dto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                                dto.setLeadId(leadID);
                                dto.setServiceDescription(desc_txt.getText().toString());
                                dto.setServiceSysName(service_sysname[0]);
                                dto.setServiceName(service_name[0]);
                                dto.setServiceId(service_id[0]);
                                // New services start unsold; the sold checkbox in the list changes
                                // that later.
                                dto.setSold(false);
                                dto.setDepartmentSysName(department_sysname[0]);
                                dto.setAdditionalParameterPriceDcs("");
                                dto.setServiceTermsConditions(termsConditions_sysname[0]);
                                dto.setInternalNotes(editText_internalnotes.getText().toString());
                                // Both prices are stored as typed, including empty text.
                                dto.setInitialPrice(initialprice_edttxt.getText().toString());
                                dto.setFinalPrice(maintprice_edttxt.getText().toString());


                                servicefinallist.add(dto);
                                Log.e("servicefinallist", "" + servicefinallist.size());

                                try {

                                    Gson gson = new Gson();
                                    JSONObject jsonObject = new JSONObject(gson.toJson(dto));

                                    // These bundle keys are removed from the JSON before the
                                    // write, so the stored row does not get those fields from this
                                    // DTO.
                                    jsonObject.remove("BundleTotalMainTenancePrice");
                                    jsonObject.remove("BundleTotalInitialPrice");
                                    jsonObject.remove("IsBundleHeader");
                                    jsonObject.remove("IsBundleSubHeader");
                                    jsonObject.remove("IsBundleFooter");
                                    jsonObject.remove("IsMaintenanceHeader");

                                    // Writes the service row, then redraws both service lists.
                                    dpsFunctionFlow.updateAllSalesSoldService(jsonObject);
                                    refreshService();
                                    dialog.dismiss();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            } else {
                                // A duplicate closes the dialog and shows an alert; nothing is
                                // written.
                                dialog.dismiss();

                                CommonFunction.AlertBox("Service already taken", getActivity());

                                desc_txt.setText("");
                            }
                        }
                    }
                }



            }
        });


        dialog.show();
    }

    /* Caption Alert Dialog */
    private void showCaptionAlert(final Intent data, final String From) {
        // Asks for a caption and description for an image returned in data and saves it under the
        // given image type. Save needs at least one of the two fields, and Cancel saves without
        // them.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button yesbtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button nobtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        // For graph images Cancel still saves the graph, and its label says so.
        if (From.equals(ParameterUtill.GRAPH_IMAGE_TYPE))
            nobtn.setText("Cancel & Save Graph");

        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields blank after trimming shows a message and keeps the dialog open.
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    // Trimmed caption and description are saved with the image.
                    Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim(), From);
                    dialog.dismiss();

                }

            }
        });
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel saves the image with an empty caption and description.
                Loadimage(data, "", "", From);
                dialog.dismiss();

            }
        });

        dialog.show();

    }


    /**
     * Same caption dialog for a photo taken with the camera, saving by file path as a before
     * image.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);

        Button yesbtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button nobtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields blank keeps the dialog open with a message.
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    // Saves the watermarked file with the trimmed caption and description.
                    addImage(filepath, text.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }

            }
        });
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel still saves the photo, just without a caption.
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /* add image from camera */

    public void addImage(String filepath, String caption, String description) {
        // Saves one camera photo as a before image record for the lead, then reloads both image
        // lists from the store.
        imagesDetailList.clear();
        // Only the file name is stored: "/x/y/IMG_1.png" gives "IMG_1.png".
        String imagename = filepath.substring(filepath.lastIndexOf("/") + 1);
        // This local append is replaced when Refresh_Images rebuilds the list from the store at
        // the end.
        beforeImages = beforeImages + imagename + ",";
        Log.e("BRFORE IMAGES....", imagename + "..." + beforeImages);
        ImagesDetailSalesDTO imagesDetail = new ImagesDetailSalesDTO();
        imagesDetail.setCreatedBy(createdBy);
        imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetail.setModifiedBy("Mobile");
        // Id 0 marks a new record; the store's own key identifies it locally.
        imagesDetail.setLeadImageId(0);
        imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetail.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetail.setLeadImagePath(imagename);
        imagesDetail.setLeadId(leadID);
        imagesDetail.setLeadImageCaption(caption);
        imagesDetail.setDescription(description);
        // The device position at save time comes from the activity's static location helper.
        imagesDetail.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetail.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetail);

        for (int i = 0; i < imagesDetailList.size(); i++) {


            ImagesDetailSalesDTO imagesDetailSalesDTO = imagesDetailList.get(i);

            try {
                // An empty path is not stored.
                if (!CommonFunction.checkString(imagesDetailSalesDTO.getLeadImagePath(), "").equals(""))
                   {

                       JSONObject jsonObjectImages = new JSONObject(new Gson().toJson(imagesDetailSalesDTO));
                    // The code treats -1 as a failed insert; the result is only logged.
                    boolean value = dpsFunctionFlow.addRecordInTable(jsonObjectImages, "appointment_listInfoSales_image") != -1;
                    Log.e("", "Inserted Images----->" + value);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Redraws both strips so the new image appears.
        Refresh_Images();
    }

    /**
     * Re-reads before and graph images for the lead, rebuilds the comma lists and reloads both
     * strips.
     */
    private void Refresh_Images() {
        // Cleared and then replaced by the parsed list.
        imagesDetailList.clear();
        JSONArray jsonAppointmentlistInfoImageSales = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        Type listType = new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType();
        imagesDetailList = gson.fromJson(jsonAppointmentlistInfoImageSales.toString(), listType);

        // Reset first so repeated refreshes do not keep appending the same names.
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {

            // Records with an empty path are left out of the list.
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";

        }
        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");


        // The same steps are repeated for graph images, which have their own list and strip.
        jsonAppointmentlistInfoImageSales = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        listType = new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType();
        graphImagesDetailList = gson.fromJson(jsonAppointmentlistInfoImageSales.toString(), listType);

        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {

            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";

        }
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    /**
     * Saves an image whose name comes back in the result intent, under the given type, then
     * reloads both image lists.
     */
    private void Loadimage(Intent data, String caption, String description, String imageType) {
        imagesDetailList.clear();
        // The returning activity puts the file name in its extras under the file_name key.
        String filePath = data.getExtras().getString(ParameterUtill.file_name);
        // Whatever the type, this append goes to beforeImages; Refresh_Images then rebuilds both
        // lists from the store.
        beforeImages = beforeImages + filePath + ",";
        Log.e("BRFORE IMAGES....", filePath + "..." + beforeImages);

        ImagesDetailSalesDTO imagesDetail = new ImagesDetailSalesDTO();
        imagesDetail.setCreatedBy(createdBy);
        imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetail.setModifiedBy("Mobile");
        imagesDetail.setLeadImageId(0);
        imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        // The type passed in decides whether the record is a before or a graph image.
        imagesDetail.setLeadImageType(imageType);
        imagesDetail.setLeadImagePath(filePath);
        imagesDetail.setLeadId(leadID);
        imagesDetail.setLeadImageCaption(caption);
        imagesDetail.setDescription(description);
        imagesDetail.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetail.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetail);

        for (int i = 0; i < imagesDetailList.size(); i++) {


            ImagesDetailSalesDTO imagesDetailSalesDTO = imagesDetailList.get(i);

            try {

                // An empty path is not stored.
                if (!CommonFunction.checkString(imagesDetailSalesDTO.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObjectImages = new JSONObject(gson.toJson(imagesDetailSalesDTO));
                    boolean value = dpsFunctionFlow.addRecordInTable(jsonObjectImages, "appointment_listInfoSales_image") != -1;
                    Log.e("", "Inserted Images----->" + value);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Redraws both strips so the new image shows in the right one.
        Refresh_Images();
    }


    /**
     * Creates the camera helper whose callback turns a captured photo into a shrunk, watermarked
     * PNG, saves it as a before image and deletes the original capture.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {

                // A photo that cannot be read as a bitmap is ignored.
                Bitmap bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);

                if (bitmap != null) {

                    // Shrinks using 1024 and applies the rotation the helper reported.
                    Bitmap bitmap1 = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees,
                            photoUri);
                    String imageFileName = Constant.createImageName();
                    // With no file location the method returns before saving, and the original
                    // capture is kept.
                    File file = CommonFunction.getFileLocation(getActivity(), imageFileName);
                    if (file == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        // The current date and time are drawn onto the image before it is written.
                        Bitmap watermarkedBitmap = CommonFunction.watermark(bitmap1, CommonFunction.getCurrentDateTimeForWatermark());
                        // Try-with-resources closes the stream even if compress throws.
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            // PNG is lossless, so the quality value 100 does not change the
                            // output.
                            watermarkedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        }
                    } catch (Exception error) {
                        Log.d("--", "File not found: " + error.getMessage());
                        Log.d("--", "File not found: " + error.getMessage());
                        // On a write error nothing is saved and the original capture is kept.
                        return;
                    }
                    // Asks for a caption unless the preference turns that off; the default is to
                    // ask.
                    if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getBoolean("ServiceAutoImageCaption", true))
                        showCaptionAlert_camera(file.getPath());
                    else
                        addImage(file.getPath(), "", "");

                    try {
                        // The original capture is deleted after the watermarked copy exists, so
                        // only one file remains.
                        File file1 = new File(photoUri.getPath());
                        if (file1.exists()) {
                            boolean B = file1.delete();
                            Log.e("Captured image deleted", "-->" + B);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // The helper asks for cleanup of a photo it no longer needs, and the shared helper
                // deletes it if it exists.
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onPhotoUriNotFound()

            {
            }

            @Override
            public void onCouldNotTakePhoto() {
                // Capture failures show a message; no record is written.
                Toast.makeText(
                        getActivity().getApplicationContext(),
                        getString(R.string.error_could_not_take_photo),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(
                        getActivity().getApplicationContext(),
                        getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int requestCode) {
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }
        });
    }

    /**
     * Hands the bundle to the camera helper so its capture state is kept when the fragment is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    /**
     * Restores the helper's state; this relies on onCreateView having created the helper, which it
     * has by this point in the lifecycle.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }




    /* Get account notes */


    private void getAccountNotes() {
        // Fetches the account's notes from the server, replaces the cached notes table with the
        // response and shows them.
        String mainUrl = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");

        // Company key and account number go in as query parameters, and Uri.Builder escapes them.
        Uri.Builder builder = Uri.parse(mainUrl).buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());


        final String finalURL = builder.build().toString();
        // Runs after the request finishes; a null response, such as on a failed request, shows
        // nothing.
        final AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            public void callback(String url, JSONArray json, AjaxStatus status) {


                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    try {
                        // The cached notes are cleared before checking the response, so an empty
                        // response leaves the cache empty.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

                        Type listtypeAppointment = new TypeToken<List<AccountNotesDTO>>() {
                        }.getType();

                        final List<AccountNotesDTO> jsonAccountNotes = new Gson().fromJson(json.toString(), listtypeAppointment);

                        // Non-empty responses are cached for offline use and shown; an empty one
                        // shows No Notes Available.
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(jsonAccountNotes);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        };


        // The request carries the app's basic header and shows a progress dialog while it runs.
        cb.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(finalURL, JSONArray.class, cb);
    }


    /* Display Account notes */

    private void showAccountNotesAlert(List<AccountNotesDTO> jsonAccountNotes) {
        // Shows the notes in a list dialog that fills the screen width.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);

        // Replaced on every call, so it holds only the notes now shown.
        notes_final_list = new ArrayList<>();


        notes_final_list.addAll(jsonAccountNotes);

        Button btn_can_notes = (Button) dialog.findViewById(R.id.btnCancel_notes);


        btn_can_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ListView my_listview = (ListView) dialog.findViewById(R.id.listofnotes);


        // The adapter receives the list it shows directly.
        Account_Notes_Adapter hoslistdapter = new Account_Notes_Adapter(getActivity(), jsonAccountNotes);
        hoslistdapter.notifyDataSetChanged();
        my_listview.setAdapter(hoslistdapter);
        my_listview.invalidate();

        my_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


            }
        });

        // The width change is applied after show so it acts on the dialog's shown window.
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height still wraps the content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Marks the lead Complete and lost in the store, then syncs it or, offline, returns to the
     * appointment list.
     */
    private void syncLeadMarkasLost() {

        appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
        appointmentInfoDto.setStageSysName(ParameterUtill.lost);
        appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        // notSynced marks the change as still to be sent to the server.
        appointmentInfoDto.setSyncedToServer("notSynced");
        int result = dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);
        // Only one updated row continues; any other result leaves the user on this step.
        if (result == 1)
        {
            if (CommonFunction.haveInternet(getContext())) {
                // Online, the sync class sends the lead with the mark_as_lost mode.
                SyncLeadOnServer("mark_as_lost");
            }
            else {
                // Offline, a broadcast asks open lead screens to refresh before this activity is
                // replaced.
                Intent refreshWorkorderApptIntent = new Intent(ParameterUtill.WO_LEAD_REFRESH_ACTIVITY_ACTION);
                getContext().sendBroadcast(refreshWorkorderApptIntent);

                if (CompatibilityUtil.isTablet(getActivity())) {
                    Intent intenttablet = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(intenttablet);

                } else {
                    Intent intentformobile = new Intent(getActivity(), AppointmentActivity.class);
                    getActivity().startActivity(intentformobile);
                }
                // Finishing removes the wizard so Back does not return to a lost lead.
                getActivity().finish();
            }
        }
    }

    /**
     * Uploads the lead's step two form detail, then posts the lead with its images, using the
     * given mode.
     */
    private void SyncLeadOnServer(String s) {

        SalesModuleDataSynch serviceDataSynch = new SalesModuleDataSynch(getActivity(), s);
        String jsonArrayStep2 = dpsFunctionFlow.getSalesStepSecondDetail(leadID);
        serviceDataSynch.UploadDynamicFormDetail(jsonArrayStep2, leadID);
        serviceDataSynch.postLeadDetailWithImages(leadID);
    }


    /**
     * Moves to step four only when the lead has at least one standard service, or else at least
     * one non-standard service; sold or not does not matter.
     */
    private void goToStepFive() {
        JSONArray jsonArrayServicesDetail = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
        Log.e("jsonArray", "" + jsonArrayServicesDetail.toString());
        Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType();
        ArrayList<SoldServiceStandardDTO> soldServiceStandardDTOArrayList = new Gson().fromJson(jsonArrayServicesDetail.toString(), listType);
        if (soldServiceStandardDTOArrayList.size() > 0) {
            if (soldServiceStandardDTOArrayList.size() > 0) {
                // Any initial price still typed is saved before leaving.
                submitinitialinfo();
                Bundle bundle = new Bundle();
                // Step four receives the lead id and the agreement request type.
                bundle.putSerializable("salesDetailData", leadID);
                bundle.putSerializable("request_type", "agreement");
                SalesWizardCommercialStepFourFragment salesWizardCommercialStepFourFragment = new SalesWizardCommercialStepFourFragment();
                salesWizardCommercialStepFourFragment.setArguments(bundle);
                FragmentTransaction fragmentTrasaction = getFragmentManager().beginTransaction();
                fragmentTrasaction.replace(R.id.fragmentParentViewGroup, salesWizardCommercialStepFourFragment);
                // Added under the step three name so Back from step four returns here.
                fragmentTrasaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                fragmentTrasaction.commit();
            }
        } else {
            JSONArray jsonArrayNonServicesDetail = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadID);
            Log.e("jsonArray", "" + jsonArrayNonServicesDetail.toString());
            Type listType1 = new TypeToken<List<SoldServiceNonStandardDTO>>() {
            }.getType();
            ArrayList<SoldServiceNonStandardDTO> soldServiceNonStandardDTOArrayList = new Gson().fromJson(jsonArrayNonServicesDetail.toString(), listType1);
            if (soldServiceNonStandardDTOArrayList.size() > 0) {
                if (soldServiceNonStandardDTOArrayList.size() > 0) {
                    submitinitialinfo();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("salesDetailData", leadID);
                    bundle.putSerializable("request_type", "agreement");

                    SalesWizardCommercialStepFourFragment salesWizardCommercialStepFourFragment = new SalesWizardCommercialStepFourFragment();
                    salesWizardCommercialStepFourFragment.setArguments(bundle);
                    FragmentTransaction fragmentTrasaction = getFragmentManager().beginTransaction();
                    fragmentTrasaction.replace(R.id.fragmentParentViewGroup, salesWizardCommercialStepFourFragment);
                    fragmentTrasaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
                    fragmentTrasaction.commit();
                }
            } else {
                // With no services of either kind an alert is shown and the user stays here.
                CommonFunction.AlertBox("To Proceed, Please add atleast one service to the agreement.", getActivity());
            }
        }
    }

	/***
	 * Submit initial information
	 */
	public void submitinitialinfo()
	{
		// Nothing is saved when the box is empty. In the save-and-continue flow saveServiceData
		// clears the box after saving it for a lead not yet Won, so this method adds a row mainly
		// for Won leads.
		if (initialprice_edttxt.getText().toString().equalsIgnoreCase("")) {
			return;
		}
		Log.e("initialprice",initialprice_edttxt.getText().toString()+","+edt_description_paymentinfo.getText().toString());
		LeadCommercialInitialInfoExtDcDTO leadCommercialInitialInfoExtDcDTO = new LeadCommercialInitialInfoExtDcDTO();
		leadCommercialInitialInfoExtDcDTO.setInitialDescription(edt_description_paymentinfo.getText().toString());
		leadCommercialInitialInfoExtDcDTO.setInitialPrice(initialprice_edttxt.getText().toString());
		// A fresh id, so this always adds a new row.
		leadCommercialInitialInfoExtDcDTO.setLeadCommInitialInfoId(CommonFunction.getUniqueID_WithAndroid());
		leadCommercialInitialInfoExtDcDTO.setLeadId(leadID);
	
		leadCommercialInitialInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(),"userName"));
		leadCommercialInitialInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"));
		
		Log.e("dto",""+leadCommercialInitialInfoExtDcDTO);
		ArrayList<LeadCommercialInitialInfoExtDcDTO> arrayList=new ArrayList<>();
		arrayList.add(leadCommercialInitialInfoExtDcDTO);
		try {
			Log.e("array",""+new JSONArray(new Gson().toJson(arrayList)));
			// Inserts the one-row list into the initial info table.
			dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(arrayList)), "TABLE_Commercial_InitialInfo_final");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray jsonArray =  dpsFunctionFlow.getfinalCommercialInitialInfo(leadID);
		Log.e("jsonArray",""+jsonArray);

	}

	/***
	 * Submit recurring Information
	 */
	public void submitongoinginfo()
	{
		
		// Saves a typed maintenance price as a new row with the selected frequency, then redraws
		// and clears both inputs; an empty price does nothing.
		if(!edt_maint_price_ongoing.getText().toString().equalsIgnoreCase(""))
		{
			LeadCommercialMaintInfoExtDcDTO leadCommercialMaintInfoExtDcDTO = new LeadCommercialMaintInfoExtDcDTO();
			leadCommercialMaintInfoExtDcDTO.setMaintenancePrice(edt_maint_price_ongoing.getText().toString());
			// The selected frequency name is turned into its sysname for storage.
			leadCommercialMaintInfoExtDcDTO.setFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(spinner_frequency_ongoing.getSelectedItem().toString()));
			
			leadCommercialMaintInfoExtDcDTO.setLeadId(leadID);
			leadCommercialMaintInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(),"userName"));
			leadCommercialMaintInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"));
			leadCommercialMaintInfoExtDcDTO.setMaintenanceDescription(description_edt_ongoing.getText().toString());
			leadCommercialMaintInfoExtDcDTO.setLeadCommMaintInfoId(CommonFunction.getUniqueID_WithAndroid());
			Log.e("", ""+leadCommercialMaintInfoExtDcDTO);
			ArrayList<LeadCommercialMaintInfoExtDcDTO> arrayList=new ArrayList<>();
			arrayList.add(leadCommercialMaintInfoExtDcDTO);
			try {
				dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(arrayList)), "TABLE_Commercial_Maint_Info_final");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			JSONArray jsonArray =  dpsFunctionFlow.getfinalCommercialMaintInfo(leadID);
			Log.e("jsonArray",""+jsonArray.length());
			List<LeadCommercialMaintInfoExtDcDTO> leadCommercialMaintInfoExtDcDTOList = (List<LeadCommercialMaintInfoExtDcDTO>) new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialMaintInfoExtDcDTO>>() {}.getType());
			double sum = 0;
	        try
	        {
	            // The first unparsable price ends the sum, as elsewhere.
	            for (int i = 0; i < leadCommercialMaintInfoExtDcDTOList.size(); i++) {
	            	sum = sum + Double.parseDouble(leadCommercialMaintInfoExtDcDTOList.get(i).getMaintenancePrice());
	            }
	        }catch (NumberFormatException e) {
	            e.printStackTrace();
	        }
			setmaintinfoDetailsOnView((ArrayList<LeadCommercialMaintInfoExtDcDTO>) leadCommercialMaintInfoExtDcDTOList,sum);
			// Both the price and the description are cleared here.
			edt_maint_price_ongoing.setText("");
			description_edt_ongoing.setText("");
		}
	}

	
	/***
	 * this method add data in multiple tables
	 * @throws JSONException
	 */
	private void saveServiceData() throws JSONException {

		// Only leads whose stage is not Won are saved; a Won lead keeps its stored values.
		if (!appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
			LeadCommercialInitialInfoExtDcDTO leadCommercialInitialInfoExtDcDTO = new LeadCommercialInitialInfoExtDcDTO();
			leadCommercialInitialInfoExtDcDTO.setInitialDescription(edt_description_paymentinfo.getText().toString());
			leadCommercialInitialInfoExtDcDTO.setInitialPrice(initialprice_edttxt.getText().toString());
			leadCommercialInitialInfoExtDcDTO.setLeadCommInitialInfoId(CommonFunction.getUniqueID_WithAndroid());
			leadCommercialInitialInfoExtDcDTO.setLeadId(leadID);
		
			leadCommercialInitialInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(),"userName"));
			leadCommercialInitialInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"));
			
			Log.e("dto",""+leadCommercialInitialInfoExtDcDTO);
			ArrayList<LeadCommercialInitialInfoExtDcDTO> arrayList=new ArrayList<>();
			arrayList.add(leadCommercialInitialInfoExtDcDTO);
			// A row is inserted only when a price was typed, and the box is then cleared so it is
			// not saved twice.
			if (!initialprice_edttxt.getText().toString().equalsIgnoreCase("")) {
				try {
					Log.e("array",""+new JSONArray(new Gson().toJson(arrayList)));
					dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(arrayList)), "TABLE_Commercial_InitialInfo_final");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				initialprice_edttxt.setText("");
			}
			JSONArray jsonArray =  dpsFunctionFlow.getfinalCommercialInitialInfo(leadID);
			Log.e("jsonArray",""+jsonArray);
			ArrayList<LeadCommercialInitialInfoExtDcDTO> initialinfolist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialInitialInfoExtDcDTO>>() {
			}.getType());
			double initialTotal = 0;
			// Here each bad price is skipped on its own: ["10","x","5"] give 15, unlike
			// refreshInitialInfo, which stops at the bad row.
			for (int j = 0; j < initialinfolist.size(); j++) {
				try {
					initialTotal = initialTotal + Double.parseDouble(initialinfolist.get(j).getInitialPrice());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The subtotal shown and then saved is the sum of the stored rows.
			title_subtotal.setText("" + CommonFunction.round_string(initialTotal, 2));

			Log.e("flowtype",""+appointmentInfoDto.getFlowType());
			Log.e("InitialServiceDate",""+proposed_initial_edttxt.getText().toString());
			Log.e("RecurringServiceMonth",""+spinner_month_paymentinfo.getSelectedItem().toString());
			Log.e("SubTotalMaintAmount",""+spinner_month_paymentinfo.getSelectedItem().toString());
			appointmentInfoDto.setModifiedBy(createdBy);
			appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
			appointmentInfoDto.setFlowType(appointmentInfoDto.getFlowType());
			// The proposed date and recurring month are taken as displayed text.
			appointmentInfoDto.setInitialServiceDate(proposed_initial_edttxt.getText().toString());
			appointmentInfoDto.setRecurringServiceMonth(spinner_month_paymentinfo.getSelectedItem().toString());

			// Subtotals are read from the two text views, so they are two-decimal strings.
			appointmentInfoDto.setSubTotalMaintAmount(title_maint_subtotal.getText().toString());
			appointmentInfoDto.setSubTotalAmount(title_subtotal.getText().toString());
			// Writes the updated lead record as its general info.
			dpsFunctionFlow.addSalesAutoGeneralInfo(
					new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);
			LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO=new LeadcommercialDetailextDCDTO();
			// A new id each save; the delete below keeps a single detail row per lead.
			leadcommercialDetailextDCDTO.setLeadCommercialDetailId(CommonFunction.getUniqueID_WithAndroid());
			// The letter and terms choices are those the spinner listeners wrote into the
			// one-element arrays.
			leadcommercialDetailextDCDTO.setCoverLetterSysName(""+coverletter_sysname[0]);
			leadcommercialDetailextDCDTO.setIntroSysName(""+Introletter_sysname[0]);
			leadcommercialDetailextDCDTO.setIntroContent(""+Introcontent[0]);
			leadcommercialDetailextDCDTO.setTermsOfServiceSysName(""+termsofservice_sysname[0]);
			leadcommercialDetailextDCDTO.setTermsOfServiceContent(""+termsofservicecontent[0]);
			leadcommercialDetailextDCDTO.setIsAgreementValidFor("");
			leadcommercialDetailextDCDTO.setValidFor("");
			leadcommercialDetailextDCDTO.setIsInitialTaxApplicable("");
			leadcommercialDetailextDCDTO.setIsMaintTaxApplicable("");
			leadcommercialDetailextDCDTO.setLeadId(leadID);
			leadcommercialDetailextDCDTO.setCreatedBy(""+ParameterUtill.created_by);
			leadcommercialDetailextDCDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
			leadcommercialDetailextDCDTO.setModifiedBy("");
			leadcommercialDetailextDCDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
			Log.e("leadcommercialDetailextDCDTO",""+leadcommercialDetailextDCDTO.toString());
			JSONObject jsonObject = new JSONObject(gson.toJson(leadcommercialDetailextDCDTO));
			// Delete then insert replaces the lead's commercial detail row.
			dpsFunctionFlow.deleteSelectedTableData("appointment_lead_commercial_detaildcs",ParameterUtill.LeadId,leadID);
			dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_lead_commercial_detaildcs");
		}
		
	}

	/**
	 * First load of the before and graph images when the view is created; Refresh_Images does the
	 * same later.
	 */
	private void setImages() {

		JSONArray jsonArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
		imagesDetailList = (ArrayList<ImagesDetailSalesDTO>) gson.fromJson(jsonArray.toString(),
				new TypeToken<List<ImagesDetailSalesDTO>>() {
				}.getType());

		beforeImages = "";
		// Only records with a path go into the comma list.
		for (int i = 0; i < imagesDetailList.size(); i++) {

			if(!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(),"").equals("")) {
				beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath()+",";
			}

		}
		
		// Graph images are loaded the same way into their own list.
		JSONArray jsonArraygrap = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
		graphImagesDetailList = (ArrayList<ImagesDetailSalesDTO>) gson.fromJson(jsonArraygrap.toString(),
				new TypeToken<List<ImagesDetailSalesDTO>>() {
				}.getType());

		graphImages = "";
		for (int i = 0; i < graphImagesDetailList.size(); i++) {

			if(!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(),"").equals("")) {
				graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath()+",";
			}
		}


		// Each strip gets its own comma list.
		CommonFunction commonFunction=new CommonFunction();
		commonFunction.loadImagesForAppointments(getActivity(),beforeImages,listAddImages_bottomsheet, "SALES");
		commonFunction.loadImagesForAppointments(getActivity(),graphImages,listGraphImages_bottomsheet, "SALES");
	}

	/**
	 * Disables editing for a completed and won lead and fills the letter,
	 * terms and marketing content views according to the lead status.
	 */
	private void setViewForCompleteLea() {
		// The lock applies only when the status is Complete and the stage is Won together.
		if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

			btnMarkasLost_sales_three.setVisibility(View.GONE);
			
			// Capture, price saving and the add menu are disabled, so only viewing remains.
			btnCamera_bottonsheet.setEnabled(false);
			btnGraphCamera_bottonsheet.setEnabled(false);
			
			submit_paymentinfo.setEnabled(false);
			submit_ongoing_maint.setEnabled(false);
			
			fab_menu.setEnabled(false);
			btnCamera_bottonsheet.setEnabled(false);
			btnGraphCamera_bottonsheet.setEnabled(false);
			btnMarkasLost_sales_three.setVisibility(View.GONE);
			
			//for template data
			LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO=dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadID);
			// In locked mode each spinner shows only the saved choice.
			putcoverletter_letterof_template("Complete",leadcommercialDetailextDCDTO.getCoverLetterSysName());
			putIntroduction_letterof_template("Complete",leadcommercialDetailextDCDTO.getIntroSysName());
			putTerms_OF_service("Complete",leadcommercialDetailextDCDTO.getTermsOfServiceSysName());
			//Marketingcontent
			putsharemarketingcontent("Complete");
			
		} 
		else if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete"))
		{
			//for template data
			LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO=dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadID);
			// A completed lead without a stored detail row falls back to the placeholders.
			if (leadcommercialDetailextDCDTO!=null)
			{
			putcoverletter_letterof_template("NotComplete",leadcommercialDetailextDCDTO.getCoverLetterSysName());
			putIntroduction_letterof_template("NotComplete",leadcommercialDetailextDCDTO.getIntroSysName());
			putTerms_OF_service("NotComplete",leadcommercialDetailextDCDTO.getTermsOfServiceSysName());
			//Marketingcontent
			putsharemarketingcontent("NotComplete");
			}
			else
			{
				putcoverletter_letterof_template("NotComplete","");
				putIntroduction_letterof_template("NotComplete","");
				putTerms_OF_service("NotComplete","");
				//Marketingcontent
				putsharemarketingcontent("NotComplete");
			}

		}
		else
		{
			// Any other lead gets editable spinners starting at the placeholders.
			putcoverletter_letterof_template("NotComplete","");
			putIntroduction_letterof_template("NotComplete","");
			putTerms_OF_service("NotComplete","");
			//Marketingcontent
			putsharemarketingcontent("NotComplete");
		}
	}

	/***
	 * Fills the cover letter spinner. For a completed lead only the saved
	 * letter is shown; otherwise all cover letter templates can be selected.
	 */
	public void putcoverletter_letterof_template(String status,final String sysName)
	{
		// Complete mode shows a one-item list with the saved letter's name, or the placeholder
		// when the sysname finds no name.
		if (status.equalsIgnoreCase("Complete"))
		{
			ArrayList<String> list;
			list = new ArrayList<String>();
			dpsFunctionFlow.getcovernameandIntroduction(sysName);
			if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
				list.add(dpsFunctionFlow.getcovernameandIntroduction(sysName));
			} else {
				list.add("Select Cover Letter");
			}


			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_activated_1, list);
			spinner_coverletter.setAdapter(dataAdapter2);
			
		}
		else {
			// Editable mode lists the saved letter or placeholder first, then every CoverLetter
			// template.
			Gson gson = new Gson();
			JSONArray jsonArray = dpsFunctionFlow.getLetterofTemplateMaster();
			ArrayList<LetterofTemplateMasterDTO> arrayLetterofTemplateMaster = gson.fromJson(jsonArray.toString(),
					new TypeToken<List<LetterofTemplateMasterDTO>>() {
					}.getType());
			ArrayList<String> list, title_covername_sysname;
			list = new ArrayList<String>();
			// Holds the sysnames of the listed templates, one position behind the spinner because
			// of the first entry.
			title_covername_sysname = new ArrayList<String>();
			if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
				list.add(dpsFunctionFlow.getcovernameandIntroduction(sysName));
			} else {
				list.add("Select Cover Letter");
			}
			for (int i = 0; i < arrayLetterofTemplateMaster.size(); i++) {
				// Only templates of type CoverLetter are listed here.
				if (arrayLetterofTemplateMaster.get(i).getLetterTemplateType().equalsIgnoreCase("CoverLetter")) {
					list.add(arrayLetterofTemplateMaster.get(i).getTemplateName());
					title_covername_sysname.add(arrayLetterofTemplateMaster.get(i).getSysName());
				}

			}


			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_activated_1, list);
			spinner_coverletter.setAdapter(dataAdapter2);

			spinner_coverletter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {


					Log.e("selected", "" + parent.getItemAtPosition(position));
					// the first entry is the saved letter or the placeholder
					if (position == 0) {
						// Keeps the saved sysname when it has a name; otherwise no cover letter is
						// chosen.
						if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
							coverletter_sysname[0] = sysName;
						}else {
							coverletter_sysname[0] = "";
						}
					} else {
						// Position p in the spinner reads sysname p - 1.
						coverletter_sysname[0] = title_covername_sysname.get(position - 1);
						Log.e("coverletter_sysname", "" + coverletter_sysname[0]);
					}
				}


				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					Log.e("notselected", "Monthly");
				}
			});
		}
	}

	/**
	 * Fills the introduction spinner the same way as the cover letter one, but with every template
	 * that is not a CoverLetter, and keeps the chosen content with its placeholders filled.
	 */
	public void putIntroduction_letterof_template(String status, final String sysName)
	{
		// Complete mode shows only the saved letter or the placeholder.
		if (status.equalsIgnoreCase("Complete"))
		{
			ArrayList<String> list;
			list = new ArrayList<String>();
			dpsFunctionFlow.getcovernameandIntroduction(sysName);
			if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
				list.add(dpsFunctionFlow.getcovernameandIntroduction(sysName));
			} else {
				list.add("Select Introduction Letter");
			}


			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_activated_1, list);
			spinner_introletter.setAdapter(dataAdapter2);
			
		}
		else {
			Gson gson = new Gson();
			JSONArray jsonArray = dpsFunctionFlow.getLetterofTemplateMaster();
			ArrayList<LetterofTemplateMasterDTO> arrayLetterofTemplateMaster = gson.fromJson(jsonArray.toString(),
					new TypeToken<List<LetterofTemplateMasterDTO>>() {
					}.getType());

			ArrayList<String> list;
			list = new ArrayList<String>();
			final ArrayList<LetterofTemplateMasterDTO> letterofTemplateMasterDTOArrayListt_new;
			// Keeps the listed template objects so a position can read both sysname and content.
			letterofTemplateMasterDTOArrayListt_new = new ArrayList<LetterofTemplateMasterDTO>();

			
			if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
				list.add(dpsFunctionFlow.getcovernameandIntroduction(sysName));
			} else {
				list.add("Select Introduction Letter");
			}
			for (int i = 0; i < arrayLetterofTemplateMaster.size(); i++) {
				// Any template whose type is not CoverLetter counts as an introduction letter.
				if (!arrayLetterofTemplateMaster.get(i).getLetterTemplateType().equalsIgnoreCase("CoverLetter")) {
					list.add(arrayLetterofTemplateMaster.get(i).getTemplateName());
					letterofTemplateMasterDTOArrayListt_new.add(arrayLetterofTemplateMaster.get(i));
				}

			}


			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_activated_1, list);
			spinner_introletter.setAdapter(dataAdapter2);

			spinner_introletter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {


					Log.e("selected", "" + parent.getItemAtPosition(position));
					// the first entry is the saved letter or the placeholder
					if (position != 0) {
						// Position p reads template p - 1, then fills placeholders with today's
						// date in month/day/year form.
						Introletter_sysname[0] = letterofTemplateMasterDTOArrayListt_new.get(position-1).getSysName();
						Introcontent[0]=letterofTemplateMasterDTOArrayListt_new.get(position-1).getTemplateContent().toString();


						Date now = new java.util.Date();
						SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM/dd/yyyy");
						String date_formatted = sdf.format(now);
						Introcontent[0] = tags_html(Introcontent[0],date_formatted);
					} else {
						// Position 0 keeps the saved letter and reloads its stored content, with
						// placeholders filled again.
						if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
							Introletter_sysname[0] = sysName;
							Introcontent[0]=dpsFunctionFlow.getcovernameandIntroduction_templatecontent(sysName);

							Date now = new java.util.Date();
							SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM/dd/yyyy");
							String date_formatted = sdf.format(now);
							Introcontent[0] = tags_html(Introcontent[0],date_formatted);
						}else {
							// With no saved letter, no introduction is chosen.
							Introletter_sysname[0] = "";
							Introcontent[0]="";
						}
					}
				}


				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					Log.e("notselected", "Monthly");
				}
			});
		}
	}

    /**
     * Fills the terms of service spinner. The parameter named leadID hides the field; callers pass
     * the saved terms sysname, so every lookup in this method uses that sysname.
     */
    public void putTerms_OF_service(String flag_unique,String leadID) {

        // Complete mode shows only the saved terms title, or the placeholder when it is empty.
        if (flag_unique.equalsIgnoreCase("Complete")) {
            ArrayList<String> get_selected = new ArrayList<>();

            dpsFunctionFlow.getTermsofservice(leadID);
            if (!dpsFunctionFlow.getTermsofservice(leadID).equalsIgnoreCase("")) {

                get_selected.add(dpsFunctionFlow.getTermsofservice(leadID));
            } else {
                get_selected.add("Select Terms Of Service");
            }

            ArrayAdapter get_term_of_service = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, get_selected);
            spinner_termsofservice.setAdapter(get_term_of_service);
        } else {
            // Editable mode lists the saved title or placeholder first, then every master title
            // with no active filter.
            JSONArray jsonArray = dpsFunctionFlow.getTermsofServiceMaster();
            Gson gson = new Gson();
            final ArrayList<TermsOfServiceMasterDTO> termsofserviceArrayListt = gson.fromJson(jsonArray.toString(), new TypeToken<List<TermsOfServiceMasterDTO>>() {
            }.getType());
            ArrayList<String> get_selected = new ArrayList<>();


            if (!dpsFunctionFlow.getTermsofservice(leadID).equalsIgnoreCase("")) {

                get_selected.add(dpsFunctionFlow.getTermsofservice(leadID));
            } else {
                get_selected.add("Select Terms Of Service");
            }


            for (int i = 0; i < termsofserviceArrayListt.size(); i++) {
                TermsOfServiceMasterDTO termsOfServiceMasterDTO = termsofserviceArrayListt.get(i);
                get_selected.add(termsOfServiceMasterDTO.getTitle());
            }

            ArrayAdapter get_term_of_service = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, get_selected);
            spinner_termsofservice.setAdapter(get_term_of_service);

            spinner_termsofservice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    Log.e("selected", "" + arg0.getItemAtPosition(arg2));

                    // position 0 is the saved or placeholder entry, the master list starts at 1
                    if (arg2 != 0) {
                        // Position p reads master entry p - 1 and shows its HTML description as
                        // plain text.
                        termsofservice_sysname[0] = termsofserviceArrayListt.get(arg2 - 1).getSysName();
                        termsofservicecontent[0] = termsofserviceArrayListt.get(arg2 - 1).getDescription();
                        edt_termsofservice.setText(Html.fromHtml(termsofserviceArrayListt.get(arg2 - 1).getDescription()).toString());
                    } else {
                        // Position 0 reloads the saved terms when there are any, and stores the
                        // parameter as the sysname.
                        if (!dpsFunctionFlow.getTermsofservice(leadID).equalsIgnoreCase("")) {

                            edt_termsofservice.setText(Html.fromHtml(dpsFunctionFlow.getTermsofservice_description(leadID)));
                            termsofservice_sysname[0] = leadID;
                            termsofservicecontent[0] = dpsFunctionFlow.getTermsofservice_description(leadID);
                        } else {
                            // With no saved terms, nothing is chosen and the text box is emptied.
                            edt_termsofservice.setText("");
                            termsofservice_sysname[0] = "";
                            termsofservicecontent[0] = "";
                        }
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    Log.e("notselected", "Monthly");
                }
            });
        }
    }


    // Replaces the template placeholders with the appointment's values
    private String tags_html(String contact, String currentDateStr) {
        // String.replace changes every occurrence, so a tag used twice in a template is filled in
        // both places.
        Log.e("currentdateStr", currentDateStr);
        // The date is the month/day/year text formed by the caller.
        contact = contact.replace("[CurrentDate]", currentDateStr);
        // Null lead fields become empty text instead of the word null.
        contact = contact.replace("[AccountNo]", CommonFunction.checkStringisNull(appointmentInfoDto.getAccountNo(), ""));
        contact = contact.replace("[LeadNo]", CommonFunction.checkStringisNull(appointmentInfoDto.getLeadNumber(), ""));
        contact = contact.replace("[Customer]", CommonFunction.checkStringisNull(appointmentInfoDto.getCustomerName(), ""));
        // Address parts are joined with commas even when empty: parts "A1", null, "C", "S", "Z"
        // give "A1,,C,S,Z".
        contact = contact.replace("[ServiceAddress]", CommonFunction.checkStringisNull(appointmentInfoDto.getServicesAddress1(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getServiceAddress2(), "") + "," +
                CommonFunction.checkStringisNull(appointmentInfoDto.getServiceCity(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getServiceState(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getServiceZipcode(), ""));
        contact = contact.replace("[OpportunityContactName]", CommonFunction.checkStringisNull(appointmentInfoDto.getFirstName(), "") + CommonFunction.checkStringisNull(appointmentInfoDto.getMiddleName(), "") + CommonFunction.checkStringisNull(appointmentInfoDto.getLastName(), ""));
        contact = contact.replace("[EmailID]", CommonFunction.checkStringisNull(appointmentInfoDto.getPrimaryEmail(), ""));

        // These tags have no source here and are removed.
        contact = contact.replace("[CompanyAddress]", "");
        contact = contact.replace("[CompanyBusinessLicenseNo]", "");
        // The service date tag is filled with the same current date.
        contact = contact.replace("[ServiceDateTime]", currentDateStr);

        contact = contact.replace("[BillingAddress]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingAddress1(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getBillingAddress2(), "") + "," +
                CommonFunction.checkStringisNull(appointmentInfoDto.getBillingCity(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getBillingState(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getBillingZipcode(), ""));

        // First, middle and last billing names are joined with commas.
        contact = contact.replace("[BillingPOC]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingFirstName(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getBillingMiddleName(), "") + "," +
                CommonFunction.checkStringisNull(appointmentInfoDto.getBillingLastName(), ""));
        contact = contact.replace("[ServiceAddressName]", CommonFunction.checkStringisNull(appointmentInfoDto.getServiceAddressName(), ""));
        contact = contact.replace("[BillingAddressName]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingAddressName(), ""));
        contact = contact.replace("[CustomerCompanyName]", CommonFunction.checkStringisNull(appointmentInfoDto.getCompanyName(), ""));
        // Runs after the tag was already replaced earlier in this method.
        contact = contact.replace("[OpportunityContactName]", CommonFunction.checkStringisNull(appointmentInfoDto.getFirstName(), "") + " " + CommonFunction.checkStringisNull(appointmentInfoDto.getMiddleName(), "") + " " + CommonFunction.checkStringisNull(appointmentInfoDto.getLastName(), ""));
        contact = contact.replace("[PrimaryPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getPrimaryPhone(), ""));
        contact = contact.replace("[SecondaryPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getSecondaryPhone(), ""));
        contact = contact.replace("[CellPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getCellNo(), ""));
        contact = contact.replace("[CellNumber]", CommonFunction.checkStringisNull(appointmentInfoDto.getCellNo(), ""));
        contact = contact.replace("[InspectorEmail]", SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_EMAIL"));
        contact = contact.replace("[InspectorPrimaryPhone]", SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_EMAIL"));
        contact = contact.replace("[BranchLogo]", PreferenceConnector.readString(getActivity(), "EmployeeBranchLogoImagePath", ""));
        // The logo path is wrapped in an img tag 170 pixels wide for the HTML letter.
        contact = contact.replace("[BranchLogoImage]", ("<img src=\"" + PreferenceConnector.readString(getActivity(), "EmployeeBranchLogoImagePath", "") + "\" style=\"width:170px\"/>"));
        contact = contact.replace("[EmailID]", CommonFunction.checkStringisNull(appointmentInfoDto.getPrimaryEmail(), ""));
        // The sales rep id is turned into an employee name by the store.
        contact = contact.replace("[Technician]", dpsFunctionFlow.getEmployeeById(appointmentInfoDto.getSalesRepId()));
        contact = contact.replace("[Logo]", PreferenceConnector.readString(getActivity(), "logo_image_path", ""));
        contact = contact.replace("[CustomerCompanyLogo]", CommonFunction.checkStringisNull(appointmentInfoDto.getProfileImage(), ""));
        // The customer profile image goes into an img tag like the branch logo.
        contact = contact.replace("[CustomerCompanyLogoImage]", ("<img src=\""+CommonFunction.checkStringisNull(appointmentInfoDto.getProfileImage(), "")+"\" style=\"width:170px\"/>"));
        contact = contact.replace("[Licenseno]", "");
        contact = contact.replace("[AccountManagerName]", CommonFunction.checkStringisNull(appointmentInfoDto.getAccountManagerName(), ""));
        contact = contact.replace("[AccountManagerEmail]", CommonFunction.checkStringisNull(appointmentInfoDto.getAccountManagerEmail(), ""));
        contact = contact.replace("[AccountManagerPrimaryPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getAccountManagerPrimaryPhone(), ""));

        // Billing contact phones and email come from the billing fields of the lead record.
        contact = contact.replace("[BillingPOCPrimaryPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingPrimaryPhone(), ""));
        contact = contact.replace("[BillingPOCSecondaryPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingSecondaryPhone(), ""));
        contact = contact.replace("[BillingPOCCell]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingCellNo(), ""));
        contact = contact.replace("[BillingPOCEmailID]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingPrimaryEmail(), ""));

        return contact;
    }

    /*
     *
     * fills the sales marketing content spinner and selects the lead's saved content
     * */

    public void putsharemarketingcontent(String flag_unique) {
        // Complete mode lists only the lead's saved titles and selects them all; editable mode
        // lists active master titles and preselects the saved ones.
        if (flag_unique.equalsIgnoreCase("Complete")) {
            ArrayList<String> get_selected = new ArrayList<>();
            // Saved rows hold content sysnames; the master rows give their titles.
            JSONArray leadSelectedSharedMarketingContent = dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
            JSONArray jsonArray = dpsFunctionFlow.getSalesMarketingContentMasterDTO();
            Log.e("jsonArray_multipletermsandconditions", "" + jsonArray);

            // Rebuilt here so a later submit looks titles up in the lists of this mode.
            salesMarketing_Contentidlist = new ArrayList<>();
            salesMarketing_Sysnamelist = new ArrayList<>();
            salesMarketing_titlelist = new ArrayList<>();
            //comparing the selected marketing content with the master marketing content
            for (int i = 0; i < leadSelectedSharedMarketingContent.length(); i++) {
                // Each saved sysname is matched to master rows without regard to case.
                try {
                    leadSelectedSharedMarketingContent.getJSONObject(i).getString("ContentSysName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        if (leadSelectedSharedMarketingContent.getJSONObject(i).getString("ContentSysName")
                                .equalsIgnoreCase(jsonArray.getJSONObject(j).getString("SysName"))) {
                            salesMarketing_titlelist.add(jsonArray.getJSONObject(j).getString("Title"));
                            get_selected.add("" + jsonArray.getJSONObject(j).getString("Title"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            String[] names = new String[salesMarketing_titlelist.size()];
            names = salesMarketing_titlelist.toArray(names);


            // With no matches the items are left as they were.
            if (names.length > 0)
                spinner_sales_marketing_content.setItems(names);
            if (get_selected.size() > 0) {
                String[] arr = get_selected.toArray(new String[get_selected.size()]);
                spinner_sales_marketing_content.setSelection(arr);
                // The control stays enabled only when something was saved; otherwise it is
                // disabled.
                spinner_sales_marketing_content.setEnabled(true);
            } else {
                spinner_sales_marketing_content.setEnabled(false);
            }

        } else {
            ArrayList<String> get_selected = new ArrayList();

            JSONArray leadSelectedSharedMarketingContent = dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
            JSONArray jsonArray = dpsFunctionFlow.getSalesMarketingContentMasterDTO();
            Gson gson = new Gson();
            java.util.ArrayList<SalesMarketingContentMasterDTO> leadCommercialMarketingContent_dto = gson.fromJson(jsonArray.toString(),
                    new TypeToken<List<SalesMarketingContentMasterDTO>>() {
                    }.getType());
            // An empty master list leaves the spinner and the three lists untouched.
            if (leadCommercialMarketingContent_dto.size() != 0) {

                salesMarketing_Contentidlist = new ArrayList<>();
                salesMarketing_Sysnamelist = new ArrayList<>();
                salesMarketing_titlelist = new ArrayList<>();
                for (int i = 0; i < leadCommercialMarketingContent_dto.size(); i++) {

                    SalesMarketingContentMasterDTO salesMarketingContentMaster_DTO = leadCommercialMarketingContent_dto.get(i);
                    // Only active master content is offered.
                    if (salesMarketingContentMaster_DTO.isActive()) {
                        salesMarketing_Contentidlist.add(leadCommercialMarketingContent_dto.get(i).getContentId());
                        salesMarketing_Sysnamelist.add(leadCommercialMarketingContent_dto.get(i).getSysName());
                        salesMarketing_titlelist.add(leadCommercialMarketingContent_dto.get(i).getTitle());
                        Log.e("LeadCommercialTermsid", leadCommercialMarketingContent_dto.get(i).getContentId());
                    }
                }

                String[] names = new String[salesMarketing_titlelist.size()];
                names = salesMarketing_titlelist.toArray(names);
                // The spinner gets the list itself; setItems_new is given the list object rather
                // than the array copy.
                if (salesMarketing_titlelist.size() > 0)
                    spinner_sales_marketing_content.setItems_new(salesMarketing_titlelist);


                // Each saved sysname matched to a master row gives a title to preselect.
                for (int i = 0; i < leadSelectedSharedMarketingContent.length(); i++) {
                    try {
                        leadSelectedSharedMarketingContent.getJSONObject(i).getString("ContentSysName");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {
                            if (leadSelectedSharedMarketingContent.getJSONObject(i).getString("ContentSysName").equalsIgnoreCase(jsonArray.getJSONObject(j).getString("SysName"))) {
                                // These titles are appended after the spinner items were set, so
                                // they extend the title and sysname lists past the end of the id
                                // list. indexOf returns the first match, so an active title still
                                // resolves to its aligned position.
                                salesMarketing_titlelist.add(jsonArray.getJSONObject(j).getString("Title"));
                                salesMarketing_Sysnamelist.add(jsonArray.getJSONObject(j).getString("SysName"));
                                get_selected.add("" + jsonArray.getJSONObject(j).getString("Title"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Preselects the saved titles when any were found.
                if (get_selected.size() > 0) {
                    String[] arr = get_selected.toArray(new String[get_selected.size()]);
                    spinner_sales_marketing_content.setSelection(arr);
                }

            }
        }
    }

    /**
     * Replaces the lead's stored marketing content with the titles now selected; with nothing
     * selected the stored rows are left alone.
     */
    private void submitCommercialSalesMarketingContent() {
        ArrayList<LeadMarketingContentExtDc> leadSelectedTermsAndConditionPushData = new ArrayList<>();
        LeadMarketingContentExtDc leadSelectedTermsAndConditionPush;
        try {
            // The selected text is the chosen titles joined with commas.
            if (!CommonFunction.checkStringisNull(spinner_sales_marketing_content.getSelectedItem().toString(), "").equals("")) {
                // Splits on commas with any spaces around them: "Flyer A , Guide" gives "Flyer A"
                // and "Guide".
                List<String> sales_marketingData = Arrays.asList(spinner_sales_marketing_content.getSelectedItem().toString().split("\\s*,\\s*"));
                for (int i = 0; i < sales_marketingData.size(); i++) {
                    String termdata = sales_marketingData.get(i);
                    // The first matching title's index is used to read the sysname from the
                    // parallel list.
                    int position = salesMarketing_titlelist.indexOf(termdata);
                    leadSelectedTermsAndConditionPush = new LeadMarketingContentExtDc();
                    // A title not in the list gives index -1 and get throws; the outer catch then
                    // ends the method before anything is deleted or inserted.
                    Log.e("Termsid", salesMarketing_titlelist.get(position));
                    leadSelectedTermsAndConditionPush.setContentSysName(salesMarketing_Sysnamelist.get(position));
                    leadSelectedTermsAndConditionPush.setLeadId(leadID);
                    leadSelectedTermsAndConditionPush.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                    leadSelectedTermsAndConditionPush.setCreatedDate(CommonFunction.getCurrentDateTime());
                    leadSelectedTermsAndConditionPush.setModifiedBy("");
                    leadSelectedTermsAndConditionPush.setModifiedDate(CommonFunction.getCurrentDateTime());
                    leadSelectedTermsAndConditionPushData.add(leadSelectedTermsAndConditionPush);
                    Log.e("leadcommercialTermsextDCDTO", leadSelectedTermsAndConditionPush.toString());
                }
                if (leadSelectedTermsAndConditionPushData.size() > 0) {
                    // Old rows are deleted only when at least one new row was built, then the new
                    // set is inserted.
                    dpsFunctionFlow.deleteSelectedTableData("appointment_leadCommercialsalesmarketing", ParameterUtill.LeadId, leadID);
                    try {
                        dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(leadSelectedTermsAndConditionPushData)), "appointment_leadCommercialsalesmarketing");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray jsonArray=dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
                    Log.e("jsonarrAY_multiple",jsonArray+","+jsonArray.length());
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Input filter that checks the text already in the field against a digits-before and
     * digits-after limit and decides whether the new input is accepted.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;
int digitsBeforeZero;
        /**
         * The pattern allows up to digitsBeforeZero - 1 digits, an optional point with up to
         * digitsAfterZero - 1 digits, an empty text or a lone point. With 7 and 2 this is up to 6
         * digits and one decimal digit.
         */
        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            this.digitsBeforeZero=digitsBeforeZero;
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0,"
                    + (digitsAfterZero - 1) + "})?)||(\\.)?");

        }

        /**
         * Returning null keeps the typed input and returning an empty string drops it; only the
         * existing text is tested, not where the input goes.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            /*
             * source:  source text string
             * start:   source text start position
             * end:     source text end position
             * dest:    destination text
             * dstart:  destination text start position
             * dend:    destination text end position
             */
             Matcher matcher = mPattern.matcher(dest);
               // A matching existing text always accepts the input: "123456" accepts a seventh
               // digit, and "12.3" accepts a second decimal digit.
               if(!matcher.matches()) {
                   if (dest.toString().contains(".")) {
                       // Takes the point and what follows: "12.34" gives ".34", length 3, so
                       // further input is dropped; ".3" has length 2 and is accepted.
                       String decimalstring = dest.toString().substring(dest.toString().indexOf("."));
                       if(decimalstring.length()>2){
                           return "";
                       }
                       return null;
                   } else {
                       // Without a point, text of up to digitsBeforeZero - 1 digits accepts input.
                       Pattern p=Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}");
                       if (p.matcher(dest).matches()) {
                           return null;
                       } else {
                           // A full integer part, such as "1234567" with 7, accepts only a point
                           // and drops anything else.
                           if(!dest.toString().contains(".")&&source.toString().equalsIgnoreCase("."))
                           return null;
                           else
                           return "";
                       }
                   }
               }
               else
                   return null;
        }
    }
}
